/*
 * Serves a wheel its item count and the two-digit text of each item, reading both from the list
 * held since construction.
 */
package com.mm.android.robot.widget.wheelview;

import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.List;

/**
 * Shows the labels of the first {@code length} WheelItems on a wheel.
 */
public class WheelAdapter implements WheelViewAdapter {
    private final List<WheelItem> items;
    private final int length;

    public WheelAdapter(List<WheelItem> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        // A length past the list is cut to the list size, so a length of 60 over 24 items gives
        // 24.
        return Math.min(length, items.size());
    }

    @Override
    public CharSequence getItemText(int index) {
        return items.get(index).getLabel();
    }
}
