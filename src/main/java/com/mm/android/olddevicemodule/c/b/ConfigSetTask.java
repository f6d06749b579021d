/*
 * Fetches the named configuration for channel -1 and parses it into the caller's object, then
 * hands that object to the listener. readNewConfig follows the same two steps as
 * ConfigManager.getNewDevConfig. It differs in using its own much larger buffer, a 10000 timeout,
 * and a non-null restart holder passed to ParseData.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.ObjectValueInfo;
import com.mm.android.olddevicemodule.entity.StringIntInfo;

public class ConfigSetTask extends DeviceLoginTask {
    public interface ConfigSetListener {
        public void onConfigSet(int retCode, Object config);
    }
    private String configName;
    private Object value;
    private ConfigSetListener listener;
    public ConfigSetTask(Device device, String configName, Object value, ConfigSetListener listener) {
        this.device = device;
        this.configName = configName;
        this.value = value;
        this.listener = listener;
    }

    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        StringIntInfo stringIntInfo = new StringIntInfo();
        // -1 is sent as the channel argument of the fetch.
        stringIntInfo.value = -1;
        stringIntInfo.name = configName;
        ObjectValueInfo objectValueInfo = new ObjectValueInfo();
        objectValueInfo.value = value;
        if(readNewConfig(loginId, stringIntInfo, objectValueInfo)){
            return 0;
        } else {
            return objectValueInfo.code;
        }
    }
    /**
     * Returns true only if both the fetch and the parse succeed. A failed fetch leaves the SDK
     * error in value.code, and a failed parse leaves -1. The buffer holds 1024 * 1024 * 4 =
     * 4194304 chars, about 8 MB because a Java char is two bytes, and it is allocated anew on
     * every call.
     */
    public boolean readNewConfig(long loginId, StringIntInfo param, ObjectValueInfo value){
        Integer error = new Integer(0);
        char[] szOutBuffer = new char[1024 * 1024 * 4];
        Integer restart = new Integer(0);
        boolean ret = true;
        if(!INetSDK.GetNewDevConfig(loginId, param.name, param.value, szOutBuffer, 1024 * 1024 * 4, error, 1000 * 10)){
            ret = false;
            value.code = INetSDK.GetLastError();
        } else if(!INetSDK.ParseData(param.name, szOutBuffer, value.value, restart)){
            ret = false;
            value.code = -1;
        }
        return ret;
    }
    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            // Gets the same object whether or not it was filled, so retCode decides whether it is
            // usable.
            listener.onConfigSet(result, value);
        }
    }
}
