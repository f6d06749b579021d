/*
 * Shows a plain list of strings, binding each into its row's text view.
 */
package com.mm.android.inteligentscene.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;

public class ItemNameAdapter extends CommonRecyclerViewAdapter<String> {

    public ItemNameAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_layout_scene_name);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, String name, int position) {
        TextView mNameTxt = (TextView) holder.findViewById(R.id.iv_device_name);
        mNameTxt.setText(name);
    }
}
