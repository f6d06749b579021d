package com.mm.android.messagemodule.push;

import app.host.Launch;
import app.host.cloud.Broker;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.mqtt.MqttManager;
import com.lc.lib.mqtt.client.LCMQTTClient;
import com.lc.lib.mqtt.exeception.MQTTInitException;
import com.lc.lib.mqtt.lifecycle.ConnectionPolicy;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The app's push channel (MqttChannel) when the sign-in named no broker: from the program's start
 * it asks the cloud for its MQTT connection (client_v2/auth/get) and connects to the broker named
 * there, over TLS, under the client id the cloud gave.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttChannelTest {

    private CloudStandIn cloud;
    private Broker broker;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        broker = Broker.start();
        cloud = CloudStandIn.start(CloudClients.SEED, ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // signed in while the cloud had no broker: the sign-in names none
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        cloud.attachBroker(broker.url(), broker.sslUrl());
    }

    @After
    public void tearDown() throws Exception {
        MqttManager.getInstance().disconnect();
        waitFor(() -> !connected(), "the push channel stays connected");
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
        broker.close();
    }

    @Test
    public void thePushChannelConnectsToTheBrokerTheCloudNames() throws Exception {
        // the launcher sets the push channel up, which asks for its broker at once
        Launch.toMainScreen();
        waitFor(MqttChannelTest::connected, "the push channel did not connect; calls " + cloud.calls());
        assertEquals(broker.sslUrl(), LCMQTTClient.getInstance().getServerUri());
        // the client id the cloud handed out for this phone, not the one a sign-in's broker takes
        assertEquals(ConnectionPolicy.getDeviceId(), clientId());
    }

    private static boolean connected() {
        try {
            return LCMQTTClient.getInstance().isConnected();
        } catch (MQTTInitException e) {
            throw new AssertionError(e);
        }
    }

    private static String clientId() throws Exception {
        java.lang.reflect.Field client = LCMQTTClient.class.getDeclaredField("mqttClient");
        client.setAccessible(true);
        return ((org.eclipse.paho.client.mqttv3.MqttClient) client.get(LCMQTTClient.getInstance())).getClientId();
    }
}
