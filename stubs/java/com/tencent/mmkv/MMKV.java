/*
 * A small replacement, written for this project, of the key-value store library
 * com.tencent.mmkv (MMKV), which no registry here serves (and whose native library cannot load on
 * the JVM). Only the calls the app makes are here. Values are kept in a properties file under the
 * app's files directory (files/mmkv/), rewritten on each change and read back on start, so they
 * survive restarts.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    // Each stored value carries its type, so a read of another type gives the default.
    private static final String BOOL = "b:";

    private static String sRootDir;
    private static MMKV sDefault;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException | IllegalArgumentException e) {
                mValues.clear();
            }
        }
    }

    /** Sets up the store in the app's files directory and returns that directory. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "mmkv");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        String root = dir.getAbsolutePath();
        if (!root.equals(sRootDir)) {
            sRootDir = root;
            sDefault = null;
        }
        return root;
    }

    /** The app-wide store; initialize must have run first. */
    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) sDefault = new MMKV(new File(sRootDir, DEFAULT_ID));
        return sDefault;
    }

    public boolean encode(String key, boolean value) {
        return put(key, BOOL + value);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = get(key, BOOL);
        return raw == null ? defaultValue : Boolean.parseBoolean(raw);
    }

    private synchronized boolean put(String key, String typed) {
        if (key == null) return false;
        mValues.setProperty(key, typed);
        return save();
    }

    /** The stored text after the type prefix, or null when absent or of another type. */
    private synchronized String get(String key, String type) {
        if (key == null) return null;
        String typed = mValues.getProperty(key);
        if (typed == null || !typed.startsWith(type)) return null;
        return typed.substring(type.length());
    }

    /** Writes all values to a temporary file, then moves it over the old one. */
    private boolean save() {
        File dir = mFile.getParentFile();
        if (dir != null) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        File tmp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            mValues.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(mFile);
    }
}
