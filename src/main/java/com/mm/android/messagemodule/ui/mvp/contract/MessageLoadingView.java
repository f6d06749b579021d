/*
 * Marker view contract that adds no methods beyond MvpView.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface MessageLoadingView extends MvpView {
}
