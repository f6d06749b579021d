/*
 * Wraps DeviceApi reads and writes of AI-detection and cross-line settings in tasks bound to a
 * caller's Handler, each passing 15000 as the timeout argument. The cross-line calls hand their
 * HandlerTask to a lazily created TaskExecutor held by this instance; the AI-detection calls only
 * construct a BusinessTask around the handler. setCrossLines also converts on-screen line views
 * into device coordinates and rules before sending. release shuts the executor down and clears it,
 * so a later call builds a fresh one.
 */
package com.mm.android.iot_play_module.previewsetting.repository;

import android.graphics.PointF;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.lc.stl.exception.BusinessException;
import com.mm.android.iot_play_module.entity.AiDetectionInfo;
import com.mm.android.iot_play_module.entity.AiDetectionReqParams;
import com.mm.android.iot_play_module.entity.CrossLineSettings;
import com.mm.android.iot_play_module.entity.DevCrossLineInfo;
import com.mm.android.iot_play_module.navigation.DeviceApi;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CrossLine.CrossLineView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Runs device calls off the main thread and posts results to the given Handler: what 1 carries the
 * result; nothing is posted once the handler is gone.
 */
public class PreviewSettingRepository implements Releasable {
    private DeviceApi deviceApi = new DeviceApi();


    public void queryAiDetection(String deviceId, String channelId, AiDetectionReqParams params, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AiDetectionInfo result = deviceApi.getAiDetection(deviceId, channelId, params, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * A BusinessException from getCrossLine leaves doBusiness before any message is obtained, so
     * the handler gets no what-1 message in that case.
     */
    public void queryCrossLines(@NonNull String deviceId, @NonNull String channelId, @NonNull Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                CrossLineSettings result = deviceApi.getCrossLine(deviceId, channelId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                } else {
                    LogUtils.log("queryCrossLines - handler released, result dropped");
                }
            }
        };
        getExecutor().execute(task);
    }

    /**
     * volatile lets another thread see the executor only once it is fully built, which the
     * unlocked first check in getExecutor depends on.
     */
    private volatile TaskExecutor executor;

    /**
     * Uses double-checked creation: the second null test inside the lock stops two threads that
     * both saw null from each making an executor.
     */
    protected TaskExecutor getExecutor() {
        if (executor == null) {
            synchronized (BaseProvider.class) {
                if (executor == null) {
                    executor = new TaskExecutor();
                }
            }
        }
        return executor;
    }

    public void updateAiDetection(String deviceId, String channelId, AiDetectionInfo aiDetectionInfo, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The boolean from setAiDetection is posted as the message object, boxed.
                boolean result = deviceApi.setAiDetection(deviceId,channelId, aiDetectionInfo, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }


    /**
     * The list is iterated later on the executor's thread, not during this call, so it is read as
     * it stands when the task runs.
     */
    public void setCrossLines(@NonNull String deviceId, @NonNull String channelId, @NonNull ArrayList<CrossLineView> crossLineViewList, Handler handler) {
        LogUtils.log("setDevCrossLineAsync - crossLineViewList: " + crossLineViewList.size());
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArrayList<DevCrossLineInfo> crossLineInfoList = new ArrayList<>();
                for (CrossLineView item : crossLineViewList) {
                    PointF startP;
                    PointF endP;
                    DevCrossLineInfo crossLineInfo = new DevCrossLineInfo();
                    crossLineInfo.name = item.getLineName();
                     // The rule is the ordinal of the line's cross type. Any ordinal above
                     // CrossBoth's is clamped to it and logged, and rule holds the same number as
                     // a string.
                     crossLineInfo.ruleInt = item.getCrossType().ordinal();
                     if (crossLineInfo.ruleInt > CrossLineView.CrossType.CrossBoth.ordinal()) {
                         LogUtils.log("setDevCrossLineAsync - 设置越线方向时存在异常，超出(0、1、2)范围 - ruleInt: " + crossLineInfo.ruleInt + " lineName: " + crossLineInfo.name);
                         crossLineInfo.ruleInt = CrossLineView.CrossType.CrossBoth.ordinal();
                     }
                     crossLineInfo.rule = String.valueOf(crossLineInfo.ruleInt);
                    //坐标的映射范围：0 ~ 8191（不是1080P）
                    try {
                        JSONArray mJSONArray = new JSONArray();
                        // The point with the larger y, lower on screen, is always sent first, so
                        // the device gets the same order whichever end was drawn first.
                        if (item.getLineStartP().y >= item.getLineEndP().y) {
                            startP = item.getLineStartP();
                            endP = item.getLineEndP();
                        } else {
                            // When the angle is< 0, the end point is used as the starting point
                            startP = item.getLineEndP();
                            endP = item.getLineStartP();
                            LogUtils.log("setDevCrossLineAsync - change getLineEndP to startP when lineAngle < 0 ; item.getLineName() : " + item.getLineName() + " item.getLineAngle(): " + item.getLineAngle());
                        }
                        JSONArray startJARay = new JSONArray();
                        // Pixel coordinates are scaled to the device range 0 to 8191 by dividing
                        // by the view size; in a 1080-wide view, x = 540 becomes 540 / 1080 * 8191
                        // = 4095.5.
                        startJARay.put(startP.x / item.getViewWidth() * 8191);
                        startJARay.put(startP.y / item.getViewHeight() * 8191);
                        mJSONArray.put(startJARay);
                        JSONArray endJARay = new JSONArray();
                        endJARay.put(endP.x / item.getViewWidth() * 8191);
                        endJARay.put(endP.y / item.getViewHeight() * 8191);
                        mJSONArray.put(endJARay);
                        // position is a JSON pair of pairs, [[startX,startY],[endX,endY]].
                        crossLineInfo.position = mJSONArray.toString();
                        crossLineInfoList.add(crossLineInfo);
                        LogUtils.log("setDevCrossLineAsync - startP: " + startP.toString() + " endP: " + endP.toString()
                                + " item.getViewWidth(): " + item.getViewWidth() + " item.getViewHeight(): " + item.getViewHeight()
                                + " crossLineInfo.position: " + crossLineInfo.position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.log("setDevCrossLineAsync - Exception: " + e.toString());
                    }
                    LogUtils.log("setDevCrossLineAsync - crossLineInfo.name: " + crossLineInfo.name + " crossLineInfo.rule: " + crossLineInfo.rule + " crossLineInfo.position: " + crossLineInfo.position);
                }
                // The list goes out in one call, even if every item was left out and it is empty.
                boolean result = deviceApi.setCrossLine(deviceId, channelId, crossLineInfoList, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                } else {
                    LogUtils.log("setDevCrossLineAsync - handler released, result dropped");
                }

            }
        };
        getExecutor().execute(task);
    }

    @Override
    public void release() {
        // Shutting down and clearing the field let getExecutor build a new executor if this
        // repository is used again.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
