/*
 * Presenter contract that reports whether an unlock is in progress and refreshes it.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ApUnlockView extends MvpPresenter {

    boolean isUnlocking();

    void refreshUnlock();

}
