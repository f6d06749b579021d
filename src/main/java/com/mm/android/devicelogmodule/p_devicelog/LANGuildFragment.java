/*
 * A Wi-Fi guide screen with two states: searching and Wi-Fi settings. The wifiSettingsMode flag
 * records the state, and the two show methods set it together with the image, texts and button
 * label. A click in the searching state opens device search if Wi-Fi is connected; otherwise it
 * switches to the settings state. In the settings state, the button opens the system Wi-Fi
 * settings and back returns to the searching state. A WIFI-enabled network event received in the
 * settings state starts the search on its own.
 */
package com.mm.android.devicelogmodule.p_devicelog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LANGuildFragment extends BaseDeviceLogFragment implements View.OnClickListener {
    private TextView tipText;
    private TextView tipSubText;
    private Button actionButton;
    private ImageView imageView;
    /**
     * Set to true only by showWifiSettingsState and to false only by showSearchingState, so the
     * layout and this flag always change together; the back, click and event handlers all branch
     * on it.
     */
    private boolean wifiSettingsMode;

    public static LANGuildFragment newInstance() {
        LANGuildFragment fragment = new LANGuildFragment();
        return fragment;
    }

    @Override
    protected CommonTitle findTitle(View contentView) {
        CommonTitle title = contentView.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tools_device_login);
        return title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        actionButton = contentView.findViewById(R.id.btn);
        actionButton.setOnClickListener(this);

        imageView = contentView.findViewById(R.id.image);
        tipText = contentView.findViewById(R.id.tips);
        tipSubText = contentView.findViewById(R.id.tips_1);
    }

    @Override
    public boolean onBackPressed() {
        // In the settings state, back is consumed and only restores the searching layout, so the
        // user needs a second back to leave the screen.
        if (wifiSettingsMode) {
            showSearchingState();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Fast taps within 500 ms and taps while detached from an activity are ignored, but every
        // exit path still reports the click to analytics before returning.
        if (ViewUtils2.isFastClickWithin(500L) || getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.btn) {
            if (wifiSettingsMode) {
                LocationUtils.openWifiSettings(getActivity());
            } else if (NetworkUtils.isWifiConnected()) {
                DeviceLogHelper.navigateToSearchDevice(this);
            } else {
                showWifiSettingsState();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lan_guild, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkChangeEvent(EventFlags event) {
        // Events are ignored in the searching state, so a Wi-Fi change there never navigates away
        // by itself.
        if (!wifiSettingsMode) return;

        // TextUtils.equals tolerates a null name, which then simply does not match "WIFI".
        if (event.isEnabled && TextUtils.equals(event.name, "WIFI")) {
            DeviceLogHelper.navigateToSearchDevice(this);
            // Resetting after navigating means that coming back to this screen shows the searching
            // layout, and later network events are ignored.
            showSearchingState();
        }
    }

    private void showWifiSettingsState() {
        imageView.setImageResource(R.drawable.me_tool_pic_connectnetwork_f);
        tipText.setText(R.string.me_tools_connect_network_tip);
        // The sub tip is shown only in this state; showSearchingState hides it again.
        tipSubText.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.add_device_go_to_wifi_settings);
        wifiSettingsMode = true;
    }

    private void showSearchingState() {
        imageView.setImageResource(R.drawable.me_tool_pic_devicelogin);
        tipText.setText(R.string.me_tools_connect_same_network_tip);
        tipSubText.setVisibility(View.GONE);
        actionButton.setText(R.string.me_tools_start_searching);
        wifiSettingsMode = false;
    }

}
