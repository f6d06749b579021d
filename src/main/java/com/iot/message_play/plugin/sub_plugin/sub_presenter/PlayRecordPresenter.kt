package com.iot.message_play.plugin.sub_plugin.sub_presenter

import com.example.kotlinlib.base_presenter.BasePresenter
import com.example.kotlinlib.base_presenter.DefaultProgressEventListener
import com.iot.message_play.bean.RecordResponse
import com.iot.message_play.utils.RecordFilterUtils
import com.iot.message_play.utils.RecordTimeConverter
import com.lc.lib.http.bean.IotManager
import com.lc.stl.exception.BusinessException
import com.mm.android.lc.http.request.CloudRecordMaskRequest
import com.mm.android.lc.http.request.CloudRecordsRequest
import com.mm.android.lc.http.request.DeviceRecordMaskRequest
import com.mm.android.lc.http.request.DeviceRecordsRequest
import com.mm.android.lc.manager.RecordManager
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.base.play_commponent.cache.LCMediaChannel
import java.util.Calendar
import java.util.concurrent.FutureTask

/**
 * 录像查询相关
 *
 * @Description: 查询录像列表
 */
class PlayRecordPresenter : BasePresenter<AlarmQueryView>(), DefaultProgressEventListener {
    private val iotManager by lazy {
        IotManager()
    }
    private val mRecordManager by lazy {
        RecordManager()
    }


    private var deviceMaskTask: FutureTask<Any>? = null
    private var cloudMaskTask: FutureTask<Any>? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pending IotManager requests are dropped when the view goes away, so their callbacks do
        // not fire afterwards.
        iotManager.cancelAll()
    }

    private fun getLocalRecordAsyn(
        mediaChannel: LCMediaChannel,
        time: Long,
        startTime: Long,
        endTime: Long,
        isAutoPlay: Boolean,
        isInit: Boolean,
        needReverseOrder: Boolean,
        sessionId: String? = "",
    ) {
        val request =
            DeviceRecordsRequest.DeviceRecordsRequestBuilder(
                mediaChannel.did,
                mediaChannel.channelNo,
                mediaChannel.productId
            ).withQuery(
                startTime,
                endTime,
                time,
                mediaChannel.localFilePageSize,
                sessionId = sessionId ?: "",
                needReverseOrder = needReverseOrder
            ).withListOrder(false).build()

        mRecordManager.queryLocalRecordsByPage(request, { RecordInfo() }, { recordInfos, sessionId ->
            val validRecord: List<RecordInfo> =
                RecordFilterUtils.filterRecords(recordInfos, false)
            val recordResponse = RecordResponse(
                recordInfos,
                ArrayList<RecordInfo>(validRecord),
                RecordTimeConverter.toTimeSegments(recordInfos, time),
                false,
                time
            )
            // A full page means more records may follow: continue from the edge of this page
            if (recordInfos.isNotEmpty() && recordInfos.size % mediaChannel.localFilePageSize == 0) {
                // In reverse order the last record is the earliest, so the next page ends one
                // second before its start. Otherwise it begins one second after the first record's
                // end, so the edge record is not fetched again.
                val linStartTime: Long = if (needReverseOrder) {
                    recordInfos[recordInfos.size - 1].startTime - 1000
                } else {
                    recordInfos[0].endTime + 1000
                }
                request.beginTime = linStartTime
                request.beginTime = DateUtils.getNewRequestTime(linStartTime)
                request.sessionId = sessionId
                // The next page is requested before this page is shown. So pages reach the view in
                // query order, each passed with the final flags set to false.
                getLocalRecordAsyn(
                    mediaChannel,
                    time,
                    request.beginTime,
                    request.endTime,
                    isAutoPlay,
                    isInit,
                    needReverseOrder,
                    sessionId = request.sessionId
                )
                // This is not the last page, so autoplay and the completion flag are held back
                // until the final page arrives.
                getViewReference()?.get()?.showRecordList(
                    recordResponse, false, false, false, isInit, needReverseOrder
                )
            } else {
                // The page is not full, so this is the last or only page. Only here may autoplay
                // run, and the list is marked complete.
                getViewReference()?.get()?.showRecordList(
                    recordResponse,
                    isAutoPlay,
                    false,
                    true,
                    isInit,
                    needReverseOrder
                )
            }
        }, {
            // If the failure carries no code, -1000 is used.
            getViewReference()?.get()?.setItemChecked(it?.code ?: -1000, isAutoPlay)
        })

    }

    override fun queryCloudRcordInfos(
        mediaChannel: LCMediaChannel,
        checkDate: Long,
        multiType: String,
        isAutoPlay: Boolean,
        isInit: Boolean
    ) {
        // A new day replaces any cloud list query still running, so a slower earlier reply cannot
        // overwrite the list.
        if (mRecordManager.cloudRecordsCall != null) {
            mRecordManager.cloudRecordsCall.cancel(true)
        }
        getViewReference()?.get()?.resetQueryState()
        val cloudRecordsRequest = CloudRecordsRequest.Builder(
            mediaChannel.did,
            mediaChannel.channelNo,
            mediaChannel.productId
        ).setDayAndCount(checkDate, 30).build()
        mRecordManager.queryCloudRecordsByDay(cloudRecordsRequest, { RecordInfo() }, {
            val validRecord: List<RecordInfo> =
                RecordFilterUtils.filterRecords(it, false)
            val recordResponse = RecordResponse(
                it,
                ArrayList<RecordInfo>(validRecord),
                RecordTimeConverter.toTimeSegments(
                    it,
                    cloudRecordsRequest.startTime
                ),
                true,
                cloudRecordsRequest.startTime
            )
            getViewReference()?.get()?.showRecordList(
                recordResponse,
                isAutoPlay,
                false,
                true,
                isInit
            )
        }, {
            getViewReference()?.get()?.setItemChecked(it?.code ?: -1000, isAutoPlay)
        }, {
            // Exceptions that are not BusinessException report -1000.
            getViewReference()?.get()?.setItemChecked((it as? BusinessException)?.errorCode ?: -1000, isAutoPlay)
        })
    }

    override fun queryCloudRecordMask(mediaChannel: LCMediaChannel, checkDate: Long) {
        // Only one mask query runs at a time. A cloud request cancels both the cloud and the
        // device task, since both write the same checked states.
        if (cloudMaskTask != null) {
            cloudMaskTask!!.cancel(true)
        }
        if (deviceMaskTask != null) {
            deviceMaskTask!!.cancel(true)
        }
        getViewReference()?.get()?.showQueryEmpty()
        cloudMaskTask =
            mRecordManager.queryCloudRecordBitmap(
                CloudRecordMaskRequest.Builder(
                    mediaChannel.did,
                    mediaChannel.channelNo,
                    mediaChannel.productId
                ).setDateAndType(checkDate, 0).build(),
                { marks, s ->
                    getViewReference()?.get()?.setCheckedStates(marks)
                }, {
                    getViewReference()?.get()?.removeItem(it?.code ?: -1000)
                }, {
                    getViewReference()?.get()?.removeItem((it as? BusinessException)?.errorCode ?: -1000)
                })
    }

    override fun queryRecordsByDay(
        mediaChannel: LCMediaChannel,
        checkDate: Long,
        isAutoPlay: Boolean,
        isInit: Boolean,
        isFTP_New: Boolean
    ) {
        val cap = mediaChannel.channelRefs.hasAbility("P_RQD")
        // Reverse order is used only for an FTP_New query on a channel that reports P_RQD.
        // Otherwise records are read from the start of the day forward.
        val needReverseOrder = when {
            isFTP_New && cap -> true
            else -> false
        }
        val instance = Calendar.getInstance()
        var leftDate = 0L
        var rightDate = 0L
        instance.timeInMillis = checkDate
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0
        // Reverse order swaps the bounds: midnight becomes the right bound and 23:59:59 the left.
        // The query then walks from the end of the day toward its start.
        if (needReverseOrder) {
            rightDate = instance.timeInMillis
        } else {
            leftDate = instance.timeInMillis
        }
        instance[Calendar.HOUR_OF_DAY] = 23
        instance[Calendar.MINUTE] = 59
        instance[Calendar.SECOND] = 59
        instance[Calendar.MILLISECOND] = 0
        if (needReverseOrder) {
            leftDate = instance.timeInMillis
        } else {
            rightDate = instance.timeInMillis
        }
        getViewReference()?.get()?.resetQueryState()
        getLocalRecordAsyn(
            mediaChannel,
            if (needReverseOrder) rightDate else leftDate,
            leftDate,
            rightDate,
            isAutoPlay,
            isInit,
            needReverseOrder
        )
    }

    override fun queryDeviceRecordMask(mediaChannel: LCMediaChannel, checkDate: Long) {
        // This has the same rule as the cloud mask: either kind of mask query cancels both before
        // starting.
        if (cloudMaskTask != null) {
            cloudMaskTask!!.cancel(true)
        }
        if (deviceMaskTask != null) {
            deviceMaskTask!!.cancel(true)
        }
        deviceMaskTask =
            mRecordManager.queryLocalRecordBitmap(
                DeviceRecordMaskRequest.DeviceRecordMaskRequestBuilder(
                    mediaChannel.did,
                    mediaChannel.channelNo,
                    mediaChannel.productId
                ).withTimeAndType(checkDate).build(),
                { marks, s ->
                    getViewReference()?.get()?.setCheckedStates(marks)
                }, {
                    getViewReference()?.get()?.removeItem(it?.code ?: -1000)
                }, {
                    getViewReference()?.get()?.removeItem((it as? BusinessException)?.errorCode ?: -1000)
                })
    }

    companion object

}
