/*
 * A DeviceAddPresenterImpl4 variant that reports special mode and narrows input checks. A username
 * passes when it is empty or shorter than 8 characters, so 7 characters pass and 8 fail. Every
 * password is reported as not valid.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.text.TextUtils;

import com.mm.android.deviceaddmodule.contract.RegisterView;
import com.mm.android.mobilecommon.qrscan.ScanResult2;

public class PasswordCheckPresenter extends DeviceAddPresenterImpl4 {

    public PasswordCheckPresenter(RegisterView view) {
        super(view);
    }

    @Override
    public boolean isValidUsername(String username) {
        return TextUtils.isEmpty(username) ? true : username.length() >= 8 ? false : true;
    }

    @Override
    public boolean isValidPassword(String enterPassword) {
        return false;
    }

    @Override
    public boolean isSpecialMode() {
        return true;
    }

    @Override
    public ScanResult2 buildRequest(String sn, String password) {
        return super.buildRequest(sn, password);
    }
}
