/*
 * Runs in the background on a logged-in device handle, queries an IO control state, and reports
 * the SDK call's boolean outcome and the returned Integer to a listener.
 */
package com.mm.android.olddevicemodule.push;

import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

public class AlarmIOStateTask extends DeviceLoginTask {

    /**
     * Takes the SDK call's return value, and the listener receives it as isOpend.
     */
    private boolean state ;
    private AlarmIOStateListener listener ;

    public AlarmIOStateTask(Device dev, AlarmIOStateListener listener) {
        this.device = dev ;
        this.listener = listener ;
    }

    @Override
    protected Integer runWithHandle(long logHandle, String... params) {
        Integer result = new Integer(0);
        this.state = INetSDK.QueryIOControlState(logHandle,1,null,result,5000);
        return result ;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null){
            listener.onStateResult(state,result);
        }
    }

    public interface AlarmIOStateListener{
        public void onStateResult(boolean isOpend,int result);
    }
}
