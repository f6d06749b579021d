/*
 * Shows a bottom-anchored dialog holding a wheel time picker. Confirm joins the picker's hour and
 * minute with a colon and passes that string to the registered listener, while cancel closes the
 * dialog. The picker is bound only in onCreate, so setTime must be called after the dialog has
 * been created.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.robot.R;
import com.mm.android.robot.widget.wheelview.TimePicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AppointTimeDialog extends AlertDialog implements View.OnClickListener {

    private TimePicker mTimePicker;

    private TimeSelectedListener mListener;

    public AppointTimeDialog(@NonNull Context context) {
        this(context, R.style.BottomDialogTheme);
    }

    public AppointTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView() {
        mTimePicker = findViewById(R.id.tp_appoint_time);
        // Only the two buttons get click handling here; turning the picker's wheels does not reach
        // onClick.
        findViewById(R.id.tv_appoint_time_cancel).setOnClickListener(this);
        findViewById(R.id.tv_appoint_time_confirm).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.tv_appoint_time_cancel) {
            dismiss();
        } else if (id == R.id.tv_appoint_time_confirm) {
            // The wheel labels have two digits, so this gives "HH:mm" (9:05 comes out as "09:05").
            String time = mTimePicker.getHourOfDay() + ":" + mTimePicker.getMinute();
            // Confirm leaves the dialog open, and with no listener set the click is only tracked.
            if (mListener != null) {
                mListener.onTimeSelected(time);
            }
        }
        // Reported for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches it; -1 and -2
        // below mean full width and content height.
        setContentView(R.layout.fragment_appoint_time);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        initView();
    }

    public void setOnCheckedChangeListener(TimeSelectedListener listener) {
        // Only one listener is kept, and a later call replaces it.
        mListener = listener;
    }

    public void setTime(String time) {
        // mTimePicker stays null until onCreate runs initView, so call this only once the dialog
        // has been created.
        mTimePicker.setTime(time);
    }

    public interface TimeSelectedListener {
        void onTimeSelected(String timeSelected);
    }

}
