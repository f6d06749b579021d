package com.mm.android.mobilecommon.takephoto.uitl;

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
}
