/*
 * Serializable record of one protection right: its type, icon, display name and link.
 */
package com.mm.android.mine.bean;

import java.io.Serializable;

/**
 * 保障的单个权益信息
 */
public class ImouProtectRightInfo implements Serializable {
    public String rightsType;
    /** 权益图标 */
    public String rightsIcon;
    /** 权益名称 */
    public String rightsName;
    /** 链接 */
    public String rightsUrl;
}
