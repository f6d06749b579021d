package com.lc.lib.ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.lc.lib.ui.R;

/**
 * Status bar settings for one activity window, collected by the chained setters and applied by
 * build(). With transparent set the content is drawn under a see-through status bar; a holder or
 * padding view then keeps its content clear of it by the status bar height.
 */
@TargetApi(21)
public class StatusBarOptions {
    private final Activity activity;
    private int statusBarColor;
    private boolean darkFont;
    private boolean transparent;
    private boolean immersive;
    private View holderView;
    private View paddingView;
    private int paddingColor;

    StatusBarOptions(Activity activity) {
        this.activity = activity;
    }

    /** Colour of the status bar when it is not transparent. */
    public StatusBarOptions statusBarColor(@ColorInt int color) {
        this.statusBarColor = color;
        return this;
    }

    /** Dark status bar icons and text (takes effect from API 23). */
    public StatusBarOptions darkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Draws the content under a transparent status bar. */
    public StatusBarOptions transparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    /** A view whose own background fills the status bar area: it is grown and padded by the bar height. */
    public StatusBarOptions holderView(View view) {
        this.holderView = view;
        return this;
    }

    /** A view padded down by the status bar height and painted with the padding colour. */
    public StatusBarOptions paddingView(View view) {
        this.paddingView = view;
        return this;
    }

    public StatusBarOptions paddingColor(@ColorInt int color) {
        this.paddingColor = color;
        return this;
    }

    /** Paints the status bar itself with the colour; the content then stays below the bar. */
    public StatusBarOptions backgroundColor(@ColorInt int color) {
        this.statusBarColor = color;
        this.transparent = false;
        return this;
    }

    /** Hides the status bar; it comes back for a moment on a swipe from the edge. */
    public StatusBarOptions immersive() {
        this.immersive = true;
        return this;
    }

    /** Applies the options to the window and the given views. */
    public StatusBarOptions build() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (transparent) {
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            window.setStatusBarColor(statusBarColor);
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(flags);

        int height = StatusBarUtil.getStatusBarHeight(activity);
        if (transparent && holderView != null && holderView.getTag(R.id.status_bar_padded) == null) {
            ViewGroup.LayoutParams lp = holderView.getLayoutParams();
            // Only a fixed height is grown; wrap_content and match_parent follow the padding.
            if (lp != null && lp.height > 0) {
                lp.height += height;
                holderView.setLayoutParams(lp);
            }
            padTop(holderView, height);
        }
        if (paddingView != null) {
            if (transparent && paddingView.getTag(R.id.status_bar_padded) == null) {
                padTop(paddingView, height);
            }
            paddingView.setBackgroundColor(paddingColor);
        }
        return this;
    }

    private static void padTop(View view, int height) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.status_bar_padded, Boolean.TRUE);
    }
}
