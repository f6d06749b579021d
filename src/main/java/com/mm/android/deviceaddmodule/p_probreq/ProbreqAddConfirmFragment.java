/*
 * Shows the first confirm screen of the probe-request add flow, with one Add button that opens the
 * probe-request add page for the device ID given to newInstance. initData reads the ID and an
 * optional source string from the arguments and picks the title mode from the source. The mode is
 * BLANK when no source was given and RIGHT_TEXT otherwise. Every click that reaches onClick is
 * reported to the Sensors analytics helper, whichever view was tapped.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProbreqAddConfirmFragment extends BaseDevAddFragment
        implements View.OnClickListener {

    public static ProbreqAddConfirmFragment newInstance(String deviceID, String from) {
        ProbreqAddConfirmFragment fragment = new ProbreqAddConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param", deviceID);//设备id
        bundle.putString("probreq_from_param", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These start as empty strings, but initData replaces them with the argument values, which are
     * null if a key was never set.
     */
    String deviceId = "", probreqFrom = "";
    TextView addButton;

    @Override
    protected void initData() {
        deviceId = getArguments().getString("device_param");//设备id
        probreqFrom = getArguments().getString("probreq_from_param");
        // Null and empty count the same here; newInstance(id, null) and newInstance(id, "") both
        // give the BLANK title.
        if(TextUtils.isEmpty(probreqFrom)){
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.BLANK);
        } else {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.RIGHT_TEXT);
        }
        LogUtils.debug("ProbreqAddConfirmFragment", "did == " + deviceId);
    }

    @Override
    protected void initView(View view) {
        addButton = (TextView) view.findViewById(R.id.tv_add);//立即添加

        addButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the Add button navigates; any other view routed here is just tracked.
        if (v.getId() == R.id.tv_add) {
            DeviceAddNavigator.goToProbreqAdd(this, deviceId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_confirm_initial, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
