/*
 * Drives the play window for cloud recordings: it starts playback from a handle, a cloud record or
 * a cloud-disk record, and it pauses, resumes and changes speed. The requested speed is the only
 * state kept here. setPlaySpeed2 compares a request with that value, reports the old and new
 * values to the listener, passes a positive speed to the window, and then stores the request. Both
 * record-start methods pass their arguments on in the window's own order, with the password in two
 * positions and an empty string between them.
 */
package com.lc.media.components.cloud.speed

import com.lc.media.components.base.PlayerCore
import com.lc.media.components.cloud.listener.CloudPlayListener
import com.lorreno.lcsdk.LCSDK_StreamCloudParam
import kotlin.math.abs

class CloudPlayer : PlayerCore<CloudPlayListener>(), CloudPlaySpeedControl {
    var speed = 1f
        private set

    val encryptMode: Int
        get() = getPlayWindow().getCurrentEncryptMode()

    override fun setPlaySpeed2(speed: Float, forceOnly: Boolean) {
        var realSpeed = speed
        if (realSpeed < 0) {
            // A negative speed becomes its reciprocal for the window: -2 becomes 0.5 and -4
            // becomes 0.25. Positive values pass through unchanged.
            realSpeed = (1 / abs(realSpeed.toDouble())).toFloat()
        }
        // A request within 0.0001 of the stored speed is ignored unless forceOnly is set. The
        // listener and the stored field get the raw request, so -2 is stored as -2, not 0.5.
        if ((abs((this.speed - speed).toDouble()) > 0.0001 || forceOnly)) {
            getListener()?.onPlaySpeedChanged(this.speed, speed)
            getPlayWindow().setPlaySpeed(realSpeed)
            this.speed = speed
        }
    }


    fun resume() {
        getPlayWindow().resumeAsync()
    }

    fun pause() {
        // Observers hear about the pause before the window's asynchronous pause is requested.
        getListener()?.onPlayPause()
        getPlayWindow().pauseAsync()
    }


    fun playByHandle(token: Long, handle: Long) {
        getPlayWindow().PlayStreamByHandle(token, handle)
    }

    fun playCloudRecord(
        pid: String, did: String, channelId: Int, startTime: Long, recordType: String, region: String,
        recordPath: String,
        streamType: Int,
        fileType: Int,
        mediaType: Int,
        eecryptType: Int,
        rate: Float,
        passWord: String
    ) {
        // Only the device pid is set on the param object before it goes to the window.
        val streamCloudParam = LCSDK_StreamCloudParam()
        streamCloudParam.devicePid = pid

        getPlayWindow().playCloudRecordStream(
            streamCloudParam,
            did,
            channelId,
            startTime,
            recordType,
            region,
            recordPath,
            streamType,
            fileType,
            mediaType,
            passWord,
            eecryptType,
            rate,
            "",
            passWord
        )
    }


    fun playCloudDiskRecord(
        pid: String, did: String, channelId: Int, startTime: Long, recordType: String, region: String,
        recordPath: String,
        streamType: Int,
        fileType: Int,
        mediaType: Int,
        eecryptType: Int,
        rate: Float,
        passWord: String
    ) {
        getPlayWindow().playCloudDiskRecordStream(
            did,
            channelId,
            startTime,
            recordType,
            region,
            recordPath,
            streamType,
            fileType,
            mediaType,
            passWord,
            eecryptType,
            rate,
            "",
            passWord
        )
    }
}
