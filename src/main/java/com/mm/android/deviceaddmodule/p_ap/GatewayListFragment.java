/*
 * Lists gateways so the user can pick one for an AP device. initData asks a
 * GatewayListPresenterImpl for devices, filtered by the select flag from newInstance, and either
 * binds them to a GatewayAdapter with a preselected row or shows the empty tip. Row taps toggle
 * the adapter's single selection and skip offline devices. The next button reports the chosen
 * position to presenter.setDeviceCount. The presenter can call back through showDeviceName,
 * showDeviceError and onDeviceListLoaded, and onDeviceListLoaded moves the flow on.
 */
package com.mm.android.deviceaddmodule.p_ap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.adapter.GatewayAdapter;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.contract.DeviceListPresenter;
import com.mm.android.deviceaddmodule.contract.DeviceListView;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.presenter.GatewayListPresenterImpl;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GatewayListFragment extends BaseDevAddFragment implements DeviceListView, View.OnClickListener, AdapterView.OnItemClickListener {
    DeviceListPresenter presenter;

    ListView gatewayList;
    TextView emptyTip;
    ImageView apImage;
    TextView apSnText;
    TextView nextButton;

    /**
     * Stays null when the device list was empty; onClick checks for that, while onItemClick and
     * setSelectedPosition use it directly.
     */
    GatewayAdapter adapter;

    public static GatewayListFragment newInstance(boolean selectFlag) {
        GatewayListFragment fragment = new GatewayListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("select_flag_param", selectFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        presenter = new GatewayListPresenterImpl(this);

        List<DHDevice> devices = null;
        // Missing arguments are read as selectFlag false.
        boolean selectFlag = false;
        if (getArguments() != null) {
            selectFlag = getArguments().getBoolean("select_flag_param");
        }
        devices = presenter.getDevices(selectFlag);
        // Uses gatewayList and nextButton, so initView must already have run. A null or empty list
        // shows the empty tip and disables next.
        if (devices != null && devices.size() > 0) {
            adapter = new GatewayAdapter(devices, getActivity());
            gatewayList.setAdapter(adapter);
            // The presenter's device count becomes the initial selected row; next starts enabled
            // unless the adapter then reports -1.
            setSelectedPosition(presenter.getDeviceCount());
            nextButton.setEnabled(adapter.getSelectedPosition() != -1);
        } else {
            showEmptyState();
        }
    }

    @Override
    protected void initView(View root) {
        gatewayList = root.findViewById(R.id.gatway_list);
        emptyTip = root.findViewById(R.id.empty_tip);
        apImage = root.findViewById(R.id.iv_ap_img);
        apSnText = root.findViewById(R.id.tv_ap_sn);
        nextButton = root.findViewById(R.id.tv_next);

        nextButton.setOnClickListener(this);
        gatewayList.setOnItemClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            // With no adapter, position 0 is sent.
            int selectedPosition = 0;
            if (adapter != null) {
                selectedPosition = adapter.getSelectedPosition();
            }
            presenter.setDeviceCount(selectedPosition);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gateway_list, container, false);
    }

    @Override
    public void showDeviceName(String devImg) {
        if (!TextUtils.isEmpty(devImg)) {
            // A null or empty URL leaves the AP image as it was.
            ImageLoader.getInstance().displayImage(devImg, apImage, DeviceImageOptions.getDisplayOptions());
        }
    }

    @Override
    public void showDeviceError(String devId) {
        // Writes devId into the serial text view.
        apSnText.setText(devId);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DHDevice device = adapter.getItem(position);
        if (device != null) {
            // Offline rows are ignored. Tapping the selected row clears the selection to -1, and
            // tapping another row moves the selection there. Example: with row 2 selected, tapping
            // 2 gives -1 and disables next; tapping 4 selects 4 and enables next.
            if (!DeviceChecks.isOfflineDevice(device)) {
                if (position == adapter.getSelectedPosition()) {
                    adapter.setSelectedPosition(-1);
                } else {
                    adapter.setSelectedPosition(position);
                }
                nextButton.setEnabled(adapter.getSelectedPosition() != -1);
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
        // notifyDataSetChanged makes the list redraw its rows with the new selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceListLoaded() {
        DeviceAddNavigator.nextFromGatewayList(this);
    }

    private void showEmptyState() {
        gatewayList.setVisibility(View.GONE);
        emptyTip.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the shared title mode to MORE each time the view is created.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
    }
}
