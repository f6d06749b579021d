/*
 * Base for action handlers that wraps each outcome in an ActionResult and passes it to a
 * ResultConsumer that may be null. By default execute does nothing and no supported codes are
 * reported.
 */
package com.lc.lib.dispatch.handler;

import android.app.Activity;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.ResultConsumer;

public abstract class AbstractActionHandler<P> implements ActionHandler<P> {
    /**
     * Every helper below goes through here, so a null consumer drops the result instead of
     * throwing.
     */
    protected void invokeCallback(ResultConsumer resultConsumer, Object result) {
        if (resultConsumer != null) {
            resultConsumer.invoke(result);
        }
    }

    @Override // com.lc.lib.dispatch.handler.ActionHandler
    public void execute(Activity activity, ResultConsumer resultConsumer, P p) {
    }

    /**
     * The code text is parsed as an int before the consumer is reached. So "404" gives
     * failure(404, message), while a null or non-numeric code throws NumberFormatException and
     * nothing is reported.
     */
    protected Object failParsed(ResultConsumer resultConsumer, String code, String message) {
        invokeCallback(resultConsumer, ActionResult.failure(Integer.valueOf(code).intValue(), message));
        return null;
    }

    /**
     * Each helper returns null, so a handler method that returns Object can report and exit in one
     * statement, e.g. return failRejected(consumer).
     */
    protected Object failRejected(ResultConsumer resultConsumer) {
        invokeCallback(resultConsumer, ActionResult.failure(-997));
        return null;
    }

    protected Object failTimeout(ResultConsumer resultConsumer) {
        invokeCallback(resultConsumer, ActionResult.failure(-1001));
        return null;
    }

    protected Object failUnsupported(ResultConsumer resultConsumer) {
        invokeCallback(resultConsumer, ActionResult.failure(-995));
        return null;
    }

    @Override // com.lc.lib.dispatch.handler.ActionHandler
    public int[] getSupportedCodes() {
        return null;
    }

    protected Object succeed(ResultConsumer resultConsumer) {
        invokeCallback(resultConsumer, ActionResult.success(null));
        return null;
    }

    protected Object succeedWith(ResultConsumer resultConsumer, Object result) {
        invokeCallback(resultConsumer, ActionResult.success(result));
        return null;
    }
}
