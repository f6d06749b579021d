/*
 * Presents the on/off switch for an AP's "accessories" setting and the AP's guard plan. Each
 * request goes through the model with a long-lived MessageHandler, and each handler writes its
 * result back into the view. onNewIntent has to run first, because it resolves the DHAp from the
 * device_id and ap_id extras and every request method dereferences that ap. setAccessoriesEnabled
 * and both enabled-state handlers share accessoriesEnabled. Guard plans are cached in guardPlan
 * and handed to the parent's setTimeSlices, and onDestroy releases the model and cancels and
 * clears all three handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSwitchView;
import com.mm.android.devicemodule.devicemanager.constract.GuardPlanView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.errors.ErrorMessages;

/**
 * T is the switch view and F the model type. initModel creates a DeviceManagerModel and casts it
 * unchecked to F, so DeviceManagerModel must be assignable to whatever F is bound to.
 */
public class ApAccessoriesPresenter<T extends DeviceSwitchView, F extends DeviceManagerModel2>
        extends TimeSlicePresenter<T>
        implements GuardPlanView {
    protected F model;
    protected DHAp ap;
    protected boolean accessoriesEnabled;
    protected ApGuardPlanInfo guardPlan;
    /**
     * Handles the reply to the load request. what == 1 carries the Boolean state in obj, which is
     * stored in accessoriesEnabled and shown on the switch. Any other what shows the save-failed
     * string, the same text the save path uses.
     */
    protected MessageHandler loadEnabledCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            // Replies that arrive while the view is no longer active are dropped, so nothing is
            // written to a view that is going away.
            if (!ApAccessoriesPresenter.this.viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                accessoriesEnabled = (boolean) msg.obj;
                ApAccessoriesPresenter.this.viewRef.get().setSwitchState(accessoriesEnabled);
            } else {
                ApAccessoriesPresenter.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
            }
        }

        @Override
        protected void onViewReady() {
        }

        @Override
        public void onViewDetached() {
        }
    };

    /**
     * The switch is set to accessoriesEnabled only when what == 1 and obj is true. On false or a
     * non-1 what, only the failure message appears and the switch is not touched, while
     * accessoriesEnabled keeps the value that was sent.
     */
    protected MessageHandler saveEnabledCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            if (!ApAccessoriesPresenter.this.viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                if (result) {
                    ApAccessoriesPresenter.this.viewRef.get().setSwitchState(accessoriesEnabled);
                } else {
                    ApAccessoriesPresenter.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
                }
            } else {
                ApAccessoriesPresenter.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
            }
        }

        @Override
        protected void onViewReady() {
            ApAccessoriesPresenter.this.viewRef.get().hideLoading();
        }

        @Override
        public void onViewDetached() {
            ApAccessoriesPresenter.this.viewRef.get().showLoading4();
        }
    };

    /**
     * On what == 1, obj is an ApGuardPlanInfo. It is cached so getGuardPlan can return it, and its
     * rules are passed to setTimeSlices. Otherwise arg1 holds an error code that ErrorMessages
     * turns into toast text using the host context.
     */
    protected MessageHandler loadGuardPlanCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            if (!ApAccessoriesPresenter.this.viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                ApGuardPlanInfo planInfo = (ApGuardPlanInfo) msg.obj;
                guardPlan = planInfo;
                ApAccessoriesPresenter.this.setTimeSlices(planInfo.getRules());
            } else {
                ApAccessoriesPresenter.this.viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1,
                        ApAccessoriesPresenter.this.viewRef.get().getHostContext()));
            }
        }

        @Override
        protected void onViewReady() {
            ApAccessoriesPresenter.this.viewRef.get().hideLoading();
        }

        @Override
        public void onViewDetached() {
            ApAccessoriesPresenter.this.viewRef.get().showLoading4();
        }
    };

    /**
     * The handler field initialisers run right after super(view) returns, so they capture whatever
     * viewRef the parent constructor set. initModel then fills model.
     */
    public ApAccessoriesPresenter(T view) {
        super(view);
        this.initModel();
    }

    /**
     * The request is keyed by the AP's device id, its AP id and the literal "accessories", the
     * same key setAccessoriesEnabled writes with.
     */
    @Override
    public void loadAccessoriesEnabled() {
        this.model.bindDeviceRoom(this.ap.getDeviceId(), this.ap.getApId(), "accessories", this.loadEnabledCallback);
    }

    @Override
    public boolean isAbilitySupported(String ability) {
        return this.ap.hasAbility(ability);
    }

    @Override
    public ApGuardPlanInfo getGuardPlan() {
        return this.guardPlan;
    }

    /**
     * The reply lands in loadGuardPlanCallback, which caches the plan and feeds its rules to the
     * time slices.
     */
    @Override
    public void saveTimeSlices() {
        this.model.getDeviceInfo(this.ap.getDeviceId(), this.ap.getApId(), this.loadGuardPlanCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras the current ap is kept. With extras but no matching AP, the view is
        // finished and ap stays null.
        if (intent != null && intent.getExtras() != null) {
            String deviceId = intent.getExtras().getString("device_id");
            String apId = intent.getExtras().getString("ap_id");
            this.ap = this.model.getAp(deviceId, apId);
            if (this.ap == null) {
                this.viewRef.get().finishView();
            }
        }

    }

    @Override
    public void onDestroy() {
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }

        if (this.loadEnabledCallback != null) {
            this.loadEnabledCallback.cancel();
            this.loadEnabledCallback.removeCallbacksAndMessages(null);
            this.loadEnabledCallback = null;
        }

        if (this.saveEnabledCallback != null) {
            this.saveEnabledCallback.cancel();
            this.saveEnabledCallback.removeCallbacksAndMessages(null);
            this.saveEnabledCallback = null;
        }

        if (this.loadGuardPlanCallback != null) {
            this.loadGuardPlanCallback.cancel();
            this.loadGuardPlanCallback.removeCallbacksAndMessages(null);
            this.loadGuardPlanCallback = null;
        }

    }

    /**
     * Called from the constructor, so an override in a subclass runs before that subclass's own
     * field initialisers.
     */
    protected void initModel() {
        DeviceManagerModel model = new DeviceManagerModel();
        this.model = (F) model;
    }

    @Override
    public boolean isApEnabled() {
        // Compares case-insensitively with the enum constant's name, so any casing of it matches.
        // A null value from getApEnable gives false.
        return DHAp.ApEnable.on.name().equalsIgnoreCase(this.ap.getApEnable());
    }

    @Override
    public void setAccessoriesEnabled(boolean enabled) {
        // The value is stored before the request so that saveEnabledCallback can apply it to the
        // switch when the save reports success.
        this.accessoriesEnabled = enabled;
        this.model.setDeviceLock(this.ap.getDeviceId(), this.ap.getApId(), "accessories", this.accessoriesEnabled, this.saveEnabledCallback);
    }
}
