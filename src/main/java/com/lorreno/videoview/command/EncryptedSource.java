package com.lorreno.videoview.command;

/**
 * Contract for play sources that carry an encryption flag and a password, each with a getter and a
 * setter.
 */
public interface EncryptedSource {

    /**
     * 该通道是否设置了加密状态。
     */
    boolean isEncrypt();

    /**
     * 该设备的密码。
     */
    String getPassword();

    void setEncrypt(boolean isEncrypt);

    void setPassword(String password);

}
