/*
 * Turns talk-session events from the talk observer into changes to the live preview UI of a
 * LivePreviewPlugin. Each event first calls the superclass, and most then call plugin.onPlayEnd
 * before updating the status text, talking labels and icons, the talk-selected toggles and the
 * sound toggles. A window counts as the talk window when its play source's did and cid match the
 * talk plugin source's label and priority; the current-window checks also compare pid with
 * devicePid. When talk succeeds on the current window, the class also sets up voice change, a
 * one-time guide and the alarm controls.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lorreno.lcsdk.LCSDK_Talk
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.dialog.TalkGuideDialog
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.report.TalkReportObserver
import com.lc.media.components.talk.source.TalkSource
import app.base.common.context.AppContextHolder

class LiveTalkCallback(
    private val plugin: LivePreviewPlugin,
    private val flipScreenHelper: FlipScreenHelper,
) : TalkReportObserver() {

    override fun onTalkStopped() {
        super.onTalkStopped()
        plugin.onPlayEnd()
        // Talk is hidden on the PTZ view and talking icons are cleared from every window, not only
        // the current one.
        LivePreviewPlugin.getPtzView(plugin)?.setTalkVisible(false)
        plugin.playController.liveAdapter.hideAllTalkingIcons()
    }

    override fun onTalkFailure(failureCode: Int) {
        super.onTalkFailure(failureCode)
        plugin.onPlayEnd()
        // Several codes share a message, for example 1009 and 3021 both show the key-error text;
        // any code not listed falls back to the generic talk-failed text.
        when (failureCode) {
            1009 -> plugin.setPlayState(R.string.play_talk_key_error)
            3021 -> plugin.setPlayState(R.string.play_talk_key_error)
            1012 -> plugin.setPlayState(R.string.play_module_someone_is_talking)
            1013 -> plugin.setPlayState(R.string.play_module_video_preview_talk_failed)
            3017 -> plugin.setPlayState(R.string.play_module_video_preview_talk_failed)
            3018 -> plugin.setPlayState(R.string.play_module_someone_is_talking)
            11026 -> plugin.setPlayState(R.string.play_module_video_preview_talk_failed)
            11027 -> plugin.setPlayState(R.string.play_module_someone_is_talking)
            11028 -> plugin.setPlayState(R.string.mobile_common_bec_media_play_is_talking)
            else -> plugin.setPlayState(R.string.play_module_video_preview_talk_failed)
        }
        val currentWindowNo = plugin.livePlugin.getCurrentWindow()
        plugin.playController.tryTalkOnWindow(currentWindowNo)
        plugin.playController.liveAdapter.hideAllTalkingIcons()
        val mediaSource = plugin.livePlugin.getPlaySource(currentWindowNo)
        // The selected window is the one the talk was started on
        if (mediaSource?.did == plugin.playController.talkPlugin.source?.label
            && mediaSource?.cid == plugin.playController.talkPlugin.source?.priority
            && mediaSource?.pid == (plugin.playController.talkPlugin.source as? TalkSource)?.devicePid
        ) {
            // The talk toggle is cleared on both the preview holder and the talk view holder. If
            // the window source and the talk source are both null, all three comparisons are null
            // == null, so the toggles are cleared in that case too.
            LivePreviewPlugin.getPreviewHolder(plugin)?.setTalkSelected(false)
            LivePreviewPlugin.getTalkViewHolder(plugin)?.setTalkSelected(false)
        }
        val channel = plugin.playController.getChannel(currentWindowNo)
        // A null channel or null channelRefs counts as having no audio ability.
        val hasAudioAbility = channel != null && channel.channelRefs?.isAudioEncodeEnabled() == true
        // Sound is offered again only when the window's state string is exactly "PLAYING"; any
        // other state, or no audio ability, turns sound off on both holders.
        if (hasAudioAbility && plugin.livePlugin.getPlayState(currentWindowNo) == "PLAYING") {
            LivePreviewPlugin.getPreviewHolder(plugin)?.setSoundEnabled(true)
            LivePreviewPlugin.getTalkViewHolder(plugin)?.setSoundEnabled(true)
        } else {
            LivePreviewPlugin.getPreviewHolder(plugin)?.setSoundEnabled(false)
            LivePreviewPlugin.getTalkViewHolder(plugin)?.setSoundEnabled(false)
        }
    }

    override fun onTalking() {
        super.onTalking()
        plugin.onPlayEnd()
        plugin.setPlayState(R.string.device_mid_open_talk_success)
        // Every frame is scanned and matched on did and cid only, so each window showing the talk
        // channel gets a label, whichever window is selected.
        val windowCount = plugin.livePlugin.getFrameCount()
        for (i in 0 until windowCount) {
            val mediaSource = plugin.livePlugin.getPlaySource(i)
            if (mediaSource?.did == plugin.playController.talkPlugin.source?.label && mediaSource?.cid == plugin.playController.talkPlugin.source?.priority) {
                plugin.playController.liveAdapter.showTalkingLabel(i, plugin.playController.talkPlugin.isAvailable())
            }
        }
        // Sound and sound-alarm toggles are turned off while talk is active.
        LivePreviewPlugin.getPreviewHolder(plugin)?.setSoundEnabled(false)
        LivePreviewPlugin.getTalkViewHolder(plugin)?.setSoundEnabled(false)
        LivePreviewPlugin.getTalkViewHolder(plugin)?.setSoundAlarmEnabled(false)

        val currentWindowNo = plugin.livePlugin.getCurrentWindow()
        val mediaSource = plugin.livePlugin.getPlaySource(currentWindowNo)
        if (mediaSource?.did == plugin.playController.talkPlugin.source?.label
            && mediaSource?.cid == plugin.playController.talkPlugin.source?.priority
            && mediaSource?.pid == (plugin.playController.talkPlugin.source as? TalkSource)?.devicePid
        ) {
            LivePreviewPlugin.getPreviewHolder(plugin)?.setTalkSelected(true)
            LivePreviewPlugin.getTalkViewHolder(plugin)?.setTalkSelected(true)
            LivePreviewPlugin.getPreviewHolder(plugin)?.setTalkEnabled(true)
            plugin.playController.liveAdapter.showTalkingIcon(currentWindowNo)
            plugin.playController.enableTalkAudio()
            val channel = plugin.playController.getChannel(currentWindowNo)
            // Only channels for which supportsVcTalk returns true get the voice-change talk icon;
            // in landscape the icon stays hidden, otherwise it is shown.
            val enableLight = LivePreviewPlugin.getVoiceChangeHelper(plugin).supportsVcTalk(channel)
            if (enableLight) {
                LivePreviewPlugin.getPtzView(plugin)?.setTalkIcon(R.drawable.doorbell_videocall_btn_voiceintercom_yuansheng)
                if (flipScreenHelper.isLandscape()) {
                    LivePreviewPlugin.getPtzView(plugin)?.setTalkVisible(false)
                } else {
                    LivePreviewPlugin.getPtzView(plugin)?.setTalkVisible(true)
                }
                // The talk guide is shown until it has been acknowledged once
                val shouldShowTalk =
                    !DataStore.getInstance(AppContextHolder.getContext())
                        .getBooleanWithDefault("Live_vc_talk_guide_key", false)
                // The guide is shown only when a video centre offset is available; with a null
                // offset no mask dialog is shown, although the zoom dialog has already been
                // replaced.
                if (shouldShowTalk) {
                    LivePreviewPlugin.setZoomDialog(plugin, TalkGuideDialog(plugin.getFragment().requireActivity()))
                    val offset = LivePreviewPlugin.getPtzView(plugin)?.getVideoCenterOffset()
                    // Captured so that the dismiss listener reads the orientation when the dialog
                    // closes, not when it opens.
                    val helper = flipScreenHelper
                    if (null != offset) {
                        LivePreviewPlugin.getPtzView(plugin)?.setTalkVisible(false)
                        LivePreviewPlugin.getMaskDialog(plugin)!!.showAtTopMargin(offset)
                        LivePreviewPlugin.getMaskDialog(plugin)!!.setOnDismissListener({
                            if (helper.isLandscape()) {
                                LivePreviewPlugin.getPtzView(plugin)?.setTalkVisible(false)
                            } else {
                                LivePreviewPlugin.getPtzView(plugin)?.setTalkVisible(true)
                            }
                        })
                    }

                }
            } else {
                LivePreviewPlugin.getPtzView(plugin)?.setTalkVisible(false)
            }
            // The talk mode is reset to 0 on every successful talk, and that value is passed to
            // LCSDK_Talk.setSpeechChange with the enable flag set to true.
            LivePreviewPlugin.getVoiceChangeHelper(plugin).talkMode = 0
            LCSDK_Talk.setSpeechChange(true, LivePreviewPlugin.getVoiceChangeHelper(plugin).talkMode, 0.0f)

            val functionsConfig = channel?.functionsConfig
            // The result is true only when the channel and its functionsConfig both exist and the
            // config supports an alarm sound or a white light, so channel cannot be null when the
            // applyTalkState call below is reached.
            val enableAlarm =
                (if (channel == null || null == functionsConfig)
                    false
                else functionsConfig.supportAlarmSound()) ||
                        (channel != null && null != functionsConfig && functionsConfig.supportWhiteLight())
            if (enableAlarm) {
                LivePreviewPlugin.applyTalkState(plugin, false, channel!!)
            }
        }
    }

    override fun onTalkLoading() {
        super.onTalkLoading()
        plugin.release()
    }

    override fun setRequestId(requestId: String) {
        super.setRequestId(requestId)
        plugin.playController.talkPlugin.stopRequest(requestId)
    }

    /**
     * Reports the talk plugin's availability to the observer.
     */
    override fun isP2pTalk(): Boolean = plugin.playController.talkPlugin.isAvailable()

    override fun getTalkSource(): TalkSource? = plugin.playController.talkPlugin.source as? TalkSource
}
