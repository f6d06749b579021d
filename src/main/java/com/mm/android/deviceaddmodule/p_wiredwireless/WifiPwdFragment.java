/*
 * Collects the Wi-Fi SSID and password that the device's network configuration page goes on to
 * use. initData creates WifiPwdPresenterImpl with this fragment as its WlanStatusView, sets the
 * title mode, shows or hides the 5 GHz hint, sets Next and fills the SSID. Filling the SSID may
 * first pass through the location permission and a GPS check. The fragment exposes the typed
 * password and the check toggle through getSelectedSsid and isNetworkOn. Connectivity broadcasts
 * and onResume refresh the SSID and password. Next leaves for the config page only when Wi-Fi is
 * connected and an SSID is shown.
 */
package com.mm.android.deviceaddmodule.p_wiredwireless;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.WlanStatusPresenter;
import com.mm.android.deviceaddmodule.contract.WlanStatusView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.WifiPwdPresenterImpl;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.location.LocationHelper;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.ViewUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WifiPwdFragment extends BaseDevAddFragment implements WlanStatusView, View.OnClickListener {

    /**
     * Created in initData. onPause, onResume and restoreSavedPassword use it without a null check,
     * so they rely on initData having run.
     */
    WlanStatusPresenter presenter;
    private TextView nextButton;
    private TextView fiveGTip;
    private TextView ssidText;
    private ClearPasswordEditText passwordInput;
    /**
     * Its selected state is what isNetworkOn reports, and restoreSavedPassword sets it from
     * presenter.isWifiSupported.
     */
    private TextView passwordCheck;
    private TextView wifiCheck;

    private ImageView wifiIcon;
    private ImageView wifiSwitch;

    public static WifiPwdFragment newInstance() {
        WifiPwdFragment fragment = new WifiPwdFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Next is disabled only when an activity is attached, the button exists and Wi-Fi is not
     * connected. Every other case enables it.
     */
    private void updateNextButton() {
        if (getActivity() == null || NetworkUtils.isWifiConnected(getActivity()) || nextButton == null) {
            ViewUtils.setEnabled(true, nextButton);
        } else {
            ViewUtils.setEnabled(false, nextButton);
        }
    }

    /**
     * request is true only from initData, so the permission prompt can appear only at setup.
     * Connectivity broadcasts pass false and just show whatever SSID the presenter returns, even
     * an empty one.
     */
    private void refreshSsid(boolean request) {
        // Without Wi-Fi both fields are cleared, so a name and password from an earlier network do
        // not stay on screen.
        if (getActivity() != null && !NetworkUtils.isWifiConnected(getActivity())) {
            ssidText.setText("");
            passwordInput.setText("");
            showToastResource(R.string.add_device_con_wifi);
            return;
        }
        if (presenter == null) {
            return;
        }
        String text = presenter.getWlanSsid();
        // An empty SSID with request set goes through the permission and GPS path, and
        // onLocationGranted reads the SSID again there.
        if (TextUtils.isEmpty(text) && request) {
            requestLocationPermission();
        } else {
            ssidText.setText(text);
            restoreSavedPassword();
        }
    }

    /**
     * Fills the password field from presenter.getWlanMac, or clears it when that value is empty.
     * In both cases the check toggle is set from presenter.isWifiSupported.
     */
    private void restoreSavedPassword() {
        String password = presenter.getWlanMac();
        boolean check = presenter.isWifiSupported();
        if (!TextUtils.isEmpty(password)) {
            passwordInput.setText(password);
            passwordCheck.setSelected(check);
        } else {
            passwordInput.setText("");
            passwordCheck.setSelected(check);
        }
    }

    private void requestLocationPermission() {
        if (getActivity() == null) {
            return;
        }
        final PermissionHelper permissionHelper = new PermissionHelper(this);
        // With permission already granted, the prompt is skipped. A later grant from the prompt
        // reaches the same onLocationGranted, and a denial sets nothing here.
        if (permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            onLocationGranted();
        } else {
            permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new BaseListener() {

                        @Override
                        public void onGranted() {
                            onLocationGranted();
                        }

                        @Override
                        public boolean onDenied() {
                            return true;
                        }
                    });
        }
    }

    /**
     * initView has just made the entry visible, so this method can only hide it, and it does so
     * when the tool setting is off.
     */
    private void updateWifiCheckVisibility() {
        if (!FunctionConfigProvider.getInstance().isToolSettingEnable()) {
            wifiCheck.setVisibility(View.GONE);
        }
    }

    private void updateBandSupport() {
        // When presenter.isWlanEnabled is false, the 5 GHz hint is shown and the icon switches to
        // the no-5G image. Otherwise both return to their defaults.
        if (!presenter.isWlanEnabled()) {
            fiveGTip.setVisibility(View.VISIBLE);
            wifiIcon.setImageResource(R.drawable.adddevice_icon_wifipassword_nosupport5g);
        } else {
            fiveGTip.setVisibility(View.GONE);
            wifiIcon.setImageResource(R.drawable.adddevice_icon_wifipassword);
        }
    }

    private void showLocationServiceDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.add_device_goto_open_location_service)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int which, boolean isCheck) {
                        Intent i = new Intent();
                        // Opens the system location settings. onResume reads the SSID again when
                        // the user comes back.
                        i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(i);
                        lcAlertDialog.dismiss();
                    }
                }).build().show(getFragmentManager(), null);
    }

    private void onLocationGranted() {
        // With the permission granted, the SSID is read only when GPS is enabled. Otherwise a
        // dialog offers the location settings.
        if (LocationHelper.isGpsEnabled(getActivity())) {
            ssidText.setText(presenter.getWlanSsid());
            restoreSavedPassword();
        } else {
            showLocationServiceDialog();
        }
    }

    @Override
    public boolean isNetworkOn() {
        return passwordCheck.isSelected();
    }

    @Override
    public String getSelectedSsid() {
        // Returns the text typed into the password field.
        return passwordInput.getText().toString();
    }

    @Override
    protected void initData() {
        presenter = new WifiPwdPresenterImpl(this);
        // The presenter's getWlanPassword value is used as the config mode string. Exactly LAN, or
        // no LAN at all, gives MORE; LAN among other modes gives MORE2. An "IPC Other" model
        // overrides either with MORE7.
        String name = presenter.getWlanPassword();
        if (DeviceAddInfo.ConfigMode.LAN.name().equalsIgnoreCase(name) ||
                !name.contains(DeviceAddInfo.ConfigMode.LAN.name())) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        } else {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE2);
        }
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        if (info.getModelName().equalsIgnoreCase("IPC Other")) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE7);
        }
        // These two run before refreshSsid, which may return early with a toast or start the
        // permission flow.
        updateBandSupport();
        updateNextButton();
        refreshSsid(true);
    }

    @Override
    protected void initView(View view) {
        wifiIcon = (ImageView) view.findViewById(R.id.iv_wifi);
        wifiSwitch = (ImageView) view.findViewById(R.id.switch_wifi);
        nextButton = (TextView) view.findViewById(R.id.next);
        fiveGTip = (TextView) view.findViewById(R.id.tv_5g_tip);
        ssidText = (TextView) view.findViewById(R.id.ssid);
        passwordInput = (ClearPasswordEditText) view.findViewById(R.id.wifi_pwd);
        passwordInput.setClearIconVisible(false);
        // The watcher filters each edit through CalendarHelper.filterPassword before updating
        // Next.
        passwordInput.addTextChangedListener(passwordWatcher);
        nextButton.setOnClickListener(this);
        passwordCheck = (TextView) view.findViewById(R.id.wifi_pwd_check);
        fiveGTip.setOnClickListener(this);
        passwordCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each tap flips the selection, and that state is what isNetworkOn reports.
                v.setSelected(!v.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wifiSwitch.setOnClickListener(this);
        wifiCheck = (TextView) view.findViewById(R.id.wifi_check);
        wifiCheck.setVisibility(View.VISIBLE);
        wifiCheck.setOnClickListener(this);
        // Must come after the setVisibility call above, which would otherwise undo the hide.
        updateWifiCheckVisibility();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Every exit from this method, including each early return, reports the click to the
        // tracker.
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (R.id.next == id) {
            // Next requires Wi-Fi and a non-empty SSID. An empty SSID shows the location
            // permission explanation instead of leaving the page.
            if (!NetworkUtils.isWifiConnected(getActivity())) {
                showToastResource(R.string.add_device_con_wifi);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(ssidText.getText().toString())) {
                showToastResource(R.string.mobile_common_permission_explain_access_location_usage);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            DeviceAddNavigator.gotoConfigNetworkPage(this);
        } else if (R.id.tv_5g_tip == id) {
            DeviceAddNavigator.gotoWifi5GTipPage(this, 7001);
        } else if (R.id.switch_wifi == id) {
            LocationUtils.openWifiSettings(getActivity());
        } else if (R.id.wifi_check == id) {
            ARouter
                    .getInstance()
                    .build("/DeviceAddModule/activity/WifiCheckActivity")
                    .navigation(getActivity());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_pwd, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && passwordInput != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause. The SSID and password are read again in onResume.
        presenter.toggleWlan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the SSID and stored password on each return, for example back from the Wi-Fi or
        // location settings.
        ssidText.setText(presenter.getWlanSsid());
        restoreSavedPassword();
    }

    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The listener is detached while the filtered text is written back, because setText
            // would fire onTextChanged again and recurse. It is attached again afterwards.
            passwordInput.removeTextChangedListener(passwordWatcher);
            String changeValue = CalendarHelper.filterPassword(s.toString());
            // The text is rewritten only when filtering changed it, and the cursor then moves to
            // the end of the new value.
            if(!changeValue.equals(s.toString())) {
                passwordInput.setText(changeValue);
                passwordInput.setSelection(changeValue.length());
            }
            passwordInput.addTextChangedListener(passwordWatcher);
            // Next is checked again on every edit, though its state here depends only on Wi-Fi and
            // the activity.
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Only connectivity changes are received; each one updates Next and refreshes the SSID.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }

    @Override
    protected void onConnectivityReceived(Context context, Intent intent) {
        super.onConnectivityReceived(context, intent);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            updateNextButton();
            // Passing false means a network change never brings up the location permission prompt
            // again.
            refreshSsid(false);
        }
    }

}
