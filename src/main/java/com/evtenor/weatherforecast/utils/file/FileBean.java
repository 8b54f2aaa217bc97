package com.evtenor.weatherforecast.utils.file;

/**
 * A file found on the device with the icon of its kind.
 */
public class FileBean {
    private final String path;
    private final int icon;

    public FileBean(String path, int icon) {
        this.path = path;
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public int getIcon() {
        return icon;
    }
}
