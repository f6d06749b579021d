/*
 * Opens the device preview sub page of CommonSubPageActivity for a device channel and returns the
 * picture it produces to the dispatcher. The ids travel as bundle extras. A result comes back only
 * through an activity that implements IActivityResultDispatch, where a one-shot listener filters
 * on this class's request code and turns the returned picUrl and picType extras into a map.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DevicePreviewParam;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;

import java.util.HashMap;
import java.util.Map;

public class DevicePreviewExecute extends AbstractActionHandler<DevicePreviewParam> {

    /**
     * Request code passed to startActivityForResult; the listener below only reacts to results
     * carrying this code.
     */
    private final int requestCode = 0x123;

    @Override
    public void execute(Activity activity, ResultConsumer callback, DevicePreviewParam devicePreviewParam) {
        // The activity is required because it starts the sub page and, when it implements the
        // result dispatch interface, also delivers the result.
        if (devicePreviewParam == null || activity == null) {
            failRejected(callback);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_SN", devicePreviewParam.getDeviceId());
        bundle.putString("CHANNEL_ID", devicePreviewParam.getChannelId());
        bundle.putString("PRODUCT_ID", devicePreviewParam.getProductId());
        bundle.putString("DEVICE_SETTING_SUB_PAGE_TYPE","SUB_PAGE_DEVICE_PREVIEW");
        Intent intent = new Intent(activity, CommonSubPageActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        // When the activity does not implement IActivityResultDispatch, no listener is registered
        // and this method sends nothing to the callback itself.
        if (activity instanceof IActivityResultDispatch) {
            ((IActivityResultDispatch) activity).addOnActivityResultListener(new IActivityResultDispatch.ActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // A null result intent, for example on cancel, rejects the callback; the
                    // listener removes itself after the first result for its request code.
                    if (requestCode != DevicePreviewExecute.this.requestCode) {
                        return;
                    }
                    ((IActivityResultDispatch) activity).removeOnActivityResultListener(this);
                    if(data == null){
                        failRejected(callback);
                    } else {
                        String picUrl = data.getStringExtra("picUrl");
                        String picType = data.getStringExtra("picType");
                        // The map always holds the keys url and type; if the sub page returns an
                        // intent without picUrl or picType, getStringExtra gives null and both
                        // keys map to null.
                        Map resultMap = new HashMap();
                        resultMap.put("url",picUrl);
                        resultMap.put("type",picType);
                        succeedWith(callback,resultMap);
                    }

                }
            });
        }
    }
}
