/*
 * Runs one page of a Bluetooth lock add flow. The constructor picks the guide text and image for
 * the current step from the device intro info and shows them. On the last page, onDisconnected
 * searches for the lock by serial, and its reply starts two requests: temporary passwords and
 * login. The login reply derives a key, then either registers the device with the server and
 * fetches a server token, or only sets the lock owner when in Wi-Fi offline mode or with no bind
 * info. The shared fields bindInfo, loginInfo and sn carry data between these replies, and every
 * request keeps its handler in a field that onDestroy cancels.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.Bluetooth.utils.BleHexUtils;
import com.mm.android.blelockmodule.connection.BleDataResolver;
import com.mm.android.blelockmodule.contract.BleConnectView;
import com.mm.android.blelockmodule.contract.LockEditView;
import com.mm.android.blelockmodule.entity.bleEntity.BleBindInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLockBatPwdInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.entity.ble.LockTokenInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Two BleConnectView callbacks drive the flow: onDisconnected starts the lock search, and
 * isBluetoothEnabled reports whether this is the last guide page.
 */
@SuppressLint("HandlerLeak")
public class BleLockAddStepPresenter implements BleConnectView {

    private static final String TAG = "d";
    private String sn;
    /**
     * Set from the search reply. Its random bytes feed the MD5 key, the bind token and the owner
     * token, so the search reply must arrive before login or bind can use it.
     */
    private BleBindInfo bindInfo;
    /**
     * Set from the login reply. Its random bytes lead the MD5 key input, encrypt the token asked
     * for in requestSecretKey and are cached per MAC.
     */
    private BleLoginInfo loginInfo;
    /**
     * A weak reference, so the presenter does not keep the view alive on its own.
     */
    WeakReference<LockEditView> viewRef;
    private String modelName;
    DeviceIntroductionInfo introInfo;
    String resetIntro;
    /**
     * Set by initPageTips to the index of the last non-empty step text. It stays 1 when the intro
     * info has none.
     */
    int maxStep = 1;
    /**
     * Zero-based index of this page, fixed by the constructor.
     */
    int curStep = 0;
    /**
     * When true, the login reply skips server registration and goes straight to setting the lock
     * owner.
     */
    private boolean wifiOffline;
    /**
     * Each handler field holds the reply handler of one request so onDestroy can cancel it. A
     * repeated request overwrites its field.
     */
    private BaseHandler searchCallback;
    private BaseHandler loginCallback;
    private BaseHandler unlockCallback;
    private BaseHandler secretKeyCallback;
    private BaseHandler bindCallback;
    private BaseHandler tokenCallback;
    private BaseHandler lastCallback;
    private BaseHandler spareCallback;


    /**
     * initPageTips runs here and calls the view at once, so the view must be ready to take text
     * when the presenter is built.
     */
    public BleLockAddStepPresenter(LockEditView view, int step, DeviceAddInfo deviceAddInfo) {
        this.viewRef = new WeakReference<>(view);
        this.modelName = deviceAddInfo.getModelName();
        this.introInfo = deviceAddInfo.getDevIntroductionInfo();
        this.wifiOffline = deviceAddInfo.isWifiOfflineMode();
        this.sn =deviceAddInfo.getDeviceSn();
        curStep = step;
        initPageTips();
    }


    /**
     * Hides loading and posts a fail event carrying, under "PARAM", the account that already owns
     * the lock, for an event bus subscriber to act on.
     */
    private void navigateToFailure(String account){
        viewRef.get().hideLoading();
        LogUtils.log(TAG, "bleTest loginDevice 要跳转到失败界面了！！！！！");
        Bundle bundle = new Bundle();
        bundle.putString("PARAM",account);
        EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.connectBleFailInfo,bundle));
    }

    /**
     * Posts a success event carrying the MAC, bind info and login info, so the next page gets both
     * random sets.
     */
    private void navigateToNameSetting(String address) {
        viewRef.get().hideLoading();
        LogUtils.log(TAG, "bleTest loginDevice 要跳转到取名页面了！！！！！");
        Bundle bundle = new Bundle();
        bundle.putString("ble_connect_mac_address", address);
        bundle.putSerializable("ble_connect_bind_info", bindInfo);
        bundle.putSerializable("ble_connect_login_info", loginInfo);
        EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.connectBleSuccessInfo,bundle));
    }

    private void initPageTips() {
        String oneTips = "";
        String twoTips = "";
        String threeTips = "";
        String fourTips = "";
        String oneTipsImg = "";
        String twoTipsImg ="";
        String threeTipsImg ="";
        String fourTipsImg ="";
        // With no intro info nothing is shown and maxStep stays 1.
        if (introInfo != null) {
            // 提示
            resetIntro = introInfo.getStrInfos().get("BluetoothModeResetGuideIntroduction");
            // 引导步骤1
            oneTips = introInfo.getStrInfos().get("BluetoothModeGuidingStepOneIntroduction");
            // 引导步骤图片1
            oneTipsImg = introInfo.getImageInfos().get("BluetoothModeGuidingStepOneImage");
            // 引导步骤2
            twoTips = introInfo.getStrInfos().get("BluetoothModeGuidingStepTwoIntroduction");
            // 引导步骤图片2
            twoTipsImg = introInfo.getImageInfos().get("BluetoothModeGuidingStepTwoImage");
            // 引导步骤3
            threeTips = introInfo.getStrInfos().get("BluetoothModeGuidingStepThreeIntroduction");
            // 引导步骤图片3
            threeTipsImg = introInfo.getImageInfos().get("BluetoothModeGuidingStepThreeImage");
            // 结果提示
            fourTips = introInfo.getStrInfos().get("BluetoothModeResultPromptIntroduction");
            // 结果图片
            fourTipsImg = introInfo.getImageInfos().get("BluetoothModeResultPromptImage");

            // Later checks overwrite earlier ones, so maxStep follows the last non-empty text, not
            // the count. With only step one and step four texts, maxStep is 4.
            if (!TextUtils.isEmpty(oneTips)) {
                maxStep = 1;
                LogUtils.log("initPageTip - 1 -  oneTips: " + oneTips + " oneTipsImg: " + oneTipsImg);
            }

            if (!TextUtils.isEmpty(twoTips)) {
                maxStep = 2;
                LogUtils.log("initPageTip - 2 -  twoTips: " + twoTips  + " twoTipsImg: " + twoTipsImg);
            }
            if (!TextUtils.isEmpty(threeTips)) {
                maxStep = 3;
                LogUtils.log("initPageTip - 3 -  threeTips: " + threeTips  + " threeTipsImg: " + threeTipsImg);
            }

            if (!TextUtils.isEmpty(fourTips)) {
                maxStep = 4;
                LogUtils.log("initPageTip - 4 -  fourTips: " + fourTips  + " fourTipsImg: " + fourTipsImg);
            }

            LogUtils.log("initPageTip - mResetTxt: " + resetIntro + " mMaxStep: " + maxStep + " mCurStep: " + curStep);

            // Only the last page gets the reset hint. With maxStep 4 that is curStep 3. A
            // single-page flow (maxStep 1) shows both the reset hint and the first step's tips on
            // curStep 0.
            if (curStep == (maxStep - 1)) {
                // 最后一页显示重置提示
                viewRef.get().onNameChanged(resetIntro);
            }
            // Images go to onRemarkChanged and texts to onPhoneChanged. A curStep above 3 gets
            // neither.
            if (curStep == 0) {
                viewRef.get().onRemarkChanged(oneTipsImg);
                viewRef.get().onPhoneChanged(oneTips);
            } else if (curStep == 1) {
                viewRef.get().onRemarkChanged(twoTipsImg);
                viewRef.get().onPhoneChanged(twoTips);
            }else if (curStep == 2) {
                viewRef.get().onRemarkChanged(threeTipsImg);
                viewRef.get().onPhoneChanged(threeTips);
            }else if (curStep == 3) {
                viewRef.get().onRemarkChanged(fourTipsImg);
                viewRef.get().onPhoneChanged(fourTips);
            }
        }
    }

    // 蓝牙锁登录
    private void loginDevice(String macAddress) {
        LogUtils.log("loginDevice", "bleTest - macAddress: " + macAddress);
        loginCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                // what == 1 marks success, with the login info in obj. Any other value carries an
                // error code in arg1.
                if (msg.what == 1) {
                    loginInfo = (BleLoginInfo) msg.obj;
                    if (bindInfo != null && loginInfo != null) {
                        LogUtils.log("loginDevice", "bleTest - BleLoginInfo: " + loginInfo.toString() + " mBindInfo: " + bindInfo.toString() + " macAddress: " + macAddress);
                        // Key input is the login random followed by the bind random. With 4 bytes
                        // each, login fills bytes 0–3 and bind fills 4–7. The uppercased MD5 hex
                        // of those 8 bytes is cached under the MAC, along with the login random.
                        byte[] bindRan = bindInfo.getRandom();
                        byte[] loginRan = loginInfo.getRandom();
                        byte[] secretKey = new byte[loginRan.length + bindRan.length];
                        System.arraycopy(loginRan, 0, secretKey, 0, loginRan.length);
                        System.arraycopy(bindRan, 0, secretKey, loginRan.length, bindRan.length);
                        String key = Md5Utils.md5Hex(secretKey).toUpperCase();
                        BleDataResolver.getInstance(viewRef.get().getHostContext()).putString(macAddress, key);
                        BleDataResolver.getInstance(viewRef.get().getHostContext()).putByteArray(macAddress, loginInfo.getRandom());
                    }

                    // Online with bind info, the device is registered using the current location;
                    // an empty init name is replaced inside requestBindDevice. Otherwise the flow
                    // jumps to setting the owner token.
                    if (bindInfo != null && !wifiOffline) {
                        // Index 0 is passed as latitude and index 1 as longitude.
                        double[] doubles = LocationUtils.getLocation(viewRef.get().getHostContext());
                        String latitude = String.valueOf(doubles[0]);
                        String longitude = String.valueOf(doubles[1]);
                        requestBindDevice(macAddress, bindInfo.getInitName(), latitude, longitude);
                    } else {
                        updateSecretKey();
                    }
                } else {
                    // Shows the message mapped from arg1 and ends loading. Nothing is retried.
                    LogUtils.log("loginDevice", "bleTest loginDevice 返回错误信息");
                    viewRef.get().showMessage(ErrorTipResolver.getErrorTip(msg.arg1));
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onViewDetached() {
            }
        };
        ProviderRouter.getBleKeyApi().requestKeyList(macAddress, loginCallback);
    }

    /**
     * Sent from the search reply for the same MAC as login. Received temporary passwords go to the
     * lock repository keyed by MAC. A failure is only logged, so it does not change the add flow.
     */
    private void requestTempPasswords(String macAddress) {
        unlockCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log("remoteUnlockResponseReceive", "bleTest remoteUnlock 数据回来了！！！！！");
                    BleLockBatPwdInfo bleLockBatPwdInfo = (BleLockBatPwdInfo) msg.obj;
                    if (bleLockBatPwdInfo != null) {
                        ProviderRouter.getLockRepository().bindLockKeys(macAddress, bleLockBatPwdInfo.getTempPwds());
                    }
                } else {
                    LogUtils.log("remoteUnlockResponseReceive", "bleTest loginDevice 返回错误信息");
                }
            }

            @Override
            public void onViewDetached() {
            }
        };
        ProviderRouter.getBleKeyApi().confirmKey(macAddress, unlockCallback);
    }

    /**
     * The owner token is the bind random encrypted with sn. On success, locks are released, a
     * destroy event is posted and the main activity opens, ending the add flow. On failure the
     * error shows and the page stays.
     */
    private void updateSecretKey() {
        String token = BleLockDataUtils.encryptSecretKey(sn, bindInfo.getRandom());
        secretKeyCallback = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
                // Loading hides when the handler reports its view ready and shows again when it
                // reports it detached.
                viewRef.get().hideLoading();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log(TAG, "bleTest updateSecretKey 数据回来了！！！！！");
                    LockHelper.releaseAllLocks(viewRef.get().getHostContext());
                    EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.destroyAction));
                    LockHelper.openMainActivity(viewRef.get().getHostContext());
                } else {
                    LogUtils.log(TAG, "bleTest updateSecretKey 返回错误信息");
                    viewRef.get().showMessage(ErrorTipResolver.getErrorTip(msg.arg1));
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        ProviderRouter.getLockApi().setLockOwner(sn, token, secretKeyCallback);
    }

    @Override
    public void onConnecting() {
        viewRef.get().isEditable();
    }

    /**
     * Called after a fresh server registration, with the login random encrypted with sn as the
     * token.
     */
    public void requestSecretKey(String macAddress) {
        String token = BleLockDataUtils.encryptSecretKey(sn, loginInfo.getRandom());
        tokenCallback = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                // On success the decoded server key replaces the MD5 key that loginDevice cached
                // under the same MAC, and the server time goes into BleUtils.cachedText. A success
                // with null token info does nothing further.
                if (msg.what == 1) {
                    LockTokenInfo tokenInfo = (LockTokenInfo) msg.obj;
                    LogUtils.log("BaseLockAddStepPresenter - getSecretKey", "bleTest getSecretKey请求成功，deviceToken String==" + tokenInfo);
                    if (tokenInfo != null) {
                        String key = BleLockDataUtils.decodeBleSecretKey(tokenInfo.getToken(),sn);
                        // 将获取的通讯密钥存入蓝牙数据缓存
                        BleDataResolver.getInstance(viewRef.get().getHostContext()).putString(macAddress, key);
                        BleDataResolver.getInstance(viewRef.get().getHostContext()).putByteArray(macAddress, loginInfo.getRandom());
                        LogUtils.log("BaseLockAddStepPresenter - getSecretKey", "bleTest loginDevice 网络请求获取的通讯秘钥==");
                        BleUtils.cachedText = tokenInfo.getTime(); // 缓存服务器给出的时间
                        navigateToNameSetting(macAddress);
                    }
                } else {
                    // On error the flow still moves to the name page, keeping the MD5 key cached
                    // at login.
                    LogUtils.log("BaseLockAddStepPresenter - getSecretKey", "bleTest getSecretKey 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    navigateToNameSetting(macAddress);
                }
            }


            @Override
            public void onViewDetached() {
            }
        };
        ProviderRouter.getLockApi().getLockToken(sn, token, tokenCallback);
    }


    @Override
    public boolean isBluetoothEnabled() {
        // 判断是否是最后一页
        LogUtils.log("isLastTipPage - mCurStep: " + curStep + " mMaxStep: " + maxStep + " isLastTipPage: " + (curStep == (maxStep - 1)));
        // True only on the last guide page, e.g. curStep 2 with maxStep 3.
        return curStep == (maxStep - 1);
    }

    public void requestBindDevice(String macAddress, String name, String lat, String lng) {
        LogUtils.log("requestBindDevice", "bleTest - macAddress: " + macAddress + " deviceName: " + name);
        // An empty name becomes model name, dash, last four characters of sn: model "X1" and sn
        // "ABCD12345678" give "X1-5678". sn must have at least four characters here.
        if (TextUtils.isEmpty(name)) {
            bindInfo.setInitName(modelName + "-" + sn.substring(sn.length() - 4, sn.length()));
            bindInfo.setSn(sn);
            name = bindInfo.getInitName();
        }

        // Colons are stripped from the MAC, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
        String deviceStringId = macAddress.replace(":", "");
        String deviceToken = BleLockDataUtils.encryptSecretKey(sn, bindInfo.getRandom());
        LogUtils.log("requestBindDevice", "bleTest requestBindDevice 请求的byte[]为====: " + BleHexUtils.toHexString(bindInfo.getRandom()) + " 请求的base64的deviceToken====: deviceToken");
        bindCallback = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log("requestBindDevice", "bleTest requestBindDevice请求成功");
                    DeviceBindResult deviceBindResult = (DeviceBindResult) msg.obj;
                    String bindStatus = deviceBindResult.getBindStatus();
                    LogUtils.log("requestBindDevice", "bleTest requestBindDevice 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    // An empty bind status means the device was newly registered, so the server
                    // key is fetched next. bindByMe shows a message, bindByOther opens the failure
                    // page with the owner's account, and any other status only hides loading.
                    if (TextUtils.isEmpty(bindStatus)) {
                        requestSecretKey(macAddress);
                    } else {
                        viewRef.get().hideLoading();
                        if (DeviceAddInfo.BindStatus.bindByMe.name().equals(deviceBindResult.getBindStatus())) {
                            // 已经被自己绑定
                            viewRef.get().showMessage(R.string.add_device_device_bind_by_yourself);
                        } else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(deviceBindResult.getBindStatus())) {
                            // 已经被其他人绑定
                            String userAccount = deviceBindResult.getUserAccount();
                            navigateToFailure(userAccount);
                        }
                    }
                } else {
                    LogUtils.log("requestBindDevice", "bleTest requestBindDevice 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    viewRef.get().showMessage(ErrorTipResolver.getErrorTip(msg.arg1));
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onViewDetached() {
            }
        };
        ProviderRouter.getLockApi().registerLockDevice(sn, deviceToken, deviceStringId, name, modelName, lat, lng, bindCallback);
    }


    /** The step builds this presenter with the device it adds; an intent adds nothing. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        // Each held handler is cancelled and its field cleared. A second call finds them null and
        // does nothing.
        if (loginCallback != null) {
            loginCallback.cancel();
            loginCallback = null;
        }
        if (searchCallback != null) {
            searchCallback.cancel();
            searchCallback = null;
        }
        if (unlockCallback != null) {
            unlockCallback.cancel();
            unlockCallback = null;
        }
        if (secretKeyCallback != null) {
            secretKeyCallback.cancel();
            secretKeyCallback = null;
        }
        if (bindCallback != null) {
            bindCallback.cancel();
            bindCallback = null;
        }
        if (lastCallback != null) {
            lastCallback.cancel();
            lastCallback = null;
        }
        if (tokenCallback != null) {
            tokenCallback.cancel();
            tokenCallback = null;
        }
        if (spareCallback != null) {
            spareCallback.cancel();
            spareCallback = null;
        }
    }

    // 搜索并连接蓝牙设备
    @Override
    public void onDisconnected() {
        // The bind name goes to bindKeyOwner first and the common name second. Both come from the
        // intro info's string map.
        String bluetoothCommonName = introInfo.getStrInfos().get("BluetoothModeName");
        String bluetoothBindName = introInfo.getStrInfos().get("BluetoothModeName2");

        LogUtils.log("searchBleAndConnect - bluetoothCommonName: " + bluetoothCommonName + " bluetoothBindName: " + bluetoothBindName);

        ProviderRouter.getBleKeyApi().bindKeyOwner(bluetoothBindName, bluetoothCommonName);
        // Loading shows before the search by serial is sent; the search reply drives the rest of
        // the flow.
        viewRef.get().showLoading4();
        searchCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // bindInfo is stored before the two requests start, because the login reply
                    // reads it.
                    bindInfo = (BleBindInfo) msg.obj;
                    LogUtils.log(TAG, "searchBleAndConnect - BleBindInfo: " + bindInfo.toString());
                    // Both requests go to the same MAC back to back. Only the login reply moves
                    // the flow forward.
                    requestTempPasswords(bindInfo.getMacAddress());
                    loginDevice(bindInfo.getMacAddress());
                } else {
                    LogUtils.log(TAG, "bleTest connectDeviceBySearch 返回错误信息");
                    viewRef.get().showMessage(ErrorTipResolver.getErrorTip(msg.arg1));
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onViewDetached() {
            }
        };
        ProviderRouter.getBleKeyApi().queryKeyStatus(sn, searchCallback);
    }
}
