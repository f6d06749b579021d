/*
 * Shows and edits intrusion-detection settings for one channel: four detection switches (human,
 * vehicle, animal, motion) plus activity-zone, sensitivity and schedule rows. It is the view of a
 * ChannelDetectPresenter that initListeners creates. initView binds the rows with spinners
 * showing, and initData hands the host intent to the presenter, whose calls to the visibility,
 * status, name and loading setters then fill the rows. Taps on switches and rows are turned into
 * presenter calls, and sensitivity values returned by other screens are sent to the presenter and
 * shown on the matching row. getPopAnchor also fades a compact title in and out as the header
 * scrolls past a threshold measured after layout.
 */
package com.mm.android.devicemodule.devicemanager.p_Intrusiondetection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.ChannelDetectPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.ChannelSettingView2;
import com.mm.android.devicemodule.devicemanager.constract.MotionSettingsView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;

public class IntrusionDetectionFragment<T extends ChannelSettingView2> extends BaseManagerFragment<T> implements MotionSettingsView,
        CommonSettingTitle.OnTitleClickListener, CommonItem.SwitchClickListener, View.OnClickListener{
    protected LinearLayout alarmEventSwitchLayout;
    protected LinearLayout ruleSettingsLayout;
    protected CommonItem humanDetectionSwitch;
    protected CommonItem vehicleDetectionSwitch;
    protected CommonItem animalDetectionSwitch;
    protected CommonItem motionDetectionSwitch;
    protected CommonItem activityZoneSwitch;
    protected CommonItem motionSensitivitySwitch;
    protected CommonItem detectionScheduleSwitch;
    /**
     * Vertical scroll offset in pixels past which the compact title is shown. It stays 0 until the
     * first global layout of the tip computes it.
     */
    private float scrollThreshold = 0;
    private TextView titleText;

    @Override
    public void setMotionSensitivity(int sensitivity) {
        // The numeric level becomes the row's name text, e.g. 3 is shown as "3".
        motionSensitivitySwitch.setName(String.valueOf(sensitivity));
    }

    @Override
    public void setMotionItem(String item, boolean visible) {
        // Human and vehicle names are compared case-sensitively, while animal and motion ignore
        // case. An item matching none of them is ignored.
        if (DHDevice.AbilitysSwitch.crHuman.name().equals(item)) {
            humanDetectionSwitch.setLoadingVisible(visible);
        } else if (DHDevice.AbilitysSwitch.crCar.name().equals(item)) {
            vehicleDetectionSwitch.setLoadingVisible(visible);
        } else if (DHDevice.AbilitysSwitch.crAnimal.name().equalsIgnoreCase(item)) {
            animalDetectionSwitch.setLoadingVisible(visible);
        } else if (DHDevice.AbilitysSwitch.motionDetect.name().equalsIgnoreCase(item)) {
            motionDetectionSwitch.setLoadingVisible(visible);
        }
    }

    @Override
    public void setSensitivityNoArrowName(int nameRes) {
        // The resource-based overload replaces any number shown by setMotionSensitivity.
        motionSensitivitySwitch.setName(nameRes);
    }

    @Override
    public void setHumanDetectVisible(boolean ability) {
        humanDetectionSwitch.setVisibility(ability?View.VISIBLE:View.GONE);
    }

    @Override
    public void initListeners() {
        // The presenter gets this fragment as its view and is cast unchecked to T. initData and
        // every click handler use this presenter.
        presenter = (T) new ChannelDetectPresenter<>(this);
    }

    @Override
    public void setSensitivityVisible(boolean ability) {
        motionSensitivitySwitch.setVisibility(ability?View.VISIBLE:View.GONE);
    }

    @Override
    protected View getPopAnchor(View contentView) {
        titleText = (TextView)contentView.findViewById(R.id.title_context);
        // The compact title starts fully transparent and only appears through the scroll listener
        // below.
        titleText.setAlpha(0.0f);
        final MyScrollView scrollView = (MyScrollView) contentView.findViewById(R.id.scroll_view);
        // Fade the title in once the header tip has scrolled out of view, and out again when it returns
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                // Animations start only when the offset crosses the threshold, not on every scroll
                // step. With a threshold of 120, scrolling from 130 to 110 fades the title out,
                // while scrolling from 100 to 110 does nothing.
                if (oldt > scrollThreshold && t <= scrollThreshold) {
                    titleText.animate().alpha(0.0f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());
                } else if (oldt <= scrollThreshold && t > scrollThreshold) {
                    // Clearing the listener drops any animator listener still attached to the
                    // title's shared property animator.
                    titleText.animate().alpha(1.0f).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(null);
                }
            }
        });
        final TextView titleTip = (TextView)contentView.findViewById(R.id.title_tip);
        titleTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The threshold is the tip's bottom plus its top padding, minus 5dp in pixels. For
                // example, bottom 150 plus padding 10 minus 10px (5dp at density 2) gives 150. The
                // listener is never removed, so this value and the title text are set again on
                // every global layout pass.
                scrollThreshold = titleTip.getBottom() + titleTip.getPaddingTop() - ViewUtils2.dip2px(getActivity(), 5.0F);
                titleText.setText(getResources().getString(R.string.device_settings_intrusion_detection));
            }
        });
        contentView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null) {
                    getActivity().finish();
                }
            }
        });
        View titleView = contentView.findViewById(R.id.title);
        // The header title view is returned as the pop anchor.
        return titleView;
    }

    @Override
    public void setAllSwitchLoading(boolean animalLoading) {
        // A single flag shows or hides the spinners on all four detection switches. The
        // activity-zone, sensitivity and schedule rows are left untouched.
        humanDetectionSwitch.setLoadingVisible(animalLoading);
        vehicleDetectionSwitch.setLoadingVisible(animalLoading);
        animalDetectionSwitch.setLoadingVisible(animalLoading);
        motionDetectionSwitch.setLoadingVisible(animalLoading);
    }

    @Override
    public void setAnimalStatus(boolean animalIh) {
        LogUtils.debug("225650 setAnimalStatus", "----" + animalIh);
        if (animalIh) {
            animalDetectionSwitch.setSwitchSelected(true);
        } else {
            animalDetectionSwitch.setSwitchSelected(false);
        }
    }

    @Override
    public void setSwitchNoArrowName(int nameRes) {
        // The same name resource goes to all four detection switches.
        humanDetectionSwitch.setName(nameRes);
        vehicleDetectionSwitch.setName(nameRes);
        animalDetectionSwitch.setName(nameRes);
        motionDetectionSwitch.setName(nameRes);
    }

    @Override
    public void setCarDetectVisible(boolean visible) {
        vehicleDetectionSwitch.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setScheduleVisible(boolean visible) {
        detectionScheduleSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMotionDetectVisible(boolean ability) {
        motionDetectionSwitch.setVisibility(ability?View.VISIBLE:View.GONE);
    }

    @Override
    public void setMotionDetectStatus(boolean motionIh) {
        if (motionIh) {
            motionDetectionSwitch.setSwitchSelected(true);
        } else {
            motionDetectionSwitch.setSwitchSelected(false);
        }
    }

    @Override
    protected void initData() {
        // The presenter reads the device and channel from the host activity's intent, not from the
        // fragment arguments.
        presenter.onNewIntent(getActivity().getIntent());
    }

    @Override
    protected void initView(View fragmentView) {
        alarmEventSwitchLayout = (LinearLayout) fragmentView.findViewById(R.id.intrusion_detection_alarm_event_switch_layout);
        ruleSettingsLayout = (LinearLayout) fragmentView.findViewById(R.id.intrusion_detection_rule_settings_layout);
        humanDetectionSwitch = (CommonItem) fragmentView.findViewById(R.id.intrusion_detection_human_detection_switch);
        // Each detection switch starts with its spinner showing until the presenter reports its
        // state through setAllSwitchLoading or setMotionItem.
        humanDetectionSwitch.setSubVisible(false);
        humanDetectionSwitch.setCompoundDrawableLeft(R.drawable.dsetting_icon_motion_human);
        humanDetectionSwitch.setTitle(R.string.device_manager_human_detect);
        humanDetectionSwitch.setLoadingVisible(true);
        humanDetectionSwitch.setOnSwitchClickListener(this);
        vehicleDetectionSwitch = (CommonItem) fragmentView.findViewById(R.id.intrusion_detection_vehicle_detection_switch);
        vehicleDetectionSwitch.setCompoundDrawableLeft(R.drawable.dsetting_icon_motion_vehicle);
        vehicleDetectionSwitch.setTitle(R.string.device_manager_car_detect);
        vehicleDetectionSwitch.setSubVisible(false);
        vehicleDetectionSwitch.setLoadingVisible(true);
        vehicleDetectionSwitch.setOnSwitchClickListener(this);
        animalDetectionSwitch = (CommonItem) fragmentView.findViewById(R.id.intrusion_detection_animal_detection_switch);
        animalDetectionSwitch.setCompoundDrawableLeft(R.drawable.dsetting_icon_motion_animal);
        animalDetectionSwitch.setTitle(R.string.device_manager_animal_detect);
        animalDetectionSwitch.setDescriptionText(R.string.device_setting_animal_detection_beta);
        animalDetectionSwitch.setSubVisible(false);
        animalDetectionSwitch.setLoadingVisible(true);
        animalDetectionSwitch.setOnSwitchClickListener(this);
        motionDetectionSwitch = (CommonItem) fragmentView.findViewById(R.id.intrusion_detection_motion_detection_switch);
        motionDetectionSwitch.setCompoundDrawableLeft(R.drawable.dsetting_icon_ds_huamianbianhua);
        motionDetectionSwitch.setTitle(R.string.device_manager_mobile_detect);
        motionDetectionSwitch.setSubVisible(false);
        motionDetectionSwitch.setLoadingVisible(true);
        motionDetectionSwitch.setOnSwitchClickListener(this);
        // The activity-zone row is a plain clickable row, not a switch, so it uses the normal
        // click listener and never shows a spinner.
        activityZoneSwitch = (CommonItem) fragmentView.findViewById(R.id.intrusion_detection_activity_zone_switch);
        activityZoneSwitch.setTitle(R.string.device_manager_draw_detect_area);
        activityZoneSwitch.setSubVisible(true);
        activityZoneSwitch.setLoadingVisible(false);
        activityZoneSwitch.setOnClickListener(this);
        motionSensitivitySwitch = (CommonItem) fragmentView.findViewById(R.id.intrusion_detection_motion_sensitivity_switch);
        motionSensitivitySwitch.setTitle(R.string.device_detail_detection_motion_sensitivity);
        // The sensitivity row also starts loading. The schedule row gets no loading call here.
        motionSensitivitySwitch.setLoadingVisible(true);
        motionSensitivitySwitch.setSubVisible(true);
        motionSensitivitySwitch.setOnClickListener(this);
        detectionScheduleSwitch = (CommonItem) fragmentView.findViewById(R.id.intrusion_detection_detection_schedule_switch);
        detectionScheduleSwitch.setTitle(R.string.device_detail_detection_setection_schedule);
        detectionScheduleSwitch.setOnClickListener(this);
        detectionScheduleSwitch.setSubVisible(true);
    }

    @Override
    public void setCarStatus(boolean carIh) {
        LogUtils.debug("225650 setCarStatus", "----" + carIh);
        if (carIh) {
            vehicleDetectionSwitch.setSwitchSelected(true);
        } else {
            vehicleDetectionSwitch.setSwitchSelected(false);
        }
    }

    @Override
    public void setAnimalDetectVisible(boolean visible) {
        animalDetectionSwitch.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the platform's RESULT_OK. A missing extra falls back to -1 and fails the >= 0
        // check, so level 0 is still accepted and applied.
        if (requestCode == 202){
            if (resultCode == -1){
                if (data != null) {
                    int sensitivity = data.getIntExtra("DETECTION_SENSITIVITY_LEVEL", -1);
                    if (sensitivity >= 0) {
                        presenter.selectChannelIndex(sensitivity);
                        motionSensitivitySwitch.setName(String.valueOf(sensitivity));
                    }
                }
            }
        }
        // This check is separate from the 202 block, but with distinct codes at most one of them
        // applies.
        if(requestCode == 222){
            if(resultCode == -1){
                if(data != null){
                    int sensitivity = data.getIntExtra("SENSITIVITY", -1);
                    LogUtils.info("onActivityResult-sensitivity: " + sensitivity);
                    if(sensitivity >= 0){
                        ((ChannelSettingView2)presenter).setHumanSensitivity(sensitivity);
                        humanDetectionSwitch.setName(String.valueOf(sensitivity));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.intrusion_detection_activity_zone_switch){
            // The detection-area editor opens for the presenter's channel with the fixed "human"
            // argument.
            DeviceNavigator.openDetectionArea(getActivity(), presenter.getChannel().getDeviceId(),
                    presenter.getChannel().getChannelId(), "human");
        }else if(i == R.id.intrusion_detection_motion_sensitivity_switch){
            // The sensitivity row calls saveChannelSettings, and the schedule row below calls
            // showChannelSettings. The rows map to these presenter methods exactly as written
            // here.
            presenter.saveChannelSettings();
        }else if(i == R.id.intrusion_detection_detection_schedule_switch){
            presenter.showChannelSettings();
        }
    }

    @Override
    public void onCommonSwitchClick(View view) {
        int i = view.getId();
        if(i == R.id.intrusion_detection_human_detection_switch){
            // Each switch sends the opposite of its current selection, e.g. a selected human
            // switch sends false. The shown state is not changed here; only the presenter's later
            // setHumanStatus-style calls change it.
            presenter.setHumanDetect(!humanDetectionSwitch.isSwitchSelected());
        }else if(i == R.id.intrusion_detection_vehicle_detection_switch){
            presenter.setVehicleDetect(!vehicleDetectionSwitch.isSwitchSelected());
        }else if(i == R.id.intrusion_detection_animal_detection_switch){
            presenter.setAnimalDetect(!animalDetectionSwitch.isSwitchSelected());
        }else if(i == R.id.intrusion_detection_motion_detection_switch){
            presenter.setMotionDetect(!motionDetectionSwitch.isSwitchSelected());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, so the fragment manager adds the view to
        // the container.
        return inflater.inflate(R.layout.fragment_intrusion_detection, container, false);
    }

    @Override
    public void onTitleClick(int result) {
        // Only result 1 closes the host activity; any other title result is ignored.
        if (result == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void setActivityZoneVisible(boolean visible) {
        // GONE removes the row from the layout, so the rows below it move up.
        activityZoneSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHumanStatus(boolean setHeadHumanIh) {
        LogUtils.debug("225650 setHumanStatus", "----" + setHeadHumanIh);
        // Logs the value, then mirrors it onto the human switch. The car and animal setters do the
        // same for their switches.
        if (setHeadHumanIh) {
            humanDetectionSwitch.setSwitchSelected(true);
        } else {
            humanDetectionSwitch.setSwitchSelected(false);
        }
    }

    @Override
    public void updateSwitchState(boolean state) {
    }
}
