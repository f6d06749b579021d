/*
 * MVP view interface that adds no methods to MvpView.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface EmptyMvpView extends MvpView {

}
