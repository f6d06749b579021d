package com.zalrerix.base_library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library's shared background executor (one thread, so log writes keep their order).
 */
public class ExecutorUtil {

    private static volatile ExecutorService fixInstance;

    public static ExecutorService getFixInstance() {
        if (fixInstance == null) {
            synchronized (ExecutorUtil.class) {
                if (fixInstance == null) {
                    fixInstance = Executors.newFixedThreadPool(1);
                }
            }
        }
        return fixInstance;
    }
}
