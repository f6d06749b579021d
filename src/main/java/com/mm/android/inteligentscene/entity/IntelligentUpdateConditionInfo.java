/*
 * Holds five strings and one boxed Integer behind final getters and setters that store and return
 * each value unchanged, with no validation or derived values. The class and all its accessors are
 * final, so no subclass can change this behavior, and DataInfo is its base type.
 */
package com.mm.android.inteligentscene.entity;

import com.lc.btl.lf.bean.DataInfo;
public final class IntelligentUpdateConditionInfo extends DataInfo {
    private String cond;
    private String familyId;
    private String icon;
    private String showcontent;
    private String showtitle;
    /**
     * Boxed Integer stays null until setType is called, so unboxing it into an int before then
     * throws a NullPointerException.
     */
    private Integer type;

    public final String getCond() {
        return this.cond;
    }

    public final String getFamilyId() {
        return this.familyId;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getShowcontent() {
        return this.showcontent;
    }

    public final String getShowtitle() {
        return this.showtitle;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setCond(String cond) {
        this.cond = cond;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setShowcontent(String showcontent) {
        this.showcontent = showcontent;
    }

    public final void setShowtitle(String showtitle) {
        this.showtitle = showtitle;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
