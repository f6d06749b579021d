package com.lc.video.videolib.utils;

import android.app.Application;

import app.base.Toaster;

/** Application-wide helpers of the video clip library: its application and its toasts. */
public final class VideoLibInitializer {
    private static Application application;

    private VideoLibInitializer() {
    }

    /** Called at start by the library's init step (LicenseModule). */
    public static void init(Application app) {
        application = app;
    }

    public static void showToast(String message) {
        Toaster.showText(message);
    }

    public static void showToast(int resId) {
        Toaster.showRes(resId);
    }
}
