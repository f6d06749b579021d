/*
 * Turns the arguments of a request into a parameter map by converting an object into key/value
 * pairs. One instance is shared and is created lazily through getInstance. BaseRequest2 uses it as
 * its fallback and default param builder.
 */
package com.lc.btl.request;

import com.lc.btl.base.LogTags;
import app.base.ObjectMaps;
import com.lc.stl.http.ParamBuilder;

import java.util.HashMap;
import java.util.Map;

public class DefaultParamBuilder implements ParamBuilder {
    private static DefaultParamBuilder sInstance;

    private DefaultParamBuilder() {
    }

    public static DefaultParamBuilder getInstance() {
        if (sInstance == null) {
            synchronized (DefaultParamBuilder.class) {
                if (sInstance == null) {
                    sInstance = new DefaultParamBuilder();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Map<String, Object> buildParams(Object... values) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty argument list returns a new empty map and skips conversion.
        if (values == null || values.length <= 0) {
            return params;
        }

        // only the first value is turned into params
        try {
            // If conversion throws, the error is logged and the empty map made above is returned.
            params = ObjectMaps.toMap(values[0]);
        } catch (Exception e) {
            LogTags.parseTag.error(e);
        }

        // Values after the first are dropped, and only a debug log records this.
        if (values.length > 1) {
            LogTags.parseTag.debug("there is some param lost");
        }

        return params;
    }
}
