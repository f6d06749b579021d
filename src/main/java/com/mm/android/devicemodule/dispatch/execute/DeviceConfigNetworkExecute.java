/*
 * Starts offline network configuration for a device by opening the device-add screen through
 * ARouter. When the parameters name a product but the device manager has no such device, the add
 * screen opens straight from those parameters. For a known device, a request to DeviceManagerModel
 * runs with a BaseViewHandler whose message callback decodes the returned code and the device's
 * stored password, then opens the add screen through showAddDeviceActivity. The callback succeeds
 * as soon as the request is sent, before its answer arrives.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceOfflineConfigInfo;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

public class DeviceConfigNetworkExecute extends AbstractActionHandler<DeviceOfflineConfigInfo> {

    @Override
    public void execute(final Activity activity, ResultConsumer callback, DeviceOfflineConfigInfo info) {
        // Both values are required: the parameter supplies the ids, and the activity hosts the
        // navigation and the loading view.
        if (info == null || null == activity) {
            LogUtils.error("29217", "doExecute(DeviceLinkageExecute.java:26)------->>Activity is null");
            failRejected(callback);
            return;
        }

        // A null device is split by the next two checks: with a non-empty product id it starts a
        // fresh add flow, and without one it is reported as a timeout.
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(info.getDeviceId());

        if (!TextUtils.isEmpty(info.getProductId()) && device == null) {
            Bundle bundle = new Bundle();
            bundle.putString("product_id", info.getProductId());
            bundle.putString("device_id", info.getDeviceId());
            bundle.putString("sc_code_param", info.getScCode());
            bundle.putString("communication", info.getCommunication());
            // This flag key differs from offline_config_param, which showAddDeviceActivity sets
            // for a known device; on this path the add screen gets only ids, code and
            // communication from the parameters.
            bundle.putBoolean("iot_offline_config_param", true);
            ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").with(bundle).navigation(activity);
            return;
        }

        if (null == device) {
            failTimeout(callback);
            return;
        }

        // The view is referenced weakly by the handler base and kept alive by the handler itself
        // until the label request answers.
        final DeviceLabelExecute.ActivityMvpView mvpView = new DeviceLabelExecute.ActivityMvpView(activity);
        final WeakReference<DeviceLabelExecute.ActivityMvpView> viewRef = new WeakReference<>(mvpView);
        DeviceManagerModel model = new DeviceManagerModel();
        // The handler shows loading in onViewReady and hides it in onViewDetached; onViewMessage
        // receives the request result, where what equal to 1 carries a DeviceLabelInfo and any
        // other value is a failure.
        final BaseViewHandler baseViewHandler = new BaseViewHandler(viewRef) {
            // Keeps the view alive for as long as this handler is in use.
            private final DeviceLabelExecute.ActivityMvpView heldView = mvpView;

            @Override
            protected void onViewReady() {
                viewRef.get().showLoading4();
            }

            @Override
            protected void onViewMessage(Message msg) {
                LogUtils.info("225650", "网络配置 showLCAlertDialog()");
                // Among failures, only a BusinessException with error code 3071 shows a toast;
                // every other failure goes on to the add screen without a message.
                if (msg.what != 1) {
                    if (msg.obj instanceof BusinessException) {
                        BusinessException exception = (BusinessException) msg.obj;
                        if (exception.errorCode == 3071) {
                            Toast.makeText(activity,ErrorMessages.getErrorResId(msg.arg1),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // 请求失败时安全码为空, 仍进入添加页面
                String devicecode = "";
                // On success the label code is decoded with the server IV and the label's device
                // id; a null label or an empty decode result leaves the code as an empty string.
                if (msg.what == 1) {
                    DeviceLabelInfo deviceLabelInfo = (DeviceLabelInfo) msg.obj;
                    if (null != deviceLabelInfo) {
                        String decryptedCode = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), deviceLabelInfo.getCode(), deviceLabelInfo.getDeviceId());
                        if (!TextUtils.isEmpty(decryptedCode)) {
                            devicecode = decryptedCode;
                        }
                    }
                }
                String password = "";
                // The stored password goes through the same decode with the same IV, keyed by the
                // device's own id; a device without a password passes an empty string.
                if (!TextUtils.isEmpty(device.getDevicePassword())) {
                    password = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(),
                            device.getDevicePassword(), device.getDeviceId());
                }
                // Success and failure both reach this call, so the add screen opens once for every
                // answer the handler receives.
                showAddDeviceActivity(activity, device, devicecode, password);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().hideLoading();
            }
        };
        model.getHealthInfo(device.getDeviceId(), baseViewHandler);

        succeed(callback);
    }


    /**
     * Opens the add screen for an existing device with its model, IMEI, id, the decoded code and
     * password, and offline_config_param set to true.
     */
    private void showAddDeviceActivity(final Activity activity, DHDevice device, String scCode, String devicePassword) {
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity")
                .withString("device_model_name_param", device.getDeviceModel())
                .withString("device_imei_param", device.getImei())
                .withSerializable("device_param", device.getDeviceId())
                .withString("sc_code_param", scCode)
                .withString("device_pwd_param", devicePassword)
                .withBoolean("offline_config_param", true)
                .navigation(activity);
    }

}
