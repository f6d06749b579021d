/*
 * Callbacks the init presenter uses to read the password and close the screen.
 */
package com.mm.android.lc.ipDevice;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface InitDeviceView extends MvpView {
    void onDeviceInitialized();
    void goBack();
    String getPassword();

    void hideKeyboard();
}
