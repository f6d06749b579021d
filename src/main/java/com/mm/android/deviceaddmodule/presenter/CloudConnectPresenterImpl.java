/*
 * Runs the cloud-connection step of adding a device. The constructor hands the view a timeout and
 * progress value chosen from the current add type. checkDeviceOnline keeps querying the model
 * until the device replies as online, then handleBindResult picks the next screen or, in wifi
 * offline mode, stores the device's credentials locally and finishes. autoBindDevice binds the
 * device to the account. All device data comes from the shared DeviceAddModel singleton. Replies
 * arrive on MessageHandler callbacks that act only while the view is still referenced and active.
 * The succeeded flag, set by either success path, is what hasFailed reports.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ApConnectView;
import com.mm.android.deviceaddmodule.contract.CloudConnectPresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddFamilyInfo;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo.DeviceAddType;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

public class CloudConnectPresenterImpl implements CloudConnectPresenter {
    /**
     * Held weakly; each reply handler checks that it is non-null and active before touching the
     * view.
     */
    WeakReference<ApConnectView> viewRef;

    /**
     * Set at construction and reset by recordStartTime and autoBindDevice; only the bindByMe event
     * measures its elapsed time from here, while the other events use DeviceAddHelper.startTime.
     */
    long startTime = System.currentTimeMillis();

    /** Set once the device is bound (or, off line, configured); until then the step has failed. */
    boolean succeeded;

    /**
     * The constructor hands these to the view, and checkDeviceOnline also passes DEFAULT_TIMEOUT
     * as the query timeout.
     */
    static int DEFAULT_TIMEOUT = 60, DEFAULT_PROGRESS = 50;
    static int SOFTAP_TIMEOUT = 120, SOFTAP_PROGRESS = 100;
    static int NBIOT_TIMEOUT = 180;

    /**
     * SOFTAP gives 120 and 100, NBIOT gives 180 with the default progress of 50, and any other
     * type gives 60 and 50. Because equals is called on the constant, a null add type also gets
     * the defaults.
     */
    public CloudConnectPresenterImpl(ApConnectView view) {
        viewRef = new WeakReference<>(view);
        int timeout = DEFAULT_TIMEOUT, progress = DEFAULT_PROGRESS;
        DeviceAddType plugAndPlayType = DeviceAddModel.getInstance().getDeviceAddInfo().getCurDeviceAddType();
        if (DeviceAddType.SOFTAP.equals(plugAndPlayType)) {
            timeout = SOFTAP_TIMEOUT;
            progress = SOFTAP_PROGRESS;
        } else if (DeviceAddType.NBIOT.equals(plugAndPlayType)) {
            timeout = NBIOT_TIMEOUT;
        }
        // The chosen timeout reaches the view through setStatusCode.
        viewRef.get().setStatusCode(timeout);
        viewRef.get().setProgress(progress);
    }

    @Override
    public void stopPolling() {
        // Only flips the model's polling flag; startPolling sets it back.
        DeviceAddModel.getInstance().setPolling(false);
    }

    @Override
    public void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void release() {
    }

    @Override
    public boolean hasFailed() {
        // A fresh presenter reports failure until a success path sets succeeded.
        return !succeeded;
    }

    @Override
    public boolean isWifiOfflineMode() {
        return DeviceAddModel.getInstance().getDeviceAddInfo().isWifiOfflineMode();
    }

    @Override
    public void checkDeviceOnline() {
        String deviceSn = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        // The model name is passed as the second argument of the online query.
        String userName = DeviceAddModel.getInstance().getDeviceAddInfo().getModelName();
        String iMEI = DeviceAddModel.getInstance().getDeviceAddInfo().getImeiCode();
        String requestId = DeviceAddModel.getInstance().getDeviceAddInfo().getRequestId();
        MessageHandler handler = new MessageHandler() {
            public void onMessage(Message msg) {
                // Once the view is gone or inactive the reply is dropped, which also ends the
                // retry loop below.
                if (viewRef.get() != null && (viewRef.get() == null || viewRef.get().isViewActive())) {
                    if (msg.what == 1) {
                        // Success means the device answered, so the status in the shared info is
                        // examined next.
                        handleBindResult();
                    } else if (msg.arg1 == 3059) {
                        if (DeviceAddModel.getInstance().getDeviceAddInfo() != null) {
                            // The trailing 20 is the result code passed to recordBindResult for
                            // this failure path. The elapsed time is counted from
                            // DeviceAddHelper.startTime, not from startTime.
                            DeviceAddHelper.trackBindEvent(false, "platformConnect", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 20);
                        }
                        // The model's binding flag is cleared before the error tip is shown.
                        DeviceAddModel.getInstance().setBinding(false);
                        viewRef.get().showErrorTip(7013);
                    } else {
                        // Any other failure restarts the query at once, with no counter or delay
                        // here, so the loop ends only on success, on arg1 3059, or when the view
                        // goes away.
                        checkDeviceOnline();
                    }
                }
            }
        };
        DeviceAddModel.getInstance().queryDeviceOnline(deviceSn, userName, iMEI, DEFAULT_TIMEOUT, handler);
    }


    /**
     * Treats an empty status as offline. The device counts as reachable when it is online, sleep
     * or upgrading, or when it is offline but both in the server and a P2P device. For example,
     * offline, in the server and not P2P falls to the failure branch with event code 21.
     */
    private void handleBindResult() {
        release();
        DeviceAddModel.getInstance().setBinding(false);
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        String status = info.getStatus();
        if (TextUtils.isEmpty(status)) {
            status = DeviceAddInfo.Status.offline.name();
        }

        if (DeviceAddInfo.Status.online.name().equals(status) || DeviceAddInfo.Status.sleep.name().equals(status) || DeviceAddInfo.Status.upgrading.name().equals(status) || (DeviceAddInfo.Status.offline.name().equals(status) && info.isDeviceInServer() && info.isP2PDev())) {
            // In offline mode the step ends here. A device with the SCCode ability has its
            // security code fetched. Otherwise the password is kept through saveAuthPassword when
            // the device has the Auth ability, or through the device manager's
            // updateDevicePassword when it does not.
            if (isWifiOfflineMode()) {
                String devId = info.getDeviceSn();
                if (info.hasAbility("SCCode")) {
                    DeviceAddModel.getInstance().fetchSecurityCode(devId, new MessageHandler() {
                        @Override
                        public void onMessage(Message msg) {

                        }
                    });
                } else {
                    String pwd = info.getDevicePwd();
                    if (info.hasAbility("Auth")) {
                        DeviceAddModel.getInstance().saveAuthPassword(info.getDeviceSn(), pwd);
                    } else {
                        ProviderRouter.getDeviceManagerApi().updateDevicePassword(devId, pwd);
                    }
                }
                succeeded = true;
                viewRef.get().showBindSuccess();

                viewRef.get().showToastResource(R.string.add_device_wifi_config_success);
            } else {
                // In online mode an empty stored password sends the user to password entry; a
                // known one proceeds to goDeviceBind.
                if (TextUtils.isEmpty(DeviceAddModel.getInstance().getDeviceAddInfo().getDevicePwd())) {
                    viewRef.get().showDevicePasswordInput();
                } else {
                    viewRef.get().goDeviceBind();
                }
            }
        } else {
            DeviceAddHelper.trackBindEvent(false, "PlatformConnect", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 21);
            // Offline mode leaves the whole add flow after the toast; otherwise the view shows the
            // cloud-connect failure.
            if (isWifiOfflineMode()) {
                viewRef.get().showToastResource(R.string.add_device_failed);
                viewRef.get().exitAddFlow();
            } else {
                viewRef.get().showCloudConnectFailed();
            }
        }
    }

    @Override
    public void autoBindDevice() {
        // Resets the start time measured by the bindByMe event.
        startTime = System.currentTimeMillis();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        String deviceSn = info.getDeviceSn();
        String devicePwd = info.getDevicePwd();

        String admin = "";

        // A null or empty password is sent as ""; any other is encrypted with the server's IV,
        // using the serial as the third argument.
        if (!TextUtils.isEmpty(devicePwd)) {
            devicePwd = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), devicePwd, deviceSn);
        } else {
            devicePwd = "";
        }
        // The account name "admin" is always encrypted the same way.
        admin = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), "admin", deviceSn);

        DeviceAddInfo.GPSInfo gpsInfo = info.getGpsInfo(viewRef.get().getHostContext());
        String code = info.getRegCode();
        String iMEI = info.getImeiCode();

        double longitude = 0.0;
        double latitude;
        // The parsed numbers only decide whether to fall back; the strings in gpsInfo are what is
        // sent. For example, "120.1" and "abc" parse to 120.1 and 0.0, so there is no fallback and
        // both strings are sent as they are. A failing longitude leaves both numbers at 0.0.
        try {
            longitude = Double.valueOf(gpsInfo.getLongitude());
            latitude = Double.valueOf(gpsInfo.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
            latitude = 0.0;
        }
        // No coordinates from the device info: fall back to the phone's location
        if (longitude == 0.0 && latitude == 0.0) {
            // The result is indexed as [0] latitude and [1] longitude.
            double[] location = LocationUtils.getLocation(viewRef.get().getHostContext());
            gpsInfo.setLongitude(String.valueOf(location[1]));
            gpsInfo.setLatitude(String.valueOf(location[0]));
        }

        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Replies are ignored once the view is gone or inactive.
                if (viewRef.get() != null && (viewRef.get() == null || viewRef.get().isViewActive())) {
                    if (msg.what == 1) {
                        // The bind status on the shared info picks the outcome: bindByMe records
                        // code 17 and exits the flow, bindByOther records 18, and any other status
                        // records a success with 19, caches the info and notifies listeners.
                        if (DeviceAddInfo.BindStatus.bindByMe.name().equals(info.getBindStatus())) {
                            DeviceAddHelper.trackBindEvent(false, "platformConnect", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - startTime), info.getDeviceSn(), info.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 17);
                            viewRef.get().showToastResource(R.string.add_device_device_bind_by_yourself);
                            viewRef.get().exitAddFlow();
                        } else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(info.getBindStatus())) {
                            DeviceAddHelper.trackBindEvent(false, "platformConnect", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), info.getDeviceSn(), info.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 18);
                            viewRef.get().showBoundByOther();
                        } else {
                            DeviceAddHelper.trackBindEvent(true, "", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), info.getDeviceSn(), info.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 19);
                            DeviceAddModel.getInstance().cacheDeviceInfo(info);
                            DeviceAddModel.getInstance().notifyDeviceAdded(info);
                            succeeded = true;
                            viewRef.get().showBindSuccess();
                        }
                    } else {
                        // Each known arg1 code maps to its own error tip. Code 3018 clears the
                        // registration code and 3036 clears the password, so the next attempt
                        // needs fresh input. Unknown codes show the mapped toast and the
                        // cloud-connect failure.
                        if (msg.arg1 == 3031) {
                            viewRef.get().showErrorTip(7009);
                        } else if (msg.arg1 == 3032) {
                            viewRef.get().showErrorTip(7010);
                        } else if (msg.arg1 == 3030) {
                            viewRef.get().showErrorTip(7011);
                        } else if (msg.arg1 == 3019) {
                            viewRef.get().showErrorTip(7012);
                        } else if (msg.arg1 == 3048) {
                            viewRef.get().showErrorTip(7005);
                        } else if (msg.arg1 == 3018) {
                            viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                            viewRef.get().showRegCodeInput();
                            info.setRegCode("");
                        } else if (msg.arg1 == 3036) {
                            viewRef.get().showDevicePasswordInput();
                            info.setDevicePwd("");
                        } else if (msg.arg1 == 3059) {
                            viewRef.get().showErrorTip(7013);
                        } else {
                            viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                            viewRef.get().showCloudConnectFailed();
                        }
                    }
                }
            }
        };
        // The IMEI may be empty, while the third argument is always empty; the credentials are the
        // encrypted values from above.
        DeviceAddModel.getInstance().bindDevice(deviceSn, code, "", iMEI, gpsInfo.getLongitude(), gpsInfo.getLatitude(), admin, devicePwd, DeviceAddFamilyInfo.familyId, handler);

    }

    @Override
    public void startPolling() {
        DeviceAddModel.getInstance().setPolling(true);
    }

}
