package com.iot.message_play.plugin.sub_plugin

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iot.message_play.plugin.PlaybackPlugin
import com.iot.message_play.plugin.controller.PlaybackControllerImpl
import com.iot.message_play.plugin.sub_plugin.sub_holder.RecordBusViewHolder
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils

/**
 * The record half of [PlaybackPlugin]: the members that PlaybackPlugin calls, holding the state
 * they set. Its pages (RecordViewHolder, RecordBusViewHolder with PlayRecordPresenter) join the
 * build with the record playback part; until then it adds no view, so the bottom bar shows the
 * live page.
 */
class PlayRecordVideoPlugin(
    private val plugin: PlaybackPlugin,
    private val controller: PlaybackControllerImpl,
    private val savedState: Bundle?
) {
    private var channel: LCMediaChannel? = null
    private var cloudMode = true
    private var localMode = false
    private var messagePlaying = false
    private var locked = false

    fun createPlayView(inflater: LayoutInflater, container: ViewGroup?): View? = null
    fun createControlView(inflater: LayoutInflater, container: ViewGroup?): View? = null
    fun createRecordBusHolder(inflater: LayoutInflater, container: ViewGroup?): RecordBusViewHolder? = null

    fun isCloudRecordSupported() = MediaPlayFuncSupportUtils.hasRecordFunction(channel)
    fun prepareRecordList() {}
    fun selectCloudTab() {
        cloudMode = true
    }

    fun selectLocalTab() {
        cloudMode = false
    }

    fun setLocalMode(local: Boolean) {
        localMode = local
    }

    fun setCloudRecordMode(cloud: Boolean) {
        cloudMode = cloud
    }

    fun setMessagePlaying(playing: Boolean) {
        messagePlaying = playing
    }

    fun loadRecords(cloud: Boolean, reset: Boolean = false) {}
    fun queryRecordsByType(firstEnter: Boolean = false, showLocal: Boolean = false) {}
    fun resetRecordPlay() {}
    fun stopRecordPlay() {}
    fun setRecordViewVisibility(visibility: Int) {}
    fun setRecordPanelVisible(visible: Boolean) {}
    fun updateTitle(title: String?) {}
    fun onBackPressed() = false
    fun setTabSelected(selected: Boolean) {}
    fun setListVisible(visible: Boolean) {}
    fun updateChannel(channel: LCMediaChannel?) {
        this.channel = channel
    }

    fun switchChannel(did: String, channelId: String, pid: String?, reload: Boolean, reset: Boolean) {}
    fun setScreenLocked(locked: Boolean) {
        this.locked = locked
    }

    fun handleConfigurationChanged(newConfig: Configuration?) {}
    fun setPanelActive(active: Boolean) {}
    fun updatePlayMode(windowIndex: Int) {}
    fun onCloudSourceReady() {}
    fun release() {}
}
