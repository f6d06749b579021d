/*
 * Turns device, cloud, HLS and local-file play requests into a JSON player parameter for the
 * PlayWindow base. It also handles the asynchronous fetch of stream URLs or device handles, the
 * fallback between MTS and P2P routes, and per-play analytics. Each public play method saves its
 * arguments in a new VideoPlayParameter, raises the request tag and asks a helper to fetch a URL
 * or handle. The reply comes back as a Message to PlayHandler, which drops replies carrying a
 * stale tag and passes usable results to the private *Inside builders; these all end in
 * playInsideByParam and playAsync. Player errors reach isInterceptOnPlayerResult, which can post
 * message 4 or 7 to replay the saved request once over the other route. Every stop variant clears
 * per-play state and hands the gathered AnalysisData to reportAnalysisData.
 */
package com.lorreno.lcsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lorreno.common.ShareMediaLink.NativeShareLink;
import com.lorreno.common.log.Logger;
import com.lorreno.common.play.PlayWindow;
import com.lorreno.common.play.PlayerParam;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside;
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.Data.LogEvent;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.Data.VideoPlayParameter;
import com.lorreno.lcsdk.LCSDK_StatusCode.DHSTREAM_HANDLER_MODE;
import com.lorreno.lcsdk.LCSDK_StatusCode.LogEventStatus;
import com.lorreno.lcsdk.LCSDK_StatusCode.STREAMMODE;
import com.lorreno.lcsdk.listener.PlayAdaptListener;
import com.lorreno.lcsdk.login.Login;
import com.lorreno.lcsdk.login.LoginListener;
import com.lorreno.lcsdk.login.LoginObserver;
import com.lorreno.lcsdk.rest.RestApi;
import com.lorreno.lcsdk.utils.PlayWindowUtils;
import com.lorreno.lcsdk.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * Also implements PlayAdaptListener.PlayStatus, so the adapter built in setListener receives this
 * window and can reach its play-state callbacks such as onPlayBegan. Play state is spread over
 * several fields that the play calls, the PlayHandler replies and the error handler each read and
 * change, so the order in which they run matters.
 */
public final class LCSDK_PlayWindow extends PlayWindow implements PlayAdaptListener.PlayStatus {
    private static final String tag = "LCSDK";
    /**
     * Set by each play path once it has something to play: 1 for an MTS-fetched or directly given
     * URL, 2 for HLS and cloud records, 3 for a device handle, 4 for a local file, 5 for a P2P
     * URL, 8 for cloud-disk records. In this class it is read only by LoginHandler, which reacts
     * only to 3.
     */
    private int mCurPlayProtocolType;
    /**
     * Adapter around the caller's LCSDK_PlayListener, created by setListener and null until then.
     * onPlayResult, getIndex and setIndex check it for null; the PlayHandler progress paths call
     * it directly.
     */
    public PlayAdaptListener mPlayListener;
    /**
     * Id of the current play. Each public play call generates it (except the URL-based
     * playDevRecordStream and playRTStream overloads), playInsideByParam stamps it as the player
     * context, and every stop variant sets it back to 0.
     */
    public long mUUID;
    private LoginObserver mLoginObserver;
    private VideoPlayParameter mVideoParam;
    /**
     * Request tag that async URL and handle fetches echo back as arg2. Each play request, retry
     * and stop increments it, so PlayHandler discards a reply meant for an earlier request.
     * Example: a fetch sent with 1001, then a stop raises the tag to 1002, and the late reply
     * tagged 1001 is ignored.
     */
    private int mPlayReqTag = 1000;
    /**
     * isP2pBegin is true from the moment a P2P URL, or a P2P retry, is started until onPlayBegan
     * or the error handler clears it; it decides which way a retry switches. mIsUseRep is passed
     * to every URL fetch, and nothing in this class changes it from false.
     */
    private boolean isP2pBegin = false, mIsUseRep = false;
    /**
     * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * constructs this window, and that thread must have one. Fetch replies, retry requests and
     * progress events are all delivered through it.
     */
    private PlayHandler mHandler = new PlayHandler(this);
    public String mRequestId = "";
    public String mDeviceSn = "";

    /**
     * When true, auth errors "3" and "401000" are handed to the caller instead of counting as P2P
     * failures that trigger MTS. Each play call copies the caller's choice, every stop variant
     * resets it to true, and rePlayByMts sets it false for the retried play.
     */
    private boolean m_isThrowP2pAuthErr = true;

    // 最近一次错误码和播放器索引
    private String mLatestErrorAndWinIndex = "";

    /**
     * The current value goes into every real-time URL fetch, including the retries built by
     * playRTStreamByMts.
     */
    public int mIsRequestAssistFrame = 0; // 实时拉流时是否请求辅助帧，停止播放时重置为0

    /**
     * Stays -1 until the player manager is queried in onPlayResult, isInterceptOnPlayerResult or
     * onPlayBegan.
     */
    private int mCurStreamMode = -1;

    /**
     * Metrics for one play attempt. Play calls, URL replies, the error handler and onPlayBegan all
     * fill it in. reportAnalysisData locks on it and sends it to the listener as JSON.
     */
    public AnalysisData analysisData = new AnalysisData();

    /**
     * Sent as a string to getDHHandle for the device-handle plays; setDHPlayerConnectMode changes
     * it.
     */
    public LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mLoginType = DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT;

    /**
     * onPlayBegan sets it; play requests and rePlayByMts clear it. While it is true,
     * isNeedRetry-based route switches and encryption-mode fallbacks are skipped.
     */
    public boolean isPlaying = false; // 播放标记,区分mts和p2p播放中报的error

    public LCSDK_PlayWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LCSDK_PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCSDK_PlayWindow(Context context, boolean isTextureView) {
        super(context, isTextureView);
    }

    // 判断错误码是否需要切换拉流方式重试
    private boolean isNeedRetry(String errCode, int source) {
        if (source == 0) {
            switch (errCode) {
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
        } else if (source == 5) {
            switch (errCode) {

                case "-1":
                case "404000":
                case "408000":
                case "408100":
                case "400000":
                case "403000":
                case "5000":
                case "503000":
                case "503006":
                case "503009":
                case "503001":
                case "504000":
                case "500000":
                case "1000000":
                case "503008":
                case "504015":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Delegates with a fixed second argument of 0, so callers can only check the single-argument
     * form.
     */
    public static boolean isOptHandleOK(String startCode) {
        return NativeShareLink.isOptHandleOKEx(startCode, 0);
    }

    /**
     * Refreshes mCurStreamMode before forwarding, so a listener calling getCurStreamMode inside
     * onPlayerResult sees the stream's current mode. Without a listener the result is only logged.
     * Sources used in this class: 99 for URL and handle failures, 3 for device-handle failures and
     * disconnects, 5 for a numeric P2P reply on the HTTP real-time path.
     */
    private void onPlayResult(String index, String resultCode, int source) {
        if (mPlayerManager != null) {
            mCurStreamMode = mPlayerManager.getStreamMode_2();
        }
        if (mPlayListener == null) {
            Logger.i(tag, "for getting more information,please set listener");
        } else {
            mPlayListener.onPlayerResult(index, resultCode, source);
        }
    }

    /**
     * Drops any login observer, since only device-handle plays need one. It then builds a cloud
     * PlayerParam from the saved mVideoParam plus the REST host and the URL and token from the
     * server reply. mVideoParam must already hold the cloud parameters saved by the play call that
     * started the fetch.
     */
    private void playCloudRecordStreamInside(String url, String token) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        String host = RestApi.getInstance().getHost();

        PlayerParam param = new PlayerParam(url, host, mVideoParam.getPSK(), mVideoParam.getEncryptMode(), mVideoParam.getOffsetTime(),
                mVideoParam.getTimeout(), mVideoParam.getHlsType(), mVideoParam.getExtraInfo(), token,
                mVideoParam.getSpeed(), mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getDeviceSn());
        playInsideByParam(param);
    }

    /**
     * Removes the old observer before registering a new LoginObserver backed by LoginHandler. This
     * leaves at most one observer per window, and a disconnect of this device during playback ends
     * the play with "-1".
     */
    private void playDHDevRecordStreamInside(long handle) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param = new PlayerParam(mVideoParam.getChannelId(), mVideoParam.getStreamMode(),
                handle, mVideoParam.getStartTime(), mVideoParam.getEndTime(), mVideoParam.getRecordType());

        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(param);
    }

    /**
     * Builds an HTTP playback parameter, with the playback flag true, from the saved credentials,
     * encryption, offset time, TLS flag, request id, speed and wsse key.
     */
    private void playDHHTTPDevRecordStreamInside(String url, boolean isPrivateMode) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param = new PlayerParam(true, url, mVideoParam.getUserName(), mVideoParam.getPassword(),
                mVideoParam.getEncryptMode(), mVideoParam.getPSK(), mVideoParam.getOffsetTime(),
                mVideoParam.getDeviceSn(), "", mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getWsseKey());
        playInsideByParam(param);
    }

    /**
     * Real-time variant of the HTTP builder: the offset is fixed at 0.0, and the saved shared-link
     * mode and handle key are passed to the player.
     */
    private void playDHHTTPStreamInside(String url, boolean isPrivateMode) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param = new PlayerParam(false, url, mVideoParam.getUserName(), mVideoParam.getPassword(),
                mVideoParam.getEncryptMode(), mVideoParam.getPSK(), 0.0, mVideoParam.getDeviceSn(), "", mVideoParam.getSharedLinkMode(),
                mVideoParam.getHandleKey(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getWsseKey());
        playInsideByParam(param);
    }

    // handleKey 拉流
    private void playDHHTTPStreamInsideByHandleKey(String handleKey) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param = new PlayerParam(false, "", "", "", 0,
                "", 0.0, "", "", 2/*sharedlink*/, handleKey, false);
        if (handleKey.contains("+")) {
            String deviceId = handleKey.substring(0, handleKey.indexOf("+"));
            int channelId = Integer.parseInt(handleKey.substring(handleKey.indexOf("+"), handleKey.length()));
        }
        playInsideByParam(param);
    }

    /**
     * Same observer swap as the device-playback path, so a device disconnect during live view ends
     * the play through LoginHandler.
     */
    private void playDHRTStreamInside(long handle) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param;
        param = new PlayerParam(mVideoParam.getChannelId(), mVideoParam.getStreamMode(), handle);
        mLoginObserver = new LoginObserver(new LoginHandler(this));
        LoginListener.getInstance().addObserver(mLoginObserver);
        playInsideByParam(param);
    }

    /**
     * The saved play-back flag decides between the time-range playback and the live stream for the
     * same device handle.
     */
    private void playDHStreamInside(long handle) {
        if (mVideoParam.isPlayBack()) {
            playDHDevRecordStreamInside(handle);
        } else {
            playDHRTStreamInside(handle);
        }
    }

    /**
     * Used only by rePlayByMts. Because || binds tighter than ?:, isMts is true when the saved
     * params force MTS or the caller asked for MTS. The tag is raised so a late reply from the
     * failed attempt's fetch is dropped, and the saved encrypt mode is reused, which
     * useSecondaryEncryptMode may already have changed.
     */
    private void playDevRecordExStreamByMts(boolean isPrivateMode) {
        boolean isMts = mVideoParam.isForceMts() || isPrivateMode ? true : false;
        Logger.i(tag, "play Dev RecordEx Stream by" + (isMts ? "MTS" : "p2p"));
        mPlayReqTag ++;

        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbyfile");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

        PlayWindowUtils.getDevRecordExUrl(mVideoParam.getDeviceSn(), mVideoParam.getChannelId(),
                mVideoParam.getFileName(), mVideoParam.getEncryptMode(),
                mPlayReqTag, isMts, mIsUseRep, mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(),
                mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid());
    }

    /**
     * Time-range version of the retry fetch. It reuses the saved sub type, start and end times,
     * PaaS server parameter and device pid, and raises the tag for the same reason as the
     * file-based version.
     */
    private void playDevRecordStreamByMts(boolean isPrivateMode) {
        boolean isMts = mVideoParam.isForceMts() || isPrivateMode ? true : false;
        Logger.i(tag, "play Dev Record Stream by" + (isMts ? "MTS" : "p2p"));
        mPlayReqTag ++;

        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setId("playbackbytime");
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));

        PlayWindowUtils.getDevRecordUrl(mVideoParam.getDeviceSn(), mVideoParam.getChannelId(),
                mVideoParam.getSubType(), mVideoParam.getStartTime(),
                mVideoParam.getEndTime(), mVideoParam.getEncryptMode(),
                mPlayReqTag, isMts, mIsUseRep,
                mVideoParam.getIsOPT(), mUUID, mHandler, mVideoParam.isTls(), mVideoParam.getRequestId(),
                mVideoParam.getPaaSServerParam(), analysisData, mVideoParam.devicePid());
    }

    /**
     * Builds the playback parameter with the saved offset and end time; the same fields are used
     * whether the URL came from MTS or from P2P.
     */
    private void playDevRecordStreamInside(String url, boolean isMts) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param;
        if (isMts) {
            param = new PlayerParam(true, url, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(),
                    mVideoParam.getOffsetTime(), mVideoParam.getEndTime(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getDeviceSn());
        } else {
            param = new PlayerParam(true, url, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(), mVideoParam.getPSK(),
                    mVideoParam.getOffsetTime(), mVideoParam.getEndTime(), mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getSpeed(), mVideoParam.getDeviceSn());
        }
        playInsideByParam(param);
    }

    /**
     * Every play path ends here. It stamps mUUID as the context so player callbacks can be matched
     * to this play, then passes the JSON form to playAsync.
     */
    private void playInsideByParam(PlayerParam param) {
        param.setContext(String.valueOf(mUUID));
        playAsync(param.toJsonString());
    }

    /**
     * Retry fetch for live view. A nonzero saved shared-link mode marks the request as a shared
     * link, and the current mIsRequestAssistFrame, image size and pid are passed on.
     */
    private void playRTStreamByMts(boolean isPrivateMode) {
        boolean isMts = mVideoParam.isForceMts() || isPrivateMode ? true : false;
        Logger.d(tag, "LCSDK_PlayWindow playRtStreamBy " + (isMts ? "MTS" : "p2p"));
        mPlayReqTag ++;

        analysisData.setId("real");
        analysisData.setDid(mVideoParam.getDeviceSn());
        analysisData.setPid(mVideoParam.devicePid());
        analysisData.setCid(String.valueOf(mVideoParam.getChannelId()));
        boolean isSharedLink = false;
        // Any nonzero mode counts; the specific value is sent to the player only through saved
        // params elsewhere.
        if (mVideoParam.getSharedLinkMode() != 0) {
            isSharedLink = true;
        }
        PlayWindowUtils.getRTUrl(mVideoParam.getDeviceSn(), mVideoParam.getChannelId(),
                mVideoParam.getStreamMode(), mVideoParam.getEncryptMode(),
                mPlayReqTag, isMts, mIsUseRep,
                mVideoParam.getIsOPT(), mUUID, mHandler, isSharedLink, mVideoParam.getSkipAuth(),
                mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getPaaSServerParam(), mIsRequestAssistFrame,
                analysisData, mVideoParam.imageSize(), mVideoParam.devicePid());
    }

    /**
     * Live-view parameter with offset 0.0; P2P and MTS URLs are given the same fields.
     */
    private void playRTStreamInside(String url, boolean isP2p) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param;
        if (isP2p) {
            param = new PlayerParam(false, url, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(),
                    mVideoParam.getPSK(), 0.0, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getDeviceSn());
        } else {
            param = new PlayerParam(false, url, mVideoParam.getUserName(), mVideoParam.getPassword(), mVideoParam.getEncryptMode(),
                    mVideoParam.getPSK(), 0.0, mVideoParam.isTls(), mVideoParam.getRequestId(), mVideoParam.getDeviceSn());
        }
        playInsideByParam(param);
    }

    /**
     * Handle-based plays bypass URL fetching; the pull-by-handle flag set here also makes
     * reportAnalysisData skip this play.
     */
    private void playStreamInsideByHandle(long handle, long handleEx) {
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        analysisData.setPullStreamByHandle(true);
        PlayerParam param = new PlayerParam(handle, handleEx);
        playInsideByParam(param);
    }

    /**
     * Reached only from PlayHandler: message 4 passes true to force MTS, and message 7 passes
     * false, so the route then depends on the saved force-MTS flag. It reuses the saved
     * mVideoParam, so the retry count kept there carries over to the retried play.
     */
    private void rePlayByMts(boolean isMts) {
        isPlaying = false;
        if (isMts) {
            Logger.d(tag, "LCSDK_PlayWindow p2p error! now mts");
        } else {
            Logger.d(tag, "LCSDK_PlayWindow replayByMts isMts = false");
        }

        Logger.d(tag, "rePlay" + mVideoParam.isPlayBack());
        // stopAsyncEx sets mUUID to 0. The id is saved and then restored, so the retried play
        // keeps the same id as the failed one.
        long uuid = mUUID;
        stopAsyncEx(true);
        mUUID = uuid;
        // Must come after stopAsyncEx, which resets the flag to true. Setting it false lets a
        // later auth error on the retried stream count as a P2P failure.
        m_isThrowP2pAuthErr = false;
        analysisData.startTime();
        // Stream mode 0 is recorded as main; any other value is recorded as sub1.
        if (mVideoParam.getStreamMode() == 0)
            analysisData.setVd(STREAMMODE.STREAM_MAIN);
        else
            analysisData.setVd(STREAMMODE.STREAM_SUB1);
        analysisData.setStreamProtocol(mVideoParam.getIsOPT() == 1 ? "DHSP" : "RTSP");
        analysisData.setEncryptInfo("" + getCurrentEncryptMode());

        // A saved file name means file-based playback; otherwise playback uses the time range; a
        // live request goes to the real-time fetch.
        if (mVideoParam.isPlayBack() && mVideoParam.getFileName() != null) {
            playDevRecordExStreamByMts(isMts);
        } else if (mVideoParam.isPlayBack()) {
            playDevRecordStreamByMts(isMts);
        } else {
            playRTStreamByMts(isMts);
        }
    }

    /**
     * Holds the lock on analysisData so the reported check and the marking happen together. It
     * returns early when the data was already reported, the play was by handle, or no result has
     * been recorded yet.
     */
    private void reportAnalysisData() {
        synchronized (analysisData) {
            if (analysisData.isReported() || analysisData.isPullStreamByHandle() || (analysisData.getRes().isEmpty())) {
                return;
            }
            // One-element arrays act as out-parameters for the two error codes that getP2PPort
            // writes.
            int[] errcode0 = new int[1];
            int[] errcode1 = new int[1];

            int NatType = Login.getInstance().getP2PPort(analysisData.getDid(), analysisData.getPid(), errcode0, 1000, errcode1, 0);
            // Any positive return is recorded as NAT state 1, and zero or a negative value as 0.
            analysisData.setP2pNatState(NatType > 0 ? 1 : 0);

            // Marked before the callback. Because the lock is reentrant, a listener that triggers
            // another report on the same thread returns at the first check instead of sending the
            // data twice.
            analysisData.setReported(true);
            if (mPlayListener != null) {
                mPlayListener.onDataAnalysis(getIndex(), analysisData.jsonString());
            }
        }
    }

    // 通过handle流
    public String PlayStreamByHandle(long handle, long handleEx) {
        if (handle == 0) {
            Logger.e(tag, "PlayStreamByHandle : handle  is invalid  0 !");
            onPlayResult("" + mUUID, "-1", 99);
            return "-1";
        }
        analysisData.setPullStreamByHandle(true);
        mUUID = Utils.generateUUID();
        playStreamInsideByHandle(handle, handleEx);
        return "0";
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getCurStreamMode() {
        return mCurStreamMode;
    }

    /**
     * Returns 0 when no player manager exists yet, so the analytics encrypt info set in
     * rePlayByMts reads "0" in that case.
     */
    public int getCurrentEncryptMode() {
        return mPlayerManager != null ? mPlayerManager.getEncryptMode() : 0;
    }

    /**
     * Returns -1 when no listener is set; that value also ends up in the mLatestErrorAndWinIndex
     * key.
     */
    public int getIndex() {
        if (mPlayListener == null) {
            Logger.d(tag, "Easy4ipSDK_PlayWindow please set listener before setIndex");
            return -1;
        }
        return mPlayListener.getIndex();
    }

    @Override
    public long getStreamHandle(long[] handles) {
        return super.getStreamHandle(handles);
    }

    /**
     * Returns true when the result is handled here, either swallowed or turned into a retry, and
     * false to let it go to the listener. errCode must be decimal integer text because the non-P2P
     * branch parses it with Integer.parseInt.
     */
    @Override
    public boolean isInterceptOnPlayerResult(String errCode, int type) {
        Logger.d(tag, "onPlayerResult: " + isP2pBegin + " code: " + errCode + " type: " + type);
        if (mPlayerManager != null) {
            mCurStreamMode = mPlayerManager.getStreamMode_2();
        }
        //503007之后紧跟的503001不再上报
        if(mLatestErrorAndWinIndex.equals("503007_" + getIndex()) && errCode.equals("503001")){
            mLatestErrorAndWinIndex = errCode + "_" + getIndex();
            return true;
        }else if(errCode.equals("503001")){
            errCode = "503000";
        }
        mLatestErrorAndWinIndex = errCode + "_" + getIndex();

        // 99和503007视为P2P错误
        boolean isP2pErr = false;
        if (errCode.equals("99")||errCode.equals("503007")) {
            isP2pErr = true;
        }
        // 当isThrowP2pAuthErr为true，P2P失败认证错误回调上层，不再走MTS
        if (errCode.equals("3")||errCode.equals("401000")) {
            isP2pErr = !m_isThrowP2pAuthErr;
        }

        Logger.d(tag, "isP2pBegin " + isP2pBegin + " resultSource " + type + " isP2pErr " + isP2pErr + " code " + errCode);
        // Needs a running P2P attempt, source 0 or 5, and a P2P-class error. onPlayBegan clears
        // isP2pBegin, so this path only fires before the stream starts, and it does not consult
        // the retry count.
        if (isP2pBegin && (type == 0 || type == 5) && isP2pErr) {   //P2P报错，要进行切流
            Logger.d(tag, "p2p error ! run MTS now");
            isP2pBegin = false;
            analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
            analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
            analysisData.endView();
            analysisData.setStreamCodeInfo("" + errCode);
            analysisData.setStopdesc("" + errCode);
            reportAnalysisData();
            // Posting the message instead of calling rePlayByMts lets this player callback return
            // before the stream is stopped and restarted.
            mHandler.sendEmptyMessage(4);     //切流重试
            return true;
        } else {
            int errorCode = Integer.parseInt(errCode);
            //带高位标记的错误码取低20位
            if (type == 0 && errorCode >= 134217728) {
                errorCode = errorCode & 0xfffff;
                if (("" + errorCode).equals("408001") || ("" + errorCode).equals("408002") ||
                        ("" + errorCode).equals("504008")) {
                    errCode = "" + errorCode;
                } else {
                    errCode = "1";
                }
            }
            // Retries by error code happen only before playback has begun.
            if (isNeedRetry(errCode, type) && !isPlaying) {
                Logger.d(tag, "retry code" + errCode);

                // If P2P was being tried, the retry goes to MTS; otherwise an MTS failure switches
                // to P2P.
                if (isP2pBegin) {
                    Logger.d(tag, "p2p error:" + errCode + " ! run MTS now");
                    isP2pBegin = false;
                    if (mVideoParam == null) {
                        Logger.d(tag, "mVideoParam = null");
                        return false;
                    }
                    // The count lives in mVideoParam, which rePlayByMts reuses. The first failure
                    // raises it to 1 and retries; a second failure makes it 2, so the error goes
                    // to the listener. A new play call creates a fresh parameter and starts again
                    // at 0.
                    mVideoParam.addRetryCount();
                    if (mVideoParam.getRetryCount() > 1) {
                        // 只重试一次
                        return false;
                    } else {
                        analysisData.setRes(AnalysisData.PullStreamResult.retrytomts);
                        analysisData.setStreamCodeInfo("" + errorCode);
                        analysisData.setStopdesc("" + errCode);
                        reportAnalysisData();
                        mHandler.sendEmptyMessage(4);
                        Logger.d(tag, "retry mts code = " + errCode + " request id = " + mVideoParam.getRequestId());
                        return true;
                    }
                } else {
                    Logger.d(tag, "mts error :" + errCode + "  ! run p2p now");
                    // The next attempt is marked as P2P before its URL arrives, so its failure is
                    // counted against P2P.
                    isP2pBegin = true;

                    if (mVideoParam == null) {
                        Logger.d(tag, "mVideoParam = null");
                        return false;
                    }
                    mVideoParam.addRetryCount();
                    if (mVideoParam.getRetryCount() > 1) {
                        // 只重试一次
                        return false;
                    } else {
                        analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
                        analysisData.setStreamCodeInfo("" + errCode);
                        analysisData.setStopdesc("" + errCode);
                        reportAnalysisData();
                        mHandler.sendEmptyMessage(7);
                        Logger.d(tag, "retry p2p code = " + errCode + " request id = " + mVideoParam.getRequestId());
                        return true;
                    }
                }
            }

            // 失败尝试切换加密方式逻辑
            if ((errCode.equals("130000") || errCode.equals("120000") || errCode.equals("602019") || errCode.equals("602017"))
                    && mVideoParam != null && mVideoParam.getEncryptMode() == 4  && !isPlaying) {
                Logger.d(tag, "Encrypt failed, retry code" + errCode);

                if (mVideoParam == null) {
                    Logger.d(tag, "mVideoParam = null");
                    return false;
                }

                analysisData.setRes(AnalysisData.PullStreamResult.retrytop2p);
                analysisData.setStreamCodeInfo("" + errCode);
                analysisData.setStopdesc("" + errCode);
                reportAnalysisData();
                mVideoParam.useSecondaryEncryptMode();
                mHandler.sendEmptyMessage(7);

                return true;
            }
        }
        return false;
    }

    @Override
    public void onPlayBegan() {
        //设置当前切流结果
        isP2pBegin = false;
        isPlaying = true;
        mCurStreamMode = mPlayerManager.getStreamMode_2();
        analysisData.costTime();
        analysisData.setRes(AnalysisData.PullStreamResult.success);
        analysisData.setDigest(mPlayerManager.getUrlDigest());
        analysisData.setReqStreamCost(mPlayerManager.getReqStreamCost());
    }

    /**
     * psk must be non-null, otherwise "-2". After the parameters are saved and the tag raised, the
     * REST reply is expected on mHandler, where PlayHandler routes what 8 to handleCloudDiskPlay.
     */
    public String playCloudDiskRecordStream(String deviceSn, int channelId, long recordId, String recordType, String cloudId,
                                            String recordFileId, int HLSType, int isOPT, int encryptMode, String psk, int timeoutSeconds,
                                            int speed, String username, String password) {
        mUUID = Utils.generateUUID();
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(psk)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        mDeviceSn = deviceSn;
        Logger.i(tag, "playCloudRecordStream deviceSn" + deviceSn + " channelId : " + channelId + " recordId : "
                + recordId + " cloudRecordType : " + recordType + " recordPath : " + recordFileId + " hlsType : " + HLSType
                + " encryptMode : " + encryptMode + " PSK : ***" + " timeout : " + timeoutSeconds + " speed : " + speed
                + " userName : " + username + " passWord : ***");
        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudDiskRecordStreamParam(recordId, recordType, HLSType, "", isOPT, encryptMode, psk,
                timeoutSeconds, speed, username, password, deviceSn);

        RestApi.getInstance().queryGetCloudDiskRecordUrlById(deviceSn, channelId, recordId, recordType,
                cloudId, recordFileId, mPlayReqTag, mUUID, mHandler);
        return "0";
    }

    /**
     * Same as the cloud-disk call except that the record URL comes from
     * queryGenerateRecordUrlById, which PlayHandler routes as what 2 to handleCloudPlay. The
     * device pid is left empty.
     */
    public String playCloudRecordStream(String deviceSn, int channelId, long recordId, String recordType, String cloudId,
                                        String recordFileId, int HLSType, int isOPT, int encryptMode, String psk, int timeoutSeconds,
                                        int speed, String username, String password) {
        mUUID = Utils.generateUUID();
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(psk)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        mDeviceSn = deviceSn;
        Logger.i(tag, "playCloudRecordStream deviceSn" + deviceSn + " channelId : " + channelId + " recordId : "
                + recordId + " cloudRecordType : " + recordType + " recordPath : " + recordFileId + " hlsType : " + HLSType
                + " encryptMode : " + encryptMode + " PSK : ***" + " timeout : " + timeoutSeconds + " speed : " + speed
                + " userName : " + username + " passWord : ***");
        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudRecordStreamParam(recordId, recordType, HLSType, "", isOPT, encryptMode, psk,
                timeoutSeconds, speed, username, password, deviceSn, "");
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId, recordId, recordType,
                cloudId, recordFileId, mPlayReqTag, mUUID, mHandler, "");
        return "0";
    }

    /**
     * Plays an HLS URL directly with no fetch and no tag. The slice prefix comes from the HLS type
     * and URL, and the REST token is attached.
     */
    public String playCloudStreamEx(String hlsUrl, int timeoutSeconds, int encryptMode, String PSK, int HLSType, int speed) {
        mUUID = Utils.generateUUID();
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(hlsUrl)) {
            Logger.d(tag, "LCSDK_PlayWindow playHlsStreamEx error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        String slicePrefix = Utils.generateSlicePrefix(HLSType, hlsUrl);
        String token = RestApi.getInstance().getToken();
        PlayerParam param = new PlayerParam(hlsUrl, slicePrefix, "", 0, timeoutSeconds, speed, encryptMode,
                PSK, token);
        playInsideByParam(param);

        Logger.d(tag, "LCSDK_PlayWindow playHlsStreamEx" + param.toJsonString());
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * The main stream maps to 1 and any other mode to 2. Analytics are marked reported up front,
     * so reportAnalysisData sends nothing for this play. The handle arrives as what 3 and goes to
     * handleDHPlay, which starts playback and the disconnect observer.
     */
    public String playDHDevRecordStream(String deviceSn, int channelId, STREAMMODE streamMode, long startTime, long endTime,
                                        int recordType, String userName, String password) {
        mUUID = Utils.generateUUID();
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, streamMode, userName, password)) {
            Logger.d(tag, "LCSDK_PlayWindow playDHDevRecrodStream error! param is null");
            return "-2";
        }
        // Unlike playDHRTStream, this does not use getValue; only main versus other is kept.
        int iStreamMode = streamMode.equals(STREAMMODE.STREAM_MAIN) ? 1 : 2;
        Logger.i(tag, "LCSDK_PlayWindow playDHDevRecordStream" + deviceSn + channelId + iStreamMode + startTime + endTime + recordType + userName + "***");
        analysisData.startTime();
        analysisData.setId("getNetsdkPlayBack");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setReported(true);
        analysisData.setVd(streamMode);

        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHDevRecordStreamParam(deviceSn, channelId, iStreamMode, startTime, endTime, recordType);
        PlayWindowUtils.getDHHandle(deviceSn, userName, password, mLoginType.toString(), mPlayReqTag, mUUID, mHandler);
        return "0";
    }

    /**
     * Live-view version of the device-handle play: the numeric stream mode comes from getValue,
     * and analytics are again marked reported so nothing is sent for this play.
     */
    public String playDHRTStream(String deviceSn, int channelId, STREAMMODE streamMode, String userName, String password) {
        mUUID = Utils.generateUUID();
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, streamMode, userName, password)) {
            Logger.d(tag, "lCSDK_PlayWindow playDHRTStream error! param is null");
            return "-2";
        }
        int iStreamMode = streamMode.getValue();
        Logger.i(tag, "LCSDK_PlayWindow playDHRTStream deviceSn,channelId,streamMode + username,passwd"
                + deviceSn + ":" + channelId + ":" + iStreamMode + ":" + userName + ":" + "***");
        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setId("netsdkReal");
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setReported(true);
        analysisData.setVd(streamMode);
        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDHRTStreamParam(deviceSn, channelId, iStreamMode);
        PlayWindowUtils.getDHHandle(deviceSn, userName, password, mLoginType.toString(), mPlayReqTag, mUUID, mHandler);
        return "0";
    }

    /**
     * Sends a Start progress event before validating, so the listener sees a start even for a call
     * that returns "-2". The URL reply arrives as what 1 and is routed to handleDevRecordPlay.
     */
    public String playDevRecordStream(String deviceSn, int channelId, String recordFileName, String userName,
                                      String password, long startTime, long endTime, int encryptMode, String psk, int speed, int isOPT,
                                      boolean isForceMts, boolean isTLS, boolean isThrowP2pAuthErr, int hlsSpeed, ProxySeverParameter proxyServerParamer, String wsseKey) {
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, psk)) {
            Logger.e(tag, "LCSDK_PlayWindow playDevRecordStream error!Param is null");
            return "-2";
        }
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr; // 当isThrowP2pAuthErr为true，P2P失败认证错误回调上层，不再走MTS
        String user;
        String pwd;
        // If either name or password is empty, both are replaced by the fixed defaults; a lone
        // name or a lone password is not used.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            pwd = "YOUR_DEFAULT_PASSWORD";
            user = "defaultuser";
        } else {
            user = userName;
            pwd = password;
        }

        analysisData.startTime();
        analysisData.setId("playbackbytime");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        analysisData.setStreamProtocol(isOPT == 1 ? "DHSP" : "RTSP");

        Logger.d(tag, "LCSDK_PlayWindow playDev RecordStream devicesn,channelId,subtype,startTime,endTime,encryptMode,PSK,username,psw,isOPT,forceMts,isTls"
                + deviceSn + ":" + channelId + ":" + recordFileName + ":" + startTime + ":" + endTime + ":" + encryptMode + ":" + "***" + ":" + user + ":" + "***" + ":" + isOPT + ":" + isForceMts + ":" + isTLS + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : ***");
        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        isPlaying = false;

        mVideoParam.saveDevRecordStreamParam(deviceSn, channelId, recordFileName, user, pwd, startTime, endTime, encryptMode,
                0, psk, speed, isOPT, isTLS, mRequestId, hlsSpeed, wsseKey, isForceMts, "");
        PlayWindowUtils.getDevRecordUrl(deviceSn, channelId, recordFileName, startTime, endTime, encryptMode, mPlayReqTag,
                isForceMts, mIsUseRep, isOPT, mUUID, mHandler, isTLS ,mRequestId, proxyServerParamer, analysisData, "");

        return "0";
    }

    /**
     * param.encryptMode_1 is the preferred mode and encryptMode_2 the fallback. The chosen mode
     * goes into both the analytics and the URL fetch.
     */
    public String playDevRecordStreamByFile(LCSDK_DevStreamByFileParam param, String deviceSn, int channelId, String fileName,
                                            String userName, String password, String PSK, int speed, int isOPT, boolean isForceMts, long startTime,
                                            boolean isTLS, boolean isThrowP2pAuthErr, int hlsSpeed, ProxySeverParameter proxyServerParamer, String wsseKey) {

        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, fileName, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile error! param is null");
            return "-2";
        }
        mDeviceSn = deviceSn;
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr; // 当isThrowP2pAuthErr为true，P2P失败认证错误回调上层，不再走MTS
        String user;
        String pwd;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            pwd = "YOUR_DEFAULT_PASSWORD";
            user = "defaultuser";
        } else {
            user = userName;
            pwd = password;
        }

        // When the encryption service result is not 1, a requested mode 4 falls back before the
        // fetch and the service is started again. Example: encryptMode_1 4, encryptMode_2 1,
        // result 0, so the play uses 1. This changes the caller's param object.
        int result = LCSDK_Login.getInstance().getAhresult();
        if (result != 1 && param.encryptMode_1 == 4) {
            param.encryptMode_1 = param.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }
        analysisData.startTime();
        analysisData.setId("playbackbyfile");
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setEncryptInfo("" + param.encryptMode_1);
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        analysisData.setStreamProtocol(isOPT == 1 ? "DHSP" : "RTSP");

        mPlayReqTag ++;
        Logger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByFile !devecesn, channelId, fileId,  psk, username, psw, isOPT, forceMts,isTls" + mDeviceSn + " : " + channelId + " : " + fileName + " : " + "***" + ":" + user + ":" + "***" + ":" + isOPT + ":" + isForceMts + ":" + isTLS + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : ***" + " , playReqTag: " + mPlayReqTag);
        isPlaying = false;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParamEx(deviceSn, channelId, fileName, user, pwd, param.encryptMode_1,
                param.encryptMode_2, PSK, speed, isOPT,
                startTime, isTLS, mRequestId, hlsSpeed, wsseKey, isForceMts, param.devicePid);
        mVideoParam.savePaaSServerParam(proxyServerParamer);
        PlayWindowUtils.getDevRecordExUrl(mDeviceSn, channelId, fileName, param.encryptMode_1,
                mPlayReqTag, isForceMts, mIsUseRep, isOPT, mUUID, mHandler, isTLS, mRequestId,
                proxyServerParamer, analysisData, param.devicePid);
        return "0";
    }

    /**
     * Time-range counterpart of playDevRecordStreamByFile, with the same default credentials and
     * encryption fallback. The saved primary and secondary modes let isInterceptOnPlayerResult
     * switch modes later.
     */
    public String playDevRecordStreamByTime(LCSDK_DevStreamByTimeParam param, String deviceSn, int channelId, String recordFileName, String userName,
                                            String password, long startTime, long endTime, String PSK, int speed, int isOPT, boolean isForceMts,
                                            boolean isTLS, boolean isThrowP2pAuthErr, int hlsSpeed, ProxySeverParameter proxyServerParamer, String wsseKey) {
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        if (Utils.checkNUll(deviceSn, PSK)) {
            Logger.e(tag, "LCSDK_PlayWindow playDevRecordStreamByTime error!Param is null");
            return "-2";
        }
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr; // 当isThrowP2pAuthErr为true，P2P失败认证错误回调上层，不再走MTS
        String user;
        String pwd;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            pwd = "YOUR_DEFAULT_PASSWORD";
            user = "defaultuser";
        } else {
            user = userName;
            pwd = password;
        }
        int result = LCSDK_Login.getInstance().getAhresult();
        if (result != 1 && param.encryptMode_1 == 4) {
            param.encryptMode_1 = param.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        analysisData.startTime();
        analysisData.setId("playbackbytime");
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setEncryptInfo("" + param.encryptMode_1);
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        analysisData.setStreamProtocol(isOPT == 1 ? "DHSP" : "RTSP");

        mPlayReqTag ++;

        Logger.d(tag, "LCSDK_PlayWindow playDevRecordStreamByTime deviceSn: " + deviceSn + " ,channelid: " + channelId + " ,subtype: " + recordFileName + " " +
                ",userName:" + user + " ,psw: ***" + " ,userName: " + user + " ,psw: ***" +
                " ,startTime" + startTime + " ,endTime: " + endTime + " ,psk: ***" + " ,offsetTime: "
                + speed + " ,isOpt: " + isOPT + " ,forceMTS: " + isForceMts + " ,isTLS: " + isTLS
                +" ,isThrowP2pAuthErr: " + isThrowP2pAuthErr + " ,speed: " + hlsSpeed + " ,proxyServerParamer: " + proxyServerParamer
                + " ,wsseKey: ***" + " ,streamParamer: " + param.toString() + " , playReqTag: " + mPlayReqTag);
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());

        isPlaying = false;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParam(deviceSn, channelId, recordFileName, user, pwd, startTime, endTime, param.encryptMode_1,
                param.encryptMode_2, PSK, speed, isOPT, isTLS, mRequestId, hlsSpeed, wsseKey, isForceMts, param.devicePid);
        mVideoParam.savePaaSServerParam(proxyServerParamer);
        PlayWindowUtils.getDevRecordUrl(deviceSn, channelId, recordFileName, startTime, endTime, param.encryptMode_1,
                mPlayReqTag, isForceMts, mIsUseRep, isOPT, mUUID, mHandler, isTLS, mRequestId,
                proxyServerParamer, analysisData, param.devicePid);
        return "0";
    }

    /**
     * scaleIndex decides the analytics stream: 0 is recorded as main and any other value as sub1.
     * It is also passed where the other file-based calls pass an encrypt mode.
     */
    public String playDevRecordStreamEx(String deviceSn, int channelId, String recordFileName, String userName,
                                        String password, int scaleIndex, String PSK, int speed, int isOPT, boolean isForceMts, long startTime,
                                        boolean isTLS, boolean isThrowP2pAuthErr, int hlsSpeed, ProxySeverParameter proxyServerParamer, String wsseKey) {
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, recordFileName, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow palyDevRecordStreamEx error! param is null");
            return "-2";
        }
        mDeviceSn = deviceSn;
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr; // 当isThrowP2pAuthErr为true，P2P失败认证错误回调上层，不再走MTS
        String user, pwd;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            pwd = "YOUR_DEFAULT_PASSWORD";
            user = "defaultuser";
        } else {
            user = userName;
            pwd = password;
        }

        analysisData.startTime();
        analysisData.setId("playbackbyfile");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setStreamProtocol(isOPT == 1 ? "DHSP" : "RTSP");
        if (scaleIndex == 0)
            analysisData.setVd(STREAMMODE.STREAM_MAIN);
        else
            analysisData.setVd(STREAMMODE.STREAM_SUB1);

        Logger.d(tag, "LCSDK_PlayWindow playDev Record !devecesn, channelId, fileId,  psk, username, psw, isOPT, forceMts,isTls" + mDeviceSn + " : " + channelId + " : " + recordFileName + " : " + "***" + ":" + user + ":" + "***" + ":" + isOPT + ":" + isForceMts + ":" + isTLS + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : ***");
        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveDevRecordStreamParamEx(deviceSn, channelId, recordFileName, user, pwd, scaleIndex, 0, PSK, speed, isOPT, startTime,
                isTLS, mRequestId, hlsSpeed, wsseKey, isForceMts, "");
        PlayWindowUtils.getDevRecordExUrl(mDeviceSn, channelId, recordFileName, scaleIndex,
                mPlayReqTag, isForceMts, mIsUseRep, isOPT, mUUID, mHandler, isTLS, mRequestId, proxyServerParamer,
                analysisData, "");
        return "0";
    }

    /**
     * 播放直播流
     * @param playUrl 直播流地址
     * @param isPrivateMode 加密方式
     */
    public String playLiveStream(String playUrl, int isPrivateMode) {
        mUUID = Utils.generateUUID();
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(playUrl)) {
            Logger.d(tag, "LCSDK_PlayWindow playLiveStream error! param is null");
            return "-2";
        }
        String slicePrefix = null;
        if (playUrl.contains(".m3u")) {
            slicePrefix = playUrl.substring(0, playUrl.lastIndexOf("/") + 1);
        }

        String token = RestApi.getInstance().getToken();
        PlayerParam param = new PlayerParam(playUrl, slicePrefix, "",0,0,0
                , isPrivateMode,"", token);
        playInsideByParam(param);

        Logger.d(tag, "LCSDK_PlayWindow playLiveStream" + param.toJsonString());
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * The id is generated before validation, and analytics are marked reported, so a local-file
     * play never sends analysis data.
     */
    public String playLocalFile(String filePath, int fileType) {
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

    /**
     * Analytics and the Start event are recorded before psk is validated. The handle key joins
     * device and channel with "+", for example "SN1+3". Token_verify becomes the string "true" or
     * "". Image size -1 and an empty pid are saved.
     */
    public String playRTStream(String deviceSn, int channelId, String userName, String
            password, STREAMMODE streamMode, int encryptMode, String psk, int isOPT,
                               boolean forceMts, int shareLinkMode, boolean Token_verify, boolean isTLS, boolean isThrowP2pAuthErr, ProxySeverParameter paaSServerParameter, String wsseKey) {
        isPlaying = false;
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {

            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setDid(deviceSn);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setVd(streamMode);
        analysisData.setStreamProtocol(isOPT == 1 ? "DHSP" : "RTSP");

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, psk)) {
            Logger.d(tag, "LCSDK_PlayWindow playRTStream error! param is null");
            return "-2";
        }
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr; // 当isThrowP2pAuthErr为true，P2P失败认证错误回调上层，不再走MTS
        mDeviceSn = deviceSn;
        int iStreamMode = streamMode.getValue();

        String user;
        String pwd;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            pwd = "YOUR_DEFAULT_PASSWORD";
            user = "defaultuser";
        } else {
            user = userName;
            pwd = password;
        }

        Logger.d(tag, "LCSDK_PlayWindow playRTStream devicesn,channel,streamMode,encryptMode,PSK,userName,psw,isPriv,forceMts,sharedLinkMode,isTls"
                + deviceSn + ":" + channelId + ":" + iStreamMode + ":" + encryptMode + ":" + "***" + ":" + user + ":" + "***" + ":" + isOPT + ":" + forceMts + ": " + shareLinkMode
                + ": " + isTLS + " isThrowP2pAuthErr : " + isThrowP2pAuthErr + " wsseKey : ***");

        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        String handleKey = deviceSn + "+" + channelId;
        boolean isSharedLink = false;
        if (shareLinkMode != 0)
            isSharedLink = true;
        String verStr = "";
        if ( Token_verify )
            verStr =  "true";
        mVideoParam.saveRTStreamParam(deviceSn, channelId, user, pwd,
                iStreamMode, encryptMode, 0, psk, isOPT, shareLinkMode, handleKey, verStr, isTLS, mRequestId, wsseKey, forceMts, -1, "");
        PlayWindowUtils.getRTUrl(deviceSn, channelId, iStreamMode, encryptMode,
                mPlayReqTag, forceMts, mIsUseRep, isOPT, mUUID, mHandler, isSharedLink,
                verStr, isTLS, mRequestId, paaSServerParameter, mIsRequestAssistFrame, analysisData, -1, "");

        return "0";
    }

    // 通过HandleKey正在拉流
    public String playRTStreamByHandleKey(String handleKey) {
        if (handleKey == null || handleKey.length() == 0) {
            Logger.e(tag, "playDHHTTPRTStreamByHandleKey: handleKey  is not right !");
            onPlayResult("" + mUUID, "-1", 99);
            return "-1";
        }
        mUUID = Utils.generateUUID();
        analysisData.setPullStreamByHandle(true);
        Logger.d(tag, "playDHHTTPRTStreamByHandleKey: handleKey is " + handleKey);
        playDHHTTPStreamInsideByHandleKey(handleKey);
        return "0";
    }
    
    /**
     * Same flow as playRTStream, but it adds the primary/secondary encryption fallback, the device
     * pid and the image size from param, and saves the PaaS server parameter so retries can reuse
     * it.
     */
    public String playRealTimeStream(LCSDK_StreamRTParam param, String deviceSn, int channelId, String username, String password,
                                     STREAMMODE streamMode, String PSK, int isOPT, boolean forceMts, int shareMode,
                                     boolean Token_verify, boolean isTLS, boolean isThrowP2pAuthErr, ProxySeverParameter paaSServerParameter, String wsseKey) {
        mUUID = Utils.generateUUID();
        if (mPlayListener != null) {
            mPlayListener.onProgressStatus(String.valueOf(mUUID),
                    LogEvent.getLogJson(LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
        }
        int result = LCSDK_Login.getInstance().getAhresult();
        // The same fallback as the playback calls: mode 4 without a successful encryption service
        // result drops to encryptMode_2 in the caller's param.
        if (result != 1 && param.encryptMode_1 == 4) {
            param.encryptMode_1 = param.encryptMode_2;
            LCSDK_Login.getInstance().initAHEncryptService();
        }

        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setEncryptInfo("" + param.encryptMode_1);
        analysisData.setVd(streamMode);
        analysisData.setStreamProtocol(isOPT == 1 ? "DHSP" : "RTSP");

        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(deviceSn, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playRealTimeStream error! param is null");
            return "-2";
        }
        this.m_isThrowP2pAuthErr = isThrowP2pAuthErr; // 当isThrowP2pAuthErr为true，P2P失败认证错误回调上层，不再走MTS
        mDeviceSn = deviceSn;
        int iStreamMode = streamMode.getValue();

        String pwd;
        String user;
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            pwd = "YOUR_DEFAULT_PASSWORD";
            user = "defaultuser";
        } else {
            user = username;
            pwd = password;
        }

        mPlayReqTag ++;

        Logger.d(tag, "LCSDK_PlayWindow playRealTimeStream devicesn:" + deviceSn + " ,channel: " + channelId + " ,streamMode: "
                + iStreamMode + " ,encryptMode: " + param.encryptMode_1 + " ,psk: ***" + " ,userName: " + user + " ,psw: ***"
                + " ,isOPt: " + isOPT + " ,forceMts: " + forceMts + " ,shareLinkMode: " + shareMode
                + " , isTls: " + isTLS + " , playReqTag: " + mPlayReqTag + " , imageSize: " + param.imageSize);
        mVideoParam = new VideoPlayParameter();
        String handleKey = deviceSn + "+" + channelId;
        boolean isSharedLink = false;
        if (shareMode != 0) isSharedLink = true;

        String verStr = "";
        if (Token_verify) {
            verStr = "true";
        }

        isPlaying = false;
        mVideoParam.saveRTStreamParam(deviceSn, channelId, user, pwd,
                iStreamMode, param.encryptMode_1, param.encryptMode_2, PSK, isOPT, shareMode, handleKey, verStr, isTLS, mRequestId, wsseKey, forceMts, param.imageSize, param.devicePid);
        mVideoParam.savePaaSServerParam(paaSServerParameter);
        PlayWindowUtils.getRTUrl(deviceSn, channelId, iStreamMode, param.encryptMode_1,
                mPlayReqTag, forceMts, mIsUseRep, isOPT, mUUID, mHandler, isSharedLink,
                verStr, isTLS, mRequestId, paaSServerParameter, mIsRequestAssistFrame, analysisData, param.imageSize, param.devicePid);
        return "0";
    }

    /**
     * The value is read by the next real-time fetch, not the current stream; every stop variant
     * resets it to 0.
     */
    public void requestRTStreamAssistFrame(int isAssistFrame) {
        Logger.d(tag, "requestRTStreamAssistFrame" + isAssistFrame);
        mIsRequestAssistFrame = isAssistFrame;
    }

    public void setDHPlayerConnectMode(LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mode) {
        mLoginType = mode;
    }

    /**
     * setListener must be called first; otherwise the index is dropped with only a log line.
     */
    public void setIndex(int playerIndex) {
        if (mPlayListener == null) {
            Logger.d(tag, "please set listener before setIndex");
            return;
        }
        mPlayListener.setIndex(playerIndex);
    }

    /**
     * Wraps the caller's listener together with this window and registers the wrapper with the
     * base, so player callbacks and this class's own reports reach the same adapter.
     */
    public void setListener(LCSDK_PlayListener playerListener) {
        mPlayListener = new PlayAdaptListener(playerListener, this);
        setPlayerListener(mPlayListener);
    }

    @Override
    public void setRenderPrivateData(boolean iEnable) {
        Logger.d(tag, "call function setRenderPrivateData, the parameter bEnable is: " + iEnable);
        super.setRenderPrivateData(iEnable);
    }

    /**
     * Must be set before a play call to take effect: play calls copy mRequestId into saved params,
     * fetches and progress events, and it is also copied into the analytics now.
     */
    public void setRequestId(String id) {
        mRequestId = id;
        analysisData.setRequestid(id);
    }

    /**
     * true shows the render view and false hides it; playback state is not changed.
     */
    public void showView(boolean show) {
        if (show) {
            showPlayRander();
        } else {
            hidePlayRander();
        }
    }

    @Override
    public int stop() {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        mUUID = 0;
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        return super.stop();
    }

    @Override
    public void stopAsync() {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        mUUID = 0;
        super.stopAsync();
        if (mLoginObserver != null) {
            Logger.d(tag, "LCSDK_PlayWindow deleteObserver");
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
    }

    @Override
    public void stopAsyncEx(boolean isCallBack) {
        mIsRequestAssistFrame = 0;
        m_isThrowP2pAuthErr = true;
        mPlayReqTag++;
        mUUID = 0;
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
        analysisData.endView();
        reportAnalysisData();
        super.stopAsyncEx(isCallBack);
    }

    /**
     * 播放云录像流
     * @param param 透传参数
     */
    public String playCloudRecordStream(LCSDK_StreamCloudParam param, String deviceSn, int channelId, long recordId, String recordType, String cloudId,
                                        String recordFileId, int HLSType, int isOPT, int encryptMode, String psk, int timeoutSeconds,
                                        int speed, String username, String password) {
        mUUID = Utils.generateUUID();
        Logger.d("LOG_PLAY_STEP", mUUID + "_PlayBegin_" + System.currentTimeMillis());
        if (Utils.checkNUll(psk)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSn);
        analysisData.setPid(param.devicePid);
        analysisData.setCid(String.valueOf(channelId));
        analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        mDeviceSn = deviceSn;
        Logger.i(tag, "playCloudRecordStream deviceSn" + deviceSn + " channelId : " + channelId + " recordId : "
                + recordId + " cloudRecordType : " + recordType + " recordPath : " + recordFileId + " hlsType : " + HLSType
                + " encryptMode : " + encryptMode + " PSK : ***" + " timeout : " + timeoutSeconds + " speed : " + speed
                + " userName : " + username + " passWord : ***");
        mPlayReqTag ++;
        mVideoParam = new VideoPlayParameter();
        mVideoParam.saveCloudRecordStreamParam(recordId, recordType, HLSType, "", isOPT, encryptMode, psk,
                timeoutSeconds, speed, username, password, deviceSn, param.devicePid);
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId, recordId, recordType,
                cloudId, recordFileId, mPlayReqTag, mUUID, mHandler, param.devicePid);
        return "0";
    }

    /**
     * 播放设备录像流
     * @param recordfileUrl 文件流path
     * @param isPrivateMode 加密方式
     * @param psk
     */
    public String playDevRecordStream(String recordfileUrl, int isPrivateMode, String psk,
                                      float offsetTime, String userName, String mPassword, String deviceSn) {
        if (Utils.checkNUll(recordfileUrl, psk)) {
            Logger.d(tag, "LCSDK_PlayWindow playDevRecordStream error! param is null");
            return "-2";
        }

        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        analysisData.startTime();
        analysisData.setDid(deviceSn);
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        // The TLS flag is fixed to false for this direct URL path.
        PlayerParam param = new PlayerParam(true, recordfileUrl, userName, mPassword, isPrivateMode, psk, offsetTime,
                false, deviceSn);
        playInsideByParam(param);

        mCurPlayProtocolType = 1;
        return "0";
    }

    /**
     * 播放直播流
     * @param playUrl 拉流地址
     * @param isPrivateMode 加密方式
     * @param psk
     */
    public String playRTStream(String playUrl, int isPrivateMode, String psk, String verificationCode,
                               String mPassword, String deviceSn) {
        if (Utils.checkNUll(playUrl, psk)) {
            Logger.d(tag, "LCSDK_PlayWindow playRTStream error! param is null");
            return "-2";
        }

        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        PlayerParam param = new PlayerParam(false, playUrl, verificationCode, mPassword,
                isPrivateMode, psk, 0.0, false, deviceSn);

        analysisData.startTime();
        analysisData.setId("real");
        analysisData.setDid(deviceSn);
        playInsideByParam(param);

        mCurPlayProtocolType = 1;
        return "0";
    }

    /**
     * 播放云存储录像流
     * @param playUrl 申请到的url
     * @param prefixUrl
     * @param encryptMode 加密方式，大于0时才传入PSK
     * @param PSK
     */
    public String playCloudRecordStream(String playUrl, String prefixUrl, int HLSType, String extraInfo, int offsetTime,
                                        int encryptMode, String PSK, int timeoutSeconds, int speed, String origUserName, String origToken, String deviceSn) {
        if (Utils.checkNUll(playUrl, PSK)) {
            Logger.d(tag, "LCSDK_PlayWindow playCloudRecordStream error! param is null");
            return "-2";
        }
        if (mLoginObserver != null) {
            LoginListener.getInstance().deleteObserver(mLoginObserver);
            mLoginObserver = null; // 释放监听
        }
        analysisData.startTime();
        analysisData.setId("playcloudrecord");
        analysisData.setDid(deviceSn);
        analysisData.setLink(AnalysisData.LinkType.MTS.toString());
        analysisData.setVd(STREAMMODE.STREAM_MAIN);
        String token = RestApi.getInstance().getToken();
        String psk = encryptMode > 0 ? PSK : null;
        PlayerParam param = new PlayerParam(playUrl, prefixUrl, psk, encryptMode, offsetTime, timeoutSeconds,
                HLSType, extraInfo, token, speed, origUserName, origToken, deviceSn);
        playInsideByParam(param);
        mCurPlayProtocolType = 2;
        return "0";
    }

    /**
     * Holds the window weakly so a pending disconnect message does not keep a discarded window
     * alive. It acts only while the window is playing by device handle (type 3).
     */
    private static class LoginHandler extends Handler {
        private WeakReference<LCSDK_PlayWindow> mWeakPlayWindow;

        public LoginHandler(LCSDK_PlayWindow object) {
            mWeakPlayWindow = new WeakReference<LCSDK_PlayWindow>(object);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.d(tag, "LCSDK_PlayWindow receive netsdk disconnect callback");
            LCSDK_PlayWindow thz = mWeakPlayWindow.get();
            if (null != thz && thz.mCurPlayProtocolType == 3) {
                String devSn = (String) msg.obj;
                // msg.obj is expected to be the device serial number; disconnects from other
                // devices are ignored.
                if (!thz.mVideoParam.getDeviceSn().equals(devSn)) {
                    return;
                }
                thz.onPlayResult("" + thz.mUUID, "-1", 3);
            }
        }
    }

    /**
     * Holds the window weakly as well; messages that arrive after the window is collected are
     * logged and dropped.
     */
    private static class PlayHandler extends Handler {
        private WeakReference<LCSDK_PlayWindow> mWeakPlayWindow;

        public PlayHandler(LCSDK_PlayWindow object) {
            mWeakPlayWindow = new WeakReference<LCSDK_PlayWindow>(object);
        }

        /**
         * A purely numeric url is an error code from the server: negative values other than -2
         * become "-1", so "-7" gives "-1" while "-2" and "404" pass through unchanged. An empty
         * url or null data also reports "-1". A real url starts the cloud play with type 8.
         */
        private void handleCloudDiskPlay(LCSDK_PlayWindow thz, Object result) {
            GetCloudDiskUrlById_inside.ResponseData data = (GetCloudDiskUrlById_inside.ResponseData) result;
            if (data != null) {
                if (data.url.matches("^-?\\d+$")) {
                    thz.analysisData.setMtsInfoStatCode(data.url);
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    if (Integer.parseInt(data.url) < 0 && Integer.parseInt(data.url) != -2)
                        data.url = "-1";
                    thz.onPlayResult("" + thz.mUUID, data.url,
                            99);
                } else {
                    if (data.url.isEmpty()) {
                        thz.analysisData.setMtsInfoStatCode("-1");
                        thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        thz.onPlayResult("" + thz.mUUID, "-1",
                                99);
                    } else {
                        thz.analysisData.setMtsInfoStatCode("0");
                        thz.mCurPlayProtocolType = 8;
                        thz.playCloudRecordStreamInside(data.url, data.token);
                    }
                }
            } else {
                thz.analysisData.setMtsInfoStatCode("-1");
                thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                thz.onPlayResult("" + thz.mUUID, "-1",
                        99);
            }
        }

        /**
         * Same decoding as the cloud-disk handler, for GenerateRecordUrlById replies; success sets
         * type 2.
         */
        private void handleCloudPlay(LCSDK_PlayWindow thz, Object result) {

            GenerateRecordUrlById_inside.ResponseData data = (GenerateRecordUrlById_inside.ResponseData) result;
            if (data != null) {
                if (data.url.matches("^-?\\d+$")) {
                    thz.analysisData.setMtsInfoStatCode(data.url);
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    if (Integer.parseInt(data.url) < 0 && Integer.parseInt(data.url) != -2)
                        data.url = "-1";
                    thz.onPlayResult("" + thz.mUUID, data.url,
                            99);
                } else {
                    if (data.url.isEmpty()) {
                        thz.analysisData.setMtsInfoStatCode("-1");
                        thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        thz.onPlayResult("" + thz.mUUID, "-1",
                                99);
                    } else {
                        thz.analysisData.setMtsInfoStatCode("0");
                        thz.mCurPlayProtocolType = 2;
                        thz.playCloudRecordStreamInside(data.url, data.token);
                    }
                }
            } else {
                thz.analysisData.setMtsInfoStatCode("-1");
                thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                thz.onPlayResult("" + thz.mUUID, "-1",
                        99);
            }
        }

        /**
         * resultSource 0 means the URL came from MTS and is checked for numeric error codes and
         * null. Any other source is treated as a P2P URL and played as is.
         */
        private void handleDHHTTPDevRecordPlay(LCSDK_PlayWindow thz, Object result, int resultSource) {
            if (resultSource == 0) {// MTS 拿流
                String url = (String) result;
                if (url != null) {
                    if (url.matches("^-?\\d+$")) {
                        thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        thz.analysisData.setMtsInfoStatCode(url);
                        if (Integer.parseInt(url) < 0 && Integer.parseInt(url) != -2)
                            url = "-1";
                        thz.onPlayResult("" + thz.mUUID, url,
                                99);

                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(url).setRequestid(thz.mRequestId).setDesc("saas errcode");
                        thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID), LogEvent.getLogJson(logEvent));
                    } else {
                        thz.mCurPlayProtocolType = 1;
                        thz.playDHHTTPDevRecordStreamInside(url, false);
                    }

                } else {
                    thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID),
                            LogEvent.getLogJson(LogEventStatus.getMTSUrlFail.getMsg(), thz.mRequestId));
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    thz.onPlayResult("" + thz.mUUID, "-1",
                            99);
                }
            } else {// P2P 拿流
                String url = (String) result;
                thz.mCurPlayProtocolType = 5;
                thz.isP2pBegin = true;
                thz.playDHHTTPDevRecordStreamInside(url, true);
            }
        }

        /**
         * MTS replies are decoded as in the other handlers. A numeric P2P reply is reported
         * unchanged with source 5, while a real P2P URL marks isP2pBegin and starts the HTTP
         * stream.
         */
        private void handleDHHTTPPlay(LCSDK_PlayWindow thz, Object result, int resultSource) {
            if (resultSource == 0) {// MTS 拿流
                String url = (String) result;
                if (url != null) {
                    if (url.matches("^-?\\d+$")) {
                        thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        thz.analysisData.setMtsInfoStatCode(url);
                        if (Integer.parseInt(url) < 0 && Integer.parseInt(url) != -2)
                            url = "-1";
                        thz.onPlayResult("" + thz.mUUID, url,
                                99);

                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(url).setRequestid(thz.mRequestId).setDesc("saas errcode");
                        thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID), LogEvent.getLogJson(logEvent));
                    } else {
                        thz.mCurPlayProtocolType = 1;
                        thz.playDHHTTPStreamInside(url, false);
                    }
                } else {
                    thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID),
                            LogEvent.getLogJson(LogEventStatus.getMTSUrlFail.getMsg(), thz.mRequestId));
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    thz.onPlayResult("" + thz.mUUID, "-1",
                            99);
                }
            } else {
                String url = (String) result;
                if (url.matches("^-?\\d+$")) {
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    thz.onPlayResult("" + thz.mUUID, url,
                            5);
                } else {
                    thz.mCurPlayProtocolType = 5;
                    thz.isP2pBegin = true;
                    thz.playDHHTTPStreamInside(url, true);
                }
            }
        }

        /**
         * result must be a Long handle. Zero means the device login failed and is reported with
         * source 3; otherwise playback starts with protocol type 3.
         */
        private void handleDHPlay(LCSDK_PlayWindow thz, Object result) {
            long iHandle = (Long) result;
            if (iHandle != 0) {
                thz.mCurPlayProtocolType = 3;
                thz.playDHStreamInside(iHandle);
            } else {
                thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                thz.onPlayResult("" + thz.mUUID, "-1", 3);
            }
        }

        /**
         * Same MTS decoding as the HTTP playback handler. A P2P reply is played as a URL without
         * checking for a numeric code.
         */
        private void handleDevRecordPlay(LCSDK_PlayWindow thz, Object result, int resultSource) {
            if (resultSource == 0) {// MTS 拿流
                String url = (String) result;
                if (url != null) {
                    if (url.matches("^-?\\d+$")) {
                        thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        thz.analysisData.setMtsInfoStatCode(url);
                        if (Integer.parseInt(url) < 0 && Integer.parseInt(url) != -2)
                            url = "-1";
                        thz.onPlayResult("" + thz.mUUID, url,
                                99);

                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(url).setRequestid(thz.mRequestId).setDesc("saas errcode");
                        thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID), LogEvent.getLogJson(logEvent));
                    } else {
                        thz.mCurPlayProtocolType = 1;
                        thz.playDevRecordStreamInside(url, false);
                    }
                } else {
                    thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID),
                            LogEvent.getLogJson(LogEventStatus.getMTSUrlFail.getMsg(), thz.mRequestId));
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    thz.onPlayResult("" + thz.mUUID, "-1",
                            99);
                }
            } else { // P2P 拿流
                String url = (String) result;
                thz.mCurPlayProtocolType = 5;
                thz.isP2pBegin = true;
                thz.playDevRecordStreamInside(url, true);
            }
        }

        /**
         * For MTS, the failure progress event is sent before the code is collapsed, so it carries
         * the raw server code. A numeric P2P reply is reported with source 99, not 5 as on the
         * HTTP path.
         */
        private void handleRTPlay(LCSDK_PlayWindow thz, Object result, int resultSource) {
            if (resultSource == 0) {// MTS 拿流
                String url = (String) result;
                if (url != null) {
                    if (url.matches("^-?\\d+$")) {
                        LogEvent logEvent = new LogEvent();
                        logEvent.setType(LogEventStatus.getMTSUrlFail.getMsg());
                        logEvent.getLog().setErrCode(url).setRequestid(thz.mRequestId).setDesc("saas errcode");
                        thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID), LogEvent.getLogJson(logEvent));
                        thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                        thz.analysisData.setMtsInfoStatCode(url);
                        if (Integer.parseInt(url) < 0 && Integer.parseInt(url) != -2)
                            url = "-1";
                        thz.onPlayResult("" + thz.mUUID, url,
                                99);
                    } else {
                        thz.mCurPlayProtocolType = 1;
                        thz.playRTStreamInside(url, false);
                    }
                } else {
                    thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID),
                            LogEvent.getLogJson(LogEventStatus.getMTSUrlFail.getMsg(), thz.mRequestId));
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    thz.onPlayResult("" + thz.mUUID, "-1",
                            99);
                }
            } else {
                String url = (String) result;
                if (url.matches("^-?\\d+$")) {
                    thz.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    thz.onPlayResult("" + thz.mUUID, url,
                            99);
                } else {
                    thz.mCurPlayProtocolType = 5;
                    thz.isP2pBegin = true;
                    thz.playRTStreamInside(url, true);
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            LCSDK_PlayWindow thz = mWeakPlayWindow.get();
            if (thz == null) {
                Logger.d(tag, "LCSDK_PlayWindow object is null");
                return;
            }
            if (msg.what == 4) {
                thz.rePlayByMts(true);
                return;
            }

            if (msg.what == 7) {
                thz.rePlayByMts(false);
                return;
            }

            // Any what at or above the Start value is a progress event, named by the matching
            // LogEventStatus or left empty if none matches. A Long payload is the display time, a
            // String is an error code, and URLData carries timing that also goes into the
            // analytics.
            if (msg.what >= LogEventStatus.Start.getValue()) {
                String type = "";
                for (LogEventStatus status : LogEventStatus.values()) {
                    if (status.getValue() == msg.what) {
                        type = status.getMsg();
                        break;
                    }
                }
                long displayTime = System.currentTimeMillis();
                String errCode = null;
                Object payload = msg.obj;
                if (payload != null) {
                    if (payload instanceof Long) {
                        displayTime = (Long) payload;
                    } else if (payload instanceof String) {
                        errCode = (String) payload;
                    } else if (payload instanceof URLData) {
                        long handleTime = ((URLData) payload).getCurrentTime();
                        thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID), LogEvent.getLogJson(type,
                                thz.mRequestId, handleTime, null, ((URLData) msg.obj).getSslTime(), (int) ((URLData) msg.obj).getTotalTime()));
                        thz.analysisData.setSslcost(((URLData) msg.obj).getSslTime());
                        thz.analysisData.setApicost(((URLData) msg.obj).getTotalTime());
                        thz.analysisData.setAliveUseType(((URLData) msg.obj).getAliveUseType());
                        return;
                    }
                }
                thz.mPlayListener.onProgressStatus(String.valueOf(thz.mUUID), LogEvent.getLogJson(type,
                        thz.mRequestId, displayTime, errCode));
                return;
            }

            // Drops fetch replies from earlier requests or from after a stop, since both raise
            // mPlayReqTag.
            if (thz.mPlayReqTag != msg.arg2) {
                Logger.d(tag, "LCSDK_PlayWindow playReqTag is not match: playReqTag = " + thz.mPlayReqTag);
                return;
            }

            // what picks the fetch kind and arg1 carries the result source (0 for MTS, anything
            // else for P2P) for the handlers that take it. Unlisted values fall through to the
            // base handler.
            switch (msg.what) {
                case 0: // 实时流地址
                    handleRTPlay(thz, msg.obj, msg.arg1);
                    break;
                case 1: // 设备录像地址
                    handleDevRecordPlay(thz, msg.obj, msg.arg1);
                    break;
                case 2: // 云录像地址
                    handleCloudPlay(thz, msg.obj);
                    break;
                case 3: // 请求设备句柄
                    handleDHPlay(thz, msg.obj);
                    break;
                case 5: // HTTP实时流
                    handleDHHTTPPlay(thz, msg.obj, msg.arg1);
                    break;
                case 6: {/*HTTP获取历史录像*/
                    handleDHHTTPDevRecordPlay(thz, msg.obj, msg.arg1);
                    break;
                }
                case 8: { // 云盘录像地址
                    handleCloudDiskPlay(thz, msg.obj);
                    break;
                }
            }
            // The base Handler.handleMessage does nothing, so this call has no further effect on
            // dispatched messages.
            super.handleMessage(msg);
        }
    }
}
