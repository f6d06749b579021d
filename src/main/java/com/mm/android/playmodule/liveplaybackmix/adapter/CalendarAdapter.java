/*
 * Builds a month grid for an AbsListView: the first seven positions are weekday headers, and the
 * rest map onto a fixed list of 42 day cells. fillDays (called from the constructor) and
 * setSelectedDate rebuild the day list and weekRowCount, which getCount, getItemViewType and
 * getView then read. applySelections flags days of the displayed month by switching their
 * DateSelection index, and that index decides whether getView draws the mark image. Taps on day
 * cells go to a DateClickListener with the grid position, so the day index is that position minus
 * 7.
 */
package com.mm.android.playmodule.liveplaybackmix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.entity.DateSelection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * View type of the weekday header cells; day cells take their type from DateSelection.getIndex
     * instead.
     */
    private final int TYPE_WEEK_HEADER = 0;
    private final int TYPE_DAY = 1;
    /**
     * Default index of every day cell; applySelections switches a cell to TYPE_DAY when its flag
     * becomes 1, and back to this value when the flag returns to 0.
     */
    private final int TYPE_DAY_WITH_RECORD = 2;
    private final int MAX_ITEMS = 49;
    private final int DAYS_PER_WEEK = 7;
    /**
     * Six rows of seven cells hold any month: the offset of the 1st is at most 6 and a month has
     * at most 31 days, so 6 + 31 = 37 cells, fewer than 42.
     */
    private final int DAY_CELL_COUNT = 42;
    /**
     * Holds the value 1 and is used as that number in three ways: the extra header row in
     * getCount, the "size minus one" last-index bound, and the flagged value in selectionStates.
     */
    private final int TYPE_DIVIDER = 1;
    /**
     * Indexed by grid positions 0..6 with Sunday first, which matches firstDayOffset, where Sunday
     * gives 0.
     */
    private final String[] weekNames;
    private final List<DateSelection> days = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * One entry per day cell: 1 when applySelections flagged that cell and 0 otherwise.
     * setSelectedDate resets every entry to 0.
     */
    private final int[] selectionStates;
    /**
     * Number of cells before the anchor date's cell, from Calendar.DAY_OF_WEEK minus 1, so Sunday
     * is 0 and Saturday is 6.
     */
    private int firstDayOffset;
    /**
     * Holds the chosen day, not only the month. Its MONTH field decides which cells count as
     * in-month, and its day count bounds applySelections.
     */
    private Calendar displayedMonth;
    /**
     * Rows of days actually shown. getCount adds one header row, so a month needing 5 rows gives
     * 42 positions.
     */
    private int weekRowCount;
    /**
     * Set only in fillDays, so the date highlighted as today is the day the adapter was built,
     * even after setSelectedDate.
     */
    private Calendar today;
    private DateClickListener dateClickListener;

    /**
     * Weekday labels are read from resources once; fillDays then builds the 42 cells for the given
     * month, or for the current month when calendar is null.
     */
    public CalendarAdapter(Context context, Calendar calendar) {
        weekNames = new String[DAYS_PER_WEEK];
        selectionStates = new int[DAY_CELL_COUNT];
        weekNames[0] = context.getResources().getString(R.string.device_manager_sun);
        weekNames[1] = context.getResources().getString(R.string.device_manager_mon);
        weekNames[2] = context.getResources().getString(R.string.device_manager_tue);
        weekNames[3] = context.getResources().getString(R.string.device_manager_wed);
        weekNames[4] = context.getResources().getString(R.string.device_manager_thu);
        weekNames[5] = context.getResources().getString(R.string.device_manager_fri);
        weekNames[6] = context.getResources().getString(R.string.device_manager_sat);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        fillDays(calendar);
    }

    private void fillDays(Calendar currentDate) {
        Calendar cal = currentDate == null ? Calendar.getInstance() : (Calendar) currentDate.clone();
        today = (Calendar) Calendar.getInstance().clone();
        displayedMonth = (Calendar) cal.clone();
        weekRowCount = calcWeekRowCount(displayedMonth);
        // Moving to day 1 gives the weekday of the 1st. With firstDayOffset 3 (Wednesday), cells
        // 0..2 hold the last three days of the previous month and cell 3 holds the 1st.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);

        // Field 7 is Calendar.DAY_OF_WEEK; subtracting 1 makes Sunday 0, so cell columns line up
        // with weekNames.
        firstDayOffset = cal.get(7) - 1;
        for (int pos = 0; pos < DAY_CELL_COUNT; ++pos) {
            DateSelection d = new DateSelection();
            d.setIndex(TYPE_DAY_WITH_RECORD);
            Calendar day = (Calendar) cal.clone();
            // Cell pos holds the date (pos - firstDayOffset) days after the first of the month,
            // whatever day displayedMonth holds.
            day.add(Calendar.DATE, (pos - firstDayOffset));
            d.setCalendar(day);
            days.add(d);
        }
    }

    /**
     * Rounds the offset of the 1st plus the month length up to whole weeks. A 31-day month
     * starting on Wednesday gives 3 + 31 = 34, which is 4 weeks and 6 days, so 5 rows; a 28-day
     * month starting on Sunday gives exactly 4. The local firstDayOffset shadows the field and
     * leaves it unchanged.
     */
    private int calcWeekRowCount(Calendar selectedDate) {
        Calendar calendarOfSelection = (selectedDate == null) ? Calendar.getInstance() : (Calendar) selectedDate.clone();
        calendarOfSelection.set(Calendar.DAY_OF_MONTH, 1);

        int firstDayOffset = calendarOfSelection.get(7) - 1;
        int maxDaysInMonth = calendarOfSelection.getActualMaximum(Calendar.DAY_OF_MONTH);
        int totalDaysShown = firstDayOffset + maxDaysInMonth;
        return totalDaysShown % DAYS_PER_WEEK == 0 ? (totalDaysShown / DAYS_PER_WEEK) : (totalDaysShown / DAYS_PER_WEEK) + 1;
    }

    /**
     * month is zero-based, as in Calendar.set. The offset comes from the weekday of the given day,
     * so cell 0 is the Sunday on or before that day; day 1 gives the same layout as fillDays.
     * weekRowCount is still computed from the 1st.
     */
    public void setSelectedDate(int year, int month, int day) {
        // Clearing both lists keeps days at exactly 42 entries and drops the previous flags, so
        // marks stay hidden until applySelections runs again.
        days.clear();
        Arrays.fill(selectionStates, 0);

        displayedMonth.set(year, month, day);

        firstDayOffset = displayedMonth.get(7) - 1;
        for (int pos = 0; pos < DAY_CELL_COUNT; ++pos) {
            DateSelection d = new DateSelection();
            d.setIndex(TYPE_DAY_WITH_RECORD);
            Calendar d_day = (Calendar) displayedMonth.clone();
            d_day.add(Calendar.DATE, (pos - firstDayOffset));
            d.setCalendar(d_day);
            days.add(d);
        }
        // Computed before notifyDataSetChanged so the redraw already sees the new row count in
        // getCount.
        weekRowCount = calcWeekRowCount(displayedMonth);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One header row plus weekRowCount rows. The maximum is (6 + 1) * 7 = 49, so every day
        // position minus 7 stays below 42.
        return (weekRowCount + TYPE_DIVIDER) * DAYS_PER_WEEK;
    }

    @Override
    public Object getItem(int position) {
        // Positions 0..6 are headers and return null; from position 7 on, the item is the
        // DateSelection at position - 7.
        if (days != null && days.size() > 0) {
            if ((position - DAYS_PER_WEEK) >= 0 && (position - DAYS_PER_WEEK) <= days.size() - TYPE_DIVIDER) {
                return days.get(position - DAYS_PER_WEEK);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0..6 form the header row. Later positions take the cell's index (1 or 2); the
        // header type is only the fallback for an index outside days.
        if ((position - DAYS_PER_WEEK) < 0 && position >= 0) {
            return TYPE_WEEK_HEADER;
        }

        if (days != null && days.size() > 0) {
            if ((position - DAYS_PER_WEEK) >= 0 && (position - DAYS_PER_WEEK) <= days.size() - TYPE_DIVIDER) {
                return days.get(position - DAYS_PER_WEEK).getIndex();
            }
        }
        return TYPE_WEEK_HEADER;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getViewTypeCount separates the header and day types, so a recycled convertView always
        // carries the holder shape made for its type. Header holders leave rootLayout and dayImage
        // null.
        int type = getItemViewType(position);
        CalendarViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CalendarViewHolder();
            if (type == TYPE_WEEK_HEADER) {
                view = inflater.inflate(R.layout.play_module_calendar_item_type_1, null);
                // The view is inflated without a parent, so the 55dp row height is set here as
                // AbsListView params.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils2.dip2px(context, 55.0F)));
                holder.dateText = view.findViewById(R.id.txt_weekName);
            } else {
                view = inflater.inflate(R.layout.play_module_calendar_item_type_with_record, null);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils2.dip2px(context, 55.0F)));
                holder.rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
                holder.dateText = view.findViewById(R.id.txt_dateName);
                holder.dayImage = view.findViewById(R.id.img_pic);
            }
            view.setTag(holder);
        } else {
            holder = (CalendarViewHolder) view.getTag();
        }
        if (type == TYPE_WEEK_HEADER) {
            // Reached only for positions 0..6, where the position is directly the weekday index.
            holder.dateText.setText(weekNames[position]);
        } else if (type == TYPE_DAY || type == TYPE_DAY_WITH_RECORD) {
            // onClick reads this position tag back. It is set again on every bind because recycled
            // views move between positions.
            holder.rootLayout.setTag(R.id.play_module_calendar_item_position, position);
            holder.rootLayout.setOnClickListener(this);
            Calendar day = days.get(position - DAYS_PER_WEEK).getCalendar();
            int dateNumber = day.get(Calendar.DAY_OF_MONTH);
            DateUtils.isTodayOrBefore(day);
            holder.rootLayout.setEnabled(true);
            // Cells from the previous or next month keep their slot but hide the number. The first
            // day row (positions 7..13) gets the top drawable, and later rows get plain color c43.
            if (day.get(Calendar.MONTH) != displayedMonth.get(Calendar.MONTH)) {
                holder.dateText.setVisibility(View.INVISIBLE);
                if (position < 2 * DAYS_PER_WEEK) {
                    view.setBackgroundResource(R.drawable.play_module_calendar_bg_top);
                } else {
                    view.setBackgroundResource(R.color.c43);
                }
            } else {
                holder.dateText.setVisibility(View.VISIBLE);

                // An in-month cell uses the top drawable when it is in the first day row or when
                // the cell directly above it (days index position - 14) is also in the displayed
                // month; otherwise it uses c43. For example, position 17 checks days[3].
                if (position < 2 * DAYS_PER_WEEK || (days.get(position - 2 * DAYS_PER_WEEK).getCalendar().get(Calendar.MONTH) == displayedMonth.get(Calendar.MONTH))) {
                    view.setBackgroundResource(R.drawable.play_module_calendar_bg_top);
                } else {
                    view.setBackgroundResource(R.color.c43);
                }

                holder.dateText.setBackgroundResource(0);
                // TYPE_DAY is the index applySelections gives to flagged days, so only those show
                // the result mark. Other days clear the image, because a recycled view may still
                // show it.
                if (type == TYPE_DAY) {
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c40));
                    holder.dayImage.setImageResource(R.drawable.play_module_videoinquiry_calendar_resultmark);
                } else {
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c40));
                    holder.dayImage.setImageResource(0);
                }

                // Today is matched by day, month and year against the Calendar captured in
                // fillDays. Only its text color changes, to c10.
                if (dateNumber == today.get(Calendar.DAY_OF_MONTH)
                        && day.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    if (type != TYPE_DAY) {

                        holder.dayImage.setImageResource(0);
                    }
                    holder.dateText.setTextColor(context.getResources().getColor(R.color.c10));
                }
            }

            holder.dateText.setText(String.format(Locale.getDefault(), "%d", dateNumber));
        }
        return view;
    }

    /**
     * Returns the field itself, so a caller that modifies it also moves the adapter's displayed
     * month.
     */
    public Calendar getDisplayedMonth() {
        return displayedMonth;
    }

    /**
     * Only the MONTH field is compared, so the same month in another year also returns true.
     */
    public boolean isSameMonth(Calendar selDate) {
        return selDate.get(Calendar.MONTH) == displayedMonth.get(Calendar.MONTH);
    }

    /**
     * True when no cell in selectionStates holds 1, as is the case right after setSelectedDate.
     */
    public boolean hasNoSelection() {
        if (selectionStates != null) {
            for (int selectionState2 : selectionStates) {
                if (selectionState2 == TYPE_DIVIDER) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * selections is indexed by day of month minus 1, so selections[0] is the 1st; with
     * firstDayOffset 3, it flags cell 3, shown at grid position 10. Null changes nothing. With a
     * shorter array, the remaining days stay unflagged, and cells outside the month are always
     * cleared.
     */
    public void applySelections(@Nullable boolean[] selections) {
        if (selections == null) {
            return;
        }
        int maxDays = displayedMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = firstDayOffset;
        int lastDay = (firstDayOffset + maxDays);
        int nChanged = 0;
        for (int pos = 0; pos < selectionStates.length; ++pos) {
            boolean selected = pos >= firstDay
                    && pos < lastDay
                    && selections.length - TYPE_DIVIDER >= pos - firstDay
                    && pos - firstDay >= 0 && selections[pos - firstDay];
            // Only cells whose flag actually changes update their index and count toward nChanged,
            // so a repeated call with the same array triggers no redraw.
            if (selectionStates[pos] != (selected ? TYPE_DIVIDER : 0)) {
                ++nChanged;
                selectionStates[pos] = (selected ? TYPE_DIVIDER : 0);

                if (days != null) {
                    if ((pos >= 0 && pos <= days.size() - TYPE_DIVIDER)) {
                        days.get(pos).setIndex(this.selectionStates[pos] == 0 ? TYPE_DAY_WITH_RECORD : TYPE_DAY);
                    }
                }
            }
        }

        if (nChanged > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Disabled views are ignored here, but the analytics tracking below runs for every click.
        if (dateClickListener != null && v.isEnabled()) {
            int position = (Integer) v.getTag(R.id.play_module_calendar_item_position);
            // The listener receives the grid position, so getItem(position), or days index
            // position - 7, gives the tapped DateSelection.
            if (position - DAYS_PER_WEEK >= 0) {
                dateClickListener.onDateClick(position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnClickDateListener(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    /**
     * Receives the grid position of the tapped day, which counts the seven header cells before it.
     */
    public interface DateClickListener {
        void onDateClick(int position);
    }

    /**
     * Header views fill only dateText, and day views fill all three fields.
     */
    private static class CalendarViewHolder {
        private TextView dateText;
        private ImageView dayImage;
        private RelativeLayout rootLayout;
    }

}
