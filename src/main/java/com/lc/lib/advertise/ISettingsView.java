/*
 * Extends MvpPresenter with getters for device name, message, last update time and enabled state,
 * plus refresh, loading, result and dialog calls.
 */
package com.lc.lib.advertise;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ISettingsView extends MvpPresenter {

    String getDeviceName();

    void refresh();

    void showResult(final boolean isSuccess, final String message);

    String getMessage();

    long getLastUpdateTime();

    void setLoading(boolean isLoading);

    boolean isEnabled();

    void dismissDialog();


}
