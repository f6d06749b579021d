/*
 * Convenience overloads fill in defaults and funnel into applyStatusBarFull, which configures
 * StatusBarUtil options for an activity and builds them. Below API 21, or with mode -1, nothing is
 * built and null is returned. The mode chooses how the status bar area is handled: a holder view,
 * a padded view tinted with the color, a background color, or immersive mode.
 */
package com.lc.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lc.lib.ui.statusbar.StatusBarOptions;
import com.lc.lib.ui.statusbar.StatusBarUtil;

public class StatusBarHelper {
    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }

    public static StatusBarOptions applyStatusBar(@NonNull AppCompatActivity activity, int mode, @IdRes int statusHolderId) {
        // Passes color -1 and darkFont false; the options overload then turns transparency on.
        return applyStatusBarOptions(activity, mode, statusHolderId, -1, false);
    }

    public static StatusBarOptions applyStatusBarColor(@NonNull AppCompatActivity activity, int mode, @IdRes int statusHolderId, @ColorInt int color) {
        return applyStatusBarOptions(activity, mode, statusHolderId, color, false);
    }

    public static StatusBarOptions applyStatusBarOptions(@NonNull AppCompatActivity activity, int mode, @IdRes int statusHolderId, @ColorInt int color, boolean darkFont) {
        return applyStatusBarFull(activity, mode, statusHolderId, color, darkFont, true);
    }

    public static StatusBarOptions applyStatusBarFull(@NonNull AppCompatActivity activity, int mode, @IdRes int statusHolderId, @ColorInt int color, boolean darkFont, boolean transparent) {
        if (Build.VERSION.SDK_INT < 21) return null;

        StatusBarOptions bar = StatusBarUtil.with(activity);
        // The status bar color is always set to -1 here; the color argument only feeds the padding
        // and background modes.
        bar.statusBarColor(-1)
                .darkFont(darkFont)
                .transparent(transparent);

        // An id of -1 means no holder view and gives null to modes 0 and 2, while mode 1 looks up
        // the id directly.
        View statusHolder = statusHolderId != -1 ? activity.findViewById(statusHolderId) : null;
        // Any mode outside -1 to 5 matches no case and builds with only the base options.
        switch (mode) {
            case -1:
                return null;
            case 0:
                bar.holderView(statusHolder);
                break;
            case 1:
                bar.paddingView(activity.findViewById(statusHolderId)).paddingColor(color);
                break;
            case 2:
                bar.paddingView(statusHolder).paddingColor(color);
                break;
            // Modes 3 and 4 are handled alike, both setting only the background color.
            case 3:
            case 4:
                bar.backgroundColor(color);
                break;
            case 5:
                bar.immersive();
                break;
        }

        return bar.build();
    }
}
