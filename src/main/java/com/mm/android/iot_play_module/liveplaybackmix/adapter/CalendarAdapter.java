/*
 * Backs a month calendar grid: the first seven cells show weekday names, and the rest show days
 * from a fixed list of 42 PlaybackTimeBeans that starts on the Sunday on or before a day of the
 * month. The constructor and updateMonth build that list and the row count. setFlags marks days
 * from a boolean array, storing each mark in dayFlags and as the bean's offset, which
 * getItemViewType returns as the view type. getView picks the layout, background, colour and icon
 * from that type, from the month and from today. Taps on day cells go to one OnDateClickListener
 * with the grid position.
 */
package com.mm.android.iot_play_module.liveplaybackmix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.liveplaybackmix.entity.PlaybackTimeBean;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * View type of the header row's weekday cells, and the fallback type for positions outside
     * dayList.
     */
    private final int TYPE_WEEK_NAME = 0;

    /**
     * View type of a day marked by setFlags; getView draws the result-mark icon for it.
     */
    private final int TYPE_DAY = 1;

    /**
     * View type of an unmarked day, the value every bean starts with (TYPE_SELECTABLE + 1);
     * getView draws no icon for it.
     */
    private final int TYPE_DAY_WITH_RECORD = 2;

    private final LayoutInflater inflater;

    private final Context context;

    private final List<PlaybackTimeBean> dayList = new ArrayList<>();

    /**
     * The shown month; cell dates are compared to its MONTH to tell in-month days from padding
     * days.
     */
    private Calendar currentDate;

    /**
     * Taken once in fillDays and not refreshed by updateMonth, so the today highlight follows the
     * date at construction.
     */
    private Calendar today;

    /**
     * Indexed 0 for Sunday to 6 for Saturday, the same order as Calendar.DAY_OF_WEEK minus one
     * used for firstDayOffset.
     */
    private final String[] weekNames = new String[7];

    /**
     * One entry per day cell, parallel to dayList: 1 when setFlags marked the day, else 0.
     */
    private final int[] dayFlags = new int[42];

    /**
     * Rows of days the month needs; getCount adds one more row for the weekday names.
     */
    private int weekCount;

    private final int TOTAL_CELLS = 49;

    private final int DAYS_PER_WEEK = 7;

    private final int DAY_CELL_COUNT = 42;

    /**
     * Number of leading cells before the grid's anchor day, 0 when it falls on a Sunday up to 6 on
     * a Saturday.
     */
    private int firstDayOffset;

    private final int TYPE_SELECTABLE = 1;

    private OnDateClickListener dateClickListener;

    /**
     * d may be null for the current month; it is cloned, so later changes to the caller's Calendar
     * do not move the grid.
     */
    public CalendarAdapter(Context c, Calendar d) {
        weekNames[0] = c.getResources().getString(R.string.device_manager_sun);
        weekNames[1] = c.getResources().getString(R.string.device_manager_mon);
        weekNames[2] = c.getResources().getString(R.string.device_manager_tue);
        weekNames[3] = c.getResources().getString(R.string.device_manager_wed);
        weekNames[4] = c.getResources().getString(R.string.device_manager_thu);
        weekNames[5] = c.getResources().getString(R.string.device_manager_fri);
        weekNames[6] = c.getResources().getString(R.string.device_manager_sat);
        context = c;
        inflater = LayoutInflater.from(c);
        fillDays(d);
    }

    private void fillDays(Calendar d) {
        if (d == null) {
            d = Calendar.getInstance();
        } else {
            d = (Calendar) d.clone();
        }
        today = (Calendar) Calendar.getInstance().clone();
        currentDate = (Calendar) d.clone();
        weekCount = computeWeekCount(currentDate);
        // Moves only the working copy to the first of the month; currentDate keeps the original
        // day.
        d.set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), 1);
        // Example: if the first falls on a Wednesday, DAY_OF_WEEK is 4, the offset is 3 and cell 0
        // is the Sunday three days before.
        firstDayOffset = d.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < DAY_CELL_COUNT; i++) {
            PlaybackTimeBean itemBean = new PlaybackTimeBean();
            itemBean.setOffset(TYPE_SELECTABLE + 1);
            Calendar date = (Calendar) d.clone();
            // Counts from the first of the month, whatever day currentDate holds.
            date.add(Calendar.DAY_OF_MONTH, i - firstDayOffset);
            itemBean.setCalendar(date);
            dayList.add(itemBean);
        }
    }

    /**
     * Ceiling of (leading blank cells + days in month) / 7. Example: a 31-day month starting on
     * Wednesday gives 3 + 31 = 34 cells, 4 full weeks plus 6, so 5 rows; a 28-day February
     * starting on Sunday gives exactly 4.
     */
    private int computeWeekCount(Calendar d) {
        if (d == null) {
            d = Calendar.getInstance();
        } else {
            d = (Calendar) d.clone();
        }
        d.set(Calendar.DAY_OF_MONTH, 1);
        int cells = d.get(Calendar.DAY_OF_WEEK) - 1
                + d.getActualMaximum(Calendar.DAY_OF_MONTH);
        return cells % DAYS_PER_WEEK == 0 ? cells / DAYS_PER_WEEK : (cells / DAYS_PER_WEEK + 1);
    }

    /**
     * m is a zero-based Calendar month. Flags are reset to 0 alongside fresh unmarked beans, so
     * both stay in step and marks must be set again through setFlags.
     */
    public void updateMonth(final int y, final int m, final int d) {
        dayList.clear();
        Arrays.fill(dayFlags, 0);
        currentDate.set(y, m, d);
        // The offset is the weekday of the date just set, and cell i is that date plus i minus the
        // offset, so cell offset holds day d; with d = 1 this matches the layout fillDays builds.
        firstDayOffset = currentDate.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < DAY_CELL_COUNT; i++) {
            PlaybackTimeBean itemBean = new PlaybackTimeBean();
            itemBean.setOffset(TYPE_SELECTABLE + 1);
            Calendar date = (Calendar) currentDate.clone();
            date.add(Calendar.DAY_OF_MONTH, i - firstDayOffset);
            itemBean.setCalendar(date);
            dayList.add(itemBean);
        }
        // Recomputed before notifying so getCount reports the new month's rows.
        weekCount = computeWeekCount(currentDate);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 5 week rows give (5 + 1) * 7 = 42 positions including the header; the largest
        // case, 6 rows, uses all 42 beans.
        return (weekCount + 1) * DAYS_PER_WEEK;
    }

    @Override
    public int getViewTypeCount() {
        // Three types, 0 to 2, so the list recycles weekday-name views and day views separately.
        return TYPE_DAY_WITH_RECORD + 1;
    }

    @Override
    public Object getItem(int position) {
        if (dayList != null && dayList.size() > 0) {
            // Day cells start at position 7, so header and out-of-range positions give null.
            int index = position - DAYS_PER_WEEK;
            if (index < 0 || index > dayList.size() - 1) return null;
            return dayList.get(index);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The first row holds the week day names
        if (position < DAYS_PER_WEEK && position >= 0) {
            return TYPE_WEEK_NAME;
        }
        int index = (position - DAYS_PER_WEEK);
        if (dayList != null && dayList.size() > 0 && index >= 0 &&
                index <= dayList.size() - 1) {
            PlaybackTimeBean date = dayList.get(index);
            // The bean's offset doubles as the view type: TYPE_DAY for marked days,
            // TYPE_DAY_WITH_RECORD otherwise.
            return date.getOffset();
        }
        return TYPE_WEEK_NAME;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        CalendarItemViewHolder holder;
        // Because getViewTypeCount separates the types, a recycled convertView already carries the
        // holder for this type.
        if (view == null) {
            if (type == TYPE_WEEK_NAME) {
                holder = new CalendarItemViewHolder();
                view = inflater.inflate(R.layout.iot_play_module_calendar_item_type_1, null);
                view.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils2.dip2px(context, 55.0F)));
                holder.dateText = (TextView) view.findViewById(R.id.txt_weekName);
            } else {
                holder = new CalendarItemViewHolder();
                view = inflater.inflate(R.layout.iot_play_module_calendar_item_type_with_record, null);
                view.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils2.dip2px(context, 55.0F)));
                holder.rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
                holder.dateText = (TextView) view.findViewById(R.id.txt_dateName);
                holder.imageView = (ImageView) view.findViewById(R.id.img_pic);
            }
            view.setTag(holder);
        } else {
            holder = (CalendarItemViewHolder) view.getTag();
        }
        if (type == TYPE_WEEK_NAME) {
            holder.dateText.setText(weekNames[position]);
        } else if (type == TYPE_DAY || type == TYPE_DAY_WITH_RECORD) {
            // The grid position is stored on the cell for onClick to read back.
            holder.rootLayout.setTag(R.id.play_module_calendar_item_position, position);
            holder.rootLayout.setOnClickListener(this);
            // Skips the seven header cells to reach this day's bean.
            int position1 = position - 7;
            PlaybackTimeBean date = dayList.get(position1);
            Calendar datee = date.getCalendar();
            int dateNum = datee.get(Calendar.DATE);
            DateUtils.isTodayOrBefore(datee);
            holder.rootLayout.setEnabled(true);
            // Days of the neighbouring months keep their cell but hide the number; positions 7 to
            // 13, the first day row, get the top-edge background.
            if (datee.get(Calendar.MONTH) != currentDate.get(Calendar.MONTH)) {
                holder.dateText.setVisibility(View.INVISIBLE);
                if (position < 14) {
                    view.setBackgroundResource(R.drawable.play_module_calendar_bg_top);
                } else {
                    view.setBackgroundResource(R.color.c43);
                }
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
                // The short-circuit keeps position1 - 7 from going negative; past the first row
                // the top-edge background is used only when the cell directly above is also in the
                // month, otherwise the plain c43 colour.
                if (position < 14 || dayList.get(position1 - 7).getCalendar().get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                    view.setBackgroundResource(R.drawable.play_module_calendar_bg_top);
                } else {
                    view.setBackgroundResource(R.color.c43);
                }
                holder.dateText.setBackgroundResource(0);
                // A marked day shows the result mark; an unmarked one clears the image.
                if (type == TYPE_DAY) {
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c40));
                    holder.imageView.setImageResource(R.drawable.play_module_videoinquiry_calendar_resultmark);
                } else {
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c40));
                    holder.imageView.setImageResource(0);
                }
                // Highlight today's date
                if (dateNum == today.get(Calendar.DATE)
                        && datee.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && datee.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    // Today only switches the text to c10; a marked day keeps its mark.
                    if (type != TYPE_DAY) {
                        holder.imageView.setImageResource(0);
                    }
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c10));
                }
            }
            // Set on every bind, so a recycled view always shows this cell's number.
            holder.dateText.setText(String.format(Locale.getDefault(), "%d", dateNum));
        }
        return view;
    }

    /**
     * Returns the adapter's own Calendar, not a copy; changing it changes the month getView
     * compares against.
     */
    public Calendar getCurrentDate() {
        return currentDate;
    }

    /**
     * Compares MONTH only, so the same month of another year also matches.
     */
    public boolean isSameMonth(Calendar d) {
        return d.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH);
    }

    /**
     * True when no dayFlags entry is 1 (TYPE_DAY's value), as right after updateMonth.
     */
    public boolean noneFlagged() {
        if (dayFlags != null) {
            for (int flagged : dayFlags) {
                if (flagged == TYPE_DAY) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * flag is indexed by day of month minus one. Example: with firstDayOffset 3, flag[0] = true
     * sets dayFlags[3] to 1 and bean 3 to TYPE_DAY. Padding cells, and days beyond a short array,
     * are cleared to 0.
     */
    public void setFlags(boolean[] flag) {
        if (flag == null) return;
        int daysInMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        int count = 0;
        for (int i = 0; i < dayFlags.length; i++) {
            int newFlag;
            if (i < firstDayOffset || i >= firstDayOffset + daysInMonth ||
                    flag.length - 1 < i - firstDayOffset || i - firstDayOffset < 0) {
                newFlag = 0;
            } else {
                newFlag = flag[i - firstDayOffset] ? 1 : 0;
            }
            // Only changed cells are counted, so the list redraws only when some mark actually
            // changed.
            if (dayFlags[i] == newFlag) continue;
            count++;
            dayFlags[i] = newFlag;
            if (dayList != null && i >= 0 && i <= dayList.size() - 1) {
                PlaybackTimeBean itemBean = dayList.get(i);
                itemBean.setOffset(dayFlags[i] == 0 ? TYPE_DAY_WITH_RECORD : TYPE_DAY);
            }
        }
        if (count > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dateClickListener != null && v.isEnabled()) {
            int position = (int) v.getTag(R.id.play_module_calendar_item_position);
            // Only positions past the header row are reported; the listener gets the grid
            // position, so position - 7 is the dayList index, as getItem uses.
            if (position - 7 >= 0) {
                dateClickListener.onDateClick(position);
            }
        }
        // Runs on every tap, including ignored ones, as the analytics hook.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnDateClickListener {
        /**
         * 当点击有效日期时调用
         */
        void onDateClick(int position);
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setOnClickDateListener(OnDateClickListener listener) {
        this.dateClickListener = listener;
    }

    /**
     * rootLayout and imageView are set only for day cells; weekday-name holders fill just
     * dateText.
     */
    private static class CalendarItemViewHolder {
        private RelativeLayout rootLayout;
        private TextView dateText;
        private ImageView imageView;
    }
}
