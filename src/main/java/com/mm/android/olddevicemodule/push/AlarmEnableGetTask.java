/*
 * Fetches a device's alarm push configuration as a JSON string in the background. When the result
 * code is 20000 it stores the string and applies its content, and in every case it gives the
 * string to a listener. Non-legacy devices are read from the cloud service, and their reply is
 * rebuilt into the AlarmServerConfigInfo JSON shape, so both paths share one parse-and-store step.
 * params[0] is the device ID and must be present.
 */
package com.mm.android.olddevicemodule.push;

import android.os.AsyncTask;

import com.telberen.client.api.things.easy4ipdevice.AlarmEnableGet;
import com.lc.lib.http.client.CivilClient2;
import com.lc.btl.util.JsonHelper;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.entity.AlarmServerConfigInfo;
import com.mm.android.olddevicemodule.share.utils.AlarmPreferences;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import org.json.JSONObject;

public class AlarmEnableGetTask extends AsyncTask<String, String, String> {
    private AlarmEnableGetListener listener;

    public interface AlarmEnableGetListener {
        void onGetResult(String result);
    }

    public AlarmEnableGetTask(AlarmEnableGetListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays empty if the cloud reply or its data is null. Parsing the empty string then
        // throws, the exception is caught, and the listener receives "".
        String result = "";

        try {
            Device device = DeviceManager.getInstance().getDevice(params[0]);
            if (!AppHelper.isLegacyDevice(device)) {
                AlarmEnableGet req = new AlarmEnableGet();
                req.data.deviceId = params[0];
                // Waits up to 15000 ms for the cloud reply.
                AlarmEnableGet.Response response = (AlarmEnableGet.Response) CivilClient2.getInstance().request2(req, 15000);
                if (response != null && response.data != null) {
                    AlarmServerConfigInfo info = new AlarmServerConfigInfo();
                    info.Msg = "Success";
                    // Set by hand so that the shared check below treats the rebuilt cloud reply as
                    // a success.
                    info.Result = 20000;

                    //content
                    AlarmServerConfigInfo.ContentElement content1 = new AlarmServerConfigInfo.ContentElement();
                    content1.devicename = response.data.devicename;
                    content1.deviceid = params[0];
                    content1.servertype = "Easy4Ip";
                    content1.effectivetime = "2147483647";
                    // Copies each channel and its alarm-type entries one for one. Only the type
                    // field is carried over for each alarm type.
                    for (AlarmEnableGet.ResponseData.ChannelsElement channelsElement : response.data.channels) {
                        AlarmServerConfigInfo.ChannelsElement channelsInfo = new AlarmServerConfigInfo.ChannelsElement();
                        channelsInfo.channelid = channelsElement.channelid;

                        for (AlarmEnableGet.ResponseData.ChannelsElement.ChannelalarmtypeElement channelalarmtypeElement : channelsElement.channelalarmtype) {
                            AlarmServerConfigInfo.ChannelsElement.ChannelalarmtypeElement channelalarmtypeInfo = new AlarmServerConfigInfo.ChannelsElement.ChannelalarmtypeElement();
                            channelalarmtypeInfo.type = channelalarmtypeElement.type;
                            channelsInfo.channelalarmtype.add(channelalarmtypeInfo);
                        }

                        content1.channels.add(channelsInfo);
                    }
                    info.Content = content1;

                    result = JsonHelper.toJson(info);
                }
            } else {//legacy
                // The legacy config is looked up by "push-" followed by the device ID, so ID
                // ABC123 gives the name "push-ABC123".
                JSONObject req = new JSONObject();
                req.put("Name", "push-" + params[0]);
                result = Easy4IpComponentApi.instance().GetConfigContent(req.toString());
            }

            JSONObject respInfo = new JSONObject(result);
            // Only a result of 20000 is saved under the device's serial number and applied. Any
            // other result still goes to the listener unchanged.
            if (respInfo.getInt("Result") == 20000) {
                AlarmPreferences.setDeviceAlarmConfig(device.getSN(), result);

                if (respInfo.has("Content")) {
                    AppHelper.applyAlarmSettings(device, respInfo.optString("Content"));
                }
            }
        } catch (Exception e) {
            // Any failure here, JSON parse errors included, is swallowed, and the task returns
            // whatever result held at that point.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onGetResult(result);
        }
    }
}
