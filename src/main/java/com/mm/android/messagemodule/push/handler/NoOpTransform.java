/*
 * Accepts an event and does nothing with it; getInstance lazily creates one shared instance and
 * hands it out.
 */
package com.mm.android.messagemodule.push.handler;

import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;

public class NoOpTransform implements IEventTransform<Object> {

    /**
     * Being volatile, together with the double check in getInstance, lets other threads see only a
     * fully built instance.
     */
    private volatile static IEventTransform<Object> instance;

    public static IEventTransform<Object> getInstance() {
        if (instance == null) {
            synchronized (NoOpTransform.class) {
                // This second check stops two threads that both passed the first check from each
                // creating an instance.
                if (instance == null) {
                    instance = new NoOpTransform();
                }
            }
        }

        return instance;
    }

    @Override
    public void doTransform(IDeviceId deviceId, String event, Object o) {
        String alarmMessageType = event.replaceAll("e_", "");
        // 相当于啥也不做
    }

}
