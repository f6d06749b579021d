/*
 * Shows a bottom popup in which the user edits either a start or an end moment, given and reported
 * as "MM-dd HH:mm" text, with the year column hidden and a 24-hour clock. The constructor parses
 * both strings into month, day, hour and minute fields, seeds the date and time pickers from them,
 * and then builds the PopupWindow. Picker listeners keep one Date per side, along with its
 * formatted text. The mode, 1 for start and 2 for end, decides which side is shown and which text
 * reaches the PeriodListener. Confirm reports the edited text, while cancel reports the original
 * string passed in.
 */
package com.mm.android.olddevicemodule.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.olddevicemodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimePeriodPopup implements OnClickListener {

    private View contentView = null;

    private PopupWindow popupWindow = null;

    private LinearLayout fromDateTimeLayout;

    private LinearLayout toDateTimeLayout;

    public TextView cancelButton;

    public TextView confirmButton;

    public TextView titleView;

    DatePicker fromDatePicker;

    TimePicker fromTimePicker;

    DatePicker toDatePicker;

    TimePicker toTimePicker;

    private LayoutInflater layoutInflater = null;

    private Activity activity;

    private PeriodListener listener;

    /**
     * Original start string as passed in, in "MM-dd HH:mm" form. It is parsed once and sent back
     * unchanged on cancel.
     */
    private String startTime;

    private String endTime;

    /**
     * Live formatted start value, rewritten by the from-pickers' listeners and sent on confirm or
     * on each time change.
     */
    private String startTimeText;

    private String endTimeText;

    /**
     * Month as parsed, 1-based ("03" gives 3). One is subtracted before use with Date and
     * DatePicker, which count months from 0.
     */
    private int startMonth;

    private int startDay;

    private int startHour;

    private int startMinute;

    private int endMonth;

    private int endDay;

    private int endHour;

    private int endMinute;

    /**
     * 1 selects the start side and 2 the end side. Any other value shows neither side and notifies
     * nothing.
     */
    private int mode;

    /**
     * The three init calls must keep this order: initViews parses the strings that
     * initDateTimePickers reads and inflates the view that initPopupWindow wraps. Malformed time
     * strings throw from here.
     */
    public DateTimePeriodPopup(Activity activity, String startTime, String endTime, int mode) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mode = mode;
        initViews();
        initDateTimePickers();
        initPopupWindow();
    }

    /**
     * Receives the chosen "MM-dd HH:mm" text together with the mode it belongs to. It is
     * package-private, so only classes in this package can implement it.
     */
    interface PeriodListener {
        void onPeriodSelected(String time, int mode);
    }

    /**
     * 递归查找布局中的NumberPicker列表
     */
    private List<NumberPicker> findNumberPickers(ViewGroup layout) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        if (layout != null) {
            int childCount = layout.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = layout.getChildAt(index);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    // On reaching a LinearLayout child whose subtree holds any pickers, the method
                    // returns that subtree's list at once, so pickers found earlier at this level
                    // and later siblings are not included. Children of other ViewGroup types are
                    // not searched.
                    List<NumberPicker> result = findNumberPickers((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * @desc 隐藏时间的年
     */
    private void hideYearSpinner(DatePicker picker) {
        Class<?> datePickerClass = picker.getClass();
        Field field = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the year spinner is looked up by the platform's own "year"
                // view id. getIdentifier returns 0 when no such id exists, and then nothing is
                // hidden.
                int id = Resources.getSystem().getIdentifier("year", "id", "android");
                if (id != 0) {
                    View yearSpinner = picker.findViewById(id);
                    if (yearSpinner != null) {
                        yearSpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Older releases keep the spinner in a private field, read by reflection, whose
                // name depends on the release.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    field = datePickerClass.getDeclaredField("mYearSpinner");
                } else {
                    field = datePickerClass.getDeclaredField("mYearPicker");
                }

                if (field == null)
                    return;
                field.setAccessible(true);
                View yearSpinner = (View) field.get(picker);
                yearSpinner.setVisibility(View.GONE);
            }
        } catch (IllegalAccessException e) {
            // A missing or inaccessible field is only logged, and the year column then stays
            // visible.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private void initDateTimePickers() {
        // Both pickers start in the current year whatever the input, since the text format carries
        // no year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Starts from the current moment, so year and seconds come from now; only month, day, hour
        // and minute are overwritten below.
        final Date startDate = new Date();
        // 先置为1号，避免切换月份时日期溢出到下个月
        startDate.setDate(1);
        // Example: "03-15 08:30" gives month index 2, day 15 and 08:30, which formats back as
        // "03-15 08:30".
        startDate.setMonth(startMonth - 1);
        startDate.setDate(startDay);
        startDate.setHours(startHour);
        startDate.setMinutes(startMinute);
        final SimpleDateFormat format = DateUtils.createUsFormat("MM-dd HH:mm");
        startTimeText = format.format(startDate);
        // Date changes only refresh startTimeText. The listener hears about them on the next time
        // change or on confirm.
        fromDatePicker.init(year, startMonth - 1, startDay, new OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // With the Date on the 31st, switching straight to month index 1 would roll past
                // February into March before the new day is set, so the day is reset to 1 first.
                startDate.setDate(1);
                startDate.setMonth(monthOfYear);
                startDate.setDate(dayOfMonth);
                startTimeText = format.format(startDate);
            }
        });
        // Initial values are set before the listener is attached, so seeding the picker does not
        // fire notifySelected.
        fromTimePicker.setCurrentHour(startHour);
        fromTimePicker.setCurrentMinute(startMinute);
        fromTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                startDate.setHours(hourOfDay);
                startDate.setMinutes(minute);
                startTimeText = format.format(startDate);
                // Time changes are reported at once, using the text of the current mode's side.
                notifySelected();
            }
        });

        // Same steps for the end side, using its own Date and format so the two sides share no
        // state.
        final Date endDate = new Date();
        endDate.setDate(1);
        endDate.setMonth(endMonth - 1);
        endDate.setDate(endDay);
        endDate.setHours(endHour);
        endDate.setMinutes(endMinute);
        final SimpleDateFormat endFormat = DateUtils.createUsFormat("MM-dd HH:mm");
        endTimeText = endFormat.format(endDate);
        toDatePicker.init(year, endMonth - 1, endDay, new OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endDate.setDate(1);
                endDate.setMonth(monthOfYear);
                endDate.setDate(dayOfMonth);
                endTimeText = endFormat.format(endDate);
            }
        });
        toTimePicker.setCurrentHour(endHour);
        toTimePicker.setCurrentMinute(endMinute);
        toTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                endDate.setHours(hourOfDay);
                endDate.setMinutes(minute);
                endTimeText = endFormat.format(endDate);
                notifySelected();
            }
        });
    }

    private void initPopupWindow() {
        // Full width and content height. The window is built here, and again in show() after
        // dismiss() has cleared it.
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // The popup is not focusable and not outside-touchable, so touches outside it do not close
        // it.
        popupWindow.setFocusable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.summer_date_select_animation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    private void initViews() {
        layoutInflater = activity.getLayoutInflater();
        // Inflated without a parent; the PopupWindow supplies its size.
        contentView = layoutInflater.inflate(R.layout.dialog_date_period, null);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        titleView = (TextView) contentView.findViewById(R.id.center);
        fromDatePicker = (DatePicker) contentView.findViewById(R.id.from_date_picker);
        fromTimePicker = (TimePicker) contentView.findViewById(R.id.from_time_picker);
        toDatePicker = (DatePicker) contentView.findViewById(R.id.to_date_picker);
        toTimePicker = (TimePicker) contentView.findViewById(R.id.to_time_picker);

        fromDateTimeLayout = (LinearLayout) contentView.findViewById(R.id.from_date_time_Layout);
        toDateTimeLayout = (LinearLayout) contentView.findViewById(R.id.to_date_time_Layout);

        // Parsing happens here, before initDateTimePickers, which seeds the pickers from the
        // parsed fields.
        parseTimes(startTime, endTime);
        configurePickers();
    }

    /**
     * @desc 初始化NumberPicker的Layout
     */
    private void setPickerLayoutParams(NumberPicker picker) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 10 on the left and right of each column.
        lp.setMargins(10, 0, 10, 0);
        picker.setLayoutParams(lp);
    }

    private void adjustPickerLayouts(FrameLayout fl) {
        // DatePicker and TimePicker are FrameLayouts, so their inner NumberPickers are reached
        // through findNumberPickers.
        List<NumberPicker> npList = findNumberPickers(fl);
        for (NumberPicker np : npList) {
            setPickerLayoutParams(np);
        }
    }

    private void configurePickers() {
        hideYearSpinner(fromDatePicker);
        hideYearSpinner(toDatePicker);
        fromTimePicker.setIs24HourView(true);
        toTimePicker.setIs24HourView(true);

        adjustPickerLayouts(fromDatePicker);
        adjustPickerLayouts(fromTimePicker);
        adjustPickerLayouts(toDatePicker);
        adjustPickerLayouts(toTimePicker);
    }

    private void parseTimes(String startTime, String endTime) {
        // Expects "MM-dd HH:mm": a space splits date from time, then "-" and ":" split the parts.
        // A string without the space throws ArrayIndexOutOfBoundsException, a non-number throws
        // NumberFormatException, and null throws NullPointerException.
        String[] startDateTimes = startTime.split(" ");
        String[] startDates = startDateTimes[0].split("-");
        String[] startTimes = startDateTimes[1].split(":");
        startMonth = Integer.parseInt(startDates[0]);
        startDay = Integer.parseInt(startDates[1]);
        startHour = Integer.parseInt(startTimes[0]);
        startMinute = Integer.parseInt(startTimes[1]);

        // The end string is parsed in every mode, so it must be well-formed even when only the
        // start side is shown.
        String[] endDateTimes = endTime.split(" ");
        String[] endDates = endDateTimes[0].split("-");
        String[] endTimes = endDateTimes[1].split(":");
        endMonth = Integer.parseInt(endDates[0]);
        endDay = Integer.parseInt(endDates[1]);
        endHour = Integer.parseInt(endTimes[0]);
        endMinute = Integer.parseInt(endTimes[1]);
    }

    /**
     * Reports the untouched constructor string, not the edited text, so the caller gets back the
     * value it started with.
     */
    private void notifyStart() {
        if (mode == 1) {
            if (listener != null) {
                listener.onPeriodSelected(startTime, 1);
            }
        }
        if (mode == 2) {
            if (listener != null) {
                listener.onPeriodSelected(endTime, 2);
            }
        }
    }

    /**
     * Sends the text built by the picker listeners for the side that matches the mode.
     */
    private void notifySelected() {
        if (mode == 1) {
            if (listener != null) {
                listener.onPeriodSelected(startTimeText, 1);
            }
        }
        if (mode == 2) {
            if (listener != null) {
                listener.onPeriodSelected(endTimeText, 2);
            }
        }
    }

    /**
     * Sets the window to null, so show() after dismiss() builds a new window. Closing with
     * the buttons keeps the window.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public void setListener(PeriodListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // When a listener is set, confirm notifies even if the window was not showing; a showing
        // window is dismissed first.
        if (id == R.id.confirm) {
            if (null != listener) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                notifySelected();
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        } else if (id == R.id.cancel) {
            // Cancel notifies only when the window was showing at the time of the click.
            if (null != listener) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    notifyStart();
                }
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
        // Reports the click to the Sensors Data analytics SDK on every path.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void show(View root) {
        // The mode sets which side is visible and the title. Any other mode hides both sides and
        // leaves the title as it was.
        if (1 == mode) {
            fromDateTimeLayout.setVisibility(View.VISIBLE);
            toDateTimeLayout.setVisibility(View.GONE);
            titleView.setText(activity.getString(R.string.device_manager_start_time));
        } else if (2 == mode) {
            fromDateTimeLayout.setVisibility(View.GONE);
            toDateTimeLayout.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.mobile_common_end_time));
        } else {
            fromDateTimeLayout.setVisibility(View.GONE);
            toDateTimeLayout.setVisibility(View.GONE);
        }
        // Rebuilds the window after dismiss() has set it to null.
        if (popupWindow == null) {
            initPopupWindow();
        }
        // Anchored to the bottom of root's window with no offset.
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }
}
