/*
 * Runs playback work for the play module: PTZ moves, record lookups in the cloud, on the platform
 * or on the device itself through INetSDK, and a set of single cloud calls. Most public methods
 * wrap one call in a BusinessTask built with the caller's Handler and reply by message. what 1
 * carries a success value. what 2 carries an error code in arg1, which is the BusinessException
 * code or 1 for other failures. what 3 carries a page of records. Device paths log in through
 * P2PLoginManager with decoded RTSP credentials and query in pages of 30 files, and queryCount is
 * the only mutable state shared between calls.
 */
package com.mm.android.playmodule.cache;

import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_QUERY_RECORD_FILE_EX;
import com.company.NetSDK.NET_OUT_QUERY_RECORD_FILE_EX;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_RECORDFILE_INFOEX;
import com.company.NetSDK.NET_TIME;
import com.lc.stl.exception.BusinessException;
import com.mm.android.business.auth.PtzAuthChecker;
import com.mm.android.business.p2plogin.DeviceLoginResult;
import com.mm.android.business.p2plogin.P2PLoginManager;
import com.mm.android.mobilecommon.GetRecordResult;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.ErrorUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.api.DeviceApiClient;
import com.mm.android.playmodule.entity.PtzPosition;
import com.mm.android.playmodule.entity.ValueInfo;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.lc.lib.http.client.CivilClient2;
import com.telberen.client.api.transfer.device.Wakeup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Date;
import java.util.List;

/**
 * Holds one DeviceApiClient for cloud requests and a query counter. It is not tied to one device,
 * because each call names the device, key or uid it works on.
 */
public class PlaybackService {
    /**
     * Counts the loadRecordResult calls made by querySaasRecords that ended without an exception.
     * It is passed on as queryIndex, so only the first such query on this instance sets device
     * mode 0 and may retry with another mode.
     */
    int queryCount;
    private final int noneValue;
    private final int twoValue;
    private final int zeroValue;
    /**
     * Cloud client behind the platform calls of this class, created once in the constructor.
     */
    private final DeviceApiClient playService;

    public PlaybackService() {
        this.noneValue = -1;
        this.zeroValue = 0;
        this.twoValue = 2;
        // Starting at 0 makes the first querySaasRecords device query on this instance the one
        // that resets the device mode.
        this.queryCount = 0;
        this.playService = new DeviceApiClient();
    }

    /**
     * Maps a direction to an SDK PTZ command and sends it on the login handle held by
     * ptzReqParams, so setLoginHandle must have been called first. Straight moves and zoom carry
     * the speed only in param2, and diagonals carry it in both params. A direction that is not
     * listed leaves command 0 with both params at 0. The last argument of SDKPTZControl is true
     * only for a Stop operation.
     */
    private void sendPtzCommand(PtzReqParams ptzReqParams) {
        int ptzCmd = 0;
        byte param1 = (byte) 0;
        byte param2 = (byte) 0;
        switch (ptzReqParams.getDirection()) {
            case Left:
                ptzCmd = 2;
                // The byte cast keeps the low 8 bits of the speed. controlPtz always sets speed 5,
                // which passes through unchanged.
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case Right:
                ptzCmd = 3;
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case Up:
                ptzCmd = 0;
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case Down:
                ptzCmd = 1;
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            // Diagonal moves use the same speed on both axes.
            case Left_up:
                ptzCmd = 32;
                param1 = (byte) ptzReqParams.getSpeed();
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case Left_down:
                ptzCmd = 34;
                param1 = (byte) ptzReqParams.getSpeed();
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case Right_up:
                ptzCmd = 33;
                param1 = (byte) ptzReqParams.getSpeed();
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case Right_down:
                ptzCmd = 35;
                param1 = (byte) ptzReqParams.getSpeed();
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case ZoomIn:
                ptzCmd = 5;
                param2 = (byte) ptzReqParams.getSpeed();
                break;
            case ZoomOut:
                ptzCmd = 4;
                param2 = (byte) ptzReqParams.getSpeed();
                break;
        }
        // Sends the start or the stop, with the third parameter fixed at 0.
        INetSDK.SDKPTZControl(ptzReqParams.getLoginHandle(), ptzReqParams.getChannelId(), ptzCmd, param1, param2, (byte) 0, ptzReqParams.getOperation() == PtzReqParams.Operation.Stop);
        // a short move is stopped again after 200 ms
        if (ptzReqParams.getDuration() == PtzReqParams.Duration.Short && ptzReqParams.getOperation() != PtzReqParams.Operation.Stop) {
            // The sleep blocks the calling thread for 200 ms. The only caller reaches this method
            // from inside a BusinessTask. If the sleep is interrupted, the exception is printed
            // and the stop is still sent.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The resend reuses the same command and params, and only the final flag changes to
            // true.
            INetSDK.SDKPTZControl(ptzReqParams.getLoginHandle(), ptzReqParams.getChannelId(), ptzCmd, param1, param2, (byte) 0, true);
        }
    }

    /**
     * Sets device mode 8 to 0 and then mode 6 to the given value on one login handle. At each call
     * in this class the value is an Integer: 0, the query's stream type, or the result of
     * mapRecordType.
     */
    private void applyDeviceMode(long loginHandle, Object value) {
        INetSDK.SetDeviceMode(loginHandle, 8, 0);
        INetSDK.SetDeviceMode(loginHandle, 6, value);
    }

    /**
     * Moves a camera either through a local SDK login or through the platform, and a null device
     * returns at once. The login always runs first. localControl on the request records whether a
     * handle came back or the device is non-PaaS. A PaaS device with no handle goes to the cloud
     * ptzMove call, and any device with a handle gets speed 5 and sendPtzCommand. A non-PaaS
     * device whose login fails gets no command and no exception.
     */
    private void controlPtz(DHDevice device, PtzReqParams ptzReqParams) throws Exception {
        Object result;
        if (device == null) {
            return;
        }
        boolean isPaasDevice;
        if (device.isNonPaasDevice()) {
            isPaasDevice = false;
        } else {
            isPaasDevice = true;
        }
        // The credentials are stored encrypted per device and are decoded with the server's IV and
        // the device id before the login.
        String username = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), device.getDeviceId());
        String password = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), device.getDeviceId());
        // 37777 is used when the device has no port or its port does not parse as an int. A parse
        // failure is only printed.
        int port = 37777;
        if (!TextUtils.isEmpty(device.getPort())) {
            try {
                port = Integer.parseInt(device.getPort());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 10000 is the login timeout in ms here. loadRecordResult gives low-power devices 50 s
        // instead.
        DeviceLoginResult loginResult = P2PLoginManager.createLoginHandle(device.getDeviceId(), username, password, port, "", "", 10000, true);
        // localControl is false only for a PaaS device whose login failed, which is exactly the
        // case the branch below handles.
        boolean localControl = !(isPaasDevice && loginResult.handle == 0);
        ptzReqParams.setLocalControl(localControl);
        // PaaS devices without a local login are moved through the platform API
        if (isPaasDevice && loginResult.handle == 0) {
            // duration is 0 for Stop, 200 ms for a short move and 30000 ms for a long one.
            // horizontal and vertical start at 0, so a straight move keeps the other axis still.
            long duration = 0;
            double horizontal = 0.0d;
            double vertical = 0.0d;
            double zoom;
            if (ptzReqParams.getOperation() == PtzReqParams.Operation.Move) {
                if (ptzReqParams.getDuration() == PtzReqParams.Duration.Long) {
                    duration = 30000;
                } else {
                    duration = 200;
                }
                // Pan and tilt use a fixed size of 0.625, and the sign gives the way: left and
                // down are negative. For example, Left_down sets both horizontal and vertical to
                // -0.625, and Right_up sets both to 0.625.
                if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left) {
                    horizontal = -0.625d;
                    zoom = 0.0d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right) {
                    horizontal = 0.625d;
                    zoom = 0.0d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Up) {
                    vertical = 0.625d;
                    zoom = 0.0d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Down) {
                    zoom = 0.0d;
                    vertical = -0.625d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left_up) {
                    vertical = 0.625d;
                    zoom = 0.0d;
                    horizontal = -0.625d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left_down) {
                    vertical = horizontal = -0.625d;
                    zoom = 0.0d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right_up) {
                    vertical = horizontal = 0.625d;
                    zoom = 0.0d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right_down) {
                    vertical = -0.625d;
                    zoom = 0.0d;
                    horizontal = 0.625d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.ZoomIn) {
                    // ZoomIn sends zoom -0.5 and ZoomOut sends +0.5, while vertical stays at its
                    // initial 0.
                    horizontal = 0.0d;
                    zoom = -0.5d;
                } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.ZoomOut) {
                    horizontal = 0.0d;
                    zoom = 0.5d;
                } else {
                    // A direction that is not listed sends all three axes as 0, but still with the
                    // move's duration.
                    horizontal = 0.0d;
                    zoom = 0.0d;
                }
            } else {
                // Any operation other than Move, such as Stop, sends 0 on every axis with duration
                // 0.
                horizontal = 0.0d;
                vertical = 0.0d;
                zoom = 0.0d;
            }
            // When a stream entry address is set, the request goes to that host; otherwise the
            // client's default endpoint is used. Both calls pass the channel as a string and use a
            // 15000 ms timeout.
            String streamEntryAddr = device.getStreamEntryAddr();
            if (TextUtils.isEmpty(streamEntryAddr)) {
                result = this.playService.ptzMove(ptzReqParams.getDeviceId(), ptzReqParams.getChannelId() + "", horizontal, vertical, zoom, duration, 15000);
            } else {
                result = this.playService.ptzMoveWithHost(ptzReqParams.getDeviceId(), ptzReqParams.getChannelId() + "", streamEntryAddr, horizontal, vertical, zoom, duration, 15000);
            }
            // The cloud result is only logged and the method returns normally whatever it holds,
            // so controlPtzAsync still reports what 1.
            LogUtils.debug("PTZ direction", "flag:" + result + ",direction:" + ptzReqParams.getDirection());
            return;
        }
        // Reached by non-PaaS devices and by PaaS devices that logged in. The speed sent to the
        // SDK is fixed at 5.
        if (loginResult.handle != 0) {
            ptzReqParams.setLoginHandle(loginResult.handle);
            ptzReqParams.setSpeed(5);
            sendPtzCommand(ptzReqParams);
        }
    }

    // 0: the result page is full, 1: no further files, -1: the query failed
    public int queryRecordFile(RecordQueryParam recordQueryParam, List<RecordInfo> list) {
        // Queries one page of record files on the device, using the login handle already set in
        // recordQueryParam, over the window from getLastRecordTime to getEndTime. Each matching
        // file is appended to list as a RecordInfo. Files are clipped to the window, filtered by
        // event type and given an id built from the device key, channel, stream, video type and
        // start second. Entries already in list are kept, so callers can pass a list that holds
        // earlier results.
        int eventFileType;
        // The SDK fills this fixed buffer of 30 entries, which is why a count of exactly 30 means
        // the page was full. Each slot is allocated before the call.
        NET_RECORDFILE_INFO[] fileInfos = new NET_RECORDFILE_INFO[30];
        int index = 0;
        int maxCount = 30;
        while (index < maxCount) {
            fileInfos[index] = new NET_RECORDFILE_INFO();
            index++;
        }
        Integer fileCount = new Integer(0);
        // Both window ends are epoch milliseconds turned into NET_TIME. The start is the last
        // record time, not a separate start field.
        Date date = new Date(recordQueryParam.getLastRecordTime());
        Date date2 = new Date(recordQueryParam.getEndTime());
        NET_TIME startTime = DateUtils.toNetTime(date);
        NET_TIME endTime = DateUtils.toNetTime(date2);
        // Parameter 0 and the empty card id are passed as given, and the call waits up to 10000
        // ms. If the query fails, -1 is returned without touching list.
        if (INetSDK.QueryRecordFile(recordQueryParam.getLoginHandle(), recordQueryParam.getChannelId(), 0, startTime, endTime, "", fileInfos, fileCount, 10000, false)) {
            index = 0;
            while (index < fileCount.intValue()) {
                // A file that began before the window is clipped to it. With a window from 10:00
                // to 11:00, a file from 09:55 to 10:20 is kept as 10:00 to 10:20. The end is
                // clipped the same way.
                if (DateUtils.compareNetTime(startTime, fileInfos[index].starttime) > 0) {
                    fileInfos[index].starttime = startTime;
                }
                if (DateUtils.compareNetTime(endTime, fileInfos[index].endtime) < 0) {
                    fileInfos[index].endtime = endTime;
                }
                // Each event type maps to a device file type to match. DeviceEvent and
                // DeviceDetect keep type 2, DeviceManual and DeviceNormal keep type 0, and any
                // other type, including All, keeps every file (-1).
                if (recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceEvent || recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceDetect) {
                    eventFileType = 2;
                } else if (recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceManual || recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceNormal) {
                    eventFileType = 0;
                } else {
                    eventFileType = -1;
                }
                if (eventFileType == -1 || fileInfos[index].nRecordFileType == eventFileType) {
                    RecordInfo recordInfo = new RecordInfo();
                    long time = DateUtils.toDate(fileInfos[index].starttime).getTime();
                    long time2 = DateUtils.toDate(fileInfos[index].endtime).getTime();
                    recordInfo.setStartTime(time);
                    recordInfo.setEndTime(time2);
                    recordInfo.setType(RecordInfo.RecordType.DeviceLocal);
                    recordInfo.setCloud(false);
                    recordInfo.setDeviceSnCode(recordQueryParam.getEventKey());
                    recordInfo.setChannelIndex(recordQueryParam.getChannelId() + "");
                    // Stream 1 selects the main stream, and every other value selects extra1.
                    recordInfo.setStreamType(recordQueryParam.getStreamType() == 1 ? "main" : "extra1");
                    int videoType;
                    // File type 0 becomes video type 1 and every other file type becomes 2. This
                    // value also becomes part of the record id.
                    if (fileInfos[index].nRecordFileType == 0) {
                        videoType = 1;
                    } else {
                        videoType = 2;
                    }
                    recordInfo.setLoginSuccessHandle(recordQueryParam.getLoginHandle());
                    recordInfo.setVideoType(videoType);
                    recordInfo.setPassword(recordQueryParam.password);
                    recordInfo.setUsername(recordQueryParam.userName);
                    // The id joins device, channel, stream, video type and start time in whole
                    // seconds. For example, a start of 1500000 ms on device "d1", channel 0,
                    // stream 1 and type 1 gives "d1_0_1_1_1500". Two files with the same start second and
                    // type share an id.
                    String recordId = recordQueryParam.getEventKey() + "_" + recordQueryParam.getChannelId() + "_" + recordQueryParam.getStreamType() + "_" + videoType + "_" + time / 1000;
                    LogUtils.debug("29217", "queryDeviceRecordFile(NetSdkService.java:144)------->>" + recordId);
                    recordInfo.setRecordId(recordId);
                    list.add(recordInfo);
                }
                index++;
            }
            // Exactly 30 files means the buffer filled and more may follow; fewer means the window
            // is used up. The count is of files the device returned, not of records kept after
            // filtering, so a full page may add fewer than 30 records.
            if (fileCount.intValue() == 30) {
                return 0;
            }
            return 1;
        }
        return -1;
    }

    /**
     * Extended form of queryRecordFile, built on QueryRecordFileEx, with the same window,
     * clipping, event filter, id scheme and return codes. It also records each file's size and
     * reads each file's first flag. A first flag of 1 makes the video type 17 whatever the file
     * type, so those files get ids distinct from types 1 and 2.
     */
    public int queryRecordFileEx(RecordQueryParam recordQueryParam, List<RecordInfo> list) {
        Date date = new Date(recordQueryParam.getLastRecordTime());
        Date date2 = new Date(recordQueryParam.getEndTime());
        NET_TIME startTime = DateUtils.toNetTime(date);
        NET_TIME endTime = DateUtils.toNetTime(date2);
        NET_IN_QUERY_RECORD_FILE_EX queryIn = new NET_IN_QUERY_RECORD_FILE_EX();
        queryIn.nChannelId = recordQueryParam.getChannelId();
        // Request file type 0 and bTime false are passed as given. Event filtering happens
        // afterwards, on each returned file.
        queryIn.emRecordFileType = 0;
        queryIn.stuStartTime = startTime;
        queryIn.stuEndTime = endTime;
        queryIn.pszCardID = "";
        queryIn.bTime = false;
        // The output is built for 30 files. The page counts as full when the returned count equals
        // the length of the array the SDK output holds.
        NET_OUT_QUERY_RECORD_FILE_EX queryOut = new NET_OUT_QUERY_RECORD_FILE_EX(30);
        if (!INetSDK.QueryRecordFileEx(recordQueryParam.getLoginHandle(), queryIn, queryOut, 10000)) {
            return -1;
        }
        NET_RECORDFILE_INFOEX[] fileInfos = queryOut.pstuFileinfo;
        int fileCount = queryOut.nFileCount;
        for (int index = 0; index < fileCount; index++) {
            NET_RECORDFILE_INFO fileInfo = fileInfos[index].stuRecordFileInfo;
            int firstFlag;
            // A file with no flags counts as first flag 0, so its video type follows the file type
            // alone.
            if (fileInfos[index].nFlagCount > 0) {
                firstFlag = fileInfos[index].emFlagsList[0];
            } else {
                firstFlag = 0;
            }
            if (DateUtils.compareNetTime(startTime, fileInfo.starttime) > 0) {
                fileInfo.starttime = startTime;
            }
            if (DateUtils.compareNetTime(endTime, fileInfo.endtime) < 0) {
                fileInfo.endtime = endTime;
            }
            int eventFileType;
            if (recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceEvent || recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceDetect) {
                eventFileType = 2;
            } else if (recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceManual || recordQueryParam.getEventType() == RecordInfo.RecordEventType.DeviceNormal) {
                eventFileType = 0;
            } else {
                eventFileType = -1;
            }
            if (eventFileType == -1 || fileInfo.nRecordFileType == eventFileType) {
                RecordInfo recordInfo = new RecordInfo();
                long time = DateUtils.toDate(fileInfo.starttime).getTime();
                long time2 = DateUtils.toDate(fileInfo.endtime).getTime();
                recordInfo.setStartTime(time);
                recordInfo.setEndTime(time2);
                recordInfo.setSize(fileInfos[index].stuRecordFileInfo.size);
                recordInfo.setType(RecordInfo.RecordType.DeviceLocal);
                recordInfo.setCloud(false);
                recordInfo.setDeviceSnCode(recordQueryParam.getEventKey());
                recordInfo.setChannelIndex(recordQueryParam.getChannelId() + "");
                recordInfo.setStreamType(recordQueryParam.getStreamType() == 1 ? "main" : "extra1");
                int videoType;
                // For example, file type 0 with first flag 1 gives 17, file type 0 with flag 0
                // gives 1, and file type 2 with flag 0 gives 2.
                if (fileInfo.nRecordFileType == 0) {
                    if (firstFlag == 1) {
                        videoType = 17;
                    } else {
                        videoType = 1;
                    }
                } else if (firstFlag == 1) {
                    videoType = 17;
                } else {
                    videoType = 2;
                }
                recordInfo.setLoginSuccessHandle(recordQueryParam.getLoginHandle());
                recordInfo.setVideoType(videoType);
                recordInfo.setPassword(recordQueryParam.password);
                recordInfo.setUsername(recordQueryParam.userName);
                String recordId = recordQueryParam.getEventKey() + "_" + recordQueryParam.getChannelId() + "_" + recordQueryParam.getStreamType() + "_" + videoType + "_" + time / 1000;
                LogUtils.debug("29217", "queryDeviceRecordFile(NetSdkService.java:144)------->>" + recordId);
                recordInfo.setRecordId(recordId);
                list.add(recordInfo);
            }
        }
        if (fileCount == fileInfos.length) {
            return 0;
        }
        return 1;
    }

    /**
     * Checks in the background whether the stored account of a device may control PTZ, logging in
     * with its decoded credentials and port. A PtzAuthChecker result of 1 sends what 1 with true.
     * A result of -1 sends what 2 with arg1 -1. Any other result sends what 1 with false. The
     * device must exist in the device manager and the handler must be non-null, because both are
     * used directly.
     */
    public void checkDeviceLogin(final String deviceId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                String username = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), device.getDeviceId());
                String password = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), device.getDeviceId());
                int port = 37777;
                if (!TextUtils.isEmpty(device.getPort())) {
                    try {
                        port = Integer.parseInt(device.getPort());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int result = PtzAuthChecker.checkPtzRight(deviceId, username, password, port);
                if (result == -1) {
                    handler.obtainMessage(2, -1, 1).sendToTarget();
                } else if (result == 1) {
                    handler.obtainMessage(1, Boolean.valueOf(true)).sendToTarget();
                } else {
                    handler.obtainMessage(1, Boolean.valueOf(false)).sendToTarget();
                }
            }
        };
    }

    /**
     * The body is empty, so no task runs and no message reaches the handler.
     */
    public void handleEvent(String uid, Handler handler) {
    }

    /**
     * Turns on the AI detection abilities of a channel in the cloud (the upgrade dialog's "open"
     * button), sending the device's vendor, access type and abilities. The handler may be null.
     */
    public void openAiDetectionSettings(final long id, final String param1, final String param2, final String param3, final String param4, final String param5, final String param6, final String param7, final String param8, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // what 1 carries the boolean from setDeviceAbility. On failure, what 2 carries the
                // BusinessException code or 1; with a null handler, the failure is only printed.
                try {
                    boolean result = PlaybackService.this.playService.setDeviceAbility(id, param1, param2, param3, param4, param5, param6, param7, param8, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler == null) {
                        return;
                    }
                    if (e instanceof BusinessException) {
                        handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                    } else {
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Tells the cloud the protection pop-up of a channel was handled (operate type, e.g.
     * "dataUpgrade" when the upgrade dialog is dismissed). The handler may be null.
     */
    public void reportDismiss(final String param1, final String param2, final String param3, final String param4, final String param5, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    // The reply follows the same pattern: what 1 carries the boolean from
                    // setImouProtectStatus, and what 2 carries the error code or 1.
                    boolean result = PlaybackService.this.playService.setImouProtectStatus(param1, param2, param3, param4, param5, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler == null) {
                        return;
                    }
                    if (e instanceof BusinessException) {
                        handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                    } else {
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Has the cloud ring the device's bell with the given option, waiting up to 30000 ms, and
     * sends the boolean result as what 1. No exception is caught here, so failures propagate out
     * of doBusiness.
     */
    public void setDeviceOption(final String deviceId, final int option, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ringBell = PlaybackService.this.playService.ringBell(deviceId, option, 30000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(ringBell)).sendToTarget();
                }
            }
        };
    }

    /**
     * Parses the device id from uid and asks the cloud to start a panorama scan, passing value
     * through as given. startPanoScan is the only cloud call made. what 1 carries its boolean, and
     * what 2 carries the error code or 1.
     */
    public void changeDevicePassword(String uid, final String value, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    boolean result = PlaybackService.this.playService.startPanoScan(deviceId, value, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * The body is empty: value and the handler are not used and nothing is sent.
     */
    public void handleStatus(String uid, int value, Handler handler) {
    }

    /**
     * Parses the device id from uid and asks the cloud to stop the panorama scan. stopPanoScan is
     * the only call made, and what 1 carries its boolean result.
     */
    public void deleteDevice(String uid, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    boolean startPanoScan = PlaybackService.this.playService.stopPanoScan(deviceId, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(startPanoScan)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Splits uid into a device id and a trailing channel number, reads a named value for that
     * channel from the SaaS provider, and reports whether it differs from "normal".
     */
    public void getDeviceStatus(String uid, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        final int channelId = PlayModuleUtils.parseTrailingInt(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    boolean abnormal;
                    String status = ProviderRouter.getSaasProvider().getNameValue(deviceId, channelId + "", 15000);
                    if (handler != null) {
                        // Any status other than exactly "normal", including null, is reported as
                        // true. For example, "offline" gives true.
                        if (!"normal".equals(status)) {
                            abnormal = true;
                        } else {
                            abnormal = false;
                        }
                        handler.obtainMessage(1, Boolean.valueOf(abnormal)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        // Every failure sends code 1 here; a BusinessException's own code is not
                        // forwarded.
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Asks the cloud to delete a channel's cloud records between startTime and endTime for the
     * given event type, and sends the boolean result as what 1. A null event type is sent as an
     * empty description. The handler is used without a null check, so it must not be null.
     */
    public void searchRecords(final String channelId, final String deviceId, final RecordInfo.RecordEventType recordEventType, final long startTime, final long endTime, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    handler.obtainMessage(1, Boolean.valueOf(PlaybackService.this.playService.deleteCloudRecordsByTime(deviceId, startTime, endTime, channelId, recordEventType == null ? "" : recordEventType.getDescription(), 15000))).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof BusinessException) {
                        handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                    } else {
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Asks the cloud to delete a channel's cloud records with the given ids; the raw list is
     * passed through as given. A null event type becomes an empty description. The handler must
     * not be null, since it is used unchecked.
     */
    public void saveRecords(final List recordIds, final String deviceId, final String channelId, final RecordInfo.RecordEventType recordEventType, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    handler.obtainMessage(1, Boolean.valueOf(PlaybackService.this.playService.deleteCloudRecordsByIds(recordIds, deviceId, channelId, recordEventType == null ? "" : recordEventType.getDescription(), 15000))).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof BusinessException) {
                        handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                    } else {
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Loads the records of one channel, trying the cloud first. It sets the access mode and event
     * type on recordQueryParam, then tries cloud records when cloud storage and user feature 1 are
     * on: by alarm serial number if one is set, otherwise by a range query. If no cloud record
     * comes back, the device itself is queried through loadRecordList, except that a low-power
     * device gets what 1 with Boolean true instead. A common error stops everything with what 2.
     */
    public void getRecordList(final RecordQueryParam recordQueryParam, final RecordInfo.RecordEventType recordEventType, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    // Access mode: P2P gives 0, Easy4IP gives 1, and any other type or an unknown
                    // device gives 2. Names compare ignoring case, so "p2p" also gives 0.
                    int mode;
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(recordQueryParam.getEventKey());
                    if (device != null) {
                        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType())) {
                            mode = 0;
                        } else if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(device.getAccessType())) {
                            mode = 1;
                        } else {
                            mode = 2;
                        }
                    } else {
                        mode = 2;
                    }
                    recordQueryParam.setMode(mode);
                    List<RecordInfo> recordList = null;
                    // A null event type becomes All, which keeps every file in queryRecordFile.
                    recordQueryParam.setEventType(recordEventType == null ? RecordInfo.RecordEventType.All : recordEventType);
                    // When either switch is off, recordList stays null and the device is queried
                    // below.
                    if (FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isFeatureEnabled(1)) {
                        if (TextUtils.isEmpty(recordQueryParam.getSerialNo())) {
                            try {
                                recordList = PlaybackService.this.playService.queryCloudRecords(recordQueryParam, 15000);
                            } catch (Exception e) {
                                // Only a common error ends the method here. Any other exception
                                // leaves recordList null, so the device query below runs.
                                if ((e instanceof BusinessException) && ErrorUtils.isCommonError(((BusinessException) e).errorCode)) {
                                    if (handler != null) {
                                        handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                                    }
                                    return;
                                }
                            }
                        } else {
                            try {
                                // With a serial number, only the record of that alarm is fetched.
                                // A null result leaves recordList null and leads to the device
                                // query.
                                RecordInfo recordByAlarmId = PlaybackService.this.playService.getRecordByAlarmId(recordQueryParam.getEventKey(), recordQueryParam.getChannelId(), recordQueryParam.getSerialNo(), recordEventType == null ? "" : recordEventType.getDescription(), 15000);
                                if (recordByAlarmId != null) {
                                    recordList = new ArrayList<>();
                                    recordList.add(recordByAlarmId);
                                }
                            } catch (BusinessException e2) {
                                // Only a BusinessException is caught here. A common one stops with
                                // what 2, any other falls back to a range query, and other
                                // exception types reach the outer catch.
                                if (ErrorUtils.isCommonError(e2.errorCode)) {
                                    if (handler != null) {
                                        handler.obtainMessage(2, e2.errorCode, 1).sendToTarget();
                                    }
                                    return;
                                }
                                try {
                                    recordList = PlaybackService.this.playService.queryCloudRecords(recordQueryParam, 15000);
                                } catch (Exception e3) {
                                    if ((e3 instanceof BusinessException) && ErrorUtils.isCommonError(((BusinessException) e3).errorCode)) {
                                        if (handler != null) {
                                            handler.obtainMessage(2, ((BusinessException) e3).errorCode, 1).sendToTarget();
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // without cloud records the device itself is queried
                    if (recordList == null || recordList.size() == 0) {
                        // A low-power device is not logged into here; the handler gets what 1 with
                        // Boolean true, so the object of what 1 is not always a list.
                        if (device != null && DeviceChecks.isStintModel(device.getPowerStatus())) {
                            if (handler != null) {
                                handler.obtainMessage(1, Boolean.valueOf(true)).sendToTarget();
                            }
                            return;
                        }
                        // loadRecordList fills this new list. It may return null for an unknown
                        // device or a failed login, and in that case what 1 carries null.
                        ArrayList<RecordInfo> emptyList = new ArrayList<>();
                        recordList = PlaybackService.this.loadRecordList(device, recordQueryParam, emptyList);
                    }
                    if (handler != null) {
                        handler.obtainMessage(1, recordList).sendToTarget();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    if (handler == null) {
                        return;
                    }
                    if (e4 instanceof BusinessException) {
                        // The handler is null-checked on this path, like the success path.
                        handler.obtainMessage(2, ((BusinessException) e4).errorCode, 1).sendToTarget();
                    } else {
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Sends the given action string to the device through the cloud's callDevAction, waiting up to
     * 30000 ms, and reports the boolean as what 1. Failures are not caught here.
     */
    public void rebootDevice(final String deviceId, final String action, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean callDevAction = PlaybackService.this.playService.callDevAction(deviceId, action, 30000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(callDevAction)).sendToTarget();
                }
            }
        };
    }

    /**
     * Fills the device id and channel from uid and looks up the device on the caller's thread,
     * then runs controlPtz in the background. what 1 carries no object, because controlPtz returns
     * nothing. A null device makes controlPtz return at once, and what 1 is still sent.
     */
    public void controlPtzAsync(String uid, final PtzReqParams ptzReqParams, final Handler handler) {
        ptzReqParams.setDeviceId(PlayModuleUtils.parseDeviceIdFromKey(uid));
        ptzReqParams.setChannelId(PlayModuleUtils.parseTrailingInt(uid));
        final DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(ptzReqParams.getDeviceId());
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    PlaybackService.this.controlPtz(device, ptzReqParams);
                    if (handler != null) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Sends a zoom or focus operation with a value for the channel named in uid through
     * setZoomFocus. The single ValueInfo returned is wrapped in a one-element list for what 1, the
     * same shape as getRecordEntities sends.
     */
    public void getStreamInfo(String uid, final String operation, final double value, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        final int channelId = PlayModuleUtils.parseTrailingInt(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    ValueInfo valueInfo = PlaybackService.this.playService.setZoomFocus(deviceId, channelId + "", operation, value, 15000);
                    List valueList = new ArrayList();
                    valueList.add(valueInfo);
                    if (handler != null) {
                        handler.obtainMessage(1, valueList).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Asks the cloud to delete the given condensed records of a channel and reports the boolean as
     * what 1. Failures are not caught here.
     */
    public void addRecords(final String deviceId, final String channelId, final List<RecordInfo> records, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean deleteCondensedRecords = PlaybackService.this.playService.deleteCondensedRecords(deviceId, channelId, records, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(deleteCondensedRecords)).sendToTarget();
                }
            }
        };
    }

    /**
     * Asks the cloud for the bitmap of days in the month that have cloud records of the event
     * type; year and month are passed as given and what 1 carries the result as returned. The
     * handler must not be null, since it is used unchecked.
     */
    public void getRecordDays(final String deviceId, final String channelId, final int year, final int month, final RecordInfo.RecordEventType recordEventType, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    handler.obtainMessage(1, PlaybackService.this.playService.queryCloudRecordBitmap(deviceId, channelId, year, month, recordEventType, 15000)).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof BusinessException) {
                        handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                    } else {
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * The record count is set on the caller's thread before the background task runs. Results are
     * sent as what 3.
     */
    public void queryRecordPage(final RecordQueryParam recordQueryParam, final Handler handler) {
        // A cloud page asks for the module's record page size.
        recordQueryParam.setRecordCount(PlayModuleUtils.getRecordPageSize());
        // Only the cloud is queried and there is no fall-back to the device. The access mode is
        // worked out inside the task the same way as in getRecordList.
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    int mode;
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(recordQueryParam.getEventKey());
                    if (device != null) {
                        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType())) {
                            mode = 0;
                        } else if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(device.getAccessType())) {
                            mode = 1;
                        } else {
                            mode = 2;
                        }
                    } else {
                        mode = 2;
                    }
                    recordQueryParam.setMode(mode);
                    List<RecordInfo> queryCloudRecords = PlaybackService.this.playService.queryCloudRecords(recordQueryParam, 15000);
                    if (handler != null) {
                        handler.obtainMessage(3, queryCloudRecords).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Queries the device-stored records of one channel and wraps them in a GetRecordResult. PaaS
     * devices go through the platform's getLocalRecords and leave list untouched. Other devices
     * are logged into directly and queried with queryRecordFile into list. A null device or a
     * failed login returns null. A queryIndex of 0 marks the first query: only then is device mode
     * 0 set and an empty first page retried with another mode.
     */
    public GetRecordResult loadRecordResult(DHDevice device, RecordQueryParam recordQueryParam, List<RecordInfo> list, int queryIndex) throws Exception {
        if (device == null) {
            return null;
        }
        boolean isPaasDevice;
        int timeout;
        if (device.isNonPaasDevice()) {
            isPaasDevice = false;
        } else {
            isPaasDevice = true;
        }
        String username = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), device.getDeviceId());
        String password = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), device.getDeviceId());
        GetRecordResult getRecordResult = new GetRecordResult();
        // The platform result replaces the empty one made above. Each returned record is tagged
        // with the device key, channel and decoded credentials.
        if (isPaasDevice) {
            getRecordResult = this.playService.getLocalRecords(recordQueryParam, 15000);
            List<RecordInfo> recordInfos = getRecordResult.getRecordInfos();
            if (recordInfos != null) {
                for (RecordInfo recordInfo : recordInfos) {
                    recordInfo.setDeviceSnCode(recordQueryParam.getEventKey());
                    recordInfo.setChannelIndex(recordQueryParam.getChannelId() + "");
                    recordInfo.setUsername(username);
                    recordInfo.setPassword(password);
                }
            }
        } else {
            // Low-power devices, which must wake first, get 50 s for login, and all others 10 s.
            timeout = DeviceChecks.isStintModel(device.getPowerStatus()) ? 50000 : 10000;
            int port = 37777;
            if (!TextUtils.isEmpty(device.getPort())) {
                try {
                    port = Integer.parseInt(device.getPort());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DeviceLoginResult loginResult = P2PLoginManager.createLoginHandle(device.getDeviceId(), username, password, port, "", "", timeout, true);
            // A login handle of 0 (the login failed) ends the query with null.
            recordQueryParam.setLoginHandle(loginResult.handle);
            if (recordQueryParam.getLoginHandle() == 0) {
                return null;
            }
            // Only the first query of a querySaasRecords series resets the mode to 0. Later pages
            // keep whatever mode the device was left in, including 2 after a retry.
            if (queryIndex == 0) {
                applyDeviceMode(recordQueryParam.getLoginHandle(), Integer.valueOf(0));
            }
            // nothing found on the first query: switch the device mode and query once more
            if (queryRecordFile(recordQueryParam, list) == 1) {
                // A retry needs three things: the query returned 1 (a page that was not full), no
                // file was found, and this is the first query. A failed query (-1) or a full page
                // (0) skips the retry. mapRecordType(0) gives 2, so the device is switched to mode
                // value 2 and queried once more, and that second result code is ignored.
                if (list.size() == 0) {
                    if (queryIndex == 0) {
                        int recordType = mapRecordType(0);
                        applyDeviceMode(recordQueryParam.getLoginHandle(), Integer.valueOf(recordType));
                        queryRecordFile(recordQueryParam, list);
                    }
                }
            }
            // The access mode is copied from recordQueryParam, which callers set before this
            // method. Records from the PaaS branch do not get it.
            if (!(list == null || list.size() == 0)) {
                for (RecordInfo recordInfo2 : list) {
                    recordInfo2.setDevPlatform(recordQueryParam.getMode());
                    recordInfo2.setUsername(username);
                    recordInfo2.setPassword(password);
                }
            }
            getRecordResult.setRecordInfos(list);
        }
        return getRecordResult;
    }

    /**
     * List-returning form of loadRecordResult, used by getRecordList. On the PaaS branch, platform
     * records are appended to list and then every entry of list is tagged, including any it held
     * before. Other devices are logged into and queried as in loadRecordResult, but there is no
     * queryIndex: an empty page that is not full always gets one more query after the reset.
     * Returns list, or null for a null device or a failed login.
     */
    public List<RecordInfo> loadRecordList(DHDevice device, RecordQueryParam recordQueryParam, List<RecordInfo> list) throws Exception {
        if (device == null) {
            return null;
        }
        boolean isPaasDevice;
        int timeout;
        if (device.isNonPaasDevice()) {
            isPaasDevice = false;
        } else {
            isPaasDevice = true;
        }
        String username = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), device.getDeviceId());
        String password = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), device.getDeviceId());
        if (isPaasDevice) {
            GetRecordResult queryCloudRecords2 = this.playService.getLocalRecords(recordQueryParam, 15000);
            if (queryCloudRecords2.getRecordInfos() != null) {
                list.addAll(queryCloudRecords2.getRecordInfos());
                for (RecordInfo recordInfo : list) {
                    recordInfo.setDeviceSnCode(recordQueryParam.getEventKey());
                    recordInfo.setChannelIndex(recordQueryParam.getChannelId() + "");
                    recordInfo.setUsername(username);
                    recordInfo.setPassword(password);
                }
            }
        } else {
            timeout = DeviceChecks.isStintModel(device.getPowerStatus()) ? 50000 : 10000;
            int port = 37777;
            if (!TextUtils.isEmpty(device.getPort())) {
                try {
                    port = Integer.parseInt(device.getPort());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DeviceLoginResult loginResult = P2PLoginManager.createLoginHandle(device.getDeviceId(), username, password, port, "", "", timeout, true);
            recordQueryParam.setLoginHandle(loginResult.handle);
            if (recordQueryParam.getLoginHandle() == 0) {
                return null;
            }
            // nothing found: reset and switch the device mode, then query once more
            if (queryRecordFile(recordQueryParam, list) == 1) {
                if (list.size() == 0) {
                    // With no first-query flag here, every empty retry sets mode 0 and then
                    // mapRecordType(0), which is 2, before querying again.
                    applyDeviceMode(recordQueryParam.getLoginHandle(), Integer.valueOf(0));
                    int recordType = mapRecordType(0);
                    applyDeviceMode(recordQueryParam.getLoginHandle(), Integer.valueOf(recordType));
                    queryRecordFile(recordQueryParam, list);
                }
            }
            if (!(list == null || list.size() == 0)) {
                for (RecordInfo recordInfo2 : list) {
                    recordInfo2.setDevPlatform(recordQueryParam.getMode());
                    recordInfo2.setUsername(username);
                    recordInfo2.setPassword(password);
                }
            }
        }
        return list;
    }

    /**
     * Asks the platform for the month's bitmap of device-stored records, always with event type
     * SaasDeviceAll; what 1 carries the bitmap as returned. The handler must not be null, since it
     * is used unchecked.
     */
    public void getDayRecordState(final String deviceId, final String channelId, final int year, final int month, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    handler.obtainMessage(1, PlaybackService.this.playService.getLocalRecordBitmap(deviceId, channelId, year, month, RecordInfo.RecordEventType.SaasDeviceAll, 15000)).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof BusinessException) {
                        handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                    } else {
                        handler.obtainMessage(2, 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Loads one page of device-stored records and answers with what 3 on success. The event type
     * and access mode are set on the caller's thread. An IP-record request, marked by its action
     * description, uses the existing login handle and queryRecordFileEx and flags each record as
     * an IP record. Any other request goes through loadRecordResult with queryCount, which then
     * grows by one.
     */
    public void querySaasRecords(final RecordQueryParam recordQueryParam, final Handler handler) {
        int mode;
        recordQueryParam.setEventType(RecordInfo.RecordEventType.SaasDeviceAll);
        final DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(recordQueryParam.getEventKey());
        if (device != null) {
            if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType())) {
                mode = 0;
            } else if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(device.getAccessType())) {
                mode = 1;
            } else {
                mode = 2;
            }
        } else {
            mode = 2;
        }
        recordQueryParam.setMode(mode);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                GetRecordResult getRecordResult = new GetRecordResult();
                List<RecordInfo> recordList = new ArrayList<>();
                getRecordResult.setRecordInfos(recordList);
                GetRecordResult loadedResult;
                try {
                    // This path needs a login handle from an earlier call. With handle 0 it sends
                    // an empty result rather than logging in.
                    if ("action_description_ip_record_data".equals(recordQueryParam.getActionDescription())) {
                        if (recordQueryParam.getLoginHandle() == 0) {
                            if (handler != null) {
                                handler.obtainMessage(3, getRecordResult).sendToTarget();
                            }
                            return;
                        }
                        int streamType = recordQueryParam.getStreamType();
                        // The stream is passed as the device mode value before the extended
                        // query. The query result code is ignored, and a failure just yields an
                        // empty page.
                        PlaybackService.this.applyDeviceMode(recordQueryParam.getLoginHandle(), Integer.valueOf(streamType));
                        PlaybackService.this.queryRecordFileEx(recordQueryParam, recordList);
                        for (RecordInfo recordInfo : recordList) {
                            recordInfo.setIpRecord(true);
                        }
                        if (handler != null) {
                            handler.obtainMessage(3, getRecordResult).sendToTarget();
                        }
                        return;
                    }
                    // loadRecordResult may return null for an unknown device or a failed login.
                    // That null is still sent as what 3 and still counts toward queryCount.
                    loadedResult = PlaybackService.this.loadRecordResult(device, recordQueryParam, recordList, PlaybackService.this.queryCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                    return;
                }
                PlaybackService playbackService = PlaybackService.this;
                // queryCount rises only after a query that did not throw. The IP-record path never
                // changes it.
                playbackService.queryCount++;
                if (handler != null) {
                    handler.obtainMessage(3, loadedResult).sendToTarget();
                }
            }
        };
    }

    /**
     * Fetches the panorama picture address of the device named by uid, sends it as what 1, and
     * then stores it through the device manager. Storing comes after sending, so a failure there
     * sends a what 2 message after the what 1 message.
     */
    public void getDeviceToken(String uid, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    String panoPictureUrl = PlaybackService.this.playService.getPanoPictureUrl(deviceId, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, panoPictureUrl).sendToTarget();
                    }
                    ProviderRouter.getDeviceManagerApi().savePanoPictureUrl(deviceId, panoPictureUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Reads the panorama scan progress of the device named by uid and sends it as an Integer in
     * what 1, or what 2 with the error code or 1.
     */
    public void getChannelCount(String uid, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    int panoScanProgress = PlaybackService.this.playService.getPanoScanProgress(deviceId, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Integer.valueOf(panoScanProgress)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Reads the ringtone config stored under key for a channel, waiting up to 30000 ms. what 1
     * carries the RingstoneConfig, and failures are not caught here.
     */
    public void getRingtoneConfig(final String deviceId, final String channelId, final String key, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                RingstoneConfig ringstoneConfig = PlaybackService.this.playService.getRingstoneConfig(deviceId, channelId, key, 30000);
                if (handler != null) {
                    handler.obtainMessage(1, ringstoneConfig).sendToTarget();
                }
            }
        };
    }

    /**
     * Looks up one condensed record of a channel by token and sends it as returned in what 1.
     * Failures are not caught here.
     */
    public void getRecordInfo(final String deviceId, final String channelId, final String token, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                RecordInfo condensedRecordByToken = PlaybackService.this.playService.getCondensedRecordByToken(deviceId, channelId, token, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, condensedRecordByToken).sendToTarget();
                }
            }
        };
    }

    /**
     * Reads zoom and focus values for the device named by uid. list is passed through to
     * getZoomFocus as given, and what 1 carries the returned List of ValueInfo.
     */
    public void getRecordEntities(String uid, final List list, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    List<ValueInfo> zoomFocus = PlaybackService.this.playService.getZoomFocus(deviceId, list, 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, zoomFocus).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Asks the cloud to open the device's door, waiting up to 30000 ms, and sends the boolean
     * result as what 1. Failures are not caught here.
     */
    public void checkRecordState(final String deviceId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean openDoor = PlaybackService.this.playService.openDoor(deviceId, 30000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(openDoor)).sendToTarget();
                }
            }
        };
    }

    /**
     * Moves the PTZ of the device named by uid to a point picked on its panorama picture, using
     * the x and y of ptzPosition, and reports the boolean as what 1. A null ptzPosition throws
     * inside the try and, with a non-null handler, is reported as what 2 with code 1.
     */
    public void updateRecordFlag(String uid, final PtzPosition ptzPosition, final Handler handler) {
        final String deviceId = PlayModuleUtils.parseDeviceIdFromKey(uid);
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    boolean panoLocationToPtz = PlaybackService.this.playService.panoLocationToPtz(deviceId, ptzPosition.getX(), ptzPosition.getY(), 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(panoLocationToPtz)).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        if (e instanceof BusinessException) {
                            handler.obtainMessage(2, ((BusinessException) e).errorCode, 1).sendToTarget();
                        } else {
                            handler.obtainMessage(2, 1, 1).sendToTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Returns 1 for input 2 and 2 for every other input. Both callers in this class pass 0, so
     * they always get 2.
     */
    private int mapRecordType(int recordType) {
        return recordType != 2 ? 2 : 1;
    }
    /** Asks the cloud for the device's firmware upgrade info; message 1 carries the UpgradeInfo. */
    public void checkDeviceUpgrade(final String deviceId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UpgradeInfo info = ProviderRouter.getSaasProvider().getUpgradeInfoById(deviceId, 15000);
                // The handler is used without a null check here, so it must not be null.
                handler.obtainMessage(1, info).sendToTarget();
            }
        };
    }

    /** Same for a sub-device of a base station, looked up by its access id (the channel code). */
    public void checkSubDeviceUpgrade(final String accessDeviceId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UpgradeInfo info = ProviderRouter.getSaasProvider().getUpgradeInfoByKey(accessDeviceId, 15000);
                // The reply and the non-null handler rule are the same as in checkDeviceUpgrade;
                // only the lookup key differs.
                handler.obtainMessage(1, info).sendToTarget();
            }
        };
    }

    /**
     * Reads one ability switch of a channel; message 1 carries Boolean.TRUE when it is "on"
     * (a switch missing from the reply counts as off).
     */
    public void getChannelAbilitySwitch(final String deviceId, final String channelId, final String ability, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The request names one channel with one ability and an empty device-level ability
                // list, so only that channel's switch is asked for.
                Map<String, List<String>> channels = new HashMap<>();
                channels.put(channelId, Collections.singletonList(ability));
                AbilityStatusInfo info = ProviderRouter.getSaasProvider().queryAbilityStatus(deviceId, new ArrayList<String>(), channels, 15000);
                boolean on = false;
                if (info != null && info.getChannelArray() != null) {
                    // A non-numeric channelId throws NumberFormatException here. The state is
                    // compared ignoring case, so "ON" also counts as on.
                    HashMap<String, String> states = info.getChannelArray().get(Integer.parseInt(channelId));
                    on = states != null && "on".equalsIgnoreCase(states.get(ability));
                }
                handler.obtainMessage(1, Boolean.valueOf(on)).sendToTarget();
            }
        };
    }

    /** The picture of a device model; message 1 carries the image address. */
    public void getDeviceImageUrl(final String deviceModelName, final String imageType, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The default locale's language, such as "en", is the third key, so the address
                // can differ by language.
                String url = ProviderRouter.getSaasProvider().getTextByThreeKeys(deviceModelName, imageType,
                        Locale.getDefault().getLanguage(), 15000);
                handler.obtainMessage(1, url).sendToTarget();
            }
        };
    }
    /** Asks a sleeping (Dormant) device to wake up; message 1 tells it was sent. */
    public void wakeUpDevice(final String deviceId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The request carries only the device id, and the reply of request2 is not read.
                // what 1 therefore means the call returned, not that the device woke.
                Wakeup request = new Wakeup();
                request.data.deviceId = deviceId;
                CivilClient2.getInstance().request2(request, 15000);
                if (handler != null) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };
    }
}
