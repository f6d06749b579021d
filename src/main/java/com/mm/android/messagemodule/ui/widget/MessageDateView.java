package com.mm.android.messagemodule.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.messagemodule.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date bar of the alarm message screen: the last seven days, oldest first and today last, one
 * cell each (week day above day of month). A tapped cell becomes the selected one and is reported
 * to the DayChangeListener; setNumberPager sets how many cells fill the visible width.
 */
public class MessageDateView extends LinearLayout {
    /** Number of days in the bar; position i is (DAY_COUNT - 1 - i) days before today. */
    private static final int DAY_COUNT = 7;

    public interface DayChangeListener {
        void onDayChanged(int position, Date date);
    }

    private final TextView monthView;
    private final LinearLayout dayList;
    private final List<Date> dateList = new ArrayList<>();
    private DayChangeListener dayChangeListener;
    private int numberPager = DAY_COUNT;

    public MessageDateView(Context context) {
        this(context, null);
    }

    public MessageDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthView = new TextView(context);
        addView(monthView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        dayList = new LinearLayout(context);
        dayList.setOrientation(HORIZONTAL);
        scrollView.addView(dayList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buildDays();
    }

    private void buildDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -(DAY_COUNT - 1));
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < DAY_COUNT; i++) {
            final Date date = calendar.getTime();
            final int position = i;
            dateList.add(date);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundResource(R.drawable.common_list_item_bg_selector);
            cell.setText(weekFormat.format(date) + "\n" + calendar.get(Calendar.DAY_OF_MONTH));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (dayChangeListener != null) {
                        dayChangeListener.onDayChanged(position, date);
                    }
                }
            });
            dayList.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the new widths need a layout pass of their own: a request made during this one is lost
        post(() -> applyCellWidth(w));
    }

    private void applyCellWidth(int width) {
        if (width <= 0) {
            return;
        }
        int cellWidth = width / numberPager;
        for (int i = 0; i < dayList.getChildCount(); i++) {
            View cell = dayList.getChildAt(i);
            LayoutParams params = (LayoutParams) cell.getLayoutParams();
            params.width = cellWidth;
            cell.setLayoutParams(params);
        }
    }

    public void setDayChangeListener(DayChangeListener listener) {
        dayChangeListener = listener;
    }

    /** How many day cells fill the visible width; the others are reached by scrolling. */
    public void setNumberPager(int count) {
        numberPager = Math.max(1, count);
        applyCellWidth(getWidth());
    }

    /** Shows or hides the month line above the day cells. */
    public void setShowMonthView(boolean show) {
        monthView.setVisibility(show ? VISIBLE : GONE);
    }

    public List<Date> getDateList() {
        return dateList;
    }

    /** Selects today (the last cell) without notifying the listener and returns its position. */
    public int locateToday() {
        select(DAY_COUNT - 1);
        return DAY_COUNT - 1;
    }

    /**
     * Selects the day holding the given time without notifying the listener and returns its
     * position; a time outside the bar selects today.
     */
    public int positionOf(long timeMillis) {
        for (int i = dateList.size() - 1; i >= 0; i--) {
            long dayStart = dateList.get(i).getTime();
            if (timeMillis >= dayStart && (i == dateList.size() - 1 || timeMillis < dateList.get(i + 1).getTime())) {
                if (i == dateList.size() - 1 && timeMillis >= dayStart + 24L * 60 * 60 * 1000) {
                    break;
                }
                select(i);
                return i;
            }
        }
        return locateToday();
    }

    private void select(int position) {
        for (int i = 0; i < dayList.getChildCount(); i++) {
            dayList.getChildAt(i).setSelected(i == position);
        }
        monthView.setText(new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(dateList.get(position)));
    }
}
