/*
 * Shows a two-button prompt with a tip image and a "never remind" checkbox, and passes the
 * checkbox state to caller-supplied listeners. The Builder creates the fragment and hands over the
 * listener and cancelable flag, while setTipImageRes can swap the image before the view is built.
 * onCreateView inflates the layout and caches the checkbox and image. Resume and configuration
 * changes resize and shift the window. A button press reads the checkbox, calls the matching
 * listener, dismisses the dialog and records the click for analytics.
 */
package com.mm.android.iot_play_module.triple.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class VlogOpenTipDialog : BaseDialogFragment(), View.OnClickListener {

    interface OpenClickListener {
        fun onAction(neverRemind: Boolean, tipDialog: VlogOpenTipDialog)
    }

    /**
     * Holds the settings until the fragment exists; build passes on only the listeners that are
     * non-null.
     */
    open class Builder(private val context: Context) {
        private var activationListener: OpenClickListener? = null
        private var cancelClickListener: OpenClickListener? = null
        private var cancelable: Boolean = true
        fun setActivationListener(listener: OpenClickListener?): Builder {
            activationListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        open fun build(): VlogOpenTipDialog {
            val dialog = VlogOpenTipDialog.newInstance()
            activationListener?.let{ it->
                dialog.setActivationListener(it)
            }
            cancelClickListener?.let{ it->
                dialog.setCancelClickListener(it)
            }
            dialog.isCancelable = cancelable
            return dialog
        }
    }

    private var rootView: View? = null
    private var neverRemindCheckBox: CheckBox? = null
    /**
     * Read once, in initView, so it must be changed before the view is created to take effect.
     */
    private var tipImageRes: Int = R.drawable.video_ipc_vlog_model_tip

    private var activationListener: OpenClickListener? = null

    private var cancelClickListener: OpenClickListener? = null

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
        val rootView = inflater.inflate(R.layout.dialog_vlog_model_open_tip, null)
        // Must be assigned before initView, which looks up the checkbox and image through this
        // field rather than through its parameter.
        this.rootView = rootView
        initView(rootView)

        return rootView
    }

    private fun initView(rootView: View) {
        rootView.background = resources.getDrawable(R.drawable.mobile_common_radius_4dp_c43_c53_bg)
        rootView.findViewById<TextView>(R.id.tv_left_btn).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_right_btn).setOnClickListener(this)
        // Kept so onClick can read the box's state at the moment of the press.
        neverRemindCheckBox = this.rootView?.findViewById(R.id.rb_never_remind)
        val imgTip = this.rootView?.findViewById<ImageView>(R.id.img_tip)
        imgTip?.setImageResource(tipImageRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on the dialog having been created, as it is when this fragment is shown as a
        // dialog; taps outside do not dismiss it.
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
        // A 1080 px portrait screen gives 864 px; a 2340 px landscape screen gives 1170 px.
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

    fun setActivationListener(listener: OpenClickListener?) {
        this.activationListener = listener
    }
    fun setCancelClickListener(listener: OpenClickListener?) {
        this.cancelClickListener = listener
    }
    /**
     * Has no effect on an image already shown, because only initView applies it.
     */
    fun setTipImageRes(res: Int) {
        this.tipImageRes = res
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Clicks from any other view reach the empty branch but are still tracked below.
        when (v.id) {
            R.id.tv_right_btn -> {
                // Comparing with true turns a missing checkbox into false. The listener runs
                // before dismissAllowingStateLoss, which avoids the exception a plain dismiss
                // throws after state has been saved.
                activationListener?.onAction(neverRemindCheckBox?.isChecked == true, this)
                dismissAllowingStateLoss()
            }
            R.id.tv_left_btn -> {
                cancelClickListener?.onAction(neverRemindCheckBox?.isChecked == true, this)
                dismissAllowingStateLoss()
            }
            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        private const val TAG = "VlogModelTipDialog"
        fun newInstance(): VlogOpenTipDialog {
            return VlogOpenTipDialog()
        }
    }
}
