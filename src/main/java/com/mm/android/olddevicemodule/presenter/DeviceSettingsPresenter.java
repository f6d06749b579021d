/*
 * Routes clicks on a device's settings screen to the matching destination: back through
 * ResultView.onResult, the cover, name and channel-list screens through AppHelper, a device-code
 * popup, or ModifyDevPwdActivity with the SN under "devSN". When AppHelper reports the device
 * unavailable, only back, cover, name, delete and serial-code clicks go on, and all others return
 * early. Both paths end in SensorsDataAutoTrackHelper.trackViewOnClick, so blocked clicks are
 * still recorded.
 */
package com.mm.android.olddevicemodule.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.share.OldDeviceConstant;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.views.popup.PopWindowHelper;
import com.mm.android.olddevicemodule.share.views.title.TitleClickListener;
import com.mm.android.olddevicemodule.view.contract.ResultView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mm.android.olddevicemodule.view.ModifyDevPwdActivity;

public class DeviceSettingsPresenter extends ClickSubscriptionHelper
        implements TitleClickListener {

    private ResultView view;
    private Device device;

    private FragmentActivity activity;

    public DeviceSettingsPresenter(FragmentActivity activity, ResultView view, Device device) {
        this.activity = activity;
        this.view = view;
        this.device = device;
    }

    /**
     * Builds an explicit intent for target, copies all extras into it and starts it from the held
     * activity.
     */
    private void startActivityWithExtras(Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // super.onClick runs before the availability check, so the base helper sees every click,
        // including blocked ones.
        super.onClick(v);
        final int id = v.getId();
        // Channel-name and password clicks are not in this list, so they do nothing on an
        // unavailable device; delete passes the check but has no branch below and only reaches the
        // tracking call.
        if (!AppHelper.isDeviceAvailable(device) && id != R.id.title_left
                && id != R.id.device_settings_info_cover
                && id != R.id.device_settings_info_device_name
                && id != R.id.device_settings_delete_dev
                && id != R.id.device_settings_info_serial_sn_img) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (id == R.id.title_left) {
            view.onResult();
        } else if (id == R.id.device_settings_info_cover) {
            // The cover, name and channel-list screens are opened with distinct request codes:
            // 200, 201 and 202.
            AppHelper.openCoverSettings(activity, device.getSN(), 200);
        } else if (id == R.id.device_settings_info_device_name) {
            AppHelper.openModifyDevName(activity, device.getSN(), device.getDeviceName(), 201);
        } else if (id == R.id.device_settings_info_channel_name) {
            AppHelper.openChannelList(activity, device.getSN(), 202);
        } else if (id == R.id.device_settings_info_serial_sn_img) {
            showDevCodePop(204);
        } else if (id == R.id.device_settings_info_modify_psw) {
            Bundle extras = new Bundle();
            extras.putString("devSN", device.getSN());
            startActivityWithExtras(ModifyDevPwdActivity.class, extras);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the DevCodePop popup for the held device; nothing happens when device is null.
     */
    public void showDevCodePop(final int requestCode) {
        if (device != null) {
            new PopWindowHelper().show(activity, OldDeviceConstant.PopWindowType.DevCodePop, device);
        }
    }
}
