/*
 * Holds one record row for an adapter: which of three sources it came from, the record itself and
 * a check mark. The mark starts false and markChecked can only set it to true, so nothing in this
 * class clears it once it is set.
 */
package com.mm.android.playmodule.alarmrecord.adapter;

import com.mm.android.mobilecommon.entity.RecordInfo;

public class AdapterRecordDataInfo {
    public static enum AdapterRecordDataType {
        PublicCloudRecord,
        PrivateCloudRecord,
        LocalRecord,
    }

    private AdapterRecordDataType dataType;
    private RecordInfo recordInfo;
    private boolean isChecked = false;

    public AdapterRecordDataType getDataType() {
        return dataType;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setDataType(AdapterRecordDataType dataType) {
        this.dataType = dataType;
    }

    public void markChecked() {
        this.isChecked = true;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }
}
