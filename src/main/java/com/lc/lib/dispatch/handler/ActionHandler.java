/*
 * Contract for handlers that run against an Activity, report through a ResultConsumer and take a
 * typed parameter.
 */
package com.lc.lib.dispatch.handler;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;

public interface ActionHandler<P> {
    void execute(Activity activity, ResultConsumer resultConsumer, P p);

    int[] getSupportedCodes();
}
