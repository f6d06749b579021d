/*
 * Drives the live tab's function grid for whichever channel the page plays. PlayEventObserver
 * events from getObserver call setChannel, which looks the channel up in ChannelCache;
 * updateFunctions then sets the grid's visibility and starts the presenter's state queries. Taps
 * go to the presenter with a timestamp in seconds, and its answers return through the
 * SoundCameraView callbacks. Device pushes arrive through the handle methods. The presenter is
 * attached in onRestoreState and the grid is built in createMenuView, both before a channel can be
 * shown. The grid is placed in the live plugin's bus, which is found through the PluginHost.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.iot.message_play.plugin.contract.PluginHost
import com.iot.message_play.plugin.observer.PlayEventObserver
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.triple.plugin.presenter.FunctionPresenter
import com.mm.android.iot_play_module.triple.plugin.presenter.SoundCameraView
import com.mm.android.iot_play_module.triple.plugin.view_holder.PlayFunctionBusViewHolder
import com.mm.android.iot_play_module.triple.utils.IOTFunctionStatusListener
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Observer

/**
 * Function plugin of the three-in-one play page: the function grid of the live tab (siren, white
 * light, camera off, panorama, preset points, vlog) for the channel that plays; its switches go
 * to the device through the presenter, and the device's pushed states come back through
 * [IOTFunctionStatusListener].
 */
class FunctionPlugin(fragment: Fragment, flipScreenHelper: FlipScreenHelper) :
    BasePlayPlugin<SoundCameraView, FunctionPresenter>(fragment, flipScreenHelper), PlayView, SoundCameraView {

    /**
     * Null until createMenuView; every UI update uses ?. so callbacks before then do nothing.
     */
    private var holder: PlayFunctionBusViewHolder? = null
    /**
     * Null until the first observer event; a failed cache lookup keeps the previous channel.
     */
    private var channel: LCMediaChannel? = null
    private val statusListener by lazy { IOTFunctionStatusListener(this) }

    /** The live plugin tells which channel plays; the grid follows it. */
    private val channelObserver = object : PlayEventObserver() {
        // Both event kinds only switch the channel.
        override fun onDeviceEvent(did: String, cid: Int, pid: String) = setChannel(did, cid, pid)

        override fun onDeviceAlarm(did: String, cid: Int, pid: String) = setChannel(did, cid, pid)
    }

    override fun createPresenter(): FunctionPresenter = FunctionPresenter()

    override fun onRestoreState(savedInstanceState: Bundle?, viewSavedState: Bundle?) {
        super.onRestoreState(savedInstanceState, viewSavedState)
        // Detached again in onDestroy.
        presenter.attachView(this)
    }

    /** The grid is a page of the live plugin's bus, beside the PTZ page. */
    override fun createMenuView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Returns null, so the base class adds no menu view; the grid is shown only through the
        // bus under FUNCTION_TYPE, and if the live plugin is not found the grid is never
        // displayed.
        val bus = PlayFunctionBusViewHolder(this, inflater, container)
        holder = bus
        // The empty state stays until a channel arrives.
        bus.showEmptyState()
        livePlugin()?.busHolder?.addFunctionView(bus.rootView, FUNCTION_TYPE)
        return null
    }

    override fun createPlayView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createToolbarView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createControlView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createLoadingView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createSubViews(inflater: LayoutInflater, container: ViewGroup?): Array<View>? = null

    override fun onViewCreated3(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated3(view, savedInstanceState)
        // Pushes are listened to from view creation until onDestroy.
        statusListener.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pushes, cancels both queries, then detaches the presenter.
        statusListener.stop()
        presenter.cancelOpenQuery(true)
        presenter.cancelCloseQuery(true)
        presenter.detachView()
    }

    override fun getObserver(): Observer = channelObserver

    override fun addObserver2(observer: Observer?) {}

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {}

    /**
     * Null when the fragment is not a PluginHost or the plugin kept under LIVE_PLUGIN_KEY is not a
     * LivePreviewPlugin.
     */
    private fun livePlugin(): LivePreviewPlugin? =
        (getFragment() as? PluginHost)?.getPlugin(LIVE_PLUGIN_KEY) as? LivePreviewPlugin

    private fun setChannel(did: String, cid: Int, pid: String) {
        val current = channel
        // The same did, channel number and pid cause no reload, so repeated events don't rerun the
        // queries.
        if (current != null && current.did == did && current.channelNo == cid && current.pid == pid) return
        // When the uuid is not cached, the old channel and grid stay as they are.
        channel = ChannelCache.getChannel(UuidUtils.buildUuid(did, cid.toString(), pid)) ?: return
        updateFunctions()
    }

    /** Shows the functions the channel offers; the switch states come from the device. */
    private fun updateFunctions() {
        val channel = channel ?: return
        val bus = holder ?: return
        // The config decides both which items show and which state queries run.
        val config = channel.functionsConfig
        bus.setSoundAlarmItemVisible(config.supportAlarmSound())
        bus.setLightWhiteItemVisible(config.supportWhiteLight())
        bus.setCameraStateVisible(MediaPlayFuncSupportUtils.isVideoMonitorSupported(channel))
        bus.setPanoramaVisible(channel.channelRefs.supportsPanoScan())
        bus.setCollectionPointVisible(MediaPlayFuncSupportUtils.hasGetCollection(channel))
        bus.setZoomFocusVisible(channel.channelRefs.supportsZoomFocus())
        bus.setVlogModelVisible(MediaPlayFuncSupportUtils.hasVlog(channel))
        // The vlog album, work mode and PiP items are always hidden here.
        bus.setVlogAlbumVisible(false)
        bus.setWorkModeVisible(false)
        bus.setVoiceReplyVisible(MediaPlayFuncSupportUtils.hasVoiceReply(channel))
        bus.setPipScreenVisible(false)
        bus.setCameraStateEnabled(!channel.isChannelOnline)
        bus.setSoundAlarmEnabled(!channel.isChannelOnline)
        bus.setLightWhiteEnabled(!channel.isChannelOnline)
        bus.updateFunctionLayout()
        // The time is in seconds as a string, for example 1700000123456 ms gives "1700000123".
        val time = (System.currentTimeMillis() / 1000).toString()
        // Only supported functions have their state queried.
        if (config.supportAlarmSound()) presenter.startOpenQuery(time, channel)
        if (config.supportWhiteLight()) presenter.startCloseQuery(time, channel)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // With no channel the switch taps do nothing, while the panorama items still reach the
        // live plugin.
        val channel = channel
        val time = (System.currentTimeMillis() / 1000).toString()
        when (v.id) {
            // The holder's selected state picks the direction: when selected, a tap stops.
            R.id.iv_sound_alarm, R.id.iv_sound_alarm_count_text -> channel?.let {
                if (holder?.isSoundAlarmSelected() == true) presenter.stopSiren(time, it) else presenter.startOpenSiren(time, it)
            }
            R.id.iv_light_white, R.id.iv_light_white_count_text -> channel?.let {
                if (holder?.isLightWhiteSelected() == true) presenter.stopWhiteLight(time, it) else presenter.startCloseSiren(time, it)
            }
            R.id.camera_state_item -> channel?.let { setCameraClosed(it, !it.isCloseCamera) }
            R.id.vlog_model_item -> channel?.let {
                // The target is the opposite of the current state, and the item flips only on
                // success.
                val open = holder?.isVlogModelSelected() != true
                presenter.setVlogSwitch(it, if (open) 1 else 0, object : TaskErrorInterceptor<Void?>() {
                    override fun onSuccess(result: ApiResult<Void?>?) {
                        super.onSuccess(result)
                        holder?.setVlogModelSelected(open)
                    }
                })
            }
            // The three items open different layouts in the live plugin's panorama view.
            R.id.panorama_item -> livePlugin()?.showPanorama(R.layout.triple_play_panorama_layout)
            R.id.collection_point_item -> livePlugin()?.showPanorama(R.layout.triple_play_fav_point_layout)
            R.id.zoom_foucs_item -> livePlugin()?.showPanorama(R.layout.triple_play_ptz_icon_layout)
        }
        // Tracks every click, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setCameraClosed(channel: LCMediaChannel, closed: Boolean) {
        presenter.setCameraClosed(channel, closed, object : TaskErrorInterceptor<Void?>() {
            override fun onSuccess(result: ApiResult<Void?>?) {
                super.onSuccess(result)
                // A successful call is reported in the same way as a device push.
                onCameraStateChanged("DEVICE_CAMERA_CLOSE_STATE_CHANGE", closed)
            }
        })
    }

    // The device's pushed states.

    fun onCameraStateChanged(action: String, closed: Boolean) {
        // A closed camera disables the siren and the light; reopening it enables them.
        holder?.setSoundAlarmEnabled(!closed)
        holder?.setLightWhiteEnabled(!closed)
        // The live plugin is told only when a channel is set.
        livePlugin()?.handleDeviceNotify(action, channel?.did ?: return, closed, true)
    }

    fun handleSirenPushEvent(did: String, cid: Int, pid: String, open: Boolean) {
        // Pushes for other channels are ignored.
        if (isCurrent(did, cid, pid)) holder?.setSoundAlarmSelected(open)
    }

    fun handleWhiteLightPushEvent(did: String, cid: Int, pid: String, open: Boolean) {
        if (isCurrent(did, cid, pid)) holder?.setLightWhiteSelected(open)
    }

    fun handleVlogPushEvent(did: String, cid: Int, pid: String, value: Int) {
        // A value of 1 means on; any other value means off.
        if (isCurrent(did, cid, pid)) holder?.setVlogModelSelected(value == 1)
    }

    private fun isCurrent(did: String, cid: Int, pid: String): Boolean {
        val channel = channel ?: return false
        return channel.did == did && channel.channelNo == cid && channel.pid == pid
    }

    // SoundCameraView: the presenter's answers.

    /** The siren started: it sounds for the given seconds. */
    override fun onVolumeChanged(volume: Int) {
        holder?.setSoundAlarmSelected(true)
        // The countdown runs only for a positive duration.
        if (volume > 0) holder?.startSirenProgress(volume)
    }

    /** The white light turned on for the given seconds. */
    override fun onStreamTypeChanged(streamType: Int) {
        holder?.setLightWhiteSelected(true)
        if (streamType > 0) holder?.startWhiteLightProgress(streamType)
    }

    /** The white light turned on or off (a light without a countdown). */
    override fun onSoundStateChanged(open: Boolean) {
        holder?.setLightWhiteSelected(open)
    }

    /** The white light's state as the device reports it. */
    override fun onCameraStatusLoaded(soundCameraStatusInfo: SoundCameraStatusInfo) {
        holder?.setLightWhiteSelected(soundCameraStatusInfo.isEnable())
    }

    /** The siren's state as the device reports it. */
    override fun onCameraStatusUpdated(soundCameraStatusInfo: SoundCameraStatusInfo) {
        holder?.setSoundAlarmSelected(soundCameraStatusInfo.isEnable())
    }

    /** The siren stopped. */
    override fun onRecordStateChanged() {
        // The countdown stops before the item is deselected.
        holder?.stopSirenProgress()
        holder?.setSoundAlarmSelected(false)
    }

    /** The white light turned off. */
    override fun onPlaybackStopped() {
        holder?.stopWhiteLightProgress()
        holder?.setLightWhiteSelected(false)
    }

    companion object {
        /**
         * The key under which the grid is added to the live plugin's bus.
         */
        const val FUNCTION_TYPE = "FUNCTION_TYPE"
        private const val LIVE_PLUGIN_KEY = "LivePreview_TYPE"
    }
}
