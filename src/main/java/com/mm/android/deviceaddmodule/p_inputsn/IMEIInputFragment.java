/*
 * Lets the user type an IMEI for the device being added. The text watcher callbacks sanitize each
 * edit and enable the next button only while the text length is valid. On click, submitImei trims
 * and uppercases the text and checks it again. A valid value is written into the shared
 * DeviceAddModel info, net configuration is started, and the flow moves on to the NB-IoT
 * configuration page.
 */
package com.mm.android.deviceaddmodule.p_inputsn;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IMEIInputFragment extends BaseDevAddFragment implements View.OnClickListener, ClearEditText.TextChangeListener {

    private ClearEditText inputEdit;

    private TextView nextButton;

    public static IMEIInputFragment newInstance() {
        IMEIInputFragment fragment = new IMEIInputFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The only exit from this page, reached after a successful submit.
     */
    private void exitPage(){
        DeviceAddNavigator.goNbiotConfig(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_imei_input, container, false);
    }

    @Override
    protected void initView(View view) {
        inputEdit = (ClearEditText) view.findViewById(R.id.et_user_input);
        inputEdit.setTextChangeListener(this);
        nextButton = (TextView) view.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        // Stays disabled until onTextAfterChanged sees a valid length.
        nextButton.setEnabled(false);

    }

    @Override
    protected void initData() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.next_btn == id) {
            submitImei();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitImei(){
        // The value is trimmed and uppercased before validation, so surrounding spaces do not
        // count toward the length limits.
        String imei = inputEdit.getText().toString().trim().toUpperCase();
        if(isInvalidImei(imei)){
            // Returns without any message to the user when the value fails the check.
            return;
        }
        // Requires the shared model to already hold DeviceAddInfo, because the value is written
        // into it without a null check.
        DeviceAddModel.getInstance().getDeviceAddInfo().setImeiCode(imei);
        // Net configuration starts before the navigation below, once the IMEI has been stored.
        DeviceAddHelper.startNetConfig();


        exitPage();

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.BLANK);
    }

    @Override
    public void onTextChanging(EditText editText, CharSequence s, int start, int before, int count) {
        String text = StringUtils.sanitizeInput(s.toString());
        if (!text.equals(s.toString())) {
            // Writing the cleaned text back re-enters the listener with the cleaned value, and the
            // cursor is moved to the end.
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    /**
     * Invalid when the value is empty or its length is outside 15 to 17. For example, 14
     * characters are rejected, 15 and 17 pass, and 18 are rejected.
     */
    private boolean isInvalidImei(String imei){
        return TextUtils.isEmpty(imei)|| imei.length()

                < 15 || imei.length() > 17;
    }

    @Override
    public void onTextBefore(EditText editText, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextAfterChanged(EditText editText, Editable s) {
        // Checks the raw text without trimming, so spaces count toward the length here but not in
        // submitImei.
        String imei = inputEdit.getText().toString();
        nextButton.setEnabled(!isInvalidImei(imei));
    }


}
