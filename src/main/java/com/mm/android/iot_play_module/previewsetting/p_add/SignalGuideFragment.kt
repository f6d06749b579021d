/*
 * Plays a real-time preview of one device inside the preview layout; the device is found by the
 * pid and did extras of the hosting activity's intent. The lazily built LCLivePlugin renders into
 * that layout and reports playback events to LivePlayerListener. It draws its cover through
 * LCRealLiveAdapter, which sends control requests back through PlaybackStateListener. The
 * lifecycle drives the stream: onViewCreated reads the ids and builds the view and the source,
 * onResume starts playback, onPause stops it and onDestroy releases the plugin.
 */
package com.mm.android.iot_play_module.previewsetting.p_add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ellalia.EllaLiaManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCRealLiveAdapter
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.b.ExtendedPlaybackControl
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.report.LiveObserverBase
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder

@Route(path = "/IOTPlayModule/fragment/SignalGuideFragment")
class SignalGuideFragment : BaseFragment() {

    private var pid: String = ""
    private var did: String = ""

    private var mChannel: LCMediaChannel? = null
    private var mLiveSource: LCLiveSource? = null
    /**
     * Built on first use; the plugin's lazy init reads it, so both exist once initView has run.
     */
    private val mLiveAdapter: LCRealLiveAdapter by lazy {
        LCRealLiveAdapter(PlaybackStateListener())
    }
    /**
     * requireActivity needs the fragment attached, so first access comes from initView inside
     * onViewCreated.
     */
    private val mLivePlugin: LCLivePlugin by lazy {
        LCLivePlugin(requireActivity()).apply {
            addObserver(LivePlayerListener())
            setCoverViewAdapter(mLiveAdapter)
        }
    }

    private fun initData() {
        // If the cache has no channel, or the channel has no media config, mLiveSource stays null
        // and onResume never starts a stream.
        mChannel =
            ChannelCache.getChannel(UuidUtils.buildUuid(did, "0", pid))
        // The null check keeps an existing source if initData runs again.
        if (mLiveSource == null && mChannel?.mediaConfig != null) {
            mLiveSource = SourceBuilder.createLiveSource(mChannel!!, mChannel!!.mediaConfig!!)
        }
    }

    private fun initView() {
        val playView = mLivePlugin.createView(
            LayoutInflater.from(activity),
            requireView().findViewById<FrameLayout>(R.id.preview_live_layout), 0
        )
        // When createView returns null, nothing is added and the layout stays empty.
        if (playView != null) {
            requireView().findViewById<FrameLayout>(R.id.preview_live_layout).addView(playView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_signal_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing extras become empty strings; the ids must be set before initData builds the
        // channel key.
        pid = activity?.intent?.getStringExtra("pid") ?: ""
        did = activity?.intent?.getStringExtra("did") ?: ""
        initView()
        initData()
    }

    override fun onDestroy() {
        mLivePlugin.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (mLiveSource != null) {
            mLivePlugin.playDeviceRTStream(mLiveSource)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping on every pause pairs with the restart in onResume, so the stream only runs
        // while the fragment is resumed.
        mLivePlugin.stopPlayAsync(false)
    }

    inner class LivePlayerListener : LiveObserverBase() {
        override fun onPlayStopped(errorCode: Int) {
            super.onPlayStopped(errorCode)
            // On stop, the adapter receives the error code, the plugin's debug info and the
            // channel's isNonePass flag, which falls back to false when the channel or its config
            // is null.
            mLiveAdapter.onPlayBegin(
                errorCode,
                mLivePlugin.getDebugInfo(),
                mChannel?.mediaConfig?.isNonePass ?: false
            )
            if (mLiveSource != null) {
                // The source's psk is saved under its did on every stop, whatever the error code.
                EllaLiaManager.getPwdManager()
                    .savePwd(mLiveSource!!.did, mLiveSource!!.psk)
            }
            PlayUtils.dismissEncryptDialog(activity, errorCode)
        }

        override fun onPlayStarted(errorCode: Int) {
            super.onPlayStarted(errorCode)
            mLiveAdapter.showLoading(errorCode)
        }

        override fun onFileSaved(deviceIndex: Int, errorCode: Int, desc: String?) {
            super.onFileSaved(deviceIndex, errorCode, desc)
            // Password-related failures show the default cover and flag the password dialog
            if (ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode) || ErrorCodeMapper.INSTANCE.isNetworkError(
                    errorCode
                )
            ) {
                // Both matching cases get the default big cover. The lock flag is true only for an
                // offline error, so a network error leaves it false.
                mLiveAdapter.showCoverBackground(
                    deviceIndex,
                    R.drawable.play_module_common_defaultcover_big
                )
                mLiveAdapter.setLocked(
                    deviceIndex,
                    ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode)
                )
                val dialog = PlayUtils.findEncryptDialog(activity)
                // The password error text appears only when an encrypt dialog is found and is
                // visible.
                if (dialog != null && dialog.isVisible) {
                    dialog.showErrorMessage(R.string.device_manager_password_error)
                }
            } else {
                // Every other code goes to the adapter's own error display.
                mLiveAdapter.onPlayError(deviceIndex, errorCode)
            }
        }

        override fun getSource(index: Int): LCLiveSource? {
            // index is not used: the plugin's single source is returned when it is an
            // LCLiveSource, otherwise null.
            val source = mLivePlugin.source
            if (source is LCLiveSource) {
                return source
            }
            return null
        }

        /**
         * Forwards the request id to the plugin, whatever the index.
         */
        fun onRequestIdChanged(index: Int, requestId: String) {
            mLivePlugin.setRequestId(requestId)
        }
    }

    /**
     * Only rate and volume calls act; progress, audio track, stream type, definition and quality
     * calls do nothing.
     */
    inner class PlaybackStateListener : ExtendedPlaybackControl {
        override fun setProgress(progress: Int) {}
        override fun setPlayRate(rate: Int) {
            // Restart the stream only when it is neither playing nor loading
            if (mLivePlugin.getPlayState() == "PLAYING"
                || mLivePlugin.getPlayState() == "LOADING") {
                return
            }
            mLivePlugin.playDeviceRTStream(mLiveSource)
        }

        override fun setVolume(volume: Int) {
            // Same guard as setPlayRate: a volume call restarts the stream from mLiveSource only
            // when the state is neither PLAYING nor LOADING.
            if (mLivePlugin.getPlayState() == "PLAYING"
                || mLivePlugin.getPlayState() == "LOADING") {
                return
            }
            mLivePlugin.playDeviceRTStream(mLiveSource)
        }

        override fun setAudioTrack(track: Int) {}
        override fun setStreamType(type: Int) {}
        override fun setDefinition(definition: Int) {}
        override fun setQuality(quality: Int) {}
    }
}
