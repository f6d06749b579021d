/*
 * Shows a grid of drawable resource ids and highlights the one equal to SmartSceneConfig.helper's
 * custom mode icon at selectedIndex; an index outside that array highlights nothing.
 */
package com.mm.android.inteligentscene.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;

public class ItemIconAdapter extends CommonRecyclerViewAdapter<Integer>{
    /**
     * Defaults to 0, so the first custom icon is highlighted until something else is set;
     * setSelectedIndex does not refresh the rows.
     */
    public int selectedIndex;
    public ItemIconAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_layout_scene_icon);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, Integer imgRes, int position) {
        int resId = getData().get(position);
        ImageView mIconImg = (ImageView) holder.findViewById(R.id.iv_device_icon);
        mIconImg.setImageResource(imgRes);
        // The highlight is matched by resource value, not by position; for example, index 2
        // highlights whichever row holds getCustomModeIcons()[2].
        if(selectedIndex >= 0 && selectedIndex < SmartSceneConfig.helper.getCustomModeIcons().length) {
            if(imgRes.intValue() == SmartSceneConfig.helper.getCustomModeIcons()[selectedIndex]) {
                mIconImg.setBackgroundResource(R.drawable.common_corner_icon_select_c10);
            } else {
                mIconImg.setBackgroundResource(0);
            }
        } else {
            mIconImg.setBackgroundResource(0);
        }

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
