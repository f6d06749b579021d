/*
 * Drives a device channel's detection settings screen: the fragment binds a column of switch and
 * item rows, hands every tap to a DetectionPresenter2, and exposes setters that the presenter
 * calls back to show values, visibility and loading spinners. Control runs from initListeners,
 * which creates the presenter, to initData, which passes it the host activity's intent. Row
 * visibility cascades: motion detection gates human detection and smart tracking, and smart
 * tracking gates auto zoom. Turning motion detection off goes through a confirmation dialog whose
 * kind depends on the channel's human strategy and a per-user "don't remind" flag.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DetectionPresenter2;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.DeviceControlView;
import com.mm.android.devicemodule.devicemanager.constract.HumanSensitivityView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DefenceSettingFragment<T extends DeviceControlView> extends BaseManagerFragment<T> implements HumanSensitivityView, CommonSettingTitle.OnTitleClickListener, CommonItem.SwitchClickListener,View.OnClickListener {


    /**
     * Row widgets bound in initView, except titleView, which getPopAnchor binds; all stay null
     * until those run, so the view setters below must not be called earlier.
     */
    protected CommonSettingTitle titleView;
    protected CommonItem motionDetectSwitch;
    protected CommonItem alarmPirSwitch;
    protected CommonItem humanDetectSwitch;
    protected CommonItem periodSettingItem;
    protected CommonItem motionSensitivityItem;
    protected CommonItem humanSensitivityItem;
    protected CommonItem detectionAreaItem;
    protected CommonItem pirAreaItem;
    protected CommonItem smartTrackSwitch;
    protected CommonItem autoZoomSwitch;
    protected CommonItem intervalItem;
    protected CommonItem humanActivityZoneItem;

    @Override
    public void initListeners() {
        // The presenter is created with this fragment as its view and cast unchecked to T;
        // initData dereferences it, so this must run first.
        presenter=(T) new DetectionPresenter2<>(this);
    }

    @Override
    protected void initData() {
        // The presenter reads its channel and device from the launching intent, so the activity
        // must still be attached here.
        presenter.onNewIntent(getActivity().getIntent());
    }

    @Override
    protected void initView(View contentView) {

        // Switch rows start with their spinner showing and no sub text; the presenter clears the
        // spinner through setAbilityLoadingVisible or the per-row loading setters once a state is
        // known.
        motionDetectSwitch=contentView.findViewById(R.id.defence_motion_detect_switch);
        motionDetectSwitch.setTitle(R.string.device_manager_motion_detect);
        motionDetectSwitch.setSubVisible(false);
        motionDetectSwitch.setLoadingVisible(true);
        motionDetectSwitch.setOnSwitchClickListener(this);
        motionDetectSwitch.setDescriptionText(R.string.device_setting_motion_detect_des);


        alarmPirSwitch=contentView.findViewById(R.id.defence_alarm_pir_switch);
        alarmPirSwitch.setTitle(R.string.device_manager_alarm_pir);
        alarmPirSwitch.setSubVisible(false);
        alarmPirSwitch.setLoadingVisible(true);
        alarmPirSwitch.setOnSwitchClickListener(this);
        alarmPirSwitch.setDescriptionText(R.string.device_manager_alarm_message_warn_des);

        humanDetectSwitch=contentView.findViewById(R.id.defence_human_detect_switch);
        humanDetectSwitch.setTitle(R.string.device_manager_human_detect);
        humanDetectSwitch.setSubVisible(false);
        humanDetectSwitch.setLoadingVisible(true);
        humanDetectSwitch.setOnSwitchClickListener(this);
        humanDetectSwitch.setDescriptionText(R.string.device_setting_human_detect_des);



        smartTrackSwitch=contentView.findViewById(R.id.defence_smart_track_switch);
        smartTrackSwitch.setTitle(R.string.device_manager_smart_track);
        smartTrackSwitch.setSubVisible(false);
        smartTrackSwitch.setLoadingVisible(true);
        smartTrackSwitch.setBottomLineVisible(false);
        smartTrackSwitch.setOnSwitchClickListener(this);
        smartTrackSwitch.setDescriptionText(R.string.device_manager_smart_track_tip);


        autoZoomSwitch=contentView.findViewById(R.id.defence_auto_zoom_switch);
        autoZoomSwitch.setTitle(R.string.device_manager_auto_zoom);
        autoZoomSwitch.setSubVisible(false);
        autoZoomSwitch.setLoadingVisible(true);
        autoZoomSwitch.setOnSwitchClickListener(this);

        // Plain item rows open further settings through onClick; the three sensitivity and
        // interval rows also start in loading state.
        periodSettingItem=contentView.findViewById(R.id.defence_period_setting_item);
        periodSettingItem.setTitle(R.string.device_manager_defence_time);
        periodSettingItem.setOnClickListener(this);

        motionSensitivityItem=contentView.findViewById(R.id.defence_detection_sensitivity_item);
        motionSensitivityItem.setTitle(R.string.device_detail_detection_motion_sensitivity);
        motionSensitivityItem.setLoadingVisible(true);
        motionSensitivityItem.setOnClickListener(this);


        humanSensitivityItem=contentView.findViewById(R.id.defence_human_detection_sensitivity_item);
        humanSensitivityItem.setTitle(R.string.device_human_detection_sensitivity);
        humanSensitivityItem.setLoadingVisible(true);
        humanSensitivityItem.setOnClickListener(this);

        humanActivityZoneItem=contentView.findViewById(R.id.defence_human_activity_zone_item);
        humanActivityZoneItem.setTitle(R.string.device_detail_detection_human_activity_zone);
        humanActivityZoneItem.setOnClickListener(this);

        detectionAreaItem=contentView.findViewById(R.id.defence_detection_area_setting_item);
        detectionAreaItem.setTitle(R.string.device_detail_detection_general_activity_zone);
        detectionAreaItem.setOnClickListener(this);

        pirAreaItem=contentView.findViewById(R.id.defence_pir_area_setting_item);
        pirAreaItem.setTitle(R.string.device_manager_pir_zone_set);
        pirAreaItem.setOnClickListener(this);


        intervalItem=contentView.findViewById(R.id.detection_time_interval_item);
        intervalItem.setTitle(R.string.device_manager_title_time_interval);
        intervalItem.setLoadingVisible(true);
        intervalItem.setOnClickListener(this);

    }

    @Override
    protected View getPopAnchor(View rootView) {

        // The title bar is bound here rather than in initView, and it also serves as the anchor
        // returned to the base class.
        titleView=rootView.findViewById(R.id.title);
        titleView.setTitleText(R.string.detection);
        titleView.setOnTitleClickListener(this);

        return titleView;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_defence_setting,container,false);
    }

    @Override
    public void setMotionDetectVisible(boolean isVisible) {
        motionDetectSwitch.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setMotionDetectTitle(int id) {
        motionDetectSwitch.setTitle(id);
    }

    @Override
    public void setMotionDetectSelected(boolean isSelected) {
        // The switch must be set before the two cascading calls, because setSmartTrackVisible
        // reads it back through isMotionDetectOn; selecting the switch shows the human and smart
        // track rows, clearing it hides them.
        motionDetectSwitch.setSwitchSelected(isSelected);
        setHumanDetectVisible(isSelected);
        setSmartTrackVisible(isSelected);
    }

    @Override
    public void setMotionDetectNoArrowName(int id) {
        // The motion and PIR switches show the same status text, since the motion state may be
        // shown on either row.
        motionDetectSwitch.setName(id);
        alarmPirSwitch.setName(id);
    }

    @Override
    public void setMotionDetectLoadingVisible(boolean isVisible) {
        motionDetectSwitch.setLoadingVisible(isVisible);
        alarmPirSwitch.setLoadingVisible(isVisible);
    }

    @Override
    public void setAlarmPirVisible(boolean isVisible) {
        alarmPirSwitch.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setAlarmPirSelected(boolean isSelected) {
        alarmPirSwitch.setSwitchSelected(isSelected);
    }

    @Override
    public void setAbilityLoadingVisible(String ability, boolean isVisible) {
        // Motion and smart track names match case-insensitively, while the human group and
        // alarmPIR need an exact match; an ability matching no branch is ignored.
        if(DHDevice.AbilitysSwitch.motionDetect.name().equalsIgnoreCase(ability)
                ||DHDevice.AbilitysSwitch.mobileDetect.name().equalsIgnoreCase(ability)){
            // for these devices the motion detection state is shown on the PIR switch
            if(DeviceChecks.isDoorbellModel(ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId()))){
                alarmPirSwitch.setLoadingVisible(isVisible);
            }else{
                motionDetectSwitch.setLoadingVisible(isVisible);
            }
        }else if(DHDevice.AbilitysSwitch.headerDetect.name().equals(ability)
                ||DHDevice.AbilitysSwitch.humanDetect.name().equals(ability)
                ||DHDevice.AbilitysSwitch.aiHuman.name().equals(ability)
                ||DHDevice.AbilitysSwitch.smdHuman.name().equals(ability)){
            humanDetectSwitch.setLoadingVisible(isVisible);
        }else if(DHDevice.AbilitysSwitch.alarmPIR.name().equals(ability)){
            alarmPirSwitch.setLoadingVisible(isVisible);
        }else if(DHDevice.AbilitysSwitch.smartTrack.name().equalsIgnoreCase(ability)){
            smartTrackSwitch.setLoadingVisible(isVisible);
        }else if(DHDevice.AbilitysSwitch.autoZoomFocus.name().equalsIgnoreCase(ability)){
            autoZoomSwitch.setLoadingVisible(isVisible);
        }
    }

    @Override
    public void setMotionSensitivityVisible(boolean visible) {
        motionSensitivityItem.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setMotionSensitivityNoArrowName(int level) {
        motionSensitivityItem.setName(level);
    }

    @Override
    public void setHumanDetectSelected(boolean isRegional) {
        humanDetectSwitch.setSwitchSelected(isRegional);
    }

    @Override
    public void setHumanDetectVisible(boolean show) {
        // When the presenter reports controls disabled, the human detect row stays hidden even if
        // show is true.
        if(presenter.isControlEnabled()){
            humanDetectSwitch.setVisibility(show?View.VISIBLE:View.GONE);
        }else{
            humanDetectSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHumanSensitivityNoArrowName(int level) {
        humanSensitivityItem.setName(level);
    }

    @Override
    public void setHumanSensitivityInfo(DevHumanSensitivityInfo info) {
        // A null info leaves the previous sensitivity text in place.
        if(info!=null){
            humanSensitivityItem.setName(info.sensitivity);
        }
    }

    @Override
    public void setHumanDetectNoArrowName(int id) {
        // The human detect and smart track switches share one status text and one spinner.
        humanDetectSwitch.setName(id);
        smartTrackSwitch.setName(id);
    }

    @Override
    public void setHumanDetectLoadingVisible(boolean isVisible) {
        humanDetectSwitch.setLoadingVisible(isVisible);
        smartTrackSwitch.setLoadingVisible(isVisible);
    }

    @Override
    public void setHumanSensitivityVisible(boolean visible) {
        humanSensitivityItem.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setHumanActivityZoneVisible(boolean visible) {
        humanActivityZoneItem.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setSmartTrackSelected(boolean isSelected) {
        smartTrackSwitch.setSwitchSelected(isSelected);
        // Deselecting smart track also clears the auto zoom switch on screen only; nothing is sent
        // to the presenter for auto zoom here.
        if(!isSelected){
            setAutoZoomSelected(false);
        }
    }

    @Override
    public void setDefencePeriodVisible(boolean visible) {
        periodSettingItem.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void showDefaultDefencePeriodTip() {
        // A one-button notice; the button has no listener, so it only dismisses.
        BaseDialogFragment fragment=new LCAlertDialog.Builder(getContext())
                .setMessage(R.string.device_manager_default_defence_period_tip)
                .setTitle(R.string.device_manager_common_remind)
                .setRightButton(R.string.common_i_know,null)
                .build();
        fragment.show(getFragmentManager(),fragment.getClass().getName());
    }

    @Override
    public void setTimeInterval(int level) {
        // The level is shown in seconds, e.g. 5 becomes "5s".
        intervalItem.setName(level+"s");
    }

    @Override
    public void setTimeIntervalNoArrowName(int id) {
        intervalItem.setName(id);
    }

    @Override
    public void setTimeIntervalVisible(boolean visible) {
        intervalItem.setVisibility(visible?View.VISIBLE:View.GONE);

    }

    @Override
    public void setMotionSensitivityLevel(int id) {
        motionSensitivityItem.setName(String.valueOf(id));
    }

    @Override
    public void setDetectionAreaVisible(boolean visible) {
        detectionAreaItem.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setPirAreaVisible(boolean visible) {
        pirAreaItem.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setSmartTrackVisible(boolean visible) {
        // Smart track can only appear while motion detection is both visible and on; hiding it
        // also hides auto zoom, but showing it leaves auto zoom visibility as it was.
        if(isMotionDetectOn()){
            smartTrackSwitch.setVisibility(visible?View.VISIBLE:View.GONE);
            if(!visible){
                setAutoZoomVisible(false);
            }
        }else{
            smartTrackSwitch.setVisibility(View.GONE);
            autoZoomSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAutoZoomVisible(boolean auto) {
        // Auto zoom only appears while the smart track switch is selected, whatever the argument.
        if(smartTrackSwitch.isSwitchSelected()){
            autoZoomSwitch.setVisibility(auto?View.VISIBLE:View.GONE);
        }else{
            autoZoomSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAutoZoomNoArrowName(int id) {
        autoZoomSwitch.setName(id);
    }

    @Override
    public void setAutoZoomSelected(boolean enable) {
        autoZoomSwitch.setSwitchSelected(enable);
    }

    @Override
    public void setAutoZoomLoadingVisible(boolean isVisible) {
        autoZoomSwitch.setLoadingVisible(isVisible);
    }

    @Override
    public boolean isMotionDetectVisible() {
        return motionDetectSwitch.getVisibility()==View.VISIBLE;
    }

    @Override
    public boolean isMotionDetectOn() {
        // A hidden motion switch counts as off even if its switch is selected.
        return isMotionDetectVisible()&&motionDetectSwitch.isSwitchSelected();
    }

    @Override
    public void setSettingsEnable(boolean enable) {
        // Switches and items are disabled, but titles are forced enabled so the labels stay
        // readable.
        motionDetectSwitch.setSwitchEnable(enable);
        alarmPirSwitch.setSwitchEnable(enable);
        humanDetectSwitch.setSwitchEnable(enable);
        motionSensitivityItem.setItemEnable(enable);
        motionSensitivityItem.setTitleEnable(true);
        humanSensitivityItem.setItemEnable(enable);
        humanSensitivityItem.setTitleEnable(true);
        // Area rows only lose clickability; the disabled look is applied only when enable is
        // false.
        detectionAreaItem.setItemClickable(enable);
        pirAreaItem.setItemClickable(enable);
        humanActivityZoneItem.setItemClickable(enable);
        smartTrackSwitch.setSwitchEnable(enable);
        autoZoomSwitch.setSwitchEnable(enable);
        intervalItem.setItemEnable(enable);
        intervalItem.setTitleEnable(true);

        if(!enable){
            detectionAreaItem.showDisabledStyle();
            pirAreaItem.showDisabledStyle();
            humanActivityZoneItem.showDisabledStyle();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // motion detection sensitivity
        if(requestCode==202 && resultCode == Activity.RESULT_OK && data!=null){
            int selectLevel=data.getIntExtra("DETECTION_SENSITIVITY_LEVEL",-1);
            if(selectLevel>=0){
                presenter.selectControl(selectLevel);
                motionSensitivityItem.setName(String.valueOf(selectLevel));
            }
        }

        // human detection sensitivity
        if(requestCode==222 &&resultCode==Activity.RESULT_OK&&data!=null){
            int selectValue=data.getIntExtra("SENSITIVITY",-1);
            LogUtils.log("onActivityResult-sensitivity: "+selectValue);
            if(selectValue>=0){
                presenter.setControlIndex(selectValue);
                humanSensitivityItem.setName(String.valueOf(selectValue));
            }

        // detection time interval
        }else if(requestCode==221 && resultCode==Activity.RESULT_OK&&data!=null){
            int selectValue=data.getIntExtra("DETECTION_TIME_INTERVAL",-1);
            if(selectValue>=0){
                presenter.setControlLevel(selectValue);
                // The chosen interval is echoed in seconds, e.g. 10 shows "10s".
                intervalItem.setName(selectValue+"s");
            }
        }
    }

    private void toggleMotionDetect(){
        // The switch still holds its pre-click state, so selected means the user wants to turn
        // detection off, which needs confirmation; turning it on goes straight to the presenter.
        if(motionDetectSwitch.isSwitchSelected()){
            showMotionDisableDialog();
        }else{
            presenter.setMotionDetectEnabled(true);
        }
    }

    // asks for confirmation before motion detection is turned off, unless the user chose not to be reminded
    private void showMotionDisableDialog(){
        DataStore dataStore=DataStore.getInstance(getActivity());
        long userId=ProviderRouter.getUserProvider().getUserId();
        String key;
        int message=-1;

        // The human strategy counts as active only when the channel has the "TimingGraphics"
        // ability and its strategy status matches "using" ignoring case.
        boolean hasChannelHumanStrategy= presenter.getChannel().hasAbilityInDevice("TimingGraphics")&& DHChannel.HumanStrategyStatus.using.name().equalsIgnoreCase(presenter.getChannel().getHumanStrategyStatus());
        VasRight.VasSupportRight right=presenter.getChannel().getVasRight(VasRight.VasSupportRight.RightType.humanAlarmStrategy);

        // The AI warning case is checked first and never consults the stored preference, so it
        // appears every time; only the plain warning can be suppressed, and its flag is stored
        // under the key plus "_" and the user id, e.g. MOTION_DETECT_CLOSE_NO_MESSAGE_42 for user
        // 42.
        if(hasChannelHumanStrategy||(right!=null&&right.isCurrentSupport())){
            key="MOTION_DETECT_CLOSE_NO_AI_MESSAGE";
            message=R.string.device_manager_ai_service_invalid_tip;
        }else if(!dataStore.getBooleanWithDefault("MOTION_DETECT_CLOSE_NO_MESSAGE_"+userId,false)){
            key="MOTION_DETECT_CLOSE_NO_MESSAGE";
            message=R.string.device_manager_no_alarm_video_message_tip;
        }else{
            // No dialog is needed, so key is left empty and message stays -1, which sends control
            // to the direct disable at the end.
            key="";
        }

        if(message!=-1){
            // In this branch the chosen message only acts as a flag; showMoveDetectionDialog uses
            // its own text and offers no never-remind option.
            if(hasChannelHumanStrategy||(right!=null&&right.isCurrentSupport())){
                showMoveDetectionDialog(new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                        presenter.setMotionDetectEnabled(false);
                    }
                });
            }else{
                // The listener captures this copy of the key, together with dataStore and userId,
                // to store the opt-out when the box was ticked.
                final String keyWrapper=key;
                BaseDialogFragment fragment=new LCAlertDialog.Builder(getActivity())
                        .setShowNeverRemind(true)
                        .setNeverRemindText(R.string.mobile_common_not_remind_tip)
                        .setTitle(R.string.common_notice)
                        .setMessage(message)
                        .setLeftButton(R.string.common_cancel,null)
                        .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                                // Only the confirm button disables detection; cancel has no
                                // listener, so the switch and device state stay unchanged.
                                presenter.setMotionDetectEnabled(false);
                                if(isChecked){
                                    dataStore.putBoolean(keyWrapper+"_"+userId,true);
                                }
                            }
                        })
                        .build();
                fragment.show(getFragmentManager(),fragment.getClass().getName());
            }

        }else{
            presenter.setMotionDetectEnabled(false);
        }

    }


    @Override
    public void onCommonSwitchClick(View view) {
        // Each switch asks the presenter for the inverse of its displayed state; the switch itself
        // is not flipped here, so the row changes only when the presenter calls back a setter.
        int id=view.getId();
        if(id==R.id.defence_motion_detect_switch){
            toggleMotionDetect();
        }else if(id==R.id.defence_alarm_pir_switch){
            presenter.setPirEnabled(!alarmPirSwitch.isSwitchSelected());
        }else if(id==R.id.defence_human_detect_switch){
            presenter.setHumanDetectEnabled(!humanDetectSwitch.isSwitchSelected());
        }else if(id==R.id.defence_smart_track_switch){
            presenter.setSmartTrackEnabled(!smartTrackSwitch.isSwitchSelected());
        }else if(id==R.id.defence_auto_zoom_switch){
            presenter.setAutoZoomFocusEnabled(!autoZoomSwitch.isSwitchSelected());
        }

    }

    @Override
    public void onTitleClick(int index) {
        // back button
        if(index==1){
            getActivity().finish();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.defence_period_setting_item){
            presenter.hideControls();
        }else if(id==R.id.defence_detection_sensitivity_item){
            // The sensitivity editor is told which detection mode to use: the MotionHuamPir name
            // when the channel has the Mhps ability, otherwise Other.
            String type=DeviceCapabilityHelper.hasMhpsAbility(presenter.getChannel())? DeviceConstant.DetectionMode.MotionHuamPir.name(): DeviceConstant.DetectionMode.Other.name();
            presenter.setControlText(type);
        }else if(id==R.id.defence_human_detection_sensitivity_item){
            presenter.resetControls();
        }else if(id==R.id.defence_detection_area_setting_item){
            // In the power mode DeviceChecks.isStintModel matches, the detection area cannot be
            // edited; a notice is shown instead of calling the presenter.
            if(DeviceChecks.isStintModel(presenter.getDevice().getPowerStatus())){
                LCAlertDialog.Builder builder=new LCAlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.common_notice));
                builder.setMessage(getString(R.string.device_low_batter_mode));
                builder.setRightButton(getString(R.string.common_got_it),null);
                builder.build().show(getActivity().getSupportFragmentManager(),"");
            }else {
                presenter.refreshControls();
            }
        }else if(id==R.id.defence_pir_area_setting_item){
            presenter.stopControl();
        }else if(id==R.id.detection_time_interval_item){
            presenter.startControl();
        }else if(id==R.id.defence_human_activity_zone_item){
            presenter.showControls();
        }
        // Every click is reported to the analytics helper, including clicks on rows with no
        // matching branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showMoveDetectionDialog(LCAlertDialog.ButtonClickListener listener) {
        // With no activity the method returns without showing anything, so the listener never runs
        // and motion detection stays on.
        if(getActivity()==null){
            return;
        }
        // Cancel has no listener; only confirm runs the caller's listener.
        BaseDialogFragment fragment=new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_notice)
                .setMessage(R.string.device_setting_disable_move_detection_popup)
                .setLeftButton(R.string.common_cancel,null)
                .setRightButton(R.string.common_confirm,listener)
                .build();
        fragment.show(getFragmentManager(),fragment.getClass().getName());

    }
}
