/*
 * Drives device features for one media channel and reports each outcome to the attached
 * SoundCameraView through viewRef. Two setters write channel properties. The other calls invoke
 * the "EnableQuery", "EnableStart" or "EnableStop" services with an IOTStartSirenRequest whose
 * second argument is 0 or 1, then turn the response into view calls and play-state strings. Every
 * request goes through one lazily created IotManager, whose groupName is set again before each
 * service call. The two query tasks are kept in fields, so a new query of the same kind, or a
 * cancel call, can cancel the earlier one.
 */
package com.mm.android.iot_play_module.triple.plugin.presenter

import com.iot.message_play.R
import com.iot.message_play.iot_entity.IOTStartSirenRequest
import com.iot.message_play.iot_entity.response.IOTGetSirenWhiteLightResponse
import com.iot.message_play.iot_entity.response.IOTStartSirenResponse
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTPropSetParam
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.base.play_commponent.base.AsyncLauncher
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import app.base.Task

class FunctionPresenter : BasePresenter<SoundCameraView>(), AsyncLauncher<SoundCameraView> {

    /**
     * Holds the latest task from startOpenQuery; it is null until the first call and is not
     * cleared when the task finishes, so cancel can be called on a finished task.
     */
    private var openQueryTask: Task? = null
    private var closeQueryTask: Task? = null

    /**
     * Created on first use and shared by every request from this presenter, which is why groupName
     * is reassigned before each service call.
     */
    private val iotManagerLazy: IotManager by lazy { IotManager() }

    private fun getIotManager(): IotManager {
        return iotManagerLazy
    }

    private val maxPollCount = 20
    private val timeoutMillis = 15 * 1000


    fun setVlogSwitch(
        mediaChannel: LCMediaChannel,
        status: Int,
        callback: TaskErrorInterceptor<Void?>?
    ) {
        // Writes status as the "std_vlogSwitch" property; the channel id is sent as the decimal
        // string of channelNo, as in every request here.
        val param: IOTPropSetParam = IOTPropSetParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId("${mediaChannel.channelNo}")
            .addProperty("std_vlogSwitch", status)
            .builder()
        getIotManager().setProperties(param, callback).execute(2)
    }

    fun setCameraClosed(mediaChannel: LCMediaChannel, status: Boolean, callback: TaskErrorInterceptor<Void?>?) {
        // Unlike setVlogSwitch, this request sets setSyncLocalCache(true), and the flag goes in as
        // a Boolean under "closeCamera".
        val param: IOTPropSetParam = IOTPropSetParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId("${mediaChannel.channelNo}")
            .addProperty("closeCamera", status)
            .setSyncLocalCache(true)
            .builder()
        getIotManager().setProperties(param, callback).execute(2)
    }

    fun startOpenQuery(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // Cancelling first keeps at most one open-query task referenced by this presenter.
        if(openQueryTask!=null) {
            openQueryTask?.cancel()
        }
        // Taken before the request is sent; the callback stores it as the client local time of the
        // status info, not the time the response arrived.
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId("${mediaChannel.channelNo}")
            .service("EnableQuery")
            .inputData(IOTStartSirenRequest(clientLocalTime, 0, mediaChannel.isMultiChannel))
            .builder()
        getIotManager().groupName = "functionPluginIotManager"
        // The Task returned by execute is kept so that startOpenQuery or cancelOpenQuery can
        // cancel it later.
        openQueryTask = getIotManager().doService(
            param,
            OpenQueryCallback(
                startTime,
                this
            )
        ).execute(2)
    }

    fun startCloseQuery(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        if(closeQueryTask!=null) {
            closeQueryTask?.cancel()
        }
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId("${mediaChannel.channelNo}")
            .service("EnableQuery")
            .inputData(IOTStartSirenRequest(clientLocalTime, 1, mediaChannel.isMultiChannel))
            .builder()
        getIotManager().groupName = "functionPluginIotManager"
        closeQueryTask = getIotManager().doService(
            param,
            CloseQueryCallback(
                startTime,
               this
            )
        ).execute(2)
    }


    fun startOpenSiren(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // The view is released before the new request starts, and onPlayEnd is called on both the
        // success and failure paths.
        viewRef?.get()?.release()
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId("${mediaChannel.channelNo}")
            .inputData(
                IOTStartSirenRequest(
                    clientLocalTime,
                    0,
                    mediaChannel.isMultiChannel
                )
            )
            .service("EnableStart")
            .builder()
        getIotManager().groupName = "functionPluginIotManager"
        getIotManager()
            .doService(
                param,
                object : TaskErrorInterceptor<IOTStartSirenResponse?>() {
                    override fun onSuccess(result: ApiResult<IOTStartSirenResponse?>?) {
                        super.onSuccess(result)
                        viewRef?.get()?.onPlayEnd()
                        result?.data?.let {
                            // half of the elapsed request time, in seconds, is taken off the countdown
                            val mTime = (System.currentTimeMillis() - startTime).toInt() / 1000 / 2
                            // Example: a response with time 60 after 3400 ms elapsed gives 3400 /
                            // 1000 = 3, then 3 / 2 = 1, so the view gets 59; the integer divisions
                            // drop fractions at each step.
                            viewRef?.get()?.onVolumeChanged((it.time - mTime))
                        }
                    }

                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        viewRef?.get()?.onPlayEnd()
                        // A missing result or code becomes -1000, which matches neither special
                        // code and falls through to the generic open-failed text.
                        val errorCode = result?.code?:-1000
                        // Only codes 12 and 23030 get a message looked up through ErrorMessages;
                        // every other code shows common_open_failed.
                        if(errorCode == 12
                            || errorCode == 23030){
                            viewRef?.get()?.setPlayState(ErrorMessages.getErrorResId(errorCode))
                        }else{
                            viewRef?.get()?.setPlayState(R.string.common_open_failed)
                        }
                        return true
                    }
                }
            ).execute(2)
    }

    fun startCloseSiren(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        viewRef?.get()?.release()
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId("${mediaChannel.channelNo}")
            .inputData(
                IOTStartSirenRequest(
                    clientLocalTime,
                    1,
                    mediaChannel.isMultiChannel
                )
            )
            .service("EnableStart")
            .builder()
        getIotManager().groupName = "functionPluginIotManager"
        getIotManager()
            .doService(
                param,
                object : TaskErrorInterceptor<IOTStartSirenResponse?>() {

                    override fun onSuccess(result: ApiResult<IOTStartSirenResponse?>?) {
                        super.onSuccess(result)
                        viewRef?.get()?.onPlayEnd()
                        // With no data, the method returns after onPlayEnd and sets no play state.
                        val countDown = result?.data ?: return
                        // Both branches report open success. With countdown capability, the view
                        // gets the remaining seconds; without it, the view gets only a sound-state
                        // flag.
                        if(MediaPlayFuncSupportUtils.hasCountdownCapability(mediaChannel)){
                            // half of the elapsed request time, in seconds, is taken off the countdown
                            val spentTime = (System.currentTimeMillis() - startTime).toInt() / 1000 / 2
                            // Example: time 30 and 5900 ms elapsed give 5 / 2 = 2 seconds taken
                            // off, so onStreamTypeChanged(28).
                            viewRef?.get()?.onStreamTypeChanged(countDown.time - spentTime)
                            viewRef?.get()?.setPlayState(R.string.play_module_open_succuss)
                        }else{
                            viewRef?.get()?.onSoundStateChanged(true)
                            viewRef?.get()?.setPlayState(R.string.play_module_open_succuss)
                        }
                    }

                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        viewRef?.get()?.onPlayEnd()
                        val errorCode = result?.code
                        // The checks run in order: 12 or 23030 first, then 3066 or 41205 for the
                        // not-supported text. A null code matches neither and shows
                        // common_open_failed.
                        if(errorCode != null
                            && (errorCode == 12
                                    || errorCode == 23030)){
                            viewRef?.get()?.setPlayState(ErrorMessages.getErrorResId(errorCode))
                        }else if(errorCode == 3066 || errorCode == 41205){
                            viewRef?.get()?.setPlayState(R.string.not_support_light_alarm)
                        }else{
                            viewRef?.get()?.setPlayState(R.string.common_open_failed)
                        }

                        return true
                    }
                }
            ).execute(2)
    }

    /**
     * Cancels the stored open-query task if there is one and leaves the field pointing at it.
     */
    fun cancelOpenQuery(interrupt: Boolean) {
        openQueryTask?.cancel()
    }

    /**
     * Cancels the stored close-query task if there is one and leaves the field pointing at it.
     */
    fun cancelCloseQuery(interrupt: Boolean) {
        closeQueryTask?.cancel()
    }

    /**
     * Sends "EnableStop" with flag 0. On success it calls onRecordStateChanged without checking
     * countdown capability, unlike stopWhiteLight.
     */
    fun stopSiren(clientLocalTime: String, mediaChannel: LCMediaChannel){
        viewRef?.get()?.release()
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId("${mediaChannel.channelNo}")
            .service("EnableStop")
            .inputData(
                IOTStartSirenRequest(
                    clientLocalTime,
                    0,
                    mediaChannel.isMultiChannel
                )
            )
            .builder()
        getIotManager()
            .groupName = "functionPluginIotManager"
        getIotManager().doService(param, object : TaskErrorInterceptor<Void?>() {
            override fun onSuccess(result: ApiResult<Void?>?) {
                super.onSuccess(result)
                viewRef?.get()?.onPlayEnd()
                viewRef?.get()?.onRecordStateChanged()
            }

            override fun onFailure(result: ApiResult<*>?): Boolean {
                viewRef?.get()?.onPlayEnd()
                // A null result or code fails both comparisons and shows common_close_failed.
                if (result?.code == 23030
                    || result?.code == 12
                ) {
                    viewRef?.get()?.setPlayState(ErrorMessages.getErrorResId(result?.code ?: -1000))
                } else {
                    viewRef?.get()?.setPlayState(R.string.common_close_failed)
                }
                return true
            }
        }).execute(2)
    }

    /**
     * Sends "EnableStop" with flag 1. Its success path mirrors startCloseSiren's capability
     * branch, and it passes false where startCloseSiren passes true.
     */
    fun stopWhiteLight(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        viewRef?.get()?.release()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .inputData(
                IOTStartSirenRequest(
                    clientLocalTime,
                    1,
                    mediaChannel.isMultiChannel
                )
            )
            .channelId("${mediaChannel.channelNo}")
            .service("EnableStop")
            .builder()
        getIotManager().groupName =
            "functionPluginIotManager"
        getIotManager()
            .doService(
                param,
                object : TaskErrorInterceptor<Void?>() {
                    override fun onSuccess(result: ApiResult<Void?>?) {
                        super.onSuccess(result)
                        viewRef?.get()?.onPlayEnd()
                        // With countdown capability the view is told playback stopped; otherwise
                        // it gets onSoundStateChanged(false). Both branches report close success.
                        if(MediaPlayFuncSupportUtils.hasCountdownCapability(mediaChannel)){
                            viewRef?.get()?.onPlaybackStopped()
                            viewRef?.get()?.setPlayState(R.string.play_module_close_succuss)
                        }else{
                            viewRef?.get()?.onSoundStateChanged(false)
                            viewRef?.get()?.setPlayState(R.string.play_module_close_succuss)
                        }
                    }

                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        viewRef?.get()?.onPlayEnd()
                        // contains(null) is false, so a missing code shows common_close_failed;
                        // the -1000 fallback below is reached only when the code is 12 or 23030.
                        if (listOf(
                                23030,
                                12
                            ).contains(result?.code)
                        ) {
                            viewRef?.get()
                                ?.setPlayState(ErrorMessages.getErrorResId(result?.code ?: -1000))
                        } else {
                            viewRef?.get()?.setPlayState(R.string.common_close_failed)
                        }
                        return true
                    }
                }
            ).execute(2)
    }


    /**
     * Nested rather than inner, so it reaches the view only through the presenter it is given.
     * Each callback carries its own request start time.
     */
    class OpenQueryCallback constructor(
        private val startTime: Long,
        private val presenter: FunctionPresenter
    ) :
        TaskErrorInterceptor<IOTGetSirenWhiteLightResponse?>() {
        override fun onSuccess(result: ApiResult<IOTGetSirenWhiteLightResponse?>?) {
            super.onSuccess(result)
            // Returns without updating the view when data is null; the !! reads below depend on
            // this check and re-read result.data each time.
            result?.data ?: return
            val info = SoundCameraStatusInfo()
            info.setEnable(result.data!!.enable)
            info.setCountDownTime(result.data!!.time)
            info.setClientLocalTime(startTime)
            // Open-query results go to onCameraStatusUpdated, while close-query results go to
            // onCameraStatusLoaded.
            presenter.viewRef?.get()?.onCameraStatusUpdated(info)
        }

        /**
         * Failures are not shown to the view; the method returns true without any other action.
         */
        override fun onFailure(result: ApiResult<*>?): Boolean {
            return true
        }


    }

    /**
     * Builds the same SoundCameraStatusInfo as OpenQueryCallback from time, enable and the request
     * start time.
     */
    class CloseQueryCallback constructor(
        private val startTime: Long,
        private val presenter: FunctionPresenter
    ) :
        TaskErrorInterceptor<IOTGetSirenWhiteLightResponse?>() {
        override fun onSuccess(result: ApiResult<IOTGetSirenWhiteLightResponse?>?) {
            super.onSuccess(result)
            // Returns without updating the view when data is null; the !! reads below depend on
            // this check and re-read result.data each time.
            result?.data ?: return
            val info = SoundCameraStatusInfo()
            info.setCountDownTime(result.data!!.time)
            info.setEnable(result.data!!.enable)
            info.setClientLocalTime(startTime)
            presenter.viewRef?.get()?.onCameraStatusLoaded(info)
        }

        /**
         * A failed close query does not change the view and returns true.
         */
        override fun onFailure(result: ApiResult<*>?): Boolean {
            return true
        }


    }
}
