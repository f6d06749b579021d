package com.mm.android.iot_play_module.plugin.live

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lc.media.components.live.LCMulLivePlugin
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.plugin.live.events.LivePlayNotifier
import com.mm.android.iot_play_module.plugin.live.events.LivePlayObserver
import com.mm.android.iot_play_module.plugin.presenter.LCRealLivePresenter
import com.mm.android.iot_play_module.plugin.view.LivePreviewView
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig
import com.mm.base.play_commponent.helper.FlipScreenHelper
import java.util.Observer

/**
 * Live preview plugin of the play page: plays the page's channels (the CHANNEL_UUID_ARRAY
 * argument, else the single CHANNEL_UUID) in the multi-window live player, whose windows the
 * presenter binds to each channel's live source, and shows the first channel's name in the title
 * bar. Window events go out through [controlBar] to the observers the page adds.
 */
class LivePreviewPlugin(fragment: Fragment, flipScreenHelper: FlipScreenHelper) :
    BasePlayPlugin<LivePreviewView, LCRealLivePresenter>(fragment, flipScreenHelper), PlayView,
    LivePreviewView, CommonTitle.OnTitleClickListener {

    /** Channel uuids of the page, in window order. */
    private val channelUuids = ArrayList<String>()

    val mulLivePlugin: LCMulLivePlugin by lazy { LCMulLivePlugin(fragment.requireContext()) }

    /** Tells the page's other plugins about the live windows' sources and states. */
    val controlBar: LivePlayNotifier by lazy { LivePlayNotifier(mulLivePlugin) }

    private var titleBar: CommonTitle? = null

    /**
     * Observer the page adds to the other plugins' notifiers; this plugin takes no action on
     * their events.
     */
    private val pageObserver: Observer = LivePlayObserver()

    override fun createPresenter(): LCRealLivePresenter = LCRealLivePresenter()

    override fun onRestoreState(savedInstanceState: Bundle?, viewSavedState: Bundle?) {
        super.onRestoreState(savedInstanceState, viewSavedState)
        channelUuids.clear()
        val uuids = viewSavedState?.getStringArrayList("CHANNEL_UUID_ARRAY")
        if (uuids != null) {
            channelUuids.addAll(uuids)
        } else {
            viewSavedState?.getString("CHANNEL_UUID")?.let { channelUuids.add(it) }
        }
    }

    override fun createPlayView(inflater: LayoutInflater, container: ViewGroup?): View? {
        container ?: return null
        // More than one channel opens the windows in multi-window mode.
        return mulLivePlugin.onCreateView(inflater, container, channelUuids.size > 1)
    }

    override fun createLoadingView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val title = CommonTitle(inflater.context)
        title.initView(R.drawable.common_image_nav_back, 0, R.string.play_module_media_play_live_preview_title)
        title.setVisibleBottom(View.GONE)
        title.setTitleGravity(Gravity.START)
        title.setOnTitleClickListener(this)
        titleBar = title
        return title
    }

    override fun createToolbarView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createControlView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createMenuView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createSubViews(inflater: LayoutInflater, container: ViewGroup?): Array<View>? = null

    override fun onViewCreated3(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated3(view, savedInstanceState)
        presenter.setupVideoViews(mulLivePlugin, channelUuids)
        // The first bound channel names the page.
        presenter.channels.firstOrNull()?.let { titleBar?.setTitleTextCenter(it.channelName) }
        mulLivePlugin.selectWindow(0)
    }

    override fun onResume() {
        super.onResume()
        mulLivePlugin.playCurrentIfIdle()
    }

    override fun onPause() {
        super.onPause()
        mulLivePlugin.playStopAll(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mulLivePlugin.release()
    }

    override fun getObserver(): Observer = pageObserver

    override fun addObserver2(observer: Observer?) {
        observer?.let { controlBar.addObserver(it) }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        titleBar?.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
    }

    override fun onTitleClick(id: Int) {
        if (id == CommonTitle.ID_LEFT) {
            fragment2.activity?.onBackPressed()
        }
    }

    override fun setAudioEnabled(enabled: Boolean) {
        mulLivePlugin.setMuted(enabled)
    }

    override fun setStreamType(streamType: Int) {}

    override fun updateChannelConfig(channel: LCMediaChannel, config: LCMediaFunctionsConfig) {}

    override fun setWindowIndex(index: Int) {
        mulLivePlugin.selectWindow(index)
    }

    override fun onSoundCameraStatus(infoList: SoundCameraStatusInfo) {}

    override fun updateSoundCameraStatus(infoList: SoundCameraStatusInfo) {}

    override fun showLoading() {
        showLoadingView(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout)
    }

    override fun hideLoading() {
        onPlayEnd()
    }
}
