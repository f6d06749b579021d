/*
 * Lists ringtones as single-choice rows, each with a checkbox image drawn from the entry's checked
 * flag. A tap marks the tapped ring as the only checked one, redraws the list and then hands the
 * entry to OnRingSelectListener.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.RingsInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RingsAdapter extends CommonListAdapter<RingsInfo> {
    private OnRingSelectListener listener;

    public interface OnRingSelectListener {
        void onRingSelected(RingsInfo item);
    }

    public RingsAdapter(int resLayout, List<RingsInfo> mData, Context context, OnRingSelectListener listener) {
        super(resLayout, mData, context);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final RingsInfo item, final int position, ViewGroup parent) {
        LinearLayout ringsLayout = holder.getView(R.id.common_item_rl);
        TextView ringsName = holder.getView(R.id.common_item_name_tv);
        ImageView ringsSelected = holder.getView(R.id.common_item_checked_iv);
        ringsName.setText(item.getRingsName());
        // Checked and unchecked rows use different checkbox drawables. The image is set on every
        // bind so recycled rows show the right one.
        ringsSelected.setImageResource(item.isChecked() ? R.drawable.common_btn_checkbox_l : R.drawable.common_btn_checkbox_n);
        ringsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                for (RingsInfo rings : getItems()) {
                    // Rings match by index, not by object, so every entry sharing the tapped index
                    // ends up checked.
                    if (rings.getIndex() == item.getIndex()) {
                        rings.setChecked(true);
                    } else {
                        rings.setChecked(false);
                    }
                }
                // The refresh comes before the listener call, so the list already shows the new
                // choice when the listener runs. The listener must be non-null.
                notifyDataSetChanged();
                listener.onRingSelected(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
