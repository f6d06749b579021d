/*
 * Stand-in for a Bluetooth lock in range of the phone; BluetoothConnector links to it instead of
 * going through android.bluetooth. It takes the frames the app writes to its command
 * characteristic (fff0/fff1) and answers on its notify characteristic (fff0/fff2), in plain frames,
 * from the state it keeps: the phone id it is bound to (bind and login), its session random, clock,
 * summer time, work mode, volume, auto lock, battery, model and firmware (with the upgrade transfer),
 * and its unlock records and temporary passwords. A lock out of its box advertises its serial and
 * takes the first phone that binds it. A command it does not know gets no answer.
 */
package com.mm.android.blelockmodule.Bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.mm.android.blelockmodule.Bluetooth.channel.BleChannelUtils;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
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

    /** Unlock records the lock hands over per query. */
    private static final int RECORDS_PER_QUERY = 5;
    /** Bytes of one unlock record: auth type, user type, number, name, time, reserved. */
    private static final int RECORD_LENGTH = 29;
    /** Keys the lock hands over per query; the kinds it takes (0x01 card, 0x02 password, 0x04 fingerprint, 0x10 face). */
    private static final int KEYS_PER_QUERY = 4;
    private static final int KEY_KINDS = 0x17;
    /** Bytes of one key as the lock describes it. */
    private static final int KEY_LENGTH = 50;
    /** Alarm and user operation records the lock hands over per query. */
    private static final int ALARMS_PER_QUERY = 5;
    private static final int OPERATIONS_PER_QUERY = 4;

    private static final Map<String, StandInLock> LOCKS = new HashMap<>();

    /** The session key: given, or made at bind from the login random and the bind's two halves. */
    private String secretKey;
    private final byte[] random;
    /** Its serial number (15 characters), as it advertises it and tells it at bind. */
    private String serial = "";
    /** The first login after a bind hands the phone the one-time passwords too. */
    private boolean passwordsDue;
    /** A frame the lock sends after its answer (the one-time passwords), or null. */
    private byte[] then;
    private String firmwareVersion;
    /** The 8-character phone id the lock was bound with; a login with another id is refused. */
    private String boundId;
    /** The lock's clock (seconds), as the app last set it, and when (phone time, ms). */
    private long clock;
    private long clockSetAt;
    /** Summer time: on (1) or off, the zone index, the area and the rule's begin and end (seconds). */
    private int summerTime;
    private int timeZoneIndex;
    private int areaId;
    private long summerBegin;
    private long summerEnd;
    /** The lock's time when the summer time rule was last set. */
    private long summerSet;
    /** 0 normal, 1 always open, 2 do not disturb. */
    private int workMode;
    private int volume = 2;
    private final List<Integer> volumeLevels = Arrays.asList(0, 1, 2, 3);
    /** Infrared face detection: 1 on, 2 off. */
    private int infraredFace = 2;
    /** The MD5 digest of the administrator password. */
    private byte[] managerPassword = Md5Utils.md5Bytes("123456");
    private int autoClose;
    private int closeTime = 10;
    private final List<Integer> closeTimes = Arrays.asList(5, 10, 15, 30);
    private final String model = "K2C";
    /** The abilities the lock reports with its model (bit mask). */
    private int inquireCap = 0x0F;
    /** Unlock records, newest first. */
    private final List<UseRecord> useRecords = new ArrayList<>();
    /** Saved keys, and the one being added (not saved yet). */
    private final List<Key> keys = new ArrayList<>();
    private Key adding;
    /** Alarm records {time, event class, event, user name}, newest first. */
    private final List<Object[]> alarms = new ArrayList<>();
    /**
     * User operation records {time, user (0 a key operation, 1 log in, 2 log out), group (1 on the
     * lock, 2 the app), key type, operation (0 add, 1 delete, 2 delete all, 3 change), name,
     * password}, newest first.
     */
    private final List<Object[]> operations = new ArrayList<>();
    /** The five one-time passwords a remote unlock hands out. */
    private final List<Long> tempPasswords = new ArrayList<>();
    private final SecureRandom numbers = new SecureRandom();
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

    /**
     * Puts a lock out of its box in range at mac: bound to no phone, advertising its serial (15
     * characters), with the session random it gives at login and the firmware it runs.
     */
    public static synchronized StandInLock installNew(String mac, String serial, byte[] random, String firmwareVersion) {
        StandInLock lock = install(mac, null, random, firmwareVersion);
        lock.serial = serial;
        return lock;
    }

    /**
     * What the lock advertises: its manufacturer data (AD type 0xFF) of a company id, its address,
     * a flag byte and its serial.
     */
    public synchronized byte[] advertisement(String mac) {
        byte[] address = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            address[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        byte[] data = concat(new byte[]{(byte) 0xFF}, "LK".getBytes(StandardCharsets.UTF_8), address, new byte[]{1},
                serial.getBytes(StandardCharsets.UTF_8));
        return concat(new byte[]{(byte) data.length}, data);
    }

    /** The phone id the lock is bound to, or null. */
    public synchronized String getBoundId() {
        return boundId;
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

    /** Binds the lock to a phone id (8 characters, as the app sends it at login). */
    public synchronized void bindTo(String phoneId) {
        boundId = phoneId;
    }

    /** Sets the lock's area (an area id of the app's area list) and its time zone index. */
    public synchronized void setArea(int areaId, int timeZoneIndex) {
        this.areaId = areaId;
        this.timeZoneIndex = timeZoneIndex;
    }

    public synchronized void setWorkMode(int mode) {
        workMode = mode;
    }

    public synchronized int getWorkMode() {
        return workMode;
    }

    public synchronized int getInfraredFace() {
        return infraredFace;
    }

    /** Whether the administrator password is this one. */
    public synchronized boolean hasManagerPassword(String password) {
        return Arrays.equals(managerPassword, Md5Utils.md5Bytes(password));
    }

    public synchronized int getVolume() {
        return volume;
    }

    /** Auto lock state: {on (1) or off, close time in seconds}. */
    public synchronized int[] getAutoClose() {
        return new int[]{autoClose, closeTime};
    }

    /** The lock's clock as the app last set it (seconds), 0 before. */
    public synchronized long getClock() {
        return clock;
    }

    /** Summer time as the app last set it: {on, zone index, area, begin, end}. */
    public synchronized long[] getSummerTime() {
        return new long[]{summerTime, timeZoneIndex, areaId, summerBegin, summerEnd};
    }

    /** The lock's clock now (seconds). */
    private long now() {
        return clock + (clockSetAt == 0 ? 0 : (System.currentTimeMillis() - clockSetAt) / 1000);
    }

    /** Adds an unlock record, as the lock writes one when it opens (newest first). */
    public synchronized void addUseRecord(int authType, int userType, int number, String name, long time) {
        useRecords.add(0, new UseRecord(authType, userType, number, name, time));
    }

    /** Adds an alarm record (event class and event as the lock numbers them; name for an invalid-period opening). */
    public synchronized void addAlarm(int eventClass, int event, String name, long time) {
        alarms.add(0, new Object[]{time, eventClass, event, name});
    }

    /** Adds a user operation record (see operations). */
    public synchronized void addOperation(int user, int group, int keyType, int operation, String name, String password, long time) {
        operations.add(0, new Object[]{time, user, group, keyType, operation, name, password});
    }

    /** The saved keys of a kind: {number, name} each. */
    public synchronized List<String[]> keys(int authType) {
        List<String[]> out = new ArrayList<>();
        for (Key k : keys) {
            if (k.authType == authType) {
                out.add(new String[]{String.valueOf(k.number), k.name});
            }
        }
        return out;
    }

    /** Adds a saved key of a kind with its number and name (valid at all times). */
    public synchronized void addKey(int authType, int number, String name) {
        Key k = new Key(authType, number);
        k.name = name;
        keys.add(k);
    }

    public synchronized int useRecordCount() {
        return useRecords.size();
    }

    /** The newest unlock record: {auth type, user type, number}, or null. */
    public synchronized int[] newestUseRecord() {
        return useRecords.isEmpty() ? null : new int[]{useRecords.get(0).authType, useRecords.get(0).userType, useRecords.get(0).number};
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
        if (then != null) {
            out.add(then);
            then = null;
        }
        return out;
    }

    private byte[] answer(int channel, int type, byte[] body) {
        switch (channel) {
            case 0:
                return session(type, body);
            case 1:
                return device(type, body);
            case 2:
                return access(type, body);
            case 3:
                return alarmRecords(type, body);
            case 4:
                return settings(type, body);
            default:
                return null;
        }
    }

    /** Five new one-time passwords, with the battery level (answered as a remote unlock is). */
    private byte[] oneTimePasswords() {
        tempPasswords.clear();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0);
        b.write(batteries.isEmpty() ? 100 : batteries.values().iterator().next());
        for (int i = 0; i < 5; i++) {
            long password = numbers.nextInt(100000000);
            tempPasswords.add(password);
            b.write(BleLockDataUtils.longToFourBytes(password), 0, 4);
        }
        return reply(2, 0x81, b.toByteArray());
    }

    /** Channel 3: the alarm records, counted (type 1, with two filter bytes) and paged (type 2). */
    private byte[] alarmRecords(int type, byte[] body) {
        if (type == 1) {
            return reply(3, 0x81, concat(new byte[]{ALARMS_PER_QUERY}, BleLockDataUtils.intToTwoBytes(alarms.size())));
        }
        if (type != 2) {
            return null;
        }
        int[] page = page(body, alarms.size(), ALARMS_PER_QUERY);
        if (page == null) {
            return reply(3, 0x82, new byte[]{1});
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0);
        b.write(page[1] - page[0]);
        for (Object[] a : alarms.subList(page[0], page[1])) {
            int eventClass = (Integer) a[1];
            int event = (Integer) a[2];
            // an opening outside a key's valid period names the key's user
            byte[] payload = eventClass == 0 && event == 5
                    ? concat(new byte[]{0, 0, 0}, BleLockDataUtils.toFixedLengthBytes((String) a[3], 20)) : new byte[0];
            byte[] record = concat(BleLockDataUtils.longToFourBytes((Long) a[0]), new byte[]{0, (byte) event, (byte) eventClass, (byte) payload.length}, payload);
            b.write(record, 0, record.length);
        }
        return reply(3, 0x82, b.toByteArray());
    }

    /** The records a page asks for ([two-byte offset, count]): {from, to}, or null past the end. */
    private static int[] page(byte[] body, int size, int perQuery) {
        int offset = body.length < 3 ? -1 : ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
        if (offset < 0 || offset > size) {
            return null;
        }
        return new int[]{offset, Math.min(offset + Math.min(body[2] & 0xFF, perQuery), size)};
    }

    /**
     * Channel 0: bind (type 1), which takes the phone id and answers the lock's half of the bind
     * random, its serial, type and model; login with the phone id the lock is bound to (type 4).
     */
    private byte[] session(int type, byte[] body) {
        if (type == 1) {
            byte[] half = new byte[8];
            numbers.nextBytes(half);
            boundId = new String(body, StandardCharsets.UTF_8);
            // the session key both sides make: MD5 of the login random and the bind random (phone id, lock half)
            secretKey = Md5Utils.md5Hex(concat(random, body, half)).toUpperCase();
            passwordsDue = true;
            return reply(0, 0x81, concat(new byte[]{1}, half, BleLockDataUtils.toFixedLengthBytes(serial, 32), new byte[]{1},
                    BleLockDataUtils.toFixedLengthBytes(model, 10)));
        }
        if (type != 4) {
            return null;
        }
        String phoneId = new String(body, StandardCharsets.UTF_8);
        if (boundId == null || !boundId.equals(phoneId)) {
            // not bound to this phone (or reset): refused
            return reply(0, 0x84, new byte[]{0});
        }
        byte[] b = new byte[1 + random.length];
        b[0] = 1;
        System.arraycopy(random, 0, b, 1, random.length);
        if (passwordsDue) {
            passwordsDue = false;
            then = oneTimePasswords();
        }
        return reply(0, 0x84, b);
    }

    /** Channel 1: the lock itself (firmware, model, clock, summer time, battery, upgrade). */
    private byte[] device(int type, byte[] body) {
        switch (type) {
            case 1: {
                // version: the firmware name without its date (18 bytes), the build date (19 bytes)
                int dot = firmwareVersion.lastIndexOf('.');
                String date = firmwareVersion.substring(dot + 1);
                String build = date.length() == 8 ? date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " 00:00:00" : "";
                return reply(1, 0x81, concat(BleLockDataUtils.toFixedLengthBytes(firmwareVersion.substring(0, Math.max(dot, 0)), 18),
                        BleLockDataUtils.toFixedLengthBytes(build, 19)));
            }
            case 2:
                // model: type, model, Bluetooth module, vendor, language, standard, abilities
                return reply(1, 0x82, concat(new byte[]{1}, BleLockDataUtils.toFixedLengthBytes(model, 10),
                        BleLockDataUtils.toFixedLengthBytes("BLE5", 10), new byte[]{1}, BleLockDataUtils.toFixedLengthBytes("English", 10),
                        new byte[]{1}, BleLockDataUtils.longToFourBytes(inquireCap)));
            case 3:
                // the clock
                if (body.length < 4) {
                    return reply(1, 0x83, new byte[]{1});
                }
                clock = readUint32(body, 0);
                clockSetAt = System.currentTimeMillis();
                return reply(1, 0x83, new byte[]{0});
            case 7:
                // administrator check: the password's digest; answers the battery level (0 refused)
                return reply(1, 0x87, new byte[]{(byte) (Arrays.equals(managerPassword, body) ? (batteries.isEmpty() ? 100 : batteries.values().iterator().next()) : 0)});
            case 8:
                // the administrator session ends
                return reply(1, 0x88, new byte[]{0});
            case 10:
                // user operation record count: records per query, all records
                return reply(1, 0x8a, concat(new byte[]{OPERATIONS_PER_QUERY}, BleLockDataUtils.intToTwoBytes(operations.size())));
            case 11: {
                // a page of user operation records
                int[] page = page(body, operations.size(), OPERATIONS_PER_QUERY);
                if (page == null) {
                    return reply(1, 0x8b, new byte[]{1});
                }
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(0);
                b.write(page[1] - page[0]);
                b.write(0);
                for (Object[] o : operations.subList(page[0], page[1])) {
                    byte[] record = concat(BleLockDataUtils.longToFourBytes((Long) o[0]),
                            new byte[]{0, (byte) (int) (Integer) o[1], (byte) (int) (Integer) o[2], (byte) (int) (Integer) o[3], (byte) (int) (Integer) o[4], 0, 0},
                            BleLockDataUtils.toFixedLengthBytes((String) o[5], 20), BleLockDataUtils.toFixedLengthBytes((String) o[6], 20));
                    b.write(record, 0, record.length);
                }
                return reply(1, 0x8b, b.toByteArray());
            }
            case 12:
                // summer time rule: zone, on, area, end, begin
                if (body.length < 12) {
                    return reply(1, 0x8c, new byte[]{1});
                }
                timeZoneIndex = body[0] & 0xFF;
                summerTime = body[1] & 0xFF;
                areaId = ((body[2] & 0xFF) << 8) | (body[3] & 0xFF);
                summerEnd = readUint32(body, 4);
                summerBegin = readUint32(body, 8);
                summerSet = now();
                return reply(1, 0x8c, new byte[]{0});
            case 13:
                // summer time read: on, zone, area, begin, end, seconds since the rule was set
                return reply(1, 0x8d, concat(new byte[]{(byte) summerTime, (byte) timeZoneIndex},
                        BleLockDataUtils.intToTwoBytes(areaId), BleLockDataUtils.longToFourBytes(summerBegin),
                        BleLockDataUtils.longToFourBytes(summerEnd), BleLockDataUtils.longToFourBytes(now() - summerSet)));
            default:
                return upgrade(type, body);
        }
    }

    /** Channel 2: opening and the unlock records. */
    private byte[] access(int type, byte[] body) {
        switch (type) {
            case 1: {
                // remote unlock: the tail of this session's random proves the login
                byte[] proof = Arrays.copyOfRange(random, 10, random.length);
                if (!Arrays.equals(proof, body)) {
                    return reply(2, 0x81, new byte[]{1});
                }
                addUseRecord(6, 1, 0, "", now());
                return oneTimePasswords();
            }
            case 2:
                // unlock record count: records per query, all records
                return reply(2, 0x82, concat(new byte[]{RECORDS_PER_QUERY}, BleLockDataUtils.intToTwoBytes(useRecords.size())));
            case 3: {
                // a page of unlock records from an offset
                int[] range = page(body, useRecords.size(), RECORDS_PER_QUERY);
                if (range == null) {
                    return reply(2, 0x83, new byte[]{1});
                }
                List<UseRecord> page = useRecords.subList(range[0], range[1]);
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(0);
                b.write(page.size());
                b.write(RECORD_LENGTH);
                for (UseRecord r : page) {
                    byte[] record = concat(new byte[]{(byte) r.authType, (byte) r.userType}, BleLockDataUtils.intToTwoBytes(r.number),
                            BleLockDataUtils.toFixedLengthBytes(r.name, 20), BleLockDataUtils.longToFourBytes(r.time), new byte[]{0});
                    b.write(record, 0, record.length);
                }
                return reply(2, 0x83, b.toByteArray());
            }
            case 4:
                // a new administrator password (its digest)
                if (body.length != 16) {
                    return reply(2, 0x84, new byte[]{1});
                }
                managerPassword = body.clone();
                return reply(2, 0x84, new byte[]{0});
            case 5:
                // add the card held to the lock: final state 2 with its number
                return reply(2, 0x85, concat(new byte[]{2}, BleLockDataUtils.intToTwoBytes(startAdding(2).number)));
            case 6:
                // add a fingerprint: final state 1, then the reader's state and the number
                return reply(2, 0x86, concat(new byte[]{1, 0}, BleLockDataUtils.intToTwoBytes(startAdding(3).number)));
            case 7:
                // add a password (its digest): state 1 with its number
                Key password = startAdding(1);
                password.secret = body.clone();
                return reply(2, 0x87, concat(new byte[]{1}, BleLockDataUtils.intToTwoBytes(password.number)));
            case 17:
                // add a face: final state 1, its kind and number
                return reply(2, 0x91, concat(new byte[]{1, 5}, BleLockDataUtils.intToTwoBytes(startAdding(5).number)));
            case 14:
                // drop the key of that kind being added
                if (adding != null && body.length == 1 && adding.authType == body[0]) {
                    adding = null;
                }
                return reply(2, 0x8e, new byte[]{0});
            case 8: {
                // save the key being added, with its name and validity
                Key k = body.length == KEY_LENGTH && adding != null && adding.authType == body[0]
                        && adding.number == (((body[2] & 0xFF) << 8) | (body[3] & 0xFF)) ? adding : null;
                if (k == null) {
                    return null;
                }
                k.name = text(body, 4, 20);
                k.validity = Arrays.copyOfRange(body, 34, KEY_LENGTH);
                keys.add(k);
                adding = null;
                addOperation(0, 2, k.authType, 0, k.name, "", now());
                return reply(2, 0x88, new byte[]{0});
            }
            case 12: {
                // rename a saved key: kind, number, name
                Key k = body.length >= 23 ? key(body[0], ((body[1] & 0xFF) << 8) | (body[2] & 0xFF)) : null;
                if (k != null) {
                    k.name = text(body, 3, 20);
                }
                return reply(2, 0x8c, new byte[]{(byte) (k != null ? 0 : 1)});
            }
            case 13: {
                // a saved key's validity: kind, number, reserved, then the validity bytes
                Key k = body.length == 20 ? key(body[0], ((body[1] & 0xFF) << 8) | (body[2] & 0xFF)) : null;
                if (k != null) {
                    k.validity = Arrays.copyOfRange(body, 4, body.length);
                    addOperation(0, 2, k.authType, 3, k.name, "", now());
                }
                return reply(2, 0x8d, new byte[]{(byte) (k != null ? 0 : 1)});
            }
            case 9: {
                // delete a saved key: kind, number
                Key k = body.length == 3 ? key(body[0], ((body[1] & 0xFF) << 8) | (body[2] & 0xFF)) : null;
                if (k != null) {
                    keys.remove(k);
                    addOperation(0, 2, k.authType, 1, k.name, "", now());
                }
                return reply(2, 0x89, new byte[]{(byte) (k != null ? 0 : 1)});
            }
            case 16:
                // the kinds of key the lock takes
                return reply(2, 0x90, new byte[]{0, (byte) KEY_KINDS});
            case 10: {
                // how many keys of a kind
                int count = 0;
                for (Key k : keys) {
                    count += body.length == 1 && k.authType == body[0] ? 1 : 0;
                }
                return reply(2, 0x8a, concat(new byte[]{body.length == 1 ? body[0] : 0, KEYS_PER_QUERY}, BleLockDataUtils.intToTwoBytes(count)));
            }
            case 11: {
                // a page of keys of a kind: kind, two-byte offset, count
                List<Key> ofKind = new ArrayList<>();
                for (Key k : keys) {
                    if (body.length == 4 && k.authType == body[0]) {
                        ofKind.add(k);
                    }
                }
                int[] range = body.length == 4 ? page(Arrays.copyOfRange(body, 1, 4), ofKind.size(), KEYS_PER_QUERY) : null;
                if (range == null) {
                    return reply(2, 0x8b, new byte[]{1});
                }
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(0);
                b.write(range[1] - range[0]);
                b.write(0);
                for (Key k : ofKind.subList(range[0], range[1])) {
                    byte[] record = k.record();
                    b.write(record, 0, record.length);
                }
                return reply(2, 0x8b, b.toByteArray());
            }
            case 15:
                // work mode
                return reply(2, 0x8f, new byte[]{0, (byte) workMode});
            case 18:
                // a new work mode: 0 normal, 1 always open, 2 do not disturb
                if (body.length != 1 || (body[0] & 0xFF) > 2) {
                    return reply(2, 0x92, new byte[]{1});
                }
                workMode = body[0];
                return reply(2, 0x92, new byte[]{0});
            default:
                return null;
        }
    }

    /**
     * Channel 4: the settings objects, read (type 2: {0, object}) or set (type 1: {0, object,
     * length, values}): 8 infrared face detection (1 on, 2 off), 9 volume, 10 the volume levels,
     * 11 auto lock (state, close time), 12 the close times offered.
     */
    private byte[] settings(int type, byte[] body) {
        int object = body.length < 2 ? -1 : body[1] & 0xFF;
        if (type == 2) {
            byte[] values;
            switch (object) {
                case 8:
                    values = new byte[]{(byte) infraredFace};
                    break;
                case 9:
                    values = new byte[]{(byte) volume};
                    break;
                case 10:
                    values = bytes(volumeLevels);
                    break;
                case 11:
                    values = new byte[]{(byte) autoClose, (byte) closeTime};
                    break;
                case 12:
                    values = bytes(closeTimes);
                    break;
                default:
                    return null;
            }
            return reply(4, 0x82, concat(new byte[]{0, (byte) object, (byte) values.length}, values));
        }
        if (type == 1 && body.length >= 4 && body.length == 3 + (body[2] & 0xFF)) {
            boolean taken;
            switch (object) {
                case 8:
                    taken = body[3] == 1 || body[3] == 2;
                    if (taken) {
                        infraredFace = body[3];
                    }
                    break;
                case 9:
                    taken = volumeLevels.contains(body[3] & 0xFF);
                    if (taken) {
                        volume = body[3] & 0xFF;
                    }
                    break;
                case 11:
                    taken = body.length == 5 && (body[3] == 0 || closeTimes.contains(body[4] & 0xFF));
                    if (taken) {
                        autoClose = body[3] & 0xFF;
                        closeTime = body[3] == 0 ? closeTime : body[4] & 0xFF;
                    }
                    break;
                default:
                    return null;
            }
            // 0 done; 128 refused
            return reply(4, 0x81, new byte[]{(byte) (taken ? 0 : 128)});
        }
        return null;
    }

    /** The battery read and the firmware transfer (channel 1). */
    private byte[] upgrade(int type, byte[] body) {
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
                return reply(1, 0x89, b.toByteArray());
            }
            case 4: {
                // upgrade preparation: image length and check value; ready (1) with the segment size
                expectedSize = readUint32(body, 0);
                expectedSum = readUint32(body, 4);
                image.reset();
                return reply(1, 0x84, new byte[]{1, (byte) (SEGMENT >> 8), (byte) SEGMENT});
            }
            case 5: {
                // a segment of the image at its offset; taken (0) when it continues what the lock has
                long offset = readUint32(body, 0);
                boolean fits = expectedSize >= 0 && offset == image.size() && body.length - 4 <= SEGMENT
                        && image.size() + body.length - 4 <= expectedSize;
                if (fits) {
                    image.write(body, 4, body.length - 4);
                }
                return reply(1, 0x85, new byte[]{(byte) (fits ? 0 : 1)});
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
                return reply(1, 0x86, new byte[]{(byte) (version != null ? 0 : 1)});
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

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            b.write(part, 0, part.length);
        }
        return b.toByteArray();
    }

    private static byte[] bytes(List<Integer> values) {
        byte[] b = new byte[values.size()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (int) values.get(i);
        }
        return b;
    }

    /** A plain whole frame: [flags, 0x40, 0x00, length, class, category, size, payload, checksum]. */
    private static byte[] reply(int cls, int category, byte[] payload) {
        byte[] content = new byte[3 + payload.length + 1];
        content[0] = (byte) cls;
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

    /** A new key of that kind being added, with the kind's next free number. */
    private Key startAdding(int authType) {
        int number = 1;
        for (Key k : keys) {
            if (k.authType == authType) {
                number = Math.max(number, k.number + 1);
            }
        }
        adding = new Key(authType, number);
        return adding;
    }

    private Key key(int authType, int number) {
        for (Key k : keys) {
            if (k.authType == authType && k.number == number) {
                return k;
            }
        }
        return null;
    }

    private static String text(byte[] b, int at, int length) {
        int end = at;
        while (end < at + length && b[end] != 0) {
            end++;
        }
        return new String(b, at, end - at, StandardCharsets.UTF_8);
    }

    /**
     * A key: its kind (1 password, 2 card, 3 fingerprint, 5 face), number, name, password digest,
     * and validity as the app sends it (power flags, two reserved bytes, week days, start, end,
     * daily start and end).
     */
    private static final class Key {
        final int authType;
        final int number;
        String name = "";
        byte[] secret;
        byte[] validity = new byte[16];

        Key(int authType, int number) {
            this.authType = authType;
            this.number = number;
        }

        /** Kind, user type, number, name, phone, power flags, counts, week days, start, end, daily times. */
        byte[] record() {
            return concat(new byte[]{(byte) authType, 1}, BleLockDataUtils.intToTwoBytes(number), BleLockDataUtils.toFixedLengthBytes(name, 20),
                    new byte[10], new byte[]{validity[0], 0, 0, validity[3]}, Arrays.copyOfRange(validity, 4, 16));
        }
    }

    private static final class UseRecord {
        final int authType;
        final int userType;
        final int number;
        final String name;
        final long time;

        UseRecord(int authType, int userType, int number, String name, long time) {
            this.authType = authType;
            this.userType = userType;
            this.number = number;
            this.name = name;
            this.time = time;
        }
    }

    private static long readUint32(byte[] b, int at) {
        if (b.length < at + 4) {
            return -1;
        }
        return ((long) (b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }
}
