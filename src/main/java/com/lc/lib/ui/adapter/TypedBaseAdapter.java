package com.lc.lib.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over items of one type; rows show each item's text in a plain one-line row. It
 * keeps the owner it is shown in until destroy, which also drops the items. The owner going away
 * does not destroy it, so it can be shown again.
 */
public abstract class TypedBaseAdapter<T> extends BaseAdapter {

    protected final List<T> items = new ArrayList<>();
    protected Object owner;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(getItem(position)));
        return convertView;
    }

    /** Sets the owner the adapter is shown in, replacing any earlier one. */
    public void setDestroyable(Object owner) {
        this.owner = owner;
    }

    /** Drops the items and the owner; the list then shows nothing. */
    public void destroy() {
        owner = null;
        items.clear();
        notifyDataSetChanged();
    }
}
