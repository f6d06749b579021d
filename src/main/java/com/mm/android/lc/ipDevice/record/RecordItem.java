/*
 * Pairs one recording with a flag that starts false and can only be set, never cleared; the
 * adapter sets it for records already downloaded.
 */
package com.mm.android.lc.ipDevice.record;

import com.mm.android.mobilecommon.entity.RecordInfo;

public class RecordItem {
    private RecordInfo record;
    private boolean checked = false;

    public RecordInfo getRecord() {
        return record;
    }

    public boolean isChecked() {
        return checked;
    }

    public void markChecked() {
        checked = true;
    }

    public void setRecord(RecordInfo recordInfo) {
        record = recordInfo;
    }
}
