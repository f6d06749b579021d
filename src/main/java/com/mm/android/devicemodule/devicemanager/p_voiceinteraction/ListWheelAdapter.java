/*
 * Base wheel adapter backed by a caller-supplied list, whose size sets the row count and whose
 * entries subclasses turn into row text.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.content.Context;

import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public abstract class ListWheelAdapter<T> extends AbstractWheelTextAdapter {
    /**
     * Holds the constructor's list without copying it, so later changes the caller makes to it
     * show on the wheel; it must be non-null before the wheel asks for a count.
     */
    protected List<T> items = null;

    public ListWheelAdapter(Context context, java.util.List<T> list) {
        this(context, list, -1);
    }

    public ListWheelAdapter(Context context, java.util.List<T> list, int defaultItem) {
        super(context);
        this.items = list;
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    public T getItem(int index) {
        // Bounds-checked lookup: on a three-item list, index 3 or -1 gives null rather than an
        // exception.
        return (index < 0 || index >= this.items.size()) ? null : this.items.get(index);
    }
}
