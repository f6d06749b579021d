package com.mm.android.lc.ipDevice.play;

import com.company.NetSDK.DEVICE_NET_INFO_EX;

import java.io.Serializable;

/**
 * IP通道播放参数
 */
public class IPPlayParams implements Serializable {
    /* 设备NVR连接信息*/
    public DEVICE_NET_INFO_EX ex;
    /* 登录Session*/
    public long loginSuccessHandle;
    /* 用户名*/
    public String username;
    /* 密码*/
    public String password;
    /* 通道号*/
    public int channelNum;
    /* 是否支持云台*/
    public boolean supportPtz = true;
    /* 是否有云台权限*/
    public boolean hasPtzRight = true;
    /* 是否兼容模式登录设备*/
    public boolean useCompatibleMode = false;
    /* 是否支持子码流*/
    public boolean supportSubStream = true;
}
