/*
 * Lets the user type a serial number and a safety code by hand for the device being added. The
 * text callbacks sanitize both fields and enable the next button from the presenter's checks. The
 * click handler requires a network, then submitManualInput checks both values again. It builds a
 * ScanResult2 from them and stores a compact text form as the scan content. It then branches: IoT
 * devices go to the IoT add module, and other devices have their details saved through
 * PasswordCheckPresenter. The presenter reports back through the RegisterView callbacks, which
 * navigate onward. Page time is measured from onViewCreated to onDestroyView.
 */
package com.mm.android.deviceaddmodule.p_inputsn;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.contract.RegisterPresenter;
import com.mm.android.deviceaddmodule.contract.RegisterView;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.presenter.PasswordCheckPresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.views.AddBoxTipDialog;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.qrscan.ScanResult2;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class ManualInputFragment extends BaseDevAddFragment implements RegisterView, View.OnClickListener, ClearEditText.TextChangeListener {

    private ClearEditText snInput;
    private TextView nextButton;

    RegisterPresenter presenter;

    private TextView tipInfo2;

    private TextView tipInfo3;

    private ClearEditText scInput;




    public static ManualInputFragment newInstance() {
        ManualInputFragment fragment = new ManualInputFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manual_input, container, false);
    }

    @Override
    protected void initView(View view) {
        snInput = (ClearEditText) view.findViewById(R.id.et_user_input);
        snInput.setTextChangeListener(this);
        // Both fields accept at most 32 characters.
        snInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(32)});
        nextButton = (TextView) view.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        tipInfo2 =( TextView) view.findViewById(R.id.tip_info2);
        tipInfo3 =( TextView)view.findViewById(R.id.tip_info3);
        // The second tip line is hidden, and the third line is repurposed to explain the safety
        // code field.
        tipInfo2.setVisibility(View.GONE);
        tipInfo3.setText(R.string.add_device_no_input_safety_code_tip);
        scInput = (ClearEditText)view.findViewById(R.id.et_input_sc);
        scInput.setTextChangeListener(this);
        scInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(32)});
    }

    @Override
    protected void initData() {
        presenter = new PasswordCheckPresenter(this);

    }

    /**
     * Set when the fragment is constructed and set again in onViewCreated, so the reported time
     * covers only the current view.
     */
    public long startTime = System.currentTimeMillis();

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.next_btn == id) {
            if(NetworkUtils.isNetworkAvailable()){
                submitManualInput();
            } else {
                // With no network available, the click only shows a timeout toast, and the fields
                // stay as they are.
                showToast(R.string.mobile_common_bec_common_timeout);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Builds text such as "{SN:ABC123,DT:M1,SC:xyz}". When there is no security code it gives
     * "{SN:ABC123,DT:M1}". Values are added as they are, with no quoting or escaping.
     */
    private String buildDeviceInfo(ScanResult2 result) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("SN:" + result.getSerialNumber());
        buffer.append(",DT:" + result.getMode());
        if(!TextUtils.isEmpty(result.getSecurityCode())){
            buffer.append(",SC:" + result.getSecurityCode());
        }
        buffer.append("}");
        return buffer.toString();

    }

    private void submitManualInput() {

        // The serial is trimmed and uppercased, and the safety code only trimmed, before the
        // presenter checks them.
        String username = snInput.getText().toString().trim().toUpperCase();
        String password = scInput.getText().toString().trim();
        // A true result from isValidUsername stops the submission. isValidPassword on the next
        // check is used the same way.
        if (presenter.isValidUsername(username)) {
            return;
        }

        if (presenter.isValidPassword(password)) {
            return;
        }

        // Requires the shared model to hold DeviceAddInfo, because its model name is read without
        // a null check.
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        ScanResult2 scanResult2 = presenter.buildRequest(username, password);
        // The mode from buildRequest is replaced by the model name already in the add info, and
        // then the scan content string is built.
        scanResult2.setMode(deviceAddInfo.getModelName());
        DeviceAddHelper.setScanContent(buildDeviceInfo(scanResult2));
        // IoT devices get the safety code and serial written into the shared info before the IoT
        // module starts. The other branch passes only the serial and model name to the presenter.
        if (deviceAddInfo.isIotDevAdd()) {
            deviceAddInfo.setSc(password);
            deviceAddInfo.setDeviceSn(username);
            IotAddModuleHelper.startFromFragment(deviceAddInfo, this);
        } else {
            presenter.saveRegisterInfo(username, deviceAddInfo.getModelName(), null);
        }
    }



    @Override
    public void showRegisterResult(boolean ignorePwdCheck, boolean connectRemoteDev, String random, String mac) {
        // The final false flag is passed through to the register result page as it is.
        DeviceAddNavigator.goRegisterResultPage(this, ignorePwdCheck, connectRemoteDev, random, mac, false);
    }


    public void exitPage(){
        DeviceAddNavigator.goToBindPage(this);
    }

    @Override
    public void showRegisterSuccess() {
        // The tip dialog appears only when the stored flag show_add_box_tip is false. Both
        // branches end in exitPage, either at once or after the dialog closes.
        if (!DataStore.getInstance(getActivity()).getBoolean("show_add_box_tip")) {
            AddBoxTipDialog addBoxTipDialog = new AddBoxTipDialog();
            addBoxTipDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                   exitPage();
                }
            });
            addBoxTipDialog.show(getActivity().getSupportFragmentManager(), AddBoxTipDialog.class.getName());
        } else {
            exitPage();
        }

    }


    @Override
    public void showLoading4() {
        hideKeyboard();
        // Posting 100 ms later on the button lets hideKeyboard take effect first.
        nextButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone once the delay runs out, so the loading event is posted
                // only while the view still exists.
                if (!isViewDestroyed()) {
                    EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.SHOW_LOADING));
                }
            }
        }, 100);

    }


    @Override
    public void onDestroyView() {
        // The page event is reported before super tears down the view, with elapsed milliseconds
        // measured from startTime.
        DeviceAddHelper.reportPageEvent(true, "codeInput", "", "deviceBind", String.valueOf(System.currentTimeMillis() - startTime));
        super.onDestroyView();

    }

    @Override
    public void showRegisterFailed() {
        // A failed registration sends the flow to the IMEI input page.
        DeviceAddNavigator.goImeiInput(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared serial every time the page resumes, including a serial set by the IoT
        // branch of submitManualInput.
        DeviceAddModel.getInstance().getDeviceAddInfo().setDeviceSn("");
    }

    @Override
    public void onTextChanging(EditText editText, CharSequence s, int start, int before, int count) {
        String text = StringUtils.sanitizeInput(s.toString());
        if (!text.equals(s.toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    @Override
    public void onTextBefore(EditText editText, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextAfterChanged(EditText editText, Editable s) {
        // The button is enabled only when both presenter checks return false for the raw,
        // untrimmed text of the two fields.
        nextButton.setEnabled(!presenter.isValidUsername(snInput.getText().toString())&& !presenter.isValidPassword(scInput.getText().toString()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The timer is reset before super so that the view's lifetime is what gets timed.
        startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRegisterRetry() {
        // Leaves for the shared error tip page with code 1001.
        DeviceAddNavigator.goToErrorTipPage(this, 1001);
    }
}
