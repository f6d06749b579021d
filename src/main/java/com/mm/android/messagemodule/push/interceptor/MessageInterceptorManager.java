/*
 * Picks a receive-time interceptor for an incoming push by matching registered keys as substrings
 * of its skip URL. It instantiates that class through its IPushMessage constructor and returns its
 * interceptNotifyMessage result. It mirrors MessageClickInterceptorManager but maps some keys to
 * different classes: "304500" goes to SosAlarmInterceptor here and to SosAlarmClickInterceptor
 * there. The robot keys go to RobotTransmitInterceptor, including one key the click table lacks.
 */
package com.mm.android.messagemodule.push.interceptor;

import android.text.TextUtils;

import com.mm.android.messagemodule.push.bean.IPushMessage;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息拦截处理
 */
public class MessageInterceptorManager {

    private static volatile MessageInterceptorManager manager;

    /**
     * K 跳转url，V 实现类型
     */
    private Map<String, Class<? extends IMessageInterceptor>> interceptorMap;

    private MessageInterceptorManager() {
        this.interceptorMap = new HashMap<>();
        // Example: a skip URL such as ".../alarm/call?pid=P&did=D&cid=C" matches "alarm/call" and
        // runs CallEventInterceptor.
        this.interceptorMap.put("alarm/call", CallEventInterceptor.class);
        this.interceptorMap.put("304500", SosAlarmInterceptor.class);
        this.interceptorMap.put("m7hjks0l6u8sgwj0", RobotTransmitInterceptor.class);
        this.interceptorMap.put("HWtbmQvU", RobotTransmitInterceptor.class);
        this.interceptorMap.put("bd4qUyee", RobotTransmitInterceptor.class);
    }

    public static MessageInterceptorManager getInstance() {
        if (manager == null) {
            synchronized (MessageInterceptorManager.class) {
                if (manager == null) {
                    manager = new MessageInterceptorManager();
                }
            }
        }
        return manager;
    }

    public boolean interceptor(IPushMessage message) {
        if (message == null || TextUtils.isEmpty(message.skip())) return false;

        for (Map.Entry<String, Class<? extends IMessageInterceptor>> entry : this.interceptorMap.entrySet()) {
            // The first matching entry returns either way, so a false result does not let another
            // matching key try.
            if (entry != null && message.skip().contains(entry.getKey())) {
                Class<? extends IMessageInterceptor> interceptor = entry.getValue();
                try {
                    // 用反射方式，创建应用端具体实现类，并调实现方法
                    @SuppressWarnings("unchecked") // 强制转换为Constructor<? extends IMessageInterceptor>
                            Constructor<? extends IMessageInterceptor> constructor =
                            (Constructor<? extends IMessageInterceptor>) interceptor.getConstructor(IPushMessage.class);
                    // 调用新的带参数构造方法
                    IMessageInterceptor messageInterceptor = constructor.newInstance(message);
                    return messageInterceptor.interceptNotifyMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

        }
        return false;
    }

    /**
     * Registering an existing key again replaces its class; empty keys and null classes are
     * ignored.
     */
    public void registerInterceptor(String key, Class<? extends IMessageInterceptor> clazz) {
        if (TextUtils.isEmpty(key) || clazz == null) return;

        this.interceptorMap.put(key, clazz);
    }
}
