/*
 * Toggles the image flip of one channel by reading its video input options and writing them back.
 * loadOptions records the channel and the target flip state, then asks
 * DeviceInterfaceManager.setAlarmConfig for a config named "VideoInOptions". getCfgCallback sets
 * bFlip on the returned options and sends them through setAlarmEnable. saveCallback reports the
 * outcome and, on code 0, marks the channel's item. The channel and flipped fields link these
 * steps, so a second loadOptions call before the save returns changes what the earlier one
 * reports.
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.view.View;

import com.company.NetSDK.CFG_VIDEO_IN_OPTIONS;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.model.DeviceInterfaceManager;
import com.mm.android.olddevicemodule.model.bean.VideoInConfig;
import com.mm.android.olddevicemodule.share.utils.ErrorMessageMapper;
import com.mm.android.olddevicemodule.view.contract.ModeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import rx.Subscriber;

public class VideoFlipPresenter extends ClickSubscriptionHelper {
    private int channel;
    private Activity activity;
    private Device device;
    private ModeView view;
    private DeviceInterfaceManager deviceManager;
    private ArrayList<CFG_VIDEO_IN_OPTIONS> optionsList;

    /**
     * Ends the read-then-write sequence; both an emitted code and a thrown error hide the loading.
     */
    Subscriber<Integer> saveCallback = new Subscriber<Integer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showMessage(activity.getResources().getString(R.string.common_msg_save_cfg_failed));
        }

        @Override
        public void onNext(Integer errCode) {
            view.hideLoading();
            showSaveResult(errCode);
        }
    };
    /**
     * Receives the read result. Only base id 0 with CFG_VIDEO_IN_OPTIONS as the extra leads to a
     * save, and the loading stays up until saveCallback ends it. Otherwise the base id is shown
     * with the save failure text, and a thrown error shows the same text.
     */
    Subscriber<VideoInConfig> getCfgCallback = new Subscriber<VideoInConfig>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showMessage(activity.getResources().getString(R.string.common_msg_save_cfg_failed));
        }

        @Override
        public void onNext(VideoInConfig inConfig) {
            if (inConfig.getBaseId() == 0) {
                Object object = inConfig.getExtra();
                if (object instanceof CFG_VIDEO_IN_OPTIONS) {
                    CFG_VIDEO_IN_OPTIONS options = (CFG_VIDEO_IN_OPTIONS) object;
                    LogUtils.log("dev", "flip state :" + options.bFlip);
                    // Only bFlip is changed; the other options in the read result are written back
                    // as they came.
                    options.bFlip = flipped;
                    VideoInConfig config = new VideoInConfig();
                    config.setOptions(options);
                    config.setName("VideoInOptions");
                    // The write uses the channel recorded by loadOptions.
                    addSubscription(deviceManager.setAlarmEnable(device,
                            channel, config, saveCallback));
                    return;
                }
            }
            view.hideLoading();
            view.updateRange(R.string.common_msg_save_cfg_failed, inConfig.getBaseId());
        }
    };
    /**
     * The callbacks read this only when they run, so declaring it after them does not matter at
     * construction. loadOptions sets it to the inverse of the item's selection.
     */
    private boolean flipped = false;

    public VideoFlipPresenter(Activity activity, Device device, ArrayList<CFG_VIDEO_IN_OPTIONS> optionsList, ModeView view) {
        this.activity = activity;
        this.device = device;
        this.optionsList = optionsList;
        this.view = view;
        this.deviceManager = new DeviceInterfaceManager(device);
    }

    /**
     * A nonzero code is shown through ErrorMessageMapper. 0 shows success and checks the item for
     * the recorded channel with the new flip state.
     */
    private void showSaveResult(Integer errCode) {
        if (errCode.intValue() != 0) {
            view.showMessage(ErrorMessageMapper.getErrorMessage(errCode.intValue(), this.activity));
            return;
        }
        view.showMessage(this.activity.getResources().getString(R.string.common_msg_save_cfg_success));
        view.setItemChecked(this.channel, this.flipped);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.title_left) {
            this.activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void loadOptions(int channel) {
        this.channel = channel;
        // If the channel's item is selected, flipped becomes false, otherwise true; the callbacks
        // use this value.
        this.flipped = !this.view.isSelected(channel);
        // getCfgCallback takes the options to write from the result's extra, not from this object.
        CFG_VIDEO_IN_OPTIONS options = new CFG_VIDEO_IN_OPTIONS();
        VideoInConfig config = new VideoInConfig();
        config.setOptions(options);
        config.setName("VideoInOptions");

        addSubscription(deviceManager.setAlarmConfig(device, channel, config, getCfgCallback));
    }
}
