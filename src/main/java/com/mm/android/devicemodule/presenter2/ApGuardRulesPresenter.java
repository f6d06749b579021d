/*
 * Edits the guard-rule time slices of one AP. onNewIntent resolves the AP from device_id and ap_id
 * and reads the current plan from the AP_GUARD_PLAN_INFO extra. setTimeSlices writes new rules
 * into that plan object and sends the whole plan to the model. saveRulesCallback then redraws the
 * view from guardPlan's rules on success. A plan must have been delivered by onNewIntent before
 * setTimeSlices is called, because that plan is changed in place.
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
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public class ApGuardRulesPresenter<T extends TimeSliceView2>
        extends TimeSlicePresenter3<T> {
    protected DeviceManagerModel2 model;
    protected DHAp ap;
    protected ApGuardPlanInfo guardPlan;
    /**
     * what == 1 with obj true redraws the stored rules, and obj false shows the save-failed
     * string. Any other what carries an error code in arg1, which is turned into a toast.
     */
    protected MessageHandler saveRulesCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            if (!ApGuardRulesPresenter.this.viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                if (result) {
                    ApGuardRulesPresenter.this.viewRef.get().showTimeSlices(guardPlan.getRules());
                } else {
                    ApGuardRulesPresenter.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
                }
            } else {
                ApGuardRulesPresenter.this.viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1,
                        ApGuardRulesPresenter.this.viewRef.get().getHostContext()));
            }
        }

        @Override
        protected void onViewReady() {
            ApGuardRulesPresenter.this.viewRef.get().hideLoading();
        }

        @Override
        public void onViewDetached() {
            ApGuardRulesPresenter.this.viewRef.get().hideLoading();
        }
    };

    public ApGuardRulesPresenter(T view) {
        super(view);
        this.initModel();
    }

    /**
     * The field is typed DeviceManagerModel2, so no cast to a type parameter is needed here.
     */
    protected void initModel() {
        DeviceManagerModel model = new DeviceManagerModel();
        this.model = model;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            String deviceId = intent.getExtras().getString("device_id");
            String apId = intent.getExtras().getString("ap_id");
            this.ap = this.model.getAp(deviceId, apId);
            if (this.ap == null) {
                // When no matching AP is found the screen closes and guardPlan is left as it was.
                this.viewRef.get().finishView();
            } else {
                this.guardPlan = (ApGuardPlanInfo)intent.getExtras().getSerializable("AP_GUARD_PLAN_INFO");
            }
        }

    }

    /**
     * The model is released, then the handler is cancelled and its queued messages are removed, so
     * no pending reply reaches the view afterwards.
     */
    @Override
    public void onDestroy() {
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }

        if (this.saveRulesCallback != null) {
            this.saveRulesCallback.cancel();
            this.saveRulesCallback.removeCallbacksAndMessages(null);
            this.saveRulesCallback = null;
        }

    }

    @Override
    public void setTimeSlices(List<TimeSlice> timeSlices) {
        // The rules are set on the local plan before sending, so guardPlan already holds the new
        // list even if the save fails.
        this.guardPlan.setRules(timeSlices);
        this.model.setApGuardPlan(this.ap.getDeviceId(), this.ap.getApId(), this.guardPlan, this.saveRulesCallback);
    }
}
