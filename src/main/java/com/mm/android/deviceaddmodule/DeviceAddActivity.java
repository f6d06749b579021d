package com.mm.android.deviceaddmodule;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_inputsn.ManualInputFragment;
import com.mm.android.deviceaddmodule.p_inputsn.ScanFragment;
import com.mm.android.deviceaddmodule.views.dialog.LottieLoadingDialog;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host screen of the add-device wizard: a title bar over one step (fragment) at a time. It opens
 * on the way in: the QR scanner when the caller asks to scan ("device_add_is_sacn") or to sign a
 * pad in by QR ("is_scan_login"), serial-number entry otherwise; an IoT device to be put on the
 * network again ("iot_offline_config_param") goes to the IoT add flow. The steps move on through
 * DeviceAddNavigator and ask this screen for loading and title changes by DeviceAddEvent.
 */
@Route(path = "/DeviceAddModule/activity/DeviceAddActivity")
public class DeviceAddActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {

    private CommonTitle title;
    private LottieLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add);
        title = findViewById(R.id.device_add_title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.add_device_title);
        title.setOnTitleClickListener(this);
        if (savedInstanceState != null) {
            return;
        }
        // Each visit starts a new flow: nothing from an earlier device is kept.
        DeviceAddModel.getInstance().reset();
        DeviceAddHelper.markRegisterStart();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("iot_offline_config_param", false)) {
            // An IoT device that is off the network is configured again by the IoT add flow,
            // which takes over from here.
            DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
            info.setProductId(extras.getString("product_id"));
            info.setDeviceSn(extras.getString("device_id"));
            info.setSc(extras.getString("sc_code_param"));
            info.setDefaultCommunication(extras.getString("communication"));
            info.setWifiOfflineMode(true);
            IotAddModuleHelper.startFromActivity(info, this);
            finish();
            return;
        }
        boolean scanLogin = extras != null && extras.getBoolean("is_scan_login", false);
        boolean scan = extras != null && extras.getBoolean("device_add_is_sacn", false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_add_content, scan || scanLogin
                        ? ScanFragment.newInstance(scanLogin) : ManualInputFragment.newInstance())
                .commitNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAddEvent(DeviceAddEvent event) {
        if (DeviceAddEvent.SHOW_LOADING == event.getAction()) {
            if (loadingDialog == null) {
                loadingDialog = new LottieLoadingDialog(this);
            }
            loadingDialog.showLoading();
        } else if (DeviceAddEvent.HIDE_LOADING == event.getAction()) {
            if (loadingDialog != null) {
                loadingDialog.dismissLoading();
            }
        } else if (DeviceAddEvent.TITLE_MODE == event.getAction()) {
            // The scanner draws its own back button over the camera, so it has no title bar.
            title.setVisibility(DeviceAddHelper.TitleMode.CAMERA == event.getData() ? View.GONE : View.VISIBLE);
        } else if (DeviceAddEvent.FINISH_ADD == event.getAction()) {
            finish();
        }
    }

    @Override
    public void onTitleClick(int id) {
        if (CommonTitle.ID_LEFT == id) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
