/*
 * Renders RelateChimeInfo rows, each with its bell name and a selection indicator, and lets the
 * user toggle any row in or out of a selection list kept by the adapter. That list is created
 * lazily, on the first click or the first clearSelection call. After each toggle the listener gets
 * the current list and every row is redrawn. convert then rebuilds each indicator from whether the
 * item is in the list.
 */
package com.mm.android.deviceaddmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 铃声列表Adapter
 */
public class ChimeListAdapter extends CommonListAdapter<RelateChimeInfo> {

    private ChimeSelectionListener listener;
    /**
     * Null until the first click or clearSelection. Membership uses contains and remove, so it
     * depends on RelateChimeInfo equality. The listener is given this same list instance, so later
     * toggles change the list it already holds.
     */
    private List<RelateChimeInfo> selectedChimes;

    public ChimeListAdapter(int layoutId, List<RelateChimeInfo> datas, Context context, ChimeSelectionListener listener) {
        super(layoutId, datas, context);
        this.listener = listener;
    }

    /**
     * Creates the list if needed, so getSelectedChimes returns an empty list, not null, after this
     * call. Redraws so every indicator turns off.
     */
    public void clearSelection() {
        if (selectedChimes == null) {
            selectedChimes = new ArrayList<>();
        }
        selectedChimes.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, RelateChimeInfo item, int position, ViewGroup parent) {
        final RelativeLayout chimeItemRl = (RelativeLayout) viewHolder.getView(R.id.chime_item_rl);
        final TextView chimeName = (TextView) viewHolder.getView(R.id.chime_name);
        final ImageView chimeSelectIv = (ImageView) viewHolder.getView(R.id.chime_select_iv);
        chimeName.setText(item.getBellName());
        chimeItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (selectedChimes == null) {
                    selectedChimes = new ArrayList<>();
                }
                // A second click on a selected row removes it, so each click flips that row's
                // state.
                if (selectedChimes.contains(item)) {
                    chimeSelectIv.setSelected(false);
                    selectedChimes.remove(item);
                } else {
                    chimeSelectIv.setSelected(true);
                    selectedChimes.add(item);
                }
                listener.onSelectionChanged(selectedChimes);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Views are recycled, so both branches are needed; otherwise a reused view could keep
        // another row's selected state.
        if (selectedChimes != null && selectedChimes.contains(item)) {
            chimeSelectIv.setSelected(true);
        } else {
            chimeSelectIv.setSelected(false);
        }
    }

    public interface ChimeSelectionListener {
        void onSelectionChanged(List<RelateChimeInfo> selectedChimes);
    }

    /**
     * Returns null if no row has been clicked and clearSelection has not been called.
     */
    public List<RelateChimeInfo> getSelectedChimes() {
        return selectedChimes;
    }
}
