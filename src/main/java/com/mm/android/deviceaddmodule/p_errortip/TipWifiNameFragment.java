/*
 * Shows a static tip page in the device-add flow: newInstance builds the fragment with no
 * arguments, onCreateView inflates the Wi-Fi name tip layout, and the base class hooks initView
 * and initData are left empty, so the page holds no state.
 */
package com.mm.android.deviceaddmodule.p_errortip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;

public class TipWifiNameFragment extends BaseDevAddFragment {

    public static TipWifiNameFragment newInstance() {
        TipWifiNameFragment fragment = new TipWifiNameFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tip_wifi_name, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }
}
