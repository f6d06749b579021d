/*
 * RecyclerView adapter for one item layout, whose resource id also serves as the view type:
 * getItemViewType returns layoutId and onCreateViewHolder inflates that id directly. Each holder
 * is given the adapter's RecyclerView and the click listener current at creation time, and
 * onBindViewHolder passes the item and position to the subclass's convert. resetData and setData
 * send notifyDataSetChanged, while addData and clear change the list without notifying.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    protected List<T> data;
    protected Context context;
    protected int layoutId;
    /**
     * Holders read this field only when they are created, so a listener set later reaches only
     * holders created after that.
     */
    protected OnItemClickListener onItemClickListener;
    protected RecyclerView recyclerView;

    public CommonRecyclerViewAdapter(RecyclerView recyclerView, int layoutId) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.layoutId = layoutId;
        this.data = new ArrayList();
    }

    public List<T> getData() {
        return this.data;
    }

    public T getItem(int position) {
        return this.data.get(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.data.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // A layoutId of 0 cannot be inflated, so it fails here with an exception instead.
        if (this.layoutId != 0) {
            return this.layoutId;
        }
        throw new RuntimeException("no layout id");
    }

    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void clear() {
        this.data.clear();
    }

    public abstract void convert(CommonRecyclerViewHolder viewHolder, T t, int i);

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new CommonRecyclerViewHolder(this.recyclerView, LayoutInflater.from(this.context).inflate(viewType, parent, false), this.onItemClickListener);
    }

    public void resetData(List<T> data) {
        // The adapter's own list is not cleared and re-added, since clear() would empty it first,
        // but a refresh is still sent.
        if (data != this.data) {
            clear();
            addData(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener2(OnItemClickListener onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setData(List<T> data) {
        // A null or empty argument empties the current list. Otherwise the adapter takes a new
        // copy, so later changes to the caller's list do not reach the adapter.
        if (data == null || data.isEmpty()) {
            this.data.clear();
        } else {
            this.data = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup recyclerView, View itemView, int position);
    }
}
