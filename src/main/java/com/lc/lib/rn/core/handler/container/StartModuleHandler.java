/*
 * Entry point for starting a React Native module: each non-null request gets its own
 * ModuleLauncher, which later reports success or failure back through this handler's succeed and
 * failParsed.
 */
package com.lc.lib.rn.core.handler.container;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.dispatch.protocol.param.StartModuleParams;
import com.lc.lib.rn.core.Launcher;
import com.lc.lib.rn.core.launcher.ModuleLauncher;
import com.lc.lib.rn.react.listener.ResultListener;

/**
 * 启动RN模块处理
 */
public class StartModuleHandler extends AbstractActionHandler<StartModuleParams> {

    /**
     * Shared by all instances. While it is null every launcher starts at once; otherwise this
     * listener receives the launcher and decides when start is called.
     */
    private static volatile ResultListener launchQueue;

    /**
     * ModuleLauncher, in another package, calls this method and succeed on the handler when
     * loading fails or finishes.
     */
    @Override
    public Object failParsed(ResultConsumer rc, String code, String msg) {
        return super.failParsed(rc, code, msg);
    }

    @Override
    public Object succeed(ResultConsumer rc) {
        return super.succeed(rc);
    }

    /**
     * 若设置了launchQueue，则交由其决定何时启动，否则直接启动
     */
    @Override
    public void execute(Activity activity, ResultConsumer rc, StartModuleParams param) {
        super.execute(activity, rc, param);
        if (param == null) {
            failRejected(rc);
        } else {
            // The launcher holds rc and this handler until it reports, so the reply to rc is sent
            // later, not inside execute.
            final Launcher launcher = new ModuleLauncher(activity, param, rc, this);
            if (launchQueue == null) {
                launcher.start();
            } else {
                launchQueue.onResult(launcher);
            }
        }
    }
}
