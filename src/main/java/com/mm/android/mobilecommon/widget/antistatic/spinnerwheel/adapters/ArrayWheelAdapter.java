/*
 * Backs a wheel with a fixed array. The count is the array length, and each entry's text is the
 * entry itself when it is a CharSequence, otherwise String.valueOf, so a null entry shows as
 * "null".
 */
package com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters;

import android.content.Context;

/**
 * The items of an array, each shown as its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside the array yield null, which the wheel skips when drawing.
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
