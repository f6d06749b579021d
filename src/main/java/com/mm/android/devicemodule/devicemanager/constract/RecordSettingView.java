/*
 * Presenter contract for recording settings: record, pre-record and audio switches, record mode
 * and stream type by list position, refresh, status and save.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface RecordSettingView extends MvpPresenter{

    void saveRecordSettings();

    void refreshRecord();

    void showRecordStatus();

    void setRecordEnabled(boolean checked);

    void setPreRecordEnabled(boolean enabled);

    void setRecordMode(int position);

    void setAudioEnabled(boolean enabled);

    void setStreamType(int position);
}
