/*
 * Contract for sharing a device by id from an Activity, with success, error and cancel outcomes.
 */
package com.mm.android.devicehomemodule.contract;

import android.app.Activity;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ShareView extends MvpPresenter {
    void cancelShare();

    void shareDevice(Activity activity, String deviceId);

    void showShareError(String msg);

    void showShareSuccess();
}
