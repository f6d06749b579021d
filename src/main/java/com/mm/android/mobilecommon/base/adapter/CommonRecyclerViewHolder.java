/*
 * Holds one RecyclerView row. It forwards clicks on the row's root view to the adapter's item
 * listener with the row's current adapter position, and it caches child views by id so repeated
 * lookups skip the view-tree search.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    View convertView;
    RecyclerView recyclerView;
    /**
     * Maps view id to the child view already found in convertView.
     */
    private SparseArray<View> views;

    public CommonRecyclerViewHolder(final RecyclerView recyclerView2, final View convertView2, final CommonRecyclerViewAdapter.OnItemClickListener listener) {
        super(convertView2);
        this.recyclerView = recyclerView2;
        this.convertView = convertView2;
        this.views = new SparseArray<>();
        convertView2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at click time through getAdapterPosition, so it reflects
                // moves since binding and not the position the row was bound at.
                if (v.getId() == convertView2.getId() && listener != null) {
                    listener.onItemClick(CommonRecyclerViewHolder.this.recyclerView, convertView2, CommonRecyclerViewHolder.this.getAdapterPosition());
                }
                // Click tracking runs on every click, whether or not a listener was called.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public <T extends View> T findViewById(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.convertView.findViewById(viewId);
            // When no child has the id, null is stored, and the next call searches the tree again.
            this.views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller uses the result.
        return (T) view;
    }

    public View getConvertView() {
        return this.convertView;
    }
}
