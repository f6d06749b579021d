/*
 * Callbacks that a gesture handler sends to a listener: touch down, scrolls, flings, scaling, and
 * switching between modes with checks through isSwitchEnabled and canSwitch. The boolean returns
 * let the listener answer the caller, and the int mode values are passed through as they arrive.
 */
package com.lc.media.components.ui.gesture;

import android.view.MotionEvent;

public interface GestureListener {
    boolean onTouchDown(MotionEvent e);

    boolean onScrollWithFlag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int oldMode, boolean fromRock);
    void onScale(float scaleFactor);
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, int mode);
    void onTouchEvent(MotionEvent event);
    boolean canScroll();
    boolean onScroll(float dx, float dy);

    void onGestureStart();
    void onGestureEnd();
    boolean isSwitchEnabled(int mode);
    boolean canSwitch(int mode);
    void onSwitch(int mode);
    boolean isZoomed();
    void resetGesture();
}
