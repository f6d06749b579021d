package com.mm.android.mobilecommon.entity.family;

import com.lc.btl.lf.bean.DataInfo;
import java.util.List;

/**
 * Families the user belongs to, as the server returns them.
 */
public class UseFamilityInfo extends DataInfo {
    private List<FamilityInfo> families;

    public List<FamilityInfo> getFamilies() {
        return families;
    }

    public void setFamilies(List<FamilityInfo> families) {
        this.families = families;
    }
}
