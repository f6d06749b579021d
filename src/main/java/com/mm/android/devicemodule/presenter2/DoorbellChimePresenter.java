/*
 * Loads and saves a doorbell chime's ring type and ringtone length for one device. onNewIntent
 * stores the device id and chime list and sets timeRangeEnabled from the device's CBRT ability.
 * loadRingTypeInfo queries the current settings, pushes the type, length and allowed range to the
 * view, and narrows timeRangeEnabled by whether a range came back. saveRingType skips unchanged
 * values; otherwise it sends them and, on success, records them and closes the view. The model is
 * created during field initialisation, so it exists before any intent arrives.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.telberen.client.api.transfer.doorbell.ThirdRingTypeQuery;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceAddView;
import com.mm.android.devicemodule.devicemanager.constract.SelectionView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DoorbellChimePresenter<T extends SelectionView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceAddView {
    String deviceId;
    F model = (F) new DeviceManagerModel();

    /**
     * Holds the ring type from the last successful save.
     */
    protected int currentValue;

    /**
     * Holds the length from the last successful save. It stays null until a save succeeds, so the
     * first save is never skipped.
     */
    private String currentTime;

    MessageHandler saveHandler;
    MessageHandler queryHandler;

    private boolean timeRangeEnabled;

    List<String> chimeList;

    public DoorbellChimePresenter(T selectionView) {
        super(selectionView);
    }

    @Override
    public void saveRingType(final int selectStr, final String time) {
        // The request is skipped only when an earlier save succeeded with the same type and time.
        // For example, saving type 2 with "10" twice sends one request.
        if (currentTime != null && currentValue == selectStr && currentTime.equals(time)) return;
        saveHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Messages that arrive after the view is inactive are dropped, and the saved
                // values are not updated.
                if (!viewRef.get().isViewActive()) return;
                // error code 3072 is treated as saved, with its own extra notice
                if (msg.what == 1 || msg.arg1 == 3072) {
                    viewRef.get().showMessage(R.string.common_saved);
                    if(msg.arg1 == 3072){
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    // The saved values change only on success, so a failed save can be retried
                    // with the same input.
                    currentValue = selectStr;
                    currentTime = time;
                    viewRef.get().finishView();
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        model.setVolume(deviceId, selectStr, time, (BaseViewHandler) saveHandler);
    }

    @Override
    public boolean getTimeRangeEnabled() {
        return timeRangeEnabled;
    }

    @Override
    public void loadRingTypeInfo() {
        queryHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // Only what == 1 is handled. A failed query leaves the view as it was and shows no
                // error.
                if (msg.what == 1) {
                    ThirdRingTypeQuery.ResponseData responseData = (ThirdRingTypeQuery.ResponseData) msg.obj;
                    viewRef.get().showRingtoneLength(responseData.ringtime);
                    viewRef.get().showRingType(responseData.type);
                    viewRef.get().setRingtoneLengthRange(responseData.timeRange);

                    // This can only turn the flag off. It stays true only if the device has CBRT
                    // and the response carried a non-empty range. A later load cannot turn it back
                    // on without a new intent.
                    timeRangeEnabled = timeRangeEnabled && responseData.timeRange != null
                            && responseData.timeRange.size() > 0;
                    // The length item is shown only for ring type 2 with the range enabled. For
                    // example, type 1 with a range hides it.
                    viewRef.get().showRingtoneLengthItem(timeRangeEnabled && responseData.type == 2);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        model.getPowerConfig(deviceId, "0", (BaseViewHandler) queryHandler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        deviceId = intent.getStringExtra("device_id");
        // A missing id becomes empty, so later model calls get a non-null id.
        if (deviceId == null) deviceId = "";

        chimeList = intent.getStringArrayListExtra("CHIME_LIST");
        if (chimeList == null) chimeList = new ArrayList<>();

        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        // The flag must be set here, before loadRingTypeInfo, because that method can only keep or
        // clear it.
        timeRangeEnabled = dhDevice.hasAbility("CBRT");
    }

    @Override
    public void onDestroy() {
        // Releases the model and cancels a pending save, clearing each reference so a repeated
        // onDestroy does nothing further.
        if (model != null) {
            model.release();
            model = null;
        }
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler = null;
        }
    }
}
