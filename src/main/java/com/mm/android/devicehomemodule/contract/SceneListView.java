/*
 * View contract for a scene list screen that shows a title, a count and items, and sets an enabled
 * state.
 */
package com.mm.android.devicehomemodule.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.ArrayList;

public interface SceneListView extends MvpView {
    void showSceneTitle(String title);

    void showSceneCount(int count);

    /**
     * Receives two separate lists of multi-type adapter items in one call.
     */
    void showSceneItems(ArrayList<MultiItemEntity> multiItemEntities0, ArrayList<MultiItemEntity> multiItemEntities);

    void setSceneEnabled(boolean enabled);
}
