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

	/** Time (ms) at which debug mode was switched on. **/
	public static volatile long debugModeStartTime = 0;

	/** Whether the user turned off the user-experience programme (no reporting). **/
	public static volatile boolean experienceDisabled = false;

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

	/** 上报鉴权用的 key **/
	static String authKey;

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

	/**
	 * Collects the report settings and applies them all to EventConfig on build(). The settings are
	 * static, so the context is not kept.
	 */
	public static class Builder {
		private boolean enabled = EventConfig.enabled;
		private int retryTimes = EventConfig.retryTimes;
		private long sendInterval = EventConfig.sendInterval;
		private int retentionMillis = EventConfig.retentionMillis;
		private String authKey = EventConfig.authKey;
		private int batchSize = EventConfig.batchSize;

		public Builder(android.content.Context context) {
		}

		public Builder enabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public Builder retryTimes(int retryTimes) {
			this.retryTimes = retryTimes;
			return this;
		}

		/** 单位：分钟，同 setSendInterval **/
		public Builder sendInterval(long sendInterval) {
			this.sendInterval = sendInterval;
			return this;
		}

		public Builder retentionMillis(int retentionMillis) {
			this.retentionMillis = retentionMillis;
			return this;
		}

		public Builder authKey(String authKey) {
			this.authKey = authKey;
			return this;
		}

		public Builder batchSize(int batchSize) {
			this.batchSize = batchSize;
			return this;
		}

		public void build() {
			EventConfig.enabled = enabled;
			EventConfig.retryTimes = retryTimes;
			EventConfig.sendInterval = sendInterval;
			EventConfig.retentionMillis = retentionMillis;
			EventConfig.authKey = authKey;
			EventConfig.batchSize = batchSize;
		}
	}

}
