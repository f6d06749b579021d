package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One smart scene or automation of a family as the cloud lists it (mixed home list, automation
 * list): its id, type ("auto" for an automation, otherwise a manual scene), name, icon, position on
 * the home page, run state and enable switch, and the conditions and actions it holds. Scenes order
 * by their home page position.
 */
public class SceneInfo extends DataInfo implements Comparable<SceneInfo> {
    private long id;
    private String smartType;
    private String name;
    private String picture;
    private int sort;
    /** Run state shown on the card: 0 idle, 1 running, 2 succeeded, 3 failed. */
    private int status;
    private boolean enable;
    private boolean showHomepage;
    private String homeType;
    /** False when a device the scene uses is gone, so the scene can no longer run. */
    private boolean valid = true;
    private List<ConditionInfo> conditionList = new ArrayList<>();
    private List<ActionInfo> actionList = new ArrayList<>();
    private PreconditionInfo precondition;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSmartType() {
        return smartType;
    }

    public void setSmartType(String smartType) {
        this.smartType = smartType;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isShowHomepage() {
        return showHomepage;
    }

    public void setShowHomepage(boolean showHomepage) {
        this.showHomepage = showHomepage;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public boolean isValidScene() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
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

    @Override
    public int compareTo(SceneInfo other) {
        return Integer.compare(sort, other.sort);
    }
}
