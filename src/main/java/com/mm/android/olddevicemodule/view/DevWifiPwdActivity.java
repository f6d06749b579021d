/*
 * Collects the password for one Wi-Fi network chosen on the list screen. It reads the Device and
 * WlanInfo extras, builds a WlanPasswordPresenter, and pre-fills the field from a value kept in
 * DataStore per user and per SSID, passed through CryptoUtils. The save toggle is a TextView whose
 * selected state works as a checkbox, and clearPassword stores or blanks the saved value according
 * to it. setSsid returns the password to the caller as the "ssidPassword" extra with RESULT_OK and
 * then closes the screen.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.CryptoUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.WlanInfo;
import com.mm.android.olddevicemodule.presenter.WlanPasswordPresenter;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.PasswordInputView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DevWifiPwdActivity extends DeviceBaseActivity implements PasswordInputView {

    private WlanInfo wlanInfo;

    private DeviceCommonTitle title;
    private TextView tipText;
    private TextView ssidTitleText;
    private TextView ssidText;
    private ClearPasswordEditText passwordEdit;
    private TextView savePasswordCheck;
    private TextView nextButton;

    /**
     * Both key prefixes begin with the current user id, and the SSID is appended when a key is
     * used. For example, user "u1" and SSID "Home" give "u1_WIFI_ADD_Home". These initializers run
     * when the activity object is constructed, so the user provider is queried at that moment.
     */
    public String passwordKeyPrefix = ProviderRouter.getUserProvider().getUserId() + "_WIFI_ADD_";
    public String checkboxKeyPrefix = ProviderRouter.getUserProvider().getUserId() + "_WIFI_CHECKBOX_ADD_";

    private WlanPasswordPresenter presenter;

    /**
     * Returns early when extras, device or wlanInfo are missing. In that case the presenter and
     * the click listeners are left unset.
     */
    private void setupPasswordView() {
        Bundle extra = this.getIntent().getExtras();
        if (extra == null) {
            return;
        }
        Device device = (Device) extra.getSerializable("device");
        wlanInfo = (WlanInfo) extra.getSerializable("wlanInfo");
        if (device == null || wlanInfo == null) {
            return;
        }
        presenter = new WlanPasswordPresenter(this, this, device, wlanInfo);
        title.setLeftListener(presenter);
        tipText.setText(getResources().getString(R.string.add_device_enter_wifi_password));
        Drawable drawable = getResources().getDrawable(R.drawable.device_icon_wifipassword);
        tipText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ssidTitleText.setText(getResources().getString(R.string.add_device_wifi_ssid));
        ssidText.setText(wlanInfo.getWlanSSID());
        passwordEdit.setHint(getResources().getString(R.string.add_device_enter_wifi_password));
        // Must come after wlanInfo is assigned, because the storage keys are built from its SSID.
        loadSavedPassword();
        savePasswordCheck.setText(getResources().getString(R.string.add_device_save_password));
        savePasswordCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Flips the selected state, which clearPassword later reads as the checkbox value.
                view.setSelected(!view.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if (passwordEdit.getText().toString().length() > 0) {
            // Puts the cursor after any pre-filled password so typing appends to it.
            passwordEdit.setSelection(passwordEdit.getText().toString().length());
        }

        nextButton.setOnClickListener(presenter);
    }

    private void bindViews() {
        title = (DeviceCommonTitle) findViewById(R.id.device_settings_wifi_pwd_title);
        tipText = (TextView) findViewById(R.id.top_tip_tv);
        ssidTitleText = (TextView) findViewById(R.id.ssid_title);
        ssidText = (TextView) findViewById(R.id.ssid);
        passwordEdit = (ClearPasswordEditText) findViewById(R.id.device_settings_wifi_pwd);
        savePasswordCheck = (TextView) findViewById(R.id.wifi_pwd_check);
        nextButton = (TextView) findViewById(R.id.next);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting_wifi_pwd);
        super.onCreate(savedInstanceState);
        bindViews();
        setupPasswordView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    public boolean isPasswordSaved() {
        // Reads the stored checkbox flag for this user and SSID.
        return DataStore.getInstance(this).getBoolean(checkboxKeyPrefix + wlanInfo.getWlanSSID());
    }

    private void loadSavedPassword() {
        String password = getSavedPassword();
        boolean isChecked = isPasswordSaved();
        // Both branches restore the checkbox from its stored flag. Only the field text differs,
        // and an empty or missing saved password leaves the field blank.
        if (!TextUtils.isEmpty(password)) {
            passwordEdit.setText(password);
            savePasswordCheck.setSelected(isChecked);
        } else {
            passwordEdit.setText("");
            savePasswordCheck.setSelected(isChecked);
        }
    }

    public String getSavedPassword() {
        // Decrypts the stored value for this SSID with CryptoUtils. loadSavedPassword treats an
        // empty result as no saved password.
        return CryptoUtils.decrypt(DataStore.getInstance(this).getString(passwordKeyPrefix + wlanInfo.getWlanSSID()), "KEY_PLACEHOLDER");
    }

    // Saves or clears the stored password depending on the save checkbox
    @Override
    public void clearPassword() {
        String ssid = wlanInfo.getWlanSSID();
        String password = passwordEdit.getText().toString();
        if (savePasswordCheck.isSelected()) {
            DataStore.getInstance(this).putString(passwordKeyPrefix + ssid, CryptoUtils.encrypt(password, "KEY_PLACEHOLDER"));
            DataStore.getInstance(this).putBoolean(checkboxKeyPrefix + ssid, true);
        } else {
            // When the toggle is off, an empty string and a false flag are written, so the next
            // visit opens with a blank, unchecked form.
            DataStore.getInstance(this).putString(passwordKeyPrefix + ssid, "");
            DataStore.getInstance(this).putBoolean(checkboxKeyPrefix + ssid, false);
        }
    }

    @Override
    public void setSsid(String shownSsidPassword) {
        Intent intent = new Intent();
        intent.putExtra("ssidPassword", shownSsidPassword);
        // The result has to be set before showLoading calls finish, otherwise the list screen's
        // onActivityResult would not receive the password.
        setResult(RESULT_OK, intent);
        showLoading();
    }

    @Override
    public void showTip(String message) {
        // Shows a blocking progress dialog with the given text.
        showProgressWithMessage(message, false);
    }

    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        this.hideProgress();
    }

    @Override
    public String getPassword() {
        // Returned untrimmed, so leading and trailing spaces are kept as part of the password.
        return passwordEdit.getText().toString();
    }

}
