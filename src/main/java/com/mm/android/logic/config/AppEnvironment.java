package com.mm.android.logic.config;

/**
 * Process-wide runtime state of the app: whether the server has accepted the current push token.
 */
public class AppEnvironment {

    private static volatile boolean pushTokenUpdated;

    /** Marks whether the server has accepted the current push token. */
    public static void setPushTokenUpdated(boolean updated) {
        pushTokenUpdated = updated;
    }
}
