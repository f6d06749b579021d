/*
 * Runs a timed security-check screen while a SecurityPresenterImpl probes the device network
 * state. initView starts a countdown ring and a scan-line animation. initData creates the
 * presenter, calls onStopProbe, and reports any pending hotspot connection from DeviceAddHelper.
 * The presenter answers through the NetworkStateView callbacks. Each callback, like onBindDone and
 * openSettingsForResult, navigates to another page and then calls releaseResources. onDestroyView
 * calls releaseResources as well, so it can run more than once for one visit.
 */
package com.mm.android.deviceaddmodule.p_init;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.NetworkStatePresenter;
import com.mm.android.deviceaddmodule.contract.NetworkStateView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.SecurityPresenterImpl;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CircleCountDownView;

public class SecurityCheckFragment extends BaseDevAddFragment implements NetworkStateView, CircleCountDownView.CountDownListener {

    CircleCountDownView countDownView;

    ImageView scanLine;

    /**
     * Moves the scan line up and down over the scan area while the check runs.
     */
    TranslateAnimation scanAnimation;

    NetworkStatePresenter presenter;


    public static SecurityCheckFragment newInstance(){
        SecurityCheckFragment fragment = new SecurityCheckFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security_check, container, false);
    }

    @Override
    protected void initView(View view) {
        scanLine = (ImageView) view.findViewById(R.id.scan_line);
        countDownView = (CircleCountDownView) view.findViewById(R.id.countdown_view);
        countDownView.setCountDownListener(this);
        countDownView.startCountDown();
        // Keeps the line's x position fixed and moves it vertically from 20% to 70% of the
        // parent's height.
        scanAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0.2f,
                Animation.RELATIVE_TO_PARENT, 0.7f);
        scanAnimation.setDuration(1500);
        // A repeat count of -1 is Animation.INFINITE. With REVERSE, each 1500 ms pass runs down
        // and then back up, without stopping.
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanLine.setAnimation(scanAnimation);
        startTime = System.currentTimeMillis();
    }

    long startTime;




    /**
     * Calls presenter.onStartProbe and stops the countdown. Both navigation callbacks and
     * onDestroyView call it, and it does not check whether it already ran.
     */
    private void releaseResources(){
        presenter.onStartProbe();
        countDownView.stopCountDown();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }


    /**
     * Reaching zero on the countdown triggers nothing. The page leaves only through the callbacks
     * and methods below.
     */
    @Override
    public void onCountDownFinished() {

    }

    @Override
    protected void initData() {
        presenter = new SecurityPresenterImpl(this);
        // Called right after the presenter is built, before the hotspot report and the title mode
        // change.
        presenter.onStopProbe();
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        String clientSource = DeviceAddHelper.getClientConnect();
        // report a pending hotspot connection once, then clear it
        if (deviceAddInfo != null && !TextUtils.isEmpty(clientSource)) {
            LogUtils.log("225650","热点连接成功，clientConnect" + clientSource);
            DeviceAddHelper.reportHotspotConnect(true, 0, clientSource, "", "", deviceAddInfo);
            // An empty value makes TextUtils.isEmpty true, so a later initData skips the report.
            DeviceAddHelper.setClientConnect("");
        }
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
    }

    @Override
    public void showNetworkDialog() {
        // Each presenter callback navigates first and then releases the probe and countdown.
        DeviceAddNavigator.goToBindPage(this);
        releaseResources();
    }

    @Override
    public void showNetworkDetail(DEVICE_NET_INFO_EX device) {
        DeviceAddNavigator.goToInitPage(this, device);
        releaseResources();
    }


    @Override
    public void setNetworkEnabled(boolean enable) {
        DeviceAddNavigator.goToCloudConnectPage(this, enable);
        releaseResources();
    }

    /**
     * Sends the bind tracking event only when the shared model holds add info. After that it calls
     * onStartProbe and then openSettingsForResult, which calls onStartProbe again through
     * releaseResources.
     */
    public void onBindDone() {
        if (DeviceAddModel.getInstance().getDeviceAddInfo() != null) {
            // Elapsed time is measured from the shared DeviceAddHelper.startTime, not from this
            // page's startTime.
            DeviceAddHelper.trackBindEvent(false, "PwdInput", "deviceBind",
                    "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
                    DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(),
                    DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(),
                    DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 9);
        }
        presenter.onStartProbe();
        openSettingsForResult();
    }

    public void  openSettingsForResult() {
        // Leaves for the shared error tip page with code 5001.
        DeviceAddNavigator.goToErrorTipPage(this, 5001);
        releaseResources();
    }

    @Override
    public void onNetworkRetry() {
        DeviceAddNavigator.goToWifiConfigPage(this);
        releaseResources();
    }
}
