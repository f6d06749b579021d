/*
 * Maps one stored event report to an ORMLite row and lists the event kinds that reports can carry.
 * Each row holds a generated id, the event time as text and a group type. EventType pairs each
 * constant with the name the log server knows it by, and in most constants the two match.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored event report (table "eventlist" of the event database): when it happened and the
 * group it belongs to.
 */
@DatabaseTable(tableName = "eventlist")
public class EventBean {

    /**
     * ORMLite fills this in when the row is inserted, so it stays 0 on a bean that has not been
     * stored yet.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /** Milliseconds since the epoch, as text. */
    @DatabaseField
    private String time;

    @DatabaseField
    private String groupType;

    /**
     * Kinds of reported events; type is the name the event log server files the event under.
     */
    public enum EventType {
        ServiceData("ServiceData"),
        AndroidAdvertisementView("AndroidAdvertisementView"),
        AndroidAdvertisementClick("AndroidAdvertisementClick"),
        /**
         * The name the server gets has no trailing 1, so code must send type rather than name().
         */
        BlueConnectData1("BlueConnectData"),
        AndroidDeviceCenterLogData("AndroidDeviceCenterLogData"),
        AndroidCreateSenceData("AndroidCreateSenceData"),
        AndroidExcuteSenceData("AndroidExcuteSenceData"),
        AndroidDeleteMessageData("AndroidDeleteMessageData"),
        AndroidTalkResult("AndroidTalkResult"),
        AndroidPlayStart("AndroidPlayStart"),
        AndroidPlayBegin("AndroidPlayBegin"),
        AndroidPlayerResult("AndroidPlayerResult"),
        AndroidTalkStart("AndroidTalkStart"),
        /**
         * The constant is named flow, but its server name is "AndroidFlowData", the same text that
         * PlayFlowEvent passes to trackV3 directly.
         */
        flow("AndroidFlowData"),
        AndroidAllRecordData("AndroidAllRecordData"),
        AndroidPauseData("AndroidPauseData"),
        AndroidPlayData("AndroidPlayData"),
        AndroidPtzData("AndroidPtzData"),
        AndroidStreamData("AndroidStreamData"),
        AndroidTalkData("AndroidTalkData"),
        AndroidValueAddServiceData("AndroidValueAddServiceData"),
        AndroidProblemDebugLog("AndroidProblemDebugLog"),
        AndroidJSBridgeData("AndroidJSBridgeData"),
        AndroidCloudRecordData("AndroidCloudRecordData"),
        AndroidHistoryRecordData("AndroidHistoryRecordData"),
        AndroidHorizontalScreenData("AndroidHorizontalScreenData"),
        AndroidLightData("AndroidLightData"),
        AndroidLocalRecordData("AndroidLocalRecordData"),
        AndroidPlaySpeedData("AndroidPlaySpeedData"),
        AndroidRecordingResult("AndroidRecordingResult"),
        AndroidReplayData("AndroidReplayData"),
        AndroidScreenshotData("AndroidScreenshotData"),
        AndroidSirenData("AndroidSirenData"),
        AndroidVideoFloatWindowData("AndroidVideoFloatWindowData");

        /**
         * Public and final and set once by the constructor, so it is the same for every use of a
         * constant.
         */
        public final String type;

        EventType(String type) {
            this.type = type;
        }
    }
}
