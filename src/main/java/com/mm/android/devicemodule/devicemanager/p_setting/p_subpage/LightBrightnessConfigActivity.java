/*
 * initListeners sets the layout, initData reads the channel and creates the model, and initView
 * wires the views and starts the first load when a channel exists. The brightness field links
 * these steps: the load handler fills it with the stored value, a touch on the picker overwrites
 * it, and the save sends it. After a confirmed save, the level is both posted on the event bus and
 * returned as the activity result before the screen closes; onDestroy cancels both handlers and
 * releases the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$GearType;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.mm.android.mobilecommon.widget.CustomNumberProgressView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Brightness page of a channel's spotlight, opened from the spotlight page's brightness row: it
 * loads the device's "bright" gear, lets the user pick a level 0..4 and saves it as 0..100; after
 * a save the new level goes back through spotLightLevelChangedAction ("SPOT_LIGHT_LEVEL").
 */
public class LightBrightnessConfigActivity extends BaseManagerFragmentActivity implements View.OnClickListener, CommonSettingTitle.OnTitleClickListener {
    private DHChannel channel;
    private DeviceManagerModel deviceModel;
    private ProgressBar loadingBar;
    private TextView brightnessTitle;
    private CustomNumberProgressView brightnessView;
    private View brightnessLayout;
    private TextView reloadButton;
    private TextView saveButton;
    /**
     * Brightness on the 0..100 scale: set from the loaded gear, then from the picked level, and
     * sent on save.
     */
    private int brightness;

    private MessageHandler gearLoadHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            loadingBar.setVisibility(View.GONE);
            // Only what 1 carries a list in obj; any other reply, or an empty list, is treated as
            // a failed load.
            List<GearInfo> gearInfos = msg.what == 1 ? (List<GearInfo>) msg.obj : null;
            if (gearInfos != null && gearInfos.size() > 0) {
                // Only the "bright" gear is asked for, so the first entry is the one.
                brightness = gearInfos.get(0).getValue();
                brightnessTitle.setVisibility(View.VISIBLE);
                brightnessView.setVisibility(View.VISIBLE);
                brightnessLayout.setVisibility(View.GONE);
                // The picker shows levels, so the stored value is scaled down: a stored 60 gives
                // level 2.
                brightnessView.setProgressLevel(brightnessToLevel(brightness));
            } else {
                // On a failed load the picker stays hidden and the reload button is shown; tapping
                // it runs loadBrightness again.
                brightnessLayout.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Handles the save reply; the screen closes only when obj is true.
     */
    private MessageHandler brightnessSaveHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            hideLoading();
            // As on the spotlight page, a 3072 reply shows its message and counts as applied.
            if (msg.what == 1 || msg.arg1 == 3072) {
                if (msg.arg1 == 3072) {
                    showMessage(ErrorMessages.getErrorResId(3072));
                }
                // A true obj means the device took the value; false leaves the screen open with a
                // failure toast.
                if ((Boolean) msg.obj) {
                    // Picked levels are multiples of 25, so this round trip is exact: level 3 is
                    // sent as 75 and comes back as 3.
                    int level = brightnessToLevel(brightness);
                    Bundle extras = new Bundle();
                    extras.putInt("SPOT_LIGHT_LEVEL", level);
                    // Other pages hear of the change through this event, while the opener also
                    // gets the level in the result under the same key.
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.spotLightLevelChangedAction, extras));
                    Intent data = new Intent();
                    data.putExtra("SPOT_LIGHT_LEVEL", level);
                    setResult(RESULT_OK, data);
                    showToast(R.string.device_manager_save_success);
                    finish();
                } else {
                    showToast(R.string.device_manager_save_failed);
                }
            } else {
                showToast(R.string.device_manager_save_failed);
            }
        }
    };

    public static void start(Activity activity, DHChannel channel, int requestCode) {
        Intent intent = new Intent(activity, LightBrightnessConfigActivity.class);
        intent.putExtra("DHCHANNEL_INFO", channel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initListeners() {
        // The views found in getContentView and initView come from this layout.
        setContentView(R.layout.activity_light_brightness_config);
    }

    @Override
    protected void initData() {
        channel = (DHChannel) getIntent().getSerializableExtra("DHCHANNEL_INFO");
        // Without a channel there is nothing to configure.
        if (channel == null) {
            finish();
            return;
        }
        // The model makes the load and save requests and is released in onDestroy.
        deviceModel = new DeviceManagerModel();
    }

    @Override
    protected View getContentView() {
        CommonSettingTitle title = (CommonSettingTitle) findViewById(R.id.title);
        title.setTitleText(R.string.device_detail_spotlight_brightness);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingBar = (ProgressBar) findViewById(R.id.light_brightness_loading);
        brightnessTitle = (TextView) findViewById(R.id.title_light_brightness);
        brightnessView = (CustomNumberProgressView) findViewById(R.id.custom_progress_view);
        brightnessLayout = findViewById(R.id.light_brightness_layout);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        reloadButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        // Save stays disabled until a level is touched, so opening and closing the page never
        // writes the loaded value back.
        saveButton.setEnabled(false);
        brightnessView.setOnTouchNumberListener(new CustomNumberProgressView.OnTouchNumberListener() {
            @Override
            public void onNumberTouched(int level) {
                saveButton.setEnabled(true);
                // Level 0..4 is sent as 0..100 in steps of 25.
                brightness = (100 / 4) * level;
            }
        });
        // Skipped when initData found no channel and is finishing the screen.
        if (channel != null) {
            loadBrightness();
        }
    }

    private void loadBrightness() {
        brightnessTitle.setVisibility(View.GONE);
        brightnessView.setVisibility(View.GONE);
        brightnessLayout.setVisibility(View.GONE);
        // Only the spinner shows while the request is under way; the reply handler decides what
        // replaces it.
        loadingBar.setVisibility(View.VISIBLE);
        List<String> gearList = new ArrayList<>();
        gearList.add(InterfaceConstant$GearType.bright.name());
        deviceModel.setPlatformList(channel.getDeviceId(), gearList, gearLoadHandler);
    }

    private void saveBrightness() {
        showLoading4();
        // Sends the current brightness value for the bright gear; the reply goes to
        // brightnessSaveHandler.
        deviceModel.setChannelEnable(channel.getDeviceId(), InterfaceConstant$GearType.bright.name(), brightness, brightnessSaveHandler);
    }

    // 0..100 to level 0..4, rounding down
    private static int brightnessToLevel(int brightness) {
        // Scales and truncates: 25 gives 1.0 so level 1, 99 gives 3.96 so level 3, and 100 gives
        // level 4.
        return (int) (brightness / 100.0 * 4);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.reload_btn) {
            loadBrightness();
        } else if (id == R.id.save) {
            saveBrightness();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onTitleClick(int which) {
        // Only title button 1 closes the screen, and it sets no result.
        if (which == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both handlers so a reply that comes after the screen is gone is not handled.
        BaseHandler.cancelAndClear(gearLoadHandler);
        BaseHandler.cancelAndClear(brightnessSaveHandler);
        if (deviceModel != null) {
            deviceModel.release();
            deviceModel = null;
        }
    }
}
