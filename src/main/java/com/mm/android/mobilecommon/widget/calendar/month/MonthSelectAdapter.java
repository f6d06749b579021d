/*
 * Backs the month picker with one page per calendar year, from the year 36 months ago up to the
 * current year, and holds one month selection shared by all pages. Each bound MonthSelectView gets
 * its year, the week start, the shared selection map, the color set and both calendar bounds. A
 * click comes back through onDayClick and toggles that month, while addSelectedMonths preloads
 * months given from outside. At most five months are held.
 */
package com.mm.android.mobilecommon.widget.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.calendarutil.CalendarUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MonthSelectAdapter extends RecyclerView.Adapter<MonthSelectAdapter.ViewHolder> implements MonthSelectView.OnDayClickListener {
    private final Context context;
    private final Calendar minCalendar;
    private final Calendar maxCalendar;
    /**
     * Keyed by CalendarUtils.monthKey, so a month appears at most once; the same map object goes
     * to every page and is returned by getSelectedMonths, so all of them read one selection.
     */
    private final Map<String, SelectedMonth> selectedMonths;// selected months, keyed by month
    /**
     * A set, so if two style colors resolve to the same value only the distinct ones are kept.
     */
    private final Set<Integer> selectableColors;
    private final TypedArray styledAttributes;


    public MonthSelectAdapter(Context context,
                              TypedArray styledAttributes) {
        this.styledAttributes = styledAttributes;
        this.context = context;
        minCalendar = Calendar.getInstance();
        // the earliest selectable month is 36 months back
        minCalendar.add(Calendar.MONTH, -36);
        maxCalendar = Calendar.getInstance();
        selectedMonths = new HashMap<>(5);
        selectableColors = new HashSet<>(3);
        loadColors();
    }

    private void loadColors() {
        int color1 = styledAttributes.getColor(R.styleable.DayPickerView_colorSelectedBg1, Color.parseColor("#f76163"));
        int color2 = styledAttributes.getColor(R.styleable.DayPickerView_colorSelectedBg2, Color.parseColor("#2e9b95"));
        int color3 = styledAttributes.getColor(R.styleable.DayPickerView_colorSelectedBg3, Color.parseColor("#4ea7f2"));
        selectableColors.add(color1);
        selectableColors.add(color2);
        selectableColors.add(color3);
    }

    private void toggleMonth(SelectedMonth day){
        // The current and previous month cannot be selected or cleared by a click.
        if(day.isThisMonth() || day.isLastMonth())
            return;

        // Clicking a held month removes it; any other month is added only while fewer than five
        // are held, so a sixth click changes nothing.
        if(selectedMonths.containsKey(CalendarUtils.monthKey(day))){
            selectedMonths.remove(CalendarUtils.monthKey(day));
        }else if(selectedMonths.size() < 5){
            selectedMonths.put(CalendarUtils.monthKey(day),day);
        }
        // Redraws every year page, since any of them may show the changed month.
        notifyDataSetChanged();
    }

    @Override
    public void onDayClick(MonthSelectView view, SelectedMonth day) {
        if (day != null) {
            toggleMonth(day);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts years, not months: the lower bound is 36 months, exactly three years, before
        // today, so the count is 3 + 1 = 4, positions 0 to 3.
        return (maxCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR) + 1);
    }

    /**
     * @return The months that the user selected, keyed by month.
     */
    public Map<String, SelectedMonth> getSelectedMonths() {
        return selectedMonths;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MonthSelectView monthView = holder.monthView;
        final HashMap<String, Integer> drawingParams = new HashMap<>();
        int monthOffset = position;
        // Position 0 is the earliest year and the last position the current year; with four items,
        // position 2 is two years after the earliest.
        int year = minCalendar.get(Calendar.YEAR) + monthOffset;
        // Clears state left over from the year this recycled view showed before.
        monthView.reset();
        drawingParams.put("year", year);
        drawingParams.put("week_start", minCalendar.getFirstDayOfWeek());
        monthView.setMonthParams(drawingParams);
        monthView.setSelectedMonthList(selectedMonths);
        monthView.setSelectedColors(selectableColors);
        monthView.setCurrentCalendar(maxCalendar);
        monthView.setMinCalendar(minCalendar);
        monthView.invalidate();
    }

    @Override
    public MonthSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthSelectView v = new MonthSelectView(context,styledAttributes);
        return new MonthSelectAdapter.ViewHolder(v,MonthSelectAdapter.this);
    }

    public void addSelectedMonths(List<SelectedMonth> selectedMonthList) {
        for(SelectedMonth selectedMonth : selectedMonthList){
            // Skips nulls, months already held and anything once five are held, so extra entries
            // are dropped rather than replacing earlier ones.
            if(selectedMonth == null || selectedMonths.containsKey(CalendarUtils.monthKey(selectedMonth)) || selectedMonths.size() >= 5){
                continue;
            }
            if(!selectedMonth.isThisMonth() && !selectedMonth.isLastMonth()){
                // take one of the remaining colors for this month
                Iterator<Integer> iterator = selectableColors.iterator();
                // Takes a single color and removes it from the set, so no two preloaded months
                // share one; HashSet order decides which color comes first, and once all are used,
                // later months keep whatever color they already had.
                while (iterator.hasNext()) {
                    int color = iterator.next();
                    selectedMonth.setColor(color);
                    iterator.remove();
                    break;
                }
            }
            // The current and previous month are still stored, only without a color taken from the
            // set.
            selectedMonths.put(CalendarUtils.monthKey(selectedMonth),selectedMonth);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final MonthSelectView monthView;

        /**
         * The adapter passes itself as the listener, so a click on any page reaches onDayClick.
         */
        public ViewHolder(View itemView, MonthSelectView.OnDayClickListener onDayClickListener) {
            super(itemView);
            monthView = (MonthSelectView) itemView;
            monthView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
            monthView.setClickable(true);
            monthView.setOnDayClickListener(onDayClickListener);
        }
    }
}
