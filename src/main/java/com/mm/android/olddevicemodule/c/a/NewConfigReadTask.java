/*
 * Reads a named configuration through ConfigManager.getNewDevConfig, which fetches the text and
 * parses it into the caller's object, then reports the code, channel and that object to a
 * listener. SettingsTaskLauncher starts it with channel -1 and the name WLan.
 */
package com.mm.android.olddevicemodule.c.a;

import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.ObjectValueInfo;
import com.mm.android.olddevicemodule.entity.StringIntInfo;

public class NewConfigReadTask extends DeviceLoginTask {
    public interface NewConfigReadListener {
        public void onNewConfigRead(int retCode, int channel, Object value);
    }
    private int channel;
    private String configName;
    private Object value;
    private NewConfigReadListener listener;
    public NewConfigReadTask(Device device, int channel, String configName, Object value, NewConfigReadListener listener) {
        this.channel = channel;
        this.device = device;
        this.configName = configName;
        this.value = value;
        this.listener = listener;
    }

    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        StringIntInfo stringIntInfo = new StringIntInfo();
        // channel becomes the SDK channel argument of the fetch.
        stringIntInfo.value = channel;
        stringIntInfo.name = configName;
        ObjectValueInfo objectValueInfo = new ObjectValueInfo();
        objectValueInfo.value = value;
        if(ConfigManager.getInstance().getNewDevConfig(loginId, stringIntInfo, objectValueInfo)){
            return 0;
        } else {
            // Either the SDK error from the fetch, or -1 when parsing failed.
            return objectValueInfo.code;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            // value is the same object whether or not parsing succeeded, so retCode decides
            // whether it holds device data.
            listener.onNewConfigRead(result, channel, value);
        }
    }
}
