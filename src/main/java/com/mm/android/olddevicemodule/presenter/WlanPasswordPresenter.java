/*
 * Sends a Wi-Fi password typed by the user to the device. A click on the next button launches a
 * WLAN set task for the chosen WlanInfo with the view's password. onWlanSet reports back: on
 * failure it shows a save-failed message, and on success it hands the password to view.setSsid.
 * The title's back button calls view.showLoading.
 */
package com.mm.android.olddevicemodule.presenter;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.c.b.SettingsTaskLauncher;
import com.mm.android.olddevicemodule.c.b.WlanSetTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.WlanInfo;
import com.mm.android.olddevicemodule.view.contract.PasswordInputView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WlanPasswordPresenter extends ClickSubscriptionHelper implements WlanSetTask.WlanSetListener {
    private PasswordInputView view;
    private Context context;
    private WlanInfo wlanInfo;
    private Device device;
    Gson gson;

    public WlanPasswordPresenter(Context context, PasswordInputView view, Device device, WlanInfo wlanInfo) {
        this.view = view;
        this.context = context;
        this.wlanInfo = wlanInfo;
        this.device = device;
        gson = new Gson();
    }

    @Override
    public void onWlanSet(boolean result, int seq) {
        view.hideLoading();
        if (!result) {
            view.showMessage(context.getResources().getString(R.string.device_manager_save_failed));
            view.showLoading();
        } else {
            view.setSsid(view.getPassword());
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.next) {
            view.showTip("");
            view.clearPassword();
            SettingsTaskLauncher.getInstance().launchWlanSet(device, wlanInfo, view.getPassword(), this);
        } else if (id == R.id.title_left) {
            view.showLoading();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
