/*
 * Turns a list of RecordInfo into a flat item list in which header items (viewType 0) carry a
 * time-scope label and record items (viewType 1) carry one record each. The scope is the start
 * hour as "HH:00", or the date when showDateOnly is set in the cloud builder. A header is inserted
 * whenever a record's scope differs from the previous header's, so grouping depends on input
 * order. Each record item is flagged as downloaded when its derived file title is among the .mp4
 * titles in the app's download root directory. The format methods render start times and durations
 * for display.
 */
package com.iot.message_play.utils;

import com.iot.message_play.bean.ClouldRecordNewInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.utils.PlayUtils;
import com.mm.base.play_commponent.utils.RecordFileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordFilterUtils {
    final static String TAG = "LC_business_MessagePlaymodule_" + RecordFilterUtils.class.getSimpleName();

    /**
     * Mutable global switch read only by buildCloudRecordItems: true groups by date, false by
     * start hour.
     */
    public static boolean showDateOnly = false;

    /**
     * Example with hour scopes: starts at 09:10, 09:40 and 10:05 give header 09:00, item, item,
     * header 10:00, item, which is five entries. isRecordId picks whether recordId or id is copied
     * and forces the record type to DeviceLocal or PublicCloud.
     */
    public static List<ClouldRecordNewInfo> buildCloudRecordItems(List<RecordInfo> list, boolean isRecordId) {
        List<ClouldRecordNewInfo> clouldRecordInfos = new ArrayList<>();
        // Null or empty input returns an empty list, so list.get(0) below always has an element.
        if (list == null || list.isEmpty()) return clouldRecordInfos;
        ClouldRecordNewInfo recordNewInfo = new ClouldRecordNewInfo();
        RecordInfo firstInfo = list.get(0);
        recordNewInfo.setViewType(0);
        String temp;
        if (showDateOnly) {
            temp = formatDate(firstInfo.getStartTime());
        }else {
            temp = formatHourMinute(firstInfo.getStartTime());
        }
        recordNewInfo.setTimeScope(temp);
        clouldRecordInfos.add(recordNewInfo);
        LogUtils.log(TAG, "adapterToUIBean ,temp == " + temp);
        // Listed once per call and searched for every record.
        ArrayList<String> publicRecordFiles = RecordFileUtils.listFileTitles(ProviderRouter.getAppProvider().getDownloadRootDir(), ".mp4");
        for (int i = 0; i< list.size(); i++){
            RecordInfo info = list.get(i);
            String scope;
            if (showDateOnly) {
                scope = formatDate(info.getStartTime());
            }else {
                scope = formatHourMinute(info.getStartTime());
            }
            ClouldRecordNewInfo newInfo = new ClouldRecordNewInfo();
            // Same scope as the current header, which for the first record is the seeded header,
            // so only a record item is added.
            if (scope.equalsIgnoreCase(temp)){
                newInfo.setViewType(1);
                newInfo.setTimeScope(scope);
                newInfo.setStartTime(info.getStartTime());
                newInfo.setEndTime(info.getEndTime());
                newInfo.setImgUrl(info.getBackgroudThumbUrl());
                newInfo.setRecordType(info.getType());
                newInfo.setDeviceSnCode(info.getDeviceSnCode());
                // The type set from isRecordId here replaces the value copied from info.getType()
                // above.
                newInfo.setRecordType(isRecordId ? RecordInfo.RecordType.DeviceLocal : RecordInfo.RecordType.PublicCloud);
                if (isRecordId){
                    newInfo.setRecordId(info.getRecordId());
                }else {
                    newInfo.setId(info.getId());
                }
                newInfo.setChoosed(false);
                newInfo.setRecordInfo(info);
                // In this branch the title comes from the first path that
                // PlayUtils.getRecordUrlParams returns.
                String[] urlStrings = PlayUtils.getRecordUrlParams(info, false);
                String filePath = urlStrings[0];
                String fileTitle = RecordFileUtils.getTitleFromPath(filePath);
                if (publicRecordFiles != null && publicRecordFiles.contains(fileTitle)) {
                    newInfo.setmIsPublicRecordDownLoaded(true);
                }
                clouldRecordInfos.add(newInfo);
            }else {
                // new time scope: add a header item, then the record item
                newInfo.setViewType(0);
                newInfo.setTimeScope(scope);
                clouldRecordInfos.add(newInfo);
                // Later records with the same label now join this header.
                temp = scope;

                // A fresh object is needed because the previous one was just added as the header.
                newInfo = new ClouldRecordNewInfo();
                newInfo.setViewType(1);
                newInfo.setTimeScope(scope);
                newInfo.setStartTime(info.getStartTime());
                newInfo.setEndTime(info.getEndTime());
                newInfo.setImgUrl(info.getBackgroudThumbUrl());
                newInfo.setRecordType(isRecordId ? RecordInfo.RecordType.DeviceLocal : RecordInfo.RecordType.PublicCloud);
                newInfo.setDeviceSnCode(info.getDeviceSnCode());
                if (isRecordId){
                    newInfo.setRecordId(info.getRecordId());
                }else {
                    newInfo.setId(info.getId());
                }
                newInfo.setChoosed(false);
                newInfo.setRecordInfo(info);
                String deviceSnCode = info.getDeviceSnCode();

                String channelId=info.getChannelIndex();
                String streamType=info.getStreamType();
                // "main" in any case maps to "1"; anything else, null included, maps to "0".
                if("main".equalsIgnoreCase(streamType)){
                    streamType="1";
                }else{
                    streamType="0";
                }
                // The event type's ordinal as text, falling back to DeviceNormal's ordinal when
                // the event type is null.
                String recordType=info.getEventType()!=null?info.getEventType().ordinal()+"":RecordInfo.RecordEventType.DeviceNormal.ordinal()+"";
                long startTime=info.getStartTime();
                // Only the first generated name is used to derive the title that is looked up
                // among downloads.
                String deviceFileName = RecordFileUtils.createRecordFileNames(deviceSnCode, channelId, streamType, recordType, startTime)[0];
                String title = RecordFileUtils.getTitleFromPath(deviceFileName);
                if (publicRecordFiles.contains(title)){
                    newInfo.setmIsPublicRecordDownLoaded(true);
                }
                clouldRecordInfos.add(newInfo);
            }
        }
        return clouldRecordInfos;
    }

    /**
     * Groups like buildCloudRecordItems but always by start hour, ignoring showDateOnly. The
     * record type comes from each record: PublicCloud when isCloud() is true and DeviceLocal
     * otherwise, while isRecordId only picks recordId or id.
     */
    public static List<ClouldRecordNewInfo> buildRecordItems(List<RecordInfo> list, boolean isRecordId) {
        List<ClouldRecordNewInfo> clouldRecordInfos = new ArrayList<>();
        if (list == null || list.isEmpty()) return clouldRecordInfos;
        ClouldRecordNewInfo recordNewInfo = new ClouldRecordNewInfo();
        RecordInfo firstInfo = list.get(0);
        recordNewInfo.setViewType(0);
        String temp = formatHourMinute(firstInfo.getStartTime());
        recordNewInfo.setTimeScope(temp);
        clouldRecordInfos.add(recordNewInfo);
        LogUtils.log(TAG, "adapterToUIBean ,temp == " + temp);
        ArrayList<String> publicRecordFiles = RecordFileUtils.listFileTitles(ProviderRouter.getAppProvider().getDownloadRootDir(), ".mp4");
        for (int i = 0; i< list.size(); i++){
            RecordInfo info = list.get(i);
            String scope = formatHourMinute(info.getStartTime());
            ClouldRecordNewInfo newInfo = new ClouldRecordNewInfo();
            // As in the cloud builder, the first record falls in the seeded header's scope and so
            // never opens a second header.
            if (scope.equalsIgnoreCase(temp)){
                newInfo.setViewType(1);
                newInfo.setTimeScope(scope);
                newInfo.setStartTime(info.getStartTime());
                newInfo.setEndTime(info.getEndTime());
                newInfo.setImgUrl(info.getBackgroudThumbUrl());
                newInfo.setRecordType(info.getType());
                newInfo.setDeviceSnCode(info.getDeviceSnCode());
                RecordInfo.RecordType type = RecordInfo.RecordType.PublicCloud;
                if (!info.isCloud()) {
                    type = RecordInfo.RecordType.DeviceLocal;
                }
                // Replaces the info.getType() value set above with the cloud-or-device type.
                newInfo.setRecordType(type);
                if (isRecordId){
                    newInfo.setRecordId(info.getRecordId());
                }else {
                    newInfo.setId(info.getId());
                }
                newInfo.setChoosed(false);
                newInfo.setRecordInfo(info);
                String[] urlStrings = PlayUtils.getRecordUrlParams(info, false);
                String filePath = urlStrings[0];
                String fileTitle = RecordFileUtils.getTitleFromPath(filePath);
                if (publicRecordFiles != null && publicRecordFiles.contains(fileTitle)) {
                    newInfo.setmIsPublicRecordDownLoaded(true);
                }
                clouldRecordInfos.add(newInfo);
            }else {
                // new time scope: add a header item, then the record item
                newInfo.setViewType(0);
                newInfo.setTimeScope(scope);
                clouldRecordInfos.add(newInfo);
                temp = scope;

                newInfo = new ClouldRecordNewInfo();
                newInfo.setViewType(1);
                newInfo.setTimeScope(scope);
                newInfo.setStartTime(info.getStartTime());
                newInfo.setEndTime(info.getEndTime());
                newInfo.setImgUrl(info.getBackgroudThumbUrl());
                RecordInfo.RecordType type = RecordInfo.RecordType.PublicCloud;
                if (!info.isCloud()) {
                    type = RecordInfo.RecordType.DeviceLocal;
                }
                newInfo.setRecordType(type);
                newInfo.setDeviceSnCode(info.getDeviceSnCode());
                if (isRecordId){
                    newInfo.setRecordId(info.getRecordId());
                }else {
                    newInfo.setId(info.getId());
                }
                newInfo.setChoosed(false);
                newInfo.setRecordInfo(info);
                String deviceSnCode = info.getDeviceSnCode();

                // Stream and event codes are built as in buildCloudRecordItems before the file
                // title is derived.
                String channelId=info.getChannelIndex();
                String streamType=info.getStreamType();
                if("main".equalsIgnoreCase(streamType)){
                    streamType="1";
                }else{
                    streamType="0";
                }
                String recordType=info.getEventType()!=null?info.getEventType().ordinal()+"":RecordInfo.RecordEventType.DeviceNormal.ordinal()+"";
                long startTime=info.getStartTime();
                String deviceFileName = RecordFileUtils.createRecordFileNames(deviceSnCode, channelId, streamType, recordType, startTime)[0];
                String title = RecordFileUtils.getTitleFromPath(deviceFileName);
                if (publicRecordFiles.contains(title)){
                    newInfo.setmIsPublicRecordDownLoaded(true);
                }
                clouldRecordInfos.add(newInfo);
            }
        }
        return clouldRecordInfos;
    }
    /**
     * Truncates to the start of the hour in the default time zone and prints HH:mm, so 14:37:22
     * becomes "14:00"; the same hour on different days gives the same label.
     */
    public static String formatHourMinute(long startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(calendar.getTime());
    }

    /**
     * Prints the calendar date in the default time zone as yyyy-MM-dd, ignoring the time of day.
     */
    public static String formatDate(long startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(calendar.getTime());
    }

    /**
     * Duration is end minus start in milliseconds, truncated to whole seconds: 125,400 ms gives
     * 125 s, which is 2 minutes and 5 seconds, printed as 2'05". Null input yields an empty
     * string.
     */
    public static String formatDuration(ClouldRecordNewInfo clouldRecordInfo) {
        if (clouldRecordInfo == null) {
            return "";
        }
        long duration = (clouldRecordInfo.getEndTime() - clouldRecordInfo.getStartTime()) / 1000; // in seconds
        long minutes = duration / 60;
        long seconds = duration % 60;
        // Both branches use the same pattern; under a minute the minutes are printed as 0, e.g.
        // 0'42".
        if (minutes > 0) {
            return String.format(Locale.getDefault(), "%01d" + "'" + "%02d" + "\"", minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%01d" + "'" + "%02d" + "\"", 0, seconds);
        }
    }

    /**
     * Prints the start as HH:mm:ss in the default time zone, e.g. 14:37:22; null input yields an
     * empty string.
     */
    public static String formatStartTime(ClouldRecordNewInfo clouldRecordInfo) {
        if (clouldRecordInfo == null) {
            return "";
        }
        Date startTime = new Date(clouldRecordInfo.getStartTime());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
         return sdf.format(startTime);
    }
}
