package com.iot.message_play.plugin.sub_plugin

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iot.message_play.plugin.PlaybackPlugin
import com.iot.message_play.plugin.controller.PlaybackControllerImpl
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.cache.LCMediaChannel

/**
 * The message half of [PlaybackPlugin]: the members that PlaybackPlugin calls, holding the state
 * they set. Its pages (message list, player, landscape bar: MessagePlayViewHolder,
 * MessageLandViewHolder, MessageBusViewHolder with PlayMessagePresenter) join the build with the
 * alarm-message playback part; until then it adds no view, so the bottom bar shows the live page.
 */
class PlayMessagePlugin(
    private val plugin: PlaybackPlugin,
    private val controller: PlaybackControllerImpl,
    private var savedState: Bundle?
) {
    interface MessageEventListener {
        fun onClose()
    }

    private var listener: MessageEventListener? = null
    private var channel: LCMediaChannel? = null
    private var loaded = false
    private var autoPlay = false
    private var selectedIndex = -1
    private var locked = false

    fun setMessageEventListener(listener: MessageEventListener) {
        this.listener = listener
    }

    fun createPlayView(inflater: LayoutInflater, container: ViewGroup?): View? = null
    fun createControlView(inflater: LayoutInflater, container: ViewGroup?): View? = null
    fun createMenuView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    fun loadMessages(state: Bundle?) {
        savedState = state
        loaded = true
    }

    fun isLoadMessage() = loaded
    fun refreshMessages() = loadMessages(savedState)
    fun playMessage() {}
    fun playMessage(message: UniAlarmMessageInfo?, record: RecordInfo?, fromState: Boolean) {}
    fun resetMessage() {
        selectedIndex = -1
    }

    fun setMessageViewVisibility(visibility: Int) {}
    fun updateTitle(title: String?) {}
    fun onBackPressed() = false
    fun setTabSelected(selected: Boolean) {}
    fun setListVisible(visible: Boolean) {}
    fun updateChannel(channel: LCMediaChannel?) {
        this.channel = channel
    }

    fun switchChannel(did: String, channelId: String, pid: String?, reload: Boolean) {
        loaded = false
        if (reload) loadMessages(savedState)
    }

    fun setScreenLocked(locked: Boolean) {
        this.locked = locked
    }

    fun handleConfigurationChanged(newConfig: Configuration?) {}
    fun setPanelActive(active: Boolean) {}
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun updatePlayMode(windowIndex: Int) {}
    fun onCloudSourceReady() {}
    fun release() {
        listener = null
    }
}
