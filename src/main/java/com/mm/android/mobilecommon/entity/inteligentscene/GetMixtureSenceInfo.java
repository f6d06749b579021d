package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Response data of the mixed scene list queries (GetMixtureSenceList, GetMixtureSceneListByDeviceId):
 * the scenes and automations shown on the home page, and the other automations and manual scenes.
 */
public class GetMixtureSenceInfo extends DataInfo {
    private List<SceneInfo> homeList = new ArrayList<>();
    private List<SceneInfo> autoList = new ArrayList<>();
    private List<SceneInfo> sceneList = new ArrayList<>();

    public List<SceneInfo> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<SceneInfo> homeList) {
        this.homeList = homeList;
    }

    public List<SceneInfo> getAutoList() {
        return autoList;
    }

    public void setAutoList(List<SceneInfo> autoList) {
        this.autoList = autoList;
    }

    public List<SceneInfo> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<SceneInfo> sceneList) {
        this.sceneList = sceneList;
    }
}
