/*
 * Decides whether to show an upgrade prompt, using the upgrade status read from the version at
 * construction and a login-success counter kept in DataStore. A forced upgrade always prompts. Any
 * status other than forced or common clears the counter and never prompts. A common upgrade
 * prompts after a failed login. After a successful login it prompts only when the stored count is
 * a multiple of 5 and "never remind" is unset; showing the prompt resets the counter.
 */
package com.mm.android.mine.helper;

import android.content.Context;

import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.utils.DataStore;

public class AppUpgradeChecker {
    private Context context;
    private String upgradeStatus;

    public AppUpgradeChecker(Context context, AppVersionInfo version) {
        this.context = context;
        this.upgradeStatus = version.getUpgradeStatus();
    }

    private boolean isCommonUpgrade() {
        return AppVersionInfo.UpgradeStatus.commonUpgrade.name().equalsIgnoreCase(upgradeStatus);
    }

    public void resetLoginCount() {
        DataStore.getInstance(context).putInt("USER_LOGIN_SUCCESS_COUNT", 0);
    }

    public boolean isForceUpgrade() {
        return AppVersionInfo.UpgradeStatus.forceUpgrade.name().equalsIgnoreCase(upgradeStatus);
    }

    public boolean shouldShowUpgradeDialog(boolean isLoginSuccess) {

        if (this.isForceUpgrade()) {
            return true;
        }

        if (!isCommonUpgrade()) {
            resetLoginCount();
            return false;
        }

        if (!isLoginSuccess) {// Login fail
            return true;
        }

        int count = DataStore.getInstance(context).getInt("USER_LOGIN_SUCCESS_COUNT");
        boolean neverRemind = DataStore.getInstance(context).getBooleanWithDefault("APP_UPDATE_NEVER_REMIND", false);
        // This class never increments the counter; it only reads it. Examples: a count of 10
        // passes the check, the count is reset to 0 and the method returns true. A count of 7
        // returns false and leaves the count unchanged.
        if (neverRemind || (count % 5) != 0) {
            return false;
        }

        DataStore.getInstance(context).putInt("USER_LOGIN_SUCCESS_COUNT", 0);
        return true;
    }
}
