/*
 * Presenter contract for editing a device name and password: it reads both, checks for changes and
 * validity, clears input and saves.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceNameEditView extends MvpPresenter{
    void saveName();
    void clearInput();
    String getName();
    String getPassword();
    boolean isChanged();
    boolean isInputValid();
}
