/*
 * Runs short 150 ms view animations for video windows: a horizontal slide for page changes, a
 * scale from a corner pivot for zoom, and a translate toward a grid quadrant. Each public method
 * ignores a null window, and slideWindows also ignores a null list.
 */
package com.lorreno.videoview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.List;

// winPos: 0 左上, 1 右上, 2 左下, 3 右下
public class WindowAnimations {


    private static void zoomAnimation(VideoWindow window, boolean zoomIn) {

        final int pos = window.getWinPos();
        final View root = (View) (((View) window).getParent());

        // The pivot is the parent's corner that matches the window's quadrant. For example,
        // position 3 pivots at the parent's bottom-right, at its width and height.
        float pivotX = pos == 0 || pos == 2 ? 0 : root.getWidth();
        float pivotY = pos == 0 || pos == 1 ? 0 : root.getHeight();
        root.setPivotX(pivotX);
        root.setPivotY(pivotY);

        // Scales from 2 when zoomed, or from 0.5 otherwise, back to 1. Both axes share the pivot
        // set above.
        float scale = zoomIn ? 2.0f : 0.5f;
        ScaleAnimation animation = new ScaleAnimation(scale, 1.0f, scale, 1.0f,
                Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        animation.setDuration(150L);
        root.startAnimation(animation);
    }

    public static void slideAnimation(VideoWindow window, PageChange page) {

        if (window == null) {
            return;
        }

        final View windowView = (View) window;
        final View containerView = (View) window.getVideoView();

        final PageChange nextPage = PageChange.NextPage;
        // NextPage slides in from the right edge, and every other value slides in from the left.
        // For example, a container width of 1080 gives a start offset of 1080 or -1080.
        int fromXDelta = page == nextPage ? containerView.getWidth()
                : -containerView.getWidth();

        final TranslateAnimation animation = new TranslateAnimation(fromXDelta, 0.0f, 0.0f, 0.0f);
        animation.setDuration(150L);
        windowView.startAnimation(animation);
    }

    public static void slideWindows(List<VideoWindow> windows, PageChange page) {

        if (windows == null) {
            return;
        }

        for (VideoWindow window : windows) {
            slideAnimation(window, page);
        }
    }

    public static void zoomWindow(VideoWindow window) {

        if (window == null) {
            return;
        }

        // The window's current isZoomed value picks the start scale of the animation.
        zoomAnimation(window, window.isZoomed());
    }

    public static void moveToWinPos(VideoWindow window) {

        if (window == null) {
            return;
        }

        final View windowView = (View) window;
        final int position = window.getWinPos();

        // Right-column positions 1 and 3 shift by half the width, and left ones by 0. For example,
        // width 800 at position 3 gives 400, and height 600 gives 300 for Y.
        int toXDelta = position == 0 || position == 2 ? 0
                : window.getVideoView().getWindowWidth() / 2;

        int toYDelta = position == 0 || position == 1 ? 0
                : window.getVideoView().getWindowHeight() / 2;

        // TranslateAnimation takes from-X, to-X, from-Y and to-Y deltas relative to the view. The
        // view's current left and top serve as the start deltas.
        final TranslateAnimation animation = new TranslateAnimation(windowView.getLeft(), toXDelta,
                windowView.getTop(), toYDelta);
        animation.setDuration(150L);
        windowView.startAnimation(animation);
    }
}
