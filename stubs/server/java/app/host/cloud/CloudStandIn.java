// Stand-in for the cloud server (test and start-command scope only; see the class comment).
package app.host.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the cloud the app talks to (it commands the user's devices, so it is not rebuilt):
 * a loopback HTTP server answering {@code POST /pcs/v1/<api>} with the {@code {"code","desc","data"}}
 * envelope the client parses, from state kept in memory (accounts with passwords, issued tokens,
 * devices with channels and properties, messages) and seeded from a JSON file.
 *
 * <p>Every request is checked the way the client signs it (HMAC-SHA256 over the x-pcs-* headers,
 * keyed by md5 of the secret the user name stands for): {@code default\<AK>} with the app's SK,
 * {@code account\<name>} with md5 of the password, {@code uuid\<user>} with the token GetToken
 * issued. A wrong token gives HTTP 401, GetToken with a wrong password the account's failed
 * sign-ins ({@code failNum}) and no token; a date more than 15 minutes off this server's
 * clock gives HTTP 412 with the server's own {@code x-pcs-date}, which the client signs again with.
 *
 * <p>With {@link #attachBroker(String)} it also answers requests the app sends over MQTT (topic
 * {@code iot_request}, replies on {@code iot_response}), and Login hands out the broker's address.
 */
public class CloudStandIn implements AutoCloseable {

    public static final int SUCCESS = 10000;
    /** Business codes this stand-in answers with (carried in the envelope, HTTP 200). */
    public static final int CODE_BAD_PARAMS = 1000;
    public static final int CODE_DEVICE_NOT_FOUND = 1200;
    /** UserDeviceBind of a device another account holds; the client maps it to 3019 (bind refused). */
    public static final int CODE_DEVICE_BOUND_BY_OTHER = 13042;
    /** Not a code the client maps: it shows its generic save failure. */
    public static final int CODE_SCENE_NOT_FOUND = 13001;
    /** Login code not held (expired or never issued); the client maps it to 2033 (scan again). */
    public static final int CODE_LOGIN_CODE_EXPIRED = 12114;
    /** Login code already confirmed or cancelled; the client maps it to 2034 (scan again). */
    public static final int CODE_LOGIN_CODE_USED = 12115;

    private static final long MAX_CLOCK_DIFF_MS = 15 * 60 * 1000L;
    private static final String SAAS_PREFIX = "/pcs/v1/";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private final String accessKey;
    private final String secretKey;
    /** account name -> account (password, profile, devices). */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** user name issued by GetToken -> session (token, account name). */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** login code (shown as a QR code by another client) -> {loginCode, status, account, ...}. */
    private final Map<String, JsonObject> loginCodes = new ConcurrentHashMap<>();
    /** Add-device guides (texts and images) by device model name, as seeded ("introductions"). */
    private final Map<String, JsonObject> introductions = new ConcurrentHashMap<>();
    /** Devices the cloud knows that no account holds yet (seeded "unboundDevices"), by id. */
    private final Map<String, JsonObject> unboundDevices = new ConcurrentHashMap<>();
    /** IoT add-flow guides (config modes, their steps, product icon) by product id, as seeded ("networkIntroductions"). */
    private final Map<String, JsonObject> networkIntroductions = new ConcurrentHashMap<>();
    /** Products' thing models (properties and services with their refs) by product id, as seeded ("thingModels"). */
    private final Map<String, JsonObject> thingModels = new ConcurrentHashMap<>();
    /** The add-device catalogue: categories, each with its sections of products, as seeded ("deviceCatalogue"). */
    private final JsonArray deviceCatalogue = new JsonArray();
    /** The app's global configuration sections, as seeded (null: none). */
    private final JsonObject globalConfig;
    /** The start-up adverts on offer, as seeded ("startUpAdverts"; none unless seeded). */
    private final JsonArray startUpAdverts;
    /** Every API this server was asked for, in order: "HTTP <api>" or "MQTT <api>". */
    private final CopyOnWriteArrayList<String> calls = new CopyOnWriteArrayList<>();
    /** Calls taken and not answered yet (close lets them finish). */
    private final AtomicInteger answering = new AtomicInteger();

    private volatile long clockSkewMs;
    private volatile String brokerUrl;
    /** The broker's TLS listener (ssl://host:port), the address a phone's push channel takes; null: the plain one. */
    private volatile String brokerSslUrl;
    private MqttClient brokerClient;

    private static final class Session {
        final String account;
        final String token;

        Session(String account, String token) {
            this.account = account;
            this.token = token;
        }
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * Starts on 127.0.0.1:{@code preferredPort} (the app's configured entry port), or on a free port
     * when that one is taken. {@code seed} is a JSON resource or file path.
     */
    public static CloudStandIn start(String seed, int preferredPort) throws IOException {
        JsonObject json;
        try (InputStream in = open(seed)) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), preferredPort), 0);
        } catch (BindException taken) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        CloudStandIn cloud = new CloudStandIn(server, json);
        server.start();
        return cloud;
    }

    /**
     * Runs the stand-in on its own until killed: {@code [seed] [port] [brokerUrl]}, defaults
     * cloud/seed.json, 18080 (the app's configured entry port), no broker.
     */
    public static void main(String[] args) throws Exception {
        CloudStandIn cloud = start(args.length > 0 ? args[0] : "cloud/seed.json",
                args.length > 1 ? Integer.parseInt(args[1]) : 18080);
        if (args.length > 2) {
            cloud.attachBroker(args[2]);
        }
        System.out.println("cloud stand-in on " + cloud.hostPort());
        Thread.currentThread().join();
    }

    private static InputStream open(String seed) throws IOException {
        InputStream in = CloudStandIn.class.getResourceAsStream(seed.startsWith("/") ? seed : "/" + seed);
        return in != null ? in : new java.io.FileInputStream(seed);
    }

    private CloudStandIn(HttpServer server, JsonObject seed) {
        this.server = server;
        this.accessKey = seed.get("accessKey").getAsString();
        this.secretKey = seed.get("secretKey").getAsString();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            accounts.put(account.get("account").getAsString(), account);
        }
        if (seed.has("loginCodes")) {
            for (JsonElement e : seed.getAsJsonArray("loginCodes")) {
                JsonObject code = e.getAsJsonObject();
                loginCodes.put(code.get("loginCode").getAsString(), code);
            }
        }
        globalConfig = seed.has("globalConfig") ? seed.getAsJsonObject("globalConfig") : null;
        startUpAdverts = seed.has("startUpAdverts") ? seed.getAsJsonArray("startUpAdverts") : new JsonArray();
        if (seed.has("introductions")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("introductions").entrySet()) {
                introductions.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (seed.has("networkIntroductions")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("networkIntroductions").entrySet()) {
                networkIntroductions.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (seed.has("thingModels")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("thingModels").entrySet()) {
                thingModels.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (seed.has("deviceCatalogue")) {
            deviceCatalogue.addAll(seed.getAsJsonArray("deviceCatalogue"));
        }
        if (seed.has("unboundDevices")) {
            for (JsonElement e : seed.getAsJsonArray("unboundDevices")) {
                unboundDevices.put(e.getAsJsonObject().get("deviceId").getAsString(), e.getAsJsonObject());
            }
        }
        // areas part: the area list and its version ("availableAreas")
        availableAreas = seed.has("availableAreas") ? seed.getAsJsonObject("availableAreas") : new JsonObject();
        // IoT add flow, parts part: accessory products that join through a hub
        if (seed.has("accessoryProducts")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("accessoryProducts").entrySet()) {
                accessoryProducts.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        seedCountries(seed); // country part
        seedDeviceScenes(seed); // usage part
        seedClientVersions(seed); // appupgrade part
        seedGroupControlProducts(seed); // scene part
        seedRnBundles(seed); // react part
        server.createContext("/", this::handle);
        server.createContext(RN_BUNDLE_PREFIX, this::rnBundle); // react part
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(task -> {
            answering.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    answering.decrementAndGet();
                }
            });
        });
    }

    /** "127.0.0.1:port", the form the client's setHost takes. */
    public String hostPort() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Moves this server's clock (its date check and the date it hands back on 412). */
    public void setClockSkewMs(long clockSkewMs) {
        this.clockSkewMs = clockSkewMs;
    }

    public java.util.List<String> calls() {
        return calls;
    }

    /** Status of a login code as this server holds it now ("waiting", "scanned", "login", "cancel"), or null. */
    public String loginCodeStatus(String loginCode) {
        JsonObject code = loginCodes.get(loginCode);
        return code == null ? null : string(code, "status");
    }

    /** The recodeIds of the account's trusted terminals as this server holds them now. */
    public java.util.List<Long> creditTerminalIds(String account) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        JsonObject held = accounts.get(account);
        if (held != null && held.has("creditTerminals")) {
            for (JsonElement t : held.getAsJsonArray("creditTerminals")) {
                ids.add(t.getAsJsonObject().get("recodeId").getAsLong());
            }
        }
        return ids;
    }

    /** Whether the account holds the device now (bound to it). */
    public boolean accountHolds(String account, String deviceId) {
        JsonObject held = accounts.get(account);
        return held != null && accountDevice(held, deviceId) != null;
    }

    /** A field of a device as this server holds it now (e.g. "encryptMode"), or null. */
    public String deviceField(String deviceId, String field) {
        JsonObject device = findDevice(deviceId);
        return device == null ? null : string(device, field);
    }

    /** A piece of a device's kept state as this server holds it now (e.g. "alarmEnable"; a copy), or null. */
    public JsonElement deviceState(String deviceId, String field) {
        JsonObject device = findDevice(deviceId);
        return device == null || !device.has(field) ? null : device.get(field).deepCopy();
    }

    /** Properties of a device as this server holds them now. */
    /**
     * A device that has joined a network registers with the cloud: from then on it is on line
     * (bound or not). The IoT soft-AP device stand-in calls this once it is given a Wi-Fi network.
     */
    public void deviceOnline(String deviceId) {
        JsonObject device = findDevice(deviceId);
        if (device == null) {
            device = unboundDevices.get(deviceId);
        }
        if (device != null) {
            synchronized (device) {
                device.addProperty("status", "online");
            }
        }
    }

    /** A bound device's name as the cloud holds it (null: no account holds it). */
    public String deviceName(String deviceId) {
        JsonObject device = findDevice(deviceId);
        return device == null ? null : string(device, "name");
    }

    public JsonObject deviceProperties(String deviceId) {
        JsonObject device = findDevice(deviceId);
        return device == null ? null : device.getAsJsonObject("properties");
    }

    /**
     * Connects to the MQTT broker at {@code url} (e.g. tcp://127.0.0.1:1883), answers what arrives
     * on iot_request and hands the address out in Login replies.
     */
    public void attachBroker(String url) throws MqttException {
        MqttClient client = new MqttClient(url, "cloud-stand-in-" + port(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe("iot_request", (topic, message) -> answerMqtt(client, message));
        brokerClient = client;
        brokerUrl = url;
    }

    /** As {@link #attachBroker(String)}, handing out {@code sslUrl} as the broker's TLS address. */
    public void attachBroker(String url, String sslUrl) throws MqttException {
        attachBroker(url);
        brokerSslUrl = sslUrl;
    }

    @Override
    public void close() {
        if (brokerClient != null) {
            try {
                brokerClient.disconnect();
                brokerClient.close();
            } catch (MqttException ignored) {
            }
        }
        // a call cut before its answer is sent again by the phone's HttpURLConnection, to the next
        // test's stand-in on the same port: the answers under way are let finish first
        for (long end = System.currentTimeMillis() + 2000; answering.get() > 0 && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(1_000_000);
        }
        server.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String date = formatDate(now());
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith(ADVERT_PICTURE_PREFIX)) { // advert part: an advert's picture (PNG bytes)
                byte[] png = advertPicture(path.substring(ADVERT_PICTURE_PREFIX.length()));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    if (png != null) {
                        os.write(png);
                    }
                }
                return;
            }
            if (WIFI_CHECK_PATH.equals(path)) {
                // the Wi-Fi check's transfer: GET sends a block of bytes, POST reads what comes and drops it
                byte[] sink = new byte[16 * 1024];
                while (exchange.getRequestBody().read(sink) != -1) {
                    // measured by the sender only
                }
                reply = new Reply(200, "GET".equals(exchange.getRequestMethod()) ? new String(new char[64 * 1024]).replace('\0', 'x') : "{}");
            } else {
                byte[] raw = readAll(exchange.getRequestBody());
                if ("PUT".equals(exchange.getRequestMethod()) && path.startsWith(CLIENT_LOG_PREFIX)) {
                    reply = putClientLog(path.substring(CLIENT_LOG_PREFIX.length()), raw);
                } else {
                    reply = route(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), new String(raw, StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, envelope(500, String.valueOf(e), new JsonObject()));
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("x-pcs-date", date);
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String method, String path, Headers headers, String body) {
        if ("GET".equals(method) && path.startsWith(DEVICE_FILE_PREFIX)) {
            return deviceFile(path.substring(DEVICE_FILE_PREFIX.length()));
        }
        if ("GET".equals(method) && path.startsWith(LOCK_FIRMWARE_PREFIX)) { // lockupgrade part
            return lockFirmwareImage(path.substring(LOCK_FIRMWARE_PREFIX.length()));
        }
        if ("POST".equals(method) && DEVICE_RESET_PATH.equals(path)) { // devreset part
            return deviceResetByCode(body); // devreset part
        } // devreset part
        if (!"POST".equals(method) || !path.startsWith(SAAS_PREFIX)) {
            return new Reply(404, envelope(404, "no such path", new JsonObject()));
        }
        String api = path.substring(SAAS_PREFIX.length());
        calls.add("HTTP " + api);
        String user = headers.getFirst("x-pcs-username");
        String key = keyFor(user);
        if (key == null) {
            return new Reply(401, envelope(401, "unknown user", new JsonObject()));
        }
        Date signed = parseDate(headers.getFirst("x-pcs-date"));
        if (signed == null || Math.abs(now() - signed.getTime()) > MAX_CLOCK_DIFF_MS) {
            return new Reply(412, envelope(412, "date out of range", new JsonObject()));
        }
        if ("user.account.GetToken".equals(api) && user.startsWith("account\\") // login part
                && !expectedSignature(method, path, headers, key).equals(headers.getFirst("x-pcs-signature"))) {
            return wrongPassword(accounts.get(user.substring("account\\".length())));
        }
        if (!base64(md5(body)).equals(headers.getFirst("Content-MD5"))
                || !expectedSignature(method, path, headers, key).equals(headers.getFirst("x-pcs-signature"))) {
            return new Reply(401, envelope(401, "signature mismatch", new JsonObject()));
        }
        JsonObject data;
        try {
            JsonElement parsed = JsonParser.parseString(body).getAsJsonObject().get("data");
            data = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "body is not {\"data\":{...}}", new JsonObject()));
        }
        REQUEST_UA.set(headers.getFirst("x-pcs-client-ua")); // appupgrade part: who asks (client type, version)
        return answer(api, user, data);
    }

    /** The HMAC key the user name stands for, as the client derives it (md5 hex of the secret). */
    private String keyFor(String user) {
        if (user == null) {
            return null;
        }
        if (user.equals("default\\" + accessKey)) {
            return md5hex(secretKey);
        }
        if (user.startsWith("account\\")) {
            JsonObject account = accounts.get(user.substring("account\\".length()));
            // the app signs with md5(password) as its secret
            return account == null ? null : md5hex(passwordMd5(account));
        }
        if (user.startsWith("uuid\\")) {
            Session session = sessions.get(user.substring("uuid\\".length()));
            return session == null ? null : md5hex(session.token);
        }
        return null;
    }

    private static String expectedSignature(String method, String path, Headers h, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(method).append('\n')
                .append(path).append('\n')
                .append(h.getFirst("Content-MD5")).append('\n')
                .append(h.getFirst("Content-Type")).append('\n')
                .append("x-pcs-apiver:").append(h.getFirst("x-pcs-apiver")).append('\n')
                .append("x-pcs-client-ua:").append(h.getFirst("x-pcs-client-ua")).append('\n')
                .append("x-pcs-date:").append(h.getFirst("x-pcs-date")).append('\n')
                .append("x-pcs-nonce:").append(h.getFirst("x-pcs-nonce")).append('\n');
        if (h.getFirst("x-pcs-session-id") != null) {
            sb.append("x-pcs-session-id:").append(h.getFirst("x-pcs-session-id")).append('\n');
        }
        sb.append("x-pcs-username:").append(h.getFirst("x-pcs-username")).append('\n');
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return base64(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- APIs

    /** Answers one API call of {@code user} (null over MQTT, where the broker holds the login). */
    private Reply answer(String api, String user, JsonObject data) {
        switch (api) {
            case "user.account.GetToken":
                return getToken(user);
            case "user.account.Login":
                return login(user);
            case "client_v2/auth/get": // mqttinfo part: the push channel's broker
                return mqttInfo(user, data);
            case "user.account.Logout": // signout part: the asking session ends; its token signs nothing more
                return logout(user);
            case "user.info.GetUserCanaryInfo": {
                // the asking account's canary feature bits (bit n-1: feature n), 0 when it has none
                JsonObject account = accountOfToken(user);
                if (account == null) {
                    return new Reply(401, envelope(401, "needs a token", new JsonObject()));
                }
                JsonObject out = new JsonObject();
                out.addProperty("canary", account.has("canary") ? account.get("canary").getAsInt() : 0);
                return ok(out);
            }
            case "user.info.GetUserInfo": {
                // the asking account's profile, as Login gives it
                JsonObject account = accountOfToken(user);
                if (account == null) {
                    return new Reply(401, envelope(401, "needs a token", new JsonObject()));
                }
                JsonObject out = new JsonObject();
                out.addProperty("userId", account.get("userId").getAsLong());
                out.addProperty("nickname", string(account, "nickname"));
                out.addProperty("country", string(account, "country"));
                out.addProperty("email", emailOf(account));
                out.addProperty("hasPwd", hasPassword(account)); // bindaccount part
                boundAddress(account, out); // bindaccount part
                out.addProperty("terminalManageState", account.has("terminalManageState") && account.get("terminalManageState").getAsBoolean());
                out.addProperty("label", account.has("label") ? account.get("label").getAsLong() : 0L); // homeplay part
                out.add("thirdAccounts", new JsonArray());
                return ok(out);
            }
            case "user.account.CreditTerminalList":
                return creditTerminalList(user);
            case "user.account.CreditTerminalBatchDelete":
                return deleteCreditTerminals(user, data);
            case "device.list.BindDeviceBasicListGet":
                return deviceList(user);
            case "device.list.BasicList":
                return homeDeviceList(user);
            case "device.list.BindBluetoothDeviceBasicListGet":
                return bluetoothLockList(user);
            case "device.manager.BluetoothDeviceNameModify":
                return renameBluetoothLock(user, data);
            case "cloud.message.GetUserLatestMessage":
                return latestMessages(user, data);
            case "cloud.message.GetSystemMessageList":
            case "cloud.message.GetUserPushMessageList":
                return messageList(api.endsWith("GetSystemMessageList") ? "SystemMessage" : "UserPushMessage", user, data);
            case "iot.control.GetProperties":
            case "iot.smart.GetProperties":
                return getProperties(data);
            case "iot.control.SetProperties":
            case "iot.smart.SetProperties":
                return setProperties(data);
            case "iot.control.transfer":
                if (String.valueOf(string(data, "url")).startsWith("upgrade/")) { // upgrade part
                    return firmwareUpgradeTransfer(data); // upgrade part
                } // upgrade part
                return deviceFileUrls(data);
            case "iot.control.SetService": {
                Reply records = recordService(data);
                if (records == null) {
                    records = robotPartition(data); // robot part
                }
                records = records != null ? records : robotSplit(data); // robotsplit part
                records = records != null ? records : alarmMessageService(data); // message part
                records = records != null ? records : deleteAlarmMessageService(data); // message part
                records = records != null ? records : panoramaService(data); // triple part
                records = records != null ? records : protectInfoService(data); // triple part
                records = records != null ? records : liveControlService(user, data); // triple part
                return records != null ? records : setService(data);
            }
            case "iot.smart.GetMixtureHomeList":
                return mixtureHomeList(user, data);
            case "iot.smart.UpdateSmartScene":
                return updateSmartScene(user, data);
            case "user.account.GetLoginQRCode":
                return getLoginQRCode();
            case "user.account.UpdateLoginQRCode":
                return updateLoginQRCode(user, data);
            case "user.account.QueryLoginQRCode":
                return queryLoginQRCode(data);
            case "device.list.BasicInfoQuery":
                return basicInfoQuery(user, data);
            case "device.list.DetailInfoQuery":
                return detailInfoQuery(user, data);
            case "common.service.GlobalConfigGet":
                return globalConfig(data);
            case "common.service.GetRnInfoByModule": // react part
                return rnInfoByModule(data);
            case "iot.manager.QueryBundleInfo": // react part: a product's React Native page looked up by the host
                return productBundle(data);
            case "device.manager.UserDeviceInfoToBindGet":
                return deviceInfoToBind(user, data);
            case "device.manager.UserDeviceBind":
            case "iot.manager.BindDevice":
                return bindDevice(user, data);
            case "device.manager.UserDeviceUnbind": // unbind part
                return unbindDevice(user, data); // unbind part
            // unbind part: a base station's channel (a remote device) taken off it (its detail
            // page's channel delete), and such a channel's firmware (its upgrade page)
            case "device.manager.RemoteDeviceUnbind":
                return onAccountDevice(user, data, device -> {
                    JsonObject channel = deviceChannel(device, string(data, "channelId"));
                    if (channel == null) {
                        return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no such channel", new JsonObject()));
                    }
                    device.getAsJsonArray("channels").remove(channel);
                    return ok(new JsonObject());
                });
            case "device.manager.RemoteDeviceVersionGet":
                return remoteDeviceVersion(user, data);
            case "iot.manager.GetMobileAreaDst":
                return mobileAreaDst(data);
            case "iot.control.BatchSetDeviceAreaTimezoneDst":
                return batchSetDeviceArea(user, data);
            case "iot.control.SetDeviceAreaTimezoneDst":
                return setDeviceArea(user, data);
            case "device.ability.PairAbilityConfig":
                return probreqPairConfig(user, data);
            case "device.manager.PairStatusGet":
                return probreqPairStatus(user, data);
            case "device.manager.AddByPairStatusGet":
                return probreqAddStatus(user, data);
            case "iot.manager.GetDeviceInfoForBind":
                return iotDeviceInfoForBind(user, data);
            case "iot.manager.ModifyDeviceName":
                return renameDevice(user, data);
            case "iot.manager.GetDeviceVersion":
                return iotDeviceVersion(user, data, "upgradeGeneralInfo");
            case "device.manager.DeviceVersionGet": // devupgrade part: the settings' firmware upgrade page
                return iotDeviceVersion(user, data, "upgradeInfo");
            // devupgrade part: the firmware upgrade page starts the offered upgrade and follows it
            // (a device's own; a base station channel's by its channel code)
            case "transfer.upgrade.UpgradeExcute":
            case "transfer.upgrade.UpgradePercentGet":
            case "transfer.upgrade.RemoteUpgradeExcute":
            case "transfer.upgrade.RemoteUpgradePercentGet":
                return deviceUpgrade(api, user, data);
            case "iot.manager.QueryNetworkIntroduction":
                return networkIntroduction(data);
            case "iot.manager.QueryModelInfo":
                return thingModel(data);
            case "iot.manager.CategoryListQuery":
                return catalogueCategories();
            case "iot.manager.SectionAndProductQuery":
                return catalogueSections(data);
            // catalogue part: the products of the asked ids (the type choice's nearby devices), a
            // preview device made for a product, and an offline-added device's security code
            case "iot.manager.QueryProductInfoGetByIds":
                return catalogueProducts(data);
            case "iot.manager.CreateDebugDevice":
                return createDebugDevice(data);
            case "iot.manager.DeviceTagInfo":
                return deviceSecurityCode(data);
            case "family.manager.UserCreateFamilyGet":
                return userFamilies(user);
            // homelabel part: all the account's families (with role and rooms as seeded), which the
            // home tab of a home-scene account (label 1) lists
            case "family.manager.UserFamilyGet":
                return userFamilies(user);
            case "user.switches.GetFamilyMsgEnable":
                return familyMessageSwitches(user, data);
            case "family.manager.FamilyWeatherGet":
                return familyWeather(user, data);
            case "client.config.IntroductionInfosGetByLanguageModel":
                return introductions(data);
            // shortcut part: a device model's picture (the live screen's desktop shortcut icon)
            case "client.config.ClientModelImageInfoGetByDeviceModelName":
                return modelImage(user, data);
            case "device.group.GroupChannelListPageGet":
                return groupChannelPage(user, data);
            case "transfer.device.StorageCapacityGet":
                return storageCapacity(user, data);
            case "transfer.device.MediaClolorModeGet":
            case "transfer.device.MediaClolorModeSet":
                return colorMode(api.endsWith("Set"), user, data);
            case "device.time.TimeZoneQueryByDay":
            case "device.time.TimeZoneConfigByWeek":
                return deviceTimeZone(api.endsWith("ConfigByWeek"), user, data);
            case "cloud.record.QueryCloudRecords":
                return cloudRecords(user, data);
            // alarmrecord part: the cloud record an alarm was recorded in (the daily quick review's
            // player), and deleting a channel's header records (the cloud record player's delete)
            case "cloud.record.GetRecordByAlarmId":
                return recordOfAlarm(user, data);
            case "cloud.record.DeleteCondensedRecords":
                return deleteCloudRecordsById(user, data);
            // alarmrecord part: the media SDK's address of a held cloud record (the cloud record player)
            case "cloud.record.GenerateRecordUrlById":
                return cloudRecordUrl(user, data);
            case "device.list.DeviceDetailsInfoGetByDeviceId":
                return deviceDetailsById(user, data);
            case "device.ability.AbilityEnableQuery":
            case "device.ability.AbilityEnableConfig":
                return abilityStatus(api.endsWith("Config"), user, data);
            case "transfer.alarm.ChnAlarmPlanGet":
            case "transfer.alarm.AlarmPlanSet":
                return alarmPlan(api.endsWith("Set"), user, data);
            case "transfer.record.LocalRecordPlanGet":
            case "transfer.record.LocalRecordPlanSet":
                return localRecordPlan(api.endsWith("Set"), user, data);
            case "transfer.device.DefenceDelayTimeGet":
            case "transfer.device.DefenceDelayTimeSet": {
                // the away-arming delay (seconds, as text) kept as "defenceDelayTime" on the device
                JsonObject account = accountOfToken(user);
                if (account == null) {
                    return new Reply(401, envelope(401, "needs a token", new JsonObject()));
                }
                JsonObject device = accountDevice(account, string(data, "deviceId"));
                if (device == null) {
                    return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
                }
                JsonObject out = new JsonObject();
                synchronized (device) {
                    if (api.endsWith("Set")) {
                        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
                        device.addProperty("defenceDelayTime", string(content, "time"));
                    } else {
                        out.addProperty("time", device.has("defenceDelayTime") ? string(device, "defenceDelayTime") : "");
                    }
                }
                return ok(out);
            }
            case "user.push.SetClientPushConfig": {
                // this phone's push registration (push token, app key, language, ...): kept on the
                // account as "clientPush"
                JsonObject account = accountOfToken(user);
                if (account == null) {
                    return new Reply(401, envelope(401, "needs a token", new JsonObject()));
                }
                synchronized (account) {
                    account.add("clientPush", data.deepCopy());
                }
                return ok(new JsonObject());
            }
            case "transfer.device.TimeFormatGet":
            case "transfer.device.TimeFormatSet":
            case "transfer.device.SearchLightWorkModeGet":
            case "transfer.device.SearchLightWorkModeSet":
            case "transfer.device.LightTimeGet":
            case "transfer.device.LightTimeSet":
            case "transfer.device.SIMSignalInfoGet":
            case "transfer.device.SIMInfoGet":
            case "transfer.device.SIMInfoSet":
            case "transfer.device.SIMContactGet":
            case "transfer.device.SIMContactSet":
                return deviceConfig(api, user, data);
            case "things.easy4ipdevice.AlarmEnableGet":
            case "things.easy4ipdevice.AlarmEnableSet":
                return alarmEnable(api.endsWith("Set"), user, data);
            case "things.media.SecretKeyVerify":
            case "things.media.SecretKeyAdd":
                return secretKey(api.endsWith("Add"), user, data);
            case "things.media.SecretKeyDelete": {
                // turns the device's own video key off, given the last token handed out for it
                JsonObject account = accountOfToken(user);
                if (account == null) {
                    return new Reply(401, envelope(401, "needs a token", new JsonObject()));
                }
                JsonObject device = accountDevice(account, string(data, "deviceId"));
                if (device == null) {
                    return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
                }
                synchronized (device) {
                    String token = string(data, "accessToken");
                    if (token == null || !token.equals(device.has("encryptToken") ? string(device, "encryptToken") : null)) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "access token not valid", new JsonObject()));
                    }
                    device.remove("encryptSecret");
                    device.remove("encryptToken");
                    device.addProperty("encryptMode", "default");
                }
                return ok(new JsonObject());
            }
            // media part: where a channel's live, record and talk streams are fetched (the media
            // SDK's players ask before they play; nothing serves a stream here, and the player
            // stand-in plays none)
            case "things.media.GetRealTransferStreamUrl":
            case "things.media.GetPlaybackTransferStreamUrlByTime":
            case "things.media.GetPlaybackTransferStreamUrlByFile":
            case "things.media.GetTalkTransferStreamUrl":
                return streamUrl(api.substring(api.lastIndexOf('.') + 1), data);
            case "cloud.message.ReportAiVideoFeedback": {
                // a clip shared as AI-detection feedback: kept on the asking account's device
                JsonObject account = accountOfToken(user);
                if (account == null) {
                    return new Reply(401, envelope(401, "needs a token", new JsonObject()));
                }
                JsonObject device = accountDevice(account, string(data, "deviceId"));
                if (device == null) {
                    return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
                }
                if (!device.has("aiVideoFeedback")) {
                    device.add("aiVideoFeedback", new JsonArray());
                }
                JsonObject feedback = new JsonObject();
                feedback.addProperty("channelId", string(data, "channelId"));
                feedback.addProperty("recordId", string(data, "recordId"));
                device.getAsJsonArray("aiVideoFeedback").add(feedback);
                return ok(new JsonObject());
            }
            case "transfer.wifi.WifiCheckAddrGet": {
                // the Wi-Fi check measures against this server (WIFI_CHECK_PATH)
                JsonObject out = new JsonObject();
                out.addProperty("addr", "http://127.0.0.1:" + port() + WIFI_CHECK_PATH);
                return ok(out);
            }
            case "common.service.GetClientCloudSignUrl":
                return clientLogSignUrl(data);
            case "log.event.ClientLogFileInfoReport":
                return clientLogReport(data);
            // scene part: saving an edited automation (picture, conditions, actions, effective period)
            case "iot.smart.UpdateAutomation":
                return updateAutomation(user, data);
            // robot part: the robot's clean records and error messages
            case "iot.message.GetIotAlarmMessageByRefIdList":
                return robotAlarmMessages(data);
            // IoT add flow, router part: requests passed on to the device without a session
            case "iot.control.NoAuthTransfer":
                return routerNoAuthTransfer(data);
            // IoT add flow, parts part: the hubs an accessory can be paired with
            case "iot.manager.GetApPairableGateway":
                return apPairableGateway(user, data);
            // pmrecord part: the old play module's record manager (device records, day masks, delete)
            case "things.record.GetLocalRecords":
            case "cloud.record.QueryCloudRecordBitmap":
            case "things.record.GetLocalRecordBitmap":
            case "cloud.record.DeleteCloudRecordByRecordIds":
                return playRecords(api, user, data);
            // old play module's preview settings part: a channel's motion detection area
            case "transfer.alarm.MotionDetectParamGet":
            case "transfer.alarm.MotionDetectRegionSet":
                return motionRegion(api.endsWith("Set"), user, data);
            case "transfer.device.AiDetectionQuery":
            case "transfer.device.AiDetectionConfig":
                return aiDetection(api.endsWith("Config"), user, data);
            case "transfer.device.CrossLineQuery":
            case "transfer.device.CrossLineConfig":
                return crossLines(api.endsWith("Config"), user, data);
            // subpages part: spotlight brightness gear, accessory switches
            case "things.control.GetGear":
            case "things.control.SetGear":
            case "ag.operate.GetApEnable":
            case "ag.operate.SetApEnable":
                return subpages(api, user, data);
            // iotsingle part: one alarm message of a device's channel, with its pictures
            case "cloud.message.GetDeviceAlarmMixMessageByAlarmId":
                return deviceAlarmById(user, data);
            // lockupgrade part: a Bluetooth lock's firmware versions and package
            case "device.manager.BlueDeviceInfoGet":
                return bluetoothLockFirmware(user, data);
            // lockstandin part: a Bluetooth lock's session key for the app's login, the lock's reported info
            case "device.manager.BluetoothDevTokenGet":
                return bluetoothLockToken(user, data);
            case "device.manager.BlueDeviceInfoSet":
                return bluetoothLockInfoSet(user, data);
            case "cloud.message.BluetoothDeviceAlarmMessageAdd":
                return bluetoothLockAlarmAdd(user, data);
            // lockadd part: a Bluetooth lock the add steps bound to the phone joins the account
            case "device.manager.UserBluetoothDeviceBind":
                return bindBluetoothLock(user, data);
            // lockstandin part: a lock's session token set again at a re-add, and a lock's delete
            case "device.manager.BluetoothDevTokenUpdate":
            case "device.manager.UserBluetoothDeviceUnbind":
                return bluetoothLockChange(api.endsWith("Unbind"), user, data);
            // ipdevplay part: the password reset service of LAN devices
            case "device.password.SendResetCode":
                return sendResetCode(data);
            // singleplay part: a doorbell call's answer/refuse/hang-up and its door unlock
            case "things.control.CallDevAction":
            case "things.control.OpenDoor":
                return doorbellCall(api, user, data);
            // devinfo part: a device's remote debug (cloud log upload) switch, on its base info page
            case "transfer.device.RemoteDebugGet":
            case "transfer.device.RemoteDebugSet":
                return remoteDebug(api.endsWith("Set"), user, data);
            // setgaps part: a device's current Wi-Fi connection, and the share list of a device or channel
            case "transfer.wifi.WifiCurrentConnectionInfo":
            case "things.wifi.GetDeviceWifiStateFromServer": // the detail page's network state pop-up
                return wifiCurrentConnection(user, data);
            case "share.ag.ApSharedListGet":
                return sharedList(user, data);
            // sharelist part: the share list of a device, channel or accessory (its settings' share
            // row), who shared a device with the account, and taking users off a share list
            case "share.device.DeviceShareGetPlus":
                return shareListPlus(user, data);
            case "share.device.BeSharedDeviceGet":
                return sharedByWhom(user, data);
            case "share.device.ShareDeviceDelete":
                return deleteShares(user, data);
            // chanstate part: per-channel battery and Wi-Fi of a multi-channel device
            case "things.control.GetRemoteDeviceElectric":
                return channelStates(false, user, data);
            case "transfer.wifi.WifiCurrentInfoForRemoteDevice":
                return channelStates(true, user, data);
            // chanstate part: a battery device's own battery (its settings' battery row)
            case "things.control.GetDeviceElectric":
            case "things.control.GetDeviceElectricFromServer":
                return deviceBattery(api.endsWith("FromServer"), user, data);
            // areas part: the areas (with their time zones) a device's time can be set to
            case "device.info.GetAvailableAreas":
            case "device.info.GetAvailableGroupAreas":
                return availableAreas(api.endsWith("GroupAreas"), user, data);
            // country part: the country/region list (with its hash) and the account's country change
            case "user.account.GetCountryList":
                return countryList(data);
            case "user.info.ModifyUserCountry":
                return modifyUserCountry(user, data);
            // scenerun part: the scene tab's own actions (run, switch, delete, home order, group controls)
            case "iot.smart.TriggerSmartScene":
                return triggerSmartScene(user, data);
            case "iot.smart.SwitchAutomation":
                return switchAutomation(user, data);
            case "iot.smart.DelSmartScene":
            case "iot.smart.DelAutomation":
                return deleteScene(api.endsWith("Automation"), user, data);
            case "iot.smart.SortMixtureHome":
                return sortMixtureHome(user, data);
            case "iot.smart.getGroupControlList":
                return groupControlList(user, data);
            // usage part: the usage scenes offered for a device, and the usage a user gives a device
            case "device.info.DeviceSceneList":
                return deviceSceneList(user);
            case "device.info.DeviceScene":
                return deviceScene(user, data);
            // usage part: the usage chosen on the IoT add flow's success page, among its product's scenes
            case "additional.device.DeviceUsageAdd":
                return deviceUsageAdd(user, data);
            // groups part: the account's device groups, their members, names and order
            case "device.group.GroupListPageGet":
            case "device.group.MoveGroupDevice":
            case "device.group.DeviceGroupBatchDelete":
            case "device.group.SaveGroupSort":
            case "client.config.GetRecommendGroupNames":
                return deviceGroups(api, user, data);
            // sceneadd part: creating a manual scene or an automation in the scene edit screen
            case "iot.smart.AddSmartScene":
            case "iot.smart.AddAutomation":
                return addScene(api.endsWith("AddAutomation"), user, data);
            // geofence part: the automations (the app registers those a place triggers)
            case "iot.smart.GetAutomationList":
                return automationList(user, data);
            // scene part: how many scenes a device already acts in, against the limit (the scene
            // editor's device action page checks it before an action is added)
            case "iot.smart.GetDeviceAutomationLinkageLimit":
                return sceneLinkageLimit(user, data);
            // appupgrade part: the latest client version, as offered to the asking client
            case "common.service.QueryClientUpgradeInfo":
                return clientUpgradeInfo(REQUEST_UA.get());
            // credit part: the account's cloud decode switch (encrypt permission) on the account security screen
            case "device.manager.EncryptPermissonGet":
            case "device.manager.EncryptPermissonSet":
                return encryptPermission(api.endsWith("Set"), user, data);
            // robotbase part: an IoT device's base info (name, online state), as the robot page refreshes it
            case "iot.manager.GetDeviceBaseInfo":
                return iotDeviceBaseInfo(user, data);
            // homeswitch part: one device's details, as the home card reloads them after a quick switch
            case "device.info.BasicInfoGet":
                return basicInfoGet(user, data);
            // pushcfg part: a phone's push switch and receive period (message settings, home do-not-disturb)
            case "user.push.GetClientPushConfig":
            case "user.push.UpdateClientPushConfig":
                return clientPushConfig(api.endsWith("UpdateClientPushConfig"), user, data);
            // usersw part: a phone's personal and shared-device message switches (the shared device messages page)
            case "user.switches.GetUserSwitch":
            case "user.switches.SetUserSwitch":
                return userSwitch(api.endsWith("SetUserSwitch"), user, data);
            // familymsg part: a home's device message switch (the device messages page)
            case "user.switches.SetFamilyMsgEnable":
                return setFamilyMessageSwitch(user, data);
            // groupctl part: deleting a group control from the scene page's group tab
            case "iot.smart.delGroupControl":
                return delGroupControl(user, data);
            // homealarm part: the latest alarm messages of each card on the home page
            case "cloud.message.GetHomepageAlarmMixMessage":
                return homepageAlarms(user, data);
            // apdelete part: deleting an accessory from its gateway (the accessory's settings page)
            case "ag.operate.DeleteAPDevice":
                return deleteApDevice(user, data);
            // syspop part: system messages popped up at start, and the promotion (newsletter) alert and its answer
            case "cloud.message.GetSystemMessagePop":
                return systemMessagePop(user);
            case "client.promotion.AlertGet":
            case "client.promotion.AlertSet":
                return promotionAlert(api.endsWith("AlertSet"), user, data);
            // homescenes part: the home page's cached scene list is the same home list as GetMixtureHomeList
            case "iot.smart.GetMixtureCacheHomeList":
                return mixtureHomeList(user, data);
            // experience part: the account's user experience plan switch (read at every signed-in start)
            case "user.push.GetUserExperienceSwitch":
            case "user.push.SetUserExperienceSwitch":
                return userExperienceSwitch(api.endsWith("SetUserExperienceSwitch"), user, data);
            // rename part: a camera's or one of its channels' name (settings' rename page, the add flow's naming)
            case "device.manager.DeviceNameModify":
                return renameDeviceOrChannel(user, data);
            // switches part: the account's named switches (the settings page's home alarm messages switch)
            case "user.switches.GetEnable":
            case "user.switches.SetEnable":
                return userSwitches(api.endsWith("SetEnable"), user, data);
            // quickreview part: a day's AI alarm pictures of a channel (the daily quick review player)
            case "cloud.message.GetDeviceAiAlarmMixPicList":
                return aiAlarmPicList(user, data);
            // advert part: the account's message advert switch (the settings page's advert row)
            case "advertisement.message.GetSwitch":
            case "advertisement.message.SetSwitch":
                return advertSwitch(api.endsWith("SetSwitch"), user, data);
            // advert part: the start-up adverts (shown by the launcher once their pictures are cached)
            case "advertisement.message.StartUpAdvertGet":
                return startUpAdverts();
            // ringtone part: a device's bell sounds of one relate type (channel settings' alert tone and quick response page)
            case "transfer.device.BellSoundQuery":
            case "transfer.doorbell.BellMusicConfig":
            case "transfer.device.DeleteSound":
                return bellSounds(api, user, data);
            // dailyreport part: the security report page's channels and a channel's daily AI alarm report
            case "device.list.DeviceBasicListPageGetByCondition":
                return securityChannelPage(user, data);
            case "cloud.message.GetDeviceAiAlarmMixDailyReport":
                return aiAlarmDailyReport(user, data);
            // msgcentre part: the message centre's rows, each asked channel's and accessory's newest alarm
            case "cloud.message.GetDeviceLatestAlarmMixMessage":
                return deviceLatestAlarms(user, data);
            // secstats part: a channel's alarm counts per day and label (the security report page's charts)
            case "cloud.message.GetDeviceAlarmMessageStatistics":
                return alarmMessageStatistics(user, data);
            // unstarted part: one system or personal message's detail (the pushed message's detail
            // page) and the device share a share message offers
            case "cloud.message.GetSystemMessageDetail":
            case "cloud.message.GetUserPushMessageDetail":
                return messageDetail(api.endsWith("GetSystemMessageDetail") ? "SystemMessage" : "UserPushMessage", user, data);
            case "share.device.GetQRCodeShareInfo":
            case "share.bluetooth.GetQRSharedInfo":
                return qrShareInfo(user, data);
            // vas part: the account's protection plan ("me" tab) and a channel's protection info (live preview); billing: never subscribed
            case "vas.manage.UserImouProtectStatus":
            case "vas.charge.GetImouProtectInfoRealTime":
                return protectStatus(api.endsWith("RealTime"), user, data);
            // vas part: a channel's protection pop-up state (the live preview's service bar closed), kept
            case "vas.charge.SetImouProtectPop":
                return protectPop(user, data);
            // qrconfirm part: the account answers a device share it was offered (accept or decline)
            case "share.device.ConfirmQRCodeShare":
            case "share.bluetooth.ConfirmQRCodeShare":
                return confirmQrShare(user, data);
            // timezone part: a device's time zone and summer time set with a week-rule range (the
            // time zone page's week rule), kept with the same state TimeZoneQueryByDay answers
            case "device.time.TimeZoneConfigByDay":
                return deviceTimeZone(true, user, data);
            // account part: the Me tab's account pages (nickname, password)
            case "user.info.ModifyUserNickname":
                return modifyNickname(user, data);
            case "user.account.ModifyPassword":
                return modifyPassword(user, data);
            // bindaccount part: the account info page's bound phone or email (bind, bind with a merge,
            // unbind), a password set with the code that proved the address, sign-in with a texted
            // code, the avatar, and the sign-out
            case "user.account.BindEmailOrPhone":
            case "user.account.ThirdAccountBindEmailOrPhone":
                return bindAddress(api.contains("ThirdAccount"), user, data);
            case "user.account.UnbindEmailOrPhone":
                return unbindAddress(user, data);
            case "user.account.SetNewPassword":
                return setNewPassword(user, data);
            case "user.account.GetTokenBySMS":
                return tokenByCode(data);
            case "user.info.UpdateUserIcon":
                return updateUserIcon(user, data);
            // bindaccount part: the account's VIP status is billing: never a VIP
            case "user.info.GetVipInfo":
                return vipInfo(user);
            // nightvision part: a camera's night vision mode (the night vision page's mode row and picker)
            case "transfer.device.NVMModeQuery":
            case "transfer.device.NVMModeConfig":
                return nightVisionMode(api.endsWith("Config"), user, data);
            // nightvision part: a device's named plans (the spotlight night light schedule, "whiteLight")
            case "transfer.device.PlanQuery":
            case "transfer.device.PlanConfig":
                return devicePlans(api.endsWith("Config"), user, data);
            // detection part: a camera's notification switches (alarm push per channel, device
            // events such as going offline, large alarm pictures) and its motion detection sensitivity
            case "device.info.GetPushRemindSwitch":
            case "device.info.SetPushRemindSwitch":
                return pushRemind(api.startsWith("device.info.Set"), user, data);
            case "device.info.GetEventRemindSwitch":
            case "device.info.SetEventRemindSwitch":
            case "device.info.SwitchGet":
            case "device.info.SwitchSet":
                return namedRemindSwitch(api.startsWith("device.info.Switch"),
                        api.startsWith("device.info.Set") || api.endsWith("Set"), user, data);
            case "transfer.alarm.MotionDetectSensitiveSet":
            case "transfer.alarm.MotionDetectStallSet":
                return motionSensitivity(user, data);
            // collection part: a channel's saved PTZ positions (the panorama view's preset points)
            case "things.collection.GetCollection":
                return collectionPoints(user, data);
            // collection part: adding, calling, renaming and deleting them (the classic live
            // screen's PTZ panel, its favourites and their settings page)
            case "things.collection.SetCollection":
            case "things.collection.TurnCollection":
            case "things.collection.RenameCollection":
            case "things.collection.DeleteCollection":
                return changeCollectionPoints(api.substring(api.lastIndexOf('.') + 1), user, data);
            // collection part: the same panel's panorama (a scan builds the device's panorama picture;
            // a point on it turns the camera), its zoom and focus, and its rudder's moves
            case "device.pano.StartPanoScan":
            case "device.pano.StopPanoScan":
            case "device.pano.GetPanoScanProgress":
            case "device.pano.GetPanoPictureUrl":
            case "device.pano.PanoLocationToPtz":
                return devicePanorama(api.substring(api.lastIndexOf('.') + 1), user, data);
            case "things.control.GetZoomFocus":
            case "things.control.SetZoomFocus":
            case "things.ptz.PtzMove":
                return ptzControl(api.substring(api.lastIndexOf('.') + 1), user, data);
            case "transfer.alarm.ChannelPirIntervalGet":
            case "transfer.alarm.ChannelPirIntervalSet":
                return channelValue(api.endsWith("Set"), user, data, "interval", "pirInterval", new JsonPrimitive(0));
            case "transfer.record.LocalRecordParamGet":
            case "transfer.record.LocalRecordParamSet":
                return channelValue(api.endsWith("Set"), user, data, "streamType", "recordStream", new JsonPrimitive("main"));
            case "transfer.device.CommonSensitivityQuery":
            case "transfer.device.CommonSensitivityConfig":
                return commonSensitivity(api.endsWith("Config"), user, data);
            // lockrec part: a door lock's unlock records and call records (its settings' record pages)
            case "cloud.message.GetOpenDoorRecord":
                return lockRecords("unlockRecords", "recordId", "records", user, data);
            case "cloud.message.GetCallRecordList":
                return lockRecords("callRecords", "callRecordId", "callRecords", user, data);
            // lockkeys part: a door lock's keys (its settings' key list and a key's page: name,
            // validity, hijack alarm; delete)
            case "things.control.GetDevKeys":
            case "things.control.GetSecretKeyDetail":
            case "things.control.SetDevKeys":
            case "things.control.DeleteDevKeys":
                return doorLockKeys(api.substring(api.lastIndexOf('.') + 1), user, data);
            // devinfo2 part: a device's label (device info's label row) and its device password
            // (device info's password row)
            case "device.manager.DeviceTagInfoGet":
                return deviceTag(user, data);
            case "device.password.PasswordModify":
                return deviceTagPasswordModify(user, data);
            // devinfo2 part: the device login the user entered on the play screen's password
            // prompt (or a device's password page), kept on the device
            case "device.manager.DevicePasswordUpdate":
                return onAccountDevice(user, data, device -> {
                    device.addProperty("deviceUsername", string(data, "deviceUsername"));
                    device.addProperty("devicePassword", string(data, "devicePassword"));
                    return ok(new JsonObject());
                });
            // wifi part: the Wi-Fi networks a device sees, and joining it to one of them
            case "transfer.wifi.WifiInfos":
                return wifiScan(user, data);
            case "transfer.wifi.WifiOperate":
                return wifiOperate(user, data);
            // volume part: a device's alarm sound, volumes and siren duration (channel settings'
            // volume, ringtone, siren and lock volume pages)
            case "transfer.alarm.AlarmSoundGet":
            case "transfer.alarm.AlarmSoundSet":
            case "transfer.doorbell.SoundVolumeSizeQuery":
            case "transfer.doorbell.SoundVolumeSizeConfig":
            case "transfer.doorbell.MusicVolumeSizeQuery":
            case "transfer.doorbell.MusicVolumeSizeConfig":
            case "transfer.doorbell.CallVolumeSizeQuery":
            case "transfer.doorbell.CallVolumeSizeConfig":
            case "transfer.device.SirenTimeGet":
            case "transfer.device.SirenTimeSet":
                return deviceSounds(api, user, data);
            // localalarm part: a device's alarm inputs switched on or off (channel settings' local alarm page)
            case "transfer.ability.AlarmInAbilityGet":
            case "transfer.ability.AlarmInAbilitySet":
                return alarmInputs(api.endsWith("Set"), user, data);
            // plans part: a channel's named alarm plans (the defence period pages) and a chime's
            // snooze plan (its snooze period pages)
            case "transfer.device.ChannelPlanQuery":
            case "transfer.device.ChannelPlanConfig":
            case "transfer.device.SleepPlanQuery":
            case "transfer.device.SleepPlanConfig":
                return channelPlans(api, user, data);
            // chansettings part: a channel's human detection sensitivity, cross-region areas, smart
            // cruise, record stream, picture direction, stream resolution and linkage PTZ position
            // (detection, AI detection, smart cruise, local storage and live pages)
            case "transfer.device.SmdDetectionGet":
            case "transfer.device.SmdDetectionSet":
            case "transfer.device.CrossRegionQuery":
            case "transfer.device.CrossRegionConfig":
            case "transfer.media.CruiseQuery":
            case "transfer.media.CruiseConfig":
            case "transfer.media.VideoDirectionGet":
            case "transfer.device.VideoResolutionConfig":
            case "transfer.media.PtzLocationSet":
                return channelSettings(api, user, data);
            // accessory part: a hub accessory's signal, battery, door contact, tamper switch and
            // keys (the accessory's settings rows and status window)
            case "transfer.alarmdevice.AccessorySignalGet":
            case "transfer.alarmdevice.TransferGetApEelectric":
            case "transfer.alarmdevice.DoorsensorStateGet":
            case "transfer.alarmdevice.DepartDefenceStateGet":
            case "transfer.alarmdevice.TransferGetApKeys":
                return accessoryReports(api, user, data);
            // commands part: a device's restart, card format, wake-up, alarm silencing, repeater
            // count, custom ring, work mode and modes (more settings, storage, sleeping devices'
            // settings, home card actions, ring recording, work mode and spotlight pages)
            case "transfer.device.RestartDevice":
            case "transfer.device.StorageFormat":
            case "transfer.device.Wakeup":
            case "transfer.device.IotDeviceNoiseReduction":
            case "transfer.device.QueryConnectNumber":
            case "transfer.device.AddSound":
            case "transfer.device.WorkModeGet":
            case "transfer.device.WorkModeSet":
            case "transfer.device.ModeQuery":
            case "transfer.device.ModeConfig":
                return deviceCommands(api, user, data);
            // olddev part: a channel's cover (the old device module's cover page)
            case "device.manager.ChannelPicModify":
                return channelCover(user, data);
            // scene part: the scene tab's execution log, a device's own scenes (its settings' smart
            // scene row), and the devices a new group control may hold and its creation
            case "iot.smart.GetSmartSceneLog":
                return smartSceneLog(user, data);
            case "iot.smart.GetMixtureSceneListByDeviceId":
                return deviceMixtureScenes(user, data);
            case "iot.smart.getGroupControlSupPidList":
                return groupControlProducts(user);
            case "iot.smart.getGroupControlSupdidList":
                return groupControlDevices(user, data);
            case "iot.smart.addGroupControlCross":
                return addGroupControl(user, data);
            // scene part: the devices a scene may act on or start from, and each one's actions and triggers
            case "device.list.SmartDevice":
                return smartDevices(user, data);
            case "device.manager.GetDeviceAction":
                return deviceSceneActions(user, data);
            case "device.manager.GetDeviceTrigger":
                return deviceSceneTriggers(user, data);
            // devset part: a doorbell's linked chimes, its chime ring and its third-party chime type
            case "device.doorbell.LinkageByDoorIdGet":
            case "device.doorbell.LinkageAdd":
            case "device.doorbell.LinkageSet":
            case "device.doorbell.LinkageDelete":
                return doorbellChimeLinks(api.substring(api.lastIndexOf('.') + 1), user, data);
            case "device.doorbell.LinkedBellTestRing":
                return linkedBellTestRing(user, data);
            // devset part: the doorbells a chime rings for (the chime's doorbell page)
            case "device.doorbell.LinkageByBellIdGet": {
                JsonObject account = accountOfToken(user);
                if (account == null) {
                    return new Reply(401, envelope(401, "needs a token", new JsonObject()));
                }
                JsonArray infos = new JsonArray();
                for (JsonElement d : devices(account)) {
                    JsonObject door = d.getAsJsonObject();
                    synchronized (door) {
                        if (door.has("chimes") && door.getAsJsonArray("chimes").contains(data.get("bellId"))) {
                            JsonObject info = new JsonObject();
                            info.addProperty("doorId", string(door, "deviceId"));
                            info.addProperty("doorName", string(door, "name"));
                            infos.add(info);
                        }
                    }
                }
                JsonObject out = new JsonObject();
                out.add("infos", infos);
                return ok(out);
            }
            case "transfer.doorbell.BellMusicQuery":
                return bellSounds("transfer.device.BellSoundQuery", user, data);
            case "transfer.doorbell.ThirdRingTypeQuery":
            case "transfer.doorbell.ThirldRingTypeNotify":
                return thirdRingType(api.endsWith("Notify"), user, data);
            // devset part: the cameras linked to a hub's accessory, and a hub's arming mode with the accessories each mode arms
            case "ag.operate.GetApLinkages":
                return apLinkages(user, data);
            case "transfer.device.DefenceSceneModeSet":
                return defenceSceneMode(user, data);
            case "transfer.device.DefenceSceneModeInfoGet":
            case "transfer.device.DefenceSceneModeInfoSet":
                return defenceSceneModeAps(api.endsWith("Set"), user, data);
            // hub part: a hub's alarm sound (alert, notice or mute; hub settings > volume)
            case "things.ap.GetApAlarmSound":
            case "things.ap.SetApAlarmSound":
                return keptDeviceValue(api.contains(".Set"), "alarmSound", "sound", new JsonPrimitive("alert"), user, data);
            // hub part: an accessory's firmware (its device info's version row opens the upgrade page)
            case "things.ap.QueryApUpgradeInfo":
            case "things.ap.ExecuteApUpgrade":
            case "things.ap.GetApUpgradeProgress":
                return apUpgrade(api.substring(api.lastIndexOf('.') + 1), user, data);
            // hub part: an accessory put into pairing beside its hub (the add wizard's pairing page)
            case "ag.operate.GetAddApResult":
                return addApResult(user, data);
            // hub part: an accessory's name, its arming schedule and its linked cameras (its settings)
            case "ag.operate.ModifyAPDevice":
            case "ag.operate.GetApPlan":
            case "ag.operate.SetApPlan":
            case "ag.operate.DelApLinkages":
                return apSettings(api.substring(api.lastIndexOf('.') + 1), user, data);
            // siren part: a device's siren from its detail page, and a camera's siren and light
            // from the old play screen (started for the device's "sirenTime", queried, stopped)
            case "things.control.QuerySiren":
            case "things.control.StartSiren":
            case "things.control.StopSiren":
            case "things.control.EnableQuery":
            case "things.control.EnableStart":
            case "things.control.EnableStop":
                return alarmOutputs(api.substring(api.lastIndexOf('.') + 1), user, data);
            // netpir part: a device's PIR zones and detection range (the detection page's PIR zone row)
            case "transfer.alarm.PirRadiusGet":
            case "transfer.alarm.PirRadiusSet":
                return pirArea(api.endsWith("Set"), user, data);
            // user part: verification codes and the account pages that use them (export, change
            // of the bound address, register, forgotten password, trusting this phone)
            case "common.validcode.GetValidCode":
                return sendValidCode(user, data);
            case "common.validcode.CheckValidCode":
                return checkValidCode(data);
            case "user.account.ExportAccountInfo":
                return exportAccountInfo(user, data);
            // cancel part: deleting the account (its check, then the deletion with the code sent for it)
            case "user.account.CheckCancellation":
            case "user.account.Cancellation":
                return cancellation(api.endsWith(".Cancellation"), user, data);
            // cancel part: giving up one of the account's devices first, with the DeviceCancel
            // code sent to the account's address (the device list the deletion shows)
            case "device.manager.UserDeviceCancel":
            case "iot.manager.CancelDevice":
                return cancelOwnDevice(user, data);
            case "user.account.ExchangeEmailOrPhone":
                return exchangeEmailOrPhone(user, data);
            case "user.account.Register":
                return registerAccount(data);
            case "user.account.ForgetPassword":
                return forgetPassword(data);
            case "user.account.GrantingCredit":
                return grantCredit(user, data);
            // captcha part: the check a page asks for before a sign-in or a code (the captcha
            // SDK stand-in shows it; a completed one is accepted once)
            case "common.validcode.GetGeeTestValidCode":
                return captchaChallenge(data);
            case "common.validcode.CheckGeeTestValidCode":
                return checkCaptcha(data);
            // voice part: the account's voice-assistant links (the me tab's more-services page)
            case "thirdSmartPlat.bind.QueryBindStatus":
            case "alexa.bind.BindAlexaSkill":
            case "alexa.bind.UnbindAlexaSkill":
                return voiceAssistantLinks(api, user, data);
            // thirdlogin part: signing in with a third-party account (the login screen's Facebook button)
            case "user.account.ThirdAccountAuth":
                return thirdAccountAuth(data);
            // homeplay part: the account's use scene (home 1, shop 2: the home tab's scene choice page)
            case "user.account.SetLabel":
                return setUserLabel(user, data);
            // message part: the alarms linked to one alarm (a linkage alarm's page, a box
            // child's alarm page)
            case "cloud.message.GetDeviceLinkageMixMessage":
            case "cloud.message.GetApLinkageMessage":
                return linkageAlarms(user, data);
            // addlinkage part: the cameras hub accessories link to, and linking one to an accessory
            case "ag.operate.GetDeviceChnLinkNum":
                return deviceChannelLinkNums(user);
            case "ag.operate.SetApLinkage":
                return setApLinkage(user, data);
            // linkage part: the cameras a device links to itself (an HY device's "Link camera"
            // page and its camera choice; the linked camera's angle page saves the link)
            case "device.linkage.DeviceLinkagesGet":
            case "device.linkage.DeviceLinkageSet":
            case "device.linkage.DeviceLinkagesDel":
                return deviceLinkages(api.substring(api.lastIndexOf('.') + 1), user, data);
            case "device.linkage.DeviceChnLinkNumGet":
                return cameraLinkNums(user, data);
            // msgdelete part: deleting chosen alarms from a channel's alarm list
            case "cloud.message.DeleteDeviceAlarmMixMessage":
                return deleteDeviceAlarms(user, data);
            // childalarms part: the alarm lists of a hub's accessory, of a device itself (no channel)
            // and of a Bluetooth lock, with their deletes; a channel's delete of a time range
            case "cloud.message.GetApAlarmMessage":
            case "cloud.message.GetDeviceAlarmMixMessage":
                return childAlarmList(api.endsWith("GetApAlarmMessage") ? "apId" : "channelId", user, data);
            case "cloud.message.DeleteApAlarmMessage":
            case "cloud.message.DeleteApAlarmMessageByTime":
            case "cloud.message.DeleteDeviceAlarmMixMessageByTime":
                return deleteChildAlarms(api.contains("DeleteAp") ? "apId" : "channelId", api.endsWith("ByTime"), user, data);
            case "cloud.message.GetBluetoothDeviceAlarmMessage":
            case "cloud.message.GetBluetoothDeviceAlarmMessageDetail":
                return lockAlarms(api.endsWith("Detail"), user, data);
            case "cloud.message.DeleteBluetoothDeviceAlarmMessage":
            case "cloud.message.DeleteBluetoothDeviceAlarmMessageByTime":
                return deleteLockAlarms(api.endsWith("ByTime"), user, data);
            // childalarms part: the user's opinion of an alarm's detection (the message player's report)
            case "cloud.message.SetDeviceMessageUserRecommend":
                return alarmRecommend(user, data);
            // childalarms part: the message tab's video messages, and deleting personal or video messages
            case "cloud.message.GetVideoMessageList":
                return messageList("VideoMessage", user, data);
            case "cloud.message.DeleteUserPushMessage":
            case "cloud.message.DeleteVideoMessage":
                return deleteMessages(api.endsWith("DeleteVideoMessage") ? "VideoMessage" : "UserPushMessage", user, data);
            default:
                return new Reply(404, envelope(404, "unknown api " + api, new JsonObject()));
        }
    }

    private Reply getToken(String user) {
        if (user == null || !user.startsWith("account\\")) {
            return new Reply(401, envelope(401, "GetToken needs the account's password", new JsonObject()));
        }
        String account = user.substring("account\\".length());
        if (!terminalTrusted(accounts.get(account))) { // user part
            return new Reply(200, envelope(CODE_TERMINAL_NOT_TRUSTED, "terminal not trusted", new JsonObject())); // user part
        } // user part
        accounts.get(account).remove("failNum"); // login part: a sign-in ends the failed run
        String username = randomHex(8);
        String token = randomHex(16);
        sessions.put(username, new Session(account, token));
        JsonObject out = new JsonObject();
        out.addProperty("username", username);
        out.addProperty("token", token);
        out.addProperty("sessionId", randomHex(8));
        out.addProperty("userId", accounts.get(account).get("userId").getAsLong());
        out.addProperty("entryUrlV2", hostPort());
        return ok(out);
    }

    private Reply login(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "Login needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("userId", account.get("userId").getAsLong());
        out.addProperty("nickname", string(account, "nickname"));
        out.addProperty("country", string(account, "country"));
        out.addProperty("email", emailOf(account));
        out.addProperty("hasPwd", hasPassword(account)); // bindaccount part
        boundAddress(account, out); // bindaccount part
        out.addProperty("terminalManageState", account.has("terminalManageState") && account.get("terminalManageState").getAsBoolean());
        out.addProperty("label", account.has("label") ? account.get("label").getAsLong() : 0L); // homeplay part
        out.addProperty("entryUrlV2", hostPort());
        out.addProperty("iotEntryUrlV2", hostPort());
        out.add("mqttServer", brokerAddresses());
        return ok(out);
    }

    /** The attached broker's plain and TLS addresses (host:port; none without a broker). */
    private JsonObject brokerAddresses() {
        JsonObject mqtt = new JsonObject();
        String broker = brokerUrl;
        if (broker != null) {
            String address = broker.replaceFirst("^[a-z]+://", "");
            mqtt.addProperty("tcpAddr", address);
            mqtt.addProperty("sslAddr", brokerSslUrl != null ? brokerSslUrl.replaceFirst("^[a-z]+://", "") : address);
        }
        return mqtt;
    }

    /**
     * The push channel's MQTT connection (client_v2/auth/get), which a phone asks for when its
     * sign-in named no broker: the asking terminal's client id (its {@code identifier}), the user
     * name it signs with and the attached broker's addresses; refused (503) while none is attached.
     */
    private Reply mqttInfo(String user, JsonObject data) {
        if (accountOfToken(user) == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        if (brokerUrl == null) {
            return new Reply(503, envelope(503, "no MQTT broker", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("clientId", string(data, "identifier"));
        out.addProperty("username", user);
        out.add("mqttServer", brokerAddresses());
        return ok(out);
    }

    /** The account's trusted terminals (seeded "creditTerminals"; the one marked localTerminalFlag is the asking phone). */
    private Reply creditTerminalList(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.add("terminalList", account.has("creditTerminals") ? account.getAsJsonArray("creditTerminals").deepCopy() : new JsonArray());
        return ok(out);
    }

    /** Drops the account's trusted terminals whose recodeId is in recodeIdList; an id it does not hold is refused. */
    private Reply deleteCreditTerminals(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray terminals = account.has("creditTerminals") ? account.getAsJsonArray("creditTerminals") : new JsonArray();
        JsonArray ids = data.has("recodeIdList") ? data.getAsJsonArray("recodeIdList") : new JsonArray();
        java.util.List<JsonElement> doomed = new java.util.ArrayList<>();
        for (JsonElement id : ids) {
            JsonElement found = null;
            for (JsonElement t : terminals) {
                if (t.getAsJsonObject().get("recodeId").getAsString().equals(id.getAsString())) {
                    found = t;
                }
            }
            if (found == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no terminal " + id.getAsString(), new JsonObject()));
            }
            doomed.add(found);
        }
        synchronized (account) {
            for (JsonElement t : doomed) {
                terminals.remove(t);
            }
        }
        return ok(new JsonObject());
    }

    private Reply deviceList(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : devices(account)) {
            JsonObject device = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"deviceId", "name", "deviceModel", "deviceModelName", "deviceType", "catalog", "accessType"}) {
                item.addProperty(field, string(device, field));
            }
            item.addProperty("channelNum", String.valueOf(device.getAsJsonArray("channels").size()));
            item.add("images", new JsonArray());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("deviceList", list);
        return ok(out);
    }

    /** The user's bound Bluetooth locks (BindBluetoothDeviceBasicListGet), as seeded. */
    private Reply bluetoothLockList(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.add("deviceList", account.has("bluetoothLocks") ? account.getAsJsonArray("bluetoothLocks").deepCopy() : new JsonArray());
        return ok(out);
    }

    /**
     * The firmware of one of the user's devices (iot.manager.GetDeviceVersion, from the IoT add
     * flow's success step; DeviceVersionGet, from the settings' upgrade page): its seeded
     * "version"; an upgrade is offered only when one is seeded ("upgrade": version, packageUrl,
     * attention, description), under {@code offerField}.
     */
    private Reply iotDeviceVersion(String user, JsonObject data, String offerField) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("version", string(device, "version"));
        out.addProperty("canBeUpgrade", device.has("upgrade"));
        out.addProperty("forceUpgrade", false);
        if (device.has("upgrade")) {
            out.add(offerField, device.get("upgrade").deepCopy());
        }
        return ok(out);
    }

    /** Renames one of the user's devices (iot.manager.ModifyDeviceName, from the add flow's success step). */
    private Reply renameDevice(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        device.addProperty("name", string(data, "name"));
        return ok(new JsonObject());
    }

    /** Renames one of the user's bound Bluetooth locks (BluetoothDeviceNameModify). */
    private Reply renameBluetoothLock(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject lock = accountBluetoothLock(account, string(data, "deviceId"));
        if (lock == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        lock.addProperty("deviceName", string(data, "name"));
        return ok(new JsonObject());
    }

    /**
     * The light home list of the user's devices (BasicList), one page holding them all: ids,
     * name, model, catalog and channels, none of them in a group (-1).
     */
    private Reply homeDeviceList(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray list = new JsonArray();
        // lockstandin part: the account's Bluetooth locks are home devices too (catalog BluetoothLock)
        for (JsonElement e : homeDevices(account)) {
            JsonObject device = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", string(device, "deviceId"));
            item.addProperty("deviceName", string(device, "name"));
            item.addProperty("deviceModel", string(device, "deviceModel"));
            item.addProperty("deviceModelName", string(device, "deviceModelName"));
            item.addProperty("catalog", string(device, "catalog"));
            item.addProperty("channelNum", device.getAsJsonArray("channels").size());
            item.addProperty("groupId", -1);
            JsonArray channels = new JsonArray();
            for (JsonElement c : device.getAsJsonArray("channels")) {
                JsonObject channel = new JsonObject();
                channel.addProperty("channelId", string(c.getAsJsonObject(), "channelId"));
                channel.addProperty("channelName", string(c.getAsJsonObject(), "channelName"));
                channel.addProperty("groupId", -1);
                channels.add(channel);
            }
            item.add("channelList", channels);
            item.add("apList", apList(device, false)); // msgrows part
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("deviceList", list);
        out.addProperty("hasNextPage", false);
        return ok(out);
    }

    /** The newest message of each asked type (every type when none is asked). */
    /**
     * The account's system or personal messages, newest first: those older than msgId (all for
     * -1), at most count. A personal message's kind (its "type": qrcodeshare, joinFamily, ...) is
     * the list's msgType.
     */
    private Reply messageList(String msgType, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        long before = data.has("msgId") ? data.get("msgId").getAsLong() : -1;
        int count = data.has("count") ? data.get("count").getAsInt() : 0;
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonArray messages = account.has("messages") ? account.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement e : messages) {
            JsonObject message = e.getAsJsonObject();
            if (msgType.equals(string(message, "msgType"))
                    && (before == -1 || message.get("msgId").getAsLong() < before)
                    && asked(data, "deviceId", message) && asked(data, "channelId", message)) { // childalarms part
                found.add(message);
            }
        }
        found.sort((x, y) -> string(y, "time").compareTo(string(x, "time")));
        JsonArray list = new JsonArray();
        for (JsonObject message : found) {
            if (count > 0 && list.size() >= count) {
                break;
            }
            JsonObject item = message.deepCopy();
            if ("UserPushMessage".equals(msgType)) {
                item.add("msgType", item.remove("type"));
            }
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("messages", list);
        return ok(out);
    }

    private Reply latestMessages(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray types = data.has("msgType") && data.get("msgType").isJsonArray() ? data.getAsJsonArray("msgType") : new JsonArray();
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        JsonArray messages = account.has("messages") ? account.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement e : messages) {
            JsonObject message = e.getAsJsonObject();
            String type = string(message, "msgType");
            if (types.size() > 0 && !types.contains(new com.google.gson.JsonPrimitive(type))) {
                continue;
            }
            JsonObject seen = latest.get(type);
            // times are "yyyyMMddTHHmmss" (UTC), so text order is time order
            if (seen == null || string(seen, "time").compareTo(string(message, "time")) < 0) {
                latest.put(type, message);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject message : latest.values()) {
            list.add(message.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("messages", list);
        return ok(out);
    }

    private Reply getProperties(JsonObject data) {
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        // motion part: the bundled thing model's motion region properties, from the channel's kept region
        JsonObject all = platformMotionRegion(device, string(data, "channelId"));
        if (device.has("properties")) {
            for (Map.Entry<String, JsonElement> e : device.getAsJsonObject("properties").entrySet()) {
                all.add(e.getKey(), e.getValue());
            }
        }
        JsonObject picked = new JsonObject();
        JsonArray names = data.has("properties") && data.get("properties").isJsonArray() ? data.getAsJsonArray("properties") : null;
        if (names == null) {
            picked = all.deepCopy();
        } else {
            for (JsonElement name : names) {
                if (all.has(name.getAsString())) {
                    picked.add(name.getAsString(), all.get(name.getAsString()));
                }
            }
        }
        if (picked.has("40100")) { // robot part: the saved maps with the addresses of their files
            picked.add("40100", robotMapFiles(device, picked.get("40100")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", string(device, "deviceId"));
        out.add("properties", picked);
        return ok(out);
    }

    /**
     * Time zone and summer time of one of the user's devices, kept as "timeZone" on the device
     * ({areaIndex, timeZone, mode, beginSunTime, beginWeekSunTime, ...}): TimeZoneConfigByWeek (and
     * TimeZoneConfigByDay) store the area, zone index and day or week rule given (empty begin and
     * end turn summer time off), TimeZoneQueryByDay answers what is kept (nothing while none is set).
     */
    private Reply deviceTimeZone(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            if (!device.has("timeZone")) {
                device.add("timeZone", new JsonObject());
            }
            JsonObject kept = device.getAsJsonObject("timeZone");
            if (!set) {
                return ok(kept.deepCopy());
            }
            if (data.has("areaIndex")) {
                kept.addProperty("areaIndex", string(data, "areaIndex"));
            }
            if (data.has("timeZone")) {
                kept.addProperty("timeZone", data.get("timeZone").getAsInt());
            }
            String begin = string(data, "beginSunTime");
            String end = string(data, "endSunTime");
            boolean on = begin != null && !begin.isEmpty() && end != null && !end.isEmpty();
            // timezone part: the rule kind follows the times sent (a week rule's date names month,
            // week and weekday), kept in the device's own form; areaID and offset kept when sent
            String mode = on ? summerRuleMode(begin) : "";
            kept.addProperty("mode", mode);
            kept.addProperty("beginSunTime", "day".equals(mode) ? summerRuleTime(begin) : "");
            kept.addProperty("endSunTime", "day".equals(mode) ? summerRuleTime(end) : "");
            kept.addProperty("beginWeekSunTime", "week".equals(mode) ? summerRuleTime(begin) : "");
            kept.addProperty("endWeekSunTime", "week".equals(mode) ? summerRuleTime(end) : "");
            if (data.has("areaID")) {
                kept.addProperty("areaID", string(data, "areaID"));
            }
            if (data.has("offset")) {
                kept.addProperty("offset", string(data, "offset"));
            }
            kept.addProperty("isAuto", string(data, "isAuto"));
        }
        return ok(new JsonObject());
    }

    /**
     * Device-wide settings kept on one of the user's devices: the date format ("timeFormat"), the
     * floodlight's mode and light duration ("searchLight": {modeIndex, modes, timeIndex, times},
     * each list giving the values the device offers, times in seconds), the cellular signal
     * ("simSignal"), the SIM dial-up settings ("sim") and the SIM contact phones ("simContacts").
     * Sets store what is sent; gets answer what is kept. A device without the kept item answers
     * nothing to read (a get of an unknown list or signal fails as the device would).
     */
    private Reply deviceConfig(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject light = device.has("searchLight") ? device.getAsJsonObject("searchLight") : null;
            switch (api) {
                case "transfer.device.TimeFormatSet":
                    device.addProperty("timeFormat", string(content, "format"));
                    break;
                case "transfer.device.TimeFormatGet":
                    out.addProperty("format", device.has("timeFormat") ? string(device, "timeFormat") : "");
                    break;
                case "transfer.device.SearchLightWorkModeGet":
                case "transfer.device.LightTimeGet": {
                    boolean mode = api.endsWith("WorkModeGet");
                    if (light == null) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no floodlight", new JsonObject()));
                    }
                    out.addProperty("index", string(light, mode ? "modeIndex" : "timeIndex"));
                    JsonArray values = new JsonArray();
                    JsonArray kept = light.getAsJsonArray(mode ? "modes" : "times");
                    for (int i = 0; i < kept.size(); i++) {
                        JsonObject value = new JsonObject();
                        value.addProperty("index", String.valueOf(i));
                        value.addProperty(mode ? "mode" : "time", kept.get(i).getAsString());
                        values.add(value);
                    }
                    out.add("values", values);
                    break;
                }
                case "transfer.device.SearchLightWorkModeSet":
                case "transfer.device.LightTimeSet": {
                    boolean mode = api.endsWith("WorkModeSet");
                    if (light == null) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no floodlight", new JsonObject()));
                    }
                    int index = Integer.parseInt(string(content, "index"));
                    if (index < 0 || index >= light.getAsJsonArray(mode ? "modes" : "times").size()) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no such choice", new JsonObject()));
                    }
                    light.addProperty(mode ? "modeIndex" : "timeIndex", String.valueOf(index));
                    break;
                }
                case "transfer.device.SIMSignalInfoGet":
                    if (!device.has("simSignal")) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no SIM card signal", new JsonObject()));
                    }
                    out = device.getAsJsonObject("simSignal").deepCopy();
                    break;
                case "transfer.device.SIMInfoSet":
                    device.add("sim", content.deepCopy());
                    break;
                case "transfer.device.SIMInfoGet":
                    out = device.has("sim") ? device.getAsJsonObject("sim").deepCopy() : new JsonObject();
                    break;
                case "transfer.device.SIMContactSet":
                    device.add("simContacts", content.has("details") ? content.getAsJsonArray("details").deepCopy() : new JsonArray());
                    break;
                default: // SIMContactGet
                    out.add("details", device.has("simContacts") ? device.getAsJsonArray("simContacts").deepCopy() : new JsonArray());
                    break;
            }
        }
        return ok(out);
    }

    /**
     * Colour mode of a channel of one of the user's devices (content {channelId, status}), kept as
     * "colorMode" on the channel: MediaClolorModeSet stores the given status, MediaClolorModeGet
     * answers it (no status while none is set).
     */
    private Reply colorMode(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject channel = deviceChannel(device, string(content, "channelId"));
            if (channel == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
            }
            if (set) {
                channel.addProperty("colorMode", string(content, "status"));
            } else if (channel.has("colorMode")) {
                out.addProperty("status", string(channel, "colorMode"));
            }
        }
        return ok(out);
    }

    /**
     * The storage card of one of the user's devices: its kept "storage" (totalBytes, usedBytes,
     * type); a device without one has no card to report.
     */
    private Reply storageCapacity(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        if (!device.has("storage")) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "device has no storage card", new JsonObject()));
        }
        return ok(device.getAsJsonObject("storage").deepCopy());
    }

    /**
     * The cloud records of one channel of the asking account's device that overlap the asked
     * local-time window (QueryCloudRecords; times in the client's compact "yyyyMMddTHHmmss" form),
     * newest first, at most {@code count} of them; a channel without records gives an empty list.
     * A seeded record may give "hoursAgo" and its length in "seconds" instead of its times.
     */
    private Reply cloudRecords(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String begin = string(data, "localBeginTime");
        String end = string(data, "localEndTime");
        int count = data.has("count") ? data.get("count").getAsInt() : 0;
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement ch : device.getAsJsonArray("channels")) {
            JsonObject channel = ch.getAsJsonObject();
            if (!String.valueOf(string(data, "channelId")).equals(string(channel, "channelId")) || !channel.has("cloudRecords")) {
                continue;
            }
            synchronized (device) {
                resolveRecordTimes(channel);
            }
            for (JsonElement r : channel.getAsJsonArray("cloudRecords")) {
                JsonObject record = r.getAsJsonObject();
                // same fixed-width form on both sides, so the text order is the time order
                if (string(record, "localBeginTime").compareTo(end) <= 0 && string(record, "localEndTime").compareTo(begin) >= 0) {
                    found.add(record);
                }
            }
        }
        found.sort((x, y) -> string(y, "localBeginTime").compareTo(string(x, "localBeginTime")));
        JsonArray records = new JsonArray();
        for (JsonObject record : found) {
            if (count > 0 && records.size() == count) {
                break;
            }
            records.add(record.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return ok(out);
    }

    /**
     * One device of the asking account with its details (DeviceDetailsInfoGetByDeviceId): a
     * one-entry deviceList with the seeded fields, its status, share role and channel count.
     */
    private Reply deviceDetailsById(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject item = new JsonObject();
        for (String field : new String[]{"deviceId", "name", "deviceModel", "deviceModelName", "catalog", "accessType", "encryptMode", "ability", "sceneMode"}) { // devset part: sceneMode
            item.addProperty(field, string(device, field));
        }
        item.addProperty("status", string(device, "status") != null ? string(device, "status") : "offline");
        item.addProperty("shareStatus", string(device, "role") != null ? string(device, "role") : "owner");
        item.addProperty("channelNum", String.valueOf(device.getAsJsonArray("channels").size()));
        // graydelete part: a device on the trial firmware list (seeded "grayFlag")
        item.addProperty("grayFlag", device.has("grayFlag") && device.get("grayFlag").getAsBoolean());
        // the device's channels, as the details reply lists them ("channels")
        JsonArray channels = new JsonArray();
        for (JsonElement c : device.getAsJsonArray("channels")) {
            JsonObject channel = new JsonObject();
            channel.addProperty("channelId", string(c.getAsJsonObject(), "channelId"));
            channel.addProperty("channelName", string(c.getAsJsonObject(), "channelName"));
            channel.addProperty("status", item.get("status").getAsString());
            // a channel carries a share status only when shared to the account (the app reads any as shared)
            channel.addProperty("shareStatus", string(device, "role") != null ? string(device, "role") : "");
            channelCoverFields(c.getAsJsonObject(), channel); // olddev part
            channels.add(channel);
        }
        item.add("channels", channels);
        item.add("aplist", deviceAps(device));
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject out = new JsonObject();
        out.add("deviceList", list);
        return ok(out);
    }

    /**
     * Ability switches of one of the user's devices, kept as "abilityStatus" ({type: "on"/"off"})
     * on the device and on each channel: AbilityEnableQuery answers the asked types in the asked
     * order (unset ones are "off"); AbilityEnableConfig stores the given ones.
     */
    /**
     * An older device's alarm push subscription (the alarm types subscribed, per channel): read, or
     * replaced by the one sent. Kept on the device as "alarmEnable"; none subscribed at first.
     */
    private Reply alarmEnable(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            if (set) {
                JsonObject kept = new JsonObject();
                kept.add("alarmtype", data.has("alarmtype") ? data.get("alarmtype") : new JsonArray());
                kept.add("channels", data.has("channels") ? data.get("channels") : new JsonArray());
                device.add("alarmEnable", kept);
                return ok(new JsonObject());
            }
            JsonObject out = new JsonObject();
            out.addProperty("devicename", string(device, "name"));
            if (device.has("alarmEnable")) {
                JsonObject kept = device.getAsJsonObject("alarmEnable");
                out.add("alarmtype", kept.get("alarmtype").deepCopy());
                out.add("channels", kept.get("channels").deepCopy());
            } else {
                out.add("alarmtype", new JsonArray());
                JsonArray channels = new JsonArray();
                for (JsonElement ch : device.getAsJsonArray("channels")) {
                    JsonObject channel = new JsonObject();
                    channel.addProperty("channelid", ch.getAsJsonObject().get("channelId").getAsInt());
                    channel.add("channelalarmtype", new JsonArray());
                    channels.add(channel);
                }
                out.add("channels", channels);
            }
            return ok(out);
        }
    }

    /**
     * The address of a stream of one of the cloud's devices: its live stream (the asked stream
     * id), a record window (startTime to endTime) or record file (recordId), or its talk channel, on this server
     * (rtsp, or rtsps for TLS); an unknown device or channel is refused.
     */
    private Reply streamUrl(String kind, JsonObject data) {
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null || device.getAsJsonArray("channels").size() > 0 && deviceChannel(device, string(data, "channelId")) == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String path = "/" + string(data, "deviceId") + "/" + string(data, "channelId");
        switch (kind) {
            case "GetRealTransferStreamUrl":
                path = "/live" + path + "/" + string(data, "streamId");
                break;
            case "GetPlaybackTransferStreamUrlByTime":
                path = "/record" + path + "?start=" + string(data, "startTime") + "&end=" + string(data, "endTime");
                break;
            case "GetPlaybackTransferStreamUrlByFile":
                path = "/record" + path + "/" + string(data, "recordId");
                break;
            default:
                path = "/talk" + path;
                break;
        }
        JsonObject out = new JsonObject();
        out.addProperty("resource", "rtsp://127.0.0.1:" + port() + path);
        out.addProperty("tls_resource", "rtsps://127.0.0.1:" + port() + path);
        return ok(out);
    }

    /**
     * Video encryption key of a device ("encryptSecret", empty when none is set). Verify answers
     * whether the key sent is the device's, with an access token when it is; Add sets a new key
     * given the last token handed out for the device.
     */
    private Reply secretKey(boolean add, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            String secret = device.has("encryptSecret") ? string(device, "encryptSecret") : "";
            JsonObject out = new JsonObject();
            if (!add) {
                boolean valid = secret.equals(string(data, "secretKey"));
                out.addProperty("valid", valid);
                if (valid) {
                    String token = randomHex(16);
                    device.addProperty("encryptToken", token);
                    out.addProperty("accessToken", token);
                }
                return ok(out);
            }
            String token = string(data, "accessToken");
            if (token == null || !token.equals(device.has("encryptToken") ? string(device, "encryptToken") : null)) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "access token not valid", new JsonObject()));
            }
            device.addProperty("encryptSecret", string(data, "secretKey"));
            device.addProperty("encryptMode", "custom");
            device.remove("encryptToken");
            return ok(out);
        }
    }

    private Reply abilityStatus(boolean config, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        JsonArray deviceOut = new JsonArray();
        JsonArray channelsOut = new JsonArray();
        synchronized (device) {
            for (JsonElement e : data.has("device") ? data.getAsJsonArray("device") : new JsonArray()) {
                deviceOut.add(abilityEntry(config, device, e.getAsJsonObject()));
            }
            for (JsonElement c : data.has("channels") ? data.getAsJsonArray("channels") : new JsonArray()) {
                JsonObject asked = c.getAsJsonObject();
                JsonObject channel = deviceChannel(device, string(asked, "channelId"));
                if (channel == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
                }
                JsonArray detail = new JsonArray();
                for (JsonElement t : asked.getAsJsonArray(config ? "detail" : "type")) {
                    JsonObject item = t.isJsonObject() ? t.getAsJsonObject() : new JsonObject();
                    if (!t.isJsonObject()) {
                        item.addProperty("type", t.getAsString());
                    }
                    detail.add(abilityEntry(config, channel, item));
                }
                JsonObject channelOut = new JsonObject();
                channelOut.addProperty("channelId", asked.get("channelId").getAsInt());
                channelOut.add("detail", detail);
                channelsOut.add(channelOut);
            }
        }
        if (!config) {
            out.add("device", deviceOut);
            out.add("channels", channelsOut);
        }
        return ok(out);
    }

    /**
     * Alarm plan (time rules {period, beginTime, endTime}) of a channel of one of the user's
     * devices, kept as "alarmPlan" on the channel: ChnAlarmPlanGet answers the asked channel's
     * rules (none when unset); AlarmPlanSet stores the rules given for each channel.
     */
    private Reply alarmPlan(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonArray asked = new JsonArray();
        if (set) {
            JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
            asked = content.has("channels") ? content.getAsJsonArray("channels") : asked;
        } else {
            JsonObject one = new JsonObject();
            one.addProperty("channelId", string(data, "channelId"));
            asked.add(one);
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            for (JsonElement e : asked) {
                JsonObject given = e.getAsJsonObject();
                JsonObject channel = deviceChannel(device, string(given, "channelId"));
                if (channel == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
                }
                if (set) {
                    channel.add("alarmPlan", given.has("rules") ? given.getAsJsonArray("rules").deepCopy() : new JsonArray());
                } else {
                    out.add("rules", channel.has("alarmPlan") ? channel.getAsJsonArray("alarmPlan").deepCopy() : new JsonArray());
                }
            }
        }
        return ok(out);
    }

    /**
     * Local (SD card) recording plan (time rules {period, beginTime, endTime}) of channels of one
     * of the user's devices, kept as "localRecordPlan" on each channel: LocalRecordPlanGet answers
     * {channels:[{channelId, rules}]} for the channel numbers in content.channels (no rules when
     * unset); LocalRecordPlanSet stores the rules given for each channel.
     */
    private Reply localRecordPlan(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonArray asked = content.has("channels") ? content.getAsJsonArray("channels") : new JsonArray();
        JsonArray answered = new JsonArray();
        synchronized (device) {
            for (JsonElement e : asked) {
                String channelId = set ? e.getAsJsonObject().get("channelId").getAsString() : e.getAsString();
                JsonObject channel = deviceChannel(device, channelId);
                if (channel == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
                }
                if (set) {
                    JsonObject given = e.getAsJsonObject();
                    channel.add("localRecordPlan", given.has("rules") ? given.getAsJsonArray("rules").deepCopy() : new JsonArray());
                } else {
                    JsonObject one = new JsonObject();
                    one.addProperty("channelId", Integer.parseInt(channelId));
                    one.add("rules", channel.has("localRecordPlan") ? channel.getAsJsonArray("localRecordPlan").deepCopy() : new JsonArray());
                    answered.add(one);
                }
            }
        }
        JsonObject out = new JsonObject();
        if (!set) {
            out.add("channels", answered);
        }
        return ok(out);
    }

    /** Stores (config) or reads one {type, enable} entry of a device's or channel's abilityStatus. */
    private static JsonObject abilityEntry(boolean config, JsonObject holder, JsonObject item) {
        if (!holder.has("abilityStatus")) {
            holder.add("abilityStatus", new JsonObject());
        }
        JsonObject status = holder.getAsJsonObject("abilityStatus");
        String type = string(item, "type");
        if (config) {
            status.addProperty(type, string(item, "enable"));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("enable", status.has(type) ? status.get(type).getAsString() : "off");
        return entry;
    }

    private static final String DEVICE_FILE_PREFIX = "/device-files/";

    /** Client log storage: file name -> uploaded bytes (null until the signed PUT arrives). */
    private static final String CLIENT_LOG_PREFIX = "/client-logs/";
    /** Where the Wi-Fi check measures its connection, download and upload. */
    private static final String WIFI_CHECK_PATH = "/wifi-check";
    private final Map<String, byte[]> clientLogFiles = new ConcurrentHashMap<>();
    /** Client logs the app reported after uploading ({id, did, fileIndex, region}), in order. */
    private final CopyOnWriteArrayList<JsonObject> clientLogReports = new CopyOnWriteArrayList<>();

    /** The uploaded bytes of a client log file, or null. */
    public byte[] clientLogFile(String fileName) {
        return clientLogFiles.get(fileName);
    }

    /** The client logs the app reported, in order. */
    public java.util.List<JsonObject> clientLogReports() {
        return new java.util.ArrayList<>(clientLogReports);
    }

    /** A PUT address on this server for the named client log file, valid for one hour. */
    private Reply clientLogSignUrl(JsonObject data) {
        String fileName = string(data, "fileName");
        if (fileName == null || fileName.isEmpty() || fileName.contains("/") || !"PUT".equals(string(data, "method"))) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "bad fileName or method", new JsonObject()));
        }
        clientLogFiles.putIfAbsent(fileName, new byte[0]);
        JsonObject out = new JsonObject();
        out.addProperty("signUrl", "http://127.0.0.1:" + port() + CLIENT_LOG_PREFIX + fileName);
        out.addProperty("region", "stand-in");
        out.addProperty("expires", 3600);
        return ok(out);
    }

    /** PUT of a client log to an address clientLogSignUrl handed out: kept as the file's content. */
    private Reply putClientLog(String fileName, byte[] content) {
        if (!clientLogFiles.containsKey(fileName)) {
            return new Reply(403, envelope(403, "not signed", new JsonObject()));
        }
        clientLogFiles.put(fileName, content);
        return new Reply(200, "{}");
    }

    /** The app reports uploaded client logs; each must name a file that was uploaded. */
    private Reply clientLogReport(JsonObject data) {
        if (!data.has("logs") || !data.get("logs").isJsonArray()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no logs", new JsonObject()));
        }
        for (JsonElement log : data.getAsJsonArray("logs")) {
            byte[] file = clientLogFiles.get(string(log.getAsJsonObject(), "fileIndex"));
            if (file == null || file.length == 0) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such uploaded file", new JsonObject()));
            }
        }
        for (JsonElement log : data.getAsJsonArray("logs")) {
            clientLogReports.add(log.getAsJsonObject());
        }
        return ok(new JsonObject());
    }

    /**
     * A device's file models (transfer with url "filemodels/preread", content {refId:[...]}): for
     * each ref the device keeps a property of, a download address on this server and its eTag
     * (the md5 of the content), as {data:{fileList:[...]}}.
     */
    private Reply deviceFileUrls(JsonObject data) {
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        if (!"filemodels/preread".equals(string(data, "url"))) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such transfer", new JsonObject()));
        }
        JsonObject content = data.has("content") && data.get("content").isJsonObject() ? data.getAsJsonObject("content") : new JsonObject();
        JsonObject props = device.getAsJsonObject("properties");
        JsonArray files = new JsonArray();
        if (content.has("refId") && content.get("refId").isJsonArray()) {
            synchronized (props) {
                for (JsonElement ref : content.getAsJsonArray("refId")) {
                    JsonElement value = props.get(ref.getAsString());
                    if (value == null) {
                        continue;
                    }
                    JsonObject file = new JsonObject();
                    file.addProperty("refId", ref.getAsString());
                    file.addProperty("downloadUrl", "http://127.0.0.1:" + port() + DEVICE_FILE_PREFIX
                            + string(device, "deviceId") + "/" + ref.getAsString());
                    file.addProperty("eTag", md5hex(fileText(value)));
                    files.add(file);
                }
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("fileList", files);
        JsonObject out = new JsonObject();
        out.add("data", inner);
        return ok(out);
    }

    /**
     * GET of a file deviceFileUrls handed out ({deviceId}/{refId}): the kept property's content; of
     * a robot's saved map ({deviceId}/{refId}/{mapId}, robotMapFiles): the kept one while it is of that map.
     */
    private Reply deviceFile(String rest) {
        String[] parts = rest.split("/");
        JsonObject device = parts.length == 2 || parts.length == 3 ? findDevice(parts[0]) : null;
        if (device == null) {
            return new Reply(404, envelope(404, "no such file", new JsonObject()));
        }
        JsonObject props = device.getAsJsonObject("properties");
        synchronized (props) {
            JsonElement value = props.get(parts[1]);
            if (value != null && parts.length == 3 && !parts[2].equals(robotMapId(value))) {
                value = null;
            }
            return value == null ? new Reply(404, envelope(404, "no such file", new JsonObject()))
                    : new Reply(200, fileText(value));
        }
    }

    private String fileText(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : gson.toJson(value);
    }

    private Reply setProperties(JsonObject data) {
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        if (!data.has("properties") || !data.get("properties").isJsonObject()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "properties missing", new JsonObject()));
        }
        JsonObject sent = data.getAsJsonObject("properties").deepCopy();
        // motion part: the bundled thing model's motion region is kept as the channel's region
        String regionRef = platformProperties().get("MotionDetectRegion").get("ref").getAsString();
        JsonObject channel = deviceChannel(device, string(data, "channelId"));
        if (sent.has(regionRef) && channel != null && channel.has("motionRegion")) {
            synchronized (device) {
                Reply refused = keepMotionRegion(channel.getAsJsonObject("motionRegion"), sent.remove(regionRef).getAsString());
                if (refused != null || sent.size() == 0) {
                    return refused != null ? refused : ok(new JsonObject());
                }
            }
        }
        JsonObject props = device.getAsJsonObject("properties");
        synchronized (props) {
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                props.add(e.getKey(), e.getValue());
            }
        }
        return ok(new JsonObject());
    }

    /**
     * Runs one of a device's thing-model services (SetService). The device's "services" (seeded)
     * name, for each service it has, the property each output parameter reports; the call keeps
     * its input parameters as the device's properties (a struct value sent as JSON text is kept as
     * the struct) and answers the outputs from the properties as they are then. A service the
     * device does not have is refused.
     */
    private Reply setService(JsonObject data) {
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String service = string(data, "service");
        JsonObject services = device.has("services") ? device.getAsJsonObject("services") : new JsonObject();
        if (service == null || !services.has(service)) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such service", new JsonObject()));
        }
        JsonObject props = device.getAsJsonObject("properties");
        JsonObject output = new JsonObject();
        synchronized (props) {
            if (data.has("inputData") && data.get("inputData").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("inputData").entrySet()) {
                    JsonElement value = e.getValue();
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                            && value.getAsString().trim().startsWith("{")) {
                        value = JsonParser.parseString(value.getAsString());
                    }
                    props.add(e.getKey(), value);
                }
            }
            for (Map.Entry<String, JsonElement> e : services.getAsJsonObject(service).entrySet()) {
                JsonElement value = props.get(e.getValue().getAsString());
                if (value != null) {
                    output.add(e.getKey(), value.deepCopy());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("service", service);
        out.add("outputData", output);
        return ok(out);
    }

    /** Services of the thing model the app bundles, by ref (read on first use). */
    private volatile Map<String, JsonObject> platformServices;

    /**
     * The services of the platform thing model the app bundles
     * ({@code src/main/assets/standard_platform.json}), by ref: the app names a service and its
     * parameters by ref (IotParamConverter), so the cloud reads them back with the same model.
     * Empty when the model file is not there.
     */
    private Map<String, JsonObject> platformServices() {
        if (platformServices == null) {
            Map<String, JsonObject> byRef = new LinkedHashMap<>();
            for (JsonElement e : platformModel("services")) {
                byRef.put(e.getAsJsonObject().get("ref").getAsString(), e.getAsJsonObject());
            }
            platformServices = byRef;
        }
        return platformServices;
    }

    /** Properties of the thing model the app bundles, by identifier (read on first use). */
    private volatile Map<String, JsonObject> platformProperties;

    private Map<String, JsonObject> platformProperties() {
        if (platformProperties == null) {
            Map<String, JsonObject> byIdentifier = new LinkedHashMap<>();
            for (JsonElement e : platformModel("properties")) {
                byIdentifier.put(string(e.getAsJsonObject(), "identifier"), e.getAsJsonObject());
            }
            platformProperties = byIdentifier;
        }
        return platformProperties;
    }

    /** One list of the bundled platform thing model (empty when the model file is not there). */
    private static JsonArray platformModel(String list) {
        java.io.File file = new java.io.File("src/main/assets/standard_platform.json");
        if (!file.isFile()) {
            return new JsonArray();
        }
        try (InputStream in = new java.io.FileInputStream(file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray(list);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parameter values keyed by ref to keyed by identifier ({@code toRef} false) or back, after the
     * thing model's parameter list; struct members and array items are converted the same way.
     */
    private static JsonObject convertParams(JsonArray params, JsonObject values, boolean toRef) {
        JsonObject out = new JsonObject();
        for (JsonElement p : params) {
            JsonObject param = p.getAsJsonObject();
            String from = toRef ? string(param, "identifier") : param.get("ref").getAsString();
            String to = toRef ? param.get("ref").getAsString() : string(param, "identifier");
            if (values.has(from)) {
                out.add(to, convertValue(param.getAsJsonObject("dataType"), values.get(from), toRef));
            }
        }
        return out;
    }

    private static JsonElement convertValue(JsonObject dataType, JsonElement value, boolean toRef) {
        if (value == null || value.isJsonNull()) {
            return value;
        }
        if ("struct".equals(string(dataType, "type")) && value.isJsonObject()) {
            return convertParams(dataType.getAsJsonArray("specs"), value.getAsJsonObject(), toRef);
        }
        if ("array".equals(string(dataType, "type")) && value.isJsonArray()) {
            JsonObject item = dataType.getAsJsonObject("specs").getAsJsonObject("item");
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(convertValue(item, e, toRef));
            }
            return out;
        }
        return value;
    }

    /** Answer fields of a kept cloud record (identifier of the answer, field kept). */
    private static final String[][] CLOUD_RECORD_FIELDS = {{"RecordId", "recordId"}, {"Region", "region"},
            {"FilePath", "recordPath"}, {"ThumbUrl", "thumbUrl"}, {"LocalBeginTime", "localBeginTime"},
            {"LocalEndTime", "localEndTime"}, {"VideoType", "type"}, {"FileLength", "size"},
            {"EncryptModel", "encryptMode"}, {"multiType", "multiType"}};
    /** Answer fields of a kept record of the device's card ("localRecords" of a channel). */
    private static final String[][] LOCAL_RECORD_FIELDS = {{"FileName", "fileName"}, {"BeginTime", "localBeginTime"},
            {"EndTime", "localEndTime"}, {"FileLength", "size"}, {"Type", "type"}, {"StreamType", "streamType"}};

    /**
     * The record services of the platform thing model over SetService, answered from the kept
     * records of the device's channel: its "cloudRecords" (the ones cloud.record.QueryCloudRecords
     * answers) and "localRecords" (the device's card). QueryCloudRecords / GetLocalRecords list the
     * records overlapping the asked local-time window (compact "yyyyMMddTHHmmss" times, as kept),
     * of the asked type (0: all), cloud ones newest first, card ones oldest first, at most
     * count/limit; the record bitmaps mark with '1' each day of the asked month that has a record;
     * the two deletes remove the given records, or those of a window, from the kept ones. Null for
     * any other service (setService then answers it).
     */
    private Reply recordService(JsonObject data) {
        JsonObject service = platformServices().get(string(data, "service"));
        String kind = service == null ? "" : string(service, "identifier");
        if (!java.util.Arrays.asList("QueryCloudRecords", "GetLocalRecords", "QueryCloudRecordBitmap",
                "GetLocalRecordBitmap", "DeleteCloudRecordByRecordIds", "DeleteCloudRecordByTime").contains(kind)) {
            return null;
        }
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject channel = deviceChannel(device, string(data, "channelId"));
        if (channel == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
        }
        JsonObject in = serviceInput(service, data);
        boolean cloud = !kind.contains("Local");
        String keptName = cloud ? "cloudRecords" : "localRecords";
        if (!channel.has(keptName)) {
            channel.add(keptName, new JsonArray());
        }
        JsonArray kept = channel.getAsJsonArray(keptName);
        synchronized (device) {
            resolveRecordTimes(channel);
        }
        int type = intParam(in, cloud ? "videoType" : "type");
        JsonObject out = new JsonObject();
        synchronized (kept) {
            switch (kind) {
                case "QueryCloudRecords":
                case "GetLocalRecords": {
                    int count = intParam(in, cloud ? "count" : "limit");
                    java.util.List<JsonObject> found = inWindow(kept, timeParam(in, cloud ? "localBeginTime" : "beginTime"),
                            timeParam(in, cloud ? "localEndTime" : "endTime"), type);
                    found.sort((x, y) -> (cloud ? -1 : 1) * string(x, "localBeginTime").compareTo(string(y, "localBeginTime")));
                    JsonArray records = new JsonArray();
                    for (JsonObject record : found) {
                        if (count > 0 && records.size() == count) {
                            break;
                        }
                        JsonObject item = new JsonObject();
                        if (cloud) {
                            // a record kept without a secret is not encrypted: its secret is empty
                            item.addProperty("encryptSecret", record.has("encryptSecret") ? string(record, "encryptSecret") : "");
                        }
                        for (String[] field : cloud ? CLOUD_RECORD_FIELDS : LOCAL_RECORD_FIELDS) {
                            if (record.has(field[1])) {
                                item.add(field[0], record.get(field[1]).deepCopy());
                            }
                        }
                        records.add(item);
                    }
                    out.add("Records", records);
                    if (!cloud) {
                        // the device hands out a session while more of the window's records remain
                        out.addProperty("SessionId", records.size() < found.size() ? randomHex(8) : "");
                    }
                    break;
                }
                case "QueryCloudRecordBitmap":
                case "GetLocalRecordBitmap": {
                    java.time.YearMonth month = java.time.YearMonth.of(intParam(in, "year"), intParam(in, "month"));
                    String prefix = String.format(Locale.US, "%04d%02d", month.getYear(), month.getMonthValue());
                    StringBuilder bits = new StringBuilder("0".repeat(month.lengthOfMonth()));
                    for (JsonObject record : inWindow(kept, prefix + "01T000000", prefix + "31T235959", type)) {
                        String begin = string(record, "localBeginTime");
                        if (begin.startsWith(prefix)) {
                            bits.setCharAt(Integer.parseInt(begin.substring(6, 8)) - 1, '1');
                        }
                    }
                    out.addProperty("Bitmap", bits.toString());
                    break;
                }
                case "DeleteCloudRecordByRecordIds": {
                    java.util.Set<String> ids = new java.util.HashSet<>();
                    if (in.has("records") && in.get("records").isJsonArray()) {
                        for (JsonElement r : in.getAsJsonArray("records")) {
                            ids.add(string(r.getAsJsonObject(), "recordId"));
                        }
                    }
                    for (int i = kept.size() - 1; i >= 0; i--) {
                        if (ids.contains(string(kept.get(i).getAsJsonObject(), "recordId"))) {
                            kept.remove(i);
                        }
                    }
                    break;
                }
                case "DeleteCloudRecordByTime": {
                    for (JsonObject record : inWindow(kept, timeParam(in, "localBeginTime"), timeParam(in, "localEndTime"), type)) {
                        kept.remove(record);
                    }
                    break;
                }
            }
        }
        return serviceAnswer(service, data, out);
    }

    /**
     * A channel's panorama scan and preset points over SetService (services of the thing model the
     * app bundles), from the channel's kept state: StartPanoScan begins a scan ("panoScan": its
     * percent), each GetPanoScanProgress moves it on by half until 100, when the panorama's
     * picture address ("panoUrl") is kept; StopPanoScan drops a running scan; GetPanoPictureUrl
     * answers the kept address ("" before a scan); PanoLocationToPtz keeps where the camera turned
     * ("ptzPosition"). The preset points ("collections": Name, PicUrl, StayTime) are listed,
     * added (a name held already is refused), turned to (an unknown name is refused), renamed (to a
     * name not held) and deleted by name. Null for any other service.
     */
    private Reply panoramaService(JsonObject data) {
        JsonObject service = platformServices().get(string(data, "service"));
        String kind = service == null ? "" : string(service, "identifier");
        if (!java.util.Arrays.asList("StartPanoScan", "StopPanoScan", "GetPanoScanProgress", "GetPanoPictureUrl",
                "PanoLocationToPtz", "P_GetCollection", "P_SetCollection", "TurnCollection", "RenameCollection",
                "DeleteCollection").contains(kind)) {
            return null;
        }
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject channel = deviceChannel(device, string(data, "channelId"));
        if (channel == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
        }
        JsonObject in = serviceInput(service, data);
        JsonObject out = new JsonObject();
        synchronized (channel) {
            if (!channel.has("collections")) {
                channel.add("collections", new JsonArray());
            }
            JsonArray points = channel.getAsJsonArray("collections");
            switch (kind) {
                case "StartPanoScan":
                    channel.addProperty("panoScan", 0);
                    break;
                case "StopPanoScan":
                    channel.remove("panoScan");
                    break;
                case "GetPanoScanProgress": {
                    int percent = channel.has("panoScan") ? Math.min(100, channel.get("panoScan").getAsInt() + 50)
                            : (channel.has("panoUrl") ? 100 : 0);
                    if (channel.has("panoScan")) {
                        channel.addProperty("panoScan", percent);
                    }
                    if (percent == 100 && channel.has("panoScan")) {
                        channel.remove("panoScan");
                        channel.addProperty("panoUrl", "http://127.0.0.1:" + port() + DEVICE_FILE_PREFIX
                                + string(device, "deviceId") + "/pano-" + string(data, "channelId") + ".jpg");
                    }
                    out.addProperty("Percent", percent);
                    break;
                }
                case "GetPanoPictureUrl":
                    out.addProperty("Url", channel.has("panoUrl") ? string(channel, "panoUrl") : "");
                    break;
                case "PanoLocationToPtz": {
                    JsonObject position = new JsonObject();
                    position.addProperty("PanoX", intParam(in, "panoX"));
                    position.addProperty("PanoY", intParam(in, "panoY"));
                    channel.add("ptzPosition", position);
                    break;
                }
                case "P_GetCollection":
                    out.add("collection", points.deepCopy());
                    break;
                case "P_SetCollection": {
                    String name = string(in, "name");
                    for (JsonElement e : points) {
                        if (String.valueOf(name).equals(string(e.getAsJsonObject(), "Name"))) {
                            return new Reply(200, envelope(CODE_BAD_PARAMS, "preset point held already", new JsonObject()));
                        }
                    }
                    JsonObject point = new JsonObject();
                    point.addProperty("Name", name);
                    point.addProperty("PicUrl", "http://127.0.0.1:" + port() + DEVICE_FILE_PREFIX
                            + string(device, "deviceId") + "/preset-" + points.size() + ".jpg");
                    point.addProperty("StayTime", String.valueOf(intParam(in, "stayTime")));
                    points.add(point);
                    out.addProperty("PicUrl", string(point, "PicUrl"));
                    break;
                }
                case "TurnCollection": {
                    String name = string(in, "name");
                    JsonObject turned = null;
                    for (JsonElement e : points) {
                        if (String.valueOf(name).equals(string(e.getAsJsonObject(), "Name"))) {
                            turned = e.getAsJsonObject();
                        }
                    }
                    if (turned == null) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no such preset point", new JsonObject()));
                    }
                    channel.addProperty("ptzPreset", name);
                    break;
                }
                case "RenameCollection": {
                    JsonObject renamed = null;
                    for (JsonElement e : points) {
                        String held = string(e.getAsJsonObject(), "Name");
                        if (String.valueOf(string(in, "newName")).equals(held)) {
                            return new Reply(200, envelope(CODE_BAD_PARAMS, "preset point held already", new JsonObject()));
                        }
                        renamed = String.valueOf(string(in, "oldName")).equals(held) ? e.getAsJsonObject() : renamed;
                    }
                    if (renamed == null) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no such preset point", new JsonObject()));
                    }
                    renamed.addProperty("Name", string(in, "newName"));
                    break;
                }
                default: { // DeleteCollection
                    java.util.Set<String> names = new java.util.HashSet<>();
                    if (in.has("names") && in.get("names").isJsonArray()) {
                        for (JsonElement e : in.getAsJsonArray("names")) {
                            names.add(e.getAsString());
                        }
                    }
                    for (int i = points.size() - 1; i >= 0; i--) {
                        if (names.contains(string(points.get(i).getAsJsonObject(), "Name"))) {
                            points.remove(i);
                        }
                    }
                    break;
                }
            }
        }
        return serviceAnswer(service, data, out);
    }

    /**
     * A channel's siren and white light (EnableStart / EnableStop / EnableQuery; type 0 the siren,
     * 1 the white light), zoom (SetZoomFocus: type 1 a step in, 2 a step out, 3 to the sent value,
     * within 0..1; GetZoomFocus: the kept one) and rudder (PtzMoveEight) over SetService (services
     * of the thing model the app bundles), run as alarmOutputs and ptzControl run them. Null for
     * any other service.
     */
    private Reply liveControlService(String user, JsonObject data) {
        JsonObject service = platformServices().get(string(data, "service"));
        String kind = service == null ? "" : string(service, "identifier");
        if (!java.util.Arrays.asList("EnableStart", "EnableStop", "EnableQuery", "SetZoomFocus", "GetZoomFocus", "PtzMoveEight").contains(kind)) {
            return null;
        }
        JsonObject in = serviceInput(service, data);
        JsonObject call = new JsonObject();
        call.addProperty("deviceId", string(data, "deviceId"));
        call.addProperty("channelId", string(data, "channelId"));
        Reply reply;
        if (kind.startsWith("Enable")) {
            call.addProperty("type", intParam(in, "type") == 0 ? "siren" : "whiteLight");
            call.addProperty("clientLocalTime", string(in, "clientLocalTime"));
            reply = alarmOutputs(kind, user, call);
        } else if ("SetZoomFocus".equals(kind)) {
            JsonObject channel = channelState(string(data, "deviceId"), string(data, "channelId"));
            double kept = channel != null && channel.has("zoomFocus") ? channel.get("zoomFocus").getAsDouble() : 0;
            double sent = in.has("zoomFocus") ? in.get("zoomFocus").getAsDouble() : 0;
            int type = intParam(in, "type");
            double zoom = type == 1 ? kept + sent : type == 2 ? kept - sent : sent;
            call.addProperty("zoomFocus", Math.round(Math.max(0, Math.min(1, zoom)) * 100) / 100.0);
            reply = ptzControl(kind, user, call);
        } else if ("GetZoomFocus".equals(kind)) {
            JsonArray channels = new JsonArray();
            channels.add(string(data, "channelId"));
            call.add("channels", channels);
            reply = ptzControl(kind, user, call);
        } else {
            for (String field : new String[]{"horizontal", "vertical", "zoom", "duration"}) {
                call.add(field, in.get(field));
            }
            reply = ptzControl("PtzMove", user, call);
        }
        JsonObject answer = JsonParser.parseString(reply.body).getAsJsonObject();
        if (reply.status != 200 || answer.get("code").getAsInt() != SUCCESS) {
            return reply;
        }
        JsonObject kept = answer.getAsJsonObject("data");
        JsonObject out = new JsonObject();
        if (kind.startsWith("Enable")) {
            out.add("clientLocalTime", kept.get("clientLocalTime"));
            if (kept.has("time")) {
                out.addProperty("time", kept.get("time").getAsInt());
            }
            out.addProperty("enable", "on".equals(string(kept, "enable")) ? 1 : 0);
        } else if (kept.has("zoomFocus")) {
            out.add("ZoomFocus", kept.get("zoomFocus"));
        } else if (kept.has("channels") && kept.getAsJsonArray("channels").size() > 0) {
            out.add("ZoomFocus", kept.getAsJsonArray("channels").get(0).getAsJsonObject().get("zoomFocus"));
        }
        return serviceAnswer(service, data, out);
    }

    /** A SetService call's input, converted by its thing-model service's inputData (empty when none was sent). */
    private JsonObject serviceInput(JsonObject service, JsonObject data) {
        return data.has("inputData") && data.get("inputData").isJsonObject()
                ? convertParams(service.getAsJsonArray("inputData"), data.getAsJsonObject("inputData"), false)
                : new JsonObject();
    }

    /** A SetService call's answer: the service named and its output, converted by the service's outputData. */
    private Reply serviceAnswer(JsonObject service, JsonObject data, JsonObject out) {
        JsonObject reply = new JsonObject();
        reply.addProperty("service", string(data, "service"));
        reply.add("outputData", convertParams(service.getAsJsonArray("outputData"), out, true));
        return ok(reply);
    }

    /** A channel's kept panorama and preset-point state ("panoUrl", "collections", ...) as held now, or null. */
    public JsonObject channelState(String deviceId, String channelId) {
        JsonObject device = findDevice(deviceId);
        return device == null ? null : deviceChannel(device, channelId);
    }

    /**
     * A channel's protection (paid cloud service) info over SetService's GetImouProtectInfoRealTime
     * (the three-in-one screen's service bar). A billing stand-in: no channel holds a plan, so it
     * answers status 0 (not subscribed) with an offer whose page is the app's own cloud-storage
     * settings (no address); a channel whose kept state has "freeTrial" true offers its free trial.
     * Null for any other service.
     */
    private Reply protectInfoService(JsonObject data) {
        JsonObject service = platformServices().get(string(data, "service"));
        if (service == null || !"GetImouProtectInfoRealTime".equals(string(service, "identifier"))) {
            return null;
        }
        JsonObject device = findDevice(string(data, "deviceId"));
        JsonObject channel = device == null ? null : deviceChannel(device, string(data, "channelId"));
        if (channel == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no such channel", new JsonObject()));
        }
        boolean trial = channel.has("freeTrial") && channel.get("freeTrial").getAsBoolean();
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        JsonObject strategy = new JsonObject();
        strategy.addProperty("url", "");
        strategy.addProperty("rightsInfo", "[]");
        out.add("strategyInfo", strategy);
        out.addProperty("freeFlag", String.valueOf(trial));
        out.addProperty("freePopFlag", "false");
        JsonObject free = new JsonObject();
        free.addProperty("rightsInfo", "[]");
        out.add("freeInfo", free);
        out.addProperty("icon", "");
        return serviceAnswer(service, data, out);
    }

    /** Kept records overlapping [begin, end] (compact local times; null: open) of a type (0: any). */
    private static java.util.List<JsonObject> inWindow(JsonArray kept, String begin, String end, int type) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : kept) {
            JsonObject record = e.getAsJsonObject();
            if ((end == null || string(record, "localBeginTime").compareTo(end) <= 0)
                    && (begin == null || string(record, "localEndTime").compareTo(begin) >= 0)
                    && (type == 0 || String.valueOf(type).equals(string(record, "type")))) {
                found.add(record);
            }
        }
        return found;
    }

    private static int intParam(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsInt() : 0;
    }

    /** A time parameter in the compact local form; epoch milliseconds are turned into it. */
    private static String timeParam(JsonObject in, String name) {
        if (!in.has(name) || in.get(name).isJsonNull()) {
            return null;
        }
        JsonElement value = in.get(name);
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            return new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date(value.getAsLong()));
        }
        return value.getAsString();
    }

    /**
     * The family's scenes and automations in three lists: the ones shown on the home page (in their
     * sort order), the other automations (smartType "auto") and the other manual scenes. A scene
     * without a familyId belongs to every family; an empty familyId asks for all.
     */
    private Reply mixtureHomeList(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String familyId = string(data, "familyId");
        java.util.List<JsonObject> home = new java.util.ArrayList<>();
        JsonArray autoList = new JsonArray();
        JsonArray sceneList = new JsonArray();
        JsonArray scenes = account.has("scenes") ? account.getAsJsonArray("scenes") : new JsonArray();
        for (JsonElement e : scenes) {
            JsonObject scene = e.getAsJsonObject();
            String sceneFamily = string(scene, "familyId");
            if (familyId != null && !familyId.isEmpty() && sceneFamily != null && !sceneFamily.equals(familyId)) {
                continue;
            }
            if (scene.has("showHomepage") && scene.get("showHomepage").getAsBoolean()) {
                home.add(scene.deepCopy());
            } else if ("auto".equals(string(scene, "smartType"))) {
                autoList.add(scene.deepCopy());
            } else {
                sceneList.add(scene.deepCopy());
            }
        }
        home.sort(java.util.Comparator.comparingInt(s -> s.has("sort") ? s.get("sort").getAsInt() : 0));
        JsonArray homeList = new JsonArray();
        home.forEach(homeList::add);
        JsonObject out = new JsonObject();
        out.add("homeList", homeList);
        out.add("autoList", autoList);
        out.add("sceneList", sceneList);
        return ok(out);
    }

    /**
     * Saves an edited manual scene: the one with the sent id, or without an id the family's scene of
     * the sent homeType (made when there is none yet). Name, picture, actions, home-page flag and
     * family are replaced by what is sent, so a later GetMixtureHomeList shows them.
     */
    private Reply updateSmartScene(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        synchronized (account) {
            if (!account.has("scenes")) {
                account.add("scenes", new JsonArray());
            }
            JsonArray scenes = account.getAsJsonArray("scenes");
            long id = data.has("id") ? data.get("id").getAsLong() : 0;
            String homeType = string(data, "homeType");
            JsonObject scene = null;
            long maxId = 0;
            for (JsonElement e : scenes) {
                JsonObject s = e.getAsJsonObject();
                long sid = s.has("id") ? s.get("id").getAsLong() : 0;
                maxId = Math.max(maxId, sid);
                if (id != 0 ? sid == id : homeType != null && homeType.equals(string(s, "homeType"))) {
                    scene = s;
                }
            }
            if (scene == null && id != 0) {
                return new Reply(200, envelope(CODE_SCENE_NOT_FOUND, "scene not found", new JsonObject()));
            }
            if (scene == null) {
                if (homeType == null || homeType.isEmpty()) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "id or homeType missing", new JsonObject()));
                }
                scene = new JsonObject();
                scene.addProperty("id", maxId + 1);
                scene.addProperty("smartType", "scene");
                scene.addProperty("homeType", homeType);
                scenes.add(scene);
            }
            for (String field : new String[]{"name", "picture", "actionList", "showHomepage", "familyId"}) {
                if (data.has(field) && !data.get(field).isJsonNull()) {
                    scene.add(field, data.get(field).deepCopy());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return ok(out);
    }

    /** Issues a new login code for another client to show as a QR code (status "waiting"). */
    private Reply getLoginQRCode() {
        JsonObject code = new JsonObject();
        code.addProperty("loginCode", randomHex(12));
        code.addProperty("status", "waiting");
        loginCodes.put(code.get("loginCode").getAsString(), code);
        JsonObject out = new JsonObject();
        out.addProperty("loginCode", string(code, "loginCode"));
        return ok(out);
    }

    /**
     * The signed-in user's answer to a scanned login code ("scanned", "login" or "cancel"): the
     * status is recorded with the user's account. An unknown code, or one already confirmed or
     * cancelled, is refused.
     */
    private Reply updateLoginQRCode(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String status = string(data, "status");
        if (status == null || !(status.equals("scanned") || status.equals("login") || status.equals("cancel"))) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "bad status", new JsonObject()));
        }
        String loginCode = string(data, "loginCode");
        JsonObject code = loginCode == null ? null : loginCodes.get(loginCode);
        if (code == null) {
            return new Reply(200, envelope(CODE_LOGIN_CODE_EXPIRED, "login code expired", new JsonObject()));
        }
        synchronized (code) {
            String now = string(code, "status");
            if ("login".equals(now) || "cancel".equals(now)) {
                return new Reply(200, envelope(CODE_LOGIN_CODE_USED, "login code already used", new JsonObject()));
            }
            code.addProperty("status", status);
            code.addProperty("account", account.get("account").getAsString());
        }
        return ok(new JsonObject());
    }

    /**
     * A login code's status for the client showing it; once confirmed it also carries a session of
     * the confirming user (issued once, as GetToken issues them).
     */
    private Reply queryLoginQRCode(JsonObject data) {
        String loginCode = string(data, "loginCode");
        JsonObject code = loginCode == null ? null : loginCodes.get(loginCode);
        if (code == null) {
            return new Reply(200, envelope(CODE_LOGIN_CODE_EXPIRED, "login code expired", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (code) {
            out.addProperty("status", string(code, "status"));
            if ("login".equals(string(code, "status"))) {
                JsonObject account = accounts.get(string(code, "account"));
                if (!code.has("username")) {
                    String username = randomHex(8);
                    String token = randomHex(16);
                    sessions.put(username, new Session(string(code, "account"), token));
                    code.addProperty("username", username);
                    code.addProperty("token", token);
                    code.addProperty("sessionId", randomHex(8));
                }
                out.addProperty("username", string(code, "username"));
                out.addProperty("token", string(code, "token"));
                out.addProperty("sessionId", string(code, "sessionId"));
                out.addProperty("userId", account.get("userId").getAsLong());
                out.addProperty("nickname", string(account, "nickname"));
                out.addProperty("entryUrlV2", hostPort());
            }
        }
        return ok(out);
    }

    /**
     * The home page's device details (BasicInfoQuery) of one group (-1: all devices; seeded devices
     * without a groupId are in none), a page of {@code limit} from {@code offset} (or the
     * transferStr the previous page handed out): ids, name, model, catalog, status and channels.
     */
    private Reply basicInfoQuery(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject device : devicePage(account, data, out, homeDevices(account))) {
            list.add(basicInfoItem(device));
        }
        out.add("deviceList", list);
        return ok(out);
    }

    /** A device as the home list's BasicInfoQuery gives it: ids, name, model, catalog, status, role, group, channels, homepage. */
    private static JsonObject basicInfoItem(JsonObject device) {
        JsonObject item = new JsonObject();
        String deviceId = string(device, "deviceId");
        long deviceGroup = device.has("groupId") ? device.get("groupId").getAsLong() : -1;
        // the account's bound devices are its own unless seeded as shared
        String role = string(device, "role") != null ? string(device, "role") : "owner";
        // a device that never reported is offline
        String status = string(device, "status") != null ? string(device, "status") : "offline";
        item.addProperty("deviceId", deviceId);
        item.addProperty("role", role);
        item.addProperty("name", string(device, "name"));
        item.addProperty("productId", string(device, "productId"));
        item.addProperty("deviceModel", string(device, "deviceModel"));
        // robotcard part: a robot (seeded catalog Sweeper) is an IoT device of the original catalog Sweeper
        boolean robot = "Sweeper".equals(string(device, "catalog"));
        item.addProperty("catalog", robot ? "IOT" : string(device, "catalog"));
        item.addProperty("originalCatalog", robot ? "Sweeper" : null);
        item.addProperty("status", status);
        item.addProperty("action", string(device, "action")); // setpwd part: e.g. "setPassword" while its password is unset
        item.addProperty("groupId", deviceGroup);
        item.addProperty("channelNum", device.getAsJsonArray("channels").size());
        JsonArray channels = new JsonArray();
        for (JsonElement c : device.getAsJsonArray("channels")) {
            JsonObject channel = new JsonObject();
            channel.addProperty("deviceId", deviceId);
            channel.addProperty("channelId", string(c.getAsJsonObject(), "channelId"));
            channel.addProperty("channelName", string(c.getAsJsonObject(), "channelName"));
            // iotpreview part: a channel names its device's product (null when none is seeded)
            channel.addProperty("productId", string(device, "productId"));
            channel.addProperty("status", status);
            channel.addProperty("role", role);
            String mediaConfig = string(c.getAsJsonObject(), "mediaConfig");
            channel.addProperty("mediaConfig", mediaConfig != null ? mediaConfig : "");
            channel.addProperty("groupId", deviceGroup);
            // triple part: a channel's seeded capability refs (the bundled thing model's refs it has)
            if (c.getAsJsonObject().has("refs")) {
                channel.addProperty("refs", string(c.getAsJsonObject(), "refs"));
            }
            // quickreview part: a channel's seeded value-added rights ({vasSupportRights: [{rightName, isCurrentSupport}]})
            if (c.getAsJsonObject().has("vasRights")) {
                channel.add("vasRights", c.getAsJsonObject().get("vasRights").deepCopy());
            }
            // tabback part: every channel carries its rights with the strategy type the app's
            // VasRights needs non-null ("": no value-added strategy)
            if (!channel.has("vasRights")) {
                channel.add("vasRights", new JsonObject());
            }
            if (!channel.getAsJsonObject("vasRights").has("vasCurrentStrategyType")) {
                channel.getAsJsonObject("vasRights").addProperty("vasCurrentStrategyType", "");
            }
            // devsettings part: the channel's "more" sheet row to its settings (a recorder's channels)
            channel.add("shortcuts", settingsShortcut(device, string(c.getAsJsonObject(), "channelId")));
            channelCoverFields(c.getAsJsonObject(), channel); // homecover part: the card's cover
            channels.add(channel);
        }
        item.add("channelList", channels);
        // devsettings part: the card's "more" sheet row to the device's settings, on its one channel
        // when it has one, else on the device itself
        item.add("shortcuts", settingsShortcut(device, channels.size() == 1 ? string(channels.get(0).getAsJsonObject(), "channelId") : null));
        item.add("apList", apList(device, true)); // msgrows part
        // tabback part: the device's P2P config (seeded "p2pConfig"; none: empty), with the password
        // the app's P2pConfig needs non-null
        JsonObject p2p = device.has("p2pConfig") ? device.getAsJsonObject("p2pConfig").deepCopy() : new JsonObject();
        if (!p2p.has("password")) {
            p2p.addProperty("password", "");
        }
        item.add("p2pConfig", p2p);
        addHomepage(device, item);
        return item;
    }

    /**
     * The device details of the device list (DetailInfoQuery), paged as BasicInfoQuery: ids, name,
     * model, catalog, access type, status, share status and channels.
     */
    private Reply detailInfoQuery(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject device : devicePage(account, data, out, devices(account))) {
            JsonObject item = new JsonObject();
            String deviceId = string(device, "deviceId");
            long deviceGroup = device.has("groupId") ? device.get("groupId").getAsLong() : -1;
            String shareStatus = string(device, "role") != null ? string(device, "role") : "owner";
            String status = string(device, "status") != null ? string(device, "status") : "offline";
            for (String field : new String[]{"deviceId", "name", "productId", "deviceModel", "deviceModelName", "catalog", "accessType", "ability", "version"}) {
                item.addProperty(field, string(device, field));
            }
            item.addProperty("canBeUpgrade", String.valueOf(device.has("upgrade"))); // devupgrade part
            item.addProperty("alarmInChannels", string(device, "alarmInChannels")); // localalarm part: its alarm inputs
            // devfields part: its TLS switch ("true"/"false", from its abilityStatus), its card's state
            // (normal with a seeded storage card, else empty) and its encryption mode (default unless seeded)
            item.addProperty("tlsEnable", String.valueOf(device.has("abilityStatus") && "on".equals(string(device.getAsJsonObject("abilityStatus"), "tlsEnable"))));
            item.addProperty("sdcardStatus", device.has("storage") ? "normal" : "empty");
            item.addProperty("encryptMode", string(device, "encryptMode") != null ? string(device, "encryptMode") : "default");
            item.addProperty("status", status);
            item.addProperty("shareStatus", shareStatus);
            item.addProperty("groupId", deviceGroup);
            item.addProperty("channelNum", String.valueOf(device.getAsJsonArray("channels").size()));
            JsonArray channels = new JsonArray();
            for (JsonElement c : device.getAsJsonArray("channels")) {
                JsonObject channel = new JsonObject();
                channel.addProperty("deviceId", deviceId);
                channel.addProperty("channelId", string(c.getAsJsonObject(), "channelId"));
                channel.addProperty("channelName", string(c.getAsJsonObject(), "channelName"));
                channel.addProperty("status", status);
                // a channel carries a share status only when shared to the account ("owner" is a device's word)
                channel.addProperty("shareStatus", string(device, "role") != null ? string(device, "role") : "");
                channel.addProperty("groupId", deviceGroup);
                channels.add(channel);
            }
            item.add("channelList", channels);
            // hub part: a hub's arming mode and its accessories, as its details give them (the
            // detail page shows them from what the start loaded)
            item.addProperty("sceneMode", string(device, "sceneMode"));
            item.add("apList", deviceAps(device));
            list.add(item);
        }
        out.add("deviceList", list);
        return ok(out);
    }

    /**
     * One page of the account's devices in the asked group (roomId or groupId; -1: all, seeded
     * devices without a groupId are in none), {@code limit} from {@code offset} or from the
     * transferStr the previous page handed out; puts hasNextPage and the next transferStr in
     * {@code out}.
     */
    private static java.util.List<JsonObject> devicePage(JsonObject account, JsonObject data, JsonObject out, JsonArray devices) {
        String group = string(data, "roomId") != null ? string(data, "roomId") : string(data, "groupId");
        long groupId = group == null || group.isEmpty() ? -1 : Long.parseLong(group);
        java.util.List<JsonObject> inGroup = new java.util.ArrayList<>();
        for (JsonElement e : devices) {
            JsonObject device = e.getAsJsonObject();
            long deviceGroup = device.has("groupId") ? device.get("groupId").getAsLong() : -1;
            if (groupId == -1 || deviceGroup == groupId) {
                inGroup.add(device);
            }
        }
        String transfer = string(data, "transferStr");
        int from = transfer != null && !transfer.isEmpty() ? Integer.parseInt(transfer)
                : (int) Math.min(data.has("offset") ? data.get("offset").getAsLong() : 0, inGroup.size());
        int limit = data.has("limit") ? data.get("limit").getAsInt() : 0;
        int to = limit > 0 ? Math.min(inGroup.size(), from + limit) : inGroup.size();
        out.addProperty("hasNextPage", to < inGroup.size());
        out.addProperty("transferStr", String.valueOf(to));
        return inGroup.subList(Math.min(from, to), to);
    }

    /**
     * The app's global configuration (GlobalConfigGet): the seeded "globalConfig" sections (none
     * when unseeded) and their hashCode; a client that sends the current hashCode gets only it.
     */
    private Reply globalConfig(JsonObject data) {
        JsonObject config = globalConfig != null ? globalConfig : new JsonObject();
        String hashCode = md5hex(gson.toJson(config));
        JsonObject out = hashCode.equals(string(data, "hashCode")) ? new JsonObject() : config.deepCopy();
        out.addProperty("hashCode", hashCode);
        return ok(out);
    }

    /**
     * What the add-device step learns of a serial number (UserDeviceInfoToBindGet): a device bound
     * to the asking account is bindByMe, one bound to another account bindByOther, with its model,
     * catalog, status and channel count; any other number is notExist.
     */
    private Reply deviceInfoToBind(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        JsonObject device = findDevice(string(data, "deviceId"));
        JsonObject unbound = device == null ? unboundDevices.get(String.valueOf(string(data, "deviceId"))) : null;
        if (unbound != null) {
            // known to the cloud, held by no account: it can be bound
            out.addProperty("deviceExist", "exist");
            out.addProperty("bindStatus", "unbind");
            out.addProperty("deviceModel", string(unbound, "deviceModel"));
            out.addProperty("modelName", string(unbound, "deviceModelName"));
            out.addProperty("catalog", string(unbound, "catalog"));
            out.addProperty("accessType", string(unbound, "accessType"));
            // how it is put on the network (its Wi-Fi config modes and bands), as seeded
            out.addProperty("wifiConfigMode", string(unbound, "wifiConfigMode"));
            out.addProperty("wifiTransferMode", string(unbound, "wifiTransferMode"));
            out.addProperty("status", string(unbound, "status") != null ? string(unbound, "status") : "offline");
            out.addProperty("channelNum", String.valueOf(unbound.getAsJsonArray("channels").size()));
            return ok(out);
        }
        if (device == null) {
            out.addProperty("deviceExist", "notExist");
            out.addProperty("bindStatus", "unbind");
            return ok(out);
        }
        boolean mine = devices(account).contains(device);
        out.addProperty("deviceExist", "exist");
        out.addProperty("bindStatus", mine ? "bindByMe" : "bindByOther");
        out.addProperty("deviceModel", string(device, "deviceModel"));
        out.addProperty("modelName", string(device, "deviceModelName"));
        out.addProperty("catalog", string(device, "catalog"));
        out.addProperty("accessType", string(device, "accessType"));
        out.addProperty("status", string(device, "status") != null ? string(device, "status") : "offline");
        out.addProperty("channelNum", String.valueOf(device.getAsJsonArray("channels").size()));
        return ok(out);
    }

    /**
     * The IoT add flow's bind lookup (iot.manager.GetDeviceInfoForBind): the same facts as
     * UserDeviceInfoToBindGet, with the flow's next step: bindByMe or bindByOther for a bound
     * device, bind for an unbound one on line, networkConfig while it is not (yet) on line.
     */
    private Reply iotDeviceInfoForBind(String user, JsonObject data) {
        Reply reply = deviceInfoToBind(user, data);
        if (reply.status != 200) {
            return reply;
        }
        JsonObject out = JsonParser.parseString(reply.body).getAsJsonObject().getAsJsonObject("data");
        String bindStatus = string(out, "bindStatus");
        boolean bound = "bindByMe".equals(bindStatus) || "bindByOther".equals(bindStatus);
        out.addProperty("nextStep", bound ? bindStatus
                : accessoryProducts.containsKey(String.valueOf(string(data, "productId"))) ? "selectGateway" // parts part
                : "online".equals(string(out, "status")) ? "bind" : "networkConfig");
        out.addProperty("defaultCommunication", "");
        // a label with only the product: the product's config modes, as its seeded guide gives them
        JsonObject guide = networkIntroductions.get(String.valueOf(string(data, "productId")));
        if ((string(data, "deviceId") == null || string(data, "deviceId").isEmpty()) && guide != null && guide.has("item")) {
            java.util.List<String> modes = new java.util.ArrayList<>();
            for (JsonElement item : guide.getAsJsonArray("item")) {
                modes.add(string(item.getAsJsonObject(), "communicate"));
            }
            out.addProperty("communicate", String.join(",", modes));
        }
        return ok(out);
    }

    /**
     * The IoT add flow's guide of a product (iot.manager.QueryNetworkIntroduction): as seeded for
     * the product id; a product with none seeded has no config steps.
     */
    private Reply networkIntroduction(JsonObject data) {
        JsonObject kept = networkIntroductions.get(String.valueOf(string(data, "productId")));
        JsonObject out = kept != null ? kept.deepCopy() : new JsonObject();
        if (!out.has("item")) {
            out.add("item", new JsonArray());
        }
        return ok(out);
    }

    /**
     * A product's thing model (iot.manager.QueryModelInfo): the seeded model as JSON text with its
     * md5 (hex); a product with none seeded gets an empty answer (the app keeps what it has).
     */
    private Reply thingModel(JsonObject data) {
        JsonObject model = thingModels.get(String.valueOf(string(data, "productId")));
        JsonObject out = new JsonObject();
        if (model != null) {
            String text = gson.toJson(model);
            out.addProperty("md5", String.format("%032x", new java.math.BigInteger(1, md5(text))));
            out.addProperty("modelJson", text);
        }
        return ok(out);
    }

    /** The add-device catalogue's categories (CategoryListQuery), without their sections. */
    private Reply catalogueCategories() {
        JsonArray categories = new JsonArray();
        for (JsonElement e : deviceCatalogue) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.remove("sections");
            categories.add(category);
        }
        JsonObject out = new JsonObject();
        out.add("categories", categories);
        return ok(out);
    }

    /** The sections and products of one catalogue category (SectionAndProductQuery); none for an unknown one. */
    private Reply catalogueSections(JsonObject data) {
        JsonArray sections = new JsonArray();
        for (JsonElement e : deviceCatalogue) {
            JsonObject category = e.getAsJsonObject();
            if (String.valueOf(string(category, "identifier")).equals(string(data, "categoryIdentifier"))
                    && category.has("sections")) {
                sections = category.getAsJsonArray("sections").deepCopy();
            }
        }
        JsonObject out = new JsonObject();
        out.add("sections", sections);
        return ok(out);
    }

    /** The catalogue's products whose productId is one of the asked productIds (item, totalCount). */
    private Reply catalogueProducts(JsonObject data) {
        JsonArray asked = data.has("productIds") ? data.getAsJsonArray("productIds") : new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement c : deviceCatalogue) {
            for (JsonElement section : c.getAsJsonObject().has("sections") ? c.getAsJsonObject().getAsJsonArray("sections") : new JsonArray()) {
                for (JsonElement product : section.getAsJsonObject().has("products") ? section.getAsJsonObject().getAsJsonArray("products") : new JsonArray()) {
                    if (product.getAsJsonObject().has("productId") && asked.contains(product.getAsJsonObject().get("productId"))) {
                        items.add(product.deepCopy());
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("item", items);
        out.addProperty("totalCount", items.size());
        return ok(out);
    }

    /**
     * A preview (debug) device of a product that has a thing model here: a new device id, kept as a
     * device the cloud knows and no account holds (so it can be bound).
     */
    private Reply createDebugDevice(JsonObject data) {
        String productId = string(data, "productId");
        if (productId == null || !thingModels.containsKey(productId)) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such product", new JsonObject()));
        }
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "DBG" + randomHex(6).toUpperCase(Locale.ROOT));
        device.addProperty("productId", productId);
        JsonObject out = device.deepCopy();
        device.addProperty("name", productId);
        device.add("channels", new JsonArray());
        device.add("properties", new JsonObject());
        unboundDevices.put(string(device, "deviceId"), device);
        return ok(out);
    }

    /**
     * A device's security code (seeded "sc" of a device the cloud knows), encrypted as the add flow
     * decrypts it: AES/CBC keyed by the md5 hex of its id (upper case) and the app's salt.
     */
    private Reply deviceSecurityCode(JsonObject data) {
        String deviceId = String.valueOf(string(data, "deviceId"));
        JsonObject device = unboundDevices.containsKey(deviceId) ? unboundDevices.get(deviceId) : findDevice(deviceId);
        if (device == null || string(device, "sc") == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(md5hex(deviceId.toUpperCase(Locale.ROOT) + "SALT_PLACEHOLDER").toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec("0a52uuEvqlOLc5TO".getBytes(StandardCharsets.UTF_8)));
            out.addProperty("code", base64(cipher.doFinal(string(device, "sc").getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        out.addProperty("productId", string(data, "productId"));
        out.addProperty("deviceId", deviceId);
        return ok(out);
    }

    /** The families the asking account created (family.manager.UserCreateFamilyGet), as seeded; none by default. */
    private Reply userFamilies(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.add("families", account.has("families") ? account.getAsJsonArray("families").deepCopy() : new JsonArray());
        return ok(out);
    }

    // homelabel part: a home-scene account's families
    /** The account's family with that id (as seeded), or null. */
    private static JsonObject accountFamily(JsonObject account, String familyId) {
        for (JsonElement e : account.has("families") ? account.getAsJsonArray("families") : new JsonArray()) {
            if (e.getAsJsonObject().get("familyId").getAsString().equals(familyId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The message switch of each asked family of the account (GetFamilyMsgEnable, the family ids in
     * "switches"; none asked: all its families): its seeded msgEnable, on unless seeded 0.
     */
    private Reply familyMessageSwitches(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray asked = data.has("switches") ? data.getAsJsonArray("switches") : new JsonArray();
        if (asked.size() == 0) {
            for (JsonElement e : account.has("families") ? account.getAsJsonArray("families") : new JsonArray()) {
                asked.add(e.getAsJsonObject().get("familyId"));
            }
        }
        JsonArray switches = new JsonArray();
        for (JsonElement id : asked) {
            JsonObject family = accountFamily(account, id.getAsString());
            if (family != null) {
                JsonObject item = new JsonObject();
                item.addProperty("enable", family.has("msgEnable") ? family.get("msgEnable").getAsInt() : 1);
                item.addProperty("familyId", id.getAsString());
                item.addProperty("familyName", string(family, "name"));
                switches.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("switches", switches);
        return ok(out);
    }

    /** SetFamilyMsgEnable: turns a family's device messages on (1) or off (0), kept as its msgEnable. */
    private Reply setFamilyMessageSwitch(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        int enable = data.has("enable") ? data.get("enable").getAsInt() : -1;
        synchronized (account) {
            JsonObject family = accountFamily(account, string(data, "familyId"));
            if (family == null || (enable != 0 && enable != 1)) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such family or enable not 0/1", new JsonObject()));
            }
            family.addProperty("msgEnable", enable);
        }
        return ok(new JsonObject());
    }

    /**
     * A family's location and weather (FamilyWeatherGet): its seeded location and weather (the cloud
     * asks a weather service for the location; none here unless seeded).
     */
    private Reply familyWeather(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject family = accountFamily(account, string(data, "familyId"));
        if (family == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such family", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("familyId", string(family, "familyId"));
        out.addProperty("existFamilyLocation", family.has("location"));
        if (family.has("location")) {
            out.add("familyLocation", family.get("location").deepCopy());
        }
        if (family.has("weather")) {
            out.add("weatherInfo", family.get("weather").deepCopy());
        }
        return ok(out);
    }

    /**
     * The add-device guide of a device model (IntroductionInfosGetByLanguageModel): its seeded
     * texts and images; a model with none seeded has an empty guide.
     */
    private Reply introductions(JsonObject data) {
        JsonObject kept = introductions.get(String.valueOf(string(data, "deviceModelName")));
        JsonObject out = new JsonObject();
        out.add("introductions", kept != null && kept.has("introductions") ? kept.getAsJsonArray("introductions") : new JsonArray());
        out.add("images", kept != null && kept.has("images") ? kept.getAsJsonArray("images") : new JsonArray());
        out.addProperty("updateTime", kept != null && kept.has("updateTime") ? string(kept, "updateTime") : "");
        return ok(out);
    }

    /**
     * A device model's picture (ClientModelImageInfoGetByDeviceModelName): the seeded icon of one
     * of the account's devices of that model, empty when none has one.
     */
    private Reply modelImage(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String model = string(data, "deviceModelName");
        String image = "";
        synchronized (account) {
            for (JsonElement e : devices(account)) {
                JsonObject device = e.getAsJsonObject();
                if (device.has("icon") && String.valueOf(model).equals(string(device, "deviceModelName"))) {
                    image = string(device, "icon");
                    break;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("deviceImageURI", image);
        out.addProperty("deviceModelName", model);
        return ok(out);
    }

    /**
     * Binds a device to the asking account (UserDeviceBind): a device no account holds moves into
     * the account's devices (the home list shows it from then on) and the answer gives its name and
     * its seeded service strategy; one another account holds is refused
     * (CODE_DEVICE_BOUND_BY_OTHER); one the account holds already answers bindByMe; an unknown id
     * is CODE_DEVICE_NOT_FOUND.
     */
    private Reply bindDevice(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String deviceId = string(data, "deviceId");
        JsonObject out = new JsonObject();
        if (deviceId != null && accountDevice(account, deviceId) != null) {
            out.addProperty("bindStatus", "bindByMe");
            out.addProperty("deviceName", string(accountDevice(account, deviceId), "name"));
            return ok(out);
        }
        if (deviceId != null && findDevice(deviceId) != null) {
            return new Reply(200, envelope(CODE_DEVICE_BOUND_BY_OTHER, "device bound by another account", new JsonObject()));
        }
        if (deviceId != null && !securityCodeMatches(unboundDevices.get(deviceId), deviceId, data)) { // homeplay part
            return new Reply(200, envelope(CODE_OLD_DEVICE_PASSWORD_WRONG, "device security code wrong", new JsonObject())); // homeplay part
        } // homeplay part
        JsonObject device = deviceId == null ? null : unboundDevices.remove(deviceId);
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (account) {
            if (!account.has("devices")) {
                account.add("devices", new JsonArray());
            }
            account.getAsJsonArray("devices").add(device);
        }
        out.addProperty("deviceName", string(device, "name"));
        out.addProperty("userAccount", string(account, "account"));
        for (String field : new String[]{"strategyType", "level", "recordSaveDays"}) {
            if (device.has(field)) {
                out.addProperty(field, string(device, field));
            }
        }
        out.add("rightsList", new JsonArray());
        return ok(out);
    }

    /**
     * Unbinds one of the user's devices (UserDeviceUnbind, the delete of a device's settings): it
     * leaves the account's devices and is held by no account, so that it can be bound again.
     */
    private Reply unbindDevice(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (account) {
            devices(account).remove(device);
        }
        unboundDevices.put(string(device, "deviceId"), device);
        return ok(new JsonObject());
    }

    /**
     * The firmware of a base station's channel that the asked accessDeviceId names (its seeded
     * "channelCode"): its "version", and the seeded offer ("upgrade": version, description,
     * packageUrl) when there is one.
     */
    private Reply remoteDeviceVersion(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        for (JsonElement d : devices(account)) {
            for (JsonElement c : d.getAsJsonObject().getAsJsonArray("channels")) {
                JsonObject channel = c.getAsJsonObject();
                if (!String.valueOf(string(channel, "channelCode")).equals(string(data, "accessDeviceId"))) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.addProperty("version", string(channel, "version"));
                out.addProperty("canBeUpgrade", channel.has("upgrade"));
                if (channel.has("upgrade")) {
                    out.add("upgradeInfo", channel.get("upgrade").deepCopy());
                }
                return ok(out);
            }
        }
        return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no such remote device", new JsonObject()));
    }

    /**
     * The area of the phone's time zone (GetMobileAreaDst, mobileArea: a zone id such as
     * Europe/Berlin): the seeded available area of that name, with its zone shown before it
     * ("deviceInfo"); an area not seeded is CODE_DEVICE_NOT_FOUND.
     */
    private Reply mobileAreaDst(JsonObject data) {
        JsonArray areas = availableAreas.has("areaList") ? availableAreas.getAsJsonArray("areaList") : new JsonArray();
        for (JsonElement e : areas) {
            JsonObject area = e.getAsJsonObject().deepCopy();
            if (String.valueOf(string(area, "areaName")).equals(string(data, "mobileArea"))) {
                area.addProperty("deviceInfo", "(" + string(area, "timeZone") + ")" + string(area, "areaName"));
                JsonObject out = new JsonObject();
                out.add("deviceArea", area);
                return ok(out);
            }
        }
        return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "area not found", new JsonObject()));
    }

    /** Puts devices of the asking account in an area (BatchSetDeviceAreaTimezoneDst): each keeps it as its "area". */
    private Reply batchSetDeviceArea(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        for (JsonElement id : data.getAsJsonArray("deviceIds")) {
            JsonObject device = accountDevice(account, id.getAsString());
            if (device == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
            }
            synchronized (device) {
                device.addProperty("area", string(data, "areaName"));
            }
        }
        return ok(new JsonObject());
    }

    /** Puts one device of the asking account in an area (SetDeviceAreaTimezoneDst): it keeps it as its "area". */
    private Reply setDeviceArea(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        JsonObject device = account == null ? null : accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            device.addProperty("area", string(data, "areaName"));
        }
        return ok(new JsonObject());
    }

    /**
     * Turns a gateway camera's probe-request pairing on or off (PairAbilityConfig, type setNet):
     * while on, it pairs the first device of its seeded {@code probreqNearby} that the sent list
     * of the account's devices does not name.
     */
    private Reply probreqPairConfig(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        JsonObject gateway = account == null ? null : accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (gateway == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        for (JsonElement e : data.getAsJsonArray("device")) {
            JsonObject setting = e.getAsJsonObject();
            if ("setNet".equals(string(setting, "type"))) {
                synchronized (gateway) {
                    gateway.addProperty("probreqPairing", "on".equals(string(setting, "enable")));
                    gateway.add("probreqKnown", setting.getAsJsonObject("linkInfo").getAsJsonArray("sn").deepCopy());
                }
            }
        }
        return ok(new JsonObject());
    }

    /** A gateway's pairing state (PairStatusGet): pairedStatus 1 with the paired device's id, else 0. */
    private Reply probreqPairStatus(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        JsonObject gateway = account == null ? null : accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (gateway == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pairedStatus", 0);
        synchronized (gateway) {
            if (gateway.has("probreqPairing") && gateway.get("probreqPairing").getAsBoolean() && gateway.has("probreqNearby")) {
                for (JsonElement near : gateway.getAsJsonArray("probreqNearby")) {
                    if (!gateway.getAsJsonArray("probreqKnown").contains(near)) {
                        out.addProperty("pairedStatus", 1);
                        out.addProperty("pairedDeviceId", near.getAsString());
                        break;
                    }
                }
            }
        }
        return ok(out);
    }

    /**
     * Adds a device a gateway paired to the asking account (AddByPairStatusGet): one no account
     * holds moves into the account's devices (addStatus 10000, with its name); one another account
     * holds is refused (addStatus 13007, with that account); an unknown id is CODE_DEVICE_NOT_FOUND.
     */
    private Reply probreqAddStatus(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String deviceId = String.valueOf(string(data, "deviceId"));
        JsonObject out = new JsonObject();
        for (JsonObject other : accounts.values()) {
            if (other != account && accountDevice(other, deviceId) != null) {
                out.addProperty("addStatus", 13007);
                out.addProperty("userAccount", string(other, "account"));
                out.addProperty("deviceName", string(accountDevice(other, deviceId), "name"));
                return ok(out);
            }
        }
        JsonObject device = accountDevice(account, deviceId) != null ? accountDevice(account, deviceId) : unboundDevices.remove(deviceId);
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (account) {
            if (accountDevice(account, deviceId) == null) {
                if (!account.has("devices")) {
                    account.add("devices", new JsonArray());
                }
                account.getAsJsonArray("devices").add(device);
            }
        }
        out.addProperty("addStatus", 10000);
        out.addProperty("exist", true);
        out.addProperty("deviceName", string(device, "name"));
        out.addProperty("userAccount", string(account, "account"));
        return ok(out);
    }

    /**
     * A page of the account's grouped channels (GroupChannelListPageGet): each channel of a device
     * with a groupId ("-1" for a device without channels and for chimes and HY devices, which are
     * grouped whole), in bindId order, after the asked bindId, at most {@code limit}.
     */
    private Reply groupChannelPage(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        long after = data.has("bindId") ? data.get("bindId").getAsLong() : 0;
        int limit = data.has("limit") ? data.get("limit").getAsInt() : 0;
        JsonArray list = new JsonArray();
        JsonArray devices = devices(account);
        long bindId = 0;
        for (int i = 0; i < devices.size(); i++) {
            JsonObject device = devices.get(i).getAsJsonObject();
            if (!device.has("groupId") || device.get("groupId").getAsLong() == -1) {
                continue;
            }
            java.util.List<String> targets = new java.util.ArrayList<>();
            String catalog = string(device, "catalog");
            if (device.has("channels") && !"Chime".equals(catalog) && !"HY".equals(catalog)) {
                for (JsonElement channel : device.getAsJsonArray("channels")) {
                    targets.add(string(channel.getAsJsonObject(), "channelId"));
                }
            }
            if (targets.isEmpty()) {
                targets.add("-1");
            }
            for (String target : targets) {
                bindId++;
                if (bindId <= after || (limit > 0 && list.size() == limit)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("bindId", bindId);
                item.addProperty("deviceId", string(device, "deviceId"));
                item.addProperty("groupId", device.get("groupId").getAsLong());
                item.addProperty("groupName", string(device, "groupName"));
                item.addProperty("type", 0);
                item.addProperty("targetId", target);
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return ok(out);
    }

    // ---------------------------------------------------------------- MQTT

    /** iot_request carries {seq, api, params}; the reply {seq, statusCode, params:<envelope text>}. */
    private void answerMqtt(MqttClient client, MqttMessage message) {
        JsonObject request = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        String api = string(request, "api");
        calls.add("MQTT " + api);
        JsonObject params = request.has("params") && request.get("params").isJsonObject() ? request.getAsJsonObject("params") : new JsonObject();
        Reply reply = answer(api, null, params);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("seq", request.get("seq").getAsInt());
        response.put("statusCode", reply.status);
        response.put("params", reply.body);
        try {
            client.publish("iot_response", new MqttMessage(gson.toJson(response).getBytes(StandardCharsets.UTF_8)));
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- state helpers

    private JsonObject accountOfToken(String user) {
        if (user == null || !user.startsWith("uuid\\")) {
            return null;
        }
        Session session = sessions.get(user.substring("uuid\\".length()));
        return session == null ? null : accounts.get(session.account);
    }

    private static JsonArray devices(JsonObject account) {
        return account.has("devices") ? account.getAsJsonArray("devices") : new JsonArray();
    }

    /**
     * The devices of the account's home list: its devices, then its Bluetooth locks as the home
     * list gives them (catalog BluetoothLock, on line, no channels).
     */
    private static JsonArray homeDevices(JsonObject account) {
        JsonArray all = devices(account).deepCopy();
        JsonArray locks = account.has("bluetoothLocks") ? account.getAsJsonArray("bluetoothLocks") : new JsonArray();
        for (JsonElement e : locks) {
            JsonObject lock = e.getAsJsonObject();
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", string(lock, "deviceId"));
            device.addProperty("name", string(lock, "deviceName"));
            device.addProperty("deviceModel", string(lock, "deviceModel"));
            device.addProperty("deviceModelName", string(lock, "deviceModelName"));
            device.addProperty("catalog", "BluetoothLock");
            device.addProperty("status", "online");
            device.addProperty("role", "share".equals(string(lock, "shareStatus")) ? "share" : "owner");
            device.addProperty("groupId", lock.has("groupId") ? lock.get("groupId").getAsLong() : -1);
            device.add("channels", new JsonArray());
            all.add(device);
        }
        return all;
    }

    private JsonObject findDevice(String deviceId) {
        for (JsonObject account : accounts.values()) {
            JsonObject device = accountDevice(account, deviceId);
            if (device != null) {
                return device;
            }
        }
        return null;
    }

    /** The account's bound device with that id, or null. */
    private static JsonObject accountDevice(JsonObject account, String deviceId) {
        for (JsonElement e : devices(account)) {
            if (e.getAsJsonObject().get("deviceId").getAsString().equals(deviceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Reply ok(JsonObject data) {
        return new Reply(200, envelope(SUCCESS, "success", data));
    }

    private String envelope(int code, String desc, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("desc", desc);
        if (code != SUCCESS) {
            // the client shows an error's errorDesc
            out.addProperty("errorDesc", desc);
        }
        out.add("data", data);
        return gson.toJson(out);
    }

    private long now() {
        return System.currentTimeMillis() + clockSkewMs;
    }

    private static String formatDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    private static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(text)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    // ---- scene part: automations edited in the scene edit screen ----

    /**
     * Saves an edited automation (smartType "auto") with the sent id: name, picture, conditions,
     * actions, precondition (effective period) and family are replaced by what is sent, so a later
     * GetMixtureHomeList shows them. An unknown id, or an id of a manual scene, is refused.
     */
    private Reply updateAutomation(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        long id = data.has("id") ? data.get("id").getAsLong() : 0;
        if (id == 0) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "id missing", new JsonObject()));
        }
        synchronized (account) {
            JsonArray scenes = account.has("scenes") ? account.getAsJsonArray("scenes") : new JsonArray();
            JsonObject scene = null;
            for (JsonElement e : scenes) {
                JsonObject s = e.getAsJsonObject();
                if (s.has("id") && s.get("id").getAsLong() == id && "auto".equals(string(s, "smartType"))) {
                    scene = s;
                }
            }
            if (scene == null) {
                return new Reply(200, envelope(CODE_SCENE_NOT_FOUND, "automation not found", new JsonObject()));
            }
            for (String field : new String[]{"name", "picture", "conditionList", "actionList", "precondition", "familyId"}) {
                if (data.has(field) && !data.get(field).isJsonNull()) {
                    scene.add(field, data.get(field).deepCopy());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return ok(out);
    }

    // ---------------------------------------------------------------- robot part: alarm messages

    /**
     * The messages a device reported (a robot's clean records, its errors), kept as the device's
     * "alarmMessages" ({alarmId, refId, title, time, message, fileList, errorPageUrls}): those of
     * the asked event refs whose time ("yyyyMMdd'T'HHmmss", this server's local time) lies within
     * beginTime..endTime, newest first. A seeded message may give "hoursAgo" instead of a time;
     * it becomes the time that long before the server first answers for the device.
     */
    private Reply robotAlarmMessages(JsonObject data) {
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        java.util.Set<String> refs = new java.util.HashSet<>();
        if (data.has("refId") && data.get("refId").isJsonArray()) {
            for (JsonElement ref : data.getAsJsonArray("refId")) {
                refs.add(ref.getAsString());
            }
        }
        String begin = string(data, "beginTime");
        String end = string(data, "endTime");
        java.util.List<JsonObject> picked = new java.util.ArrayList<>();
        synchronized (device) {
            JsonArray held = device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray();
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
            for (JsonElement e : held) {
                JsonObject alarm = e.getAsJsonObject();
                if (alarm.has("hoursAgo")) {
                    long at = now() - (long) (alarm.get("hoursAgo").getAsDouble() * 3600 * 1000);
                    alarm.remove("hoursAgo");
                    alarm.addProperty("time", timeFormat.format(new Date(at)));
                }
                String time = string(alarm, "time");
                if (!refs.contains(string(alarm, "refId")) || time == null
                        || (begin != null && time.compareTo(begin) < 0) || (end != null && time.compareTo(end) > 0)) {
                    continue;
                }
                picked.add(alarm.deepCopy());
            }
        }
        picked.sort((a, b) -> string(b, "time").compareTo(string(a, "time")));
        JsonArray alarms = new JsonArray();
        for (JsonObject alarm : picked) {
            alarms.add(alarm);
        }
        JsonObject out = new JsonObject();
        out.add("alarms", alarms);
        return ok(out);
    }

    // ---------------------------------------------------------------- IoT add flow: router part

    /** The answer when the router's admin password does not match (NoAuthTransfer checkpwd). */
    public static final int CODE_DEVICE_PASSWORD_WRONG = 14010;

    /**
     * A request passed on to a device without a session (iot.control.NoAuthTransfer). Only
     * {@code control/checkpwd} is known: the content holds a salt and the admin password, AES
     * encrypted with the MD5 of salt + the app's fixed part + sn; it must match the device's
     * seeded {@code adminPassword}.
     */
    private Reply routerNoAuthTransfer(JsonObject data) {
        String deviceId = string(data, "deviceId");
        JsonObject device = deviceId == null ? null : unboundDevices.get(deviceId);
        if (device == null && deviceId != null) {
            device = findDevice(deviceId);
        }
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        if (!"control/checkpwd".equals(string(data, "url"))) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "unknown device url", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        String salt = String.valueOf(string(content, "salt"));
        String sent = bindPassword(salt, deviceId, String.valueOf(string(content, "password")));
        if (sent == null || !sent.equals(string(device, "adminPassword"))) {
            return new Reply(200, envelope(CODE_DEVICE_PASSWORD_WRONG, "device password wrong", new JsonObject()));
        }
        return ok(new JsonObject());
    }

    /**
     * A password sent AES/ECB-encrypted with the md5 of the salt, the client's fixed key part and
     * the serial, or null when it does not decrypt.
     */
    private static String bindPassword(String salt, String deviceId, String encrypted) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(md5(salt + "key-part-placeholder" + deviceId), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- part "tasks" (IotManager tasks): the home cards' quick switches ----

    /**
     * The home card's entries of a device (seeded "homepage": property, propertyArea, propertyIcon
     * and, by value, "contents"), each with the value the device's properties hold now and that
     * value's content; nothing when the device has no such entries.
     */
    private static void addHomepage(JsonObject device, JsonObject item) {
        if (!device.has("homepage")) {
            return;
        }
        JsonObject props = device.getAsJsonObject("properties");
        JsonArray pages = new JsonArray();
        synchronized (props) {
            for (JsonElement e : device.getAsJsonArray("homepage")) {
                JsonObject seeded = e.getAsJsonObject();
                String property = string(seeded, "property");
                String value = props.has(property) ? props.get(property).getAsString() : "";
                JsonObject contents = seeded.has("contents") ? seeded.getAsJsonObject("contents") : new JsonObject();
                JsonObject page = new JsonObject();
                page.addProperty("property", property);
                page.addProperty("propertyValue", value);
                page.addProperty("propertyArea", string(seeded, "propertyArea"));
                page.addProperty("propertyIcon", seeded.has("propertyIcon") ? string(seeded, "propertyIcon") : "");
                page.addProperty("propertyContent", contents.has(value) ? contents.get(value).getAsString() : "");
                pages.add(page);
            }
        }
        item.add("homepage", pages);
    }

    // ---------------------------------------------------------------- IoT add flow: parts part

    /**
     * Accessory products by product id, as seeded ("accessoryProducts"): apModel, apIcon,
     * communication, defaultCommunication and "gateways", the hub products ({productId, name,
     * icon}) it pairs with. An accessory's bind lookup says selectGateway.
     */
    private final Map<String, JsonObject> accessoryProducts = new ConcurrentHashMap<>();

    /**
     * The hubs an accessory can be paired with (iot.manager.GetApPairableGateway): myGateways are
     * the asking account's devices of a pairing hub product (deviceId, name, status, family);
     * otherGateways are the pairing hub products themselves, with no deviceId.
     */
    private Reply apPairableGateway(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject product = accessoryProducts.get(String.valueOf(string(data, "productId")));
        if (product == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "not an accessory product", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        for (String field : new String[]{"apIcon", "apModel", "communication", "defaultCommunication"}) {
            out.addProperty(field, string(product, field));
        }
        out.addProperty("apProductId", string(data, "productId"));
        JsonArray hubs = product.has("gateways") ? product.getAsJsonArray("gateways") : new JsonArray();
        JsonArray mine = new JsonArray();
        for (JsonElement e : devices(account)) {
            JsonObject device = e.getAsJsonObject();
            for (JsonElement h : hubs) {
                JsonObject hub = h.getAsJsonObject();
                if (!java.util.Objects.equals(string(hub, "productId"), string(device, "productId"))) {
                    continue;
                }
                JsonObject gateway = new JsonObject();
                gateway.addProperty("deviceId", string(device, "deviceId"));
                gateway.addProperty("icon", string(hub, "icon"));
                gateway.addProperty("name", string(device, "name"));
                gateway.addProperty("productId", string(device, "productId"));
                gateway.addProperty("status", string(device, "status") != null ? string(device, "status") : "offline");
                gateway.addProperty("familyName", familyName(account, string(device, "familyId")));
                mine.add(gateway);
            }
        }
        out.add("myGateways", mine);
        out.add("otherGateways", hubs.deepCopy());
        return ok(out);
    }

    /** The name of the account's family with that id (as seeded), or null. */
    private static String familyName(JsonObject account, String familyId) {
        if (familyId == null || !account.has("families")) {
            return null;
        }
        for (JsonElement e : account.getAsJsonArray("families")) {
            if (familyId.equals(string(e.getAsJsonObject(), "familyId"))) {
                return string(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    // pmrecord part: the old play module's record manager
    /** Kept card-record types (as seeded: 1, 2, 3) as the record API names them. */
    private static final String[] PLAY_LOCAL_TYPES = {"all", "normal", "videomotion", "human"};

    /**
     * The channel's kept records for the old play module's record APIs: things.record.GetLocalRecords
     * lists the card records ("localRecords") overlapping [beginTime, endTime] of the asked type
     * ("all" or a name of PLAY_LOCAL_TYPES), oldest first, from start (1-based), at most limit, with a
     * sessionId while more remain; the two bitmaps mark with '1' each day of the asked month with a
     * cloud or card record; DeleteCloudRecordByRecordIds drops the given cloud records. Records
     * seeded with "hoursAgo" get their times first (resolveRecordTimes), as QueryCloudRecords does.
     */
    private Reply playRecords(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject channel = deviceChannel(device, string(data, "channelId"));
        if (channel == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
        }
        boolean cloud = api.startsWith("cloud.");
        String keptName = cloud ? "cloudRecords" : "localRecords";
        if (!channel.has(keptName)) {
            channel.add(keptName, new JsonArray());
        }
        JsonArray kept = channel.getAsJsonArray(keptName);
        synchronized (device) {
            resolveRecordTimes(channel);
        }
        JsonObject out = new JsonObject();
        synchronized (kept) {
            if (api.endsWith("GetLocalRecords")) {
                int type = java.util.Arrays.asList(PLAY_LOCAL_TYPES).indexOf(string(data, "type"));
                java.util.List<JsonObject> found = inWindow(kept, string(data, "beginTime"), string(data, "endTime"),
                        Math.max(type, 0));
                found.sort((x, y) -> string(x, "localBeginTime").compareTo(string(y, "localBeginTime")));
                // start is the 1-based position of the first record asked for
                int first = Math.max(intParam(data, "start") - 1, 0);
                int limit = intParam(data, "limit");
                JsonArray records = new JsonArray();
                for (int i = first; i < found.size() && (limit <= 0 || records.size() < limit); i++) {
                    JsonObject record = found.get(i);
                    JsonObject item = new JsonObject();
                    item.addProperty("fileName", string(record, "fileName"));
                    item.addProperty("beginTime", string(record, "localBeginTime"));
                    item.addProperty("endTime", string(record, "localEndTime"));
                    item.addProperty("localBeginTime", string(record, "localBeginTime"));
                    item.addProperty("localEndTime", string(record, "localEndTime"));
                    item.addProperty("fileLength", record.has("size") ? record.get("size").getAsLong() : 0L);
                    int kind = intParam(record, "type");
                    item.addProperty("type", kind > 0 && kind < PLAY_LOCAL_TYPES.length ? PLAY_LOCAL_TYPES[kind] : "normal");
                    item.addProperty("streamType", String.valueOf(intParam(record, "streamType")));
                    records.add(item);
                }
                out.add("records", records);
                out.addProperty("sessionId", first + records.size() < found.size() ? randomHex(8) : "");
            } else if (api.endsWith("Bitmap")) {
                java.time.YearMonth month = java.time.YearMonth.of(intParam(data, "year"), intParam(data, "month"));
                String prefix = String.format(Locale.US, "%04d%02d", month.getYear(), month.getMonthValue());
                StringBuilder bits = new StringBuilder("0".repeat(month.lengthOfMonth()));
                for (JsonObject record : inWindow(kept, prefix + "01T000000", prefix + "31T235959", 0)) {
                    String begin = string(record, "localBeginTime");
                    if (begin.startsWith(prefix)) {
                        bits.setCharAt(Integer.parseInt(begin.substring(6, 8)) - 1, '1');
                    }
                }
                out.addProperty("bitmap", bits.toString());
            } else {
                java.util.Set<String> ids = new java.util.HashSet<>();
                if (data.has("records") && data.get("records").isJsonArray()) {
                    for (JsonElement r : data.getAsJsonArray("records")) {
                        ids.add(string(r.getAsJsonObject(), "recordId"));
                    }
                }
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (ids.contains(string(kept.get(i).getAsJsonObject(), "recordId"))) {
                        kept.remove(i);
                    }
                }
            }
        }
        return ok(out);
    }

    /**
     * The answer about the asking account's device that data's deviceId names, given under the
     * device's lock: 401 without an account, device not found when the account does not hold it.
     */
    private Reply onAccountDevice(String user, JsonObject data, java.util.function.Function<JsonObject, Reply> answer) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            return answer.apply(device);
        }
    }

    /**
     * A device setting kept on the device under {@code key}: a set keeps data's {@code field}, a
     * get answers it under the same name ({@code unset} before any set or seed).
     */
    private Reply keptDeviceValue(boolean set, String key, String field, JsonElement unset, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject out = new JsonObject();
            if (set) {
                device.add(key, data.has(field) ? data.get(field).deepCopy() : unset);
            } else {
                out.add(field, device.has(key) ? device.get(key).deepCopy() : unset);
            }
            return ok(out);
        });
    }

    /** The device's channel of that id, or null. */
    private static JsonObject deviceChannel(JsonObject device, String channelId) {
        for (JsonElement ch : device.getAsJsonArray("channels")) {
            if (String.valueOf(channelId).equals(string(ch.getAsJsonObject(), "channelId"))) {
                return ch.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- old play module's preview settings part: motion detection area ----

    /**
     * A channel's motion detection area, kept as the channel's "motionRegion" (row, column,
     * region: each row of the grid as a number, rows joined by commas; sensitive, stall,
     * threshold). Set replaces the region; the grid size and the rest stay as seeded.
     */
    private Reply motionRegion(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject channel = deviceChannel(device, string(data, "channelId"));
            if (channel == null || !channel.has("motionRegion")) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no motion region on this channel", new JsonObject()));
            }
            JsonObject region = channel.getAsJsonObject("motionRegion");
            if (set) {
                JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
                Reply refused = keepMotionRegion(region, string(content, "region"));
                if (refused != null) {
                    return refused;
                }
            } else {
                out = region.deepCopy();
            }
        }
        return ok(out);
    }

    /** Keeps the given rows as a channel's motion region; null, or the refusal of rows that do not fit its grid. */
    private Reply keepMotionRegion(JsonObject region, String given) {
        if (given == null || given.split(",").length != region.get("row").getAsInt()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "region does not fit the grid", new JsonObject()));
        }
        region.addProperty("region", given);
        return null;
    }

    /**
     * A channel's kept motion region as the bundled thing model's MotionDetectRegion and
     * MotionDetectMaxRange properties, by ref (a camera without a product of its own: the IoT
     * motion area page asks for them); empty when the channel holds none.
     */
    private JsonObject platformMotionRegion(JsonObject device, String channelId) {
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject channel = deviceChannel(device, channelId);
            if (channel == null || !channel.has("motionRegion")) {
                return out;
            }
            JsonObject region = channel.getAsJsonObject("motionRegion");
            JsonObject range = platformProperties().get("MotionDetectMaxRange");
            out.add(platformProperties().get("MotionDetectRegion").get("ref").getAsString(), region.get("region").deepCopy());
            out.add(range.get("ref").getAsString(), convertParams(range.getAsJsonObject("dataType").getAsJsonArray("specs"), region, true));
        }
        return out;
    }

    /**
     * A channel's AI detection (human / car areas), kept as the channel's "aiDetection": region
     * {human, car, humanCount} (each area a JSON list of [x, y] points on 0..8191), sensitivity,
     * mode, dejitter. The query answers the region kinds it names; the config replaces the areas
     * (and sensitivity, mode, dejitter) it carries.
     */
    private Reply aiDetection(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject channel = deviceChannel(device, string(data, "channelId"));
            if (channel == null || !channel.has("aiDetection")) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no AI detection on this channel", new JsonObject()));
            }
            JsonObject held = channel.getAsJsonObject("aiDetection");
            JsonObject region = held.has("region") ? held.getAsJsonObject("region") : new JsonObject();
            if (set) {
                if (content.has("region")) {
                    for (Map.Entry<String, JsonElement> e : content.getAsJsonObject("region").entrySet()) {
                        region.add(e.getKey(), e.getValue());
                    }
                    held.add("region", region);
                }
                for (String field : new String[]{"sensitivity", "mode", "dejitter"}) {
                    if (content.has(field)) {
                        held.add(field, content.get(field));
                    }
                }
            } else {
                JsonObject asked = new JsonObject();
                if (content.has("region")) {
                    for (JsonElement kind : content.getAsJsonArray("region")) {
                        String name = kind.getAsString();
                        if (region.has(name)) {
                            asked.add(name, region.get(name));
                        }
                        if ("human".equals(name) && region.has("humanCount")) {
                            asked.add("humanCount", region.get("humanCount"));
                        }
                    }
                }
                out.add("region", asked);
                for (String field : new String[]{"sensitivity", "mode", "dejitter"}) {
                    if (held.has(field)) {
                        out.add(field, held.get(field));
                    }
                }
            }
        }
        return ok(out);
    }

    /**
     * The rule lines of a device's channels, kept as each channel's "crossLines" (grayBorder, the
     * device's edge points, and lineInfo: {name, rule, position}). The query answers the channels
     * it names; the config replaces the lines of the channels it carries.
     */
    private Reply crossLines(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonObject out = new JsonObject();
        JsonArray info = new JsonArray();
        synchronized (device) {
            JsonArray asked = set ? (content.has("param") ? content.getAsJsonArray("param") : new JsonArray())
                    : (content.has("chans") ? content.getAsJsonArray("chans") : new JsonArray());
            for (JsonElement e : asked) {
                String chan = set ? e.getAsJsonObject().get("channelId").getAsString() : e.getAsString();
                JsonObject channel = deviceChannel(device, chan);
                if (channel == null || !channel.has("crossLines")) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no rule lines on channel " + chan, new JsonObject()));
                }
                JsonObject lines = channel.getAsJsonObject("crossLines");
                if (set) {
                    JsonObject given = e.getAsJsonObject();
                    lines.add("lineInfo", given.has("lineInfo") ? given.getAsJsonArray("lineInfo").deepCopy() : new JsonArray());
                } else {
                    JsonObject one = lines.deepCopy();
                    one.addProperty("chan", Integer.parseInt(chan));
                    info.add(one);
                }
            }
        }
        if (!set) {
            out.add("info", info);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- subpages part

    /**
     * The device's "gear" ({type: value}; GetGear answers the asked types it holds), its
     * accessories' switches ("apEnable": {apId: {type: "on"/"off"}}, "off" until set).
     */
    private Reply subpages(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            if (!device.has("gear")) {
                device.add("gear", new JsonObject());
            }
            if (!device.has("apEnable")) {
                device.add("apEnable", new JsonObject());
            }
            JsonObject gear = device.getAsJsonObject("gear");
            JsonObject apEnable = device.getAsJsonObject("apEnable");
            switch (api) {
                case "things.control.GetGear": {
                    JsonArray list = new JsonArray();
                    for (JsonElement t : data.has("type") ? data.getAsJsonArray("type") : new JsonArray()) {
                        if (gear.has(t.getAsString())) {
                            JsonObject item = new JsonObject();
                            item.addProperty("type", t.getAsString());
                            item.addProperty("value", gear.get(t.getAsString()).getAsInt());
                            list.add(item);
                        }
                    }
                    out.add("gear", list);
                    break;
                }
                case "things.control.SetGear":
                    gear.addProperty(string(data, "type"), data.get("value").getAsInt());
                    break;
                default: { // GetApEnable, SetApEnable
                    String apId = string(data, "apId");
                    if (!apEnable.has(apId)) {
                        apEnable.add(apId, new JsonObject());
                    }
                    JsonObject ap = apEnable.getAsJsonObject(apId);
                    String type = string(data, "type");
                    if (api.endsWith("SetApEnable")) {
                        ap.addProperty(type, string(data, "enable"));
                    } else {
                        out.addProperty("enable", ap.has(type) ? ap.get(type).getAsString() : "off");
                    }
                    break;
                }
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- iotsingle part: an alarm message by id

    /**
     * The message with that alarmId among the signed-in account's device's "alarmMessages"
     * ({alarmId, channelId, title, time, picUrl, ...}), on the asked channel, as held.
     */
    private Reply deviceAlarmById(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String alarmId = string(data, "alarmId");
        String channelId = string(data, "channelId");
        synchronized (device) {
            JsonArray held = device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray();
            for (JsonElement e : held) {
                JsonObject alarm = e.getAsJsonObject();
                if (String.valueOf(alarmId).equals(string(alarm, "alarmId"))
                        && (channelId == null || channelId.equals(string(alarm, "channelId")))) {
                    return ok(alarm.deepCopy());
                }
            }
        }
        return new Reply(200, envelope(CODE_BAD_PARAMS, "no such alarm message", new JsonObject()));
    }

    // ---------------------------------------------------------------- lockupgrade part

    /** Where a Bluetooth lock's firmware package downloads from ({deviceId}). */
    private static final String LOCK_FIRMWARE_PREFIX = "/lock-firmware/";

    /** The account's Bluetooth lock of that id as this server holds it now (a copy), or null. */
    public JsonObject bluetoothLock(String account, String deviceId) {
        JsonObject held = accounts.get(account);
        JsonObject lock = held == null ? null : accountBluetoothLock(held, deviceId);
        return lock == null ? null : lock.deepCopy();
    }

    /** The user's bound Bluetooth lock with that id, or null. */
    private static JsonObject accountBluetoothLock(JsonObject account, String deviceId) {
        JsonArray locks = account.has("bluetoothLocks") ? account.getAsJsonArray("bluetoothLocks") : new JsonArray();
        for (JsonElement e : locks) {
            if (java.util.Objects.equals(string(e.getAsJsonObject(), "deviceId"), deviceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A lock's firmware (BlueDeviceInfoGet): the seeded "SWVersion" it runs and, when a
     * "firmwareUpgrade" is seeded with another version, that version, its note and where its
     * package downloads from.
     */
    private Reply bluetoothLockFirmware(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject lock = accountBluetoothLock(account, string(data, "deviceId"));
        if (lock == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        String current = string(lock, "SWVersion");
        out.addProperty("SWVersion", current);
        out.addProperty("catalog", string(lock, "catalog"));
        JsonObject upgrade = lock.has("firmwareUpgrade") ? lock.getAsJsonObject("firmwareUpgrade") : null;
        boolean newer = upgrade != null && !java.util.Objects.equals(string(upgrade, "version"), current);
        out.addProperty("hasNewVersion", newer);
        out.addProperty("version", newer ? string(upgrade, "version") : current);
        if (newer) {
            out.addProperty("attention", string(upgrade, "attention"));
            out.addProperty("packageUrl", "http://127.0.0.1:" + port() + LOCK_FIRMWARE_PREFIX + string(lock, "deviceId"));
        }
        return ok(out);
    }

    /** The answer about the user's lock that data's deviceId names: 401 without an account, device not found without the lock. */
    private Reply onAccountLock(String user, JsonObject data, java.util.function.Function<JsonObject, Reply> answer) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject lock = accountBluetoothLock(account, string(data, "deviceId"));
        if (lock == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        return answer.apply(lock);
    }

    /**
     * The session key of one of the user's locks (BluetoothDevTokenGet): its seeded "sessionKey",
     * or for a lock bound through the app the key the lock made at bind (MD5 of the login random
     * and the bind random, upper-case hex), encrypted as the app decrypts it (AES/CBC, keyed by the
     * lock's serial), once the random the lock gave at login (randomIv, encrypted the same way)
     * decrypts.
     */
    private Reply bluetoothLockToken(String user, JsonObject data) {
        return onAccountLock(user, data, lock -> {
            String keySource = string(lock, "deviceId").toUpperCase(Locale.ROOT) + "ACMEKEY";
            String random = cbcCipher(false, string(data, "randomIv"), keySource);
            if (random == null || !lock.has("sessionKey") && !lock.has("bindRandom")) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no session for this random", new JsonObject()));
            }
            String sessionKey = lock.has("sessionKey") ? string(lock, "sessionKey") : bindSessionKey(random, string(lock, "bindRandom"));
            JsonObject out = new JsonObject();
            out.addProperty("deviceToken", cbcCipher(true, sessionKey, keySource));
            return ok(out);
        });
    }

    /**
     * One of the user's locks: BluetoothDevTokenUpdate keeps the bind random of its new
     * deviceToken (encrypted as at the bind; one that does not decrypt is refused) for its next
     * session keys; UserBluetoothDeviceUnbind takes it off the account, which no longer holds it,
     * so that it can be bound again.
     */
    private Reply bluetoothLockChange(boolean unbind, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        return onAccountLock(user, data, lock -> {
            if (unbind) {
                synchronized (account) {
                    account.getAsJsonArray("bluetoothLocks").remove(lock);
                }
                JsonObject known = new JsonObject();
                for (String field : new String[]{"deviceId", "deviceModel", "deviceModelName", "catalog", "ability"}) {
                    known.addProperty(field, string(lock, field));
                }
                unboundDevices.put(string(lock, "deviceId"), known);
                return ok(new JsonObject());
            }
            String bindRandom = cbcCipher(false, string(data, "deviceToken"), string(lock, "deviceId").toUpperCase(Locale.ROOT) + "ACMEKEY");
            if (bindRandom == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "deviceToken does not decrypt", new JsonObject()));
            }
            lock.remove("sessionKey");
            lock.addProperty("bindRandom", bindRandom.trim());
            return ok(new JsonObject());
        });
    }

    /** MD5 (upper-case hex) of the login random, then the bind random, both base64 as the app sends them. */
    private static String bindSessionKey(String loginRandom, String bindRandom) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(Base64.getMimeDecoder().decode(loginRandom));
            md5.update(Base64.getMimeDecoder().decode(bindRandom));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Binds a Bluetooth lock to the asking account (UserBluetoothDeviceBind): a lock the cloud
     * knows (seeded "unboundDevices") and no account holds joins the account's locks, named as
     * asked, at the address its uuid gives, keeping the bind random of its deviceToken (encrypted
     * as the app encrypts it) for its session keys and the phone id it is bound with (the user id
     * in hex, as the app sends it); the bindStatus is empty. A lock the account holds answers
     * bindByMe, one another account holds bindByOther with that account.
     */
    private Reply bindBluetoothLock(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String deviceId = String.valueOf(string(data, "deviceId"));
        JsonObject out = new JsonObject();
        for (JsonObject holder : accounts.values()) {
            if (accountBluetoothLock(holder, deviceId) != null) {
                out.addProperty("bindStatus", holder == account ? "bindByMe" : "bindByOther");
                out.addProperty("userAccount", string(holder, "account"));
                return ok(out);
            }
        }
        JsonObject known = unboundDevices.get(deviceId);
        if (known == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String bindRandom = cbcCipher(false, string(data, "deviceToken"), deviceId.toUpperCase(Locale.ROOT) + "ACMEKEY");
        if (bindRandom == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "deviceToken does not decrypt", new JsonObject()));
        }
        unboundDevices.remove(deviceId);
        String phoneId = Long.toHexString(account.get("userId").getAsLong());
        JsonObject lock = new JsonObject();
        lock.addProperty("deviceId", deviceId);
        lock.addProperty("deviceName", string(data, "name"));
        lock.addProperty("deviceModel", string(known, "deviceModel"));
        lock.addProperty("deviceModelName", string(known, "deviceModelName"));
        lock.addProperty("catalog", string(known, "catalog"));
        lock.addProperty("uuid", string(data, "uuid"));
        lock.addProperty("shareStatus", "");
        lock.addProperty("shareToOthers", "none");
        lock.addProperty("ability", string(known, "ability"));
        lock.addProperty("bindId", phoneId.length() < 8 ? "00000000".substring(phoneId.length()) + phoneId : phoneId.substring(0, 8));
        lock.addProperty("bindTime", System.currentTimeMillis());
        lock.addProperty("groupId", -1);
        lock.addProperty("bindRandom", bindRandom.trim());
        synchronized (account) {
            if (!account.has("bluetoothLocks")) {
                account.add("bluetoothLocks", new JsonArray());
            }
            account.getAsJsonArray("bluetoothLocks").add(lock);
        }
        out.addProperty("bindStatus", "");
        out.addProperty("userAccount", string(account, "account"));
        return ok(out);
    }

    /** The lock's info as the app read it from the lock (BlueDeviceInfoSet): kept on the lock. */
    private Reply bluetoothLockInfoSet(String user, JsonObject data) {
        return onAccountLock(user, data, lock -> {
            for (String field : new String[]{"vendor", "serial", "language", "standard", "SWVersion", "build", "ability"}) {
                if (data.has(field)) {
                    lock.add(field, data.get(field).deepCopy());
                }
            }
            return ok(new JsonObject());
        });
    }

    /** An event the app reports for one of the user's locks (BluetoothDeviceAlarmMessageAdd): kept in its "alarms". */
    private Reply bluetoothLockAlarmAdd(String user, JsonObject data) {
        return onAccountLock(user, data, lock -> {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("type", string(data, "type"));
            alarm.addProperty("time", string(data, "time"));
            synchronized (lock) {
                if (!lock.has("alarms")) {
                    lock.add("alarms", new JsonArray());
                }
                lock.getAsJsonArray("alarms").add(alarm);
            }
            return ok(new JsonObject());
        });
    }

    /** GET of a lock's firmware package: the seeded image of its "firmwareUpgrade". */
    private Reply lockFirmwareImage(String deviceId) {
        calls.add("GET " + LOCK_FIRMWARE_PREFIX + deviceId);
        for (JsonObject account : accounts.values()) {
            JsonObject lock = accountBluetoothLock(account, deviceId);
            if (lock != null && lock.has("firmwareUpgrade")) {
                return new Reply(200, string(lock.getAsJsonObject("firmwareUpgrade"), "image"));
            }
        }
        return new Reply(404, envelope(404, "no such file", new JsonObject()));
    }

    // ---------------------------------------------------------------- react part

    /** Where a React Native module's bundle package downloads from ({moduleInfo}). */
    private static final String RN_BUNDLE_PREFIX = "/rn-bundles/";

    /** The packed bundle of each seeded module ("rnBundles": {module: {file name: text}}). */
    private final Map<String, byte[]> rnBundles = new LinkedHashMap<>();

    private void seedRnBundles(JsonObject seed) {
        if (!seed.has("rnBundles")) {
            return;
        }
        for (Map.Entry<String, JsonElement> module : seed.getAsJsonObject("rnBundles").entrySet()) {
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                for (Map.Entry<String, JsonElement> file : module.getValue().getAsJsonObject().entrySet()) {
                    java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(file.getKey());
                    entry.setTime(0);
                    out.putNextEntry(entry);
                    out.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            rnBundles.put(module.getKey(), zip.toByteArray());
        }
    }

    /**
     * GetRnInfoByModule: each asked module that has a bundle, unpacked, signed with the SHA-256 of
     * its package and downloading from this server; a module without one is left out.
     */
    private Reply rnInfoByModule(JsonObject data) {
        JsonArray list = new JsonArray();
        JsonArray asked = data.has("moduleInfos") ? data.getAsJsonArray("moduleInfos") : new JsonArray();
        for (JsonElement module : asked) {
            byte[] bundle = rnBundles.get(module.getAsString());
            if (bundle == null) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("moduleInfo", module.getAsString());
            info.addProperty("packFlag", "unpack");
            info.addProperty("rnId", new java.util.ArrayList<>(rnBundles.keySet()).indexOf(module.getAsString()) + 1);
            info.addProperty("sign", sha256hex(bundle));
            info.addProperty("rnPackageUrl", "http://127.0.0.1:" + port() + RN_BUNDLE_PREFIX + module.getAsString());
            list.add(info);
        }
        JsonObject out = new JsonObject();
        out.add("rnInfoList", list);
        return ok(out);
    }

    /**
     * QueryBundleInfo: the React Native bundle of a product (the seed's "rnBundles" entry named by
     * its productId), unpacked, signed with the SHA-256 of its package (also its version) and
     * downloading from this server; a product without one is refused.
     */
    private Reply productBundle(JsonObject data) {
        byte[] bundle = rnBundles.get(String.valueOf(string(data, "productId")));
        if (bundle == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no bundle for the product", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("bundleUrl", "http://127.0.0.1:" + port() + RN_BUNDLE_PREFIX + string(data, "productId"));
        out.addProperty("hashValue", sha256hex(bundle));
        out.addProperty("latestVersion", sha256hex(bundle));
        out.addProperty("isForce", false);
        out.addProperty("packFlag", "unpack");
        return ok(out);
    }

    /** GET of a module's bundle package (a zip), or 404. */
    private void rnBundle(HttpExchange exchange) throws IOException {
        String module = exchange.getRequestURI().getRawPath().substring(RN_BUNDLE_PREFIX.length());
        calls.add("GET " + RN_BUNDLE_PREFIX + module);
        byte[] bundle = rnBundles.get(module);
        byte[] out = bundle != null ? bundle : new byte[0];
        exchange.sendResponseHeaders(bundle != null ? 200 : 404, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String sha256hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b & 255));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ipdevplay part: the password reset service of LAN devices. A device's reset QR code gets a
    // new security code, which the device then takes for a reset, texted to the device's reserved
    // phone or to the number given; resetTexts() holds the texts sent, newest last.
    private final java.util.List<String[]> resetTexts = new java.util.ArrayList<>();

    /** The texts sent so far: {phone, security code}. */
    public synchronized java.util.List<String[]> resetTexts() {
        return new java.util.ArrayList<>(resetTexts);
    }

    private synchronized Reply sendResetCode(JsonObject data) {
        com.company.NetSDK.StandInLan.LanDevice device = com.company.NetSDK.StandInLan.byResetQrCode(string(data, "qrCode"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "unknown reset code", new JsonObject()));
        }
        String phone = string(data, "phone");
        if (phone == null || phone.isEmpty()) {
            phone = device.resetPhone;
        }
        String code = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
        com.company.NetSDK.StandInLan.issueSecurityCode(device, code);
        resetTexts.add(new String[]{phone, code});
        return ok(new JsonObject());
    }

    // devreset part: the device SDK's reset service (Me > Settings > reset device password): the
    // "PRST" code a LAN camera shows names it (its reset QR code); a security code goes to the
    // camera's reserved mail, kept in resetTexts() as {mail, code}, and the reply is the SDK's
    // result {Success, Data: the mail}. A camera without a mail address is refused with E901;
    // an unknown code gets no ErrorCode (the page's plain failure).
    private static final String DEVICE_RESET_PATH = "/device-password-reset";

    private synchronized Reply deviceResetByCode(String body) {
        calls.add("POST " + DEVICE_RESET_PATH);
        String code;
        try {
            code = string(JsonParser.parseString(body).getAsJsonObject(), "code");
        } catch (RuntimeException e) {
            code = null;
        }
        com.company.NetSDK.StandInLan.LanDevice device = code == null ? null : com.company.NetSDK.StandInLan.byResetQrCode(code);
        JsonObject out = new JsonObject();
        out.addProperty("Success", device != null && device.resetMail.contains("@"));
        if (device == null) {
            return new Reply(200, out.toString());
        }
        if (!device.resetMail.contains("@")) {
            out.addProperty("ErrorCode", "E901");
            return new Reply(200, out.toString());
        }
        String security = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
        com.company.NetSDK.StandInLan.issueSecurityCode(device, security);
        resetTexts.add(new String[]{device.resetMail, security});
        out.addProperty("Data", device.resetMail);
        return new Reply(200, out.toString());
    }

    // ---------------------------------------------------------------- singleplay part

    /**
     * A doorbell's call as the call preview drives it: CallDevAction keeps the device's call state
     * ("callState": the last action, answer/refuse/hangup; each kept in "callActions"), OpenDoor
     * counts the unlocks ("doorOpened").
     */
    private Reply doorbellCall(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            if (api.endsWith("OpenDoor")) {
                device.addProperty("doorOpened", device.has("doorOpened") ? device.get("doorOpened").getAsInt() + 1 : 1);
            } else {
                String action = string(data, "action");
                if (!device.has("callActions")) {
                    device.add("callActions", new JsonArray());
                }
                device.getAsJsonArray("callActions").add(action);
                device.addProperty("callState", action);
            }
        }
        return ok(new JsonObject());
    }

    // devinfo part: the remote debug settings (debug, level, log, logCloud) kept as "remoteDebug"
    // on the device; a query answers what was last set, with no fields before any set.
    private Reply remoteDebug(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            JsonObject debug = device.has("remoteDebug") ? device.getAsJsonObject("remoteDebug") : new JsonObject();
            if (!set) {
                return ok(debug.deepCopy());
            }
            JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
            for (String key : new String[]{"debug", "level", "log", "logCloud"}) {
                if (content.has(key) && !content.get(key).isJsonNull()) {
                    debug.addProperty(key, string(content, key));
                }
            }
            device.add("remoteDebug", debug);
        }
        JsonObject out = new JsonObject();
        out.addProperty("_nouse", 0);
        return ok(out);
    }

    // ---------------------------------------------------------------- setgaps part: Wi-Fi connection, share list

    /**
     * The device's current Wi-Fi connection, kept as its "wifi" (SSID, BSSID, linkEnable,
     * intensity 0-5, sigStrength, channel, ...); a device with none held is not linked to Wi-Fi.
     */
    private Reply wifiCurrentConnection(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            if (device.has("wifi")) {
                return ok(device.getAsJsonObject("wifi").deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("linkEnable", false);
        return ok(out);
    }

    /**
     * Whom the device (empty apId) or its channel/accessory of that id is shared with: its
     * "shareList" ({userId, account, nickname, functions, ...}) with the count, and, where
     * "allowShareCount" is held, the slots left.
     */
    private Reply sharedList(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String apId = string(data, "apId");
        synchronized (device) {
            JsonObject holder = apId == null || apId.isEmpty() ? device
                    : device.has("channels") ? deviceChannel(device, apId) : null;
            if (holder == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no channel or accessory " + apId, new JsonObject()));
            }
            JsonArray list = holder.has("shareList") ? holder.getAsJsonArray("shareList") : new JsonArray();
            JsonObject out = new JsonObject();
            out.addProperty("ownerId", String.valueOf(account.get("userId").getAsLong()));
            out.addProperty("shareCount", String.valueOf(list.size()));
            if (holder.has("allowShareCount")) {
                int allow = holder.get("allowShareCount").getAsInt();
                out.addProperty("allowShareCount", String.valueOf(allow));
                out.addProperty("leftShareCount", String.valueOf(Math.max(0, allow - list.size())));
            }
            if (holder.has("defaultNum")) {
                out.addProperty("defaultNum", string(holder, "defaultNum"));
            }
            out.add("shareList", list.deepCopy());
            return ok(out);
        }
    }

    // ---------------------------------------------------------------- chanstate part: per-channel battery and Wi-Fi

    /**
     * The battery ("electricitys": channel's "battery" type, electric, alkElec, litElec) or the
     * Wi-Fi ("channels": channel's "wifi" SSID, linkEnable, intensity, ...) of the asked channels
     * of an account's device; a channel with none held is left out.
     */
    private Reply channelStates(boolean wifi, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        // the Wi-Fi query names its channels in its content
        JsonObject holder = wifi && data.has("content") ? data.getAsJsonObject("content") : data;
        JsonArray asked = holder.has("channels") ? holder.getAsJsonArray("channels") : new JsonArray();
        String key = wifi ? "wifi" : "battery";
        JsonArray list = new JsonArray();
        synchronized (device) {
            for (JsonElement id : asked) {
                JsonObject channel = device.has("channels") ? deviceChannel(device, id.getAsString()) : null;
                if (channel == null || !channel.has(key)) {
                    continue;
                }
                JsonObject item = channel.getAsJsonObject(key).deepCopy();
                item.addProperty("channelId", id.getAsInt());
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add(wifi ? "channels" : "electricitys", list);
        return ok(out);
    }

    /**
     * A device's own battery, as seeded ("battery": type, electric, alkElec, litElec); a device
     * without one reports its adapter and no levels. The server-side copy gives the levels as text.
     */
    private Reply deviceBattery(boolean asText, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject battery = device.has("battery") ? device.getAsJsonObject("battery") : new JsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("type", battery.has("type") ? string(battery, "type") : "adapter");
            for (String level : new String[]{"electric", "alkElec", "litElec"}) {
                int value = battery.has(level) ? battery.get(level).getAsInt() : -1;
                if (asText) {
                    out.addProperty(level, String.valueOf(value));
                } else {
                    out.addProperty(level, value);
                }
            }
            return ok(out);
        });
    }

    // ---------------------------------------------------------------- areas part

    /** The areas devices can be set to, as seeded ("availableAreas": {version, areaList}); empty when none. */
    private final JsonObject availableAreas;

    /**
     * The area list ({areaId, areaName, timeZone, timeZoneIndex, offset, dstStart, dstEnd,
     * timeFormat, countryCode}) with its version. GetAvailableAreas answers the whole list, or an
     * empty one when the asker already holds this version; GetAvailableGroupAreas answers the areas
     * grouped by their zone text, in list order.
     */
    private Reply availableAreas(boolean grouped, String user, JsonObject data) {
        if (accountOfToken(user) == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String version = availableAreas.has("version") ? string(availableAreas, "version") : "";
        JsonArray areas = availableAreas.has("areaList") ? availableAreas.getAsJsonArray("areaList") : new JsonArray();
        JsonObject out = new JsonObject();
        out.addProperty("version", version);
        if (!grouped) {
            out.add("areaList", version.equals(string(data, "version")) ? new JsonArray() : areas.deepCopy());
            return ok(out);
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : areas) {
            String zone = string(e.getAsJsonObject(), "timeZone");
            groups.computeIfAbsent(zone == null ? "" : zone, z -> new JsonArray()).add(e.deepCopy());
        }
        JsonArray groupAreas = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("timeZone", g.getKey());
            group.add("areaList", g.getValue());
            groupAreas.add(group);
        }
        out.add("groupAreas", groupAreas);
        return ok(out);
    }

    // country part: the country/region list as seeded ("countries": {isoCode, name}, rows with isoCode
    // "title" are the list's letter headers) and the account's country, which ModifyUserCountry sets.

    /** The country/region list as seeded, in order. */
    private final JsonArray countries = new JsonArray();

    private void seedCountries(JsonObject seed) {
        if (seed.has("countries")) {
            countries.addAll(seed.getAsJsonArray("countries"));
        }
    }

    /** The hash of the list as it is now; the client sends back the last one it got. */
    private String countryListHash() {
        return md5hex(gson.toJson(countries));
    }

    /**
     * The list with its hash; when the client already holds this hash, only the hash and
     * countryListChange false (the client then keeps its stored list). Names are kept in one
     * language, so enableMultiLanguage gives the same list.
     */
    private Reply countryList(JsonObject data) {
        if (countries.size() == 0) {
            // a seed without countries serves no list: the app keeps its bundled one
            return new Reply(404, envelope(404, "unknown api user.account.GetCountryList", new JsonObject()));
        }
        String hash = countryListHash();
        boolean changed = !hash.equals(string(data, "countryListHash"));
        JsonObject out = new JsonObject();
        out.addProperty("countryListChange", changed);
        out.addProperty("countryListHash", hash);
        out.add("countriesOrRegions", changed ? countries.deepCopy() : new JsonArray());
        return ok(out);
    }

    /** Sets the asking account's country to a code of the list (not a letter header). */
    private Reply modifyUserCountry(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String code = string(data, "country");
        for (JsonElement e : countries) {
            String isoCode = string(e.getAsJsonObject(), "isoCode");
            if (!"title".equals(isoCode) && isoCode.equals(code)) {
                synchronized (account) {
                    account.addProperty("country", code);
                }
                return ok(new JsonObject());
            }
        }
        return new Reply(200, envelope(CODE_BAD_PARAMS, "unknown country " + code, new JsonObject()));
    }

    /** The account's country (ISO code) as this server holds it now, or null. */
    public String accountCountry(String account) {
        JsonObject held = accounts.get(account);
        return held == null ? null : string(held, "country");
    }

    // ---------------------------------------------------------------- scenerun part: the scene tab's actions

    /** Ids of the scenes run through TriggerSmartScene, in order. */
    private final CopyOnWriteArrayList<Long> sceneRuns = new CopyOnWriteArrayList<>();

    public java.util.List<Long> sceneRuns() {
        return sceneRuns;
    }

    /**
     * The account's automation (auto) or manual scene with that id, in the asked family (empty:
     * any; a scene without a familyId belongs to every family), or null.
     */
    private static JsonObject accountScene(JsonObject account, long id, String familyId, boolean auto) {
        JsonArray scenes = account.has("scenes") ? account.getAsJsonArray("scenes") : new JsonArray();
        for (JsonElement e : scenes) {
            JsonObject s = e.getAsJsonObject();
            String sceneFamily = string(s, "familyId");
            if (s.has("id") && s.get("id").getAsLong() == id && auto == "auto".equals(string(s, "smartType"))
                    && (familyId == null || familyId.isEmpty() || sceneFamily == null || sceneFamily.equals(familyId))) {
                return s;
            }
        }
        return null;
    }

    private static long longParam(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsLong() : 0;
    }

    /**
     * Runs one of the user's manual scenes: each device action's properties are set on the user's
     * device it names, one result per device action ({deviceCode, cmdList}); a device that is
     * offline or not the user's fails its command with "DeviceOffline". The run is recorded.
     */
    private Reply triggerSmartScene(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        long id = longParam(data, "sceneId");
        JsonArray results = new JsonArray();
        synchronized (account) {
            JsonObject scene = accountScene(account, id, string(data, "familyId"), false);
            if (scene == null) {
                return new Reply(200, envelope(CODE_SCENE_NOT_FOUND, "scene not found", new JsonObject()));
            }
            JsonArray actions = scene.has("actionList") ? scene.getAsJsonArray("actionList") : new JsonArray();
            for (JsonElement e : actions) {
                JsonObject action = e.getAsJsonObject();
                if (!"DEVICE".equalsIgnoreCase(string(action, "entityType"))) {
                    continue;
                }
                JsonObject properties = action.has("properties") && action.get("properties").isJsonObject()
                        ? action.getAsJsonObject("properties") : new JsonObject();
                JsonObject device = accountDevice(account, string(action, "entityId"));
                boolean online = device != null && "online".equals(string(device, "status"));
                if (online) {
                    if (!device.has("properties")) {
                        device.add("properties", new JsonObject());
                    }
                    JsonObject props = device.getAsJsonObject("properties");
                    synchronized (props) {
                        for (Map.Entry<String, JsonElement> p : properties.entrySet()) {
                            props.add(p.getKey(), p.getValue().deepCopy());
                        }
                    }
                }
                JsonObject cmd = new JsonObject();
                cmd.add("properties", properties.deepCopy());
                cmd.addProperty("success", online);
                if (!online) {
                    cmd.addProperty("errorCode", "DeviceOffline");
                }
                JsonArray cmdList = new JsonArray();
                cmdList.add(cmd);
                JsonObject result = new JsonObject();
                result.addProperty("deviceCode", string(action, "entityId"));
                result.add("cmdList", cmdList);
                results.add(result);
            }
        }
        logSceneRun(account, id, results); // scene part
        sceneRuns.add(id);
        JsonObject out = new JsonObject();
        out.add("resultList", results);
        return ok(out);
    }

    /** Turns one of the user's automations on or off (its "enable"), so the next list shows it so. */
    private Reply switchAutomation(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        synchronized (account) {
            JsonObject scene = accountScene(account, longParam(data, "automationId"), string(data, "familyId"), true);
            if (scene == null) {
                return new Reply(200, envelope(CODE_SCENE_NOT_FOUND, "automation not found", new JsonObject()));
            }
            scene.addProperty("enable", data.has("enable") && data.get("enable").getAsBoolean());
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return ok(out);
    }

    /** Deletes one of the user's manual scenes (DelSmartScene, sceneId) or automations (DelAutomation, automationId). */
    private Reply deleteScene(boolean auto, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        synchronized (account) {
            JsonObject scene = accountScene(account, longParam(data, auto ? "automationId" : "sceneId"), string(data, "familyId"), auto);
            if (scene == null) {
                return new Reply(200, envelope(CODE_SCENE_NOT_FOUND, "scene not found", new JsonObject()));
            }
            account.getAsJsonArray("scenes").remove(scene);
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return ok(out);
    }

    /**
     * Stores the family's home page: the listed scenes and automations ({id, smartType, sort}) show
     * on it with their sort, the family's others leave it. An entry the user does not hold is
     * refused and nothing changes.
     */
    private Reply sortMixtureHome(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String familyId = string(data, "familyId");
        JsonArray homeSort = data.has("homeSort") && data.get("homeSort").isJsonArray() ? data.getAsJsonArray("homeSort") : new JsonArray();
        synchronized (account) {
            Map<JsonObject, Integer> home = new java.util.IdentityHashMap<>();
            for (JsonElement e : homeSort) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject scene = accountScene(account, longParam(entry, "id"), familyId, "auto".equals(string(entry, "smartType")));
                if (scene == null) {
                    return new Reply(200, envelope(CODE_SCENE_NOT_FOUND, "scene not found", new JsonObject()));
                }
                home.put(scene, intParam(entry, "sort"));
            }
            JsonArray scenes = account.has("scenes") ? account.getAsJsonArray("scenes") : new JsonArray();
            for (JsonElement e : scenes) {
                JsonObject scene = e.getAsJsonObject();
                String sceneFamily = string(scene, "familyId");
                if (familyId != null && !familyId.isEmpty() && sceneFamily != null && !sceneFamily.equals(familyId)) {
                    continue;
                }
                scene.addProperty("showHomepage", home.containsKey(scene));
                if (home.containsKey(scene)) {
                    scene.addProperty("sort", home.get(scene));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return ok(out);
    }

    /**
     * The family's group controls, held as the account's "groupControls" ({groupControlId, name,
     * productId, deviceId, ...}): all of them, or the one of groupControlId; empty when none.
     */
    private Reply groupControlList(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String familyId = string(data, "familyId");
        long groupId = longParam(data, "groupControlId");
        JsonArray list = new JsonArray();
        synchronized (account) {
            JsonArray groups = account.has("groupControls") ? account.getAsJsonArray("groupControls") : new JsonArray();
            for (JsonElement e : groups) {
                JsonObject group = e.getAsJsonObject();
                String groupFamily = string(group, "familyId");
                if (familyId != null && !familyId.isEmpty() && groupFamily != null && !groupFamily.equals(familyId)) {
                    continue;
                }
                if (groupId == 0 || longParam(group, "groupControlId") == groupId) {
                    list.add(group.deepCopy());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("smartSeceneGroups", list);
        return ok(out);
    }

    // usage part: the usage scenes the cloud offers for devices, as seeded ("deviceScenes": {name,
    // icon, usage}), and the usage a user gives his devices, kept on each as "usage" {scene, customize}.

    /** The usage scenes as seeded, in order. */
    private final JsonArray deviceScenes = new JsonArray();

    private void seedDeviceScenes(JsonObject seed) {
        if (seed.has("deviceScenes")) {
            deviceScenes.addAll(seed.getAsJsonArray("deviceScenes"));
        }
    }

    /** The offered scenes for a signed-in user (the request carries nothing of its own). */
    private Reply deviceSceneList(String user) {
        if (accountOfToken(user) == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.add("sceneList", deviceScenes.deepCopy());
        out.add("otherSceneList", new JsonArray());
        return ok(out);
    }

    /**
     * Sets the usage of the device deviceId and of each of deviceIds, all the asking user's: a scene
     * of the offered list (its usage value) and/or a text of the user's own (customize).
     */
    private Reply deviceScene(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        java.util.List<String> ids = new java.util.ArrayList<>();
        String one = string(data, "deviceId");
        if (one != null && !one.isEmpty()) {
            ids.add(one);
        }
        if (data.has("deviceIds") && data.get("deviceIds").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("deviceIds")) {
                ids.add(e.getAsString());
            }
        }
        String scene = string(data, "scene");
        String customize = string(data, "customize");
        boolean offered = false;
        for (JsonElement e : deviceScenes) {
            offered |= scene != null && scene.equals(string(e.getAsJsonObject(), "usage"));
        }
        boolean noScene = scene == null || scene.isEmpty();
        boolean noText = customize == null || customize.isEmpty();
        if (ids.isEmpty() || (noScene && noText) || (!noScene && !offered)) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "needs a device and an offered scene or a text", new JsonObject()));
        }
        java.util.List<JsonObject> devices = new java.util.ArrayList<>();
        for (String id : ids) {
            JsonObject device = accountDevice(account, id);
            if (device == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
            }
            devices.add(device);
        }
        for (JsonObject device : devices) {
            JsonObject usage = new JsonObject();
            usage.addProperty("scene", noScene ? "" : scene);
            usage.addProperty("customize", noText ? "" : customize);
            synchronized (device) {
                device.add("usage", usage);
            }
        }
        return ok(new JsonObject());
    }

    // groups part: the account's device groups. A group is {groupId, groupName, sort}; its members
    // are the devices and Bluetooth locks holding its groupId (and groupName). An account seeded
    // without "groups" has the groups its devices name.

    /** The account's group names in their sort order. */
    public java.util.List<String> groupNames(String account) {
        JsonObject holder = accounts.get(account);
        synchronized (holder) {
            java.util.List<String> names = new java.util.ArrayList<>();
            for (JsonObject group : sortedGroups(accountGroups(holder))) {
                names.add(string(group, "groupName"));
            }
            return names;
        }
    }

    private Reply deviceGroups(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        synchronized (account) {
            JsonArray groups = accountGroups(account);
            JsonObject out = new JsonObject();
            switch (api) {
                case "device.group.GroupListPageGet": {
                    // in sort order, after the asked groupId (-1: from the first), at most limit
                    java.util.List<JsonObject> sorted = sortedGroups(groups);
                    long after = data.has("groupId") ? data.get("groupId").getAsLong() : -1;
                    int from = 0;
                    for (int i = 0; after != -1 && i < sorted.size(); i++) {
                        if (sorted.get(i).get("groupId").getAsLong() == after) {
                            from = i + 1;
                        }
                    }
                    int limit = data.has("limit") ? data.get("limit").getAsInt() : 0;
                    int to = limit > 0 ? Math.min(sorted.size(), from + limit) : sorted.size();
                    JsonArray list = new JsonArray();
                    for (JsonObject group : sorted.subList(Math.min(from, to), to)) {
                        JsonObject item = new JsonObject();
                        long groupId = group.get("groupId").getAsLong();
                        item.addProperty("groupId", groupId);
                        item.addProperty("groupName", string(group, "groupName"));
                        item.addProperty("icon", string(group, "icon") != null ? string(group, "icon") : "");
                        item.addProperty("ts", string(group, "ts") != null ? string(group, "ts") : "");
                        item.addProperty("total", groupMembers(account, groupId).size());
                        list.add(item);
                    }
                    out.addProperty("syncFlag", "true");
                    out.add("groupList", list);
                    return ok(out);
                }
                case "device.group.MoveGroupDevice": {
                    // groupId -1 makes a new group; a name renames; the lists move members in/out
                    long groupId = data.has("groupId") ? data.get("groupId").getAsLong() : -1;
                    String name = string(data, "groupName");
                    JsonObject group = groupOf(groups, groupId);
                    if (groupId == -1) {
                        if (name == null || name.isEmpty()) {
                            return new Reply(200, envelope(CODE_BAD_PARAMS, "a new group needs a name", new JsonObject()));
                        }
                        long next = 0;
                        int sort = 0;
                        for (JsonElement e : groups) {
                            next = Math.max(next, e.getAsJsonObject().get("groupId").getAsLong());
                            sort = Math.max(sort, e.getAsJsonObject().get("sort").getAsInt() + 1);
                        }
                        group = new JsonObject();
                        group.addProperty("groupId", next + 1);
                        group.addProperty("groupName", name);
                        group.addProperty("sort", sort);
                        groups.add(group);
                        groupId = next + 1;
                    } else if (group == null) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no group " + groupId, new JsonObject()));
                    } else if (name != null && !name.isEmpty()) {
                        group.addProperty("groupName", name);
                    }
                    for (String list : new String[]{"deviceListToAdd", "iotListToAdd", "bleListToAdd"}) {
                        for (JsonElement e : data.has(list) ? data.getAsJsonArray(list) : new JsonArray()) {
                            JsonObject member = groupMember(account, string(e.getAsJsonObject(), "deviceId"));
                            if (member != null) {
                                member.addProperty("groupId", groupId);
                            }
                        }
                    }
                    for (String list : new String[]{"deviceListToDelete", "iotListToDelete", "bleListToDelete"}) {
                        for (JsonElement e : data.has(list) ? data.getAsJsonArray(list) : new JsonArray()) {
                            JsonObject member = groupMember(account, string(e.getAsJsonObject(), "deviceId"));
                            if (member != null && member.has("groupId") && member.get("groupId").getAsLong() == groupId) {
                                member.addProperty("groupId", -1);
                                member.remove("groupName");
                            }
                        }
                    }
                    for (JsonObject member : groupMembers(account, groupId)) {
                        member.addProperty("groupName", string(group, "groupName"));
                    }
                    out.addProperty("groupId", groupId);
                    out.addProperty("groupName", string(group, "groupName"));
                    out.addProperty("icon", string(group, "icon") != null ? string(group, "icon") : "");
                    out.addProperty("total", groupMembers(account, groupId).size());
                    return ok(out);
                }
                case "device.group.DeviceGroupBatchDelete": {
                    // the groups go; their members are in no group
                    for (JsonElement id : data.has("groupId") ? data.getAsJsonArray("groupId") : new JsonArray()) {
                        JsonObject group = groupOf(groups, id.getAsLong());
                        if (group != null) {
                            groups.remove(group);
                        }
                        for (JsonObject member : groupMembers(account, id.getAsLong())) {
                            member.addProperty("groupId", -1);
                            member.remove("groupName");
                        }
                    }
                    return ok(out);
                }
                case "device.group.SaveGroupSort": {
                    for (JsonElement e : data.has("groupList") ? data.getAsJsonArray("groupList") : new JsonArray()) {
                        JsonObject group = groupOf(groups, e.getAsJsonObject().get("groupId").getAsLong());
                        if (group != null) {
                            group.addProperty("sort", e.getAsJsonObject().get("sort").getAsInt());
                        }
                    }
                    return ok(out);
                }
                default: {
                    // GetRecommendGroupNames: the names seeded for the account ("recommendGroupNames")
                    // in the asked language, else in English
                    JsonObject byLanguage = account.has("recommendGroupNames") ? account.getAsJsonObject("recommendGroupNames") : new JsonObject();
                    String language = string(data, "language");
                    JsonArray names = byLanguage.has(language != null ? language : "") ? byLanguage.getAsJsonArray(language)
                            : byLanguage.has("en") ? byLanguage.getAsJsonArray("en") : new JsonArray();
                    JsonArray list = new JsonArray();
                    for (JsonElement n : names) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", n.getAsString());
                        list.add(item);
                    }
                    out.add("names", list);
                    return ok(out);
                }
            }
        }
    }

    /** The account's groups; made once from its devices' groupId/groupName when not seeded. */
    private static JsonArray accountGroups(JsonObject account) {
        if (!account.has("groups")) {
            JsonArray groups = new JsonArray();
            JsonArray members = devices(account).deepCopy();
            if (account.has("bluetoothLocks")) {
                members.addAll(account.getAsJsonArray("bluetoothLocks"));
            }
            for (JsonElement e : members) {
                JsonObject member = e.getAsJsonObject();
                long groupId = member.has("groupId") ? member.get("groupId").getAsLong() : -1;
                if (groupId != -1 && groupOf(groups, groupId) == null) {
                    JsonObject group = new JsonObject();
                    group.addProperty("groupId", groupId);
                    group.addProperty("groupName", string(member, "groupName"));
                    group.addProperty("sort", groups.size());
                    groups.add(group);
                }
            }
            account.add("groups", groups);
        }
        JsonArray groups = account.getAsJsonArray("groups");
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).getAsJsonObject().has("sort")) {
                groups.get(i).getAsJsonObject().addProperty("sort", i);
            }
        }
        return groups;
    }

    private static java.util.List<JsonObject> sortedGroups(JsonArray groups) {
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        for (JsonElement e : groups) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort(java.util.Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        return sorted;
    }

    private static JsonObject groupOf(JsonArray groups, long groupId) {
        for (JsonElement e : groups) {
            if (e.getAsJsonObject().get("groupId").getAsLong() == groupId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's device or Bluetooth lock of that id, or null. */
    private static JsonObject groupMember(JsonObject account, String deviceId) {
        JsonObject device = accountDevice(account, deviceId);
        if (device == null && account.has("bluetoothLocks")) {
            for (JsonElement e : account.getAsJsonArray("bluetoothLocks")) {
                if (string(e.getAsJsonObject(), "deviceId").equals(deviceId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return device;
    }

    /** The account's devices and Bluetooth locks in the group. */
    private static java.util.List<JsonObject> groupMembers(JsonObject account, long groupId) {
        java.util.List<JsonObject> members = new java.util.ArrayList<>();
        JsonArray all = new JsonArray();
        all.addAll(devices(account));
        if (account.has("bluetoothLocks")) {
            all.addAll(account.getAsJsonArray("bluetoothLocks"));
        }
        for (JsonElement e : all) {
            JsonObject member = e.getAsJsonObject();
            if (member.has("groupId") && member.get("groupId").getAsLong() == groupId) {
                members.add(member);
            }
        }
        return members;
    }

    // ---- sceneadd part: scenes and automations created in the scene edit screen ----

    /** The most scenes, and the most automations, a family may hold (the app's own limit too). */
    private static final int SCENES_PER_FAMILY = 30;
    /** Refusal of a new scene or automation beyond SCENES_PER_FAMILY (the app's SceneCodes.codeSecondary). */
    public static final int CODE_SCENE_OVER_LIMIT = 13032;

    /**
     * Creates a manual scene (smartType "scene": name, picture, actions, home-page flag) or an
     * automation (smartType "auto", enabled: name, picture, conditions, actions, precondition) in
     * the sent family, under a new id that is answered as "id"; a later GetMixtureHomeList shows
     * it in its list. A scene without a name or an action, or one beyond the family's limit of its
     * kind is refused; an automation may come without conditions and actions (one added from a
     * recommended card, which the scene tab then asks the user to set up).
     */
    private Reply addScene(boolean automation, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String name = string(data, "name");
        boolean noActions = !data.has("actionList") || !data.get("actionList").isJsonArray()
                || data.getAsJsonArray("actionList").size() == 0;
        if (!automation && (noActions || name == null || name.isEmpty())) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "name or action missing", new JsonObject()));
        }
        String familyId = string(data, "familyId");
        String smartType = automation ? "auto" : "scene";
        long id;
        synchronized (account) {
            if (!account.has("scenes")) {
                account.add("scenes", new JsonArray());
            }
            JsonArray scenes = account.getAsJsonArray("scenes");
            long maxId = 0;
            int maxSort = 0;
            int ofKind = 0;
            for (JsonElement e : scenes) {
                JsonObject s = e.getAsJsonObject();
                maxId = Math.max(maxId, s.has("id") ? s.get("id").getAsLong() : 0);
                maxSort = Math.max(maxSort, s.has("sort") ? s.get("sort").getAsInt() : 0);
                String sceneFamily = string(s, "familyId");
                boolean inFamily = familyId == null || familyId.isEmpty() || sceneFamily == null
                        || sceneFamily.equals(familyId);
                String kind = "auto".equals(string(s, "smartType")) ? "auto" : "scene";
                if (inFamily && kind.equals(smartType)) {
                    ofKind++;
                }
            }
            if (ofKind >= SCENES_PER_FAMILY) {
                return new Reply(200, envelope(CODE_SCENE_OVER_LIMIT, "too many of " + smartType, new JsonObject()));
            }
            id = maxId + 1;
            JsonObject scene = new JsonObject();
            scene.addProperty("id", id);
            scene.addProperty("smartType", smartType);
            if (familyId != null && !familyId.isEmpty()) {
                scene.addProperty("familyId", familyId);
            }
            String[] fields = automation
                    ? new String[]{"name", "picture", "conditionList", "actionList", "precondition"}
                    : new String[]{"name", "picture", "actionList", "showHomepage"};
            for (String field : fields) {
                if (data.has(field) && !data.get(field).isJsonNull()) {
                    scene.add(field, data.get(field).deepCopy());
                }
            }
            if (automation) {
                scene.addProperty("enable", true);
            } else if (scene.has("showHomepage") && scene.get("showHomepage").getAsBoolean()) {
                // shown last on the home page
                scene.addProperty("sort", maxSort + 1);
            }
            scenes.add(scene);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        return ok(out);
    }

    /** How many scenes one device may act in (GetDeviceAutomationLinkageLimit's limitCount). */
    private static final int MAX_SCENES_PER_DEVICE = 10;

    /**
     * For each asked device, how many of the account's scenes other than the one being edited
     * (sceneId) have an action on it, and whether that reaches the limit.
     */
    private Reply sceneLinkageLimit(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        long editing = data.has("sceneId") ? data.get("sceneId").getAsLong() : -1;
        JsonArray devicesOut = new JsonArray();
        synchronized (account) {
            JsonArray scenes = account.has("scenes") ? account.getAsJsonArray("scenes") : new JsonArray();
            for (JsonElement asked : data.has("deviceList") ? data.getAsJsonArray("deviceList") : new JsonArray()) {
                JsonObject one = asked.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonElement e : scenes) {
                    JsonObject scene = e.getAsJsonObject();
                    boolean acts = false;
                    for (JsonElement action : scene.has("actionList") ? scene.getAsJsonArray("actionList") : new JsonArray()) {
                        acts |= String.valueOf(string(action.getAsJsonObject(), "entityId")).equals(string(one, "deviceId"));
                    }
                    count += acts && (!scene.has("id") || scene.get("id").getAsLong() != editing) ? 1 : 0;
                }
                one.addProperty("count", count);
                one.addProperty("outLimit", String.valueOf(count >= MAX_SCENES_PER_DEVICE));
                devicesOut.add(one);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("limitCount", MAX_SCENES_PER_DEVICE);
        out.add("deviceList", devicesOut);
        return ok(out);
    }

    /**
     * The account's automations in the asked family (all when none is asked), by the sent offset
     * and limit: {"result": {"list": [...]}}.
     */
    private Reply automationList(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String familyId = string(data, "familyId");
        long offset = data.has("offset") ? data.get("offset").getAsLong() : 0;
        long limit = data.has("limit") ? data.get("limit").getAsLong() : 30;
        JsonArray list = new JsonArray();
        long seen = 0;
        synchronized (account) {
            for (JsonElement e : account.has("scenes") ? account.getAsJsonArray("scenes") : new JsonArray()) {
                JsonObject scene = e.getAsJsonObject();
                String sceneFamily = string(scene, "familyId");
                boolean inFamily = familyId == null || familyId.isEmpty() || sceneFamily == null || sceneFamily.equals(familyId);
                if (inFamily && "auto".equals(string(scene, "smartType")) && seen++ >= offset && list.size() < limit) {
                    list.add(scene.deepCopy());
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return ok(out);
    }

    /** The account's scenes and automations as this server holds them now (a copy). */
    public JsonArray scenes(String account) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return new JsonArray();
        }
        synchronized (held) {
            return held.has("scenes") ? held.getAsJsonArray("scenes").deepCopy() : new JsonArray();
        }
    }

    // appupgrade part: the latest client version per client type (seeded "clientVersions"), offered
    // to a client by comparing it with the version the client's signed UA header names

    /** Client type ("phone") -> its latest version record (lastVersion, optional minVersion, urls, updateInfo). */
    private final Map<String, JsonObject> clientVersions = new ConcurrentHashMap<>();
    /** The x-pcs-client-ua header of the HTTP request being answered (null over MQTT). */
    private static final ThreadLocal<String> REQUEST_UA = new ThreadLocal<>();
    /** No version is published for the asking client's type. */
    public static final int CODE_CLIENT_VERSION_NOT_FOUND = 12401;

    private void seedClientVersions(JsonObject seed) {
        if (seed.has("clientVersions")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("clientVersions").entrySet()) {
                clientVersions.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    /**
     * The record of the client's type with its upgradeStatus: forceUpgrade below minVersion,
     * commonUpgrade below lastVersion, else noUpgrade (a client naming no version is offered the latest).
     */
    private Reply clientUpgradeInfo(String uaHeader) {
        JsonObject ua = new JsonObject();
        if (uaHeader != null) {
            try {
                ua = JsonParser.parseString(new String(Base64.getDecoder().decode(uaHeader.trim()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "client ua is not base64 json", new JsonObject()));
            }
        }
        String type = string(ua, "clientType");
        JsonObject record = type == null ? null : clientVersions.get(type);
        if (record == null) {
            return new Reply(200, envelope(CODE_CLIENT_VERSION_NOT_FOUND, "no version published for client type " + type, new JsonObject()));
        }
        String version = string(ua, "clientVersion");
        String status;
        if (record.has("minVersion") && compareVersions(version, string(record, "minVersion")) < 0) {
            status = "forceUpgrade";
        } else if (compareVersions(version, string(record, "lastVersion")) < 0) {
            status = "commonUpgrade";
        } else {
            status = "noUpgrade";
        }
        JsonObject out = new JsonObject();
        for (String field : new String[]{"lastVersion", "iosUrl", "androidUrl", "updateInfo", "appMarket", "apkUrl", "iosAppStoreVersion"}) {
            if (record.has(field)) {
                out.add(field, record.get(field).deepCopy());
            }
        }
        out.addProperty("upgradeStatus", status);
        return ok(out);
    }

    /** Compares dotted versions by their numbers ("V1.0" equals "1.0.0"); a missing one is lowest. */
    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.replaceAll("^[^0-9]+", "").split("\\.");
        String[] y = b == null ? new String[0] : b.replaceAll("^[^0-9]+", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("[^0-9].*$", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // credit part: the account's cloud decode permission, held as the account's "encryptFlag" (off unless seeded)

    /** Gives the account's encryptFlag, or (set) keeps the one the request carries. */
    private Reply encryptPermission(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        if (set) {
            JsonElement flag = data.get("encryptFlag");
            if (flag == null || !flag.isJsonPrimitive() || !flag.getAsJsonPrimitive().isBoolean()) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "encryptFlag missing", new JsonObject()));
            }
            synchronized (account) {
                account.addProperty("encryptFlag", flag.getAsBoolean());
            }
            return ok(new JsonObject());
        }
        JsonObject out = new JsonObject();
        synchronized (account) {
            out.addProperty("encryptFlag", account.has("encryptFlag") && account.get("encryptFlag").getAsBoolean());
        }
        return ok(out);
    }

    /** Whether the account's cloud decode permission is on, as this server holds it now. */
    public boolean encryptFlag(String account) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return false;
        }
        synchronized (held) {
            return held.has("encryptFlag") && held.get("encryptFlag").getAsBoolean();
        }
    }

    // ---------------------------------------------------------------- robotbase part

    /**
     * A home card's shortcuts: one row of its "more" sheet (showModel more) whose action opens the
     * device's settings (device/detail), for the given channel when there is one.
     */
    private static JsonArray settingsShortcut(JsonObject device, String channelId) {
        JsonObject shortcut = new JsonObject();
        shortcut.addProperty("icon", "");
        shortcut.addProperty("title", "Device settings");
        shortcut.addProperty("showModel", "more");
        shortcut.addProperty("action", "lchg://device/detail?deviceId=" + string(device, "deviceId")
                + (channelId != null ? "&channelId=" + channelId : "")
                + (string(device, "productId") != null ? "&productId=" + string(device, "productId") : ""));
        JsonArray shortcuts = new JsonArray();
        shortcuts.add(shortcut);
        return shortcuts;
    }

    /**
     * One of the user's IoT devices as its pages refresh it (iot.manager.GetDeviceBaseInfo): ids,
     * name, status (offline when it never reported), share status, model and group, with its
     * homepage properties when seeded. The product id is the seeded one, else the one asked for.
     */
    private Reply iotDeviceBaseInfo(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", string(device, "deviceId"));
        out.addProperty("productId", string(device, "productId") != null ? string(device, "productId") : string(data, "productId"));
        out.addProperty("name", string(device, "name"));
        out.addProperty("status", string(device, "status") != null ? string(device, "status") : "offline");
        out.addProperty("shareStatus", string(device, "role") != null ? string(device, "role") : "owner");
        out.addProperty("productModel", string(device, "deviceModel"));
        out.addProperty("groupId", device.has("groupId") ? device.get("groupId").getAsLong() : -1);
        addHomepage(device, out);
        return ok(out);
    }

    // ---- homeswitch part: one device's details (BasicInfoGet) ----

    /**
     * One of the asking account's devices, with the fields the home list's BasicInfoQuery gives it
     * (ids, name, model, catalog, status, role, group, channels) and its home card's entries as its
     * properties hold them now; a device the account does not hold is not found.
     */
    private Reply basicInfoGet(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        String productId = string(data, "productId");
        if (device == null || (productId != null && !productId.isEmpty() && !productId.equals(string(device, "productId")))) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = basicInfoItem(device);
        out.addProperty("familyId", string(device, "familyId"));
        return ok(out);
    }

    // ---------------------------------------------------------------- pushcfg part: client push config

    /**
     * A phone's push settings, kept on the account as "clientPushConfigs" by the phone's push id
     * ("clientPushId"; empty while the phone has none): the switch "status" (1 on, 0 off), the
     * "receiveTime" periods ("HH:mm-HH:mm"), language, sound, time format and zone. Update keeps
     * what is sent; Get answers what is kept, over the phone's registration (SetClientPushConfig)
     * and, for a phone never set, pushes on for the whole day.
     */
    private Reply clientPushConfig(boolean update, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String pushId = string(data, "clientPushId") == null ? "" : string(data, "clientPushId");
        synchronized (account) {
            if (!account.has("clientPushConfigs")) {
                account.add("clientPushConfigs", new JsonObject());
            }
            JsonObject configs = account.getAsJsonObject("clientPushConfigs");
            if (update) {
                int status = data.has("status") ? data.get("status").getAsInt() : -1;
                if (status != 0 && status != 1) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "status must be 0 or 1", new JsonObject()));
                }
                configs.add(pushId, data.deepCopy());
                return ok(new JsonObject());
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", 1);
            JsonArray wholeDay = new JsonArray();
            wholeDay.add("00:00-23:59");
            out.add("receiveTime", wholeDay);
            out.addProperty("shareSwitch", 1);
            JsonObject registration = account.has("clientPush") ? account.getAsJsonObject("clientPush") : null;
            if (registration != null && pushId.equals(string(registration, "clientPushId") == null ? "" : string(registration, "clientPushId"))) {
                for (String field : new String[]{"language", "timeFormat", "sound", "timezoneOffset", "mode"}) {
                    if (registration.has(field)) {
                        out.add(field, registration.get(field).deepCopy());
                    }
                }
            }
            if (configs.has(pushId)) {
                for (Map.Entry<String, JsonElement> e : configs.getAsJsonObject(pushId).entrySet()) {
                    if (!e.getKey().equals("clientPushId") && !e.getKey().equals("mqttPushId") && !e.getKey().equals("appKey")) {
                        out.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
            }
            return ok(out);
        }
    }

    /**
     * GetUserSwitch / SetUserSwitch: a phone's (clientPushId's) personal and shared-device message
     * switches, "1" on or "0" off, both on until set; Set keeps those it is sent, beside the phone's
     * push settings.
     */
    private Reply userSwitch(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String pushId = string(data, "clientPushId") == null ? "" : string(data, "clientPushId");
        synchronized (account) {
            if (!account.has("clientPushConfigs")) {
                account.add("clientPushConfigs", new JsonObject());
            }
            JsonObject configs = account.getAsJsonObject("clientPushConfigs");
            if (!configs.has(pushId)) {
                configs.add(pushId, new JsonObject());
            }
            JsonObject config = configs.getAsJsonObject(pushId);
            JsonObject out = new JsonObject();
            for (String field : new String[]{"personalSwitch", "shareSwitch"}) {
                if (set && data.has(field)) {
                    String value = string(data, field);
                    if (!"0".equals(value) && !"1".equals(value)) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, field + " must be 0 or 1", new JsonObject()));
                    }
                    config.addProperty(field, value);
                }
                out.addProperty(field, config.has(field) ? string(config, field) : "1");
            }
            return ok(set ? new JsonObject() : out);
        }
    }

    /** The push settings the account holds now for a phone's push id (a copy), or null when never set. */
    public JsonObject clientPushConfig(String account, String clientPushId) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return null;
        }
        synchronized (held) {
            JsonObject configs = held.has("clientPushConfigs") ? held.getAsJsonObject("clientPushConfigs") : null;
            return configs == null || !configs.has(clientPushId) ? null : configs.getAsJsonObject(clientPushId).deepCopy();
        }
    }

    // groupctl part: deleting a group control (the account's "groupControls", see groupControlList)

    /**
     * Deletes the user's group control of groupControlId (in familyId when both are given), so the
     * next getGroupControlList leaves it out; one the user does not hold is refused.
     */
    private Reply delGroupControl(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String familyId = string(data, "familyId");
        long groupId = longParam(data, "groupControlId");
        synchronized (account) {
            JsonArray groups = account.has("groupControls") ? account.getAsJsonArray("groupControls") : new JsonArray();
            JsonObject found = null;
            for (JsonElement e : groups) {
                JsonObject group = e.getAsJsonObject();
                String groupFamily = string(group, "familyId");
                if (familyId != null && !familyId.isEmpty() && groupFamily != null && !groupFamily.equals(familyId)) {
                    continue;
                }
                if (longParam(group, "groupControlId") == groupId) {
                    found = group;
                }
            }
            if (found == null) {
                return new Reply(200, envelope(CODE_SCENE_NOT_FOUND, "group control not found", new JsonObject()));
            }
            groups.remove(found);
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return ok(out);
    }

    /** The account's group controls as this server holds them now (a copy). */
    public JsonArray groupControls(String account) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return new JsonArray();
        }
        synchronized (held) {
            return held.has("groupControls") ? held.getAsJsonArray("groupControls").deepCopy() : new JsonArray();
        }
    }

    // ---------------------------------------------------------------- homealarm part: home page alarm messages

    /**
     * For each asked device of the signed-in account ({deviceId, productId, channelIds:[{channelId,
     * alarmId}], apIds:[{apId, alarmId}]}), the device's held "alarmMessages" of each asked channel
     * (by "channelId") and accessory (by "apId"), newest first. messageFlag tells whether they hold
     * one the client did not list among the ids it already has. Devices not of the account are left out.
     */
    private Reply homepageAlarms(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray alarmList = new JsonArray();
        JsonArray asked = data.has("deviceList") ? data.getAsJsonArray("deviceList") : new JsonArray();
        for (JsonElement d : asked) {
            JsonObject ask = d.getAsJsonObject();
            JsonObject device = accountDevice(account, String.valueOf(string(ask, "deviceId")));
            if (device == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", string(ask, "deviceId"));
            item.addProperty("productId", string(ask, "productId"));
            synchronized (device) {
                JsonArray held = device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray();
                JsonArray chnAlarms = new JsonArray();
                for (JsonElement c : ask.has("channelIds") ? ask.getAsJsonArray("channelIds") : new JsonArray()) {
                    JsonObject chn = homepageChildAlarms(held, "channelId", c.getAsJsonObject());
                    for (JsonElement ch : device.has("channels") ? device.getAsJsonArray("channels") : new JsonArray()) {
                        if (string(chn, "channelId").equals(string(ch.getAsJsonObject(), "channelId"))) {
                            chn.addProperty("channelName", string(ch.getAsJsonObject(), "channelName"));
                        }
                    }
                    chnAlarms.add(chn);
                }
                JsonArray apAlarms = new JsonArray();
                for (JsonElement a : ask.has("apIds") ? ask.getAsJsonArray("apIds") : new JsonArray()) {
                    apAlarms.add(homepageChildAlarms(held, "apId", a.getAsJsonObject()));
                }
                item.add("chnAlarms", chnAlarms);
                item.add("apAlarms", apAlarms);
            }
            alarmList.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("alarmList", alarmList);
        return ok(out);
    }

    /** One channel's or accessory's entry: {<key>, alarms (newest first), messageFlag}. */
    private static JsonObject homepageChildAlarms(JsonArray held, String key, JsonObject ask) {
        String id = String.valueOf(string(ask, key));
        java.util.Set<String> known = new java.util.HashSet<>();
        for (JsonElement k : ask.has("alarmId") ? ask.getAsJsonArray("alarmId") : new JsonArray()) {
            // the app sends a stored channel alarm's token here: null when the alarm had none
            if (!k.isJsonNull()) {
                known.add(k.getAsString());
            }
        }
        java.util.List<JsonObject> picked = new java.util.ArrayList<>();
        boolean unknown = false;
        for (JsonElement e : held) {
            JsonObject alarm = e.getAsJsonObject();
            if (id.equals(string(alarm, key)) && string(alarm, "time") != null) {
                picked.add(alarm.deepCopy());
                unknown |= !known.contains(string(alarm, "alarmId"));
            }
        }
        picked.sort((x, y) -> string(y, "time").compareTo(string(x, "time")));
        JsonArray alarms = new JsonArray();
        for (JsonObject alarm : picked) {
            alarms.add(alarm);
        }
        JsonObject out = new JsonObject();
        out.addProperty(key, id);
        out.add("alarms", alarms);
        out.addProperty("messageFlag", unknown);
        return out;
    }
    // apdelete part: a gateway's accessories, seeded on the device as "aps" (each as the details
    // reply's aplist lists it); DeleteAPDevice takes one off its gateway

    /** A copy of the device's accessories (none when not seeded). */
    private static JsonArray deviceAps(JsonObject device) {
        synchronized (device) {
            return device.has("aps") ? device.getAsJsonArray("aps").deepCopy() : new JsonArray();
        }
    }

    /**
     * Deletes accessory apId from the user's gateway deviceId, so the gateway's details no longer
     * list it; an unknown gateway or accessory is refused.
     */
    private Reply deleteApDevice(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String apId = string(data, "apId");
        synchronized (device) {
            JsonArray aps = device.has("aps") ? device.getAsJsonArray("aps") : new JsonArray();
            for (JsonElement e : aps) {
                if (e.getAsJsonObject().get("apId").getAsString().equals(apId)) {
                    aps.remove(e);
                    return ok(new JsonObject());
                }
            }
        }
        return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no accessory " + apId, new JsonObject()));
    }

    /** The answer about the hub's accessory that data's deviceId and apId name (as onAccountDevice; an unknown accessory is refused). */
    private Reply onAccountAp(String user, JsonObject data, java.util.function.BiFunction<JsonObject, JsonObject, Reply> answer) {
        return onAccountDevice(user, data, device -> {
            JsonObject ap = deviceAp(device, string(data, "apId"));
            return ap == null ? new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no accessory " + string(data, "apId"), new JsonObject()))
                    : answer.apply(device, ap);
        });
    }

    /** Drops from held the links (linkDeviceId, linkChannelId) that gone names. */
    private static void dropLinks(JsonArray held, JsonArray gone) {
        for (JsonElement e : gone) {
            for (int i = held.size() - 1; i >= 0; i--) {
                JsonObject link = held.get(i).getAsJsonObject();
                if (String.valueOf(string(link, "linkDeviceId")).equals(string(e.getAsJsonObject(), "linkDeviceId"))
                        && String.valueOf(string(link, "linkChannelId")).equals(string(e.getAsJsonObject(), "linkChannelId"))) {
                    held.remove(i);
                }
            }
        }
    }

    /** How long a siren or light runs once started, unless the device is seeded with its siren durations ("sirenTime"). */
    private static final int DEFAULT_SIREN_SECONDS = 30;

    /**
     * A device's alarm outputs, kept as "runningUntil" ({type: end time in ms}; QuerySiren,
     * StartSiren and StopSiren name the siren, the Enable* calls name their type, "siren" or
     * "whiteLight", for the asked channels): a start runs the output for the device's "sirenTime";
     * a query answers the seconds left ("on" while some are); a stop ends it. The client's local
     * time is answered back.
     */
    private Reply alarmOutputs(String kind, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            String type = kind.endsWith("Siren") ? "siren" : String.valueOf(string(data, "type"));
            JsonObject running = kept(device, "runningUntil");
            // the duration chosen among the device's siren durations ("sirenTime": {index, times})
            JsonObject siren = device.has("sirenTime") ? device.getAsJsonObject("sirenTime") : null;
            int seconds = siren == null ? DEFAULT_SIREN_SECONDS
                    : siren.getAsJsonArray("times").get(Integer.parseInt(string(siren, "index"))).getAsInt();
            if (kind.startsWith("Start") || kind.equals("EnableStart")) {
                running.addProperty(type, now() + seconds * 1000L);
            } else if (kind.startsWith("Stop") || kind.equals("EnableStop")) {
                running.remove(type);
            }
            long left = running.has(type) ? Math.max(0, (running.get(type).getAsLong() - now() + 999) / 1000) : 0;
            JsonObject out = new JsonObject();
            if (kind.startsWith("Stop") || kind.equals("EnableStop")) {
                return ok(out);
            }
            out.addProperty("clientLocalTime", string(data, "clientLocalTime"));
            if (kind.endsWith("Siren")) {
                out.addProperty("time", (int) left);
                if ("QuerySiren".equals(kind)) {
                    out.addProperty("whiteLight", running.has("whiteLight") && running.get("whiteLight").getAsLong() > now() ? "on" : "off");
                }
                return ok(out);
            }
            out.addProperty("time", String.valueOf(left));
            out.addProperty("enable", left > 0 ? "on" : "off");
            JsonArray channels = new JsonArray();
            for (JsonElement c : data.has("channels") ? data.getAsJsonArray("channels") : new JsonArray()) {
                JsonObject channel = new JsonObject();
                channel.addProperty("channelId", c.getAsString());
                channel.addProperty("time", String.valueOf(left));
                channel.addProperty("enable", left > 0 ? "on" : "off");
                channels.add(channel);
            }
            out.add("channels", channels);
            return ok(out);
        });
    }

    /**
     * Whether the hub found the accessory being paired (GetAddApResult): one of its "aps", or one
     * seeded in its "pairingAps" (an accessory in pairing mode beside it), which joins its
     * accessories now; any other is not found yet. Found, it answers the accessory's name, type,
     * model, version and state (on line 1).
     */
    private Reply addApResult(String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject ap = deviceAp(device, string(data, "apId"));
            JsonArray pairing = device.has("pairingAps") ? device.getAsJsonArray("pairingAps") : new JsonArray();
            for (int i = 0; ap == null && i < pairing.size(); i++) {
                if (String.valueOf(string(pairing.get(i).getAsJsonObject(), "apId")).equals(string(data, "apId"))) {
                    ap = pairing.remove(i).getAsJsonObject();
                    if (!device.has("aps")) {
                        device.add("aps", new JsonArray());
                    }
                    device.getAsJsonArray("aps").add(ap);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("isExist", ap != null);
            if (ap != null) {
                for (String field : new String[]{"apName", "apType", "apModel", "apModelName", "apVersion", "apEnable", "apCapacity"}) {
                    out.addProperty(field, string(ap, field));
                }
                out.addProperty("apStatus", "online".equals(string(ap, "apStatus")) ? 1 : 0);
            }
            return ok(out);
        });
    }

    /**
     * An accessory's settings: ModifyAPDevice renames it (apName); SetApPlan keeps its arming
     * schedule ("plan": defenceAreaType, enableDelay, rules) and GetApPlan answers it (a delayed
     * zone with no rules until one is set); DelApLinkages drops the named cameras from its
     * "linkages".
     */
    private Reply apSettings(String kind, String user, JsonObject data) {
        return onAccountAp(user, data, (device, ap) -> {
            JsonObject out = new JsonObject();
            switch (kind) {
                case "ModifyAPDevice":
                    if (string(data, "apName") == null || string(data, "apName").isEmpty()) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no name", new JsonObject()));
                    }
                    ap.addProperty("apName", string(data, "apName"));
                    break;
                case "SetApPlan": {
                    JsonObject plan = new JsonObject();
                    plan.addProperty("defenceAreaType", string(data, "defenceAreaType"));
                    plan.addProperty("enableDelay", intParam(data, "enableDelay"));
                    plan.add("rules", data.has("rules") ? data.get("rules").deepCopy() : new JsonArray());
                    ap.add("plan", plan);
                    break;
                }
                case "GetApPlan":
                    if (ap.has("plan")) {
                        return ok(ap.getAsJsonObject("plan").deepCopy());
                    }
                    out.addProperty("defenceAreaType", "delay");
                    out.addProperty("enableDelay", 0);
                    out.add("rules", new JsonArray());
                    break;
                default: // DelApLinkages
                    dropLinks(ap.has("linkages") ? ap.getAsJsonArray("linkages") : new JsonArray(),
                            data.has("linkages") ? data.getAsJsonArray("linkages") : new JsonArray());
                    break;
            }
            return ok(out);
        });
    }

    /**
     * An accessory's firmware: QueryApUpgradeInfo answers its "apVersion" and the seeded offer
     * ("upgrade": version, description, packageUrl; none: its own version again); ExecuteApUpgrade
     * starts the offered package (another one is refused); each GetApUpgradeProgress moves it on,
     * downloading, then installing, after which the accessory runs the offered version and is
     * offered none.
     */
    private Reply apUpgrade(String kind, String user, JsonObject data) {
        return onAccountAp(user, data, (device, ap) -> {
            JsonObject offered = ap.has("upgrade") ? ap.getAsJsonObject("upgrade") : null;
            JsonObject out = new JsonObject();
            if ("QueryApUpgradeInfo".equals(kind)) {
                out.addProperty("apStatus", ap.has("upgradeState") ? 1 : 0);
                out.addProperty("apVersion", string(ap, "apVersion"));
                out.addProperty("upgradeVersion", offered != null ? string(offered, "version") : string(ap, "apVersion"));
                out.addProperty("upgradeDescription", offered != null ? string(offered, "description") : "");
                out.addProperty("upgradeUrl", offered != null ? string(offered, "packageUrl") : "");
                return ok(out);
            }
            if ("ExecuteApUpgrade".equals(kind)) {
                if (offered == null || !String.valueOf(string(offered, "packageUrl")).equals(string(data, "packageUrl"))) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such package", new JsonObject()));
                }
                ap.addProperty("upgradeState", "downloading");
                return ok(out);
            }
            String state = string(ap, "upgradeState");
            out.addProperty("version", string(ap, "apVersion"));
            if (state == null) {
                out.addProperty("status", "idle");
                out.addProperty("percent", "0");
            } else if ("downloading".equals(state)) {
                ap.addProperty("upgradeState", "upgrading");
                out.addProperty("status", "downloading");
                out.addProperty("percent", "100");
            } else {
                ap.remove("upgradeState");
                ap.addProperty("apVersion", string(offered, "version"));
                ap.addProperty("canBeUpgrade", "false");
                ap.remove("upgrade");
                out.addProperty("version", string(ap, "apVersion"));
                out.addProperty("status", "upgrading");
                out.addProperty("percent", "100");
            }
            return ok(out);
        });
    }

    /** The accessories the account's device holds now (a copy; empty for an unknown device). */
    public JsonArray deviceAps(String account, String deviceId) {
        JsonObject held = accounts.get(account);
        JsonObject device = held == null ? null : accountDevice(held, deviceId);
        return device == null ? new JsonArray() : deviceAps(device);
    }

    // syspop part: system message pop-ups and the promotion alert

    /**
     * The account's system messages ("messages" of msgType SystemMessage) not popped up yet, newest
     * first; once answered they are kept as popped ("popped": true) and not offered again.
     */
    private Reply systemMessagePop(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        synchronized (account) {
            JsonArray messages = account.has("messages") ? account.getAsJsonArray("messages") : new JsonArray();
            for (JsonElement e : messages) {
                JsonObject message = e.getAsJsonObject();
                if ("SystemMessage".equals(string(message, "msgType"))
                        && !(message.has("popped") && message.get("popped").getAsBoolean())) {
                    found.add(message);
                }
            }
            found.sort((x, y) -> string(y, "time").compareTo(string(x, "time")));
            JsonArray list = new JsonArray();
            for (JsonObject message : found) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"msgId", "time", "url", "title"}) {
                    if (message.has(field)) {
                        item.add(field, message.get(field).deepCopy());
                    }
                }
                list.add(item);
                message.addProperty("popped", true);
            }
            JsonObject out = new JsonObject();
            out.add("messages", list);
            return ok(out);
        }
    }

    /**
     * The promotion alert of an address ("type" email or phone, "account" the address): the
     * account's offered alerts ("promotionAlerts": {alertId, alert}; none unless seeded) and the
     * address's answer, kept as "promotionStates" by type+address ({state, alertId,
     * lastUpdateTime}; state "" until answered). Set keeps the answer ("enable", "cancel", ...).
     * The account is the signed-in one, else the one named by the address.
     */
    private Reply promotionAlert(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null && string(data, "account") != null) {
            account = accounts.get(string(data, "account"));
        }
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token or a known account", new JsonObject()));
        }
        String key = (string(data, "type") == null ? "" : string(data, "type")) + ":"
                + (string(data, "account") == null ? "" : string(data, "account"));
        synchronized (account) {
            if (!account.has("promotionStates")) {
                account.add("promotionStates", new JsonObject());
            }
            JsonObject states = account.getAsJsonObject("promotionStates");
            if (set) {
                if (string(data, "state") == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "state is required", new JsonObject()));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("state", string(data, "state"));
                answer.addProperty("alertId", string(data, "alertId") == null ? "" : string(data, "alertId"));
                answer.addProperty("lastUpdateTime", new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date()));
                states.add(key, answer);
                return ok(new JsonObject());
            }
            JsonObject answer = states.has(key) ? states.getAsJsonObject(key) : null;
            JsonObject out = new JsonObject();
            out.addProperty("state", answer == null ? "" : string(answer, "state"));
            out.addProperty("lastUpdateTime", answer == null ? "" : string(answer, "lastUpdateTime"));
            JsonArray shows = new JsonArray();
            JsonArray offered = account.has("promotionAlerts") ? account.getAsJsonArray("promotionAlerts") : new JsonArray();
            for (JsonElement e : offered) {
                JsonObject alert = e.getAsJsonObject();
                JsonObject show = new JsonObject();
                show.addProperty("alertId", string(alert, "alertId"));
                show.addProperty("alert", string(alert, "alert"));
                shows.add(show);
            }
            out.add("clientShows", shows);
            return ok(out);
        }
    }

    /** The promotion answer kept for an address of the account ({state, alertId, lastUpdateTime}; a copy), or null. */
    public JsonObject promotionState(String account, String type, String address) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return null;
        }
        synchronized (held) {
            JsonObject states = held.has("promotionStates") ? held.getAsJsonObject("promotionStates") : null;
            String key = type + ":" + address;
            return states == null || !states.has(key) ? null : states.getAsJsonObject(key).deepCopy();
        }
    }

    // ---------------------------------------------------------------- experience part: user experience plan

    /**
     * The account's user experience plan ("userExperience": enable, forceUpload, logReportEnable as
     * "on"/"off", uploadLogNum, uploadLogInterval), off unless seeded. Set keeps the sent "enable".
     */
    private Reply userExperienceSwitch(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        synchronized (account) {
            if (!account.has("userExperience")) {
                JsonObject plan = new JsonObject();
                plan.addProperty("enable", "off");
                plan.addProperty("forceUpload", "off");
                plan.addProperty("logReportEnable", "off");
                account.add("userExperience", plan);
            }
            JsonObject plan = account.getAsJsonObject("userExperience");
            if (!set) {
                return ok(plan.deepCopy());
            }
            String enable = string(data, "enable");
            if (!"on".equals(enable) && !"off".equals(enable)) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "enable must be on or off", new JsonObject()));
            }
            plan.addProperty("enable", enable);
            return ok(new JsonObject());
        }
    }

    // ---------------------------------------------------------------- rename part: device and channel names

    /** Renames one of the user's devices, or with a channelId that channel of it ("channelName"). */
    private Reply renameDeviceOrChannel(String user, JsonObject data) {
        String channelId = string(data, "channelId");
        if (channelId == null || channelId.isEmpty()) {
            return renameDevice(user, data);
        }
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device != null && device.has("channels")) {
            for (JsonElement e : device.getAsJsonArray("channels")) {
                if (channelId.equals(string(e.getAsJsonObject(), "channelId"))) {
                    e.getAsJsonObject().addProperty("channelName", string(data, "name"));
                    return ok(new JsonObject());
                }
            }
        }
        return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device or channel not found", new JsonObject()));
    }

    // ---------------------------------------------------------------- switches part: the account's named switches

    /** A named switch of the account ("on"/"off"; on unless seeded or set), or null for an unknown account. */
    public String userSwitch(String account, String name) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return null;
        }
        synchronized (held) {
            JsonObject switches = held.has("userSwitches") ? held.getAsJsonObject("userSwitches") : new JsonObject();
            return switches.has(name) ? switches.get(name).getAsString() : "on";
        }
    }

    /**
     * GetEnable answers each asked switch ({userSwitch, enable}); SetEnable keeps each sent
     * {userSwitch, enable}, refusing a value other than "on"/"off".
     */
    private Reply userSwitches(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray asked = data.has("switches") ? data.getAsJsonArray("switches") : new JsonArray();
        synchronized (account) {
            if (!account.has("userSwitches")) {
                account.add("userSwitches", new JsonObject());
            }
            JsonObject switches = account.getAsJsonObject("userSwitches");
            if (set) {
                for (JsonElement e : asked) {
                    String enable = string(e.getAsJsonObject(), "enable");
                    if (!"on".equals(enable) && !"off".equals(enable)) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "enable must be on or off", new JsonObject()));
                    }
                }
                for (JsonElement e : asked) {
                    switches.addProperty(string(e.getAsJsonObject(), "userSwitch"), string(e.getAsJsonObject(), "enable"));
                }
                return ok(new JsonObject());
            }
            JsonArray answer = new JsonArray();
            for (JsonElement e : asked) {
                JsonObject one = new JsonObject();
                one.addProperty("userSwitch", e.getAsString());
                one.addProperty("enable", switches.has(e.getAsString()) ? switches.get(e.getAsString()).getAsString() : "on");
                answer.add(one);
            }
            JsonObject out = new JsonObject();
            out.add("switches", answer);
            return ok(out);
        }
    }

    // ---------------------------------------------------------------- quickreview part: a day's AI alarm pictures

    /**
     * The pictures of the signed-in account's device's held "alarmMessages" ({alarmId, channelId,
     * labelType, time, picUrl[, thumbUrl]}) on the asked channel with beginTime <= time <= endTime
     * (the compact local form both use), of the asked labelTypes (none or "allAlarm": any label;
     * messages without a label or a picture are no AI pictures), ordered by time ("desc": newest
     * first, else oldest first), count of them from offset; totalCount is how many match.
     */
    private Reply aiAlarmPicList(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String channelId = string(data, "channelId");
        String begin = string(data, "beginTime") == null ? "" : string(data, "beginTime");
        String end = string(data, "endTime") == null ? "" : string(data, "endTime");
        java.util.List<String> labels = askedLabels(data);
        boolean anyLabel = labels.isEmpty() || labels.contains("allAlarm");
        java.util.List<JsonObject> picked = new java.util.ArrayList<>();
        for (JsonObject alarm : labelledAlarms(device, channelId)) {
            String time = string(alarm, "time");
            if (alarmPicture(alarm) != null && time.compareTo(begin) >= 0 && time.compareTo(end) <= 0
                    && (anyLabel || labels.contains(string(alarm, "labelType")))) {
                picked.add(alarm);
            }
        }
        boolean newestFirst = "desc".equals(string(data, "sort"));
        picked.sort((x, y) -> newestFirst ? string(y, "time").compareTo(string(x, "time"))
                : string(x, "time").compareTo(string(y, "time")));
        int from = Math.min(Math.max(intParam(data, "offset"), 0), picked.size());
        int to = Math.min(from + Math.max(intParam(data, "count"), 0), picked.size());
        JsonArray pics = new JsonArray();
        java.time.format.DateTimeFormatter compact = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (JsonObject alarm : picked.subList(from, to)) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picUrl", alarmPicture(alarm));
            pic.addProperty("thumbUrl", string(alarm, "thumbUrl") != null ? string(alarm, "thumbUrl") : alarmPicture(alarm));
            pic.addProperty("labelType", string(alarm, "labelType"));
            // the player asks the alarm's record by this token (GetRecordByAlarmId's alarmId)
            pic.addProperty("token", string(alarm, "alarmId"));
            pic.addProperty("alarmDate", java.time.LocalDateTime.parse(string(alarm, "time"), compact).format(shown));
            pics.add(pic);
        }
        JsonObject out = new JsonObject();
        out.addProperty("productId", string(data, "productId"));
        out.addProperty("deviceId", string(data, "deviceId"));
        out.addProperty("channelId", channelId);
        out.addProperty("totalCount", picked.size());
        out.add("picInfoList", pics);
        return ok(out);
    }

    /** The labelTypes a request asks for, in its order (none: empty). */
    private static java.util.List<String> askedLabels(JsonObject data) {
        java.util.List<String> labels = new java.util.ArrayList<>();
        if (data.has("labelTypes") && data.get("labelTypes").isJsonArray()) {
            for (JsonElement l : data.getAsJsonArray("labelTypes")) {
                labels.add(l.getAsString());
            }
        }
        return labels;
    }

    /**
     * Copies of the device's held "alarmMessages" that carry a time and a labelType, on the given
     * channel (null: any channel), as held.
     */
    private static java.util.List<JsonObject> labelledAlarms(JsonObject device, String channelId) {
        java.util.List<JsonObject> labelled = new java.util.ArrayList<>();
        synchronized (device) {
            JsonArray held = device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray();
            for (JsonElement e : held) {
                JsonObject alarm = e.getAsJsonObject();
                if (string(alarm, "time") != null && string(alarm, "labelType") != null
                        && (channelId == null || channelId.equals(string(alarm, "channelId")))) {
                    labelled.add(alarm.deepCopy());
                }
            }
        }
        return labelled;
    }

    /** A held alarm message's picture: its first "picUrl" (a list or one address), or null. */
    private static String alarmPicture(JsonObject alarm) {
        JsonElement pic = alarm.get("picUrl");
        if (pic == null || pic.isJsonNull()) {
            return null;
        }
        if (pic.isJsonArray()) {
            return pic.getAsJsonArray().size() == 0 ? null : pic.getAsJsonArray().get(0).getAsString();
        }
        return pic.getAsString().isEmpty() ? null : pic.getAsString();
    }

    // ---------------------------------------------------------------- advert part: message advert switch

    /** The account's message advert switch as held ("1"/"0"; off unless seeded or set), or null for an unknown account. */
    public String advertSwitch(String account) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return null;
        }
        synchronized (held) {
            return held.has("advertSwitch") ? held.get("advertSwitch").getAsString() : "0";
        }
    }

    /**
     * SetSwitch keeps the sent "enable" ("1"/"0", anything else refused) as the account's
     * "advertSwitch"; GetSwitch answers it as "on"/"off", the words the settings page compares.
     */
    private Reply advertSwitch(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        synchronized (account) {
            if (set) {
                String enable = string(data, "enable");
                if (!"1".equals(enable) && !"0".equals(enable)) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "enable must be 1 or 0", new JsonObject()));
                }
                account.addProperty("advertSwitch", enable);
                return ok(new JsonObject());
            }
            boolean on = account.has("advertSwitch") && "1".equals(account.get("advertSwitch").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("enable", on ? "on" : "off");
            return ok(out);
        }
    }

    // ---------------------------------------------------------------- advert part: start-up adverts

    /** Where an advert's pictures download from: {advertId}/advert.png and {advertId}/logo.png. */
    private static final String ADVERT_PICTURE_PREFIX = "/advert-pictures/";

    /**
     * The seeded start-up adverts (advertId, title, advertUrl, countDown, optional startTime and
     * endTime in epoch seconds: on from an hour ago for a day unless seeded), each with its picture
     * and logo on this server.
     */
    private Reply startUpAdverts() {
        JsonArray out = new JsonArray();
        long nowSeconds = now() / 1000;
        for (JsonElement e : startUpAdverts) {
            JsonObject advert = e.getAsJsonObject().deepCopy();
            String pictures = "http://127.0.0.1:" + port() + ADVERT_PICTURE_PREFIX + advert.get("advertId").getAsLong();
            advert.addProperty("advertPicUrl", pictures + "/advert.png");
            advert.addProperty("logoPicUrl", pictures + "/logo.png");
            if (!advert.has("startTime")) {
                advert.addProperty("startTime", nowSeconds - 3600);
            }
            if (!advert.has("endTime")) {
                advert.addProperty("endTime", nowSeconds + 86400);
            }
            out.add(advert);
        }
        JsonObject data = new JsonObject();
        data.add("advertisement", out);
        return ok(data);
    }

    /** A seeded advert's picture or logo: a plain PNG in the advert's seeded colour ("color", #RRGGBB). */
    private byte[] advertPicture(String name) {
        String[] parts = name.split("/");
        for (JsonElement e : startUpAdverts) {
            JsonObject advert = e.getAsJsonObject();
            if (parts.length == 2 && parts[0].equals(String.valueOf(advert.get("advertId").getAsLong()))
                    && (parts[1].equals("advert.png") || parts[1].equals("logo.png"))) {
                calls.add("GET " + ADVERT_PICTURE_PREFIX + name);
                int size = parts[1].equals("logo.png") ? 64 : 360;
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(java.awt.Color.decode(advert.has("color") ? advert.get("color").getAsString() : "#3366CC"));
                g.fillRect(0, 0, size, size);
                g.dispose();
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try {
                    javax.imageio.ImageIO.write(image, "png", bytes);
                } catch (IOException ex) {
                    throw new IllegalStateException(ex);
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- ringtone part: a device's bell sounds

    /** The ring in use can't be deleted (the app shows "ring is in use"). */
    public static final int CODE_RING_IN_USE = 13904;

    /**
     * A device's sounds per relate type ("bellMusic": {relateType: {ringIndex, list:[{index, name,
     * ringMode, type, state}]}}). BellSoundQuery answers the asked type's list (each entry with its
     * relateType) and ring in use; BellMusicConfig makes one of its rings the one in use;
     * DeleteSound removes a custom ring that is not in use.
     */
    private Reply bellSounds(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        String relateType = string(content, "relateType");
        synchronized (device) {
            JsonObject all = device.has("bellMusic") ? device.getAsJsonObject("bellMusic") : new JsonObject();
            JsonObject sounds = relateType != null && all.has(relateType) ? all.getAsJsonObject(relateType) : null;
            JsonArray list = sounds != null && sounds.has("list") ? sounds.getAsJsonArray("list") : new JsonArray();
            int ringIndex = sounds != null && sounds.has("ringIndex") ? sounds.get("ringIndex").getAsInt() : 0;
            if (api.endsWith("BellSoundQuery")) {
                JsonArray answer = new JsonArray();
                for (JsonElement e : list) {
                    JsonObject ring = e.getAsJsonObject().deepCopy();
                    ring.addProperty("relateType", relateType);
                    answer.add(ring);
                }
                JsonObject out = new JsonObject();
                out.add("list", answer);
                out.addProperty("ringIndex", ringIndex);
                return ok(out);
            }
            int index = content.has("index") ? content.get("index").getAsInt() : -1;
            JsonObject ring = null;
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("index").getAsInt() == index) {
                    ring = e.getAsJsonObject();
                }
            }
            if (ring == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such ring", new JsonObject()));
            }
            if (api.endsWith("BellMusicConfig")) {
                sounds.addProperty("ringIndex", index);
                return ok(new JsonObject());
            }
            if (!"custom".equals(string(ring, "ringMode"))) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "only a custom ring can be deleted", new JsonObject()));
            }
            if (index == ringIndex) {
                return new Reply(200, envelope(CODE_RING_IN_USE, "the ring is in use", new JsonObject()));
            }
            list.remove(ring);
            return ok(new JsonObject());
        }
    }

    /** The seeded/kept sounds of a device for one relate type ({ringIndex, list}), or null. */
    public JsonObject bellSounds(String deviceId, String relateType) {
        JsonObject device = findDevice(deviceId);
        if (device == null || !device.has("bellMusic") || !device.getAsJsonObject("bellMusic").has(relateType)) {
            return null;
        }
        synchronized (device) {
            return device.getAsJsonObject("bellMusic").getAsJsonObject(relateType).deepCopy();
        }
    }

    // dailyreport part: the security report page's channel list and daily AI alarm reports

    /**
     * The account's bound devices with their channels (DeviceBasicListPageGetByCondition), a page of
     * pageSize from offset; the asked conditions add a device's ability ("ability") and a channel's
     * AI rights ("vipStrategy": aiRightsValue "on" while a seeded right is currently supported).
     */
    private Reply securityChannelPage(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        java.util.Set<String> conditions = new java.util.HashSet<>();
        if (data.has("condition") && data.get("condition").isJsonArray()) {
            for (JsonElement c : data.getAsJsonArray("condition")) {
                conditions.add(c.getAsString());
            }
        }
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : devices(account)) {
            all.add(e.getAsJsonObject());
        }
        int from = Math.min(Math.max(intParam(data, "offset"), 0), all.size());
        int to = Math.min(from + Math.max(intParam(data, "pageSize"), 0), all.size());
        JsonArray list = new JsonArray();
        for (JsonObject device : all.subList(from, to)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"deviceId", "productId", "catalog", "deviceModel", "deviceModelName"}) {
                item.addProperty(field, string(device, field));
            }
            item.addProperty("deviceName", string(device, "name"));
            item.addProperty("channelNum", String.valueOf(device.getAsJsonArray("channels").size()));
            if (conditions.contains("ability")) {
                item.addProperty("ability", string(device, "ability"));
            }
            // the AI analysis levels the device's cloud plan holds (seeded "cloudCapacity"; none: level 0)
            item.add("cloudCapacity", device.has("cloudCapacity") ? device.get("cloudCapacity").deepCopy() : new JsonArray());
            if (item.getAsJsonArray("cloudCapacity").size() == 0) {
                item.getAsJsonArray("cloudCapacity").add(0);
            }
            JsonArray channels = new JsonArray();
            for (JsonElement c : device.getAsJsonArray("channels")) {
                JsonObject seeded = c.getAsJsonObject();
                JsonObject channel = new JsonObject();
                channel.addProperty("channelId", string(seeded, "channelId"));
                channel.addProperty("channelName", string(seeded, "channelName"));
                if (conditions.contains("vipStrategy")) {
                    boolean ai = false;
                    if (seeded.has("vasRights") && seeded.getAsJsonObject("vasRights").has("vasSupportRights")) {
                        for (JsonElement r : seeded.getAsJsonObject("vasRights").getAsJsonArray("vasSupportRights")) {
                            ai |= "true".equals(string(r.getAsJsonObject(), "isCurrentSupport"));
                        }
                    }
                    JsonObject rights = new JsonObject();
                    rights.addProperty("aiSupport", ai);
                    rights.addProperty("aiRightsValue", ai ? "on" : "off");
                    channel.add("vasRights", rights);
                }
                channels.add(channel);
            }
            item.add("channelList", channels);
            item.add("aplist", new JsonArray());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("deviceList", list);
        return ok(out);
    }

    /**
     * A channel's daily AI alarm report (GetDeviceAiAlarmMixDailyReport) from the device's held
     * alarm messages: one report per day from startDay to endDay ("yyyyMMddTHHmmss"), each label's
     * count with its newest alarm as cover (time, picture, alarmId as token), "allAlarm" for them all.
     */
    private Reply aiAlarmDailyReport(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String channelId = string(data, "channelId");
        String start = string(data, "startDay");
        String end = string(data, "endDay");
        if (start == null || end == null || start.length() < 8 || end.length() < 8) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "startDay and endDay are needed", new JsonObject()));
        }
        java.util.List<String> labels = askedLabels(data);
        java.util.List<JsonObject> held = new java.util.ArrayList<>();
        for (JsonObject alarm : labelledAlarms(device, channelId)) {
            String time = string(alarm, "time");
            if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0
                    && (labels.isEmpty() || labels.contains(string(alarm, "labelType")))) {
                held.add(alarm);
            }
        }
        held.sort((x, y) -> string(y, "time").compareTo(string(x, "time")));
        java.time.format.DateTimeFormatter dayFormat = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        java.time.LocalDate last = java.time.LocalDate.parse(end.substring(0, 8), dayFormat);
        JsonArray reports = new JsonArray();
        for (java.time.LocalDate day = java.time.LocalDate.parse(start.substring(0, 8), dayFormat);
                !day.isAfter(last); day = day.plusDays(1)) {
            String dayText = day.format(dayFormat);
            // newest first, so each label's first alarm is its cover
            Map<String, JsonObject> byLabel = new LinkedHashMap<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            JsonObject newest = null;
            for (JsonObject alarm : held) {
                if (!string(alarm, "time").startsWith(dayText)) {
                    continue;
                }
                String label = string(alarm, "labelType");
                newest = newest == null ? alarm : newest;
                byLabel.putIfAbsent(label, alarm);
                counts.merge(label, 1, Integer::sum);
            }
            JsonArray statistics = new JsonArray();
            if (newest != null) {
                statistics.add(dailyLabel("allAlarm", counts.values().stream().mapToInt(Integer::intValue).sum(), newest));
            }
            for (Map.Entry<String, JsonObject> label : byLabel.entrySet()) {
                statistics.add(dailyLabel(label.getKey(), counts.get(label.getKey()), label.getValue()));
            }
            JsonObject report = new JsonObject();
            report.addProperty("day", dayText);
            report.add("labelStatistics", statistics);
            reports.add(report);
        }
        JsonObject out = new JsonObject();
        out.addProperty("productId", string(data, "productId"));
        out.addProperty("deviceId", string(data, "deviceId"));
        out.addProperty("channelId", channelId);
        out.add("dailyReports", reports);
        return ok(out);
    }

    /** One label's line of a daily report: its count and its cover alarm's time, picture and id. */
    private static JsonObject dailyLabel(String labelType, int count, JsonObject cover) {
        JsonObject stat = new JsonObject();
        stat.addProperty("labelType", labelType);
        stat.addProperty("alarmCount", String.valueOf(count));
        stat.addProperty("alarmTime", string(cover, "time"));
        String picture = alarmPicture(cover);
        stat.addProperty("picUrl", picture != null ? picture : "");
        stat.addProperty("token", string(cover, "alarmId"));
        return stat;
    }

    // ---------------------------------------------------------------- msgcentre part: each device's latest alarm

    /**
     * For each asked device of the signed-in account ({deviceId, productId, channelIds:[id],
     * apIds:[id]}), the newest of its held "alarmMessages" for each asked channel (chnAlarms, named
     * after the channel) and accessory (apAlarms); a channel or accessory with none is left out, as
     * are devices not of the account.
     */
    private Reply deviceLatestAlarms(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray alarmList = new JsonArray();
        for (JsonElement d : data.has("deviceList") ? data.getAsJsonArray("deviceList") : new JsonArray()) {
            JsonObject ask = d.getAsJsonObject();
            JsonObject device = accountDevice(account, String.valueOf(string(ask, "deviceId")));
            // msgrows part: a Bluetooth lock's row is its newest alarm, at device level
            JsonObject lock = device == null ? accountBluetoothLock(account, string(ask, "deviceId")) : null;
            if (lock != null) {
                JsonObject newest = newestLockAlarm(lock);
                if (newest != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("deviceId", string(ask, "deviceId"));
                    item.addProperty("productId", string(ask, "productId"));
                    item.add("deviceAlarm", newest);
                    alarmList.add(item);
                }
                continue;
            }
            if (device == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", string(ask, "deviceId"));
            item.addProperty("productId", string(ask, "productId"));
            JsonArray chnAlarms = new JsonArray();
            JsonArray apAlarms = new JsonArray();
            synchronized (device) {
                resolveAlarmTimes(device); // message part
                JsonArray held = device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray();
                for (JsonElement c : ask.has("channelIds") ? ask.getAsJsonArray("channelIds") : new JsonArray()) {
                    JsonObject newest = newestAlarm(held, "channelId", c.getAsString());
                    if (newest == null) {
                        continue;
                    }
                    for (JsonElement ch : device.has("channels") ? device.getAsJsonArray("channels") : new JsonArray()) {
                        if (c.getAsString().equals(string(ch.getAsJsonObject(), "channelId"))) {
                            newest.addProperty("name", string(ch.getAsJsonObject(), "channelName"));
                        }
                    }
                    chnAlarms.add(newest);
                }
                for (JsonElement a : ask.has("apIds") ? ask.getAsJsonArray("apIds") : new JsonArray()) {
                    JsonObject newest = newestAlarm(held, "apId", a.getAsString());
                    if (newest != null) {
                        // msgrows part: the row names the accessory and its type, as its "aps" entry does
                        JsonObject ap = deviceAp(device, a.getAsString());
                        if (ap != null) {
                            newest.addProperty("name", string(ap, "apName"));
                            newest.addProperty("apType", string(ap, "apType"));
                        }
                        apAlarms.add(newest);
                    }
                }
            }
            item.add("chnAlarms", chnAlarms);
            item.add("apAlarms", apAlarms);
            alarmList.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("alarmList", alarmList);
        return ok(out);
    }

    /**
     * A Bluetooth lock's newest kept alarm (a copy) as the message centre's device-level row reads
     * it: named after the lock, with the Bluetooth skip that makes it a lock's row; null without one.
     */
    private JsonObject newestLockAlarm(JsonObject lock) {
        synchronized (lock) {
            JsonObject newest = null;
            resolveAlarmTimes(lockAlarmsOf(lock));
            for (JsonElement e : lockAlarmsOf(lock)) {
                JsonObject alarm = e.getAsJsonObject();
                if (string(alarm, "time") != null && (newest == null || string(alarm, "time").compareTo(string(newest, "time")) > 0)) {
                    newest = alarm;
                }
            }
            if (newest == null) {
                return null;
            }
            JsonObject out = newest.deepCopy();
            out.remove("content");
            out.addProperty("name", string(lock, "deviceName"));
            JsonObject skip = new JsonObject();
            skip.addProperty("view", "alarm/subMsgList");
            skip.add("action", new JsonArray());
            out.add("skipBluetooth", skip);
            return out;
        }
    }

    /**
     * A hub's accessories (its "aps") as the device lists give them: ids and name, with the
     * accessory's type (BasicList) or its status and the device's share role (BasicInfoQuery).
     */
    private static JsonArray apList(JsonObject device, boolean details) {
        JsonArray list = new JsonArray();
        for (JsonElement e : deviceAps(device)) {
            JsonObject ap = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", string(device, "deviceId"));
            item.addProperty("apId", string(ap, "apId"));
            item.addProperty("apName", string(ap, "apName"));
            item.addProperty("groupId", -1);
            if (details) {
                item.addProperty("role", string(device, "role") != null ? string(device, "role") : "owner");
                item.addProperty("status", string(ap, "apStatus") != null ? string(ap, "apStatus") : "offline");
            } else {
                item.addProperty("apType", string(ap, "apType"));
            }
            list.add(item);
        }
        return list;
    }

    /** The newest held alarm of one channel or accessory (a copy), or null when it has none. */
    private static JsonObject newestAlarm(JsonArray held, String key, String id) {
        JsonObject ask = new JsonObject();
        ask.addProperty(key, id);
        JsonArray alarms = homepageChildAlarms(held, key, ask).getAsJsonArray("alarms");
        return alarms.size() == 0 ? null : alarms.get(0).getAsJsonObject();
    }

    // secstats part: a channel's alarm counts per day and label (the security report page's charts)

    /** The colour (RRGGBB, upper case) the service gives each alarm label in the report's charts. */
    private static final Map<String, String> ALARM_LABEL_COLORS = new LinkedHashMap<>();

    static {
        ALARM_LABEL_COLORS.put("humanAlarm", "4A90E2");
        ALARM_LABEL_COLORS.put("carAlarm", "F5A623");
        ALARM_LABEL_COLORS.put("petAlarm", "7ED321");
        ALARM_LABEL_COLORS.put("motionAlarm", "9013FE");
        ALARM_LABEL_COLORS.put("packageAlarm", "8B572A");
        ALARM_LABEL_COLORS.put("abSoundAlarm", "D0021B");
        ALARM_LABEL_COLORS.put("callAlarm", "50E3C2");
        ALARM_LABEL_COLORS.put("other", "9B9B9B");
    }

    /**
     * A channel's alarm statistics (GetDeviceAlarmMessageStatistics) from the device's held alarm
     * messages: one entry per day from startDate to endDate ("yyyyMMdd", both included), each with
     * every asked label's count (none asked: the labels held), its colour, and the day's total.
     */
    private Reply alarmMessageStatistics(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String channelId = string(data, "channelId");
        String start = string(data, "startDate");
        String end = string(data, "endDate");
        if (start == null || end == null || start.length() < 8 || end.length() < 8) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "startDate and endDate are needed", new JsonObject()));
        }
        java.time.format.DateTimeFormatter dayFormat = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        java.time.LocalDate first = java.time.LocalDate.parse(start.substring(0, 8), dayFormat);
        java.time.LocalDate last = java.time.LocalDate.parse(end.substring(0, 8), dayFormat);
        java.util.List<String> labels = askedLabels(data);
        boolean anyLabel = labels.isEmpty();
        // day -> label -> count, of the channel's labelled alarms in the span
        Map<String, Map<String, Integer>> counts = new java.util.HashMap<>();
        for (JsonObject alarm : labelledAlarms(device, channelId)) {
            String time = string(alarm, "time");
            String label = string(alarm, "labelType");
            if (time.length() < 8 || (!anyLabel && !labels.contains(label))) {
                continue;
            }
            String day = time.substring(0, 8);
            if (day.compareTo(first.format(dayFormat)) >= 0 && day.compareTo(last.format(dayFormat)) <= 0) {
                counts.computeIfAbsent(day, d -> new java.util.HashMap<>()).merge(label, 1, Integer::sum);
                if (anyLabel && !labels.contains(label)) {
                    labels.add(label);
                }
            }
        }
        JsonArray statistics = new JsonArray();
        for (java.time.LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            String dayText = day.format(dayFormat);
            Map<String, Integer> ofDay = counts.getOrDefault(dayText, new java.util.HashMap<>());
            JsonArray alarms = new JsonArray();
            int total = 0;
            for (String label : labels) {
                int count = ofDay.getOrDefault(label, 0);
                total += count;
                JsonObject stat = new JsonObject();
                stat.addProperty("type", label);
                stat.addProperty("count", count);
                stat.addProperty("color", ALARM_LABEL_COLORS.getOrDefault(label, ALARM_LABEL_COLORS.get("other")));
                alarms.add(stat);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", dayText);
            entry.addProperty("totalCount", total);
            entry.add("alarms", alarms);
            statistics.add(entry);
        }
        JsonObject out = new JsonObject();
        out.add("statistics", statistics);
        return ok(out);
    }

    // ---------------------------------------------------------------- unstarted part: message details and share info

    /**
     * One of the account's "messages" of the given msgType by msgId, with every field it holds
     * (content, imgUrl, url, type, deviceId, templateParam, ... as seeded); an unknown id is
     * refused with CODE_BAD_PARAMS.
     */
    private Reply messageDetail(String msgType, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        long msgId = data.has("msgId") ? data.get("msgId").getAsLong() : 0;
        synchronized (account) {
            JsonArray messages = account.has("messages") ? account.getAsJsonArray("messages") : new JsonArray();
            for (JsonElement e : messages) {
                JsonObject message = e.getAsJsonObject();
                if (msgType.equals(string(message, "msgType")) && message.get("msgId").getAsLong() == msgId) {
                    return ok(message.deepCopy());
                }
            }
        }
        return new Reply(200, envelope(CODE_BAD_PARAMS, "no such message", new JsonObject()));
    }

    /**
     * The device share offered to the account under a sharedId ("qrShares": {sharedId, deviceId,
     * productId, deviceName, deviceModelName, ownerNickname, ownerAccount, functions, status}; none
     * unless seeded). A sharedId the account was not offered, or one of another device, is refused.
     */
    private Reply qrShareInfo(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String sharedId = string(data, "sharedId");
        String deviceId = string(data, "deviceId");
        synchronized (account) {
            JsonArray shares = account.has("qrShares") ? account.getAsJsonArray("qrShares") : new JsonArray();
            for (JsonElement e : shares) {
                JsonObject share = e.getAsJsonObject();
                if (sharedId != null && sharedId.equals(string(share, "sharedId"))
                        && (deviceId == null || deviceId.equals(string(share, "deviceId")))) {
                    JsonObject out = share.deepCopy();
                    out.remove("sharedId");
                    return ok(out);
                }
            }
        }
        return new Reply(200, envelope(CODE_BAD_PARAMS, "no such share", new JsonObject()));
    }

    // vas part: protection (paid cloud service) status. A billing stand-in: no account or device
    // holds a plan here, so both answer "notExist" (not subscribed) with nothing to show.
    private Reply protectStatus(boolean channel, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "notExist");
        if (!channel) {
            out.addProperty("slogan", "");
            out.addProperty("imgUrl", "");
            out.add("rightsInfo", new JsonArray());
            return ok(out);
        }
        if (accountDevice(account, string(data, "deviceId")) == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no such device", new JsonObject()));
        }
        // an empty icon: the play page shows no protection bar and pops nothing
        out.addProperty("icon", "");
        out.addProperty("statusTitle", "");
        out.addProperty("statusDesc", "");
        out.addProperty("popFlag", false);
        return ok(out);
    }

    /**
     * A channel's protection pop-up state as the app tells it (SetImouProtectPop; the live
     * preview's service bar closed: operateType "vasStatus"), kept in the channel's "protectPops"
     * by operateType as the vasCurrentStatus given ("" when none).
     */
    private Reply protectPop(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no such device", new JsonObject()));
        }
        synchronized (device) {
            JsonObject channel = deviceChannel(device, string(data, "channelId"));
            if (channel == null || string(data, "operateType") == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "channel and operateType are required", new JsonObject()));
            }
            String status = string(data, "vasCurrentStatus");
            kept(channel, "protectPops").addProperty(string(data, "operateType"), status == null ? "" : status);
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- qrconfirm part: answering a device share

    /** Error a share service gives when the device is already shared to the account (the app: "already shared"). */
    public static final int CODE_SHARE_ALREADY_HELD = 14202;
    /** Error a share service gives for a share request no longer open (the app: "application has expired"). */
    public static final int CODE_SHARE_NOT_OPEN = 14208;

    /**
     * The account answers the share offered under sharedId (ConfirmQRCodeShare): confirm=true puts
     * the shared device in its device list with role "share" (the owner's device as the owner's
     * account holds it when that account is here, else as the share names it; the owner keeps
     * it), confirm=false declines. Either way the share's status becomes 1 (agreed) or 2
     * (rejected); a share already answered, or a device the account already holds, is refused.
     */
    private Reply confirmQrShare(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String sharedId = string(data, "sharedId");
        boolean confirm = data.has("confirm") && data.get("confirm").getAsBoolean();
        JsonObject share = null;
        synchronized (account) {
            for (JsonElement e : account.has("qrShares") ? account.getAsJsonArray("qrShares") : new JsonArray()) {
                if (sharedId != null && sharedId.equals(string(e.getAsJsonObject(), "sharedId"))) {
                    share = e.getAsJsonObject();
                }
            }
            if (share == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such share", new JsonObject()));
            }
            String deviceId = string(share, "deviceId");
            if (confirm && accountDevice(account, deviceId) != null) {
                return new Reply(200, envelope(CODE_SHARE_ALREADY_HELD, "device already shared to this user", new JsonObject()));
            }
            if (share.has("status") && share.get("status").getAsInt() != 0) {
                return new Reply(200, envelope(CODE_SHARE_NOT_OPEN, "share already answered", new JsonObject()));
            }
            if (confirm) {
                JsonObject owner = accounts.get(string(share, "ownerAccount"));
                JsonObject owned = owner == null ? null : accountDevice(owner, deviceId);
                JsonObject device;
                if (owned != null) {
                    synchronized (owner) {
                        device = owned.deepCopy();
                    }
                    device.remove("groupId");
                } else {
                    device = new JsonObject();
                    device.addProperty("deviceId", deviceId);
                    device.addProperty("name", string(share, "deviceName"));
                    device.addProperty("productId", string(share, "productId"));
                    device.addProperty("deviceModelName", string(share, "deviceModelName"));
                    JsonArray channels = new JsonArray();
                    JsonObject channel = new JsonObject();
                    channel.addProperty("channelId", "0");
                    channel.addProperty("channelName", string(share, "deviceName"));
                    channels.add(channel);
                    device.add("channels", channels);
                }
                device.addProperty("role", "share");
                String functions = string(data, "functions");
                if (functions != null) {
                    device.addProperty("shareFunctions", functions);
                }
                if (!account.has("devices")) {
                    account.add("devices", new JsonArray());
                }
                account.getAsJsonArray("devices").add(device);
            }
            share.addProperty("status", confirm ? 1 : 2);
        }
        JsonObject out = new JsonObject();
        out.addProperty("userId", String.valueOf(account.get("userId").getAsLong()));
        return ok(out);
    }

    /** The status of the share offered to the account under sharedId (0 open, 1 agreed, 2 rejected), or null. */
    public Integer qrShareStatus(String account, String sharedId) {
        JsonObject held = accounts.get(account);
        if (held == null) {
            return null;
        }
        synchronized (held) {
            for (JsonElement e : held.has("qrShares") ? held.getAsJsonArray("qrShares") : new JsonArray()) {
                JsonObject share = e.getAsJsonObject();
                if (sharedId.equals(string(share, "sharedId"))) {
                    return share.has("status") ? share.get("status").getAsInt() : 0;
                }
            }
        }
        return null;
    }
    // ---------------------------------------------------------------- timezone part

    private static final java.util.regex.Pattern WEEK_RULE_DATE = java.util.regex.Pattern.compile("(\\d{1,2})-(-1|\\d{1,2})-(\\d{1,2})");
    private static final java.util.regex.Pattern DAY_RULE_DATE = java.util.regex.Pattern.compile("(\\d{1,2})-(\\d{1,2})");
    private static final java.util.regex.Pattern RULE_TIME = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?");

    /** "week" for a month-week-weekday date ("3-2-0 2:00:00", "10--1-5 3:00:00"), else "day". */
    private static String summerRuleMode(String time) {
        return WEEK_RULE_DATE.matcher(time.trim().split(" ")[0]).matches() ? "week" : "day";
    }

    /**
     * A summer time bound as the device keeps it, two digits a field with seconds: "3-2-0 2:00"
     * becomes "03-02-00 02:00:00", "03-29 02:00" becomes "03-29 02:00:00". Other text is kept as sent.
     */
    private static String summerRuleTime(String time) {
        String[] parts = time.trim().split(" ");
        if (parts.length != 2) {
            return time;
        }
        java.util.regex.Matcher week = WEEK_RULE_DATE.matcher(parts[0]);
        java.util.regex.Matcher day = DAY_RULE_DATE.matcher(parts[0]);
        java.util.regex.Matcher clock = RULE_TIME.matcher(parts[1]);
        if (!clock.matches()) {
            return time;
        }
        String hms = String.format(Locale.US, "%02d:%02d:%02d", Integer.parseInt(clock.group(1)),
                Integer.parseInt(clock.group(2)), clock.group(3) == null ? 0 : Integer.parseInt(clock.group(3)));
        if (week.matches()) {
            String ordinal = "-1".equals(week.group(2)) ? "-1"
                    : String.format(Locale.US, "%02d", Integer.parseInt(week.group(2)));
            return String.format(Locale.US, "%02d-%s-%02d ", Integer.parseInt(week.group(1)), ordinal,
                    Integer.parseInt(week.group(3))) + hms;
        }
        if (day.matches()) {
            return String.format(Locale.US, "%02d-%02d ", Integer.parseInt(day.group(1)),
                    Integer.parseInt(day.group(2))) + hms;
        }
        return time;
    }

    // ---- account part: the Me tab's account pages (nickname, password) ----

    /** The answer when ModifyPassword's old password is not the account's. */
    public static final int CODE_ACCOUNT_PASSWORD_WRONG = 12008;

    /**
     * ModifyPassword's passwords come as the md5 hex of the password, AES/CBC encrypted with the
     * md5 hex of the app's fixed key and the oem config's encrypt_iv.
     */
    private static final String PASSWORD_KEY = "PASSWORD_KEY_PLACEHOLDER";
    private static final String PASSWORD_IV = "0123456789abcdef";

    /** The account's nickname becomes the request's; later Login / GetUserInfo answers give it. */
    private Reply modifyNickname(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String nickname = string(data, "nickname");
        if (nickname == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "nickname missing", new JsonObject()));
        }
        synchronized (account) {
            account.addProperty("nickname", nickname);
        }
        return ok(new JsonObject());
    }

    /** The account's password becomes the new one when the old one matches; sign-in then needs the new one. */
    private Reply modifyPassword(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String oldMd5 = decryptPassword(string(data, "oldPassword"));
        String newMd5 = decryptPassword(string(data, "newPassword"));
        synchronized (account) {
            if (oldMd5 == null || !oldMd5.equals(passwordMd5(account))) {
                return new Reply(200, envelope(CODE_ACCOUNT_PASSWORD_WRONG, "Incorrect account password.", new JsonObject()));
            }
            if (newMd5 == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "new password missing", new JsonObject()));
            }
            account.remove("password");
            account.addProperty("passwordMd5", newMd5);
        }
        return ok(new JsonObject());
    }

    /** The md5 hex of the account's password: seeded in clear as "password", kept as "passwordMd5" once changed. */
    private static String passwordMd5(JsonObject account) {
        return account.has("passwordMd5") ? account.get("passwordMd5").getAsString()
                : md5hex(account.get("password").getAsString());
    }

    /** The md5 hex a ModifyPassword field carries, or null when it does not decrypt. */
    private static String decryptPassword(String sent) {
        return cbcCipher(false, sent, PASSWORD_KEY);
    }

    /**
     * AES/CBC with the md5 hex of keySource as key and the oem config's encrypt_iv: encrypts text
     * to base64, or decrypts base64 text (null when it does not).
     */
    private static String cbcCipher(boolean encrypt, String text, String keySource) {
        if (text == null) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(md5hex(keySource).getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(PASSWORD_IV.getBytes(StandardCharsets.UTF_8)));
            return encrypt ? base64(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- nightvision part

    /**
     * A device's night vision mode, kept as "nightVisionMode" ({mode, modes}); a set takes only
     * one of the device's modes.
     */
    private Reply nightVisionMode(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            JsonObject nvm = device.has("nightVisionMode") ? device.getAsJsonObject("nightVisionMode") : null;
            if (nvm == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "device has no night vision modes", new JsonObject()));
            }
            if (!set) {
                return ok(nvm.deepCopy());
            }
            JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
            String mode = string(content, "mode");
            boolean known = false;
            for (JsonElement m : nvm.getAsJsonArray("modes")) {
                known |= m.getAsString().equals(mode);
            }
            if (!known) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such night vision mode", new JsonObject()));
            }
            nvm.addProperty("mode", mode);
        }
        return ok(new JsonObject());
    }

    /**
     * A device's plans kept as "plans" ({type: [{period, beginTime, endTime}]}): a query answers
     * each asked type (no rules when none are kept), a config replaces the given types' rules.
     */
    private Reply devicePlans(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonArray answered = new JsonArray();
        synchronized (device) {
            if (!device.has("plans")) {
                device.add("plans", new JsonObject());
            }
            JsonObject plans = device.getAsJsonObject("plans");
            for (JsonElement e : content.has("plans") ? content.getAsJsonArray("plans") : new JsonArray()) {
                JsonObject plan = e.getAsJsonObject();
                String type = string(plan, "type");
                if (set) {
                    plans.add(type, plan.has("rules") ? plan.getAsJsonArray("rules").deepCopy() : new JsonArray());
                } else {
                    JsonObject one = new JsonObject();
                    one.addProperty("type", type);
                    one.add("rules", plans.has(type) ? plans.getAsJsonArray(type).deepCopy() : new JsonArray());
                    answered.add(one);
                }
            }
        }
        JsonObject out = new JsonObject();
        if (!set) {
            out.add("plans", answered);
        }
        return ok(out);
    }

    // ---- detection part: notification switches and motion detection sensitivity ----

    /** A channel's saved PTZ positions, as seeded ("collections": name, picUrl, stayTime; none unless seeded). */
    private Reply collectionPoints(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        JsonObject channel = device == null ? null : deviceChannel(device, string(data, "channelId"));
        if (channel == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device or channel not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            out.add("collections", channel.has("collections") ? channel.getAsJsonArray("collections").deepCopy() : new JsonArray());
        }
        return ok(out);
    }

    /**
     * Changes a channel's saved PTZ positions ("collections"): SetCollection keeps a new one under
     * a name the channel does not hold yet (its picture an address on this server, its stay time
     * as sent) and answers the picture's address; TurnCollection turns the camera to a held one
     * (kept as the channel's "ptzPreset"); RenameCollection renames a held one to a free name;
     * DeleteCollection drops the named ones. A name it does not hold, or one held already, is refused.
     */
    private Reply changeCollectionPoints(String kind, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject channel = deviceChannel(device, string(data, "channelId"));
            if (channel == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no such channel", new JsonObject()));
            }
            if (!channel.has("collections")) {
                channel.add("collections", new JsonArray());
            }
            JsonArray points = channel.getAsJsonArray("collections");
            String name = "RenameCollection".equals(kind) ? string(data, "oldName") : string(data, "name");
            JsonObject held = null;
            for (JsonElement e : points) {
                String heldName = string(e.getAsJsonObject(), "name");
                if (heldName != null && heldName.equals(name)) {
                    held = e.getAsJsonObject();
                }
                if (heldName != null && heldName.equals(string(data, "newName"))) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "preset point held already", new JsonObject()));
                }
            }
            JsonObject out = new JsonObject();
            switch (kind) {
                case "SetCollection": {
                    if (held != null || name == null || name.isEmpty()) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "preset point held already", new JsonObject()));
                    }
                    JsonObject point = new JsonObject();
                    point.addProperty("name", name);
                    point.addProperty("picUrl", "http://127.0.0.1:" + port() + DEVICE_FILE_PREFIX
                            + string(device, "deviceId") + "/preset-" + points.size() + ".jpg");
                    point.addProperty("stayTime", intParam(data, "stayTime"));
                    points.add(point);
                    out.addProperty("picUrl", string(point, "picUrl"));
                    return ok(out);
                }
                case "DeleteCollection": {
                    java.util.Set<String> names = new java.util.HashSet<>();
                    for (JsonElement e : data.has("names") ? data.getAsJsonArray("names") : new JsonArray()) {
                        names.add(e.getAsString());
                    }
                    for (int i = points.size() - 1; i >= 0; i--) {
                        if (names.contains(string(points.get(i).getAsJsonObject(), "name"))) {
                            points.remove(i);
                        }
                    }
                    return ok(out);
                }
                default:
                    break;
            }
            if (held == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such preset point", new JsonObject()));
            }
            if ("TurnCollection".equals(kind)) {
                channel.addProperty("ptzPreset", name);
            } else {
                held.addProperty("name", string(data, "newName"));
            }
            return ok(out);
        });
    }

    /**
     * A device's panorama: StartPanoScan begins a scan, each GetPanoScanProgress moves it on by
     * half until 100, when the panorama picture's address is kept ("panoUrl") and
     * GetPanoPictureUrl gives it ("" before a scan); StopPanoScan drops a running scan;
     * PanoLocationToPtz keeps where the camera turned ("ptzPosition": panoX, panoY).
     */
    private Reply devicePanorama(String kind, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject out = new JsonObject();
            switch (kind) {
                case "StartPanoScan":
                    device.addProperty("panoScan", 0);
                    break;
                case "StopPanoScan":
                    device.remove("panoScan");
                    break;
                case "GetPanoScanProgress": {
                    int percent = device.has("panoScan") ? Math.min(100, device.get("panoScan").getAsInt() + 50)
                            : (device.has("panoUrl") ? 100 : 0);
                    if (device.has("panoScan") && percent == 100) {
                        device.remove("panoScan");
                        device.addProperty("panoUrl", "http://127.0.0.1:" + port() + DEVICE_FILE_PREFIX + string(device, "deviceId") + "/pano.jpg");
                    } else if (device.has("panoScan")) {
                        device.addProperty("panoScan", percent);
                    }
                    out.addProperty("percent", percent);
                    break;
                }
                case "GetPanoPictureUrl":
                    out.addProperty("url", device.has("panoUrl") ? string(device, "panoUrl") : "");
                    break;
                default: { // PanoLocationToPtz
                    JsonObject position = new JsonObject();
                    position.addProperty("panoX", intParam(data, "panoX"));
                    position.addProperty("panoY", intParam(data, "panoY"));
                    device.add("ptzPosition", position);
                    break;
                }
            }
            return ok(out);
        });
    }

    /**
     * A PTZ channel's zoom and focus ("zoomFocus", 0 until set; GetZoomFocus answers the asked
     * channels, SetZoomFocus keeps the one sent and answers it) and the rudder's last move
     * ("ptzMove": horizontal, vertical, zoom, duration).
     */
    private Reply ptzControl(String kind, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject out = new JsonObject();
            if ("GetZoomFocus".equals(kind)) {
                JsonArray channels = new JsonArray();
                for (JsonElement id : data.has("channels") ? data.getAsJsonArray("channels") : new JsonArray()) {
                    JsonObject channel = deviceChannel(device, id.getAsString());
                    if (channel != null) {
                        JsonObject one = new JsonObject();
                        one.addProperty("channelId", id.getAsInt());
                        one.addProperty("zoomFocus", channel.has("zoomFocus") ? channel.get("zoomFocus").getAsDouble() : 0);
                        channels.add(one);
                    }
                }
                out.add("channels", channels);
                return ok(out);
            }
            JsonObject channel = deviceChannel(device, string(data, "channelId"));
            if (channel == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no such channel", new JsonObject()));
            }
            if ("SetZoomFocus".equals(kind)) {
                channel.addProperty("zoomFocus", data.has("zoomFocus") ? data.get("zoomFocus").getAsDouble() : 0);
                out.addProperty("zoomFocus", channel.get("zoomFocus").getAsDouble());
                return ok(out);
            }
            JsonObject move = new JsonObject();
            for (String field : new String[]{"horizontal", "vertical", "zoom", "duration"}) {
                move.add(field, data.has(field) ? data.get(field).deepCopy() : new JsonPrimitive(0));
            }
            channel.add("ptzMove", move);
            return ok(out);
        });
    }

    /**
     * A channel's alarm push switch, kept as the channel's "remindStatus" ("on"/"off", as the
     * device list names it; none: on). Set keeps the asked state.
     */
    private Reply pushRemind(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject channel = deviceChannel(device, string(data, "channelId"));
            if (channel == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
            }
            if (set) {
                channel.addProperty("remindStatus", data.get("enable").getAsBoolean() ? "on" : "off");
            } else {
                out.addProperty("enable", !"off".equals(string(channel, "remindStatus")));
            }
        }
        return ok(out);
    }

    /**
     * A device's named event push switches ("eventRemind": {type: on}, e.g. offlineEvent,
     * callEvent; none held: off), or with perChannel a channel's named switches ("switches":
     * {type: on}, e.g. largeImage). Set keeps the asked state under the request's type.
     */
    private Reply namedRemindSwitch(boolean perChannel, boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String type = string(data, "type");
        if (type == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no switch type", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject holder = device;
            String field = "eventRemind";
            if (perChannel) {
                holder = deviceChannel(device, string(data, "channelId"));
                field = "switches";
                if (holder == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
                }
            }
            if (!holder.has(field)) {
                holder.add(field, new JsonObject());
            }
            JsonObject held = holder.getAsJsonObject(field);
            if (set) {
                held.addProperty(type, data.get("enable").getAsBoolean());
            } else {
                out.addProperty("enable", held.has(type) && held.get(type).getAsBoolean());
            }
        }
        return ok(out);
    }

    /**
     * A channel's motion detection sensitivity, kept in its "motionRegion" (see motionRegion):
     * MotionDetectSensitiveSet sets sensitive and threshold, MotionDetectStallSet the stall (the
     * gear of cameras that detect by stall); the content carries the new values.
     */
    private Reply motionSensitivity(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        synchronized (device) {
            JsonObject channel = deviceChannel(device, string(data, "channelId"));
            if (channel == null || !channel.has("motionRegion")) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no motion region on this channel", new JsonObject()));
            }
            JsonObject region = channel.getAsJsonObject("motionRegion");
            for (String field : new String[]{"sensitive", "threshold", "stall"}) {
                if (content.has(field)) {
                    region.addProperty(field, content.get(field).getAsInt());
                }
            }
        }
        return ok(new JsonObject());
    }

    /**
     * One value of each asked channel, kept on the channel under {@code kept} ({@code none} when
     * never set): the seconds between two PIR alarms ("interval", kept as "pirInterval", none 0)
     * and the stream the card records ("streamType", kept as "recordStream", none "main"). The
     * query's content names channels by number; the config's content carries {channelId, field}
     * per channel.
     */
    private Reply channelValue(boolean set, String user, JsonObject data, String field, String kept, JsonElement none) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonArray asked = content.has("channels") ? content.getAsJsonArray("channels") : new JsonArray();
        JsonArray channels = new JsonArray();
        synchronized (device) {
            for (JsonElement e : asked) {
                String channelId = set ? string(e.getAsJsonObject(), "channelId") : e.getAsString();
                JsonObject channel = deviceChannel(device, channelId);
                if (channel == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
                }
                if (set) {
                    channel.add(kept, e.getAsJsonObject().get(field));
                } else {
                    JsonObject one = new JsonObject();
                    one.addProperty("channelId", Integer.parseInt(channelId));
                    one.add(field, channel.has(kept) ? channel.get(kept) : none);
                    channels.add(one);
                }
            }
        }
        JsonObject out = new JsonObject();
        if (!set) {
            out.add("channels", channels);
        }
        return ok(out);
    }

    /**
     * A channel's sensitivity of one kind (content.type, e.g. clSens for cross-line detection,
     * on channel content.chan), kept in the channel's "sensitivities": {type: {gear, grears}}
     * (the current gear and the gears the device offers). The config keeps a gear the device
     * offers.
     */
    private Reply commonSensitivity(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject channel = deviceChannel(device, string(content, "chan"));
            JsonObject held = channel == null || !channel.has("sensitivities") ? null
                    : channel.getAsJsonObject("sensitivities").getAsJsonObject(string(content, "type"));
            if (held == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such sensitivity on this channel", new JsonObject()));
            }
            if (set) {
                String gear = string(content, "gear");
                if (gear == null || !held.getAsJsonArray("grears").contains(new com.google.gson.JsonPrimitive(gear))) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "gear not offered", new JsonObject()));
                }
                held.addProperty("gear", gear);
            } else {
                out = held.deepCopy();
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- lockrec part: a door lock's unlock and call records

    /**
     * A door lock's keys, seeded as the device's "keys" (keyId, type, name, bManager,
     * bHijackAlarm, effectTime, effectPeriod, phone, location, number): GetDevKeys lists them,
     * GetSecretKeyDetail gives one (by type and keyId), SetDevKeys keeps a key's new name,
     * validity, periods and hijack alarm, DeleteDevKeys drops it; a key the lock does not hold is
     * refused.
     */
    private Reply doorLockKeys(String kind, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonArray keys = device.has("keys") ? device.getAsJsonArray("keys") : new JsonArray();
            JsonObject out = new JsonObject();
            if ("GetDevKeys".equals(kind)) {
                JsonArray listed = new JsonArray();
                for (JsonElement e : keys) {
                    JsonObject key = new JsonObject();
                    for (String field : new String[]{"keyId", "type", "name", "bManager", "bHijackAlarm"}) {
                        if (e.getAsJsonObject().has(field)) {
                            key.add(field, e.getAsJsonObject().get(field).deepCopy());
                        }
                    }
                    listed.add(key);
                }
                out.add("keys", listed);
                return ok(out);
            }
            JsonObject key = null;
            for (JsonElement e : keys) {
                if (String.valueOf(string(e.getAsJsonObject(), "keyId")).equals(string(data, "keyId"))
                        && String.valueOf(string(e.getAsJsonObject(), "type")).equals(string(data, "type"))) {
                    key = e.getAsJsonObject();
                }
            }
            if (key == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such key", new JsonObject()));
            }
            if ("DeleteDevKeys".equals(kind)) {
                keys.remove(key);
            } else if ("SetDevKeys".equals(kind)) {
                for (String field : new String[]{"name", "effectTime", "effectPeriod", "bHijackAlarm", "location", "phone"}) {
                    if (data.has(field)) {
                        key.add(field, data.get(field).deepCopy());
                    }
                }
            } else {
                out = key.deepCopy();
                if (!out.has("effectPeriod")) {
                    out.add("effectPeriod", new JsonArray());
                }
            }
            return ok(out);
        });
    }

    /**
     * A page of the device's held records (field: "unlockRecords" {recordId, time, type, name,
     * title, icons} or "callRecords" {callRecordId, time, status, title}; time in UTC epoch
     * seconds), newest id first: from the start when the request's cursor (idField) is -1 or 0,
     * else those older than it; at most count. Each carries localTime, its time shifted by the
     * request's timezoneOffset (seconds), as yyyyMMdd'T'HHmmss.
     */
    private Reply lockRecords(String field, String idField, String outField, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        long cursor = data.has(idField) ? data.get(idField).getAsLong() : -1L;
        int count = data.has("count") ? data.get("count").getAsInt() : 20;
        int offset = data.has("timezoneOffset") ? data.get("timezoneOffset").getAsInt() : 0;
        java.util.List<JsonObject> held = new java.util.ArrayList<>();
        synchronized (device) {
            for (JsonElement e : device.has(field) ? device.getAsJsonArray(field) : new JsonArray()) {
                long id = e.getAsJsonObject().get(idField).getAsLong();
                if (cursor <= 0 || id < cursor) {
                    held.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        held.sort((a, b) -> Long.compare(b.get(idField).getAsLong(), a.get(idField).getAsLong()));
        SimpleDateFormat local = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        local.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray page = new JsonArray();
        for (JsonObject record : held.subList(0, Math.min(Math.max(count, 0), held.size()))) {
            record.addProperty("localTime", local.format(new Date((record.get("time").getAsLong() + offset) * 1000L)));
            record.remove("time");
            page.add(record);
        }
        JsonObject out = new JsonObject();
        out.add(outField, page);
        return ok(out);
    }

    // ---------------------------------------------------------------- devinfo2 part: device label and device password

    /** The answer when PasswordModify's old password is not the device's (the app reads it as 3036). */
    public static final int CODE_OLD_DEVICE_PASSWORD_WRONG = 13005;

    /**
     * DeviceTagInfoGet: the device's id with its seeded "scCode" and "imei" (when held), each
     * encrypted as the app decrypts them: AES/CBC keyed by the md5 hex of the device id, with the
     * oem config's encrypt_iv.
     */
    private Reply deviceTag(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String deviceId = string(data, "deviceId");
        JsonObject device = deviceId == null ? null : accountDevice(account, deviceId);
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("deviceId", deviceId);
        synchronized (device) {
            if (string(device, "scCode") != null) {
                out.addProperty("code", cbcCipher(true, string(device, "scCode"), deviceId));
            }
            if (string(device, "imei") != null) {
                out.addProperty("imei", cbcCipher(true, string(device, "imei"), deviceId));
            }
        }
        return ok(out);
    }

    /**
     * PasswordModify: the device's password ("devicePassword") becomes the new one when the old one
     * matches it; both come encrypted with the device key, but for the old one the home's
     * set-password dialog sends the P2P password as is.
     */
    private Reply deviceTagPasswordModify(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String deviceId = string(data, "deviceId");
        JsonObject device = deviceId == null ? null : accountDevice(account, deviceId);
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String oldPassword = cbcCipher(false, string(data, "oldPassword"), deviceId);
        oldPassword = oldPassword != null ? oldPassword : string(data, "oldPassword"); // setpwd part
        String newPassword = cbcCipher(false, string(data, "newPassword"), deviceId);
        synchronized (device) {
            if (oldPassword == null || !oldPassword.equals(string(device, "devicePassword"))) {
                return new Reply(200, envelope(CODE_OLD_DEVICE_PASSWORD_WRONG, "old device password wrong", new JsonObject()));
            }
            if (newPassword == null || newPassword.isEmpty()) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "new password missing", new JsonObject()));
            }
            device.addProperty("devicePassword", newPassword);
        }
        return ok(new JsonObject());
    }


    // ---------------------------------------------------------------- wifi part: Wi-Fi scan list and joining a network

    /** A join with a wrong Wi-Fi password; the client maps it to 2010 (incorrect password). */
    public static final int CODE_WIFI_PASSWORD_WRONG = 1109;

    /**
     * The networks the device sees: its "wifiList" (SSID, BSSID, intensity, auth), the one its
     * current connection ("wifi") names marked "connected".
     */
    private Reply wifiScan(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonArray infos = new JsonArray();
        synchronized (device) {
            JsonObject wifi = device.has("wifi") ? device.getAsJsonObject("wifi") : null;
            String current = wifi != null && wifi.has("linkEnable") && wifi.get("linkEnable").getAsBoolean()
                    ? string(wifi, "SSID") : null;
            if (device.has("wifiList")) {
                for (com.google.gson.JsonElement e : device.getAsJsonArray("wifiList")) {
                    if (e.getAsJsonObject().has("hidden") && e.getAsJsonObject().get("hidden").getAsBoolean()) { // netpir part
                        continue; // netpir part: a hidden network is joined by name, never listed
                    } // netpir part
                    JsonObject net = e.getAsJsonObject().deepCopy();
                    net.remove("password");
                    net.addProperty("status", current != null && current.equals(string(net, "SSID")) ? "connected" : "disconnect");
                    infos.add(net);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("enable", "true");
        out.add("infos", infos);
        return ok(out);
    }

    /**
     * Joins the device to a network it sees ("link" "connect") with the network's password, or drops
     * its link ("disconnect"); the current connection ("wifi") then reads the new state.
     */
    private Reply wifiOperate(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        String ssid = string(content, "SSID");
        synchronized (device) {
            if ("disconnect".equalsIgnoreCase(string(content, "link"))) {
                if (device.has("wifi")) {
                    device.getAsJsonObject("wifi").addProperty("linkEnable", false);
                }
                return ok(new JsonObject());
            }
            JsonObject net = null;
            if (device.has("wifiList")) {
                for (com.google.gson.JsonElement e : device.getAsJsonArray("wifiList")) {
                    JsonObject candidate = e.getAsJsonObject();
                    if (candidate.has("SSID") && string(candidate, "SSID").equals(ssid)) {
                        net = candidate;
                        break;
                    }
                }
            }
            if (net == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "the device does not see " + ssid, new JsonObject()));
            }
            String needed = net.has("password") ? string(net, "password") : "";
            String given = string(content, "password");
            if (!"OPEN".equalsIgnoreCase(string(net, "auth")) && !needed.equals(given == null ? "" : given)) {
                return new Reply(200, envelope(CODE_WIFI_PASSWORD_WRONG, "wrong Wi-Fi password", new JsonObject()));
            }
            JsonObject wifi = new JsonObject();
            wifi.addProperty("SSID", ssid);
            wifi.addProperty("BSSID", string(net, "BSSID"));
            wifi.addProperty("linkEnable", true);
            wifi.addProperty("intensity", net.has("intensity") ? net.get("intensity").getAsInt() : 0);
            wifi.addProperty("auth", string(net, "auth"));
            wifi.addProperty("isRepeater", "false");
            device.add("wifi", wifi);
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- transfer part: what a device keeps

    /** The request's "content" (empty when none is sent). */
    private static JsonObject contentOf(JsonObject data) {
        return data.has("content") && data.get("content").isJsonObject() ? data.getAsJsonObject("content") : new JsonObject();
    }

    /** The object kept on {@code holder} under {@code field}, made empty on first use. */
    private static JsonObject kept(JsonObject holder, String field) {
        if (!holder.has(field) || !holder.get(field).isJsonObject()) {
            holder.add(field, new JsonObject());
        }
        return holder.getAsJsonObject(field);
    }

    /**
     * A device's sounds: its alarm sound ("alarmSound": alert, notice or mute), its volumes by
     * type ("soundVolumes": {playsound|decible|siren: "0".."100"}), its ring and call volumes in
     * percent ("ringVolume", "callVolume") and its siren duration ("sirenTime": {index, times in
     * seconds}). Sets keep what is sent; gets answer what is kept, a sound or volume never set
     * reading "" or 0; a device without siren durations has none to answer.
     */
    private Reply deviceSounds(String api, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject content = contentOf(data);
            JsonObject out = new JsonObject();
            String volume = api.contains("Music") ? "ringVolume" : "callVolume";
            switch (api) {
                case "transfer.alarm.AlarmSoundSet":
                    device.addProperty("alarmSound", string(content, "sound"));
                    break;
                case "transfer.alarm.AlarmSoundGet":
                    out.addProperty("sound", device.has("alarmSound") ? string(device, "alarmSound") : "");
                    break;
                case "transfer.doorbell.SoundVolumeSizeConfig":
                    kept(device, "soundVolumes").addProperty(string(content, "type"), string(content, "value"));
                    break;
                case "transfer.doorbell.SoundVolumeSizeQuery": {
                    JsonObject volumes = kept(device, "soundVolumes");
                    out.addProperty("value", volumes.has(string(content, "type")) ? string(volumes, string(content, "type")) : "0");
                    break;
                }
                case "transfer.doorbell.MusicVolumeSizeConfig":
                case "transfer.doorbell.CallVolumeSizeConfig":
                    device.addProperty(volume, content.get("percent").getAsInt());
                    break;
                case "transfer.doorbell.MusicVolumeSizeQuery":
                case "transfer.doorbell.CallVolumeSizeQuery":
                    out.addProperty("percent", device.has(volume) ? device.get(volume).getAsInt() : 0);
                    break;
                default: { // SirenTimeGet, SirenTimeSet
                    if (!device.has("sirenTime")) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no siren durations", new JsonObject()));
                    }
                    JsonObject siren = device.getAsJsonObject("sirenTime");
                    JsonArray times = siren.getAsJsonArray("times");
                    if (api.endsWith("Set")) {
                        int index = Integer.parseInt(string(content, "index"));
                        if (index < 0 || index >= times.size()) {
                            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such duration", new JsonObject()));
                        }
                        siren.addProperty("index", String.valueOf(index));
                        break;
                    }
                    JsonArray values = new JsonArray();
                    for (int i = 0; i < times.size(); i++) {
                        JsonObject value = new JsonObject();
                        value.addProperty("index", String.valueOf(i));
                        value.addProperty("time", times.get(i).getAsString());
                        values.add(value);
                    }
                    out.addProperty("index", string(siren, "index"));
                    out.add("values", values);
                    break;
                }
            }
            return ok(out);
        });
    }

    /** The device's alarm inputs' switches ("alarmIn": {input number: "on"|"off"}; "off" until set). */
    private Reply alarmInputs(boolean set, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject inputs = kept(device, "alarmIn");
            JsonArray asked = contentOf(data).has("channels") ? contentOf(data).getAsJsonArray("channels") : new JsonArray();
            JsonArray channels = new JsonArray();
            for (JsonElement c : asked) {
                if (set) {
                    inputs.addProperty(string(c.getAsJsonObject(), "channelId"), string(c.getAsJsonObject(), "enable"));
                } else {
                    JsonObject input = new JsonObject();
                    input.addProperty("channelId", c.getAsInt());
                    input.addProperty("enable", inputs.has(c.getAsString()) ? string(inputs, c.getAsString()) : "off");
                    channels.add(input);
                }
            }
            JsonObject out = new JsonObject();
            if (!set) {
                out.add("channels", channels);
            }
            return ok(out);
        });
    }

    /**
     * A channel's week plans: its alarm plans by type ("channelPlans": {type: [{period, beginTime,
     * endTime}]}, ChannelPlanQuery/Config, e.g. "comAlarmPlan") and its snooze plan ("sleepPlan",
     * SleepPlanQuery/Config). Configs replace the plan with the rules sent; queries answer the kept
     * rules (none until set).
     */
    private Reply channelPlans(String api, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject content = contentOf(data);
            JsonObject out = new JsonObject();
            if (api.startsWith("transfer.device.Sleep")) {
                JsonObject channel = deviceChannel(device, string(content, "channelId"));
                if (channel == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
                }
                if (api.endsWith("Config")) {
                    channel.add("sleepPlan", content.getAsJsonArray("rules").deepCopy());
                } else {
                    out.add("rules", channel.has("sleepPlan") ? channel.getAsJsonArray("sleepPlan").deepCopy() : new JsonArray());
                }
                return ok(out);
            }
            String type = string(content, "type");
            JsonArray channels = new JsonArray();
            for (JsonElement e : content.has("channels") ? content.getAsJsonArray("channels") : content.getAsJsonArray("chans")) {
                String channelId = e.isJsonObject() ? string(e.getAsJsonObject(), "channelId") : e.getAsString();
                JsonObject channel = deviceChannel(device, channelId);
                if (channel == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
                }
                JsonObject plans = kept(channel, "channelPlans");
                if (e.isJsonObject()) {
                    plans.add(type, e.getAsJsonObject().getAsJsonArray("rules").deepCopy());
                } else {
                    JsonObject plan = new JsonObject();
                    plan.addProperty("channelId", Integer.parseInt(channelId));
                    plan.add("rules", plans.has(type) ? plans.getAsJsonArray(type).deepCopy() : new JsonArray());
                    channels.add(plan);
                }
            }
            if (api.endsWith("Query")) {
                out.add("channels", channels);
            }
            return ok(out);
        });
    }

    /**
     * A channel's picture and detection settings: its human detection sensitivity
     * ("humanSensitivity": {value, range: [lowest, highest]}; a channel without one has none to
     * answer), its cross-region detection areas ("crossRegions": [{name, points}]), its smart
     * cruise plans ("cruisePlan", as CruiseConfig sends them), its picture direction ("videoDirection": normal until set),
     * its live streams' resolutions ("resolutions": {streamType: resolution}) and the PTZ position
     * a linkage turns it to ("ptzLocation": {horizontal, vertical, zoom}). Sets keep what is sent.
     */
    private Reply channelSettings(String api, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject content = contentOf(data);
            JsonObject out = new JsonObject();
            JsonArray answered = new JsonArray();
            JsonArray asked = new JsonArray();
            for (String list : new String[]{"channels", "chans", "param"}) {
                if (content.has(list)) {
                    asked = content.getAsJsonArray(list).deepCopy();
                }
            }
            if (content.has("chan") || data.has("channelId")) {
                asked.add(content.has("chan") ? content.get("chan") : data.get("channelId"));
            }
            for (JsonElement e : asked) {
                JsonObject sent = e.isJsonObject() ? e.getAsJsonObject() : null;
                String channelId = sent == null ? e.getAsString() : string(sent, "channelId");
                JsonObject channel = deviceChannel(device, channelId);
                if (channel == null || (api.contains("SmdDetection") && !channel.has("humanSensitivity"))) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel setting", new JsonObject()));
                }
                JsonObject item = new JsonObject();
                item.addProperty("channelId", Integer.parseInt(channelId));
                switch (api) {
                    case "transfer.device.SmdDetectionSet":
                        channel.getAsJsonObject("humanSensitivity").addProperty("value", string(content.getAsJsonObject("sensitivity"), "human"));
                        break;
                    case "transfer.device.SmdDetectionGet": {
                        JsonObject human = channel.getAsJsonObject("humanSensitivity");
                        JsonObject sensitivity = new JsonObject();
                        sensitivity.addProperty("human", string(human, "value"));
                        JsonObject range = new JsonObject();
                        range.add("human", human.getAsJsonArray("range").deepCopy());
                        out.add("sensitivity", sensitivity);
                        out.add("senRange", range);
                        break;
                    }
                    case "transfer.device.CrossRegionConfig":
                        channel.add("crossRegions", sent.has("regions") ? sent.getAsJsonArray("regions").deepCopy() : new JsonArray());
                        break;
                    case "transfer.device.CrossRegionQuery":
                        item.addProperty("chan", Integer.parseInt(channelId));
                        item.add("regions", channel.has("crossRegions") ? channel.getAsJsonArray("crossRegions").deepCopy() : new JsonArray());
                        answered.add(item);
                        break;
                    case "transfer.media.CruiseConfig":
                        channel.add("cruisePlan", sent.getAsJsonArray("cruisePlan").deepCopy());
                        break;
                    case "transfer.media.CruiseQuery":
                        item.add("cruisePlan", channel.has("cruisePlan") ? channel.getAsJsonArray("cruisePlan").deepCopy() : new JsonArray());
                        answered.add(item);
                        break;
                    case "transfer.media.VideoDirectionGet":
                        out.addProperty("direction", channel.has("videoDirection") ? string(channel, "videoDirection") : "normal");
                        break;
                    case "transfer.device.VideoResolutionConfig":
                        kept(channel, "resolutions").addProperty(string(sent, "streamType"), string(sent, "resolution"));
                        break;
                    default: // PtzLocationSet
                        channel.add("ptzLocation", content.deepCopy());
                        break;
                }
            }
            if (api.endsWith("CrossRegionQuery")) {
                out.add("info", answered);
            } else if (answered.size() > 0) {
                out.add("channels", answered);
            }
            return ok(out);
        });
    }

    /** The accessory of a hub with that apId (as the hub's "aps" list it), or null. */
    private static JsonObject deviceAp(JsonObject device, String apId) {
        for (JsonElement e : device.has("aps") ? device.getAsJsonArray("aps") : new JsonArray()) {
            if (string(e.getAsJsonObject(), "apId").equals(apId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A hub accessory's reports, from its kept "apState" (as the hub's details list it): its signal
     * ("sigIntensity", AccessorySignalGet, for each asked accessory), battery ("electric" in percent,
     * "elecType" battery unless seeded), door contact ("doormagnetic": open or close) and tamper
     * switch ("tamper": on or off); and its keys ("keys", none unless seeded).
     */
    private Reply accessoryReports(String api, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject out = new JsonObject();
            JsonArray asked = new JsonArray();
            if (api.endsWith("AccessorySignalGet")) {
                asked = contentOf(data).getAsJsonArray("accessoryId");
            } else {
                asked.add(string(data, "accessoryId"));
            }
            JsonArray signal = new JsonArray();
            for (JsonElement id : asked) {
                JsonObject ap = deviceAp(device, id.getAsString());
                if (ap == null) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such accessory", new JsonObject()));
                }
                JsonObject state = kept(ap, "apState");
                switch (api) {
                    case "transfer.alarmdevice.AccessorySignalGet": {
                        JsonObject item = new JsonObject();
                        item.addProperty("accessoryId", id.getAsString());
                        item.addProperty("intensity", state.has("sigIntensity") ? state.get("sigIntensity").getAsInt() : 0);
                        signal.add(item);
                        break;
                    }
                    case "transfer.alarmdevice.TransferGetApEelectric":
                        out.addProperty("electric", state.has("electric") ? state.get("electric").getAsInt() : 0);
                        out.addProperty("elecType", state.has("elecType") ? string(state, "elecType") : "battery");
                        break;
                    case "transfer.alarmdevice.DoorsensorStateGet":
                        out.addProperty("type", string(state, "doormagnetic"));
                        break;
                    case "transfer.alarmdevice.DepartDefenceStateGet":
                        out.addProperty("type", string(state, "tamper"));
                        break;
                    default: // TransferGetApKeys
                        out.add("keys", ap.has("keys") ? ap.getAsJsonArray("keys").deepCopy() : new JsonArray());
                        break;
                }
            }
            if (api.endsWith("AccessorySignalGet")) {
                out.add("signal", signal);
            }
            return ok(out);
        });
    }

    /**
     * A device's commands and modes. RestartDevice restarts it (counted in "restarts");
     * StorageFormat empties its card ("storage" usedBytes 0; no card: nothing to format); Wakeup
     * wakes it from "sleep" (on line then); IotDeviceNoiseReduction silences its alarm ("alarmAudio" off);
     * QueryConnectNumber gives the devices on its repeater ("repeaterConnections", 0 unless seeded);
     * AddSound adds a custom ring to its sounds of the relate type ("bellMusic", after its last
     * index); WorkModeGet answers its kept "workMode" (as the reply gives it; a device without one
     * has none), WorkModeSet its mode and the detail sent; ModeQuery answers the asked types of its
     * "modes" ({type: {mode, modes}}; a type it lacks has none), ModeConfig sets one.
     */
    private Reply deviceCommands(String api, String user, JsonObject data) {
        return onAccountDevice(user, data, device -> {
            JsonObject content = contentOf(data);
            JsonObject out = new JsonObject();
            switch (api) {
                case "transfer.device.RestartDevice":
                    device.addProperty("restarts", device.has("restarts") ? device.get("restarts").getAsInt() + 1 : 1);
                    break;
                case "transfer.device.StorageFormat":
                    if (!device.has("storage")) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "device has no storage card", new JsonObject()));
                    }
                    device.getAsJsonObject("storage").addProperty("usedBytes", 0);
                    out.addProperty("status", "formated");
                    break;
                case "transfer.device.Wakeup":
                    device.addProperty("status", "online");
                    break;
                case "transfer.device.IotDeviceNoiseReduction":
                    device.addProperty("alarmAudio", "off");
                    break;
                case "transfer.device.QueryConnectNumber":
                    out.addProperty("num", device.has("repeaterConnections") ? device.get("repeaterConnections").getAsInt() : 0);
                    out.addProperty("status", "online");
                    break;
                case "transfer.device.AddSound": {
                    JsonObject sounds = kept(kept(device, "bellMusic"), string(content, "relateType"));
                    if (!sounds.has("list")) {
                        sounds.add("list", new JsonArray());
                    }
                    int index = 0;
                    for (JsonElement e : sounds.getAsJsonArray("list")) {
                        index = Math.max(index, e.getAsJsonObject().get("index").getAsInt() + 1);
                    }
                    JsonObject ring = new JsonObject();
                    ring.addProperty("index", index);
                    ring.addProperty("name", string(content, "name"));
                    ring.addProperty("ringMode", "custom");
                    ring.addProperty("type", string(content, "type"));
                    ring.addProperty("url", string(content, "url"));
                    sounds.getAsJsonArray("list").add(ring);
                    break;
                }
                case "transfer.device.WorkModeGet":
                case "transfer.device.WorkModeSet": {
                    if (!device.has("workMode")) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "no work modes", new JsonObject()));
                    }
                    JsonObject mode = device.getAsJsonObject("workMode");
                    if (api.endsWith("Get")) {
                        return ok(mode.deepCopy());
                    }
                    mode.addProperty("mode", string(content, "mode"));
                    JsonObject detail = content.has("detail") && content.get("detail").isJsonObject() ? content.getAsJsonObject("detail") : new JsonObject();
                    for (Map.Entry<String, JsonElement> e : detail.entrySet()) {
                        kept(mode, "detail").add(e.getKey(), e.getValue().deepCopy());
                    }
                    break;
                }
                case "transfer.device.ModeConfig":
                    kept(kept(device, "modes"), string(content, "type")).addProperty("mode", string(content, "mode"));
                    break;
                default: { // ModeQuery
                    JsonArray types = new JsonArray();
                    JsonObject modes = kept(device, "modes");
                    for (JsonElement t : content.has("types") ? content.getAsJsonArray("types") : new JsonArray()) {
                        if (!modes.has(t.getAsString())) {
                            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such mode", new JsonObject()));
                        }
                        JsonObject type = modes.getAsJsonObject(t.getAsString()).deepCopy();
                        type.addProperty("type", t.getAsString());
                        types.add(type);
                    }
                    out.add("types", types);
                    break;
                }
            }
            return ok(out);
        });
    }

    // ---------------------------------------------------------------- olddev part

    /**
     * A channel's cover (ChannelPicModify): "auto" (a snapshot of its video) or "custom" with the
     * picture data sent, kept as the channel's "picType" (and "coverPicture"); the reply gives the
     * channel's "picUrl" (seeded, or "").
     */
    private Reply channelCover(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        JsonObject channel = device == null ? null : deviceChannel(device, string(data, "channelId"));
        if (channel == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device or channel not found", new JsonObject()));
        }
        String type = string(data, "picType");
        String picture = string(data, "pictureData");
        boolean custom = "custom".equals(type);
        if (!custom && !"auto".equals(type) || custom && (picture == null || picture.isEmpty())) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "cover type or picture not valid", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            channel.addProperty("picType", type);
            if (custom) {
                channel.addProperty("coverPicture", picture);
            } else {
                channel.remove("coverPicture");
            }
            out.addProperty("picUrl", channel.has("picUrl") ? string(channel, "picUrl") : "");
        }
        return ok(out);
    }

    /** A kept channel's cover type and picture address, as device details list them (when it has them). */
    private static void channelCoverFields(JsonObject kept, JsonObject channel) {
        for (String field : new String[]{"picType", "picUrl"}) {
            if (kept.has(field)) {
                channel.addProperty(field, string(kept, field));
            }
        }
    }

    // ---------------------------------------------------------------- robot part

    /**
     * A robot's room merge (SetService 3000 with 3003 "merge" and 3004 {pixel1, pixel2}): the
     * second room's cells of the kept map (property 50300, one byte a cell, LZ4 and base64) take
     * the first room's number and the second room leaves the room list (50400), so the next map
     * download shows one room; answers ErrorCode 0, or -3 when either room is not on the map.
     * Other partition operations and other services are not answered here (null).
     */
    private Reply robotPartition(JsonObject data) {
        JsonObject input = data.has("inputData") && data.get("inputData").isJsonObject() ? data.getAsJsonObject("inputData") : null;
        if (!"3000".equals(string(data, "service")) || input == null || !"merge".equals(string(input, "3003"))) {
            return null;
        }
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return null;
        }
        JsonObject extra = JsonParser.parseString(string(input, "3004")).getAsJsonObject();
        int keep = extra.get("pixel1").getAsInt();
        int gone = extra.get("pixel2").getAsInt();
        JsonObject props = device.getAsJsonObject("properties");
        int code = -3;
        synchronized (props) {
            JsonObject file = JsonParser.parseString(props.get("50300").getAsString()).getAsJsonObject();
            JsonObject send = JsonParser.parseString(file.getAsJsonArray("DevMapSend").get(0).getAsString()).getAsJsonObject();
            JsonObject map = send.getAsJsonObject("data");
            byte[] cells = mapCells(map);
            boolean hasKeep = false;
            boolean hasGone = false;
            for (byte b : cells) {
                hasKeep |= (b & 0xff) == keep;
                hasGone |= (b & 0xff) == gone;
            }
            if (hasKeep && hasGone && keep != gone) {
                for (int i = 0; i < cells.length; i++) {
                    if ((cells[i] & 0xff) == gone) {
                        cells[i] = (byte) keep;
                    }
                }
                keepMapCells(props, file, send, cells);
                JsonObject areas = JsonParser.parseString(props.get("50400").getAsString()).getAsJsonObject();
                JsonArray rooms = new JsonArray();
                for (JsonElement room : areas.getAsJsonArray("autoAreaValue")) {
                    if (room.getAsJsonObject().get("id").getAsInt() != gone) {
                        rooms.add(room);
                    }
                }
                areas.add("autoAreaValue", rooms);
                props.addProperty("50400", gson.toJson(areas));
                code = 0;
            }
        }
        JsonObject output = new JsonObject();
        output.addProperty("ErrorCode", code);
        JsonObject out = new JsonObject();
        out.addProperty("service", string(data, "service"));
        out.add("outputData", output);
        return ok(out);
    }

    /**
     * A robot's saved maps (property 40100, a list as JSON text or as the list) as the map list reads
     * them: each with the addresses of its map and area files on this server (40103, 40104), its
     * map id naming the kept map (50300) and rooms (50400) of that map.
     */
    private JsonElement robotMapFiles(JsonObject device, JsonElement maps) {
        JsonArray list = maps.isJsonPrimitive() ? JsonParser.parseString(maps.getAsString()).getAsJsonArray() : maps.getAsJsonArray().deepCopy();
        String files = "http://127.0.0.1:" + port() + DEVICE_FILE_PREFIX + string(device, "deviceId") + "/";
        for (JsonElement map : list) {
            map.getAsJsonObject().addProperty("40103", files + "50300/" + string(map.getAsJsonObject(), "3002"));
            map.getAsJsonObject().addProperty("40104", files + "50400/" + string(map.getAsJsonObject(), "3002"));
        }
        return maps.isJsonPrimitive() ? new JsonPrimitive(gson.toJson(list)) : list;
    }

    /** The map id of a kept map (50300, in its DevMapSend's data) or of its rooms (50400). */
    private String robotMapId(JsonElement value) {
        JsonObject file = JsonParser.parseString(fileText(value)).getAsJsonObject();
        if (file.has("DevMapSend")) {
            file = JsonParser.parseString(file.getAsJsonArray("DevMapSend").get(0).getAsString()).getAsJsonObject().getAsJsonObject("data");
        }
        return string(file, "mapId");
    }

    /** The cells of a kept map's data (one byte a cell, LZ4 and base64). */
    private static byte[] mapCells(JsonObject map) {
        byte[] cells = new byte[map.get("width").getAsInt() * map.get("height").getAsInt()];
        net.jpountz.lz4.LZ4Factory.fastestInstance().safeDecompressor()
                .decompress(Base64.getDecoder().decode(string(map, "map")), cells);
        return cells;
    }

    /** Packs cells into the map data of send, and keeps the map file holding send as property 50300. */
    private void keepMapCells(JsonObject props, JsonObject file, JsonObject send, byte[] cells) {
        JsonObject map = send.getAsJsonObject("data");
        byte[] packed = net.jpountz.lz4.LZ4Factory.fastestInstance().fastCompressor().compress(cells);
        String text = Base64.getEncoder().encodeToString(packed);
        map.addProperty("map", text);
        map.addProperty("base64_len", text.length());
        map.addProperty("lz4_len", packed.length);
        JsonArray sends = new JsonArray();
        sends.add(gson.toJson(send));
        file.add("DevMapSend", sends);
        props.addProperty("50300", gson.toJson(file));
    }

    // ---------------------------------------------------------------- scene part

    /** The products whose devices may join a group control ("groupControlProducts"). */
    private final java.util.Set<String> groupControlProducts = ConcurrentHashMap.newKeySet();

    private void seedGroupControlProducts(JsonObject seed) {
        if (seed.has("groupControlProducts")) {
            for (JsonElement e : seed.getAsJsonArray("groupControlProducts")) {
                groupControlProducts.add(e.getAsString());
            }
        }
    }

    /**
     * Keeps a run of a manual scene in the account's execution log ("sceneLogs"): one row with the
     * scene's name, the time now, status 2 (done) or 3 (a device failed), and a detail per device.
     */
    private void logSceneRun(JsonObject account, long sceneId, JsonArray results) {
        synchronized (account) {
            JsonObject scene = accountScene(account, sceneId, null, false);
            if (!account.has("sceneLogs")) {
                account.add("sceneLogs", new JsonArray());
            }
            JsonArray logs = account.getAsJsonArray("sceneLogs");
            boolean failed = false;
            JsonArray details = new JsonArray();
            for (JsonElement e : results) {
                JsonObject result = e.getAsJsonObject();
                JsonObject cmd = result.getAsJsonArray("cmdList").get(0).getAsJsonObject();
                boolean done = cmd.get("success").getAsBoolean();
                failed |= !done;
                JsonObject device = accountDevice(account, string(result, "deviceCode"));
                JsonObject detail = new JsonObject();
                detail.addProperty("entityType", "DEVICE");
                detail.addProperty("entityId", string(result, "deviceCode"));
                detail.addProperty("name", device != null ? string(device, "name") : string(result, "deviceCode"));
                detail.addProperty("executeResult", done ? "2" : "3");
                details.add(detail);
            }
            JsonObject log = new JsonObject();
            log.addProperty("id", "run-" + (logs.size() + 1));
            log.addProperty("sceneId", sceneId);
            log.addProperty("sceneType", "MANUAL");
            log.addProperty("sceneName", scene != null ? string(scene, "name") : "");
            log.addProperty("executeStatus", failed ? "3" : "2");
            log.addProperty("executeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            log.add("executeDetails", details);
            logs.add(log);
        }
    }

    /**
     * The account's execution log, newest first: rows offset..offset+limit, grouped by the day of
     * their executeTime ("yyyy-MM-dd HH:mm:ss") as {executeTimeDay, logs}; empty past the end.
     */
    private Reply smartSceneLog(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        synchronized (account) {
            JsonArray logs = account.has("sceneLogs") ? account.getAsJsonArray("sceneLogs") : new JsonArray();
            for (JsonElement e : logs) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        rows.sort((a, b) -> string(b, "executeTime").compareTo(string(a, "executeTime")));
        long offset = Math.max(0, longParam(data, "offset"));
        long limit = data.has("limit") ? longParam(data, "limit") : 30;
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (long i = offset; i < rows.size() && i < offset + limit; i++) {
            JsonObject row = rows.get((int) i);
            String day = string(row, "executeTime").substring(0, 10);
            row.addProperty("executeTimeDay", day);
            if (group == null || !day.equals(string(group, "executeTimeDay"))) {
                group = new JsonObject();
                group.addProperty("executeTimeDay", day);
                group.add("logs", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("logs").add(row);
        }
        JsonObject out = new JsonObject();
        out.add("executeLogs", groups);
        return ok(out);
    }

    /**
     * The user's manual scenes and automations that name the device (deviceId, and apId when sent)
     * in an action or a condition, as {sceneList, autoList}.
     */
    private Reply deviceMixtureScenes(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String deviceId = string(data, "deviceId");
        String apId = string(data, "apId");
        String familyId = string(data, "familyId");
        JsonArray sceneList = new JsonArray();
        JsonArray autoList = new JsonArray();
        synchronized (account) {
            JsonArray scenes = account.has("scenes") ? account.getAsJsonArray("scenes") : new JsonArray();
            for (JsonElement e : scenes) {
                JsonObject scene = e.getAsJsonObject();
                String sceneFamily = string(scene, "familyId");
                if (familyId != null && !familyId.isEmpty() && sceneFamily != null && !sceneFamily.equals(familyId)) {
                    continue;
                }
                boolean names = false;
                for (String part : new String[]{"actionList", "conditionList"}) {
                    JsonArray entries = scene.has(part) && scene.get(part).isJsonArray() ? scene.getAsJsonArray(part) : new JsonArray();
                    for (JsonElement entry : entries) {
                        JsonObject o = entry.getAsJsonObject();
                        names |= deviceId != null && deviceId.equals(string(o, "entityId"))
                                && (apId == null || apId.isEmpty() || string(o, "apId") == null || apId.equals(string(o, "apId")));
                    }
                }
                if (names) {
                    ("auto".equals(string(scene, "smartType")) ? autoList : sceneList).add(scene.deepCopy());
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("homeList", new JsonArray());
        out.add("autoList", autoList);
        out.add("sceneList", sceneList);
        return ok(out);
    }

    /** The user's devices whose product may join a group control, as {deviceList: [{deviceId, productId, name, icon, status}]}. */
    private Reply groupControlDevices(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray list = new JsonArray();
        synchronized (account) {
            for (JsonElement e : devices(account)) {
                JsonObject device = e.getAsJsonObject();
                if (groupControlProducts.contains(String.valueOf(string(device, "productId")))) {
                    list.add(groupMember(device));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("deviceList", list);
        return ok(out);
    }

    /**
     * The products of the user's devices that may join a group control, each once, as {productList:
     * [{productId, productModel (the device's model name), productIcon}]}.
     */
    private Reply groupControlProducts(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        Map<String, JsonObject> products = new LinkedHashMap<>();
        synchronized (account) {
            for (JsonElement e : devices(account)) {
                JsonObject device = e.getAsJsonObject();
                String productId = String.valueOf(string(device, "productId"));
                if (groupControlProducts.contains(productId) && !products.containsKey(productId)) {
                    JsonObject product = new JsonObject();
                    product.addProperty("productId", productId);
                    product.addProperty("productModel", string(device, "deviceModelName"));
                    product.addProperty("productIcon", device.has("icon") ? string(device, "icon") : "");
                    products.put(productId, product);
                }
            }
        }
        JsonArray list = new JsonArray();
        products.values().forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("productList", list);
        return ok(out);
    }

    private static JsonObject groupMember(JsonObject device) {
        JsonObject member = new JsonObject();
        member.addProperty("deviceId", string(device, "deviceId"));
        member.addProperty("productId", string(device, "productId"));
        member.addProperty("name", string(device, "name"));
        member.addProperty("icon", device.has("icon") ? string(device, "icon") : "");
        member.addProperty("status", string(device, "status"));
        return member;
    }

    /**
     * Makes a group control of the sent name and devices ({deviceId, productId}), each one the
     * user's and of a product that may be grouped; the group takes the sent product, or its first
     * device's. The next getGroupControlList lists it. Answers {id, productId}.
     */
    private Reply addGroupControl(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String name = string(data, "name");
        JsonArray sent = data.has("deviceList") && data.get("deviceList").isJsonArray() ? data.getAsJsonArray("deviceList") : new JsonArray();
        if (name == null || name.isEmpty() || sent.size() == 0) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "name or devices missing", new JsonObject()));
        }
        JsonObject group = new JsonObject();
        synchronized (account) {
            JsonArray members = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject device = accountDevice(account, string(e.getAsJsonObject(), "deviceId"));
                if (device == null || !groupControlProducts.contains(String.valueOf(string(device, "productId")))) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "device cannot be grouped: " + e, new JsonObject()));
                }
                members.add(groupMember(device));
            }
            if (!account.has("groupControls")) {
                account.add("groupControls", new JsonArray());
            }
            JsonArray groups = account.getAsJsonArray("groupControls");
            long maxId = 0;
            for (JsonElement e : groups) {
                maxId = Math.max(maxId, longParam(e.getAsJsonObject(), "groupControlId"));
            }
            long id = maxId + 1;
            String productId = string(data, "productId");
            if (productId == null || productId.isEmpty()) {
                productId = string(members.get(0).getAsJsonObject(), "productId");
            }
            group.addProperty("groupControlId", id);
            group.addProperty("name", name);
            group.addProperty("productId", productId);
            // the group shows its product's icon, as its first device gives it
            group.addProperty("productIcon", string(members.get(0).getAsJsonObject(), "icon"));
            group.addProperty("deviceId", String.format(Locale.ROOT, "GC%04d", id));
            group.addProperty("status", "online");
            String familyId = string(data, "familyId");
            if (familyId != null && !familyId.isEmpty()) {
                group.addProperty("familyId", familyId);
            }
            group.add("deviceList", members);
            groups.add(group);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", group.get("groupControlId").getAsLong());
        out.addProperty("productId", string(group, "productId"));
        return ok(out);
    }

    /**
     * The user's devices that a scene can use, as {item: [{deviceId, productId, channelId, apId,
     * name, icon, rn, status}]}: smartType 1 asks for those with triggers ("sceneTriggers", for an
     * automation's condition), 2 for those with actions ("sceneActions").
     */
    private Reply smartDevices(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        int smartType = intParam(data, "smartType");
        JsonArray items = new JsonArray();
        synchronized (account) {
            for (JsonElement e : devices(account)) {
                JsonObject device = e.getAsJsonObject();
                boolean triggers = device.has("sceneTriggers") && device.getAsJsonArray("sceneTriggers").size() > 0;
                boolean actions = device.has("sceneActions") && device.getAsJsonObject("sceneActions").size() > 0;
                if (smartType == 1 ? !triggers : smartType == 2 ? !actions : !(triggers || actions)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("deviceId", string(device, "deviceId"));
                item.addProperty("productId", device.has("productId") ? string(device, "productId") : "");
                item.addProperty("channelId", device.has("channels") && device.getAsJsonArray("channels").size() > 0
                        ? string(device.getAsJsonArray("channels").get(0).getAsJsonObject(), "channelId") : "");
                item.addProperty("apId", "");
                item.addProperty("name", string(device, "name"));
                item.addProperty("icon", device.has("icon") ? string(device, "icon") : "");
                item.addProperty("rn", "");
                item.addProperty("status", string(device, "status"));
                items.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("item", items);
        return ok(out);
    }

    /** One of the user's devices' scene actions ("sceneActions": {action: [values]}), as {hasPreset, item: [{action, enumeration}]}. */
    private Reply deviceSceneActions(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray items = new JsonArray();
        synchronized (account) {
            JsonObject device = accountDevice(account, string(data, "deviceId"));
            if (device == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "not the user's device", new JsonObject()));
            }
            JsonObject actions = device.has("sceneActions") ? device.getAsJsonObject("sceneActions") : new JsonObject();
            for (Map.Entry<String, JsonElement> action : actions.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("action", action.getKey());
                item.add("enumeration", action.getValue().deepCopy());
                items.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasPreset", false);
        out.add("item", items);
        return ok(out);
    }

    /** One of the user's devices' scene triggers ("sceneTriggers": [msgType]), as {item: [{msgType}]}. */
    private Reply deviceSceneTriggers(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonArray items = new JsonArray();
        synchronized (account) {
            JsonObject device = accountDevice(account, string(data, "deviceId"));
            if (device == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "not the user's device", new JsonObject()));
            }
            JsonArray triggers = device.has("sceneTriggers") ? device.getAsJsonArray("sceneTriggers") : new JsonArray();
            for (JsonElement trigger : triggers) {
                JsonObject item = new JsonObject();
                item.addProperty("msgType", trigger.getAsString());
                items.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("item", items);
        return ok(out);
    }

    // ---------------------------------------------------------------- devset part

    /**
     * A doorbell's linked chimes ("chimes": [chime deviceId]): LinkageByDoorIdGet lists them with
     * each chime's name, LinkageAdd adds the sent chimes, LinkageSet makes them the whole list,
     * LinkageDelete removes them. Each sent chime must be one of the account's chime devices.
     */
    private Reply doorbellChimeLinks(String op, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject door = accountDevice(account, string(data, "doorId"));
        if (door == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        java.util.List<String> bells = new java.util.ArrayList<>();
        if (data.has("bellIds") && data.get("bellIds").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("bellIds")) {
                JsonObject chime = accountDevice(account, e.getAsString());
                if (chime == null || !"Chime".equals(string(chime, "catalog"))) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "not a chime of the account: " + e.getAsString(), new JsonObject()));
                }
                bells.add(e.getAsString());
            }
        }
        synchronized (door) {
            JsonArray linked = door.has("chimes") ? door.getAsJsonArray("chimes") : new JsonArray();
            door.add("chimes", linked);
            if ("LinkageByDoorIdGet".equals(op)) {
                JsonArray infos = new JsonArray();
                for (JsonElement e : linked) {
                    JsonObject chime = accountDevice(account, e.getAsString());
                    JsonObject info = new JsonObject();
                    info.addProperty("bellId", e.getAsString());
                    info.addProperty("bellName", chime == null ? "" : string(chime, "name"));
                    infos.add(info);
                }
                JsonObject out = new JsonObject();
                out.add("infos", infos);
                return ok(out);
            }
            if ("LinkageSet".equals(op)) {
                while (linked.size() > 0) {
                    linked.remove(0);
                }
            }
            for (String bell : bells) {
                com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(bell);
                if ("LinkageDelete".equals(op)) {
                    linked.remove(id);
                } else if (!linked.contains(id)) {
                    linked.add(id);
                }
            }
        }
        return ok(new JsonObject());
    }

    /** Rings the sent chimes with a ring index as a test; each must be linked to a doorbell of the account ("testRing" on the chime). */
    private Reply linkedBellTestRing(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        java.util.Set<String> linked = new java.util.HashSet<>();
        for (JsonElement e : devices(account)) {
            JsonObject device = e.getAsJsonObject();
            if (device.has("chimes")) {
                for (JsonElement c : device.getAsJsonArray("chimes")) {
                    linked.add(c.getAsString());
                }
            }
        }
        if (data.has("bellIds") && data.get("bellIds").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("bellIds")) {
                JsonObject chime = accountDevice(account, e.getAsString());
                if (chime == null || !linked.contains(e.getAsString())) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "not a linked chime: " + e.getAsString(), new JsonObject()));
                }
                synchronized (chime) {
                    chime.addProperty("testRing", string(data, "index"));
                }
            }
        }
        return ok(new JsonObject());
    }

    /**
     * A doorbell's third-party chime ("thirdRing": {type 1 mechanical / 2 electronic, ringtime,
     * timeRange [first, last] seconds}): ThirdRingTypeQuery reads it, ThirldRingTypeNotify keeps the
     * sent type and ring time (a ring time outside the range is refused).
     */
    private Reply thirdRingType(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        synchronized (device) {
            JsonObject ring = device.has("thirdRing") ? device.getAsJsonObject("thirdRing") : new JsonObject();
            device.add("thirdRing", ring);
            if (!set) {
                JsonObject out = new JsonObject();
                out.addProperty("type", ring.has("type") ? ring.get("type").getAsInt() : 0);
                out.addProperty("ringtime", ring.has("ringtime") ? string(ring, "ringtime") : "10");
                out.add("timeRange", ring.has("timeRange") ? ring.get("timeRange").deepCopy() : new JsonArray());
                return ok(out);
            }
            int type = content.has("type") ? content.get("type").getAsInt() : 0;
            if (type != 1 && type != 2) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "unknown chime type " + type, new JsonObject()));
            }
            String ringtime = string(content, "ringtime");
            if (ringtime != null && !ringtime.isEmpty() && ring.has("timeRange")) {
                JsonArray range = ring.getAsJsonArray("timeRange");
                int seconds;
                try {
                    seconds = Integer.parseInt(ringtime);
                } catch (NumberFormatException e) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "bad ring time " + ringtime, new JsonObject()));
                }
                if (range.size() == 2 && (seconds < range.get(0).getAsInt() || seconds > range.get(1).getAsInt())) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "ring time out of range", new JsonObject()));
                }
                ring.addProperty("ringtime", ringtime);
            }
            ring.addProperty("type", type);
        }
        return ok(new JsonObject());
    }

    /** The cameras linked to a hub's accessory (GetApLinkages: the accessory's "linkages"). */
    private Reply apLinkages(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            JsonObject ap = null;
            for (JsonElement e : device.has("aps") ? device.getAsJsonArray("aps") : new JsonArray()) {
                if (e.getAsJsonObject().get("apId").getAsString().equals(string(data, "apId"))) {
                    ap = e.getAsJsonObject();
                }
            }
            if (ap == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "accessory not found", new JsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("linkages", ap.has("linkages") ? ap.get("linkages").deepCopy() : new JsonArray());
            return ok(out);
        }
    }

    /**
     * Sets a hub's arming mode (DefenceSceneModeSet: Home, Away or Disarm, kept as "sceneMode",
     * which the device details then give); the answer carries the hub's arming delay ("armDelay",
     * seconds) when it arms for Away.
     */
    private Reply defenceSceneMode(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        String mode = string(content, "type");
        if (!"Home".equals(mode) && !"Away".equals(mode) && !"Disarm".equals(mode)) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "unknown mode " + mode, new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (device) {
            device.addProperty("sceneMode", mode);
            out.addProperty("time", "Away".equals(mode) && device.has("armDelay") ? string(device, "armDelay") : "");
        }
        return ok(out);
    }

    /**
     * The accessories a hub's mode arms ("sceneModeAps": {mode: [apId]}): DefenceSceneModeInfoGet
     * lists them, DefenceSceneModeInfoSet keeps the sent list (each must be an accessory of the hub).
     */
    private Reply defenceSceneModeAps(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
        String mode = string(content, "type");
        if (!"Home".equals(mode) && !"Away".equals(mode)) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no accessories for mode " + mode, new JsonObject()));
        }
        synchronized (device) {
            JsonObject all = device.has("sceneModeAps") ? device.getAsJsonObject("sceneModeAps") : new JsonObject();
            device.add("sceneModeAps", all);
            if (!set) {
                JsonObject out = new JsonObject();
                out.add("list", all.has(mode) ? all.get(mode).deepCopy() : new JsonArray());
                return ok(out);
            }
            java.util.Set<String> known = new java.util.HashSet<>();
            for (JsonElement e : device.has("aps") ? device.getAsJsonArray("aps") : new JsonArray()) {
                known.add(e.getAsJsonObject().get("apId").getAsString());
            }
            JsonArray list = new JsonArray();
            if (content.has("list") && content.get("list").isJsonArray()) {
                for (JsonElement e : content.getAsJsonArray("list")) {
                    if (!known.contains(e.getAsString())) {
                        return new Reply(200, envelope(CODE_BAD_PARAMS, "not an accessory of the hub: " + e.getAsString(), new JsonObject()));
                    }
                    list.add(e.getAsString());
                }
            }
            all.add(mode, list);
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- netpir part

    /**
     * A device's PIR area ("pirArea": "radius" and "shapedEnable", a list of zone "index" and
     * "enable" on/off). PirRadiusGet reads it; PirRadiusSet keeps the radius sent and the state of
     * each zone sent (zones it does not name stay as they were).
     */
    private Reply pirArea(boolean set, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            if (!device.has("pirArea")) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "the device has no PIR area", new JsonObject()));
            }
            JsonObject area = device.getAsJsonObject("pirArea");
            if (!set) {
                return ok(area.deepCopy());
            }
            JsonObject content = data.has("content") ? data.getAsJsonObject("content") : new JsonObject();
            if (content.has("radius")) {
                area.addProperty("radius", content.get("radius").getAsInt());
            }
            if (!area.has("shapedEnable")) {
                area.add("shapedEnable", new JsonArray());
            }
            JsonArray zones = area.getAsJsonArray("shapedEnable");
            if (content.has("shapedEnable")) {
                for (JsonElement e : content.getAsJsonArray("shapedEnable")) {
                    JsonObject sent = e.getAsJsonObject();
                    int index = sent.get("index").getAsInt();
                    String enable = "on".equalsIgnoreCase(string(sent, "enable")) ? "on" : "off";
                    JsonObject kept = null;
                    for (JsonElement z : zones) {
                        if (z.getAsJsonObject().get("index").getAsInt() == index) {
                            kept = z.getAsJsonObject();
                            break;
                        }
                    }
                    if (kept == null) {
                        kept = new JsonObject();
                        kept.addProperty("index", index);
                        zones.add(kept);
                    }
                    kept.addProperty("enable", enable);
                }
            }
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- user part

    /** A code that is not the one last sent to the address for the usage; the client maps it to 23020. */
    public static final int CODE_VALID_CODE_WRONG = 15000;
    /** Register of a phone or an email an account already has; the client maps them to 23002 / 23003. */
    public static final int CODE_PHONE_TAKEN = 12003;
    public static final int CODE_EMAIL_TAKEN = 12005;
    /** A password reset code asked for a phone or an email that no account has; the client maps them to 23026 / 23027. */
    public static final int CODE_NO_PHONE_ACCOUNT = 12106;
    public static final int CODE_NO_EMAIL_ACCOUNT = 12107;
    /** GetToken from a terminal the account does not trust while its terminal management is on; the client maps it to 22006. */
    public static final int CODE_TERMINAL_NOT_TRUSTED = 12112;
    /** The key source the register and forgotten-password pages encrypt the new password with (UserVerificationStep1Fragment). */
    private static final String REGISTER_KEY = "ENCRYPTION_KEY";

    /** The last code sent to an address for a usage: "usage\naddress" -> code. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Every code sent, in order, as "address usage code". */
    private final CopyOnWriteArrayList<String> codeTexts = new CopyOnWriteArrayList<>();
    /** The access tokens CheckValidCode gave for a checked code: token -> "usage\naddress". */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    /** The last code sent to the address (for any usage), or null. */
    public String lastCodeSentTo(String address) {
        for (int i = codeTexts.size() - 1; i >= 0; i--) {
            String[] text = codeTexts.get(i).split(" ");
            if (text[0].equalsIgnoreCase(address)) {
                return text[2];
            }
        }
        return null;
    }

    /** Whether the account has a session whose token the server still takes. */
    public boolean signedIn(String account) {
        return sessions.values().stream().anyMatch(session -> session.account.equals(account));
    }

    /** Whether an account of that name (its email) is held now. */
    public boolean hasAccount(String account) {
        return accounts.containsKey(account);
    }

    /** The addresses the account's information was exported to, in order. */
    public java.util.List<String> accountExports(String account) {
        java.util.List<String> out = new java.util.ArrayList<>();
        JsonObject held = accounts.get(account);
        if (held != null && held.has("exports")) {
            for (JsonElement e : held.getAsJsonArray("exports")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** Takes the code last sent to the address for the usage when it is the given one. */
    private boolean takeCode(String usage, String address, String code) {
        String key = usage + "\n" + (address == null ? "" : address.toLowerCase(Locale.ROOT));
        return code != null && sentCodes.remove(key, code);
    }

    /** Sends (keeps) a new six-digit code for the address and usage; a taken address is refused for Register, one no account has for ResetPassword. */
    private Reply sendValidCode(String user, JsonObject data) {
        String address = string(data, "account");
        String usage = string(data, "usage");
        if (address == null || address.isEmpty() || usage == null || usage.isEmpty()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "account and usage are required", new JsonObject()));
        }
        if ("Register".equals(usage) && accounts.containsKey(address)) {
            return new Reply(200, envelope("phone".equals(string(data, "type")) ? CODE_PHONE_TAKEN : CODE_EMAIL_TAKEN,
                    "account exists", new JsonObject()));
        }
        if ("ResetPassword".equals(usage) && !accounts.containsKey(address)) {
            return new Reply(200, envelope("phone".equals(string(data, "type")) ? CODE_NO_PHONE_ACCOUNT : CODE_NO_EMAIL_ACCOUNT,
                    "no such account", new JsonObject()));
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sentCodes.put(usage + "\n" + address.toLowerCase(Locale.ROOT), code);
        codeTexts.add(address + " " + usage + " " + code);
        return ok(new JsonObject());
    }

    /** Checks a sent code (used once) and gives an access token for what it proved. */
    private Reply checkValidCode(JsonObject data) {
        String address = string(data, "account");
        String usage = string(data, "usage");
        if (!takeCode(usage, address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        String token = randomHex(16);
        accessTokens.put(token, usage + "\n" + address.toLowerCase(Locale.ROOT));
        JsonObject out = new JsonObject();
        out.addProperty("valid", true);
        out.addProperty("accessToken", token);
        return ok(out);
    }

    /**
     * Takes one of the asking account's devices off it (UserDeviceCancel, or CancelDevice for an
     * IoT device) given the DeviceCancel code sent to the account's own address (an account named
     * in the request must be that one); the device is then held by no account, so that it can be
     * bound again.
     */
    private Reply cancelOwnDevice(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String address = account.get("account").getAsString();
        if (data.has("account") && !address.equalsIgnoreCase(string(data, "account"))
                || !takeCode("DeviceCancel", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        return unbindDevice(user, data);
    }

    /**
     * CheckCancellation tells whether the asking account holds devices of its own (bHaveBindDev) or
     * devices shared with it (bHaveShareDev), either of which keeps it from being deleted.
     * Cancellation takes the AccountCancellation code sent to the account's address; an account
     * holding no devices is then deleted with its sessions, one holding some is kept and answered
     * with those flags.
     */
    private Reply cancellation(boolean cancel, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String address = account.get("account").getAsString();
        if (cancel && (!address.equalsIgnoreCase(string(data, "account"))
                || !takeCode("AccountCancellation", address, string(data, "validCode")))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (account) {
            boolean own = false;
            boolean shared = false;
            for (JsonElement e : devices(account)) {
                if ("share".equals(string(e.getAsJsonObject(), "role"))) {
                    shared = true;
                } else {
                    own = true;
                }
            }
            out.addProperty("bHaveBindDev", own);
            out.addProperty("bHaveShareDev", shared);
            out.addProperty("bOpenUser", false);
            if (cancel && !own && !shared) {
                accounts.remove(address);
                sessions.values().removeIf(session -> session.account.equals(address));
            }
        }
        return ok(out);
    }

    /** Exports the asking account's information to the address the code was sent to (kept in "exports"). */
    private Reply exportAccountInfo(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String address = string(data, "account");
        if (!takeCode("ExportAccountInfo", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        synchronized (account) {
            if (!account.has("exports")) {
                account.add("exports", new JsonArray());
            }
            account.getAsJsonArray("exports").add(address);
        }
        return ok(new JsonObject());
    }

    /**
     * Moves the asking account from its address to a new one: the old address proved by the access
     * token of its checked ChangeAccount code, the new one by the code sent to it. The account (and
     * its sessions) then go by the new address.
     */
    private Reply exchangeEmailOrPhone(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String oldAccount = account.get("account").getAsString();
        String newAccount = string(data, "newAccount");
        String proved = string(data, "accessToken") == null ? null : accessTokens.get(string(data, "accessToken"));
        if (!oldAccount.equalsIgnoreCase(string(data, "oldAccount"))
                || !("ChangeAccount\n" + oldAccount.toLowerCase(Locale.ROOT)).equals(proved)) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "old account not proved", new JsonObject()));
        }
        if (newAccount == null || accounts.containsKey(newAccount)) {
            return new Reply(200, envelope("phone".equals(string(data, "newType")) ? CODE_PHONE_TAKEN : CODE_EMAIL_TAKEN,
                    "account exists", new JsonObject()));
        }
        if (!takeCode("ChangeAccount", newAccount, string(data, "newValidCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        accessTokens.remove(string(data, "accessToken"));
        moveAccount(account, newAccount);
        return ok(new JsonObject());
    }

    /** Makes the account (and its sessions) go by a new address. */
    private void moveAccount(JsonObject account, String newAccount) {
        String oldAccount = account.get("account").getAsString();
        synchronized (account) {
            account.addProperty("account", newAccount);
            accounts.put(newAccount, account);
            accounts.remove(oldAccount);
        }
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().account.equals(oldAccount)) {
                e.setValue(new Session(newAccount, e.getValue().token));
            }
        }
    }

    /** Makes a new account from a Register code, with the password the page encrypted (kept as its md5). */
    private Reply registerAccount(JsonObject data) {
        String address = string(data, "account");
        if (address == null || accounts.containsKey(address)) {
            return new Reply(200, envelope("phone".equals(string(data, "type")) ? CODE_PHONE_TAKEN : CODE_EMAIL_TAKEN,
                    "account exists", new JsonObject()));
        }
        String passwordMd5 = cbcCipher(false, string(data, "password"), REGISTER_KEY);
        if (passwordMd5 == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "password does not decrypt", new JsonObject()));
        }
        if (!takeCode("Register", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        long userId = 1;
        for (JsonObject held : accounts.values()) {
            userId = Math.max(userId, held.get("userId").getAsLong() + 1);
        }
        JsonObject account = new JsonObject();
        account.addProperty("account", address);
        account.addProperty("passwordMd5", passwordMd5);
        account.addProperty("userId", userId);
        account.addProperty("nickname", "");
        account.addProperty("country", string(data, "country") == null ? "" : string(data, "country"));
        account.add("devices", new JsonArray());
        if (accounts.putIfAbsent(address, account) != null) {
            return new Reply(200, envelope(CODE_EMAIL_TAKEN, "account exists", new JsonObject()));
        }
        return ok(new JsonObject());
    }

    /** Sets a forgotten password with a ResetPassword code sent to the account (kept as its md5). */
    private Reply forgetPassword(JsonObject data) {
        String address = string(data, "account");
        JsonObject account = address == null ? null : accounts.get(address);
        if (account == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such account", new JsonObject()));
        }
        String passwordMd5 = cbcCipher(false, string(data, "password"), REGISTER_KEY);
        if (passwordMd5 == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "password does not decrypt", new JsonObject()));
        }
        if (!takeCode("ResetPassword", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        synchronized (account) {
            account.remove("password");
            account.addProperty("passwordMd5", passwordMd5);
        }
        return ok(new JsonObject());
    }

    /** The terminal id in the asking client's x-pcs-client-ua (base64 JSON), or null. */
    private static String askingTerminal() {
        String ua = REQUEST_UA.get();
        if (ua == null) {
            return null;
        }
        try {
            return string(JsonParser.parseString(new String(Base64.getDecoder().decode(ua.trim()), StandardCharsets.UTF_8))
                    .getAsJsonObject(), "terminalId");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * GetToken signed with another password than the account's: no token, only the account's failed
     * sign-ins since its last one (failNum), which the client maps to 22001 for the login screen's tips.
     */
    private Reply wrongPassword(JsonObject account) {
        int failed;
        synchronized (account) {
            failed = (account.has("failNum") ? account.get("failNum").getAsInt() : 0) + 1;
            account.addProperty("failNum", failed);
        }
        JsonObject out = new JsonObject();
        out.addProperty("failNum", String.valueOf(failed));
        return ok(out);
    }

    /**
     * Whether the account lets the asking terminal sign in: any, unless its terminal management is
     * on; then one it lists (by id, or the one marked localTerminalFlag, this phone).
     */
    private boolean terminalTrusted(JsonObject account) {
        if (account == null || !account.has("terminalManageState") || !account.get("terminalManageState").getAsBoolean()) {
            return true;
        }
        String terminal = askingTerminal();
        synchronized (account) {
            for (JsonElement t : account.has("creditTerminals") ? account.getAsJsonArray("creditTerminals") : new JsonArray()) {
                // a seeded localTerminalFlag marks the asking phone, whatever id it sends
                if (t.getAsJsonObject().has("localTerminalFlag") && t.getAsJsonObject().get("localTerminalFlag").getAsBoolean()
                        || terminal != null && terminal.equals(string(t.getAsJsonObject(), "terminalId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With a GrantingCredit code sent to the account's own address, the asking terminal becomes one
     * of the account's trusted terminals (and terminal management is on); the asker may be signed in
     * or not, as on the login screen's two-step check.
     */
    private Reply grantCredit(String user, JsonObject data) {
        String address = string(data, "account");
        JsonObject account = accountOfToken(user);
        if (account == null && address != null) {
            // not signed in (the login screen's two-step check): the code proves the address
            account = accounts.get(address);
        }
        if (account == null || !account.get("account").getAsString().equalsIgnoreCase(address)) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "not the account's address", new JsonObject()));
        }
        if (!takeCode("GrantingCredit", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        // bindaccount part: the proved code then signs in once (GetTokenBySMS), as the login
        // screen's two-step check does when no password was typed (a third-party sign-in)
        sentCodes.put("SMSLogin\n" + address.toLowerCase(Locale.ROOT), string(data, "validCode"));
        String terminal = askingTerminal();
        synchronized (account) {
            account.addProperty("terminalManageState", true);
            if (!account.has("creditTerminals")) {
                account.add("creditTerminals", new JsonArray());
            }
            JsonArray terminals = account.getAsJsonArray("creditTerminals");
            boolean listed = false;
            long recodeId = 1;
            for (JsonElement t : terminals) {
                listed |= terminal != null && terminal.equals(string(t.getAsJsonObject(), "terminalId"));
                recodeId = Math.max(recodeId, t.getAsJsonObject().get("recodeId").getAsLong() + 1);
            }
            if (!listed && terminal != null) {
                JsonObject added = new JsonObject();
                added.addProperty("recodeId", recodeId);
                added.addProperty("terminalId", terminal);
                added.addProperty("terminalName", terminal);
                added.addProperty("createTime", System.currentTimeMillis());
                added.addProperty("loginTime", System.currentTimeMillis());
                added.addProperty("localTerminalFlag", true);
                terminals.add(added);
            }
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- captcha part

    /** The captcha challenges given out and not yet checked: challenge -> "usage\naccount". */
    private final Map<String, String> captchaChallenges = new ConcurrentHashMap<>();

    /** A new captcha challenge for the account and usage (the parameters the captcha SDK starts with). */
    private Reply captchaChallenge(JsonObject data) {
        String account = string(data, "account");
        String usage = string(data, "usage");
        if (account == null || account.isEmpty() || usage == null || usage.isEmpty()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "account and usage are required", new JsonObject()));
        }
        String challenge = randomHex(16);
        captchaChallenges.put(challenge, usage + "\n" + account.toLowerCase(Locale.ROOT));
        JsonObject out = new JsonObject();
        out.addProperty("challenge", challenge);
        out.addProperty("gt", md5hex(accessKey));
        out.addProperty("gtServerStatus", "1");
        return ok(out);
    }

    /**
     * Accepts a completed captcha once: a challenge given out for the account and usage, with the
     * validate and seccode the captcha reports when the user completes it; gives a token.
     */
    private Reply checkCaptcha(JsonObject data) {
        String account = string(data, "account");
        String usage = string(data, "usage");
        String challenge = string(data, "challenge");
        String asked = challenge == null ? null : captchaChallenges.get(challenge);
        if (asked == null || account == null || !asked.equals(usage + "\n" + account.toLowerCase(Locale.ROOT))
                || string(data, "validate") == null || string(data, "validate").isEmpty()
                || string(data, "seccode") == null || string(data, "seccode").isEmpty()
                || !captchaChallenges.remove(challenge, asked)) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "captcha not completed", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", randomHex(16));
        return ok(out);
    }

    // ---------------------------------------------------------------- voice part

    /**
     * The account's voice-assistant links ("voiceLinks": {alexa, google}, none unless seeded):
     * QueryBindStatus answers both; BindAlexaSkill links Alexa with the authorization code that
     * Amazon's page gave the app (status "Enabled"; no code, "Disabled"); UnbindAlexaSkill unlinks it.
     */
    private Reply voiceAssistantLinks(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (account) {
            if (!account.has("voiceLinks")) {
                account.add("voiceLinks", new JsonObject());
            }
            JsonObject links = account.getAsJsonObject("voiceLinks");
            if (api.endsWith("BindAlexaSkill") && !api.endsWith("UnbindAlexaSkill")) {
                boolean linked = string(data, "authCode") != null && !string(data, "authCode").isEmpty();
                links.addProperty("alexa", linked || links.has("alexa") && links.get("alexa").getAsBoolean());
                out.addProperty("status", linked ? "Enabled" : "Disabled");
            } else if (api.endsWith("UnbindAlexaSkill")) {
                links.addProperty("alexa", false);
                out.addProperty("msg", "success");
            } else {
                out.addProperty("alexaLinkStatus", links.has("alexa") && links.get("alexa").getAsBoolean());
                out.addProperty("googleLinkStatus", links.has("google") && links.get("google").getAsBoolean());
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- thirdlogin part

    /**
     * Signs in with a third-party account (ThirdAccountAuth: its type and the code or token its
     * SDK gave): the account that lists it among its seeded "thirdAccounts" ({type, authCode}),
     * else a new account bound to it with no email (the app then asks to bind one); gives a
     * session as GetToken does, creditTerminal while the account trusts the asking phone.
     */
    private Reply thirdAccountAuth(JsonObject data) {
        String type = string(data, "type");
        String code = string(data, "authCode");
        if (type == null || code == null || code.isEmpty()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "type and authCode are required", new JsonObject()));
        }
        String name = null;
        for (Map.Entry<String, JsonObject> held : accounts.entrySet()) {
            JsonArray thirds = held.getValue().has("thirdAccounts") ? held.getValue().getAsJsonArray("thirdAccounts") : new JsonArray();
            for (JsonElement t : thirds) {
                if (type.equals(string(t.getAsJsonObject(), "type")) && code.equals(string(t.getAsJsonObject(), "authCode"))) {
                    name = held.getKey();
                }
            }
        }
        if (name == null) {
            name = type + "\\" + code;
            synchronized (accounts) {
                long userId = 1;
                for (JsonObject held : accounts.values()) {
                    userId = Math.max(userId, held.get("userId").getAsLong() + 1);
                }
                JsonObject third = new JsonObject();
                third.addProperty("type", type);
                third.addProperty("authCode", code);
                JsonObject account = new JsonObject();
                account.addProperty("account", name);
                account.addProperty("email", "");
                account.addProperty("userId", userId);
                account.addProperty("nickname", "");
                account.addProperty("country", "");
                account.add("devices", new JsonArray());
                account.add("thirdAccounts", new JsonArray());
                account.getAsJsonArray("thirdAccounts").add(third);
                accounts.putIfAbsent(name, account);
            }
        }
        JsonObject account = accounts.get(name);
        String username = randomHex(8);
        String token = randomHex(16);
        sessions.put(username, new Session(name, token));
        JsonObject out = new JsonObject();
        out.addProperty("username", username);
        out.addProperty("token", token);
        out.addProperty("sessionId", randomHex(8));
        out.addProperty("entryUrlV2", hostPort());
        out.addProperty("creditTerminal", terminalTrusted(account));
        out.addProperty("email", emailOf(account));
        return ok(out);
    }

    /** The account's email: its name, unless it was made for a third-party account ("email" then). */
    private static String emailOf(JsonObject account) {
        return account.has("email") ? account.get("email").getAsString() : account.get("account").getAsString();
    }

    // ---------------------------------------------------------------- homeplay part

    /** Keeps the asking account's use scene (label: 1 home, 2 shop); Login and GetUserInfo give it. */
    private Reply setUserLabel(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        long label = data.has("label") ? data.get("label").getAsLong() : -1L;
        if (label != 1L && label != 2L) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "unknown label " + label, new JsonObject()));
        }
        account.addProperty("label", label);
        return ok(new JsonObject());
    }

    /** The account's use scene as this server holds it (0 when never set), or null for no account. */
    public Long userLabel(String account) {
        JsonObject held = accounts.get(account);
        return held == null ? null : (held.has("label") ? held.get("label").getAsLong() : 0L);
    }
    /**
     * Whether an IoT bind (password sent AES/ECB-encrypted with the md5 of salt, the client's fixed
     * key part and the serial) carries the unbound device's kept security code ("sc"); a device
     * without one, or a bind without a salt, takes any.
     */
    private static boolean securityCodeMatches(JsonObject device, String deviceId, JsonObject data) {
        if (device == null || !device.has("sc") || !data.has("salt")) {
            return true;
        }
        return string(device, "sc").equals(bindPassword(string(data, "salt"), deviceId, string(data, "password")));
    }

    // ---------------------------------------------------------------- message part

    /**
     * Gives each of the device's held "alarmMessages" seeded with "hoursAgo" (instead of a time)
     * the time ("yyyyMMdd'T'HHmmss", this server's local time) that long before now, as the robot
     * part does for its records. Called with the device locked.
     */
    private void resolveAlarmTimes(JsonObject device) {
        resolveAlarmTimes(device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray());
    }

    /** Gives each of the alarms seeded with "hoursAgo" its time that long before now (a lock's kept "alarms" too). */
    private void resolveAlarmTimes(JsonArray alarms) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        for (JsonElement e : alarms) {
            JsonObject alarm = e.getAsJsonObject();
            if (alarm.has("hoursAgo")) {
                long at = now() - (long) (alarm.get("hoursAgo").getAsDouble() * 3600 * 1000);
                alarm.remove("hoursAgo");
                alarm.addProperty("time", timeFormat.format(new Date(at)));
            }
        }
    }

    /**
     * Gives each of the channel's "cloudRecords" (and card "localRecords") seeded with "hoursAgo"
     * (instead of its times) the localBeginTime that long before now and the localEndTime
     * "seconds" after it (this server's local time), as resolveAlarmTimes does for alarms. Called
     * with the device locked.
     */
    private void resolveRecordTimes(JsonObject channel) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        JsonArray all = new JsonArray();
        for (String kept : new String[] {"cloudRecords", "localRecords"}) {
            if (channel.has(kept)) {
                all.addAll(channel.getAsJsonArray(kept));
            }
        }
        for (JsonElement e : all) {
            JsonObject record = e.getAsJsonObject();
            if (record.has("hoursAgo")) {
                long at = now() - (long) (record.get("hoursAgo").getAsDouble() * 3600 * 1000);
                record.remove("hoursAgo");
                record.addProperty("localBeginTime", timeFormat.format(new Date(at)));
                record.addProperty("localEndTime", timeFormat.format(new Date(at + record.get("seconds").getAsLong() * 1000)));
            }
        }
    }

    /** Fields of a held alarm message that GetAlarmMessage answers (as kept). */
    private static final String[] ALARM_MESSAGE_FIELDS = {"alarmId", "type", "title", "time", "channelId", "picUrl",
            "thumbUrl", "token", "remark", "labelType", "skipUrl", "refId", "subType"};

    /**
     * A channel's alarm messages over SetService's GetAlarmMessage (the service of the thing model
     * the app bundles): the device's held "alarmMessages" of the asked channel whose time lies
     * within beginTime..endTime, newest first, older than beginAlarmId and newer than endAlarmId
     * (-1: no bound), at most count; hasLinkage / hasMute as the model's bools (1 or 0). Null for
     * any other service.
     */
    private Reply alarmMessageService(JsonObject data) {
        JsonObject service = platformServices().get(string(data, "service"));
        if (service == null || !"GetAlarmMessage".equals(string(service, "identifier"))) {
            return null;
        }
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String channelId = String.valueOf(string(data, "channelId"));
        JsonObject in = serviceInput(service, data);
        String begin = string(in, "beginTime");
        String end = string(in, "endTime");
        long olderThan = in.has("beginAlarmId") ? in.get("beginAlarmId").getAsLong() : -1;
        long newerThan = in.has("endAlarmId") ? in.get("endAlarmId").getAsLong() : -1;
        int count = intParam(in, "count");
        java.util.List<JsonObject> picked = new java.util.ArrayList<>();
        synchronized (device) {
            resolveAlarmTimes(device);
            for (JsonElement e : device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray()) {
                JsonObject alarm = e.getAsJsonObject();
                String time = string(alarm, "time");
                long id = alarm.get("alarmId").getAsLong();
                if (!channelId.equals(string(alarm, "channelId")) || time == null
                        || (begin != null && time.compareTo(begin) < 0) || (end != null && time.compareTo(end) > 0)
                        || (olderThan != -1 && id >= olderThan) || (newerThan != -1 && id <= newerThan)) {
                    continue;
                }
                picked.add(alarm.deepCopy());
            }
        }
        picked.sort((a, b) -> {
            int byTime = string(b, "time").compareTo(string(a, "time"));
            return byTime != 0 ? byTime : Long.compare(b.get("alarmId").getAsLong(), a.get("alarmId").getAsLong());
        });
        JsonArray alarms = new JsonArray();
        for (JsonObject alarm : picked) {
            if (count > 0 && alarms.size() == count) {
                break;
            }
            JsonObject item = new JsonObject();
            for (String field : ALARM_MESSAGE_FIELDS) {
                if (alarm.has(field)) {
                    item.add(field, alarm.get(field));
                }
            }
            item.addProperty("hasLinkage", alarm.has("hasLinkage") && alarm.get("hasLinkage").getAsBoolean() ? 1 : 0);
            item.addProperty("hasMute", alarm.has("hasMute") && alarm.get("hasMute").getAsBoolean() ? 1 : 0);
            alarms.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", string(deviceChannel(device, channelId) == null ? device : deviceChannel(device, channelId), "channelName"));
        out.add("alarms", alarms);
        return serviceAnswer(service, data, out);
    }

    /**
     * DeleteAlarmMessage over SetService: the device's held "alarmMessages" of the asked channel
     * whose alarmId is one of alarmIds are dropped (ids it does not hold are passed over); for
     * DeleteAlarmMessageByTime, those whose time lies within beginTime..endTime. Null for any other
     * service.
     */
    private Reply deleteAlarmMessageService(JsonObject data) {
        JsonObject service = platformServices().get(string(data, "service"));
        boolean byTime = service != null && "DeleteAlarmMessageByTime".equals(string(service, "identifier"));
        if (service == null || !byTime && !"DeleteAlarmMessage".equals(string(service, "identifier"))) {
            return null;
        }
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String channelId = String.valueOf(string(data, "channelId"));
        JsonObject in = serviceInput(service, data);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonElement id : in.has("alarmIds") ? in.getAsJsonArray("alarmIds") : new JsonArray()) {
            ids.add(id.getAsString());
        }
        String begin = string(in, "beginTime");
        String end = string(in, "endTime");
        synchronized (device) {
            resolveAlarmTimes(device);
            JsonArray kept = new JsonArray();
            for (JsonElement e : device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray()) {
                JsonObject alarm = e.getAsJsonObject();
                String time = string(alarm, "time");
                boolean asked = byTime ? time != null && begin != null && end != null
                        && time.compareTo(begin) >= 0 && time.compareTo(end) <= 0
                        : ids.contains(alarm.get("alarmId").getAsString());
                if (!(channelId.equals(string(alarm, "channelId")) && asked)) {
                    kept.add(alarm);
                }
            }
            device.add("alarmMessages", kept);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("service", string(data, "service"));
        reply.add("outputData", new JsonObject());
        return ok(reply);
    }

    /**
     * The alarms linked to one of the signed-in account's device's held alarms (by alarmId): each
     * of its seeded "linkages" ({deviceId, alarmId} of another held alarm, answered with that
     * device's channel name; or {deviceId, channelId, errorCode} for a camera that recorded
     * nothing, at the alarm's time), as GetDeviceLinkageMixMessage (and, for a child's alarm,
     * GetApLinkageMessage) lists them; an alarm without linkages has none.
     */
    private Reply linkageAlarms(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject alarm = heldAlarm(device, String.valueOf(string(data, "alarmId")));
        if (alarm == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such alarm", new JsonObject()));
        }
        JsonArray alarms = new JsonArray();
        for (JsonElement e : alarm.has("linkages") ? alarm.getAsJsonArray("linkages") : new JsonArray()) {
            JsonObject link = e.getAsJsonObject();
            JsonObject linked = accountDevice(account, String.valueOf(string(link, "deviceId")));
            if (linked == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            JsonObject found = link.has("alarmId") ? heldAlarm(linked, string(link, "alarmId")) : null;
            if (found != null) {
                for (String field : ALARM_MESSAGE_FIELDS) {
                    if (found.has(field)) {
                        item.add(field, found.get(field).deepCopy());
                    }
                }
            } else {
                item.addProperty("channelId", string(link, "channelId"));
                item.addProperty("time", string(alarm, "time"));
                item.addProperty("errorCode", string(link, "errorCode"));
            }
            item.addProperty("deviceId", string(link, "deviceId"));
            JsonObject channel = deviceChannel(linked, string(item, "channelId"));
            item.addProperty("name", channel != null ? string(channel, "channelName") : string(linked, "name"));
            alarms.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("alarms", alarms);
        return ok(out);
    }

    /** One of the device's held alarm messages by its id (times resolved), or null. */
    private JsonObject heldAlarm(JsonObject device, String alarmId) {
        synchronized (device) {
            resolveAlarmTimes(device);
            for (JsonElement e : device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray()) {
                if (e.getAsJsonObject().has("alarmId") && e.getAsJsonObject().get("alarmId").getAsString().equals(alarmId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- addlinkage part

    /** How many accessories one camera channel may be linked to (GetDeviceChnLinkNum's maxNum). */
    private static final int MAX_CHANNEL_LINKAGES = 4;

    /**
     * The account's camera channels that accessories link to (GetDeviceChnLinkNum): each with the
     * number of accessory linkages ("linkages" of the hubs' "aps") naming it, and the limit.
     */
    private Reply deviceChannelLinkNums(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        Map<String, JsonObject> counted = new LinkedHashMap<>();
        for (JsonElement d : devices(account)) {
            JsonObject device = d.getAsJsonObject();
            synchronized (device) {
                for (JsonElement a : device.has("aps") ? device.getAsJsonArray("aps") : new JsonArray()) {
                    JsonObject ap = a.getAsJsonObject();
                    for (JsonElement l : ap.has("linkages") ? ap.getAsJsonArray("linkages") : new JsonArray()) {
                        String linkDevice = string(l.getAsJsonObject(), "linkDeviceId");
                        String linkChannel = string(l.getAsJsonObject(), "linkChannelId");
                        JsonObject one = counted.computeIfAbsent(linkDevice + "\n" + linkChannel, k -> {
                            JsonObject o = new JsonObject();
                            o.addProperty("deviceId", linkDevice);
                            o.addProperty("channelId", linkChannel);
                            o.addProperty("num", 0);
                            o.addProperty("maxNum", MAX_CHANNEL_LINKAGES);
                            return o;
                        });
                        one.addProperty("num", one.get("num").getAsInt() + 1);
                    }
                }
            }
        }
        JsonArray linkages = new JsonArray();
        counted.values().forEach(linkages::add);
        JsonObject out = new JsonObject();
        out.add("linkages", linkages);
        return ok(out);
    }

    /**
     * Links a camera channel to a hub's accessory (SetApLinkage: deviceId, apId, linkDeviceId,
     * linkChannelId, hasPreset), kept in the accessory's "linkages" that GetApLinkages gives; an
     * existing link to that channel gets the new hasPreset. The camera channel must be the account's.
     */
    private Reply setApLinkage(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        JsonObject camera = accountDevice(account, string(data, "linkDeviceId"));
        boolean channelFound = false;
        if (camera != null) {
            for (JsonElement c : camera.has("channels") ? camera.getAsJsonArray("channels") : new JsonArray()) {
                channelFound |= c.getAsJsonObject().get("channelId").getAsString().equals(string(data, "linkChannelId"));
            }
        }
        if (device == null || !channelFound) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            JsonObject ap = null;
            for (JsonElement e : device.has("aps") ? device.getAsJsonArray("aps") : new JsonArray()) {
                if (e.getAsJsonObject().get("apId").getAsString().equals(string(data, "apId"))) {
                    ap = e.getAsJsonObject();
                }
            }
            if (ap == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "accessory not found", new JsonObject()));
            }
            if (!ap.has("linkages")) {
                ap.add("linkages", new JsonArray());
            }
            JsonObject link = null;
            for (JsonElement l : ap.getAsJsonArray("linkages")) {
                if (string(l.getAsJsonObject(), "linkDeviceId").equals(string(data, "linkDeviceId"))
                        && string(l.getAsJsonObject(), "linkChannelId").equals(string(data, "linkChannelId"))) {
                    link = l.getAsJsonObject();
                }
            }
            if (link == null) {
                link = new JsonObject();
                link.addProperty("linkDeviceId", string(data, "linkDeviceId"));
                link.addProperty("linkChannelId", string(data, "linkChannelId"));
                ap.getAsJsonArray("linkages").add(link);
            }
            link.addProperty("hasPreset", data.has("hasPreset") ? data.get("hasPreset").getAsInt() : 0);
            return ok(new JsonObject());
        }
    }

    /**
     * The camera channels a device links to itself, kept as the device's "linkages"
     * (linkDeviceId, linkChannelId, hasPreset): DeviceLinkagesGet lists them, DeviceLinkageSet
     * links one of the account's camera channels (an existing link gets the new hasPreset),
     * DeviceLinkagesDel drops the named ones.
     */
    private Reply deviceLinkages(String kind, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        JsonObject camera = account == null ? null : accountDevice(account, string(data, "linkDeviceId"));
        boolean cameraHeld = camera != null && deviceChannel(camera, string(data, "linkChannelId")) != null;
        return onAccountDevice(user, data, device -> {
            if (!device.has("linkages")) {
                device.add("linkages", new JsonArray());
            }
            JsonArray held = device.getAsJsonArray("linkages");
            JsonObject out = new JsonObject();
            if ("DeviceLinkagesGet".equals(kind)) {
                out.add("linkages", held.deepCopy());
                return ok(out);
            }
            if ("DeviceLinkagesDel".equals(kind)) {
                dropLinks(held, data.has("linkages") ? data.getAsJsonArray("linkages") : new JsonArray());
                return ok(out);
            }
            if (!cameraHeld) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "camera not found", new JsonObject()));
            }
            JsonArray named = new JsonArray();
            named.add(data);
            dropLinks(held, named);
            JsonObject kept = new JsonObject();
            kept.addProperty("linkDeviceId", string(data, "linkDeviceId"));
            kept.addProperty("linkChannelId", string(data, "linkChannelId"));
            kept.addProperty("hasPreset", data.has("hasPreset") ? data.get("hasPreset").getAsInt() : 0);
            held.add(kept);
            return ok(out);
        });
    }

    /**
     * For each asked camera channel (DeviceChnLinkNumGet), how many links name it (the devices'
     * own "linkages" and their accessories'), and the limit.
     */
    private Reply cameraLinkNums(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        java.util.List<JsonElement> links = new java.util.ArrayList<>();
        for (JsonElement d : devices(account)) {
            JsonObject device = d.getAsJsonObject();
            synchronized (device) {
                java.util.List<JsonElement> holders = new java.util.ArrayList<>();
                holders.add(device);
                (device.has("aps") ? device.getAsJsonArray("aps") : new JsonArray()).forEach(holders::add);
                for (JsonElement holder : holders) {
                    if (holder.getAsJsonObject().has("linkages")) {
                        holder.getAsJsonObject().getAsJsonArray("linkages").forEach(links::add);
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement asked : data.has("devices") ? data.getAsJsonArray("devices") : new JsonArray()) {
            JsonObject one = new JsonObject();
            one.addProperty("deviceId", string(asked.getAsJsonObject(), "deviceId"));
            one.addProperty("channelId", string(asked.getAsJsonObject(), "channelId"));
            int num = 0;
            for (JsonElement l : links) {
                num += String.valueOf(string(l.getAsJsonObject(), "linkDeviceId")).equals(string(one, "deviceId"))
                        && String.valueOf(string(l.getAsJsonObject(), "linkChannelId")).equals(string(one, "channelId")) ? 1 : 0;
            }
            one.addProperty("num", num);
            one.addProperty("maxNum", MAX_CHANNEL_LINKAGES);
            out.add(one);
        }
        JsonObject reply = new JsonObject();
        reply.add("linkages", out);
        return ok(reply);
    }

    // ---------------------------------------------------------------- upgrade part

    /** A device's firmware upgrade that failed on the device (the IoT add flow's upgrade page). */
    public static final int CODE_UPGRADE_FAILED = 13310;

    /**
     * The device's side of an offered firmware upgrade (iot.control.transfer): "upgrade/excute"
     * starts it with the offered package ("upgrade" {version, packageUrl}; another package is
     * refused), each "upgrade/process" moves it on (downloading 100%, then installing 100%, when
     * the device runs the new version and no upgrade is offered any more). A device seeded with
     * "upgradeFails" reports the install as failed and keeps its version.
     */
    private Reply firmwareUpgradeTransfer(JsonObject data) {
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = data.has("content") && data.get("content").isJsonObject() ? data.getAsJsonObject("content") : new JsonObject();
        return upgradeStep(device, string(data, "url"), content);
    }

    /** One step ("upgrade/excute" or "upgrade/process") of the upgrade offered to a device, or to a base station's channel. */
    private Reply upgradeStep(JsonObject device, String url, JsonObject content) {
        JsonObject out = new JsonObject();
        synchronized (device) {
            JsonObject offered = device.has("upgrade") ? device.getAsJsonObject("upgrade") : null;
            if ("upgrade/excute".equals(url)) {
                if (offered == null || string(offered, "packageUrl") == null
                        || !string(offered, "packageUrl").equals(string(content, "packageUrl"))) {
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such package", new JsonObject()));
                }
                out.addProperty("status", "downloading");
                out.addProperty("percent", 0);
                device.add("upgradeState", out.deepCopy());
                return ok(out);
            }
            if (!"upgrade/process".equals(url)) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no such transfer", new JsonObject()));
            }
            JsonObject state = device.has("upgradeState") ? device.getAsJsonObject("upgradeState") : null;
            if (state == null || offered == null) {
                return new Reply(200, envelope(CODE_BAD_PARAMS, "no upgrade running", new JsonObject()));
            }
            if ("downloading".equals(string(state, "status"))) {
                out.addProperty("status", "downloading");
                out.addProperty("percent", 100);
                state.addProperty("status", "upgrading");
                return ok(out);
            }
            device.remove("upgradeState");
            if (device.has("upgradeFails") && device.get("upgradeFails").getAsBoolean()) {
                return new Reply(200, envelope(CODE_UPGRADE_FAILED, "upgrade failed", new JsonObject()));
            }
            device.addProperty("version", string(offered, "version"));
            device.remove("upgrade");
            out.addProperty("status", "upgrading");
            out.addProperty("percent", 100);
            return ok(out);
        }
    }

    /**
     * The firmware upgrade page's calls (transfer.upgrade): UpgradeExcute starts the device's
     * offered upgrade and UpgradePercentGet follows it step by step (see firmwareUpgradeTransfer);
     * the Remote ones do the same for the channel of a base station whose "channelCode" their
     * "sn" names. With no upgrade running the device reports itself idle, at 100% once its last
     * upgrade went through ("upgraded").
     */
    private Reply deviceUpgrade(String api, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        JsonObject content = contentOf(data);
        JsonObject holder = api.startsWith("transfer.upgrade.Remote") ? null : device;
        for (JsonElement c : holder == null && device.has("channels") ? device.getAsJsonArray("channels") : new JsonArray()) {
            if (string(content, "sn") != null && string(content, "sn").equals(string(c.getAsJsonObject(), "channelCode"))) {
                holder = c.getAsJsonObject();
            }
        }
        if (holder == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such channel", new JsonObject()));
        }
        if (api.endsWith("Excute")) {
            return upgradeStep(holder, "upgrade/excute", content);
        }
        synchronized (holder) {
            if (!holder.has("upgradeState")) {
                JsonObject idle = new JsonObject();
                idle.addProperty("status", "idle");
                idle.addProperty("percent", holder.has("upgraded") ? 100 : 0);
                return ok(idle);
            }
            Reply step = upgradeStep(holder, "upgrade/process", content);
            if (!holder.has("upgradeState") && !holder.has("upgrade")) {
                holder.addProperty("upgraded", true);
            }
            return step;
        }
    }

    // ---------------------------------------------------------------- robotsplit part

    /**
     * A robot's room split (SetService 3000 with 3003 "split" and 3004 {pixel, p1, p2}, the cut
     * line's ends in millimetres): the room's cells of the kept map (50300) on the left of the line
     * from p1 to p2 take a new room number, and a room of that number joins the room list (50400),
     * so the next map download shows one room more; answers ErrorCode 0, -3 when the room is not on
     * the map, or -2 when the line leaves one side empty. Other services are not answered (null).
     */
    private Reply robotSplit(JsonObject data) {
        JsonObject input = data.has("inputData") && data.get("inputData").isJsonObject() ? data.getAsJsonObject("inputData") : null;
        if (!"3000".equals(string(data, "service")) || input == null || !"split".equals(string(input, "3003"))) {
            return null;
        }
        JsonObject device = findDevice(string(data, "deviceId"));
        if (device == null) {
            return null;
        }
        JsonObject extra = JsonParser.parseString(string(input, "3004")).getAsJsonObject();
        int room = extra.get("pixel").getAsInt();
        JsonArray p1 = extra.getAsJsonArray("p1");
        JsonArray p2 = extra.getAsJsonArray("p2");
        JsonObject props = device.getAsJsonObject("properties");
        int code = -3;
        synchronized (props) {
            JsonObject file = JsonParser.parseString(props.get("50300").getAsString()).getAsJsonObject();
            JsonObject send = JsonParser.parseString(file.getAsJsonArray("DevMapSend").get(0).getAsString()).getAsJsonObject();
            JsonObject map = send.getAsJsonObject("data");
            int width = map.get("width").getAsInt();
            int height = map.get("height").getAsInt();
            double resolution = map.get("resolution").getAsDouble();
            double xMin = map.get("x_min").getAsDouble();
            double yMin = map.get("y_min").getAsDouble();
            byte[] cells = mapCells(map);
            // the line's ends as map cells (column, row), rows counted from the top as the app draws them
            double x1 = (p1.get(0).getAsDouble() / 1000 - xMin) / resolution;
            double y1 = height - (p1.get(1).getAsDouble() / 1000 - yMin) / resolution;
            double x2 = (p2.get(0).getAsDouble() / 1000 - xMin) / resolution;
            double y2 = height - (p2.get(1).getAsDouble() / 1000 - yMin) / resolution;
            JsonObject areas = JsonParser.parseString(props.get("50400").getAsString()).getAsJsonObject();
            JsonObject old = null;
            int next = 1;
            for (JsonElement e : areas.getAsJsonArray("autoAreaValue")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                next = Math.max(next, id + 1);
                if (id == room) {
                    old = e.getAsJsonObject();
                }
            }
            int inRoom = 0;
            java.util.List<Integer> cut = new java.util.ArrayList<>();
            for (int i = 0; i < cells.length; i++) {
                if ((cells[i] & 0xff) == room) {
                    inRoom++;
                    double side = (x2 - x1) * (i / width + 0.5 - y1) - (y2 - y1) * (i % width + 0.5 - x1);
                    if (side < 0) {
                        cut.add(i);
                    }
                }
            }
            if (inRoom > 0 && old != null) {
                code = -2;
            }
            if (code == -2 && !cut.isEmpty() && cut.size() < inRoom) {
                for (int i : cut) {
                    cells[i] = (byte) next;
                }
                keepMapCells(props, file, send, cells);
                JsonObject added = old.deepCopy();
                added.addProperty("id", next);
                added.addProperty("tag", "");
                areas.getAsJsonArray("autoAreaValue").add(added);
                props.addProperty("50400", gson.toJson(areas));
                code = 0;
            }
        }
        JsonObject output = new JsonObject();
        output.addProperty("ErrorCode", code);
        JsonObject out = new JsonObject();
        out.addProperty("service", string(data, "service"));
        out.add("outputData", output);
        return ok(out);
    }

    // ---------------------------------------------------------------- msgdelete part

    /**
     * Deletes the given alarms (alarmIds) of one channel (channelId) from the signed-in account's
     * device's held "alarmMessages"; the channel's other alarms are kept.
     */
    private Reply deleteDeviceAlarms(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, String.valueOf(string(data, "deviceId")));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        if (!data.has("alarmIds") || !data.get("alarmIds").isJsonArray()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "alarmIds needed", new JsonObject()));
        }
        String channelId = String.valueOf(string(data, "channelId"));
        synchronized (device) {
            dropAlarms(device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray(),
                    false, data, alarm -> channelId.equals(string(alarm, "channelId")));
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- childalarms part

    /** Whether a message is of the device or channel the request names (any, when it names none). */
    private static boolean asked(JsonObject data, String key, JsonObject message) {
        String want = string(data, key);
        return want == null || want.isEmpty() || want.equals(string(message, key));
    }

    /**
     * Whether a held alarm is of the asked child: its "apId" (key apId), or its "channelId"; a
     * device's own alarms carry neither and are asked with no channel ("" or -1).
     */
    private static boolean ofChild(JsonObject alarm, String key, String id) {
        if ("channelId".equals(key) && (id == null || id.isEmpty() || "-1".equals(id))) {
            return !alarm.has("channelId") && !alarm.has("apId");
        }
        return id != null && id.equals(string(alarm, key));
    }

    /**
     * The held alarms (copies) whose time lies within the asked beginTime..endTime, older than
     * beginAlarmId and newer than endAlarmId (-1: no bound), of those the filter keeps, newest
     * first, at most count (0: all).
     */
    private static java.util.List<JsonObject> alarmPage(JsonArray held, JsonObject ask, java.util.function.Predicate<JsonObject> of) {
        String begin = string(ask, "beginTime");
        String end = string(ask, "endTime");
        long olderThan = ask.has("beginAlarmId") ? ask.get("beginAlarmId").getAsLong() : -1;
        long newerThan = ask.has("endAlarmId") ? ask.get("endAlarmId").getAsLong() : -1;
        int count = ask.has("count") ? ask.get("count").getAsInt() : 0;
        java.util.List<JsonObject> picked = new java.util.ArrayList<>();
        for (JsonElement e : held) {
            JsonObject alarm = e.getAsJsonObject();
            String time = string(alarm, "time");
            long id = alarm.get("alarmId").getAsLong();
            if (of.test(alarm) && time != null && (begin == null || time.compareTo(begin) >= 0) && (end == null || time.compareTo(end) <= 0)
                    && (olderThan <= 0 || id < olderThan) && (newerThan <= 0 || id > newerThan)) {
                picked.add(alarm.deepCopy());
            }
        }
        picked.sort((a, b) -> {
            int byTime = string(b, "time").compareTo(string(a, "time"));
            return byTime != 0 ? byTime : Long.compare(b.get("alarmId").getAsLong(), a.get("alarmId").getAsLong());
        });
        return count > 0 && picked.size() > count ? picked.subList(0, count) : picked;
    }

    /**
     * An accessory's alarms (GetApAlarmMessage: deviceId, apId; its name and type as the hub's
     * "aps" give them; each with the UTC time the server took it) or a device's own alarms (GetDeviceAlarmMixMessage with no channel, or a
     * channel's), a page of the device's held "alarmMessages" as alarmPage picks it.
     */
    private Reply childAlarmList(String key, String user, JsonObject data) {
        String id = string(data, key);
        return onAccountDevice(user, data, device -> {
            resolveAlarmTimes(device);
            JsonArray alarms = new JsonArray();
            JsonObject out = new JsonObject();
            JsonArray held = device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray();
            for (JsonObject alarm : alarmPage(held, data, a -> ofChild(a, key, id))) {
                alarm.addProperty("hasLinkage", alarm.has("hasLinkage") && alarm.get("hasLinkage").getAsBoolean());
                alarm.addProperty("serverTime", utcTime(string(alarm, "time")));
                alarms.add(alarm);
            }
            JsonObject ap = "apId".equals(key) ? deviceAp(device, id) : null;
            if (ap != null) {
                out.addProperty("name", string(ap, "apName"));
                out.addProperty("apType", string(ap, "apType"));
            }
            out.add("alarms", alarms);
            return ok(out);
        });
    }

    /** A held local time ("yyyyMMdd'T'HHmmss", this server's zone) as the UTC time the server took it ("...'Z'"). */
    private static String utcTime(String local) {
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        SimpleDateFormat out = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return out.format(in.parse(local));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Drops alarms of one accessory (apId) or channel from the device's held "alarmMessages": the
     * given alarmIds, or (byTime) those whose time lies within beginTime..endTime.
     */
    private Reply deleteChildAlarms(String key, boolean byTime, String user, JsonObject data) {
        String id = string(data, key);
        return onAccountDevice(user, data, device -> {
            resolveAlarmTimes(device);
            dropAlarms(device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray(),
                    byTime, data, a -> ofChild(a, key, id));
            return ok(new JsonObject());
        });
    }

    /** Removes from held the alarms the filter keeps that are asked: by alarmIds, or byTime by beginTime..endTime. */
    private static void dropAlarms(JsonArray held, boolean byTime, JsonObject data, java.util.function.Predicate<JsonObject> of) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonElement e : data.has("alarmIds") && data.get("alarmIds").isJsonArray() ? data.getAsJsonArray("alarmIds") : new JsonArray()) {
            ids.add(e.getAsString());
        }
        String begin = string(data, "beginTime");
        String end = string(data, "endTime");
        for (java.util.Iterator<JsonElement> it = held.iterator(); it.hasNext(); ) {
            JsonObject alarm = it.next().getAsJsonObject();
            String time = string(alarm, "time");
            boolean asked = byTime ? time != null && begin != null && end != null && time.compareTo(begin) >= 0 && time.compareTo(end) <= 0
                    : ids.contains(alarm.get("alarmId").getAsString());
            if (asked && of.test(alarm)) {
                it.remove();
            }
        }
    }

    /**
     * Gives each of a lock's kept "alarms" that has none (those the app reported) the next alarm
     * id and a title of its type. Called with the lock locked.
     */
    private static JsonArray lockAlarmsOf(JsonObject lock) {
        if (!lock.has("alarms")) {
            lock.add("alarms", new JsonArray());
        }
        JsonArray alarms = lock.getAsJsonArray("alarms");
        long next = 1;
        for (JsonElement e : alarms) {
            if (e.getAsJsonObject().has("alarmId")) {
                next = Math.max(next, e.getAsJsonObject().get("alarmId").getAsLong() + 1);
            }
        }
        for (JsonElement e : alarms) {
            JsonObject alarm = e.getAsJsonObject();
            if (!alarm.has("alarmId")) {
                alarm.addProperty("alarmId", next++);
            }
            if (!alarm.has("title")) {
                alarm.addProperty("title", string(alarm, "type"));
            }
        }
        return alarms;
    }

    /**
     * A lock's alarm list (a page of its kept "alarms" as alarmPage picks it, with the lock's name)
     * or one of its alarms by alarmId (Detail: its "content" as kept, none without one).
     */
    private Reply lockAlarms(boolean detail, String user, JsonObject data) {
        return onAccountLock(user, data, lock -> {
            JsonObject out = new JsonObject();
            synchronized (lock) {
                JsonArray held = lockAlarmsOf(lock);
                resolveAlarmTimes(held); // msgrows part
                if (detail) {
                    for (JsonElement e : held) {
                        if (e.getAsJsonObject().get("alarmId").getAsLong() == data.get("alarmId").getAsLong()) {
                            JsonObject alarm = e.getAsJsonObject().deepCopy();
                            alarm.addProperty("name", string(lock, "deviceName"));
                            out.add("alarm", alarm);
                            return ok(out);
                        }
                    }
                    return new Reply(200, envelope(CODE_BAD_PARAMS, "no such alarm", new JsonObject()));
                }
                JsonArray alarms = new JsonArray();
                for (JsonObject alarm : alarmPage(held, data, a -> true)) {
                    alarm.addProperty("name", string(lock, "deviceName"));
                    alarm.addProperty("hasMoreInfo", alarm.has("content"));
                    alarms.add(alarm);
                }
                out.addProperty("name", string(lock, "deviceName"));
                out.add("alarms", alarms);
            }
            return ok(out);
        });
    }

    /** Drops a lock's kept alarms: the given alarmIds, or (byTime) those within beginTime..endTime. */
    private Reply deleteLockAlarms(boolean byTime, String user, JsonObject data) {
        return onAccountLock(user, data, lock -> {
            synchronized (lock) {
                JsonArray held = lockAlarmsOf(lock);
                resolveAlarmTimes(held); // msgrows part
                dropAlarms(held, byTime, data, a -> true);
            }
            return ok(new JsonObject());
        });
    }

    /**
     * The user's opinion of alarms' detections (msgList: deviceId, channelId, alarmId, type,
     * submit): kept on each held alarm of the account's devices as "recommend" {type, submit}.
     */
    private Reply alarmRecommend(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        for (JsonElement e : data.has("msgList") ? data.getAsJsonArray("msgList") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject device = accountDevice(account, string(item, "deviceId"));
            if (device == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
            }
            synchronized (device) {
                for (JsonElement a : device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray()) {
                    if (a.getAsJsonObject().get("alarmId").getAsString().equals(string(item, "alarmId"))) {
                        JsonObject recommend = new JsonObject();
                        recommend.addProperty("type", string(item, "type"));
                        recommend.addProperty("submit", string(item, "submit"));
                        a.getAsJsonObject().add("recommend", recommend);
                    }
                }
            }
        }
        return ok(new JsonObject());
    }

    /** Deletes the account's messages of one type (personal or video) whose msgId is one of msgIds. */
    private Reply deleteMessages(String msgType, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonElement e : data.has("msgIds") && data.get("msgIds").isJsonArray() ? data.getAsJsonArray("msgIds") : new JsonArray()) {
            ids.add(e.getAsString());
        }
        synchronized (account) {
            JsonArray messages = account.has("messages") ? account.getAsJsonArray("messages") : new JsonArray();
            for (java.util.Iterator<JsonElement> it = messages.iterator(); it.hasNext(); ) {
                JsonObject message = it.next().getAsJsonObject();
                if (msgType.equals(string(message, "msgType")) && ids.contains(message.get("msgId").getAsString())) {
                    it.remove();
                }
            }
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- bindaccount part

    /** The key source the set-password page encrypts the new password with (UserPasswordStep3Fragment). */
    private static final String SET_PASSWORD_KEY = "PLACEHOLDER_KEY";

    /** Whether the account has a password to sign in with (an account made for a third-party sign-in has none until one is set). */
    private static boolean hasPassword(JsonObject account) {
        return account.has("password") || account.has("passwordMd5");
    }

    /** Adds the account's bound phone (with its area code) and avatar, when it has them, to a profile answer. */
    private static void boundAddress(JsonObject account, JsonObject out) {
        for (String field : new String[] {"phone", "areaCode", "avatarUrl", "avatarMD5"}) {
            if (account.has(field)) {
                out.add(field, account.get(field));
            }
        }
    }

    /** Whether an account other than this one goes by the address (as its name, email or phone). */
    private boolean addressTaken(JsonObject account, String address) {
        for (JsonObject held : accounts.values()) {
            if (held != account && (address.equalsIgnoreCase(string(held, "account")) || address.equalsIgnoreCase(emailOf(held))
                    || address.equals(string(held, "phone")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds a phone (type phone, with its areaCode) or an email to the asking account with the
     * BindAccount code sent to it; an address another account goes by is refused. The third-party
     * account's bind answers the profile and a code the set-password page then proves the address
     * with (SetUserPassword).
     */
    private Reply bindAddress(boolean third, String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String address = string(data, "account");
        boolean phone = "phone".equals(string(data, "type"));
        if (address == null || addressTaken(account, address)) {
            return new Reply(200, envelope(phone ? CODE_PHONE_TAKEN : CODE_EMAIL_TAKEN, "account exists", new JsonObject()));
        }
        if (!takeCode("BindAccount", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (account) {
            if (phone) {
                account.addProperty("phone", address);
                account.addProperty("areaCode", string(data, "areaCode"));
            } else if (emailOf(account).isEmpty()) {
                // an account made for a third-party sign-in goes by the first email bound to it
                account.addProperty("email", address);
                moveAccount(account, address);
            } else {
                account.addProperty("email", address);
            }
            if (third) {
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                sentCodes.put("SetUserPassword\n" + address.toLowerCase(Locale.ROOT), code);
                out.addProperty("userId", account.get("userId").getAsLong());
                out.addProperty("nickname", string(account, "nickname"));
                out.addProperty("country", string(account, "country"));
                out.addProperty("setPasswordValidCode", code);
            }
        }
        return ok(out);
    }

    /** Unbinds the asking account's phone (or its bound email) with the UnBindAccount code sent to it. */
    private Reply unbindAddress(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String address = string(data, "account");
        String field = address != null && address.equals(string(account, "phone")) ? "phone"
                : address != null && address.equalsIgnoreCase(string(account, "email")) ? "email" : null;
        if (field == null || !takeCode("UnBindAccount", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        synchronized (account) {
            account.remove(field);
            if ("phone".equals(field)) {
                account.remove("areaCode");
            }
        }
        return ok(new JsonObject());
    }

    /**
     * Sets the asking account's password (the page sends it encrypted, kept as its md5) with the
     * code that proved the account's address for SetUserPassword.
     */
    private Reply setNewPassword(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String passwordMd5 = cbcCipher(false, string(data, "password"), SET_PASSWORD_KEY);
        if (passwordMd5 == null) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "password does not decrypt", new JsonObject()));
        }
        if (!takeCode("SetUserPassword", string(data, "account"), string(data, "setPasswordValidCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        synchronized (account) {
            account.remove("password");
            account.addProperty("passwordMd5", passwordMd5);
        }
        return ok(new JsonObject());
    }

    /** Signs in with the SMSLogin code sent to the account (its name, email or phone): a token as GetToken gives one. */
    private Reply tokenByCode(JsonObject data) {
        String address = string(data, "account");
        JsonObject account = null;
        for (JsonObject held : accounts.values()) {
            if (address != null && (address.equalsIgnoreCase(string(held, "account")) || address.equals(string(held, "phone")))) {
                account = held;
            }
        }
        if (account == null || !takeCode("SMSLogin", address, string(data, "validCode"))) {
            return new Reply(200, envelope(CODE_VALID_CODE_WRONG, "invalid code", new JsonObject()));
        }
        String username = randomHex(8);
        String token = randomHex(16);
        sessions.put(username, new Session(account.get("account").getAsString(), token));
        JsonObject out = new JsonObject();
        out.addProperty("username", username);
        out.addProperty("token", token);
        out.addProperty("sessionId", randomHex(8));
        out.addProperty("newUser", false);
        out.addProperty("entryUrlV2", hostPort());
        return ok(out);
    }

    /**
     * Keeps the picture sent (base64) as the account's avatar, with its md5 and an address on this
     * machine that nothing serves (an avatar shown from it falls back to the page's placeholder).
     */
    private Reply updateUserIcon(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String pic = string(data, "pic");
        if (pic == null || pic.isEmpty()) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "pic is required", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        synchronized (account) {
            account.addProperty("avatarPicture", pic);
            account.addProperty("avatarMD5", md5hex(pic));
            account.addProperty("avatarUrl", "http://127.0.0.1:" + port() + "/avatars/" + account.get("userId").getAsLong());
            out.add("avatarUrl", account.get("avatarUrl"));
            out.add("avatarMD5", account.get("avatarMD5"));
        }
        return ok(out);
    }

    /** Ends the asking session: its token is refused from then on. */
    private Reply logout(String user) {
        if (accountOfToken(user) == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        sessions.remove(user.substring("uuid\\".length()));
        return ok(new JsonObject());
    }

    /** The asking account's VIP status: billing, so never a VIP (vipStatus 0), with nothing to remind. */
    private Reply vipInfo(String user) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("userId", account.get("userId").getAsLong());
        out.addProperty("vipStatus", 0);
        out.addProperty("vipLevel", 0);
        out.addProperty("remindDesc", "");
        return ok(out);
    }

    // ---------------------------------------------------------------- sharelist part

    /** The device itself (no channelId), its channel, or its accessory (an "aps" apId) that holds a share list. Called with the device locked. */
    private static JsonObject shareHolder(JsonObject device, String channelId) {
        if (channelId == null || channelId.isEmpty()) {
            return device;
        }
        JsonObject channel = device.has("channels") ? deviceChannel(device, channelId) : null;
        return channel != null ? channel : deviceAp(device, channelId);
    }

    /**
     * The share list of the account's device, channel or accessory (channelId), as ApSharedListGet
     * gives a device's or channel's: its "shareList" as shareInfos with the counts it allows
     * ("allowShareCount") and the owner's account.
     */
    private Reply shareListPlus(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        synchronized (device) {
            JsonObject holder = shareHolder(device, string(data, "channelId"));
            if (holder == null) {
                return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no channel or accessory " + string(data, "channelId"), new JsonObject()));
            }
            JsonArray list = holder.has("shareList") ? holder.getAsJsonArray("shareList") : new JsonArray();
            JsonObject out = new JsonObject();
            out.addProperty("ownerAccount", account.get("account").getAsString());
            out.addProperty("shareCount", String.valueOf(list.size()));
            if (holder.has("allowShareCount")) {
                int allow = holder.get("allowShareCount").getAsInt();
                out.addProperty("allowShareCount", String.valueOf(allow));
                out.addProperty("leftShareCount", String.valueOf(Math.max(0, allow - list.size())));
            }
            out.add("shareInfos", list.deepCopy());
            return ok(out);
        }
    }

    /** The account that owns a device (holds it in no share role), or null. */
    private JsonObject deviceOwner(String deviceId) {
        for (JsonObject held : accounts.values()) {
            JsonObject device = accountDevice(held, deviceId);
            if (device != null && !"share".equals(string(device, "role"))) {
                return held;
            }
        }
        return null;
    }

    /** Who shared the account's shared device with it: the owner's name, account and id, and the device's model. */
    private Reply sharedByWhom(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        JsonObject owner = device == null || !"share".equals(string(device, "role")) ? null : deviceOwner(string(device, "deviceId"));
        if (owner == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "no device shared with this account", new JsonObject()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("ownerId", String.valueOf(owner.get("userId").getAsLong()));
        out.addProperty("ownerAccount", owner.get("account").getAsString());
        out.addProperty("ownerNickname", string(owner, "nickname"));
        out.addProperty("deviceName", string(device, "name"));
        out.addProperty("deviceModel", string(device, "deviceModel"));
        out.addProperty("deviceModelName", string(device, "deviceModelName"));
        out.addProperty("functions", string(device, "shareFunctions"));
        return ok(out);
    }

    /**
     * Takes the given users (shareInfos: account, by userId or account name) off the share list
     * of the device or channel; each of them then no longer holds the device. A user may take
     * themself off a device shared with them (the shared device's settings' remove).
     */
    private Reply deleteShares(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        String deviceId = string(data, "deviceId");
        JsonObject device = accountDevice(account, deviceId);
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        java.util.Set<String> users = new java.util.HashSet<>();
        for (JsonElement e : data.has("shareInfos") ? data.getAsJsonArray("shareInfos") : new JsonArray()) {
            users.add(String.valueOf(string(e.getAsJsonObject(), "account")));
        }
        String self = String.valueOf(account.get("userId").getAsLong());
        boolean leaving = "share".equals(string(device, "role")) && (users.contains(self) || users.contains(account.get("account").getAsString()));
        JsonObject owner = leaving ? deviceOwner(deviceId) : account;
        JsonObject owned = owner == null ? null : accountDevice(owner, deviceId);
        if (owned != null) {
            synchronized (owned) {
                JsonObject holder = shareHolder(owned, string(data, "channelId"));
                JsonArray list = holder == null || !holder.has("shareList") ? new JsonArray() : holder.getAsJsonArray("shareList");
                for (java.util.Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                    JsonObject share = it.next().getAsJsonObject();
                    if (users.contains(string(share, "userId")) || users.contains(string(share, "account"))) {
                        it.remove();
                    }
                }
            }
        }
        for (JsonObject held : accounts.values()) {
            JsonObject shared = accountDevice(held, deviceId);
            if (shared != null && "share".equals(string(shared, "role"))
                    && (users.contains(String.valueOf(held.get("userId").getAsLong())) || users.contains(held.get("account").getAsString()))) {
                synchronized (held) {
                    devices(held).remove(shared);
                }
            }
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- alarmrecord part

    /**
     * The channel's held cloud record (its "cloudRecords") whose span holds the time of the
     * device's held alarm alarmId, with its channel; none held: refused.
     */
    private Reply recordOfAlarm(String user, JsonObject data) {
        return onAccountChannel(user, data, (device, channel) -> {
            synchronized (device) {
                resolveAlarmTimes(device);
                resolveRecordTimes(channel);
                String time = null;
                for (JsonElement e : device.has("alarmMessages") ? device.getAsJsonArray("alarmMessages") : new JsonArray()) {
                    if (e.getAsJsonObject().get("alarmId").getAsString().equals(string(data, "alarmId"))) {
                        time = string(e.getAsJsonObject(), "time");
                    }
                }
                for (JsonElement r : time == null || !channel.has("cloudRecords") ? new JsonArray() : channel.getAsJsonArray("cloudRecords")) {
                    JsonObject record = r.getAsJsonObject();
                    if (string(record, "localBeginTime").compareTo(time) <= 0 && string(record, "localEndTime").compareTo(time) >= 0) {
                        JsonObject out = record.deepCopy();
                        out.addProperty("channelId", string(channel, "channelId"));
                        return ok(out);
                    }
                }
            }
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no record holds the alarm", new JsonObject()));
        });
    }

    /**
     * The address of the channel's held cloud record recordId, with a play token: on this machine,
     * where nothing serves a stream (the media SDK stand-in plays nothing); an unknown record is
     * refused.
     */
    private Reply cloudRecordUrl(String user, JsonObject data) {
        return onAccountChannel(user, data, (device, channel) -> {
            synchronized (device) {
                for (JsonElement r : channel.has("cloudRecords") ? channel.getAsJsonArray("cloudRecords") : new JsonArray()) {
                    if (String.valueOf(string(data, "recordId")).equals(string(r.getAsJsonObject(), "recordId"))) {
                        JsonObject out = new JsonObject();
                        out.addProperty("url", "http://127.0.0.1:" + port() + "/cloud-records/" + string(device, "deviceId") + "/"
                                + string(channel, "channelId") + "/" + string(data, "recordId") + ".m3u8");
                        out.addProperty("token", randomHex(16));
                        return ok(out);
                    }
                }
            }
            return new Reply(200, envelope(CODE_BAD_PARAMS, "no such record", new JsonObject()));
        });
    }

    /** The answer about the channel of the user's device that data's deviceId and channelId name: 401 without an account, device not found without them. */
    private Reply onAccountChannel(String user, JsonObject data, java.util.function.BiFunction<JsonObject, JsonObject, Reply> answer) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        JsonObject channel = device == null ? null : deviceChannel(device, string(data, "channelId"));
        if (channel == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        return answer.apply(device, channel);
    }

    /** Drops the channel's held cloud records whose recordId is one of recordIds. */
    private Reply deleteCloudRecordsById(String user, JsonObject data) {
        return onAccountChannel(user, data, (device, channel) -> {
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (JsonElement e : data.has("recordIds") && data.get("recordIds").isJsonArray() ? data.getAsJsonArray("recordIds") : new JsonArray()) {
                ids.add(e.getAsString());
            }
            synchronized (device) {
                JsonArray kept = channel.has("cloudRecords") ? channel.getAsJsonArray("cloudRecords") : new JsonArray();
                for (java.util.Iterator<JsonElement> it = kept.iterator(); it.hasNext(); ) {
                    if (ids.contains(string(it.next().getAsJsonObject(), "recordId"))) {
                        it.remove();
                    }
                }
            }
            return ok(new JsonObject());
        });
    }

    // ---------------------------------------------------------------- usage part: the IoT add flow's usage

    /**
     * Keeps the usage chosen for the account's device (usage: the key of one of the scenes its
     * product's network introduction offers on the success step) as the device's "usage" {scene},
     * as DeviceScene keeps one; a key the product does not offer is refused.
     */
    private Reply deviceUsageAdd(String user, JsonObject data) {
        JsonObject account = accountOfToken(user);
        if (account == null) {
            return new Reply(401, envelope(401, "needs a token", new JsonObject()));
        }
        JsonObject device = accountDevice(account, string(data, "deviceId"));
        if (device == null) {
            return new Reply(200, envelope(CODE_DEVICE_NOT_FOUND, "device not found", new JsonObject()));
        }
        String usage = String.valueOf(string(data, "usage"));
        JsonObject introduction = networkIntroductions.get(String.valueOf(string(data, "productId")));
        boolean offered = false;
        for (JsonElement item : introduction != null && introduction.has("item") ? introduction.getAsJsonArray("item") : new JsonArray()) {
            for (JsonElement unit : item.getAsJsonObject().has("units") ? item.getAsJsonObject().getAsJsonArray("units") : new JsonArray()) {
                for (JsonElement step : unit.getAsJsonObject().has("steps") ? unit.getAsJsonObject().getAsJsonArray("steps") : new JsonArray()) {
                    for (JsonElement scene : step.getAsJsonObject().has("scenes") ? step.getAsJsonObject().getAsJsonArray("scenes") : new JsonArray()) {
                        offered |= usage.equals(string(scene.getAsJsonObject(), "key"));
                    }
                }
            }
        }
        if (!offered) {
            return new Reply(200, envelope(CODE_BAD_PARAMS, "usage not offered for the product", new JsonObject()));
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("scene", usage);
        synchronized (device) {
            device.add("usage", kept);
        }
        return ok(new JsonObject());
    }
}
