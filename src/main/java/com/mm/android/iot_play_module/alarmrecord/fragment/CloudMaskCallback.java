/*
 * Adapts the cloud mask query's two-argument success callback: it casts the arguments to boolean[]
 * and String and hands them to RecordCalendarFragment.onCloudMasksReceived, returning its result.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import kotlin.jvm.functions.Function2;

public final class CloudMaskCallback implements Function2 {
    public final RecordCalendarFragment fragment;

    public CloudMaskCallback(RecordCalendarFragment recordCalendarFragment) {
        this.fragment = recordCalendarFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return this.fragment.onCloudMasksReceived((boolean[]) p1, (String) p2);
    }
}
