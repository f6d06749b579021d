/*
 * Register and unregister hooks for activity views; both method bodies are empty and have no
 * effect.
 */
package com.lc.base.util;

import com.lc.btl.base.ActivityView;

public class ActivityCallbacks {
    public static void registerCallback(ActivityView activity) {
    }

    public static void unregisterCallback(ActivityView activity) {
    }
}
