/*
 * Renders one small device card in a home list. refresh() looks up the cached device record using
 * the bound entity's group, product and device ids. It then sizes the card to half the screen
 * width and fills in the name, icon, share badge, online state and a row of small shortcut
 * buttons. The binder fields (mEntity, mGroupId and the rest) must be set before refresh(),
 * because every lookup reads them. A click on the card opens device settings, and while the view
 * is attached to a window it re-runs refresh() when an event-bus refresh action for the same
 * device arrives.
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
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each of the three constructors calls init, so the layout is inflated and the child views are
 * found no matter how the view is created.
 */
class NBSmallItemView : LinearLayout, View.OnClickListener, ItemBinder {

    var mActivity: Context? = null
    override var mAdapter: HomeListItemAdapter? = null
    override var mHolder: BaseViewHolder? = null
    override var mEntity: SpanProvider? = null
    override var mColumnIndex: Int = 0
    /**
     * Stays at -1 until the binder sets it, and that value is what gets passed to the cache lookup
     * if refresh runs first.
     */
    override var mGroupId: Long = -1
    override var mItemPosition: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    companion object {
        /**
         * Builds a new option set on every call. The default device drawable covers loading, an
         * empty URI and a failed load, and images are cached both in memory and on disk.
         */
        private fun buildOptions(): DisplayImageOptions {
            return DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.device_default)
                .showImageForEmptyUri(R.drawable.device_default)
                .showImageOnFail(R.drawable.device_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build()
        }
    }

    /**
     * Replaced only when mEntity is a ParentItemEntity. Otherwise it keeps the record from the
     * previous lookup.
     */
    private var deviceInfo: HomeDeviceInfo? = null

    private var shortcutLayout: LinearLayout? = null

    private var deviceImage: ImageView? = null

    private var onlineStateImage: ImageView? = null

    private var shareStateImage: ImageView? = null

    private var deviceNameView: TextView? = null

    private var statusView: TextView? = null

    private var offlineBackground: View? = null

    private var cardView: View? = null

    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_nb_small_item, this)
        findViews()
    }

    /**
     * Leaves deviceInfo unchanged for any other entity type, so later binding shows whatever was
     * loaded before.
     */
    private fun loadDeviceInfo() {
        if (mEntity is ParentItemEntity) {
            val entity = mEntity as ParentItemEntity
            deviceInfo = HomeDeviceCacheManager.findDeviceInfo(
                mGroupId, entity.productId, entity.deviceId
            )
        }
    }

    private fun bindDeviceView() {
        // A null record gives an empty name rather than the text "null".
        deviceNameView?.text = (deviceInfo?.name ?: "")
        if (!TextUtils.isEmpty(deviceInfo?.icon)) {
            if (null != deviceImage) {
                ImageLoader.getInstance().displayImage(
                    deviceInfo?.icon,
                    deviceImage,
                    buildOptions()
                )
            }
        } else {
            deviceImage?.setImageResource(R.drawable.device_default)
        }
        // Badge rule: any role other than owner shows the shared icon. An owner whose
        // shareToOthers is not none shows the share icon. Otherwise, including a null record, the
        // badge is hidden.
        if (deviceInfo != null && deviceInfo?.role != HomeDeviceInfo.Role.owner.name) {
            shareStateImage?.visibility = View.VISIBLE
            shareStateImage?.setImageResource(com.lc.lib.R.drawable.home_icon_shared_tint)
        } else if (deviceInfo != null && deviceInfo?.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name) {
            shareStateImage?.visibility = View.VISIBLE
            shareStateImage?.setImageResource(com.lc.lib.R.drawable.home_icon_share_tint)
        } else {
            shareStateImage?.visibility = View.GONE
        }
        statusView?.visibility = View.VISIBLE
        // The comparison ignores case. A null status falls into the online branch.
        if ("offline".equals(deviceInfo?.status, ignoreCase = true)) {
            offlineBackground?.visibility = View.VISIBLE
            onlineStateImage?.setImageResource(R.drawable.home_icon_offline)
            // Offline dims to half alpha. The online branch sets every value back to 1 because
            // refresh can run again on the same view with a different state.
            deviceImage?.alpha = 0.5f
            statusView?.alpha = 0.5f
            deviceNameView?.alpha = 0.5f
        } else {
            offlineBackground?.visibility = View.GONE
            onlineStateImage?.setImageResource(R.drawable.home_icon_online)
            deviceImage?.alpha = 1f
            statusView?.alpha = 1f
            deviceNameView?.alpha = 1f
        }
    }

    private fun findViews() {
        cardView = findViewById(R.id.card_view)
        offlineBackground = findViewById(R.id.offline_bg)
        shareStateImage = findViewById(R.id.share_state)
        deviceImage = findViewById(R.id.device_image)
        onlineStateImage = findViewById(R.id.img_online_state)
        deviceNameView = findViewById(R.id.device_name)
        statusView = findViewById(R.id.status_tv)
        shortcutLayout = findViewById(R.id.shortcut_layout)
        cardView?.setOnClickListener(this)
    }

    // Card width is half the screen minus 20dp; height keeps 16:9 plus 30dp.
    private fun adjustCardSize() {
        val screenWidth = resources.displayMetrics.widthPixels
        val padding = ViewUtils2.dip2px(context, 20f)
        // Example: on a 1080px screen at density 3, 20dp is 60px, so the width is (1080 - 60) / 2
        // = 510. The height is 510 * 9 / 16 = 286 after integer division, plus 90 for 30dp, giving
        // 376.
        val cardWidth = (screenWidth - padding) / 2
        val cardHeight = cardWidth * 9 / 16 + ViewUtils2.dip2px(context, 30f)
        // Changes the existing params object in place and writes only when the size differs.
        cardView?.layoutParams.apply {
            val params = this as MarginLayoutParams
            if (params.width != cardWidth || params.height != cardHeight) {
                params.width = cardWidth
                params.height = cardHeight
            }
        }
        // Assigning the same params back makes the view request a new layout, so the changed size
        // takes effect.
        cardView?.layoutParams = cardView?.layoutParams
    }

    /**
     * Keeps only the shortcuts whose showModel is small, in their original order.
     */
    private fun bindShortcuts() {
        val shortcutList = arrayListOf<ShortCut>()
        deviceInfo?.shortcuts?.forEach {
            if (it.showModel == ShortCut.ShowModel.small.name) {
                shortcutList.add(it)
            }
        }

        // Clearing first stops repeated refreshes from stacking duplicate buttons.
        shortcutLayout?.removeAllViews()
        shortcutList.forEach {
            val imageView = ImageView(mActivity)
            // Each button is a 50dp square, centred in the row.
            val param = LayoutParams(ViewUtils2.dip2px(context, 50f), ViewUtils2.dip2px(context, 50f))
            param.gravity = Gravity.CENTER
            if (!TextUtils.isEmpty(it.icon)) {
                // An icon that is present loads through Glide, with the mute drawable used as both
                // placeholder and error image. An empty icon uses that drawable directly.
                Glide.with(context).load(CacheKeyUrl(it.icon))
                    .centerInside()
                    .error(R.drawable.iot_btn_switch_mute_02)
                    .placeholder(R.drawable.iot_btn_switch_mute_02)
                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.iot_btn_switch_mute_02)
            }
            // Each button runs its own shortcut's action, with mActivity cast to Activity.
            imageView.setOnClickListener { view ->
                ActionHelper.doAction(mActivity as Activity?, it.action)
            }
            shortcutLayout?.addView(imageView, param)
        }
    }

    /**
     * Registration follows window attachment, so bus events reach this card only while it is
     * attached.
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
     * The lookup must come first because every bind step after it reads deviceInfo.
     */
    override fun refresh() {
        loadDeviceInfo()
        adjustCardSize()
        bindDeviceView()
        bindShortcuts()
    }

    override fun onClick(v: View) {
        // Rapid repeat clicks are ignored before any navigation happens.
        if (ViewUtils2.isFastClick()) {
            return
        }
        // Clicks do nothing unless the entity is a ParentItemEntity, because both actions need its
        // ids.
        if (mEntity is ParentItemEntity) {
            val entity = mEntity as ParentItemEntity
            when (v.id) {
                R.id.card_view -> {
                    HomeListHelper.openDeviceSettingsNoModel(
                        mActivity as Activity, entity.deviceId,
                        "-1", HomeListHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING
                    )
                }
                R.id.tv_offline_help -> {
                    HomeListHelper.openHelpDoc(mActivity as Activity, mGroupId, entity.productId, entity.deviceId, "-1")
                }
            }
        }
    }

    /**
     * Events are delivered on the main thread, so refresh() can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        if (mEntity is ParentItemEntity) {
            val entity = mEntity as ParentItemEntity
            if (event is ActionEvent) {
                val message = (event as ActionEvent).message
                val extras = event.extras
                // Missing keys give empty strings, and a missing extras bundle gives null ids.
                val productId = extras?.getString("product_id", "")
                val devId = extras?.getString("device_id", "")
                // Only events whose product and device ids both match this card's entity go any
                // further.
                if (entity.productId == productId && entity.deviceId == devId) {
                    LogUtils.log("28140", "onMessageEvent: $event")
                    // Of the matching events, only the single-device cache refresh action rebinds
                    // the card.
                    if (ActionEvent.refreshSingleDeviceByIdCacheAction == message) {
                        refresh()
                    }
                }
            }
        }
    }
}
