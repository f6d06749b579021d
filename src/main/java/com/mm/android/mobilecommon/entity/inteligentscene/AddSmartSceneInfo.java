package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * A new manual smart scene as the edit screen builds it for AddSmartScene: name, icon,
 * whether it shows on the home page, and its actions.
 */
public class AddSmartSceneInfo extends DataInfo {
    private String name;
    private String picture;
    private boolean showHomepage;
    private List<ActionInfo> actionList = new ArrayList<>();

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

    public boolean getShowHomepage() {
        return showHomepage;
    }

    public void setShowHomepage(boolean showHomepage) {
        this.showHomepage = showHomepage;
    }

    public List<ActionInfo> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionInfo> actionList) {
        this.actionList = actionList;
    }
}
