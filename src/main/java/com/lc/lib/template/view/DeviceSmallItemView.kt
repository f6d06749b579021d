/*
 * A half-width home-screen device card that, on refresh(), looks up cached device info by group,
 * product and device id, sizes itself, and binds the name, icon, share badge, online state and
 * shortcut buttons. mEntity and mGroupId must be set before refresh() runs, because the lookup
 * reads them. Tapping the card opens the device detail route, and tapping a shortcut runs its
 * action. While the view is attached to a window, it takes part in the event bus and refreshes
 * itself when an ActionEvent carries its own product and device id.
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
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.ShortCut
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.lib.template.ext.SpanProvider
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceSmallItemView : LinearLayout, ItemBinder, View.OnClickListener {
    override var mEntity: SpanProvider? = null
    override var mGroupId: Long = -1L
    override var mColumnIndex: Int = 0
    override var mItemPosition: Int = 0
    override var mAdapter: HomeListItemAdapter? = null
    override var mHolder: BaseViewHolder? = null
    /**
     * Holds the constructor context. onShortcutClicked casts it to Activity, so shortcut actions
     * expect the view to be built with an Activity context.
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

    private var cardView: View? = null
    private var offlineBackground: View? = null
    private var deviceNameText: TextView? = null
    private var deviceImage: ImageView? = null
    private var onlineStateImage: ImageView? = null
    private var shareStateImage: ImageView? = null
    private var statusText: TextView? = null
    private var shortcutLayout: LinearLayout? = null

    /**
     * Every constructor ends here. The layout is inflated with this view as its parent, and only
     * then can findViews resolve the child ids.
     */
    private fun initView(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_device_small_item, this)
        findViews()
    }

    private var deviceInfo: HomeDeviceInfo? = null
    /**
     * Only a ParentItemEntity carries the ids for the cache lookup. For a null or any other
     * entity, deviceInfo keeps whatever it held before.
     */
    private fun loadDeviceInfo() {
        mEntity?.let {
            if (it is ParentItemEntity) {
                deviceInfo = HomeDeviceCacheManager.findDeviceInfo(
                    mGroupId,
                    it.productId,
                    it.deviceId
                )
            }
        }
    }

    private fun bindDeviceData() {
        // If device info is missing, the name is blank rather than stale text.
        deviceNameText?.text = deviceInfo?.name ?: ""

        // A null or empty icon falls straight to the default drawable. Otherwise the loader's
        // options also show that drawable while loading and on failure.
        if (!TextUtils.isEmpty(deviceInfo?.icon)) {
            if (deviceImage != null) {
                ImageLoader.getInstance().displayImage(
                    deviceInfo?.icon, deviceImage,
                    getDisplayOptions()
                )
            }
        } else {
            deviceImage?.setImageResource(R.drawable.device_default)
        }

        //Share states
        if (deviceInfo != null && deviceInfo?.role != HomeDeviceInfo.Role.owner.name) {
            shareStateImage?.visibility = VISIBLE
            shareStateImage?.setImageResource(R.drawable.home_icon_shared_tint)
        } else if (deviceInfo != null && deviceInfo?.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name) {
            shareStateImage?.visibility = VISIBLE
            shareStateImage?.setImageResource(R.drawable.home_icon_share_tint)
        } else {
            shareStateImage?.visibility = GONE
        }

        //Status
        //when offline, alpha = 0.5f
        statusText?.visibility = VISIBLE
        statusText?.text = deviceInfo?.alarmMode ?: ""

        // The match ignores case, and a null status takes the online branch. The else branch
        // resets alpha to 1 so that a view once shown offline does not stay dimmed after a
        // refresh.
        if ("offline".equals(deviceInfo?.status, true)) {
            offlineBackground?.visibility = VISIBLE
            onlineStateImage?.setImageResource(R.drawable.home_icon_offline)
            deviceImage?.alpha = 0.5f
            statusText?.alpha = 0.5f
            deviceNameText?.alpha = 0.5f
        } else {
            offlineBackground?.visibility = GONE
            onlineStateImage?.setImageResource(R.drawable.home_icon_online)
            deviceImage?.alpha = 1f
            statusText?.alpha = 1f
            deviceNameText?.alpha = 1f
        }
    }

    private fun findViews() {
        cardView = findViewById(R.id.card_view)
        offlineBackground = findViewById(R.id.offline_bg)
        deviceImage = findViewById(R.id.device_image)
        onlineStateImage = findViewById(R.id.img_online_state)
        shareStateImage = findViewById(R.id.share_state)
        deviceNameText = findViewById(R.id.device_name)
        statusText = findViewById(R.id.status_tv)
        shortcutLayout = findViewById(R.id.shortcut_layout)
        cardView?.setOnClickListener(this)
    }

    //width = (screenWidth - margin) / 2
    //height = width * 9 / 16 + 30dp
    private fun adjustCardSize() {
        // For example, with a 1080 px screen and dip2px giving 60 for 20dp and 90 for 30dp, the
        // width is (1080-60)/2 = 510 and the height is 510*9/16 = 286 (integer division) + 90 =
        // 376.
        val screenWidth = resources.displayMetrics.widthPixels
        val marginSize = ViewUtils2.dip2px(context, 20f)
        val newWidth = (screenWidth - marginSize) / 2
        val newHeight = newWidth * 9 / 16 + ViewUtils2.dip2px(context, 30f)
        val lp = cardView?.layoutParams as MarginLayoutParams
        if (lp.width != newWidth || lp.height != newHeight) {
            lp.width = newWidth
            lp.height = newHeight
        }
        // Assigning the params back makes the new size take effect on the next layout pass.
        cardView?.layoutParams = lp
    }

    private fun bindShortcuts() {
        val shortcuts = ArrayList<ShortCut>()
        // Only shortcuts whose showModel is small or both belong on this card.
        deviceInfo?.shortcuts?.forEach {
            if (it.showModel == ShortCut.ShowModel.small.name
                || it.showModel == ShortCut.ShowModel.both.name
            ) {
                shortcuts.add(it)
            }
        }

        // Old buttons are cleared so that repeated refreshes do not stack duplicates.
        shortcutLayout?.removeAllViews()

        shortcuts.forEach { item ->
            val imageView = ImageView(mActivity)
            // Each shortcut button is dimmed by the same case-insensitive offline test as the
            // card.
            if ("offline".equals(deviceInfo?.status, true)) {
                imageView.alpha = 0.5f
            } else {
                imageView.alpha = 1f
            }
            // Each button is a fixed 30dp square, centred in the shortcut row.
            val layoutParams = LayoutParams(
                ViewUtils2.dip2px(context, 30f),
                ViewUtils2.dip2px(context, 30f)
            )
            layoutParams.gravity = Gravity.CENTER
            // Gives each button an analytics view id built from the shortcut title.
            SensorsDataAPI.sharedInstance().setViewID(imageView, "device_small_item_view_"+item.title)
            if (!TextUtils.isEmpty(item.icon)) {
                // The same fallback drawable serves as placeholder, as error image and, below, as
                // the image for a missing icon.
                Glide.with(context)
                    .load(CacheKeyUrl(item.icon))
                    .centerInside()
                    .error(R.drawable.iot_btn_switch_start)
                    .placeholder(R.drawable.iot_btn_switch_start)
                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.iot_btn_switch_start)
            }
            // The lambda captures this iteration's item, so each button fires its own action.
            imageView.setOnClickListener{onShortcutClicked(item, it)}
            shortcutLayout?.addView(imageView, layoutParams)
        }
    }

    @SensorsDataInstrumented
    private fun onShortcutClicked(item: ShortCut, v: View) {
        ActionHelper.doAction(mActivity as Activity?, item.action)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * loadDeviceInfo must run first, because every bind step reads the deviceInfo it sets.
     */
    override fun refresh() {
        loadDeviceInfo()
        adjustCardSize()
        bindDeviceData()
        bindShortcuts()
    }

    /**
     * Event subscription follows the window lifecycle, so a detached card receives no refresh
     * events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A fast repeat click is still recorded for analytics but does nothing else.
        if (ViewUtils2.isFastClick() == true) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v.id) {
            R.id.card_view -> {
                mEntity?.let {
                    if (it is ParentItemEntity) {
                        // Navigation passes the entity's device id as the device_id extra.
                        // Non-ParentItemEntity cards ignore the tap.
                        ARouter.getInstance()
                            .build("/DHDeviceModule/activity/DeviceDetailActivity")
                            .withString("device_id", it.deviceId)
                            .navigation(mActivity)
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        /**
         * A new options object is built for each call. It caches images in memory and on disk and
         * applies EXIF orientation.
         */
        private fun getDisplayOptions(): DisplayImageOptions {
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
     * Delivery on the main thread lets refresh() touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)

        mEntity?.let { entity ->
            if (entity !is ParentItemEntity)
                return
            if (event is ActionEvent) {
                val action = event.message
                val data = event.extras
                // Missing keys default to an empty string, and missing extras leave both values
                // null. Both ids must equal the entity's ids for the event to apply to this card.
                val p = data?.getString("product_id", "")
                val d = data?.getString("device_id", "")
                if (entity.productId == p && entity.deviceId == d) {
                    LogUtils.debug("28140", "onMessageEvent: $event")
                    when (action) {
                        // Only the single-device refresh action is handled. Other actions for this
                        // device are logged but otherwise ignored.
                        ActionEvent.refreshSingleDeviceByIdCacheAction -> {
                            refresh()
                        }
                    }
                }
            }
        }
    }
}
