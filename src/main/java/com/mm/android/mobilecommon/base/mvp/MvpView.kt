package com.mm.android.mobilecommon.base.mvp

import android.content.Context

/**
 * The view side of a screen as its presenter sees it: loading state, short messages, the context
 * to read resources from, and whether the screen is still alive.
 */
interface MvpView : com.lc.stl.mvp.MvpView {

    fun showLoading4()

    fun hideLoading()

    val hostContext: Context

    fun showToast(msg: String?)

    fun showMessage(msgID: Int)

    val isViewActive: Boolean
}
