/*
 * A LinearLayout header row for one device in the home list: it inflates its layout, binds the
 * child views, and on refresh() looks up the device record in HomeDeviceCacheManager by mGroupId
 * and the ParentItemEntity ids. From that record it redraws the share icon, online icon, name,
 * channel fold control, the next arrow or more-options icon, and the shortcut icons. The binder
 * must set mEntity, mGroupId and mAdapter before calling refresh. Clicks toggle the fold state in
 * the cache and post a refresh-all event, open the more-settings dialog, or route to the detail
 * screen. The view calls registerEventBus on attach and unregisterEventBus on detach, and
 * refreshes itself when a single-device refresh event names its own ids.
 */
package com.lc.lib.template.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.ShortCut
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.lib.template.ext.SpanProvider
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ItemBinder, whose m-prefixed fields are assigned from outside; mAdapter.spanCount is
 * compared with DeviceMode values to choose between the small-card and large-card rules used
 * throughout.
 */
class DeviceItemTitle : LinearLayout, View.OnClickListener, ItemBinder {


    companion object {
        private val TAG = DeviceItemTitle::class.java.simpleName
    }

    private var onlineStateIcon: ImageView? = null
    private var shareStateIcon: ImageView? = null
    private var deviceNameText: TextView? = null
    private var moreOptionsIcon: ImageView? = null

    /**
     * Count-plus-arrow control used for multi-channel devices; unfoldStateIcon is the single-icon
     * toggle shown instead when the device is treated as a local or Wi-Fi device.
     */
    private var childUnfoldLayout: View? = null
    private var childUnfoldText: TextView? = null
    private var childUnfoldIcon: ImageView? = null

    private var nextIcon: ImageView? = null
    private var unfoldStateIcon: ImageView? = null

    private var shortcutLayout: LinearLayout? = null
    /**
     * Reloaded from the cache on every refresh and flipped on click; false when no cached record
     * exists.
     */
    private var unfolded: Boolean = false
    /**
     * Stored so a click writes the fold state back under the same family key that loadUnfoldState
     * read it with; empty unless the user label is 1.
     */
    private var unfoldFamilyId: String = ""
    /**
     * Null when the cache has no match; every updater treats null as nothing to show.
     */
    private var deviceInfo: HomeDeviceInfo? = null

    override var mGroupId: Long = -1
    /**
     * Holds the constructor context; it is later cast to Activity and FragmentActivity, so a
     * non-null context of another type would throw ClassCastException on those paths.
     */
    var mActivity: Context? = null
    override var mAdapter: HomeListItemAdapter? = null
    override var mHolder: BaseViewHolder? = null
    override var mEntity: SpanProvider? = null
    override var mColumnIndex: Int = 0
    override var mItemPosition: Int = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    /**
     * Every constructor routes here; the layout is inflated into this view first, so the ids that
     * bindViews looks up exist.
     */
    private fun initView(ctx: Context) {
        mActivity = ctx
        LayoutInflater.from(ctx).inflate(R.layout.widget_device_item_title, this)
        bindViews()
    }

    /**
     * Sets a baseline so the later updaters in refresh only need to switch on what applies;
     * updateChannelUnfold and updateNextArrow override these settings.
     */
    private fun updateIconVisibility() {
        shareStateIcon?.visibility = View.GONE
        moreOptionsIcon?.visibility = View.VISIBLE
        childUnfoldLayout?.visibility = View.GONE
        nextIcon?.visibility = View.GONE
        unfoldStateIcon?.visibility = View.GONE
    }

    /**
     * Does nothing unless mEntity is a ParentItemEntity, so deviceInfo and unfolded keep their
     * previous values otherwise. The role is the user label, or 0 when there is no user info. Only
     * label 1 keys the lookup by family id; for example label 1 with family id "f1" queries with
     * "f1", while label 2 queries with "". A family whose familyId is null makes the !! throw.
     */
    private fun loadUnfoldState() {
        if (mEntity is ParentItemEntity) {
            val parent = mEntity as ParentItemEntity
            deviceInfo = HomeDeviceCacheManager.findDeviceInfo(
                mGroupId,
                parent.productId,
                parent.deviceId
            )
            val role =
                if (ProviderRouter.getUserProvider().getUserInfo() == null) {
                    0L
                } else {
                    ProviderRouter.getUserProvider().getUserInfo().label
                }
            val familyId = if (role == 1L) {
                val family = ProviderRouter.getUserProvider().getFamilyInfo()
                if (family != null) {
                    family.familyId!!
                } else {
                    ""
                }
            } else {
                ""
            }
            unfoldFamilyId = familyId
            unfolded =
                HomeDeviceCacheManager.getShowedDeviceInfo(mGroupId, parent.productId, parent.deviceId, familyId)
                    ?.isUnfold ?: false
        }
    }


    /**
     * All four clickable views share this class's onClick, which dispatches on the view id.
     */
    private fun bindViews() {
        shareStateIcon = findViewById(R.id.share_state)
        onlineStateIcon = findViewById(R.id.img_online_state)
        deviceNameText = findViewById(R.id.device_name)
        moreOptionsIcon = findViewById(R.id.more_options_img)
        childUnfoldLayout = findViewById(R.id.layout_child_unfold)
        childUnfoldText = findViewById(R.id.tv_child_unfold)
        childUnfoldIcon = findViewById(R.id.iv_child_unfold)
        nextIcon = findViewById(R.id.img_next)
        unfoldStateIcon = findViewById(R.id.unfold_state_img)
        shortcutLayout = findViewById(R.id.shortcut_layout)
        moreOptionsIcon?.setOnClickListener(this)
        childUnfoldLayout?.setOnClickListener(this)
        nextIcon?.setOnClickListener(this)
        unfoldStateIcon?.setOnClickListener(this)
    }

    /**
     * Hides both fold controls first, so any early return leaves them hidden. Only multi-channel
     * catalogs or ARC devices go past the first test.
     */
    private fun updateChannelUnfold() {
        childUnfoldLayout?.visibility = GONE
        unfoldStateIcon?.visibility = GONE
        deviceInfo?.let {
            var flag = false
            // This is the multi-channel test: recorder catalogs (NVR, DVR, HCVR), TS, or more than
            // one channel. A null channelList counts as having no channels.
            if (HomeDeviceInfo.DeviceCatalog.NVR.name == it.catalog
                || HomeDeviceInfo.DeviceCatalog.DVR.name == it.catalog
                || HomeDeviceInfo.DeviceCatalog.HCVR.name == it.catalog
                || (it.channelList?.size ?: 0) > 1
                || it.channelNum > 1
                || HomeDeviceInfo.DeviceCatalog.TS.name == it.catalog
            ) {
                flag = true
            }
            if (!flag && HomeDeviceInfo.DeviceCatalog.ARC.name != it.catalog) {
                return
            }
            // The bar is higher on small cards: large mode needs more than 1 channel or more than
            // 1 AP, small mode needs more than 2 channels or more than 3 APs. For example, an NVR
            // with 2 channels shows the control in large mode but not in small mode.
            var haveChannel =
                (it.channelList != null && it.channelList.size > 1) || (it.apList != null && it.apList.size > 1)
            if (mAdapter?.spanCount == DeviceMode.SMALL_DEVICE.deviceModeType) {
                haveChannel =
                    (it.channelList != null && it.channelList.size > 2) || (it.apList != null && it.apList.size > 3)
            }
            if (!haveChannel) {
                return
            }
            // Chooses the single gateway icon over the count control: ARC with no channels, or a
            // channelList of at most 1 entry (at most 2 in small mode). A null channelList
            // satisfies only the ARC clause. For example, in large mode an ARC device with an
            // empty channelList and 3 APs passes haveChannel through its APs and gets the single
            // icon.
            var isLocalDeviceWifiDevice =
                (HomeDeviceInfo.DeviceCatalog.ARC.name == it.catalog && (it.channelNum == 0 || (it.channelList?.size ?: 0) == 0)) ||
                        (it.channelList != null && it.channelList.size <= 1)
            if (mAdapter?.spanCount == DeviceMode.SMALL_DEVICE.deviceModeType) {
                isLocalDeviceWifiDevice =
                    (HomeDeviceInfo.DeviceCatalog.ARC.name == it.catalog && (it.channelNum == 0 || (it.channelList?.size ?: 0) == 0)) ||
                            (it.channelList != null && it.channelList.size <= 2)
            }
            if (isLocalDeviceWifiDevice) {
                childUnfoldLayout?.visibility = View.GONE
                childUnfoldText?.visibility = View.GONE
                unfoldStateIcon?.visibility = View.VISIBLE
                unfoldStateIcon?.setImageResource(
                    if (unfolded)
                        R.drawable.home_btn_gateway_unfold
                    else
                        R.drawable.home_btn_gateway_packup
                )
            } else {
                childUnfoldLayout?.visibility = View.VISIBLE
                childUnfoldText?.visibility = View.VISIBLE
                unfoldStateIcon?.visibility = View.GONE
                // The count is the channelList size, not the AP count; for example 4 channels show
                // "4".
                childUnfoldText?.text = (it.channelList?.size ?: 0).toString()
                childUnfoldIcon?.setImageResource(
                    if (unfolded)
                        R.drawable.home_btn_nvr_unfold
                    else
                        R.drawable.home_btn_nvr_packup
                )
            }
        }
    }

    /**
     * Offline devices are dimmed to half alpha; with no record the name is empty and the alpha
     * stays at 1.
     */
    private fun updateNameText() {
        deviceNameText?.text = deviceInfo?.name ?: ""
        deviceNameText?.alpha =
            if (deviceInfo != null && HomeDeviceInfo.Status.offline.name == deviceInfo!!.status) 0.5f else 1f
    }

    /**
     * Starts from more-options visible and enabled. Multi-channel or ARC devices switch to the
     * next arrow. Owners keep that arrow. For non-owners with upgrade support, the arrow stays for
     * ARC devices or a non-zero channelNum; otherwise more-options comes back.
     */
    private fun updateNextArrow() {
        moreOptionsIcon?.visibility = View.VISIBLE
        nextIcon?.visibility = View.GONE
        moreOptionsIcon?.isEnabled = true
        moreOptionsIcon?.alpha = 1f
        var isLastNvrAp = false
        deviceInfo?.also {
            if (HomeDeviceInfo.DeviceCatalog.NVR.name == it.catalog
                || HomeDeviceInfo.DeviceCatalog.DVR.name == it.catalog
                || HomeDeviceInfo.DeviceCatalog.HCVR.name == it.catalog
                || (it.channelList?.size ?: 0) > 1
                || it.channelNum > 1
                || HomeDeviceInfo.DeviceCatalog.TS.name == it.catalog
            ) {
                isLastNvrAp = true
            }
            if (HomeDeviceInfo.DeviceCatalog.ARC
                    .name == it.catalog
            ) {
                isLastNvrAp = true
            }
            if (isLastNvrAp) {
                moreOptionsIcon?.visibility = View.GONE
                nextIcon?.visibility = View.VISIBLE
                if (HomeDeviceInfo.Role.owner.name != it.role) {
                    if (HomeListHelper.isUpgradeSupported()) {
                        if (HomeDeviceInfo.DeviceCatalog.ARC
                                .name == it.catalog || it.channelNum != 0
                        ) {
                            nextIcon?.visibility = View.VISIBLE
                            moreOptionsIcon?.visibility = View.GONE
                        } else {
                            nextIcon?.visibility = View.GONE
                            moreOptionsIcon?.visibility = View.VISIBLE
                        }
                    } else {
                        // Without upgrade support both icons end up hidden, because more-options
                        // was already set to GONE above, unless the large-mode ARC rules below
                        // turn it back on.
                        nextIcon?.visibility = View.GONE
                        if (mAdapter?.spanCount == DeviceMode.LARGE_DEVICE.deviceModeType) {
                            // The flag is recomputed here, but only the ARC branch below changes
                            // visibility; for other devices both icons stay hidden.
                            isLastNvrAp = false
                            if (HomeDeviceInfo.DeviceCatalog.ARC
                                    .name == it.catalog
                            ) {
                                isLastNvrAp = true
                            } else {
                                if (HomeDeviceInfo.DeviceCatalog.NVR.name == it.catalog
                                    || HomeDeviceInfo.DeviceCatalog.DVR.name == it.catalog
                                    || HomeDeviceInfo.DeviceCatalog.HCVR.name == it.catalog
                                    || (it.channelList?.size ?: 0) > 1
                                    || it.channelNum > 1
                                    || HomeDeviceInfo.DeviceCatalog.TS.name == it.catalog
                                ) {
                                    isLastNvrAp = true
                                }
                            }
                            if (isLastNvrAp && (HomeDeviceInfo.DeviceCatalog.ARC
                                    .name == it.catalog)
                            ) {
                                // The role test always holds inside this branch, so in practice an
                                // ARC device with no channels and at least one AP keeps
                                // more-options hidden, while one with exactly one channel shows
                                // it.
                                if (HomeDeviceInfo.Role.owner.name != it.role && (it.channelList?.size ?: 0) <= 0 && (it.apList?.size ?: 0) > 0
                                ) {
                                    moreOptionsIcon?.visibility = View.GONE
                                } else {
                                    if (HomeDeviceInfo.DeviceCatalog.ARC
                                            .name == it.catalog && (it.channelNum == 1)
                                    ) {
                                        moreOptionsIcon?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing record shows the online icon; only an explicit offline status shows the offline
     * icon.
     */
    private fun updateOnlineState() {
        onlineStateIcon?.setImageResource(
            if (deviceInfo != null && HomeDeviceInfo.Status.offline.name == deviceInfo!!.status)
                R.drawable.home_icon_offline
            else
                R.drawable.home_icon_online
        )
    }

    /**
     * Hidden by default, and devices with more than one channel never show it. When the cache
     * holds channel "0", that record's role and shareToOthers are used; otherwise the device's own
     * are used. The icon shows for a non-owner (shared_tint) or for an owner sharing to others
     * (share_tint). Small ARC cards with exactly one channel suppress it in both branches.
     */
    private fun updateShareIcon() {
        shareStateIcon?.visibility = View.GONE
        deviceInfo?.also {
            if (it.channelNum > 1) {
                return
            }
            val channelInfo =
                HomeDeviceCacheManager.getChannelInfo(it.productId, it.deviceId, "0")
            if (channelInfo == null) {
                if (mAdapter?.spanCount == DeviceMode.SMALL_DEVICE.deviceModeType) {
                    if (HomeDeviceInfo.DeviceCatalog.ARC.name == it.catalog
                        && (it.channelNum == 1) && (HomeDeviceInfo.Role.owner.name != it.role || HomeDeviceInfo.ShareToOthersState.none.name != it.shareToOthers)
                    ) {
                        return
                    }
                }
                if (HomeDeviceInfo.Role.owner.name != it.role || HomeDeviceInfo.ShareToOthersState.none.name != it.shareToOthers) {
                    shareStateIcon?.visibility = View.VISIBLE
                    if (HomeDeviceInfo.Role.owner.name != it.role) {
                        shareStateIcon?.setImageResource(R.drawable.home_icon_shared_tint)
                    } else {
                        shareStateIcon?.setImageResource(R.drawable.home_icon_share_tint)
                    }
                }
            }else{
                if (mAdapter?.spanCount == DeviceMode.SMALL_DEVICE.deviceModeType) {
                    if (HomeDeviceInfo.DeviceCatalog.ARC.name == it.catalog
                        && (it.channelNum == 1) && (HomeDeviceInfo.Role.owner.name != channelInfo.role || HomeDeviceInfo.ShareToOthersState.none.name != channelInfo.shareToOthers)
                    ) {
                        return
                    }
                }
                if (HomeDeviceInfo.Role.owner.name != channelInfo.role || HomeDeviceInfo.ShareToOthersState.none.name != channelInfo.shareToOthers) {
                    shareStateIcon?.visibility = View.VISIBLE
                    if (HomeDeviceInfo.Role.owner.name != channelInfo.role) {
                        shareStateIcon?.setImageResource(R.drawable.home_icon_shared_tint)
                    } else {
                        shareStateIcon?.setImageResource(R.drawable.home_icon_share_tint)
                    }
                }
            }
        }
    }

    /**
     * Large mode applies only when mAdapter is non-null and its spanCount is LARGE; a null adapter
     * falls to the small rules. For example, shortcuts marked large, small and both give 2 icons
     * in small mode (small and both).
     */
    private fun updateShortcuts() {
        val shortcuts = ArrayList<ShortCut>()
        deviceInfo?.also { info ->
            info.shortcuts?.forEach {
                if (mAdapter != null && mAdapter?.spanCount == DeviceMode.LARGE_DEVICE.deviceModeType) {
                    if (ShortCut.ShowModel.large
                            .name == it.showModel || ShortCut.ShowModel.both
                            .name == it.showModel
                    ) {
                        shortcuts.add(it)
                    }
                } else {
                    if (ShortCut.ShowModel.small
                            .name == it.showModel || ShortCut.ShowModel.both
                            .name == it.showModel
                    ) {
                        shortcuts.add(it)
                    }
                }
            }
        }

        // Icons are rebuilt from scratch each refresh; clearing first keeps repeated refreshes
        // from stacking duplicates.
        shortcutLayout?.removeAllViews()

        shortcuts.forEach {
            val imgShortcut = ImageView(mActivity)
            // Each icon is a 28dp square with an 8dp left margin, centred vertically in the row.
            val lllp = LinearLayout.LayoutParams(
                ViewUtils2.dip2px(context, 28f),
                ViewUtils2.dip2px(context, 28f)
            )
            lllp.setMargins(ViewUtils2.dip2px(context, 8f), 0, 0, 0)
            lllp.gravity = Gravity.CENTER_VERTICAL
            // The analytics view id is built from the shortcut title, so two shortcuts with the
            // same title get the same id.
            SensorsDataAPI.sharedInstance()
                .setViewID(imgShortcut, "device_item_title_" + it.title)
            // A null or empty icon URL uses the default drawable directly; otherwise Glide shows
            // the default as placeholder and on error, with the URL wrapped in CacheKeyUrl.
            if (!TextUtils.isEmpty(it.icon)) {
                Glide.with(context).load(CacheKeyUrl(it.icon)).error(R.drawable.home_icon_default)
                    .placeholder(R.drawable.home_icon_default)
                    .into(imgShortcut)
            } else {
                imgShortcut.setImageResource(R.drawable.home_icon_default)
            }
            // Runs the shortcut's action with mActivity cast to Activity, then records the click
            // for analytics.
            imgShortcut.setOnClickListener { view ->
                ActionHelper.doAction(mActivity as Activity?, it.action)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            shortcutLayout?.addView(imgShortcut, lllp)
        }
    }

    /**
     * loadUnfoldState must run first because it sets deviceInfo and unfolded, which every later
     * step reads. The channel and arrow updaters come after updateIconVisibility so that their
     * settings override its baseline.
     */
    override fun refresh() {
        loadUnfoldState()
        updateIconVisibility()
        updateShareIcon()
        updateOnlineState()
        updateNameText()
        updateChannelUnfold()
        updateNextArrow()
        updateShortcuts()
    }

    /**
     * Pairs with onDetachedFromWindow so the view receives events only while it is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    /**
     * A fast repeat click is still tracked for analytics but does nothing else; every other path
     * also ends in trackViewOnClick.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v.id) {
            R.id.more_options_img -> {
                if (mEntity != null && mEntity is ParentItemEntity) {
                    val gatewayInfo = mEntity as ParentItemEntity
                    // Passes an empty string as the fifth argument and falls back to the
                    // large-device mode when there is no adapter.
                    HomeListHelper.showMoreSettingDialog(
                        mActivity as FragmentActivity?,
                        mGroupId,
                        gatewayInfo.productId,
                        gatewayInfo.deviceId,
                        "",
                        mAdapter?.spanCount ?: DeviceMode.LARGE_DEVICE.deviceModeType
                    )
                }
            }

            R.id.layout_child_unfold, R.id.unfold_state_img -> {
                // The toggle is saved before the event is posted, so listeners that reload from
                // HomeDeviceCacheManager see the new state. The family id here is the one
                // loadUnfoldState used for its lookup.
                unfolded = !unfolded
                HomeDeviceCacheManager.updateShowedUnfold(
                    mGroupId,
                    deviceInfo?.productId,
                    deviceInfo?.deviceId,
                    unfolded,
                    unfoldFamilyId
                )
                val event = ActionEvent(ActionEvent.refreshAllDeviceListCacheAction)
                EventBus.getDefault().post(event)
            }

            // Navigation carries only the device id; the product id is not passed.
            R.id.img_next -> {
                if (mEntity != null && mEntity is ParentItemEntity) {
                    val gatewayInfo = mEntity as ParentItemEntity
                    ARouter.getInstance().build("/DHDeviceModule/activity/DeviceDetailActivity")
                        .withString("device_id", gatewayInfo.deviceId)
                        .navigation(mActivity)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    /**
     * Runs on the main thread because refresh touches views. Only refreshSingleDeviceByIdCacheAction events
     * whose product_id and device_id extras both match this row's entity trigger a refresh.
     * Missing extras yield null or an empty string, which match no real id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        if (mEntity is ParentItemEntity) {
            val _gatewayInfo = mEntity as ParentItemEntity
            if (event is ActionEvent) {
                val message = (event as ActionEvent).message
                val bundle = (event as ActionEvent).extras
                val productId = bundle?.getString("product_id", "")
                val deviceId = bundle?.getString("device_id", "")
                if (_gatewayInfo.productId == productId && _gatewayInfo.deviceId == deviceId) {
                    LogUtils.log(
                        "28140",
                        "onMessageEvent: $event"
                    )
                    // Other actions for a matching device are logged but not handled.
                    when (message) {
                        ActionEvent.refreshSingleDeviceByIdCacheAction -> {
                            refresh()
                        }
                    }
                }
            }
        }
    }
}
