/*
 * Gathers media files, large files, APK archives, image folders and installed apps for the app's
 * listing screens. Each query runs a MediaStore, file-system or PackageManager lookup, skips
 * entries whose file is no longer on disk, and copies the remaining rows into new beans in a fresh
 * list. Every method uses the static context and content resolver that getInstance sets on its
 * first run, so getInstance must be called before any query. The cursor-based methods print and
 * swallow exceptions, so a failure returns only the rows collected before it, or an empty list.
 * Nothing is cached, and every call queries again.
 */
package com.evtenor.weatherforecast.utils.file;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.evtenor.weatherforecast.R;
import com.evtenor.weatherforecast.app.BaseApplication;
import com.evtenor.weatherforecast.module.clean.wechat.ClearType;
import com.evtenor.weatherforecast.utils.DateUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FileManager {
    /**
     * Guards the one-time setup in getInstance. It is static, so one lock serves the whole
     * process.
     */
    private static Object mLock = new Object();
    /**
     * It is volatile so that a thread reading it outside the lock sees a fully built instance. The
     * context and resolver are assigned before it is published.
     */
    private static volatile FileManager mInstance;
    private static ContentResolver mContentResolver;
    private static Context mContext;


    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one.
     */
    public static FileManager getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mContext = BaseApplication.Companion.getApplication();
                    mContentResolver = mContext.getContentResolver();
                    mInstance = new FileManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lists audio from external MediaStore, sorted by TITLE_KEY, and looks up each column index
     * again on every row.
     */
    public List<Music> getMusics() {
        List<Music> result = new ArrayList<>();
        try (Cursor cursor = mContentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Audio.Media.TITLE_KEY)) {
            // If the query returns a null cursor, this call throws and the catch returns the empty
            // list.
            while (cursor.moveToNext()) {
                int fileDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                String path = cursor.getString(fileDataIndex);
                File file = new File(path);
                // Rows whose DATA path no longer exists are dropped, so the result can be shorter
                // than the cursor count.
                if (!file.exists()) {
                    continue;
                }
                int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                String name = cursor.getString(nameIndex);

                int albumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                String album = cursor.getString(albumIndex);

                int artistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                String artist = cursor.getString(artistIndex);

                int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                long size = cursor.getLong(sizeIndex);

                int durationIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                // Duration is read as an int, as the Music constructor here takes it.
                int duration = cursor.getInt(durationIndex);

                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                cursor.getInt(idIndex);

                Music music = new Music(name, path, album, artist, size, duration);
                result.add(music);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns one summary bean whose child list holds only files over 5 MiB, and whose size is the
     * sum of those files. If the query fails or returns no
     * cursor, the catch leaves an empty list and whatever sum was reached.
     */
    public com.evtenor.weatherforecast.module.clean.wechat.FileBean getBigFiles() {
        ArrayList<com.evtenor.weatherforecast.module.clean.wechat.FileBean> list = new ArrayList<>();
        long sum = 0;
        try (Cursor cursor = mContentResolver.query(MediaStore.Files.getContentUri("external"),
                null,
                null,
                null,
                MediaStore.Files.FileColumns.TITLE)) {
            // The DATA index is looked up once, before the loop. The other columns are looked up
            // on each row.
            int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndex); //路径
                if (!FileUtils.isExists(path)) {
                    continue;
                }
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));//大小
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                long lastModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                // The limit is 5,242,880 bytes and the test is strict: a file of exactly 5,242,880
                // bytes is left out, and one of 5,242,881 bytes is added and counted in the sum.
                if (size > 1024 * 1024 * 5) {//文件大于5M
                    sum += size;
                    Log.e("TAG", "BigFiles: file path = " + path + ";size = " + size);
                    // DATE_MODIFIED holds seconds, so it is multiplied by 1000 to get
                    // milliseconds. For example, 1,700,000,000 becomes 1,700,000,000,000.
                    com.evtenor.weatherforecast.module.clean.wechat.FileBean fileBean =
                            new com.evtenor.weatherforecast.module.clean.wechat.FileBean(path, size, ClearType.FILE, name,
                                    R.mipmap.ic_launcher,
                                    new ArrayList<>(), false, lastModified * 1000);
                    list.add(fileBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The summary bean has an empty path and a modified time of 0. Only its size and child
        // list carry data.
        return new com.evtenor.weatherforecast.module.clean.wechat.FileBean("", sum, ClearType.FILE, "文件",
                R.mipmap.ic_launcher, list, false, 0);
    }

    /**
     * Lists external videos sorted by TITLE. The MediaStore id is kept in each Video so it can
     * later be passed to getVideoThumbnail.
     */
    public ArrayList<Video> getVideos() {
        ArrayList<Video> result = new ArrayList<>();
        try (Cursor cursor = mContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Video.Media.TITLE)) {
            while (cursor.moveToNext()) {
                int fileDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                String path = cursor.getString(fileDataIndex);
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int id = cursor.getInt(idIndex);

                int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                String name = cursor.getString(nameIndex);

                int resolutionIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION);
                String resolution = cursor.getString(resolutionIndex);

                int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                long size = cursor.getLong(sizeIndex);

                int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                long duration = cursor.getLong(durationIndex);

                int lastModifyIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                // The value goes to Video unchanged, as the column stores it, in seconds.
                long lastModify = cursor.getLong(lastModifyIndex);

                Video video = new Video(id, path, name, resolution, size, lastModify, duration);
                result.add(video);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Takes the MediaStore video id. It asks for the MICRO_KIND thumbnail, decoded as ARGB_8888
     * without dithering. Unlike the other queries, it has no catch, so any exception reaches the
     * caller.
     */
    public Bitmap getVideoThumbnail(int id) {
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inDither = false;
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                mContentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND,
                bfo);
        return bitmap;
    }

    /**
     * The projection fetches only three columns and sets no sort order, so the results come in the
     * provider's own order.
     */
    public List<FileBean> getFilesByType(int type) {
        List<FileBean> list = new ArrayList<FileBean>();
        try (Cursor cursor = mContentResolver.query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.SIZE},
                null,
                null,
                null)) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndex);
                int fileType = FileUtils.getFileType(path);
                // Because && short-circuits, the disk check runs only for paths whose type already
                // matches, which avoids file-system calls for every other row.
                if (fileType == type && FileUtils.isExists(path)) { //获取需要的文件
                    FileBean fileBean = new FileBean(path, FileUtils.getFileIconByPath(path));
                    list.add(fileBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Finds every external file whose path ends in .apk and whose size is over 1 byte, then reads
     * each archive with PackageManager. The cursor is closed by hand in the finally block because
     * the query may return null.
     */
    public List<ApkBean> getApkFiles() {
        List<ApkBean> data = new ArrayList<>();
        //instantiation of uri
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.apk') " + "and " + MediaStore.Files.FileColumns.SIZE + " >1 ";
        Cursor cursor = mContentResolver.query(uri, null, selection, null, null);

        if (cursor != null) {
            try {
                // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop never
                // runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    //instantiation of path
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    //instantiation of PackageManager
                    PackageManager pm = BaseApplication.Companion.getApplication().getPackageManager();
                    // Files that PackageManager cannot parse give a null info and are skipped. An
                    // exception on one file stops the loop and drops all remaining rows.
                    PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
                    if (info != null) {
                        String packageName = info.packageName;
                        int versionCode = info.versionCode;
                        String versionName = info.versionName;
                        String label = info.applicationInfo.loadLabel(pm).toString();

                        Log.e("ApkActivity", "packageName=" + packageName + ", versionCode=" + versionCode + ", versionName=" + versionName + ", labe=" + label);
                        ApkBean apkInfo = new ApkBean();
                        apkInfo.setPackagerName(packageName);
                        apkInfo.setAppName(label);
                        apkInfo.setPath(path);
                        apkInfo.setVersionName(versionName);

                        // Pointing both source fields at the archive lets loadIcon load its icon
                        // from this uninstalled file.
                        info.applicationInfo.sourceDir = path;
                        info.applicationInfo.publicSourceDir = path;

                        apkInfo.setAppIcon(info.applicationInfo.loadIcon(pm));
                        // File.lastModified() is in milliseconds, as formatDateString takes.
                        apkInfo.setTimes(DateUtils.INSTANCE.formatDateString(new File(path).lastModified()));

                        data.add(apkInfo);
                    }
                    //instantiation of next apk files
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 通过扫描得到所有图片所在的文件夹
     */
    public ArrayList<ImgFolderBean> getImageFolders() {
        // Builds one ImgFolderBean per distinct folder that holds a JPEG or PNG in MediaStore. The
        // rows come sorted by DATE_MODIFIED in ascending order.
        ArrayList<ImgFolderBean> data = new ArrayList<>();
        //指定查询条件
        String selection = MediaStore.Images.Media.MIME_TYPE + "= ? or " + MediaStore.Images.Media.MIME_TYPE + "= ?";
        //通过ContentProvider查询所有图片,按修改时间排序
        try (Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED)) {
            //用于保存已经有的文件夹
            List<String> dirList = new ArrayList<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                //获取当前目录
                File parentFile = new File(path).getParentFile();
                if (parentFile == null)
                    continue;
                String dirPath = parentFile.getAbsolutePath();
                // dirList records folders already seen. For two images in the same folder, the
                // first row creates the bean and the second row hits continue. The check is linear
                // in the number of folders found.
                ImgFolderBean imgFolderData;

                //防止重复情况
                if (dirList.contains(dirPath)) {
                    continue;
                } else {
                    //存入数组
                    dirList.add(dirPath);
                    imgFolderData = new ImgFolderBean();
                    imgFolderData.setDir(dirPath);
                }
                // The folder is added to dirList before this check, so an unreadable folder is
                // skipped for every later row too.
                if (parentFile.list() == null)
                    continue;

                // The match is case-sensitive and covers only lowercase .jpeg, .jpg and .png, so a
                // file named IMG.JPG is left out of the folder's list.
                String[] list = parentFile.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpeg") || filename.endsWith(".jpg") || filename.endsWith(".png")) {
                            return true;
                        }
                        return false;
                    }
                });

                // After the null check above, this guards the filtered listing before it is
                // stored. A null would throw and be caught below, ending the scan.
                Objects.requireNonNull(list);
                imgFolderData.setImageList(list);
                data.add(imgFolderData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Lists only the direct children of dir that FileUtils.isPicFile accepts. Subfolders are not
     * searched, and a missing dir gives an empty list.
     */
    public List<String> getImgListByDir(String dir) {
        List<String> imgs = new ArrayList<>();
        File directory = new File(dir);
        if (!directory.exists()) {
            return imgs;
        }
        File[] files = directory.listFiles();
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (FileUtils.isPicFile(path)) {
                imgs.add(path);
            }
        }
        return imgs;
    }

    /**
     * Builds one AppInfo for each package that getInstalledPackages(0) returns, covering both user
     * and system apps.
     */
    public List<AppInfo> getAppInfos() {
        List<AppInfo> list = new ArrayList<>();// 用于封装 手机程序信息的集合
        // 1.获取包的管理者
        PackageManager pm = mContext.getPackageManager();
        // 2.获取安装所有应用程序的清单信息
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        // 3.遍历集合,单独获取每个应用程序的包的信息
        for (PackageInfo packageInfo : packageInfos) {
            AppInfo appInfo = new AppInfo();
            appInfo.setApplicationInfo(packageInfo.applicationInfo);
            appInfo.setVersionCode(packageInfo.versionCode);
            Drawable drawable = packageInfo.applicationInfo.loadIcon(pm);
            appInfo.setIcon(drawable);// 获取应用程序图标

            String apkname = packageInfo.applicationInfo.loadLabel(pm)
                    .toString();
            appInfo.setApkName(apkname);// 获取应用程序的名字

            String packagename = packageInfo.packageName;
            appInfo.setApkPackageName(packagename);// 获取应用程序的包名

            String apkpath = packageInfo.applicationInfo.sourceDir;
            // The size is the length of the file at sourceDir. File.length returns 0 when that
            // file cannot be read.
            long size = new File(apkpath).length();
            appInfo.setApkSize(size);// 获取应用程序安装包的大小

            System.out.println("---------------------------");
            System.out.println("程序的名字:" + apkname);
            System.out.println("程序的包名:" + packagename);
            System.out.println("程序的大小:" + size);

            int flags = packageInfo.applicationInfo.flags;
            // An app counts as a user app only when its FLAG_SYSTEM bit is clear. Any system
            // package, including an updated one, is marked false.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {//结果为0,说明不含FLAG_SYSTEM 非系统应用程序
                appInfo.setUserApp(true);
            } else {
                appInfo.setUserApp(false);
            }
            // 外部存储
            if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                // Any app without FLAG_EXTERNAL_STORAGE is marked as installed on internal
                // storage.
                appInfo.setRom(false);
            } else {
                appInfo.setRom(true);
            }
            list.add(appInfo);
        }
        return list;
    }
}
