/*
 * Binds a list of timezone and area string pairs to list rows, writing each item's two strings
 * into the row's timezone and area text views.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class TimezoneAdapter extends CommonListAdapter<TimezoneAdapter.TimezoneItem> {

    public TimezoneAdapter(int layoutId, List<TimezoneItem> datas, Context context) {
        super(layoutId, datas, context);
    }

    @Override
    public void convert(ViewHolder holder, TimezoneItem item, int position, ViewGroup parent) {
        // The row layout given to the constructor must contain tv_timezone and tv_area.
        TextView mTimezoneTv = (TextView) holder.getView(R.id.tv_timezone);
        TextView mAreaTv = (TextView) holder.getView(R.id.tv_area);
        mTimezoneTv.setText(item.timezone);
        mAreaTv.setText(item.area);
    }

    @Override
    public TimezoneItem getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Plain holder of two strings; its fields are package-visible and convert reads them directly.
     */
    public static class TimezoneItem {

        String timezone;
        String area;

        public TimezoneItem(String timezone, String area) {
            this.timezone = timezone;
            this.area = area;
        }

        public String getArea() {
            return area;
        }

        public String getTimezone() {
            return timezone;
        }
    }
}
