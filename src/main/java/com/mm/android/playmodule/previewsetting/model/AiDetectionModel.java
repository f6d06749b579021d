/*
 * Declares the device calls for motion regions, detection switches, cross regions and AI detection
 * rules. Each call takes a device id, a channel id and a Handler that receives the result, and the
 * Releasable parent lets users free the model's resources.
 */
package com.mm.android.playmodule.previewsetting.model;

import android.os.Handler;

import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.playmodule.entity.AiDetectionInfo;
import com.mm.android.playmodule.entity.AiDetectionReqParams;
import com.mm.android.playmodule.entity.Region;

import java.util.List;

public interface AiDetectionModel extends Releasable {

    public void queryMotionRegion(String deviceid, String channelId,Handler handler);


    public void updateDetectionSwitch(String deviceid, String channelId, String switchValue,Handler handler);

    public void queryRegionList(String deviceid, String channelId, Handler handler);

    public void setAiDetectionInfo(String deviceid, String channelId,AiDetectionInfo ruleInfo,Handler handler);

    public void queryAiDetection(String deviceid, String channelId, AiDetectionReqParams ruleInfo,Handler handler);

    public void setRegionList(String deviceid, String channelId, List<Region> regionList,Handler handler);
}
