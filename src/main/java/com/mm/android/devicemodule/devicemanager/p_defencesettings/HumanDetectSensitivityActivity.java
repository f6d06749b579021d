/*
 * Edits the human detection sensitivity of one device channel on a BubbleSeekBar and saves it
 * through a DeviceManagerModel. launch passes the channel and an optional sensitivity object; if
 * that object is missing or not valid, the screen loads it from the device and loadHandler sets up
 * the seek bar. Moving the bar writes the new value into sensitivityInfo and enables the save
 * button only while it differs from currentSensitivity. Save sends the value with saveHandler, and
 * on success the integer level is returned to the caller. The save button's enabled state doubles
 * as the unsaved-changes flag for back and title clicks.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.DevHumanSensitivityInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.BubbleSeekBar.BubbleSeekBar;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HumanDetectSensitivityActivity extends BaseManagerFragmentActivity implements View.OnClickListener,
                                                                                           CommonSettingTitle.OnTitleClickListener {
    CommonSettingTitle titleBar;
    RelativeLayout rootLayout;
    TextView reloadButton;
    ProgressBar loadingBar;
    TextView saveButton;
    BubbleSeekBar seekBar;

    /**
     * Shared between loading, the seek bar listener and saving; the value sent and returned is
     * read from it.
     */
    DevHumanSensitivityInfo sensitivityInfo;
    /**
     * Baseline the seek bar is compared against; -1 until valid sensitivity data has been
     * received.
     */
    int currentSensitivity = -1;

    DHChannel channel;
    DHDevice device;

    DeviceManagerModel model;

    /**
     * The channel is required; sensitivityInfo may be null, which makes the screen load the value
     * itself.
     */
    public static void launch(@NonNull Activity fromActivity, @NonNull DHChannel channelInfo, DevHumanSensitivityInfo sensitivityInfo, int requestCode) {
        Intent intent = new Intent(fromActivity, HumanDetectSensitivityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channelInfo);
        bundle.putSerializable("SENSITIVITY", sensitivityInfo);
        intent.putExtras(bundle);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending replies from reaching the handlers after the activity is gone.
        BaseHandler.cancelAndClear(loadHandler);
        BaseHandler.cancelAndClear(saveHandler);
    }

    @Override
    protected View getContentView() {
        titleBar = findViewById(R.id.tvTitle);
        titleBar.setTitleText(R.string.device_human_detection_sensitivity);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    void requestSensitivity() {
        // Only the spinner stays visible while the request is in flight; loadHandler restores
        // either the seek bar or the reload button.
        reloadButton.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        model.getP2pConfig(device.getDeviceId(), channel.getChannelId(), loadHandler);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //get channelInfo information
            channel = (DHChannel) extras.getSerializable("DHCHANNEL_INFO");
            sensitivityInfo = (DevHumanSensitivityInfo) extras.getSerializable("SENSITIVITY");
        }

        // Without a channel the screen closes at once, leaving device and model unset.
        if(channel == null) {
            finish();
            return;
        }
        // The device is looked up by the channel's device id; its id is what the model calls use.
        this.device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());

        model = new DeviceManagerModel();
    }

    void setupSeekBar(int minGear, int maxGear, int currentSensitivity) {
        seekBar.getConfigBuilder()
                .min(minGear)
                .max(maxGear)
                .progress(currentSensitivity)
                .sectionCount(maxGear - minGear)
                .trackColor(ContextCompat.getColor(HumanDetectSensitivityActivity.this, R.color.c64))
                .secondTrackColor(ContextCompat.getColor(HumanDetectSensitivityActivity.this, R.color.c10))
                .thumbColor(ContextCompat.getColor(HumanDetectSensitivityActivity.this, R.color.c10))
                .showSectionText()
                .sectionTextColor(ContextCompat.getColor(HumanDetectSensitivityActivity.this, R.color.c70))
                .sectionTextSize(18)
                .showThumbText()
                .touchToSeek()
                .thumbTextColor(ContextCompat.getColor(HumanDetectSensitivityActivity.this, R.color.c10))
                .thumbTextSize(18)
                .bubbleColor(ContextCompat.getColor(HumanDetectSensitivityActivity.this, R.color.c10))
                .bubbleTextSize(18)
                .hideBubble()
                .showSectionMark()
                .seekStepSection()
                .autoAdjustSectionMark()
                .sectionTextPosition(BubbleSeekBar.TEXT_POSITION_BELOW_SECTION_MARK)
                .rtl(false)
                .trackSize(24)
                .secondTrackSize(16)
                .roundTrack(true)
                .selectedSectionTextColor(ContextCompat.getColor(HumanDetectSensitivityActivity.this, R.color.c41))
                .alwaysShowBubble(false)
                .floatType(false)
                .highlightSelectedSection(true)
                .showSectionMarkOnProgress(true)
                .build();
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.log("setOnTouchNumberListener-progress: " + progress);
                // For example, with a baseline of 3, releasing at 4 stores "4" and enables save,
                // while releasing at 3 disables it.
                if (HumanDetectSensitivityActivity.this.currentSensitivity != progress) {
                    saveButton.setEnabled(true);
                    sensitivityInfo.sensitivity = String.valueOf(progress);
                } else {
                    saveButton.setEnabled(false);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_human_detection_sensitivity);
    }

    /**
     * Shows the loading overlay; saveHandler hides it when the reply arrives.
     */
    void saveSensitivity() {
        showLoading4();
        model.setHumanDetectionSensitivity(device.getDeviceId(),
                                           channel.getChannelId(),
                                           sensitivityInfo.getSensitivityInt(),
                                           saveHandler);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initView() {
        super.initView();
        rootLayout = findViewById(R.id.rlDetectSensitivity);
        loadingBar = findViewById(R.id.pbLoading);
        reloadButton = findViewById(R.id.btnReload);
        reloadButton.setOnClickListener(this);
        reloadButton.setVisibility(View.GONE);

        saveButton = findViewById(R.id.bntSave);
        saveButton.setOnClickListener(this);
        saveButton.setEnabled(false);
        seekBar = findViewById(R.id.bsbSensitivity);

        LogUtils.log("initView- humanSensitivityInfo: " + (sensitivityInfo != null ?"not null" : "null"));
        // Valid data from the caller is used directly, with no device request.
        if (sensitivityInfo != null && sensitivityInfo.isValidData()) {
            this.currentSensitivity = sensitivityInfo.getSensitivityInt();
            seekBar.setVisibility(View.VISIBLE);
            setupSeekBar(sensitivityInfo.getMinGear(), sensitivityInfo.getMaxGear(), sensitivityInfo.getSensitivityInt());
        } else {
            requestSensitivity();
        }
    }

    void finishWithResult() {
        Intent intent = new Intent();
        // Returns the level as an int under the same "SENSITIVITY" key that launch uses for the
        // serialized object.
        intent.putExtra("SENSITIVITY", sensitivityInfo.getSensitivityInt());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An enabled save button means the bar was moved away from the baseline and not saved yet.
        if (saveButton.isEnabled()) {
            showNotSavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.bntSave) {
            saveSensitivity();
        } else if (id == R.id.btnReload) {
            requestSensitivity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int position) {
        // Every title click takes the same path as back, whatever its position.
        if (saveButton.isEnabled()) {
            showNotSavedDialog();
        } else {
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    MessageHandler loadHandler = new MessageHandler() {
        @SuppressLint("WrongConstant")
        @Override
        public void onMessage(Message msg) {
            // The spinner is hidden for every reply, success or failure.
            loadingBar.setVisibility(View.GONE);
            LogUtils.log("getHumanSensitivityHandler-msg.what: " + msg.what);
            // what == 1 carries the sensitivity object in obj; a null or invalid object and any
            // other what value both end with the reload button, so the user can retry.
            if (msg.what == 1) {
                sensitivityInfo = (DevHumanSensitivityInfo) msg.obj;
                LogUtils.log("getHumanSensitivityHandler-sensitivity: " + (sensitivityInfo != null ? sensitivityInfo.sensitivity : "null"));
                if (sensitivityInfo != null && sensitivityInfo.isValidData()) {
                    // The loaded value becomes the new baseline before the seek bar is built
                    // around it.
                    currentSensitivity = sensitivityInfo.getSensitivityInt();
                    seekBar.setVisibility(View.VISIBLE);
                    setupSeekBar(sensitivityInfo.getMinGear(), sensitivityInfo.getMaxGear(), sensitivityInfo.getSensitivityInt());
                } else {
                    reloadButton.setVisibility(View.VISIBLE);
                }
            } else {
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    MessageHandler saveHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            hideLoading();
            LogUtils.log("setHumanSensitivityHandler-msg.what: " + msg.what);
            // Only what == 1 with a true Boolean in obj counts as success; every other reply falls
            // through to the failure toast.
            if (msg.what == 1) {
                boolean res = (boolean) msg.obj;
                LogUtils.log("setHumanSensitivityHandler-res: " + res);
                if (res) {
                    showToast(R.string.device_manager_save_success);
                    finishWithResult();
                    // Returning here keeps the failure toast below from also appearing after a
                    // success.
                    return;
                }
            }
            showToast(R.string.device_manager_save_failed);
        }
    };
}
