// Stand-in (part of the INetSDK stand-in): the devices on the phone's LAN that the SDK's search,
// login, account init, debug-info, packet-capture and file-piece calls reach. Each device keeps its
// address, account, init state, its debug-info redirect switch, the debug output it streams while
// a subscription is attached, its debug-info files and its packet capture. Tests add devices with
// add(); INetSDK.clearStandInDevices() removes them.
package com.company.NetSDK;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInLan {
    /** NET_LOGIN_ERROR_PASSWORD: wrong user name or password. */
    public static final int LOGIN_ERROR_PASSWORD = 0x80000064;
    /** The security code of a password reset is wrong (or none was given out). */
    public static final int SECURITY_CODE_ERROR = 0x80000000 | 1018;
    /** NET_ERROR: the call failed on the device (unknown handle, no such file). */
    public static final int ERROR = -1;

    /** One device on the LAN. */
    public static final class LanDevice {
        public final String serial;
        public String ip;
        public int port = 37777;
        public String mac = "";
        public String model = "";
        public String userName = "admin";
        public String password;
        /** Bit 0 set: not initialised (no account yet). */
        public byte initStatus = 2;
        public byte pwdResetWay;
        /** Bit 2 set: the device can export its logs without a cloud login. */
        public int unLoginFuncMask = 0x04;
        /** Debug-info redirect config (config 21). */
        public boolean debugRedirect;
        /** 1: no local redirect running. */
        public int debugInfoStatus = 1;
        /** Debug output the device streams to an attached debug-info subscription. */
        public byte[] debugOutput = new byte[0];
        /** Debug-info files kept on the device, by path. */
        public final Map<String, byte[]> debugFiles = new LinkedHashMap<>();
        /** Packets a running capture delivers, and the capture file it leaves. */
        public byte[] capture = new byte[0];
        public String captureFile = "/var/sniffer/eth0.pcap";
        public int snifferId;
        /** Video channels a login reports. */
        public int channels = 1;
        /** The work modes the device supports (none: it has no work-mode config) and the one it is in. */
        public int[] workModes = new int[0];
        public int workMode = 1;
        /** A login session listens to the device's events (StartListenEx). */
        public boolean listening;
        /** The record files on the device's card (ch: the channel), for the record-file queries. */
        public final List<NET_RECORDFILE_INFO> records = new ArrayList<>();
        /** How many record-file queries reached the device. */
        public int recordQueries;
        /** The time last set on the device (SetupDeviceTime), or null. */
        public NET_TIME time;
        /** Reserved phone and mail for a password reset, and the reset QR code it hands out. */
        public String resetPhone = "";
        public String resetMail = "";
        public String resetQrCode = "";
        /** The security code the reset service last gave for this device's QR code (null: none). */
        public String resetSecurityCode;
        CB_fAttachSniffer snifferCallback;
        long snifferAttachHandle;

        LanDevice(String serial) {
            this.serial = serial;
        }
    }

    private static final Map<String, LanDevice> devices = new LinkedHashMap<>();
    private static final Map<Long, LanDevice> handles = new HashMap<>();
    private static long nextHandle = 1000;
    private static int lastError = INetSDK.NET_NETWORK_ERROR;

    private StandInLan() {
    }

    /** Adds (or returns) the LAN device with this serial at this address with this admin password. */
    public static synchronized LanDevice add(String serial, String ip, String password) {
        LanDevice device = devices.get(serial);
        if (device == null) {
            device = new LanDevice(serial);
            devices.put(serial, device);
        }
        device.ip = ip;
        device.password = password;
        return device;
    }

    public static synchronized void clear() {
        devices.clear();
        handles.clear();
        lastError = INetSDK.NET_NETWORK_ERROR;
    }

    static synchronized int lastError() {
        return lastError;
    }

    static synchronized boolean fail(int error) {
        lastError = error;
        return false;
    }

    static String text(byte[] buffer) {
        int end = 0;
        while (end < buffer.length && buffer[end] != 0) {
            end++;
        }
        return new String(buffer, 0, end, StandardCharsets.UTF_8);
    }

    private static void put(String text, byte[] buffer) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Arrays.fill(buffer, (byte) 0);
        System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length - 1));
    }

    /** What a search reports about a device. */
    static synchronized DEVICE_NET_INFO_EX netInfo(LanDevice d) {
        DEVICE_NET_INFO_EX info = new DEVICE_NET_INFO_EX();
        info.iIPVersion = 4;
        put(d.ip, info.szIP);
        info.nPort = d.port;
        put(d.serial, info.szSerialNo);
        put(d.mac, info.szMac);
        put(d.model, info.szDetailType);
        info.byInitStatus = d.initStatus;
        info.byPwdResetWay = d.pwdResetWay;
        info.dwUnLoginFuncMask = d.unLoginFuncMask;
        info.bInited = (d.initStatus & 0x01) == 0;
        return info;
    }

    static synchronized List<LanDevice> all() {
        return new ArrayList<>(devices.values());
    }

    static synchronized LanDevice byIp(String ip) {
        for (LanDevice d : devices.values()) {
            if (d.ip != null && d.ip.equals(ip)) {
                return d;
            }
        }
        return null;
    }

    static synchronized LanDevice byMac(String mac) {
        for (LanDevice d : devices.values()) {
            if (d.mac.equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    /** Logs in with the device account: a login handle, or 0 with the error kept for GetLastError. */
    static synchronized long login(String ip, String user, String password) {
        LanDevice d = byIp(ip);
        if (d == null) {
            fail(INetSDK.NET_NETWORK_ERROR);
            return 0;
        }
        if ((d.initStatus & 0x01) != 0 || !d.userName.equals(user) || d.password == null || !d.password.equals(password)) {
            fail(LOGIN_ERROR_PASSWORD);
            return 0;
        }
        long handle = INetSDK.loginStandInDevice(d.serial);
        if (handle == 0) {
            INetSDK.addStandInDevice(d.serial);
            handle = INetSDK.loginStandInDevice(d.serial);
        }
        handles.put(handle, d);
        return handle;
    }

    static synchronized void logout(long handle) {
        handles.remove(handle);
    }

    static synchronized LanDevice of(long loginHandle) {
        LanDevice d = handles.get(loginHandle);
        if (d == null) {
            lastError = ERROR;
        }
        return d;
    }

    /** Sets the first account of an uninitialised device. */
    static synchronized boolean initAccount(LanDevice d, NET_IN_INIT_DEVICE_ACCOUNT in) {
        if (d == null || (d.initStatus & 0x01) == 0) {
            return fail(ERROR);
        }
        d.userName = text(in.szUserName);
        d.password = text(in.szPwd);
        d.pwdResetWay = in.byPwdResetWay;
        d.initStatus = 2;
        return true;
    }

    static synchronized long newHandle() {
        return nextHandle++;
    }

    /** The bytes of a device file (a debug-info file or the capture file) named in buffer. */
    static synchronized byte[] file(LanDevice d, byte[] name) {
        String path = text(name);
        if (path.equals(d.captureFile)) {
            return d.capture;
        }
        return d.debugFiles.get(path);
    }

    /** The device's record files of the channel that overlap the window, as copies. */
    static synchronized List<NET_RECORDFILE_INFO> records(LanDevice d, int channel, NET_TIME start, NET_TIME end) {
        d.recordQueries++;
        List<NET_RECORDFILE_INFO> found = new ArrayList<>();
        for (NET_RECORDFILE_INFO r : d.records) {
            if (r.ch == channel && key(r.endtime) >= key(start) && key(r.starttime) <= key(end)) {
                NET_RECORDFILE_INFO copy = new NET_RECORDFILE_INFO();
                copy.ch = r.ch;
                copy.size = r.size;
                copy.nRecordFileType = r.nRecordFileType;
                copy.starttime = r.starttime;
                copy.endtime = r.endtime;
                found.add(copy);
            }
        }
        return found;
    }

    private static long key(NET_TIME t) {
        return ((((t.dwYear * 100 + t.dwMonth) * 100 + t.dwDay) * 100 + t.dwHour) * 100 + t.dwMinute) * 100 + t.dwSecond;
    }

    /** The channel count a login with this handle reports. */
    static synchronized int channels(long loginHandle) {
        LanDevice d = handles.get(loginHandle);
        return d == null ? 0 : d.channels;
    }

    /** A password reset description of the initialised device with this MAC. */
    static synchronized boolean resetDescription(String mac, NET_OUT_DESCRIPTION_FOR_RESET_PWD out) {
        LanDevice d = byMac(mac);
        if (d == null || (d.initStatus & 0x01) != 0) {
            return fail(INetSDK.NET_NETWORK_ERROR);
        }
        put(d.resetPhone, out.szCellPhone);
        put(d.resetMail, out.szMailAddr);
        put(d.resetQrCode, out.pQrCode);
        out.nQrCodeLenRet = d.resetQrCode.getBytes(StandardCharsets.UTF_8).length;
        return true;
    }

    /** The initialised device whose reset QR code this is, or null (the reset service's lookup). */
    public static synchronized LanDevice byResetQrCode(String qrCode) {
        for (LanDevice d : devices.values()) {
            if (!d.resetQrCode.isEmpty() && d.resetQrCode.equals(qrCode) && (d.initStatus & 0x01) == 0) {
                return d;
            }
        }
        return null;
    }

    /** The reset service gave out this security code for the device's QR code. */
    public static synchronized void issueSecurityCode(LanDevice d, String code) {
        d.resetSecurityCode = code;
    }

    /** Resets the admin password of the device with the MAC when the security code is the one given out. */
    static synchronized boolean resetPassword(NET_IN_RESET_PWD in) {
        LanDevice d = byMac(text(in.szMac));
        if (d == null || (d.initStatus & 0x01) != 0) {
            return fail(INetSDK.NET_NETWORK_ERROR);
        }
        if (d.resetSecurityCode == null || !d.resetSecurityCode.equals(text(in.szSecurity))) {
            return fail(SECURITY_CODE_ERROR);
        }
        d.userName = text(in.szUserName);
        d.password = text(in.szPwd);
        d.resetSecurityCode = null;
        String phone = text(in.szCellPhone);
        if (!phone.isEmpty()) {
            d.resetPhone = phone;
        }
        return true;
    }
}
