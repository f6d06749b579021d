/*
 * Loads a channel's device-stored records page by page for a VlogView. Each page runs the
 * GetLocalRecords service synchronously inside an asynch job, maps the records to RecordInfo and
 * returns a RecordResponse. If a page may have more records, the next request starts with the
 * returned begin time and session id before the page is handed to the view. The last page is
 * flagged complete.
 */
package com.iot.message_play.vlog

import com.iot.message_play.bean.RecordResponse
import com.iot.message_play.iot_entity.response.IOTLocalRecordsResponse
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.base.play_commponent.base.AsyncLauncher
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.base.ResultCallback
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.IOTLocalRecordsRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

class VlogListPresenter : BasePresenter<VlogView>(), AsyncLauncher<VlogView> {

    /**
     * Only the "QueryVlog" key is used, and each page request overwrites it.
     */
    private val jobs = HashMap<String, Job?>()

    private val iotManager by lazy {
        IotManager()
    }

    /**
     * Cancels any job stored under "QueryVlog", which holds the latest page request of the previous
     * query.
     */
    fun queryVlog(mediaChannel: LCMediaChannel) {
        var job = jobs["QueryVlog"]
        job?.cancel()

        // The P_RQD property picks the time window: with it, start is now and end is 0; without
        // it, start is 0 and end is now. The same flag tells the view where to place each page.
        val byCloud = mediaChannel.channelRefs.hasProperty("P_RQD")
        getVlogRecordAsync(
            mediaChannel,
            if (byCloud) System.currentTimeMillis() else 0,
            if (byCloud) 0 else System.currentTimeMillis(),
            byCloud
        )

    }

    private fun getVlogRecordAsync(
        mediaChannel: LCMediaChannel,
        startTime: Long,
        endTime: Long,
        byCloud: Boolean,
        sessionId: String? = ""
    ) {
        // The job stored here is replaced on every page, so a new queryVlog cancels whichever page
        // request is in flight.
        jobs["QueryVlog"] = asynch(object : ResultCallback<RecordResponse> {

            override fun onSuccess(response: RecordResponse) {

                if (response.hasNextQuery) {
                    // fetch the next page while showing the current one
                    getVlogRecordAsync(
                        mediaChannel,
                        response.beginTime,
                        response.endTime,
                        byCloud,
                        response.sessionId
                    )
                    // The next request is launched before this page is shown, and its job replaces
                    // this one in jobs.
                    viewRef?.get()?.showVlog(response, false, byCloud)
                } else {
                    viewRef?.get()?.showVlog(response, true, byCloud)
                }
            }

            // A failure ends the paging chain, because no further request is started.
            override fun onFailure(e: Exception) {
                e.printStackTrace()
                viewRef?.get()?.refresh()
            }
        }, CoroutineStart.DEFAULT) {

            val list = ArrayList<RecordInfo>()
            val iotStart = DateUtils.formatCompactDateTime(startTime)
            val iotEnd = DateUtils.formatCompactDateTime(endTime)
            // The channel's page size sets both the request size and the hasNext test below.
            val pageSize = mediaChannel.localFilePageSize
            val iotRequest = IOTLocalRecordsRequest(
                17,
                iotStart,
                iotEnd,
                pageSize,
                sessionId ?: ""
            )
            val deviceSn = mediaChannel.did
            val pid = mediaChannel.pid
            val param = IOTServiceParam.Builder(deviceSn, pid)
                .channelId(mediaChannel.channelNo.toString())
                .inputData(iotRequest)
                .service("GetLocalRecords")
                .builder()
            val doServiceSync =
                iotManager.doServiceSync<IOTLocalRecordsResponse>(param, IOTLocalRecordsResponse::class.java)
            // If the service call fails or Records is missing, the list stays empty and is
            // returned as a final page.
            if (doServiceSync.isSuccess) {
                val data = doServiceSync.data as IOTLocalRecordsResponse?
                data?.Records?.let {
                    it.forEach { record ->
                        val recordInfo = RecordInfo()
                        recordInfo.isCloud = false
                        recordInfo.channelName = mediaChannel.channelName
                        recordInfo.deviceSnCode = param.deviceId
                        recordInfo.channelIndex = param.channelId
                        recordInfo.pid = param.productId
                        recordInfo.streamType = record.StreamType.toString()
                        recordInfo.type = RecordInfo.RecordType.DeviceLocal

                        val iotBegin = DateUtils.parseCompactDateTime(record.BeginTime)
                        var iotEnd = DateUtils.parseCompactDateTime(record.EndTime)
                        // An end earlier than the begin gets 6000 ms added: a begin of 10,000 and
                        // an end of 9,000 give an end of 15,000.
                        if (iotEnd < iotBegin) {
                            iotEnd += 6000L
                        }
                        recordInfo.startTime = iotBegin
                        recordInfo.endTime = iotEnd
                        recordInfo.fileName = record.FileName
                        recordInfo.size = record.FileLength
                        recordInfo.videoType = record.Type
                        // The begin time is in whole seconds, so a begin of 12,345,678 ms gives
                        // 12345.
                        recordInfo.recordId =
                            "${mediaChannel.did}_${mediaChannel.channelNo}_${record.StreamType}_${record.Type}_${iotBegin / 1000}"
                        list.add(recordInfo)
                    }
                }
            }
            // An empty page stops paging, because hasNextQuery is false and onSuccess marks it
            // complete.
            if (list.isEmpty()) {
                return@asynch RecordResponse(
                    list,
                    isCloud = false,
                    startTime = startTime,
                    beginTime = 0L,
                    endTime = 0L,
                    hasNextQuery = false
                )
            }
            // a full last page means more records may follow
            val queryHasNext = list.size > 0 && list.size % pageSize == 0
            // This is taken before sorting, from the last record in device order, plus 1000 ms: an
            // end of 50,000 gives a next begin of 51,000.
            val iotNextBegin = list[list.size - 1].endTime + 1000

            // newest records first
            list.sortWith { a: RecordInfo, b: RecordInfo ->
                if (a.startTime > b.startTime)
                    -1
                else if (a.startTime == b.startTime)
                    0
                else
                    1
            }
            // The next request keeps the original end time; with pageSize 20, a page of 20 records
            // sets hasNextQuery and a page of 13 does not.
            RecordResponse(
                list,
                isCloud = false,
                startTime = startTime,
                beginTime = iotNextBegin,
                endTime = endTime,
                hasNextQuery = queryHasNext,
                sessionId = (doServiceSync.data as IOTLocalRecordsResponse?)?.SessionId
            )
        }
    }

}
