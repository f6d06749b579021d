/*
 * Opens network configuration for an online device and reports the chosen Wi-Fi back to the
 * dispatcher. The device is looked up by id, and a missing or offline device fails with a timeout.
 * A device whose power status is not normal gets a low-battery notice dialog instead. Otherwise
 * DeviceWifiListActivity is started for a result with the device as an extra, and a listener on an
 * IActivityResultDispatch activity turns the returned CurWifiInfo into the callback result.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;
import com.mm.android.devicemodule.devicemanager.p_networkconfig.DeviceWifiListActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * @Description:上线网络配置
 */
public class OnlineNetworkExecute extends AbstractActionHandler<DeviceBaseParam> {
    private final String executeName = "OnlineNetworkExecute";

    @Override
    public void execute(final Activity activity, ResultConsumer callback, DeviceBaseParam deviceBaseParam) {

        // The activity is needed for the string resources, the dialog and starting the Wi-Fi list
        // screen.
        if (deviceBaseParam == null || activity == null) {
            failRejected(callback);
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceBaseParam.getDeviceId());
        if (device == null) {
            failTimeout(callback);
            return;
        }
        // Offline devices are reported as a timeout, like a missing device.
        if (!device.isOffline()) {
            LogUtils.info("225650","网络配置 showLCAlertDialog() online");
            // When the power status is not normal, the method returns after showing the dialog,
            // and the dialog's button listener only writes a log line.
            if (!DeviceChecks.isPowerStatusNormal(device.getPowerStatus())) {
                showLowBatteryDialog(activity,activity.getString(R.string.common_notice), activity.getString(R.string.device_low_batter_mode),
                        activity.getString(R.string.common_i_know), true,
                        new LCAlertDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(LCAlertDialog dialog, int button, boolean isChecked) {
                                LogUtils.info("225650","showLCAlertDialog()");
                            }
                        });
                return;
            }
            Intent intent = new Intent(activity, DeviceWifiListActivity.class);
            intent.putExtra("DHDEVICE_INFO", device);
            // The listener below takes the success branch only for an OK result delivered
            // with request code 209.
            activity.startActivityForResult(intent, 209);
            if (activity instanceof IActivityResultDispatch) {
                ((IActivityResultDispatch) activity).addOnActivityResultListener(new IActivityResultDispatch.ActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // data is dereferenced only for an OK result with request code 209; any
                        // other result reports unsupported.
                        if(requestCode == 209 && resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("DEVICE_CURRENT_WIFI_INFO") != null){
                            // The condition has already checked that this extra is non-null, so
                            // the value passed to succeedWith is never null.
                            CurWifiInfo curWifiInfo = (CurWifiInfo) data.getSerializableExtra("DEVICE_CURRENT_WIFI_INFO");
                            succeedWith(callback,curWifiInfo);
                        }else{
                            // Unlike the preview handler, this listener answers the first result
                            // it sees, including one for another request code, and then removes
                            // itself.
                            failUnsupported(callback);
                        }
                        ((IActivityResultDispatch) activity).removeOnActivityResultListener(this);
                    }
                });
            }

        } else {
            failTimeout(callback);
        }
    }




    /**
     * Shows a one-button LCAlertDialog with the given title, message and button text. It needs a
     * FragmentActivity for the fragment manager and returns without showing anything for any other
     * activity.
     */
    protected void showLowBatteryDialog(Activity activity, String title, String msg, String buttonMsg,
                                        boolean isShowCheckBox, LCAlertDialog.ButtonClickListener listener) {

        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setRightButton(buttonMsg, listener);
        builder.build().

                show(((FragmentActivity) activity).

                        getSupportFragmentManager(), "");
    }
}
