/*
 * View contract for unlock records: it receives the ApUnlockRecordInfo list and a flag for whether
 * any record exists, and takes refresh requests and selection by list position.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.civil.ag.ApUnlockRecordInfo;

import java.util.List;

public interface ApUnlockRecordView extends MvpView {
    void setUnlockRecordFlag(boolean hasRecord);

    void showUnlockRecords(List<ApUnlockRecordInfo> recordInfos);

    void refreshUnlockRecords();

    void selectUnlockRecord(int position);
}
