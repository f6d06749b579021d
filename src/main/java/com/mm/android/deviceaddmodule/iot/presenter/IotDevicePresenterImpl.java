/*
 * Binds one device to an area, then saves its name. Construction chooses a starting name (the
 * default name, else the stored device's name), sets whether it can be edited, and queries the
 * area for the default time zone. After a successful bind, modifyDeviceName renames on the server
 * only if the name changed; both paths end in refreshDeviceName, which reports to the view.
 */
package com.mm.android.deviceaddmodule.iot.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.iot.contract.IotDevicePresenter;
import com.mm.android.deviceaddmodule.iot.contract.IotDeviceView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotDeviceAreaInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.TimeZone;

public class IotDevicePresenterImpl implements IotDevicePresenter {
    WeakReference<IotDeviceView> viewRef;
    DeviceAddInfo deviceInfo;
    /**
     * The name first shown; modifyDeviceName compares the edited name with it to decide whether a
     * server rename is needed.
     */
    String deviceName;
    private MessageHandler areaTask;
    private MessageHandler bindTask;
    private int areaId;
    String areaName;

    public IotDevicePresenterImpl(IotDeviceView view) {
        viewRef = new WeakReference<>(view);
        initialize();
    }

    private void initialize() {
        deviceInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        deviceName = deviceInfo.getDeviceDefaultName();
        // If the default name is empty, the code falls back to the device manager's stored name,
        // when that is present and not empty.
        if (TextUtils.isEmpty(deviceName)) {
            DHIot dhDevice = ProviderRouter.getDeviceManagerApi().getIot(deviceInfo.getDeviceSn(), deviceInfo.getProductId());
            if (dhDevice != null && !TextUtils.isEmpty(dhDevice.getName())) {
                deviceName = dhDevice.getName();
            }
        }

        viewRef.get().setDeviceName(deviceName);
        viewRef.get().setNameEditable(DeviceAddHelper.isNameEditable(deviceInfo));

        TimeZone cityid = TimeZone.getDefault();

        LogUtils.info("iotbindarea", "iotbindareatimezone" + cityid.getDisplayName() + "\n" + cityid.toString());
        queryArea(cityid.getID());

    }

    @Override
    public void bindDevice(int deviceType) {
        // When offline it shows a toast and returns before loading is shown or anything is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewRef.get().showToastResource(R.string.mobile_common_bec_common_network_exception);
            return;
        }
        DeviceAddInfo modle = DeviceAddModel.getInstance().getDeviceAddInfo();
        String deviceBid = modle.getDeviceSn();
        String pdTid = modle.getProductId();
        // A failed bind shows an error; the rename runs only after the bind succeeds.
        viewRef.get().showLoading4();
        bindTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().postHideLoadingEvent();
                    if (msg.what == 1) {
                        modifyDeviceName();
                    } else {
                        // msg.arg1 holds the error code, which is mapped to a message resource.
                        viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                    }
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().bindDeviceArea(pdTid,deviceBid,areaName,bindTask);
    }


    /**
     * Same flow as the batch presenter: a success shows the area info and keeps its area name for
     * bindDevice.
     */
    public void queryArea(String timeZone) {
        viewRef.get().showLoading4();
        areaTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().postHideLoadingEvent();
                    if (msg.what== 1) {

                        IotDeviceAreaInfo area = (IotDeviceAreaInfo) msg.obj;
                        viewRef.get().showArea(area.getDeviceInfo());
                        areaName = area.getAreaName();
                    }
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().loadGroupDetail(timeZone,areaTask);
    }

    /**
     * An empty edited name shows a prompt and stops. An unchanged name skips the server call and
     * goes straight to refreshDeviceName(true). Otherwise the model renames the device, and its
     * reply decides the next step.
     */
    public void modifyDeviceName() {
        String deviceId = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        String productId = DeviceAddModel.getInstance().getDeviceAddInfo().getProductId();
        LogUtils.info("225650", "modifyDevName........deviceSn" + deviceId);
        LogUtils.info("225650", "modifyDevName........productId" + productId);
        // Final so the handler below can capture it.
        final String newName = viewRef.get().getDeviceName();
        if (TextUtils.isEmpty(newName)) {
            viewRef.get().showToastResource(R.string.device_manager_input_device_name);
            return;
        }

        // Example: a name that started as "Cam" and is still "Cam" is refreshed with toast true,
        // while one changed to "Door" goes to the server.
        if (newName.equals(deviceName)) {

            refreshDeviceName(true);

            return;
        }

        viewRef.get().showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().postHideLoadingEvent();
                    if (msg.what== 1) {
                        // Only a true result updates the device manager's stored name; the refresh
                        // with toast false follows in either case.
                        boolean isSuccess = (boolean) msg.obj;
                        if (isSuccess) {
                            ProviderRouter.getDeviceManagerApi().updateIotDeviceName(deviceId, productId, newName);

                        }
                            refreshDeviceName(false);
                    } else {
                        viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                    }
                }
            }
        };
        DeviceAddModel.getInstance().modifyDeviceName(deviceId,productId,newName,handler);

    }


    /**
     * Cancels the area and bind handlers if they exist; the rename and refresh handlers are not
     * kept, so they are not cancelled here.
     */
    @Override
    public void release() {
        if (this.areaTask != null) {
            this.areaTask.cancel();
        }
        if (this.bindTask != null) {
            this.bindTask.cancel();
        }
    }


    /**
     * Calls the cloud storage rename with the product ID and serial, and shows an error toast on
     * failure. If the view is still active it then always reports onModifyResult(toast). Within
     * this class toast is true only on the unchanged-name path.
     */
    public void refreshDeviceName(final boolean toast) {
        viewRef.get().showLoading4();
        DeviceAddInfo modle = DeviceAddModel.getInstance().getDeviceAddInfo();
        String deviceBid = modle.getDeviceSn();
        String pdTid = modle.getProductId();
        ProviderRouter.getCloudStorageApi().renameCloudFile(pdTid,deviceBid,new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().postHideLoadingEvent();
                    if (1 != msg.what) {
                        viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                    }
                    viewRef.get().onModifyResult(toast);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same city-picker handling as the batch presenter: it updates areaId, the shown label
        // and areaName, which bindDevice sends.
        if (resultCode == Activity.RESULT_OK && requestCode == 150) {
            // The label format matches the batch presenter: time zone text in parentheses, then
            // the area name.
            CityHelper.City city = (CityHelper.City) data.getSerializableExtra("CITY");
            areaId = city.areaId;
            areaName = city.areaName;
            String text = CityHelper.getHelper().getTimeZoneText(city);
            String cityName = StringUtils.concat("(", text, ")", city.areaName);
            viewRef.get().showArea(cityName);
        }
    }
}
