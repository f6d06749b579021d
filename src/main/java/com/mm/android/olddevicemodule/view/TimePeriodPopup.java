/*
 * Builds a bottom popup in code. It has a bar with cancel, a title and confirm, and five wheels
 * for month, week ordinal, weekday, hour and minute; each wheel's value is an index into its label
 * table. The constructor turns the wheels to the rule for its mode, and show sets the title for
 * that mode. A tap on either button closes the popup and passes a rule string to the listener.
 * Rules are read and written as four space-separated parts with a zero-padded HH:mm time, so a
 * rule written by getSelectedTime is read back by select to the same wheels.
 */
package com.mm.android.olddevicemodule.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;

import java.util.Locale;

/**
 * Bottom popup of the summer time screen for a week rule, "Mar 2nd Sun 02:00" (month, week of the
 * month, weekday, time), the week-mode counterpart of DateTimePeriodPopup. Mode 1 edits the start
 * and mode 2 the end; confirm reports the picked rule, cancel the rule it opened with.
 */
public class TimePeriodPopup implements View.OnClickListener {

    /**
     * The written rule uses these exact spellings, while reading ignores case.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * The fifth entry is "last", not a fifth week.
     */
    private static final String[] ORDINALS = {"1st", "2nd", "3rd", "4th", "last"};
    private static final String[] WEEKDAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private final Activity activity;
    private final String initialTime;
    private final int mode;
    private final NumberPicker monthPicker;
    private final NumberPicker ordinalPicker;
    private final NumberPicker weekdayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final TextView titleView;
    private PopupWindow popupWindow;
    private TimePeriodListener listener;

    public TimePeriodPopup(Activity activity, String startTime, String endTime, int mode) {
        this.activity = activity;
        this.mode = mode;
        // Any mode other than 2 opens with the start rule, but only modes 1 and 2 ever reach the
        // listener.
        this.initialTime = mode == 2 ? endTime : startTime;
        monthPicker = picker(MONTHS);
        ordinalPicker = picker(ORDINALS);
        weekdayPicker = picker(WEEKDAYS);
        hourPicker = picker(numbers(24));
        minutePicker = picker(numbers(60));
        // Runs after all five wheels exist with their ranges set, because select moves them.
        select(initialTime);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(R.id.cancel, activity.getString(R.string.common_cancel));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = button(R.id.confirm, activity.getString(R.string.common_confirm));
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{monthPicker, ordinalPicker, weekdayPicker, hourPicker, minutePicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(wheels);

        // The popup is neither focusable nor outside-touchable, so a tap outside does not close
        // it. Only the two buttons or dismiss close it.
        popupWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.summer_date_select_animation);
    }

    /**
     * Mode 1 reports the start rule and mode 2 the end rule.
     */
    public interface TimePeriodListener {
        void applyDateText(String time, int mode);
    }

    private static String[] numbers(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            // Two digits in the US locale, so 5 becomes "05" and the labels stay ASCII digits
            // whatever the device locale.
            values[i] = String.format(Locale.US, "%02d", i);
        }
        return values;
    }

    private NumberPicker picker(String[] values) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        // A wheel's value is the index into its values, which getSelectedTime relies on.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Blocking descendant focus keeps the wheel's text field from taking focus and bringing up
        // the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private TextView button(int id, String text) {
        TextView button = new TextView(activity);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    /** Turns the wheels to a "month ordinal weekday HH:mm" rule; parts it does not know stay at the first entry. */
    private void select(String time) {
        if (time == null) {
            return;
        }
        // For example, "Mar 2nd Sun 02:00" gives month 2, ordinal 1, weekday 6, hour 2 and minute
        // 0.
        String[] parts = time.trim().split(" ");
        // Any other number of parts, for instance from a double space inside the rule, leaves
        // every wheel at its first entry.
        if (parts.length != 4) {
            return;
        }
        // indexOf returns -1 for an unknown label and setIndex skips it, so that wheel keeps its
        // first entry.
        setIndex(monthPicker, indexOf(MONTHS, parts[0]));
        setIndex(ordinalPicker, indexOf(ORDINALS, parts[1]));
        setIndex(weekdayPicker, indexOf(WEEKDAYS, parts[2]));
        String[] clock = parts[3].split(":");
        try {
            // An hour or minute outside the wheel's range is skipped in the same way.
            setIndex(hourPicker, Integer.parseInt(clock[0]));
            if (clock.length > 1) {
                setIndex(minutePicker, Integer.parseInt(clock[1]));
            }
        } catch (NumberFormatException e) {
            // If only the minute fails to parse, the hour that was already set goes back to 00.
            setIndex(hourPicker, 0);
        }
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equalsIgnoreCase(value)) {
                return i;
            }
        }
        return -1;
    }

    private static void setIndex(NumberPicker picker, int index) {
        if (index >= picker.getMinValue() && index <= picker.getMaxValue()) {
            picker.setValue(index);
        }
    }

    private String getSelectedTime() {
        // For example, wheel values 2, 1, 6, 2, 0 give "Mar 2nd Sun 02:00".
        return MONTHS[monthPicker.getValue()] + " " + ORDINALS[ordinalPicker.getValue()] + " "
                + WEEKDAYS[weekdayPicker.getValue()] + " "
                + String.format(Locale.US, "%02d:%02d", hourPicker.getValue(), minutePicker.getValue());
    }

    private void notifyListener(String time) {
        // Modes other than 1 and 2 report nothing.
        if (listener != null && (mode == 1 || mode == 2)) {
            listener.applyDateText(time, mode);
        }
    }

    public void setListener(TimePeriodListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(View root) {
        // For any other mode the title stays empty.
        if (mode == 1) {
            titleView.setText(activity.getString(R.string.device_manager_start_time));
        } else if (mode == 2) {
            titleView.setText(activity.getString(R.string.mobile_common_end_time));
        }
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either button closes the popup before the listener is told.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (id == R.id.confirm) {
            notifyListener(getSelectedTime());
        } else if (id == R.id.cancel) {
            // Cancel reports the rule the popup opened with, whatever the wheels show; that is
            // null if it opened with no rule.
            notifyListener(initialTime);
        }
    }
}
