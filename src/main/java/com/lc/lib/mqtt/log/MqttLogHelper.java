/*
 * Formats MQTT request and response pairs into log text and sends each exchange to three sinks:
 * the "network-mqtt" logger, an optional StatusListener set through setRequestLogger, and a
 * page-action callback obtained from GuideManager. logExchange drives the flow: it calls
 * reportRequest, then logs the two formatted texts plus timing through logChunked, then calls the
 * debug callback. All state is static and shared by every caller.
 */
package com.lc.lib.mqtt.log;

import app.base.Logger;
import app.base.Logger2;
import com.lc.btl.util.JsonHelper;
import com.lc.debug.guide.GuideManager;
import com.lc.debug.guide.callback.PageActionCallback;
import com.lc.debug.guide.contract.GuideProvider;
import com.lc.lib.mqtt.bean.MQTTRequest;
import com.lc.lib.mqtt.bean.MQTTResponse;
import com.lc.lib.mqtt.callback.StatusListener;
import com.lc.lib.mqtt.client.LCMQTTClient;

public class MqttLogHelper {

    /**
     * Cached once found; while GuideManager has no provider, each logExchange call looks again.
     */
    private static PageActionCallback debugListener;
    private static final Logger logger = Logger2.getLogger("network-mqtt");
    private static StatusListener requestLogger;

    public static String formatRequest(MQTTRequest request) {
        StringBuilder result = new StringBuilder();
        if (request == null) {
            return result.toString();
        }
        // The host is prefixed only while the client is connected; any exception from the client
        // is swallowed and leaves the host empty.
        String host = "";
        try {
            if (LCMQTTClient.getInstance().isConnected()) {
                host = LCMQTTClient.getInstance().getServerUri();
            }
        } catch (Exception e) {
        }
        result.append("Request   ").append("Url=").append(host).append(request.getApi()).append("\n");
        result.append("\t\t\t").append("Params= ").append(JsonHelper.toJson(request.getParams())).append("\n");
        return result.toString();
    }

    public static String formatResponse(MQTTResponse mqttResponse) {
        StringBuilder result = new StringBuilder();
        if (mqttResponse == null) {
            return result.toString();
        }
        result.append(format("\t\t\tResponse    code=%s   desc=%s \n", mqttResponse.apiCode + "", mqttResponse.desc + ""));
        result.append(format("\t\t\tResultType(class %s)", mqttResponse.getClass().getCanonicalName())).append("\n");
        // Shows the parsed body, or the raw message text kept in source when the body is null.
        result.append("\t\t\t").append(mqttResponse.getBody() == null ? mqttResponse.source : mqttResponse.getBody()).append("\n\t\t\t");
        return result.toString();
    }

    public static void logExchange(MQTTRequest mqttRequest, MQTTResponse mqttResponse, long startTime, long endTime, long sslHandshakeTime) {
        reportRequest(mqttRequest, startTime, endTime, sslHandshakeTime);
        // UserTime is the start time; tCost is the elapsed value, endTime minus startTime.
        logChunked(formatRequest(mqttRequest) + formatResponse(mqttResponse) + format("UserTime=%s  sslCost=%s   tCost=%s ", startTime, sslHandshakeTime, endTime - startTime));

        if (debugListener == null) {
            GuideProvider client = GuideManager.getInstance().getGuideProvider();
            if (client != null) {
                debugListener = client.getPageActionCallback();
            }
        }
        if (debugListener != null) {
            debugListener.onPageAction(RequestLogRecord.create(mqttRequest, ""), ResponseLogRecord.create(mqttResponse, startTime, endTime, sslHandshakeTime));
        }
    }

    /**
     * If the pattern or arguments are bad, the stack trace is printed and the unformatted pattern
     * is returned.
     */
    public static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (Exception e) {
            e.printStackTrace();
            return format;
        }
    }

    // Splits long messages in halves so that each logged chunk is at most 2000 characters.
    private static void logChunked(String message) {
        // Example: 4500 characters split into two halves of 2250, and each half splits again into
        // 1125, giving four log lines.
        if (message.length() > 2000) {
            logChunked(message.substring(0, message.length() / 2));
            logChunked(message.substring(message.length() / 2));
        } else {
            logger.info(message);
        }
    }

    private static void reportRequest(MQTTRequest request, long startTime, long cost, long sslHandshakeTime) {
        // Nothing is reported until a listener is set through setRequestLogger.
        if (requestLogger == null) {
            return;
        }
        String host = "";
        try {
            if (LCMQTTClient.getInstance().isConnected()) {
                host = LCMQTTClient.getInstance().getServerUri();
            }
        } catch (Exception e) {
        }
        // cost receives the end time, so the third argument is the elapsed milliseconds, truncated
        // to int.
        requestLogger.onStatusChanged(host, request.getApi(), (int) (cost - startTime), (int) sslHandshakeTime);
    }

    public static void setRequestLogger(StatusListener statusListener) {
        requestLogger = statusListener;
    }

}
