/*
 * Shows one row per week period, each with a day label and a TimeBlockBar that draws that day's
 * time slices. The constructor fills the period list with every InterfaceConstant$Period value in
 * declaration order and maps each one to null, and updateSlices later swaps in a new slice map.
 * Rows are read by position from the period list while the row count comes from the map, so the
 * two must describe the same periods. Slice lists are converted to minute ranges only when a row
 * is drawn.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.TimeRange;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;
import com.mm.android.devicemodule.devicemanager.views.TimeBlockBar;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodAdapter extends BaseAdapter {
    /**
     * Keyed by period. A null value means no slices are known and leaves that row's bar untouched.
     */
    private HashMap<InterfaceConstant$Period, List<TimeSlice>> periodSlices;
    private List<InterfaceConstant$Period> periods;
    private Activity activity;

    public PeriodAdapter(Activity activity) {
        this.activity = activity;
        periodSlices = new HashMap<>();
        periods = new ArrayList<>();
        for (int i = 0; i < InterfaceConstant$Period.values().length; i++) {
            periods.add(InterfaceConstant$Period.values()[i]);
            periodSlices.put(InterfaceConstant$Period.values()[i], null);
        }
    }

    /**
     * Expects a non-null list, as getView checks before calling. An empty list gives an empty
     * range list.
     */
    private ArrayList<TimeRange> toClipRects(List<TimeSlice> slices) {
        ArrayList<TimeRange> rangeList = new ArrayList<>();
        for (TimeSlice slice : slices) {
            String beginTime = slice.getBeginTime();
            String endTime = slice.getEndTime();
            // Times of the form "HH:mm..." with a "T" marker are reduced to their first four digits
            if (beginTime.contains("T") && endTime.contains("T")) {
                // The times are cut only when both contain T. If just one does, both go to
                // CalendarHelper.parseTime unchanged.
                beginTime = beginTime.replace("T", "").substring(0, 4);
                endTime = endTime.replace("T", "").substring(0, 4);
            }

            // Minutes from midnight, the unit of the time block bar.
            Calendar beginCal = CalendarHelper.parseTime(beginTime);
            Calendar endCal = CalendarHelper.parseTime(endTime);
            // Example: a begin time parsed as 08:30 gives 8 * 60 + 30 = 510, and an end of 17:45
            // gives 1065. Seconds are dropped.
            long begin = beginCal.get(Calendar.HOUR_OF_DAY) * 60 + beginCal.get(Calendar.MINUTE);
            long end = endCal.get(Calendar.HOUR_OF_DAY) * 60 + endCal.get(Calendar.MINUTE);
            TimeRange range = new TimeRange(begin, end);
            rangeList.add(range);
        }
        return rangeList;
    }

    public void updateSlices(Map<InterfaceConstant$Period, List<TimeSlice>> timeSlices) {
        // The whole map is replaced, not merged. Periods absent from the new map disappear from
        // it, and getCount shrinks to the new map's size.
        periodSlices.clear();
        periodSlices.putAll(timeSlices);
    }

    @Override
    public int getCount() {
        // Counts map entries. Right after construction that is one per period, each with a null
        // list.
        return periodSlices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the slice list for the period at that position, which may be null.
        return periodSlices.get(periods.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView weekDayView;
        private TimeBlockBar timeBlockBar;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_period_list, null);
            viewHolder.weekDayView = view.findViewById(R.id.week_day);
            viewHolder.timeBlockBar = view.findViewById(R.id.time_block_bar);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        InterfaceConstant$Period period = periods.get(position);
        // Any period other than Monday to Sunday falls back to the Sunday label.
        String weekDayValue = period == InterfaceConstant$Period.Monday ? activity.getResources().getString(R.string.device_manager_monday) :
                period == InterfaceConstant$Period.Tuesday ? activity.getResources().getString(R.string.device_manager_tuesday) :
                        period == InterfaceConstant$Period.Wednesday ? activity.getResources().getString(R.string.device_manager_wednesday) :
                                period == InterfaceConstant$Period.Thursday ? activity.getResources().getString(R.string.device_manager_thursday) :
                                        period == InterfaceConstant$Period.Friday ? activity.getResources().getString(R.string.device_manager_friday) :
                                                period == InterfaceConstant$Period.Saturday ? activity.getResources().getString(R.string.device_manager_saturday) :
                                                        period == InterfaceConstant$Period.Sunday ? activity.getResources().getString(R.string.device_manager_sunday) : activity.getResources().getString(R.string.device_manager_sunday);

        viewHolder.weekDayView.setText(weekDayValue);
        List<TimeSlice> timeSlices = periodSlices.get(periods.get(position));
        // Scale and progress are reset to 1 and 0 whenever new ranges are set.
        if (timeSlices != null) {
            ArrayList<TimeRange> list = toClipRects(timeSlices);
            viewHolder.timeBlockBar.setClipRects(list);
            viewHolder.timeBlockBar.setScale(1f);
            viewHolder.timeBlockBar.setProgress(0f);
        }
        return view;
    }

}
