/*
 * Builds the settings page for one accessory device (DHAp), with every row driven by the device
 * that the presenter holds. initListeners creates an ApOperatePresenter and restores it from the
 * fragment arguments, and closes the page if that fails. initSettingViews then calls each section
 * method in a fixed order. Each method either binds an included layout or fills a view stub with a
 * controller, and tags the resulting view with an analytics view ID. The delete button is shown,
 * hidden or relabelled from the share status, online state and type of the device. Tapping it
 * opens a remove or delete bottom menu, which calls back into the presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.ApOperatePresenter;
import com.mm.android.devicemodule.databinding.IncludeDeviceInfoBinding;
import com.mm.android.devicemodule.databinding.IncludeDeviceStatusInfoBinding;
import com.mm.android.devicemodule.devicemanager.constract.DeviceInfoView2;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.p_apdoorlock.ApKeyListActivity;
import com.mm.android.devicemodule.devicemanager.p_apdoorlock.ApSnapKeyListActivity;
import com.mm.android.devicemodule.devicemanager.p_apdoorlock.ApUnLockRecordActivity;
import com.mm.android.devicemodule.devicemanager.p_linkagevideo.LinkageListActivity;
import com.mm.android.devicemodule.devicemanager.p_protectionsetting.ApPeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.SignalStrengthPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.PlainSettingController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BatteryController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSharePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceStatusInfoController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.ContactSensorPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.TamperDetectionPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DesktopShortcutPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.devicemodule.devicemanager.views.DeviceRemoveBottomMenuDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Every other method reads the device through presenter.getDevice(), so the whole fragment depends
 * on the presenter that initListeners assigns.
 */
public class ApSettingFragment<T extends DeviceInfoView2> extends BaseSettingFragment<T>
    implements DeviceSettingsBaseView {

  @Override
  public void initListeners() {
    // Unchecked cast: ApOperatePresenter is stored as T, so any T other than the type this
    // presenter produces would only fail when it is used.
    presenter = (T) new ApOperatePresenter<>(this);
    // Leave the page if the arguments can't be parsed
    if (!presenter.restoreState(getArguments()) && getActivity() != null) {
      // The page closes only when restoring fails and an activity is attached; with no activity
      // nothing happens and the presenter keeps its unrestored state.
      getActivity().finish();
    }
  }

  @Override
  protected void bindTransferButton(View transferButton) {
    // Accessory devices never offer the transfer action, so the button is hidden unconditionally.
    transferButton.setVisibility(View.GONE);
  }

  @Override
  protected List<Integer> getShortcutButtons() {
    // Returns null, so this page supplies no list of shortcut button IDs.
    return null;
  }

  @Override
  protected void bindDeleteButton(View deleteButton) {
    // With no device the button keeps its layout defaults and gets no click listener.
    if (presenter.getDevice() == null) {
      return;
    }
    // Share status is a string compared case-insensitively against enum names. A shared device
    // gets the remove label and is enabled, then is hidden when senior configuration is on.
    // INVISIBLE keeps its space in the layout.
    if (DHAp.ShareStatus.share.name().equalsIgnoreCase(presenter.getDevice().getShareStatus())) {
      ((TextView) deleteButton).setText(R.string.device_manager_remove);
      ViewUtils2.setViewEnabled(true, deleteButton);
      if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
        deleteButton.setVisibility(View.INVISIBLE);
      } else {
        deleteButton.setVisibility(View.VISIBLE);
      }
    } else if (DHAp.ShareStatus.auth.name()
        .equalsIgnoreCase(presenter.getDevice().getShareStatus()) ||
        DHAp.ShareStatus.shareAndAuth.name()
            .equalsIgnoreCase(presenter.getDevice().getShareStatus())) {
      // Any status other than share, auth or shareAndAuth leaves the visibility unchanged here.
      deleteButton.setVisibility(View.INVISIBLE);
    }

    if (presenter.getDevice().getDhDevice() != null) {
      // Because && binds tighter than ||, this reads "offline OR (not shared AND Ax device)". An
      // online Ax device with status auth is hidden, and a shared online Ax device is not. It runs
      // after the share block, so it can override the VISIBLE set for shared devices.
      if ("offline".equalsIgnoreCase(presenter.getDevice().getDhDevice().getStatus()) ||
          !DHAp.ShareStatus.share.name().equalsIgnoreCase(presenter.getDevice().getShareStatus())  &&
              DeviceCapabilityHelper.isAxDevice(presenter.getDevice().getDhDevice())) {
        deleteButton.setVisibility(View.INVISIBLE);
      }
    }

    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // The menu is chosen by isShared(), not by the share-status string tested above.
        if (presenter.getDevice().isShared()) {
          showRemoveDeviceMenu();
        } else {
          showDeleteDeviceMenu();
        }
        // The analytics click is recorded after the menu has been opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  @Override
  protected void initSettingViews() {
    // Every section reads presenter.getDevice() without its own null check, so this guard protects
    // all calls below.
    if (!isViewActive() || presenter.getDevice() == null) {
      return;
    }
    // Sections are filled in this order; each one decides for itself whether to show anything.
    showDeviceInfoSection();
    showDeviceStatusSection();
    showProtectionSettingSection();
    showSignalStrengthSection();
    showLidDetectorSection();
    showDoorDetectorSection();
    showElectricSection();
    showProtectionStatusSection();
    showKeysManageSection();
    showUnlockRecordSection();
    showSnapKeySection();
    showShareSection();
    showLinkageSirenSection();
    showLinkCameraSection();
    addShortcutSection();
  }

  public void showDeviceInfoSection() {
    // The device info block is an included data-binding layout rather than a view stub, so it is
    // bound directly instead of inflated.
    DeviceSettingPresenter model = new DeviceSettingPresenter(getActivity(), presenter.getDevice());
    View viewComponent = rootView.findViewById(R.id.include_device_info);
    IncludeDeviceInfoBinding binding = DataBindingUtil.bind(viewComponent);
    // bind may return null, and then the block is left without a presenter.
    if (binding != null) {
      binding.setPresenter(model);
    }
    // The analytics ID goes on the inner deviceInfoLayout, not on the include root.
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(
          viewComponent.findViewById(R.id.deviceInfoLayout), "device_ap_setting_device_info");
    }
  }

  public void showDeviceStatusSection() {
    // Same pattern as the info block, using the status include and a controller instead of a
    // presenter.
    DeviceStatusInfoController model =
        new DeviceStatusInfoController(getActivity(), presenter.getDevice());
    View viewComponent = rootView.findViewById(R.id.include_device_status_info);
    IncludeDeviceStatusInfoBinding binding = DataBindingUtil.bind(viewComponent);
    if (binding != null) {
      binding.setController(model);
    }
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(
          viewComponent.findViewById(R.id.deviceStatusLayout), "device_ap_setting_status_info");
    }
  }

  public void showKeysManageSection() {
    // Key management exists only for smart locks; other types get no row.
    if (!DHAp.ApType.SmartLock.name().equalsIgnoreCase(presenter.getDevice().getApType())) {
      return;
    }
    Bundle bundle = new Bundle();
    // The whole device object is passed to ApKeyListActivity as a Serializable under DHAP_INFO.
    bundle.putSerializable("DHAP_INFO", presenter.getDevice());

    SettingViewModel step = new SettingViewModel();
    // When the device is offline the row content is hidden, and the loading flag follows the
    // shared state.
    step.setTitle(getHostContext().getString(R.string.device_manager_keys_manager))
        .setTargetClass(ApKeyListActivity.class)
        .setContentVisible(!DeviceChecks.isApOffline(presenter.getDevice()))
        .setExtras(bundle);
    step.setLoading(presenter.getDevice().isShared());

    PlainSettingController model = new PlainSettingController<>(this, step);
    // inflateSettingItem may return null, and then no analytics ID is set.
    View viewComponent = inflateSettingItem(R.id.viewstub_keys_manage, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(viewComponent.findViewById(R.id.device_info), "device_ap_setting_keys_manage");
    }
  }

  public void showUnlockRecordSection() {
    // The unlock record is shown for smart locks only when senior configuration is off. Unlike the
    // key and snap-key rows, it sets no loading flag.
    boolean shouldDisplay =
        DHAp.ApType.SmartLock.name().equalsIgnoreCase(presenter.getDevice().getApType()) &&
            !DeviceCapabilityHelper.isSeniorConfigureEnabled();
    if (!shouldDisplay) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putSerializable("DHAP_INFO", presenter.getDevice());

    SettingViewModel step = new SettingViewModel();
    step.setTitle(getHostContext().getString(R.string.device_manager_unlock_record))
        .setTargetClass(ApUnLockRecordActivity.class)
        .setContentVisible(!DeviceChecks.isApOffline(presenter.getDevice()))
        .setExtras(bundle);
    PlainSettingController model = new PlainSettingController<>(this, step);
    View viewComponent = inflateSettingItem(R.id.viewstub_unlock_record, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(
          viewComponent.findViewById(R.id.device_info), "device_ap_setting_unlock_record");
    }
  }

  public void showSnapKeySection() {
    // Smart locks only, built the same way as the key management row but opening
    // ApSnapKeyListActivity.
    if (!DHAp.ApType.SmartLock.name().equalsIgnoreCase(presenter.getDevice().getApType())) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("DHAP_INFO", presenter.getDevice());

    SettingViewModel step = new SettingViewModel();
    step.setTitle(getHostContext().getString(R.string.device_manager_snap_key))
        .setTargetClass(ApSnapKeyListActivity.class)
        .setContentVisible(!DeviceChecks.isApOffline(presenter.getDevice()))
        .setExtras(bundle);
    step.setLoading(presenter.getDevice().isShared());

    PlainSettingController model = new PlainSettingController<>(this, step);
    View viewComponent = inflateSettingItem(R.id.viewstub_snap_key, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(viewComponent.findViewById(R.id.device_info), "device_ap_setting_snap_key");
    }
  }

  public void showElectricSection() {
    // No condition is checked here; every call fills the stub with a BatteryController.
    BatteryController model = new BatteryController<>(this, presenter.getDevice());
    View viewComponent = inflateSettingItem(R.id.viewstub_electric, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(viewComponent.findViewById(R.id.device_info), "device_ap_setting_electric");
    }
  }

  public void showSignalStrengthSection() {
    // Unconditional like the battery row; the signal controller gets the same device.
    SignalStrengthPresenter model = new SignalStrengthPresenter<>(this, presenter.getDevice());
    View viewComponent = inflateSettingItem(R.id.viewstub_signal_strength, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(
          viewComponent.findViewById(R.id.device_info), "device_ap_setting_signal_strength");
    }
  }

  public void showShareSection() {
    // Unconditional; the share row controller receives the device directly.
    DeviceSharePresenter model = new DeviceSharePresenter<>(this, presenter.getDevice());
    View viewComponent = inflateSettingItem(R.id.viewstub_device_share, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(viewComponent.findViewById(R.id.device_info), "device_ap_setting_share");
    }
  }

  public void showLinkCameraSection() {
    boolean shouldDisplay = false;
    // Linked camera requires a device that is not an AlarmBell and whose ioType is in. For
    // example, AlarmBell/in gives no row, and any other type with ioType in gives a row.
    if (!presenter.getDevice().getApType().equalsIgnoreCase(DHAp.ApType.AlarmBell.name())) {
      if (DHAp.IoType.in.name().equalsIgnoreCase(presenter.getDevice().getIoType())) {
        shouldDisplay = true;
      }
    }

    if (!shouldDisplay) {
      return;
    }

    boolean shared = presenter.getDevice().isShared();
    Bundle bundle = new Bundle();
    // Only the device ID and ap ID are passed, not the whole device object.
    bundle.putString("device_id", presenter.getDevice().getDeviceId());
    bundle.putString("ap_id", presenter.getDevice().getApId());

    SettingViewModel step = new SettingViewModel();
    // setType supplies the row icon drawable, and the loading flag follows the shared state.
    step.setTitle(getString(R.string.link_camera))
        .setLoading(shared)
        .setTargetClass(LinkageListActivity.class)
        .setContentVisible(!DeviceChecks.isApOffline(presenter.getDevice()))
        .setExtras(bundle).setType(R.drawable.dsetting_icon_ds_linkcamera);
    PlainSettingController model = new PlainSettingController<>(this, step);
    View viewComponent = inflateSettingItem(R.id.viewstub_link_camera, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(viewComponent.findViewById(R.id.device_info), "device_ap_setting_link_camera");
    }
  }

  public void showLinkageSirenSection() {
    // Both the LinkageSiren ability and ioType in are required.
    if (!(presenter.getDevice().hasAbility("LinkageSiren") &&
        DHAp.IoType.in.name().equalsIgnoreCase(presenter.getDevice().getIoType()))) {
      return;
    }
    boolean shared = presenter.getDevice().isShared();
    Bundle bundle = new Bundle();
    bundle.putSerializable("DHAP_INFO", presenter.getDevice());
    // CommonSubPageActivity reads this sub-page type string to know which sub-page to open.
    bundle.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_LINKAGE_SCOUT_SIREN");
    SettingViewModel step = new SettingViewModel();
    step.setTitle(getString(R.string.link_siren))
        .setLoading(shared)
        .setContentVisible(!DeviceChecks.isApOffline(presenter.getDevice()))
        .setTargetClass(CommonSubPageActivity.class)
        .setExtras(bundle).setType(R.drawable.dsetting_icon_ds_liandongjinhao);
    PlainSettingController model = new PlainSettingController<>(this, step);
    View viewComponent = inflateSettingItem(R.id.viewstub_linkage_scout_siren, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(viewComponent.findViewById(R.id.device_info), "device_ap_setting_scout_siren");
    }
  }

  public void showLidDetectorSection() {
    // Unconditional; the tamper controller receives the device.
    TamperDetectionPresenter model = new TamperDetectionPresenter<>(this, presenter.getDevice());
    View viewComponent = inflateSettingItem(R.id.viewstub_lid_detector, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(
          viewComponent.findViewById(R.id.device_info), "device_ap_setting_lid_detect");
    }
  }

  public void showDoorDetectorSection() {
    // Unconditional; the contact sensor controller receives the device.
    ContactSensorPresenter model = new ContactSensorPresenter<>(this, presenter.getDevice());
    View viewComponent = inflateSettingItem(R.id.viewstub_door_detector, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(
          viewComponent.findViewById(R.id.device_info), "device_ap_setting_door_detect");
    }
  }

    public void addShortcutSection() {
        // Unconditional and filled last by initSettingViews.
        DesktopShortcutPresenter model = new DesktopShortcutPresenter<>(this, presenter.getDevice());
        View viewComponent = inflateSettingItem(R.id.viewstub_add_shortcut, model);
        if (viewComponent != null) {
            SensorsDataAPI.sharedInstance().setViewID(
                viewComponent.findViewById(R.id.device_info), "device_ap_setting_add_shortcut");
        }
    }

  public void showProtectionSettingSection() {
    // Shown only when the device has neither NoAccessories nor OnlyArmed, is none of the six
    // listed types, has ioType in, and its host device is either null or lacks SceneMode and is
    // not Ax. A null host passes both host checks. For example, an input sensor with no host
    // device shows the row.
    boolean shouldDisplay =
        !presenter.getDevice().hasAbility("NoAccessories") &&
            !presenter.getDevice().hasAbility("OnlyArmed") &&
            !DHAp.ApType.SmartLock.name().equalsIgnoreCase(presenter.getDevice().getApType()) &&
            !DHAp.ApType.AlarmBell.name().equalsIgnoreCase(presenter.getDevice().getApType()) &&
            !DHAp.ApType.WaterDetector.name().equalsIgnoreCase(presenter.getDevice().getApType())
            &&
            !DHAp.ApType.SmokeDetector.name().equalsIgnoreCase(presenter.getDevice().getApType())
            &&
            !DHAp.ApType.UrgencyButton.name().equalsIgnoreCase(presenter.getDevice().getApType())
            &&
            !DHAp.ApType.GasSensor.name().equalsIgnoreCase(presenter.getDevice().getApType()) &&
            DHAp.IoType.in.name().equalsIgnoreCase(presenter.getDevice().getIoType()) &&
            (presenter.getDevice().getDhDevice() == null ||
                !presenter.getDevice().getDhDevice().hasAbility("SceneMode"))
            &&
            (presenter.getDevice().getDhDevice() == null ||
                !DeviceCapabilityHelper.isAxDevice(presenter.getDevice().getDhDevice()));
    if (!shouldDisplay) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("device_id", presenter.getDevice().getDeviceId());
    bundle.putString("ap_id", presenter.getDevice().getApId());
    // For shared devices the period list is opened with period setting disabled.
    bundle.putBoolean("IS_DISABLE_PERIOD_SETTING", presenter.getDevice().isShared());

    SettingViewModel step = new SettingViewModel();
    step.setTitle(getString(R.string.mode))
        .setTargetClass(ApPeriodListActivity.class)
        .setExtras(bundle)
        .setContentVisible(!DeviceChecks.isApOffline(presenter.getDevice()))
        .setType(R.drawable.dsetting_icon_alarm_proectsetting);

    PlainSettingController model = new PlainSettingController<>(this, step);
    View viewComponent = inflateSettingItem(R.id.viewstub_protection_setting, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(viewComponent.findViewById(R.id.device_info),
          "device_ap_setting_protection_setting");
    }
  }

  public void showProtectionStatusSection() {
    // This row requires a non-null host with SceneMode, while the protection setting row requires
    // the opposite. At most one of the two rows can appear for a device.
    boolean shouldDisplay =
        !presenter.getDevice().getApType().equalsIgnoreCase(DHAp.ApType.AlarmBell.name()) &&
            !presenter.getDevice().getApType().equalsIgnoreCase(DHAp.ApType.RemoteControl.name()) &&
            DHAp.IoType.in.name().equalsIgnoreCase(presenter.getDevice().getIoType()) &&
            presenter.getDevice().getDhDevice() != null &&
            presenter.getDevice().getDhDevice().hasAbility("SceneMode") &&
            DeviceCapabilityHelper.isSeniorConfigureEnabled();
    if (!shouldDisplay) {
      return;
    }

    // Defaults to the defend-on text. OnlyArmed wins over apEnable: an OnlyArmed device whose
    // apEnable is off still shows armed.
    String status = getString(R.string.device_list_ap_child_defend_on);
    if (presenter.getDevice().hasAbility("OnlyArmed")) {
      status = getString(R.string.mobile_common_armed);
    } else if (DHAp.ApEnable.off.name()
        .equalsIgnoreCase(presenter.getDevice().getApEnable())) {
      status = getString(R.string.device_list_ap_child_defend_off);
    }

    SettingViewModel step = new SettingViewModel();
    // This row has no target class or extras, so it only displays the status text as a tip.
    step.setTitle(getString(R.string.status))
        .setContentVisible(!DeviceChecks.isApOffline(presenter.getDevice()))
        .setTip(status).setType(R.drawable.dsetting_icon_ds_fanghuzhuangt);

    PlainSettingController model = new PlainSettingController<>(this, step);
    View viewComponent = inflateSettingItem(R.id.viewstub_ap_protection_status, model);
    if (viewComponent != null) {
      SensorsDataAPI.sharedInstance().setViewID(
          viewComponent.findViewById(R.id.device_info), "device_ap_setting_protection_status");
    }
  }

  private void showRemoveDeviceMenu() {
    // Title, message and menu item belong to removing a shared device; the delete variant below
    // mirrors this structure.
    int titleId = R.string.device_manager_is_remove_device;
    int msgId = R.string.device_manager_remove_device_no_use;

    ArrayList<CommonMenu4Lc> items = new ArrayList<>();
    CommonMenu4Lc textMenu = new CommonMenu4Lc();
    textMenu.setStringId(R.string.device_manager_remove_device);
    textMenu.setTextAppearance(R.style.TextAppearance_17sp_lc_red);
    textMenu.setDrawId(R.drawable.device_manager_grey_line_btn);
    items.add(textMenu);

    DeviceRemoveBottomMenuDialog dlg = new DeviceRemoveBottomMenuDialog();
    dlg.setOnClickListener(new DeviceRemoveBottomMenuDialog.OnMenuItemClickListener() {
      @Override
      public void onMenuItemClick(CommonMenu4Lc item) {
        // The tapped item is identified by its string resource ID, so this ID must match the one
        // set on textMenu above.
        if (item.getStringId() == R.string.device_manager_remove_device) {
          presenter.showDeviceInfo();
        }
      }
    });
    // The -1 argument is passed as given alongside the title, message, items and dialog.
    DeviceCapabilityHelper.showRemoveMenuDialog(
        titleId, getString(msgId), -1, items, dlg, getActivity());
  }

  private void showDeleteDeviceMenu() {
    int titleId = R.string.device_manager_is_delete_device;
    // Used for non-shared devices; only the strings and the presenter call differ from the remove
    // menu.
    int msgId = R.string.device_manager_delete_device_no_use;

    ArrayList<CommonMenu4Lc> items = new ArrayList<>();
    CommonMenu4Lc textMenu = new CommonMenu4Lc();
    textMenu.setStringId(R.string.device_manager_delete_device);
    textMenu.setTextAppearance(R.style.TextAppearance_17sp_lc_red);
    textMenu.setDrawId(R.drawable.device_manager_grey_line_btn);
    items.add(textMenu);

    DeviceRemoveBottomMenuDialog dlg = new DeviceRemoveBottomMenuDialog();
    dlg.setOnClickListener(new DeviceRemoveBottomMenuDialog.OnMenuItemClickListener() {
      @Override
      public void onMenuItemClick(CommonMenu4Lc item) {
        // Selecting delete calls presenter.refreshDeviceInfo(), whereas the remove menu calls
        // showDeviceInfo().
        if (item.getStringId() == R.string.device_manager_delete_device) {
          presenter.refreshDeviceInfo();
        }
      }
    });
    DeviceCapabilityHelper.showRemoveMenuDialog(
        titleId, getString(msgId), -1, items, dlg, getActivity());
  }
}
