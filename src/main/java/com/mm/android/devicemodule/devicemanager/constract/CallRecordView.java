/*
 * A view contract whose four void methods only take input, so records and loading state flow one
 * way into the implementer.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;

import java.util.List;

public interface CallRecordView extends MvpView {
   void refreshCallRecords();

   void setCallLoading(boolean isLoading);

   void showCallRecords(List<CallRecordInfo> callRecordInfoList);

   void hideCallRecords();
}
