/*
 * Forwards the cloud mask query's one-argument failure callback to the fragment: it casts the
 * argument to ApiResult, passes it to onCloudMaskFailed and returns that method's result.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import com.lc.stl.http.ApiResult;

import kotlin.jvm.functions.Function1;

public final class CloudMaskFailureCallback implements Function1 {
    public final RecordCalendarFragment fragment;

    public CloudMaskFailureCallback(RecordCalendarFragment recordCalendarFragment) {
        this.fragment = recordCalendarFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        return this.fragment.onCloudMaskFailed((ApiResult) p1);
    }
}
