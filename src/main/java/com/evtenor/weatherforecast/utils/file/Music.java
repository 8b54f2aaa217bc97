/*
 * Immutable record of one audio file: the constructor sets every field once, and the getters only
 * read them back.
 */
package com.evtenor.weatherforecast.utils.file;

/**
 * An audio file as the media store lists it; duration in milliseconds.
 */
public class Music {
    private final String name;
    private final String path;
    private final String album;
    private final String artist;
    private final long size;
    /**
     * An int of milliseconds tops out at Integer.MAX_VALUE, about 24.8 days, while size uses a
     * long.
     */
    private final int duration;

    public Music(String name, String path, String album, String artist, long size, int duration) {
        this.name = name;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.size = size;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }
}
