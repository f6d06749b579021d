/*
 * Runs in the background on a logged-in device handle. It reads an IO control state and the
 * channel's motion-detection config, then hands both, plus the config read's status code, to a
 * listener.
 */
package com.mm.android.olddevicemodule.motion;

import android.annotation.SuppressLint;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

@SuppressLint("UseValueOf")
public class MotionDetectQueryTask extends DeviceLoginTask {

    private CFG_MOTION_INFO motionInfo ;
    /**
     * Holds the IO state that the listener receives as its second argument. It starts at 0 and is
     * set back to 0 when the state query fails.
     */
    private Integer result ;
    private int channel ;
    private MotionDetectQueryListener listener ;

    public MotionDetectQueryTask(Device dev,int channel,MotionDetectQueryListener listener) {
        this.device = dev ;
        this.channel = channel ;
        this.listener = listener ;
        this.motionInfo = new CFG_MOTION_INFO();
        this.result = new Integer(0) ;
    }

    /**
     * Returns the config read's code, which is 0 on success and reaches the listener as
     * complex_result. A failed IO query does not stop the config read.
     */
    @Override
    protected Integer runWithHandle(long logHandle, String... params) {
        boolean ret = INetSDK.QueryIOControlState(logHandle, 2, null, result , 5000) ;
        if(!ret){
        	result = 0 ;
        }
        int ret_code = MotionDetectProxy.getInstance().getMotionDetect(logHandle, channel, motionInfo);
        return ret_code ;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null){
            // motionInfo is the same object that was given to the proxy, so the listener sees
            // whatever the config read wrote into it.
            listener.onQueryResult(result, this.result , this.motionInfo);
        }
    }

    public interface MotionDetectQueryListener{
        public void onQueryResult(int complex_result, int result ,CFG_MOTION_INFO  info);
    }

}
