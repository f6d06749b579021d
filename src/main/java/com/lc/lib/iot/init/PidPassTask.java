/*
 * Loads the fallback "pid_pass" model while holding the shared SpinGuard. If "pid_pass" is not yet
 * authorized, it parses the default full model, reads and parses the platform template from the
 * asset path, and registers the full model. Registration marks "pid_pass" authorized, so later
 * runs do nothing.
 */
package com.lc.lib.iot.init;

import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.config.IotSessionManager;
import com.lc.lib.iot.config.ThingModelParser;
import com.lc.lib.iot.thing.ThingModel;

/**
 * 加载 pid pass
 */
public class PidPassTask implements Task {
    private final SpinGuard guard;

    public PidPassTask(SpinGuard guard) {
        this.guard = guard;
    }

    private void loadModels() throws Exception {
        if (!IotSessionManager.getInstance().isAuthorized("pid_pass")) {
            final ThingModelParser modelParser = new ThingModelParser();
            // 物模型全量插入
            ThingModel allModel = modelParser.parseDefaultModel();
            // 物模型标准模版
            String platformJson = modelParser.readAssetText(IotSessionManager.getInstance().getPlatformPath());
            ThingModel platformModel = modelParser.parseModel(platformJson);
            ThingManager thingManager = ThingManager.getInstance();
            // Must come before registerPidPass, because the index is built during registration and
            // takes the platform model from the manager at that moment.
            thingManager.setThingModel(platformModel);
            thingManager.registerPidPass(allModel);
        }
    }

    @Override
    public void run() {
        guard.acquire();
        try {
            loadModels();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            guard.release();
        }
    }
}
