package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A period in which a device key is effective.
 */
public class EffectPeriod extends DataInfo {

    @Override
    public EffectPeriod clone() throws CloneNotSupportedException {
        return (EffectPeriod) super.clone();
    }
}
