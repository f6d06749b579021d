/*
 * Builds the more-settings screen for one device from the device passed in its arguments, as a
 * fragment on a fixed layout. initListeners creates the DeviceInfoPresenter2 that every later step
 * reads, so it has to run before bindViews. bindViews fills the layout's view stubs with setting
 * rows, each driven by its own controller, and tags each row with an analytics view ID. It then
 * sizes the status-bar spacer and shows the group dividers according to the device's capabilities.
 * When the view is destroyed, it posts an event asking for that device's cached data to be
 * refreshed.
 */
package com.mm.android.devicemodule.devicemanager.p_moresetting;

import com.lc.lib.ui.statusbar.StatusBarUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.devicemanager.p_loginmode.DeviceLoginModeActivity;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceListView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceProvider;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BreathingLightPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.FeedbackPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.PlainSettingController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.RebootPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.SoundLightController;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.TimeFormatActivity;
import com.mm.android.devicemodule.devicemanager.p_timezone.TimeZoneConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_tls.DeviceTlsActivity;
import com.mm.android.devicemodule.presenter2.DeviceInfoPresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多设置界面
 */

public class DeviceNoChannelMoreSettingFragment<T extends DeviceProvider> extends BaseItemFragment<T> implements DeviceListView{

    protected View dividerFirst;
    protected View dividerSecond;
    protected View dividerThird;
    protected  View offsetView;


    /**
     * Each divider is shown only when at least one row in its group is supported, using the static
     * helpers below. For example, a device with a breathing light but no alarm bell still shows
     * the first divider. It reads presenter, so it must run after initListeners.
     */
    private void initDividers(View view) {
        dividerFirst = view.findViewById(R.id.device_setting_group_divider);
        dividerFirst.setVisibility(isFirstGroupVisible(presenter.getDevice()) ? View.VISIBLE : View.GONE);
        dividerSecond = view.findViewById(R.id.device_setting_group_divider_second);
        dividerSecond.setVisibility(isSecondGroupVisible(presenter.getDevice()) ? View.VISIBLE : View.GONE);
        dividerThird = view.findViewById(R.id.device_setting_group_divider_third);
        dividerThird.setVisibility(isThirdGroupVisible(presenter.getDevice()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The device is stored as a Serializable under "DHDEVICE_INFO". initListeners hands these same
     * arguments to restoreMainState.
     */
    public static Fragment newInstance(DHDevice mDevice){
        Fragment fragment = new DeviceNoChannelMoreSettingFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHDEVICE_INFO", mDevice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListeners() {
        // Unchecked cast of the concrete presenter to the type parameter T. All later calls to
        // presenter.getDevice() and getDeviceId() depend on this assignment.
        presenter = (T) new DeviceInfoPresenter2(this);
        // If the device state cannot be restored from the arguments, the host activity is closed,
        // as long as the fragment is still attached to one.
        if (!presenter.restoreMainState(getArguments())){
            if (getActivity() != null){
                getActivity().finish();
            }
        }
    }

    @Override
    protected View getPopAnchor(View contentView) {
        Toolbar toolbar = (Toolbar) contentView.findViewById(R.id.title);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (getActivity() != null){
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return toolbar;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_more_setting,container,false);
    }

    @Override
    protected void bindViews(View contentView) {
        // Each add call inflates its own view stub with a controller built from the current
        // device. The feedback row is added last, after the spacer and dividers are set up.
        addLightItem();
        addSoundLightAlarmItem();
        addTimeZoneItem();
        addTimeFormatItem();
        addTlsItem();
        addRebootItem();
        addLoginModeItem();

        adjustOffsetView(contentView);
        initDividers(contentView);
        addFeedbackItem();
    }

    @Override
    protected void onDataReady() {
        // Guidance is shown only once the base class reports that the data is ready, not during
        // view binding.
        showGuidance();
    }

    public void addFeedbackItem(){
        // The feedback row's controller gets this fragment and the current device. The analytics
        // ID below is set only when inflateSettingItem returns a view.
        FeedbackPresenter feedbackPresenter = new FeedbackPresenter<>(this, presenter.getDevice());
        View feedback = inflateSettingItem(R.id.viewstub_device_feedback, feedbackPresenter);
        if (feedback != null){
            SensorsDataAPI.sharedInstance().setViewID(feedback.findViewById( R.id.device_info ),"device_no_channel_more_setting_feedback");
        }
    }

    public void addLightItem() {
        // The analytics ID "device_no_channel_more_setting_ligth" is kept exactly as written,
        // because reports key on this string.
        BreathingLightPresenter breathingLightController = new BreathingLightPresenter<>(this, presenter.getDevice());
        View lightItem = inflateSettingItem( R.id.viewstub_device_light, breathingLightController );
        if (lightItem != null){
            SensorsDataAPI.sharedInstance().setViewID(lightItem.findViewById( R.id.device_info ),"device_no_channel_more_setting_ligth");
        }
    }

    public void addLoginModeItem() {
        // The row is enabled only when isCompatibleMode holds for the device ID. Its content is
        // hidden while the device is offline. The target activity receives the ID under
        // "device_id".
        boolean loginMode = DeviceCapabilityHelper.isCompatibleMode(presenter.getDeviceId());
        Bundle args = new Bundle();
        args.putString("device_id", presenter.getDeviceId());
        SettingViewModel settingViewModel = new SettingViewModel();
        settingViewModel.setEnabled(loginMode).setTitle(getString(R.string.device_access_mode))
                        .setIconRes(R.drawable.dsetting_icon_erji_devicelogin)
                        .setTargetClass(DeviceLoginModeActivity.class)
                        .setContentVisible(!presenter.getDevice().isOffline())
                        .setExtras(args);
        PlainSettingController settingItem = new PlainSettingController<>(this,settingViewModel);
        View devicelogin = inflateSettingItem( R.id.viewstub_device_login_mode, settingItem);
        if (devicelogin != null){
            SensorsDataAPI.sharedInstance().setViewID(devicelogin.findViewById( R.id.device_info ),"device_no_channel_more_setting_login_mode");
        }
    }

    public void addRebootItem(){
        // The reboot row is built like the light row: a presenter bound to the device, then stub
        // inflation and the analytics tag.
        RebootPresenter rebootPresenter = new RebootPresenter<>(this, presenter.getDevice());
        View rebootItem = inflateSettingItem(R.id.viewstub_device_reboot,rebootPresenter);
        if (rebootItem != null){
            SensorsDataAPI.sharedInstance().setViewID(rebootItem.findViewById( R.id.device_info ),"device_no_channel_more_setting_reboot");
        }
    }

    public void adjustOffsetView(View root){
        offsetView = root.findViewById(R.id.view_offset);
        // The cast needs the spacer's parent to be a LinearLayout. With any other parent it throws
        // a ClassCastException.
        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) offsetView.getLayoutParams();
        // The height is the status-bar height plus 10 pixels. For example, a 72 px status bar
        // gives an 82 px spacer.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext())+10;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        offsetView.setLayoutParams(layoutParams);
    }



    public void addSoundLightAlarmItem(){
        // The sound-and-light alarm row is driven by SoundLightController with the current device.
        // It belongs to the first divider group together with the light row.
        SoundLightController soundLightController = new SoundLightController<>(this, presenter.getDevice());
        View soundlightAlarm = inflateSettingItem(R.id.viewstub_sound_light_alarm,soundLightController);
        if (soundlightAlarm != null){
            SensorsDataAPI.sharedInstance().setViewID(soundlightAlarm.findViewById( R.id.device_info ),"device_no_channel_more_setting_sound_light_alarm");
        }
    }

    public void addTimeFormatItem(){
        // The row is enabled from hasTimeFormatSupport, which is the same check
        // isSecondGroupVisible uses. The route text comes from date_format_hint.
        boolean isSupport = DeviceCapabilityHelper.hasTimeFormatSupport(presenter.getDevice());
        SettingViewModel settingViewModel = new SettingViewModel();
        Bundle args = new Bundle();
        args.putString("device_id", presenter.getDeviceId());
        settingViewModel.setTitle(getString(R.string.device_manager_time_format))
                .setTargetClass(TimeFormatActivity.class)
                .setExtras(args)
                .setContentVisible(!presenter.getDevice().isOffline())
                .setIconRes(R.drawable.dsetting_icon_erji_timegeshi)
                .setRoute(getString(R.string.date_format_hint))
                .setEnabled(isSupport);
        BasePresenter2 timeFormat = new PlainSettingController<>(this,settingViewModel);
        // The transition is enabled on the controller before the stub is inflated with it.
        timeFormat.enableTransition();
         View timeFormatItem = inflateSettingItem(R.id.viewstub_time_format,timeFormat);
        if (timeFormatItem != null){
            SensorsDataAPI.sharedInstance().setViewID(timeFormatItem.findViewById( R.id.device_info ),"device_no_channel_more_setting_time_format");
        }

    }

    public void addTimeZoneItem() {
        // Enabled from hasTimeSettingSupport. A separate setDisabled flag is also set when the
        // device is shared, so a supported shared device can still be marked disabled.
        boolean isSupport = DeviceCapabilityHelper.hasTimeSettingSupport(presenter.getDevice());

        SettingViewModel settingViewModel = new SettingViewModel();
        Bundle args = new Bundle();
        args.putString("device_id", presenter.getDeviceId());
        settingViewModel.setTitle(getString(R.string.device_settings_time_zone_setting))
                .setTargetClass(TimeZoneConfigActivity.class)
                .setEnabled(isSupport)
                .setContentVisible(!presenter.getDevice().isOffline())
                .setExtras(args)
                .setDisabled(DeviceChecks.isSharedDevice(presenter.getDevice()))
                .setIconRes(R.drawable.dsetting_icon_erji_timezone);
        PlainSettingController timeZoneSettingview = new PlainSettingController<>(this,settingViewModel);
        View timeZoneSetting = inflateSettingItem(R.id.viewstub_time_zone,timeZoneSettingview);
        if (timeZoneSetting != null){
            SensorsDataAPI.sharedInstance().setViewID(timeZoneSetting.findViewById( R.id.device_info ),"device_no_channel_more_setting_time_zone");
        }
    }

    public void addTlsItem(){
        // Enabled from hasTlsDeviceAbility, the same check used by isThirdGroupVisible. Like the
        // other plain rows, it passes "device_id" to DeviceTlsActivity.
        boolean isEnable = DeviceCapabilityHelper.hasTlsDeviceAbility(presenter.getDevice());
        Bundle args = new Bundle();
        args.putString("device_id", presenter.getDeviceId());
        SettingViewModel settingViewModel = new SettingViewModel();
        settingViewModel.setEnabled(isEnable)
                .setTitle(getString(R.string.device_manager_tls_enable))
                .setTargetClass(DeviceTlsActivity.class)
                .setContentVisible(!presenter.getDevice().isOffline())
                .setIconRes(R.drawable.dsetting_icon_erji_tls)
                .setExtras(args);
        PlainSettingController tlsItem = new PlainSettingController<>(this,settingViewModel);
        View tlsStatus = inflateSettingItem(R.id.viewstub_tls_status,tlsItem);
        if (tlsStatus != null){
            SensorsDataAPI.sharedInstance().setViewID(tlsStatus.findViewById( R.id.device_info ),"device_no_channel_more_setting_tls");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After teardown, subscribers get a refreshSingleDeviceByIdCacheAction event carrying
        // "device_id", so changes made in the setting pages can be reloaded for that single
        // device.
        ActionEvent event = new ActionEvent(ActionEvent.refreshSingleDeviceByIdCacheAction);

        Bundle extras = new Bundle();
        extras.putString("device_id", presenter.getDeviceId());
        event.setExtras(extras);
        EventBus.getDefault().post(event);
    }

    /**
     * Left empty: presenter messages cause no UI change on this screen.
     */
    @Override
    public void showBaseMessage(String message) {

    }

    /**
     * Left empty: base refresh requests from the presenter are ignored here.
     */
    @Override
    public void refreshBase() {

    }

    /** Status light and sound-and-light deterrence. */
    private static boolean isFirstGroupVisible(DHDevice device) {
        // True when either the breathing-light check or the alarm-bell check passes for the
        // device.
        return DeviceCapabilityHelper.isBreathingLightDevice(device) || DeviceCapabilityHelper.hasAlarmBellAp(device);
    }

    /** Time zone and time format. */
    private static boolean isSecondGroupVisible(DHDevice device) {
        // True when the device supports either time-zone setting or time format.
        return DeviceCapabilityHelper.hasTimeSettingSupport(device) || DeviceCapabilityHelper.hasTimeFormatSupport(device);
    }

    /** TLS, reboot and login mode. */
    private static boolean isThirdGroupVisible(DHDevice device) {
        // The login-mode check takes the device ID rather than the device, matching
        // addLoginModeItem.
        return DeviceCapabilityHelper.hasTlsDeviceAbility(device) || DeviceCapabilityHelper.canRebootDevice(device)
                || DeviceCapabilityHelper.isCompatibleMode(device.getDeviceId());
    }
}
