/*
 * Extends MvpPresenter with an onHide hook and a visibility setter.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ToggleableView extends MvpPresenter {
    void onHide();
    void setVisible(boolean visible);
}
