/*
 * Shows a single cyclic wheel of seven day entries that starts at today, and reports the selected
 * entry to a listener whenever the wheel turns. init builds the WheelItem list from the current
 * calendar date and hands it to a WheelAdapter. The wheel listener updates the calendar and then
 * calls notifyChange, which reads year, month, day and weekday from the item at the wheel's
 * current index.
 */
package com.mm.android.robot.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends LinearLayout {

    private WheelView wheelView;
    /**
     * Created at construction, so the entries start from the date on which the picker is built.
     */
    private Calendar calendar = Calendar.getInstance();
    private OnDateChangeListener changeListener;
    private ArrayList<WheelItem> items;
    private final int rightMargin = 20;
    private WheelItem lastItem;

    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
            // Wheel index 0 is written as day 1 of the month; notifyChange reads its values from
            // the item list, not from this calendar.
            calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
            notifyChange();
        }
    };

    public DatePicker(Context context) {
        super(context);
        init(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void notifyChange() {
        if (changeListener != null) {
            // Looks up the selected item by the wheel's current index; items holds seven entries,
            // matching the count given to the adapter.
            changeListener.onDateChanged(items.get(wheelView.getCurrentItem()).getYear(),
                    items.get(wheelView.getCurrentItem()).getMonth(),
                    items.get(wheelView.getCurrentItem()).getDay(),
                    items.get(wheelView.getCurrentItem()).getDayOfWeek());
        }
    }

    private void init(Context context) {
        int lastYear = calendar.get(Calendar.YEAR);
        int lastMonth = calendar.get(Calendar.MONTH) + 1;
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);

        items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Each entry moves the day and the weekday forward by i from today; year and month
            // stay fixed at today's values.
            lastItem = new WheelItem(lastYear, lastMonth, lastDay + i, day_of_week + i);
            items.add(lastItem);
        }
        wheelView = new WheelView(context);
        // Fixed width of 300 pixels, with a 20-pixel right margin taken from rightMargin.
        LayoutParams params1 = new LayoutParams(300, LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, rightMargin, 0);
        wheelView.setLayoutParams(params1);
        WheelAdapter wheelAdapter = new WheelAdapter(items, 7);
        wheelView.setAdapter(wheelAdapter);
        wheelView.setVisibleItems(5);
        wheelView.setCyclic(true);
        wheelView.addChangingListener(wheelListener);
        addView(wheelView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnChangeListener(OnDateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnDateChangeListener {
        public void onDateChanged(int year, int month, int day, int dayOfWeek);
    }
}
