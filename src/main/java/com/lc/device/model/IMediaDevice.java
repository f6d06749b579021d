package com.lc.device.model;

/**
 * <p>
 * describe: 摄像头、门铃、门锁接口
 */
public interface IMediaDevice extends IDevice {

}
