/*
 * Routes app-wide EventBus messages and device property pushes to the home-page device caches and
 * to registered home views. Views and fragments register under a caller-chosen Long id and are
 * held weakly in two maps, and the first registration subscribes this singleton to EventBus. An
 * ActionEvent carries product, device and channel ids in its extras; onMessageEvent either updates
 * HomeDeviceCacheManager, BasicInfoCacheManager and DeviceLitesMemoryCache together, tells the
 * registered views to reload, or starts an async refresh whose result goes to a nested
 * MessageHandler. Property pushes patch cached homepage values and post a single-device refresh
 * ActionEvent, which comes back through onMessageEvent to the presenters, or else start a full
 * async device refresh.
 */
package com.lc.lib.dispatch

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.lc.device.cache.DeviceLitesMemoryCache
import com.lc.device.listener.OnPropChangedListener
import com.lc.device.listener.OnPropsChangedListener
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.device.model.IDeviceId
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.constract.IHomePageView
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.event.BundleEvent
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.home.HomeDevicePresenter
import com.lc.lib.iot.ThingManager
import com.lc.lib.iot.ThingProperty
import com.lc.lib.p_home.DeviceGroupContentFragment
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.entity.api.GetModelInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.LongListEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.eventbus.event.StringListEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.utils.DiskCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A process-wide singleton. It only receives bus events after addPresenter or addFragment has run
 * at least once, because registration happens there and nowhere else in this object.
 */
object HomeMessageDispatch : OnPropsChangedListener, OnPropChangedListener {

    /**
     * WeakReference keeps a registration from holding the view alive. Cleared references stay in
     * the map until removePresenter is called, so every loop goes through get()?. LinkedHashMap
     * keeps broadcast order equal to registration order, and re-adding an existing id replaces the
     * reference without moving it.
     */
    private val presenterRefs: MutableMap<Long, WeakReference<IHomePageView>> = LinkedHashMap()

    /**
     * Same scheme as presenterRefs. Besides removeFragment, entries are also dropped in bulk when
     * a LongListEvent lists their ids.
     */
    private val fragmentRefs: MutableMap<Long, WeakReference<DeviceGroupContentFragment>> =
        LinkedHashMap()

    /**
     * Puts the ids under the same keys that onMessageEvent reads back. A null id is stored as null
     * and becomes "" on the reading side through its ?: "" defaults.
     */
    private fun sendCacheEvent(action: String, productId: String?, deviceId: String?, channelId: String?) {
        val actionEvent = ActionEvent(action)
        val bundle = Bundle()
        bundle.putString("product_id", productId)
        bundle.putString("device_id", deviceId)
        bundle.putString("channel_id", channelId)
        actionEvent.extras = bundle
        EventBus.getDefault().post(actionEvent)
    }
    /**
     * The stored md5 (empty when never saved) goes to loadModelInfo with the model request.
     * RobotModelHandler saves the md5 it receives, so the next request sends the latest one.
     */
    private fun requestThingModel(deviceId: String?, productId: String?) {
        val md5 = SPUtils.getInstance().getString("robot_module_thing_model_md5", "")
        val robotModelHandler = RobotModelHandler(deviceId, productId)
        HomeDevicePresenter().loadModelInfo(productId, md5, robotModelHandler)
    }

    /**
     * The isRegistered guard is needed because greenrobot EventBus throws when the same subscriber
     * is registered twice, and every add call comes through here.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The progress dialog is shown before the async refresh and hidden by
     * DeviceGroupRefreshHandler whatever the result. When the view is null, for example from a
     * cleared weak reference, no dialog appears but the refresh still runs.
     */
    private fun refreshDeviceCache(productId: String, deviceId: String, iHomePageView: IHomePageView?, isNeedRefreshDeviceList: Boolean) {
        iHomePageView?.showProgressDialog()
        val groupRefreshHandler = DeviceGroupRefreshHandler(iHomePageView,isNeedRefreshDeviceList,deviceId)
        HomeDeviceCacheManager.refreshDeviceInfoAsync(productId = productId, deviceId = deviceId, resultHandler = groupRefreshHandler)
    }

    fun addPresenter(id: Long, presenter: IHomePageView) {
        registerEventBus()
        presenterRefs[id] = WeakReference(presenter)
    }

    fun addFragment(id: Long, fragment: DeviceGroupContentFragment) {
        registerEventBus()
        fragmentRefs[id] = WeakReference(fragment)
    }

    fun removeFragment(id: Long) {
        fragmentRefs.remove(id)
    }

    fun removePresenter(id: Long) {
        presenterRefs.remove(id)
    }

    /**
     * MAIN thread mode delivers on the Android main thread, so the view calls below are allowed.
     * The subtype checks run in order and only the first match is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StringEvent) {
        if (event is BundleEvent) {
            if ("change_device_mode_action" == event.message) {
                val bundle = event.bundle
                // getInt returns 0 when the key is missing, so every live fragment then switches
                // to mode 0.
                val showMode = bundle.getInt(HomeListHelper.devListModeKey)
                for ((_, value) in fragmentRefs) {
                    value.get()?.switchDisplayMode(showMode)
                }
            }
        } else if (event is LongListEvent) {
            // These ids are the same Long keys passed to addFragment, so the listed fragments stop
            // receiving broadcasts.
            val list = event.ids
            if (list != null) {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    fragmentRefs.remove(iterator.next())
                }
            }
        } else if (event is ActionEvent) {
            // When extras is null, every id becomes "" and isShare becomes false. The branches
            // below then run with those values.
            val bundle = event.extras
            val productId = bundle?.getString("product_id") ?: ""
            val deviceId = bundle?.getString("device_id") ?: ""
            val channelId = bundle?.getString("channel_id") ?: ""
            val isShare = bundle?.getBoolean("is_share") ?: false
            // Only the first action that matches the message is handled, and a message that
            // matches none is ignored.
            if (ActionEvent.advUpdateAction == event.message) {
                for ((_, value) in fragmentRefs) {
                    value.get()?.refreshAdvertise()
                }
            }else if(ActionEvent.channelCoverUpdateAction == event.message){
                // The cover key comes from the device and channel ids. It is evicted from both the
                // ImageLoader memory and disk caches so the next display loads it again. The
                // follow-up event repeats the same ids so views can redraw that channel.
                val uri = ProviderRouter.getAppProvider().getCoverKey(deviceId, channelId)
                MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().memoryCache)
                DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().diskCache)
                sendCacheEvent(ActionEvent.channelCoverViewRefreshAction,productId,deviceId,channelId)
            }else if(ActionEvent.logoutAction == event.message){
                // On logout the device manager data, the home device caches and the basic info
                // cache are all cleared.
                ProviderRouter.getDeviceManagerApi().clearAll()
                HomeDeviceCacheManager.clearAllCaches()
                BasicInfoCacheManager.clearBasicInfo()
            }else if(ActionEvent.refreshAllDeviceList ==  event.message){
                // Fragments are notified first, then presenters, each in registration order.
                for ((_, value) in fragmentRefs) {
                    value.get()?.onPageHidden()
                }

                for ((_, value) in presenterRefs) {
                    value.get()?.onPageHidden()
                }
            }else if(ActionEvent.refreshAllDeviceListCacheAction ==  event.message){
                for ((_, value) in fragmentRefs) {
                    value.get()?.onPageVisible()
                }

                for ((_, value) in presenterRefs) {
                    value.get()?.onPageVisible()
                }
            }else if(ActionEvent.refreshSingleDeviceByIdSyncAction ==  event.message){
                // Each registered entry is made visible and then starts its own refresh of the
                // same device. For example, 2 fragments and 1 presenter give 3
                // refreshDeviceInfoAsync calls. An entry whose reference was cleared still starts
                // a refresh, only with a null view.
                for ((_, value) in fragmentRefs) {
                    value.get()?.onPageVisible()
                    refreshDeviceCache(productId, deviceId, value.get(), false)
                }

                for ((_, value) in presenterRefs) {
                    value.get()?.onPageVisible()
                    refreshDeviceCache(productId, deviceId, value.get(), false)
                }
            }else if(ActionEvent.updateDeviceCloudStorageAction ==  event.message){
                for ((_, value) in fragmentRefs) {
                    value.get()?.onPageVisible()
                    // Same as the sync action, but passing true makes DeviceGroupRefreshHandler
                    // post a StringListEvent with this device id after a successful refresh.
                    refreshDeviceCache(productId, deviceId, value.get(), true)
                }

                for ((_, value) in presenterRefs) {
                    value.get()?.onPageVisible()
                    refreshDeviceCache(productId, deviceId, value.get(), true)
                }
            }else if("update_lock_state" == event.message) {
                // These keys differ from the product_id/device_id keys read above. The values are
                // passed on in the order did, objectType, state.
                val did = bundle.getString("did")
                val state = bundle.getString("state")
                val objectType = bundle.getString("objectType")
                ProviderRouter.getDeviceManagerApi().updateDoorStatus(did, objectType, state)
            }else if(ActionEvent.deviceDeletedCacheRefreshAction ==  event.message){
                // The device is removed from all three caches before the list is rebuilt, so the
                // list passed to updateMediaCanaryState no longer contains it.
                HomeDeviceCacheManager.removeDeviceFromCaches(productId, deviceId)
                BasicInfoCacheManager.deleteDevice(productId, deviceId)
                DeviceLitesMemoryCache.deleteDevice(productId, deviceId)
                HomeListHelper.updateMediaCanaryState(HomeDeviceCacheManager.buildHomeDeviceList())
            }else if(ActionEvent.channelDeletedCacheRefreshAction ==  event.message){
                // isShare is passed through unchanged to all three caches.
                HomeDeviceCacheManager.removeChannelFromDevice(productId, deviceId,channelId,isShare)
                BasicInfoCacheManager.deleteChannel(productId, deviceId,channelId, isShare)
                DeviceLitesMemoryCache.deleteChannel(productId, deviceId,channelId, isShare)
            }else if(ActionEvent.apDeletedCacheRefreshAction ==  event.message){
                // A missing ap_id becomes "", and that is what the three caches receive.
                val apId = bundle?.getString("ap_id","") ?: ""
                HomeDeviceCacheManager.removeApFromDevice(productId, deviceId,apId,isShare)
                BasicInfoCacheManager.deleteAp(productId, deviceId,apId, isShare)
                DeviceLitesMemoryCache.deleteAp(productId, deviceId,apId, isShare)
            }else if(ActionEvent.apClearCacheRefreshAction ==  event.message){
                HomeDeviceCacheManager.removeApFromCaches(productId, deviceId)
                BasicInfoCacheManager.clearAps(productId, deviceId)
                DeviceLitesMemoryCache.clearAps(productId, deviceId)
            }else if(ActionEvent.channelClearCacheRefreshAction ==  event.message){
                HomeDeviceCacheManager.removeChannelFromCaches(productId, deviceId)
                BasicInfoCacheManager.clearChannels(productId, deviceId)
                DeviceLitesMemoryCache.clearChannels(productId, deviceId)
            }else if(ActionEvent.refreshSingleDeviceByIdCacheAction ==  event.message
                ||ActionEvent.refreshSingleIotByIdCacheAction == event.message
                ||ActionEvent.refreshAllDeviceListCacheToMyDeviceListAction == event.message){
                // These three actions reach only presenters; fragments are not notified.
                for ((_, value) in presenterRefs) {
                    value.get()?.onPageVisible()
                }
            }else if(ActionEvent.updateDeviceNameAction ==  event.message){
                // The ids decide what is renamed. A non-empty apId renames only that AP. An empty
                // channelId renames the device. Otherwise the channel is renamed. For a
                // single-channel device the other level is updated as well, and a device rename
                // writes channel "0".
                val apId = bundle?.getString("ap_id","") ?: ""
                var name = bundle?.getString("name")
                // A null name is turned into "" so the caches never receive null.
                if (name == null) {
                    name = ""
                }
                if (!TextUtils.isEmpty(apId)) {
                    HomeDeviceCacheManager.updateApName(productId, deviceId,apId ,name)
                    BasicInfoCacheManager.updateApName(productId, deviceId,apId ,name)
                    DeviceLitesMemoryCache.updateApName(productId, deviceId,apId ,name)
                } else if (TextUtils.isEmpty(channelId)) {
                    HomeDeviceCacheManager.updateDeviceName(productId, deviceId,name)
                    BasicInfoCacheManager.updateDeviceName(productId, deviceId,name)
                    DeviceLitesMemoryCache.updateDeviceName(productId, deviceId,name)
                    // The info is read after the rename. When the device is not cached, info is
                    // null and channel "0" is left unchanged.
                    val info = HomeDeviceCacheManager.getHomeDeviceInfo(productId, deviceId)
                    // Example: a camera whose channelList holds one entry and whose channelNum is
                    // 1, renamed to "Door" with no channelId, ends up with both the device and
                    // channel "0" called "Door".
                    if (info != null && isSingleChannelDevice(info)) {
                        HomeDeviceCacheManager.updateChannelName(productId, deviceId,"0" ,name)
                        BasicInfoCacheManager.updateChannelName(productId, deviceId,"0" ,name)
                        DeviceLitesMemoryCache.updateChannelName(productId, deviceId,"0" ,name)
                    }
                } else {
                    HomeDeviceCacheManager.updateChannelName(productId, deviceId,channelId ,name)
                    BasicInfoCacheManager.updateChannelName(productId, deviceId,channelId ,name)
                    DeviceLitesMemoryCache.updateChannelName(productId, deviceId,channelId ,name)
                    // Mirrors the channel name to the device only for single-channel devices. A
                    // multi-channel device keeps its own name.
                    val info = HomeDeviceCacheManager.getHomeDeviceInfo(productId, deviceId)
                    if (info != null && isSingleChannelDevice(info)) {
                        HomeDeviceCacheManager.updateDeviceName(productId, deviceId,name)
                        BasicInfoCacheManager.updateDeviceName(productId, deviceId,name)
                        DeviceLitesMemoryCache.updateDeviceName(productId, deviceId,name)
                    }
                }

            }else if(ActionEvent.updateDeviceStatusAction ==  event.message){
                // Status uses the same ap/device/channel routing as names, but only two caches are
                // written. Only a channel status is copied up to the device; a device status is
                // not copied down to a channel.
                val apId = bundle?.getString("ap_id","") ?: ""
                var status = bundle?.getString("status")
                if(status == null){
                    status = ""
                }
                if (!TextUtils.isEmpty(apId)) {
                    HomeDeviceCacheManager.updateApStatus(productId, deviceId,apId ,status)
                    BasicInfoCacheManager.updateApStatus(productId, deviceId,apId ,status)
                } else if (TextUtils.isEmpty(channelId)) {
                    HomeDeviceCacheManager.updateDeviceStatus(productId, deviceId,status)
                    BasicInfoCacheManager.updateDeviceStatus(productId, deviceId,status)
                } else {
                    HomeDeviceCacheManager.updateChannelStatus(productId, deviceId,channelId ,status)
                    BasicInfoCacheManager.updateChannelStatus(productId, deviceId,channelId ,status)
                    val info = HomeDeviceCacheManager.getHomeDeviceInfo(productId, deviceId)
                    if (info != null && isSingleChannelDevice(info)) {
                        HomeDeviceCacheManager.updateDeviceStatus(productId, deviceId,status)
                        BasicInfoCacheManager.updateDeviceStatus(productId, deviceId,status)
                    }
                }
            }else if(ActionEvent.updateDeviceCoverAction ==  event.message){
                // The cover is set at channel level whatever ap_id holds. A missing type or URL is
                // stored as "".
                val coverType = bundle?.getString(CommonConstants.deviceCoverType) ?:""
                val coverUrl = bundle?.getString(CommonConstants.deviceCoverPicUrl) ?:""
                HomeDeviceCacheManager.updateChannelPic(productId, deviceId,channelId ,coverType ,coverUrl)
                BasicInfoCacheManager.updateChannelCover(productId, deviceId,channelId ,coverType ,coverUrl)
            }else if(ActionEvent.updateDeviceShareToOthersAction ==  event.message){
                // Only HomeDeviceCacheManager is written here. An AP update touches only the AP, a
                // channel update writes both the channel and the device, and with neither id the
                // device alone is written.
                val apId = bundle?.getString("ap_id","") ?: ""
                var shareToOthers = bundle?.getString(CommonConstants.shareToOthers)
                if(shareToOthers == null){
                    shareToOthers = ""
                }
                if(!TextUtils.isEmpty(apId)){
                    HomeDeviceCacheManager.updateApShareToOthers(productId, deviceId,apId ,shareToOthers)
                }else if(!TextUtils.isEmpty(channelId)){
                    HomeDeviceCacheManager.updateChannelShareToOthers(productId, deviceId,channelId ,shareToOthers)
                    HomeDeviceCacheManager.updateDeviceShareToOthers(productId, deviceId,shareToOthers)
                }else{
                    HomeDeviceCacheManager.updateDeviceShareToOthers(productId, deviceId,shareToOthers)
                }
            }else if("robot_entry_middle_page" ==  event.message){
                // Reads the pid/did keys rather than the product_id/device_id keys used above.
                val productId1 = bundle.getString("pid")
                val deviceId1 = bundle.getString("did")
                requestThingModel(deviceId1, productId1)
            }
        } else if (event is LongListEvent) {
            val groupIds = event.ids
            HomeDeviceCacheManager.removeGroups(groupIds)
        }
    }

    /**
     * The lookup key joins the ref and the pushed value with "$", so ref 12 with value true gives
     * "12$true". When the data id map has no entry for that pair, a full async refresh is started.
     * Otherwise the cached value is updated and a single-device refresh event is posted. The area
     * handling then runs for the same push.
     */
    override fun onPropChanged(id: IDeviceId?, property: ThingProperty?, value: Any?) {
        if (property != null) {
            //处理属性推送
            val key = property.ref.toString() + "$" + value
            //获取属性对应的数据id
            val propertyDataId = HomeDeviceCacheManager.getPropertyDataIdMap()[key] as String?
            LogUtils.debug(
                "HomeMessageDispatch",
                "onPropsChanged : " + property.identifier + " value: " + value + "  deviceId: " + id?.getDeviceId() + " : "
            )
            if (propertyDataId == null) {
                //为空表示属性id对应的dataid找不到，需要更新设备属性缓存
                HomeDeviceCacheManager.refreshDeviceInfoAsync(
                    productId = id?.getProductId(),
                    deviceId = id?.getDeviceId(),
                    resultHandler = PropRefreshHandler()
                )
            } else {
                //更新属性值缓存
                HomeDeviceCacheManager.updateHomepageValue(
                    id?.getProductId(),
                    id?.getDeviceId(),
                    property.ref?.toString() ?: "",
                    propertyDataId
                )

                //更新首页属性值
                val deviceInfo =
                    HomeDeviceCacheManager.getHomeDeviceInfo(id?.getProductId(), id?.getDeviceId())
                // Only the first homepage entry whose property matches the ref is updated, in
                // place. A null value is stored as the text "null", because Kotlin's toString on a
                // nullable value returns that string.
                deviceInfo?.homepage?.firstOrNull { page -> page.property == property.ref?.toString() }
                    ?.propertyValue = value.toString()

                //发送单个设备刷新事件
                sendCacheEvent(
                    ActionEvent.refreshSingleDeviceByIdCacheAction,
                    id?.getProductId(),
                    id?.getDeviceId(),
                    null
                )
            }

            //处理相关属性推送
            //获取属性对应的数据id
            val areaPropertyDataId = HomeDeviceCacheManager.getAreaPropertyDataIdMap()[key] as String?
            val deviceInfo =
                HomeDeviceCacheManager.getHomeDeviceInfo(id?.getProductId(), id?.getDeviceId())
            // This is the same first homepage entry whose property equals the ref, read after the
            // update above. The area path runs only when its propertyArea equals "2", ignoring
            // case. A missing entry or a null area skips it.
            val hasArea = deviceInfo?.homepage?.firstOrNull { page -> page.property == property.ref?.toString() }
            if("2".equals(hasArea?.propertyArea,true)){
                // One push can therefore post two single-device refresh events, or start two async
                // refreshes, one for the homepage value and one for the area value.
                if (areaPropertyDataId == null) {
                    //为空表示属性id对应的dataid找不到，需要更新设备属性缓存
                    HomeDeviceCacheManager.refreshDeviceInfoAsync(
                        productId = id?.getProductId(),
                        deviceId = id?.getDeviceId(),
                        resultHandler = PageAreaRefreshHandler()
                    )
                } else {
                    //更新属性值缓存
                    HomeDeviceCacheManager.updateAreaPropertyValue(
                        id?.getProductId(),
                        id?.getDeviceId(),
                        property.ref?.toString() ?: "",
                        areaPropertyDataId
                    )

                    //发送单个设备刷新事件
                    sendCacheEvent(
                        ActionEvent.refreshSingleDeviceByIdCacheAction,
                        id?.getProductId(),
                        id?.getDeviceId(),
                        null
                    )
                }
            }

        }
    }

    // 属性推送回调
    override fun onPropsChanged(
        id: IDeviceId?,
        props: Map<String, Any>?
    ) {
        // Each entry is handled on its own. The log line runs once per entry and prints the whole
        // map each time.
        if (props != null) {
            for (entry in props.entries) {
                LogUtils.debug("HomeMessageDispatch", "onPropsChanged : $props  device: $id")

                //获取属性id
                val propertyDataId = entry.key
                // 只有数字形式的key才查询物模型属性
                val pattern: Pattern = Pattern.compile("^-?[0-9]+$")
                var thingProperty: ThingProperty? = null
                // Only keys made up of digits, with an optional leading minus such as "12" or
                // "-3", are converted with toInt and looked up in the thing model for the product.
                // Any other key leaves thingProperty null.
                if (pattern.matcher(propertyDataId).find()) {
                    thingProperty =
                        ThingManager.getInstance()
                            .findPropertyByRef(id?.getProductId(), entry.key.toInt())
                }
                // Only a closeCamera property just posts a refresh event. Every other entry starts
                // a full async refresh, including unknown or non-numeric keys, so a map with three
                // such entries starts three refreshes.
                if (HomeDeviceInfo.HomeDeviceProperty.closeCamera.name == thingProperty?.identifier) {
                    //关闭摄像机 需要发送刷新事件
                    sendCacheEvent(
                        ActionEvent.refreshSingleDeviceByIdCacheAction,
                        id?.getProductId(),
                        id?.getDeviceId(),
                        null
                    )
                } else {
                    //更新属性值缓存
                    HomeDeviceCacheManager.refreshDeviceInfoAsync(
                        productId = id?.getProductId(),
                        deviceId = id?.getDeviceId(),
                        resultHandler = PropsRefreshHandler()
                    )
                }
            }
        }
    }

    /**
     * NVR, DVR and HCVR catalogs always count as multi-channel. Any other device counts as
     * single-channel when its channel list has at most one entry (a null list counts as 0),
     * channelNum is at most 1 and its catalog is not TS. For example, channelNum 4 gives false.
     */
    private fun isSingleChannelDevice(deviceInfo: HomeDeviceInfo): Boolean {
        if (HomeDeviceInfo.DeviceCatalog.NVR.name == deviceInfo.catalog
            || HomeDeviceInfo.DeviceCatalog.DVR.name == deviceInfo.catalog
            || HomeDeviceInfo.DeviceCatalog.HCVR.name == deviceInfo.catalog) {
            return false
        }
        return (deviceInfo.channelList?.size ?: 0) <= 1 && deviceInfo.channelNum <= 1 && HomeDeviceInfo.DeviceCatalog.TS.name != deviceInfo.catalog
    }

    class PropsRefreshHandler : MessageHandler() {
        override fun onMessage(msg: Message) {

            when (msg.what) {

                //成功
                1 -> {

                }

                //失败
                else -> {

                }
            }
        }
    }


    class PropRefreshHandler : MessageHandler() {
        override fun onMessage(msg: Message) {

            when (msg.what) {

                //成功
                1 -> {

                }

                //失败
                else -> {

                }
            }
        }
    }

    class PageAreaRefreshHandler : MessageHandler() {
        override fun onMessage(msg: Message) {

            when (msg.what) {

                //成功
                1 -> {

                }

                //失败
                else -> {

                }
            }
        }
    }

    /**
     * On what == 1 it opens the robot middle page with the ids given at construction, then stores
     * the returned model JSON and md5. requestThingModel reads that md5 back on the next call.
     */
    class RobotModelHandler(deviceId: String?, productId: String?) : MessageHandler() {
        private val deviceId = deviceId
        private val productId = productId
        override fun onMessage(msg: Message) {

            when (msg.what) {
                //成功
                1 -> {
                    val resultData = msg.obj as GetModelInfo.ResponseData
                    ARouter.getInstance().build("/RobotModule/activity/RobotMiddlePageActivity")
                        .withString("device_id", deviceId)
                        .withString("product_id", productId)
                        .navigation()
                    SPUtils.getInstance().put("robot_module_thing_model_info",resultData.modelJson)
                    SPUtils.getInstance().put("robot_module_thing_model_md5",resultData.md5)
                }

                //失败
                else -> {

                }
            }
        }
    }

    /**
     * Receives the result of refreshDeviceCache. The dialog is hidden first on every outcome, to
     * balance the showProgressDialog call made before the refresh.
     */
    class DeviceGroupRefreshHandler(view: IHomePageView?, isNeedRefreshDeviceList: Boolean, deviceId: String) : MessageHandler() {
        private val view = view
        private val isNeedRefreshDeviceList = isNeedRefreshDeviceList
        private val deviceId = deviceId
        override fun onMessage(msg: Message) {
            view?.hideProgressDialog()
            when (msg.what) {
                //成功
                1 -> {
                    // The posted list holds exactly one entry, the device id given at
                    // construction.
                    if(isNeedRefreshDeviceList){
                        val deviceIdList = mutableListOf<String>()
                        deviceIdList.add(deviceId)
                        EventBus.getDefault().post(StringListEvent(deviceIdList))
                    }
                }

                //失败
                else -> {
                    // On failure, arg1 carries the error code, which is mapped to a string
                    // resource for the toast.
                    view?.showToastInfo(ErrorMessages.getErrorResId(msg.arg1))
                }
            }
        }

    }
}
