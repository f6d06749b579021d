/*
 * Reports free space on primary external storage in bytes and GiB, checks it against a 20 MiB
 * minimum, and reports whether that storage is mounted.
 */
package com.mm.android.mobilecommon.utils;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

public class StorageUtils {

    /**
     * External storage space
     **/
    public static long getAvailableStorage() {
        try {
            // throws IllegalArgumentException if external Storage does not exist
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The long cast makes the multiplication 64-bit; 4096-byte blocks times 1,000,000 free
            // blocks is 4,096,000,000, which would overflow an int.
            return statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static String formatGb(long size) {
        // Divides by 2^30, so 1,610,612,736 bytes formats as "1.50".
        return new DecimalFormat("0.00").format(size / (float) (1024 * 1024 * 1024));
    }

    public static boolean hasEnoughSpace() {
        // at least 20 MB
        return getAvailableStorage() >= 20971520L;
    }

    public static boolean isSdCardMounted() {
        boolean exist = false;
        // Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            exist = true;
        } else {
            exist = false;
        }
        return exist;
    }
}
