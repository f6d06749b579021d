/*
 * Adapts the device mask query's two-argument success callback: it casts the arguments to
 * boolean[] and String and hands them to RecordCalendarFragment.onDeviceMasksReceived, returning
 * its result.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import kotlin.jvm.functions.Function2;

public final class DeviceMaskCallback implements Function2 {
    public final RecordCalendarFragment fragment;

    public DeviceMaskCallback(RecordCalendarFragment recordCalendarFragment) {
        this.fragment = recordCalendarFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return this.fragment.onDeviceMasksReceived((boolean[]) p1, (String) p2);
    }
}
