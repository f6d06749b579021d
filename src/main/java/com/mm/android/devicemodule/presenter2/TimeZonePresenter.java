/*
 * Serves a time-zone and summer-time screen for either a regular DHDevice or, when a product id is
 * given, an IoT device, and onNewIntent decides which. showSaveFailure loads the current settings
 * into the view, and showSaveSuccess fetches city groups on a BusinessTask and hands the view time
 * zones with short city names. saveSummerTime and saveTimeZone send a SummerTimeInfo through the
 * model. checkTimeZoneValid and its helpers judge a start/end window from the text alone. Each
 * request answers on its own handler field, and onDestroy releases the model and cancels loadTask.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.SummerTimeCityView;
import com.mm.android.devicemodule.devicemanager.constract.SummerTimeSettingView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class TimeZonePresenter<T extends SummerTimeCityView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements
        SummerTimeSettingView {
    DHDevice device;
    String deviceId;
    DHIot iotDevice;
    F model = (F) new DeviceManagerModel();
    MessageHandler loadTask;
    String productId;
    MessageHandler saveSummerTimeTask;
    MessageHandler saveTimeZoneTask;

    public TimeZonePresenter(T t) {
        super(t);
    }

    /**
     * Returns true only when all four strings carry their separators, the end date with dashes
     * removed is exactly one more than the start date, and the two times add to less than 86400
     * seconds. For example, start "3-2-6" at "23:30:00" and end "3-2-0" at "00:10:00" give 326 and
     * 327 after the rewrite, and 84600 + 600 = 85200, so (85200 - 82800) / 3600 = 0 and the result
     * is true.
     */
    private boolean isDstTransition(String startDate, String endDate, String startTime, String endTime) {
        if (!startDate.contains("-") || !endDate.contains("-") || !startTime.contains(":") || !endTime.contains(":")) {
            return false;
        }
        int startDateValue = Integer.valueOf(startDate.replace("-", "")).intValue();
        // A Sunday end (weekday 0) becomes 7 so it follows Saturday (6); only that last '0' is
        // rewritten, so October's "10" is kept, before the dates are compared as plain numbers.
        if (endDate.endsWith("0")) {
            endDate = endDate.substring(0, endDate.length() - 1) + "7";
        }
        // Integer division truncates toward zero, so the time test holds for any sum below 86400,
        // including sums under 82800 that give a zero or negative quotient.
        return Integer.valueOf(endDate.replace("-", "")).intValue() - startDateValue == 1 && ((timeToSeconds(startTime) + timeToSeconds(endTime)) - 82800) / 3600 < 1;
    }

    // Converts "HH:mm:ss" to seconds; 0 when the text has no colon.
    private int timeToSeconds(String time) {
        if (!time.contains(":")) {
            return 0;
        }
        String[] split = time.split(":");
        // For example, "01:02:03" gives 3600 + 120 + 3 = 3723; all three fields must be present.
        return (Integer.valueOf(split[0]).intValue() * 60 * 60) + (Integer.valueOf(split[1]).intValue() * 60) + Integer.valueOf(split[2]).intValue();
    }

    @Override
    public boolean checkTimeZoneValid(String start, String end) {
        // Each value must be a date and a time separated by a space; text without a space rejects
        // the window.
        if (!start.contains(" ") || !end.contains(" ")) {
            return false;
        }
        String[] startParts = start.split(" ");
        String[] endParts = end.split(" ");
        String startDate = startParts[0];
        String startTime = startParts[1];
        String endDate = endParts[0];
        String endTime = endParts[1];
        // On the same date, the end may be at most 3599 seconds after the start, or any time
        // before it. For example, "02:00:00" to "02:59:59" gives 3599 / 3600 = 0 and passes, while
        // "03:00:00" gives 1 and fails. Different dates go to isDstTransition.
        return startDate.equals(endDate) ? ((timeToSeconds(endTime) - timeToSeconds(startTime)) / 3600) + 0 < 1 : isDstTransition(startDate, endDate, startTime, endTime);
    }

    @Override
    public String getDeviceId() {
        // Null becomes "", so callers never receive null.
        return this.deviceId == null ? "" : this.deviceId;
    }

    @Override
    public void onDestroy() {
        // The model is released and nulled so a second call skips it, then loadTask is cancelled
        // and cleared.
        F f = this.model;
        if (f != null) {
            f.release();
            this.model = null;
        }
        MessageHandler messageHandler = this.loadTask;
        if (messageHandler != null) {
            messageHandler.cancel();
            this.loadTask = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without a product id, the device comes from the device cache when deviceId is non-empty.
        // With a product id, a cached device whose gray flag equals "true", ignoring case, is used
        // as device and no IoT lookup runs. Otherwise iotDevice is fetched by deviceId and
        // productId, even when deviceId is empty.
        if (intent != null && intent.getExtras() != null) {
            this.deviceId = intent.getStringExtra("device_id");
            this.productId = intent.getStringExtra("product_id");
            if (TextUtils.isEmpty(this.productId)) {
                if (!TextUtils.isEmpty(this.deviceId)) {
                    this.device = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
                }
            } else {
                if (!TextUtils.isEmpty(this.deviceId)) {
                    DHDevice cachedDevice = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
                    if (cachedDevice != null && "true".equalsIgnoreCase(cachedDevice.getGrayFlag())) {
                        this.device = cachedDevice;
                        return;
                    }
                }
                this.iotDevice = ProviderRouter.getDeviceManagerApi().getIot(this.deviceId, this.productId);
            }
        }
    }

    @Override
    public void saveSummerTime(final SummerTimeInfo summerTimeInfo) {
        this.saveSummerTimeTask = new BaseViewHandler<T>(this.viewRef) {

            @Override
            protected void onViewReady() {
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {
                LogUtils.info("225650", "设置时区 showLCAlertDialog()");
                // A what of 1 shows the saved note and calls saveSuccess. A BusinessException with
                // code 3071 shows the message ErrorMessages maps from arg1, other business codes
                // show nothing, and any non-business error shows the save-failed text.
                if (1 == message.what) {
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(R.string.common_saved);
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).saveSuccess();
                } else if (message.obj instanceof BusinessException) {
                    if (((BusinessException) message.obj).errorCode == 3071) {
                        ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                    }
                } else {
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(R.string.device_manager_save_failed);
                }
            }
        };
        // productId is passed as is, null or empty for a regular device, together with deviceId.
        this.model.setSummerTime(this.productId, this.deviceId, summerTimeInfo, this.saveSummerTimeTask);
    }

    @Override
    public void showSaveFailure() {
        this.loadTask = new BaseViewHandler<T>(this.viewRef) {

            @Override
            protected void onViewReady() {
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {
                // Replies that arrive after the view stops being active are dropped before
                // anything is logged or shown.
                if (!((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).isViewActive()) {
                    return;
                }
                LogUtils.info("225650", "获取时区 showLCAlertDialog()");
                // Success passes obj straight to applySummerTime as a SummerTimeInfo. Both error
                // paths end with hideCityProgress: a BusinessException shows the 3071 message
                // first when that code matches, and any other error shows the network-unusual text
                // first.
                if (1 == message.what) {
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).applySummerTime((SummerTimeInfo) message.obj);
                    return;
                }
                Object error = message.obj;
                if (error instanceof BusinessException) {
                    if (((BusinessException) error).errorCode == 3071) {
                        ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                    }
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).hideCityProgress();
                    return;
                }
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(R.string.mobile_common_bec_common_network_unusual);
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).hideCityProgress();
            }
        };
        this.model.getDeviceStatus(this.productId, this.deviceId, this.loadTask);
    }

    @Override
    public void showSaveSuccess() {
        // timeZones and groupCityNames are parallel lists: entry i holds group i's time zone and
        // the list of its city names. The raw group list is passed to the view alongside them.
        final ArrayList timeZones = new ArrayList();
        final ArrayList groupCityNames = new ArrayList();
        final MessageHandler cityHandler = new MessageHandler() {

            @Override
            public void onMessage(Message message) {
                if (message.what == 1) {
                    List list = (List) message.obj;
                    for (int i = 0; i < list.size(); i++) {
                        timeZones.add(((CityHelper.GroupArea) list.get(i)).timeZone);
                        ArrayList cityNames = new ArrayList();
                        for (int j = 0; j < ((CityHelper.GroupArea) list.get(i)).cityList.size(); j++) {
                            // Keeps only the text after the last "/", so an areaName "a/b/c" gives
                            // "c" and one without "/" is kept whole.
                            String[] split = ((CityHelper.GroupArea) list.get(i)).cityList.get(j).areaName.split("/");
                            cityNames.add(split[split.length - 1]);
                        }
                        groupCityNames.add(cityNames);
                    }
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showCityGroups(timeZones, groupCityNames, list);
                }
            }
        };
        // doBusiness posts the listCityGroups result with what 1 to cityHandler. The handler
        // reacts only to what 1, so any other message sent to it shows nothing.
        new BusinessTask(cityHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                cityHandler.obtainMessage(1, ProviderRouter.getSaasProvider().listCityGroups("1.44", 10000)).sendToTarget();
            }
        };
    }

    @Override
    public void saveTimeZone(SummerTimeInfo summerTimeInfo) {
        this.saveTimeZoneTask = new BaseViewHandler<T>(this.viewRef) {

            @Override
            protected void onViewReady() {
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showLoading4();
            }

            @Override
            protected void onViewMessage(Message message) {
                LogUtils.info("225650", "设置时区 showLCAlertDialog()");
                // Unlike saveSummerTime, a BusinessException with any code other than 3071 also
                // shows the save-failed text, so every failure here leads to a message.
                if (1 == message.what) {
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(R.string.common_saved);
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).saveSuccess();
                } else if (message.obj instanceof BusinessException) {
                    if (((BusinessException) message.obj).errorCode == 3071) {
                        ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                    } else {
                        ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(R.string.device_manager_save_failed);
                    }
                } else {
                    ((SummerTimeCityView) TimeZonePresenter.this.viewRef.get()).showMessage(R.string.device_manager_save_failed);
                }
            }
        };
        // setDstConfig gets the same productId and deviceId pair as setSummerTime and answers on
        // saveTimeZoneTask.
        this.model.setDstConfig(this.productId, this.deviceId, summerTimeInfo, this.saveTimeZoneTask);
    }
}
