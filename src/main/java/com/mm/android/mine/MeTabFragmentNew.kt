/*
 * Shows the account tab: user name, email and avatar, a protect-status banner with a rights grid,
 * and a set of entries that open other screens. onCreateView copies the binding's views into
 * lateinit fields, then onViewCreated calls init, which sets each entry's visibility from feature
 * flags and account state and wires every tappable view to the one onClick dispatcher. onResume
 * refreshes the user text each time, and on the first resume only it loads the cached avatar,
 * starts the protect-status fetch and may start an avatar download. The status result comes back
 * from a background task as a Message, and its handler checks the destroyed flag and isAdded
 * before touching views. EventBus subscribers and onMessageEvent re-run parts of this setup when
 * the avatar, cloud storage, canary info or account country change.
 */
package com.mm.android.mine

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import com.mm.android.mine.avatar.AvatarLoader
import com.mm.android.mine.bean.ImouProtectRightInfo
import com.mm.android.mine.bean.ImouProtectStatus
import com.mm.android.mine.databinding.FragmentMeTabNewBinding
import com.mm.android.mine.entity.rn.StartRNSupportModule
import com.mm.android.mine.service.AlexaSkillRepository
import com.mm.android.mine.helper.MineUtils
import com.mm.android.mine.localfile.LocalFileActivity
import com.mm.android.mine.settings.MoreServicesActivity
import com.mm.android.mine.settings.SettingsActivity
import com.mm.android.mine.settings.ToolsActivity
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.jjevent.EventReporter2
import com.mm.android.mobilecommon.jjevent.bean.AndroidDeviceCenterLogData
import com.mm.android.mobilecommon.jjevent.bean.EventBean
import com.mm.android.mobilecommon.task.BusinessTask
import com.mm.android.mobilecommon.utils.BitmapUtils
import com.mm.android.mobilecommon.utils.CountryUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CircleImageView
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.nostra13.universalimageloader.core.download.ImageDownloader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so that every view listed in init shares onClick, and
 * AvatarLoader.AvatarCallback so that a downloaded avatar comes back through onAvatarLoaded.
 */
class MeTabFragmentNew : BaseFragment(), View.OnClickListener, AvatarLoader.AvatarCallback {
    /**
     * Created on the first scan-button click and reused for later clicks.
     */
    private var permissionRequester: PermissionHelper? = null
    /**
     * Holds the status string from the last successful fetch and stays null until one arrives; the
     * banner click only goes on when this equals "using".
     */
    var protectStatus: String? = null
    /**
     * Set in init; FetchProtectStatusTask dereferences it with !!, so init has to run before any
     * status fetch, which holds because onResume follows onViewCreated.
     */
    private var protectService: AlexaSkillRepository? = null
    /**
     * Assigned in init; the status handler replaces its data with the fetched rights list.
     */
    lateinit var mAdapter: RightListAdapter
    /**
     * Cleared in onCreate and set in onDestroy; the status handler reads it to drop results that
     * arrive after the fragment is gone.
     */
    private var destroyed = false
    /**
     * This and the view fields below are only assigned in onCreateView; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mScanBtn: ImageButton
    lateinit var mUserPhoto: CircleImageView
    lateinit var mNickName: TextView
    lateinit var mUserEmail: TextView
    lateinit var upgradeImou: TextView
    lateinit var mImouProtectBanner: ImageView
    lateinit var mUpgradeLl: LinearLayout
    lateinit var mRightsList: RecyclerView
    lateinit var meCloud: TextView
    lateinit var meOrder: TextView
    lateinit var meDeviceCenter: TextView
    lateinit var meSetting: TextView
    lateinit var meSupportCenter: TextView
    lateinit var meMoreService: TextView
    lateinit var meTool: TextView
    lateinit var meDownloadList: TextView
    lateinit var meLocalFiles: TextView
    lateinit var deviceCenterDivider: View
    lateinit var meSecurityInformation: LinearLayout
    lateinit var meUsageAgreement: TextView
    lateinit var meRefundAgreement: TextView
    lateinit var mePaymentAgreement: TextView
    lateinit var meCompanyInformation: LinearLayout
    /**
     * Limits the photo load, status fetch and avatar download to the first onResume of this
     * instance.
     */
    private var firstResume = true

    /**
     * 判断是否绑定邮箱 是否需要绑定邮箱
     */
    private fun checkNeedBindEmail(): Boolean {
        // Returns true, after showing the bind dialog, only when the stored per-user flag is set
        // and isCloudAccount is true. Callers in onClick stop their action on true.
        val bean = ProviderRouter.getUserProvider().userId
        // The key is the user id followed by the fixed suffix, e.g. user id u1 gives
        // "u1IS_NEED_ALERT_BIND_EMAIL_DIALOG". A key that was never written reads as true.
        val needAlertBindEmail = DataStore.getInstance(activity).getBooleanWithDefault(
            "" + bean + "IS_NEED_ALERT_BIND_EMAIL_DIALOG", true
        )
        val userBindEmail = ProviderRouter.getUserProvider().isCloudAccount()
        LogUtils.info("225650", "data checkNeedBindEmail$userBindEmail")
        return if (needAlertBindEmail && userBindEmail) {
            showBindEmailDialog()
            true
        } else false
    }

    /**
     * Fills a log bean with the event id, the log id and the current time, then reports the bean's
     * toString form as the encoded V3 payload. The two timestamp arguments are separate clock
     * reads, so they can differ slightly.
     */
    private fun logDeviceCenterEvent(event_id: String, logId: String) {
        val androidDeviceLogData = AndroidDeviceCenterLogData()
        androidDeviceLogData.event_id = event_id
        androidDeviceLogData.logId = logId
        androidDeviceLogData.timestamp = System.currentTimeMillis()
        EventReporter2.trackEncodedV3(
            EventBean.EventType.AndroidDeviceCenterLogData.type, System.currentTimeMillis(),
            System.currentTimeMillis(), androidDeviceLogData.toString(), "V3"
        )
    }

    /**
     * The dialog can't be dismissed by back or outside touch and has only the right button.
     * Mainland-country accounts are sent to gotoPermissionPage with 3000, and all others to
     * gotoSecurityPage with 3001.
     */
    private fun showBindEmailDialog() {
        // The country is read once, when the dialog is built, not when the button is pressed.
        val isMainLandCountry = CountryUtils.isMainLandCountry(
            ProviderRouter.getUserProvider().userInfo.country
        )
        LCAlertDialog.Builder(activity)
            .setMessage(R.string.mobile_common_need_complete_the_account_info)
            .setCancelable(false)
            .setRightButton(R.string.user_account_info_bind
            ) { dialog, which, isChecked ->
                if (isMainLandCountry) {
                    ProviderRouter.getUserProvider().gotoPermissionPage(activity, 3000)
                } else {
                    ProviderRouter.getUserProvider().gotoSecurityPage(activity, 3001)
                }
            }.build()
            .show(requireFragmentManager(), null)
    }

    private fun loadProtectStatus() {
        // The anonymous MessageHandler receives the Message that FetchProtectStatusTask posts
        // after its query.
        FetchProtectStatusTask(object : MessageHandler() {
            override fun onMessage(msg: Message) {
                // The result can land after the fragment is destroyed or detached. Returning here
                // keeps the context!! and resources calls below from running without a host.
                if (destroyed || !isAdded) {
                    LogUtils.debug("29217", "handleBusiness(MeTabFragmentNew.kt:351)------->>已销毁$destroyed   $isAdded")
                    return
                }
                // Only what == 1, the code doBusiness posts, is handled; any other message is
                // ignored.
                if (msg.what == 1) {
                    val status = msg.obj as ImouProtectStatus
                    protectStatus = status.status
                    Glide.with(context!!).load(status.imgUrl).into(mImouProtectBanner)
                    // The "using" state shows the grey slogan with the upgrade row and hides the
                    // rights grid. Any other status, null included, shows the grid filled from
                    // rightsInfo and colors the slogan with c41.
                    if ("using" == protectStatus) {
                        upgradeImou.setTextColor(Color.parseColor("#6B7F9B"))
                        mUpgradeLl.visibility = View.VISIBLE
                        mRightsList.visibility = View.GONE
                    } else {
                        upgradeImou.setTextColor(resources.getColor(R.color.c41))
                        mUpgradeLl.visibility = View.GONE
                        mRightsList.visibility = View.VISIBLE
                        mAdapter.data = status.rightsInfo
                    }
                    // The slogan text is applied in both branches.
                    upgradeImou.text = status.slogan
                }
            }
        })
    }

    /**
     * Reads the current user info on each call, so onResume picks up edits made on other screens.
     */
    private fun refreshUserInfo() {
        val userProvider = ProviderRouter.getUserProvider()
        val info = userProvider.userInfo
        // TextUtils.isEmpty treats null like an empty string, so a missing nickname or email hides
        // its view instead of showing blank text.
        if (!TextUtils.isEmpty(info.nickName)) {
            mNickName.visibility = View.VISIBLE
            mNickName.text = info.nickName
        } else {
            mNickName.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(info.email)) {
            mUserEmail.visibility = View.VISIBLE
            mUserEmail.text = StringUtils.formatEmail(info.email)
        } else {
            mUserEmail.visibility = View.GONE
        }
    }

    /**
     * Shows the default avatar first, so a missing file or missing storage permission leaves the
     * default in place.
     */
    private fun loadUserPhoto() {
        mUserPhoto.setImageResource(R.drawable.common_defaultpic_avatar)
        val wp = MineUtils.checkPermission(
            activity, "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        // The cached file is read only when both storage permissions are granted; otherwise this
        // method only resets the image.
        if (wp && MineUtils.checkPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            val fileDir = ProviderRouter.getAppProvider().getUserPhotoDir()
            // The file name is the lowercased user id plus .jpg, e.g. user id "AB12" gives
            // "ab12.jpg" inside the user photo directory.
            val userId = ProviderRouter.getUserProvider().userId.toString().lowercase()
            val fileName = "$userId.jpg"
            val file = File(fileDir, fileName)
            if (file.exists()) {
                val uri = file.path
                // The file-scheme wrap is only used to gate the decode; the bitmap is decoded from
                // the plain path.
                val realUri = ImageDownloader.Scheme.FILE.wrap(uri)
                if (!TextUtils.isEmpty(realUri)) {
                    val b = BitmapUtils.decodeFile(file.path)
                    mUserPhoto.setImageBitmap(b)
                }
            } else {
                // 头像文件不存在，清空head url字段信息
                ProviderRouter.getUserProvider().setHeadIconUrl("")
            }
        }
    }

    /**
     * Picks one of three layouts: cloud storage enabled, user authorized and third-party login
     * shows the banner and slogan without the cloud entry; enabled and authorized otherwise shows
     * only the cloud entry; anything else hides all three. init applies the same rule at setup,
     * and this runs again on the "update_user_canary_info" event.
     */
    private fun updateCanaryVisibility() {
        if (FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized()) {
            if (ProviderRouter.getUserProvider().isThirdPartyLogin()) {
                mImouProtectBanner.visibility = View.VISIBLE
                upgradeImou.visibility = View.VISIBLE
                meCloud.visibility = View.GONE
            } else {
                mImouProtectBanner.visibility = View.GONE
                upgradeImou.visibility = View.GONE
                meCloud.visibility = View.VISIBLE
            }
        } else {
            mImouProtectBanner.visibility = View.GONE
            upgradeImou.visibility = View.GONE
            meCloud.visibility = View.GONE
        }
    }

    /**
     * Runs from onViewCreated, after onCreateView has filled every view field. It sets all
     * visibility from flags and account data, builds the rights grid and attaches the shared click
     * listener.
     */
    private fun init() {
        protectService = AlexaSkillRepository()
        if (FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized()) {
            if (ProviderRouter.getUserProvider().isThirdPartyLogin()) {
                mImouProtectBanner.visibility = View.VISIBLE
                upgradeImou.visibility = View.VISIBLE
                meCloud.visibility = View.GONE
            } else {
                mImouProtectBanner.visibility = View.GONE
                upgradeImou.visibility = View.GONE
                meCloud.visibility = View.VISIBLE
            }
        } else {
            mImouProtectBanner.visibility = View.GONE
            upgradeImou.visibility = View.GONE
            meCloud.visibility = View.GONE
        }
        refreshUserInfo()
        // post defers this until after layout, so width is known. The pivot goes to the right edge
        // in RTL and to 0 otherwise, so any scaling of the name stays anchored at the side the
        // text starts from.
        mNickName.post(Runnable {
            mNickName.pivotX = if (ViewUtils2.isRtl(context)) mNickName.width.toFloat() else 0f
        })
        meSupportCenter.text = resources.getText(R.string.user_support_center)
        // Each entry below is shown or hidden from a fixed flag or account state at setup; only
        // the device center entry is re-checked on resume.
        meMoreService.setVisibility(if (FunctionConfigProvider.getInstance().isVoiceAssistantEnable()) View.VISIBLE else View.GONE)
        mScanBtn.setVisibility(if (AppConfigProvider.getInstance().isBaseType()) View.VISIBLE else View.GONE)
        // Orders need cloud storage, an authorized user, and a config that isn't the operator
        // custom type.
        meOrder.setVisibility(
            if (FunctionConfigProvider.getInstance()
                    .isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized() && !AppConfigProvider.getInstance().isOperatorCustomType()
            ) View.VISIBLE else View.GONE
        )
        meDownloadList.setVisibility(
            if (FunctionConfigProvider.getInstance()
                    .isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized()
            ) View.VISIBLE else View.GONE
        )
        meTool.setVisibility(if (FunctionConfigProvider.getInstance().isToolSettingEnable()) View.VISIBLE else View.GONE)
        // A user label of 1 hides both the device center entry and its divider. onResume
        // re-applies this to the entry only.
        meDeviceCenter.visibility =
            if (ProviderRouter.getUserProvider().userInfo.label == 1L) View.GONE else View.VISIBLE
        deviceCenterDivider.visibility =
            if (ProviderRouter.getUserProvider().userInfo.label == 1L) View.GONE else View.VISIBLE
        // The security and company information rows appear only for country "VN" on the base app
        // type. onMessageEvent applies the same test when the country changes.
        if ((ProviderRouter.getUserProvider().userInfo.country == "VN") && (
                    AppConfigProvider.getInstance().isBaseType())
        ) {
            meSecurityInformation.visibility = View.VISIBLE
            meCompanyInformation.visibility = View.VISIBLE
        } else {
            meSecurityInformation.visibility = View.GONE
            meCompanyInformation.visibility = View.GONE
        }
        mAdapter = RightListAdapter(mRightsList)
        // Reads the tapped right from the adapter's current data, which the status handler sets.
        mAdapter.setOnItemClickListener2 { parent, view, position ->
            val right = mAdapter.data[position] as ImouProtectRightInfo
            val actionUrl = right.rightsUrl
            if (actionUrl.startsWith("imou://")) {
                ActionHelper.doAction(activity, actionUrl)
            } else {
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", actionUrl).navigation(activity)
            }
        }
        // Lays the rights out three per row.
        mRightsList.layoutManager = GridLayoutManager(mRightsList.context, 3)
        mRightsList.adapter = mAdapter
        // Every view here gets the fragment as its listener, and onClick tells them apart by
        // reference.
        val clickViews = listOf<View>(
            mScanBtn, mUserPhoto, mUserEmail, mNickName, mImouProtectBanner,
            meMoreService, meCloud, meOrder, meDeviceCenter, meSetting,
            meSupportCenter, meTool, meDownloadList, meLocalFiles,
            meUsageAgreement, mePaymentAgreement, meRefundAgreement
        )
        clickViews.forEach { item -> item.setOnClickListener(this) }
    }

    /**
     * Called by AvatarLoader when a download finishes. A null bitmap leaves the view without an
     * image.
     */
    override fun onAvatarLoaded(newBitmap: Bitmap?) {
        mUserPhoto.setImageBitmap(newBitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset here so a reused instance doesn't keep dropping status results.
        destroyed = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views are copied into fields and the binding object itself isn't kept.
        val b: FragmentMeTabNewBinding = FragmentMeTabNewBinding.inflate(layoutInflater, container, false)
        mScanBtn = b.scanBtn
        mUserPhoto = b.meUserPhoto
        mNickName = b.meNickName
        mUserEmail = b.meUserEmail
        upgradeImou = b.upgradeTv
        mImouProtectBanner = b.protectBanner
        mUpgradeLl = b.upgradeLl
        mRightsList = b.rightsList
        meCloud = b.meCloudTv
        meOrder = b.meOrderTv
        meDeviceCenter = b.meDeviceCenterTv
        deviceCenterDivider = b.deviceCenterDivider
        meSetting = b.meSettingsTv
        meSupportCenter = b.meSupportCenterTv
        meMoreService = b.meMoreServiceTv
        meTool = b.meToolTv
        meDownloadList = b.meDownloadListTv
        meLocalFiles = b.meLocalFilesTv
        meSecurityInformation = b.meSecurityInformationLl
        meUsageAgreement = b.meUsageAgreementTv
        meRefundAgreement = b.meRefundAgreementTv
        mePaymentAgreement = b.mePaymentAgreementTv
        meCompanyInformation = b.meCompanyInformationLl
        return b.root
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
    }

    /**
     * Acts only on an ActionEvent whose message is "modifyCountry", compared without case, with
     * ACCOUNT_COUNTRY_CODE in its extras. The rows follow the new code from the event, not the
     * stored user info.
     */
    override fun onMessageEvent(event: StringEvent?) {
        super.onMessageEvent(event)
        if (event is ActionEvent) {
            if ("modifyCountry".equals(event.message, true)) {
                val bundle = event.extras
                if (bundle != null && bundle.containsKey("ACCOUNT_COUNTRY_CODE")) {
                    val code = bundle["ACCOUNT_COUNTRY_CODE"]
                    if ("VN" == code && (AppConfigProvider.getInstance().isBaseType())) {
                        meSecurityInformation.visibility = View.VISIBLE
                        meCompanyInformation.visibility = View.VISIBLE
                    } else {
                        meSecurityInformation.visibility = View.GONE
                        meCompanyInformation.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, while the block below runs once per instance.
        refreshUserInfo()
        if (firstResume) {
            firstResume = false
            loadUserPhoto()
            loadProtectStatus()
            val url = ProviderRouter.getUserProvider().userInfo.headIconUrl
            // A download starts only when MineUtils reports a changed avatar and the stored URL
            // starts with "http". The bitmap arrives later through onAvatarLoaded and replaces
            // whatever loadUserPhoto showed.
            if (MineUtils.hasAvatarChanged()) {
                if (url.startsWith("http")) {
                    AvatarLoader.downloadAvatar(this, url)
                }
            }
        }
        // Re-read on every resume because the user label can change while another screen is open.
        meDeviceCenter.visibility =
            if (ProviderRouter.getUserProvider().userInfo.label == 1L) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusListener(event: ActionEvent) {
        if (event.message == ActionEvent.updateDeviceCloudStorageAction) {
            loadProtectStatus()
        }
    }

    /*
 * 通知修改头像（或没有）
 * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusListener(event: String) {
        // updatePhoto reloads the cached file. resetPhoto shows the default and downloads again
        // when the URL starts with "http". update_user_canary_info recomputes the banner and cloud
        // entry.
        if (event == CommonConstants.updatePhoto) {
            loadUserPhoto()
        } else if (event == CommonConstants.resetPhoto) {
            mUserPhoto!!.setImageResource(R.drawable.common_defaultpic_avatar)
            val url = ProviderRouter.getUserProvider().userInfo.headIconUrl
            if (url.startsWith("http")) {
                AvatarLoader.downloadAvatar(this, url)
            }
        } else if (event == "update_user_canary_info") {
            updateCanaryVisibility()
        }
    }

    override fun onClick(v: View?) {
        // Each exit from this method, including the early returns, calls trackViewOnClick once
        // before leaving.
        if (v == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The avatar, nickname and email all open the same user info screen.
        if (v === mUserPhoto || v === mNickName || v === mUserEmail) {
            // 个人设置
            ARouter.getInstance().build("/UserModule/activity/UserInfoActivity").navigation(activity)
        } else if (v === mScanBtn) {
            if (permissionRequester == null) {
                permissionRequester = PermissionHelper(this)
            }
            // DeviceAddActivity opens with is_scan_login true only after the camera permission is
            // granted.
            permissionRequester!!.requestPermissions(
                arrayOf("android.permission.CAMERA"), object : BaseListener() {
                    override fun onGranted() {
                        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withBoolean("is_scan_login", true)
                            .navigation(activity)
                    }
                })
        } else if (v === meMoreService) {
            val it = Intent(activity, MoreServicesActivity::class.java)
            requireActivity().startActivity(it)
        } else if (v === mImouProtectBanner) {
            // The guards run in order: email binding, then fast-click filtering, then status. So
            // the banner navigates only when the last fetched status is "using".
            if (checkNeedBindEmail()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            if ("using" != protectStatus) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            val url = ProviderRouter.getWebViewUrlProvider().getLocaleTag()
            if (url.startsWith("imou://")) {
                showProgressDialog(R.layout.mobile_common_progressdialog_layout)
                ActionHelper.doAction(activity, url, object : Callback<Any?> {
                    override fun onSuccess(info: Any?) {
                        dismissProgressDialog()
                    }

                    override fun onFail(code: String?, msg: String?) {
                        dismissProgressDialog()
                    }
                })
            } else {
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url).navigation(activity)
            }
        } else if (v === meCloud) {
            // Same dispatch as the banner, but only the email-binding check applies, with no
            // fast-click or status check.
            if (checkNeedBindEmail()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            val url = ProviderRouter.getWebViewUrlProvider().getLocaleTag()
            if (url.startsWith("imou://")) {
                showProgressDialog(R.layout.mobile_common_progressdialog_layout)
                ActionHelper.doAction(activity, url, object : Callback<Any?> {
                    override fun onSuccess(info: Any?) {
                        dismissProgressDialog()
                    }

                    override fun onFail(code: String?, msg: String?) {
                        dismissProgressDialog()
                    }
                })
            } else {
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url).navigation(activity)
            }
        } else if (v === meOrder) {
            // Same dispatch as the cloud entry, using the URL from getOsVersion and no
            // email-binding check.
            val url = ProviderRouter.getWebViewUrlProvider().getOsVersion()
            if (url.startsWith("imou://")) {
                showProgressDialog(R.layout.mobile_common_progressdialog_layout)
                ActionHelper.doAction(activity, url, object : Callback<Any?> {
                    override fun onSuccess(info: Any?) {
                        dismissProgressDialog()
                    }

                    override fun onFail(code: String?, msg: String?) {
                        dismissProgressDialog()
                    }
                })
            } else {
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url).navigation(activity)
            }
        } else if (v === meDeviceCenter) {
            // 设备中心
            logDeviceCenterEvent("a_device_center", "common")
            // The device center event is logged before navigating.
            ARouter.getInstance().build("/DeviceHomeModule/activity/DeviceListActivity").navigation(activity)
        } else if (v === meSetting) {
            // 设置
            activity?.let {
                it.startActivity(Intent(it, SettingsActivity::class.java))
            }
        } else if (v === meSupportCenter) {
            // The support module opens with isUnpack true and isDebug false.
            val startRNSupportModule = StartRNSupportModule()
            startRNSupportModule.isUnpack = true
            startRNSupportModule.isDebug = false
            // The progress dialog is shown only when the host is a BaseFragmentActivity, and both
            // callbacks dismiss it under the same test. A failure also shows a load-failed toast.
            if (activity is BaseFragmentActivity) {
                val activity = activity as BaseFragmentActivity
                activity.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            }
            ActionHelper.doAction(activity,
                startRNSupportModule.url, object : Callback<Any?> {
                    override fun onSuccess(unused: Any?) {
                        // success
                        if (activity is BaseFragmentActivity) {
                            val activity = activity as BaseFragmentActivity
                            activity.dismissProgressDialog()
                        }
                    }

                    override fun onFail(errorCode: String, message: String) {
                        // fail
                        if (activity is BaseFragmentActivity) {
                            val activity = activity as BaseFragmentActivity
                            activity.dismissProgressDialog()
                            activity.showToast(R.string.device_manager_load_failed)
                        }
                    }
                })
        } else if (v === meTool) {
            activity?.let {
                it.startActivity(Intent(it, ToolsActivity::class.java))
            }
        } else if (v === meDownloadList) {
            val playbackRouter = ProviderRouter.getLcIoTMediaProvider()
            // The download list entry opens the playback settings screen from the media provider.
            playbackRouter.gotoPlaybackSettings(requireActivity())
        } else if (v === meLocalFiles) {
            activity?.let {
                it.startActivity(Intent(it, LocalFileActivity::class.java))
            }
        } else if (v === meUsageAgreement) {
            // The three agreement entries open the web view with URLs from three different
            // provider getters and a title of a single space.
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", ProviderRouter.getWebViewUrlProvider().getRegionServer())
                .withString("title", " ").navigation(activity)
        } else if (v === meRefundAgreement) {
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", ProviderRouter.getWebViewUrlProvider().getStoragePath())
                .withString("title", " ").navigation(activity)
        } else if (v === mePaymentAgreement) {
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                .withString("url", ProviderRouter.getWebViewUrlProvider().getUpdateUrl())
                .withString("title", " ").navigation(activity)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Declared as an inner class so that doBusiness can read the fragment's protectService.
     */
    private inner class FetchProtectStatusTask(private val messageHandler: MessageHandler) : BusinessTask(messageHandler) {
        @Throws(BusinessException::class)
        override fun doBusiness() {
            // Queries with the account country and the value 10000. The result is posted as what =
            // 1, which is the only code onMessage acts on. An exception from the query means
            // no message is sent.
            val status = protectService!!.queryImouProtectStatus(
                ProviderRouter.getUserProvider().userInfo.country,
                10000
            )
            messageHandler.obtainMessage(1, status).sendToTarget()
        }
    }

    /**
     * Each grid cell loads rightsIcon into the icon with Glide and shows rightsName. A null item
     * passes null to both.
     */
    inner class RightListAdapter(recyclerView: RecyclerView) : CommonRecyclerViewAdapter<
            ImouProtectRightInfo>(recyclerView, R.layout.me_right_list_item_layout) {
        override fun convert(viewHolder: CommonRecyclerViewHolder, item: ImouProtectRightInfo?, position: Int) {
            val icon = viewHolder.findViewById(R.id.right_icon) as ImageView
            val name = viewHolder.findViewById(R.id.right_name) as TextView
            Glide.with(context).load(item?.rightsIcon).into(icon)
            name.text = item?.rightsName
        }
    }
}
