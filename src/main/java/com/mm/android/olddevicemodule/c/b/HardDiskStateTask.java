/*
 * Queries a device's hard disk state into an SDK_HARDDISK_STATE created by the constructor and
 * gives the error code and that object to a listener. The task owns the object, QueryDevState
 * fills it with a 5000 timeout, and it is passed back whatever the result.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

public class HardDiskStateTask extends DeviceLoginTask {
    public interface HardDiskStateListener {
        public void onHardDiskState(int error, SDK_HARDDISK_STATE lpHardDiskState);
    }
    private HardDiskStateListener listener;
    private SDK_HARDDISK_STATE state;

    public HardDiskStateTask(Device device, HardDiskStateListener listener){
        this.listener = listener;
        this.device = device;
        this.state = new SDK_HARDDISK_STATE();
    }
    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        // state type 4 queries the hard disk state
        if (!INetSDK.QueryDevState(loginId, 4, state, 5000)) {
            return INetSDK.GetLastError();
        } else {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            // On a nonzero error, state may still be the empty object made in the constructor.
            listener.onHardDiskState(result, state);
        }
    }
}
