/*
 * Shows chimes as named rows and keeps a separate list of selected items, which decides whether
 * each row's check icon is shown. A tap adds the tapped item to that list or removes it, reports
 * the list to the listener and redraws every row from it. The items' own fields are never changed;
 * selection lives only in the adapter.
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
 * 门铃选择页面适配
 */
public class ChimeSelectAdapter extends CommonListAdapter<RelateChimeInfo> {

    private OnChimeSelectionListener listener;
    /**
     * Null until the first tap, and convert treats null as nothing selected. Membership goes
     * through List.contains and remove, so it depends on RelateChimeInfo's equals.
     */
    private List<RelateChimeInfo> mSelectedChimes;

    public ChimeSelectAdapter(int layoutResId, List<RelateChimeInfo> relateChimes, Context context,
                              OnChimeSelectionListener onCheckedChangeListener) {
        super(layoutResId, relateChimes, context);
        this.listener = onCheckedChangeListener;
    }

    @Override
    public void convert(ViewHolder helper, final RelateChimeInfo item, int position, ViewGroup parent) {

        RelativeLayout relativeLayout = helper.getView(R.id.common_item_rl);
        TextView chimeName = helper.getView(R.id.common_item_name_tv);
        final ImageView chimeCheckedImageView = helper.getView(R.id.common_item_checked_iv);

        chimeName.setText(item.getBellName());
        // Visibility follows the item's membership in the selection, not the recycled view's own flag.
        boolean checked = mSelectedChimes != null && mSelectedChimes.contains(item);
        chimeCheckedImageView.setSelected(checked);
        chimeCheckedImageView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mSelectedChimes == null) {
                    mSelectedChimes = new ArrayList<RelateChimeInfo>();
                }

                if (mSelectedChimes.contains(item)) {
                    // The icon set here is followed by notifyDataSetChanged, which rebinds every
                    // row and sets selection and visibility again from the list.
                    chimeCheckedImageView.setSelected(false);
                    mSelectedChimes.remove(item);
                } else {
                    chimeCheckedImageView.setSelected(true);
                    mSelectedChimes.add(item);
                }

                // The listener receives the adapter's own list rather than a copy, so the list it
                // holds also changes with later taps.
                listener.onSelectionChanged(mSelectedChimes);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 门铃选择状态通知接口
     */
    public interface OnChimeSelectionListener {
        void onSelectionChanged(List<RelateChimeInfo> relateChimes);
    }
}
