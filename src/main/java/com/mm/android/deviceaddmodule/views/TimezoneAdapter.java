/*
 * Binds timezone and area string pairs to list rows. Each TimezoneItem holds the two strings, and
 * convert copies them into the tv_timezone and tv_area views of the row layout whose id is passed
 * to the constructor.
 */
package com.mm.android.deviceaddmodule.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class TimezoneAdapter extends CommonListAdapter<TimezoneAdapter.TimezoneItem> {

    /**
     * One row's data, stored exactly as given; nothing is trimmed, checked or defaulted, so the
     * text shown is whatever the caller supplied.
     */
    public static class TimezoneItem{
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

    public TimezoneAdapter(int layouId, List<TimezoneItem> items, Context context) {
        super(layouId, items, context);
    }

    @Override
    public void convert(ViewHolder viewholder, TimezoneItem item, int position, ViewGroup parent) {
        // Both ids must exist in the layout passed to the constructor, because the two views are
        // looked up by id each time a row is bound.
        TextView tvTimezone = (TextView) viewholder.getView(R.id.tv_timezone);
        TextView tvArea = (TextView) viewholder.getView(R.id.tv_area);

        tvTimezone.setText(item.getTimezone());
        tvArea.setText(item.getArea());
    }

    /**
     * Only delegates to the superclass; the override adds no behaviour beyond returning the item
     * typed as TimezoneItem.
     */
    @Override
    public TimezoneItem getItem(int position) {
        return super.getItem(position);
    }
}
