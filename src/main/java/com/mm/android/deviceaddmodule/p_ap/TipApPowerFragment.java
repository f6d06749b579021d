/*
 * Shows a fixed tip with a battery image and install text before AP pairing. Next moves to the
 * step after the power tip, and help does nothing. init builds the views before the data, as the
 * light tip page does.
 */
package com.mm.android.deviceaddmodule.p_ap;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;

public class TipApPowerFragment extends BaseTipFragment {

    public static TipApPowerFragment newInstance() {
        TipApPowerFragment fragment = new TipApPowerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        initView(rootView);
        initData();
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        resetImageLayout();
        // The image and text come from resources here, not from the device's introduction info.
        imageView.setImageResource(R.drawable.adddevice_netsetting_battery);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        tipTextView.setText(R.string.add_device_ap_install_battery);
    }

    @Override
    protected void onNextClicked() {
        DeviceAddNavigator.nextFromApPowerTip(this);
    }

    /**
     * Left empty, so help clicks have no effect on this page.
     */
    @Override
    protected void onHelpClicked() {

    }
}
