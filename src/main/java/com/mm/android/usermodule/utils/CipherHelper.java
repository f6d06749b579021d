/*
 * Static helpers that share no state. One encrypts the MD5 hex digest of a password with AES/CBC
 * under a key derived from another MD5 digest and returns Base64 text. The others map the
 * emptiness of two strings to small integer codes, or mask and flip the top two bits of an int.
 */
package com.mm.android.usermodule.utils;

import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.Md5Utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
    /**
     * The key is the lowercase 32-character MD5 hex of key, so AES-256. iv must yield exactly 16
     * bytes, or init throws and the result is "". The 32-byte digest pads to 48 bytes, which
     * Base64-encodes to 64 characters.
     */
    public static String encryptAes(String key, String iv, String password) {
        byte[] encrypted;
        if (key == null || iv == null) {
            return "";
        }
        String keyHex = Md5Utils.md5UpperHex(key).toLowerCase();
        byte[] keyBytes = keyHex.getBytes();
        byte[] ivBytes = iv.getBytes();
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
            encrypted = cipher.doFinal(Md5Utils.md5LowerHex(password).getBytes());
        } catch (Exception unused) {
            encrypted = null;
        }
        String result = encrypted == null ? "" : new String(Base64Utils.encode(encrypted));
        // All newlines are removed, but only when the encoded text ends with one.
        return result.endsWith("\n") ? result.replace("\n", "") : result;
    }

    /**
     * Null counts as empty. An empty first string gives 3 if the second is also empty, else 2. A
     * filled first string gives 4 if the second is filled, else 5.
     */
    public static int classifyInputs(String str, String str2) {
        return TextUtils.isEmpty(str) ? TextUtils.isEmpty(str2) ? 3 : 2 : !TextUtils.isEmpty(str2) ? 4 : 5;
    }

    public static int classifyByFlag(String str, String str2, boolean flag) {
        return flag ? classifyInputs(str, str2) : classifyFields(str, str2);
    }

    public static int classifyFields(String str, String str2) {
        return TextUtils.isEmpty(str) ? TextUtils.isEmpty(str2) ? 3 : 2 : TextUtils.isEmpty(str2) ? 5 : 4;
    }

    public static int classifyInputsStrict(String str, String str2) {
        return TextUtils.isEmpty(str) ? TextUtils.isEmpty(str2) ? 3 : 2 : !TextUtils.isEmpty(str2) ? 4 : 5;
    }

    /**
     * Keeps the low 30 bits, so 0x40000005 becomes 5; extractFlags keeps the other two bits,
     * giving 0x40000000. toggleFlag flips only bit 30.
     */
    public static int stripFlags(int state) {
        return state & 0x3FFFFFFF;
    }

    public static int extractFlags(int state) {
        return state & 0xC0000000;
    }

    public static int sum(int body, int state) {
        return body + state;
    }

    public static int toggleFlag(int state) {
        return state ^ 0x40000000;
    }
}
