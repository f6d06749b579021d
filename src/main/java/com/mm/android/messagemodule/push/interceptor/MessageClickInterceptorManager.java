/*
 * Chooses a click-time interceptor for a push by looking for each registered key as a substring of
 * the push's skip URL. It then builds that interceptor reflectively with the message and returns
 * its result. A lazily created singleton holds the key-to-class table, which starts with three
 * entries and can be extended through registerInterceptor. The first matching key ends the search,
 * so each click runs at most one interceptor.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.text.TextUtils;

import com.mm.android.messagemodule.push.bean.IPushMessage;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息点击拦截处理
 */
public class MessageClickInterceptorManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MessageClickInterceptorManager manager;

    /**
     * K 拦截交易码，V 实现类型
     */
    private Map<String, Class<? extends IMessageInterceptor>> interceptorMap;

    private MessageClickInterceptorManager() {
        this.interceptorMap = new HashMap<>();
        this.interceptorMap.put("m7hjks0l6u8sgwj0", RobotInterceptor.class);
        this.interceptorMap.put("HWtbmQvU", RobotInterceptor.class);
        this.interceptorMap.put("304500", SosAlarmClickInterceptor.class);
    }

    public static MessageClickInterceptorManager getInstance() {
        if (manager == null) {
            synchronized (MessageClickInterceptorManager.class) {
                if (manager == null) {
                    manager = new MessageClickInterceptorManager();
                }
            }
        }
        return manager;
    }

    public boolean interceptor(IPushMessage message) {
        if (message == null || TextUtils.isEmpty(message.skip())) return false;

        // HashMap iteration order is unspecified, so if a skip URL contains two keys, insertion
        // order does not decide which interceptor runs.
        for (Map.Entry<String, Class<? extends IMessageInterceptor>> entry : this.interceptorMap.entrySet()) {
            if (entry != null && message.skip().contains(entry.getKey())) {
                Class<? extends IMessageInterceptor> interceptor = entry.getValue();
                try {
                    // Registered classes need a public constructor taking IPushMessage; otherwise
                    // getConstructor throws and the method returns false.
                    Constructor<? extends IMessageInterceptor> constructor = interceptor.getConstructor(IPushMessage.class);
                    if (constructor != null) {
                        IMessageInterceptor messageInterceptor = constructor.newInstance(message);
                        if (messageInterceptor != null) {
                            return messageInterceptor.interceptNotifyMessage();
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    public void registerInterceptor(String key, Class<? extends IMessageInterceptor> clazz) {
        if (TextUtils.isEmpty(key) || clazz == null) return;

        this.interceptorMap.put(key, clazz);
    }
}
