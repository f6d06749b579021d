/*
 * Default AppInit that by default runs in the main process, asynchronously, at priority 0. init2
 * stores the result of doInit, which delegates to initLegacy unless overridden. A false result
 * leaves initDone false, so the next init2 call runs doInit again.
 */
package app.init.core;

import android.app.Application;

import androidx.annotation.CallSuper;

public abstract class BaseInitializer implements AppInit {
    private boolean initDone = false;

    @Override
    public int[] getProcesses() {
        return PROCESS_MAIN;
    }

    public final void init2(Application application, int currentPid) {
        // 已初始化且 shouldInit() 为 true 时跳过
        if (!this.initDone || !this.shouldInit()) {
            this.initDone = this.doInit(application, currentPid);
        }

    }

    @CallSuper
    protected boolean doInit(Application application, int pid) {
        return this.initLegacy(application);
    }

    public boolean isAsync() {
        return true;
    }

    @Deprecated
    protected boolean initLegacy(Application application) {
        return true;
    }

    protected boolean shouldInit() {
        return true;
    }

    public int priority() {
        return 0;
    }
}
