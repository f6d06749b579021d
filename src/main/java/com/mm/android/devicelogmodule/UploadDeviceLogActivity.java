/*
 * Hosts the device-log flow in one content container. onCreate copies the launch extras into the
 * DeviceLogModel singleton and opens either device search or the LAN guide. The Wi-Fi and
 * connectivity broadcasts named in getReceiverIntentFilter reach onDynamicReceive. When a paused
 * session loses the device hotspot, it clears the model's flags and calls returnFromSoftAp. The
 * stopped and pendingPopSoftAp fields defer that back-stack rewind until onStart if the activity
 * is not visible. onDestroy logs out of the device and resets the shared network and model state.
 */
package com.mm.android.devicelogmodule;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.company.NetSDK.INetSDK;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragmentActivity;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.devicelogmodule.p_devicelog.LANGuildFragment;
import com.mm.android.devicelogmodule.p_deviceoperation.SearchDeviceFragment;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;
import com.mm.android.mobilecommon.utils.WifiConnector;

/**
 * Registered with ARouter under this path, so other modules open it by path rather than by class.
 */
@Route(path = "/DeviceLogModule/activity/UploadDeviceLogActivity")
public class UploadDeviceLogActivity extends BaseDeviceLogFragmentActivity {

    /**
     * True from onStop until the next onStart. While it is set, returnFromSoftAp records the
     * request instead of touching the back stack.
     */
    private boolean stopped;
    /**
     * Set when a return to the soft-AP page arrives while stopped. onStart replays it, and the
     * replay clears the flag.
     */
    private boolean pendingPopSoftAp;

    @Override
    protected Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Pops every entry down to and including the one named SOFT_AP_CONNECT_TAG, then pushes a
     * fresh SoftApConnectWifiFragment under that same name. After repeated returns, only one such
     * entry stays on the stack.
     */
    public void returnFromSoftAp() {
        if (stopped) {
            // 当前Activity不可见时延迟到onStart处理
            pendingPopSoftAp = true;
        } else {
            // popBackStackImmediate is refused by FragmentManager once state is saved, which is
            // why the stopped check comes first.
            getSupportFragmentManager().popBackStackImmediate(DeviceLogHelper.SOFT_AP_CONNECT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            DeviceLogHelper.navigateActivityToSoftApConnect(this, true);
            pendingPopSoftAp = false;
        }
    }

    @Override
    protected IntentFilter getReceiverIntentFilter() {
        // These are the same three actions that onDynamicReceive tests, so an action added here
        // also has to be handled there.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        return intentFilter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_frame_layout);

        // snCode stays null when the intent has no extras, which sends the flow to the LAN guide
        // below.
        String snCode = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Later fragments read these values from the model. The value under sc_code_param
            // becomes the device password, and the one under device_pwd_param becomes the user
            // name.
            snCode = bundle.getString("device_id");
            String pwd = bundle.getString("sc_code_param");
            String deviceUserName = bundle.getString("device_pwd_param");
            boolean isCollectLog = getIntent().getExtras().getBoolean("IS_COLLECT_DEVICE_LOG", false);
            ClientLogFileInfo.FunctionId functionId = (ClientLogFileInfo.FunctionId) getIntent().getExtras().getSerializable("COLLECT_DEVICE_LOG_FUNCTION_ID");
            // isUploading is false when IS_COLLECT_DEVICE_LOG is absent, and functionId is null
            // when its extra is missing.
            DeviceLogModel.getInstance().isUploading = isCollectLog;
            DeviceLogModel.getInstance().functionId = functionId;
            DeviceLogModel.getInstance().withSerialNo(snCode);
            DeviceLogModel.getInstance().withUserName(deviceUserName);
            DeviceLogModel.getInstance().withDevicePassword(pwd);
        }

        // A non-empty serial number starts at device search, created with newInstance(true). A
        // null or empty one keeps the LAN guide.
        BaseDeviceLogFragment currentFragment = LANGuildFragment.newInstance();
        if (!TextUtils.isEmpty(snCode)) {
            currentFragment = SearchDeviceFragment.newInstance(true);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, currentFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the login handle saved in the model, then drops the process network binding and the
        // saved device Wi-Fi before releasing the shared helpers. The model is a singleton, so
        // anything not reset here carries into the next launch.
        INetSDK.Logout(DeviceLogModel.getInstance().getDeviceLogParams().getLoginSuccessHandle());
        DeviceLogHelper.unbindProcessNetwork();
        DeviceLogHelper.removeSavedWifi();
        WifiConnector.getInstance(this).release();
        DeviceLogModel.getInstance().release();
        // Cleared explicitly so the next session does not start paused.
        DeviceLogModel.getInstance().isPaused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // Replays a return to the soft-AP page that was requested while the activity was stopped.
        if (pendingPopSoftAp) {
            returnFromSoftAp();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDynamicReceive(Context context, Intent intent) {
        // All three broadcasts are handled alike. Only a paused session whose phone is no longer
        // on the device hotspot reacts.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                || WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())
                || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            if (DeviceLogModel.getInstance().isPaused && !DeviceLogHelper.isConnectedToApWifi(this)) {
                // Clearing isPaused before navigating makes later broadcasts from the same
                // disconnect fail the check, so the page is not pushed again.
                DeviceLogModel.getInstance().isPaused = false;
                DeviceLogModel.getInstance().isDownloading = false;
                // 设备热点断开时返回热点连接页
                returnFromSoftAp();
            }
        }
    }

}
