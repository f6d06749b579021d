/*
 * Opens a web-view activity through ARouter with the URL carried in a WebUrlInfo payload, then
 * reports success to the caller.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.react.param.WebUrlInfo;

public class OpenWebUrlExecute extends AbstractActionHandler<WebUrlInfo>{

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, WebUrlInfo resultInfo) {
        // A null payload is rejected; a null activity returns without answering the caller.
        if(resultInfo == null){
            failRejected(resultConsumer);
        }else{
            if(activity == null){
                return;
            }else{
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", resultInfo.getUrl())
                        .navigation(activity);
                succeed(resultConsumer);
            }
        }
    }
}
