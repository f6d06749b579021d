/*
 * Data bean holding a code id, an image string and an int expiry value, each set through a setter.
 * toString prints each value on its own line.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

public class ImageValidCodeInfo extends DataInfo {
    private String codeId;
    private String image;
    private int expiredTime;


    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Zero until setExpiredTime is called; this class does not fix the unit.
     */
    public int getExpiredTime() {
        return expiredTime;
    }

    @Override
    public String toString() {
        return "codeId == " + codeId + "\n" + "image == " + image + "\n" + "expiredTime == " + expiredTime;
    }

}
