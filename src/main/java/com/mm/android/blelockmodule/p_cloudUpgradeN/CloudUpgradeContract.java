/*
 * Declares the presenter operations of the cloud firmware upgrade screen: device MAC access,
 * battery query, latest-version check, upgrade start and version-string normalization.
 */
package com.mm.android.blelockmodule.p_cloudUpgradeN;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface CloudUpgradeContract extends MvpPresenter {

    String getDeviceMac();

    /**
     * 查询设备当前电量信息
     */
    void queryElectricInfo();

    /**
     * 云升级情况下检查最新版本
     */
    void checkLatestVersion();

    void startUpgrade();

    /**
     * 规范版本号
     * @param version 当前版本号
     * @return 返回规范后的版本号
     */
    String normalizeVersion(String version);
}
