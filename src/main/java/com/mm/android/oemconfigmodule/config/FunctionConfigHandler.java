/*
 * Builds the SAX content handler that maps the oem_config_function document onto a new
 * FunctionConfig, with one end-of-text listener per switch element. The listeners cast the shared
 * config field back to FunctionConfig, so the field is assigned before any listener is registered.
 * Each call produces a fresh object, which the inherited parse returns after parsing. Values go
 * through Boolean.valueOf, so only the text true, in any case and with no surrounding whitespace,
 * turns a switch on. Values such as 1, yes or " true " all give false.
 */
package com.mm.android.oemconfigmodule.config;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import org.xml.sax.ContentHandler;

import com.mm.android.oemconfigmodule.base.BaseConfigParser;

public class FunctionConfigHandler extends BaseConfigParser {

    @Override
    public ContentHandler createContentHandler() {
        // The config is replaced on every call, so a second parse starts from all-false switches
        // instead of carrying values over from the first document.
        config = new FunctionConfig();
        RootElement rootElement = new RootElement("oem_config_function");

        // getChild matches direct children of the root only, so a switch element nested deeper is
        // not read.
        Element third_login_enable = rootElement.getChild("third_login_enable");
        third_login_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setThirdLoginEnable((Boolean.valueOf(body)));
            }
        });

        // android.sax dispatches by element name, so the XML may list these switches in any order.
        Element cloud_storage_enable = rootElement.getChild("cloud_storage_enable");
        cloud_storage_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setCloudStorageEnable(Boolean.valueOf(body));
            }
        });

        Element live_share_enable = rootElement.getChild("live_share_enable");
        live_share_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setLiveShareEnable(Boolean.valueOf(body));
            }
        });

        Element function_guide_enable = rootElement.getChild("function_guide_enable");
        function_guide_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setFunctionGuideEnable(Boolean.valueOf(body));
            }
        });

        // The Alexa and Google Home switches sit one level down, inside more_service; elements
        // with the same names directly under the root are not matched.
        Element more_service = rootElement.getChild("more_service");
        Element alexa_enable = more_service.getChild("alexa_enable");
        alexa_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setAlexaEnable(Boolean.valueOf(body));
            }
        });

        Element google_home_enable = more_service.getChild("google_home_enable");
        google_home_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setGoogleHomeEnable(Boolean.valueOf(body));
            }
        });

        Element feedback_enable = rootElement.getChild("feedback_enable");
        feedback_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setFeedbackEnable(Boolean.valueOf(body));
            }
        });

        Element tool_setting_enable = rootElement.getChild("tool_setting_enable");
        tool_setting_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setToolSettingEnable(Boolean.valueOf(body));
            }
        });

        Element email_verification_enable = rootElement.getChild("email_verification_enable");
        email_verification_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setEmailVerificationEnable(Boolean.valueOf(body));
            }
        });

        Element rate_score_enable = rootElement.getChild("rate_score_enable");
        rate_score_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setRateScoreEnable(Boolean.valueOf(body));
            }
        });

        Element huawei_push_enable = rootElement.getChild("huawei_push_enable");
        huawei_push_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setHuaweiPushEnable(Boolean.valueOf(body));
            }
        });

        Element phone_register_enable = rootElement.getChild("phone_register_enable");
        phone_register_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setPhoneRegisterEnable(Boolean.valueOf(body));
            }
        });

        Element advert_enable = rootElement.getChild("advert_enable");
        advert_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setAdvertEnable(Boolean.valueOf(body));
            }
        });

        Element ai_service_enable = rootElement.getChild("ai_service_enable");
        ai_service_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setAiServiceEnable(Boolean.valueOf(body));
            }
        });

        Element geetest_enable = rootElement.getChild("geetest_enable");
        geetest_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setGeetestEnable(Boolean.valueOf(body));
            }
        });

        // From here on, the element names drop the _enable suffix (buried_point, geofencing,
        // preview_shortcut, smart_scene, iot_preview, data_protection), so the XML must use these
        // exact names.
        Element buried_point = rootElement.getChild("buried_point");
        buried_point.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setBuriedPointEnable(Boolean.valueOf(body));
            }
        });

        Element geofencing = rootElement.getChild("geofencing");
        geofencing.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setGeofencingEnable(Boolean.valueOf(body));
            }
        });

        Element preview_shortcut = rootElement.getChild("preview_shortcut");
        preview_shortcut.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setPreviewShortcutEnable(Boolean.valueOf(body));
            }
        });

        // The variable is named smart_scene_enable, but the element matched is smart_scene.
        Element smart_scene_enable = rootElement.getChild("smart_scene");
        smart_scene_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setSmartSceneEnable(Boolean.valueOf(body));
            }
        });

        Element iot_preview_enable = rootElement.getChild("iot_preview");
        iot_preview_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setIotPreviewEnable(Boolean.valueOf(body));
            }
        });

        // This value is read back through FunctionConfigProvider.isDataProtectionSupported.
        Element data_protection_enable = rootElement.getChild("data_protection");
        data_protection_enable.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((FunctionConfig) config).setDataProtectionEnable(Boolean.valueOf(body));
            }
        });

        // If an element repeats, each occurrence calls its setter again, so the last value in the
        // document wins.
        return rootElement.getContentHandler();
    }
}
