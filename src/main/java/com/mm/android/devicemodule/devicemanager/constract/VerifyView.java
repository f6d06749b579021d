package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for checking a verification value and reading back whether it passed.
 */
public interface VerifyView extends MvpPresenter{

    void verify(String ticket);

    boolean isVerified();
}
