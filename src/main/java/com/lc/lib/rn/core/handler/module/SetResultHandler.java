/*
 * Ends a React Native session with a string result: the result is stored under
 * extra_rn_session_result and the host activity finishes with RESULT_OK.
 */
package com.lc.lib.rn.core.handler.module;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.dispatch.protocol.param.SetResultParam;
import com.lc.lib.rn.react.ReactHost;

public class SetResultHandler extends AbstractActionHandler<SetResultParam> {

    @Override
    public void execute(Activity activity, ResultConsumer rc, SetResultParam param) {
        super.execute(activity, rc, param);
        if(param == null || param.result == null) {
            failRejected(rc);
            return;
        }
        Bundle result = new Bundle();
        result.putString("extra_rn_session_result", param.result);
        // An activity that is not a ReactHost stays open, yet success is still reported below.
        if(activity instanceof ReactHost){
            ((ReactHost) activity).finishWithResult(Activity.RESULT_OK, result);
        }
        succeed(rc);
    }
}
