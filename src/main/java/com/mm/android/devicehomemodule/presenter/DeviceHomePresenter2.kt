/*
 * Binds an EmptyMvpView view to the shared BasePresenter2 base and adds no behaviour of its own.
 */
package com.mm.android.devicehomemodule.presenter

import com.mm.android.devicehomemodule.contract.EmptyMvpView
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.base.mvp.MvpPresenter

class DeviceHomePresenter2<T : EmptyMvpView>(view: T) : BasePresenter2<T>(view), MvpPresenter
