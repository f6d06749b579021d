/*
 * Sets a device's cover mode. applyCover turns the numeric mode into a cover mode name and sends
 * it with empty image data through the device register API. On success it stores the mode on the
 * device and closes the activity. The title back button dismisses the view, and the auto snapshot
 * item opens page 1.
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.view.contract.WifiConnectView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CoverSettingPresenter extends ClickSubscriptionHelper {

    private Activity activity;
    private WifiConnectView wifiConnectView;

    private Device device;
    private int coverMode;
    private boolean uploading;

    public CoverSettingPresenter(Activity activity, WifiConnectView wifiConnectView, Device device) {
        this.activity = activity;
        this.wifiConnectView = wifiConnectView;
        this.device = device;
    }

    /**
     * The String parameter shadows the int field, so the handler reads the field through
     * CoverSettingPresenter.this. On failure a message is shown and uploading stays set.
     */
    private void uploadCover(String coverB64Data, String coverMode) {
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                wifiConnectView.hideLoading();
                switch (msg.what) {
                    case 1:
                        uploading = false;
                        device.setDevCoverMode(CoverSettingPresenter.this.coverMode);
                        activity.finish();
                        break;
                    default:
                        wifiConnectView.showMessage(activity.getString(R.string.device_setting_cover_upload_fail));
                        break;
                }
            }
        };
        ProviderRouter.getDeviceRegisterApi().registerDevice(device.getSN(), "0", coverB64Data, coverMode, messageHandler);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.title_left) {
            wifiConnectView.dismissView();
        } else if (id == R.id.auto_snapshot) {
            wifiConnectView.openPage(activity, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Mode 1 maps to custom and any other value to auto; the int is kept in the field for the
     * success handler.
     */
    public void applyCover(int mode, boolean isUpload) {
        coverMode = mode;
        uploading = isUpload;
        String coverMode;
        if (mode == 1) {
            coverMode = DHChannel.CoverMode.custom.name();
        } else {
            coverMode = DHChannel.CoverMode.auto.name();
        }
        uploadCover("", coverMode);
    }
}
