/*
 * Shows each chime as a named row whose checkbox icon follows the chime's own related-doorbell
 * flag. Tapping a row flips that flag on the item itself, hands the whole item list to the
 * listener and redraws, so the list entries hold the only checked state.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联门铃页面适配
 */

public class ChimeRelateAdapter extends CommonListAdapter<RelateChimeInfo> {

    private OnChimeRelateListener listener;
    private List<RelateChimeInfo> relatedChimes;

    /**
     * Each tap calls the listener passed here directly, so it has to be non-null.
     */
    public ChimeRelateAdapter(int layoutResId, List<RelateChimeInfo> relateChimes, Context context, OnChimeRelateListener onChimeRelateListener) {
        super(layoutResId, relateChimes, context);
        this.listener = onChimeRelateListener;
        relatedChimes = new ArrayList<>();
    }

    @Override
    public void convert(ViewHolder helper, final RelateChimeInfo chime, int position, ViewGroup parent) {

        RelativeLayout relateChimesRl = helper.getView(R.id.common_item_rl);
        TextView relateChimesName = helper.getView(R.id.common_item_name_tv);
        final ImageView relateChimesCheckedIv = helper.getView(R.id.common_item_checked_iv);

        relateChimesName.setText(chime.getBellName());
        // The drawable comes only from isRelatedDoorbell, so a recycled row always shows the state
        // of the item now bound to it.
        relateChimesCheckedIv.setImageResource(chime.isRelatedDoorbell() ? R.drawable.common_btn_checkbox_l :
                R.drawable.common_btn_checkbox_n);

        relateChimesRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                chime.setRelatedDoorbell(!chime.isRelatedDoorbell());

                // The listener gets every item, related or not, and has to read each flag to tell
                // which chimes are now related.
                listener.onRelatedChimesChanged(items);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 门铃关联状态通知接口
     */
    public interface OnChimeRelateListener {
        void onRelatedChimesChanged(List<RelateChimeInfo> relateChimes);
    }
}
