/*
 * Builder calls only store a title, items and a cancel row, and each returns the sheet for
 * chaining. show then builds the whole view tree fresh from them, so changes made before a later
 * show appear then. Each row comes from row, and every click dismisses the sheet before telling
 * that row's listener, if it has one.
 */
package com.mm.android.olddevicemodule.share.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the old device setting pages: an optional title, a column of item rows and a
 * cancel row. A tap on an item closes the sheet and reports the item's id to its listener: the id
 * given to addItemWithIndex, or the item's position for addItem.
 */
public class ActionSheet extends Dialog {

    /** Receives the tapped item of a sheet. */
    public interface ActionSheetListener {
        void onItemClick(ActionSheet actionSheet, int itemId);
    }

    /**
     * Immutable record of one row: its text, the id reported on a tap, and its listener, which may
     * be null.
     */
    private static class Item {
        final String text;
        final int id;
        final ActionSheetListener listener;

        Item(String text, int id, ActionSheetListener listener) {
            this.text = text;
            this.id = id;
            this.listener = listener;
        }
    }

    /**
     * Rows are shown in the order the items were added.
     */
    private final List<Item> items = new ArrayList<>();
    private String title;
    private String cancelText;
    private ActionSheetListener cancelListener;

    public ActionSheet(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ActionSheet setTitleText(String title) {
        this.title = title;
        return this;
    }

    public ActionSheet setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ActionSheet addItem(String text, ActionSheetListener listener) {
        // The id is the item's index among all items added so far: after addItemWithIndex("A", 7),
        // addItem("B") reports 1.
        items.add(new Item(text, items.size(), listener));
        return this;
    }

    public ActionSheet addItemWithIndex(String text, int index, ActionSheetListener listener) {
        items.add(new Item(text, index, listener));
        return this;
    }

    /** The cancel row closes the sheet; a listener given here is told with id -1. */
    public ActionSheet setCancelButton(String text, ActionSheetListener listener) {
        // A null text leaves the sheet without a cancel row.
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    @Override
    public void show() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no title row.
        if (title != null && title.length() > 0) {
            TextView titleView = row(title);
            titleView.setTextColor(Color.GRAY);
            column.addView(titleView);
        }
        for (final Item item : items) {
            TextView rowView = row(item.text);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is already dismissed when the listener runs.
                    dismiss();
                    if (item.listener != null) {
                        item.listener.onItemClick(ActionSheet.this, item.id);
                    }
                }
            });
            column.addView(rowView);
        }
        if (cancelText != null) {
            TextView cancelView = row(cancelText);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (cancelListener != null) {
                        // -1 sets the cancel row apart from the ids addItem gives, which start at
                        // 0.
                        cancelListener.onItemClick(ActionSheet.this, -1);
                    }
                }
            });
            column.addView(cancelView);
        }
        // Replaces any content left from an earlier show.
        setContentView(column);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and only as tall as its rows, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The window is set up before super.show, so the sheet appears at the bottom from its
        // first frame.
        super.show();
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Fixed row height of 50 dp in pixels: at density 2.0 it is 100 pixels.
        int height = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
