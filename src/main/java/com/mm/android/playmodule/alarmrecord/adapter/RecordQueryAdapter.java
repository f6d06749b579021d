package com.mm.android.playmodule.alarmrecord.adapter;

import android.content.Context;

/**
 * Record grid of the device-record and human-detection query pages: the same hour-grouped grid,
 * selection and covers as the cloud page's VideoPlaybackAdapter.
 */
public class RecordQueryAdapter extends VideoPlaybackAdapter {

    public RecordQueryAdapter(Context context, String deviceId) {
        super(context, deviceId);
    }
}
