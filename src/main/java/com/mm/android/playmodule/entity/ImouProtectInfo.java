/*
 * Holds the status of a protection service as a bean: strings for status, vasType, grade, icon,
 * title, description, url and two color texts, plus two booleans, each read and written through
 * plain accessors with no checks. Strings start null and both booleans start false until a setter
 * runs, so an object that was never filled reads as empty rather than failing.
 */
package com.mm.android.playmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class ImouProtectInfo extends DataInfo {

    private String status;

    private String vasType;

    private String grade;

    private String icon;

    private String statusTitle;

    private String statusDesc;

    private boolean popFlag;

    private String url;

    private boolean isLorreNoPaas;

    /**
     * Both color fields are kept as raw strings; nothing here parses them or checks their format.
     */
    private String statusDescColor;

    private String statusTitleBgColor;

    public String getGrade() {
        return grade;
    }

    public String getIcon() {
        return icon;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getVasType() {
        return vasType;
    }

    public boolean isLorreNoPaas() {
        return isLorreNoPaas;
    }

    public boolean isPopFlag() {
        return popFlag;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Assigns without a this qualifier, which works because the parameter name lacks the field's
     * is prefix.
     */
    public void setLorreNoPaas(boolean lorreNoPaas) {
        isLorreNoPaas = lorreNoPaas;
    }

    public void setPopFlag(boolean popFlag) {
        this.popFlag = popFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVasType(String vasType) {
        this.vasType = vasType;
    }

    public String getStatusDescColor() {
        return statusDescColor;
    }

    public void setStatusDescColor(String statusDescColor) {
        this.statusDescColor = statusDescColor;
    }

    public String getStatusTitleBgColor() {
        return statusTitleBgColor;
    }

    public void setStatusTitleBgColor(String statusTitleBgColor) {
        this.statusTitleBgColor = statusTitleBgColor;
    }
}
