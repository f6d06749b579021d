/*
 * Marker view interface that only extends MvpView and adds no methods.
 */
package com.lc.lib.advertise;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface IBaseView extends MvpView {

}
