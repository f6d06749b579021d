/*
 * Resolves the URL for an audio talk session with a device. It prefers a local P2P port and falls
 * back to an MTS address fetched through a REST task. Both getRTSPTalkUrl and getDHHTTPTalkUrl run
 * on a new thread and submit their tasks to CustomExecutor. They report progress and the final URL
 * only through the caller's Handler, recording link type and status codes on the AudioTalker's
 * AnalysisData along the way. The static URL builders at the end turn a P2P port into the loopback
 * address the talk stream is opened on.
 */
package com.lorreno.lcsdk.utils;

import android.os.Handler;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.talk.AudioTalker;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_StatusCode;
import com.lorreno.lcsdk.rest.CustomExecutor;
import com.lorreno.lcsdk.rest.GetTalkDHHttpUrlTask;
import com.lorreno.lcsdk.rest.GetTalkP2PUrlTask;
import com.lorreno.lcsdk.rest.GetTalkRestUrlTask;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TalkUtils {
    private final static String tag = "LCSDK";

    public static final int PROTOCOL_RTSP = 1;
    public static final int PROTOCOL_HLS = 2;
    public static final int PROTOCOL_NETSDK = 3;
    public static final int PROTOCOL_LOCAL = 4;
    public static final int PROTOCOL_P2P = 5;
    public static final int PROTOCOL_DHHTTP = 6;

    /**
     * Talk protocol whose ordinal is sent as arg1 and arg2 of the result Message, so reordering
     * the constants changes what receivers see; getRequest returns the string each constant was
     * built with.
     */
    public enum TalkProType {
        RTSP("RTSP"),
        DHHTTP("RTSV1");

        TalkProType(String request) {
            this.request = request;
        }

        private String request;

        public String getRequest() {
            return request;
        }
    }

    /**
     * Message.what values of the final URL message: TYPE_P2P when the URL was built on a local P2P
     * port, TYPE_MTS when it came from the REST fallback or the attempt failed.
     */
    public static final int TYPE_MTS = 0;
    public static final int TYPE_P2P = 1;

    public static final int USE_SHARE_MAIN_LINK = 1;
    public static final int USE_SHARE_SUB_LINK = 2;
    public static final int USE_SIGNAL_LINK = 0;

    /**
     * Returns at once; the result arrives later on the handler as a TYPE_P2P or TYPE_MTS message
     * whose obj is the URL, or null after an exception. LogEventStatus messages are posted before
     * it in order: P2P begin, then either P2P OK, or P2P fail followed by MTS begin and, on
     * success, MTS OK.
     */
    public static void getRTSPTalkUrl(final String deviceSn, final int channelId, final int subType, final int encryptMode, final boolean forceMts, final String deviceType, final String talkType,
                                      final long context, final Handler handler, final boolean isAudioEncode, final boolean isTls, final String requestId, final ProxySeverParameter severParameter,
                                      final AudioTalker audioTalker, final boolean isAssistInfo, final String devicePid) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                GetTalkP2PUrlTask getTalkP2PUrlTask = new GetTalkP2PUrlTask(deviceSn, channelId, context, devicePid);
                // Stays null when forceMts is set, which skips the P2P wait below and leaves
                // p2pPort at 0 so the MTS branch runs.
                Future<Integer> p2pPortFuture = null;
                if (forceMts) {
                    // With forceMts the link is recorded as MTS up front, before any URL is known.
                    audioTalker.getAnalysisData().setLink(AnalysisData.LinkType.MTS.toString());
                } else {
                    p2pPortFuture = CustomExecutor.getInstance().sumbit(getTalkP2PUrlTask);
                }
                int p2pPort = 0;
                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortBegin.getValue()).sendToTarget();
                try {
                    boolean isP2PRelay = LCSDK_Login.getInstance().isRelay(); // 是否是Relay模式影响建链超时时间
                    if (p2pPortFuture != null) {
                        // Waits 5000 ms in relay mode and only 50 ms otherwise; a timeout or any
                        // other failure of the future is swallowed, leaving p2pPort at 0 and
                        // sending control to the MTS fallback.
                        long p2pTimeOutMs = isP2PRelay ? 5000 : 50;
                        p2pPort = p2pPortFuture.get(p2pTimeOutMs, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception e) {
                }
                try {
                    // 记录p2p的nat穿透状态码和nat穿透消耗次数
                    Logger.d(tag, "LCSDK_Talk p2pPort  : " + p2pPort);
                    // The NAT figures are read and recorded in both branches, including when
                    // forceMts kept the task from being submitted.
                    int natStatCode = getTalkP2PUrlTask.getP2pState();
                    int natConsumeCount = getTalkP2PUrlTask.getP2pCount();
                    audioTalker.getAnalysisData().setP2pInfoStatCode(natStatCode + "");
                    audioTalker.getAnalysisData().setP2pInfoNattCt(natConsumeCount + "");
                    // A positive port means the P2P task produced a local port; 0 covers both the
                    // forceMts skip and any failed wait.
                    if (p2pPort > 0) {
                        String rtspUrl = null;
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortOK.getValue()).sendToTarget();
                        rtspUrl = getRtspTalkUrl(p2pPort, channelId, subType, encryptMode, deviceType, isAssistInfo);
                        handler.obtainMessage(TalkUtils.TYPE_P2P, TalkProType.RTSP.ordinal(), TalkProType.RTSP.ordinal(), rtspUrl).sendToTarget();
                        // 上报socket类型,p2p穿透通道还是relay通道
                        int socketType = LoginManager.getInstance().getP2PLinkType(deviceSn, devicePid);
                        audioTalker.getAnalysisData().setLink(AnalysisData.LinkType.init(socketType).toString());
                        Logger.d(tag, "LCSDK_Talk p2pUrl     :" + rtspUrl);
                    } else {
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortFail.getValue()).sendToTarget();
                        // 通过MTS获取rtsp链接
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlBegin.getValue()).sendToTarget();
                        GetTalkRestUrlTask getRestUrlTask = new GetTalkRestUrlTask(deviceSn, channelId, subType, encryptMode, deviceType, talkType, isAudioEncode, isTls, requestId,
                                severParameter, isAssistInfo, devicePid, 0);
                        Future<URLData> restUrlFuture = CustomExecutor.getInstance().sumbit(getRestUrlTask);
                        // The MTS fallback waits at most 10 seconds for the REST result; a timeout
                        // throws and lands in the catch below.
                        URLData restUrlData = restUrlFuture.get(10, TimeUnit.SECONDS);
                        // A null result or null URL records MTS status -1 instead of 0, and MTS OK
                        // is posted only when a URL is present.
                        if (restUrlData != null && restUrlData.getUrl() != null) {
                            handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlOK.getValue(), restUrlData).sendToTarget();
                            audioTalker.getAnalysisData().setLink(AnalysisData.LinkType.MTS.toString());
                            audioTalker.getAnalysisData().setMtsInfoStatCode(0 + "");
                        } else {
                            audioTalker.getAnalysisData().setMtsInfoStatCode(-1 + "");
                        }
                        Logger.d(tag, "LCSDK_Talk rtspUrl  :" + restUrlData.getUrl());
                        handler.obtainMessage(TalkUtils.TYPE_MTS, TalkProType.RTSP.ordinal(), TalkProType.RTSP.ordinal(), restUrlData.getUrl()).sendToTarget();
                    }
                } catch (Exception e) {
                    // Any failure after the P2P wait, including the 10 second timeout, posts MTS
                    // fail with the exception text and then a TYPE_MTS result with a null URL.
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getValue(), e.toString()).sendToTarget();  // 异常信息透传
                    Logger.d(tag, "receive an exception" + e.toString());
                    handler.obtainMessage(TalkUtils.TYPE_MTS, TalkProType.RTSP.ordinal(), TalkProType.RTSP.ordinal(), null).sendToTarget();
                    e.printStackTrace();
                }
            }
        };
        // Each call starts its own thread, so the blocking future waits happen there and not on
        // the caller's thread.
        new Thread(runnable).start();
    }

    /**
     * Same flow as getRTSPTalkUrl, but URLs are built or fetched, and the result message posted,
     * only when talkProType is DHHTTP; for RTSP the P2P and MTS branches post only their status
     * messages. isSharedLink selects the visualtalk path in both the local and the fetched URL.
     */
    public static void getDHHTTPTalkUrl(final String deviceSn, final int channelId, final int subType, final int encryptMode, final boolean forceMts, final String deviceType, final String talkType,
                                        final long context, final Handler handler, final TalkProType talkProType, final boolean isSharedLink, final boolean isAudioEncode, final boolean isTls,
                                        final String requestId, final ProxySeverParameter severParameter, final AudioTalker audioTalker, final boolean isAssistInfo, final String devicePid) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                GetTalkP2PUrlTask getTalkP2PUrlTask = new GetTalkP2PUrlTask(deviceSn, channelId, context, devicePid);
                Future<Integer> p2pPortFuture = null;
                if (forceMts) {
                    audioTalker.getAnalysisData().setLink(AnalysisData.LinkType.MTS.toString());
                } else {
                    p2pPortFuture = CustomExecutor.getInstance().sumbit(getTalkP2PUrlTask);
                }
                int p2pPort = 0;
                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortBegin.getValue()).sendToTarget();
                try {
                    boolean isP2PRelay = LCSDK_Login.getInstance().isRelay(); // 是否是Relay模式影响建链超时时间
                    if (p2pPortFuture != null) {
                        long p2pTimeOutMs = isP2PRelay ? 5000 : 50;
                        p2pPort = p2pPortFuture.get(p2pTimeOutMs, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception e) {
                }
                try {
                    // 记录p2p的nat穿透状态码和nat穿透消耗次数
                    Logger.d(tag, "LCSDK_Talk p2pPort  : " + p2pPort);
                    int natStatCode = getTalkP2PUrlTask.getP2pState();
                    int natConsumeCount = getTalkP2PUrlTask.getP2pCount();
                    audioTalker.getAnalysisData().setP2pInfoStatCode(natStatCode + "");
                    audioTalker.getAnalysisData().setP2pInfoNattCt(natConsumeCount + "");
                    // p2p or mts
                    if (p2pPort > 0) {
                        String dhHttpUrl = "";
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortOK.getValue()).sendToTarget();
                        if (talkProType == TalkProType.DHHTTP) {
                            dhHttpUrl = getDHHTTPTalkUrl(p2pPort, channelId, subType, encryptMode, deviceType, talkType, isSharedLink, isAssistInfo);
                            Logger.d(tag, "LCSDK_Talk dhHttpP2pUrl :" + dhHttpUrl);
                            handler.obtainMessage(TYPE_P2P, talkProType.ordinal(), talkProType.ordinal(), dhHttpUrl).sendToTarget();
                        }
                        // 通道类型
                        int socketType = LoginManager.getInstance().getP2PLinkType(deviceSn, devicePid);
                        audioTalker.getAnalysisData().setLink(AnalysisData.LinkType.init(socketType).toString());
                        Logger.d(tag, "LCSDK_Talk p2pUrl     :" + dhHttpUrl);
                    } else {
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getP2PPortFail.getValue()).sendToTarget();
                        // 通过MTS获取对讲链接
                        handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlBegin.getValue()).sendToTarget();
                        if (talkProType == TalkProType.DHHTTP) {
                            // This task receives a trailing 1 where the RTSP path passes 0 to its
                            // REST task; both waits are capped at 10 seconds.
                            GetTalkDHHttpUrlTask talkDHHttpUrlTask =
                                    new GetTalkDHHttpUrlTask(deviceSn, channelId, subType, encryptMode, deviceType, talkType,
                                            isSharedLink, isAudioEncode, isTls, requestId, severParameter, isAssistInfo, devicePid, 1);
                            Future<URLData> talkDHHttpUrlFu = CustomExecutor.getInstance().sumbit(talkDHHttpUrlTask);
                            URLData dhHttpUrlData = talkDHHttpUrlFu.get(10, TimeUnit.SECONDS);
                            if (dhHttpUrlData != null && dhHttpUrlData.getUrl() != null) {
                                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlOK.getValue(), dhHttpUrlData).sendToTarget();
                                audioTalker.getAnalysisData().setLink(AnalysisData.LinkType.MTS.toString());
                                audioTalker.getAnalysisData().setMtsInfoStatCode(0 + "");
                            } else {
                                audioTalker.getAnalysisData().setMtsInfoStatCode(-1 + "");
                            }
                            Logger.d(tag, "LCSDK_Talk dhHttpUrl :" + dhHttpUrlData.getUrl());
                            handler.obtainMessage(TYPE_MTS, talkProType.ordinal(), talkProType.ordinal(), dhHttpUrlData.getUrl()).sendToTarget();
                        }
                    }
                } catch (Exception e) {
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.getValue(), e.toString()).sendToTarget();  // 异常信息透传
                    Logger.e(tag, "receive an exception" + e.toString());
                    // The failure result carries the DHHTTP ordinal whatever talkProType was
                    // requested.
                    handler.obtainMessage(TYPE_MTS, TalkProType.DHHTTP.ordinal(), TalkProType.DHHTTP.ordinal(), null).sendToTarget();
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Loopback RTSP address on the P2P port; channelId is zero-based and is sent as channel + 1.
     */
    public static String getRtspTalkUrl(int p2pPort, int channelId, int streamType, int encryptMode, final String deviceType, final boolean isAssistInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("rtsp://127.0.0.1:");
        builder.append(p2pPort);
        builder.append("/cam/realmonitor?channel=" + (channelId + 1) + "&subtype=" + streamType);
        if (encryptMode == 1 || encryptMode == 3 || encryptMode == 4)    // 只有这几种加密模式需要带上encrypt参数
            builder.append("&encrypt=" + encryptMode);
        if ("channel".equals(deviceType)) {
            builder.append("&level=2");
        }
        // isAssistInfo adds proto=Private3 as the last query parameter.
        builder.append(isAssistInfo ? "&proto=Private3" : "");
        return builder.toString();
    }

    /**
     * Builds a scheme-less host:port/path address; unlike getRtspTalkUrl, encrypt mode 1 is
     * written as encrypt=2, while 3 and 4 pass through and any other mode adds nothing.
     */
    public static String getDHHTTPTalkUrl(int p2pPort, int channelId, int streamType, int encryptMode, final String deviceType, String talkType, final boolean isSharedLink, final boolean isAssistInfo) {
        int channelNumber = channelId + 1;

        StringBuilder builder = new StringBuilder();
        builder.append("127.0.0.1");
        builder.append(":");
        builder.append(p2pPort);
        if (isSharedLink) {
            builder.append("/live/visualtalk.xav?channel=" + channelNumber + "&subtype=" + streamType);
        } else {
            builder.append("/live/talk.xav?channel=" + channelNumber + "&subtype=" + streamType);
        }

        if (encryptMode == 1) {
            builder.append("&encrypt=2");
        } else if (encryptMode == 3 || encryptMode == 4) {
            builder.append("&encrypt=" + encryptMode);
        }

        if ("channel".equals(deviceType)) {
            builder.append("&level=2");
        }
        // talktype is always appended, so a null talkType yields the text talktype=null.
        builder.append("&talktype=" + talkType);
        builder.append(isAssistInfo ? "&proto=Private3" : "");
        return builder.toString();
    }
}
