/*
 * Turns a play request (live view, device recording by time or by file, cloud or cloud-disk
 * recording, direct URL, login handle, IP address or local file) into a PlayerParam JSON and
 * starts asynchronous playback through the base window. Most public play methods fill
 * analysisData, save a VideoPlayParameter, increment mPlayReqTag and ask PlayWindowUtils or
 * RestApi for a URL, which comes back as a message to PlayHandler tagged with that request's tag
 * in arg2. The handler drops replies whose tag is stale and calls the matching *Inside method.
 * Player errors pass through isInterceptOnPlayerResult, which can restart the request once over
 * MTS or p2p via messages 4 and 7. The stop methods increment the tag, zero mUUID, detach the
 * login observer and send the analysis record.
 */
package com.lorreno.lcsdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorreno.common.ShareMediaLink.NativeShareLink;
import com.lorreno.common.log.Logger;
import com.lorreno.common.play.MediaPlayWindow;
import com.lorreno.common.play.PlayerParam;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside;
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.Data.LogEvent;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.Data.VideoPlayParameter;
import com.lorreno.lcsdk.listener.MediaPlayAdaptListener;
import com.lorreno.lcsdk.listener.PlayAdaptListener;
import com.lorreno.lcsdk.login.Login;
import com.lorreno.lcsdk.login.LoginListener;
import com.lorreno.lcsdk.login.LoginObserver;
import com.lorreno.lcsdk.rest.RestApi;
import com.lorreno.lcsdk.utils.PlayWindowUtils;
import com.lorreno.lcsdk.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * Play window that adds URL lookup, p2p/MTS fallback and per-play analytics on top of
 * MediaPlayWindow; also receives the adapter's play-status callbacks through
 * PlayAdaptListener.PlayStatus, of which onPlayBegan is the one shown here.
 */
public final class LCSDK_MediaPlayWindow extends MediaPlayWindow implements PlayAdaptListener.PlayStatus {
    private static final String tag = "LCSDK";
    // 未传入设备用户名或密码时使用的默认值
    private static final String DEFAULT_USER_NAME = "defaultuser";
    private static final String DEFAULT_PASSWORD = "YOUR_DEFAULT_PASSWORD";
    /**
     * Login mode for the login-handle play paths; its toString() is passed to
     * PlayWindowUtils.getDHHandle, the constructor sets it to DHHANDLER_COMPAT, and
     * setDHPlayerConnectMode replaces it for later calls.
     */
    public LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mLoginType;

    /**
     * Receives the results of the asynchronous URL and handle lookups plus the retry requests; it
     * keeps only a weak reference, so a queued message does not keep a discarded window in memory.
     */
    private static class PlayHandler extends Handler {
        private WeakReference<LCSDK_MediaPlayWindow> mWeakPlayWindow;

        public PlayHandler(LCSDK_MediaPlayWindow playWindow) {
            mWeakPlayWindow = new WeakReference<>(playWindow);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the window has been collected, every pending message is ignored.
            LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
            if (playWindow == null) {
                Logger.d("LCSDK", "LCSDK_PlayWindow object is null");
                return;
            }
            // Retry requests posted by isInterceptOnPlayerResult: 4 restarts with MTS forced and 7
            // restarts without forcing it. They are sent with sendEmptyMessage, so arg2 is 0, and
            // they must be handled before the tag check below or they would always be dropped.
            if (msg.what == 4) {
                playWindow.rePlayByMts(true);
                return;
            }
            if (msg.what == 7) {
                playWindow.rePlayByMts(false);
                return;
            }
            // 日志事件消息
            if (msg.what >= LCSDK_StatusCode.LogEventStatus.Start.getValue()) {
                String statusString = "";
                // Linear search for the event whose value equals msg.what; if none matches, the
                // event is sent with an empty status string.
                for (LCSDK_StatusCode.LogEventStatus status:LCSDK_StatusCode.LogEventStatus.values()){
                    if (status.getValue() == msg.what){
                        statusString = status.getMsg();
                        break;
                    }
                }

                long time;
                String desc = null;
                // The payload decides the timestamp: null or an unknown type uses the current
                // time, a Long is the time itself, and a String uses the current time and becomes
                // the description. A URLData is handled separately below.
                if (msg.obj == null){
                    time = System.currentTimeMillis();
                } else {
                    if (msg.obj instanceof Long) {
                        time = (long) msg.obj;
                    } else if (msg.obj instanceof String) {
                        time = System.currentTimeMillis();
                        desc = (String) msg.obj;
                    } else if (msg.obj instanceof URLData) {
                        time = ((URLData)msg.obj).getCurrentTime();
                        // A URLData payload carries request timing, so it is reported with SSL and
                        // total cost (the total truncated to int), copied into analysisData, and
                        // the method returns here without sending the plain event below.
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID),
                                LogEvent.getLogJson(statusString, playWindow.mRequestId, time, null, ((URLData) msg.obj).getSslTime(), (int) ((URLData) msg.obj).getTotalTime()));
                        playWindow.analysisData.setSslcost(((URLData) msg.obj).getSslTime());
                        playWindow.analysisData.setApicost(((URLData) msg.obj).getTotalTime());
                        playWindow.analysisData.setAliveUseType(((URLData) msg.obj).getAliveUseType());
                        return;
                    } else {
                        time = System.currentTimeMillis();
                    }
                }

                playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID),
                        LogEvent.getLogJson(statusString, playWindow.mRequestId, time, desc));
                return;
            }

            // Drops replies to superseded requests. Example: a play call sends its lookup with tag
            // 1001, then stop() increments the tag to 1002; when the late reply arrives with arg2
            // 1001 it is logged and discarded instead of starting playback.
            if (playWindow.mPlayReqTag != msg.arg2) {
                Logger.d("LCSDK","LCSDK_PlayWindow playReqTag is not match: playReqTag = " + playWindow.mPlayReqTag);
                return;
            }

            // Stage dispatch: 0 live, 1 device recording by time, 2 cloud recording, 3 login
            // handle, 5 and 6 the HTTP live and recording variants, 8 cloud disk. For 0, 1, 5 and
            // 6, arg1 of 0 means obj is a URL from the MTS lookup; any other value means obj is a
            // p2p unique id.
            switch (msg.what){
                case 0: handleRTPlay(playWindow, msg.obj, msg.arg1);break;
                case 1: handleDevRecordPlay(playWindow, msg.obj, msg.arg1);break;
                case 2: handleCloudPlay(playWindow, msg.obj);break;
                case 3: handleDHPlay(playWindow, msg.obj);break;
                case 5: handleDHHTTPPlay(playWindow, msg.obj, msg.arg1);break;
                case 6: handleDHHTTPDevRecordPlay(playWindow, msg.obj, msg.arg1);break;
                case 8://云盘

                    handleCloudDiskPlay(playWindow, msg.obj);

                    break;
            }

            // The base Handler's handleMessage runs after the dispatched stage.
            super.handleMessage(msg);

        }

        /**
         * The reply's url is either a numeric error code, an empty string, or a playable URL. Only
         * the last one starts playback, with protocol type 8; both failure cases mark the pull as
         * failed and report through onPlayResult with type 99.
         */
        private void handleCloudDiskPlay(final LCSDK_MediaPlayWindow playWindow, Object msgObj) {
            // The message object must be this response type; any other payload type throws
            // ClassCastException.
            GetCloudDiskUrlById_inside.ResponseData respsonse =  (GetCloudDiskUrlById_inside.ResponseData)msgObj;

            if( null != respsonse)
            {
                // 解析是否出错
                // 如果是纯数字的，直接返回错误码，直接回调播放结果
                if(respsonse.url.matches("^-?\\d+$"))
                {
                    playWindow.analysisData.setMtsInfoStatCode(respsonse.url);
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);

                    // 如果saas返回的错误码小于0且不等于-2,说明是内部错误
                    int saasErrCode = Integer.parseInt(respsonse.url);

                    if(saasErrCode < 0 && saasErrCode != -2)
                        respsonse.url = "-1";

                    // 失败就直接回调给用户，不再请求url
                    playWindow.onPlayResult(playWindow.mUUID + "", respsonse.url, 99);
                }
                else
                {
                    // An empty URL is not a code, so it is reported as the generic failure "-1".
                    if(respsonse.url.isEmpty())
                    {
                        playWindow.analysisData.setMtsInfoStatCode("-1");
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);

                        playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                    }
                    else
                    {
                        playWindow.analysisData.setMtsInfoStatCode("0");
                        // 正确返回了URL，打开播放
                        playWindow.mCurPlayProtocolType = 8;
                        // The token from the lookup reply is passed along with the URL;
                        // playCloudRecordStreamInside adds the saved key, timeout, speed and
                        // credentials.
                        playWindow.playCloudRecordStreamInside(respsonse.url, respsonse.token);
                    }

                }
            } else {
                // A missing response is reported as "-1" with type 99, the same as an empty URL.
                playWindow.analysisData.setMtsInfoStatCode("-1");
                playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                // 失败就直接回调给用户，不再请求url
                playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
            }
        }

        /**
         * Same decision as the cloud-disk handler, for the GenerateRecordUrlById reply: numeric
         * codes and empty URLs fail with type 99, and a real URL starts playback with protocol
         * type 2.
         */
        private void handleCloudPlay(final LCSDK_MediaPlayWindow playWindow, Object msgObj) {
            GenerateRecordUrlById_inside.ResponseData respsonse =  (GenerateRecordUrlById_inside.ResponseData)msgObj;

            if( null != respsonse)
            {
                // 解析是否出错
                // 如果是纯数字的，直接返回错误码，直接回调播放结果
                if(respsonse.url.matches("^-?\\d+$"))
                {
                    playWindow.analysisData.setMtsInfoStatCode(respsonse.url);
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);

                    // 如果saas返回的错误码小于0且不等于-2,说明是内部错误
                    int saasErrCode = Integer.parseInt(respsonse.url);

                    // Example: a reply of "-3" becomes "-1" before reporting, while "-2" and
                    // positive codes such as "500" are passed to the listener unchanged.
                    if(saasErrCode < 0 && saasErrCode != -2)
                        respsonse.url = "-1";



                    // 失败就直接回调给用户，不再请求url
                    playWindow.onPlayResult(playWindow.mUUID + "", respsonse.url, 99);
                }
                else
                {
                    if(respsonse.url.isEmpty())
                    {
                        playWindow.analysisData.setMtsInfoStatCode("-1");
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);

                        playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                    }
                    else
                    {
                        playWindow.analysisData.setMtsInfoStatCode("0");
                        // 正确返回了URL，打开播放
                        playWindow.mCurPlayProtocolType = 2;
                        playWindow.playCloudRecordStreamInside(respsonse.url, respsonse.token);
                    }

                }
            } else {
                playWindow.analysisData.setMtsInfoStatCode("-1");
                playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                // 失败就直接回调给用户，不再请求url
                playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
            }
        }

        /**
         * HTTP recording stage. With arg1 0 the payload is an MTS URL or an error code; otherwise
         * it is a p2p unique id, which is played at once with protocol type 5 and isP2pBegin set
         * so a later player error can fall back to MTS.
         */
        private void handleDHHTTPDevRecordPlay(final LCSDK_MediaPlayWindow playWindow, Object msgObj, int arg1) {
            if(arg1 == 0) {
                String saasResultUrl = (String) msgObj;
                if (saasResultUrl != null) {
                    // 解析是否出错
                    // 如果是纯数字的，直接返回错误码，直接回调播放结果
                    if (saasResultUrl.matches("^-?\\d+$")) {
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(saasResultUrl);

                        // 如果saas返回的错误码小于0且不等于-2,说明是内部错误
                        int saasErrCode = Integer.parseInt(saasResultUrl);

                        if (saasErrCode < 0 && saasErrCode != -2) {
                            saasResultUrl = "-1";
                        }
                        // 失败就直接回调给用户，不再请求url
                        playWindow.onPlayResult(playWindow.mUUID + "", saasResultUrl, 99);
                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(saasResultUrl).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(logEvent));
                    } else {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playDHHTTPDevRecordStreamInside(saasResultUrl, false);
                    }
                } else {
                    // A null URL sends the getMTSUrlFail event before the failed result; no error
                    // code is attached because none was received.
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    // 失败就直接回调给用户，不再请求url
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }
            } else {
                String uniqueId = (String) msgObj;
                playWindow.mCurPlayProtocolType = 5;

                // Marks this attempt as p2p; isInterceptOnPlayerResult reads the flag to decide
                // between an MTS retry and a p2p retry, and onPlayBegan clears it once frames
                // arrive.
                playWindow.isP2pBegin = true;//p2p开始的标志
                playWindow.playDHHTTPDevRecordStreamInside(uniqueId, true);
            }
        }

        /**
         * HTTP live stage; same structure as the HTTP recording stage, except that the p2p unique
         * id is also checked for a numeric error code.
         */
        private void handleDHHTTPPlay(final LCSDK_MediaPlayWindow playWindow, Object msgObj, int arg1) {
            if(arg1 == 0) {
                String saasResultUrl = (String) msgObj;
                if (saasResultUrl != null) {
                    // 解析是否出错
                    // 如果是纯数字的，直接返回错误码，直接回调播放结果
                    if (saasResultUrl.matches("^-?\\d+$")) {
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(saasResultUrl);

                        // 如果saas返回的错误码小于0且不等于-2,说明是内部错误
                        int saasErrCode = Integer.parseInt(saasResultUrl);

                        if (saasErrCode < 0 && saasErrCode != -2) {
                            saasResultUrl = "-1";
                        }
                        // 失败就直接回调给用户，不再请求url
                        playWindow.onPlayResult(playWindow.mUUID + "", saasResultUrl, 99);
                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(saasResultUrl).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(logEvent));
                    } else {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playDHHTTPStreamInside(saasResultUrl, false);
                    }
                } else {
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    // 失败就直接回调给用户，不再请求url
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }
            } else {
                String uniqueId = (String) msgObj;
                // On the p2p branch a numeric id is a failure code from the p2p lookup; it is
                // reported unchanged with type 5, not 99, and without the negative-code collapsing
                // used for MTS replies.
                if(uniqueId.matches("^-?\\d+$")){
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", uniqueId, 5);
                }else {
                    playWindow.mCurPlayProtocolType = 5;

                    playWindow.isP2pBegin = true;//p2p开始的标志
                    playWindow.playDHHTTPStreamInside(uniqueId, true);
                }
            }
        }

        /**
         * The payload is a boxed long login handle from getDHHandle. A handle of 0 means the login
         * failed and is reported as "-1" with type 3; otherwise playDHStreamInside picks recording
         * or live from the saved parameters.
         */
        private void handleDHPlay(final LCSDK_MediaPlayWindow playWindow, Object msgObj) {
            long lHandle = (long)msgObj;
            if (lHandle != 0){
                // Type 3 is the only value LoginHandler reacts to, so disconnect notifications are
                // honoured only for login-handle playback.
                playWindow.mCurPlayProtocolType = 3;
                playWindow.playDHStreamInside(lHandle);
            } else {
                playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                playWindow.onPlayResult(playWindow.mUUID + "", "-1", 3);
            }
        }

        /**
         * Device recording by time: an MTS URL or error code when result is 0, otherwise a p2p
         * unique id that is played directly with protocol type 5.
         */
        private void handleDevRecordPlay(final LCSDK_MediaPlayWindow playWindow, Object msgObj, int result) {
            if(result == 0) {
                String saasResultUrl = (String) msgObj;
                if (saasResultUrl != null) {
                    // 解析是否出错
                    // 如果是纯数字的，直接返回错误码，直接回调播放结果
                    if (saasResultUrl.matches("^-?\\d+$")) {
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(saasResultUrl);

                        // 如果saas返回的错误码小于0且不等于-2,说明是内部错误
                        int saasErrCode = Integer.parseInt(saasResultUrl);

                        if (saasErrCode < 0 && saasErrCode != -2) {
                            saasResultUrl = "-1";
                        }
                        // 失败就直接回调给用户，不再请求url
                        playWindow.onPlayResult(playWindow.mUUID + "", saasResultUrl, 99);
                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(saasResultUrl).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(logEvent));
                    } else {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playDevRecordStreamInside(saasResultUrl, false);
                    }
                } else {
                    // The getMTSUrlFail event is sent first, then analysisData is marked failed
                    // and the "-1" result goes to the listener.
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    // 失败就直接回调给用户，不再请求url
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }
            } else {
                String uniqueId = (String) msgObj;
                playWindow.mCurPlayProtocolType = 5;

                playWindow.isP2pBegin = true;//p2p开始的标志
                playWindow.playDevRecordStreamInside(uniqueId, true);
            }
        }

        /**
         * Live stage. Numeric MTS replies send the getMTSUrlFail event before the analysis update
         * and the play result, the reverse of the order in the recording handlers; a non-numeric
         * URL plays with protocol type 1.
         */
        private void handleRTPlay(final LCSDK_MediaPlayWindow playWindow, Object msgObj, int result) {
            if(result == 0)
            {
                String saasResultUrl = (String) msgObj;
                if( null != saasResultUrl)
                {
                    // 解析是否出错
                    // 如果是纯数字的，直接返回错误码，直接回调播放结果
                    if(saasResultUrl.matches("^-?\\d+$"))
                    {
                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(saasResultUrl).setRequestid(playWindow.mRequestId).setDesc("saas errcode");
                        playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(logEvent));
                        playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        playWindow.analysisData.setMtsInfoStatCode(saasResultUrl);

                        // 如果saas返回的错误码小于0且不等于-2,说明是内部错误
                        int saasErrCode = Integer.parseInt(saasResultUrl);

                        if(saasErrCode < 0 && saasErrCode != -2)
                            saasResultUrl = "-1";

                        // 失败就直接回调给用户，不再请求url
                        playWindow.onPlayResult(playWindow.mUUID + "", saasResultUrl, 99);
                    }
                    else
                    {
                        playWindow.mCurPlayProtocolType = 1;
                        playWindow.playRTStreamInside(saasResultUrl, false);
                    }
                } else {
                    playWindow.mPlayListener.onProgressStatus(String.valueOf(playWindow.mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getMsg(), playWindow.mRequestId));
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    // 失败就直接回调给用户，不再请求url
                    playWindow.onPlayResult(playWindow.mUUID + "", "-1", 99);
                }

            } else {
                String uniqueId = (String)msgObj;
                // A numeric p2p id is reported with type 99 here, whereas the HTTP live handler
                // uses type 5 for the same case.
                if(uniqueId.matches("^-?\\d+$")){
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.onPlayResult(playWindow.mUUID + "", uniqueId, 99);
                }else {
                    playWindow.mCurPlayProtocolType = 5;

                    playWindow.isP2pBegin = true;//p2p开始的标志
                    playWindow.playRTStreamInside(uniqueId, true);
                }
            }
        }
    }

    /**
     * Reacts to login disconnect notifications delivered through the LoginObserver registered in
     * the login-handle play paths, turning a disconnect of the playing device into a failed play
     * result.
     */
    private static class LoginHandler extends Handler {
        private WeakReference<LCSDK_MediaPlayWindow> mWeakPlayWindow;
        public LoginHandler(LCSDK_MediaPlayWindow playWindow){
            mWeakPlayWindow = new WeakReference<>(playWindow);
        }
        @Override
        public void handleMessage(Message msg) {
            Logger.d("LCSDK","LCSDK_PlayWindow receive netsdk disconnect callback");
            LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
            // Ignores notifications once the window is gone or when the current playback was not
            // started from a login handle.
            if (playWindow == null || playWindow.mCurPlayProtocolType != 3){
                return;
            }
            String deviceSn = (String)msg.obj;
            // The message carries the serial of the disconnected device; a disconnect of any other
            // device leaves this window's playback alone.
            if (!playWindow.mVideoParam.getDeviceSn().equals(deviceSn)) {
                return;
            }
            // Reported as "-1" with type 3, the same result as a failed login in handleDHPlay.
            playWindow.onPlayResult(playWindow.mUUID + "", "-1", 3);
        }
    }

    /**
     * Receives all lookup replies and retry requests; it is created in the constructor, so the
     * window must be built on a thread that has a Looper.
     */
    private PlayHandler mHandler;
    /**
     * Parameters of the latest tagged play call; each such call replaces it, and the retries, the
     * handler stages and the *Inside methods read the saved credentials, keys, times and retry
     * count from it.
     */
    private VideoPlayParameter mVideoParam;
    /**
     * Adapter around the caller's listener, null until setListener is called; getIndex, setIndex
     * and onPlayResult check for null first.
     */
    public MediaPlayAdaptListener mPlayListener;
    private LoginObserver mLoginObserver;
    /**
     * Kind of source currently playing as set in this class: 1 MTS URL, 2 cloud or segment URL, 3
     * login handle, 4 local file, 5 p2p, 8 cloud disk. LoginHandler only reads it to test for 3.
     */
    private int mCurPlayProtocolType;
    /**
     * Id of the current play call, generated by each play method and sent as the player context
     * and callback id; the stop methods zero it, and rePlayByMts puts it back after stopping.
     */
    public long mUUID;

    /*
     * 类变量说明：
     * mPlayReqTag: 播放流程中每次请求请求前会自增1，每个请求通过msg.arg2传递自己的tag给handleMessage()，
     *              handleMessage()只处理跟mPlayReqTag值一样的阶段
     * isP2pBegin: 是否下一步进行P2P请求
     * mIsUseRep: 是否使用Rep缓存每次的请求的URL
     */
    private int mPlayReqTag = 1000;
    /**
     * Set by the handler stages when a p2p id is played or by a retry that switches to p2p;
     * cleared by onPlayBegan or when an MTS retry is chosen.
     */
    private boolean isP2pBegin = false;
    /**
     * Never changed in this class, so every URL request is sent with false.
     */
    private boolean mIsUseRep = false;
    /**
     * When true, codes 3 and 401000 are not treated as p2p failures, so an auth error on a p2p
     * attempt is not turned into an MTS retry. Play calls copy the caller's flag, the stop methods
     * reset it to true, and rePlayByMts sets it to false for the retried attempt.
     */
    private boolean m_isThrowP2pAuthErr = true;
    /**
     * Holds "code_index" of the last error seen, used to swallow a 503001 that follows a 503007 on
     * the same window index.
     */
    private String mLatestErrorAndWinIndex = "";
    /**
     * Assist-frame request passed to the live URL lookup, including the retries; set by
     * requestRTStreamAssistFrame and reset to 0 by every stop method.
     */
    public int mIsRequestAssistFrame = 0;
    /**
     * -1 until the player manager reports a mode, which is read again on play start and on every
     * result.
     */
    private int mCurStreamMode = -1;
    public String mRequestId = "";
    public String mDeviceSn = "";
    /**
     * True from onPlayBegan until the next play call or retry; errors while it is true never
     * trigger a retry.
     */
    public boolean isPlaying = false;

    /**
     * One analytics record per play attempt: play calls start its timer, the stop methods end it
     * and call reportAnalysisData, which sends it at most once.
     */
    public AnalysisData analysisData;
    /**
     * The handler is created here, before any play call, because every lookup needs it to deliver
     * its reply; the login mode starts as COMPAT.
     */
    public LCSDK_MediaPlayWindow(){
        super();
        analysisData = new AnalysisData();
        mHandler = new PlayHandler(this);
        mLoginType = LCSDK_StatusCode.DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT;
    }

    /**
     * Asks the native share-link layer whether the URL's handle is usable, always with 0 as the
     * second argument.
     */
    public static boolean isOptHandleOK(String saasUrl) {
        return NativeShareLink.isOptHandleOKEx(saasUrl, 0);
    }

    /**
     * Must be set before a play call, because the play methods copy mRequestId into the saved
     * parameters, the URL requests and the log events.
     */
    public void setRequestId(String inRequestId)
    {
        mRequestId = inRequestId;
        this.analysisData.setRequestid(inRequestId);
    }

    /**
     * Wraps the caller's listener in an adapter that is also registered with the base window, so
     * both player callbacks and this class's own results reach the caller through it.
     */
    public void setListener(LCSDK_PlayListener playListener){
        mPlayListener = new MediaPlayAdaptListener(playListener, this);
        setPlayerListener(mPlayListener);
    }

    /**
     * Called when the stream starts. Clearing isP2pBegin and setting isPlaying stop later errors
     * from triggering a retry; the timing, digest and request cost are recorded as a successful
     * pull.
     */
    @Override
    public void onPlayBegan() {
        isP2pBegin = false;
        isPlaying = true;
        mCurStreamMode = mPlayerManager.getStreamMode_2();
        analysisData.costTime();
        analysisData.setRes(AnalysisData.PullStreamResult.success);
        analysisData.setDigest(mPlayerManager.getUrlDigest());
        analysisData.setReqStreamCost(mPlayerManager.getReqStreamCost());
    }

    public int getCurStreamMode() {
        return mCurStreamMode;
    }

    /**
     * Returns 0 when no player manager exists yet.
     */
    public int getCurrentEncryptMode(){
        if (mPlayerManager != null) {
            return mPlayerManager.getEncryptMode();
        }

        return 0;
    }
    /**
     * The window index lives in the listener adapter, so without a listener this returns -1 and
     * the error key in isInterceptOnPlayerResult is built with "-1".
     */
    public int getIndex(){
        if (mPlayListener == null){
            Logger.d("LCSDK", "Easy4ipSDK_PlayWindow please set listener before setIndex");
            return -1;
        } else {
            return mPlayListener.getIndex();
        }
    }

    /**
     * Returns the base window's handle unchanged.
     */
    @Override
    public long getStreamHandle(long temp[]) {
        long resultPlayHandle = 0;
        resultPlayHandle = super.getStreamHandle(temp);

        return resultPlayHandle;
    }

    /**
     * Forwards to the base window after logging the flag.
     */
    @Override
    public void setViewProportion(boolean enable) {
        Logger.d("LCSDK","call function setViewProportion, the parameter bEnable is: " + enable);
        super.setViewProportion(enable);
    }

    /**
     * Single exit for failures detected in this class: refreshes the stream mode and forwards to
     * the listener; without a listener the result is only logged. Type 99 is used for lookup
     * failures, 3 for login-handle failures and 5 for some p2p id failures.
     */
    private void onPlayResult(String uuid, String code, int type) {
        if (mPlayerManager != null) {
            mCurStreamMode = mPlayerManager.getStreamMode_2();
        }
        if (mPlayListener == null) {
            Logger.i(tag, "for getting more information,please set listener");
        } else {
            mPlayListener.onPlayerResult(uuid, code, type);
        }
    }

    /**
     * Decides whether a player error is swallowed (true) because a retry has been scheduled, or
     * passed on (false). errorCode is the source of the error: 0 and 5 are the only sources that
     * can trigger the p2p/MTS retries.
     */
    @Override
    public boolean isInterceptOnPlayerResult(String result, int errorCode) {
        Logger.d(tag,"onPlayerResult: isP2pBegin : " + isP2pBegin + " code: " + result + " type: " + errorCode);
        if (mPlayerManager != null) {
            mCurStreamMode = mPlayerManager.getStreamMode_2();
        }
        // Example: window 2 last reported 503007, so the key is "503007_2"; a following 503001 on
        // window 2 is swallowed and the key becomes "503001_2", so a second 503001 after that is
        // handled normally.
        if (mLatestErrorAndWinIndex.equals("503007_" + getIndex()) && result.equals("503001")){
            mLatestErrorAndWinIndex = result + "_" + getIndex();
            return true;
        }
        String code = result;
        // 503001 is treated as 503000 from here on, both in the stored key and in the retry lists.
        if(code.equals("503001")){
            code = "503000";
        }
        mLatestErrorAndWinIndex = code + "_" + getIndex();

        boolean isP2pError = false;
        // These codes always count as p2p failures; the auth codes below count only when auth
        // errors are not being thrown to the caller.
        if (code.equals("99") || code.equals("503007")) {
            isP2pError = true;
        }

        if (code.equals("3") || code.equals("401000")) {
            isP2pError = !m_isThrowP2pAuthErr;
        }

        Logger.d(tag, "isP2pBegin " + isP2pBegin + " resultSource " + errorCode + " isP2pErr " + isP2pError + " code " + code);

        // A p2p attempt that fails with a p2p error switches to MTS at once, without consulting or
        // increasing the retry count used below.
        if (isP2pBegin && (errorCode == 0 || errorCode == 5)){
            if (isP2pError) {
                Logger.d(tag, "p2p error ! run MTS now");
                isP2pBegin = false;
                analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
                analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
                analysisData.endView();
                analysisData.setStreamCodeInfo("" + code);
                analysisData.setStopdesc("" + code);
                reportAnalysisData();
                // The retry runs later on the handler thread as rePlayByMts(true), which stops
                // this attempt and requests an MTS URL.
                mHandler.sendEmptyMessage(4);
                return true;
            }
        }

        int numericCode = Integer.parseInt(code);
        // Source-0 codes of at least 1 << 27 (134217728) carry flags in the high bits, and only
        // the low 20 bits are kept. Example: 134625729 masks to 408001, which is kept as the code;
        // 134217738 masks to 10, which is not one of the three kept codes and so becomes "1".
        if (errorCode == 0 && numericCode >= (1 << 27)) {
            numericCode = numericCode & 0xFFFFF;
            if (("" + numericCode).equals("408001")
                    || ("" + numericCode).equals("408002")
                    || ("" + numericCode).equals("504008")) {
                code = numericCode + "";
            } else {
                code = "1";
            }
        }

        // Each play call gets one such retry: the count lives in mVideoParam, which rePlayByMts
        // keeps. The first failure raises it to 1 and retries; the second raises it to 2 and falls
        // through to the caller.
        if(isNeedRetry(code, errorCode) && !isPlaying){
            Logger.d(tag, "retry code" + code);
            // The switch goes the other way from the attempt that failed: a p2p failure retries
            // over MTS (message 4) and an MTS failure retries over p2p (message 7), setting
            // isP2pBegin for the new attempt.
            if(isP2pBegin){
                Logger.d(tag, "p2p error:" + code  + " ! run MTS now");
                isP2pBegin = false;
                if (mVideoParam == null){
                    Logger.d(tag,"mVideoParam = null");
                    return false;
                }
                mVideoParam.addRetryCount();
                if (mVideoParam.getRetryCount() <= 1){
                    analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
                    analysisData.setStreamCodeInfo("" + numericCode);
                    analysisData.setStopdesc("" + code);
                    reportAnalysisData();
                    mHandler.sendEmptyMessage(4);
                    Logger.d(tag, "retry mts code = " + code + " request id = " + mVideoParam.getRequestId());
                    return true;
                }
            } else {
                Logger.d(tag, "mts error :"  + code + "  ! run p2p now");
                isP2pBegin = true;
                if (mVideoParam == null){
                    Logger.d(tag,"mVideoParam = null");
                    return false;
                }
                mVideoParam.addRetryCount();
                if (mVideoParam.getRetryCount() <= 1){
                    analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
                    analysisData.setStreamCodeInfo("" + code);
                    analysisData.setStopdesc("" + code);
                    reportAnalysisData();
                    mHandler.sendEmptyMessage(7);
                    Logger.d(tag, "retry p2p code = " + code + " request id = " + mVideoParam.getRequestId());
                    return true;
                }
            }
        }
        // Encryption fallback: with encrypt mode 4 and one of these four codes before playback
        // starts, the saved parameters switch to the secondary encrypt mode and the request is
        // restarted with message 7; this path does not use the retry count.
        if ((code.equals("130000") || code.equals("120000") || code.equals("602019") || code.equals("602017")) && mVideoParam != null && mVideoParam.getEncryptMode() == 4 && !isPlaying) {
            Logger.d(tag, "Encrypt failed, retry code" + code);
            if (mVideoParam == null){
                Logger.d(tag,"mVideoParam = null");
                return false;
            }
            analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
            analysisData.setStreamCodeInfo("" + code);
            analysisData.setStopdesc("" + code);
            reportAnalysisData();
            mVideoParam.useSecondaryEncryptMode();
            mHandler.sendEmptyMessage(7);
            return true;
        }
        return false;
    }

    /**
     * Sends the current record at most once. Records from handle-based pulls and records whose
     * result is still empty are never sent; the NAT state is 1 when the P2P port query returns a
     * positive value and 0 otherwise.
     */
    private void reportAnalysisData() {
        // Stop methods and the retry paths both report, so the check-and-mark runs under the
        // record's lock to keep one record from being sent twice.
        synchronized (analysisData) {
            if (!analysisData.isReported() && !analysisData.isPullStreamByHandle() && !analysisData.getRes().isEmpty()) {
                int[] portArray = new int[1];
                int[] ipArray = new int[1];
                int natinfo = Login.getInstance().getP2PPort(analysisData.getDid(), analysisData.getPid(), portArray, 1000, ipArray, 0L);
                analysisData.setP2pNatState(natinfo > 0 ? 1:0);
                analysisData.setReported(true);
                if (mPlayListener != null) {
                    mPlayListener.onDataAnalysis(getIndex(), analysisData.jsonString());
                }
            }
        }
    }

    /**
     * Lists the codes that earn a p2p/MTS retry for each error source: source 0 and source 5 have
     * separate lists, and any other source never retries.
     */
    private boolean isNeedRetry(String code, int errorCode){
        if (errorCode == 0){
            switch(code){
                case "0":
                case "1":
                case "-1":
                case "10":
                case "11":
                case "408001":
                case "408002":
                case "504008":
                    return true;
                default:
                    return false;
            }
        } else if (errorCode == 5) {
            switch (code) {
                case "-1":
                case "5000":
                case "400000":
                case "403000":
                case "404000":
                case "408000":
                case "408100":
                case "500000":
                case "503000":
                case "503001":
                case "503006":
                case "503008":
                case "503009":
                case "504000":
                case "504015":
                case "1000000":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Restarts the current request with the saved parameters, through MTS when isMts is true.
     * Stopping resets the auth-error flag to true, so it is set to false afterwards to let auth
     * errors on the retried attempt count as p2p failures.
     */
    private void rePlayByMts(boolean isMts) {
        isPlaying = false;
        if (isMts) {
            Logger.d(tag, "LCSDK_PlayWindow p2p error! now mts");
        } else {
            Logger.d(tag, "LCSDK_PlayWindow replayByMts isMts = false");
        }
        Logger.d(tag, "rePlay" + mVideoParam.isPlayBack());
        // Stopping bumps mPlayReqTag and sends the previous analysis record before timing restarts
        // for the new attempt; the retry keeps the play call's mUUID.
        long uuid = mUUID;
        stopAsyncEx(true);
        mUUID = uuid;
        m_isThrowP2pAuthErr = false;
        analysisData.startTime();
        // Stream mode 0 is recorded as the main stream, any other value as sub stream 1.
        if (mVideoParam.getStreamMode() == 0) {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        } else {
            analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_SUB1);
        }
        analysisData.setStreamProtocol(mVideoParam.getIsOPT() == 1 ? "DHSP" : "RTSP");
        analysisData.setEncryptInfo("" + getCurrentEncryptMode());
        // A playback with a file name is retried by file, other playbacks by time, everything else
        // as live.
        if (mVideoParam.isPlayBack() && mVideoParam.getFileName() != null) {
            playDevRecordExStreamByMts(isMts);
        } else if (mVideoParam.isPlayBack()) {
            playDevRecordStreamByMts(isMts);
        } else {
            playRTStreamByMts(isMts);
        }
    }

    /**
     * A forceMts saved from the original call stays in force, so a message-7 retry of a forced-MTS
     * play still asks for an MTS URL. The tag is incremented before the lookup so replies to the
     * stopped attempt are dropped.
     */
    private void playRTStreamByMts(boolean forceMts) {
        boolean useMts = mVideoParam.isForceMts() || forceMts;
        Logger.d(tag, "LCSDK_PlayWindow playRtStreamBy " + (useMts ? "MTS" : "p2p"));
        ++mPlayReqTag;
        analysisData.setId("real");
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        boolean isSharedLink = mVideoParam.getSharedLinkMode() != 0;
        PlayWindowUtils.getRTUrl(mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getStreamMode(),
                mVideoParam.getEncryptMode(), mPlayReqTag, useMts, mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, isSharedLink,
                mVideoParam.getSkipAuth(), mVideoParam.isTls(), mVideoParam.getRequestId(),
                mVideoParam.getPaaSServerParam(), mIsRequestAssistFrame, analysisData, mVideoParam.imageSize(),
                mVideoParam.devicePid());
    }

    /**
     * Retries a time-based recording from the saved parameters, including the sub type, time range
     * and proxy parameters.
     */
    private void playDevRecordStreamByMts(boolean forceMts) {
        boolean useMts = mVideoParam.isForceMts() || forceMts;
        Logger.i(tag, "play Dev Record Stream by" + (useMts ? "MTS" : "p2p"));
        ++mPlayReqTag;
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbytime");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        PlayWindowUtils.getDevRecordUrl(mVideoParam.getDeviceSn(), mVideoParam.getChannelId(), mVideoParam.getSubType(),
                mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getEncryptMode(), mPlayReqTag, useMts,
                mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(),
                mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid());
    }

    /**
     * Retries a file-based recording from the saved file name and encryption settings.
     */
    private void playDevRecordExStreamByMts(boolean forceMts) {
        boolean useMts = mVideoParam.isForceMts() || forceMts;
        Logger.i(tag, "play Dev RecordEx Stream by" + (useMts ? "MTS" : "p2p"));
        ++mPlayReqTag;
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbyfile");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        PlayWindowUtils.getDevRecordExUrl(mVideoParam.getDeviceSn(), mVideoParam.getChannelId(),
                mVideoParam.getFileName(), mVideoParam.getEncryptMode(), mPlayReqTag, useMts, mIsUseRep,
                mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(),
                mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid());
    }

    /**
     * Forwards the new size to the base window after logging the height.
     */
    @Override
    public void onViewSizeChange(int width, int height) {
        Logger.d(tag,"call function setRenderPrivateData, the parameter height is: " + height);
        super.onViewSizeChange(width, height);
    }

    /**
     * Forwards to the base window after logging the flag.
     */
    @Override
    public void setRenderPrivateData(boolean enable) {
        Logger.d(tag,"call function setRenderPrivateData, the parameter bEnable is: " + enable);
        super.setRenderPrivateData(enable);
    }

    /**
     * Has no effect until setListener has been called, because the index is stored in the listener
     * adapter.
     */
    public void setIndex(int index){
        if (mPlayListener == null){
            Logger.d("LCSDK", "please set listener before setIndex");
        } else {
            mPlayListener.setIndex(index);
        }
    }

    /**
     * Increments the tag so pending lookup replies are ignored, then closes and sends the analysis
     * record before stopping the player.
     */
    @Override
    public int stop() {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        mUUID = 0;
        deleteLoginObserver();
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        int ret = super.stop();
        return ret;
    }

    /**
     * Same resets as stop(), but the base stop runs before the observer is removed and the record
     * is sent.
     */
    @Override
    public void stopAsync() {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        mUUID = 0;
        super.stopAsync();
        if(null != mLoginObserver)
        {
            Logger.d(tag,"LCSDK_PlayWindow deleteObserver");
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null;
        }
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
    }

    /**
     * Used by rePlayByMts as well as by callers; the record is closed and sent before the base
     * stop, and the mUUID zeroed here is restored by rePlayByMts.
     */
    @Override
    public void stopAsyncEx(boolean isAsyncP2P) {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        mUUID = 0;
        deleteLoginObserver();
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        super.stopAsyncEx(isAsyncP2P);
    }

    // 播放直播流
    // deviceSn,channelId,streamMode
    public String playRTStream(String deviceSn, int channelId, String userName, String password, LCSDK_StatusCode.STREAMMODE streamMode, int encryptMode, String PSK, int isOPT, boolean forceMts, int sharedType, boolean isPriv, boolean isTls, boolean isThrowP2pAuthErr, final ProxySeverParameter proxyParam, final String wseeKey) {
        // Returns "-2" for a null serial or key, otherwise "0" once the URL lookup has been sent;
        // the actual outcome arrives later through the listener. The id and analysis timing are
        // set before validation, so a rejected call has already sent the Start event.
        isPlaying = false;
        mUUID = Utils.generateUUID();
        if (mPlayListener != null){
            mPlayListener.onProgressStatus(String.valueOf(mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        this.analysisData.startTime();
        this.analysisData.setId("real");
        this.analysisData.setDid(deviceSn);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setVd(streamMode);
        this.analysisData.setStreamProtocol(isOPT == 1 ? "DHSP":"RTSP");

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(deviceSn, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playRTStream error! param is null");
            return "-2";
        }

        m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        mDeviceSn = deviceSn;
        int nStreamMode = streamMode.getValue();
        String strUserName = userName;
        String strPassword  = password;
        // Both credentials are replaced when either one is empty. Example: user "admin" with an
        // empty password plays with the default user and default password.
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            strUserName = DEFAULT_USER_NAME;
            strPassword = DEFAULT_PASSWORD;
        }
        Logger.d(tag, "LCSDK_PlayWindow playRTStream devicesn,channel,streamMode,encryptMode,PSK,userName,psw,isPriv,forceMts,sharedLinkMode,isTls" +
                deviceSn + ":" + channelId + ":" + nStreamMode + ":" + encryptMode + ":" + "******" + ":"
                + strUserName + ":" + "******" + ":" + isOPT + ":" + forceMts
                + ": " + sharedType + ": " + isTls + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : " + "******");
        // Incrementing the tag before the lookup makes the reply to any earlier lookup fail the
        // handler's tag check.
        ++mPlayReqTag;
        mVideoParam = new VideoPlayParameter();


        // Key in the form serial "+" channel, e.g. serial "ABC" on channel 3 gives "ABC+3"; it is
        // saved with the other parameters for the shared-link HTTP path.
        String handleKey = deviceSn + "+" + channelId;
        boolean isSharedLink =  (sharedType != 0);

        String privData = "";
        if(isPriv == true) {
            privData = "true";
        }

        // Saves secondary encrypt mode 0, image size -1 and an empty device pid; no proxy
        // parameters are saved here.
        mVideoParam.saveRTStreamParam(deviceSn, channelId, strUserName, strPassword, nStreamMode, encryptMode, 0, PSK, isOPT, sharedType, handleKey, privData, isTls, mRequestId, wseeKey, forceMts, -1, "");
        PlayWindowUtils.getRTUrl(deviceSn, channelId, nStreamMode, encryptMode, mPlayReqTag, forceMts, mIsUseRep,
                isOPT, mUUID, mHandler, isSharedLink, privData, isTls, mRequestId, proxyParam, mIsRequestAssistFrame, analysisData, -1, "");
        return "0";
    }

    /**
     * Live play with a parameter object that carries two encryption modes, the image size and the
     * device pid; the proxy parameters are saved so a retry reuses them.
     */
    public String playRealTimeStream(LCSDK_StreamRTParam streamParam, String deviceSn, int channelId, String userName, String password, LCSDK_StatusCode.STREAMMODE streamMode, String PSK, int isOPT, boolean forceMts, int sharedType, boolean isPriv, boolean isTls, boolean isThrowP2pAuthErr, final ProxySeverParameter proxyParam, final String wseeKey) {

        mUUID = Utils.generateUUID();
        if (mPlayListener != null){
            mPlayListener.onProgressStatus(String.valueOf(mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        // Mode 4 needs the encryption service; when it is not ready, mode 1 falls back to mode 2
        // on the caller's own parameter object and service initialisation is started. Example:
        // modes 4 and 1 with the service not ready play with mode 1.
        if (LCSDK_Login.getInstance().getAhresult() != 1 && streamParam.encryptMode_1 == 4) {
            streamParam.encryptMode_1 = streamParam.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        this.analysisData.startTime();
        this.analysisData.setId("real");
        this.analysisData.setRequestid(mRequestId);
        this.analysisData.setDid(deviceSn);
        this.analysisData.setPid(streamParam.devicePid);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setEncryptInfo("" + streamParam.encryptMode_1);
        this.analysisData.setVd(streamMode);
        this.analysisData.setStreamProtocol(isOPT == 1 ? "DHSP":"RTSP");

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(deviceSn, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playRealTimeStream error! param is null");
            return "-2";
        }

        m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        mDeviceSn = deviceSn;
        int nStreamMode = streamMode.getValue();
        String strUserName = userName;
        String strPassword  = password;
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            strUserName = DEFAULT_USER_NAME;
            strPassword = DEFAULT_PASSWORD;
        }

        ++mPlayReqTag;
        Logger.d("LCSDK", "LCSDK_PlayWindow playRealTimeStream devicesn:" + deviceSn + " ,channel: " + channelId + " ,streamMode: " + nStreamMode + " ,encryptMode: "
                + streamParam.encryptMode_1 + " ,psk: " + "******" + " ,userName: " + strUserName + " ,psw: " + "******" + " ,isOPt: " + isOPT + " ,forceMts: " + forceMts + " ,shareLinkMode: " + sharedType + " , isTls: " + isTls + " , playReqTag: " + mPlayReqTag);

        mVideoParam = new VideoPlayParameter();

        String handleKey = deviceSn + "+" + channelId;
        boolean isSharedLink =  (sharedType != 0);

        String privData = "";
        if(isPriv == true) {
            privData = "true";
        }
        // Cleared just before the lookup, so a retry can trigger for the new attempt.
        isPlaying = false;
        mVideoParam.saveRTStreamParam(deviceSn, channelId, strUserName, strPassword, nStreamMode, streamParam.encryptMode_1, streamParam.encryptMode_2, PSK, isOPT, sharedType, handleKey, privData, isTls, mRequestId, wseeKey, forceMts, streamParam.imageSize, streamParam.devicePid);
        mVideoParam.savePaaSServerParam(proxyParam);
        PlayWindowUtils.getRTUrl(deviceSn, channelId, nStreamMode, streamParam.encryptMode_1, mPlayReqTag, forceMts, mIsUseRep,
                isOPT, mUUID, mHandler, isSharedLink, privData, isTls, mRequestId, proxyParam, mIsRequestAssistFrame, analysisData, streamParam.imageSize, streamParam.devicePid);
        return "0";
    }

    /**
     * Takes effect on the next live URL lookup, including retries; every stop resets it to 0.
     */
    public void requestRTStreamAssistFrame(int assist) {
        Logger.d("LCSDK", "requestRTStreamAssistFrame" + assist);
        mIsRequestAssistFrame = assist;
    }

    /**
     * A zero handle is reported with the current mUUID, before a new id is generated. Otherwise
     * the record is flagged as a handle pull, which reportAnalysisData never sends.
     */
    public String PlayStreamByHandle(long m_lHandle, long sessionId){
        if( 0 == m_lHandle )
        {
            Logger.e(tag,"PlayStreamByHandle : handle  is invalid  0 !");
            onPlayResult(mUUID + "", "-1", 99);
            return "-1" ;
        }
        analysisData.setPullStreamByHandle(true);
        mUUID = Utils.generateUUID();
        playStreamInsideByHandle(m_lHandle, sessionId);
        return "0";
    }
    /**
     * 通过handleKey拉取直播流，返回值0成功，其他为失败
     * @param m_strHandleKey 拉流句柄key
     * @return
     */
    public String playRTStreamByHandleKey(String m_strHandleKey) {
        // Rejects a null or empty key with "-1" and a failed result before any id is generated.
        if(m_strHandleKey == null || m_strHandleKey.length() == 0)
        {
            Logger.e(tag,"playDHHTTPRTStreamByHandleKey: handleKey  is not right !");
            onPlayResult(mUUID + "", "-1", 99);
            return "-1" ;
        }

        mUUID = Utils.generateUUID();
        analysisData.setPullStreamByHandle(true);
        Logger.d(tag,"playDHHTTPRTStreamByHandleKey: handleKey is "+m_strHandleKey);
        playDHHTTPStreamInsideByHandleKey(m_strHandleKey);
        return "0";
    }

    /**
     * 通过设备句柄播放历史录像
     * @param deviceSn   序列号
     * @param channelId  设备通道
     * @param inStreamMode 码流类型
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     * @param recordType 录像类型
     * @param userName   设备用户名
     * @param password   设备密码
     * @return
     */
    public String playDHDevRecordStream(String deviceSn, int channelId, LCSDK_StatusCode.STREAMMODE inStreamMode, long startTime, long endTime, int recordType , String userName, String password){

        // Plays a recording through a device login handle: the handle lookup replies with stage 3,
        // whose handler calls playDHStreamInside, which takes the recording branch because the
        // saved parameters mark a playback.
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, inStreamMode, userName, password)) {
            Logger.d(tag, "LCSDK_PlayWindow playDHDevRecrodStream error! param is null");
            return "-2";
        }

        // Example: STREAM_MAIN gives 1 and any other mode gives 2; this mapping differs from the
        // live login-handle path, which sends the enum's own value.
        int streamMode = 2;
        if (inStreamMode.equals(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN)){
            streamMode = 1;
        }

        Logger.i(tag, "LCSDK_PlayWindow playDHDevRecordStream"
                + deviceSn + channelId + streamMode + startTime + endTime + recordType
                + userName + "******");
        this.analysisData.startTime();
        this.analysisData.setId("getNetsdkPlayBack");
        this.analysisData.setDid(deviceSn);
        this.analysisData.setCid(String.valueOf(channelId));
        // Marked as already reported, so this play never sends an analysis record.
        this.analysisData.setReported(true);
        this.analysisData.setVd(inStreamMode);

        ++mPlayReqTag;

        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHDevRecordStreamParam(deviceSn, channelId, streamMode, startTime, endTime, recordType);

        String strLoginType =  mLoginType.toString();

        PlayWindowUtils.getDHHandle(deviceSn, userName, password, strLoginType  , mPlayReqTag, mUUID, mHandler);
        return "0";

    }

    // 按时间播放设备录像
    public String playDevRecordStream(String deviceSn, int channelId, String subType, String userName,
                                             String password, long startTime, long endTime, int encryptMode, String PSK, int offsetTime,
                                             int isOPT, boolean forceUsingMts, boolean isTls, boolean isThrowP2pAuthErr, int nRate, ProxySeverParameter proxyParam, String wsseKey) {
        // Time-based device recording with a single encrypt mode; the secondary mode is saved as 0
        // and the device pid as empty.
        mUUID = Utils.generateUUID();

        if (mPlayListener != null){
            mPlayListener.onProgressStatus(String.valueOf(mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(deviceSn, PSK)) {
            Logger.e(tag, "LCSDK_PlayWindow playDevRecordStream error!Param is null");
            return "-2";
        }
        String strUserName = userName;
        String strPassword  = password;

        m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            strUserName = DEFAULT_USER_NAME;
            strPassword = DEFAULT_PASSWORD;
        }

        this.analysisData.startTime();
        this.analysisData.setId("playbackbytime");
        this.analysisData.setDid(deviceSn);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        this.analysisData.setStreamProtocol(isOPT == 1? "DHSP":"RTSP");

        Logger.d(tag, "LCSDK_PlayWindow playDev RecordStream devicesn,channelId,subtype,startTime,endTime,encryptMode,PSK,username,psw,isOPT,forceMts,isTls" +
                deviceSn +":" + channelId + ":"  + subType + ":" +startTime + ":" + endTime + ":" + encryptMode + ":" + "******" + ":" + strUserName + ":" + "******" + ":" + isOPT + ":" + forceUsingMts  + ":" + isTls + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : " + "******");

        ++mPlayReqTag;

        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParam(deviceSn, channelId, subType, strUserName, strPassword, startTime, endTime, encryptMode, 0, PSK, offsetTime, isOPT, isTls, mRequestId, nRate, wsseKey, forceUsingMts, "");
        isPlaying = false;
        // 获取url
        PlayWindowUtils.getDevRecordUrl(deviceSn, channelId, subType, startTime, endTime, encryptMode, mPlayReqTag, forceUsingMts, mIsUseRep,
                isOPT, mUUID, mHandler, isTls, mRequestId, proxyParam, analysisData, "");
        return "0";

    }

    // 播放云录像
    public String playCloudRecordStream(final LCSDK_StreamCloudParam streamParam, String deviceSN, final int channelId, final long recordId, String cloudRecordType, String recordTime, String recordPath, int hlsType, int streamType, final int encryptMode, String PSK, int timeout, float speed, String userName, String password)
    {
        // Cloud recording: the URL query replies with stage 2, whose handler reads back the saved
        // key, timeout, speed and credentials. Only the key is checked for null.
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }

        this.analysisData.startTime();
        this.analysisData.setId("playcloudrecord");
        this.analysisData.setRequestid(mRequestId);
        this.analysisData.setDid(deviceSN);
        this.analysisData.setPid(streamParam.devicePid);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        mDeviceSn = deviceSN;
        Logger.i(tag, "playCloudRecordStream deviceSn" + deviceSN + " channelId : " +  channelId + " recordId : "
                + recordId + " cloudRecordType : " + cloudRecordType + " recordPath : "
                + recordPath + " hlsType : " + hlsType + " encryptMode : "
                + encryptMode + " PSK : " + "******" + " timeout : " + timeout + " speed : " + speed
                + " userName : " + userName + " passWord : " + "******");
        ++mPlayReqTag;

        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudRecordStreamParam(recordId, cloudRecordType, hlsType, "", streamType, encryptMode, PSK, timeout, speed, userName, password, deviceSN, streamParam.devicePid);

        // Sends the current tag and id so the handler can drop the reply if a newer call or a stop
        // has happened first.
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSN, channelId, recordId, cloudRecordType, recordTime, recordPath, mPlayReqTag, mUUID, mHandler, streamParam.devicePid);

        return "0";
    }

    // 播放云录像
    public String playCloudRecordStream(String deviceSN, int channelId, long recordId, String cloudRecordType, String recordTime, String recordPath, int hlsType, int streamType, int encryptMode, String PSK, int timeout, int speed, String userName, String password)
    {
        // Same as the other cloud overload, with an integer speed and an empty device pid; this
        // overload does not copy the request id into the analysis record.
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }

        this.analysisData.startTime();
        this.analysisData.setId("playcloudrecord");
        this.analysisData.setDid(deviceSN);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        mDeviceSn = deviceSN;
        Logger.i(tag, "playCloudRecordStream deviceSn" + deviceSN + " channelId : " +  channelId + " recordId : "
                + recordId + " cloudRecordType : " + cloudRecordType + " recordPath : "
                + recordPath + " hlsType : " + hlsType + " encryptMode : "
                + encryptMode + " PSK : " + "******" + " timeout : " + timeout + " speed : " + speed
                + " userName : " + userName + " passWord : " + "******");
        ++mPlayReqTag;

        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudRecordStreamParam(recordId, cloudRecordType, hlsType, "", streamType, encryptMode, PSK, timeout, speed, userName, password, deviceSN, "");

        RestApi.getInstance().queryGenerateRecordUrlById(deviceSN, channelId, recordId, cloudRecordType, recordTime, recordPath, mPlayReqTag, mUUID, mHandler, "");

        return "0";
    }

    // 播放云盘录像
    public String playCloudDiskRecordStream(String deviceSN, int channelId, long recordId, String cloudRecordType, String recordTime, String recordPath, int hlsType, int streamType, int encryptMode, String PSK, int timeout, float speed, String userName, String password)
    {
        // Cloud-disk recording: the saved parameters are read back by stage 8 once the cloud-disk
        // URL query replies.
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }

        this.analysisData.startTime();
        this.analysisData.setId("playcloudrecord");
        this.analysisData.setRequestid(mRequestId);
        this.analysisData.setDid(deviceSN);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        mDeviceSn = deviceSN;
        Logger.i(tag, "playCloudRecordStream deviceSn" + deviceSN + " channelId : " +  channelId + " recordId : "
                + recordId + " cloudRecordType : " + cloudRecordType + " recordPath : "
                + recordPath + " hlsType : " + hlsType + " encryptMode : "
                + encryptMode + " PSK : " + "******" + " timeout : " + timeout + " speed : " + speed
                + " userName : " + userName + " passWord : " + "******");
        ++mPlayReqTag;

        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudDiskRecordStreamParam(recordId, cloudRecordType, hlsType, "", streamType, encryptMode, PSK, timeout, speed, userName, password, deviceSN);

        RestApi.getInstance().queryGetCloudDiskRecordUrlById(deviceSN, channelId, recordId, cloudRecordType, recordTime, recordPath, mPlayReqTag, mUUID, mHandler);

        return "0";
    }

    // 直接以URL播放云录像
    public String playCloudRecordStream(String strPlayUrl, String prefix, int hlsType, String extraInfo, int offsetTime, int encryptMode, String PSK, int timeout, int speed, String userName, String password, String deviceSn) {
        // Plays a given cloud URL at once, with no lookup: the tag is not changed and the current
        // mUUID is used as the player context.
        if (Utils.checkNUll(strPlayUrl, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        this.analysisData.startTime();
        this.analysisData.setId("playcloudrecord");
        this.analysisData.setDid(deviceSn);
        this.analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        // Token from the REST client, sent with the URL to the player.
        String token = RestApi.getInstance().getToken();
        // 未加密时不传密钥
        String key = encryptMode <= 0 ? null : PSK;
        playInsideByParam(new PlayerParam(strPlayUrl, prefix, key, encryptMode, offsetTime, timeout, hlsType, extraInfo, token, speed, userName, password, deviceSn));
        mCurPlayProtocolType = 2;
        return "0";
    }

    // 直接以URL播放设备录像
    public String playDevRecordStream(String strPlayUrl, int encryptMode, String PSK, float offsetTime, String userName, String password, String deviceSn) {
        // Plays a given recording URL at once with protocol type 1; no lookup, tag change or new
        // id.
        if (Utils.checkNUll(strPlayUrl, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playDevRecordStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        this.analysisData.startTime();
        this.analysisData.setDid(deviceSn);
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        playInsideByParam(new PlayerParam(true, strPlayUrl, userName, password, encryptMode, PSK, offsetTime, false, deviceSn));
        mCurPlayProtocolType = 1;
        return "0";
    }

    // 直接以URL播放直播流
    public String playRTStream(String strPlayUrl, int encryptMode, String PSK, String userName, String password, String deviceSn) {
        // Plays a given live URL at once with protocol type 1; no lookup, tag change or new id.
        if (Utils.checkNUll(strPlayUrl, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playRTStream error! param is null");
            return "-2";
        }
        deleteLoginObserver();
        PlayerParam param = new PlayerParam(false, strPlayUrl, userName, password, encryptMode, PSK, 0.0, false, deviceSn);
        this.analysisData.startTime();
        this.analysisData.setId("real");
        this.analysisData.setDid(deviceSn);
        playInsideByParam(param);
        mCurPlayProtocolType = 1;
        return "0";
    }

    /**
     * Builds the cloud PlayerParam from the URL reply and the saved parameters, passing the REST
     * host in the second argument.
     */
    private void playCloudRecordStreamInside(String url, String token){
        deleteLoginObserver();
        String serverIp = RestApi.getInstance().getHost();

        PlayerParam param = new PlayerParam(url, serverIp, mVideoParam.getPSK(), mVideoParam.getEncryptMode(), mVideoParam.getOffsetTime(), mVideoParam.getTimeout(), mVideoParam.getHlsType(), mVideoParam.getExtraInfo(), token, mVideoParam.getSpeed(), mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getDeviceSn());

        playInsideByParam(param);

    }

    /**
     * Clears any login observer and flags the record as a handle pull before starting.
     */
    private void playStreamInsideByHandle(long handle, long sessionId)
    {
        deleteLoginObserver();
        analysisData.setPullStreamByHandle(true);
        PlayerParam param = new PlayerParam(handle, sessionId);
        playInsideByParam(param);
    }
    /**
     *  以URL方式拉取直播流
     * @param m_strUniqueID   uniqueId
     * @param isP2p           是否使用p2p
     */
    private void playRTStreamInside(String m_strUniqueID ,boolean isP2p){
        // Builds the live PlayerParam from the saved credentials, key, TLS flag and request id;
        // the id is a URL or a p2p unique id.
        deleteLoginObserver();
        playInsideByParam((isP2p == true?
                new PlayerParam(false, m_strUniqueID, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getDeviceSn())
                : new PlayerParam(false, m_strUniqueID, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getDeviceSn())));
    }
    /**
     *       以URL方式拉取设备录像
     * @param m_strUniqueID   uniqueId
     * @param isP2p           是否使用p2p
     */
    private void playDevRecordStreamInside(String m_strUniqueID ,boolean isP2p){
        deleteLoginObserver();
        // Recording playback also passes the saved offset, end time and speed.
        playInsideByParam( isP2p
                ? new PlayerParam(true, m_strUniqueID, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), mVideoParam.getOffsetTime(), mVideoParam.getEndTime(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getDeviceSn())
                : new PlayerParam(true, m_strUniqueID, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), mVideoParam.getOffsetTime(), mVideoParam.getEndTime(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getDeviceSn()));
    }

    /**
     *  通过登录句柄播放设备录像，并监听断线回调
     * @param lHandle   登录句柄
     */
    private void playDHDevRecordStreamInside(long lHandle){
        // At most one login observer is kept: the old one is removed before a new one is
        // registered, so disconnects reach LoginHandler only for the latest login-handle play.
        deleteLoginObserver();
        PlayerParam param = new PlayerParam( mVideoParam.getChannelId(), mVideoParam.getStreamMode(), lHandle, mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getRecordType());
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(param);
    }

    /**
     *  以URL形式拉取设备录像
     * @param m_strUniqueID   uniqueId
     */
    private void playDHHTTPDevRecordStreamInside(String m_strUniqueID ,boolean isOpt){
        deleteLoginObserver();
        // The HTTP recording path also passes the saved WSSE key and speed.
        PlayerParam param = new PlayerParam(true, m_strUniqueID, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), mVideoParam.getOffsetTime(), mVideoParam.getDeviceSn(), "", mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getWsseKey());
        playInsideByParam(param);
    }

    /**
     *  以URL形式拉取直播流
     * @param m_strUniqueID   uniqueId
     *
     */
    private void playDHHTTPStreamInside(String m_strUniqueID ,boolean isP2p){
        deleteLoginObserver();
        // The HTTP live path also passes the shared-link mode and the "serial+channel" key.
        PlayerParam param = new PlayerParam(false, m_strUniqueID, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0, mVideoParam.getDeviceSn(), "", mVideoParam.getSharedLinkMode(), mVideoParam.getHandleKey() , mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getWsseKey());
        playInsideByParam(param);
    }

    /**
     *  以handleKey拉取直播流，handleKey格式为 序列号+通道号
     * @param m_strHandleKey   handleKey
     *
     */
    private void playDHHTTPStreamInsideByHandleKey(String m_strHandleKey){
        deleteLoginObserver();
        // Only the key is filled in; user, password and key fields are empty.
        PlayerParam param = new PlayerParam(false, "", "", "", 0, "", 0.0, "", "", 2 , m_strHandleKey, false);

        if (m_strHandleKey.contains("+")) {
            String deviceSN = m_strHandleKey.substring(0, m_strHandleKey.indexOf("+"));
            int channelid = Integer.parseInt(m_strHandleKey.substring(m_strHandleKey.indexOf("+"), m_strHandleKey.length()));
        }
        playInsideByParam(param);
    }


    /**
     *  通过登录句柄播放直播流，并监听断线回调
     * @param lLoginHandle
     *
     */
    private void playDHRTStreamInside(long lLoginHandle){
        // Live playback from a login handle, watched for disconnects like the recording path.
        deleteLoginObserver();
        PlayerParam param = null;
        param = new PlayerParam( mVideoParam.getChannelId(), mVideoParam.getStreamMode(), lLoginHandle);
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(param);
    }

    /**
     * The saved parameters decide between recording and live playback.
     */
    private void playDHStreamInside(long lloginHandle){
        if (mVideoParam.isPlayBack()){
            playDHDevRecordStreamInside(lloginHandle);
        } else {
            playDHRTStreamInside(lloginHandle);
        }
    }

    /**
     * Every play path ends here: the current mUUID is set as the context, so player callbacks
     * carry this play's id, and the parameters are passed to the base window as JSON.
     */
    private void playInsideByParam(PlayerParam param){
        param.setContext(String.valueOf(mUUID));
        String strPlayParam = param.toJsonString();
        playAsync(strPlayParam);
    }

    /**
     * Can be called repeatedly; it does nothing once no observer is registered.
     */
    private void deleteLoginObserver(){
        if (mLoginObserver != null){
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null;
        }
    }

    /**
     * 通过设备句柄播放直播流
     * @param deviceSn
     * @param channelId
     * @param inStreamMode 码流类型
     * @param userName    设备用户名
     * @param password    设备密码
     * @return
     */
    public String playDHRTStream(String deviceSn, int channelId, LCSDK_StatusCode.STREAMMODE inStreamMode, String userName, String password){


        // Live play through a device login handle; the handle lookup replies with stage 3, which
        // takes the live branch because the saved parameters describe live playback.
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(deviceSn, inStreamMode , userName, password)) {
            Logger.d(tag, "lCSDK_PlayWindow playDHRTStream error! param is null");
            return "-2";
        }
        int streamModeValue = inStreamMode.getValue();
        Logger.i(tag, "LCSDK_PlayWindow playDHRTStream deviceSn,channelId,streamMode + username,passwd" +
                deviceSn + ":" + channelId + ":" + streamModeValue + ":" + userName + ":" + "******");
        this.analysisData.startTime();
        this.analysisData.setDid(deviceSn);
        this.analysisData.setId("netsdkReal");
        this.analysisData.setCid(String.valueOf(channelId));
        // Marked as already reported, so no analysis record is sent for this play.
        this.analysisData.setReported(true);
        this.analysisData.setVd(inStreamMode);

        //保持播放对象
        mVideoParam = new VideoPlayParameter();

        mVideoParam.saveDHRTStreamParam(deviceSn, channelId, streamModeValue);

        ++mPlayReqTag;
        PlayWindowUtils.getDHHandle(deviceSn, userName, password, mLoginType.toString() , mPlayReqTag, mUUID, mHandler);
        return "0";
    }

    /***
     * 按IP地址直连播放直播流
     * @param deviceSn
     * @param channelId
     * @param inStreamMode
     * @param users
     * @param password
     * @param ip
     * @param port
     * @param isPrivate 是否使用私有协议，否则使用RTSP
     * @return
     */
    public String playIPRTStream(String deviceSn, final int channelId, final LCSDK_StatusCode.STREAMMODE inStreamMode, final String users, final String password, String ip, int port, boolean isPrivate){

        // Builds the URL from the address, port, channel and stream mode and plays it at once; the
        // tag is still incremented so any pending lookup reply is dropped.
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, inStreamMode, users, password)) {
            Logger.d(tag, "lCSDK_PlayWindow playDHRTStream error! param is null");
            return "-2";
        }
        int streamModeValue = inStreamMode.getValue();
        Logger.i(tag, "LCSDK_PlayWindow playDHRTStream deviceSn,channelId,streamMode + username,passwd" +
                deviceSn + ":" + channelId + ":" + streamModeValue + ":" + users + ":" + "******");
        this.analysisData.startTime();
        this.analysisData.setDid(deviceSn);
        this.analysisData.setId("netsdkReal");
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setReported(true);
        this.analysisData.setVd(inStreamMode);

        ++mPlayReqTag;

        //保持播放对象
        mVideoParam = new VideoPlayParameter();

        mVideoParam.saveDHRTStreamParam(deviceSn, channelId, streamModeValue);

        PlayerParam param;

        // A private-protocol URL or an RTSP URL, each passed with its own PlayerParam constructor.
        if(isPrivate){
            param = new PlayerParam(false, Utils.buildIPPrivateLiveUrl(ip, port, channelId, streamModeValue), users, password, 0, "", 0.0, deviceSn, ""
                    , 0, "", false, "", "");
        }else {
            param = new PlayerParam(false, Utils.buildIPRTSPLiveUrl(ip, port, channelId, streamModeValue), users, password, 0, "", 0.0, false , "", deviceSn);
        }

        playInsideByParam(param);

        return "0";
    }



    /**
     * @param strPlayUrl  播放URL
     * @return
     */
    public String playLiveStream(String strPlayUrl, int ahEnable){

        // Plays a live URL directly with protocol type 2; no lookup or tag change.
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(strPlayUrl)) {
            Logger.d(tag, "LCSDK_PlayWindow playLiveStream error! param is null");
            return "-2";
        }

        String prifix = null;
        // For playlist URLs the prefix is everything up to and including the last slash, e.g.
        // "a/b/index.m3u8" gives "a/b/"; other URLs use a null prefix.
        if (strPlayUrl.contains(".m3u")){
            prifix = strPlayUrl.substring(0, strPlayUrl.lastIndexOf("/") + 1);
        }
        String token = RestApi.getInstance().getToken();
        PlayerParam param = new PlayerParam(strPlayUrl, prifix, "", 0, 0, 0, ahEnable, "", token);
        playInsideByParam(param);
        Logger.d(tag, "LCSDK_PlayWindow playLiveStream" + param.toJsonString());
        mCurPlayProtocolType = 2;

        return "0";
    }

    public String playLocalFile(String filePath, int ahEnable){
        // Local files use protocol type 4 and are marked as reported, so no analysis record is
        // sent.
        mUUID = Utils.generateUUID();
        if (Utils.checkNUll(filePath)) {
            Logger.d(tag, "LCSDK_PlayWindow playLocalFile error! pararm is null");
            return "-2";
        }
        PlayerParam param = new PlayerParam(filePath);
        analysisData.setReported(true);
        playInsideByParam(param);
        Logger.d(tag, "LCSDK_PlayWindow playLocalFile" + param.toJsonString());
        mCurPlayProtocolType = 4;

        return "0";
    }

    // 按文件播放设备录像
    public String playDevRecordStreamEx(String deviceSN, int channelId, String fileName, final String userName, final String password, final int encryptMode,
                                        String PSK, int offsetTime, final int isOPT, boolean forceUsingMts, long playUTCMillSeconds, boolean isTls, boolean isThrowP2pAuthErr, int nRate, ProxySeverParameter proxyParam, String wsseKey) {
        // File-based device recording with a single encrypt mode; the record's stream is set from
        // the encrypt mode, 0 giving main and any other value sub stream 1.
        mUUID = Utils.generateUUID();
        if (mPlayListener != null){
            mPlayListener.onProgressStatus(String.valueOf(mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(deviceSN, fileName, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow palyDevRecordStreamEx error! param is null");
            return "-2";
        }
        mDeviceSn = deviceSN;

        m_isThrowP2pAuthErr = isThrowP2pAuthErr;

        String strUserName = userName;
        String strPassword  = password;

        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            strUserName = DEFAULT_USER_NAME;
            strPassword = DEFAULT_PASSWORD;
        }

        this.analysisData.startTime();
        this.analysisData.setId("playbackbyfile");
        this.analysisData.setDid(deviceSN);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setStreamProtocol(isOPT == 1 ? "DHSP":"RTSP");

        if (encryptMode == 0){
            this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        } else {
            this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_SUB1);

        }

        Logger.d(tag, "LCSDK_PlayWindow playDev Record !devecesn, channelId, fileId,  psk, username, psw, isOPT, forceMts,isTls" +
                deviceSN +" : " + channelId +" : " + fileName + " : " + "******" + ":" + strUserName + ":" + "******" + ":" +isOPT + ":" + forceUsingMts + ":" + isTls + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : " + "******");

        ++mPlayReqTag;

        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParamEx(deviceSN, channelId, fileName, strUserName, strPassword, encryptMode,0, PSK, offsetTime, isOPT, playUTCMillSeconds, isTls, mRequestId, nRate, wsseKey, forceUsingMts , "");

        // 获取url
        PlayWindowUtils.getDevRecordExUrl(deviceSN, channelId, fileName, encryptMode, mPlayReqTag, forceUsingMts, mIsUseRep,
                isOPT, mUUID, mHandler, isTls, mRequestId, proxyParam, analysisData, "");
        return "0";

    }



    /**
     * File-based recording with two encryption modes and a proxy; the same mode-4 fallback as live
     * play applies, and the proxy is saved so a retry reuses it.
     */
    public String playDevRecordStreamByFile(LCSDK_DevStreamByFileParam playParam, String deviceSN, final int channelId, String fileName, final String userName, final String password, String PSK, int offsetTime, final int isOPT, boolean forceUsingMts, long playUTCMillSeconds, boolean isTls, boolean isThrowP2pAuthErr, float speed, ProxySeverParameter proxyParam, String wseekey) {
        mUUID = Utils.generateUUID();

        if (mPlayListener != null){
            mPlayListener.onProgressStatus(String.valueOf(mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if(Utils.checkNUll(deviceSN, fileName, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile error! param is null");
            return "-2";
        }
        mDeviceSn = deviceSN;
        m_isThrowP2pAuthErr = isThrowP2pAuthErr;

        String strUserName = userName;
        String strPassword  = password;

        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            strUserName = DEFAULT_USER_NAME;
            strPassword = DEFAULT_PASSWORD;
        }

        // Changes the caller's parameter object: mode 4 is replaced by the secondary mode when the
        // encryption service is not ready, and initialisation is started.
        if (LCSDK_Login.getInstance().getAhresult() != 1 && playParam.encryptMode_1 == 4){
            playParam.encryptMode_1 = playParam.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        this.analysisData.startTime();
        this.analysisData.setId("playbackbyfile");
        this.analysisData.setRequestid(mRequestId);
        this.analysisData.setDid(deviceSN);
        this.analysisData.setPid(playParam.devicePid);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setEncryptInfo("" + playParam.encryptMode_1);
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        this.analysisData.setStreamProtocol(isOPT == 1 ? "DHSP":"RTSP");
        ++mPlayReqTag;

        Logger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile !devecesn, channelId, fileId,  psk, username, psw, isOPT, forceMts,isTls" +
                deviceSN +" : " + channelId +" : " + fileName + " : " + "******" + ":" + strUserName + ":" + "******" + ":" +isOPT + ":" + forceUsingMts + ":" + isTls + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : " + "******" + " , playReqTag: " + mPlayReqTag);
        isPlaying = false;
        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParamEx(deviceSN, channelId, fileName, strUserName, strPassword, playParam.encryptMode_1, playParam.encryptMode_2, PSK, offsetTime, isOPT, playUTCMillSeconds, isTls, mRequestId, speed, wseekey, forceUsingMts , playParam.devicePid);
        mVideoParam.savePaaSServerParam(proxyParam);

        // 获取url
        PlayWindowUtils.getDevRecordExUrl(deviceSN, channelId, fileName, playParam.encryptMode_1, mPlayReqTag, forceUsingMts, mIsUseRep,
                isOPT, mUUID, mHandler, isTls, mRequestId, proxyParam, analysisData, playParam.devicePid);
        return "0";

    }

    /**
     * Time-based recording with two encryption modes and a proxy; the parameter named offset is
     * the protocol flag, e.g. 1 gives "DHSP" and is saved and sent in the isOPT position.
     */
    public String playDevRecordStreamByTime(LCSDK_DevStreamByTimeParam playParam, String deviceSN, final int channelId, String subtype, final String userName, final String password, long startTime, long endTime, String PSK, int offsetTime, int offset, boolean forceUsingMts, boolean isTls, boolean isThrowP2pAuthErr, float speed, ProxySeverParameter proxyParam, String wsseKey){
        mUUID = Utils.generateUUID();

        if (mPlayListener != null){
            mPlayListener.onProgressStatus(String.valueOf(mUUID), LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        if (Utils.checkNUll(deviceSN, PSK)) {
            Logger.e(tag, "LCSDK_PlayWindow playDevRecordStreamByTime error!Param is null");
            return "-2";
        }

        m_isThrowP2pAuthErr = isThrowP2pAuthErr;
        String strUserName = userName;
        String strPassword  = password;

        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            strUserName = DEFAULT_USER_NAME;
            strPassword = DEFAULT_PASSWORD;
        }

        if (LCSDK_Login.getInstance().getAhresult() != 1 && playParam.encryptMode_1 == 4){
            playParam.encryptMode_1 = playParam.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        this.analysisData.startTime();
        this.analysisData.setId("playbackbytime");
        this.analysisData.setRequestid(mRequestId);
        this.analysisData.setDid(deviceSN);
        this.analysisData.setPid(playParam.devicePid);
        this.analysisData.setCid(String.valueOf(channelId));
        this.analysisData.setEncryptInfo("" + playParam.encryptMode_1);
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);
        this.analysisData.setStreamProtocol(offset == 1 ? "DHSP":"RTSP");
        ++mPlayReqTag;
        Logger.d(tag,"LCSDK_PlayWindow playDevRecordStreamByTime deviceSn: " + deviceSN + " ,channelid: " + channelId + " ,subtype: " + subtype + " ,userName:" + strUserName + " ,psw: " + "******" + " ,userName: " + strUserName + " ,psw: " + "******"
                + " ,startTime: " + startTime + " ,endTime: " + endTime + " ,psk: " + "******" + " ,offsetTime: " + offsetTime + " ,isOpt: " + offset + " ,forceMTS: " + forceUsingMts + " ,isTLS: " + isTls + " ,isThrowP2pAuthErr: " + isThrowP2pAuthErr + " ,speed: " + speed + " ,proxyServerParamer: " + proxyParam + " ,wsseKey: " + "******" + " ,streamParamer: " + playParam.toString() + " , playReqTag: " + mPlayReqTag);
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        isPlaying = false;
        // 保存参数
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParam(deviceSN, channelId, subtype, strUserName, strPassword, startTime, endTime, playParam.encryptMode_1, playParam.encryptMode_2, PSK, offsetTime, offset, isTls, mRequestId, speed, wsseKey, forceUsingMts, playParam.devicePid);
        mVideoParam.savePaaSServerParam(proxyParam);

        // 获取url
        PlayWindowUtils.getDevRecordUrl(deviceSN, channelId, subtype, startTime, endTime, playParam.encryptMode_1, mPlayReqTag, forceUsingMts, mIsUseRep,
                offset, mUUID, mHandler, isTls, mRequestId, proxyParam, analysisData, playParam.devicePid);
        return "0";
    }

    /**
     * Plays a cloud URL directly with protocol type 2; the prefix comes from the encrypt mode and
     * URL, and no lookup or tag change happens.
     */
    public String playCloudStreamEx(String strPlayUrl, int offsetTime, int ahEnable, String loginInfo, int encryptMode, int timeout) {
        mUUID = Utils.generateUUID();

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(strPlayUrl)) {
            Logger.d(tag, "LCSDK_PlayWindow playHlsStreamEx error! param is null");
            return "-2";
        }

        this.analysisData.startTime();
        this.analysisData.setId("playcloudrecord");
        this.analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        this.analysisData.setVd(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN);

        String prifix = Utils.generateSlicePrefix(encryptMode, strPlayUrl);
        String token = RestApi.getInstance().getToken();
        PlayerParam param = new PlayerParam(strPlayUrl, prifix, "", 0, offsetTime, timeout, ahEnable, loginInfo, token);

        playInsideByParam(param);
        Logger.d(tag, "LCSDK_PlayWindow playHlsStreamEx" + param.toJsonString());
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * Applies to the next login-handle lookup, not to a handle already being played.
     */
    public void setDHPlayerConnectMode(LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mode) {
        mLoginType = mode;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

}
