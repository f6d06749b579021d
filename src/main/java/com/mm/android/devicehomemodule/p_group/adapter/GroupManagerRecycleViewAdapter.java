/*
 * Wraps another RecyclerView adapter and places fixed header views before its rows and fixed
 * footer views after them. Positions run headers first, then the inner rows shifted by the header
 * count, then footers. When a view holder is created, the fixed items are checked for the view
 * type before the inner adapter is asked. Fixed rows are never bound.
 */
package com.mm.android.devicehomemodule.p_group.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter innerAdapter;

    private List<FixedItem> headers = new ArrayList<>();
    private List<FixedItem> footers = new ArrayList<>();

    public GroupManagerRecycleViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * Headers are searched before footers, and the first item with the type wins. A null result
     * means the type belongs to the inner adapter.
     */
    private View findFixedView(int type){
        View ret = null;
        if (ret == null){
            for(FixedItem view : headers){
                if (view.viewType == type){
                    ret = view.view;
                    break;
                }
            }
        }
        if (ret == null){
            for (FixedItem view : footers){
                if (view.viewType == type){
                    ret = view.view;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public int getItemCount() {
        // A null inner adapter counts as zero rows.
        return headers.size() + footers.size() + (innerAdapter == null ? 0 : innerAdapter.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headers.get(position).viewType;
        }
        if (isFooter(position)) {
            // Example: 1 header, 5 inner rows and 2 footers give 8 rows. Position 7 maps to footer
            // index 7 - 1 - 5 = 1.
            return footers.get(position - headers.size() - innerAdapter.getItemCount()).viewType;
        }

        // Inner positions start after the headers, so position 3 with 1 header is inner row 2.
        int newPosition = position - getHeaderCount();
        return innerAdapter.getItemViewType(newPosition);
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public boolean isFooter(int position) {
        // Counts from the end. With 8 rows and 2 footers, positions 6 and 7 give 2 and 1, both at
        // most 2, so they are footers. Position 5 gives 3 and is not a footer.
        return getItemCount() - position <= getFooterCount();
    }

    public boolean isHeader(int position) {
        return position < getHeaderCount();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            // Fixed rows hold ready-made views, so nothing is bound into them.
            return;
        }
        position = position - getHeaderCount();
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //判断是否为头部和底部
        View fixedView = findFixedView(viewType);
        RecyclerView.ViewHolder holder = null;
        // Fixed view types must differ from every inner type. A match here wins, and the inner
        // adapter is never asked to create that type.
        if (fixedView != null) {
            holder = new FixedViewHolder(fixedView);
        } else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }

        return holder;

    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Pairs a prebuilt view with the view type it is reported under.
     */
    private class FixedItem {
        View view;
        int viewType;
    }
}
