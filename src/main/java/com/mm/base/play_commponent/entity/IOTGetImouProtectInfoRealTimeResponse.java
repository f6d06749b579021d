/*
 * Serializable data holder for a real-time protection status reply: status text and colors, links
 * to settings and help pages, and nested plan and free-trial details. It has only public fields,
 * with no logic or checks.
 */
package com.mm.base.play_commponent.entity;

import java.io.Serializable;

public class IOTGetImouProtectInfoRealTimeResponse implements Serializable {
    //业务状态
    public int status;
    //状态标题
    public String statusTitle;
    //状态描述
    public String statusDesc;
    /**
     * 状态描述颜色
     */
    public String statusDescColor;
    /**
     * 设置链接
     */
    public String url;
    public boolean isLorreNoPaas;
    public String grade;

    public String statusTitleBgColor;
    //套餐业务状态信息
    public ImouProtectStrategyInfo strategyInfo;

    /**
     * 设置页面链接地址
     */
    public String settingUrl;
    /**
     * 帮助类文档链接
     */
    public String faqUrl;

    public int vasType;
    public ImouProtectFreeInfo freeInfo;

    public String freePopFlag;
    public boolean popFlag;
    public String freeFlag;
    public String icon;
}
