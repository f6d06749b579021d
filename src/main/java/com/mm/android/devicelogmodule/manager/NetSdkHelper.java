/*
 * Static wrappers around INetSDK calls aimed at the device described by DeviceLogModel's current
 * parameters. Each wrapper first obtains a login handle from getLoginHandle. That method returns
 * the cached handle, or else logs in with the stored IP, port, user name and password and caches
 * any nonzero result. The wrapper then forwards its arguments with a fixed 15000 timeout. A failed
 * login yields handle 0, which is passed on to the SDK call unchanged.
 */
package com.mm.android.devicelogmodule.manager;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_IN_ATTACH_DBGINFO;
import com.company.NetSDK.NET_IN_ATTACH_SNIFFER;
import com.company.NetSDK.NET_IN_DOWNLOAD_PIECE_FILE;
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY;
import com.company.NetSDK.NET_OUT_ATTACH_DBGINFO;
import com.company.NetSDK.NET_OUT_ATTACH_SNIFFER;
import com.company.NetSDK.NET_OUT_DOWNLOAD_PIECE_FILE;
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY;
import com.company.NetSDK.SDK_IN_GET_SNIFFER_INFO;
import com.company.NetSDK.SDK_IN_START_SNIFFER;
import com.company.NetSDK.SDK_OUT_GET_SNIFFER_INFO;
import com.company.NetSDK.SDK_OUT_START_SNIFFER;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;

public class NetSdkHelper {


    /**
     * 开启/关闭调试信息 转发接口
     */
    public static boolean operateDebugInfo(int nCommand, Object pInBuf, Object pOutBuf) {
        return INetSDK.OperateDebugInfo(getLoginHandle(), nCommand, pInBuf, pOutBuf, 15000);
    }

    /**
     * 开启嗅探器 转发接口
     */
    public static long startSniffer(SDK_IN_START_SNIFFER pstuInParam, SDK_OUT_START_SNIFFER pstuOutParam) {
        return INetSDK.StartSniffer(getLoginHandle(), pstuInParam, pstuOutParam, 15000);
    }

    /**
     * 获取嗅探器相关信息 转发接口
     */
    public static boolean getSnifferInfo(SDK_IN_GET_SNIFFER_INFO pstInParam, SDK_OUT_GET_SNIFFER_INFO pstOnParam) {
        return INetSDK.GetSnifferInfo(getLoginHandle(), pstInParam, pstOnParam, 15000);
    }

    /**
     * 实时获取设备端的调试信息
     */
    public static long attachDebugInfo(NET_IN_ATTACH_DBGINFO pstInParam, NET_OUT_ATTACH_DBGINFO pstOnParam) {
        return INetSDK.AttachDebugInfo(getLoginHandle(), pstInParam, pstOnParam, 15000);
    }

    /**
     * 订阅设备端的当前嗅探数据
     */
    public static long attachSniffer(NET_IN_ATTACH_SNIFFER pstInParam, NET_OUT_ATTACH_SNIFFER pstOnParam) {
        return INetSDK.AttachSniffer(getLoginHandle(), pstInParam, pstOnParam, 15000);
    }

    /**
     * 下载设备端分段文件
     */
    public static boolean downloadPieceFile(NET_IN_DOWNLOAD_PIECE_FILE pszInBuf, NET_OUT_DOWNLOAD_PIECE_FILE pOutBuffer) {
        return INetSDK.DownloadPieceFile(getLoginHandle(), pszInBuf, pOutBuffer, 15000);
    }

    /**
     * 获取设备配置 转发接口
     */
    public static boolean getConfig(int command, int nChannelID, Object pInBuf, Object pOutBuf) {
        // GetConfig takes the timeout between the input and output buffers; SetConfig below takes
        // it in the same place.
        return INetSDK.GetConfig(getLoginHandle(), command, nChannelID, pInBuf, 15000, pOutBuf);
    }

    /**
     * 设置设备配置 转发接口
     */
    public static boolean setConfig(int command, int nChannelID, Object pInBuf, Object pOutBuf, Object pReserved) {
        return INetSDK.SetConfig(getLoginHandle(), command, nChannelID, pInBuf, 15000, pOutBuf, pReserved);
    }

    /**
     * 返回已缓存的登录句柄，没有则登录设备
     */
    private static long getLoginHandle() {
        // getDeviceLogParams creates an empty builder when none exists, so params is never null
        // here.
        DeviceLogParams params = DeviceLogModel.getInstance().getDeviceLogParams();
        // A nonzero handle, stored earlier through withLoginHandle, counts as an existing login.
        if (params.getLoginSuccessHandle() != 0) {
            return params.getLoginSuccessHandle();
        }
        // Used only by the LoginEx2 fallback.
        Integer nerror = new Integer(0);
        NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY stuIn = new NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY();
        // The byte lengths of the IP, user name and password must fit the struct's arrays;
        // otherwise System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(params.getDeviceIp().getBytes(), 0, stuIn.szIP, 0, params.getDeviceIp().getBytes().length);
        // The high-security login and the LoginEx2 fallback both use the stored device port.
        stuIn.nPort = params.getDevicePort();
        System.arraycopy(params.getDeviceUserName().getBytes(), 0, stuIn.szUserName, 0, params.getDeviceUserName().getBytes().length);
        System.arraycopy(params.getDevicePassword().getBytes(), 0, stuIn.szPassword, 0, params.getDevicePassword().getBytes().length);
        stuIn.emSpecCap = 0;
        NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY stuOut = new NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY();
        // This is the same object held by stuOut, so the fallback login fills the output struct's
        // device info.
        NET_DEVICEINFO_Ex deviceInfo = stuOut.stuDeviceInfo;
        long loginhandle = INetSDK.LoginWithHighLevelSecurity(stuIn, stuOut);
        // The fallback runs only when the first login returns 0 and reports nError -1; any other
        // error returns 0 without a retry.
        if (loginhandle == 0 && stuOut.nError == -1) {
            loginhandle = INetSDK.LoginEx2(params.getDeviceIp(), params.getDevicePort(),
                    params.getDeviceUserName(), params.getDevicePassword(),
                    20, null, deviceInfo, nerror);
        }
        // Caching only a nonzero handle means a failed login is tried again on the next wrapper
        // call.
        if (loginhandle != 0) {
            DeviceLogModel.getInstance().withLoginHandle(loginhandle);
        }
        return loginhandle;
    }

}
