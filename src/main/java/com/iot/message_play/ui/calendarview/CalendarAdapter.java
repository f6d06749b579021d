/*
 * Backs a seven-column calendar grid. The first seven positions show week-day names, and each
 * later position, minus 7, maps to one of 42 day cells built from a Calendar. The constructor and
 * setDate rebuild the cells and the week count. setMarkedDays flags cells as type 1 so they draw a
 * dot, and setSelectedDate or a click sets the highlighted day; each of these calls
 * notifyDataSetChanged so getView redraws. Cells that fail both isTodayOrBefore and
 * isWithinNextDay are drawn disabled and ignore clicks.
 */
package com.iot.message_play.ui.calendarview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iot.message_play.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * These are the view type values returned by getItemViewType. A day cell reports its
     * CalendarDay2 type: 1 is drawn with a dot and 2 without.
     */
    private final int VIEW_TYPE_WEEK = 0;
    private final int VIEW_TYPE_DAY = 1;
    private final int VIEW_TYPE_RECORD = 2;

    /**
     * Cells are laid out at this value plus one, so header and day cells are both 50dp high.
     */
    private final int ITEM_HEIGHT_DP_PLACEHOLDER = 49;
    private final int COLUMN_COUNT = 7;
    /**
     * Six weeks of seven columns fit any month: a 31-day month starting on Saturday needs 6 + 31 =
     * 37 cells.
     */
    private final int DAY_CELL_COUNT = 42;

    /**
     * This is the number of header rows above the day rows; getViewTypeCount also adds it to 2 to
     * give three view types.
     */
    private final int VIEW_TYPE_COUNT_EXTRA = 1;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * This is the month the grid shows; getView compares each cell's month with it to hide days of
     * the neighbouring months.
     */
    private Calendar displayedCalendar;
    /**
     * This is captured in init and used only for the today colour, while the enablement checks
     * read the clock on each call.
     */
    private Calendar today;
    private String[] weekNames;
    private final List<CalendarDay2> days = new ArrayList<>();

    /**
     * This is the number of day rows shown, from 4 to 6, so some of the 42 cells may never be
     * displayed.
     */
    private int weekCount;
    /**
     * This counts from Sunday: DAY_OF_WEEK minus 1, so Sunday gives 0 and Saturday gives 6.
     */
    private int firstDayOffset;
    /**
     * This holds one 0/1 flag per day cell, so setMarkedDays can count changes and skip the redraw
     * when nothing changed.
     */
    private final int[] markedStates = new int[DAY_CELL_COUNT];

    private OnDateClickListener dateClickListener;

    /**
     * getView matches this against the cells through CalendarDay2.equals, so setSelectedDate can
     * supply a separately built object.
     */
    private CalendarDay2 selectedDay;

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 50dp at density 2.75 gives 137.5
     * + 0.5, cast to 138.
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public CalendarAdapter(Context context, Calendar cal) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The names are Sunday first, matching a firstDayOffset where Sunday is 0; getView indexes
        // this array by header positions 0 to 6.
        this.weekNames = new String[] {
                context.getString(R.string.device_manager_sun), context.getString(R.string.device_manager_mon),
                context.getString(R.string.device_manager_tue), context.getString(R.string.device_manager_wed),
                context.getString(R.string.device_manager_thu), context.getString(R.string.device_manager_fri),
                context.getString(R.string.device_manager_sat) };
        init(cal);
    }

    private void init(Calendar cal) {
        // A null calendar means now; otherwise a clone keeps the set and add calls below off the
        // caller's object.
        if (cal == null) {
            cal = Calendar.getInstance();
        } else {
            cal = (Calendar) cal.clone();
        }
        this.today = (Calendar) Calendar.getInstance().clone();
        this.displayedCalendar = (Calendar) cal.clone();
        this.weekCount = getMonthWeekCount(displayedCalendar);

        // This moves to the 1st to find its weekday. Example: a 1st on Wednesday has DAY_OF_WEEK
        // 4, so firstDayOffset is 3 and cells 0 to 2 are the last days of the previous month.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
        this.firstDayOffset = cal.get(Calendar.DAY_OF_WEEK) - 1;

        for (int i = 0; i < DAY_CELL_COUNT; i++) {
            CalendarDay2 day = new CalendarDay2();
            // Every cell starts as type 2, with no dot, until setMarkedDays flags it.
            day.setType(2);
            Calendar date = (Calendar) cal.clone();
            // Cell 0 is firstDayOffset days before the 1st of the month, whatever day
            // displayedCalendar holds.
            date.add(Calendar.DAY_OF_MONTH, i - firstDayOffset);
            day.setCalendar(date);
            days.add(day);
        }
    }

    private int getMonthWeekCount(Calendar cal) {
        if (cal == null) {
            cal = Calendar.getInstance();
        } else {
            cal = (Calendar) cal.clone();
        }
        // This adds the leading blank cells to the month's days and rounds up to whole weeks.
        // Example: 6 + 31 = 37, and 37 / 7 is 5 with a remainder, so the result is 6.
        cal.set(Calendar.DATE, 1);
        int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDayInMonth = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int totalCount = maxDays + firstDayInMonth;
        if (totalCount % COLUMN_COUNT == 0) {
            return totalCount / COLUMN_COUNT;
        } else {
            return totalCount / COLUMN_COUNT + 1;
        }
    }

    /**
     * This returns true when the date has the same year, month and day as now, whatever its time,
     * or is any earlier instant; the +1 on both month values cancels out.
     */
    private boolean isTodayOrBefore(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        if ((today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) && (today.get((Calendar.MONTH)) + 1 == calendar.get((Calendar.MONTH)) + 1)
                && (today.get(Calendar.DATE) == calendar.get(Calendar.DATE))) {
            return true;
        }
        if (calendar.before(today)) {
            return true;
        }
        return false;
    }

    /**
     * This zeroes the hour, second and millisecond of the passed calendar in place, and the minute
     * of the current time. It then accepts a gap strictly between 0 and 86,400,000 ms (24 * 60 *
     * 60 * 1000).
     */
    private boolean isWithinNextDay(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        today.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if ((calendar.getTime().getTime() - today.getTime().getTime()) > 0 && (calendar.getTime().getTime() - today.getTime().getTime()) < 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * The offset comes from the weekday of the given day, so cell firstDayOffset holds that day;
     * passing day 1 lays the month out as init does. Marks are cleared and every cell is rebuilt
     * as type 2, so setMarkedDays is needed again afterwards.
     */
    public void setDate(int year, int month, int day) {
        days.clear();
        Arrays.fill(markedStates, 0);
        // This changes displayedCalendar in place, so the object returned by getCurrentCalendar
        // moves too.
        displayedCalendar.set(year, month, day);
        firstDayOffset = displayedCalendar.get(Calendar.DAY_OF_WEEK) - 1;

        for (int index = 0; index < DAY_CELL_COUNT; index++) {
            CalendarDay2 day2 = new CalendarDay2();
            day2.setType(2);
            Calendar itemCalendar = (Calendar) displayedCalendar.clone();
            itemCalendar.add(Calendar.DAY_OF_MONTH, index - firstDayOffset);
            day2.setCalendar(itemCalendar);
            days.add(day2);
        }

        // The week count is recomputed before the redraw so getCount matches the new month.
        weekCount = getMonthWeekCount(displayedCalendar);

        notifyDataSetChanged();
    }

    // One extra row on top holds the week day names.
    @Override
    public int getCount() {
        // Example: a six-week month gives (6 + 1) * 7 = 49 positions; 0 to 6 are headers and 7 to
        // 48 map to cells 0 to 41.
        return (weekCount + VIEW_TYPE_COUNT_EXTRA) * COLUMN_COUNT;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // The index is shifted past the seven header positions; header positions and anything past
        // the 42 cells give null.
        if ((days != null) && (days.size() > 0) && (position - 7 >= 0) && (position - 7 <= (days.size() - 1))) {
            return days.get(position - 7);
        } else {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This must exceed the largest type getItemViewType returns (2), since the adapter base
        // requires types from 0 to count - 1.
        return VIEW_TYPE_COUNT_EXTRA + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if ((position < 7) && (position >= 0)) {
            return VIEW_TYPE_WEEK;
        }
        // A day cell reports its own type, 1 when marked and 2 otherwise, so recycled views are
        // shared only between cells with the same marking.
        if ((days != null) && (days.size() > 0) && (position - 7 >= 0) && (position - 7 <= (days.size() - 1))) {
            return days.get(position - 7).getType();
        } else {
            return VIEW_TYPE_WEEK;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarViewHolder holder;
        int type = getItemViewType(position);

        // A view is inflated only when none is recycled, and the holder kept in the tag avoids
        // repeated findViewById. Recycling by view type keeps week-bar views out of the day
        // branch.
        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_WEEK:
                    holder = new CalendarViewHolder();
                    convertView = inflater.inflate(R.layout.item_layout_calendar_weekbar, null);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, ITEM_HEIGHT_DP_PLACEHOLDER + 1)));
                    holder.dateText = (TextView) convertView.findViewById(R.id.txt_weekName);
                    convertView.setTag(holder);
                    break;
                case VIEW_TYPE_DAY:
                case VIEW_TYPE_RECORD:
                default:
                    holder = new CalendarViewHolder();
                    convertView = inflater.inflate(R.layout.item_layout_calendar_day, null);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, ITEM_HEIGHT_DP_PLACEHOLDER + 1)));
                    holder.rootLayout = convertView.findViewById(R.id.root_layout);
                    holder.dateText = (TextView) convertView.findViewById(R.id.txt_dateName);
                    holder.picView = (ImageView) convertView.findViewById(R.id.img_pic);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (CalendarViewHolder) convertView.getTag();
        }

        CalendarDay2 day;

        switch (type) {
            case VIEW_TYPE_WEEK:
                holder.dateText.setText(weekNames[position]);
                break;
            case VIEW_TYPE_RECORD:
            case VIEW_TYPE_DAY:
                // Background, tag and listener are reset on every bind because the view may come
                // from another position; the tag carries the adapter position to onClick.
                holder.rootLayout.setBackgroundResource(0);
                holder.rootLayout.setTag(R.id.play_module_calendar_item_position, position);
                holder.rootLayout.setOnClickListener(this);
                day = days.get(position - 7);
                Calendar temp = day.getCalendar();
                int dayNum = temp.get(Calendar.DATE);
                boolean isEnable = isTodayOrBefore(temp) || isWithinNextDay(temp);
                holder.rootLayout.setEnabled(isEnable);
                // Days of the neighbouring months keep their cell and click handling but hide the
                // number.
                if (temp.get(Calendar.MONTH) != displayedCalendar.get(Calendar.MONTH)) {
                    holder.dateText.setVisibility(View.INVISIBLE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    // Colours are applied in order so later ones win: c40 by default, c10 for
                    // today, c43 for the selected day, and finally c42 for disabled cells below.
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c40));
                    holder.dateText.setBackgroundResource(0);
                    holder.picView.setImageResource(0);
                    // Type 1 means setMarkedDays flagged the day; its dot is white on the selected
                    // background and red otherwise.
                    boolean isMarked = (type == VIEW_TYPE_DAY);
                    boolean selected = days.get(position - 7).equals(selectedDay);
                    boolean isToday = (dayNum == this.today.get(Calendar.DATE) &&
                            (temp.get(Calendar.MONTH) == this.today.get(Calendar.MONTH)) &&
                            (temp.get(Calendar.YEAR) == this.today.get(Calendar.YEAR)));
                    if (isMarked) {
                        holder.picView.setImageResource(selected ? R.drawable.point_white : R.drawable.point_red);
                    }
                    if (isToday) {
                        holder.dateText.setTextColor(context.getResources().getColor(R.color.c10));
                    }
                    if (selected) {
                        holder.dateText.setTextColor(context.getResources().getColor(R.color.c43));
                    }
                    if (selected) {
                        holder.rootLayout.setBackgroundResource(R.drawable.calendarview_day_with_record_bg);
                    }
                }
                if (!isEnable) {
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c42));
                }
                holder.dateText.setText(dayNum + "");
                break;
            default:
                break;
        }
        return convertView;
    }

    public Calendar getCurrentCalendar() {
        return displayedCalendar;
    }

    public boolean isSameMonth(Calendar calendar) {
        // Only the month field is compared, so the same month of another year also matches.
        return calendar.get(Calendar.MONTH) == displayedCalendar.get(Calendar.MONTH);
    }

    public void setSelectedDate(int year, int month, int day) {
        // The selection is built from a clone of the displayed calendar rather than taken from the
        // cells; getView finds the matching cell through equals.
        Calendar calendar = (Calendar) displayedCalendar.clone();
        calendar.set(year, month, day);
        CalendarDay2 day2 = new CalendarDay2();
        day2.setType(2);
        day2.setCalendar(calendar);
        selectedDay = day2;
        notifyDataSetChanged();
    }

    /**
     * marks[k] is day k + 1 of the month and lands in cell firstDayOffset + k; cells outside the
     * month and days beyond marks.length get 0. Example: with offset 3 and a 30-day month,
     * marks[0] sets cell 3 and cells 33 to 41 stay 0.
     */
    public void setMarkedDays(boolean[] marks) {
        if (marks == null) {
            return;
        }
        int changedCount = 0;
        int daysInMonth = displayedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < markedStates.length; i++) {
            int mark = 0;
            if ((i >= firstDayOffset) && (i < (firstDayOffset + daysInMonth)) && (marks.length - 1 >= i - firstDayOffset) && (i - firstDayOffset >= 0)) {
                mark = marks[i - firstDayOffset] ? 1 : 0;
            }
            // Only changed cells update their type, and the grid redraws only if at least one
            // changed.
            if (markedStates[i] != mark) {
                changedCount += 1;
                markedStates[i] = mark;
                if ((days != null) && (i >= 0) && (i <= (days.size() - 1))) {
                    days.get(i).setType(this.markedStates[i] == 0 ? 2 : 1);
                }
            }
        }
        if (changedCount > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener, or on a disabled cell, the click does nothing but the tracking call
        // below.
        if ((dateClickListener != null) && (v.isEnabled())) {
            int position = (Integer) v.getTag(R.id.play_module_calendar_item_position);
            // Header views never get this listener, but the check keeps position - 7 from going
            // negative.
            if (position - 7 >= 0) {
                selectedDay = days.get(position - 7);
                // The listener receives the adapter position, including the seven header
                // positions, so getItem(position) returns the clicked day.
                dateClickListener.onDateClick(position);
                notifyDataSetChanged();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnClickDateListener(OnDateClickListener listener) {
        this.dateClickListener = listener;
    }

    public interface OnDateClickListener {
        void onDateClick(int position);
    }

    /**
     * Header views fill only dateText, so rootLayout and picView stay null for them.
     */
    private static class CalendarViewHolder {
        private RelativeLayout rootLayout;
        private TextView dateText;
        private ImageView picView;
    }
}
