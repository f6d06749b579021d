/*
 * Adapts callback-based device tasks to the AlarmDataSource contract as RxJava 1 Observables. Each
 * method builds its Observable with Observable.create, so nothing runs until subscription, and
 * every subscription starts a new task. Each task callback is forwarded as an onNext whose value
 * carries the task's result code in its base id. Subscribers therefore read success or failure
 * from the emitted code.
 */
package com.mm.android.olddevicemodule.model;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.olddevicemodule.c.a.ConfigWriteTask;
import com.mm.android.olddevicemodule.c.a.NewConfigReadTask;
import com.mm.android.olddevicemodule.c.b.ConfigSetTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.model.bean.MotionDetectConfig;
import com.mm.android.olddevicemodule.model.bean.VideoInConfig;
import com.mm.android.olddevicemodule.motion.MotionDetectManager;
import com.mm.android.olddevicemodule.motion.MotionDetectQueryTask;
import com.mm.android.olddevicemodule.motion.MotionDetectSetTask;

import rx.Observable;
import rx.Subscriber;

public class DefaultAlarmDataSource implements AlarmDataSource {
    @Override
    public Observable<MotionDetectConfig> getMotionDetect(final Device device, final int channelId, final MotionDetectConfig motionDetectInfo) {
        // The result object is created once per method call, not once per subscription, so
        // repeated subscriptions to the returned Observable update and emit this same instance.
        final MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
        return Observable.create(new Observable.OnSubscribe<MotionDetectConfig>() {
            @Override
            public void call(final Subscriber<? super MotionDetectConfig> subscriber) {
                MotionDetectManager.getInstance().setMotionDetect(device, channelId, motionDetectInfo.getMotionInfo(), new MotionDetectSetTask.MotionDetectSetListener() {
                    @Override
                    public void onSetResult(int code) {
                        motionDetectConfig.setBaseId(code);
                        subscriber.onNext(motionDetectConfig);
                    }
                });

            }
        });
    }

    @Override
    public Observable<VideoInConfig> getAlarmConfig(final Device device, final int channelId, final VideoInConfig videoInConfig) {
        return Observable.create(new Observable.OnSubscribe<VideoInConfig>() {
            @Override
            public void call(final Subscriber<? super VideoInConfig> subscriber) {
                NewConfigReadTask alarmInfoTask = new NewConfigReadTask(device, channelId,
                        videoInConfig.getName(), videoInConfig.getOptions(), new NewConfigReadTask.NewConfigReadListener() {
                    @Override
                    public void onNewConfigRead(int code, int cmd, Object content) {
                        VideoInConfig videoInConfig1 = new VideoInConfig();
                        videoInConfig1.setBaseId(code);
                        videoInConfig1.setExtra(content);
                        subscriber.onNext(videoInConfig1);

                    }
                });
                // All inputs travel through the constructor, so execute gets an empty argument
                // array.
                alarmInfoTask.execute(new String[0]);
            }
        });
    }

    @Override
    public Observable getMotionInfo(final Device device, final String channelId) {
        // Shared across subscriptions, as in getMotionDetect.
        final MotionDetectConfig motionDetectConfig = new MotionDetectConfig();
        return Observable.create(new Observable.OnSubscribe<MotionDetectConfig>() {
            @Override
            public void call(final Subscriber<? super MotionDetectConfig> subscriber) {
                MotionDetectManager.getInstance().queryMotionDetect(device, Integer.parseInt(channelId), new MotionDetectQueryTask.MotionDetectQueryListener() {
                    @Override
                    public void onQueryResult(int code, int newChannel, CFG_MOTION_INFO cfgMotionInfo) {
                        motionDetectConfig.setBaseId(code);
                        motionDetectConfig.setMotionInfo(cfgMotionInfo);
                        subscriber.onNext(motionDetectConfig);
                    }
                });

            }

        });
    }

    @Override
    public Observable<Integer> setAlarmEnable(final Device device, final int channelId, final VideoInConfig videoInConfig) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                ConfigWriteTask alarmSetTask = new ConfigWriteTask(device, channelId, videoInConfig.getName(),
                        videoInConfig.getOptions(),
                        new ConfigWriteTask.ConfigWriteListener() {
                            @Override
                            public void onConfigWritten(int code, String message) {
                                subscriber.onNext(code);
                            }
                        });
                // Inputs come from the constructor, so execute gets an empty array.
                alarmSetTask.execute(new String[0]);
            }
        });
    }

    @Override
    public Observable<VideoInConfig> setAlarmConfig(final Device device, final VideoInConfig videoInConfig) {
        return Observable.create(new Observable.OnSubscribe<VideoInConfig>() {
            @Override
            public void call(final Subscriber<? super VideoInConfig> subscriber) {
                ConfigSetTask configSetTask = new ConfigSetTask(device, videoInConfig.getName(), videoInConfig.getOptionsList(), new ConfigSetTask.ConfigSetListener() {
                    @Override
                    public void onConfigSet(int nRet, Object object) {
                        VideoInConfig videoInConfig1 = new VideoInConfig();
                        videoInConfig1.setBaseId(nRet);
                        videoInConfig1.setExtra(object);
                        subscriber.onNext(videoInConfig1);
                    }
                });
                configSetTask.execute(new String[0]);
            }
        });
    }
}
