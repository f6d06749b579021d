/*
 * View contract for a scene's details. showConditionDetail gets a condition with its precondition
 * type, SceneDeviceInfo, owning SceneInfo and a cron string. addAction gets an action with its
 * package name, flags and checked state.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

public interface SceneDetailView extends MvpView {
    void showConditionDetail(String preconditionType, ConditionInfo conditionInfo, SceneDeviceInfo sceneDeviceInfo, SceneInfo sceneInfo, String cron);

    void addAction(String packageName, String flags, boolean isChecked, ActionInfo actionInfo);

    void setAutoRefresh(boolean isBackgroundTimerTask);

    /**
     * Results of deleting and copying a scene report scene ids as long values.
     */
    void onSceneDeleted(long sceneId);

    void onSceneCopied(long newSceneId);

    /**
     * The edited scene was saved; the screen hands it back and closes.
     */
    void onSceneAdded(boolean isSuccess);
}
