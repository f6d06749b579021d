/*
 * Serializable holder for one rights entry: its image, type, name, link and a read flag kept as a
 * string.
 */
package com.mm.base.play_commponent.entity;

import java.io.Serializable;

public class ImouProtectRightInfo implements Serializable {
    /**
     * 权益图标
     */
    public String rightsImg;
    /**
     * 权益类型
     */
    public String rightsType;
    /**
     * 权益名称
     */
    public String rightsName;
    /**
     * 权益跳转链接
     */
    public String rightsUrl;
    /**
     * 是否已读，Y已读
     */
    public String readFlag;
}
