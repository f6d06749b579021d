/*
 * View contract for mixture scenes. It receives a GetMixtureSenceInfo, a single SceneInfo, or
 * three SceneInfo lists named open, close and main, plus loading and data-loaded signals.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

import java.util.List;

public interface MixtureSceneView extends MvpView {

    void showMixtureScene(GetMixtureSenceInfo mixtureSenceInfo);

    void showSceneDetail(SceneInfo sceneInfo);

    void showSceneGroups(List<SceneInfo> open, List<SceneInfo> close, List<SceneInfo> main);

    void setLoadingVisible(boolean loadingVisible);

    void onDataLoaded();

    /**
     * The old scene id arrives as a String and the new one as a long.
     */
    void onSceneRenamed(String sceneId, long newSceneId);

    void onSceneStateChanged(SceneInfo sceneInfo, boolean enable);
}
