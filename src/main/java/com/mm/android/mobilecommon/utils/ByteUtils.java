package com.mm.android.mobilecommon.utils;

/**
 * Byte array helpers.
 */
public class ByteUtils {

    /**
     * Lower-case hexadecimal, two digits per byte.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
