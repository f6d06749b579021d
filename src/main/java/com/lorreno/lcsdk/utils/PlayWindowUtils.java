/*
 * Resolves a play URL for a device stream on a background thread and reports the result to a
 * caller's Handler as a message. Each URL method first asks for a local P2P port through a
 * GetP2PUrlTask on the shared CustomExecutor. If a port arrives in time, it builds the URL
 * locally. Otherwise it falls back to a REST task that returns the URL from the MTS path. Along
 * the way it posts timestamped status events and writes link and status-code details into the
 * caller's AnalysisData. The final URL message carries playReqTag in arg2, and arg1 is 1 for a P2P
 * URL and 0 for an MTS URL.
 */
package com.lorreno.lcsdk.utils;

import android.os.Handler;
import android.os.Message;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_StatusCode;
import com.lorreno.lcsdk.login.Login;
import com.lorreno.lcsdk.rest.CustomExecutor;
import com.lorreno.lcsdk.rest.GetP2PUrlTask;
import com.lorreno.lcsdk.rest.GetRTRestUrlTask;
import com.lorreno.lcsdk.rest.GetRecordExRestUrlTask;
import com.lorreno.lcsdk.rest.GetRecordRestUrlTask;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static members. Each public method starts a named thread and returns at once, so
 * callers must read every result from the Handler rather than from a return value.
 */
public class PlayWindowUtils {
    private static final String tag = "LCSDK";

    public static final int USE_SIGNAL_LINK = 0;
    public static final int USE_SHARE_MAIN_LINK = 1;
    public static final int USE_SHARE_SUB_LINK = 2;

    public static final int SUB_TYPE_MTS = 0;
    public static final int SUB_TYPE_P2P = 1;

    /**
     * Stored as the MTS status code when the MTS request throws, including a timeout, as opposed
     * to "-1" when it completes without a URL.
     */
    public static final String abnormal_info = "-101";

    // Protocol type
    public static final int PROTOCOL_RTSP = 1;
    public static final int PROTOCOL_HLS = 2;
    public static final int PROTOCOL_NETSDK = 3;
    public static final int PROTOCOL_LOCAL = 4;
    public static final int PROTOCOL_P2P = 5;
    public static final int PROTOCOL_DHHTTP = 6;
    public static final int PROTOCOL_HLS_DISK = 8;

    // Play type
    public static final int TYPE_PLAY_RT = 0;
    public static final int TYPE_PLAY_DEV_RECORD = 1;
    public static final int TYPE_PLAY_CLOUD_RECORD = 2;
    public static final int TYPE_PLAY_DH_RT = 3;
    public static final int TYPE_RE_PLAY = 4;
    public static final int TYPE_PLAY_DHHTTP = 5;
    public static final int TYPE_PLAY_DEV_RECORD_DHHTTP = 6;
    public static final int TYPE_RE_PLAY_P2P = 7;
    public static final int TYPE_PLAY_CLOUD_DISK_RECORD = 8;

    /**
     * Measured in seconds, because it is paired with TimeUnit.SECONDS when waiting on the MTS URL
     * future.
     */
    public static final int RTSP_TIMEOUT = 10;
    /**
     * Measured in milliseconds, and used when LCSDK_Login reports no relay, so the P2P attempt
     * gets only 50 ms before the code moves on to MTS.
     */
    public static final int P2P_WITHOUTRELAY_TIMEOUT = 50;
    /**
     * Measured in milliseconds, and used when relay is on, which gives the P2P port 5000 ms
     * instead of 50.
     */
    public static final int P2P_WITHRELAY_TIMEOUT = 5000;
    /**
     * Passed unchanged to Login.getNetSDKHandler as its timeout argument. The unit is whatever
     * that method expects.
     */
    public static final int GETNETSDKHANDLE_TIMEOUT = 15000;

    /**
     * Fetches a NetSDK handle off the caller's thread and delivers it as message what 3, with arg1
     * 0, arg2 set to playReqTag, and obj set to the Long handle returned by Login.
     */
    public static void getDHHandle(final String deviceSN, final String netSDKuserName, final String netSDKPwd, final String loginID, final int playReqTag, final long taskID, final Handler handler) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This call blocks the worker thread until Login returns, which is why it runs
                // inside a new thread instead of on the Handler's thread.
                Long netSdkHandler = Login.getInstance().getNetSDKHandler(deviceSN, netSDKuserName, netSDKPwd, loginID, GETNETSDKHANDLE_TIMEOUT, taskID);
                Logger.d(tag, "PlayWindowUtils->getDHHandle.netSdkHandler is" + netSdkHandler);
                // what 3: NetSDK handle obtained
                Message message = handler.obtainMessage(3, 0, playReqTag, netSdkHandler);
                message.sendToTarget();
            }
        }, "Thread_getDHHandle").start();
    }

    /**
     * Get the real-time play URL, trying P2P first and falling back to MTS.
     */
    public static void getRTUrl(final String deviceSN, final int channelID, final int streamMode, final int encryptMode, final int playReqTag, final boolean useShareLinkMain, final boolean useShareLinkSub, final int playType, final long taskID, final Handler handler, final boolean isSharedLink, final String skipAuth, final boolean isTls, final String proxySeq, final ProxySeverParameter param, final int liveType, final AnalysisData analysisData, int imageSize, String pid) {

        // The whole P2P-then-MTS sequence runs inside this Runnable, so the blocking future.get
        // calls below never stall the caller.
        Runnable urlRunnable = new Runnable() {
            @Override
            public void run() {
                Boolean isPureMTSFlag = false;
                Logger.d(tag, "PlayWindowUtils->getRTUrl");
                // A shared main link skips P2P entirely. The P2P status code is then recorded as
                // "1001" and control goes straight to the MTS request.
                if (useShareLinkMain) {
                    isPureMTSFlag = true;
                    analysisData.setP2pInfoStatCode("1001");
                }

                if (!isPureMTSFlag) {
                    // streamMode is forwarded here, whereas both record methods pass 0 in this
                    // position.
                    GetP2PUrlTask p2pTask = new GetP2PUrlTask(deviceSN, pid, channelID, streamMode, taskID);
                    Future<Integer> p2pFuture = CustomExecutor.getInstance().sumbit(p2pTask);

                    long startGetP2pTimeStamp = System.currentTimeMillis();
                    // The start timestamp goes in the Message obj as a boxed Long, so the receiver
                    // can time the P2P phase against the later OK or Fail event.
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortBegin.getValue(), startGetP2pTimeStamp).sendToTarget();
                    int p2pPort = 0;
                    try {
                        boolean isRelay = LCSDK_Login.getInstance().isRelay();
                        // For example, with isRelay false the future is given 50 ms. With isRelay
                        // true it is given 5000 ms.
                        long timeOutWithP2P = isRelay ? P2P_WITHRELAY_TIMEOUT : P2P_WITHOUTRELAY_TIMEOUT;
                        // A null future leaves the port at 0, which sends control to the MTS
                        // fallback just like a failed lookup.
                        p2pPort = p2pFuture != null ? p2pFuture.get(timeOutWithP2P, TimeUnit.MILLISECONDS) : 0;
                        // The task's counters are read only after get returns, so they describe
                        // the finished attempt. If get throws, these statistics are not written
                        // for this request.
                        int p2pError = p2pTask.getP2pState();
                        int happyEyedu = p2pTask.getP2pCount();
                        int traversalCost = p2pTask.getLastP2PTraversalCost();
                        analysisData.setP2pInfoStatCode(p2pError + "");
                        analysisData.setP2pInfoNattCt(happyEyedu + "");
                        analysisData.setTraversalCost(traversalCost);
                    } catch (Exception e) {
                        // A timeout, interruption or task failure ends up here and leaves p2pPort
                        // at 0, so the fallback below still runs.
                        Logger.d(tag, e.toString());
                    }
                    Logger.d(tag, " p2pPort  : " + p2pPort);

                    // Only a positive port counts as success. A zero or negative value from the
                    // task is treated the same as a timeout.
                    if (p2pPort > 0) {
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortOK.getValue(), System.currentTimeMillis()).sendToTarget();

                        String p2pUrl = "";
                        // playType 1 builds a DHHTTP URL, with a fixed last argument of 1 and the
                        // shared-link, live-type and image-size options. Any other playType builds
                        // the plain P2P URL.
                        if (playType == 1) {
                            p2pUrl = Utils.buildDHHTTPP2pUrl(p2pPort, channelID, streamMode, encryptMode, isSharedLink, liveType, imageSize, 1);
                        } else {
                            p2pUrl = Utils.buildP2pUrl(p2pPort, channelID, streamMode, encryptMode, liveType);
                        }

                        Logger.d(tag, "LCSDK_PlayWindow p2pUrl  " + p2pUrl);
                        // The link type is looked up after a port is obtained, so AnalysisData
                        // records which kind of P2P link was used rather than MTS.
                        int state = LoginManager.getInstance().getP2PLinkType(deviceSN, pid);
                        analysisData.setLink(AnalysisData.LinkType.init(state).toString());

                        // what 5: DHHTTP real-time URL, 0: RTSP real-time URL; arg1 1 marks P2P
                        handler.obtainMessage((playType == 1 ? 5 : 0), 1, playReqTag, p2pUrl).sendToTarget();


                        // Returning here is what stops the MTS request from also running once a
                        // P2P URL has been sent.
                        return;
                    } else {
                        // The failure event is posted before the MTS begin event, so the receiver
                        // sees P2P end before MTS starts.
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortFail.getValue(), System.currentTimeMillis()).sendToTarget();
                    }
                }

                // Set before the request so the link type reads MTS even if the request then
                // fails.
                analysisData.setLink(AnalysisData.LinkType.MTS.toString());
                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlBegin.getValue(), System.currentTimeMillis()).sendToTarget();
                // Taken after the begin event is posted and before the task is submitted. The
                // recorded cost therefore covers the submit, the wait, and a timeout if one
                // happens.
                Long startTime = System.currentTimeMillis();

                try {
                    Future<URLData> future = CustomExecutor.getInstance().sumbit(new GetRTRestUrlTask(deviceSN, channelID, streamMode, encryptMode, playType, taskID, isSharedLink, skipAuth, isTls, proxySeq, param, liveType, imageSize, pid, 1));
                    // Waits at most 10 seconds. A TimeoutException goes to the catch below, which
                    // reports a null URL.
                    URLData url = future.get(RTSP_TIMEOUT, TimeUnit.SECONDS);
                    Long endTime = System.currentTimeMillis();
                    // For example, a reply that arrives 1200 ms after startTime stores a cost of
                    // 1200.
                    analysisData.setGenerateUrlCost(endTime - startTime);
                    // The getMTSUrlOK event carries the whole URLData object, and it is sent only
                    // when a URL string exists. Without one, only the "-1" status code is set.
                    if (url != null && url.getUrl() != null) {
                        analysisData.setMtsInfoStatCode("0");
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlOK.getValue(), url).sendToTarget();
                    } else {
                        analysisData.setMtsInfoStatCode("-1");
                    }

                    Logger.d(tag, "LCSDK_PlayWindow rtspUrl  " + url.getUrl());
                    // The same what code is used as in the P2P branch, 5 for DHHTTP and 0
                    // otherwise, but arg1 is 0 to mark the URL as coming from MTS.
                    handler.obtainMessage((playType == 1 ? 5 : 0), 0, playReqTag, url.getUrl()).sendToTarget();
                } catch (Exception e) {
                    Logger.d(tag, "MTS receive an exception" + e);
                    Long errorTime = System.currentTimeMillis();
                    // The cost is still recorded on failure, so a 10-second timeout shows up as
                    // roughly 10000.
                    analysisData.setGenerateUrlCost(errorTime - startTime);
                    analysisData.setMtsInfoStatCode(abnormal_info);
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getValue(), e.toString()).sendToTarget();
                    // A null obj, sent with the usual what and playReqTag, lets the receiver end
                    // this request as failed instead of waiting for a URL.
                    handler.obtainMessage((playType == 1 ? 5 : 0), 0, playReqTag, null).sendToTarget();
                    e.printStackTrace();
                }
            }
        };
        // Each call gets its own thread, so several requests can be in flight at once, told apart
        // only by playReqTag.
        new Thread(urlRunnable, "Thread_getRTUrl").start();
    }

    /**
     * 获取回放URL
     */
    public static void getDevRecordUrl(final String deviceSN, final int channelID, final String type, final long startTime, final long Endtime, final int encryptMode, final int playReqTag, final boolean useShareLinkMain, final boolean useShareLinkSub, final int playType, final long taskID, final Handler handler, final boolean isTls, final String isChunk, final ProxySeverParameter param, final AnalysisData analysisData, final String pid) {

        // Follows the same P2P-then-MTS order as getRTUrl, with some differences. It passes stream
        // mode 0 to the P2P task and records no traversal cost or URL-generation cost. It also
        // reports on what 6 for DHHTTP or 1 otherwise.
        Runnable urlRunnable = new Runnable() {
            @Override
            public void run() {
                Boolean isPureMTSFlag = false;
                Logger.d(tag, "PlayWindowUtils->getDevRecordUrl");
                if (useShareLinkMain) {
                    isPureMTSFlag = true;
                    analysisData.setP2pInfoStatCode("1001");
                }

                if (!isPureMTSFlag) {
                    // The record lookup asks for the P2P port with stream mode 0, whatever stream
                    // the caller would use for live play.
                    GetP2PUrlTask p2pTask = new GetP2PUrlTask(deviceSN, pid, channelID, 0, taskID);
                    Future<Integer> p2pFuture = CustomExecutor.getInstance().sumbit(p2pTask);

                    long startGetP2pTimeStamp = System.currentTimeMillis();
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortBegin.getValue(), startGetP2pTimeStamp).sendToTarget();
                    int p2pPort = 0;
                    try {
                        boolean isRelay = LCSDK_Login.getInstance().isRelay();
                        long timeOutWithP2P = isRelay ? P2P_WITHRELAY_TIMEOUT : P2P_WITHOUTRELAY_TIMEOUT;
                        // Same timeout choice as live play: 50 ms without relay and 5000 ms with
                        // relay.
                        p2pPort = p2pFuture != null ? p2pFuture.get(timeOutWithP2P, TimeUnit.MILLISECONDS) : 0;

                        int p2pError = p2pTask.getP2pState();
                        int happyEyedu = p2pTask.getP2pCount();
                        analysisData.setP2pInfoStatCode(p2pError + "");
                        analysisData.setP2pInfoNattCt(happyEyedu + "");
                    } catch (Exception e) {
                    }

                    // A timeout or other exception from the wait above leaves the port at 0, so
                    // this branch is skipped and the MTS path runs.
                    if (p2pPort > 0) {
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortOK.getValue(), System.currentTimeMillis()).sendToTarget();

                        String p2pUrl = "";
                        if (playType == 1) {
                            // The time range and record type go straight into the locally built
                            // URL. No REST call is made on this branch.
                            p2pUrl = Utils.buildDHHTTPDevRecordUrl(p2pPort, channelID, type, startTime, Endtime, encryptMode);
                        } else {
                            p2pUrl = Utils.buildDevRecordUrl(p2pPort, channelID, type, startTime, Endtime, encryptMode);
                        }

                        int state = LoginManager.getInstance().getP2PLinkType(deviceSN, pid);
                        analysisData.setLink(AnalysisData.LinkType.init(state).toString());

                        Logger.d(tag, "LCSDK_PlayWindow p2pUrl" + " : " + p2pUrl);

                        // what 6: DHHTTP record URL, 1: RTSP record URL; arg1 1 marks P2P
                        handler.obtainMessage((playType == 1 ? 6 : 1), 1, playReqTag, p2pUrl).sendToTarget();

                        // Ends the run so the MTS record request below is never issued after a P2P
                        // success.
                        return;
                    } else {
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortFail.getValue(), System.currentTimeMillis()).sendToTarget();
                    }
                }
                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlBegin.getValue(), System.currentTimeMillis()).sendToTarget();
                analysisData.setLink(AnalysisData.LinkType.MTS.toString());

                try {
                    // The time range, type, isChunk and proxy parameter are forwarded to the REST
                    // task. isChunk is used only on this MTS path.
                    Future<URLData> future = CustomExecutor.getInstance().sumbit(new GetRecordRestUrlTask(deviceSN, channelID, type, startTime, Endtime, encryptMode, playType, taskID, isTls, isChunk, param, pid));
                    // The same 10-second limit as live play applies, and a timeout reports a null
                    // URL through the catch.
                    URLData url = future.get(RTSP_TIMEOUT, TimeUnit.SECONDS);

                    if (url != null && url.getUrl() != null) {
                        analysisData.setMtsInfoStatCode("0");
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlOK.getValue(), url).sendToTarget();
                    } else {
                        analysisData.setMtsInfoStatCode("-1");
                    }

                    Logger.d(tag, "LCSDK_PlayWindow rtspUrl" + " : " + url.getUrl());
                    // arg1 0 marks the MTS source, and arg2 carries playReqTag so the reply can be
                    // matched to its request.
                    handler.obtainMessage((playType == 1 ? 6 : 1), 0, playReqTag, url.getUrl()).sendToTarget();
                } catch (Exception e) {
                    analysisData.setMtsInfoStatCode(abnormal_info);
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getValue(), e.toString()).sendToTarget();
                    // Keeps the what code used by the success path, so the receiver handles
                    // success and failure in one case, with null meaning no URL.
                    handler.obtainMessage((playType == 1 ? 6 : 1), 0, playReqTag, null).sendToTarget();
                    e.printStackTrace();
                }
            }
        };
        // The thread name identifies record lookups apart from live ones.
        new Thread(urlRunnable, "Thread_getDevRecordUrl").start();
    }


    /**
     * Get the URL of a device record addressed by file.
     */
    public static void getDevRecordExUrl(final String deviceSN, final int channelID, final String recordParams, final int encryptMode, final int playReqTag, final boolean useShareLinkMain, final boolean useShareLinkSub, final int playType, final long taskID, final Handler handler, final boolean isTls, final String proxySeq, final ProxySeverParameter param, final AnalysisData analysisData, String pid) {

        // Same flow as getDevRecordUrl, except the record is identified by the single recordParams
        // string. That string is handed as-is to both the P2P URL builders and the REST task.
        Runnable urlRunnable = new Runnable() {
            @Override
            public void run() {
                Boolean isPureMTSFlag = false;
                Logger.d(tag, "PlayWindowUtils->getDevRecordExUrl");
                if (useShareLinkMain) {
                    isPureMTSFlag = true;
                    analysisData.setP2pInfoStatCode("1001");
                }

                if (!isPureMTSFlag) {
                    GetP2PUrlTask p2pTask = new GetP2PUrlTask(deviceSN, pid, channelID, 0, taskID);
                    Future<Integer> p2pFuture = CustomExecutor.getInstance().sumbit(p2pTask);

                    long startGetP2pTimeStamp = System.currentTimeMillis();
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortBegin.getValue(), startGetP2pTimeStamp).sendToTarget();
                    int p2pPort = 0;
                    try {
                        boolean isRelay = LCSDK_Login.getInstance().isRelay();
                        long timeOutWithP2P = isRelay ? P2P_WITHRELAY_TIMEOUT : P2P_WITHOUTRELAY_TIMEOUT;
                        p2pPort = p2pFuture != null ? p2pFuture.get(timeOutWithP2P, TimeUnit.MILLISECONDS) : 0;

                        int p2pError = p2pTask.getP2pState();
                        int happyEyedu = p2pTask.getP2pCount();
                        analysisData.setP2pInfoStatCode(p2pError + "");
                        analysisData.setP2pInfoNattCt(happyEyedu + "");
                    } catch (Exception e) {
                    }

                    if (p2pPort > 0) {
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortOK.getValue(), System.currentTimeMillis()).sendToTarget();
                        String p2pUrl = "";
                        if (playType == 1) {
                            // Only the port, recordParams and encryptMode shape the P2P URL here.
                            // Channel and time range are not passed.
                            p2pUrl = Utils.buildDHHTTPDevRecordUrlEx(p2pPort, recordParams, encryptMode);
                        } else {
                            p2pUrl = Utils.buildDevRecordUrlEx(p2pPort, recordParams, encryptMode);
                        }

                        Logger.d(tag, "LCSDK_PlayWindow p2pUrl" + "   : " + p2pUrl);

                        int state = LoginManager.getInstance().getP2PLinkType(deviceSN, pid);
                        analysisData.setLink(AnalysisData.LinkType.init(state).toString());


                        // Reports on what 6 or 1 with arg1 1, matching getDevRecordUrl, so the
                        // receiver can use one handler for both record methods.
                        handler.obtainMessage((playType == 1 ? 6 : 1), 1, playReqTag, p2pUrl).sendToTarget();

                        return;
                    } else {
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortFail.getValue(), System.currentTimeMillis()).sendToTarget();
                    }

                }

                analysisData.setLink(AnalysisData.LinkType.MTS.toString());
                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlBegin.getValue(), System.currentTimeMillis()).sendToTarget();
                try {
                    // proxySeq and param are forwarded only to the MTS task. They have no part in
                    // the P2P attempt above.
                    Future<URLData> future = CustomExecutor.getInstance().sumbit(new GetRecordExRestUrlTask(deviceSN, channelID, recordParams, encryptMode, playType, taskID, isTls, proxySeq, param, pid));
                    URLData url = future.get(RTSP_TIMEOUT, TimeUnit.SECONDS);
                    if (url != null && url.getUrl() != null) {
                        analysisData.setMtsInfoStatCode("0");
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlOK.getValue(), url).sendToTarget();
                    } else {
                        analysisData.setMtsInfoStatCode("-1");
                    }

                    Logger.d(tag, "LCSDK_PlayWindow rtspUrl" + "  :  " + url.getUrl());


                    handler.obtainMessage((playType == 1 ? 6 : 1), 0, playReqTag, url.getUrl()).sendToTarget();
                } catch (Exception e) {
                    analysisData.setMtsInfoStatCode(abnormal_info);
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getValue(), e.toString()).sendToTarget();
                    // A null URL with arg1 0 signals that neither P2P nor MTS produced a
                    // file-record URL for this playReqTag.
                    handler.obtainMessage((playType == 1 ? 6 : 1), 0, playReqTag, null).sendToTarget();
                    e.printStackTrace();
                }
            }
        };
        // Starts the worker and returns at once. The result arrives later through the Handler.
        new Thread(urlRunnable, "Thread_getDevRecordExUrl").start();
    }
}
