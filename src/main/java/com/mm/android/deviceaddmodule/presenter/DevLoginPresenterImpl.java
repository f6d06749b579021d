/*
 * Handles the device-password step of adding a device. onToggle is the entry point: it checks the
 * network and the typed password, then picks a path from the add type, status and abilities. The
 * three paths are verifying the SoftAP password over the current Wi-Fi, logging in to the device,
 * or binding it to the account as admin. Login and verification replies both end in
 * handleLoginResult, which reads the SDK's login info, stores an accepted password and either
 * finishes offline setup or updates the password UI. Bind replies are handled inside bindAdmin,
 * where failCount accumulates across attempts.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velvara.mobile.utility.network.DHWifiUtil;
import com.lorreno.lcsdk.LCSDK_Login;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.BooleanCallback;
import com.mm.android.deviceaddmodule.contract.WifiPasswordView;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceBoxHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddFamilyInfo;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo.DeviceAddType;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DevLoginPresenterImpl implements BooleanCallback {
    /**
     * Reset by loginDevice and used for the elapsed time in login failure records; bindAdmin keeps
     * its own local bindTime.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Raised by bind replies with arg1 3018 or 3036 and reset to 0 by any successful bind reply;
     * each failed bind record reports it.
     */
    int failCount = 0;
    WeakReference<WifiPasswordView> viewRef;

    /**
     * The serial and offline mode are read once at construction, so later changes in the model are
     * not seen here.
     */
    String deviceSn;
    boolean wifiOffline;
    DHWifiUtil wifiUtil;

    public DevLoginPresenterImpl(WifiPasswordView view){
        viewRef = new WeakReference<>(view);
        deviceSn = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        wifiOffline = DeviceAddModel.getInstance().getDeviceAddInfo().isWifiOfflineMode();
        // The view must be present at construction, since its host context supplies the
        // application context.
        wifiUtil = new DHWifiUtil(viewRef.get().getHostContext().getApplicationContext());
    }

    private boolean isNotEmpty(String param) {
        // True when the string has at least one character.
        return param.length() != 0;
    }

    private void verifyPassword() {
        // When there is no current Wi-Fi info, an empty SSID is sent.
        String ssid = wifiUtil.getCurrentWifiInfo() == null ? "" : wifiUtil.getCurrentWifiInfo().getSSID();
        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null && (viewRef.get() == null || viewRef.get().isViewActive())) {
                    viewRef.get().postHideLoadingEvent();
                    // Only a success reply carries a result code in obj; on other replies the
                    // loading indicator is only hidden.
                    if (msg.what == 1) {
                        int softAPCode = (int) msg.obj;
                        handleLoginResult(softAPCode, false);
                    }
                }
            }
        };
        DeviceAddModel.getInstance().verifySoftApPassword(ssid, viewRef.get().getPassword(), handler);
    }

    private void loginDevice(String deviceSN, String pwd) {
        startTime = System.currentTimeMillis();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // No view check here; handleLoginResult does it before touching the view.
                if (msg.what == 1) {
                    int loginCode = (int) msg.obj;
                    handleLoginResult(loginCode, false);
                }
            }
        };
        DeviceAddModel.getInstance().loginDevice(deviceSN, pwd, handler);
    }

    private void handleLoginResult(int loginCode, boolean isCloud) {
        if (viewRef.get() != null && (viewRef.get() == null || viewRef.get().isViewActive())) {
            viewRef.get().postHideLoadingEvent();
            // Defaults of 1 channel and -1 remaining tries hold for SoftAP. For other types they
            // come from the SDK's JSON. If ChanNum parses but LeftLogTimes is missing, for example
            // {"ChanNum":4}, the result is 4 channels and -1.
            int repeatLen = 1, remainLen = -1;
            DeviceAddType curDeviceAddType = DeviceAddModel.getInstance().getDeviceAddInfo().getCurDeviceAddType();
            if (!DeviceAddType.SOFTAP.equals(curDeviceAddType)) {
                String loginTime = LCSDK_Login.getInstance().getDevLogInfo(deviceSn);
                try {
                    JSONObject loginJson = new JSONObject(loginTime);
                    repeatLen = loginJson.getInt("ChanNum");
                    remainLen = loginJson.getInt("LeftLogTimes");
                } catch (JSONException e) {
                    e.printStackTrace();
                    remainLen = -1;
                }
            }
            // Code 0 accepts the typed password, storing it and the channel count in the model.
            if (0 == loginCode) {
                DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
                info.setDevicePwd(viewRef.get().getPassword());
                DeviceAddModel.getInstance().setChannelCount(repeatLen);
                // Offline, non-SoftAP devices finish here: the device manager gets the password,
                // event 28 is recorded, OFFLINE_CONFIG_SUCCESS is posted and the main activity
                // route is opened.
                if (wifiOffline) {
                    if (DeviceAddType.SOFTAP.equals(curDeviceAddType)) {
                        viewRef.get().hidePasswordError();
                    } else {
                        ProviderRouter.getDeviceManagerApi().updateDevicePassword(info.getDeviceSn(), info.getDevicePwd());
                        DeviceAddHelper.trackBindEvent(true, "", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 28);
                        viewRef.get().showToastResource(R.string.add_device_wifi_config_success);
                        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.OFFLINE_CONFIG_SUCCESS));
                        ARouter.getInstance().build("/app/activity/MainActivity").navigation(viewRef.get().getHostContext());
                    }
                } else {
                    if (DeviceAddType.SOFTAP.equals(curDeviceAddType)) {
                        viewRef.get().hidePasswordError();
                    } else {
                        viewRef.get().showPasswordError();
                    }
                }
            } else if (DeviceAddHelper.isPasswordError(loginCode) && 0 < remainLen && 6 > remainLen) {
                String error = viewRef.get().getHostContext().getResources().getString(R.string.add_device_login_error_count);
                error = String.format(error, remainLen);
                viewRef.get().showToast(error);
            } else if (205 == loginCode || -2147483544 == loginCode) {
                viewRef.get().setMaxLength(7005);
            } else {
                if (isCloud) {
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(loginCode));
                } else if (DeviceAddHelper.isPasswordError(loginCode)) {
                    if (DeviceAddModel.getInstance().getDeviceAddInfo() != null) {
                        DeviceAddHelper.recordLoginResult(false, "pwdInput", "", "deviceBind", String.valueOf(System.currentTimeMillis() - startTime), remainLen, DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode());
                        DeviceAddHelper.trackBindEvent(false, "pwdInput", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 26);
                    }
                    viewRef.get().showToastResource(R.string.add_device_password_error_and_will_lock);
                } else {
                    if (DeviceAddModel.getInstance().getDeviceAddInfo() != null) {
                        DeviceAddHelper.recordLoginResult(false, "pwdInput", "", "deviceBind", String.valueOf(System.currentTimeMillis() - startTime), 1, DeviceAddModel.getInstance().getDeviceAddInfo().getConfigMode());
                        DeviceAddHelper.trackBindEvent(false, "pwdInput", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 27);
                    }
                    viewRef.get().showToast(DeviceBoxHelper.getLoginErrorMessage(loginCode, viewRef.get().getHostContext()));
                }
            }
        }

    }
    /**
     * The user and password are encrypted with the server IV and the serial. The GPS strings from
     * the info are sent as they are, without the location fallback used in autoBindDevice.
     */
    private void bindAdmin(String deviceSN, String user, String pwd) {
        long bindTime = System.currentTimeMillis();
        user = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), user, deviceSN);
        pwd = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), pwd, deviceSN);
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        DeviceAddInfo.GPSInfo gpsInfo = info.getGpsInfo(viewRef.get().getHostContext());
        String code = info.getRegCode();
        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null && (viewRef.get() == null || viewRef.get().isViewActive())) {
                    viewRef.get().postHideLoadingEvent();
                    if (msg.what == 1) {
                        // In every success outcome failCount returns to 0 and a success is
                        // recorded with a count of 1. bindByMe retries, bindByOther shows that
                        // screen, and any other status shows scanning and notifies listeners.
                        if (DeviceAddInfo.BindStatus.bindByMe.name().equals(info.getBindStatus())) {
                            viewRef.get().showToastResource(R.string.add_device_device_bind_by_yourself);
                            viewRef.get().onRetry();
                        } else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(info.getBindStatus())) {
                            viewRef.get().showBoundByOther();
                        } else {
                            viewRef.get().showScanning();
                            DeviceAddModel.getInstance().notifyDeviceAdded(info);
                        }
                        failCount = 0;
                        DeviceAddHelper.recordLoginResult(true, "pwdInput", "", "deviceBind", String.valueOf(System.currentTimeMillis() - bindTime), 1, DeviceAddModel.getInstance().getDeviceAddInfo().getConfigMode());
                    } else {
                        // Only 3018 and 3036 raise failCount, so two 3036 replies are recorded as
                        // 1 and then 2, while other codes record the current count unchanged. 3018
                        // also clears the registration code and hides the password.
                        if (msg.arg1 == 3031) {
                            viewRef.get().setMaxLength(7009);
                        } else if (msg.arg1 == 3032) {
                            viewRef.get().setMaxLength(7010);
                        } else if (msg.arg1 == 3030) {
                            viewRef.get().setMaxLength(7011);
                        } else if (msg.arg1 == 3019) {
                            viewRef.get().setMaxLength(7012);
                        } else if (msg.arg1 == 3048) {
                            viewRef.get().setMaxLength(7005);
                        } else if (msg.arg1 == 3018) {
                            failCount += 1;
                            viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                            viewRef.get().onHidePassword();
                            info.setRegCode("");
                        } else if (msg.arg1 == 3036) {
                            viewRef.get().showToastResource(R.string.invalid_password_tip);
                            failCount += 1;
                        } else if (msg.arg1 == 3059) {
                            viewRef.get().setMaxLength(7013);
                        } else {
                            viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                        }
                        // Every failed reply is recorded with failCount and event 23 when the add
                        // info exists.
                        if (DeviceAddModel.getInstance().getDeviceAddInfo() != null) {
                            DeviceAddHelper.recordLoginResult(false, "pwdInput", "", "deviceBind", String.valueOf(System.currentTimeMillis() - bindTime), failCount, DeviceAddModel.getInstance().getDeviceAddInfo().getConfigMode());
                            DeviceAddHelper.trackBindEvent(false, "pwdInput", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 23);
                        }
                    }
                }
            }
        };
        DeviceAddModel.getInstance().bindDevice(deviceSN, code, "", "", gpsInfo.getLongitude(), gpsInfo.getLatitude(), user, pwd, DeviceAddFamilyInfo.familyId, handler);
    }

    @Override
    public void onToggle(boolean checkState) {
        // A missing network blocks the step only when checkState is false; with checkState true it
        // goes on.
        if (!NetworkUtils.isNetworkAvailable() && !checkState) {
            viewRef.get().showToastResource(R.string.mobile_common_bec_common_network_exception);
        } else {
            if (!isNotEmpty(viewRef.get().getPassword())) {
                viewRef.get().showToastResource(R.string.device_manager_password_error);
            } else {
                viewRef.get().showLoading4();
                DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
                DeviceAddType curDeviceAddType = info.getCurDeviceAddType();
                // For SoftAP, an empty status counts as offline, and an offline device or
                // canBeBind "false" is checked over Wi-Fi; otherwise it is bound as admin.
                if (DeviceAddType.SOFTAP.equals(curDeviceAddType)) {
                    String status = info.getStatus();
                    if (TextUtils.isEmpty(status)) {
                        status = DeviceAddInfo.Status.offline.name();
                    }

                    if (DeviceAddInfo.Status.offline.name().equals(status) || "false".equals(info.getCanBeBind())) {
                        verifyPassword();
                    } else {
                        bindAdmin(info.getDeviceSn(), "admin", viewRef.get().getPassword());
                    }
                } else {
                    // For other types, P2P devices log in. Non-P2P devices with the Auth ability
                    // are bound as admin, and the rest log in.
                    if (info.isP2PDev()) {
                        loginDevice(deviceSn, viewRef.get().getPassword());
                    } else {
                        if (info.hasAbility("Auth")) {
                            bindAdmin(info.getDeviceSn(), "admin", viewRef.get().getPassword());
                        } else {
                            loginDevice(deviceSn, viewRef.get().getPassword());
                        }
                    }
                }
            }
        }
    }
}
