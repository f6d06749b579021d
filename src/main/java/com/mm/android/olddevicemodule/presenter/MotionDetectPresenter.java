/*
 * Runs a motion detection settings screen: loadMotionConfig reads the device's config into the
 * view, and the edit button writes the region the user drew back to the device. A save needs a
 * CFG_MOTION_INFO; if the view already holds one it is saved at once, otherwise it is first
 * fetched through a callback that, on success, saves through the same subscriber. The drawn grid
 * from the view becomes both a comma-separated region string and the 32x32 byte region inside the
 * motion info. saveSubscriber and cfgCallback are shared across taps and are dropped when the wait
 * dialog is cancelled.
 */
package com.mm.android.olddevicemodule.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ActionSubscriber;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.model.DeviceInterfaceManager;
import com.mm.android.olddevicemodule.model.bean.MotionDetectConfig;
import com.mm.android.olddevicemodule.share.utils.ErrorMessageMapper;
import com.mm.android.olddevicemodule.view.contract.MotionDetectView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.Subscriber;

public class MotionDetectPresenter extends ClickSubscriptionHelper {
    private MotionDetectView view;
    private Context context;
    private DeviceInterfaceManager interfaceManager;
    /**
     * The fetch-then-save callback, created on demand and reused until it is unsubscribed or a
     * cancel sets it to null.
     */
    ActionSubscriber<MotionDetectConfig> cfgCallback;
    /**
     * Save result subscriber shared by the direct save and the fetch-then-save path.
     */
    Subscriber<MotionDetectConfig> saveSubscriber;

    private Device device;
    private String deviceSn;
    /**
     * Taken from view.getCount at construction and read again on each edit tap.
     */
    private int channelIndex;

    /**
     * Receives the loadMotionConfig result; every outcome calls showLoadingDialog first. A
     * non-null motion info is used whatever the code, otherwise code 20000 shows the region fields
     * and any other code shows the read failure.
     */
    Subscriber<MotionDetectConfig> motionSubscriber = new Subscriber<MotionDetectConfig>() {
        @Override
        public void onCompleted() {
            view.showLoadingDialog();
        }

        @Override
        public void onError(Throwable e) {
            view.showLoadingDialog();
        }

        @Override
        public void onNext(MotionDetectConfig motionDetectConfig) {
            MotionDetectConfig result = motionDetectConfig;
            view.showLoadingDialog();
            int code = result.getBaseId();
            CFG_MOTION_INFO motionInfo = result.getMotionInfo();
            if (motionInfo != null) {
                view.setMotionInfo(code, motionInfo);
            } else if (code == 20000) {
                view.showRegion(result.getSensitivity(), result.getLevel(), result.getRegion());
            } else {
                view.showMessage3(context.getResources().getString(R.string.common_msg_get_cfg_failed));
            }
        }
    };

    public MotionDetectPresenter(MotionDetectView view) {
        this.view = view;
        this.context = view.getContext();
        this.deviceSn = view.getDeviceSn();
        // The device is looked up by the SN the view supplies, and the interface manager is built
        // for it.
        this.device = DeviceManager.getInstance().getDevice(deviceSn);
        this.channelIndex = view.getCount();
        this.interfaceManager = new DeviceInterfaceManager(device);
    }

    private Subscriber<MotionDetectConfig> createSaveSubscriber() {
        // Code 0 shows success; any other code goes to setRange with the failure text, and onError
        // shows the generic save failure.
        return new Subscriber<MotionDetectConfig>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadingDialog();
                view.showMessage3(context.getResources().getString(R.string.common_msg_save_cfg_failed));
            }

            @Override
            public void onNext(MotionDetectConfig motionDetectConfig) {
                MotionDetectConfig result = motionDetectConfig;
                view.showLoadingDialog();
                int code = result.getBaseId();
                if (code == 0) {
                    view.showMessage3(context.getResources().getString(R.string.common_msg_save_cfg_success));
                    return;
                }
                view.setRange(R.string.common_msg_save_cfg_failed, code);
            }
        };
    }

    private ActionSubscriber<MotionDetectConfig> createTempCallback() {
        // Makes sure a live saveSubscriber exists; onSuccess reads the field again when the fetch
        // returns.
        if (saveSubscriber == null || saveSubscriber.isUnsubscribed()) {
            saveSubscriber = createSaveSubscriber();
        }
        return new ActionSubscriber<MotionDetectConfig>() {
            @Override
            public void onSuccess(MotionDetectConfig motionDetectConfig) {
                MotionDetectConfig result = motionDetectConfig;
                int code = result.getBaseId();
                LogUtils.debug("100000", "布防设置 showLCAlertDialog()");
                // A nonzero code or a missing motion info counts as failure; code 3071 shows its
                // own message from ErrorMessages, other codes go to setRange.
                if (code != 0 || result.getMotionInfo() == null) {
                    LogUtils.debug("dev", "subscriberTemp failed");
                    view.showLoadingDialog();
                    if (code != 3071) {
                        view.setRange(R.string.common_msg_save_cfg_failed, code);
                    } else {
                        view.showMessage3(view.getContext().getResources().getString(ErrorMessages.getErrorResId(code)));
                    }
                } else {
                    LogUtils.debug("dev", "subscriberTemp success");
                    // On success the user's grid is applied to the fetched info and saved through
                    // saveSubscriber.
                    MotionDetectConfig tempResult = buildMotionResult(result.getMotionInfo());
                    addSubscription(interfaceManager.getMotionDetect(device, channelIndex, tempResult, saveSubscriber));
                }
            }
        };
    }

    // Each row of bits is read as a binary number; the rows are joined with commas.
    private String toRegionString(byte[][] image) {
        // Each cell is appended as its decimal value, so parseInt with radix 2 needs only 0 and 1;
        // for example rows {0,1,1} and {1,0,0} give "3,4". An empty grid leaves the buffer empty,
        // and substring(0, -1) then throws.
        StringBuffer stringBuffer = new StringBuffer();
        String[] data = new String[image.length];
        for (int i = 0; i < image.length; i++) {
            StringBuffer rowBits = new StringBuffer();
            byte[] row = image[i];
            for (int j = 0; j < row.length; j++) {
                rowBits.append(row[j]);
            }
            data[i] = String.valueOf(Integer.parseInt(rowBits.toString(), 2));
            stringBuffer.append(data[i] + ",");
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    public void loadMotionConfig(Device deviceInfo, int deviceChannel) {
        // The wait dialog cannot be cancelled and has no listener; the result reaches
        // motionSubscriber.
        this.view.showDialog(R.string.common_msg_wait, false, null);
        addSubscription(interfaceManager.getMotionInfo(deviceInfo, deviceChannel, motionSubscriber));
    }

    private MotionDetectConfig buildMotionResult(CFG_MOTION_INFO motionInfo) {
        // The same grid is used twice, as the text region string and as the bit region copied into
        // motionInfo. Both come from one getImages() call, so they stay in step.
        byte[][] image = view.getImages();
        String strImage = toRegionString(image);
        MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
        motionDetectConfig.setRegion(strImage);
        fillMotionRegion(motionInfo, image);
        motionDetectConfig.setMotionInfo(motionInfo);
        return motionDetectConfig;
    }


    // Copies the selected grid into the 32x32 detect region, padding the rest with zeros.
    public void fillMotionRegion(CFG_MOTION_INFO config, byte[][] rate) {
        // A null config is a no-op; rate must not be null.
        if (config == null) {
            return;
        }

        byte[][] region;
        // With abDetectRegion set, only the first stuRegion entry is written; otherwise the
        // top-level byRegion is.
        if (config.abDetectRegion) {
            region = config.stuRegion[0].byRegion;
        } else {
            region = config.byRegion;
        }

        // Rows and columns past the input are zeroed, and input beyond 32 is dropped; e.g. a 20x22
        // grid fills rows 0-19, columns 0-21, and the rest is 0. The target region must be at
        // least 32x32.
        for (int c = 0; c < 32; c++) {
            if (c < rate.length) {
                for (int i = 0; i < 32; i++) {
                    if (i < rate[c].length) {
                        region[c][i] = rate[c][i];
                    } else {
                        region[c][i] = 0;
                    }
                }
            } else {
                for (int i = 0; i < 32; i++) {
                    region[c][i] = 0;
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The back title shows loading, and the channel container asks the view to open page 0.
        if (id == R.id.title_left) {
            view.showLoading();
        } else if (id == R.id.channel_selected_container) {
            view.openPage(view.getContext(), 0);
        } else if (id == R.id.motion_edit) {
            // With no network, the mapped 60005 message is shown and no request is sent; the click
            // is still tracked before returning.
            if (!NetworkUtils.isNetworkAvailable()) {
                view.showMessage3(ErrorMessageMapper.getErrorMessage(60005, context));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The dialog can be cancelled; cancelling unsubscribes both callbacks and sets them to
            // null, so the next tap creates new ones.
            view.showDialog(R.string.common_msg_wait, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Subscriber<MotionDetectConfig> subscriber = saveSubscriber;
                    if (subscriber != null) {
                        subscriber.unsubscribe();
                        saveSubscriber = null;
                    }
                    ActionSubscriber<MotionDetectConfig> callback = cfgCallback;
                    if (callback != null) {
                        callback.unsubscribe();
                        cfgCallback = null;
                    }
                }
            });
            CFG_MOTION_INFO motionInfo = view.getMotionInfo();
            // Read again so the save targets the channel currently selected.
            channelIndex = view.getCount();
            if (motionInfo != null) {
                LogUtils.debug("dev", "motionInfo != null");
                MotionDetectConfig motionDetectConfig = buildMotionResult(motionInfo);
                // saveSubscriber is reused across taps until a cancel clears it or it finishes.
                if (saveSubscriber == null || saveSubscriber.isUnsubscribed()) {
                    saveSubscriber = createSaveSubscriber();
                }
                addSubscription(interfaceManager.getMotionDetect(device, channelIndex, motionDetectConfig, saveSubscriber));
            } else {
                LogUtils.debug("dev", "motionInfo == null");
                if (cfgCallback == null || cfgCallback.isUnsubscribed()) {
                    cfgCallback = createTempCallback();
                }
                // Without local motion info, it is fetched first and cfgCallback saves it.
                addSubscription(interfaceManager.getMotionInfo(device, channelIndex, cfgCallback));
            }
        } else if (id == R.id.motion_delete) {
            if (!NetworkUtils.isNetworkAvailable()) {
                view.showMessage3(ErrorMessageMapper.getErrorMessage(60005, context));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Delete is handed to the view's onSave.
            view.onSave();
        }
        // Every path that reaches the end records the click once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
