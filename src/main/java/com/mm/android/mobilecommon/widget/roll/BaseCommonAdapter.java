/*
 * Holds a list of items for a RecyclerView whose holders extend BaseViewHolder, and forwards
 * binding and attach, detach and recycle events to those holders. setItems swaps the list and lets
 * the subclass react through onDataChanging. It then diffs the old list against the new one with
 * the subclass's DiffUtil callback and dispatches only the changed ranges.
 */
package com.mm.android.mobilecommon.widget.roll;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonAdapter<DATA> extends RecyclerView.Adapter<BaseViewHolder> {
    static final String TAG = "LC_ui_mobilecommon_" + BaseCommonAdapter.class.getSimpleName();
    public List<DATA> items = new ArrayList<>();
    protected BaseViewHolder.OnItemClickListener itemClickListener;
    protected LayoutInflater layoutInflater;

    public BaseCommonAdapter() {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, so the view shows no rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void clearItems() {
        items.clear();
    }

    public DATA getItem(int position) {
        // Out-of-range positions give null rather than throwing, so bindData may receive null.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(position, getItem(position));
        holder.bindBackground(position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        holder.onViewAttached();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        holder.onViewDetached();
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.onViewRecycled();
    }


    public void setItems(List<DATA> data) {
        // The old list is kept so the diff can compare it with the new one. The field is already
        // replaced when onDataChanging and the diff run, so getItemCount reports the new size
        // while the updates are dispatched.
        List<DATA> oldItems = items;
        items = data;
        onDataChanging();
        //差异更新
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(createDiffCallback(oldItems, items));
        result.dispatchUpdatesTo(this);

    }

    public void setItemClickListener(BaseViewHolder.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onDataChanging();

    protected abstract DiffUtil.Callback createDiffCallback(List<DATA> oldTimeline, List<DATA> newTimeline);
}
