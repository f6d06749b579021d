/*
 * Marker MVP view that declares no members beyond those inherited from MvpView.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface EmptyPageView extends MvpView {
}
