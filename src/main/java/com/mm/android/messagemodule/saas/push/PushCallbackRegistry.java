/*
 * Keeps one process-wide map from a request's start time to the callback waiting on it, so an
 * upload finished on another thread can reach every waiter in its batch. PushRequest registers
 * before queuing its request and unregisters afterwards. dispatchResult looks up each given key,
 * calls the matching callback on the dispatching thread, skips keys with no callback, and leaves
 * entries in place.
 */
package com.mm.android.messagemodule.saas.push;

import com.lc.stl.http.ApiResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PushCallbackRegistry类用于注册和管理PushCallback回调
 */
public class PushCallbackRegistry {
    // 创建一个Map来存储回调，key是请求的开始时间，value是对应的回调接口
    private final Map<Long, PushCallback> callbacks = new ConcurrentHashMap<>(32);
    /**
     * Created lazily with double-checked locking; volatile ensures other threads only see a fully
     * built instance.
     */
    private volatile static PushCallbackRegistry instance;

    private PushCallbackRegistry() {
    }

    // 获取单例实例
    public static PushCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (PushCallbackRegistry.class) {
                if (instance == null) {
                    instance = new PushCallbackRegistry();
                }
            }
        }
        return instance;
    }

    // 注册回调
    public void register(long startTime, PushCallback callback) {
        // 将回调注册到Map中
        callbacks.put(startTime, callback);
    }

    // 分发结果到各个回调
    public void dispatchResult(List<Long> startTimes, ApiResult<Boolean> response) {
        for (Long startTime : startTimes) {
            // 获取对应的回调
            PushCallback callback = callbacks.get(startTime);
            if (callback != null) {
                // 调用回调的方法
                callback.onResult(startTime, response);
            }
        }
    }

    // 取消注册回调
    public void unregister(long startTime) {
        // 从Map中移除指定开始时间的回调
        callbacks.remove(startTime);
    }
}
