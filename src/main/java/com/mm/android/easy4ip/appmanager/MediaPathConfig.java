package com.mm.android.easy4ip.appmanager;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import com.mm.android.mobilecommon.file.utils.FileIoUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import app.base.common.context.AppContextHolder;

/**
 * Where the app keeps its media: snapshots (captures), local recordings and the cached device
 * covers, each a folder under the app's own external files folder (its internal files folder when
 * there is no external storage). initPaths sets the folders up at start; copyFiles moves the media
 * an older install left in the shared storage folder named after the app into them.
 */
public class MediaPathConfig {
    private static final String CAPTURE_DIR = "capture/";
    private static final String RECORD_DIR = "video/";
    private static final String DEVICE_COVER_DIR = "cover/";
    private static final String SHARE_DIR = "share/";
    private static final String DOWNLOAD_TEMP_DIR = "download/";
    private static final String AVATAR_DIR = "avatar/";
    private static final String LOG_DIR = "log/";

    private static volatile String rootDir;

    /**
     * Sets the folders up (creating the ones missing) under the app's files folder.
     */
    public static void initPaths() {
        Context context = AppContextHolder.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        rootDir = root.getAbsolutePath() + "/";
        for (String dir : new String[]{CAPTURE_DIR, RECORD_DIR, DEVICE_COVER_DIR, SHARE_DIR}) {
            new File(rootDir + dir).mkdirs();
        }
    }

    public static String getCaptureDir() {
        return getRootDir() + CAPTURE_DIR;
    }

    public static String getRecordDir() {
        return getRootDir() + RECORD_DIR;
    }

    public static String getDeviceCoverDir() {
        return getRootDir() + DEVICE_COVER_DIR;
    }

    /**
     * Copies the captures and recordings of the shared-storage folder of an older install into the
     * app's folders, skipping files already there. True when nothing is left uncopied (also when
     * there is no such folder); false when a copy failed, so the caller can try again later.
     */
    public static boolean copyFiles() {
        String legacyRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getAppName() + "/";
        boolean result = copyDir(new File(legacyRoot + CAPTURE_DIR), getCaptureDir());
        // Recordings are copied even when a capture failed.
        return copyDir(new File(legacyRoot + RECORD_DIR), getRecordDir()) && result;
    }

    private static boolean copyDir(File source, String targetDir) {
        File[] files = source.listFiles();
        if (files == null) {
            return true;
        }
        boolean result = true;
        new File(targetDir).mkdirs();
        for (File file : files) {
            File target = new File(targetDir, file.getName());
            if (!file.isFile() || (target.exists() && target.length() == file.length())) {
                continue;
            }
            try {
                FileIoUtils.copyFile(file, target);
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * The folder that images saved by the user go to (the captures folder).
     */
    public static String getSerialNumber() {
        return getCaptureDir();
    }

    /**
     * The folder that images are written to before they are shared with another app.
     */
    public static String getPlatformName() {
        return getRootDir() + SHARE_DIR;
    }

    public static String getCachePath() {
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getAppName() {
        Context context = AppContextHolder.getContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * This phone's identifier (its ANDROID_ID).
     */
    public static String getDeviceToken() {
        return Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDownloadTempDir() {
        return getRootDir() + DOWNLOAD_TEMP_DIR;
    }

    public static String getUserPhotoDir() {
        return getRootDir() + AVATAR_DIR;
    }

    public static String getLogDir() {
        return getRootDir() + LOG_DIR;
    }

    /**
     * Cached cloud pictures, under the app's cache folder.
     */
    public static String getCloudCacheImageDir() {
        return getCachePath() + "/cloud/";
    }

    /**
     * Cached files, under the app's cache folder.
     */
    public static String getFileCacheDir() {
        return getCachePath() + "/file/";
    }

    static String getRootDir() {
        if (rootDir == null) {
            initPaths();
        }
        return rootDir;
    }
}
