/*
 * Shows the reset-confirmation step for a device whose id comes from the arguments bundle. Its one
 * button passes the device id to the navigator's after-reset route; nothing else is stored or
 * sent.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ProbreqResetConfirmFragment extends BaseDevAddFragment implements View.OnClickListener {

    TextView confirmView;
    String deviceId = "";

    public static ProbreqResetConfirmFragment newInstance(String did) {
        ProbreqResetConfirmFragment fragment = new ProbreqResetConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param", did);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Null if the device_param key is missing; the value goes unchanged to navigation on
        // click.
        deviceId = getArguments().getString("device_param");
        LogUtils.debug("ProbreqSCcodeConfirmFragment", "did == " + deviceId);
    }

    @Override
    protected void initView(View view) {
        // The fragment itself is the click listener, so clicks on this view arrive in onClick
        // below.
        confirmView = view.findViewById(R.id.tv_reset_confirm);
        confirmView.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_cofirm_reset, container, false);
    }

    @Override
    public void onClick(View view) {
        // Any click whose view id is not the confirm button is ignored.
        if (view.getId() == R.id.tv_reset_confirm) {
            DeviceAddNavigator.navigateAfterReset(this, deviceId);
        }
    }
}
