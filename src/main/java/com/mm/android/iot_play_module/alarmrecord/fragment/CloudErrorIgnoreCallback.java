/*
 * Shared no-op Kotlin callback that ignores its argument and returns null; RecordCalendarFragment
 * passes INSTANCE as the third callback of the cloud mask query.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import kotlin.jvm.functions.Function1;

public final class CloudErrorIgnoreCallback implements Function1 {
    public static final CloudErrorIgnoreCallback INSTANCE = new CloudErrorIgnoreCallback();

    private CloudErrorIgnoreCallback() {
    }

    @Override
    public final Object invoke(Object it) {
        return null;
    }
}
