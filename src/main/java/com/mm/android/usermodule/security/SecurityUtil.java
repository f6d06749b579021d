/*
 * Static helpers for a gesture password and fingerprint login. One turns text into an upper-case
 * MD5 hex string. Others read the fingerprint switch and ability from DataStore, and check or
 * reset gesture state through UserAccountManager.
 */
package com.mm.android.usermodule.security;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.usermodule.provider.UserAccountManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SecurityUtil {

    /**
     * Null or empty input gives "". If MD5 is unavailable the input itself is returned unhashed,
     * and only whether hashing worked is logged, never the value.
     */
    public static String getGesturePasswordMd5(@NonNull String pwd) {
        if (TextUtils.isEmpty(pwd))
            return "";
        String pwdMd5 = null;
        try {
            pwdMd5 = md5Hex(pwd);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        LogUtils.log("getGestureMD5Pwd - pwdMd5 computed: " + (pwdMd5 != null));
        return pwdMd5 != null ? pwdMd5 : pwd;
    }

    public static String md5Hex(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("md5");
        StringBuilder builder = new StringBuilder();

        String hex;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        for (byte bt : digest.digest(text.getBytes())) {
            // Masking with 255 turns a signed byte into 0..255, so byte -1 gives "ff". Single
            // digits are padded, so 10 gives "0a", which makes a 32-character result.
            hex = Integer.toHexString(255 & bt);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }

        return builder.toString().toUpperCase();
    }

    public static boolean isFingerprintEnabled(@NonNull Context context) {
        // True only when the stored switch is "open" and the ability flag is also set. The
        // getString result must be non-null or equals throws.
        boolean support = DataStore.getInstance(context).getString("fpSwitchStatus").equals("open");
        return support && DataStore.getInstance(context).getBoolean("FingerprintAbility");
    }

    public static boolean isGestureEnabled() {
        return hasGesturePassword();
    }

    public static boolean hasGesturePassword() {
        return !TextUtils.isEmpty(UserAccountManager.getInstance().getGesturePwd());
    }

    /**
     * Only resets the gesture login error count to 0, and the stored gesture password is not
     * touched here.
     */
    public static void clearGesturePassword() {
        UserAccountManager.getInstance().setGestureLoginErrCount(0);
    }
}
