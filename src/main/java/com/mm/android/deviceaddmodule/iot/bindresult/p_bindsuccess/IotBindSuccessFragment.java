/*
 * Lets the user name a single IoT device after binding and then finish the add flow. An
 * IotDevicePresenter created in initData drives the screen. It pushes values in through
 * setDeviceName, showArea and setNameEditable, and reads the typed name back through
 * getDeviceName. When the presenter calls onModifyResult, the flow ends at once if any of four
 * conditions holds. The protection tip under the name field is built once in initView from two
 * clickable spans and stays hidden until the presenter asks for it.
 */
package com.mm.android.deviceaddmodule.iot.bindresult.p_bindsuccess;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.iot.contract.IotDevicePresenter;
import com.mm.android.deviceaddmodule.iot.contract.IotDeviceView;
import com.mm.android.deviceaddmodule.iot.presenter.IotDevicePresenterImpl;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class IotBindSuccessFragment extends BaseDevAddFragment implements IotDeviceView, View.OnClickListener {


    ClearEditText deviceNameInput;
    private IotDevicePresenter presenter;
    private TextView nextButton;
    private LinearLayout timeZoneLayout;
    private TextView timeZoneUtcText;
    private TextView protectTipText;
    /**
     * Passed to the length filter on the name input.
     */
    private final int maxNameLength = 20;

    /**
     * Fixed at 1 in this class and handed unchanged to the presenter's bindDevice when next is
     * tapped.
     */
    int bindType = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_iot_bind_success, container, false);
    }

    @Override
    public void setNameEditable(boolean modify) {
        // The flag only toggles the data protection tip; the name input itself is left as it is.
        protectTipText.setVisibility(modify ? View.VISIBLE : View.GONE);
    }

    public void setTipSpans(String tipString, String spanString) {
        // The text is tipString followed directly by spanString, so the second span starts at
        // tipString's length. For example, a 17-character tip with "View" gives spans 0 to 17 and
        // 17 to 21.
        SpannableString spannableString = new SpannableString(tipString + spanString);

        // The first part only records the click and is drawn in colour c41 without an underline.
        ClickableSpan tipSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.c41));
            }
        };

        if (!TextUtils.isEmpty(tipString)) {
            spannableString.setSpan(tipSpan, 0, tipString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ClickableSpan detailSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // The second part opens the common web view with an empty string and the client id
                // from the web view URL provider.
                startActivity(CommonWebViewActivity.createIntent(getActivity(), "", ProviderRouter.getWebViewUrlProvider().getClientId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.c10));
            }
        };
        if (!TextUtils.isEmpty(spanString)) {
            spannableString.setSpan(detailSpan, tipString.length(), tipString.length() + spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        protectTipText.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight hides the pressed-state background.
        protectTipText.setMovementMethod(LinkMovementMethod.getInstance());
        protectTipText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onModifyResult(boolean hasModifyPassword) {
        // The add flow finishes here if the device has no record save days, the password has
        // already been changed, data protection is not supported by the app config, or the user
        // has it turned off. Otherwise this method does nothing.
        if (TextUtils.isEmpty(DeviceAddModel.getInstance().getDeviceAddInfo().getRecordSaveDays())
                || hasModifyPassword
                || !FunctionConfigProvider.getInstance().isDataProtectionSupported()
                || !ProviderRouter.getUserProvider().isDataProtectionOn()) {
            LogUtils.info("225650", " IotBindSuccessFragment completeAction");
            // Both events are posted before the activity is finished, so subscribers hear about
            // the end of the add and the list refresh first.
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
            EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshAllDeviceList));
            ProviderRouter.getAppProvider().finishDeviceAdd(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.BLANKALL);
    }

    @Override
    public String getDeviceName() {
        // Surrounding spaces are dropped, so "  Cam " is returned as "Cam".
        return deviceNameInput.getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy rather than onDestroyView; the null check covers a fragment
        // destroyed before initData created the presenter.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    protected void initData() {

        presenter = new IotDevicePresenterImpl(this);

    }

    @Override
    protected void initView(View view) {

        deviceNameInput = view.findViewById(R.id.device_name_input);
        nextButton = view.findViewById(R.id.next);
        timeZoneLayout = view.findViewById(R.id.add_device_time_zone);
        timeZoneUtcText = view.findViewById(R.id.add_device_timezone_utc);
        protectTipText = view.findViewById(R.id.protect_data_change_default_password_title);

        nextButton.setOnClickListener(this);

        // Starts hidden and becomes visible only when the presenter calls setNameEditable(true).
        protectTipText.setVisibility(View.GONE);
        setTipSpans("" + getResources().getString(R.string.protect_data_change_default_password),
                getString(R.string.view_detail));

        // Block emoji ranges and cap the name length
        InputFilter[] filters = {new EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                new MaxLengthInputFilter(maxNameLength)};
        // setFilters replaces any filters declared in the layout, so these two are the only ones
        // on the field.
        deviceNameInput.setFilters(filters);


    }

    @Override
    public void setDeviceName(String deviceName) {

        // A null or empty name is ignored, so whatever is already in the field stays.
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // setText runs the filters set in initView, so the shown name can differ from the
        // argument; the cursor position below is taken from the resulting text.
        deviceNameInput.setText(deviceName);

        if (!TextUtils.isEmpty(deviceNameInput.getText().toString()))
            deviceNameInput.setSelection(deviceNameInput.getText().toString().length());  //设置光标在最后
    }


    @Override
    public void showArea(String areaName) {
        timeZoneUtcText.setText(areaName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the presenter, which decides which request codes it
        // handles.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.next) {//完成
            presenter.bindDevice(bindType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
