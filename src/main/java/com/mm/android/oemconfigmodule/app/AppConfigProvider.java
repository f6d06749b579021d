/*
 * Holds one process-wide AppConfig, parsed from the raw resource oem_config_app through
 * ConfigParser's APP path, and answers app-level questions from it. init must run before
 * getInstance, which throws otherwise. After the first init, later calls keep the existing
 * instance and ignore their context.
 */
package com.mm.android.oemconfigmodule.app;

import android.content.Context;

import com.mm.android.oemconfigmodule.ConfigParser;
import com.mm.android.oemconfigmodule.R;

public class AppConfigProvider {

    private AppConfig config;

    private volatile static AppConfigProvider instance;

    private AppConfigProvider(Context context) {
        // The cast requires ConfigParser to return an AppConfig for the APP type; any other type
        // throws ClassCastException during init.
        config = (AppConfig) new ConfigParser().createConfig(context, ConfigParser.ConfigType.APP,
                R.raw.oem_config_app);
    }

    public static AppConfigProvider getInstance() {
        if (instance == null) {
            throw new RuntimeException("请先在application中实例化AppConfigProvider");
        }
        return instance;
    }

    /**
     * 在Application中初始化
     */
    public static void init(Context context) {
        // This is double-checked locking. The volatile field lets the unlocked null check see a
        // fully built instance, and the second check inside the lock stops two racing threads from
        // both parsing.
        if (instance == null) {
            synchronized (AppConfigProvider.class) {
                if (instance == null) {
                    instance = new AppConfigProvider(context);
                }
            }
        }
    }

    /**
     * 获取App文件存储目录
     */
    public String getRootDirName() {
        return config.getRootDirName();
    }

    /**
     * 基本功能
     */
    public boolean isBaseType() {
        return config.getAppType() == AppConfig.AppType.BASE;
    }

    /**
     * 运营商定制
     */
    public boolean isOperatorCustomType() {
        return config.getAppType() == AppConfig.AppType.OPERATOR_CUSTOM;
    }

    /** Whether the tools screen offers the device lock entry. */
    public boolean isDeviceLockEnabled() {
        return config.isDeviceLockEnabled();
    }

    /** Whether the settings offer resetting a device password. */
    public boolean isResetPasswordEnabled() {
        return config.isResetPasswordEnabled();
    }
}
