/*
 * Shows time slices as swipeable rows labelled with begin and end time, each parsed by
 * CalendarHelper and printed as zero-padded HH:mm, with the divider hidden under the final row.
 * Swiping is allowed on every row, and menu clicks go to the listener handed to the
 * SwipeListAdapter base.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.Calendar;
import java.util.List;

public class TimeSliceAdapter extends SwipeListAdapter<TimeSlice> {

    public TimeSliceAdapter(List<TimeSlice> timeSliceList, Context context, OnMenuItemClickListener menuItemClickListener) {
        super(R.layout.item_time_list, timeSliceList, context, menuItemClickListener);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id from item_time_list.
        return R.id.swipe;
    }

    @Override
    public void convert(ViewHolder vh, TimeSlice item, int position, ViewGroup parent) {
        TextView tvTime = vh.getView(R.id.time);
        View divider = vh.getView(R.id.divider);
        if (item == null) {
            return;
        }
        Calendar beginTime = CalendarHelper.parseTime(item.getBeginTime());
        Calendar endTime = CalendarHelper.parseTime(item.getEndTime());
        // Only hour and minute are printed, each padded to two digits; a slice from 9:05 to 17:30
        // shows as 09:05-17:30.
        String beginTimeStr = String.format("%02d",beginTime.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d",beginTime.get(Calendar.MINUTE));
        String endTimeStr = String.format("%02d",endTime.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d",endTime.get(Calendar.MINUTE));
        String time = beginTimeStr + "-" + endTimeStr;
        tvTime.setText(time);
        // The last-row check reads getCount on each bind, so after rows are added or removed a
        // redraw moves the hidden divider to the new last row.
        if (position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return true;
    }
}
