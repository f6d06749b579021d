package com.mm.android.mobilecommon.jjevent;

/**
 * 日志上报配置类
 */
public class EventConfig {

	/** 当前是否开启上报 **/
	public static volatile boolean enabled = true;

	/** 是否正在上报 **/
	public static volatile boolean reportInProgress = false;

	/** 是否启用debug模式 **/
	public static volatile boolean debugMode = false;

	/** 上一次上报时间 **/
	public static volatile long lastReportTime = 0;

	/** 隔多久上报一次 **/
	static long sendInterval = 1;

	/** 事件最多缓存时长，单位：ms **/
	static int retentionMillis = 24 * 60 * 60 * 1000;

	/** 批量发送时的大小 **/
	public static int batchSize = 30;

	/** 重试次数 **/
	static int retryTimes = 1;

	/**
	 * 设置日志发送间隔
	 */
	public static void setSendInterval(long sendInterval) {
		// Not volatile, unlike the flags above, so other threads may see the change late.
		EventConfig.sendInterval = sendInterval;
	}

	/**
	 * 设置批量发送大小
	 */
	public static void setBatchSize(int batchSize) {
		EventConfig.batchSize = batchSize;
	}

}
