/*
 * Carries talk (intercom) lifecycle events from the panorama listener into the live preview
 * plugin's controller and UI. The prepare, stop, success and failure events each update the
 * control bar, the toolbars and the horizontal panel, and stop, success and failure first call
 * onPlayEnd. A window counts as showing the talk source when its did and cid equal the source's
 * label and priority. For the current window's talk UI, its pid must also equal the TalkSource
 * devicePid. isTalking and getTalkSource read directly from talkPlugin, so that object holds the
 * talk state the listener reports.
 */
package com.mm.android.iot_play_module.plugin.live

import com.lc.media.components.talk.source.TalkSource
import com.lorreno.lcsdk.LCSDK_Talk
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.dialog.TalkGuideDialog
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.base.play_commponent.report.PanoramaListener
import app.base.common.context.AppContextHolder

internal class TalkStateCallback(private val plugin: LivePreviewPlugin) : PanoramaListener() {
    override fun onRequestId(requestId: String) {
        super.onRequestId(requestId)
        // Keeps talkPlugin's request id in step with the one this listener receives.
        plugin.livePlayController.talkPlugin.updateRequestId(requestId)
    }

    override fun isTalking(): Boolean = plugin.livePlayController.talkPlugin.isTalking()

    override fun onTalkPrepare() {
        super.onTalkPrepare()
        // Calls realease before marking talk unavailable. setTalkState takes flag pairs of
        // (false,false) here, (true,false) on stop or failure and (true,true) on success.
        plugin.realease()
        plugin.controlBar.setTalkState(plugin.mulLivePlugin.currentWinId(), false, false)
    }

    override fun onTalkStop() {
        super.onTalkStop()
        plugin.onPlayEnd()
        // Stop clears the talk selection, sets the horizontal sound level to 0 and turns off the
        // voice-change talk state.
        plugin.controlBar.setTalkState(plugin.mulLivePlugin.currentWinId(), true, false)
        plugin.toolBarLayout?.talkView?.isSelected = false
        plugin.toolBarLayout?.talkIcon?.isSelected = false
        plugin.horizontalPanel?.bottomToolBar?.setSound(0)
        plugin.toolBarLayout?.setVcTalkState(false)
    }

    override fun onTalkSuccess() {
        super.onTalkSuccess()
        plugin.onPlayEnd()
        plugin.setPlayState(R.string.device_mid_open_talk_success)
        
        // Every window whose source matches the talk source gets talkPlugin's talking flag in the
        // grid adapter, not just the current window.
        for (i in 0 until plugin.mulLivePlugin.windowCount()) {
            val s = plugin.mulLivePlugin.sourceAt(i)
            if (s?.did == plugin.livePlayController.talkPlugin.currentSource()?.label && s?.cid == plugin.livePlayController.talkPlugin.currentSource()?.priority) {
                plugin.livePlayController.liveAdapter.setTalking(i, plugin.livePlayController.talkPlugin.isTalking())
            }
        }
        
        // Sound is disabled on both toolbars while talking, and the horizontal bar switches to
        // talk state 1.
        plugin.verticalPanel?.toolBar?.setSoundEnabled(false)
        plugin.horizontalPanel?.bottomToolBar?.let {
            it.setTalk(1)
            it.setTalkEnabled(true)
            it.setSoundEnabled(false)
        }
        
        val winId = plugin.mulLivePlugin.currentWinId()
        val s = plugin.mulLivePlugin.sourceAt(winId)
        if (s?.did == plugin.livePlayController.talkPlugin.currentSource()?.label && s?.cid == plugin.livePlayController.talkPlugin.currentSource()?.priority) {
            // Only the current window that also matches by pid gets the selected talk UI, sound
            // level 1 and enableTalk.
            if (s?.pid == (plugin.livePlayController.talkPlugin.currentSource() as? TalkSource)?.devicePid) {
                plugin.controlBar.setTalkState(plugin.mulLivePlugin.currentWinId(), true, true)
                plugin.toolBarLayout?.talkView?.isSelected = true
                plugin.toolBarLayout?.talkIcon?.isSelected = true
                plugin.horizontalPanel?.bottomToolBar?.setSound(1)
                plugin.livePlayController.enableTalk()

                val channel = plugin.livePlayController.getChannel(winId)
                if (plugin.fragmentHelper.isVoiceChangeSupported(channel)) {
                    plugin.toolBarLayout?.setVcTalkIcon(R.drawable.switch_bar_voice_intercom_the_original)
                    plugin.toolBarLayout?.setVcTalkState(true)
                    // The guide appears only while the stored flag reads false, which is also the
                    // default when the key is absent. It is placed at the toolbar's
                    // vcTalkTopOffset, and with no toolbar the dialog is created but never shown.
                    if (!DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("Live_vc_talk_guide_key", false)) {
                        plugin.interactionDialog = TalkGuideDialog(plugin.fragment.requireActivity())
                        plugin.toolBarLayout?.let {
                            val topMargin = it.vcTalkTopOffset
                            plugin.interactionDialog!!.showAtTopMargin(topMargin)
                        }
                    }
                }
                
                // The voice type is reset to 0 on each successful talk start and then passed to
                // setSpeechChange with 0f.
                plugin.fragmentHelper.setVoiceType(0)
                LCSDK_Talk.setSpeechChange(true, plugin.fragmentHelper.getVoiceType(), 0f)
                
                if (channel?.functionsConfig?.supportAlarmSound() == true || (channel != null && channel.functionsConfig?.supportWhiteLight() == true)) {
                    // The !! cannot fail here: supportAlarmSound() == true already implies a
                    // non-null channel, and the other branch checks for null itself.
                    plugin.setVlogChannelState(false, channel!!)
                }
            }
        }
    }

    override fun getTalkSource(): TalkSource? = plugin.livePlayController.talkPlugin.currentSource() as? TalkSource

    override fun onTalkFailed(mode: Int) {
        super.onTalkFailed(mode)
        plugin.onPlayEnd()
        when (mode) {
            // Failure codes map to messages. For example, 3017 shows play_call_answer_failed,
            // while an unlisted code such as 500 falls through to the generic talk-failed text.
            1012, 3018, 11027 -> plugin.setPlayState(R.string.play_module_someone_is_talking)

            1013, 3017, 11026 -> plugin.setPlayState(R.string.play_call_answer_failed)

            1009, 3021 -> plugin.setPlayState(R.string.play_talk_key_error)

            else -> plugin.setPlayState(R.string.play_module_video_preview_talk_failed)
        }
        
        val winId = plugin.mulLivePlugin.currentWinId()
        // After a failure, the current window resumes playback if it is online, and its grid item
        // is refreshed.
        plugin.livePlayController.playIfOnline(winId)
        plugin.livePlayController.liveAdapter.refreshItem(winId)
        val s = plugin.mulLivePlugin.sourceAt(winId)
        
        if (s?.did == plugin.livePlayController.talkPlugin.currentSource()?.label && s?.cid == plugin.livePlayController.talkPlugin.currentSource()?.priority) {
            if (s?.pid == (plugin.livePlayController.talkPlugin.currentSource() as? TalkSource)?.devicePid) {
                plugin.controlBar.setTalkState(plugin.mulLivePlugin.currentWinId(), true, false)
                plugin.toolBarLayout?.talkView?.isSelected = false
                plugin.toolBarLayout?.talkIcon?.isSelected = false
                plugin.horizontalPanel?.bottomToolBar?.setSound(0)
            }
        }

        val channel = plugin.livePlayController.getChannel(winId)
        // Sound is re-enabled only if audio encoding is on and the play state is exactly
        // "PLAYING". A null channel leaves sound disabled.
        if (channel?.channelRefs?.isAudioEncodeEnabled == true && plugin.mulLivePlugin.playStateAt(winId) == "PLAYING") {
            plugin.verticalPanel?.toolBar?.setSoundEnabled(true)
            plugin.horizontalPanel?.bottomToolBar?.setSoundEnabled(true)
        } else {
            plugin.verticalPanel?.toolBar?.setSoundEnabled(false)
            plugin.horizontalPanel?.bottomToolBar?.setSoundEnabled(false)
        }
    }
}
