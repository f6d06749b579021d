/*
 * Builds one weighted TextView per Period value, in enum order, labelled with the default locale's
 * short weekday name, and keeps them in an EnumMap. markedDays and selectedPeriod are the only
 * view state. Every setter changes one of them and then calls refresh, which restyles every day
 * from both, so the bold and selected states always match the whole state rather than just the
 * last change.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

import java.text.DateFormatSymbols;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Row of the seven days of the week (Sunday first). Days that have time slices are marked (bold),
 * the day being edited is the selected one; tapping a day tells the listener.
 */
public class WeekView extends LinearLayout {

    public interface OnPeriodClickListener {
        void onPeriodClick(InterfaceConstant$Period period);
    }

    /**
     * EnumMap iterates in enum order, which matches the order the views were added.
     */
    private final Map<InterfaceConstant$Period, TextView> dayViews = new EnumMap<>(InterfaceConstant$Period.class);
    private final Set<InterfaceConstant$Period> markedDays = new HashSet<>();
    private InterfaceConstant$Period selectedPeriod;
    private OnPeriodClickListener listener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (final InterfaceConstant$Period period : InterfaceConstant$Period.values()) {
            TextView day = new TextView(context);
            // DateFormatSymbols counts Sunday as 1, as the enum's order does from 0.
            day.setText(names[period.ordinal() + 1]);
            day.setGravity(Gravity.CENTER);
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // period is the loop's final variable, so each day reports its own value.
                        // Nothing is reported while no listener is set.
                        listener.onPeriodClick(period);
                    }
                }
            });
            // A width of zero with weight 1 shares the row equally among the days.
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            dayViews.put(period, day);
        }
    }

    public void setOnItemClickListener(OnPeriodClickListener listener) {
        this.listener = listener;
    }

    /** Marks exactly the given days as having slices. */
    public void setSelectedDays(List<InterfaceConstant$Period> days) {
        markedDays.clear();
        if (days != null) {
            markedDays.addAll(days);
        }
        refresh();
    }

    public void markPeriodSelected(InterfaceConstant$Period period) {
        // Because this is a set, marking a day twice or unmarking an unmarked day changes nothing.
        markedDays.add(period);
        refresh();
    }

    public void markPeriodUnselected(InterfaceConstant$Period period) {
        markedDays.remove(period);
        refresh();
    }

    /** Makes period the highlighted day. */
    public void setSelectedPeriod(InterfaceConstant$Period period) {
        selectedPeriod = period;
        refresh();
    }

    private void refresh() {
        for (Map.Entry<InterfaceConstant$Period, TextView> entry : dayViews.entrySet()) {
            TextView day = entry.getValue();
            // Days in markedDays are bold, whichever day is selected.
            day.setTypeface(null, markedDays.contains(entry.getKey()) ? Typeface.BOLD : Typeface.NORMAL);
            // Reference comparison is enough for enum constants. A null selectedPeriod leaves
            // every day unselected.
            day.setSelected(entry.getKey() == selectedPeriod);
        }
    }
}
