/*
 * Siren settings screen built on BaseSingleConfigActivity, whose single duration item is
 * configured, in seconds, only for devices with the SirenTime ability. This class adds an
 * alarm-linkage switch and, when DeviceCapabilityHelper allows it, a volume row. SirenPresenter
 * loads the switch state and the volume, and reports back through the setSwitch and setVolume
 * methods; the volume also updates from a ValueEvent with index 5701. Turning the switch on asks
 * for confirmation first, while turning it off applies at once.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.StringResView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.presenter2.SirenPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SirenConfigActivity<T extends SirenPresenter> extends BaseSingleConfigActivity
        implements StringResView, CommonItem.SwitchClickListener, View.OnClickListener {

    protected CommonItem switchItem;

    protected CommonItem volumeItem;

    protected DHDevice device;

    /**
     * Stays -1 until the presenter or a bus event supplies a gear, and this value is what the
     * volume page receives.
     */
    int volumeGear = -1;

    /**
     * Returns null when there is no device or it lacks SirenTime. The device field assigned here
     * is also read by initView and onClick.
     */
    @Override
    BaseSingleConfigActivity.ConfigTexts createConfigTexts() {
        device = ((SirenPresenter) presenter).getDevice();
        if (device == null || !device.hasAbility("SirenTime")) return null;


        BaseSingleConfigActivity.ConfigTexts texts = new BaseSingleConfigActivity.ConfigTexts();
        return texts.setItemTitle(getString(R.string.device_manager_siren_time))
                .setCenterTitle(getString(R.string.device_manager_siren_setting))
                .setUnit("S");
    }


    @Override
    T createPresenter() {
        //noinspection unchecked
        return (T) new SirenPresenter(this);
    }

    /**
     * initView's findViewById lookups need this layout to be set before they run.
     */
    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_siren_config);
    }

    @Override
    protected void initView() {
        super.initView();

        switchItem = findViewById(R.id.linkage_siren_switch);
        switchItem.setTitle(R.string.device_manager_alarm_linkage_siren);
        switchItem.setSubVisible(false);
        switchItem.setOnSwitchClickListener(this);
        ((SirenPresenter) presenter).loadSirenState();

        // Without SirenTime, the base page's duration item and hint are hidden.
        if (device != null) {
            if (!device.hasAbility("SirenTime")) {
                configItem.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
            }
        }

        boolean hasSirenVolumeAbility = DeviceCapabilityHelper.hasSirenVolumeAbility(device);
        volumeItem = findViewById(R.id.ciSirenConfigVolume);
        // Volume is loaded only when the row is shown, so setVolumeGear and showStringRes act on a
        // hidden row otherwise.
        if (hasSirenVolumeAbility) {
            volumeItem.setVisibility(View.VISIBLE);
            volumeItem.setTitle(R.string.mobile_common_volume);
            volumeItem.setSubVisible(true);
            volumeItem.setOnClickListener(this);
            ((SirenPresenter) presenter).loadSirenVolume();
        }
    }

    /**
     * Enabling happens only through the confirm button; cancel leaves the switch unchanged, and a
     * touch outside the dialog does not close it.
     */
    private void showLinkageDialog() {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(mContext);
        builder.setTitle(R.string.common_hint).setMessage(R.string.device_manager_open_linkage_siren_tip).setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isCheckBoxChecked) {
                        ((SirenPresenter) presenter).setSirenEnabled(true);
                        dialog.dismiss();
                    }
                });
        LCAlertDialog dialog = builder.build();
        dialog.setCancelOnTouchOutside(false);
        // The cast needs mContext to be a FragmentActivity.
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
    }

    @Override
    public void setSwitchLoading(boolean show) {
        switchItem.setLoadingVisible(show);
    }

    @Override
    public void setSwitchChecked(boolean enabled) {
        switchItem.setSwitchSelected(enabled);
    }

    @Override
    public void setSwitchName(int resId) {
        switchItem.setName(resId);
    }


    /**
     * Writes into the volume row's name, not into the switch row.
     */
    @Override
    public void showStringRes(int resId) {
        volumeItem.setName(resId);
    }

    @Override
    public void setVolumeLoading(boolean show) {
        volumeItem.setLoadingVisible(show);
    }

    @Override
    public void setVolumeGear(int gear) {
        LogUtils.log("setSirenVolume-volumeGear: " + gear);
        volumeGear = gear;
        volumeItem.setName(String.valueOf(gear));
    }

    /**
     * Runs on the main thread and reacts only to index 5701, treating the event's value as the
     * volume gear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(ValueEvent<Integer> event) {
        if (event == null) return;
        if (event.index == 5701) {
            LogUtils.log("onBusEvent - volume: " + String.valueOf(event.value));
            setVolumeGear(event.value);
        }
    }

    /**
     * The volume row opens the volume page with the current gear, or -1 if none has arrived yet.
     * Other clicks return before tracking, so only volume-row clicks are tracked here.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ciSirenConfigVolume) {
            DeviceSirenVolumeActivity.start(this, device.getDeviceId(), volumeGear);
        } else {
            // the duration row is the base page's item: it opens the duration picker
            super.onClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Acts on the switch's current state: an on switch is turned off directly, while an off switch
     * first shows the confirmation dialog.
     */
    @Override
    public void onCommonSwitchClick(View v) {
        if (v.getId() == R.id.linkage_siren_switch) {
            if (switchItem.isSwitchSelected()) {
                ((SirenPresenter) presenter).setSirenEnabled(false);
            } else {
                showLinkageDialog();
            }
        }
    }
}
