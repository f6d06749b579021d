package com.mm.android.iot_play_module.plugin.presenter

import android.app.Activity
import com.iot.message_play.utils.RecordTimeConverter
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTPropGetParam
import com.lc.lib.http.bean.IotManager
import com.mm.android.iot_play_module.entity.RecordResponse
import com.mm.android.iot_play_module.plugin.view.PlaybackView
import com.mm.android.lc.http.request.CloudRecordsRequest
import com.mm.android.lc.http.request.DeviceRecordsRequest
import com.mm.android.lc.manager.RecordManager
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.PlayUtils
import app.base.Task
import java.util.ArrayList
import java.util.Calendar

/**
 * Presenter of the IoT play screen's playback plugin: it lists a channel's cloud or device records
 * of one day (through RecordManager) for the view, reads the audio-collect state, and opens the
 * device setting and record manager pages.
 */
class LCPlaybackPresenter : BasePresenter<PlaybackView>() {

    private val iotManager by lazy { IotManager() }
    private val recordManager by lazy { RecordManager() }
    private var audioStateTask: Task? = null
    private var deviceRecordsTask: Task? = null

    override fun cancelAll2() {
        super.cancelAll2()
        recordManager.cloudRecordsCall?.cancel()
        deviceRecordsTask?.cancel()
        audioStateTask?.cancel()
    }

    /**
     * The cloud records of the day holding queryDate; the view gets them as one response, or the
     * empty state when the query fails.
     */
    fun queryCloudRecords(channel: LCMediaChannel, queryDate: Long, refresh: Boolean) {
        recordManager.cloudRecordsCall?.cancel()
        val request = CloudRecordsRequest.Builder(channel.did, channel.channelNo, channel.pid)
            .setDayAndCount(queryDate, 30).build()
        recordManager.queryCloudRecordsByDay(request, { RecordInfo() }, { records ->
            showRecords(queryDate, records, true, request.startTime, refresh)
        }, {
            getViewRef()?.get()?.onEmptyStateChanged(-1)
        }, {
            getViewRef()?.get()?.onEmptyStateChanged(-1)
        })
    }

    /**
     * The device (card) records of the day holding queryDate, from its start to 23:59:59.
     */
    fun queryRecordsOfDay(channel: LCMediaChannel, queryDate: Long, refresh: Boolean) {
        deviceRecordsTask?.cancel()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = queryDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val begin = calendar.timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val end = calendar.timeInMillis
        val request = DeviceRecordsRequest.DeviceRecordsRequestBuilder(channel.did, channel.channelNo, channel.pid)
            .withQuery(begin, end, begin, 100).build()
        deviceRecordsTask = recordManager.queryLocalRecordsByPage(request, { RecordInfo() }, { records, _ ->
            showRecords(queryDate, records, false, begin, refresh)
        }, {
            getViewRef()?.get()?.onEmptyStateChanged(-1)
        })
    }

    private fun showRecords(queryDate: Long, records: ArrayList<RecordInfo>, cloud: Boolean, dayStart: Long, refresh: Boolean) {
        val view = getViewRef()?.get() ?: return
        val response = RecordResponse(records, RecordTimeConverter.toTimeSegments(records, dayStart), cloud, dayStart)
        view.updateQueryDate()
        view.onRecordQueried(queryDate, response, false, refresh, true, false)
    }

    /**
     * Whether the channel collects audio (DeviceAudioCollectState); only the latest caller gets an
     * answer.
     */
    fun queryAudioCollectState(channel: LCMediaChannel, callback: TaskErrorInterceptor<Boolean>) {
        audioStateTask?.cancel()
        val param: IOTPropGetParam = IOTPropGetParam.Builder(channel.did, channel.pid)
            .channelId(channel.channelNo.toString())
            .addProperty("DeviceAudioCollectState")
            .builder()
        audioStateTask = iotManager.getProperty(param, callback).execute(2)
    }

    /**
     * Opens the channel's device setting page; notPlaying tells it that no video was playing.
     */
    fun openDeviceSetting(activity: Activity, channel: LCMediaChannel, notPlaying: Boolean) {
        val bundle = PlayUtils.buildDeviceSettingBundle(
            Constants.ChildType.CHANNEL, channel.did, channel.channelNo.toString(),
            Constants.DeviceSettingType.DEV_SETTING, 513, notPlaying
        )
        ProviderRouter.getDevicePlaybackApi().openPlayback(activity, bundle)
    }

    /**
     * Opens the record manager of the channel on its cloud or device list.
     */
    fun openRecordManager(activity: Activity, channel: LCMediaChannel, date: Calendar, cloudSelected: Boolean) {
        ProviderRouter.getIotPlaybackRouter().gotoSnapshotPlay(
            activity,
            UuidUtils.buildUuid(channel.did, channel.channelNo.toString(), channel.pid),
            cloudSelected,
            null
        )
    }
}
