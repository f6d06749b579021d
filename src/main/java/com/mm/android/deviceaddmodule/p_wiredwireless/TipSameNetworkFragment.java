/*
 * Shows a tip asking the user to confirm that the phone and the device share a network, and moves
 * on to device initialization only while Wi-Fi is connected. init builds the view before initData
 * picks the title mode from the DeviceAddInfo held by DeviceAddModel.
 */
package com.mm.android.deviceaddmodule.p_wiredwireless;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.NetworkUtils;

public class TipSameNetworkFragment extends BaseTipFragment {

    public static TipSameNetworkFragment newInstance() {
        TipSameNetworkFragment fragment = new TipSameNetworkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNextClicked() {
        // Without Wi-Fi the page stays where it is and only shows a toast, so the user can connect
        // and tap again.
        if (!NetworkUtils.isWifiConnected()) {
            showToastResource(R.string.add_device_con_wifi);
        } else {
            DeviceAddNavigator.gotoDeviceInitPage(this);
        }
    }

    @Override
    protected void onHelpClicked() {
    }

    @Override
    protected void init() {
        initView(rootView);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        // The config mode is matched by substring and SoftAP is tested first, so a mode string
        // naming both SoftAP and SmartConfig gets MORE4 rather than MORE3.
        if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.SoftAP.name())) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE4);
        } else if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.SmartConfig.name())
                || info.getConfigMode().contains(DeviceAddInfo.ConfigMode.SoundWave.name())
                || info.getConfigMode().contains(DeviceAddInfo.ConfigMode.SoundWaveV2.name())) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE3);
        } else {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        }
        // Runs after the branch above, so an "IPC Other" model always ends with MORE6 whatever its
        // config mode is.
        if (info.getModelName().equalsIgnoreCase("IPC Other")) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE6);
        }
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        resetImageLayout();
        confirmCheckBox.setVisibility(View.VISIBLE);
        tipTextView.setText(R.string.add_device_same_network_tip);
        imageView.setImageResource(R.drawable.adddevice_samenet);
        confirmCheckBox.setText(R.string.add_device_confirm_same_network);
        // Next starts disabled here, and nothing in this class enables it again.
        nextButton.setEnabled(false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

}
