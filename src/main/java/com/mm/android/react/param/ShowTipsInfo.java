package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Parameter of the "showTips" action: the tip text the React side asks to show as a toast.
 */
public class ShowTipsInfo extends DataInfo {
    public String tips;

    public String getTips() {
        return tips;
    }
}
