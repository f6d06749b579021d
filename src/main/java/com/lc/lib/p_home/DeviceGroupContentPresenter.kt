/*
 * Holds the state for one device group on the home screen and turns its device data into the list
 * the view shows. Device lists come from the HomeDevicePresenter held in deviceModel, either
 * through a local refresh or through the paged request in getDeviceListAsync. A successful load
 * sets sortState and noMoreData, starts an alarm-message query and then renders. The query's
 * callback merges its results into alarmMessageMap and renders again with the stored sortState.
 * groupId starts at 0 and every load reads it, so setGroupId must run before any loading method.
 */
package com.lc.lib.p_home

import android.os.Bundle
import android.os.Message
import com.example.kotlinlib.base_presenter.BasePresenter
import com.example.kotlinlib.base_presenter.DefaultProgressEventListener
import com.example.kotlinlib.base_presenter.Callback
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.base.util.ToastUtil
import com.lc.device.model.DeviceLite
import com.lc.lib.R
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.cache.HomeDeviceCacheManager.ListSortState
import com.lc.lib.constract.DeviceMode
import com.lc.lib.constract.IHomeView
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomeDeviceInfo.DeviceCatalog
import com.lc.lib.entity.api.BasicInfoQueryResponse
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.home.HomeDevicePresenter
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.model.param.AlarmMessageParams
import com.lc.stl.exception.BusinessException
import com.lc.stl.http.ApiResult
import com.mm.android.adv.AdvertiseManager
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.common.context.AppContextHolder
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

class DeviceGroupContentPresenter : BasePresenter<IHomeView>(), DefaultProgressEventListener {
    private val TAG: String = DeviceGroupContentPresenter::class.java.simpleName

    /**
     * The only source of device data: the lite lists, the full lists and the cached pages for a
     * group are all read through it.
     */
    private val deviceModel: HomeDevicePresenter

    /**
     * hasValidId(groupId) decides whether startLoadDeviceList renders at once or refreshes first.
     * The value -1 selects the "-1" family id in subscribeDeviceChanges and is the only group for
     * which isOemSupported can be true.
     */
    private var groupId: Long = 0

    private var deviceLockListener: MessageHandler? = null
    private var refreshListener: MessageHandler? = null
    /**
     * Once set, it stays non-null, so registerDeviceListener registers a handler no more than once
     * per presenter.
     */
    private var fittingListener: MessageHandler? = null

    private var alarmCallback: TaskErrorInterceptor<Map<String, MutableList<UniAlarmMessageInfo>>>? = null
    /**
     * Shared by the pull path, computeSortState and AlarmMessageCallback. The callback re-renders
     * with whatever value was stored last.
     */
    var sortState: ListSortState
    private var noMoreData: Boolean
    /**
     * Keys take the form "productId_deviceId_channelOrApId". AlarmMessageCallback writes it and
     * renderDeviceList hands it to buildEntities. It is a concurrent map because the callback
     * removes and merges keys while renders read it.
     */
    private val alarmMessageMap: MutableMap<String, List<UniAlarmMessageInfo>> = ConcurrentHashMap()

    private var deviceMode: Int

    init {
        this.sortState = ListSortState.SORT_ENABLE
        this.deviceMode = DeviceMode.LARGE_DEVICE.getDeviceModeType()
        noMoreData = false
        deviceModel = HomeDevicePresenter()
    }

    private fun registerDeviceListener() {
        if (fittingListener != null) return
        val listener = object : MessageHandler() {
            override fun onMessage(message: Message?) {
            }
        }
        fittingListener = listener
        ProviderRouter.getListenerRegistry().registerListener(listener)
    }

    /**
     * Builds the view entities from the given devices, the stored alarm messages and deviceMode,
     * then hands them to the view with the current ad list.
     */
    private fun renderDeviceList(originListView: List<HomeDeviceInfo>, requestedSortState: ListSortState) {
        LogUtils.debug("deviceListTag", "渲染设备列表开始: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"))
        // A local copy, so forcing SORT_HIDE for an empty list does not change the sortState
        // field.
        var sortState = requestedSortState
        if (originListView.isEmpty()) {
            sortState = ListSortState.SORT_HIDE
        }
        val allAdvertise = AdvertiseManager.getInstance(AppContextHolder.getContext()).getFreshList()
        val homeEntities = HomeTemplateDispatch.buildEntities(groupId, this.deviceMode, originListView, alarmMessageMap)
        // With no entities, for example in an empty group, the view is told that more data may
        // still come.
        if (homeEntities == null || homeEntities.isEmpty()) {
            noMoreData = false
        }
        val templateReference = getViewRef()
        // If the view reference or the view is gone, nothing is shown.
        templateReference?.get()
                ?.showHomeContent(homeEntities,
                        hasIhgDevice(originListView),
                        HomeListHelper.hasValidId(groupId),
                        sortState,
                        noMoreData,
                        allAdvertise)
        LogUtils.debug("deviceListTag", "渲染设备列表结束: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"))
    }

    private fun loadAlarmMessages(devices: List<HomeDeviceInfo?>) {
        // When upgrade is supported the display switch is stored per user, otherwise under one
        // global key. Both default to true, so a missing setting still lets the query run.
        val messageDisplay = if (HomeListHelper.isUpgradeSupported()) DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + ProviderRouter.getUserProvider().getUserId(), true) else DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY", true)
        if (!messageDisplay) {
            return
        }
        val queryParams: MutableList<AlarmMessageParams> = mutableListOf()
        for (info in devices) {
            if (info == null) continue
            val param = AlarmMessageParams(info.productId, info.deviceId, HomeListHelper.getChannelIds(info), HomeListHelper.getApIds(info))
            // HY devices also query the channel id "-1" on top of their own channel ids.
            if (DeviceCatalog.HY.name == info.catalog) {
                param.channelIds.add("-1")
            }
            queryParams.add(param)
        }
        // The callback keeps this same parameter list so it can later clear the old entries for
        // exactly these devices. It is stored even when no query is sent.
        val callback = AlarmMessageCallback(queryParams, this)
        this.alarmCallback = callback
        if (queryParams.size > 0) {
            ProviderRouter.getMessageService().queryBatch(queryParams, callback)
        }
    }

    fun reloadDeviceList() {
        getDeviceListAsync(false)
    }

    fun renderCurrentDeviceList() {
        val sortState = computeSortState()
        renderDeviceList(getCurrentDevices(), sortState)
    }

    /**
     * A group with a valid id renders the current data at once and skips the refresh. Otherwise
     * the group is refreshed first, and it is rendered when the refresh handler gets a message
     * whose what is 1.
     */
    fun startLoadDeviceList() {
        val ref = getViewRef()
        ref?.get()?.setEditMode(HomeListHelper.hasValidId(groupId))
        LogUtils.debug("deviceListTag", "渲染列表--初始")
        if (HomeListHelper.hasValidId(groupId)) {
            this.renderCurrentDeviceList()
            return
        }
        refreshListener = object : MessageHandler() {
            override fun onMessage(message: Message?) {
                if (message != null && message.what == 1) {
                    this@DeviceGroupContentPresenter.renderCurrentDeviceList()
                }
            }
        }
        LogUtils.debug("baseDeviceList--Tag", "开始数据库列表: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"))
        deviceModel.refreshDeviceList(groupId, refreshListener)
    }

    /**
     * Only the next buildEntities call sees the new mode; nothing is re-rendered here. setGroupId
     * overwrites it.
     */
    fun setDeviceMode(deviceMode: Int) {
        this.deviceMode = deviceMode
    }

    fun getCurrentDevices(): List<HomeDeviceInfo> {
        return deviceModel.getHomeDeviceList(groupId)
    }

    /**
     * Runs asynchWithWait with a result callback and two loaders, getDataInfoList and
     * getBasicInfoCache. Both loaders ignore their Boolean argument and use the isPull value
     * captured here. The view's refreshing state is set from isPull on success and on failure.
     */
    fun getDeviceListAsync(isPull: Boolean) {
        asynchWithWait(object : Callback<BasicInfoQueryResponse> {
            override fun onSuccess(result: BasicInfoQueryResponse) {
                val ref = getViewRef()
                ref?.get()?.setRefreshing(isPull)
                DataStore.getInstance(AppContextHolder.getContext()).putBoolean("LOGIN_NEED_TO_REFRESH", false)
                val infos = result.deviceList
                val list = ArrayList<String>()
                if (infos != null) {
                    for (info in infos) {
                        // Multi-channel devices add "<deviceId>_<channelId>" for each channel.
                        // Single-channel devices add "<deviceId>_0".
                        // Devices with a channel count of 0 add nothing.
                        if (info.channelNum > 1) {
                            for ((_, channelId) in info.channelList) {
                                list.add(info.deviceId + "_" + channelId)
                            }
                        } else if (info.channelNum == 1) {
                            list.add(info.deviceId + "_" + "0")
                        }
                    }
                }
                val bundle = Bundle()
                // Every device-channel id of this page goes out in one EventBus event, under the
                // key "Device_Channel_ID".
                bundle.putSerializable("Device_Channel_ID", list)
                EventBus.getDefault().post(ActionEvent(ActionEvent.refreshAllDeviceListNetAction, bundle))
                // The "no more data" toast is shown only for an empty page that was not requested
                // by a pull.
                if (infos != null && isPull == false && infos.isEmpty()) {
                    ToastUtil.showToast(R.string.device_list_no_more_data)
                }
                if (infos != null && this@DeviceGroupContentPresenter.hasIhgDevice(infos)) {
                    registerDeviceListener()
                }
                // A user label of 1 always hides sorting. Otherwise only a pull recomputes it from
                // this page's size: 1 device gives SORT_HIDE, 20 gives SORT_ENABLE and 33 gives
                // SORT_DISABLE. A non-pull load keeps the previous value.
                if (ProviderRouter.getUserProvider().getUserInfo() != null && ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1L) {
                    sortState = ListSortState.SORT_HIDE
                } else {
                    if (isPull) {
                        if (infos != null && infos.size > 1) {
                            if (infos.size > 32) {
                                sortState = ListSortState.SORT_DISABLE
                            } else {
                                sortState = ListSortState.SORT_ENABLE
                            }
                        } else {
                            sortState = ListSortState.SORT_HIDE
                        }
                    }
                }
                // The render uses the full stored list for the group, not just the devices of this
                // page.
                val dataInfoMap = getCurrentDevices()
                // An empty page sets the flag when devices are already stored. Otherwise the flag
                // is set when hasNextPage is false, or when the page holds exactly 32 devices and
                // hasNextPage is true. For example, 10 devices with hasNextPage true give false.
                noMoreData = if (result.deviceList!!.size == 0) !dataInfoMap.isEmpty() else !result.hasNextPage || infos != null && infos.size == 32 && result.hasNextPage
                if (infos != null && !infos.isEmpty()) {
                    this@DeviceGroupContentPresenter.loadAlarmMessages(infos)
                }
                LogUtils.debug("deviceListTag", "渲染列表--设备详情" + System.currentTimeMillis() + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"))
                this@DeviceGroupContentPresenter.renderDeviceList(dataInfoMap, sortState)
                // Sent after rendering, so that receivers see the list that was just stored.
                EventBus.getDefault().post(ActionEvent(ActionEvent.refreshAllDeviceListCacheToMyDeviceListAction))
            }

            override fun onFailure(e: Exception) {
                val ref = getViewRef()
                ref?.get()?.setRefreshing(isPull)
                // Only a BusinessException is shown to the user, through its error-code message.
                // Other exceptions only reset the refreshing state.
                if (e is BusinessException) {
                    ToastUtil.showToast(ErrorMessages.getErrorResId(e.errorCode))
                }
            }
        }, isPull, { _: Boolean ->
            LogUtils.debug("deviceListTag", "getDetailDevicesSyncByPage(mGroupId, isPull) mGroupId" + groupId)
            deviceModel.getDataInfoList(groupId, isPull)
        }, { _: Boolean ->
            LogUtils.debug("deviceListTag", "getDetailDevicesSyncByPage(mGroupId, isPull) mGroupId" + groupId)
            deviceModel.getBasicInfoCache(groupId, isPull)
        })
    }

    fun getTotalDeviceCount(): Int {
        return deviceModel.getDeviceMode()
    }

    val groupIdValue: Long
        get() = this.groupId

    /**
     * Loads the lite device list of the group's family and passes a handler that reacts to
     * messages whose what is 1.
     */
    fun subscribeDeviceChanges() {
        deviceLockListener = object : MessageHandler() {
            override fun onMessage(msg: Message?) {
                if (msg == null || msg.what != 1) {
                    return
                }
                // No render happens while the cache is still refreshing the device list.
                if (!HomeDeviceCacheManager.isDeviceListRefreshing()) {
                    this@DeviceGroupContentPresenter.renderCurrentDeviceList()
                }
                if (!HomeListHelper.isUpgradeSupported()) {
                    return
                }
                // The message object is taken to be the list of changed devices.
                val changedDevices = msg.obj as List<DeviceLite>
                // A changed Bluetooth lock triggers a lock state refresh
                for (device in changedDevices) {
                    // The break means one message triggers at most one lock scan, however many
                    // Bluetooth locks changed.
                    if (device is DeviceLite && DeviceCatalog.BluetoothLock.name == device.catalog) {
                        ProviderRouter.getLockApi().scanLocks(null)
                        break
                    }
                }
            }
        }
        LogUtils.debug("baseDeviceList--Tag", "开始获取自定义分组轻量列表: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"))
        val familyId = ProviderRouter.getUserProvider().getFamilyInfo()
        // The real family id is used only outside group -1 and only when family info exists; every
        // other case sends "-1".
        val familyIdStr = if (groupId != -1L && familyId != null) familyId.getFamilyId() else "-1"
        deviceModel.loadDeviceLites(familyIdStr, groupId, deviceLockListener)
    }

    /**
     * Counts the group's lite devices and uses the same limits as the pull path: 1 or fewer gives
     * SORT_HIDE, 2 to 32 gives SORT_ENABLE and more than 32 gives SORT_DISABLE. A user label of 1
     * gives SORT_HIDE. The result is also stored in sortState.
     */
    fun computeSortState(): ListSortState {
        if (ProviderRouter.getUserProvider().getUserInfo() != null && ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1L) {
            sortState = ListSortState.SORT_HIDE
            return sortState
        }
        if (ProviderRouter.getUserProvider().getUserInfo() != null && ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1L) {
            sortState = ListSortState.SORT_HIDE
            return sortState
        }
        val size = deviceModel.getDeviceLiteList(groupId).size
        if (size > 1) {
            if (size > 32) {
                sortState = ListSortState.SORT_DISABLE
            } else {
                sortState = ListSortState.SORT_ENABLE
            }
        } else {
            sortState = ListSortState.SORT_HIDE
        }
        return sortState
    }

    /**
     * Always false when upgrade is supported. Otherwise it is true as soon as one device has the
     * IHG catalog.
     */
    fun hasIhgDevice(dhDevices: List<HomeDeviceInfo>): Boolean {
        if (HomeListHelper.isUpgradeSupported()) {
            return false
        }
        for (info in dhDevices) {
            if (DeviceCatalog.IHG.name == info.catalog) {
                return true
            }
        }
        return false
    }

    fun setGroupId(groupId: Long) {
        this.groupId = groupId
        LogUtils.debug("225650", "initData....mGroupId....." + this.groupId)
        // Replaces any mode set earlier through setDeviceMode, so a custom mode has to be set
        // after this call.
        this.deviceMode = deviceModel.getDeviceMode()
    }

    /**
     * True only when upgrade is not supported, groupId is -1 and the ad config is enabled.
     */
    val isOemSupported: Boolean
        get() {
            if (HomeListHelper.isUpgradeSupported()) {
                return false
            }
            return if (this.groupId == -1L) {
                FunctionConfigProvider.getInstance().isAdvertEnable()
            } else false
        }


    /**
     * Holds the query parameters it was created for, so that on success it can replace the alarm
     * entries of exactly those devices.
     */
    private class AlarmMessageCallback(private val messageParams: MutableList<AlarmMessageParams>, presenter: DeviceGroupContentPresenter) : TaskErrorInterceptor<Map<String, MutableList<UniAlarmMessageInfo>>>() {
        private val presenter: DeviceGroupContentPresenter

        init {
            this.presenter = presenter
        }

        override fun onSuccess(result: ApiResult<Map<String, MutableList<UniAlarmMessageInfo>>>?) {
            super.onSuccess(result)
            val messageMap = result?.data
            // A null result or null data leaves the map untouched and skips the re-render.
            if (messageMap == null) {
                return
            }

            // Drop the old messages of every queried channel and AP before merging the new result
            for (param in messageParams) {
                // For example, productId "P", deviceId "D" and channels ["0","1"] remove "P_D_0"
                // and "P_D_1". Without this, keys missing from the new result would keep their
                // earlier lists.
                for (channelId in param.channelIds) {
                    val key = param.productId + "_" + param.deviceId + "_" + channelId
                    presenter.alarmMessageMap.remove(key)
                }
                for (apId in param.apIds) {
                    val key = param.productId + "_" + param.deviceId + "_" + apId
                    presenter.alarmMessageMap.remove(key)
                }
            }
            presenter.alarmMessageMap.putAll(messageMap)

            val devices = presenter.getCurrentDevices()
            LogUtils.debug("deviceListTag", "渲染列表--消息")
            // Re-renders with the stored sortState, so this render does not recompute sorting.
            presenter.renderDeviceList(devices, presenter.sortState)
        }

    }
}
