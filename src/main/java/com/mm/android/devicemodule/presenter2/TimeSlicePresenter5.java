/*
 * Edits one day's list of time slices and copies that list to every period when it is read out.
 * restoreScheduleState must run first: it creates timeSlices from the saved bundle and keeps only
 * entries whose period is Monday, and every other method uses that list. To add a slice, call
 * checkSliceLimit, which clears the selection. selectSlice loads an existing slice's times into
 * the view. formatTime checks a time range, then appends a new slice or edits the selected one.
 * formatTime and removeSlice set the changed flag that isScheduleValid reports.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager.constract.ChannelView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceListView;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSlicePresenter5<T extends TimeSliceListView> extends BasePresenter2<T> implements ChannelView {

    protected List<TimeSlice> timeSlices;
    protected TimeSlice selectedSlice;
    private boolean changed;

    public TimeSlicePresenter5(T viewRef) {
        super(viewRef);
    }

    @Override
    public String checkSliceLimit() {
        // At six or more slices this returns the limit code and leaves the selection unchanged.
        // Otherwise the selection is cleared, so the next successful formatTime appends a slice,
        // and the view's pickers reset to 00:00–00:00.
        if (timeSlices.size() >= 6) {
            return "TIME_VALIDITY_MAX";
        }

        selectedSlice = null;
        viewRef.get().setPeriodTime(0, 0, 0, 0);

        return "TIME_VALIDITY_OK";
    }

    @Override
    public boolean isScheduleValid() {
        return changed;
    }

    @Override
    public void selectSlice(int position) {
        // selectedSlice points to the list element itself, so a later formatTime edits it in
        // place.
        selectedSlice = timeSlices.get(position);
        Calendar startTime = CalendarHelper.parseTime(selectedSlice.getBeginTime());
        Calendar endTime = CalendarHelper.parseTime(selectedSlice.getEndTime());
        viewRef.get().setPeriodTime(startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE));
    }

    @Override
    public List<TimeSlice> getTimeSlices() {
        // Each stored slice is cloned once per period, grouped in the enum's order. For example,
        // two slices and seven periods give fourteen entries. Cloning keeps the stored slices at
        // Monday when setPeriod runs.
        List<TimeSlice> result = new ArrayList<>();
        for (InterfaceConstant$Period period : InterfaceConstant$Period.values()) {
            List<TimeSlice> temp = new ArrayList<>();
            for (TimeSlice it : timeSlices) {
                temp.add(it.clone());
            }
            for (TimeSlice it : temp) {
                it.setPeriod(period.name());
            }
            result.addAll(temp);
        }

        return result;
    }

    @Override
    public String formatTime(int beginHour, int beginMinute, int endHour, int endMinute) {
        // Both times become minutes since midnight. For example, 08:30–08:40 gives 510 and 520, a
        // gap of 10, which is rejected as too short, so a range must be longer than 10 minutes. An
        // end equal to the start gets the less-than code. Both checks come before changed is set,
        // so a rejected range changes nothing.
        int startInMinutes = beginHour * 60 + beginMinute;
        int endInMinutes = endHour * 60 + endMinute;

        if (endInMinutes <= startInMinutes) {
            return "TIME_VALIDITY_END_LESS_THAN_START";
        }

        if (endInMinutes - startInMinutes <= 10) {
            return "TIME_VALIDITY_END_TOO_LITTLE";
        }

        changed = true;
        String beginTime = CalendarHelper.formatBeginTime(beginHour, beginMinute);
        String endTime = CalendarHelper.formatEndTime(endHour, endMinute);

        if (selectedSlice == null) {
            // A new slice gets the Monday period, which is the period restoreScheduleState keeps.
            // selectedSlice then points at it, so repeated formatTime calls without
            // checkSliceLimit edit this slice instead of adding more. formatTime does not check
            // the six-slice limit itself.
            selectedSlice = new TimeSlice(InterfaceConstant$Period.Monday.name(), beginTime, endTime);
            timeSlices.add(selectedSlice);
        } else {
            selectedSlice.setBeginTime(beginTime);
            selectedSlice.setEndTime(endTime);
        }

        viewRef.get().showTimeSlices(timeSlices);

        return "TIME_VALIDITY_OK";
    }

    @Override
    public void restoreScheduleState(Bundle savedInstanceState) {
        List<TimeSlice> timeSliceList = null;
        if (savedInstanceState != null) {
            // This is an unchecked cast. A missing key gives null, and the list stays empty.
            timeSliceList = (List<TimeSlice>) savedInstanceState.getSerializable("TIME_SLICES_LIST");
        }

        timeSlices = new ArrayList<>();
        if (timeSliceList != null) {
            for (TimeSlice timeSlice : timeSliceList) {
                // The period is compared to Monday's name without regard to case. Other periods
                // are dropped, because getTimeSlices rebuilds them from the Monday list.
                if (InterfaceConstant$Period.Monday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                    timeSlices.add(timeSlice);
                }
            }
        }
        viewRef.get().showTimeSlices(timeSlices);
    }

    @Override
    public void removeSlice(int position) {
        // Removing a slice counts as a change. position must be within the list's range.
        changed = true;
        timeSlices.remove(position);
        viewRef.get().showTimeSlices(timeSlices);
    }

    /**
     * The presenter holds no model or handler, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
