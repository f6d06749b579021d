/*
 * Fetches live protection info for one media channel through an IoT service call and reports the
 * outcome to a CloudStoreListener. requestProtectInfo first checks the config, login and share
 * gates, then cancels the pending task and timer. It skips a repeat request for the same channel
 * unless forced, and otherwise stores the channel and runs the call. On success the data goes to
 * the listener and a 15-second timer starts; when it expires, the timer reports null for that
 * channel. Failure or empty data clears the stored channel, and cancel stops the task, the timer
 * and every manager call.
 */
package com.mm.android.iot_play_module.utils

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.IOTGetImouProtectInfoRealTimeRequest
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.IOTGetImouProtectInfoRealTimeResponse
import app.base.Task

class IOTLCLiveCloudStoreHelper(private val listener: CloudStoreListener) {
    companion object {
        private const val SERVICE_NAME = "GetImouProtectInfoRealTime"
        /**
         * Milliseconds: 15000 means the info is treated as expired 15 s after a successful
         * response.
         */
        private const val TIME_OUT: Long = 15000
    }

    private val iotManager by lazy {
        IotManager(IOTLCLiveCloudStoreHelper::class.java.simpleName)
    }

    private val timerTask by lazy {
        AutoHideTimer(TIME_OUT, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {

            }

            override fun onFinish() {
                // If cancel or a failure has already cleared the channel, expiry reports nothing.
                val channel = channel ?: return
                iconAvailable = false
                listener.onProtectInfo(channel, null)
            }
        })
    }

    /**
     * Channel of the last accepted request, used by requestProtectInfo to detect repeats; null
     * means no repeat check applies.
     */
    private var channel: LCMediaChannel? = null
    /**
     * True only while the latest response carried a non-empty icon; reset on failure, on empty
     * data and on timer expiry.
     */
    var iconAvailable: Boolean = false
        private set

    private var future: Task? = null

    /**
     * 取消请求任务和超时计时器
     */
    fun cancel() {
        future?.cancel()
        timerTask.cancel()
        iotManager.cancelAll()
        // With the channel cleared, the next requestProtectInfo is never treated as a repeat.
        channel = null
    }

    fun requestProtectInfo(channel: LCMediaChannel, isForce: Boolean? = false) {
        // Returns before any cancellation, so a pending task and timer keep running when cloud
        // storage is off, the user is logged out or the channel is shared.
        if (!FunctionConfigProvider.getInstance().isCloudStorageEnable || !ProviderRouter.getUserProvider().isLogin() || channel.rulesConfig.isShare()) {
            return
        }
        //先取消旧的请求任务和计时器
        future?.cancel()
        timerTask.cancel()

        // A repeat needs did, channelNo and pid all to match; with no stored channel, the result
        // is false.
        val sameChannel = this.channel?.run {
            this.did == channel.did &&
                    this.channelNo == channel.channelNo &&
                    this.pid == channel.pid
        } ?: false
        // A null isForce counts as not forced; a repeat returns here with the old task and timer
        // already cancelled.
        if (sameChannel && isForce != true) return
        listener.onPrepare()
        // Stored before the call so a later request and the expiry timer both see this channel.
        this.channel = channel

        val sn = ProviderRouter.getUserProvider().getUserId()
        val countryCode = ProviderRouter.getUserProvider().getCountryCode()

        val mpuId = channel.did
        val productId = channel.pid

        future =
            iotManager.doService(IOTServiceParam.Builder(mpuId, productId)
                .channelId(channel.channelNo.toString())
                .inputData(IOTGetImouProtectInfoRealTimeRequest(sn, countryCode))
                .service(SERVICE_NAME).builder(), object :
                TaskErrorInterceptor<IOTGetImouProtectInfoRealTimeResponse>() {

                override fun onFailure(result: ApiResult<*>): Boolean {
                    iconAvailable = false
                    // Clearing the channel lets a retry for the same channel go through instead of
                    // being dropped as a repeat.
                    this@IOTLCLiveCloudStoreHelper.channel = null
                    listener.onRequestFailed()
                    return true
                }

                override fun onSuccess(result: ApiResult<IOTGetImouProtectInfoRealTimeResponse>?) {
                    super.onSuccess(result)
                    val data = result?.data

                    if (data != null) {
                        iconAvailable = !TextUtils.isEmpty(data.icon)
                        // Reports the channel passed into this request, not the field, which a
                        // later call may have replaced.
                        listener.onProtectInfo(channel, data)
                        // The timer runs only after a successful response that carried data.
                        timerTask.start()
                    } else {
                        iconAvailable = false
                        this@IOTLCLiveCloudStoreHelper.channel = null
                        listener.onRequestFailed()
                    }
                }
            }).execute(2)
    }

    interface CloudStoreListener {
        fun onRequestFailed()
        fun onPrepare()
        fun onProtectInfo(channel: LCMediaChannel, protectInfo: IOTGetImouProtectInfoRealTimeResponse?)
    }
}
