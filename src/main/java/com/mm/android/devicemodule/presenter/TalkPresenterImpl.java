/*
 * Backs a device detail screen: it keeps the bound DHDevice, builds the grouped channel and AP
 * child list that the view shows, and sends model requests whose replies reach a new
 * BaseViewHandler per request, with what == 1 treated as success. Its main flow is a two-way talk
 * session: showErrorMessage starts or stops talk through model.startTalk with this object as
 * LCSDK_TalkerListener, onTalkResult maps the SDK's (msg, result) pair to 1003, 1004 or 1005 and
 * posts it to the shared handler, and handleTalkStatus applies it. A second flow runs a one-second
 * countdown on the same handler with messages 1001 and 1002, seeded from a SoundCameraStatusInfo
 * reply. device stays null until bindDevice or showMessage assigns it, and most methods
 * dereference it without a check, so one of those must run first.
 */
package com.mm.android.devicemodule.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.lcsdk.LCSDK_TalkerListener;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceInfo;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceList;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.view.DeviceDetailView;
import com.mm.android.devicemodule.view.DeviceMainView;
import com.mm.android.devicemodule.talk.TalkModel;
import com.mm.android.devicemodule.talk.TalkModelImpl;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkResult;
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkStart;
import com.mm.android.mobilecommon.jjevent.report.PlayFlowEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import app.base.ThreadUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.ellalia.EllaLiaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is generic over the view type and the model type; initModel builds a TalkModelImpl
 * and casts it to F. Because it implements LCSDK_TalkerListener, it passes itself to
 * model.startTalk and receives the SDK's talk callbacks.
 */
public class TalkPresenterImpl<T extends DeviceDetailView, F extends TalkModel> extends BasePresenter2<T> implements DeviceMainView, LCSDK_TalkerListener {

    /**
     * Shared handler for countdown ticks (1001, 1002) and talk status codes (1003 to 1005);
     * onDestroy clears its queue and sets it to null.
     */
    protected BaseViewHandler handler;
    /**
     * Set true only by a 1003 status and false on stop or failure; showErrorMessage reads it to
     * decide whether to start or stop talk.
     */
    protected boolean talking = false;
    /**
     * True while the countdown chain is running; isPtzEnabled returns it and hideChannelList uses
     * it to choose between the playSample and syncChannels requests.
     */
    protected boolean countingDown = false;
    protected F model;
    protected DHDevice device;
    /**
     * Re-entry guard for hideProgress: it stays true from the request until its reply arrives.
     */
    protected boolean starting = false;

    /**
     * Returns true only for a custom-encrypted device with nothing cached, so a device without
     * custom encryption never counts as empty, even with no cached secret.
     */
    private boolean isCachedEmpty(String pwdInCache) {
        return DeviceChecks.isCustomEncrypt(device) && TextUtils.isEmpty(pwdInCache);
    }

    /**
     * initModel runs before initHandler, so model exists before any request is sent. A subclass
     * override of initModel runs during this constructor, which is before that subclass's own
     * field initializers.
     */
    public TalkPresenterImpl(T view) {
        super(view);
        initModel();
        initHandler();
    }

    @Override
    public void setRemindState(final boolean enabled, String channelId) {

        // Cancelling the previous handler means only the latest request's reply reaches the view.
        if (imageHandler != null) {
            imageHandler.cancel();
            imageHandler = null;
        }

        // The handler unchecks item 3 in onViewReady and checks it again in onViewDetached. A
        // reply with what == 1 and obj false leaves the alarm state untouched; a failure shows the
        // opposite of the requested state and an error.
        imageHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewReady() {

                viewRef.get().setItemChecked(3, false);
            }

            @Override
            protected void onViewMessage(Message message) {

                // onViewMessage skips the reply when the view is inactive, but onViewDetached
                // still re-checks the item.
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (message.what == 1) {
                    if ((boolean) message.obj) {
                        viewRef.get().showAlarmState(enabled);
                    }
                } else {
                    viewRef.get().showAlarmState(!enabled);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }

            }

            @Override
            public void onViewDetached() {

                viewRef.get().setItemChecked(3, true);
            }

        };
        // The requested state goes through setChannelPassword under the fixed key "largeImage",
        // with this handler receiving the reply.
        model.setChannelPassword(device.getDeviceId(), channelId, enabled, "largeImage", imageHandler);
    }

    private void initHandler() {

        // onViewReady and onViewDetached do nothing here, so this handler only dispatches the
        // countdown and talk status codes posted by this class.
        handler = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
            }

            @Override
            public void onViewDetached() {
            }

            @Override
            protected void onViewMessage(Message msg) {

                switch (msg.what) {

                    // 倒计时每秒刷新
                    case 1001: {

                        tickCountDown();
                    }
                    break;

                    // 倒计时结束
                    case 1002: {

                        // countingDown is cleared before the display reset, so isPtzEnabled
                        // already reports false when the view receives -1.
                        countingDown = false;
                        resetCountDown();
                    }
                    break;

                    // 对讲结果: 1003 成功, 1004 失败, 1005 密码错误
                    case 1003:
                    case 1004:
                    case 1005:
                        handleTalkStatus(msg.what);
                        break;
                }

            }

        };

    }

    /**
     * Password from the last showErrorMessage call; it is empty when talk starts from the cache.
     * handleTalkStatus saves it through model.updateDeviceName after a successful start, and
     * onDestroy clears it.
     */
    private String lastTalkParam;

    /**
     * Toggles talk. Example when not talking, on a custom-encrypted device with no cached secret:
     * a call with "" only opens the password prompt through setOnlineState and starts nothing; a
     * second call with "abc" starts talk with talkParam "abc". If the cache holds a secret and
     * param is "", that secret becomes talkParam; for a device without custom encryption and an
     * empty param, the device ID is used instead.
     */
    @Override
    public void showErrorMessage(String param) {

        String talkParam = param;
        // lastTalkParam is set before the checks below, so the later isEmpty(lastTalkParam) test
        // is the same test as isEmpty(param).
        lastTalkParam = param;
        if (!talking) {
            boolean support4G_talk = device != null && device.hasAbility("TCM");
            String pwdInCache = EllaLiaManager.INSTANCE.getPwdManager().readSecret(device.getDeviceId());
            //设备密码是否存在缓存
            if (isCachedEmpty(pwdInCache) && TextUtils.isEmpty(param)) {
                //不存在，且弹框密码(param)为空，进入设备密码输入框
                viewRef.get().setOnlineState(support4G_talk);
            } else {
                //存在，或点确定后密码存在
                if (TextUtils.isEmpty(lastTalkParam)) {
                    //存在
                    talkParam = DeviceChecks.isCustomEncrypt(device) ? pwdInCache : device.getDeviceId();
                }

                // Each capability flag below feeds both the start event and the arguments of
                // model.startTalk.
                viewRef.get().showLoading4();
                boolean isHsDevice = device.hasAbility("HSEncrypt");
                boolean support_P2PMTS = device.getAbility() != null && device.getAbility().contains("Dormant");
                boolean isAECV3 = device.hasAbility("AudioEncodeControlV2") || device.hasAbility("AECV3");
                boolean isMultiChannel = device.getChannelNum() > 1;
                String requestid = EventReporter2.generateRequestId();
                AndroidTalkStart talkStartEventInfo = new AndroidTalkStart();
                talkStartEventInfo.requestid = requestid;
                // The request ID is kept in a field so onTalkResult can tie its result event to
                // this start; an empty value there means no start is pending.
                this.requestId = requestid;
                talkStartEventInfo.networkType = NetworkUtils.isWifiConnected() ? "WIFI" : "WWAN";
                talkStartEventInfo.talkProtocolOnStart = support_P2PMTS ? "MTS" : "P2P";
                talkStartEventInfo.time = System.currentTimeMillis();
                TalkChannelInfo channelEventInfo = new TalkChannelInfo();
                channelEventInfo.mode = 0;
                channelEventInfo.deviceId = device.getDeviceId();
                channelEventInfo.audioEncodeV2 = isAECV3;
                // TCM takes precedence over HSEncrypt: a device with both abilities gets talkType
                // 2, one with only HSEncrypt gets 0, and all others get 1.
                int talkType;
                if (support4G_talk) {
                    talkType = 2;
                } else if (isHsDevice) {
                    talkType = 0;
                } else {
                    talkType = 1;
                }

                channelEventInfo.talkType = talkType;
                channelEventInfo.hsEncrypt = isHsDevice;
                channelEventInfo.dormant = support_P2PMTS;
                channelEventInfo.nonPaas = device.isNonPaasDevice();
                // Kept for the result event in onTalkResult; a 1003 status or resetTalkState sets
                // it back to null.
                this.channelInfo = channelEventInfo;
                talkStartEventInfo.channelInfo = channelEventInfo;

                talkStartEventInfo.isOptHandleOk = false; // 操作是否成功
                talkStartEventInfo.talkToChannel = "device";
                talkStartEventInfo.call = "talk";
                talkStartEventInfo.isMultiChannel = isMultiChannel;

                LogUtils.logParts("cacheLog", "_", TalkPresenterImpl.class.getSimpleName(), Thread.currentThread().getId(), "startTalk requestid = ", requestid);
                // Start time of the attempt; onTalkResult subtracts it from the result time to get
                // the cost.
                talkStartTime = talkStartEventInfo.time;
                LCSDK_Talk.setRequestId(requestid);
                // For TCM devices the chosen talkParam (typed, cached or device ID) becomes the
                // password; otherwise the stored device password is decoded with the server IV and
                // the device ID. The username and salt below are decoded the same way.
                String password = support4G_talk ? talkParam : StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), device.getDeviceId());
                // talkParam is also sent as its own argument only for HSEncrypt devices, and ""
                // otherwise.
                model.startTalk(device.isNonPaasDevice(), device.getDeviceId(), StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), device.getDeviceId()), password, talkType, isHsDevice ? talkParam : "",
                        support_P2PMTS, isAECV3, isMultiChannel, this, StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getSalt(), device.getDeviceId()));
            }

        } else {

            // Stop branch: resetTalkState runs while talkBeginTime is still set, so a measured
            // session is reported before the talking flag and the view are cleared.
            model.stopTalk();
            resetTalkState();
            talking = false;
            viewRef.get().setStreamEnabled(talking);
            viewRef.get().showMessage(R.string.play_module_video_close_talk);

        }

    }

    private String requestId = "";

    TalkChannelInfo channelInfo;
    private long talkStartTime = 0;

    /**
     * Telemetry payload whose fields serialize under single-letter JSON keys; toString disables
     * HTML escaping so characters such as <, > or = appear literally in the JSON.
     */
    class TalkChannelInfo {
        @SerializedName("a")
        String deviceId;
        @SerializedName("f")
        boolean hsEncrypt;
        @SerializedName("d")
        boolean dormant;
        @SerializedName("c")
        boolean audioEncodeV2; //独立型对讲编码开关
        @SerializedName("g")
        int talkType; // 0=HSEncrypt 1=其他 2=TCM(4G)
        @SerializedName("b")
        int mode; // 0=device
        @SerializedName("e")
        boolean nonPaas;

        @Override
        public String toString() {
            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
            return gson.toJson(this).toString();
        }
    }

    /**
     * Clears the start fields, then reports a finished session only if one began (talkBeginTime
     * non-zero) and the SDK stream mode is 0. Duration is in milliseconds and data in whole MiB by
     * integer division: 3,500,000 bytes gives 3500000/1024 = 3417, then 3417/1024 = 3. When the
     * mode is not 0, neither talkBeginTime nor dataBytes is cleared here.
     */
    private void resetTalkState() {
        requestId = "";
        talkStartTime = 0;
        channelInfo = null;

        if (talkBeginTime != 0 && LCSDK_Talk.getCurStreamMode() == 0) {
            long endTime = System.currentTimeMillis();
            PlayFlowEvent.report(device.getDeviceId(), "0", "p2pTalk", endTime - talkBeginTime + "", dataBytes / 1024 / 1024 + "", "rtsp");
            talkBeginTime = 0;
            dataBytes = 0;
        }
    }

    /**
     * Bytes counted by onDataLength, and only while talkBeginTime is non-zero.
     */
    long dataBytes = 0;
    /**
     * Set when a 1003 status arrives; zero means no measured session is running.
     */
    long talkBeginTime = 0;

    @Override
    public void ignoreAlarmSound() {

        // Only failures reach the view: codes 11 and 12 get their specific text from
        // ErrorMessages, and any other failure gets a generic retry message. A successful reply
        // shows nothing.
        BaseViewHandler lockHandler = new BaseViewHandler(this.viewRef) {
            protected void onViewReady() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).hideLoading();
            }

            public void onViewDetached() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showLoading4();
            }

            public void onViewMessage(Message msg) {
                if (msg.what != 1) {
                    int code = msg.arg1;
                    if (code != 12 && code != 11) {
                        ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showMessage(R.string.device_common_operate_fail_try_again);
                    } else {
                        ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showToast(ErrorMessages.getErrorMessage(msg.arg1, ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).getHostContext()));
                    }
                }

            }
        };
        // The device lock request is always sent with false.
        model.setDeviceLock(device.getDeviceId(), false, lockHandler);
    }

    private MessageHandler audioHandler;

    /**
     * Same cancel-then-replace pattern as setRemindState, but it works on list item 0 and
     * setEnabledState and sends model.setRemindSwitch.
     */
    @Override
    public void updateSwitch(final boolean enabled, String channelId) {

        if (audioHandler != null) {
            audioHandler.cancel();
            audioHandler = null;
        }

        audioHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewReady() {

                viewRef.get().setItemChecked(0, false);
            }

            @Override
            protected void onViewMessage(Message message) {

                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (message.what == 1) {
                    if ((boolean) message.obj) {
                        viewRef.get().setEnabledState(enabled);
                    }
                } else {
                    viewRef.get().setEnabledState(!enabled);
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }

            }

            @Override
            public void onViewDetached() {

                viewRef.get().setItemChecked(0, true);
            }

        };
        model.setRemindSwitch(this.device.getDeviceId(), channelId, enabled, this.audioHandler);

    }

    @Override
    public void showTitle(final String channelId) {

        // Besides cancelling, this also drops messages the old handler had already queued, so a
        // stale reply cannot overwrite the new query's result.
        if (sceneHandler != null) {
            sceneHandler.cancel();
            sceneHandler.removeCallbacksAndMessages(null);
            sceneHandler = null;
        }

        sceneHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewReady() {

                viewRef.get().setItemChecked(0, false);
            }

            @Override
            protected void onViewMessage(Message message) {

                if (!viewRef.get().isViewActive()) {
                    return;
                }

                // On success the state comes straight from message.obj; on failure the view moves
                // to page index 0 and no error message is shown.
                if (message.what == 1) {
                    boolean state = (boolean) message.obj;
                    viewRef.get().setEnabledState(state);
                } else {
                    viewRef.get().setPageIndex(0);
                }

            }

            @Override
            public void onViewDetached() {

                viewRef.get().setItemChecked(0, true);
            }

        };
        model.queryRemindState(this.device.getDeviceId(), channelId, sceneHandler);

    }

    private MessageHandler sceneHandler;
    private MessageHandler largeImageHandler;

    /**
     * Mirrors showTitle for list item 3: it queries the alarm switch under the "largeImage" key,
     * shows the returned state, and moves to page index 3 on failure.
     */
    @Override
    public void showName(String channelId) {

        if (largeImageHandler != null) {
            largeImageHandler.cancel();
            largeImageHandler.removeCallbacksAndMessages(null);
            largeImageHandler = null;
        }

        largeImageHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewReady() {

                viewRef.get().setItemChecked(3, false);
            }

            @Override
            protected void onViewMessage(Message message) {

                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (message.what == 1) {
                    boolean state = (boolean) message.obj;
                    viewRef.get().showAlarmState(state);
                } else {
                    viewRef.get().setPageIndex(3);
                }

            }

            @Override
            public void onViewDetached() {

                viewRef.get().setItemChecked(3, true);
            }

        };
        model.queryAlarmSwitch(this.device.getDeviceId(), channelId, "largeImage", largeImageHandler);

    }

    /**
     * Reply handler owned by setRemindState and replaced on each call.
     */
    private MessageHandler imageHandler;

    /**
     * Seconds left in the countdown; resetCountDown sets it to -1, the value the view gets when no
     * countdown is running.
     */
    private int countDown = 0;

    @Override
    public boolean isPtzEnabled() {
        return countingDown;
    }

    /**
     * Sends the current local time as four-digit year and two-digit month, day, 'T', hour, minute
     * and second to model.stopPlayback. A successful reply seeds the countdown through
     * handleCountDown; failures show nothing.
     */
    @Override
    public void querySoundCameraStatus() {
        BaseViewHandler statusHandler = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    handleCountDown(message);
                }
            }
        };
        model.stopPlayback(device.getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"), statusHandler);
    }

    private void handleCountDown(Message message) {

        // The subtraction is cast to int before dividing by 1000, so rt is whole seconds since
        // getClientLocalTime. Example: a time stamp 4,000 ms old with countDownTime 60 gives rt =
        // 4 and countDown = 60 - 4 / 2 = 58. When the result is 0 or less, the value is shown but
        // no tick is scheduled and countingDown is left unchanged.
        SoundCameraStatusInfo soundCameraStatusInfo = (SoundCameraStatusInfo) message.obj;
        if (soundCameraStatusInfo != null) {
            int rt = (int) (System.currentTimeMillis() - soundCameraStatusInfo.getClientLocalTime()) / 1000;
            //rt 单位是ms  设备给app的时间用的秒  需要除以1000
            int countDownTime = soundCameraStatusInfo.getCountDownTime();

            countDown = countDownTime - rt / 2;
            viewRef.get().showErrorCode(countDown);
            if (countDown > 0) {
                countingDown = true;
                // The first tick comes one second later; each tick schedules the next one.
                ThreadUtils.sendMessageDelayed(handler, 1001, 1000, true);
            }
        }
    }

    /**
     * Trace from countDown 2: one tick shows 1, the next makes it 0 and schedules 1002 a second
     * later without showing 0, so the view keeps 1 for two seconds and then gets -1.
     */
    protected void tickCountDown() {
        countDown--;
        if (countDown <= 0) {
            ThreadUtils.sendMessageDelayed(handler, 1002, 1000, true);
        } else {
            viewRef.get().showErrorCode(countDown);
            ThreadUtils.sendMessageDelayed(handler, 1001, 1000, true);
        }
    }

    /**
     * This does not touch countingDown; each caller clears it first.
     */
    protected void resetCountDown() {
        countDown = -1;
        viewRef.get().showErrorCode(countDown);
    }


    @Override
    public void addChannel(final int posotion, final String channelId, final String deviceId, final boolean isAdd, final DeviceMainPageHelper.ChildType childType) {
        // On success the device is reloaded from the device manager by the deviceId argument, and
        // the group is edited in place. childItems is the list instance already handed to the
        // view, so notifyChildListChanged is enough without a rebuild. If the reload returns null,
        // nothing changes and nothing is shown.
        BaseViewHandler addHandler = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {

                if (message.what == 1) {
                    DHDevice newDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    if (null != newDevice) {
                        device = newDevice;
                        // With groups [CHANNEL, AP] an AP child uses index 1; when only the AP
                        // group exists it uses index 0.
                        int groupIndex = childType == DeviceMainPageHelper.ChildType.AP ? childItems.size() - 1 : 0;
                        if (posotion == -1) {
                            // A position of -1 means every child was removed, so the list is
                            // cleared. Otherwise only the item at that index is removed. The
                            // group is chosen by childType; the AP group is always the last one.
                            childItems.get(groupIndex).getDevices().clear();
                            viewRef.get().notifyChildListChanged();
                        } else {
                            childItems.get(groupIndex).getDevices().remove(posotion);
                            viewRef.get().notifyChildListChanged();
                        }
                        // The emptiness check runs after either branch, so clearing the group or
                        // removing its last item both lead to showEmpty.
                        List<ChildDeviceInfo> childDeviceInfos = childItems.get(groupIndex).getDevices();
                        if (childDeviceInfos.isEmpty()) {
                            viewRef.get().showEmpty();
                        }

                    }

                } else {
                    viewRef.get().showMessage(R.string.device_setting_delete_failed);
                }

            }

        };
        // CHANNEL children go through setPushEnabled with an auto-renewal flag; every other child
        // type goes through queryDeviceStatus. Both send their reply to the same addHandler.
        if (childType == DeviceMainPageHelper.ChildType.CHANNEL) {
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
            boolean autoRenewal = false;
            if (dhChannel != null && dhChannel.getVasRights() != null) {
                if (dhChannel.getVasRights().getAutoRenewalStatus() != null) {
                    // autoRenewal is true only when the status is exactly "on" and isBindByOthers
                    // returns the string "false"; any null link leaves it false.
                    if ("on".equals(dhChannel.getVasRights().getAutoRenewalStatus()) && dhChannel.getVasRights().isBindByOthers().equals("false")) {
                        autoRenewal = true;
                    }
                }

            }
            model.setPushEnabled(deviceId, channelId, isAdd, autoRenewal, addHandler);
        } else {
            model.queryDeviceStatus(deviceId, channelId, addHandler);
        }

    }

    /**
     * Assigns the device and does a first-time refresh, which expands every group. The firmware
     * check runs only for a device that is online (any case), not shared, upgradable, not
     * non-PaaS, and only when senior configuration is enabled.
     */
    @Override
    public void bindDevice(DHDevice device) {
        this.device = device;
        this.refreshDeviceState(true);

        if ("online".equalsIgnoreCase(device.getStatus()) && !device.isShare() && device.isCanBeUpgrade() && !device.isNonPaasDevice() && DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            this.checkFirmwareUpgrade();
        }
    }

    /**
     * For 1003, hideChannelList is called while talking is still false, so it only stops a running
     * countdown through syncChannels; if talking were set first, hideChannelList would call
     * showErrorMessage("") and stop the talk just started. talkBeginTime is set last, which starts
     * the byte count.
     */
    protected void handleTalkStatus(int status) {

        if (status == 1003) {
            // The start fields are cleared without a report because a session now begins;
            // resetTalkState reports it when it ends.
            requestId = "";
            talkStartTime = 0;
            channelInfo = null;
            if (countingDown) {
                hideChannelList();
            }
            talking = true;
            LCSDK_Talk.playSound();
            LCSDK_Talk.startSampleAudio();
            viewRef.get().setStreamEnabled(talking);
            viewRef.get().showMessage(R.string.device_mid_open_talk_success);
            viewRef.get().dismissDialog();
            talkBeginTime = System.currentTimeMillis();

            if (!TextUtils.isEmpty(lastTalkParam)) {
                model.updateDeviceName(device.getDeviceId(), lastTalkParam);
            }
        } else {

            // Failure path: stop, then report any measured session. For 1005 the password prompt
            // is shown again and the password error text goes to setChannelCount; for 1004
            // setChannelCount gets 0.
            model.stopTalk();
            resetTalkState();
            if (status == 1005) {
                viewRef.get().setOnlineState(device.hasAbility("TCM"));
                viewRef.get().setChannelCount(R.string.device_manager_password_error);
            } else {
                viewRef.get().setChannelCount(0);
            }
            talking = false;
            viewRef.get().setStreamEnabled(talking);
            viewRef.get().showMessage(R.string.play_module_video_preview_talk_failed);

        }

    }

    @Override
    public void hideChannelList() {
        // An active talk is stopped first through showErrorMessage's stop branch; as a side effect
        // lastTalkParam becomes "".
        if (talking) {
            showErrorMessage("");
        }
        BaseViewHandler listHandler = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {

                // The handler reads countingDown when the reply arrives, so a success either seeds
                // a new countdown or ends the current one. Failure codes 23030 and 12 get their
                // own text; other codes get close-failed or open-failed depending on countingDown.
                if (message.what == 1) {
                    if (!countingDown) {
                        handleCountDown(message);
                    } else {
                        countingDown = false;
                        resetCountDown();
                    }
                } else {
                    int code = message.arg1;
                    if (code == 23030 || code == 12) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(message.arg1));
                    } else {
                        viewRef.get().showMessage(countingDown ? R.string.common_close_failed : R.string.common_open_failed);
                    }
                }

            }
        };

        // Not counting: playSample gets the same timestamp format as querySoundCameraStatus, and
        // its reply seeds the countdown. Counting: syncChannels is sent so its reply ends the
        // countdown.
        if (!countingDown) {
            model.playSample(device.getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"), listHandler);
        } else {
            model.syncChannels(device.getDeviceId(), listHandler);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing lastTalkParam first means no later success can save a stale password.
        lastTalkParam = "";
        if (talking) {
            model.stopTalk();
            resetTalkState();
        }

        // Removing all callbacks and messages drops any pending 1001 or 1002 ticks before the
        // handler is released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void showMessage(String deviceId) {
        // Re-reads the device through the model and refreshes without expanding groups; a null
        // lookup leaves the current device in place.
        DHDevice newDevice = model.getDevice(deviceId);
        if (newDevice != null) {
            this.device = newDevice;
            this.refreshDeviceState(false);
        }
    }

    @Override
    public DHDevice getDevice() {
        return this.device;
    }

    @Override
    public boolean isDeviceSupported(String deviceId) {
        // Returns false when no device is bound or the ID is empty; otherwise it compares the ID
        // exactly, case included.
        if (!TextUtils.isEmpty(deviceId) && this.device != null && deviceId.equals(this.device.getDeviceId())) {
            return true;
        }
        return false;
    }

    @Override
    public void hideProgress() {

        // starting is cleared only in the reply handler, so if no reply arrives every later call
        // returns here at once.
        if (starting) {
            return;
        }
        starting = true;
        viewRef.get().setRecording(true);
        BaseViewHandler deviceHandler = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showDialog();
            }

            @Override
            public void onViewDetached() {
            }

            @Override
            protected void onViewMessage(Message message) {

                if (message.what == 1) {
                    if (device != null) {
                        DHDevice newDevice = ProviderRouter.getDeviceManagerApi().getDevice(device.getDeviceId());
                        if (newDevice != null) {
                            device = newDevice;
                            refreshDeviceState(false);
                        }
                    }
                } else {
                    // arg1 4 gets its own device-deleted text; every other failure code gets a
                    // generic refresh failure.
                    if (4 == message.arg1) {
                        viewRef.get().showMessage(R.string.mobile_common_bec_device_has_deleted);
                    } else {
                        viewRef.get().showMessage(R.string.preview_refresh_fail);
                    }
                }

                starting = false;
                viewRef.get().setRecording(false);
            }

        };
        // The refresh request is model.clearAlarmLog; a successful reply reloads the device from
        // the device manager before refreshing.
        model.clearAlarmLog(device.getDeviceId(), deviceHandler);
    }

    protected void applySceneMode() {

        // Scene mode reaches the view only for devices with the SceneMode ability, and
        // refreshDeviceState calls this only when the device is online.
        if (device.hasAbility("SceneMode")) {
            viewRef.get().showSnapshot(device.getSceneMode());
        }
    }

    private void refreshDeviceState(boolean isFirstTime) {

        // A P2P device that passes isMultiChannelExcludingBase counts as online whatever its
        // status says.
        boolean isOffline = "offline".equalsIgnoreCase(device.getStatus());
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType()) && DeviceChecks.isMultiChannelExcludingBase(device)) {
            isOffline = false;
        }

        viewRef.get().showVersion(device.getName());
        viewRef.get().refreshDeviceState();
        viewRef.get().setPtzVisible(isOffline);
        if (!isOffline) {
            applySceneMode();
        }
        updateDeviceView(isFirstTime);
    }

    /**
     * Rebuilds the child groups on every refresh but expands them only on the first one, so later
     * refreshes keep the groups the user opened or closed.
     */
    protected void updateDeviceView(boolean isFirstTime) {
        List<ChildDeviceList> childItems = buildChildItems();
        this.viewRef.get().showDetailItems(childItems);

        if (isFirstTime) {
            this.viewRef.get().expandAllGroups();
        }
    }

    @Override
    public boolean isOnline() {
        // The answer comes from the model's shouldShowNotificationDialog with the host context.
        return this.model.shouldShowNotificationDialog(this.viewRef.get().getHostContext());
    }

    /**
     * Rebuilt in place by buildChildItems and edited in place by addChannel; the view holds this
     * same instance.
     */
    protected List<ChildDeviceList> childItems = new ArrayList<>();

    private List<ChildDeviceList> buildChildItems() {
        // Clearing the field instead of making a new list keeps the instance the view already
        // holds.
        childItems.clear();

        List<DHChannel> dhChannels = this.device.getChannels();
        List<DHAp> aps = this.device.getAps();


        // The channel group is built for multi-channel or Ax devices but added only for
        // (multi-channel and not Ax) or (Ax and not shared), since && binds before ||. A shared Ax
        // device therefore shows no channel group. The channel group is always added before the AP
        // group, which keeps AP last.
        if (DeviceChecks.isMultiChannelDevice(this.device) || DeviceCapabilityHelper.isAxDevice(this.device)) {
            ChildDeviceList itemChannelList = new ChildDeviceList(DeviceMainPageHelper.ChildType.CHANNEL);
            if (dhChannels != null && dhChannels.size() > 0) {
                List<ChildDeviceInfo> listChannels = new ArrayList<>();
                for (DHChannel channel : dhChannels) {
                    ChildDeviceInfo childItemChannel = new ChildDeviceInfo();
                    childItemChannel.setChildType(DeviceMainPageHelper.ChildType.CHANNEL);
                    // Every item gets the total channel count, not a value for that channel: with
                    // 4 channels each item gets 4.
                    childItemChannel.setSignalStrength(dhChannels.size());
                    childItemChannel.setDeviceModel(channel.getChannelName());
                    childItemChannel.setDescription(channel.getStatus());
                    childItemChannel.setDeviceId(channel.getChannelId());
                    childItemChannel.setName(channel.getDeviceId());
                    // When the parent device is offline, each child shows "offline" whatever its
                    // own status is.
                    if ("offline".equalsIgnoreCase(this.device.getStatus())) {
                        childItemChannel.setDescription("offline");
                    }else{
                        childItemChannel.setDescription(channel.getStatus());
                    }
                    // -1 stands for a channel with no electric info.
                    childItemChannel.setCount(channel.getElectricInfo() != null ? channel.getElectricInfo().getMinElectric() : -1);
                    childItemChannel.setSceneName(channel.getElectricType());
                    childItemChannel.setSessionToken(channel.getWifiIntensity());
                    childItemChannel.setServerAddress(channel.getWifiLinkEnable());
                    childItemChannel.setGroupName(channel.getRemindStatus());
                    childItemChannel.setAlarmEnabled(channel.isShared());
                    childItemChannel.setApName(device.getDeviceModelName());
                    childItemChannel.setUserName(device.getCatalog());

                    listChannels.add(childItemChannel);
                }
                itemChannelList.setDevices(listChannels);
            }
            if (DeviceChecks.isMultiChannelDevice(this.device) && !DeviceCapabilityHelper.isAxDevice(this.device) || DeviceCapabilityHelper.isAxDevice(this.device) && !this.device.isShare()) {
                childItems.add(itemChannelList);
            }
        }

        // Same building and adding rule as the channel group, with gateway devices in place of
        // multi-channel ones.
        if (DeviceCapabilityHelper.isGatewayDevice(this.device) || DeviceCapabilityHelper.isAxDevice(this.device)) {
            // 构造AP子设备列表数据
            ChildDeviceList itemApList = new ChildDeviceList(DeviceMainPageHelper.ChildType.AP);
            if (aps != null && aps.size() > 0) {
                // 构造AP子设备项列表数据
                List<ChildDeviceInfo> listAP = new ArrayList<>();

                for (DHAp ap : aps) {
                    ChildDeviceInfo childItemAP = new ChildDeviceInfo();
                    childItemAP.setAccessPoint(ap);
                    childItemAP.setChildType(DeviceMainPageHelper.ChildType.AP);
                    childItemAP.setSignalStrength(aps.size());
                    childItemAP.setDeviceModel(ap.getApName());
                    childItemAP.setDescription(ap.getApStatus());
                    childItemAP.setDeviceId(ap.getApId());
                    childItemAP.setName(ap.getDeviceId());
                    if ("offline".equalsIgnoreCase(this.device.getStatus())) {
                        childItemAP.setDescription("offline");
                    }else{
                        childItemAP.setDescription(ap.getApStatus());
                    }

                    childItemAP.setUserName(device.getCatalog());
                    childItemAP.setApName(device.getDeviceModelName());

                    // An AP counts as online when its apEnable equals "on", ignoring case.
                    childItemAP.setOnline(DHAp.ApEnable.on.name().equalsIgnoreCase(ap.getApEnable()));
                    childItemAP.setExtra(ap.getApType());
                    listAP.add(childItemAP);
                }
                itemApList.setDevices(listAP);
            }
            if (DeviceCapabilityHelper.isGatewayDevice(this.device) && !DeviceCapabilityHelper.isAxDevice(this.device) || DeviceCapabilityHelper.isAxDevice(this.device) && !this.device.isShare()) {
                childItems.add(itemApList);
            }


        }
        return childItems;
    }

    protected void initModel() {
        // Unchecked cast; a subclass that uses a different F must override this method.
        this.model = (F) new TalkModelImpl();
    }

    @Override
    public boolean isSameAccount(String deviceId, String apId) {
        // True only when the AP exists, its type is not AlarmBell (ignoring case) and its ioType
        // is "in" (ignoring case).
        DHAp ap = ProviderRouter.getDeviceManagerApi().getAp(deviceId, apId);
        if (ap != null && !ap.getApType().equalsIgnoreCase(DHAp.ApType.AlarmBell.name()) && DHAp.IoType.in.name().equalsIgnoreCase(ap.getIoType())) {
            return true;
        }
        return false;
    }

    /** 固件检测安全升级 */
    private void checkFirmwareUpgrade() {
        // The request goes through the device group API with the device ID, and its reply carries
        // an UpgradeInfo. The dialog is skipped when the version stored under
        // FIRMWARE_UPDATE_NEVER_REMIND_ plus the device ID equals the offered version; failures
        // show the error text for arg1.
        ProviderRouter.getDeviceGroupApi().deleteGroup(device.getDeviceId(), new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((DeviceDetailView) TalkPresenterImpl.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {

                if (message.what == 1) {
                    UpgradeInfo upgradeInfo = (UpgradeInfo) message.obj;
                    if (upgradeInfo != null && upgradeInfo.isCanBeUpgrade()) {
                        String neverRemindVersion = DataStore.getInstance(viewRef.get().getHostContext()).getString("FIRMWARE_UPDATE_NEVER_REMIND_" + device.getDeviceId());
                        if (!neverRemindVersion.equals(upgradeInfo.getUpgradeVersion())) {
                            viewRef.get().showDetailPair(upgradeInfo.getUpgradeDescription(), upgradeInfo.getUpgradeVersion());
                        }
                    }
                } else {
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(message.arg1, viewRef.get().getHostContext()));
                }
            }
        });
    }

    /**
     * Of the listener callbacks here, only onDataLength, onTalkLogMessage and onTalkResult do
     * anything; the rest are empty.
     */
    @Override
    public void onTalkBegan() {

    }

    @Override
    public void onTalkPlayReady() {

    }

    @Override
    public void onAudioReceive(byte[] bytes, int length, int pos, int timeStamp, int streamId) {

    }

    @Override
    public void onAudioRecord(byte[] bytes, int length, int pos, int timeStamp, int streamId) {

    }

    @Override
    public void onIVSInfo(String info, long ts, long seq, long resv0) {

    }

    @Override
    public void onDataLength(int length) {
        // Data that arrives before a 1003 status sets talkBeginTime is not counted.
        if (talkBeginTime != 0)
            this.dataBytes += length;
    }

    @Override
    public void onDataAnalysis(String message) {

    }

    @Override
    public void onTalkStreamLogInfo(String message) {
    }

    @Override
    public void onTalkLogMessage(String message) {

        // Writes each SDK log line to the cacheLog channel with the class name and thread ID.
        LogUtils.logParts("cacheLog", "_", TalkPresenterImpl.class.getSimpleName(), Thread.currentThread().getId(), "onTalkLogMessage ", message);
    }

    @Override
    public void onTalkResult(String msg, int result) {
        // If the view is gone or inactive, nothing is posted, so talking, the loading state and
        // the pending request fields stay as they were.
        if (viewRef == null || viewRef.get() == null) {
            return;
        }

        if (!viewRef.get().isViewActive()) {
            return;
        }
        // The result event is filled only while a start is pending, with cost as milliseconds
        // since talkStartTime; the request ID is then logged.
        if (!TextUtils.isEmpty(requestId)) {
            AndroidTalkResult androidTalkResultEventInfo = new AndroidTalkResult();
            androidTalkResultEventInfo.requestid = requestId;
            // A stream mode other than 0 is labelled MTS, the same labels the start event uses.
            boolean isLanBeforeTalk = LCSDK_Talk.getCurStreamMode() != 0;
            androidTalkResultEventInfo.talkProtocolOnBegin = isLanBeforeTalk ? "MTS" : "P2P";
            androidTalkResultEventInfo.time = System.currentTimeMillis();
            androidTalkResultEventInfo.channelInfo = channelInfo;
            androidTalkResultEventInfo.type = result;
            androidTalkResultEventInfo.code = msg;
            androidTalkResultEventInfo.cost = androidTalkResultEventInfo.time - talkStartTime;
            LogUtils.logParts("cacheLog", "_", TalkPresenterImpl.class.getSimpleName(), Thread.currentThread().getId(), "onTalkResult requestid = ", requestId);
        }

        viewRef.get().hideLoading();
        int what;
        // && binds before ||: ("4", 0) and ("0", 3) give 1003, ("7", 0) gives 1005, and any other
        // pair, such as ("4", 1), gives 1004.
        if (TextUtils.equals(msg, "4") && result == 0 || TextUtils.equals(msg, "0") && result == 3) {
            //发起对讲成功
            what = 1003;
        } else if (TextUtils.equals(msg, "7") && result == 0) {
            //密码错误
            what = 1005;
        } else {
            //异常断开
            what = 1004;
        }

        // Posting the code to the handler runs handleTalkStatus in the handler's onViewMessage
        // instead of inside this SDK callback.
        handler.obtainMessage(what).sendToTarget();
    }

    @Override
    public boolean isSharedDevice() {
        // Throws if called before a device is bound, because device is dereferenced directly.
        return this.device.isShare();
    }

}
