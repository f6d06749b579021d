/*
 * Draws a secondary device's header row in the home list: the device name, an online icon, a share
 * badge, either a more-options button or a next arrow, and a row of shortcut icons. The layout is
 * inflated and its child views are looked up once, at construction. Each later refresh() reads the
 * ItemBinder fields (mEntity, mGroupId, mAdapter), fetches the device record from
 * HomeDeviceCacheManager, and repaints every part from that record. While the view is attached to
 * a window it listens on the event bus and refreshes itself when an ActionEvent names its own
 * product and device.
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
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 副设备小头部 数据驱动布局
 *
 */
class DeviceSmallChildTitle : LinearLayout, View.OnClickListener, ItemBinder {
    /**
     * Set only by loadDeviceInfo; a null value means the cache had no record, and every render
     * step then falls back to its default look.
     */
    private var deviceInfo: HomeDeviceInfo? = null
    private var deviceNameView: TextView? = null
    private var moreOptionsImg: ImageView? = null
    private var shareStateImg: ImageView? = null
    private var nextImg: ImageView? = null
    private var onlineStateImg: ImageView? = null
    /**
     * Assigned in bindViews during construction; bindShortcuts relies on it already being set.
     */
    private lateinit var mShortCutLayout: LinearLayout

    override var mEntity: SpanProvider? = null
    override var mGroupId: Long = -1L
    override var mAdapter: HomeListItemAdapter? = null
    override var mHolder: BaseViewHolder? = null
    override var mColumnIndex: Int = 0
    override var mItemPosition: Int = 0

    /**
     * Holds the construction context, which click handlers cast to Activity or FragmentActivity,
     * so the view must be created with an activity context.
     */
    var mActivity: Context? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    /**
     * Every constructor calls this, so inflating into this LinearLayout and looking up the child
     * views happen exactly once per instance.
     */
    private fun initView(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_device_small_child_title, this)
        bindViews()
    }

    private fun loadDeviceInfo() {
        val entity = mEntity
        // If the entity is not a ParentItemEntity, deviceInfo is left as it was, so the view keeps
        // the last device it showed.
        if (entity is ParentItemEntity) {
            deviceInfo = HomeDeviceCacheManager.findDeviceInfo(mGroupId, entity.productId, entity.deviceId)
        }
    }

    private fun bindViews() {
        shareStateImg = findViewById(R.id.share_state)
        deviceNameView = findViewById(R.id.device_name)
        moreOptionsImg = findViewById(R.id.more_options_img)
        nextImg = findViewById(R.id.img_next)
        onlineStateImg = findViewById(R.id.img_online_state)
        mShortCutLayout = findViewById(R.id.shortcut_layout)
        // Only these two views use the shared onClick; each shortcut icon gets its own listener in
        // bindShortcuts.
        moreOptionsImg?.setOnClickListener(this)
        nextImg?.setOnClickListener(this)
    }

    /**
     * With no device info, the name is empty and the online icon and color c40 are shown; only a
     * status equal to offline switches to color c52 and the offline icon.
     */
    private fun bindName() {
        deviceNameView?.let {
            it.text = if (deviceInfo == null) "" else deviceInfo!!.name
        }
        deviceNameView?.let {
            it.setTextColor(
                resources.getColor(
                    if (deviceInfo != null && HomeDeviceInfo.Status.offline.name == deviceInfo!!.status) R.color.c52 else R.color.c40
                )
            )
        }
        onlineStateImg?.let {
            it.setImageResource(
                if (deviceInfo != null && HomeDeviceInfo.Status.offline.name == deviceInfo!!.status)
                    R.drawable.home_icon_offline else R.drawable.home_icon_online
            )
        }
    }

    /**
     * Each call first restores the defaults (more-options visible and enabled, arrow hidden), so a
     * previous device's layout does not linger.
     */
    private fun updateMoreOptions() {
        moreOptionsImg?.visibility = View.VISIBLE
        nextImg?.visibility = View.GONE
        moreOptionsImg?.isEnabled = true //不置灰
        moreOptionsImg?.setAlpha(1.0f)
        val deviceInfo = deviceInfo ?: return
        // Example: an ARC device with channelNum 1 owned by the user shows the next arrow; the
        // same device with channelNum 2 keeps the more-options button.
        if (HomeDeviceInfo.DeviceCatalog.ARC.name == deviceInfo.catalog && deviceInfo.channelNum == 1 && (deviceInfo.role == HomeDeviceInfo.Role.owner.name || HomeListHelper.isUpgradeSupported())
        ) {
            moreOptionsImg?.visibility = View.GONE
            nextImg?.visibility = View.VISIBLE
        }
    }

    private fun updateShareState() {
        shareStateImg?.visibility = View.GONE
        val deviceInfo = deviceInfo ?: return
        // The share state comes from the channel record "0" rather than from deviceInfo; if that
        // record is missing, the badge stays hidden.
        val root = HomeDeviceCacheManager.getChannelInfo(deviceInfo.productId, deviceInfo.deviceId, "0")
            ?: return

        // A non-owner gets the shared-in icon; an owner gets the share icon only when
        // shareToOthers is not none; an owner who has not shared shows no badge.
        if ((root.role != HomeDeviceInfo.Role.owner.name || root.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name)
        ) {
            shareStateImg!!.visibility = View.VISIBLE
            if (root.role != HomeDeviceInfo.Role.owner.name) {
                shareStateImg!!.setImageResource(R.drawable.home_icon_shared_tint)
            } else {
                shareStateImg!!.setImageResource(R.drawable.home_icon_share_tint)
            }
        }
    }

    private fun bindShortcuts() {
        val showShortcuts = ArrayList<ShortCut>()
        deviceInfo?.shortcuts?.let {
            for (short in it) {
                // When the adapter's spanCount equals the large-device mode, shortcuts marked
                // large or both are kept; in any other case, including a null adapter, small or
                // both are kept.
                if (mAdapter != null && mAdapter!!.spanCount == DeviceMode.LARGE_DEVICE.deviceModeType) {
                    if (ShortCut.ShowModel.large.name == short.showModel || ShortCut.ShowModel.both.name == short.showModel) {
                        showShortcuts.add(short)
                    }
                } else if (ShortCut.ShowModel.small.name == short.showModel || ShortCut.ShowModel.both.name == short.showModel) {
                    showShortcuts.add(short);
                }
            }
        }

        // Old icons are removed first, because otherwise every refresh would append a duplicate
        // set.
        mShortCutLayout.removeAllViews()
        for (shortcut in showShortcuts) {
            val childView = ImageView(mActivity)
            // Each icon is a 28dp square with an 8dp left margin, centered vertically in the row.
            val lp = LayoutParams(
                ViewUtils2.dip2px(context, 28f),
                ViewUtils2.dip2px(context, 28f)
            ).apply {
                setMargins(ViewUtils2.dip2px(context, 8f), 0, 0, 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            // The analytics view ID is built from the shortcut title, so shortcuts with the same
            // title share an ID.
            SensorsDataAPI.sharedInstance()
                .setViewID(childView, "device_small_child_title_${shortcut.title}")
            // A null or empty icon uses the default drawable directly; otherwise Glide loads the
            // icon and uses that same drawable as placeholder and error image.
            if (TextUtils.isEmpty(shortcut.icon)) {
                childView.setImageResource(R.drawable.home_icon_default)
            } else {
                Glide.with(context)
                    .load(CacheKeyUrl(shortcut.icon))
                    .error(R.drawable.home_icon_default)
                    .placeholder(R.drawable.home_icon_default)
                    .into(childView)
            }
            childView.setOnClickListener {
                // Requires mActivity to be an Activity; the cast fails for any other context.
                ActionHelper.doAction(mActivity as Activity, shortcut.action);
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mShortCutLayout.addView(childView, lp)
        }
    }


    override fun bindItem(
        groupId: Long,
        adapter: HomeListItemAdapter,
        holder: BaseViewHolder,
        spanProvider: SpanProvider,
        columnIndex: Int,
        itemPosition: Int
    ) {
        // Adds no behavior of its own; it only delegates to the ItemBinder default.
        super.bindItem(
            groupId,
            adapter,
            holder,
            spanProvider,
            columnIndex,
            itemPosition
        )
    }

    /**
     * loadDeviceInfo must run first, because every later step reads the deviceInfo it sets.
     */
    override fun refresh() {
        loadDeviceInfo()
        updateShareState()
        bindName()
        updateMoreOptions()
        bindShortcuts()
    }

    /**
     * Registration follows window attachment, so events are received only while the row is on
     * screen, and each attach is paired with the unregister in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }


    /**
     * 点击事件处理
     * @param v View
     */
    override fun onClick(v: View) {
        // A too-rapid second tap is still recorded by analytics but performs no action.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v.id) {
            R.id.more_options_img -> {
                mEntity?.let {
                    if (it is ParentItemEntity) {
                        HomeListHelper.showMoreSettingDialog(
                            mActivity as FragmentActivity,
                            mGroupId,
                            it.productId,
                            it.deviceId,
                            "",
                            mAdapter?.spanCount ?: DeviceMode.LARGE_DEVICE.deviceModeType
                        )
                    }
                }
            }

            R.id.img_next -> {
                mEntity?.let {
                    if (it is ParentItemEntity) {
                        // Opens the detail screen by route, passing only the device ID.
                        ARouter.getInstance()
                            .build("/DHDeviceModule/activity/DeviceDetailActivity")
                            .withString("device_id", it.deviceId)
                            .navigation(mActivity)
                    }
                }
            }
        }
        // Every handled click is reported to analytics after its action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        val entity = mEntity
        // Events are ignored unless the bound entity is a ParentItemEntity and the event is an
        // ActionEvent.
        if (entity is ParentItemEntity) {
            if (event is ActionEvent) {
                val action = event.message
                val extras = event.extras
                val productId = extras?.getString("product_id", "")
                val deviceId = extras?.getString("device_id", "")
                // A match needs both product_id and device_id from the extras to equal the
                // entity's; with missing extras the IDs are null and no refresh happens.
                if (entity.productId == productId && entity.deviceId == deviceId) {
                    LogUtils.debug("28140", "onMessageEvent: " + event)
                    // Of the matching events, only the single-device refresh action triggers
                    // refresh().
                    if (ActionEvent.refreshSingleDeviceByIdCacheAction == action) {
                        refresh()
                    }
                }
            }
        }
    }

}
