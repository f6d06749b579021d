/*
 * Tells the user to connect the phone to Wi-Fi and offers a button into the system Wi-Fi settings.
 * The fragment is the NetInfoView of a NetInfoPoller created in initData. An empty search result
 * sends the flow to the same-network tip, a found result goes to device initialization, and
 * refreshNetInfo starts a new search through DeviceAddNavigator. A connectivity receiver watches
 * for the phone joining Wi-Fi and then calls clearName on the presenter.
 */
package com.mm.android.deviceaddmodule.p_wiredwireless;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.IdentifierPresenter;
import com.mm.android.deviceaddmodule.contract.NetInfoView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.NetInfoPoller;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TipWifiConnectFragment extends BaseDevAddFragment implements NetInfoView {

    /**
     * Last network type seen by the receiver. Because it starts at NETWORK_NO, the first broadcast
     * that reports Wi-Fi counts as a fresh Wi-Fi join.
     */
    private NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.NETWORK_NO;
    /**
     * Assigned only in initData and stays null until then, yet onConnectivityReceived calls it.
     */
    IdentifierPresenter presenter;
    TextView connectButton;

    public static TipWifiConnectFragment newInstance() {
        TipWifiConnectFragment fragment = new TipWifiConnectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void showNetInfoEmpty() {
        DeviceAddNavigator.gotoSameNetworkTipPage(this);

    }
    @Override
    protected void initData() {
        // The poller gets this fragment as its view, which is the route by which showNetInfo,
        // showNetInfoEmpty and refreshNetInfo are called.
        presenter = new NetInfoPoller(this);
        String name = presenter.getDeviceName();
        // The presenter's device name is used as a config mode string. Exactly LAN, or no LAN at
        // all, gives MORE; LAN among other modes gives MORE2. An "IPC Other" model overrides
        // either with MORE7.
        if (DeviceAddInfo.ConfigMode.LAN.name().equalsIgnoreCase(name) ||
                !name.contains(DeviceAddInfo.ConfigMode.LAN.name())) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        } else {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE2);
        }
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        if (info.getModelName().equalsIgnoreCase("IPC Other")) {
            DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE7);
        }
    }

    @Override
    protected void initView(View view) {
        connectButton = (TextView)view.findViewById(R.id.tv_goto_connect);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LocationUtils.openWifiSettings(getActivity());
                // The click is reported to the Sensors Data tracker after the Wi-Fi settings
                // screen is opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wifi_connect_tip, container, false);
        return rootView;
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX info) {
        DeviceAddNavigator.gotoDeviceInitPage(this);
    }

    @Override
    public void refreshNetInfo() {
        DeviceAddNavigator.searchDeviceNetInfo(this, this);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }

    @Override
    protected void onConnectivityReceived(Context context, Intent intent) {
        super.onConnectivityReceived(context, intent);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            // Acts only on a change into Wi-Fi. For example, a switch from mobile data to Wi-Fi
            // calls clearName once, while a repeated Wi-Fi broadcast does not.
            if (type == NetworkUtils.NetworkType.NETWORK_WIFI && networkType != NetworkUtils.NetworkType.NETWORK_WIFI) {
                presenter.clearName();
            }
            // Stored after the comparison, so the next broadcast is compared against this one.
            networkType = type;
        }
    }
}
