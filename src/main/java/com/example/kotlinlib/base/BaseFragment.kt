package com.example.kotlinlib.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.kotlinlib.base_presenter.BasePresenter
import com.example.kotlinlib.base_presenter.BaseView
import com.lc.base.util.ToastUtil
import com.mm.android.mobilecommon.R

/**
 * Fragment with a presenter: inflates getLayoutId, creates the presenter and attaches this
 * fragment as its view, then runs initData and initView once the view exists. The presenter is
 * detached and its jobs cancelled when the fragment is destroyed. It also shows one wait dialog
 * (not cancelable by touching outside) and toasts.
 */
abstract class BaseFragment<V : BaseView, P : BasePresenter<V>> : Fragment() {

    private var presenter: P? = null

    private var progressDialog: ProgressDialog? = null

    abstract fun createPresenter(): P

    abstract fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int

    abstract fun initData()

    abstract fun initView()

    fun getPresenter(): P {
        return presenter ?: createPresenter().also { presenter = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPresenter().attachView(this as V)
        initData()
        initView()
    }

    open fun showProgressDialog() {
        val host = activity ?: return
        val dialog = progressDialog ?: ProgressDialog(host, R.style.mobile_common_custom_dialog).also {
            it.setCanceledOnTouchOutside(false)
            progressDialog = it
        }
        if (!dialog.isShowing) {
            dialog.show()
            dialog.setContentView(R.layout.mobile_common_progressdialog_layout)
        }
    }

    open fun hideProgressDialog() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
    }

    open fun showToastInfo(resId: Int) {
        ToastUtil.showToast(resId)
    }

    override fun onDestroyView() {
        hideProgressDialog()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.cancelAll()
        presenter?.detachView()
        super.onDestroy()
    }
}
