package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Settings page view; each set...Enable or set...Visible call toggles one group of controls, and
 * closePage() leaves the page.
 */
public interface DeviceSettingView extends MvpView{

    void setSwitchEnable(boolean enable);
    void setSettingEnable(boolean enable);
    void showSettings();
    void setItemEnable(boolean enable);
    void showPermission(int permission);

    void setOptionEnable(boolean enable);

    void setEntryEnable(boolean enable);
    void hideSettings();
    void showLevel(int level);

    void setFunctionEnable(boolean enable);
    void refreshList();
    void resetViews();
    void refreshViews();
    void clearViews();
    /**
     * hasBackup decides whether the backup entry is shown.
     */
    void showBackup(boolean hasBackup);
    /**
     * Updates the backup state without changing whether the entry is shown.
     */
    void setBackupState(boolean hasBackup);

    void setButtonEnable(boolean enable);
    void setPanelEnable(boolean enable);

    void setSectionVisible(boolean visibility);
    void setItemVisible(boolean visibility);
    void setEntryVisible(boolean visibility);
    /**
     * Shown when there are no settings to list.
     */
    void showEmpty();
    void setRowEnable(boolean enable);
    void setMenuEnable(boolean enable);
    void closePage();
}
