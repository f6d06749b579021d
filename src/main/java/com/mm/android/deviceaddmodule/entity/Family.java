/*
 * Bean for a family: its id, its name, and two flags for whether it is checked and whether it is
 * the default. The setters setChecked and setDefault write isChecked and isDefault, and nothing
 * ties one family's flags to another's.
 */
package com.mm.android.deviceaddmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class Family extends DataInfo {
    private String familyId;
    private boolean isChecked;
    private boolean isDefault;
    private String name;

    public String getFamilyId() {
        return this.familyId;
    }

    public String getName() {
        return this.name;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
