/*
 * Lists linked chimes by bell name, each with a cancel control that hands that chime's entry to
 * OnChimeCancelListener.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChimeAdapter extends CommonListAdapter<RelateChimeInfo> {
    private OnChimeCancelListener listener;

    public interface OnChimeCancelListener {
        void onChimeCancel(RelateChimeInfo info);
    }

    public ChimeAdapter(int resLayout, List<RelateChimeInfo> mData, Context context, OnChimeCancelListener listener) {
        super(resLayout, mData, context);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final RelateChimeInfo item, final int position, ViewGroup parent) {
        TextView chimeName = holder.getView(R.id.chime_item_name);
        TextView chimeCancel = holder.getView(R.id.chime_item_cancel);
        chimeName.setText(item.getBellName());
        // A new listener is set on every bind, so a recycled row always cancels the item it now
        // shows. The entry is passed as is and the list itself is not changed here.
        chimeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener from the constructor must be non-null, as it is called without a
                // check. The analytics click report runs after it.
                listener.onChimeCancel(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
