/*
 * Opens the intelligent scene screen through ARouter, passing the request's index as the scene
 * type in a Bundle. A null parameter rejects the callback; a null activity skips navigation
 * without any log.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.react.param.OpenGroupControlInfo;

public class OpenIntelligentSceneExecute extends AbstractActionHandler<OpenGroupControlInfo> {

    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, OpenGroupControlInfo param) {
        super.execute(activity,callbackArgs,param);
        if(param == null){
            failRejected(callbackArgs);
            return;
        }
        if (activity != null) {
            // The index is forwarded unchanged under the key SCENE_TYPE; an index of 2, for
            // example, arrives at the screen as SCENE_TYPE=2.
            int sceneType = param.getIndex();
            Bundle bundle = new Bundle();
            bundle.putInt("SCENE_TYPE", sceneType);
            ARouter.getInstance().build("/inteligentscene/activity/IntelligentSceneActivity")
                    .with(bundle)
                    .navigation(activity);
        }
    }
}
