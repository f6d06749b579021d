/*
 * Drives a device key settings screen: it loads a key's secret-key details, lets the user edit its
 * time range, weekdays and flags, and saves or adds the key back through the model. onNewIntent
 * must run first to supply channel and devKeyInfo. showTimePicker then loads mSecretKeyInfo, and
 * its success path calls formatTimeRange, which creates the startCalendar and endCalendar that
 * setTimeRange and buildSecretKeyInfo later change. Each request gets its own BaseViewHandler,
 * which replaces any earlier handler of the same kind and treats what == 1 as success. onDestroy
 * releases the model and drops all three handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DateRangeView;
import com.mm.android.devicemodule.devicemanager.constract.KeyPeriodView;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.devicemodule.devicemanager.views.PeriodView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.EffectPeriod;
import com.mm.android.mobilecommon.entity.things.Period;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * T is the screen view that supplies the edited values and shows results; F is the model type that
 * carries the device requests.
 */
public class DevKeySettingPresenter<T extends KeyPeriodView, F extends SecretKeyModel> extends BasePresenter2<T> implements DateRangeView {

    protected F model;
    /**
     * Whether the channel supports the seniorConfigure function; set from the intent and cleared
     * when a load fails; it gates period editing and is what isDstEnabled reports.
     */
    protected boolean seniorConfigured = false;
    /**
     * Written by setDstEnabled and returned by checkOverlap; a successful load or delete resets it
     * to false.
     */
    protected boolean saving = false;
    /**
     * Null until formatTimeRange runs after a successful load, so setTimeRange and
     * buildSecretKeyInfo need a load first.
     */
    protected Calendar startCalendar;
    protected Calendar endCalendar;
    protected DHChannel channel;
    /**
     * Current key details: null before the first successful load and again after a delete, and in
     * both cases resetTime does nothing.
     */
    protected SecretKeyInfo mSecretKeyInfo;
    protected DevKeyInfo devKeyInfo;
    /**
     * One handler per request kind, so a new request replaces only the earlier handler of the same
     * kind.
     */
    protected MessageHandler faceKeyTask;
    protected MessageHandler deleteKeyTask;
    protected MessageHandler saveKeyTask;

    /**
     * initModel is called from this constructor, so a subclass override runs before that
     * subclass's own field initializers.
     */
    public DevKeySettingPresenter(T viewRef) {
        super(viewRef);
        initModel();
    }

    @Override
    public void setTimeRange(int beingHour, int beginMin, int endHour, int endMin) {
        // Only hour and minute change; the seconds left by formatTimeRange stay. Example: after
        // the whole-day fallback, (8, 30, 18, 0) shows "08:30:00-18:00:59".
        startCalendar.set(Calendar.HOUR_OF_DAY, beingHour);
        startCalendar.set(Calendar.MINUTE, beginMin);
        endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
        endCalendar.set(Calendar.MINUTE, endMin);
        String startTime = DateUtils.formatDate(startCalendar.getTime(), "HH:mm:ss");
        String endTime = DateUtils.formatDate(endCalendar.getTime(), "HH:mm:ss");
        viewRef.get().showPeriodError(startTime + "-" + endTime);
    }

    // A range is valid only when it spans more than ten minutes
    @Override
    public boolean isValidTimeRange(int startHour, int startMinutes, int endHour, int endMinutes) {
        // Example: 08:00 to 08:11 gives 480 and 491, a difference of 11, which is valid; 08:10
        // gives exactly 10, which is invalid; an end before the start, such as an overnight range,
        // is always invalid.
        int startTotalMinutes = startHour * 60 + startMinutes;
        int endTotalMinutes = endHour * 60 + endMinutes;
        return endTotalMinutes - startTotalMinutes > 10;
    }

    @Override
    public Calendar getStartCalendar() {
        return startCalendar;
    }

    @Override
    public void showTimePicker() {
        // Without the intent data there is no device or key to query, so the call is ignored.
        if (channel == null || devKeyInfo == null) {
            return;
        }
        if (this.faceKeyTask != null) {
            this.faceKeyTask.cancel();
            this.faceKeyTask = null;
        }
        // Face keys refresh the period view before the request is sent.
        if (devKeyInfo.getType() == DevKeyInfo.DevKeyType.face) {
            viewRef.get().refreshKeyPeriods();
        }
        this.faceKeyTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Replies that arrive after the view became inactive change no state at all.
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    mSecretKeyInfo = (SecretKeyInfo) msg.obj;
                    saving = false;
                    viewRef.get().showSecretKey(mSecretKeyInfo);
                    // formatTimeRange recreates both calendars from the first stored period, which
                    // is what makes the time-range methods usable.
                    viewRef.get().showPeriodError(formatTimeRange());
                    viewRef.get().setPeriodEnabled(seniorConfigured);
                    List<EffectPeriod> periods = mSecretKeyInfo.getPeriods();
                    List<PeriodView.Period> showPeriods = new ArrayList<>();
                    for (EffectPeriod period : periods) {
                        // Days are mapped by ordinal, so both Period enums must list days in the
                        // same order; an ordinal past PeriodView.Period's size throws.
                        showPeriods.add(PeriodView.Period.values()[period.getPeriod().ordinal()]);
                    }
                    viewRef.get().showPeriods(showPeriods);
                    viewRef.get().clearPeriods();
                } else {
                    // A failed load disables period editing until the next intent sets
                    // seniorConfigured again.
                    seniorConfigured = false;
                    viewRef.get().setPeriodEnabled(seniorConfigured);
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
        // The key type is sent by its enum name, and the reply is delivered to faceKeyTask.
        model.setApKeyState(channel.getDeviceId(), devKeyInfo.getType().name(), devKeyInfo.getKeyId(), faceKeyTask);
    }

    @Override
    public Calendar getEndCalendar() {
        return endCalendar;
    }

    /**
     * Requires a loaded mSecretKeyInfo; buildSecretKeyInfo treats effect-time 0 to 6 differently
     * from 7 or above and -1.
     */
    @Override
    public int getSelectedIndex() {
        return mSecretKeyInfo.getEffectTime();
    }

    @Override
    public void setDstEnabled(boolean isDstEnabled) {
        saving = isDstEnabled;
    }

    @Override
    public void showDatePicker() {
        if (channel == null || devKeyInfo == null) {
            return;
        }
        if (this.deleteKeyTask != null) {
            this.deleteKeyTask.cancel();
            this.deleteKeyTask = null;
        }
        this.deleteKeyTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // On success, a true result clears the loaded key and reports the key to the
                    // view with true; a false result only resets saving.
                    boolean isDel = (boolean) msg.obj;
                    saving = false;
                    if (isDel) {
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        mSecretKeyInfo = null;
                        viewRef.get().updateKeyState(true, devKeyInfo);
                    }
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
        model.addApKey(channel.getDeviceId(), devKeyInfo.getType().name(), devKeyInfo.getKeyId(), deleteKeyTask);
    }

    @Override
    public void resetTime() {
        // There is nothing to save before a key is loaded or after it was deleted.
        if (channel == null || mSecretKeyInfo == null) {
            return;
        }
        if (this.saveKeyTask != null) {
            this.saveKeyTask.cancel();
            this.saveKeyTask = null;
        }
        // The edited copy is built before sending, so mSecretKeyInfo stays unchanged until the
        // device replies.
        SecretKeyInfo clone = buildSecretKeyInfo();
        this.saveKeyTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    boolean isSave = (boolean) msg.obj;
                    // The copy replaces mSecretKeyInfo on any successful reply, even a false one;
                    // only true also copies the name and hijack flag into devKeyInfo.
                    mSecretKeyInfo = clone;
                    if (isSave) {
                        viewRef.get().showMessage(R.string.device_manager_save_success);
                        devKeyInfo.setName(mSecretKeyInfo.getName());
                        devKeyInfo.setHijackAlarm(mSecretKeyInfo.isbHijackAlarm());
                        viewRef.get().updateKeyState(false, devKeyInfo);
                    }
                } else {
                    // Failures show a fixed save-failed message, and the code in arg1 is not read.
                    viewRef.get().showMessage(R.string.device_manager_save_failed);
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
        model.setSecretKey(channel.getDeviceId(), clone, saveKeyTask);
    }


    @Override
    public void setSelectedIndex(int selectedIndex) {
        // Edits mSecretKeyInfo in place; the change reaches the device only through the copy that
        // resetTime builds.
        mSecretKeyInfo.setEffectTime(selectedIndex);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // With no intent or extras, channel and devKeyInfo keep their earlier values.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            channel = (DHChannel) bundle.getSerializable("DHCHANNEL_INFO");
            seniorConfigured = DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name());
            devKeyInfo = (DevKeyInfo) bundle.getSerializable("DEV_KEYS_KEY_INFO");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the model, then cancels each pending handler and clears its queued messages so
        // no reply reaches the view after destruction.
        if (model != null) {
            model.release();
            model = null;
        }
        if (this.faceKeyTask != null) {
            this.faceKeyTask.cancel();
            this.faceKeyTask.removeCallbacksAndMessages(null);
            this.faceKeyTask = null;
        }
        if (this.deleteKeyTask != null) {
            this.deleteKeyTask.cancel();
            this.deleteKeyTask.removeCallbacksAndMessages(null);
            this.deleteKeyTask = null;
        }
        if (this.saveKeyTask != null) {
            this.saveKeyTask.cancel();
            this.saveKeyTask.removeCallbacksAndMessages(null);
            this.saveKeyTask = null;
        }
    }

    @Override
    public boolean isDstEnabled() {
        return seniorConfigured;
    }

    @Override
    public boolean checkOverlap() {
        return saving;
    }

    @Override
    public void setWeekEnabled(boolean bIsValid) {
        // Writes the loaded key's hijack-alarm flag, but buildSecretKeyInfo overrides that flag
        // with the view's isKeyValid.
        mSecretKeyInfo.setbHijackAlarm(bIsValid);
    }

    protected SecretKeyInfo buildSecretKeyInfo() {
        // Works on a clone so that a failed save leaves mSecretKeyInfo unchanged.
        SecretKeyInfo clone = mSecretKeyInfo.clone();
        clone.setName(viewRef.get().getPeriodTitle());
        // Seconds are forced to 59 on the shared calendars themselves. Example: 08:30 and 18:00
        // become "T083059" and "T180059".
        startCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.SECOND, 59);
        String startTime = DateUtils.formatDate(startCalendar.getTime(), "'T'HHmmss");
        String endTime = DateUtils.formatDate(endCalendar.getTime(), "'T'HHmmss");
        int periodIndex = clone.getEffectTime();
        List<EffectPeriod> effectPeriods = new ArrayList<>();
        // An effect-time index of 7 or more, or -1, uses the days chosen in the view; if no days
        // are chosen, no periods are sent.
        if (periodIndex >= 7 || periodIndex == -1) {
            List<PeriodView.Period> days = viewRef.get().getPeriods();
            for (PeriodView.Period periodType : days) {
                EffectPeriod effectPeriod = new EffectPeriod();
                effectPeriod.setPeriod(Period.values()[periodType.ordinal()]);
                effectPeriod.setBeginTime(startTime);
                effectPeriod.setEndTime(endTime);
                effectPeriods.add(effectPeriod);
            }
        } else {
            // Applies the same time range to every day of the week
            for (int i = 0; i < 7; i++) {
                EffectPeriod effectPeriod = new EffectPeriod();
                effectPeriod.setPeriod(Period.values()[i]);
                effectPeriod.setBeginTime(startTime);
                effectPeriod.setEndTime(endTime);
                effectPeriods.add(effectPeriod);
            }
        }
        clone.setPeriods(effectPeriods);
        // The view's values overwrite the clone's hijack flag, phone and location.
        clone.setbHijackAlarm(viewRef.get().isKeyValid());
        clone.setPhone(viewRef.get().getPeriodName());
        clone.setLocation(viewRef.get().getPeriodValue());
        return clone;
    }

    /**
     * Requires a loaded mSecretKeyInfo with a non-null period list; only the first period is read,
     * so other days' ranges are never shown.
     */
    protected String formatTimeRange() {
        String startTime;
        String endTime;
        // Falls back to the whole day when no valid period is stored
        if (mSecretKeyInfo.getPeriods().isEmpty()
                || TextUtils.isEmpty(mSecretKeyInfo.getPeriods().get(0).getBeginTime())
                || TextUtils.isEmpty(mSecretKeyInfo.getPeriods().get(0).getEndTime())
                || !StringUtils.parseCompactMillis(mSecretKeyInfo.getPeriods().get(0).getBeginTime())
                || !StringUtils.parseCompactMillis(mSecretKeyInfo.getPeriods().get(0).getEndTime())) {
            // This fallback displays as "00:00:00-23:59:59".
            startTime = "T000000";
            endTime = "T235959";
        } else {
            startTime = mSecretKeyInfo.getPeriods().get(0).getBeginTime();
            endTime = mSecretKeyInfo.getPeriods().get(0).getEndTime();
        }
        Date startDate = DateUtils.parseDate(startTime, "'T'HHmmss");
        // New Calendar objects replace the old ones on every call, so a calendar obtained earlier
        // from getStartCalendar or getEndCalendar goes stale.
        startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        Date endDate = DateUtils.parseDate(endTime, "'T'HHmmss");
        endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        return DateUtils.formatDate(startCalendar.getTime(), "HH:mm:ss") + "-" + DateUtils.formatDate(endCalendar.getTime(), "HH:mm:ss");
    }

    protected void initModel() {
        // The cast to F is unchecked, so F must be a type that KeyModelImpl satisfies.
        model = (F) new KeyModelImpl();
    }
}
