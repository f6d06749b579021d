/*
 * Builds the settings screen for a single device that is shown without a channel list, wiring each
 * row and the transfer and delete buttons to one shared presenter. initListeners creates a
 * DeviceDetailPresenter, restores its device from the fragment arguments, and closes the host
 * activity if that fails. Every other method reads the device through that presenter, so they
 * depend on it being created first. initSettingViews inflates each setting row from its view stub
 * through inflateSettingItem, with either a dedicated controller or a SettingViewModel wrapped in
 * a PlainSettingController. The delete and transfer buttons open bottom menus or dialogs whose
 * choices go back to the presenter through setStorageState or queryState.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceInfoBinding;
import com.mm.android.devicemodule.databinding.IncludeDeviceStatusInfoBinding;
import com.mm.android.devicemodule.devicemanager.constract.DeviceChannelView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSelectView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.p_doorbell.RelateDoorbellActivity;
import com.mm.android.devicemodule.devicemanager.p_linkagevideo.LinkageListActivity;
import com.mm.android.devicemodule.devicemanager.p_notifications.NotificationsSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.ActionPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BatteryController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.CarrierController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DesktopShortcutPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSharePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceStatusInfoController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.InstantDisarmPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.MoreSettingItem;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.PlainSettingController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.SdCardSettingItem;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.VideoEncryptionPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.WifiConfigPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.WorkModePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.AlarmDurationConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.VolumeConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_snoozesetting.ChimeVoiceActivity;
import com.mm.android.devicemodule.devicemanager.views.DeviceRemoveBottomMenuDialog;
import com.mm.android.devicemodule.presenter2.DeviceAddPresenter;
import com.mm.android.devicemodule.presenter2.DeviceDetailPresenter;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter is only ever filled by an unchecked cast of a DeviceDetailPresenter.
 * DeviceSelectView lets another component hand a chosen device to onDeviceSelected.
 */
public class DeviceNoChannelSettingFragment<T extends DeviceChannelView> extends BaseSettingFragment<T> implements DeviceSelectView {

    @Override
    public void initListeners() {
        // The cast to T is unchecked, so a wrong T would only fail when the presenter is used as
        // that type. Every other method in this class reads the presenter field set here.
        presenter = (T) new DeviceDetailPresenter(this);
        // restoreMainState reads the device from the fragment arguments, and false means there is
        // nothing to show. Finishing the activity does not stop this method, so the SD card check
        // below still runs with whatever getDevice returns.
        if (!presenter.restoreMainState(getArguments())) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        // The SD card warning is shown once, as the page is set up. onDeviceSelected shows the
        // same dialog for a device passed in later, without this abnormality check.
        if (DeviceCapabilityHelper.isSdcardAbnormal(presenter.getDevice())){
            DeviceCapabilityHelper.showSdcardAbnormalDialog(getActivity(), presenter.getDevice());
        }
    }

    @Override
    protected void bindTransferButton(View view) {
        //	分享设备、已下线设备等情况下不显示转移按钮
        if (DeviceChecks.isSharedDevice(presenter.getDevice())
                || (presenter.getDevice() != null && "offline".equalsIgnoreCase(presenter.getDevice().getStatus())) || DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // The click listener is attached even when the button is hidden, so the menu is only
        // reachable while it is visible.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                showTransferDeviceMenu();
                // Reports the click to the analytics SDK after the menu has been opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Gives the button a fixed analytics ID so clicks on it are reported under a stable name.
        SensorsDataAPI.sharedInstance().setViewID(view, "device_no_channel_setting_transfer_btn");
    }

    @Override
    protected void bindDeleteButton(View view) {
        // Without a device the button keeps its layout state and gets no click listener.
        if (presenter.getDevice() == null){
            return;
        }
        // Shared devices get the "remove" label and are made visible. For owned devices the text
        // and visibility are left as the layout or base class set them.
        if (presenter.getDevice().isShare()) {
            ((TextView)view).setText(R.string.device_manager_remove);
            view.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The branch is chosen again at click time. A shared device only gets the simple
                // remove menu, while an owned device goes through the VIP protect dialog or the
                // plain delete menu.
                if (presenter.getDevice().isShare()) {
                    showRemoveDeviceMenu();
                } else {
                    // Only VIP users see the dialog that can offer to turn off auto renewal of the
                    // protection service.
                    if (ProviderRouter.getUserProvider().isVipUser()) {
                        DHChannel vasChannel = null;
                        // Every channel is scanned and none is skipped early, so when several
                        // channels support imouProtect the last one in the list is used.
                        for (DHChannel channel : presenter.getDevice().getChannels()){
                            if (channel != null && channel.getVasRights() != null && VasRight.VasType.imouProtect.name().equals(channel.getVasRights().getSupportVasType())){
                                vasChannel = channel;
                            }
                        }
                        String deleteTip;
                        // canDisablever decides whether the dialog offers the option to disable
                        // auto renewal, and deleteTip is the warning text shown with it.
                        boolean canDisablever = false;
                        // The tip and option can only be tailored when a channel supporting the
                        // imouProtect service was found.
                        if (vasChannel != null && vasChannel.getVasRights() != null
                                && VasRight.VasType.imouProtect.name().equals(vasChannel.getVasRights().getSupportVasType())) {
                            // A multi-channel device always gets the generic tip with the
                            // auto-renew option offered, whatever the service status is.
                            if (DeviceChecks.isMultiChannelDevice(presenter.getDevice())){
                                canDisablever = true;
                                deleteTip = getString(R.string.device_manager_delete_device_no_use);
                            } else {
                                // Only an active or soon-expiring service on a single-channel
                                // device changes the tip. For example, status "using", auto
                                // renewal "on" and bound-by-others "false" gives the auto-renew
                                // tip with the option. "off" gives the not-auto-renew tip without
                                // it, and any other combination gives the generic tip.
                                if ("using".equalsIgnoreCase(vasChannel.getVasRights().getVasCurrentStatus())
                                        || "soonExpire".equalsIgnoreCase(vasChannel.getVasRights().getVasCurrentStatus())) {
                                    // isBindByOthers yields a string, so it is compared with the
                                    // literal "false" rather than tested as a boolean.
                                    if ("on".equals(vasChannel.getVasRights().getAutoRenewalStatus()) && vasChannel.getVasRights().isBindByOthers().equals("false")) {
                                        deleteTip = getString(R.string.device_setting_delete_device_auto_renew_tip);
                                        canDisablever = true;
                                    }else if ("off".equals(vasChannel.getVasRights().getAutoRenewalStatus()) && vasChannel.getVasRights().isBindByOthers().equals("false")){
                                        deleteTip = getString(R.string.device_setting_delete_device_not_auto_renew_tip);
                                        canDisablever = false;
                                    }else{
                                        deleteTip = getString(R.string.device_manager_delete_device_no_use);
                                        canDisablever = false;
                                    }
                                } else {
                                    // For a service that is neither in use nor close to expiry the
                                    // tip stays generic. The option is still offered when auto
                                    // renewal is "on" and the service is not bound by others.
                                    deleteTip = getString(R.string.device_manager_delete_device_no_use);
                                    canDisablever = "on".equals(vasChannel.getVasRights().getAutoRenewalStatus()) && vasChannel.getVasRights().isBindByOthers().equals("false");
                                }
                            }
                        } else {
                            // A device with no protect-capable channel never offers the auto-renew
                            // option.
                            deleteTip = getString(R.string.device_manager_delete_device_no_use);
                            canDisablever = false;
                        }
                        // The arguments passed are the device, its cloud-storage and
                        // human-strategy flags, whether auto-renew disabling is offered, a fixed
                        // true, the callback, the host activity and the tip chosen above.
                        DeviceCapabilityHelper.showDeleteProtectDialog(presenter.getDevice(), presenter.hasCloudStorage(),
                                presenter.isHumanStrategyEnabled(), canDisablever, true, new DeviceCapabilityHelper.RemoveCallback() {
                            @Override
                            public void onRemoveOptionsSelected(List<String> options) {
                                // Selected options arrive as displayed strings, so they are
                                // matched against the same resource strings the dialog shows.
                                // Changing those labels in only one place would stop the match.
                                boolean selectEraseFlag = options.contains(getString(R.string.device_setting_delete_device_erase_cloud_data));
                                // Multi-channel devices always ask to close auto renewal, even
                                // when that option was not ticked.
                                boolean selectCloseAutoRenewalFlag = options.contains(getString(R.string.device_setting_delete_device_disable_auto_renew)) || DeviceChecks.isMultiChannelDevice(presenter.getDevice());
                                // Passes the erase and close-renewal choices to the presenter's
                                // storage state.
                                presenter.setStorageState(selectEraseFlag, selectCloseAutoRenewalFlag);

                            }

                            @Override
                            public void onRemoveConfirmed(boolean selectEraseFlag) {

                            }
                        },getActivity(), deleteTip);
                    } else {
                        // Non-VIP owners get the plain delete menu. Only the confirmation is acted
                        // on, and closing auto renewal is always passed as false.
                        DeviceCapabilityHelper.showDeleteDeviceMenu(presenter.getDevice(), presenter.hasCloudStorage(),
                                presenter.isHumanStrategyEnabled(), true, new DeviceCapabilityHelper.RemoveCallback() {
                            @Override
                            public void onRemoveConfirmed(boolean selectEraseFlag) {
                                // Stores only the erase choice; the auto-renewal flag is fixed at
                                // false here.
                                presenter.setStorageState(selectEraseFlag, false);
                            }

                            @Override
                            public void onRemoveOptionsSelected(List<String> options) {

                            }
                        },getActivity());
                    }
                }
                // Reports the click to the analytics SDK after whichever branch ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        SensorsDataAPI.sharedInstance().setViewID(view, "device_no_channel_setting_delete_btn");
    }

    @Override
    protected void initSettingViews() {
        // Nothing is built while the fragment view is inactive or the device is missing. Each init
        // call below works on its own stub or include, so the calls do not feed one another.
        if (isViewActive() && presenter.getDevice() != null) {
            initDeviceInfoView();
            initDeviceStatusView();
            initNotificationView();
            initInstantDisAlarmView();
            initGatewayModeView();
            initRemindSoundView();
            initLocalStorageView();
            initLocalAlarmView();
            initPowerSourceView();
            initElectricView();
            initWorkModeView();
            initVolumeView();
            initAlarmDurationView();
            initCarrierView();
            initNetworkTypeView();
            initWifiSignalView();
            initRelateDoorbellView();
            initVideoEncryptionView();
            initShareView();
            initNetworkConfigView();
            initAddShortcutView();
            initMoreSettingView();
            initLinkCameraView();
            initQuickSetupView();
        }
    }

    @Override
    protected List<Integer> getShortcutButtons() {
        // Returns the shortcut buttons as string resource IDs. A null device gives an empty list.
        DHDevice device = presenter.getDevice();
        List<Integer> list = new ArrayList();
        if (device == null) {
            return list;
        }
        // The share button always comes first, labelled as "shared" when the device was shared to
        // this user.
        int resId = device.isShare()? R.string.shared_device:R.string.mobile_common_device_share;
        list.add(resId);
        // Quick setup uses the same condition as the enable flag in initQuickSetupView: the SDR
        // ability on a device the user owns.
        if (device.hasAbility("SDR") && !device.isShare()){
            list.add(R.string.device_settings_quick_setup);
        }

        return list;
    }

    @Override
    public void onDeviceSelected(DHDevice dhDevice) {
        // Unlike the check in initListeners, this calls the dialog directly for the device it
        // receives.
        DeviceCapabilityHelper.showSdcardAbnormalDialog(getActivity(), dhDevice);
    }
    private void showTransferDeviceMenu() {
        // Both IDs are set in each branch below before the dialog is shown.
        int tittleId = 0,closeId = 0;
        ArrayList<CommonMenu4Lc> list = new ArrayList<>();
        // Without cloud storage the menu has a single "transfer device" item. With cloud storage
        // it has two: transfer and clear the data, or transfer the device only.
        if (!presenter.hasCloudStorage()) {
            tittleId = R.string.device_manager_is_transfer_device;
            closeId = R.string.device_manager_transfer_device_no_use;
            CommonMenu4Lc menu4Lc = new CommonMenu4Lc();
            menu4Lc.setStringId(R.string.device_manager_transfer_device);
            menu4Lc.setTextSize(ViewUtils2.dip2px(getActivity(), 16.0f));
            menu4Lc.setColorId(R.color.c32);
            menu4Lc.setDrawId(R.drawable.device_manager_grey_line_btn);
            list.add(menu4Lc);
        } else {
            tittleId = R.string.device_manager_is_transfer_storage_device;
            closeId = R.string.device_manager_transfer_device_and_service_close;
            CommonMenu4Lc menu4Lc = new CommonMenu4Lc();
            menu4Lc.setStringId(R.string.device_manager_transfer_device_and_clear_data);
            menu4Lc.setTextSize(ViewUtils2.dip2px(getActivity(), 16.0f));
            menu4Lc.setColorId(R.color.c32);
            menu4Lc.setDrawId(R.drawable.device_manager_grey_line_btn);
            list.add(menu4Lc);

            CommonMenu4Lc menu4Lc2 = new CommonMenu4Lc();
            menu4Lc2.setStringId(R.string.device_manager_transfer_device_only);
            menu4Lc2.setTextSize(ViewUtils2.dip2px(getActivity(), 16.0f));
            menu4Lc2.setColorId(R.color.c32);
            menu4Lc2.setDrawId(R.drawable.device_manager_grey_line_btn);
            list.add(menu4Lc2);
        }
        // Items are matched by string ID. Only "transfer and clear data" passes true, and both
        // plain transfer items pass false.
        DeviceRemoveBottomMenuDialog fragment = new DeviceRemoveBottomMenuDialog();
        fragment.setOnClickListener(new DeviceRemoveBottomMenuDialog.OnMenuItemClickListener(){
            @Override
            public void onMenuItemClick(CommonMenu4Lc menu) {
                if(menu.getStringId() == R.string.device_manager_transfer_device_and_clear_data){
                    doTransfer(true);
                }else if (menu.getStringId() == R.string.device_manager_transfer_device_only||menu.getStringId() == R.string.device_manager_transfer_device){
                    doTransfer(false);

                }
            }
        });
        // Shows the title and close text chosen above together with the menu items built for this
        // case.
        DeviceCapabilityHelper.showRemoveMenuDialog(tittleId,getString(closeId),-1,list,fragment,getActivity());
    }

    private void showRemoveDeviceMenu() {
        // A single red "remove device" item is offered, with a matching title and close label.
        int tittleId = R.string.device_manager_is_remove_device;
        int closeId = R.string.device_manager_remove_device_no_use;
        ArrayList<CommonMenu4Lc> list = new ArrayList<>();
        CommonMenu4Lc menu4Lc = new CommonMenu4Lc();
        menu4Lc.setStringId(R.string.device_manager_remove_device);
        menu4Lc.setTextAppearance(R.style.TextAppearance_17sp_lc_red);
        menu4Lc.setDrawId(R.drawable.device_manager_grey_line_btn);
        list.add(menu4Lc);
        DeviceRemoveBottomMenuDialog fragment = new DeviceRemoveBottomMenuDialog();
        fragment.setOnClickListener(new DeviceRemoveBottomMenuDialog.OnMenuItemClickListener(){
            @Override
            public void onMenuItemClick(CommonMenu4Lc menu) {
                if(menu.getStringId() == R.string.device_manager_remove_device){
                    // Confirming removal hands over to the presenter's queryState; nothing is
                    // removed directly in this class.
                    presenter.queryState();
                }
            }
        } );
        DeviceCapabilityHelper.showRemoveMenuDialog(tittleId,getString(closeId),-1,list,fragment,getActivity());
    }

    /**
     * transferAndClearData is true only when the menu item that also clears cloud data was picked.
     */
    private void doTransfer(boolean transferAndClearData) {
    }

    public void initDeviceInfoView(){
        // The device info include is data-bound to a DeviceSettingPresenter built for the current
        // device.
        DeviceSettingPresenter settingPresenter = new DeviceSettingPresenter(getActivity(), presenter.getDevice());
        View view = rootView.findViewById(R.id.include_device_info);
        IncludeDeviceInfoBinding binding = DataBindingUtil.bind(view);
        // The presenter is only set when a binding was actually produced for the view.
        if (binding != null){
            binding.setPresenter(settingPresenter);
        }
        SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.deviceInfoLayout),"device_no_channel_setting_device_info");
    }

    public void initDeviceStatusView() {
        final IncludeDeviceStatusInfoBinding infoBinding;
        // The status include gets its own controller, bound the same way as the device info block.
        DeviceStatusInfoController deviceStatusInfoController = new DeviceStatusInfoController(getActivity(), presenter.getDevice());

        View view = rootView.findViewById(R.id.include_device_status_info);

        infoBinding = DataBindingUtil.bind(view);
        if (infoBinding != null) {
            infoBinding.setController(deviceStatusInfoController);
        }
        SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.deviceStatusLayout),"device_no_channel_setting_status_info");
    }

    public void initNotificationView() {
        // Notifications are enabled only when the device has the seniorConfigure function and
        // senior configure is switched on, and the device is PaaS, not a smart lock and not an IHG
        // device.
        boolean enable = DeviceCapabilityHelper.checkDeviceFunction(presenter.getDevice(), DHDevice.Function.seniorConfigure.name()) && DeviceCapabilityHelper.isSeniorConfigureEnabled()
                && !presenter.getDevice().isNonPaasDevice() && !DeviceCapabilityHelper.isSmartLockDevice(presenter.getDevice()) && !DeviceChecks.isIhgDevice(presenter.getDevice());

        Bundle bundle = new Bundle();
        bundle.putString("device_id", presenter.getDevice().getDeviceId());
        // An empty channel ID tells the notifications page to work on the whole device.
        bundle.putString("channel_id", "");
        SettingViewModel model = new SettingViewModel();
        // When the device is offline the row stays in place but its content is hidden.
        model.setTitle(getString(R.string.device_manager_notifications))
                .setTargetClass(NotificationsSettingActivity.class)
                .setEnabled(enable).setExtras(bundle)
                .setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice()))
                .setRoute(getString(R.string.notifications_hint))
                .setIconRes(R.drawable.dsetting_icon_alarm_notification);
        PlainSettingController controller = new PlainSettingController(this, model);
        // inflateSettingItem may return null, so the analytics ID is only set on a row that was
        // actually produced.
        View view = inflateSettingItem(R.id.viewstub_notification,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_notification");
        }
    }

    public void initInstantDisAlarmView(){
        // The instant-disarm presenter gets the device directly and handles the row's state
        // itself.
        InstantDisarmPresenter presenter1 = new InstantDisarmPresenter(this, presenter.getDevice());
        View view = inflateSettingItem(R.id.viewstub_instant_dis_alarm_setting,presenter1);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_instant_dis_alarm");
        }
    }

    public void initWorkModeView(){
        // The work-mode row is driven entirely by WorkModePresenter.
        WorkModePresenter presenter1 = new WorkModePresenter(this,presenter.getDevice());
        View view =inflateSettingItem(R.id.viewstub_work_mode,presenter1);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_work_mode");
        }
    }

    public void initGatewayModeView(){
        // The hub mode row needs the device to be online, have the SceneMode ability and be owned
        // by the user.
        boolean enable = !DeviceChecks.isOfflineDevice(presenter.getDevice()) && presenter.getDevice().hasAbility("SceneMode")
                && !presenter.getDevice().isShare() ;
        Bundle bundle = new Bundle();
        // The whole device is put into the extras, and the sub-page type string tells
        // CommonSubPageActivity which page to open.
        bundle.putSerializable("DHDEVICE_INFO", presenter.getDevice());
        bundle.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_SCENE_MODE_SETTING");
        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.hub_mode))
                .setTargetClass(CommonSubPageActivity.class)
                .setEnabled(enable).setExtras(bundle).setIconRes(R.drawable.dsetting_icon_alarm_smartdetection);
        PlainSettingController controller = new PlainSettingController(this,model);
        View view = inflateSettingItem(R.id.viewstub_gateway_mode_setting,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_more_setting");
        }
    }

    public void initAddShortcutView(){
        // The shortcut presenter handles adding the device to the desktop.
        DesktopShortcutPresenter presenter1 = new DesktopShortcutPresenter(this, presenter.getDevice());
        View view = inflateSettingItem(R.id.viewstub_add_shortcut,presenter1);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_add_shortcut");
        }
    }

    public void initLinkCameraView(){
        // Only online HY devices get this row at all. Otherwise its stub is never inflated.
        boolean isIMMCDevice = !DeviceChecks.isOfflineDevice(presenter.getDevice()) && DeviceChecks.isHyDevice(presenter.getDevice());
        if (isIMMCDevice){
            boolean isShared = presenter.getDevice().isShare();
            Bundle bundle = new Bundle();
            bundle.putString("device_id", presenter.getDevice().getDeviceId());
            SettingViewModel model = new SettingViewModel();
            model.setTitle(getString(R.string.device_manager_link_camera))
                    .setDisplayed(!isShared).setTargetClass(LinkageListActivity.class).setExtras(bundle);
            PlainSettingController controller = new PlainSettingController(this,model);
            View view = inflateSettingItem(R.id.viewstub_link_camera,controller);
            if (view != null){
                SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_link_camera");
            }
        }
    }

    public void initMoreSettingView(){
        MoreSettingItem item = new MoreSettingItem(this, presenter.getDevice());
        // Transition is turned on for this row before it is inflated, as it is for the alarm
        // duration and volume rows.
        item.enableTransition();
        View view = inflateSettingItem(R.id.viewstub_device_more_setting,item);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_more_setting");
        }
    }

    public void initLocalAlarmView(){
        // Local alarm needs senior configure switched on, an owned device and at least one alarm
        // input channel. Zero alarm inputs disables it.
        boolean enable = DeviceCapabilityHelper.isSeniorConfigureEnabled() && !presenter.getDevice().isShare()
                && presenter.getDevice().getAlarmInChannels() > 0;
        Bundle bundle = new Bundle();
        // Serializes the device into the extras and picks the local alarm page of
        // CommonSubPageActivity.
        bundle.putSerializable("DHDEVICE_INFO", presenter.getDevice());
        bundle.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_LOCAL_ALARM");
        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.device_manager_local_alarm))
                .setTargetClass(CommonSubPageActivity.class)
                .setEnabled(enable)
                .setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice())).setExtras(bundle).setIconRes(R.drawable.dsetting_icon_alarm_localarm);
        PlainSettingController controller = new PlainSettingController(this,model);
        View view = inflateSettingItem(R.id.viewstub_local_alarm,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_local_alarm");
        }
    }

    public void initRemindSoundView() {
        SettingViewModel model = new SettingViewModel();
        Bundle bundle = new Bundle();
        // The chime voice row depends only on the PSE ability, not on whether the device is
        // shared.
        boolean enable = presenter.getDevice().hasAbility("PSE");
        bundle.putString("device_id", presenter.getDevice().getDeviceId());
        model.setTitle(getString(R.string.device_manage_chime_voice))
                .setTargetClass(ChimeVoiceActivity.class)
                .setEnabled(enable)
                .setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice()))
                .setIconRes(R.drawable.dsetting_icon_alarm_chimesound)
                .setExtras(bundle);
        PlainSettingController controller = new PlainSettingController(this, model);
        View view = inflateSettingItem(R.id.viewstub_remind_sound, controller);
        if (view != null) {
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info), "device_no_channel_setting_remind_sound");
        }
    }

    public void initPowerSourceView(){
        // The power-source row is enabled for online devices with the Electric ability.
        boolean enable = !DeviceChecks.isOfflineDevice(presenter.getDevice()) && presenter.getDevice().hasAbility("Electric");
        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.device_power_adapter))
                .setTip(getString("batteryAdapter".equals(presenter.getDevice().getElectricType())||"adapter".equals(presenter.getDevice().getElectricType())?
                        R.string.device_manager_power_type_adapter: R.string.mobile_common_battery))
                .setEnabled(enable)
                .setIconRes(R.drawable.dsetting_icon_ds_powersupply);
        PlainSettingController controller = new PlainSettingController(this, model);
        View view = inflateSettingItem(R.id.viewstub_power_source,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_power_source");
        }
    }

    public void initElectricView(){
        // BatteryController reads the device itself to fill the battery row.
        BatteryController controller = new BatteryController(this, presenter.getDevice());
        View view = inflateSettingItem(R.id.viewstub_electric,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_electric");
        }
    }

    public void initLocalStorageView(){
        // The storage progress-bar include is handed to the SD card item so it can update it. The
        // variable is then reused for the inflated row.
        View view = rootView.findViewById(R.id.include_storage_progressbar);
        SdCardSettingItem item = new SdCardSettingItem(this,presenter.getDevice(),view);
        view = inflateSettingItem(R.id.viewstub_local_storage,item);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_local_storage");
        }
    }
    public void initCarrierView(){
        CarrierController controller = new CarrierController(this, presenter.getDevice());
        View view = inflateSettingItem(R.id.viewstub_carrier,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_carrier");
        }
    }

    public void initAlarmDurationView(){
        // The row is enabled by the ACT ability but shown at all only when alarm configuration is
        // supported.
        boolean enable = presenter.getDevice().hasAbility("ACT");
        boolean isDisplayed = !DeviceChecks.isAlarmConfigUnsupported(presenter.getDevice());
        Bundle bundle = new Bundle();
        bundle.putString("device_id", presenter.getDeviceId());
        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.device_manager_alarm_duration))
                .setTargetClass(AlarmDurationConfigActivity.class).setExtras(bundle)
                .setEnabled(enable).setDisplayed(isDisplayed)
                .setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice()))
                .setIconRes(R.drawable.dsetting_icon_ds_alarmduration).setRoute(getString(R.string.alarm_duration_hint));
        PlainSettingController controller = new PlainSettingController(this,model);
        // Transition must be enabled before inflation for it to apply to the inflated row.
        controller.enableTransition();
        View view = inflateSettingItem(R.id.viewstub_alarm_duration,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_alarm_duration");
        }
    }

    public void initVolumeView(){
        // Because && binds tighter than ||, a doorbell device is enabled even when offline or
        // shared. For other devices, one of the gateway or sound abilities plus an online,
        // unshared device is required. For example, an offline doorbell gives true, while an
        // offline device that only has DeviceAlarmSound gives false.
        boolean enable = DeviceChecks.isDoorbellDevice(presenter.getDevice())|| (DeviceCapabilityHelper.isGatewayWithoutChannels(presenter.getDevice()) ||
                presenter.getDevice().hasAbility("AccessoryAlarmSound") ||
                presenter.getDevice().hasAbility("DeviceAlarmSound") ||
                presenter.getDevice().hasAbility("RingAlarmSound") ||
                presenter.getDevice().hasAbility("PlaySoundModify"))
                && !"offline".equalsIgnoreCase(presenter.getDevice().getStatus()) && !DeviceChecks.isSharedDevice(presenter.getDevice())  ;

        Bundle bundle = new Bundle();
        // Only the device ID is passed, so VolumeConfigActivity looks the device up again.
        bundle.putString("device_id", presenter.getDevice().getDeviceId());
        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.mobile_common_volume))
                .setTargetClass(VolumeConfigActivity.class).setExtras(bundle)
                .setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice()))
                .setEnabled(enable).setIconRes(R.drawable.dsetting_icon_ds_dvolum);
        PlainSettingController controller = new PlainSettingController(this,model);
        controller.enableTransition();
        View view = inflateSettingItem(R.id.viewstub_volume_setting,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_volume_setting");
        }
    }

    public void initNetworkTypeView(){
        // Tapping the network type is enabled only with the SIMCA ability, but the tip text is
        // always filled in.
        boolean enable = presenter.getDevice().hasAbility("SIMCA");
        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.add_doorbell_wifidetail_network_name))
                .setTip(getNetworkAccessTypeText()).setEnabled(enable)
                .setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice()))
                .setIconRes(R.drawable.dsetting_icon_ds_network);
        PlainSettingController controller = new PlainSettingController(this, model);
        View view = inflateSettingItem(R.id.viewstub_network_type,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_network_type");
        }
    }

    public void initWifiSignalView(){
        // Signal strength is enabled only when the device has the WIFI ability and is currently
        // connected over Wi-Fi.
        boolean enable = presenter.getDevice().hasAbility("WIFI") &&
                DHDevice.NetworkAccessType.Wifi.name().equalsIgnoreCase(presenter.getDevice().getNetworkAccessType());
        SettingViewModel model = new SettingViewModel();
        boolean isHY = DeviceChecks.isHyDevice(presenter.getDevice());
        // HY devices show the raw signal text from getWifiSignalText, and all other devices show a
        // weak/normal/strong level.
        model.setTitle(getString(isHY?R.string.device_manager_signal_strength:R.string.signal_strength))
                .setTip(isHY? getWifiSignalText():getWifiIntensityText())
                .setEnabled(enable)
                .setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice()))
                .setIconRes(R.drawable.dsetting_icon_ds_wifi);
        PlainSettingController controller = new PlainSettingController(this, model);
        View view = inflateSettingItem(R.id.viewstub_wifi_signal,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_wifi_signal");
        }
    }
    protected String getNetworkAccessTypeText() {
        String networkType = presenter.getDevice().getNetworkAccessType();
        // Names are matched without regard to letter case. A null or unknown type falls through to
        // "no network".
        if (DHDevice.NetworkAccessType.SIMCard.name().equalsIgnoreCase(networkType)){
            return getString(R.string.mobile_common_cellular);
        }else if (DHDevice.NetworkAccessType.LAN.name().equalsIgnoreCase(networkType)){
            return getString(R.string.mobile_common_wired);
        }else if(DHDevice.NetworkAccessType.Wifi.name().equalsIgnoreCase(networkType)){
            return getString(R.string.mobile_common_wifi);
        }else {
            return getString(R.string.mobile_common_no_network);
        }
    }
    protected String getWifiIntensityText() {
        // An empty intensity counts as level 0. Levels 0–1 map to weak, 2–3 to normal and 4–5 to
        // strong, and any other number shows normal. For example, "4" gives strong and "7" gives
        // normal.
        int level = 0;
        if (!TextUtils.isEmpty(presenter.getDevice().getWifiIntensity())) {
            level = Integer.parseInt(presenter.getDevice().getWifiIntensity());
        }
        if (level == 0||level == 1) {
            return getString(R.string.mobile_common_weak);
        } else if (level == 2||level ==3) {
            return getString(R.string.mobile_common_normal);
        } else if (level == 4||level ==5) {
            return getString(R.string.mobile_common_strong);
        }else {
            return getString(R.string.mobile_common_normal);
        }
    }
    private String getWifiSignalText(){
        String signal = presenter.getDevice().getNetworkSignal().getSigStrength();
        // The raw signal string is returned only when it equals the device's network access type,
        // ignoring case. Null, empty or any other value gives the error text.
        if (signal==null||signal.equals("")||!signal.equalsIgnoreCase(presenter.getDevice().getNetworkAccessType())) {
            return getString(R.string.device_manager_wifi_signal_error);
        }
        return signal;
    }
    public void initNetworkConfigView(){
        // WifiConfigPresenter decides how the network configuration row looks and behaves.
        WifiConfigPresenter presenter1 = new WifiConfigPresenter(this,presenter.getDevice());
        View view = inflateSettingItem(R.id.viewstub_network_config,presenter1);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_network_config");
        }
    }
    public void initVideoEncryptionView(){
        // VideoEncryptionPresenter drives the encryption row with the current device.
        VideoEncryptionPresenter presenter1 = new VideoEncryptionPresenter(this,presenter.getDevice());
        View view = inflateSettingItem(R.id.viewstub_video_encryption,presenter1);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_video_encrypt");
        }
    }

    public void initShareView(){
        // DeviceSharePresenter drives the share row with the current device.
        DeviceSharePresenter presenter1 = new DeviceSharePresenter(this,presenter.getDevice());
        View view = inflateSettingItem(R.id.viewstub_device_share,presenter1);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_share");
        }
    }

    public void initQuickSetupView(){
        // This is the same condition that adds the quick setup shortcut in getShortcutButtons.
        boolean enable = presenter.getDevice().hasAbility("SDR") && !presenter.getDevice().isShare();

        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.device_settings_quick_setup))
                .setTargetClass(CommonSubPageActivity.class)
                .setEnabled(enable).setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice())).setIconRes(R.drawable.dsetting_icon_quicksetup);
        // The fragment's presenter is cast to DeviceAddPresenter, so this row relies on the
        // runtime presenter also being of that type.
        ActionPresenter presenter1 = new ActionPresenter(this,model, (DeviceAddPresenter) presenter);
        View view = inflateSettingItem(R.id.viewstub_quick_setup_setting,presenter1);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_quick_setup");
        }
    }

    public void initRelateDoorbellView(){
        // Linking a doorbell needs a doorbell device, senior configure switched on and a device
        // that is not shared.
        boolean enable = presenter.getDevice() != null
                && DeviceChecks.isDoorbellDevice(presenter.getDevice()) && DeviceCapabilityHelper.isSeniorConfigureEnabled()
                        && !DeviceChecks.isSharedDevice(presenter.getDevice());
        Bundle bundle = new Bundle();
        // The linked-doorbell page receives only the device ID.
        bundle.putString("device_id", presenter.getDevice().getDeviceId());
        SettingViewModel model = new SettingViewModel();
        model.setTitle(getString(R.string.link_doorbell))
                .setTargetClass(RelateDoorbellActivity.class).setExtras(bundle)
                .setEnabled(enable).setContentVisible(!DeviceChecks.isOfflineDevice(presenter.getDevice()))
                .setRoute(getString(R.string.link_doorbell_hint)).setIconRes(R.drawable.dsetting_icon_ds_linkdoorbell);
        PlainSettingController controller = new PlainSettingController(this,model);
        View view = inflateSettingItem(R.id.viewstub_relate_doorbell,controller);
        if (view != null){
            SensorsDataAPI.sharedInstance().setViewID(view.findViewById(R.id.device_info),"device_no_channel_setting_relate_door_bell");
        }
    }


}
