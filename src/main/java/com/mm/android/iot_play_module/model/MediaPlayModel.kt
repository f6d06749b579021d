/*
 * Finds the recording that best matches an alarm message and sends device commands through one
 * shared IotManager. The alarm path runs in RecordQueryTask: findAlarmRecord asks the cloud for
 * records, first by alarm token and then by a time window around the alarm. If the cloud gives
 * nothing and the device allows it, it then lists the device's local records in the same window,
 * and pickClosestRecord chooses one. The result or error is posted to a Handler. The voice-reply
 * and dev-action methods send asynchronous requests to the device, and updateDevicePassword stores
 * a new device password on a background thread. cancelAll stops the requests made through the
 * shared manager.
 */
package com.mm.android.iot_play_module.model

import android.os.Handler
import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniMessageInfo
import com.lc.stl.exception.BusinessException
import com.mm.android.iot_play_module.entity.IOTCallDevActionRequest
import com.mm.android.iot_play_module.entity.IOTGetRecordByAlarmIdRequest
import com.mm.android.iot_play_module.entity.IOTGetVoiceReplyRequest
import com.mm.android.iot_play_module.entity.IOTSetVoiceReplyRequest
import com.mm.android.iot_play_module.entity.response.IOTGetRecordByAlarmIdResponse
import com.mm.android.iot_play_module.entity.response.IOTGetVoiceReplyResponse
import com.mm.android.iot_play_module.entity.response.IOTLocalRecordsResponse
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.task.BusinessTask
import app.base.ThreadUtils
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.entity.IOTCloudRecordsRequest
import com.mm.base.play_commponent.entity.IOTCloudRecordsResponse
import com.mm.base.play_commponent.entity.IOTLocalRecordsRequest
import com.mm.base.play_commponent.entity.IOTVerifyPasswordRequest
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import app.ellalia.EllaLiaManager
import kotlin.math.abs
import kotlin.math.min

class MediaPlayModel {
    /**
     * Every service call in this class goes through this one manager, including calls from
     * syncDevicePassword, which reaches it through its model argument, so cancelAll covers all of
     * them.
     */
    private val iotManager = IotManager("MediaPlayModel")

    /**
     * Makes blocking network calls, so it is run from RecordQueryTask.doBusiness rather than
     * called directly. Returns null when the channel is not cached or when neither cloud nor local
     * lookup yields a record.
     */
    private fun findAlarmRecord(
        isPlayAndAlarmDisk: Boolean?, uniMessageInfo: UniAlarmMessageInfo
    ): RecordInfo? {
        val uuid: String =
            UuidUtils.buildUuid(uniMessageInfo.deviceId, uniMessageInfo.childId, uniMessageInfo.productId)
        // If the channel cache has no entry for the built uuid, the method returns before making
        // any request.
        val channel: LCMediaChannel = ChannelCache.getChannel(uuid) ?: return null
        var recordList: ArrayList<RecordInfo> = ArrayList()
        // Only an explicit true queries the cloud; null and false both skip straight to the
        // local-record check.
        if (isPlayAndAlarmDisk == true) {
            recordList = queryAlarmRecords(channel, uniMessageInfo)
        }
        // Local records need the localVideoRecord rule, and the channel must be in none of the
        // device states tested by isDevStateOneOrTwo and isDevStateThree.
        val isSupportLocalRecord: Boolean = MediaPlayFuncSupportUtils.checkRulesFunction(channel, RulesConfig.Function.localVideoRecord) && !channel.isDevStateOneOrTwo && !channel.isDevStateThree

        if (recordList.isEmpty() && isSupportLocalRecord) {
            // Uses the same window as queryAlarmRecords, 30 s before to 60 s after the alarm, in
            // milliseconds; an alarm at 1,000,000 ms searches 970,000 to 1,060,000.
            val startTime1 = uniMessageInfo.time - 30 * 1000
            val endTime1 = uniMessageInfo.time + 60 * 1000
            val isSupportSdk = (!channel.rulesConfig.isShare() || MediaPlayFuncSupportUtils.checkRulesFunction(channel, RulesConfig.Function.localVideoRecord))
            if (isSupportSdk && recordList.isEmpty()) {
                val beginTimeStr = DateUtils.formatCompactDateTime(startTime1)
                val endTimeStr = DateUtils.formatCompactDateTime(endTime1)
                // The page size comes from the channel, so each call reads only one page of local
                // records.
                val pageSize: Int = channel.localFilePageSize
                val localRecordRequest = IOTLocalRecordsRequest(0, beginTimeStr, endTimeStr, pageSize)
                val param = IOTServiceParam.Builder(channel.did, channel.pid)
                    .channelId(channel.channelNo.toString())
                    .inputData(localRecordRequest)
                    .service("GetLocalRecords")
                    .builder()
                // Unlike the cloud calls, this call has no try/catch, so any BusinessException
                // goes to RecordQueryTask, which reports its errorCode.
                val localRecordResult =
                    iotManager.doServiceSync<IOTLocalRecordsResponse>(param, IOTLocalRecordsResponse::class.java)
                // A failed result or a null Records list leaves recordList empty, and
                // pickClosestRecord then returns null.
                if (localRecordResult.isSuccess) {
                    val localRecordResponse = localRecordResult.data
                    val localRecordList = localRecordResponse?.Records
                    if (localRecordList != null) {
                        for (localRecord in localRecordList) {
                            val info = RecordInfo()
                            info.deviceSnCode = param.deviceId
                            info.channelIndex = param.channelId
                            info.pid = param.productId
                            info.isCloud = false
                            info.streamType = localRecord.StreamType.toString()
                            info.type = RecordInfo.RecordType.DeviceLocal
                            val start: Long = DateUtils.parseCompactDateTime(localRecord.BeginTime)
                            val end: Long = DateUtils.parseCompactDateTime(localRecord.EndTime)
                            info.startTime = start
                            info.endTime = end
                            info.fileName = localRecord.FileName
                            info.size = localRecord.FileLength.toLong()
                            info.videoType = localRecord.Type
                            // The record id joins device, channel, stream type, type and start
                            // time in whole seconds; a record starting at 1,234,567,890 ms ends in
                            // "_1234567".
                            info.recordId = (param.deviceId + "_" + param.channelId + "_" + localRecord.StreamType + "_" + localRecord.Type + "_" + start / 1000)
                            recordList.add(info)
                        }
                    }
                }
            }
        }
        return pickClosestRecord(recordList, uniMessageInfo)
    }

    /**
     * If any record contains the message time, the first such record wins. Otherwise the record
     * whose start or end lies closest to the time is returned, and an empty list returns null.
     */
    private fun pickClosestRecord(
        recordList: List<RecordInfo>,
        uniMessage: UniMessageInfo
    ): RecordInfo? {
        val result: ArrayList<RecordInfo> = ArrayList<RecordInfo>()
        if (recordList.isNotEmpty()) {
            var targetRecord = recordList.get(0)
            val time: Long = uniMessage.time
            // Seeds the running best with the first record. When the loop reaches index 0 it finds
            // an equal delta and keeps that same record.
            var delta = min(
                abs(targetRecord.startTime - time), abs(
                    time - targetRecord.endTime
                )
            ).toDouble()
            for (i in recordList.indices) {
                val recordInfo = recordList.get(i)
                val startTime = recordInfo.startTime
                val endTime = recordInfo.endTime
                // The range includes the start and excludes the end, so a time exactly equal to
                // endTime falls to the distance comparison.
                if (startTime <= time && time < endTime) {
                    result.add(recordInfo)
                } else {
                    val newDelta = min(
                        abs(startTime - time),
                        abs(time - endTime)
                    ).toDouble()
                    // Because of <=, a tie goes to the later record: for time 100, [50,80] and
                    // [120,200] are both 20 away, and the second is chosen.
                    if (newDelta <= delta) {
                        delta = newDelta
                        targetRecord = recordInfo
                    }
                }
            }
            return if (result.isNotEmpty()) result[0] else targetRecord
        }
        return null
    }

    /**
     * With a token, it asks for the one record tied to the alarm and queries the time window only
     * if that fails. Without a token, it queries the window directly. Common BusinessException
     * errors are rethrown; other failures give an empty list.
     */
    private fun queryAlarmRecords(
        channel: LCMediaChannel,
        uniMessageInfo: UniAlarmMessageInfo
    ): ArrayList<RecordInfo> {
        val isHuman: Boolean =
            TextUtils.equals(uniMessageInfo.alarmMessageType, UniAlarmMessageType.human.name)
        // The same recordType goes to both services: 1001 for the human alarm type, 0 for every
        // other type.
        val recordType = if (isHuman) 1001 else 0
        val startTime: Long = uniMessageInfo.time - 30 * 1000
        val endTime: Long = uniMessageInfo.time + 60 * 1000
        var recordList: ArrayList<RecordInfo> = ArrayList()
        var recordByAlarmIdResponse: IOTGetRecordByAlarmIdResponse? = null
        if (!TextUtils.isEmpty(uniMessageInfo.token)) {
            val recordByAlarmIdRequest = IOTGetRecordByAlarmIdRequest(uniMessageInfo.token, recordType)
            val recordByAlarmIdParam = IOTServiceParam.Builder(channel.did, channel.pid).channelId(channel.channelNo.toString()).inputData(recordByAlarmIdRequest).service("GetRecordByAlarmId").builder()
            val recordByAlarmIdResult = try {
                iotManager.doServiceSync<IOTGetRecordByAlarmIdResponse>(recordByAlarmIdParam, IOTGetRecordByAlarmIdResponse::class.java)
            } catch (e: BusinessException) {
                // Common errors propagate so RecordQueryTask can report them; any other
                // BusinessException counts as "no record" and lets the window query run.
                if (ErrorUtils.isCommonError(e.errorCode)) {
                    throw e
                }
                null
            }
            // A response counts only if it has a non-empty RecordId; otherwise
            // recordByAlarmIdResponse stays null and the fallback below runs.
            if (recordByAlarmIdResult != null && recordByAlarmIdResult.isSuccess && recordByAlarmIdResult.data != null && !recordByAlarmIdResult.data?.RecordId.isNullOrEmpty()) {
                recordByAlarmIdResponse = recordByAlarmIdResult.data
            }
            recordByAlarmIdResponse?.let {
                val info = RecordInfo()
                info.deviceSnCode = channel.did
                info.channelIndex = channel.channelNo.toString()
                info.pid = channel.pid
                info.cloudUrl = it.FilePath
                info.isCloud = true
                info.type = RecordInfo.RecordType.PublicCloud
                info.backgroudThumbUrl = it.ThumbUrl
                info.region = it.Region
                info.encryptSecret = it.EncryptSecret
                info.recordId = it.RecordId
                info.encryptMode = it.EncryptModel
                // A missing strategyType is stored as an empty string rather than null.
                info.strategyType = it.strategyType ?: ""
                val localBeginTime = it.LocalBeginTime
                val localEndTime = it.LocalEndTime
                val start: Long = DateUtils.parseCompactDateTime(localBeginTime)
                val end: Long = DateUtils.parseCompactDateTime(localEndTime)
                info.startTime = start
                info.endTime = end
                info.videoType = it.VideoType
                info.size = it.FileLength
                // devPlatform is set to 2 for every cloud record built in this method, from either
                // service.
                info.devPlatform = 2
                recordList.add(info)
            }
            // Reached only when the alarm-id lookup failed or returned no RecordId, so the list
            // holds at most one alarm-id record or only window results, never both.
            if (recordByAlarmIdResponse == null) {
                val beginTimeStr = DateUtils.formatCompactDateTime(startTime)
                val endTimeStr = DateUtils.formatCompactDateTime(endTime)
                // Builds the same request as the token-less branch below, so the two branches
                // query the same window with the same record type.
                val cloudRecordRequest = IOTCloudRecordsRequest(beginTimeStr, endTimeStr, 10, recordType, "-1")
                val param = IOTServiceParam.Builder(channel.did, channel.pid)
                    .inputData(cloudRecordRequest)
                    .channelId(channel.channelNo.toString())
                    .service("QueryCloudRecords")
                    .builder()
                val cloudRecordResult = try {
                    iotManager.doServiceSync<IOTCloudRecordsResponse>(param, IOTCloudRecordsResponse::class.java)
                } catch (e: BusinessException) {
                    if (ErrorUtils.isCommonError(e.errorCode)) {
                        throw e
                    }
                    null
                }
                if (cloudRecordResult != null && cloudRecordResult.isSuccess) {
                    val cloudResponse = cloudRecordResult.data
                    val cloudRecordsList = cloudResponse?.Records
                    if (cloudRecordsList != null) {
                        // This mapping repeats the one in the else branch field for field; a
                        // change to RecordInfo filling must be made in both places.
                        for (cloudRecord in cloudRecordsList) {
                            val info = RecordInfo()
                            info.deviceSnCode = param.deviceId
                            info.channelIndex = param.channelId
                            info.pid = param.productId
                            info.cloudUrl = cloudRecord.FilePath
                            info.isCloud = true
                            info.type = RecordInfo.RecordType.PublicCloud
                            info.backgroudThumbUrl = cloudRecord.ThumbUrl
                            info.region = cloudRecord.Region
                            info.encryptSecret = cloudRecord.encryptSecret
                            info.recordId = (cloudRecord.RecordId)
                            info.encryptMode = cloudRecord.EncryptModel
                            com.mm.android.mobilecommon.utils.LogUtils.debug(
                                "getCloudRecordAsyn",
                                "response:" + cloudRecord.ThumbUrl
                            )
                            val localBeginTime = cloudRecord.LocalBeginTime
                            val localEndTime = cloudRecord.LocalEndTime
                            val start: Long = DateUtils.parseCompactDateTime(localBeginTime)
                            val end: Long = DateUtils.parseCompactDateTime(localEndTime)
                            info.startTime = start
                            info.endTime = end
                            info.videoType = cloudRecord.VideoType
                            info.size = cloudRecord.FileLength
                            info.devPlatform = 2
                            recordList.add(info)
                        }
                    }
                }
            }
        } else {
            // Without a token there is no alarm-id lookup; the cloud window query is the only
            // source here.
            val beginTimeStr = DateUtils.formatCompactDateTime(startTime)
            val endTimeStr = DateUtils.formatCompactDateTime(endTime)
            val cloudRecordRequest = IOTCloudRecordsRequest(beginTimeStr, endTimeStr, 10, recordType, "-1")
            val param = IOTServiceParam.Builder(channel.did, channel.pid).inputData(cloudRecordRequest).channelId(channel.channelNo.toString()).service("QueryCloudRecords").builder()
            val cloudRecordResult = try {
                iotManager.doServiceSync<IOTCloudRecordsResponse>(param, IOTCloudRecordsResponse::class.java)
            } catch (e: BusinessException) {
                if (ErrorUtils.isCommonError(e.errorCode)) {
                    throw e
                }
                null
            }
            if (cloudRecordResult != null && cloudRecordResult.isSuccess) {
                val cloudResponse = cloudRecordResult.data
                val cloudRecordsList = cloudResponse?.Records
                if (cloudRecordsList != null) {
                    for (cloudRecord in cloudRecordsList) {
                        val info = RecordInfo()
                        info.deviceSnCode = param.deviceId
                        info.channelIndex = param.channelId
                        info.pid = param.productId
                        info.cloudUrl = cloudRecord.FilePath
                        info.isCloud = true
                        info.type = RecordInfo.RecordType.PublicCloud
                        info.backgroudThumbUrl = cloudRecord.ThumbUrl
                        info.region = cloudRecord.Region
                        info.recordId = cloudRecord.RecordId
                        info.encryptSecret = cloudRecord.encryptSecret
                        info.encryptMode = cloudRecord.EncryptModel
                        com.mm.android.mobilecommon.utils.LogUtils.debug(
                            "getCloudRecordAsyn",
                            "response:" + cloudRecord.ThumbUrl
                        )
                        val localBeginTime = cloudRecord.LocalBeginTime
                        val localEndTime = cloudRecord.LocalEndTime
                        val start: Long = DateUtils.parseCompactDateTime(localBeginTime)
                        val end: Long = DateUtils.parseCompactDateTime(localEndTime)
                        info.startTime = start
                        info.endTime = end
                        info.videoType = cloudRecord.VideoType
                        info.size = cloudRecord.FileLength
                        info.devPlatform = 2
                        recordList.add(info)
                    }
                }
            }
        }
        return recordList
    }

    /**
     * Sends the waiterId to the device's CallDevAction service asynchronously; success or failure
     * is delivered only through callback.
     */
    fun callDevAction(mediaChannel: LCMediaChannel, waiterId: Int, callback: TaskErrorInterceptor<Void>) {
        val request = IOTCallDevActionRequest(waiterId)
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid)
            .channelId(mediaChannel.channelNo.toString())
            .inputData(request)
            .service("CallDevAction")
            .builder()
        iotManager.doService(param, callback).execute(2)
    }

    /**
     * Runs the alarm-record search and reports the outcome to the handler. A success posts what=1
     * with the RecordInfo (possibly null) as obj. A failure posts what=2 with arg1 set to the
     * BusinessException errorCode, or to 1 for any other exception, and arg2 set to 1.
     */
    class RecordQueryTask constructor(
        handler: Handler,
        private val mediaPlayModel: MediaPlayModel,
        private val isPlayAndAlarmDisk: Boolean?,
        private val uniMessage: UniAlarmMessageInfo
    ) : BusinessTask(handler) {
        override fun doBusiness() {
            try {
                val ret = mediaPlayModel.findAlarmRecord(isPlayAndAlarmDisk, uniMessage)
                // obj is null when no record matched, so receivers of what=1 must handle a null
                // record.
                handler?.obtainMessage(1, ret)?.sendToTarget()
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is BusinessException) {
                    handler?.obtainMessage(2, e.errorCode, 1)
                        ?.sendToTarget()
                } else {
                    handler?.obtainMessage(2, 1, 1)?.sendToTarget()
                }
            }
        }
    }

    /**
     * Wraps the arguments in a RecordQueryTask bound to this model; any outcome the task produces
     * reaches handler as messages.
     */
    fun queryRecordAsync(
        isPlayAndAlarmDisk: Boolean?,
        messageInfo: UniAlarmMessageInfo,
        handler: Handler
    ) {
        RecordQueryTask(handler, this, isPlayAndAlarmDisk, messageInfo)
    }

    /**
     * Cancels requests held by the shared iotManager, which includes the async voice-reply and
     * dev-action calls made through it.
     */
    fun cancelAll() {
        iotManager.cancelAll()
    }

    /**
     * Reads the channel's voice-reply setting asynchronously; the parsed response arrives only
     * through callback.
     */
    fun getVoiceReply(
        mediaChannel: LCMediaChannel,
        callback: TaskErrorInterceptor<IOTGetVoiceReplyResponse>) {
        val request = IOTGetVoiceReplyRequest()
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid).channelId(mediaChannel.channelNo.toString()).inputData(request).service("GetVoiceReply").builder()
        iotManager.doService(param, callback).execute(2)
    }

    /**
     * Writes value through the device service named "RingBell", not a SetVoiceReply service, and
     * reports only success or error to callback.
     */
    fun setVoiceReply(mediaChannel: LCMediaChannel, value: Int, callback: TaskErrorInterceptor<Void>) {
        val request = IOTSetVoiceReplyRequest(value)
        val param = IOTServiceParam.Builder(mediaChannel.did, mediaChannel.pid).channelId(mediaChannel.channelNo.toString()).inputData(request).service("RingBell").builder()
        iotManager.doService(param, callback).execute(2)
    }

    /**
     * Returns without action when the channel or its mediaConfig is missing or the password is
     * null or empty. When isCheck is true, it also returns if the password equals the device id.
     * Otherwise it starts the sync on ThreadUtils and returns at once, with no result reported.
     */
    fun updateDevicePassword(mediaChannel: LCMediaChannel?, password: String?, isCheck: Boolean) {
        if (mediaChannel?.mediaConfig == null || password.isNullOrEmpty()) {
            return
        }
        if (isCheck && TextUtils.equals(mediaChannel.did, password)) {
            return
        }
        // The null checks above let mediaChannel and password be passed as non-null to
        // syncDevicePassword.
        ThreadUtils.execute({ syncDevicePassword(mediaChannel, password, this) })
    }

    /**
     * Compares the password with the one stored by the password manager and does nothing if they
     * match. If they differ, it sends VerifyPassword to TCM-capable devices, then saves the new
     * password whether or not verification ran or succeeded.
     */
    private fun syncDevicePassword(channel: LCMediaChannel, password: String, model: MediaPlayModel) {
        val isSupportTcm: Boolean = channel.mediaConfig!!.isSupportTCM()
        val deviceId: String = channel.did
        if (!TextUtils.equals(
                password,
                EllaLiaManager.getPwdManager().queryPwd(
                    deviceId,
                    channel.mediaConfig!!.streamEncryModel,
                    channel.mediaConfig!!.devicePassword
                )
            )
        ) {
            if (isSupportTcm) {
                // The device is sent the value derived from the password and the device id, while
                // savePwd below stores the raw password.
                val passwordStr: String = PlayUtils.getRtspAuthPassword(password, deviceId)
                val request = IOTVerifyPasswordRequest(channel.mediaConfig!!.deviceAccount, passwordStr)
                val param = IOTServiceParam.Builder(deviceId, channel.pid).channelId(
                    channel.channelNo.toString()
                ).inputData(request).service("VerifyPassword").builder()
                try {
                    // The response is only logged, and a BusinessException is printed and
                    // swallowed, so a rejected password still reaches savePwd.
                    val passwordResponse = model.iotManager.doServiceSync<String>(param, String::class.java)
                    com.mm.android.mobilecommon.utils.LogUtils.debug("updateDevicePasswordToNet----", "response:" + passwordResponse.isSuccess)
                } catch (e: BusinessException) {
                    e.printStackTrace()
                }
            }
            EllaLiaManager.getPwdManager().savePwd(deviceId, password)
        }
    }

    companion object
}
