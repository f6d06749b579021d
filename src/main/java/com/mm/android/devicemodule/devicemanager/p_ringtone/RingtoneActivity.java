/*
 * Lets the user view and change a device's ringtone and ring volume through two list items, each
 * with its own wheel picker. The DeviceVolumePresenter created in onPreInit receives the launching
 * intent, decides which items appear, loads their current values and reports back through the
 * loading, update and load-failed callbacks. A click either reloads after a failure or opens the
 * picker, whose confirmed position goes to the presenter. Any open picker is closed once the
 * presenter sends a new name. On shared devices the items are disabled.
 */
package com.mm.android.devicemodule.devicemanager.p_ringtone;

import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.PasswordView;
import com.mm.android.devicemodule.devicemanager.constract.RingstoneView;
import com.mm.android.devicemodule.presenter2.DeviceVolumePresenter;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * desc 铃音设置
 */

public class RingtoneActivity<T extends RingstoneView> extends BaseManagerFragmentActivity<T> implements PasswordView, CommonTitle.OnTitleClickListener {


    /**
     * 铃音设置
     */
    private CommonItem ringtoneItem;

    /**
     * 音量设置
     */
    private CommonItem volumeItem;

    /**
     * 铃音设置滚轮
     */
    private SingleWheelPickerDialog ringtoneDialog;

    /**
     * 音量滚轮
     */
    private SingleWheelPickerDialog volumeDialog;

    @Override
    protected void initData() {
        // The presenter is given the launching intent here; this activity reads no extras itself.
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_ringtone_layout);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();

        // The presenter is assigned directly after the parent's pre-init, with an unchecked cast
        // to T.
        presenter = (T) new DeviceVolumePresenter<>(this);
    }

    @Override
    protected View getContentView() {
        // Sets up the title bar with a back icon and the ring-setting text and routes its clicks
        // to onTitleClick.
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back,0,R.string.device_manager_ring_setting);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    protected void initView() {
        super.initView();

        ringtoneItem = (CommonItem) findViewById(R.id.ringtone_config_item);
        volumeItem = (CommonItem) findViewById(R.id.ringtone_volume_item);

        // Each item is set up and loaded only when the presenter enables it; otherwise it is
        // hidden with GONE and no load is started for it.
        if(presenter.isRingtoneEnabled()){
            setupRingtoneItem();
        }else {
            ringtoneItem.setVisibility(View.GONE);
        }

        if(presenter.isVolumeEnabled()){
            setupVolumeItem();
        }else {
            volumeItem.setVisibility(View.GONE);
        }
    }

    private void setupRingtoneItem(){
        ringtoneItem.setTitle(R.string.device_manager_ring_setting);
        // Only the ringtone row draws a bottom line; the volume row turns its line off.
        ringtoneItem.setBottomLineVisible(true);
        ringtoneItem.setBottomLineLeftMargin(15);
        ringtoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A failed load is retried on click instead of opening the picker
                if(ringtoneItem.getNameTv().getText().toString().equals(getString(R.string.device_manager_load_failed))){
                    presenter.loadRingtone();
                }else {
                    showRingtoneDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // On a shared device the item is disabled while its title stays enabled.
        ringtoneItem.setItemEnable(!presenter.isShared());
        ringtoneItem.setTitleEnable(true);
        presenter.loadRingtone();
    }

    private void setupVolumeItem(){
        volumeItem.setTitle(R.string.device_manager_ring_volume);
        volumeItem.setBottomLineVisible(false);
        volumeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // As with the ringtone, the failed state is found only by comparing the shown name
                // with the load-failed string, so onVolumeLoadFailed must keep setting exactly
                // that text.
                if(volumeItem.getNameTv().getText().toString().equals(getString(R.string.device_manager_load_failed))){
                    presenter.loadVolume();
                }else {
                    showVolumeDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        volumeItem.setItemEnable(!presenter.isShared());
        volumeItem.setTitleEnable(true);
        presenter.loadVolume();
    }

    @Override
    public void showRingtoneLoading() {
        ringtoneItem.setLoadingVisible(true);
    }

    @Override
    public void hideRingtoneLoading() {
        ringtoneItem.setLoadingVisible(false);
    }

    @Override
    public void updateRingtoneName(String item) {
        // Any open picker is closed whenever a name arrives; the null check covers updates that
        // come before a picker was ever created.
        ringtoneItem.setName(item);
        if(ringtoneDialog != null){
            ringtoneDialog.dismiss();
        }
    }

    @Override
    public void onRingtoneLoadFailed() {
        // This text is what the ringtone click listener compares against to choose a reload over
        // opening the picker.
        ringtoneItem.setName(R.string.device_manager_load_failed);
    }

    @Override
    public void showVolumeLoading() {
        volumeItem.setLoadingVisible(true);
    }

    @Override
    public void hideVolumeLoading() {
        volumeItem.setLoadingVisible(false);
    }

    @Override
    public void updateVolumeName(String item) {
        volumeItem.setName(item);
        // The same dismissal as for the ringtone picker, guarded for updates that come before the
        // volume picker exists.
        if(volumeDialog != null){
            volumeDialog.dismiss();
        }
    }

    @Override
    public void onVolumeLoadFailed() {
        // This text makes the next volume click reload instead of opening the picker.
        volumeItem.setName(R.string.device_manager_load_failed);
    }

    private void showRingtoneDialog(){
        // Nothing opens when the presenter's ring list is null or empty.
        if((presenter).getRingBeans() == null ||
                (presenter).getRingBeans().isEmpty()){
            return;
        }

        // Names are collected in the presenter's list order, so a wheel position is also an index
        // into getRingBeans; with beans A, B, C, picking B confirms position 1 and calls
        // setRingtone(1).
        ArrayList<String> items = new ArrayList<>();
        for (RingstoneConfig.RingBean ringBean : (presenter).getRingBeans()){
            items.add(ringBean.getName());
        }

        // The wheel starts at the presenter's selected ring position.
        ringtoneDialog = SingleWheelPickerDialog.newInstance(getResources().getString(R.string.device_manager_ring_setting), "", items
                , (presenter).getSelectedRingPosition());


        ringtoneDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This handler only forwards the position; updateRingtoneName is where the picker
                // is dismissed.
                int position = ringtoneDialog.getSelectedPosition();
                (presenter).setRingtone(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The tag tells this picker apart from the volume picker in the fragment manager.
        ringtoneDialog.show(getSupportFragmentManager(), "SelectRingDialog");

    }

    private void showVolumeDialog(){

        // The names and starting index come straight from the presenter, so the confirmed position
        // is an index into getVolumeNames.
        volumeDialog = SingleWheelPickerDialog.newInstance(getResources().getString(R.string.device_manager_ring_volume), "", (presenter).getVolumeNames()
                , (presenter).getVolumeIndex());
        volumeDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The chosen index is passed on as is; updateVolumeName later shows the result and
                // closes the picker.
                int position = volumeDialog.getSelectedPosition();
                (presenter).setVolume(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        volumeDialog.show(getSupportFragmentManager(), "SelectRingVolumeDialog");
    }

    @Override
    public void onTitleClick(int position) {
        // Only position 0 is handled and finishes the activity; other title positions are ignored.
        if (position == 0) {
            finish();
        }
    }

}
