/*
 * Runs one audio talk (voice broadcast) session at a time, held in the static mAudioTalker, and
 * reports its results to a single shared LCSDK_TalkerListener. A talk can start in three ways: a
 * direct URL or handle key starts the talker at once; startDHTalk logs into the device on a worker
 * thread; the RTSP and DHHTTP paths save their arguments in mTalkParam, ask TalkUtils for a talk
 * URL and leave mHandler to finish the set-up when the URL message arrives. The listener must be
 * set before any start call, and every public start first tears down the previous talker through
 * stopTalk. Speech-change, hardware AEC and request id settings are kept in static fields so each
 * new talker picks them up, and isInterceptOnTalkResult can restart a failed session from the
 * saved parameters.
 */
package com.lorreno.lcsdk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorreno.common.ShareMediaLink.NativeShareLink;
import com.lorreno.common.log.Logger;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.talk.AudioTalker;
import com.lorreno.common.talk.TalkerParam;
import com.lorreno.lcsdk.Data.AnalysisData;
import com.lorreno.lcsdk.Data.LogEvent;
import com.lorreno.lcsdk.Data.TalkParameter;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.login.Login;
import com.lorreno.lcsdk.utils.TalkUtils;
import com.lorreno.lcsdk.utils.Utils;

/**
 * All state is static, so the whole process shares one talk session; a new start replaces whatever
 * talker is in mAudioTalker.
 */
public class LCSDK_Talk {

	// talk实例对象
	private static AudioTalker mAudioTalker;

	// talk 参数
	private static TalkParameter mTalkParam = new TalkParameter();

	/**
	 * Protocol code of the running talk: 1 for a direct URL or an RTSP URL from the handler, 6 for
	 * DHHTTP or a handle key, 5 when the handler message has a non-zero what, 3 for startDHTalk;
	 * getCurStreamMode reads it.
	 */
	private static int mCurTalkProtocolType;

	/**
	 * Copied into each talker's analysis data and into every log JSON; set it with setRequestId
	 * before starting, because each start reads it at call time.
	 */
	private static String mRequestId = "";

	/**
	 * The one listener for every talk path; each start method except startDHTalk's worker thread
	 * returns "-2" while it is null, and mHandler drops messages while it is null.
	 */
	private static LCSDK_TalkerListener mListener;

	// 语音变声的开关
	private static boolean mbStart = false;

	/**
	 * Voice effect for speech change, also written into analysis data as the voice type when a
	 * talk stops or fails.
	 */
	private static int mscEffect = 0;

	/**
	 * Third speech-change argument, kept with mbStart and mscEffect so setSpeechChangeInside can
	 * apply all three to a newer talker.
	 */
	private static float mscTsm = 0;

	/**
	 * Last value given to setHardwareAecEnable; every path that creates a talker passes it on
	 * again so the setting outlives stopTalk.
	 */
	private static boolean mIsEnableHardwareAEC = false;

	/**
	 * Regenerated at the start of each RTSP or DHHTTP start, even one that then fails validation,
	 * and passed as the context to the URL lookup and into mTalkParam.
	 */
	public static long mUUID = 0;

	/**
	 * Its value is concatenated into the LoginType field of the login JSON built in startDHTalk;
	 * change it with setDHPlayerConnectMode.
	 */
	public static LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mLoginType = LCSDK_StatusCode.DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT;

	private static final String tag = "LCSDK";

	// handler
	@SuppressLint("HandlerLeak")
	private static Handler mHandler = new Handler() {
		// Finishes the URL-based start paths: TalkUtils is given mHandler, and this method reads
		// msg.what, arg1 and obj to either forward a log event or build and start the talker from
		// a talk URL.
		@Override
		public void handleMessage(Message msg) {
			// With no listener the message is discarded, so neither a log event nor a talk start
			// happens.
			if (Utils.checkNUll(mListener)) {
				Logger.e(tag, "talk listener is null");
				return;
			}

			// Codes at or above LogEventStatus.Start are log events, not URL results; the loop
			// looks up the event name by matching getValue against msg.what and leaves it empty
			// when nothing matches.
			if (msg.what >= LCSDK_StatusCode.LogEventStatus.Start.getValue()) {
				// 获取事件code的名称
				String logEvent = "";
				for (LCSDK_StatusCode.LogEventStatus payStatus : LCSDK_StatusCode.LogEventStatus.values()) {
					if (payStatus.getValue() == msg.what) {
						logEvent = payStatus.getMsg();
						break;
					}
				}
				// obj picks the log details: a Long replaces the current time, a String becomes
				// the error media text, and URLData carries the time plus SSL and total costs.
				long logTime = System.currentTimeMillis();
				String errorMedia = null;
				if (msg.obj != null) {
					if (msg.obj instanceof Long) {
						logTime = (Long) msg.obj;
					} else if (msg.obj instanceof String) {
						errorMedia = (String) msg.obj;
					} else if (msg.obj instanceof URLData) {
						logTime = ((URLData) msg.obj).getCurrentTime();
						if (mAudioTalker != null) {
							// The URLData case logs with its SSL and total times and also stores
							// them as sslcost and apicost in the talker's analysis data; it
							// returns early, so the plain log below is not sent a second time.
							mAudioTalker.onTalkLogMessage(LogEvent.getLogJson(logEvent, mRequestId, logTime, null, ((URLData) msg.obj).getSslTime(), (int) ((URLData) msg.obj).getTotalTime()));
							mAudioTalker.getAnalysisData().setSslcost(((URLData) msg.obj).getSslTime());
							mAudioTalker.getAnalysisData().setApicost(((URLData) msg.obj).getTotalTime());
						}
						return;
					}
				}
				if (mAudioTalker != null) {
					mAudioTalker.onTalkLogMessage(LogEvent.getLogJson(logEvent, mRequestId, logTime, errorMedia));
				}
				return;
			}

			// Any message below the log range is a URL result, so obj must be a String or null;
			// another type would fail this cast.
			String url = (String) msg.obj;
			if (url != null) {
				// An all-digit string with an optional minus sign is an error code, not a URL; for
				// example "-1" goes straight to onTalkResult("-1", 99) and no talker is created.
				if (url.matches("^-?\\d+$")) { //获取url失败时直接返回结果
					if(mAudioTalker != null)
						mAudioTalker.onTalkResult(url, 99);
				} else {

					// arg1 holds the ordinal of the TalkProType that requested the URL; both
					// branches use the same fixed audio format of 8000 sample rate, 16 sample
					// depth, pack type 0 and encode type 14, and differ only in the TalkerParam
					// constructor.
					if (msg.arg1 == TalkUtils.TalkProType.RTSP.ordinal()) {
						TalkerParam param;
						param = new TalkerParam(url, mTalkParam.getEncryptMode(), mTalkParam.getPSK(), mTalkParam.getUserName(), mTalkParam.getPsw(), mTalkParam.isTls(), mTalkParam.getRequestId(), mTalkParam.getDeviceSn());
						param.setSampleRate(8000);
						param.setSampleDepth(16);
						param.setPackType(0);
						param.setEncodeType(14);
						if(mAudioTalker != null) mAudioTalker.create(param);
					} else if (msg.arg1 == TalkUtils.TalkProType.DHHTTP.ordinal()) {
						// The DHHTTP form also carries shared-link mode, handle key and WSSE key
						// from mTalkParam, which were saved by startDHHttpTalk before the URL was
						// requested.
						TalkerParam param = new TalkerParam(url, mTalkParam.getEncryptMode(), mTalkParam.getPSK(), mTalkParam.getUserName(), mTalkParam.getPsw(), mTalkParam.getSharedLinkMode(), mTalkParam.getHandleKey(), mTalkParam.isTls(), mTalkParam.getRequestId(), mTalkParam.getDeviceSn(), mTalkParam.getWsseKey());
						param.setSampleRate(8000);
						param.setSampleDepth(16);
						param.setPackType(0);
						param.setEncodeType(14);
						if(mAudioTalker != null) mAudioTalker.create(param);
					}
					// The debug save path is set only after create, once a talker object exists to
					// receive it.
					if( mAudioTalker != null ) initAceDebugSavePath();
					// msg.what 0 marks a result for the protocol in arg1; any other what sets code
					// 5, which getCurStreamMode reports as mode 0.
					if (msg.what == 0) {
						if (msg.arg1 == TalkUtils.TalkProType.RTSP.ordinal()) {
							mCurTalkProtocolType = 1;
						} else if (msg.arg1 == TalkUtils.TalkProType.DHHTTP.ordinal()) {
							mCurTalkProtocolType = 6;
						}
					} else {
						mCurTalkProtocolType = 5;
					}
					if (mAudioTalker != null) {
						mAudioTalker.setListener(mListener);
						setHardwareAecEnable(mIsEnableHardwareAEC);
						// startTalk returning 1 counts as success; any other value is reported as
						// "-1" through the talker's own onTalkResult, and speech change is applied
						// only once the talk is running.
						if (mAudioTalker.startTalk() != 1) {
							mAudioTalker.onTalkResult("-1", 99);
						} else {
							setSpeechChangeInside();
						}
					}
				}
			} else {
				// A null URL also ends as a "-1" result, but only when a talker is still there to
				// report it.
				if (mAudioTalker != null) {
					mAudioTalker.onTalkResult("-1", 99);
				}
			}
		}
	};

	/**
	 * 开启语音广播
	 * @param isTalkWithChannel		true是对通道广播；false是对设备广播
	 * @param channelId		通道号
	 * @param isAutoDecideParam	true广播参数由sdk层内部选择；false由用户指定广播参数
	 */
	public static String startDHTalk(String deviceSn, int channelId, boolean isTalkWithChannel, boolean isAutoDecideParam){
		// The earlier talk is stopped even if the checks below then fail and return "-2".
		stopTalk();
		if (Utils.checkNUll(deviceSn, mListener)) {
			Logger.d(tag, "LCSDK_Talk playDHRTStream error! param is null");
			return "-2";
		}
		// Login can block, so it runs on a new thread; the "0" returned below only means the
		// attempt began, and the real outcome arrives through onTalkResult with type 3.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Login JSON with the serial, Type 0, Port 0, empty User and Pwd and the current
				// mLoginType, with 15000 as the wait argument; a returned handle of 0 means login
				// failed.
				long netSdkHandler = Login.getInstance().getNetSDKHandler(
						"{\"Sn\":\"" + deviceSn
								+ "\",\"Type\":0, \"Port\":"
								+ 0
								+ ",\"User\":\""
								+ ""
								+ "\",\"Pwd\":\""
								+ ""
								+ "\",\"LoginType\":" + mLoginType + "}", 15000, false);
				Logger.d(LCSDK_Talk.tag, "LCSDK_Talk netSdkHandler is : " + netSdkHandler);
				if (netSdkHandler != 0) {

					TalkerParam param = new TalkerParam(netSdkHandler, isTalkWithChannel,channelId,isAutoDecideParam);
					// All audio format values are 0 on this path, unlike the fixed 8000/16/14 used
					// for URL talks.
					param.setSampleRate(0);
					param.setSampleDepth(0);
					param.setPackType(0);
					param.setEncodeType(0);
					mCurTalkProtocolType = 3;
					// The talker is replaced and set up under the lock that stopTalk takes, so an
					// earlier talker is destroyed first and a stopTalk meanwhile waits for the set-up.
					synchronized (LCSDK_Talk.class) {
						stopTalk();
						mAudioTalker = new AudioTalker();
						mAudioTalker.create(param);
						setHardwareAecEnable(mIsEnableHardwareAEC);
						mAudioTalker.setListener(mListener);
						mAudioTalker.getAnalysisData().startTime();
						mAudioTalker.getAnalysisData().setRequestid(mRequestId);
						mAudioTalker.getAnalysisData().setCid(String.valueOf(channelId));
						mAudioTalker.getAnalysisData().setDid(deviceSn);
						// Maps startTalk's 1 to "0" and anything else to "-1" before reporting it
						// with type 3.
						int talkResult = mAudioTalker.startTalk() == 1 ? 0 : -1;
						mAudioTalker.onTalkResult(talkResult + "", 3);
					}
				} else if (mAudioTalker != null) {
					// On login failure the "-1" goes through an existing talker when there is one,
					// otherwise straight to the listener.
					mAudioTalker.onTalkResult("-1", 3);
				} else if (mListener != null) {
					mListener.onTalkResult("-1", 3);
				}
			}
		}).start();
		return "0";
	}

	/**
	 * 获取当前广播的模式
	 *
	 * @return 协议类型为5或3时返回0，否则返回-1
	 */
	public static int getCurStreamMode() {
		// Codes 5 and 3 give 0; codes 1 and 6, and the initial 0 before any talk, give -1.
		if (mCurTalkProtocolType == 5 || mCurTalkProtocolType == 3) {
			return 0;
		}
		return -1;
	}

	/**
	 * Reads the encryption mode saved in mTalkParam, which may already be the secondary mode after
	 * a retry in isInterceptOnTalkResult.
	 */
	public static int getCurrentEncryptMode() {
		return mTalkParam.getEncryptMode();
	}
	/**
	 * 设置变声参数
	 */
	public static boolean setSpeechChange(boolean mbStart, int mscEffect,
			float mscTsm) {
		// The values are stored first so a talker created later gets them through
		// setSpeechChangeInside, even if no talk is running now.
		LCSDK_Talk.mbStart = mbStart;
		LCSDK_Talk.mscEffect = mscEffect;
		LCSDK_Talk.mscTsm = mscTsm;
		return setSpeechChangeInside();
	}

	/**
	 * Applies the stored speech-change values to the current talker and returns its answer; with
	 * no talker there is nothing to change and it returns true.
	 */
	private static boolean setSpeechChangeInside(){
		if (mAudioTalker != null) {
			return mAudioTalker.setSpeechChange(mbStart, mscEffect, mscTsm);
		}
		return true;
	}

	/**
	 * Returns true when the result is consumed by a restart: one of the listed codes while the
	 * saved encryption mode is 4 stops the talk on a new thread, switches mTalkParam to its
	 * secondary mode and restarts the same kind of talk from the saved arguments.
	 */
	public static boolean isInterceptOnTalkResult(String errorCode, int type){
		// 授权失败, 停止流的拉取, 重新拉取
		if ((errorCode.equals("130000") || errorCode.equals("120000") || errorCode.equals("602019") || errorCode.equals("602017") 
				|| errorCode.equals("404000") || errorCode.equals("1")) && mTalkParam.getEncryptMode() == 4){
			new Thread(new Runnable() {
				@Override
				public void run() {
					stopTalk();
					LCSDK_TalkStreamParam dhStreamParam = new LCSDK_TalkStreamParam();
					// The secondary mode is switched in before being read, so encryptMode_1 of the
					// new stream parameter takes the switched value and encryptMode_2 comes from
					// getEncryptMode_2.
					mTalkParam.useSecondaryEncryptMode();
					dhStreamParam.encryptMode_1 = mTalkParam.getEncryptMode();
					dhStreamParam.encryptMode_2 = mTalkParam.getEncryptMode_2();
					// isOPT chooses the DHHTTP restart, otherwise RTSP; both reuse the arguments
					// saved by the previous start, and the restart saves them again, keeping
					// mTalkParam current for the next message.
					if(mTalkParam.isOPT()) {
						startDHHttpTalk(dhStreamParam, mTalkParam.getDeviceSn(), mTalkParam.getChannelId(),
								mTalkParam.getUserName(), mTalkParam.getPsw(),
								mTalkParam.getSubType(), mTalkParam.getPSK(),
								mTalkParam.getForceMts(), mTalkParam.getDeviceType(),
								mTalkParam.getTalkType(), mTalkParam.getSharedLinkMode(), mTalkParam.isAudioEncode(),
								mTalkParam.isTls(), mTalkParam.getServerParameter(), mTalkParam.getWsseKey(), false,mTalkParam.devicePid());
					}else{
						startRtspTalk(dhStreamParam, mTalkParam.getDeviceSn(), mTalkParam.getChannelId(),
								mTalkParam.getUserName(),mTalkParam.getPsw(), mTalkParam.getSubType(), mTalkParam.getPSK(),
								mTalkParam.getForceMts(),mTalkParam.getDeviceType(), mTalkParam.getTalkType(), 
								mTalkParam.isAudioEncode(), mTalkParam.isTls(), mTalkParam.getServerParameter(), mTalkParam.isAssistInfo(),mTalkParam.devicePid());
					}
				}
			}).start();

			// Returned at once, before the restart thread has run, so the caller should not treat
			// the original code as final.
			return true;
		}

		// 统计语音事件和算法因子
		if (AnalysisData.isFaile(type, errorCode) && mAudioTalker != null) {
			mAudioTalker.getAnalysisData().setEventType(1);
			mAudioTalker.getAnalysisData().setVoiceType(mscEffect);
		}
		return false;
	}

	/**
	 * playSound, stopSound, startSampleAudio and stopSampleAudio each pass through to the current
	 * talker and return -1 when none exists.
	 */
	public static int playSound() {
		if (mAudioTalker != null) {
			return mAudioTalker.playSound();
		}
		return -1;
	}

	public static int stopSound() {
		if (mAudioTalker != null) {
			return mAudioTalker.stopSound();
		}
		return -1;
	}

	public static int startSampleAudio() {
		if (mAudioTalker != null) {
			return mAudioTalker.startSampleAudio();
		}
		return -1;
	}

	public static int stopSampleAudio() {
		if (mAudioTalker != null) {
			return mAudioTalker.stopSampleAudio();
		}
		return -1;
	}

	public static LCSDK_TalkerListener getListener() {
		return mListener;
	}

	/**
	 * 设置对讲音量
	 */
	public static boolean setAudioRecScaling(float scaling) {

		// Returns false with no talker, and the scaling is not stored, so it must be set again for
		// each new talk.
		if (mAudioTalker != null) {
			return mAudioTalker.setAudioRecScaling(scaling);
		}

		return false;
	}

	/**
	 * Takes effect only for later startDHTalk calls, where the mode goes into the login JSON.
	 */
	public static void setDHPlayerConnectMode(LCSDK_StatusCode.DHSTREAM_HANDLER_MODE loginType){
		mLoginType = loginType;
	}


	/**
	 * Public entry taking encryption modes from dhStreamParam: streamType 1 goes to DHHTTP, every
	 * other value to RTSP; the DHHTTP call always passes false for pullStreamByHandle.
	 */
	public static String startMediaTalk(LCSDK_TalkStreamParam dhStreamParam, final String deviceId, final int channel,
										String userName, String psw, int subType, String PSK,
										boolean forceMts, String callId, String token, int streamType,
										int sharedLinkMode, boolean isAudioEncode, boolean isTls, ProxySeverParameter parameter, String wsseKey, boolean pullStreamByHandle){
		// The Start log event goes to the listener with time 0 before the old talk is stopped, so
		// it is sent even when the start then fails.
		if(mListener != null) mListener.onTalkLogMessage(LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
		stopTalk();
		if(streamType == 1){
			return startDHHttpTalk(dhStreamParam,deviceId,channel,userName,psw,subType,PSK,
					forceMts,callId,token,sharedLinkMode,isAudioEncode,isTls,parameter,wsseKey, false,dhStreamParam.devicePid);
		}
		return startRtspTalk(dhStreamParam,deviceId,channel,userName,psw,subType,PSK,
				forceMts,callId,token,isAudioEncode,isTls,parameter,pullStreamByHandle,dhStreamParam.devicePid);
	}

	/**
	 * Same dispatch as startMediaTalk but with one encryptMode, which the DHHTTP path saves as
	 * both the primary and secondary mode.
	 */
	public static String startTalk(String deviceId, int cid, String userName, String psw, int subType, int encryptMode,
								   String PSK, boolean forceMts, String callId, String token, int streamType,
								   int sharedLinkMode, boolean isAudioEncode, boolean isTls, ProxySeverParameter parameter, String wsseKey, boolean pullStreamByHandle){
		if(mListener != null) mListener.onTalkLogMessage(LogEvent.getLogJson(LCSDK_StatusCode.LogEventStatus.Start.getMsg(), mRequestId, 0, ""));
		stopTalk();
		if(streamType == 1){
			return startDHHttpTalk(deviceId,cid,userName,psw,subType,encryptMode,PSK,
					forceMts,callId,token,sharedLinkMode,isAudioEncode,isTls,parameter,wsseKey, false);
		}
		return startRtspTalk(deviceId,cid,userName,psw,subType,encryptMode,PSK,
				forceMts,callId,token,isAudioEncode,isTls,parameter,pullStreamByHandle);
	}

	/**
	 * 开启语音广播
	 *
	 * @param url
	 *            语音服务地址
	 * @param isEncrypt
	 *            是否加密
	 * @param PSK
	 *            秘钥
	 */

	public static String startTalk(String url, int isEncrypt, String PSK) {
		// Connects directly to a known URL with the fixed 8000/16/14 audio format and starts at
		// once, so the returned "0" or "-1" is the real outcome and mHandler plays no part.
		stopTalk();
		if (Utils.checkNUll(url, mListener)) {
			Logger.d(tag, "LCSDK_Talk error ! param is null or not set listener");
			return "-2";
		}
		Logger.d(tag, "LCSDK_Talk startTalk + url:" + url + "  isEncrypt"
				+ isEncrypt + "  PSK" + "******");
		TalkerParam param = new TalkerParam(url, isEncrypt, PSK);
		param.setSampleRate(8000);
		param.setSampleDepth(16);
		param.setPackType(0);
		param.setEncodeType(14);
		mAudioTalker = new AudioTalker();
		mAudioTalker.create(param);
		setHardwareAecEnable(mIsEnableHardwareAEC);
		mAudioTalker.setListener(mListener);
		mAudioTalker.getAnalysisData().startTime();
		mAudioTalker.getAnalysisData().setRequestid(mRequestId);
		mCurTalkProtocolType = 1;
		// Unlike the handler path, this path applies no speech change after a successful start.
		if (mAudioTalker.startTalk() != 1) {
			return "-1";
		} else {
			return "0";
		}
	}

	/**
	 * 通过DHHTTP获取语音服务URL并开启对讲
	 *
	 * @param deviceId
	 *            设备id
	 * @param cid
	 *            通道号
	 * @param subType
	 *            码流类型
	 */
	private static String startDHHttpTalk(String deviceId, int cid,
			String userName, String psw, int subType, int encryptMode,
			String PSK, boolean forceMts, String callId, String token,
			int sharedLinkMode, boolean isAudioEncode, boolean isTls, ProxySeverParameter proxySeverParameter,
										  String wsseKey, boolean pullStreamByHandle) {
		// Shared by startTalk; mAudioTalker is created here without create(), which mHandler calls
		// once the URL message arrives.
		mUUID = Utils.generateUUID();
		Logger.d("LOG_TALK_STEP", mUUID+"_TalkBegin_" + System.currentTimeMillis());
		// Any failing argument returns "-2" before a talker is made; mUUID has already been
		// renewed by then.
		if (Utils.checkNUll(deviceId, userName, psw, mListener)) {
			Logger.e(tag, "LCSDK_Talk startDHHttpTalk error ! param is null or not set listener");
			return "-2";
		}

		mAudioTalker = new AudioTalker();
		mAudioTalker.setListener(mListener);
		mAudioTalker.getAnalysisData().setCid(String.valueOf(cid));
		mAudioTalker.getAnalysisData().setDid(deviceId);
		mAudioTalker.getAnalysisData().startTime();
		mAudioTalker.getAnalysisData().setRequestid(mRequestId);
		// If either name or password is empty, both are replaced by the fixed default pair, so a
		// partial set of credentials is not sent.
		if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)){
			userName = "lorreno";
			psw = "lc2014";
		}

		Logger.d(tag, "startDHHttpTalk + " + "deviceSn:" + deviceId + ",channelId:" + cid + ",userName:" + userName + ""
				+ ",psw:" + "******" + ",subType:" + subType + ",isEncrypt:" + encryptMode + ",PSK:" + "******"
				+ ",forceMts:" + forceMts + ",deviceType:" + callId + ",talkType:" + token + ",context:" + mUUID +",sharedLinkMode : " + sharedLinkMode + " isAudioEncode: " + isAudioEncode +" isTls :" + isTls);

		final String deviceKey = deviceId + "+" + cid;
		// Any non-zero sharedLinkMode counts as a shared link.
		boolean bIsSharedLink = !(sharedLinkMode == 0);

		//因为会有多次拉取数据，所以需要将数据保存下来
		mTalkParam.saveDHHTTPTalkParameter(deviceId, cid, userName, psw, callId, token, subType, encryptMode, encryptMode, PSK, forceMts, mUUID, sharedLinkMode, isTls, mRequestId, isAudioEncode, wsseKey, proxySeverParameter, pullStreamByHandle,"");

		// Parameters are saved before the URL request because mHandler and any retry in
		// isInterceptOnTalkResult read them back from mTalkParam.
		TalkUtils.getDHHTTPTalkUrl(deviceId, cid, subType, encryptMode,forceMts, callId, token, mUUID, mHandler, TalkUtils.TalkProType.DHHTTP, bIsSharedLink, isAudioEncode, isTls,mRequestId, proxySeverParameter, mAudioTalker,pullStreamByHandle,"");

		// "0" means only that the URL request was issued; the talk result comes later through
		// mHandler and the listener.
		return "0";
	}

	/**
	 * RTSP counterpart of startDHHttpTalk: same validation, defaults and deferred create, with no
	 * shared-link or WSSE data.
	 */
	private static String startRtspTalk(String deviceId, int cid, String userName,String psw, int subType, int encryptMode,
			String PSK, boolean forceMts, String callId, String token,boolean isAudioEncode, boolean isTls,
										ProxySeverParameter proxySeverParameter,boolean pullStreamByHandle) {
		mUUID = Utils.generateUUID();
		Logger.d("LOG_TALK_STEP", mUUID+"_TalkBegin_" + System.currentTimeMillis());
		if (Utils.checkNUll(deviceId, userName, psw, mListener)) {
			Logger.d(tag, "LCSDK_Talk startTalk error ! param is null or not set listener");
			return "-2";
		}

		mAudioTalker = new AudioTalker();
		mAudioTalker.setListener(mListener);
		mAudioTalker.getAnalysisData().setCid(String.valueOf(cid));
		mAudioTalker.getAnalysisData().setDid(deviceId);
		mAudioTalker.getAnalysisData().startTime();
		mAudioTalker.getAnalysisData().setRequestid(mRequestId);

		if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)){
			userName = "lorreno";
			psw = "lc2014";
		}
		Logger.d(tag, "startRtspTalk + " + "deviceSn:" + deviceId + ",channelId:" + cid + ",userName:" + userName + ""
				+ ",psw:" + "******" + ",subType:" + subType + ",isEncrypt:" + encryptMode + ",PSK:" + "******"
				+ ",forceMts:" + forceMts + ",deviceType:" + callId + ",talkType:" + token + ",context:" + mUUID +" isAudioEncode: " + isAudioEncode + " isTls :" + isTls);

		// The RTSP save stores one encryption mode and an empty pid.
		mTalkParam.saveRTSPTalkParameter(deviceId, cid, userName, psw, callId, token, isAudioEncode, subType, encryptMode, PSK, forceMts, mUUID, isTls, mRequestId,pullStreamByHandle, "");

		TalkUtils.getRTSPTalkUrl(deviceId, cid, subType, encryptMode,forceMts, callId, token, mUUID, mHandler, isAudioEncode, isTls,mRequestId, proxySeverParameter, mAudioTalker,pullStreamByHandle,"");

		return "0";
	}



	/**
	 * Variant used by startMediaTalk and retries; it also records pid in analysis data and saves
	 * both encryptMode_1 and encryptMode_2.
	 */
	private static String startDHHttpTalk(LCSDK_TalkStreamParam dHStreamParam, String deviceId, int cid, String userName, String psw,
										  int subType, String PSK, boolean forceMts, String callId, String token,int sharedLinkMode, boolean isAudioEncode, boolean isTls, ProxySeverParameter proxySeverParameter,
										  String wsseKey, boolean pullStreamByHandle, String pid) {
		mUUID  = Utils.generateUUID();
		Logger.d("LOG_TALK_STEP", mUUID+"_TalkBegin_" + System.currentTimeMillis());
		if (Utils.checkNUll(deviceId, userName, psw, mListener)) {
			Logger.e(tag, "LCSDK_Talk startDHHttpTalk error ! param is null or not set listener");
			return "-2";
		}
		mAudioTalker = new AudioTalker();
		mAudioTalker.setListener(mListener);
		mAudioTalker.getAnalysisData().setCid(String.valueOf(cid));
		mAudioTalker.getAnalysisData().setDid(deviceId);
		mAudioTalker.getAnalysisData().setPid(pid);
		mAudioTalker.getAnalysisData().startTime();
		mAudioTalker.getAnalysisData().setRequestid(mRequestId);
		if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)){
			userName = "lorreno";
			psw = "lc2014";
		}

		Logger.d(tag, "startDHHttpTalk streamParam:"+dHStreamParam.toString()+" ,deviceSn:" + deviceId + ",channelId:" + cid + ",userName:" + userName + ""
				+ ",psw:" + "******" + ",subType:" + subType  + ",PSK:" + "******"
				+ ",forceMts:" + forceMts + ",deviceType:" + callId + ",talkType:" + token + ",context:" + mUUID +",sharedLinkMode : " + sharedLinkMode + " isAudioEncode: " + isAudioEncode +" isTls :" + isTls);
		//因为会有多次拉取数据，所以需要将数据保存下来
		mTalkParam.saveDHHTTPTalkParameter(deviceId, cid, userName, psw, callId, token, subType, dHStreamParam.encryptMode_1,dHStreamParam.encryptMode_2, PSK, forceMts, mUUID, sharedLinkMode, isTls, mRequestId, isAudioEncode, wsseKey, proxySeverParameter, pullStreamByHandle,pid);

		// The mode and shared-link flag are read back from mTalkParam after the save rather than
		// from the arguments, so the request uses what mTalkParam derived.
		TalkUtils.getDHHTTPTalkUrl(deviceId, cid, subType, mTalkParam.getEncryptMode(),forceMts, callId, token, mUUID, mHandler, TalkUtils.TalkProType.DHHTTP, mTalkParam.isSharedLink(), isAudioEncode, isTls,mRequestId, proxySeverParameter, mAudioTalker,pullStreamByHandle,pid);

		return "0";
	}

	/**
	 * RTSP variant taking a stream parameter; only encryptMode_1 is used, and pid goes into
	 * analysis data and the saved parameters.
	 */
	private static String startRtspTalk(LCSDK_TalkStreamParam dHStreamParam,String deviceId, int cid, String userName,String psw, int subType,
			 String PSK, boolean forceMts, String callId, String token,boolean isAudioEncode, boolean isTls,
			 								ProxySeverParameter proxySeverParameter, boolean pullStreamByHandle, String pid) {
		mUUID  = Utils.generateUUID();
		Logger.d("LOG_TALK_STEP", mUUID+"_TalkBegin_" + System.currentTimeMillis());
		if (Utils.checkNUll(deviceId, userName, psw, mListener)) {
			Logger.d(tag, "LCSDK_Talk startTalk error ! param is null or not set listener");
			return "-2";
		}

		mAudioTalker = new AudioTalker();
		mAudioTalker.setListener(mListener);
		mAudioTalker.getAnalysisData().setCid(String.valueOf(cid));
		mAudioTalker.getAnalysisData().setDid(deviceId);
		mAudioTalker.getAnalysisData().setPid(pid);
		mAudioTalker.getAnalysisData().startTime();
		mAudioTalker.getAnalysisData().setRequestid(mRequestId);

		if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)){
			userName = "lorreno";
			psw = "lc2014";
		}
		Logger.d(tag, "startRtspTalk + " + "deviceSn:" + deviceId + ",channelId:" + cid + ",userName:" + userName + ""
				+ ",psw:" + "******" + ",subType:" + subType + ",isEncrypt:" + dHStreamParam.encryptMode_1 + ",PSK:" + "******"
				+ ",forceMts:" + forceMts + ",deviceType:" + callId + ",talkType:" + token + ",context:" + mUUID +" isAudioEncode: " + isAudioEncode + " isTls :" + isTls);

		mTalkParam.saveRTSPTalkParameter(deviceId, cid, userName, psw, callId, token, isAudioEncode, subType, dHStreamParam.encryptMode_1, PSK, forceMts, mUUID, isTls, mRequestId,pullStreamByHandle,pid);

		// Requests the RTSP URL with encryptMode_1 and the new mUUID; the talker is created in
		// mHandler when the URL arrives.
		TalkUtils.getRTSPTalkUrl(deviceId, cid, subType, dHStreamParam.encryptMode_1,forceMts, callId, token, mUUID, mHandler, isAudioEncode, isTls,mRequestId, proxySeverParameter, mAudioTalker,pullStreamByHandle,pid);

		return "0";
	}

	/**
	 * 根据handlekey获取语音服务URL
	 *
	 * @param handlekey
	 *            语音服务地址的句柄
	 * @param talkType
	 *            语音类型
	 *
	 */
	public static String startTalkByHandleKey(String handlekey, String talkType){

		// The old talk is stopped before the checks, so a rejected call still ends any running
		// talk.
		stopTalk();

		if (Utils.checkNUll(mListener)) {
			Logger.e(tag, "LCSDK_Talk startDHHttpTalkByHandleKey error ! param is null or not set listener");
			return "-2";
		}

		// An empty or null handle key is reported to the listener as "-1" with type 5 as well as
		// returned.
		if(handlekey == null || handlekey.length() == 0){
			Logger.e(tag, "startDHHttpTalkByHandleKey: ! handleKey " + " is not right");
			mListener.onTalkResult("-1", 5);
			return "-1";
		}

		mAudioTalker = new AudioTalker();

		// Starts synchronously from the handle key, so no URL lookup or mHandler step is involved.
		TalkerParam param = new TalkerParam(2, handlekey, talkType);

		mAudioTalker.create(param);
		setHardwareAecEnable(mIsEnableHardwareAEC);
		mAudioTalker.setListener(mListener);
		mAudioTalker.getAnalysisData().setPullStreamByHandle(true);
		mAudioTalker.getAnalysisData().setRequestid(mRequestId);
		mAudioTalker.getAnalysisData().startTime();

		mCurTalkProtocolType = 6;
		Logger.d(tag, "startDHHttpTalkByHandleKey: ! handleKey : "
				+ handlekey + "  talkType : " + talkType);

		// A failed start is reported through the talker's listener with type 99 and also returned
		// as "-1".
		if (mAudioTalker.startTalk() != 1) {
			mAudioTalker.onTalkResult("-1", 99);
			return "-1";
		} else {
			setSpeechChangeInside();
			return "0";
		}
	}

	/**
	 * 停止语音广播
	 */
	public static synchronized void stopTalk() {

		// Synchronized on the class, the same lock startDHTalk holds while setting up its talker;
		// event type 1 and the voice effect are written before stopping, then the talker is
		// stopped, destroyed and cleared so later calls see no talker.
		if (mAudioTalker != null) {
			mAudioTalker.getAnalysisData().setEventType(1);
			mAudioTalker.getAnalysisData().setVoiceType(mscEffect);
			mAudioTalker.stopTalk();
			mAudioTalker.destroy();
			mAudioTalker = null;
		}
	}

	public static boolean isOptHandleOK(String handlekey) {
		// Delegates to NativeShareLink with a fixed second argument of 1 and returns its answer.
		return NativeShareLink.isOptHandleOKEx(handlekey,1);

	}

	public static void setRequestId(String RequestId) {
		LCSDK_Talk.mRequestId = RequestId;
	}

	public static void setListener(LCSDK_TalkerListener listener) {
		LCSDK_Talk.mListener = listener;
	}

	public static boolean setHardwareAecEnable(boolean enable) {
		// The flag is stored even when no talker exists, and with no talker the method returns
		// true.
		mIsEnableHardwareAEC = enable;
		if (mAudioTalker != null) {
			return mAudioTalker.setHardwareAecEnable(enable);
		}
		return true;
	}

	public static boolean setAceDebugSavePath(String path) {
		// Returns false without a talker and the path is not stored, so it applies only to the
		// current talk.
		if(mAudioTalker != null) {
			Logger.d(tag, "setAceDebugSavePath:" + path);
			return mAudioTalker.setAceDebugSavePath(path);
		}
		return false;
	}

	public static boolean initAceDebugSavePath() {
		// Needs an SDK context; the path comes from LCSDK_Utils.configAudioFrameworkParam and is
		// passed to setAceDebugSavePath, so it still returns false when no talker exists.
		if(LCSDK_Utils.getContext() != null) {
			String mAceDebugPath = LCSDK_Utils.configAudioFrameworkParam();
			Logger.d(tag, "initAceDebugSavePath: " + mAceDebugPath);
			return setAceDebugSavePath(mAceDebugPath);
		}
		Logger.d(tag, "Function called, but Context is NULL");
		return false;
	}

}
