/*
 * Combines a TalkController and an LCTalkListener into one talk session. startTalk stores the
 * source, sets a 25-second timeout in the listener and chooses the controller call by source type.
 * The state queries read the listener. An internal observer stops the controller on any talk
 * failure, and replaceObserver removes it and adds it back after each custom observer.
 */
package com.lc.media.components.talk

import com.lc.media.components.source.SourceInfo
import com.lc.media.components.talk.controller.TalkController
import com.lc.media.components.talk.listener.LCTalkListener
import com.lc.media.components.talk.observer.TalkObserver
import com.lc.media.components.talk.source.TalkSource
import com.lc.media.components.talk.source.TalkSourceInfo
import com.lc.media.components.talk.speech.SpeechEntity

class LCTalkPlugin(enableHardwareAec: Boolean = false) {

    private val engine = TalkController()
    private val listener = LCTalkListener()

    var source: SourceInfo? = null
        private set
    //添加自定义监听者
    fun replaceObserver(talkObserver: TalkObserver) {
        listener.deleteObserver(observer)
        listener.addObserver(talkObserver)
        listener.addObserver(observer)
    }

    /**
     * Declared before the init block, so it is already set when init passes it to replaceObserver,
     * because Kotlin initialises members in order.
     */
    private val observer = object: TalkObserver() {
        override fun onTalkFailure(code: Int) {
            super.onTalkFailure(code)
            engine.stopTalk()
        }
    }

    init {
        engine.setListener(listener)
        engine.enableHardwareAec(enableHardwareAec)
        // Here the custom observer and the internal observer are the same object, so it is passed
        // to addObserver twice.
        replaceObserver(observer)
    }

    //获取指定配置的state
    //如果不是对应的src则返回 STOPPED
    fun getState(label: String?, priority: Int, pid: String): String {
        // A TalkSource must also match the device pid. With no source, the priority comparison
        // fails, so the result is STOPPED.
        return when (val e = source) {
            is TalkSource -> {
                if (e.label == label && e.priority == priority && e.devicePid == pid) {
                    listener.state
                } else {
                    "STOPPED"
                }
            }
            else -> {
                if (e?.label == label && e?.priority == priority) {
                    listener.state
                } else {
                    "STOPPED"
                }
            }
        }
    }

    /**
     * 判断对讲通道是否可用
     */
    fun isAvailable(): Boolean {
        return engine.isStreamModeDefault()
    }

    /**
     * 当前是否正在对讲中
     */
    fun isTalking(): Boolean {
        return listener.state == "TALKING"
    }

    fun release() {
        engine.release()
        listener.release()
        source = null
    }
    fun stopRequest(requestId: String) {
        engine.setRequestId(requestId)
    }
    fun isOutputActive(enable: Boolean): Boolean {
        return if (enable) engine.startSampleAudio() else engine.stopSampleAudio()
    }

    fun isInputActive(enable: Boolean): Boolean {
        // True only asks whether sound is playing, while false stops the sound.
        return if (enable) engine.isSoundPlaying() else engine.stopSound()
    }
    fun sendSpeech(speechEntity: SpeechEntity): Boolean {
        return engine.applySpeechChange(speechEntity)
    }

    fun startTalk(talkSource: SourceInfo) {
        source = talkSource
        // The timeout is set before the type check, so an unsupported source reports 100005 at
        // once. If the timeout fires, the controller stops and 100001 is reported.
        listener.startTalk(25000L) {
            engine.stopTalk()
            listener.onTalkFailure(100001)
        }
        when (talkSource) {
            is TalkSourceInfo -> engine.startDhTalk(talkSource)
            is TalkSource -> engine.startTalk(talkSource)
            else -> {
                listener.onTalkFailure(100005)
            }
        }
    }
    /**
     * Stops the controller and the listener but keeps source, which release clears.
     */
    fun reset() {
        engine.stopTalk()
        listener.stopTalk()
    }

    companion object

}
