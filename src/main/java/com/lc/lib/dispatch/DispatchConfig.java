/*
 * Process-wide dispatch settings held in a lazily created singleton: the scheme provider and the
 * scheme list split from it, the web navigator, the parameter transform loader, and the set of
 * allowed module/method pairs. Provider, navigator and loader start as their DEFAULT
 * implementations. The allowed set starts empty, and the scheme list stays empty until
 * setSchemeProvider gets a non-null provider. Changing the transform loader makes
 * DispatchUriMapper reload its map in the background.
 */
package com.lc.lib.dispatch;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.handler.ModuleMethod;
import com.lc.lib.dispatch.parser.IParamTransformLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>配置管理</p>
 */
public class DispatchConfig {
    private DispatchConfig(){}

    public static volatile DispatchConfig instance;

    private SchemeProvider schemeProvider = SchemeProvider.DEFAULT;

    private WebNavigator navigator = WebNavigator.DEFAULT;

    private IParamTransformLoader paramTransformLoader = IParamTransformLoader.DEFAULT_PARAM_TRANSFORM_LOADER;

    private List<String> schemes = new ArrayList<>();

    private final Set<String> allowedMethods = new HashSet<>();

    public static DispatchConfig getInstance(){
        if (instance == null){
            synchronized (DispatchConfig.class){
                if (instance == null){
                    instance = new DispatchConfig();
                }
            }
        }
        return instance;
    }

    public WebNavigator getNavigator() {
        return navigator;
    }

    public List<String> getSchemes() {
        return schemes;
    }

    public IParamTransformLoader getParamTransformLoader() {
        return this.paramTransformLoader;
    }

    public Set<String> getAllowedMethods(){
        return allowedMethods;
    }

    public SchemeProvider getSchemeProvider(){
        return schemeProvider;
    }

    public void setNavigator(WebNavigator navigator) {
        this.navigator = navigator;
    }

    public void setParamTransformLoader(IParamTransformLoader paramTransformLoader) {
        this.paramTransformLoader = paramTransformLoader;
        // The reload runs on its own thread, so mapUri may still use the old map right after this
        // returns.
        DispatchUriMapper.loadTransformMap();
    }

    /**
     * A non-null call replaces the whole set, so calling with no arguments empties it, while a
     * null array keeps it. Null items are skipped, and each entry is stored as module + "/" +
     * method; module "a" with method "b" gives "a/b".
     */
    public void registerAllowedMethods(ModuleMethod... allowedMethods){
        if(allowedMethods != null){
            this.allowedMethods.clear();
            for(ModuleMethod item : allowedMethods){
                if(item != null) this.allowedMethods.add(item.module() + "/" + item.method());
            }
        }
    }

    /**
     * 设置协议配置
     *
     * @param schemeProvider schemeProvider
     */
    public void setSchemeProvider(final SchemeProvider schemeProvider) {
        this.schemeProvider = schemeProvider;
        if (schemeProvider != null) {
            this.schemes = Arrays.asList(schemeProvider.getSchemePattern().split("\\|"));
        }
    }

    public interface SchemeProvider {

        SchemeProvider DEFAULT = new SchemeProvider() {
            @Override
            public String getScheme() {
                return "lchg://";
            }

            @Override
            public String getSchemePattern() {
                return SchemeConfig.getSchemes(this);
            }
        };

        /**
         * @return 返回当前地址
         */
        String getScheme();

        /**
         * 拦截链接
         *
         * @return 返回多链接
         */
        String getSchemePattern();

    }

    /**
     * web导航
     */
    public interface WebNavigator {

        /**
         * 打开默认链接
         */
        WebNavigator DEFAULT = new WebNavigator() {
            @Override
            public void openUrl(Activity activity, String url) {
                // Opens the common web activity through ARouter, passing the URL as the "url"
                // extra.
                ARouter.getInstance()
                        .build("/LCBridgeModule/activity/CommonWebActivity")
                        .withString("url", url)
                        .navigation(activity);
            }
        };

        /**
         * 打开链接
         *
         * @param activity 当前
         * @param url      链接
         */
        void openUrl(Activity activity, String url);

    }
}
