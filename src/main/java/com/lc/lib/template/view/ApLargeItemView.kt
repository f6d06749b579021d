/*
 * Home-list card for an AP child device. ItemBinder.bindItem fills the m* fields, and refresh then
 * calls bindContent, which reads the AP's cached info, passes the text and share views to
 * HomeListHelper.bindApInfo, sets the icon with offline dimming, and may show the latest alarm
 * message. While attached to a window the view listens on EventBus and redraws when an ActionEvent
 * for its own product and device asks for a single-device cache refresh. Tapping the card opens AP
 * settings, and tapping the message hands it to the alarm handler.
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
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.template.entity.ApLargeItemEntity
import com.lc.lib.template.ext.ChildItemEntity
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.SpanProvider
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

class ApLargeItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener,ItemBinder {

    override var mEntity: SpanProvider? = null
    override var mColumnIndex: Int = 0
    override var mHolder: BaseViewHolder? = null
    override var mItemPosition: Int = 0
    override var mAdapter: HomeListItemAdapter? = null
    /**
     * Stays at -1 until bindItem assigns a group; this class never reads it.
     */
    override var mGroupId: Long = -1
    private var containerView: View? = null
    private var apTextView: TextView? = null
    private var defendTextView: TextView? = null
    private var shareImageView: ImageView? = null
    private var apImageView: ImageView? = null
    private var msgContainer: View? = null
    private var msgImageView: ImageView? = null
    private var msgTimeView: TextView? = null
    /**
     * Holds the construction context; the click paths cast it to Activity, so the view has to be
     * created with an Activity context or those casts throw.
     */
    var mActivity : Context? = null

    init {
        initView(context)
    }


    private fun initView(context: Context) {
        mActivity = context
        // Passing this as the root adds the layout's children to this LinearLayout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.widget_ap_large_item, this)
        containerView = findViewById(R.id.ap_container)
        apTextView = findViewById(R.id.ap_txt)
        defendTextView = findViewById(R.id.ap_defend_txt)
        shareImageView = findViewById(R.id.ap_share_img)
        apImageView = findViewById(R.id.ap_img)
        msgContainer = findViewById(R.id.msg_container)
        msgImageView = findViewById(R.id.img_msg)
        msgTimeView = findViewById(R.id.tv_msg_time)
        // Only the card container uses this listener; the message area gets its own lambda inside
        // bindContent.
        containerView?.setOnClickListener(this)
    }


    private fun bindContent() {
        // Entities that are not ChildItemEntity leave every view as it was last bound.
        if (mEntity is ChildItemEntity) {
            val infoEntity = mEntity as ChildItemEntity
            // info can be null, and then each info?. read below yields null: the icon falls back
            // to the default drawable and alpha stays 1.0.
            val info = HomeDeviceCacheManager.getApInfo(infoEntity.productId, infoEntity.deviceId, infoEntity.childId)
            HomeListHelper.bindApInfo(context, info, apTextView, defendTextView, shareImageView)

            // A status equal to "offline" gives 0.5 alpha; any other status, or no info, gives
            // full opacity.
            apImageView?.alpha =
                    if (HomeDeviceInfo.Status.offline.name == info?.status) 0.5f else 1.0f
            if (!TextUtils.isEmpty(info?.icon)) {
                apImageView?.let {
                    Glide.with(context)
                         .load(CacheKeyUrl(info?.icon))
                         .error(R.drawable.home_icon_commonax_n).placeholder(R.drawable.home_icon_commonax_n)
                         .into(it)
                }
            } else {
                apImageView?.setImageResource(R.drawable.home_icon_commonax_n)
            }

            // Hidden first so the message area stays hidden on a recycled view when the setting is
            // off or the entity is not an ApLargeItemEntity.
            msgContainer?.visibility = View.GONE
            // With upgrade support the key is per user, e.g. user id 42 reads
            // HOME_DEVICE_LIST_MESSAGE_DISPLAY_42; otherwise one shared key is read. Both default
            // to true.
            val isHomeDeviceListMessageDisplay = if (HomeListHelper.isUpgradeSupported()) {
                val userId = ProviderRouter.getUserProvider().getUserId()
                DataStore.getInstance(mActivity)
                         .getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, true)
            } else {
                DataStore.getInstance(mActivity)
                         .getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY", true)
            }
            if (!isHomeDeviceListMessageDisplay) return
            if (infoEntity is ApLargeItemEntity) {
                val localInfoEntity = infoEntity


                val messageList = localInfoEntity.mMessageList
                // Called before the size check, including with a null or empty list; the
                // visibility set just below decides whether the area shows.
                HomeListHelper.bindLatestAlarm(msgContainer, msgImageView, msgTimeView, messageList)
                if (messageList != null && messageList.size >= 1) {
                    msgContainer?.visibility = View.VISIBLE
                    // Only the first message is shown and captured by the listener, which is
                    // replaced on each bind.
                    val messageInfo = messageList[0]
                    msgContainer?.setOnClickListener {
                        // When the handler returns true, the message is removed from the entity's
                        // own list and the adapter rebinds the row, so the next message or none is
                        // shown.
                        if (HomeListHelper.handleAlarmMessage(
                                        mActivity as Activity, messageInfo
                                )) {
                            (messageList as MutableList<UniAlarmMessageInfo>).remove(messageInfo)
                            if (mActivity != null) {
                                // refresh the row only when a holder is set
                                if (arrayOf(mHolder).all { holder -> holder != null }) {
                                    mAdapter?.notifyItemChanged(mHolder!!.adapterPosition)
                                }
                            }
                        }
                        // The click is tracked whether or not the message was handled.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                } else {
                    msgContainer?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The ItemBinder hook, called by bindItem after the fields are set and by the event handler
     * below.
     */
    override fun refresh() {
        bindContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment, so a detached view gets no events.
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A tap counted as fast is only tracked and does nothing else.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);return
        }
        if (v.id == R.id.ap_container) {
            val infoEntity = mEntity
            if (infoEntity != null && infoEntity is ChildItemEntity) {

                // Only deviceId and childId identify the AP here; productId is not passed.
                HomeListHelper.openDeviceSettingsNoModel(
                        mActivity as Activity, infoEntity.deviceId, infoEntity.childId, HomeListHelper.ChildType.AP,
                        Constants.DeviceSettingType.DEV_SETTING
                )
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        // The interface default is empty.
        super.onMessageEvent(event)

        if (mEntity is ChildItemEntity){
            val childItemEntity = mEntity as ChildItemEntity
            if (event is ActionEvent) {
                val action = event.message
                val bundle = event.extras
                // A missing key yields "" and a missing bundle yields null; the row reacts only
                // when both ids equal its entity's.
                val productId = bundle?.getString("product_id", "")
                val deviceId = bundle?.getString("device_id", "")
                if (childItemEntity.productId == productId && childItemEntity.deviceId == deviceId) {
                    LogUtils.log("28140", "onMessageEvent: $event")
                    // Other actions for the same device are logged but trigger no redraw.
                    if (ActionEvent.refreshSingleDeviceByIdCacheAction == action) {
                        bindContent()
                    }
                }
            }
        }
    }
}
