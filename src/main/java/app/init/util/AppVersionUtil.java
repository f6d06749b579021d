/*
 * Builds a version key from the package info and compares it with the key stored in private shared
 * preferences. isNewVersion stays true until saveVersion records the current key.
 */
package app.init.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether the installed app version differs from the one recorded at the last scan, and
 * records it.
 */
public final class AppVersionUtil {
    private static final String PREFS = "SP_INIT_CACHE";
    private static final String KEY_VERSION = "APP_VERSION";

    private AppVersionUtil() {
    }

    public static boolean isNewVersion(Context context) throws PackageManager.NameNotFoundException {
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_VERSION, null);
        // When nothing is saved, saved is null and equals returns false, so a first run counts as
        // a new version.
        return !currentVersion(context).equals(saved);
    }

    public static void saveVersion(Context context) throws PackageManager.NameNotFoundException {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_VERSION, currentVersion(context)).apply();
    }

    private static String currentVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Joins the name and the long version code, e.g. "2.1" and 305 give "2.1_305", so a new
        // build under the same name still counts as changed.
        return info.versionName + "_" + info.getLongVersionCode();
    }
}
