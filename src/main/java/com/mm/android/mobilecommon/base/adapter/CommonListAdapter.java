/*
 * Binds a list of items to ListView rows that all use one layout. getView gets a ViewHolder for
 * layoutRes and passes it, with the item and its position, to the subclass's convert. The list
 * given to the constructor is kept by reference, and addItems, clear and setItems change it in
 * place, so the caller's list changes with it.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context context;
    private int version;
    protected List<T> items;
    protected int layoutRes;

    public CommonListAdapter(int layoutRes2, List<T> items2, Context context) {
        this.items = items2;
        this.layoutRes = layoutRes2;
        this.context = context;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items2) {
        // A null list is ignored, and no notify is sent, so the caller must call
        // notifyDataSetChanged afterwards.
        if (items2 != null) {
            this.items.addAll(items2);
        }
    }

    public void clear() {
        this.items.clear();
        this.version = 0;
    }

    public abstract void convert(ViewHolder viewHolder, T t, int i, ViewGroup viewGroup);

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public T getItem(int position) {
        // There is no bounds check, so a position outside 0..getCount()-1 throws from the list.
        return this.items.get(position);
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public long getItemId(int position) {
        return (long) position;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.layoutRes, convertView, this.context, parent);
        convert(holder, getItem(position), position, parent);
        return holder.getItemView();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void setItems(List<T> items2) {
        // Passing the current list is skipped because clear() would empty it before it could be
        // copied into itself.
        if (items2 != this.items) {
            clear();
            addItems(items2);
        }
    }

    public void setLayoutRes(int layout) {
        // Only getView calls made after this use the new layout, and rows already on screen stay
        // as they were until they are rebound.
        this.layoutRes = layout;
    }
}
