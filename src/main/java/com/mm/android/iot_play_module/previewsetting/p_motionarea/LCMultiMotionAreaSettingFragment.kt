/*
 * Plays a device channel's live stream in landscape and lets the user add, drag, name, delete,
 * reset and clear six-point detection areas over the video, then passes them to
 * MultiMotionAreaSettingPresenter for saving. The presenter is built in onCreate and drives
 * loading: it reads the arguments and regions, then calls showCrossLines with areas already
 * converted from device coordinates by getCrossLines or getCrossLinesByDevice, and reads them back
 * through getAllCrossLines. Area points live on screen as pixels offset by padding and scaled by
 * areaWidth and areaHeight, while the device side uses a 0 to 8191 range on each axis.
 * mChooseAreas keeps the area views even while they are detached from mMotionFl, so playback
 * callbacks and the guide confirm can attach them again. Player state from LCLivePlugin, a
 * camera-closed broadcast and a password dialog flow decide which cover and which buttons are
 * shown.
 */
package com.mm.android.iot_play_module.previewsetting.p_motionarea

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCSingleLiveAdapter
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.previewsetting.view.CrossLineSettingView
import com.mm.android.iot_play_module.previewsetting.multimotion.MultiMotionAreaSettingPresenter
import com.mm.android.iot_play_module.previewsetting.views.ChooseAreaView
import com.mm.android.iot_play_module.previewsetting.views.RenamePopupWindow
import com.mm.android.iot_play_module.utils.ControlCallback
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.NotchUtils
import com.mm.android.mobilecommon.utils.ScreenUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.Point2
import com.lc.stl.mvp.MvpConnector
import com.lc.stl.mvp.MvpHelper
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.report.LiveObserverBase
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import app.ellalia.EllaLiaManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONArray
import org.json.JSONException

/**
 * <pre>
 * desc   : 多区域移动侦测布防区域界面（多选侦测）
 * </pre>
 */

class LCMultiMotionAreaSettingFragment : BasePlayFragment(), CrossLineSettingView, ChooseAreaView.OnMotionAreaChangedListener,
    ChooseAreaView.OnAreaSelectedListener, VideoEncryptInputDialog.DialogCallback, RenamePopupWindow.OnRenameListener {

    /**
     * Holds the ChooseAreaView children over the video; it may hold other children too, so every
     * removal loop checks the type before removing.
     */
    private lateinit var mMotionFl: FrameLayout
    /**
     * Container of all action buttons; it is hidden when the areas cannot be shown, such as after
     * the camera closes or when regions arrive while not playing.
     */
    private lateinit var mBtnRl: FrameLayout
    private lateinit var mSaveBtn: TextView
    private lateinit var mResetConfigBtn: TextView
    private lateinit var mClearConfigBtn: TextView
    private lateinit var mAddConfigBtn: TextView
    private lateinit var mDeleteConfigBtn: TextView
    private lateinit var mSettingBtn: TextView
    private lateinit var mSettingView: View
    /**
     * Created in onCreate; initData, bindView, onResume and the camera receiver all call it, so
     * none of them may run before onCreate.
     */
    private lateinit var mPresenter : MultiMotionAreaSettingPresenter
    /**
     * Its measured size replaces areaWidth and areaHeight once sizeMeasured is set, and every
     * ChooseAreaView gets it as its bottom view.
     */
    private lateinit var mWindowWrapLayout: RelativeLayout //控制范围layout
    /**
     * Prefix of generated area names, set in initData; generated names are this plus a number,
     * e.g. "Zone 2".
     */
    private var areaNamePrefix: String? = null
    private lateinit var mAreaNameTv: TextView
    /**
     * Margin in pixels, 10dp, between the layout edge and the drawable area; every screen point is
     * offset by it and device points are measured from it.
     */
    private var padding: Int = 0
    /**
     * Drawable width in pixels; a device x in 0..8191 maps linearly onto 0..areaWidth before
     * padding is added.
     */
    private var areaWidth: Int = 0
    /**
     * Drawable height in pixels; a device y in 0..8191 maps linearly onto 0..areaHeight before
     * padding is added.
     */
    private var areaHeight: Int = 0
    /**
     * Set from onAreaSelected; null or empty means no area is selected, which makes rename return
     * early and delete show a hint instead.
     */
    private var selectedAreaName: String? = null //区域名
    /**
     * Six points framing the whole drawable area, rebuilt by initMotionRegions;
     * resetAreasConfirmed gives this list to its single area.
     */
    private val regions: MutableList<Point2> = mutableListOf() //刷新画布用

    /**
     * The first initMotionRegions call only sets this to true, so only later calls take the
     * layout's measured size.
     */
    private var sizeMeasured: Boolean = false //是否已经测量过大小
    /**
     * Created on first access with requireContext, so it must first be touched while the fragment
     * is attached; the observer is attached once here.
     */
    private val liveSettingPlugin by lazy {
        LCLivePlugin(requireContext()).apply {
            addObserver(PlayerListener())
            setCoverViewAdapter(singleLiveAdapter)
        }
    }
    /**
     * The cover adapter receives a MotionAreaListener whose callbacks restart play, open dialogs,
     * send the camera request or refresh the buttons.
     */
    private val singleLiveAdapter by lazy { LCSingleLiveAdapter(MotionAreaListener()) }
    /**
     * Built once in onActivityCreated; stays null when the channel has no mediaConfig, and then
     * onResume, setSourcePassword and the camera receiver skip their play steps.
     */
    private var liveSource: LCLiveSource? = null
    private var renamePopup: RenamePopupWindow? = null
    /**
     * Set through setSaving; while false, onClick only records the click and otherwise ignores it.
     */
    private var interactive = true
    /**
     * All area views that make up the configuration; getAllCrossLines reads only this list, so a
     * view that is detached from mMotionFl is still saved.
     */
    private val mChooseAreas: MutableList<ChooseAreaView> = mutableListOf()
    /**
     * Sends the password check, password verify and camera requests; onDestroy cancels whatever is
     * still pending.
     */
    private val mModel by lazy { IotServiceController("LCMultiMotionAreaSettingFragment") }
    /**
     * Guide overlay shown after play stops until the user confirms it once; the confirm flag is
     * kept in DataStore.
     */
    private lateinit var mMotionAreaGuideRl: RelativeLayout

    companion object {
        /** The arguments are the ones the presenter's loadArguments reads. */
        @JvmStatic
        fun newInstance(deviceId: String?, channelId: String?, productId: String?, regionType: String?): LCMultiMotionAreaSettingFragment {
            return LCMultiMotionAreaSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("device_id", deviceId)
                    putString("channel_id", channelId)
                    putString("productId", productId)
                    putString("remindRegionPlayType", regionType)
                }
            }
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.iot_multi_motion_area_setting
    }

    override fun initData(bundle: Bundle?) {
        areaNamePrefix = "Zone "
        padding = ViewUtils2.dip2px(activity, 10f)
        val metrics = resources.displayMetrics
        // The display's height feeds areaWidth and its width feeds areaHeight, swapped relative to
        // the metrics. Example with padding 30, notch 80 and a 1080x2340 display: areaWidth = 2340
        // - 60 - 80 = 2200 and areaHeight = 1080 - 60 = 1020.
        areaWidth = metrics.heightPixels - padding * 2 - NotchUtils.getNotchHeight(activity)

        areaHeight = metrics.widthPixels - padding * 2

        // On the first call initMotionRegions never reads mWindowWrapLayout, so this call does not
        // depend on bindView having set it.
        initMotionRegions()
        // Needs the presenter from onCreate; setAreaNameText and setSettingVisible, called from
        // bindView, assert a non-null channel from the presenter.
        mPresenter.loadArguments(arguments)
    }

    private fun initPresenter() {
       mPresenter = MultiMotionAreaSettingPresenter(this)
    }

    /**
     * A delay of zero or less finishes the activity now; otherwise the finish is posted on the
     * fragment's view, so nothing is scheduled if there is no view at that moment.
     */
    override fun finishAfter(delayMillis: Long) {
        if (delayMillis <= 0) {
            activity?.finish()
        } else {
            view?.postDelayed({ finishActivity() }, delayMillis)
        }
    }

    override fun setSaving(enabled: Boolean) {
        interactive = enabled
    }

    override fun bindView(view: View?) {
        if (view == null) {
            return
        }
        val videoContainer = view.findViewById<ViewGroup>(R.id.video_view)
        // The player creates its own view inside R.id.video_view; a null view leaves the container
        // empty.
        val videoView = liveSettingPlugin.createView(LayoutInflater.from(view.context), videoContainer, 0)
        videoView?.let {
            videoContainer.addView(it)
        }
        liveSettingPlugin.setCoverViewAdapter(singleLiveAdapter)
        val backButton = view.findViewById<ImageView>(R.id.motion_area_setting_back_btn)
        backButton.setOnClickListener(this)
        mAreaNameTv = view.findViewById(R.id.motion_area_name)
        // Requires the presenter's channel, because setAreaNameText asserts it with !!.
        setAreaNameText("")
        mWindowWrapLayout = view.findViewById(R.id.motion_window_layout)
        mMotionFl = view.findViewById(R.id.view_fl)
        mBtnRl = view.findViewById(R.id.btn_rl)
        mSaveBtn = view.findViewById(R.id.motion_area_setting_save_btn)
        mSaveBtn.setOnClickListener(this)
        mResetConfigBtn = view.findViewById(R.id.motion_area_setting_reset_config_btn)
        mResetConfigBtn.setOnClickListener(this)
        mClearConfigBtn = view.findViewById(R.id.motion_area_setting_clear_config_btn)
        mClearConfigBtn.setOnClickListener(this)
        mAddConfigBtn = view.findViewById(R.id.motion_area_setting_add_config_btn)
        mAddConfigBtn.setOnClickListener(this)
        mDeleteConfigBtn = view.findViewById(R.id.motion_area_setting_delete_config_btn)
        mDeleteConfigBtn.setOnClickListener(this)
        mSettingBtn = view.findViewById(R.id.motion_area_setting_setting_btn)
        mSettingBtn.setOnClickListener(this)
        // Rename starts disabled and hidden; onAreaSelected enables it, and setSettingVisible
        // shows it only for crossRegion channels.
        mSettingBtn.isEnabled = false
        mSettingBtn.visibility = View.GONE
        mSettingView = view.findViewById(R.id.motion_area_setting_setting_view)

        //首次进布防区域指导层显示
        mMotionAreaGuideRl = view.findViewById(R.id.motion_area_guide_rl)
        mMotionAreaGuideRl.setOnClickListener(this)
        val guideConfirm = view.findViewById<View>(R.id.guide_confirm)
        guideConfirm.setOnClickListener(this)

        updateButtonVisibility()
        // If Save is not already enabled, it is enabled exactly when the presenter reports changed
        // regions.
        if (!mSaveBtn.isEnabled) {
            val enabled = mPresenter.isRegionChanged()
            ViewUtils2.setEnabledForViews(enabled, mSaveBtn)
        }
        // Runs once: the listener removes itself first, then recomputes regions, using the
        // measured layout size when an earlier call already set sizeMeasured, and hands the
        // measured bottom view to each area view not yet laid out.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mWindowWrapLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                initMotionRegions()
                for (view in mChooseAreas) {
                    if (view.isLayoutInitialized) {
                        continue
                    }
                    view.setBottomViewAndUpdate(mWindowWrapLayout)
                }
            }
        }
        mWindowWrapLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        flipScreenHelper.enableOrientationListener()
        // Forces full screen and landscape before asking the presenter for the regions.
        ScreenUtils.setFullScreen(requireActivity())
        flipScreenHelper.setLandscape()
        mPresenter.loadRegions()
        // Builds the live source only once; a second call keeps the existing source.
        if (liveSource == null) {
            val channel = mPresenter.getChannel()
            val mediaConfig = channel?.mediaConfig
            if (channel != null && mediaConfig != null) {
                // Needs both channel and mediaConfig, so a channel without mediaConfig leaves
                // liveSource null and nothing plays.
                val source = SourceBuilder.createLiveSource(channel,mediaConfig)
                liveSource = source
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before initData or bindView use it.
        initPresenter()
        // Registered on the activity here and unregistered on the same activity in onDestroy, so
        // the pair stays balanced across the fragment's life.
        activity?.registerReceiver(cameraStateReceiver, createCameraStateFilter())
    }

    override fun onDestroy() {
        super.onDestroy()
        liveSettingPlugin.release()
        activity?.unregisterReceiver(cameraStateReceiver)
        mModel.cancelAll()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here pairs with onResume, which restarts the stream or picks a cover each time
        // the fragment returns.
        liveSettingPlugin.stopPlayAsync(false)
    }

    override fun onResume() {
        super.onResume()
        // On resume the cover is chosen in order: camera closed, then empty cache (show stopped),
        // then start the real-time stream. Without a mediaConfig the cache is not treated as
        // empty, as elsewhere.
        val channel = mPresenter.getChannel()
        if (channel != null) {
            val mediaConfig = channel.mediaConfig
            val isCacheEmpty = mediaConfig != null && MediaPlayFuncSupportUtils.isCacheEmpty(channel.did, mediaConfig.streamEncryModel)
            if (channel.isCloseCamera) {
                singleLiveAdapter.showCameraClose(liveSettingPlugin.getWinId(),
                    MediaPlayFuncSupportUtils.checkRulesFunction(mPresenter.getChannel(), RulesConfig.Function.configure),
                    false)
            } else if (isCacheEmpty) {
                singleLiveAdapter.onPlayStopped(liveSettingPlugin.getWinId(), false)
            } else {
                liveSource?.let {
                    liveSettingPlugin.playDeviceRTStream(it)
                }
            }

        }
    }

    override val isViewActive: Boolean
        get() = activity != null && isAdded

    override val hostContext: Context
        get() = requireContext()

    override fun getMvpConnector(): MvpConnector = MvpHelper.getConnector(this)

    override fun refreshView() {
        updateButtonVisibility()
    }

    override fun finishSelf() {
        activity?.finish()
    }

    override fun showToast(message: String?) {
        if (message == null) {
            return
        }
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun showMessage(resId: Int) {
        activity?.let {
            Toast.makeText(it, resId, Toast.LENGTH_LONG).show()
        }
    }

    override fun showLoading4() {
        showProgressView(R.layout.iot_play_module_common_progressdialog_layout)
    }

    /**
     * Back is consumed when handleBackOrExit closed or opened a dialog; otherwise the base class
     * decides.
     */
    override fun onBackPressed(): Boolean {
        return handleBackOrExit() || super.onBackPressed()
    }

    /**
     * Any change reported by an area view enables Save; nothing in the area callbacks disables it
     * again.
     */
    override fun onMotionAreaChanged() {
        if (!mSaveBtn.isEnabled) {
            ViewUtils2.setEnabledForViews(true, mSaveBtn)
        }
    }

    /**
     * With an empty oldAreaName every area leaves edit mode. Otherwise the area named oldAreaName,
     * compared without case, takes edit mode equal to hasFocus, and when hasFocus is true any
     * other area in edit mode leaves it. Example: Zone 1 editing, call with ("Zone 2", true, "Zone
     * 2") makes Zone 2 edit and Zone 1 stop.
     */
    override fun onAreaSelected(areaName: String?, hasFocus: Boolean, oldAreaName: String?) {
        mSettingBtn.isEnabled = !TextUtils.isEmpty(areaName)
        selectedAreaName = areaName
        for (view in mChooseAreas) {
            if (TextUtils.isEmpty(oldAreaName)) {
                view.isEditMode = false
                continue
            }
            if (oldAreaName.equals(view.areaName, ignoreCase = true)) {
                if (hasFocus != view.isEditMode) {
                    view.isEditMode = hasFocus
                }
            } else {
                if (hasFocus && view.isEditMode) {
                    view.isEditMode = false
                }
            }
        }
        val name = if (TextUtils.isEmpty(selectedAreaName)) "" else selectedAreaName
        // name is never null here, because an empty or null selection becomes "".
        setAreaNameText(name!!)
        updateButtonVisibility()
    }

    /**
     * Every path, including both early returns, reports the click to the Sensors analytics helper.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        if (!interactive) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        val id: Int = v!!.id
        if (id ==R.id.motion_area_setting_back_btn) {
            // An enabled Save button stands for unsaved changes, so back asks for confirmation
            // first.
            if (mSaveBtn.isEnabled) {
                showExitDialog()
            } else {
                finishSelf()
            }
        } else if (id == R.id.motion_area_setting_save_btn) {
            mPresenter.saveRegions()
        } else if (id == R.id.motion_area_setting_clear_config_btn) {
            clearConfig()
        } else if (id == R.id.motion_area_setting_reset_config_btn) {
            showResetDialogPublic()
        } else if (id == R.id.motion_area_setting_add_config_btn) {
            addChooseArea()
            ViewUtils2.setEnabledForViews(true, mSaveBtn)
        } else if (id == R.id.motion_area_setting_delete_config_btn) {
            deleteChooseArea()
        } else if (id == R.id.motion_area_setting_setting_btn) {
            if (TextUtils.isEmpty(selectedAreaName)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return
            }
            // The popup is created once and reused; it is shown first and then given the selected
            // area's name.
            if (renamePopup == null) {
                renamePopup = RenamePopupWindow(activity, -1, -1)
                renamePopup!!.setOnRenameListener(this)
            }
            renamePopup!!.showAtLocation(view, 8388661, 0, 0)
            renamePopup!!.setCurrentName(selectedAreaName)
        } else if (id == R.id.guide_confirm) {
            // Storing the flag stops onPlayStopped from showing the guide again; restoreAreas then
            // attaches the areas kept in mChooseAreas.
            setGuideShown("HUMAN_MOTION_AREA_GUIDE_TIP_FLAG")
            mMotionAreaGuideRl.visibility = View.GONE
            restoreAreas()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private fun finishActivity() {
        val activity = activity
        activity?.finish()
    }

    /**
     * The label appears only on channels whose channelRefs have the crossRegion property, but its
     * text is set either way; the !! means this must not run before the presenter has a channel.
     */
    private fun setAreaNameText(text: String) {
        val channel = mPresenter.getChannel()!!
        val crossRegion = channel.channelRefs.hasProperty("crossRegion")
        mAreaNameTv.visibility = if (crossRegion) View.VISIBLE else View.GONE
        mAreaNameTv.text = text
    }

    /**
     * Shows reset, clear, add and delete; the rename button also depends on crossRegion inside
     * setSettingVisible.
     */
    private fun showConfigButtons() {
        val views = arrayOf<View?>(mResetConfigBtn, mClearConfigBtn, mAddConfigBtn, mDeleteConfigBtn)
        ViewUtils2.setVisibility(View.VISIBLE, *views)
        setSettingVisible(true)
    }

    private fun showClearDialog() {
        LCAlertDialog.Builder(activity)
            .setTitle(getString(R.string.common_notice))
            .setMessage(getString(R.string.media_play_motion_area_clear_tip))
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(getString(R.string.ai_motion_area_clear)) { dlg, button, checked -> clearAllAreasConfirmed(dlg, button, checked) }
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * Drops every area from both the list and the overlay and enables Save, so an empty
     * configuration can be saved.
     */
    private fun clearAllAreasConfirmed(dlg: LCAlertDialog, button: Int, checked: Boolean) {
        selectedAreaName = null
        mChooseAreas.clear()
        removeAllChooseAreaViews()
        setAreaNameText("")
        ViewUtils2.setEnabledForViews(true, mSaveBtn)
        mSettingBtn.setEnabled(false)
    }

    private fun showExitDialog() {
        LCAlertDialog.Builder(activity)
            .setTitle(getString(R.string.common_notice))
            .setMessage(getString(R.string.device_manager_not_saved_tip))
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(getString(R.string.device_manager_exit)) { dlg, button, checked -> exitConfirmed(dlg, button, checked) }
            .build()
            .show(childFragmentManager, null)
    }

    private fun exitConfirmed(dlg: LCAlertDialog?, button: Int, checked: Boolean) {
        finishSelf()
    }

    private fun showResetDialog() {
        LCAlertDialog.Builder(activity)
            .setTitle(getString(R.string.common_notice))
            .setMessage(getString(R.string.ai_motion_area_reset_tip))
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(getString(R.string.ai_motion_area_reset)) { dlg, button, checked -> resetAreasConfirmed(dlg, button, checked) }
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * Replaces all areas with one area named prefix plus "1" covering the full frame from regions;
     * with the initData example sizes, "Zone 1" spans (30,30) to (2230,1050).
     */
    private fun resetAreasConfirmed(dlg: LCAlertDialog, button: Int, checked: Boolean) {
        mChooseAreas.clear()
        removeAllChooseAreaViews()
        setAreaNameText("")
        val const = createChooseAreaView()
        const.setRegion(regions)
        val areaName = areaNamePrefix + "1"
        const.areaName = areaName
        mMotionFl.addView(const)
        mChooseAreas.add(const)
        ViewUtils2.setEnabledForViews(true, mSaveBtn)
    }

    @SuppressLint("HandlerLeak")
    override fun onPasswordConfirm(button: Int, password: String, isDevice: Boolean) {
        val channel = mPresenter.getChannel()
        if (channel != null) {
            val mediaConfig = channel.mediaConfig
            if (mediaConfig != null) {
                val isSupportTCM = mediaConfig.isSupportTCM()
                if (isDevice) {
                    val sncode = channel.did
                    val rtspPassword = PlayUtils.getRtspAuthPassword(password, sncode)
                    val userName = mediaConfig.deviceAccount
                    // The device checks the RTSP key through the VerifyPassword service.
                    mModel.verifyPassword(channel, userName, rtspPassword, object : TaskErrorInterceptor<Void>() {
                        // Plays with the typed password, then stores the derived RTSP password
                        // with the device manager and the password store under the device id.
                        override fun onSuccess(result: ApiResult<Void>?) {
                            super.onSuccess(result)
                            setSourcePassword(isSupportTCM, password, true)
                            ProviderRouter.getDeviceManagerApi().updateDevicePassword(sncode, rtspPassword)
                            EllaLiaManager.getPwdManager().savePwd(sncode, rtspPassword)
                        }

                        // A missing result counts as -1000. Code 3036 opens the password dialog
                        // again; any other code updates the dialog with the mapped error message.
                        // Returning true marks the failure as handled here.
                        override fun onFailure(result: ApiResult<*>?): Boolean {
                            val errorCode = result?.code ?: -1000
                            if (errorCode == 3036) {
                                //重新弹出密码对话框
                                PlayUtils.showVideoEncryptDialog(
                                    activity,
                                    this@LCMultiMotionAreaSettingFragment, button, isSupportTCM, true
                                )
                            } else {
                                PlayUtils.updateEncryptDialog(
                                    activity,
                                    button,
                                    ErrorMessages.getErrorResId(errorCode),
                                    isSupportTCM,
                                    true
                                )
                            }
                            return true
                        }
                    })
                } else {
                    setSourcePassword(isSupportTCM, password, false)
                }
            }
        }

    }

    override fun cancel() {
        PlayUtils.dismissEncryptDialog(activity)
    }

    /**
     * Every area view is built here, so each reports changes and selection back to this fragment,
     * draws at 60% opacity and uses the same bottom layout.
     */
    private fun createChooseAreaView(): ChooseAreaView {
        val const = ChooseAreaView(activity)
        const.isClickable = true
        const.isFocusable = true
        const.setBottomView(mWindowWrapLayout)
        const.setMotionAreaChangedListener(this)
        const.setMotionAreaSelectedListener(this)
        const.alpha = 0.6f
        return const
    }

    /**
     * Only acts while the player is STOPPED or PLAY_ERROR, so a typed password never restarts a
     * stream that is playing or loading. A device password goes to authPassword and any other to
     * psk; a TCM-capable source gets it in both. Example: isTCM false, isDevice false changes only
     * psk, then playback restarts.
     */
    private fun setSourcePassword(isTCM: Boolean, inputPsd: String, isDevice: Boolean) {
        val source = liveSource
        if (source != null && (liveSettingPlugin.getPlayState() == "STOPPED"
                    || liveSettingPlugin.getPlayState() == "PLAY_ERROR")
        ) {
            if (isDevice) {
                source.authPassword = inputPsd
            } else {
                source.psk = inputPsd
            }
            if (isTCM) {
                source.authPassword = inputPsd
                source.psk = inputPsd
            }
            liveSettingPlugin.playDeviceRTStream(source)
        }
    }

    private fun removeAllChooseAreaViews() {
        // Walks backwards so removing a child does not shift the indexes still to be visited.
        for (i in mMotionFl.childCount - 1 downTo 0) {
            if (mMotionFl.getChildAt(i) is ChooseAreaView) {
                mMotionFl.removeViewAt(i)
            }
        }
    }

    /**
     * Acts only on this action with extras, only when a channel exists, and only when the new
     * state differs from channel.isCloseCamera; the play steps also require the broadcast's sncode
     * to match the source's device id.
     */
    private val cameraStateReceiver: BroadcastReceiver =object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent?.getAction() == "DEVICE_CAMERA_CLOSE_STATE_CHANGE" && intent?.getExtras() != null) {
                if (mPresenter.getChannel() == null) {
                    return
                }
                val isCameraClose: Boolean = intent?.getExtras()!!.getBoolean("CAMERA_CLOSE_STATE")
                val sncode: String? = intent.getStringExtra("sncode")
                val channle = mPresenter.getChannel()
                if (channle != null && isCameraClose == channle.isCloseCamera) {
                    return
                }
                // Opening hides the closed cover and restarts play; closing stops play, shows an
                // error and the closed cover, and removes the area overlay and buttons.
                if (!isCameraClose) {
                    val source = liveSource
                    if (source != null && source.did == sncode) {
                        singleLiveAdapter.hideCameraClose(liveSettingPlugin.getWinId())
                        liveSettingPlugin.playDeviceRTStream(liveSource)
                    }
                } else {
                    liveSource?.let {
                        if (it.did == sncode) {
                            liveSettingPlugin.stopPlayAsync(false)
                            singleLiveAdapter.showError(liveSettingPlugin.getWinId(), 0)
                            singleLiveAdapter.showCameraClose(liveSettingPlugin.getWinId(),
                                MediaPlayFuncSupportUtils.checkRulesFunction(mPresenter.getChannel(), RulesConfig.Function.configure),
                                false)
                            hideMotionArea()
                        }
                    }
                }
            }
        }
    }

    private fun createCameraStateFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE")
        return intentFilter
    }

    /**
     * Detaches the area views but keeps them in mChooseAreas, so restoreAreas or onPlayStopped can
     * attach them again.
     */
    fun hideMotionArea() {
        removeAllChooseAreaViews()
        ViewUtils2.setVisibility(View.GONE, mBtnRl)
    }

    /**
     * Opens the video password dialog for the window; isNetError is passed through unchanged, and
     * without mediaConfig no dialog appears.
     */
    private fun openPlayerSettingsDialog(windowId: Int, isNetError: Boolean) {
        val channel = mPresenter.getChannel()
        if (channel == null) {
            return
        }
        val mediaConfig = channel.mediaConfig
        if (mediaConfig != null) {
            PlayUtils.showVideoEncryptDialog(
            activity,
            this,
            windowId,
                mediaConfig.isSupportTCM(),
            isNetError
        )
        }
    }

    /**
     * Renames only the first area whose name matches without case; empty names are ignored.
     */
    private fun renameArea(oldName: String?, newName: String?) {
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return
        }
        for (view in mChooseAreas) {
            if (oldName.equals(view.areaName, ignoreCase = true)) {
                view.areaName = newName
                break
            }
        }
    }

    /**
     * Equal names, compared without case, just close the popup. A new name already used by another
     * area shows a toast and leaves the popup open. Otherwise the area is renamed, the label
     * follows when it was the selected one, the popup closes and Save is enabled. Example:
     * renaming "Zone 1" to "zone 2" while Zone 2 exists is refused.
     */
    override fun onRename(oldName: String?, newName: String?) {
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return
        }
        if (oldName.equals(newName, ignoreCase = true)) {
            if (renamePopup != null) {
                renamePopup!!.dismiss()
            }
            return
        }
        var hasSame = false
        for (view in mChooseAreas) {
            if (newName.equals(view.areaName, ignoreCase = true)) {
                hasSame = true
                break
            }
        }
        if (hasSame) {
            activity?.let {
                Toast.makeText(it, R.string.name_already_exists, Toast.LENGTH_LONG).show()
            }
        } else {
            renameArea(oldName, newName)
            if (oldName.equals(selectedAreaName, ignoreCase = true)) {
                selectedAreaName = newName
                setAreaNameText(newName ?: "")
            }
            if (renamePopup != null) {
                renamePopup!!.dismiss()
            }
            ViewUtils2.setEnabledForViews(true, mSaveBtn)
        }
    }

    /**
     * Order matters: an open password dialog is closed first, and only then do unsaved region
     * changes prompt the exit dialog; false lets the base class handle back.
     */
    private fun handleBackOrExit(): Boolean {
        val isShowing = PlayUtils.isEncryptDialogVisible(activity)
        if (isShowing) {
            PlayUtils.dismissEncryptDialog(activity)
            return true
        }
        if (mPresenter.isRegionChanged()) {
            showExitDialog()
            return true
        }
        return false
    }

    /**
     * Builds the six-point full-frame polygon: three points down the left edge, top, middle and
     * bottom, then three up the right edge. With padding 30, areaWidth 2200 and areaHeight 1020:
     * (30,30), (30,540), (30,1050), (2230,1050), (2230,540), (2230,30).
     */
    private fun initMotionRegions() {
        if (!regions.isEmpty()) {
            regions.clear()
        }
        val fixedSize = this.sizeMeasured
        if (fixedSize) {
            // A width of 3 or less counts as not yet measured, so the earlier sizes stay.
            if (mWindowWrapLayout.width > 3) {
                areaWidth = mWindowWrapLayout.width - padding * 2
                areaHeight = mWindowWrapLayout.height - padding * 2
            }
        } else {
            this.sizeMeasured = true
        }
        regions.add(Point2(padding.toFloat(), padding.toFloat()))
        regions.add(Point2(padding.toFloat(), (areaHeight / 2 + padding).toFloat()))
        regions.add(Point2(padding.toFloat(), (areaHeight + padding).toFloat()))
        regions.add(Point2((areaWidth + padding).toFloat(), (areaHeight + padding).toFloat()))
        regions.add(Point2((areaWidth + padding).toFloat(), (areaHeight / 2 + padding).toFloat()))
        regions.add(Point2((areaWidth + padding).toFloat(), padding.toFloat()))
    }

    override fun showCrossLines(regions: HashMap<String, MutableList<Point2>>) {
        // The list is replaced, but views already in mMotionFl are not removed here.
        mChooseAreas.clear()
        if (regions.isEmpty()) {
            return
        }
        // HashMap key order is not insertion order, so areas may be added in any order; keys with
        // a null list are skipped.
        for (key in regions.keys) {
            if (regions.get(key) != null) {
                val const = createChooseAreaView()
                const.apply {
                    setRegion(regions.get(key))
                    areaName = key
                }
                mChooseAreas.add(const)
            }
        }
        // Areas are attached only while the stream is playing; otherwise they wait in mChooseAreas
        // and the buttons are hidden.
        val isPlaying = liveSettingPlugin.getPlayState() == "PLAYING"
        if (isPlaying) {
            for (view in mChooseAreas) {
                mMotionFl.addView(view)
            }
            ViewUtils2.setVisibility(View.VISIBLE, mBtnRl)
            mResetConfigBtn.setEnabled(true)
            mClearConfigBtn.setEnabled(true)
        } else {
            ViewUtils2.setVisibility(View.GONE, mBtnRl)
        }
    }

    /**
     * The rename button and its container appear only when visible is true and the channel has the
     * crossRegion property; the !! requires a channel.
     */
    fun setSettingVisible(visible: Boolean) {
        val channel = mPresenter.getChannel()!!
        if (channel.channelRefs.hasProperty("crossRegion") && visible) {
            mSettingView.visibility = View.VISIBLE
            mSettingBtn.visibility = View.VISIBLE
        } else {
            mSettingView.visibility = View.GONE
            mSettingBtn.visibility = View.GONE
        }

    }

    /**
     * Returns without change when the presenter reports a region count of -1.
     */
    fun restoreAreas() {
        if (mPresenter.getRegionCount() == -1) {
            return
        }
        for (i in mMotionFl.childCount - 1 downTo 0) {
            if (mMotionFl.getChildAt(i) is ChooseAreaView) {
                mMotionFl.removeView(mMotionFl.getChildAt(i))
            }
        }
        val count = mChooseAreas.size
        for (i in 0 until count) {
            val view = mChooseAreas.get(i)
            // Each view is removed from any current parent first, because addView throws for a
            // child that already has one.
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            mMotionFl.addView(mChooseAreas.get(i))
        }
        ViewUtils2.setVisibility(View.VISIBLE, mBtnRl)
        // The bar and the reset and clear buttons are enabled; the other buttons keep their state.
        ViewUtils2.setEnabledForViews(true, mResetConfigBtn, mClearConfigBtn)
        mResetConfigBtn.isEnabled = true
        mClearConfigBtn.isEnabled = true
    }


    /**
     * Turns a flat JSON array of points into screen points. Line breaks and spaces are stripped
     * first, each element is read as a string such as "[4095,8191]" and converted by parseRegion;
     * on a JSON error the points parsed so far are returned.
     */
    override fun getCrossLines(regionData: String): MutableList<Point2> {
        val dataList = mutableListOf<Point2>()
        var tempRegion = regionData.replace("\n", "")
        tempRegion = tempRegion.replace(" ", "")
        try {
            val jsonArray = JSONArray(tempRegion)
            for (index in 0 until jsonArray.length()) {
                val data = jsonArray.getString(index)
                dataList.addAll(parseRegion(data))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return dataList
    }

    /**
     * Converts each area's screen points back to device coordinates, keyed by area name, so areas
     * sharing a name overwrite each other. Example with padding 30 and areaWidth 2200: x 1130
     * gives (1130 - 30) / 2200 × 8191 = 4095.5 before FileUtils2 rounds it.
     */
    override fun getAllCrossLines(): HashMap<String, MutableList<Point2>> {
        val list = HashMap<String, MutableList<Point2>>()
        val count = mChooseAreas.size
        for (index in 0 until count) {
            val points = mutableListOf<Point2>()
            for (point in mChooseAreas.get(index).pointList) {
                val x = FileUtils2.roundToTwoDecimals((point.x - padding) / areaWidth * 8191)
                val y = FileUtils2.roundToTwoDecimals((point.y - padding) / areaHeight * 8191)
                points.add(Point2(x, y))
            }
            val areaName = mChooseAreas.get(index).areaName!!
            list.put(areaName, points)
        }
        return list
    }


    /**
     * Handles the cover controls of singleLiveAdapter: replay, password dialogs, the camera
     * request, the help page and the button refresh.
     */
    inner class MotionAreaListener : ControlCallback {

        override fun onControlP(windowId: Int) {
            // Restarts only when the player is neither PLAYING nor LOADING, so repeated taps do
            // not start a second play.
            val stopped = liveSettingPlugin.getPlayState() != "PLAYING" && liveSettingPlugin.getPlayState() != "LOADING"
            if (stopped) {
                liveSettingPlugin.playDeviceRTStream(liveSource)
            }
        }

        override fun onControlQ(windowId: Int) {
            // Same rule as onControlP: play starts only from a state other than PLAYING or
            // LOADING.
            val stopped = liveSettingPlugin.getPlayState() != "PLAYING" && liveSettingPlugin.getPlayState() != "LOADING"
            if (stopped) {
                liveSettingPlugin.playDeviceRTStream(liveSource)
            }
        }

        override fun onControlR(windowId: Int) {
            openPlayerSettingsDialog(windowId, false)
        }

        /**
         * The adapter's camera-close progress is set off before the request and back on if it
         * fails; on success the closed cover is hidden and onControlP(0) restarts play if needed.
         */
        override fun onControlA(windowId: Int) {
            singleLiveAdapter.setCameraCloseProgressVisible(windowId, false)
            mModel.closeCamera(mPresenter.getChannel(), object : TaskErrorInterceptor<Void>() {
                override fun onFailure(network: ApiResult<*>?): Boolean {
                    singleLiveAdapter.setCameraCloseProgressVisible(windowId, true)
                    val activity = activity
                    if (activity != null) {
                        // A missing result maps to -1000 before the error message lookup.
                        Toast.makeText(activity, ErrorMessages.getErrorResId(network?.code ?:-1000), Toast.LENGTH_LONG).show()
                    }
                    return true
                }

                override fun onSuccess(network: ApiResult<Void>?) {
                    super.onSuccess(network)
                    singleLiveAdapter.hideCameraClose(windowId)
                    onControlP(0)
                }
            })
        }

        override fun onControlB(windowId: Int) {
            openPlayerSettingsDialog(windowId, true)
        }

        /**
         * Opens the device's help page. When the cached basic device has a helpDoc, "&lan=" plus
         * the app language code is appended; otherwise an empty url is passed. Device id and
         * channel number go along in the bundle.
         */
        override fun onControlC(windowId: Int) {
            val activity = activity
            if (activity == null) {
                return
            }
            val channel = mPresenter.getChannel()
            if (channel != null) {
                val bundle = Bundle()
                val helpDoc = BasicInfoCacheManager.getBasicDevice(channel.pid, channel.did)?.helpDoc ?: ""
                val url = if (!TextUtils.isEmpty(helpDoc)) helpDoc + "&lan=" + ProviderRouter.getAppProvider().languageCode else helpDoc
                bundle.putString("url", url)
                bundle.putString("title", activity.getString(R.string.mobile_common_bec_device_offline))
                bundle.putString("DEVICE_SNCODE", channel.did)
                bundle.putString("CHANNEL_INDEX", channel.channelNo.toString())
                ProviderRouter.getActivityNavigationApi().openContext(activity, bundle)
            }
        }

        override fun onControlD(windowId: Int) {
            updateButtonVisibility()
        }
    }

    /**
     * The bar itself is always made visible; its config buttons, rename button and Save appear
     * only while PLAYING and are hidden in any other state.
     */
    private fun updateButtonVisibility() {
        ViewUtils2.setVisibility(View.VISIBLE, mBtnRl)
        if (liveSettingPlugin.getPlayState() == "PLAYING") {
            showConfigButtons()
            mSaveBtn.setVisibility(View.VISIBLE)
        } else {
            val views = arrayOf<View?>(mResetConfigBtn, mClearConfigBtn, mAddConfigBtn, mDeleteConfigBtn)
            ViewUtils2.setVisibility(View.GONE, *views)
            setSettingVisible(false)
            mSaveBtn.setVisibility(View.GONE)
        }
    }

    /**
     * Reads a JSON array with one inner array per area. Each inner array becomes an area named
     * prefix plus its position plus one, and an area with no parsed points is left out but still
     * uses up its number. Example: [[[0,0],[8191,0]],[],[[1,1]]] gives "Zone 1" with two points
     * and "Zone 3" with one.
     */
    override fun getCrossLinesByDevice(regionData: String): HashMap<String, MutableList<Point2>> {
        val list = HashMap<String, MutableList<Point2>>()
        var tempRegion = regionData.replace("\n", "")
        tempRegion = tempRegion.replace(" ", "")
        try {
            val jsonArray = JSONArray(tempRegion)
            for (index in 0 until jsonArray.length()) {
                val jsonChannel = JSONArray(jsonArray.getString(index))
                val dataList = mutableListOf<Point2>()
                for (rIndex in 0 until jsonChannel.length()) {
                    val channelRegion = jsonChannel.getString(rIndex)
                    dataList.addAll(parseRegion(channelRegion))
                }
                if (dataList.size != 0) {
                    val key = areaNamePrefix + (index + 1)
                    list.put(key, dataList)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Strips every bracket and splits on commas; only exactly two parts give a point, anything
     * else an empty list. Values past the range clamp to the far edge. Example with areaWidth
     * 2200, areaHeight 1020, padding 30: "[4095,8191]" gives x = 4095/8191 × 2200 + 30 ≈ 1129.87
     * and y = 1020 + 30 = 1050.
     */
    private fun parseRegion(region: String): MutableList<Point2> {
        val points = mutableListOf<Point2>()
        var tempRegion = if (region.endsWith("]")) region.replace("]", "") else region
        tempRegion = if (tempRegion.startsWith("[")) tempRegion.replace("[", "") else tempRegion
        val strArray = tempRegion.split(",".toRegex()).toTypedArray()
        if ((strArray.size == 2)) {
            var x = strArray[0].toFloat() / 8191 * areaWidth
            x = if (x > areaWidth) {
                areaWidth.toFloat() + padding.toFloat()
            } else {
                x + padding.toFloat()
            }
            var y = strArray[1].toFloat() / 8191 * areaHeight
            y = if (y > areaHeight) {
                areaHeight.toFloat() + padding.toFloat()
            } else {
                y + padding.toFloat()
            }
            val point = Point2(FileUtils2.roundToTwoDecimals(x), FileUtils2.roundToTwoDecimals(y))
            points.add(point)
        }
        return points
    }

    /**
     * Opens the clear confirmation; nothing changes until the user confirms.
     */
    fun clearConfig() {
        showClearDialog()
    }

    fun showResetDialogPublic() {
        showResetDialog()
    }

    /**
     * At most three areas can be added here; the name is the first of prefix plus 1, 2 or 3 not
     * yet used, matched with case. Example: "Zone 1" and "Zone 3" present gives "Zone 2".
     */
    fun addChooseArea() {
        if (mChooseAreas.size == 3) {
            activity?.let {
                Toast.makeText(it, R.string.motion_zone_add_max_tip, Toast.LENGTH_LONG).show()
            }
            return
        }
        val areaView = createChooseAreaView()
        areaView.setRegion(createDefaultRegions())
        val areaNames = mutableListOf<String>()
        for (chooseArea1 in mChooseAreas) {
            areaNames.add(chooseArea1.areaName!!)
        }
        var areaName = ""
        val preName = areaNamePrefix
        for (index in 1..3) {
            areaName = preName + index
            if (!areaNames.contains(areaName)) {
                break
            }
        }
        areaView.areaName = areaName
        mMotionFl.addView(areaView)
        mChooseAreas.add(areaView)
    }

    /**
     * A default area spans the middle half on each axis. With padding 30, areaWidth 2200,
     * areaHeight 1020: x at 580 and 1680, y at 285, 540 and 795.
     */
    private fun createDefaultRegions(): MutableList<Point2> {
        val regionList = mutableListOf<Point2>()
        regionList.add(Point2((padding + areaWidth / 4).toFloat(), (padding + areaHeight / 4).toFloat()))
        regionList.add(Point2((padding + areaWidth / 4).toFloat(), (padding + areaHeight / 2).toFloat()))
        regionList.add(Point2((padding + areaWidth / 4).toFloat(), (padding + 3 * areaHeight / 4).toFloat()))
        regionList.add(Point2((padding + 3 * areaWidth / 4).toFloat(), (padding + 3 * areaHeight / 4).toFloat()))
        regionList.add(Point2((padding + 3 * areaWidth / 4).toFloat(), (padding + areaHeight / 2).toFloat()))
        regionList.add(Point2((padding + 3 * areaWidth / 4).toFloat(), (padding + areaHeight / 4).toFloat()))
        return regionList
    }


    /**
     * Removes every area whose name matches the selection without case, keeps the rest in order,
     * clears the selection and enables Save.
     */
    fun deleteChooseArea() {
        if (TextUtils.isEmpty(selectedAreaName)) {
            activity?.let {
                Toast.makeText(it, R.string.motion_zone_delete_none_tip, Toast.LENGTH_LONG).show()
            }
            return
        }
        val constList = mutableListOf<ChooseAreaView>()
        for (areaView in this.mChooseAreas) {
            if (selectedAreaName.equals(areaView.areaName, ignoreCase = true)) {
                mMotionFl.removeView(areaView)
            } else {
                constList.add(areaView)
            }
        }
        selectedAreaName = null
        mChooseAreas.clear()
        mChooseAreas.addAll(constList)
        mSettingBtn.isEnabled = false
        setAreaNameText("")
        ViewUtils2.setEnabledForViews(true, mSaveBtn)
    }

    private fun setGuideShown(flag: String) {
        DataStore.getInstance(hostContext).putBoolean(flag, true)
    }

    /**
     * Defaults to false, so the guide shows until setGuideShown stores true.
     */
    fun isGuideShown(flag: String): Boolean {
        return DataStore.getInstance(hostContext).getBooleanWithDefault(flag, false)
    }

    /**
     * Turns player events into cover states, password dialogs and area reattachment.
     */
    inner class PlayerListener : LiveObserverBase() {


        override fun onPlayStarted(windownId: Int) {
            super.onPlayStarted(windownId)
            singleLiveAdapter.onPlayBegin(windownId)
        }

        override fun onFileSaved(windownId: Int, result: Int, path: String?) {
            super.onFileSaved(windownId, result, path)
            // Offline and network codes show the stopped cover, flagged when offline, and route to
            // the password dialog: a visible dialog shows the password error, otherwise a new one
            // opens. Every other code goes to showError.
            val isError = (ErrorCodeMapper.INSTANCE.isDeviceOfflineError(result) || ErrorCodeMapper.INSTANCE.isNetworkError(result))
            if (isError) {
                singleLiveAdapter.onPlayStopped(windownId, ErrorCodeMapper.INSTANCE.isDeviceOfflineError(result))
                val isShowing = PlayUtils.findEncryptDialog(activity)
                if (isShowing != null && isShowing.isVisible()) {
                    isShowing.showErrorMessage(R.string.device_manager_password_error)
                } else {
                    openPlayerSettingsDialog(windownId, ErrorCodeMapper.INSTANCE.isDeviceOfflineError(result))
                }
            } else {
                singleLiveAdapter.showError(windownId, result)
            }
        }

        override fun onRecordFinished(windownId: Int, result: Int) {
            super.onRecordFinished(windownId, result)
            // The PTZ limit result is shown only while playing.
            val isPlaying = liveSettingPlugin.getPlayState() == "PLAYING"
            if (!isPlaying) {
                return
            }
            singleLiveAdapter.showPtzLimit(liveSettingPlugin.getWinId(), result)
        }

        override fun getSource(playId: Int): LCLiveSource? {
            // Returns null when the plugin's source is not an LCLiveSource.
            return liveSettingPlugin.source as? LCLiveSource
        }

        /**
         * Not an override, so it runs only where called directly; it passes the request id to the
         * plugin.
         */
        fun onRequestId(windownId: Int, requestId: String) {
            liveSettingPlugin.setRequestId(requestId)

        }

        override fun onPlayStopped(windownId: Int) {
            super.onPlayStopped(windownId)
            singleLiveAdapter.onPlayBegin(windownId);
            liveSource?.let {
                // Checks the source's psk with mModel, then closes this window's password dialog.
                mModel.checkDevicePassword(mPresenter.getChannel(), it.psk, true);
            }
            PlayUtils.dismissEncryptDialog(activity, windownId);

            // The kept areas are reattached unless the presenter reports a region count of -1.
            if (mPresenter.getRegionCount() != -1) {
                for (i in 0 until mMotionFl.childCount) {
                    if (mMotionFl.getChildAt(i) is ChooseAreaView) {
                        mMotionFl.removeView(mMotionFl.getChildAt(i))
                    }
                }
                val count = mChooseAreas.size
                for (i in 0 until count) {
                    val view = mChooseAreas[i] as View
                    val parent = view.parent as? ViewGroup
                    // A view is detached from any parent first, because addView rejects a child
                    // that already has one.
                    parent?.removeView(view)
                    mMotionFl.addView(view)
                }
                updateButtonVisibility()
                mResetConfigBtn.setEnabled(true)
                mClearConfigBtn.setEnabled(true)
            }

            // The guide overlay and a toast appear after each stop until the guide confirm has
            // stored the flag.
            val isGuideShown = isGuideShown("HUMAN_MOTION_AREA_GUIDE_TIP_FLAG")
            mMotionAreaGuideRl.setVisibility(if (isGuideShown) View.GONE else View.VISIBLE)
            if (!isGuideShown) {
                activity?.let {
                    Toast.makeText(it, R.string.ai_motion_area_detection_zone_default, Toast.LENGTH_LONG).show()
                }
            }
        }

    }
}
