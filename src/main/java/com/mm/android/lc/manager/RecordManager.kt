package com.mm.android.lc.manager

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.stl.http.ApiResult
import com.mm.android.lc.http.request.CloudRecordMaskRequest
import com.mm.android.lc.http.request.CloudRecordsRequest
import com.mm.android.lc.http.request.DeleteCloudRecordByIdRequest
import com.mm.android.lc.http.request.DeleteCloudRecordByTimeRequest
import com.mm.android.lc.http.request.DeviceRecordMaskRequest
import com.mm.android.lc.http.request.DeviceRecordsRequest
import com.mm.android.lc.http.response.IOTCloudRecordsResponse
import com.mm.android.lc.http.response.IOTLocalRecordsResponse
import com.mm.android.lc.http.response.IOTRecordsBitmapResponse
import app.base.Task
import app.base.RecordParams
import app.records.BitmapInterceptingRequest
import app.records.CloudInterceptingRequest
import app.records.LocalRecordsRequest
import app.records.http.ResponseCallback
import app.util.BitStringParser
import app.base.TimeUtils
import com.mm.android.mobilecommon.entity.RecordInfo
import java.util.ArrayList

class RecordManager() {
    /**
     * The manager is created on first use and shared by every call on this instance.
     */
    private val iotManager: IotManager by lazy { IotManager("RecordManager") }
    var localRecordsCall: Task? = null
    var cloudRecordsCall : Task? = null

    fun deleteCloudRecordById(
        request: DeleteCloudRecordByIdRequest,
        onSuccess: (ApiResult<Unit>?) -> Unit,
        onFailure: (ApiResult<*>?) -> Unit
    ): Task {
        val builder = IOTServiceParam.Builder(request.did, request.pid)
            .inputData(request)
            .channelId(request.cid.toString())
            .service("DeleteCloudRecordByRecordIds")
            .builder()
        return iotManager.doService(
            builder,
            object : TaskErrorInterceptor<Unit>() {
                // The caller is told of the failure before the base interceptor handles it. Its
                // Boolean result is returned unchanged.
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    onFailure(result)
                    return super.onFailure(result)
                }

                // The base handler runs first and the caller's callback runs after it.
                override fun onSuccess(result: ApiResult<Unit>?) {
                    super.onSuccess(result)
                    onSuccess(result)
                }
            })
    }

    fun deleteCloudRecordByTime(
        request: DeleteCloudRecordByTimeRequest,
        onSuccess: (ApiResult<Unit>?) -> Unit,
        onFailure: (ApiResult<*>?) -> Unit
    ): Task {
        val builder = IOTServiceParam.Builder(request.did, request.pid)
            .inputData(request)
            .channelId(request.cid.toString())
            .service("DeleteCloudRecordByTime")
            .builder()
        return iotManager.doService(
            builder,
            object : TaskErrorInterceptor<Unit>() {
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    onFailure(result)
                    return super.onFailure(result)
                }

                override fun onSuccess(result: ApiResult<Unit>?) {
                    super.onSuccess(result)
                    onSuccess(result)
                }
            })
    }

    fun queryCloudRecordBitmap(
        request: CloudRecordMaskRequest,
        onSuccess: (BooleanArray?, String?) -> Unit,
        onFailure: (ApiResult<*>?) -> Unit,
        onException: (Throwable) -> Unit
    ): Task {
        val bitmapInterceptingRequest = BitmapInterceptingRequest()
        bitmapInterceptingRequest.setCallbackIntercept(object :
            ResponseCallback<IOTRecordsBitmapResponse>() {

            override fun onError(t: Throwable) {
                super.onError(t)
                onException(t)
            }

            override fun onFailure(result: ApiResult<*>?) {
                super.onFailure(result)
                onFailure(result)
            }

            override fun onSuccess(result: ApiResult<IOTRecordsBitmapResponse>?) {
                super.onSuccess(result)
                // A missing response body passes a null string to parseBits, and the raw string
                // goes to onSuccess alongside the parsed flags.
                val bitmapString: String? = result?.data?.Bitmap
                val bitmap = BitStringParser.parseBits(bitmapString)
                onSuccess(bitmap, bitmapString)
            }
        })
        val builder = IOTServiceParam.Builder(request.did, request.pid)
            .inputData(request)
            .channelId(request.cid.toString())
            .service("QueryCloudRecordBitmap")
            .builder()
        return iotManager.doService(builder, bitmapInterceptingRequest).execute(2)
    }

    fun <T : RecordInfo> queryCloudRecordsByDay(
        request: CloudRecordsRequest,
        creator: () -> T,
        onSuccess: (ArrayList<T>) -> Unit,
        onFailure: (ApiResult<*>?) -> Unit,
        onException: (Throwable) -> Unit
    ) {
        val records: ArrayList<T> = arrayListOf()
        // The day query follows pages until a short page, then hands the accumulated list to
        // onSuccess once.
        cloudRecordsCall = queryCloudRecords(request, creator, records, true, { onSuccess(records) }, onFailure, onException )
    }

    fun <T : RecordInfo> queryCloudRecordsByPage(
        request: CloudRecordsRequest,
        creator: () -> T,
        onSuccess: (ArrayList<T>) -> Unit,
        onFailure: (ApiResult<*>?) -> Unit,
        onException: (Throwable) -> Unit
    ): Task {
        val records: ArrayList<T> = arrayListOf()
        // The page query sets isQueryAll to false, so exactly one request is made and onSuccess
        // receives only that page.
        return queryCloudRecords(request, creator, records, false, { onSuccess(records) }, onFailure, onException)
    }

    fun queryLocalRecordBitmap(
        request: DeviceRecordMaskRequest,
        onSuccess: (BooleanArray?, String?) -> Unit,
        onFailure: (ApiResult<*>?) -> Unit,
        onException: (Throwable) -> Unit
    ): Task {
        val bitmapInterceptingRequest = BitmapInterceptingRequest()
        bitmapInterceptingRequest.setCallbackIntercept(object :
            ResponseCallback<IOTRecordsBitmapResponse>() {

            override fun onError(t: Throwable) {
                super.onError(t)
                onException(t)
            }

            override fun onFailure(result: ApiResult<*>?) {
                super.onFailure(result)
                onFailure(result)
            }

            override fun onSuccess(result: ApiResult<IOTRecordsBitmapResponse>?) {
                super.onSuccess(result)

                val bitmapString: String? = result?.data?.Bitmap
                val bitmap = BitStringParser.parseBits(bitmapString)
                onSuccess(bitmap, bitmapString)
            }
        })
        val builder = IOTServiceParam.Builder(request.did, request.pid)
            .inputData(request)
            .channelId(request.cid.toString())
            .service("GetLocalRecordBitmap")
            .builder()
        return iotManager.doService(builder, bitmapInterceptingRequest).execute(2)
    }

    fun <T : RecordInfo> queryLocalRecordsByPage(
        request: DeviceRecordsRequest,
        creator: () -> T,
        onSuccess: (ArrayList<T>, String) -> Unit,
        onFailure: (ApiResult<*>?) -> Unit
    ): Task {
        val records: ArrayList<T> = arrayListOf()
        // Local paging is single-page. The session id returned to onSuccess is what the caller
        // uses to ask for the next page.
        return queryLocalRecords(request, creator, records, false,
            object : LocalRecordsRequest() {
                override fun onSuccess(sessionId: String) {
                    super.onSuccess(sessionId)
                    onSuccess(records, sessionId)
                }

                override fun onFailure(result: ApiResult<*>): Boolean {
                    onFailure(result)
                    return super.onFailure(result)
                }
            })
    }

    private fun <T : RecordInfo> queryCloudRecords(
        request: CloudRecordsRequest,
        creator: () -> T,
        list: ArrayList<T>,
        isQueryAll: Boolean,
        onFinished: () -> Unit,
        onFailure: (ApiResult<*>?) -> Unit,
        onException: (Throwable) -> Unit
    ): Task {
        val interceptingRequest = CloudInterceptingRequest()
        interceptingRequest.setCallbackIntercept(object : ResponseCallback<IOTCloudRecordsResponse>() {
            private fun compareStartTimeDesc(o1: RecordParams, o2: RecordParams): Int {
                return if (o1.startTime > o2.startTime) -1 else if (o1.startTime == o2.startTime) 0 else 1
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                onException(t)
            }

            override fun onFailure(result: ApiResult<*>?) {
                super.onFailure(result)
                onFailure(result)
            }

            override fun onSuccess(result: ApiResult<IOTCloudRecordsResponse>?) {
                result?.let { result ->
                    (result.data as IOTCloudRecordsResponse?)?.let { responseBody ->
                        responseBody.Records?.forEach {
                            list.add(creator().apply {
                                deviceSnCode = request.did
                                channelIndex = request.cid.toString()
                                pid = request.pid
                                cloudUrl = it.FilePath
                                backgroudThumbUrl = it.ThumbUrl
                                isCloud = true
                                region = it.Region
                                recordId = it.RecordId
                                encryptMode = it.EncryptModel
                                encryptSecret = it.encryptSecret
                                // Cloud records take their times from LocalBeginTime and
                                // LocalEndTime.
                                startTime = TimeUtils.toMillis(it.LocalBeginTime)// 云录像取LocalBeginTime
                                endTime = TimeUtils.toMillis(it.LocalEndTime)
                                videoType = it.VideoType
                                size = it.FileLength.toLong()
                                strategyType = it.strategyType ?: ""
                                multiType = it.multiType ?: ""
                            })
                        }
                    }
                }
                // The whole accumulated list is re-sorted newest first after every page, so the
                // last element is always the earliest record seen so far.
                list.sortWith { o1: RecordParams, o2: RecordParams -> compareStartTimeDesc(o1, o2) }

                // 返回整页时继续查询更早的录像
                val pageSize = (result?.data as IOTCloudRecordsResponse?)?.Records?.size ?: 0
                if (isQueryAll && pageSize != 0 && pageSize % request.count == 0) {
                    // Asks for the next page ending one second before the oldest record already
                    // held. The list is sorted newest first, so its last item has the earliest
                    // start. For example, an earliest start of 1,700,000,000,000 ms gives a new
                    // end time of 1,699,999,999,000 ms. endTime and localEndTime are both changed
                    // on the shared request object, so the caller's request keeps the last page's
                    // bounds.
                    request.endTime = list[list.size - 1].startTime - 1000
                    request.LocalEndTime = TimeUtils.toRequestTime(request.endTime)
                    // Each follow-up call replaces cloudRecordsCall, so the field always holds the
                    // page call currently running rather than the first one.
                    cloudRecordsCall = queryCloudRecords(
                        request, creator, list, isQueryAll, onFinished, onFailure, onException
                    )
                } else {
                    onFinished()
                }
            }
        })
        val param = IOTServiceParam.Builder(request.did, request.pid)
            .inputData(request).channelId(request.cid.toString())
            .service("QueryCloudRecords")
            .builder()
        // The task is started with priority 2 before it is returned to the caller.
        return iotManager.doService(param, interceptingRequest).execute(2)
    }

    private fun <T : RecordInfo> queryLocalRecords(
        request: DeviceRecordsRequest,
        creator: () -> T,
        list: ArrayList<T>,
        isQueryAll: Boolean,
        localRecordsRequest: LocalRecordsRequest
    ): Task {
        localRecordsRequest.setCallbackIntercept(object : ResponseCallback<IOTLocalRecordsResponse>() {
            private fun compareStartTimeAsc(o1: RecordParams, o2: RecordParams): Int {
                return if (o1.startTime < o2.startTime) -1 else if (o1.startTime == o2.startTime) 0 else 1
            }

            private fun compareStartTimeDesc(o1: RecordParams, o2: RecordParams): Int {
                return if (o1.startTime > o2.startTime) -1 else if (o1.startTime == o2.startTime) 0 else 1
            }

            override fun onSuccess(result: ApiResult<IOTLocalRecordsResponse>?) {
                result?.let { result ->
                    (result.data as IOTLocalRecordsResponse?)?.let { responseBody ->
                        responseBody.Records?.forEach {
                            list.add(creator().apply {
                                isCloud = false
                                pid = request.pid
                                deviceSnCode = request.did
                                channelIndex = request.cid.toString()
                                streamType = it.StreamType.toString()
                                var start = TimeUtils.toMillis(it.BeginTime)
                                var end = TimeUtils.toMillis(it.EndTime)
                                // An end time earlier than the start time is moved forward by 6000
                                // ms before being stored. Only end is adjusted, and start is used
                                // unchanged for the recordId suffix.
                                if (end < start) {
                                    end = (6000 + end).toLong()
                                }
                                startTime = start
                                endTime = end
                                fileName = it.FileName
                                size = it.FileLength
                                videoType = it.Type
                                // The id is built from device, channel, stream type, video type
                                // and start time in whole seconds. Two files that share all of
                                // these within the same second get the same id.
                                recordId =
                                    "${request.did}_${request.cid}_${it.StreamType}_$videoType" + "_${start/1000}"
                            })
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    if (request.listOrder) {
                        list.sortWith { o1: RecordParams, o2: RecordParams -> compareStartTimeAsc(o1, o2) }
                    } else {
                        list.sortWith { o1: RecordParams, o2: RecordParams -> compareStartTimeDesc(o1, o2) }
                    }
                }
                val sessionId =
                    (result?.data as IOTLocalRecordsResponse?)?.SessionId
                if (isQueryAll) {
                    if (list.isEmpty()) {
                        // An empty result ends the walk through the no-argument onSuccess, so
                        // onSuccess in queryLocalRecordsByPage does not run from this path.
                        localRecordsRequest.onSuccess()
                    } else {
                        when {
                            // A page size that is not a multiple of request.Limit is taken as the
                            // last page. The check uses the size of the whole accumulated list,
                            // not of this page alone, so it depends on every earlier page also
                            // being full.
                            list.size <= 0 || list.size % request.Limit != 0 -> {
                                localRecordsRequest.onSuccess()
                            }
                            // When the walk goes backwards in time, the next query begins one
                            // second before the earliest start held. Which end of the list holds
                            // that record depends on listOrder, because the list has just been
                            // sorted ascending or descending.
                            request.needReverseOrder -> {
                                val start = if (request.listOrder) {
                                    list[0].startTime - 1000
                                } else {
                                    list[list.size - 1].startTime - 1000
                                }
                                // beginTime takes the millisecond value and BeginTime the
                                // request-format string. Both are overwritten on the same request
                                // reused for the next call.
                                request.beginTime = start
                                request.BeginTime = TimeUtils.toRequestTime(start)
                                request.SessionId = sessionId ?: ""
                                // localRecordsCall is likewise replaced with each page's call, and
                                // the same localRecordsRequest callback object is reused for every
                                // page.
                                localRecordsCall =
                                    queryLocalRecords(
                                        request, creator, list, isQueryAll, localRecordsRequest
                                    )
                            }
                            else -> {
                                // When the walk goes forwards in time, the next query begins one
                                // second after the latest record's end. The session id from this
                                // page is passed on so the device continues the same query.
                                val end = if (request.listOrder) {
                                    list[list.size - 1].endTime + 1000
                                } else {
                                    list[0].endTime + 1000
                                }
                                request.beginTime = end
                                request.BeginTime = TimeUtils.toRequestTime(end)
                                request.SessionId = sessionId ?: ""
                                localRecordsCall =
                                    queryLocalRecords(
                                        request, creator, list, isQueryAll, localRecordsRequest
                                    )
                            }
                        }
                    }
                } else {
                    // In single-page mode the caller always receives the session id, with an empty
                    // string standing in for a missing one, so it can ask for the next page
                    // itself.
                    localRecordsRequest.onSuccess(sessionId ?: "")
                }
            }
        })
        val param = IOTServiceParam.Builder(request.did, request.pid)
            .inputData(request).channelId(request.cid.toString())
            .service("GetLocalRecords")
            .builder()
        return iotManager.doService(param, localRecordsRequest).execute(2)
    }

}
