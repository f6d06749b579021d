/*
 * Parses oem_config_function through ConfigParser's FUNCTION path and exposes the feature switches
 * to the app. Most queries read straight through to the held FunctionConfig, so their answers
 * follow the XML rules of FunctionConfigHandler.
 */
package com.mm.android.oemconfigmodule.config;

import android.content.Context;

import com.mm.android.oemconfigmodule.ConfigParser;
import com.mm.android.oemconfigmodule.R;

public class FunctionConfigProvider {

    private FunctionConfig config;

    private volatile static FunctionConfigProvider instance;

    private FunctionConfigProvider(Context context) {
        // The cast requires ConfigParser to return a FunctionConfig for the FUNCTION type; any
        // other type throws ClassCastException during init.
        config = (FunctionConfig) new ConfigParser().createConfig(context, ConfigParser.ConfigType.FUNCTION, R.raw.oem_config_function);
    }

    public static FunctionConfigProvider getInstance() {
        // Returns null until init has run, so a query made through it before init throws
        // NullPointerException.
        return instance;
    }

    /**
     * 在Application中初始化
     */
    public static void init(Context context) {
        // Unlike AppConfigProvider.init, each call builds a new provider, parses the resource
        // again and replaces the previous instance.
        instance = new FunctionConfigProvider(context);
    }

    /**
     * 第三方登陆
     */
    public boolean isThirdLoginEnable() {
        return config.isThirdLoginEnable();
    }

    /**
     * 云存储
     */
    public boolean isCloudStorageEnable() {
        return config.isCloudStorageEnable();
    }

    /**
     * 直播分享
     */
    public boolean isLiveShareEnable() {
        return false;
    }

    /**
     * 功能引导
     */
    public boolean isFunctionGuideEnable() {
        return config.isFunctionGuideEnable();
    }

    /**
     * alexa
     */
    public boolean isAlexaEnable() {
        return config.isAlexaEnable();
    }

    /**
     * Google home
     */
    public boolean isGoogleHomeEnable() {
        return config.isGoogleHomeEnable();
    }

    /**
     * 语音助手，包括alexa和google home
     */
    public boolean isVoiceAssistantEnable() {
        // Returns true when either Alexa or Google Home is on. The value is computed by
        // FunctionConfig rather than read from an XML element of its own.
        return config.isVoiceAssistantEnable();
    }


    /**
     * 意见反馈
     */
    public boolean isFeedbackEnable() {
        return config.isFeedbackEnable();
    }

    /**
     * 工具设置
     */
    public boolean isToolSettingEnable() {
        return config.isToolSettingEnable();
    }

    /**
     * 邮箱验证
     */
    public boolean isEmailVerificationEnable() {
        return config.isEmailVerificationEnable();
    }

    /**
     * 评分
     */
    public boolean isRateScoreEnable() {
        return config.isRateScoreEnable();
    }

    /**
     * 手机号注册
     */
    public boolean isPhoneRegisterEnable() {
        return config.isPhoneRegisterEnable();
    }

    /**
     * 广告
     */
    public boolean isAdvertEnable() {
        return config.isAdvertEnable();
    }

    /**
     * Ai新服务
     */
    public boolean isAiServiceEnable() {
        return config.isAiServiceEnable();
    }

    /**
     * 极验
     */
    public boolean isGeetestEnable() {
        return config.isGeetestEnable();
    }

    /**
     * 打点
     */
    public boolean isBuriedPointEnable() {
        return config.isBuriedPointEnable();
    }

    /**
     * 地理围栏
     */
    public boolean isGeofencingEnable() {
        return config.isGeofencingEnable();
    }

    /**
     * 预览快捷方式
     */
    public boolean isPreviewShortcutEnable() {
        return config.isPreviewShortcutEnable();
    }

    /**
     * 智能场景
     */
    public boolean isSmartSceneEnable() {
        return config.isSmartSceneEnable();
    }

    /**
     * Iot预览
     */
    public boolean isIotPreviewEnable() {
        return config.isIotPreviewEnable();
    }

    /**
     * 数据保护 (the IoT bind-success step's data-protection tip)
     */
    public boolean isDataProtectionSupported() {
        // Reads dataProtectionEnable, which is filled from the data_protection element; this
        // method says Supported where the config says Enable.
        return config.isDataProtectionEnable();
    }
}
