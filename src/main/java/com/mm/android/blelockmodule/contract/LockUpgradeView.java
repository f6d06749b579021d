/*
 * MVP view for a lock upgrade that shows an UpgradeStatusInfo and a LockUpdateInfo and takes an
 * integer progress value. It also receives start, finish and failure notices and exposes its
 * hosting Activity to callers that need one.
 */
package com.mm.android.blelockmodule.contract;

import android.app.Activity;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;

public interface LockUpgradeView extends MvpView {
    void showUpgradeStatus(UpgradeStatusInfo upgradeStatusInfo);

    void showUpdateInfo(LockUpdateInfo bleUpdateInfo);

    void setUpgradeProgress(int progress);

    void onUpgradeStart();

    void onUpgradeFinish();

    void onUpgradeFailed();

    Activity getActivity();
}
