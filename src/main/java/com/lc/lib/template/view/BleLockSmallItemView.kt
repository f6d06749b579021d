/*
 * Renders one small Bluetooth lock card in the home list and opens the lock screen when the card
 * is tapped. The host sets mEntity and mGroupId, then calls refresh(). refresh() looks up the
 * cached HomeDeviceInfo, sizes the card to half the screen width, and fills in the name, icon and
 * share badge from that info. The info it finds is kept in deviceInfo between refreshes. The click
 * handler reads the cache again instead of using that field.
 */
package com.lc.lib.template.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.lib.template.ext.SpanProvider
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.ViewUtils2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BleLockSmallItemView: LinearLayout, View.OnClickListener, ItemBinder {

    private var cardView: View? = null
    private var deviceNameView: TextView? = null
    private var deviceImageView: ImageView? = null
    private var shareStateView: ImageView? = null

    /**
     * Cached info of the bound device. loadDeviceInfo fills it and bindDeviceInfo reads it; null
     * means no matching device was found in the cache.
     */
    private var deviceInfo: HomeDeviceInfo? = null

    override var mEntity: SpanProvider? = null
    override var mHolder: BaseViewHolder? = null
    override var mAdapter: HomeListItemAdapter? = null
    override var mItemPosition: Int = 0
    override var mColumnIndex: Int = 0
    /**
     * Passed with the entity's product and device ids to every cache lookup in this view; it stays
     * -1 until the host sets it.
     */
    override var mGroupId: Long = -1L
    var mActivity: Context? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_ble_lock_small_item, this, true)
        initViews()
    }

    private fun loadDeviceInfo() {
        val entity = mEntity
        // Only a ParentItemEntity carries the ids needed for the lookup. Any other entity type
        // leaves deviceInfo as it was, so the next bind reuses the earlier value.
        if (entity is ParentItemEntity) {
            deviceInfo = HomeDeviceCacheManager.findDeviceInfo(mGroupId, entity.productId, entity.deviceId)
        }
    }

    private fun bindDeviceInfo() {
        deviceNameView?.text = deviceInfo?.name ?: ""
        // A missing or empty icon URL skips Glide and shows the bundled Bluetooth image. The same
        // image serves as placeholder and error image, so the slot is never left blank.
        if (!deviceInfo?.icon.isNullOrEmpty()) {
            deviceImageView?.also {
                Glide.with(context)
                    .load(CacheKeyUrl(deviceInfo?.icon))
                    .error(R.drawable.home_img_small_bluetooth)
                    .placeholder(R.drawable.home_img_small_bluetooth)
                    .into(it)
            }
        } else {
            deviceImageView?.setImageResource(R.drawable.home_img_small_bluetooth)
        }
        when {
            // The order of the branches matters. A device the user does not own gets the shared
            // badge even if shareToOthers is also set, and only an owned device shared with others
            // gets the share badge. With no cached info, both checks fail and the badge is hidden.
            deviceInfo != null && deviceInfo?.role != HomeDeviceInfo.Role.owner.name -> {
                shareStateView?.visibility = View.VISIBLE
                shareStateView?.setImageResource(R.drawable.home_icon_shared_tint)
            }
            deviceInfo != null && deviceInfo?.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name -> {
                shareStateView?.visibility = View.VISIBLE
                shareStateView?.setImageResource(R.drawable.home_icon_share_tint)
            }
            else -> shareStateView?.visibility = View.GONE
        }
    }

    private fun initViews() {
        cardView = findViewById(R.id.card_view)
        deviceImageView = findViewById(R.id.device_image)
        shareStateView = findViewById(R.id.share_state)
        deviceNameView = findViewById(R.id.device_name)
        cardView?.setOnClickListener(this)
    }

    // Two cards per row; height is a 16:9 area plus 30dp
    private fun adjustCardSize() {
        // Example: on a 1080px screen where 20dp is 60px, the usable width is 1020 and each span
        // is 510. The height is then 510*9/16 = 286 (integer division) plus 30dp, for instance
        // 90px, giving 376.
        val screenWidth = resources.displayMetrics.widthPixels - ViewUtils2.dip2px(context, 20f)
        val spanWidth = screenWidth / 2
        val cardHeight = spanWidth * 9 / 16 + ViewUtils2.dip2px(context, 30f)
        val cardParams = cardView?.layoutParams as ViewGroup.MarginLayoutParams
        // The width and height are only written when they differ. The params are still reassigned
        // either way, which asks the card to lay out again.
        if (cardParams.width != spanWidth || cardParams.height != cardHeight) {
            cardParams.width = spanWidth
            cardParams.height = cardHeight
        }
        cardView?.layoutParams = cardParams
    }

    override fun refresh() {
        // The lookup must run first because bindDeviceInfo reads the deviceInfo it sets.
        loadDeviceInfo()
        adjustCardSize()
        bindDeviceInfo()
    }

    override fun onClick(v: View) {
        // Drops a tap that ViewUtils2.isFastClick reports as coming too soon after the last one.
        if (ViewUtils2.isFastClick()) return
        when(v.id) {
            R.id.card_view -> {
                val entity = mEntity
                if (entity is ParentItemEntity) {
                    // Reads the cache again at click time rather than using deviceInfo, so
                    // navigation uses whatever the cache holds now.
                    val cacheInfo = HomeDeviceCacheManager.findDeviceInfo(mGroupId, entity.productId, entity.deviceId)
                    val uuid = cacheInfo?.uuid
                    // The value sent as device_id depends on HomeListHelper.isUpgradeSupported.
                    // When it is true, the cached deviceId is sent; otherwise the cached uuid is
                    // sent. Either is null if the device is no longer cached.
                    val deviceId = if (HomeListHelper.isUpgradeSupported()) cacheInfo?.deviceId else uuid
                    ARouter.getInstance().build("/BleLockModule/activity/LockMainNActivity")
                        .withString("device_id", deviceId)
                        .navigation(mActivity)
                }
            }
        }
    }

    /**
     * Only forwards to the ItemBinder handling; this view adds no event handling of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
    }
}
