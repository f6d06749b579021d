/*
 * Shows a device's live stream with an editable grid of byte rows drawn over it, and saves the
 * edited grid through MotionRegionPresenter. The presenter holds the media channel read from the
 * fragment arguments, and the live source built from that channel is played by LCLivePlugin, whose
 * cover views come from LCSingleLiveAdapter. PlayEventListener reacts to player events and
 * LiveAdapterListener reacts to taps on the cover. Together they decide when the grid and its
 * buttons show, when to ask for a stream password, and when to replay. The areas field keeps the
 * user's edits while playback pauses, so they come back instead of being reloaded.
 */
package com.mm.android.iot_play_module.previewsetting.p_motionarea

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.base.common.context.AppContextHolder
import app.ellalia.EllaLiaManager
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.btl.util.JsonHelper
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCSingleLiveAdapter
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.previewsetting.view.MotionRegionView2
import com.mm.android.iot_play_module.previewsetting.multimotion.MotionRegionPresenter
import com.mm.android.iot_play_module.previewsetting.views.MotionAreaView
import com.mm.android.iot_play_module.utils.ControlCallback
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.play.LiveErrorInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ScreenUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.lc.stl.mvp.MvpConnector
import com.lc.stl.mvp.MvpHelper
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.report.LiveObserverBase
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * Implements the view side of the presenter, the grid's change listener, the button click handler
 * and the password dialog callback. All the view fields are lateinit and are set in bindView, so
 * any method that touches them needs bindView to have run first.
 */
class LCMotionAreaSettingFragment : BasePlayFragment(), MotionRegionView2,
    MotionAreaView.AreaChangedListener, View.OnClickListener,
    VideoEncryptInputDialog.DialogCallback {
    private lateinit var mPresenter: MotionRegionPresenter
    private lateinit var mMotionView: MotionAreaView
    private lateinit var mMotionAreaGuideRl: RelativeLayout
    private lateinit var mGuideConfirmTv: TextView
    private lateinit var mSaveBtn: Button
    private lateinit var mClearBtn: TextView
    private lateinit var mReverseBtn: TextView
    private lateinit var mWipeBtn: TextView

    /**
     * Created once in onActivityCreated from the presenter's media channel. Every play call and
     * every password write goes to this same object.
     */
    private var liveSource: LCLiveSource? = null
    /**
     * Last known grid, one ByteArray per row. It is saved on pause so that the next stop event
     * redraws this grid instead of asking the presenter to load it.
     */
    private var areas: Array<ByteArray>? = null
    /**
     * At most one countdown runs, because startCountDown cancels the old one before making a new
     * one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Switched by setSaving. onClick reads it first and, when it is false, only reports the click.
     */
    private var trackClicks = true

    /**
     * Lazy because requireContext only works once the fragment is attached. The first access must
     * therefore come after attach.
     */
    private val _liveSettingPlugin by lazy { LCLivePlugin(requireContext()) }
    private val mModel by lazy { IotServiceController("LCMotionAreaSettingFragment") }

    private val _singleLiveAdapter: LCSingleLiveAdapter by lazy {
        LCSingleLiveAdapter(LiveAdapterListener())
    }

    /**
     * Acts only when the reported camera-closed flag differs from the channel's current
     * isCloseCamera and the broadcast's sncode equals the live source's did. Reopening hides the
     * closed cover and replays the stream. Closing stops playback, shows the closed cover and
     * hides the grid.
     */
    private val cameraStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent == null) {
                return
            }
            if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE" != intent.action) {
                return
            }
            val extras = intent.extras
            if (extras == null) {
                return
            }
            val mediaChannel = mPresenter.mediaChannel ?: return
            val closeCameraState =
                extras.getBoolean("CAMERA_CLOSE_STATE")
            val sncode =
                intent.getStringExtra("sncode")
            if (closeCameraState == mediaChannel.isCloseCamera) {
                return
            }
            if (!closeCameraState) {
                val source = liveSource ?: return
                if (source.did != sncode) {
                    return
                }
                _singleLiveAdapter.hideCameraClose(_liveSettingPlugin.getWinId())
                _liveSettingPlugin.playDeviceRTStream(source)
            } else {
                val source = liveSource ?: return
                if (source.did != sncode) {
                    return
                }
                _liveSettingPlugin.stopPlayAsync(false)
                _singleLiveAdapter.showError(_liveSettingPlugin.getWinId(), 0)
                // The closed cover gets the result of the configure rules check for this channel,
                // passed as its second argument.
                val pass = MediaPlayFuncSupportUtils.checkRulesFunction(
                    mPresenter.mediaChannel, RulesConfig.Function.configure
                )
                _singleLiveAdapter.showCameraClose(_liveSettingPlugin.getWinId(), pass, false)
                hideMotionViews()
            }
        }
    }

    private fun createPresenter() {
        mPresenter = MotionRegionPresenter(this)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.iot_motion_area_setting
    }

    /**
     * Grid size is taken from the array itself: 18 rows of 22 bytes give setGridSize(18, 22). The
     * grid and its buttons only become visible while the plugin reports PLAYING, and otherwise
     * they stay hidden. A null array leaves the current grid untouched.
     */
    override fun showRegion(areas: Array<ByteArray>?) {
        if (areas == null) {
            return
        }
        this.areas = areas
        mMotionView.setGridSize(areas.size, areas[0].size)
        mMotionView.areas = areas
        if (_liveSettingPlugin.getPlayState() == "PLAYING") {
            mMotionView.visibility = View.VISIBLE
            ViewUtils2.setVisibility(View.VISIBLE, mSaveBtn, mClearBtn, mReverseBtn, mWipeBtn)
            if (FunctionConfigProvider.getInstance().isFunctionGuideEnable) {
                // The guide shows only when guides are enabled and this user has not yet confirmed
                // it.
                mMotionAreaGuideRl.visibility =
                    if (hasSeenTip("MOTION_AREA_GUIDE_TIP_FLAG")) View.GONE else View.VISIBLE
            }
        } else {
            hideMotionViews()
        }
    }

    private fun onReadArguments(bundle: Bundle?) {
        // Must run before anything reads mPresenter.mediaChannel, which is why onActivityCreated
        // calls it before building the live source.
        mPresenter.readArguments(arguments)
    }

    override fun getRegion(): Array<ByteArray> {
        return mMotionView.areas
    }

    override fun onAreasChanged(bs: Array<ByteArray>?) {
        // Any grid edit marks the page as having unsaved changes, and the back button checks this
        // to decide whether to ask before leaving.
        mSaveBtn.isEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The arguments are read once the views are bound, as closing the page posts on the grid.
        onReadArguments(arguments)
        // The orientation listener is off while full screen is applied and is turned back on right
        // after.
        flipScreenHelper.disableOrientationListener()
        ScreenUtils.setFullScreen(requireActivity())
        flipScreenHelper.enableOrientationListener()
        // The source is built only once, and only when the channel already has a media config.
        // Without a config, liveSource stays null and the play calls that need it return early.
        if (liveSource == null && mPresenter.mediaChannel?.mediaConfig != null) {
            liveSource = SourceBuilder.createLiveSource(mPresenter.mediaChannel!!, mPresenter.mediaChannel!!.mediaConfig!!)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        if (!trackClicks) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        when (view!!.id) {
            // An enabled save button stands for unsaved edits, so the user must confirm the exit.
            // Otherwise the activity finishes at once.
            R.id.motion_area_setting_back_btn -> if (mSaveBtn.isEnabled) {
                showExitDialog()
            } else {
                finishAfter(0)
            }

            R.id.motion_area_setting_save_btn -> mPresenter.saveRegion()
            R.id.motion_area_setting_clear_btn -> {
                // Save is enabled before the dialog opens, so it stays enabled even if the user
                // cancels the clear.
                mSaveBtn.isEnabled = true
                showClearDialog()
            }

            R.id.motion_area_setting_reverse_btn -> {
                mSaveBtn.isEnabled = true
                mMotionView.invertSelection()
                ViewUtils2.setEnabledForViews(true, mSaveBtn)
            }

            R.id.motion_area_setting_wipe_btn -> {
                // The wipe button toggles: when it is selected the grid is set to mode 1 and the
                // pressed icon is used, and when it is not selected the grid goes back to mode 0.
                view.isSelected = !view.isSelected
                mWipeBtn.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    if (view.isSelected) R.drawable.motionds_btn_easer_h else R.drawable.motionds_btn_easer,
                    0,
                    0
                )
                mMotionView.setMode(if (view.isSelected) 1 else 0)
            }

            R.id.guide_confirm -> {
                // The flag is stored per user, so each account sees the guide once.
                markTipSeen("MOTION_AREA_GUIDE_TIP_FLAG")
                mMotionAreaGuideRl.visibility = View.GONE
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter()
        // The receiver is registered on the activity here and unregistered in onDestroy. The two
        // calls must stay paired.
        val closeStateFilter = createCloseStateFilter()
        activity?.registerReceiver(cameraStateReceiver, closeStateFilter)
    }

    override fun onDestroy() {
        // Teardown order: close any password dialog, stop listening for camera broadcasts, cancel
        // the countdown, release the player, and then destroy the presenter and cancel the model's
        // pending requests.
        super.onDestroy()
        PlayUtils.dismissEncryptDialog(activity)
        activity?.unregisterReceiver(cameraStateReceiver)
        countDownTimer?.cancel()
        _liveSettingPlugin.release()
        mPresenter.onDestroy()
        mModel.cancelAll()
    }

    private fun createCloseStateFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE")
        return filter
    }

    override fun onPause() {
        super.onPause()
        _liveSettingPlugin.stopPlayAsync(false)
        // Keeps the current edits so the stop event that follows can redraw them rather than
        // reload the saved grid.
        areas = getRegion()
    }

    override val hostContext: Context
        get() = requireContext()

    override fun setSaving(enabled: Boolean) {
        // 为 false 时 onClick 不处理任何点击
        trackClicks = enabled
    }

    override val isViewActive: Boolean
        get() = activity != null && isAdded

    /**
     * Gives the MVP layer this fragment's connector from MvpHelper.
     */
    override fun getMvpConnector(): MvpConnector = MvpHelper.getConnector(this)

    override fun showLoading4() {
        showProgressView(R.layout.iot_play_module_common_progressdialog_layout)
    }

    override fun onResume() {
        super.onResume()
        // Picks one of three starts. A closed camera shows the closed cover. An empty password
        // cache shows the stopped cover, where the user can enter a password. Anything else plays
        // the stream. With no channel, nothing happens.
        val mediaChannel = mPresenter.mediaChannel ?: return
        val sncode = mediaChannel.did
        val mediaConfig = mediaChannel.mediaConfig
        // Without a media config the cache is not treated as empty.
        val cacheEmpty = mediaConfig != null && MediaPlayFuncSupportUtils.isCacheEmpty(sncode, mediaConfig.streamEncryModel)
        val showCamera = mediaChannel.isCloseCamera
        if (showCamera) {
            // 显示摄像机关闭画面
            val streamClosePass = MediaPlayFuncSupportUtils
                .checkRulesFunction(mPresenter.mediaChannel, RulesConfig.Function.configure)
            _singleLiveAdapter.showCameraClose(_liveSettingPlugin.getWinId(), streamClosePass, false)
        } else if (cacheEmpty) {
            // 显示等待输入视频加密框
            _singleLiveAdapter.onPlayStopped(_liveSettingPlugin.getWinId(), false)
        } else {
            val source = liveSource ?: return
            _liveSettingPlugin.playDeviceRTStream(source)
        }
    }

    override fun finishAfter(timeMillis: Long) {
        // Posted on the grid view, so mMotionView must already be bound. Passing 0 finishes on the
        // next pass of the view's message loop.
        mMotionView.postDelayed({ activity?.finish() }, timeMillis)
    }

    override fun bindView(rootView: View?) {
        // Without a root view the page goes back and binds nothing else.
        if (rootView == null) {
            onBackPressed()
            hideMotionViews()
            return
        }
        // The player's window view is added into the video_view frame only when the plugin returns
        // one.
        val winView = _liveSettingPlugin.createView(
            LayoutInflater.from(context),
            rootView.findViewById<FrameLayout>(R.id.video_view), 0
        )
        if (winView != null) {
            rootView.findViewById<FrameLayout>(R.id.video_view).addView(winView)
        }
        _liveSettingPlugin.setCoverViewAdapter(_singleLiveAdapter)
        _liveSettingPlugin.addObserver(PlayEventListener())
        mMotionView = rootView.findViewById(R.id.motion_area_setting_motion_area_view)
        mMotionView.setDraggingAnimation(false)
        mMotionView.setMotionAreaChangedListener(this)
        mMotionAreaGuideRl = rootView.findViewById(R.id.motion_area_guide_rl)
        mMotionAreaGuideRl.setOnClickListener(this)
        rootView.findViewById<View>(R.id.motion_area_setting_back_btn).setOnClickListener(this)
        mSaveBtn = rootView.findViewById(R.id.motion_area_setting_save_btn)
        // Save starts disabled and is turned on only by grid edits, clear or invert.
        mSaveBtn.isEnabled = false
        mSaveBtn.setOnClickListener(this)
        ViewUtils2.setEnabledForViews(false, mSaveBtn)
        mClearBtn = rootView.findViewById(R.id.motion_area_setting_clear_btn)
        mClearBtn.setOnClickListener(this)
        mReverseBtn = rootView.findViewById(R.id.motion_area_setting_reverse_btn)
        mReverseBtn.setOnClickListener(this)
        mWipeBtn = rootView.findViewById(R.id.motion_area_setting_wipe_btn)
        mWipeBtn.setOnClickListener(this)
        mGuideConfirmTv = rootView.findViewById(R.id.guide_confirm)
        mGuideConfirmTv.setOnClickListener(this)
        // The grid stays hidden until showRegion runs while the stream is playing.
        hideMotionViews()
    }

    override fun showToast(prompt: String?) {
        if (prompt == null) {
            return
        }
        val activity = activity ?: return
        Toast.makeText(activity, prompt, Toast.LENGTH_LONG).show()
    }

    override fun cancel() {
        PlayUtils.dismissEncryptDialog(activity)
    }

    override fun showMessage(resId: Int) {
        val activity = activity
        if (activity != null) {
            Toast.makeText(activity, resId, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called by the password dialog. RTSP passwords are checked with the device before use, and
     * other passwords are put straight on the source.
     */
    override fun onPasswordConfirm(channel: Int, password: String, rtsp: Boolean) {
        val mediaChannel = mPresenter.mediaChannel
        if (mediaChannel == null || mediaChannel.mediaConfig == null) {
            return
        }
        val mediaConfig = mediaChannel.mediaConfig
        val isSupportTCM = mediaConfig!!.isSupportTCM()

        // 保存加密
        if (rtsp) {
            val sn = mediaChannel.did
            // The key is derived from the typed password and the device serial. This key, not the
            // raw password, is what is verified and cached.
            val key = PlayUtils.getRtspAuthPassword(password, sn)
            val account = mediaConfig.deviceAccount
            // The device checks the RTSP key through the VerifyPassword service.
            mModel.verifyPassword(mediaChannel, account, key, object : TaskErrorInterceptor<Void>() {
                override fun onSuccess(result: ApiResult<Void>?) {
                    super.onSuccess(result)
                    // verifyPwd 认证成功: only a verified password is written to the source and
                    // both caches.
                    savePasswordToSource(isSupportTCM, password, true)
                    // 保存密码到缓存
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(sn, key)
                    EllaLiaManager.getPwdManager().savePwd(sn, key)
                }

                override fun onFailure(result: ApiResult<*>?): Boolean {
                    // A missing result counts as -1000. Code 3036 reopens the password dialog, and
                    // any other code shows its error text inside the dialog that is already open.
                    val code = result?.code ?: -1000
                    if (code == 3036) {
                        PlayUtils.showVideoEncryptDialog(activity, this@LCMotionAreaSettingFragment, channel, isSupportTCM, true)
                    } else {
                        PlayUtils.updateEncryptDialog(activity, channel, ErrorMessages.getErrorResId(code), isSupportTCM, true)
                    }
                    return true
                }
            })
        } else {
            // Non-RTSP passwords are not verified first and go straight to the source.
            savePasswordToSource(isSupportTCM, password, false)
        }
    }

    /**
     * Only acts when playback is STOPPED or PLAY_ERROR, so an entry made during playback or
     * loading is dropped. RTSP entries set authPassword and others set psk. TCM devices get both
     * fields, after which the stream restarts.
     */
    private fun savePasswordToSource(isSupportTCM: Boolean, pwd: String, rtsp: Boolean) {
        val source = liveSource ?: return
        if (_liveSettingPlugin.getPlayState() == "STOPPED" ||
            _liveSettingPlugin.getPlayState() == "PLAY_ERROR") {
            if (rtsp) {
                source.authPassword = pwd
            } else {
                source.psk = pwd
            }
            // 只有支持深盾需要也需要保存登录密码
            if (isSupportTCM) {
                // 登录密码
                source.authPassword = pwd
                // 加密密码
                source.psk = pwd
            }
            _liveSettingPlugin.playDeviceRTStream(source)
        }
    }

    /**
     * Hides the grid along with its four buttons and leaves the video untouched.
     */
    fun hideMotionViews() {
        mMotionView.visibility = View.GONE
        ViewUtils2.setVisibility(View.GONE, mSaveBtn, mClearBtn, mReverseBtn, mWipeBtn)
    }

    /**
     * The key is the flag plus the user id. For user id 42, the guide flag is read from
     * "MOTION_AREA_GUIDE_TIP_FLAG42". If no store exists, the tip counts as unseen.
     */
    private fun hasSeenTip(flag: String): Boolean {
        val store = DataStore.getInstance(AppContextHolder.getContext())
        return store != null && store.getBoolean(flag + ProviderRouter.getUserProvider().userId)
    }

    private fun markTipSeen(flag: String?) {
        DataStore.getInstance(AppContextHolder.getContext())
            .putBoolean(flag + ProviderRouter.getUserProvider().userId, true)
    }

    /**
     * Confirming clears every cell and enables save. Cancel leaves the grid as it was.
     */
    private fun showClearDialog() {
        LCAlertDialog.Builder(activity)
            .setTitle(R.string.common_notice)
            .setMessage(getString(R.string.media_play_motion_area_clear_tip))
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(getString(R.string.common_clear)) { _, _, _ ->
                mMotionView.clearSelection()
                ViewUtils2.setEnabledForViews(true, mSaveBtn)
            }
            .build()
            .show(childFragmentManager, null)
    }

    private fun showExitDialog() {
        LCAlertDialog.Builder(activity)
            .setTitle(getString(R.string.common_notice))
            .setMessage(getString(R.string.device_manager_not_saved_tip))
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(getString(R.string.device_manager_exit)) { _, _, _ -> finishAfter(0) }
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * Handles taps on the cover views drawn by the single-live adapter.
     */
    inner class LiveAdapterListener : ControlCallback {
        override fun onControlA(channel: Int) {
            // The adapter's close-progress indicator is turned off while the request runs and back
            // on if it fails.
            _singleLiveAdapter.setCameraCloseProgressVisible(channel, false)
            mModel.closeCamera(mPresenter.mediaChannel, object : TaskErrorInterceptor<Void?>() {
                override fun onSuccess(result: ApiResult<Void?>?) {
                    super.onSuccess(result)
                    _singleLiveAdapter.hideCameraClose(channel)
                    // After a successful request, the cover is hidden and playback resumes through
                    // onControlP.
                    onControlP(0)
                }

                override fun onFailure(result: ApiResult<*>?): Boolean {
                    _singleLiveAdapter.setCameraCloseProgressVisible(channel, true)
                    val activity = activity
                    if (activity != null) {
                        val code = result?.code ?: -1000
                        Toast.makeText(activity, ErrorMessages.getErrorResId(code), Toast.LENGTH_LONG).show()
                    }
                    return true
                }
            })
        }

        /**
         * Replays only when the stream is neither PLAYING nor LOADING, so repeated taps do not
         * start a second stream.
         */
        override fun onControlQ(channel: Int) {
            if (_liveSettingPlugin.getPlayState() != "PLAYING" &&
                _liveSettingPlugin.getPlayState() != "LOADING") {
                _liveSettingPlugin.playDeviceRTStream(liveSource)
            }
        }

        override fun onControlR(channel: Int) {
            // R asks for a non-RTSP password and B asks for an RTSP one.
            showEncryptDialog(channel, false)
        }

        override fun onControlB(channel: Int) {
            showEncryptDialog(channel, true)
        }

        override fun onControlD(channel: Int) {}

        override fun onControlP(channel: Int) {
            if (_liveSettingPlugin.getPlayState() != "PLAYING" &&
                _liveSettingPlugin.getPlayState() != "LOADING") {
                _liveSettingPlugin.playDeviceRTStream(liveSource)
            }
        }

        /**
         * Opens a help page for the device. When the cached device has a help doc, "&lan=" and the
         * app language code are added to it. An empty doc is passed on unchanged, and with no
         * channel nothing opens.
         */
        override fun onControlC(channel: Int) {
            val activity = activity
            if (activity != null) {
                val channel1 = mPresenter.mediaChannel
                if (channel1 != null) {
                    val extras = Bundle()
                    val device = BasicInfoCacheManager.getBasicDevice(channel1.pid, channel1.did)
                    var helpDoc = device?.helpDoc ?: ""
                    if (!TextUtils.isEmpty(helpDoc)) {
                        helpDoc += "&lan=" + ProviderRouter.getAppProvider().languageCode
                    }
                    extras.putString("url", helpDoc)
                    extras.putString("title", activity.getString(R.string.mobile_common_bec_device_offline))
                    extras.putString("DEVICE_SNCODE", channel1.did)
                    extras.putString("CHANNEL_INDEX", channel1.channelNo.toString())
                    ProviderRouter.getActivityNavigationApi().openContext(activity, extras)
                }
            }
        }
    }

    /**
     * Turns player events into cover states, grid visibility and password prompts.
     */
    inner class PlayEventListener : LiveObserverBase() {

        /**
         * Ignored unless the plugin reports PLAYING, and then the result code goes to the
         * adapter's PTZ-limit cover.
         */
        override fun onRecordFinished(winId: Int, res: Int) {
            super.onRecordFinished(winId, res)
            if (_liveSettingPlugin.getPlayState() != "PLAYING") {
                return
            }
            _singleLiveAdapter.showPtzLimit(_liveSettingPlugin.getWinId(), res)
        }

        override fun onFileSaved(winId: Int, errorCode: Int, res: String?) {
            super.onFileSaved(winId, errorCode, res)
            // Network and device-offline codes lead to a password prompt. The prompt asks for an
            // RTSP password when the device is offline, and an already visible dialog just shows a
            // password error. Every other code hides the grid and shows the error cover.
            if (ErrorCodeMapper.INSTANCE.isNetworkError(errorCode)
                || ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode)) {
                _singleLiveAdapter.onPlayStopped(winId,
                    ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode))
                val dialog = PlayUtils.findEncryptDialog(activity)
                if (dialog != null && dialog.isVisible) {
                    dialog.showErrorMessage(R.string.device_manager_password_error)
                } else {
                    showEncryptDialog(winId, ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode))
                }
            } else {
                hideMotionViews()
                _singleLiveAdapter.showError(winId, errorCode)
            }
        }

        override fun onPlayStarted(winId: Int) {
            super.onPlayStarted(winId)
            _singleLiveAdapter.showLoading(winId)
        }

        override fun onPlayPaused(winId: Int) {
            // Saves the grid before hiding it, so the next stop event restores these edits.
            super.onPlayPaused(winId)
            areas = getRegion()
            hideMotionViews()
            _singleLiveAdapter.onStreamStopped(winId, false)
        }

        override fun onPlayStopped(winId: Int) {
            super.onPlayStopped(winId)
            // On this event the adapter is told playback began, the stored psk is checked against
            // the device, and the dialog for this window is closed.
            _singleLiveAdapter.onPlayBegin(winId)
            val source = liveSource
            if (source != null) {
                mModel.checkDevicePassword(mPresenter.mediaChannel, source.psk, true)
            }
            PlayUtils.dismissEncryptDialog(activity, winId)
            // A kept grid is redrawn, and otherwise the grid stays hidden while the presenter
            // loads it.
            areas?.let { showRegion(it) } ?: run {
                hideMotionViews()
                mPresenter.loadRegion()
            }
        }

        override fun onSizeChanged(winId: Int, streamId: Int) {
            super.onSizeChanged(winId, streamId)
            _singleLiveAdapter.onReceiveData(winId, streamId)
        }

        override fun onMediaFileChanged(winId: Int, errorCode: Int, data: String?) {
            super.onMediaFileChanged(winId, errorCode, data)
            LogUtils.log("LCMotionAreaSettingFragment", "onStreamInfo:$winId  code:$errorCode  info:$data")
            // For code 3028 the data is parsed as LiveErrorInfo, and its countDownTime in seconds
            // starts the countdown. A parse failure is only logged.
            if (errorCode == 3028 && data != null) {
                try {
                    val errorInfo = JsonHelper.fromJson<LiveErrorInfo>(data, LiveErrorInfo::class.java)
                    startCountDown(winId, errorInfo?.countDownTime?.toLong())
                } catch (e: Exception) {
                    LogUtils.log("LCMotionAreaSettingFragment", "onPlayError -catch:$e")
                }
            }
        }

        override fun getSource(winId: Int): LCLiveSource? {
            // Returns null when the plugin's source is not an LCLiveSource.
            return _liveSettingPlugin.source as? LCLiveSource
        }

        fun onRequestId(winId: Int, requestId: String) {
            // Passes the request id on to the plugin.
            _liveSettingPlugin.setRequestId(requestId)
        }
    }

    private fun showEncryptDialog(channel: Int, rtsp: Boolean) {
        // The dialog opens only when the channel and its media config both exist, and it uses the
        // config's TCM support.
        val mediaChannel = mPresenter.mediaChannel
        if (mediaChannel != null) {
            val mediaConfig = mediaChannel.mediaConfig
            if (mediaConfig != null) {
                PlayUtils.showVideoEncryptDialog(activity, this@LCMotionAreaSettingFragment, channel, mediaConfig.isSupportTCM(), rtsp)
            }
        }
    }

    /**
     * Converts seconds to milliseconds, so 30 gives a 30000 ms timer that ticks every 1000 ms with
     * an empty tick handler. When it ends, playback stops, the grid is hidden and the window shows
     * error 3026. A null value starts nothing.
     */
    private fun startCountDown(winId: Int, mills: Long?) {
        if (mills != null) {
            val timeLong = mills * 1000
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(timeLong, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    _liveSettingPlugin.stopPlayAsync(false)
                    mMotionView.visibility = View.GONE
                    ViewUtils2.setVisibility(
                        View.GONE,
                        mSaveBtn,
                        mClearBtn,
                        mReverseBtn,
                        mWipeBtn
                    )
                    _singleLiveAdapter.showError(
                        winId,
                        3026
                    )
                }
            }
            countDownTimer?.start()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceId: String, channelId: String, productId: String?): LCMotionAreaSettingFragment {
            return LCMotionAreaSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("channel_id", channelId)
                    putString("device_id", deviceId)
                    putString("productId", productId)
                }
            }
        }
    }
}
