package com.mm.android.mobilecommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {
    /** Longest side, in pixels, of a picture sent to the server. */
    public static final int MAX_UPLOAD_SIDE = 1280;

    /**
     * Scales a picture down, keeping its proportions, so that its longer side is at most
     * MAX_UPLOAD_SIDE; smaller pictures and null are returned as they are.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= MAX_UPLOAD_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_UPLOAD_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /** Decodes the picture file at path; null when it is missing or not a picture. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
