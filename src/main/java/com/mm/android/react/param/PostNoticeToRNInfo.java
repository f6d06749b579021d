/*
 * Notice payload sent to React Native with one string field. The fastjson JSONField annotations
 * map ext to the JSON key extendParam, on the field and on both accessors.
 */
package com.mm.android.react.param;

import com.alibaba.fastjson.annotation.JSONField;
import com.lc.btl.lf.bean.DataInfo;

public class PostNoticeToRNInfo extends DataInfo {

    @JSONField(name = "extendParam")
    public String ext;

    @JSONField(name = "extendParam")
    public String getExt() {
        return ext;
    }

    @JSONField(name = "extendParam")
    public void setExt(String ext) {
        this.ext = ext;
    }
}
