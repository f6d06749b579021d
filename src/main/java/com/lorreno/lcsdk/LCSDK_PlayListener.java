package com.lorreno.lcsdk;

/**
 * This interface is a Player listener
 */
public interface LCSDK_PlayListener {
	/**
	 *  time display
	 * @param playerId
	 * @param time The current time
	 */
	public void onPlayerTime(int playerId,long time);
	
	/**
	 *  on file play finished
	 * @param playerId
	 */
	public void onPlayFinished(int playerId);
	
	/**
	 *  on file play began
	 * @param playerId
	 */
	public void onPlayBegan(int playerId);
	
	/**
	 *  result of onPlayerResult
	 * @param playerId
	 * @param cookie
	 * @param err
	 * @param message
	 */
	public void onPlayerResult(int playerId, String cookie,int err,String message);
	
	/**
	 *  display player status
	 * @param playerId
	 * @param param
	 */
	public void onProgressStatus(int playerId, String param);
	
	/**
	 *  file time
	 * @param playerId
	 * @param startTime
	 * @param endTime
	 */
	public void onFileTime(int playerId, long startTime,long endTime);
	
	/**
	 *  bad file
	 * @param playerId
	 */
	public void onBadFile(int playerId);
	
	/**
	 *  resolution changed
	 * @param playerId
	 * @param nWidth
	 * @param nHeight
	 */
	public void onResolutionChanged(int playerId, int nWidth,int nHeight);
	
	/**
	 *  iframe lost
	 * @param playerId
	 */
	public void onFrameLost(int playerId);
	
	/**
	 * 扩展数据回调
	 * @param playerId
	 * @param data
	 */
	public void onDataAnalysis(int playerId, String data);

	/**
	 *   on record stop
	 * @param playerId
	 * @param result
	 */
	public void onRecordStop(int playerId, int result);

	/**
	 *  onNetworkDisconnected, no receive data any more
	 * @param playerId
	 */
	public void onNetworkDisconnected(int playerId);

	/**
	 * The three reserved values carry no meaning defined here.
	 */
	public void onIVSInfo(int playerId, String ivsInfo, long reserved, long reserved2, long reserved3);

	/**
	 * systemTimeMs is in milliseconds.
	 */
	public void onIVSRawInfo(int playerId, String rawIvsInfo, long streamWidth, long streamHeight, long systemTimeMs);

	public void onReceiveData(int playerId, int streamType);

	public void onStreamLogInfo(int playerId, String logData);

}
