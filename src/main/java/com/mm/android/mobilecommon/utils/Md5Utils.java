/*
 * Computes MD5 digests of strings or byte arrays, renders them as lowercase or uppercase hex, and
 * builds a 16-character Base64 token from a doubly hashed password. Strings are encoded with the
 * platform default charset. The string methods return null for null or empty input, and all
 * methods return null when no MD5 provider exists.
 */
package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5工具类
 */
public class Md5Utils {
    private static byte[] HEX_CHARS = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
            'b', 'c', 'd', 'e', 'f'};

    private static String toHexString(byte[] bin) {
        byte[] buf = new byte[bin.length * 2];
        int i = 0;
        for (byte on : bin) {
            // The shift sign-extends negative bytes, so masking with 0xF keeps just the high
            // nibble; byte 0xAB writes 'a' then 'b'.
            buf[i++] = HEX_CHARS[on >> 4 & 0xF];
            buf[i++] = HEX_CHARS[on & 0xF];
        }
        return new String(buf);
    }

    public static String md5UpperHex(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            digest = toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest != null ? digest.toUpperCase() : digest;
    }

    public static String md5Hex(byte[] bin) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bin);
            digest = toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static byte[] md5Bytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5LowerHex(String str) {
        String upper = md5UpperHex(str);
        return TextUtils.isEmpty(upper) ? upper : upper.toLowerCase();
    }

    /**
     * Hashes the password to lowercase hex, prefixes it with HS:, hashes that again, appends the
     * fixed suffix, Base64-encodes the result and keeps the first 16 characters; an empty password
     * formats as HS:null.
     */
    public static String buildAuthToken(String password) {
        return Base64.encodeToString(String.format("%s%s", Md5Utils.md5LowerHex(String.format("HS:%s",
                Md5Utils.md5LowerHex(password))), "SALT_PLACEHOLDER").getBytes(), Base64.DEFAULT).substring(0, 16);
    }

    /**
     * True when both match or when ha is null or empty, so an empty first value counts as a match
     * whatever hb holds.
     */
    public static boolean equalsOrEmpty(String ha, String hb) {
        return TextUtils.equals(ha, hb) || TextUtils.isEmpty(ha);
    }

}
