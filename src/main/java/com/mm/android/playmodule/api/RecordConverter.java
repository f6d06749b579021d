/*
 * Turns cloud, device-local and alarm record responses into RecordInfo entries. The list
 * converters return null for null input and pass each element to cloudElementToInfo or
 * localElementToInfo, which take the device key, channel and platform from the RecordQueryParam.
 * Every converter parses compact date-time strings through DateUtils and adds 6000 to an end that
 * falls before its begin. Further static helpers turn a '1'-flag string into booleans, re-map an
 * object through Gson, and build ValueInfo entries from zoom-focus channels.
 */
package com.mm.android.playmodule.api;

import com.google.gson.Gson;
import com.telberen.client.api.cloud.record.GetRecordByAlarmId;
import com.telberen.client.api.cloud.record.QueryCloudRecords;
import com.telberen.client.api.things.control.GetZoomFocus;
import com.telberen.client.api.things.record.GetLocalRecords;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.playmodule.entity.ValueInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordConverter {

    /**
     * Shared by fromJsonObject for both serialising and parsing.
     */
    private static Gson gson = new Gson();

    /**
     * Returns null for a null list. The loop stops at the first null element, so for [a, null, b]
     * the result holds only a's entry.
     */
    public static List<RecordInfo> convertCloudRecords(
            List<QueryCloudRecords.ResponseData.RecordsElement> records, RecordQueryParam querParam) {
        if (records == null) {
            return null;
        }
        List<RecordInfo> recordInfoList = new ArrayList<RecordInfo>();
        for (QueryCloudRecords.ResponseData.RecordsElement record : records) {
            if (record == null) {
                break;
            }
            recordInfoList.add(cloudElementToInfo(record, querParam));
        }
        return recordInfoList;
    }



    /**
     * Returns null if either the response or its records list is null; like the cloud variant, a
     * null element ends the loop and later elements are left out.
     */
    public static List<RecordInfo> convertLocalRecords(GetLocalRecords.ResponseData recordArr, RecordQueryParam queryPram) {
        if (recordArr == null) {
            return null;
        }

        List<GetLocalRecords.ResponseData.RecordsElement> records = recordArr.records;
        if (records == null) {
            return null;
        }

        List<RecordInfo> recordInfoList = new ArrayList<RecordInfo>();
        for (GetLocalRecords.ResponseData.RecordsElement record : records) {
            if (record == null) {
                break;
            }
            recordInfoList.add(localElementToInfo(record, queryPram));
        }
        return recordInfoList;
    }

    /**
     * Null or empty input gives null. Each character maps to the same index and only '1' sets
     * true, so "1021" gives [true, false, false, true].
     */
    public static boolean[] parseBitString(String result) {
        if (result == null || "".equals(result)) {
            return null;
        }

        boolean[] flags = new boolean[result.length()];
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '1') {
                flags[i] = true;
            }
        }
        return flags;
    }

    /**
     * Serialises the object to JSON and parses that JSON as the target type, so fields carry over
     * by their JSON names.
     */
    public static <T> T fromJsonObject(Object object, Type type) {
        String json = gson.toJson(object);
        return gson.fromJson(json, type);
    }

    /**
     * Returns null when the response has no data or its recordId is 0. The result has no channel
     * index and uses the record path as both cloud URL and file name.
     */
    public static RecordInfo alarmRecordToInfo(GetRecordByAlarmId.Response response, String deviceSnCode, String videoType) {
        if (response.data == null) {
            return null;
        }

        if (response.data.recordId == 0) {
            return null;
        }

        RecordInfo recordInfo = new RecordInfo();
        recordInfo.setDeviceSnCode(deviceSnCode);
        recordInfo.setCloudUrl(response.data.recordPath);
        recordInfo.setType(RecordInfo.RecordType.PublicCloud);
        recordInfo.setBackgroudThumbUrl(response.data.thumbUrl);
        recordInfo.setRegion(response.data.region);
        recordInfo.setRecordId(String.valueOf(response.data.recordId));
        recordInfo.setEncryptMode(response.data.encryptMode);


        long begin = DateUtils.parseCompactDateTime(response.data.localBeginTime);
        long end = DateUtils.parseCompactDateTime(response.data.localEndTime);

        // For example, begin 10000 and end 9000 gives an end of 15000; an end at or after begin is
        // kept.
        if (end < begin) {
            end += 6000;
        }
        recordInfo.setStartTime(begin);
        recordInfo.setEndTime(end);
        try {
            // A null or non-numeric video type makes the parse throw; the catch then stores 1000.
            int type = Integer.valueOf(videoType);
            recordInfo.setVideoType(type);
        }catch (Exception e){
            e.printStackTrace();
            recordInfo.setVideoType(1000);
        }
        recordInfo.setSize(response.data.size);
        recordInfo.setFileName(response.data.recordPath);
        return recordInfo;
    }

    public static RecordInfo cloudElementToInfo(
            QueryCloudRecords.ResponseData.RecordsElement record, RecordQueryParam querParam) {
        RecordInfo recordInfo = new RecordInfo();
        // The event key becomes the device serial and the channel id becomes the channel index.
        recordInfo.setDeviceSnCode(querParam.getEventKey());
        recordInfo.setChannelIndex("" + querParam.getChannelId());
        recordInfo.setCloudUrl(record.recordPath);
        recordInfo.setType(RecordInfo.RecordType.PublicCloud);
        recordInfo.setBackgroudThumbUrl(record.thumbUrl);
        recordInfo.setRegion(record.region);
        recordInfo.setRecordId(String.valueOf(record.recordId));
        recordInfo.setEncryptMode(record.encryptMode);

        // Only the cloud converter copies the multi type.
        recordInfo.setMultiType(record.multiType);

        long begin = DateUtils.parseCompactDateTime(record.localBeginTime);
        long end = DateUtils.parseCompactDateTime(record.localEndTime);

        if (end < begin) {
            end += 6000;
        }
        recordInfo.setStartTime(begin);
        recordInfo.setEndTime(end);
        try {
            // Same parse-or-1000 rule as the alarm converter, but applied to the record's own type
            // string.
            int type = Integer.valueOf(record.type);
            recordInfo.setVideoType(type);
        }catch (Exception e){
            e.printStackTrace();
            recordInfo.setVideoType(1000);
        }
        recordInfo.setSize(record.size);
        recordInfo.setDevPlatform(querParam.getMode());
        return recordInfo;
    }

    public static RecordInfo localElementToInfo(
            GetLocalRecords.ResponseData.RecordsElement record, RecordQueryParam queParam) {
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.setDeviceSnCode(queParam.getEventKey());
        recordInfo.setChannelIndex("" + queParam.getChannelId());
        recordInfo.setStreamType(record.streamType);
        recordInfo.setType(RecordInfo.RecordType.DeviceLocal);
        // Local records are marked as not cloud, and no cloud URL or thumbnail is set.
        recordInfo.setCloud(false);
        long begin = DateUtils.parseCompactDateTime(record.beginTime);
        long end = DateUtils.parseCompactDateTime(record.endTime);
        if (end < begin) {
            end += 6000;
        }
        recordInfo.setStartTime(begin);
        recordInfo.setEndTime(end);

        recordInfo.setFileName(record.fileName);
        recordInfo.setSize(record.fileLength);
        // Maps "normal" to 1, "videomotion" to 2 and "human" to 3; any other string leaves 0,
        // which also goes into the record ID below.
        int videoType = 0;
        if (record.type.equals("normal")) {
            videoType = 1;
        } else if (record.type.equals("videomotion")) {
            videoType = 2;
        } else if (record.type.equals("human")) {
            videoType = 3;
        }
        recordInfo.setVideoType(videoType);
        recordInfo.setDevPlatform(queParam.getMode());
        // The ID is built from key, channel, stream, video type and begin in seconds, e.g. key
        // "a", channel 2, stream 1, type 1, begin 5000 ms gives "a_2_1_1_5".
        recordInfo.setRecordId(queParam.getEventKey() + "_" + queParam.getChannelId() + "_" + queParam.getStreamType() + "_" + videoType + "_" + begin / 1000);
        return recordInfo;
    }

    /**
     * Makes one ValueInfo per channel in list order, all sharing localArgument as label, with
     * channelId as index and zoomFocus as score; responseData and its channels must be non-null.
     */
    public static List<ValueInfo> channelsFromZoomFocus(String localArgument,GetZoomFocus.ResponseData responseData){
        List<ValueInfo> result = new ArrayList<>();
        for (int i = 0;i< responseData.channels.size();i++){

            ValueInfo valueInfo = new ValueInfo();
            valueInfo.setLabel(localArgument);
            valueInfo.setIndex(responseData.channels.get(i).channelId);
            valueInfo.setScore(responseData.channels.get(i).zoomFocus);

            result.add(valueInfo);
        }
        return result;
    }

}
