/*
 * Shows and edits two white-light settings for one device channel: a four-gear brightness level
 * and a switch that links the white light to alarms. The channel comes from the fragment
 * arguments, and the view setup starts two device requests: one reads the switch state, and
 * another, after a short delay, reads the brightness. Each request takes a MessageHandler that
 * receives the reply; what 1 means success and obj holds the result. Brightness is kept as a
 * percentage in currentBrightness, and savedBrightness holds the last loaded or saved value. The
 * save icon is enabled only while the two differ, and a successful save closes the activity.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$GearType;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.views.GearView;
import com.mm.android.devicemodule.devicemanager.views.GearViewIndicator;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment listens to its own title bar, the reload button and the linkage switch, so each
 * click callback below checks which view or button fired.
 */
public class WhiteLightSettingFragment extends BaseManagerFragment implements CommonTitle.OnTitleClickListener, View.OnClickListener, CommonItem.SwitchClickListener {

    private View brightnessLayout;

    private ImageView brightnessImage;
    protected ProgressBar loadingBar;

    private CommonTitle titleView;

    /**
     * The brightness percentage picked in the gear view, or loaded from the device. It is the
     * value that saveBrightness sends.
     */
    private int currentBrightness;

    /**
     * The last brightness value confirmed by the device, from a load or a successful save. It is
     * compared with currentBrightness to decide whether the save icon is enabled.
     */
    private int savedBrightness;

    private TextView reloadButton;

    private GearView gearView;

    protected CommonItem linkageSwitchItem;

    protected DeviceManagerModel2 gearPresenter;

    /**
     * Holds the reply handler of the pending switch write, so a newer write or onDestroyView can
     * cancel it.
     */
    protected MessageHandler switchUpdateCallback;

    private DHChannel channel;
    /**
     * Holds the reply handler of the switch read started by loadLinkageSwitch.
     */
    protected MessageHandler switchStateCallback;

    /**
     * Receives the brightness load reply started by loadBrightness. On success with a non-empty
     * list, it shows the gear view at the loaded level. Otherwise it shows the reload button.
     */
    private MessageHandler gearLoadCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // Replies can arrive after the fragment has left its activity. Returning here keeps
            // the handler from touching views or the activity in that case.
            if (!WhiteLightSettingFragment.this.isAdded() || WhiteLightSettingFragment.this.getActivity() == null) {
                return;
            }
            WhiteLightSettingFragment.this.loadingBar.setVisibility(View.GONE);
            if (msg.what == 1) {
                List<GearInfo> gearInfos = (List) msg.obj;
                if (gearInfos.size() > 0) {
                    // Only the first GearInfo is used, because loadBrightness asks for the single
                    // bright gear type. Both fields are set, so the save icon starts disabled.
                    WhiteLightSettingFragment.this.savedBrightness = gearInfos.get(0).getValue();
                    WhiteLightSettingFragment whiteLightSettingFragment = WhiteLightSettingFragment.this;
                    whiteLightSettingFragment.currentBrightness = whiteLightSettingFragment.savedBrightness;
                    WhiteLightSettingFragment.this.brightnessImage.setVisibility(View.VISIBLE);
                    WhiteLightSettingFragment.this.gearView.setVisibility(View.VISIBLE);
                    int level = WhiteLightSettingFragment.this.brightnessToLevel();
                    // Gear positions are zero-based and levels run 1 to 4, hence the minus one. A
                    // loaded value of 75 gives level 3 and position 2.
                    WhiteLightSettingFragment.this.gearView.setCheckedPosition(level - 1);
                    WhiteLightSettingFragment.this.updateBrightnessImage(level);
                    return;
                }
                // An empty list on a successful reply is handled like a failed request: the user
                // can retry with the reload button.
                WhiteLightSettingFragment.this.reloadButton.setVisibility(View.VISIBLE);
                return;
            }
            WhiteLightSettingFragment.this.reloadButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Receives the save reply. The device can answer without error and still report false in obj,
     * which shows the same failure toast as a failed request.
     */
    private MessageHandler saveCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (!WhiteLightSettingFragment.this.isAdded() || WhiteLightSettingFragment.this.getActivity() == null) {
                return;
            }
            WhiteLightSettingFragment.this.hideLoading();
            if (msg.what != 1) {
                WhiteLightSettingFragment.this.showToast(R.string.device_manager_save_failed);
            } else if (((Boolean) msg.obj).booleanValue()) {
                WhiteLightSettingFragment whiteLightSettingFragment = WhiteLightSettingFragment.this;
                // The saved value is updated before the activity closes, so both fields agree if
                // the reply is handled while the fragment still exists.
                whiteLightSettingFragment.savedBrightness = whiteLightSettingFragment.currentBrightness;
                WhiteLightSettingFragment.this.showToast(R.string.device_manager_save_success);
                WhiteLightSettingFragment.this.getActivity().finish();
            } else {
                WhiteLightSettingFragment.this.showToast(R.string.device_manager_save_failed);
            }
        }
    };

    // Maps the brightness percentage to one of the four gear levels.
    private int brightnessToLevel() {
        // The percentage is scaled to 0 to 4 and truncated toward zero. Values 25, 50, 75 and 100
        // give levels 1 to 4, 60 gives 2, and anything below 25 gives 0.
        return (int) ((this.currentBrightness / 100.0d) * 4.0d);
    }

    /**
     * Picks the brightness drawable for a level from 1 to 4. A level outside that range, such as 0
     * for a brightness under 25, leaves the current image unchanged.
     */
    private void updateBrightnessImage(int level) {
        if (level < 1 || level > 4) {
            return;
        }
        if (level == 1) {
            this.brightnessImage.setImageResource(R.drawable.device_body_brightness_one);
            return;
        }
        if (level == 2) {
            this.brightnessImage.setImageResource(R.drawable.device_body_brightness_two);
            return;
        }
        if (level == 3) {
            this.brightnessImage.setImageResource(R.drawable.device_body_brightness_three);
        } else if (level == 4) {
            this.brightnessImage.setImageResource(R.drawable.device_body_brightness_four);
        }
    }

    // 0 is the back button, 2 the save button.
    @Override
    public void onTitleClick(int which) {
        // Any value other than 0 or 2 is ignored.
        if (which != 0) {
            if (which != 2) {
                return;
            }
            saveBrightness();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows the loading indicator and sends currentBrightness under the bright gear type.
     * saveCallback hides the indicator and handles the outcome.
     */
    private void saveBrightness() {
        showLoading4();
        this.gearPresenter.setChannelEnable(this.channel.getDeviceId(), InterfaceConstant$GearType.bright.name(), this.currentBrightness, this.saveCallback);
    }

    /**
     * Sets up the title bar with back and save icons and registers this fragment for its clicks.
     * initView and loadBrightness use titleView, which is assigned only here.
     */
    @Override
    protected View getPopAnchor(View anchorView) {
        CommonTitle commonTitle = (CommonTitle) anchorView.findViewById(R.id.title);
        this.titleView = commonTitle;
        commonTitle.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.device_manager_white_light_setting);
        this.titleView.setOnTitleClickListener(this);
        return this.titleView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.reload_btn) {
            loadBrightness();
        }
        // The tracking helper is called for every click, including clicks on views other than the
        // reload button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the loading state on the switch row and reads the linkage white-light state for the
     * channel's device. The reply sets the switch, or shows a load-failed label and toast.
     */
    public void loadLinkageSwitch() {
        this.linkageSwitchItem.setLoadingVisible(true);
        // A new handler is created on each call and replaces the field without cancelling the
        // previous one.
        this.switchStateCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!WhiteLightSettingFragment.this.isAdded() || WhiteLightSettingFragment.this.getActivity() == null) {
                    return;
                }
                WhiteLightSettingFragment.this.linkageSwitchItem.setLoadingVisible(false);
                if (msg.what == 1) {
                    WhiteLightSettingFragment.this.linkageSwitchItem.setSwitchSelected(((Boolean) msg.obj).booleanValue());
                } else {
                    WhiteLightSettingFragment.this.linkageSwitchItem.setNoArrowName(R.string.device_manager_load_failed);
                    WhiteLightSettingFragment whiteLightSettingFragment = WhiteLightSettingFragment.this;
                    whiteLightSettingFragment.showToast(R.string.device_manager_load_failed);
                }
            }
        };
        // The reply's obj is read as a Boolean, so a successful reply must carry the switch state.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(this.channel.getDeviceId(), DHDevice.AbilitysSwitch.linkageWhiteLight.name(), this.switchStateCallback);
    }

    @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brightness_setting, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The channel is read only when the expected key is present. Without it, channel stays
        // null.
        if (arguments != null && arguments.containsKey("DHCHANNEL_INFO")) {
            this.channel = (DHChannel) arguments.getSerializable("DHCHANNEL_INFO");
        }
        // With no channel, the host activity is closed and no presenter is created. loadBrightness
        // checks channel for null, but saveBrightness and the switch requests do not.
        if (this.channel == null && getActivity() != null) {
            getActivity().finish();
        } else {
            this.gearPresenter = new DeviceManagerModel();
        }
    }

    /**
     * Finds the views, starts the switch read, hides the brightness views until data arrives, and
     * schedules the brightness load.
     */
    @Override
    protected void initView(View v) {
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.light_brightness_loading);
        this.loadingBar = progressBar;
        CommonItem commonItem = (CommonItem) v.findViewById(R.id.linkage_white_light_switch);
        this.linkageSwitchItem = commonItem;
        commonItem.setTitle(R.string.device_manager_alarm_white);
        this.linkageSwitchItem.setSubVisible(false);
        this.linkageSwitchItem.setOnSwitchClickListener(this);
        loadLinkageSwitch();
        this.gearView = (GearView) v.findViewById(R.id.gear_view);
        this.brightnessLayout = v.findViewById(R.id.light_brightness_layout);
        this.reloadButton = (TextView) v.findViewById(R.id.reload_btn);
        ImageView imageView = (ImageView) v.findViewById(R.id.light_brightness_image);
        this.brightnessImage = imageView;
        imageView.setVisibility(View.GONE);
        this.gearView.setVisibility(View.GONE);
        this.reloadButton.setVisibility(View.GONE);
        // The gear view shows four labelled gears, which matches the four levels of
        // brightnessToLevel.
        ArrayList gearNames = new ArrayList();
        gearNames.add("1(MIN)");
        gearNames.add("2");
        gearNames.add("3");
        gearNames.add("4(MAX)");
        this.gearView.setGearNames2(gearNames);
        // 30 dp is converted to pixels for the current screen density before it is passed as
        // padding.
        this.gearView.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getResources().getDisplayMetrics()));
        this.reloadButton.setOnClickListener(this);
        // The save icon starts disabled, because nothing has been changed yet.
        this.titleView.setIconEnable(false, 2);
        this.gearView.setOnItemClickListener(new GearViewIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each of the four gears stands for 25 percent brightness.
                WhiteLightSettingFragment.this.currentBrightness = (position + 1) * 25;
                WhiteLightSettingFragment whiteLightSettingFragment = WhiteLightSettingFragment.this;
                whiteLightSettingFragment.updateBrightnessImage(whiteLightSettingFragment.brightnessToLevel());
                // The save icon is enabled only when the pick differs from the saved value. If 50
                // is saved and position 1 is tapped, the pick is 50 and the icon stays disabled.
                WhiteLightSettingFragment.this.titleView.setIconEnable(WhiteLightSettingFragment.this.currentBrightness != WhiteLightSettingFragment.this.savedBrightness, 2);
            }
        });
        // The brightness load runs 100 ms later on the main thread, and only if the view is still
        // active by then, so a quickly closed screen issues no request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (WhiteLightSettingFragment.this.isViewActive()) {
                    WhiteLightSettingFragment.this.loadBrightness();
                }
            }
        }, 100L);
    }

    /**
     * Returns early, without any UI change, when there is no channel or the device registry has no
     * device for its id.
     */
    private void loadBrightness() {
        if (this.channel == null) {
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(this.channel.getDeviceId());
        if (device == null) {
            return;
        }
        // With either white light ability the brightness gears are hidden.
        if (device.hasAbility("WLV2") || this.channel.hasChannelAbility("ChnWhiteLight")) {
            this.titleView.setTitleRight(0);
            this.brightnessLayout.setVisibility(View.GONE);
            return;
        }
        // The result views are hidden and the progress bar is shown, so a reload starts from the
        // loading state. This also hides the reload button after a retry tap.
        this.brightnessImage.setVisibility(View.GONE);
        this.gearView.setVisibility(View.GONE);
        this.reloadButton.setVisibility(View.GONE);
        this.loadingBar.setVisibility(View.VISIBLE);
        ArrayList gearTypes = new ArrayList();
        gearTypes.add(InterfaceConstant$GearType.bright.name());
        // Asks for the bright gear type only. gearLoadCallback expects its value as the first list
        // entry.
        this.gearPresenter.setPlatformList(this.channel.getDeviceId(), gearTypes, this.gearLoadCallback);
    }

    /**
     * Writes the requested linkage switch state and shows the switch as loading until the reply
     * arrives.
     */
    public void setLinkageSwitch(final boolean flag) {
        BaseHandler updateCallback = this.switchUpdateCallback;
        // An earlier pending write is cancelled and its queued messages removed, so only the reply
        // to the latest request changes the switch.
        if (updateCallback != null) {
            updateCallback.cancel();
            this.switchUpdateCallback.removeCallbacksAndMessages(null);
            this.switchUpdateCallback = null;
        }
        this.linkageSwitchItem.setLoadingVisible(true);
        this.switchUpdateCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!WhiteLightSettingFragment.this.isAdded() || WhiteLightSettingFragment.this.getActivity() == null) {
                    return;
                }
                WhiteLightSettingFragment.this.linkageSwitchItem.setLoadingVisible(false);
                if (msg.what == 1) {
                    if (((Boolean) msg.obj).booleanValue()) {
                        // The device confirmed the write, so the switch shows the requested state.
                        WhiteLightSettingFragment.this.linkageSwitchItem.setSwitchSelected(flag);
                        return;
                    } else {
                        // A false result means the write did not take effect. The switch is set
                        // back to the opposite of the requested state and a failure toast is
                        // shown.
                        WhiteLightSettingFragment.this.linkageSwitchItem.setSwitchSelected(!flag);
                        WhiteLightSettingFragment whiteLightSettingFragment = WhiteLightSettingFragment.this;
                        whiteLightSettingFragment.showToast(R.string.device_manager_save_failed);
                        return;
                    }
                }
                // A failed request is handled the same way as a false result: the switch returns
                // to the opposite state.
                WhiteLightSettingFragment.this.linkageSwitchItem.setSwitchSelected(!flag);
                WhiteLightSettingFragment whiteLightSettingFragment = WhiteLightSettingFragment.this;
                whiteLightSettingFragment.showToast(R.string.device_manager_save_failed);
            }
        };
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(this.channel.getDeviceId(), DHDevice.AbilitysSwitch.linkageWhiteLight.name(), flag, this.switchUpdateCallback);
    }

    @Override
    public void onCommonSwitchClick(View view) {
        if (view.getId() == R.id.linkage_white_light_switch) {
            // The request is for the opposite of the switch's current state. The final switch
            // state is set only once the reply arrives.
            setLinkageSwitch(!this.linkageSwitchItem.isSwitchSelected());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The switch handlers are cancelled and cleared so replies arriving after the view is
        // destroyed cannot reach released views. Each field is set to null so this cleanup runs
        // only once.
        BaseHandler updateCallback = this.switchUpdateCallback;
        if (updateCallback != null) {
            updateCallback.cancel();
            this.switchUpdateCallback.removeCallbacksAndMessages(null);
            this.switchUpdateCallback = null;
        }
        BaseHandler stateCallback = this.switchStateCallback;
        if (stateCallback != null) {
            stateCallback.cancel();
            this.switchStateCallback.removeCallbacksAndMessages(null);
            this.switchStateCallback = null;
        }
    }

    /**
     * Frees the brightness presenter and cancels the load and save handlers when the fragment
     * itself is destroyed, which comes after onDestroyView. Each field is null-checked first,
     * because onCreate may not have created the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManagerModel2 presenter = this.gearPresenter;
        if (presenter != null) {
            // The presenter is released and set to null here, so nothing may use it once the
            // fragment is destroyed.
            presenter.release();
            this.gearPresenter = null;
        }
        // Cancelling here keeps a late load or save reply from running after destruction. Setting
        // the fields to null means a repeated call skips the cleanup.
        MessageHandler loadCallback = this.gearLoadCallback;
        if (loadCallback != null) {
            loadCallback.cancel();
            this.gearLoadCallback.removeCallbacksAndMessages(null);
            this.gearLoadCallback = null;
        }
        MessageHandler saveHandler = this.saveCallback;
        if (saveHandler != null) {
            saveHandler.cancel();
            this.saveCallback.removeCallbacksAndMessages(null);
            this.saveCallback = null;
        }
    }
}
