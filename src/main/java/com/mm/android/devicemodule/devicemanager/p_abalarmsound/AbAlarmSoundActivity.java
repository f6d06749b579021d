/*
 * Shows the alarm-sound switch and, when allowed, a sound-volume row, and hands all loading and
 * saving to a SoundVolumePresenter created in onPreInit. The presenter reports back through the
 * view callbacks here: the loading toggles, the load-failure captions, onSwitchStateChanged and
 * setSoundVolume. The volume row starts hidden. It appears only once the switch is reported on and
 * the presenter supports a decibel check. Tapping the row opens SoundVolumeActivity for a result,
 * and the string it returns under "SOUND_VOLUME" becomes the shown value and the value sent on the
 * next open.
 */
package com.mm.android.devicemodule.devicemanager.p_abalarmsound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceDetailView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSaveView;
import com.mm.android.devicemodule.presenter2.SoundVolumePresenter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AbAlarmSoundActivity<T extends DeviceDetailView> extends BaseManagerFragmentActivity<T>
        implements DeviceSaveView, CommonTitle.OnTitleClickListener, CommonItem.SwitchClickListener, View.OnClickListener {

    /**
     * Request code that onActivityResult matches before it accepts a volume returned from
     * SoundVolumeActivity.
     */
    private static final int SOUND_VOLUME_REQUEST_CODE = 10001;
    private CommonItem switchItem;
    private CommonItem volumeItem;
    /**
     * 当前音量值
     */
    private String mSoundVolume;

    @Override
    protected View getContentView() {
        // findViewById only finds the title after initListeners has set the
        // activity_ab_alarm_sound layout.
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.audio);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    public void showVolumeLoadFailed() {
        volumeItem.setName(R.string.device_manager_load_failed);
    }

    @Override
    public void showSwitchLoadFailed() {
        switchItem.setName(R.string.device_manager_load_failed);
    }

    public void hideVolumeItem() {
        volumeItem.setVisibility(View.GONE);
    }

    @Override
    public void showSwitchLoading() {
        switchItem.setLoadingVisible(true);
    }

    public void showVolumeItem() {
        volumeItem.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void onSwitchStateChanged(boolean selected, boolean isSetValue) {
        // The switch is redrawn on every report. The volume row's visibility changes only when
        // isSetValue is true. For example, (true, true) on a device without decibel check leaves
        // the row hidden, and (false, true) hides it.
        switchItem.setSwitchSelected(selected);

        if (isSetValue) {
            if (selected) {
                if (presenter.supportsDecibelCheck()) {
                    showVolumeItem();
                    presenter.loadSoundVolume();
                }
            } else {
                hideVolumeItem();
            }
        }
    }

    @Override
    public void hideVolumeLoading() {
        volumeItem.setLoadingVisible(false);
    }

    @Override
    public void setSoundVolume(String soundVolume) {
        mSoundVolume = soundVolume;
        volumeItem.setName(getResources().getString(R.string.device_manager_sound_volume_size, soundVolume));
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_ab_alarm_sound);
    }

    @Override
    protected void initView() {
        super.initView();

        switchItem = (CommonItem) findViewById(R.id.ab_alarm_sound_switch);
        volumeItem = (CommonItem) findViewById(R.id.sound_volume);

        switchItem.setTitle(R.string.device_manager_ab_alarm_sound);
        switchItem.setSubVisible(false);
        switchItem.setSwitchVisible(true);
        switchItem.setBottomLineVisible(false);
        switchItem.setOnSwitchClickListener(this);

        volumeItem.setTitle(R.string.device_manager_sound_volume);
        volumeItem.setBottomLineVisible(false);
        volumeItem.setOnClickListener(this);

        hideVolumeItem();

        presenter.loadAlarmSound();

        // The presenter must already exist here, so onPreInit has to run before initView.
        switchItem.setSwitchEnable(!presenter.isDeviceOnline());
        volumeItem.setItemEnable(!presenter.isDeviceOnline());
        // Keeps the row title enabled whatever item-enable state was just applied.
        volumeItem.setTitleEnable(true);
    }

    @Override
    public void hideSwitchLoading() {
        switchItem.setLoadingVisible(false);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new SoundVolumePresenter<>(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SOUND_VOLUME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A cancelled picker, or any other request code, leaves the shown volume and
            // mSoundVolume unchanged.
            setSoundVolume(data.getStringExtra("SOUND_VOLUME"));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sound_volume) {
            Intent intent = new Intent(this, SoundVolumeActivity.class);
            // Forwards this screen's own extras plus the current volume, so the picker's presenter
            // can restore from the same bundle.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("SOUND_VOLUME", mSoundVolume);
            intent.putExtras(bundle);
            startActivityForResult(intent, SOUND_VOLUME_REQUEST_CODE);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCommonSwitchClick(View view) {
        if (view.getId() == R.id.ab_alarm_sound_switch) {
            // Asks for the opposite of the state shown now. The switch itself only changes when
            // the presenter calls onSwitchStateChanged.
            presenter.setAlarmSound(!switchItem.isSwitchSelected());
        }
    }

    @Override
    public void onTitleClick(int index) {
        switch (index) {
            case 0:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void showVolumeLoading() {
        volumeItem.setLoadingVisible(true);
    }
}
