package com.lc.lib.dispatch.startup;

import android.app.Application;

import base.module.startup.task.base.BaseInitializer;

public class InitProtocolTask extends BaseInitializer {
    @Override
    protected boolean doInit(Application application) {
        // Loads protocols through the singleton; a repeat call only re-registers what is already
        // loaded.
        ProtocolManager.getInstance().init(application);
        return false;
    }
}
