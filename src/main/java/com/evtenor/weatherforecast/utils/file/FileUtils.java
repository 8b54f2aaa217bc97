/*
 * Static file helpers: recursive deletion, an existence check, and sorting a path into TYPE_ codes
 * by its extension. getFileIconByPath and isPicFile map those codes to an icon or an image test.
 * Only the text after the last dot counts, so the file's content never matters.
 */
package com.evtenor.weatherforecast.utils.file;

import com.evtenor.weatherforecast.R;

import java.io.File;
import java.util.Locale;

public class FileUtils {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_APK = 4;

    private FileUtils() {
    }

    /**
     * Deletes the file, or the folder with everything in it. True when nothing is left at path.
     */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable folder, so such a path skips
        // the loop and goes straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child's result is ignored. A child that stays makes the folder's own delete
                // fail, and the final check reports that.
                deleteFile(child);
            }
        }
        // Counts as success when the delete worked or the path was already gone, so a missing path
        // gives true.
        return file.delete() || !file.exists();
    }

    public static boolean isExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * The kind of file, from its extension: one of the TYPE_ constants.
     */
    public static int getFileType(String path) {
        // Null paths, paths without an extension and paths whose only dot is in a folder name all
        // give the empty string, which falls to TYPE_OTHER. The string switch needs a non-null
        // value.
        String ext = extension(path);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return TYPE_IMAGE;
            case "mp4":
            case "3gp":
            case "mkv":
            case "avi":
            case "mov":
            case "webm":
                return TYPE_VIDEO;
            case "mp3":
            case "amr":
            case "wav":
            case "aac":
            case "m4a":
            case "ogg":
            case "flac":
            case "silk":
                return TYPE_AUDIO;
            case "apk":
                return TYPE_APK;
            default:
                return TYPE_OTHER;
        }
    }

    public static int getFileIconByPath(String path) {
        switch (getFileType(path)) {
            case TYPE_IMAGE:
                return R.drawable.ic_wx_img;
            case TYPE_VIDEO:
                return R.drawable.ic_wx_video;
            case TYPE_AUDIO:
                return R.drawable.ic_wx_audio;
            // APK files and any other kind share the generic file icon.
            default:
                return R.drawable.ic_wx_file;
        }
    }

    public static boolean isPicFile(String path) {
        return getFileType(path) == TYPE_IMAGE;
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name. For /a.b/c the dot is at index 2
        // and the slash at index 4, so there is no extension.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        // Lower-cased with the root locale, so "IMG.JPG" matches "jpg" whatever the device
        // language. A path ending in a dot, such as "photo.", gives an empty extension.
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
