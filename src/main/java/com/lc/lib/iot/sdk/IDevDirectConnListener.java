package com.lc.lib.iot.sdk;

/**
 * Callbacks identify the device by the token given at initialization, not by its handle.
 */
public interface IDevDirectConnListener {

    /**
     * 接收dev的错误通知。
     *
     * @param token   和初始化时输入的token串一致
     * @param errCode 错误码
     */
    public void onError(String token, int errCode);

    /**
     * 接收属性上报
     */
    public int onNotifyProperty(String token, String jsonProperties);


    /**
     * 接收事件上报
     */
    public int reportEvent(String token, String eventName, String jsonEvents);

}
