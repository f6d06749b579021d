/*
 * Forwards the ext value of a PostNoticeToRNInfo payload to RnFacade under the config key
 * IOT_NOTICE. A null payload is ignored, and no result is sent to the caller on either path.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.RnFacade;
import com.mm.android.react.param.PostNoticeToRNInfo;

public class PostNoticeExecute extends AbstractActionHandler<PostNoticeToRNInfo> {

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, PostNoticeToRNInfo resultInfo) {
        if (resultInfo != null){
            RnFacade.setConfig("IOT_NOTICE",resultInfo.getExt());
        }
    }
}
