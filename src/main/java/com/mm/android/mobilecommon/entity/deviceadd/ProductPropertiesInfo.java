/*
 * Holds product flags that the category and product entries read: batch add and batch control as
 * strings, and auth, init and SN visibility as ints. isSnInvisible and isSupportBatchAdd turn the
 * raw values into booleans, with toString printing all five values.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class ProductPropertiesInfo extends DataInfo {
    private String batchAdd;
    private String batchControl;
    int isAuth;
    int isInit;
    /**
     * Defaults to 1, so the SN counts as visible unless 0 is set; isSnInvisible checks for exactly
     * 0, so values such as 2 or -1 also count as visible.
     */
    int snVisible=1; //sn是否可见

    public String getBatchAdd() {
        return batchAdd;
    }

    public String getBatchControl() {
        return batchControl;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsInit() {
        return isInit;
    }

    public int getSnVisible() {
        return snVisible;
    }

    public boolean isSnInvisible() {
        return snVisible == 0;
    }

    public boolean isSupportBatchAdd() {
        // True only for the exact string "1"; "true", " 1" or null all give false, and
        // TextUtils.equals accepts null without throwing.
        return TextUtils.equals("1", batchAdd);
    }

    public void setBatchAdd(String batchAdd) {
        this.batchAdd = batchAdd;
    }

    public void setBatchControl(String batchControl) {
        this.batchControl = batchControl;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }

    public void setSnVisible(int snVisible) {
        this.snVisible = snVisible;
    }

    @Override
    public String toString() {
        return "ProductPropertiesInfo{" +
                "isInit=" + isInit +
                ", isAuth=" + isAuth +
                ", snVisible=" + snVisible +
                ", batchAdd=" + batchAdd +
                ", batchControl=" + batchControl +
                '}';
    }
}
