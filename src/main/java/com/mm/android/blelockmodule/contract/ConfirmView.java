/*
 * MVP view whose only member is the no-argument onConfirm hook.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface ConfirmView extends MvpView {
    void onConfirm();
}
