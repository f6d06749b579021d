// Stand-in for an IoT device put on a network over Bluetooth LE (test scope only; see the class comment).
package app.host.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for an IoT device waiting to be put on a network over Bluetooth LE, on Robolectric's
 * Bluetooth shadows. It advertises as "DAP" and the last four characters of its serial number,
 * with its product id in the manufacturer data, and serves the network-config GATT service
 * (0000fdd0): the phone writes to 0000fd01 and hears the answers as notifications of 0000fd02.
 * Messages are framed as D0, frame type (5 whole, 1 first, 2 middle, 4 last), length, at most 17
 * bytes; a message is {cmdH, cmdL, count} and count parameters {0, id, length, value}.
 * <ol>
 * <li>The phone sends its P-256 public key (0/1, parameter 3: X and Y); the device answers with
 * its own, and both take the SHA-256 of the ECDH secret as the AES key (CBC, IV = the product id
 * padded to 16 bytes). From then on every message is Base64 text of the encrypted message.</li>
 * <li>The phone asks for the device info (0/0x10); the device answers with its product id (1),
 * serial number (2) and token (3).</li>
 * <li>The phone writes the Wi-Fi network (0/0x11: ssid 1, password 2); the device answers with
 * result code 0/0xFF (00 success, 01 failure), "joins" the network and registers with the cloud,
 * which the test wires through {@code onJoined}.</li>
 * </ol>
 */
public final class IotBleDevice implements AutoCloseable {

    static final UUID SERVICE = UUID.fromString("0000fdd0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fd01-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fd02-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int FRAME_DATA = 17;

    private final String pid;
    private final String sn;
    private final String token;
    private final Consumer<String> onJoined;
    private final BluetoothDevice device;
    private final ScanResult advertisement;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<String> messages = new CopyOnWriteArrayList<>();
    private volatile boolean refuseConnections;
    private volatile String joinedSsid;
    private volatile String joinedPassword;

    private IotBleDevice(String address, String pid, String sn, String token, Consumer<String> onJoined) {
        this.pid = pid;
        this.sn = sn;
        this.token = token;
        this.onJoined = onJoined;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        String name = "DAP" + sn.substring(sn.length() - 4);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::onConnection);
        advertisement = new ScanResult(device, ScanRecord.parseFromBytes(advertising(name)), -48, 0);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(advertisement);
    }

    /**
     * Powers the device on at {@code address}: it advertises until closed; {@code onJoined} gets
     * the sn once it is given a network.
     */
    public static IotBleDevice start(String address, String pid, String sn, String token, Consumer<String> onJoined) {
        return new IotBleDevice(address, pid, sn, token, onJoined);
    }

    /** From now on every connection attempt fails (GATT error 133) before any service is seen. */
    public void refuseConnections() {
        refuseConnections = true;
    }

    /** The network the device was told to join (null: none yet). */
    public String joinedSsid() {
        return joinedSsid;
    }

    public String joinedPassword() {
        return joinedPassword;
    }

    /** "cmdH/cmdL" of every whole message the phone wrote, in order. */
    public java.util.List<String> messages() {
        return messages;
    }

    /** Flags, the complete local name and 16 bytes of manufacturer data (01, then the pid). */
    private byte[] advertising(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        out.write(18);
        out.write(0xFF);
        out.write(0x01);
        out.write(padTo16(pid), 0, 16);
        return out.toByteArray();
    }

    private void onConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        if (refuseConnections) {
            radio.post(() -> app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        Session session = new Session(gatt, app, notify);
        shadowGatt.setGattCallback(session);
        radio.post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    /** One connection: the phone's callback, the frames in flight and the session key. */
    private final class Session extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;
        private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
        private volatile boolean notifying;
        private byte[] key;

        Session(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CLIENT_CONFIG.equals(descriptor.getUuid()) && descriptor.getCharacteristic() == notify) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue() == null ? null : characteristic.getValue().clone();
            app.onCharacteristicWrite(g, characteristic, status);
            if (WRITE.equals(characteristic.getUuid()) && frame != null) {
                receive(frame);
            }
        }

        private synchronized void receive(byte[] frame) {
            if (frame.length < 3 || (frame[0] & 0xFF) != 0xD0) {
                return;
            }
            int type = frame[1];
            int length = Math.min(frame[2] & 0xFF, frame.length - 3);
            if (type == 1 || type == 5) {
                incoming.reset();
            }
            incoming.write(frame, 3, length);
            if (type == 4 || type == 5) {
                byte[] message = incoming.toByteArray();
                incoming.reset();
                try {
                    answer(key == null ? message : crypt(Cipher.DECRYPT_MODE,
                            Base64.getMimeDecoder().decode(new String(message, StandardCharsets.US_ASCII))));
                } catch (Exception e) {
                    // A message the device cannot read gets no answer; the phone times out.
                }
            }
        }

        private void answer(byte[] message) throws Exception {
            if (message.length < 3 || message[0] != 0) {
                return;
            }
            int cmd = message[1] & 0xFF;
            messages.add("0/" + cmd);
            Map<Integer, byte[]> params = params(message);
            if (cmd == 0x01 && key == null) {
                byte[] phoneKey = params.get(3);
                if (phoneKey == null || phoneKey.length != 64) {
                    send(message(0x01, 0xFF, new byte[]{1}), false);
                    return;
                }
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair own = generator.generateKeyPair();
                ECPublicKey ownPublic = (ECPublicKey) own.getPublic();
                ECPublicKey peer = (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                        new ECPoint(new BigInteger(1, Arrays.copyOfRange(phoneKey, 0, 32)),
                                new BigInteger(1, Arrays.copyOfRange(phoneKey, 32, 64))),
                        ownPublic.getParams()));
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(own.getPrivate());
                agreement.doPhase(peer, true);
                byte[] ownKey = new byte[64];
                System.arraycopy(fixed32(ownPublic.getW().getAffineX()), 0, ownKey, 0, 32);
                System.arraycopy(fixed32(ownPublic.getW().getAffineY()), 0, ownKey, 32, 32);
                send(message(0x01, 3, ownKey), false);
                key = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
            } else if (cmd == 0x10 && key != null) {
                send(message(0x10,
                        1, pid.getBytes(StandardCharsets.UTF_8),
                        2, sn.getBytes(StandardCharsets.UTF_8),
                        3, token.getBytes(StandardCharsets.UTF_8)), true);
            } else if (cmd == 0x11 && key != null) {
                byte[] ssid = params.get(1);
                if (ssid == null || ssid.length == 0) {
                    send(message(0x11, 0xFF, new byte[]{1}), true);
                    return;
                }
                joinedSsid = new String(ssid, StandardCharsets.UTF_8);
                byte[] password = params.get(2);
                joinedPassword = password == null ? "" : new String(password, StandardCharsets.UTF_8);
                send(message(0x11, 0xFF, new byte[]{0}), true);
                if (onJoined != null) {
                    onJoined.accept(sn);
                }
            }
        }

        private byte[] crypt(int mode, byte[] data) throws Exception {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(padTo16(pid)));
            return cipher.doFinal(data);
        }

        /** Frames the message (encrypted and in Base64 once keyed) as notifications, in order. */
        private void send(byte[] message, boolean encrypted) throws Exception {
            byte[] data = encrypted
                    ? Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, message))
                    : message;
            int frames = (data.length + FRAME_DATA - 1) / FRAME_DATA;
            for (int i = 0; i < frames; i++) {
                byte[] part = Arrays.copyOfRange(data, i * FRAME_DATA, Math.min(data.length, (i + 1) * FRAME_DATA));
                int type = frames == 1 ? 5 : i == 0 ? 1 : i == frames - 1 ? 4 : 2;
                byte[] frame = new byte[part.length + 3];
                frame[0] = (byte) 0xD0;
                frame[1] = (byte) type;
                frame[2] = (byte) part.length;
                System.arraycopy(part, 0, frame, 3, part.length);
                radio.post(() -> {
                    if (notifying) {
                        notify.setValue(frame);
                        app.onCharacteristicChanged(gatt, notify);
                    }
                });
            }
        }
    }

    /** {0, cmd, count} and then each (id, value) pair as {0, id, length, value}. */
    private static byte[] message(int cmd, Object... idsAndValues) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(cmd);
        out.write(idsAndValues.length / 2);
        for (int i = 0; i < idsAndValues.length; i += 2) {
            byte[] value = (byte[]) idsAndValues[i + 1];
            out.write(0);
            out.write((Integer) idsAndValues[i]);
            out.write(value.length);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    private static Map<Integer, byte[]> params(byte[] message) {
        Map<Integer, byte[]> params = new LinkedHashMap<>();
        int i = 3;
        while (i + 3 <= message.length && message[i] == 0) {
            int length = message[i + 2] & 0xFF;
            if (i + 3 + length > message.length) {
                break;
            }
            params.put(message[i + 1] & 0xFF, Arrays.copyOfRange(message, i + 3, i + 3 + length));
            i += 3 + length;
        }
        return params;
    }

    private static byte[] fixed32(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(32, bytes.length);
        System.arraycopy(bytes, bytes.length - n, out, 32 - n, n);
        return out;
    }

    private static byte[] padTo16(String text) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }

    /** Takes no more connections (the scanner keeps its advertisement until the test ends). */
    @Override
    public void close() {
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setGattConnectionInterceptor(null);
    }
}
