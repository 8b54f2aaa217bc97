/*
 * Holder for one installed app's details, filled field by field through setters. The raw
 * ApplicationInfo is kept next to the name, package, version, icon, size and flags.
 */
package com.evtenor.weatherforecast.utils.file;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app as the package manager describes it.
 */
public class AppInfo {
    private ApplicationInfo applicationInfo;
    private int versionCode;
    private Drawable icon;
    private String apkName;
    private String apkPackageName;
    /**
     * Size in bytes as a long, so sizes past 2 GB fit.
     */
    private long apkSize;
    /**
     * userApp and rom are separate flags; nothing here keeps them consistent with each other or
     * with applicationInfo.
     */
    private boolean userApp;
    private boolean rom;

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public void setRom(boolean rom) {
        this.rom = rom;
    }
}
