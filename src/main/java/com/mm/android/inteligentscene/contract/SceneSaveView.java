/*
 * Presenter contract for saving, enabling, deleting and auto-run changes on scenes.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.HashMap;

public interface SceneSaveView extends MvpPresenter {
    /**
     * The map is a raw HashMap, so its key and value types are not checked at compile time.
     */
    void saveAutomation(long sceneId, String sceneName, String sceneIcon, long id, String[] smartWeekDays, HashMap map, boolean isEnable);

    /**
     * This method and setSceneAutoRun take a boxed Long id, unlike the others.
     */
    void setSceneEnabled(Long sceneId, boolean isEnable);

    void deleteScene(long sceneId, String sceneId2, String target);

    void setSceneAutoRun(Long sceneId, boolean isAutoRun);
}
