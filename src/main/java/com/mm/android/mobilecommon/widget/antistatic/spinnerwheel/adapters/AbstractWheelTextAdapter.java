package com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text items of a wheel with their text size in sp. The item layout and its text view id name how
 * one item looks; the wheel draws each item's text at that size.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected final Context context;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int itemResourceId;
    private int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemResource() {
        return itemResourceId;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int getItemTextResource() {
        return itemTextResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * The view of one item: the item layout (or a plain TextView when none is set), reused from
     * convertView when given, with the item's text put in its text view. Null outside the items.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResourceId != 0
                    ? LayoutInflater.from(context).inflate(itemResourceId, parent, false)
                    : new TextView(context);
        }
        View textView = itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view;
        if (textView instanceof TextView) {
            ((TextView) textView).setText(getItemText(index));
            ((TextView) textView).setTextSize(textSize);
        }
        return view;
    }
}
