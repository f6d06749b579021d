package com.mm.android.mobilecommon.takephoto.uitl;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files the photo and download flows write into the app's cache directory.
 */
public final class TFileUtils {

    private TFileUtils() {
    }

    /**
     * A new empty file with the given name in the app's external cache directory (the internal
     * one when there is no external storage); an older file of that name is replaced.
     */
    public static File createFile(Context context, String fileName) throws IOException {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }
}
