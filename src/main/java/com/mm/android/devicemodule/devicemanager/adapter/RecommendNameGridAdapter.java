/*
 * Shows a grid of suggested key names, where each cell shows the text of one string resource id
 * taken from the values array.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.devicemodule.R;

public class RecommendNameGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds string resource ids, not text. The count, the items and the cell text all come from
     * this array, and it must not be null.
     */
    private int[] values;

    public RecommendNameGridAdapter(Context context, int[] values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not the resolved text.
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendNameHolder holder;
        if (convertView == null) {
            holder = new RecommendNameHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_key_name_recommend_grid, null);
            convertView.setTag(holder);
        } else {
            holder = (RecommendNameHolder) convertView.getTag();
        }
        // The lookup runs on every bind, so a reused view still ends up with its name view set.
        holder.nameView = convertView.findViewById(R.id.key_edit_name_recommend);
        // Resolves the id against the context's resources, and an id that is not a string resource
        // throws Resources.NotFoundException.
        holder.nameView.setText(context.getString(values[position]));
        return convertView;
    }

    public int[] getValues() {
        return values;
    }

    private class RecommendNameHolder {

        TextView nameView;
    }
}
