/*
 * Forwards a React Native event, with its type and data taken from the parameter, to the cached
 * React instances through broadcastEvent, then reports success; a null parameter is rejected.
 */
package com.lc.lib.rn.core.handler.container;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.dispatch.protocol.param.NoticeReactNativeParam;
import com.lc.lib.rn.react.ReactInstanceCache;

public class NoticeReactNativeHandler extends AbstractActionHandler<NoticeReactNativeParam> {
    @Override
    public void execute(Activity activity, ResultConsumer rc, NoticeReactNativeParam param) {
        if (param == null) {
            failRejected(rc);
        } else {
            ReactInstanceCache.getInstance().broadcastEvent(param.eventType, param.data);
            succeed(rc);
        }
    }
}
