/*
 * Measures the soft keyboard on each global layout pass and pads the bottom of the activity's
 * content view so it stays above the keyboard, then reports the change to an optional listener.
 * The constructor captures the content view, its original padding and the bar heights. setConfig
 * must supply a config before attach registers the listener, because every pass reads it. attach
 * and detach also set the window's soft input mode, and both do nothing below KitKat. lastInset
 * keeps padding and callbacks from repeating while the keyboard height stays the same.
 */
package com.lc.lib.ui.statusbar;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

public class KeyboardPaddingHelper {

    private Activity activity;
    private Window window;
    private View decorView;
    /**
     * Null when the content frame has no child; which branch of the listener runs depends on this.
     */
    private View contentChild;
    private View contentView;

    /**
     * Original padding of the content view, reapplied with the keyboard height added; only the
     * branch with a child uses it.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private KeyboardPaddingConfig config;
    /**
     * Last reported keyboard height; it starts at 0, so a first pass with no keyboard changes
     * nothing.
     */
    private int lastInset;
    private int statusBarHeight;
    private int navBarHeight;
    private int extraPadding;
    /**
     * When false, the listener returns at once and never pads or calls back.
     */
    private boolean enabled;


    /**
     * Needs the decor view to hold an android.R.id.content frame; padding and bar sizes are read
     * once here, so later changes to them are not seen.
     */
    private KeyboardPaddingHelper(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        this.decorView = this.window.getDecorView();
        FrameLayout frameLayout = (FrameLayout) decorView.findViewById(android.R.id.content);
        this.contentChild = frameLayout.getChildAt(0);
        //获取内容容器
        contentView = contentChild != null ? contentChild : frameLayout;
        this.paddingLeft = contentView.getPaddingLeft();
        this.paddingTop = contentView.getPaddingTop();
        this.paddingRight = contentView.getPaddingRight();
        this.paddingBottom = contentView.getPaddingBottom();
        DisplayInfo displayInfo = new DisplayInfo(activity);
        this.statusBarHeight = displayInfo.getStatusBarHeight();
        this.navBarHeight = displayInfo.getNavigationBarHeight();
        this.extraPadding = displayInfo.getExtraTopHeight();
        //判断是否能够修改根布局
        this.enabled = displayInfo.canModifyLayout();
    }

    protected static KeyboardPaddingHelper create(Activity activity, Window window) {
        return new KeyboardPaddingHelper(activity, window);
    }

    /**
     * Pass the mode the window should return to; the same listener instance must be removed as was
     * added.
     */
    public void detach(int softInputMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setSoftInputMode(softInputMode);
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * May be called before the first layout; the listener then runs on every global layout of the
     * decor view.
     */
    public void attach(int softInputMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setSoftInputMode(softInputMode);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!enabled) {
                return;
            }
            Rect rect = new Rect();
            //获取View可见区域的bottom
            decorView.getWindowVisibleDisplayFrame(rect);
            int bottomDistance;
            // Example: height 2000, rect.bottom 1100, navBarHeight 100 gives 800, reported as
            // shown because 800 > 100; nothing is padded and lastInset is untouched.
            if (config.callbackOnly) {
                //特殊情况使用（仅回调）
                bottomDistance = (contentView.getHeight() - rect.bottom) - navBarHeight;
                if (config.keyboardListener != null) {
                    config.keyboardListener.onKeyboardChanged(bottomDistance > navBarHeight, bottomDistance);
                }
                return;
            }
            // Example with navigationBarShown and no fits flags: height 2000 and bottom 1200 give
            // a padding of 800 and a reported height of 700. With the keyboard hidden, bottom 1900
            // gives 100, which equals the bar height, so the padding becomes 0 and 0 is reported.
            if (contentChild != null) {
                //有子容器强制性修改子容器
                bottomDistance = config.fitsStatusBarAndExtra ? contentView.getHeight() + statusBarHeight + extraPadding - rect.bottom :
                    config.fitsStatusBar ? contentView.getHeight() + statusBarHeight - rect.bottom : contentView.getHeight() - rect.bottom;
                //计算实际键盘的高度
                int realKeyboardHeight = config.navigationBarShown ? bottomDistance - navBarHeight : bottomDistance;
                //这里在键盘高度出现在键盘高度的时候，也就是隐藏了输入法且有虚拟按键，就设置成0，以免出现多一个虚拟按键高度的padding
                bottomDistance = (config.navigationBarShown && bottomDistance == navBarHeight) ? bottomDistance - navBarHeight : bottomDistance;
                // The comparison uses the reported height, while the padding applies
                // bottomDistance, which can differ from it by the bar height.
                if (realKeyboardHeight != lastInset) {//和上一次的高度
                    contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + bottomDistance);
                    lastInset = realKeyboardHeight;
                    if (config.keyboardListener != null) {
                        config.keyboardListener.onKeyboardChanged(realKeyboardHeight > navBarHeight, realKeyboardHeight);
                    }
                }
            } else {
                // Without a child the frame itself is padded, and left and right are forced to 0
                // rather than restored.
                bottomDistance = contentView.getHeight() - rect.bottom;
                int realKeyboardHeight = bottomDistance;//用于view padding和坐标
                // Unless both flags are set, the full covered distance, including any navigation
                // bar, is used both for padding and for reporting.
                if (config.keyboardEnabled && config.keyboardPatchEnabled) {
                    realKeyboardHeight = (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || RomUtils.needsNavigationBarOffset())
                                                          ?
                        bottomDistance - navBarHeight :
                        (config.navigationBarShown ? bottomDistance - navBarHeight : bottomDistance);
                    //这里在键盘高度出现在键盘高度的时候，也就是隐藏了输入法且有虚拟按键，就设置成0，以免出现多一个虚拟按键高度的padding
                    bottomDistance = (config.navigationBarShown && bottomDistance == navBarHeight) ? bottomDistance - navBarHeight : bottomDistance;
                }
                // Top padding is rebuilt from the status bar flags each time, since this branch
                // overwrites all four sides.
                if (realKeyboardHeight != lastInset) {//和上一次的高度
                    if (config.fitsStatusBarAndExtra) {
                        contentView
                            .setPadding(0, statusBarHeight + extraPadding, 0, bottomDistance);
                    } else if (config.fitsStatusBar) {
                        contentView.setPadding(0, statusBarHeight, 0, bottomDistance);
                    } else {
                        contentView.setPadding(0, 0, 0, bottomDistance);
                    }
                    lastInset = realKeyboardHeight;
                    if (config.keyboardListener != null) {
                        config.keyboardListener.onKeyboardChanged(realKeyboardHeight > navBarHeight, realKeyboardHeight);
                    }
                }
            }
        }
    };

    /**
     * Must be called before the first layout pass after attach, or the listener dereferences a
     * null config.
     */
    protected void setConfig(KeyboardPaddingConfig config) {
        this.config = config;
    }
}
