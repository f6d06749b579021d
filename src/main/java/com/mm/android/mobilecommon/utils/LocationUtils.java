package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.base.common.context.AppContextHolder;

/**
 * Device and location helpers.
 */
public class LocationUtils {

    /**
     * True where the system no longer hands apps the hardware MAC address (Android 10 and later),
     * so callers leave it out instead of reading a placeholder.
     */
    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * True where location in the background, which geofences need, is a separate "allow all the
     * time" grant (Android 10 and later).
     */
    public static boolean needsAlwaysLocationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * The distribution channel the app was packaged for: the "CHANNEL" meta-data of the
     * application, or "" when it has none.
     */
    public static String getChannelName(Context context) {
        return getMetaData(context, "CHANNEL");
    }

    /**
     * The log level the app was packaged with: the "LOG_LEVEL" meta-data of the application
     * ("log" turns the analytics log on), or "" when it has none.
     */
    public static String getLogLevel(Context context) {
        return getMetaData(context, "LOG_LEVEL");
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(name);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** True while the phone's screen is on and in use (not asleep). */
    public static boolean isActive() {
        PowerManager powerManager = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }

    /**
     * Stops the location updates a screen that listens for them itself (a context that is a
     * LocationListener) gets from the system's location manager.
     */
    public static void stopLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && context instanceof android.location.LocationListener) {
            locationManager.removeUpdates((android.location.LocationListener) context);
        }
    }

    /**
     * The phone's last known position as {latitude, longitude}, from the best enabled provider;
     * {0, 0} when location is off, not permitted or not known yet.
     */
    public static double[] getLocation(Context context) {
        double[] location = new double[]{0, 0};
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return location;
            }
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider == null) {
                return location;
            }
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                location[0] = last.getLatitude();
                location[1] = last.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Opens this app's page in the phone's app store; when no store app is there, the store's web
     * page in a browser.
     */
    public static void goToAppMarket(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    /** Opens the system's Wi-Fi settings, where the user picks the network to join. */
    public static void openWifiSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows text in the view as one link: a tap on it runs the span's onClick. */
    public static void setClickableText(String text, ClickableSpan span, TextView view) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Whether the phone's Wi-Fi is switched on. */
    public static boolean isWifiEnabled() {
        android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) AppContextHolder.getContext()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
