/*
 * Sorts a weekly list of time slices into the common, work or custom period setting mode by
 * grouping the slices per weekday and comparing each day with Monday. isSameTimeSlices is the
 * comparison used for this, and subclasses can use it too.
 */
package com.mm.android.devicemodule.presenter2;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceView2;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;
import java.util.List;

public abstract class TimeSlicePresenter3<T extends TimeSliceView2> extends BasePresenter2<T>
        implements PeriodModeView {
    public TimeSlicePresenter3(T view) {
        super(view);
    }

    /**
     * Checks that both lists have the same size and that every slice of one has a begin and end
     * match in another, ignoring case; the match is one-directional and ignores duplicates. Two
     * nulls match, one null does not.
     */
    protected boolean isSameTimeSlices(List<TimeSlice> one, List<TimeSlice> another) {
        if (one == null && another == null) return true;
        if (one != null && another != null) {
            if (one.size() != another.size()) return false;
            for (TimeSlice item : one) {
                String begin = item.getBeginTime();
                String end = item.getEndTime();
                boolean found = false;
                for (TimeSlice value : another) {
                    if (begin.equalsIgnoreCase(value.getBeginTime())
                            && end.equalsIgnoreCase(value.getEndTime())) {
                        found = true;
                        break;
                    }
                }
                if (!found) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public DeviceConstant.PeriodSettingMode getPeriodSettingMode(List<TimeSlice> periodList) {
        // A null or empty list counts as common.
        if (periodList == null || periodList.isEmpty()) {
            return DeviceConstant.PeriodSettingMode.common;
        }
        List<TimeSlice> mondayList = new ArrayList<>();
        List<TimeSlice> tuesdayList = new ArrayList<>();
        List<TimeSlice> wednesdayList = new ArrayList<>();
        List<TimeSlice> thursdayList = new ArrayList<>();
        List<TimeSlice> fridayList = new ArrayList<>();
        List<TimeSlice> saturdayList = new ArrayList<>();
        List<TimeSlice> sundayList = new ArrayList<>();
        // Slices whose period matches no weekday name, ignoring case, are dropped.
        for (TimeSlice timeSlice : periodList) {
            if (InterfaceConstant$Period.Monday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                mondayList.add(timeSlice);
            } else if (InterfaceConstant$Period.Tuesday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                tuesdayList.add(timeSlice);
            } else if (InterfaceConstant$Period.Wednesday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                wednesdayList.add(timeSlice);
            } else if (InterfaceConstant$Period.Thursday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                thursdayList.add(timeSlice);
            } else if (InterfaceConstant$Period.Friday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                fridayList.add(timeSlice);
            } else if (InterfaceConstant$Period.Saturday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                saturdayList.add(timeSlice);
            } else if (InterfaceConstant$Period.Sunday.name().equalsIgnoreCase(timeSlice.getPeriod())) {
                sundayList.add(timeSlice);
            }
        }
        // if period time length equal and time slices is same -> setting common.
        List<List<TimeSlice>> daysList = new ArrayList<>();
        // Monday is the reference and so is left out; indices 0 to 5 stand for Tuesday to Sunday,
        // which makes 4 Saturday and 5 Sunday.
        daysList.add(tuesdayList);
        daysList.add(wednesdayList);
        daysList.add(thursdayList);
        daysList.add(fridayList);
        daysList.add(saturdayList);
        daysList.add(sundayList);

        // Holds the indices of the days whose slices differ from Monday's.
        List<Integer> no_same = new ArrayList<>();
        for (int i = 0; i < daysList.size(); i++) {
            if (!isSameTimeSlices(mondayList, daysList.get(i))) {
                no_same.add(i);
            }
        }
        // working, 非周六周日 work
        if (!mondayList.isEmpty() && no_same.isEmpty()) {
            // Common needs Monday to have at least one slice. A non-empty list where no period
            // names a weekday leaves every day empty, so it falls through to custom.
            return DeviceConstant.PeriodSettingMode.common;
        } else if (no_same.size() == 2 && no_same.contains(4) && no_same.contains(5)
                && isSameTimeSlices(saturdayList, sundayList)) {
            // Work means Tuesday to Friday match Monday, while Saturday and Sunday both differ
            // from Monday and match each other. For example, Mon–Fri 08:00–18:00 with Sat–Sun
            // 10:00–12:00 gives work.
            return DeviceConstant.PeriodSettingMode.work;
        }

        // Every other pattern is custom, for example when only Sunday differs from Monday.
        return DeviceConstant.PeriodSettingMode.custom;
    }
}
