/*
 * Drives the trigger-condition step of a scene. onNewIntent stores the device info, device id and
 * message type from the intent and passes them, along with any condition info, to the view.
 * updateSceneInfo asks the model for device trigger data through a handler that shows the result,
 * or a query-failed message when the request fails. Only one trigger query handler is kept: a new
 * request cancels the previous one, and onDestroy cancels whichever remains.
 */
package com.mm.android.inteligentscene.presenter;

import android.content.Intent;
import android.os.Message;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.contract.NameInputView;
import com.mm.android.inteligentscene.contract.TriggerView;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;

public class SceneTriggerPresenter<T extends TriggerView, F extends ScenePresenter> extends BasePresenter2<T> implements NameInputView {

    /**
     * Holds the "condition_msg_type" extra from the last intent, or null when that key is absent.
     */
    protected String msgType;
    protected MessageHandler queryTriggerTask;
    protected SceneDeviceInfo sceneDeviceInfo;
    protected String deviceId;
    protected F model;

    public SceneTriggerPresenter(T view) {
        super(view);
        initModel();
    }

    protected void initModel() {
        this.model = (F) new ScenePresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            sceneDeviceInfo = (SceneDeviceInfo) intent.getExtras().getSerializable("SCENE_DEVICE_INFO");
            msgType = intent.getExtras().getString("condition_msg_type");
            ConditionInfo conditionInfo = (ConditionInfo) intent.getSerializableExtra("CONDITION_INFO");
            // deviceId is the id of the device the intent carries.
            deviceId = sceneDeviceInfo == null ? null : sceneDeviceInfo.getDeviceId();
            // deviceId and conditionInfo may each be null here, and the view receives them as they
            // are.
            viewRef.get().addTriggerCondition(sceneDeviceInfo, msgType, deviceId, conditionInfo);
        }
    }

    @Override
    public void onDestroy() {
        if (queryTriggerTask != null) {
            queryTriggerTask.cancel();
            queryTriggerTask = null;
        }
    }

    @Override
    public void updateSceneInfo(String deviceId, String msgType, String name) {
        if (queryTriggerTask != null) {
            queryTriggerTask.cancel();
            queryTriggerTask = null;
        }

        queryTriggerTask = new BaseViewHandler<T>(viewRef) {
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
                    GetDeviceTriggerInfo info = (GetDeviceTriggerInfo) msg.obj;
                    viewRef.get().showTriggerInfo(info);
                } else {
                    // A failed query only shows a message; the previous trigger data on the view
                    // is left untouched.
                    viewRef.get().showMessage(R.string.play_module_query_failed);
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        model.getDeviceTrigger(deviceId, msgType, name, queryTriggerTask);
    }

}
