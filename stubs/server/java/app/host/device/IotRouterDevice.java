// Stand-in for an IoT router on the phone's Wi-Fi (test scope only; see the class comment).
package app.host.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for an IoT router being added: the phone is on its Wi-Fi, whose gateway (here
 * 127.0.0.1) answers the add flow's HTTPS calls on port 13015 ({@code /things/v2/...}, a
 * self-signed certificate, which the app's client accepts).
 * <ul>
 * <li>{@code dcs/login} opens a session; until then model calls answer code 40000 (log in first).</li>
 * <li>{@code model/service} runs a service: 6800 link state (6801: 0 no cable, 1 linked without
 * internet, 2 on line), 5600 the WAN mode it detects (5602: 1 DHCP, 2 PPPoE), 3100 the WAN address
 * (3101; a line that hands out none fails with code 40012), 2700 sets the WAN (2701: 0 auto, 1
 * static with 2702-2707, 2 PPPoE with 2708/2709), 2600 sets its Wi-Fi (2601-2610), 4700 starts
 * taking the PPPoE account from an old router and 4800 tells how far (4802: 0 done with 4803/4804
 * the account, 1 still waiting).</li>
 * <li>{@code control/guideconfigstate/get} tells whether its Wi-Fi is set (state 1) or not (0).</li>
 * <li>{@code model/properties/get} gives its Wi-Fi (40000) and backup Wi-Fi (40500) properties.</li>
 * <li>{@code dcs/account/init} takes the router's admin password.</li>
 * </ul>
 * Its WAN port is on a line of the operator ({@link #pppoeLine}, {@link #dhcpLine},
 * {@link #staticLine}): the link comes up when the WAN is set as the line wants. Once on line it
 * registers with the cloud, which the test wires through {@code onOnline}.
 */
public final class IotRouterDevice implements AutoCloseable {

    /** The port of its add-flow service (DeviceApi's URLs). */
    public static final int PORT = 13015;
    private static final int OK = 39999;
    private static final int LOGIN_FIRST = 40000;
    private static final int NO_ADDRESS = 40012;

    private final String sn;
    private final Consumer<String> onOnline;
    private final HttpsServer server;
    private final CopyOnWriteArrayList<String> calls = new CopyOnWriteArrayList<>();
    private volatile boolean loggedIn;
    // the operator's line on the WAN port: "pppoe", "dhcp", "static" or null (no cable)
    private volatile String line;
    private volatile String lineUser;
    private volatile String linePassword;
    private volatile String lineGateway;
    private volatile boolean online;
    private volatile String wanAddress = "";
    private volatile boolean wifiSet;
    private volatile String adminPassword;
    // the PPPoE account an old router on the WAN port dials with (null: none cabled)
    private volatile String oldRouterUser;
    private volatile String oldRouterPassword;
    private volatile boolean obtained;
    private final Map<String, String> wifi = new LinkedHashMap<>();

    private IotRouterDevice(String sn, String ssid, Consumer<String> onOnline) throws Exception {
        this.sn = sn;
        this.onOnline = onOnline;
        wifi.put("40002", ssid);
        wifi.put("40008", ssid + "-5G");
        wifi.put("40013", "1");
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/things/", this::handle);
        server.start();
    }

    /**
     * Starts a router fresh from the box (Wi-Fi not set, factory name {@code ssid}); {@code onOnline}
     * gets the sn when it comes on line.
     */
    public static IotRouterDevice start(String sn, String ssid, Consumer<String> onOnline) throws Exception {
        return new IotRouterDevice(sn, ssid, onOnline);
    }

    /** The WAN port is on a PPPoE line that takes this account. */
    public IotRouterDevice pppoeLine(String user, String password) {
        line = "pppoe";
        lineUser = user;
        linePassword = password;
        return this;
    }

    /** The WAN port is on a line that hands out addresses (DHCP). */
    public IotRouterDevice dhcpLine() {
        line = "dhcp";
        return this;
    }

    /** The WAN port is on a line with a fixed address behind {@code gateway}. */
    public IotRouterDevice staticLine(String gateway) {
        line = "static";
        lineGateway = gateway;
        return this;
    }

    /**
     * An old router is cabled to the WAN port and dials with this account, which the router can
     * take from it (services 4700 and 4800).
     */
    public IotRouterDevice oldRouter(String user, String password) {
        oldRouterUser = user;
        oldRouterPassword = password;
        return this;
    }

    /** A router already set up: its Wi-Fi is set and it is on line. */
    public IotRouterDevice configured() {
        wifiSet = true;
        goOnline("10.0.0.2");
        return this;
    }

    public java.util.List<String> calls() {
        return calls;
    }

    public boolean online() {
        return online;
    }

    /** The Wi-Fi it was given (2601 name, 2602 password, ...); empty until set. */
    public Map<String, String> wifiSettings() {
        synchronized (wifi) {
            Map<String, String> out = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : wifi.entrySet()) {
                if (e.getKey().startsWith("26")) {
                    out.put(e.getKey(), e.getValue());
                }
            }
            return out;
        }
    }

    public String adminPassword() {
        return adminPassword;
    }

    private void goOnline(String address) {
        wanAddress = address;
        if (!online) {
            online = true;
            if (onOnline != null) {
                onOnline.accept(sn);
            }
        }
    }

    private int linkState() {
        return line == null ? 0 : online ? 2 : 1;
    }

    private JsonObject service(String service, JsonObject input) {
        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        switch (service) {
            case "6800":
                data.addProperty("6801", String.valueOf(linkState()));
                break;
            case "5600":
                if (line != null) {
                    data.addProperty("5602", "pppoe".equals(line) ? "2" : "1");
                }
                break;
            case "3100":
                if (!online && "dhcp".equals(line)) {
                    goOnline("10.0.0.2");
                }
                if ("static".equals(line) && !online) {
                    out.addProperty("code", NO_ADDRESS);
                    out.addProperty("msg", "no address on the WAN line");
                    return out;
                }
                data.addProperty("3101", wanAddress);
                break;
            case "2700":
                setWan(input);
                break;
            case "2600":
                synchronized (wifi) {
                    for (Map.Entry<String, JsonElement> e : input.entrySet()) {
                        wifi.put(e.getKey(), e.getValue().getAsString());
                    }
                    if (wifi.containsKey("2601")) {
                        wifi.put("40002", wifi.get("2601"));
                        wifi.put("40008", wifi.get("2607"));
                        wifi.put("40013", wifi.get("2605"));
                    }
                }
                wifiSet = true;
                break;
            case "4700":
                obtained = oldRouterUser != null;
                break;
            case "4800":
                data.addProperty("4802", obtained ? "0" : "1");
                if (obtained) {
                    data.addProperty("4803", oldRouterUser);
                    data.addProperty("4804", oldRouterPassword);
                }
                break;
            default:
                out.addProperty("code", 40004);
                out.addProperty("msg", "unknown service " + service);
                return out;
        }
        out.add("outputData", data);
        out.addProperty("code", OK);
        return out;
    }

    /** The link comes up only when the WAN is set the way the line wants. */
    private void setWan(JsonObject input) {
        String mode = string(input, "2701");
        if (line == null) {
            return;
        }
        switch (line) {
            case "pppoe":
                if ("2".equals(mode) && lineUser.equals(string(input, "2708"))
                        && linePassword.equals(string(input, "2709"))) {
                    goOnline("100.64.1.20");
                }
                break;
            case "dhcp":
                if ("0".equals(mode)) {
                    goOnline("10.0.0.2");
                }
                break;
            case "static":
                if ("1".equals(mode) && lineGateway.equals(string(input, "2704"))) {
                    goOnline(string(input, "2702"));
                }
                break;
            default:
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        calls.add(path);
        JsonObject body;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            String text = new java.io.BufferedReader(in).lines().reduce("", String::concat);
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        JsonObject out = new JsonObject();
        int status = 200;
        switch (path) {
            case "/things/v2/dcs/login":
                loggedIn = true;
                out.addProperty("code", OK);
                break;
            case "/things/v2/dcs/keepalive":
                out.addProperty("code", loggedIn ? OK : LOGIN_FIRST);
                break;
            case "/things/v2/dcs/account/init":
                adminPassword = string(body, "password");
                out.addProperty("code", OK);
                break;
            case "/things/v2/control/guideconfigstate/get":
                out.addProperty("state", wifiSet ? 1 : 0);
                out.addProperty("code", OK);
                break;
            case "/things/v2/model/service":
                if (!loggedIn) {
                    out.addProperty("code", LOGIN_FIRST);
                    break;
                }
                out = service(String.valueOf(string(body, "service")),
                        body.has("inputData") ? body.getAsJsonObject("inputData") : new JsonObject());
                break;
            case "/things/v2/model/properties/get":
                if (!loggedIn) {
                    out.addProperty("code", LOGIN_FIRST);
                    break;
                }
                out.add("properties", properties(body.has("properties") ? body.getAsJsonArray("properties") : new JsonArray()));
                out.addProperty("code", OK);
                break;
            default:
                status = 404;
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject properties(JsonArray asked) {
        JsonObject out = new JsonObject();
        for (JsonElement id : asked) {
            JsonObject group = new JsonObject();
            if ("40000".equals(id.getAsString())) {
                synchronized (wifi) {
                    group.addProperty("40002", wifi.get("40002"));
                    group.addProperty("40008", wifi.get("40008"));
                    group.addProperty("40013", wifi.get("40013"));
                }
                out.add("40000", group);
            }
            // no backup Wi-Fi on this model: 40500 is not given
        }
        return out;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "router-standin".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = IotRouterDevice.class.getResourceAsStream("/device/router-device.p12")) {
            store.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
