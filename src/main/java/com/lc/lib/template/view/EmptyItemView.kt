/*
 * Shows a small empty-state tip for a device's item in the home list. The layout is inflated when
 * the view is constructed. Each refresh() looks up the device in HomeDeviceCacheManager by group,
 * product and device id and keeps its channel and AP lists. It then picks the tip text and colour
 * from those lists. The lookup fields are shared between these two steps, so loading must run
 * before the tip update.
 */
package com.lc.lib.template.view

import com.lc.lib.filter.isMultiChannel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeApInfo
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.template.entity.EmptyItemEntity
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.SpanProvider
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmptyItemView : LinearLayout, ItemBinder {

    override var mColumnIndex: Int = 0

    override var mAdapter: HomeListItemAdapter? = null

    override var mHolder: BaseViewHolder? = null

    override var mEntity: SpanProvider? = null

    override var mItemPosition: Int = 0

    override var mGroupId = -1L

    var mActivity: Context? = null

    private var apContainer: View? = null
    private var emptyTip: TextView? = null

    private var apList: List<HomeApInfo>? = null
    private var deviceInfo: HomeDeviceInfo? = null
    private var channelList: List<HomeChannelInfo>? = null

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
     * Inflates with this view as the root so the child views exist before bindViews looks them up;
     * mActivity keeps the context that was passed in.
     */
    private fun initView(context: Context) {
        this.mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_empty_small_item, this)
        bindViews()
    }

    private fun loadDeviceInfo() {
        // If the entity is not an EmptyItemEntity, the method returns early and the device,
        // channel and AP fields keep whatever the previous load set.
        val entity = this.mEntity as? EmptyItemEntity ?: return
        deviceInfo = HomeDeviceCacheManager.findDeviceInfo(
            groupId = mGroupId,
            productId = entity.productId,
            deviceId = entity.deviceId
        )
        channelList = deviceInfo?.channelList
        apList = deviceInfo?.apList
    }

    // Picks the tip text depending on the device type and on which of its channel and AP lists are empty
    private fun updateEmptyTip() {
        // Local copies of the mutable fields let Kotlin smart-cast them to non-null in the checks
        // below.
        val deviceInfo = deviceInfo
        val channelList = channelList
        val apList = apList
        var emptyTipStrId = R.string.device_list_no_camera_tip
        val isMultiChannelDevice =
            deviceInfo != null && deviceInfo.isMultiChannel();
        val isARCDeviceWithEmptyChannelAndAP =
            isMultiChannelDevice && deviceInfo?.catalog == HomeDeviceInfo.DeviceCatalog.ARC.name && channelList?.isEmpty() == true && apList?.isEmpty() == true
        if (isARCDeviceWithEmptyChannelAndAP) {
            emptyTipStrId = R.string.home_list_no_channels_and_aps
        } else if (deviceInfo != null && deviceInfo.isMultiChannel() && channelList?.isEmpty() == true) {
            emptyTipStrId = R.string.device_list_no_camera_tip
        } else if (deviceInfo != null && deviceInfo.isMultiChannel() && deviceInfo.catalog == HomeDeviceInfo.DeviceCatalog.ARC.name || deviceInfo != null && deviceInfo.catalog == HomeDeviceInfo.DeviceCatalog.ARC.name) {
            if (apList?.isEmpty() == true) {
                emptyTipStrId = R.string.device_manager_no_ap
            }
        }
        emptyTip?.setText(emptyTipStrId)
        emptyTip?.let {
            // Offline status picks c42; any other status, or a missing device, picks c40.
            val color = if (deviceInfo != null &&
                deviceInfo.status == HomeDeviceInfo.Status.offline.name
            ) R.color.c42 else R.color.c40
            it.setTextColor(resources.getColor(color))
        }
        emptyTip?.visibility = VISIBLE
    }


    private fun bindViews() {
        apContainer = findViewById(R.id.ap_container)
        emptyTip = findViewById(R.id.empty_tip)
    }

    /**
     * Loading must come first because updateEmptyTip reads the fields that loadDeviceInfo fills.
     */
    override fun refresh() {
        loadDeviceInfo()
        updateEmptyTip()
    }

    /**
     * Runs on the main thread for StringEvent posts and only defers to the ItemBinder
     * implementation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
    }
}
