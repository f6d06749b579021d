// Stand-in for the vendor network SDK's INetSDK (a JNI class; the native library is not available
// here). It keeps the settings the app gives it in place of the native SDK; only the calls the app
// makes.
package com.company.NetSDK;

public class INetSDK {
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
     * Queries the user and right lists of the device behind the login handle. There is no device
     * without the native SDK, so the query fails (false) and stuInfo is left as it is.
     */
    public static boolean QueryUserInfoNew(long loginHandle, USER_MANAGE_INFO_NEW stuInfo, int waitTime) {
        return false;
    }

    /**
     * Logs in to a device. There is no device without the native SDK, so the login fails: handle
     * 0, and GetLastError() then tells why.
     */
    public static long LoginWithHighLevelSecurity(NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY in, NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY out) {
        return 0;
    }

    /** The error of the last failed call: no device could be reached. */
    public static int GetLastError() {
        return NET_NETWORK_ERROR;
    }

    /** Changes a device account (operation 6: its password); with no device the call fails (false). */
    public static boolean OperateUserInfoNew(long loginHandle, int operation, Object operateInfo, Object userInfo, int waitTime) {
        return false;
    }

    /** Sends a control command (type 2: a disk command) to a device; with no device it fails (false). */
    public static boolean ControlDevice(long loginHandle, int type, Object param, int waitTime) {
        return false;
    }

    /** Reads a state of a device (type 4: its hard disks) into the given holder; with no device it fails (false). */
    public static boolean QueryDevState(long loginHandle, int type, Object state, int waitTime) {
        return false;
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
     * Reads a named config of a device as JSON text into outBuffer. Without the native SDK there
     * is no device, so the read fails (false) and outBuffer is left as it is.
     */
    public static boolean GetNewDevConfig(long loginHandle, String command, int channel, char[] outBuffer, int bufferSize, Integer error, int waitTime) {
        return false;
    }

    /**
     * Writes a named config, packed as JSON text in buffer, to a device. No device: fails (false).
     */
    public static boolean SetNewDevConfig(long loginHandle, String command, int channel, char[] buffer, int bufferSize, Integer error, Integer restart, int waitTime) {
        return false;
    }

    /**
     * Parses config JSON text into the config object. The JSON codec is part of the native SDK,
     * so nothing is parsed (false) and the object is left as it is.
     */
    public static boolean ParseData(String command, char[] buffer, Object config, Integer restart) {
        return false;
    }

    /** Packs a config object as JSON text; the codec is native, so nothing is packed (false). */
    public static boolean PacketData(String command, Object config, char[] buffer, int bufferSize) {
        return false;
    }

    /** Reads a legacy (binary) device config into items. No device: fails (false). */
    public static boolean GetDevConfig(long loginHandle, int channel, int command, Object[] items, Integer realLength, int waitTime) {
        return false;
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
        return false;
    }

    /** The extended record-file query (sizes and flags too). No device: fails (false), out is left as it is. */
    public static boolean QueryRecordFileEx(long loginHandle, NET_IN_QUERY_RECORD_FILE_EX in, NET_OUT_QUERY_RECORD_FILE_EX out, int waitTime) {
        return false;
    }
}
