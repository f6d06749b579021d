/*
 * Handles cloud playback results. It lets the base listener process each result first. For error
 * code 99, or error code 1 with one of a fixed set of tokens, it maps the code and token to one
 * value and reports either a speed change or a failure. Speed changes are posted to observers on
 * the main thread through the handler.
 */
package com.lc.media.components.cloud.listener

import android.os.Handler
import com.lc.media.components.base.BasePlayListener
import com.lc.media.components.base.event.PlaySpeedChangEvent
import com.lc.media.components.utils.ErrorCodeMapper
import com.lc.media.components.utils.h.runOnMainThread

class CloudPlayListener(handler: Handler) : BasePlayListener(handler) {
    override fun onPlayerResult(
        msgType: Int,
        token: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        super.onPlayerResult(msgType, token, errorCode, errorMsg)

        if ((errorCode == 1 && (token == "11" || token == "14"
                    || token == "0" || token == "4" || token == "7" || token == "15" || token == "13"))
            || errorCode == 99
        ) {
            // A mapped value of 4010 is reported as a speed change from 1 to 1 instead of a
            // failure; any other mapped value goes to onPlayFailure with the original message.
            if (ErrorCodeMapper.mapErrorCode(errorCode, token) == 4010) {
                onPlaySpeedChanged(1f, 1f)
            } else {
                onPlayFailure(ErrorCodeMapper.mapErrorCode(errorCode, token), errorMsg)
            }
        }
    }


    fun onPlaySpeedChanged(oldSpeed: Float, newSpeed: Float) {
        handler.runOnMainThread {
            setChanged()
            notifyObservers(PlaySpeedChangEvent(playState, oldSpeed, newSpeed))
        }
    }
}
