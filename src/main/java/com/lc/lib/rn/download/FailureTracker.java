/*
 * Process-wide counter keyed by a string, here the zip path. BundleManager records one count per
 * completed download and asks isFailed whether the count has reached five, which stops its
 * re-entry.
 */
package com.lc.lib.rn.download;

import java.util.HashMap;
import java.util.Map;

/**
 * 失败管理器
 */
public class FailureTracker {

    private static volatile FailureTracker instance;
    /**
     * Plain HashMap with no locking, so calls belong on one thread.
     */
    private Map<String, FailureRecord> trackers = new HashMap<>();
    private long createTime = 0;

    private FailureTracker() {
        createTime = System.currentTimeMillis();
    }

    public static FailureTracker getInstance() {

        if (instance == null) {
            synchronized (FailureTracker.class) {
                if (instance == null) {
                    instance = new FailureTracker();
                }
            }
        }
        return instance;
    }

    public void recordFailure(String key) {

        FailureRecord record = trackers.get(key);
        // The first record for a key starts its ten-minute window.
        if (record == null) {
            record = new FailureRecord(key);
            trackers.put(key, record);
        }

        record.increase();
    }

    /**
     * A key never recorded counts as not failed, so callers see false until recordFailure runs.
     */
    public boolean isFailed(String key) {

        FailureRecord record = trackers.get(key);
        if (record == null) {
            return false;
        }

        return record.isExceeded();
    }

    private static class FailureRecord {

        private String key;
        private int count;
        private long firstTime = System.currentTimeMillis();

        public FailureRecord(String key) {
            this.key = key;
        }

        public void increase() {
            count++;
        }

        public boolean isExceeded() {

            // Time elapsed since this record was created, not since the last count.
            long minus = System.currentTimeMillis() - firstTime;

            // 距创建超过10分钟则清零计数
            if (minus > 10 * 60 * 1000) {
                count = 0;
            }

            // For example, five counts checked within ten minutes give true, while the same five
            // checked after eleven minutes give false.
            return count >= 5;
        }
    }
}
