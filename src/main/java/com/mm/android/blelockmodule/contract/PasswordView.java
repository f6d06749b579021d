/*
 * Extends MvpPresenter for password entry with input, finish, reset and submit hooks, the entered
 * password, and an encrypt call on a string.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface PasswordView extends MvpPresenter {
    void showPasswordInput();

    void onFinish();

    void onReset();

    void onSubmit();

    String getPassword();

    String encrypt(String source);
}
