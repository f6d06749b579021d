/*
 * Guides the user onto the device hotspot and decides when to go on to the security check.
 * initListeners creates the presenter and picks its starting case from the fragment argument and
 * the current Wi-Fi state. The presenter answers through CredentialView: saveCredentials shows the
 * hotspot password for manual connection, and onConfirm opens the security check. Tapping
 * go-to-connect opens the system Wi-Fi picker and sets waitingForWifiSettings. After that, each
 * connectivity or Wi-Fi broadcast refreshes the presenter and turns the view into a next button
 * that leads to onConfirm.
 */
package com.mm.android.devicelogmodule.p_softap;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.contract.CredentialView;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.presenter.SoftApConnectPresenter;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SoftApConnectWifiFragment extends BaseDeviceLogFragment<SoftApConnectPresenter> implements CredentialView, View.OnClickListener {

    /**
     * Bundle key for the flag that newInstance stores and initListeners reads.
     */
    private static final String IS_SOFT_AP_CONNECTED_FAILED = "IS_SOFT_AP_CONNECTED_FAILED";
    private LinearLayout connectFailedLayout;
    private TextView autoConnectTipTv;
    private TextView connectStatusTv;
    private TextView deviceScCodeTv;
    private TextView gotoConnectTv;
    private TextView connectHotspotTip;
    /**
     * Set only in onReceive after the picker was opened. It changes the go-to-connect tap from
     * opening the picker to calling onConfirm.
     */
    private boolean wifiConnected;
    /**
     * Set when the picker is launched and not cleared anywhere shown, so each later matching
     * broadcast applies the next-step layout again.
     */
    private boolean waitingForWifiSettings;

    /**
     * True makes initListeners start in the connection-failed case without looking at Wi-Fi.
     */
    public static SoftApConnectWifiFragment newInstance(boolean isSoftApConnectFailed) {
        SoftApConnectWifiFragment fragment = new SoftApConnectWifiFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SOFT_AP_CONNECTED_FAILED, isSoftApConnectFailed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListeners() {
        // onResume and onReceive call methods on presenter, so they rely on this method having run
        // first.
        presenter = new SoftApConnectPresenter(this);
        boolean isSoftApConnectFailed = false;
        // Missing arguments count as not failed.
        if (getArguments() != null) {
            isSoftApConnectFailed = getArguments().getBoolean(IS_SOFT_AP_CONNECTED_FAILED);
        }
        // An earlier failure takes priority. Otherwise the current Wi-Fi state picks connected or
        // not-connected handling.
        if (isSoftApConnectFailed) {
            presenter.handleConnectFailed();
        } else if (com.mm.android.mobilecommon.utils.NetworkUtils.isWifiConnected(getActivity())) {
            presenter.handleWifiConnected();
        } else {
            presenter.handleWifiNotConnected(true);
        }
    }

    @Override
    protected CommonTitle findTitle(View parent) {
        CommonTitle commonTitle = (CommonTitle) parent.findViewById(R.id.title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0,
                R.string.me_tools_connect_hotspot);
        return commonTitle;
    }

    @Override
    public void onConfirm() {
        DeviceLogHelper.navigateToSecurityCheck(SoftApConnectWifiFragment.this);
    }

    @Override
    public void saveCredentials(String account, String password) {
        // Shows the manual-connection controls and the auto-connect failure text. The password
        // block is made visible only for a non-empty password, so an empty one gives the copy
        // button nothing to copy.
        gotoConnectTv.setVisibility(View.VISIBLE);
        connectHotspotTip.setVisibility(View.VISIBLE);
        connectStatusTv.setText(R.string.me_tools_auto_device_hotspot_failed);
        if (!TextUtils.isEmpty(password)) {
            connectFailedLayout.setVisibility(View.VISIBLE);
            deviceScCodeTv.setText(password);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        connectStatusTv = (TextView) parent.findViewById(R.id.tv_connect_status);
        deviceScCodeTv = (TextView) parent.findViewById(R.id.device_sc_code);
        autoConnectTipTv = (TextView) parent.findViewById(R.id.tv_auto_connect_tip);
        connectHotspotTip = (TextView) parent.findViewById(R.id.connect_hotspot_tip);
        connectFailedLayout = (LinearLayout) parent.findViewById(R.id.connect_failed_layout);
        gotoConnectTv = (TextView) parent.findViewById(R.id.tv_goto_connect);
        parent.findViewById(R.id.btn_copy).setOnClickListener(this);
        gotoConnectTv.setOnClickListener(this);
        parent.findViewById(R.id.btn_about_ap_password).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goto_connect) {
            // Before the picker has been used, this opens it; after a broadcast has set
            // wifiConnected, the same view acts as next.
            if (!wifiConnected) {
                waitingForWifiSettings = true;
                Intent intent = new Intent();
                // NEW_TASK runs the picker in its own task, and NO_HISTORY keeps it out of the
                // back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
            } else {
                onConfirm();
            }
        } else if (id == R.id.btn_about_ap_password) {
            DeviceLogHelper.navigateToAboutApPassword(SoftApConnectWifiFragment.this);
        } else if (id == R.id.btn_copy) {
            // Copies the shown code after trimming it. An empty code or a missing activity copies
            // nothing and shows no message.
            if (getActivity() != null && !TextUtils.isEmpty(deviceScCodeTv.getText().toString().trim())) {
                ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText(null, deviceScCodeTv.getText().toString().trim()));
                    // The success message appears only when the clipboard service was found.
                    showMessage(R.string.common_copy_success);
                }
            }
        }
        // Every click is tracked, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_soft_ap_connect_wifi, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while Wi-Fi is enabled, for example when returning from the system
        // picker.
        if (LocationUtils.isWifiEnabled()) {
            presenter.refreshConnectState();
        }
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Listens for general connectivity changes, Wi-Fi on/off and Wi-Fi network state;
        // onReceive accepts exactly these three actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive after the view is gone are dropped, so no view is touched.
        if (!isViewActive()) {
            return;
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                || WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())
                || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            LogUtils.log("bz", "onReceive");
            presenter.refreshConnectState();
            // Back from the system Wi-Fi picker: let the user continue with "next"
            if (waitingForWifiSettings) {
                // The flag is set from the broadcast alone, without checking which network was
                // joined. Go-to-connect turns into next, and the hotspot tip and password block
                // are hidden.
                wifiConnected = true;
                gotoConnectTv.setVisibility(View.VISIBLE);
                connectHotspotTip.setVisibility(View.GONE);
                gotoConnectTv.setText(R.string.common_next);
                connectStatusTv.setText(R.string.me_tools_sure_hotspot_is_connected);
                autoConnectTipTv.setText(R.string.me_tools_click_next_after_connected);
                connectFailedLayout.setVisibility(View.GONE);
            }
        }

    }
}
