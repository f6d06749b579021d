/*
 * Stand-in for a Bluetooth lock in range of the phone; BluetoothConnector links to it instead of
 * going through android.bluetooth. It takes the frames the app writes to its command
 * characteristic (fff0/fff1) and answers on its notify characteristic (fff0/fff2), in plain frames.
 * It knows the commands of the lock's firmware upgrade: battery read, upgrade preparation, image
 * transfer and transfer result; other commands get no answer.
 */
package com.mm.android.blelockmodule.Bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.mm.android.blelockmodule.Bluetooth.channel.BleChannelUtils;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInLock {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /** A firmware image starts with this word and the version it installs, on its first line. */
    public static final String IMAGE_MAGIC = "LOCKFW ";
    /** Bytes of image the lock takes per transfer command. */
    private static final int SEGMENT = 128;
    /** Percent at or under which a battery reports itself low. */
    private static final int LOW_PERCENT = 20;

    private static final Map<String, StandInLock> LOCKS = new HashMap<>();

    private final String secretKey;
    private final byte[] random;
    private String firmwareVersion;
    /** Battery type (the lock's numbering) to percent. */
    private final Map<Integer, Integer> batteries = new HashMap<>();
    private long expectedSize = -1;
    private long expectedSum;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    private StandInLock(String secretKey, byte[] random, String firmwareVersion) {
        this.secretKey = secretKey;
        this.random = random.clone();
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Puts a lock in range at mac: its session key and random (what the app keeps after logging
     * in to it) and the firmware it runs.
     */
    public static synchronized StandInLock install(String mac, String secretKey, byte[] random, String firmwareVersion) {
        StandInLock lock = new StandInLock(secretKey, random, firmwareVersion);
        LOCKS.put(mac, lock);
        return lock;
    }

    public static synchronized StandInLock at(String mac) {
        return LOCKS.get(mac);
    }

    /** Takes every lock out of range. */
    public static synchronized void removeAll() {
        LOCKS.clear();
    }

    public synchronized void setBattery(int type, int percent) {
        batteries.put(type, percent);
    }

    public synchronized String getFirmwareVersion() {
        return firmwareVersion;
    }

    /** The lock's GATT service: the command and notify characteristics. */
    List<BluetoothGattService> services() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        return Collections.singletonList(service);
    }

    /**
     * One packet written to the command characteristic: [flags, 0x40, 0x00, length, data]. Flag
     * bits 2-3 give the packet's place (1 first, 0 middle, 2 last or whole), bit 0 encryption.
     * Returns the notify frames the lock answers with once a command is complete.
     */
    synchronized List<byte[]> receive(byte[] packet) {
        List<byte[]> out = new ArrayList<>();
        if (packet.length < 4) {
            return out;
        }
        int flags = packet[0] & 0xFF;
        int place = (flags >> 2) & 0x3;
        if (place == 1) {
            frame.reset();
        }
        frame.write(packet, 4, packet.length - 4);
        if (place != 2 && place != 3) {
            return out;
        }
        byte[] data = frame.toByteArray();
        frame.reset();
        byte[] command = (flags & 0x3) != 0 ? decrypt(data) : data;
        // [channel, type, length, body..., checksum of the bytes before it]
        if (command == null || command.length < 4 || (command[2] & 0xFF) + 4 != command.length
                || BleLockDataUtils.checksum(Arrays.copyOf(command, command.length - 1)) != (command[command.length - 1] & 0xFF)) {
            return out;
        }
        byte[] body = new byte[command[2] & 0xFF];
        System.arraycopy(command, 3, body, 0, body.length);
        byte[] answer = answer(command[0] & 0xFF, command[1] & 0xFF, body);
        if (answer != null) {
            out.add(answer);
        }
        return out;
    }

    private byte[] answer(int channel, int type, byte[] body) {
        if (channel != 1) {
            return null;
        }
        switch (type) {
            case 9: {
                // battery levels: count, reserved, then type, percent, state (0 not charging), low (2)
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(batteries.size());
                b.write(0);
                for (Map.Entry<Integer, Integer> e : batteries.entrySet()) {
                    b.write(e.getKey());
                    b.write(e.getValue());
                    b.write(0);
                    b.write(e.getValue() <= LOW_PERCENT ? 2 : 1);
                }
                return reply(0x89, b.toByteArray());
            }
            case 4: {
                // upgrade preparation: image length and check value; ready (1) with the segment size
                expectedSize = readUint32(body, 0);
                expectedSum = readUint32(body, 4);
                image.reset();
                return reply(0x84, new byte[]{1, (byte) (SEGMENT >> 8), (byte) SEGMENT});
            }
            case 5: {
                // a segment of the image at its offset; taken (0) when it continues what the lock has
                long offset = readUint32(body, 0);
                boolean fits = expectedSize >= 0 && offset == image.size() && body.length - 4 <= SEGMENT
                        && image.size() + body.length - 4 <= expectedSize;
                if (fits) {
                    image.write(body, 4, body.length - 4);
                }
                return reply(0x85, new byte[]{(byte) (fits ? 0 : 1)});
            }
            case 6: {
                // transfer result: the whole image arrived intact and names its version (0), or not (1)
                byte[] bytes = image.toByteArray();
                String version = bytes.length == expectedSize && BleChannelUtils.calculateCheckSum(bytes) == expectedSum ? versionOf(bytes) : null;
                expectedSize = -1;
                image.reset();
                if (version != null) {
                    firmwareVersion = version;
                }
                return reply(0x86, new byte[]{(byte) (version != null ? 0 : 1)});
            }
            default:
                return null;
        }
    }

    private static String versionOf(byte[] image) {
        String text = new String(image, StandardCharsets.ISO_8859_1);
        int end = text.indexOf('\n');
        if (!text.startsWith(IMAGE_MAGIC) || end < 0) {
            return null;
        }
        return text.substring(IMAGE_MAGIC.length(), end).trim();
    }

    /** A plain whole frame: [flags, 0x40, 0x00, length, class 1, category, size, payload, checksum]. */
    private static byte[] reply(int category, byte[] payload) {
        byte[] content = new byte[3 + payload.length + 1];
        content[0] = 1;
        content[1] = (byte) category;
        content[2] = (byte) payload.length;
        System.arraycopy(payload, 0, content, 3, payload.length);
        content[content.length - 1] = (byte) BleLockDataUtils.checksum(Arrays.copyOf(content, content.length - 1));
        byte[] frame = new byte[4 + content.length];
        frame[0] = (byte) 0xDC;
        frame[1] = 0x40;
        frame[2] = 0x00;
        frame[3] = (byte) content.length;
        System.arraycopy(content, 0, frame, 4, content.length);
        return frame;
    }

    private byte[] decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(random));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static long readUint32(byte[] b, int at) {
        if (b.length < at + 4) {
            return -1;
        }
        return ((long) (b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }
}
