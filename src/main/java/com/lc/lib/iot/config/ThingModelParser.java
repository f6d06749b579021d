/*
 * Builds a ThingModel from thing-model JSON, taken either from the configured model asset or from
 * a given string. Each top-level array goes through parseList. parseList pulls out the nested
 * dataType, inputData and outputData parts and parses them separately, recursing through
 * parseDataType for arrays and structs. It maps the rest of each object with JsonHelper, then
 * writes the parsed parts into the element by reflection. The model path is read from
 * IotSessionManager at call time, so setModelPath must run before parseDefaultModel to take
 * effect.
 */
package com.lc.lib.iot.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lc.btl.util.JsonHelper;
import com.lc.lib.iot.IotLog;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.datatype.BooleanType;
import com.lc.lib.iot.datatype.DataType2;
import com.lc.lib.iot.datatype.DoubleType;
import com.lc.lib.iot.datatype.EnumType;
import com.lc.lib.iot.datatype.FloatType;
import com.lc.lib.iot.datatype.IntType;
import com.lc.lib.iot.datatype.TextType;
import com.lc.lib.iot.thing.Profile;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingEvent;
import com.lc.lib.iot.thing.ThingFile;
import com.lc.lib.iot.thing.ThingModel;
import com.lc.lib.iot.thing.ThingService;
import app.base.common.context.AppContextHolder;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThingModelParser {

    private String readDefaultModelText() throws Exception {
        String modelPath = IotSessionManager.getInstance().getModelPath();
        InputStream in = AppContextHolder.getContext().getAssets().open(modelPath.replaceAll("assets://", ""));
        byte[] buffer = new byte[in.available()];
        in.read(buffer);
        in.close();
        return new String(buffer, StandardCharsets.UTF_8);
    }

    /**
     * Returns null for a null input or a missing "type". A known type gets a matching spec object
     * as its value. An unrecognized type still returns a DataType2 with its type set and a null
     * value.
     */
    private DataType2 parseDataType(JSONObject dataTypeJson) {
        if (dataTypeJson == null) {
            return null;
        }
        DataType2 dataType = new DataType2<>();
        Object value = null;
        String type = dataTypeJson.getString("type");
        // Most types hand specs to JsonHelper as JSON text; array and struct read specs as an
        // object or an array instead.
        String specs = dataTypeJson.getString("specs");
        dataType.setType(type);
        if (type == null) {
            IotLog.LOG.d("parseDataType-->error:" + dataTypeJson.toJSONString());
            return null;
        }
        switch (type) {
            case "double":
                value = JsonHelper.fromJson(specs, DoubleType.class);
                break;
            case "float":
                value = JsonHelper.fromJson(specs, FloatType.class);
                break;
            case "bool":
                value = JsonHelper.fromJson(specs, BooleanType.class);
                break;
            case "text":
                value = JsonHelper.fromJson(specs, TextType.class);
                break;
            case "array":
                // Example: {"type":"array","specs":{"size":3,"item":{"type":"int",...}}} gives an
                // ArrayType of size 3 whose item is a nested DataType2 of type int, built by
                // recursion.
                value = new com.lc.lib.iot.datatype.ArrayType();
                JSONObject specObj = (JSONObject) dataTypeJson.get("specs");
                ((com.lc.lib.iot.datatype.ArrayType) value).setSize(specObj.getIntValue("size"));
                ((com.lc.lib.iot.datatype.ArrayType) value).setItem(parseDataType((JSONObject) specObj.get("item")));
                break;
            case "date":
                // Date has no specs to map, so its value is just a new Object.
                value = new Object();
                break;
            case "struct":
                // struct specs is an array of properties
                value = parseList(dataTypeJson.getJSONArray("specs"), Property.class);
                break;
            case "enum":
                value = JsonHelper.fromJson(specs, EnumType.class);
                break;
            case "int":
                value = JsonHelper.fromJson(specs, IntType.class);
                break;
        }

        dataType.setValue(value);

        return dataType;
    }

    /**
     * A null array gives an empty list, so absent model sections become empty lists rather than
     * null. Every element must be a JSON object. The input objects are changed in place, because
     * the nested keys are removed from them.
     */
    private <T> List<T> parseList(JSONArray array, Class<T> clazz) {
        if (array == null) {
            return new ArrayList<>();
        }
        List<T> list = new ArrayList<>();
        Iterator<Object> iterator = array.iterator();
        while (iterator.hasNext()) {
            JSONObject object = (JSONObject) iterator.next();
            DataType2 dataTypeObj = null;
            // The nested parts are taken out before JsonHelper maps the object, so the mapper sees
            // only the flat fields; the parts are set on the element afterwards.
            if (object.containsKey("dataType")) {
                JSONObject dataType = (JSONObject) object.get("dataType");
                object.remove("dataType");
                dataTypeObj = parseDataType(dataType);
            }

            List<Property> inputData = null;
            if (object.containsKey("inputData")) {
                JSONArray jsonArray = object.getJSONArray("inputData");
                // For an element whose identifier is "get", inputData is removed from the JSON but
                // not parsed, so the element's inputData field is left unset.
                if (!"get".equals(object.getString("identifier"))) {
                    inputData = parseList(jsonArray, Property.class);
                }
                object.remove("inputData");
            }

            List<Property> outputData = null;
            if (object.containsKey("outputData")) {
                JSONArray jsonArray = object.getJSONArray("outputData");
                outputData = parseList(jsonArray, Property.class);
                object.remove("outputData");
            }

            String source = JsonHelper.toJson(object);
            T element = JsonHelper.fromJson(source, clazz);

            // Set fields back
            if (dataTypeObj != null) {
                // getDeclaredField finds only fields declared on clazz itself, not inherited ones.
                // If a field is absent or cannot be set, the stack trace is printed and the
                // element is still added without that part.
                try {
                    Field field = clazz.getDeclaredField("dataType");
                    field.setAccessible(true);
                    field.set(element, dataTypeObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputData != null) {
                try {
                    Field field = clazz.getDeclaredField("inputData");
                    field.setAccessible(true);
                    field.set(element, inputData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outputData != null) {
                try {
                    Field field = clazz.getDeclaredField("outputData");
                    field.setAccessible(true);
                    field.set(element, outputData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            list.add(element);
        }

        return list;
    }

    /**
     * Same steps as parseModel, applied to the configured model asset text; read and JSON errors
     * propagate to the caller.
     */
    public ThingModel parseDefaultModel() throws Exception {
        ThingModel model = new ThingModel();

        String text = readDefaultModelText();
        JSONObject object = JSON.parseObject(text);

        model.setSchema(object.getString("schema"));
        // The profile is read back as JSON text and mapped to Profile on its own.
        model.setProfile(JsonHelper.fromJson(object.getString("profile"), Profile.class));

        model.setProperties(parseList(object.getJSONArray("properties"), Property.class));
        model.setFiles(parseList(object.getJSONArray("files"), ThingFile.class));
        // bizProperties are parsed like properties but kept as a separate list.
        model.setBizProperties(parseList(object.getJSONArray("bizProperties"), Property.class));
        model.setEvents(parseList(object.getJSONArray("events"), ThingEvent.class));
        model.setServices(parseList(object.getJSONArray("services"), ThingService.class));

        return model;
    }

    public ThingModel parseModel(String text) throws Exception {
        ThingModel model = new ThingModel();

        JSONObject object = JSON.parseObject(text);

        model.setSchema(object.getString("schema"));
        model.setProfile(JsonHelper.fromJson(object.getString("profile"), Profile.class));

        model.setProperties(parseList(object.getJSONArray("properties"), Property.class));
        model.setFiles(parseList(object.getJSONArray("files"), ThingFile.class));
        model.setBizProperties(parseList(object.getJSONArray("bizProperties"), Property.class));
        model.setEvents(parseList(object.getJSONArray("events"), ThingEvent.class));
        model.setServices(parseList(object.getJSONArray("services"), ThingService.class));

        return model;
    }

    public String readAssetText(String path) throws Exception {
        InputStream in = AppContextHolder.getContext().getAssets().open(path.replaceAll("assets://", ""));
        byte[] buffer = new byte[in.available()];
        in.read(buffer);
        in.close();
        return new String(buffer, StandardCharsets.UTF_8);
    }
}
