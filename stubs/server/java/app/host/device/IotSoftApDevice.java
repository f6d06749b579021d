// Stand-in for an IoT device's hotspot (soft AP) service (test scope only; see the class comment).
package app.host.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for an IoT device waiting to be put on a network: while it serves its own hotspot it
 * answers the add flow's plain-HTTP calls on port 13015 of the hotspot's gateway (here 127.0.0.1):
 * {@code /things/v1/deviceinfo/get} gives its product id, serial number and service version,
 * {@code /things/v1/dcs/cloud/regserver/conf} takes its cloud registration, and
 * {@code /things/v1/wireless/wifi/set} takes the Wi-Fi network to join. Once given a network it
 * "joins" it and registers with the cloud, which the test wires through {@code onJoined}.
 */
public final class IotSoftApDevice implements AutoCloseable {

    /** The port the device's hotspot service listens on (DeviceApi's URLs). */
    public static final int PORT = 13015;

    private final String pid;
    private final String sn;
    private final Consumer<String> onJoined;
    private final HttpServer server;
    private final CopyOnWriteArrayList<String> calls = new CopyOnWriteArrayList<>();
    private volatile String joinedSsid;
    private volatile String joinedPassword;

    private IotSoftApDevice(String pid, String sn, Consumer<String> onJoined) throws IOException {
        this.pid = pid;
        this.sn = sn;
        this.onJoined = onJoined;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/things/v1/", this::handle);
        server.start();
    }

    /** Starts the device's hotspot service; {@code onJoined} gets the sn once it joins a network. */
    public static IotSoftApDevice start(String pid, String sn, Consumer<String> onJoined) throws IOException {
        return new IotSoftApDevice(pid, sn, onJoined);
    }

    /** The path of every request, in order. */
    public java.util.List<String> calls() {
        return calls;
    }

    /** The network the device was told to join (null: none yet). */
    public String joinedSsid() {
        return joinedSsid;
    }

    public String joinedPassword() {
        return joinedPassword;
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
            case "/things/v1/deviceinfo/get":
                out.addProperty("pid", pid);
                out.addProperty("sn", sn);
                out.addProperty("token", "");
                out.addProperty("serviceversion", "v1.3.0");
                break;
            case "/things/v1/dcs/cloud/regserver/conf":
                break;
            case "/things/v1/wireless/wifi/set":
                if (!body.has("SSID") || body.get("SSID").getAsString().isEmpty()) {
                    status = 400;
                    break;
                }
                joinedSsid = body.get("SSID").getAsString();
                joinedPassword = body.has("password") ? body.get("password").getAsString() : "";
                if (onJoined != null) {
                    onJoined.accept(sn);
                }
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

    @Override
    public void close() {
        server.stop(0);
    }
}
