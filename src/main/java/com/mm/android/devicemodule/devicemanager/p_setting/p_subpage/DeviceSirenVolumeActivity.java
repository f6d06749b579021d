/*
 * Lets the user view and change a device's siren volume as a gear from 1 to 5 on a seek bar.
 * start() passes the device id and a known gear through static fields before it launches the
 * activity. If the gear is above 0 the bar is built at once; otherwise loadVolume asks the model
 * and volumeLoadHandler turns the returned percent into a gear. Moving the bar to a gear other
 * than the saved one enables Save. saveVolume sends that gear as a percent, and volumeSaveHandler
 * then either posts the new gear on EventBus and closes, or shows a failure toast. While Save is
 * enabled, leaving through back or the title asks for confirmation.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.BubbleSeekBar.BubbleSeekBar;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;

import org.greenrobot.eventbus.EventBus;

public class DeviceSirenVolumeActivity extends BaseManagerFragmentActivity implements View.OnClickListener, CommonSettingTitle.OnTitleClickListener {
    /**
     * Static, so the values are shared by all instances and must be set through start() before
     * launch; -1 for the gear means unknown and forces a load.
     */
    static String deviceId;
    static int savedSirenGear = -1;
    DeviceManagerModel deviceRepository;
    TextView saveButton;
    TextView reloadButton;
    ProgressBar loadingBar;
    BubbleSeekBar volumeSeekBar;
    /**
     * Updated only when the user lands on a gear different from savedSirenGear; this is the value
     * saved and posted.
     */
    int selectedVolume;

    public static void start(@NonNull Activity context, @NonNull String deviceId, int sirenGear) {
        DeviceSirenVolumeActivity.deviceId = deviceId;
        DeviceSirenVolumeActivity.savedSirenGear = sirenGear;
        context.startActivity(new Intent(context, DeviceSirenVolumeActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseHandler.cancelAndClear(volumeLoadHandler);
        BaseHandler.cancelAndClear(volumeSaveHandler);
    }

    @Override
    protected View getContentView() {
        CommonSettingTitle title = (CommonSettingTitle) findViewById(R.id.tvTitle);
        title.setTitleText(R.string.mobile_common_volume);
        title.setOnTitleClickListener(this);
        return title;
    }

    /**
     * Hides the reload button and the seek bar and shows the spinner; volumeLoadHandler decides
     * which to show again.
     */
    void loadVolume() {
        reloadButton.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);

        deviceRepository.setMicVolume(deviceId, DHDevice.SoundVolumeType.siren, volumeLoadHandler);
    }

    @Override
    protected void initData() {
        // Without a device id no request can be made, so the screen closes before the model is
        // created.
        if (deviceId == null) {
            finish();
            return;
        }
        deviceRepository = new DeviceManagerModel();
    }

    /**
     * sectionCount is max - min, so 1..5 gives 4 sections and five stops; seekStepSection snaps
     * the thumb to those stops.
     */
    void setupSeekBar(int min, int max, int selectedGear) {
        volumeSeekBar.getConfigBuilder()
        .min(min).max(max).progress(selectedGear).sectionCount(max - min).trackColor(ContextCompat.getColor(this, R.color.c64)).secondTrackColor(ContextCompat.getColor(this, R.color.c10)).thumbColor(ContextCompat.getColor(this, R.color.c10)).showSectionText().sectionTextColor(ContextCompat.getColor(this, R.color.c70)).sectionTextSize(18).showThumbText().touchToSeek().thumbTextColor(ContextCompat.getColor(this, R.color.c10)).thumbTextSize(18).bubbleColor(ContextCompat.getColor(this, R.color.c10)).bubbleTextSize(18).hideBubble().showSectionMark().seekStepSection().autoAdjustSectionMark().sectionTextPosition(BubbleSeekBar.TEXT_POSITION_BELOW_SECTION_MARK).rtl(false).trackSize(24).secondTrackSize(16).roundTrack(true).selectedSectionTextColor(ContextCompat.getColor(this, R.color.c41)).alwaysShowBubble(false).floatType(false).highlightSelectedSection(true).showSectionMarkOnProgress(true).build();

        volumeSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.log("setOnTouchNumberListener-progress: "+progress);
                // Example: with a saved gear of 3, moving to 5 enables Save and stores 5, and
                // moving back to 3 disables Save again.
                if(savedSirenGear!=progress){
                    saveButton.setEnabled(true);
                    selectedVolume=progress;
                }else{
                    saveButton.setEnabled(false);
                }
            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
    }

    @Override
    protected void initListeners() {
        // The layout is set here, so the findViewById calls in getContentView and initView only
        // work after this has run.
        setContentView(R.layout.activity_device_siren_volume);
    }

    void saveVolume() {
        // The bar works in gears but the request takes a percent, so the gear is converted with
        // levelToPercent first.
        showLoading4();
        deviceRepository.setSoundVolume(deviceId, DHDevice.SoundVolumeType.siren, DeviceCapabilityHelper.levelToPercent(selectedVolume), volumeSaveHandler);
    }

    @Override
    protected void initView() {
        super.initView();

        loadingBar = (ProgressBar) findViewById(R.id.pbLoading);
        reloadButton = ((TextView) findViewById(R.id.btnReload));
        reloadButton.setOnClickListener(this);
        reloadButton.setVisibility(View.GONE);
        saveButton=(TextView) findViewById(R.id.bntSave);
        saveButton.setOnClickListener(this);
        saveButton.setEnabled(false);
        volumeSeekBar=(BubbleSeekBar)findViewById(R.id.bsbVolume);

        LogUtils.log("initView- TansSirenVolumeGear: "+savedSirenGear);
        // A positive gear passed to start() is used directly and no network load is made.
        if(savedSirenGear>0){
            volumeSeekBar.setVisibility(View.VISIBLE);
            setupSeekBar(1,5,savedSirenGear);
        }else{
            loadVolume();
        }
    }

    void finishWithResult() {
        // Subscribers get event code 5701 with the chosen gear before the screen closes.
        EventBus.getDefault().post(new ValueEvent<>(5701, selectedVolume));
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bntSave) {
            saveVolume();
        } else if (id == R.id.btnReload) {
            loadVolume();
        }
    }

    @SuppressLint("HandlerLeak")
    MessageHandler volumeLoadHandler = new MessageHandler() {
        @SuppressLint("WrongConstant")
        @Override
        public void onMessage(Message msg) {

            // The spinner is hidden whatever the outcome.
            loadingBar.setVisibility(View.GONE);

            LogUtils.log("getHumanSensitivityHandler-msg.what: "+msg.what);

            // Only a successful reply with a non-negative percent builds the bar; a failure or a
            // negative value falls through to the reload button.
            if (msg.what == 1) {
                int volume = (int) msg.obj;
                if (volume >= 0) {
                    // Stored as the saved gear so later moves are compared against the device's
                    // real value.
                    savedSirenGear = DeviceCapabilityHelper.toLevelFromPercent(volume);
                    LogUtils.log("getSirenVolumeHandler-volume: "+volume+" TansSirenVolumeGear: "+savedSirenGear);
                    volumeSeekBar.setVisibility(View.VISIBLE);
                    setupSeekBar(1,5,savedSirenGear);
                    return;
                }
            }
            reloadButton.setVisibility(View.VISIBLE);
        }
    };

    @SuppressLint("HandlerLeak")
    MessageHandler volumeSaveHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            hideLoading();
            // The screen closes only when the call succeeds and its boolean result is true;
            // otherwise it stays open so the user can try again.
            if(msg.what == 1){
                boolean res=(boolean)msg.obj;
                LogUtils.log("setSirenVolumeHandler-res: "+res);
                if(res){
                    showToast(R.string.device_manager_save_success);
                    finishWithResult();
                }else{
                    showToast(R.string.device_manager_save_failed);
                }
            }else{
                showToast(R.string.device_manager_save_failed);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // An enabled Save button is the only marker of an unsaved change.
        if(saveButton.isEnabled()){
            showNotSavedDialog();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleClick(int index) {
        // Every title index is handled the same way: confirm if there are unsaved changes,
        // otherwise close.
        if(saveButton.isEnabled()){
            showNotSavedDialog();
        }else{
            finish();
        }
    }
}
