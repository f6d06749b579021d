/*
 * Shows a one-time notice dialog for a media channel. What it shows depends on whether the
 * channel's value-added rights include "humanAlarmStrategy". Callers must pass in the channel, and
 * may pass the PaaS flag and a dismiss listener, before the view is created, because onCreateView
 * reads the rights only once. The OK button may push a device-ability update for the current user
 * before it dismisses. The learn-more button opens a web page through ARouter. Dismissing the
 * dialog reports to the tracker first and then forwards to the caller's listener.
 */
package com.mm.android.iot_play_module.ui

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
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel

class IOTImouProtectUpdateAlertDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Used in three places: the dismiss report, the OK-button ability call, and onDestroy, which
     * cancels all of its work at once.
     */
    private val tracker = IotServiceController("javaClass")

    /**
     * Set once in onCreateView. It picks the OK button's text and also gates the OK button's
     * setDeviceAbility call, so the label and the action always agree.
     */
    private var aiDetectionEnabled: Boolean = false

    //弹框依赖
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Null until setMediaChannel is called. While it is null, the rights check is false, the OK
     * button only dismisses, learn-more does nothing and no dismiss report is sent.
     */
    private var mediaChannel: LCMediaChannel? = null

    /**
     * Resizes the window from the screen's pixel size. It runs only while the host activity exists
     * and is not finishing. If the window cannot be read, it leaves the window unchanged.
     */
    private fun adjustDialogLayout() {
        if (activity != null && !requireActivity().isFinishing) {
            // 调整弹窗
            var layoutParams: WindowManager.LayoutParams? = null
            try {
                layoutParams = dialog!!.window!!.attributes
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (layoutParams != null) {
                // Shifts the window up by 100 dp / 3; at density 3.0 this gives
                // (-(300/3f)).toInt() = -100 px.
                layoutParams.y = (-(100 * ViewUtils2.getDensity(activity) / 3f)).toInt()
                val dm = requireContext().resources.displayMetrics
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        // Portrait on a 1080x2340 screen gives a window of 864 x 1560.
                        layoutParams.width = dm.widthPixels * 4 / 5
                        layoutParams.height = dm.heightPixels * 2 / 3
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        // Both sides come from heightPixels, so the window is square; on a
                        // 2340x1080 screen it is 864 x 864.
                        layoutParams.width = dm.heightPixels * 4 / 5
                        layoutParams.height = dm.heightPixels * 4 / 5
                    }
                    else -> {
                        layoutParams.width = dm.widthPixels * 4 / 5
                        layoutParams.height = dm.heightPixels * 4 / 5
                    }
                }
                dialog!!.window!!.attributes = layoutParams
            }
        }
    }

    /**
     * 设置媒体通道信息。
     *
     * @param dhChannel 媒体通道信息。
     */
    fun setMediaChannel(dhChannel: LCMediaChannel) {
        this.mediaChannel = dhChannel
    }

    /**
     * Empty until setPaasFlag is called, then "true" or "false". It is appended as is to the
     * learn-more URL.
     */
    private var paasFlag = ""

    fun setPaasFlag(b: Boolean){
        paasFlag = b.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.iot_dialog_imou_protect_update, null)

        val okBtn = root.findViewById<TextView>(R.id.ok_btn)
        val learnBtn = root.findViewById<TextView>(R.id.learn_more_btn)
        val detectTip = root.findViewById<TextView>(R.id.tv_detect_tip)
        okBtn.setOnClickListener(this)
        learnBtn.setOnClickListener(this)

        // 检测权限
        aiDetectionEnabled = isFeatureEnabled("humanAlarmStrategy")
        detectTip.visibility = if (aiDetectionEnabled) View.VISIBLE else View.GONE

        okBtn.setText(
            if (aiDetectionEnabled) {
                R.string.play_live_stream_ai_detection_settings_button
            } else {
                R.string.common_i_know
            }
        )

        // The dialog already exists here, because DialogFragment builds it before the view.
        // Returning true for every back-key event consumes it, so Back never closes the dialog;
        // only the buttons can.
        dialog!!.setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onDestroy() {
        super.onDestroy()
        tracker.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, once the dialog window exists, so the size is recomputed for the
        // current orientation.
        adjustDialogLayout()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The tracker report runs before the external listener, and only when a channel was set.
        if (mediaChannel != null) {
            tracker.setImouProtectPop(mediaChannel!!, 0, 0)
        }
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    /**
     * 设置取消监听。
     *
     * @param dismissListener 监听事件。
     */
    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ok_btn -> {
                if (aiDetectionEnabled && mediaChannel != null) {
                    tracker.setDeviceAbility(
                        mediaChannel!!,
                        ProviderRouter.getUserProvider().getUserId()
                    )
                }
                // dismissAllowingStateLoss lets the button close the dialog even after the host
                // has saved its state.
                dismissAllowingStateLoss()
            }

            R.id.learn_more_btn -> {
                // The dialog stays open after navigating, so the user can come back to it.
                if (mediaChannel != null) {
                    // The query is built by plain string concatenation. With the default flag it
                    // ends in "lorrenoPaasFlag=" with no value.
                    val url = ProviderRouter.getWebViewUrlProvider().getPackageName() + "?lorrenoPaasFlag=" + paasFlag
                    LogUtils.debug("306862",url)
                    // HELP is true only when the app config is the base type and the user provider
                    // does not hide help.
                    ARouter.getInstance()
                        .build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", url)
                        .withString("DEVICE_SNCODE", mediaChannel!!.did)
                        .withString("CHANNEL_INDEX", mediaChannel!!.channelNo.toString())
                        .withBoolean(
                            "HELP",
                            AppConfigProvider.getInstance()
                                .isBaseType && !ProviderRouter.getUserProvider().isHelpHidden()
                        )
                        .withString(
                            "HELP_URL",
                            ProviderRouter.getWebViewUrlProvider().getServerAddress()
                        )
                        .navigation(activity)
                }
            }
        }
    }

    /**
     * 是否拥有指定的权益。
     *
     * @param type      待判断的权益类型。
     * @return 拥有返回 true，否则返回 false。 */
    fun isFeatureEnabled(type: String): Boolean {
        // Returns false when no channel has been set, instead of throwing.
        return mediaChannel?.let { it.vasRights.hasRight(type) } ?: false
    }
}
