/*
 * Collects a new device password and hands control to an InitPresenterImpl. newInstance stores a
 * serialized DEVICE_NET_INFO_EX in the arguments, and initData passes it to the presenter before
 * refreshing. The presenter reads the typed password back through getApPassword. It answers
 * through the view callbacks, each of which navigates to another page of the add flow. Clicking
 * the button starts the presenter only while it reports a connection, and onDestroyView stops it.
 */
package com.mm.android.deviceaddmodule.p_init;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ApDetailView;
import com.mm.android.deviceaddmodule.contract.NetInfoPresenter;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.InitPresenterImpl;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description 开始初始化
 */
public class InitFragment extends BaseDevAddFragment implements ApDetailView, View.OnClickListener {

    /**
     * Bundle key shared by newInstance, which writes the device parameter, and initData, which
     * reads it back.
     */
    static String deviceParamKey = "device_param";
    private ClearPasswordEditText pwdEditText;
    private TextView initButton;

    NetInfoPresenter presenter;


    /**
     * Sanitizes each edit in place and keeps the init button enabled only while the cleaned
     * password is long enough.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = StringUtils.sanitizeInput(s.toString());
            if (!text.equals(s.toString())) {
                // Writing the cleaned text back triggers this watcher again with the cleaned
                // value.
                pwdEditText.setText(text);
                // setText moves the cursor, so it is put back after the last character.
                pwdEditText.setSelection(text.length());
            }
            // Needs at least 8 characters after sanitizing: 7 leaves the button disabled, 8
            // enables it.
            initButton.setEnabled(text.length() >= 8);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The device info travels as a Serializable argument, so initData can cast it back after the
     * fragment is recreated.
     */
    public static InitFragment newInstance(DEVICE_NET_INFO_EX deviceParam) {
        InitFragment fragment = new InitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(deviceParamKey, deviceParam);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * The presenter's connecting callback moves the flow to the bind page.
     */
    @Override
    public void showConnecting() {
        DeviceAddNavigator.goToBindPage(this);
    }

    /**
     * The presenter's hide callback moves the flow to the init error page.
     */
    @Override
    public void hideConnecting() {
        DeviceAddNavigator.goToInitErrorPage(this);
    }


    @Override
    protected void initData() {
        // The presenter must exist before the getArguments check, because onBack, onClick and
        // onDestroyView use it whether or not arguments were set.
        presenter = new InitPresenterImpl(this);
        if (getArguments() != null) {
            DEVICE_NET_INFO_EX deviceParam = (DEVICE_NET_INFO_EX) getArguments().getSerializable(deviceParamKey);
            // The device info is loaded into the presenter before onRefresh, so the refresh works
            // on this device.
            presenter.onNetInfoLoaded(deviceParam);
            presenter.onRefresh();
        }
        // Runs even when there are no arguments and nothing was loaded.
        presenter.onBack();

    }

    @Override
    protected void initView(View view) {
        setTitleEnabled(false);
        pwdEditText = (ClearPasswordEditText) view.findViewById(R.id.et_pwd_new);
        pwdEditText.setPlaintextVisible(false);
        initButton = (TextView) view.findViewById(R.id.tv_init);
        initButton.setEnabled(false);
        initButton.setOnClickListener(this);
        pwdEditText.addTextChangedListener(passwordWatcher);
    }

    @Override
    public String getApPassword() {
        // Returns the raw field text. Sanitizing has already happened in the watcher, and there is
        // no length check here.
        return pwdEditText.getText().toString();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_init) {
            // If the presenter is not connected, the click does nothing except the analytics
            // tracking below.
            if (presenter.isConnected()) {
                presenter.onStart();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_init, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        // Records when the view was created.
        startTime = System.currentTimeMillis();

    }
    long startTime;

    @Override
    public void onNextStep() {
        // Leaves for the shared error tip page with code 5002.
        DeviceAddNavigator.goToErrorTipPage(this, 5002);

    }
}
