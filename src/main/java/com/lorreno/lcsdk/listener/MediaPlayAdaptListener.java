/*
 * Bridges player callbacks, which are keyed by a string UUID, to an LCSDK_PlayListener, which is
 * keyed by the window index from setIndex. Each window callback parses the UUID as a long, fetches
 * the weakly held window, and forwards only while that window is alive and its mUUID still
 * matches, so events from a replaced play session are ignored. The analysis record is reported at
 * most once, from either onPlayFinished or a failing onPlayerResult, guarded by a lock on
 * analysisData and its reported flag. onPlayerResult also rewrites error codes before forwarding.
 */
package com.lorreno.lcsdk.listener;

import com.lorreno.common.log.Logger;
import com.lorreno.common.play.IPlayListener;
import com.lorreno.common.play.PlayManager;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_MediaPlayWindow;
import com.lorreno.lcsdk.LCSDK_PlayListener;

import java.lang.ref.WeakReference;

public class MediaPlayAdaptListener extends IPlayListener  {
	private LCSDK_PlayListener mListener = null;
	/**
	 * Weak, so this listener does not keep the window alive; once it is collected, window-bound
	 * callbacks do nothing.
	 */
	private WeakReference<LCSDK_MediaPlayWindow> mWeakPlayWindow;
	/**
	 * Zero until setIndex is called; every forwarded event carries this value instead of the UUID.
	 */
	private int mIndex;
    private static final String tag = "LCSDK";


	public MediaPlayAdaptListener(LCSDK_PlayListener listener, LCSDK_MediaPlayWindow view) {
		super();
		mListener = listener;
		mWeakPlayWindow = new WeakReference<LCSDK_MediaPlayWindow>(view);
	}

	@Override
	public void onPlayFinished(String strUUID) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		// strUUID must be a decimal long, or Long.parseLong throws NumberFormatException before
		// any check.
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onPlayFinished(mIndex);
			// endView runs outside the lock; the check-and-set below ensures a concurrent failing
			// onPlayerResult cannot report the same record twice.
			playWindow.analysisData.endView();
			synchronized (playWindow.analysisData) {
				if (!playWindow.analysisData.isReported()) {
					playWindow.analysisData.setReported(true);
					String analysisJson = playWindow.analysisData.jsonString();
					//上报数据
					mListener.onDataAnalysis(mIndex, analysisJson);
				}
			}
		}

	}

	@Override
	public void onBadFile(String strUUID) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onBadFile(mIndex);
		}
	}

	@Override
	public void onPlayBegan(String strUUID) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			// The window is told first, then the listener, so window state is already updated when
			// the listener's onPlayBegan runs.
			playWindow.onPlayBegan();
			mListener.onPlayBegan(mIndex);
		}
	}

	@Override
	public void onNetworkDisconnected(String strUUID) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onNetworkDisconnected(mIndex);
		}
	}

	@Override
	public void onRecordStop(String strUUID, int errorcode) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onRecordStop(mIndex, errorcode);
		}
	}

	@Override
	public void onFileTime(String strUUID, long startTime, long endTime) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onFileTime(mIndex, startTime, endTime);
		}
	}

	@Override
	public void onReceiveData(String strUUID, int dataRate) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			// Each data rate is added to the analysis record before it is forwarded, so the final
			// report includes this sample.
			playWindow.analysisData.appendFlow(dataRate);
			mListener.onReceiveData(mIndex, dataRate);
		}
	}

	@Override
	public void onPlayerTime(String strUUID, long time) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onPlayerTime(mIndex, time);
		}
	}

	@Override
	public void onResolutionChanged(String strUUID, int width, int height) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onResolutionChanged(mIndex, width, height);
		}
	}

	@Override
	public void onFrameLost(String strUUID) {
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onFrameLost(mIndex);
		}
	}

	@Override
	public void onConnectInfoConfig(String strUuid, String certNo, String token, int proto, int port) {
		super.onConnectInfoConfig(strUuid, certNo, token, proto, port);
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUuid);
		if (playWindow != null && playWindow.mUUID == uuid) {

			// Port and proto are narrowed to short and stored together with the window's device
			// serial as session info.
			LCSDK_Login.getInstance().setSessionInfo((short) port, token, (short) proto, certNo, playWindow.mDeviceSn);
		}
	}
	@Override
	public void onStreamLogInfo(String strUUID, String info) {
		super.onStreamLogInfo(strUUID, info);
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			mListener.onStreamLogInfo(mIndex, info);
		}
	}
	@Override
	public void onProgressStatus(String strUUID, String info) {
		super.onProgressStatus(strUUID, info);
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);
		if (playWindow != null && playWindow.mUUID == uuid) {
			// The only callback here that tolerates a null listener; it simply returns.
			if (mListener == null) {
				return ;
			}
			mListener.onProgressStatus(mIndex, info);
		}
	}
	
	@Override
	public void onStreamCallback(String strUUID, byte[] info, int infoLen) {
		// Nothing reaches mListener; only the base class handling runs.
		super.onStreamCallback(strUUID, info, infoLen);
	}


	@Override
	public void onPlayerResult(String strUUID, String strErrorId, int source) {
		super.onPlayerResult(strUUID, strErrorId, source);
		Logger.d(tag, "onPlayerResult context " + strUUID+ " index " +mIndex + " code " + strErrorId + " resultSource " + source);
		LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
		long uuid = Long.parseLong(strUUID);

		// The window can veto a result via isInterceptOnPlayerResult, and then nothing is
		// forwarded or reported.
		if (playWindow == null || playWindow.mUUID != uuid || playWindow.isInterceptOnPlayerResult(strErrorId,source)) {
			return;
		}

		// Default description, replaced only for source 5 with code "16392".
		String desc = "{\"proto\":\"unkown\", \"desc\":\"unkown\"}";
		// strErrorId must be a decimal int for every source, or parseInt throws.
		int value =	Integer.parseInt(strErrorId);
		if (source == 0 ) {
			// For source 0, a code of at least 0x08000000 keeps only its low 20 bits. For example
			// 134625729 (0x08000000 + 408001) becomes 408001 and is kept, while any other masked
			// value becomes "1". Because the step below maps 408001, 408002 and 504008 to "1" as
			// well, every such code reaches the listener as "1".
			if (value >= 0x08000000) {// is proto error
				value &= 0x000FFFFF;
				if (("" + value).equals("408001") || ("" +value).equals("408002")
						|| ("" + value).equals("504008")) {
					strErrorId = "" + value;
				} else {
					strErrorId = "1";
				}
			}
		} else if (source == 5) {
			// Code 16392 from source 5 builds a countdown description. With getLiveCountDown()
			// returning 30, desc holds countDownTime 30 and "devices will sleep after 30s".
			if (strErrorId.equals("16392")) {
				String rtsp = "live_count_down";
				int time = playWindow.getLiveCountDown();
				desc = "{\"proto\":\"" + rtsp + "\", \"countDownTime\":" + time + ", \"desc\":\"devices will sleep after " + time + "s\"}";
			}
		}
		
		if (strErrorId.equals("408002") || strErrorId.equals("504008")  || strErrorId.equals("408001")) {
			strErrorId = "1";
		}
		// These remappings apply to every source, including codes that did not pass through the
		// masking above.
		if (strErrorId.equals("408100")) {
			strErrorId = "408000";
		}
		if (strErrorId.equals("504015")) {
			strErrorId = "504000";
		}

		// Empty when the window has no PlayManager, and recorded as such in a failure report.
		String urlDigest = "";
		PlayManager playerManager = playWindow.mPlayerManager;
		if (playerManager != null) {
			urlDigest = playerManager.getUrlDigest();
		} else {
			Logger.e(tag,"playWindow.mPlayerManager is null");

		}
		// The listener always receives the result before any analysis report is sent.
		mListener.onPlayerResult(mIndex, strErrorId, source, desc);
		synchronized (playWindow.analysisData) {
			// Only the first failing result, as judged by AnalysisData.isFaile, fills and reports
			// the record; marking it reported inside the lock blocks onPlayFinished from reporting
			// again.
			if (!playWindow.analysisData.isReported() && AnalysisData.isFaile(source, strErrorId)) {
				playWindow.analysisData.setRes(AnalysisData.PullStreamResult.fail);// 拉流失败
				playWindow.analysisData.endView();
				playWindow.analysisData.setStreamCodeInfo("" + strErrorId);
				playWindow.analysisData.setStopdesc(""+strErrorId);
				playWindow.analysisData.setReported(true);
				playWindow.analysisData.setDigest(urlDigest);
				playWindow.analysisData.setReqStreamCost(0);
				String analysisJson = playWindow.analysisData.jsonString();
				//上报数据
				mListener.onDataAnalysis(mIndex, analysisJson);
			}
		}

	}

	
    /**
     * No UUID or window check here, and step is forwarded in the position other callbacks use for
     * mIndex.
     */
    @Override
    public void onDataAnalysis(int step, String data)
    {
        super.onDataAnalysis(step, data);
        mListener.onDataAnalysis(step, data);
    }
    
	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int mIndex) {
		this.mIndex = mIndex;
	}


    @Override
    public void onIVSInfo(String strUUID, String info, long infoType, long timeStamp, long reserved) {
        super.onIVSInfo(strUUID, info, infoType, timeStamp, reserved);
        LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(strUUID);
        if (playWindow != null && playWindow.mUUID == uuid) {
			// Info type 7 is routed to onIVSRawInfo; every other type goes to onIVSInfo.
			if(infoType == 7) // iot
				mListener.onIVSRawInfo(mIndex,info, infoType, timeStamp, reserved);
			else // old ai
            	mListener.onIVSInfo(mIndex,info, infoType, timeStamp, reserved);
        }
    }
    
    @Override
    public void onIVSRawInfo(String strUUID, String info, long infoType, long timeStamp, long reserved) {
        // Always forwarded as raw info, whatever infoType is.
        super.onIVSRawInfo(strUUID, info, infoType, timeStamp, reserved);
        LCSDK_MediaPlayWindow playWindow = mWeakPlayWindow.get();
        long uuid = Long.parseLong(strUUID);
        if (playWindow != null && playWindow.mUUID == uuid) {
        	mListener.onIVSRawInfo(mIndex,info, infoType, timeStamp, reserved);
        }
    }


	/**
	 * Declares a veto on player results and a start-of-play hook, the same two calls this listener
	 * makes on the window in onPlayerResult and onPlayBegan.
	 */
	public interface PlayStatus {
		public boolean isInterceptOnPlayerResult(String strErrorId,int resultSource);

		public void onPlayBegan();

	}


}
