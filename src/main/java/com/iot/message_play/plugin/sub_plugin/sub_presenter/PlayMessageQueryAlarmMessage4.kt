package com.iot.message_play.plugin.sub_plugin.sub_presenter

import android.text.TextUtils
import com.iot.message_play.iot_entity.IOTGetRecordByAlarmIdRequest
import com.iot.message_play.iot_entity.response.IOTGetRecordByAlarmIdResponse
import com.iot.message_play.iot_entity.response.IOTLocalRecordsResponse
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.IOTCloudRecordsRequest
import com.mm.base.play_commponent.entity.IOTCloudRecordsResponse
import com.mm.base.play_commponent.entity.IOTLocalRecordsRequest
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import kotlin.jvm.internal.Ref

/**
 * Callable that finds the recording for an alarm message, trying three lookups in turn: by the
 * message token, then cloud records in the time window, then device-local records. It calls
 * doServiceSync, so the invoking thread blocks on every request it makes.
 */
class PlayMessageQueryAlarmMessage4(
    val messageInfo: UniAlarmMessageInfo,
    val eventType: Ref.IntRef,
    val presenter: PlayMessagePresenter,
    val startTime: Long,
    val endTime: Long,
    val isSupportDeviceRecordSearch: Boolean,
    val mediaChannel: LCMediaChannel?
) : () -> RecordInfo {
    override fun invoke(): RecordInfo {
        var closestRecordInfo: RecordInfo? = null
        var recordInfos = ArrayList<RecordInfo>()
        // A token lets the record be fetched directly. Without one, the cloud is queried by time
        // window with event type 0 instead of eventType.
        if (!TextUtils.isEmpty(messageInfo.getToken())) {
            //需要调用接口获取
            val getRecordByAlarmIdRequestBody =
                IOTGetRecordByAlarmIdRequest(messageInfo.getToken(), eventType.element)
            val getRecordByAlarmIdResult: ApiResult<IOTGetRecordByAlarmIdResponse> =
                PlayMessagePresenter.iotManagerOf(presenter).doServiceSync(
                    IOTServiceParam.Builder(
                        presenter.deviceIdValue, presenter.lastProductId
                    ).channelId(presenter.channelIdString).inputData(getRecordByAlarmIdRequestBody)
                        .service("GetRecordByAlarmId").builder(),
                    IOTGetRecordByAlarmIdResponse::class.java
                )
            // A successful response with an empty recordId counts as a miss, so the time-window
            // query below still runs.
            if (getRecordByAlarmIdResult.isSuccess && getRecordByAlarmIdResult.data != null) {
                if (!TextUtils.isEmpty(getRecordByAlarmIdResult.data?.recordId)) {
                    getRecordByAlarmIdResult.data?.let { response ->
                        val closestRecordInfo0 = RecordInfo()
                        closestRecordInfo0.deviceSnCode = presenter.deviceIdValue
                        closestRecordInfo0.channelIndex = presenter.channelIdString
                        closestRecordInfo0.pid = presenter.lastProductId
                        closestRecordInfo0.setCloud(true)
                        closestRecordInfo0.setCloudUrl(response.filePath ?: "")
                        closestRecordInfo0.setType(RecordInfo.RecordType.PublicCloud)
                        closestRecordInfo0.setBackgroudThumbUrl(response.thumbUrl ?: "")
                        closestRecordInfo0.region = response.region ?: ""
                        closestRecordInfo0.recordId = response.recordId ?: ""
                        closestRecordInfo0.encryptMode = response.encryptModel
                        closestRecordInfo0.encryptSecret = response.encryptSecret ?: ""
                        // The response times are local compact date strings. They are parsed back
                        // to the same representation that startTime and endTime are formatted from
                        // below.
                        val startTime = DateUtils.parseCompactDateTime(response.localBeginTime)
                        val endTime = DateUtils.parseCompactDateTime(response.localEndTime)
                        closestRecordInfo0.setStartTime(startTime)
                        closestRecordInfo0.setEndTime(endTime)
                        // This passes the record's own videoType back to itself, so the video type
                        // stays whatever RecordInfo holds by default.
                        closestRecordInfo0.setVideoType(closestRecordInfo0.videoType)
                        closestRecordInfo0.setSize(response.fileLength)
                        closestRecordInfo0.devPlatform = 2
                        // The strategy type falls back to an empty string, so closestRecordInfo
                        // never carries a null here.
                        closestRecordInfo0.strategyType = getRecordByAlarmIdResult.data?.strategyType ?: ""
                        closestRecordInfo = closestRecordInfo0
                    }
                }
            }
            // Only the token result is used when it exists, as a list of one. Otherwise the cloud
            // is searched by time window.
            closestRecordInfo?.let {
                recordInfos.add(it)
            } ?: run {
                //如果通过token获取过程失败就用时间+消息类型获取
                val beginTime: String = DateUtils.formatCompactDateTime(startTime)
                // this.endTime is the constructor argument. The name is shadowed inside the token
                // branch above.
                val endTime: String = DateUtils.formatCompactDateTime(this.endTime)
                // Asks for at most 10 cloud records in the window, filtered by the message's event
                // type.
                val request = IOTCloudRecordsRequest(beginTime, endTime, 10, eventType.element, "-1")
                val param = IOTServiceParam.Builder(presenter.deviceIdValue, presenter.lastProductId)
                    .inputData(request)
                    .channelId(presenter.channelIdString)
                    .service("QueryCloudRecords").builder()
                val queryCloudRecordsResult: ApiResult<IOTCloudRecordsResponse> =
                    PlayMessagePresenter.iotManagerOf(presenter).doServiceSync(
                        param,
                        IOTCloudRecordsResponse::class.java
                    )
                // A failed or empty cloud query leaves recordInfos empty, which lets the
                // device-local search below run.
                if (queryCloudRecordsResult.isSuccess) {
                    queryCloudRecordsResult.data?.let { response ->
                        response.Records?.forEach {
                            var recordInfo = RecordInfo()
                            recordInfo.setCloud(true)
                            recordInfo.setDeviceSnCode(param.getDeviceId())
                            recordInfo.setChannelIndex(param.getChannelId())
                            recordInfo.setPid(param.getProductId())
                            recordInfo.setCloudUrl(it.FilePath)
                            recordInfo.setType(RecordInfo.RecordType.PublicCloud)
                            recordInfo.setBackgroudThumbUrl(it.ThumbUrl)
                            recordInfo.region = it.Region
                            recordInfo.recordId = it.RecordId
                            recordInfo.encryptMode = it.EncryptModel
                            recordInfo.encryptSecret = it.encryptSecret
                            recordInfo.strategyType = it.strategyType ?: ""
                            LogUtils.c(
                                "getCloudRecordAsyn",
                                "response:" + it.ThumbUrl
                            )
                            val startTime = DateUtils.parseCompactDateTime(it.LocalBeginTime)
                            val endTime = DateUtils.parseCompactDateTime(it.LocalEndTime)
                            recordInfo.setStartTime(startTime)
                            recordInfo.setEndTime(endTime)
                            // The value returned here is discarded, so this call does not change
                            // recordInfo.
                            PlayUtils.resolveRecordEventType(
                                RecordInfo.RecordEventType.CloudAlarmMsg,
                                it.VideoType.toString()
                            )
                            recordInfo.setVideoType(it.VideoType)
                            recordInfo.setSize(it.FileLength)
                            recordInfo.devPlatform = 2
                            recordInfos.add(recordInfo)
                        }
                    }
                }
            }
        } else {
            //消息没有token，用时间获取
            val request = IOTCloudRecordsRequest(
                DateUtils.formatCompactDateTime(startTime), DateUtils.formatCompactDateTime(endTime),
                10, 0, "-1"
            )
            val param = IOTServiceParam.Builder(presenter.deviceIdValue, presenter.lastProductId)
                .inputData(request)
                .channelId(presenter.channelIdString)
                .service("QueryCloudRecords").builder()
            val getRecordsResult: ApiResult<IOTCloudRecordsResponse> =
                PlayMessagePresenter.iotManagerOf(presenter).doServiceSync(
                    param,
                    IOTCloudRecordsResponse::class.java
                )
            // Records are copied in response order. findClosestRecordOf picks the match, so order
            // does not matter here.
            if (getRecordsResult.isSuccess) {
                getRecordsResult.data?.let { response ->
                    response.Records?.forEach {
                        var recordInfo = RecordInfo()
                        recordInfo.setCloud(true)
                        recordInfo.setDeviceSnCode(param.getDeviceId())
                        recordInfo.setChannelIndex(param.getChannelId())
                        recordInfo.setPid(param.getProductId())
                        recordInfo.setCloudUrl(it.FilePath)
                        recordInfo.setType(RecordInfo.RecordType.PublicCloud)
                        recordInfo.setBackgroudThumbUrl(it.ThumbUrl)
                        recordInfo.region = it.Region
                        recordInfo.recordId = it.RecordId
                        recordInfo.encryptMode = it.EncryptModel
                        recordInfo.encryptSecret = it.encryptSecret
                        LogUtils.c(
                            "getCloudRecordAsyn",
                            "response:" + it.ThumbUrl
                        )
                        val startTime = DateUtils.parseCompactDateTime(it.LocalBeginTime)
                        val endTime = DateUtils.parseCompactDateTime(it.LocalEndTime)
                        recordInfo.setStartTime(startTime)
                        recordInfo.setEndTime(endTime)
                        PlayUtils.resolveRecordEventType(
                            RecordInfo.RecordEventType.CloudAlarmMsg,
                            it.VideoType.toString()
                        )
                        recordInfo.setVideoType(it.VideoType)
                        recordInfo.setSize(it.FileLength)
                        recordInfo.devPlatform = 2
                        recordInfos.add(recordInfo)
                    }
                }
            }
        }

        // The device is queried only when no cloud record was found and the caller allows device
        // search.
        if (recordInfos.isEmpty() && isSupportDeviceRecordSearch) {
            //判断是否支持设备录像
            val isSupport = if (mediaChannel?.getRulesConfig()?.isShare == true) {
                MediaPlayFuncSupportUtils.checkDeviceFunction(
                    mediaChannel,
                    DHDevice.Function.localVideoRecord
                )
            } else {
                true
            }
            // recordInfos.isEmpty() is already known to be true from the check above, so only
            // isSupport decides this branch.
            if (isSupport && recordInfos.isEmpty()) {
                //云录像列表为空，查看设备录像
                val beginTime: String = DateUtils.formatCompactDateTime(startTime)
                val endTime: String = DateUtils.formatCompactDateTime(this.endTime)
                // Page 0 is requested with the channel's local page size. The size falls back to
                // 30 when there is no mediaChannel.
                val localRecordRequest = IOTLocalRecordsRequest(
                    0,
                    beginTime, endTime,
                    mediaChannel?.getLocalFilePageSize() ?: 30
                )
                val param = IOTServiceParam.Builder(
                    presenter.deviceIdValue,
                    presenter.lastProductId
                ).channelId(presenter.channelIdString).inputData(localRecordRequest)
                    .service(
                        "GetLocalRecords"
                    ).builder()
                val queryLocalRecordsResult: ApiResult<IOTLocalRecordsResponse> =
                    PlayMessagePresenter.iotManagerOf(presenter).doServiceSync(
                        param, IOTLocalRecordsResponse::class.java
                    )
                if (queryLocalRecordsResult.isSuccess) {
                    queryLocalRecordsResult.data?.let { response ->
                        response.Records?.forEach {
                            var recordInfo = RecordInfo()
                            // Local records carry a file name and stream type instead of a cloud
                            // URL, and are typed DeviceLocal.
                            recordInfo.setCloud(false)
                            recordInfo.setDeviceSnCode(param.getDeviceId())
                            recordInfo.setChannelIndex(param.getChannelId())
                            recordInfo.setPid(param.getProductId())
                            recordInfo.setStreamType(it.StreamType.toString())
                            recordInfo.setType(RecordInfo.RecordType.DeviceLocal)
                            val startTime = DateUtils.parseCompactDateTime(it.BeginTime)
                            val endTime = DateUtils.parseCompactDateTime(it.EndTime)
                            recordInfo.setStartTime(startTime)
                            recordInfo.setEndTime(endTime)
                            recordInfo.setFileName(it.FileName)
                            recordInfo.setSize(it.FileLength)
                            recordInfo.setVideoType(it.Type)
                            recordInfos.add(recordInfo)
                        }
                    }
                }
            }
        }
        // All three lookups finish here. The closest match to messageInfo is chosen from whatever
        // records were collected, and the list may be empty.
        return PlayMessagePresenter.findClosestRecordOf(presenter, recordInfos, messageInfo)

    }
}
