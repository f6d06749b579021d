/*
 * Presents a bottom popup with a date picker whose year column is hidden and a 24-hour time
 * picker, seeded from a millisecond time, and reports the chosen moment through
 * OnDateSelectedListener. The constructor runs initViews, initDateTime and showPopup in that
 * order, so the pickers exist before they are seeded and the popup is visible as soon as the
 * object exists. A shared Calendar holds the selection: the picker change listeners write month,
 * day, hour and minute into it, and syncData formats it on confirm. Confirm and cancel both close
 * the popup; only confirm with a listener set reports a value.
 */
package com.mm.android.mobilecommon.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.AppUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectDialog implements View.OnClickListener {
    /**
     * Month is kept 1-based, as read from Calendar plus one, and is turned back into a 0-based
     * value when handed to the DatePicker or the Calendar.
     */
    private int month;
    private int day;
    private int hour;
    private int minute;

    private Activity activity;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView titleView;
    private View contentView;
    private PopupWindow popupWindow = null;
    private OnDateSelectedListener listener;

    /**
     * The selection being edited. The picker listeners update it and syncData reads it; since the
     * year column is hidden and no listener writes YEAR, the year stays whatever initDateTime gave
     * it.
     */
    Calendar calendar;
    String tranTime;
    long timeMs;

    @SuppressLint("SimpleDateFormat")
    public DateSelectDialog(Activity context, long timeMS) {
        this.activity = context;
        this.timeMs = timeMS;
        this.tranTime = AppUtils.formatDateTime(timeMs);
        LogUtils.log("DateSelectDialog - timeMs: " + timeMS + " tranTime: " + tranTime);

        initViews();
        initDateTime();
        showPopup();
    }

    /**
     * Walks the view tree depth-first, collecting NumberPicker columns. As soon as a nested
     * LinearLayout yields any pickers, that list is returned, so pickers found at the current
     * level and in later siblings are not added. A null or empty layout gives an empty list.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup layout) {
        List<NumberPicker> npList = new ArrayList<>();
        if (layout == null) {
            return npList;
        }

        View child = null;

        for (int i = 0; i < layout.getChildCount(); i++) {
            child = layout.getChildAt(i);
            if (child instanceof NumberPicker) {
                npList.add((NumberPicker) child);
            }
            else if (child instanceof LinearLayout) {
                List<NumberPicker> result = findNumberPickers((ViewGroup) child);
                if (result.size() > 0) {
                    return result;
                }
            }
        }

        return npList;
    }

    // 对于小于5.0（不包括5.0）的版本可以使用本方法，5.0及以上API必须使用新方法。
    private void hideYearPicker(DatePicker datePicker) {
        Class<?> datePickerClass = datePicker.getClass();

        Field yearField = null;

        // On API 21 and above, the year column is looked up by the framework resource id named
        // "year" and hidden; if that id or view is missing, nothing changes. Older releases reach
        // the private spinner field by reflection; a missing field or denied access is printed,
        // and the year column stays visible.
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {// 5.0版本（含）以上使用新方法
                int idYear = Resources.getSystem().getIdentifier("year", "id", "android");
                if (idYear != 0) {
                    View yearView = datePicker.findViewById(idYear);
                    if (yearView != null) {
                        yearView.setVisibility(View.GONE);
                    }
                }
                return;
            } else {
                if (android.os.Build.VERSION.SDK_INT >= 14) {// 4.0版本（含）以上及5.0以下为新方法
                    yearField = datePickerClass.getDeclaredField("mYearSpinner");
                } else {// 4.0以下为旧方法
                    yearField = datePickerClass.getDeclaredField("mYearPicker");
                }
            }
            if (yearField == null) {
                return;
            } else {
                yearField.setAccessible(true);
                View dayPickerView = (View) yearField.get(datePicker);
                dayPickerView.setVisibility(View.GONE);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    /**
     * When timeMs is positive, month, day, hour and minute are read from it; for example, a time
     * falling on 15 March at 09:30 local time gives 3, 15, 9 and 30. Otherwise the calendar starts
     * at the current time and the fields are parsed from tranTime.
     */
    private void initDateTime() {
        calendar = Calendar.getInstance();

        if (timeMs > 0) {
            calendar.setTimeInMillis(timeMs);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());

            if (!TextUtils.isEmpty(tranTime)) {
                // The parse expects a date part and a time part separated by a space, the date as
                // month-day and the time as hour:minute. For "03-15 09:30" the fields become 3,
                // 15, 9 and 30, and MONTH is set to 2 because Calendar months count from zero.
                String[] dateTimeStr = tranTime.split(" ");
                String[] dateStr = dateTimeStr[0].split("-");
                String[] timeStr = dateTimeStr[1].split(":");

                month = Integer.parseInt(dateStr[0]);
                day = Integer.parseInt(dateStr[1]);
                hour = Integer.parseInt(timeStr[0]);
                minute = Integer.parseInt(timeStr[1]);

                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DATE, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
            }
        }

        // The year comes from the calendar rather than from any picker column, because the year
        // column is hidden.
        int year = calendar.get(Calendar.YEAR);
        datePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
            }
        });

        // These values are set before the time listener is attached, so seeding the picker does
        // not write back into the calendar.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
            }
        });
    }

    private void showPopup() {
        // Full-width popup anchored to the bottom of the activity's decor view. With a background
        // set and outside touch enabled, a tap outside the popup dismisses it; because it is not
        // focusable, it does not take focus from the activity.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.base_pop_style);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date,long timems);
    }

    private void initViews() {
        // Inflated with no parent, so the popup window supplies the size.
        contentView = activity.getLayoutInflater().inflate(R.layout.dialog_date_select, null);

        TextView confirm = (TextView) contentView.findViewById(R.id.dialog_date_confirm);
        confirm.setOnClickListener(this);

        TextView cancel = (TextView) contentView.findViewById(R.id.dialog_date_cancel);
        cancel.setOnClickListener(this);

        titleView = (TextView) contentView.findViewById(R.id.dialog_date_center_tv);
        datePicker = (DatePicker) contentView.findViewById(R.id.dialog_date_picker);
        timePicker = (TimePicker) contentView.findViewById(R.id.dialog_time_picker);

        // Column hiding and margins are applied right after the pickers are found, before
        // initDateTime seeds them.
        setupPickers();
    }

    /**
     * Replaces each column's layout params with wrap-content size and 10-pixel margins on the left
     * and right.
     */
    private void setPickerLayout(NumberPicker picker) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        picker.setLayoutParams(params);
    }

    private void applyPickerLayout(FrameLayout parent) {
        List<NumberPicker> hourNumberPickers = findNumberPickers(parent);

        for (NumberPicker npHour : hourNumberPickers) {
            setPickerLayout(npHour);
        }
    }

    private void setupPickers() {
        hideYearPicker(datePicker);

        // With 24-hour columns, the HOUR_OF_DAY value from the calendar maps directly onto the
        // hour picker.
        timePicker.setIs24HourView(Boolean.TRUE);

        applyPickerLayout(datePicker);
        applyPickerLayout(timePicker);
    }


    /**
     * Does nothing without a listener. Otherwise it formats the calendar with AppUtils' date-time
     * format, stores the text back into tranTime, and passes both the text and the calendar's
     * epoch milliseconds.
     */
    private void syncData() {
        if (listener != null) {
            tranTime = AppUtils.getDateTimeFormat().format(calendar.getTime());

            LogUtils.log("syncData - tranTime: " + tranTime + " timeMs: " + calendar.getTime());
            listener.onDateSelected(tranTime,calendar.getTimeInMillis());
        }
    }

    /**
     * Clearing the field makes repeated calls do nothing. The popup is created only in the
     * constructor, so once dismissed, this instance cannot be shown again.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * titleView is found in initViews during construction; the check only matters when the layout
     * lacks that view.
     */
    public void setTitle(int resId) {
        if (titleView == null) {
            return;
        }

        titleView.setText(activity.getString(resId));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Confirm with a listener reports the selection before closing; without a listener, or on
        // cancel, the popup just closes. Every path calls the click tracker exactly once.
        if (v.getId() == R.id.dialog_date_confirm) {
            if (listener == null) {
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            syncData();

            dismissPopup();
        } else if (v.getId() == R.id.dialog_date_cancel) {
            if (listener == null) {
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            dismissPopup();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
