/*
 * Picks a daylight-saving start and end, either as month-day dates or as week-based rules, and
 * returns them to the caller through EventBus. launch stores the incoming bounds in static fields
 * before starting the activity. initView reads those fields and substitutes a default period when
 * either is below 1. Picker dialogs update both the millisecond fields and the displayed texts.
 * Saving checks that the two texts are more than one hour apart, posts event 5801 with the texts
 * and milliseconds, and closes. The save button's enabled state marks unsaved edits for canExit.
 */
package com.mm.android.blelockmodule.p_summerTime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.dialog.DateSelectDialog;
import com.mm.android.mobilecommon.dialog.WeekDateSelectDialog;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.AppUtils;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.textview.CommStyleTextView;

import org.greenrobot.eventbus.EventBus;

public class TimeZoneSelectActivity extends BaseFragmentActivity implements View.OnClickListener {

    CommStyleTextView saveButton;
    TextView startTimeView;
    TextView endTimeView;
    ImageView dateCheckIcon;
    ImageView weekCheckIcon;
    /**
     * 0 shows and edits dates, 1 week-based rules; the value picks both the dialog type and the
     * text format.
     */
    int dateStyle = 0;
    /**
     * Static so launch can hand over the bounds without intent extras; the values outlive the
     * activity and are shared by every instance.
     */
    static long startTimeMs;
    static long endTimeMs;
    DateSelectDialog dateDialog;
    WeekDateSelectDialog weekDialog;

    public static void launch(@NonNull Activity activity, long startTime, long endTime) {
        LogUtils.log("launch - startTime: " + startTime + " endTime: " + endTime);
        startTimeMs = startTime;
        endTimeMs = endTime;
        activity.startActivity(new Intent(activity, TimeZoneSelectActivity.class));
    }

    void initData() {
    }

    @SuppressLint("SetTextI18n")
    void initView() {
        ImageView btnBackName = findViewById(R.id.btnBack);
        saveButton = findViewById(R.id.btnSave);
        btnBackName.setOnClickListener(this);
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this);

        FrameLayout layoutDateCheck = findViewById(R.id.layoutDateCheck);
        FrameLayout layoutWeekCheck = findViewById(R.id.layoutWeekCheck);
        dateCheckIcon = findViewById(R.id.ivDateCheck);
        weekCheckIcon = findViewById(R.id.ivWeekCheck);
        layoutDateCheck.setOnClickListener(this);
        layoutWeekCheck.setOnClickListener(this);

        LinearLayout layoutStartTime = findViewById(R.id.layoutStartTime);
        LinearLayout layoutEndTime = findViewById(R.id.layoutEndTime);
        startTimeView = findViewById(R.id.tvStartTime);
        endTimeView = findViewById(R.id.tvEndTime);
        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);

        // A bound below 1 counts as unset, such as the 0 sent when the caller has no period. The
        // default 03-01 00:00 to 11-01 00:00 is then shown and save enabled at once, since the
        // default is itself an unsaved choice. Otherwise dateStyle is still 0 here, so the given
        // bounds are shown as dates.
        if (startTimeMs < 1 || endTimeMs < 1) {
            dateStyle = 0;
            startTimeMs = AppUtils.parseTime("03-01 00:00");
            endTimeMs = AppUtils.parseTime("11-01 00:00");
            updateDateStyleView();
            startTimeView.setText("03-01 00:00");
            endTimeView.setText("11-01 00:00");
            saveButton.setEnabled(true);
        } else {
            updateDateStyleView();
            refreshTimeTexts();
        }


    }

    String getStartTimeText() {
        return startTimeView.getText().toString();
    }

    String getEndTimeText() {
        return endTimeView.getText().toString();
    }

    /**
     * Closes any open picker first, then blocks exit with the confirm dialog while edits are
     * pending.
     */
    boolean canExit() {
        dismissDateDialog();
        dismissWeekDialog();
        if (saveButton.isEnabled()) {
            showUnsavedDialog();
            return false;
        }
        return true;
    }

    void updateDateStyleView() {
        LogUtils.log("setDateCheck - curDateStyle: " + dateStyle);
        if (dateStyle == 0) {
            weekCheckIcon.setVisibility(View.GONE);
            dateCheckIcon.setVisibility(View.VISIBLE);
        } else {
            dateCheckIcon.setVisibility(View.GONE);
            weekCheckIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 edits the start and 1 the end. Any earlier date dialog is dropped and the new one
     * opens at the current bound. A selection with empty text is ignored; otherwise it replaces
     * both the milliseconds and the text and marks the screen changed.
     */
    void showDateDialog(final int type) { // 0 start , 1 end
        dismissDateDialog();
        dateDialog = new DateSelectDialog(this, type == 0 ? startTimeMs : endTimeMs);
        dateDialog.setTitle(type == 0 ? R.string.device_manager_start_time : R.string.mobile_common_end_time);
        dateDialog.setOnDateSelectedListener(new DateSelectDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String time, long timeMs) {
                LogUtils.log("DateSelectDialog - type: " + type + " time: " + time + " timeMs: " + timeMs);
                if (TextUtils.isEmpty(time)) return;
                if (type == 0) {
                    startTimeMs = timeMs;
                    startTimeView.setText(time);
                } else {
                    endTimeMs = timeMs;
                    endTimeView.setText(time);
                }
                saveButton.setEnabled(true);
            }
        });
    }

    void dismissDateDialog() {
        if (dateDialog != null)
            dateDialog.dismissPopup();
        dateDialog = null;
    }

    /**
     * Week-rule counterpart of showDateDialog, with the same type convention and update rules.
     */
    void showWeekDialog(final int type) { // 0 start , 1 end
        dismissWeekDialog();
        weekDialog = new WeekDateSelectDialog(
            this,
            getString(type == 0 ? R.string.device_manager_start_time : R.string.mobile_common_end_time),
            type == 0 ? startTimeMs : endTimeMs);
        weekDialog.setOnWeekSelectedListener(new WeekDateSelectDialog.OnWeekSelectedListener() {
            @Override
            public void onWeekSelected(String weekDate, long timeMs) {
                LogUtils.log("weekDateSelectDialog - type: " + type + " weekDate: " + weekDate + " timeMs: " + timeMs);
                if (TextUtils.isEmpty(weekDate)) return;
                if (type == 0) {
                    startTimeMs = timeMs;
                    startTimeView.setText(weekDate);
                } else {
                    endTimeMs = timeMs;
                    endTimeView.setText(weekDate);
                }
                saveButton.setEnabled(true);
            }
        });
    }

    void dismissWeekDialog() {
        if (weekDialog != null)
            weekDialog.dismissPopup();
        weekDialog = null;
    }


    void showUnsavedDialog() {
        new LCAlertDialog.Builder(this)
            .setTitle(R.string.device_manager_not_saved_tip)
            .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int position, boolean checked) {
                    TimeZoneSelectActivity.this.finish();
                }
            }).setLeftButton(R.string.common_cancel, null).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Formats the same millisecond bounds according to dateStyle, so switching style changes only
     * the display, not the stored values.
     */
    void refreshTimeTexts() {
        if (dateStyle == 0) {
            startTimeView.setText(AppUtils.formatDateTime(startTimeMs));
            endTimeView.setText(AppUtils.formatDateTime(endTimeMs));
        } else {
            startTimeView.setText(AppUtils.formatWeekTime(startTimeMs));
            endTimeView.setText(AppUtils.formatWeekTime(endTimeMs));
        }
    }


    @Override
    public void onBackPressed() {
        if (!canExit()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.c54));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_time_zone_select);
        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            if (canExit())
                finish();

        } else if (id == R.id.btnSave) {
            // Both texts get seconds appended and are parsed without a year, so only month, day
            // and time are compared. The absolute difference must exceed one hour: 03-01 00:00 to
            // 03-01 01:00 gives 3600000 ms and is rejected with a rule toast, while 03-01 01:01
            // passes.
            long startTimeNoYear = DateUtils.parseMonthDayHourMinute(getStartTimeText() + ":00");
            long endTimeNoYear = DateUtils.parseMonthDayHourMinute(getEndTimeText() + ":00");
            long timeDiff = Math.abs(endTimeNoYear - startTimeNoYear);
            boolean isLessOneH = timeDiff <= 3600000L;
            LogUtils.log("TimeZoneSelectActivity - btnSave" +
                " - startTimeNoYear: " + startTimeNoYear +
                " endTimeNoYear: " + endTimeNoYear +
                " timeDiff: " + timeDiff +
                " isLessOneH: " + isLessOneH);

            if (isLessOneH) {
                showToast(R.string.device_manager_summer_time_rule);
                return;
            }
            // SummerTimeSettingActivity reads this payload by position: the texts at 0 and 1, and
            // the milliseconds as strings at 2 and 3.
            EventBus.getDefault().post(new ValueEvent<>(5801,
                new String[]{
                    getStartTimeText(),
                    getEndTimeText(),
                    String.valueOf(startTimeMs),
                    String.valueOf(endTimeMs)
                }));
            finish();
        } else if (id == R.id.layoutDateCheck) {
            // Choosing a style counts as an edit even if that style was already selected.
            dateStyle = 0;
            saveButton.setEnabled(true);
            updateDateStyleView();
            refreshTimeTexts();

        } else if (id == R.id.layoutWeekCheck) {
            dateStyle = 1;
            saveButton.setEnabled(true);
            updateDateStyleView();
            refreshTimeTexts();

        } else if (id == R.id.layoutStartTime) {
            // Each time row opens the dialog that matches the current style.
            if (dateStyle == 0) {
                showDateDialog(0);
            } else {
                showWeekDialog(0);
            }

        } else if (id == R.id.layoutEndTime) {
            if (dateStyle == 0) {
                showDateDialog(1);
            } else {
                showWeekDialog(1);
            }
        }
    }

}
