/*
 * Shows night-mode options as text buttons. At most one row, chosen by setSelectedPosition, is
 * highlighted with the selected state and a different text color.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.NightModeEntity;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class NightModeAdapter extends CommonListAdapter<NightModeEntity> {
    /**
     * -1 matches no row, so nothing is highlighted until a position is set. Any out-of-range value
     * has the same effect.
     */
    private int selectedPosition = -1;

    public NightModeAdapter(List<NightModeEntity> data, Context context) {
        super(R.layout.night_mode_list_item, data, context);
    }

    @Override
    public void convert(ViewHolder holder, NightModeEntity entity, int position, ViewGroup parent) {
        TextView plugItem = holder.getView(R.id.mode_btn);
        plugItem.setText(entity.getModeNameResId());
        if (selectedPosition == position) {
            plugItem.setSelected(true);
            plugItem.setTextColor(context.getResources().getColor(R.color.c10));
        } else {
            plugItem.setSelected(false);
            plugItem.setTextColor(context.getResources().getColor(R.color.c40));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Refreshes at once so the old row loses the highlight and the new row gains it.
        notifyDataSetChanged();
    }
}
