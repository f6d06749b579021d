/*
 * Builds four NumberPicker wheels (month, week ordinal, weekday, hour) in an equal-width row,
 * turns them to the given value and shows an AlertDialog from the constructor. Confirm joins the
 * wheels' current indices back into a "month ordinal weekday HH:00" string, and cancel returns the
 * string passed in unchanged. Both go through notifyListener, so a listener set after construction
 * still gets the result, and setTitle acts on the dialog already on screen.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mm.android.devicemodule.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * Picker of a week-based summer time point, "Mar 2nd Sun 02:00" (month, week of the month, week
 * day, hour), the form the device's week rules are shown in. Opens at once at the given value;
 * confirm reports the picked value, cancel the value it opened with, like DatePeriodPopup does.
 */
public class WeekPickerDialog {

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] ORDINALS = {"1st", "2nd", "3rd", "4th", "last"};
    private static final String[] WEEKDAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private final Activity activity;
    /**
     * Kept exactly as given, even when it could not be parsed, so cancel hands back what the
     * caller passed.
     */
    private final String initialTime;
    private final NumberPicker monthPicker;
    private final NumberPicker ordinalPicker;
    private final NumberPicker weekdayPicker;
    private final NumberPicker hourPicker;
    private final AlertDialog dialog;
    private OnWeekSelectedListener listener;

    public WeekPickerDialog(Activity activity, String time) {
        this.activity = activity;
        this.initialTime = time;
        monthPicker = picker(MONTHS);
        ordinalPicker = picker(ORDINALS);
        weekdayPicker = picker(WEEKDAYS);
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale, so the result strings
            // have a fixed form.
            hours[i] = String.format(Locale.US, "%02d:00", i);
        }
        hourPicker = picker(hours);
        select(time);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{monthPicker, ordinalPicker, weekdayPicker, hourPicker}) {
            // A width of 0 with weight 1 gives each of the four wheels an equal share of the row.
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(activity)
                .setView(wheels)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        notifyListener(getSelectedTime());
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        notifyListener(initialTime);
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker picker(String[] values) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        // Each wheel's value is an index into the array passed in, and getSelectedTime reads it
        // back from the same static arrays.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Stops the wheel's inner text field from taking focus, so values change only by
        // scrolling, not by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /** Turns the wheels to a "month ordinal weekday HH:MM" value; parts it does not know stay at the first entry. */
    private void select(String time) {
        if (time == null) {
            return;
        }
        // For example, "Mar 2nd Sun 02:00" splits into four parts and sets indices 2, 1 and 6 and
        // hour 2. Any other number of parts leaves every wheel at index 0.
        String[] parts = time.trim().split(" ");
        if (parts.length != 4) {
            return;
        }
        // Matching is exact and case-sensitive, so "mar" gives indexOf -1, which setIndex ignores.
        setIndex(monthPicker, Arrays.asList(MONTHS).indexOf(parts[0]));
        setIndex(ordinalPicker, Arrays.asList(ORDINALS).indexOf(parts[1]));
        setIndex(weekdayPicker, Arrays.asList(WEEKDAYS).indexOf(parts[2]));
        // Only the hour is used and the minutes are dropped, so "02:30" opens at 02:00 and confirm
        // reports "02:00". An hour outside 0..23 is ignored by setIndex.
        String[] clock = parts[3].split(":");
        try {
            setIndex(hourPicker, Integer.parseInt(clock[0]));
        } catch (NumberFormatException e) {
            setIndex(hourPicker, 0);
        }
    }

    private static void setIndex(NumberPicker picker, int index) {
        // Checking against the wheel's own bounds also covers the -1 from a failed lookup.
        if (index >= picker.getMinValue() && index <= picker.getMaxValue()) {
            picker.setValue(index);
        }
    }

    private String getSelectedTime() {
        return MONTHS[monthPicker.getValue()] + " " + ORDINALS[ordinalPicker.getValue()] + " "
                + WEEKDAYS[weekdayPicker.getValue()] + " " + String.format(Locale.US, "%02d:00", hourPicker.getValue());
    }

    private void notifyListener(String time) {
        if (listener != null) {
            listener.onSelected(time);
        }
    }

    public void setTitle(int id) {
        dialog.setTitle(activity.getString(id));
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(OnWeekSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnWeekSelectedListener {
        void onSelected(String time);
    }
}
