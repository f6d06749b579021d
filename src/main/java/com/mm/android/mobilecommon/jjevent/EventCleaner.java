/*
 * Deletes stored event records older than the configured retention window, using a lazily created
 * singleton that owns one EventRecordDao built from the application context.
 */
package com.mm.android.mobilecommon.jjevent;

import app.base.common.context.AppContextHolder;
import android.accounts.AccountManager;

/**
 * 事件清除类
 */
class EventCleaner {
    private static volatile EventCleaner instance;
    private EventRecordDao eventRecordDao;

    private EventCleaner() {
        eventRecordDao = new EventRecordDao(AppContextHolder.getContext());
    }

    public static EventCleaner getInstance() {
        if (null == instance) {
            synchronized (AccountManager.class) {
                if (null == instance) {
                    instance = new EventCleaner();
                }
            }
        }
        return instance;
    }

    public void cleanExpired() {
        // Cutoff is now minus the retention: at 100,000,000 ms with the default 86,400,000 it is
        // "13600000", and rows with an earlier time are removed.
        String lowLimit = String.valueOf( System.currentTimeMillis() - EventConfig.retentionMillis);

        eventRecordDao.deleteEventsBefore(lowLimit);
    }

}
