/*
 * Parses IoT channel responses. parseResult unwraps the code/desc/errorDesc/data envelope and, on
 * the success code, hands the data object to transformResponse, which picks a conversion by API
 * name. Property and service values arrive keyed by numeric ref strings. transform,
 * transformService and transformDatatype look each ref up in the product's thing model from
 * ThingManager and rebuild the values keyed by identifier, converting struct, array and bool
 * values recursively. Other APIs defer to the API's own result parser.
 */
package com.lc.lib.http.parser;

import com.alibaba.fastjson.JSONObject;
import com.lc.btl.request.LfResult;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.http.bean.EmptyObject;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.http.bean.NoResultObject;
import com.lc.lib.http.log.HttpLogger;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.datatype.DataType2;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingService;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.ResultParser;
import com.lc.stl.http.RequestConfig;

import app.base.DebugConfig;
import app.base.ObjectMaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IOT 数据通道专用解析器。
 */
public class IOTResponseParser implements ResultParser {

    @Override
    public ApiResult parseResult(HttpResponse response, RequestConfig config) throws RuntimeException {
        JSONObject data;
        try {
            // A parse exception and a null parse result both become a failure result with code 9
            // instead of an exception.
            data = JsonUtils.parse(response.getBody(), JSONObject.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null)
            return LfResult.failureWithMsg(9, "");

        int code = data.getIntValue("code");
        String desc = data.getString("desc");
        String errorDesc = data.getString("errorDesc");

        if (errorDesc == null)
            errorDesc = "";

        LfResult result;

        // 10000 is treated as success and reported to callers as 200. Any other code is passed
        // through with no data.
        if (code == 10000) {

            JSONObject resultData = data.getJSONObject("data");
            if (resultData != null) {
                result = LfResult.of(200, desc, errorDesc, transformResponse(response, resultData, config));
            } else {
                result = LfResult.of(200, desc, errorDesc, null);
            }

        } else {
            result = LfResult.of(code, desc, errorDesc, null);
        }

        if (DebugConfig.isDebug() && config.getApi().getParamType() == 4) {
            // The start and end times are both taken at this moment, so the transaction is logged
            // with a span of roughly 10 ms.
            HttpLogger.logTransaction(config, result, System.currentTimeMillis(), System.currentTimeMillis() + 10, 0L);
        }
        return result;
    }

    public ApiResult onException(RequestConfig request, Exception exception) {
        return LfResult.failure(-1, exception);
    }

    /**
     * 进一步处理iot返回结果。
     * iot.control.GetProperties
     * iot.control.SetProperties
     * iot.control.SetService
     */
    private Object transformResponse(HttpResponse response, JSONObject parameter, RequestConfig config) {
        Object parameters = null;
        // productId is read from the request's own params, so the thing model used matches the
        // product the request targeted.
        String productId = (String) config.getParams().get("productId");
        String api = config.getApi().getApi();
        switch (api) {
            case "iot.control.GetProperties"://处理属性上报数据
                JSONObject properties = parameter.getJSONObject("properties");
                return transform(productId, properties);
            case "iot.control.SetService":
                String service = (String) config.getParams().get("service");
                if (service != null) {
                    Object outputData = parameter.getJSONObject("outputData");
                    // The service param is a numeric ref string that parseInt turns into the ref
                    // for the ThingManager lookup. A non-numeric value throws
                    // NumberFormatException.
                    return transformService(ThingManager.getInstance().findPropertyByRef(productId, Integer.parseInt(service)), outputData);
                } else {
                    parameters = transform(productId, parameter.getJSONObject("data"));
                }
                break;
            case "iot.control.SetProperties":
                parameters = transform(productId, parameter.getJSONObject("data"));
                break;
            default:
                // Unlisted APIs fall back to the API's own result parser, whose ApiResult becomes
                // the data payload.
                parameters = config.getApi().getResultParser().parseResult(response, config);
                break;
        }
        return parameters;
    }

    /**
     * 在指定产品下，解析所有物模型
     */
    private Object transform(String productId, JSONObject valuesByRef) {
        // A missing values object yields a bare Object placeholder rather than null.
        if (valuesByRef == null) {
            return new Object();
        }
        Map<String, Object> map = new HashMap<>();
        for (String key : valuesByRef.keySet()) {
            // Keys are ref numbers as strings. A ref not found in the product's model is skipped,
            // so its value is left out of the map.
            final ThingProperty thing = ThingManager.getInstance().findPropertyByRef(productId, Integer.valueOf(key));
            if (thing == null) continue;
            if (thing instanceof Property) {
                map.put(thing.getIdentifier(), transformProperty(thing, valuesByRef.get(key)));
            } else if (thing instanceof ThingService) {
                map.put(thing.getIdentifier(), transformService(thing, valuesByRef.get(key)));
            }
        }
        return map;
    }


    /**
     * 按属性的数据类型转换属性值。
     */
    private Object transformProperty(ThingProperty thing, Object data) {
        return transformDatatype(((Property) thing).getDataType(), data);
    }


    /**
     * 解析service调用后上报值
     *
     * @param data 包含输出值的Map, Map格式 {key:ref value:value}
     */
    private Object transformService(ThingProperty thing, Object data) {
        ThingService service = (ThingService) thing;
        Map<String, Object> map = new HashMap<>();
        List<Property> outputProperties = service.getOutputData();
        // This is checked before the data. A service without output properties yields
        // NoResultObject even when data is present; otherwise null data yields EmptyObject.
        if (outputProperties == null || outputProperties.isEmpty()) {
            return new NoResultObject();
        }
        Map<String, Object> result = ObjectMaps.toMap(data);
        if (data == null) {
            return new EmptyObject();
        }
        for (Property outputData : outputProperties) {
            // Each output value is read by the property's ref as a string (ref 3 reads key "3")
            // and stored under the identifier. A missing ref gives null.
            map.put(outputData.getIdentifier(), transformDatatype(outputData.getDataType(), result.get(outputData.getRef() + "")));
        }
        return map;
    }


    /**
     * 数据转换
     */
    private Object transformDatatype(DataType2<?> dataType, Object value) {
        if (value == null) {
            return null;
        }
        switch (dataType.getType()) {
            // Struct members are read by ref and written by identifier, recursively. With members
            // ref 1 "on" (bool) and ref 2 "level", the value {"1":"1","2":5} becomes {on=true,
            // level=5}.
            case "struct":
                List<Property> memberProperties = (List<Property>) dataType.getValue();
                Map<String, Object> map = ObjectMaps.toMap(value);
                Map<String, Object> nValue = new HashMap<>();
                for (Property property : memberProperties) {
                    nValue.put(property.getIdentifier() + "", transformDatatype(property.getDataType(), map.get(property.getRef() + "")));
                }
                return nValue;
            case "array":
                ArrayType arrayType = (ArrayType) dataType.getValue();
                // Array values must already be a List; each item is converted with the array's
                // item type.
                List<Object> items = (List<Object>) value;
                List<Object> result = new ArrayList<>();
                for (Object item : items) {
                    result.add(transformDatatype(arrayType.getItem(), item));
                }
                return result;
            case "bool":
                // A value is true only when its string form is exactly "1". So 1 and "1" give
                // true, while "true" and 0 give false.
                return "1".equals(value.toString());
            case "enum":
            case "date":
            case "text":
            case "json":
            case "int":
                // These types, and any type not listed, are returned unchanged.
                break;
        }
        return value;
    }
}
