/*
 * Shows a list of strings as single text rows on a fixed unselected background.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class StringItemAdapter extends CommonListAdapter<String> {
    public StringItemAdapter(int resLayout, List<String> mData, Context context) {
        super(resLayout, mData, context);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position, ViewGroup parent) {
        TextView plugItem = holder.getView(R.id.item_name);
        // The same background is applied on every bind. A null entry is replaced by an empty
        // string before setText.
        plugItem.setBackgroundResource(R.drawable.mobile_common_leba_bg_single_unselected);
        plugItem.setText(item == null ? "" : item);
    }
}
