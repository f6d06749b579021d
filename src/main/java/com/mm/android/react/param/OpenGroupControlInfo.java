package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Parameter of the "openGroupControlList" action: which scene list (tab index) to open.
 */
public class OpenGroupControlInfo extends DataInfo {
    public int index;

    public int getIndex() {
        return index;
    }
}
