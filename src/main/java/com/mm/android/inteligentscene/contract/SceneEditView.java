/*
 * Presenter contract for building and saving scenes, including onNewIntent from MvpPresenter.
 */
package com.mm.android.inteligentscene.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo;

import java.util.List;

public interface SceneEditView extends MvpPresenter {
    void addAction(String packageName, String flags, boolean isHide, ActionInfo actionInfo);

    /**
     * saveScene takes the precondition as a PreconditionInfo object, whereas updateScene takes it
     * as a String and adds an isEnable flag.
     */
    void saveScene(long sceneId, String name, String icon, List<ActionInfo> actionInfos, List<ConditionInfo> conditionInfos, PreconditionInfo preconditionInfos);

    void updateScene(long sceneId, String name, String icon, String preconditionInfos, boolean isEnable, List<ActionInfo> actionInfos);

    @Override
    void onNewIntent(Intent intent);

    /**
     * createScene takes the same lists as saveScene but no scene id. saveAutomaticScene takes only
     * actions, with no conditions or precondition.
     */
    void createScene(String sceneName, String sceneIcon, List<ActionInfo> actionInfos, List<ConditionInfo> conditionInfos, PreconditionInfo preconditionInfos);

    void saveAutomaticScene(String name, String icon, boolean isEnable, List<ActionInfo> actionInfos);
}
