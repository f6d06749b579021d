/*
 * Holds every parameter for one video play request: device identity and credentials, stream and
 * encryption settings, the playback time range or file, and cloud record details. Each save method
 * fills the fields for one kind of request (live, device record by time, device record by file,
 * cloud record) and resets the retry count to zero. Fields a save method does not touch keep their
 * earlier values, so one object reused across modes carries them forward. Encryption uses three
 * fields: setEncryptMode writes the active and preferred modes together, useSecondaryEncryptMode
 * switches to the secondary mode, and usePrefrenceEncryptMode switches back.
 */
package com.lorreno.lcsdk.Data;

import com.lorreno.common.rest.client.ProxySeverParameter;

/**
 * 
 *  类说明: 视频相关播放参数存放对象
 */
public class VideoPlayParameter {

	private String mDeviceSn;//设备号
	private String devicePid;//设备型号
	private int mChannelId;//设备通道号
	private int mStreamMode;//码流类型
	private boolean isPlayBack;//是否是回放文件
	private int mIsOPT;//是否是透传设备
	private long mEndTime;//回放结束时间戳
	private long mStartTime;//回放开始时间戳
	/**
	 * Playback rate multiplier. It stays 1.0 until saveDevRecordStreamParam,
	 * saveDevRecordStreamParamEx or a cloud save method sets it, and no save method resets it, so
	 * a later live save keeps the last playback's speed.
	 */
	private float speed = 1.0f;//回放倍速
	private int mRecordType;//录像类型
	private int mOffsetTime;//回放开始时间
	private int mTimeout;//回放超时时间
	private String mFileName;//需要回放的码流文件
	private String mSubType;//控制命令子类型
	private String mUserName;//设备用户名
	private String mPsw;//设备密码
	/**
	 * Active encryption mode returned by getEncryptMode; useSecondaryEncryptMode and
	 * usePrefrenceEncryptMode switch it between encryptMode_2 and encryptModePre.
	 */
	private int encryptMode;//流加密类型
	private int encryptMode_2;//流加密类型
	/**
	 * Written only by setEncryptMode, so it keeps the last explicitly chosen mode while
	 * encryptMode points at the secondary one.
	 */
	private int encryptModePre;//首选流加密类型
	private int imageSize;//图像尺寸
	private String mPSK;//流秘钥
	private int sharedLinkMode;//分享链接鉴权模式
	private String handleKey;//验证码key
	private String skipAuth;//跳过用户验证标记
	
	private String requestId;
	private boolean isTls;//是否走TLS加密播放
	private String wsseKey;//视频加密key
	/**
	 * The DH save methods leave this unchanged, the other device save methods take it as an
	 * argument, and both cloud save methods force it to true.
	 */
	private boolean isForceMts = false;
	private int mHlsType;
	private String mExtraInfo;
	private String mCloudRecordType;//云录像类型
	private long mRecordId;
	/**
	 * Set back to zero by every save method; addRetryCount is the only way to raise it.
	 */
	private int retryCount = 0;//重试次数

	/**
	 * Null until savePaaSServerParam is called; no save method clears it, so it survives a change
	 * of stream.
	 */
	private ProxySeverParameter paasSeverParameter = null;

	/**
	 * Device playback by time range with no credentials or encryption; user name, PSK, speed and
	 * similar fields keep whatever an earlier save left.
	 */
	public void saveDHDevRecordStreamParam(String deviceSn, int channelId,
			int streamMode, long startTime, long endTime, int recordType) {
		setDeviceSn(deviceSn);
		setChannelId(channelId);
		setStreamMode(streamMode);
		setStartTime(startTime);
		setEndTime(endTime);
		setPlayBack(true);
		setRecordType(recordType);
		setRetryCount(0);
	}
	
	/**
	 * Live stream with no credentials or encryption; sets isPlayBack false.
	 */
	public  void saveDHRTStreamParam(String deviceSn, int channelId, int streamMode) {
		setDeviceSn(deviceSn);
		setPlayBack(false);
		setChannelId(channelId);
		setStreamMode(streamMode);
		setRetryCount(0);
	}
	
	/**
	 * Live stream with credentials: encryptModePre goes through setEncryptMode, so it becomes both
	 * the active and the preferred mode, while encryptModeSec is held for useSecondaryEncryptMode.
	 * Start, end and offset times are not touched.
	 */
	public void saveRTStreamParam(String deviceSn, int channelId, String userName,
                                  String userPwd, int streamMode, int encryptModePre, int encryptModeSec, String PSK,
                                  int isOPT, int sharedLinkMode, String handleKey, String skipAuth, boolean isTls, String reqId,
                                  String wsseKey, boolean isForceMts, int imageSize, String pid) {
		setDeviceSn(deviceSn);
		setChannelId(channelId);
		setUserNameAndPsw(userName, userPwd);
		setStreamMode(streamMode);
		setEncryptMode(encryptModePre);
		setEncryptMode_2(encryptModeSec);
		setPlayBack(false);
		setPSK(PSK);
		setIsOPT(isOPT);
		setSharedLinkMode(sharedLinkMode);
		setHandleKey(handleKey);
		setSkipAuth(skipAuth);
		setTls(isTls);
		setRequestId(reqId);
		setWsseKey(wsseKey);
		setForceMts(isForceMts);
		setRetryCount(0);
		setImageSize(imageSize);
		setDevicePid(pid);
	}
	
	/**
	 * Device playback by time range with credentials, encryption and speed. The stream mode, share
	 * mode, handle key and image size are not set here and keep previous values.
	 */
	public void saveDevRecordStreamParam(String deviceSn, int channelId,
										 String subType, String userName, String userPwd, long startTime,
										 long endTime, int encryptModePre, int encryptModeSec, String PSK, 
										 int  offsetTime, int isOPT, boolean isTLS, String reqId, float speed, 
										 String wsseKey, boolean isForceMts, String pid) {
		setDeviceSn(deviceSn);
		setChannelId(channelId);
		setSubType(subType);
		setUserNameAndPsw(userName, userPwd);
		setStartTime(startTime);
		setEndTime(endTime);
		setEncryptMode(encryptModePre);
		setEncryptMode_2(encryptModeSec);
		setPSK(PSK);
		setPlayBack(true);
		setOffsetTime(offsetTime);
		setIsOPT(isOPT);
		setTls(isTLS);
		setRequestId(reqId);
		setSpeed(speed);
		setWsseKey(wsseKey);
		setForceMts(isForceMts);
		setRetryCount(0);
		setDevicePid(pid);
	}
	
	/**
	 * Device playback of one named file. Only the end time and offset are set, so getStartTime
	 * still returns whatever an earlier save stored.
	 */
	public void saveDevRecordStreamParamEx(String deviceSn, int channelId, 
										   String fileName, String userName, String userPwd, int encryptModePre, int encryptModeSec,
										   String PSK, int offsetTime, int isOPT, long endTime,
										   boolean isTLS, String reqId, float speed, 
										   String wsseKey, boolean isForceMts, String pid) {
		setDeviceSn(deviceSn);
		setChannelId(channelId);
		setFileName(fileName);
		setUserNameAndPsw(userName, userPwd);
		setEncryptMode(encryptModePre);
		setEncryptMode_2(encryptModeSec);
		setPSK(PSK);
		setPlayBack(true);
		setOffsetTime(offsetTime);
		setIsOPT(isOPT);
		setEndTime(endTime);
		setTls(isTLS);
		setRequestId(reqId);
		setSpeed(speed);
		setWsseKey(wsseKey);
		setForceMts(isForceMts);
		setRetryCount(0);
		setDevicePid(pid);
	}
	
	/**
	 * Cloud recording: forces MTS and sets a single encryption mode as both active and preferred.
	 * encryptMode_2, the playback flag and the channel are left as earlier saves left them.
	 */
	public void saveCloudRecordStreamParam(long recordId, String cloudRecordType,
										   int hlsType, String extraInfo, int offsetTime,
										   int encryptMode, String psk, int timeout, float speed,
										   String userName, String userPwd, String deviceSn,
										   String pid) {
		setRecordId(recordId);
		setCloudRecordType(cloudRecordType);
		setHlsType(hlsType);
		setExtraInfo(extraInfo);
		setOffsetTime(offsetTime);
		setEncryptMode(encryptMode);
		setPSK(psk);
		setTimeout(timeout);
		setSpeed(speed);
		setUserNameAndPsw(userName, userPwd);
		setDeviceSn(deviceSn);
		setForceMts(true);
		setRetryCount(0);
		setDevicePid(pid);
	}

	/**
	 * Sets the same fields as saveCloudRecordStreamParam except the device model, which keeps its
	 * previous value; doubleSpeed becomes the playback speed.
	 */
	public void saveCloudDiskRecordStreamParam(long recordId, String cloudRecordType, int hlsType, String extraInfo, int offsetTime,
											   int encryptMode, String psk, int timeout, float doubleSpeed, String userName, String password,
											   String deviceSn) {
		setRecordId(recordId);
		setCloudRecordType(cloudRecordType);
		setHlsType(hlsType);
		setExtraInfo(extraInfo);
		setOffsetTime(offsetTime);
		setEncryptMode(encryptMode);
		setPSK(psk);
		setTimeout(timeout);
		setSpeed(doubleSpeed);
		setUserNameAndPsw(userName, password);
		setDeviceSn(deviceSn);
		setForceMts(true);
		setRetryCount(0);
	}
	
	/**
	 * Replaces the active encryption mode with the secondary one; the first mode is kept, so
	 * calling usePrefrenceEncryptMode afterwards restores it.
	 */
	public void useSecondaryEncryptMode() {
		this.encryptMode = encryptMode_2;
	}
	
	/**
	 * Restores the preferred encryption mode last set through setEncryptMode.
	 */
	public void usePrefrenceEncryptMode() {
		setEncryptMode(encryptModePre);
	}

	/**
	 * Kept apart from the save methods: it must be set on its own and persists across them.
	 */
	public void savePaaSServerParam(ProxySeverParameter paaSSeverParameter) {
		this.paasSeverParameter = paaSSeverParameter;
	}

	public ProxySeverParameter getPaaSServerParam() {
		return this.paasSeverParameter;
	}
	
	public String getFileName() {
		return mFileName;
	}
	public long getStartTime() {
		return mStartTime;
	}
	public long getEndTime() {
		return mEndTime;
	}
	public boolean isPlayBack() {
		return isPlayBack;
	}
	public int getRecordType() {
		return mRecordType;
	}
	
	public String getSubType() {
		return mSubType;
	}
	public String getDeviceSn() {
		return mDeviceSn;
	}
	public int getChannelId() {
		return mChannelId;
	}
	public String getUserName() {
		return mUserName;
	}

	public int getTimeout() {
		return mTimeout;
	}

	public int getEncryptMode() {
		return encryptMode;
	}
	
	public int getEncryptMode_2() {
		return encryptMode_2;
	}

	public int getStreamMode() {
		return mStreamMode;
	}
	
	public String devicePid() {
		return devicePid;
	}
	
	public int imageSize() {
		return imageSize;
	}


	public void setRecordType(int recordType) {
		mRecordType = recordType;
	}
	public void setSubType(String subType) {
		mSubType = subType;
	}

	public void setDeviceSn(String deviceSn) {
		this.mDeviceSn = deviceSn;
	}

	public void setChannelId(int channelId) {
		this.mChannelId = channelId;
	}
    
	/**
	 * User name and password are always replaced together; getUserName and getPassword read them
	 * back.
	 */
	public void setUserNameAndPsw(String userName, String psw) {
		this.mUserName = userName;
		this.mPsw = psw;
	}
	
	public void setStartTime(long  startTime) {
		this.mStartTime = startTime;
	}
	public void setEndTime(long  endTime) {
		this.mEndTime = endTime;
	}
	public void setOffsetTime(int  offsetTime) {
		this.mOffsetTime = offsetTime;
	}
	public int getOffsetTime() {
		return mOffsetTime;
	}
	public void setTimeout(int  timeout) {
		this.mTimeout = timeout;
	}

	/**
	 * Writes both the active and the preferred mode. For example, setEncryptMode(2), then
	 * setEncryptMode_2(5), then useSecondaryEncryptMode() makes getEncryptMode() return 5, and
	 * usePrefrenceEncryptMode() brings it back to 2.
	 */
	public void setEncryptMode(int encryptMode) {
		this.encryptMode = encryptMode;
		this.encryptModePre = encryptMode;
	}
	
	public void setEncryptMode_2(int encryptMode) {
		this.encryptMode_2 = encryptMode;
	}
	
	public void setStreamMode(int streamMode) {
		this.mStreamMode = streamMode;
	}

	public void setPlayBack(boolean isPlayBack) {
		this.isPlayBack = isPlayBack;
	}

	public void setFileName(String fileName) {
		this.mFileName = fileName;
	}

	public String getPSK() {
		return mPSK;
	}
	public void setPSK(String pSK) {
		mPSK = pSK;
	}
	public int getIsOPT() {
		return mIsOPT;
	}
	public void setIsOPT(int isOPT) {
		mIsOPT = isOPT;
	}
	
	public String getPassword() {
		return mPsw;
	}

	public boolean isTls() {
		return isTls;
	}

	public void setTls(boolean tls) {
		isTls = tls;
	}
	
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String req) {
		requestId = req;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public String getWsseKey() {
		return wsseKey;
	}

	public void setWsseKey(String wsseKey) {
		this.wsseKey = wsseKey;
	}

	public boolean isForceMts() {
		return isForceMts;
	}

	public void setForceMts(boolean isForceMts) {
		this.isForceMts = isForceMts;
	}

	public int getHlsType() {
		return mHlsType;
	}

	public void setHlsType(int hlsType) {
		this.mHlsType = hlsType;
	}

	public String getExtraInfo() {
		return mExtraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.mExtraInfo = extraInfo;
	}

	public String getCloudRecordType() {
		return mCloudRecordType;
	}

	public void setCloudRecordType(String cloudRecordType) {
		this.mCloudRecordType = cloudRecordType;
	}

	public long getRecordId() {
		return mRecordId;
	}

	public void setRecordId(long mRecordId) {
		this.mRecordId = mRecordId;
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Private, so outside code cannot zero the counter directly; it is reset only inside a save
	 * method.
	 */
	private void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	public void setImageSize(int size) {
		this.imageSize = size;
	}
	
	public void setDevicePid(String pid) {
		this.devicePid = pid;
	}
	/**
	 * No limit is applied here; the count grows by one per call until the next save method resets
	 * it.
	 */
	public void addRetryCount() {
		this.retryCount ++;
	}

	public int getSharedLinkMode() {
		return sharedLinkMode;
	}

	public void setSharedLinkMode(int sharedLinkMode) {
		this.sharedLinkMode = sharedLinkMode;
	}

	public String getHandleKey() {
		return handleKey;
	}

	public void setHandleKey(String handleKey) {
		this.handleKey = handleKey;
	}

	public String getSkipAuth() {
		return skipAuth;
	}

	public void setSkipAuth(String skipAuth) {
		this.skipAuth = skipAuth;
	}
}
