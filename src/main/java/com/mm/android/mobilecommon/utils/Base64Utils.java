/*
 * Encodes and decodes Base64 through android.util.Base64 with DEFAULT flags, so encoded output is
 * line-wrapped with a trailing newline.
 */
package com.mm.android.mobilecommon.utils;

import android.util.Base64;

/**
 * Base64 encoding and decoding (android.util.Base64, default flags).
 */
public class Base64Utils {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.DEFAULT);
    }

    /**
     * Throws IllegalArgumentException when the text has incorrect padding.
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
