/*
 * Draws one device card in the home list and reacts to taps on it. refresh() looks up the bound
 * device's HomeDeviceInfo in HomeDeviceCacheManager, using mGroupId and the product and device ids
 * of the ParentItemEntity in mEntity. updateView then redraws the card from that record: name,
 * icon, share badge, the homepage properties sorted by area, and the online or offline state. A
 * tap on the operation button flips the area "1" property through HomeDevicePresenter and plays a
 * slide-in background. PropertyUpdateHandler writes the result back to the cache and the view,
 * then calls refresh again. A tap on the card shows DeviceUpdateAlertDialog; when it is dismissed,
 * the code opens the robot page, the group control module or the product module.
 */
package com.lc.lib.template.view

import android.Manifest
import android.content.Context
import android.os.Message
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.home.HomeDevicePresenter
import com.lc.lib.template.ext.IContainer
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.lib.template.ext.SpanProvider
import com.lc.lib.views.DeviceUpdateAlertDialog
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifImageView

/**
 * The binder fields (mEntity, mGroupId and the rest) must be set before refresh() is called. While
 * attached to a window, the view listens for bus events that ask it to reload its own device.
 */
class IotLargeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, ItemBinder {

    /**
     * Holds the context passed to the constructor. onClick casts it to FragmentActivity and
     * BaseFragmentActivity, so the view is expected to be inflated with such an activity.
     */
    var mActivity: Context? = null
    private var deviceImage: ImageView? = null
    private var onlineStateImage: ImageView? = null
    private var shareStateImage: ImageView? = null
    private var statusImageContainer: LinearLayout? = null
    private var statusImage1: ImageView? = null
    private var statusImage2: ImageView? = null
    private var statusImage3: ImageView? = null
    private var statusImage4: ImageView? = null
    private var operationImage: GifImageView? = null
    private var operationBgView: TextView? = null
    private var deviceNameText: TextView? = null
    private var statusText: TextView? = null
    private var offlineBgView: View? = null
    private var cardView: View? = null
    /**
     * Snapshot of the bound device, taken from the cache by loadDeviceInfo. updateView, onClick
     * and PropertyUpdateHandler all read it. It stays null until a lookup has run.
     */
    private var deviceInfo: HomeDeviceInfo? = null
    /**
     * Set when a toggle tap starts the slide-in and cleared in its onEnd. updateView checks it to
     * decide whether the running background must slide out.
     */
    private var operationInAnimator: YoYo.YoYoString? = null
    /**
     * Set while a slide-out is in progress and cleared in its onEnd. This keeps updateView from
     * starting a second slide-out on top of the first one.
     */
    private var operationOutAnimator: YoYo.YoYoString? = null

    /**
     * Group id passed to the cache lookup; -1 until the binder assigns one.
     */
    override var mGroupId = -1L
    override var mEntity: SpanProvider? = null
    override var mAdapter: HomeListItemAdapter? = null
    override var mHolder: BaseViewHolder? = null
    override var mItemPosition: Int = 0
    override var mColumnIndex: Int = 0

    init {
        init(context)
    }


    /**
     * Inflates the card layout into this LinearLayout itself, so findViews can then resolve the
     * children by id.
     */
    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_iot_large_item, this)
        findViews()
    }


    /**
     * Only a ParentItemEntity carries product and device ids. For any other entity, deviceInfo
     * keeps whatever it held before.
     */
    private fun loadDeviceInfo() {
        if (mEntity is ParentItemEntity) {
            val entity: IContainer = mEntity as ParentItemEntity
            deviceInfo = HomeDeviceCacheManager.findDeviceInfo(
                mGroupId,
                entity.productId,
                entity.deviceId,
            )
        }
    }


    /**
     * Runs in three phases: reset the slots, apply the homepage properties, then apply online
     * state. The offline branch runs last so it can hide the operation button even after an area
     * "1" entry made it visible.
     */
    private fun updateView() {

        //显示设备名称
        deviceNameText?.text = deviceInfo?.name ?: ""

        //显示设备图标
        if (!TextUtils.isEmpty(deviceInfo?.icon)) {
            // The cache key wraps the icon URL. The default drawable serves as placeholder and as
            // error image.
            if (deviceImage != null) {
                Glide.with(context).load(CacheKeyUrl(deviceInfo?.icon))
                    .error(R.drawable.iot_icon_default)
                    .placeholder(R.drawable.iot_icon_default).into(deviceImage!!)
            }
        } else {
            deviceImage?.setImageResource(R.drawable.iot_icon_default)
        }


        //判断是否是分享设备
        if (deviceInfo != null && deviceInfo!!.role != HomeDeviceInfo.Role.owner.name) {
            shareStateImage?.visibility = View.VISIBLE
            shareStateImage?.setImageResource(R.drawable.home_icon_shared_tint)
        } else if (deviceInfo != null && deviceInfo!!.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name) {
            shareStateImage?.visibility = View.VISIBLE
            shareStateImage?.setImageResource(R.drawable.home_icon_share_tint)
        } else {
            shareStateImage?.visibility = View.GONE
        }

        // Clears every slot first. When the new data lacks an area, nothing from an earlier bind
        // stays on screen.
        operationImage?.visibility = INVISIBLE
        operationImage?.isClickable = false
        statusImageContainer?.visibility = View.GONE
        statusImage1?.setImageResource(0)
        statusImage2?.setImageResource(0)
        statusImage3?.setImageResource(0)
        statusImage4?.setImageResource(0)

        statusText?.visibility = View.GONE

        val homeList = deviceInfo?.homepage

        // With no area "1" entry there is no toggle. The running background is hidden and the
        // button scale, shrunk to 0.8 during a tap animation, goes back to 1.
        if (homeList.isNullOrEmpty() || homeList.none { "1".equals(it.propertyArea, true) }) {
            operationBgView?.visibility = View.GONE
            operationBgView?.text = ""
            operationImage?.scaleX = 1f
            operationImage?.scaleY = 1f
        }

        if (!homeList.isNullOrEmpty()) {

            // Counts area "3" entries in list order so they fill status slots 1 to 4. A fifth or
            // later entry matches no branch and is not shown.
            var indexOfThree = 0
            for (property in homeList) {


                if ("1".equals(property.propertyArea, true)) {
                    operationImage?.visibility = View.VISIBLE

                    // If a slide-in is still playing or the background is showing, the background
                    // slides out over 100 ms, unless a slide-out has already started. If no
                    // slide-out is running either, the background is hidden at once.
                    if (operationInAnimator?.isStarted == true || operationBgView?.visibility == View.VISIBLE) {
                        if (operationOutAnimator != null && operationOutAnimator!!.isStarted) {
                            //nothing to do
                        } else {
                            operationOutAnimator = YoYo.with(Techniques.SlideOutRight)
                                .duration(100)
                                .interpolate(AccelerateDecelerateInterpolator())
                                .onStart {
                                    operationBgView?.text = ""
                                }
                                .onEnd {
                                    operationOutAnimator = null
                                    operationBgView?.visibility = View.GONE
                                    operationImage?.scaleX = 1f
                                    operationImage?.scaleY = 1f
                                }
                                .playOn(operationBgView)
                        }
                    } else if (operationOutAnimator != null && operationOutAnimator!!.isRunning) {

                    } else {
                        operationBgView?.visibility = View.GONE
                        operationImage?.scaleX = 1f
                        operationImage?.scaleY = 1f
                    }
                    operationImage?.apply {
                        Glide.with(context).load(property.propertyIcon)
                            .into(this)
                    }
                    // Re-attached on every refresh because onClick detaches this listener when the
                    // toggle is tapped.
                    operationImage?.setOnClickListener(this)
                    operationImage?.isClickable = true
                }

                if ("2".equals(property.propertyArea, true)) {
                    statusText?.visibility = View.VISIBLE
                    // The content is parsed as HTML. An empty or null content shows an empty
                    // string.
                    statusText?.text = if (TextUtils.isEmpty(property.propertyContent)) {
                        ""
                    } else {
                        Html.fromHtml(property.propertyContent)
                    }
                }

                if ("3".equals(property.propertyArea, true)) {
                    statusImageContainer?.visibility = View.VISIBLE
                    indexOfThree += 1
                    when (indexOfThree) {
                        1 -> {
                            statusImage1?.visibility = View.VISIBLE
                            statusImage1?.apply {
                                Glide.with(context).load(property.propertyIcon)
                                    .into(this)
                            }
                        }
                        2 -> {
                            statusImage2?.visibility = View.VISIBLE
                            statusImage2?.apply {
                                Glide.with(context).load(property.propertyIcon)
                                    .into(this)
                            }
                        }
                        3 -> {
                            statusImage3?.visibility = View.VISIBLE
                            statusImage3?.apply {
                                Glide.with(context).load(property.propertyIcon)
                                    .into(this)
                            }
                        }
                        4 -> {
                            statusImage4?.visibility = View.VISIBLE
                            statusImage4?.apply {
                                Glide.with(context).load(property.propertyIcon)
                                    .into(this)
                            }
                        }
                    }
                }
            }
        }

        //更新offline 状态
        if ("offline".equals(deviceInfo?.status, true)) {
            offlineBgView?.visibility = View.VISIBLE
            operationImage?.visibility = INVISIBLE
            operationImage?.isClickable = false
            onlineStateImage?.setImageResource(R.drawable.home_icon_offline)
            setItemAlpha(0.5f)
        } else {
            offlineBgView?.visibility = View.GONE
            onlineStateImage?.setImageResource(R.drawable.home_icon_online)
            setItemAlpha(1f)
        }
    }

    private fun setItemAlpha(alpha: Float) {
        deviceImage?.alpha = alpha
        statusText?.alpha = alpha
        deviceNameText?.alpha = alpha
        statusImage1?.alpha = alpha
        statusImage2?.alpha = alpha
        statusImage3?.alpha = alpha
        statusImage4?.alpha = alpha
    }

    /**
     * Only the card gets its listener here. The operation button gets its listener in updateView,
     * and only when an area "1" entry exists.
     */
    private fun findViews() {
        cardView = findViewById(R.id.card_view)
        offlineBgView = findViewById(R.id.offline_bg)
        deviceImage = findViewById(R.id.iot_device_image)
        operationImage = findViewById(R.id.iot_operation_iv)
        operationBgView = findViewById(R.id.operation_running_bg)
        onlineStateImage = findViewById(R.id.img_online_state)
        shareStateImage = findViewById(R.id.share_state)
        deviceNameText = findViewById(R.id.iot_device_name)
        statusImageContainer = findViewById(R.id.iot_status_image)
        statusImage1 = findViewById(R.id.iot_status_image_1)
        statusImage2 = findViewById(R.id.iot_status_image_2)
        statusImage3 = findViewById(R.id.iot_status_image_3)
        statusImage4 = findViewById(R.id.iot_status_image_4)
        statusText = findViewById(R.id.iot_status_tv)
        cardView?.setOnClickListener(this)
    }

    /**
     * The cache lookup must come first so that updateView draws the latest record.
     */
    override fun refresh() {
        loadDeviceInfo()
        updateView()
    }


    /**
     * Bus registration is tied to attachment, so a detached card receives no refresh events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onClick(v: View) {
        // Taps that come too quickly after the previous one are dropped before any branch runs.
        if (ViewUtils2.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.iot_operation_iv -> {

                LogUtils.debug("11111", "iot_operation_iv 点击了首页 按钮的开关")
                // Detaching the listener ignores further taps until the next refresh() puts it
                // back. That refresh comes after the property update finishes, or from a bus
                // event.
                operationImage?.setOnClickListener(null)
                // Vibrates for 30 ms, and only when the VIBRATE permission is granted.
                if (PermissionHelper((mActivity as FragmentActivity)).isPermissionGranted(
                        Manifest.permission.VIBRATE
                    )
                ) {
                    if (mActivity != null) {
                        val vibrator = mActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        vibrator.vibrate(30)
                    }
                }
                var bgResource = R.drawable.shape_home_item_large_on_bg
                var textColor = R.color.c43
                var statusValue: String? = null
                val homepage = deviceInfo?.homepage
                if (homepage != null) {
                    // Each area "1" entry sends its own update. If there are several, the last one
                    // decides the background, text colour and status text. Example: property p
                    // with value "0" sends {p=1}, uses the on background and looks up the status
                    // text under key p$1. Any other value, null included, sends {p=0} with the off
                    // background and key p$0.
                    for (property in homepage) {
                        if ("1".equals(property.propertyArea, true)) {
                            val propertyMapUpdate = HashMap<String, Int>()
                            if ("0".equals(property.propertyValue, true)) {
                                //当前为关，切换为开
                                propertyMapUpdate[property.property] = 1
                                bgResource = R.drawable.shape_home_item_large_on_bg
                                textColor = R.color.c43
                                statusValue =
                                    HomeDeviceCacheManager.getPropertyContentMap()[property.property + "$1"]
                            } else {
                                propertyMapUpdate[property.property] = 0
                                bgResource = R.drawable.shape_home_item_large_off_bg
                                textColor = R.color.c41
                                statusValue =
                                    HomeDeviceCacheManager.getPropertyContentMap()[property.property + "$0"]
                            }
                            // This point is reached only while iterating deviceInfo's homepage, so
                            // deviceInfo is non-null here.
                            updateDeviceProperty(
                                deviceInfo!!.deviceId,
                                deviceInfo!!.productId,
                                propertyMapUpdate
                            )
                        }
                    }
                }

                //播放动画效果
                operationInAnimator = YoYo.with(Techniques.SlideInRight)
                    .duration(300)
                    .onStart {
                        // Shrinks the button and shows the background in the chosen style. Its
                        // text stays empty while the animation plays.
                        operationImage?.scaleX = 0.8f
                        operationImage?.scaleY = 0.8f

                        if (operationBgView != null) {
                            operationBgView?.visibility = View.VISIBLE
                            operationBgView?.setBackgroundResource(bgResource)
                            operationBgView?.setTextColor(resources.getColor(textColor))
                            operationBgView?.text = ""
                        }
                    }
                    .onEnd {
                        // Clearing the field tells updateView the slide-in has finished. The
                        // looked-up status text then appears, or an empty string when the lookup
                        // found nothing.
                        operationInAnimator = null
                        operationBgView?.text =
                            if (TextUtils.isEmpty(statusValue)) "" else statusValue
                    }
                    .interpolate(AccelerateInterpolator())
                    .playOn(operationBgView)
            }
            // With no loaded device, a card tap does nothing.
            R.id.card_view -> {
                //点击卡片
                val info = deviceInfo ?: return
                // The routing below runs only from onDismissed, after showIfNeeded has handled the
                // dialog.
                DeviceUpdateAlertDialog
                    .create(info)
                    .setCallback(object : DeviceUpdateAlertDialog.Callback2 {
                        override fun onDismissed() {
                            // A Sweeper catalog, with or without a leading #, goes to the robot
                            // page and skips the module launch.
                            if ("Sweeper" == info.originalCatalog ||
                                "#Sweeper" == info.originalCatalog
                            ) {
                                val robotNavigator = ProviderRouter.getRobotNavigator()
                                robotNavigator
                                    .gotoRobotMainPage(
                                        mActivity,
                                        info.productId,
                                        info.deviceId,
                                        null
                                    )
                                return
                            }
                            // Module launches need BaseFragmentActivity for its progress dialog.
                            // With any other context, dismissing the dialog opens nothing.
                            if (mActivity is BaseFragmentActivity) {
                                if ("PRODUCTID_GROUPCONTROL_CROSS" == info.productId) {
                                    launchGroupControl(
                                        mActivity as BaseFragmentActivity,
                                        info
                                    )
                                    return
                                }
                                launchProductModule(
                                    mActivity as BaseFragmentActivity,
                                    info
                                )
                            }
                        }
                    }).showIfNeeded(mActivity as FragmentActivity)
            }

            else -> {}
        }
    }


    /**
     * Builds a module request keyed by the product id. The extend params carry device, product,
     * role, language and account. A progress dialog is shown before the request starts, and
     * ModuleLaunchCallback closes it on success or failure.
     */
    private fun launchProductModule(activity: BaseFragmentActivity, info: HomeDeviceInfo?) {
        if (info != null) {
            val module = StartRNHomeModule<StartRNExtendParam>()
            val menuhash: String? = info.productId
            module.setModuleKey(menuhash)
            module.setProductId(info.productId)
            module.setDebug(false)
            val param = StartRNExtendParam()
            param.setDeviceId(info.deviceId)
            param.setProductId(info.productId)
            // Only "1", in any case, passes through as "1". Every other value, including null, is
            // sent as "0".
            param.setGroupControlFlg(if ("1".equals(info.groupControlFlg, ignoreCase = true)) "1" else "0")
            param.setLanguage(ProviderRouter.getUserProvider().getLanguage())
            param.setShareStatus(info.role)
            param.setAccount(ProviderRouter.getUserProvider().getPhoneNumber())
            module.setExtendParam(param)
            activity.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            ActionHelper.doAction<Any>(activity, module.getUrl(), ModuleLaunchCallback(activity))
        }
    }



    /**
     * Same as launchProductModule, except the key and product id are fixed to "groupControl",
     * setUnpack(true) is set, and the result goes to GroupControlCallback.
     */
    private fun launchGroupControl(activity: BaseFragmentActivity, info: HomeDeviceInfo?) {
        if (info != null) {
            val module = StartRNHomeModule<StartRNExtendParam>()
            module.setModuleKey("groupControl")
            module.setProductId("groupControl")
            module.setUnpack(true)
            module.setDebug(false)
            val param = StartRNExtendParam()
            param.setDeviceId(info.deviceId)
            param.setProductId(info.productId)
            param.setGroupControlFlg(if ("1".equals(info.groupControlFlg, ignoreCase = true)) "1" else "0")
            param.setLanguage(ProviderRouter.getUserProvider().getLanguage())
            param.setShareStatus(info.role)
            param.setAccount(ProviderRouter.getUserProvider().getPhoneNumber())
            module.setExtendParam(param)
            activity.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            ActionHelper.doAction<Any>(activity, module.getUrl(), GroupControlCallback(activity))
        }
    }

    /**
     * Both outcomes close the progress dialog opened by the launcher. A failure also shows a long
     * toast.
     */
    class GroupControlCallback(var activity: BaseFragmentActivity) : Callback<Any> {
        override fun onSuccess(context: Any?) {
            activity.dismissProgressDialog()
            LogUtils.debug("28140", "onSuccess(DeviceGroupContentFragment.java:1162)------->>")
        }

        override fun onFail(code: String, message: String) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, R.string.device_manager_load_failed, Toast.LENGTH_LONG).show()
            LogUtils.debug(
                "28140",
                "onFail(DeviceGroupContentFragment.java:1168)------->>code=$code     message=$message"
            )
        }
    }


    /**
     * Mirrors GroupControlCallback for product module launches.
     */
    class ModuleLaunchCallback(var activity: BaseFragmentActivity) : Callback<Any> {
        override fun onSuccess(context: Any?) {
            activity.dismissProgressDialog()
            LogUtils.debug("28140", "onSuccess(DeviceGroupContentFragment.java:1162)------->>")
        }

        override fun onFail(code: String, message: String) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, R.string.device_manager_load_failed, Toast.LENGTH_LONG).show()
            LogUtils.debug(
                "28140",
                "onFail(DeviceGroupContentFragment.java:1168)------->>code=$code     message=$message"
            )
        }
    }


    private fun updateDeviceProperty(
        deviceId: String,
        productId: String,
        map: HashMap<String, Int>
    ) {
        // A new presenter is created for each update. The handler captures the ids so it can match
        // the reply against whatever the view shows when the reply arrives.
        val presenter = HomeDevicePresenter()
        presenter.setDeviceProperties(
            deviceId,
            productId,
            map,
            PropertyUpdateHandler(map, this, productId, deviceId)
        )
    }

    /**
     * Gets the result of one setDeviceProperties call. The map holds the property names and the
     * new values that were sent.
     */
    class PropertyUpdateHandler(
        private val map: java.util.HashMap<String, Int>,
        private val view: IotLargeItemView,
        private val productId: String,
        private val deviceId: String
    ) :
        MessageHandler() {
        override fun onMessage(msg: Message) {
            //what 为 1 表示设置成功
            if (msg.what == 1) {

                for (key in map.keys) {
                    // These ids are the ones captured when the request was made. The in-memory
                    // entry is changed only while the view still shows that device.
                    val productId1 = productId
                    val deviceId1 = deviceId
                    val property = if (view.deviceInfo == null ||
                        view.deviceInfo!!.productId != productId ||
                        view.deviceInfo!!.deviceId != deviceId
                    ) {
                        null
                    } else {
                        view.deviceInfo!!.homepage
                            ?.find {
                                it.property == key
                            }
                    }
                    // Stores the Int as text, e.g. 1 becomes "1". updateView and onClick later
                    // compare against that text. The cache below is updated even when the view has
                    // moved on to another device.
                    property?.propertyValue = map[key].toString()
                    HomeDeviceCacheManager
                        .updateHomepageValue(productId1, deviceId1, key, map[key].toString())
                    // Builds the enum key as name, dollar sign, value, e.g. p and 0 give p$0.
                    val pair = "$key\$${map[key].toString()}"
                    val enums = HomeDeviceCacheManager.getPropertyEnumMap()[pair]
                    // If the enum for this value is not cached, it is loaded and RefreshHandler
                    // redraws once the load is done. Otherwise the cached enum is applied and the
                    // view redraws now.
                    if (enums == null) {
                        HomeDeviceCacheManager
                            .loadPropertyEnums(0, productId, deviceId, RefreshHandler(view))
                        continue
                    } else {
                        view.let {
                            HomeDeviceCacheManager.updatePropertyEnum(productId, deviceId, key, enums)
                            it.refresh()
                        }
                    }
                }
            } else {
                // On failure the cached value was never changed, so refresh() redraws the old
                // state. Because the background is visible, updateView also slides it out.
                Toast
                    .makeText(
                        view.context,
                        R.string.device_manager_no_network_tip,
                        Toast.LENGTH_LONG
                    ).show()
                view.refresh()
            }
        }

        /**
         * Redraws whatever message arrives; the message content is not read.
         */
        class RefreshHandler(
            private val view: IotLargeItemView
        ) : MessageHandler() {
            override fun onMessage(msg: Message) {
                view.refresh()
            }
        }
    }

    /**
     * Runs on the main thread. A bus event is handled only when the card is bound to a
     * ParentItemEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        if (mEntity !is ParentItemEntity) {
            return
        }

        val entity: IContainer = mEntity as ParentItemEntity

        if (event is ActionEvent) {
            val param = event.message
            val extra = event.extras
            val productId = extra?.getString("product_id", "")
            val deviceId = extra?.getString("device_id", "")
            // The event's product_id and device_id extras must both match the bound entity. When
            // the extras are missing, both ids are null and no entity with ids matches.
            if (entity.productId != productId || entity.deviceId != deviceId) {
                return
            }

            LogUtils.info("28140", "onMessageEvent: $event")

            if (ActionEvent.refreshSingleDeviceByIdCacheAction == param) {
                //刷新设备状态 update device state
                refresh()
            }
        }
    }

    /**
     * Pairs with the registration in onAttachedToWindow so a detached card stops receiving events.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }


}
