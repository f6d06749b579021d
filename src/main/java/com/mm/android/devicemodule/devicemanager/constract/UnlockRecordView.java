/*
 * A view contract fed with UnlockRecordInfo lists, with calls to hide or refresh them and a
 * boolean loading flag, matching the shape of CallRecordView.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;

import java.util.List;

public interface UnlockRecordView extends MvpView {
   void showUnlockRecords(List<UnlockRecordInfo> unlockRecordInfoList);

   void hideUnlockRecords();

   void setUnlockLoading(boolean isLoading);

   void refreshUnlockRecords();
}
