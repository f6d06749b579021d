/*
 * Turns a request param into a map for an HTTP call, after translating human-readable identifiers
 * into the refs of the product's thing model. buildParams reads only the first argument and
 * dispatches on its type. For each of the service, property-get and property-set types, it first
 * runs the product's session connection and then looks up thing definitions through ThingManager.
 * It rewrites the param object in place and finally flattens the whole object with ObjectMaps.
 * Values pass through convertToRefMap, then convertPropertyValue or convertServiceInput, and then
 * the recursive convertValue, which re-encodes them by data type.
 */
package com.lc.lib.http.iot;

import com.lc.lib.http.bean.IOTPropGetParam;
import com.lc.lib.http.bean.IOTPropSetParam;
import com.lc.lib.http.bean.IOTServiceParam;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.lc.lib.iot.config.IotSessionManager;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.datatype.DataType2;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingService;
import com.lc.stl.http.ParamBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.LogUtil;
import app.base.ObjectMaps;

public class IotParamConverter implements ParamBuilder {
    // Replaces identifier keys with the refs of the product's thing model
    private Map<String, Object> convertToRefMap(String productId, Map<String, Object> param) {
        Map<String, Object> refParams = new HashMap<>();
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                // A key with no matching definition is silently dropped, and so is a match that is
                // neither a Property nor a ThingService. The result may therefore be smaller than
                // the input.
                ThingProperty thing = ThingManager.getInstance().findProperty(productId, entry.getKey());
                if (thing != null) {
                    if (thing instanceof Property) {
                        refParams.put(thing.getRef().toString(), convertPropertyValue(thing, entry.getValue()));
                    } else if (thing instanceof ThingService) {
                        refParams.put(thing.getRef().toString(), convertServiceInput(thing, entry.getValue()));
                    }
                }
            }
        }
        return refParams;
    }

    /**
     * Re-encodes one value according to its data type and recurses into arrays and structs. Types
     * other than bool, array and struct are returned unchanged.
     */
    private Object convertValue(DataType2<?> dataType, Object value) {
        if (value == null) return null;
        Object o = value;
        switch (dataType.getType()) {
            case "bool":
                // Any value whose text is "true" becomes 1, such as Boolean.TRUE or "true";
                // everything else becomes 0, including "TRUE" and "yes".
                if ("true".equals(value.toString())) {
                    o = 1;
                } else {
                    o = 0;
                }
                break;
            case "array": {
                ArrayType array = (ArrayType) dataType.getValue();
                // The value must already be a List, otherwise this cast throws ClassCastException.
                // Each item is converted with the array's declared item type.
                List<?> items = (List<?>) value;
                List<Object> out = new ArrayList<>();
                for (Object item : items) {
                    out.add(convertValue(array.getItem(), item));
                }
                o = out;
                break;
            }
            case "struct":
                Map<String, Object> map = new HashMap<>();
                List<Property> structure = (List<Property>) dataType.getValue();
                Map<String, Object> inner = ObjectMaps.toMap(value);
                for (Property property : structure) {
                    // Struct fields are read by identifier and written under their ref, and a
                    // field missing from the input is stored as null.
                    Object object = convertValue(property.getDataType(), inner.get(property.getIdentifier()));
                    map.put(property.getRef() + "", object);
                }
                o = map;
                break;
            default:
                break;
        }
        return o;
    }

    private Object convertPropertyValue(ThingProperty property, Object value) {
        Property property1 = (Property) property;
        return convertValue(property1.getDataType(), value);
    }

    /**
     * Builds a ref-keyed map of the service's declared inputs. It returns null when the service
     * declares no inputs or the value is null. Declared inputs absent from the value are stored as
     * null.
     */
    private Object convertServiceInput(ThingProperty property, Object value) {
        Map<String, Object> sInput = new HashMap<>();
        ThingService thingService = (ThingService) property;
        List<Property> inputData = thingService.getInputData();
        if (inputData == null) return null;
        Map<String, Object> inner = ObjectMaps.toMap(value);
        if (value == null) return null;
        for (Property p : inputData) {
            Object ret = null;
            Object innerValue = inner.get(p.getIdentifier());
            DataType2<?> dataType = p.getDataType();
            ret = convertValue(dataType, innerValue);
            sInput.put(p.getRef().toString(), ret);
        }
        return sInput;
    }

    @Override
    public Map<String, Object> buildParams(Object... params) {
        // Stays null when no arguments are given. If an exception occurs before the final
        // flattening, the result is the empty map created below.
        Map<String, Object> map = null;
        if (params != null && params.length > 0) {
            try {
                Object object = params[0];
                map = new HashMap<>();
                if (object instanceof IOTServiceParam) {
                    String productId = ((IOTServiceParam) object).getProductId();
                    // The product's connection is run before any thing-model lookup for each param
                    // type.
                    IotSessionManager.getInstance().getConnection(productId).run();
                    String serviceId = ((IOTServiceParam) object).getService();
                    Map<String, Object> o = new HashMap<>();
                    // An unknown service id gives null here, and the NullPointerException that
                    // follows is caught and logged.
                    ThingProperty property = ThingManager.getInstance().findProperty(productId, serviceId);
                    ((IOTServiceParam) object).setService(property.getRef() + "");
                    // The input is wrapped under the service id so that convertToRefMap treats it
                    // as a service entry. For example, service "setMode" with input {mode:true}
                    // becomes the service's ref, with input {modeRef:1}. A null result is replaced
                    // by an empty HashMap.
                    o.put(serviceId, ((IOTServiceParam) object).getInputData());
                    Map<String, Object> m = convertToRefMap(productId, o);
                    ((IOTServiceParam) object).setInputData(m.get(property.getRef().toString()) == null ? new HashMap<>() : m.get(property.getRef().toString()));
                } else if (object instanceof IOTPropGetParam) {
                    String productId = ((IOTPropGetParam) object).getProductId();
                    IotSessionManager.getInstance().getConnection(productId).run();
                    List<String> props = new ArrayList<>();
                    // Identifiers unknown to the thing model are dropped, so the rewritten list
                    // can be shorter than the original or empty.
                    for (String prop : ((IOTPropGetParam) object).getProperties()) {
                        ThingProperty thingProperty = ThingManager.getInstance().findProperty(productId, prop);
                        if (thingProperty != null) {
                            props.add(thingProperty.getRef() + "");
                        }
                    }
                    ((IOTPropGetParam) object).setProperties(props);
                } else if (object instanceof IOTPropSetParam) {
                    String productId = ((IOTPropSetParam) object).getProductId();
                    IotSessionManager.getInstance().getConnection(productId).run();
                    // A map or object is flattened first, so both forms produced by the set-param
                    // builder end up as ref-keyed maps.
                    Map<String, Object> m = ObjectMaps.toMap(((IOTPropSetParam) object).getProperties());
                    ((IOTPropSetParam) object).setProperties(convertToRefMap(productId, m));
                }
                // Flattens the whole param, after the in-place rewriting above, so the output
                // carries the refs and not the identifiers.
                map = ObjectMaps.toMap(object);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
            // Only the first argument is used, and any extra arguments are just reported in the
            // log.
            if (params.length > 1) {
                LogUtil.logMessage("there is some param lost");
            }
        }
        return map;
    }
}
