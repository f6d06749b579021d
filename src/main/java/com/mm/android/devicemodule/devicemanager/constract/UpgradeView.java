/*
 * Upgrade screen view: the presenter pushes upgrade info, upgrade status and the current version,
 * raises the low-battery and start-upgrade dialogs, and sets flags for a pending start and a
 * failure already shown.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;

public interface UpgradeView extends MvpView {

    void showUpgradeInfo(UpgradeInfo upgradeInfo);

    void showUpgradeStatus(UpgradeStatusInfo upgradeStatusInfo);

    void setCurrentVersion(String version);

    void setStartUpgradePending(boolean startUpgradePending);

    void setUpgradeFailureShown(boolean upgradeFailureShown);

    void showLowBatteryDialog();

    void showStartUpgradeDialog();

    void returnUpgradeInfo(String extrasString);
}
