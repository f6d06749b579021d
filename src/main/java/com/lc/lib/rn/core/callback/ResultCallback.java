/*
 * Adapts the dispatch Callback to one respond method, which receives the outcome as a
 * JSON-serialized ActionResult, so subclasses only implement respond.
 */
package com.lc.lib.rn.core.callback;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.JsonUtils;

public abstract class ResultCallback implements Callback {
    public abstract void respond(String resultJson);

    /**
     * The code must parse as an integer, otherwise Integer.valueOf throws NumberFormatException
     * before respond is called.
     */
    public void onFail(String code, String msg) {
        ActionResult actionResult = new ActionResult();
        actionResult.setCode(Integer.valueOf(code));
        actionResult.setMsg(msg);
        actionResult.setSuccess(false);
        respond(JsonUtils.toJson(actionResult));
    }

    public void onSuccess(Object result) {
        // Serializes an ActionResult built from 100, an empty message and the given result.
        respond(JsonUtils.toJson(new ActionResult(100, "", result)));
    }
}
