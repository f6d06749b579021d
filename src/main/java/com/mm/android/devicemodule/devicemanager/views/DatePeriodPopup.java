/*
 * Shows a popup at the bottom of the screen where the user picks a month, day, hour and minute. It
 * starts from a "MM-dd HH:mm" string and reports each choice back as a string in the same pattern.
 * The constructor builds the views, parses the start string into the month, day, hour and minute
 * fields, loads the pickers from those fields and shows the popup at once, so these steps must
 * stay in that order. One Date object, shared by both picker listeners, holds each change, and
 * every change, confirm and cancel is passed to the registered listener.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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

import com.mm.android.devicemodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePeriodPopup implements View.OnClickListener {

    private PopupWindow popupWindow = null;

    private Activity activity;
    private View contentView;
    private TextView centerText;

    private DatePicker datePicker;
    private TimePicker timePicker;

    /**
     * Filled from the start string by parseTime, with month 1-based; for example "03-15 08:30"
     * gives 3, 15, 8 and 30.
     */
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * The string given to the constructor, handed back unchanged to the listener on cancel.
     */
    private String initialTime;
    /**
     * The latest pick formatted as "MM-dd HH:mm", sent to the listener on confirm.
     */
    private String selectedTime;

    private OnPeriodSelectedListener listener;

    public DatePeriodPopup(Activity activity, String time) {
        super();
        this.activity = activity;
        this.initialTime = time;

        // parseTime runs inside initViews, so the fields are set before setupPickers reads them;
        // there is no separate show call.
        initViews();
        setupPickers();
        showPopup();
    }

    /**
     * Walks child views depth first and collects the NumberPicker children of the group. Only
     * LinearLayout children are searched further, and as soon as one of them yields any pickers,
     * that nested list is returned on its own and the remaining siblings are skipped. A null group
     * gives an empty list.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        if (viewGroup == null) {
            return npList;
        }
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof NumberPicker) {
                npList.add((NumberPicker) child);
            } else if (child instanceof LinearLayout) {
                List<NumberPicker> result = this.findNumberPickers((ViewGroup) child);
                if (result.size() > 0) {
                    return result;
                }
            }
        }
        return npList;
    }

    /**
     * On API 21 and up, looks up the framework's "year" view id and hides that view; on older
     * levels, reads the private spinner field by reflection, using the field name for that API
     * level. A missing field or denied access is printed and ignored, so the year stays visible.
     */
    private void hideYearSpinner(DatePicker datePicker) {
        Field f;
        Class<?> datePickerClass = datePicker.getClass();
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Resources system = Resources.getSystem();
                int yearSpinnerId = 0;
                yearSpinnerId = system.getIdentifier("year", "id", "android");
                if (yearSpinnerId != 0) {
                    View yearSpinner = datePicker.findViewById(yearSpinnerId);
                    if (yearSpinner != null) {
                        yearSpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= 14) {
                    f = datePickerClass.getDeclaredField("mYearSpinner");
                } else {
                    f = datePickerClass.getDeclaredField("mYearPicker");
                }
                if (f == null) {
                    return;
                }
                f.setAccessible(true);
                ((View) f.get(datePicker)).setVisibility(View.GONE);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private void setupPickers() {
        // The picker year is always the current year, because the parsed string has no year.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Starts from the current date, so the Date also carries this year.
        final Date date = new Date();
        // The day is set to 1 before the month is changed, so a current day past the end of the
        // new month does not roll into the next month (for example the 31st moved into a 30-day
        // month); the real day is applied afterwards.
        date.setDate(1);
        // Date and DatePicker months are 0-based, hence month - 1.
        date.setMonth(month - 1);
        date.setDate(day);
        date.setHours(hour);
        date.setMinutes(minute);

        final SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        selectedTime = formatter.format(date);

        // Each date change updates the shared Date, formats it again and notifies the listener at
        // once, before any confirm.
        datePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same reset to day 1 as above, so the month cannot overflow.
                date.setDate(1);
                date.setMonth(monthOfYear);
                date.setDate(dayOfMonth);

                selectedTime = formatter.format(date);
                notifyListener(selectedTime);
            }
        });

        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        // Time changes update only the hours and minutes of the shared Date, so the chosen month
        // and day are kept.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                date.setHours(hourOfDay);
                date.setMinutes(minute);
                selectedTime = formatter.format(date);
                notifyListener(selectedTime);
            }
        });
    }

    private void showPopup() {
        // Spans the full width and is as tall as its content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setTouchable(true);
        // 点击外部不关闭弹窗
        popupWindow.setOutsideTouchable(false);
        // 获取焦点状态，如果是false，popupwindow的焦点失去。事件等失去响应。
        popupWindow.setFocusable(false);
        // 动画效果的设置
        popupWindow.setAnimationStyle(R.style.device_base_pop_style);
        // 软键盘弹出时调整布局大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 出现的位置，当然是底部啦
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    private void initViews() {
        // Inflated without a parent because the popup window hosts it.
        contentView = activity.getLayoutInflater().inflate(R.layout.dialog_date_period_select, null);

        ((TextView)contentView.findViewById(R.id.dialog_date_confirm)).setOnClickListener(this);
        ((TextView)contentView.findViewById(R.id.dialog_date_cancel)).setOnClickListener(this);

        centerText = (TextView) contentView.findViewById(R.id.dialog_date_center_tv);

        datePicker = (DatePicker) contentView.findViewById(R.id.dialog_date_picker);
        timePicker = (TimePicker) contentView.findViewById(R.id.dialog_time_picker);

        // Fills month, day, hour and minute before the constructor calls setupPickers.
        parseTime(initialTime);

        adjustPickers();
    }

    private void applyPickerMargins(NumberPicker picker) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in raw pixels, 10 on the left and 10 on the right.
        params.setMargins(10, 0, 10, 0);
        picker.setLayoutParams(params);
    }

    private void applyMarginsToPickers(FrameLayout container) {
        List<NumberPicker> pickers = this.findNumberPickers(container);
        for (NumberPicker np : pickers) {
            this.applyPickerMargins(np);
        }
    }

    private void adjustPickers() {
        // hide year
        hideYearSpinner(datePicker);
        // 24-hour mode
        timePicker.setIs24HourView(true);
        // adjust margins
        applyMarginsToPickers(datePicker);
        // Searched the same way as the date picker, so only the first nested group that holds
        // pickers gets the margins.
        applyMarginsToPickers(timePicker);
    }

    /**
     * Expects a space between the date and the time, '-' inside the date and ':' inside the time.
     * Input missing a part throws an index exception, and non-digits throw NumberFormatException,
     * in both cases out of the constructor.
     */
    private void parseTime(String time) {
        String[] parts = time.split(" ");

        String[] dates = parts[0].split("-");
        String[] times = parts[1].split(":");

        month = Integer.parseInt(dates[0]);
        day = Integer.parseInt(dates[1]);

        hour = Integer.parseInt(times[0]);
        minute = Integer.parseInt(times[1]);
    }

    /**
     * Does nothing until setListener is called.
     */
    private void notifyListener(String time) {
        if (listener != null) {
            listener.onSelected(time);
        }
    }

    /**
     * Clears the reference, so isShowing then returns false and a second call does nothing.
     */
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        return null != popupWindow && popupWindow.isShowing();
    }

    /**
     * Called after construction, when the popup is already visible; picks made before this call
     * are not reported.
     */
    public void setListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm sends the latest picked time and cancel sends back the start string unchanged.
        // Both close the popup first, and without a listener they only close it.
        if (id == R.id.dialog_date_confirm) {
            if (listener == null) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                notifyListener(selectedTime);
            }
        } else if (id == R.id.dialog_date_cancel) {
            if (listener == null) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                notifyListener(initialTime);
            }
        }
        // Reports the click for tracking after handling, whichever view was clicked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Takes a string resource id, and does nothing if the layout has no title view.
     */
    public void setTitle(int id) {
        if (centerText == null) {
            return;
        }
        centerText.setText(activity.getString(id));
    }

    /**
     * Receives "MM-dd HH:mm" strings while the user picks and again on confirm or cancel.
     */
    public interface OnPeriodSelectedListener {
        void onSelected(String time);
    }

}
