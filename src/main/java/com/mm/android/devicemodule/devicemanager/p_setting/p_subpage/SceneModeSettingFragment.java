/*
 * Settings page that lists three entries for a device: home mode, away mode and away delay.
 * initView binds the entries and registers this fragment as the click listener for all of them.
 * initData then reads the device from the arguments and shows the away-delay entry only when the
 * device has the "DDT" ability. Clicking an entry opens the matching configuration activity, and
 * the title's back action passes the back press to the host activity.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.p_mode.GatewayModeConfigActivity;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SceneModeSettingFragment extends BaseMvpFragment implements
        CommonTitle.OnTitleClickListener, View.OnClickListener {
    protected CommonTitle titleBar;
    protected TextView titleText;
    protected TextView titleTipText;
    protected CommonItem homeModeItem;
    protected CommonItem awayModeItem;
    protected CommonItem awayDelayItem;
    private DHDevice device;

    /**
     * Stores the device under "DHDEVICE_INFO", the key that initData reads.
     */
    public static SceneModeSettingFragment newInstance(DHDevice device) {
        SceneModeSettingFragment fragment = new SceneModeSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHDEVICE_INFO", device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // Without arguments, device stays null and the away-delay entry keeps the visibility set
        // in the layout.
        if (getArguments() == null) {
            return;
        }
        device = (DHDevice) getArguments().getSerializable("DHDEVICE_INFO");
        // This dereferences awayDelayItem, so initView must have run before initData.
        awayDelayItem.setVisibility(device.hasAbility("DDT") ? View.VISIBLE : View.GONE);
    }

    /**
     * All three entries share this fragment as their click listener, so onClick tells them apart
     * by which view was clicked.
     */
    @Override
    protected void initView(View contentView) {
        titleBar = contentView.findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, 0);
        titleBar.setOnTitleClickListener(this);
        titleText = contentView.findViewById(R.id.mode_set_title_tv);
        titleText.setText(getResources().getString(R.string.device_manager_scenemode_setting));
        titleTipText = contentView.findViewById(R.id.mode_set_title_tip_tv);
        titleText.setText(getResources().getString(R.string.device_manager_scenemode_setting));
        homeModeItem = contentView.findViewById(R.id.scenemode_home_setting);
        awayModeItem = contentView.findViewById(R.id.scenemode_away_setting);
        awayDelayItem = contentView.findViewById(R.id.scenemode_away_delay_setting);
        homeModeItem.setTitle(R.string.mobile_common_mode_config_home_title);
        awayModeItem.setTitle(R.string.mobile_common_mode_config_away_title);
        awayDelayItem.setTitle(R.string.device_manager_away_delay_setting);
        homeModeItem.setCompoundDrawableLeft(R.drawable.dsetting_icon_home_mode);
        awayModeItem.setCompoundDrawableLeft(R.drawable.dsetting_icon_away_mode);
        awayDelayItem.setCompoundDrawableLeft(R.drawable.dsetting_icon_away_delay);
        homeModeItem.setOnClickListener(this);
        awayModeItem.setOnClickListener(this);
        awayDelayItem.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views are compared by reference against the bound entries.
        if (v == homeModeItem) {
            // Passes the enum constant's name, for example "Home", rather than the constant
            // itself.
            GatewayModeConfigActivity.start(getActivity(), DHDevice.SceneMode.Home.name(), device);
        } else if (v == awayModeItem) {
            GatewayModeConfigActivity.start(getActivity(), DHDevice.SceneMode.Away.name(), device);
        } else if (v == awayDelayItem) {
            // The away-delay screen gets only the device id, not the whole device.
            AwayDelayedTimeConfigActivity.start(getActivity(), device.getDeviceId());
        }
        // Reached after every click, including clicks on views that match none of the three
        // entries.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scenemode_setting, container, false);
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 passes a back press to the host activity, but only while the fragment is
        // attached to one.
        if (position == 0 && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
