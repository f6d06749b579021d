/*
 * Builds a public-cloud RecordInfo from the response of a record lookup by alarm id. It copies the
 * device, channel, record path, thumbnail, region, record id, encryption mode and size into the
 * record. It derives the start and end times from the response's compact local time strings.
 */
package com.mm.android.messagemodule.service.converter;

import com.telberen.client.api.cloud.record.GetRecordByAlarmId;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.DateUtils;

public class CloudRecordConverter {
    public static RecordInfo toRecordInfo(GetRecordByAlarmId.Response response, String deviceSnCode, String videoType, String channelIndex) {
        // The method returns null when the response has no data or the record id is 0, so callers
        // must handle a null result.
        if (response.data == null) {
            return null;
        } else if (response.data.recordId == 0) {
            return null;
        }

        RecordInfo mRecord = new RecordInfo();
        mRecord.setDeviceSnCode(deviceSnCode);
        mRecord.setChannelIndex( channelIndex + "");
        mRecord.setCloudUrl(response.data.recordPath);
        mRecord.setType(RecordInfo.RecordType.PublicCloud);
        mRecord.setBackgroudThumbUrl(response.data.thumbUrl);
        mRecord.setRegion(response.data.region);
        mRecord.setRecordId(String.valueOf(response.data.recordId));
        mRecord.setEncryptMode(response.data.encryptMode);

        long mStartPicTime = DateUtils.parseCompactMillis(response.data.localBeginTime);
        long mEndTime = DateUtils.parseCompactMillis(response.data.localEndTime);
        // end time before start time: shift the end forward
        if (mEndTime < mStartPicTime) {
            // For example, a start of 10000 ms and an end of 5000 ms give an end of 11000 ms. The
            // shift is applied only once, so an end more than 6000 ms before the start still ends
            // up earlier than the start.
            mEndTime = mEndTime + 6000L;
        }

        mRecord.setStartTime(mStartPicTime);
        mRecord.setEndTime(mEndTime);

        try {
            // A videoType that is null or not numeric makes Integer.valueOf throw, and the record
            // then falls back to video type 1000.
            mRecord.setVideoType(Integer.valueOf(videoType));
        } catch (Exception e) {
            e.printStackTrace();
            mRecord.setVideoType(1000);
        }

        mRecord.setSize(response.data.size);
        // The file name is set to the same record path as the cloud URL.
        mRecord.setFileName(response.data.recordPath);
        return mRecord;
    }
}
