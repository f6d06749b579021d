/*
 * Sends property reads, property writes and named IoT service calls to one device channel,
 * addressed by the device id, product id and channel number taken from an LCMediaChannel. Most
 * methods build an IOTServiceParam or IOTPropGetParam/IOTPropSetParam with a fixed service or
 * property name. They then pass it to one shared IotManager, created from the access token, and
 * hand the result to the caller's TaskErrorInterceptor. PTZ movement has two paths: sendPtzMove
 * turns direction and duration into a payload for a service chosen by the channel's PTZ
 * capability, while sendPtzCommandAsync calls DeviceApi directly inside a BusinessTask and reports
 * through Handler messages. checkDevicePassword compares a new password with the stored one; on a
 * change it pushes an encoded copy to TCM-capable channels and then saves it.
 */
package com.mm.android.iot_play_module.model;

import android.os.Handler;
import android.text.TextUtils;

import app.ellalia.EllaLiaManager;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.lib.http.bean.IOTPropGetParam;
import com.lc.lib.http.bean.IOTPropSetParam;
import com.lc.lib.http.bean.IOTServiceParam;
import com.lc.lib.http.bean.IotManager;
import com.lc.stl.exception.BusinessException;
import com.mm.android.iot_play_module.entity.IOTCollectionPointRequest;
import com.mm.android.iot_play_module.entity.IOTCrossRegionResponse;
import com.mm.android.iot_play_module.entity.IOTMotionDetect;
import com.mm.android.iot_play_module.entity.IOTPanoLocationToPtzRequest;
import com.mm.android.iot_play_module.entity.IOTPtzMove;
import com.mm.android.iot_play_module.entity.IOTPtzStepMove;
import com.mm.android.iot_play_module.entity.IOTSetDeviceAbilityRequest;
import com.mm.android.iot_play_module.entity.IOTSetImouProtectPopRequest;
import com.mm.android.iot_play_module.entity.IOTStartPanoScan;
import com.mm.android.iot_play_module.entity.IOTTurnCollectionRequest;
import com.mm.android.iot_play_module.entity.response.IOTCollectionPointResponse;
import com.mm.android.iot_play_module.entity.response.IOTPanoPictureUrlResponse;
import com.mm.android.iot_play_module.entity.response.IOTPanoScanProgressResponse;
import com.mm.android.iot_play_module.entity.response.IOTSetCollectionPointResponse;
import com.mm.android.iot_play_module.entity.response.IOTStartPanoScanResponse;
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse;
import com.mm.android.iot_play_module.navigation.DeviceApi;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.entity.IOTVerifyPasswordRequest;
import com.mm.base.play_commponent.utils.PlayUtils;

import java.util.List;

public class IotServiceController {
    /**
     * Shared by every IotManager-based request here, so cancelAll reaches the requests started
     * through this field.
     */
    private final IotManager iotManager;
    /**
     * Used only by the Handler-based paths (sendPtzCommand and queryRecordInfo), which call
     * DeviceApi directly instead of going through iotManager.
     */
    private final DeviceApi deviceCommand = new DeviceApi();

    /**
     * The token is given to the IotManager once, and every request from this controller goes
     * through that manager.
     */
    public IotServiceController(String accessToken) {
        iotManager = new IotManager(accessToken);
    }

    /**
     * Wraps the path UUID in the request and calls the TurnCollection service on the channel; the
     * interceptor gets no payload.
     */
    public void turnCollection(LCMediaChannel mediaChannel, String pathUUID, TaskErrorInterceptor<Void> interceptor) {
        IOTTurnCollectionRequest req = new IOTTurnCollectionRequest(pathUUID);
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .service("TurnCollection")
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .inputData(req)
                .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Reads the single property IPCViewFlipState for the channel and delivers it to the
     * interceptor as a Boolean.
     */
    public void getViewFlipState(LCMediaChannel mediaChannel, TaskErrorInterceptor<Boolean> interceptor) {
        IOTPropGetParam param = new IOTPropGetParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .addProperty("IPCViewFlipState")
                .builder();
        iotManager.getProperty(param, interceptor).execute(2);
    }

    /**
     * Returns without doing anything when the channel or its media config is null, or the password
     * is empty. It also does nothing when checkLast is true and the password equals the channel's
     * did. Otherwise the password is compared with the one the password manager returns for this
     * device, the stream encryption model and the configured device password. Nothing more happens
     * when they match.
     */
    public void checkDevicePassword(LCMediaChannel channel, String password, boolean checkLast) {
        if (channel == null || channel.getMediaConfig() == null ||TextUtils.isEmpty(password)) {
            return;
        }
        if(!(checkLast && TextUtils.equals(channel.getDid(), password))) {
            boolean isEncodePass = channel.getMediaConfig().isSupportTCM();
            String deviceId = channel.getDid();
            String savePass = EllaLiaManager.INSTANCE.getPwdManager().queryPwd(deviceId, channel.getMediaConfig().getStreamEncryModel(), channel.getMediaConfig().getDevicePassword());
            if(!TextUtils.equals(password, savePass)) {
                // Only for TCM-capable channels, the device gets the RTSP auth form derived from
                // the password and device id. The device manager copy is updated first.
                // VerifyPassword is sent with the device account and the encoded value, and the
                // playback router then gets the record file name and the password encrypted with
                // the server IV and device id.
                if (isEncodePass) {
                    String encodePass = PlayUtils.getRtspAuthPassword(password, deviceId);
                    String deviceAccount = channel.getMediaConfig().getDeviceAccount();
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceId, encodePass);
                    IOTVerifyPasswordRequest deviceRequest = new IOTVerifyPasswordRequest(deviceAccount, encodePass);
                    IOTServiceParam param = new IOTServiceParam.Builder(deviceId, channel.getPid())
                            .channelId(String.valueOf(channel.getChannelNo()))
                            .inputData(deviceRequest)
                            .service("VerifyPassword")
                            .builder();
                    // A fresh default interceptor is passed, so the outcome of this verification
                    // is not reported back through this method.
                    iotManager.doService(param, new TaskErrorInterceptor<Void>()).execute(2);
                    PlaybackRouter playbackRouter = ProviderRouter.getPlaybackRouter();
                    playbackRouter.gotoDevicePlayback(playbackRouter.getRecordFileName(channel.getDid(), String.valueOf(channel.getChannelNo()), channel.getPid()), StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, deviceId));
                }
                // Runs for both TCM and non-TCM channels, so a later call with the same password
                // matches the saved one and stops at the comparison above.
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceId, password);
            }
        }
    }

    /**
     * Sends the username and password exactly as given to VerifyPassword, without the encoding
     * step checkDevicePassword applies.
     */
    public void verifyPassword(LCMediaChannel mediaChannel, String username, String password, TaskErrorInterceptor<Void> interceptor) {
        IOTVerifyPasswordRequest deviceRequest = new IOTVerifyPasswordRequest(username, password);
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .inputData(deviceRequest)
                .service("VerifyPassword")
                .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Writes closeCamera = false. It is the only property write in this class that sets the
     * sync-local-cache flag.
     */
    public void closeCamera(LCMediaChannel mediaChannel, TaskErrorInterceptor<Void> interceptor) {
        IOTPropSetParam param = new IOTPropSetParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .addProperty("closeCamera", false)
                .setSyncLocalCache(true)
                .builder();
        iotManager.setProperties(param, interceptor).execute(2);
    }

    /**
     * Returns without sending when the channel has no functions config. Example: Move, Right,
     * Short on a four-direction channel whose refs contain PtzStepMoveFour sends IOTPtzStepMove(2,
     * "") to PtzStepMoveFour. Without that ref it sends IOTPtzMove("0.625", "0.0", "0.0", 200) to
     * PtzMoveFour.
     */
    public void sendPtzMove(LCMediaChannel mediaChannel, PtzReqParams ptzReqParams, TaskErrorInterceptor<Void> callback) {
        if (mediaChannel.getFunctionsConfig() == null) {
            return;
        }
        // Every value starts at zero or empty, so Stop, or a Move with a direction not listed
        // below, sends a move with zero speed and zero duration.
        String serviceName = "";

        double x = 0;
        double y = 0;
        double z = 0;
        long duration = 0;
        int command = 0;
        String param = "";

        if (ptzReqParams.getOperation() == PtzReqParams.Operation.Move) {
            //duration时间配置
            if (ptzReqParams.getDuration() == PtzReqParams.Duration.Long) {
                duration = 30 * 1000L;//长请求 转换为毫秒
            } else if (ptzReqParams.getDuration() == PtzReqParams.Duration.Generral) {
                duration = 500L;
            } else if (ptzReqParams.getDuration() == PtzReqParams.Duration.Short) {
                duration = 200L;
            }
            //方向配置
            if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left) {
                y = -0.625;
                command = 1;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right) {
                y = 0.625;
                command = 2;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Up) {
                x = 0.625;
                command = 3;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Down) {
                x = -0.625;
                command = 4;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left_up) {
                x = 0.625;
                y = -0.625;
                command = 13;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left_down) {
                x = -0.625;
                y = -0.625;
                command = 14;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right_up) {
                x = 0.625;
                y = 0.625;
                command = 23;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right_down) {
                x = -0.625;
                y = 0.625;
                command = 24;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.ZoomIn) {
                param = "zoomTele";
                z = -0.5;
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.ZoomOut) {
                param = "zoomWide";
                z = 0.5;
            }
        } else if (ptzReqParams.getOperation() == PtzReqParams.Operation.Stop) {
            // Stop
        }
        Object ptzMove = null;
        // Stays empty when the channel has no media config; it is passed to keepAlive below.
        String url = "";
        if (mediaChannel.getMediaConfig() != null) {
            url = mediaChannel.getMediaConfig().getStreamUrl();
        }
        // The capability is checked in order: two-direction, then four, then eight as the
        // fallback. The step variant is used only when the channel refs declare the matching step
        // service, the duration is Short and the operation is not Stop. So Stop always goes to the
        // continuous move service with zero values.
        if(mediaChannel.getFunctionsConfig().supportTwoPTZ()) {
            if (mediaChannel.getChannelRefs().hasProperty("PtzStepMoveTwoLR") && ptzReqParams.getDuration() == PtzReqParams.Duration.Short && ptzReqParams.getOperation() != PtzReqParams.Operation.Stop) {
                ptzMove = new IOTPtzStepMove(command, param);
                serviceName = "PtzStepMoveTwoLR";
            } else {
                // IOTPtzMove takes y before x. The int cast is lossless because the largest
                // duration set above is 30000.
                ptzMove = new IOTPtzMove(String.valueOf(y), String.valueOf(x), String.valueOf(z), (int) duration);
                serviceName = "PtzMoveTwoLR";
            }
        } else if (mediaChannel.getFunctionsConfig().supportFourPTZ()) {
            if (mediaChannel.getChannelRefs().hasProperty("PtzStepMoveFour") && ptzReqParams.getDuration() == PtzReqParams.Duration.Short && ptzReqParams.getOperation() != PtzReqParams.Operation.Stop) {
                ptzMove = new IOTPtzStepMove(command, param);
                serviceName = "PtzStepMoveFour";
            } else {
                ptzMove = new IOTPtzMove(String.valueOf(y), String.valueOf(x), String.valueOf(z), (int) duration);
                serviceName = "PtzMoveFour";
            }
        } else {
            if (mediaChannel.getChannelRefs().hasProperty("PtzStepMoveEight") && ptzReqParams.getDuration() == PtzReqParams.Duration.Short && ptzReqParams.getOperation() != PtzReqParams.Operation.Stop) {
                ptzMove = new IOTPtzStepMove(command, param);
                serviceName = "PtzStepMoveEight";
            } else {
                ptzMove = new IOTPtzMove(String.valueOf(y), String.valueOf(x), String.valueOf(z), (int) duration);
                serviceName = "PtzMoveEight";
            }
        }
        // Only this request in the class sets keepAlive, passing the stream URL taken above.
        IOTServiceParam doServiceParam = new IOTServiceParam.Builder(mediaChannel.getDid(), mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .inputData(ptzMove)
                .service(serviceName)
                .keepAlive(true, url)
                .builder();
        iotManager.doService(doServiceParam, callback).execute(2);
    }

    /**
     * Parses the device serial and channel index out of the channel UUID and writes them into the
     * given params object. The device is looked up before the task starts. On success the handler
     * gets what=1. On an exception it gets what=2, with arg1 set to the BusinessException error
     * code (or 1 for other exceptions) and arg2 set to 1.
     */
    public void sendPtzCommandAsync(String channel, final PtzReqParams ptzReqParams, Handler handler) {
        ptzReqParams.setDeviceId(PlayUtils.getDeviceSnFromUuid(channel));
        ptzReqParams.setChannelId(PlayUtils.getChannelIndexFromUuid(channel));
        final DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(ptzReqParams.getDeviceId());
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    sendPtzCommand(device, ptzReqParams);
                    // sendPtzCommand returns quietly when the device is null, so this success
                    // message is still posted in that case.
                    if (getHandler() != null) {
                        getHandler().obtainMessage(1).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getHandler() != null) {
                        getHandler().obtainMessage(2, e instanceof BusinessException ? ((BusinessException)e).errorCode : 1, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * Differs from sendPtzMove: any Move duration other than Long gives 200 ms, horizontal speed
     * goes to fpAction1 and vertical to fpAction2. The boolean result is only logged and never
     * turned into an exception, so only exceptions thrown by DeviceApi reach the caller.
     */
    private void sendPtzCommand(DHDevice device, PtzReqParams ptzReqParams) throws Exception {
        if (device == null) return;
        boolean result = false;

        double fpAction1 = 0;
        double fpAction2 = 0;
        double fpAction3 = 0;

        long timeout = 0;
        if (ptzReqParams.getOperation() == PtzReqParams.Operation.Move) {
            //duration时间配置
            if (ptzReqParams.getDuration() == PtzReqParams.Duration.Long) {
                timeout = 30 * 1000L;//长请求 转换为毫秒
            } else {
                timeout = 200L;//短请求
            }
            //方向配置
            if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left) {
                fpAction1 = -0.625;//CAMERA_CONTROL_LEFT
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right) {
                fpAction1 = 0.625;//CAMERA_CONTROL_RIGHT
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Up) {
                fpAction2 = 0.625;//CAMERA_CONTROL_UP
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Down) {
                fpAction2 = -0.625;//CAMERA_CONTROL_DOWN
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left_up) {
                fpAction2 = 0.625;//CAMERA_CONTROL_UP
                fpAction1 = -0.625;//CAMERA_CONTROL_LEFT
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Left_down) {
                fpAction2 = -0.625;//CAMERA_CONTROL_DOWN
                fpAction1 = -0.625;//CAMERA_CONTROL_LEFT
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right_up) {
                fpAction2 = 0.625;//CAMERA_CONTROL_UP
                fpAction1 = 0.625;//CAMERA_CONTROL_RIGHT
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.Right_down) {
                fpAction2 = -0.625;//CAMERA_CONTROL_DOWN
                fpAction1 = 0.625;//CAMERA_CONTROL_RIGHT
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.ZoomIn) {
                fpAction3 = -0.5;//CAMERA_CONTROL_ZOOM_IN
            } else if (ptzReqParams.getDirection() == PtzReqParams.Direction.ZoomOut) {
                fpAction3 = 0.5;//CAMERA_CONTROL_ZOOM_OUT
            }
        } else if (ptzReqParams.getOperation() == PtzReqParams.Operation.Stop) {
        }

        // Devices without a stream entry address use ptzMove. Otherwise ptzMoveToHost is called
        // with that address. Both calls pass 15000 as the last argument.
        if (TextUtils.isEmpty(device.getStreamEntryAddr())) {
            result = deviceCommand.ptzMove(ptzReqParams.getDeviceId(), ptzReqParams.getChannelId() + "", fpAction1, fpAction2, fpAction3, timeout, 15000);
        } else {
            result = deviceCommand.ptzMoveToHost(ptzReqParams.getDeviceId(), ptzReqParams.getChannelId() + "", device.getStreamEntryAddr(), fpAction1, fpAction2, fpAction3, timeout, 15000);
        }
        // Example log text: "flag:true,direction:Left".
        String info = "flag:" + result + "," + "direction:" + ptzReqParams.getDirection();
        LogUtils.info("PTZ direction", info);
    }

    /**
     * Forwards a caller-built param unchanged; doZoomFocusRequest below does the same thing with
     * the same types.
     */
    public void doZoomFocus(IOTServiceParam param, TaskErrorInterceptor<IOTZoomFocusResponse> interceptor) {
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Runs deleteCondensedRecords with the given user, file string and record list and a 15000
     * limit. It then posts what=1 with the Boolean result as obj. Unlike the other tasks, it uses
     * the captured handler rather than getHandler() and has no catch, so a BusinessException is
     * left to BusinessTask.
     */
    public void queryRecordInfo(final String deviceId, final String userName,final String efiles,final List<RecordInfo> recordInfos,Handler handler){
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceCommand.deleteCondensedRecords(deviceId,userName,efiles,recordInfos, 15000);
                if(handler != null){
                    handler.obtainMessage(1, ret).sendToTarget();
                }
            }
        };
    }

    /**
     * Generic pass-through for a caller-built service param that returns no payload; doSetService
     * is identical.
     */
    public void doService(IOTServiceParam param, TaskErrorInterceptor<Void> interceptor) {
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Calls P_GetCollection with no input data; the parsed points go to the interceptor.
     */
    public void getCollectionPoints(LCMediaChannel mediaChannel, TaskErrorInterceptor<IOTCollectionPointResponse> interceptor) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .service("P_GetCollection")
                .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    public void getCrossRegion(LCMediaChannel mediaChannel, TaskErrorInterceptor<IOTCrossRegionResponse> interceptor) {
        // Reads crossRegion through the getProperties overload, which takes pid before did, the
        // reverse of the builders' (did, pid) order.
        iotManager.getProperties(mediaChannel.getPid(), mediaChannel.getDid(), String.valueOf(mediaChannel.getChannelNo()), interceptor, "crossRegion").execute(2);
    }
    public void getMotionDetect(LCMediaChannel mediaChannel, TaskErrorInterceptor<IOTMotionDetect> interceptor) {
        // Reads MotionDetectRegion and MotionDetectMaxRange in one request, parsed into a single
        // IOTMotionDetect.
        iotManager.getProperties(mediaChannel.getPid(), mediaChannel.getDid(), String.valueOf(mediaChannel.getChannelNo()), interceptor, "MotionDetectRegion", "MotionDetectMaxRange").execute(2);
    }

    /**
     * Calls GetPanoPictureUrl with no input data.
     */
    public void getPanoPictureUrl(LCMediaChannel mediaChannel, TaskErrorInterceptor<IOTPanoPictureUrlResponse> interceptor) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
            .channelId(String.valueOf(mediaChannel.getChannelNo()))
            .service("GetPanoPictureUrl")
            .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Calls GetPanoScanProgress with no input data; the progress response goes to the interceptor.
     */
    public void getPanoScanProgress(LCMediaChannel mediaChannel, TaskErrorInterceptor<IOTPanoScanProgressResponse> interceptor) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
            .channelId(String.valueOf(mediaChannel.getChannelNo()))
            .service("GetPanoScanProgress")
            .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    public void doZoomFocusRequest(IOTServiceParam param, TaskErrorInterceptor<IOTZoomFocusResponse> interceptor) {
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Delegates to the shared manager. The BusinessTask-based methods never hand their work to
     * iotManager, so they are outside what this call is given.
     */
    public void cancelAll() {
        iotManager.cancelAll();
    }

    /**
     * Sends the integer x and y wrapped in IOTPanoLocationToPtzRequest to PanoLocationToPtz.
     */
    public void panoLocationToPtz(LCMediaChannel mediaChannel, int x, int y, TaskErrorInterceptor<Void> interceptor) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
            .channelId(String.valueOf(mediaChannel.getChannelNo()))
            .inputData(new IOTPanoLocationToPtzRequest(x, y))
            .service("PanoLocationToPtz")
            .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * The handler is given both to the task and to setChannelPosition itself. Message what=1 is
     * posted as soon as that call returns. Failures post what=2 with the same arg layout as
     * sendPtzCommandAsync.
     */
    public void setPtzPosition(String did, String channel, double x, double y, double z, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    ProviderRouter.getDeviceGroupApi().setChannelPosition(did, channel, x, y, z, handler);
                    if (getHandler() != null) {
                        getHandler().obtainMessage(1).sendToTarget();
                    }
                } catch (Exception oe) {
                    oe.printStackTrace();
                    if (getHandler() != null) {
                        getHandler().obtainMessage(2, oe instanceof BusinessException ? ((BusinessException)oe).errorCode : 1 , 1).sendToTarget();
                    }
                }
            }
        };
    }

    public void doSetService(IOTServiceParam param, TaskErrorInterceptor<Void> interceptor) {
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Sends the caller's request to P_SetCollection, and the set response goes to the interceptor.
     */
    public void setCollectionPoints(LCMediaChannel mediaChannel, IOTCollectionPointRequest request, TaskErrorInterceptor<IOTSetCollectionPointResponse> interceptor) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .inputData(request)
                .service("P_SetCollection")
                .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Writes the region list as the value of crossRegion, without the sync-local-cache flag used
     * by closeCamera.
     */
    public void setCrossRegion(LCMediaChannel mediaChannel, List<IOTCrossRegionResponse.RegionsElement> regions, TaskErrorInterceptor<Void> interceptor) {
        IOTPropSetParam param = new IOTPropSetParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .addProperty("crossRegion", regions)
                .builder();
        iotManager.setProperties(param, interceptor).execute(2);
    }

    /**
     * Uses a default interceptor, so the caller has no way to learn whether SetDeviceAbility
     * succeeded.
     */
    public void setDeviceAbility(LCMediaChannel mediaChannel, long value) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
            .channelId(String.valueOf(mediaChannel.getChannelNo()))
            .inputData(new IOTSetDeviceAbilityRequest(value))
            .service("SetDeviceAbility")
            .builder();
        iotManager.doService(param, new TaskErrorInterceptor<Void>()).execute(2);
    }

    /**
     * Like setDeviceAbility, it sends type and num to SetImouProtectPop and the result is not
     * passed back.
     */
    public void setImouProtectPop(LCMediaChannel mediaChannel, int type, int num) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
            .channelId(String.valueOf(mediaChannel.getChannelNo()))
            .inputData(new IOTSetImouProtectPopRequest(type, num))
            .service("SetImouProtectPop")
            .builder();
        iotManager.doService(param, new TaskErrorInterceptor<Void>()).execute(2);
    }

    /**
     * Writes MotionDetectRegion as a plain string value.
     */
    public void setMotionDetectRegion(LCMediaChannel mediaChannel, String value, TaskErrorInterceptor<Void> interceptor) {
        IOTPropSetParam param = new IOTPropSetParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
                .channelId(String.valueOf(mediaChannel.getChannelNo()))
                .addProperty("MotionDetectRegion", value)
                .builder();
        iotManager.setProperties(param, interceptor).execute(2);
    }

    /**
     * Wraps the config string in IOTStartPanoScan; the start response goes to the interceptor.
     */
    public void startPanoScan(LCMediaChannel mediaChannel, String config, TaskErrorInterceptor<IOTStartPanoScanResponse> interceptor) {
        IOTStartPanoScan request = new IOTStartPanoScan(config);
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
            .channelId(String.valueOf(mediaChannel.getChannelNo()))
            .inputData(request)
            .service("StartPanoScan")
            .builder();
        iotManager.doService(param, interceptor).execute(2);
    }

    /**
     * Calls StopPanoScan with no input data; the interceptor gets no payload.
     */
    public void stopPanoScan(LCMediaChannel mediaChannel, TaskErrorInterceptor<Void> interceptor) {
        IOTServiceParam param = new IOTServiceParam.Builder(mediaChannel.getDid(),mediaChannel.getPid())
            .channelId(String.valueOf(mediaChannel.getChannelNo()))
            .service("StopPanoScan")
            .builder();
        iotManager.doService(param, interceptor).execute(2);
    }
}
