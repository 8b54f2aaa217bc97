/*
 * Plain holder for one APK file's details, filled through its setters and read back through its
 * getters. It does no checks, so any field stays null until it is set.
 */
package com.evtenor.weatherforecast.utils.file;

import android.graphics.drawable.Drawable;

/**
 * An .apk file found on the device, with what its package says about itself.
 */
public class ApkBean {
    private String packagerName;
    private String appName;
    private String path;
    private String versionName;
    private Drawable appIcon;
    /**
     * Held as text rather than a number, so callers format the value before setting it.
     */
    private String times;

    public String getPackagerName() {
        return packagerName;
    }

    public void setPackagerName(String packagerName) {
        this.packagerName = packagerName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
