/*
 * Turns an XML resource into a configuration object by picking a parser from the requested config
 * type. Each call creates a new parser for the type, then parses the resource with the given
 * context. An unmatched or null type yields null.
 */
package com.mm.android.oemconfigmodule;

import android.content.Context;

import com.mm.android.oemconfigmodule.app.AppConfigHandler;
import com.mm.android.oemconfigmodule.base.BaseConfig;
import com.mm.android.oemconfigmodule.base.BaseConfigParser;
import com.mm.android.oemconfigmodule.config.FunctionConfigHandler;
import com.mm.android.oemconfigmodule.server.ServerConfigParser;

public class ConfigParser {

    public BaseConfig createConfig(Context context, ConfigType type, int xmlResId) {
        // Stays null when no branch matches, so callers must handle a null result.
        BaseConfig config = null;
        BaseConfigParser parser = null;
        if (type == ConfigType.FUNCTION) {
            parser = new FunctionConfigHandler();
        } else if (type == ConfigType.SERVER) {
            parser = new ServerConfigParser();
        } else if (type == ConfigType.APP) {
            parser = new AppConfigHandler();
        }

        if (parser != null) {
            // The parser decides how the resource id is read; this method only routes to it.
            config = parser.parse(context, xmlResId);
        }
        return config;
    }

    /**
     * Each constant selects one parser in createConfig.
     */
    public enum ConfigType {
        FUNCTION, SERVER, APP
    }
}
