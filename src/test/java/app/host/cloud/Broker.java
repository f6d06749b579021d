package app.host.cloud;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The MQTT broker for tests: Debian's mosquitto, started on 127.0.0.1 on a free port with
 * anonymous clients allowed (the cloud stand-in does not check MQTT logins), and on a second port
 * over TLS with the certificate of broker.pem (for 127.0.0.1, signed by the CA the app trusts for
 * its push channel, res/raw/dh_sub_ca.pem); stopped on close.
 */
public class Broker implements AutoCloseable {

    private final Process process;
    private final int port;
    private final int sslPort;
    private final File dir;

    private Broker(Process process, int port, int sslPort, File dir) {
        this.process = process;
        this.port = port;
        this.sslPort = sslPort;
        this.dir = dir;
    }

    private static int freePort() throws IOException {
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return probe.getLocalPort();
        }
    }

    /** Starts mosquitto and waits (up to 10 s) until it accepts connections. */
    public static Broker start() throws IOException, InterruptedException {
        int port = freePort();
        int sslPort = freePort();
        File dir = Files.createTempDirectory("mosquitto").toFile();
        File pem = new File(dir, "broker.pem");
        try (java.io.InputStream in = Broker.class.getResourceAsStream("broker.pem")) {
            Files.copy(in, pem.toPath());
        }
        // mosquitto started as root reads the certificate after it has become its own user
        dir.setExecutable(true, false);
        pem.setReadable(true, false);
        File conf = new File(dir, "mosquitto.conf");
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n"
                + "listener " + sslPort + " 127.0.0.1\ncertfile " + pem.getPath() + "\nkeyfile " + pem.getPath() + "\n")
                .getBytes(StandardCharsets.UTF_8));
        String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
        Process process = new ProcessBuilder(exe, "-c", conf.getPath())
                .redirectErrorStream(true)
                .redirectOutput(new File(dir, "mosquitto.log"))
                .start();
        Broker broker = new Broker(process, port, sslPort, dir);
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), port)) {
                return broker;
            } catch (IOException notYet) {
                if (!process.isAlive()) {
                    break;
                }
                Thread.sleep(50);
            }
        }
        broker.close();
        throw new IOException("mosquitto did not start on port " + port);
    }

    /** tcp://127.0.0.1:port */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    /** ssl://127.0.0.1:port of the TLS listener */
    public String sslUrl() {
        return "ssl://127.0.0.1:" + sslPort;
    }

    @Override
    public void close() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
