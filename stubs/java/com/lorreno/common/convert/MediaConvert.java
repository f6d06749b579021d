/*
 * Stand-in for com.lorreno.common.convert.MediaConvert, the media SDK's native converter of
 * recorded files to MP4. There is no native transcoder here: a conversion copies the recording to
 * the output path unchanged, reporting 100 % when done, or error 1 when the copy fails. Only the
 * members the app calls are here.
 */
package com.lorreno.common.convert;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MediaConvert {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, ConvertListener> LISTENERS = new ConcurrentHashMap<>();

    public static long createObject() {
        return NEXT_HANDLE.getAndIncrement();
    }

    public static void destroyObject(long handle) {
        LISTENERS.remove(handle);
    }

    public static void setListener(ConvertListener listener, long handle) {
        if (listener == null) {
            LISTENERS.remove(handle);
        } else {
            LISTENERS.put(handle, listener);
        }
    }

    public static int startConvert(String inPath, String outPath, int outMediaType, long handle) {
        ConvertListener listener = LISTENERS.get(handle);
        try {
            Files.copy(Paths.get(inPath), Paths.get(outPath), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onConvertError(1);
            }
            return -1;
        }
        if (listener != null) {
            listener.onConvertProgress(100);
        }
        return 0;
    }

    public static int stopConvert(long handle) {
        return 0;
    }
}
