/*
 * Turns the player engine's callbacks, which are keyed by a context string, into index-keyed calls
 * on an LCSDK_PlayListener for one play window. Most callbacks parse the context as a long and act
 * only when the weakly held window still exists and its mUUID equals that value; otherwise they
 * are dropped. The window's analysisData collects traffic and is turned into a JSON report at most
 * once, under a lock on that object, either when playback finishes or on the first failing player
 * result. onPlayerResult also remaps engine result codes before passing them on, and can set the
 * window's mUUID to 0 so later callbacks for it are discarded.
 */
package com.lorreno.lcsdk.listener;

import com.lorreno.common.log.Logger;
import com.lorreno.common.play.IPlayListener;
import com.lorreno.common.play.PlayManager;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_PlayListener;
import com.lorreno.lcsdk.LCSDK_PlayWindow;

import java.lang.ref.WeakReference;

public class PlayAdaptListener extends IPlayListener {
    private final static String tag = "LCSDK";
    /**
     * Receives the translated callbacks. Many forwarding methods check it for null, but the
     * reporting paths, both onIVSInfo branches and onDataAnalysis call it directly.
     */
    private LCSDK_PlayListener mListener;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Sent as the index argument on callbacks forwarded to mListener. It stays 0 until setIndex is
     * called.
     */
    private int mIndex;

    /**
     * The weak reference keeps this listener from holding the window alive. Once the window is
     * collected, get() returns null and the context-checked callbacks do nothing.
     */
    private WeakReference<LCSDK_PlayWindow> mWeakPlayWindow;

    public interface PlayStatus
    {
        void onPlayBegan();
        boolean isInterceptOnPlayerResult(String code, int resultSource);
    }

    public PlayAdaptListener(LCSDK_PlayListener listener, LCSDK_PlayWindow playWindow)
    {
        mListener = listener;
        mWeakPlayWindow = new WeakReference<LCSDK_PlayWindow>(playWindow);
    }

    @Override
    public void onReceiveData(String context, int dataSize)
    {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        // The context is parsed before the null check, so a context that is not a decimal long
        // throws NumberFormatException even when the window is gone.
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            // A context that differs from the window's current mUUID belongs to another play
            // session, so the callback returns without counting traffic.
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            playWindow.analysisData.appendFlow(dataSize);//增加流量
            if (mListener != null) {
                mListener.onReceiveData(mIndex, dataSize);
            }
        }
    }
    @Override
    public void onNetworkDisconnected(String context) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onNetworkDisconnected(mIndex);
            }
        }
    }

    @Override
    public void onPlayBegan(String context) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null) {
            if (playWindow.mUUID != uuid) {
                return;
            }
            // The window's own play-began hook runs before the listener hears of it.
            playWindow.onPlayBegan();
            if (mListener != null) {
                mListener.onPlayBegan(mIndex);
            }
        }
    }
    @Override
    public void onPlayFinished(String context) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();

        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onPlayFinished(mIndex);
            }
            //点播走结束流程
            playWindow.analysisData.endView();
            // Only the first report is sent: the reported flag is checked and set while holding
            // the same analysisData lock that the failure path in onPlayerResult uses. endView
            // above runs even when a report was already sent.
            synchronized (playWindow.analysisData) {
                if (!playWindow.analysisData.isReported()){
                    playWindow.analysisData.setReported(true);
                    mListener.onDataAnalysis(mIndex,playWindow.analysisData.jsonString());
                }
            }
        }

    }

    @Override
    public void onFrameLost(String context) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onFrameLost(mIndex);
            }
        }
    }

    @Override
    public void onResolutionChanged(String context, int pageSize, int width) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onResolutionChanged(mIndex, pageSize, width);
            }
        }
    }

    @Override
    public void onBadFile(String context) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onBadFile(mIndex);
            }
        }
    }

    @Override
    public void onFileTime(String context, long curTime, long totoalTime) {

        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onFileTime(mIndex, curTime, totoalTime);
            }
        }
    }

    @Override
    public void onRecordStop(String context, int result) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onRecordStop(mIndex, result);
            }
        }
    }
    @Override
    public void onPlayerTime(String context, long curTime) {
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onPlayerTime(mIndex, curTime);
            }
        }
    }

    @Override
    public void onProgressStatus(String context, String res) {
        super.onProgressStatus(context, res);

        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onProgressStatus(mIndex, res);
            }
        }
    }

    @Override
    public void onIVSInfo(String context, String info, long iParam, long pParam1, long pParam2)
    {
        super.onIVSInfo(context, info, iParam, pParam1, pParam2);

        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            // An iParam of 7 goes to onIVSRawInfo instead of onIVSInfo, with the same arguments.
            if (iParam == 7) {
                mListener.onIVSRawInfo(mIndex, info, iParam, pParam1, pParam2);
            } else {
                mListener.onIVSInfo(mIndex, info, iParam, pParam1, pParam2);
            }
        }
    }

    @Override
    public void onIVSRawInfo(String context, String info, long iParam, long pParam1, long pParam2) {
        super.onIVSRawInfo(context, info, iParam, pParam1, pParam2);
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onIVSRawInfo(mIndex, info, iParam, pParam1, pParam2);
            }
        }
    }
    @Override
    public void onStreamLogInfo(String context, String info) {
        super.onStreamLogInfo(context, info);

        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            if (mListener != null) {
                mListener.onStreamLogInfo(mIndex, info);
            }
        }
    }


    @Override
    public void onConnectInfoConfig(String context, String szStatInfo, String szLive, int nLiveType, int nStatus) {
        super.onConnectInfoConfig(context, szStatInfo, szLive, nLiveType, nStatus);
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow != null)
        {
            if (playWindow.mUUID != uuid)
            {
                return;
            }
            // Status and live type are narrowed to short, so values outside the short range wrap;
            // for example, 70000 becomes 4464.
            LCSDK_Login.getInstance().setSessionInfo((short)nStatus,szStatInfo,(short)nLiveType,szLive,playWindow.mDeviceSn);
        }
    }

    @Override
    public void onPlayerResult(String context, String codeStr, int resultSource) {//包括成功
        super.onPlayerResult(context, codeStr, resultSource);
        // This log runs before any filtering, so stale or vetoed results still appear in it.
        Logger.d(tag, "onPlayerResult context " + context + " index " + mIndex + " code " + codeStr + " resultSource " + resultSource);
        LCSDK_PlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(context);
        if (playWindow == null) {
            return;
        }

        // A context that does not match is logged and dropped. A matching one continues, and if it
        // is one of the two terminal codes, mUUID is cleared but this result is still processed
        // below.
        if (playWindow.mUUID != uuid) {
            Logger.d(tag, "onPlayerResult do not throw: context " + context + " index " + mIndex + " code " + codeStr + " resultSource " + resultSource);
            return;
        } else if ((resultSource == 0 && codeStr.equals("3")) || (resultSource == 5 && codeStr.equals("401000"))) {
            //收到直播码3或云存储码401000后，本窗口不再接收后续回调
            playWindow.mUUID = 0;
        }
        // The window can veto a result. The veto skips remapping, listener delivery and reporting,
        // but comes after mUUID may already have been cleared.
        if (playWindow.isInterceptOnPlayerResult(codeStr, resultSource))
        {
            return;
        }
        // This default info goes to the listener unless source 5 reports code 16392.
        String playerResultInfo = "{\"proto\":\"unkown\", \"desc\":\"unkown\"}";
        // codeStr must be a decimal int, or parseInt throws. This raw value, masked in the branch
        // below, is what the failure report stores as stream code info after codeStr has been
        // remapped.
        int errCodeLibrary = Integer.parseInt(codeStr);//源码
        if(resultSource == 0)
        {
            // Codes at or above 0x8000000 keep only their low 20 bits. For example, "134625729"
            // (0x80639C1) masks to 408001 and is kept, while any other masked value becomes "1".
            if(errCodeLibrary >= 0x8000000)
            {
                errCodeLibrary &= 0xFFFFF;
                if(("" + errCodeLibrary).equals("408001") || ("" + errCodeLibrary).equals("408002") || ("" + errCodeLibrary).equals("504008")){
                    codeStr = "" + errCodeLibrary;
                }else {
                    codeStr = "1";
                }
            }
        }
        else if(resultSource == 5)
        {
            if(codeStr.equals("16392"))
            {
                // For source 5 code 16392, the info JSON carries the window's live countdown in
                // seconds.
                int countDownTime = playWindow.getLiveCountDown();
                playerResultInfo = "{\"proto\":\"live_count_down\", \"countDownTime\":" + countDownTime + ", \"desc\":\"devices will sleep after " + countDownTime + "s\"}";
            }
        }

        // These remaps apply to every source and run after the source-0 masking, so a masked
        // 408001 still ends up as "1". 408100 becomes 408000, and 504015 becomes 504000.
        if (codeStr.equals("408002") || codeStr.equals("504008") || codeStr.equals("408001")) {
            codeStr = "1";
        }
        if (codeStr.equals("408100")) {
            codeStr = "408000";
        }

        if (codeStr.equals("504015")) {
            codeStr = "504000";
        }
        //分析
        String digest = "";
        // The digest is read before taking the lock and stays empty when the window has no player
        // manager.
        PlayManager playerManager = playWindow.mPlayerManager;
        if(playerManager!=null) {
            digest = playerManager.getUrlDigest();
        }else{
            Logger.e(tag,"playWindow.mPlayerManager is null");
        }

        // The listener receives the remapped code before any report is considered.
        mListener.onPlayerResult(mIndex, codeStr, resultSource,playerResultInfo);
        //错误上报
        synchronized (playWindow.analysisData) {
            if (!playWindow.analysisData.isReported()) {
                if(AnalysisData.isFaile(resultSource,codeStr)) {
                    playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);
                    playWindow.analysisData.setNetIPType(LCSDK_Login.getInstance().getNetIPType());
                    playWindow.analysisData.endView();
                    playWindow.analysisData.setStreamCodeInfo("" + errCodeLibrary);
                    playWindow.analysisData.setStopdesc("" + codeStr);
                    playWindow.analysisData.setReported(true);
                    playWindow.analysisData.setDigest(digest);
                    playWindow.analysisData.setReqStreamCost(0);
                    mListener.onDataAnalysis(mIndex, playWindow.analysisData.jsonString());
                }
            }
        }
    }

    @Override
    public void onDataAnalysis(int type, String data) {
        super.onDataAnalysis(type,data);
        mListener.onDataAnalysis(type,data);
    }

    /**
     * onStreamCallback
     * 设备返回的原始码流数据
     */
    @Override
    public void onStreamCallback(String context, byte[] data, int dataLen) {
        // Raw stream bytes go only to the base class and are not forwarded to mListener.
        super.onStreamCallback(context, data, dataLen);
    }
}
