/*
 * Drives the screen where a device action is picked for a scene. onNewIntent reads the device,
 * action and scene identifiers from the launch intent into fields and hands them to the view.
 * updateSelection asks the model for the device's linkage limit, and dismissDialog asks it for the
 * device's action list; both read deviceId and productId, and dismissDialog also reads apId, so
 * onNewIntent has to run first. Each query passes a fresh handler whose message carries the result
 * in obj when what is 1 and an error otherwise. setTitle uploads through the cloud storage API and
 * refreshes the device list when that succeeds.
 */
package com.mm.android.inteligentscene.presenter;

import android.content.Intent;
import android.os.Message;

import com.lc.base.util.ToastUtil;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.stl.exception.BusinessException;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.contract.CommonActionView;
import com.mm.android.inteligentscene.contract.DeviceActionView;
import com.mm.android.inteligentscene.data.ScenePresenter;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.DeviceAutomationLinkageLimitInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * F must be ScenePresenter or a subtype, but initModel always stores a plain ScenePresenter
 * through an unchecked cast. A subclass that binds F to a narrower type has to override initModel
 * to supply that type.
 */
public class SceneActionPresenter<T extends DeviceActionView, F extends ScenePresenter> extends BasePresenter2<T> implements CommonActionView {

    protected MessageHandler limitCheckTask;
    protected MessageHandler queryActionTask;
    protected String deviceId;
    protected String apId;
    public ActionInfo actionInfo;
    /**
     * Stays -1 until onNewIntent runs. After that it is the "current_select_action" extra, or 0
     * when the extras lack that key, because getInt defaults to 0.
     */
    public int actionIndex = -1;
    public int sceneType = 0;
    public int sceneId = 0;
    protected String productId;
    protected SceneDeviceInfo sceneDeviceInfo;
    protected F model;

    /**
     * initModel runs inside this constructor. An override in a subclass therefore executes before
     * the subclass's own field initializers.
     */
    public SceneActionPresenter(T view) {
        super(view);
        initModel();
    }

    @Override
    public int getSceneType() {
        // Returns actionIndex, so the result is -1 before any intent has been read.
        return this.actionIndex;
    }

    @Override
    public void updateSelection(int channelPosition, int seconds) {
        // The previous limit handler is cancelled and dropped first, so the field only ever holds
        // the handler of the latest request.
        if (limitCheckTask != null) {
            limitCheckTask.cancel();
            limitCheckTask = null;
        }

        limitCheckTask = new BaseViewHandler<T>(viewRef) {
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
                    DeviceAutomationLinkageLimitInfo limitInfo = (DeviceAutomationLinkageLimitInfo) msg.obj;
                    // Only the first device entry is checked, and only an outLimit of exactly the
                    // string "true" reports the limit. Any other value, an empty list or a null
                    // list clears the actions instead.
                    if (limitInfo.getDeviceList() != null && limitInfo.getDeviceList().size() > 0) {
                        DeviceAutomationLinkageLimitInfo.DeviceAutomationLinkageInfo linkageInfo = limitInfo.getDeviceList().get(0);
                        if (linkageInfo.getOutLimit().equals("true")) {
                            viewRef.get().showMessage(R.string.device_linkage_max_limit);
                        } else {
                            viewRef.get().clearActions();
                        }
                    } else {
                        viewRef.get().clearActions();
                    }
                } else {
                    // An error object that is not a BusinessException produces no message at all.
                    Object error = msg.obj;
                    if (error instanceof BusinessException) {
                        int errorCode = ((BusinessException) error).errorCode;
                        // error 3078 is reported as the linkage limit being reached
                        if (errorCode == 3078) {
                            viewRef.get().showMessage(R.string.device_linkage_max_limit);
                        } else {
                            viewRef.get().showMessage(R.string.me_reset_device_pwd_request_error);
                        }
                    }
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        // With no cached device, or a cached device with an empty channel list, the channel id is
        // sent as an empty string; otherwise the first channel is used.
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);

        model.getDeviceLinkageLimit(productId, deviceId, device == null || device.getChannels().isEmpty() ? "" : device.getChannels().get(0).getChannelId(), channelPosition, seconds, limitCheckTask);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Ids come from the serialized SceneDeviceInfo when it is present, otherwise from three
        // separate string extras. A key that is missing in either source leaves that field null.
        if (intent != null && intent.getExtras() != null) {
            sceneDeviceInfo = (SceneDeviceInfo) intent.getExtras().getSerializable("SCENE_DEVICE_INFO");
            actionIndex = intent.getExtras().getInt("current_select_action");
            if (sceneDeviceInfo != null) {
                deviceId = sceneDeviceInfo.getDeviceId();
                apId = sceneDeviceInfo.getApId();
                productId = sceneDeviceInfo.getProductId();
            } else {
                deviceId = intent.getExtras().getString("device_id");
                apId = intent.getExtras().getString("ap_id");
                productId = intent.getExtras().getString("product_id");
            }
            // device is null when the device manager holds nothing for deviceId, and it is passed
            // to the view as it is.
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            actionInfo = (ActionInfo) intent.getExtras().getSerializable("ACTION_INFO");
            // SCENE_ID is read as a long and narrowed to int, so a value outside the int range
            // wraps.
            sceneId = (int) intent.getExtras().getLong("SCENE_ID", 0);
            sceneType = intent.getExtras().getInt("SCENE_TYPE", 0);
            viewRef.get().addDeviceAction(device, actionInfo, apId, sceneDeviceInfo, sceneId, sceneType);
        }

    }

    @Override
    public void setTitle(String newName, String deviceId) {
        // Loading is shown and hidden only for an active view.
        if (viewRef.get() != null && viewRef.get().isViewActive()) {
            viewRef.get().showLoading4();
        }
        // If the upload fails, the toast is shown even when the view is inactive or gone; only the
        // loading hide depends on the view.
        ProviderRouter.getCloudStorageApi().uploadCloudFile(newName, deviceId, new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().hideLoading();
                    viewRef.get().refreshDeviceList();
                }
            }

            @Override
            public void onFail(String s, String s1) {
                if (viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().hideLoading();
                }
                ToastUtil.showToast(R.string.device_not_in_your_account);
            }
        });
    }

    protected void initModel() {
        this.model = (F) new ScenePresenter();
    }

    @Override
    public void dismissDialog() {
        // Cancels any earlier action query so that only the newest handler is kept.
        if (queryActionTask != null) {
            queryActionTask.cancel();
            queryActionTask = null;
        }

        queryActionTask = new BaseViewHandler<T>(viewRef) {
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
                    GetDeviceActionInfo info = (GetDeviceActionInfo) msg.obj;
                    viewRef.get().showDeviceActions(info);
                } else {
                    viewRef.get().showMessage(R.string.play_module_query_failed);
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        // productId, deviceId and apId here are the values stored by the last onNewIntent, and
        // they are null if it never ran.
        model.getDeviceAction(productId, deviceId, apId, queryActionTask);
    }
}
