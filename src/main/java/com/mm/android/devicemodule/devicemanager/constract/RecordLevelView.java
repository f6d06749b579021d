/*
 * Presenter contract for a record level. It reads the count, index, mode and level, checks whether
 * the level is set and valid, refreshes, and sets values.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface RecordLevelView extends MvpPresenter{
    int getRecordCount();
    int getRecordIndex();
    int getRecordMode();
    int getRecordLevel();
    boolean isRecordLevelSet();
    boolean isRecordLevelValid();
    void refreshRecordLevel();
    void setRecordCount(int newValue);
    /**
     * Sends the new level together with a command string.
     */
    void setRecordLevel(int newValue, String cmd);
}
