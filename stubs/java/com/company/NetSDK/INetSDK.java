// Stand-in for the vendor network SDK's INetSDK (a JNI class; the native library is not available
// here). It keeps the settings the app gives it in place of the native SDK; only the calls the app
// makes.
package com.company.NetSDK;

public class INetSDK {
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
     * Queries the user and right lists of the device behind the login handle. There is no device
     * without the native SDK, so the query fails (false) and stuInfo is left as it is.
     */
    public static boolean QueryUserInfoNew(long loginHandle, USER_MANAGE_INFO_NEW stuInfo, int waitTime) {
        return false;
    }
}
