/*
 * Keeps a device channel's alarm messages in step between a remote IoT service and a local message
 * cache, and answers every query from the cache. A fetch reads local boundary message ids through
 * helpers that AlarmMessageBase or AlarmService provide. It then builds an
 * IOTGetAlarmMessageRequest with ISO time strings, those ids and pageSize, and calls
 * iotManager.doServiceSync, which blocks until the reply arrives. The converted list gets device
 * fields and is saved or merged into the cache, and the result is read back from local storage
 * through the caller's filter. Deletions call the remote delete services and change the cache only
 * afterwards.
 */
package com.lc.message.alarm

import android.content.Context

import com.lc.btl.date.DateUtils
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.message.MessageLogTags
import com.lc.message.alarm2.AlarmMessageHandler
import com.lc.message.api.AlarmService
import com.lc.message.bean.AlarmMessageBatch
import com.lc.message.bean.IOTDeleteAlarmMessageByTimeRequest
import com.lc.message.bean.IOTDeleteAlarmMessageRequest
import com.lc.message.bean.IOTGetAlarmMessageRequest
import com.lc.message.bean.IOTGetAlarmMessageResponse
import com.lc.message.bean.LocalTimeInterval
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniChannelLatestMessageInfo.ChildType
import com.lc.message.channel.AlarmMessageGroup
import com.lc.message.channel.AlarmTimeRange
import com.lc.message.channel.ChannelChildInfo
import com.lc.message.filter.AlarmMessageFilter
import com.lc.message.manager.MessageCacheManager
import com.lc.stl.exception.BusinessException

/**
 * iotManager, pageSize and the helpers such as fetchLatestMessages, getAlarmMessageId,
 * saveMessages, updateMessages and queryLocalMessages are not declared here and come from the
 * supertypes.
 */
class AlarmMessageService : AlarmMessageBase(), AlarmService {

    /**
     * Does nothing and ignores context, so nothing needs to be set up before the other methods are
     * called.
     */
    override fun init(context: Context?) {

    }

    /** 获取并保存报警信息 */
    @Throws(BusinessException::class)
    override fun getAlarmInfo(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
    ): AlarmMessageGroup {
        // The id of the first locally cached message becomes the request's upper message id, or -1
        // when the cache has nothing for this interval.
        val latestMessageInfos = fetchLatestMessages(device, interval)
        val latestMessageId = latestMessageInfos.firstOrNull()?.id ?: -1L
        // The device description is what this method sends as the service channel id.
        val note =
            device.description
        // The interval strings must match "yyyy-MM-dd HH:mm:ss"; otherwise parseDate falls back to
        // the current time.
        val beginTimeStr = DateUtils.formatIcs(
            DateUtils.parseDate(interval.startTime, "yyyy-MM-dd HH:mm:ss").time
        )
        val endTimeStr = DateUtils.formatIcs(
            DateUtils.parseDate(interval.endTime, "yyyy-MM-dd HH:mm:ss").time
        )
        // The third argument is -1 and the fourth is latestMessageId, which the log on the line
        // after conversion labels as the begin and end message ids; pageSize caps how many records
        // one call returns.
        val request = IOTGetAlarmMessageRequest(
            beginTimeStr,
            endTimeStr,
            -1L,
            latestMessageId,
            pageSize
        )
        val param = IOTServiceParam.Builder(device.deviceId, device.productId)
            .channelId(note)
            .inputData(request)
            .service("GetAlarmMessage")
            .builder()
        val response = iotManager
            .doServiceSync<IOTGetAlarmMessageResponse>(param, IOTGetAlarmMessageResponse::class.java)
        val items =
            response.data
        val list = convertResponse(items)
        MessageLogTags.mediaMessageTag.info("getDeviceAlarmMessage from :${beginTimeStr} to : ${endTimeStr}  beginMessageId : -1   endMessageId :$latestMessageId")
        // Device fields are filled in before saving, so the cached records carry them.
        fillDeviceInfo(device, list)
        // An empty reply writes nothing, but the method still goes on to read the cache below.
        if(list.isNotEmpty()){
            saveMessages(list, latestMessageId, device.childType)
            MessageLogTags.mediaMessageTag.debug("先下拉刷新 有数据 size= ${list.size}")
        }
        // The batch is built from the cache, not from the network list, so older cached messages
        // in the interval are included; it also carries the ISO interval that was sent.
        val localMessages = loadLatestMessages(device, interval)
        return AlarmMessageBatch(
            latestMessageId,
            localMessages,
            LocalTimeInterval(beginTimeStr, endTimeStr)
        )
    }

    @Throws(BusinessException::class)
    override fun queryAlarms(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
        filter: AlarmMessageFilter
    ): List<UniAlarmMessageInfo> {
        // Unlike getAlarmInfo, the upper message id comes from getAlarmMessageId for the whole
        // interval.
        val latestMessageId = getAlarmMessageId(
            device,
            interval
        )
        val note =
            device.description
        val startTime = DateUtils.formatIcs(
            DateUtils.parseDate(interval.startTime, "yyyy-MM-dd HH:mm:ss").time
        )
        val endTime = DateUtils.formatIcs(
            DateUtils.parseDate(interval.endTime, "yyyy-MM-dd HH:mm:ss").time
        )
        val request = IOTGetAlarmMessageRequest(
            startTime,
            endTime,
            -1L,
            latestMessageId,
            pageSize
        )
        val param = IOTServiceParam.Builder(device.deviceId, device.productId)
            .channelId(note)
            .inputData(request)
            .service("GetAlarmMessage")
            .builder()
        val response = iotManager
            .doServiceSync<IOTGetAlarmMessageResponse>(param, IOTGetAlarmMessageResponse::class.java)
        val items =
            response.data
        val list = convertResponse(items)
        if(list.isNotEmpty()){
            // fillDeviceInfo runs only when the reply is non-empty, so an empty reply skips both
            // steps.
            fillDeviceInfo(device, list)
            // Messages are saved under ChildType.Channel whatever device.childType is.
            saveMessages(list, latestMessageId, ChildType.Channel)
        }

        // Only cached messages that pass filter are returned, so network records that were not
        // saved cannot appear.
        val localMessages = filter.filter(queryLocalMessages(device, interval))
        return localMessages
    }

    override fun findAlarm(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
        anchor: UniAlarmMessageInfo?,
        filter: AlarmMessageFilter
    ): List<UniAlarmMessageInfo> {

        // With an anchor, the local search ends one second before the anchor's time. For example,
        // an anchor at 12:00:05 gives 12:00:04, and endMessageId becomes the anchor's id. Without
        // an anchor, the interval end and -1 are used.
        var endMessageId = -1L
        val endTime: String = if (anchor != null) {
            val time =
                DateUtils.formatMillis(
                    DateUtils.parseDate(anchor.timeStr, "yyyy-MM-dd HH:mm:ss").time - 1 * 1000,
                    "yyyy-MM-dd HH:mm:ss"
                )
            endMessageId = anchor.id
            time
        } else {
            interval.endTime
        }
        // This looks for the next local id between the interval start and endTime; the branches
        // below treat -1 as "no local segment there".
        val beginMessageId = getAlarmMessageId(
            device,
            LocalTimeInterval(interval.startTime, endTime)
        )
        val isoStartTime = DateUtils.formatIcs(
            DateUtils.parseDate(interval.startTime, "yyyy-MM-dd HH:mm:ss").time
        )
        // The remote request still spans the full interval end, not the anchor-derived endTime.
        val isoEndTime = DateUtils.formatIcs(
            DateUtils.parseDate(interval.endTime, "yyyy-MM-dd HH:mm:ss").time
        )
        val note =
            device.description
        val request = IOTGetAlarmMessageRequest(
            isoStartTime,
            isoEndTime,
            endMessageId,
            beginMessageId,
            pageSize
        )
        val param = IOTServiceParam.Builder(device.deviceId, device.productId)
            .channelId(note)
            .inputData(request)
            .service("GetAlarmMessage")
            .builder()
        val response = iotManager
            .doServiceSync<IOTGetAlarmMessageResponse>(param, IOTGetAlarmMessageResponse::class.java)
        val items =
            response.data
        val list = convertResponse(items)
        fillDeviceInfo(device, list)
        // Outcomes: an empty reply with a local segment goes to updateMessages with an empty list;
        // an empty reply without one changes nothing; any reply without a local segment is saved;
        // a short page with a local segment is merged; a full page is saved. If pageSize is 128,
        // as the logs assume, 40 records merge and 128 save.
        if (list.isEmpty()){
            if (beginMessageId != -1L){
                updateMessages(list, device, interval, endMessageId, beginMessageId)
            }
        }else {
            if (beginMessageId == -1L){
                saveMessagesFromNet(list, device.childType, endMessageId)
            }else {
                if (list.size < pageSize){
                    updateMessages(list, device, interval, endMessageId, beginMessageId)
                }else {
                    saveMessagesFromNet(list, device.childType, endMessageId)
                }

            }
        }
        // The return value comes from the cache through the filter.
        return filter.filter(queryLocalMessages(device, interval))
    }

    @Throws(BusinessException::class)
    override fun queryAlarmsByTime(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
        remoteInterval: AlarmTimeRange,
        filter: AlarmMessageFilter
    ): List<UniAlarmMessageInfo> {
        val type = ChildType.Channel

        var endTime: String
        var endMessageId = -1L
        var result = true
        // 循环上拉加载，直到服务端和本地都没有更多连续数据
        while (result) {
            // first() throws NoSuchElementException when no local message exists, so this loop
            // needs at least one cached message for the interval.
            val info = fetchLatestMessages(device, interval)
                .first()
            // The local search ends one second before that message's time, in the same way as the
            // anchor case in findAlarm.
            endTime =
                DateUtils.formatMillis(
                    DateUtils.parseDate(info.timeStr, "yyyy-MM-dd HH:mm:ss").time - 1000,
                    "yyyy-MM-dd HH:mm:ss"
                )
            endMessageId = info.id
            val beginMessageId = getAlarmMessageId(
                device,
                LocalTimeInterval(interval.startTime, endTime)
            )
            // remoteInterval strings are sent unconverted, unlike the formatIcs conversion
            // elsewhere, so the caller must supply them in the format the service expects.
            val isoStartTime = remoteInterval.startTime
            val isoEndTime = remoteInterval.endTime
            val request = IOTGetAlarmMessageRequest(
                isoStartTime,
                isoEndTime,
                endMessageId,
                beginMessageId,
                pageSize
            )
            // Here the channel id is device.channelId, not the description used by the other
            // requests.
            val param = IOTServiceParam.Builder(device.deviceId, device.productId)
                .channelId(device.channelId.toString())
                .inputData(request)
                .service("GetAlarmMessage")
                .builder()
            val response = iotManager
                .doServiceSync<IOTGetAlarmMessageResponse>(param, IOTGetAlarmMessageResponse::class.java)
            val items =
                response.data
            val list = convertResponse(items)

            fillDeviceInfo(device, list)
            // The loop stops in two cases only: an empty reply with no local segment, or a short
            // page with no local segment. Every other outcome runs another pass.
            if (list.isEmpty()) {
                if (beginMessageId != -1L) {
                    updateMessages(list, device, interval, endMessageId, beginMessageId)
                    MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回无数据, 本地有数据，将两段本地数据合为一段")
                }else {
                    // 查询结束，没有更多消息了
                    MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回无数据, 本地下一个连续片段无数据，查询结束")
                    result = false
                }
            } else {
                if (beginMessageId == -1L) {
                    // A short page means the service has nothing older, but it is still saved
                    // before the loop exits.
                    if (list.size < pageSize) {
                        result = false
                        MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回有数据，获取到的数量小于128，服务上没有更多消息 endMessageId == -1")
                    }
                    saveMessagesFromNet(list, type, endMessageId)
                    MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回有数据，本地下一个连续片段无数据 endMessageId == -1")
                } else {
                    if (list.size < pageSize){
                        updateMessages(list, device, interval, endMessageId, beginMessageId)
                        MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回有数据，获取到的数量小于128，继续上拉加载下一段数据")
                    }else {
                        saveMessagesFromNet(list, type, endMessageId)
                        MessageLogTags.mediaMessageTag.info("再上拉加载 获取到的数量大于128，继续上拉加载")
                    }

                }
            }
        }

        // The final result is read with loadLatestMessages rather than queryLocalMessages, then
        // filtered.
        return filter.filter(loadLatestMessages(device, interval))
    }

    override fun mergeAlarms(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
        filter: AlarmMessageFilter,
        runtimeMessages: List<UniAlarmMessageInfo>?
    ): List<UniAlarmMessageInfo> {
        // A new handler is made on each call, and no network request is sent; runtimeMessages,
        // which may be null, go to the handler before the cache is read.
        val handler = AlarmMessageHandler()
        val type =
            device.childType
        handler.onAlarmsLoaded(type, runtimeMessages)
        val list =
            queryMessages(device, interval)
        return filter.filter(list)
    }

    @Throws(BusinessException::class)
    override fun deleteAlarm(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
        message: UniAlarmMessageInfo,
        filter: AlarmMessageFilter
    ): Boolean {
        // The single message id is sent as a one-element string list, the same request shape that
        // filterAlarms uses for many ids.
        val datas = arrayListOf<String>()
        datas.add(message.id.toString())
        val param = IOTServiceParam.Builder(device.deviceId, device.productId)
            .inputData(IOTDeleteAlarmMessageRequest(datas))
            .channelId(device.description)
            .service("DeleteAlarmMessage")
            .builder()
        val result = iotManager
            .doServiceSync<String>(param, String::class.java)
            .isSuccess
        // The cache is updated only after the service reports success, so a failed delete leaves
        // local messages unchanged.
        if (result) {
            updateChannelBoundaries(device.childType, listOf(message))
        }
        filter.filter(queryMessages(device, interval))
        return result
    }

    @Throws(BusinessException::class)
    override fun filterAlarms(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
        alarmMessages: List<UniAlarmMessageInfo>,
        filter: AlarmMessageFilter
    ): List<UniAlarmMessageInfo> {
        // Every given id is sent for remote deletion; an empty list still produces a request.
        val delDatas = arrayListOf<String>()
        alarmMessages.forEach {
            delDatas.add(it.id.toString())
        }
        val param = IOTServiceParam.Builder(device.deviceId, device.productId)
            .inputData(IOTDeleteAlarmMessageRequest(delDatas))
            .channelId(device.description)
            .service("DeleteAlarmMessage")
            .builder()
        val result = iotManager
            .doServiceSync<String>(param, String::class.java)
            .isSuccess
        // The cache is updated only on success, but the filtered cached list is returned either
        // way, so the caller sees unchanged data after a failure.
        if (result) {
            val type =
                device.childType
            updateChannelBoundaries(type, alarmMessages)
        }
        return filter.filter(queryMessages(device, interval))
    }

    @Throws(BusinessException::class)
    override fun clearAlarms(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
        filter: AlarmMessageFilter?
    ): Boolean {
        // The service gets ISO strings, while the cache clear below uses the raw interval strings.
        val endTime = DateUtils.formatIcs(
            DateUtils.parseDate(interval.endTime, "yyyy-MM-dd HH:mm:ss").time
        )
        val startTime = DateUtils.formatIcs(
            DateUtils.parseDate(interval.startTime, "yyyy-MM-dd HH:mm:ss").time
        )
        val param = IOTServiceParam.Builder(device.deviceId, device.productId)
            .channelId(device.description)
            .inputData(IOTDeleteAlarmMessageByTimeRequest(startTime, endTime))
            .service("DeleteAlarmMessageByTime")
            .builder()
        val result = iotManager
            .doServiceSync<String>(param, String::class.java)
            .isSuccess
        // The local clear runs whatever the remote result is, so local messages in the interval
        // are gone even when the method returns false.
        MessageCacheManager.getInstance()
            .clearChildAlarms(
                device.childType,
                device.deviceId,
                device.description,
                interval.startTime,
                interval.endTime
            )
        return result
    }

    private fun updateChannelBoundaries(
        type: ChildType,
        list: List<UniAlarmMessageInfo>
    ) {
        // The deleted messages are applied to the cache first, so the in-memory list read next
        // reflects the deletion.
        MessageCacheManager.getInstance()
            .updateAlarms(type, list)
        val messageInfos = MessageCacheManager.getInstance()
            .getChildAlarmsFromMemory(true)
        // A null or empty list changes no read counts. A single entry gets 3, while the first and
        // last of several get 2 and 1; entries in between are untouched.
        if (messageInfos == null || messageInfos.isEmpty()) {
            return
        } else if (messageInfos.size == 1) {
            val info = messageInfos[0]
            MessageCacheManager.getInstance()
                .updateReadCount(type, info.id, 3)
        } else {
            MessageCacheManager.getInstance()
                .updateReadCount(type, messageInfos[0].id, 2)
            MessageCacheManager.getInstance()
                .updateReadCount(type, messageInfos[messageInfos.size - 1].id, 1)
        }
    }
}
