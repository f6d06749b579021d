/*
 * Bottom popup for choosing a weekly moment on five cyclic wheels backed by AppUtils' MONTHS,
 * WEEK_NUMS, WEEKDAYS, HOURS and MINUTES arrays, plus a fixed colon wheel. The constructor formats
 * the given milliseconds into tranTime, splits it into five string fields, fills the wheels, moves
 * each wheel to its matching entry and shows the popup, in that order. Wheel changes rewrite the
 * string fields through onChanged. On confirm, the fields are turned back into text and
 * milliseconds through AppUtils and handed to OnWeekSelectedListener.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.AppUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WeekDateSelectDialog implements View.OnClickListener, OnWheelChangedListener {
    private AbstractWheel startMonthWheel;
    private AbstractWheel startWeekWheel;
    private AbstractWheel startWeekdayWheel;
    private AbstractWheel startHourWheel;
    private AbstractWheel startMinuteWheel;

    /**
     * Every entry is the same separator, so the colon wheel shows ":" whichever item is current.
     */
    static final String[] SEPARATORS = {":", ":", ":", ":", ":"};
    private AbstractWheel colonWheel;

    private LinearLayout timeLayout;
    private Activity activity;

    /**
     * The five current selections, held as strings. parseTime seeds them from tranTime, and
     * onChanged replaces them with the exact entries from the AppUtils arrays.
     */
    private String month;
    private String weekNum;
    private String weekday;
    private String hour;
    private String minute;

    /**
     * Input time; syncData passes it to AppUtils.getWeekTimeMs as the base and then overwrites it
     * with the result.
     */
    private long timeMs;

    private View contentView;
    public TextView titleView;
    public TextView confirmButton;
    public TextView cancelButton;

    private String title;
    private PopupWindow popupWindow = null;
    private LayoutInflater inflater = null;
    private OnWeekSelectedListener listener;
    private String tranTime;

    public WeekDateSelectDialog(Activity context, String title, long timeMS) {
        this.activity = context;
        this.title = title;
        this.timeMs = timeMS;
        this.tranTime = AppUtils.formatWeekTime(timeMS);
        LogUtils.log("WeekDateSelectDialog - timeMs: " + timeMS + " tranTime: " + tranTime);

        initViews();
        initWheels();
        restoreSelection();
        showPopup();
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
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.summer_date_select_animation);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,
                0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    public interface OnWeekSelectedListener {
        void onWeekSelected(String date,long timems);
    }

    private void initViews() {
        inflater = activity.getLayoutInflater();
        contentView = inflater.inflate(R.layout.dialog_week_date_select, null);

        confirmButton = contentView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        titleView = (TextView) contentView.findViewById(R.id.center);
        titleView.setText(title);

        timeLayout = (LinearLayout) contentView.findViewById(R.id.from_week_time_Layout);

        startMonthWheel = (AbstractWheel) contentView.findViewById(R.id.start_month_wheel);
        startWeekWheel = (AbstractWheel) contentView.findViewById(R.id.start_num_week_wheel);
        startWeekdayWheel = (AbstractWheel) contentView.findViewById(R.id.start_weekday_wheel);
        startHourWheel = (AbstractWheel) contentView.findViewById(R.id.start_hour_wheel);
        colonWheel = (AbstractWheel) contentView.findViewById(R.id.start_colon_wheel);
        startMinuteWheel = (AbstractWheel) contentView.findViewById(R.id.start_minute_wheel);

        // parseTime runs here, before the wheels are filled, so the string fields are ready when
        // restoreSelection matches them against the arrays.
        parseTime();
    }

    private void initWheels() {
        colonWheel.setViewAdapter(new ArrayWheelAdapter<>(activity, SEPARATORS));
        // The colon wheel is deactivated, and its touch listener consumes every event by returning
        // true, so it cannot be scrolled.
        colonWheel.setActivated(false);
        colonWheel.setCurrentItem(3);
        colonWheel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // month
        startMonthWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, AppUtils.MONTHS));
        startMonthWheel.setCyclic(true);
        startMonthWheel.setInterpolator(new AnticipateOvershootInterpolator());

        startWeekWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, AppUtils.WEEK_NUMS));
        startWeekWheel.setCyclic(true);
        startWeekWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // week day
        startWeekdayWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, AppUtils.WEEKDAYS));
        startWeekdayWheel.setCyclic(true);
        startWeekdayWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // hour
        startHourWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, AppUtils.HOURS));
        startHourWheel.setCyclic(true);
        startHourWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // minute
        startMinuteWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, AppUtils.MINUTES));
        startMinuteWheel.setCyclic(true);
        startMinuteWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // Listeners are added after the adapters are set, and restoreSelection runs after this, so
        // its setCurrentItem calls also update the fields through onChanged.
        startMonthWheel.addChangingListener(this);
        startWeekWheel.addChangingListener(this);
        startWeekdayWheel.addChangingListener(this);
        startHourWheel.addChangingListener(this);
        startMinuteWheel.addChangingListener(this);
    }

    /**
     * Each field is compared with its array ignoring case, and the wheel moves to each matching
     * index; the loops do not stop at the first hit, so with duplicate entries the last one wins.
     * If month equals MONTHS[4] ignoring case, the month wheel moves to item 4 and onChanged sets
     * month to MONTHS[4] exactly. A null or unmatched field leaves its wheel at the default
     * position and keeps its parsed text.
     */
    private void restoreSelection() {
        for (int i = 0; i < AppUtils.MONTHS.length; i++) {
            if (AppUtils.MONTHS[i].equalsIgnoreCase(month)) {
                startMonthWheel.setCurrentItem(i);
            }
        }

        for (int i = 0; i < AppUtils.WEEK_NUMS.length; i++) {
            if (AppUtils.WEEK_NUMS[i].equalsIgnoreCase(weekNum)) {
                startWeekWheel.setCurrentItem(i);
            }
        }

        for (int i = 0; i < AppUtils.WEEKDAYS.length; i++) {
            if (AppUtils.WEEKDAYS[i].equalsIgnoreCase(weekday)) {
                startWeekdayWheel.setCurrentItem(i);
            }
        }

        for (int i = 0; i < AppUtils.HOURS.length; i++) {
            if (AppUtils.HOURS[i].equalsIgnoreCase(hour)) {
                startHourWheel.setCurrentItem(i);
            }
        }

        for (int i = 0; i < AppUtils.MINUTES.length; i++) {
            if (AppUtils.MINUTES[i].equalsIgnoreCase(minute)) {
                startMinuteWheel.setCurrentItem(i);
            }
        }
    }

    /**
     * Expects four space-separated tokens, the last one written as hour:minute; when the fourth
     * token is "10:05", hour becomes "10" and minute "05". An empty tranTime leaves all five
     * fields null.
     */
    private void parseTime() {
        if (TextUtils.isEmpty(tranTime)) {
            return;
        }

        String[] dateTimeStrings = tranTime.split(" ");
        month = dateTimeStrings[0];
        weekNum = dateTimeStrings[1];

        weekday = dateTimeStrings[2];

        String[] timeStrings = dateTimeStrings[3].split(":");
        hour = timeStrings[0];
        minute = timeStrings[1];
    }

    /**
     * Nothing is computed without a listener. Otherwise the text is rebuilt in the same four-token
     * layout that parseTime reads, getWeekTimeMs receives the previous timeMs together with the
     * five selections, and timeMs is overwritten with the result before the listener is called.
     */
    private void syncData() {
        if (listener == null) {
            return;
        }

        tranTime = month + " " + weekNum + " " + weekday + " " + hour+":"+minute;

        timeMs = AppUtils.getWeekTimeMs(timeMs,month, weekNum, weekday, hour, minute);

        LogUtils.log("synchroData - tranTime: " + tranTime + " tranTimeMs: " + timeMs);

        listener.onWeekSelected(tranTime,timeMs);
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // The wheel is identified by reference, and newValue indexes straight into the array given
        // to that wheel's adapter in initWheels. The colon wheel has no changing listener, so it
        // never reaches this method.
        if (wheel == startMonthWheel) {
            month = AppUtils.MONTHS[newValue];
        }else if (wheel == startWeekWheel) {
            weekNum = AppUtils.WEEK_NUMS[newValue];
        } else if (wheel == startWeekdayWheel) {
            weekday = AppUtils.WEEKDAYS[newValue];
        } else if (wheel == startHourWheel) {
            hour = AppUtils.HOURS[newValue];
        } else if (wheel == startMinuteWheel) {
            minute = AppUtils.MINUTES[newValue];
        }
    }

    public void dismissPopup() {
        // Clearing the field makes repeated calls do nothing. The popup is created only in the
        // constructor, so once dismissed, this instance cannot be shown again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void setOnWeekSelectedListener(OnWeekSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Confirm with a listener recomputes and reports the selection before closing; cancel, or
        // a missing listener, only closes the popup. Every path records the click exactly once.
        if (v.getId() == R.id.confirm) {
            if (listener == null) {
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            syncData();
            dismissPopup();
        } else if (v.getId() == R.id.cancel) {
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
