/*
 * Fetches alarm messages for a device from the IoT GetAlarmMessage service, converts them to
 * UniAlarmMessageInfo, and stores them through MessageCacheManager as the base of AlarmService
 * implementations. Data goes from fetchAlarmMessages through convertResponse, then fillDeviceInfo
 * stamps device identity onto each message. saveMessages, saveMessagesFromNet and updateMessages
 * then set or clear markers on the boundary messages of a page with AlarmMessageUtils, push each
 * changed queryFlag with updateReadCount, and write the page with cacheAlarms. An alarm id of -1
 * means no cached boundary alarm, which is what getAlarmMessageId returns on a miss. The query
 * methods read from the cache layers, and loadLatestMessages also copies its result into the
 * child-alarm memory cache.
 */
package com.lc.message.alarm

import android.text.TextUtils
import com.lc.btl.date.DateUtils
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.message.MessageLogTags
import com.lc.message.api.AlarmService
import com.lc.message.bean.Detect
import com.lc.message.bean.IOTGetAlarmMessageRequest
import com.lc.message.bean.IOTGetAlarmMessageResponse
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniChannelLatestMessageInfo
import com.lc.message.cache.ChannelAlarmMessageManager
import com.lc.message.channel.AlarmTimeRange
import com.lc.message.channel.ChannelChildInfo
import com.lc.message.manager.MessageCacheManager
import com.lc.message.util.AlarmMessageUtils
import com.lc.stl.exception.BusinessException
import kotlin.Throws

/**
 * 服务端报警消息抽象
 */
abstract class AlarmMessageBase : AlarmService {

    /**
     * Client for the service call in fetchAlarmMessages; each instance creates its own.
     */
    val iotManager = IotManager()
    /**
     * Threshold checked in saveMessages: a result of fewer than 100 messages counts as the last
     * page. It is not passed to fetchAlarmMessages, whose callers supply count themselves.
     */
    val pageSize = 100

    /**
     * messages must not be empty, because messages[0] and the last element are read directly and
     * an empty list throws IndexOutOfBoundsException. Every marker change below is followed by
     * updateReadCount with the same type, id and new queryFlag. On every path the page is cached
     * at the end, after the markers on its own first and last elements have been set.
     */
    fun saveMessages(
        messages:List<UniAlarmMessageInfo>,
        alarmId: Long,
        type: UniChannelLatestMessageInfo.ChildType
    ) {
        val messageCacheManager = MessageCacheManager.getInstance()
        //将查询回来的第一条消息设置为被选中
        val firstAlarm = messages[0]
        //将查询回来的最后一条消息设置为已读
        val lastAlarm = messages[messages.size - 1]
        AlarmMessageUtils.markFlagged(firstAlarm)
        MessageCacheManager.getInstance()
            .updateReadCount(type, firstAlarm.id, firstAlarm.queryFlag)

        // With no cached boundary alarm (-1), the last message gets markRead whatever the page
        // length.
        if (alarmId == -1L) {
            AlarmMessageUtils.markRead(lastAlarm)
            MessageCacheManager.getInstance()
                .updateReadCount(type, lastAlarm.id, lastAlarm.queryFlag)
        } else { //有上一次查询回来的数据，并且数据走已经等于结束ID了，说明已经查询完毕
            // Example: with alarmId set, 40 returned messages is below pageSize 100, so only the
            // cached alarm at alarmId loses its read mark; 100 returned is a full page, so new
            // boundaries are marked and the in-memory child alarms are dropped.
            if (messages.size < pageSize) {
                //查询回来的数据有可能位于设备的最顶部，取消未读的状态
                val cacheLastAlarm = messageCacheManager.getAlarmById(type, alarmId)
                // getAlarmById gives null when alarmId is not cached; then nothing is cleared.
                if (cacheLastAlarm != null) {
                    AlarmMessageUtils.clearRead(cacheLastAlarm)
                    MessageCacheManager.getInstance()
                        .updateReadCount(type, cacheLastAlarm.id, cacheLastAlarm.queryFlag)
                }
            } else {
                //设置新的开始选中和结束未读
                AlarmMessageUtils.markFlagged(firstAlarm)
                MessageCacheManager.getInstance()
                    .updateReadCount(type, firstAlarm.id, firstAlarm.queryFlag)
                AlarmMessageUtils.markRead(lastAlarm)
                MessageCacheManager.getInstance()
                    .updateReadCount(type, lastAlarm.id, lastAlarm.queryFlag)
                //清除内存中的数据，很有可能在查询回来的数据中，已经有数据了，但为了避免多设置读取状态后，下一页的消息查询不出来，就全部清除了。
                messageCacheManager.clearChildAlarmsOfMemory()
            }
        }
        //数据持久化插入或者更新，更新设置未读和选中是否有效
        messageCacheManager.cacheAlarms(type, messages)
    }

    /**
     * 更新下一次查询的数据
     */
    fun saveMessagesFromNet(messagesFromNet:List<UniAlarmMessageInfo>,
    type: UniChannelLatestMessageInfo.ChildType,
    alarmId :Long ,
    ){
        // messagesFromNet must not be empty, since its last element is read directly and gets
        // markRead. The cached alarm at alarmId then gets clearFlagged, unless it is missing or
        // has the same id as that new last message. The page is cached after both steps.
        val messageCacheManager = MessageCacheManager.getInstance()
        //预先设置好最新一条的未读
        val lastAlarm = messagesFromNet[messagesFromNet.size - 1]
        AlarmMessageUtils.markRead(lastAlarm)
        MessageCacheManager.getInstance()
            .updateReadCount(type, lastAlarm.id, lastAlarm.queryFlag)

        val cacheLastAlarm = messageCacheManager.getAlarmById(type, alarmId)
        if (cacheLastAlarm != null && lastAlarm.id != cacheLastAlarm.id) {
            AlarmMessageUtils.clearFlagged(cacheLastAlarm)
            MessageCacheManager.getInstance()
                .updateReadCount(type, cacheLastAlarm.id, cacheLastAlarm.queryFlag)
        }
        messageCacheManager.cacheAlarms(type, messagesFromNet)
    }


    /**
     * 填充服务器返回的数据到设备模型
     */
    fun fillDeviceInfo(device: ChannelChildInfo, messages: List<UniAlarmMessageInfo>) {
        // Changes the given objects in place, so the caller's list carries the device identity
        // afterwards; childId comes from device.description and childType is blanked. An empty
        // list changes nothing.
        messages.forEach {
            it.productId = device.productId
            it.deviceId = device.deviceId
            it.childId = device.description
            it.name = device.name
            it.childType = ""
        }

    }

    /**
     * 查询告警消息，支持分页云端查询
     */
    @Throws(BusinessException::class)
    fun fetchAlarmMessages(
        productId: String,
        deviceId: String,
        childId: String,
        beginTime: String,
        endTime: String,
        beginAlarmId: Long,
        endAlarmId: Long,
        count: Int
    ): List<UniAlarmMessageInfo> {
        // The alarm ids bound the page alongside the time window; BeginAlarmIdStr, endAlarmIdStr
        // and AlarmType keep their empty defaults.
        val request = IOTGetAlarmMessageRequest(
            beginTime,
            endTime,
            beginAlarmId,
            endAlarmId,
            count
        )
        // Addresses the GetAlarmMessage service on this device, with childId as the channel.
        val iotServiceParam = IOTServiceParam.Builder(deviceId, productId)
            .channelId(childId)
            .inputData(request)
            .service("GetAlarmMessage")
            .builder()
        val response = iotManager.doServiceSync<IOTGetAlarmMessageResponse>(
            iotServiceParam,
            IOTGetAlarmMessageResponse::class.java
        )
        // data may be null; convertResponse then returns an empty list.
        val body = response.data
        //填充数据给数据库模型
        return convertResponse(body)
    }

    /**
     * 根据时间查询本地数据为空的[alarmId]，开始，结束都是-1
     */
    fun getAlarmMessageId(
        device: ChannelChildInfo,
        interval: AlarmTimeRange,
    ): Long {
        // Id of the latest cached alarm for this device and channel within the range, or -1 when
        // there is none, the value saveMessages treats as no boundary.
        val alarmInfo = MessageCacheManager.getInstance().getLatestAlarm(
            device.childType,
            device.productId,
            device.deviceId,
            device.channelId.toString(),
            interval.startTime,
            interval.endTime
        )
        return alarmInfo?.id ?: -1L
    }

    /**
     * 拉取最新的报警消息
     */
    fun fetchLatestMessages(device: ChannelChildInfo, interval: AlarmTimeRange): List<UniAlarmMessageInfo> {
        // Queries MessageCacheManager, not the IoT service; channelId is passed as its string
        // form.
        return MessageCacheManager.getInstance().queryAlarms(
            device.childType,
            device.productId,
            device.deviceId,
            device.channelId.toString(),
            interval.startTime,
            interval.endTime
        )
    }

    /**
     * clearRead goes to the cached alarm at beginAlarmId and clearFlagged to the one at
     * endAlarmId, each skipped when that id is not cached. A null or empty messagesFromNet caches
     * nothing.
     */
    fun updateMessages(
        messagesFromNet: List<UniAlarmMessageInfo>?, device: ChannelChildInfo, interval: AlarmTimeRange,
        endAlarmId: Long, beginAlarmId: Long
    ) {
        val messageCacheManager = MessageCacheManager.getInstance()
        //设置前一页，最后一条的查询状态
        val preAlarm =
            messageCacheManager.getAlarmById(device.childType, beginAlarmId)
        if (preAlarm != null) {
            AlarmMessageUtils.clearRead(preAlarm)
            MessageCacheManager.getInstance()
                .updateReadCount(device.childType, preAlarm.id, preAlarm.queryFlag)
        }
        //设置后一页，第一条的丢前状态
        val nexAlarm =
            messageCacheManager.getAlarmById(device.childType, endAlarmId)
        if (nexAlarm != null) {
            AlarmMessageUtils.clearFlagged(nexAlarm)
            MessageCacheManager.getInstance()
                .updateReadCount(device.childType, nexAlarm.id, nexAlarm.queryFlag)
        }
        //更新查询回来的数据
        if (!messagesFromNet.isNullOrEmpty()) {
            messageCacheManager.cacheAlarms(device.childType, messagesFromNet)
        }
        //查询本地数据库
        MessageCacheManager.getInstance().fetchAlarms(
            device.childType,
            device.productId,
            device.deviceId,
            device.description,
            interval.startTime,
            interval.endTime
        )
    }

    /**
     * 拉取设备相关时间段内最新的告警消息并存储
     */
    fun loadLatestMessages(device: ChannelChildInfo, interval: AlarmTimeRange): List<UniAlarmMessageInfo> {
        val alarmMessages = fetchLatestMessages(device, interval)
        MessageLogTags.mediaMessageTag.info("alarmMessages.size() = " + alarmMessages.size)
        // Fills the child-alarm memory cache, the same one saveMessages clears after a full page.
        MessageCacheManager.getInstance().cacheChildAlarms(alarmMessages)
        return alarmMessages
    }

    /**
     * 右设备相关时间段内查询全部存量的告警消息
     */
    fun queryMessages(device: ChannelChildInfo, interval: AlarmTimeRange): List<UniAlarmMessageInfo> {
        // Keyed by device.description as child id, like the final lookup in updateMessages.
        return MessageCacheManager.getInstance().fetchAlarms(
            device.childType,
            device.productId,
            device.deviceId, device.description, interval.startTime, interval.endTime
        )
    }

    /**
     * Goes through ChannelAlarmMessageManager instead of MessageCacheManager and, unlike the other
     * queries, passes no childType.
     */
    fun queryLocalMessages(device: ChannelChildInfo, interval: AlarmTimeRange): List<UniAlarmMessageInfo> {
        return ChannelAlarmMessageManager.getInstance()
            .queryAlarmMessages(
                device.productId, device.deviceId,
                device.channelId.toString(), interval.startTime, interval.endTime
            )
    }

    /**
     * 将服务器返回的告警消息转换为本地消息模型
     */
    fun convertResponse(response: IOTGetAlarmMessageResponse?): List<UniAlarmMessageInfo> {
        val alarmMessages = ArrayList<UniAlarmMessageInfo>()
        // A null response or null alarms list yields an empty list, never null.
        response?.alarms?.forEach { messageInfo ->
            val alarmInfo = UniAlarmMessageInfo()
            alarmInfo.setId(messageInfo.alarmId)
            alarmInfo.setAlarmMessageType(messageInfo.type)
            alarmInfo.setPicurlArray(messageInfo.picUrl)
            alarmInfo.setThumbUrl(messageInfo.thumbUrl)
            alarmInfo.setHasLinkage(messageInfo.hasLinkage)
            alarmInfo.setToken(messageInfo.token)
            // The time is kept both as milliseconds and as a formatted string, both derived by
            // DateUtils from the same server value.
            alarmInfo.setTime(DateUtils.parseCompactMillis(messageInfo.time))
            alarmInfo.setTimeStr(DateUtils.convertCompactToStandard(messageInfo.time))
            alarmInfo.setRemark(messageInfo.remark)
            alarmInfo.setTitle(messageInfo.title)
            alarmInfo.setLrecordStopTime(messageInfo.lrecordStopTime)
            val detects = ArrayList<Detect>()
            // A null detect list gives an empty detects list; each detect type is stored in its
            // string form.
            messageInfo.detect?.forEach { detectInfo ->
                val detect = Detect()
                detect.type = detectInfo.type.toString()
                detect.result = detectInfo.result
                detects.add(detect)
            }
            // ref is set only for a non-empty refId; a non-numeric refId makes toInt throw
            // NumberFormatException, which aborts the whole conversion.
            if (!TextUtils.isEmpty(messageInfo.refId)) {
                alarmInfo.setRef(messageInfo.refId.toInt())
            }
            alarmInfo.setSkipUrl(messageInfo.skipUrl)
            // When skip is null, view action and action are both set to null.
            alarmInfo.setViewAction(messageInfo.skip?.view)
            alarmInfo.setAction(messageInfo.skip?.action)
            alarmInfo.setDetects(detects)
            alarmInfo.setSubType(messageInfo.subType)
            alarmInfo.setLabelType(messageInfo.labelType)
            alarmInfo.setEncryptSecret(messageInfo.encryptSecret)
            alarmMessages.add(alarmInfo)
        }
        return alarmMessages
    }

}
