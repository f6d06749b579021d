/*
 * Lazily created singleton registry that maps event strings to event transformers. Callers
 * register a transformer under one event key or several, then look it up by event key. Looking up
 * a key that was never registered returns null. A later registration for the same key replaces the
 * earlier transformer.
 */
package com.lc.device.helper;

import android.text.TextUtils;

import com.lc.device.transform.IEventTransform;

import java.util.HashMap;
import java.util.Map;

/**
 * 辅助管理设备事件的处理器
 */
public class EventTransformHelper {

    private EventTransformHelper() {
    }

    /**
     * Volatile, so threads that skip the lock in getInstance see a fully built instance.
     */
    private static volatile EventTransformHelper instance;

    public static EventTransformHelper getInstance() {
        if (instance == null) {
            synchronized (EventTransformHelper.class) {
                if (instance == null) {
                    instance = new EventTransformHelper();
                }
            }
        }
        return instance;
    }

    private final Map<String, IEventTransform<?>> map = new HashMap<>();

    /**
     * 获取 event 对应的事件解析器
     *
     * @param event 事件值
     * @return 解析器
     */
    public IEventTransform<?> getTransform(String event) {
        return map.get(event);
    }

    /**
     * 注册一个事件与自定义转换器的映射
     *
     * @param event 事件值
     */
    public void registerTransform(String event, IEventTransform<?> transform) {
        // An empty or null key or a null transformer is ignored and nothing is stored.
        if (TextUtils.isEmpty(event) || transform == null) {
            return;
        }
        map.put(event, transform);
    }

    /**
     * 注册一个事件与自定义转换器的映射
     *
     * @param event     事件值
     * @param transform 解析器
     */
    public void registerTransform(IEventTransform<?> transform, String... event) {
        if (event == null || event.length == 0) {
            return;
        }
        if (transform == null) {
            return;
        }
        // Every listed key maps to the same transformer instance.
        for (String e : event) {
            map.put(e, transform);
        }
    }
}
