/*
 * Drives a spotlight settings screen for one device channel. It reads the channel from its
 * arguments, then asks the device for the linkage switch, the night-light switch, the spotlight
 * mode and the brightness gear, and lets the user change each one. Every request goes through
 * ProviderRouter or deviceModel with a MessageHandler whose onMessage treats what == 1 as success
 * and msg.obj as the result, then updates the matching CommonItem. Visibility is chained: the
 * linkage switch decides whether the brightness entry shows, and the night-light switch decides
 * whether the schedule entry shows. Brightness is held on a 0-100 scale and shown as a level from
 * 0 to 4, and onDestroyView cancels every handler so replies that arrive later are dropped.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$GearType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_nightvision.SpotlightPeriodListActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerRoundDialog;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.mm.android.mobilecommon.widget.CustomNumberProgressView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own title, click and switch listener: onClick routes plain item clicks by view id,
 * and onCommonSwitchClick routes the two switches.
 */
public class WhiteLightSettingFragment2K extends BaseManagerFragment implements CommonSettingTitle.OnTitleClickListener, View.OnClickListener, CommonItem.SwitchClickListener {
    /**
     * Created in onCreate and released and cleared in onDestroyView; it loads the brightness gear
     * and saves it.
     */
    protected DeviceManagerModel2 deviceModel;
    protected CommonItem activateSpotlightItem;
    protected CommonItem spotlightModeItem;
    protected CommonItem nightLightItem;
    protected CommonItem scheduleItem;
    protected CommonItem brightnessItem;
    protected ProgressBar loadingBar;

    private CommonSettingTitle titleBar;

    private CustomNumberProgressView brightnessView;

    private TextView brightnessTitle;
    private TextView saveButton;
    private TextView reloadButton;
    RelativeLayout brightnessLayout;

    /**
     * Pending brightness on a 0-100 scale, set from the loaded gear and from each touch on
     * brightnessView (level times 25), and sent by saveBrightness.
     */
    private int brightness;
    /**
     * Last brightness loaded from the device or accepted by it on save.
     */
    private int savedBrightness;
    private ArrayList<String> gearTexts = new ArrayList<>();
    private DHChannel channel;


    /**
     * Display labels for the mode picker, filled in initData; index 0 is the long-on label and
     * index 1 the flicker label, the same order as modeKeys.
     */
    private final ArrayList<String> modeTexts = new ArrayList<>();

    /**
     * Values sent to the device, matched to modeTexts by index.
     */
    private final String[] modeKeys = {"long", "flicker"};

    /**
     * Holds -1 until the mode has been read or picked; modeText writes it as a side effect, so the
     * reply handler in setSpotlightMode reads back the index that was sent.
     */
    private int selectedModeIndex = -1;

    private MessageHandler spotlightModeSaveHandler;


    //补光设置  常亮，频闪
    private MessageHandler spotlightModeHandler;
    /**
     * Receives the night-light state queried in initData; on failure the switch is left as it was
     * and a load-failed label is shown, and in both cases the schedule entry is re-evaluated.
     */
    private MessageHandler nightLightStatusHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (nightLightItem != null) {
                nightLightItem.setLoadingVisible(false);
            }
            if (msg.what == 1) {
                boolean isOpen = (Boolean) msg.obj;
                nightLightItem.setSwitchSelected(isOpen);
            } else {
                nightLightItem.setNoArrowName(R.string.device_manager_load_failed);
            }
            updateScheduleVisibility();
        }
    };
    /**
     * Receives the gear list requested by checkBrightnessSupport, and only the first GearInfo is
     * used.
     */
    private MessageHandler gearLoadHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // Replies that arrive after the fragment is detached are ignored, so neither the views
            // nor getActivity are touched.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            loadingBar.setVisibility(View.GONE);
            if (msg.what == 1) {
                List<GearInfo> gearInfos = (List<GearInfo>) msg.obj;
                if (gearInfos.size() > 0) {
                    // Example: a stored value of 75 gives level 3, which is shown both as the item
                    // name and on the progress view.
                    brightness = savedBrightness = gearInfos.get(0).getValue();
                    brightnessTitle.setVisibility(View.VISIBLE);
                    brightnessView.setVisibility(View.VISIBLE);
                    brightnessLayout.setVisibility(View.GONE);
                    int level = brightnessToLevel(brightness);
                    brightnessItem.setName(String.valueOf(level));
                    brightnessView.setProgressLevel(level);
                } else {
                    // An empty list counts as a failure and shows the reload button, which calls
                    // checkBrightnessSupport again.
                    reloadButton.setVisibility(View.VISIBLE);
                }
            } else {
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Receives the reply to saveBrightness and hides the loading indicator that saveBrightness
     * showed.
     */
    private MessageHandler brightnessSaveHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            hideLoading();
            // Code 3072 in arg1 is handled like a normal reply: its mapped error text is shown
            // first, and then the Boolean result still decides between success and failure.
            if (msg.what == 1 || msg.arg1 == 3072) {
                if (msg.arg1 == 3072) {
                    showMessage(ErrorMessages.getErrorResId(3072));
                }
                boolean success = (Boolean) msg.obj;
                if (success) {
                    savedBrightness = brightness;
                    showToast(R.string.device_manager_save_success);
                    // A successful save closes the hosting activity.
                    getActivity().finish();
                } else {
                    showToast(R.string.device_manager_save_failed);
                }
            } else {
                showToast(R.string.device_manager_save_failed);
            }
        }
    };

    protected MessageHandler linkageStatusHandler;
    private SingleWheelPickerRoundDialog modePickerDialog;

    /**
     * Chooses between two brightness UIs. Devices with WLV2, or channels with ChnWhiteLight, hide
     * the inline layout and brightnessItem here. Others hide the inline controls and request the
     * bright gear, and the reply in gearLoadHandler reveals the level view. Nothing happens when
     * the channel or its device cannot be found.
     */
    private void checkBrightnessSupport() {
        if (channel == null) return;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (device == null) return;
        if (device.hasAbility("WLV2") || channel.hasChannelAbility("ChnWhiteLight")) {
            brightnessLayout.setVisibility(View.GONE);
            brightnessItem.setVisibility(View.GONE);
            return;
        }
        // Reload and the level view stay hidden while the request is in flight; a failed reply
        // shows reload again.
        reloadButton.setVisibility(View.GONE);
        brightnessView.setVisibility(View.GONE);
        brightnessTitle.setVisibility(View.GONE);
        List<String> gearList = new ArrayList<>();
        gearList.add(InterfaceConstant$GearType.bright.name());
        deviceModel.setPlatformList(channel.getDeviceId(), gearList, gearLoadHandler);
    }

    /**
     * Returns the label (when showText is true) or the device key for index, and also stores index
     * in selectedModeIndex. Example: index 1 yields the flicker label or "flicker".
     */
    private String modeText(int index, boolean showText) {
        selectedModeIndex = index;
        return showText ? modeTexts.get(index) : modeKeys[index];
    }

    /**
     * Delegates to queryNightLightMode, which reads the whiteLight mode into spotlightModeItem.
     */
    private void loadSpotlightMode() {
        queryNightLightMode();
    }

    /**
     * Stores the channel under DHCHANNEL_INFO, the key that onCreate reads back; onCreate finishes
     * the activity when that key is absent.
     */
    public static WhiteLightSettingFragment2K newInstance(DHChannel channel) {
        WhiteLightSettingFragment2K fragment = new WhiteLightSettingFragment2K();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the pending 0-100 value for the bright gear; brightnessSaveHandler hides the loading
     * shown here.
     */
    private void saveBrightness() {
        showLoading4();
        deviceModel.setChannelEnable(channel.getDeviceId(), InterfaceConstant$GearType.bright.name(), brightness, brightnessSaveHandler);
    }

    /**
     * Sends the device key for index under the whiteLight ability. A new reply handler is made on
     * each call, and on success it shows the label for selectedModeIndex.
     */
    private void setSpotlightMode(int index) {
        spotlightModeSaveHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                hideLoading();
                if (msg.what == 1) {
                    boolean success = (Boolean) msg.obj;
                    if (success) {
                        spotlightModeItem.setName(modeText(selectedModeIndex, true));
                    } else {
                        showMessage(R.string.mobile_common_bec_operate_fail);
                    }
                } else {
                    showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }
        };
        // modeText(index, false) runs before the request is sent, so selectedModeIndex already
        // holds the picked index when the reply arrives.
        ProviderRouter.getDeviceGroupApi().createCollectionPoint(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.whiteLight.name(), modeText(index, false), spotlightModeSaveHandler);
    }

    /**
     * Clearing the field lets a later showModePicker build a new dialog.
     */
    private void dismissModePicker() {
        if (modePickerDialog != null) {
            modePickerDialog.dismiss();
            modePickerDialog = null;
        }
    }

    private MessageHandler nightLightSwitchHandler;

    /**
     * Requests the opposite of the current switch state. The switch only changes when the device
     * reports success, and the schedule entry is re-evaluated after any reply.
     */
    private void toggleNightLight() {
        final boolean isOpen = !nightLightItem.isSwitchSelected();
        nightLightItem.setLoadingVisible(true);
        nightLightSwitchHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                nightLightItem.setLoadingVisible(false);
                if (msg.what == 1) {
                    boolean isSuccess = (Boolean) msg.obj;
                    if (isSuccess) {
                        nightLightItem.setSwitchSelected(isOpen);
                    } else {
                        showMessage(R.string.mobile_common_bec_operate_fail);
                    }
                } else {
                    showMessage(R.string.mobile_common_bec_operate_fail);
                }
                updateScheduleVisibility();
            }
        };
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(channel.getDeviceId(), DHDevice.AbilitysSwitch.whnl.name(), isOpen, nightLightSwitchHandler);
    }

    /**
     * Shows a wheel of modeTexts that starts at currentIndex; confirming sends the chosen mode and
     * shows loading, which spotlightModeSaveHandler hides.
     */
    private void showModePicker(int currentIndex) {
        modePickerDialog =
                SingleWheelPickerRoundDialog.newInstance("", "", modeTexts, currentIndex);
        modePickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The selected position must be read before dismissModePicker clears the field.
                int oldIndex = modePickerDialog.getSelectedPosition();
                setSpotlightMode(oldIndex);
                showLoading4();
                dismissModePicker();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        modePickerDialog.show(getActivity().getSupportFragmentManager(), "BaseSingleConfigActivity");

    }

    /**
     * Sets up the title bar, registers this fragment for its clicks, and returns the bar as the
     * anchor view for the base class.
     */
    @Override
    protected View getPopAnchor(View rootView) {
        titleBar = rootView.findViewById(R.id.title);
        titleBar.setTitleText(R.string.play_module_btn_spotlight_tip);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Queries the night-light state only when the device has WLSNL, the same condition under which
     * initView shows nightLightItem, and adds the two mode labels in modeKeys order.
     */
    @Override
    protected void initData() {
        if (channel != null && channel.hasAbilityInDevice("WLSNL")) {
            ProviderRouter.getDeviceGroupApi().updateCollectionPoint(channel.getDeviceId(), DHDevice.AbilitysSwitch.whnl.name(), nightLightStatusHandler);
        }
        modeTexts.add(getActivity().getResources().getString(R.string.device_detail_spotlight_mode_long));
        modeTexts.add(getActivity().getResources().getString(R.string.device_detail_spotlight_mode_flicker));
    }

    /**
     * Binds every item, starts the linkage query and, for WLM devices, the mode query, and sets
     * the initial visibility. It also defers the brightness check by 100 ms and runs it only if
     * the view is still active.
     */
    @Override
    protected void initView(View rootView) {

        loadingBar = rootView.findViewById(R.id.light_brightness_loading);

        activateSpotlightItem = rootView.findViewById(R.id.linkage_white_spotlight_switch);
        activateSpotlightItem.setTitle(R.string.device_detail_spotlight_activate_spotlight);
        activateSpotlightItem.setSubVisible(false);
        activateSpotlightItem.setOnSwitchClickListener(this);
        // Started here so that its reply can drive brightness visibility through
        // updateBrightnessVisibility.
        queryLinkageStatus();

        spotlightModeItem = rootView.findViewById(R.id.linkage_white_spotlight_mode_switch);
        spotlightModeItem.setTitle(R.string.device_detail_spotlight_mode);
        spotlightModeItem.setSubVisible(true);
        // The spinner stays until spotlightModeHandler replies; without WLM the item is hidden
        // instead.
        spotlightModeItem.setLoadingVisible(true);
        spotlightModeItem.setOnClickListener(this);
        if (channel.hasAbilityInDevice("WLM")) {
            spotlightModeItem.setVisibility(View.VISIBLE);
            loadSpotlightMode();
        } else {
            spotlightModeItem.setVisibility(View.GONE);
        }

        nightLightItem = rootView.findViewById(R.id.linkage_white_night_light_mode_switch);
        nightLightItem.setTitle(R.string.device_detail_spotlight_night_mode);
        nightLightItem.setSubVisible(false);
        nightLightItem.setOnSwitchClickListener(this);
        nightLightItem.setLoadingVisible(true);
        if (channel.hasAbilityInDevice("WLSNL")) {
            nightLightItem.setVisibility(View.VISIBLE);
        } else {
            nightLightItem.setVisibility(View.GONE);
        }

        scheduleItem = rootView.findViewById(R.id.spotlight_night_light_mode_schedule_switch);
        scheduleItem.setTitle(R.string.device_detail_spotlight_night_mode_schedule);
        scheduleItem.setOnClickListener(this);

        brightnessItem = rootView.findViewById(R.id.light_brightness_switch);
        brightnessItem.setTitle(R.string.device_detail_spotlight_brightness);
        brightnessItem.setOnClickListener(this);

        brightnessView = rootView.findViewById(R.id.custom_progress_view);
        brightnessTitle = rootView.findViewById(R.id.title_light_brightness);
        saveButton = rootView.findViewById(R.id.save);
        // Save stays disabled until the user touches a brightness level.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        brightnessLayout = rootView.findViewById(R.id.light_brightness_layout);
        reloadButton = rootView.findViewById(R.id.reload_btn);

        // Both calls run before any reply arrives, so they reflect the switches' default states
        // until the queries answer.
        updateBrightnessVisibility();
        updateScheduleVisibility();

        brightnessView.setVisibility(View.GONE);
        brightnessTitle.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        reloadButton.setOnClickListener(this);

        brightnessView.setOnTouchNumberListener(new CustomNumberProgressView.OnTouchNumberListener() {
            @Override
            public void onNumberTouched(int level) {
                // Rapid repeated touches are dropped.
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                saveButton.setEnabled(true);
                // Example: level 3 gives 25 * 3 = 75, which brightnessToLevel maps back to 3.
                brightness = (100 / 4) * level;
            }
        });

        // This Handler is bound to the calling thread's looper; the check is deferred 100 ms and
        // skipped if the view is gone by then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewActive()) {
                    checkBrightnessSupport();
                }
            }
        }, 100);
    }


    /**
     * Reads the whiteLight mode for this channel and shows its label on spotlightModeItem, or a
     * load-failed label on failure.
     */
    public void queryNightLightMode() {
        spotlightModeHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // This clears the spinner on spotlightModeItem.
                spotlightModeItem.setLoadingVisible(false);
                if (msg.what == 1) {
                    String ret = (String) msg.obj;
                    // Any reply other than "long" (case ignored) is taken as flicker, index 1; for
                    // example "LONG" gives 0 and "flicker" gives 1.
                    if (ret.equalsIgnoreCase("long")) {
                        selectedModeIndex = 0;
                    } else {
                        selectedModeIndex = 1;
                    }
                    spotlightModeItem.setName(modeText(selectedModeIndex, true));
                } else {
                    spotlightModeItem.setNoArrowName(R.string.device_manager_load_failed);
                }

            }
        };
        ProviderRouter.getDeviceGroupApi().updateChannelSchedule(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.whiteLight.name(), spotlightModeHandler);
    }

    /**
     * Shows the spinner, then reads the linkage white-light state into activateSpotlightItem; a
     * failure shows both a label and a toast.
     */
    public void queryLinkageStatus() {
        activateSpotlightItem.setLoadingVisible(true);
        linkageStatusHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                activateSpotlightItem.setLoadingVisible(false);
                if (msg.what == 1) {
                    boolean isOpen = (Boolean) msg.obj;
                    activateSpotlightItem.setSwitchSelected(isOpen);
                } else {
                    activateSpotlightItem.setNoArrowName(R.string.device_manager_load_failed);
                    showToast(R.string.device_manager_load_failed);
                }
                // Runs after success and after failure, so the brightness entry follows the
                // switch.
                updateBrightnessVisibility();
            }
        };
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(channel.getDeviceId(), DHDevice.AbilitysSwitch.linkageWhiteLight.name(), linkageStatusHandler);
    }

    /**
     * Routes item clicks by view id, and the click is tracked for every id, including ids that
     * match no branch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.reload_btn) {
            checkBrightnessSupport();
        } else if (resId == R.id.linkage_white_spotlight_mode_switch) {
            showModePicker(selectedModeIndex);
        } else if (resId == R.id.save) {
            saveBrightness();
        } else if (resId == R.id.spotlight_night_light_mode_schedule_switch) {
            // The last argument is true when DeviceChecks reports that the channel has no senior
            // configure channel.
            SpotlightPeriodListActivity.launch(getActivity(), channel.getDeviceId(), channel.getChannelId(), !DeviceChecks.hasSeniorConfigureChannel(channel));
        } else if (resId == R.id.light_brightness_switch) {
            LightBrightnessConfigActivity.start(getActivity(), channel, 100);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each switch asks for the opposite of its current state; the reply handlers then set the
     * shown state.
     */
    @Override
    public void onCommonSwitchClick(View view) {
        int resId = view.getId();
        if (resId == R.id.linkage_white_spotlight_switch) {
            setLinkageWhiteLight(!activateSpotlightItem.isSwitchSelected());
        } else if (resId == R.id.linkage_white_night_light_mode_switch) {
            toggleNightLight();
        }
    }


    // converts a 0-100 brightness value to a level from 0 to 4
    private int brightnessToLevel(int brightness) {
        // Truncates toward zero: 60 gives 2.4 and so level 2, while 100 gives 4.
        return (int) (brightness / 100.0 * 4);
    }

    /**
     * Reads the channel from the arguments. If the channel is missing and an activity is attached,
     * it finishes that activity and returns before deviceModel is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("DHCHANNEL_INFO")) {
            channel = (DHChannel) bundle.getSerializable("DHCHANNEL_INFO");
        }
        if (channel == null && getActivity() != null) {
            getActivity().finish();
            return;
        }

        deviceModel = new DeviceManagerModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout whose views initView looks up by id.
        return inflater.inflate(R.layout.fragment_brightness_setting_2k, container, false);
    }

    /**
     * For each pending request handler, cancels it, drops its queued messages and clears the
     * field, then releases deviceModel, so replies after this point do not reach the destroyed
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (linkageSwitchHandler != null) {
            linkageSwitchHandler.cancel();
            linkageSwitchHandler.removeCallbacksAndMessages(null);
            linkageSwitchHandler = null;
        }
        if (linkageStatusHandler != null) {
            linkageStatusHandler.cancel();
            linkageStatusHandler.removeCallbacksAndMessages(null);
            linkageStatusHandler = null;
        }
        if (deviceModel != null) {
            deviceModel.release();
            deviceModel = null;
        }
        if (gearLoadHandler != null) {
            gearLoadHandler.cancel();
            gearLoadHandler.removeCallbacksAndMessages(null);
            gearLoadHandler = null;
        }
        if (brightnessSaveHandler != null) {
            brightnessSaveHandler.cancel();
            brightnessSaveHandler.removeCallbacksAndMessages(null);
            brightnessSaveHandler = null;
        }
        if (nightLightSwitchHandler != null) {
            nightLightSwitchHandler.cancel();
            nightLightSwitchHandler.removeCallbacksAndMessages(null);
            nightLightSwitchHandler = null;
        }
        if (nightLightStatusHandler != null) {
            nightLightStatusHandler.cancel();
            nightLightStatusHandler.removeCallbacksAndMessages(null);
            nightLightStatusHandler = null;
        }
        if (spotlightModeHandler != null) {
            spotlightModeHandler.cancel();
            spotlightModeHandler.removeCallbacksAndMessages(null);
            spotlightModeHandler = null;
        }
        if (spotlightModeSaveHandler != null) {
            spotlightModeSaveHandler.cancel();
            spotlightModeSaveHandler.removeCallbacksAndMessages(null);
            spotlightModeSaveHandler = null;
        }
    }

    /**
     * Shows the new level on brightnessItem when a spotlight level-changed event arrives; level 0,
     * which is also the default when the extra is missing, is ignored.
     */
    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (ActionEvent.spotLightLevelChangedAction == event.getMessage()) {
            int level = ((ActionEvent) event).getExtras().getInt("SPOT_LIGHT_LEVEL", 0);
            if (level == 0) {
                return;
            }
            brightnessItem.setName(String.valueOf(level));
        }
    }

    /**
     * Only the title action reported as 1 is handled, and it closes the hosting activity.
     */
    @Override
    public void onTitleClick(int which) {
        if (which == 1 && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Kept so that a new toggle can cancel the previous one and onDestroyView can cancel the last
     * one.
     */
    protected MessageHandler linkageSwitchHandler;

    /**
     * Sends the requested linkage state and sets the switch from the reply, then re-evaluates
     * brightness visibility.
     */
    public void setLinkageWhiteLight(boolean isOpen) {
        // Cancels any earlier request so that only the latest reply updates the switch.
        if (linkageSwitchHandler != null) {
            linkageSwitchHandler.cancel();
            linkageSwitchHandler.removeCallbacksAndMessages(null);
            linkageSwitchHandler = null;
        }
        activateSpotlightItem.setLoadingVisible(true);
        linkageSwitchHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                activateSpotlightItem.setLoadingVisible(false);
                // The reply counts as a failure unless what is 1 or arg1 is 3072. On failure the
                // switch is set back to !isOpen; a 3072 reply is treated as applied, with its
                // error text shown.
                if (msg.what != 1 && msg.arg1 != 3072) {
                    activateSpotlightItem.setSwitchSelected(!isOpen);
                    showToast(R.string.device_manager_save_failed);
                } else {
                    if (msg.arg1 == 3072) {
                        showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    activateSpotlightItem.setSwitchSelected(isOpen);
                }
                updateBrightnessVisibility();
            }
        };
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(channel.getDeviceId(), DHDevice.AbilitysSwitch.linkageWhiteLight.name(), isOpen, linkageSwitchHandler);
    }

    /**
     * Shows scheduleItem only when nightLightItem is visible and switched on, and does nothing
     * while nightLightItem is null.
     */
    private void updateScheduleVisibility() {
        boolean isShowSchedule = false;
        if (nightLightItem != null) {
            if (nightLightItem.getVisibility() == View.VISIBLE) {
                isShowSchedule = nightLightItem.isSwitchSelected();
            }
            scheduleItem.setVisibility(isShowSchedule ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ties brightnessItem to the linkage switch, but only for a known device without WLV2 whose
     * channel lacks ChnWhiteLight. Otherwise brightnessItem is left as checkBrightnessSupport set
     * it.
     */
    private void updateBrightnessVisibility() {
        if (activateSpotlightItem != null) {
            boolean isShowBrightness = activateSpotlightItem.isSwitchSelected();
            if (channel != null) {
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
                if (device == null || device.hasAbility("WLV2") || channel.hasChannelAbility("ChnWhiteLight")) {
                    return;
                }
                brightnessItem.setVisibility(isShowBrightness ? View.VISIBLE : View.GONE);
            }
        }
    }
}
