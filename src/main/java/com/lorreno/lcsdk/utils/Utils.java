/*
 * Static helpers for the SDK's playback and live paths. They format local and device stream URLs
 * from a port, a zero-based channel and an encrypt mode, derive a slice prefix, wrap
 * LCSDK_Crypter's key computation, and test arguments for null or empty. The methods share no
 * state. The URL builders differ in scheme, path and how encrypt mode 1 is written, so callers
 * must pick the one matching their protocol.
 */
package com.lorreno.lcsdk.utils;

import com.lorreno.common.log.Logger;
import com.lorreno.lcsdk.LCSDK_Crypter;
import com.lorreno.lcsdk.rest.RestApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Utils {
	
	private final static String TAG = "LCSDK_Utils";
	/**
	 * Returns the current time in milliseconds rather than a random value, so two calls within the
	 * same millisecond return the same number.
	 */
	public static long generateUUID() {
		return System.currentTimeMillis();
	}
	/*
	 * @brief        从在线播放url中获取分片的前缀
	 * @param        playType播放类型
	 * @param        playUrl 在线播放的url
	 * @return       分片的地址前缀
	 */
	public static String generateSlicePrefix(int playType, String playUrl){
		if (playType == 2) {
			return playUrl.substring(0, playUrl.lastIndexOf("/") + 1);
		}
		return RestApi.getInstance().getHost();
	}
	public static String generateRequestID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
	public static String computeSecretKey(String decryptToken) {
		if(decryptToken == null){
			return null;
		}
		// The crypter gets a 50-byte buffer and a length pair whose first entry holds that
		// capacity on input; afterwards the first entry is read back as the number of bytes to
		// turn into the key, decoded with the platform default charset.
		int len = 50;		byte[] decrypt = new byte[len];
		int[] decryptLen = new int[]{len, 0};
		LCSDK_Crypter.computeSecretKey(decryptToken , decrypt, decryptLen);
		return new String(decrypt, 0, decryptLen[0]);
	}
	
	public static String buildDevRecordUrl(int p2pPort, int channelId, String subType, long starttime, long endtime, int encrypt) {
		// Start and end are epoch milliseconds formatted in the default time zone as
		// year_month_day_hour_minute_second with underscores; the channel is sent as channelId +
		// 1.
		SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
		String st = s.format(new Date(starttime));
		String et = s.format(new Date(endtime));
		String devRecordUrl = null;
		if (encrypt == 0) {
			devRecordUrl = String.format(Locale.US, "rtsp://%s:%d/cam/playback?channel=%d&subtype=%s&starttime=%s&endtime=%s", "127.0.0.1", p2pPort, (channelId + 1), subType, st, et);
		}
		else if (encrypt == 1) {
			devRecordUrl = String.format(Locale.US, "rtsp://%s:%d/cam/playback?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=1", "127.0.0.1", p2pPort, (channelId + 1), subType, st, et);
		}
		else if (encrypt == 3 || encrypt == 4){
			devRecordUrl = String.format(Locale.US, "rtsp://%s:%d/cam/playback?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=" + encrypt, "127.0.0.1", p2pPort, (channelId + 1), subType, st, et);
		}
		else {
			// Any encrypt mode other than 0, 1, 3 or 4 is logged and the method returns null, so
			// callers must check the result.
			Logger.e(TAG, "encrypt is invalid parmeter");
		}
		return devRecordUrl;
	}
	
	/**
	 * Addresses a recording by id as the RTSP path; it accepts the same encrypt modes as
	 * buildDevRecordUrl, appends encrypt after the id with an ampersand, and returns null for
	 * other modes.
	 */
	public static String buildDevRecordUrlEx(int p2pPort, String recordId, int encrypt) {
		String devRecordUrl = null;

		if (encrypt == 0) {
			devRecordUrl = String.format(Locale.US, "rtsp://%s:%d/%s", "127.0.0.1", p2pPort, recordId);
		}
		else if (encrypt == 1) {
			devRecordUrl = String.format(Locale.US, "rtsp://%s:%d/%s&encrypt=1", "127.0.0.1", p2pPort, recordId);
		}
		else if (encrypt == 3 || encrypt == 4){
			devRecordUrl = String.format(Locale.US, "rtsp://%s:%d/%s&encrypt=" + encrypt, "127.0.0.1", p2pPort, recordId);
		}
		else {
			Logger.e(TAG, "encrypt is invalid parmeter");
		}
		return devRecordUrl;
	}

	/**
	 * Scheme-less variant on the .xav playback path; encrypt mode 1 is written as encrypt=2, modes
	 * 3 and 4 pass unchanged, 0 is omitted, and other modes return null.
	 */
	public static String buildDHHTTPDevRecordUrl(int p2pPort, int channelId, String subType, long starttime, long endtime, int encrypt) {
		SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
		String st = s.format(new Date(starttime));
		String et = s.format(new Date(endtime));
		String devRecordUrl = null;
		if (encrypt == 0) {
			devRecordUrl = String.format(Locale.US, "%s:%d/vod/playback.xav?channel=%d&subtype=%s&starttime=%s&endtime=%s", "127.0.0.1", p2pPort, (channelId + 1), subType, st, et);
		}
		else if (encrypt == 1) {
			devRecordUrl = String.format(Locale.US, "%s:%d/vod/playback.xav?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=2", "127.0.0.1", p2pPort, (channelId + 1), subType, st, et);
		}
		else if (encrypt == 3 || encrypt == 4){
			devRecordUrl = String.format(Locale.US, "%s:%d/vod/playback.xav?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=" + encrypt, "127.0.0.1", p2pPort, (channelId + 1), subType, st, et);
		}
		else {
			Logger.e(TAG, "encrypt is invalid parmeter");
		}
		return devRecordUrl;
	}

	/**
	 * Recording-id form of the .xav playback path, with encrypt starting the query after the id
	 * and mode 1 mapped to encrypt=2.
	 */
	public static String buildDHHTTPDevRecordUrlEx(int p2pPort, String recordId, int encrypt) {
		String devRecordUrl = null;
		if (encrypt == 0) {
			devRecordUrl = String.format(Locale.US, "%s:%d/vod/playback.xav/%s", "127.0.0.1", p2pPort, recordId);
		}
		else if (encrypt == 1) {
			devRecordUrl = String.format(Locale.US, "%s:%d/vod/playback.xav/%s?encrypt=2", "127.0.0.1", p2pPort, recordId);
		}
		else if (encrypt == 3 || encrypt == 4){
			devRecordUrl = String.format(Locale.US, "%s:%d/vod/playback.xav/%s?encrypt=" + encrypt, "127.0.0.1", p2pPort, recordId);
		}
		else {
			Logger.e(TAG, "encrypt is invalid parmeter");
		}
		return devRecordUrl;
	}

	/**
	 * Uses the given ip and writes encrypt unchanged, with flowMode=1 and sleep=false appended
	 * every time.
	 */
	public static String buildDHHTTPP2pUrl(String ip, int p2pPort, int subType, int encrypt, String recordId) {
		String p2pUrl = ip + ":" + p2pPort + "/vod/playback.xav/" + recordId + "?subtype=" + subType + "&encrypt=" + encrypt +  "&flowMode=1&sleep=false";
		return p2pUrl;
	}

	/**
	 * Direct RTSP live address for a device reached by IP; it requests proto=Private3 every time.
	 */
	public static String buildIPRTSPLiveUrl(String ip, int rtspPort, int channelId, int subType) {
		int channelNumber = channelId + 1;
		String p2pUrl = "rtsp://" + ip + ":" + rtspPort + "/cam/realmonitor?channel=" + channelNumber + "&subtype=" + subType + "&proto=Private3";
		return p2pUrl;
	}

	public static String buildIPPrivateLiveUrl(String ip, int p2pPort, int channelId, int subType) {
		String liveUrlPath = "/live/realmonitor.xav?channel=" + (channelId + 1) + "&subtype=" + subType;
		String p2pUrl = ip + ":" + p2pPort + liveUrlPath;
		return p2pUrl;
	}

	public static String buildP2pUrl(int p2pPort, int channelId, int subType, int encrypt, int protocol) {
		String p2pUrl = "rtsp://" + "127.0.0.1"
				+ ":" + p2pPort + "/cam/realmonitor?channel=" + (channelId + 1) + "&subtype=" + subType + "&encrypt=" + encrypt;
		return p2pUrl + (protocol > 0 ?  "&proto=Private3" : "");
	}

	public static String buildDHHTTPP2pUrl(int p2pPort, int channelId, int subType, int encrypt, boolean isTalk, int protocol, int imageSize, int audioFormat) {
		int channelNumber = channelId + 1;

		StringBuilder builder = new StringBuilder();
		builder.append("127.0.0.1");
		builder.append(":");
		builder.append(p2pPort);
		if (isTalk) {
			builder.append("/live/visualtalk.xav?channel=" + channelNumber + "&subtype=" + subType);
			builder.append(protocol > 0 ? "&proto=Private3" : "");
		} else {
			builder.append("/live/realmonitor.xav?channel=" + channelNumber + "&subtype=" + subType);
			builder.append(protocol > 0 ? "&proto=Private3" : "");
		}
		if (encrypt == 1) {
			builder.append("&encrypt=2");
		} else if (encrypt == 3 || encrypt == 4) {
			builder.append("&encrypt=" + encrypt);
		}

		if (imageSize >= 0) {
			builder.append("&imagesize=" + imageSize);   // 负数时不带imagesize参数
		}
		builder.append("&audioType=" + audioFormat);

		return builder.toString();
	}

	/**
	 * Returns true at the first null or empty string, and false when all are non-empty or no
	 * arguments are given.
	 */
	public static boolean checkEmpty(String ...strings){
		for(int i = 0; i < strings.length; i++){
			if(strings[i] == null){
				return true;
			} else if (strings[i].isEmpty()){
				return true;
			}
		}
		return false;
	}
	
	public static boolean checkNUll(Object obj){
		if(obj == null){
			return true;
		}
		return false;
	}

	/*
     * @brief 检测两个变量是否为空
     * @param obj1 待检测的变量1
     * @param obj2 待检测的变量2
     * @return true代表变量中有空，false代表变量都不为空
     * */
	public static boolean checkNUll(Object obj1, Object obj2){
		if(obj1 == null || obj2 == null){
			return true;
		}
		return false;
	}

	/*
     * @brief 判断声明的变量是否为空
     * @param obj1 待检测的变量1
     * @param obj2 待检测的变量2
     * @param obj3 待检测的变量3
     * @return true代表变量中有空，false代表变量都不为空
     * */
	public static boolean checkNUll(Object obj1, Object obj2, Object obj3){
		if(obj1 == null || obj2 == null || obj3 == null ){
			return true;
		}
		return false;
	}

	/**
	 * @brief 判断声明的变量是否为空
	 * @param obj1 待检测的变量1
	 * @param obj2 待检测的变量2
	 * @param obj3 待检测的变量3
	 * @param obj4 待检测的变量4
	 * @return true代表变量中有空，false代表变量都不为空
	 * */
	public static boolean checkNUll(Object obj1, Object obj2, Object obj3, Object obj4){
		if(obj1 == null || obj2 == null || obj3 == null || obj4 == null){
			return true;
		}
		return false;
	}

}
