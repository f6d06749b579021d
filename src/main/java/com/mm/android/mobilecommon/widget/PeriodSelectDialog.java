/*
 * Builds its layout in code: a vertical column holding a row of four equally wide wheels, then an
 * OK button. Each wheel lists two-digit strings whose position equals their number, so a wheel's
 * position is the hour or minute itself. onCreateView sets the picker fields, and the click
 * handler reads them later.
 */
package com.mm.android.mobilecommon.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialog for choosing a daily time window: begin hour and minute, end hour and minute, each on a
 * wheel. The start values come from the arguments BEGIN_HOUR, BEGIN_MINUTE, END_HOUR and
 * END_MINUTE (0 when missing). The confirm button hands the four chosen values and the dialog to
 * the listener, which decides whether to dismiss it.
 */
public class PeriodSelectDialog extends BaseDialogFragment {

    private OnPeriodSelectedListener listener;
    private WheelPicker<String> beginHourPicker;
    private WheelPicker<String> beginMinutePicker;
    private WheelPicker<String> endHourPicker;
    private WheelPicker<String> endMinutePicker;

    public void setOnPeriodSelectedListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(inflater.getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // Without an arguments bundle an empty one is used, so every getInt falls back to 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The start value is used as a list position, which matches the hour because entry i of
        // numbers(24) is i.
        beginHourPicker = addWheel(wheels, numbers(24), args.getInt("BEGIN_HOUR", 0));
        beginMinutePicker = addWheel(wheels, numbers(60), args.getInt("BEGIN_MINUTE", 0));
        endHourPicker = addWheel(wheels, numbers(24), args.getInt("END_HOUR", 0));
        endMinutePicker = addWheel(wheels, numbers(60), args.getInt("END_MINUTE", 0));
        root.addView(wheels);
        Button confirm = new Button(inflater.getContext());
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping OK does nothing and the dialog stays open.
                if (listener != null) {
                    // The positions come back as plain numbers, for example 7 for a wheel showing
                    // "07". Nothing checks that the end falls after the begin.
                    listener.onPeriodSelected(beginHourPicker.getCurrentPosition(), beginMinutePicker.getCurrentPosition(),
                            endHourPicker.getCurrentPosition(), endMinutePicker.getCurrentPosition(), PeriodSelectDialog.this);
                }
            }
        });
        root.addView(confirm);
        return root;
    }

    private WheelPicker<String> addWheel(LinearLayout parent, List<String> values, int selected) {
        WheelPicker<String> picker = new WheelPicker<>(parent.getContext());
        // Cyclic, so turning past "23" or "59" wraps round to "00". It also means that a start
        // value out of range wraps, for example 25 on the hour wheel shows "01".
        picker.setCyclic(true);
        picker.setDataList(values);
        // Sets the position at once, with no animation.
        picker.setSelectedItemPosition(selected, false);
        // Width 0 with weight 1 makes the four wheels share the row's width equally.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** "00", "01", ... up to count - 1. */
    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale; "%02d" pads 5 to "05".
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    public interface OnPeriodSelectedListener {
        void onPeriodSelected(int beginHour, int beginMinute, int endHour, int endMinute, BaseDialogFragment dialog);
    }
}
