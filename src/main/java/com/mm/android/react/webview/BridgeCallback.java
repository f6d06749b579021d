/*
 * Turns dispatch callback outcomes into JSON ActionResult strings for the subclass's sendResult:
 * success uses code 100 with an empty message, and failure uses the numeric failure code.
 */
package com.mm.android.react.webview;

import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.JsonUtils;

public abstract class BridgeCallback implements Callback {

    @Override
    public void onFail(String code, String msg) {
        // Integer.valueOf throws NumberFormatException if code is not a decimal integer, so
        // sendResult is never reached for such codes.
        ActionResult actionResult = ActionResult.failure(Integer.valueOf(code), msg);
        sendResult(JsonUtils.toJson(actionResult));
    }

    @Override
    public void onSuccess(Object object) {
        sendResult(JsonUtils.toJson(new ActionResult(100, "", object)));
    }

    public abstract void sendResult(String actionResult);
}
