/*
 * Renders one device-channel card in the home list and handles its taps and bus events. The
 * adapter fills the binder fields and calls refresh(), which copies channel, device and shortcut
 * data from HomeDeviceCacheManager in loadEntityData and then runs the refresh steps in a fixed
 * order. Later steps override visibilities that earlier ones reset. Taps reach navigation helpers,
 * the lens-cover request or the fold animations through onClick or per-row lambdas. While
 * attached, events for the card's own device redraw the cover, rebind the card, or switch to the
 * message layout via a flag in the adapter's counts map.
 */
package com.lc.lib.template.view

import com.lc.message.manager.MessageManager
import app.base.DecoderImageLoader
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.jem.easyreveal.clippathproviders.CircularClipPathProvider
import com.jem.easyreveal.layouts.EasyRevealLinearLayout
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.dispatch.HomePlayDispatch
import com.lc.lib.dispatch.HomePlayDispatchRegistry
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.ShortCut
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.home.HomeDevicePresenter
import com.lc.lib.template.entity.ChannelLargeItemEntity
import com.lc.lib.template.ext.ChildItemEntity
import com.lc.lib.template.ext.IContainer
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.SpanProvider
import com.lc.lib.views.DeviceUpdateAlertDialog
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniChannelLatestMessageInfo
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import app.base.common.context.AppContextHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Arrays
import java.util.Date

/**
 * A LinearLayout that inflates its own children when constructed and implements ItemBinder, so an
 * adapter can bind it to a SpanProvider entity. The view is also the click listener for its own
 * tappable children.
 */
class ChannelItemView : LinearLayout, View.OnClickListener, ItemBinder {
    private var clipPathProvider = CircularClipPathProvider()
    /**
     * Holds a playing video view when one is present; refreshPlayState treats a non-empty
     * container as an active preview.
     */
    private var videoContainer: ViewGroup? = null
    /**
     * View-tag keys under which loadMessageIcon remembers the URL and decoder password last loaded
     * into each message icon. Rebinding the same message therefore does not reload the image.
     */
    private val imageUrlTagKey = R.id.device_home_module_image_url
    private val passwordTagKey = R.id.device_home_module_password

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

    /**
     * Runs from every constructor. The context is kept as mActivity and later cast to Activity or
     * FragmentActivity by the click handlers, so the view must be created with an activity
     * context. Views are looked up only after the layout has been inflated into this view.
     */
    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_channel_item, this)
        findViews()
    }

    /**
     * Binder state written by the adapter before refresh(). mEntity selects which channel the card
     * shows, and mAdapter supplies the shared counts map.
     */
    override var mColumnIndex: Int = 0
    override var mItemPosition: Int = 0
    override var mEntity: SpanProvider? = null
    override var mAdapter: HomeListItemAdapter? = null
    /**
     * Group the card belongs to, -1 until bound. It scopes the device lookup in loadEntityData,
     * the help document, the channel title binding and the play-dispatch lookup in openMessage.
     */
    override var mGroupId = -1L
        set(value) {
            field = value
        }
    override var mHolder: BaseViewHolder? = null
        set(value) {
            field = value
        }
    var mActivity: Context? = null
        set(value) {
            field = value
        }

    /**
     * Child views resolved once in findViews. The message-row views are instead looked up on every
     * refreshMessages call.
     */
    private var contentView: ViewGroup? = null
    private var messageLayout: View? = null
    private var messageLayout2: View? = null
    private var revealLayout: EasyRevealLinearLayout? = null
    private var statusView: View? = null
    private var foldButton: TextView? = null
    private var unfoldButton: TextView? = null
    private var newestMessageText // 最新消息
            : TextView? = null


    private var coverImage: ImageView? = null
    private var coverBg: View? = null
    private var channelTitle: ChannelChildTitle? = null

    // 盖镜头
    private var cameraStateLayout: View? = null
    private var cameraStateText: TextView? = null
    private var cameraStateProgress: ProgressBar? = null

    //设备离线
    private var offlineLayout: View? = null

    /**
     * Resolves the child views and registers this view as the click listener for the tappable
     * ones; onClick tells them apart by id. It must run after inflation. The refresh methods
     * dereference contentView and messageLayout with !!, so those ids must exist in the layout.
     */
    private fun findViews() {
        contentView = findViewById(R.id.content) // 点击图片或整个卡片
        coverImage = findViewById(R.id.cover_img) // 卡片的封面图片
        coverBg = findViewById(R.id.cover_bg) //盖镜头
        channelTitle = findViewById(R.id.channel_title)// 通道数超过1个。显示通道名
        cameraStateLayout = findViewById(R.id.layout_camera_state) //点击盖镜头
        cameraStateText = findViewById(R.id.tv_camera_state)// 点击盖镜头
        cameraStateProgress = findViewById(R.id.camera_state_progress) //盖镜头转圈
        offlineLayout = findViewById(R.id.layout_offline) //设备离线
        offlineHelpText = findViewById(R.id.tv_offline_help) // 查看帮助
        offlineTimeText = findViewById(R.id.tv_offline_time) // 离线多久了
        lockStateIcon = findViewById(R.id.tv_lock_state) //门锁图标
        playButton = findViewById(R.id.play_btn) //播放按钮
        messageLayout = findViewById(R.id.message_layout) //消息
        messageLayout2 = findViewById(R.id.message_layout2)
        revealLayout = findViewById(R.id.revealLayout)
        clipPathProvider = CircularClipPathProvider()
        revealLayout?.setClipPathProvider(clipPathProvider)
        // The reveal layout starts fully clipped (0 percent, not animated), so nothing in it is
        // revealed until the percentage is changed.
        revealLayout?.revealForPercentage(0F, false)
        videoContainer = findViewById(R.id.video_content)
        statusView = findViewById(R.id.status_content) //状态显示
        foldButton = findViewById(R.id.msg_fold_btn)// 消息列表收起按钮
        unfoldButton = findViewById(R.id.msg_unfold_btn) // 消息列表展开按钮
        cameraStateLayout?.setOnClickListener(this)
        lockStateIcon?.setOnClickListener(this)
        offlineHelpText?.setOnClickListener(this)
        contentView?.setOnClickListener(this)
        foldButton?.setOnClickListener(this)
        unfoldButton?.setOnClickListener(this)
        newestMessageText = findViewById(R.id.newest_message_tv)
    }

    // ===================================================卡片信息=======================================================

    // 播放按钮
    private var playButton: ImageView? = null

    // 智能锁
    private var lockStateIcon: ImageView? = null
    /**
     * The first shortcut with the inner show model, taken from the device and falling back to the
     * channel. It decides whether the lock icon is shown and which action a tap on it runs.
     */
    private var shortCut: ShortCut? = null

    // 通道信息
    private var channelInfo: HomeChannelInfo? = null
    /**
     * Both are reloaded from the cache by loadEntityData on each refresh and stay null until a
     * ChildItemEntity is bound. Several refresh steps return early while channelInfo is null.
     */
    private var deviceInfo: HomeDeviceInfo? = null

    // 离线
    private var offlineHelpText: TextView? = null
    private var offlineTimeText: TextView? = null


    /**
     * 刷新卡片
     */
    override fun refresh() {
        // loadEntityData must come first because every later step reads the fields it fills.
        // refreshPlayState resets the offline, lens, title and lock overlays to hidden before the
        // offline, camera, title and lock steps decide whether to show them again. Moving it later
        // would hide what those steps show.
        loadEntityData()
        refreshCoverSize()
        refreshPlayState()
        refreshCover()
        refreshOfflineState()
        refreshCameraState()
        refreshChildTitle()
        refreshLockState()
        refreshMessages()
    }

    /**
     * 刷新消息
     */
    private fun refreshMessages() {


        // messageList is replaced only for large channel entities; other entity types keep the
        // list from the previous binding.
        if (mEntity is ChannelLargeItemEntity) {
            messageList = (mEntity as ChannelLargeItemEntity).mMessageList
        }

        // These row views are looked up again on every refresh rather than cached.
        val msg1Container: View = findViewById(R.id.msg1_container)
        val msg2Container: View = findViewById(R.id.msg2_container)
        val msg3Container: View = findViewById(R.id.msg3_container)
        val msg4Container: View = findViewById(R.id.msg4_container)
        val getMoreTv: View = findViewById(R.id.get_more_tv)

        val iconView1 = findViewById<ImageView>(R.id.icon_view1)
        iconView1.setLayerType(LAYER_TYPE_HARDWARE, null)
        val iconView2 = findViewById<ImageView>(R.id.icon_view2)
        iconView2.setLayerType(LAYER_TYPE_HARDWARE, null)
        val iconView3 = findViewById<ImageView>(R.id.icon_view3)
        iconView3.setLayerType(LAYER_TYPE_HARDWARE, null)
        val iconView4 = findViewById<ImageView>(R.id.icon_view4)
        iconView4.setLayerType(LAYER_TYPE_HARDWARE, null)

        val msgTime1: TextView = findViewById(R.id.msg_time1)
        val msgTime2: TextView = findViewById(R.id.msg_time2)
        val msgTime3: TextView = findViewById(R.id.msg_time3)
        val msgTime4: TextView = findViewById(R.id.msg_time4)

        val space = findViewById<Space>(R.id.space)

        val continuePreviewTv = findViewById<TextView>(R.id.continue_live_preview_tv)
        val moreMessageTv = findViewById<TextView>(R.id.all_message_tv)

        // Click listeners are reattached on every refresh, and onClick routes them by id.
        continuePreviewTv.setOnClickListener(this)
        moreMessageTv.setOnClickListener(this)
        getMoreTv.setOnClickListener(this)

        // Rows 1-2, the fold button and the more link are reset to hidden before the display
        // setting is checked, so they stay hidden when messages are turned off.
        msg1Container.visibility = GONE
        msg2Container.visibility = GONE
        foldButton?.visibility = GONE
        getMoreTv.visibility = GONE

        var isMeassageDisplay = false

        // The show-messages setting is stored per user id when upgrade support is on, and under
        // one shared key otherwise. Both default to true when the key is absent.
        if (HomeListHelper.isUpgradeSupported()) {
            val templateId = ProviderRouter.getUserProvider().getUserId()
            isMeassageDisplay =
                DataStore.getInstance(mActivity).getBooleanWithDefault(
                    "HOME_DEVICE_LIST_MESSAGE_DISPLAY_${templateId}",
                    true
                )
        } else {
            isMeassageDisplay =
                DataStore.getInstance(mActivity).getBooleanWithDefault(
                    "HOME_DEVICE_LIST_MESSAGE_DISPLAY",
                    true
                )
        }

        // When messages are turned off the method stops here. Rows 3-4, the spacer, the second tag
        // and the layout swap below are left untouched.
        if (!isMeassageDisplay) {
            return
        }

        // The message count is stored as the layout's tag, 0 when there are no messages. The row
        // click handlers rewrite it after a message opens.
        if (messageList == null || messageList!!.isEmpty()) {
            messageLayout?.tag = 0
            getMoreTv.visibility = GONE
            LogUtils.debug(TAG, "mMessageList.size() " + 0)
        } else {
            msg1Container.visibility = VISIBLE
            val size = messageList!!.size
            messageLayout?.tag = messageList?.size
            LogUtils.debug(TAG, "mMessageList.size() " + messageList?.size)
            // At most the first two messages are shown. With one message, row 2 becomes INVISIBLE
            // so it still takes up its space. With two or more, both rows are filled and the more
            // link appears; for example, size 3 gives rows 1 and 2 plus the link.
            if (size > 0) {
                msg1Container.visibility = VISIBLE
                val message = messageList!![0]
                loadMessageIcon(message, iconView1)
                msgTime1.text =
                    DateUtils.formatMillis(message.time, "HH:mm:ss")
                // The lambda captures this message, so a tap opens the message bound at this
                // point.
                msg1Container.setOnClickListener { view: View ->
                    this.onFirstMessageClick(
                        message,
                        view
                    )
                }
                if (size > 1) {
                    msg2Container.visibility = VISIBLE
                    val message2 = messageList!![1]
                    loadMessageIcon(message2, iconView2)

                    msgTime2.text =
                        DateUtils.formatMillis(
                            message2.time,
                            "HH:mm:ss"
                        )
                    msg2Container.setOnClickListener { view: View ->
                        this.onSecondMessageClick(
                            message2,
                            view
                        )
                    }
                } else {
                    msg2Container.visibility = INVISIBLE
                }
            } else {
                msg1Container.visibility = GONE
            }
            getMoreTv.visibility = if (size >= 2) VISIBLE else GONE
        }

        // The second message layout repeats the first two messages in rows 3 and 4. Here a missing
        // second message hides row 4 entirely (GONE) instead of keeping its space.
        if (messageList == null || messageList!!.isEmpty()) {
            msg3Container.visibility = GONE
            msg4Container.visibility = GONE
        } else {
            msg3Container.visibility = VISIBLE
            val size = messageList!!.size
            messageLayout2?.tag = messageList?.size
            LogUtils.debug(TAG, "mMessageList.size() " + messageList?.size)
            if (size > 0) {
                msg3Container.visibility = VISIBLE
                val message = messageList!![0]
                loadMessageIcon(message, iconView3)
                msgTime3.text =
                    DateUtils.formatMillis(message.time, "HH:mm:ss")
                msg3Container.setOnClickListener { view: View ->
                    this.onThirdMessageClick(
                        message,
                        view
                    )
                }
                if (size > 1) {
                    msg4Container.visibility = VISIBLE
                    val message2 = messageList!![1]
                    loadMessageIcon(message2, iconView4)

                    msgTime4.text =
                        DateUtils.formatMillis(
                            message2.time,
                            "HH:mm:ss"
                        )
                    msg4Container.setOnClickListener { view: View ->
                        this.onFourthMessageClick(
                            message2,
                            view
                        )
                    }
                } else {
                    msg4Container.visibility = GONE
                }
            } else {
                msg3Container.visibility = GONE
            }
        }
        // The spacer and the newest-message label follow rows 3 and 4. With a non-empty list row 3
        // is always visible, so both show; with an empty list both are hidden.
        if (msg3Container.visibility == GONE && msg4Container.visibility == GONE) {
            space.visibility = GONE
            newestMessageText?.visibility = GONE
        } else {
            space.visibility = VISIBLE
            newestMessageText?.visibility = VISIBLE
        }

        // Destructuring takes the first three components of the large entity, named here product,
        // device and child id. The key joins them as device&child&product, the same order
        // onMessageEvent writes. A stored 1 means the one-time play finished, so the status and
        // first message layers give way to messageLayout2; any other value shows the reverse.
        // mAdapter must be set for large entities.
        if (mEntity is ChannelLargeItemEntity) {
            val (productId, deviceId, childId) = mEntity as ChannelLargeItemEntity
            val state = mAdapter!!.counts["$deviceId&$childId&$productId"]
            val isSimplePlayFinished = state != null && state == 1
            if (isSimplePlayFinished) {
                statusView?.visibility = GONE
                messageLayout?.visibility = GONE
                messageLayout2?.visibility = VISIBLE
            }else{
                messageLayout2?.visibility = GONE
                statusView?.visibility = VISIBLE
                messageLayout?.visibility = VISIBLE
            }
        }
    }

    /**
     * 刷新盖镜头状态
     */
    private fun refreshCameraState() {
        // 盖镜头
        cameraStateLayout?.visibility = GONE
        // The lens-cover control starts hidden. It is shown only when the channel is online, its
        // capability refs contain closeCamera (case-insensitive), and the user is owner or holds
        // the configure rule.
        val channelInfo = channelInfo ?: return

        if (HomeDeviceInfo.Status.offline.name == channelInfo.status) {
            return
        }
        val channelRefs = BasicInfoCacheManager.getChannelRefs(
            channelInfo.productId, channelInfo.deviceId, channelInfo.channelId
        )

        if (channelRefs == null || !channelRefs.contains(
                HomeDeviceInfo.HomeDeviceProperty.closeCamera.name,
                true
            )
        ) {
            return
        }

        if (channelInfo.role != HomeDeviceInfo.Role.owner.name && !HomeListHelper.hasRule(
                channelInfo,
                HomeDeviceInfo.Function.configure.name
            )
        ) {
            return
        }

        // Showing the lens control hides the lock icon. refreshLockState runs later in refresh()
        // and shows the icon again whenever a shortcut exists.
        lockStateIcon?.visibility = GONE
        cameraStateLayout?.visibility = VISIBLE
        cameraStateProgress?.visibility = GONE
        cameraStateText?.visibility = VISIBLE
        // The text's enabled state comes from hasConfigureRule, a separate check from the
        // visibility gate above.
        val enable: Boolean = HomeListHelper.hasConfigureRule(channelInfo)
        cameraStateText?.isEnabled = enable
        // The cached property is compared to true, so a missing or null value counts as not
        // closed.
        val closeCameraEnable = BasicInfoCacheManager.getChannelProperties(
            channelInfo.productId,
            channelInfo.deviceId,
            channelInfo.channelId,
            HomeDeviceInfo.HomeDeviceProperty.closeCamera.name
        ) == true
        LogUtils.debug("123456", "closeCameraEnable--1:$closeCameraEnable")
        setCloseCamera(closeCameraEnable)
    }

    /**
     * 刷新通道标题
     */
    private fun refreshChildTitle() {
        // The channel title stays hidden unless the cached device reports more than one channel.
        channelTitle?.visibility = GONE
        val channelInfo = channelInfo ?: return

        val homeDeviceInfo = HomeDeviceCacheManager.getHomeDeviceInfo(
            channelInfo.productId,
            channelInfo.deviceId
        )

        if (homeDeviceInfo == null || homeDeviceInfo.channelNum <= 1) {
            return
        }

        channelTitle?.visibility = VISIBLE

        // Visibility is decided before binding, so when any binder field is still null the title
        // shows without being rebound.
        if (mActivity == null || Arrays.asList(mHolder, mEntity, mAdapter).contains(null)) {
            return
        }
        channelTitle?.bindItem(mGroupId, mAdapter!!, mHolder!!, mEntity!!, mColumnIndex, mItemPosition)
    }

    /**
     * 刷新封面大小
     */
    private fun refreshCoverSize() {
        // The card is the screen width minus 20dp, at 16:9. Example: a 1080 px screen where 20dp
        // converts to 60 px gives w = 1020 and h = 1020 * 9 / 16 = 573, because integer division
        // drops the .75. The content area and messageLayout both get this size.
        val screenWidth = resources.displayMetrics.widthPixels
        val paddingSize = ViewUtils2.dip2px(context, 20F)
        val w = screenWidth - paddingSize
        val h = w * 9 / 16
        val contentViewParams = contentView!!.layoutParams
        // Layout params are reassigned only when the size differs, which avoids a new layout
        // request on every rebind.
        if (contentViewParams.width != w || contentViewParams.height != h) {
            contentViewParams.width = w
            contentViewParams.height = h
            contentView!!.layoutParams = contentViewParams
        }

        val msgLayoutParams = messageLayout!!.layoutParams

        if (msgLayoutParams.width != w || msgLayoutParams.height != h) {
            msgLayoutParams.width = w
            msgLayoutParams.height = h
            messageLayout!!.layoutParams = msgLayoutParams
        }
    }

    /**
     * 刷新门锁状态
     */
    private fun refreshLockState() {
        // The lock icon is hidden for an offline channel. Otherwise it is shown whenever a
        // shortcut exists, even when channelInfo is null.
        lockStateIcon?.visibility = GONE
        if (channelInfo != null && HomeDeviceInfo.Status.offline.name == channelInfo!!.status) {
            return
        }

        if (shortCut != null) {
            lockStateIcon?.visibility = VISIBLE
            if (!TextUtils.isEmpty(shortCut!!.icon)) {
                lockStateIcon?.let {
                    val showImageInto: Int = R.drawable.home_icon_default
                    // The URL is wrapped in CacheKeyUrl before Glide loads it. The default icon
                    // serves as both the placeholder and the error image.
                    Glide.with(context).load(
                        CacheKeyUrl(
                            shortCut!!.icon
                        )
                    ).error(showImageInto).placeholder(showImageInto).into(
                        it
                    )
                }
            } else {
                lockStateIcon?.setImageResource(R.drawable.home_icon_default)
            }
        }
    }

    /**
     * 刷新离线状态
     */
    private fun refreshOfflineState() {
        // The guard is inverted. The offline overlay is shown when the channel is offline and also
        // when channelInfo is null, and in both cases it hides the play button and the lens
        // control.
        coverBg?.visibility = GONE
        offlineLayout?.visibility = GONE
        if (channelInfo != null && HomeDeviceInfo.Status.offline.name != channelInfo!!.status) {
            return
        }
        coverBg?.visibility = VISIBLE
        offlineLayout?.visibility = VISIBLE
        playButton?.visibility = GONE
        cameraStateLayout?.visibility = GONE
        // Two device records are used. homeDeviceInfo is the group-scoped field from
        // loadEntityData. The local deviceInfo, which shadows the field, is looked up again from
        // the cache only to read the channel count.
        val homeDeviceInfo = deviceInfo
        var lastOffLineTime: String?
        val channelInfo = channelInfo
        val deviceInfo = channelInfo?.let {
            HomeDeviceCacheManager.getHomeDeviceInfo(
                it.productId,
                it.deviceId
            )
        }

        // Multi-channel devices show the channel's own offline time; null becomes empty and so
        // hides the text. Single-channel devices use the device's time.
        lastOffLineTime = if (deviceInfo != null && deviceInfo.channelNum > 1) {
            channelInfo?.lastOffLineTime ?: ""
        } else {
            homeDeviceInfo?.lastOffLineTime
        }

        // The offline time is always hidden when upgrade support is on, whatever its value.
        if (lastOffLineTime.isNullOrEmpty() || HomeListHelper.isUpgradeSupported()) {
            offlineTimeText?.visibility = GONE
        } else {
            offlineTimeText?.visibility = VISIBLE
            offlineTimeText?.text = DateUtils.compactToMonthDayTime(lastOffLineTime)
        }
    }

    /**
     * 刷新播放状态
     */
    private fun refreshPlayState() {
        // Resets the card to its idle state before the channel check: default cover, play button
        // shown, and the offline, lens, title and lock overlays hidden. An unbound card therefore
        // still looks idle.
        coverImage?.visibility = VISIBLE
        coverImage?.setImageResource(R.drawable.home_default_bg)
        coverBg?.visibility = GONE
        channelTitle?.visibility = GONE
        cameraStateLayout?.visibility = GONE
        offlineLayout?.visibility = GONE
        lockStateIcon?.visibility = GONE
        playButton?.visibility = VISIBLE
        playButton?.setImageResource(R.drawable.home_btn_bigmode_play)

        val channelInfo = channelInfo ?: return
        val closeCameraEnable = BasicInfoCacheManager.getChannelProperties(
            channelInfo.productId,
            channelInfo.deviceId,
            channelInfo.channelId,
            HomeDeviceInfo.HomeDeviceProperty.closeCamera.name
        ) == true
        // A live video inside videoContainer is torn down when the lens is covered. The message
        // and status layers are then restored to full opacity and zero offset, so no leftover fade
        // or slide remains. Otherwise only the status layer is reset.
        if ((videoContainer?.childCount ?: 0) > 0 && closeCameraEnable) {
            messageLayout?.visibility = VISIBLE // 显示消息块
            messageLayout?.alpha = (1f)
            messageLayout?.translationX = (0f)
            revealLayout?.visibility = GONE
            unfoldButton?.visibility = GONE
            unfoldButton?.visibility = GONE
            statusView?.visibility = VISIBLE
            statusView?.alpha = (1f)
            videoContainer?.removeAllViews()
        } else {
            statusView?.visibility = VISIBLE
            statusView?.alpha = (1f)
        }
    }

    /**
     * 加载页卡封面
     */
    private fun refreshCover() {
        // The cover image is made non-clickable, so it does not consume taps itself.
        coverImage?.isClickable = false
        val channelInfo = channelInfo ?: return
        var path = channelInfo.picUrl
        // In auto cover mode the server picUrl is ignored; the path is a file name the app
        // provider builds from the device and channel ids.
        if (HomeChannelInfo.CoverMode.auto.name.equals(channelInfo.picType, ignoreCase = true)) {

            val appHelper = ProviderRouter.getAppProvider()
            path = appHelper.buildFileName(channelInfo.deviceId, channelInfo.channelId)

        }

        // The image is decoded through a cache decoder created for this device.
        DecoderImageLoader.displayImage(
            path, coverImage,
            HomeListHelper.createImageBuilder().build(),
            ProviderRouter.getImageDecoderProvider().createCacheDecoder(channelInfo.deviceId)
        )
    }

    /**
     * 消息图标处理， 有图则加载图标， 没图则显示报警图标
     *
     * @param uniAlarmMessageInfo 消息
     * @param imageView           图标
     */
    private fun loadMessageIcon(uniAlarmMessageInfo: UniAlarmMessageInfo, imageView: ImageView) {
        val thumbUrl = uniAlarmMessageInfo.thumbUrl
        // The first picture URL takes precedence over the thumbnail, and the element is cast to
        // String.
        var url = if (uniAlarmMessageInfo.picurlArray == null || uniAlarmMessageInfo.picurlArray.isEmpty()) {
            thumbUrl
        } else {
            uniAlarmMessageInfo.picurlArray[0] as String
        }

        // The value from buildPlayUrl is used as the file decoder's password and is part of the
        // reload check below.
        val password = HomeListHelper.buildPlayUrl(uniAlarmMessageInfo.productId, uniAlarmMessageInfo.deviceId, uniAlarmMessageInfo.childId)
        val alarmMessageType = uniAlarmMessageInfo.alarmMessageType

        if (!TextUtils.isEmpty(url)) {
            // Reloads only when the URL or password differs from the tags stored on this
            // ImageView, or when no tag exists yet. Rebinding the same message into a recycled row
            // skips the load. The tags are written before the load starts.
            if (this.isImageUrlChanged(imageView, url) || this.isPasswordChanged(imageView, password)) {
                imageView.setTag(imageUrlTagKey, url)
                imageView.setTag(passwordTagKey, password)
                DecoderImageLoader.displayImage(
                    url,
                    imageView,
                    HomeListHelper.createCoverImageOptions(),
                    ImageLoadCompleteListener(),
                    ProviderRouter.getImageDecoderProvider().createFileDecoder(
                        password,
                        uniAlarmMessageInfo.deviceId
                    )
                )
            }
        } else {
            // Without a URL the alarm-type icon is shown and the tags are still overwritten. A
            // later message with a URL is therefore seen as changed and loads.
            imageView.setImageResource(HomeListHelper.getChannelAlarmIconRes(alarmMessageType))
            imageView.setTag(imageUrlTagKey, url)
            imageView.setTag(passwordTagKey, password)
        }
    }

    /**
     * Messages of the bound large entity. Only the first two are displayed, and openMessageList
     * uses the first.
     */
    private var messageList: List<UniAlarmMessageInfo>? = null

    /**
     * Entities that are not ChildItemEntity leave channelInfo, deviceInfo and shortCut as they
     * were.
     */
    fun loadEntityData() {
        if (mEntity !is ChildItemEntity) {
            return
        }

        val entity = mEntity as ChildItemEntity
        val homeDeviceCacheManager = HomeDeviceCacheManager
        channelInfo = homeDeviceCacheManager.getChannelInfo(entity.productId, entity.deviceId, entity.childId)
        // The device is looked up within mGroupId, while the channel is looked up by its ids
        // alone.
        deviceInfo = homeDeviceCacheManager.findDeviceInfo(mGroupId, entity.productId, entity.deviceId)

        shortCut = deviceInfo?.shortcuts?.firstOrNull {
            it.showModel == ShortCut.ShowModel.inner.name
        }

        if (shortCut == null) {
            shortCut = channelInfo?.shortcuts?.firstOrNull { it.showModel == ShortCut.ShowModel.inner.name }
        }


    }

    /**
     * Event registration is tied to window attachment and undone in onDetachedFromWindow, so
     * detached cards stop receiving events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onClick(v: View) {
        // Repeated taps that fall inside ViewUtils2's fast-click window are ignored.
        if (ViewUtils2.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_lock_state -> {
                // Runs the shortcut's action; when no shortcut is loaded, a null action is passed.
                ActionHelper.doAction(mActivity as Activity?, shortCut?.action)
            }

            R.id.tv_offline_help -> {
                val entity = mEntity
                if (entity is ChildItemEntity) {
                    HomeListHelper.openHelpDoc(
                        mActivity as Activity, mGroupId,
                        entity.productId, entity.deviceId, entity.childId
                    )
                }
            }

            R.id.layout_camera_state -> {
                // The request asks for the opposite of the current state, which setCloseCamera
                // stores in the text's selected flag: not selected (open) means close now. The
                // text is swapped for the spinner until requestCloseCamera's callbacks swap them
                // back.
                val isCloseCamera = cameraStateText != null && !cameraStateText!!.isSelected
                cameraStateText?.visibility = GONE
                cameraStateProgress?.visibility = VISIBLE
                if (mActivity != null && !Arrays.asList(deviceInfo, channelInfo).contains(null)) {
                    requestCloseCamera(
                        deviceInfo!!.productId, deviceInfo!!.deviceId,
                        channelInfo!!.channelId, isCloseCamera
                    )
                }
            }

            R.id.content -> {
                LogUtils.info(
                    TAG, "gotoPreview, channelUuid == " + deviceInfo?.deviceId
                            + "  , channelUuid == " + channelInfo?.deviceId
                )
                // The card body and the continue-preview link both open the device entry with the
                // cached device and channel.
                HomeListHelper.handleDeviceEntry(mActivity as FragmentActivity, deviceInfo, channelInfo)
            }

            R.id.msg_unfold_btn -> {
                // Unfolding shows the message layer and slides it in from the right. Folding only
                // animates it out over 500 ms and leaves its visibility as it is.
                messageLayout!!.visibility = VISIBLE
                unfoldButton!!.visibility = GONE
                foldButton!!.visibility = VISIBLE
                YoYo.with(Techniques.FadeInRight)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .playOn(messageLayout)
            }

            R.id.msg_fold_btn -> {
                foldButton!!.visibility = GONE
                unfoldButton!!.visibility = VISIBLE
                YoYo.with(Techniques.FadeOutRight).duration(500).interpolate(
                    AccelerateDecelerateInterpolator()
                )
                    .playOn(
                        messageLayout
                    )
            }

            // The more link and the all-messages link both open the message list.
            R.id.get_more_tv -> openMessageList()

            R.id.continue_live_preview_tv -> HomeListHelper.handleDeviceEntry(mActivity as FragmentActivity, deviceInfo, channelInfo)

            R.id.all_message_tv -> openMessageList()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()

    }

    /**
     * Delivered on the main thread, so it can update views directly. Non-child entities and events
     * for other devices are ignored. The ids come from the event extras and default to empty
     * strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        if (mEntity !is ChildItemEntity) return
        val container: IContainer = mEntity as ChildItemEntity
        if (event is ActionEvent) {
            val action = event.message
            val bundle = event.extras
            val msgProductId = bundle?.getString("product_id", "")
            val msgDeviceId = bundle?.getString("device_id", "")

            if (container.productId == msgProductId && container.deviceId == msgDeviceId) {
                LogUtils.info(
                    "28140",
                    "onMessageEvent: $event"
                )
                // A cover-refresh action redraws only the cover; a single-device cache refresh
                // rebinds the whole card.
                if (ActionEvent.channelCoverViewRefreshAction == action) {
                    refreshCover()
                } else if (ActionEvent.refreshSingleDeviceByIdCacheAction == action) {
                    LogUtils.debug("123456", "closeCameraEnable--3")
                    refresh()
                } else if (TextUtils.equals(event.message, CommonConstants.homeSimplePlayFinished)) { // 播一次结束，直播卡片显示封面跟消息列表
                    val bundle = event.extras
                    val productId = bundle.getString("product_id")
                    val deviceId = bundle.getString("device_id")
                    val channelId = bundle.getString("channel_id")

                    // Only large entities react, and the channel and device ids must match;
                    // product is not compared for this event. Writing 1 into the adapter's counts
                    // map makes this and every later refreshMessages show messageLayout2 instead
                    // of the status and first message layers.
                    if (mEntity is ChannelLargeItemEntity) {
                        val channelId1 = (mEntity as ChannelLargeItemEntity).childId
                        val productId1 = (mEntity as ChannelLargeItemEntity).productId
                        val deviceId1 = (mEntity as ChannelLargeItemEntity).deviceId
                        if (TextUtils.equals(channelId1, channelId)
                            && TextUtils.equals(deviceId, deviceId1)
                        ) {

                            mAdapter!!.counts["$deviceId1&$channelId1&$productId1"] = 1
                            refreshMessages()
                        }
                    }

                }
            }
        }
    }


    /**
     * Universal Image Loader callback that passes each loaded message icon to
     * UIUtils.onImageLoaded after the default handling.
     */
    class ImageLoadCompleteListener : SimpleImageLoadingListener() {
        override fun onLoadingComplete(
            imageUri: String,
            view: View,
            loadedImage: Bitmap
        ) {
            super.onLoadingComplete(imageUri, view, loadedImage)
            val imageView = view as ImageView
            UIUtils.onImageLoaded(imageUri, imageView)
        }
    }


    /**
     * 打开消息列表页面
     */
    private fun openMessageList() {
        // With upgrade support, the alarm message page opens for the newest (first) message, and
        // nothing happens when the list is empty. Otherwise recordings play from the first
        // message's time, or from now when there is none; that branch needs a ChildItemEntity.
        if (HomeListHelper.isUpgradeSupported()) {
            if ((messageList?.size ?: 0) > 0 && messageList?.get(0) != null) {
                HomeListHelper.openAlarmMessageActivity(mActivity as Activity, messageList?.get(0), false)
            }
        } else {
            if (mEntity is ChildItemEntity) {
                val entity = mEntity as ChildItemEntity
                val childId = entity.childId
                val deviceId = entity.deviceId
                val productId = entity.productId
                if ((messageList?.size ?: 0) <= 0 || messageList?.get(0) == null) {
                    HomeListHelper.playRecordAt(childId, deviceId, productId, Date().time)
                } else {
                    HomeListHelper.playRecordAt(childId, deviceId, productId, messageList!![0].time)
                }
            }
        }
    }

    /**
     * 关闭摄像头
     *
     * @param closeCamera 是否关闭摄像机.<value>true,关闭</value><value>false,打开</value>
     */
    private fun requestCloseCamera(productId: String?, deviceId: String?, channelId: String?, closeCamera: Boolean) {
        // A new presenter issues each request. The callbacks update the same views the click
        // handler changed.
        HomeDevicePresenter().closeCamera(
            productId, deviceId, channelId, closeCamera,
            object : TaskErrorInterceptor<Void?>() {
                // On failure the spinner is swapped back and a toast shows the message for the
                // response code, with -1000 used when there is no response. The lens state is left
                // unchanged.
                override fun onFailure(response: ApiResult<*>?): Boolean {
                    cameraStateText?.visibility = VISIBLE
                    cameraStateProgress?.visibility = GONE
                    Toast.makeText(
                        this@ChannelItemView.context, ErrorMessages.getErrorResId(
                            response?.code ?: -1000
                        ), Toast.LENGTH_LONG
                    )
                        .show()
                    return true
                }


                // On success the new state is drawn and the device manager's cached camera status
                // is updated. A close-state event is then posted with the channel id parsed as Int
                // (0 when null). Closing the lens is recorded as CameraStatus.on, and opening it
                // as off.
                override fun onSuccess(response: ApiResult<Void?>?) {
                    super.onSuccess(response)
                    cameraStateText?.visibility = VISIBLE
                    cameraStateProgress?.visibility = GONE
                    LogUtils.debug("123456", "closeCameraEnable--2:$closeCamera")
                    setCloseCamera(closeCamera)
                    val mcs = ProviderRouter.getDeviceManagerApi()
                    val cameraStatus = if (closeCamera) {
                        HomeDeviceInfo.CameraStatus.on
                    } else {
                        HomeDeviceInfo.CameraStatus.off
                    }
                    mcs.updateCameraStatus(
                        deviceId,
                        channelId,
                        cameraStatus.name
                    )
                    EventPoster.postCameraCloseStateWithTip(
                        deviceId,
                        channelId?.toInt() ?: 0,
                        closeCamera,
                        false,
                        AppContextHolder.getContext()
                    )

                }
            }
        )
    }

    /**
     * 设置盖镜头状态
     */
    private fun setCloseCamera(isClose: Boolean) {
        // The selected flag on cameraStateText is the state onClick reads to decide the next
        // request, and coverBg shows while the lens is closed. setCompoundDrawables draws with the
        // drawable's own bounds, so the bounds are set to its minimum size first.
        coverBg?.visibility = if (isClose) VISIBLE else GONE
        cameraStateText?.isSelected = isClose
        val drawableTop = resources.getDrawable(
            if (isClose) R.drawable.home_btn_switch_lenscover_on else R.drawable.home_btn_switch_lenscover_off
        ).apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        cameraStateText?.setCompoundDrawables(null, drawableTop, null, null)
    }

    /**
     * 处理消息点击事件
     *
     * @param info 消息信息
     * @param jump 是否先弹出设备升级提示
     * @return 是否打开了消息
     */
    private fun openMessage(info: UniAlarmMessageInfo, jump: Boolean? = true): Boolean {
        // First pass: with jump true, an activity context and a device, the update dialog is
        // offered and false is returned. When the dialog is dismissed, the method re-enters with
        // jump false and opens the message. The row handlers update their tags only on a true
        // result, so this first pass leaves the tags unchanged.
        if (jump == true && mActivity is FragmentActivity && deviceInfo != null) {
            DeviceUpdateAlertDialog.create(deviceInfo!!)
                .setCallback(object : DeviceUpdateAlertDialog.Callback2 {
                    override fun onDismissed() {
                        openMessage(info, false)
                    }
                }).showIfNeeded(mActivity as FragmentActivity)
            return false
        }

        // The message is marked read before any navigation.
        MessageManager.getInstance().markAlarmRead(info)

        // Linkage or mute messages open the linkage page by route, passing the message and the
        // switch-support flag.
        if (info.hasLinkage() || info.hasMute()) {
            ARouter.getInstance().build("/MessageModule/activity/NBIoTLinkageMessageActivity")
                .withSerializable(
                    "MESSAGE_INFO",
                    info
                ).withBoolean(
                    "is_message_switch_support",
                    true
                )
                .navigation(mActivity)
        } else if (!HomeListHelper.isGeneralAlarmType(info.alarmMessageType)) {
            // For non-general alarm types, a known channel whose view action is neither pictures
            // nor details stores the message; otherwise the alarm message page opens.
            val device = ProviderRouter.getDeviceManagerApi().getChannel(info.deviceId, info.childId)
            if (device != null && UniAlarmMessageInfo.ViewAction.picturesView.name != info.viewAction && info.viewAction != UniAlarmMessageInfo.ViewAction.detailsView.name) {
                HomeListHelper.storeAlarmMessage(info)
            } else {
                HomeListHelper.openAlarmMessageActivity(mActivity as Activity?, info, false)
            }
        } else {
            // Electricity-related types, matched case-insensitively, open the alarm detail page.
            if (UniAlarmMessageType.alkElec.name.equals(info.alarmMessageType, ignoreCase = true) ||
                UniAlarmMessageType.litElec.name.equals(info.alarmMessageType, ignoreCase = true) ||
                UniAlarmMessageType.fullOfElec.name.equals(info.alarmMessageType, ignoreCase = true) ||
                UniAlarmMessageType.electricity.name.equals(info.alarmMessageType, ignoreCase = true)
            ) {
                HomeListHelper.openAlarmDetailActivity(mActivity as Activity, info)
            } else {
                val homeDeviceInfo = HomeDeviceCacheManager.getHomeDeviceInfo(info.productId, info.deviceId)
                // The message's name is rewritten in place from the cached device before the
                // branches below use it.
                info.name = HomeListHelper.composeDeviceName(
                    HomeListHelper.isUpgradeSupported(),
                    homeDeviceInfo, false, info.name
                )

                // Cloud-record messages on non-lock devices without upgrade support are revealed
                // on this card by the play dispatch registered for mGroupId. Nothing happens when
                // the card has no channel or no dispatch is registered.
                if (!HomeListHelper.isUpgradeSupported() && info.hasCloudRecord() && homeDeviceInfo != null && homeDeviceInfo.catalog != HomeDeviceInfo.DeviceCatalog.SmartLock.name) {
                    val currentChannel = this.channelInfo
                    if (currentChannel != null) {
                        val actionDispatch: HomePlayDispatch? = HomePlayDispatchRegistry.get(mGroupId)

                        if (actionDispatch != null) {
                            actionDispatch.revealMessage(
                                mActivity as Activity,
                                this,
                                info, currentChannel, mAdapter
                            )
                        }
                    }
                } else {
                    // Other messages are played back when their view action is pictures, and
                    // stored otherwise.
                    if (UniAlarmMessageInfo.ViewAction.picturesView.name == info.viewAction) {

                        HomeListHelper.playbackAlarmMessage(info)
                    } else {
                        HomeListHelper.storeAlarmMessage(info)
                    }
                }
            }
        }
        // true means the message was handled now rather than deferred behind the dialog.
        return true
    }


    /**
     * A missing tag counts as changed, so a fresh view always loads. Otherwise the stored tag is
     * compared for equality with the new value.
     */
    private fun isImageUrlChanged(imageView: ImageView, url: String?): Boolean {
        return imageView.getTag(imageUrlTagKey) == null || url != imageView.getTag(imageUrlTagKey)
    }

    private fun isPasswordChanged(imageView: ImageView, password: String?): Boolean {
        return imageView.getTag(passwordTagKey) == null || password != imageView.getTag(passwordTagKey)
    }

    /**
     * 第一条消息点击
     *
     * @param view View
     */
    private fun onFirstMessageClick(message: UniAlarmMessageInfo, view: View) {
        // Each row handler ignores fast repeat taps and stores the current message count in its
        // layout's tag, but only when openMessage handled the tap directly. Rows 1-2 write
        // messageLayout's tag, rows 3-4 write messageLayout2's.
        if (ViewUtils2.isFastClick()) {
            return
        }

        if (openMessage(message, true)) {
            messageLayout?.tag = messageList?.size
            LogUtils.debug(TAG, "mMessageList.size() " + messageList!!.size)
        }
    }

    /**
     * 第二条消息点击
     *
     * @param view View
     */
    private fun onSecondMessageClick(messageTwo: UniAlarmMessageInfo, view: View) {
        if (ViewUtils2.isFastClick()) {
            return
        }

        if (openMessage(messageTwo, true)) {
            messageLayout?.tag = messageList?.size
            LogUtils.debug(TAG, "mMessageList.size() " + messageList?.size)
        }
    }

    /**
     * 第三条消息点击
     *
     * @param view View
     */
    private fun onThirdMessageClick(message: UniAlarmMessageInfo, view: View) {
        if (ViewUtils2.isFastClick()) {
            return
        }

        if (openMessage(message, true)) {
            messageLayout2?.tag = messageList?.size
            LogUtils.debug(TAG, "mMessageList.size() " + messageList!!.size)
        }
    }

    /**
     * 第四条消息点击
     *
     * @param view View
     */
    private fun onFourthMessageClick(messageTwo: UniAlarmMessageInfo, view: View) {
        if (ViewUtils2.isFastClick()) {
            return
        }
        if (openMessage(messageTwo, true)) {
            messageLayout2?.tag = messageList?.size
            LogUtils.debug(TAG, "mMessageList.size() " + messageList?.size)
        }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG: String = ChannelItemView::class.java.simpleName
    }
}
