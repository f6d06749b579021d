package com.mm.android.robot.widget.wheelview;

import android.content.Context;

import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;

/**
 * The robot pickers' wheel: the common picker wheel showing a WheelAdapter's items, telling its
 * own change listeners.
 */
public class WheelView extends AbstractWheel {

    public WheelView(Context context) {
        super(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        setViewAdapter(adapter);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                listener.onWheelChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
