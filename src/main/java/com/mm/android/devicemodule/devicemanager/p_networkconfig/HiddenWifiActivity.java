/*
 * Collects a Wi-Fi network name and password typed by hand and passes them on through a
 * WifiLinkPresenter. onPreInit creates the presenter, initData gives it the launch intent, and
 * initView wires the fields. The next button is enabled only while the trimmed name is non-empty,
 * kept current by a listener on the name field. Pressing it hides the keyboard and, 100 ms later,
 * calls presenter.startPlayback(). A 2.4 GHz tip link opens ErrorTipActivity, and showWifiStatus
 * closes the screen.
 */
package com.mm.android.devicemodule.devicemanager.p_networkconfig;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.WifiLinkPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.PlaybackView;
import com.mm.android.devicemodule.devicemanager.constract.WifiStatusView;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HiddenWifiActivity<T extends PlaybackView> extends BaseManagerFragmentActivity<T> implements WifiStatusView {
    private ClearEditText wifiNameEdit;
    private ClearPasswordEditText wifiPswEdit;
    private TextView nextButton;
    private TextView wifi24onlyTip;

    @Override
    protected View getContentView() {
        CommonSettingTitle device_hidden_title = (CommonSettingTitle) findViewById(R.id.device_hidden_title);
        device_hidden_title.setTitleText(R.string.device_manager_wifi_title);
        device_hidden_title.setOnTitleClickListener(new CommonSettingTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                // Position 1 of the title closes the screen; other positions do nothing.
                if (position == 1) {
                    finish();
                }
            }
        });
        return device_hidden_title;
    }

    @Override
    public void showWifiStatus(CurWifiInfo info) {
        // Closes the screen whatever info holds, without reading it.
        finish();
    }


    @Override
    public String getWifiName() {
        // Returns the trimmed password field text, e.g. " pw " gives "pw".
        return wifiPswEdit.getText().toString().trim();
    }

    @Override
    public String getName() {
        // Returns the trimmed network name field text.
        return wifiNameEdit.getText().toString().trim();
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    public void updateNextButtonState() {
        // Example: a name of three spaces trims to "", so the button is disabled.
        boolean empty = TextUtils.isEmpty(getName());
        nextButton.setEnabled(!empty);
    }

    @Override
    protected void initListeners() {
        // The layout set here supplies every view that initView looks up, so it must be in place
        // first.
        setContentView(R.layout.activity_device_hidden_wifi);
    }

    @Override
    protected void initView() {
        super.initView();

        wifiNameEdit = (ClearEditText) findViewById(R.id.wifi_name);
        // textChangeListener is a field set when the object is built, so it is non-null here
        // although it is declared below.
        wifiNameEdit.setTextChangeListener(textChangeListener);
        wifiPswEdit = (ClearPasswordEditText) findViewById(R.id.wifi_psw);
        wifi24onlyTip = (TextView) findViewById(R.id.tv_wifi_24only);
        wifi24onlyTip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(HiddenWifiActivity.this, ErrorTipActivity.class);
                // Extra value 1 selects ErrorTipActivity's branch with the wifiexplain image.
                intent.putExtra(ErrorTipActivity.EXTRA_ERROR_PARAMS, 1);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // When presenter.isPlaying() is true the tip is hidden with INVISIBLE, keeping its space.
        wifi24onlyTip.setVisibility(presenter.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        nextButton = (TextView) findViewById(R.id.next);
        // Sets the initial state before any typing, so an empty name starts with the button
        // disabled.
        updateNextButtonState();
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(wifiPswEdit.getWindowToken(), 0);
                // Wait for the keyboard to close before continuing
                wifiPswEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each press schedules its own delayed call, so two quick presses call
                        // startPlayback twice.
                        presenter.startPlayback();
                    }
                }, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onPreInit() {
        presenter = (T) new WifiLinkPresenter(this);
    }

    private ClearEditText.TextChangeListener textChangeListener = new ClearEditText.TextChangeListener() {
        @Override
        public void onTextAfterChanged(EditText view, Editable s) {
            // The id check limits updates to the name field; password edits do not change the
            // button state.
            if (view.getId() == R.id.wifi_name) {
                updateNextButtonState();
            }
        }

        @Override
        public void onTextBefore(EditText view, CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanging(EditText view, CharSequence s, int start, int before, int count) {

        }
    };

}
