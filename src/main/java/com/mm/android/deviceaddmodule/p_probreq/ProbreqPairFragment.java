/*
 * Runs the pairing step. On view creation it asks the pair presenter to fetch the device list, and
 * the presenter answers through the DeviceInfoView callbacks. When the fetch succeeds, the
 * fragment turns the device's network setting on, submits the name and starts a 120-second
 * countdown shown in the label. When the fetch or the pairing fails, it goes straight to the
 * pair-failed screen; when pairing succeeds, it records the code and opens the success screen. If
 * the countdown runs out with a stored code of 0, the pair-failed screen opens, and teardown
 * resets the countdown and switches the presenter off.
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
import com.mm.android.deviceaddmodule.contract.DeviceInfoPresenter;
import com.mm.android.deviceaddmodule.contract.DeviceInfoView;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.presenter.ProbreqPairPresenter;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ProbreqPairFragment extends BaseDevAddFragment implements DeviceInfoView {

    TextView timeTextView;
    /**
     * Seconds left. The value is decremented before the check, so from 120 the timeout runs on the
     * 120th tick, about two minutes after startCountdown.
     */
    int remainingSeconds = 120;
    String deviceId = "";
    /**
     * Set by onDevicePairSuccess; the timeout navigates to failure only while this is still 0.
     */
    int statusCode = 0;
    private Handler handler = new Handler();
    DeviceInfoPresenter presenter;

    // Ticks once per second; on timeout stops pairing and checks the last status
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (--remainingSeconds <= 0) {
                remainingSeconds = 0;
                // stopCountdown clears statusCode, so the last status is read before stopping.
                int code = statusCode;
                stopCountdown(0);
                handlePairStatus(code);
            } else {
                handler.postDelayed(this, 1000);
            }
            timeTextView.setText(remainingSeconds + " s");
        }
    };

    /**
     * Callbacks are removed before the count is reset, so at most one tick chain stays queued.
     */
    private void resetCountdown(int time) {
        handler.removeCallbacks(countdownRunnable);
        remainingSeconds = time;
    }

    /**
     * If the success callback stored a nonzero code, the timeout does nothing here; if it stored 0
     * or was never called, the pair-failed screen opens.
     */
    private void handlePairStatus(int code){
        if (code == 0){
            DeviceAddNavigator.navigateToPairFailed(this,deviceId);
        }
    }

    public static ProbreqPairFragment newInstance(String did) {
        ProbreqPairFragment fragment = new ProbreqPairFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param", did);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * time is the reset value: 0 on timeout, and 120 on teardown.
     */
    private void stopCountdown(int time) {
        resetCountdown(time);
        presenter.onSwitchChanged(false);
        statusCode = 0;
    }

    private void startCountdown() {
        handler.postDelayed(countdownRunnable, 1000);
    }

    @Override
    protected void initData() {
        deviceId = getArguments().getString("device_param");
        LogUtils.debug("ProbreqSCcodeConfirmFragment", "did == " + deviceId);
        // Must exist before onViewCreated calls onConfirmClick and before teardown calls
        // stopCountdown.
        presenter = new ProbreqPairPresenter(this);
    }

    @Override
    protected void initView(View view) {
        LogUtils.debug("ProbreqPairFragment", "initView");
        timeTextView = view.findViewById(R.id.tv_time_seconds);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.debug("ProbreqPairFragment", "onCreateView");
        return inflater.inflate(R.layout.fragment_probreq_pair, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("ProbreqPairFragment", "onDestroy");
        stopCountdown(120);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("ProbreqPairFragment", "onDestroyView");
        stopCountdown(120);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("ProbreqPairFragment", "onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debug("ProbreqPairFragment", "onViewCreated");
        // Starts the device list fetch; the result arrives in onDeviceListGetSuccess or
        // onDeviceLIstGetFailed.
        presenter.onConfirmClick();
    }

    @Override
    public void onDeviceListGetSuccess() {
        LogUtils.debug("ProbreqPairFragment","onDeviceListGetSuccess,Did == " + deviceId);
        presenter.onSubmit(deviceId,"setNet","on",null);
        presenter.onNameInput(deviceId);
        // The countdown starts only after both requests are sent, so the two-minute limit covers
        // the pairing wait and not the list fetch.
        startCountdown();
    }

    @Override
    public void onDeviceLIstGetFailed() {
        LogUtils.debug("ProbreqPairFragment","onDeviceLIstGetFailed,Did == " + deviceId);
        DeviceAddNavigator.navigateToPairFailed(this,deviceId);
    }

    @Override
    public void onDevicePairFailed() {
        LogUtils.debug("ProbreqPairFragment","onDevicePairFailed,Did == " + deviceId);
        DeviceAddNavigator.navigateToPairFailed(this,deviceId);
    }

    @Override
    public void onDevicePairSuccess(int code,String bindDid) {
        LogUtils.debug("ProbreqPairFragment","OnDevicePairSuccess,status == " + code +", pairDid == " + bindDid);
        // Stored so that a tick arriving later opens the failure screen only if this code is 0.
        statusCode = code;
        DeviceAddNavigator.navigateToPairSuccess(this,deviceId,bindDid);
    }

    /**
     * Only logged; the running countdown still decides the outcome.
     */
    @Override
    public void onDevicePairStatusFailed() {
        LogUtils.debug("ProbreqPairFragment","onDevicePairStatusFailed,Did == " + deviceId);
    }

    @Override
    public void onCancelSubmit() {
        LogUtils.debug("ProbreqPairFragment","OnDevicePairSuccess,Did == " + deviceId);
    }
}
