/*
 * Drives formatting a device disk behind a password check. A title click with code 2 compares the
 * typed text with the device's real password. On a match it queries the "MHardisk" /
 * "AuthStoreCfg" user right, and onUserInfo starts the format only when that query returns code 0
 * with the right enabled. onDiskFormatted then turns the format result into a message. The Device
 * and NET_DEV_DISKSTATE come from the launching Bundle under "device" and "devDiskState".
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.c.b.DiskFormatTask;
import com.mm.android.olddevicemodule.c.b.SettingsTaskLauncher;
import com.mm.android.olddevicemodule.c.b.UserInfoTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.BooleanStateInfo;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.ErrorMessageMapper;
import com.mm.android.olddevicemodule.view.contract.DeviceNameView;

public class DiskFormatPresenter implements DiskFormatTask.DiskFormatListener, UserInfoTask.UserInfoListener, CommonTitle.OnTitleClickListener {
    private DeviceNameView view;
    private Device device;
    private Context context;
    private NET_DEV_DISKSTATE diskState;

    /**
     * args must hold a non-null "device", because its name is read here at once.
     */
    public DiskFormatPresenter(Context context, DeviceNameView deviceNameView, Bundle args) {
        view = deviceNameView;
        this.context = context;
        device = (Device) args.getSerializable("device");
        diskState = (NET_DEV_DISKSTATE) args.getSerializable("devDiskState");
        view.setDeviceName(device.getDeviceName());
    }

    /**
     * Casting context to Activity means the presenter must be built with an Activity; RESULT_OK
     * tells the caller the disk was formatted.
     */
    private void onFormatSuccess() {
        view.showMessage(context.getString(R.string.device_manager_format_success));
        ((Activity) context).setResult(Activity.RESULT_OK);
        view.showLoading();
    }

    @Override
    public void onUserInfo(BooleanStateInfo stateInfo) {
        // Code 0 means the query itself worked. A nonzero code is reported as a format failure,
        // while a disabled right gets the no-permission message.
        if (stateInfo.code == 0) {
            if (stateInfo.enabled) {
                SettingsTaskLauncher.getInstance().launchDiskFormat(device, diskState, this);
            } else {
                view.hideLoading();
                view.showMessage(context.getString(R.string.common_msg_no_permission));
            }
        } else {
            view.hideLoading();
            view.showMessage(context.getString(R.string.device_manager_format_fail));
        }
    }

    @Override
    public void onDiskFormatted(int success) {
        view.hideLoading();
        if (success == 0) {
            onFormatSuccess();
        } else if (AppHelper.isAlarmCode(success)) {
            String msg = ErrorMessageMapper.getErrorMessage(success, context);
            view.showMessage(msg);
        } else {
            view.showMessage(context.getString(R.string.device_manager_format_fail));
        }
    }

    @Override
    public void onTitleClick(int code) {
        switch (code) {
            case 0:
                view.showLoading();
                break;

            case 2:
                if (null == device) {
                    return;
                }
                String name = view.getDeviceName();
                // Plain string comparison between the stored password and the text
                // view.getDeviceName returns; getRealPassWord must not be null here.
                if (device.getRealPassWord().equals(name)) {
                    view.showTip("");
                    SettingsTaskLauncher.getInstance().launchUserInfoQuery(device, "MHardisk", "AuthStoreCfg", this);
                } else {
                    view.showMessage(context.getResources().getString(R.string.add_devices_smartconfig_pwd_error));
                }
                break;

            default:
                break;
        }
    }
}
