/*
 * Points a device's wireless interface at a chosen network. It reads the current WLan config,
 * overwrites the SSID, key, encryption, flags and DNS servers of the first WLAN entry, and writes
 * the whole config back for channel -1. The rest of the config comes from the device, so only
 * these fields change. The listener gets connected, true only when the write succeeded, and the
 * code left in the write's error holder.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.CFG_NETAPP_WLAN;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.c.a.ConfigManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.AlarmChannelInfo;
import com.mm.android.olddevicemodule.entity.ObjectResultInfo;
import com.mm.android.olddevicemodule.entity.ObjectValueInfo;
import com.mm.android.olddevicemodule.entity.StringIntInfo;
import com.mm.android.olddevicemodule.entity.WlanInfo;

public class WlanSetTask extends DeviceLoginTask {
    public interface WlanSetListener {
        public void onWlanSet(boolean connected, int error);
    }
    private WlanInfo wlanInfo;
    private WlanSetListener listener;
    private String password;
    private boolean connected = false;

    WlanSetTask(Device device, WlanInfo wlanInfo, String password, WlanSetListener listener) {
        this.device = device;
        this.wlanInfo = wlanInfo;
        this.password = password;
        this.listener = listener;
    }
    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        StringIntInfo stringIntInfo = new StringIntInfo();
        stringIntInfo.value = -1;
        stringIntInfo.name = "WLan";
        ObjectValueInfo objectValueInfo = new ObjectValueInfo();
        CFG_NETAPP_WLAN info = new CFG_NETAPP_WLAN();
        objectValueInfo.value = info;
        // A failed read returns its error without writing anything and leaves connected false.
        if(!ConfigManager.getInstance().getNewDevConfig(loginId, stringIntInfo, objectValueInfo)){
            return objectValueInfo.code;
        }
        ObjectResultInfo objectResultInfo = new ObjectResultInfo();
        objectResultInfo.code = -1;
        objectResultInfo.text = "WLan";
        // Fresh zero-filled arrays of 36 and 32 bytes: a shorter SSID or password stays
        // NUL-padded, and one that encodes to more bytes makes System.arraycopy throw
        // IndexOutOfBoundsException. For example, an 8-character ASCII password fills bytes 0 to 7
        // and leaves 24 zeros.
        info.stuWlanInfo[0].szSSID = new byte[36];
        info.stuWlanInfo[0].szKeys[0] = new byte[32];
        // getBytes() uses the platform default charset, UTF-8 on Android, so each non-ASCII
        // character takes more than one byte.
        System.arraycopy(wlanInfo.getWlanSSID().getBytes(), 0, info.stuWlanInfo[0].szSSID, 0, wlanInfo.getWlanSSID().getBytes().length);
        System.arraycopy(password.getBytes(), 0, info.stuWlanInfo[0].szKeys[0], 0, password.getBytes().length);
        info.stuWlanInfo[0].nEncryption = wlanInfo.getWlanEncry();
        info.stuWlanInfo[0].bEnable = true;

        info.stuWlanInfo[0].bConnectEnable = true;
        info.stuWlanInfo[0].nKeyID = 0x0;
        info.stuWlanInfo[0].bKeyFlag = false;
        info.stuWlanInfo[0].bLinkEnable = true;
        // The two DNS entries get fixed public resolver addresses in 40-byte zero-filled arrays,
        // replacing whatever the device had.
        info.stuWlanInfo[0].stuNetwork.szDnsServers[0] = new byte[40];
        info.stuWlanInfo[0].stuNetwork.szDnsServers[1] = new byte[40];

        System.arraycopy("8.8.8.8".getBytes(), 0, info.stuWlanInfo[0].stuNetwork.szDnsServers[0], 0, "8.8.8.8".getBytes().length);
        System.arraycopy("8.8.4.4".getBytes(), 0, info.stuWlanInfo[0].stuNetwork.szDnsServers[1], 0, "8.8.4.4".getBytes().length);
        objectResultInfo.data = info;
        AlarmChannelInfo alarmChannelInfo = new AlarmChannelInfo();
        // True only when packing and sending both succeeded.
        connected = ConfigManager.getInstance().setNewDevConfig(loginId, objectResultInfo, alarmChannelInfo);
        // setNewDevConfig writes channelCount only on failure, so on success the returned value is
        // whatever a new AlarmChannelInfo starts with.
        return alarmChannelInfo.channelCount;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            listener.onWlanSet(connected, result);
        }
    }
}
