/*
 * Shows an hour wheel of 24 entries and a minute wheel of 60 entries, separated by a colon label,
 * and reports the selected labels as strings. init builds both item lists from the current time,
 * wraps each in a WheelAdapter and adds the views in the order hour, colon, minute. Either wheel's
 * listener updates the calendar and then calls notifyChange, which passes getHourOfDay and
 * getMinute; both read from the lists at each wheel's current index. setTime moves the wheels to
 * the entries whose labels match the parts of a string split at ':'.
 */
package com.mm.android.robot.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends LinearLayout {

    private WheelView hourWheel;
    private WheelView minuteWheel;
    private Calendar calendar = Calendar.getInstance();
    private OnTimeChangeListener changeListener;
    private ArrayList<WheelItem> hours;
    private ArrayList<WheelItem> minutes;
    private final int rightMargin = 15;
    private WheelItem lastItem;

    private OnWheelChangedListener hourListener = new OnWheelChangedListener() {
        @Override
        public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
            // The wheel index is written directly as the hour; the listener receives labels from
            // the item list, not values from this calendar.
            calendar.set(Calendar.HOUR_OF_DAY, newValue);
            notifyChange();
        }
    };


    private OnWheelChangedListener minuteListener = new OnWheelChangedListener() {
        @Override
        public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
            calendar.set(Calendar.MINUTE, newValue);
            notifyChange();
        }
    };

    public TimePicker(Context context) {
        super(context);
        init(context);
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onTimeChanged(getHourOfDay(), getMinute());
        }
    }

    private void init(Context context) {
        int lastHour = calendar.get(Calendar.HOUR_OF_DAY);
        int lastMinute = calendar.get(Calendar.MINUTE);
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Hour entries start at the current hour and count up by i. They are built with -1 as
            // the minute and the flag true, while minute entries use -1 as the hour and false.
            lastItem = new WheelItem(lastHour + i, -1, true);
            hours.add(lastItem);
        }

        for (int i = 0; i < 60; i++) {
            lastItem = new WheelItem(-1, lastMinute + i, false);
            minutes.add(lastItem);
        }

        hourWheel = new WheelView(context);
        LayoutParams params1 = new LayoutParams(160, LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, rightMargin, 0);
        hourWheel.setLayoutParams(params1);
        WheelAdapter wheelAdapter2 = new WheelAdapter(hours, 24) ;
        hourWheel.setAdapter(wheelAdapter2);
        hourWheel.setVisibleItems(5);
        hourWheel.setCyclic(true);
        hourWheel.addChangingListener(hourListener);
        addView(hourWheel);


        TextView textView = new TextView(context);
        LayoutParams params3 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins of 60 pixels on both sides and 10 below space the colon between the two wheels.
        params3.setMargins(60, 0, 60, 10);
        textView.setLayoutParams(params3);
        textView.setTextColor(Color.parseColor("#2C2C2C"));
        textView.setTextSize(18);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setLineSpacing(0, 0.8f);
        textView.setText(":");
        addView(textView);

        minuteWheel = new WheelView(context);
        LayoutParams params2 = new LayoutParams(160, LayoutParams.WRAP_CONTENT);
        minuteWheel.setLayoutParams(params2);
        WheelAdapter wheelAdapter3 = new WheelAdapter(minutes, 60) ;
        minuteWheel.setAdapter(wheelAdapter3);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setCyclic(true);
        minuteWheel.addChangingListener(minuteListener);
        addView(minuteWheel);
    }

    public String getHourOfDay() {
        // Returns the label of the selected hour item, so callers get the displayed text rather
        // than a number.
        return hours.get(hourWheel.getCurrentItem()).getLabel();
    }

    public String getMinute() {
        return minutes.get(minuteWheel.getCurrentItem()).getLabel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnChangeListener(OnTimeChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTime(String now_time) {
        if (!TextUtils.isEmpty(now_time)) {
            // Only input that splits at ':' into at least two parts is applied; empty or null
            // input and input with one part leave both wheels unchanged.
            String[] st = now_time.split(":");
            if(st != null && st.length > 1) {
                String hour = st[0];
                // Matches by exact label text. The loop does not stop at the first match, so the
                // last matching index wins, and when nothing matches the wheel stays where it is.
                for (int i = 0; i < hours.size(); i++) {
                    WheelItem item = hours.get(i);
                    if (item.getLabel().equals(hour)) {
                        hourWheel.setCurrentItem(i);
                    }
                }

                // Only the first two parts are used, e.g. "08:30:15" sets the hour and the minute
                // and ignores "15".
                String min = st[1];
                for (int i = 0; i < minutes.size(); i++) {
                    WheelItem item = minutes.get(i);
                    if (item.getLabel().equals(min)) {
                        minuteWheel.setCurrentItem(i);
                    }
                }
            }
        }
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public interface OnTimeChangeListener {
        public void onTimeChanged(String hour, String minute);
    }
}
