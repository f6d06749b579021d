/*
 * Declares what the upgrade screen must render for the presenter: low-battery state, download and
 * transfer progress, final success or failure, version-check results, and its hosting Activity.
 */
package com.mm.android.blelockmodule.p_cloudUpgradeN;

import android.app.Activity;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;

public interface CloudUpgradeView extends MvpView {

    void showLowBattery(int lowType);

    void hideLowBattery();

    void showUpgradeStatus(BleUpgradeStatusInfo statusInfo);

    void onUpgradeSuccess();//升级成功

    void onUpgradeFailed();//升级失败

    void showUpdateInfo(LockUpdateInfo updateInfo);//显示版本查询结果

    Activity getActivity();
}
