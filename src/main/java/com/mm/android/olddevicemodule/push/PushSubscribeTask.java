/*
 * Runs in the background on a logged-in device handle and registers the device's push
 * subscriptions for Android, then for iOS. It reports 20000 or the SDK's last error code to a
 * listener, along with the channel and subscription map it was built with. params must hold the
 * register ID, device ID and device name, in that order.
 */
package com.mm.android.olddevicemodule.push;

import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

import java.util.HashMap;
import java.util.LinkedList;

public class PushSubscribeTask extends DeviceLoginTask {


    private PushSubscribeListener listener ;
    private int channel ;
    /**
     * Keeps its own copy of the caller's entries, so later adding or removing keys in the caller's
     * map does not change what is sent or reported.
     */
    private HashMap<String, LinkedList<Integer>> subscriptions = new HashMap<>() ;

    public PushSubscribeTask(Device dev, PushSubscribeListener listener, int channel, HashMap<String, LinkedList<Integer>> subscriptions) {
        this.device = dev ;
        this.listener = listener ;
        this.channel = channel ;
        this.subscriptions.clear();
        this.subscriptions.putAll(subscriptions) ;
    }

    @Override
    protected Integer runWithHandle(long logHandle, String... params) {

        //subscribe android push first, then ios push
        boolean pushRet = PushSubscribeHelper.getInstance().subscribeAndroidPush(logHandle,params[0]+ "_Android", 86400000000L, subscriptions, params[1], params[2]);
        // If the Android subscription fails, the iOS one is never tried, and the error comes from
        // INetSDK.GetLastError right after the failed call.
        if(!pushRet){
            return INetSDK.GetLastError();
        }else{
            // The register ID gets a platform suffix, so "abc" becomes "abc_IOS" here and
            // "abc_Android" above. The period is larger than an int can hold, and the helper caps
            // it.
            pushRet = PushSubscribeHelper.getInstance().subscribeIosPush(logHandle,params[0]+ "_IOS", 86400000000L, subscriptions, params[1], params[2]);
            if(!pushRet){
                return INetSDK.GetLastError();
            }else{
                return 20000;
            }
        }

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if(listener != null){
            listener.onSubscribeResult(result,channel, subscriptions);
        }
    }

    public interface PushSubscribeListener{
        public void onSubscribeResult(int result, int channel, HashMap<String, LinkedList<Integer>> subscriptions);
    }
}
