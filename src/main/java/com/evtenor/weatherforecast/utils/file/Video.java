/*
 * Immutable record of one video file: the constructor sets all seven fields once, and the getters
 * only read them back.
 */
package com.evtenor.weatherforecast.utils.file;

/**
 * A video file as the media store lists it; lastModify in seconds, duration in milliseconds.
 */
public class Video {
    private final int id;
    private final String path;
    private final String name;
    private final String resolution;
    private final long size;
    /**
     * Multiply by 1000 before comparing with a millisecond clock; duration is already in
     * milliseconds and needs no scaling.
     */
    private final long lastModify;
    private final long duration;

    /**
     * lastModify and duration are adjacent longs, so swapping them still compiles and silently
     * mixes seconds with milliseconds.
     */
    public Video(int id, String path, String name, String resolution, long size, long lastModify,
                 long duration) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.resolution = resolution;
        this.size = size;
        this.lastModify = lastModify;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getResolution() {
        return resolution;
    }

    public long getSize() {
        return size;
    }

    public long getLastModify() {
        return lastModify;
    }

    public long getDuration() {
        return duration;
    }
}
