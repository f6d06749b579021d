/*
 * Decides whether a P2P error code is worth retrying: isRetryError returns true for exactly five
 * fixed codes and false for every other value.
 */
package com.mm.android.mobilecommon.p2pDevice;

public class P2pErrorChecker {

    public static boolean isRetryError(int nErrorId) {
        if (nErrorId == -2147483548
                || nErrorId == -2147483531
                || nErrorId == 217
                || nErrorId == -2147483498
                || nErrorId == 201) {
            return true;
        }
        return false;
    }
}
