/*
 * Shows an SD card format error screen with a title bar, a retry button and an exit button. The
 * host registers a FormatErrorCallback. Retry notifies that callback and pops this fragment off
 * the activity's back stack, while exit and title index 0 finish the whole activity.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.devicemodule.R
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment
import com.mm.android.mobilecommon.base.mvp.MvpPresenter
import com.mm.android.mobilecommon.widget.CommonTitle

class FormatErrorFragment<T: MvpPresenter> : BaseMvpFragment<T>(),CommonTitle.OnTitleClickListener {

    private var formatErrorCallback: FormatErrorCallback? = null

    interface FormatErrorCallback {
        fun onRetry()
    }

    override fun onTitleClick(index: Int) {
        when (index) {
            // Only index 0 is handled, and any other title click does nothing.
            0 -> activity?.finish()
        }
    }

    fun setFormatErrorCallback(formatErrorCallback: FormatErrorCallback) {
        this.formatErrorCallback = formatErrorCallback
    }

    override fun initView(view: View?) {
        view?.findViewById<View>(R.id.btn_again)?.setOnClickListener {
            // If no callback was set, retry only pops the fragment.
            formatErrorCallback?.onRetry()
            activity?.supportFragmentManager?.popBackStack()
        }
        view?.findViewById<View>(R.id.btn_exit)?.setOnClickListener { activity?.finish() }
        // The cast throws if the view is null or the layout has no CommonTitle under this id.
        val titleBar = view?.findViewById<View>(R.id.title) as CommonTitle
        titleBar.initView(R.drawable.common_image_nav_back,0,R.string.device_manager_sd_card)
        titleBar.setOnTitleClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_format_error,container,false)
    }

    override fun initData() {

    }

    override fun initListeners() {
        // The buttons and the title get their listeners in initView.
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != formatErrorCallback) {
            // Dropping the reference here means the host is not held after the fragment is
            // destroyed.
            formatErrorCallback = null
        }
    }


}
