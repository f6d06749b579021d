package com.iot.message_play.plugin.sub_plugin.sub_presenter

import com.iot.message_play.iot_entity.response.IOTLocalRecordsResponse
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.IOTLocalRecordsRequest
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils

/**
 * Device-only variant of the alarm record lookup. It searches only device-local recordings in the
 * given window, with no cloud attempt.
 */
class PlayMessageQueryAlarmMessageLocalRecord3(
    val isSupportDeviceRecordSearch: Boolean,
    val mediaChannel: LCMediaChannel?,
    val startTime: Long,
    val endTime: Long,
    val presenter: PlayMessagePresenter,
    val messageInfo: UniAlarmMessageInfo
) : () -> RecordInfo {
    /**
     * Runs synchronously on the calling thread through doServiceSync.
     */
    override fun invoke(): RecordInfo {
        val recordInfos = ArrayList<RecordInfo>()

        // recordInfos was just created and is always empty, so only isSupportDeviceRecordSearch
        // decides whether any query runs.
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
            if (isSupport && recordInfos.isEmpty()) {
                //查看设备录像
                val beginTime: String = DateUtils.formatCompactDateTime(startTime)
                val endTime: String = DateUtils.formatCompactDateTime(this.endTime)
                // Page 0 is requested with the channel's local page size, falling back to 30 when
                // mediaChannel is null.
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
                // On failure, null data or null Records, the list stays empty and is still passed
                // to findClosestRecordOf.
                if (queryLocalRecordsResult.isSuccess) {
                    queryLocalRecordsResult.data?.let { response ->
                        response.Records?.forEach {
                            var recordInfo = RecordInfo()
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
        // The closest match to messageInfo is chosen from the device records found, and the list
        // may be empty.
        return PlayMessagePresenter.findClosestRecordOf(presenter, recordInfos, messageInfo)
    }
}
