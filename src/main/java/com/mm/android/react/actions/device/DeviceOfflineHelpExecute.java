/*
 * Opens the offline help page for a device. The help document URL is looked up in the basic device
 * info cache by product and device ID, and the app language code is appended. The URL and a
 * localized title are then handed to the activity navigation API before success is sent.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceOfflineHelpExecute extends AbstractActionHandler<DeviceBasePara> {

    private final String executeName = "DeviceOfflineHelp";

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, DeviceBasePara resultInfo) {
        // A null payload is rejected; a null activity later returns without answering the caller.
        if(resultInfo == null){
            failRejected(resultConsumer);
        }else{
            if (activity== null){
                LogUtils.debug("29217","doExecute(DeviceOfflineHelp.java:30)------->>Activity is null");
                return;
            }
            Bundle bundle = new Bundle();
            BasicDeviceInfo basicDeviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(resultInfo.productId, resultInfo.deviceId);
            String helpDoc = "";
            // A device missing from the cache, or one with no help document, leaves helpDoc empty.
            if (basicDeviceInfo != null && !TextUtils.isEmpty(basicDeviceInfo.getHelpDoc())){
                helpDoc = basicDeviceInfo.getHelpDoc();
            }

            // The language is appended only to a non-empty URL. The parameter starts with &, so it
            // extends the query string already in the URL.
            if (!TextUtils.isEmpty(helpDoc)){
                helpDoc += ("&lan=" +  ProviderRouter.getAppProvider().getLanguageCode());
            }

            // An empty URL is still passed on when no help document was found.
            bundle.putString("url", helpDoc);
            bundle.putString("title", activity.getString(R.string.common_offline));
            ProviderRouter.getActivityNavigationApi().openContext(activity, bundle);
            succeed(resultConsumer);
        }
    }
}
