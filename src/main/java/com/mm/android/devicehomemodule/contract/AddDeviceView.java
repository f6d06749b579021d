/*
 * Declares the MVP contract for the add-device flow, whose steps are addressed by an integer
 * position.
 */
package com.mm.android.devicehomemodule.contract;

import android.app.Activity;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface AddDeviceView extends MvpPresenter {
    void showAddOptions();

    void onAddCancelled();

    void showAddStep(int position);

    void startAddActivity(Activity activity, int position);

    void showAddError();
}
