/*
 * Calls the cloud storage API for the device in a dispatched property change and ignores the
 * outcome; a null param is rejected instead.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 刷新设备
 */
public class DeviceRefreshHandler extends AbstractActionHandler<PropertyChangedParam> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, PropertyChangedParam param) {
        super.execute(activity, resultConsumer, param);
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }

        // Both callbacks are empty, so execute neither waits for the result nor reports it to the
        // consumer.
        ProviderRouter.getCloudStorageApi().uploadCloudFile(param.getProductId(), param.did, new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(String s, String s1) {

            }
        });
    }
}
