/*
 * Lists RingBean names in a BaseAdapter whose rows are inflated once and reused through a
 * tag-stored holder. The constructor copies the given list into its own ArrayList, so later
 * changes to the caller's list are not seen. Every bind sets the row text and forces the row
 * layout to full width and a height of 64 dp.
 */
package com.mm.android.playmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig.RingBean;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;

import java.util.ArrayList;
import java.util.List;

public class QuickResponseAdapter extends BaseAdapter {
    private Context context;
    private List<RingBean> ringtones = new ArrayList<>();
    private int selectedPosition = 0;

    public QuickResponseAdapter(Context context ,List<RingBean> listDatas) {
        this.context = context;
        // addAll copies the entries; a null listDatas makes it throw a NullPointerException.
        ringtones.clear();
        ringtones.addAll(listDatas);
    }

    @Override
    public int getCount() {
        return ringtones.size();
    }

    @Override
    public Object getItem(int position) {
        return ringtones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the list content changes.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Defers to BaseAdapter, which reports every row as enabled.
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Passing parent with false lets the inflater build layout params for the parent
            // without attaching the view.
            view = LayoutInflater.from(context).inflate(
                    R.layout.quick_response_content_item, parent, false);
            holder = new ViewHolder();
            holder.letterLayout = (RelativeLayout) view.findViewById(R.id.quick_response_letter_layout);
            holder.nameText = (TextView) view.findViewById(R.id.quick_response_content_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RingBean contact = ringtones.get(position);
        // A null entry keeps whatever text a reused row already showed.
        if (contact != null) {
            holder.nameText.setText(contact.getName());
        }
        // 64 dp is converted to pixels for the screen density, and the params are rebuilt on every
        // bind.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                ViewUtils2.dip2px(context, 64.0F));
        holder.letterLayout.setLayoutParams(params);
        return view;
    }

    /**
     * Holds the two view lookups so a reused row skips findViewById.
     */
    class ViewHolder {
        RelativeLayout letterLayout;
        TextView nameText;
    }
}
