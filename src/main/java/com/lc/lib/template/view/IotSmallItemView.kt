/*
 * Renders one half-screen-width home tile for a smart device and turns taps on it into device
 * commands or page launches. A binder supplies an entity, and refresh() then looks up the matching
 * HomeDeviceInfo in HomeDeviceCacheManager, sizes the card, rebuilds the zoom animators and
 * redraws the name, icon, share badge, quick-action button, status line and online styling.
 * Tapping the quick-action button flips its property through HomeDevicePresenter, and
 * DeviceSwitchCallback writes the result into the cache before calling refresh() again. Tapping
 * the card goes through DeviceUpdateAlertDialog, and its dismissal opens a robot page, a
 * group-control module or the product's own module.
 */
package com.lc.lib.template.view

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.androidanimations.library.YoYo
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.animation.ZoomInAnimator
import com.lc.lib.animation.ZoomOutAnimator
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
 * The nested handler and listener classes read this view's private fields and call its private
 * methods, which Kotlin allows for nested classes, so the view's state is shared with them rather
 * than copied.
 */
class IotSmallItemView : LinearLayout, View.OnClickListener, ItemBinder {

    private var mDeviceImage: ImageView? = null
    private var mOperationImage: GifImageView? = null
    private var mOperationRunningText: TextView? = null
    private var mOnlineStateImage: ImageView? = null
    private var mShareStateImage: ImageView? = null
    private var mDeviceNameText: TextView? = null
    private var mStatusText: TextView? = null
    private var mOfflineBg: View? = null

    private var mCardView: View? = null

    /**
     * Set only by loadDeviceInfo. While it is null, bindData draws an empty name, the default
     * icon, no share badge and online styling.
     */
    private var mDeviceInfo: HomeDeviceInfo? = null

    /**
     * Holds the constructor context. onClick and the launch paths cast it to FragmentActivity or
     * BaseFragmentActivity, so the view is expected to be inflated with an activity context.
     */
    var mActivity: Context? = null
    /**
     * Handle of the click zoom animation. It is non-null from playOn until its onEnd clears it,
     * and bindData reads it to tell that a click has just happened.
     */
    private var mOperationAnimString: YoYo.YoYoString? = null
    /**
     * Handle of the show animation that bindData plays after a click. Its onEnd clears it so that
     * a later refresh can start another one.
     */
    private var mRunningAnimString: YoYo.YoYoString? = null

    /**
     * Both animators are rebuilt on every refresh by computeLayout, because their travel depends
     * on the measured width of the operation button.
     */
    private var mShowAnimator: ZoomOutAnimator? = null
    private var mClickAnimator: ZoomInAnimator? = null

    override var mAdapter: HomeListItemAdapter? = null
    override var mHolder: BaseViewHolder? = null
    override var mGroupId: Long = -1
    override var mColumnIndex = 0
    override var mItemPosition = 0
    override var mEntity: SpanProvider? = null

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
     * Inflating with this as root adds the layout's children to this LinearLayout. bindViews must
     * therefore run after the inflate, or every findViewById would return null.
     */
    private fun init(context: Context) {
        mActivity = context
        LayoutInflater.from(context).inflate(R.layout.widget_iot_small_item, this)
        bindViews()
    }

    /**
     * Subscribes on attach and unsubscribes on detach through the ItemBinder defaults, which ties
     * the event subscription to the window lifetime.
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
     * Forwards every argument unchanged to the ItemBinder default. Redrawing happens in refresh().
     */
    override fun bindItem(
        groupId: Long,
        adapter: HomeListItemAdapter,
        holder: BaseViewHolder,
        provider: SpanProvider,
        position: Int,
        spanIndex: Int
    ) {
        super.bindItem(
            groupId,
            adapter,
            holder,
            provider,
            position,
            spanIndex
        )
    }

    /**
     * The order matters. loadDeviceInfo runs first so that bindData sees the current device, and
     * computeLayout runs before bindData because the show animation there plays mShowAnimator.
     */
    override fun refresh() {
        loadDeviceInfo()
        computeLayout()
        bindData()
    }

    private fun bindViews() {
        mCardView = findViewById(R.id.card_view)
        mOfflineBg = findViewById(R.id.offline_bg)
        mDeviceImage = findViewById(R.id.iot_device_image)
        mOperationImage = findViewById(R.id.iot_operation_iv)
        mOperationRunningText = findViewById(R.id.operation_running_tv)
        mOnlineStateImage = findViewById(R.id.img_online_state)
        mShareStateImage = findViewById(R.id.share_state)
        mDeviceNameText = findViewById(R.id.iot_device_name)
        mStatusText = findViewById(R.id.iot_status_tv)

        // Only the card gets its listener here. The operation button is wired in bindData, and
        // only when the device has an area-1 property.
        mCardView?.setOnClickListener(this)
    }

    /**
     * Sizes the card to half of the screen width minus 20 dp, with a 16:9 body plus 30 dp.
     * Example: on a 1080 px screen where dip2px gives 60 for 20 and 90 for 30, width is (1080 −
     * 60) / 2 = 510 and height is 510 * 9 / 16 = 286 (integer division) + 90 = 376.
     */
    private fun computeLayout() {
        val screenWidth = resources.displayMetrics.widthPixels
        val newItemWidth =
            (screenWidth - ViewUtils2.dip2px(context, 20f)) / 2
        val newItemHeight = newItemWidth * 9 / 16 + ViewUtils2.dip2px(
            context, 30f
        )

        val layoutParams =
            mCardView?.layoutParams as ViewGroup.MarginLayoutParams
        if (layoutParams.width != newItemWidth
            || layoutParams.height != newItemHeight
        ) {
            layoutParams.width = newItemWidth
            layoutParams.height = newItemHeight
        }
        mCardView?.layoutParams = layoutParams

        // A default travel of 15 is used while the button is still unmeasured, which happens when
        // its width is 0 on the first bind. Once measured, travel is card width over half the
        // button width, e.g. 510 / (120 / 2f) = 8.5.
        var shakeDis = 15f
        if (mOperationImage != null && mOperationImage!!.width > 0) {
            shakeDis =
                layoutParams.width / (mOperationImage!!.width / 2f)
        }

        mShowAnimator =
            ZoomOutAnimator(shakeDis)
        mClickAnimator =
            ZoomInAnimator(shakeDis)
    }

    /**
     * Leaves mDeviceInfo unchanged when there is no entity or the entity is not a
     * ParentItemEntity, so a tile rebound to such an entity keeps its previous device.
     */
    private fun loadDeviceInfo() {
        val entity: SpanProvider = mEntity ?: return

        if (entity is ParentItemEntity) {
            val property = entity as IContainer
            mDeviceInfo = HomeDeviceCacheManager.findDeviceInfo(
                mGroupId,
                property.productId,
                property.deviceId
            )
        }
    }

    private fun bindData() {
        if (mDeviceNameText != null) {
            mDeviceNameText?.text = mDeviceInfo?.name ?: ""
        }
        // A null or empty icon falls back to the bundled default. Otherwise Glide loads it through
        // CacheKeyUrl and uses the same default as placeholder and error image.
        if (!TextUtils.isEmpty(mDeviceInfo?.icon)) {
            if (mDeviceImage != null) {
                Glide.with(context)
                    .load(CacheKeyUrl(mDeviceInfo?.icon))
                    .error(R.drawable.iot_icon_default)
                    .placeholder(R.drawable.iot_icon_default)
                    .into(mDeviceImage!!)
            }
        } else {
            mDeviceImage?.setImageResource(R.drawable.iot_icon_default)
        }

        // Any role other than owner, including a null role, gets the shared-with-me badge. Only
        // owned devices reach the shareToOthers check, and owned devices with no sharing hide the
        // badge.
        if (mDeviceInfo != null
            && mDeviceInfo?.role != HomeDeviceInfo.Role.owner.name
        ) {
            mShareStateImage?.visibility = View.VISIBLE
            mShareStateImage?.setImageResource(R.drawable.home_icon_shared_tint)
        } else if (mDeviceInfo != null
            && mDeviceInfo?.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name
        ) {
            mShareStateImage?.visibility = View.VISIBLE
            mShareStateImage?.setImageResource(R.drawable.home_icon_share_tint)
        } else {
            mShareStateImage?.visibility = View.GONE
        }

        // Both slots are reset first, so a homepage without area-1 or area-2 entries leaves them
        // hidden. Each entry in the loop can show them again.
        mOperationImage?.visibility = View.INVISIBLE
        mOperationImage?.isClickable = false
        mStatusText?.visibility = View.INVISIBLE

        val homepage = mDeviceInfo?.homepage
        if (homepage != null
            && homepage.isNotEmpty()
        ) {
            // Area "1" (compared case-insensitively) drives the quick-action button and area "2"
            // drives the status text. With several area-1 entries, each one reloads the icon, so
            // the last one wins.
            for (info in homepage) {
                if ("1".equals(info.propertyArea, true)) {
                    mOperationImage?.visibility = View.VISIBLE

                    // After a click animation, play the show animation unless it is already playing
                    val showAnim =
                        mOperationAnimString != null && mOperationAnimString!!.isStarted || mOperationRunningText?.visibility == View.VISIBLE
                    val runningAnim = mRunningAnimString != null && mRunningAnimString!!.isStarted

                    // When a show animation is already running, neither branch loads the icon,
                    // because that animation's onEnd does it. With no click pending, the icon
                    // loads straight away.
                    if (showAnim && !runningAnim) {
                        mRunningAnimString = YoYo.with(mShowAnimator)
                            .duration(300)
                            .interpolate(AccelerateDecelerateInterpolator())
                            .onStart { animator: Animator? ->
                                mOperationRunningText?.visibility = GONE
                            }
                            .onEnd { animator: Animator? ->
                                mRunningAnimString = null
                                // Until this load runs, the button keeps the on/off background
                                // drawable that the click animation set.
                                mOperationImage?.let {
                                    Glide.with(context)
                                        .load(info.propertyIcon)
                                        .into(it)
                                }
                            }
                            .playOn(mOperationImage)
                    }
                    else if (mRunningAnimString?.isRunning != true) {
                        mOperationImage?.let {
                            Glide.with(context)
                                .load(info.propertyIcon)
                                .into(it)
                        }
                    }
                    // Restores the listener that onClick removed, so the button takes a new tap
                    // only after a refresh.
                    mOperationImage?.setOnClickListener(this)
                    mOperationImage?.isClickable = true
                }

                if ("2".equals(info.propertyArea, true)) {
                    mStatusText?.visibility = View.VISIBLE
                    // Content is parsed as HTML. Empty content clears the text instead of being
                    // passed to Html.fromHtml.
                    mStatusText?.text = if (TextUtils.isEmpty(info.propertyContent)) "" else Html.fromHtml(
                        info.propertyContent
                    )
                }
            }
        }
        // The case-insensitive offline check runs last, so it overrides the button visibility and
        // clickability set above. Any other status, including null, gets online styling.
        if ("offline".equals(mDeviceInfo?.status, true)) {
            mOfflineBg?.setBackgroundResource(R.drawable.shape_home_item_offline_bg)
            mOfflineBg?.visibility = View.VISIBLE
            mOperationImage?.visibility = View.INVISIBLE
            mOperationImage?.isClickable = false
            mOnlineStateImage?.setImageResource(R.drawable.home_icon_offline)
            mDeviceImage?.alpha = 0.5F
            mStatusText?.alpha =  0.5F
            mDeviceNameText?.alpha = 0.5F
        } else {
            mOfflineBg?.setBackgroundResource(R.drawable.shape_home_item_online_bg)
            mOfflineBg?.visibility = View.GONE
            mOnlineStateImage?.setImageResource(R.drawable.home_icon_online)
            mDeviceImage?.alpha = 1F
            mStatusText?.alpha =  1F
            mDeviceNameText?.alpha = 1F
        }
    }

    override fun registerEventBus() {
        super.registerEventBus()
    }

    override fun unregisterEventBus() {
        super.unregisterEventBus()
    }

    /**
     * isFastClick guards both tap targets against rapid repeat taps.
     */
    override fun onClick(v: View) {
        if (ViewUtils2.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.iot_operation_iv -> {
                // Removing the listener blocks further taps until bindData restores it on the next
                // refresh. DeviceSwitchCallback requests that refresh on each of its paths.
                mOperationImage?.setOnClickListener(null)
                if (PermissionHelper(mActivity as FragmentActivity).isPermissionGranted(
                        Manifest.permission.VIBRATE
                    ) && mActivity != null
                ) {
                    // Gives a 30 ms vibration when the VIBRATE permission is granted.
                    val vibrator = mActivity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(30)
                }
                var bgId = R.drawable.shape_home_item_on_bg
                var textColorId = R.color.c43
                var operatingText = ""
                val homepage = mDeviceInfo?.homepage
                if (homepage != null) {
                    for (propertyInfo in homepage) {
                        if ("1".equals(propertyInfo.propertyArea, true)) {
                            val map = HashMap<String, Int>()
                            // Toggles the value. A current value of "0" sends 1 with the on
                            // background and color; any other value, including null, sends 0 with
                            // the off ones. The running text is looked up under property + "$" +
                            // new value, e.g. "power$1" for a property named power, and is empty
                            // if that key is absent.
                            if ("0".equals(propertyInfo.propertyValue, true)) {
                                map[propertyInfo.property] = 1
                                bgId = R.drawable.shape_home_item_on_bg
                                textColorId = R.color.c43
                                operatingText = HomeDeviceCacheManager.getPropertyContentMap()[propertyInfo.property + "$1"] ?: ""
                            } else {
                                map[propertyInfo.property] = 0
                                bgId = R.drawable.shape_home_item_off_bg
                                textColorId = R.color.c41
                                operatingText = HomeDeviceCacheManager.getPropertyContentMap()[propertyInfo.property + "$0"] ?: ""
                            }
                            // Sends one request per area-1 entry, each with a single-entry map,
                            // while the animation below uses the colors of the last such entry.
                            // mDeviceInfo is non-null here because homepage was read from it.
                            setDeviceProperty(
                                mDeviceInfo!!.deviceId,
                                mDeviceInfo!!.productId,
                                map
                            )
                        }
                    }
                }

                // On start, the click zoom shows the on/off background on the button. On end, it
                // shows the running text in the chosen color. The handle stays non-null until
                // onEnd, and bindData uses it to decide to play the show animation.
                mOperationAnimString = YoYo.with(mClickAnimator)
                    .duration(300)
                    .interpolate(AccelerateInterpolator())
                    .onStart { animator: Animator? ->
                        mOperationImage?.setImageResource(bgId)
                        mOperationRunningText?.visibility = GONE
                    }
                    .onEnd { animator: Animator? ->
                        mOperationAnimString = null
                        if (mOperationRunningText != null) {
                            mOperationRunningText?.visibility = View.VISIBLE
                            mOperationRunningText?.setTextColor(
                                mOperationRunningText!!.resources.getColor(
                                    textColorId
                                )
                            )
                            mOperationRunningText?.text = if (operatingText.isEmpty()) "" else operatingText
                        }
                    }
                    .playOn(mOperationImage)
            }
            R.id.card_view -> {
                // A card tap does nothing when no device info is loaded. Navigation waits for
                // AlertDialogListener.onDismissed.
                mDeviceInfo?.let {
                    DeviceUpdateAlertDialog.create(it)
                        .setCallback(AlertDialogListener(it, this))
                        .showIfNeeded(mActivity as FragmentActivity)
                }
            }
        }
    }

    /**
     * Routes the request's reply back to this view through DeviceSwitchCallback, which keeps the
     * map so it knows which values were sent.
     */
    private fun setDeviceProperty(
        deviceId: String,
        productId: String,
        map: HashMap<String, Int>
    ) {
        val handler = DeviceSwitchCallback(
            map,
            this,
            productId,
            deviceId
        )
        HomeDevicePresenter().setDeviceProperties(deviceId, productId, map, handler)
    }


   /**
    * When what == 1, the sent values are taken as applied. For each property it patches the
    * in-memory homepage entry and the cache, then either stores the cached content text and
    * redraws, or, when no text exists for property$value, fetches the device again and redraws on
    * that reply. Any other what shows a no-network toast and redraws from the unchanged values,
    * which also restores the button.
    */
   class DeviceSwitchCallback(
        private val map: HashMap<String, Int>,
        private val view: IotSmallItemView,
        private val productId: String,
        private val deviceId: String
    ) :
        MessageHandler() {
        override fun onMessage(msg: Message) {
            if (msg.what == 1) {
                val it: MutableIterator<String> = map.keys.iterator()
                while (it.hasNext()) {
                    val property = it.next()
                    val find =
                        view.mDeviceInfo?.homepage?.firstOrNull { it ->
                            property == it.property }
                    find?.propertyValue = map[property].toString()
                    HomeDeviceCacheManager.updateHomepageValue(
                        view.mDeviceInfo?.productId, view.mDeviceInfo?.deviceId,
                        property, map[property].toString()
                    )
                    // Uses the same key format as onClick: a sent value of 0 gives property +
                    // "$0".
                    val key = property + "$" + map[property].toString()
                    val cmd: String? = HomeDeviceCacheManager.getPropertyContentMap()[key]
                    if (cmd == null) {
                        HomeDeviceCacheManager.refreshDeviceInfoAsync(
                            productId = productId,
                            deviceId = deviceId,
                            resultHandler = RefreshHandler(view)
                        )
                    } else {
                        HomeDeviceCacheManager.updateHomepageContent(
                            productId, deviceId, property, cmd
                        )
                        view.refresh()
                    }
                }
            } else {
                Toast.makeText(
                    view.context, R.string.device_manager_no_network_tip, Toast.LENGTH_LONG
                ).show()
                view.refresh()
            }
        }
    }

    /**
     * Redraws on any reply, whatever its what value.
     */
    class RefreshHandler(private val view: IotSmallItemView) :
        MessageHandler() {
        override fun onMessage(msg: Message) {
            view.refresh()
        }
    }

    /**
     * Runs on the main thread, so refresh() may touch views. The ItemBinder default sees every
     * event first. Only an ActionEvent whose bundle product_id and device_id match this tile's
     * entity, and whose message is refreshSingleDeviceByIdCacheAction, triggers a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)

        if (mEntity is ParentItemEntity) {
            val property = mEntity as IContainer
            if (event is ActionEvent) {
                val action = event.getMessage()
                val bundle: Bundle? = event.extras
                // Missing keys read as empty strings, and a null bundle gives null ids.
                val productId: String? = bundle?.getString("product_id", "")
                val deviceId: String? = bundle?.getString("device_id", "")

                if (property.productId == productId
                    && property.deviceId == deviceId
                ) {
                    LogUtils.info(
                        "28140",
                        "onMessageEvent: $event"
                    )
                    if (ActionEvent.refreshSingleDeviceByIdCacheAction == action) {
                        refresh()
                    }
                }
            }
        }
    }

    /**
     * Picks the destination after the update dialog closes. A catalog of "Sweeper" or "#Sweeper"
     * opens the robot page. Otherwise, and only when the view's context is a BaseFragmentActivity,
     * the literal group-control product id opens group control and every other product opens its
     * own module. The catalog test uses the captured device, while the launches read the view's
     * mDeviceInfo at dismissal time.
     */
    class AlertDialogListener(
        private val mDeviceInfo: HomeDeviceInfo,
        private val mView: IotSmallItemView
    ) :
        DeviceUpdateAlertDialog.Callback2 {
        override fun onDismissed() {
            if ("Sweeper" == mDeviceInfo.originalCatalog ||
                "#Sweeper" == mDeviceInfo.originalCatalog
            ) {
                val robotModuleProvider = ProviderRouter.getRobotNavigator()
                robotModuleProvider.gotoRobotMainPage(
                    mView.mActivity,
                    mDeviceInfo.productId, mDeviceInfo.deviceId, null
                )
            } else {
                if (mView.mActivity is BaseFragmentActivity) {
                    if ("PRODUCTID_GROUPCONTROL_CROSS" == mDeviceInfo.productId) {
                        mView.launchGroupControl(
                            mView.mActivity as BaseFragmentActivity,
                            mView.mDeviceInfo
                        )
                    } else {
                        mView.launchProductModule(
                            mView.mActivity as BaseFragmentActivity,
                            mView.mDeviceInfo
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a module request keyed by the product id and opens it through ActionHelper.
     * ProductModuleCallback dismisses the progress dialog shown here on both success and failure.
     * A null device does nothing and shows no dialog.
     */
    private fun launchProductModule(
        activity: BaseFragmentActivity,
        deviceInfo: HomeDeviceInfo?
    ) {
        if (deviceInfo != null) {
            val rnHomeModule = StartRNHomeModule<StartRNExtendParam>()
            rnHomeModule.moduleKey = deviceInfo.productId
            rnHomeModule.productId = deviceInfo.productId
            rnHomeModule.setDebug(false)
                val extendParam = StartRNExtendParam()
                extendParam.deviceId = deviceInfo.deviceId //设备 ID
                extendParam.productId = deviceInfo.productId // 产品 ID
                // Normalizes the flag: "1" in any case stays "1", and anything else, including
                // null, becomes "0".
                extendParam.groupControlFlg =
                    if ("1".equals(deviceInfo.groupControlFlg, ignoreCase = true)) "1" else "0"
                extendParam.language = ProviderRouter.getUserProvider().getLanguage() // 语言
                extendParam.shareStatus = deviceInfo.role // 分享状态
                extendParam.account = ProviderRouter.getUserProvider().getAccountId() // 账号唯一标识
            rnHomeModule.extendParam = extendParam
            activity.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            ActionHelper.doAction<Any>(
                activity,
                rnHomeModule.getUrl(),
                ProductModuleCallback(activity)
            )
        }
    }

    /**
     * Closes the progress dialog opened by launchProductModule. On failure it also shows a
     * load-failed toast and logs the code and message.
     */
    class ProductModuleCallback(private val activity: BaseFragmentActivity) :
        Callback<Any?> {
        override fun onFail(code: String, message: String) {
            activity.dismissProgressDialog()
            Toast.makeText(
                activity,
                R.string.device_manager_load_failed,
                Toast.LENGTH_LONG
            ).show()
            LogUtils.debug(
                "28140",
                "onFail(DeviceGroupContentFragment.java:1168)------->>code=$code     message=$message"
            )
        }

        override fun onSuccess(result: Any?) {
            activity.dismissProgressDialog()
            LogUtils.debug(
                "28140",
                "onSuccess(DeviceGroupContentFragment.java:1162)------->>"
            )
        }
    }

    /**
     * Uses the same request shape as launchProductModule, but with the fixed groupControl module
     * key and product id and with isUnpack set. The device's real product id travels in
     * extendParam.
     */
    private fun launchGroupControl(
        activity: BaseFragmentActivity,
        deviceInfo: HomeDeviceInfo?
    ) {
        if (deviceInfo != null) {
            val rnHomeModule = StartRNHomeModule<StartRNExtendParam>()
            rnHomeModule.moduleKey = "groupControl"
            rnHomeModule.productId = "groupControl"
            rnHomeModule.isUnpack = true
            rnHomeModule.setDebug(false)
                val extendParam = StartRNExtendParam()
                extendParam.deviceId = deviceInfo.deviceId
                extendParam.productId = deviceInfo.productId
                extendParam.groupControlFlg =
                    if ("1".equals(deviceInfo.groupControlFlg, ignoreCase = true)) "1" else "0"
                extendParam.language = ProviderRouter.getUserProvider().getLanguage()
                extendParam.shareStatus = deviceInfo.role
                extendParam.account = ProviderRouter.getUserProvider().getAccountId()
            rnHomeModule.extendParam = extendParam
            activity.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            ActionHelper.doAction<Any>(
                activity,
                rnHomeModule.getUrl(),
                GroupControlCallback(activity)
            )
        }
    }

    /**
     * Mirrors ProductModuleCallback for the group-control launch, closing the progress dialog on
     * both outcomes and showing a toast on failure.
     */
    class GroupControlCallback(private val activity: BaseFragmentActivity) :
        Callback<Any?> {
        override fun onFail(code: String, message: String) {
            activity.dismissProgressDialog()
            Toast.makeText(
                activity,
                R.string.device_manager_load_failed,
                Toast.LENGTH_LONG
            ).show()
            LogUtils.debug(
                "28140",
                "onFail(DeviceGroupContentFragment.java:1168)------->>code=$code     message=$message"
            )
        }

        override fun onSuccess(result: Any?) {
            activity.dismissProgressDialog()
            LogUtils.debug(
                "28140",
                "onSuccess(DeviceGroupContentFragment.java:1162)------->>"
            )
        }
    }
}
