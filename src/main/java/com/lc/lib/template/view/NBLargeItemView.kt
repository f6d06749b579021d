/*
 * Renders one large device card in the home list and keeps it in sync with cached device data. The
 * adapter side fills the ItemBinder fields (adapter, holder, entity, group id, positions) and then
 * calls refresh(), which first resolves the device info and shortcut and then redraws the title,
 * cover, alarm-sound icon, latest-message strip and offline overlay from them. Taps on the card,
 * the offline help text and the shortcut icon all go through onClick, which dispatches on view id.
 * While attached to a window the view listens on the event bus and redraws itself when an action
 * event names its own product and device.
 */
package com.lc.lib.template.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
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
import com.lc.lib.template.entity.NBLargeItemEntity
import com.lc.lib.template.ext.IContainer
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.lib.template.ext.SpanProvider
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NBLargeItemView : LinearLayout, View.OnClickListener, ItemBinder {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Holds the constructing context; onClick and the message tap cast it to Activity, so the view
     * must be inflated with an Activity context.
     */
    var mActivity: Context? = null

    override var mAdapter: HomeListItemAdapter? = null

    override var mEntity: SpanProvider? = null

    /**
     * Group id used for the cache lookup and the help document; -1 until the binder sets it.
     */
    override var mGroupId: Long = -1L

    override var mHolder: BaseViewHolder? = null

    override var mColumnIndex = 0

    override var mItemPosition = 0

    private var cardView: View? = null

    private var coverImg: ImageView? = null

    private var deviceTitle: DeviceItemTitle? = null

    private var layoutOffline: View? = null

    private var tvOfflineHelp: TextView? = null

    /**
     * Null until loadShortCut finds a cached entry; while null the offline overlay is shown.
     */
    private var deviceInfo: HomeDeviceInfo? = null

    private var ignoreAlarmSoundIcon: ImageView? = null
    private var msgContainer: View? = null
    private var imgMsg: ImageView? = null
    private var tvMsgTime: TextView? = null

    /**
     * Inflation must come before bindViews, otherwise the findViewById calls there would find no
     * children.
     */
    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_nb_large_item, this)
        bindViews()
    }

    /**
     * loadShortCut runs first because updateContent and updateOfflineView read the deviceInfo and
     * shortCut it sets.
     */
    override fun refresh() {
        loadShortCut()
        updateTitle()
        updateContent()
        updateOfflineView()
    }

    private fun updateContent() {
        // A null or empty icon skips Glide and uses the local drawable; the same drawable also
        // serves as placeholder and error image.
        if (!TextUtils.isEmpty(deviceInfo?.icon)) {
            coverImg?.let {
                Glide.with(context)
                    .load(CacheKeyUrl(deviceInfo?.icon))
                    .error(R.drawable.home_icon_methane_n)
                    .placeholder(R.drawable.home_icon_methane_n)
                    .into(it)
            }
        } else {
            coverImg?.setImageResource(R.drawable.home_icon_methane_n)
        }
        // True only when deviceInfo exists and its status equals the offline name; a missing
        // deviceInfo gives false, so the cover stays fully opaque while the overlay still appears.
        val isOffline = deviceInfo?.run { HomeDeviceInfo.Status.offline.name == status } == true
        coverImg?.alpha = if (isOffline) 0.5f else 1f
        // The icon appears only when an inner shortcut exists and the device is online; offline
        // also dims and disables it.
        if (shortCut == null) {
            ignoreAlarmSoundIcon?.visibility = View.GONE
        } else {
            ignoreAlarmSoundIcon?.apply {
                visibility = if (isOffline) View.GONE else View.VISIBLE
                alpha = if (isOffline) 0.5f else 1f
                isEnabled = !isOffline
            }
        }

        // Hidden first so that both early returns below leave the strip hidden; bindLatestAlarm
        // decides visibility when it runs.
        msgContainer?.visibility = View.GONE
        val displayMessage: Boolean
        // With upgrade support the display flag is stored per user; in both cases a missing flag
        // defaults to showing messages.
        if (HomeListHelper.isUpgradeSupported()) {
            val userId = ProviderRouter.getUserProvider().getUserId()
            displayMessage = DataStore.getInstance(mActivity).getBooleanWithDefault(
                "HOME_DEVICE_LIST_MESSAGE_DISPLAY_$userId", true)
        } else {
            displayMessage = DataStore.getInstance(mActivity).getBooleanWithDefault(
                "HOME_DEVICE_LIST_MESSAGE_DISPLAY", true)
        }
        if (!displayMessage) {
            return
        }
        mEntity?.let {
            // This return exits updateContent itself, because let is inline, so other entity types
            // show no message strip.
            if (it !is NBLargeItemEntity) return
            val messageList = it.mMessageList
            HomeListHelper.bindLatestAlarm(msgContainer, imgMsg, tvMsgTime,
                messageList)
            // Only the first message in the list is wired to the tap handler.
            if (messageList != null && messageList.size >= 1) {
                val alarmMessageInfo = messageList[0]
                msgContainer?.setOnClickListener(View.OnClickListener {
                    if (HomeListHelper.handleChannelAlarmMessage(mActivity
                            as Activity, alarmMessageInfo)
                    ) {
                        // When the handler accepts the message it is removed from the shared list
                        // and the item is rebound, so the next message, if any, is shown.
                        messageList as MutableList<UniAlarmMessageInfo?>
                        messageList.remove(
                            alarmMessageInfo)
                        if (mActivity != null) {
                            mHolder?.let { holder ->
                                mAdapter?.notifyItemChanged(holder.adapterPosition)
                            }
                        }
                    }
                })
            }
        }

    }

    private fun loadShortCut() {
        // For other entity types deviceInfo and shortCut keep the values from an earlier refresh.
        if (mEntity is ParentItemEntity) {
            mEntity as IContainer
            deviceInfo = HomeDeviceCacheManager.findDeviceInfo(mGroupId,
                (mEntity as IContainer).productId,
                (mEntity as IContainer).deviceId)
            //获取忽略告警shortcut
            shortCut = deviceInfo?.shortcuts?.run {
                // Picks the first shortcut whose showModel is the inner name; no shortcuts or no
                // match leaves shortCut null.
                find { it.showModel == ShortCut.ShowModel.inner.name }
            }
        }
    }

    private var shortCut: ShortCut? = null

    private fun bindViews() {
        cardView = findViewById(R.id.card_view)
        deviceTitle = findViewById(R.id.device_title)
        coverImg = findViewById(R.id.cover_img)
        layoutOffline = findViewById(R.id.layout_offline)
        tvOfflineHelp = findViewById(R.id.tv_offline_help)
        ignoreAlarmSoundIcon = findViewById(R.id.iv_ingore_alarm_sound)
        msgContainer = findViewById(R.id.msg_container)
        imgMsg = findViewById(R.id.img_msg)
        tvMsgTime = findViewById(R.id.tv_msg_time)
        // All three views share this view as listener; onClick tells them apart by id.
        cardView?.setOnClickListener(this)
        tvOfflineHelp?.setOnClickListener(this)
        ignoreAlarmSoundIcon?.setOnClickListener(this)
    }

    private fun updateTitle() {
        deviceTitle?.visibility = View.VISIBLE
        // The title is bound only when all four binder fields are set; otherwise it is just made
        // visible with whatever it showed before.
        if (mActivity != null && mAdapter != null && mHolder != null && mEntity != null) {
            deviceTitle?.bindItem(mGroupId, mAdapter!!, mHolder!!, mEntity!!, mColumnIndex,
                mItemPosition)
        }
    }

    private fun updateOfflineView() {
        layoutOffline?.visibility = View.GONE
        // The overlay covers both an unknown device and a device reported offline.
        if (deviceInfo == null || HomeDeviceInfo.Status.offline.name == deviceInfo?.status) {
            layoutOffline?.visibility = View.VISIBLE
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A rapid repeat tap is still tracked but performs no action.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Taps on a card whose entity is not a ParentItemEntity do nothing beyond tracking.
        if (mEntity != null && mEntity is ParentItemEntity) {
            when (v.id) {
                R.id.card_view -> {
                    // Opens device settings with "-1" as the child id and the CHANNEL child type.
                    HomeListHelper.openDeviceSettingsNoModel(mActivity as Activity, (mEntity as IContainer).deviceId,
                        "-1",
                        HomeListHelper.ChildType.CHANNEL,
                        Constants.DeviceSettingType.DEV_SETTING)
                }
                R.id.tv_offline_help -> {
                    HomeListHelper.openHelpDoc(mActivity as Activity, mGroupId,
                        (mEntity as IContainer).productId,
                        (mEntity as IContainer).deviceId,
                        "-1")
                }
                R.id.iv_ingore_alarm_sound -> {
                    // Does nothing when no inner shortcut was found by the last refresh.
                    shortCut?.let {
                        ActionHelper.doAction(mActivity as Activity?, it.action)
                    }
                }
                else -> {
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Runs on the main thread; only action events whose product_id and device_id extras equal this
     * card's ids trigger a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)

        if (mEntity !is ParentItemEntity) {
            return
        }
        val entity = mEntity as IContainer
        if (event is ActionEvent) {
            val action = event.message
            val extras = event.extras
            val productId = extras?.getString("product_id", "")
            val deviceId = extras?.getString("device_id", "")
            if (entity.productId == productId && entity.deviceId == deviceId) {
                LogUtils.log("28140", "onMessageEvent: $event")
                when (action) {
                    ActionEvent.refreshSingleDeviceByIdCacheAction -> {
                        refresh()
                    }
                }
            }
        }
    }

    /**
     * Registering on attach and unregistering on detach means recycled cards receive events only
     * while on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

}
