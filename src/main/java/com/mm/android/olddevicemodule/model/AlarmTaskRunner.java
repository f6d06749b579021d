/*
 * Starts alarm-related background tasks and turns an alarm-capability response into per-type
 * channel lists. Four methods each build a fresh task around the caller's listener and call
 * execute on it, so their results arrive later through that listener. parseChannelAlarmTypes is
 * synchronous and returns its map directly. No state is kept between calls, and each task instance
 * is used once.
 */
package com.mm.android.olddevicemodule.model;

import com.telberen.client.api.things.easy4ipdevice.AlarmEnableSet;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.push.AlarmEnableGetTask;
import com.mm.android.olddevicemodule.push.AlarmEnableSetTask;
import com.mm.android.olddevicemodule.push.PushSubscribeTask;
import com.mm.android.olddevicemodule.push.UploadTask;
import com.mm.android.olddevicemodule.share.utils.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmTaskRunner{
    /**
     * Starts a new AlarmEnableGetTask for the serial number sn, and the listener receives the
     * outcome.
     */
    public void runChannelAlarmTask(AlarmEnableGetTask.AlarmEnableGetListener listener,String sn){
        AlarmEnableGetTask alarmEnableGetTask = new AlarmEnableGetTask(listener);
        alarmEnableGetTask.execute(sn);
    }
    /**
     * Builds a map from alarm type to channel numbers, reading one of two response layouts chosen
     * by AppHelper.isLegacyDevice. In the legacy layout each entry carries a Code and an Indexs
     * array of channels; the other layout lists channels, each with its alarm types. A
     * JSONException stops parsing, and whatever entries were already put are returned. A result
     * code other than 20000 yields an empty map. res must not be null.
     */
    public Map<String,List<Integer>> parseChannelAlarmTypes(Device device, String res){
        Map<String, List<Integer>> channelAlarmTypes = new HashMap<>();
        if (AppHelper.isLegacyDevice(device)) {
            try {
                // This is a substring test on the raw text, so "Result" appearing anywhere, even
                // inside a value, selects the object layout; otherwise res must be a bare JSON
                // array of the same entries.
                if (res.contains("Result")) {
                    JSONObject jsonObject = new JSONObject(res);
                    int ret = jsonObject.getInt("Result");
                    // Only 20000 counts as success; any other code leaves the map empty.
                    if (ret == 20000) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Content");
                        if (jsonArray != null) {
                            // One list per type is reused across entries, so two entries with the
                            // same Code append to the same list and the second put stores it
                            // again.
                            List<Integer> resVideoMotionChannels = new ArrayList<>();
                            List<Integer> resAlarmLocalChannels = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject alarmObj = jsonArray.getJSONObject(i);
                                String code = alarmObj.getString("Code");
                                // Entries whose Code is neither of these two are skipped.
                                if ( "VideoMotion".equals(code)){
                                    JSONArray motionIndexs = alarmObj.getJSONArray("Indexs");
                                    for (int indx = 0; indx < motionIndexs.length(); indx++) {
                                        // The cast needs each index to be an integral JSON number.
                                        // For example,
                                        // {"Result":20000,"Content":[{"Code":"VideoMotion","Indexs":[0,2]}]}
                                        // gives VideoMotion=[0,2] and no AlarmLocal key, because
                                        // keys are added only for codes that appear.
                                        resVideoMotionChannels.add((Integer) motionIndexs.get(indx));
                                    }
                                    channelAlarmTypes.put(code,resVideoMotionChannels);
                                } else if ("AlarmLocal".equals(code)) {
                                    JSONArray alarmLocalIndexs = alarmObj.getJSONArray("Indexs");
                                    for (int indx = 0; indx < alarmLocalIndexs.length(); indx++) {
                                        resAlarmLocalChannels.add((Integer) alarmLocalIndexs.get(indx));
                                    }
                                    channelAlarmTypes.put(code,resAlarmLocalChannels);
                                }
                            }
                        }
                    }
                } else {
                    // Handles entries the same way as the branch above, for a response with no
                    // result wrapper.
                    JSONArray jsonA = new JSONArray(res);
                    List<Integer> resVideoMotionChannels = new ArrayList<>();
                    List<Integer> resAlarmLocalChannels = new ArrayList<>();
                    for (int i = 0; i < jsonA.length(); i++) {
                        JSONObject alarmObj = jsonA.optJSONObject(i);
                        String code = alarmObj.optString("Code");
                        if ( "VideoMotion".equals(code)){
                            JSONArray motionIndexs = alarmObj.getJSONArray("Indexs");
                            for (int indx = 0; indx < motionIndexs.length(); indx++) {
                                resVideoMotionChannels.add((Integer) motionIndexs.get(indx));
                            }
                            channelAlarmTypes.put(code,resVideoMotionChannels);
                        } else if ("AlarmLocal".equals(code)) {
                            JSONArray alarmLocalIndexs = alarmObj.getJSONArray("Indexs");
                            for (int indx = 0; indx < alarmLocalIndexs.length(); indx++) {
                                resAlarmLocalChannels.add((Integer) alarmLocalIndexs.get(indx));
                            }
                            channelAlarmTypes.put(code,resAlarmLocalChannels);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // A missing Result key counts as success, so both wrapped and bare objects are
                // accepted.
                if (!jsonObject.has("Result") || jsonObject.getInt("Result") == 20000) {
                    JSONObject content = null;
                    // With a Content key, channels are read from it; the map stays empty if
                    // Content is not an object. Without that key, the whole response is parsed
                    // again and read as the content itself.
                    if (jsonObject.has("Content")) {
                        content = jsonObject.optJSONObject("Content");
                    } else {
                        content = new JSONObject(res);
                    }
                    if (content != null) {

                        JSONArray channels = content.optJSONArray("channels");
                        List<Integer> resVideoMotionChannels = new ArrayList<>();
                        List<Integer> resAlarmLocalChannels = new ArrayList<>();
                        if (channels != null) {
                            for (int i = 0; i < channels.length(); i++) {
                                JSONObject item = channels.optJSONObject(i);
                                // optInt yields 0 when channelid is absent.
                                int channelId = item.optInt("channelid");
                                JSONArray channelAlarmType = item.optJSONArray("channelalarmtype");
                                // A channel with no "channelalarmtype" key makes optJSONArray
                                // return null, and such a channel is skipped.
                                if (channelAlarmType != null && channelAlarmType.length() != 0) {
                                    for (int j = 0; j < channelAlarmType.length(); j++) {
                                        JSONObject temp = channelAlarmType.optJSONObject(j);
                                        String type = temp.optString("type");
                                        // A channel is added once per matching type entry, so a
                                        // repeated type repeats its id; any other type is ignored.
                                        if (type.equals("VideoMotion")) {
                                            resVideoMotionChannels.add(channelId);
                                        } else if (type.equals("AlarmLocal")) {
                                            resAlarmLocalChannels.add(channelId);
                                        }
                                    }
                                }
                            }
                        }
                        // Unlike the legacy layout, both keys are present here whenever content
                        // was found, possibly with empty lists. For example, channels
                        // [{"channelid":2,"channelalarmtype":[{"type":"VideoMotion"},{"type":"AlarmLocal"}]},{"channelid":5,"channelalarmtype":[{"type":"VideoMotion"}]}]
                        // give VideoMotion=[2,5] and AlarmLocal=[2].
                        channelAlarmTypes.put("VideoMotion", resVideoMotionChannels);
                        channelAlarmTypes.put("AlarmLocal", resAlarmLocalChannels);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return channelAlarmTypes;
    }
    /**
     * Starts an AlarmEnableSetTask that gets the channel count and the selection map through its
     * constructor and requestData through execute; the listener receives the result.
     */
    public void enableAlarmChannels(AlarmEnableSetTask.AlarmEnableSetListener listener,int channelCount, AlarmEnableSet.RequestData requestData, HashMap<String,LinkedList<Integer>> stringLinkedListHashMap){
        AlarmEnableSetTask alarmEnableSetTask = new AlarmEnableSetTask(listener,channelCount,stringLinkedListHashMap);
        alarmEnableSetTask.execute(requestData);
    }
    /**
     * Starts a PushSubscribeTask for curDevice, with type and alarmChooses fixed at construction
     * and data passed as the execute arguments.
     */
    public void setAlarmTypes(Device curDevice, PushSubscribeTask.PushSubscribeListener listener,int type, String[] data, HashMap<String,LinkedList<Integer>> alarmChooses){
        PushSubscribeTask pushSubscribeTask = new PushSubscribeTask(curDevice,listener,type,alarmChooses);
        pushSubscribeTask.execute(data);

    }
    /**
     * Starts an UploadTask with the given callback and type, and passes data to execute.
     */
    public void queryDeviceConfig(UploadTask.UploadCallback uploadCallback, String[] data,int type){
        UploadTask uploadTask = new UploadTask(uploadCallback,type);
        uploadTask.execute(data);
    }
}
