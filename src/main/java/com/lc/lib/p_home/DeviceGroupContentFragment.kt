/*
 * Shows one device group as a six-column grid of devices, with a footer that holds a sort button,
 * plug and sensor shortcuts, a sized placeholder and an ad slot, plus an empty-state tip and a
 * two-column fresh list. initView finds the views, builds the adapter and footer, and registers
 * this fragment with HomeMessageDispatch and HomePlayDispatchRegistry under the group id read in
 * initData. It then asks the presenter to load; the presenter answers through showHomeContent,
 * which sets visibility, replaces the adapter data and updates the sort button. Ads are shown only
 * when the per-user "AD_PUSH_STATUS" flag (default true), the advert config and adDismissed all
 * allow it. releaseDispatch removes both registrations under the same group id.
 */
package com.lc.lib.p_home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.example.kotlinlib.base.BaseFragment
import com.lc.base.util.ToastUtil
import com.lc.lib.R
import com.lc.lib.adpater.home.FreshAdapter
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.advertise.HomeAdvertisePlugin
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.cache.HomeDeviceCacheManager.ListSortState
import com.lc.lib.constract.DeviceMode
import com.lc.lib.constract.IHomePageView
import com.lc.lib.constract.IHomeView
import com.lc.lib.constract.IListChangeListener
import com.lc.lib.dispatch.HomeMessageDispatch
import com.lc.lib.dispatch.HomePlayDispatch
import com.lc.lib.dispatch.HomePlayDispatchRegistry
import com.lc.lib.dispatch.LifecycleDispatcher
import com.lc.lib.dispatch.ListenerRegistry
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.p_dragsort.DeviceSortActivity
import com.lc.lib.template.ext.SpanProvider
import com.lc.lib.views.AdvertiseClosePopup
import com.mm.android.adv.entity.AdvertiseInfo
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view, the click listener for every button it wires, the list-change
 * listener and the page-visibility target, so all these callbacks arrive on this one instance.
 */
class DeviceGroupContentFragment : BaseFragment<IHomeView, DeviceGroupContentPresenter>(),
        IHomeView, View.OnClickListener, IListChangeListener, IHomePageView {
    private var deviceListView: RecyclerView? = null
    private var deviceTipContainer: LinearLayout? = null
    private var freshLayout: LinearLayout? = null
    private var deviceTipText: TextView? = null
    private var freshListView: RecyclerView? = null
    private var footerView: View? = null
    private var endTipView: View? = null
    private var familyContainer: View? = null
    private var sortButton: TextView? = null
    private var shopButton: TextView? = null
    private var positionDownView: View? = null
    private var advertiseContainer: ViewGroup? = null
    private var goShopContainer: ViewGroup? = null
    /**
     * Created in initDeviceList; the footer is added to it in initFooter before it is attached to
     * the RecyclerView.
     */
    private var listAdapter: HomeListItemAdapter? = null
    /**
     * Stays null unless the presenter reports isOemSupported, and every ad path checks it before
     * adding an ad view.
     */
    private var advertisePlugin: HomeAdvertisePlugin? = null
    /**
     * Set only by dismissAdvertise and never reset here, so once the user closes the ad it stays
     * off for the life of this fragment.
     */
    private var adDismissed = false
    /**
     * Built once, the first time the empty state is shown with showTip; setData is called only
     * then, so it holds the advertise list passed on that call.
     */
    private var freshAdapter: FreshAdapter? = null
    private var permissionHelper: PermissionHelper? = null
    private var playDispatch: HomePlayDispatch? = null
    /**
     * Lets onResume skip the first call, which comes right after initView has already started the
     * load.
     */
    private var firstResume = true
    private val dispatcher: HomeMessageDispatch = HomeMessageDispatch

    override fun createPresenter(): DeviceGroupContentPresenter = DeviceGroupContentPresenter()

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_device_group_content

    /**
     * A null arguments bundle gives -1L, while a bundle without "group_id" gives 0L,
     * Bundle.getLong's default.
     */
    override fun initData() {
        val groupId = arguments?.getLong("group_id") ?: -1L
        getPresenter().setGroupId(groupId)
    }

    /**
     * Order matters: initListView and bindTipViews set deviceListView and freshListView, and
     * advertisePlugin must exist before initDeviceList checks it. The play dispatch is created
     * after initDeviceList so it gets a non-null adapter.
     */
    override fun initView() {
        permissionHelper = PermissionHelper(this)
        initListView()
        bindTipViews()
        if (getPresenter().isOemSupported) {
            advertisePlugin = HomeAdvertisePlugin(requireActivity()) { view -> showPopupMenu(this, view) }
        }
        // The getTotalDeviceCount value is passed as the device mode, and initFooter compares it
        // with DeviceMode.LARGE_DEVICE to pick the footer layout.
        initDeviceList(getPresenter().getTotalDeviceCount(), getPresenter().groupIdValue)
        dispatcher.addFragment(getPresenter().groupIdValue, this)
        playDispatch = HomePlayDispatchRegistry.create(getPresenter().groupIdValue, this, deviceListView, listAdapter)
        getPresenter().startLoadDeviceList()
        onPageHidden()
    }

    private fun initListView() {
        deviceListView = view?.findViewById(R.id.device_list)
        // Padding is zeroed and clipToPadding turned off so items draw right to the list's edges.
        deviceListView?.clipToPadding = false
        deviceListView?.setPadding(0, 0, 0, 0)
    }

    /**
     * Builds the grid, the footer and the adapter, and adds the ad view if allowed. Each item
     * picks its width out of 6 spans: an item returning 3 sits two per row, one returning 2 sits
     * three per row. Any position where getItem yields null takes the full row of 6.
     */
    private fun initDeviceList(deviceMode: Int, groupId: Long) {
        val gridLayoutManager = GridLayoutManager(activity, 6, GridLayoutManager.VERTICAL, false)
        listAdapter = HomeListItemAdapter(groupId, deviceMode, ArrayList())
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = listAdapter?.getItem(position)
                return if (item != null) item.getSpan(6) else 6
            }
        }
        deviceListView?.layoutManager = gridLayoutManager
        // Must run before the ad check, because it sets advertiseContainer. If the container were
        // null, the childCount check would compare null with 0, give false and skip the ad.
        initFooter(deviceMode)
        // The flag key is per user, and a missing value counts as true, so ads show until false is
        // stored.
        var advPush: String? = ProviderRouter.getUserProvider().getUserId().toString()
        advPush = "AD_PUSH_STATUS" + advPush
        val advStatus = DataStore.getInstance(activity).getBooleanWithDefault(advPush, true)
        if (advertisePlugin != null && advStatus
                && FunctionConfigProvider.getInstance().isAdvertEnable() && !adDismissed) {
            // Adding only into an empty container keeps repeated calls from stacking more than one
            // ad view.
            if (advertiseContainer?.childCount == 0) {
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                val view = advertisePlugin?.getAdView()
                if (view != null) {
                    advertiseContainer?.addView(view, params)
                }
            }
        }
        deviceListView?.adapter = listAdapter
        listAdapter?.bindToRecyclerView(deviceListView)
        // Expands every expandable entry so grouped devices are shown open.
        listAdapter?.expandAll()
        // Only the layout manager is set here; showHomeContent attaches the adapter to the fresh
        // list later.
        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        freshListView?.layoutManager = layoutManager
        (deviceListView?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    /**
     * Inflates the large or small footer and wires its sort button, shortcuts, placeholder and ad
     * container.
     */
    private fun initFooter(deviceMode: Int) {
        val layoutId = if (DeviceMode.LARGE_DEVICE.deviceModeType == deviceMode)
            R.layout.list_footer_large_item else R.layout.list_footer_small_item
        footerView = activity?.layoutInflater?.inflate(layoutId, null)
        endTipView = footerView?.findViewById(R.id.end_tip)
        sortButton = footerView?.findViewById(R.id.sort_btn)
        // A user label of exactly 1 hides the sort button; missing user info counts as 0, so the
        // button stays visible.
        val fullSort = (ProviderRouter.getUserProvider().getUserInfo()?.label ?: 0L) == 1L
        sortButton?.visibility = if (fullSort) View.GONE else View.VISIBLE
        sortButton?.setOnClickListener(this)
        familyContainer = footerView?.findViewById(R.id.lc_family_container)
        positionDownView = footerView?.findViewById(R.id.view_positiondown)
        // Footer placeholder spans the screen width minus margins, at a 16:9 ratio
        val maxWidth = resources.displayMetrics.widthPixels - ViewUtils2.dip2px(context, 20f)
        // Integer math: on a 1080 px screen with 20 dp = 60 px, the width is 1020 and the height
        // is 1020*9/16 = 573.
        val maxHeight = maxWidth * 9 / 16
        val advLayoutParams = positionDownView?.layoutParams
        advLayoutParams?.width = maxWidth
        advLayoutParams?.height = maxHeight
        positionDownView?.layoutParams = advLayoutParams
        // Without upgrade support the shortcuts get click handling and the placeholder is shown;
        // with it, both are hidden.
        if (!HomeListHelper.isUpgradeSupported()) {
            familyContainer?.findViewById<View>(R.id.tv_home_plugin)?.setOnClickListener(this)
            familyContainer?.findViewById<View>(R.id.tv_home_sensor)?.setOnClickListener(this)
            positionDownView?.visibility = View.VISIBLE
        } else {
            familyContainer?.visibility = View.GONE
            positionDownView?.visibility = View.GONE
        }
        advertiseContainer = footerView?.findViewById(R.id.advertise_content)
        listAdapter?.addFooterView(footerView)
    }

    private fun bindTipViews() {
        // The tip container is cast to LinearLayout, so the device_tip_container view must be one.
        deviceTipContainer = view?.findViewById<View>(R.id.device_tip_container) as LinearLayout
        freshLayout = view?.findViewById(R.id.fresh_layout)
        deviceTipText = view?.findViewById(R.id.device_tip_txt)
        shopButton = view?.findViewById(R.id.tv_shop)
        // The shop button and the go-shop container both lead to openScanner through onClick.
        shopButton?.setOnClickListener(this)
        freshListView = view?.findViewById(R.id.list_rv)
        goShopContainer = view?.findViewById(R.id.go_shop)
        goShopContainer?.setOnClickListener(this)
    }

    override fun setEditMode(editMode: Boolean) {
        deviceTipText?.setText(if (editMode) R.string.device_list_no_device_tip else R.string.home_group_create_selected_channels_none)
    }

    /**
     * With no devices, the tip shows unless listVisible, and the go-shop entry shows only when the
     * tip shows and showTip is true. With listVisible=false and showTip=true, both show, and the
     * fresh list appears only if the ad flag is set and advertiseList has items. With devices, the
     * list and ad slot show and the tip and fresh list hide. The empty branch leaves
     * deviceListView's visibility as it was.
     */
    override fun showHomeContent(devices: List<out SpanProvider?>, listVisible: Boolean,
                                 showTip: Boolean, sortState: ListSortState,
                                 endTipVisible: Boolean, advertiseList: MutableList<out AdvertiseInfo>) {
        if (devices.isEmpty()) {
            deviceTipContainer?.visibility = if (listVisible) View.GONE else View.VISIBLE
            goShopContainer?.visibility = if (!listVisible && showTip) View.VISIBLE else View.GONE
            positionDownView?.visibility = View.GONE
            advertiseContainer?.visibility = View.GONE
            if (showTip) {
                var showAdForShop: String? = ProviderRouter.getUserProvider().getUserId().toString()
                showAdForShop = "AD_PUSH_STATUS" + showAdForShop
                val advStatus = DataStore.getInstance(context).getBooleanWithDefault(showAdForShop, true)
                freshLayout?.visibility = if (advStatus && advertiseList.isNotEmpty()) View.VISIBLE else View.GONE
                if (freshAdapter == null) {
                    freshAdapter = FreshAdapter(freshListView)
                    freshListView?.adapter = freshAdapter
                    freshAdapter?.setData(advertiseList)
                }
            }
        } else {
            deviceListView?.visibility = View.VISIBLE
            deviceTipContainer?.visibility = View.GONE
            positionDownView?.visibility = if (HomeListHelper.isUpgradeSupported()) View.GONE else View.VISIBLE
            advertiseContainer?.visibility = View.VISIBLE
            freshLayout?.visibility = View.GONE
        }
        // Bringing the visible overlays to the front keeps them drawn above the device list.
        if (freshLayout?.visibility == View.VISIBLE) {
            freshLayout?.bringToFront()
        }
        if (deviceTipContainer?.visibility == View.VISIBLE) {
            deviceTipContainer?.bringToFront()
        }
        // The data is replaced before expandAll and updateSortState, and the play tick is
        // scheduled last, once the adapter holds the new items.
        listAdapter?.replaceData(devices)
        listAdapter?.expandAll()
        updateSortState(sortState, listVisible, endTipVisible, showTip)
        playDispatch?.scheduleTick()
    }

    @SuppressLint("NewApi")
    private fun updateSortState(sortState: ListSortState, listVisible: Boolean, endTipVisible: Boolean, showTip: Boolean) {
        if (listVisible && showTip) {
            familyContainer?.visibility = View.VISIBLE
        } else {
            familyContainer?.visibility = View.GONE
        }
        if (endTipVisible) {
            endTipView?.visibility = View.VISIBLE
        } else {
            endTipView?.visibility = View.GONE
        }
        when (sortState) {
            ListSortState.SORT_HIDE -> sortButton?.visibility = View.GONE
            ListSortState.SORT_ENABLE -> {
                sortButton?.visibility = View.VISIBLE
                sortButton?.alpha = 1f
            }
            ListSortState.SORT_DISABLE -> {
                sortButton?.visibility = View.VISIBLE
                sortButton?.alpha = 0.5f
            }
        }
    }

    /**
     * While a refresh runs, listeners get stop and lifecycle listeners get background; when it
     * ends, they get start and foreground.
     */
    override fun setRefreshing(isRefresh: Boolean) {
        if (isRefresh) {
            ListenerRegistry.notifyStop()
            LifecycleDispatcher.instance.notifyBackground()
        } else {
            ListenerRegistry.notifyStart()
            LifecycleDispatcher.instance.notifyForeground()
        }
    }

    /**
     * After the first resume, the list is re-rendered only when the cache reports that this
     * group's data changed. Counts are reset on every resume.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.debug("DeviceGroupContentFragment", "onResume ; $firstResume")
        playDispatch?.onResume()
        if (!firstResume) {
            LogUtils.debug("deviceListTag", "渲染列表--页面恢复")
            if (HomeDeviceCacheManager.isGroupDataChanged(getPresenter().groupIdValue)) {
                onPageVisible()
            }
        }
        firstResume = false
        listAdapter?.resetCounts()
    }

    override fun onStop() {
        super.onStop()
        LogUtils.debug("zhangsan", "onStop ; ")
        playDispatch?.recoverView()
    }

    /**
     * Releasing here stops the dispatcher and registry from holding this fragment after its view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseDispatch()
    }

    /**
     * Uses the same gate as initDeviceList, except that the plugin check sits inside. When the
     * gate fails, including after dismissal, the ad container is emptied. An ad view that gets
     * added is tagged for analytics first.
     */
    override fun refreshAdvertise() {
        LogUtils.debug("updateHomePageAdvList", "ADV_UPDATE_ACTION1")
        var advPush: String? = ProviderRouter.getUserProvider().getUserId().toString()
        advPush = "AD_PUSH_STATUS" + advPush
        val advStatus = DataStore.getInstance(activity).getBooleanWithDefault(advPush, true)
        if (advStatus && FunctionConfigProvider.getInstance().isAdvertEnable() && !adDismissed) {
            if (advertisePlugin != null) {
                LogUtils.debug("updateHomePageAdvList", "ADV_DISPLAY_ACTION")
                if (advertiseContainer?.childCount == 0) {
                    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    val view = advertisePlugin?.getAdView()
                    if (view != null) {
                        SensorsDataAPI.sharedInstance()
                                .setViewID(view, "device_group_advertise_plugin_view")
                        advertiseContainer?.addView(view, params)
                    }
                }
            }
        } else {
            advertiseContainer?.removeAllViews()
        }
    }

    /**
     * Restores the play views, then has the presenter render the device list it currently holds.
     */
    override fun onPageVisible() {
        playDispatch?.recoverView()
        getPresenter().renderCurrentDeviceList()
    }

    /**
     * Starts an async device fetch and subscribes to device changes; initView and refreshDevices
     * both call it to load.
     */
    override fun onPageHidden() {
        getPresenter().getDeviceListAsync(true)
        getPresenter().subscribeDeviceChanges()
    }

    /**
     * Runs a full refresh only while this fragment is shown.
     */
    override fun onItemRemoved(position: Int) {
        LogUtils.debug("DeviceGroupContentFragment", "onPullDownToRefresh  down  pre-----" + isHidden)
        if (!isHidden) {
            refreshDevices()
        }
    }

    /**
     * Reloads the device list only while this fragment is shown.
     */
    override fun onItemMoved(position: Int) {
        LogUtils.debug("DeviceGroupContentFragment", "onPullUpToRefresh  up  pre-----$isHidden")
        if (!isHidden) {
            loadMoreDevices()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_home_plugin -> ARouter.getInstance().build("/OldDeviceModule/activity/PlugListActivity").navigation(activity)
            R.id.tv_home_sensor -> ARouter.getInstance().build("/OldDeviceModule/activity/SensorPagerActivity").navigation(activity)
            R.id.sort_btn -> {
                if (ListSortState.SORT_ENABLE == getPresenter().computeSortState()) {
                    val intent = Intent(activity, DeviceSortActivity::class.java)
                    intent.putExtra("device_list_param", getPresenter().getCurrentDevices() as ArrayList<*>)
                    intent.putExtra("group_id", getPresenter().groupIdValue)
                    activity?.startActivityForResult(intent, HomeListHelper.REQUEST_CODE_SORT)
                } else {
                    ToastUtil.showToast(R.string.device_sort_disable_tip)
                }
            }
            R.id.tv_shop, R.id.go_shop -> openScanner()
            R.id.tip1 -> dismissAdvertise("notInterested")
            R.id.tip2 -> dismissAdvertise("poorContent")
            R.id.tip3 -> dismissAdvertise("duplicateContent")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.debug("DeviceGroupContentFragment", "onHiddenChanged:$hidden  ${getPresenter().groupIdValue}   ")
        // On show, it re-renders and advances the ad when the flag allows. recoverView runs on
        // both hide and show.
        if (!hidden && getPresenter() != null) {
            LogUtils.debug("deviceListTag", "渲染列表--页面显示")
            onPageVisible()
            var advPush: String? = ProviderRouter.getUserProvider().getUserId().toString()
            advPush = "AD_PUSH_STATUS" + advPush
            val advStatus = DataStore.getInstance(activity).getBooleanWithDefault(advPush, true)
            if (advertisePlugin != null && advStatus) {
                advertisePlugin?.refreshNext()
            }
        }
        playDispatch?.recoverView()
    }

    /**
     * The close reason goes to the plugin, the view is removed, and the flag then blocks the ad
     * from being added again.
     */
    private fun dismissAdvertise(reason: String) {
        advertisePlugin?.close(reason)
        advertiseContainer?.removeAllViews()
        adDismissed = true
    }

    /**
     * The camera permission is requested only on the upgrade-supported path; otherwise the
     * add-device screen opens in scan mode right away.
     */
    private fun openScanner() {
        if (HomeListHelper.isUpgradeSupported()) {
            permissionHelper?.requestPermissions(arrayOf(Manifest.permission.CAMERA), object : BaseListener() {
                override fun onGranted() {
                    ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity")
                            .withBoolean("device_add_is_sacn", true).navigation(activity)
                }
            })
        } else {
            ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity")
                    .withBoolean("device_add_is_sacn", true).navigation(activity)
        }
    }

    @SensorsDataInstrumented
    private fun showPopupMenu(fragment: DeviceGroupContentFragment, anchor: View) {
        val popup = AdvertiseClosePopup(fragment.activity, fragment)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        popup.showAtLocation(fragment.advertiseContainer, 0,
                location[0] - popup.width - ViewUtils2.dip2px(fragment.activity, 2f),
                location[1] - popup.height - ViewUtils2.dip2px(fragment.activity, 2f))
        SensorsDataAutoTrackHelper.trackViewOnClick(anchor)
    }

    /**
     * Posts the advert update event only for a valid group id, then reloads through onPageHidden,
     * advances the ad, restores play views and resets counts.
     */
    private fun refreshDevices() {
        LogUtils.debug("DeviceHomeEvent", "onPullDownToRefresh-----")
        if (getPresenter() == null) {
            return
        }
        if (HomeListHelper.hasValidId(getPresenter().groupIdValue)) {
            EventBus.getDefault().post(ActionEvent(ActionEvent.advUpdateAction))
        }
        onPageHidden()
        advertisePlugin?.refreshNext()
        playDispatch?.recoverView()
        listAdapter?.resetCounts()
    }

    private fun loadMoreDevices() {
        getPresenter().reloadDeviceList()
        playDispatch?.recoverView()
    }

    /**
     * Both removals use the group id that initView registered with, so it must not change between
     * the two calls.
     */
    fun releaseDispatch() {
        playDispatch?.recoverView()
        HomePlayDispatchRegistry.remove(getPresenter().groupIdValue)
        dispatcher.removeFragment(getPresenter().groupIdValue)
    }

    /**
     * The mode value itself becomes the adapter's span count, and the list is then re-rendered.
     */
    override fun switchDisplayMode(deviceMode: Int) {
        getPresenter().setDeviceMode(deviceMode)
        listAdapter?.spanCount = deviceMode
        LogUtils.debug("deviceListTag", "渲染列表--模式切换")
        onPageVisible()
    }

    companion object Factory {
        /**
         * Stores the id under "group_id", the key initData reads back.
         */
        fun newInstance(groupId: Long): DeviceGroupContentFragment {
            val fragment = DeviceGroupContentFragment()
            val args = Bundle()
            args.putLong("group_id", groupId)
            fragment.arguments = args
            return fragment
        }
    }
}
