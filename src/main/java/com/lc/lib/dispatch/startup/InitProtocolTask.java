/*
 * Startup initializer that loads protocols through the ProtocolManager singleton using the
 * application, and always returns false from doInit.
 */
package com.lc.lib.dispatch.startup;

import android.app.Application;

import app.init.core.BaseInitializer;

public class InitProtocolTask extends BaseInitializer {
    @Override
    protected boolean doInit(Application application, int process) {
        ProtocolManager.getInstance().init(application);
        return false;
    }
}
