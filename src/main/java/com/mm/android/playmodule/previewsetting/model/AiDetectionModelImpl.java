/*
 * Implements AiDetectionModel by making each remote device call inside a task and posting the
 * result to the caller's Handler as a message with what equal to 1 and the result as obj. The
 * interface methods only construct a BusinessTask around the handler; this class makes no executor
 * call for them. The two cross-line methods instead submit a HandlerTask to a lazily created
 * TaskExecutor. release shuts that executor down and clears it, so a later cross-line call creates
 * a fresh one. Every remote call gets DEFAULT_TIME as its timeout.
 */
package com.mm.android.playmodule.previewsetting.model;

import android.graphics.PointF;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CrossLine.CrossLineView;
import com.mm.android.playmodule.api.DeviceApiClient;
import com.mm.android.playmodule.entity.AiDetectionInfo;
import com.mm.android.playmodule.entity.AiDetectionReqParams;
import com.mm.android.playmodule.entity.CrossLineConfig2;
import com.mm.android.playmodule.entity.DevCrossLineInfo;
import com.mm.android.playmodule.entity.Region;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AiDetectionModelImpl implements AiDetectionModel {

    /**
     * One DeviceApiClient is shared by every task that this instance creates.
     */
    private DeviceApiClient apiClient = new DeviceApiClient();
    /**
     * 15 * 1000 = 15000; it is passed as the timeout argument of each remote call.
     */
    private static final int DEFAULT_TIME = 15 * 1000;

    @Override
    public void queryMotionRegion(final String deviceid, final String channelId,Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Motion regions come from ProviderRouter's device API, not from apiClient.
                MotionRegionInfo info = ProviderRouter.getDeviceApi().getMotionRegion(deviceid, channelId, DEFAULT_TIME);
                Handler handler = getHandler();
                // getHandler can return null; the result is then dropped without a log entry.
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }


    /**
     * volatile lets the double-checked locking in getExecutor see a fully built executor from any
     * thread.
     */
    private volatile TaskExecutor executor;

    public void fetchDetectionAsync(@NonNull final String deviceId, @NonNull final String channelId, @NonNull Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The fetched CrossLineConfig2 is posted as obj. A BusinessException from the call
                // leaves doBusiness before anything is posted.
                CrossLineConfig2 result = apiClient.getCrossLineConfig(deviceId, channelId, DEFAULT_TIME);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                } else {
                    LogUtils.log("fetchDetectionAsync - handler is null");
                }
            }
        };
        getExecutor().submit(task);
    }
    /**
     * Uses double-checked locking so at most one executor is created per instance. The lock is the
     * BaseProvider class monitor, so it is shared with any other code that synchronizes on that
     * class.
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

    /**
     * Converts each CrossLineView into a DevCrossLineInfo with its name, direction rule and scaled
     * endpoints, then sends the whole list to the device in one call. The boolean result is posted
     * to the handler.
     */
    public void setDevCrossLineAsync(@NonNull final String deviceId, @NonNull final String channelId, @NonNull final ArrayList<CrossLineView> crossLineViewList, Handler handler){
        LogUtils.log("setDevCrossLineAsync - crossLineViewList: " + crossLineViewList.size());
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                CrossLineView item = null;
                DevCrossLineInfo crossLineInfo = null;
                ArrayList<DevCrossLineInfo> crossLineInfoList = new ArrayList<>();

                for (int i=0; i<crossLineViewList.size(); i++) {
                    item = crossLineViewList.get(i);
                    crossLineInfo = new DevCrossLineInfo();

                    crossLineInfo.name = item.getLineName();
                    // The rule is the ordinal of the cross type. Any ordinal above CrossBoth's is
                    // clamped to CrossBoth's, and rule stores it as a string, e.g. ordinal 1
                    // becomes "1".
                    crossLineInfo.ruleInt = item.getCrossType().ordinal();
                    if (crossLineInfo.ruleInt > CrossLineView.CrossType.CrossBoth.ordinal()) {
                        LogUtils.log("setDevCrossLineAsync - 设置越线方向时存在异常，超出(0、1、2)范围" + " - ruleInt: " + crossLineInfo.ruleInt + " lineName: " + crossLineInfo.name);
                        crossLineInfo.ruleInt = CrossLineView.CrossType.CrossBoth.ordinal();
                    }
                    crossLineInfo.rule = String.valueOf(crossLineInfo.ruleInt);

                    try {
                        PointF startP, endP;
                        JSONArray jsonArray = new JSONArray();

                        // Orders the endpoints so the start has the larger or equal y. For
                        // example, start (10,50) and end (20,80) are swapped, so (20,80) is sent
                        // first.
                        if (item.getLineStartP().y >= item.getLineEndP().y){
                            startP = item.getLineStartP();
                            endP = item.getLineEndP();
                        }else {
                            startP = item.getLineEndP();
                            endP = item.getLineStartP();
                            LogUtils.log("setDevCrossLineAsync - change getLineEndP to startP when lineAngle < 0 ; item.getLineName() : " + item.getLineName() + " item.getLineAngle(): " + item.getLineAngle());
                        }
                        // 坐标按视图宽高换算到0~8191
                        JSONArray startArray = new JSONArray();
                        // Scales each coordinate by its view size into 0 to 8191 using float
                        // division. For example, x 540 in a width of 1080 gives 0.5 * 8191 =
                        // 4095.5. position becomes JSON of the form [[sx,sy],[ex,ey]].
                        startArray.put((double) (startP.x/item.getViewWidth()*8191));
                        startArray.put((double) (startP.y/item.getViewHeight()*8191));
                        jsonArray.put(startArray);

                        JSONArray endArray = new JSONArray();
                        endArray.put((double) (endP.x/item.getViewWidth()*8191));
                        endArray.put((double) (endP.y/item.getViewHeight()*8191));
                        jsonArray.put(endArray);

                        crossLineInfo.position = jsonArray.toString();
                        crossLineInfoList.add(crossLineInfo);

                        LogUtils.log("setDevCrossLineAsync - "
                                + "startP: " + startP.toString() + " endP: " + endP.toString()
                                + " item.getViewWidth(): " + item.getViewWidth() + " item.getViewHeight(): " + item.getViewHeight()
                                + " crossLineInfo.position: " + crossLineInfo.position
                        );

                    }catch (Exception e){
                        // A line that throws here is logged but left out of the list; the
                        // remaining lines are still converted.
                        e.printStackTrace();
                        LogUtils.log("setDevCrossLineAsync - Exception: " + e.toString());
                    }

                    LogUtils.log("setDevCrossLineAsync - crossLineInfo.name: " + crossLineInfo.name + " crossLineInfo.rule: " + crossLineInfo.rule + " crossLineInfo.position: " + crossLineInfo.position);
                }

                // All lines go in a single request, so an empty view list sends an empty list to
                // the device.
                boolean result = apiClient.setCrossLineConfig(deviceId, channelId, crossLineInfoList, DEFAULT_TIME);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                } else {
                    LogUtils.log("setDevCrossLineAsync - handler is null");
                }
            }
        };
        getExecutor().submit(task);
    }
    /**
     * Shuts down and clears the executor without taking the lock that getExecutor uses.
     */
    @Override
    public void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public void updateDetectionSwitch(final String deviceid, final String channelId, final String switchValue,Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Sends switchValue through setMotionDetectRegion and posts the boolean outcome.
                boolean b = apiClient.setMotionDetectRegion(deviceid, channelId, switchValue, DEFAULT_TIME);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, b).sendToTarget();
                }
            }
        };
    }

    @Override
    public void queryRegionList(final String deviceid, final String channelId, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Posts the fetched region list as obj.
                List<Region> list = apiClient.getCrossRegions(deviceid, channelId, DEFAULT_TIME);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, list).sendToTarget();
                }
            }
        };
    }

    @Override
    public void setAiDetectionInfo(final String deviceid, final String channelId, final AiDetectionInfo ruleInfo,Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Posts whether the device accepted the AI detection rule.
                boolean b = apiClient.setAiDetectionConfig(deviceid, channelId, ruleInfo, DEFAULT_TIME);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, b).sendToTarget();
                }
            }
        };
    }

    @Override
    public void queryAiDetection(final String deviceid, final String channelId, final AiDetectionReqParams ruleInfo, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The request parameters choose which AI detection info is fetched; the info is
                // posted as obj.
                AiDetectionInfo info = apiClient.getAiDetection(deviceid, channelId,  ruleInfo,DEFAULT_TIME);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    @Override
    public void setRegionList(final String deviceid, final String channelId, final List<Region> regionList, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Posts whether the device accepted the region list.
                boolean b = apiClient.setCrossRegionConfig(deviceid, channelId,regionList, DEFAULT_TIME);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, b).sendToTarget();
                }
            }
        };
    }

}
