/*
 * Implements the cloud-connect screen and picks one of two starting points from the
 * "BaseCloudType" argument. Without it, the page shows the connect tip, starts polling and checks
 * whether the device is online. With it, the page shows the add-to-account tip and checks online
 * without starting polling. Presenter callbacks then drive the flow: goDeviceBind asks for
 * automatic binding, while success, failure and error callbacks stop polling where needed and
 * navigate, with goToConnectGuide choosing the guide page that fits the device.
 */
package com.mm.android.deviceaddmodule.p_cloudconnect;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import app.base.common.context.AppContextHolder;

public class CloudConnectFragment extends BaseCloudFragment {

    /**
     * Sets no "BaseCloudType" key, so startCloudConnect takes the polling branch.
     */
    public static CloudConnectFragment newInstance() {
        CloudConnectFragment fragment = new CloudConnectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag stored here is read back in startCloudConnect; true selects the scanning branch.
     */
    public static CloudConnectFragment newInstanceWithCloudType(boolean baseCloud) {
        CloudConnectFragment fragment = new CloudConnectFragment();
        Bundle args = new Bundle();
        args.putBoolean("BaseCloudType", baseCloud);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showScanning() {
        tipView.setText(R.string.add_device_to_your_account);
        // Besides changing the tip, this starts the online check; it is the whole start of the
        // base-cloud branch.
        presenter.checkDeviceOnline();
    }

    @Override
    public void setProgress(int progress) {
        // Progress values are shown as the countdown view's middle time.
        countDownView.setMiddleTime(progress);
    }

    @Override
    public void showConnectingState() {
        // Binding is requested automatically, with no user input on this page.
        presenter.autoBindDevice();
    }

    @Override
    public void startCloudConnect() {
        // Defaults to false when arguments are missing or lack the key. For example, newInstance()
        // gives false and therefore starts polling.
        boolean isBaseCloudType = false;
        if (getArguments() != null && getArguments().containsKey("BaseCloudType")) {
            isBaseCloudType = getArguments().getBoolean("BaseCloudType");
        }
        PermissionHelper helper = new PermissionHelper(this);
        // DeviceAddHelper is initialised only if fine location is granted; without it the step is
        // skipped and the countdown still starts.
        if (helper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            DeviceAddHelper.initialize(AppContextHolder.getContext());
        }

        // The countdown starts before either branch, so both paths end in onCountDownFinished if
        // nothing navigates away first.
        countDownView.startCountDown();
        if (isBaseCloudType) {
            showScanning();
        } else {
            tipView.setText(R.string.add_device_connect_to_cloud);
            // Polling started here is stopped by onNextPage, showBindSuccess,
            // showCloudConnectFailed and a failed countdown.
            presenter.startPolling();
            presenter.checkDeviceOnline();
        }

    }

    @Override
    public void goToConnectGuide() {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();

        // Reports a success only when add info exists and a platform connect id is stored, then
        // clears the id so each stored id is reported once.
        if (deviceAddInfo != null && !TextUtils.isEmpty(DeviceAddHelper.getPlatformConnectId())) {
            LogUtils.info("225650", "platformConnect连接成功" + DeviceAddHelper.getPlatformConnectId());
            DeviceAddHelper.reportResult(true, 200, DeviceAddHelper.getPlatformConnectId(), "", 4, deviceAddInfo.getConfigMode(), "success", deviceAddInfo);
            DeviceAddHelper.setPlatformConnectId("");
        }

        // Without device add info, only the generic connect tip can be shown.
        if (deviceAddInfo == null) {
            DeviceAddNavigator.navigateToConnectTip(this);
            return;
        }

        if (deviceAddInfo.hasAbility("WST")) {
            DeviceAddNavigator.navigateToWstGuide(this);
            return;
        }

        DeviceIntroductionInfo introductionInfo = deviceAddInfo.getDevIntroductionInfo();
        if (introductionInfo != null) {
            String text = introductionInfo.getStrInfos().get("SoftAPModeUserGuideText");
            String content = introductionInfo.getImageInfos().get("SoftAPModeUserGuideContent");
            String title = introductionInfo.getImageInfos().get("SoftAPModeUserGuideTitle");
            // For example, an empty text with a non-empty content image is still enough to open
            // the SoftAP guide.
            if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
                DeviceAddNavigator.navigateToSoftApGuide(this);
                return;
            }
        }
        DeviceAddNavigator.navigateToConnectTip(this);
    }

    @Override
    public void setStatusCode(int statusCode) {
        // The status code is handed to the countdown view as its countdown time.
        countDownView.setCountdownTime(statusCode);
    }

    @Override
    public void onNextPage() {
        presenter.stopPolling();
        // Polling stops before leaving for page code 6002.
        DeviceAddNavigator.navigateForResult(this, 6002);
    }

    @Override
    public void showEmpty() {
        DeviceAddNavigator.navigateToEmpty(this, true);
    }

    @Override
    public void goToRefreshPage() {
        DeviceAddNavigator.navigateToRefresh(this);
    }

    @Override
    public void goDeviceBind() {
        tipView.setText(R.string.add_device_to_your_account);
        // Routes to the same automatic bind request used by showConnectingState.
        showConnectingState();
    }

    @Override
    public void showBindSuccess() {
        presenter.stopPolling();
        DeviceAddNavigator.goToBindSuccess(this);
    }

    @Override
    public void showBoundByOther() {
        // Fixed tip code 1001 selects the bound-by-another-account error page.
        DeviceAddNavigator.goToErrorTipPage(this, 1001);
    }

    @Override
    public void showErrorTip(int tipCode) {
        DeviceAddNavigator.goToErrorTipPage(this, tipCode);
    }

    @Override
    public void showDevicePasswordInput() {
        DeviceAddNavigator.goToDevicePassword(this);
    }

    @Override
    public void showRegCodeInput() {
        DeviceAddNavigator.goToSecurityCode(this);
    }

    @Override
    public void showCloudConnectFailed() {
        presenter.stopPolling();
        // Stops polling first so the presenter does not keep reporting while the guide page opens.
        goToConnectGuide();
    }

    @Override
    public void exitAddFlow() {
        finishPage();
    }
}
