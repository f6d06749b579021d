/*
 * View contract that returns the entered password and takes SSID, tip, message, loading and
 * clearing calls.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface PasswordInputView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    String getPassword();

    void setSsid(String title);

    void clearPassword();

    void showTip(String title);
}
