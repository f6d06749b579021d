/*
 * Opens the custom alarm ringtone configuration screen for a device channel and reports the chosen
 * ringtone name back. The screen is started for result with request code 10001. When the host
 * implements IActivityResultDispatch, a listener is registered for that result, and this is the
 * only path on which the consumer can succeed. An OK result carrying a non-empty RINGTONE_NAME
 * returns that name. For devices whose gray flag is "true", the name is also sent as an AlarmBell
 * app property through a dispatched action.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;
import com.mm.android.devicemodule.devicemanager.p_alarmsound.CustomRingConfigActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CustomRingtoneExecute extends AbstractActionHandler<DeviceBaseParam> {
    private final String tag = "DeviceLabelExecute";

    @Override
    public void execute(final Activity context, final ResultConsumer resultConsumer, final DeviceBaseParam param) {
        if (param == null || context == null){
            failRejected(resultConsumer);
            return;
        }

        Intent intent = new Intent(context, CustomRingConfigActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", param.getDeviceId());
        bundle.putString("channel_id", param.getChannelId());
        bundle.putSerializable("TYPE", DHDevice.RelateType.device);
        intent.putExtras(bundle);
        // Registering the listener after this call still catches the result, because
        // onActivityResult arrives only after the config screen finishes.
        context.startActivityForResult(intent, 10001);
        if (context instanceof IActivityResultDispatch) {
            ((IActivityResultDispatch) context).addOnActivityResultListener(new IActivityResultDispatch.ActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The listener unregisters itself only on request code 10001, so it survives
                    // unrelated results and handles at most one matching result.
                    if (requestCode != 10001) {
                        return;
                    }
                    ((IActivityResultDispatch) context).removeOnActivityResultListener(this);
                    // Ignores cancelled results and empty data; results for other request codes
                    // are passed over above, since the listener may see every result of the host.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        String ringtoneName = data.getStringExtra("RINGTONE_NAME");
                        if (!TextUtils.isEmpty(ringtoneName)){
                            // Success is sent before the device lookup, so the caller gets the
                            // name even when no device or gray flag is found.
                            succeedWith(resultConsumer, ringtoneName);

                            // Gray devices also get the new alarm bell posted to the RN side
                            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(param.getDeviceId());
                            if (dhDevice != null && "true".equals(dhDevice.getGrayFlag())) {
                                // The payload has the form {did, pid, content: {appProperties:
                                // {AlarmBell: name}}}. It is serialised to JSON and URL-encoded
                                // into the ext query value of the dispatched action.
                                Map<String, Object> params =new HashMap();
                                Map<String, Object> contentMap = new HashMap();
                                Map<String, Object> appMap = new HashMap();
                                appMap.put("AlarmBell", ringtoneName);
                                contentMap.put("appProperties", appMap);
                                params.put("did", dhDevice.getDeviceId());
                                params.put("pid", dhDevice.getProductId());
                                params.put("content", contentMap);
                                ActionHelper.doAction(context, "imou://common/postNoticeToRN?ext=" + URLEncoder.encode(JsonUtils.toJson(params)));
                            }
                        }
                    }
                }
            });
        }
    }

}
