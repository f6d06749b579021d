/*
 * Wraps ConfigManager's generic device-config get and set for the config named "MotionDetect", and
 * turns the boolean outcome into an int where 0 means success. Both methods need a logged-in
 * handle, which the tasks that call them supply.
 */
package com.mm.android.olddevicemodule.motion;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.olddevicemodule.c.a.ConfigManager;
import com.mm.android.olddevicemodule.entity.ObjectValueInfo;
import com.mm.android.olddevicemodule.entity.AlarmChannelInfo;
import com.mm.android.olddevicemodule.entity.ObjectResultInfo;
import com.mm.android.olddevicemodule.entity.StringIntInfo;

public class MotionDetectProxy {

    private static MotionDetectProxy instance = null ;

    private MotionDetectProxy(){}

    public static MotionDetectProxy getInstance(){
        if(instance == null){
            instance = new MotionDetectProxy();
        }
        return instance ;
    }

    /**
     * The channel and config name travel in a StringIntInfo, and the caller's CFG_MOTION_INFO
     * travels in an ObjectValueInfo. On failure the method returns the code that ConfigManager
     * left in o.code.
     */
    public int getMotionDetect(long handle, int channel, CFG_MOTION_INFO info){
        StringIntInfo t = new StringIntInfo() ;
        t.value = channel ;
        t.name = "MotionDetect" ;

        ObjectValueInfo o = new ObjectValueInfo() ;

        o.value = info ;

        boolean flag = ConfigManager.getInstance().getNewDevConfig(handle, t, o);
        if(flag){
            return 0 ;
        }else{
            return o.code ;
        }

    }

    /**
     * Here the channel rides in ObjectResultInfo.code and the config name in text. On failure the
     * method returns, as the error, whatever ConfigManager left in AlarmChannelInfo.channelCount.
     */
    public int setMotionDetect(long handle, int channel,CFG_MOTION_INFO info){

        ObjectResultInfo o = new ObjectResultInfo() ;
        o.code = channel ;
        o.text  = "MotionDetect" ;
        o.data = info ;

        AlarmChannelInfo i = new AlarmChannelInfo() ;

        boolean flag = ConfigManager.getInstance().setNewDevConfig(handle, o, i);

        if(flag){
            return 0 ;
        }else{
            return i.channelCount ;
        }

    }
}
