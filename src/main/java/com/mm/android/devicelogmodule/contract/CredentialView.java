/*
 * View contract for saving a user name and password, then confirming.
 */
package com.mm.android.devicelogmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface CredentialView extends MvpView {

    void saveCredentials(String srcUser, String srcPassword);

    void onConfirm();
}
