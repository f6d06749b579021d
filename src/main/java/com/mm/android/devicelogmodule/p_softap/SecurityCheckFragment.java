/*
 * Runs the network safety check after the phone joins the device hotspot. initData starts a
 * timeout and puts the screen into its checking state. updateNetInfo then receives the remaining
 * seconds and the devices found so far, and looks for the one whose serial matches the device ID
 * stored in the shared DeviceLogModel. A match stops the timeout, builds login params from that
 * device and starts the login flow. A true setLoading moves on to device login, while a false one
 * or a showDeviceList call shows the failed state, whose try-again button restarts the check.
 */
package com.mm.android.devicelogmodule.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.base.BaseDeviceOperationFragment;
import com.mm.android.devicelogmodule.contract.DeviceNetInfoView;
import com.mm.android.devicelogmodule.contract.HostView;
import com.mm.android.devicelogmodule.contract.LoadingView2;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.WifiUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SecurityCheckFragment extends BaseDeviceOperationFragment implements DeviceNetInfoView, HostView, LoadingView2 {

    private ProgressBar progressBar;

    private Button tryAgainButton;

    private TextView countDownTv;
    private TextView countDownUnitTv;
    private TextView tipTv;
    private ImageView resultImage;
    private WifiUtil wifiUtil;

    public static SecurityCheckFragment newInstance() {
        return new SecurityCheckFragment();
    }

    @Override
    protected CommonTitle findTitle(View parent) {
        CommonTitle commonTitle = (CommonTitle) parent.findViewById(R.id.title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0,
                R.string.me_tools_connect_hotspot);
        return commonTitle;
    }

    @Override
    public void updateNetInfo(int second, List<DEVICE_NET_INFO_EX> data) {
        // The countdown is refreshed on every update, even when no device matches.
        countDownTv.setText(String.valueOf(second));
        for (DEVICE_NET_INFO_EX info: data) {
            // The serial comes from a byte array. String.trim strips leading and trailing
            // characters at or below space, NUL padding included, before the case-insensitive
            // compare, so abc123 matches ABC123.
            String sn = new String(info.szSerialNo).trim();
            String deviceSn = DeviceLogModel.getInstance().getDeviceLogParams().getDeviceId();
            if (deviceSn.equalsIgnoreCase(sn)) {
                // The timeout is stopped before login starts, so it cannot report a failure after
                // the device has been found.
                stopTimeout();
                // withNetInfo gives the params for login. On Wi-Fi during a download they are
                // replaced by the withIp result built from the connected SSID, the same condition
                // startTimeout checks.
                DeviceLogParams params = DeviceLogModel.getInstance().withNetInfo(info);
                if (com.mm.android.mobilecommon.utils.NetworkUtils.isWifiConnected(getActivity()) && DeviceLogModel.getInstance().isDownloading) {
                    params = DeviceLogModel.getInstance().withIp(wifiUtil.getConnectedSsid());
                }
                startLoginFlow(params);
                // Only the first matching device is used.
                break;
            }
        }
    }

    /**
     * Failed state: hides the spinner and countdown and shows the retry button, failure tip and
     * failure image. Unlike showChecking, it also dismisses any open dialog.
     */
    private void showCheckFailed() {
        dismissDialog();
        progressBar.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.VISIBLE);
        countDownTv.setVisibility(View.GONE);
        countDownUnitTv.setVisibility(View.GONE);
        tipTv.setText(R.string.add_device_detect_safe_network_config_failed);
        resultImage.setImageResource(R.drawable.me_tool_pic_ap_dunpai_fause);
    }

    private void showChecking() {
        progressBar.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.GONE);
        tipTv.setText(R.string.add_device_detecting_network_safety);
        countDownTv.setVisibility(View.VISIBLE);
        countDownUnitTv.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.me_tool_pic_ap_dunpai);
    }

    @Override
    public void setLoading(boolean loading) {
        // True moves on to the device login screen. False leaves the user here with the retry
        // option.
        if (loading) {
            DeviceLogHelper.navigateToDeviceLogin(this);
        } else {
            showCheckFailed();
        }
    }

    @Override
    protected void startTimeout() {
        // On Wi-Fi during a download, the timeout is started with the connected SSID as its
        // message; otherwise the base timeout is used. Both paths then reset the UI to checking,
        // so a retry clears the failed view.
        if (com.mm.android.mobilecommon.utils.NetworkUtils.isWifiConnected(getActivity()) && DeviceLogModel.getInstance().isDownloading) {
            startTimeoutWithMessage(wifiUtil.getConnectedSsid());
        } else {
            super.startTimeout();
        }
        showChecking();
    }

    @Override
    public void showDeviceList(List<DEVICE_NET_INFO_EX> devices) {
        showCheckFailed();
    }

    @Override
    protected void initData() {
        super.initData();
        // wifiUtil must exist before startTimeout runs on the next line, because startTimeout
        // reads the SSID through it.
        wifiUtil = new WifiUtil(getActivity());
        startTimeout();
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        progressBar = (ProgressBar) parent.findViewById(R.id.security_check_loading);
        tryAgainButton = (Button) parent.findViewById(R.id.btn_try_again);
        countDownTv = (TextView) parent.findViewById(R.id.count_down_tv);
        countDownUnitTv = (TextView) parent.findViewById(R.id.count_down_unit_tv);
        tipTv = (TextView) parent.findViewById(R.id.security_check_tip);
        resultImage = (ImageView) parent.findViewById(R.id.image);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps are tracked but return early, so a double tap calls
                // startTimeout only once.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startTimeout();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Returns true so the base class intercepts the back press on this screen.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_log_security_check, container, false);
    }

}
