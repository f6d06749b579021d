/*
 * Turns an MQTT publish into a blocking call. sendRequest registers a callback with
 * ResponseDispatcher under the request's seq, publishes the request, then waits on a per-instance
 * monitor until the callback fires or the timeout runs out. The caller thread and the callback
 * thread share lock, response and responded. After the wait, the seq is unregistered, the exchange
 * is logged and checkResponse turns a timeout into a BusinessException with errorCode 11. Send
 * failures and interrupts unregister and throw that code directly.
 */
package com.lc.lib.mqtt.request;

import com.lc.btl.util.JsonHelper;
import com.lc.lib.mqtt.bean.MQTTRequest;
import com.lc.lib.mqtt.bean.MQTTResponse;
import com.lc.lib.mqtt.callback.ResponseCallback;
import com.lc.lib.mqtt.client.LCMQTTClient;
import com.lc.lib.mqtt.log.MqttLogHelper;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ErrorFilter;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.RequestConfig;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

public class SyncRequestSender {

    private final Object lock = new Object();
    private MQTTResponse response = null;
    private boolean responded = false;

    /**
     * Removes timeout, host and keepAlive from the request's params map before the whole request
     * is serialized, so these keys are not sent.
     */
    private String prepareParams(MQTTRequest r) {
        Map<String, Object> params = r.getParams();
        if (params != null) {
            params.remove("timeout");
            params.remove("host");
            params.remove("keepAlive");
        }
        return JsonHelper.toJson(r);
    }

    private void checkResponse(ErrorFilter errorFilter, MQTTResponse mQTTResponse) throws BusinessException {
        if (mQTTResponse != null) {
            // apiCode 11, which sendRequest uses for timeouts and failures, is thrown before
            // parseCode and the filter run.
            if (mQTTResponse.apiCode == 11) {
                BusinessException businessException = new BusinessException();
                businessException.errorCode = 11;
                throw businessException;
            }
            mQTTResponse.parseCode();
            if (errorFilter != null) {
                errorFilter.doFilter(mQTTResponse);
            }
        }
    }

    /**
     * True only when the client is connected and the subscribed-topics string contains
     * "iot_response". An exception from isConnected gives false, but an exception while reading
     * topics returns true because the connection was already seen.
     */
    public static boolean isResponseTopicReady() {
        boolean sub = false;
        try {
            if (LCMQTTClient.getInstance().isConnected()) {
                sub = true;
            } else {
                return sub;
            }
        } catch (Exception e) {
            return sub;
        }
        try {
            String topics = LCMQTTClient.getInstance().getSubscribedTopics();
            return topics != null && topics.contains("iot_response");
        } catch (Exception e2) {
            return sub;
        }
    }

    public HttpResponse sendRequest(RequestConfig requestConfig, ErrorFilter errorFilter, int timeoutMs) throws BusinessException {
        MQTTResponse mqttResponse;
        long start = System.currentTimeMillis();
        Map<String, Object> params = requestConfig.getParams();
        MQTTRequest request = new MQTTRequest(params);
        request.setApi(requestConfig.getApi().getApi());
        try {
            // The lock is held while registering and sending, and the callback must take it to
            // notify. A fast reply therefore cannot notify before the caller is waiting; wait
            // releases the lock.
            synchronized (this.lock) {
                long timeout = timeoutMs;
                try {
                    ResponseDispatcher.getInstance().register(request.seq, new ResponseCallback() {
                        @Override
                        public void onResponse(MQTTResponse mqttResponse) {
                            SyncRequestSender.this.response = mqttResponse;
                            SyncRequestSender.this.responded = true;
                            synchronized (SyncRequestSender.this.lock) {
                                SyncRequestSender.this.lock.notify();
                            }
                        }
                    });
                    IMqttDeliveryToken deliveryToken = LCMQTTClient.getInstance().sendIotRequest(prepareParams(request));
                    // Delivery may use up the whole timeout, because the reply wait below counts
                    // from start.
                    deliveryToken.waitForCompletion(timeout);
                } catch (Exception e) {
                    ResponseDispatcher.getInstance().unregister(request.seq);
                    BusinessException businessException = new BusinessException(e);
                    businessException.errorCode = 11;
                    throw businessException;
                }
                while (true) {
                    if (this.responded) {
                        mqttResponse = this.response;
                        break;
                    }
                    // The remaining budget is measured from start. For example, a 5000 ms timeout
                    // with 1200 ms spent sending leaves a wait of up to 3800 ms. Checking
                    // responded again after the wait covers early wake-ups.
                    long totalUseTime = timeout - (System.currentTimeMillis() - start);
                    if (totalUseTime > 0) {
                        this.lock.wait(totalUseTime);
                    }
                    if (this.responded) {
                        mqttResponse = this.response;
                        break;
                    }
                    if (timeout - (System.currentTimeMillis() - start) < 0) {
                        mqttResponse = new MQTTResponse();
                        mqttResponse.apiCode = 11;
                        break;
                    }
                }
            }
        } catch (BusinessException e2) {
            throw e2;
        } catch (InterruptedException e2) {
            Thread.currentThread().interrupt();
            ResponseDispatcher.getInstance().unregister(request.seq);
            BusinessException businessException = new BusinessException(e2);
            businessException.errorCode = 11;
            throw businessException;
        } catch (Exception e2) {
            // Other failures become an apiCode 11 response, which checkResponse then raises as a
            // BusinessException.
            e2.printStackTrace();
            mqttResponse = new MQTTResponse();
            mqttResponse.apiCode = 11;
        }
        ResponseDispatcher.getInstance().unregister(request.seq);
        long end = System.currentTimeMillis();
        MqttLogHelper.logExchange(request, mqttResponse, start, end, 0);
        checkResponse(errorFilter, mqttResponse);
        return mqttResponse;
    }
}
