/*
 * Final step of device adding, which offers a free cloud-storage plan. showDetail fills the plan
 * and service-time texts. The activate button hands off to the presenter that initData builds with
 * this fragment as its SetupView, and the later button ends the flow at once. Both showStatus and
 * the later button post FINISH_ADD on EventBus, then open LinkChimeActivity for a doorbell or the
 * main activity through ARouter. showStatus also opens a trial page built from the serial, channel
 * and product id, and onBackPressed returns true in every case.
 */
package com.mm.android.deviceaddmodule.p_bindsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.SetupView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.presenter.FreeCloudStoragePresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class FreeCloudStorageFragment extends BaseDevAddFragment implements SetupView, View.OnClickListener {

    TextView packageText;
    TextView serviceTimeText;
    TextView activateText;
    TextView laterText;

    FreeCloudStoragePresenter presenter;

    /**
     * The arguments are an empty Bundle; the device serial used by the later button comes from the
     * shared DeviceAddModel instead.
     */
    public static FreeCloudStorageFragment newInstance() {
        FreeCloudStorageFragment fragment = new FreeCloudStorageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void showStatus(final String devSn, final String channelNum, final String productId) {
        boolean isDoorbell = DeviceChecks.isDoorbellDevice(ProviderRouter.getDeviceManagerApi().getDevice(devSn));
        if (isDoorbell) {
            Intent intent = new Intent(getActivity(), LinkChimeActivity.class);
            intent.putExtra("device_id", devSn);
            startActivity(intent);
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
        } else {
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
            ARouter.getInstance().build("/app/activity/MainActivity").navigation(getActivity());
        }
        String trialApplyUrl = ProviderRouter.getWebViewUrlProvider().buildSignedUrl(devSn, channelNum, productId);
        // A URL with the app's own scheme prefix is dispatched as an in-app action by
        // ActionHelper; any other URL is loaded in the web-view activity.
        if (trialApplyUrl.startsWith("imou://")) {
            ActionHelper.doAction(getActivity(), trialApplyUrl);
        } else {
            // HELP is true only when the app config is the base type and the user is not in guest
            // mode; the extras repeat the serial, channel and product id that were used to sign
            // the URL.
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", trialApplyUrl).withString("DEVICE_SNCODE", devSn).withString("CHANNEL_INDEX", channelNum).withString("product_id", productId).withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isGuestMode()).withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress()).navigation(getActivity());
        }
    }

    @Override
    protected void initData() {
        // onClick calls this presenter for the activate button, so initData must have run before
        // that button can be tapped.
        presenter = new FreeCloudStoragePresenter(this);
    }

    @Override
    protected void initView(View parent) {
        packageText = parent.findViewById(R.id.free_cloud_package);
        serviceTimeText = parent.findViewById(R.id.service_time);
        activateText = parent.findViewById(R.id.tv_activated);
        laterText = parent.findViewById(R.id.tv_later);
        activateText.setOnClickListener(this);
        laterText.setOnClickListener(this);
    }

    @Override
    public void showDetail(String planCount, String serviceTimeResult) {
        // -1, Permanent period
        if ("-1".equals(serviceTimeResult)) {
            packageText.setText(String.format(getString(R.string.add_device_days_remaining), planCount));
            serviceTimeText.setText(getString(R.string.add_device_service_time_permanent_free));
        } else {
            packageText.setText(String.format(getString(R.string.add_device_days_remaining), planCount));
            serviceTimeText.setText(String.format(getString(R.string.add_device_service_time), serviceTimeResult));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_activated) {
            presenter.activate();
        } else if (view.getId() == R.id.tv_later) {
            // The later path reads the serial from the shared DeviceAddModel, not from a presenter
            // callback, and it opens no trial page.
            String devSn = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
            boolean isDoorbell = DeviceChecks.isDoorbellDevice(ProviderRouter.getDeviceManagerApi().getDevice(devSn));
            if (isDoorbell) {
                Intent intent = new Intent(getActivity(), LinkChimeActivity.class);
                intent.putExtra("device_id", devSn);
                startActivity(intent);
                EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
            } else {
                EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
                ARouter.getInstance().build("/app/activity/MainActivity").navigation(getActivity());
            }
        }
        // Runs for every click, after the action above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_cloud_storage, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the shared title mode after the base class has handled the new view.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.FREE_CLOUD_STORAGE);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press and takes no other action here.
        return true;
    }
}
