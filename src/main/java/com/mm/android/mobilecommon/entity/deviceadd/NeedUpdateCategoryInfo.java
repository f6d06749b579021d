/*
 * Carries a single flag saying whether the category data was updated; it is false when never set.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

public class NeedUpdateCategoryInfo extends DataInfo {
    private boolean isUpdated;

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }
}
