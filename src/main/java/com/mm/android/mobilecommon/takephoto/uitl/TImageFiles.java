package com.mm.android.mobilecommon.takephoto.uitl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads image files taken or picked by the photo flows.
 */
public final class TImageFiles {

    private TImageFiles() {
    }

    /** The whole content of the file, or null when it cannot be read. */
    public static byte[] readFileBytes(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file's content in Base64 (no line breaks), or null when it cannot be read. */
    public static String encodeBase64(String path) {
        byte[] data = readFileBytes(path);
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The image of the file, or null when it is not a decodable image. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The MIME type of the image (e.g. "image/jpeg") read from the file, or null when unknown. */
    public static String getImageType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }
}
