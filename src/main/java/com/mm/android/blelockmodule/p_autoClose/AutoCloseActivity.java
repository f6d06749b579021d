/*
 * Settings screen for a lock's auto-close option, with a switch row and a time row that opens a
 * wheel picker. onPreInit creates BleAutoClosePresenter and stores it as the shared presenter.
 * initView builds both rows, and initData hands the launch intent to the presenter. Taps on the
 * rows and the picker's confirm button are sent to the presenter. The presenter calls back through
 * the LockSettingView methods to update the rows' loading indicators, switch state, visibility and
 * labels.
 */
package com.mm.android.blelockmodule.p_autoClose;

import android.view.View;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.LockSettingView;
import com.mm.android.blelockmodule.contract.SelectionView;
import com.mm.android.blelockmodule.presenter.BleAutoClosePresenter;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AutoCloseActivity<T extends SelectionView> extends BaseManagerActivity<T> implements LockSettingView , CommonItem.SwitchClickListener , CommonTitle.OnTitleClickListener, View.OnClickListener {

    private CommonItem switchItem;
    private CommonItem timeItem;
    /**
     * Kept so showMore can close the open picker. It is null when no picker is showing.
     */
    protected SingleWheelPickerDialog wheelPicker;

    private void showWheelPicker(){
        // The presenter's selected count doubles as the wheel's initial position and is passed
        // with the presenter's option names.
        int selectedCount = presenter.getSelectedCount();
        wheelPicker = SingleWheelPickerDialog.newInstance(getResources().getString(R.string.ble_lock_auto_close_name),"",presenter.getSelectedNames(),selectedCount);
        wheelPicker.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 获取当前滚轮下标
                int selectedPosition = wheelPicker.getSelectedPosition();

                // Sends the chosen wheel index together with the switch's current state, so the
                // presenter gets both values in one call.
                presenter.setItemChecked(selectedPosition,switchItem.isSwitchSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelPicker.show(getSupportFragmentManager(), "BaseSingleConfigActivity");
    }

    @Override
    public void onSaveSuccess() {
        switchItem.setLoadingVisible(false);
    }

    @Override
    protected View createTitleBar() {
        CommonTitle common_title = (CommonTitle)this.findViewById(R.id.title);
        common_title.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_auto_close_title);
        common_title.setOnTitleClickListener(this);
        return common_title;
    }

    @Override
    public void onDeleteSuccess() {
        switchItem.setLoadingVisible(true);
    }

    @Override
    public void showUnbindDialog() {
        timeItem.setLoadingVisible(false);
    }

    /**
     * The time row is only visible while auto-close is checked.
     */
    @Override
    public void setSwitchChecked(boolean isCheck) {
        timeItem.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(this.getIntent());
    }

    @Override
    public void enableSave() {
        // Replaces the text on both rows with the load-failed string.
        switchItem.setNoArrowName(R.string.device_manager_load_failed);
        timeItem.setNoArrowName(R.string.device_manager_load_failed);
    }

    @Override
    public void setLockName(String name) {
        // Adds an "S" suffix to the value, so "30" is shown as "30S".
        timeItem.setName(name + "S");
    }

    @Override
    protected void initListeners() {

        setContentView(R.layout.activity_auto_close);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag sets the switch's selected state, not a progress indicator.
        switchItem.setSwitchSelected(isLoading);
    }

    @Override
    protected void initView() {
        super.initView();
        switchItem = (CommonItem) findViewById(R.id.auto_close_switch);
        switchItem.setTitle(R.string.ble_lock_auto_close_name);
        switchItem.setSubVisible(false);
        switchItem.setSwitchVisible(true);
        switchItem.setBottomLineVisible(false);
        switchItem.setOnSwitchClickListener(this);

        timeItem = (CommonItem)findViewById(R.id.auto_close_time);
        timeItem.setTitle(R.string.ble_lock_auto_close_time_name);
        timeItem.setSubVisible(true);
        timeItem.setBottomLineVisible(false);
        timeItem.setOnClickListener(this);

        // Clears the presenter's selection once the rows are built.
        presenter.clearSelection();
    }

    @Override
    public void dismissDialog() {
        timeItem.setLoadingVisible(true);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The unchecked cast stores the presenter in the base class field. initView and initData
        // both use it, so it must be set here first.
        presenter = (T)new BleAutoClosePresenter<>(this);
    }

    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        if (v.getId() == R.id.auto_close_time) {
            showWheelPicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCommonSwitchClick(View v) {
        if (v.getId() == R.id.auto_close_switch) {
            // Passes the opposite of the switch's current state, which is the state the tap asks
            // for. This method does not flip the switch itself; setLoading does that.
            presenter.setSelectAll(!switchItem.isSwitchSelected());
        }
    }

    @Override
    public void showMore() {
        // Does nothing when no picker is open. Clearing the field afterward stops a second call
        // from dismissing the same dialog again.
        if (null != wheelPicker) {
            wheelPicker.dismiss();
            wheelPicker = null;
        }
    }
}
