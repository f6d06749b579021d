/*
 * Base fragment that calls the subclass hooks initView and then initData each time a view is
 * created, and hides the soft keyboard when that view is destroyed.
 */
package com.mm.android.iotdeviceadd.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.mobilecommon.base.BaseFragment

abstract class BaseViewModelFragment : BaseFragment() {

    private var viewDestroyed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false
        initView(view)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
        hideKeyboard()
    }

    protected abstract fun initView(view: View)

    protected abstract fun initData()

    /**
     * Returns quietly when detached; otherwise it hides the keyboard via the window token of the
     * R.id.content view when the input method is active or any view has focus.
     */
    fun hideKeyboard() {
        if (activity == null) {
            return
        }
        val inputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive || activity!!.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(
                activity!!.findViewById<View>(R.id.content).windowToken,
                0
            )
        }
    }
}
