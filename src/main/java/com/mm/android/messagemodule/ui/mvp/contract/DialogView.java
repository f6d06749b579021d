/*
 * Contract, based on MvpPresenter, for showing an error code and message and toggling a loading
 * dialog.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DialogView extends MvpPresenter {
    void showErrorMessage(String code, String message);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
