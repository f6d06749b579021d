/*
 * Shows the screen after a device is bound: a device name field with suggested names, time zone
 * and summer time controls, a date format picker, usage scene chips and a password-change tip
 * link. A DeviceTimeSettingPresenter created in initData drives the screen through the
 * SceneAreaView callbacks, which this fragment implements by writing to its views, and the getters
 * such as getSceneName and isAreaSelected expose the user's choices. Device data comes from the
 * DeviceAddModel singleton, and CityHelper's shared sourceFromCloud flag decides how the summer
 * time switch behaves. The next button saves summer time with the stored mode and submits any
 * picked usage. The setLoading callback reports the bind and routes to the next screen or back to
 * the main activity.
 */
package com.mm.android.deviceaddmodule.p_bindsuccess;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.mm.android.inteligentscene.common.FlowLayout;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.BindPresenter;
import com.mm.android.deviceaddmodule.contract.SceneAreaView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.DeviceTimeSettingPresenter;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddFamilyInfo;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.views.BiserialWheelPickerDialog;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerRoundDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback names do not match the widgets they touch, so read each body before reusing one:
 * setGroupIndex toggles the time format row, showCityName loads the device image, setSceneCode
 * sets the date format and setSceneVisible toggles the password tip.
 */
public class BindSuccessFragment extends BaseDevAddFragment implements SceneAreaView, View.OnClickListener {

    ImageView devImage;
    ClearEditText deviceNameInput;
    TextView timeZoneUtc;
    private TextView summerAutoTip;
    TextView dateTimeFrom;
    TextView dateTimeTo;
    /**
     * Its selected state is the summer time on/off value returned by isAreaSelected.
     */
    ImageView summerTimeSwitch;
    TextView motionDetectTip;
    TextView modifyPwdTip;
    RelativeLayout timeFormatLayout;
    TextView timeFormatTv;
    TextView nextButton;
    ScrollView scrollView;
    RelativeLayout bindSuccessLayout;
    TextView renameTv1;
    TextView renameTv2;
    TextView renameTv3;
    TextView renameTv4;
    TextView renameTv5;
    TextView renameTv6;
    RelativeLayout armSettingLayout;
    LinearLayout timeZoneLayout;
    /**
     * Row for the summer time period; initView hides it, and it is shown when the switch is turned
     * on or when setSummerTimeVisible(true) is called.
     */
    LinearLayout summerTimeSelectLayout;
    private RelativeLayout summerTimeSwitchLayout;


    BindPresenter presenter;
    private TextView timeZoneTitle;

    private LinearLayout scenesLayout;
    private FlowLayout flowLayout;
    /**
     * Filled in initData; picker positions map onto this order, so showTimeFormatPicker and its
     * confirm handler both index into it.
     */
    private final ArrayList<String> dateFormats = new ArrayList<>();
    private SingleWheelPickerRoundDialog wheelPickerDialog;
    /**
     * Usage code of the last tapped scene chip; while it is null or empty, next submits nothing.
     */
    private String selectedUsage;

    /**
     * Sends the chosen usage for the current device serial; onMessage is empty, so the reply
     * changes nothing on this screen.
     */
    private void submitSceneUsage() {
        String sn = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
            }
        };
        DeviceAddModel.getInstance().submitDeviceUsage(sn, null, selectedUsage, "", handler);
    }
    /**
     * Picks the screen to open after binding, checked in order: doorbell, VIP strategy, normal
     * strategy when cloud recording applies, otherwise the main activity.
     */
    private void navigateAfterBind(DHDevice dhDevice) {
        if (DeviceChecks.isDoorbellDevice(dhDevice)){
            Intent intent = new Intent(getActivity(), LinkChimeActivity.class);
            intent.putExtra("device_id", dhDevice.getDeviceId());
            startActivity(intent);
            // FINISH_ADD is posted only in the doorbell and fallback branches; the two strategy
            // branches leave the add flow open.
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
        } else if ("vipStrategy".equals(DeviceAddModel.getInstance().getDeviceAddInfo().getStrategyType())) {
            DeviceAddNavigator.navigateToVipStrategy(this);
        } else if(!TextUtils.isEmpty(DeviceAddModel.getInstance().getDeviceAddInfo().getRecordSaveDays())&&(FunctionConfigProvider.getInstance().isCloudStorageEnable()&& ProviderRouter.getUserProvider().isAuthorized())) {
            DeviceAddNavigator.navigateToNormalStrategy(this);
        }else{
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
            ARouter.getInstance().build("/app/activity/MainActivity").navigation(getActivity());
        }
    }

    /**
     * The bundle is left empty; the screen reads all device state from DeviceAddModel.
     */
    public static BindSuccessFragment newInstance(){
        BindSuccessFragment bindSuccessFragment = new BindSuccessFragment();
        Bundle bundle = new Bundle();

        bindSuccessFragment.setArguments(bundle);
        return bindSuccessFragment;
    }

    @Override
    protected void initData() {
        DeviceAddFamilyInfo.familyId = "";
        // The presenter must exist before refreshChannelState and the ability checks below. The
        // view fields used in this method are assigned in initView, so they must already be bound.
        presenter = new DeviceTimeSettingPresenter(this);
        dateFormats.add("yyyy-MM-dd");
        dateFormats.add("MM-dd-yyyy");
        dateFormats.add("dd-MM-yyyy");

        presenter.refreshChannelState();
        DeviceAddInfo mDevice = DeviceAddModel.getInstance().getDeviceAddInfo();
        DeviceAddHelper.reportDeviceAddInfo(true, mDevice);
        if (presenter.supportsTimeSetting()) {
            presenter.resetSummerTimeDefaults();
            // With AUTODSTV2 the zone comes from a cloud city list: the UTC label shows a
            // please-choose prompt and the manual switch row is hidden. It stays hidden until
            // setEditable or setSummerTimeVisible(true) shows it, and until then the next button
            // is blocked.
            if (mDevice.hasAbility("AUTODSTV2")) {
                CityHelper.getHelper().sourceFromCloud = true;
                presenter.matchCityByOffset();
                setCityCode(getResources().getString(R.string.mobile_common_please_choose));
                timeZoneTitle.setText(getResources().getString(R.string.summer_time_area_zone));
                summerTimeSwitchLayout.setVisibility(View.GONE);
                summerAutoTip.setVisibility(View.VISIBLE);
            } else {
                // Without AUTODSTV2 the matched offset string is shown at once, and the manual
                // switch is available from the start.
                String utc = presenter.matchCityByOffset();
                timeZoneUtc.setText(utc);
                summerTimeSwitchLayout.setVisibility(View.VISIBLE);
                CityHelper.getHelper().sourceFromCloud = false;
                timeZoneTitle.setText(getResources().getString(R.string.mobile_common_device_timezone));
                summerAutoTip.setVisibility(View.GONE);
            }
        } else {
            // Device cannot set time, so the switch, period row, zone row and auto tip are all
            // hidden together.
            setSummerTimeVisible( false);
        }

        // Without TimeFormat the row is hidden. With TimeFormat but no AUTODSTV2 it is shown with
        // the first format. With both abilities this method leaves the row's visibility as the
        // layout has it.
        if (!mDevice.hasAbility("TimeFormat")) {
            setGroupIndex(View.GONE);
        } else {
            if (!mDevice.hasAbility("AUTODSTV2")) {
                setGroupIndex(View.VISIBLE);
                timeFormatTv.setText("yyyy-MM-dd");
            }
        }
        // Results arrive later through showSceneList or showSceneElements.
        presenter.loadSceneList();

    }

    @Override
    protected void initView(View rootView) {
        bindSuccessLayout = rootView.findViewById(R.id.bind_success_rl);
        devImage = rootView.findViewById(R.id.dev_img);
        nextButton = rootView.findViewById(R.id.tv_next);
        summerAutoTip = rootView.findViewById(R.id.tv_summer_auto_tip);
        scrollView = rootView.findViewById(R.id.bind_success_sv);
        timeZoneLayout = rootView.findViewById(R.id.add_device_time_zone);
        deviceNameInput = rootView.findViewById(R.id.device_name_input);
        summerTimeSwitch = rootView.findViewById(R.id.add_device_summer_time_switch);
        summerTimeSwitchLayout = rootView.findViewById(R.id.rl__summer_time_switch);
        summerTimeSelectLayout = rootView.findViewById(R.id.add_device_summer_time_select);
        timeZoneUtc = rootView.findViewById(R.id.add_device_timezone_utc);
        dateTimeFrom = rootView.findViewById(R.id.add_device_date_time_from);
        dateTimeTo = rootView.findViewById(R.id.add_device_date_time_to);
        motionDetectTip = rootView.findViewById(R.id.tv_motion_detect_tip);
        modifyPwdTip = rootView.findViewById(R.id.tv_modify_device_pwd);
        timeZoneTitle = rootView.findViewById(R.id.tv_zone_title_name);

        //设备场景
        scenesLayout = rootView.findViewById(R.id.ll_scenes);
        flowLayout = rootView.findViewById(R.id.flow_layout);
        // The tip text and the link text are joined with one space; only the link part is
        // clickable.
        setTipText(getString(R.string.add_device_recommended_to_change_device_password),
                getString(R.string.add_device_tap_to_view_detail));
        // The motion detect tip starts selected, and each tap flips it.
        motionDetectTip.setSelected(true);
        summerTimeSelectLayout.setVisibility(View.GONE);
        nextButton.setOnClickListener(this);
        timeZoneLayout.setOnClickListener(this);
        summerTimeSelectLayout.setOnClickListener(this);
        summerTimeSwitch.setOnClickListener(this);
        motionDetectTip.setOnClickListener(this);
        // Caps the name at 32 through MaxLengthInputFilter.
        deviceNameInput.setFilters(new InputFilter[]{
                new MaxLengthInputFilter(32)
        });
        deviceNameInput.addTextChangedListener(nameWatcher);
        renameTv1 = rootView.findViewById(R.id.bind_success_rename_1);
        renameTv1.setOnClickListener(this);
        renameTv2 = rootView.findViewById(R.id.bind_success_rename_2);
        renameTv2.setOnClickListener(this);
        renameTv3 = rootView.findViewById(R.id.bind_success_rename_3);
        renameTv3.setOnClickListener(this);
        renameTv4 = rootView.findViewById(R.id.bind_success_rename_4);
        renameTv4.setOnClickListener(this);
        renameTv5 = rootView.findViewById(R.id.bind_success_rename_5);
        renameTv5.setOnClickListener(this);
        renameTv6 = rootView.findViewById(R.id.bind_success_rename_6);
        renameTv6.setOnClickListener(this);
        armSettingLayout = rootView.findViewById(R.id.add_device_arm_setting);
        armSettingLayout.setOnClickListener(this);
        timeFormatLayout = rootView.findViewById(R.id.time_format_item);
        timeFormatLayout.setOnClickListener(this);
        timeFormatTv = rootView.findViewById(R.id.time_format_tv);
    }

    private final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // A leading space clears the whole name rather than trimming it, so typing " a" leaves
            // an empty field. The setText call fires this watcher again with empty text, which
            // stops there.
            if (charSequence.toString().startsWith(" ")){
                deviceNameInput.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    };

    /**
     * Summer time mode passed to saveSummerTime; it stays 1 until the presenter calls
     * setSceneIndex.
     */
    int mode = 1;

    /**
     * Set by setEditable. When it is true and the zone is cloud-sourced, a switch tap only flips
     * the switch and leaves the period row unchanged.
     */
    private boolean summerTimeEnabled = false;

    /**
     * Clears the reference after dismissing, so a second call does nothing.
     */
    public void dismissPicker() {
        if (wheelPickerDialog != null) {
            wheelPickerDialog.dismiss();
            wheelPickerDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from zone and summer time screens opened by the presenter are handled there.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // When the device cannot set time, back syncs the device time and consumes the event, so
        // the base class never sees it.
        if (presenter != null) {
            if (!presenter.supportsTimeSetting()) {
                presenter.syncDeviceTime(true);
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Next is refused while time setting is supported but the switch row is hidden. This
            // is the AUTODSTV2 case before setEditable runs.
            if (presenter.supportsTimeSetting() && summerTimeSwitchLayout.getVisibility() != View.VISIBLE) {
                showToastResource(R.string.summer_time_set_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Usage is submitted only after saving summer time, and only when a chip was tapped.
            presenter.saveSummerTime(mode);
            if (!TextUtils.isEmpty(selectedUsage)) {
                submitSceneUsage();
            }
        } else if (v.getId() == R.id.add_device_time_zone) {
            presenter.selectTimeZone();
        } else if (v.getId() == R.id.add_device_summer_time_select) {
            presenter.openSummerTimeSettings();
        } else if (v.getId() == R.id.add_device_summer_time_switch) {
            // The new state is applied before the early return, so even a blocked tap changes the
            // switch's look.
            boolean selected = !summerTimeSwitch.isSelected();
            summerTimeSwitch.setSelected(selected);
            if (CityHelper.getHelper().sourceFromCloud && summerTimeEnabled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (selected) {
                // Turning the switch on resets the period to defaults before showing the row, so a
                // reopened row starts from defaults rather than earlier choices.
                presenter.resetSummerTimeDefaults();
                summerTimeSelectLayout.setVisibility(View.VISIBLE);
            } else {
                summerTimeSelectLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.tv_motion_detect_tip) {
            boolean selected = motionDetectTip.isSelected();
            motionDetectTip.setSelected(!selected);
        }
        else if (v.getId() == R.id.add_device_arm_setting) {
            presenter.openDefenceSettings();
        } else if (v.getId() == R.id.bind_success_rename_1) {
            // Each suggestion chip copies its text into the name field, which also runs the name
            // watcher.
            deviceNameInput.setText(renameTv1.getText());
        } else if (v.getId() == R.id.bind_success_rename_2) {
            deviceNameInput.setText(renameTv2.getText());
        } else if (v.getId() == R.id.bind_success_rename_3) {
            deviceNameInput.setText(renameTv3.getText());
        } else if (v.getId() == R.id.bind_success_rename_4) {
            deviceNameInput.setText(renameTv4.getText());
        } else if (v.getId() == R.id.bind_success_rename_5) {
            deviceNameInput.setText(renameTv5.getText());
        } else if (v.getId() == R.id.bind_success_rename_6) {
            deviceNameInput.setText(renameTv6.getText());
        } else if (v.getId() == R.id.time_format_item) {
            showTimeFormatPicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_bind_success, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //修改标题模式
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.SHARE);
    }

    @Override
    public boolean isAreaSelected() {
        // Reports the summer time switch state.
        return summerTimeSwitch.isSelected();
    }

    @Override
    public String getAreaName() {
        // Returns the trimmed date format text, or an empty string when the view holds no text.
        return timeFormatTv.getText() == null ? "" : timeFormatTv.getText().toString().trim();
    }

    @Override
    public String getSceneName() {
        // Returns the trimmed device name, or an empty string when the field has no text.
        return deviceNameInput.getText() == null ? "" : deviceNameInput.getText().toString().trim();
    }

    @Override
    public void setEditable(boolean isEditable) {
        // The switch row is always made visible here, which also lifts the next-button block. When
        // isEditable is false and the zone is not cloud-sourced, the switch state is left as it
        // was.
        summerTimeSwitchLayout.setVisibility(View.VISIBLE);
        summerTimeEnabled = isEditable;
        if (isEditable) {
            summerTimeSwitch.setSelected(true);
            summerTimeSelectLayout.setVisibility(View.GONE);
        } else if (CityHelper.getHelper().sourceFromCloud) {
            summerTimeSwitch.setSelected(false);
            summerTimeSelectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Resets the shared cloud flag before leaving, so the next screen that uses CityHelper
        // starts with it cleared.
        CityHelper.getHelper().sourceFromCloud = false;
        DeviceAddInfo device = DeviceAddModel.getInstance().getDeviceAddInfo();
        // The duration argument is milliseconds since DeviceAddHelper.startTime, sent as a string.
        DeviceAddHelper.trackBindEvent(true, "", "deviceBind", "",
                "deviceBind", "" + (System.currentTimeMillis() - DeviceAddHelper.startTime),
                DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(),
                DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(),
                DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 8);

        // Cloud path when record days is non-empty, isLoading is false, cloud storage is enabled
        // and the user is authorized. The base app type goes through navigateAfterBind; other
        // types choose between the VIP and normal strategy screens.
        if (!TextUtils.isEmpty(device.getRecordSaveDays())&& !isLoading&&(FunctionConfigProvider.getInstance().isCloudStorageEnable()&&ProviderRouter.getUserProvider().isAuthorized())){
            String deviceSn = device.getDeviceSn();
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
            if (AppConfigProvider.getInstance().isBaseType()){
                navigateAfterBind(dhDevice);
            }else {
                if ("vipStrategy".equals(DeviceAddModel.getInstance().getDeviceAddInfo().getStrategyType())) {
                    DeviceAddNavigator.navigateToVipStrategy(this);
                } else {
                    DeviceAddNavigator.navigateToNormalStrategy(this);
                }
            }
        }else {
            String deviceSn = device.getDeviceSn();
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
            // Devices with the SDR ability go to the SDR screen first. A device the manager does
            // not know is null here and falls through to the next check.
            if (dhDevice != null && dhDevice.hasAbility("SDR")) {
                DeviceAddNavigator.navigateSdr(this, dhDevice.getDeviceId(), "bindSuccess");
            } else if(AppConfigProvider.getInstance().isBaseType()){
                navigateAfterBind(dhDevice);
            }else {
                EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
                ARouter.getInstance().build("/app/activity/MainActivity").navigation(getActivity());
            }
        }

    }


    @Override
    public void setSceneIndex(int index) {
        // Stores the mode passed to saveSummerTime on the next tap.
        mode = index;

    }

    public void setSummerTimeVisible(boolean isVisibility) {
        // One flag drives all four views; the period row is shown too, even though the switch may
        // be off.
        summerTimeSelectLayout.setVisibility(isVisibility ? View.VISIBLE:View.GONE);
        summerTimeSwitchLayout.setVisibility(isVisibility ? View.VISIBLE:View.GONE);
        timeZoneLayout.setVisibility(isVisibility ? View.VISIBLE:View.GONE);
        summerAutoTip.setVisibility(isVisibility ? View.VISIBLE:View.GONE);

    }

    @Override
    public void setGroupIndex(int visibility) {
        // Shows or hides the date format row; the argument is a View visibility constant.
        timeFormatLayout.setVisibility(visibility);
    }

    @Override
    public void showAreaPicker(ArrayList<String> data, ArrayList<ArrayList<String>> children, List<CityHelper.GroupArea> groupAreas, int selectedCityId) {
        // Either list being empty shows a toast and opens no picker.
        if (data.size() <= 0 || children.size() <= 0) {
            showToast("no data");
            return;
        }
        // The default is the middle group with its first city: seven groups give dataIndex 3 and
        // childIndex 0.
        int dataIndex = data.size() / 2;
        int childIndex = 0;
        // -1 means no current city. The scan does not stop at a match, so if the id appears more
        // than once, the last group and position found are used.
        if (selectedCityId != -1) {
            for (int i = 0; i < groupAreas.size(); i++) {
                for (int j = 0; j < groupAreas.get(i).cityList.size(); j++) {
                    if (groupAreas.get(i).cityList.get(j).areaId == selectedCityId) {
                        dataIndex = i;
                        childIndex = j;
                    }
                }
            }
        }
        BiserialWheelPickerDialog picker = BiserialWheelPickerDialog.newInstance(
                "",
                data, dataIndex,
                children, childIndex);
        picker.setGroupAreas(groupAreas);
        picker.setOnConfirmListener(new BiserialWheelPickerDialog.CityConfirmListener() {
            @Override
            public void onConfirm(CityHelper.City city) {
                if (city != null) {
                    presenter.applyCity(city);
                } else {
                    // With no city from the callback, the wheel positions pick the city: indexes
                    // {2, 5} take the sixth city of the third group. An empty array returns
                    // without dismissing.
                    int[] indexes = picker.getSelectedPositions();
                    if (indexes.length <= 0) {
                        return;
                    }
                    CityHelper.City dialogCity = groupAreas.get(indexes[0]).cityList.get(indexes[1]);
                    presenter.applyCity(dialogCity);
                }
                // The dialog closes only after a city has been applied.
                picker.dismiss();

            }
        });
        // The dialog is shown through the activity's fragment manager, not this fragment's child
        // manager.
        picker.show(requireActivity().getSupportFragmentManager(), "BindSuccessFragment");
    }

    @Override
    public void setPickerTitle(String title) {
        // Writes the title into the end-time view.
        dateTimeTo.setText(title);
    }

    @Override
    public void showSceneName(String sceneName) {
        // Null or empty names are ignored, so the field keeps what the user typed.
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }
        deviceNameInput.setText(sceneName);
        if (this.deviceNameInput.getText() != null && !TextUtils.isEmpty(this.deviceNameInput.getText().toString())) {
            // Moves the cursor to the end of the new name.
            deviceNameInput.setSelection(deviceNameInput.getText().toString().length());
        }
    }


    @Override
    public void showCityName(String cityName) {
        // The string is used as an image URI and loaded into the device image with the shared
        // display options.
        ImageLoader.getInstance()
                .displayImage(cityName,
                devImage,
                DeviceImageOptions.getDisplayOptions());
    }

    @Override
    public void setCityCode(String utc) {
        // Writes the string into the time zone label.
        timeZoneUtc.setText(utc);
    }

    @Override
    public void showSceneList(List<String> sceneList) {
        // Only the first six entries fill chips; later entries are ignored. Chips past the list
        // size keep whatever visibility and text they had.
        for (int i = 0; i < sceneList.size(); i++) {
            if (i == 0) {
                renameTv1.setVisibility(View.VISIBLE);
                renameTv1.setText(sceneList.get(i));
            } else if (i == 1) {
                renameTv2.setVisibility(View.VISIBLE);
                renameTv2.setText(sceneList.get(i));
            } else if (i == 2) {
                renameTv3.setVisibility(View.VISIBLE);
                renameTv3.setText(sceneList.get(i));
            } else if (i == 3) {
                renameTv4.setVisibility(View.VISIBLE);
                renameTv4.setText(sceneList.get(i));
            } else if (i == 4) {
                renameTv5.setVisibility(View.VISIBLE);
                renameTv5.setText(sceneList.get(i));
            } else if (i == 5) {
                renameTv6.setVisibility(View.VISIBLE);
                renameTv6.setText(sceneList.get(i));
            }

        }
    }

    @Override
    public void setSceneCode(String sceneCode) {
        // Empty or null falls back to the first format, so the row never shows blank after this
        // call.
        String timeFormat = sceneCode;
        if (TextUtils.isEmpty(timeFormat)) {
            timeFormat = "yyyy-MM-dd";
        }
        timeFormatTv.setText(timeFormat);
    }

    public void setTipText(String tip, String linkStr) {

        // Example: tip "Change" (6 chars) and link "View" (4 chars) give "Change View", with the
        // link span covering indexes 7 to 11.
        SpannableString tipSpan = new SpannableString(tip + " " + linkStr);
        if (!TextUtils.isEmpty(tip)) {
            tipSpan.setSpan(null, 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(linkStr)) {
            ClickableSpan linkClickable = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // With no activity attached, the tap is only tracked and nothing is opened.
                    if (getActivity() == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        return;
                    }

                    // Opens the web view screen with the URL from the web view provider and a
                    // localized title.
                    ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                            .withString("url", ProviderRouter.getWebViewUrlProvider().getSessionToken())
                            .withString("title", getActivity().getResources().getString(R.string.mobile_common_modify_device_pwd))
                            .navigation(getActivity());
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link underlined in the c10 color.
                    ds.setUnderlineText(true);
                    ds.setColor(getResources().getColor(R.color.c10));
                }
            };

            // The start offset skips the joining space.
            tipSpan.setSpan(linkClickable, tip.length() + 1, tip.length() + 1 + linkStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        modifyPwdTip.setText(tipSpan);
        // Clickable spans need LinkMovementMethod to receive taps; the transparent highlight hides
        // the tap flash.
        modifyPwdTip.setMovementMethod(LinkMovementMethod.getInstance());
        modifyPwdTip.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setSceneVisible(boolean isVisibility) {
        // Shows or hides the password tip line.
        modifyPwdTip.setVisibility(isVisibility?View.VISIBLE:View.GONE);
    }

    @Override
    public void setAreaName(String name) {
        // Writes the name into the start-time view.
        dateTimeFrom.setText(name);

    }

    @Override
    public void setAreaIndex(int visibility) {
        // Shows or hides the arm setting row; the argument is a View visibility constant.
        armSettingLayout.setVisibility(visibility);

    }

    @Override
    public void showSceneElements(List<DeviceSceneList.ResponseData.SceneListElement> elements) {
        // A null or empty list leaves the scene section as the layout set it. Chips are appended
        // to flowLayout, and this method does not remove any that are already there.
        if (elements != null && elements.size() > 0) {
            scenesLayout.setVisibility(View.VISIBLE);

            for (int index = 0; index < elements.size(); index++) {
                DeviceSceneList.ResponseData.SceneListElement scene = elements.get(index);

                @SuppressLint("InflateParams")
                View view = View.inflate(getActivity(), R.layout.usage_item, null);
                LinearLayout layScenes = view.findViewById(R.id.lay_scenes);
                TextView tvUsage = view.findViewById(R.id.tv_name);
                tvUsage.setText(scene.name);
                layScenes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Single choice: every chip is reset to the plain background before the
                        // tapped one gets the stroked one.
                        for (int i = 0; i < flowLayout.getChildCount(); i++) {
                            View layout = flowLayout.getChildAt(i);
                            LinearLayout sceneLay = layout.findViewById(R.id.lay_scenes);
                            sceneLay.setBackgroundResource(R.drawable.iotadd_standard_gray_bg_10);
                        }
                        // Only the usage code is kept; the chip's name is used for display only.
                        selectedUsage = scene.usage;
                        layScenes.setBackgroundResource(R.drawable.iotadd_standard_gray_bg_stroke_10);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                ViewGroup.MarginLayoutParams dp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Wrap-content params let FlowLayout wrap chips onto new lines.
                flowLayout.addView(view, dp);
            }
        }
    }

    private void showTimeFormatPicker() {
        // An empty label starts at index 0, and unknown text gives indexOf -1, which is reset to
        // 0. For example, "dd-MM-yyyy" starts at 2.
        int currentIndex = TextUtils.isEmpty(timeFormatTv.getText().toString().trim()) ? 0 : dateFormats.indexOf(timeFormatTv.getText().toString().trim());
        if (currentIndex < 0 || currentIndex >= dateFormats.size()) {
            currentIndex = 0;
        }

        wheelPickerDialog = SingleWheelPickerRoundDialog.newInstance("", "",
                dateFormats, currentIndex);
        wheelPickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An out-of-range position leaves the label unchanged and keeps the dialog open.
                int selectedIndex = wheelPickerDialog.getSelectedPosition();
                if (selectedIndex < 0 || selectedIndex >= dateFormats.size()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                timeFormatTv.setText(dateFormats.get(selectedIndex));
                // The dialog closes only after a valid format is written.
                dismissPicker();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Shown through the child fragment manager, so the dialog's lifetime follows this
        // fragment.
        wheelPickerDialog.show(getChildFragmentManager(), "SingleConfigActivity");
    }
}
