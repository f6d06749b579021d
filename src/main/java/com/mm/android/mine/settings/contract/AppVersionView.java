/*
 * Callbacks that bring version-check results to the screen: a loading state, version details,
 * upgrade details or an error message.
 */
package com.mm.android.mine.settings.contract;

import com.mm.android.mobilecommon.entity.user.AppVersionInfo;

/**
 * 更新相关接口-View
 */
public interface AppVersionView {
    void showLoading();

    void showVersionInfo(AppVersionInfo entity);

    void showUpgradeInfo(AppVersionInfo entity);

    void showErrorMessage(String msg);
}
