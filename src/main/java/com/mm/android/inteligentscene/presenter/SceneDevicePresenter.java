/*
 * Drives the device-selection step of a scene. onNewIntent reads the scene id, scene type and any
 * preselected actions from the intent, then copies the device manager's device list into a field
 * and shows it. onStepChanged asks the model for smart devices of a given type through a handler
 * that either shows the result or shows an error and clears the selection. onDeviceSelected
 * uploads through the cloud storage API and toggles the device in the view only on success. A new
 * onStepChanged request cancels the previous handler.
 */
package com.mm.android.inteligentscene.presenter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.lc.base.util.ToastUtil;
import com.lc.lib.dispatch.callback.Callback;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.api.SmartDeviceInfo;
import com.mm.android.inteligentscene.contract.DeviceSceneView;
import com.mm.android.inteligentscene.contract.SmartDeviceView;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class SceneDevicePresenter<T extends SmartDeviceView, F extends ScenePresenter> extends BasePresenter2<T> implements DeviceSceneView {

    protected MessageHandler queryTask;
    protected F model;
    private List<ActionInfo> actionInfos;
    /**
     * The presenter's own copy of the device list, which is cleared and refilled on every
     * onNewIntent.
     */
    private List<DHDevice> deviceList = new ArrayList<>();
    public int sceneType = 0;
    public int sceneId = 0;

    public SceneDevicePresenter(T view) {
        super(view);
        initModel();
    }

    @Override
    public void onDeviceSelected(String newName, String deviceId, final SceneDeviceInfo info, final boolean select) {
        if (viewRef.get() != null && viewRef.get().isViewActive()) {
            viewRef.get().showLoading4();
        }
        ProviderRouter.getCloudStorageApi().uploadCloudFile(newName, deviceId, new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().hideLoading();
                    // info and select are final so the callback can report which device was
                    // toggled and in which direction.
                    viewRef.get().onDeviceToggled(info, select);
                }
            }

            @Override
            public void onFail(String s, String s1) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().hideLoading();
                }
                // The failure toast shows the callback's second string whether or not the view is
                // active.
                ToastUtil.showToast(s1);
            }
        });
    }

    protected void initModel() {
        this.model = (F) new ScenePresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String tag = intent.getStringExtra("SELECT_DEVICE_STATE");
            actionInfos = (List<ActionInfo>) intent.getSerializableExtra("DEVICE_SELECT_ACTION_INFOS");
            sceneId = (int) intent.getExtras().getLong("SCENE_ID", 0);
            sceneType = intent.getExtras().getInt("SCENE_TYPE", 0);
            // Preselected actions are shown only when the state tag is non-empty, and actionInfos
            // may be null here.
            if (!TextUtils.isEmpty(tag)) {
                viewRef.get().showActions(tag, actionInfos);
            }
        }

        // This local list shadows the field. The field is cleared first, so a null result from the
        // manager leaves it empty and the view is not told. This part also runs for a null intent,
        // and then it uses the sceneId and sceneType from an earlier call.
        List<DHDevice> deviceList = ProviderRouter.getDeviceManagerApi().getDeviceList();
        this.deviceList.clear();
        if (deviceList == null) {
            return;
        }
        this.deviceList.addAll(deviceList);
        viewRef.get().showDeviceList(this.deviceList, sceneId, sceneType);
    }

    @Override
    public void onStepChanged(int type) {
        if (queryTask != null) {
            queryTask.cancel();
            queryTask = null;
        }
        queryTask = new BaseViewHandler<T>(viewRef) {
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
                    SmartDeviceInfo info = (SmartDeviceInfo) msg.obj;
                    viewRef.get().showSmartDevice(info);
                } else {
                    viewRef.get().showMessage(R.string.play_module_query_failed);
                    // On failure the view also drops its current selection, not only shows the
                    // message.
                    viewRef.get().clearSelection();
                }
            }

            @Override
            public void onViewDetached() {
                // Unlike the other handlers, this one hides loading here and checks the view
                // reference for null first.
                if (viewRef.get() != null) {
                    viewRef.get().hideLoading();
                }
            }
        };

        model.getSmartDevice(type, queryTask);
    }
}
