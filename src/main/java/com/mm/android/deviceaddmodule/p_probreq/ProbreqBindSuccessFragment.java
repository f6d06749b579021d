/*
 * Finishes a probe-request bind. It fills a name field from the arguments or from presenter
 * suggestions, shows time zone, summer time and arm options, and passes each action to a
 * DeviceTimeSettingPresenter held as a BindPresenter. As the presenter's SceneAreaView, the
 * fragment receives text and visibility through the set and show callbacks. The presenter reads
 * back the trimmed name and the summer-time switch state. initData writes into the name field and
 * creates the presenter, so initView must have bound the views first. Next submits through
 * saveSummerTime with the current sceneType, and Back can be turned into a device time sync.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telberen.client.api.device.info.DeviceSceneList;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.BindPresenter;
import com.mm.android.deviceaddmodule.contract.SceneAreaView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.DeviceTimeSettingPresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备页面
 */
public class ProbreqBindSuccessFragment extends BaseDevAddFragment implements SceneAreaView, View.OnClickListener {

    /**
     * Bind-success page: names the device, sets time zone, summer time and arm options, then
     * submits through DeviceTimeSettingPresenter.
     */
    public static ProbreqBindSuccessFragment newInstance(String deviceID, String deviceName) {
        ProbreqBindSuccessFragment fragment = new ProbreqBindSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("probreq_pair_param_did", deviceID);//设备id
        bundle.putString("probreq_pair_param_name", deviceName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Upper bound passed to MaxLengthInputFilter for the device name input.
     */
    private final int maxNameLength = 32;
    RelativeLayout bindSuccessLayout;
    ImageView deviceImage;
    TextView nextButton;
    ScrollView scrollView;
    /**
     * Six fixed suggestion buttons. showSceneList fills them in order, and tapping one copies its
     * text into the name field.
     */
    TextView renameButton1, renameButton2, renameButton3, renameButton4, renameButton5, renameButton6;
    RelativeLayout armSettingLayout;
    LinearLayout timeZoneLayout;
    ClearEditText deviceNameInput;
    ImageView summerTimeSwitch;
    LinearLayout summerTimeSelectLayout;
    TextView timeZoneUtcText, dateTimeFromText, dateTimeToText, motionDetectTip, modifyPwdText;
    private TextView protectDataTitle;

    /**
     * Read from the arguments in initData. A missing key gives null, which setText shows as an
     * empty field.
     */
    private String deviceId = "", deviceName = "";

    @Override
    protected void initData() {
        deviceId = getArguments().getString("probreq_pair_param_did");//设备id
        deviceName = getArguments().getString("probreq_pair_param_name");
        deviceNameInput.setText(deviceName);
        LogUtils.debug("ProbreqConnectCloudFragment", "did == " + deviceId);
        // onClick and onActivityResult use presenter without a null check, so they depend on this
        // line having run; onBackPressed does check.
        presenter = new DeviceTimeSettingPresenter(this);
    }

    @Override
    protected void initView(View view) {
        bindSuccessLayout = (RelativeLayout) view.findViewById(R.id.bind_success_rl);//绑定设备
        deviceImage = (ImageView) view.findViewById(R.id.dev_img);//设备图片
        nextButton = (TextView) view.findViewById(R.id.tv_next);//完成
        scrollView = (ScrollView) view.findViewById(R.id.bind_success_sv);//scrollview
        timeZoneLayout = (LinearLayout) view.findViewById(R.id.add_device_time_zone);//设置城市
        deviceNameInput = (ClearEditText) view.findViewById(R.id.device_name_input);//重命名设备名称
        summerTimeSwitch = (ImageView) view.findViewById(R.id.add_device_summer_time_switch);
        summerTimeSelectLayout = (LinearLayout) view.findViewById(R.id.add_device_summer_time_select);// 夏令时区域
        timeZoneUtcText = (TextView) view.findViewById(R.id.add_device_timezone_utc);// 城市名称
        dateTimeFromText = (TextView) view.findViewById(R.id.add_device_date_time_from);
        dateTimeToText = (TextView) view.findViewById(R.id.add_device_date_time_to);
        motionDetectTip = (TextView) view.findViewById(R.id.tv_motion_detect_tip);
        modifyPwdText = (TextView) view.findViewById(R.id.tv_modify_device_pwd);
        protectDataTitle = (TextView) view.findViewById(R.id.protect_data_change_default_password_title);

        setProtectDataTitle(getResources().getString(R.string.protect_data_change_default_password) + "", getString(R.string.view_detail));
        setPasswordTip(getString(R.string.add_device_recommended_to_change_device_password), getString(R.string.add_device_tap_to_view_detail));
        // The motion-detect tip starts selected, and each tap on it flips that state.
        motionDetectTip.setSelected(true);
        // The summer-time details stay hidden until the switch is turned on in onClick.
        summerTimeSelectLayout.setVisibility(View.GONE);

        nextButton.setOnClickListener(this);
        timeZoneLayout.setOnClickListener(this);
        summerTimeSelectLayout.setOnClickListener(this);
        summerTimeSwitch.setOnClickListener(this);
        motionDetectTip.setOnClickListener(this);

        // Filters run in array order. The pattern listing emoji code point ranges goes to
        // EmojiInputFilter, and MaxLengthInputFilter then applies maxNameLength (32) to what it
        // passes on.
        deviceNameInput.setFilters(new InputFilter[]{new EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"), new MaxLengthInputFilter(maxNameLength)});
        // The watcher clears the whole field whenever the text starts with a space.
        deviceNameInput.addTextChangedListener(nameWatcher);

        renameButton1 = (TextView) view.findViewById(R.id.bind_success_rename_1);
        renameButton1.setOnClickListener(this);
        renameButton2 = (TextView) view.findViewById(R.id.bind_success_rename_2);
        renameButton2.setOnClickListener(this);
        renameButton3 = (TextView) view.findViewById(R.id.bind_success_rename_3);
        renameButton3.setOnClickListener(this);
        renameButton4 = (TextView) view.findViewById(R.id.bind_success_rename_4);
        renameButton4.setOnClickListener(this);
        renameButton5 = (TextView) view.findViewById(R.id.bind_success_rename_5);
        renameButton5.setOnClickListener(this);
        renameButton6 = (TextView) view.findViewById(R.id.bind_success_rename_6);
        renameButton6.setOnClickListener(this);

        armSettingLayout = (RelativeLayout) view.findViewById(R.id.add_device_arm_setting);
        armSettingLayout.setOnClickListener(this);
    }

    @Override
    public void setSceneVisible(boolean visible) {
        // The presenter's scene visibility flag controls only the change-password tip line.
        if (visible) {
            modifyPwdText.setVisibility(View.VISIBLE);
        } else {
            modifyPwdText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSceneIndex(int index) {
        // Stored and later sent to saveSummerTime when Next is tapped; it stays 1 until the
        // presenter sets it.
        sceneType = index;
    }

    @Override
    public boolean isAreaSelected() {
        // Reports the summer-time switch's selected state, which onClick toggles, as the
        // area-selected flag.
        return summerTimeSwitch.isSelected();
    }

    public void setProtectDataTitle(String firstText, String lastText) {

        // The two parts are joined with no separator, so the spans meet at firstText.length();
        // "Protect" + "Details" gives [0,7) and [7,14).
        String allText = firstText + lastText;
        SpannableString spanText = new SpannableString(allText);

        // The first span has no underline and uses color c41; tapping it only records analytics.
        ClickableSpan firstPart = new ClickableSpan() {

            @Override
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

        // An empty part gets no span, so no zero-length span is ever set.
        if (!TextUtils.isEmpty(firstText)) {
            spanText.setSpan(firstPart, 0, firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ClickableSpan lastPart = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Opens the common web view with an empty first argument and the client ID from
                // the web view URL provider.
                startActivity(CommonWebViewActivity.createIntent(getActivity(),"", ProviderRouter.getWebViewUrlProvider().getClientId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.c10));
            }
        };

        if (!TextUtils.isEmpty(lastText)) {
            spanText.setSpan(lastPart, firstText.length(), firstText.length() + lastText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        protectDataTitle.setText(spanText);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // stops a pressed span from being tinted.
        protectDataTitle.setMovementMethod(LinkMovementMethod.getInstance());
        protectDataTitle.setHighlightColor(Color.TRANSPARENT);
    }

    public void setPasswordTip(String firstText, String lastText) {

        // A single space separates the two parts, so the link span below starts at
        // firstText.length() + 1 and covers lastText only.
        // Example: "Change" + " " + "View" gives a span of [7,11) over "View".
        String allText = firstText + " " + lastText;
        SpannableString spanText = new SpannableString(allText);

        if (!TextUtils.isEmpty(firstText)) {
            spanText.setSpan(null, 0, firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ClickableSpan lastPart = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Activity activity = getActivity();
                // With no activity attached there is nothing to navigate from, so only the click
                // is tracked.
                if (activity == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    return;
                }
                //跳转修改设备密码
                ARouter.getInstance()
                        .build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", ProviderRouter.getWebViewUrlProvider().getMediaFormat())
                        .withString("title", getActivity().getResources().getString(R.string.mobile_common_modify_device_pwd))
                        .navigation(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.c10));
            }
        };
        if (!TextUtils.isEmpty(lastText)) {
            spanText.setSpan(lastPart, firstText.length() + 1, firstText.length() + 1 + lastText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        modifyPwdText.setText(spanText);
        modifyPwdText.setMovementMethod(LinkMovementMethod.getInstance());
        modifyPwdText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setAreaName(String areaName) {
        // The presenter's area name is shown in the "from" date-time text.
        dateTimeFromText.setText(areaName);
    }

    @Override
    public void setPickerTitle(String title) {
        // The presenter's picker title is shown in the "to" date-time text.
        dateTimeToText.setText(title);
    }

    @Override
    public void setAreaIndex(int areaIndex) {
        // areaIndex is passed straight to setVisibility, so the caller must send View.VISIBLE,
        // INVISIBLE or GONE to show or hide the arm setting row.
        armSettingLayout.setVisibility(areaIndex);
    }

    @Override
    public void setGroupIndex(int groupIndex) {

    }

    @Override
    public String getAreaName() {
        // Always returns null; the name the presenter gets comes from getSceneName.
        return null;
    }

    @Override
    public void setLoading(boolean isShow) {
        // Whatever isShow is, each call ends the device-add flow through the app provider with
        // this fragment's activity.
        ProviderRouter.getAppProvider().finishDeviceAdd(getActivity());
    }

    @Override
    public String getSceneName() {
        // The name is trimmed, so "  Door " becomes "Door" and an all-space name becomes an empty
        // string.
        String sceneName = deviceNameInput.getText().toString().trim();
        return sceneName;
    }

    /**
     * 展示默认设备名称
     *
     * @param sceneName
     */
    @Override
    public void showSceneName(String sceneName) {
        // A null or empty suggestion leaves the current name as it is.
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        deviceNameInput.setText(sceneName);
        // The input filters can change what setText stores, so the cursor goes to the end of the
        // text the field actually holds.
        if (!TextUtils.isEmpty(deviceNameInput.getText().toString())) {
            deviceNameInput.setSelection(deviceNameInput.getText().toString().length());
        }
    }

    @Override
    public void setEditable(boolean editable) {

    }

    @Override
    public void showSceneList(List<String> elements) {
        // Entries map by index to the six buttons, and anything past the sixth is ignored. This
        // method only ever makes buttons visible. If a list of four follows a list of six, buttons
        // five and six keep their old text and stay shown.
        for (int i = 0; i < elements.size(); i++) {
            if (i == 0) {
                renameButton1.setVisibility(View.VISIBLE);
                String sceneCode = elements.get(i);
                renameButton1.setText(sceneCode);
            } else if (i == 1) {
                renameButton2.setVisibility(View.VISIBLE);
                String sceneCode = elements.get(i);
                renameButton2.setText(sceneCode);
            } else if (i == 2) {
                renameButton3.setVisibility(View.VISIBLE);
                String sceneCode = elements.get(i);
                renameButton3.setText(sceneCode);
            } else if (i == 3) {
                renameButton4.setVisibility(View.VISIBLE);
                String sceneCode = elements.get(i);
                renameButton4.setText(sceneCode);
            } else if (i == 4) {
                renameButton5.setVisibility(View.VISIBLE);
                String sceneCode = elements.get(i);
                renameButton5.setText(sceneCode);
            } else if (i == 5) {
                renameButton6.setVisibility(View.VISIBLE);
                String sceneCode = elements.get(i);
                renameButton6.setText(sceneCode);
            }
        }
    }

    @Override
    public void setSceneCode(String sceneCode) {
    }

    @Override
    public void showSceneElements(List<DeviceSceneList.ResponseData.SceneListElement> elements) {

    }

    @Override
    public void setCityCode(String cityStr) {
        // The city string is shown in the UTC time zone text.
        timeZoneUtcText.setText(cityStr);
    }

    @Override
    public void showCityName(String cityName) {
    }

    @Override
    public void showAreaPicker(ArrayList<String> optionLeft,
                               ArrayList<ArrayList<String>> optionsright,
                               List<CityHelper.GroupArea> groupAreas,
                               int mSelectIndex) {

    }

    BindPresenter presenter;
    /**
     * Default scene type sent with saveSummerTime until setSceneIndex replaces it.
     */
    int sceneType = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter, which must already exist because initData
        // created it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // If the presenter reports no time-setting support, Back calls syncDeviceTime(true) and is
        // consumed. Otherwise the base class handles it.
        if (presenter != null && !presenter.supportsTimeSetting()) {
            presenter.syncDeviceTime(true);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_next) {
            presenter.saveSummerTime(sceneType);
        } else if (id == R.id.add_device_time_zone) {
            presenter.selectTimeZone();
        } else if (id == R.id.add_device_summer_time_select) {
            presenter.openSummerTimeSettings();
        } else if (id == R.id.add_device_summer_time_switch) {
            // The switch is an ImageView whose selected state is its on/off value. Turning it on
            // resets the presenter's summer-time defaults and shows the detail row; turning it off
            // only hides the row.
            boolean isChecked = !summerTimeSwitch.isSelected();
            summerTimeSwitch.setSelected(isChecked);
            if (isChecked) {
                presenter.resetSummerTimeDefaults();
                summerTimeSelectLayout.setVisibility(View.VISIBLE);
            } else {
                summerTimeSelectLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_motion_detect_tip) {
            boolean isSelect = motionDetectTip.isSelected();
            motionDetectTip.setSelected(!isSelect);
        } else if (id == R.id.add_device_arm_setting) {
            presenter.openDefenceSettings();
        } else if (id == R.id.bind_success_rename_1) {
            // A suggestion is copied through setText, so the name filters and the watcher apply to
            // it as well.
            deviceNameInput.setText(renameButton1.getText());
        } else if (id == R.id.bind_success_rename_2) {
            deviceNameInput.setText(renameButton2.getText());
        } else if (id == R.id.bind_success_rename_3) {
            deviceNameInput.setText(renameButton3.getText());
        } else if (id == R.id.bind_success_rename_4) {
            deviceNameInput.setText(renameButton4.getText());
        } else if (id == R.id.bind_success_rename_5) {
            deviceNameInput.setText(renameButton5.getText());
        } else if (id == R.id.bind_success_rename_6) {
            deviceNameInput.setText(renameButton6.getText());
        }
        // Every click is tracked, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_bindsuccess, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While this page is shown, the title bar uses the SHARE mode.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.SHARE);
    }

    private final TextWatcher nameWatcher = new TextWatcher() {//名称监听
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            // Calling setText("") inside onTextChanged fires the watcher again with "", which does
            // not start with a space, so the reset stops after one round. For example, " door"
            // empties the field completely.
            if (input.startsWith(" ")) {
                deviceNameInput.setText("");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
