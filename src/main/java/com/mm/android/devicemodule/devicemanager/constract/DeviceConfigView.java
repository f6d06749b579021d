/*
 * Presenter contract for a config value: setting and showing it, asking whether an index is
 * enabled, and restoring from a saved Bundle.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceConfigView extends MvpPresenter{

    void setConfigValue(String newValue);

    void showConfig();

    boolean isConfigEnabled(int index);

    void restoreConfig(Bundle savedInstanceState);
}
