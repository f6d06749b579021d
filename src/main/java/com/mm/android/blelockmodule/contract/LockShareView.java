/*
 * MVP view for sharing a lock that signals start, failure and success and enables or disables
 * sharing.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface LockShareView extends MvpView {
    void onShareStart();

    void onShareFailed();

    void onShareSuccess();

    void setShareEnabled(boolean enabled);
}
