/*
 * Forwards the device mask query's one-argument failure callback to the fragment: it casts the
 * argument to ApiResult, passes it to onDeviceMaskFailed and returns that method's result.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import com.lc.stl.http.ApiResult;

import kotlin.jvm.functions.Function1;

public final class DeviceMaskFailureCallback implements Function1 {
    public final RecordCalendarFragment fragment;

    public DeviceMaskFailureCallback(RecordCalendarFragment recordCalendarFragment) {
        this.fragment = recordCalendarFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        return this.fragment.onDeviceMaskFailed((ApiResult) p1);
    }
}
