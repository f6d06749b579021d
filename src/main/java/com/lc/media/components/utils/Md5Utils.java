/*
 * Hashes strings with MD5 into hex text and derives a 16-character token from a serial. md5
 * produces uppercase hex, md5Lower lowercases that result, and buildToken chains md5Lower twice
 * before Base64 encoding.
 */
package com.lc.media.components.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Lowercase hex digits, indexed by a 4-bit value from 0 to 15.
     */
    private static byte[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * byte to hex
     *
     * @param data digest bytes
     * @return hex string
     */
    private static String toHex(byte[] data) {
        byte[] hex = new byte[2 * data.length];
        int index = 0;
        for (byte b : data) {
            // The mask turns a signed byte into 0 to 255; byte -1 gives v = 255 and the text "ff",
            // and byte 10 gives "0a".
            int v = b & 0xFF;
            hex[index++] = DIGITS[v >> 4 & 0xF];
            hex[index++] = DIGITS[v & 0xF];
        }
        return new String(hex);
    }

    public static String md5(String string) {
        // Null or empty input returns null instead of a digest.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            digest.update(string.getBytes());
            md5 = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (md5 != null) {
            md5 = md5.toUpperCase();
        }
        return md5;
    }

    public static String md5Lower(String string) {
        String md5 = md5(string);
        if (!TextUtils.isEmpty(md5)){
            md5 = md5.toLowerCase();
        }
        return md5;
    }

    public static String buildToken(String serial) {
        String hs = String.format("HS:%s", md5Lower(serial));
        hs = md5Lower(hs);
        hs = String.format("%s%s", hs, "TOKEN_SALT");
        // The 32 hex characters plus the 10-character suffix make 42 bytes, which Base64 encodes
        // to 56 characters, so taking the first 16 always succeeds.
        hs = Base64.encodeToString(hs.getBytes(), Base64.DEFAULT).substring(0, 16);
        return hs;
    }
}
