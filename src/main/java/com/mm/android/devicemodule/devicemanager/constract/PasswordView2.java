/*
 * View contract for a password field: visibility, value, length, error and hint text, and
 * clearing.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface PasswordView2 extends MvpView {
    void setPasswordVisible(boolean show);
    void setPassword(String newPassword);
    void setPasswordLength(int length);
    void showPasswordError(String error);
    void clearPassword();
    void showPasswordHint(String hint);
}
