/*
 * Reads and writes a device's summer time and time zone settings and reports results to the view.
 * One path goes through DeviceInterfaceManager with the shared Rx subscribers, where a code of
 * 20000 means success. The other goes through ProviderRouter: it fetches with fetchLinkages and
 * saves with setSixFieldFlag on ThreadPool, returning results as handler messages. deviceManager
 * is created only when the constructor gets a non-empty device id, so loadSummerTime and
 * saveSummerTime depend on that while the remote methods do not.
 */
package com.mm.android.olddevicemodule.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.model.DeviceInterfaceManager;
import com.mm.android.olddevicemodule.model.bean.DeviceRef;
import com.mm.android.olddevicemodule.view.contract.SummerTimeView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.Subscriber;
import rx.observers.Subscribers;

public class SummerTimePresenter extends ClickSubscriptionHelper {
    /**
     * Handler for the latest remote save; each new save cancels and replaces it.
     */
    private MessageHandler handler;
    private SummerTimeView view;
    private DeviceInterfaceManager deviceManager;

    /**
     * Shared by every loadSummerTime call. Only base id 20000 fills the view; any other code is
     * shown with the failure text and the screen is refreshed.
     */
    Subscriber<DeviceRef> getCfgSubscriber = new Subscriber<DeviceRef>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            view.hideLoading();
            view.setState(R.string.common_msg_get_cfg_failed);
            view.refresh();
        }

        @Override
        public void onNext(DeviceRef deviceRef) {
            view.hideLoading();
            int errCode = deviceRef.getBaseId();
            if (errCode == 20000) {
                SummerTimeInfo info = toSummerTimeInfo(deviceRef);
                view.setSummerTime(info);
            } else {
                view.updateRange(R.string.common_msg_get_cfg_failed, errCode);
                view.refresh();
            }
        }
    };
    /**
     * Receives the code from saveSummerTime. 20000 shows success and hides the view, any other
     * code is shown alongside the failure text, and a thrown error shows the failure text without
     * a code.
     */
    Subscriber<Integer> setCfgSubscriber = new Subscriber<Integer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            view.hideLoading();
            view.setState(R.string.device_settings_timezone_failed);
        }

        @Override
        public void onNext(Integer code) {
            view.hideLoading();
            if (code == 20000) {
                view.setState(R.string.device_settings_timezone_success);
                view.hideView();
            } else {
                view.updateRange(R.string.device_settings_timezone_failed, code);
            }
        }
    };

    public SummerTimePresenter(Context context, SummerTimeView view, String deviceId) {
        this.view = view;
        // With an empty or null id, deviceManager stays null.
        if (!TextUtils.isEmpty(deviceId)) {
            Device device = DeviceManager.getInstance().getDevice(deviceId);
            deviceManager = new DeviceInterfaceManager(device);
        }
    }

    /**
     * Builds the view model from the device inside the reference. A null reference or device gives
     * an empty SummerTimeInfo, and the integer area index is stored as text.
     */
    private SummerTimeInfo toSummerTimeInfo(DeviceRef deviceRef) {
        SummerTimeInfo summerTimeInfo = new SummerTimeInfo();
        if (deviceRef != null) {
            Device device = deviceRef.getDevice();
            if (device != null) {
                summerTimeInfo.setAreaIndex(String.valueOf(device.getAreaIndex()));
                summerTimeInfo.setTimeZoneIndex(device.getTimeZone());
                summerTimeInfo.setBeginSumTime(device.getBeginSunTime());
                summerTimeInfo.setEndSumTime(device.getEndSumTime());
            }
        }
        return summerTimeInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.title_left) {
            view.showLoading();
        } else if (id == R.id.title_right) {
            view.showDialog();
        } else if (id == R.id.device_settings_time_zone) {
            view.setIndex(150);
        } else if (id == R.id.summer_time_switch) {
            view.setSwitch(!view.isEnabled());
        } else if (id == R.id.summer_time_select) {
            view.setIndex(151);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void loadSummerTime(String devSN) {
        view.setNameWithFlag("", false);
        // Subscribers.from wraps the shared subscriber in a new Subscriber for each call, so
        // repeated loads all report to getCfgSubscriber.
        addSubscription(deviceManager.loadSummerTime(devSN, Subscribers.from(getCfgSubscriber)));
    }

    public void fetchSummerTimeRemote(String deviceId) {
        view.setNameWithFlag("", false);
        // A message with what 1 carries a SummerTimeInfo, and a null one only hides the loading.
        // Any other what shows the fetch failure and refreshes.
        ProviderRouter.getDeviceGroupApi().fetchLinkages(deviceId, new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (1 == msg.what) {
                    SummerTimeInfo info = (SummerTimeInfo) msg.obj;
                    if (info != null) {
                        view.setSummerTime(info);
                    }
                } else {
                    view.setState(R.string.common_msg_get_cfg_failed);
                    view.refresh();
                }
            }
        });
    }

    public void saveSummerTime(String devSN, SummerTimeInfo info) {
        view.setNameWithFlag("", false);
        String beginTime = info.getBeginSumTime();
        // The local save appends seconds to non-empty times, so "02:00" is sent as "02:00:00";
        // empty or null times pass unchanged. The remote save sends the times as given.
        if (!TextUtils.isEmpty(beginTime)) {
            beginTime = beginTime.concat(":00");
        }
        String endTime = info.getEndSumTime();
        if (!TextUtils.isEmpty(endTime)) {
            endTime = endTime.concat(":00");
        }
        // The time zone index is turned into text by concatenation; setCfgSubscriber is passed
        // directly rather than wrapped.
        addSubscription(deviceManager.setDeviceInfo(devSN, info.getAreaIndex(), info.getTimeZoneIndex() + "", beginTime, endTime, setCfgSubscriber));
    }

    public void saveSummerTimeRemote(final String deviceId, final SummerTimeInfo info) {
        // The handler of an earlier save is cancelled and dropped before a new one is made.
        if (this.handler != null) {
            this.handler.cancel();
            this.handler = null;
        }
        this.handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                // what 1 holds the Boolean result: true shows success and hides the view, while
                // false only hides the loading. Any other what, as sent after an exception, shows
                // the failure text.
                if (msg.what == 1) {
                    if (((Boolean) msg.obj).booleanValue()) {
                        view.setState(R.string.device_settings_timezone_success);
                        view.hideView();
                        return;
                    }
                    return;
                }
                view.setState(R.string.device_settings_timezone_failed);
            }
        };
        view.setNameWithFlag("", false);
        // The worker captures this call's handler in a final local, so it posts to that handler
        // even if a later save replaces the field.
        final MessageHandler handler = this.handler;
        ThreadPool.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    // Runs on a ThreadPool thread, passing an empty string, false and 15000 along
                    // with the settings.
                    boolean result = ProviderRouter.getSaasProvider().setSixFieldFlag(deviceId, info.getAreaIndex(), info.getTimeZoneIndex() + "", info.getBeginSumTime(), info.getEndSumTime(), "", false, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        // On an exception the message has what 2, and arg1 holds the
                        // BusinessException error code, or 1 for any other exception.
                        handler.obtainMessage(2, (e instanceof BusinessException ? ((BusinessException) e).errorCode : 1), 1).sendToTarget();
                    }
                }
            }
        });
    }
}
