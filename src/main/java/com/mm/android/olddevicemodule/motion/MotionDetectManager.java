/*
 * Starts reads and writes of one device channel's motion-detection config as background tasks, and
 * each task reports back through its own listener. A single shared instance is created lazily and
 * reached through getInstance.
 */
package com.mm.android.olddevicemodule.motion;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.olddevicemodule.db.Device;

import java.util.concurrent.Executors;

public class MotionDetectManager {

    /**
     * Declared volatile so that the unlocked null check in getInstance sees a fully built instance
     * when another thread made it.
     */
    private volatile static MotionDetectManager instance = null ;

    public static MotionDetectManager getInstance(){
        if(instance == null){
            synchronized (MotionDetectManager.class){
                if(instance == null){
                    instance = new MotionDetectManager();
                }
            }
        }
        return instance ;
    }

    /**
     * Each call builds a new cached thread pool, so a query never waits behind other AsyncTasks.
     * setMotionDetect uses the default AsyncTask executor instead.
     */
    public void queryMotionDetect(Device dev, int channel, MotionDetectQueryTask.MotionDetectQueryListener listener){
        MotionDetectQueryTask task = new MotionDetectQueryTask(dev,channel,listener);
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    public void setMotionDetect(Device dev, int channel, CFG_MOTION_INFO info, MotionDetectSetTask.MotionDetectSetListener listener){
        MotionDetectSetTask task = new MotionDetectSetTask(dev,channel,info,listener) ;
        task.execute(new String[0]);
    }

}
