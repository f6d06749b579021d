/*
 * Drives device playback through the play window inherited from PlayerCore. It builds SDK
 * parameter objects for recorded streams by file or by time, and forwards pause, resume and
 * continue calls. It also keeps the requested play speed. Speed changes are reported to the
 * listener before the window is updated, and the stored speed changes only when the new value
 * differs or a change is forced.
 */
package com.lc.media.components.dev.player

import com.lc.media.components.base.PlayerCore
import com.lc.media.components.dev.listener.DevPlayListener
import com.lc.media.components.utils.i.ProxyUtils
import com.lorreno.lcsdk.LCSDK_DevStreamByFileParam
import com.lorreno.lcsdk.LCSDK_DevStreamByTimeParam
import com.lorreno.lcsdk.LCSDK_Login
import com.lorreno.lcsdk.LCSDK_StatusCode.STREAMMODE
import kotlin.math.abs

class DevPlayer : PlayerCore<DevPlayListener>(), DevPlaySpeedControl {

    /**
     * Last requested speed exactly as passed to setPlaySpeed3, so it may be negative; it starts at
     * normal speed 1.
     */
    private var speed: Float = 1f

    fun getSpeed(): Float {
        return speed
    }

    val encryptMode : Int
        get() = getPlayWindow().currentEncryptMode

    /**
     * Only the string "0" selects the main stream; null or any other value selects STREAM_SUB1.
     */
    private fun toStreamMode(streamMode: String?): STREAMMODE {
        // 主码流 - STREAM_MAIN - 0
        // 辅码流 - STREAM_SUB1 - 其他
        return if (streamMode == "0") STREAMMODE.STREAM_MAIN else STREAMMODE.STREAM_SUB1
    }

    /**
     * Returns a label prefix. With stream mode 0, the SDK's P2P link type picks the label, and -1
     * and 2 both count as relay. Any other stream mode gives "MTS:".
     */
    fun getConnectionType(did: String, pid: String): String {
        if (getPlayWindow().curStreamMode == 0) {
            return when (LCSDK_Login.getInstance().getP2PLinkType(did, pid)) {
                -1, 2 -> "P2P_RELAY:"
                1 -> "P2P_P2P:"
                0 -> "P2P_LOCAL:"
                else -> "P2P_NULL:"
            }
        }
        return "MTS:"
    }

    /**
     * 根据开始和结束时间播放视频
     */
    fun playDhRecordStream(
        did: String, channelNum: Int, streamMode: String?,
        startTime: Long, endTime: Long,
        userName: String, pwd: String
    ) {
        getPlayWindow().playDHDevRecordStream(
            did, channelNum, toStreamMode(streamMode),
            startTime, endTime, 0, userName, pwd
        )
    }

    fun playRecordFile(
        encryptMode_1: Int,
        encryptMode_2: Int,
        pid: String,
        did: String, channelId: Int, fileName: String,
        userName: String, pwd: String,
        psk: String, fileLen: Int, playTimeStart: Int, enableKMode: Boolean,
        enableCloudDisk: Boolean, openEncryption: Boolean, playSpeed: Float,
        streamExtraStr: String?, playInfo: String?
    ) {

        // The encryption modes and the device pid travel in the parameter object, and everything
        // else goes as direct arguments.
        val devStreamByFileParam = LCSDK_DevStreamByFileParam()
        devStreamByFileParam.encryptMode_1 = encryptMode_1
        devStreamByFileParam.encryptMode_2 = encryptMode_2
        devStreamByFileParam.devicePid = pid



        // A fixed 0L is passed after enableKMode, and the extra string is parsed into proxy
        // settings before the call.
        getPlayWindow().playDevRecordStreamByFile(
            devStreamByFileParam,
            did, channelId, fileName,
            userName, pwd, psk, fileLen, playTimeStart, enableKMode, 0L, enableCloudDisk,
            openEncryption, playSpeed, ProxyUtils.parseProxy(streamExtraStr), playInfo
        )
    }

    /**
     * 根据开始和结束时间播放视频
     */
    fun playRecordByTime(
        encryptMode_1: Int,
        encryptMode_2: Int,
        pid: String,
        did: String, channelId: Int,
        streamType: String, userName: String,
        pwd: String, startTime: Long,
        endTime: Long, psk: String, audioChannel: Int,
        enableKMode: Boolean, enableCloudDisk: Boolean,
        openEncryption: Boolean, playSpeed: Float,
        streamExtraStr: String?, playInfo: String?
    ) {
        val devStreamByTimeParam = LCSDK_DevStreamByTimeParam()
        devStreamByTimeParam.encryptMode_1 = encryptMode_1
        devStreamByTimeParam.encryptMode_2 = encryptMode_2
        devStreamByTimeParam.devicePid = pid
        getPlayWindow().playDevRecordStreamByTime(
            devStreamByTimeParam,
            did, channelId, streamType, userName,
            pwd, startTime, endTime, psk, 0, audioChannel,
            enableKMode, enableCloudDisk, openEncryption,
            playSpeed, ProxyUtils.parseProxy(streamExtraStr), playInfo
        )
    }

    /**
     * The listener is told of the pause before the asynchronous pause is issued.
     */
    fun pause() {
        getListener()?.onPlayPause()
        getPlayWindow().pauseAsync()
    }

    fun resume() {
        getPlayWindow().resumeAsync()
    }

    fun continuePlay() {
        getPlayWindow().continuePlayAsync()
    }

    override fun setPlaySpeed3(newSpeed: Float, force: Boolean) {
        // Negative values are read as slow-down factors, so -2 becomes 0.5; positive values pass
        // through unchanged.
        val playingSpeed = if (newSpeed < 0) {
            1 / abs(newSpeed)
        } else {
            newSpeed
        }
        // The check compares the raw newSpeed, not playingSpeed, against the stored value with a
        // 0.0001 tolerance. For example, stored 1 and a request of -2 differ by 3, so listeners
        // get (1, -2) and the window gets 0.5.
        if (abs(this.speed - newSpeed) > 0.0001 || force) {
            getListener()?.dispatchSpeedChanged(this.speed, newSpeed)
            getPlayWindow().setPlaySpeed(playingSpeed)
            // Updated last so that the dispatch above reports the previous speed.
            this.speed = newSpeed
        }
    }

}
