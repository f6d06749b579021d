/*
 * Holds an EnumMap from each Period to its own slice list, plus a cursor made of currentPeriod and
 * currentSlice. Every edit goes to the current day's list, and the view is redrawn through
 * showPeriodSlices. restoreScheduleState fills the lists from a bundle and setPeriod moves the
 * cursor. getPeriodText and setPeriodIndex choose between adding a new slice and editing an
 * existing one, and formatTime then checks and applies the times. The changed flag, reported by
 * isScheduleValid, is set by any accepted time or removal.
 */
package com.mm.android.devicemodule.mvp.presenter;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager.constract.CustomPeriodView;
import com.mm.android.devicemodule.devicemanager.constract.PeriodListView;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Custom period mode: keeps the time slices of every day of the week apart and edits one day at a
 * time (at most 6 slices a day). getTimeSlices returns all days' slices, each tagged with its day.
 */
public class CustomModePresenter<T extends PeriodListView> extends BasePresenter2<T> implements CustomPeriodView {

    protected final Map<InterfaceConstant$Period, List<TimeSlice>> daySlices = new EnumMap<>(InterfaceConstant$Period.class);
    protected InterfaceConstant$Period currentPeriod = InterfaceConstant$Period.Sunday;
    /** The slice being edited; null while a new slice is being added. */
    protected TimeSlice currentSlice;
    private boolean changed;

    public CustomModePresenter(T view) {
        super(view);
        // Every period gets an empty list up front, so daySlices.get never returns null for an
        // enum value.
        for (InterfaceConstant$Period period : InterfaceConstant$Period.values()) {
            daySlices.put(period, new ArrayList<TimeSlice>());
        }
    }

    /**
     * Reads TIME_SLICES_LIST (slices tagged with their day) and PERIOD_POS (the row of the period
     * list that was tapped, in day order), then shows the days that have slices and the tapped
     * day's slices.
     */
    @Override
    public void restoreScheduleState(Bundle savedInstanceState) {
        List<TimeSlice> timeSlices = null;
        int position = 0;
        if (savedInstanceState != null) {
            timeSlices = (List<TimeSlice>) savedInstanceState.getSerializable("TIME_SLICES_LIST");
            position = savedInstanceState.getInt("PERIOD_POS");
        }
        // The lists are cleared in place, so a restore discards any earlier edits.
        for (List<TimeSlice> slices : daySlices.values()) {
            slices.clear();
        }
        if (timeSlices != null) {
            for (TimeSlice slice : timeSlices) {
                for (InterfaceConstant$Period period : InterfaceConstant$Period.values()) {
                    // The day is matched by name, ignoring case. A slice whose period matches no
                    // enum value is dropped.
                    if (period.name().equalsIgnoreCase(slice.getPeriod())) {
                        daySlices.get(period).add(slice);
                    }
                }
            }
        }
        InterfaceConstant$Period[] periods = InterfaceConstant$Period.values();
        // A missing or out-of-range row falls back to the first period.
        currentPeriod = position >= 0 && position < periods.length ? periods[position] : periods[0];
        List<InterfaceConstant$Period> filledDays = new ArrayList<>();
        for (InterfaceConstant$Period period : periods) {
            if (!daySlices.get(period).isEmpty()) {
                filledDays.add(period);
            }
        }
        viewRef.get().showPeriods(filledDays);
        viewRef.get().showPeriodSlices(currentPeriod, daySlices.get(currentPeriod));
    }

    @Override
    public List<TimeSlice> getTimeSlices() {
        List<TimeSlice> result = new ArrayList<>();
        for (InterfaceConstant$Period period : InterfaceConstant$Period.values()) {
            for (TimeSlice slice : daySlices.get(period)) {
                // Each entry is a clone tagged with the day it was stored under, whatever period
                // string the stored slice carries.
                TimeSlice copy = slice.clone();
                copy.setPeriod(period.name());
                result.add(copy);
            }
        }
        return result;
    }

    @Override
    public String formatTime(int beginHour, int beginMinute, int endHour, int endMinute) {
        int begin = beginHour * 60 + beginMinute;
        int end = endHour * 60 + endMinute;
        // Times are compared in minutes from midnight. For example, 08:00 to 08:10 gives 480 and
        // 490, which passes this check but fails the next, since a span must be more than 10
        // minutes.
        if (end <= begin) {
            return "TIME_VALIDITY_END_LESS_THAN_START";
        }
        if (end - begin <= 10) {
            return "TIME_VALIDITY_END_TOO_LITTLE";
        }
        // Set only after both checks pass, so rejected times leave the schedule and the flag
        // untouched.
        changed = true;
        String beginTime = CalendarHelper.formatBeginTime(beginHour, beginMinute);
        String endTime = CalendarHelper.formatEndTime(endHour, endMinute);
        List<TimeSlice> slices = daySlices.get(currentPeriod);
        if (currentSlice == null) {
            // The new slice becomes currentSlice, so a further call before getPeriodText or
            // setPeriod edits it rather than adding another.
            currentSlice = new TimeSlice(currentPeriod.name(), beginTime, endTime);
            slices.add(currentSlice);
        } else {
            currentSlice.setBeginTime(beginTime);
            currentSlice.setEndTime(endTime);
        }
        viewRef.get().showPeriodSlices(currentPeriod, slices);
        return "TIME_VALIDITY_OK";
    }

    @Override
    public boolean isScheduleValid() {
        return changed;
    }

    @Override
    public void setPeriodMode(int position) {
        changed = true;
        List<TimeSlice> slices = daySlices.get(currentPeriod);
        // position must be a valid index of the current day's list, or List.remove throws.
        slices.remove(position);
        viewRef.get().showPeriodSlices(currentPeriod, slices);
    }

    @Override
    public String getPeriodText() {
        // A day holds at most 6 slices, so a seventh add is refused before currentSlice is
        // touched.
        if (daySlices.get(currentPeriod).size() >= 6) {
            return "TIME_VALIDITY_MAX";
        }
        // A null currentSlice makes formatTime append a new slice, and the view's time fields are
        // reset to 00:00.
        currentSlice = null;
        viewRef.get().setPeriodTime(0, 0, 0, 0);
        return "TIME_VALIDITY_OK";
    }

    @Override
    public void setPeriodIndex(int position) {
        // Choosing an existing slice makes formatTime edit it in place, and the view gets its
        // hours and minutes parsed back.
        currentSlice = daySlices.get(currentPeriod).get(position);
        Calendar begin = CalendarHelper.parseTime(currentSlice.getBeginTime());
        Calendar end = CalendarHelper.parseTime(currentSlice.getEndTime());
        viewRef.get().setPeriodTime(begin.get(Calendar.HOUR_OF_DAY), begin.get(Calendar.MINUTE),
                end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
    }

    @Override
    public void setPeriod(InterfaceConstant$Period period) {
        currentPeriod = period;
        // Switching days drops the slice being edited, so the next formatTime adds to the new day.
        currentSlice = null;
        viewRef.get().showPeriodSlices(period, daySlices.get(period));
    }
}
