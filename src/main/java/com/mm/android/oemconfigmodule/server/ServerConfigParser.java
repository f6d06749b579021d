/*
 * Builds the SAX content handler that turns the server configuration XML into a ServerConfig.
 * createContentHandler stores a fresh ServerConfig in the inherited config field. It then
 * registers one end-of-text listener per recognised element path under the oem_config_server root.
 * Each listener converts the element text and calls the matching setter. The returned handler
 * fills the object only while the XML is being parsed, so config is complete only once that parse
 * has ended. Elements not registered here, or found at another nesting depth, are skipped without
 * error.
 */
package com.mm.android.oemconfigmodule.server;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.mm.android.oemconfigmodule.base.BaseConfigParser;

import org.xml.sax.ContentHandler;

public class ServerConfigParser extends BaseConfigParser {

    @Override
    public ContentHandler createContentHandler() {
        // Replaced on every call. The listeners read the config field when they fire rather than
        // capturing this object. So if createContentHandler is called again before an earlier
        // parse finishes, that parse's remaining values go into the newer object.
        config = new ServerConfig();
        // The document's root element must carry exactly this name. Under any other root no
        // listener fires, and every field keeps its default.
        RootElement root = new RootElement("oem_config_server");
        // Boolean.valueOf yields true only for true in any letter case, so 1, yes or an empty body
        // all store false.
        root.getChild("log_enable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setLogEnabled(Boolean.valueOf(body));
            }
        });
        // A nested path matches only at this exact depth. An id element directly under the root,
        // or under a different parent, does not reach this listener.
        root.getChild("facebook").getChild("id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setFacebookId(body);
            }
        });
        // Kept in a local so the two child listeners below both attach under this one parent path.
        Element googlePush = root.getChild("google_push");
        googlePush.getChild("sender_id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setGooglePushSenderId(body);
            }
        });
        googlePush.getChild("api_key").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setGooglePushApiKey(body);
            }
        });
        root.getChild("hms_push").getChild("app_id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setHmsPushAppId(body);
            }
        });
        root.getChild("SSL_file_name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setSslFileName(body);
            }
        });
        root.getChild("service_protocol_version").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setServiceProtocolVersion(body);
            }
        });
        // If an element appears more than once, each occurrence calls its setter, so the last
        // value in the document wins.
        root.getChild("app_id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setAppId(body);
            }
        });
        root.getChild("project_id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setProjectId(body);
            }
        });
        // Adds a default\ prefix to the stored access key: a body of abc is saved as default\abc.
        // ServerConfigManager.getAccessKey returns that prefixed value.
        root.getChild("AK").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setAccessKey("default\\" + body);
            }
        });
        // Unlike the access key, the secret key is stored exactly as it appears in the element
        // text.
        root.getChild("SK").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setSecretKey(body);
            }
        });
        root.getChild("captcha_id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setCaptchaId(body);
            }
        });
        // Uses the same true-only rule as log_enable; this flag decides which entry port
        // getEntryServerUrl uses.
        root.getChild("https_enable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setHttpsEnabled(Boolean.valueOf(body));
            }
        });
        Element entryServer = root.getChild("entry_server");
        entryServer.getChild("host").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setEntryHost(body);
            }
        });
        // Integer.valueOf throws NumberFormatException for text that is not a plain decimal
        // integer, including an empty body or surrounding spaces. That exception propagates out of
        // the listener into the parse. A value such as 99999 is accepted as is, since no range is
        // checked.
        entryServer.getChild("http_port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setEntryHttpPort(Integer.valueOf(body));
            }
        });
        entryServer.getChild("https_port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setEntryHttpsPort(Integer.valueOf(body));
            }
        });
        root.getChild("h5_default_url").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setH5DefaultUrl(body);
            }
        });
        root.getChild("h5_cloud_default_url").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setH5CloudDefaultUrl(body);
            }
        });
        root.getChild("encrypt_iv").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setEncryptIv(body);
            }
        });
        Element shareWebServer = root.getChild("share_web_server");
        shareWebServer.getChild("host").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setShareWebHost(body);
            }
        });
        shareWebServer.getChild("port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setSharePort(Integer.valueOf(body));
            }
        });
        // Each server block from here on follows the same host and port pattern. Hosts are stored
        // as text and ports use the same Integer.valueOf rule.
        Element p2pServer = root.getChild("p2p_server");
        p2pServer.getChild("host").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setP2pHost(body);
            }
        });
        p2pServer.getChild("port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setP2pPort(Integer.valueOf(body));
            }
        });
        Element pushServer = root.getChild("push_server");
        pushServer.getChild("host").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setPushHost(body);
            }
        });
        // The push block has two port children under its one host, and each is stored in its own
        // field.
        pushServer.getChild("ios_port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setIosPushPort(Integer.valueOf(body));
            }
        });
        pushServer.getChild("android_port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setAndroidPushPort(Integer.valueOf(body));
            }
        });
        // This element's name does not match the field names. Its host and port children fill the
        // security server fields.
        Element securityServer = root.getChild("dahua_security_server");
        securityServer.getChild("host").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setSecurityServerHost(body);
            }
        });
        securityServer.getChild("port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setSecurityServerPort(Integer.valueOf(body));
            }
        });
        // The report and trace report values serve only as fallbacks in
        // ServerConfigManager.getReportServerList, used when the account service supplies no entry
        // of that type.
        Element reportServer = root.getChild("report_server");
        reportServer.getChild("host").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setReportHost(body);
            }
        });
        reportServer.getChild("port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setReportPort(Integer.valueOf(body));
            }
        });
        Element traceReportServer = root.getChild("trace_report_server");
        traceReportServer.getChild("host").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setTraceReportHost(body);
            }
        });
        traceReportServer.getChild("port").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setTracePort(Integer.valueOf(body));
            }
        });
        // These last two element names use camel case rather than the snake case used elsewhere.
        // The password element is spelled fakePasswd, so the XML must use exactly these spellings.
        root.getChild("fakeUsername").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setFakeUsername(body);
            }
        });
        root.getChild("fakePasswd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                ((ServerConfig) config).setFakePassword(body);
            }
        });
        // The returned handler passes SAX events to the listeners registered above; config holds
        // the parsed values only once a parse using it has run to the end.
        return root.getContentHandler();
    }

}
