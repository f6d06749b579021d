/*
 * Builds the settings page for one device channel. Each entry is either a SettingViewModel wrapped
 * in a generic controller or a dedicated presenter, inflated into its view stub, with the inflated
 * root tagged with an analytics view id. initListeners creates the presenter and restores its
 * state from the fragment arguments. Every show method reads the channel from that presenter and
 * looks the device up again through ProviderRouter. initSettingViews calls those show methods in a
 * fixed order. A broadcast receiver lives from onCreate to onDestroy and feeds camera close state
 * to the camera cover item; later resumes and EventBus events reload the channel. The delete and
 * transfer buttons get visibility rules and confirmation dialogs that hand the user's choice back
 * to the presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.ChannelSettingsPresenter2;
import com.mm.android.devicemodule.databinding.IncludeDeviceInfoBinding;
import com.mm.android.devicemodule.databinding.IncludeDeviceStatusInfoBinding;
import com.mm.android.devicemodule.devicemanager.constract.IChannelSettingsPresenter;
import com.mm.android.devicemodule.devicemanager.constract.DeviceInfoView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.p_Intrusiondetection.IntrusionDetectionActivity;
import com.mm.android.devicemodule.devicemanager.p_abalarmsound.AbAlarmSoundActivity;
import com.mm.android.devicemodule.devicemanager.p_alarmsound.CustomRingConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_crossLineDetection.CrossLineDetectionActivity;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefenceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_doorbell.RelateChimeActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.CallRecordActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.KeyListActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.LockAdvancedSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.SnapKeyListActivity;
import com.mm.android.devicemodule.devicemanager.p_doorlock.UnlockRecordActivity;
import com.mm.android.devicemodule.devicemanager.p_localstorage.LocalStorageActivity;
import com.mm.android.devicemodule.devicemanager.p_nightvision.NightVisionSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_notifications.NotificationsSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_ringtone.RingtoneActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.AiDetectionPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.AiDetectionSettingItem;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.AudioEncodePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BatteryController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.CloudStoragePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.CloudStorageVipPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DesktopShortcutPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DevicePreviewPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSharePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceStatusInfoController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.ImageSettingPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.MoreSettingItem;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.PlainSettingController;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.PrivacyModePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.ReadOnlySettingPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.SdCardSettingItem;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.SmartScenePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.VideoEncryptionPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.VoiceInteractionPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.WideDynamicPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.WifiConfigPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.WorkModePresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.SirenConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.VolumeConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_smartcruise.SmartCruiseActivity;
import com.mm.android.devicemodule.devicemanager.views.DeviceRemoveBottomMenuDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic T is satisfied at runtime by a ChannelSettingsPresenter2, assigned in initListeners.
 * The View.OnClickListener role is used only for the power-saving tip icon; onClick ignores every
 * other view id apart from the analytics call.
 */
public class ChannelSettingFragment<T extends IChannelSettingsPresenter> extends BaseSettingFragment<T> implements DeviceInfoView, View.OnClickListener {

  /**
   * The first onResume after creation is skipped, so only later resumes, such as coming back from
   * a sub-page opened from this list, call reloadChannel.
   */
  private boolean isFirstResume = true;
  /**
   * Created lazily on the first tap of the tip icon and reused on later taps. onDestroy dismisses
   * it and clears it so no popup outlives the page.
   */
  private PopupWindow tipPopup;
  /**
   * Registered with the host activity while the page exists; hands the camera close state
   * broadcasts to onReceiveBroadcast.
   */
  private final BroadcastReceiver cameraStateReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // Forwards to a protected method so a subclass can change the handling without replacing
          // the receiver, which must stay the same instance for unregisterReceiver to match.
          onReceiveBroadcast(context, intent);
        }
      };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActivity() != null) {
      // The receiver is registered on the activity, not the fragment, so onDestroy must unregister
      // it on the same activity. Both calls are guarded by the same getActivity null check. The
      // actions it hears come from createIntentFilter.
      getActivity().registerReceiver(cameraStateReceiver, createIntentFilter());
    }
  }

  /**
   * Offers transfer choices that depend on hasCloudStorageAbility. Without cloud storage there is
   * a single "transfer device" item. With it there are two items, "transfer and clear data" and
   * "transfer only", and the title and body text warn that the service will close. The click
   * handler maps the chosen item to transferDevice(true) or transferDevice(false).
   */
  private void showTransferMenu() {
    // Both hold string resource ids chosen by the branch below. The title is passed on as an id,
    // while content is turned into text with getString when the dialog is shown.
    int title, content;
    ArrayList<CommonMenu4Lc> dataList = new ArrayList<>();
    if (!presenter.hasCloudStorageAbility()) {
      title = R.string.device_manager_is_transfer_device;
      content = R.string.device_manager_transfer_device_no_use;
      CommonMenu4Lc transferAndClearData = new CommonMenu4Lc();
      transferAndClearData.setStringId(R.string.device_manager_transfer_device);
      // The menu text size is given in pixels, converted from 16dp with the screen density of the
      // host activity.
      transferAndClearData.setTextSize(ViewUtils2.dip2px(getActivity(), 16.0F));
      transferAndClearData.setColorId(R.color.c32);
      transferAndClearData.setDrawId(R.drawable.device_manager_grey_line_btn);
      dataList.add(transferAndClearData);
    } else {
      title = R.string.device_manager_is_transfer_storage_device;
      content = R.string.device_manager_transfer_device_and_service_close;

      CommonMenu4Lc transferAndClearData = new CommonMenu4Lc();
      transferAndClearData.setStringId(R.string.device_manager_transfer_device_and_clear_data);
      transferAndClearData.setTextSize(ViewUtils2.dip2px(getActivity(), 16.0F));
      transferAndClearData.setColorId(R.color.c32);
      transferAndClearData.setDrawId(R.drawable.device_manager_grey_line_btn);
      dataList.add(transferAndClearData);

      CommonMenu4Lc transferWithoutClearData = new CommonMenu4Lc();
      transferWithoutClearData.setStringId(R.string.device_manager_transfer_device_only);
      transferWithoutClearData.setTextSize(ViewUtils2.dip2px(getActivity(), 16.0F));
      transferWithoutClearData.setColorId(R.color.c32);
      transferWithoutClearData.setDrawId(R.drawable.device_manager_grey_line_btn);
      dataList.add(transferWithoutClearData);
    }
    DeviceRemoveBottomMenuDialog dialog = new DeviceRemoveBottomMenuDialog();
    dialog.setOnClickListener(new DeviceRemoveBottomMenuDialog.OnMenuItemClickListener() {
      @Override
      public void onMenuItemClick(CommonMenu4Lc item) {
        // Menu items carry no tag of their own, so the string resource id is the only key.
        // "Transfer and clear data" means removeData true. "Transfer only" and the single no-cloud
        // "transfer device" item both mean false.
        if (item.getStringId() == R.string.device_manager_transfer_device_and_clear_data) {
          transferDevice(true);
        } else if (item.getStringId()
                == R.string.device_manager_transfer_device_only
            || item.getStringId() == R.string.device_manager_transfer_device) {
          transferDevice(false);
        }
      }
    });
    // Menu items, title, body text and dialog are all handed to the helper, which shows the dialog
    // inside the host activity.
    DeviceCapabilityHelper.showRemoveMenuDialog(title, getString(content), -1, dataList, dialog, getActivity());
  }

  private void transferDevice(boolean removeData) {}

  /**
   * EventBus delivers this on the main thread. Any StringListEvent triggers reloadChannel; the
   * event's content is only written to the debug log and never inspected.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloudStorageOpened(StringListEvent changeEvent) {
    LogUtils.debug("225650", "CloudStorageChangeEvent...." + changeEvent);
    presenter.reloadChannel();
  }

  /**
   * Unlike most of the other show methods, this one returns early on a null channel. Example: a
   * channel whose device has only AiCar, while senior configuration is enabled, gives isClick
   * false. With senior configuration disabled it gives true.
   */
  private void showAiHumanCarSetting() {
    if (presenter.getChannel() == null) {
      return;
    }
    boolean isClick =
        (presenter.getChannel().hasAbilityInDevice("AiHuman")
                || presenter.getChannel().hasAbilityInDevice("AiCar"))
            && !DeviceCapabilityHelper.isSeniorConfigureEnabled();

    // The device is looked up again from the device manager for every item rather than passed in.
    // It only feeds the offline check here, so the flags follow the latest cached device.
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    SettingViewModel settingModel = new SettingViewModel();
    Bundle extras = new Bundle();
    // CommonSubPageActivity serves many settings; the sub-page type string chooses the screen, and
    // the channel travels whole as a Serializable.
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_AI_HUMAN_CAR");
    extras.putString("device_id", presenter.getDeviceId());
    extras.putSerializable("DHCHANNEL_INFO", presenter.getChannel());
    settingModel
        .setTitle(getString(R.string.device_setting_ai_detection))
        .setTargetClass(CommonSubPageActivity.class)
        .setExtras(extras)
        .setType(R.drawable.dsetting_icon_cloud_aidetection)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setSwitchEnabled(isClick);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    // inflateSettingItem may return null. Every show method therefore tags the inflated root's
    // device_info view with an analytics id only when a root came back.
    View root = inflateSettingItem(R.id.viewstub_device_human_car, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_ai_human_car");
    }
  }

  /**
   * When presenter.isMainVisible() is false, the banner is shown and the tip icon opens the
   * explanation popup through onClick. Otherwise the banner is hidden and the icon's listener is
   * cleared. The icon is looked up in both branches so it gets its analytics id either way.
   */
  private void showPowerSavingTip() {
    ImageView tipView;
    if (!presenter.isMainVisible()) {
      rootView.findViewById(R.id.include_device_sstint_layout).setVisibility(View.VISIBLE);
      tipView = rootView.findViewById(R.id.sstint_tip_iv);
      // The fragment itself is the listener; onClick recognises the icon by R.id.sstint_tip_iv.
      tipView.setOnClickListener(this);
      TextView tipsText = rootView.findViewById(R.id.device_settings_sstint_tips_tv);
      // Multi-line tips are left aligned, a single line is centered
      rootView.post(
          new Runnable() {
            @Override
            public void run() {
              // Example: tips that wrap to 2 lines get LEFT gravity; tips that fit on 1 line get
              // CENTER.
              if (tipsText.getLayout().getLineCount() > 1) {
                tipsText.setGravity(Gravity.LEFT);
              } else {
                tipsText.setGravity(Gravity.CENTER);
              }
            }
          });
    } else {
      rootView.findViewById(R.id.include_device_sstint_layout).setVisibility(View.GONE);
      tipView = rootView.findViewById(R.id.sstint_tip_iv);
      tipView.setOnClickListener(null);
    }
    SensorsDataAPI.sharedInstance().setViewID(tipView, "device_channel_setting_power_saving");
  }

  /**
   * Used for shared channels, where the delete button removes the channel from this account
   * instead of deleting the device. The single menu item is styled with a red text appearance.
   * Choosing it calls presenter.refreshChannelConfig().
   */
  private void showRemoveMenu() {
    int title, content;
    title = R.string.device_manager_is_remove_device;
    content = R.string.device_manager_remove_device_no_use;
    ArrayList<CommonMenu4Lc> dataList = new ArrayList<>();
    CommonMenu4Lc removeItem = new CommonMenu4Lc();
    removeItem.setStringId(R.string.device_manager_remove_device);
    removeItem.setTextAppearance(R.style.TextAppearance_17sp_lc_red);
    removeItem.setDrawId(R.drawable.device_manager_grey_line_btn);
    dataList.add(removeItem);
    DeviceRemoveBottomMenuDialog dialog = new DeviceRemoveBottomMenuDialog();
    dialog.setOnClickListener(
        item -> {
          // The item is matched by its string resource id, the same way as in the transfer menu.
          if (item.getStringId() == R.string.device_manager_remove_device) {
            presenter.refreshChannelConfig();
          }
        });
    DeviceCapabilityHelper.showRemoveMenuDialog(title, getString(content), -1, dataList, dialog, getActivity());
  }

  /**
   * Calls device.hasAbility directly, so the device returned by getDevice must be non-null.
   * initSettingViews returns before any show method when the lookup fails. The ability is checked
   * on the device object, while most other items use the channel's hasAbilityInDevice.
   */
  public void showAbAlarmSoundSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean hasAbility = device.hasAbility("AbAlarmSound");
    Bundle extras = new Bundle();
    // The sound page is told which channel it configures through the plain device_id and
    // channel_id strings, not the serialized channel.
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.audio))
        .setTargetClass(AbAlarmSoundActivity.class)
        .setSwitchEnabled(hasAbility)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setRoute(getString(R.string.audio_hint))
        .setType(R.drawable.dsetting_icon_alarm_audiodetection);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_ab_alarm_sound, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_ab_alarm_sound");
    }
  }

  public void showAddShortcut() {
    // The shortcut entry has no model built here; the dedicated presenter gets the whole channel
    // and works out its own state.
    DesktopShortcutPresenter controller =
        new DesktopShortcutPresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_add_shortcut, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_add_shortcut");
    }
  }

  /**
   * Channels whose VAS rights name the protect type get AiDetectionPresenter in the protect stub.
   * All others, including those with no VAS rights, get AiDetectionSettingItem in the ordinary
   * stub. Both share one analytics id. The same protect test appears in updateProtectDividerText,
   * showCloudStorageSetting, getShortcutButtons and the delete dialog, so a change to it should be
   * made in all of them.
   */
  public void showAiDetectionSetting() {
    View root;
    if (presenter.getChannel() != null
        && presenter.getChannel().getVasRights() != null
        && VasRight.VasType.imouProtect.name().equals(presenter.getChannel().getVasRights().getSupportVasType())) {
      AiDetectionPresenter aiDetectionPresenter =
          new AiDetectionPresenter<>(this, presenter.getChannel());
      root = inflateSettingItem(R.id.viewstub_protect_ai_detection, aiDetectionPresenter);
    } else {
      AiDetectionSettingItem aiDetectionSettingItem =
          new AiDetectionSettingItem<>(this, presenter.getChannel());
      root = inflateSettingItem(R.id.viewstub_ai_detection, aiDetectionSettingItem);
    }
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_ai_detect");
    }
  }

  public void showAlarmSoundSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    // Whether the item can be used comes from canPlaySoundChannel on the channel, not from an
    // ability string.
    boolean isClick = DeviceCapabilityHelper.canPlaySoundChannel(presenter.getChannel());
    // The loading flag is true only for a shared channel whose functions lack configure. Example:
    // an owned channel gives false; a shared channel granted configure gives false; a shared
    // channel without configure gives true. Several later items compute it the same way.
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    // the alert tone is the device's own alarm bell (the page reads its rings by this type)
    extras.putSerializable("TYPE", DHDevice.RelateType.device);
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.alert_tone))
        .setTargetClass(CustomRingConfigActivity.class)
        .setSwitchEnabled(isClick)
        .setLoading(isShowProgress)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setRoute(getString(R.string.alert_tone_hint))
        .setType(R.drawable.dsetting_icon_alarm_alert);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_alarm_sound, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_alarm_sound");
    }
  }

  public void showAudioEncodeSetting() {
    AudioEncodePresenter controller = new AudioEncodePresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_audio_encode_control, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_audio_encode");
    }
  }

  @Override
  public void initListeners() {
    // Must run before any show method, because they all read presenter.getChannel(). If
    // restoreMainState rejects the arguments, the host activity is finished rather than showing an
    // empty page.
    presenter = (T) new ChannelSettingsPresenter2<>(this);
    if (!presenter.restoreMainState(getArguments())) {
      if (getActivity() != null) {
        getActivity().finish();
      }
    }
  }

  /**
   * Enabled by the CheckBox ability on the channel's device. The sub-page gets the serialized
   * channel plus the bounding-box sub-page type.
   */
  public void showBoundingBoxSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick = presenter.getChannel().hasAbilityInDevice("CheckBox");
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    Bundle extras = new Bundle();
    extras.putSerializable("DHCHANNEL_INFO", presenter.getChannel());
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_BOUNDING_BOX");
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_settings_bounding_box))
        .setTargetClass(CommonSubPageActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setLoading(isShowProgress)
        .setType(R.drawable.dsetting_icon_boundingbox);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_bounding_box, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_bounding_box");
    }
  }

  /**
   * Enabled for smart locks, doorbells and intercom devices. Any one of them is enough.
   */
  public void showCallRecordSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        DeviceCapabilityHelper.isSmartLockDevice(device)
            || DeviceChecks.isDoorbellDevice(device)
            || DeviceChecks.isIntercomDevice(device);
    Bundle extras = new Bundle();
    // The device id is taken from the device object, so this item also relies on the non-null
    // device guaranteed by initSettingViews.
    extras.putString("device_id", device.getDeviceId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.call_history))
        .setTargetClass(CallRecordActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setType(R.drawable.dsetting_icon_ds_callhistory);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_call_record, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_call_record");
    }
  }

  /**
   * The item inflated into viewstub_camera_cover is looked up again by onReceiveBroadcast through
   * getSettingItem, so the broadcast data reaches this presenter.
   */
  public void showCameraCoverSetting() {
    PrivacyModePresenter controller = new PrivacyModePresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_camera_cover, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_camera_cover");
    }
  }

  /**
   * Sets the section header above the AI detection and cloud storage items. It uses the same
   * protect-type test as those two items and is called just before them in initSettingViews, so
   * the header names the kind of service they show.
   */
  public void updateProtectDividerText() {
    TextView viewStubProtectDividerStyle = rootView.findViewById(R.id.viewstub_protect_divider_style);
    if (presenter.getChannel() != null
        && presenter.getChannel().getVasRights() != null
        && VasRight.VasType.imouProtect.name().equals(presenter.getChannel().getVasRights().getSupportVasType())) {
      viewStubProtectDividerStyle.setText(getString(R.string.common_me_imou_protect));
    } else {
      viewStubProtectDividerStyle.setText(getString(R.string.cloud_services));
    }
  }

  /**
   * The protect type picks CloudStorageVipPresenter in the protect stub; every other case,
   * including missing VAS rights, picks CloudStoragePresenter in the ordinary stub.
   */
  public void showCloudStorageSetting() {
    View root;
    if (presenter.getChannel() != null
        && presenter.getChannel().getVasRights() != null
        && VasRight.VasType.imouProtect.name().equals(presenter.getChannel().getVasRights().getSupportVasType())) {
      CloudStorageVipPresenter controller = new CloudStorageVipPresenter<>(this, presenter.getChannel());
      root = inflateSettingItem(R.id.viewstub_protect_cloud_storage, controller);
    } else {
      CloudStoragePresenter controller = new CloudStoragePresenter<>(this, presenter.getChannel());
      root = inflateSettingItem(R.id.viewstub_cloud_storage, controller);
    }
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_cloud_storage");
    }
  }

  /**
   * Enabled by the IVSCL ability; the loading flag follows the shared-without-configure rule.
   */
  public void showCrossLineSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick = presenter.getChannel().hasAbilityInDevice("IVSCL");
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_settings_cross_line_detection))
        .setTargetClass(CrossLineDetectionActivity.class)
        .setSwitchEnabled(isClick)
        .setLoading(isShowProgress)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setType(R.drawable.dsetting_icon_alarm_crossline);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_cross_line_detection, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_cross_line_detect");
    }
  }

  /**
   * isClick is narrowed in two steps. First it needs the seniorConfigure function and the device
   * must not be a smart lock, an intercom or a third-party platform device. Then, only for a
   * non-null device whose isNonPaasDevice() is false, it also needs hasAnyAlarmAbility. Example:
   * such a device with no alarm ability ends with false, while a device reporting
   * isNonPaasDevice() true skips the alarm check.
   */
  public void showDefenceSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        DeviceCapabilityHelper.checkChannelFunction(presenter.getChannel(), DHDevice.Function.seniorConfigure.name());
    isClick =
        isClick
            && !DeviceCapabilityHelper.isSmartLockDevice(device)
            && !DeviceChecks.isIntercomDevice(device)
            && !DeviceChecks.isThirdPartyPlatformDevice(device);
    // The null check matters because the device is fetched again here; a failed lookup skips the
    // alarm-ability step instead of throwing.
    if (device != null && !device.isNonPaasDevice()) {
      isClick = isClick && DeviceCapabilityHelper.hasAnyAlarmAbility(presenter.getChannel());
    }
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.detection))
        .setTargetClass(DefenceSettingActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setRoute(getString(R.string.detection_hint))
        .setType(R.drawable.dsetting_icon_alarm_arm);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_defence_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_defence_setting");
    }
  }

  /**
   * The device info block is an included layout, not a view stub. It is bound with data binding
   * and given its presenter directly. DeviceSettingPresenter takes the activity rather than the
   * fragment.
   */
  public void showDeviceInfo() {
    DeviceSettingPresenter controller = new DeviceSettingPresenter(getActivity(), presenter.getChannel());
    View root = rootView.findViewById(R.id.include_device_info);
    // The null check on the binding guards setPresenter; the analytics tag below is set as long as
    // the root view was found.
    IncludeDeviceInfoBinding binding = DataBindingUtil.bind(root);
    if (null != binding) {
      binding.setPresenter(controller);
    }
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.deviceInfoLayout), "device_channel_setting_device_info");
    }
  }

  public void showPreview() {
    // The preview entry takes the channel only; its presenter decides its own visibility and
    // content.
    DevicePreviewPresenter controller = new DevicePreviewPresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_device_preview, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_preview");
    }
  }

  public void showShare() {
    // The share entry gets the same channel; its presenter is separate from the share shortcut
    // label chosen in getShortcutButtons.
    DeviceSharePresenter controller = new DeviceSharePresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_device_share, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_share");
    }
  }

  public void showDeviceStatus() {
    // Built like showDeviceInfo over an included layout. The controller takes the activity and is
    // also given the Wi-Fi views from the binding.
    DeviceStatusInfoController controller =
        new DeviceStatusInfoController(getActivity(), presenter.getChannel());
    View root = rootView.findViewById(R.id.include_device_status_info);
    IncludeDeviceStatusInfoBinding binding = DataBindingUtil.bind(root);
    if (null != binding) {
      // The Wi-Fi container and view are handed to the controller before setController, so the
      // controller already holds them when binding first evaluates.
      controller.setWifiContainer(binding.wifiContainer);
      controller.setWifiView(binding.wifiView);
      binding.setController(controller);
    }
    if (root != null) {
      // Here the analytics id goes on deviceStatusLayout rather than the device_info view used by
      // the stub items.
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.deviceStatusLayout), "device_channel_setting_status_info");
    }
  }

  public void showElectricSetting() {
    // The battery entry is a dedicated controller over the channel with no model built here.
    BatteryController controller = new BatteryController<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_electric, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_electric");
    }
  }

  /**
   * Enabled only when the device itself has the SceneMode ability and the channel belongs to this
   * account, not shared. The sub-page gets the whole serialized device, not the channel.
   */
  public void showGatewayModeSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        device.hasAbility("SceneMode") && !presenter.getChannel().isShared();

    Bundle extras = new Bundle();
    extras.putSerializable("DHDEVICE_INFO", device);
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_SCENE_MODE_SETTING");
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.hub_mode))
        .setTargetClass(CommonSubPageActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setType(R.drawable.dsetting_icon_alarm_smartdetection);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_gateway_mode_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_gateway_mode");
    }
  }

  /**
   * The enabled flag is fixed to false here rather than computed from abilities, and no icon type
   * is set. The model goes to ReadOnlySettingPresenter with the device id, held as BasePresenter2
   * so enableTransition can be called before inflation.
   */
  public void showHoveringAlarmSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    Bundle extras = new Bundle();
    extras.putSerializable("DHCHANNEL_INFO", presenter.getChannel());
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_HOVERING_ALARM");
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_hovering_alarm))
        .setTargetClass(CommonSubPageActivity.class)
        .setSwitchEnabled(false)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras);
    BasePresenter2 controller =
        new ReadOnlySettingPresenter<>(
            this, settingModel, presenter.getChannel().getDeviceId());
    // enableTransition is called before inflateSettingItem, as in the other items that use it.
    controller.enableTransition();
    View root = inflateSettingItem(R.id.viewstub_hovering_alarm, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_hovering_alarm");
    }
  }

  /**
   * Enabled by the IVSCR ability; the page is told the channel through device_id and channel_id
   * strings.
   */
  public void showIntrusionDetectionSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick = presenter.getChannel().hasAbilityInDevice("IVSCR");
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_settings_intrusion_detection))
        .setTargetClass(IntrusionDetectionActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setLoading(isShowProgress)
        .setType(R.drawable.dsetting_icon_intrusion);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_intrusion_detection, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_intrusion_detect");
    }
  }

  /**
   * Enabled for smart lock devices only. The key list page receives the serialized channel, and
   * the read-only presenter also gets the device id.
   */
  public void showKeysManageSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick = DeviceCapabilityHelper.isSmartLockDevice(device);
    Bundle extras = new Bundle();
    extras.putSerializable("DHCHANNEL_INFO", presenter.getChannel());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_keys_manager))
        .setTargetClass(KeyListActivity.class)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setSwitchEnabled(isClick)
        .setExtras(extras);
    ReadOnlySettingPresenter controller =
        new ReadOnlySettingPresenter<>(
            this, settingModel, presenter.getChannel().getDeviceId());
    View root = inflateSettingItem(R.id.viewstub_keys_manage, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_keys_manage");
    }
  }

  /**
   * Visibility cases: a shared channel without authorisation shows the button relabelled "remove",
   * unless senior configuration is enabled and the device is an accessory, which hides it.
   * Otherwise the button is hidden for an authorised channel or for an accessory under a hub. In
   * any remaining case its visibility is left as it was. Since && binds tighter than ||, each
   * conjunction in the else-if is one alternative.
   */
  @Override
  protected void bindDeleteButton(View deleteButton) {
    if (presenter.getChannel() == null) {
      return;
    }
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    // Example: a shared, unauthorised channel on an ordinary camera ends up VISIBLE with the
    // remove label; an authorised channel falls into the second branch and ends up INVISIBLE.
    if (presenter.getChannel().isShared() && !presenter.getChannel().isAuthed()) {
      if (DeviceCapabilityHelper.isSeniorConfigureEnabled() && isAccessory(device)) {
        deleteButton.setVisibility(View.INVISIBLE);
      } else {
        ((TextView) deleteButton).setText(R.string.device_manager_remove);
        deleteButton.setVisibility(View.VISIBLE);
      }
    } else if (presenter.getChannel().isAuthed()
        || isAttached(device) && isAttachedToHub(device)
        || !presenter.getChannel().isShared() && isAccessory(device)
          && !isAttached(device)) {
      deleteButton.setVisibility(View.INVISIBLE);
    }
    // The listener is attached whatever visibility was chosen above. A shared channel only gets
    // the remove menu; an owned channel gets one of two delete dialogs depending on its VAS type.
    deleteButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            if (presenter.getChannel().isShared()) {
              showRemoveMenu();
            } else {
              // The device is fetched again at click time, so the dialog sees the device as it is
              // then, not as it was when the button was bound.
              DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
              if (presenter.getChannel() != null
                  && presenter.getChannel().getVasRights() != null
                  && VasRight.VasType.imouProtect
                      .name()
                      .equals(presenter.getChannel().getVasRights().getSupportVasType())) {
                String tip;
                boolean isNeedKeepDataOption;
                // Tip selection: a VAS status other than "using" or "soonExpire" (ignoring case)
                // gets the plain no-use tip. Otherwise, auto renewal "on" and not bound by others
                // gets the auto-renew tip; "off" and not bound by others gets the not-auto-renew
                // tip; anything else falls back to the no-use tip.
                if (!"using"
                        .equalsIgnoreCase(presenter.getChannel().getVasRights().getVasCurrentStatus())
                    && !"soonExpire"
                        .equalsIgnoreCase(presenter.getChannel().getVasRights().getVasCurrentStatus())) {
                  tip = getString(R.string.device_manager_delete_device_no_use);
                } else if ("on".equals(presenter.getChannel().getVasRights().getAutoRenewalStatus())
                    && presenter.getChannel().getVasRights().isBindByOthers().equals("false")) {
                  tip = getString(R.string.device_setting_delete_device_auto_renew_tip);
                } else if ("off".equals(presenter.getChannel().getVasRights().getAutoRenewalStatus())
                    && presenter.getChannel().getVasRights().isBindByOthers().equals("false")) {
                  LogUtils.info(
                      "225650",
                      "presenter.getChannel().getVasRights().getEndTime()"
                          + presenter.getChannel().getVasRights().getEndTime());
                  tip = getString(R.string.device_setting_delete_device_not_auto_renew_tip);
                } else {
                  tip = getString(R.string.device_manager_delete_device_no_use);
                }
                // The keep-data option is offered only in the auto-renew-on, not-bound-by-others
                // case. Example: status "USING", renewal "on", bindByOthers "false" gives the
                // auto-renew tip and an option flag of true; renewal "off" gives the other tip and
                // false.
                isNeedKeepDataOption =
                    "on".equals(presenter.getChannel().getVasRights().getAutoRenewalStatus())
                        && presenter.getChannel().getVasRights().isBindByOthers().equals("false");
                DeviceCapabilityHelper.showDeleteProtectDialog(
                    device,
                    presenter.hasCloudStorageAbility(),
                    presenter.hasHumanStrategyAbility(),
                    isNeedKeepDataOption,
                    false,
                    new DeviceCapabilityHelper.RemoveCallback() {
                      @Override
                      public void onRemoveConfirmed(boolean removeData) {
                      }

                      // Selected options come back as display strings, so they are matched against
                      // the same resource strings the dialog shows. The first flag is true when
                      // the erase-cloud-data option is ticked, the second when disabling auto
                      // renewal is ticked, and both go to setChannelState.
                      @Override
                      public void onRemoveOptionsSelected(List<String> options) {
                        boolean isNeedKeepData =
                            options.contains(
                                getString(R.string.device_setting_delete_device_erase_cloud_data));
                        boolean isUnRenew =
                            options.contains(
                                getString(
                                    R.string.device_setting_delete_device_disable_auto_renew));
                        presenter.setChannelState(isNeedKeepData, isUnRenew);
                      }
                    },
                    getActivity(),
                    tip);
              } else {
                // Channels without the protect VAS type get the ordinary delete menu. Its
                // confirmation passes the user's remove-data choice and a fixed false for the
                // renewal flag.
                DeviceCapabilityHelper.showDeleteDeviceMenu(
                    device,
                    presenter.hasCloudStorageAbility(),
                    presenter.hasHumanStrategyAbility(),
                    false,
                    new DeviceCapabilityHelper.RemoveCallback() {
                      @Override
                      public void onRemoveConfirmed(boolean removeData) {
                        presenter.setChannelState(removeData, false);
                      }

                      @Override
                      public void onRemoveOptionsSelected(List<String> options) {
                      }
                    },
                    getActivity());
              }
            }
            // The analytics click is recorded after the dialog has been started, for every branch
            // including the shared one.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
    // The analytics id is set once at bind time, independent of the visibility chosen above.
    SensorsDataAPI.sharedInstance().setViewID(deleteButton, "device_channel_setting_delete_btn");
  }

  /**
   * All four conditions must hold: senior configuration enabled, an owned channel, a device that
   * is not a doorbell, and at least one alarm input channel. Example: a device reporting 0
   * alarm-in channels gives false even if the other three hold.
   */
  public void showLocalAlarmSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        DeviceCapabilityHelper.isSeniorConfigureEnabled()
            && !presenter.getChannel().isShared()
            && !DeviceChecks.isDoorbellDevice(device)
            && device.getAlarmInChannels() > 0;
    Bundle extras = new Bundle();
    extras.putSerializable("DHDEVICE_INFO", device);
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_LOCAL_ALARM");
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_local_alarm))
        .setTargetClass(CommonSubPageActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setType(R.drawable.dsetting_icon_alarm_localarm);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_local_alarm, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_local_alarm");
    }
  }

  /**
   * Returns without building anything when the view is inactive, the channel is missing or the
   * device lookup fails. That last check is what lets the show methods call methods on the device.
   * The call order is the order items are populated; updateProtectDividerText must stay before the
   * AI detection and cloud storage items it labels.
   */
  @Override
  protected void initSettingViews() {
    if (!isViewActive() || presenter.getChannel() == null) {
      return;
    }
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    if (device == null) {
      return;
    }
    // The power-saving banner is handled first, before any setting item is inflated.
    showPowerSavingTip();
    showDeviceInfo();
    showDeviceStatus();
    showPreview();
    showGatewayModeSetting();
    showNotificationSetting();
    showIntrusionDetectionSetting();
    showCrossLineSetting();
    showBoundingBoxSetting();
    showDefenceSetting();
    showAlarmSoundSetting();
    showAbAlarmSoundSetting();
    showLocalAlarmSetting();
    showHoveringAlarmSetting();
    showAiHumanCarSetting();
    showSmartLocateSetting();
    showSmartCruiseSetting();
    updateProtectDividerText();
    showAiDetectionSetting();
    showCloudStorageSetting();
    showLocalStorageSetting();
    showLocalVideoPlanSetting();
    showElectricSetting();
    showWorkModeSetting();
    showSearchLightSetting();
    showWhiteLightSetting();
    showSirenSetting();
    showKeysManageSetting();
    showUnlockRecordSetting();
    showCallRecordSetting();
    showSnapKeySetting();
    showLockAdvancedSetting();
    showVolumeSetting();
    showRelateChimeSetting();
    showRingSoundSetting();
    showCameraCoverSetting();
    showNightVisionSetting();
    showAudioEncodeSetting();
    showWideDynamicSetting();
    showQuickResponseSetting();
    showVoiceInteractionSetting();
    showVoiceReplySetting();
    showVideoEncryptionSetting();
    showShare();
    showNetworkConfig();
    showSmartIntelligentSetting();
    showAddShortcut();
    showMoreSetting();
  }

  public void showLocalStorageSetting() {
    // The storage progress bar belongs to the page layout, not to the stub. It is found in
    // rootView and handed to the SD card item, which receives it before inflation.
    View progressBar = rootView.findViewById(R.id.include_storage_progressbar);
    SdCardSettingItem controller =
        new SdCardSettingItem<>(this, presenter.getChannel(), progressBar);
    View root = inflateSettingItem(R.id.viewstub_local_storage, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_local_storage");
    }
  }

  /**
   * The button is visible only when every condition holds: an owned channel, device and channel
   * online, not an accessory, not a third-party platform device, and senior configuration
   * disabled. Otherwise it is GONE. The click listener is attached in both cases and always opens
   * the transfer menu.
   */
  @Override
  protected void bindTransferButton(View transferButton) {
    if (presenter.getChannel() == null) {
      return;
    }
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());

    if (!presenter.getChannel().isShared()
        && !DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel())
        && !isAccessory(device)
        && !DeviceChecks.isThirdPartyPlatformDevice(device)
        && !DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
      transferButton.setVisibility(View.VISIBLE);
    } else {
      transferButton.setVisibility(View.GONE);
    }
    transferButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            showTransferMenu();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
    SensorsDataAPI.sharedInstance()
        .setViewID(transferButton, "device_channel_setting_transfer_btn");
  }

  /**
   * Enabled when the channel's device has any one of LocalStorageEnable, LocalRecord or
   * ChnLocalStorage and the channel has the seniorConfigure function. Unlike the other items, the
   * model is also built with setDisplayed(false).
   */
  public void showLocalVideoPlanSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        (presenter.getChannel().hasAbilityInDevice("LocalStorageEnable")
                || presenter.getChannel().hasAbilityInDevice("LocalRecord")
                || presenter.getChannel().hasAbilityInDevice("ChnLocalStorage"))
            && DeviceCapabilityHelper.checkChannelFunction(presenter.getChannel(), DHDevice.Function.seniorConfigure.name());
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.local_storage_rule))
        .setTargetClass(LocalStorageActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setType(R.drawable.dsetting_icon_cloud_localstoragesetting)
        .setRoute(getString(R.string.local_storage_rule_hint))
        .setDisplayed(false);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_local_video_plan, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_local_video_plan");
    }
  }

  /**
   * Returns string resource ids that label the shortcut buttons, in display order. An inactive
   * view or missing channel yields an empty list. The device is looked up through
   * presenter.getDeviceId() rather than the channel's device id.
   */
  @Override
  protected List<Integer> getShortcutButtons() {
    List<Integer> shortcutButtons = new ArrayList<>();
    if (!isViewActive() || presenter.getChannel() == null) {
      return shortcutButtons;
    }
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getDeviceId());
    // At most one cloud label is added. With the protect VAS type it is the protect label; with
    // any other non-null VAS type, or no VAS rights at all, it is the cloud storage label. In
    // every case the CloudStorage ability, the cloud config switch, an authorised user and an
    // owned channel are all required.
    if (presenter.getChannel().getVasRights() != null
        && presenter.getChannel().getVasRights().getSupportVasType() != null) {
      if (presenter
          .getChannel()
          .getVasRights()
          .getSupportVasType()
          .equals(VasRight.VasType.imouProtect.name())) {
        if (presenter.getChannel().hasAbilityInDevice("CloudStorage")
            && FunctionConfigProvider.getInstance().isCloudStorageEnable()
            && ProviderRouter.getUserProvider().isAuthorized()
            && !presenter.getChannel().isShared()) {
          shortcutButtons.add(R.string.common_me_imou_protect);
        }
      } else if (presenter.getChannel().hasAbilityInDevice("CloudStorage")
          && FunctionConfigProvider.getInstance().isCloudStorageEnable()
          && ProviderRouter.getUserProvider().isAuthorized()
          && !presenter.getChannel().isShared()) {
        shortcutButtons.add(R.string.device_setting_cloud_storage);
      }
    } else if (presenter.getChannel().hasAbilityInDevice("CloudStorage")
        && FunctionConfigProvider.getInstance().isCloudStorageEnable()
        && ProviderRouter.getUserProvider().isAuthorized()
        && !presenter.getChannel().isShared()) {
      shortcutButtons.add(R.string.device_setting_cloud_storage);
    }
    // The AI detection shortcut needs the TimingGraphics ability, the AI service config switch and
    // an owned channel.
    if (presenter.getChannel().hasAbilityInDevice("TimingGraphics")
        && FunctionConfigProvider.getInstance().isAiServiceEnable()
        && !presenter.getChannel().isShared()) {
      shortcutButtons.add(R.string.device_setting_ai_detection);
    }
    // The recordings shortcut is always added. Example: an owned camera with CloudStorage, no VAS
    // rights, both config switches on, an authorised user and no TimingGraphics gives [cloud
    // storage, all recordings, device share, property].
    shortcutButtons.add(R.string.all_recordings);
    if (!isAccessory(device)) {
      // For a shared channel the share slot shows the shared-device label instead of the share
      // action; accessories get neither the share nor the property entry.
      shortcutButtons.add(
          presenter.getChannel().isShared()
              ? R.string.shared_device
              : R.string.mobile_common_device_share);
    }
    if (!isAccessory(device)) {
      shortcutButtons.add(R.string.mobile_common_property);
    }
    return shortcutButtons;
  }

  /**
   * Requires a smart lock, plus either senior configuration disabled or an owned channel. Example:
   * senior configuration enabled and a shared channel gives false; disabling senior configuration
   * gives true even for a shared channel.
   */
  public void showLockAdvancedSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        DeviceCapabilityHelper.isSmartLockDevice(device)
            && (!DeviceCapabilityHelper.isSeniorConfigureEnabled()
                || !presenter.getChannel().isShared());
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_advanced_setting))
        .setTargetClass(LockAdvancedSettingActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras);
    ReadOnlySettingPresenter controller =
        new ReadOnlySettingPresenter<>(
            this, settingModel, presenter.getChannel().getDeviceId());
    View root = inflateSettingItem(R.id.viewstub_lock_advanced_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_lock_advance_setting");
    }
  }

  /**
   * The more-settings entry is declared as BasePresenter2 so enableTransition can be called on it
   * before inflation. It is the last item built by initSettingViews.
   */
  public void showMoreSetting() {
    BasePresenter2 controller = new MoreSettingItem<>(this, presenter.getChannel());
    controller.enableTransition();
    View root = inflateSettingItem(R.id.viewstub_device_more_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_more_setting");
    }
  }

  public void showNetworkConfig() {
    // The network config entry is a dedicated presenter over the channel with no model built here.
    WifiConfigPresenter controller = new WifiConfigPresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_network_config, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_network_config");
    }
  }

  /**
   * Enabled when the channel's device has NVM, LEDS or VCM. Here the loading flag is set for any
   * shared channel, without the configure-function check other items add. Both branches inflate
   * into the same stub.
   */
  public void showNightVisionSetting() {
    boolean isClick =
        presenter.getChannel().hasAbilityInDevice("NVM")
            || presenter
                .getChannel()
                .hasAbilityInDevice("LEDS")
            || presenter
                .getChannel()
                .hasAbilityInDevice("VCM");
    boolean isShowProgress = presenter.getChannel().isShared();
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_night_setting))
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setType(R.drawable.dsetting_icon_ds_nightvision)
        .setLoading(isShowProgress);
    View root;
    // With VCM the item is driven by ImageSettingPresenter, which receives the model with a route
    // tip but no target class. Without it, the model targets NightVisionSettingActivity through
    // the generic controller. Example: a channel with LEDS only takes the second path.
    if (presenter.getChannel().hasAbilityInDevice("VCM")) {
      settingModel.setRoute(getString(R.string.device_detail_night_vision_tip));
      ImageSettingPresenter controller =
          new ImageSettingPresenter<>(this, presenter.getChannel(), settingModel);
      root = inflateSettingItem(R.id.viewstub_night_vision_setting, controller);

    } else {
      Bundle extras = new Bundle();
      extras.putString("device_id", presenter.getChannel().getDeviceId());
      extras.putString("channel_id", presenter.getChannel().getChannelId());
      settingModel
          .setTargetClass(NightVisionSettingActivity.class)
          .setExtras(extras);
      PlainSettingController controller = new PlainSettingController<>(this, settingModel);
      root = inflateSettingItem(R.id.viewstub_night_vision_setting, controller);
    }
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_night_vision_setting");
    }
  }

  /**
   * Requires the seniorConfigure function, a device that is not a third-party platform device, and
   * isNonPaasDevice() false. The last call needs a non-null device.
   */
  public void showNotificationSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        DeviceCapabilityHelper.checkChannelFunction(presenter.getChannel(), DHDevice.Function.seniorConfigure.name())
            && !DeviceChecks.isThirdPartyPlatformDevice(device)
            && !device.isNonPaasDevice();
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_notifications))
        .setTargetClass(NotificationsSettingActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setRoute(getString(R.string.notifications_hint))
        .setType(R.drawable.dsetting_icon_alarm_notification);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_notification, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_notification");
    }
  }

  /**
   * DeviceInfoView callback. Receiving a device here only shows the SD card abnormal dialog
   * through the helper; the settings list is not rebuilt from it.
   */
  @Override
  public void showDevice(DHDevice device) {
    DeviceCapabilityHelper.showSdcardAbnormalDialog(getActivity(), device);
  }

  /**
   * Enabled by the device-level CustomReply ability. It opens the same ring configuration page as
   * the alert tone, but with TYPE set to reply. showVoiceReplySetting sends the same type, gated
   * by a different ability check.
   */
  public void showQuickResponseSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    boolean isClick = device.hasAbility("CustomReply");
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    extras.putSerializable("TYPE", DHDevice.RelateType.reply);
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_detail_quick_responses))
        .setLoading(isShowProgress)
        .setTargetClass(CustomRingConfigActivity.class)
        .setExtras(extras)
        .setType(R.drawable.dsetting_icon_quickresponses)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setSwitchEnabled(isClick);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_quick_response, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_quick_response");
    }
  }

  /**
   * Requires senior configuration enabled, a doorbell device, and a device that is not low power.
   * Example: a doorbell reporting Dormant gives false.
   */
  public void showRelateChimeSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        DeviceCapabilityHelper.isSeniorConfigureEnabled()
            && !isLowPowerDevice(device)
            && DeviceChecks.isDoorbellDevice(device);
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.link_chime))
        .setTargetClass(RelateChimeActivity.class)
        .setExtras(extras)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setSwitchEnabled(isClick)
        .setRoute(getString(R.string.link_chime_hint))
        .setType(R.drawable.dsetting_icon_ds_linkchime);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_relate_chime, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_relate_chime");
    }
  }

  /**
   * Requires senior configuration disabled and the device-level Ring ability. No icon type or
   * route text is set on this model.
   */
  public void showRingSoundSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        !DeviceCapabilityHelper.isSeniorConfigureEnabled() && device.hasAbility("Ring");
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_ring_setting))
        .setTargetClass(RingtoneActivity.class)
        .setExtras(extras)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setSwitchEnabled(isClick);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_ring_sound_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_ring_sound");
    }
  }

  /**
   * Enabled by the SearchLight ability together with the configure function. The sub-page receives
   * the whole serialized device and the search-light sub-page type.
   */
  public void showSearchLightSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        presenter.getChannel().hasAbilityInDevice("SearchLight")
            && DeviceCapabilityHelper.checkChannelFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    SettingViewModel settingModel = new SettingViewModel();
    Bundle extras = new Bundle();
    extras.putSerializable("DHDEVICE_INFO", device);
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_SEARCH_LIGHT_SETTING");
    settingModel
        .setTitle(getString(R.string.play_module_btn_floodlight_tip))
        .setTargetClass(CommonSubPageActivity.class)
        .setExtras(extras)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setLoading(isShowProgress)
        .setType(R.drawable.dsetting_icon_ds_floodlight);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_search_light_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_search_light");
    }
  }

  /**
   * Enabled by the LinkageSiren ability together with the configure function. The siren page gets
   * only the device id, not a channel id.
   */
  public void showSirenSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        presenter.getChannel().hasAbilityInDevice("LinkageSiren")
            && DeviceCapabilityHelper.checkChannelFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_siren_setting))
        .setTargetClass(SirenConfigActivity.class)
        .setExtras(extras)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setLoading(isShowProgress)
        .setType(R.drawable.dsetting_icon_ds_sirenduration);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_siren_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_siren_setting");
    }
  }

  /**
   * Enabled by the TimedCruise ability. The generic controller is held as BasePresenter2 so
   * enableTransition can be called before inflation.
   */
  public void showSmartCruiseSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick = presenter.getChannel().hasAbilityInDevice("TimedCruise");

    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_smart_cruise))
        .setTargetClass(SmartCruiseActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setRoute(getString(R.string.smart_cruise_hint))
        .setType(R.drawable.dsetting_icon_alarm_smarttour);
    BasePresenter2 controller = new PlainSettingController<>(this, settingModel);
    controller.enableTransition();
    View root = inflateSettingItem(R.id.viewstub_smart_cruise, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_smart_cruise");
    }
  }

  /**
   * This entry is driven by the cached BasicDeviceInfo for the channel's device rather than by the
   * channel or DHDevice, so it reflects what that cache holds at build time.
   */
  public void showSmartIntelligentSetting() {
    BasicDeviceInfo smartLocateInfo =
        BasicInfoCacheManager.INSTANCE.getBasicDevice(
            "", presenter.getChannel().getDeviceId());
    SmartScenePresenter controller =
        new SmartScenePresenter<>(this, smartLocateInfo);
    View root = inflateSettingItem(R.id.viewstub_smart_inteligent, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_smart_intelligent");
    }
  }

  /**
   * Requires the seniorConfigure function and the SmartLocate ability; the sub-page gets the
   * serialized channel and the smart-locate sub-page type.
   */
  public void showSmartLocateSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick =
        DeviceCapabilityHelper.checkChannelFunction(presenter.getChannel(), DHDevice.Function.seniorConfigure.name())
            && presenter.getChannel().hasAbilityInDevice("SmartLocate");
    Bundle extras = new Bundle();
    extras.putSerializable("DHCHANNEL_INFO", presenter.getChannel());
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_SMART_LOCATE");
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.track_by_sound))
        .setTargetClass(CommonSubPageActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setRoute(getString(R.string.track_by_sound_hint))
        .setType(R.drawable.dsetting_icon_alarm_track);
    BasePresenter2 controller = new PlainSettingController<>(this, settingModel);
    controller.enableTransition();
    View root = inflateSettingItem(R.id.viewstub_smart_locate, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_smart_locate");
    }
  }

  /**
   * Only the power-saving tip icon is handled. The popup is inflated on the first tap and reused
   * afterwards. The analytics call at the end runs for every click, handled or not.
   */
  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    if (v.getId() == R.id.sstint_tip_iv) {
      if (tipPopup == null) {
        View tipContentView =
            LayoutInflater.from(getContext()).inflate(R.layout.popwindow_by_sstint_layout, null);
        tipContentView
            .findViewById(R.id.sstint_done_btn)
            .setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(View v) {
                    // The done button's listener refers to the field, which has been assigned by
                    // the time a user can tap it.
                    tipPopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                  }
                });
        // MATCH_PARENT in both dimensions makes the popup cover the whole window. Being focusable
        // and not outside-touchable, it keeps input until it is dismissed.
        tipPopup = new PopupWindow(tipContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tipPopup.setFocusable(true);
        tipPopup.setOutsideTouchable(false);
      }
      // The popup is anchored to the activity's decor view at the bottom with zero offsets.
      tipPopup.showAtLocation(
          getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getActivity() != null) {
      // Pairs with the registration in onCreate on the same activity, so the receiver stops
      // calling into this fragment once it is destroyed.
      getActivity().unregisterReceiver(cameraStateReceiver);
    }
    if (null != tipPopup) {
      // Dismissing here keeps a popup from staying attached to the window of an activity that is
      // going away; clearing the field lets it be collected.
      tipPopup.dismiss();
      tipPopup = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Example: create, then resume gives no reload; leave for a sub-page and come back gives a
    // reload on that and every later resume.
    if (isFirstResume) {
      isFirstResume = false;
    } else {
      // The presenter is set in initListeners; the null check covers a resume reached without it.
      if (presenter != null) {
        presenter.reloadChannel();
      }
    }
  }

  /**
   * Enabled for smart lock devices; the read-only presenter gets the model and the device id.
   */
  public void showSnapKeySetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    boolean isClick = DeviceCapabilityHelper.isSmartLockDevice(device);
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_snap_key))
        .setTargetClass(SnapKeyListActivity.class)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras);
    ReadOnlySettingPresenter controller =
        new ReadOnlySettingPresenter<>(
            this, settingModel, presenter.getChannel().getDeviceId());
    View root = inflateSettingItem(R.id.viewstub_snap_key, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_snap_key");
    }
  }

  public void showUnlockRecordSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    // Requires a smart lock with senior configuration disabled. The device id is put with
    // putSerializable, keyed device_id, unlike the putString used by the other items.
    boolean isClick = DeviceCapabilityHelper.isSmartLockDevice(device) && !DeviceCapabilityHelper.isSeniorConfigureEnabled();
    Bundle extras = new Bundle();
    extras.putSerializable("device_id", device.getDeviceId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_unlock_record))
        .setTargetClass(UnlockRecordActivity.class)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setSwitchEnabled(isClick)
        .setExtras(extras);
    ReadOnlySettingPresenter controller =
        new ReadOnlySettingPresenter<>(
            this, settingModel, presenter.getChannel().getDeviceId());
    View root = inflateSettingItem(R.id.viewstub_unlock_record, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_unlock_record");
    }
  }

  public void showVideoEncryptionSetting() {
    // The video encryption entry is a dedicated presenter over the channel with no model built
    // here.
    VideoEncryptionPresenter controller =
        new VideoEncryptionPresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_video_encryption, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_video_encryption");
    }
  }

  public void showVoiceInteractionSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    // This presenter takes the DHDevice, not the channel, unlike the neighbouring dedicated
    // presenters.
    VoiceInteractionPresenter controller =
        new VoiceInteractionPresenter<>(this, device);
    View root = inflateSettingItem(R.id.viewstub_voice_interaction, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_voice_interaction");
    }
  }

  public void showVoiceReplySetting() {
    // Enabled by hasCav2ChannelAbility on the channel. No icon type is set on this model.
    boolean isClick = DeviceCapabilityHelper.hasCav2ChannelAbility(presenter.getChannel());
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    extras.putString("channel_id", presenter.getChannel().getChannelId());
    extras.putSerializable("TYPE", DHDevice.RelateType.reply);
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_manager_voice_reply))
        .setTargetClass(CustomRingConfigActivity.class)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setExtras(extras)
        .setSwitchEnabled(isClick);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_voice_reply, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_voice_reply");
    }
  }

  public void showVolumeSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    // Enabled when the device has siren volume ability, or the channel's device has
    // AccessoryAlarmSound or DeviceAlarmSound, and the device is not low power. Example:
    // DeviceAlarmSound on a device reporting Dormant gives false.
    boolean isClick =
        (DeviceCapabilityHelper.hasSirenVolumeAbility(device)
                || presenter
                    .getChannel()
                    .hasAbilityInDevice("AccessoryAlarmSound")
                || presenter
                    .getChannel()
                    .hasAbilityInDevice("DeviceAlarmSound"))
            && !isLowPowerDevice(device);
    Bundle extras = new Bundle();
    extras.putString("device_id", presenter.getChannel().getDeviceId());
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.device_volume))
        .setTargetClass(VolumeConfigActivity.class)
        .setExtras(extras)
        .setSwitchEnabled(isClick)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setType(R.drawable.dsetting_icon_ds_dvolum);
    // The generic controller is held as BasePresenter2 so enableTransition can be called before
    // inflation, as for smart cruise.
    BasePresenter2 controller = new PlainSettingController<>(this, settingModel);
    controller.enableTransition();
    View root = inflateSettingItem(R.id.viewstub_volume_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_volume_setting");
    }
  }

  public void showWhiteLightSetting() {
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getChannel().getDeviceId());
    // Enabled by the WhiteLight or WLV2 ability together with the configure function. The sub-page
    // gets the serialized channel and the brightness sub-page type.
    boolean isClick =
        (presenter.getChannel().hasAbilityInDevice("WhiteLight")
                || presenter.getChannel().hasAbilityInDevice("WLV2"))
            && DeviceCapabilityHelper.checkChannelFunction(presenter.getChannel(), DHDevice.Function.configure.name());
    boolean isShowProgress =
        presenter.getChannel().isShared()
            && !DeviceChecks.channelHasFunction(presenter.getChannel(), DHDevice.Function.configure.name());

    Bundle extras = new Bundle();
    extras.putSerializable("DHCHANNEL_INFO", presenter.getChannel());
    extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_BRIGHTNESS_SETTING");
    SettingViewModel settingModel = new SettingViewModel();
    settingModel
        .setTitle(getString(R.string.play_module_btn_spotlight_tip))
        .setTargetClass(CommonSubPageActivity.class)
        .setExtras(extras)
        .setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, presenter.getChannel()))
        .setSwitchEnabled(isClick)
        .setLoading(isShowProgress)
        .setType(R.drawable.dsetting_icon_ds_spotlight);
    PlainSettingController controller = new PlainSettingController<>(this, settingModel);
    View root = inflateSettingItem(R.id.viewstub_white_light_setting, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_white_light_setting");
    }
  }

  /**
   * Defines the broadcasts the receiver hears. onReceiveBroadcast checks the same action string,
   * so adding or renaming an action here needs a matching change there. Being protected, it can be
   * extended by a subclass.
   */
  protected IntentFilter createIntentFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
    return filter;
  }

  public void showWideDynamicSetting() {
    // The wide dynamic entry is a dedicated presenter over the channel.
    WideDynamicPresenter controller =
        new WideDynamicPresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_wide_dynamic, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_wide_dynamic");
    }
  }

  public void showWorkModeSetting() {
    // The work mode entry is a dedicated presenter over the channel.
    WorkModePresenter controller = new WorkModePresenter<>(this, presenter.getChannel());
    View root = inflateSettingItem(R.id.viewstub_work_mode, controller);
    if (root != null) {
      SensorsDataAPI.sharedInstance()
          .setViewID(root.findViewById(R.id.device_info), "device_channel_setting_work_mode");
    }
  }

  /**
   * Broadcasts are dropped while the view is inactive or when they carry no extras. The sender's
   * keys are copied into the bundle keys the setting items read, and handed to the camera cover
   * item through onCreate. The device id is not compared with this page's device here; the ids are
   * passed on in the bundle.
   */
  protected void onReceiveBroadcast(Context context, Intent intent) {
    if (!isViewActive()) {
      return;
    }
    String action = intent.getAction();
    if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(action)) {
      if (intent.getExtras() == null) {
        return;
      }
      String deviceID = intent.getStringExtra("sncode");
      // A missing channel index falls back to -1 and is sent as the string "-1"; index 2 becomes
      // "2".
      int channelId = intent.getIntExtra("channel_index", -1);

      Bundle extras = new Bundle();
      extras.putString("channel_id", String.valueOf(channelId));
      extras.putString("device_id", deviceID);
      extras.putBoolean(
          "DEVICE_SETTING_RESPONSE_DATA", intent.getExtras().getBoolean("CAMERA_CLOSE_STATE"));
      // The lookup is null when the camera cover stub was never inflated, in which case the
      // broadcast is ignored.
      BasePresenter2 controller = getSettingItem(R.id.viewstub_camera_cover);
      if (null != controller) {
        controller.onCreate(extras);
      }
    }
  }

  /**
   * An accessory here is a chime: it has no network of its own and hangs off the doorbell it is
   * linked to.
   */
  private static boolean isAccessory(DHDevice device) {
    // Used by the delete-button, transfer-button and shortcut rules to exclude devices that
    // DeviceChecks puts in the chime catalog.
    return DeviceChecks.isChimeCatalog(device);
  }

  /** A chime is always bound to the device it rings for. */
  private static boolean isAttached(DHDevice device) {
    // Returns exactly what isAccessory returns. In bindDeleteButton, "attached and attached to
    // hub" therefore means a chime-catalog device that DeviceChecks also reports as a hub.
    return isAccessory(device);
  }

  /** Attached under an alarm hub (the ARC catalog) rather than under a doorbell. */
  private static boolean isAttachedToHub(DHDevice device) {
    return DeviceChecks.isHubDevice(device);
  }

  /** Battery devices that sleep between uses report the Dormant ability. */
  private static boolean isLowPowerDevice(DHDevice device) {
    // A null device gives false, so callers such as the volume and chime items need no null check
    // of their own.
    return device != null && device.hasAbility("Dormant");
  }
}
