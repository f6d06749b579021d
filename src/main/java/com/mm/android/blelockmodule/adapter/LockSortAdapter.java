/*
 * Shows each lock as a single device-name row in the sort-item layout.
 */
package com.mm.android.blelockmodule.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.ble.LockBean;

import java.util.ArrayList;

public class LockSortAdapter extends CommonListAdapter<LockBean> {

    public LockSortAdapter(Context context) {
        // A fresh ArrayList is passed, so the adapter's data list is never null at construction.
        super(R.layout.item_sort_item, new ArrayList<>(), context);
    }

    @Override
    public void convert(ViewHolder holder, LockBean item, int position, ViewGroup parent) {
        TextView deviceName = (TextView) holder.getView(R.id.device_name);
        deviceName.setText(item.getDeviceName());

    }

}
