/*
 * Hosts a landscape, full-screen live view of one camera channel and lets the user draw, select,
 * rename, redirect, delete and save up to three cross lines laid over the video. onCreate reads
 * the device and channel ids and builds the playback descriptor, onCreateView wires the views, and
 * onActivityCreated requests the stored lines, whose result reaches saasLoadHandler and is drawn
 * through handleOpsStatus. handleOpsStatus is the central mode switch for title and console
 * buttons, handleOpsGuide drives per-user first-use overlays, and onClick routes presses into
 * both. Saving hands the live line views to previewCache, and saveHandler finishes the activity on
 * success.
 */
package com.mm.android.playmodule.previewsetting.crossLine;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.LCSDK_PlayListener;
import com.lorreno.lcsdk.LCSDK_PlayWindow;
import com.lorreno.lcsdk.LCSDK_StatusCode;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.ObjectUtils;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.ScreenUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CrossLine.CrossLineView;
import com.mm.android.mobilecommon.widget.textview.CommStyleTextView;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.entity.CrossLineConfig2;
import com.mm.android.playmodule.entity.DevCrossLineInfo;
import com.mm.android.playmodule.previewsetting.crossLine.adapter.CoverViewHolder;
import com.mm.android.playmodule.previewsetting.crossLine.adapter.CrossLineAdapter;
import com.mm.android.playmodule.previewsetting.model.AiDetectionModelImpl;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ellalia.EllaLiaManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for every button and as the password dialog's listener, so cancel
 * and onPasswordConfirmed are called back from the encryption dialog opened by the play and cover
 * listeners below.
 */
public class CrossLineEditorFragment extends BaseFragment
        implements View.OnClickListener, VideoEncryptInputDialog.PasswordInputListener{

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //总操作
    public enum OpsStatus{
        /**
         * Modes passed to handleOpsStatus. Only AddCrossLine, SubtractCrossLine, ClearCrossLine,
         * EditCrossLine, SetEditCrossLine and LoadSaasCrossLineFailed are stored into opsStatus.
         * ShowPlayCover and HidePlayCover read the stored mode to choose the title buttons, and
         * the rest act without changing it.
         */
        None(0),
        ShowPlayCover(1),//显示蒙版
        HidePlayCover(2),//关闭蒙版
        AddCrossLine(3),//进入创建规则线时
        SubtractCrossLine(4),//删除一条规则线
        ClearCrossLine(5),//清空规则线
        EditCrossLine(6),//编辑规则线时
        SetEditCrossLine(7),//保存编辑规则线完成时
        LoadSaasCrossLineFailed(8),//请求加载Saas规则线失败时
        LoadSaasCrossLineSuccess(9),//加载Saas规则线成功时
        ReloadLoadSaasCrossLine(10);//开始重置，请求加载Saas规则线

        int value;
        int lineIndex;
        OpsStatus(int value) {
            this.value = value;
        }

        OpsStatus(int value, int lineIndex) {
            this.value = value;
            this.lineIndex = lineIndex;
        }

        public int getValue() {
            return value;
        }

        public int getLineIndex() {
            return lineIndex;
        }
    }

    //新手引导
    public enum OpsGuide{
        /**
         * Steps passed to handleOpsGuide for three separate overlays: the line guide, the
         * add-button guide and the add-line guide. The stored opsGuide value is only written to
         * logs and never picks a branch. Numbering skips 6.
         */
        None(0),
        InspectLineGuide(1),//初次进入检测是否需要显示规则线引导
        ShowLineGuide(2),//显示规则线引导
        SetLineGuideRead(3),//消除规则线引导
        StopLineGuideAnim(4),//停止规则线引导动画

        InspectAddBtnLineGuide(5),//初次进入检测是否需要显示添加规则线按钮引导
        SetAddBtnLinGuideRead(7),//消除添加规则线按钮引导

        InspectAddLineGuide(8),//添加规则线后，检测是否需要显示引导
        ShowAddLineGuide(9),//显示添加规则线引导
        SetAddLinGuideRead(10),//消除添加规则线引导
        StopAddLinGuideAnim(11);//停止添加规则线动画

        int value;
        OpsGuide(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    //规则线引导,图像循环引导
    public enum LoopGuideImgType{
        /**
         * Selects which frame array and which ImageView the startGuideLoop timer cycles through.
         */
        LineGuide(0),
        AddLineGuide(1);

        int value;
        LoopGuideImgType(int value) {this.value = value;}

        public int getValue() {
            return value;
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //数据
    static String deviceId;
    /**
     * Together with deviceId, this is static, so every instance shares it. newInstance writes
     * both, and onCreate writes them again from the arguments bundle, so the bundle values win
     * when the fragment is recreated.
     */
    static String channelId;

    //新手引导图片
    int[] lineGuideImages;
    /**
     * Frame arrays are built lazily on the first startGuideLoop call for each type and then
     * reused.
     */
    int[] addLineGuideImages;
    /**
     * Position in whichever frame array the running timer is showing. stopGuideLoop sets it back
     * to 0, so each new loop starts at its first frame.
     */
    int guideFrameIndex;
    /**
     * The live interval subscription that swaps guide frames; it is null whenever no loop is
     * running.
     */
    Disposable guideTimer;

    EditText lineNameEdit;
    boolean isRtl;
    DHDevice device;
    DHChannel channel;
    /**
     * Playback descriptor built in initData from the cached device and channel.
     * onPasswordConfirmed later replaces its password fields before startPlay runs again.
     */
    LCChannel lcDevice;
    /**
     * Main-looper handler used for the 200 ms delayed steps that resize the video area and rebuild
     * lines during editing.
     */
    Handler handler;

    /**
     * Set to true by adding, deleting, clearing, dragging, changing a direction or any change to
     * the name field. It decides whether the right-hand save button is enabled and whether
     * canLeaveEditor blocks leaving.
     */
    boolean hasUnsavedChange;

    OpsStatus opsStatus;
    OpsGuide opsGuide;

    View rootView;

    FrameLayout titleLayout;
    TextView btnLeftBack;//左侧菜单按钮
    CommStyleTextView btnRightText;//右侧菜单按钮

    ViewGroup videoContainLayout;
    ViewGroup lineContainLayout; //承载规则线控件容器

    ViewGroup playCoverLayout;
    LCSDK_PlayWindow playWindow;

    ViewGroup lineEditLayout;//编辑条件容器

    LinearLayout consoleLayout;//控制台
    ImageView btnAddLine;//添加规则线
    ImageView btnSubtractLine;//删除规则线
    ImageView btnClearLine; //清空规则线
    ImageView btnSettingLine;//弹框编辑规则线

    ImageView btnClearEdit;//清空编辑框
    /**
     * Rule kept across add, delete and clear: the view at list position i always has lineIndex i.
     * That is why getFocusLineView can index the list directly with focusLineIndex.
     */
    ArrayList<CrossLineView> crossLineViews; //规则线集合
    /**
     * Temporary copy of the focused line, shown beside the edit panel. Its name and type are
     * copied back onto the real line in SetEditCrossLine, and then it is removed from the layout.
     */
    CrossLineView editLineView;//编辑的规则线
    /**
     * Direction chosen in the edit panel. EditCrossLine seeds it from the focused line, using
     * CrossBoth when that line has no type yet.
     */
    CrossLineView.CrossType editCrossType = CrossLineView.CrossType.CrossBoth;

    LinearLayout checkAToBLayout;
    ImageView ivCheckAToB;
    LinearLayout checkBToALayout;
    ImageView ivCheckBToA;
    LinearLayout checkBothLayout;//双向
    ImageView ivCheckBoth;

    LinearLayout lineGuideLayout;
    ImageView ivLineGuide;
    TextView lineGuideReadButton;

    LinearLayout addBtnLineGuideLayout;
    TextView addBtnLineGuideReadButton;

    LinearLayout addLineGuideLayout;
    ImageView ivAddLineGuide;
    TextView addLineGuideReadButton;

    /**
     * Drives the cover over the player. Every call in this class uses window 0, which matches the
     * single cover view created at position 0 in initViews.
     */
    CrossLineAdapter playCoverController;

    //当前选中对线索引
    int focusLineIndex;

    //规则线加载与保存
    AiDetectionModelImpl previewCache;

    //Saas规则线存储信息和区域
    CrossLineConfig2 saasLineInfo;
    /**
     * Grey border handed to each line view. It is built by saasLoadHandler from exactly four
     * stored points and stays null otherwise.
     */
    Rect editRect;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cross_line_editor, null);
        // initViews ends with the first guide check, so the line guide can appear before the
        // stored lines arrive.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Android calls onCreate, then onCreateView, then onActivityCreated, so previewCache from
        // initData and every view already exist when the load below starts.
        super.onActivityCreated(savedInstanceState);
        ScreenUtils.setFullScreen(getActivity());
        // The editor always runs in landscape. The 16:9 sizing in EditCrossLine and the
        // full-screen sizing in SetEditCrossLine both measure against these display metrics.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //加载saas的规则线，并绘制
        loadSaasCrossLines();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs deviceId and channelId, which are taken from the arguments that newInstance
        // sets.
        Bundle args = getArguments();
        // Values from the bundle replace whatever newInstance put in the static fields. When
        // either id ends up null, initData finishes the activity and returns before any other
        // field is built.
        if (args != null) {
            deviceId = args.getString("deviceId");
            channelId = args.getString("channelId");
        }
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated, so the stream request follows the line-load
        // request. Playback is started only when the window reports a status other than 0.
        int playState = playWindow.getPlayerStatus();
        LogUtils.log("onResume - playState: " + playState);
        //在onResume中进行视频调用 播放
        if (playState != 0) {
            startPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Teardown order: release the model, then cancel both result handlers so a late load or
        // save message cannot reach these views. Next, close dialogs and the guide timer, and only
        // then stop and release the player and the cover adapter.
        previewCache.release();
        BaseHandler.cancelAndClear(saasLoadHandler);
        BaseHandler.cancelAndClear(saveHandler);
        dismissProgressDialog();
        stopGuideAnim();
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        playWindow.stop();
        playWindow.uninit();
        playCoverController.releaseAll();
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        LogUtils.log("onBackPressed");
        // Returning true consumes the back press. canLeaveEditor has already shown the reason
        // dialog, and that dialog's confirm button finishes the editor itself.
        if (!canLeaveEditor()) {
            return true;
        }
        return super.onBackPressed();
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //DateInit
    public static CrossLineEditorFragment newInstance(String did, String cid) {
        // Sets the static ids at once and also stores them in the arguments, so onCreate can
        // recover them after the system recreates the fragment.
        deviceId = did;
        channelId = cid;
        CrossLineEditorFragment fragment = new CrossLineEditorFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", did);
        args.putString("channelId", cid);
        fragment.setArguments(args);
        return fragment;
    }

    protected IntentFilter getBroadcastFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return filter;
    }


    protected void onBroadcastReceive(Context context, Intent intent) {

    }


    ProxySeverParameter buildProxyParameter(String entryAddr) {
        // Expects exactly "host:port". For example, "host:443" gives host "host", port 443 and
        // protocol 1, while "host:8080" gives protocol 0. An empty address, or one with zero or
        // two or more colons, gives null. A port that fails to parse is logged and left unset, but
        // the object is still returned.
        if(TextUtils.isEmpty(entryAddr)) return null;
        String[] strInfoAry = entryAddr.split(":");
        if(strInfoAry.length != 2) return null;
        ProxySeverParameter proxySeverParameter = new ProxySeverParameter();
        proxySeverParameter.setHost(strInfoAry[0]);
        try{
            proxySeverParameter.setPort(Integer.parseInt(strInfoAry[1]));
        }catch(Exception e){
            e.printStackTrace();
        }
        proxySeverParameter.setProtocol(entryAddr.endsWith(":443") ? 1 : 0);
        return proxySeverParameter;
    }

    //自动绘制的规则线转换成枚举类型
    CrossLineView.CrossType toCrossType (int type) {
        // Maps the stored rule number to a direction: 0 becomes CrossAToB and 1 becomes CrossBToA.
        // Any other value, such as 2 or -1, falls through to CrossBoth.
        switch (type) {
            case 0:
                return CrossLineView.CrossType.CrossAToB;
            case 1:
                return CrossLineView.CrossType.CrossBToA;
            default:
                return CrossLineView.CrossType.CrossBoth;
        }
    }

    //获取当前选中规则线
    CrossLineView getFocusLineView() {
        // Relies on list position matching lineIndex. Callers must first make sure hasFocusLine()
        // is true, because with focusLineIndex at -1 the list lookup throws
        // IndexOutOfBoundsException.
        return crossLineViews.get(focusLineIndex);
    }

    //当前引导按钮是否已消除，没有显示
    boolean isGuideRead(String key) {
        // The flag key is the guide prefix followed by the current user id, so each user dismisses
        // each guide separately. A key that was never stored reads as not yet read.
        return DataStore.getInstance(getContext()).getBoolean(key + ProviderRouter.getUserProvider().getUserId());
    }

    //加载saas规则线
    void loadSaasCrossLines() {
        // The progress dialog shown here is dismissed by saasLoadHandler whatever result arrives.
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        previewCache.fetchDetectionAsync(deviceId, channelId, saasLoadHandler);
    }

    //获取当前设备的可用内存
    long getAvailableMemoryMb() {
        try {
            // Converts bytes to whole megabytes by integer division; for example, 2147483648
            // available bytes gives 2048. If the query throws, 1000 is returned, which is above
            // canPlayAnim's 900 limit, so the guide animation still runs.
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo( memInfo );
            long totalMemory = memInfo.totalMem / (1024 * 1024);//设备的总内存
            long memM = memInfo.availMem / (1024 * 1024);//设备的可用内存
            return memM;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1000;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///OnMessage

    @SuppressLint("HandlerLeak")
    MessageHandler saasLoadHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // Receives the load result. Any what other than 1 counts as a failure, shows a toast
            // and disables editing through LoadSaasCrossLineFailed.
            dismissProgressDialog();
            LogUtils.log("getCrossLineHandler-msg.what: " + msg.what);
            switch (msg.what) {
                case 1: {
                    saasLineInfo = (CrossLineConfig2) msg.obj;
                    // The four stored points are read as top, bottom, left, right. For example,
                    // pointIds [100, 500, 50, 900] become Rect(left 50, top 100, right 900, bottom
                    // 500). Any other count leaves no border.
                    if(saasLineInfo.pointIds.size() == 4) {
                        editRect = new Rect(saasLineInfo.pointIds.get(2), saasLineInfo.pointIds.get(0),//LEFT，TOP
                                saasLineInfo.pointIds.get(3), saasLineInfo.pointIds.get(1));//RIGHT，BOTTOM
                    }else {
                        editRect = null;
                    }
                    // Must run after editRect is set, because the success branch passes editRect
                    // to every line view it creates.
                    handleOpsStatus(OpsStatus.LoadSaasCrossLineSuccess);
                    break;
                }
                default:
                    showToast(R.string.device_manager_load_failed);
                    handleOpsStatus(OpsStatus.LoadSaasCrossLineFailed);
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    MessageHandler saveHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // Receives the save result. A true Boolean with what 1 shows success and closes the
            // editor. A false result or any other what only shows a failure toast and keeps the
            // editor open, so the user can retry.
            dismissProgressDialog();
            LogUtils.log("getCrossLineHandler-msg.what: " + msg.what);
            switch (msg.what) {
                case 1: {
                    boolean result = (boolean) msg.obj;
                    LogUtils.log("getCrossLineHandler-ret: " + result);
                    if(result) {
                        showToast(R.string.device_manager_save_success);
                        finishEditor();
                    }else {
                        showToast(R.string.device_manager_save_failed);
                    }
                    break;
                }
                default:
                    showToast(R.string.device_manager_save_failed);
                    break;
            }
        }
    };


    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    //初始化
    void initData() {
        LogUtils.log("initData - deviceId: " + deviceId + " channelId: " + channelId);
        // Runs from onCreate, before the views exist. finishEditor tolerates that because it
        // checks playWindow for null.
        if (deviceId == null || channelId == null) {
            finishEditor();
            return;
        }

        // The line list, the starting mode, focus -1 (no line selected) and the model are all
        // created here. initViews and the load that follows both depend on them.
        crossLineViews = new ArrayList<>();
        opsStatus = OpsStatus.ShowPlayCover;
        focusLineIndex = -1;
        handler = new Handler(Looper.getMainLooper());
        opsGuide = OpsGuide.None;

        previewCache = new AiDetectionModelImpl();

        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        String salt = device.getSalt();
        // Only a non-empty salt is decoded with the server IV and device id; an empty or null salt
        // is passed on unchanged.
        if (!TextUtils.isEmpty(salt)) {
            salt = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getSalt(), deviceId);
        }

        //将数据转换成LCChannel
        lcDevice = RecordCameraFactory.createLCChannel(new LCDevice(device.getDeviceId(), channel.isStreamEncrypt(), device.getDeviceId(), salt), channel, device);
        // The device counts as peer-to-peer when its access type matches either of these two
        // AccessType names, compared without regard to case. That flag chooses between startPlay's
        // two playback branches.
        boolean easy4ip = DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(device.getAccessType());
        boolean p2p = DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType());
        lcDevice.isP2PDevice(easy4ip || p2p);
        lcDevice.setTlsEnable(device.isTlsEnable());
        lcDevice.setStreamEntryAddr(device.getStreamEntryAddr());
        lcDevice.setNonPassDevice(device.isNonPaasDevice());
        MediaPlayFuncSupportUtils.applyStreamEncryption(channel, device, lcDevice);
        // The stored username and password are decoded the same way as the salt, with the server
        // IV and the device id, before the stream is opened.
        lcDevice.setRTSPAuthUserName(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), device.getDeviceId()));
        lcDevice.setRTSPAuthPassword(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), device.getDeviceId()));
        // Forcing this flag makes startPlay's non-peer-to-peer branch derive its salt from
        // Md5Utils.buildAuthToken of the password rather than from codeId.
        lcDevice.setEasy4ip(true);
    }

    //当前是否有选中的规则线
    boolean hasFocusLine() {
        return focusLineIndex >= 0;
    }

    //播放动画条件
    boolean canPlayAnim() {
        // The limit is strict: 900 MB available returns false, and 901 MB returns true. When it
        // returns false, the guide shows only its first frame with no animation.
        long memM = getAvailableMemoryMb();
        LogUtils.log("judgePlayAnimEnable: " + (memM > 900) + " memM: " + memM);
        if (memM > 900) {
            return true;
        }
        return false;
    }

    //是否能退出编辑
    boolean canLeaveEditor() {
        // The keyboard is hidden first so the dialog is not covered. An empty line list blocks
        // leaving even with nothing unsaved, and the dialog's confirm button, which has no
        // listener, calls finishEditor.
        UIUtils.hideSoftInput(getActivity());

        if(crossLineViews.size() == 0){
            showTipDialog(R.string.device_settings_cross_line_no_set_tip);//弹出dialog
            return false;
        }

        if(hasUnsavedChange){
            showTipDialog(R.string.device_settings_cross_line_set_no_save_tip);
            return false;
        }
        return true;
    }

    void initViews(View rootView) {
        Context context = getContext();
        isRtl = ViewUtils2.isRtl(context);
        LogUtils.log("onInitViews - isRtl: " + isRtl);

        this.rootView = rootView;

        //标题栏
        titleLayout = (FrameLayout) rootView.findViewById(R.id.titleLayout);
        btnLeftBack = (TextView) rootView.findViewById(R.id.btnLeftBack);
        btnLeftBack.setOnClickListener(this);

        btnRightText = (CommStyleTextView) rootView.findViewById(R.id.btnRightText);
        btnRightText.setOnClickListener(this);

        // The right-hand button starts hidden and disabled. handleOpsStatus makes it visible once
        // the cover hides or a mode needs it.
        btnRightText.setVisibility(View.GONE);
        btnRightText.setEnabled(false);

        //菜单栏
        consoleLayout = (LinearLayout) rootView.findViewById(R.id.consoleLayout);
        // Swaps the console's shadow drawable for its mirrored version in right-to-left layouts.
        if(isRtl) {
            consoleLayout.setBackgroundResource(R.drawable.live_video_mark_shadow_rtl);//重置rtl
        }

        btnAddLine = (ImageView) rootView.findViewById(R.id.btnAddLine);
        btnAddLine.setOnClickListener(this);

        btnSubtractLine = (ImageView) rootView.findViewById(R.id.btnSubtractLine);
        btnSubtractLine.setOnClickListener(this);
        // Delete and clear stay disabled until stored lines load or a line is added. The settings
        // button stays invisible until a line gains focus.
        btnSubtractLine.setEnabled(false);

        btnClearLine = (ImageView) rootView.findViewById(R.id.btnClearLine);
        btnClearLine.setOnClickListener(this);
        btnClearLine.setEnabled(false);

        btnSettingLine = (ImageView) rootView.findViewById(R.id.btnSettingLine);
        btnSettingLine.setOnClickListener(this);
        btnSettingLine.setVisibility(View.INVISIBLE);
        btnSettingLine.setEnabled(false);

        //播放
        videoContainLayout = (ViewGroup) rootView.findViewById(R.id.videoContainLayout);
        playWindow = (LCSDK_PlayWindow) rootView.findViewById(R.id.lcPlayWindow);
        playWindow.setListener(new PlayListener());

        playCoverLayout = (ViewGroup) rootView.findViewById(R.id.playCoverLayout);
        playCoverLayout.setVisibility(View.VISIBLE);
        // The cover adapter builds a single cover view at position 0 and stretches it over the
        // player. Its callbacks go to PlayCoverListener.
        playCoverController = new CrossLineAdapter(new PlayCoverListener());
        View playCoverView = playCoverController.createView(0, null, playCoverLayout);
        playCoverLayout.addView(playCoverView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);//填满播放器

        //规则线控件
        lineContainLayout = (ViewGroup) rootView.findViewById(R.id.lineContainLayout);

        //编辑规则线
        lineEditLayout = (ViewGroup) rootView.findViewById(R.id.lineEditLayout);
        lineEditLayout.setVisibility(View.GONE);
        btnClearEdit = (ImageView) rootView.findViewById(R.id.btnClearEdit);
        btnClearEdit.setOnClickListener(this);

        lineNameEdit = (EditText) rootView.findViewById(R.id.etLineName);
        //获取光标
        lineNameEdit.requestFocus();
        // Three filters are given to the name field. The first pattern matches several symbol and
        // pictograph code-point blocks. The second matches any character outside ASCII letters and
        // digits, hyphen, the common CJK block, underscore, @ and whitespace. The last is a length
        // limit of 20.
        lineNameEdit.setFilters(new InputFilter[]{
                new EmojiInputFilter(
                        "[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                new EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]"),
                new MaxLengthInputFilter(20)}//设置输入长度
        );
        lineNameEdit.addTextChangedListener(new NameTextWatcher());

        checkAToBLayout = (LinearLayout) rootView.findViewById(R.id.checkCrossAToBLayout);
        checkAToBLayout.setOnClickListener(this);
        ivCheckAToB = (ImageView) rootView.findViewById(R.id.ivCheckCrossAToB);

        checkBToALayout = (LinearLayout) rootView.findViewById(R.id.checkCrossBToALayout);
        checkBToALayout.setOnClickListener(this);
        ivCheckBToA = (ImageView) rootView.findViewById(R.id.ivCheckCrossBToA);

        checkBothLayout = (LinearLayout) rootView.findViewById(R.id.checkCrossBothLayout);
        checkBothLayout.setOnClickListener(this);
        ivCheckBoth = (ImageView) rootView.findViewById(R.id.ivCheckCrossBoth);


        //新手引导
        lineGuideLayout = (LinearLayout) rootView.findViewById(R.id.lineGuideLayout);

        ivLineGuide = (ImageView) rootView.findViewById(R.id.ivLineGuide);

        lineGuideReadButton = (TextView) rootView.findViewById(R.id.btnLineGuideRead);
        lineGuideReadButton.setOnClickListener(this);


        addBtnLineGuideLayout = (LinearLayout) rootView.findViewById(R.id.addBtnLineGuideLayout);

        addBtnLineGuideReadButton = (TextView) rootView.findViewById(R.id.btnAddBtnLineGuideRead);
        addBtnLineGuideReadButton.setOnClickListener(this);


        addLineGuideLayout = (LinearLayout) rootView.findViewById(R.id.addLineGuideLayout);

        ivAddLineGuide = (ImageView) rootView.findViewById(R.id.ivAddLineGuide);

        addLineGuideReadButton = (TextView) rootView.findViewById(R.id.btnAddLineGuideRead);
        addLineGuideReadButton.setOnClickListener(this);

        // Checked here, once the overlay views exist, rather than after loading.
        handleOpsGuide(OpsGuide.InspectLineGuide);//初次进入，显示规则线引导
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
    //总控状态切换

    //做为总状态，需要分开管理布局,配置显示和隐藏
    //各用什么按钮，跟事件绑定
    void handleOpsStatus(@NonNull OpsStatus status) {
        // Mode switch for the whole editor. Cover cases change only visibility and button state,
        // while the line cases also change the line views and focus. Several of them read
        // opsStatus, so the stored mode must be correct before they run.
        LogUtils.log("opsCrossLine - opsStatus: " + status + " opsKeyStatus: " + opsStatus);
        switch (status) {
            case ShowPlayCover://显示蒙版
            {
                playCoverLayout.setVisibility(View.VISIBLE);
                btnLeftBack.setVisibility(View.VISIBLE);

                // During add or edit the right-hand button stays visible but disabled while the
                // cover is up. In any other mode it is hidden.
                switch (opsStatus) {
                    case AddCrossLine:
                    case EditCrossLine: {
                        btnLeftBack.setVisibility(View.VISIBLE);
                        btnRightText.setVisibility(View.VISIBLE);
                        btnRightText.setEnabled(false);
                        break;
                    }
                    default:
                        btnLeftBack.setVisibility(View.VISIBLE);
                        btnRightText.setVisibility(View.GONE);
                        break;
                }
                break;
            }
            case HidePlayCover://消除蒙版
            {
                playCoverLayout.setVisibility(View.GONE);

                // After a failed load, every edit button stays disabled even with the cover gone.
                // In add or edit the back button stays hidden. Otherwise, save is enabled only
                // when there is an unsaved change.
                switch (opsStatus) {
                    case AddCrossLine:
                    case EditCrossLine: {
                        btnLeftBack.setVisibility(View.GONE);
                        btnRightText.setVisibility(View.VISIBLE);
                        btnRightText.setEnabled(true);
                        break;
                    }
                    case LoadSaasCrossLineFailed: {
                        btnRightText.setEnabled(false);
                        btnAddLine.setEnabled(false);
                        btnSubtractLine.setEnabled(false);
                        btnClearLine.setEnabled(false);
                        btnSettingLine.setEnabled(false);
                        break;
                    }
                    default:
                        btnLeftBack.setVisibility(View.VISIBLE);
                        btnRightText.setVisibility(View.VISIBLE);
                        btnRightText.setEnabled(hasUnsavedChange);
                        break;
                }
                break;
            }
            case AddCrossLine: {//添加规则线
                // Existing lines are hidden and the console is removed, so only the new line can
                // be dragged. The right-hand button becomes "next", which onClick turns into
                // EditCrossLine.
                opsStatus = status;

                //隐藏已有的规则线
                for (CrossLineView crossLineView : crossLineViews) {
                    crossLineView.setVisibility(View.GONE);
                }

                //显示相应的按钮
                btnLeftBack.setVisibility(View.GONE);
                btnRightText.setVisibility(View.VISIBLE);
                btnRightText.setText(R.string.common_next);//下一步
                btnRightText.setEnabled(true);

                consoleLayout.setVisibility(View.GONE);
                lineContainLayout.setVisibility(View.VISIBLE);

                //在已有的控件上绘制规则线
                CrossLineView itemView = new CrossLineView(getContext())
                        .setCrossType(CrossLineView.CrossType.CrossNone)//新添加规则线
                        .setFocused(true)
                        .setLineIndex(crossLineViews.size())//从0开始
                        .setListener(new CrossLineView.CrossLineListener() {
                            @Override
                            public void onLineSelected(int lineIndex) {//选中了规则线
                                // Walks every view once. The old focus loses focus and dragging,
                                // and the touched view gains both. When they are the same view, it
                                // ends up focused because the second check runs after the first.
                                LogUtils.log("onTouchFocus - lineIndex: " + lineIndex + " curFocusLineIndex: " + focusLineIndex);
                                for (CrossLineView crossLineView : crossLineViews) {
                                    if (crossLineView.getLineIndex() == focusLineIndex) {//去掉当前选中规则线
                                        crossLineView.setFocused(false);//设置为非选中状态
                                        crossLineView.setDragDisabled(true);//禁止拖动
                                        //更新UI
                                        crossLineView.updateArrows();
                                        crossLineView.redraw();
                                    }
                                    if (crossLineView.getLineIndex() == lineIndex) {//选中最新的规则线
                                        crossLineView.setFocused(true);
                                        crossLineView.setDragDisabled(false);
                                        //更新UI
                                        crossLineView.updateArrows();
                                        crossLineView.redraw();
                                    }
                                }

                                // The focus must be updated before the settings button state is
                                // recomputed from hasFocusLine.
                                focusLineIndex = lineIndex;

                                //重置设置按钮状态
                                btnSettingLine.setEnabled(hasFocusLine());
                                btnSettingLine.setVisibility(hasFocusLine() ? View.VISIBLE : View.INVISIBLE);
                            }

                            @Override
                            public void onLineEdited(int lineIndex) {
                                //规则线编辑过
                                LogUtils.log("onProduceChange - lineIndex: " + lineIndex);
                                // Any drag marks the set as changed and enables the right-hand
                                // button, whatever mode is showing.
                                hasUnsavedChange = true;
                                //更新保存
                                btnRightText.setEnabled(true);
                            }
                        })
                        .setSaasGrayBorder(editRect)//saas灰色框框
                        .startAddLine(lineContainLayout);

                // The default name counts from 1: with two lines already present, the new view
                // gets index 2 and its name is built with parameter 3.
                itemView.setLineName(getString(R.string.device_settings_cross_line_with_param, itemView.getLineIndex() + 1));
                itemView.redraw();
                lineContainLayout.addView(itemView);
                // Inserting at an index equal to the current size appends, which keeps list
                // position equal to lineIndex.
                crossLineViews.add(itemView.getLineIndex(), itemView);

                focusLineIndex = itemView.getLineIndex();
                // The new line is focused and counted as unsaved right away, so leaving before
                // saving triggers the unsaved-change dialog.
                hasUnsavedChange = true;

                // This runs after the add, so the list already includes the new line when the
                // guide checks its size.
                handleOpsGuide(OpsGuide.InspectAddLineGuide);//添加规则线后，显示添加规则线引导
                break;
            }
            case SubtractCrossLine: {//删除选中规则线
                opsStatus = status;
                hasUnsavedChange = true;

                CrossLineView itemView = getFocusLineView();

                LogUtils.log("SubtractCrossLine - curFocusLineIndex: " + focusLineIndex + " itemView.getLineIndex(): " + itemView.getLineIndex());
                lineContainLayout.removeView(itemView);
                crossLineViews.remove(focusLineIndex);
                focusLineIndex = -1;//重置索引

                //重置索引
                for (int i = 0; i < crossLineViews.size(); i++) {
                    crossLineViews.get(i).setLineIndex(i);
                }

                // With nothing focused after the delete, the settings button hides, and delete and
                // clear stay enabled only while lines remain.
                boolean hasCross = crossLineViews.size() > 0;
                btnRightText.setEnabled(hasUnsavedChange);
                btnSubtractLine.setEnabled(hasCross);
                btnClearLine.setEnabled(hasCross);

                //重置设置按钮状态
                btnSettingLine.setEnabled(hasFocusLine());
                btnSettingLine.setVisibility(hasFocusLine() ? View.VISIBLE : View.INVISIBLE);
                break;
            }
            case ClearCrossLine://清空规则线
            {
                opsStatus = status;
                hasUnsavedChange = true;

                // Every view is removed from the layout before the list is emptied, so no line
                // stays drawn without an entry in the list.
                focusLineIndex = -1;//重置索引

                for (CrossLineView crossLineView : crossLineViews) {
                    lineContainLayout.removeView(crossLineView);
                }
                crossLineViews.clear();

                btnRightText.setEnabled(hasUnsavedChange);
                btnSubtractLine.setEnabled(false);
                btnClearLine.setEnabled(false);
                btnSettingLine.setVisibility(View.INVISIBLE);//重置设置按钮状态
                break;
            }
            case EditCrossLine://获取当前规则线并赋值，UI更新
            {
                // Switches to the edit panel. The real line is hidden and a copy is drawn instead.
                // Leaving this mode through "complete" runs SetEditCrossLine, which copies the
                // name and direction back.
                opsStatus = status;

                btnLeftBack.setVisibility(View.GONE);
                btnRightText.setText(R.string.common_complete);//确定
                btnRightText.setEnabled(true);

                consoleLayout.setVisibility(View.GONE);

                videoContainLayout.setVisibility(View.GONE);
                lineEditLayout.setVisibility(View.VISIBLE);

                //去除所有线
                for (CrossLineView view : crossLineViews) {
                    if (view.getLineIndex() != focusLineIndex) {//去除非当前选中规则线
                        view.setVisibility(View.GONE);
                    }
                }
                final CrossLineView itemView = getFocusLineView();

                itemView.setVisibility(View.GONE);//本质上是移动另外一根线
                // A freshly added line still has CrossNone, so the panel opens with both
                // directions checked.
                editCrossType = itemView.getCrossType() != CrossLineView.CrossType.CrossNone ? itemView.getCrossType() :
                        CrossLineView.CrossType.CrossBoth;
                LogUtils.log("EditCrossLine - editLineChoseCrossType: " + editCrossType);
                // Setting the text fires NameTextWatcher, so simply opening the panel marks the
                // set as changed.
                lineNameEdit.setText(itemView.getLineName());//设置名字
                updateCrossTypeCheck(editCrossType);//更新选择框

                //定位规则线
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int availableWidth = dm.widthPixels - lineEditLayout.getWidth();//减去左侧边栏距离
                        //videoContainLayout设置成16:9的宽高
                        ViewGroup.LayoutParams lp = videoContainLayout.getLayoutParams();
                        lp.width = availableWidth;
                        lp.height = availableWidth * 9 / 16;
                        videoContainLayout.setLayoutParams(lp);

                        itemView.setVisibility(View.GONE);

                        videoContainLayout.setVisibility(View.VISIBLE);
                        //重新创建一个规则线
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A second delay lets the resized container lay out before the
                                // copy is built. The copy keeps the original length, angle and
                                // center, scaled to the full display size.
                                editLineView = new CrossLineView(getContext())
                                        .setCrossType(editCrossType)
                                        .setLineIndex(itemView.getLineIndex())
                                        .setLineName(itemView.getLineName())
                                        .setFocused(true)
                                        .setEditLine(lineContainLayout, dm.widthPixels, dm.heightPixels, itemView.getLineLength(),//画面同样拉伸
                                                itemView.getLineAngle(), itemView.getLineCenterP());

                                editLineView.redraw();
                                lineContainLayout.addView(editLineView);
                            }
                        }, 200);
                    }
                }, 200);
                break;
            }
            case SetEditCrossLine://同步到原有规则线，替换
            {
                // Leaving the edit panel. The video area returns to full screen, and only the name
                // and direction from editLineView are copied back; the original line's position is
                // kept.
                opsStatus = status;

                btnLeftBack.setVisibility(View.VISIBLE);
                btnRightText.setText(R.string.common_save);
                btnRightText.setEnabled(true);

                lineEditLayout.setVisibility(View.GONE);

                //videoContainLayout画面同样拉伸
                DisplayMetrics dm = getResources().getDisplayMetrics();
                ViewGroup.LayoutParams lp = videoContainLayout.getLayoutParams();
                lp.width = dm.widthPixels;
                lp.height = dm.heightPixels;
                videoContainLayout.setLayoutParams(lp);

                editLineView.setVisibility(View.GONE);

                //重新选中规则线
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        consoleLayout.setVisibility(View.VISIBLE);
                        videoContainLayout.setVisibility(View.VISIBLE);

                        // Delete and clear are enabled here without checking how many lines exist.
                        btnAddLine.setEnabled(true);
                        btnSubtractLine.setEnabled(true);
                        btnClearLine.setEnabled(true);

                        //重置设置按钮状态
                        btnSettingLine.setEnabled(hasFocusLine());
                        btnSettingLine.setVisibility(hasFocusLine() ? View.VISIBLE : View.INVISIBLE);
                        //恢复当前选中对线，并更新编辑结果
                        LogUtils.log("SetEditCrossLine - crossLineViewList: " + crossLineViews.size());
                        for (CrossLineView view : crossLineViews) {
                            if (view.getLineIndex() == focusLineIndex) {//编辑对规则线
                                view.setVisibility(View.VISIBLE);

                                // The edited line comes back focused and draggable with normal
                                // status, while every other line is shown unfocused and locked.
                                // The copy is removed only after this loop.
                                view.setLineName(editLineView.getLineName());
                                view.setCrossType(editLineView.getCrossType());
                                view.setStatus(CrossLineView.Status.NormalLine);
                                view.setFocused(true);
                                view.setDragDisabled(false);
                                //更新UI
                                view.updateArrows();
                                view.redraw();
                            }else {
                                view.setVisibility(View.VISIBLE);
                                view.setFocused(false);
                                view.setDragDisabled(true);
                                //更新UI
                                view.updateArrows();
                                view.redraw();
                            }
                        }

                        lineContainLayout.removeView(editLineView);
                    }
                }, 200);
                break;
            }
            case LoadSaasCrossLineFailed: {//加载saas规则线失败
                // Stored so a later HidePlayCover keeps every edit button disabled.
                opsStatus = status;
                //RightButton设置为灰色
                btnRightText.setEnabled(false);
                btnAddLine.setEnabled(false);
                btnSubtractLine.setEnabled(false);
                btnClearLine.setEnabled(false);
                btnSettingLine.setEnabled(false);
                break;
            }
            case ReloadLoadSaasCrossLine: {//同步saas规则线
                //显示按钮
                btnRightText.setVisibility(View.VISIBLE);
                loadSaasCrossLines();
                break;
            }
            case LoadSaasCrossLineSuccess: {//从saas读取规则线，创建规则线
                // Builds one unfocused view per stored line, with indices 0, 1, 2 in list order,
                // each using the listener logic from the add case. Focus is unchanged, so with the
                // initial -1 the settings button stays hidden.
                int itemViewIndex = 0;
                for (DevCrossLineInfo info : saasLineInfo.lineInfos) {
                    CrossLineView itemView = new CrossLineView(getContext())
                            .setLineName(info.name)
                            .setFocused(false)
                            .setLineIndex(itemViewIndex)
                            .setListener(new CrossLineView.CrossLineListener() {
                                @Override
                                public void onLineSelected(int lineIndex) {//选中了规则线
                                    LogUtils.log("SyncSaasCrossLine - onTouchFocus - lineIndex: " + lineIndex + " curFocusLineIndex: " + focusLineIndex);
                                    for (CrossLineView crossLineView : crossLineViews) {
                                        if (crossLineView.getLineIndex() == focusLineIndex) {//去掉当前选中规则线
                                            crossLineView.setFocused(false);//设置为非选中状态
                                            crossLineView.setDragDisabled(true);//禁止拖动
                                            //更新UI
                                            crossLineView.updateArrows();
                                            crossLineView.redraw();
                                        }
                                        if (crossLineView.getLineIndex() == lineIndex) {//选中最新的规则线
                                            crossLineView.setFocused(true);
                                            crossLineView.setDragDisabled(false);
                                            //更新UI
                                            crossLineView.updateArrows();
                                            crossLineView.redraw();
                                        }
                                    }

                                    focusLineIndex = lineIndex;

                                    //重置设置按钮状态
                                    btnSettingLine.setEnabled(hasFocusLine());
                                    btnSettingLine.setVisibility(hasFocusLine() ? View.VISIBLE : View.INVISIBLE);
                                }

                                @Override
                                public void onLineEdited(int lineIndex) {
                                    //规则线编辑过
                                    LogUtils.log("SyncSaasCrossLine - onProduceChange - lineIndex: " + lineIndex);
                                    hasUnsavedChange = true;
                                    //更新保存
                                    btnRightText.setEnabled(true);
                                }
                            })
                            .setSaasGrayBorder(editRect)//saas灰色框框
                            .setSaasLine(lineContainLayout, info.lineStartP, info.lineEndP,
                                    toCrossType(info.lineTranRule));//绘制saas规则线
                    itemView.redraw();
                    lineContainLayout.addView(itemView);

                    crossLineViews.add(itemView.getLineIndex(), itemView);
                    itemViewIndex++;
                }

                //config
                consoleLayout.setVisibility(View.VISIBLE);
                btnAddLine.setEnabled(true);
                btnSubtractLine.setEnabled(crossLineViews.size() > 0);
                btnClearLine.setEnabled(crossLineViews.size() > 0);
                //重置设置按钮状态
                btnSettingLine.setEnabled(hasFocusLine());
                btnSettingLine.setVisibility(hasFocusLine() ? View.VISIBLE : View.INVISIBLE);

                // The add-button guide is checked only after loading, because it needs to know
                // whether any lines exist.
                handleOpsGuide(OpsGuide.InspectAddBtnLineGuide);//显示添加规则线按钮引导
                break;
            }
            default:
                break;
        }
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //控件引导
    void handleOpsGuide(@NonNull OpsGuide guide) {
        // Each overlay disables the buttons it covers while shown, and its "read" case stores the
        // per-user flag and restores the buttons from the current list, focus and unsaved state.
        LogUtils.log("opsLineGuide - opsGuide: " + guide + " curShowGuideType: " + opsGuide);
        switch (guide) {
            case None:
                break;
            case InspectLineGuide: {
                opsGuide = OpsGuide.InspectLineGuide;
                //获取是否不显示引导
                boolean isLineGuideReadable = isGuideRead("crossLineGuide_");
                LogUtils.log("opsLineGuide - isLineGuideReadable: " + isLineGuideReadable);
                if (!isLineGuideReadable) {
                    // Shown only when the per-user flag is unset. The first frame is set directly,
                    // so a static image remains even when low memory skips the animation.
                    opsGuide = OpsGuide.ShowLineGuide;

                    lineGuideLayout.setVisibility(View.VISIBLE);
                    //显示图片播放
                    ivLineGuide.setVisibility(View.VISIBLE);
                    ivLineGuide.setImageResource(R.drawable.lineguide0001);
                    //开始播放
                    if (canPlayAnim()) {
                        startGuideLoop(LoopGuideImgType.LineGuide, 300);
                    }

                    //配置按钮禁用
                    btnRightText.setEnabled(false);
                    btnAddLine.setEnabled(false);
                    btnSubtractLine.setEnabled(false);
                    btnClearLine.setEnabled(false);
                    btnSettingLine.setEnabled(false);
                }
                break;
            }
            case SetLineGuideRead:
                // The timer is stopped before the overlay hides. Settings is enabled from the
                // focus state, but its visibility is left as it was.
                opsGuide = OpsGuide.SetLineGuideRead;
                //停止动画
                stopGuideLoop();
                //引导消除
                lineGuideLayout.setVisibility(View.GONE);
                //存储配置
                setGuideRead("crossLineGuide_", true);
                //重新配置按钮//还原
                btnRightText.setEnabled(hasUnsavedChange);
                btnAddLine.setEnabled(true);
                btnSubtractLine.setEnabled(crossLineViews.size() > 0);
                btnClearLine.setEnabled(crossLineViews.size() > 0);
                //重置设置按钮状态
                btnSettingLine.setEnabled(hasFocusLine());
                break;
            case InspectAddBtnLineGuide: {
                //获取是否不显示引导
                boolean isAddLineGuideReadable = isGuideRead("crossAddBtnLineGuide_");
                LogUtils.log("opsLineGuide - isAddBtnLineGuideReadable: " + isAddLineGuideReadable);
                if (!isAddLineGuideReadable) {
                    // Shown only when no lines exist, the add button is visible and the overlay is
                    // not already up. The add button is made unclickable rather than disabled, so
                    // it keeps its normal look under the pointer.
                    if (crossLineViews.size() == 0 && btnAddLine.getVisibility() == View.VISIBLE && addBtnLineGuideLayout.getVisibility() != View.VISIBLE) {
                        addBtnLineGuideLayout.setVisibility(View.VISIBLE);

                        btnRightText.setEnabled(false);
                        btnAddLine.setClickable(false);
                        btnSubtractLine.setEnabled(false);
                        btnClearLine.setEnabled(false);
                        //重置设置按钮状态
                        btnSettingLine.setEnabled(false);
                    }
                }
                break;
            }
            case SetAddBtnLinGuideRead:
                //存储配置
                setGuideRead("crossAddBtnLineGuide_", true);
                //引导消除
                addBtnLineGuideLayout.setVisibility(View.GONE);
                //重新配置按钮//还原
                btnRightText.setEnabled(hasUnsavedChange);
                // Undoes the unclickable state set by the check above, and restores the other
                // buttons from the list size and focus.
                btnAddLine.setClickable(true);
                btnSubtractLine.setEnabled(crossLineViews.size() > 0);
                btnClearLine.setEnabled(crossLineViews.size() > 0);
                //重置设置按钮状态
                btnSettingLine.setEnabled(hasFocusLine());
                btnSettingLine.setVisibility(hasFocusLine() ? View.VISIBLE : View.INVISIBLE);
                break;
            case InspectAddLineGuide:
                opsGuide = OpsGuide.InspectAddLineGuide;
                //获取是否不显示引导
                boolean isAddLineGuideReadable = isGuideRead("crossAddLineGuide_");
                LogUtils.log("opsLineGuide - isAddLineGuideReadable: " + isAddLineGuideReadable);
                // The new line is already in the list here, so a size of at most 1 limits this
                // guide to the first line ever added. For example, the first add gives size 1 and
                // the guide shows; a second add gives size 2 and it is skipped.
                if (!isAddLineGuideReadable && crossLineViews.size() <= 1) {
                    opsGuide = OpsGuide.ShowAddLineGuide;

                    addLineGuideLayout.setVisibility(View.VISIBLE);
                    //显示图片播放
                    ivAddLineGuide.setVisibility(View.VISIBLE);
                    ivAddLineGuide.setImageResource(R.drawable.add_line_guide_10001);
                    //开始播放
                    if (canPlayAnim()) {
                        startGuideLoop(LoopGuideImgType.AddLineGuide, 250);
                    }

                    //配置按钮禁用
                    btnRightText.setEnabled(false);
                }
                break;
            case SetAddLinGuideRead:
                // Once dismissed, the right-hand "next" button is enabled again so the new line
                // can move on to the edit panel.
                opsGuide = OpsGuide.SetAddLinGuideRead;
                //存储配置
                setGuideRead("crossAddLineGuide_", true);
                //停止动画
                stopGuideLoop();
                //引导消除
                addLineGuideLayout.setVisibility(View.GONE);
                //重新配置按钮//还原
                btnRightText.setEnabled(true);
                break;
            case StopLineGuideAnim://结束规则线引导动画
                // Both stop cases end the frame loop but leave their overlay on screen.
                opsGuide = OpsGuide.StopLineGuideAnim;
                stopGuideLoop();
                break;
            case StopAddLinGuideAnim://结束添加规则线引导动画
                opsGuide = OpsGuide.StopAddLinGuideAnim;
                stopGuideLoop();
                break;
            default:
                break;
        }
    }


    //检查规则线选项
    void updateCrossTypeCheck(@NonNull CrossLineView.CrossType crossType) {
        // Acts like a radio group: exactly one box is checked. CrossNone and CrossBoth both reach
        // the default branch and check the both-ways box.
        switch (crossType) {
            case CrossAToB:
                ivCheckAToB.setImageResource(R.drawable.common_btn_checkbox2_h);//选中
                ivCheckBToA.setImageResource(R.drawable.common_btn_checkbox2_n);//未选中
                ivCheckBoth.setImageResource(R.drawable.common_btn_checkbox2_n);//未选中
                break;
            case CrossBToA:
                ivCheckAToB.setImageResource(R.drawable.common_btn_checkbox2_n);//未选中
                ivCheckBToA.setImageResource(R.drawable.common_btn_checkbox2_h);//选中
                ivCheckBoth.setImageResource(R.drawable.common_btn_checkbox2_n);//未选中
                break;
            default://双向
                ivCheckAToB.setImageResource(R.drawable.common_btn_checkbox2_n);
                ivCheckBToA.setImageResource(R.drawable.common_btn_checkbox2_n);
                ivCheckBoth.setImageResource(R.drawable.common_btn_checkbox2_h);
                break;
        }
    }

    //配置是否新手引导
    void setGuideRead(@NonNull String key, boolean isRead) {
        // Uses the same key format as isGuideRead, the prefix followed by the user id.
        DataStore.getInstance(getContext()).putBoolean(key + ProviderRouter.getUserProvider().getUserId(), isRead);
    }

    void saveCrossLines() {
        // The live view list is passed as is, so no lines may be added or removed while the save
        // runs. saveHandler dismisses the progress dialog.
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        previewCache.setDevCrossLineAsync(deviceId, channelId, crossLineViews, saveHandler);
    }

    //退出编辑Dialog
    void showTipDialog(@StringRes int message) {
        // Passing no listener makes the confirm button finish the editor.
        showConfirmDialog(message, R.string.device_manager_exit, null);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    //EventListener
    interface OnConfirmListener {
        void onClick();
    }

    @Override
    public void cancel() {
        // Closes the password dialog for window 0 without restarting playback.
        PlayModuleUtils.dismissEncryptDialog(getActivity(), 0);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onPasswordConfirmed(int windowId, final String password) {
        // In long-password mode the entered password is encrypted and sent to the server first,
        // and playback restarts only after a true result. In the other mode, or when no dialog is
        // found, it is set directly as the device password and playback restarts at once.
        VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(getActivity());
        if (dialog != null ? dialog.isLongPasswordMode() : false) {
            //校验并保存设备密码
            final String encryptedPassword = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, deviceId);
            DHDevice cachedDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            // A device missing from the cache sends an empty username and is treated as having no
            // TCM ability.
            String userName = cachedDevice == null ? "" : cachedDevice.getDeviceUsername();
            final boolean hasTcm = cachedDevice != null && cachedDevice.hasAbility("TCM");
            ProviderRouter.getDeviceGroupApi().updateChannelInfo(deviceId, userName, encryptedPassword, new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // The server reply can arrive after the fragment is detached, so nothing is
                    // touched unless it is still added.
                    if (getActivity() != null && isAdded()) {
                        if (msg.what == 1) {
                            if ((Boolean) msg.obj) {
                                // On success, the plain password goes to the stream descriptor and
                                // the event bus. The encrypted form goes to the device cache and
                                // the password store.
                                lcDevice.setRTSPAuthPassword(password);
                                EventBus.getDefault().post(new PayloadEvent("RECORD_INFO_UPDATE_DEVICE_PASSWORD", password));
                                startPlay();
                                ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceId, encryptedPassword);
                                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, encryptedPassword);
                            } else {
                                PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, R.string.device_manager_password_error, hasTcm, true);
                            }
                        } else if (msg.arg1 == 3036) {
                            PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, R.string.device_manager_password_error, hasTcm, true);
                        } else {
                            PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, ErrorMessages.getErrorResId(msg.arg1), hasTcm, true);
                        }
                    }
                }
            });
        } else {
            lcDevice.setPassword(password);
            startPlay();
        }
    }

    void showConfirmDialog(@StringRes int message, @StringRes int action, final OnConfirmListener listener) {
        // The right button runs the listener, or finishes the editor when none is given. The
        // cancel button only closes the dialog.
        new LCAlertDialog.Builder(getActivity())
                .setTitle(message).setRightButton(action, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog lcAlertDialog, int id, boolean isChecked) {
                if (listener != null) {
                    listener.onClick();
                } else {//自动退出编辑
                    finishEditor();
                }
            }
        }).setLeftButton(R.string.common_cancel, null).build().show(getActivity().getSupportFragmentManager(), "");
    }

    void startGuideLoop(@NonNull LoopGuideImgType type, long delayTime) {
        if(type == LoopGuideImgType.LineGuide && lineGuideImages == null) {
            lineGuideImages = new int []{
                    R.drawable.lineguide0001, R.drawable.lineguide0013, R.drawable.lineguide0015, R.drawable.lineguide0017,
                    R.drawable.lineguide0019, R.drawable.lineguide0023, R.drawable.lineguide0025, R.drawable.lineguide0035,
                    R.drawable.lineguide0037,R.drawable.lineguide0039, R.drawable.lineguide0043, R.drawable.lineguide0065,
                    R.drawable.lineguide0067, R.drawable.lineguide0069, R.drawable.lineguide0087, R.drawable.lineguide0089,
                    R.drawable.lineguide0091,R.drawable.lineguide0093, R.drawable.lineguide0097, R.drawable.lineguide0099};
        }else if(type == LoopGuideImgType.AddLineGuide && addLineGuideImages == null) {
            addLineGuideImages = new int []{
                R.drawable.add_line_guide_10001, R.drawable.add_line_guide_10012, R.drawable.add_line_guide_10013, R.drawable.add_line_guide_10015,
                R.drawable.add_line_guide_10018, R.drawable.add_line_guide_10019, R.drawable.add_line_guide_10021, R.drawable.add_line_guide_10022,
                R.drawable.add_line_guide_10024, R.drawable.add_line_guide_10025, R.drawable.add_line_guide_10027, R.drawable.add_line_guide_10028,
                R.drawable.add_line_guide_10030, R.drawable.add_line_guide_10031, R.drawable.add_line_guide_10033, R.drawable.add_line_guide_10034,
                R.drawable.add_line_guide_10036, R.drawable.add_line_guide_10043, R.drawable.add_line_guide_10045, R.drawable.add_line_guide_10046,
                R.drawable.add_line_guide_10048,R.drawable.add_line_guide_10051, R.drawable.add_line_guide_10052, R.drawable.add_line_guide_10054,
                R.drawable.add_line_guide_10055,R.drawable.add_line_guide_10058, R.drawable.add_line_guide_10060, R.drawable.add_line_guide_10063,
                R.drawable.add_line_guide_10064};
        }

        // Any running loop is disposed and the frame index reset first, so only one timer ever
        // drives the guide images. The zero initial delay shows a frame immediately; 20 line
        // frames at 300 ms repeat every 6 s, and 29 add-line frames at 250 ms repeat every 7.25 s.
        stopGuideLoop();//先停止之前的循环线程
        guideTimer = Observable//产生循环线程
                .interval(0, delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//子线程
                .observeOn(AndroidSchedulers.mainThread())//ui线程
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // This runs on the main thread, so it can set images directly. The index
                        // wraps to 0 after the last frame of the chosen array.
                        if (type == LoopGuideImgType.LineGuide) {//规则线引导
                            ivLineGuide.setImageResource(lineGuideImages[guideFrameIndex]);
                            guideFrameIndex++;
                            if (guideFrameIndex >= lineGuideImages.length) {//循环
                                guideFrameIndex = 0;
                            }
                        }else {
                            ivAddLineGuide.setImageResource(addLineGuideImages[guideFrameIndex]);
                            guideFrameIndex++;
                            if (guideFrameIndex >= addLineGuideImages.length) {//循环
                                guideFrameIndex = 0;
                            }
                        }
                    }
                });
    }

    void startPlay() {
        // Shows the loading state on cover 0 before either playback branch opens the stream.
        playCoverController.showLoading(0);

        if(lcDevice.isP2PDevice()){
            String codeId = TextUtils.isEmpty(lcDevice.getBackupDid()) ? lcDevice.getDeviceId() : lcDevice.getBackupDid();
            // The peer-to-peer branch prefers the backup id over the device id and maps stream
            // type 1 to the sub stream. Any other type, such as 2, plays the main stream here but
            // the sub stream in the other branch.
            playWindow.playDHRTStream(codeId,
                    lcDevice.getChannelId(), lcDevice.getResolutionsElement().getStreamType() == 1 ? LCSDK_StatusCode.STREAMMODE.STREAM_SUB1 : LCSDK_StatusCode.STREAMMODE.STREAM_MAIN, lcDevice.getRTSPAuthUserName(), lcDevice.getRTSPAuthPassword());
        }else{
            // The password is kept as is when Md5Utils.equalsOrEmpty reports true for the password
            // and serial number. Otherwise its lowercase MD5 hex is used.
            String codeId = Md5Utils.equalsOrEmpty(lcDevice.getPassword(), lcDevice.getDeviceSn())
                    ? lcDevice.getPassword()
                    : Md5Utils.md5LowerHex(lcDevice.getPassword());
            // Stream flags come from the shared store, defaulting to true for the trail flag and
            // false for both force flags.
            boolean trailEnable = DataStore.getInstance(getActivity()).getBooleanWithDefault(CommonConstants.rtStreamFlag, true);
            boolean isForceRTSP = DataStore.getInstance(getActivity()).getBooleanWithDefault("isForceRTSP", false);

            boolean isForceMts = DataStore.getInstance(getActivity()).getBooleanWithDefault(CommonConstants.forceMts, false);
            String salt = lcDevice.isEasy4ip() ? Md5Utils.buildAuthToken(lcDevice.getPassword()) : codeId;
            // When a handle for this device and channel key is already valid, playback reuses it
            // instead of opening a new stream with the full parameter list.
            if (LCSDK_Talk.isOptHandleOK(ObjectUtils.concatWithIndex(lcDevice.getDeviceId(), lcDevice.getChannelId()))) {
                playWindow.playRTStreamByHandleKey(ObjectUtils.concatWithIndex(lcDevice.getDeviceId(), lcDevice.getChannelId()));
            } else {
                // Forcing RTSP overrides the device's HTTP play support with 0. Forced MTS applies
                // when either the stored flag or the device flag is set.
                int httpPlaySupport = isForceRTSP ? 0 : lcDevice.isHttpPlaySupport();
                playWindow.playRTStream(lcDevice.getDeviceId(),
                        lcDevice.getChannelId(),
                        lcDevice.getRTSPAuthUserName(),
                        lcDevice.getRTSPAuthPassword(),
                        lcDevice.getResolutionsElement().getStreamType() == 0 ? LCSDK_StatusCode.STREAMMODE.STREAM_MAIN : LCSDK_StatusCode.STREAMMODE.STREAM_SUB1,
                        lcDevice.getEncryptMode(),
                        salt,
                        httpPlaySupport,
                        isForceMts || lcDevice.isForceMts(),//入参强制mts
                        lcDevice.isReuseSupport(),
                        trailEnable,
                        lcDevice.isTlsEnable(),
                        !lcDevice.isNonPassDevice(),
                        buildProxyParameter(lcDevice.getStreamEntryAddr()),
                        lcDevice.getSalt()
                );
            }
        }
    }

    void stopGuideAnim() {
        LogUtils.log("stopGuideAnim - curKeyOpsGuide: " + opsGuide);
        stopGuideLoop();
    }

    //停止引导图片循环
    void stopGuideLoop() {
        // Copying the field to a local variable before disposing means a null check and a dispose
        // act on the same timer.
        guideFrameIndex = 0;
        Disposable timer = this.guideTimer;
        if (timer != null) {
            timer.dispose();
            this.guideTimer = null;
        }
    }


    void finishEditor() {
        // initData can call this from onCreate, before onCreateView has set playWindow, so the
        // player is stopped only when it exists, and the activity is finished only while attached.
        if(playWindow != null) {
            playWindow.stop();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///Play业务
    class PlayListener implements LCSDK_PlayListener {

        /**
         * The SDK delivers these callbacks without promising the UI thread, so each branch that
         * touches views posts its work through playWindow.
         */
        @Override
        public void onPlayBegan(int windId) {
            playWindow.post(new Runnable() {
                @Override
                public void run() {
                    // Once frames begin, the cover is reset, the password that worked is saved
                    // under the device serial, and any open password dialog is closed.
                    playCoverController.reset(0);
                    EllaLiaManager.INSTANCE.getPwdManager().savePwd(lcDevice.getDeviceSn(), lcDevice.getPassword());
                    PlayModuleUtils.dismissEncryptDialog(getActivity(), 0);
                }
            });
        }

        @Override
        public void onStreamLogInfo(int playerId, String logData) {

        }

        @Override
        public void onResolutionChanged(int playerId, int width, int height) {

        }

        @Override
        public void onPlayerResult(int windId, final String code, final int intMsg, String msg) {
            // Results are grouped by intMsg 5, 0 or 99, then by code. Some codes open the
            // long-password dialog, some open the short one, and the listed rest show an error on
            // the cover. Unlisted codes, and any other intMsg, are ignored.
            if (intMsg == 5) {
                switch (code) {
                    case "401000":
                        playWindow.post(new Runnable() {
                            @Override
                            public void run() {
                                playWindow.stop();
                                playCoverController.showPlayCover(0);
                                playCoverController.showPasswordLock(0);
                                // When a password dialog is already open, it is updated with the
                                // error text instead of opening a second one.
                                if (PlayModuleUtils.getEncryptDialog(getActivity()) == null) {
                                    PlayModuleUtils.showEncryptInputDialogWithMode(
                                            getActivity(),
                                            CrossLineEditorFragment.this,
                                            0,
                                            PlayModuleUtils.hasTcmAbility(deviceId),
                                            true,
                                            0
                                    );
                                } else {
                                    PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, R.string.device_manager_password_error, PlayModuleUtils.hasTcmAbility(deviceId), true);
                                }
                            }
                        });
                        break;
                    // This lock case passes false for the long-password mode, unlike the one
                    // above.
                    case "1000005":
                        playWindow.post(new Runnable() {
                            @Override
                            public void run() {
                                playWindow.stop();
                                playCoverController.showPlayCover(0);
                                playCoverController.showLock(0);
                                if (PlayModuleUtils.getEncryptDialog(getActivity()) == null) {
                                    PlayModuleUtils.showEncryptInputDialogWithMode(
                                            getActivity(),
                                            CrossLineEditorFragment.this,
                                            0,
                                            PlayModuleUtils.hasTcmAbility(deviceId),
                                            false,
                                            0
                                    );
                                } else {
                                    PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, R.string.device_manager_password_error, PlayModuleUtils.hasTcmAbility(deviceId), false);
                                }
                            }
                        });
                        break;
                    case "16390":
                    case "504000":
                    // Each listed code stops playback and hands the code and intMsg to the cover,
                    // which shows the error.
                    case "400000"://out server return result
                    case "403000":
                    case "404000":
                    case "1000000":
                    case "503000":
                    case "408000":
                    case "500000":
                    case "503001":
                    case "503006":
                    case "-1": {
                        playWindow.post(new Runnable() {
                            @Override
                            public void run() {
                                playWindow.stop();
                                playCoverController.showPlayCover(0);
                                playCoverController.onPlayError(0, code, intMsg);
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
            } else if (intMsg == 0) {
                switch (code) {
                    // For intMsg 0, code "3" opens the short-password dialog and "7" opens the
                    // long one.
                    case "3": {//sdk return result
                        playWindow.post(new Runnable() {
                            @Override
                            public void run() {
                                playWindow.stop();
                                playCoverController.showPlayCover(0);
                                playCoverController.showLock(0);
                                if (PlayModuleUtils.getEncryptDialog(getActivity()) == null) {
                                    PlayModuleUtils.showEncryptInputDialogWithMode(
                                            getActivity(),
                                            CrossLineEditorFragment.this,
                                            0,
                                            PlayModuleUtils.hasTcmAbility(deviceId),
                                            false,
                                            0
                                    );
                                } else {
                                    PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, R.string.device_manager_password_error, PlayModuleUtils.hasTcmAbility(deviceId), false);
                                }
                            }
                        });
                        break;
                    }
                    case "7": {
                        playWindow.post(new Runnable() {
                            @Override
                            public void run() {
                                playWindow.stop();
                                playCoverController.showPlayCover(0);
                                playCoverController.showPasswordLock(0);
                                if (PlayModuleUtils.getEncryptDialog(getActivity()) == null) {
                                    PlayModuleUtils.showEncryptInputDialogWithMode(
                                            getActivity(),
                                            CrossLineEditorFragment.this,
                                            0,
                                            PlayModuleUtils.hasTcmAbility(deviceId),
                                            true,
                                            0
                                    );
                                } else {
                                    PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, R.string.device_manager_password_error, PlayModuleUtils.hasTcmAbility(deviceId), true);
                                }
                            }
                        });
                        break;
                    }
                    case "12":
                    case "1":
                    case "0":
                    case "101": {
                        playWindow.post(new Runnable() {
                            @Override
                            public void run() {
                                playWindow.stop();
                                playCoverController.showPlayCover(0);
                                playCoverController.onPlayError(0, code, intMsg);
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
            } else if (intMsg == 99) {
                // For intMsg 99, these two codes ask for the long password; every other code shows
                // a cover error.
                if(code.equals("9050") || code.equals("13005")){
                    playWindow.post(new Runnable() {
                        @Override
                        public void run() {
                            playWindow.stop();
                            playCoverController.showPlayCover(0);
                            playCoverController.showPasswordLock(0);
                            if (PlayModuleUtils.getEncryptDialog(getActivity()) == null) {
                                PlayModuleUtils.showEncryptInputDialogWithMode(
                                        getActivity(),
                                        CrossLineEditorFragment.this,
                                        0,
                                        PlayModuleUtils.hasTcmAbility(deviceId),
                                        true,
                                        0
                                );
                            } else {
                                PlayModuleUtils.updateEncryptDialogTexts(getActivity(), 0, R.string.device_manager_password_error, PlayModuleUtils.hasTcmAbility(deviceId), true);
                            }
                        }
                    });
                }else {
                    playWindow.post(new Runnable() {
                        @Override
                        public void run() {
                            playWindow.stop();
                            playCoverController.showPlayCover(0);
                            playCoverController.onPlayError(0, code, intMsg);
                        }
                    });
                }
            }
        }

        @Override
        public void onDataAnalysis(int playerId, String data) {

        }

        @Override
        public void onProgressStatus(int playerId, String param) {

        }

        @Override
        public void onFileTime(int playerId, long startTime, long endTime) {

        }

        @Override
        public void onPlayerTime(int playerId, long time) {

        }

        @Override
        public void onPlayFinished(int playerId) {

        }

        @Override
        public void onFrameLost(int playerId) {

        }

        @Override
        public void onBadFile(int playerId) {

        }

        @Override
        public void onNetworkDisconnected(int playerId) {

        }

        @Override
        public void onReceiveData(int playerId, int streamType) {

        }

        @Override
        public void onRecordStop(int playerId, int result) {

        }

        @Override
        public void onIVSInfo(int playerId, String ivsInfo, long reserved, long reserved2, long reserved3) {

        }

        @Override
        public void onIVSRawInfo(int playerId, String rawIvsInfo, long streamWidth, long streamHeight, long systemTimeMs) {

        }
    }

    class PlayCoverListener implements CoverViewHolder.CoverListener{

        /**
         * A reset from the cover hides it, and a stop shows it again. Both go through
         * handleOpsStatus, so the title buttons follow the current mode.
         */
        @Override
        public void onReset(int windowId) {
            handleOpsStatus(OpsStatus.HidePlayCover);
        }

        @Override
        public void onPasswordRetry(int windowId) {
            // Retry opens the long-password dialog, while unlock below opens the short one; both
            // use the window id the cover reports.
            PlayModuleUtils.showEncryptInputDialogWithMode(
                    getActivity(),
                    CrossLineEditorFragment.this,
                    windowId,
                    PlayModuleUtils.hasTcmAbility(deviceId),
                    true,
                    0
            );
        }

        @Override
        public void onStopped(int windowId) {
            handleOpsStatus(OpsStatus.ShowPlayCover);
        }

        @Override
        public void onTagClick(int windowId, String imageTag) {

        }

        @Override
        public void onReplay(int windowId) {
            // Replay and play both restart the stream with the current descriptor.
            startPlay();
        }

        @Override
        public void onPlay(int windowId) {
            startPlay();
        }

        @Override
        public void onUnlock(int windowId) {
            PlayModuleUtils.showEncryptInputDialogWithMode(
                    getActivity(),
                    CrossLineEditorFragment.this,
                    windowId,
                    PlayModuleUtils.hasTcmAbility(deviceId),
                    false,
                    0
            );
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ///Click业务
    @SensorsDataInstrumented
    @Override
    public void onClick(View v){
        // Every early return calls the click tracker itself, because the final tracking call is
        // skipped on those paths.
        int id = v.getId();
        if (id == R.id.btnLeftBack) {//是否退出，dialog提醒
            if(!canLeaveEditor()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            finishEditor();//真正退出
        } else if (id == R.id.btnRightText) {
            LogUtils.log("onClick - opsKeyStatus: " + opsStatus);
            //开始添加规则线
            if (opsStatus == OpsStatus.AddCrossLine) {
                handleOpsStatus(OpsStatus.EditCrossLine);
            }
            //用户编辑对规则线值
            else if(opsStatus == OpsStatus.EditCrossLine) {
                String name = lineNameEdit.getText().toString().trim();
                if(TextUtils.isEmpty(name)) {
                    showToast(R.string.mobile_common_file_video_rename_hint);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                for (CrossLineView view : crossLineViews) {
                    if (view.getLineIndex() == focusLineIndex) {
                        continue ;
                    }
                    if(TextUtils.isEmpty(view.getLineName()) || TextUtils.equals(view.getLineName(), name)) {
                        showToast(R.string.name_already_exists);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                UIUtils.hideSoftInput(getActivity());
                editLineView.setLineName(name);
                handleOpsStatus(OpsStatus.SetEditCrossLine);
            }//规则线编辑过，保存结果
            else {
                //直接保存,有规则线&&没规则线都要保存
                if(crossLineViews.size() < 1) {//提醒确认
                    showConfirmDialog(R.string.device_settings_cross_line_no_save_tip, R.string.common_save, new OnConfirmListener() {
                        @Override
                        public void onClick() {
                            saveCrossLines();//保存至SAAS
                        }
                    });
                }else {
                    saveCrossLines();//保存至SAAS
                }
            }
        } else if (id == R.id.checkCrossAToBLayout) {
            // Choosing the direction that is already selected does nothing. Otherwise the change
            // is counted as unsaved and redrawn on the edit copy.
            if(editCrossType == CrossLineView.CrossType.CrossAToB) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            hasUnsavedChange = true;
            editCrossType = CrossLineView.CrossType.CrossAToB;
            updateCrossTypeCheck(editCrossType);
            editLineView.setCrossType(editCrossType).redraw();
        } else if (id == R.id.checkCrossBToALayout) {
            if(editCrossType == CrossLineView.CrossType.CrossBToA) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            hasUnsavedChange = true;
            editCrossType = CrossLineView.CrossType.CrossBToA;
            updateCrossTypeCheck(editCrossType);
            editLineView.setCrossType(editCrossType).redraw();
        } else if (id == R.id.checkCrossBothLayout) {
            if(editCrossType == CrossLineView.CrossType.CrossBoth) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            hasUnsavedChange = true;
            editCrossType = CrossLineView.CrossType.CrossBoth;
            updateCrossTypeCheck(editCrossType);
            editLineView.setCrossType(editCrossType).redraw();
        }else if (id == R.id.btnClearEdit) {
            // Clearing fires NameTextWatcher, which hides this button and marks a change.
            lineNameEdit.setText("");
        }else if (id == R.id.etLineName) {
            LogUtils.log("onClick - etLineName");
            ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(lineNameEdit, InputMethodManager.SHOW_FORCED);
        }else if (id == R.id.btnAddLine) {
            // The check rejects when more than two lines exist, so at most three can be created;
            // with three present, the toast is shown.
            if(crossLineViews.size() > 2) {
                showToast(R.string.device_settings_cross_line_create_limit);//规则线创建超值
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            handleOpsStatus(OpsStatus.AddCrossLine);
        }else if (id == R.id.btnSubtractLine) {
            // Deleting needs a focused line, which keeps getFocusLineView from being called with
            // -1.
            if(!hasFocusLine()) {
                //提示选中一根删除
                showToast(R.string.device_settings_cross_line_choose_one_to_delete);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            handleOpsStatus(OpsStatus.SubtractCrossLine);
        }else if (id == R.id.btnClearLine) {
            // Clearing runs only after the user confirms in the dialog.
            showConfirmDialog(R.string.device_settings_cross_line_clear_tip, R.string.common_clear, new OnConfirmListener() {
                @Override
                public void onClick() {
                    handleOpsStatus(OpsStatus.ClearCrossLine);
                }
            });
        }else if (id == R.id.btnSettingLine) {
            //编辑选型
            handleOpsStatus(OpsStatus.EditCrossLine);
        }
        else if (id == R.id.btnLineGuideRead) {
            handleOpsGuide(OpsGuide.SetLineGuideRead);//不再显示规则线引导
        }
        else if (id == R.id.btnAddBtnLineGuideRead) {
            handleOpsGuide(OpsGuide.SetAddBtnLinGuideRead);//不再显示添加规则线按钮引导
        }else if (id == R.id.btnAddLineGuideRead) {
            handleOpsGuide(OpsGuide.SetAddLinGuideRead);//不再显示添加规则线引导
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///EditTextChangeListener
    class NameTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Any change, including text set from code, marks the set unsaved. The clear button
            // shows only while the field has text.
            hasUnsavedChange = true;
            if(TextUtils.isEmpty(s.toString())) {
                btnClearEdit.setVisibility(View.GONE);
            }else {
                btnClearEdit.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
