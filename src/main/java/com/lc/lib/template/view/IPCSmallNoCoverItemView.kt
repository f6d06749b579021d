/*
 * A LinearLayout list item that shows one device as a half-width card with its name, icon, share
 * and online state, an alarm-mode label and a row of shortcut buttons. The hosting adapter fills
 * the ItemBinder fields, such as the entity and the group id, and then calls refresh. Refresh
 * looks the device up in HomeDeviceCacheManager and then sizes, binds and fills the card from that
 * cached record. Tapping the card opens the device entry through HomeListHelper. While attached to
 * a window, the view takes EventBus events and refreshes itself when an ActionEvent names its own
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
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
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IPCSmallNoCoverItemView : LinearLayout, View.OnClickListener, ItemBinder {
    override var mAdapter: HomeListItemAdapter? = null
    override var mColumnIndex: Int = 0
    override var mEntity: SpanProvider? = null
    override var mGroupId: Long = -1
    override var mHolder: BaseViewHolder? = null
    override var mItemPosition: Int = 0
    /**
     * Holds the construction context, which is later cast to Activity and FragmentActivity, so the
     * view needs an activity context to handle taps.
     */
    var mActivity: Context? = null
    private var shortcutLayout: LinearLayout? = null
    private var deviceImage: ImageView? = null
    private var onlineStateImage: ImageView? = null
    private var shareStateImage: ImageView? = null
    private var deviceNameView: TextView? = null
    private var statusView: TextView? = null
    private var offlineBg: View? = null
    /**
     * Set only by loadDeviceInfo, and read by every binding step and by the card click.
     */
    private var deviceInfo: HomeDeviceInfo? = null
    private var cardView: View? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    /**
     * Inflation must come before bindViews, because findViewById only finds the children once they
     * are attached to this layout.
     */
    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_ipc_small_no_cover_item, this)
        bindViews()
    }

    /**
     * A null entity, or one that is not a ParentItemEntity, fails the type check and leaves
     * deviceInfo as it was. Otherwise the device is looked up by group id, product id and device
     * id.
     */
    private fun loadDeviceInfo() {
        mEntity.let {
            if (it is ParentItemEntity) {
                deviceInfo =
                    HomeDeviceCacheManager.findDeviceInfo(mGroupId, it.productId, it.deviceId)
            }
        }
    }

    private fun bindView() {
        deviceNameView?.text = deviceInfo?.name ?: ""
        if (!TextUtils.isEmpty(deviceInfo?.icon)) {
            deviceImage?.apply {
                ImageLoader.getInstance().displayImage(deviceInfo?.icon, this, displayOptions)
            }
        } else {
            deviceImage?.setImageResource(R.drawable.device_default)
        }

        // The shared-with-me icon takes precedence. A record with a non-owner role shows it
        // whatever shareToOthers holds, and only owners with shareToOthers other than none get the
        // share icon. A null record hides the icon.
        val info = deviceInfo
        if (info != null && info.role != HomeDeviceInfo.Role.owner.name) {
            shareStateImage?.visibility = View.VISIBLE
            shareStateImage?.setImageResource(R.drawable.home_icon_shared_tint)
        } else if (info != null && info.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name) {
            shareStateImage?.visibility = View.VISIBLE
            shareStateImage?.setImageResource(R.drawable.home_icon_share_tint)
        } else {
            shareStateImage?.visibility = View.GONE
        }

        statusView?.visibility = VISIBLE
        statusView?.text = deviceInfo?.alarmMode ?: ""

        // The status test ignores case, so "OFFLINE" also dims the card to half alpha. A null
        // status or any other value counts as online.
        if ("offline".equals(deviceInfo?.status, true)) {
            offlineBg?.visibility = View.VISIBLE
            onlineStateImage?.setImageResource(R.drawable.home_icon_offline)
            deviceImage?.alpha = 0.5f
            statusView?.alpha = 0.5f
            deviceNameView?.alpha = 0.5f
        } else {
            offlineBg?.visibility = View.GONE
            onlineStateImage?.setImageResource(R.drawable.home_icon_online)
            deviceImage?.alpha = 1f
            statusView?.alpha = 1.0f
            deviceNameView?.alpha = 1.0f
        }
    }

    private fun bindViews() {
        cardView = findViewById(R.id.card_view)
        offlineBg = findViewById(R.id.offline_bg)
        deviceImage = findViewById(R.id.device_image)
        onlineStateImage = findViewById(R.id.img_online_state)
        shareStateImage = findViewById(R.id.share_state)
        deviceNameView = findViewById(R.id.device_name)
        statusView = findViewById(R.id.status_tv)
        shortcutLayout = findViewById(R.id.shortcut_layout)
        cardView?.setOnClickListener(this)
    }

    // Half the screen width as a 16:9 card plus 30dp for the bottom row
    private fun adjustCardSize() {
        // Example: a screen 1080px wide at density 3 gives (1080 - 60) / 2 = 510px for the width.
        // The height is then 9 * 510 / 16 = 286 after integer division, plus 90px, for a total of
        // 376px.
        val width = (resources.displayMetrics.widthPixels - ViewUtils2.dip2px(
            context, 20f
        )) / 2

        val height = 9 * width / 16 + ViewUtils2.dip2px(
            context, 30f
        )
        // This cast requires the card's parent to give it MarginLayoutParams. Assigning the params
        // back below requests a new layout even when the size did not change.
        val layoutParams = cardView?.layoutParams as MarginLayoutParams
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width
            layoutParams.height = height
        }
        cardView?.layoutParams = layoutParams
    }

    /**
     * Keeps only shortcuts whose showModel is small or both. A null device or a null shortcut list
     * leaves the row empty.
     */
    private fun bindShortcuts() {
        val shortcuts = arrayListOf<ShortCut>()
        deviceInfo?.let {
            it.shortcuts?.forEach { shortcut ->
                if (shortcut.showModel == ShortCut.ShowModel.small.name ||
                    shortcut.showModel == ShortCut.ShowModel.both.name
                ) {
                    shortcuts.add(shortcut)
                }
            }
        }
        // Clearing the row first stops repeated refreshes from stacking duplicate buttons.
        shortcutLayout?.removeAllViews()
        for (shortcut in shortcuts) {
            val imageView = ImageView(mActivity)

            imageView.alpha = if ("offline".equals(
                    deviceInfo?.status, true
                )
            ) {
                0.5f
            } else {
                1f
            }
            val layoutParams = LinearLayout.LayoutParams(
                ViewUtils2.dip2px(
                    context, 30f
                ), ViewUtils2.dip2px(context, 30f)
            )
            layoutParams.gravity = Gravity.CENTER
            if (!TextUtils.isEmpty(shortcut.icon)) {
                // The switch icon stands in while the image loads and also when the load fails, so
                // each button always has an image.
                Glide.with(context).load(CacheKeyUrl(shortcut.icon)).centerInside()
                    .error(R.drawable.iot_btn_switch_start)
                    .placeholder(R.drawable.iot_btn_switch_start).into(imageView)
            } else {
                imageView.setImageResource(R.drawable.iot_btn_switch_start)
            }
            // Each button captures its own shortcut, so a tap runs that shortcut's action with the
            // host activity.
            imageView.setOnClickListener {
                ActionHelper.doAction(mActivity as Activity?, shortcut.action)
            }
            shortcutLayout?.addView(imageView, layoutParams)
        }
    }

    /**
     * loadDeviceInfo must run first, because the sizing, binding and shortcut steps all read the
     * deviceInfo it sets.
     */
    override fun refresh() {
        loadDeviceInfo()
        adjustCardSize()
        bindView()
        bindShortcuts()
    }

    /**
     * 注册事件
     */
    override fun registerEventBus() {
        super.registerEventBus()
    }

    /**
     * 反注册事件
     */
    override fun unregisterEventBus() {
        super.unregisterEventBus()
    }

    /**
     * Registering on attach and unregistering on detach ties the event subscription to the time
     * the view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    override fun onClick(v: View) {
        if (ViewUtils2.isFastClick()) {
            return
        }
        // Nothing opens until loadDeviceInfo has found a record, because a null deviceInfo skips
        // the entry call.
        if (v.id == R.id.card_view) {
            mEntity?.let {
                if (it is ParentItemEntity) {
                    deviceInfo?.let { info ->
                        val channelInfo = HomeDeviceCacheManager.getChannelInfo(
                            info.productId, info.deviceId, "0"
                        )
                        HomeListHelper.handleDeviceEntry(mActivity as FragmentActivity, info, channelInfo)
                    }
                }
            }
        }
    }


    /**
     * Delivery on the main thread lets refresh touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        mEntity?.let {
            if (it is ParentItemEntity) {
                if (event is ActionEvent) {
                    val message: String = event.message
                    // Missing extras give null ids here. The view refreshes only when both ids
                    // equal its entity's ids and the message is the single-device cache refresh
                    // action.
                    val productId = event.extras?.getString("product_id", "")
                    val deviceId = event.extras?.getString("device_id", "")
                    if (it.productId == productId && it.deviceId == deviceId) {
                        LogUtils.log("28140", "onMessageEvent: $event")
                        if (ActionEvent.refreshSingleDeviceByIdCacheAction == message) {
                            refresh()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each read builds a new options object. It shows the default device image while loading,
         * for an empty URI and on failure, and caches the result in memory and on disk.
         */
        private val displayOptions: DisplayImageOptions
            get() {
                val res = R.drawable.device_default
                return DisplayImageOptions.Builder().showImageOnLoading(res)
                    .showImageForEmptyUri(res).showImageOnFail(res).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true).build()
            }
    }
}
