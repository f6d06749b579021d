/*
 * Feeds a list of string tabs, all drawn with a single view type (2) built by
 * TypeChooseLeftTabHolder. Holders are created with an inflater made on first use and get the base
 * adapter's clickListener. Updates use a DiffUtil callback that pairs rows by index and reports
 * every pair as changed. So a refresh rebinds every position shared by the old and new lists.
 */
package com.mm.android.deviceaddmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mm.android.deviceaddmodule.views.holder.TypeChooseLeftTabHolder;
import com.mm.android.deviceaddmodule.views.roll.BaseCommonAdapter;
import com.mm.android.deviceaddmodule.views.roll.BaseViewHolder;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.List;

public class LeftTabRevAdapter extends BaseCommonAdapter<String> {

    static final String TAG = "LC_ui_DeviceAddModule_" + LeftTabRevAdapter.class.getSimpleName();

    LayoutInflater inflater;
    Context context;


    /**
     * Both branches build the same holder, so any view type yields a left-tab holder.
     */
    private BaseViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater, int type) {
        switch (type) {
            case 2:
                return TypeChooseLeftTabHolder.create(parent, inflater, type, context);
            default:
                return TypeChooseLeftTabHolder.create(parent, inflater, type, context);
        }
    }


    @Override
    public int getItemViewType( int position) {
        // A constant type lets RecyclerView reuse any tab holder for any position.
        return 2;
    }

    @Override
    public DiffUtil.Callback createDiffCallback(List oldList, List newList) {
        return new DiffCallback(oldList,newList);
    }

    private static class DiffCallback extends DiffUtil.Callback {

        private List<String> oldList;
        private List<String> newList;

        public DiffCallback(List<String> oldList, List<String> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getNewListSize() {
            // A null list counts as empty, so a first load or a cleared list diffs against zero
            // rows.
            return newList != null ? newList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Matching by index means inserting a tab at position 0 appears as a change to every
            // row after it.
            return oldItemPosition == newItemPosition;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so even an identical string at the same index is rebound.
            return false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        LogUtils.log(TAG, "onBindViewHolder ,position == " + position);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        BaseViewHolder holder;
        holder = createItemHolder( parent, inflater, viewType);
        holder.setListener(clickListener);
        return holder;
    }

    @Override
    protected void onItemsChanged() {

    }
}
