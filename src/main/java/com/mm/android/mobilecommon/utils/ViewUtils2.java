package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * View helpers: unit conversion, screen size and layout direction, and the guard against a
 * second click arriving before the first one has been handled.
 */
public class ViewUtils2 {
    /** Clicks closer together than this, in milliseconds, count as one. */
    public static final long FAST_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    /**
     * True when this click follows the last counted one by less than FAST_CLICK_INTERVAL and
     * should be ignored; otherwise the click is counted and false is returned. A check at the very
     * time of the counted click is that same click passing a second guard (a dialog row's and the
     * handler it calls), not a second click.
     */
    public static synchronized boolean isFastClick() {
        return isFastClickWithin(FAST_CLICK_INTERVAL);
    }

    /** Like isFastClick, with the caller's own interval in milliseconds. */
    public static synchronized boolean isFastClickWithin(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now != lastClickTime && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A picture finished loading into its view (uri is the loaded address): the view is shown. */
    public static void onImageLoaded(String uri, android.widget.ImageView view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    /** Pixels to scaled pixels (sp) of the screen's font scale, rounded to the nearest one. */
    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Shows a picture file that is a GIF animated in its view; another file leaves the view as it
     * is (the still that was loaded into it).
     */
    public static void displayGif(File file, ImageView view) {
        try {
            view.setImageDrawable(new GifDrawable(file));
        } catch (IOException e) {
            // not a GIF
        }
    }

    /**
     * Measure spec for a layout size: WRAP_CONTENT/MATCH_PARENT measure unbounded, a pixel size
     * measures exactly.
     */
    public static int makeMeasureSpec(int size) {
        if (size < 0) {
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** Enables or disables the group and every view inside it. */
    public static void setViewGroupEnable(boolean enabled, ViewGroup group) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setViewGroupEnable(enabled, (ViewGroup) child);
            } else {
                child.setEnabled(enabled);
            }
        }
    }

    /** Enables or disables each of the given views; null entries are skipped. */
    public static void setEnabledForViews(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    /** Shows the view when visible is true, otherwise hides it (GONE). */
    public static void setVisible(boolean visible, View view) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets the view's visibility (View.VISIBLE, INVISIBLE or GONE); a null view is skipped. */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Gives every view the same visibility; null views are skipped. */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            setVisibility(view, visibility);
        }
    }

    /** Full-screen window (status bar hidden) for the video editing pages. */
    public static void initActivityWindow(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Gives views[i] the visibility visibilities[i]; null views are skipped. */
    public static void setVisibilities(View[] views, int[] visibilities) {
        for (int i = 0; i < views.length && i < visibilities.length; i++) {
            setVisibility(views[i], visibilities[i]);
        }
    }

    /** Marks the view (a tab) unselected or selected; a null view is skipped. */
    public static void setUnselected(View view, boolean unselected) {
        if (view != null) {
            view.setSelected(!unselected);
        }
    }

    /** Pixels per density-independent pixel (1.0 on a 160 dpi screen). */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** True on a large screen (a tablet): the shorter side is at least 600dp. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** True when the screen lays out right to left (Arabic, Hebrew, ...). */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of a dialog window in portrait: the full screen width. */
    public static int getPortraitWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** Width of a dialog window in landscape: as wide as in portrait (the screen's short side). */
    public static int getLandscapeWidth(Context context) {
        return getPortraitWidth(context);
    }

    /** Enables or disables a button-like view; a disabled one is drawn half transparent. */
    /** The fragment the activity shows now: the last visible one its fragment manager holds, or null. */
    public static androidx.fragment.app.Fragment getCurrentFragment(androidx.fragment.app.FragmentActivity activity) {
        List<androidx.fragment.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            androidx.fragment.app.Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** True when the fragment is there and added to its activity (not detached). */
    public static boolean isFragmentAvailable(androidx.fragment.app.Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached();
    }

    public static void setViewEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /** Marks the view selected or not (a selector drawable then shows its state). */
    public static void setSelected(boolean selected, View view) {
        view.setSelected(selected);
    }

    /** Sets the view's margins, in pixels, when its layout params carry margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Called from an activity's onDestroy: hides the keyboard and clears the focused view so the
     * input method no longer holds on to the finished activity's views.
     */
    public static void releaseActivity(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        focus.clearFocus();
    }

    /** True while one of this app's screens is in front of the user. */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
