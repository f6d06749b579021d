/*
 * Holds a schedule of time slices and shows it on the view grouped by InterfaceConstant$Period.
 * setTimeSlices normalizes incoming slices before storing and grouping them: it expands "everyday"
 * into one slice per period and writes a "T240000" end as "T235959". onActivityResult replaces the
 * stored list with one returned under request code 204, without that normalization. onNewIntent
 * reads whether period setting is disabled and the detection mode, and getSliceText returns that
 * mode unchanged.
 */
package com.mm.android.devicemodule.presenter2;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

import android.app.Activity;
import android.content.Intent;

import com.mm.android.devicemodule.devicemanager.constract.PeriodMapView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;

import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TimeSlicePresenter<T extends PeriodMapView> extends BasePresenter2<T>
        implements TimeSliceEditView {

    /**
     * When true, setTimeSlices skips refreshPeriodMap but still pushes the grouped map to the
     * view.
     */
    protected boolean periodSettingDisabled;

    /**
     * Null until setTimeSlices or onActivityResult stores a list. Both store an ArrayList, which
     * getTimeSlices relies on when it casts.
     */
    protected List<TimeSlice> timeSlices;

    public String detectionMode;

    public TimeSlicePresenter(T view) {
        super(view);
    }

    @Override
    public String getSliceText() {
        return detectionMode;
    }

    /**
     * Every InterfaceConstant$Period key is always present with a list, possibly empty, so callers can call get
     * without a null check. Slices whose period name is not a InterfaceConstant$Period constant are skipped.
     */
    public Map<InterfaceConstant$Period, List<TimeSlice>> groupByPeriod(List<TimeSlice> timeSlices) {
        Map<InterfaceConstant$Period, List<TimeSlice>> map = new HashMap<>();
        for (int i = 0; i < InterfaceConstant$Period.values().length; i++) {
            List<TimeSlice> timeSliceList = new ArrayList<>();
            map.put(InterfaceConstant$Period.values()[i], timeSliceList);
        }
        if (timeSlices == null || timeSlices.isEmpty()) {
            return map;
        }

        for (TimeSlice timeSlice : timeSlices) {
            try {
                // valueOf needs the exact constant name, so a period whose case differs from the
                // constant is skipped like an unknown one. The "everyday" test in setTimeSlices,
                // by contrast, ignores case.
                InterfaceConstant$Period period = InterfaceConstant$Period.valueOf(timeSlice.getPeriod());
                map.get(period).add(timeSlice);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public void setTimeSlices(List<TimeSlice> timeSlices) {
        // A null list is ignored entirely, leaving the stored slices and the view unchanged.
        if (timeSlices != null) {
            if (!periodSettingDisabled) {
                // The refresh happens before the new list is built and grouped.
                viewRef.get().refreshPeriodMap();
            }
            this.timeSlices = new ArrayList<>();
            for (TimeSlice timeSlice : timeSlices) {
                if ("everyday".equalsIgnoreCase(timeSlice.getPeriod())) {
                    // An "everyday" slice is expanded into one slice per period.
                    for (InterfaceConstant$Period p : InterfaceConstant$Period.values()) {
                        this.timeSlices.add(new TimeSlice(p.name(),
                                timeSlice.getBeginTime(),
                                timeSlice.getEndTime()));
                    }
                } else {
                    // End of day is stored as the last second of the day.
                    if ("T240000".equalsIgnoreCase(timeSlice.getEndTime())) {
                        // The end time is rewritten on the caller's own TimeSlice object, not on a
                        // copy.
                        timeSlice.setEndTime("T235959");
                    }
                    this.timeSlices.add(timeSlice);
                }
            }
            viewRef.get().setPeriodMap(groupByPeriod(this.timeSlices));
        }
    }

    @Override
    public ArrayList<TimeSlice> getTimeSlices() {
        // Returns the stored list itself, or null before any list has been set.
        return (ArrayList<TimeSlice>) this.timeSlices;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // Without the disable extra, period setting stays enabled.
            periodSettingDisabled = intent.getExtras()
                    .getBoolean("IS_DISABLE_PERIOD_SETTING", false);
            detectionMode = intent.getExtras().getString("DETECTION_SENSITIVITY_MODE");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 204 that carries data replaces the list. Any other
        // result keeps the current slices.
        if (resultCode == Activity.RESULT_OK && requestCode == 204) {
            if (data != null) {
                timeSlices = (ArrayList<TimeSlice>) data.getSerializableExtra("TIME_SLICES_LIST");
                viewRef.get().setPeriodMap(groupByPeriod(timeSlices));
            }
        }
    }
}
