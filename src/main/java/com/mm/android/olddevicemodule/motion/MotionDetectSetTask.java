/*
 * Runs in the background on a logged-in device handle. It writes a motion-detection config to one
 * channel and passes the proxy's result code, 0 on success, to a listener.
 */
package com.mm.android.olddevicemodule.motion;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

public class MotionDetectSetTask extends DeviceLoginTask {

    private CFG_MOTION_INFO motionInfo ;
    private int channel ;
    private MotionDetectSetListener listener ;

    public MotionDetectSetTask(Device dev,int channel,CFG_MOTION_INFO info,MotionDetectSetListener listener) {
        this.device = dev ;
        this.channel = channel ;
        // Only the reference is kept, so any changes the caller makes before the task runs are
        // part of what gets written.
        this.motionInfo = info ;
        this.listener = listener ;
    }

    @Override
    protected Integer runWithHandle(long logHandle, String... params) {
        return MotionDetectProxy.getInstance().setMotionDetect(logHandle, channel, motionInfo);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null){
            listener.onSetResult(result);
        }
    }

    public interface MotionDetectSetListener{
        public void onSetResult(int result);
    }

}
