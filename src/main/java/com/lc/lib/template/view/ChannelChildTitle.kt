/*
 * Draws the title row of one device channel in the home list: channel name, share badge, a row of
 * shortcut icons and a more-options button. refresh() reads the HomeChannelInfo for the bound
 * ChildItemEntity from HomeDeviceCacheManager and then updates the badge, name and shortcuts from
 * it. While attached to a window, the view listens on the event bus and refreshes itself when an
 * action event names its own product and device. Tapping more-options opens the settings dialog
 * for this channel, and tapping a shortcut runs that shortcut's action.
 */
package com.lc.lib.template.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.ShortCut
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.template.ext.ChildItemEntity
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.SpanProvider
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChannelChildTitle: LinearLayout, View.OnClickListener, ItemBinder {

    private var shareStateView: ImageView? = null
    private var channelNameView: TextView? = null
    private var moreOptionsView: ImageView? = null
    private var shortcutLayout: LinearLayout? = null
    /**
     * Set by loadChannelInfo. It is left unchanged when mEntity is not a ChildItemEntity, and it
     * is null when the cache has no such channel.
     */
    private var channelInfo: HomeChannelInfo? = null

    override var mEntity: SpanProvider? = null
    override var mHolder: BaseViewHolder? = null
    override var mAdapter: HomeListItemAdapter? = null
    override var mItemPosition: Int = 0
    override var mColumnIndex: Int = 0
    override var mGroupId: Long = -1L
    /**
     * Holds the constructor's Context. Running shortcut actions casts it to Activity and opening
     * the settings dialog casts it to FragmentActivity, so the view needs to be built with such a
     * context.
     */
    var mActivity: Context? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_channel_child_title, this, true)
        initViews()
    }

    private fun initViews() {
        shareStateView = findViewById(R.id.share_state)
        channelNameView = findViewById(R.id.tv_channel_name)
        moreOptionsView = findViewById(R.id.more_options_img)
        shortcutLayout = findViewById(R.id.shortcut_layout)
        moreOptionsView?.setOnClickListener(this)
    }

    private fun bindChannelName() {
        channelNameView?.text = channelInfo?.channelName ?: ""
        // Offline channels get color c52 for the name. Any other status, including missing channel
        // info, gets c40.
        channelNameView?.setTextColor(resources.getColor(
            if (HomeDeviceInfo.Status.offline.name == channelInfo?.status) R.color.c52 else R.color.c40
        ))
    }

    // The share icon is only shown for devices with more than one channel
    private fun updateShareState() {
        // The badge is hidden first, so a reused row does not keep an earlier badge when a check
        // below returns early.
        shareStateView?.visibility = View.GONE
        val info = channelInfo ?: return
        // The channel count comes from the parent device's cached info. Without that info, the
        // badge stays hidden.
        val deviceInfo = HomeDeviceCacheManager.getHomeDeviceInfo(info.productId, info.deviceId) ?: return
        if (deviceInfo.channelNum > 1) {
            // The badge shows when the channel is not owned or is shared onward. A non-owner gets
            // the shared icon even when shareToOthers is also set.
            if (info.role != HomeDeviceInfo.Role.owner.name ||
                info.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name) {
                shareStateView?.visibility = View.VISIBLE
                if (info.role != HomeDeviceInfo.Role.owner.name) {
                    shareStateView?.setImageResource(R.drawable.home_icon_shared_dark)
                } else {
                    shareStateView?.setImageResource(R.drawable.home_icon_share_dark)
                }
            }
        }
    }

    private fun bindShortcuts() {
        // Holds the kept shortcuts in their original order. With no channel info or no shortcuts
        // it stays empty, and the row is simply cleared.
        val shortCuts = arrayListOf<ShortCut>()
        channelInfo?.shortcuts?.forEach {
            when {
                // In large-device mode shortcuts marked large or both are kept; in any other span
                // count those marked small or both are kept.
                mAdapter?.spanCount == DeviceMode.LARGE_DEVICE.deviceModeType -> {
                    if (it.showModel == ShortCut.ShowModel.large.name ||
                        it.showModel == ShortCut.ShowModel.both.name) {
                        shortCuts.add(it)
                    }
                }
                else -> {
                    if (it.showModel == ShortCut.ShowModel.small.name ||
                        it.showModel == ShortCut.ShowModel.both.name) {
                        shortCuts.add(it)
                    }
                }
            }
        }
        // Old icons are removed before new ones are added, so each refresh rebuilds the row
        // instead of appending to it.
        shortcutLayout?.removeAllViews()
        shortCuts.forEach {
            val shortCutIv = ImageView(mActivity)
            // Each icon is 28dp square with an 8dp gap on its left, centred vertically in the row.
            val shortCutParams =
                LinearLayout.LayoutParams(ViewUtils2.dip2px(context, 28f), ViewUtils2.dip2px(context, 28f))
            shortCutParams.setMargins(ViewUtils2.dip2px(context, 8f), 0, 0, 0)
            shortCutParams.gravity = Gravity.CENTER_VERTICAL
            // Tags the icon for SensorsData with an id built from the shortcut title, so two
            // shortcuts with the same title share an id.
            SensorsDataAPI.sharedInstance().setViewID(shortCutIv, "channel_child_title_${it.title}")
            if (!it.icon.isNullOrEmpty()) {
                Glide.with(context)
                    .load(CacheKeyUrl(it.icon))
                    .error(R.drawable.home_icon_default)
                    .placeholder(R.drawable.home_icon_default)
                    .into(shortCutIv)
            } else {
                shortCutIv.setImageResource(R.drawable.home_icon_default)
            }
            // The lambda captures the current shortcut, so each icon runs its own action through
            // ActionHelper.
            shortCutIv.setOnClickListener { _ ->
                ActionHelper.doAction(mActivity as Activity, it.action)
            }
            shortcutLayout?.addView(shortCutIv, shortCutParams)
        }
    }

    fun loadChannelInfo() {
        val entity = mEntity
        if (entity is ChildItemEntity) {
            channelInfo = HomeDeviceCacheManager.getChannelInfo(entity.productId, entity.deviceId, entity.childId)
        }
    }

    /**
     * Channel info is loaded first because the three bind steps all read channelInfo.
     */
    override fun refresh() {
        loadChannelInfo()
        updateShareState()
        bindChannelName()
        bindShortcuts()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregisterEventBus in onDetachedFromWindow, so events only reach the view
        // while it is attached.
        registerEventBus()
    }

    override fun onClick(v: View) {
        if (ViewUtils2.isFastClick()) return
        when (v.id) {
            R.id.more_options_img -> {
                val entity =  mEntity
                if (entity is ChildItemEntity) {
                    // The span count falls back to the large-device mode when no adapter is set.
                    HomeListHelper.showMoreSettingDialog(mActivity as FragmentActivity, mGroupId, entity.productId, entity.deviceId, entity.childId, mAdapter?.spanCount?: DeviceMode.LARGE_DEVICE.deviceModeType)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    // 使用 @Subscribe 注解标记方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        val child = mEntity
        if (child is ChildItemEntity) {
            // Only an ActionEvent can trigger the refresh below; any other StringEvent gets only
            // the ItemBinder handling above.
            if (event is ActionEvent) {
                val action = event.message
                // Missing extras give null ids, and an absent key gives an empty string. Either
                // way, both ids must equal the entity's before the event applies.
                val productId = event.extras?.getString("product_id", "")
                val deviceId = event.extras?.getString("device_id", "")
                if (child.productId == productId && child.deviceId == deviceId) {
                    LogUtils.debug("28140", "onMessageEvent: $event")
                    when (action) {
                        // Only this action refreshes the row; other actions for the same device
                        // are just logged above.
                        ActionEvent.refreshSingleDeviceByIdCacheAction -> {
                            refresh()
                        }
                    }
                }
            }
        }
    }
}
