/*
 * Lets the user pick a lock's volume from a wheel picker, backed by a BleVolumePresenter created
 * in onPreInit and handed the launching intent in initData. Tapping the volume item opens a
 * SingleWheelPickerDialog built from the presenter's selected items and item count, and confirming
 * passes the chosen position back to the presenter. The LockSetupView callbacks toggle the item's
 * loading indicator, replace its name with error text or a load-failed label, and onRetry
 * dismisses any open picker.
 */
package com.mm.android.blelockmodule.p_volume;

import android.view.View;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.LockSetupView;
import com.mm.android.blelockmodule.contract.SelectableView;
import com.mm.android.blelockmodule.presenter.BleVolumePresenter;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VolumeActivity<T extends SelectableView> extends BaseManagerActivity<T> implements LockSetupView, View.OnClickListener, CommonTitle.OnTitleClickListener {

    private CommonItem volumeItem;
    protected SingleWheelPickerDialog wheelPickerDialog;

    private void showVolumePicker() {
        // The dialog is rebuilt on each tap from the presenter's current item count and selected
        // items, and kept in wheelPickerDialog so onRetry can dismiss it.
        int itemCount = presenter.getItemCount();
        wheelPickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(R.string.device_manager_prompt_volume), "", presenter.getSelectedItems(), itemCount);
        wheelPickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read when confirm is pressed, so it reflects where the wheel was
                // left, and is handed to presenter.removeItem.
                int position = wheelPickerDialog.getSelectedPosition();
                presenter.removeItem(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelPickerDialog.show(getSupportFragmentManager(), "BaseSingleConfigActivity");
    }

    @Override
    protected View createTitleBar() {
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_volume_setting);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    public void showWelcome() {
        // showWelcome turns the item's loading indicator on and showNextStep turns it off.
        volumeItem.setLoadingVisible(true);
    }

    @Override
    public void showNextStep() {
        volumeItem.setLoadingVisible(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        // The error text replaces the item's name rather than appearing in a separate view.
        volumeItem.setName(msg);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_volume);
    }

    @Override
    protected void initView() {
        super.initView();
        volumeItem = (CommonItem) findViewById(R.id.volume_switch);
        volumeItem.setTitle(R.string.device_manager_prompt_volume);
        volumeItem.setSubVisible(false);
        volumeItem.setSubVisible(true);
        volumeItem.setBottomLineVisible(false);
        volumeItem.setOnClickListener(this);
        presenter.clearItems();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The cast to T is unchecked at compile time; at runtime it checks only against T's bound,
        // SelectableView.
        presenter = (T) new BleVolumePresenter<>(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the volume item opens the picker, but the click is tracked for every view.
        if(v.getId() == R.id.volume_switch) {
            showVolumePicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        // A failed load is shown as a label without an arrow on the volume item.
        volumeItem.setNoArrowName(R.string.device_manager_load_failed);
    }

    @Override
    public void onRetry() {
        // The null check lets onRetry run when no picker was opened, and clearing the field keeps
        // a later call from dismissing the same dialog twice.
        if(wheelPickerDialog != null) {
            wheelPickerDialog.dismiss();
            wheelPickerDialog = null;
        }
    }
}
