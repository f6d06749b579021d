package app.host.cloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;
import com.telberen.utils.Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-side wiring of the app's cloud client to the stand-in: starts the stand-in on the entry
 * port of the app's server config (res/raw/oem_config_server.xml, read by ServerConfigManager at
 * start-up), initialises CivilClient2 from that config as the app's start-up does, and — only when
 * that port was taken and the stand-in fell back to a free one — moves the client there with its
 * own setHost (the call the app makes for the entry address a sign-in reply gives).
 */
public final class CloudClients {

    public static final String SEED = "cloud/seed.json";

    private CloudClients() {
    }

    public static CloudStandIn startCloud() throws IOException {
        return CloudStandIn.start(SEED, ServerConfigManager.getInstance().getEntryHttpPort());
    }

    /**
     * A seed resource with its text edited (pairs of strings: what, and what it becomes), as a file
     * the stand-in starts from (deleted when the JVM ends).
     */
    public static String editedSeed(String resource, String... replacements) throws IOException {
        String seed;
        try (InputStream in = CloudClients.class.getResourceAsStream("/" + resource)) {
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            seed = seed.replace(replacements[i], replacements[i + 1]);
        }
        File file = File.createTempFile("seed-edited", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** CivilClient2 set up with the app's default keys (AK/SK of the server config). */
    public static CivilClient2 connect(CloudStandIn cloud) {
        ServerConfigManager config = ServerConfigManager.getInstance();
        CivilClient2 client = CivilClient2.getInstance();
        String entry = config.getEntryHost() + ":" + config.getEntryHttpPort();
        client.init(entry, "phone", "", "", config.getProjectId(), "V1.0.0", 0,
                config.getServiceProtocolVersion(), config.getAppId(), "robolectric-terminal");
        if (cloud.port() != config.getEntryHttpPort()) {
            client.setHost(cloud.hostPort());
        }
        client.setAuth(config.getAccessKey(), config.getSecretKey());
        return client;
    }

    /**
     * The app's account sign-in on the client: GetToken under "account\<name>" with md5(password)
     * as the secret, then Login under "uuid\<username>" with the token as the secret. Returns the
     * token reply; the Login reply is in {@code loginOut[0]} when given.
     */
    public static GetToken.Response signIn(CivilClient2 client, String account, String password,
                                           Login.Response[] loginOut) throws BusinessException {
        client.setAuth("account\\" + account, Utils.md5hex(password));
        GetToken getToken = new GetToken();
        GetToken.Response token = client.request2(getToken, 10000);
        client.setAuth("uuid\\" + token.data.username, token.data.token);
        Login login = new Login();
        login.data.timezoneOffset = 3600;
        Login.Response profile = client.request2(login, 10000);
        if (loginOut != null) {
            loginOut[0] = profile;
        }
        return token;
    }

    /**
     * Signs in through the app's account provider, as the login screen does, running the main
     * looper until its answer comes (10 s at most); returns the answer's what (1: signed in).
     */
    public static int signInThroughApp(String account, String password) throws InterruptedException {
        return firstAnswer(handler -> ProviderRouter.getUserProvider().reportLocation(account, password, 0, 0, true, handler));
    }

    /**
     * Loads a device's details from the cloud into the app's device cache, as the device list
     * does; returns the answer's what (1: loaded).
     */
    public static int loadDeviceThroughApp(String deviceId) throws InterruptedException {
        return firstAnswer(handler -> ProviderRouter.getDeviceManagerApi().requestDeviceInfo(deviceId, handler));
    }

    /** Loads the home tab's devices into the app's home device caches, off the main thread as the home does. */
    public static void loadHomeDevicesThroughApp() throws InterruptedException {
        boolean[] loaded = {false};
        new Thread(() -> {
            com.lc.lib.cache.HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        }).start();
        app.host.Wait.waitFor(() -> loaded[0]);
    }

    /** Hands a main-looper handler to the request and runs the looper until its first answer (10 s at most). */
    private static int firstAnswer(java.util.function.Consumer<Handler> request) throws InterruptedException {
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
        request.accept(handler);
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        return received.isEmpty() ? -1 : received.get(0).what;
    }
}
