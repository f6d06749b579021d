/*
 * Shows a two-button confirmation dialog and reports which button was pressed to caller-supplied
 * listeners. A caller configures the Builder, and build creates the fragment and passes on the
 * listener and the cancelable flag. The fragment inflates its layout, wires both buttons to
 * onClick, and resizes and shifts its window on every resume and configuration change. Each press
 * calls the matching listener, dismisses the dialog, then records the click for analytics.
 */
package com.mm.android.iot_play_module.triple.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class VlogCloseTipDialog : BaseDialogFragment(), View.OnClickListener {

    interface CloseClickListener {
        fun onAction(tipDialog: VlogCloseTipDialog)
    }

    /**
     * Holds the settings until the fragment exists; build passes on only the listeners that are
     * non-null.
     */
    open class Builder(private val context: Context) {
        private var activationListener: CloseClickListener? = null
        private var cancelClickListener: CloseClickListener? = null
        private var cancelable: Boolean = true
        fun setActivationListener(listener: CloseClickListener?): Builder {
            activationListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        open fun build(): VlogCloseTipDialog {
            val dialog = VlogCloseTipDialog.newInstance()
            activationListener?.let{ it->
                dialog.setActivationListener(it)
            }
            cancelClickListener?.let{ it->
                dialog.setCancelClickListener(it)
            }
            // Governs back-button dismissal; taps outside are disabled separately in
            // onViewCreated, whatever this flag says.
            dialog.isCancelable = cancelable
            return dialog
        }
    }

    private var rootView: View? = null

    private var activationListener: CloseClickListener? = null

    private var cancelClickListener: CloseClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.debug(TAG, "onCreate")
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.debug(TAG, "onCreateView")
        val rootView = inflater.inflate(R.layout.dialog_vlog_model_close_tip, null)
        this.rootView = rootView
        initView(rootView)

        return rootView
    }

    private fun initView(rootView: View) {
        rootView.background = resources.getDrawable(R.drawable.mobile_common_radius_4dp_c43_c53_bg)
        rootView.findViewById<TextView>(R.id.tv_left_btn).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_right_btn).setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on the dialog having been created, as it is when this fragment is shown as a
        // dialog.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        updateWindowLayout()
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateWindowLayout()
    }
    // Moves the dialog up and sizes its width by the screen orientation
    private fun updateWindowLayout() {
        // Stops once the host activity is gone or finishing, since the density and resources below
        // need it.
        if (activity == null || requireActivity().isFinishing) return
        var attributes: WindowManager.LayoutParams? = null
        // A missing dialog or window throws here, leaving attributes null so the method returns
        // without changes.
        try {
            attributes = dialog!!.window!!.attributes
        } catch (e: Exception) {
        }
        if (attributes == null) return
        // Negative y moves the dialog upward; at density 3.0 the offset is -(300 / 3.0) = -100 px.
        attributes.y = (-(100 * ViewUtils2.getDensity(activity) / 3.0f)).toInt()

        val displayMetrics = requireContext().resources.displayMetrics
        val orientation = resources.configuration.orientation
        // Multiplying before the integer division keeps precision: a 1080 px portrait screen gives
        // 864 px, a 2340 px landscape screen gives 1170 px.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = displayMetrics.widthPixels * 4 / 5
        } else {
            attributes.width = displayMetrics.widthPixels * 1 / 2
        }

        val window = dialog!!.window
        if (window != null) {
            window.attributes = attributes
        }
    }

    fun setActivationListener(listener: CloseClickListener?) {
        this.activationListener = listener
    }
    fun setCancelClickListener(listener: CloseClickListener?) {
        this.cancelClickListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Clicks from any other view reach the empty branch but are still tracked below.
        when (v.id) {
            R.id.tv_right_btn -> {
                // The listener runs before dismissal; dismissAllowingStateLoss avoids the
                // exception a plain dismiss throws after state has been saved.
                activationListener?.onAction(this)
                dismissAllowingStateLoss()
            }
            R.id.tv_left_btn -> {
                cancelClickListener?.onAction(this)
                dismissAllowingStateLoss()
            }
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        private const val TAG = "VlogCloseTipDialog"
        fun newInstance(): VlogCloseTipDialog {
            return VlogCloseTipDialog()
        }
    }
}
