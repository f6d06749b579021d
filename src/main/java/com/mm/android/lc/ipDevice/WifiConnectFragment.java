/*
 * Shows a hint asking the user to join Wi-Fi, with a link that opens the system Wi-Fi settings.
 * Its arguments may carry CommonConstants.isResetDevicePwd, which switches the hint to the
 * reset-password wording. When an EventFlags event named WIFI arrives with isEnabled set, it
 * finishes the host activity.
 */
package com.mm.android.lc.ipDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiConnectFragment extends BaseFragment {
    private TextView tipText;
    private boolean resetPwdMode;

    /**
     * A null Bundle is replaced with an empty one, so getArguments returns a Bundle in initData.
     */
    public static WifiConnectFragment newInstance(Bundle params) {
        WifiConnectFragment fragment = new WifiConnectFragment();
        Bundle arguments = params;
        if (params == null) {
            arguments = new Bundle();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    private boolean isActivityAttached() {
        if (getActivity() == null) {
            return false;
        } else if (!isAdded()) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }
    protected void initData() {
        Bundle params = getArguments();
        // resetPwdMode stays false when the key is missing.
        if (params == null || !params.containsKey(CommonConstants.isResetDevicePwd)) {
            return;
        }
        resetPwdMode = params.getBoolean(CommonConstants.isResetDevicePwd);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wifi_connect_tip_tools, container, false);
        initView(v);
        return v;
    }
    protected void initView(View v) {
        tipText = (TextView) v.findViewById(R.id.tv_goto_connect);
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Marks that the settings screen was opened from this link.
                wifiSettingsOpened = true;
                LocationUtils.openWifiSettings(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView showImageTipText = (TextView) v.findViewById(R.id.tv_image_show_tip);
        // initData runs in onCreate, before onCreateView, so resetPwdMode is already set when the
        // hint text is chosen.
        showImageTipText.setText(resetPwdMode ? R.string.ip_device_tools_wifi_check_reset_dev_pwd:
                R.string.ip_device_tools_wifi_check_connect_wifi);
    }

    // closes the screen once Wi-Fi is connected
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onNetWorkChangeEvent(EventFlags eventFlags) {
        // Returns early only when the fragment is both detached and not visible.
        if (!isActivityAttached() && !isVisible()) {
            return;
        }
        // Other event names, or a WIFI event with isEnabled false, are ignored.
        if (eventFlags.isEnabled && TextUtils.equals(eventFlags.name, "WIFI")) {
            getActivity().finish();
        }
    }

    boolean wifiSettingsOpened = false;
}
