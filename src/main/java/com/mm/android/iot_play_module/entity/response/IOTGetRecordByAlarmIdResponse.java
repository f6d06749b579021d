/*
 * Holds the record found for an alarm: its file path, local times, ids, type, length, thumbnail,
 * flags, strategy type and encryption settings.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTGetRecordByAlarmIdResponse implements Serializable {
    public String FilePath;
    public String LocalBeginTime;
    public String LocalEndTime;
    public String RecordId;
    public String Region;
    public int VideoType;
    public long FileLength;
    public String ThumbUrl;
    public int Flags;
    public int EncryptModel;
    /**
     * The encryption secret is a plain string next to the model code, and nothing here interprets
     * either of them.
     */
    public String EncryptSecret;
    public String strategyType;
}
