package com.lc.lib.ui.statusbar;

import java.lang.reflect.Method;

/**
 * Facts about the phone's system build that change how bars are measured.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * EMUI 3.0 and 3.1 count the navigation bar into the visible frame, so the keyboard height
     * must have it taken off.
     */
    public static boolean needsNavigationBarOffset() {
        String emui = systemProperty("ro.build.version.emui");
        return emui.contains("EmotionUI_3.0") || emui.contains("EmotionUI 3") || emui.contains("EmotionUI_3.1");
    }

    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
