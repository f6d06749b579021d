/*
 * Runs scene-group requests for a scene list screen: saveAutomation sends a device action,
 * setSceneEnabled and setSceneAutoRun both fetch the scene group, and deleteScene removes a scene.
 * Each kind of request has its own handler field, a new request cancels that field's earlier
 * handler, and onDestroy cancels all five fields. Results feed the SceneDataManager singleton. A
 * fetch through setSceneEnabled sets the group controls, one through setSceneAutoRun updates them,
 * and a delete removes one control and posts a SCENE_DELETED event on the default EventBus.
 * Message what 1 means success with its data in obj; any other value is a failure.
 */
package com.mm.android.inteligentscene.presenter;

import android.os.Message;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.contract.SceneSaveView;
import com.mm.android.inteligentscene.contract.SmartSceneGroupView;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneGroupInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SceneGroupPresenter<T extends SmartSceneGroupView, F extends ScenePresenter> extends BasePresenter2<T> implements SceneSaveView {
    protected MessageHandler groupTask;
    protected MessageHandler deleteTask;
    protected MessageHandler timingTask;
    protected MessageHandler sceneQueryTask;
    protected MessageHandler familyQueryTask;
    protected F model;

    public SceneGroupPresenter(T view) {
        super(view);
        initModel();
    }

    @Override
    public void saveAutomation(final long sceneId, final String id, final String name, long value, String[] parameters, HashMap deviceGoups, final boolean showLoading) {
        if (sceneQueryTask != null) {
            sceneQueryTask.cancel();
            sceneQueryTask = null;
        }

        sceneQueryTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
                if (showLoading) {
                    viewRef.get().hideLoading();
                }
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    viewRef.get().onItemEvent(name, id);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    // On failure the view gets sceneId through onGroupDeleted, after the failure
                    // message.
                    viewRef.get().onGroupDeleted(sceneId);
                }
            }

            @Override
            public void onViewDetached() {
                if (showLoading) {
                    viewRef.get().showLoading4();
                }
            }
        };
        // sceneId is not part of the request; it only identifies the scene to the view if the
        // request fails.
        model.sendDeviceAction(id, name, value, parameters, deviceGoups, sceneQueryTask);
    }

    @Override
    public void onDestroy() {
        if (groupTask != null) {
            groupTask.cancel();
            groupTask = null;
        }

        if (deleteTask!=null){
            deleteTask.cancel();
            deleteTask=null;
        }

        if (sceneQueryTask != null) {
            sceneQueryTask.cancel();
            sceneQueryTask = null;
        }

        if (timingTask != null) {
            timingTask.cancel();
            timingTask = null;
        }

        if (familyQueryTask != null) {
            familyQueryTask.cancel();
            familyQueryTask = null;
        }
    }

    @Override
    public void setSceneEnabled(Long sceneId, final boolean showLoading) {
        // Without user info the label is 0, and that case always goes on to the query.
        long label;
        if (ProviderRouter.getUserProvider().getUserInfo() == null) {
            label = 0;
        } else {
            label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
        }
        FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();

        // skip the query when the user label does not fit the current family state
        if (label == 1 && (familityInfo == null || com.alibaba.android.arouter.utils.TextUtils.isEmpty(familityInfo.getFamilyId()))) {
            return;
        }
        // Worked cases: label 1 needs a family with a non-empty id and label 2 needs none,
        // otherwise the method returns. Any other label always queries. An early return starts no
        // request and leaves any earlier familyQueryTask running.
        if (label == 2 && (familityInfo != null && !com.alibaba.android.arouter.utils.TextUtils.isEmpty(familityInfo.getFamilyId()))) {
            return;
        }

        if (familyQueryTask != null) {
            familyQueryTask.cancel();
            familyQueryTask = null;
        }

        familyQueryTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    SmartSceneGroupInfo info = (SmartSceneGroupInfo) msg.obj;

                    if (info != null) {
                        // A null info skips the cache update but is still passed to
                        // showSmartGroup.
                        SceneDataManager.getInstance().setGroupControls(info.getSmartSeceneGroups());
                    }
                    viewRef.get().showSmartGroup(info);
                } else {
                    viewRef.get().showMessage(R.string.common_query_failed);
                    viewRef.get().refreshGroups();
                }
            }

            @Override
            public void onViewDetached() {
                // The loading indicator is shown only when showLoading is set and the view is
                // active, but onViewReady hides it without checking either.
                if (showLoading) {
                    if (viewRef.get().isViewActive()) {
                        viewRef.get().showLoading4();
                    }
                }
            }
        };

        model.getSceneGroup(sceneId, familyQueryTask);
    }

    protected void initModel() {
        this.model = (F) new ScenePresenter();
    }

    @Override
    public void deleteScene(final long sceneId, final String groupId, final String sceneName) {
        if (deleteTask != null) {
            deleteTask.cancel();
            deleteTask = null;
        }
        deleteTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    // The success payload is a boolean switch state, which is handed to the view
                    // after the cleanup steps.
                    boolean isSwitchChecked = (boolean) msg.obj;

                    // a group control is an IoT entry (groupId: its deviceId, sceneName: its productId)
                    ProviderRouter.getDeviceManagerApi().removeIotDevice(groupId, sceneName);
                    // The device entry and the cached group control are removed before the
                    // SCENE_DELETED event is posted.
                    SceneDataManager.getInstance().removeGroupControl(sceneId);
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.SCENE_DELETED));
                    viewRef.get().setSwitchChecked(isSwitchChecked);
                } else {
                    viewRef.get().showMessage(R.string.device_setting_delete_failed);
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        model.removeSceneById(sceneId, deleteTask);
    }

    @Override
    public void setSceneAutoRun(Long sceneId, boolean isAutoRun) {
        if (timingTask != null) {
            timingTask.cancel();
            timingTask = null;
        }

        // Both lifecycle hooks are empty, so this request never shows or hides a loading
        // indicator.
        timingTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    SmartSceneGroupInfo info = (SmartSceneGroupInfo) msg.obj;
                    if (info != null) {
                        SceneDataManager.getInstance().updateGroupControls(info.getSmartSeceneGroups());
                    }

                    viewRef.get().updateSmartGroup(info);
                } else {
                    viewRef.get().showMessage(R.string.common_query_failed);
                    // On failure the cached group controls are re-activated and the view shows its
                    // empty state.
                    SceneDataManager.getInstance().activateGroupControls();
                    viewRef.get().showEmpty();
                }
            }

            @Override
            public void onViewDetached() {
            }
        };

        // Uses the same model query as setSceneEnabled, but skips the user and family check. It
        // goes through timingTask, so its result updates the cached group controls rather than
        // replacing them.
        model.getSceneGroup(sceneId, timingTask);
    }
}
