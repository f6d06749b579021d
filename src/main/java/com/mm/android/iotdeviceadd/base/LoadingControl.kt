/*
 * Reference-counted loading indicator for BaseViewModelActivity. Each showLoading raises a depth
 * counter and each dismissLoading lowers it, and the dialog closes only when depth reaches zero or
 * below. The dialog built in init is not shown when the host activity is finishing. Error
 * callbacks add toasts for network errors and socket timeouts.
 */
package com.mm.android.iotdeviceadd.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.lc.base.util.ToastUtil
import com.lc.btl.base.view.BaseLoadingPresenter
import com.lc.btl.base.view.DoubleClickListener
import com.lc.stl.http.ApiResult
import com.mm.android.iotdeviceadd.R
class LoadingControl private constructor(activity: BaseViewModelActivity) :
    BaseLoadingPresenter() {
    private val dialog: Dialog
    private var listener: BaseLoadingPresenter? = null
    /**
     * Count of outstanding showLoading calls. It can go below zero if dismissLoading is called
     * more often; a later show then still opens the dialog, because showing ignores depth.
     */
    private var depth = 0

    private fun incrementLoadingCount() {
        depth += 1
    }

    /**
     * Walks baseContext links from the dialog's context until it reaches an Activity; if the chain
     * ends at a non-wrapper context, it reports finishing so the dialog is not shown.
     */
    private fun isActivityFinishing(): Boolean {
        var context: Context = dialog.context
        var foundActivity: Boolean
        // Unwrap the dialog context until the hosting activity is reached
        while (true) {
            foundActivity = context is Activity
            if (foundActivity || context !is ContextWrapper) {
                break
            }
            context = context.baseContext
        }
        return if (foundActivity) (context as Activity).isFinishing else true
    }

    private fun decrementLoadingCount() {
        depth -= 1
    }

    override fun setMessage(msg: String) {
        super.setMessage(msg)
    }

    /**
     * Cancelability is reapplied from isLoading on every show. Example: two shows then one dismiss
     * leave depth at 1, and the dialog stays open.
     */
    override fun showLoading() {
        incrementLoadingCount()
        if (this.listener != null) {
            listener!!.showLoading()
        } else {
            dialog.setCancelable(isLoading())
            if (!isActivityFinishing() && !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    override fun dismissLoading() {
        decrementLoadingCount()
        if (listener != null && depth <= 0) {
            listener!!.dismissLoading()
        } else if (dialog.isShowing && depth <= 0) {
            dialog.dismiss()
        }
    }

    override fun showNetworkError(t: Throwable) {
        listener?.showNetworkError(t)
        ToastUtil.showToast(R.string.global_base_toast_network_error)
    }

    override fun showRemoteError(apiResult: ApiResult<*>?): Boolean {
        return if (this.listener == null) false else listener!!.showRemoteError(
            apiResult
        )
    }

    override fun showOtherError(errMsg: String?, errorData: Throwable?) {
        listener?.showOtherError(errMsg, errorData)
        // A timeout is recognised only by the exception name appearing in the message text.
        if (errMsg?.contains("SocketTimeoutException") == true) {
            ToastUtil.showToast(R.string.global_base_toast_socket_time_out)
        }
    }

    companion object {
        fun create(context: BaseViewModelActivity): LoadingControl {
            return LoadingControl(context)
        }

        // Cancelling the dialog needs no extra handling
        private fun onDialogCancel(di: DialogInterface?) {}
    }

    /**
     * The dialog starts cancelable, but showLoading overrides that. A double tap on the content
     * view cancels taskAction only while isLoading is true and a task is set.
     */
    init {
        dialog = Dialog(activity, R.style.mobile_common_custom_dialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setTitle(null as CharSequence?)
        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.mobile_common_progressdialog_layout, null)
        inflate.tag = System.currentTimeMillis()
        inflate.setOnTouchListener(object : DoubleClickListener() {
            override fun onDoubleClick(view: View) {
                if (isLoading() && taskAction != null) {
                    taskAction!!.cancel()
                }
            }
        })
        dialog.setOnCancelListener { di: DialogInterface? -> onDialogCancel(di) }
        dialog.setContentView(inflate)
    }
}
