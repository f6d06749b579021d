/*
 * Shows a static page about the device hotspot password. It inflates its layout, sets a title with
 * a back icon and the hotspot-password caption, and loads no data.
 */
package com.mm.android.devicelogmodule.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class AboutApPasswordFragment extends BaseDeviceLogFragment {

    public static AboutApPasswordFragment newInstance() {
        return new AboutApPasswordFragment();
    }

    @Override
    protected CommonTitle findTitle(View parent) {
        // The layout must hold a CommonTitle under R.id.title, because the cast assumes it.
        CommonTitle commonTitle = (CommonTitle) parent.findViewById(R.id.title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0,
                R.string.me_tools_hotspot_password);
        return commonTitle;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_ap_password, container, false);
    }
}
