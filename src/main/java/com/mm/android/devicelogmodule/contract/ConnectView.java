/*
 * Presenter contract for checking a password and showing a message.
 */
package com.mm.android.devicelogmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ConnectView extends MvpPresenter {

    boolean isValidPassword(String pwd);

    void showMessage(String msg);
}
