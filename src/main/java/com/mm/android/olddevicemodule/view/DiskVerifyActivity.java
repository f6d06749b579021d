/*
 * Asks for a device's password on the disk verification screen. A DiskFormatPresenter is built
 * from the intent extras and handles the title's back and confirm clicks. Through the
 * DeviceNameView contract, setDeviceName fills the device-name label and getDeviceName returns the
 * trimmed password entry.
 */
package com.mm.android.olddevicemodule.view;

import android.os.Bundle;
import android.widget.TextView;

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.presenter.DiskFormatPresenter;
import com.mm.android.olddevicemodule.view.contract.DeviceNameView;

public class DiskVerifyActivity extends DeviceBaseActivity implements DeviceNameView {

    private CommonTitle title;
    private TextView devNameText;
    private ClearPasswordEditText devPasswordEdit;

    private void setupTitle() {
        // The presenter is kept only in a local variable; the title holds it as its click
        // listener.
        DiskFormatPresenter presenter = new DiskFormatPresenter(this, this, getIntent().getExtras());
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_settings_disk_input_psw);
        // the right item is the confirm text (CommonTitle.initView takes an icon there)
        title.setTitleTextRight(getString(R.string.common_confirm));
        title.setOnTitleClickListener(presenter);
        // Focus goes to the password field so the user can type straight away.
        devPasswordEdit.requestFocus();
    }

    private void bindViews() {
        title = (CommonTitle) findViewById(R.id.device_settings_disk_verify_title);
        devNameText = (TextView) findViewById(R.id.device_settings_disk_verify_dev_name);
        devPasswordEdit = (ClearPasswordEditText) findViewById(R.id.device_settings_disk_verify_dev_pwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and bindViews must run before setupTitle uses
        // the views.
        setContentView(R.layout.activity_device_setting_disk_verify);
        super.onCreate(savedInstanceState);
        bindViews();
        setupTitle();
    }

    @Override
    public void showTip(String message) {
        showProgressWithMessage(message, false);
    }

    @Override
    public void showLoading() {
        // Implements the contract call by closing the screen.
        finish();
    }

    @Override
    public void hideLoading() {
        // Dismisses the progress dialog opened by showTip.
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setDeviceName(String deviceName) {
        devNameText.setText(deviceName);
    }

    // Returns the entered device password
    @Override
    public String getDeviceName() {
        return devPasswordEdit.getText().toString().trim();
    }
}
