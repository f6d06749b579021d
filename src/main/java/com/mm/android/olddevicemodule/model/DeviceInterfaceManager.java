/*
 * Runs device operations and delivers each result to the caller's Subscriber. Motion and alarm
 * calls delegate to a DefaultAlarmDataSource; summer time, channel name, device name and device
 * info go straight to the provider from ProviderRouter.getSaasProvider. Every method passes an
 * Observable and the subscriber to RxSchedulers.subscribeObservable and returns the resulting
 * Subscription, so the caller can unsubscribe. Provider results use 20000 for success and -1 or an
 * error code otherwise, emitted as values.
 */
package com.mm.android.olddevicemodule.model;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.model.bean.DeviceRef;
import com.mm.android.olddevicemodule.model.bean.DeviceStatus;
import com.mm.android.olddevicemodule.model.bean.MotionDetectConfig;
import com.mm.android.olddevicemodule.model.bean.VideoInConfig;
import com.mm.android.olddevicemodule.share.utils.JsonHelper;
import com.mm.android.olddevicemodule.share.utils.RxSchedulers;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class DeviceInterfaceManager {
    public enum DeviceType {
        SDK_TYPE,
        PAAS_TYPE
    }
    /**
     * Always a DefaultAlarmDataSource, whatever device is passed to the constructor.
     */
    private AlarmDataSource dataSource;
    public DeviceInterfaceManager(Device device) {
        dataSource = new DefaultAlarmDataSource();
    }

    /**
     * Fetches summer-time settings for deviceId from the provider and emits a DeviceRef. A
     * non-null reply sets base id 20000 and attaches a fresh Device holding only the time zone,
     * area index and begin and end times. A null reply emits the DeviceRef with no base id set and
     * no device.
     */
    public Subscription loadSummerTime(final String deviceId, Subscriber<DeviceRef> subscriber) {
        Observable<DeviceRef> v = Observable.create(new Observable.OnSubscribe<DeviceRef>() {
            @Override
            public void call(Subscriber<? super DeviceRef> subscriber1) {
                final DeviceRef deviceRef = new DeviceRef();
                try {
                    SummerTimeInfo summerTimeInfo = ProviderRouter.getSaasProvider().getSummerTime(deviceId, 15000);
                    if (summerTimeInfo != null) {
                        deviceRef.setBaseId(20000);
                        Device device = new Device();
                        device.setTimeZone(summerTimeInfo.getTimeZoneIndex());
                        // The area index arrives as text and must be numeric, since a
                        // NumberFormatException is not a BusinessException and is not caught
                        // below.
                        int areaIndex = Integer.parseInt(summerTimeInfo.getAreaIndex());
                        device.setAreaIndex(areaIndex);
                        String beginSumTime = JsonHelper.formatDeviceSn(summerTimeInfo.getBeginSumTime());
                        String endSumTime = JsonHelper.formatDeviceSn(summerTimeInfo.getEndSumTime());
                        device.setBeginSunTime(beginSumTime);
                        device.setEndSumTime(endSumTime);
                        deviceRef.setDevice(device);
                    }
                    subscriber1.onNext(deviceRef);

                } catch (BusinessException e) {
                    // Provider failures are reported as a value, not an error: the exception's
                    // errorCode becomes the base id.
                    deviceRef.setBaseId(e.errorCode);
                    subscriber1.onNext(deviceRef);
                }

            }
        });
        return RxSchedulers.subscribeObservable(subscriber, v);
    }


    /**
     * The int channel is turned into a String for the data source, which parses it back; for
     * example, 4 becomes "4".
     */
    public Subscription getMotionInfo(Device device, int channelId, Subscriber subscriber) {
        return RxSchedulers.subscribeObservable(subscriber, dataSource.getMotionInfo(device, "" + channelId));
    }

    /**
     * Goes through the data source's setAlarmConfig, a ConfigSetTask on the named config with its
     * options list and no channel id, and emits its VideoInConfig.
     */
    public Subscription getAlarmConfig(Device device, VideoInConfig videoInConfig, Subscriber<VideoInConfig> subscriber) {
        return RxSchedulers.subscribeObservable(subscriber, dataSource.setAlarmConfig(device, videoInConfig));
    }

    /**
     * Goes through the data source's getAlarmConfig, a NewConfigReadTask read for channelId, and
     * emits a VideoInConfig holding the read code and content.
     */
    public Subscription setAlarmConfig(Device device, int channelId, VideoInConfig videoInConfig, Subscriber<VideoInConfig> subscriber) {
        return RxSchedulers.subscribeObservable(subscriber, dataSource.getAlarmConfig(device, channelId, videoInConfig));
    }

    /**
     * Renames one channel by sending the serial number, the channel id as text (3 becomes "3") and
     * the new name through applyTripleValue. A true reply emits 20000 with the channel index and
     * label filled in; a false reply or any exception emits -1.
     */
    public Subscription setChannelName(Device device, int channelId, String channelName, Subscriber<DeviceStatus> subscriber) {

        // Created once per call and captured by the Observable, so every subscription fills and
        // emits this same instance.
        final DeviceStatus deviceStatus = new DeviceStatus();
        Observable<DeviceStatus> v = Observable.create(new Observable.OnSubscribe<DeviceStatus>() {

            @Override
            public void call(Subscriber<? super DeviceStatus> subscriber) {
                try {
                    boolean deviceInfos = ProviderRouter.getSaasProvider().applyTripleValue(
                            device.getSN(), channelId + "", channelName, 15000);
                    if (deviceInfos) {
                        deviceStatus.setBaseId(20000);
                        deviceStatus.setDeviceIndex(channelId);
                        deviceStatus.setLabel(channelName);

                    } else {
                        deviceStatus.setBaseId(-1);
                    }

                    subscriber.onNext(deviceStatus);

                } catch (Exception e) {
                    e.printStackTrace();
                    deviceStatus.setBaseId(-1);
                    subscriber.onNext(deviceStatus);
                }

            }
        });
        return RxSchedulers.subscribeObservable(subscriber, v);
    }

    /**
     * Takes the new name from the DevName field of infoJson, or an empty string when the field is
     * missing, and applies it with an empty channel string. Malformed infoJson throws inside the
     * try, so it is reported as -1, like a false reply.
     */
    public Subscription setDeviceName(final String deviceSn,final String infoJson, Subscriber<DeviceStatus> subscriber) {
        final DeviceStatus deviceStatus = new DeviceStatus();
        Observable<DeviceStatus> v = Observable.create(new Observable.OnSubscribe<DeviceStatus>() {

            @Override
            public void call(Subscriber<? super DeviceStatus> subscriber) {
                try {
                    JSONObject jsonObject = new JSONObject(infoJson);
                    String devName = jsonObject.optString("DevName");
                    boolean deviceInfos = ProviderRouter.getSaasProvider().applyTripleValue(
                            deviceSn, "", devName, 15000);
                    if (deviceInfos) {
                        deviceStatus.setBaseId(20000);
                    } else {
                        deviceStatus.setBaseId(-1);
                    }

                    subscriber.onNext(deviceStatus);

                } catch (Exception e) {
                    e.printStackTrace();
                    deviceStatus.setBaseId(-1);
                    subscriber.onNext(deviceStatus);
                }

            }
        });
        return RxSchedulers.subscribeObservable(subscriber, v);
    }

    /**
     * Sends the serial number, name, default user, password and encryption key through
     * setSixFieldsFlag, with an empty string and false as the remaining arguments. It emits 20000
     * on true, -1 on false, or the errorCode of a BusinessException.
     */
    public Subscription setDeviceInfo(final String deviceSN, final String deviceName, final String defaultUser, final String defaultPwd, final String encryptKey, Subscriber<Integer> subscriber) {
        Observable<Integer> v = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int nReturn;
                try {
                    boolean result = ProviderRouter.getSaasProvider().setSixFieldsFlag(deviceSN, deviceName, defaultUser,
                            defaultPwd, encryptKey, "", false, 15000);
                    nReturn = result ? 20000 : -1;

                } catch (BusinessException e) {
                    nReturn = e.errorCode;
                }
                subscriber.onNext(nReturn);
            }
        });
        return RxSchedulers.subscribeObservable(subscriber,v);
    }

    /**
     * Calls the data source's getMotionDetect, which writes motionDetectInfo's motion settings to
     * the channel and emits the set code.
     */
    public Subscription getMotionDetect(Device device, int channelId, MotionDetectConfig motionDetectInfo, Subscriber<MotionDetectConfig> subscriber) {
        return RxSchedulers.subscribeObservable(subscriber, dataSource.getMotionDetect(device, channelId, motionDetectInfo));
    }

    /**
     * Writes the named config for one channel through the data source and emits the write code as
     * an Integer.
     */
    public Subscription setAlarmEnable(Device device, int channelId, VideoInConfig videoInConfig, Subscriber<Integer> subscriber) {
        return RxSchedulers.subscribeObservable(subscriber, dataSource.setAlarmEnable(device, channelId, videoInConfig));
    }
}
