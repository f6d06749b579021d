/*
 * Saves the installed version name and long version code in private preferences after a scan.
 * Later it compares the installed version against that saved pair. Callers ask shouldRebuild first
 * and, after rescanning, call saveInstallState so that the next start can reuse the cache. Both
 * methods pass on NameNotFoundException from the package lookup.
 */
package com.lc.lib.dispatch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether cached class-scan results may be reused: not in a debuggable build, and only
 * while the installed version is the one saved after the last scan.
 */
public class InstallStateHelper {

    private static final String SP_NAME = "SP_PROTOCOL_CACHE";
    private static final String KEY_VERSION_NAME = "LAST_VERSION_NAME";
    private static final String KEY_VERSION_CODE = "LAST_VERSION_CODE";

    public static boolean shouldRebuild(Context context) throws PackageManager.NameNotFoundException {
        // Any debuggable build answers true before the preferences are read, so a saved state
        // never counts there.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }
        PackageInfo packageInfo = getPackageInfo(context);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String versionName = sp.getString(KEY_VERSION_NAME, null);
        // On the first run nothing is saved, so the name is null and the code -1; both differ from
        // the installed values, and the answer is true.
        long versionCode = sp.getLong(KEY_VERSION_CODE, -1);
        // String.valueOf turns a null version name into "null", which matches the text
        // saveInstallState stores for it.
        return !String.valueOf(packageInfo.versionName).equals(versionName)
                || packageInfo.getLongVersionCode() != versionCode;
    }

    public static void saveInstallState(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = getPackageInfo(context);
        // The apply call writes in the background, so a crash right after it may lose the new
        // state and cause one extra rebuild.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_VERSION_NAME, String.valueOf(packageInfo.versionName))
                .putLong(KEY_VERSION_CODE, packageInfo.getLongVersionCode())
                .apply();
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for the basic package info only, which includes the version name and code.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
