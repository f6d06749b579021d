/*
 * Serializable holder for free-trial display data: a hint text and an icon.
 */
package com.mm.base.play_commponent.entity;

import java.io.Serializable;

public class ImouProtectFreeInfo implements Serializable {
    /**
     * 体验提示信息
     */
    public String rightsInfo;
    /**
     * 体验图标
     */
    public String freeIcon;
}
