package com.velvara.timeline.manager;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;

import java.util.List;

/**
 * Keeps the record last opened from the time line (the one the play screen shows) until the
 * screen lets go of that record's channel.
 */
public class TimeLineRecordManager {
    private static final TimeLineRecordManager INSTANCE = new TimeLineRecordManager();

    private RecordInfo currentRecord;

    public static TimeLineRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentRecord(RecordInfo record) {
        currentRecord = record;
    }

    /** Forgets the current record when it is one of these channels'. */
    public synchronized void releaseChannels(List<DHChannel> channels) {
        for (DHChannel channel : channels) {
            if (currentRecord != null && channel.getDeviceId().equals(currentRecord.getDeviceSnCode())
                    && channel.getChannelId().equals(currentRecord.getChannelIndex())) {
                currentRecord = null;
            }
        }
    }
}
