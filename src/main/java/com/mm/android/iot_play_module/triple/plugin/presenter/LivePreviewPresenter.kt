/*
 * Drives a live-preview screen for a camera. It turns channel uuid strings into cached channels
 * and live sources for a multi-window player. It also sends device service requests for stream
 * resolution, media functions, alarm status, and siren or light alarms. Every request goes through
 * one lazily created IotManager, and results come back through TaskErrorInterceptor callbacks that
 * forward to the view in viewRef, doing nothing when that view is gone. Query and functions
 * requests keep their Task so a repeat call or a cancel method can stop the running one; the alarm
 * start and stop requests keep no handle.
 */
package com.mm.android.iot_play_module.triple.plugin.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.iot.message_play.iot_entity.IOTStartSirenRequest
import com.iot.message_play.iot_entity.IOTVideoResolutionConfigRequest
import com.iot.message_play.iot_entity.response.IOTGetSirenWhiteLightResponse
import com.iot.message_play.iot_entity.response.IOTStartSirenResponse
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.media.components.live.LCMulLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.common.Constants.ChildType
import com.mm.android.mobilecommon.common.Constants.DeviceSettingType
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam
import com.mm.android.mobilecommon.entity.rn.StartRNSettingModule
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.AsyncLauncher
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import kotlinx.coroutines.Job
import app.base.Task

/**
 * Serves as both BasePresenter and AsyncLauncher for SoundCameraFunctionsView; viewRef, used by
 * every callback below, comes from the base class.
 */
class LivePreviewPresenter : BasePresenter<SoundCameraFunctionsView>(), AsyncLauncher<SoundCameraFunctionsView> {
    /**
     * Created on first use and then reused by every service call in this presenter.
     */
    private val iotManager: IotManager by lazy {
        IotManager()
    }
    /**
     * Handle of the running GetMediaFunctions request, cancelled at the start of each
     * loadMediaFunctions call so only the newest one can deliver.
     */
    private var mediaFunctionsTask: Task? = null
    /**
     * Handle of the running start-side EnableQuery request; each querySirenStart call replaces it,
     * and that call or cancelSirenStartQuery cancels it.
     */
    private var sirenQueryStartTask: Task? = null
    /**
     * Handle of the running stop-side EnableQuery request, managed the same way by querySirenStop
     * and cancelSirenStopQuery.
     */
    private var sirenQueryStopTask: Task? = null

    /**
     * Collects every channel that playChannels resolved with a media config; entries are only
     * appended here, so a second call adds its channels after the first call's.
     */
    val mediaChannels = ArrayList<LCMediaChannel>()

    private val pendingJobs = hashMapOf<String, Job>()


    /**
     * 播放
     * @param videoView
     * @param mChannelUuid List<String>
     * @param streamType Int
     * @param autoPlay Boolean
     */
    fun playChannels(videoView: LCMulLivePlugin, mChannelUuid: List<String>, streamHandler: Long, playPort: Long, streamType: Int, autoPlay: Boolean) {
        // Builds one live source per uuid that resolves to a cached channel with a media config,
        // then hands the whole list to the player in one call; three uuids with one uncached give
        // a two-source list.
        val count = mChannelUuid.size
        val list = mutableListOf<LCLiveSource>()
        for (i in 0 until count) {
            val uuid = mChannelUuid[i]
            try {
                // The uuid is split into sn code, device id and channel index, then rebuilt in
                // did, cid, pid order for the cache lookup. The catch below handles
                // NumberFormatException from these calls for this uuid only, so the loop goes on
                // with the next one.
                val pid = UuidUtils.getSnCode(uuid)
                val did = UuidUtils.getDeviceId(uuid)
                val cid = UuidUtils.getChannelIndex(uuid)
                val channelKey = UuidUtils.buildUuid(did, cid, pid)
                val channel = ChannelCache.getChannel(channelKey)
                Log.e("110664--11","pid"+pid+"  did"+did+"  cid"+cid+"  "+channel)
                val mediaConfig = channel?.mediaConfig
                // A source needs both the channel and its media config; if either is missing, the
                // uuid is dropped without a log.
                if (channel != null && mediaConfig != null) {
                    mediaChannels.add(channel)

                    val liveSource =
                        SourceBuilder.createLiveSource(channel, mediaConfig)
                    // A zero streamHandler leaves the handler and play port as SourceBuilder set
                    // them; any other value overrides both together.
                    if (streamHandler != 0L) {
                        liveSource.streamHandler = streamHandler
                        liveSource.playport = playPort
                    }
                    list.add(liveSource)
                }
            } catch (e: NumberFormatException) {
                LogUtils.log("", "mediaPlayUUID convert error,resultStrings[1] is not pure number")
                e.printStackTrace()
            }
        }
        // Called even when the list is empty, so the player always receives the latest list
        // together with streamType and autoPlay.
        videoView.setSourceList(list, streamType, autoPlay)

    }

    /**
     * 设置码流分辨率
     * @param mediaChannel LCMediaChannel
     * @param streamType String
     * @param resolution String
     */
    fun setVideoResolution(mediaChannel: LCMediaChannel, streamType: String, resolution: String) {
        // Sends VideoResolutionConfig for the channel's device, product and channel number; the
        // task isn't stored and no result is read, so the call can't be cancelled or reported from
        // here.
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .inputData(IOTVideoResolutionConfigRequest(streamType, resolution))
            .service("VideoResolutionConfig")
            .builder()
        iotManager.doService(param, object : TaskErrorInterceptor<Void>() {}).execute(2)
    }

    /**
     * 获取媒体功能配置
     * @param did String
     * @param cid String
     * @param productId String?
     */
    fun loadMediaFunctions(did: String, cid: String, productId: String?) {
        // Stops a previous request so a late reply for an older channel can't reach the view after
        // this one.
        mediaFunctionsTask?.cancel()
        // Rebuilds the same key form that playChannels uses, here from the separate did, cid and
        // productId.
        val channelKey = UuidUtils.buildUuid(did, cid, productId)
        val channel = ChannelCache.getChannel(channelKey)
        // A cached functions config is delivered at once without a request; the GetMediaFunctions
        // call runs only when the channel or its config is missing.
        channel?.functionsConfig?.let { viewRef?.get()?.onFunctionsConfigLoaded(it) } ?: run {
            val param = IOTServiceParam.Builder(did, productId).channelId(cid)
                .service("GetMediaFunctions").inputData("").builder()
            // Input is an empty string, and the channel id is the raw cid string passed in.
            mediaFunctionsTask = iotManager.doService(
                param,
                object : TaskErrorInterceptor<LCMediaFunctionsConfig>() {
                    override fun onSuccess(result: ApiResult<LCMediaFunctionsConfig>) {
                        super.onSuccess(result)
                        // A reply without data leaves the view untouched.
                        result.data?.let {
                            if (channel != null) {
                                // Stores the channel found before the request back under its own
                                // key; when the channel wasn't cached at all, nothing is stored,
                                // but the view still gets the config.
                                ChannelCache.putChannel(channel.channelKey, channel)
                            }
                            viewRef?.get()?.onFunctionsConfigLoaded(
                                it
                            )
                        }
                    }

                    // Every failure returns true with no view update, so the screen keeps whatever
                    // functions it showed before.
                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        return true
                    }
                }).execute(2)
        }
    }

    /**
     * Chooses a settings screen by whether the channel has a product id. An empty or null pid
     * opens a routed settings activity; any other pid launches a settings module built from the
     * channel and the user's account.
     */
    fun openDeviceSettings(context: Context, mediaChannel: LCMediaChannel) {
        if (TextUtils.isEmpty(mediaChannel.pid)) {
            // The request code used for navigation below is read back from this bundle under the
            // request_code key.
            val bundle: Bundle = PlayUtils.buildDeviceSettingBundle(
                ChildType.CHANNEL,
                mediaChannel.did,
                mediaChannel.channelNo.toString(),
                DeviceSettingType.DEV_SETTING,
                513,
                false
            )
            // The context is cast to FragmentActivity; any other kind of context passes null as
            // the activity to navigation.
            ARouter.getInstance().build("/DHDeviceModule/activity/DeviceSettingActivity").with(bundle)
                .navigation(context as? FragmentActivity, bundle.getInt("request_code"))
        } else {
            var moduleKey = mediaChannel.pid
            // The pid serves as both module key and product id; unpack is on and debug is off.
            val module: StartRNSettingModule<Any> = StartRNSettingModule()
            module.setModuleKey(moduleKey)
            moduleKey = mediaChannel.pid
            module.setProductId(moduleKey)
            module.setUnpack(true)
            module.setDebug(false)
            // Extra parameters give the module the device and channel to show, plus the user's
            // language, account name and the channel's share role.
            val param = StartRNExtendParam()
            param.setDeviceId(mediaChannel.did)
            moduleKey = mediaChannel.pid
            param.setProductId(moduleKey)
            param.setChannelId(mediaChannel.channelNo.toString())
            param.setLanguage(ProviderRouter.getUserProvider().getLanguage())
            param.setShareStatus(mediaChannel.rulesConfig.role)
            param.setAccount(ProviderRouter.getUserProvider().getAccountName())
            module.setExtendParam(param)
            // The progress dialog appears only for a BaseFragmentActivity, and each callback below
            // dismisses it under the same check, so it closes on both success and failure.
            if (context is BaseFragmentActivity) {
                context.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            }
            ActionHelper.doAction(context as? FragmentActivity, module.getUrl(), object : Callback<Any> {
                public override fun onFail(code: String, message: String) {
                    if (context is BaseFragmentActivity) {
                        context.dismissProgressDialog()
                        // Failure also shows a load-failed toast and logs the returned code and
                        // message.
                        context.showToast(R.string.device_manager_load_failed)
                    }
                    LogUtils.log("28140","onFail(DeviceGroupContentFragment.java:1168)------->>code=$code     message=$message")
                }

                public override fun onSuccess(result: Any?) {
                    if (context is BaseFragmentActivity) {
                        context.dismissProgressDialog()
                    }
                    LogUtils.log("28140","onSuccess(DeviceGroupContentFragment.java:1162)------->>")
                }
            })
        }
    }


    /**
     * 查询报警状态-开始
     * @param clientLocalTime String
     * @param mediaChannel LCMediaChannel
     */
    fun querySirenStart(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // Cancels an earlier start query so only one runs at a time.
        sirenQueryStartTask?.cancel()
        // Captured just before sending and stored in the status info as its client local time,
        // separate from the clientLocalTime string sent to the device.
        val time = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .service("EnableQuery")
            .inputData(IOTStartSirenRequest(clientLocalTime, 0, mediaChannel.isMultiChannel))
            .builder()
        sirenQueryStartTask =
            iotManager.doService(param, object : TaskErrorInterceptor<IOTGetSirenWhiteLightResponse>() {
                public override fun onSuccess(result: ApiResult<IOTGetSirenWhiteLightResponse>?) {
                    super.onSuccess(result)
                    // A null result or missing data ends the callback with no view update.
                    val response = result?.data ?: return
                    val info = SoundCameraStatusInfo()
                    info.setEnable(response.enable)
                    info.setCountDownTime(response.time)
                    info.setClientLocalTime(time)
                    // Start queries report through onCameraStatusUpdated, while stop queries use
                    // onCameraStatusLoaded.
                    viewRef?.get()?.onCameraStatusUpdated(info)
                }

                // Failures are not shown to the user.
                public override fun onFailure(result: ApiResult<*>?): Boolean {
                    return true
                }
            }).execute(2)
    }


    /**
     * 查询报警状态-停止
     * @param clientLocalTime String
     * @param mediaChannel LCMediaChannel
     */
    fun querySirenStop(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // Same flow as querySirenStart, with its own task handle so the two queries cancel
        // independently.
        sirenQueryStopTask?.cancel()
        val time = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .service("EnableQuery")
            .inputData(IOTStartSirenRequest(clientLocalTime, 1, mediaChannel.isMultiChannel))
            .builder()
        sirenQueryStopTask =
            iotManager.doService(param, object : TaskErrorInterceptor<IOTGetSirenWhiteLightResponse>() {
                override fun onSuccess(result: ApiResult<IOTGetSirenWhiteLightResponse>?) {
                    super.onSuccess(result)
                    val response = result?.data ?: return
                    val info = SoundCameraStatusInfo()
                    info.setCountDownTime(response.time)
                    info.setEnable(response.enable)
                    info.setClientLocalTime(time)
                    // Delivered through onCameraStatusLoaded, with the same three fields the start
                    // query fills.
                    viewRef?.get()?.onCameraStatusLoaded(info)
                }

                public override fun onFailure(result: ApiResult<*>?): Boolean {
                    return true
                }
            }).execute(2)
    }

    /**
     * 开始警笛
     * @param clientLocalTime String
     * @param mediaChannel LCMediaChannel
     */
    fun startSirenAlarm(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // The view is released before the request is sent; with no stored task, repeated calls
        // each send their own request.
        viewRef?.get()?.release()
        // After the reply, this start time is used to shorten the device's countdown by part of
        // the round trip.
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .inputData(IOTStartSirenRequest(clientLocalTime, 0, mediaChannel.isMultiChannel))
            .service("EnableStart")
            .builder()
        iotManager.doService(param, object  : TaskErrorInterceptor<IOTStartSirenResponse>() {
            override fun onSuccess(result: ApiResult<IOTStartSirenResponse>?) {
                super.onSuccess(result)
                // onPlayEnd runs even when the reply carries no data.
                viewRef?.get()?.onPlayEnd()
                val response = result?.data ?: return
                // Elapsed milliseconds are truncated to whole seconds, then halved with integer
                // division. For example, 3500 ms gives 3 / 2 = 1, so a device time of 60 reports
                // 59.
                val time =
                    ((System.currentTimeMillis() - startTime).toInt() / 1000 / 2
                            )
                viewRef?.get()?.onVolumeChanged(response.time - time)
            }

            override fun onFailure(result: ApiResult<*>?): Boolean {
                viewRef?.get()?.onPlayEnd()
                // A null result maps to -1000 and falls to the generic message. Codes 12 and 23030
                // get their own error text; the !! there can't throw, because those codes only
                // come from a non-null result.
                when (result?.code ?: -1000) {
                    12, 23030 -> {
                        viewRef?.get()?.setPlayState(ErrorMessages.getErrorResId(result!!.code))

                    }
                    else -> {
                        viewRef?.get()?.setPlayState(R.string.common_open_failed)
                    }
                }
                return true
            }
        }).execute(2)
    }

    /**
     * 开始灯光
     * @param clientLocalTime String
     * @param mediaChannel LCMediaChannel
     */
    fun startLightAlarm(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // Same request as startSirenAlarm, except the second request field is 1.
        viewRef?.get()?.release()
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .inputData(IOTStartSirenRequest(clientLocalTime, 1, mediaChannel.isMultiChannel))
            .service("EnableStart")
            .builder()
        iotManager.doService(param, object : TaskErrorInterceptor<IOTStartSirenResponse>() {
            override fun onSuccess(result: ApiResult<IOTStartSirenResponse>?) {
                super.onSuccess(result)
                viewRef?.get()?.onPlayEnd()
                val response = result?.data ?: return
                // Channels with countdown capability get the remaining seconds, computed as in
                // startSirenAlarm; others only get a sound-state flag. Both show the same success
                // text.
                if (MediaPlayFuncSupportUtils.hasCountdownCapability(mediaChannel)) {
                    val time =
                        ((System.currentTimeMillis() - startTime).toInt() / 1000 / 2
                                )
                    viewRef?.get()?.onStreamTypeChanged(response.time - time)
                    viewRef?.get()?.setPlayState(R.string.play_module_open_succuss)
                } else {
                    viewRef?.get()?.onSoundStateChanged(true)
                    viewRef?.get()?.setPlayState(R.string.play_module_open_succuss)
                }
            }

            override fun onFailure(result: ApiResult<*>?): Boolean {
                viewRef?.get()?.onPlayEnd()
                when (result?.code ?: -1000) {
                    12, 23030 -> {
                        viewRef?.get()?.setPlayState(ErrorMessages.getErrorResId(result!!.code))

                    }
                    // These two codes show a light-alarm-not-supported message, a case the siren
                    // start does not handle.
                    3066, 41205 -> {
                        viewRef?.get()?.setPlayState(R.string.not_support_light_alarm)
                    }
                    else -> {
                        viewRef?.get()?.setPlayState(R.string.common_open_failed)
                    }
                }
                return true
            }

        }).execute(2)
    }

    /**
     * Cancels the running start query, if any.
     */
    fun cancelSirenStartQuery(b: Boolean) {
        sirenQueryStartTask?.cancel()
    }

    /**
     * Cancels the running stop query, if any.
     */
    fun cancelSirenStopQuery(b: Boolean) {
        sirenQueryStopTask?.cancel()
    }

    /**
     * 停止警笛
     * @param clientLocalTime String
     * @param mediaChannel LCMediaChannel
     */
    fun stopSirenAlarm(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // Stopping the siren sends EnableStop with the same 0 field used to start it.
        viewRef?.get()?.release()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .service("EnableStop")
            .inputData(IOTStartSirenRequest(clientLocalTime, 0, mediaChannel.isMultiChannel))
            .builder()
        iotManager.doService(param, object : TaskErrorInterceptor<Void>() {
            override fun onSuccess(result: ApiResult<Void>?) {
                super.onSuccess(result)
                // On success the view gets onPlayEnd and then onRecordStateChanged; no data is
                // read from the reply.
                viewRef?.get()?.onPlayEnd()
                viewRef?.get()?.onRecordStateChanged()
            }

            override fun onFailure(result: ApiResult<*>?): Boolean {
                viewRef?.get()?.onPlayEnd()
                // Codes 12 and 23030 map to their own text; everything else, including a null
                // result, shows the close-failed message.
                when (result?.code ?: -1000) {
                    12, 23030 -> {
                        viewRef?.get()?.setPlayState(ErrorMessages.getErrorResId(result!!.code))

                    }
                    else -> {
                        viewRef?.get()?.setPlayState(R.string.common_close_failed)
                    }
                }
                return true
            }
        }).execute(2)
    }

    /**
     * 停止灯光
     * @param clientLocalTime String
     * @param mediaChannel LCMediaChannel
     */
    fun stopLightAlarm(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // The builder calls come in a different order, but the request holds the same channel id,
        // service and input pattern, with field 1 as in startLightAlarm.
        viewRef?.get()?.release()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .inputData(IOTStartSirenRequest(clientLocalTime, 1, mediaChannel.isMultiChannel))
            .channelId(mediaChannel.channelNo.toString()).service("EnableStop")
            .builder()
        iotManager.doService(param, object : TaskErrorInterceptor<Void>() {
            override fun onSuccess(result: ApiResult<Void>?) {
                super.onSuccess(result)
                viewRef?.get()?.onPlayEnd()
                // Mirrors startLightAlarm: countdown-capable channels are told playback stopped,
                // others get sound state false, and both show close-success text.
                if (MediaPlayFuncSupportUtils.hasCountdownCapability(mediaChannel)) {
                    viewRef?.get()?.onPlaybackStopped()
                    viewRef?.get()?.setPlayState(R.string.play_module_close_succuss)
                } else {
                    viewRef?.get()?.onSoundStateChanged(false)
                    viewRef?.get()?.setPlayState(R.string.play_module_close_succuss)
                }
            }

            override fun onFailure(result: ApiResult<*>?): Boolean {
                viewRef?.get()?.onPlayEnd()
                // Unlike startLightAlarm, no not-supported codes are checked here.
                when (result?.code ?: -1000) {
                    12, 23030 -> {
                        viewRef?.get()?.setPlayState(ErrorMessages.getErrorResId(result!!.code))

                    }
                    else -> {
                        viewRef?.get()?.setPlayState(R.string.common_close_failed)
                    }
                }
                return true
            }

        }).execute(2)
    }


    companion object



}
