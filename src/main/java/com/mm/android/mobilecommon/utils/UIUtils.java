package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * View helpers of list items and pages: margins, keyboard and navigation bar, dimmed tabs, and a
 * fade-in the first time an image url is shown.
 */
public final class UIUtils {
    private static final int FADE_IN_MILLIS = 500;
    private static final float DIMMED_ALPHA = 0.5f;

    private static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

    private UIUtils() {
    }

    /** The start margin that puts a view's start edge in the middle of the screen. */
    public static int getStartMargin(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /** Fades the image in the first time its url is shown; later loads show it at once. */
    public static void onImageLoaded(String imageUri, ImageView imageView) {
        if (imageView != null && displayedImages.add(imageUri)) {
            FadeInBitmapDisplayer.animate(imageView, FADE_IN_MILLIS);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Hides the navigation bar until the user swipes it back. */
    public static void hideNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** Shows the status and navigation bars again, clearing what hideNavigationBar set. */
    public static void showSystemBars(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Shows the view half transparent when dimmed, fully opaque otherwise. */
    public static void setDimmed(View view, boolean dimmed) {
        view.setAlpha(dimmed ? DIMMED_ALPHA : 1f);
    }
}
