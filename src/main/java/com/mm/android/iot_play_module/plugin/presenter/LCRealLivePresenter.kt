/*
 * Drives a multi-channel live preview: it binds cached channels to the player's frames and sends
 * IoT property reads, property writes and service calls through one IotManager, passing results to
 * the view from getViewRef. Each query kind keeps its last task in a field, so a new query of that
 * kind first cancels the pending one. Start and stop calls first call release on the view, and
 * both of their callbacks call onPlayEnd before reporting the outcome. The plain requests, sent
 * with type 0, report through onSoundCameraStatus. The light requests, sent with type 1 or 2,
 * report through updateSoundCameraStatus.
 */
package com.mm.android.iot_play_module.plugin.presenter

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.http.bean.IOTPropGetParam
import com.lc.lib.http.bean.IOTPropSetParam
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.media.components.live.LCMulLivePlugin
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.IOTEnableQueryRequest
import com.mm.android.iot_play_module.entity.IOTEnableStartRequest
import com.mm.android.iot_play_module.entity.IOTEnableStopRequest
import com.mm.android.iot_play_module.entity.IOTVideoResolutionConfigRequest
import com.mm.android.iot_play_module.entity.response.IOTEnableQueryResponse
import com.mm.android.iot_play_module.entity.response.IOTEnableStartResponse
import com.mm.android.iot_play_module.plugin.view.LivePreviewView
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam
import com.mm.android.mobilecommon.entity.rn.StartRNSettingModule
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.DateUtils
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
import app.base.Task
import kotlinx.coroutines.Job

class LCRealLivePresenter : BasePresenter<LivePreviewView>(), AsyncLauncher<LivePreviewView> {

    companion object {

    }

    /**
     * Each of these four fields holds the task of the latest call of its kind. The start and stop
     * requests are not stored, so nothing here can cancel one of them on its own.
     */
    private var audioStateTask: Task? = null
    private var lightQueryTask: Task? = null
    private var enableQueryTask: Task? = null
    private var mediaFunctionsTask: Task? = null
    /**
     * setupVideoViews appends a channel for every uuid that has a media config. The list is never
     * cleared here, so a second call adds the same channels again.
     */
    val channels = arrayListOf<LCMediaChannel>()
    /**
     * Runs the base cancellation, then iotManager.cancelAll, which reaches the tasks of every IoT
     * call below, including the start and stop requests.
     */
    override fun cancelAll2() {
        super.cancelAll2()
        iotManager.cancelAll()
    }

    /**
     * Built on first use. If cancelAll2 runs before any request has been sent, that call is what
     * creates it.
     */
    private val iotManager: IotManager by lazy {
        IotManager("LCRealLivePresenter")
    }
    private val jobs4 = HashMap<String, Job>()
    /**
     * Each uuid is split into serial code, device id and channel index, then rebuilt into the key
     * used to look it up in ChannelCache. A uuid whose channel is not cached or has no mediaConfig
     * is skipped. Its list position still counts, so frame positions follow the uuid list and not
     * the number of channels bound.
     */
    fun setupVideoViews(videoView: LCMulLivePlugin, mChannelUuid: List<String>) {
        mChannelUuid.forEachIndexed { index, uuid ->
            val snCode = UuidUtils.getSnCode(uuid)
            val did = UuidUtils.getDeviceId(uuid)
            val cid = UuidUtils.getChannelIndex(uuid)
            val channel: LCMediaChannel? =
                ChannelCache.getChannel(UuidUtils.buildUuid(did, cid, snCode))
            Log.e("110664--11", "pid$snCode  did$did  cid$cid  $channel")
            if (channel?.mediaConfig != null) {
                channels.add(channel)
                val createLiveSource = SourceBuilder.createLiveSource(
                    channel,
                    channel.mediaConfig!!
                )
                // Example with uuids A, B and C, where B has no config and the plugin has 2
                // frames: A (index 0) is bound to frame 0, B is skipped, and C (index 2, not below
                // 2) is appended with addSource rather than bound.
                if (index < videoView.getFrameCount()) {
                    videoView.bindSource(index, createLiveSource)
                } else {
                    videoView.addSource(createLiveSource)
                }
            }
        }
    }

    /**
     * 设置vlog开关
     * @param mediaChannel
     * @param vlogSwitch
     * @param callback
     */
    fun setVlogSwitch(
        mediaChannel: LCMediaChannel,
        vlogSwitch: Int,
        callback: TaskErrorInterceptor<Void>?
    ) {
        // Writes the std_vlogSwitch property on this device and channel, with the channel number
        // sent as a string. The caller's callback, which may be null, is handed straight to
        // setProperties.
        val param = IOTPropSetParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString() + "")
            .addProperty("std_vlogSwitch", vlogSwitch)
            .builder()
        iotManager.setProperties(param, callback).execute(2)
    }

    /**
     * 设置分辨率
     *
     * @param mediaChannel
     * @param streamType
     * @param resolution
     */
    fun setVideoResolution(
        mediaChannel: LCMediaChannel,
        streamType: String,
        resolution: String
    ) {
        // Calls the VideoResolutionConfig service with the stream type and resolution. The
        // interceptor overrides nothing, so no view method hears the outcome.
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString() + "")
            .inputData(IOTVideoResolutionConfigRequest(streamType, resolution))
            .service("VideoResolutionConfig")
            .builder()
        iotManager.doService(param, object : TaskErrorInterceptor<Void>() {
        }).execute(2)
    }

    /**
     * 获取画面翻转状态
     *
     * @param mediaChannel
     */
    fun queryViewFlipState(mediaChannel: LCMediaChannel) {
        // The flip-state read is sent only when isSoundSupported returns true for the channel.
        // Otherwise the method does nothing.
        if (MediaPlayFuncSupportUtils.isSoundSupported(mediaChannel)) {
            val param = IOTPropGetParam.Builder(mediaChannel.did, mediaChannel.pid)
                .channelId(mediaChannel.channelNo.toString() + "")
                .addProperty("IPCViewFlipState")
                .builder()
            iotManager.getProperty(param, object : TaskErrorInterceptor<Boolean?>() {
                override fun onSuccess(result: ApiResult<Boolean?>?) {
                    super.onSuccess(result)
                    // A null result or null data counts as false, which the next call records as
                    // Normal.
                    val aBoolean = if (result != null && result.data != null) result.data!! else false
                    // The flip state goes to the device manager as the Reverse or Normal enum name
                    // for the channel, not to the view.
                    ProviderRouter.getDeviceManagerApi().updateChannelOverturnStatus(
                        mediaChannel.did,
                        mediaChannel.channelNo.toString() + "",
                        if (aBoolean) DHChannel.OverturnStatus.Reverse.name else DHChannel.OverturnStatus.Normal.name
                    )
                }
            }).execute(2)
        }
    }

    /**
     * Cancels any pending media-functions request, then serves the capability set from the cache
     * or asks the device for it.
     */
    fun loadMediaFunctions(did: String, cid: String, productId: String?) {
        if (null != mediaFunctionsTask) mediaFunctionsTask?.cancel()
        val channel = ChannelCache.getChannel(UuidUtils.buildUuid(did, cid, productId))
        // 缓存中已有能力集且界面仍在时直接使用，否则向设备查询
        var needSearch = false
        // When the cached channel already has functionsConfig and a view is attached, the view
        // gets the cached config, and needSearch is set to true, which here means no request is
        // sent. With a cached config but no attached view, needSearch stays false and the device
        // is queried anyway.
        if (channel?.functionsConfig != null) {
            val functionsConfig = channel.functionsConfig
            getViewRef()?.get()?.apply {
                needSearch = true
                updateChannelConfig(channel, functionsConfig!!)
            }
        }

        if (!needSearch) {
            val param: IOTServiceParam = IOTServiceParam.Builder(did, productId)
                .channelId(cid)
                .service("GetMediaFunctions")
                .inputData("")
                .builder()
            // Stored so the next loadMediaFunctions call can cancel this request.
            mediaFunctionsTask =
                iotManager.doService(param, object : TaskErrorInterceptor<LCMediaFunctionsConfig?>() {
                    override fun onSuccess(result: ApiResult<LCMediaFunctionsConfig?>) {
                        super.onSuccess(result)
                        val lcMediaFunctionsConfig = result.data
                        // A reply with no data changes nothing. Otherwise the cached channel, if
                        // one was found, is put back under its channelKey. The fetched config then
                        // goes to the view, together with the channel, which may be null here.
                        if (null != lcMediaFunctionsConfig) {
                            if (channel != null) {
                                ChannelCache
                                    .putChannel(channel.channelKey, channel)
                            }
                            getViewRef()?.get()?.apply { updateChannelConfig(channel, lcMediaFunctionsConfig) }
                        }
                    }

                    // Failures reach no view method, so the view keeps whatever config it already
                    // had.
                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        return true
                    }
                }).execute(2)
        }
    }

    /**
     * 跳转设备设置页面
     *
     * @param context
     * @param mediaChannel
     * @param shouldShareMember
     */
    fun openDeviceSettings(
        context: Activity,
        mediaChannel: LCMediaChannel,
        shouldShareMember: Boolean
    ) {
        // A channel with no pid opens the native setting screen through a playback bundle. A
        // channel with a pid opens a module keyed by that pid through ActionHelper.
        if (TextUtils.isEmpty(mediaChannel.pid)) {
            val bundle = PlayUtils.buildDeviceSettingBundle(
                Constants.ChildType.CHANNEL, mediaChannel.did,
                mediaChannel.channelNo.toString() + "",
                Constants.DeviceSettingType.DEV_SETTING, 513, shouldShareMember
            )
            ProviderRouter.getDevicePlaybackApi().openPlayback(context, bundle)
        } else {
            // The pid serves as both module key and product id. The extended parameters carry the
            // device, the channel number as a string, the app language, the account name and the
            // share role from rulesConfig.
            val startRNSettingModule = StartRNSettingModule<Any>()
            startRNSettingModule.moduleKey = mediaChannel.pid
            startRNSettingModule.productId = mediaChannel.pid
            startRNSettingModule.isUnpack = true
            startRNSettingModule.isDebug = false
            val startRNExtendParam = StartRNExtendParam()
            startRNExtendParam.deviceId = mediaChannel.did
            startRNExtendParam.productId = mediaChannel.pid
            startRNExtendParam.language = ProviderRouter.getAppProvider().getLanguageCode()
            startRNExtendParam.shareStatus = mediaChannel.rulesConfig.role
            startRNExtendParam.account = ProviderRouter.getUserProvider().getAccountName()
            startRNExtendParam.channelId = mediaChannel.channelNo.toString() + ""
            startRNSettingModule.extendParam = startRNExtendParam
            // The progress dialog is shown only for a BaseFragmentActivity, and both callbacks
            // dismiss it under the same check, so a dialog is never left open for one context type
            // while skipped for another.
            if (context is BaseFragmentActivity) {
                context.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            }
            ActionHelper.doAction(
                context as? FragmentActivity,
                startRNSettingModule.url,
                object : Callback<Any> {
                    // On failure the dialog is dismissed and a load-failed toast is shown, for a
                    // BaseFragmentActivity only. The code and message are logged for every
                    // context.
                    override fun onFail(code: String, message: String) {
                        if (context is BaseFragmentActivity) {
                            context.dismissProgressDialog()
                            context.showToast(R.string.device_manager_load_failed)
                        }
                        LogUtils.log(
                            "28140",
                            "onFail(DeviceGroupContentFragment.java:1168)------->>code=$code     message=$message"
                        )
                    }

                    override fun onSuccess(o: Any?) {
                        if (context is BaseFragmentActivity) {
                            context.dismissProgressDialog()
                        }
                        LogUtils.log("28140", "onSuccess(DeviceGroupContentFragment.java:1162)------->>")
                    }
                })
        }
    }

    /**
     * Cancels a pending enable query, then sends EnableQuery with type 0 for this channel.
     */
    fun queryEnableState(mediaChannel: LCMediaChannel) {
        if (null != enableQueryTask) enableQueryTask!!.cancel()

        // Captured before the request is sent. The status handed to the view therefore carries the
        // send time, not the time the reply arrived.
        val currentTimeMillis = System.currentTimeMillis()
        // The device time string has a four-digit year, two-digit month, day, hour, minute and
        // second fields, and a T between date and time.
        val time = DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d")
        val request = IOTEnableQueryRequest(time, 0, mediaChannel.isMultiChannel)

        val param: IOTServiceParam = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .inputData(request)
            .channelId(mediaChannel.channelNo.toString())
            .service("EnableQuery")
            .builder()

        enableQueryTask =
            iotManager.doService(param, object : TaskErrorInterceptor<IOTEnableQueryResponse?>() {
                override fun onSuccess(result: ApiResult<IOTEnableQueryResponse?>?) {
                    super.onSuccess(result)

                    // A reply without data leaves the view untouched.
                    val data = result?.data ?: return
                    val cameraStatusInfo = SoundCameraStatusInfo()
                    cameraStatusInfo.isEnable = data.enable
                    cameraStatusInfo.countDownTime = data.time
                    cameraStatusInfo.clientLocalTime = currentTimeMillis

                    getViewRef()?.get()?.onSoundCameraStatus(cameraStatusInfo)
                }
            }).execute(2)
    }

    /**
     * Uses the same EnableQuery service as queryEnableState but keeps its own task field, so the
     * two queries never cancel each other.
     */
    fun queryLightState(mediaChannel: LCMediaChannel) {
        if (null != lightQueryTask) lightQueryTask!!.cancel()

        val currentTimeMillis = System.currentTimeMillis()
        val time = DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d")
        // Type 2 when the channel's functionsConfig reports supportSearchLight, otherwise 1.
        // startEnableWithLight and stopEnableWithLight pick the type by the same rule.
        val lightType =
            if (mediaChannel.functionsConfig.supportSearchLight()) 2 else 1
        val request = IOTEnableQueryRequest(time, lightType, mediaChannel.isMultiChannel)

        val param: IOTServiceParam = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .inputData(request)
            .channelId(mediaChannel.channelNo.toString())
            .service("EnableQuery")
            .builder()

        lightQueryTask =
            iotManager.doService(param, object : TaskErrorInterceptor<IOTEnableQueryResponse?>() {
                override fun onSuccess(result: ApiResult<IOTEnableQueryResponse?>?) {
                    super.onSuccess(result)

                    val data = result?.data ?: return
                    val cameraStatusInfo = SoundCameraStatusInfo()
                    cameraStatusInfo.countDownTime = data.time
                    cameraStatusInfo.isEnable = data.enable
                    cameraStatusInfo.clientLocalTime = currentTimeMillis

                    getViewRef()?.get()?.updateSoundCameraStatus(cameraStatusInfo)
                }
            }).execute(2)
    }

    /**
     * Cancels the previous audio-collect read and asks for DeviceAudioCollectState. The caller's
     * callback receives the result directly, so this method never calls the view.
     */
    fun queryAudioCollectState(
        mediaChannel: LCMediaChannel,
        callback: TaskErrorInterceptor<Boolean?>
    ) {
        if (null != audioStateTask) audioStateTask!!.cancel()

        val param: IOTPropGetParam = IOTPropGetParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .addProperty("DeviceAudioCollectState")
            .builder()
        audioStateTask = iotManager.getProperty(param, callback).execute(2)
    }


    /**
     * Sends EnableStart with type 0. Unlike the queries, this request is not stored, so a second
     * call does not cancel the first.
     */
    fun startEnable(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        // release runs before the request is sent. onPlayEnd then runs in both callbacks, so the
        // view leaves that state whatever the outcome.
        getViewRef()?.get()?.release()
        val startTime = System.currentTimeMillis()
        val param = IOTServiceParam.Builder(
            mediaChannel.did,
            mediaChannel.pid
        )
            .channelId(mediaChannel.channelNo.toString())
            .inputData(
                IOTEnableStartRequest(
                    clientLocalTime,
                    0,
                    mediaChannel.isMultiChannel
                )
            )
            .service("EnableStart")
            .builder()
        iotManager.doService(
            param,
            object : TaskErrorInterceptor<IOTEnableStartResponse?>() {
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    getViewRef()?.get()?.onPlayEnd()
                    // A null result becomes -1000, which matches neither listed code and shows the
                    // generic open-failed text. Codes 12 and 23030 get their text from
                    // ErrorMessages.getErrorResId.
                    val code = if (result != null) result.code else -1000
                    if (code == 12 || code == 23030) {
                        getViewRef()?.get()?.setPlayState(ErrorMessages.getErrorResId(code))
                    } else {
                        getViewRef()?.get()?.setPlayState(R.string.common_open_failed)
                    }
                    return true
                }

                override fun onSuccess(result: ApiResult<IOTEnableStartResponse?>?) {
                    super.onSuccess(result)
                    getViewRef()?.get()?.onPlayEnd()
                    val data = result?.data ?: return
                    // 扣除请求耗时的一半（秒）
                    val usedTime = (System.currentTimeMillis() - startTime).toInt() / 1000 / 2
                    getViewRef()?.get()?.onSoundCameraStatus(enableStatus(true, data.time - usedTime))
                }
            }
        ).execute(2)
    }

    /**
     * Same flow as startEnable, but with the light type and one extra failure code.
     */
    fun startEnableWithLight(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        getViewRef()?.get()?.release()
        val startTime = System.currentTimeMillis()
        val lightType =
            if (mediaChannel.functionsConfig.supportSearchLight()) 2 else 1
        val param = IOTServiceParam.Builder(
            mediaChannel.did,
            mediaChannel.pid
        )
            .channelId(mediaChannel.channelNo.toString())
            .inputData(
                IOTEnableStartRequest(
                    clientLocalTime,
                    lightType,
                    mediaChannel.isMultiChannel
                )
            )
            .service("EnableStart")
            .builder()
        iotManager.doService(
            param,
            object : TaskErrorInterceptor<IOTEnableStartResponse?>() {
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    getViewRef()?.get()?.onPlayEnd()
                    val errorCode = if (result != null) result.code else -1000
                    if (errorCode == 12 || errorCode == 23030) {
                        getViewRef()?.get()?.setPlayState(ErrorMessages.getErrorResId(errorCode))
                    } else if (errorCode == 3066) {
                        getViewRef()?.get()?.setPlayState(R.string.not_support_light_alarm)
                    } else {
                        getViewRef()?.get()?.setPlayState(R.string.common_open_failed)
                    }
                    return true
                }

                override fun onSuccess(result: ApiResult<IOTEnableStartResponse?>?) {
                    super.onSuccess(result)
                    getViewRef()?.get()?.onPlayEnd()
                    val data = result?.data ?: return
                    // Channels with countdown capability get the device time minus half the
                    // request duration, as in startEnable. Channels without it are shown as
                    // enabled with a zero countdown, plus an open-succeeded message.
                    if (MediaPlayFuncSupportUtils.hasCountdownCapability(mediaChannel)) {
                        val usedTime = (System.currentTimeMillis() - startTime).toInt() / 1000 / 2
                        getViewRef()?.get()?.updateSoundCameraStatus(enableStatus(true, data.time - usedTime))
                    } else {
                        getViewRef()?.get()?.updateSoundCameraStatus(enableStatus(true, 0))
                        getViewRef()?.get()?.setPlayState(R.string.play_module_open_succuss)
                    }
                }
            }
        ).execute(2)
    }

    /**
     * The status the view gets after a start or stop: on with the countdown left (seconds), or off.
     * The view's status calls carry the siren (onSoundCameraStatus) and light
     * (updateSoundCameraStatus) states, as the queries above report them.
     */
    private fun enableStatus(enable: Boolean, countDownTime: Int): SoundCameraStatusInfo {
        val info = SoundCameraStatusInfo()
        info.isEnable = enable
        info.countDownTime = countDownTime
        // The reply time is stamped here, whereas the two queries stamp the time their request was
        // sent.
        info.clientLocalTime = System.currentTimeMillis()
        return info
    }

    /**
     * Cancels the last enable query if there is one. The field keeps its reference, so a later
     * queryEnableState calls cancel on the same task again.
     */
    fun cancelEnableQuery(flag: Boolean) {
        enableQueryTask?.apply { cancel() }
    }

    /**
     * Cancels the last light query, mirroring cancelEnableQuery, and likewise leaves
     * lightQueryTask set.
     */
    fun cancelLightQuery(flag: Boolean) {
        lightQueryTask?.apply { cancel() }
    }

    /**
     * Sends EnableStop with type 0. As with startEnable, the view is released first and the task
     * is not kept.
     */
    fun stopEnable(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        getViewRef()?.get()?.release()
        val param = IOTServiceParam.Builder(
            mediaChannel.did,
            mediaChannel.pid
        )
            .inputData(
                IOTEnableStopRequest(
                    clientLocalTime,
                    0,
                    mediaChannel.isMultiChannel
                )
            )
            .channelId(mediaChannel.channelNo.toString())
            .service("EnableStop")
            .builder()
        iotManager.doService(
            param,
            object : TaskErrorInterceptor<Void?>() {
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    getViewRef()?.get()?.onPlayEnd()
                    // Codes 23030 and 12 get their text from ErrorMessages. Any other failure,
                    // including a null result, shows the close-failed text.
                    if (result?.code == 23030 || result?.code == 12) {
                        getViewRef()?.get()?.setPlayState(ErrorMessages.getErrorResId(result?.code ?: -1000))
                    } else {
                        getViewRef()?.get()?.setPlayState(R.string.common_close_failed)
                    }
                    return true
                }

                override fun onSuccess(result: ApiResult<Void?>?) {
                    super.onSuccess(result)
                    getViewRef()?.get()?.onPlayEnd()
                    // A successful stop is always shown as disabled with a zero countdown, stamped
                    // with the reply time.
                    getViewRef()?.get()?.onSoundCameraStatus(enableStatus(false, 0))

                }
            }
        ).execute(2)
    }


    /**
     * Light version of stopEnable. The type is 2 or 1 by supportSearchLight, and status goes
     * through updateSoundCameraStatus.
     */
    fun stopEnableWithLight(clientLocalTime: String, mediaChannel: LCMediaChannel) {
        getViewRef()?.get()?.release()
        val param = IOTServiceParam.Builder(
            mediaChannel.did,
            mediaChannel.pid
        )
            .inputData(
                IOTEnableStopRequest(
                    clientLocalTime,
                    if (mediaChannel.functionsConfig.supportSearchLight()) 2 else 1,
                    mediaChannel.isMultiChannel
                )
            )
            .channelId(mediaChannel.channelNo.toString())
            .service("EnableStop")
            .builder()
        iotManager.doService(
            param,
            object : TaskErrorInterceptor<Void?>() {
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    getViewRef()?.get()?.onPlayEnd()
                    if (result?.code == 23030 || result?.code == 12) {
                        getViewRef()?.get()?.setPlayState(ErrorMessages.getErrorResId(result?.code ?: -1000))
                    } else {
                        getViewRef()?.get()?.setPlayState(R.string.common_close_failed)
                    }
                    return true
                }

                override fun onSuccess(result: ApiResult<Void?>?) {
                    super.onSuccess(result)
                    getViewRef()?.get()?.onPlayEnd()
                    // Both branches report the light as disabled with a zero countdown. Channels
                    // without countdown capability also get a close-succeeded message.
                    if (MediaPlayFuncSupportUtils.hasCountdownCapability(mediaChannel)) {
                        getViewRef()?.get()?.updateSoundCameraStatus(enableStatus(false, 0))
                    } else {
                        getViewRef()?.get()?.updateSoundCameraStatus(enableStatus(false, 0))
                        getViewRef()?.get()?.setPlayState(R.string.play_module_close_succuss)
                    }
                }
            }
        ).execute(2)
    }

}
