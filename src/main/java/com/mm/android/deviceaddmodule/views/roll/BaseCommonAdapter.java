/*
 * Keeps a list of items for a RecyclerView and hands each one to a BaseViewHolder through bind,
 * then lets the holder tint its background. Attach, detach and recycle events from RecyclerView
 * are passed straight to the holder. A new list goes in through setItems, which runs the subclass
 * hook and then diffs the old list against the new one with the subclass's DiffUtil callback. That
 * diff sends per-item change notifications instead of redrawing the whole list.
 */
package com.mm.android.deviceaddmodule.views.roll;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonAdapter<DATA> extends RecyclerView.Adapter<BaseViewHolder> {

    static final String LOG_TAG = "LC_ui_mobilecommon_" + BaseCommonAdapter.class.getSimpleName();

    public List<DATA> items = new ArrayList<>();
    protected BaseViewHolder.ItemClickListener clickListener;

    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        // items is public and setItems accepts any list, so a null list is counted as empty.
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    public DATA getItem(int position) {
        // An out-of-range position returns null instead of throwing, so bind can receive null
        // data.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.bind(position, getItem(position));
        viewHolder.updateBackgroundColor(position);
    }

    public void setItems(List<DATA> itemsNew) {
        // The old list is kept only so it can be diffed against the new one.
        List<DATA> old = items;
        // The field is swapped before any notification, so rebinds started by the diff read the
        // new list.
        items = itemsNew;

        onItemsChanged();
        // The diff is computed on the calling thread, and only after onItemsChanged has run.
        DiffUtil.calculateDiff(createDiffCallback(old, itemsNew)).dispatchUpdatesTo(this);
    }

    public void setClickListener(BaseViewHolder.ItemClickListener listener) {
        this.clickListener = listener;
    }

    protected abstract void onItemsChanged();

    public abstract DiffUtil.Callback createDiffCallback(List<DATA> o, List<DATA> n);

}
