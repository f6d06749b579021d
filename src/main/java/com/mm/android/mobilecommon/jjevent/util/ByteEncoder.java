package com.mm.android.mobilecommon.jjevent.util;

import android.util.Base64;

/**
 * Encodes event log payloads (JSON bytes) to the text form the event log server takes in its
 * {@code logsV3} lists, and back: Base64 on one line.
 */
public class ByteEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
