/*
 * Shows one linked camera's live stream and saves or returns the linkage edited for another
 * device. initData reads the arguments and builds a live source from the cached channel, and
 * bindView wires the player, its cover adapter and its observer into the layout. onResume starts
 * play and onPause stops it. An encrypted stream makes the adapter open the password dialog, and
 * onPasswordConfirm replays with the key. The confirm button either returns the linkage to the
 * calling activity or sends it through the device group API, whose MessageHandler reply drives the
 * toasts.
 */
package com.mm.android.iot_play_module.previewsetting.p_linkagevideo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCSingleLiveAdapter
import com.mm.android.iot_play_module.utils.ControlCallback
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.device.DeviceChecks
import com.mm.android.mobilecommon.entity.LinkageInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.report.LiveObserverBase
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder

/**
 * Linkage video of the IoT preview settings: the linked camera's live picture under "Adjust the
 * camera angle". Confirming saves the linkage for the device it belongs to, or, in a smart scene,
 * hands it back to the scene as the result without saving.
 */
class LCLinkageVideoFragment : BasePlayFragment(), VideoEncryptInputDialog.DialogCallback {

    /**
     * The linkage edited here; it is returned as the result extra and sent to the server, and a
     * null value means there is nothing to play or submit.
     */
    private var linkageInfo: LinkageInfo? = null
    /**
     * The factories set only one of productId and apId; a non-empty productId selects
     * applyLinkage, while apId is used only by saveLinkage.
     */
    private var productId: String? = null
    private var apId: String? = null
    private var beLinkageDeviceId: String? = null
    /**
     * Chooses the add or the update wording of the success and failure toasts.
     */
    private var addLinkage = false
    private var smartSceneLinkage = false
    /**
     * Built once in initData; it stays null when the channel is not cached or has no media config,
     * and then playLiveSource does nothing.
     */
    private var liveSource: LCLiveSource? = null

    private val livePlugin by lazy { LCLivePlugin(requireContext()) }
    /**
     * The adapter's control callbacks come back through LiveControl.
     */
    private val liveAdapter by lazy { LCSingleLiveAdapter(LiveControl()) }

    override fun getRootLayoutId(): Int = R.layout.iot_linkage_video

    /**
     * The linked camera is looked up by the device and channel the linkage names; the media
     * navigator keeps channels without a product under an empty product.
     */
    override fun initData(arguments: Bundle?) {
        // With no arguments every field keeps its default, so no video plays and confirming does
        // nothing.
        if (arguments == null) {
            return
        }
        linkageInfo = arguments.getSerializable("linkage_info") as? LinkageInfo
        productId = arguments.getString("product_id")
        apId = arguments.getString("ap_id")
        beLinkageDeviceId = arguments.getString("be_linkage_device_id")
        addLinkage = arguments.getBoolean("IS_ADD_LINKAGE")
        smartSceneLinkage = arguments.getBoolean("IS_SMART_SENCE_LINKAGE")
        val info = linkageInfo ?: return
        // The uuid always has an empty product, for example device "D1" and channel "0" give
        // buildUuid("D1", "0", "").
        val channel = ChannelCache.getChannel(UuidUtils.buildUuid(info.linkDeviceId, info.linkChannelId, ""))
        val mediaConfig = channel?.mediaConfig
        // Both the channel and its media config must exist, or liveSource stays null.
        if (channel != null && mediaConfig != null) {
            liveSource = SourceBuilder.createLiveSource(channel, mediaConfig)
        }
    }

    override fun bindView(view: View?) {
        if (view == null) {
            return
        }
        val title = view.findViewById<CommonTitle>(R.id.common_title)
        title.setIconLeft(R.drawable.mobile_common_title_back)
        title.setTitleTextCenter(getString(R.string.device_setting_link_camera_adjust_angle))
        title.setOnTitleClickListener { id ->
            if (id == CommonTitle.ID_LEFT) {
                activity?.finish()
            }
        }
        val videoView = view.findViewById<FrameLayout>(R.id.video_view)
        // If createView returns null nothing is added, but the adapter and the observer are still
        // set.
        livePlugin.createView(LayoutInflater.from(view.context), videoView, 0)?.let {
            videoView.addView(it)
        }
        livePlugin.setCoverViewAdapter(liveAdapter)
        livePlugin.addObserver(PlayEvents())
        // The fragment itself is the click listener, and onClick filters by id.
        view.findViewById<View>(R.id.setting_btn).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the state check inside keeps a running stream from restarting.
        playLiveSource()
    }

    override fun onPause() {
        super.onPause()
        livePlugin.stopPlayAsync(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any open password dialog is dismissed before the player is released.
        PlayUtils.dismissEncryptDialog(activity)
        livePlugin.release()
    }

    override fun onClick(v: View?) {
        if (v?.id != R.id.setting_btn) {
            return
        }
        // In a smart scene nothing is sent to the server; the linkage goes back as the result.
        if (smartSceneLinkage) {
            returnLinkage()
            return
        }
        submitLinkage()
    }

    private fun returnLinkage() {
        // Without an activity nothing is returned and the page stays.
        val activity = activity ?: return
        val intent = Intent()
        intent.putExtra("linkage_info", linkageInfo)
        // The extra uses the same "linkage_info" key as the arguments.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * A product id sends the linkage with it; otherwise the linked device decides between the
     * device update and the accessory save (which uses the accessory id).
     */
    private fun submitLinkage() {
        val info = linkageInfo ?: return
        // The progress view is dismissed only by the handler's reply.
        showProgressView(R.layout.iot_play_module_common_progressdialog_layout)
        setProgressCancelable(true)
        val handler = object : MessageHandler() {
            override fun onMessage(msg: Message) {
                // A reply that arrives after the fragment has left is dropped.
                if (activity == null || !isAdded) {
                    return
                }
                dismissProgress()
                // what 1 is success and obj holds a Boolean; false dismisses the progress silently
                // and keeps the page open. Any other what is a failure with the code in arg1.
                if (msg.what == 1) {
                    if (msg.obj as Boolean) {
                        showToast(if (addLinkage) R.string.common_linked else R.string.ap_linkage_updated)
                        returnLinkage()
                    }
                    return
                }
                // These codes have their own message; any other gets the add or update failure.
                when (val code = msg.arg1) {
                    8003, 3009, 3025, 3026, 11, 12 ->
                        showToast(ErrorMessages.getErrorMessage(code, activity))
                    else -> showToast(if (addLinkage) R.string.ap_linkage_failed else R.string.user_account_info_update_failed)
                }
            }
        }
        // The device is looked up only for the HY check below.
        val beLinkDevice = ProviderRouter.getDeviceManagerApi().getDevice(beLinkageDeviceId)
        // A product id takes precedence over the device type; a null or "" productId falls through
        // to the device check.
        if (!TextUtils.isEmpty(productId)) {
            ProviderRouter.getDeviceGroupApi().applyLinkage(productId, beLinkageDeviceId, info, handler)
        } else if (DeviceChecks.isHyDevice(beLinkDevice)) {
            // The update is sent with an empty second argument.
            ProviderRouter.getDeviceGroupApi().updateLinkage(beLinkageDeviceId, "", info, handler)
        } else {
            ProviderRouter.getDeviceGroupApi().saveLinkage(beLinkageDeviceId, apId, info, handler)
        }
    }

    private fun playLiveSource() {
        // The state is compared as a string; only a state other than PLAYING and LOADING starts
        // play, so the retry callbacks cannot stack streams.
        val state = livePlugin.getPlayState()
        if (state != "PLAYING" && state != "LOADING") {
            liveSource?.let { livePlugin.playDeviceRTStream(it) }
        }
    }

    private fun showEncryptDialog(windowId: Int, rtsp: Boolean) {
        // The media config is looked up again from ChannelCache, so no linkage or no cached
        // channel means no dialog.
        val mediaConfig = linkageInfo?.let {
            ChannelCache.getChannel(UuidUtils.buildUuid(it.linkDeviceId, it.linkChannelId, ""))?.mediaConfig
        } ?: return
        // The dialog is told whether the channel supports TCM, and onPasswordConfirm receives that
        // flag back as isTcm.
        PlayUtils.showVideoEncryptDialog(activity, this, windowId, mediaConfig.isSupportTCM(), rtsp)
    }

    override fun onPasswordConfirm(playType: Int, password: String, isTcm: Boolean) {
        // The cached source is changed in place and replayed; without a source the entered
        // password is dropped.
        val source = liveSource ?: return
        // The key entered is the stream key; a TCM channel uses it as the login password too.
        source.psk = password
        if (isTcm) {
            source.authPassword = password
        }
        // Plays directly, skipping playLiveSource's state check.
        livePlugin.playDeviceRTStream(source)
    }

    override fun cancel() {
        PlayUtils.dismissEncryptDialog(activity)
    }

    /**
     * Cover callbacks: B and R open the password dialog with rtsp set to true and false, P and Q
     * retry play, and A, C and D do nothing.
     */
    inner class LiveControl : ControlCallback {
        override fun onControlA(errorCode: Int) {}

        override fun onControlB(errorCode: Int) {
            showEncryptDialog(errorCode, true)
        }

        override fun onControlC(errorCode: Int) {}

        override fun onControlD(errorCode: Int) {}

        override fun onControlP(errorCode: Int) {
            playLiveSource()
        }

        override fun onControlQ(errorCode: Int) {
            playLiveSource()
        }

        override fun onControlR(errorCode: Int) {
            showEncryptDialog(errorCode, false)
        }
    }

    /**
     * Observes livePlugin and updates the adapter's cover for each window id.
     */
    inner class PlayEvents : LiveObserverBase() {
        override fun onPlayStarted(winId: Int) {
            super.onPlayStarted(winId)
            liveAdapter.showLoading(winId)
        }

        override fun onPlayStopped(winId: Int) {
            super.onPlayStopped(winId)
            liveAdapter.onPlayBegin(winId)
            // Closes the password dialog of the stopped window only.
            PlayUtils.dismissEncryptDialog(activity, winId)
        }

        override fun onFileSaved(winId: Int, fileType: Int, filePath: String?) {
            super.onFileSaved(winId, fileType, filePath)
            // Key failures show the locked cover; others the error.
            if (ErrorCodeMapper.INSTANCE.isNetworkError(fileType) || ErrorCodeMapper.INSTANCE.isDeviceOfflineError(fileType)) {
                // The flag is true only for the offline case; any other code goes to showError
                // with that code.
                liveAdapter.onPlayStopped(winId, ErrorCodeMapper.INSTANCE.isDeviceOfflineError(fileType))
            } else {
                liveAdapter.showError(winId, fileType)
            }
        }

        /**
         * playId is ignored; this returns the plugin's current source when it is an LCLiveSource,
         * and null otherwise.
         */
        override fun getSource(playId: Int): LCLiveSource? = livePlugin.source as? LCLiveSource
    }

    companion object {
        @JvmStatic
        fun newInstanceWithProductId(linkageInfo: LinkageInfo?, productId: String?, beLinkageDeviceId: String?,
                                     isAddLinkage: Boolean, isSmartSceneLinkage: Boolean): LCLinkageVideoFragment =
            create(linkageInfo, "product_id", productId, beLinkageDeviceId, isAddLinkage, isSmartSceneLinkage)

        @JvmStatic
        fun newInstanceWithApId(linkageInfo: LinkageInfo?, apId: String?, beLinkageDeviceId: String?,
                                isAddLinkage: Boolean, isSmartSceneLinkage: Boolean): LCLinkageVideoFragment =
            create(linkageInfo, "ap_id", apId, beLinkageDeviceId, isAddLinkage, isSmartSceneLinkage)

        /**
         * idKey is "product_id" or "ap_id", the keys initData reads; the other key stays absent,
         * so getString returns null for it.
         */
        private fun create(linkageInfo: LinkageInfo?, idKey: String, id: String?, beLinkageDeviceId: String?,
                           isAddLinkage: Boolean, isSmartSceneLinkage: Boolean): LCLinkageVideoFragment {
            return LCLinkageVideoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("linkage_info", linkageInfo)
                    putString(idKey, id)
                    putString("be_linkage_device_id", beLinkageDeviceId)
                    putBoolean("IS_ADD_LINKAGE", isAddLinkage)
                    putBoolean("IS_SMART_SENCE_LINKAGE", isSmartSceneLinkage)
                }
            }
        }
    }
}
