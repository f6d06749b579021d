/*
 * Runs the page where the user enters the device password. The OK button is enabled only while the
 * input is non-empty, and a tap on OK or a password submit calls the presenter's onToggle with the
 * cloud flag taken from the arguments. The presenter answers through the view methods, most of
 * which only navigate. showLoading4 hides the keyboard and, 100 ms later, posts SHOW_LOADING if
 * the view still exists.
 */
package com.mm.android.deviceaddmodule.p_devlogin;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.BooleanCallback;
import com.mm.android.deviceaddmodule.contract.WifiPasswordView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.DevLoginPresenterImpl;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class DevLoginFragment extends BaseDevAddFragment implements WifiPasswordView, View.OnClickListener, ClearEditText.TextChangeListener {

    /**
     * Built as DevLoginPresenterImpl in initData; onToggle receives the isCloudConnect flag.
     */
    BooleanCallback presenter;
    long startTime;
    ClearPasswordEditText passwordInput;
    TextView okButton;
    /**
     * Runs the delayed loading event; a Handler with no Looper argument binds to the thread that
     * creates the fragment.
     */
    Handler handler = new Handler();
    /**
     * Read from the "isCloudConnect" argument in initData and passed on every submit.
     */
    boolean isCloudConnect;

    public static DevLoginFragment newInstance(boolean isCloud) {
        DevLoginFragment fragment = new DevLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("isCloudConnect", isCloud);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showPasswordError() {
        DeviceAddNavigator.navigateToPasswordHint(this);
    }

    @Override
    public void showLoading4() {
        hideKeyboard();
        // The 100 ms delay follows hideKeyboard; the isViewDestroyed check keeps the event from
        // being posted after the view is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isViewDestroyed()) {
                    EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.SHOW_LOADING));
                }
            }
        }, 100);
    }

    @Override
    public void hidePasswordError() {
        DeviceAddNavigator.navigateToPasswordTip(this);
    }

    @Override
    public String getPassword() {
        // The presenter reads the password through this, at the time it is called.
        return passwordInput.getText().toString();
    }

    /**
     * Same order as elsewhere: "WST" ability first, then the SoftAP guide if any of its three
     * strings is non-empty, else the connect tip. Null add info also ends at the connect tip.
     */
    public void goToConnectGuide() {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        if (deviceAddInfo != null) {
            if (deviceAddInfo.hasAbility("WST")) {
                DeviceAddNavigator.navigateToWstGuide(this);
                return;
            }

            DeviceIntroductionInfo introductionInfo = deviceAddInfo.getDevIntroductionInfo();
            if (introductionInfo != null) {
                String text = introductionInfo.getStrInfos().get("SoftAPModeUserGuideText");
                String content = introductionInfo.getImageInfos().get("SoftAPModeUserGuideContent");
                String title = introductionInfo.getImageInfos().get("SoftAPModeUserGuideTitle");
                if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
                    DeviceAddNavigator.navigateToSoftApGuide(this);
                    return;
                }
            }
        }
        DeviceAddNavigator.navigateToConnectTip(this);
    }

    @Override
    public void onTextBefore(EditText editText, CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanging(EditText editText, CharSequence charSequence, int start, int before, int count) {
        // Enabled state follows length: deleting the last character disables OK, and typing one
        // enables it.
        ViewUtils2.setViewEnabled(charSequence.length() > 0, okButton);
    }

    @Override
    public void onTextAfterChanged(EditText editText, Editable editable) {

    }

    @Override
    protected void initData() {
        // getArguments() is dereferenced directly, which holds for instances made by newInstance;
        // a missing key gives false.
        isCloudConnect = getArguments().getBoolean("isCloudConnect", false);
        presenter = new DevLoginPresenterImpl(this);
    }

    @Override
    protected void initView(View rootView) {
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        okButton = (TextView) rootView.findViewById(R.id.tv_input_ok);
        passwordInput = (ClearPasswordEditText) rootView.findViewById(R.id.et_device_pwd);
        // The input starts masked; onShowPassword turns plain text on.
        passwordInput.setPlaintextVisible(false);
        okButton.setOnClickListener(this);
        // Disabled until the first character arrives through onTextChanging.
        ViewUtils2.setViewEnabled(false, okButton);
        passwordInput.setTextChangeListener(this);
    }

    public void finishPage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void goToPage(int pageCode) {
        DeviceAddNavigator.navigateForResult(this, pageCode);
    }

    public void navigateToDefaultPage() {
        DeviceAddNavigator.navigateForResult(this, 1002);
    }

    public void goToRefreshPage() {
        DeviceAddNavigator.navigateToRefresh(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_input_ok) {
            presenter.onToggle(isCloudConnect);
        }
        // Every click is reported to the analytics helper, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPasswordChanged() {
        // Same non-empty rule as onTextChanging, applied when the presenter asks.
        ViewUtils2.setViewEnabled(passwordInput.getText().length() > 0, okButton);
    }

    @Override
    public void onPasswordSubmit() {
        // Same action as tapping OK.
        presenter.onToggle(isCloudConnect);
    }

    /** The cloud or the device refused the step with this code: its error tip page. */
    @Override
    public void setMaxLength(int maxLength) {
        DeviceAddNavigator.goToErrorTipPage(this, maxLength);
    }

    @Override
    public void onShowPassword() {
        passwordInput.setPlaintextVisible(true);
    }

    /** The registration code was refused: ask for the security code again. */
    @Override
    public void onHidePassword() {
        DeviceAddNavigator.goToSecurityCode(this);
    }

    /** Bound to the account with this password. */
    @Override
    public void showScanning() {
        DeviceAddNavigator.goToBindSuccess(this);
    }

    /** The account holds the device already: back to scanning a code. */
    @Override
    public void onRetry() {
        DeviceAddNavigator.goScanPage(this, 0);
    }

    /** Another account holds the device. */
    @Override
    public void showBoundByOther() {
        DeviceAddNavigator.goToErrorTipPage(this, 1001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_login, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wall-clock time in milliseconds at which this view was created.
        startTime = System.currentTimeMillis();
    }
}
