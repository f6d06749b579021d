/*
 * Extends the automation update body with a numeric id and a precondition. Each override only
 * calls the parent method, so it reads and writes the same inherited fields and behaves as the
 * parent's does. familyId and both lists still live in the parent.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import java.util.List;

public class UpdateAutomationRequestInfo extends UpdateAutomationEmptyRequestInfo{
    /**
     * A primitive long, so it reads 0 until setId is called and can never be null.
     */
    public long id;
    /**
     * Stays null until setPrecondition is called.
     */
    public PreconditionInfo precondition;

    /**
     * Delegates to the parent, returning its live actionList.
     */
    @Override
    public List<ActionInfo> getActionList() {
        return super.getActionList();
    }

    @Override
    public List<ConditionInfo> getConditionList() {
        return super.getConditionList();
    }

    @Override
    public String getHomeType() {
        return super.getHomeType();
    }

    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public String getPicture() {
        return super.getPicture();
    }

    public PreconditionInfo getPrecondition() {
        return precondition;
    }

    @Override
    public void setActionList(List<ActionInfo> actionList) {
        super.setActionList(actionList);
    }

    @Override
    public void setConditionList(List<ConditionInfo> conditionList) {
        super.setConditionList(conditionList);
    }

    @Override
    public void setHomeType(String homeType) {
        super.setHomeType(homeType);
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    @Override
    public void setPicture(String picture) {
        super.setPicture(picture);
    }

    public void setPrecondition(PreconditionInfo precondition) {
        this.precondition = precondition;
    }
}
