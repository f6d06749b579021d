/*
 * Loads a view's per-channel security data: a one-day AI alarm report, alarm statistics over a
 * date window, a page of devices turned into channel items, and a cloud-record check. Every
 * network call goes through sendRequest, which runs the request on the IO dispatcher and calls the
 * callback on Main. Responses are parsed with Gson and pushed to the view held in viewRef. Daily
 * reports and statistics are cached in in-memory maps keyed with AlarmHelper.joinKeys, so a repeat
 * call for the same key is answered from the map instead of the network. setSecurityView and
 * showSecurityView both use the entry at alarmState.count in alarmState.fetchAlarmItems(), and
 * return without a request when that index is past the end.
 */
package com.mm.android.messagemodule.ui.mvp.presenter

import android.app.Activity
import android.os.Build
import android.os.Message

import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiRequestEx
import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics
import com.telberen.client.api.cloud.record.QueryCondensedRecordByDay
import com.telberen.client.api.device.list.DeviceBasicListPageGetByCondition
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.lib.http.client.CivilClient2
import com.lc.stl.exception.BusinessException
import com.mm.android.messagemodule.api.GetDeviceAiAlarmMixDailyReportApI
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo
import com.mm.android.messagemodule.ui.mvp.contract.SecurityReportView
import com.mm.android.messagemodule.ui.mvp.contract.SecurityStatisticsView
import com.mm.android.messagemodule.ui.mvp.view.security.AlarmMessageState
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AlarmHelper
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.ResultCallback

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the SecurityStatisticsView. The getters hand out the live list and maps themselves,
 * so a caller that changes them changes this presenter's cache.
 */
class SecurityReportPresenter<T : SecurityReportView>(securityReportView: T) : BasePresenter2<T>(
    securityReportView
), SecurityStatisticsView {
    /**
     * Empty until the first successful queryAlarmStatistics, then replaced as a whole by each
     * later success.
     */
    var deviceItems: ArrayList<ChannelInfo> = arrayListOf()
    /**
     * Keyed by device and channel only, with no date, so one entry answers every later
     * showSecurityView for that channel until needCache forces a new request.
     */
    private val statisticsMap = hashMapOf<String, GetDeviceAlarmMessageStatistics.Response>()
    private val recordMap = hashMapOf<String, QueryCondensedRecordByDay.Response>()
    /**
     * Keyed by product, device, channel and day, so each day of a channel's report is cached
     * separately.
     */
    private val dailyReportMap = hashMapOf<String, DeviceAiAlarmMixDailyReportInfo>()
    // 默认的超时时间
    private val DEFAULT_TIMEOUT_INTERVAL = 15000
    override fun getDailyReports(): MutableMap<String, DeviceAiAlarmMixDailyReportInfo> {
        return dailyReportMap
    }

    override fun getStatistics(): Map<String, GetDeviceAlarmMessageStatistics.Response> {
        return statisticsMap
    }

    override fun getSecurityItems(): ArrayList<ChannelInfo> {
        return deviceItems
    }

    /**
     * Requests the AI alarm daily report for the selected channel on alarmState.date, or shows the
     * cached one.
     */
    override fun setSecurityView(alarmState: AlarmMessageState) {
        val request = GetDeviceAiAlarmMixDailyReportApI()
        alarmState.fetchAlarmItems()!!.let {
            // count is a zero-based index: with 3 items, a count of 3 or more returns at once.
            if (it.size <= alarmState.count) {
                return
            }
            val deviceId = it[alarmState.count].deviceId
            val channelId = it[alarmState.count].channelId
            val productId = it[alarmState.count].productId
            request.data.deviceId = deviceId
            request.data.channelId = channelId
            request.data.productId = productId
            // Both bounds come from the same converted day D, giving D + "T000000" to D +
            // "T235959", which covers that whole day.
            val endTime = DateUtils.convertDateFormat(
                alarmState.date,
                "yyyyMMdd",
                "yyyyMMdd"
            ) + "T235959"
            val startTime = DateUtils.convertDateFormat(
                alarmState.date,
                "yyyyMMdd",
                "yyyyMMdd"
            ) + "T000000"
            request.data.startDay = startTime
            request.data.endDay = endTime
            request.build()
            // When productId is null the key is null; nothing is cached under a null key, so a
            // device without a product id requests its report every time.
            var key = productId?.let { AlarmHelper.joinKeys(it, deviceId!!, channelId!!, alarmState.date!!) }
            if (!dailyReportMap.containsKey(key)) {
                sendRequest(
                    request,
                    object : ResultCallback<SaasApiRequestEx.Response> {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onSuccess(result: SaasApiRequestEx.Response?) {
                            val response: GetDeviceAiAlarmMixDailyReportApI.Response = Gson().fromJson(
                                result?.getBody(),
                                object :
                                    TypeToken<GetDeviceAiAlarmMixDailyReportApI.Response>() {}.getType()
                            )
                            // The cache key uses the first report's day from the response, not
                            // alarmState.date, so the entry is stored under the day the server
                            // returned.
                            val day = response.data?.dailyReports?.get(0)?.day
                            val key = productId?.let { day?.let { reportDay ->
                                AlarmHelper.joinKeys(it, deviceId!!, channelId!!, reportDay) } }
                            // Throws if the response has no reports, no day or no data; the
                            // exception escapes onSuccess inside the coroutine rather than
                            // reaching onFailure. Without a product id the report is shown but
                            // not cached.
                            if (productId != null) dailyReportMap.put(key!!, response.data!!)
                            response.data?.let { viewRef?.get()?.showDailyReport(it) }
                        }

                        // A BusinessException hands its errorCode to setCurrentTab; any other
                        // exception hands 0.
                        override fun onFailure(e: Exception) {
                            val code = (e as? BusinessException)?.errorCode ?: 0
                            viewRef?.get()?.setCurrentTab(code)
                        }
                    },
                    DEFAULT_TIMEOUT_INTERVAL
                )
            } else {
                // Rebuilds the same key that the containsKey check used, so the lookup matches
                // that check.
                key =
                    productId?.let { AlarmHelper.joinKeys(it, deviceId!!, channelId!!, alarmState.date!!) }
                val report = dailyReportMap[key]
                report?.let { viewRef?.get()?.showDailyReport(it) }
            }
        }
    }

    // 在IO线程发起请求,在主线程回调结果
    fun sendRequest(
        request: SaasApiRequest,
        result: ResultCallback<SaasApiRequestEx.Response>,
        timeOut: Int
    ) {
        // GlobalScope is not bound to the view's lifetime, so callbacks may run after the view is
        // gone; the callbacks here reach the view only through viewRef.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    CivilClient2.getInstance().requestUri(request, timeOut)
                }
                // onSuccess runs inside the try, so an exception thrown while parsing or handling
                // the response is caught below and passed to the same callback's onFailure.
                result.onSuccess(response)
            } catch (e: BusinessException) {
                // Common error codes also raise a toast before the caller's onFailure runs.
                if (ErrorUtils.isCommonError(e.errorCode)) {
                    EventPoster.postToast(e.errorCode)
                }
                result.onFailure(e)
            } catch (e: Exception) {
                e.printStackTrace()
                result.onFailure(e)
            }
        }
    }

    /**
     * Requests alarm statistics for the selected channel. needCache set to true forces a new
     * request even when an entry is already cached.
     */
    override fun showSecurityView(alarmState: AlarmMessageState, needCache: Boolean) {
        val request = GetDeviceAlarmMessageStatistics()
        alarmState.fetchAlarmItems()!!.let {
            if (it.size <= alarmState.count) {
                return
            }
            val deviceId = it[alarmState.count].deviceId
            val channelId = it[alarmState.count].channelId
            val productId = it[alarmState.count].productId
            // The window runs from six days before now to one day after now, each end formatted as
            // yyyyMMdd.
            val queryEndTime = DateUtils.formatMillis(System.currentTimeMillis() + 24 * 3600 * 1000, "yyyyMMdd")
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.DATE, -6)
            val queryStartTime = DateUtils.formatMillis(calendar.timeInMillis, "yyyyMMdd")
            request.data.deviceId = deviceId
            request.data.channelId = channelId
            request.data.productId = productId
            request.data.endDate = queryEndTime
            request.data.startDate = queryStartTime
            // The !! here throws when the selected item has no deviceId or channelId, after the
            // other request fields are already set.
            request.data.labelTypes =
                alarmState.loadAlarmTypes(deviceId!!, channelId!!)
            request.build()
            val key = AlarmHelper.joinKeys(deviceId!!, channelId!!)
            if (!statisticsMap.containsKey(key) || needCache) {
                sendRequest(
                    request,
                    object : ResultCallback<SaasApiRequestEx.Response> {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onSuccess(result: SaasApiRequestEx.Response?) {
                            val response: GetDeviceAlarmMessageStatistics.Response = Gson().fromJson(
                                result?.getBody(),
                                object :
                                    TypeToken<GetDeviceAlarmMessageStatistics.Response>() {}.getType()
                            )
                            // A fresh response replaces any earlier entry for this channel.
                            statisticsMap[key] = response
                            viewRef?.get()?.showStatistics(response)
                        }

                        // On failure the view's unread count is set to 0, and any cached
                        // statistics stay as they were.
                        override fun onFailure(e: Exception) {
                            viewRef?.get()?.setUnreadCount(0)
                        }
                    },
                    DEFAULT_TIMEOUT_INTERVAL
                )
            } else {
                val statistics = statisticsMap[key]
                statistics?.let { viewRef?.get()?.showStatistics(it) }
            }
        }
    }

    /**
     * Shows a loading state, then queries the channel's cloud files through the cloud storage API
     * and reacts to the reply message.
     */
    override fun showSecurityStatus(
        canOpenRecord: Boolean,
        deviceId: String?,
        channelId: String?,
        productId: String?
    ) {
        // The !! throws if the view is already detached when this is called.
        viewRef.get()!!.showLoading4()
        ProviderRouter.getCloudStorageApi()
            .queryCloudFile(deviceId, channelId, object : MessageHandler() {
                override fun onMessage(msg: Message) {
                    viewRef.get()?.let {
                        // Replies that arrive after the view is inactive are ignored, including
                        // hiding the loading state.
                        if (it.isViewActive) {
                            it.hideLoading()
                            // When msg.what is 1, canOpenRecord chooses between opening the record
                            // view and showing the no-statistics state; any other what shows the
                            // error text for msg.arg1.
                            if (msg.what == 1) {
                                if (canOpenRecord) {
                                    val activityNavigationApi = ProviderRouter.getActivityNavigationApi()
                                    // The host context must be an Activity for this cast to
                                    // succeed.
                                    activityNavigationApi.openRecordView(
                                        viewRef.get()?.hostContext as Activity,
                                        deviceId,
                                        channelId,
                                        productId,
                                        66,
                                        CommonConstants.securityReport
                                    )
                                } else {
                                    viewRef.get()!!.showNoStatistics()
                                }
                            } else {
                                viewRef.get()!!.apply {
                                    showMessage(ErrorMessages.getErrorResId(msg.arg1))
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Requests one page of devices matching condition, converts the device list into channel
     * items, and gives them to the view.
     */
    override fun queryAlarmStatistics(
        offset: Long,
        pageSize: Int,
        condition: List<String>,
        type: String,
        needApInfo: String,
        productId: String,
        deviceId: String,
        channelId: String
    ) {
        val request = DeviceBasicListPageGetByCondition()
        request.data.offset = offset
        request.data.pageSize = pageSize
        request.data.needApInfo = needApInfo
        request.data.condition = condition
        request.data.type = type
        request.data.productId = productId
        request.data.deviceId = deviceId
        request.data.channelId = channelId
        request.build()
        sendRequest(
            request,
            object : ResultCallback<SaasApiRequestEx.Response> {
                @RequiresApi(Build.VERSION_CODES.N)
                override fun onSuccess(result: SaasApiRequestEx.Response?) {
                    val response: TransforMode<DeviceBasicListPageGetByCondition.ResponseData> = Gson().fromJson(
                        result?.getBody(),
                        object : TypeToken<TransforMode<DeviceBasicListPageGetByCondition.ResponseData>>() {}.getType()
                    )
                    val deviceItemInfo =
                        response.data.deviceList
                    // The channel items are built from the returned device list together with
                    // BasicInfoCacheManager's device list. They replace deviceItems rather than
                    // being added to it, so an earlier page is dropped.
                    deviceItems = (AlarmHelper.buildChannelItems(
                        deviceItemInfo,
                        BasicInfoCacheManager.getDeviceList()
                    ))
                    viewRef?.get()?.showSecurityItems(deviceItems)
                }

                // On failure the view's alarm count is set to 0 and deviceItems keeps its previous
                // contents.
                override fun onFailure(e: Exception) {
                    viewRef?.get()?.setAlarmCount(0)
                }
            },
            DEFAULT_TIMEOUT_INTERVAL
        )
    }
}
