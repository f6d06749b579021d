/*
 * Holds one numeric property read from the JSON key "1001"; if the key is missing, the value stays
 * null.
 */
package com.mm.android.mobilecommon.entity.device;

import com.google.gson.annotations.SerializedName;
import com.lc.btl.lf.bean.DataInfo;

public class DHIotProperties extends DataInfo {
    @SerializedName("1001")
    private Integer value1001;

    public Integer get_$1001() {
        return value1001;
    }

    public void set_$1001(Integer value1001) {
        this.value1001 = value1001;
    }
}
