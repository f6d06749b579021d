/*
 * Presenter contract that starts and stops a device action.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceActionView extends MvpPresenter {

    void startAction();

    void stopAction();

}
