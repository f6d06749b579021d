/*
 * Saves an edited set of cruise time slices for one device channel through the device manager
 * model. onNewIntent fills in the ids and a serialized cruise config list. setTimeSlices then
 * overwrites the slices of the first config in place, keeps the old ones, and sends the whole list
 * to saveCruiseConfigs with saveCallback. saveCallback keeps or rolls back that edit depending on
 * the reply, then updates the view. onDestroy releases the model and cancels the handler so a late
 * reply does not reach the view.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceView2;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

public class CruiseSavePresenter<T extends TimeSliceView2> extends TimeSlicePresenter3<T> {

    protected String deviceId;
    protected String channelId;
    protected List<CruiseConfig> cruiseConfigs;
    /**
     * Snapshot of the first config's slices, taken just before a save. It is non-null only while a
     * save is in flight and is cleared once the reply arrives, whatever the outcome.
     */
    private List<TimeSlice> previousCruises;

    protected DeviceManagerModel2 model;

    public CruiseSavePresenter(T view) {
        super(view);

        initModel();
    }

    /**
     * Protected so a subclass can supply another DeviceManagerModel2. It is called from the
     * constructor, so an override runs before the subclass's own fields are assigned.
     */
    protected void initModel() {
        model = new DeviceManagerModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.getExtras() != null) {
            deviceId = intent.getExtras().getString("device_id");
            channelId = intent.getExtras().getString("channel_id");
            cruiseConfigs = (List<CruiseConfig>) intent.getExtras().getSerializable("CRUISE_CONFIG_LIST");

        }
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        if (saveCallback != null) {
            saveCallback.cancel();
            // Clearing queued messages as well drops a reply that was already posted but not yet
            // handled.
            saveCallback.removeCallbacksAndMessages(null);
            saveCallback = null;
        }
    }

    @Override
    public void setTimeSlices(List<TimeSlice> timeSlices) {

        if (cruiseConfigs == null) {
            viewRef.get().showMessage(R.string.device_manager_save_failed);
        } else {
            // The cached first config is changed in place before the save. If the save fails, the
            // previous slices are put back.
            previousCruises = new ArrayList<>(cruiseConfigs.get(0).getCruises());
            cruiseConfigs.get(0).getCruises().clear();
            cruiseConfigs.get(0).getCruises().addAll(timeSlices);
            model.saveCruiseConfigs(deviceId, channelId, cruiseConfigs, saveCallback);
        }

    }

    private void restoreCruises() {
        if (previousCruises != null && cruiseConfigs != null) {
            cruiseConfigs.get(0).getCruises().clear();
            cruiseConfigs.get(0).getCruises().addAll(previousCruises);
        }
        previousCruises = null;
    }

    protected MessageHandler saveCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            // Any reply other than what == 1 with a non-null obj counts as a failure and restores
            // the snapshot. This runs before the view-active check, so the cached list is repaired
            // even when the screen is gone.
            if (msg.what != 1 || msg.obj == null) {
                restoreCruises();
            } else {
                previousCruises = null;
            }
            if (!viewRef.get().isViewActive()) {
                return;
            }

            if (msg.what == 1) {
                if (msg.obj != null) {
                    viewRef.get().showTimeSlices(cruiseConfigs.get(0).getCruises());
                } else {
                    viewRef.get().showMessage(R.string.device_manager_save_failed);
                }
            } else {
                // On a failure code, arg1 carries the error code, which ErrorMessages turns into
                // the toast text.
                viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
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
}
