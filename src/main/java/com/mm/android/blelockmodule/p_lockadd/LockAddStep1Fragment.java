/*
 * Runs the first step of adding a Bluetooth lock. A tap on next checks in turn that Bluetooth is
 * on, that location permission is held (plus background location from Android 10), and that GPS is
 * on, and only then opens a lock session for the device model. The reply comes back through
 * devIntroHandler. On success, the model name and introduction info are stored in the activity's
 * DeviceAddInfo extra and step 2 is shown. Request code 1001 returns from location settings and
 * resumes the flow. Code 1002 returns from the Bluetooth prompt and only shows a toast.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseDevAddFragment;
import com.mm.android.blelockmodule.helper.FragmentNavigator;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LockAddStep1Fragment extends BaseDevAddFragment implements OnClickListener {

    protected TextView nextButton;
    protected TextView connectHintText;
    private String deviceModelName;
    /**
     * Receives the openLockSession reply and is replaced on every fetch.
     */
    public MessageHandler devIntroHandler;

    @SuppressLint("HandlerLeak")
    private void fetchDevIntroductionInfo() {
        // The loading indicator stays up until the handler gets a message, and it is hidden only
        // while the view still exists.
        showLoading4();
        devIntroHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Replies that arrive after the view is destroyed are dropped, with no loading
                // change, toast or navigation.
                if (!viewDestroyed) {
                    hideLoading();
                    LogUtils.log("getDevIntroductionInfo - msg.what: " + (msg != null ? msg.what : "msg null"));
                    // A what of 1 means success, and obj then holds the DeviceIntroductionInfo.
                    // Any other what, or a null message, shows a request error toast.
                    if (msg != null && msg.what == 1) {
                        DeviceIntroductionInfo deviceIntroductionInfo = (DeviceIntroductionInfo) msg.obj;
                        LogUtils.log("getDevIntroductionInfo - DeviceIntroductionInfo: " + deviceIntroductionInfo.toString());
                        // The shared DeviceAddInfo lives in the hosting activity's intent under
                        // BUNDLE_DEVICE_ADD_INFO and must be present here. Putting it back under
                        // the same key lets later steps read the model name and introduction info.
                        DeviceAddInfo deviceAddInfo = (DeviceAddInfo) getActivity().getIntent().getSerializableExtra("BUNDLE_DEVICE_ADD_INFO");
                        deviceAddInfo.setModelName(deviceModelName);
                        deviceAddInfo.setDevIntroductionInfo(deviceIntroductionInfo);
                        getActivity().getIntent().putExtra("BUNDLE_DEVICE_ADD_INFO", deviceAddInfo);
                        FragmentNavigator.showLockAddStep2(LockAddStep1Fragment.this);
                    } else {
                        showToast(R.string.me_reset_device_pwd_request_error);
                    }
                }
            }
        };
        // The session is opened by model name, so deviceModelName must already have been read in
        // initData.
        ProviderRouter.getLockApi().openLockSession(deviceModelName, devIntroHandler);
    }

    private void requestLocationPermission() {
        // With Bluetooth off, the system enable prompt is shown and the flow stops here. Its
        // result, code 1002, does not restart the flow.
        if (!LockHelper.isBluetoothEnabled(getContext())) {
            Intent bleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(bleIntent, 1002);
            return;
        }
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // From Android 10, background location is also required. For example, fine location
        // granted without background location sends a request for all three permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean locationPermissionsGranted = permissionHelper.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") ||
                    permissionHelper.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION");
            boolean backgroundLocationPermissionGranted = permissionHelper.isPermissionGranted("android.permission.ACCESS_BACKGROUND_LOCATION");

            if (locationPermissionsGranted && backgroundLocationPermissionGranted) {
                if (ensureLocationEnabled()) {
                    fetchDevIntroductionInfo();
                }
            } else {
                // After the grant, the next gate is GPS, and ensureLocationEnabled shows the
                // settings dialog when GPS is off.
                permissionHelper.requestPermissions(new String[]{
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                }, new BaseListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (ensureLocationEnabled()) {
                            fetchDevIntroductionInfo();
                        }
                    }

                    @Override
                    public boolean onPermissionDenied() {
                        // On denial nothing further is started, and tapping next again repeats
                        // every check.
                        return false;
                    }
                });
            }
        } else {
            boolean locationPermissionsGranted = permissionHelper.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") ||
                    permissionHelper.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION");
            if (locationPermissionsGranted) {
                if (ensureLocationEnabled()) {
                    fetchDevIntroductionInfo();
                }
            } else {
                permissionHelper.requestPermissions(new String[]{
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                }, new BaseListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (ensureLocationEnabled()) {
                            fetchDevIntroductionInfo();
                        }
                    }

                    @Override
                    public boolean onPermissionDenied() {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Stores the model in arguments under DEVICE_MODEL, while initData reads the model from the
     * activity intent.
     */
    public static LockAddStep1Fragment newInstance(String deviceModel) {
        LockAddStep1Fragment fragment = new LockAddStep1Fragment();
        Bundle args = new Bundle();
        args.putString("DEVICE_MODEL", deviceModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void showLocationSettingsDialog() {
        new LCAlertDialog.Builder(getActivity()).setTitle(R.string.ble_lock_add_device_goto_open_location_source_setting).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.common_confirm,
                new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                        // Code 1001 makes onActivityResult check GPS again and continue to the
                        // fetch if GPS is now on.
                        startActivityForResult(intent, 1001);
                        dialog.dismiss();
                    }
                }).build().show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Returns true when GPS is on. Otherwise it opens the settings dialog and returns false, and
     * the flow resumes only through the 1001 result.
     */
    private boolean ensureLocationEnabled() {
        if (isGpsEnabled()) {
            return true;
        } else {
            showLocationSettingsDialog();
            return false;
        }
    }

    public boolean isGpsEnabled() {
        // Only the GPS provider is checked, so a device with only network location enabled counts
        // as disabled.
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void initData() {
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent() == null) {
                return;
            }
            // The model name comes from the activity's DEVICE_MODEL extra and is later used both
            // to open the session and as the stored model name.
            this.deviceModelName = getActivity().getIntent().getStringExtra("DEVICE_MODEL");
            LogUtils.log("initData - deviceModelName: " + deviceModelName);
            this.connectHintText.setText(R.string.ble_lock_system_connect_lock_hint);
        }
    }

    @Override
    protected void initView(View view) {
        this.nextButton = (TextView) view.findViewById(R.id.tv_next);
        this.nextButton.setOnClickListener(this);
        // initData sets the connect hint text on this view.
        this.connectHintText = (TextView) view.findViewById(R.id.tip_txt2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            // back from the location settings screen
            if (ensureLocationEnabled()) {
                fetchDevIntroductionInfo();
            }
        } else if (requestCode == 1002 && LockHelper.isBluetoothEnabled(getContext())) {
            // This only shows a toast, and the permission and GPS checks run again only when next
            // is tapped.
            showToast(R.string.ble_bluetooth_opened);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // Starts the chain of Bluetooth, permission and GPS checks that ends in the session
            // fetch.
            requestLocationPermission();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_ble_first, container, false);
    }
}
