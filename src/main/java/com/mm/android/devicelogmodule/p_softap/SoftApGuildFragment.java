/*
 * Shows the hotspot guide and, when next is tapped, prepares the phone to join the device hotspot.
 * The tap turns Wi-Fi on if the phone is not on Wi-Fi. On Android O and later it then goes through
 * the fine-location permission and location-service checks before opening the connect screen;
 * earlier versions open that screen directly. A denied permission leads to a dialog that opens
 * this app's settings page. Location services that are off lead to a dialog that opens the
 * location settings.
 */
package com.mm.android.devicelogmodule.p_softap;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvara.mobile.utility.network.DHWifiUtil;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.location.LocationHelper;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SoftApGuildFragment extends BaseDeviceLogFragment implements View.OnClickListener {

    /**
     * Created in initData and used by onClick to switch Wi-Fi on.
     */
    private DHWifiUtil wifiUtil;

    public static SoftApGuildFragment newInstance() {
        return new SoftApGuildFragment();
    }

    @Override
    protected CommonTitle findTitle(View parent) {
        CommonTitle commonTitle = (CommonTitle) parent.findViewById(R.id.title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0,
                R.string.me_tools_connect_hotspot);
        return commonTitle;
    }

    @Override
    protected void initData() {
        wifiUtil = new DHWifiUtil(getActivity());
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        parent.findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are tracked but otherwise ignored.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_next) {
            // With no activity attached, the tap is only tracked.
            if (getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Wi-Fi is switched on only when the current network is not Wi-Fi. The flow goes on at
            // once, without waiting for Wi-Fi to come up.
            if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
                wifiUtil.openWifi();
            }
            // From API 26 the location checks run first. Below that, the connect screen opens with
            // a false failed flag, so it starts by checking Wi-Fi instead of in the failed case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestLocationPermission();
            } else {
                DeviceLogHelper.navigateToSoftApConnect(SoftApGuildFragment.this, false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Cancel just closes the dialog; confirm opens the location-source settings and then
     * dismisses. Nothing resumes the flow afterwards, so the user has to tap next again.
     */
    private void showLocationServiceDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.add_device_goto_open_location_service)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        Intent start = new Intent();
                        start.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivity(start);
                        dialog.dismiss();
                    }
                })
                .build()
                .show(getFragmentManager(), null);
    }

    /**
     * The activity check is needed because the confirm handler calls getActivity() for the package
     * name.
     */
    private void showPermissionSettingsDialog() {
        if (getActivity() == null) {
            return;
        }
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.mobile_common_permission_apply)
                .setMessage(R.string.permisssion_request_location_ssid_message)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.go_to_setting, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        // Started from the activity, so the result goes to the activity's
                        // onActivityResult and not to this fragment.
                        getActivity().startActivityForResult(intent, 291);
                        dialog.dismiss();
                    }
                })
                .build()
                .show(getChildFragmentManager(), null);
    }

    private void connectWifiAfterPermission() {
        if (getActivity() == null) {
            return;
        }
        // Both the permission and GPS are needed to go on; with GPS off, only the settings dialog
        // is shown.
        if (LocationHelper.isGpsEnabled(getActivity())) {
            DeviceLogHelper.navigateToSoftApConnect(SoftApGuildFragment.this, false);
        } else {
            showLocationServiceDialog();
        }
    }

    private void requestLocationPermission() {
        if (getActivity() == null) {
            return;
        }
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // A permission already granted skips the request and goes straight on.
        boolean isGranted = permissionHelper.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION");
        if (isGranted) {
            connectWifiAfterPermission();
        } else {
            permissionHelper.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new BaseListener() {
                @Override
                public void onGranted() {
                    connectWifiAfterPermission();
                }

                @Override
                public boolean onDenied() {
                    // A denial offers a path to the app settings page, where the permission can be
                    // granted by hand.
                    showPermissionSettingsDialog();
                    return true;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_soft_ap_guild, container, false);
    }
}
