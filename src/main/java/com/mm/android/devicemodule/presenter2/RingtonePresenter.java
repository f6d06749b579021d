/*
 * Drives a ringtone settings screen for one device, choosing strings and behaviour by relateType
 * (device, accessory or reply). onNewIntent fills deviceId, channelId, relateType and the cached
 * device. refreshRecordLevel then loads the ring config, setRecordLevel saves a chosen ring, and
 * setRecordCount sends a ring index through setRelateChannel and reloads the config once that
 * finishes. Each of the three requests has its own handler field, which is passed to
 * BaseHandler.cancelAndClear before a new handler replaces it. Whether the screen may change
 * anything follows isReadOnly.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.RecordLevelView;
import com.mm.android.devicemodule.devicemanager.constract.RingtoneSettingView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

@SuppressLint("HandlerLeak")
public class RingtonePresenter<T extends RingtoneSettingView, F extends DeviceManagerModel2> extends BasePresenter2<T>
        implements RecordLevelView {

    protected F model = (F) new DeviceManagerModel();
    protected String channelId;
    protected String deviceId;
    protected DHDevice device;
    protected DHDevice.RelateType relateType;
    MessageHandler deleteTask;
    MessageHandler loadTask;
    MessageHandler saveTask;

    public RingtonePresenter(T t) {
        super(t);
    }

    /**
     * Returns the name of the first ring whose index equals the config's ringIndex, or "" when
     * none matches. For example, ringIndex 2 with rings indexed 0, 1 and 2 gives the third ring's
     * name.
     */
    private String getSelectedRingName(RingstoneConfig ringstoneConfig) {
        for (RingstoneConfig.RingBean ringBean : ringstoneConfig.getList()) {
            if (ringBean.getIndex() == ringstoneConfig.getRingIndex()) {
                return ringBean.getName();
            }
        }
        return "";
    }

    @Override
    public int getRecordLevel() {
        int i = R.string.device_manager_ring_is_limit;
        // Picks the reply-limit string for reply and the ring-limit string for every other
        // relateType, null included.
        return this.relateType == DHDevice.RelateType.reply ? R.string.device_manager_reply_is_limit : i;
    }

    @Override
    public boolean isRecordLevelSet() {
        return !isReadOnly();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is dereferenced without a null check, so callers must pass one. Each key
        // overwrites its field only when present, so a missing key keeps the earlier value. The
        // device is looked up again on every call, even when device_id was absent.
        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras.containsKey("device_id")) {
                this.deviceId = extras.getString("device_id");
            }
            if (extras.containsKey("channel_id")) {
                this.channelId = extras.getString("channel_id");
            }
            if (extras.containsKey("TYPE")) {
                this.relateType = (DHDevice.RelateType) extras.getSerializable("TYPE");
            }
            this.device = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
        }
    }

    @Override
    public void onDestroy() {
        F f = this.model;
        if (f != null) {
            f.release();
            this.model = null;
        }
        // The model is nulled after release so a repeat call skips it; all three task fields are
        // then cancelled and cleared.
        BaseHandler.cancelAndClear(this.loadTask);
        BaseHandler.cancelAndClear(this.saveTask);
        BaseHandler.cancelAndClear(this.deleteTask);
    }

    public boolean isReadOnly() {
        boolean readOnly = true;
        // Two rules apply. When senior configure is enabled, the screen is writable only if the
        // device has the seniorConfigure function. Otherwise it is writable only if device is
        // non-null and not shared, so with the switch off both a shared device and a null device
        // stay read-only.
        if (!DeviceCapabilityHelper.isSeniorConfigureEnabled() ? this.device == null || !this.device.isShare() : DeviceChecks.deviceHasFunction(this.device, DHDevice.Function.seniorConfigure.name())) {
            readOnly = false;
        }
        return readOnly;
    }

    @Override
    public void refreshRecordLevel() {
        // Any earlier load handler is cancelled and cleared before a new one takes its place.
        BaseHandler.cancelAndClear(this.loadTask);
        this.loadTask = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewReady() {
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {
                // A what of 1 with a RingstoneConfig shows the config and marks the selected
                // ring's name with the flag false; setRecordLevel passes true after a save. Any
                // other obj type on success is ignored.
                if (message.what == 1) {
                    Object result = message.obj;
                    if (result instanceof RingstoneConfig) {
                        RingstoneConfig ringstoneConfig = (RingstoneConfig) result;
                        ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showRingtoneConfig(ringstoneConfig);
                        ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).setRingtone(RingtonePresenter.this.getSelectedRingName(ringstoneConfig), false);
                    }
                    return;
                }
                Object error = message.obj;
                // On failure, a BusinessException with code 3071 shows the message ErrorMessages
                // maps from arg1, other business codes show nothing, and any other error shows the
                // generic operation-failed text.
                if (error instanceof BusinessException) {
                    if (((BusinessException) error).errorCode == 3071) {
                        ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                        return;
                    }
                    return;
                }
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
            }
        };
        this.model.getRelatedDevices(this.deviceId, this.relateType, this.loadTask);
    }

    @Override
    public boolean isRecordLevelValid() {
        // True only when relateType is not reply and isReadOnly returns false.
        return (this.relateType == DHDevice.RelateType.reply || isReadOnly()) ? false : true;
    }

    @Override
    public int getRecordMode() {
        int i = R.string.device_manager_add_ringtone;
        return this.relateType == DHDevice.RelateType.reply ? R.string.device_manager_add_reply_ringstone : i;
    }

    @Override
    public int getRecordIndex() {
        int i = R.string.device_manager_add_ringtone;
        DHDevice.RelateType relateType = this.relateType;
        // Accessory and reply get their own strings. Device, null or any other type falls through
        // to the add-ringtone string.
        if (relateType != DHDevice.RelateType.device) {
            if (relateType == DHDevice.RelateType.accessory) {
                return R.string.device_manager_ap_ringstone;
            } else if (relateType == DHDevice.RelateType.reply) {
                return R.string.device_manager_voice_reply;
            }
        }
        return i;
    }

    @Override
    public int getRecordCount() {
        int i = R.string.device_manager_ring_delete_tip;
        return this.relateType == DHDevice.RelateType.reply ? R.string.device_manager_reply_delete_tip : i;
    }

    @Override
    public void setRecordCount(int ringIndex) {
        // Uses the same cancel-then-replace order as refreshRecordLevel, applied to deleteTask.
        BaseHandler.cancelAndClear(this.deleteTask);
        this.deleteTask = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewReady() {
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {
                LogUtils.info("225650", "删除自定义铃声 showLCAlertDialog()");
                // Success, or arg1 3072, ends with refreshRecordLevel so the config is reloaded;
                // 3072 also shows its mapped message first. Codes 3060 and 3071 show their mapped
                // messages, and any other code shows the generic failure text.
                if (message.what == 1 || message.arg1 == 3072) {
                    if (message.arg1 == 3072) {
                        ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    RingtonePresenter.this.refreshRecordLevel();
                    return;
                }
                int errorCode = message.arg1;
                if (errorCode == 3060) {
                    ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                } else if (errorCode == 3071) {
                    ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                } else {
                    ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }
        };
        // setRelateChannel takes relateType first, then deviceId and ringIndex, and answers on
        // deleteTask.
        this.model.setRelateChannel(this.relateType, this.deviceId, ringIndex, this.deleteTask);
    }

    @Override
    public void setRecordLevel(int ringIndex, final String ringName) {
        // A new save cancels any earlier save handler. ringName is captured so the view can show
        // it once the save succeeds.
        BaseHandler.cancelAndClear(this.saveTask);
        this.saveTask = new BaseViewHandler<T>(this.viewRef) {

            @Override
            protected void onViewReady() {
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(R.string.common_saved);
                    ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).setRingtone(ringName, true);
                    return;
                }
                ((RingtoneSettingView) RingtonePresenter.this.viewRef.get()).showMessage(R.string.device_manager_save_failed);
            }
        };
        // setRelateType takes deviceId, ringIndex and relateType in that order and answers on
        // saveTask. Every failure shows the same save-failed text.
        this.model.setRelateType(this.deviceId, ringIndex, this.relateType, this.saveTask);
    }
}
