package com.mm.android.mobilecommon.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of the list adapters: inflates a row once, keeps itself as the row's tag so a
 * recycled row brings its holder back, and remembers the views looked up in it.
 */
public class ViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    /** The holder of a recycled row, or a new row inflated from the layout. */
    public static ViewHolder get(int layoutRes, View convertView, Context context, ViewGroup parent) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
