/*
 * Holds one RecyclerView row and forwards taps on the row's root view to an
 * OnRecyclerItemClickListener, passing the RecyclerView, the row view and the current adapter
 * position. getConvertView hands back that same root view.
 */
package com.mm.android.devicehomemodule.views;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.mobilecommon.base.adapter.listener.OnRecyclerItemClickListener;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

public class CommonRecyclerViewHolder extends BaseViewHolder {
    RecyclerView recyclerView;
    private SparseArray<View> views;
    View rootView;

    public CommonRecyclerViewHolder(final RecyclerView recyclerView, final View itemView, final OnRecyclerItemClickListener listener) {
        super(itemView);
        this.recyclerView = recyclerView;
        this.rootView = itemView;

        views = new SparseArray<>();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                // The adapter position is read at click time, so it reflects inserts or removals
                // since binding. With no listener, the tap is only tracked.
                if (v.getId() == itemView.getId() && listener != null) {
                    listener.onRecyclerItemClick(CommonRecyclerViewHolder.this.recyclerView, itemView, getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns the item view given to the constructor.
     */
    @Override
    public View getConvertView() {
        return rootView;
    }
}
