/*
 * Searches the home device cache by the text typed into the search field and opens the matching
 * page when a result is tapped. Pressing the keyboard's search action asks DeviceSearchPresenter
 * to filter devices by that text, and refreshSearchResult flattens the matches into the shared
 * items list that ExpandableAdapter draws. If the cache is still refreshing, a loader is shown
 * instead, and the refresh events handled in onMessageEvent later hide it and run the same filter
 * again. Adapter taps arrive in onParentClick, onChildClick and onIotClick, which look up full
 * device, channel or AP data in main-dispatcher coroutines and then open playback, device detail,
 * group control, a robot page or a module URL through ActionHelper.
 */
package com.mm.android.devicehomemodule.p_home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.device.model.ApLite
import com.lc.device.model.ChannelLite
import com.lc.device.model.DeviceLite
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeApInfo
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.HomeListHelper
import com.mm.android.devicehomemodule.R
import com.mm.android.devicehomemodule.adpater.search.DeviceSearchItem
import com.mm.android.devicehomemodule.adpater.search.ExpandableAdapter
import com.mm.android.devicehomemodule.adpater.search.SearchDataWrapper
import com.mm.android.devicehomemodule.contract.DeviceMvpMarkerView
import com.mm.android.devicehomemodule.helper.DeviceSettingBundles
import com.mm.android.devicehomemodule.presenter.DeviceSearchPresenter
import com.mm.android.mobilecommon.base.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.device.DeviceChecks
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.entity.device.DHIotLite
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule
import com.mm.android.mobilecommon.entity.rn.StartRNSettingModule
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the search screen's MVP view, handles the cancel button's clicks and receives the
 * adapter's parent, child and IoT taps.
 */
class DeviceSearchActivity : BaseMvpActivity<DeviceSearchPresenter<DeviceMvpMarkerView>>(), DeviceMvpMarkerView,
    View.OnClickListener, ExpandableAdapter.ExpandListener {
    /**
     * Read from the launching intent in initPresenter. For multi-channel devices, true opens
     * playback through navigateToDevice and false opens the device detail page.
     */
    private var pushFromDeviceCenter = false
    /**
     * A flat row list shared by reference with the adapter. It holds DHIotLite rows,
     * DeviceSearchItem parent rows and SearchDataWrapper child rows, and refreshSearchResult
     * clears and refills it in place.
     */
    private val items = ArrayList<Any?>()
    private val adapter = ExpandableAdapter(items)
    /**
     * Assigned in onCreate before the base class's onCreate runs, and used by the search action to
     * hide the keyboard.
     */
    private lateinit var mInputMethodManager: InputMethodManager
    // Views of device_search_activity, looked up on first use (after setContentView).
    private val search_cancel_text by lazy { findViewById<TextView>(R.id.search_cancel_text) }
    private val search_textview by lazy { findViewById<EditText>(R.id.search_textview) }
    private val device_search_recyclerview by lazy { findViewById<RecyclerView>(R.id.device_search_recyclerview) }
    private val device_list_no_device_find by lazy { findViewById<View>(R.id.device_list_no_device_find) }

    /**
     * Connects the cancel button, the adapter's tap callbacks and the list's layout, then listens
     * for the keyboard's search action.
     */
    override fun initData() {
        search_cancel_text.setOnClickListener(this)
        adapter.setExpandItemClickListener(this)
        device_search_recyclerview.layoutManager = LinearLayoutManager(this)
        device_search_recyclerview.adapter = adapter
        // 点击搜索按钮
        search_textview.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Closes the keyboard first so that the results list or the loader is not hidden
                // behind it.
                mInputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                // While the cache is refreshing, a filter run would only see partial data, so a
                // loader is shown. onMessageEvent reruns the filter once a refresh event arrives.
                if (!HomeDeviceCacheManager.isDeviceListRefreshing()) {
                    // The IoT list is passed empty, so this path fills the results with DeviceLite
                    // matches only.
                    refreshSearchResult(
                        presenter.filterDevicesByInput(search_textview.text.toString()),
                        ArrayList<DHIotLite>()
                    )
                } else {
                    showLoading4()
                }
            }
            // Returning false does not consume the action, so the field's default editor-action
            // handling still runs.
            false
        }
    }

    /**
     * Handles taps on expanded child rows. Channels open playback and APs open AP playback; any
     * other type is ignored. The first lookup argument is always an empty string.
     */
    override fun onChildClick(dataInfo: Any) {
        if (dataInfo is ChannelLite) {
            // The lookup and the navigation run together on the main dispatcher, so the result can
            // start an activity right away.
            GlobalScope.launch(Dispatchers.Main) {
                val info: HomeChannelInfo? = presenter.getChannelByDeviceId("", dataInfo.deviceId, dataInfo.channelId)
                navigateToChannel(info)
            }
        } else if (dataInfo is ApLite) {
            GlobalScope.launch(Dispatchers.Main) {
                val apInfo: HomeApInfo? = presenter.getApByDeviceId("", dataInfo.deviceId, dataInfo.apId)
                navigateToAp(apInfo)
            }
        }
    }

    /**
     * Looks up the full device for a tapped IoT row and does nothing if none is found. The
     * group-control product goes to the group control page, the two sweeper catalogs go to the
     * robot page, and everything else opens a module URL.
     */
    override fun onIotClick(dataInfo: Any) {
        if (dataInfo is DHIotLite) {
            GlobalScope.launch(Dispatchers.Main) {
                var deviceInfo = presenter.getDeviceById(dataInfo.productId, dataInfo.deviceId)
                if (deviceInfo == null) return@launch
                if (deviceInfo != null && deviceInfo!!.productId.equals("PRODUCTID_GROUPCONTROL_CROSS", true)
                ) {
                    navigateToGroupControl(deviceInfo)
                } else {
                    val startRn = StartRNHomeModule<Any>()
                    startRn.moduleKey = deviceInfo?.productId
                    startRn.productId = deviceInfo?.productId
                    val extendParam = StartRNExtendParam()
                    extendParam.deviceId = deviceInfo?.deviceId
                    extendParam.productId = deviceInfo?.productId
                    // Turns the flag into "1" or "0": "1" in any case gives "1", while null, "" or
                    // "2" give "0".
                    extendParam.groupControlFlg = (if ("1".equals(
                            deviceInfo?.groupControlFlg,
                            ignoreCase = true
                        )
                    ) "1" else "0")
                    extendParam.language = ProviderRouter.getAppProvider().getLanguageCode()
                    extendParam.shareStatus = deviceInfo?.role
                    startRn.extendParam = extendParam
                    //新扫地机
                    if ("Sweeper" == deviceInfo?.originalCatalog || "#Sweeper" == deviceInfo?.originalCatalog) {
                        ProviderRouter.getRobotNavigator().gotoRobotMainPage(
                            this@DeviceSearchActivity,
                            deviceInfo!!.productId,
                            deviceInfo!!.deviceId, null
                        )
                    } else {
                        // The module URL is opened without a callback, so no loader is shown for
                        // this path.
                        ActionHelper.doAction(this@DeviceSearchActivity, startRn.getUrl())
                    }
                }
            }
        }
    }

    /**
     * Bluetooth locks open the lock page directly with their device_id and need no lookup. Other
     * devices are looked up and sent through the branch chain below, where order matters because
     * the first matching branch wins.
     */
    override fun onParentClick(deviceLite: DeviceLite) {
        GlobalScope.launch(Dispatchers.Main) {
            if (DHDevice.DeviceCatalog.BluetoothLock.name.equals(deviceLite.catalog, ignoreCase = true)
            ) {
                ARouter.getInstance().build("/BleLockModule/activity/LockMainNActivity")
                    .withString("device_id", deviceLite.deviceId)
                    .navigation(this@DeviceSearchActivity)
                // After going to the lock page, the window's soft-input mode is switched to pan.
                this@DeviceSearchActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            } else {
                // A null deviceId leaves deviceInfo null, so nothing opens. A null productId is
                // passed on as "".
                var deviceInfo: HomeDeviceInfo? = deviceLite.deviceId?.let {
                    presenter.getDeviceById(deviceLite.productId ?: "", it)
                }
                // Recorders (NVR, DVR, HCVR), TS devices and any device with more than one channel
                // take the first branch. For example, an ARC with channelNum 2 lands here, while
                // an ARC with channelNum 1 falls to the next branch.
                deviceInfo?.let { device ->
                    if (HomeDeviceInfo.DeviceCatalog.NVR.name == device.catalog
                        || HomeDeviceInfo.DeviceCatalog.DVR.name == device.catalog
                        || HomeDeviceInfo.DeviceCatalog.HCVR.name == device.catalog
                        || device.channelList?.size!! > 1 || device.channelNum > 1
                        || HomeDeviceInfo.DeviceCatalog.TS.name == device.catalog
                    ) {//NVR/DVR
                        // pushFromDeviceCenter chooses between playback and the detail page for
                        // these multi-channel devices.
                        if (!pushFromDeviceCenter) {
                            // 设备详情页面
                            navigateToDeviceDetail(device)
                        } else {
                            navigateToDevice(device)
                        }
                    } else if (HomeDeviceInfo.DeviceCatalog.ARC.name == device.catalog && device.channelNum == 1) {
                        // An ARC with one channel opens that channel only when the list holds
                        // exactly one entry. Otherwise the tap does nothing.
                        if (device.channelList.size == 1) {
                            navigateToChannel(device.channelList.get(0))
                        }
                    } else if ((HomeDeviceInfo.DeviceCatalog.NVR.name == device.catalog
                            || HomeDeviceInfo.DeviceCatalog.DVR.name == device.catalog
                            || HomeDeviceInfo.DeviceCatalog.HCVR.name == device.catalog
                            || device.channelList?.size!! > 1 || device.channelNum > 1
                            || HomeDeviceInfo.DeviceCatalog.TS.name == device.catalog)
                        && HomeDeviceInfo.DeviceCatalog.ARC.name == device.catalog
                    ) {
                        //进设备详情页面
                        navigateToDeviceDetail(device)
                    } else if (HomeDeviceInfo.DeviceCatalog.ARC.name == device.catalog
                        && (device.channelNum == 0 || device.channelList.size == 0)
                    ) {
                        //进设备详情页面
                        navigateToDeviceDetail(device)
                    } else if (HomeDeviceInfo.DeviceCatalog.HY.name == device.catalog
                        || HomeDeviceInfo.DeviceCatalog.Chime.name == device.catalog
                    ) {
                        // HY and Chime devices open their settings with channel id "-1" and the
                        // CHANNEL child type.
                        HomeListHelper.openDeviceSettingsNoModel(
                            this@DeviceSearchActivity,
                            device.deviceId,
                            "-1",
                            HomeListHelper.ChildType.CHANNEL,
                            Constants.DeviceSettingType.DEV_SETTING
                        )
                    } else {
                        // Devices that reach this point with a product id and at least one channel
                        // open the module's settings page, unpacked, for channel "0". A loader
                        // stays up until the callback fires.
                        if (!TextUtils.isEmpty(device.productId) && device.channelNum >= 1) {
                            // A repeated fast tap returns before the loader is shown, so no loader
                            // is left waiting for a callback.
                            if (ViewUtils2.isFastClick()) return@launch
                            val channelId = "0"
                            val startRn = StartRNSettingModule<Any>()
                            startRn.moduleKey = device?.productId
                            startRn.productId = device?.productId
                            startRn.setUnpack(true)
                            val extendParam = StartRNExtendParam()
                            extendParam.deviceId = device?.deviceId
                            extendParam.productId = device?.productId
                            extendParam.language = ProviderRouter.getAppProvider().getLanguageCode()
                            extendParam.shareStatus = device?.role
                            extendParam.account = ProviderRouter.getUserProvider().getPhoneNumber()
                            extendParam.channelId = channelId
                            startRn.extendParam = extendParam
                            showLoading4()
                            ActionHelper.doAction(
                                this@DeviceSearchActivity,
                                startRn.getUrl(),
                                object : Callback<Any?> {
                                    override fun onFail(code: String, message: String) {
                                        hideLoading()
                                        // On failure the loader is hidden and a load-failed
                                        // message is shown. The log text carries a fixed tag and a
                                        // fixed label.
                                        showMessage(R.string.device_manager_load_failed)
                                        LogUtils.debug(
                                            "28140", "onFail(" +
                                                    "DeviceGroupContentFragment.java:1168)" +
                                                    "------->>code=" + code + "     message=" + message
                                        )
                                    }

                                    override fun onSuccess(result: Any?) {
                                        hideLoading()
                                        LogUtils.debug(
                                            "28140", "onSuccess(" +
                                                    "DeviceGroupContentFragment.java:1162)" +
                                                    "------->>"
                                        )
                                    }

                                })
                        } else if (!TextUtils.isEmpty(device.productId) && HomeDeviceInfo.DeviceCatalog.IOT.name == device.catalog) {
                            // This branch is reached by IOT devices that have a product id and
                            // fewer than one channel. The fast-tap check runs first, then the
                            // group-control product is sent to its own page.
                            if (ViewUtils2.isFastClick()) return@launch
                            if (device.productId
                                    .equals("PRODUCTID_GROUPCONTROL_CROSS", ignoreCase = true)
                            ) {
                                navigateToGroupControl(device)
                                return@launch
                            }
                            val channelId = "0"
                            val startRn = StartRNHomeModule<Any>()
                            startRn.moduleKey = device?.productId
                            startRn.productId = device?.productId
                            val extendParam = StartRNExtendParam()
                            extendParam.deviceId = device?.deviceId
                            extendParam.productId = device?.productId
                            // Produces the same values as in onIotClick, since channelId is "0":
                            // "1" stays "1" and anything else becomes "0".
                            extendParam.groupControlFlg = (if ("1".equals(
                                    device?.groupControlFlg,
                                    ignoreCase = true
                                )
                            ) "1" else channelId)
                            extendParam.language = ProviderRouter.getAppProvider().getLanguageCode()
                            extendParam.shareStatus = device?.role
                            startRn.extendParam = extendParam
                            //新扫地机
                            if ("Sweeper" == device.originalCatalog || "#Sweeper" == device.originalCatalog) {
                                ProviderRouter.getRobotNavigator().gotoRobotMainPage(
                                    this@DeviceSearchActivity,
                                    device.productId,
                                    device.deviceId, null
                                )
                            } else {
                                ActionHelper.doAction(this@DeviceSearchActivity, startRn.getUrl())
                            }
                        } else {
                            // The last fallback covers devices without a product id that matched
                            // no catalog above. They open playback only when they have exactly one
                            // channel.
                            if (device.channelList.size == 1) {
                                navigateToChannel(device.channelList.get(0))
                            }
                        }
                    }
                }
                // Runs after every non-lock path, including the case where the lookup found
                // nothing.
                this@DeviceSearchActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    /**
     * Opens AP playback for a found AP, and does nothing for null. The ap_id key is added only
     * when the id is non-empty and not "-1", so with "-1" the bundle carries just the device_id.
     */
    private fun navigateToAp(apInfo: HomeApInfo?) {
        if (apInfo != null) {
            val bundle = Bundle()
            bundle.putString("device_id", apInfo.deviceId)
            if (!TextUtils.isEmpty(apInfo.apId) && !"-1".equals(
                    apInfo.apId,
                    ignoreCase = true
                )
            ) bundle.putString("ap_id", apInfo.apId)
            // The settings type is passed as its enum ordinal, together with a fixed request code
            // of 0.
            bundle.putInt(
                "DEVICE_SETTING_TYPE_PARAM",
                Constants.DeviceSettingType.DEV_SETTING.ordinal
            )
            bundle.putInt("request_code", 0)
            ProviderRouter.getDevicePlaybackApi().openPlayback(this, bundle)
        }
    }

    /**
     * Builds a channel-level settings bundle from the channel's device and channel ids and opens
     * playback with it. A null channel is ignored.
     */
    private fun navigateToChannel(it: HomeChannelInfo?) {
        if (it != null) {
            val bundle: Bundle? = DeviceSettingBundles.buildDeviceSettingBundle(Constants.ChildType.CHANNEL,
                it.deviceId, it.channelId, Constants.DeviceSettingType.DEV_SETTING, 0)
            ProviderRouter.getDevicePlaybackApi().openPlayback(this, bundle)
        }
    }

    /**
     * With channelNum 1 the bundle targets CHANNEL "0". With any other count, such as 3, the child
     * type is null and the channel id is "-1", so the bundle targets the device as a whole.
     */
    private fun navigateToDevice(deviceInfo: HomeDeviceInfo) {
        val bundle = DeviceSettingBundles.buildDeviceSettingBundle(
            if (deviceInfo.channelNum == 1) Constants.ChildType.CHANNEL else null,
            deviceInfo.deviceId, if (deviceInfo.channelNum == 1) "0" else "-1",
            Constants.DeviceSettingType.DEV_SETTING, 0
        )
        ProviderRouter.getDevicePlaybackApi().openPlayback(this, bundle)
    }

    /**
     * Opens the device detail page through its ARouter route, passing only the device_id.
     */
    private fun navigateToDeviceDetail(deviceInfo: HomeDeviceInfo) {
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceDetailActivity")
            .withString("device_id", deviceInfo.deviceId).navigation(this)

    }

    /**
     * Opens the shared group control module, whose moduleKey and productId are always
     * "groupControl". The device's own product id, flag, role and the user's phone number go into
     * the extend params, and a loader is shown until either callback dismisses it.
     */
    private fun navigateToGroupControl(deviceInfo: HomeDeviceInfo?) {
        if (deviceInfo == null) return
        val startRn = StartRNHomeModule<Any>()
        startRn.moduleKey = "groupControl"
        startRn.productId = "groupControl"
        startRn.setDebug(false)
        startRn.setUnpack(true)
        val extendParam = StartRNExtendParam()
        extendParam.deviceId = deviceInfo.deviceId
        extendParam.productId = deviceInfo.productId
        // The group-control flag is normalised to "1" or "0" in the same way as in onIotClick.
        extendParam.groupControlFlg =
            (if ("1".equals(deviceInfo.groupControlFlg, ignoreCase = true)) "1" else "0")
        extendParam.language = ProviderRouter.getAppProvider().getLanguageCode()
        extendParam.shareStatus = deviceInfo.role
        extendParam.account = ProviderRouter.getUserProvider().getPhoneNumber()
        startRn.extendParam = extendParam
        showLoading4()
        LogUtils.info("225650", "startRn.getUrl()" + startRn.getUrl())
        ActionHelper.doAction(this@DeviceSearchActivity, startRn.getUrl(), object : Callback<Any?> {
            override fun onFail(code: String, message: String) {
                dismissProgressDialog()
                LogUtils.debug(
                    "225650", "onFail(" +
                            "DeviceGroupContentFragment.java:1168)" +
                            "------->>code=" + code + "     message=" + message
                )
            }

            override fun onSuccess(result: Any?) {
                dismissProgressDialog()
                LogUtils.debug(
                    "225650", "onSuccess(" +
                            "DeviceGroupContentFragment.java:1162)" +
                            "------->>"
                )
            }
        })
    }


    /**
     * Rebuilds the rows with all IoT rows first, then each device followed by its channel rows and
     * then its AP rows. Each wrapper goes both into the flat list and into its parent's child
     * list. For example, a multi-channel device with channels c1 and c2 and AP a1 gives the rows
     * [A, c1, c2, a1], and A's children become [c1, c2, a1].
     */
    private fun refreshSearchResult(list: List<DeviceLite>, list1: List<DHIotLite>) {
        items.clear()
        if (list1.isNotEmpty()) {
            for (dhIotLite in list1) {
                items.add(dhIotLite)
            }
            // Any result hides the empty view. It is shown again only when both lists are empty.
            device_list_no_device_find.visibility = View.GONE
        }
        if (list.isNotEmpty()) {
            for (deviceLite in list) {
                val item = DeviceSearchItem(deviceLite)
                items.add(item)
                // Channel rows are added only for devices that DeviceChecks treats as
                // multi-channel. Single-channel devices get no channel children.
                if (!deviceLite.channelLites.isEmpty() && DeviceChecks.isMultiChannelLite(deviceLite)) {
                    val channels = ArrayList<Any>()
                    for (searchBean in deviceLite.channelLites) {
                        val wrapper = SearchDataWrapper(searchBean)
                        channels.add(wrapper)
                        items.add(wrapper)
                    }
                    // Channels replace the parent's children with items, while APs are appended
                    // with addItems, so channel rows are always set first.
                    item.items = channels
                }
                if (!deviceLite.apLites.isEmpty()) {
                    val aps = ArrayList<Any>()
                    for (searchBean in deviceLite.apLites) {
                        val wrapper = SearchDataWrapper(searchBean)
                        aps.add(wrapper)
                        items.add(wrapper)
                    }
                    item.addItems(aps)
                }
            }
            device_list_no_device_find.visibility = View.GONE
        }
        if (list.isEmpty() && list1.isEmpty()) {
            device_list_no_device_find.visibility = View.VISIBLE
        }
        // The whole list is rebound because it was rebuilt from scratch.
        adapter.notifyDataSetChanged()
    }

    /**
     * The cancel text is the only view with this listener, and it closes the screen like the back
     * key.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_cancel_text -> onBackPressed()
        }
    }

    /**
     * The layout and the input manager are prepared before the base onCreate, so the lazy view
     * lookups and the keyboard handling have what they need.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.device_search_activity)
        mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        super.onCreate(savedInstanceState)
    }

    /**
     * Device deletion, lite updates, full list refreshes and single IoT cache refreshes all hide
     * the loader and rerun the filter with the field's current text. Any other message is ignored.
     */
    override fun onMessageEvent(event: StringEvent?) {
        super.onMessageEvent(event)
        // Events that arrive while the view is inactive are dropped, so no view is touched after
        // the screen goes away.
        if (!isViewActive) return
        val message = event?.message
        when (message) {
            "event_message_device_deleted", "devicelite_updated_action", ActionEvent.refreshAllDeviceList,
            ActionEvent.refreshSingleIotByIdCacheAction -> {
                hideLoading()
                val input = search_textview.text.toString()
                refreshSearchResult(presenter.filterDevicesByInput(input), ArrayList<DHIotLite>())
            }

            else -> {}
        }

    }

    /**
     * Creates the presenter, passes it the launching intent and reads the device-center flag,
     * which defaults to false.
     */
    override fun initPresenter() {
        // 初始化 Presenter
        presenter = DeviceSearchPresenter(this)
        presenter.onNewIntent(intent)
        pushFromDeviceCenter = intent.getBooleanExtra(
            "pushFromDeviceCenter",
            false
        )
    }

    /**
     * Left empty; the screen's views are wired in initData.
     */
    override fun initView() {
    }

}
