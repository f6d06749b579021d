/*
 * Edits a weekly schedule held as two template lists: weekday slices stored with period Monday and
 * weekend slices stored with period Saturday. restoreScheduleState builds both lists from saved
 * state and must run before the other methods, which read them. To add or edit a slice,
 * addTimeSlice or editTimeSlice chooses the target and pushes start times to the view; formatTime
 * then validates the chosen times and either appends a new slice or updates currentSlice.
 * getTimeSlices expands the templates into per-period copies, and modified records whether
 * anything was saved or deleted.
 */
package com.mm.android.devicemodule.presenter2;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager.constract.ChannelSettingView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceView;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;

import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSlicePresenter2<T extends TimeSliceView> extends BasePresenter2<T> implements ChannelSettingView
{
    protected TimeSlice currentSlice;
    protected List<TimeSlice> weekdaySlices;
    protected List<TimeSlice> weekendSlices;
    /**
     * addingWeekday chooses the list for the next new slice, and editingWeekday chooses which list
     * to redisplay after an edit; addTimeSlice and editTimeSlice set them respectively.
     */
    private boolean addingWeekday;
    private boolean editingWeekday;
    /**
     * Set by each accepted formatTime and each delete and never cleared here; isScheduleValid
     * returns it.
     */
    private boolean modified;

    public TimeSlicePresenter2(T viewCallback)
    {
        super(viewCallback);

    }

    @Override
    public boolean isScheduleValid()
    {
        return modified;
    }

    // Expands the weekday and weekend templates into one copy per day of the week
    @Override
    public List<TimeSlice> getTimeSlices()
    {
        List<TimeSlice> timeSlices = new ArrayList<>();
        for (InterfaceConstant$Period period : InterfaceConstant$Period.values())
        {
            List<TimeSlice> slices = new ArrayList<>();
            // Saturday and Sunday receive weekend copies, and every other Period value receives
            // weekday copies.
            if (period == InterfaceConstant$Period.Saturday  ||  period == InterfaceConstant$Period.Sunday)
            {
                for (TimeSlice timeSlice : weekendSlices)
                {
                    // Clones are used so that setting the period below leaves the Monday and
                    // Saturday templates unchanged.
                    slices.add(timeSlice.clone());
                }
            }
            else
            {
                for (TimeSlice timeSlice : weekdaySlices)
                {
                    slices.add(timeSlice.clone());
                }
            }

            for (TimeSlice slice : slices)
            {
                slice.setPeriod(period.name());
            }

            timeSlices.addAll(slices);
        }

        return timeSlices;
    }

    @Override
    public String formatTime(int beginHour, int beginMin, int endHour, int endMin)
    {
        // Times become minutes since midnight. For 8:00–8:10 that gives 480 and 490, a gap of 10,
        // which is rejected as too short, while 8:11 passes. A range that wraps past midnight,
        // such as 22:00–06:00, counts as end before start.
        int beginTime = beginHour * 60 + beginMin;
        int endTime = endHour * 60 + endMin;

        if (endTime <= beginTime)
        {
            return "TIME_VALIDITY_END_LESS_THAN_START";
        }
        else if (endTime - beginTime <= 10)
        {
            return "TIME_VALIDITY_END_TOO_LITTLE";
        }

        // Reached only after both checks pass, so a rejected time changes no state.
        modified = true;

        String beginTime1 = CalendarHelper.formatBeginTime(beginHour,beginMin);
        String endTime1 = CalendarHelper.formatEndTime(endHour,endMin);

        // A null currentSlice means add mode, set by addTimeSlice. Otherwise the slice picked by
        // editTimeSlice is updated in place; it is the same object held in its list, so no list
        // update is needed.
        if (currentSlice == null)
        {
            if (addingWeekday)
            {
                currentSlice = new TimeSlice(InterfaceConstant$Period.Monday.name(), beginTime1, endTime1);
                weekdaySlices.add(currentSlice);
            }
            else
            {
                currentSlice = new TimeSlice(InterfaceConstant$Period.Saturday.name(), beginTime1, endTime1);
                weekendSlices.add(currentSlice);
            }

            if (addingWeekday)
            {
                viewRef.get().showWeekdaySlices(weekdaySlices);
            }
            else
            {
                viewRef.get().showWeekendSlices(weekendSlices);
            }
        }
        else
        {
            currentSlice.setBeginTime(beginTime1);
            currentSlice.setEndTime(endTime1);

            if (editingWeekday)
            {
                viewRef.get().showWeekdaySlices(weekdaySlices);
            }
            else
            {
                viewRef.get().showWeekendSlices(weekendSlices);
            }
        }

        return "TIME_VALIDITY_OK";
    }
    @Override
    public void restoreScheduleState(Bundle savedInstanceState) {
        List<TimeSlice> timeSlices = null;
        if (savedInstanceState != null) {
            timeSlices = (List<TimeSlice>) savedInstanceState.getSerializable("TIME_SLICES_LIST");
        }

        // Fresh lists are made on every call, replacing any earlier ones even when nothing was
        // saved.
        weekdaySlices = new ArrayList<>();
        weekendSlices = new ArrayList<>();

        // Monday slices stand for all weekdays, Saturday slices for the weekend
        if (timeSlices != null) {
            for (TimeSlice slice : timeSlices) {
                // The period comparison ignores case, and slices for other periods are dropped,
                // since they are only expanded copies of these templates.
                if (InterfaceConstant$Period.Monday.name().equalsIgnoreCase(slice.getPeriod())) {
                    weekdaySlices.add(slice);
                }

                if (InterfaceConstant$Period.Saturday.name().equalsIgnoreCase(slice.getPeriod())) {
                    weekendSlices.add(slice);
                }
            }
        }

        viewRef.get().showWeekdaySlices(weekdaySlices);
        viewRef.get().showWeekendSlices(weekendSlices);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void deleteTimeSlice(boolean isWeekDay, int pos) {
        modified = true;

        if (isWeekDay) {
            // pos is a list position; an out-of-range value throws.
            weekdaySlices.remove(pos);
            viewRef.get().showWeekdaySlices(weekdaySlices);
        } else {
            weekendSlices.remove(pos);
            viewRef.get().showWeekendSlices(weekendSlices);
        }
    }

    @Override
    public void editTimeSlice(boolean isWeekDay, int pos) {
        editingWeekday = isWeekDay;
        if (isWeekDay) {
            currentSlice = weekdaySlices.get(pos);
        } else {
            currentSlice = weekendSlices.get(pos);
        }

        Calendar beginTime = CalendarHelper.parseTime(currentSlice.getBeginTime());
        Calendar endTime = CalendarHelper.parseTime(currentSlice.getEndTime());

        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
        viewRef.get().setPeriodTime(beginTime.get(11), beginTime.get(12), endTime.get(11), endTime.get(12));
    }

    @Override
    public String addTimeSlice(boolean isWeekDay) {
        if (isWeekDay) {
            // Each list holds at most 6 slices; the limit is checked before any state changes, so
            // currentSlice stays as it was.
            if (weekdaySlices.size() >= 6) {
                return "TIME_VALIDITY_MAX";
            }

        } else if (weekendSlices.size() >= 6) {
            return "TIME_VALIDITY_MAX";
        }

        // Clearing currentSlice is what makes the next formatTime append instead of edit.
        currentSlice = null;
        addingWeekday = isWeekDay;

        viewRef.get().setPeriodTime(0, 0, 0, 0);
        return "TIME_VALIDITY_OK";
    }
}
