/*
 * Serializable holder for a plan's display state: its grade and icon, the status title and
 * description with their colors, rights text and a settings link. It has only public fields, with
 * no checks.
 */
package com.mm.base.play_commponent.entity;

import java.io.Serializable;

public class ImouProtectStrategyInfo implements Serializable {
    /**
     * 套餐等级（企业版、专业版，基础版）
     */
    public String grade;
    /**
     * 套餐等级icon
     */
    public String icon;
    /**
     * 状态标题
     */
    public String statusTitle;
    /**
     * 状态描述
     */
    public String statusDesc;
    /**
     * 状态灯颜色
     */
    public String statusDescColor;
    /**
     * 状态描述backgroud color
     */
    public String statusTitleBgColor;
    /**
     * 权利信息
     */
    public String rightsInfo;
    /**
     * 设置跳转的url
     */
    public String url;
}
