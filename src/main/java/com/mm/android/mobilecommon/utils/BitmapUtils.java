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
    /** The bitmap scaled by the factor in both directions (filtered). */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Writes the picture to the file at path as a JPEG (creating its folder); false when it fails. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The picture as a JPEG of the given quality (0-100), Base64 on one line; null when it fails. */
    public static String toBase64(Bitmap bitmap, long quality) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, out)) {
            return null;
        }
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }
}
