/*
 * Carries one app start-up advert: its id, how long it is shown, its title, its target page and
 * image links, the campaign start and end times, and whether it has already been shown. Every
 * field is set and read through plain accessors with no range or null checks, so callers must
 * judge validity themselves, such as an end time that comes before the start time.
 */
package com.mm.android.mobilecommon.entity.advertise;

import com.lc.btl.lf.bean.DataInfo;

/**
 * APP启动广告信息
 */
public class StartUpAdvertiseInfo extends DataInfo {
    //用作唯一的标识
    private long advertId;
    //启动广告展示时间
    private int countDown;
    //广告标题
    private String title;
    //跳转的H5链接
    private String advertUrl;
    //广告图片链接
    private String advertPicUrl;
    //logo图片链接
    private String logoPicUrl;
    //广告活动开始时间
    private long startTime;
    //广告活动结束时间
    private long endTime;
    //该广告是否已展示过
    private boolean isDisplayed;

    public long getAdvertId() {
        return advertId;
    }

    public String getAdvertPicUrl() {
        return advertPicUrl;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public int getCountDown() {
        return countDown;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDisplayed() {
        return isDisplayed;
    }

    public void setAdvertId(long advertId) {
        this.advertId = advertId;
    }

    public void setAdvertPicUrl(String advertPicUrl) {
        this.advertPicUrl = advertPicUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    /**
     * No bounds are applied, so a zero or negative count is stored exactly as given.
     */
    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    /**
     * The setter is named setDisplayed and pairs with isDisplayed for the boolean field; the flag
     * stays false until this is called.
     */
    public void setDisplayed(boolean displayed) {
        isDisplayed = displayed;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Builds a readable dump for logs from the id, countdown, title, the three links and the
        // displayed flag. The start and end times are not part of the text, so two adverts that
        // differ only in their campaign window print the same.
        return "StartUpAdvertiseInfo{" +
                "advertId=" + advertId +
                ", countDown=" + countDown +
                ", title='" + title + '\'' +
                ", advertUrl='" + advertUrl + '\'' +
                ", advertPicUrl='" + advertPicUrl + '\'' +
                ", logoPicUrl='" + logoPicUrl + '\'' +
                ", isDisplayed=" + isDisplayed +
                '}';
    }
}
