package com.mm.android.mine.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the Amazon Alexa app on this phone can take part in app-to-app account linking.
 */
public class AlexaAppHelper {

    private static final String ALEXA_PACKAGE = "com.amazon.dee.app";

    /** Oldest Alexa app version code that handles app-to-app account linking. */
    private static final long MIN_APP_TO_APP_VERSION = 866607211L;

    public static boolean isAlexaAppSupported(Context context) {
        try {
            long versionCode = context.getPackageManager().getPackageInfo(ALEXA_PACKAGE, 0).versionCode;
            return versionCode > MIN_APP_TO_APP_VERSION;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
