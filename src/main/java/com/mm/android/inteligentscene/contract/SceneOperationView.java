/*
 * View contract that shows the operations for one SceneInfo and refreshes them without arguments.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

public interface SceneOperationView extends MvpView {

    void showSceneOperations(SceneInfo sceneInfo);

    void refreshOperations();
}
