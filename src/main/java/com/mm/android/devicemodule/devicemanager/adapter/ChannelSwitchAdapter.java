/*
 * Shows one switch row per entry of a SparseBooleanArray whose keys are channel indexes and whose
 * values are switch states. A tap reports the key and the opposite of the shown state to
 * OnSwitchChangeListener and shows a loading spinner, but the adapter does not change its own data
 * then. The owner answers through setChannelChecked, which stores the new state and returns to
 * mode 0. It can also use setMode to show loading (1) or a failure text (any other value) on every
 * row.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.widget.CommonItem;

public class ChannelSwitchAdapter extends BaseAdapter {
    Context context;
    OnSwitchChangeListener listener;
    SparseBooleanArray checkedStates;
    int mode = 0;

    public ChannelSwitchAdapter(Context context, SparseBooleanArray originData, OnSwitchChangeListener listener) {
        this.context = context;
        this.checkedStates = originData;
        this.listener = listener;
        // A null array becomes an empty one, so getCount returns 0 and later calls never meet a
        // null array.
        if (originData == null) {
            checkedStates = new SparseBooleanArray();
        }
    }

    public void replaceCheckedStates(SparseBooleanArray checkedStates) {
        // Returns to showing switch states. If the same array is passed again it is kept as is and
        // not cleared.
        this.mode = 0;
        // When a different array is passed, this clears the array the adapter held before, which
        // may be one the caller still owns. No refresh is triggered here.
        if (this.checkedStates != checkedStates) {
            this.checkedStates.clear();
        }
        this.checkedStates = checkedStates;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setChannelChecked(int index, boolean checked) {
        this.mode = 0;
        // Only keys already in the array are updated. An unknown index changes nothing and
        // triggers no refresh, though mode is still reset to 0.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (index == checkedStates.keyAt(i)) {
                checkedStates.put(index, checked);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return checkedStates.size();
    }

    @Override
    public Object getItem(int position) {
        // This looks up by row position, not by key.
        return checkedStates.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        CommonItem switchItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_common_item, null);
            viewHolder.switchItem = view.findViewById(R.id.item_common_item);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.switchItem.setSubVisible(false);
        // A single channel shows the bare title. Otherwise the key plus one is appended, so key 0
        // shows as 1 and key 3 as 4.
        if (checkedStates.size() == 1) {
            viewHolder.switchItem.setTitle(this.context.getString(R.string.device_manager_local_alarm));
        } else {
            viewHolder.switchItem.setTitle(this.context.getString(R.string.device_manager_local_alarm) + (checkedStates.keyAt(position) + 1));
        }

        if (0 == mode) {
            viewHolder.switchItem.setSwitchSelected(checkedStates.valueAt(position));
        } else if (1 == mode) {
            viewHolder.switchItem.setLoadingVisible(true);
        } else {
            viewHolder.switchItem.setName(R.string.mobile_common_get_info_failed);
        }

        viewHolder.switchItem.setOnSwitchClickListener(new CommonItem.SwitchClickListener() {
            @Override
            public void onCommonSwitchClick(View view) {
                if (listener != null) {
                    viewHolder.switchItem.setLoadingVisible(true);
                    // The key, not the row position, identifies the channel, and the new state is
                    // the inverse of what the switch shows now.
                    listener.onSwitchChanged(checkedStates.keyAt(position), !viewHolder.switchItem.isSwitchSelected());
                }
            }
        });
        return view;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(int index, boolean checked);
    }
}
