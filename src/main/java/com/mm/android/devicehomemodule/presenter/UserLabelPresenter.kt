/*
 * Sends a label value to the user provider and handles the reply on the bound view. When the
 * message code is 1, it writes the label into the cached user record stored under "USER_DATA" and
 * refreshes the family list. Any other code shows a toast whose text is looked up from the
 * message's arg1. The same per-call handler also hides the loading indicator in its ready callback
 * and shows it in its detached callback.
 */
package com.mm.android.devicehomemodule.presenter

import android.os.Message
import com.mm.android.devicehomemodule.contract.FamilyManageView
import com.mm.android.mobilecommon.base.BaseViewHandler
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.base.mvp.MvpPresenter
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.common.context.AppContextHolder

class UserLabelPresenter<T : FamilyManageView>(view: T) : BasePresenter2<T>(view), MvpPresenter {
    private var userInfoHandler: BaseViewHandler<*>? = null
    fun updateUserLabel(mLabel: Long) {
        // A new handler replaces the stored one on every call, so the field always refers to the
        // most recent request's handler.
        userInfoHandler = object : BaseViewHandler<T>(viewRef) {
            override fun onViewMessage(msg: Message) {
                if (msg.what == 1) {
                    // Label saved: update the cached user info as well
                    val user = ProviderRouter.getUserProvider().getUserInfo()
                    user.label = mLabel
                    DataStore.getInstance(AppContextHolder.getContext()).putObject("USER_DATA", user)
                    viewRef.get()?.refreshFamilyList()
                } else {
                    // arg1 carries the error code that ErrorMessages turns into display text for
                    // the host context.
                    var errorInfo = ErrorMessages.getErrorMessage(
                        msg.arg1,
                        viewRef.get()!!.hostContext
                    )
                    viewRef.get()!!.showToast(errorInfo)
                }
            }

            override fun onViewReady() {
                viewRef.get()!!.hideLoading()
            }

            override fun onViewDetached() {
                viewRef.get()!!.showLoading4()
            }
        }
        // The handler is handed to the provider call, and replies to this request reach the view
        // through it.
        ProviderRouter.getUserProvider().queryDeviceList(mLabel, userInfoHandler)
    }
}
