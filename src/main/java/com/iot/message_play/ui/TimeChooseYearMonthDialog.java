/*
 * Shows a dialog anchored to the bottom of the screen, with two wheels for picking a year from
 * 1970 through the current year and a month; the current year offers only the months up to now.
 * The constructor builds index-aligned label and value lists and selects the latest month. Callers
 * may preselect with setSelectedYear and then setSelectedMonth, and must set the confirm listener
 * before the view is created. onCreateView binds the lists to the wheels, onActivityCreated styles
 * them, and onViewCreated sizes the window; getSelectedYear and getSelectedMonth return the
 * result.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.iot.message_play.R;
import com.iot.message_play.ui.loopview.ItemSelectedListener;
import com.iot.message_play.ui.loopview.LoopView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.base.common.context.AppContextHolder;

public class TimeChooseYearMonthDialog extends BaseDialogFragment implements android.view.View.OnClickListener, DialogInterface.OnKeyListener {

    private final String twoDigitFormat = "%02d";

    /**
     * Root of the inflated layout; onClick ignores taps on it, so only the other views wired to
     * onClick dismiss the dialog.
     */
    View rootView;

    private View.OnClickListener confirmClickListener;
    private LoopView monthWheel;
    private LoopView yearWheel;
    private TextView confirmButton;

    /**
     * Label and value lists are index-aligned: month values are index+1, with labels "01" to "12",
     * and year values are 1970+index. The month lists are rebuilt in place, and monthWheel holds
     * this same monthLabels object.
     */
    private List<String> monthLabels;
    private List<Integer> monthValues;
    private List<String> yearLabels;
    private List<Integer> yearValues;

    /**
     * Indexes into the value lists, updated by the wheel listeners and the setters; the getters
     * read values through them.
     */
    private int selectedMonthIndex;
    private int selectedYearIndex;


    /**
     * currentMonth is 1-based, because Calendar.MONTH counts from 0.
     */
    int currentYear;
    int currentMonth;
    int selectedIndex = 0;
    /**
     * Minimum window height in pixels; onViewCreated uses the larger of this and a third of the
     * screen height.
     */
    int minHeight;

    /**
     * The ranges come from the clock at construction: a current month of 3 gives months 01–03, and
     * both wheels start on their last item.
     */
    public TimeChooseYearMonthDialog() {
        super();

        final Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        monthValues = new ArrayList<>();
        monthLabels = new ArrayList<>();

        for (int i = 1; i <= currentMonth; i++) {
            if(i < 10){
                monthLabels.add("0" + i);
            }else {
                monthLabels.add(String.valueOf(i));
            }

            monthValues.add(i);
        }

        yearValues = new ArrayList<>();
        yearLabels = new ArrayList<>();
        for (int i = 1970; i <= currentYear; i++) {
            yearLabels.add(String.valueOf(i));
            yearValues.add(i);
        }
        selectedYearIndex = yearValues.size() - 1;
        selectedMonthIndex = monthValues.size() - 1;
    }

    private void setupWheels() {
        bindWheels();
    }

    /**
     * Each wheel first goes to its last item; after its listener is attached it moves to the
     * selected index, so a preselection from the setters is shown.
     */
    private void bindWheels() {
        monthWheel.setItems(monthLabels);
        monthWheel.setCurrentPosition(monthValues.size() - 1);

        yearWheel.setItems(yearLabels);
        yearWheel.setCurrentPosition(yearValues.size() - 1);

        monthWheel.setListener(new ItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                LogUtils.log("TimeChooseYearMonthDialog", "month_wheel,index ==" + index);
                selectedMonthIndex = index;
            }
        });
        monthWheel.setCurrentPosition(selectedMonthIndex);

        yearWheel.setListener(new ItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                LogUtils.log("TimeChooseYearMonthDialog", "year_wheel,index ==" + index);
                //如果选中了当前年,只显示到当月，否则显示12个月
                int maxMonth = yearValues.get(index) == currentYear ? currentMonth : 12;
                monthLabels.clear();
                monthValues.clear();
                for (int i = 1; i <= maxMonth; i++) {
                    if(i < 10){
                        monthLabels.add("0" + i);
                    }else {
                        monthLabels.add(String.valueOf(i));
                    }
                    monthValues.add(i);
                }

                // the current year has fewer months: a later month chosen turns into its last one
                selectedMonthIndex = Math.min(selectedMonthIndex, monthValues.size() - 1);
                // Hands back the same list object, now refilled for the chosen year.
                monthWheel.setItems(monthLabels);
                selectedYearIndex = index;
            }
        });
        yearWheel.setCurrentPosition(selectedYearIndex);

    }

    private void initView(View v) {
        // The root shares this listener so that onClick can ignore taps on it, while the cancel
        // button dismisses.
        v.setOnClickListener(this);
        yearWheel = (LoopView) v.findViewById(R.id.year_wheel);
        monthWheel = (LoopView) v.findViewById(R.id.month_wheel);
        confirmButton = (TextView) v.findViewById(R.id.confirm_btn);
        TextView cancelButton = (TextView) v.findViewById(R.id.cancal_btn);
        cancelButton.setOnClickListener(this);
        // Attached only if the listener was set before onCreateView; a later
        // setConfirmButtonClickListener call does not reach the button.
        if (confirmClickListener != null) {
            confirmButton.setOnClickListener(confirmClickListener);
        }
        setupWheels();
    }

    public void setConfirmButtonClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }

    /**
     * Month values equal index+1, so this is selectedMonthIndex + 1.
     */
    public int getSelectedMonth() {
        return monthValues.get(selectedMonthIndex);
    }


    public int getSelectedYear() {
        return yearValues.get(selectedYearIndex);
    }

    /**
     * Rebuilds the month lists for the year at currentPosition, but unlike the year-wheel listener
     * it neither clamps selectedMonthIndex nor updates the wheel.
     */
    public void updateMonthList(int currentPosition){
        int maxMonth = yearValues.get(currentPosition) == currentYear ? currentMonth : 12;
        monthLabels.clear();
        monthValues.clear();
        for (int i = 1; i <= maxMonth; i++) {
            if(i < 10){
                monthLabels.add("0" + i);
            }else {
                monthLabels.add(String.valueOf(i));
            }
            monthValues.add(i);
        }
    }

    /**
     * Looks the month up in the current month list, so call it after setSelectedYear. If the
     * current month is 3, setSelectedMonth(8) before choosing an earlier year finds no 8 and falls
     * back to index 2 (March), which survives the rebuild; called after the year, it gives index 7
     * (August).
     */
    public void setSelectedMonth(int selectedMonth) {
        int monthIndex = monthValues.indexOf(selectedMonth);
        selectedMonthIndex = monthIndex == -1 ? monthValues.size() - 1 : monthIndex;
    }

    /**
     * An unknown year falls back to the current year; the month list is rebuilt to match.
     */
    public void setSelectedYear(int selectedYear) {
        int yearIndex = yearValues.indexOf(selectedYear);
        selectedYearIndex = yearIndex == -1 ? yearValues.size() - 1 : yearIndex;
        updateMonthList(selectedYearIndex);
    }

    public void setMinHeight(int h){
        this.minHeight =  h;
    }

    /**
     * Needs the wheels from onCreateView, so it runs in onActivityCreated; both wheels show seven
     * rows at text size 19.
     */
    public void styleWheels() {
        monthWheel.setItemsVisibleCount(7);
        monthWheel.setTextSize(19.0F);
        monthWheel.setDividerColor(-1);
        monthWheel.setOuterTextColor(-4013374);
        monthWheel.setCenterTextColor(-13882324);

        yearWheel.setItemsVisibleCount(7);
        yearWheel.setTextSize(19.0F);
        yearWheel.setDividerColor(-1);
        yearWheel.setOuterTextColor(-4013374);
        yearWheel.setCenterTextColor(-13882324);

    }

    @Override
    public Context getContext() {
        // Falls back to the application context while the fragment is detached.
        Context context = super.getContext();
        if(context == null) {
            context = AppContextHolder.getContext();
        }
        return context;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.log("TimeChooseYearMonthDialog", "onActivityCreated");

        styleWheels();
    }

    @Override
    public void onClick(View v) {
        // Clicks on the root are ignored; the cancel button lands here and dismisses, while the
        // confirm button has its own listener.
        if (v != rootView) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("TimeChooseYearMonthDialog", "onCreate");
        setStyle(STYLE_NORMAL, R.style.mobile_common_Dialog_Fullscreen);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log("TimeChooseYearMonthDialog", "onCreateView");
        View content = inflater.inflate(R.layout.lc_message_play_pop_data_edit_year_month_layout, null);
        rootView = content;
        initView(content);
        return content;
    }

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        LogUtils.log("TimeChooseYearMonthDialog", "onInflate");
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on key repeats, and returns false so the event
        // still goes on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.log("TimeChooseYearMonthDialog", "onViewCreated");
        getDialog().setCanceledOnTouchOutside(true);
        if(getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams localLayoutParams = getDialog().getWindow().getAttributes();
        // Width -1 is the framework's match-parent value. On a 1800-pixel screen the height is 600
        // unless minHeight is larger, such as 700.
        localLayoutParams.width = -1;
        LogUtils.log("TimeChooseYearMonthDialog", "localLayoutParams.height == " + (ViewUtils2.getScreenHeight(getDialog().getWindow().getContext()) / 3));
        localLayoutParams.height = (minHeight > (ViewUtils2.getScreenHeight(getDialog().getWindow().getContext()) / 3)) ? minHeight : (ViewUtils2.getScreenHeight(getDialog().getWindow().getContext()) / 3);
        localLayoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(localLayoutParams);
    }

}
