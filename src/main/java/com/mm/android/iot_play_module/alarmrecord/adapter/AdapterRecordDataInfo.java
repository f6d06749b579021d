/*
 * Wraps a RecordInfo with its source type, which is public cloud, private cloud or local, and a
 * selection flag for record lists.
 */
package com.mm.android.iot_play_module.alarmrecord.adapter;

import com.mm.android.mobilecommon.entity.RecordInfo;

public class AdapterRecordDataInfo {

    private AdapterRecordDataType dataType;

    private RecordInfo recordInfo;

    private boolean selected = false;

    public AdapterRecordDataType getDataType() {
        return dataType;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDataType(AdapterRecordDataType dataType) {
        this.dataType = dataType;
    }

    /**
     * Only sets selection to true. No method here clears it.
     */
    public void select() {
        selected = true;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public static enum AdapterRecordDataType {
        PublicCloudRecord,
        PrivateCloudRecord,
        LocalRecord
    }
}
