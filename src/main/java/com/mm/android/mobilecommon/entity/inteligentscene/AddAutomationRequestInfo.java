/*
 * A caller sets the family, name and icon, appends conditions and actions to the two lists, and
 * sets the precondition, and the filled object is then the request body; each member is a plain
 * getter or setter with no checks.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of the add-automation request (AddAutomation): name, icon, family, the trigger
 * conditions, the actions and the precondition (effective period).
 */
public class AddAutomationRequestInfo extends DataInfo {
    private String familyId;
    private String name;
    private String picture;
    /**
     * Both lists start empty rather than null, so a caller can append to them at once; the getter
     * returns the live list, and a setter swaps in the caller's list, null included.
     */
    private List<ConditionInfo> conditionList = new ArrayList<>();
    private List<ActionInfo> actionList = new ArrayList<>();
    /**
     * Null until setPrecondition is called; no default period is built here.
     */
    private PreconditionInfo precondition;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<ConditionInfo> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ConditionInfo> conditionList) {
        this.conditionList = conditionList;
    }

    public List<ActionInfo> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionInfo> actionList) {
        this.actionList = actionList;
    }

    public PreconditionInfo getPrecondition() {
        return precondition;
    }

    public void setPrecondition(PreconditionInfo precondition) {
        this.precondition = precondition;
    }
}
