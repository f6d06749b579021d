/*
 * Shows a device's cellular signal strength and links to the carrier settings and contact phone
 * screens. newInstance packs the device and an optional signal text into the arguments. initData
 * shows that text directly or, when it is empty, shows a spinner and calls loadSignal, which
 * queries the channel status and maps the reported intensity to a strength word. Clicks on the two
 * entries open DeviceCarrierSettingActivity or ContactPhoneActivity with the same device.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceCarrierFragment extends BaseMvpFragment implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    protected CommonTitle titleBar;
    private ProgressBar signalProgress;
    private TextView signalText;
    private TextView carrierSettingsView;
    private TextView contactPhonesView;
    private DHDevice device;

    public DeviceCarrierFragment() {
    }

    /**
     * An empty signal makes initData fetch the strength itself; a non-empty one is shown as given.
     */
    public static DeviceCarrierFragment newInstance(DHDevice device, String signal) {
        DeviceCarrierFragment fragment = new DeviceCarrierFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHDEVICE_INFO", device);
        bundle.putString("CARRIER_SIGNAL_VALUE", signal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initView(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back, 0
                , R.string.device_manager_carrier);
        signalProgress = (ProgressBar) view.findViewById(R.id.signal_loading_pb);
        signalText = (TextView) view.findViewById(R.id.signal_strength_status);
        carrierSettingsView = (TextView) view.findViewById(R.id.carrier_settings);
        contactPhonesView = (TextView) view.findViewById(R.id.contact_phones);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both entries hand on the same device, and click tracking runs after navigation for every
        // view.
        int id = v.getId();
        if (id == R.id.carrier_settings) {
            DeviceCarrierSettingActivity.start(getActivity(), device);
        } else if (id == R.id.contact_phones) {
            ContactPhoneActivity.start(getActivity(), device);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_carrier, container, false);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments the method returns before binding anything, so no click listeners are
        // attached and device stays null.
        if (arguments == null) {
            return;
        }
        device = (DHDevice) arguments.getSerializable("DHDEVICE_INFO");
        String signal = getArguments().getString("CARRIER_SIGNAL_VALUE", "");
        // The spinner is visible only while a fetch is pending; the loadSignal handler hides it.
        signalProgress.setVisibility(TextUtils.isEmpty(signal) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(signal)) {
            loadSignal();
        } else {
            signalText.setText(signal);
        }
        titleBar.setOnTitleClickListener(this);
        carrierSettingsView.setOnClickListener(this);
        contactPhonesView.setOnClickListener(this);
    }

    /**
     * 加载信号强度
     */
    private void loadSignal() {
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The reply can arrive after the fragment is detached, when getString would throw,
                // so it is dropped.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                signalProgress.setVisibility(View.GONE);
                // The failure text is the default for the branches below; when msg.what is not 1
                // nothing is written and only the spinner is hidden, leaving the text as it was.
                String signal = getString(R.string.device_manager_load_failed);
                if (msg.what == 1) {
                    DHNetworkSignal networkSignal = (DHNetworkSignal) msg.obj;
                    if (networkSignal == null) {
                        signalText.setText(signal);
                        return;
                    }
                    // A NOSIM type is matched against the enum constant's name and reported
                    // without looking at intensity.
                    if (DHDevice.SignalType.NOSIM.name().equals(networkSignal.getType())) {
                        signal = getString(R.string.device_netaccess_no_simcard_tip);
                        signalText.setText(signal);
                        return;
                    }
                    String signalIntensity = networkSignal.getIntensity();
                    // An empty intensity counts as level 0, "no signal". Levels 4 and 5 map to
                    // strong, 2 and 3 to normal, 1 to weak; any other number keeps the failure
                    // text, as does non-numeric text.
                    switch (TextUtils.isEmpty(signalIntensity) ? 0 : parseIntensity(signalIntensity)) {
                        case 5:
                        case 4:
                            signal = getString(R.string.mobile_common_strong);
                            break;
                        case 3:
                        case 2:
                            signal = getString(R.string.mobile_common_normal);
                            break;
                        case 1:
                            signal = getString(R.string.mobile_common_weak);
                            break;
                        case 0:
                            signal = getString(R.string.mobile_common_no_signal);
                            break;
                        default:
                            break;
                    }
                    signalText.setText(signal);
                }
            }
        };
        ProviderRouter.getDeviceGroupApi().queryChannelStatus(device.getDeviceId(), "", messageHandler);
    }

    /**
     * Returns -1 for text that is not an integer, a value no switch case matches; "3" gives 3,
     * shown as normal.
     */
    private static int parseIntensity(String intensity) {
        try {
            return Integer.parseInt(intensity);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onTitleClick(int id) {
        // Only id 0 is handled, by delegating to the activity's own back handling; other ids do
        // nothing.
        switch (id) {
            case 0:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            default:
                break;
        }
    }
}
