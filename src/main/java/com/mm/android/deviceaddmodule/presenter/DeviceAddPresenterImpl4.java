/*
 * Drives a scan-to-add device flow: it parses scanned text, stores the results in the shared
 * DeviceAddInfo held by the DeviceAddModel singleton, asks the server about the device, and routes
 * the answer to the view as a result screen, a toast or a retry. Two paths exist. In the first,
 * buildRequest fills DeviceAddInfo, then saveRegisterInfo fetches device info and dispatchResult
 * picks one of handleNewDevice, handleBindableDevice or checkDeviceModel. In the second,
 * sendRegisterInfo adds an IoT device, checkBindStatus polls the bind state, bindIfOnline and
 * bindDevice bind it, and openIotModule launches a template module. Every async reply arrives in a
 * MessageHandler that first drops the message if the weakly held view is gone or inactive.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.velvara.mobile.utility.beep.BeepManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lc.btl.util.PrefsHelper;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.dispatch.util.FormatUtils;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.iotdeviceadd.common.encryp.AESEncryptUtil;
import com.mm.android.deviceaddmodule.contract.RegisterPresenter;
import com.mm.android.deviceaddmodule.contract.RegisterView;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceBoxHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.qrscan.ScanResult2;
import com.mm.android.mobilecommon.qrscan.ScanResultParser;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

@SuppressLint("HandlerLeak")
public class DeviceAddPresenterImpl4 implements RegisterPresenter {
    /**
     * Raw text passed to buildRequest. handleNewDevice and showDeviceResult parse it again to get
     * the model and serial shown on result screens. It stays null until buildRequest runs.
     */
    private String scanCode;

    /**
     * Plays the scan sound from buildRequest. onRegisterCancel releases it.
     */
    BeepManager beepPlayer;
    /**
     * Weak, so pending server replies do not keep the view alive. Each handler re-reads it and
     * returns early when it is cleared or inactive.
     */
    WeakReference<RegisterView> viewRef;

    /**
     * Needs a view that can supply a host context, because the beep player is built from that
     * context at once. Beeping is switched on here.
     */
    public DeviceAddPresenterImpl4(RegisterView registerView) {
        this.viewRef = new WeakReference<>(registerView);
        this.beepPlayer = new BeepManager(registerView.getHostContext(), false, true, R.raw.scan_code_beep);
        beepPlayer.setBeepEnabled(true);
    }

    /**
     * Last step of the IoT path. It reads the serial, product id and token that saveBasicInfo
     * stored, encrypts the device password with a per-call salt, adds the current location, and
     * sends the bind request. On success it opens the IoT module for the given channel. The
     * channelId here is the value first passed to sendRegisterInfo and threaded through
     * checkBindStatus and bindIfOnline.
     */
    private void bindDevice(final String channelId) {
        DeviceAddModel accountModel = DeviceAddModel.getInstance();
        DeviceAddInfo deviceAddInfo = accountModel.getDeviceAddInfo();
        final String deviceSn = deviceAddInfo.getDeviceSn();
        final String productId = deviceAddInfo.getProductId();
        String deviceToken = deviceAddInfo.getToken();
        final double longitude;
        final double latitude;
        String devicePwd = "<DEVICE_PASSWORD>";
        LogUtils.debug("225650", "开始绑定设备");
        // The salt is a random whole number from 1 to 10, sent as text. The same salt goes into
        // the encryption key (salt, fixed part, serial, as in the IoT flow's password check) and
        // to the bind request, so both sides derive the same key.
        String salt = String.valueOf(new SecureRandom().nextInt(10) + 1);
        LogUtils.debug("225650", "产生盐值" + salt);
        // The password is taken as UTF-8 bytes, and the call returns the encrypted bytes as Base64
        // text. Only that text is sent, never the plain password.
        String encodePwd = AESEncryptUtil.INSTANCE.getEncryptAndBase64EncodeString(
                devicePwd.getBytes(StandardCharsets.UTF_8), salt + "key-part-placeholder" + deviceSn);
        LogUtils.debug("225650", "密码已经加密 绑定设备");
        // The location array is {latitude, longitude}. The bind call below takes latitude first,
        // so keep that order.
        double[] locationArr = LocationUtils.getLocation(viewRef.get().getHostContext()); //定位
        latitude = locationArr[0];
        longitude = locationArr[1];

        MessageHandler bindHandler = new MessageHandler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                viewRef.get().postHideLoadingEvent();
                // what == 1 means the bind succeeded. Only then does control leave this presenter
                // for the IoT module. On failure the view stays on the current screen.
                if (msg.what == 1) {
                    openIotModule(productId, deviceSn, channelId);
                } else {
                    viewRef.get().postHideLoadingEvent();
                    // On failure, code 3035 is only logged and the seven codes in the next branch
                    // show nothing. Any other code is mapped to a string resource through
                    // ErrorMessages and shown as a toast.
                    if (msg.arg1 == 3035) {
                        LogUtils.debug("225650", "密码错误次数达到上限");
                    } else if (msg.arg1 == 3036 || msg.arg1 == 3031 || msg.arg1 == 3032 || msg.arg1 == 3030 || msg.arg1 == 3019 || msg.arg1 == 3048 || msg.arg1 == 3059) {
                        // no toast for these error codes
                    } else {
                        viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                    }
                }
            }
        };
        accountModel.bindDevice(deviceSn, productId, latitude, longitude, salt, encodePwd, deviceToken, bindHandler);
    }

    /**
     * Shows the loading state and asks the server for an introduction config for the model. If a
     * config comes back, the result screen is shown at once. Otherwise loadDeviceInfo fetches
     * introduction data and shows the same screen when that reply arrives. The flag is passed on
     * as "bindable" for that screen.
     */
    @SuppressLint("HandlerLeak")
    private void checkDeviceModel(final String deviceModel, final boolean isMonitor) {
        viewRef.get().showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                DeviceIntroductionInfo deviceConfig = null;
                if (msg.what == 1) {
                    deviceConfig = (DeviceIntroductionInfo) msg.obj;
                }
                // A failed reply and a successful reply with a null object both lead to
                // loadDeviceInfo. Only a non-null config skips the second request.
                if (deviceConfig == null) {
                    loadDeviceInfo(deviceModel, isMonitor);
                } else {
                    showDeviceResult(isMonitor);
                }

                // A success with code 200 is tracked on both branches, including when the
                // introduction lookup failed and the fallback is used.
                DeviceAddHelper.trackAddResult(
                        true, 200, "",
                        String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo()
                );
            }
        };
        DeviceAddModel.getInstance().checkDeviceIntroduction(deviceModel, handler);
    }

    /**
     * Handles devices that cannot be bound right now. A box model gets an offline toast. When the
     * server supplied no model at all, the scan text decides what is shown. Otherwise the known
     * model is looked up through checkDeviceModel with bindable false.
     */
    private void handleNewDevice() {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        if (DeviceBoxHelper.isBoxModel(deviceAddInfo.getDeviceCodeModel())) {
            DeviceAddHelper.trackAddResult(
                    false, 209, "boxOffline",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo
            );
            DeviceAddHelper.trackBindEvent(
                    false, "codeScan", "deviceBind", "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                    deviceAddInfo.getDeviceSn(), deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 38
            );
            viewRef.get().showToastResource(R.string.add_device_box_is_offline);
        } else {
            // Both model fields are empty, so the model must come from the scan text or from
            // DeviceAddInfo.getDeviceModel.
            if (TextUtils.isEmpty(deviceAddInfo.getDeviceCodeModel()) && TextUtils.isEmpty(deviceAddInfo.getModelName())) {
                // The checks run in order and the first match returns. For example, a scan text of
                // "ABC123" contains neither "sn" nor "dt", so the parsed mode and serial are shown
                // as not bindable. The stored serial is never examined in that case.
                if (scanCode != null && !isSnOrDtCode(scanCode) && !isSpecialMode()) {
                    final ScanResult2 scan = ScanResultParser.parse(scanCode.trim());
                    viewRef.get().showRegisterResult(false, false, scan.getMode(), scan.getSerialNumber());
                    return;
                }
                // Reached only when the scan text contains "sn" or "dt". A stored serial that
                // fails the 10 to 32 letters-and-digits rule also ends in the not-bindable screen.
                if (scanCode != null && !isAlphanumericPassword(deviceAddInfo.getDeviceSn()) && !isSpecialMode()) {
                    final ScanResult2 scan = ScanResultParser.parse(scanCode.trim());
                    viewRef.get().showRegisterResult(false, false, scan.getMode(), scan.getSerialNumber());
                    LogUtils.debug("123", scanCode + "isLetterDigit");
                    return;
                }
                // A non-empty network code shows the result with its second flag set to true.
                // Without it, the stored device model is preferred over the parsed mode.
                if (!TextUtils.isEmpty(deviceAddInfo.getNc())) {
                    final ScanResult2 scan = ScanResultParser.parse(scanCode.trim());
                    viewRef.get().showRegisterResult(false, true, scan.getMode(), scan.getSerialNumber());
                } else {
                    final ScanResult2 scan = ScanResultParser.parse(scanCode.trim());
                    String deviceModel = TextUtils.isEmpty(deviceAddInfo.getDeviceModel()) ? scan.getMode() : deviceAddInfo.getDeviceModel();
                    viewRef.get().showRegisterResult(false, false, deviceModel, scan.getSerialNumber());
                }
            } else {
                // The server model name wins. The code model from the scan is the fallback when
                // the name is empty.
                String deviceModel = deviceAddInfo.getModelName();
                if (TextUtils.isEmpty(deviceModel)) {
                    deviceModel = deviceAddInfo.getDeviceCodeModel();
                }
                if ("IPC Other".equalsIgnoreCase(deviceModel)) {
                    final ScanResult2 scan = ScanResultParser.parse(scanCode.trim());
                }
                checkDeviceModel(deviceModel, false);
            }
        }
    }

    /**
     * Handles devices that the server reports as reachable and open to binding. For a box model it
     * refuses if a box is already added, and otherwise shows success directly. Other devices go
     * through checkDeviceModel with bindable true, preferring the model name over the code model.
     * An empty model string is still sent when both are blank.
     */
    private void handleBindableDevice() {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        if (DeviceBoxHelper.isBoxModel(deviceAddInfo.getDeviceCodeModel())) {
            if (DeviceBoxHelper.isBoxAdded()) {
                DeviceAddHelper.trackAddResult(
                        false, 209, "boxExisted",
                        String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo
                );
                DeviceAddHelper.trackBindEvent(
                        false, "codeScan", "deviceBind", "", "deviceBind",
                        String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                        deviceAddInfo.getDeviceSn(), deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 39
                );
                viewRef.get().showToastResource(R.string.add_device_box_existed);
            } else {

                viewRef.get().showRegisterSuccess();
            }
        } else {
            if (TextUtils.isEmpty(deviceAddInfo.getDeviceCodeModel()) && TextUtils.isEmpty(deviceAddInfo.getModelName())) {
                checkDeviceModel("", true);
            } else {
                String deviceModel = deviceAddInfo.getModelName();
                deviceModel = TextUtils.isEmpty(deviceModel) ? deviceAddInfo.getDeviceCodeModel() : deviceModel;
                checkDeviceModel(deviceModel, true);
            }
        }
    }

    /**
     * Hides loading and shows the result screen. The model label is chosen in three steps: the
     * DeviceAddInfo model name when no scan text exists, else the mode parsed from the scan text,
     * and a non-empty alias overrides both. The serial always comes from DeviceAddInfo.
     */
    private void showDeviceResult(boolean isBindable) {
        viewRef.get().postHideLoadingEvent();
        final DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();

        String modelName = TextUtils.isEmpty(scanCode) ? deviceAddInfo.getModelName() : ScanResultParser.parse(scanCode.trim()).getMode();

        if (!TextUtils.isEmpty(deviceAddInfo.getDeviceModelNameAlias())) {
            modelName = deviceAddInfo.getDeviceModelNameAlias();
        }
        viewRef.get().showRegisterResult(isBindable, true, modelName, deviceAddInfo.getDeviceSn());
    }

    /**
     * Routes a device-info reply. Bind states are checked first: bound by me or in a joined family
     * gives a toast, and bound by another account asks the view to retry. Next an ap-type device
     * goes straight to the model lookup. The rest branch on IMEI, bindability, server presence and
     * online status.
     */
    private void dispatchResult() {
        final DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        LogUtils.log("dispatchResult - deviceAddInfo - getDeviceExist: " + deviceAddInfo.getDeviceExist() + " getBindStatus: " + deviceAddInfo.getBindStatus());
        // "notExist" is only tracked here. It does not return, so the bind-status chain below
        // still runs for the same device.
        if ("notExist".equals(deviceAddInfo.getDeviceExist())) {
            String reason = String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime);
            DeviceAddHelper.trackBindEvent(
                    false, "codeScan", "deviceBind", "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                    deviceAddInfo.getDeviceSn(), deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 33
            );
            DeviceAddHelper.trackAddResult(
                    false, 202, "notExist", reason, deviceAddInfo
            );
        }
        if (DeviceAddInfo.BindStatus.bindByMe.name().equals(deviceAddInfo.getBindStatus())) {
            DeviceAddHelper.trackAddResult(
                    false, 205, "bindByMe",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo
            );
            DeviceAddHelper.trackBindEvent(
                    false, "codeScan", "deviceBind", "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                    deviceAddInfo.getDeviceSn(), deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 34
            );
            viewRef.get().showToastResource(R.string.add_device_device_bind_by_yourself);
        } else if ("deviceInJoinedFamily".equals(deviceAddInfo.getBindStatus())) {
            DeviceAddHelper.trackAddResult(
                    false, 205, "deviceInJoinedFamily",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo
            );
            DeviceAddHelper.trackBindEvent(
                    false, "codeScan", "deviceBind", "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                    deviceAddInfo.getDeviceSn(), deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 34
            );
            viewRef.get().showToastResource(R.string.add_device_home_already_added_toast);
        } else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(deviceAddInfo.getBindStatus())) {
            String reason = String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime);
            DeviceAddHelper.trackBindEvent(
                    false, "codeScan", "deviceBind", "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                    deviceAddInfo.getDeviceSn(), deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 35
            );
            // Only a tracking event with reason code 35 is recorded before the retry. No
            // add-result event is sent on this branch.
            viewRef.get().onRegisterRetry();
        } else if (DeviceAddInfo.DeviceType.ap.name().equals(deviceAddInfo.getType())) {
            checkDeviceModel(deviceAddInfo.getModelName(), false);
        } else {
            // An NB-IoT config mode without an IMEI fails at once. The return also skips the
            // end-of-process step below.
            if (TextUtils.isEmpty(deviceAddInfo.getImeiCode()) && deviceAddInfo.getConfigMode().contains(DeviceAddInfo.ConfigMode.NBIOT.name())) {
                viewRef.get().showRegisterFailed();
                return;
            }
            // canBeBind is compared as text, so only "false" in any case blocks binding. A null or
            // any other value takes the bindable branch.
            if ("false".equalsIgnoreCase(deviceAddInfo.getCanBeBind())) {
                //不能添加
                handleNewDevice();
            } else {
                //可以添加
                if (deviceAddInfo.isDeviceInServer()) {
                    // For a device on the server: offline is treated as new, while online, sleep
                    // and upgrading are bindable. Any other status string leads to no action and
                    // no view update here.
                    if (DeviceAddInfo.Status.offline.name().equals(deviceAddInfo.getStatus())) {
                        handleNewDevice();
                    } else if (DeviceAddInfo.Status.online.name().equals(deviceAddInfo.getStatus()) || DeviceAddInfo.Status.sleep.name().equals(deviceAddInfo.getStatus())
                            || DeviceAddInfo.Status.upgrading.name().equals(deviceAddInfo.getStatus())) {
                        handleBindableDevice();
                    }
                } else {
                    handleNewDevice();
                }
            }
        }
        // Runs after every branch except the NB-IoT early return. With isSpecialMode returning
        // false in this class, endProcess is reached only through an override.
        if (isSpecialMode()) {
            DeviceAddHelper.endProcess();
        }
    }

    /**
     * Called once the bind-status poll succeeds. It hides loading and turns off further bind
     * checks in the model before deciding. The argument is forwarded to bindDevice as the channel
     * id.
     */
    private void bindIfOnline(String deviceModel) {
        viewRef.get().postHideLoadingEvent();
        DeviceAddModel.getInstance().setCheckBindEnabled(false);
        final DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        String status = deviceAddInfo.getStatus();
        // A missing status counts as offline. Such a device is then bound only when it is both on
        // the server and a P2P device.
        if (TextUtils.isEmpty(status)) {
            status = DeviceAddInfo.Status.offline.name();
        }
        // Example: status "sleep" binds at once. Status "offline" binds only when isDeviceInServer
        // and isP2PDev are both true. Otherwise nothing further happens and the view keeps its
        // current screen with loading hidden.
        if (DeviceAddInfo.Status.online.name().equals(status) || DeviceAddInfo.Status.sleep.name().equals(status)
                || DeviceAddInfo.Status.upgrading.name().equals(status) || (DeviceAddInfo.Status.offline.name().equals(status) && deviceAddInfo.isDeviceInServer() && deviceAddInfo.isP2PDev())) {
            bindDevice(deviceModel);
        }
    }

    /**
     * Fallback used by checkDeviceModel. The reply contents are ignored, and success or failure
     * both show the result screen, as long as the view is still active.
     */
    @SuppressLint("HandlerLeak")
    private void loadDeviceInfo(final String deviceModel, final boolean isBindable) {
        MessageHandler handler = new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                showDeviceResult(isBindable);
            }
        };
        DeviceAddModel.getInstance().getDeviceIntroduction(deviceModel, handler);
    }

    /**
     * Opens the IoT template module for one device. Product, device and channel ids are packed
     * into a JSON object passed as extendParam. The same module name is used for both key and
     * name. The debug flag comes from a stored preference that defaults to false.
     */
    private void openIotModule(String productId, String deviceSn, String channelId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pid", productId);
        jsonObject.addProperty("did", deviceSn);
        jsonObject.addProperty("cid", channelId);
        String paramsString = new Gson().toJson(jsonObject);
        String moduleName = "iottemplate";


        boolean debugEnable = PrefsHelper.getBoolean("sp_rn_debug_enable", false);
        String url = FormatUtils.format("imou://common/startModule?debug=" + debugEnable + "&unpack=true&moduleKey=%s&moduleName=%s&extendParam=%s", moduleName, moduleName, paramsString);
        // The host context is cast to Activity, so the view must be hosted by an Activity. On
        // success that Activity is finished, which ends the add flow.
        ActionHelper.doAction((Activity) viewRef.get().getHostContext(), url, new Callback<Bundle>() {
            @Override
            public void onSuccess(Bundle result) {
                ((Activity) viewRef.get().getHostContext()).finish();
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public boolean isValidPassword(String password) {
        return false;
    }

    /**
     * True only for 10 to 32 characters made up solely of ASCII letters and digits and containing
     * at least one of each. For example, "AB12345678" matches, while "1234567890" (digits only)
     * and "AB1234567" (nine characters) do not.
     */
    private boolean isAlphanumericPassword(String password) {
        LogUtils.debug("isLetterDigit", "str.matches(regex)" + password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{10,32}$"));
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{10,32}$");
    }

    /**
     * Case-insensitive substring test anywhere in the text. For example, "SN:X1" and "model dt"
     * both return true, and so does "width", since it contains "dt".
     */
    private boolean isSnOrDtCode(String snterm) {
        if (snterm.toLowerCase().contains("sn")) {
            return true;
        }
        if (snterm.toLowerCase().contains("dt")) {
            return true;
        }
        return false;
    }

    /**
     * Stores the fields of an IoT scan. The first argument becomes the device serial and the
     * password becomes the security code, and bindDevice later reads them back from here.
     */
    protected void saveBasicInfo(String token, String productId, String password, String deviceToken) {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        deviceAddInfo.setDeviceSn(token);
        deviceAddInfo.setSc(password);
        deviceAddInfo.setProductId(productId);
        deviceAddInfo.setToken(deviceToken);
    }

    /**
     * Entry point of the regular path after a scan. It rejects the serial outright when
     * isValidUsername returns true, then shows loading and requests device info from the server.
     * The reply is tracked, mapped to a toast when it failed, and handed to dispatchResult.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void saveRegisterInfo(final String deviceSn, final String deviceCodeModel, final String result) {
        LogUtils.log("getDeviceInfo - deviceSn: " + deviceSn + " deviceCodeModel: " + deviceCodeModel + " result: " + result);

        // isValidUsername returns true for an empty serial or one longer than 64 bytes. For either
        // case the scan is rejected with a toast and no server call is made.
        if (isValidUsername(deviceSn)) {
            DeviceAddHelper.trackBindEvent(
                    false, "codeScan", "deviceBind", "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                    DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 30
            );
            DeviceAddHelper.trackAddResult(
                    false, 221, "error code",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo()
            );
            viewRef.get().showToastResource(R.string.add_device_scan_lorreno_device_qr_code);
            return;
        }
        viewRef.get().showLoading4();

        // A new scan-process id is generated and stored only when result is non-null. The reply
        // handler reuses that stored id for the matching tracking event.
        if (result != null) {
            String scanProcessId = "scanProcess" + String.valueOf(DeviceAddHelper.generateId());
            DeviceAddHelper.setScanProcessId(scanProcessId);
            DeviceAddHelper.trackScanProcess(true, -1, "", scanProcessId, DeviceAddModel.getInstance().getDeviceAddInfo());
        }

        MessageHandler getDeviceHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                viewRef.get().postHideLoadingEvent();
                LogUtils.log("getDeviceInfo - getDeviceHandler = msg.what: " + msg.what + " msg.arg1: " + msg.arg1);
                // Only the five error codes checked below stop the flow. Success and any other
                // error code both continue to dispatchResult. The other codes show their mapped
                // toast first, then dispatch using whatever DeviceAddInfo holds.
                if (msg.what == 1) {
                    if (result != null) {
                        DeviceAddHelper.trackScanProcess(true, -1, "", DeviceAddHelper.getScanProcessId(), DeviceAddModel.getInstance().getDeviceAddInfo());
                    }
                } else {
                    if (result != null) {
                        DeviceAddHelper.trackScanProcess(false, msg.arg1, "", DeviceAddHelper.getScanProcessId(), DeviceAddModel.getInstance().getDeviceAddInfo());

                    }
                    if (msg.arg1 == 3062) {
                        viewRef.get().showToastResource(R.string.mobile_common_bec_device_vendor_invalid);
                        return;
                    } else if (msg.arg1 == 3059) {
                        viewRef.get().showToastResource(R.string.add_device_device_sn_or_imei_not_match);
                        return;
                    } else if(msg.arg1 == 3063) {
                        viewRef.get().showToastResource(R.string.mobile_common_add_device_balck_list_error);
                        return;
                    } else if(msg.arg1 == 3064) {
                        viewRef.get().showToastResource(R.string.mobile_common_add_device_model_balck_list_error);
                        return;
                    } else if (msg.arg1 == 3031) {
                        viewRef.get().showToastResource(R.string.add_device_commom_dev_more_than_ten_tip);
                        return;
                    } else {
                        //根据错误码弹出对应的toast
                        viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                    }
                }
                dispatchResult();
            }
        };
        // The model name already in DeviceAddInfo, usually set by an earlier scan, is sent along
        // as a model alias.
        String modelAlias = DeviceAddModel.getInstance().getDeviceAddInfo().getModelName();
        DeviceAddModel.getInstance().getDeviceInfo(deviceSn, deviceCodeModel, modelAlias, "",getDeviceHandler);
    }

	/**
	 * Clears the cached fields of the shared DeviceAddInfo so values from a previous scan do not
	 * leak into the next one.
	 */
	@Override
	public void onRegisterStart() {
		DeviceAddModel.getInstance().getDeviceAddInfo().clearCache();
	}

    /**
     * Length is counted in bytes of the platform default charset, not in characters. A true result
     * is what saveRegisterInfo treats as a reject.
     */
    @Override
    public boolean isValidUsername(String username) {
        return username.length() == 0 || username.getBytes().length > 64;
    }

    /**
     * Releases the beep player and records the cancelled add as an end event with reason code 32.
     * The bind event here passes the security code in the slot where other calls pass the serial.
     */
    @Override
    public void onRegisterCancel() {
        if (beepPlayer != null) {
            beepPlayer.release();
        }
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        DeviceAddHelper.trackAddResult(
                false, 208, "end",
                String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo
        );
        DeviceAddHelper.trackBindEvent(
                false, "codeScan", "deviceBind", "", "deviceBind",
                String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                deviceAddInfo.getSc(), deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 32
        );
    }

    /**
     * Entry point of the IoT path. If a device with this product id is already in either local
     * device list, it jumps straight to the IoT module with that device id. Otherwise it asks the
     * server to add the device and, on success, starts polling the bind status for the channel.
     */
    @Override
    public void sendRegisterInfo(String productId, String deviceToken, final String channelId) {
        viewRef.get().showLoading4();

        MessageHandler bindHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                if (msg.what == 1) {
                    checkBindStatus(channelId);
                } else {
                    viewRef.get().postHideLoadingEvent();
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        boolean alreadyAddDevice = false;
        String deviceId = "";
        // the last matching cached device wins
        for (BasicDeviceInfo deviceInfo : BasicInfoCacheManager.INSTANCE.getDeviceList()) {
            if (deviceInfo.getProductId().equals(productId)) {
                alreadyAddDevice = true;
                deviceId = deviceInfo.getDeviceId();
            }
        }
        // The device-manager list is searched only when the basic-info cache had no match. There
        // the first match wins because of the break.
        if (!alreadyAddDevice) {
            for (DHDevice dhDevice : ProviderRouter.getDeviceManagerApi().getDeviceList()) {
                if (dhDevice.getProductId().equals(productId)) {
                    alreadyAddDevice = true;
                    deviceId = dhDevice.getDeviceId();
                    break;
                }
            }
        }
        // The already-added branch shows loading but leaves it to the module launch to move away.
        // The add branch hides loading only on failure, or later in bindIfOnline.
        if (alreadyAddDevice) {
            openIotModule(productId, deviceId, channelId);
        } else {
            DeviceAddModel.getInstance().addIotDevice(productId, deviceToken, channelId, bindHandler);
        }
    }

    /**
     * The first argument is the raw scanned text, not a parsed product id. It is saved to scanCode
     * and parsed. A product id in the result selects the IoT path through saveBasicInfo. Otherwise
     * the scan is treated as a regular device code and saved only when it has a serial number.
     */
    @Override
    public ScanResult2 buildRequest(String productId, String channelId) {
        // In this class the beep always plays, because isSpecialMode returns false.
        if (!isSpecialMode()) {
            beepPlayer.playBeep(false);
        }
        scanCode = productId;
        ScanResult2 deviceCodAddScanResult = ScanResultParser.parse(productId.trim());
        if (!TextUtils.isEmpty(deviceCodAddScanResult.getProductId())) {
            saveBasicInfo(deviceCodAddScanResult.getSerialNumber().trim(),
                    deviceCodAddScanResult.getProductId(), deviceCodAddScanResult.getSecurityCode(), deviceCodAddScanResult.getToken());
        } else {
            // A non-empty second argument replaces the parsed security code before saving, and the
            // returned result carries the replaced value too.
            if (!TextUtils.isEmpty(channelId)) {
                deviceCodAddScanResult.setSecurityCode(channelId);
            }
            if (!TextUtils.isEmpty(deviceCodAddScanResult.getSerialNumber())) {
                saveDeviceFromScan(deviceCodAddScanResult.getSerialNumber().trim(),
                        deviceCodAddScanResult.getMode(), deviceCodAddScanResult.getRegCode(),
                        deviceCodAddScanResult.getNetworkCode(), deviceCodAddScanResult.getSecurityCode(), deviceCodAddScanResult.getImeiCode());
            }
        }
        LogUtils.info("28140", "scanResult : " + deviceCodAddScanResult);
        return deviceCodAddScanResult;
    }

    /**
     * Returns false here. Overriding it changes three things: it silences the beep, skips the
     * scan-text checks in handleNewDevice, and makes dispatchResult end the process.
     */
    public boolean isSpecialMode() {
        return false;
    }

    /**
     * Polls the server for the bind state of the stored serial and product. On success it
     * continues to bindIfOnline with the same code.
     */
    public void checkBindStatus(final String deviceCode) {
        final String deviceSn = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        final String productId = DeviceAddModel.getInstance().getDeviceAddInfo().getProductId();
        final String requestId = DeviceAddModel.getInstance().getDeviceAddInfo().getRequestId();
        MessageHandler checkBindHandler = new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                if (msg.what == 1) {
                    //绑定设备
                    bindIfOnline(deviceCode);
                } else {
                    // Error 3059 stops polling by disabling bind checks. Any other failure sends
                    // the same query again at once. The loop ends only on success, on 3059, or
                    // when the view becomes inactive and the handler returns early.
                    if (msg.arg1 == 3059) {
                        DeviceAddModel.getInstance().setCheckBindEnabled(false);
                    } else {
                        // query the bind status again
                        checkBindStatus(deviceCode);
                    }
                }
            }
        };
        DeviceAddModel.getInstance().queryBindStatus(deviceSn, productId, "gotobind", false, checkBindHandler);
    }

    /**
     * Stores the fields of a regular device-code scan. The scanned code fills both the code model
     * and the device model. The security code is also copied into the device password when the
     * helper says it is used as one.
     */
    protected void saveDeviceFromScan(String serialNumber, String deviceCode, String regCode, String macAddress, String securityCode, String imeiCode) {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        deviceAddInfo.setDeviceSn(serialNumber);
        deviceAddInfo.setDeviceCodeModel(deviceCode);
        deviceAddInfo.setDeviceModel(deviceCode);
        deviceAddInfo.setRegCode(regCode);
        deviceAddInfo.setSc(securityCode);
        // An exception from setNc is printed and swallowed, so the device password and IMEI are
        // still saved afterwards.
        try {
            deviceAddInfo.setNc(macAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (DeviceAddHelper.isScUsedAsPassword(deviceAddInfo)) {
            deviceAddInfo.setDevicePwd(securityCode);
        }

        deviceAddInfo.setImeiCode(imeiCode);
    }

}
