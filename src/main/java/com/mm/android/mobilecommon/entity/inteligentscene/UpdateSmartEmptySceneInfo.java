/*
 * Holds the body of a smart scene update: an action list, family id, name, home type, picture and
 * a showHomepage flag. Unlike the automation body, it has no condition list, and familyId has its
 * own getter and setter. UpdateSmartSceneInfo extends it with an id.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdateSmartEmptySceneInfo  extends DataInfo {

    /**
     * Starts as an empty list; the getter returns it live and setActionList replaces it by
     * reference.
     */
    public List<ActionInfo> actionList = new ArrayList<>();
    public String familyId;
    /**
     * False until setShowHomepage is called.
     */
    public boolean showHomepage;
    public String name;
    public String homeType;
    public String picture;

    public List<ActionInfo> getActionList() {
        return actionList;
    }

    public String getFamilyId() {
        return familyId;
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

    public boolean isShowHomepage() {
        return showHomepage;
    }

    public void setActionList(List<ActionInfo> actionList) {
        this.actionList = actionList;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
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

    public void setShowHomepage(boolean showHomepage) {
        this.showHomepage = showHomepage;
    }
}
