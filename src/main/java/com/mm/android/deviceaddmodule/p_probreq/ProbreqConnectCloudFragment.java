/*
 * Drives the cloud-connection wait screen. It asks a status presenter for the paired device's
 * connection state and routes to a result screen based on the code that comes back, while a
 * 180-second countdown in the time label bounds the wait. onViewCreated starts both the presenter
 * query and the countdown, and showProbeStatus maps status codes to navigation, whether the
 * presenter or the expiring countdown calls it. The countdown runnable and the view callbacks
 * share remainingSeconds, statusCode and deviceName, and stopConnecting resets them and tells the
 * presenter to stop when the view or the fragment is destroyed.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.contract.ConnectStatusPresenter;
import com.mm.android.deviceaddmodule.contract.ProbeStatusView;
import com.mm.android.deviceaddmodule.entity.ProbreqConnectStatus;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.presenter.ProbreqStatusPresenter;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ProbreqConnectCloudFragment extends BaseDevAddFragment implements ProbeStatusView {

    /**
     * deviceId is the device this flow started with and pairDid is the device found by pairing;
     * most navigation here uses pairDid.
     */
    String deviceId = "";
    String pairDid = "";
    String deviceName = "";
    ConnectStatusPresenter presenter;
    TextView timeTextView;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * runnable runs on that thread and can update the label.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before timeout. The value is decremented before the comparison, so starting
     * from 180 the label reads 179 after the first tick and the timeout branch runs on the 180th
     * tick.
     */
    int remainingSeconds = 180;
    /**
     * Last code passed to showProbeStatus or showProbeProgress; stopConnecting sets it back to 0.
     */
    int statusCode = 0;

    // Ticks once per second; on timeout stops connecting and reports the last status
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the count reaches zero the runnable is not reposted, so the ticking stops by
            // itself; the label below is still updated to show 0 s.
            if (--remainingSeconds <= 0) {
                remainingSeconds = 0;
                stopConnecting(0);
                ProbreqConnectStatus connectStatus = new ProbreqConnectStatus();
                connectStatus.setDeviceName(deviceName);
                showProbeStatus(statusCode,connectStatus);
            } else {
                handler.postDelayed(this, 1000);
            }
            timeTextView.setText(remainingSeconds + " s");
        }
    };

    /**
     * Pending callbacks are removed before the count is restored, so at most one tick chain stays
     * queued.
     */
    private void resetCountdown(int time) {
        handler.removeCallbacks(countdownRunnable);
        remainingSeconds = time;
    }

    public static ProbreqConnectCloudFragment newInstance(String did,String pairDid){
        ProbreqConnectCloudFragment fragment = new ProbreqConnectCloudFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param",did);
        bundle.putString("probreq_pair_param_did",pairDid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * time is the value remainingSeconds is reset to: 0 on timeout, and 180 on teardown so that a
     * new view starts from the full wait.
     */
    private void stopConnecting(int time) {
        resetCountdown(time);
        statusCode = 0;
        presenter.setConnected(false);
    }
    private void startCountdown() {
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Stores the code and the device name for the timeout path, then picks a destination. The
     * first group of codes puts pairDid and the reported account into the shared DeviceAddInfo and
     * opens a screen that expects result 1002. The second group opens the failure screen with
     * "passwordfailed", and the third opens the bind-failed screen with the device name. Any other
     * code, including 0, opens the failure screen with "cloudfailed".
     */
    @Override
    public void showProbeStatus(int code, ProbreqConnectStatus connectStatus) {
        statusCode = code;
        deviceName = connectStatus.getDeviceName();
        switch (code) {
            case 1303:
            case 13007:
            case 13012:
                // The singleton model carries the serial number and the bound account to the next
                // screen, so these setters must run before navigating.
                DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                deviceAddInfo.setDeviceSn(pairDid);
                deviceAddInfo.setBindAcount(connectStatus.getUserAccount());
                DeviceAddNavigator.navigateForResult(this,1002);
                break;
            case 9050:
            case 13005:
                DeviceAddNavigator.navigateToFailed(this,pairDid, "passwordfailed");
                break;
            case 10000:
            case 13011:
                DeviceAddNavigator.navigateToBindFailed(this,pairDid,connectStatus.getDeviceName());
                break;
            default:
                DeviceAddNavigator.navigateToFailed(this,pairDid, "cloudfailed");
                break;
        }
    }

    /**
     * Every progress state is treated as a failure and sent to the cloudfailed screen, here with
     * deviceId rather than pairDid.
     */
    @Override
    public void showProbeProgress(int state) {
        statusCode = state;
        DeviceAddNavigator.navigateToFailed(this,deviceId, "cloudfailed");
    }

    @Override
    protected void initData() {
        deviceId = getArguments().getString("device_param");
        pairDid = getArguments().getString("probreq_pair_param_did");
        LogUtils.debug("ProbreqConnectCloudFragment", "did == " + deviceId + ",PairDid == " + pairDid);
        // Created here so it exists before onViewCreated queries it and before either teardown
        // callback calls stopConnecting.
        presenter = new ProbreqStatusPresenter(this);
    }

    @Override
    protected void initView(View view) {
        timeTextView = view.findViewById(R.id.tv_time_show);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_connecting, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("ProbreqConnectCloudFragment", "onDestroy");
        // Both teardown callbacks call stopConnecting, so whichever runs, the tick runnable is
        // removed and the presenter is told to stop.
        stopConnecting(180);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("ProbreqConnectCloudFragment", "onDestroyView");
        stopConnecting(180);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("ProbreqConnectCloudFragment", "onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debug("ProbreqConnectCloudFragment", "onViewCreated");
        // The query starts first, and the first tick follows one second later.
        presenter.showConnectStatus(pairDid);
        startCountdown();
    }
}
