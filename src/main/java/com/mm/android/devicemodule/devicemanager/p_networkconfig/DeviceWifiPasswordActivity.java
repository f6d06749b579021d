/*
 * Lets the user type a Wi-Fi password for the network named by the presenter, toggle a check
 * option and confirm. onPreInit creates a DeviceWifiPasswordPresenter, initData hands it the
 * launch intent, and initView reads the network name, saved password, check state and 5 GHz tip
 * visibility back from it. Typed text passes through a watcher that filters it and enables the
 * done button. The done button and the check toggle call back into the presenter, and the tip
 * opens ErrorTipActivity.
 */
package com.mm.android.devicemodule.devicemanager.p_networkconfig;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.mvp.presenter.DeviceWifiPasswordPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceNameEditView;
import com.mm.android.devicemodule.devicemanager.constract.WifiDetailView;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceWifiPasswordActivity<T extends DeviceNameEditView> extends BaseManagerFragmentActivity<T> implements WifiDetailView, CommonSettingTitle.OnTitleClickListener, View.OnClickListener {

    protected ClearPasswordEditText passwordEdit;
    protected TextView ssidText;
    protected TextView doneButton;
    private TextView pwdCheck, tip5gText;


    @Override
    protected View getContentView() {
        // The title view is set up with its text and click listener, then returned to the base
        // class.
        CommonSettingTitle device_wifi_password_title = (CommonSettingTitle) findViewById(R.id.device_wifi_password_title);
        device_wifi_password_title.setTitleText(R.string.mobile_common_network_config);
        device_wifi_password_title.setOnTitleClickListener(this);
        return device_wifi_password_title;
    }

    @Override
    public void onTitleClick(int position) {
        // Position 1 of the setting title closes the screen; other positions do nothing.
        if (position == 1) {
            finish();
        }
    }

    @Override
    public void showWifiDetail(CurWifiInfo info) {
        // Closes the screen whatever info holds, without reading it.
        finish();
    }

    @Override
    public String getWifiName() {
        // Returns the raw, untrimmed text of the password field, not the SSID label.
        return passwordEdit.getText().toString();
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public boolean isWifiConnected() {
        // Reports the check toggle's selected state, which initView seeds from
        // presenter.isChanged() and onClick flips.
        return pwdCheck.isSelected();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_device_wifi_password);
    }

    public void setTip5gHidden(boolean hidden) {
        if (hidden) {
            // INVISIBLE rather than GONE keeps the tip's space, so the rest of the layout does not
            // shift.
            tip5gText.setVisibility(View.INVISIBLE);
        } else {
            tip5gText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();


        // These lookups need the layout that initListeners sets with setContentView to be in place
        // already, or they return null.
        ssidText = (TextView) findViewById(R.id.device_wifi_ssid);
        doneButton = (TextView) findViewById(R.id.device_wifi_password_done_btn);
        passwordEdit = (ClearPasswordEditText) findViewById(R.id.device_wifi_password);
        tip5gText = (TextView) findViewById(R.id.tv_5g_tip);
        tip5gText.setOnClickListener(this);

        ssidText.setText(presenter.getName());


        doneButton.setOnClickListener(this);
        // textWatcher is a field set when the object is built, so it is non-null here even though
        // it is declared further down.
        passwordEdit.addTextChangedListener(textWatcher);
        pwdCheck = (TextView) findViewById(R.id.wifi_pwd_check);
        pwdCheck.setOnClickListener(this);

        String password = presenter.getPassword();
        boolean isCheck = presenter.isChanged();
        // A null or empty saved password leaves the field blank; otherwise the cursor goes after
        // the last character, e.g. "abc" puts it at 3.
        if (!TextUtils.isEmpty(password)) {
            passwordEdit.setText(password);
            passwordEdit.setSelection(password.length());
        }
        pwdCheck.setSelected(isCheck);

        // presenter.isInputValid() returning true hides the tip.
        setTip5gHidden(presenter.isInputValid());
    }

    @Override
    public void onPreInit() {
        // initData and initView both call presenter, so it has to be assigned here before they
        // run; the cast to T is unchecked.
        presenter = (T) new DeviceWifiPasswordPresenter(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.device_wifi_password_done_btn) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

            // Wait for the keyboard to close before continuing
            passwordEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The presenter's input is cleared before saveName is called.
                    presenter.clearInput();
                    presenter.saveName();
                }
            }, 100);
        } else if (view.getId() == R.id.wifi_pwd_check) {
            // Flips the toggle; turning it off clears the presenter's input, turning it on leaves
            // it as is.
            view.setSelected(!view.isSelected());
            if (!view.isSelected()) {
                presenter.clearInput();
            }
        } else if (view.getId() == R.id.tv_5g_tip) {
            Intent intent = new Intent(this, ErrorTipActivity.class);
            // Extra value 1 selects the branch in ErrorTipActivity that shows the wifiexplain
            // image and its second text line.
            intent.putExtra(ErrorTipActivity.EXTRA_ERROR_PARAMS, 1);
            startActivity(intent);
        }
        // Runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Detach while rewriting the text so the change does not re-enter this watcher
            passwordEdit.removeTextChangedListener(DeviceWifiPasswordActivity.this.textWatcher);
            String filteredPassword = CalendarHelper.filterPassword(s.toString());
            // Only when the filter changed the text is the field rewritten and the cursor moved to
            // its end; unchanged text is left alone, so the cursor stays where the user put it.
            if (!filteredPassword.equals(s.toString())) {
                passwordEdit.setText(filteredPassword);
                passwordEdit.setSelection(filteredPassword.length());
            }
            // Any edit enables done, even one that empties the field.
            doneButton.setEnabled(true);
            passwordEdit.addTextChangedListener(DeviceWifiPasswordActivity.this.textWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
