/*
 * Shows the Wi-Fi networks a device can see and lets the user pick one. It reads a Device from the
 * launching intent and builds a WlanPresenter around it. List item clicks, the connected-network
 * row, the loading view's handler and both title buttons are all routed to that presenter. The
 * presenter updates the screen through the WlanListView callbacks: showWlanList fills the list the
 * adapter reads, showWlan renders the connected network, and stopScan and showScanning switch
 * between loading and failure states. Picking a network opens DevWifiPwdActivity with request code
 * 147, and the password it returns goes back to the presenter through showPassword.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.adapter.WlanListAdapter;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.WlanInfo;
import com.mm.android.olddevicemodule.presenter.WlanPresenter;
import com.mm.android.olddevicemodule.share.views.DeviceLoadingView;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.WlanListView;

import java.util.ArrayList;
import java.util.List;

public class DevWifiListActivity extends DeviceBaseActivity implements WlanListView {

    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<WlanInfo> wlanInfos;
    private WlanListAdapter adapter;
    private Device device;

    private DeviceCommonTitle titleBar;
    private DeviceLoadingView loadingView;
    private LinearLayout connectedArea;
    private LinearLayout wifiListArea;
    private TextView connectedSsidText;
    private TextView connectedTitleText;
    private ImageView connectedSignalIcon;
    private ImageView connectedModeIcon;
    private ListView wifiListView;

    private WlanPresenter presenter;

    /**
     * Must run after bindViews because it configures the bound views. If the intent has no
     * "device" extra, device stays null and is still handed to the presenter.
     */
    private void setupWifiList() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            device = (Device) extra.getSerializable("device");
        }

        presenter = new WlanPresenter(this, this, device);
        wlanInfos = new ArrayList<>();
        // The adapter receives the same list instance that showWlanList later refills.
        adapter = new WlanListAdapter(R.layout.item_old_device_wifi_list, wlanInfos, this);
        wifiListView.setAdapter(adapter);
        wifiListView.setOnItemClickListener(presenter);
        connectedArea.setOnClickListener(presenter);

        loadingView.setLoadingHandler(presenter);

        titleBar.setLeftVisibility(true);
        titleBar.setRightVisibility(true);
        // Refresh stays disabled until showWlanList delivers a result; showScanning disables it
        // again when nothing was loaded.
        titleBar.setRightEnable(false);
        titleBar.setRightIcon(R.drawable.common_nav_refresh_n);
        titleBar.setLeftListener(presenter);
        titleBar.setRightListener(presenter);
    }

    private void bindViews() {
        wifiListView = (ListView) findViewById(R.id.device_settings_wifi_list);
        connectedArea = (LinearLayout) findViewById(R.id.device_settings_wifi_connected_area);
        wifiListArea = (LinearLayout) findViewById(R.id.device_settings_wifi_list_area);
        connectedSsidText = (TextView) findViewById(R.id.device_settings_wifi_connected_ssid);
        connectedSignalIcon = (ImageView) findViewById(R.id.device_settings_wifi_connected_len);
        connectedModeIcon = (ImageView) findViewById(R.id.device_settings_wifi_connected_mode);
        connectedTitleText = (TextView) findViewById(R.id.device_settings_wifi_connected_title);
        loadingView = (DeviceLoadingView) findViewById(R.id.device_settings_wifi_loading);
        titleBar = (DeviceCommonTitle) findViewById(R.id.device_settings_wifi_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before bindViews, which needs the inflated
        // views to exist.
        setContentView(R.layout.activity_device_setting_wifi_list);
        super.onCreate(savedInstanceState);
        bindViews();
        setupWifiList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class finishes its own teardown.
        presenter.release();
    }

    @Override
    public void showWlanList(List<WlanInfo> wlanInfos) {
        this.hideProgress();
        titleBar.setRightEnable(true);
        wifiListArea.setVisibility(View.VISIBLE);
        // Copies the presenter's results into the shared list rather than replacing the reference,
        // then tells the adapter to redraw.
        this.wlanInfos.clear();
        this.wlanInfos.addAll(wlanInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopScan() {
        // Hides the network list, the connected row and its title, leaving only the loading view
        // visible.
        wifiListArea.setVisibility(View.GONE);
        connectedArea.setVisibility(View.GONE);
        connectedTitleText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the title's back button is invisible, the hardware back key is consumed without
        // calling super, so the default back handling never starts and the screen cannot be left
        // this way.
        if (keyCode == KeyEvent.KEYCODE_BACK && titleBar.getLeftVisibility() == View.INVISIBLE) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 147 is the request code used by showConnectedWlan, so only results from the password
        // screen are handled here.
        if (requestCode == 147 && resultCode == RESULT_OK) {
            String password = data.getStringExtra("ssidPassword");
            if (password != null) {
                showPassword(password);
            }
        }
    }

    @Override
    public void showPassword(String shownSsidPassword) {
        // The success toast is shown before the password is passed to the presenter for saving.
        showMessage(getResources().getString(R.string.device_manager_save_success));
        presenter.saveWlanPassword(shownSsidPassword);
    }

    @Override
    public void showWlan(String prompt, WlanInfo connected) {
        connectedTitleText.setVisibility(View.VISIBLE);
        connectedArea.setVisibility(View.VISIBLE);
        connectedSsidText.setText(connected.getWlanSSID());
        connectedTitleText.setText(prompt);
        // The mode icon is hidden only when both the auth mode and the encryption algorithm are 0.
        // Any nonzero value in either one shows it.
        if (connected.getWlanAuthMode() == 0 && connected.getWlanEncrAlgr() == 0) {
            connectedModeIcon.setVisibility(View.INVISIBLE);
        } else {
            connectedModeIcon.setVisibility(View.VISIBLE);
        }
        // Signal buckets: below 35 picks wifi2, 35 up to 74 picks wifi1, and 75 or more picks the
        // full icon. For example, a quality of 50 fails the first test and passes the second.
        if (connected.getWlanQuality() < 35) {
            connectedSignalIcon.setImageResource(R.drawable.device_body_wifi_list_wifi2_n);
        } else if (connected.getWlanQuality() < 75) {
            connectedSignalIcon.setImageResource(R.drawable.device_body_wifi_list_wifi1_n);
        } else {
            connectedSignalIcon.setImageResource(R.drawable.device_body_wifi_list_wifi_n);
        }
    }

    @Override
    public void showEmpty() {
        connectedTitleText.setVisibility(View.GONE);
        connectedArea.setVisibility(View.GONE);
    }

    /**
     * The message is ignored; only the loading animation starts.
     */
    @Override
    public void showTip(String message) {
        loadingView.startLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.stopLoading();
    }

    @Override
    public void showConnectedWlan(Device device, WlanInfo wlanInfo) {
        // Passes the chosen network and the device to the password screen as serializable extras
        // and waits for its result under code 147.
        Intent intent = new Intent(DevWifiListActivity.this, DevWifiPwdActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("wlanInfo", wlanInfo);
        extras.putSerializable("device", device);
        intent.putExtras(extras);
        startActivityForResult(intent, 147);
    }

    @Override
    public void showLoading() {
        // Implements the contract call by closing the screen.
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showScanning() {
        this.hideProgress();
        // If an earlier scan already filled the list, those entries stay visible and only a
        // failure state is shown. Otherwise refresh is disabled and the loading view switches to
        // its failed display.
        if (wlanInfos.size() > 0) {
            setState(R.string.device_list_wifi_failed);
        } else {
            titleBar.setRightEnable(false);
            loadingView.showFailed();
        }
    }

    @Override
    public void showLoading4() {
        // Shows the common wait message through the base class's progress dialog.
        showProgress(R.string.common_msg_wait, false);
    }
}
