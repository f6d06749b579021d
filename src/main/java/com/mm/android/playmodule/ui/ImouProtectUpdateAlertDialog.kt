/*
 * Shows a fixed alert dialog for one channel that cannot be closed with the back key or by
 * touching outside it. When the channel supports the humanAlarmStrategy right, the OK button opens
 * AI detection settings through PlaybackService before it dismisses the dialog; otherwise OK only
 * dismisses it. The learn-more button opens a web view route with a URL that carries
 * lorrenoPaasFlag and the channel's ids. setChannel and setLorrenoPaasFlag must be called before
 * the view is created, because onCreateView reads the channel. Every dismiss is reported for the
 * channel and then forwarded to the external listener.
 */
package com.mm.android.playmodule.ui

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.entity.device.VasRight
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.playmodule.R
import com.mm.android.playmodule.cache.PlaybackService
import com.mm.android.unifiedapimodule.ProviderRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ImouProtectUpdateAlertDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * If this is null, OK only dismisses the dialog, learn-more does nothing and no dismiss is
     * reported.
     */
    private var channel: DHChannel? = null

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private val updateHelper = PlaybackService()

    private var aiDetectionSupported = false

    /**
     * Stays empty until setLorrenoPaasFlag is called.
     */
    private var lorrenoPaasFlag = ""

    // Sizes and offsets the dialog window according to the screen orientation.
    @Suppress("DEPRECATION")
    private fun updateDialogLayout() {
        // activity is null once the fragment is detached, and requireActivity would throw then, so
        // the null check comes first.
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        var layoutParams: WindowManager.LayoutParams? = null
        // A missing dialog or window throws here, which leaves layoutParams null so that the
        // resize is skipped.
        try {
            val window = dialog!!.window
            layoutParams = window!!.attributes
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (layoutParams != null) {
            // A negative y moves the window up; a density of 3.0 gives -(100 × 3 / 3) = -100
            // pixels.
            layoutParams.y = -(100 * ViewUtils2.getDensity(activity) / 3.0f).toInt()
            val displayMetrics = requireContext().resources.displayMetrics
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // For a 1080 × 2340 screen this gives 864 × 1560.
                    layoutParams.width = displayMetrics.widthPixels * 4 / 5
                    layoutParams.height = 2 * displayMetrics.heightPixels / 3
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // Both sides use the short screen edge, so a 2340 × 1080 screen gives a square
                    // of 864 × 864.
                    layoutParams.width = displayMetrics.heightPixels * 4 / 5
                    layoutParams.height = displayMetrics.heightPixels * 4 / 5
                }
                else -> {
                    layoutParams.width = displayMetrics.widthPixels * 4 / 5
                    layoutParams.height = displayMetrics.heightPixels * 4 / 5
                }
            }
            // Assigning the attributes back is what applies the changed size and offset to the
            // window.
            dialog!!.window!!.attributes = layoutParams
        }
    }

    fun setChannel(channel: DHChannel?) {
        this.channel = channel
    }

    fun setLorrenoPaasFlag(isLorrenoPaas: Boolean) {
        this.lorrenoPaasFlag = isLorrenoPaas.toString()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == R.id.ok_btn) {
            // This flag is set in onCreateView, so it matches the text shown on the button.
            if (aiDetectionSupported) {
                channel?.let { channel ->
                    val device = ProviderRouter.getDeviceManagerApi().getDevice(channel.deviceId)
                    updateHelper.openAiDetectionSettings(ProviderRouter.getUserProvider().getUserId(),
                            channel.deviceId, channel.channelId, "", device.vendor, device.accessType,
                            device.ability, channel.ability, device.channelNum.toString(), null)
                }
            }
            // Dismissing allowing state loss avoids the exception a plain dismiss throws after the
            // state has been saved; only this button closes the dialog.
            dismissAllowingStateLoss()

        } else if (v.id == R.id.learn_more_btn) {
            channel?.let {
                val url = ProviderRouter.getWebViewUrlProvider().getPackageName() + "?lorrenoPaasFlag=" + lorrenoPaasFlag
                LogUtils.debug("306862", url)
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", url)
                        .withString("DEVICE_SNCODE", it.deviceId)
                        .withString("CHANNEL_INDEX", it.channelId)
                        .withBoolean("HELP", AppConfigProvider.getInstance()
                                .isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                        .withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress())
                        .navigation(activity)
            }
        }
        // Runs for every click, whichever button was pressed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent; the window size is set later in
        // updateDialogLayout.
        val view: View = inflater.inflate(R.layout.dialog_imou_protect_update, null)
        val okButton = view.findViewById<TextView>(R.id.ok_btn)
        val learnMoreButton = view.findViewById<TextView>(R.id.learn_more_btn)
        val tvDetectTip = view.findViewById<TextView>(R.id.tv_detect_tip)
        okButton.setOnClickListener(this)
        learnMoreButton.setOnClickListener(this)

        // Computed once for each view creation, so the channel must be set before this point.
        aiDetectionSupported = isVasRightSupported(VasRight.VasSupportRight.RightType.humanAlarmStrategy)
        tvDetectTip.visibility = if (aiDetectionSupported) View.VISIBLE else View.GONE
        okButton.setText(
            if (aiDetectionSupported)
                R.string.play_live_stream_ai_detection_settings_button
            else
                R.string.common_i_know
        )

        // onDialogKey returns true for the back key on both down and up, which consumes it so back
        // never cancels the dialog; other keys pass through.
        dialog!!.setOnKeyListener { dialog, keyCode, event -> onDialogKey(dialog, keyCode, event) }
        return view
    }

    /**
     * The dismiss is reported before the external listener runs, and it happens on every dismiss,
     * not only after OK.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        channel?.let {
            updateHelper.reportDismiss(it.deviceId, "", it.channelId,
                    "dataUpgrade", null, null)
        }
        dismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after a rotation, so the size follows the current
        // orientation.
        updateDialogLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the back key also consumed, a user can close the dialog only with the OK button.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }

    fun isVasRightSupported(type: VasRight.VasSupportRight.RightType): Boolean {
        // A null channel or a missing right both give false.
        return channel?.getVasRight(type)?.isCurrentSupport() ?: false
    }

    private fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent) : Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
