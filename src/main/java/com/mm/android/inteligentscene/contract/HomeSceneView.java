/*
 * Presenter contract for the home scene list. Most callbacks take a single SceneInfo.
 * showSortedScenes takes a list of HomeSortInfo. showSceneCreated gets scene fields as plain
 * values (name, icon, id string, enabled flag) instead of a SceneInfo.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.inteligentscene.HomeSortInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

import java.util.List;

public interface HomeSceneView extends MvpPresenter {
    void onSceneSwitched(SceneInfo sceneInfo, boolean isEnable);

    void onSceneRemoved(SceneInfo sceneInfo);

    void setEmptyState(boolean isEmpty);

    void showSortedScenes(List<HomeSortInfo> sortInfos);

    void refreshSceneList();

    void showSceneCreated(String name, String icon, String sceneId, boolean isEnable);

    void onSceneAdded(SceneInfo sceneInfo);

    void onSceneUpdated(SceneInfo sceneInfo);

    void onSceneEnabled(SceneInfo sceneInfo);
}
