package com.iot.message_play.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The days whose alarm messages can be looked at: today and the six days before it, oldest
 * first, one cell each. A day is given by its index, the number of days before today (0 is
 * today); choosing a cell tells the listener that index and the day's start (00:00).
 */
public class PreMessageDateView extends LinearLayout {
    /** Days kept: the message list steps back at most six days from today. */
    private static final int DAY_COUNT = 7;

    public interface DayChangeListener {
        void onDateSelected(int dayIndex, Date dayZeroDate);
    }

    private final TextView[] cells = new TextView[DAY_COUNT];
    private DayChangeListener dayChangeListener;
    private int selectedIndex = -1;

    public PreMessageDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int cell = 0; cell < DAY_COUNT; cell++) {
            final int dayIndex = DAY_COUNT - 1 - cell;
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            view.setText(DateUtils.formatDate(dayZeroDate(dayIndex), "MM-dd"));
            view.setOnClickListener(v -> {
                selectDay(dayIndex);
                if (dayChangeListener != null) {
                    dayChangeListener.onDateSelected(dayIndex, dayZeroDate(dayIndex));
                }
            });
            cells[dayIndex] = view;
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The start (00:00) of the day dayIndex days before today. */
    private static Date dayZeroDate(int dayIndex) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -dayIndex);
        return day.getTime();
    }

    /** Marks today as the chosen day. */
    public void selectDefaultDay() {
        selectDay(0);
    }

    /** Marks the day dayIndex days before today as the chosen day (an index out of range marks none). */
    public void selectDay(int dayIndex) {
        selectedIndex = dayIndex;
        for (int i = 0; i < DAY_COUNT; i++) {
            cells[i].setSelected(i == dayIndex);
            cells[i].setTextColor(i == dayIndex ? Color.WHITE : Color.DKGRAY);
            cells[i].setBackgroundColor(i == dayIndex ? 0xFFFF7538 : Color.TRANSPARENT);
        }
    }

    public void setDayChangeListener(DayChangeListener listener) {
        dayChangeListener = listener;
    }
}
