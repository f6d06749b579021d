/*
 * Base for MVP view objects that wrap an Activity. It builds its presenter from the subclass's
 * createPresenter at construction. It answers the MvpView calls for loading, toasts, host context
 * and liveness through that Activity. Message ids and plain strings both end in showToastText,
 * which reuses one Toast.
 */
package com.mm.android.mobilecommon.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import com.lc.stl.mvp.MvpConnector
import com.lc.stl.mvp.MvpHelper
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.mvp.MvpPresenter
import com.mm.android.mobilecommon.base.mvp.MvpView
import com.mm.android.mobilecommon.utils.LogUtils

abstract class BaseMvpView<T : MvpPresenter?>(private val context: Activity) : MvpView {

    /**
     * Assigned once at construction. The private setter keeps subclasses from replacing it.
     */
    protected var presenter: T = createPresenter()
        private set
    private var progressDialog: ProgressDialog? = null
    private var toast: Toast? = null

    private fun showProgressDialog(layoutId: Int) {
        // Acts only when a dialog exists and is not already showing. setContentView is called
        // after show, once the dialog window exists.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
            progressDialog!!.setContentView(layoutId)
        }
    }

    override fun showLoading4() {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout)
    }

    override fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override val hostContext: Context
        get() = context

    override fun showToast(msg: String?) {
        showToastText(msg)
    }

    override fun showMessage(msgID: Int) {
        showToastById(msgID)
    }

    private fun showToastById(res: Int) {
        // An unknown id is logged and leaves the message empty, and that empty text is still
        // toasted.
        var msg = ""
        try {
            msg = context.getString(res)
        } catch (e: Resources.NotFoundException) {
            LogUtils.log("toast", "resource id not found!!!")
        }
        showToastText(msg)
    }

    private fun showToastText(msg: String?) {
        // Reusing one Toast means a new message replaces the current text instead of stacking
        // another toast.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(msg)
            toast!!.duration = Toast.LENGTH_SHORT
        }
        toast?.show()
    }

    abstract fun createPresenter(): T

    override fun getMvpConnector(): MvpConnector {
        return MvpHelper.getConnector(this)
    }

    fun getActivity(): Activity {
        return context
    }

    override val isViewActive: Boolean
        get() {
            return !context.isDestroyed
        }
}
