package com.mm.android.deviceaddmodule;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_ap.hubap.HubapGuide1Fragment;
import com.mm.android.deviceaddmodule.p_inputsn.ManualInputFragment;
import com.mm.android.deviceaddmodule.p_offlineconfig.OfflineConfigFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProreqTypeChooseFragment;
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
 * network again ("iot_offline_config_param") goes to the IoT add flow; a gateway's probe-request
 * pairing, another device's network set-up and a hub's guide start at their own steps. The steps move on through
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
        DeviceAddManager.getInstance().startAdding(this);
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
                .replace(R.id.device_add_content, firstStep(extras, scan || scanLogin, scanLogin))
                .commitNow();
    }

    /**
     * The step the caller asks for: a gateway camera pairing devices near it ("probreq_pair_param"),
     * a device put on the network again ("offline_config_param"), a hub's guide ("hub_pair_param"),
     * else the scanner or serial-number entry.
     */
    private Fragment firstStep(Bundle extras, boolean scan, boolean scanLogin) {
        String deviceId = extras == null ? null : extras.getString("device_param");
        if (extras != null && extras.getBoolean("probreq_pair_param", false)) {
            return ProreqTypeChooseFragment.newInstance(deviceId);
        } else if (extras != null && extras.getBoolean("offline_config_param", false)) {
            DeviceAddModel.getInstance().getDeviceAddInfo().setDeviceSn(deviceId);
            DeviceAddModel.getInstance().getDeviceAddInfo().setSc(extras.getString("sc_code_param"));
            return OfflineConfigFragment.newInstance(deviceId, extras.getString("device_model_name_param"),
                    extras.getString("device_imei_param"));
        } else if (extras != null && extras.getBoolean("hub_pair_param", false)) {
            return HubapGuide1Fragment.newInstance(deviceId, extras.getString("hub_type_param"));
        }
        return scan ? ScanFragment.newInstance(scanLogin) : ManualInputFragment.newInstance();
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
        } else if (DeviceAddEvent.DEVICE_ADDED == event.getAction()) {
            // A device put on the network again: its model and network steps, as after a scan.
            DeviceAddNavigator.goRegisterResultPage(getSupportFragmentManager().findFragmentById(R.id.device_add_content),
                    false, true, "", DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), false);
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
        if (isFinishing()) {
            DeviceAddManager.getInstance().stopAdding();
        }
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
