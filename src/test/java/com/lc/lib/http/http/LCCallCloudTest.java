package com.lc.lib.http.http;

import android.os.Looper;

import app.host.cloud.Broker;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.http.HttpFacade;
import com.lc.lib.http.client.CivilClient2;
import com.lc.lib.http.filterconfig.IotApis;
import com.lc.lib.mqtt.MqttManager;
import com.lc.lib.mqtt.bean.MqttServer;
import com.lc.lib.mqtt.callback.MqttClientConfig;
import com.lc.lib.mqtt.callback.MqttConfigLoader;
import com.lc.lib.mqtt.callback.ServerHosts;
import com.lc.lib.mqtt.client.LCMQTTClient;
import com.lc.lib.mqtt.request.SyncRequestSender;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.RequestConfig;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's LCApi calls through its scheduler (LCCall) against the cloud stand-in: an error code in
 * the reply becomes a BusinessException; an IoT request goes over MQTT (broker address from the
 * Login reply) while the response topic is up, and over HTTP once the broker is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class LCCallCloudTest {

    private CloudStandIn cloud;
    private CivilClient2 client;
    /**
     * A single thread keeps the calls in order; tearDown shuts it down so a stuck call does not
     * outlive the test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        cloud = CloudClients.startCloud();
        client = CloudClients.connect(cloud);
        // Registers the app's error-code filter with the scheduler; this is what turns a cloud
        // error code into a BusinessException.
        HttpFacade.setHttpHandler(ApiErrorCodeFilter.class);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        cloud.close();
    }

    private static RequestConfig getProperties(com.lc.stl.http.ApiRequest api, String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("properties", Arrays.asList("volume"));
        // The request must be an LCApi for the cast to hold; the params ask for the single
        // "volume" property of the given device, with a 5000 timeout.
        return ((LCApi) api).getRequestBuilder().setParams(params).setTimeout(5000).build();
    }

    /** Runs the call on a worker while the main looper (MQTT listeners, client tasks) keeps turning. */
    private <T> T onWorker(Callable<T> call) throws Exception {
        Future<T> future = worker.submit(call);
        long deadline = System.currentTimeMillis() + 15000;
        // The loop ends when the call finishes or after 15 seconds; if time ran out, get with a
        // zero wait throws TimeoutException instead of blocking.
        while (!future.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        try {
            return future.get(0, TimeUnit.MILLISECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // Rethrows the call's own exception, so a BusinessException reaches the test's catch
            // unwrapped.
            throw (Exception) e.getCause();
        }
    }

    /**
     * Polls the condition between 200 ms steps of main-looper time and fails the test after 15
     * seconds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private ApiResult<JSONObject> call(RequestConfig config) throws Exception {
        // A fresh scheduler per call, so nothing carries over between the MQTT request and the
        // HTTP request.
        lCHttpScheduler scheduler = new lCHttpScheduler();
        return onWorker(() -> scheduler.<JSONObject>execute(scheduler.newCall(config), 5000, 0));
    }

    @Test
    public void errorCodeInTheReplyBecomesBusinessException() throws Exception {
        // Passing null leaves the Login reply unkept; this test needs only the session.
        CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", null);
        try {
            call(getProperties(IotApis.getPropertiesBasicApi, "NO-SUCH-DEVICE"));
            fail("an error code must be thrown");
        } catch (BusinessException e) {
            // cloud code 1200 in an HTTP 200 reply, mapped by the app's filter
            assertEquals(4001, e.errorCode);
            assertEquals("device not found", e.errorDescription);
        }
    }

    @Test
    public void iotRequestGoesOverMqttWhileTheBrokerIsUpAndOverHttpWhenItIsDown() throws Exception {
        Broker broker = Broker.start();
        try {
            cloud.attachBroker(broker.url());
            Login.Response[] login = new Login.Response[1];
            GetToken.Response token = CloudClients.signIn(client, "alice@example.com", "Alice-pass-1", login);
            final Login.ResponseData.MqttServer address = login[0].data.mqttServer;

            // an earlier test's app start may have made the client with the SSL socket factory
            java.lang.reflect.Field made = LCMQTTClient.class.getDeclaredField("instance");
            made.setAccessible(true);
            // Clearing the static instance makes the next connect build a new client with the SSL
            // setting set on the next line.
            made.set(null, null);
            LCMQTTClient.setUseSsl(false);
            // The loader gives MqttManager a client id, the broker address from Login, and the
            // GetToken username and token as the MQTT user and password.
            MqttManager.getInstance().setConfigLoader(new MqttConfigLoader() {
                @Override
                public boolean isSslEnabled() {
                    return true;
                }

                @Override
                public int getRawResId() {
                    return 0;
                }

                @Override
                public MqttClientConfig getClientConfig() {
                    return new MqttClientConfig() {
                        @Override
                        public String getClientId() {
                            return "robolectric-" + token.data.username;
                        }

                        @Override
                        public ServerHosts getMqttServer() {
                            MqttServer server = new MqttServer();
                            server.setTcpAddr(address.tcpAddr);
                            server.setSslAddr(address.sslAddr);
                            return server;
                        }

                        @Override
                        public String getUsername() {
                            return "Authorization: x-pcs-signature";
                        }
                    };
                }

                @Override
                public String getUsername() {
                    return token.data.username;
                }

                @Override
                public String getPassword() {
                    return token.data.token;
                }

                @Override
                public String getClientUa() {
                    return "";
                }
            });
            MqttManager.getInstance().connect();
            // IoT requests go over MQTT only while the response topic is ready, so the first call
            // waits until it is.
            await(SyncRequestSender::isResponseTopicReady);

            ApiResult<JSONObject> overMqtt = call(getProperties(LCApi.MQTT("iot.control.GetProperties", JSONObject.class), "CAM0001"));
            assertEquals(60, overMqtt.getData().getJSONObject("properties").getIntValue("volume"));
            assertEquals("MQTT iot.control.GetProperties", cloud.calls().get(cloud.calls().size() - 1));

            broker.close();
            // Closing the broker brings the topic down, after which the same request is routed
            // over HTTP.
            await(() -> !SyncRequestSender.isResponseTopicReady());

            ApiResult<JSONObject> overHttp = call(getProperties(LCApi.MQTT("iot.control.GetProperties", JSONObject.class), "CAM0001"));
            assertEquals(60, overHttp.getData().getJSONObject("properties").getIntValue("volume"));
            assertEquals("HTTP iot.control.GetProperties", cloud.calls().get(cloud.calls().size() - 1));
        } finally {
            // The finally block runs even when an assertion fails, so no MQTT connection or broker
            // is left behind for later tests.
            MqttManager.getInstance().disconnect();
            broker.close();
            // the app's own push channel makes its client again, over TLS
            LCMQTTClient.setUseSsl(true);
            // Clearing the instance again lets the app's own push channel build a new TLS client,
            // using the setUseSsl(true) just above.
            java.lang.reflect.Field made = LCMQTTClient.class.getDeclaredField("instance");
            made.setAccessible(true);
            made.set(null, null);
        }
    }
}
