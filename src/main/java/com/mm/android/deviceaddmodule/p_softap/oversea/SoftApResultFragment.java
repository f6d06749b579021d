/*
 * Shows the tip screen after a device has been set up in SoftAP mode: a prompt image, a
 * description and a confirmation checkbox. It also decides where the Next button leads. init fills
 * in built-in defaults first, then overlays text and image from the device's introduction info
 * held by the DeviceAddModel singleton. On Next, a device in Wi-Fi offline mode posts an
 * offline-config-success event on the EventBus and opens the Wi-Fi settings; any other device
 * moves on to the next step of the add flow.
 */
package com.mm.android.deviceaddmodule.p_softap.oversea;

import android.view.View;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class SoftApResultFragment extends BaseTipFragment implements View.OnClickListener {

    @Override
    protected void init()
    {
        // The order matters: initView sets the defaults and initData overwrites them, so swapping
        // these two calls would leave the defaults showing.
        initView(rootView);
        initData();
    }

    @Override
    protected void initData()
    {
        super.initData();
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        DeviceIntroductionInfo deviceIntroductionInfo = deviceAddInfo.getDevIntroductionInfo();
        // Without introduction info, the defaults set in initView stay in place.
        if (deviceIntroductionInfo != null)
        {
            // Values come from the maps; a missing key yields null text
            // and image rather than keeping the defaults.
            String promptImage = deviceIntroductionInfo.getImageInfos().get("SoftAPModeResultPromptImage");
            String promptDesc = deviceIntroductionInfo.getStrInfos().get("SoftAPModeResultIntroduction");
            String promptCheck = deviceIntroductionInfo.getStrInfos().get("SoftAPModeConfirmIntroduction");
            tipTextView.setText(promptDesc);
            confirmCheckBox.setText(promptCheck);
            ImageLoader.getInstance().displayImage(promptImage,imageView,DeviceImageOptions.getDisplayOptions());
        }
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);
        resetImageLayout();
        imageView.setImageResource(R.drawable.adddevice_netsetting_connectrouter);
        tipTextView.setText(R.string.add_device_softap_dev_connect_tip);
        confirmCheckBox.setText(R.string.add_device_softap_dev_connect_check_tip);
        confirmCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNextClicked()
    {
        // In offline mode the event is posted before the settings are opened, and navigateToNext
        // is not called on this branch.
        if (DeviceAddModel.getInstance().getDeviceAddInfo().isWifiOfflineMode()){
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.OFFLINE_CONFIG_SUCCESS));
            ProviderRouter.getAppProvider().openWifiSettings(getActivity());
        }else {
            DeviceAddNavigator.navigateToNext(this);
        }
    }

    @Override
    protected void onHelpClicked()
    {
    }

}
