/*
 * Runs an incoming call's live preview inside the play fragment lifecycle. initData looks up the
 * channel from the CHANNEL_UUID argument and builds its live source, and bindView mounts the live
 * plugin's view and wires the four call buttons to onClick. onActivityCreated arms the ring
 * timeout on callHandler, and both finishCall and onDestroy clear that handler's messages.
 * Playback starts on each resume and stops on each pause, and a password typed into the encrypt
 * dialog comes back through onPasswordConfirm to restart the stream.
 */
package com.mm.android.iot_play_module.fragment

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.talk.LCTalkPlugin
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCSingleLiveAdapter
import com.mm.android.iot_play_module.utils.IOTLivePushListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.report.LiveObserverBase
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder

/**
 * Live preview of a calling device (doorbell): the channel plays while it rings; answer opens a
 * call talk, refuse and hang up end the call. An unanswered call ends itself after
 * [RING_TIMEOUT_MS] unless a talk is running by then (see [CallHandler]).
 */
class LCMediaCallLivePreviewFragment : BasePlayFragment(), VideoEncryptInputDialog.DialogCallback {

    /**
     * Null when the arguments lack CHANNEL_UUID or the cache has no such channel;
     * onActivityCreated then closes the activity.
     */
    internal var mediaChannel: LCMediaChannel? = null
        private set
    /**
     * Built once in initData and null when the channel has no media config; then startPlayback
     * starts no stream and onPasswordConfirm ignores input.
     */
    private var liveSource: LCLiveSource? = null
    /**
     * Zero means there is no notification to cancel.
     */
    private var notifyId = 0
    private var answerView: TextView? = null
    private var refuseView: TextView? = null
    private var hangUpView: TextView? = null
    private var landscapeHangUpView: TextView? = null

    /**
     * Created on first use in bindView; requireContext throws if that first use comes before the
     * fragment is attached.
     */
    internal val livePlugin by lazy { LCLivePlugin(requireContext()) }
    internal val talkPlugin by lazy { LCTalkPlugin() }
    internal val singleLiveAdapter by lazy { LCSingleLiveAdapter(SingleLiveAdapterListener(this)) }
    /**
     * Shared by the ring timeout and the landscape hide delay, so clearing all its messages
     * cancels both.
     */
    private val callHandler by lazy { CallHandler(this, requireActivity()) }
    private val permissionHelper by lazy { PermissionHelper(this) }
    private val pushListener by lazy { IOTLivePushListener(LivePushCallback(this)) }

    override fun getRootLayoutId(): Int = R.layout.iot_play_module_fragment_media_call_live_preview

    override fun initData(arguments: Bundle?) {
        mediaChannel = arguments?.getString("CHANNEL_UUID")?.let { ChannelCache.getChannel(it) }
        notifyId = arguments?.getInt("NOTIFY_ID", 0) ?: 0
        val channel = mediaChannel ?: return
        liveSource = channel.mediaConfig?.let { SourceBuilder.createLiveSource(channel, it) }
    }

    override fun bindView(view: View?) {
        val root = view ?: return
        val container = root.findViewById<FrameLayout>(R.id.video_view)
        // createView may return null; the container then stays empty, but the adapter and the
        // observer are still set.
        livePlugin.createView(LayoutInflater.from(context), container, 0)?.let { container.addView(it) }
        livePlugin.setCoverViewAdapter(singleLiveAdapter)
        livePlugin.addObserver(PlayEventListener())
        root.findViewById<TextView>(R.id.call_title).text = mediaChannel?.channelName
        answerView = root.findViewById(R.id.tv_answer)
        refuseView = root.findViewById(R.id.tv_refuse)
        hangUpView = root.findViewById(R.id.tv_hang_up)
        landscapeHangUpView = root.findViewById(R.id.tv_landscape_hang_up)
        // The fragment itself is the listener; onClick tells the buttons apart by view id.
        answerView?.setOnClickListener(this)
        refuseView?.setOnClickListener(this)
        hangUpView?.setOnClickListener(this)
        landscapeHangUpView?.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a known channel there is nothing to preview.
        if (mediaChannel == null) {
            activity?.finish()
            // Returning here also skips arming the ring timeout, so a closing preview leaves no
            // pending message.
            return
        }
        // The call's notification is done with once its preview is open.
        if (notifyId != 0) {
            NotificationManagerCompat.from(requireContext()).cancel(notifyId)
        }
        // Armed only here; answering does not cancel it, and only finishCall and onDestroy remove
        // it.
        callHandler.sendEmptyMessageDelayed(MSG_CALL_TIMEOUT, RING_TIMEOUT_MS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device's closeCamera pushes close or reopen the preview.
        pushListener.subscribe2()
    }

    override fun onResume() {
        super.onResume()
        startPlayback()
    }

    override fun onPause() {
        super.onPause()
        // Every pause stops the stream, and the next onResume starts it again through
        // startPlayback.
        livePlugin.stopPlayAsync(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending timeout or hide message so that neither runs after the fragment is
        // destroyed.
        callHandler.removeCallbacksAndMessages(null)
        pushListener.unsubscribe()
        PlayUtils.dismissEncryptDialog(activity)
        // Both plugins are lazy, so if one was never used, touching it here creates it just to
        // release it.
        talkPlugin.release()
        livePlugin.release()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // answerCall runs only through the callback given to the permission helper, so no talk
            // starts without the microphone permission.
            R.id.tv_answer -> permissionHelper.requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO), ActionCallback { answerCall() })
            // Refusing and both hang-up buttons end the call the same way.
            R.id.tv_refuse, R.id.tv_hang_up, R.id.tv_landscape_hang_up -> finishCall()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape only the hang up button shows, and it hides itself after a while.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && hangUpView?.visibility == View.VISIBLE) {
            landscapeHangUpView?.visibility = View.VISIBLE
            // Removing first restarts the delay, so repeated rotations give the full 5 s counted
            // from the latest one.
            callHandler.removeMessages(MSG_HIDE_LANDSCAPE_CONTROLS)
            callHandler.sendEmptyMessageDelayed(MSG_HIDE_LANDSCAPE_CONTROLS, LANDSCAPE_CONTROLS_MS)
        } else {
            // Returning to portrait, or rotating before answering, hides the landscape button at
            // once.
            hideLandscapeControls()
        }
    }

    /** Opens the call talk with the device; the ring timeout stays armed and ends the call if the talk is not up by then. */
    private fun answerCall() {
        // Without a channel or a media config, no talk starts and the buttons stay as they are.
        val channel = mediaChannel ?: return
        val config = channel.mediaConfig ?: return
        talkPlugin.startTalk(SourceBuilder.createTalkConfig(channel, config, true, true))
        // Answer and refuse go away, leaving hang up as the only control.
        answerView?.visibility = View.GONE
        refuseView?.visibility = View.GONE
        hangUpView?.visibility = View.VISIBLE
    }

    internal fun finishCall() {
        // Removes the ring timeout first so that it cannot fire once the call has already ended.
        callHandler.removeCallbacksAndMessages(null)
        talkPlugin.reset()
        livePlugin.stopPlayAsync(false)
        activity?.finish()
    }

    internal fun hideLandscapeControls() {
        landscapeHangUpView?.visibility = View.GONE
    }

    /** A closed camera shows its cover, a missing stream key waits for the password, otherwise the stream starts. */
    internal fun startPlayback() {
        val channel = mediaChannel ?: return
        val config = channel.mediaConfig ?: return
        // Checked first: a closed camera shows its cover without the key cache being looked at.
        if (channel.isCloseCamera) {
            // pass is the result of the configure-rule check, handed to the cover as is.
            val pass = MediaPlayFuncSupportUtils.checkRulesFunction(channel, RulesConfig.Function.configure)
            singleLiveAdapter.showCameraClose(livePlugin.getWinId(), pass, false)
        } else if (MediaPlayFuncSupportUtils.isCacheEmpty(channel.did, config.streamEncryModel)) {
            singleLiveAdapter.onPlayStopped(livePlugin.getWinId(), false)
        } else {
            // A null liveSource, left by a missing config in initData, skips playback without any
            // notice.
            liveSource?.let { livePlugin.playDeviceRTStream(it) }
        }
    }

    internal fun showEncryptDialog(channel: Int, rtsp: Boolean) {
        // Without a media config no dialog is shown.
        val config = mediaChannel?.mediaConfig ?: return
        PlayUtils.showVideoEncryptDialog(activity, this, channel, config.isSupportTCM(), rtsp)
    }

    override fun onPasswordConfirm(playType: Int, password: String, rtsp: Boolean) {
        val source = liveSource ?: return
        val supportTcm = mediaChannel?.mediaConfig?.isSupportTCM() ?: false
        // Applied only while the stream is stopped or failed: an RTSP entry is the login
        // password, otherwise the stream key; a TCM channel takes it as both.
        if (livePlugin.getPlayState() == "STOPPED" || livePlugin.getPlayState() == "PLAY_ERROR") {
            // For example, rtsp=false on a non-TCM channel sets only psk, while rtsp=true on a TCM
            // channel sets both authPassword and psk.
            if (rtsp || supportTcm) source.authPassword = password
            if (!rtsp || supportTcm) source.psk = password
            // Restarts the stream from the same source object, which now carries the password.
            livePlugin.playDeviceRTStream(source)
        }
    }

    override fun cancel() {
        PlayUtils.dismissEncryptDialog(activity)
    }

    inner class PlayEventListener : LiveObserverBase() {
        /**
         * Returns the one source whatever the playId.
         */
        override fun getSource(playId: Int): LCLiveSource? = liveSource

        override fun onPlayStarted(winId: Int) {
            super.onPlayStarted(winId)
            singleLiveAdapter.showLoading(winId)
        }

        override fun onFileSaved(winId: Int, errorCode: Int, res: String?) {
            super.onFileSaved(winId, errorCode, res)
            singleLiveAdapter.showError(winId, errorCode)
        }

        override fun onPlayStopped(winId: Int) {
            super.onPlayStopped(winId)
            singleLiveAdapter.onPlayBegin(winId)
            PlayUtils.dismissEncryptDialog(activity, winId)
        }
    }

    companion object {
        /**
         * The two codes must differ, because callHandler is shared and removeMessages removes by
         * code.
         */
        const val MSG_CALL_TIMEOUT = 1297
        const val MSG_HIDE_LANDSCAPE_CONTROLS = 8192
        /**
         * 30 s of ringing before the timeout message reaches CallHandler.
         */
        const val RING_TIMEOUT_MS = 30_000L
        /**
         * 5 s before the landscape hang-up button hides.
         */
        const val LANDSCAPE_CONTROLS_MS = 5_000L
    }
}

// The split-out delegates (CallHandler, SingleLiveAdapterListener, LivePushCallback) reach the
// fragment's parts through these.
internal fun getTalkPluginFor(fragment: LCMediaCallLivePreviewFragment): LCTalkPlugin = fragment.talkPlugin

internal fun getMediaChannelFor(fragment: LCMediaCallLivePreviewFragment): LCMediaChannel? = fragment.mediaChannel

internal fun getLivePluginFor(fragment: LCMediaCallLivePreviewFragment): LCLivePlugin = fragment.livePlugin

internal fun getSingleLiveAdapterFor(fragment: LCMediaCallLivePreviewFragment): LCSingleLiveAdapter = fragment.singleLiveAdapter

internal fun callFinishCall(fragment: LCMediaCallLivePreviewFragment) = fragment.finishCall()

internal fun hideLandscapeControlsFor(fragment: LCMediaCallLivePreviewFragment) = fragment.hideLandscapeControls()

/**
 * Shares its name with the member function; Kotlin tells them apart by the fragment parameter.
 */
internal fun startPlayback(fragment: LCMediaCallLivePreviewFragment) = fragment.startPlayback()

internal fun callLaunchAnswerFlow(fragment: LCMediaCallLivePreviewFragment, channel: Int, rtsp: Boolean) =
    fragment.showEncryptDialog(channel, rtsp)
