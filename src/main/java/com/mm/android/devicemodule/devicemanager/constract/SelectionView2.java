/*
 * Extends MvpPresenter with one no-argument call, resetSelection.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface SelectionView2 extends MvpPresenter {
   void resetSelection();
}
