/*
 * Broadcasts a DefaultEvent on the default EventBus, closes the calling activity when there is
 * one, and always reports success; the Void parameter is ignored.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.eventbus.event.DefaultEvent;

import org.greenrobot.eventbus.EventBus;

public class DeviceEventExecute extends AbstractActionHandler<Void> {

    @Override
    public void execute(Activity activity, ResultConsumer callback, Void aVoid) {
        EventBus.getDefault().post(new DefaultEvent());
        if (activity != null) {
            activity.finish();
        }
        succeed(callback);
    }
}
