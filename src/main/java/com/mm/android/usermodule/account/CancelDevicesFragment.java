/*
 * Lists the user's own devices that can be picked for cancellation and opens the cancellation tip
 * screen for the chosen one. onCreateView inflates the layout, bindViews looks up the title bar,
 * list and empty-state icon, and initData then fills the list from the device manager API, so
 * binding must come first. Each row's click hands its DHBase to openCancelTip, which swaps in a
 * CancelDevicesTipFragment and records the step on the back stack.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.device.DHBase;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CancelDevicesFragment extends BaseFragment {

    private CommonTitle titleBar;
    private LinearLayout deviceListLayout;
    private ImageView noDeviceIcon;
    private ListView deviceListView;
    private CommonListAdapter deviceAdapter;

    /**
     * Does nothing when the fragment has no manager. The tip screen replaces whatever sits in the
     * R.id.comment container. The transaction goes on the back stack so the tip screen's back
     * button can pop back here. commitAllowingStateLoss lets the commit run even after the host
     * state is saved, but the change may then be lost on restore.
     */
    private void openCancelTip(DHBase deviceItem) {
        FragmentManager manager = getFragmentManager();

        if (manager == null) {
            return;
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.comment, CancelDevicesTipFragment.newInstance(deviceItem));
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void bindViews(View view) {
        titleBar = view.findViewById(R.id.title);
        titleBar.initView(R.drawable.user_module_title_back, 0, R.string.user_account_cancel_devices);
        deviceListLayout = view.findViewById(R.id.cancel_devices_ll);

        // Only title id 0 is handled. With more than one back-stack entry the top fragment is
        // popped; with one entry, none, or no manager, the host activity is finished.
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                if (id == 0) {
                    FragmentManager manager = getFragmentManager();

                    if (manager != null && manager.getBackStackEntryCount() > 1) {
                        getFragmentManager().popBackStack();
                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            }
        });
        noDeviceIcon = view.findViewById(R.id.cancel_deivce_no_device_icon);
        deviceListLayout = view.findViewById(R.id.cancel_devices_ll);
        deviceListView = view.findViewById(R.id.cancel_devices_lv);
    }

    public static CancelDevicesFragment newInstance() {
        CancelDevicesFragment fragment = new CancelDevicesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Merges two sources into one DHBase list, plain devices first and IoT devices after. Each
     * item is tagged with its DHType name, and that type travels with the item to the tip screen.
     * Shared entries from either source are skipped.
     */
    private void initData() {

        List<DHBase> devicesData = new ArrayList<>();

        List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDeviceList();

        Iterator<DHDevice> deviceIterator = devices.iterator();
        while (deviceIterator.hasNext()) {
            DHDevice data = deviceIterator.next();

            if (data.isShare()) {
                continue;
            }

            // Plain devices carry no product id; only id, name and type are copied.
            DHBase device = new DHBase();
            device.setDeviceId(data.getDeviceId());
            device.setName(data.getName());
            device.setType(DHBase.DHType.DHDevice.name());
            devicesData.add(device);
        }

        List<DHIot> iotDevices = ProviderRouter.getDeviceManagerApi().listIots();
        Iterator<DHIot> iotDeviceIterator = iotDevices.iterator();
        while (iotDeviceIterator.hasNext()) {
            DHIot data = iotDeviceIterator.next();

            if (data.isShare()) {
                continue;
            }

            // Only IoT entries whose lowest operate-attribute bit is set are offered. An attribute
            // of 3 gives 3 & 1 = 1 and is kept; 2 gives 0 and is skipped.
            if ((data.getOperateAttribute() &1) != 1) {
                continue;
            }

            DHBase device = new DHBase();
            device.setDeviceId(data.getDeviceId());
            device.setName(data.getName());
            device.setProductId(data.getProductId());
            device.setType(DHBase.DHType.DHIot.name());
            devicesData.add(device);
        }

        // When nothing is left after filtering, the list area is hidden and the empty icon shown.
        // The adapter is still attached below, just with no rows.
        if (devicesData.size() == 0) {
            deviceListLayout.setVisibility(View.GONE);
            noDeviceIcon.setVisibility(View.VISIBLE);

        } else {
            deviceListLayout.setVisibility(View.VISIBLE);
            noDeviceIcon.setVisibility(View.GONE);
        }

        deviceAdapter = new CommonListAdapter<DHBase>(R.layout.user_module_common_list_arrow_item, devicesData, getActivity()) {

            @Override
            public void convert(ViewHolder viewHolder, final DHBase deviceItem, final int position, ViewGroup parent) {

                final TextView itemTextView = (TextView) viewHolder.getView(R.id.list_item);
                itemTextView.setText(deviceItem.getName());

                // The click is bound to the row's text view, so a tap passes the item captured for
                // that position to openCancelTip.
                itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {

                        openCancelTip(deviceItem);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        };

        deviceListView.setAdapter(deviceAdapter);
    }

    /**
     * bindViews must run before initData, which touches the list layout, icon and list view that
     * bindViews looks up.
     */
    private void initView(View view) {
        bindViews(view);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_module_fragment_cancel_devices, container, false);

        initView(view);

        return view;
    }
}
