/*
 * Contract for motion-detection and alarm-config operations on a Device. Each method returns an
 * RxJava 1 Observable that performs the device call when subscribed, and DefaultAlarmDataSource
 * implements it.
 */
package com.mm.android.olddevicemodule.model;

import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.model.bean.MotionDetectConfig;
import com.mm.android.olddevicemodule.model.bean.VideoInConfig;

import rx.Observable;

public interface AlarmDataSource {
    Observable<MotionDetectConfig> getMotionDetect(Device device, int channelId, MotionDetectConfig motionDetectInfo);
    Observable<VideoInConfig> getAlarmConfig(Device device, int channelId, VideoInConfig videoInConfig);
    /**
     * Unlike the other methods, this returns a raw Observable and takes the channel id as a
     * String.
     */
    Observable getMotionInfo(Device device, String channelId);
    Observable<Integer> setAlarmEnable(Device device, int channelId, VideoInConfig videoInConfig);
    Observable<VideoInConfig> setAlarmConfig(final Device device, final VideoInConfig videoInConfig);


}
