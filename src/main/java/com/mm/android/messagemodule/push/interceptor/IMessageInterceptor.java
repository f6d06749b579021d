/*
 * Contract each push interceptor implements; true from interceptNotifyMessage means handled.
 */
package com.mm.android.messagemodule.push.interceptor;

/**
 * 推送消息拦截处理
 */
public interface IMessageInterceptor {
    
    boolean interceptNotifyMessage();
}
