/*
 * Presenter for the alarm-message list of one device channel and for playing a message's
 * recording. updateChannel stores the current device, channel and product ids and a one-day time
 * range. The presenter then passes itself to every AlarmService call as the channel info, the time
 * range and the label filter. Each query runs its service call inside an asynch block, and the
 * list comes back through filter, which also keeps the unfiltered copy in alarmMessages. Success
 * callbacks hand the result to the view through updateDisplayedMessages, and most of them first
 * drop results that belong to a device that is no longer current. Picking a message leads to
 * queryAlarmMessage, which searches by token, then cloud records, then device-local records, and
 * passes the closest RecordInfo to the view's playRecord.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.example.kotlinlib.base_presenter.BasePresenter
import com.example.kotlinlib.base_presenter.Callback
import com.iot.message_play.R
import com.iot.message_play.plugin.PlayCountdownPolicy
import com.iot.message_play.plugin.sub_plugin.PlayMessagePlugin
import com.iot.message_play.utils.AlarmLabels
import com.lc.base.util.ActivityStack
import com.lc.btl.util.JsonHelper
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.iot.message_play.iot_entity.IOTGetRecordByAlarmIdRequest
import com.iot.message_play.iot_entity.response.IOTGetRecordByAlarmIdResponse
import com.iot.message_play.iot_entity.response.IOTLocalRecordsResponse
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.base.play_commponent.entity.IOTCloudRecordsRequest
import com.mm.base.play_commponent.entity.IOTCloudRecordsResponse
import com.mm.base.play_commponent.entity.IOTLocalRecordsRequest
import com.lc.message.api.AlarmService
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniChannelLatestMessageInfo
import com.lc.message.bean.UniMessageInfo
import com.lc.message.channel.AlarmTimeRange
import com.lc.message.channel.ChannelChildInfo
import com.lc.message.channel.ChannelMessageHelper
import com.lc.message.filter.AlarmMessageFilter
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.dialog.CommonData
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlin.math.abs
import kotlin.math.min

/**
 * The getters required by the implemented interfaces read the fields that updateChannel writes, so
 * they return empty strings until that method has run.
 */
class PlayMessagePresenter : BasePresenter<AlarmMessagePlayView>(), AlarmMessageQueryPresenter,
    AlarmMessageFilter, ChannelChildInfo, AlarmTimeRange {

    /**
     * 获取产品ID。
     */
    override fun getProductId(): String {
        return productId
    }

    /**
     * 获取通道ID。
     */
    override fun getChannelId(): Int {
        // Parses the stored channel string, which updateChannel fills from channelNo; a value that
        // is not numeric makes toInt throw.
        return channelId.toInt()
    }

    /**
     * 获取设备ID。
     */
    override fun getDeviceId(): String {
        return deviceId
    }

    companion object {
        /**
         * Handler() with no Looper argument binds to the Looper of the thread that creates the
         * presenter. The weak reference means a queued delayed message does not keep the presenter
         * reachable.
         */
        private class PresenterHandler(presenter: PlayMessagePresenter) : Handler() {
            // 弱引用持有presenter
            private val presenterRef = WeakReference(presenter)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only what == 100 is handled; onPushMessage posts it to hide the view's loading
                // indicator.
                when (msg.what) {
                    100 -> {
                        if (presenterRef.get() != null) {
                            presenterRef.get()!!.getViewRef()?.get()?.hideLoading()
                        }
                    }

                }
            }
        }

        /**
         * Builds a Bundle with the serialized message under "MESSAGE_INFO" and two flags set to
         * true, then hands it to the media provider. If ProviderRouter has no such provider,
         * nothing happens. The method needs no presenter instance; queryAlarmMessage calls it for
         * picturesView messages.
         */
        fun openMessagePlayback(alarmMessageInfo: UniAlarmMessageInfo) {
            val messagePlayExtra = Bundle()
            messagePlayExtra.putSerializable("MESSAGE_INFO", alarmMessageInfo)
            messagePlayExtra.putBoolean("IS_MESSAGE_PLAY_BACK", true)
            messagePlayExtra.putBoolean("is_message_switch_support", true)
            ProviderRouter.getLcIoTMediaProvider()?.handlePlaybackArgs(messagePlayExtra)
        }
    }

    /**
     * Number of pushes that matched the current device and channel. updateChannel and
     * queryAlarmMessage(Boolean, Boolean) reset it, and it is passed to showErrorMessage.
     */
    private var messageCount = 0

    /**
     * Set by handlePlaySource. A later list query with auto or scheduleMode set resolves the jump
     * and clears this flag; resolveMessageJump also clears it when it dispatches a URL.
     */
    private var isPendingJump: Boolean = false
    /**
     * When set, resolveMessageJump returns this message directly instead of searching the list.
     */
    private var pendingMessage: UniAlarmMessageInfo? = null

    /**
     * True only when the channel's strategyStatus is exactly 0; a null status gives false. When
     * true, queryAlarmMessage searches device-local records only.
     */
    private var isMainStream: Boolean = false

    /**
     * Only the "LC_MEDIA_TYPE_MESSAGE" source arms a jump. Any other source leaves the earlier
     * pending state as it was.
     */
    fun handlePlaySource(playSource: String, message: UniAlarmMessageInfo?) {
        if (playSource == "LC_MEDIA_TYPE_MESSAGE") {
            isPendingJump = true
            pendingMessage = message
        }
    }

    /**
     * Created on first use, which happens inside the record lookups that queryAlarmMessage runs.
     */
    private val iotManager: IotManager by lazy { IotManager() }


    /**
     * Ids are kept as strings; channelId is the string form of channelNo and is compared as a
     * string with push and query data.
     */
    private var productId = ""
    private var deviceId = ""
    private var channelId = ""
    private var channelName = ""
    /**
     * The day bounds from AlarmLabels.getDayRange, served through getStartTime and getEndTime as
     * this presenter's AlarmTimeRange.
     */
    private var startTimeText = ""
    private var endTimeText = ""
    /**
     * Event-type options for the filter UI. updateChannel replaces the list, and
     * handleFilterMessageList refills its contents in place.
     */
    private var commonDataList = ArrayList<CommonData<*>>()
    /**
     * A null or empty list means no filtering; filter then returns its input unchanged.
     */
    private var filterLabels: ArrayList<String>? = ArrayList()
    /**
     * The last list passed to filter, before filtering. The index check in markMessageReadAt and
     * the appendAlarmList calls use it.
     */
    private var alarmMessages: List<UniAlarmMessageInfo> = ArrayList()
    /**
     * What the view was last given through updateDisplayedMessages.
     */
    private var displayedMessages: List<UniAlarmMessageInfo> = ArrayList()

    fun getLastProductId(): String {
        return productId
    }

    /**
     * Handles a push payload. It counts the push only when the payload's deviceId and childId
     * equal the current device and channel, and it shows the new count to the view.
     */
    fun onPushMessage(
        pushContent: String,
        listener: PlayMessagePlugin.MessageEventListener?,
        code: String
    ) {
        try {

            val messageInfo = JsonHelper.fromJson<UniAlarmMessageInfo>(pushContent, UniAlarmMessageInfo::class.java)

            // Payloads for another device or channel are ignored, so messageCount counts only
            // pushes for what is on screen.
            if (messageInfo == null || messageInfo.deviceId != deviceId
                || messageInfo.childId != channelId
            ) {
                return
            }

            messageCount++

            getViewRef()?.get()?.showErrorMessage(messageCount, code)

            // Removing before sending restarts the delay. With pushes at 0 s and 2 s, loading
            // hides at 5 s, not at 3 s.
            handler.removeMessages(100)
            handler.sendEmptyMessageDelayed(100, 3000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getName(): String {
        return channelName
    }

    override fun getDescription(): String {
        return ChannelMessageHelper.getChildId(this)
    }

    override fun getStartTime(): String {
        return startTimeText
    }

    override fun getEndTime(): String {
        return endTimeText
    }


    /**
     * Resolved once when the presenter is constructed; every list, delete and merge call goes
     * through this service.
     */
    private val mediaMessageService: AlarmService = ProviderRouter.getMessageService().alarmService
    fun getFilterLabels(): ArrayList<String>? = filterLabels
    fun getDisplayedMessages(): List<UniAlarmMessageInfo> = displayedMessages
    fun getAlarmMessages(): List<UniAlarmMessageInfo> = alarmMessages
    /**
     * Returns the same unfiltered list as getAlarmMessages.
     */
    fun getMessageList(): List<UniAlarmMessageInfo> = alarmMessages
    fun getCurrentChannelId(): String = channelId
    fun getCurrentDeviceId(): String = deviceId

    fun setFilterLabels(labels: ArrayList<String>?) {
        filterLabels = labels
    }

    /**
     * The event-type list is rebuilt only when the channel number differs from the stored one and
     * the new channel has an AI alarm. For example, switching from channel "0" to channel 1 with
     * AI alarms rebuilds it. Switching to channel 0 on another device keeps the old list. Every
     * id, the name, the count, the stream flag and the day range are then overwritten on each
     * call.
     */
    fun updateChannel(mediaChannel: LCMediaChannel, date: Date) {
        if (channelId != mediaChannel.channelNo.toString()) {
            if (AlarmLabels.hasAnyAiAlarm(mediaChannel)) {
                val application: Application = Utils.getApp()
                commonDataList = AlarmLabels.buildEventTypes(mediaChannel, application)
            }
        }
        deviceId = mediaChannel.did
        channelId = mediaChannel.channelNo.toString()
        productId = mediaChannel.pid
        channelName = mediaChannel.channelName
        messageCount = 0
        // For example, strategyStatus 0 gives true, 1 gives false and null gives false.
        isMainStream = mediaChannel.strategyStatus?.run { this == 0 } ?: false
        // The day's start and end are picked from the returned range by the two AlarmLabels flag
        // indexes.
        val dayTime = AlarmLabels.getDayRange(date)
        startTimeText = dayTime[AlarmLabels.getFlagOff()]
        endTimeText = dayTime[AlarmLabels.getFlagOn()]
    }

    /**
     * The message count is reset first. If the cached channel is shared and lacks the alarmMsg
     * function, the view stops refreshing and shows the empty state without any request. When no
     * cached channel is found, the query goes ahead.
     */
    override fun queryAlarmMessage(isStartQuery: Boolean, isShowLoading: Boolean) {
        messageCount = 0
        val channel =
            ChannelCache.getChannel(UuidUtils.buildUuid(deviceId, channelId, productId))
        if (channel != null) {
            if (channel.rulesConfig.isShare() && !MediaPlayFuncSupportUtils.checkDeviceFunction(
                    channel,
                    DHDevice.Function.alarmMsg
                )) {
                getViewRef()?.get()?.onRefreshComplete()
                getViewRef()?.get()?.showEmptyState();
                return
            }
        }
        // With nothing listed yet, any selection left in the view is cleared before the new query.
        if (alarmMessages.size == 0) {
            getViewRef()?.get()?.clearSelection()
        }
        // isStartQuery picks the full-day query, which gets isShowLoading as its auto flag.
        // Otherwise the latest-message query runs with isShowLoading as scheduleMode.
        if (isStartQuery) {
            queryAllDayFormNet(isShowLoading)
        } else if (!isStartQuery) {
            getLatestMessageFormNet(isShowLoading)
        }
    }

    /**
     * Every non-null input becomes alarmMessages before filtering, so that field always holds the
     * unfiltered list. A null input returns an empty list and leaves alarmMessages untouched. The
     * allAlarm label name in filterLabels disables filtering.
     */
    override fun filter(m: List<UniAlarmMessageInfo>?): List<UniAlarmMessageInfo> {
        if (m != null) {
            alarmMessages = m
            if (filterLabels == null || filterLabels!!.isEmpty()) {
                return m
            }
            if (filterLabels!!.contains(UniAlarmMessageInfo.LabelType.allAlarm.name)) {
                return m
            } else {
                val list = ArrayList<UniAlarmMessageInfo>()
                for (info in m) {
                    // A combined labelType is split on commas, and trailing empty parts are
                    // dropped. The message is kept if any part is a selected label; break adds it
                    // once even when several parts match. For example, "human,car" with filter
                    // ["car"] is kept once.
                    if (info.labelType.contains(",")) {
                        val labelTypeArray =
                            info.labelType.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (type in labelTypeArray) {
                            if (filterLabels!!.contains(type)) {
                                LogUtils.debug("110664----", "filterMessageList info:" + info.title + "  " + info.recordId);
                                list.add(info)
                                break
                            }
                        }
                    } else {
                        if (filterLabels!!.contains(info.labelType)) {
                            LogUtils.debug("110664----", "filterMessageList info:" + info.title + "  " + info.recordId);
                            list.add(info)
                        }
                    }
                }
                return list
            }
        }
        return ArrayList()
    }

    /**
     * Returns the first record, in input order, whose span holds the alarm time (start ≤ time <
     * end). When none does, it returns the record whose nearer edge is closest to the time. An
     * empty input gives null.
     */
    private fun getRecordInfoFromQueryResult(m: MutableList<RecordInfo>, alarmInfo: UniMessageInfo): RecordInfo? {
        val list = ArrayList<RecordInfo>();
        val alarmTime = alarmInfo.time
        if (m.isEmpty()) return null
        var isInTimeRecordInfo = m[0]
        // The search starts from the first record's distance. Because of the <= test, a later
        // record at an equal distance replaces it. For example, with the alarm at 100, [0,50] has
        // distance min(100,50)=50 and [120,200] has distance min(20,100)=20, so [120,200] wins.
        var subTime = min(abs(isInTimeRecordInfo.startTime - alarmTime), abs(alarmTime - isInTimeRecordInfo.endTime)).toDouble()
        for (recordInfo in m) {
            val recordStartTime = recordInfo.startTime
            val recordEndTime = recordInfo.endTime
            LogUtils.debug("PlayMessagePresenter", "getRecordInfoFromQueryResult startTime:"+recordStartTime+"  endTime:"+recordEndTime+"  alarmTime:"+alarmTime)
            if (recordStartTime <= alarmTime && alarmTime < recordEndTime) {
                list.add(recordInfo)
            } else {
                val min = min(
                    abs(recordStartTime - alarmTime),
                    abs(alarmTime - recordEndTime)
                )
                if (min <= subTime) {
                    subTime = min.toDouble()
                    isInTimeRecordInfo = recordInfo
                }
            }
        }
        LogUtils.debug("PlayMessagePresenter", "record size :"+list.size)
        return if (list.isEmpty()) isInTimeRecordInfo else list[0]
    }

    /**
     * A stored pendingMessage wins outright. Otherwise the first message that has a record or call
     * view action, or a skipUrl with one of the three alarm paths, is returned as is. The first
     * message with any other non-empty skipUrl is dispatched through ActionHelper immediately.
     * Messages matching none of these are skipped, and null means nothing qualified.
     */
    private fun resolveMessageJump(displayedMessages: List<UniAlarmMessageInfo>): UniAlarmMessageInfo? {
        val targetMessage = pendingMessage
        if (targetMessage != null) {
            return targetMessage
        }

        for (info in displayedMessages) {
            if (info.viewAction == UniAlarmMessageInfo.ViewAction.recordView.name || info.viewAction == UniAlarmMessageInfo.ViewAction.callView.name) {
                return info
            }
            if (info.skipUrl != null && (info.skipUrl!!.contains("alarm/videoRecord")
                        || info.skipUrl!!.contains("alarm/call") || info.skipUrl!!.contains("alarm/subMsgList"))
            ) {
                return info
            }
            if (!TextUtils.isEmpty(info.skipUrl) && !info.skipUrl.orEmpty().contains("alarm/videoRecord")
                && !info.skipUrl.orEmpty().contains("alarm/call") && !info.skipUrl.orEmpty().contains("alarm/subMsgList")
            ) {
                // The URL is opened from the top activity and loading is shown. isPendingJump is
                // cleared here, so the caller's updateReadState receives false for this case.
                ActionHelper.doAction(ActivityStack.getTopActivity(), info.skipUrl)
                getViewRef()?.get()?.showLoading()
                isPendingJump = false
                return info
            }
        }
        return null
    }

    override fun getChildType(): UniChannelLatestMessageInfo.ChildType {
        return ChannelMessageHelper.getDefaultChildType(this)
    }

    override fun getApId(): String {
        return ChannelMessageHelper.getEmptyLabel(this)
    }

    /**
     * Fetches the remainder of the day for the range that getAlarmInfo returned, then replaces the
     * displayed list with the result.
     */
    private fun queryAllDayFormNetOther(remoteInterval: AlarmTimeRange) {
        val queryDeviceId = deviceId
        val queryChannelId = channelId
        asynch(object : Callback<List<UniAlarmMessageInfo>> {

                override fun onSuccess(m: List<UniAlarmMessageInfo>) {
                    getViewRef()?.get()?.onRefreshComplete()
                    // A result arriving after the device or channel changed is dropped. Failures
                    // are ignored, and the earlier page stays on screen.
                    if (queryDeviceId != getDeviceId() || queryChannelId != channelId) {
                        return
                    }
                    updateDisplayedMessages(m);
                }

                override fun onFailure(e: Exception) {
                }

            }, CoroutineStart.DEFAULT) {
                mediaMessageService.queryAlarmsByTime(
                    this@PlayMessagePresenter,
                    this@PlayMessagePresenter,
                    remoteInterval,
                    this@PlayMessagePresenter
                )
            }
    }

    /**
     * The ids are copied into messageDevice so the background request describes the channel as it
     * was at call time, even if updateChannel runs meanwhile. The presenter itself is still passed
     * as the time range, so the day bounds are read live.
     */
    fun queryAllDayFormNet(auto: Boolean) {
        val queryProductId = productId
        val queryDeviceId = deviceId
        val queryChannelId = channelId
        val queryChannelName = channelName
        val messageDevice = object : ChannelChildInfo {
            override fun getDeviceId(): String = queryDeviceId
            override fun getProductId(): String = queryProductId
            override fun getChannelId(): Int = queryChannelId.toInt()
            override fun getName(): String = queryChannelName
            override fun getDescription(): String = ChannelMessageHelper.getChildId(this)
            override fun getApId(): String = ChannelMessageHelper.getEmptyLabel(this)
            override fun getChildType() = ChannelMessageHelper.getDefaultChildType(this)
        }
        // Local to this call and shared by the background block, which writes it, and onSuccess,
        // which reads it. It stays null when the block returns through the totalCount == -1 path.
        var followUpRange: AlarmTimeRange? = null
        asynch(
            object : Callback<List<UniAlarmMessageInfo>> {

                override fun onSuccess(m: List<UniAlarmMessageInfo>) {
                    getViewRef()?.get()?.onRefreshComplete()
                    // Only the device id is compared, so a result for another channel on the same
                    // device is still shown.
                    if (queryDeviceId != getDeviceId()) {
                        return
                    }
                    updateDisplayedMessages(m)
                    followUpRange?.let { queryAllDayFormNetOther(it) }
                    // The jump is resolved against the unfiltered service result m, not the
                    // filtered list that was just displayed.
                    if (auto && isPendingJump) {
                        val msg = resolveMessageJump(m)
                        // msg may be null when no message qualified, and isPendingJump may already
                        // be false if resolveMessageJump dispatched a URL.
                        getViewRef()?.get()?.updateReadState(msg, isPendingJump)
                        isPendingJump = false
                    }
                }

                override fun onFailure(e: Exception) {
                    getViewRef()?.get()?.onRefreshComplete()
                }
            },
            CoroutineStart.DEFAULT
        ) {
            val messageQueryResult = mediaMessageService.getAlarmInfo(
                messageDevice,
                this@PlayMessagePresenter
            )
            // totalCount exactly -1 together with a non-empty page ends the query with that page
            // alone, and no follow-up range is recorded.
            if (messageQueryResult.totalCount != null && messageQueryResult.totalCount == -1L
                && messageQueryResult.alarmMessages.isNotEmpty()
            ) {
                return@asynch filter(messageQueryResult.alarmMessages);
            }
            // This is started only after the first page has been shown, so the fuller result
            // always reaches the view last.
            followUpRange = messageQueryResult.timeRange
            filter(messageQueryResult.alarmMessages)
        }
    }

    /**
     * Loads the messages after lastMessage through findAlarm, using a snapshot of the ids as
     * queryAllDayFormNet does. The result replaces the displayed list rather than appending to it.
     */
    fun getMoreAlarmMessageFormNet(lastMessage: UniAlarmMessageInfo?) {
        val queryProductId = productId
        val queryDeviceId = deviceId
        val queryChannelId = channelId
        val queryChannelName = channelName
        val messageDevice = object : ChannelChildInfo {
            override fun getDeviceId(): String = queryDeviceId
            override fun getProductId(): String = queryProductId
            override fun getChannelId(): Int = queryChannelId.toInt()
            override fun getName(): String = queryChannelName
            override fun getDescription(): String = ChannelMessageHelper.getChildId(this)
            override fun getApId(): String = ChannelMessageHelper.getEmptyLabel(this)
            override fun getChildType() = ChannelMessageHelper.getDefaultChildType(this)
        }
        asynch(
            object : Callback<List<UniAlarmMessageInfo>> {

                override fun onSuccess(m: List<UniAlarmMessageInfo>) {
                    getViewRef()?.get()?.onRefreshComplete()
                    if (queryDeviceId != getDeviceId()) {
                        return
                    }
                    updateDisplayedMessages(m)
                }

                override fun onFailure(e: Exception) {
                    getViewRef()?.get()?.onRefreshComplete()
                    // The error is shown only when no message is listed.
                    if (alarmMessages.isEmpty()) {
                        // A BusinessException passes its own error code; every other failure
                        // passes -1000.
                        getViewRef()?.get()?.onPageSelected(if (e is BusinessException) e.errorCode else -1000)
                    }
                }
            },
            CoroutineStart.DEFAULT
        ) {
            mediaMessageService.findAlarm(
                messageDevice,
                this@PlayMessagePresenter,
                lastMessage,
                this@PlayMessagePresenter
            )
        }
    }

    /**
     * Asks the service for the latest messages of the snapshotted channel. scheduleMode alone
     * decides whether a pending jump is resolved after success.
     */
    fun getLatestMessageFormNet(scheduleMode: Boolean) {
        val queryProductId = productId
        val queryDeviceId = deviceId
        val queryChannelId = channelId
        val queryChannelName = channelName
        val messageDevice = object : ChannelChildInfo {
            override fun getDeviceId(): String = queryDeviceId
            override fun getProductId(): String = queryProductId
            override fun getChannelId(): Int = queryChannelId.toInt()
            override fun getName(): String = queryChannelName
            override fun getDescription(): String = ChannelMessageHelper.getChildId(this)
            override fun getApId(): String = ChannelMessageHelper.getEmptyLabel(this)
            override fun getChildType() = ChannelMessageHelper.getDefaultChildType(this)
        }
        asynch(object : Callback<List<UniAlarmMessageInfo>> {

                override fun onSuccess(m: List<UniAlarmMessageInfo>) {
                    getViewRef()?.get()?.onRefreshComplete()
                    if (queryDeviceId != getDeviceId()) {
                        return
                    }
                    updateDisplayedMessages(m)
                    if (scheduleMode) {
                        if (isPendingJump) {
                            val msg = resolveMessageJump(m)
                            getViewRef()?.get()?.updateReadState(msg, isPendingJump);
                            isPendingJump = false
                        }
                    }
                }

                override fun onFailure(e: Exception) {
                    getViewRef()?.get()?.onRefreshComplete()
                    // A pending jump is told that there is nothing to play.
                    if (scheduleMode && isPendingJump) {
                        getViewRef()?.get()?.updateReadState(null, true)
                    }
                    // The error code reaches the view on every failure, unlike
                    // getMoreAlarmMessageFormNet, which reports one only when alarmMessages is
                    // empty.
                    if (e is BusinessException) {
                        getViewRef()?.get()?.onPageSelected(e.errorCode)
                    } else {
                        getViewRef()?.get()?.onPageSelected(-1000)
                    }
                }
            }, CoroutineStart.DEFAULT) {
                mediaMessageService.queryAlarms(
                    messageDevice,
                    this@PlayMessagePresenter,
                    this@PlayMessagePresenter
                )
            }
    }

    /**
     * The only place that writes displayedMessages, so the field always matches what showAlarmList
     * last received.
     */
    private fun updateDisplayedMessages(messages: List<UniAlarmMessageInfo>) {
        displayedMessages = messages;
        getViewRef()?.get()?.showAlarmList(displayedMessages);
    }

    /**
     * Every asynch action below that opens this dialog dismisses it in both its success and
     * failure callbacks.
     */
    private fun showProgress() {
        getViewRef()?.get()?.showProgressDialog(R.layout.mobile_common_progressdialog_layout)
    }

    private fun hideProgress() {
        getViewRef()?.get()?.dismissProgressDialog()
    }

    /**
     * mergeAlarms receives the presenter as channel info, time range and filter, plus the messages
     * to mark. The returned list is displayed, and the view then gets alarmMessages, the last list
     * passed to filter.
     */
    fun markMessageListReadStatus(messages: List<UniAlarmMessageInfo>) {
        showProgress();
        asynch(object : Callback<List<UniAlarmMessageInfo>> {

                override fun onSuccess(m: List<UniAlarmMessageInfo>) {
                    updateDisplayedMessages(m);
                    getViewRef()?.get()?.appendAlarmList(alarmMessages)
                    hideProgress();

                }

                override fun onFailure(e: Exception) {
                    hideProgress();
                }

            }, CoroutineStart.DEFAULT) {
                mediaMessageService.mergeAlarms(
                    this@PlayMessagePresenter,
                    this@PlayMessagePresenter,
                    this@PlayMessagePresenter,
                    messages
                )
            }
    }

    /**
     * The index is checked against the unfiltered alarmMessages. Outside 0 until size, nothing is
     * marked, not even the messages passed in. Inside it, the local copy is flagged Readed, and
     * each given message is marked read through the message service.
     */
    fun markMessageReadAt(messages: List<UniAlarmMessageInfo>, index: Int) {
        if (index in 0 until alarmMessages.size) {
            alarmMessages[index].readType = UniMessageInfo.ReadType.Readed
            messages.forEach { ProviderRouter.getMessageService().setRead(it, true) }
        }
    }

    fun getCommonDataList(): ArrayList<CommonData<*>> = commonDataList

    /**
     * deleteAlarm reports success as a Boolean. Only true removes the row at positionNumber and
     * shows the success toast. Both true and false refresh appendAlarmList and hide the progress
     * dialog, while an exception shows the failure toast.
     */
    fun deleteMessage(message: UniAlarmMessageInfo, positionNumber: Int) {
        showProgress();
        asynch(object : Callback<Boolean> {

                override fun onSuccess(m: Boolean) {
                    if (m) {
                        //删除成功
                        getViewRef()?.get()?.removeMessageAt(positionNumber)
                        getViewRef()?.get()?.showToast(R.string.common_delete_success)
                    }
                    getViewRef()?.get()?.appendAlarmList(alarmMessages)
                    hideProgress();

                }

                override fun onFailure(e: Exception) {
                    hideProgress();
                    getViewRef()?.get()?.showToast(R.string.device_setting_delete_failed)
                }

            }, CoroutineStart.DEFAULT) {
                mediaMessageService.deleteAlarm(
                    this@PlayMessagePresenter,
                    this@PlayMessagePresenter,
                    message,
                    this@PlayMessagePresenter
                )
            }
    }

    /**
     * The parameter shadows the alarmMessages field, so the success path reaches the field through
     * getAlarmMessages(). filterAlarms returns the list to show after the deletion.
     */
    fun deleteMessageList(alarmMessages: MutableList<UniAlarmMessageInfo>) {
        showProgress()
        asynch(object : Callback<List<UniAlarmMessageInfo>> {

                override fun onSuccess(m: List<UniAlarmMessageInfo>) {
                    getViewRef()?.get()?.onRefreshComplete()
                    updateDisplayedMessages(m)
                    getViewRef()?.get()?.showToast(R.string.common_delete_success)
                    getViewRef()?.get()?.appendAlarmList(getAlarmMessages())
                    hideProgress()
                }

                override fun onFailure(e: Exception) {
                    getViewRef()?.get()?.onRefreshComplete()
                    getViewRef()?.get()?.showToast(R.string.device_setting_delete_failed)
                    hideProgress()
                }

            }, CoroutineStart.DEFAULT) {
                mediaMessageService.filterAlarms(
                    this@PlayMessagePresenter,
                    this@PlayMessagePresenter,
                    alarmMessages,
                    this@PlayMessagePresenter
                )
            }
    }

    /** Deletes all of the day's messages in the cloud (edit mode with every message chosen). */
    fun deleteAllMessages() {
        // On a true result, filter(ArrayList()) empties alarmMessages and yields an empty list
        // with any labels set, so the view is cleared without a new query. A false result shows
        // the failure toast.
        showProgress()
        asynch(object : Callback<Boolean> {

                override fun onSuccess(m: Boolean) {
                    if (m) {
                        updateDisplayedMessages(filter(ArrayList()))
                        getViewRef()?.get()?.showToast(R.string.common_delete_success)
                    } else {
                        getViewRef()?.get()?.showToast(R.string.device_setting_delete_failed)
                    }
                    hideProgress()
                }

                override fun onFailure(e: Exception) {
                    hideProgress()
                    getViewRef()?.get()?.showToast(R.string.device_setting_delete_failed)
                }

            }, CoroutineStart.DEFAULT) {
                mediaMessageService.clearAlarms(this@PlayMessagePresenter, this@PlayMessagePresenter, this@PlayMessagePresenter)
            }
    }

    /**
     * No network request is made. Inside the async block, the filter options are replaced, the
     * String keys of the selected items become the new labels, and the stored alarmMessages are
     * filtered again. Selected items whose key is not a String are skipped. An empty selection
     * gives empty labels, which show every message.
     */
    fun handleFilterMessageList(
        list: ArrayList<CommonData<*>>,
        selectList: ArrayList<CommonData<*>>
    ) {
        showProgress()
        asynch(object : Callback<List<UniAlarmMessageInfo>> {

                override fun onSuccess(m: List<UniAlarmMessageInfo>) {
                    getViewRef()?.get()?.onRefreshComplete()
                    updateDisplayedMessages(m);
                    hideProgress()
                }

                override fun onFailure(e: Exception) {
                    getViewRef()?.get()?.onRefreshComplete()
                    hideProgress()
                }

            }, CoroutineStart.DEFAULT) {
                commonDataList.clear()
                commonDataList.addAll(list)
                var labels: ArrayList<String> = ArrayList<String>();
                if (selectList.isNotEmpty()) {
                    for (data in selectList) {
                        if (data.getKey() is String) {
                            labels.add(data.getKey() as String)
                        }
                    }
                }
                setFilterLabels(labels)
                filter(alarmMessages)
            }
    }

    /**
     * Order matters: subpageView only shows loading, picturesView opens message playback, and any
     * other non-empty skipUrl outside the three alarm paths is dispatched as an action. Only what
     * remains goes to the record lookup, which passes its RecordInfo, or null if none is found, to
     * playRecord.
     */
    fun queryAlarmMessage(messageInfo: UniAlarmMessageInfo) {
        if (messageInfo.viewAction == UniAlarmMessageInfo.ViewAction.subpageView.name) {
            getViewRef()?.get()?.showLoading();
            return
        }
        if (messageInfo.viewAction == UniAlarmMessageInfo.ViewAction.picturesView.name) {
            openMessagePlayback(messageInfo);
            return
        }
        if (!TextUtils.isEmpty(messageInfo.skipUrl) && !messageInfo.skipUrl.orEmpty().contains("alarm/videoRecord")
            && !messageInfo.skipUrl.orEmpty().contains("alarm/call") && !messageInfo.skipUrl.orEmpty().contains("alarm/subMsgList")
        ) {
            ActionHelper.doAction(ActivityStack.getTopActivity(), messageInfo.skipUrl)
            getViewRef()?.get()?.setLoadMoreEnabled(true);
            getViewRef()?.get()?.showLoading()
            return
        }

        // Human alarms search with event type 1001; every other type uses 0. queryAlarmRecord
        // receives the value as eventType.
        val labelType =
            if (TextUtils.equals(messageInfo.alarmMessageType, UniAlarmMessageType.human.name)) 1001 else 0

        //开始时间 拼接很小的时间，去看前面的录像
        val startTime = messageInfo.time - 30 * 1000.toLong()
        //结束时间
        val endTime = messageInfo.time + 60 * 1000.toLong()
        // For example, time 1 000 000 gives a window from 970 000 to 1 060 000, 30 000 before and
        // 60 000 after the message. The channel is read from the cache by a uuid built from the
        // current ids.
        val channel =
            ChannelCache.getChannel( UuidUtils.buildUuid(deviceId, channelId, productId))
        // The device-local fallback is allowed only when the channel has the localVideoRecord
        // function, is cached, and is in neither of the two device states checked here.
        val hasLocalRecordFunction = (MediaPlayFuncSupportUtils.checkDeviceFunction( channel ,  DHDevice.Function.localVideoRecord) && null != channel && !channel.isDevStateOneOrTwo ) && !channel.isDevStateThree

        // A one-shot flag: the first lookup after it is set shows the loading dialog 1000 ms late,
        // and the flag is then cleared, so later lookups show it at once.
        if (PlayCountdownPolicy.needDelayLoading) {
            Handler().postDelayed(
                { getViewRef()?.get()?.showLoadingDialog() },
                1000L
            )
            PlayCountdownPolicy.needDelayLoading = false
        } else {
            getViewRef()?.get()?.showLoadingDialog()
        }
        asynch(object : Callback<RecordInfo?> {

                override fun onSuccess(m: RecordInfo?) {
                    // The dialog is dismissed 1000 ms after the result in both outcomes, while
                    // playRecord or showLoadError runs immediately.
                    Handler().postDelayed(
                        { getViewRef()?.get()?.dismissProgressDialog() },
                        1000L
                    )
                    LogUtils.debug("PlayMessagePresenter", "recordStartTime:"+(m?.startTime)+"  endTime:"+m?.endTime)
                    getViewRef()?.get()?.playRecord(m, messageInfo)
                }

                override fun onFailure(e: Exception) {
                    Handler().postDelayed(
                        { getViewRef()?.get()?.dismissProgressDialog() },
                        1000L
                    )
                    getViewRef()?.get()?.showLoadError(e, messageInfo);
                }

            }, CoroutineStart.DEFAULT) {
                // With the channel's cloud plan there but used up (strategy status 0) only the
                // device's records are searched.
                if (isMainStream) {
                    queryAlarmLocalRecord(hasLocalRecordFunction, channel, startTime, endTime, messageInfo)
                } else {
                    queryAlarmRecord(messageInfo, labelType, startTime, endTime, hasLocalRecordFunction, channel)
                }
            }
    }

    /**
     * Finds the recording for an alarm message, trying three lookups in turn: by the message
     * token, then cloud records in the time window, then device-local records. It calls
     * doServiceSync, so the invoking thread blocks on every request it makes.
     */
    private fun queryAlarmRecord(
        messageInfo: UniAlarmMessageInfo, eventType: Int, startTime: Long, endTime: Long,
        isSupportDeviceRecordSearch: Boolean, mediaChannel: LCMediaChannel?
    ): RecordInfo? {
        // Holds the single record built from the token lookup; it stays null when that lookup
        // fails or returns no recordId.
        var closestRecordInfo: RecordInfo? = null
        val recordInfos = ArrayList<RecordInfo>()
        // A message with a token is first looked up with GetRecordByAlarmId. If no record comes
        // back, the cloud query runs with the same eventType. A message without a token goes
        // straight to the cloud query with type 0.
        if (!TextUtils.isEmpty(messageInfo.token)) {
            //需要调用接口获取
            val getRecordByAlarmIdRequestBody = IOTGetRecordByAlarmIdRequest(messageInfo.token, eventType)
            val getRecordByAlarmIdResult: ApiResult<IOTGetRecordByAlarmIdResponse> = iotManager.doServiceSync(
                IOTServiceParam.Builder(deviceId, productId).channelId(channelId)
                    .inputData(getRecordByAlarmIdRequestBody).service("GetRecordByAlarmId").builder(),
                IOTGetRecordByAlarmIdResponse::class.java
            )
            if (getRecordByAlarmIdResult.isSuccess && getRecordByAlarmIdResult.data != null) {
                if (!TextUtils.isEmpty(getRecordByAlarmIdResult.data?.recordId)) {
                    getRecordByAlarmIdResult.data?.let { response ->
                        val closestRecordInfo0 = RecordInfo()
                        closestRecordInfo0.deviceSnCode = deviceId
                        closestRecordInfo0.channelIndex = channelId
                        closestRecordInfo0.pid = productId
                        closestRecordInfo0.isCloud = true
                        closestRecordInfo0.cloudUrl = response.filePath ?: ""
                        closestRecordInfo0.type = RecordInfo.RecordType.PublicCloud
                        closestRecordInfo0.backgroudThumbUrl = response.thumbUrl ?: ""
                        closestRecordInfo0.region = response.region ?: ""
                        closestRecordInfo0.recordId = response.recordId ?: ""
                        closestRecordInfo0.encryptMode = response.encryptModel
                        closestRecordInfo0.encryptSecret = response.encryptSecret ?: ""
                        closestRecordInfo0.startTime = DateUtils.parseCompactDateTime(response.localBeginTime)
                        closestRecordInfo0.endTime = DateUtils.parseCompactDateTime(response.localEndTime)
                        closestRecordInfo0.size = response.fileLength
                        closestRecordInfo0.devPlatform = 2
                        closestRecordInfo0.strategyType = getRecordByAlarmIdResult.data?.strategyType ?: ""
                        closestRecordInfo = closestRecordInfo0
                    }
                }
            }
            closestRecordInfo?.let {
                recordInfos.add(it)
            } ?: run {
                //如果通过token获取过程失败就用时间+消息类型获取
                recordInfos.addAll(queryCloudRecords(startTime, endTime, eventType))
            }
        } else {
            //消息没有token，用时间获取
            recordInfos.addAll(queryCloudRecords(startTime, endTime, 0))
        }
        // Only when both the token and cloud searches found nothing is the device-local search
        // tried; it returns null when that also finds nothing.
        if (recordInfos.isEmpty()) {
            return queryAlarmLocalRecord(isSupportDeviceRecordSearch, mediaChannel, startTime, endTime, messageInfo)
        }
        // The closest match to messageInfo is chosen from whatever records were collected.
        return getRecordInfoFromQueryResult(recordInfos, messageInfo)
    }

    /** At most 10 cloud records of the event type in the window (empty on failure). */
    private fun queryCloudRecords(startTime: Long, endTime: Long, eventType: Int): List<RecordInfo> {
        val recordInfos = ArrayList<RecordInfo>()
        // Both window bounds are formatted as compact date-time strings. A limit of 10 records is
        // requested, and the last argument is passed through as given.
        val request = IOTCloudRecordsRequest(
            DateUtils.formatCompactDateTime(startTime), DateUtils.formatCompactDateTime(endTime), 10, eventType, "-1"
        )
        val param = IOTServiceParam.Builder(deviceId, productId)
            .inputData(request)
            .channelId(channelId)
            .service("QueryCloudRecords").builder()
        val queryCloudRecordsResult: ApiResult<IOTCloudRecordsResponse> =
            iotManager.doServiceSync(param, IOTCloudRecordsResponse::class.java)
        // A failed or empty cloud query leaves the list empty, which lets the device-local search
        // run.
        if (queryCloudRecordsResult.isSuccess) {
            queryCloudRecordsResult.data?.let { response ->
                response.Records?.forEach {
                    val recordInfo = RecordInfo()
                    recordInfo.isCloud = true
                    // The ids are read back from param, so each record carries the same device,
                    // channel and product as the request.
                    recordInfo.deviceSnCode = param.getDeviceId()
                    recordInfo.channelIndex = param.getChannelId()
                    recordInfo.pid = param.getProductId()
                    recordInfo.cloudUrl = it.FilePath
                    recordInfo.type = RecordInfo.RecordType.PublicCloud
                    recordInfo.backgroudThumbUrl = it.ThumbUrl
                    recordInfo.region = it.Region
                    recordInfo.recordId = it.RecordId
                    recordInfo.encryptMode = it.EncryptModel
                    recordInfo.encryptSecret = it.encryptSecret ?: ""
                    recordInfo.strategyType = it.strategyType ?: ""
                    LogUtils.debug("getCloudRecordAsyn", "response:" + it.ThumbUrl)
                    recordInfo.startTime = DateUtils.parseCompactDateTime(it.LocalBeginTime)
                    recordInfo.endTime = DateUtils.parseCompactDateTime(it.LocalEndTime)
                    recordInfo.videoType = it.VideoType
                    recordInfo.size = it.FileLength
                    recordInfo.devPlatform = 2
                    recordInfos.add(recordInfo)
                }
            }
        }
        return recordInfos
    }

    /**
     * The device-only lookup: device-local recordings in the given window, with no cloud attempt;
     * the closest one to the message, null when none.
     */
    private fun queryAlarmLocalRecord(
        isSupportDeviceRecordSearch: Boolean, mediaChannel: LCMediaChannel?, startTime: Long, endTime: Long,
        messageInfo: UniAlarmMessageInfo
    ): RecordInfo? {
        // With isSupportDeviceRecordSearch false, the list stays empty and the method returns
        // null. When the channel is shared, the localVideoRecord function must also be present; a
        // non-shared or null channel counts as supported.
        val recordInfos = ArrayList<RecordInfo>()
        if (isSupportDeviceRecordSearch) {
            //判断是否支持设备录像
            val isSupport = if (mediaChannel?.rulesConfig?.isShare() == true) {
                MediaPlayFuncSupportUtils.checkDeviceFunction(mediaChannel, DHDevice.Function.localVideoRecord)
            } else {
                true
            }
            if (isSupport) {
                //查看设备录像
                // Page 0 is requested with the channel's local page size, falling back to 30 when
                // mediaChannel is null.
                val localRecordRequest = IOTLocalRecordsRequest(
                    0,
                    DateUtils.formatCompactDateTime(startTime), DateUtils.formatCompactDateTime(endTime),
                    mediaChannel?.localFilePageSize ?: 30
                )
                // GetLocalRecords is called synchronously with the current device, product and
                // channel ids.
                val param = IOTServiceParam.Builder(deviceId, productId).channelId(channelId)
                    .inputData(localRecordRequest).service("GetLocalRecords").builder()
                val queryLocalRecordsResult: ApiResult<IOTLocalRecordsResponse> =
                    iotManager.doServiceSync(param, IOTLocalRecordsResponse::class.java)
                // On failure, null data or null Records, the list stays empty.
                if (queryLocalRecordsResult.isSuccess) {
                    queryLocalRecordsResult.data?.let { response ->
                        response.Records?.forEach {
                            val recordInfo = RecordInfo()
                            recordInfo.isCloud = false
                            recordInfo.deviceSnCode = param.getDeviceId()
                            recordInfo.channelIndex = param.getChannelId()
                            recordInfo.pid = param.getProductId()
                            recordInfo.streamType = it.StreamType.toString()
                            recordInfo.type = RecordInfo.RecordType.DeviceLocal
                            recordInfo.startTime = DateUtils.parseCompactDateTime(it.BeginTime)
                            recordInfo.endTime = DateUtils.parseCompactDateTime(it.EndTime)
                            recordInfo.fileName = it.FileName
                            // A missing file length is stored as 0.
                            recordInfo.size = it.FileLength ?: 0L
                            recordInfo.videoType = it.Type
                            recordInfos.add(recordInfo)
                        }
                    }
                }
            }
        }
        // The same nearest-record rule as for cloud results picks the record for the message's
        // time.
        return getRecordInfoFromQueryResult(recordInfos, messageInfo)
    }

    /**
     * Built when the presenter is constructed, so the handler posts to the Looper of the thread
     * that created the presenter.
     */
    private var handler: Handler = PresenterHandler(this)
}
