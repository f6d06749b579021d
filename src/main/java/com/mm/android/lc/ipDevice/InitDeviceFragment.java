/*
 * Shows a password screen for initializing a LAN device and hands the work to a presenter.
 * newInstance stores the device record in the fragment arguments; initData builds an
 * InitDevicePresenterImpl, passes it that record and calls prepare. As the user types, the watcher
 * strips characters rejected by StringUtils.filterInvalidChars and enables the init button only at
 * eight or more characters. A click that passes the fast-click guard and the presenter's strength
 * check starts initialization. The presenter reads the password through getPassword and closes the
 * screen through goBack, which pops the back stack.
 */
package com.mm.android.lc.ipDevice;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InitDeviceFragment extends BaseMvpFragment implements InitDeviceView {

    /**
     * Bundle key shared by newInstance, which writes the serialized device record, and initData,
     * which reads it back.
     */
    static String ARG_DEVICE_PARAM = "device_param";

    CommonTitle title;

    /**
     * Set in initData and read by the init button's click listener.
     */
    InitDevicePresenter presenter;

    private ClearPasswordEditText passwordEdit;
    private TextView initButton;

    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // When filtering changes the text, setText replaces the field and fires this watcher
            // again with the filtered text, and the caret is then moved to the end of the replaced
            // text.
            String text = StringUtils.filterInvalidChars(s.toString());
            if (!text.equals(s.toString())) {
                passwordEdit.setText(text);
                passwordEdit.setSelection(text.length());
            }
            // Checks the filtered length, so 7 characters keep the button disabled and 8 enable
            // it; strength is only checked on click.
            initButton.setEnabled(text.length() >= 8);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The record must be Serializable to go into the Bundle.
     */
    public static InitDeviceFragment newInstance(DEVICE_NET_INFO_EX deviceInfo) {
        InitDeviceFragment fragment = new InitDeviceFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_DEVICE_PARAM, deviceInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Pops only when there is an entry, yet returns true in every case, including an empty
        // back stack.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void goBack() {
        // Same pop as onBackPressed; the presenter calls it after a login attempt.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The presenter calls this after hiding the loading indicator when initialization fails; no
     * further step is taken here.
     */
    @Override
    public void onDeviceInitialized() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ip_device_init, container, false);
        return v;
    }

    @Override
    protected void initView(View v) {

        setTitleEnabled(false);
        title = (CommonTitle) v.findViewById(R.id.title);
        // Index 0 of this title is the back icon, handled by the listener below.
        title.initView(R.drawable.mobile_common_title_back,
                0, R.string.mobile_common_lan_preview);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // position 0 is the back button on the left
                if (index == 0) {
                    onBackPressed();
                }
            }
        });

        passwordEdit = (ClearPasswordEditText) v.findViewById(R.id.et_pwd_new);
        passwordEdit.setClearIconVisible(false);

        initButton = (TextView) v.findViewById(R.id.tv_init);
        // Starts disabled; only the password watcher enables it.
        initButton.setEnabled(false);
        initButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Fast repeat clicks are dropped, but the analytics call below runs for every
                // click.
                if (!ViewUtils2.isFastClick()) {
                    // startInit runs only when the strength check passes; that check shows its own
                    // message for a password it rejects as too simple.
                    if (R.id.tv_init == view.getId() && presenter.checkPasswordStrength()) {
                        presenter.startInit();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    @Override
    public String getPassword() {
        // Returns the field's current text, which the watcher has already filtered.
        return passwordEdit.getText().toString();
    }

    @Override
    public void hideKeyboard() {
        // Nothing to do once the fragment is detached from an activity.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the content view's window token, and acts when the input method is active or any
        // view has focus.
        if (imm.isActive() || getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content)
                            .getWindowToken(),
                    0);
        }
    }

    @Override
    protected void initData() {
        // The record is passed and prepare is called only when arguments exist.
        presenter = new InitDevicePresenterImpl(this);
        if (getArguments() != null) {
            DEVICE_NET_INFO_EX info = (DEVICE_NET_INFO_EX) getArguments().getSerializable(ARG_DEVICE_PARAM);
            presenter.setDeviceInfo(info);
            presenter.prepare();
        }
    }
}
