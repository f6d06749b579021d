/*
 * Adds a numeric id to the smart scene update body. Each override only calls the parent method, so
 * it shares the inherited fields. familyId and showHomepage are reached through the parent's own
 * accessors.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import java.util.List;

public class UpdateSmartSceneInfo extends UpdateSmartEmptySceneInfo{

    /**
     * A primitive long: 0 until setId is called, never null.
     */
    public long id;

    @Override
    public List<ActionInfo> getActionList() {
        return super.getActionList();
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

    @Override
    public void setActionList(List<ActionInfo> actionList) {
        super.setActionList(actionList);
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
}
