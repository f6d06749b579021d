/*
 * Builds a SAX content handler that fills a fresh AppConfig from an XML document rooted at
 * oem_config_app, with one end-of-text listener per child element. The inherited parse method runs
 * the document through this handler and then returns the same config object.
 */
package com.mm.android.oemconfigmodule.app;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import org.xml.sax.ContentHandler;

import com.mm.android.oemconfigmodule.base.BaseConfigParser;

public class AppConfigHandler extends BaseConfigParser {

    @Override
    public ContentHandler createContentHandler() {
        // The config must be assigned before any listener fires, because each listener casts the
        // shared field and writes into it.
        config = new AppConfig();
        RootElement rootElement = new RootElement("oem_config_app");
        Element root_dir_name = rootElement.getChild("app_root_dir_name");
        root_dir_name.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((AppConfig) config).setRootDirName(body);
            }
        });
        // app_type holds an integer code passed to AppType.getAppType. A body with any non-digit
        // text, such as "base" or " 2", makes Integer.valueOf throw NumberFormatException.
        Element app_type = rootElement.getChild("app_type");
        app_type.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((AppConfig) config).setAppType(AppConfig.AppType.getAppType(Integer.valueOf(body)));
            }
        });
        // Only the text 1, after trimming, enables the flag. For example " 1 " gives true, while
        // "true" or "0" gives false.
        rootElement.getChild("device_lock_enable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((AppConfig) config).setDeviceLockEnabled("1".equals(body.trim()));
            }
        });
        rootElement.getChild("reset_password_enable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((AppConfig) config).setResetPasswordEnabled("1".equals(body.trim()));
            }
        });
        return rootElement.getContentHandler();
    }
}
