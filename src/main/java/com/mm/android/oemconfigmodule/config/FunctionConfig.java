/*
 * Plain holder for feature switches, each filled by a setter from the function XML and read
 * through an is-getter. The fields are primitive booleans, so any switch whose element is missing
 * from the XML stays false. The one derived answer, isVoiceAssistantEnable, combines the Alexa and
 * Google Home flags rather than storing its own value.
 */
package com.mm.android.oemconfigmodule.config;

import com.mm.android.oemconfigmodule.base.BaseConfig;

public class FunctionConfig extends BaseConfig {

    /**
     * Each field below is written by one FunctionConfigHandler listener, and that listener sets it
     * true only for the text true.
     */
    private boolean thirdLoginEnable;  // 第三方登陆

    private boolean liveShareEnable;  //  直播分享

    private boolean functionGuideEnable;  //  功能引导

    private boolean feedbackEnable;  // 意见反馈

    private boolean toolSettingEnable;  //  工具设置

    private boolean cloudStorageEnable;  // 云存储

    private boolean emailVerificationEnable;  //  邮箱验证

    private boolean rateScoreEnable;  // 评分

    private boolean huaweiPushEnable; // 华为push开关

    private boolean phoneRegisterEnable; // 手机号注册

    private boolean advertEnable; // 广告

    private boolean aiServiceEnable;  // ai创新服务相关

    private boolean geetestEnable;  // 极验

    /**
     * Filled from the XML element buried_point, whose name has no _enable suffix.
     */
    private boolean buriedPointEnable; // 打点

    /**
     * Filled from the element geofencing, with no _enable suffix.
     */
    private boolean geofencingEnable; //  地理围栏

    /**
     * Filled from the element preview_shortcut.
     */
    private boolean previewShortcutEnable; // 预览快捷方式

    /**
     * Filled from the element smart_scene.
     */
    private boolean smartSceneEnable;  // 智能场景

    /**
     * Filled from the element iot_preview.
     */
    private boolean iotPreviewEnable;  // Iot预览

    /**
     * Filled from the element data_protection and read by the provider's
     * isDataProtectionSupported.
     */
    private boolean dataProtectionEnable;  // data protection tip after an IoT bind

    /**
     * Set from alexa_enable nested under more_service, not from an element directly under the
     * root.
     */
    private boolean alexaEnable;

    /**
     * Set from google_home_enable, also nested under more_service.
     */
    private boolean googleHomeEnable;

    public boolean isAdvertEnable() {
        return advertEnable;
    }

    public boolean isAiServiceEnable() {
        return aiServiceEnable;
    }

    public boolean isAlexaEnable() {
        return alexaEnable;
    }

    public boolean isBuriedPointEnable() {
        return buriedPointEnable;
    }

    public boolean isCloudStorageEnable() {
        return cloudStorageEnable;
    }

    public boolean isEmailVerificationEnable() {
        return emailVerificationEnable;
    }

    public boolean isFeedbackEnable() {
        return feedbackEnable;
    }

    public boolean isFunctionGuideEnable() {
        return functionGuideEnable;
    }

    public boolean isGeetestEnable() {
        return geetestEnable;
    }

    public boolean isGeofencingEnable() {
        return geofencingEnable;
    }

    public boolean isGoogleHomeEnable() {
        return googleHomeEnable;
    }

    public boolean isIotPreviewEnable() {
        return iotPreviewEnable;
    }

    public boolean isDataProtectionEnable() {
        return dataProtectionEnable;
    }

    /**
     * Returns true when either assistant is on. For example, alexa false with google home true
     * gives true; it is false only when both are false.
     */
    public boolean isVoiceAssistantEnable() {
        return alexaEnable || googleHomeEnable;
    }

    public boolean isPhoneRegisterEnable() {
        return phoneRegisterEnable;
    }

    public boolean isPreviewShortcutEnable() {
        return previewShortcutEnable;
    }

    public boolean isRateScoreEnable() {
        return rateScoreEnable;
    }

    public boolean isSmartSceneEnable() {
        return smartSceneEnable;
    }

    public boolean isThirdLoginEnable() {
        return thirdLoginEnable;
    }

    public boolean isToolSettingEnable() {
        return toolSettingEnable;
    }

    public void setAdvertEnable(boolean advertEnable) {
        this.advertEnable = advertEnable;
    }

    @Override
    public String toString() {
        return "FunctionConfig{" +
                "thirdLoginEnable=" + thirdLoginEnable +
                ", liveShareEnable=" + liveShareEnable +
                ", functionGuideEnable=" + functionGuideEnable +
                ", feedbackEnable=" + feedbackEnable +
                ", toolSettingEnable=" + toolSettingEnable +
                ", cloudStorageEnable=" + cloudStorageEnable +
                ", emailVerificationEnable=" + emailVerificationEnable +
                '}';
    }

    public void setAiServiceEnable(boolean aiServiceEnable) {
        this.aiServiceEnable = aiServiceEnable;
    }

    public void setAlexaEnable(boolean alexaEnable) {
        this.alexaEnable = alexaEnable;
    }

    public void setBuriedPointEnable(boolean buriedPointEnable) {
        this.buriedPointEnable = buriedPointEnable;
    }

    public void setCloudStorageEnable(boolean cloudStorageEnable) {
        this.cloudStorageEnable = cloudStorageEnable;
    }

    public void setEmailVerificationEnable(boolean emailVerificationEnable) {
        this.emailVerificationEnable = emailVerificationEnable;
    }

    public void setFeedbackEnable(boolean feedbackEnable) {
        this.feedbackEnable = feedbackEnable;
    }

    public void setFunctionGuideEnable(boolean functionGuideEnable) {
        this.functionGuideEnable = functionGuideEnable;
    }

    public void setGeetestEnable(boolean geetestEnable) {
        this.geetestEnable = geetestEnable;
    }

    public void setGeofencingEnable(boolean geofencingEnable) {
        this.geofencingEnable = geofencingEnable;
    }

    public void setGoogleHomeEnable(boolean googleHomeEnable) {
        this.googleHomeEnable = googleHomeEnable;
    }

    public void setHuaweiPushEnable(boolean huaweiPushEnable) {
        this.huaweiPushEnable = huaweiPushEnable;
    }

    public void setIotPreviewEnable(boolean iotPreviewEnable) {
        this.iotPreviewEnable = iotPreviewEnable;
    }

    public void setDataProtectionEnable(boolean dataProtectionEnable) {
        this.dataProtectionEnable = dataProtectionEnable;
    }

    public void setLiveShareEnable(boolean liveShareEnable) {
        this.liveShareEnable = liveShareEnable;
    }

    public void setPhoneRegisterEnable(boolean phoneRegisterEnable) {
        this.phoneRegisterEnable = phoneRegisterEnable;
    }

    public void setPreviewShortcutEnable(boolean previewShortcutEnable) {
        this.previewShortcutEnable = previewShortcutEnable;
    }

    public void setRateScoreEnable(boolean rateScoreEnable) {
        this.rateScoreEnable = rateScoreEnable;
    }

    public void setSmartSceneEnable(boolean smartSceneEnable) {
        this.smartSceneEnable = smartSceneEnable;
    }

    public void setThirdLoginEnable(boolean thirdLoginEnable) {
        this.thirdLoginEnable = thirdLoginEnable;
    }

    public void setToolSettingEnable(boolean toolSettingEnable) {
        this.toolSettingEnable = toolSettingEnable;
    }
}
