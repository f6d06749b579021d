/*
 * Renders one camera channel as a half-width card in the home list, showing its cover image,
 * offline and closed-camera masks, channel title and an optional shortcut icon. refresh() is the
 * single entry point: it reloads channel, device and shortcut data from HomeDeviceCacheManager,
 * then rebuilds the card step by step. resetViews() must run before the later update steps,
 * because those steps only switch the views they own. Clicks on the content, offline-help and
 * shortcut views go through onClick by view id. While attached to a window, the view listens for
 * ActionEvents that match its product and device id, and refreshes on them.
 */
package com.lc.lib.template.view

import app.base.DecoderImageLoader
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeChannelInfo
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
import com.mm.android.unifiedapimodule.ProviderRouter
import com.nostra13.universalimageloader.core.ImageLoader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The ItemBinder fields below (position, holder, group id, adapter, entity, column index) are read
 * by refresh() and its steps, so they must be set before refresh() is called.
 */
class IPCSmallItemView : LinearLayout, View.OnClickListener, ItemBinder {

    override var mItemPosition: Int = 0
    override var mHolder: BaseViewHolder? = null
    override var mGroupId: Long = -1L
    override var mAdapter: HomeListItemAdapter? = null
    private var coverImg: ImageView? = null
    private var coverBg: View? = null
    private var channelTitle: DeviceSmallChildTitle? = null
    private var layoutOffline: View? = null
    private var tvOfflineHelp: TextView? = null
    private var tvLockState: ImageView? = null
    private var playBtn: ImageView? = null
    private var content: View? = null
    private var channelInfo: HomeChannelInfo? = null
    private var deviceInfo: HomeDeviceInfo? = null
    private var cardView: View? = null
    private var shortCut: ShortCut? = null
    /**
     * Holds the constructor's context. onClick casts it to Activity or FragmentActivity, so the
     * view has to be created with such a context.
     */
    var mActivity: Context? = null
    override var mColumnIndex: Int = 0
    override var mEntity: SpanProvider? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflates the layout into this view before bindViews(), because findViewById only finds the
     * children once inflation has added them.
     */
    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_ipc_small_item, this)
        bindViews()
    }

    /**
     * Uses picUrl unless picType equals "auto" in any letter case. In that case the URL is
     * replaced by the file name the app provider builds from the device and channel ids. The
     * decoder is created for the device id. With no channel info, the default cover from
     * resetViews() stays.
     */
    private fun loadCover() {
        coverImg?.isClickable = false
        val info = channelInfo ?: return
        var url = info.picUrl
        if (HomeChannelInfo.CoverMode.auto.name.equals(info.picType, true)) {
            val appHelper = ProviderRouter.getAppProvider()
            url = appHelper.buildFileName(info.deviceId, info.channelId)
        }
        DecoderImageLoader.displayImage(
            url, coverImg, HomeListHelper.createImageBuilder().build(),
            ProviderRouter.getImageDecoderProvider().createCacheDecoder(info.deviceId)
        )
    }

    /**
     * Runs only for a ParentItemEntity; otherwise the values from the last load are kept. The
     * shortcut is the first "inner" shortcut of the device, or the channel's first one if the
     * device has none or wasn't found.
     */
    private fun loadChannelInfo() {
        if (mEntity is ParentItemEntity) {
            val entity = mEntity as ParentItemEntity
            channelInfo = HomeDeviceCacheManager.getChannelInfo(entity.productId, entity.deviceId, "0")
            deviceInfo =
                HomeDeviceCacheManager.findDeviceInfo(mGroupId, entity.productId, entity.deviceId)
            shortCut = deviceInfo?.shortcuts?.firstOrNull { it.showModel == ShortCut.ShowModel.inner.name }
                ?: channelInfo?.shortcuts?.firstOrNull { it.showModel == ShortCut.ShowModel.inner.name }
        }
    }

    /**
     * Puts every view back to its default so nothing from an earlier refresh remains: cover shown
     * with the default image, masks, title and shortcut hidden, play button shown.
     */
    private fun resetViews() {
        coverImg?.visibility = View.VISIBLE
        coverImg?.setImageResource(R.drawable.home_default_bg)
        coverBg?.visibility = View.GONE
        channelTitle?.visibility = View.GONE
        layoutOffline?.visibility = View.GONE
        tvLockState?.visibility = View.GONE
        playBtn?.visibility = View.VISIBLE
        playBtn?.setImageResource(R.drawable.home_btn_smallmode_play)
    }

    private fun bindViews() {
        cardView = findViewById(R.id.card_view)
        content = findViewById(R.id.content)
        coverImg = findViewById(R.id.cover_img)
        coverBg = findViewById(R.id.cover_bg)
        channelTitle = findViewById(R.id.channel_title)
        layoutOffline = findViewById(R.id.layout_offline)
        tvOfflineHelp = findViewById(R.id.tv_offline_help)
        tvLockState = findViewById(R.id.tv_lock_state)
        playBtn = findViewById(R.id.play_btn)
        tvLockState?.setOnClickListener(this)
        tvOfflineHelp?.setOnClickListener(this)
        content?.setOnClickListener(this)
    }

    /**
     * Does nothing for offline channels, whose mask updateOfflineViews() has already set. The mask
     * changes only if the channel's refs contain closeCamera (case-insensitive): it is shown if
     * that property is true and hidden otherwise. Without that ref, coverBg keeps its earlier
     * state.
     */
    private fun updateCloseCameraMask() {
        val info = channelInfo ?: return
        if (HomeDeviceInfo.Status.offline.name == info.status) {
            return
        }
        val manager = BasicInfoCacheManager
        val refs = manager.getChannelRefs(info.productId, info.deviceId, info.channelId)
        if (refs != null &&
            refs.contains(
                HomeDeviceInfo.HomeDeviceProperty.closeCamera.name,
                true
            )
        ) {
            if (manager.getChannelProperties(
                    info.productId, info.deviceId, info.channelId,
                    HomeDeviceInfo.HomeDeviceProperty.closeCamera.name
                ) == true
            ) {
                coverBg?.visibility = View.VISIBLE
            } else {
                coverBg?.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the title visible before the checks, so it stays shown but unbound if the adapter,
     * holder, entity or context is missing.
     */
    private fun bindChildTitle() {
        channelTitle?.visibility = View.VISIBLE
        val adapter = mAdapter ?: return
        val holder = mHolder ?: return
        val entity = mEntity ?: return
        if (mActivity == null) {
            return
        }
        channelTitle?.bindItem(mGroupId, adapter, holder, entity, mColumnIndex, mItemPosition)
    }


    private fun updateCardSize() {
        // Two cards per row, 16:9 cover plus room for the title
        val screenWidth = resources.displayMetrics.widthPixels
        // Integer pixel maths, e.g. a 1080px screen at density 3: 20dp = 60px, so width = (1080 -
        // 60) / 2 = 510.
        val width = (screenWidth - ViewUtils2.dip2px(context, 20f)) / 2
        // With the example above: 510 * 9 / 16 = 286 (truncated) + 90px for 30dp gives 376.
        val height = width * 9 / 16 + ViewUtils2.dip2px(context, 30f)
        // card_view must have MarginLayoutParams, since this cast throws if its params are null or
        // of another type.
        val lp = cardView?.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.width != width || lp.height != height) {
            lp.width = width
            lp.height = height
        }
        cardView?.layoutParams = lp
    }

    /**
     * The shortcut icon stays hidden for offline channels and whenever no shortcut was found. A
     * missing channel info does not count as offline here.
     */
    private fun updateLockState() {
        tvLockState?.visibility = View.GONE
        if (channelInfo != null) {
            if (channelInfo!!.status == HomeDeviceInfo.Status.offline.name) {
                return
            }
        }
        if (shortCut != null) {
            tvLockState?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(shortCut!!.icon)) {
                tvLockState?.let {
                    // CacheKeyUrl wraps the icon URL for Glide; the default icon shows while it
                    // loads and if it fails.
                    Glide.with(context).load(CacheKeyUrl(shortCut!!.icon))
                        .error(R.drawable.home_icon_default)
                        .placeholder(R.drawable.home_icon_default).into(it)
                }
            } else {
                tvLockState?.setImageResource(R.drawable.home_icon_default)
            }
        }
    }

    /**
     * Treats a missing channel info or an offline status as offline. It then shows the mask and
     * offline layout and hides the play button. For online channels both views are hidden and the
     * play button keeps its reset state.
     */
    private fun updateOfflineViews() {
        coverBg?.visibility = View.GONE
        layoutOffline?.visibility = View.GONE
        // Missing channel info is shown as offline
        if (channelInfo != null && channelInfo!!.status != HomeDeviceInfo.Status.offline.name) {
            return
        }
        coverBg?.visibility = View.VISIBLE
        layoutOffline?.visibility = View.VISIBLE
        playBtn?.visibility = View.GONE
    }

    /**
     * Order matters: the size and defaults come first, and updateCloseCameraMask() runs after
     * updateOfflineViews() so it can re-show coverBg for an online channel whose camera is closed.
     */
    override fun refresh() {
        loadChannelInfo()
        updateCardSize()
        resetViews()
        loadCover()
        updateOfflineViews()
        updateCloseCameraMask()
        bindChildTitle()
        updateLockState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to attachment, so events only reach cards that are currently on
        // screen.
        registerEventBus()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A fast repeated click is still tracked but triggers no action.
        if(ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (v.id == R.id.tv_lock_state) {
            val action: String? = shortCut?.action
            // Runs the stored shortcut's action; the action may be null if no shortcut was found.
            ActionHelper.doAction(mActivity as Activity?, action)
        } else if (v.id == R.id.tv_offline_help) {
            if (mEntity is ParentItemEntity) {
                val entity = mEntity as ParentItemEntity
                HomeListHelper.openHelpDoc(
                    mActivity as Activity, mGroupId, entity.productId,
                    entity.deviceId,
                    "-1"
                )
            }
        } else if (v.id == R.id.content) {
            // Opens the device entry using the device and channel info from the last refresh,
            // which may be null.
            HomeListHelper.handleDeviceEntry(
                mActivity as FragmentActivity, deviceInfo, channelInfo
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    /**
     * 监听事件
     * @param event 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        // Reacts only to ActionEvents whose extras carry this card's product_id and device_id.
        // Missing keys read as empty strings, and missing extras as null. Only the
        // refreshSingleDeviceByIdCacheAction type triggers refresh().
        if (mEntity is ParentItemEntity) {
            val entity = mEntity as ParentItemEntity
            if (event is ActionEvent) {
                val eventType = event.message
                val extras: Bundle? = event.extras
                val productId = extras?.getString("product_id", "")
                val deviceId = extras?.getString("device_id", "")
                if (entity.productId == productId && entity.deviceId == deviceId) {
                    LogUtils.debug("28140", "onMessageEvent: $event")
                    if (ActionEvent.refreshSingleDeviceByIdCacheAction == eventType) {
                        refresh()
                    }
                }
            }
        }
    }
}
