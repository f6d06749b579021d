/*
 * Writes one named configuration object to a device through ConfigManager.setNewDevConfig and
 * reports the result code and the requested config name to a listener. The channel, name and
 * object map onto the code, text and data fields of an ObjectResultInfo.
 */
package com.mm.android.olddevicemodule.c.a;

import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.AlarmChannelInfo;
import com.mm.android.olddevicemodule.entity.ObjectResultInfo;

public class ConfigWriteTask extends DeviceLoginTask {
    private int channel;
    private String configName;
    private Object value;
    private ConfigWriteListener listener;
    public ConfigWriteTask(Device device, int channel, String configName, Object value, ConfigWriteListener listener) {
        this.channel = channel;
        this.device = device;
        this.configName = configName;
        this.value = value;
        this.listener = listener;
    }

    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        ObjectResultInfo objectResultInfo = new ObjectResultInfo();
        objectResultInfo.code = channel;
        objectResultInfo.text = configName;
        objectResultInfo.data = value;
        AlarmChannelInfo alarmChannelInfo = new AlarmChannelInfo();
        if(ConfigManager.getInstance().setNewDevConfig(loginId, objectResultInfo, alarmChannelInfo)){
            return 0;
        } else {
            // Holds the packing error or the send error written by setNewDevConfig; 0 is returned
            // only on success.
            return alarmChannelInfo.channelCount;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            // Only the name is reported back, not the written object, so one listener can tell
            // several writes apart by name.
            listener.onConfigWritten(result, configName);
        }
    }

    public interface ConfigWriteListener {
        public void onConfigWritten(int retCode, String requestConfigName);
    }
}
