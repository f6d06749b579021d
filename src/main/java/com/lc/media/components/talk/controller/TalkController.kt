/*
 * Wraps the static LCSDK_Talk and LCSDK_MediaPlayWindow calls behind instance methods that run a
 * voice talk session. startTalk first tries to reuse a handle keyed by the source's label and
 * priority. When that key is not valid, it builds an LCSDK_TalkStreamParam and a token from the
 * TalkSource and starts a media talk. release detaches the listener, then stops the talk. Four
 * methods compare the SDK's int result with 1, so any other value, including an error code, reads
 * as false.
 */
package com.lc.media.components.talk.controller

import com.lc.media.components.talk.source.TalkSource
import com.lc.media.components.talk.source.TalkSourceInfo
import com.lc.media.components.talk.speech.SpeechEntity
import com.lc.media.components.utils.Md5Utils
import com.lc.media.components.utils.SdkHelper
import com.lc.media.components.utils.i.ProxyUtils
import com.lorreno.lcsdk.LCSDK_MediaPlayWindow
import com.lorreno.lcsdk.LCSDK_Talk
import com.lorreno.lcsdk.LCSDK_TalkStreamParam
import com.lorreno.lcsdk.LCSDK_TalkerListener

class TalkController {

    companion object

    fun release() {
        setListener(null)
        stopTalk()
    }

    /** 检查对讲句柄是否有效 */
    fun isHandleOk(handleKey: String): Boolean {
        return LCSDK_MediaPlayWindow.isOptHandleOK(handleKey)
    }

    /** 播放声音 */
    fun isSoundPlaying(): Boolean {
        return LCSDK_Talk.playSound() == 1
    }

    /** 当前对讲模式是否为 0 */
    fun isStreamModeDefault(): Boolean {
        // Only a mode of exactly 0 yields true; any other value from the SDK gives false.
        return LCSDK_Talk.getCurStreamMode() == 0
    }

    /** 设置硬件AEC是否启用 */
    fun enableHardwareAec(enable: Boolean): Boolean {
        return LCSDK_Talk.setHardwareAecEnable(enable)
    }

    /** 设置对讲监听 */
    fun setListener(listener: LCSDK_TalkerListener?) {
        LCSDK_Talk.setListener(listener)
    }

    /** 设置请求ID */
    fun setRequestId(requestId: String) {
        LCSDK_Talk.setRequestId(requestId)
    }

    /** 设置变声 */
    fun applySpeechChange(speechEntity: SpeechEntity): Boolean {
        val scEffect = speechEntity.scEffect
        val scTsm = speechEntity.scTsm
        val enable = speechEntity.bStart
        // The entity's fields pass straight through, with bStart as the enable flag, and the SDK's
        // Boolean is returned unchanged.
        return LCSDK_Talk.setSpeechChange(enable, scEffect, scTsm)
    }

    /**
     * 开启DH对讲
     */
    fun startDhTalk(talkSource: TalkSourceInfo) {
        LCSDK_Talk.startDHTalk(
            talkSource.label,
            talkSource.priority,
            talkSource.isEnableAudio,
            talkSource.isEnableVideo
        )
    }

    fun startTalk(talkSource: TalkSource) {
        // 检查是否存在句柄
        val composeid = ProxyUtils.joinDidAndType(talkSource.getLabel(), talkSource.getPriority())
        // The composed key is kept only if isHandleOk accepts it; otherwise handleKey is null and
        // the handle-key start is skipped.
        val handleKey = composeid.takeIf { isHandleOk(it) }
        val talkResult = handleKey?.let {
            LCSDK_Talk.startTalkByHandleKey(handleKey, talkSource.talkHandle)
        }
        // Reached when no valid handle exists for this label and priority, or when the handle-key
        // call yields null, so a new media talk is started from the source's fields.
        if (talkResult == null) {
            // In debug mode the token is Md5Utils.buildToken(channelId); otherwise
            // ProxyUtils.encodePsk builds it from label, channelId and encryptMode.
            val token = if (SdkHelper.isDebugEnabled()) {
                Md5Utils.buildToken(talkSource.channelId)
            } else {
                ProxyUtils.encodePsk(
                    talkSource.getLabel(),
                    talkSource.channelId,
                    talkSource.encryptMode
                )
            }

            val lastResortPolicy = ProxyUtils.normalizeType(talkSource.encryptMode)
            val streamParam = LCSDK_TalkStreamParam()
            // Example: with encrypted = true, encryptMode_1 is 4 and encryptMode_2 is
            // normalizeType(encryptMode); with encrypted = false, both carry the normalizeType
            // result.
            streamParam.encryptMode_1 = if (talkSource.encrypted) 4 else lastResortPolicy
            streamParam.encryptMode_2 = lastResortPolicy
            streamParam.devicePid = talkSource.devicePid

            // 开启对讲
            LCSDK_Talk.startMediaTalk(
                streamParam,
                talkSource.getLabel(),
                talkSource.getPriority(),
                talkSource.server,
                talkSource.host,
                if (talkSource.lowLatency) 5 else 0,
                token,
                talkSource.tcpEnabled,
                if (talkSource.byChannel) "channel" else "device",
                talkSource.talkHandle,
                talkSource.port,
                if (talkSource.echo) 1 else 0,
                talkSource.recordEnabled,
                talkSource.highQuality,
                ProxyUtils.parseProxy(talkSource.token),
                talkSource.sessionId,
                talkSource.autoPlay
            )
        }
    }

    /** 停止对讲 */
    fun stopTalk() {
        LCSDK_Talk.stopTalk()
    }

    /** 开启样本音频 */
    fun startSampleAudio(): Boolean {
        return LCSDK_Talk.startSampleAudio() == 1
    }

    /** 停止样本音频 */
    fun stopSampleAudio(): Boolean {
        return LCSDK_Talk.stopSampleAudio() == 1
    }

    /** 停止播放声音 */
    fun stopSound(): Boolean {
        return LCSDK_Talk.stopSound() == 1
    }
}
