/*
 * MVP view that is handed the chosen LockBean or told the choice was cancelled.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.ble.LockBean;

public interface LockSelectView extends MvpView {
    void onLockSelected(LockBean bean);

    void onCancel();
}
