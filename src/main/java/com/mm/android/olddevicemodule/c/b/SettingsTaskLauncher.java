/*
 * Creates and starts this package's settings tasks and the config read tasks of
 * com.mm.android.olddevicemodule.c.a, supplying the fixed arguments each one needs. One lazily
 * created instance is shared. Each launch method builds a new task and calls execute() at once, so
 * results arrive only through the given listener.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.CFG_NETAPP_WLAN;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.company.NetSDK.SDKDEV_WLAN_DEVICE_LIST_EX;
import com.mm.android.olddevicemodule.c.a.ConfigReadTask;
import com.mm.android.olddevicemodule.c.a.NewConfigReadTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.WlanInfo;

public class SettingsTaskLauncher {
    private static SettingsTaskLauncher instance;

    public static SettingsTaskLauncher getInstance() {
        if (instance == null) {
            instance = new SettingsTaskLauncher();
        }
        return instance;
    }
    /**
     * WlanSetTask's constructor is package-private, so classes outside this package start that
     * task through this method.
     */
    public void launchWlanSet(Device device, WlanInfo wlanInfo, String password,
                              WlanSetTask.WlanSetListener listener) {
        WlanSetTask task = new WlanSetTask(device, wlanInfo, password, listener);
        task.execute();
    }
    public void launchDiskFormat(Device device, NET_DEV_DISKSTATE diskState,
                              DiskFormatTask.DiskFormatListener listener) {
        DiskFormatTask task = new DiskFormatTask(device, diskState, listener);
        task.execute();
    }

    /**
     * Reads into a fresh SDKDEV_WLAN_DEVICE_LIST_EX. ConfigReadTask passes config number 88 as
     * channelId and channel 0 as alarmType.
     */
    public void launchWlanDeviceList(Device device, ConfigReadTask.ConfigReadListener listener) {
        SDKDEV_WLAN_DEVICE_LIST_EX stuWlanDeviceList = new SDKDEV_WLAN_DEVICE_LIST_EX();
        ConfigReadTask task = new ConfigReadTask(device, 0, 88,
                stuWlanDeviceList, listener);
        task.execute();
    }

    /**
     * Reads the WLan config for channel -1 into a fresh CFG_NETAPP_WLAN, the same request
     * WlanSetTask makes before it writes.
     */
    public void launchNewConfigRead(Device device, NewConfigReadTask.NewConfigReadListener listener) {
        CFG_NETAPP_WLAN wlanConfig = new CFG_NETAPP_WLAN();
        NewConfigReadTask task = new NewConfigReadTask(device, -1, "WLan",
                wlanConfig, listener);
        task.execute();
    }

    public void launchHardDiskState(Device device, HardDiskStateTask.HardDiskStateListener listener) {
        HardDiskStateTask task = new HardDiskStateTask(device, listener);
        task.execute();
    }

    /**
     * The arguments reach UserInfoTask as params. userName arrives as params[0], which is matched
     * against right names, and rightName arrives as params[1], the alternative match. The user
     * whose rights are checked is the device's real user name.
     */
    public void launchUserInfoQuery(Device device, String userName, String rightName,
                                    UserInfoTask.UserInfoListener listener) {
        UserInfoTask task = new UserInfoTask(device, listener);
        task.execute(userName, rightName);
    }
}
