/*
 * Formats a byte count as B or whole KB, or as MB or GB with two truncated decimals taken from the
 * next smaller unit; a terabyte or more still reads in GB.
 */
package com.mm.android.mobilecommon.utils;

public class FileSizeFormatter {
    public static String formatSize(long size) {
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size /= 1024;
        }
        long kb = size;
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size /= 1024;
        }
        if (size < 1024) {
            // Uses the KB count for precision: 1,572,864 bytes gives kb 1536, then 153600 / 1024 =
            // 150, shown as 1.50MB.
            size = (kb * 100) / 1024;
            long fraction = size % 100;
            return String.valueOf(size / 100) + "." + (fraction < 10 ? "0" : "") + String.valueOf(fraction) + "MB";
        } else {
            size = (size * 100) / 1024;
            long fraction = size % 100;
            // two decimal places, so 1.07GB is not shown as 1.7GB
            return String.valueOf(size / 100) + "." + (fraction < 10 ? "0" : "") + String.valueOf(fraction) + "GB";
        }
    }
}
