/*
 * Gives static access to the application stored by init, and through it to resources, strings,
 * colors, dimensions, the version name and the settings screens. Every method reads the stored
 * field, so init must run first. Until then, getContext and getApplication return null and the
 * other methods throw a NullPointerException.
 */
package app.base.common.context;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;

/**
 * Holds the application, set once by the application class, for code that has no context of its
 * own.
 */
public final class AppContextHolder {
    private static Application application;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static String getString(int resId) {
        return application.getString(resId);
    }

    public static int getColor(int resId) {
        // Passing the application's theme lets theme-dependent colors resolve against it.
        return application.getResources().getColor(resId, application.getTheme());
    }

    /**
     * A dimension resource in whole pixels.
     */
    public static int getDimen(int resId) {
        return application.getResources().getDimensionPixelSize(resId);
    }

    /**
     * The app's version name ("" if the package manager does not know it).
     */
    public static String getAppVersion() {
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, so that case also becomes an empty
            // string.
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openSettings() {
        startSettings(Settings.ACTION_SETTINGS);
    }

    public static void openNetworkSettings() {
        startSettings(Settings.ACTION_WIRELESS_SETTINGS);
    }

    private static void startSettings(String action) {
        Intent intent = new Intent(action);
        // The application is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
