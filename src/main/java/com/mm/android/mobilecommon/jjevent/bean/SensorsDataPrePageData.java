/*
 * Plain holder for the previous page name and the time the stay on it began, accessed through its
 * getters and setters. It has no serialization method of its own.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import java.io.Serializable;

/**
 * 神策数据上报前一个页面的数据
 */
public class SensorsDataPrePageData implements Serializable {

    String mPrePage;
    long mStayStartTime;

    public String getmPrePage() {
        return mPrePage;
    }

    public void setmPrePage(String mPrePage) {
        this.mPrePage = mPrePage;
    }

    public long getmStayStartTime() {
        return mStayStartTime;
    }

    public void setmStayStartTime(long mStayStartTime) {
        this.mStayStartTime = mStayStartTime;
    }
}
