/*
 * Changes a device login password in two steps. A confirm click in the title runs validateInput
 * and, when it passes, asks the view to show a save prompt. The user's choice in the ActionSheet
 * then calls onItemClick, which runs a UserPasswordTask with the view's port and address values.
 * On success the new value is encrypted against the device SN and written to the Device, the
 * device-manager API and EllaLiaManager's password store, and an ActivityParams event is posted.
 * Failures are mapped to showItem codes, and the Device is looked up by SN in DeviceManager at
 * construction.
 */
package com.mm.android.olddevicemodule.presenter;

import android.content.Context;
import android.view.View;

import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ActivityParams;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.c.b.UserPasswordTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.ErrorMessageMapper;
import com.mm.android.olddevicemodule.share.views.ActionSheet;
import com.mm.android.olddevicemodule.view.ExitDialogFragment;
import com.mm.android.olddevicemodule.view.ModifyDevPwdActivity;
import com.mm.android.olddevicemodule.view.contract.DeviceInfoView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.ellalia.EllaLiaManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class ModifyPasswordPresenter extends ClickSubscriptionHelper
        implements ActionSheet.ActionSheetListener {
    private DeviceInfoView view;
    private Context context;
    private Device device;

    public ModifyPasswordPresenter(Context context, DeviceInfoView view, String deviceSN) {
        this.context = context;
        this.view = view;
        device = DeviceManager.getInstance().getDevice(deviceSN);
    }

    /**
     * clearFields runs before the check. Only the four codes listed block the save, and they are
     * shown through showItem with empty text; every other code, 60004 included, lets the save go
     * on.
     */
    private boolean validateInput() {
        view.clearFields();
        final int code = PasswordChecker.checkPassword(view.getAddress(), view.getUserName(), context);
        if (code != 60001
                && code != 60002
                && code != 60003
                && code != 60005) {
            return true;
        } else {
            view.showItem(code, "");
            return false;
        }
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int tag) {
        // The tip is shown before the task starts, and hideLoading is the first call in the
        // callback whatever the outcome.
        view.showTip(context.getResources().getString(R.string.common_msg_save_cfg));
        new UserPasswordTask(device, view.getPort(), view.getAddress(), new UserPasswordTask.UserPasswordListener() {
            @Override
            public void onPasswordChanged(int seq) {
                view.hideLoading();
                if (seq == 0) {
                    // view.getAddress() supplies the new password in plain form. It is encrypted
                    // together with the SN, and the same ciphertext goes to the Device, the API
                    // and EllaLiaManager so all three hold the same value.
                    String encryptedPwd = AppHelper.encryptConfigValue(view.getAddress(), device.getSN());
                    device.setPassWord(encryptedPwd);
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(device.getSN(), encryptedPwd);
                    EllaLiaManager.INSTANCE.getPwdManager().savePwd(device.getSN(), encryptedPwd);

                    EventBus.getDefault().post(new ActivityParams("modifyDevicePasswordSuccess") {
                    });
                    view.showMessage(context.getResources().getString(R.string.common_pwd_modify_success));
                    view.showLoading();
                } else if (seq == -2147483623) {
                    view.showItem(seq, ErrorMessageMapper.getErrorMessage(seq, context));
                } else if (seq == -2147483544
                        || seq == -2147483548
                        || seq == -2147483498
                        || seq == -2147483531
                        || seq == 217
                        || seq == 201
                        || seq == 202
                        || seq == 205) {
                    view.showItem(seq, "");
                } else {
                    view.showItem(-1, context.getResources().getString(R.string.common_pwd_mofify_failed));
                }
            }
        }).execute();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.title_left) {
            ExitDialogFragment dialog = new ExitDialogFragment();
            // context must be a ModifyDevPwdActivity for this cast; back shows an exit dialog
            // instead of leaving at once.
            dialog.show(((ModifyDevPwdActivity)context).getFragmentManager(), "");
        } else if (id == R.id.title_right) { // 右上角确定按钮
            if (validateInput()) {
                view.setAddress(context.getString(R.string.common_msg_sure_save)); // 弹出修改密码的提示框
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
