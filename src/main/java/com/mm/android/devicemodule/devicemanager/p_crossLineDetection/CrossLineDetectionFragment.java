/*
 * Builds the cross-line detection settings screen: human, vehicle and animal detection switches,
 * entries for the rule line, motion sensitivity and detection schedule, and a title that fades in
 * once the page scrolls past its header. The presenter is created in initListeners and receives
 * the host activity's intent in initData. It drives the screen through the MotionSettingView
 * setters, which show, hide, select, rename or set loading on each item. User actions flow the
 * other way: switch toggles and item clicks call presenter methods, and results from other screens
 * arrive through onActivityResult, which the host activity forwards.
 */
package com.mm.android.devicemodule.devicemanager.p_crossLineDetection;

import android.app.Activity;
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
import com.mm.android.devicemodule.presenter2.DetectionSettingPresenter2;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.RecordSettingView;
import com.mm.android.devicemodule.devicemanager.constract.MotionSettingView;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CrossLineDetectionFragment<T extends RecordSettingView> extends BaseManagerFragment<T> implements MotionSettingView, CommonSettingTitle.OnTitleClickListener, CommonItem.SwitchClickListener, View.OnClickListener {

    private TextView titleText;
    /**
     * Scroll offset in pixels at which the title fades; it stays 0 until the first global layout
     * computes it from the header tip view.
     */
    private float scrollThreshold = 0;
    protected LinearLayout alarmEventLayout, ruleSettingsLayout;
    /**
     * All six items are found and set up in initView; the setters below read these fields, so they
     * throw NullPointerException if called before initView.
     */
    protected CommonItem humanDetectionSwitch, vehicleDetectionSwitch, animalDetectionSwitch, activityZoneSwitch, motionSensitivitySwitch, detectionScheduleSwitch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cross_line_detection, container, false);
        return view;
    }

    @Override
    public void setDetectionNoArrowName(int name) {
        // One name resource is applied to all three detection items at once.
        humanDetectionSwitch.setName(name);
        vehicleDetectionSwitch.setName(name);
        animalDetectionSwitch.setName(name);
    }

    @Override
    public void setMotionSensitivityVisible(boolean isSupport) {
        motionSensitivitySwitch.setVisibility(isSupport ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHumanDetectionVisible(boolean isShow) {
        humanDetectionSwitch.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVehicleDetectionVisible(boolean isShow) {
        vehicleDetectionSwitch.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAnimalDetectionVisible(boolean isShow) {
        animalDetectionSwitch.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActivityZoneVisible(boolean isSupportSetting) {
        activityZoneSwitch.setVisibility(isSupportSetting ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDetectionScheduleVisible(boolean isSupportTime) {
        detectionScheduleSwitch.setVisibility(isSupportTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLightingOn(boolean isLightingOn) {

    }

    @Override
    public void setDetectionLoading(boolean isLoading) {
        humanDetectionSwitch.setLoadingVisible(isLoading);
        vehicleDetectionSwitch.setLoadingVisible(isLoading);
        animalDetectionSwitch.setLoadingVisible(isLoading);
    }

    @Override
    public void setMotionSensitivityLevel(int level) {
        // The level number itself becomes the item's name, e.g. level 3 shows "3";
        // setMotionSensitivityName uses a string resource instead.
        motionSensitivitySwitch.setName(String.valueOf(level));
    }

    @Override
    public void setHumanDetectionSelected(boolean isSelected) {
        humanDetectionSwitch.setSwitchSelected(isSelected);
    }

    @Override
    public void setVehicleDetectionSelected(boolean isVehicleOpen) {
        vehicleDetectionSwitch.setSwitchSelected(isVehicleOpen);
    }

    @Override
    public void setAnimalDetectionSelected(boolean isAnimalOpen) {
        animalDetectionSwitch.setSwitchSelected(isAnimalOpen);
    }

    @Override
    public void setMotionSensitivityName(int levelName) {
        motionSensitivitySwitch.setName(levelName);
    }

    @Override
    public void setMotionItem(String item, boolean isLoading) {
        // item is matched against the switch enum names: human and vehicle compare
        // case-sensitively, animal ignoring case, and an unmatched item changes nothing.
        if (DHDevice.AbilitysSwitch.clHuman.name().equals(item)) {
            humanDetectionSwitch.setLoadingVisible(isLoading);
        } else if (DHDevice.AbilitysSwitch.clCar.name().equals(item)) {
            vehicleDetectionSwitch.setLoadingVisible(isLoading);
        } else if (DHDevice.AbilitysSwitch.clAnimal.name().equalsIgnoreCase(item)) {
            animalDetectionSwitch.setLoadingVisible(isLoading);
        }
    }

    @Override
    protected void initData() {
        // Uses the host activity's intent rather than the fragment arguments; the host copies the
        // same extras into both.
        presenter.onNewIntent(getActivity().getIntent());
    }

    @Override
    protected void initView(View rootView) {
        alarmEventLayout = (LinearLayout) rootView.findViewById(R.id.intrusion_detection_alarm_event_switch_layout);
        ruleSettingsLayout = (LinearLayout) rootView.findViewById(R.id.intrusion_detection_rule_settings_layout);

        // The three detection items start in loading state without a sub arrow and report toggles
        // to onCommonSwitchClick; the loading indicator stays until the presenter turns it off.
        humanDetectionSwitch = (CommonItem) rootView.findViewById(R.id.intrusion_detection_human_detection_switch);
        humanDetectionSwitch.setSubVisible(false);
        humanDetectionSwitch.setCompoundDrawableLeft(R.drawable.dsetting_icon_motion_human);
        humanDetectionSwitch.setTitle(R.string.device_manager_human_detect);
        humanDetectionSwitch.setLoadingVisible(true);
        humanDetectionSwitch.setOnSwitchClickListener(this);
        vehicleDetectionSwitch = (CommonItem) rootView.findViewById(R.id.intrusion_detection_vehicle_detection_switch);
        vehicleDetectionSwitch.setCompoundDrawableLeft(R.drawable.dsetting_icon_motion_vehicle);
        vehicleDetectionSwitch.setTitle(R.string.device_manager_car_detect);
        vehicleDetectionSwitch.setSubVisible(false);
        vehicleDetectionSwitch.setLoadingVisible(true);
        vehicleDetectionSwitch.setOnSwitchClickListener(this);
        animalDetectionSwitch = (CommonItem) rootView.findViewById(R.id.intrusion_detection_animal_detection_switch);
        animalDetectionSwitch.setCompoundDrawableLeft(R.drawable.dsetting_icon_motion_animal);
        animalDetectionSwitch.setTitle(R.string.device_manager_animal_detect);
        animalDetectionSwitch.setDescriptionText(R.string.device_setting_animal_detection_beta);
        animalDetectionSwitch.setSubVisible(false);
        animalDetectionSwitch.setLoadingVisible(true);
        animalDetectionSwitch.setOnSwitchClickListener(this);

        // The rule-line, sensitivity and schedule items are plain click targets with a sub arrow
        // handled in onClick; of these, only the sensitivity item starts in loading state.
        activityZoneSwitch = (CommonItem) rootView.findViewById(R.id.intrusion_detection_activity_zone_switch);
        activityZoneSwitch.setTitle(R.string.device_manager_draw_rule_line);
        activityZoneSwitch.setSubVisible(true);
        activityZoneSwitch.setLoadingVisible(false);
        activityZoneSwitch.setOnClickListener(this);
        motionSensitivitySwitch = (CommonItem) rootView.findViewById(R.id.intrusion_detection_motion_sensitivity_switch);
        motionSensitivitySwitch.setTitle(getResources().getString(R.string.device_detail_detection_motion_sensitivity));
        motionSensitivitySwitch.setLoadingVisible(true);
        motionSensitivitySwitch.setSubVisible(true);
        motionSensitivitySwitch.setOnClickListener(this);
        detectionScheduleSwitch = (CommonItem) rootView.findViewById(R.id.intrusion_detection_detection_schedule_switch);
        detectionScheduleSwitch.setTitle(getResources().getString(R.string.device_detail_detection_setection_schedule));
        detectionScheduleSwitch.setOnClickListener(this);
        detectionScheduleSwitch.setSubVisible(true);
    }

    @Override
    protected void initListeners() {
        presenter = (T) new DetectionSettingPresenter2<>(this);
    }

    @Override
    protected View getPopAnchor(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.title_context);
        // The title starts invisible and only appears through the scroll listener below.
        titleText.setAlpha(0);
        MyScrollView scrollview = (MyScrollView) rootView.findViewById(R.id.scroll_view);
        scrollview.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int x, int y, int oldX, int oldY) {
                // Fades only when a scroll crosses the threshold: with a threshold of 120 px,
                // moving from 130 to 110 fades the title out, 110 to 130 fades it in, and moves
                // that stay on one side leave it alone.
                if (oldY > scrollThreshold && y <= scrollThreshold) {
                    titleText.animate().alpha(0).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());
                } else if (oldY <= scrollThreshold && y > scrollThreshold) {
                    titleText.animate().alpha(1).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(null);
                }

            }
        });
        final TextView titleTip = (TextView) rootView.findViewById(R.id.title_tip);
        titleTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Threshold is the tip's bottom plus its top padding minus 5 dp, e.g. 150 + 10 -
                // 15 = 145 px at a density of 3. The listener stays registered, so this
                // recomputation and the title text reset repeat on each global layout.
                scrollThreshold = titleTip.getBottom() + titleTip.getPaddingTop() - ViewUtils2.dip2px(getActivity(), 5);
                titleText.setText(getResources().getString(R.string.device_settings_cross_line_detection));
            }
        });
        rootView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // getActivity() is null once the fragment is detached, and then the back button
                // does nothing.
                if (getActivity() != null)
                    getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The title bar is returned as the popup anchor.
        return rootView.findViewById(R.id.title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 202 with RESULT_OK reads DETECTION_SENSITIVITY_LEVEL; the -1 default means a
        // missing extra is ignored, while any level of 0 or above goes to setRecordMode and
        // becomes the sensitivity item's name.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data != null) {
            int sensitivity = data.getIntExtra("DETECTION_SENSITIVITY_LEVEL", -1);
            if (sensitivity >= 0) {
                presenter.setRecordMode(sensitivity);
                motionSensitivitySwitch.setName(String.valueOf(sensitivity));
            }
        }
        // Request 222 reads SENSITIVITY the same way, but passes it to setStreamType and writes it
        // into the human item's name.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK && data != null) {
            int sensitivity = data.getIntExtra("SENSITIVITY", -1);
            LogUtils.log("onActivityResult-sensitivity: "+sensitivity);
            if (sensitivity >= 0) {
                presenter.setStreamType(sensitivity);
                humanDetectionSwitch.setName(String.valueOf(sensitivity));
            }
        }
    }

    @Override
    public void onTitleClick(int buttonRes) {
        // Only title button 1 closes the host activity.
        if (buttonRes == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void onCommonSwitchClick(View v) {
        // Each switch sends the opposite of its current selection, e.g. a selected human switch
        // calls setAudioEnabled(false); this method does not change the switch state itself.
        int id = v.getId();
        if (id == R.id.intrusion_detection_human_detection_switch) {
            presenter.setAudioEnabled(!humanDetectionSwitch.isSwitchSelected());
        } else if (id == R.id.intrusion_detection_vehicle_detection_switch) {
            presenter.setRecordEnabled(!vehicleDetectionSwitch.isSwitchSelected());
        } else if (id == R.id.intrusion_detection_animal_detection_switch) {
            presenter.setPreRecordEnabled(!animalDetectionSwitch.isSwitchSelected());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each clickable item maps to one presenter call; any other view only gets the analytics
        // tracking below.
        int id = v.getId();
        if (id == R.id.intrusion_detection_activity_zone_switch)
            presenter.refreshRecord();
        else if (id == R.id.intrusion_detection_motion_sensitivity_switch)
            presenter.saveRecordSettings();
        else if (id == R.id.intrusion_detection_detection_schedule_switch)
            presenter.showRecordStatus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
