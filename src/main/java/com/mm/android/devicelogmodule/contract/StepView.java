/*
 * View contract for showing a numbered step, an error code, or adding devices.
 */
package com.mm.android.devicelogmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface StepView extends MvpView {

    void showStep(int step);

    void showErrorCode(int code);

    void showAddDevice();
}
