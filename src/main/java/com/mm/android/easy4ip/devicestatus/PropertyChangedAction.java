/*
 * Handles property-changed actions along two paths chosen by the parameter's fromClick flag. A
 * non-click change is applied at once by handlePropertyChanged. A click first makes sure the
 * device is known, then asks the dispatcher to start the product's module through
 * "common/startModule". StartModuleCallback hides the loading indicator and schedules a delayed
 * task that calls handlePropertyChanged, so the same change is handled again once the module
 * request ends. The loading indicator is shown and hidden on whatever activity is on top of
 * ActivityStack at each moment.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.base.util.ActivityStack;
import com.lc.device.event.PropertiesEvent;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;
import com.mm.android.messagemodule.push.bean.Content;
import com.mm.android.messagemodule.push.handler.iml.EventTransformHandler;
import com.mm.android.messagemodule.utils.IotNoticeUtils;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.LoadingControl;
import com.lc.lib.rn.react.ReactHost;

import java.util.HashMap;
import java.util.Map;

public class PropertyChangedAction extends AbstractActionHandler<PropertyChangedParam> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, final PropertyChangedParam param) {
        super.execute(activity, consumer, param);
        if (param == null) {
            failRejected(consumer);
            return;
        }
        if (param.fromClick) {
            // When the device is not in the basic-info cache, the cloud-storage call runs first.
            // Its success continues to startModule and its failure rejects the consumer.
            BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(param.pid, param.did);
            if (deviceInfo == null) {
                ProviderRouter.getCloudStorageApi().uploadCloudFile(param.getProductId(), param.getDeviceId(), new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        startModule(param);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        failRejected(consumer);
                    }
                });
            } else {
                startModule(param);
            }
        } else {
            handlePropertyChanged(param);
        }
    }

    final void handlePropertyChanged(PropertyChangedParam param) {
        // The same content string is parsed twice: once into the message-module Content for
        // EventTransformHandler, and once below into PropertiesEvent.Content.
        Content content = (Content) JsonUtils.parse(param.content, Content.class);
        new EventTransformHandler(param, content).doHandler();

        PropertiesEvent propertiesEvent = new PropertiesEvent();
        propertiesEvent.did = param.did;
        propertiesEvent.pid = param.pid;
        // As in the parameter's own getChannelId, an empty cid gives -1 and a non-numeric cid
        // throws NumberFormatException.
        propertiesEvent.cid = TextUtils.isEmpty(param.cid) ? -1 : Integer.parseInt(param.cid);
        propertiesEvent.apid = param.apid;
        propertiesEvent.alert = param.alert;
        propertiesEvent.time = param.time;
        propertiesEvent.content = param.content != null ? (PropertiesEvent.Content) JsonUtils.parse(param.content, PropertiesEvent.Content.class) : null;

        // The notice needs a non-empty product id and is suppressed for changes that came through
        // push.
        if(!TextUtils.isEmpty(propertiesEvent.getProductId()) && !param.fromPush){
            IotNoticeUtils.sendPropertyNotice(propertiesEvent);
        }
    }

    /**
     * Nothing starts when the target already resolves to a channel or has no pid. For example, cid
     * "0" gives channel 0, hasChannel is true, and the method returns without showing loading.
     */
    private void startModule(PropertyChangedParam param) {
        if (hasChannel(param) || TextUtils.isEmpty(param.pid)) {
            return;
        } else {
            showLoading();
            Map<String, Object> extParams = new HashMap<>();
            extParams.put("pid", param.pid);
            extParams.put("language", ProviderRouter.getAppProvider().getLanguageCode());
            extParams.put("deviceId", param.did);
            extParams.put("account", ProviderRouter.getUserProvider().getAccountName());
            // The share status comes from the cached device role for the same product and device
            // ids.
            extParams.put("shareStatus", BasicInfoCacheManager.INSTANCE.getDeviceRole(param.getProductId(), param.getDeviceId()));
            // Both the module key and the module name are the pid. The ext map goes as one JSON
            // string, and the request runs on the current top activity.
            new ActionHelper.Builder()
                    .setHost("common/startModule")
                    .addParam("mk", param.pid)
                    .addParam("mn", param.pid)
                    .addParam("ext", JsonUtils.toJson(extParams))
                    .setCallback(new StartModuleCallback(this, param))
                    .execute(ActivityStack.getTopActivity());
        }
    }

    /**
     * Returns true when the parameter names a channel (cid parses to 0 or more) or the cached
     * device has at least one channel. For example, an empty cid gives -1, so the answer falls
     * back to the cache's channel count; with no cached device it is false.
     */
    private boolean hasChannel(PropertyChangedParam param) {
        if (TextUtils.isEmpty(param.pid)) {
            return false;
        }
        if (param.getChannelId() >= 0) {
            return true;
        }
        BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(param.pid, param.did);
        if (deviceInfo != null && deviceInfo.getChannelNum() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a loading indicator on the top activity, whichever kind of host it is.
     */
    private void showLoading() {
        // The first matching host type wins. A top activity of none of these types gets no
        // indicator.
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            return;
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showLoading4();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        } else if (activity instanceof LoadingControl) {
            ((LoadingControl) activity).showLoading();
        } else if (activity instanceof ReactHost) {
            ((ReactHost) activity).showLoading("");
        }
    }

    /**
     * Called from StartModuleCallback once the module request finishes. It must use the same type
     * order as showLoading so the matching dismiss call is made.
     */
    public void hideLoading() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            return;
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).dismissProgressDialog();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgressDialog();
        } else if (activity instanceof LoadingControl) {
            ((LoadingControl) activity).dismissLoading();
        } else if (activity instanceof ReactHost) {
            ((ReactHost) activity).dismissLoading();
        }
    }

}
