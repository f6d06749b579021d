/*
 * Sends one disk control command for the given disk state to a logged-in device and reports the
 * SDK error code, or 0 on success, to a listener. The caller's NET_DEV_DISKSTATE is placed into a
 * DISKCTRL_PARAM whose index and control-type fields are both set to 0. The SDK call waits with a
 * 1000 * 20 = 20000 timeout.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.DISKCTRL_PARAM;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

public class DiskFormatTask extends DeviceLoginTask {
    public interface DiskFormatListener {
        public void onDiskFormatted(int error);
    }
    private DiskFormatListener listener;
    private NET_DEV_DISKSTATE diskState;

    public DiskFormatTask(Device device, NET_DEV_DISKSTATE diskState, DiskFormatListener listener){
        this.listener = listener;
        this.device = device;
        this.diskState = diskState;
    }
    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        DISKCTRL_PARAM stuCtrlParam = new DISKCTRL_PARAM();
        stuCtrlParam.nIndex = 0;
        stuCtrlParam.ctrlType = 0;
        // The field refers to the caller's own disk state object, so changes the caller makes to
        // it before the task runs are what gets sent.
        stuCtrlParam.stuDisk = diskState;

        // control type 2 is the disk control command
        if (!INetSDK.ControlDevice(loginId, 2, stuCtrlParam, 1000 * 20)) {
            return INetSDK.GetLastError();
        } else {
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            listener.onDiskFormatted(result);
        }
    }
}
