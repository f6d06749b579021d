package com.mm.android.react;

import android.app.Activity;
import android.app.Application;

import app.init.core.BaseInitializer;

import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.dispatch.SchemeConfig;
import com.lc.lib.dispatch.handler.SimpleModuleMethod;
import com.lc.lib.dispatch.parser.IParamTransformLoader;

import java.util.HashMap;
import java.util.Map;

public class ReactDispatchModule extends BaseInitializer {
    @Override
    protected boolean initLegacy(Application application) {
        DispatchConfig.getInstance().setNavigator(new DispatchConfig.WebNavigator() {
            @Override
            public void openUrl(Activity activity, String url) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url)
                        .navigation(activity);
            }
        });
        DispatchConfig.getInstance().setSchemeProvider(new DispatchConfig.SchemeProvider() {
            @Override
            public String getScheme() {
                return "imou://";
            }

            @Override
            public String getSchemePattern() {
                return SchemeConfig.getSchemes(this);
            }
        });
        DispatchConfig.getInstance().setParamTransformLoader(new IParamTransformLoader() {
            @Override
            public Map<String, String> getTransformMap() {
                // Builds a new map on every call, so callers never share one instance.
                HashMap transformMap = new HashMap();
                transformMap.put("mn", "moduleName");
                transformMap.put("mk", "moduleKey");
                transformMap.put("ext", "extendParam");
                return transformMap;
            }
        });
        // Registers the module name and method name as a pair, so mqttRequest is allowed only
        // under iot.
        DispatchConfig.getInstance().registerAllowedMethods(new SimpleModuleMethod("iot", "mqttRequest"));
        return true;
    }

    @Override
    public int priority() {
        return 0;
    }
}
