/*
 * Turns scene-editing requests from the view into calls on a ScenePresenter model and maps each
 * asynchronous result back onto the view. Each save-type method cancels and replaces its own
 * handler field, builds the request from its arguments and passes the model that handler. The
 * handler treats msg.what == 1 as success and anything else as failure, sends an analytics report
 * either way, and picks a toast from the BusinessException code. addAction instead goes through
 * the cloud storage API with a callback, and onDestroy cancels all five handler fields.
 */
package com.mm.android.inteligentscene.presenter;

import android.content.Intent;
import android.os.Message;

import com.lc.base.util.ToastUtil;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.stl.exception.BusinessException;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.constant.SceneCodes;
import com.mm.android.inteligentscene.contract.SceneDetailView;
import com.mm.android.inteligentscene.contract.SceneEditView;
import com.mm.android.inteligentscene.utils.SceneEventReporter;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.inteligentscene.p_geofence.GeofenceSceneManager;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddSmartSceneInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateSmartSceneInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import java.util.List;

/**
 * T fixes which view methods the handlers call back into; F lets a subclass supply its own model
 * type through initModel.
 */
public class SceneEditPresenter<T extends SceneDetailView, F extends ScenePresenter> extends BasePresenter2<T> implements SceneEditView {
    /**
     * Model that every save-type method delegates to; assigned by initModel during construction.
     */
    protected F model;
    protected MessageHandler pendingHandler;
    /**
     * One handler field per request kind, so a new request of one kind replaces only that kind's
     * earlier handler and leaves the other kinds alone.
     */
    protected MessageHandler createHandler;
    protected MessageHandler updateHandler;
    protected MessageHandler smartSaveHandler;
    protected MessageHandler saveHandler;

    public SceneEditPresenter(T view) {
        super(view);
        // initModel runs inside the constructor, so an override executes before the subclass's own
        // field initializers and cannot rely on them.
        initModel();
    }

    /**
     * Default model factory; the cast to F is unchecked because of erasure, so a subclass whose F
     * is narrower than ScenePresenter needs to override this.
     */
    protected void initModel() {
        this.model = (F) new ScenePresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String mode;
        SceneInfo sceneInfo;
        ConditionInfo conditionInfo;
        SceneDeviceInfo deviceInfo;
        String apId;
        // Nothing reaches the view when the intent or its extras bundle is missing; otherwise each
        // of the five values may still be null when its key is absent and is passed through as is.
        if (intent != null && intent.getExtras() != null) {
            mode = intent.getStringExtra("SCENE_EDIT_MODE");
            sceneInfo = (SceneInfo) intent.getExtras().get("SCENE_INFO");
            conditionInfo = (ConditionInfo) intent.getSerializableExtra("CONDITION_INFO");
            deviceInfo = (SceneDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            apId = intent.getStringExtra("ap_id");
            viewRef.get().showConditionDetail(mode, conditionInfo, deviceInfo, sceneInfo, apId);
        }
    }

    @Override
    public void onDestroy() {
        // Each handler is cancelled and then cleared, the same step the save methods apply to
        // their own field, so no handler created by this presenter is left uncancelled after
        // destroy.
        if (pendingHandler != null) {
            pendingHandler.cancel();
            pendingHandler = null;
        }
        if (smartSaveHandler != null) {
            smartSaveHandler.cancel();
            smartSaveHandler = null;
        }
        if (updateHandler != null) {
            updateHandler.cancel();
            updateHandler = null;
        }
        if (createHandler != null) {
            createHandler.cancel();
            createHandler = null;
        }
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler = null;
        }
    }

    @Override
    public void saveScene(long sceneId, String sceneName, String sceneCover, List<ActionInfo> actionInfoList,
                          List<ConditionInfo> conditionInfoList, PreconditionInfo preconditionInfo) {
        // Drop any earlier save handler before creating a new one, so the field only ever refers
        // to the latest request's handler.
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler = null;
        }
        saveHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                // Results for a view that is no longer active are ignored, including the analytics
                // report below.
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // what == 1 marks success, and obj then carries a Boolean passed to onSceneAdded;
                // any other value is a failure with obj holding the error.
                if (msg.what == 1) {
                    boolean isLoading = (boolean) msg.obj;
                    viewRef.get().onSceneAdded(isLoading);
                    viewRef.get().showMessage(R.string.common_saved);
                    SceneEventReporter.reportCreateScene("createSence",
                            "update", "auto", "createSence",
                            "smartSence", sceneId, "success");
                    // Geofences are refreshed only when the first condition is a geofence entry or
                    // exit; a list such as [X, GEOINTO] with the geofence in a later slot does not
                    // trigger it.
                    if (conditionInfoList != null && conditionInfoList.size() >= 1 && (conditionInfoList.get(0).getEntityType().equals("GEOINTO")
                            || conditionInfoList.get(0).getEntityType().equals("GEOOUTOF"))) {
                        GeofenceSceneManager.Companion.getInstance().refreshGeofences();
                    }
                } else {
                    SceneEventReporter.reportCreateScene("createSence",
                            "update", "auto", "createSence",
                            "smartSence", sceneId, "fail");
                    if (msg.obj instanceof BusinessException) {
                        // Error code 3078 gets the linkage-limit message; every other failure,
                        // including a non-BusinessException obj, gets the generic update-failed
                        // message.
                        if (((BusinessException) msg.obj).errorCode == 3078) {
                            viewRef.get().showMessage(R.string.device_linkage_max_limit);
                        } else {
                            viewRef.get().showMessage(R.string.ble_lock_key_add_update_fail);
                        }
                    } else {
                        viewRef.get().showMessage(R.string.ble_lock_key_add_update_fail);
                    }
                }
            }

            @Override
            protected void onViewReady() {
                // Base handler callbacks: loading is hidden when the view reports ready and the
                // loading4 indicator is shown when it detaches.
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        UpdateAutomationRequestInfo updateAutomationRequestInfo = new UpdateAutomationRequestInfo();
        updateAutomationRequestInfo.setActionList(actionInfoList);
        updateAutomationRequestInfo.setConditionList(conditionInfoList);
        updateAutomationRequestInfo.setPrecondition(preconditionInfo);
        // The model receives the raw arguments plus saveHandler for the result.
        model.updateAutomation(sceneId,  sceneName,  sceneCover,  conditionInfoList,  actionInfoList,  preconditionInfo, saveHandler);
    }

    @Override
    public void updateScene(long sceneId, String homeType, String sceneName, String cover, boolean showHomePage, List<ActionInfo> actionInfoList) {
        // Same cancel-and-replace step as saveScene, limited to the update handler.
        if (updateHandler != null) {
            updateHandler.cancel();
            updateHandler = null;
        }
        updateHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // On success obj is a Boolean forwarded to setAutoRefresh.
                if (msg.what == 1) {
                    boolean isLoading = (boolean) msg.obj;
                    viewRef.get().setAutoRefresh(isLoading);
                    SceneEventReporter.reportCreateScene("createSence",
                            "update", "manual", "createSence",
                            "smartSence", sceneId, "success");
                    viewRef.get().showMessage(R.string.common_saved);
                    UniUserInfo info = ProviderRouter.getUserProvider().getUserInfo();
                    // Users whose label is 1 also mark SceneDataManager as syncing; the same label
                    // check gates the show-homepage flag sent in the request below.
                    if (info != null && info.getLabel() == 1) {
                        SceneDataManager.getInstance().setSyncing(true);
                    }
                } else {
                    SceneEventReporter.reportCreateScene("createSence",
                            "update", "manual", "createSence",
                            "smartSence", sceneId, "fail");
                    if (msg.obj instanceof BusinessException) {
                        int errorCode = ((BusinessException) msg.obj).errorCode;
                        // 3078 is tested before SceneCodes' primary code, which maps to the
                        // homepage display limit message; anything else gets the generic failure
                        // message.
                        if (errorCode == 3078) {
                            viewRef.get().showMessage(R.string.device_linkage_max_limit);
                        } else if (errorCode == SceneCodes.Companion.getCodePrimary()) {
                            viewRef.get().showMessage(R.string.smart_scene_homepage_display_upper_limit_toast);
                        } else {
                            viewRef.get().showMessage(R.string.ble_lock_key_add_update_fail);
                        }
                    } else {
                        viewRef.get().showMessage(R.string.ble_lock_key_add_update_fail);
                    }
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
        UpdateSmartSceneInfo info = new UpdateSmartSceneInfo();
        info.setName(sceneName);
        // 00 is an octal literal equal to 0: sceneId 0 sends homeType and no id, and any other
        // sceneId sends the id and no homeType, e.g. sceneId 42 sends id 42.
        if (sceneId == 00) {
            info.setHomeType(homeType);
        } else {
            info.setId(sceneId);
        }
        UniUserInfo uniUserInfo = ProviderRouter.getUserProvider().getUserInfo();
        // showHomepage is set only for users whose label is 1, so for everyone else the request
        // leaves that field unset.
        if (uniUserInfo != null && uniUserInfo.getLabel() == 1) {
            info.setShowHomepage(showHomePage);
        }
        info.setPicture(cover);
        info.setActionList(actionInfoList);
        model.updateSmartScene(info, updateHandler);
    }

    @Override
    public void createScene(String sceneName, String cover, List<ActionInfo> actionInfoList, List<ConditionInfo> conditionInfoList, PreconditionInfo preconditionInfo) {
        // Same cancel-and-replace step as saveScene, limited to the create handler.
        if (createHandler != null) {
            createHandler.cancel();
            createHandler = null;
        }
        createHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // On success obj is the new scene's id as a long, which the view receives through
                // onSceneCopied.
                if (msg.what == 1) {
                    long sceneId = (long) msg.obj;
                    viewRef.get().showMessage(R.string.device_manager_save_success);
                    viewRef.get().onSceneCopied(sceneId);
                    SceneEventReporter.reportCreateScene("createSence",
                            "add", "auto", "createSence",
                            "smartSence", sceneId, "success");
                    if (conditionInfoList != null && conditionInfoList.size() >= 1 && (conditionInfoList.get(0).getEntityType().equals("GEOINTO")
                            || conditionInfoList.get(0).getEntityType().equals("GEOOUTOF"))) {
                        GeofenceSceneManager.Companion.getInstance().refreshGeofences();
                    }
                } else {
                    // No scene id exists on failure, so 0 is reported in its place.
                    SceneEventReporter.reportCreateScene("createSence",
                            "add", "auto", "createSence",
                            "smartSence", 0, "fail");
                    if (msg.obj instanceof BusinessException) {
                        int errorCode = ((BusinessException) msg.obj).errorCode;
                        // 3078 maps to the linkage limit and SceneCodes' secondary code to the
                        // scene count limit; other failures get the save-failed message.
                        if (errorCode == 3078) {
                            viewRef.get().showMessage(R.string.device_linkage_max_limit);
                        } else if (errorCode == SceneCodes.Companion.getCodeSecondary()) {
                            viewRef.get().showMessage(R.string.smart_scene_over_limit);
                        } else {
                            viewRef.get().showMessage(R.string.device_manager_save_failed);
                        }
                    } else {
                        viewRef.get().showMessage(R.string.device_manager_save_failed);
                    }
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

        // The request object built here is what the model receives, together with createHandler.
        AddAutomationRequestInfo addAutomationRequestInfo = new AddAutomationRequestInfo();
        addAutomationRequestInfo.setName(sceneName);
        addAutomationRequestInfo.setPicture(cover);
        addAutomationRequestInfo.setActionList(actionInfoList);
        addAutomationRequestInfo.setConditionList(conditionInfoList);
        addAutomationRequestInfo.setPrecondition(preconditionInfo);
        model.addAutomation(addAutomationRequestInfo, createHandler);
    }

    @Override
    public void addAction(String uuid, String cuuid, boolean last, ActionInfo actionInfo) {
        // The loading indicator is shown before the upload starts, and only when a view is set and
        // active.
        if (viewRef.get() != null && viewRef.get().isViewActive()) {
            viewRef.get().showLoading4();
        }
        // uploadCloudFile is given uuid and cuuid; the action reaches the view only after that
        // call succeeds.
        ProviderRouter.getCloudStorageApi().uploadCloudFile(uuid, cuuid, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // On success the four arguments are forwarded unchanged to the view's addAction,
                // but only for an active view; an inactive view gets neither the hide nor the
                // action.
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().hideLoading();
                    viewRef.get().addAction(uuid, cuuid, last, actionInfo);
                }
            }

            @Override
            public void onFail(String errorCode, String message) {
                // The loading indicator is hidden only if the view is still set.
                if (viewRef.get() != null) {
                    viewRef.get().hideLoading();
                }
                // The toast uses the message from the failure callback and is shown whether or not
                // a view is set.
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    public void saveAutomaticScene(String sceneName, String cover ,boolean showHomePage, List<ActionInfo> actionInfoList) {
        // Same cancel-and-replace step as saveScene, limited to the smart-save handler.
        if (smartSaveHandler != null) {
            smartSaveHandler.cancel();
            smartSaveHandler = null;
        }
        smartSaveHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // Success carries the new scene id as a long, which is passed to
                    // onSceneDeleted.
                    final long sceneId = (long) msg.obj;
                    SceneEventReporter.reportCreateScene("createSence",
                            "add", "manual", "createSence",
                            "smartSence", sceneId, "success");
                    viewRef.get().showMessage(R.string.device_manager_save_success);
                    viewRef.get().onSceneDeleted(sceneId);
                    UniUserInfo info = ProviderRouter.getUserProvider().getUserInfo();
                    if (info != null && info.getLabel() == 1) {
                        SceneDataManager.getInstance().setSyncing(true);
                    }
                } else {
                    // Failure reports 0 because no scene id was created.
                    SceneEventReporter.reportCreateScene("createSence",
                            "add", "manual", "createSence",
                            "smartSence", 0, "fail");
                    if (msg.obj instanceof BusinessException) {
                        BusinessException businessException = (BusinessException) msg.obj;
                        int error = businessException.errorCode;
                        // Codes are tried in order: 3078, then SceneCodes' primary code (homepage
                        // display limit), then the secondary code (scene count limit); this is the
                        // only handler here that checks both SceneCodes values.
                        if (error == 3078) {
                            viewRef.get().showMessage(R.string.device_linkage_max_limit);
                        }else if (businessException.errorCode == SceneCodes.Companion.getCodePrimary()) {
                            viewRef.get().showMessage(R.string.smart_scene_homepage_display_upper_limit_toast);
                        } else if (businessException.errorCode == SceneCodes.Companion.getCodeSecondary()) {
                            viewRef.get().showMessage(R.string.smart_scene_over_limit);
                        } else {
                            viewRef.get().showMessage(R.string.device_manager_save_failed);
                        }
                    } else {
                        viewRef.get().showMessage(R.string.device_manager_save_failed);
                    }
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
        AddSmartSceneInfo info = new AddSmartSceneInfo();
        info.setName(sceneName);
        info.setPicture(cover);
        UniUserInfo uniUserInfo = ProviderRouter.getUserProvider().getUserInfo();
        // As in updateScene, showHomepage is sent only for users whose label is 1.
        if (uniUserInfo != null && uniUserInfo.getLabel() == 1) {
            info.setShowHomepage(showHomePage);
        }
        info.setActionList(actionInfoList);
        // The model receives the built request together with smartSaveHandler for the result.
        model.addSmartScene(info, smartSaveHandler);
    }

}
