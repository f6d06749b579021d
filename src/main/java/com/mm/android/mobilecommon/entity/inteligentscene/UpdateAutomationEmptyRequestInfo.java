/*
 * Holds the body of an automation update: family, name, home type, picture, and lists of
 * conditions and actions. The fields are public and also reachable through getters and setters.
 * familyId has no accessor, so it is written and read by direct field access.
 * UpdateAutomationRequestInfo extends this body with an id and a precondition.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdateAutomationEmptyRequestInfo extends DataInfo {
    public String  familyId;
    /**
     * Both lists start empty, not null; the getters return the live lists and the setters replace
     * them by reference.
     */
    public List<ConditionInfo> conditionList = new ArrayList<>();
    public List<ActionInfo> actionList = new ArrayList<>();
    public String  name;
    public String  homeType;
    public String  picture;

    public List<ActionInfo> getActionList() {
        return actionList;
    }

    public List<ConditionInfo> getConditionList() {
        return conditionList;
    }

    public String getHomeType() {
        return homeType;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public void setActionList(List<ActionInfo> actionList) {
        this.actionList = actionList;
    }

    public void setConditionList(List<ConditionInfo> conditionList) {
        this.conditionList = conditionList;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
