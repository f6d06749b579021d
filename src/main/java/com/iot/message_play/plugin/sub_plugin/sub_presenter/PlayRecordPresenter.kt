/*
 * Queries device and cloud recordings for a chosen day and hands the results to the attached
 * AlarmQueryView through its weak view reference. Device queries page through the day: each full
 * page starts a follow-up query that resumes one second past that page's edge, and only the last
 * page is reported with the completion flags. Cloud queries fetch the day in one request with a
 * count of 30. The two mask queries share the task fields, so starting either one cancels any
 * pending mask query of both kinds. Detaching the view cancels all iotManager calls.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter

import com.example.kotlinlib.base_presenter.BasePresenter
import com.example.kotlinlib.base_presenter.DefaultProgressEventListener
import app.base.Task
import app.base.TimeUtils
import com.iot.message_play.bean.ClouldRecordNewInfo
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
import com.mm.base.play_commponent.cache.LCMediaChannel
import java.util.Calendar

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


    /**
     * These hold the pending mask queries; each mask query cancels both before it stores its own
     * task.
     */
    private var deviceMaskTask: Task? = null
    private var cloudMaskTask: Task? = null

    override fun detachView() {
        super.detachView()
        iotManager.cancelAll()
    }

    /**
     * Requests one page of device recordings between startTime and endTime. The time value is the
     * day anchor for the time segments and is passed back in the response. On a full page this
     * method calls itself with the moved begin time and the returned session id, so pages keep
     * coming until a short or empty page arrives.
     */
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
                mediaChannel.pid
            ).withQuery(
                startTime,
                endTime,
                time,
                mediaChannel.localFilePageSize,
                sessionId = sessionId ?: "",
                needReverseOrder = needReverseOrder
            ).withListOrder(false).build()

        mRecordManager.queryLocalRecordsByPage(request, { RecordInfo() }, { recordInfos, sessionId ->
            val validRecord: List<ClouldRecordNewInfo> =
                RecordFilterUtils.buildRecordItems(recordInfos, false)
            val recordResponse = RecordResponse(
                recordInfos,
                ArrayList<ClouldRecordNewInfo>(validRecord),
                RecordTimeConverter.toTimeSegments(recordInfos, time),
                false,
                time
            )
            // A full page means more records may follow: continue from the edge of this page
            if (recordInfos.isNotEmpty() && recordInfos.size % mediaChannel.localFilePageSize == 0) {
                // In reverse order the next page starts one second before the last record's start,
                // so the query walks backward. Otherwise it starts one second after the first
                // record's end. For example, a last start of 10:00:00 gives 09:59:59.
                val linStartTime: Long = if (needReverseOrder) {
                    recordInfos[recordInfos.size - 1].startTime - 1000
                } else {
                    recordInfos[0].endTime + 1000
                }
                // The numeric begin time and the formatted begin time are both moved. The session
                // id from this response is carried into the next page.
                request.beginTime = linStartTime
                request.BeginTime = TimeUtils.toRequestTime(linStartTime)
                request.SessionId = sessionId
                getLocalRecordAsyn(
                    mediaChannel,
                    time,
                    request.beginTime,
                    request.endTime,
                    isAutoPlay,
                    isInit,
                    needReverseOrder,
                    sessionId = request.SessionId
                )
                // The next page is requested before this one is delivered. Intermediate pages pass
                // false for auto-play and for the fourth flag, while the final page passes
                // isAutoPlay and true.
                getViewRef()?.get()?.onQuerySuccess(
                    recordResponse, false, false, false, isInit, needReverseOrder
                )
            } else {
                getViewRef()?.get()?.onQuerySuccess(
                    recordResponse,
                    isAutoPlay,
                    false,
                    true,
                    isInit,
                    needReverseOrder
                )
            }
        }, {
            // On failure the view gets the response code, or -1000 when there is none.
            getViewRef()?.get()?.setItemChecked(it?.code ?: -1000, isAutoPlay)
        })

    }

    fun queryCloudRcordInfos(
        mediaChannel: LCMediaChannel,
        checkDate: Long,
        multiType: String,
        isAutoPlay: Boolean,
        isInit: Boolean
    ) {
        // Any cloud list call still in flight is cancelled and the view state is reset, so a stale
        // response cannot overwrite this query's result.
        mRecordManager.cloudRecordsCall?.cancel()
        getViewRef()?.get()?.resetQueryState()
        val cloudRecordsRequest = CloudRecordsRequest.Builder(
            mediaChannel.did,
            mediaChannel.channelNo,
            mediaChannel.pid
        ).setDayAndCount(checkDate, 30).build()
        mRecordManager.queryCloudRecordsByDay(cloudRecordsRequest, { RecordInfo() }, {
            val validRecord: List<ClouldRecordNewInfo> =
                RecordFilterUtils.buildRecordItems(it, false)
            // The request's startTime is the segment anchor, and the fourth argument is true here
            // where the device path passes false.
            val recordResponse = RecordResponse(
                it,
                ArrayList<ClouldRecordNewInfo>(validRecord),
                RecordTimeConverter.toTimeSegments(
                    it,
                    cloudRecordsRequest.startTime
                ),
                true,
                cloudRecordsRequest.startTime
            )
            getViewRef()?.get()?.onQuerySuccess(
                recordResponse,
                isAutoPlay,
                false,
                true,
                isInit,
                false
            )
        }, {
            getViewRef()?.get()?.setItemChecked(it?.code ?: -1000, isAutoPlay)
        }, {
            // This callback handles thrown errors: a BusinessException supplies its errorCode, and
            // any other throwable maps to -1000.
            getViewRef()?.get()?.setItemChecked((it as? BusinessException)?.errorCode ?: -1000, isAutoPlay)
        })
    }

    /**
     * After both pending mask tasks are cancelled, the view is cleared and the day's cloud bitmap
     * is requested with type 0. The task is stored so that a later mask query can cancel it.
     */
    fun queryCloudRecordMask(mediaChannel: LCMediaChannel, checkDate: Long) {
        if (cloudMaskTask != null) {
            cloudMaskTask!!.cancel()
        }
        if (deviceMaskTask != null) {
            deviceMaskTask!!.cancel()
        }
        getViewRef()?.get()?.showQueryEmpty()
        cloudMaskTask =
            mRecordManager.queryCloudRecordBitmap(
                CloudRecordMaskRequest.Builder(
                    mediaChannel.did,
                    mediaChannel.channelNo,
                    mediaChannel.pid
                ).setDateAndType(checkDate, 0).build(),
                { marks, s ->
                    getViewRef()?.get()?.setCheckedStates(marks)
                }, {
                    // A failed mask query reports its code to removeItem, falling back to -1000.
                    getViewRef()?.get()?.removeItem(it?.code ?: -1000)
                }, {
                    getViewRef()?.get()?.removeItem((it as? BusinessException)?.errorCode ?: -1000)
                })
    }

    fun queryRecordsByDay(
        mediaChannel: LCMediaChannel,
        checkDate: Long,
        isAutoPlay: Boolean,
        isInit: Boolean,
        isFTP_New: Boolean
    ) {
        val cap = mediaChannel.channelRefs.hasProperty("P_RQD")
        // Reverse order is used only when isFTP_New is set and the channel has the "P_RQD"
        // property.
        val needReverseOrder = when {
            isFTP_New && cap -> true
            else -> false
        }
        // The date is truncated to local midnight and to 23:59:59.000 of the same day. For a
        // checkDate at 14:30, leftDate is 00:00:00 and rightDate is 23:59:59. In reverse order the
        // two are swapped, so leftDate holds the end of the day.
        val instance = Calendar.getInstance()
        var leftDate = 0L
        var rightDate = 0L
        instance.timeInMillis = checkDate
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0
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
        getViewRef()?.get()?.resetQueryState()
        // The anchor time is midnight in both orders, because in reverse order rightDate holds the
        // start of the day.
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

    /**
     * This works like the cloud mask query, except that the view is not cleared first.
     */
    fun queryDeviceRecordMask(mediaChannel: LCMediaChannel, checkDate: Long) {
        if (cloudMaskTask != null) {
            cloudMaskTask!!.cancel()
        }
        if (deviceMaskTask != null) {
            deviceMaskTask!!.cancel()
        }
        deviceMaskTask =
            mRecordManager.queryLocalRecordBitmap(
                DeviceRecordMaskRequest.DeviceRecordMaskRequestBuilder(
                    mediaChannel.did,
                    mediaChannel.channelNo,
                    mediaChannel.pid
                ).withTimeAndType(checkDate).build(),
                { marks, s ->
                    getViewRef()?.get()?.setCheckedStates(marks)
                }, {
                    getViewRef()?.get()?.removeItem(it?.code ?: -1000)
                }, {
                    getViewRef()?.get()?.removeItem((it as? BusinessException)?.errorCode ?: -1000)
                })
    }

    companion object

}
