package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for the React Native host's native-library loader (the served SoLoader reads the
 * phone's native library folders, which this host lacks). The React Native stand-in runs no native
 * code, so initialising the loader only records that it was done.
 */
public class SoLoader {
    private static boolean initialized;

    public static void init(Context context, boolean nativeExopackage) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
