package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter contract of the device password change screen.
 */
public interface ShareView extends MvpPresenter{
    boolean isSccodeSupported();

    /** Changes the device password from oldPassword to password; verifyPassword must repeat it. */
    void changePassword(String oldPassword, String password, String verifyPassword);
}
