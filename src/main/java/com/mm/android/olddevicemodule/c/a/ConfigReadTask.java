/*
 * Reads one device configuration into a caller-supplied object and hands the return code, the
 * channel and that same object to a listener. runWithHandle wraps the object in a one-element
 * array for ConfigManager.getDevConfig, so the SDK fills the caller's object in place.
 */
package com.mm.android.olddevicemodule.c.a;

import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.IntPairInfo;
import com.mm.android.olddevicemodule.entity.ObjectArrayInfo;

public class ConfigReadTask extends DeviceLoginTask {
    public interface ConfigReadListener {
        public void onConfigRead(int retCode, int channel, Object value);
    }
    private int channel;
    private int configName;
    private Object value;
    private ConfigReadListener listener;

    public ConfigReadTask(Device device, int channel, int configName, Object value, ConfigReadListener listener) {
        this.channel = channel;
        this.device = device;
        this.configName = configName;
        this.value = value;
        this.listener = listener;
    }

    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        IntPairInfo intPairInfo = new IntPairInfo();
        // The int configName goes into channelId and channel goes into alarmType, and getDevConfig
        // hands them to the SDK in that order.
        intPairInfo.channelId = configName;
        intPairInfo.alarmType = channel;
        ObjectArrayInfo objectArrayInfo = new ObjectArrayInfo();
        objectArrayInfo.items = new Object[1];
        objectArrayInfo.items[0] = value;
        if(ConfigManager.getInstance().getDevConfig(loginId, intPairInfo, objectArrayInfo)){
            return 0;
        } else {
            // Returns the SDK's last error and also overwrites the count that getDevConfig stored
            // on failure.
            return objectArrayInfo.count = INetSDK.GetLastError();
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // value is passed back even when result is nonzero, so the listener has to check retCode
        // before reading it.
        if(listener != null) {
            // Reports the channel in the listener's channel argument.
            listener.onConfigRead(result, channel, value);
        }
    }
}
