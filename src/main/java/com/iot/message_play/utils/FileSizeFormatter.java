/*
 * Formats a byte count with 1024-based units: whole B or KB, then MB or GB with two truncated
 * decimals. Example: 1,572,864 bytes is 1536 KB, and 1536*100/1024 = 150, printed as 1.50MB.
 */
package com.iot.message_play.utils;

public class FileSizeFormatter {
    public static String formatFileSize(long fileSizeBytes) {
        long kb = fileSizeBytes / 1024;
        long mb = kb / 1024;

        if (fileSizeBytes < 1024) {
            return String.valueOf(fileSizeBytes) + "B";
        } else if (kb < 1024) {
            return String.valueOf(kb) + "KB";
        } else if (mb < 1024) {
            long mb100 = (kb * 100) / 1024; // Multiply by 100 to maintain 2 decimal places
            // Pads remainders below 10 with a leading zero, so 5 prints as .05.
            return String.valueOf(mb100 / 100) + "." + (mb100 % 100 < 10 ? "0" : "") + String.valueOf(mb100 % 100) + "MB";
        } else {
            long gb100 = (mb * 100) / 1024; // Multiply by 100 to maintain 2 decimal places
            return String.valueOf(gb100 / 100) + "." + (gb100 % 100 < 10 ? "0" : "") + String.valueOf(gb100 % 100) + "GB";
        }
    }
}
