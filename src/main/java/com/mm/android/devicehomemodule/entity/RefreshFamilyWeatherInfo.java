/*
 * Carries family ids for a weather refresh as one unsplit string; splitting is left to callers.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public final class RefreshFamilyWeatherInfo extends DataInfo {
    private String familyIds;

    public final String getFamilyIds() {
        return this.familyIds;
    }

    public final void setFamilyIds(String familyIds) {
        this.familyIds = familyIds;
    }
}
