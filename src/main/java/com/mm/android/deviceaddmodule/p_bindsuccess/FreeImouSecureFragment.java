/*
 * Alternative final step of device adding, which promotes a free protection plan. initView binds
 * the views, fills a RecyclerView with the right list held in the shared DeviceAddModel, and then
 * lets updateBanner pick a banner from the plan level. Tapping activate calls the presenter that
 * initData builds with this fragment, and showSetupResult is the callback that finishes the flow
 * and opens the signed trial page. The later button finishes without that page. Both paths post
 * FINISH_ADD on EventBus, then go to LinkChimeActivity for doorbells or to the main activity
 * otherwise.
 */
package com.mm.android.deviceaddmodule.p_bindsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.adapter.ImouSecureRightListAdapter;
import com.mm.android.deviceaddmodule.contract.SetupPresenter;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.presenter.FreeImouSecurePresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreeImouSecureFragment extends BaseDevAddFragment implements SetupPresenter, View.OnClickListener {

    ImageView bannerImage;
    TextView serviceTimeDescrText;
    TextView activateText;
    TextView laterText;
    RecyclerView rightListView;
    FreeImouSecurePresenter presenter;
    /**
     * Taken once from DeviceAddModel in initView and handed to the adapter as it is.
     */
    List<DeviceAddInfo.RightInfo> rightList;
    public static FreeImouSecureFragment newInstance() {
        FreeImouSecureFragment fragment = new FreeImouSecureFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Only the levels "Basic", "Plus" and "Starter" change the banner; a null add info or any
     * other level leaves the layout's image. Only "Starter" makes the description visible, and it
     * writes the text only when the description is non-null. Needs bannerImage and
     * serviceTimeDescrText, so it must run after initView binds them.
     */
    public void updateBanner() {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        if ((deviceAddInfo != null) && ("Basic".equals(deviceAddInfo.getLevel()))) {
            bannerImage.setImageResource(R.drawable.imouprotect_pic_freebanner);
        } else if ((deviceAddInfo != null) && ("Plus".equals(deviceAddInfo.getLevel()))) {
            bannerImage.setImageResource(R.drawable.imouprotectplus_pic_freebanner);
        } else if ((deviceAddInfo != null) && ("Starter".equals(deviceAddInfo.getLevel()))) {
            serviceTimeDescrText.setVisibility(View.VISIBLE);
            if(deviceAddInfo.getServiceTimeDescr() != null) {
                serviceTimeDescrText.setText(deviceAddInfo.getServiceTimeDescr());
            }
            bannerImage.setImageResource(R.drawable.imouprotectplus_pic_starterbanner);
        }
    }

    @Override
    public void showSetupResult(String devSn, String channel, String productId) {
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
        String trialApplyUrl = ProviderRouter.getWebViewUrlProvider().buildSignedUrl(devSn, channel, productId);
        // A URL with the app's own scheme prefix goes to ActionHelper as an in-app action; any
        // other URL opens in the web-view activity with the device extras.
        if (trialApplyUrl.startsWith("imou://")) {
            ActionHelper.doAction(getActivity(), trialApplyUrl);
        } else {
            // HELP is true only for a base-type app config when the user is not in guest mode.
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", trialApplyUrl).withString("DEVICE_SNCODE", devSn).withString("CHANNEL_INDEX", channel).withString("product_id", productId).withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isGuestMode()).withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress()).navigation(getActivity());
        }
    }

    @Override
    protected void initData() {
        presenter = new FreeImouSecurePresenter(this);
    }

    @Override
    protected void initView(View parent) {
        bannerImage = parent.findViewById(R.id.cloud_storage_top_iv);
        serviceTimeDescrText = parent.findViewById(R.id.tvServiceTimeDescr);
        activateText = parent.findViewById(R.id.tv_activated);
        laterText = parent.findViewById(R.id.tv_later);
        rightListView = parent.findViewById(R.id.right_list_rv);
        // The layout manager is set before the adapter so the list has a way to lay out its rows.
        rightListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list comes from the shared add info and may be null; it is logged only when present,
        // and the adapter receives it either way.
        rightList = DeviceAddModel.getInstance().getDeviceAddInfo().getRightList();
        if (rightList != null) {
            LogUtils.log("306862", rightList.toString());
        }
        ImouSecureRightListAdapter listAdapter = new ImouSecureRightListAdapter(rightList);
        rightListView.setAdapter(listAdapter);
        activateText.setOnClickListener(this);
        laterText.setOnClickListener(this);
        // Called last because it writes to bannerImage and serviceTimeDescrText, which are bound
        // just above.
        updateBanner();
    }

    @Override
    public void showSetupMessage(String msg, String type) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_activated) {
            // Activation is left to the presenter, which holds this fragment and can reach
            // showSetupResult.
            presenter.activate();
        } else if (view.getId() == R.id.tv_later) {
            // The later path takes the serial from the shared DeviceAddModel and skips the trial
            // page.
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
        return inflater.inflate(R.layout.fragment_free_imou_secure, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same title mode as the free cloud-storage fragment.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.FREE_CLOUD_STORAGE);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press and takes no other action here.
        return true;
    }
}
