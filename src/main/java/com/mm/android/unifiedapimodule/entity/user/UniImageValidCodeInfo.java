/*
 * Holds an image validation code as an id, an image string and an expiry time, through plain
 * accessors; toString prints all three fields on separate lines.
 */
package com.mm.android.unifiedapimodule.entity.user;

import com.lc.btl.lf.bean.DataInfo;

public class UniImageValidCodeInfo extends DataInfo {

    /**
     * 验证码id
     */
    private String codeId;

    /**
     * 验证码图片
     */
    private String image;

    /**
     * 验证码的过期时间
     */
    private int expiredTime;

    public String getCodeId() {
        return codeId;
    }

    /**
     * Returns the stored int unchanged, with no unit conversion or check against the current time.
     */
    public int getExpiredTime() {
        return expiredTime;
    }

    public String getImage() {
        return image;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Includes the whole image string, so the output grows with the image's size.
        return "codeId == " + codeId + "\n"
                + "image == " + image + "\n"
                + "expiredTime == " + expiredTime;
    }
}
