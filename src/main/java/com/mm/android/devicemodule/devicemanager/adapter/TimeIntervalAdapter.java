/*
 * Lists interval values in seconds, labelled like "10s", and marks one row selected by position.
 * The selection can be set by position or by value, and both setters redraw the list.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class TimeIntervalAdapter extends CommonListAdapter<Integer> {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public TimeIntervalAdapter(List<Integer> items, Context context) {
        super(R.layout.item_time_interval_list, items, context);
    }

    @Override
    public void convert(ViewHolder vh, Integer item, int position, ViewGroup parent) {
        CheckBox checkBox = vh.getView(R.id.checkbox);
        TextView tvInterval = vh.getView(R.id.time_interval_value);
        tvInterval.setText(item + "s");
        if (selectedPosition == position) {
            checkBox.setSelected(true);
            tvInterval.setSelected(true);
        } else {
            checkBox.setSelected(false);
            tvInterval.setSelected(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedValue(int selectedValue) {
        for (int i = 0; i < items.size(); i++) {
            // Takes the first equal value; for items 5, 10, 30 and value 10 the position becomes
            // 1. With no match the previous position is kept.
            if (items.get(i) == selectedValue) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * No range check; a position outside the list leaves every row unselected when drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
