/*
 * Shows the names of ringtone entries as quick-response rows of fixed height in a list. The
 * constructor copies the given entries into the adapter's own list, so later changes to the
 * caller's list are not shown. A list position also serves as the item id. Rows are recycled
 * through a holder stored as the view's tag.
 */
package com.mm.android.iot_play_module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class QuickResponseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned copy of the entries, filled once in the constructor and read by getCount, getItem and
     * getView.
     */
    private List<RingstoneConfig.RingBean> ringBeans = new ArrayList<>();
    private int selectedPosition = 0;

    public QuickResponseAdapter(Context context, List<RingstoneConfig.RingBean> ringBeans) {
        this.context = context;
        this.ringBeans.clear();
        this.ringBeans.addAll(ringBeans);
    }

    @Override
    public int getCount() {
        return ringBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Indexes the copied list directly, so an out-of-range position throws as List.get does.
        return ringBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates a new row and caches its views in a holder only when no recycled view is passed
        // in. Otherwise it reuses the holder from the recycled view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.iot_quick_response_content_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView
                    .findViewById(R.id.quick_response_letter_layout);
            viewHolder.text = convertView.findViewById(R.id.quick_response_content_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RingstoneConfig.RingBean ringBean = ringBeans.get(i);
        // The row's text is set only for a non-null entry.
        if (ringBean != null) {
            viewHolder.text.setText(ringBean.getName());
        }

        // Sets the row height to 64dp, converted to pixels for the screen density. It is applied
        // on every bind, so recycled rows keep the same height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ViewUtils2.dip2px(context, 64.0F));
        viewHolder.layout.setLayoutParams(layoutParams);

        return convertView;
    }

    /**
     * Caches the row's layout and text views so that getView avoids repeated findViewById calls.
     */
    class ViewHolder {

        RelativeLayout layout;
        TextView text;
    }

}
