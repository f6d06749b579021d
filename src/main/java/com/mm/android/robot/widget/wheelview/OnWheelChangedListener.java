package com.mm.android.robot.widget.wheelview;

/**
 * Told each time a wheel's current item changes, with the old and the new index.
 */
public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
