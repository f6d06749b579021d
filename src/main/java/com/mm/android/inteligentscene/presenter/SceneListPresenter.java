/*
 * Presenter for the scene list screen that queries, switches, deletes and reorders scenes through
 * the model and keeps the shared SceneDataManager cache in step. Each operation cancels its
 * previous handler, builds a BaseViewHandler bound to viewRef and passes it to a model call. The
 * handler treats a message what of 1 as success, reads any result from m.obj and ignores replies
 * while the view is inactive. setEmptyState refills the cache from its response, while
 * refreshSceneList only reads the cached home, other-auto and other-manual lists back to the view.
 * onDestroy cancels every task field.
 */
package com.mm.android.inteligentscene.presenter;

import android.os.Message;

import com.alibaba.android.arouter.utils.TextUtils;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.contract.HomeSceneView;
import com.mm.android.inteligentscene.contract.MixtureSceneView;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.inteligentscene.p_geofence.GeofenceSceneManager;
import com.mm.android.inteligentscene.utils.SceneEventReporter;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.GroupControlInfo;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.HomeSortInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class SceneListPresenter<T extends MixtureSceneView, F extends ScenePresenter>
        extends BasePresenter2<T>
        implements HomeSceneView {

    protected MessageHandler sceneQueryTask;   // 场景列表查询任务
    protected MessageHandler mixtureQueryTask;  // 混合场景列表查询任务
    protected MessageHandler enableTask;    // 场景开关任务
    protected MessageHandler deleteTask;    // 场景删除任务
    protected MessageHandler saveTask;  // 场景保存排序任务
    /**
     * Handler of the renameScene request started by onSceneEnabled.
     */
    protected MessageHandler modifyTask;
    /**
     * Created by initModel in the constructor and shared by every request this presenter sends.
     */
    protected F model;

    public SceneListPresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Empty hook that showSceneCreated's handler calls with each successful response, before the
     * view's showMixtureScene; a subclass can override it, and as written it leaves the cache as
     * it is.
     */
    public void onMixtureSceneLoaded(GetMixtureSenceInfo info) {
    }

    /**
     * Rebuilds the cache from one mixture response: group controls survive, home scenes are taken
     * only when the account label is not 1, and the other auto and manual lists are set from the
     * response on every call.
     */
    public void applyMixtureSceneInfo(GetMixtureSenceInfo info) {
        // The cache is cleared before refilling, so the lists left behind by an earlier response
        // never mix with this one.
        // The group controls are not part of this response and the group tab's adapter shows the
        // shared list, so they are kept.
        List<GroupControlInfo> groupControls = new ArrayList<>(SceneDataManager.getInstance().getGroupControls());
        SceneDataManager.getInstance().clearAll();
        SceneDataManager.getInstance().setGroupControls(groupControls);
        // Missing user info counts as label 0. Example: label 0 or 2 stores info.getHomeList();
        // label 1 leaves the home list as clearAll left it.
        long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider()
                .getUserInfo().getLabel();
        if (label != 1) {
            SceneDataManager.getInstance().setHomeScenes(info.getHomeList());
        }
        SceneDataManager.getInstance().setOtherAutoScenes(info.getAutoList());
        SceneDataManager.getInstance().setOtherManualScenes(info.getSceneList());
    }

    /**
     * Starts a paged mixture query with start, count and status unless the account label and
     * current family rule it out; showProgress only decides whether onViewDetached shows the
     * loading indicator.
     */
    @Override
    public void showSceneCreated(String start, String count, String status, boolean showProgress) {
        long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider()
                .getUserInfo().getLabel();
        FamilityInfo familyInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        // 根据账号标签和当前家庭判断是否需要查询
        if (label == 1 && (familyInfo == null || TextUtils.isEmpty(familyInfo.getFamilyId()))) {
            return;
        }
        if (label == 2 && familyInfo != null && !TextUtils.isEmpty(familyInfo.getFamilyId())) {
            return;
        }
        // Any earlier query handler is cancelled before being replaced, so the field holds one
        // handler at a time.
        if (sceneQueryTask != null) {
            sceneQueryTask.cancel();
            sceneQueryTask = null;
        }

        sceneQueryTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message m) {
                // Replies that reach an inactive view are dropped with no UI change.
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (m.what) {
                    case 1:
                        // m.obj is cast straight to GetMixtureSenceInfo; the hook sees it before
                        // the view is handed the same object.
                        GetMixtureSenceInfo getMixtureSenceInfo = (GetMixtureSenceInfo) m.obj;
                        onMixtureSceneLoaded(getMixtureSenceInfo);
                        viewRef.get().showMixtureScene(getMixtureSenceInfo);
                        break;
                    default:
                        // Any what other than 1 counts as failure; onDataLoaded is still called
                        // after the failure message.
                        viewRef.get().showMessage(R.string.play_module_query_failed);
                        viewRef.get().onDataLoaded();
                        break;
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                // The loading indicator is shown only when the caller asked for progress and the
                // view is active.
                if (showProgress && viewRef.get().isViewActive()) {
                    viewRef.get().showLoading4();
                }
            }
        };

        // The handler is stored before the model call, so onDestroy or a later call can cancel it
        // while the request is pending.
        model.getMixtureSceneInfo(start, count, status, sceneQueryTask);

    }

    /**
     * Pushes the three cached lists to the view with no network call; they reflect the last
     * applyMixtureSceneInfo and any local moves or removals made since.
     */
    @Override
    public void refreshSceneList() {
        List<SceneInfo> home = SceneDataManager.getInstance().getHomeScenes();
        List<SceneInfo> otherAuto = SceneDataManager.getInstance().getOtherAutoScenes();
        List<SceneInfo> otherManual = SceneDataManager.getInstance().getOtherManualScenes();
        viewRef.get().showSceneGroups(home, otherAuto, otherManual);
    }

    /**
     * Asks the model to delete the scene by id; on success the scene leaves the cached auto list
     * (automations only) and the home list, and the view gets onSceneRenamed with the scene's type
     * and id.
     */
    @Override
    public void onSceneAdded(SceneInfo info) {
        if (deleteTask != null) {
            deleteTask.cancel();
            deleteTask = null;
        }

        // Captured as a final local so the anonymous handler can read the scene when the reply
        // arrives.
        final SceneInfo scene = info;
        deleteTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message m) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (m.what) {
                    case 1:
                        // A null smart type skips the auto-list removal but still removes the
                        // scene from home.
                        if (scene.getSmartType() != null &&
                                scene.getSmartType().equals("auto")) {
                            SceneDataManager.getInstance().removeFromOtherAuto(scene);
                            if (scene.getConditionList() != null && scene
                                    .getConditionList().size() >= 1) {
                                // Geofences are refreshed only when the first condition's entity
                                // type is GEOINTO or GEOOUTOF; later conditions are not checked.
                                if (scene.getConditionList().get(0).getEntityType().equals
                                        ("GEOINTO") || scene.getConditionList().get(0)
                                        .getEntityType().equals("GEOOUTOF")){
                                    GeofenceSceneManager.Companion.getInstance().refreshGeofences();
                                }
                            }
                        }
                        SceneDataManager.getInstance().removeFromHome(scene);
                        viewRef.get().onSceneRenamed(scene.getSmartType(), scene.getId());
                        break;
                    default:
                        // A failure reply leaves the cache untouched and only shows the
                        // delete-failed message.
                        viewRef.get().showMessage(R.string.device_setting_delete_failed);
                        break;
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        // an automation goes through DelAutomation (removeSceneById deletes group controls)
        model.deleteSmartScene(info.getId(), deleteTask);
    }

    /**
     * Only the local cache changes here; no model request is made before showSceneDetail.
     */
    @Override
    public void onSceneRemoved(SceneInfo info) {
        // 把这条数据移动到首页
        SceneDataManager.getInstance().moveOtherToHome(info);

        // Built after the move, so each entry copies the type, sort and id of the home list as
        // moveOtherToHome left it, in that list's order.
        List<HomeSortInfo> homeSortInfoList = new ArrayList<>();
        for (SceneInfo sceneInfo : SceneDataManager.getInstance().getHomeScenes()) {
            HomeSortInfo sortInfo = new HomeSortInfo();
            sortInfo.setSmartType(sceneInfo.getSmartType());
            sortInfo.setSort(sceneInfo.getSort());
            sortInfo.setId(sceneInfo.getId());
            homeSortInfoList.add(sortInfo);
        }

        // 获取场景详情
        viewRef.get().showSceneDetail(info);
    }

    /**
     * Mirror of onSceneRemoved with the cache move going home-to-other; again no model request is
     * made.
     */
    @Override
    public void onSceneUpdated(SceneInfo info) {
        // 把这条数据移动到其他页签
        SceneDataManager.getInstance().moveHomeToOther(info);

        // Same snapshot of home-scene sort keys, taken after moveHomeToOther has run.
        List<HomeSortInfo> homeSortInfoList = new ArrayList<>();
        for (SceneInfo sceneInfo : SceneDataManager.getInstance().getHomeScenes()) {
            HomeSortInfo sortInfo = new HomeSortInfo();
            sortInfo.setSmartType(sceneInfo.getSmartType());
            sortInfo.setSort(sceneInfo.getSort());
            sortInfo.setId(sceneInfo.getId());
            homeSortInfoList.add(sortInfo);
        }

        // 获取场景详情
        viewRef.get().showSceneDetail(info);
    }

    /**
     * Each of the six handler fields is cancelled and set to null; because every operation checks
     * for null first, a later call simply builds a fresh handler.
     */
    @Override
    public void onDestroy() {
        // sceneQueryTask, enableTask and deleteTask are cancelled here too, so their callbacks no
        // longer arrive after destroy.
        if (sceneQueryTask != null) {
            sceneQueryTask.cancel();
            sceneQueryTask = null;
        }
        if (enableTask != null) {
            enableTask.cancel();
            enableTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel();
            deleteTask = null;
        }
        if (mixtureQueryTask != null) {
            mixtureQueryTask.cancel();
            mixtureQueryTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }

        if (modifyTask != null) {
            modifyTask.cancel();
            modifyTask = null;
        }
    }

    /**
     * Sends renameScene for the scene's id through modifyTask; on success the scene is dropped
     * from the cached auto or manual list by its smart type and from home, and the view gets
     * onSceneRenamed.
     */
    @Override
    public void onSceneEnabled(SceneInfo info) {
        if (modifyTask != null) {
            modifyTask.cancel();
            modifyTask = null;
        }

        final SceneInfo scene = info;
        modifyTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message m) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (m.what) {
                    case 1:
                        // Type "auto" clears the auto-list entry, any other non-null type clears
                        // the manual one, and a null type touches only the home list.
                        if (scene.getSmartType() != null &&
                                scene.getSmartType().equals("auto")) {
                            SceneDataManager.getInstance().removeFromOtherAuto(scene);
                        } else if (scene.getSmartType() != null) {
                            SceneDataManager.getInstance().removeFromOtherManual(scene);
                        }
                        SceneDataManager.getInstance().removeFromHome(scene);
                        viewRef.get().onSceneRenamed(scene.getSmartType(), scene.getId());
                        break;
                    default:
                        // Failure shows the same delete-failed text as onSceneAdded and leaves the
                        // cache alone.
                        viewRef.get().showMessage(R.string.device_setting_delete_failed);
                        break;
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        model.renameScene(info.getId(), "", modifyTask);
    }

    /**
     * Fetches the full mixture scene list and on success rebuilds the cache with
     * applyMixtureSceneInfo before calling the view's showMixtureScene.
     */
    @Override
    public void setEmptyState(boolean showProgress) {
        long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider()
                .getUserInfo().getLabel();
        FamilityInfo familyInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        // 根据账号标签和当前家庭判断是否需要查询
        if (label == 1 && (familyInfo == null || TextUtils.isEmpty(familyInfo.getFamilyId()))) {
            return;
        }
        if (label == 2 && familyInfo != null && !TextUtils.isEmpty(familyInfo.getFamilyId())) {
            return;
        }
        if (mixtureQueryTask != null) {
            mixtureQueryTask.cancel();
            mixtureQueryTask = null;
        }

        mixtureQueryTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message m) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (m.what) {
                    case 1:
                        GetMixtureSenceInfo getMixtureSenceInfo = (GetMixtureSenceInfo) m.obj;
                        // Cache first, then view: showMixtureScene runs with SceneDataManager
                        // already holding this response's lists.
                        applyMixtureSceneInfo(getMixtureSenceInfo);
                        viewRef.get().showMixtureScene(getMixtureSenceInfo);
                        break;
                    default:
                        viewRef.get().showMessage(R.string.play_module_query_failed);
                        viewRef.get().onDataLoaded();
                        break;
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                if (showProgress && viewRef.get().isViewActive()) {
                    viewRef.get().showLoading4();
                }
            }
        };

        model.getMixtureScenes(mixtureQueryTask);
    }

    /**
     * Saves the given home ordering through model.saveHomeSort; on success it marks the cache
     * loaded, sets syncing for label 1 accounts and passes the flag from m.obj to
     * setLoadingVisible.
     */
    @Override
    public void showSortedScenes(List<HomeSortInfo> sortList) {
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }

        saveTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message m) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (m.what) {
                    case 1:
                        // m.obj must be a Boolean here; unboxing a null throws a
                        // NullPointerException.
                        boolean islocalSence = (boolean) m.obj;
                        viewRef.get().showMessage(R.string.common_saved);
                        SceneDataManager.getInstance().setLoaded(true);
                        // The label is read when the reply arrives, not when the save starts;
                        // missing user info counts as 0, so setSyncing is skipped.
                        long label = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider()
                                .getUserInfo().getLabel();
                        if (label == 1) {
                            SceneDataManager.getInstance().setSyncing(true);
                        }
                        viewRef.get().setLoadingVisible(islocalSence);
                        break;
                    default:
                        viewRef.get().showMessage(R.string.device_manager_save_failed);
                        break;
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        model.saveHomeSort(sortList, saveTask);
    }

    /**
     * Turns a scene on or off through model.setSceneEnabled; enable is final so the handler can
     * choose the success or failure text and decide whether to report.
     */
    @Override
    public void onSceneSwitched(SceneInfo info, final boolean enable) {
        if (enableTask != null) {
            enableTask.cancel();
            enableTask = null;
        }

        final SceneInfo scene = info;
        enableTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message m) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (m.what) {
                    case 1:
                        // A what of 1 carries a Boolean result: true is success and false a
                        // rejected switch; both reach the geofence check below, while other what
                        // values skip it.
                        boolean result = (boolean) m.obj;
                        if (result) {
                            viewRef.get().showMessage(
                                    enable ? R.string.smart_scene_enable_open_success :
                                            R.string.smart_scene_enable_close_success);
                            viewRef.get().onSceneStateChanged(scene, enable);
                            // Only enabling is reported, with success or fail as the outcome;
                            // disabling reports nothing.
                            if (enable) {
                                SceneEventReporter
                                        .reportExecuteScene(
                                                "excuteSence",
                                                "excuteSence",
                                                "smartSence",
                                                "senceList",
                                                "auto",
                                                scene.getId(),
                                                "success");
                            }
                        } else {
                            if (enable) {
                                SceneEventReporter
                                        .reportExecuteScene("excuteSence",
                                                "excuteSence",
                                                "smartSence",
                                                "senceList",
                                                "auto",
                                                scene.getId(),
                                                "fail");
                            }
                            viewRef.get().showMessage(
                                    enable ? R.string.smart_scene_enable_open_failed :
                                            R.string.smart_scene_enable_close_failed);
                        }
                        // Runs for both results of a what-1 reply, after the view update, and
                        // looks only at the first condition.
                        if (scene.getConditionList() != null && scene
                                .getConditionList().size() >= 1) {
                            if (scene.getConditionList().get(0).getEntityType().equals("GEOINTO") ||
                                    scene.getConditionList().get(0).getEntityType().equals("GEOOUTOF")) {
                                GeofenceSceneManager.Companion.getInstance().refreshGeofences();
                            }
                        }
                        break;
                    default:
                        // A failed request reports fail when enabling, as a false result does, but
                        // does not refresh geofences.
                        if (enable) {
                            SceneEventReporter
                                    .reportExecuteScene("excuteSence",
                                            "excuteSence",
                                            "smartSence",
                                            "senceList",
                                            "auto",
                                            scene.getId(),
                                            "fail");
                        }
                        viewRef.get().showMessage(
                                enable ? R.string.smart_scene_enable_open_failed :
                                        R.string.smart_scene_enable_close_failed);
                        break;
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        // enableTask is stored before the call, so a second switch or onDestroy can cancel this
        // handler while it waits.
        model.setSceneEnabled(info.getId(), enable, enableTask);
    }

    /**
     * Called from the constructor, so a subclass override runs before the subclass's own field
     * initializers; the cast to F is unchecked under erasure.
     */
    protected void initModel() {
        model = (F) new ScenePresenter();
    }
}
