/*
 * Static entry point that wires the collaborators of the HTTP layer. Loading the class sets the
 * IoT session's HTTP client to the model-info API and reads the debug flag once. Each method
 * forwards one setting to a singleton or static registry. registerReporter builds one
 * ReportDispatcher from the listener and hands that same instance to the civil client and to the
 * MQTT log helper's SSL cost callback.
 */
package com.lc.lib.http;

import app.base.DebugConfig;

import com.lc.lib.http.client.CivilClient2;
import com.lc.lib.http.filterconfig.CodeFilterRegistry;
import com.lc.lib.http.filterconfig.IotApis;
import com.lc.lib.http.http.LCCall;
import com.lc.lib.http.report.ReportDispatcher;
import com.lc.lib.http.report.ReportListener;
import com.lc.lib.http.report.SslCostCallback;
import com.lc.lib.iot.config.IotSessionManager;
import com.lc.lib.mqtt.log.MqttLogHelper;
import com.lc.stl.http.ErrorFilter;

/**
 * 网络http 请求代理类
 */
public class HttpFacade {

    /**
     * Read once at class initialization, so later changes in DebugConfig are not seen unless this
     * field is reassigned.
     */
    public static boolean debugEnabled = DebugConfig.isDebug();

    static {
        IotSessionManager.getInstance().setHttpClient(IotApis.queryModelInfoApi);
    }

    /**
     * 设置错误码处理程序
     */
    public static void setHttpHandler(Class<? extends ErrorFilter> clazz) {
        CodeFilterRegistry.setCodeFilterClass(clazz);
    }

    public static void setMqttServiceEnabled(boolean enabled) {
        LCCall.setPaasSetServiceMqttEnable(enabled);
    }

    public static void subscribeIotTopic(String topic) {
        IotSessionManager.getInstance().setPlatformPath(topic);
    }

    /**
     * 注册上报监听器
     */
    public static void registerReporter(ReportListener reportListener) {
        ReportDispatcher reporter = new ReportDispatcher(reportListener);
        CivilClient2.setReporter(reporter);
        MqttLogHelper.setRequestLogger(new SslCostCallback(reporter));
    }

    public static void unsubscribeIotTopic(String apiPath) {
        IotSessionManager.getInstance().setModelPath(apiPath);
    }

}
