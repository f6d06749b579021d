package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;

/**
 * Firmware upgrade view showing version, tip and progress.
 */
public interface UpgradeView extends MvpView {

    void showVersion(String version);
    void setUpgradeButtonVisible(boolean upgradeButtonVisibility);
    void showUpgradeTip(boolean upgradeFiy);
    void showUpgradeState(String upgradeState);
    /**
     * Called with each status update while the upgrade runs.
     */
    void updateUpgradeStatus(UpgradeStatusInfo upgradeStatusInfo);
    void showUpgradeInfo(UpgradeInfo upgradeInfo);
    /**
     * showUpgradeSuccess and showUpgradeFailed end the upgrade flow.
     */
    void showUpgradeSuccess();

    void showUpgradeFailed();
}
