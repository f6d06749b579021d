// Stand-in for the vendor network SDK's INetSDK (a JNI class; the native library is not available
// here). It keeps the settings the app gives it in place of the native SDK; only the calls the app
// makes. Devices: none unless a stand-in device is added (addStandInDevice); such a device keeps
// its disks, its named configs (as the JSON text the SDK's codec writes) and its push
// subscriptions, and answers the calls made with a login handle to it.
// It also keeps the Wi-Fi networks it sees and its accounts' passwords (a password change needs
// the old one); a config read for channel -1 of a config held per channel gives all channels. // olddev part
// Devices on the phone's LAN (StandInLan) answer the search, login, account-init, debug-info,
// packet-capture and file-piece calls of the device-log tool.
package com.company.NetSDK;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class INetSDK {
    /** A device this stand-in answers for: its disks, configs by "name#channel", push subscriptions by register id, accounts. */
    public static final class StandInDevice {
        public final String serial;
        public final SDK_HARDDISK_STATE disks = new SDK_HARDDISK_STATE();
        public final Map<String, String> configs = new HashMap<>();
        public final Map<String, NET_MOBILE_PUSH_NOTIFY> pushSubscriptions = new LinkedHashMap<>();
        /** The device's accounts and the rights they may hold. */
        public final USER_MANAGE_INFO_NEW users = new USER_MANAGE_INFO_NEW();
        /** The Wi-Fi networks the device sees (legacy config 88). */ // olddev part
        public final SDKDEV_WLAN_DEVICE_LIST_EX wlanDevices = new SDKDEV_WLAN_DEVICE_LIST_EX(); // olddev part

        StandInDevice(String serial) {
            this.serial = serial;
        }
    }

    private static final Map<String, StandInDevice> standInDevices = new HashMap<>();
    private static final Map<Long, StandInDevice> loginHandles = new HashMap<>();
    private static long nextHandle = 1L << 32; // apart from the stand-in LAN's handles
    private static final Gson gson = new Gson();

    /** Adds (or returns) the stand-in device with this serial. */
    public static synchronized StandInDevice addStandInDevice(String serial) {
        StandInDevice device = standInDevices.get(serial);
        if (device == null) {
            device = new StandInDevice(serial);
            standInDevices.put(serial, device);
        }
        return device;
    }

    /** Removes every stand-in device and login. */
    public static synchronized void clearStandInDevices() {
        StandInLan.clear();
        standInDevices.clear();
        loginHandles.clear();
    }

    /** Logs in to the stand-in device with this serial: its handle, or 0 when there is no such device. */
    public static synchronized long loginStandInDevice(String serial) {
        StandInDevice device = serial == null ? null : standInDevices.get(serial);
        if (device == null) {
            return 0;
        }
        long handle = nextHandle++;
        loginHandles.put(handle, device);
        return handle;
    }

    private static synchronized StandInDevice deviceOf(long loginHandle) {
        return loginHandles.get(loginHandle);
    }

    private static String text(char[] buffer) {
        int end = 0;
        while (end < buffer.length && buffer[end] != 0) {
            end++;
        }
        return new String(buffer, 0, end);
    }

    private static boolean write(String text, char[] buffer, int bufferSize) {
        int size = Math.min(bufferSize, buffer.length);
        if (text.length() >= size) {
            return false;
        }
        text.getChars(0, text.length(), buffer, 0);
        buffer[text.length()] = 0;
        return true;
    }

    /** The error code this stand-in reports: no device could be reached. */
    public static final int NET_NETWORK_ERROR = 0x80000000 | 1;
    private static NET_INTERNAL_CONTROL_PARAM internalControlParam;
    private static int optimizeMode;
    private static Object optimizeParam;

    public static synchronized boolean SetInternalControlParam(NET_INTERNAL_CONTROL_PARAM param) {
        if (param == null) {
            return false;
        }
        internalControlParam = param;
        return true;
    }

    public static synchronized boolean SetOptimizeMode(int mode, Object param) {
        optimizeMode = mode;
        optimizeParam = param;
        return true;
    }

    /**
     * Stops a LAN device search. No search runs without the native SDK, so there is none to stop
     * (false).
     */
    public static boolean StopSearchDevices(long searchHandle) {
        return false;
    }

    /**
     * Queries the user and right lists of the device behind the login handle: a stand-in device
     * answers with its accounts; otherwise the query fails (false) and stuInfo is left as it is.
     */
    public static boolean QueryUserInfoNew(long loginHandle, USER_MANAGE_INFO_NEW stuInfo, int waitTime) {
        StandInDevice device = deviceOf(loginHandle);
        if (device == null) {
            return false;
        }
        stuInfo.userList = device.users.userList;
        stuInfo.rightList = device.users.rightList;
        return true;
    }

    /**
     * Logs in to a device. There is no device without the native SDK, so the login fails: handle
     * 0, and GetLastError() then tells why.
     */
    public static long LoginWithHighLevelSecurity(NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY in, NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY out) {
        // a device of the stand-in LAN (StandInLan) answers at its address
        return StandInLan.login(StandInLan.text(in.szIP), StandInLan.text(in.szUserName), StandInLan.text(in.szPassword));
    }

    /** The error of the last failed call: no device could be reached. */
    public static int GetLastError() {
        return StandInLan.lastError();
    }

    /** Changes a device account (operation 6: its password); with no device the call fails (false). */
    public static boolean OperateUserInfoNew(long loginHandle, int operation, Object operateInfo, Object userInfo, int waitTime) {
        return changePassword(deviceOf(loginHandle), operation, operateInfo, userInfo); // olddev part
    }

    /** Sends a control command (type 2: a disk command) to a device; with no device it fails (false). */
    public static boolean ControlDevice(long loginHandle, int type, Object param, int waitTime) {
        StandInDevice device = deviceOf(loginHandle);
        if (device == null || type != 2 || !(param instanceof DISKCTRL_PARAM)) {
            return false;
        }
        // control type 0 formats the disk: all of its volume is free again
        DISKCTRL_PARAM ctrl = (DISKCTRL_PARAM) param;
        if (ctrl.ctrlType != 0 || ctrl.nIndex < 0 || ctrl.nIndex >= device.disks.dwDiskNum) {
            return false;
        }
        NET_DEV_DISKSTATE disk = device.disks.stDisks[ctrl.nIndex];
        disk.dwFreeSpace = disk.dwVolume;
        return true;
    }

    /** Reads a state of a device (type 4: its hard disks) into the given holder; with no device it fails (false). */
    public static boolean QueryDevState(long loginHandle, int type, Object state, int waitTime) {
        StandInDevice device = deviceOf(loginHandle);
        if (device == null || type != 4 || !(state instanceof SDK_HARDDISK_STATE)) {
            return false;
        }
        SDK_HARDDISK_STATE out = (SDK_HARDDISK_STATE) state;
        out.dwDiskNum = device.disks.dwDiskNum;
        for (int i = 0; i < out.stDisks.length && i < device.disks.stDisks.length; i++) {
            out.stDisks[i].dwVolume = device.disks.stDisks[i].dwVolume;
            out.stDisks[i].dwFreeSpace = device.disks.stDisks[i].dwFreeSpace;
        }
        return true;
    }

    /** Without a device the query fails and the definition is left as it is. */
    public static boolean QueryProductionDefinition(long loginHandle, SDK_PRODUCTION_DEFNITION definition, int waitTime) {
        return false;
    }

    /** Searches the given addresses for devices; with no network SDK nothing is searched (false). */
    public static boolean SearchDevicesByIPs(DEVICE_IP_SEARCH_INFO info, SearchByIpsCallBack callBack, int waitTime) {
        return false;
    }

    /**
     * Reads a named config of a device as JSON text into outBuffer. Only a stand-in device that
     * holds that config answers; otherwise the read fails (false) and outBuffer is left as it is.
     */
    public static boolean GetNewDevConfig(long loginHandle, String command, int channel, char[] outBuffer, int bufferSize, Integer error, int waitTime) {
        StandInDevice device = deviceOf(loginHandle);
        String config = device == null ? null : device.configs.get(command + "#" + channel);
        if (config == null && device != null && channel == -1) { // olddev part
            config = allChannels(device, command); // olddev part
        } // olddev part
        return config != null && write(config, outBuffer, bufferSize);
    }

    /**
     * Writes a named config, packed as JSON text in buffer, to a device; a stand-in device keeps
     * it. No device: fails (false).
     */
    public static boolean SetNewDevConfig(long loginHandle, String command, int channel, char[] buffer, int bufferSize, Integer error, Integer restart, int waitTime) {
        StandInDevice device = deviceOf(loginHandle);
        if (device == null) {
            return false;
        }
        device.configs.put(command + "#" + channel, text(buffer));
        return true;
    }

    /**
     * Parses config JSON text into the config object (the stand-in's codec is Gson); false when
     * the text does not parse.
     */
    public static boolean ParseData(String command, char[] buffer, Object config, Integer restart) {
        try {
            if (config instanceof Object[]) { // olddev part
                return parseEach(text(buffer), (Object[]) config); // olddev part
            } // olddev part
            Object parsed = gson.fromJson(text(buffer), config.getClass());
            if (parsed == null) {
                return false;
            }
            for (Class<?> c = config.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(config, field.get(parsed));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Packs a config object as JSON text (Gson here); false when it does not fit the buffer. */
    public static boolean PacketData(String command, Object config, char[] buffer, int bufferSize) {
        return config != null && write(gson.toJson(config), buffer, bufferSize);
    }

    /** Reads a legacy (binary) device config into items (88: the Wi-Fi networks the device sees). No device: fails (false). */
    public static boolean GetDevConfig(long loginHandle, int command, int channel, Object[] items, Integer realLength, int waitTime) { // olddev part
        return wlanDevices(deviceOf(loginHandle), command, items); // olddev part
    }

    /** Queries the alarm input/output states of a device. No device: fails (false). */
    public static boolean QueryIOControlState(long loginHandle, int type, Object[] states, Integer count, int waitTime) {
        return false;
    }

    /**
     * Sends a PTZ command (move, zoom; stop when stop is set) to a device channel. No device:
     * fails (false).
     */
    public static boolean SDKPTZControl(long loginHandle, int channel, int command, byte param1, byte param2, byte param3, boolean stop) {
        return false;
    }

    /** Sets a working mode of the login session (e.g. the record stream to query). No device: fails (false). */
    public static boolean SetDeviceMode(long loginHandle, int type, Object value) {
        return false;
    }

    /**
     * Lists the record files of a channel in a time window into fileInfos and their number into
     * fileCount. No device: the query fails (false) and nothing is filled.
     */
    public static boolean QueryRecordFile(long loginHandle, int channel, int recordFileType, NET_TIME start, NET_TIME end, String cardId, NET_RECORDFILE_INFO[] fileInfos, Integer fileCount, int waitTime, boolean byTime) {
        // fileCount is a boxed Integer the SDK fills natively; a Java stand-in cannot set it, so
        // callers see the count they passed in.
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return false;
        }
        java.util.List<NET_RECORDFILE_INFO> found = StandInLan.records(d, channel, start, end);
        for (int i = 0; i < found.size() && i < fileInfos.length; i++) {
            fileInfos[i] = found.get(i);
        }
        return true;
    }

    /** The extended record-file query (sizes and flags too). No device: fails (false), out is left as it is. */
    public static boolean QueryRecordFileEx(long loginHandle, NET_IN_QUERY_RECORD_FILE_EX in, NET_OUT_QUERY_RECORD_FILE_EX out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return false;
        }
        java.util.List<NET_RECORDFILE_INFO> found = StandInLan.records(d, in.nChannelId, in.stuStartTime, in.stuEndTime);
        out.nFileCount = Math.min(found.size(), out.pstuFileinfo.length);
        for (int i = 0; i < out.nFileCount; i++) {
            out.pstuFileinfo[i].stuRecordFileInfo = found.get(i);
        }
        return true;
    }

    /**
     * Registers a phone's push subscriptions on a device (kept by register id on a stand-in
     * device). No device: fails (false).
     */
    public static boolean SetMobileSubscribe(long loginHandle, NET_MOBILE_PUSH_NOTIFY notify, Integer error, Integer restart, int waitTime) {
        StandInDevice device = deviceOf(loginHandle);
        if (device == null || notify == null) {
            return false;
        }
        device.pushSubscriptions.put(new String(notify.szRegisterID, java.nio.charset.StandardCharsets.UTF_8).trim(), notify);
        return true;
    }

    // ---- device-log calls, answered by the stand-in LAN (StandInLan)

    /** Logs in with user and password at ip (the port is not checked); 0 and GetLastError on failure. */
    public static long LoginEx2(String ip, int port, String user, String password, int specCap, Object capParam, NET_DEVICEINFO_Ex deviceInfo, Integer error) {
        long handle = StandInLan.login(ip, user, password);
        if (handle != 0 && deviceInfo != null) {
            deviceInfo.nChanNum = StandInLan.channels(handle);
        }
        return handle;
    }

    /** Asks the LAN device with the given MAC how its password can be reset. */
    public static boolean GetDescriptionForResetPwd(NET_IN_DESCRIPTION_FOR_RESET_PWD in, NET_OUT_DESCRIPTION_FOR_RESET_PWD out, int waitTime, String localIp) {
        return StandInLan.resetDescription(StandInLan.text(in.szMac), out);
    }

    /** Resets the admin password of the LAN device with the given MAC with a reset security code. */
    public static boolean ResetPwd(NET_IN_RESET_PWD in, NET_OUT_RESET_PWD out, int waitTime, String localIp) {
        return StandInLan.resetPassword(in);
    }

    /** Ends a login session. */
    public static synchronized boolean Logout(long loginHandle) {
        StandInLan.logout(loginHandle);
        return loginHandles.remove(loginHandle) != null;
    }

    /** Multicast search: reports every LAN device to the callback now; the search handle. */
    public static long StartSearchDevicesEx(NET_IN_STARTSERACH_DEVICE in, NET_OUT_STARTSERACH_DEVICE out) {
        long handle = StandInLan.newHandle();
        for (StandInLan.LanDevice d : StandInLan.all()) {
            DEVICE_NET_INFO_EX2 found = new DEVICE_NET_INFO_EX2();
            found.stuDevInfo = StandInLan.netInfo(d);
            if (in.cbSearchDevices != null) {
                in.cbSearchDevices.invoke(handle, found);
            }
        }
        return handle;
    }

    /** Multicast search (older form): reports every LAN device to the callback now; the search handle. */
    public static long StartSearchDevices(CB_fSearchDevicesCB callBack) {
        long handle = StandInLan.newHandle();
        for (StandInLan.LanDevice d : StandInLan.all()) {
            callBack.invoke(StandInLan.netInfo(d));
        }
        return handle;
    }

    /** Asks the given addresses; each LAN device found there is reported to the callback. */
    public static boolean SearchDevicesByIPs(DEVICE_IP_SEARCH_INFO info, CB_fSearchDevicesCB callBack, int waitTime) {
        for (int i = 0; i < info.nIpNum && i < info.szIP.length; i++) {
            StandInLan.LanDevice d = StandInLan.byIp(StandInLan.text(info.szIP[i]));
            if (d != null && callBack != null) {
                callBack.invoke(StandInLan.netInfo(d));
            }
        }
        return true;
    }

    /** Sets the first account of the uninitialised device with the given MAC. */
    public static boolean InitDevAccount(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime, String localIp) {
        return StandInLan.initAccount(StandInLan.byMac(StandInLan.text(in.szMac)), in);
    }

    /** Same as InitDevAccount, sent to the device's address. */
    public static boolean InitDevAccountByIP(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime, String localIp, String deviceIp) {
        return StandInLan.initAccount(StandInLan.byIp(deviceIp), in);
    }

    /** Reads a config; 21: the debug-info redirect switch; 4017: the work mode. */
    public static boolean GetConfig(long loginHandle, int command, int channel, Object inBuffer, int waitTime, Object outBuffer) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d != null && command == 4017 && inBuffer instanceof NET_CFG_WORK_MODE_INFO && d.workModes.length > 0) {
            NET_CFG_WORK_MODE_INFO info = (NET_CFG_WORK_MODE_INFO) inBuffer;
            info.nWorkModeNum = 1;
            info.stuWorkMode[0].emMode = d.workMode;
            return true;
        }
        if (d == null || command != 21 || !(inBuffer instanceof NET_CFG_DEBUGINFO_REDIR_INFO)) {
            return d != null && StandInLan.fail(StandInLan.ERROR);
        }
        ((NET_CFG_DEBUGINFO_REDIR_INFO) inBuffer).bEnable = d.debugRedirect;
        return true;
    }

    /** Writes a config; 21: the debug-info redirect switch; 4017: the work mode (a supported one). */
    public static boolean SetConfig(long loginHandle, int command, int channel, Object inBuffer, int waitTime, Object outBuffer, Object reserved) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d != null && command == 4017 && inBuffer instanceof NET_CFG_WORK_MODE_INFO && d.workModes.length > 0) {
            NET_CFG_WORK_MODE_INFO info = (NET_CFG_WORK_MODE_INFO) inBuffer;
            for (int mode : d.workModes) {
                if (info.nWorkModeNum > 0 && info.stuWorkMode[0].emMode == mode) {
                    d.workMode = mode;
                    return true;
                }
            }
            return StandInLan.fail(StandInLan.ERROR);
        }
        if (d == null || command != 21 || !(inBuffer instanceof NET_CFG_DEBUGINFO_REDIR_INFO)) {
            return d != null && StandInLan.fail(StandInLan.ERROR);
        }
        d.debugRedirect = ((NET_CFG_DEBUGINFO_REDIR_INFO) inBuffer).bEnable;
        return true;
    }

    /** Debug-info operations: 1 cancels the local redirect, 2 reads the state and the debug-info files. */
    public static boolean OperateDebugInfo(long loginHandle, int command, Object in, Object out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return false;
        }
        if (command == 1) {
            d.debugInfoStatus = 1;
            return true;
        }
        if (command != 2 || !(out instanceof NET_OUT_DBGINFO_GET_INFO)) {
            return StandInLan.fail(StandInLan.ERROR);
        }
        NET_OUT_DBGINFO_GET_INFO info = (NET_OUT_DBGINFO_GET_INFO) out;
        info.emStatus = d.debugInfoStatus;
        int n = 0;
        for (Map.Entry<String, byte[]> file : d.debugFiles.entrySet()) {
            if (n == info.stuFile.length) {
                break;
            }
            byte[] path = file.getKey().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            java.util.Arrays.fill(info.stuFile[n].szFilePath, (byte) 0);
            System.arraycopy(path, 0, info.stuFile[n].szFilePath, 0, path.length);
            info.stuFile[n].nFileSize = file.getValue().length;
            n++;
        }
        info.nRetFileCount = n;
        return true;
    }

    /** Subscribes to the device's debug output (only while redirect is on): what it has goes to the callback. */
    public static long AttachDebugInfo(long loginHandle, NET_IN_ATTACH_DBGINFO in, NET_OUT_ATTACH_DBGINFO out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null || !d.debugRedirect) {
            if (d != null) {
                StandInLan.fail(StandInLan.ERROR);
            }
            return 0;
        }
        long handle = StandInLan.newHandle();
        if (in.pCallBack != null && d.debugOutput.length > 0) {
            in.pCallBack.invoke(handle, d.debugOutput, d.debugOutput.length);
        }
        return handle;
    }

    public static boolean DetachDebugInfo(long attachHandle) {
        return attachHandle != 0;
    }

    /** Subscribes to the packets of the device's capture; they are delivered once it starts. */
    public static long AttachSniffer(long loginHandle, NET_IN_ATTACH_SNIFFER in, NET_OUT_ATTACH_SNIFFER out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return 0;
        }
        d.snifferCallback = in.cbSniffer;
        d.snifferAttachHandle = StandInLan.newHandle();
        return d.snifferAttachHandle;
    }

    public static boolean DetachSniffer(long attachHandle) {
        return attachHandle != 0;
    }

    /** Starts a capture: its packets go to the attached subscriber; the capture handle. */
    public static long StartSniffer(long loginHandle, SDK_IN_START_SNIFFER in, SDK_OUT_START_SNIFFER out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return 0;
        }
        long handle = StandInLan.newHandle();
        d.snifferId = (int) handle;
        if (d.snifferCallback != null && d.capture.length > 0) {
            d.snifferCallback.invoke(d.snifferAttachHandle, d.capture, d.capture.length);
        }
        return handle;
    }

    public static boolean StopSniffer(long loginHandle, long snifferHandle) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null || d.snifferId != (int) snifferHandle) {
            return d != null && StandInLan.fail(StandInLan.ERROR);
        }
        d.snifferId = 0;
        return true;
    }

    /** The device's capture: its id (0: none running), file path and size. */
    public static boolean GetSnifferInfo(long loginHandle, SDK_IN_GET_SNIFFER_INFO in, SDK_OUT_GET_SNIFFER_INFO out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null || out.pstuSniffers.length == 0) {
            return false;
        }
        SDK_SNIFFER_INFO info = out.pstuSniffers[0];
        info.nSnifferID = d.snifferId;
        byte[] path = d.captureFile.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.util.Arrays.fill(info.szPathEx[0], (byte) 0);
        System.arraycopy(path, 0, info.szPathEx[0], 0, path.length);
        info.nFileSize[0] = d.capture.length;
        return true;
    }

    /** Reads nNeedLength bytes at nOffSet of a device file into out.szBuffer. */
    public static boolean DownloadPieceFile(long loginHandle, NET_IN_DOWNLOAD_PIECE_FILE in, NET_OUT_DOWNLOAD_PIECE_FILE out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        byte[] file = d == null ? null : StandInLan.file(d, in.szFileName);
        if (file == null || in.nOffSet < 0 || in.nOffSet + in.nNeedLength > file.length) {
            return d != null && StandInLan.fail(StandInLan.ERROR);
        }
        System.arraycopy(file, in.nOffSet, out.szBuffer, 0, in.nNeedLength);
        return true;
    }

    // ---- live preview of a LAN device (lanplay)

    private static CB_fMessageCallBack messageCallBack;

    /** The work modes the device behind the login handle supports; false when the handle is unknown. */
    public static boolean GetWorkModeCaps(long loginHandle, NET_IN_GET_WORK_MODE_CAPS in, NET_OUT_GET_WORK_MODE_CAPS out, int waitTime) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return false;
        }
        out.bSupportWorkMode = d.workModes.length > 0;
        out.nWorkModesCount = Math.min(d.workModes.length, out.emWorkModes.length);
        System.arraycopy(d.workModes, 0, out.emWorkModes, 0, out.nWorkModesCount);
        return true;
    }

    /** Sets the callback that gets the events of listened devices. */
    public static synchronized void SetDVRMessCallBack(CB_fMessageCallBack callBack) {
        messageCallBack = callBack;
    }

    /** Starts listening to the events of the device behind the login handle. */
    public static boolean StartListenEx(long loginHandle) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return false;
        }
        d.listening = true;
        return true;
    }

    public static boolean StopListen(long loginHandle) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null) {
            return false;
        }
        d.listening = false;
        return true;
    }

    /** Sets the device's clock. */
    public static boolean SetupDeviceTime(long loginHandle, NET_TIME time) {
        StandInLan.LanDevice d = StandInLan.of(loginHandle);
        if (d == null || time == null) {
            return false;
        }
        d.time = time;
        return true;
    }

    // ---------------------------------------------------------------- olddev part

    /** NET_USER_FLASEPWD: the account's password given was wrong. */
    public static final int NET_USER_FLASEPWD = 0x80000000 | 100;

    /**
     * Operation 6 on a stand-in device: the account named in userInfo, whose password must be the
     * one userInfo gives, gets operateInfo's password; a wrong one fails with NET_USER_FLASEPWD.
     */
    private static boolean changePassword(StandInDevice device, int operation, Object operateInfo, Object userInfo) {
        if (device == null || operation != 6 || !(operateInfo instanceof USER_INFO_NEW) || !(userInfo instanceof USER_INFO_NEW)) {
            return false;
        }
        USER_INFO_NEW given = (USER_INFO_NEW) userInfo;
        synchronized (device) {
            for (USER_INFO_NEW account : device.users.userList) {
                if (text(account.name).equals(text(given.name))) {
                    if (!text(account.passWord).equals(text(given.passWord))) {
                        return StandInLan.fail(NET_USER_FLASEPWD);
                    }
                    account.passWord = text(((USER_INFO_NEW) operateInfo).passWord).toCharArray();
                    return true;
                }
            }
        }
        return StandInLan.fail(StandInLan.ERROR);
    }

    /** Config 88 of a stand-in device: the Wi-Fi networks it sees, copied into items[0]. */
    private static boolean wlanDevices(StandInDevice device, int command, Object[] items) {
        if (device == null || command != 88 || items == null || items.length == 0 || !(items[0] instanceof SDKDEV_WLAN_DEVICE_LIST_EX)) {
            return false;
        }
        SDKDEV_WLAN_DEVICE_LIST_EX out = (SDKDEV_WLAN_DEVICE_LIST_EX) items[0];
        synchronized (device) {
            SDKDEV_WLAN_DEVICE_EX[] seen = device.wlanDevices.lstWlanDev;
            out.bWlanDevCount = Math.min(device.wlanDevices.bWlanDevCount, seen.length);
            out.lstWlanDev = new SDKDEV_WLAN_DEVICE_EX[out.bWlanDevCount];
            for (int i = 0; i < out.bWlanDevCount; i++) {
                out.lstWlanDev[i] = gson.fromJson(gson.toJson(seen[i]), SDKDEV_WLAN_DEVICE_EX.class);
            }
        }
        return true;
    }

    /** A config held per channel (channels 0, 1, ... in a row), read for all channels: a JSON array, or null. */
    private static String allChannels(StandInDevice device, String command) {
        StringBuilder all = new StringBuilder("[");
        int channel = 0;
        for (String one; (one = device.configs.get(command + "#" + channel)) != null; channel++) {
            all.append(channel == 0 ? "" : ",").append(one);
        }
        return channel == 0 ? null : all.append("]").toString();
    }

    /** Parses a JSON array of configs into the given configs, one by one (as many as both hold). */
    private static boolean parseEach(String text, Object[] configs) {
        com.google.gson.JsonArray all = com.google.gson.JsonParser.parseString(text).getAsJsonArray();
        for (int i = 0; i < configs.length && i < all.size(); i++) {
            if (configs[i] == null || !ParseData("", all.get(i).toString().toCharArray(), configs[i], null)) {
                return false;
            }
        }
        return true;
    }
}
