/*
 * Turns a URL-style query string into an object of the requested Type. A "_UrlParam" merger, if
 * present, may rewrite the whole string first. The string is then split on "&" into key/value
 * pairs. Values are URL-decoded unless the module/method is in DispatchConfig's allowed list. Each
 * key is remapped by DispatchUriMapper and may be rewritten by a merger under the same name.
 * Values whose key names a field of a plain Class target are parsed to that field's type, and the
 * map is round-tripped through JSON into the target.
 */
package com.lc.lib.dispatch.parser.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.dispatch.DispatchLogHolder;
import com.lc.lib.dispatch.DispatchUriMapper;
import com.lc.lib.dispatch.handler.ModuleMethod;
import com.lc.lib.dispatch.merger.ParamMerger;
import com.lc.lib.dispatch.parser.IParamParser;
import com.lc.lib.dispatch.util.FormatUtils;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.UrlCodec;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 *  UrlJsonParamParse
 */

public class UrlJsonParamParse implements IParamParser {
    /**
     * Lazily created with double-checked locking in instance(). Because the field is volatile,
     * other threads never see a partly built parser.
     */
    private static volatile UrlJsonParamParse instance = null;

    private UrlJsonParamParse() {

    }

    /**
     * 查寻所有Field （包括父类）
     */
    public static Field getDeclaredField(Class<?> clsss , String fieldName ){
        // Searches from the given class up through its superclasses. Object itself is skipped.
        // Returns null when no class in the chain declares the field, since lookup exceptions are
        // swallowed and the search moves to the superclass.
        while (clsss != null){
            if(clsss.equals(Object.class)) {
                clsss = clsss.getSuperclass();
                continue;
            }
            try {
                Field field = clsss.getDeclaredField(fieldName);
                if (field != null)
                    return  field;
            } catch (Exception e) {
            } finally {
                try {
                    clsss = clsss.getSuperclass();
                } catch (Exception e2) {

                }
            }
        }
        return null;
    }

    public static UrlJsonParamParse instance() {
        if (instance == null) {
            synchronized (UrlJsonParamParse.class) {
                if (instance == null)
                    instance = new UrlJsonParamParse();
            }
        }
        return instance;
    }

    /**
     * Only a plain Class target gets typed values. For example, with a field "int age", the entry
     * age="30" becomes the number 30. Keys that match no field, and empty values, stay as strings.
     * An entry whose parse gives null is dropped, and an entry whose parse throws is only printed.
     * Parameterized types keep every value as a string.
     */
    private  Object resetMap(Map<String, String> params, Type clazz){
        Map<String, Object> maps = new HashMap<>();
        if(clazz instanceof Class) {//泛型不转
            for (Map.Entry<String, String> ele : params.entrySet()) {
                try {
                    Field field = getDeclaredField((Class<?>) clazz,ele.getKey());
                    if (field == null || TextUtils.isEmpty(ele.getValue())) {
                        maps.put(ele.getKey(), ele.getValue());
                        continue;
                    }
                    Class<?> _clazz_ = field.getType();
                    Object t = JsonUtils.parse(ele.getValue(), _clazz_);
                    if (t != null)
                        maps.put(ele.getKey(), t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            maps.putAll(params);
        }
        return maps;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getParam(Type clazz, String params, Map<String, ParamMerger> mergers,ModuleMethod moduleMethod) {
        // Null or empty params return null without running any merger.
        if (!TextUtils.isEmpty(params)) {
            // A String target gets the raw text before any merging or decoding.
            if (clazz == String.class)
                return (T) params;
            if (mergers != null) {
                ParamMerger defMerger = mergers.get("_UrlParam");
                if (defMerger != null) {
                    try {
                        // The whole-string merger runs before splitting. If it throws, the failure
                        // is logged and the unmerged string is kept.
                        params = defMerger.merge(params);
                    } catch (Exception e) {
                        DispatchLogHolder.logger.info(FormatUtils.format("merger:%s /n merger err :%s ", defMerger.getName(), e.getMessage()));
                    }
                }
            }
            // Builds a "module/method" key, such as "user/login". A match in the allowed set means
            // values are taken as-is, without URL decoding.
            boolean isEncoderProcessor = DispatchConfig.getInstance().getAllowedMethods().contains(moduleMethod.module()+"/"+moduleMethod.method());
            Map<String, String> objectMap = new HashMap<>();

            for (String segment : params.split("&")) {//将&分隔开的字符串先解析出来
                // Only the first '=' separates key from value. Any later '=' stays in the value.
                // For example, "a=b=c" gives key "a" and
                // value "b=c". Segments without '=' are skipped.
                String[] keyValuePair = segment
                        .split("=", 2);
                if (keyValuePair.length < 2)
                    continue;

                String preKey = keyValuePair[0];
                String value = keyValuePair[1];
                if (!isEncoderProcessor) {
                    try {
                        // If decoding throws UnsupportedEncodingException, the error is logged and
                        // the still-encoded value is kept.
                        value = UrlCodec.decode(value);
                    } catch (UnsupportedEncodingException e) {
                        DispatchLogHolder.logger.error(e);
                    }
                }
                // Remapping happens before the per-key merger lookup, so mergers must be
                // registered under the mapped key name.
                preKey = DispatchUriMapper.mapUri(preKey);
                if (mergers != null) {
                    ParamMerger curMerger = mergers.get(preKey);
                    if (curMerger != null) {
                        try {
                            value = curMerger.merge(value);
                        } catch (Exception e) {
                            DispatchLogHolder.logger.info(FormatUtils.format("merger:%s /n merger err :%s ", curMerger.getName(), e.getMessage()));
                        }
                    }
                }
                // For repeated keys the last segment wins, so "a=1&a=2" stores "2".
                objectMap.put(preKey, value);
            }

            // Each merger that reports not enabled puts merge(null) under its own name, replacing
            // any parsed value for that key. An exception thrown here is not caught and leaves
            // getParam.
            if (mergers != null) {
                for (ParamMerger merger : mergers.values()) {
                    if (!merger.isEnabled())
                        objectMap.put(merger.getName(), merger.merge(null));
                }
            }
            DispatchLogHolder.logger.info("type:"+clazz);
            if(clazz instanceof JSONObject){//如果是JSONObject则不转换
                JSONObject jsonObject =new JSONObject();
                for(Map.Entry<String,String> ele : objectMap.entrySet()){
                    jsonObject.put(ele.getKey(),ele.getValue());
                }
                return (T) jsonObject;
            }
            // The map is serialized to JSON and parsed back into the target, so the target type
            // decides how the keys bind. For example, "name=Tom&age=3" with a class that has an
            // int age gives {"name":"Tom","age":3}.
            params = JsonUtils.toJson(resetMap(objectMap,clazz));
            DispatchLogHolder.logger.info("params= "+params);
            return (T) JsonUtils.parse(params, clazz);
        } else {
            return null;
        }
    }


}
