package com.lc.video.videolib.utils;

import app.base.Toaster;

/** Application-wide helpers of the video clip library: its toasts. */
public final class VideoLibInitializer {
    private VideoLibInitializer() {
    }

    public static void showToast(String message) {
        Toaster.showText(message);
    }

    public static void showToast(int resId) {
        Toaster.showRes(resId);
    }
}
