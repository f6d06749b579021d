/*
 * Keeps parsed ThingModel objects per product id in a process-wide singleton and answers lookups
 * of ref values by identifier for files, properties, services and events. Every lookup first
 * checks that the model's profile identifier equals the given productId, returning an empty string
 * or empty map otherwise, so callers treat empty as not found. Map-returning lookups put the
 * matched entry's own ref under its identifier and add its parameter or struct member refs under
 * theirs, all as strings. getEventIdentifier does the reverse, turning a numeric ref back into an
 * event identifier.
 */
package com.mm.android.robot.identifier;

import android.text.TextUtils;

import com.lc.lib.iot.datatype.DataType2;
import com.lc.lib.iot.datatype.StructType;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingEvent;
import com.lc.lib.iot.thing.ThingFile;
import com.lc.lib.iot.thing.ThingModel;
import com.lc.lib.iot.thing.ThingService;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThingModelParser {

    private static volatile ThingModelParser mInstance;

    /**
     * Product id to model, filled only by putThingModel; a plain HashMap with no locking of its
     * own.
     */
    private Map<String, ThingModel> thingModels;

    /**
     * Double-checked locking with the volatile field, as in DeviceStatusCache.
     */
    public static ThingModelParser getInstance() {
        if (mInstance == null) {
            synchronized (ThingModelParser.class) {
                if (mInstance == null) {
                    mInstance = new ThingModelParser();
                }
            }
        }
        return mInstance;
    }

    private ThingModelParser() {
        thingModels = new HashMap<>();
    }

    /**
     * Returns null, not an empty model, when the product has no entry.
     */
    public ThingModel getThingModel(String productId) {
        if (thingModels != null && thingModels.containsKey(productId)) {
            return thingModels.get(productId);
        }
        return null;
    }

    /**
     * Registering again under the same product id replaces the earlier model.
     */
    public void putThingModel(String productId, ThingModel thingModel) {
        if (thingModels != null) {
            thingModels.put(productId, thingModel);
        }
    }

    // Adds the ref of every member when the data type is a struct
    private void fillStructValues(Map<String, String> params, DataType2 dataType) {
        // Only struct data types contribute; any other type adds nothing.
        if (params == null || dataType == null) {
            return;
        }
        String type = dataType.getType();
        if(!"struct".equals(type)) {
            return;
        }
        // The untyped value is serialized back to JSON and parsed as StructType so its members can
        // be iterated as Property objects; a null or empty result adds nothing.
        String dataSource = JsonHelper.toJson(dataType.getValue());
        StructType structType = JsonHelper.fromJson(dataSource, StructType.class);
        if (structType == null || structType.size() == 0) {
            return;
        }
        for (Property property : structType) {
            if (property == null) {
                continue;
            }
            // Member refs share the map with the parent property's entry, so a member whose
            // identifier equals the parent's replaces the parent's ref.
            params.put(property.getIdentifier(), String.valueOf(property.getRef()));
        }
    }


    /**
     * Maps every event identifier to its ref string; when two events share an identifier, the
     * later one's ref wins.
     */
    public Map<String, String> getEventValues(String productId, ThingModel thingModel) {
        Map<String, String> params = new HashMap<>();
        if (thingModel == null || thingModel.getProfile() == null
                || !TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
            return params;
        }
        if (thingModel.getEvents() == null || thingModel.getEvents().size() == 0) {
            return params;
        }
        List<ThingEvent> thingEvents = thingModel.getEvents();
        for (ThingEvent thingEvent : thingEvents) {
            params.put(thingEvent.getIdentifier(), String.valueOf(thingEvent.getRef()));
        }
        return params;
    }


    /**
     * For identifier clean_log with event ref 7 and input parameters mode and area of refs 8 and
     * 9, the result is {clean_log=7, mode=8, area=9}.
     */
    public Map<String, String> getEventInputValues(String productId, String identifier, ThingModel thingModel) {
        Map<String, String> params = new HashMap<>();
        if (thingModel == null || thingModel.getProfile() == null
                || !TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
            return params;
        }
        if (thingModel.getEvents() == null || thingModel.getEvents().size() == 0) {
            return params;
        }
        List<ThingEvent> thingEvents = thingModel.getEvents();
        for (ThingEvent thingEvent : thingEvents) {
            if (thingEvent == null) {
                continue;
            }
            if (!TextUtils.equals(identifier, thingEvent.getIdentifier())) {
                continue;
            }
            params.put(identifier, String.valueOf(thingEvent.getRef()));

            // Only input data is read for events; a parameter named like the event overwrites the
            // event's ref.
            List<Property> outputParams = thingEvent.getInputData();
            if (outputParams == null || outputParams.size() <= 0) {
                continue;
            }
            for (Property property1 : outputParams) {
                if (property1 == null) {
                    continue;
                }
                params.put(property1.getIdentifier(), String.valueOf(property1.getRef()));
            }
        }
        return params;
    }

    /**
     * Fetches the registered model itself rather than taking one; each mismatch path logs its
     * reason and returns an empty string.
     */
    public String getEventIdentifier(String productId, int ref) {
        ThingModel thingModel = getThingModel(productId);
        if (thingModel == null || thingModel.getProfile() == null
                || !TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
            LogUtils.log("303828", "getIdentifierFromEvent 物模型文件不匹配 返回空");
            if (thingModel == null) {
                LogUtils.log("303828", "getIdentifierFromEvent 物模型文件不匹配 返回空 thingModel == null");
            } else if (thingModel.getProfile() == null) {
                LogUtils.log("303828", "getIdentifierFromEvent 物模型文件不匹配 返回空 thingModel.getProfile() == null");
            } else if (!TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
                LogUtils.log("303828", "getIdentifierFromEvent 物模型文件不匹配 返回空 thingModel.getProfile().getIdentifier() 和ProductId不匹配" + productId + " Identify" + thingModel.getProfile().getIdentifier());
            }
            return "";
        }
        List<ThingEvent> thingEvents = thingModel.getEvents();
        if (thingEvents != null && thingEvents.size() > 0) {
            for (ThingEvent thingEvent : thingEvents) {
                // The first event whose ref equals the given number wins, compared numerically
                // through intValue.
                if (thingEvent.getRef().intValue() == ref) {
                    return thingEvent.getIdentifier();
                }
            }
        }
        LogUtils.log("303828", "getIdentifierFromEvent 物模型没找到对应事件id 返回空");
        return "";
    }

    /**
     * Returns the ref of the first file with a matching identifier, or an empty string.
     */
    public String getFileRef(String productId, String identifier, ThingModel thingModel) {
        if (thingModel == null || thingModel.getProfile() == null
                || !TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
            return "";
        }
        if (thingModel.getFiles() == null || thingModel.getFiles().size() == 0) {
            return "";
        }
        List<ThingFile> thingFiles = thingModel.getFiles();
        for (ThingFile thingFile : thingFiles) {
            if (thingFile == null) {
                continue;
            }
            if (TextUtils.equals(identifier, thingFile.getIdentifier())) {
                return String.valueOf(thingFile.getRef());
            }
        }
        return "";
    }


    /**
     * Returns the ref of the first property with a matching identifier, or an empty string.
     */
    public String getPropertyRef(String productId, String identifier, ThingModel thingModel) {

        if (thingModel == null || thingModel.getProfile() == null
                || !TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
            return "";
        }

        if (thingModel.getProperties() == null || thingModel.getProperties().size() == 0) {
            return "";

        }
        List<Property> propertyValueList = thingModel.getProperties();
        for (Property property : propertyValueList) {
            if (property == null) {
                continue;
            }
            if (TextUtils.equals(identifier, property.getIdentifier())) {
                return String.valueOf(property.getRef());
            }
        }

        return "";
    }


    /**
     * If several properties share the identifier, each adds its refs, and later ones overwrite
     * earlier keys.
     */
    public Map<String, String> getPropertyValues(String productId, String identifier, ThingModel thingModel) {

        Map<String, String> params = new HashMap<>();
        if (thingModel == null || thingModel.getProfile() == null
                || !TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
            return params;
        }

        if (thingModel.getProperties() == null || thingModel.getProperties().size() == 0) {
            return params;
        }

        List<Property> propertyValueList = thingModel.getProperties();

        for (Property property : propertyValueList) {
            if (property == null) {
                continue;
            }
            if (TextUtils.equals(identifier, property.getIdentifier())) {
                params.put(identifier, String.valueOf(property.getRef()));

                // Adds struct member refs, so map_switch with members map_name and map_url yields
                // three keys.
                this.fillStructValues(params, property.getDataType());

            }
        }

        return params;
    }

    /**
     * Input parameters are written before output parameters, so an output parameter with the same
     * identifier as an input one replaces its ref.
     */
    public Map<String, String> getServiceValues(String productId, String identifier, ThingModel thingModel) {
        Map<String, String> params = new HashMap<>();
        if (thingModel == null || thingModel.getProfile() == null
                || !TextUtils.equals(productId, thingModel.getProfile().getIdentifier())) {
            return params;
        }
        if (thingModel.getServices() == null || thingModel.getServices().size() == 0) {
            return params;
        }
        List<ThingService> thingServices = thingModel.getServices();
        for (ThingService thingService : thingServices) {
            if (thingService == null) {
                continue;
            }
            if (!TextUtils.equals(identifier, thingService.getIdentifier())) {
                continue;
            }
            params.put(identifier, String.valueOf(thingService.getRef()));

            List<Property> inputParams = thingService.getInputData();
            if (inputParams != null && inputParams.size() > 0) {
                for (Property property : inputParams) {
                    if (property == null) {
                        continue;
                    }
                    params.put(property.getIdentifier(), String.valueOf(property.getRef()));
                }
            }

            List<Property> outputParams = thingService.getOutputData();
            if (outputParams != null && outputParams.size() > 0) {
                for (Property property : outputParams) {
                    if (property == null) {
                        continue;
                    }
                    params.put(property.getIdentifier(), String.valueOf(property.getRef()));
                }
            }
        }

        return params;
    }
}
