/*
 * Builds a ResultCall pairing a call id with an ActionResult; a null funcId is only logged at
 * debug level and yields null.
 */
package com.lc.lib.dispatch.bean;

import com.lc.lib.dispatch.DispatchLogHolder;

/**
 * 结果调用
 */
public class ResultCall {
    public String callId;
    public ActionResult<Object> result;

    private ResultCall() {
    }

    @SuppressWarnings("unchecked")
    public static ResultCall newResultCall(String funcId, Object actionResult) {
        ResultCall call = null;
        if (funcId != null) {
            call = new ResultCall();
            call.callId = funcId;
            if (actionResult instanceof ActionResult) {
                call.result = (ActionResult<Object>) actionResult;
            } else {
                // A value that is not already an ActionResult is wrapped with code 100, an empty
                // message, and the value as its result.
                call.result = new ActionResult<>(100, "", actionResult);
            }
        } else {
            DispatchLogHolder.logger.debug("func is null");
        }
        return call;
    }

}
