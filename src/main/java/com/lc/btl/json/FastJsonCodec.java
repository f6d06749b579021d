/*
 * Implements JsonConverter with fastjson's JSON class. A null input returns null without calling
 * the library, and any Throwable during conversion is logged through LogTags.parseTag and also
 * gives null, so callers must handle null in both cases.
 */
package com.lc.btl.json;

import java.lang.reflect.Type;

import com.alibaba.fastjson.JSON;
import com.lc.btl.base.LogTags;

import app.base.JsonConverter;

public class FastJsonCodec implements JsonConverter {

    @Override
    public String toJson(Object value) {
        String ret = null;
        if (value != null) {
            try {
                ret = JSON.toJSONString(value);
            } catch (Throwable ex) {
                LogTags.parseTag.error(ex);
            }
        }
        return ret;
    }

    @Override
    public <T> T fromJson(String value, Type type) {
        T ret = null;
        if (value != null) {
            try {
                ret = JSON.parseObject(value, type);
            } catch (Throwable ex) {
                LogTags.parseTag.error("parse json error ,json string=%s \n%s",value,ex);
            }
        }
        return ret;
    }
}
