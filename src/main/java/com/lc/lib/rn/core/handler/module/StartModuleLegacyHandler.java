/*
 * Starts a module through ReactLauncher.start and reports success as soon as that call returns,
 * without waiting for the module to load; a null parameter is rejected.
 */
package com.lc.lib.rn.core.handler.module;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.dispatch.protocol.param.StartModuleParams;
import com.lc.lib.rn.react.ReactLauncher;

/**
 * 旧版启动模块（不推荐使用）
 */
@Deprecated
public class StartModuleLegacyHandler extends AbstractActionHandler<StartModuleParams> {

    @Override
    public void execute(Activity activity, ResultConsumer rc, StartModuleParams param) {
        super.execute(activity, rc, param);
        if (param == null) {
            failRejected(rc);
        } else {
            ReactLauncher.start(activity, param);
            succeed(rc);
        }
    }
}
