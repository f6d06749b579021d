/*
 * Keeps one process-wide registry of thing-model indexes, keyed by product id, and uses it to turn
 * device data keyed by numeric refs into data keyed by property identifiers. Models enter through
 * register, which builds a ThingModelIndex once per id from the given model and the shared
 * platform model set by setThingModel, then marks the id authorized in IotSessionManager. Every
 * lookup tries the product's own index first and falls back to the index registered under
 * "pid_pass". toIdentifierMap also converts each value by its declared data type, recursing
 * through structs and arrays.
 */
package com.lc.lib.iot;

import app.base.ObjectMaps;
import com.lc.lib.iot.config.IotSessionManager;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.datatype.DataType2;
import com.lc.lib.iot.index.ThingModelIndex;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThingManager {
    private static volatile ThingManager instance;
    /**
     * Platform model passed to each new ThingModelIndex. Indexes are built only once, so it has to
     * be set before register for an index to receive it.
     */
    private volatile ThingModel thingModel = null;
    /**
     * One index per product id. The first model registered for an id is kept, and later models for
     * the same id are ignored.
     */
    private final Map<String, ThingModelIndex> caches = new HashMap<>();

    private ThingManager() {

    }

    /**
     * Creates the singleton lazily with double-checked locking. The volatile field stops other
     * threads from seeing a partly built instance.
     */
    public static ThingManager getInstance() {
        if (instance == null) {
            synchronized (ThingManager.class) {
                if (instance == null) {
                    instance = new ThingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Converts a raw device value by the data type's name. Null stays null. Unknown type names
     * skip every case and return the value unchanged.
     */
    private Object convertValue(DataType2<?> dataType, Object value) {
        if (value == null) {
            return null;
        }
        switch (dataType.getType()) {
            case "int":
            case "text":
            case "date":
            case "enum":
                return value;
            // Looks up each declared member in the input by its ref and stores the converted value
            // under its identifier. Example: a member with identifier "temp", ref 3 and type bool
            // turns {"3":"1"} into {"temp":true}.
            case "struct": {
                List<Property> struct = (List<Property>) dataType.getValue();

                Map<String, Object> mapValue = ObjectMaps.toMap(value);
                Map<String, Object> result = new HashMap<>();
                for (Property property : struct) {
                    result.put(property.getIdentifier() + "", convertValue(property.getDataType(),
                            mapValue.get(property.getRef() + "")));
                }

                value = result;
                break;
            }
            // Converts each element with the array's single item type and keeps the element order.
            case "array": {
                ArrayType arrayType = (ArrayType) dataType.getValue();
                DataType2<?> arrayDataType = arrayType.getItem(); // 此时的array 是list 存储的语义
                List<?> arrayValue = (List<?>) value;
                List<Object> result = new ArrayList<>();
                for (Object item : arrayValue) {
                    result.add(convertValue(arrayDataType, item));
                }

                value = result;
                break;
            }
            // Only a value whose string form is "1" becomes true, so both 1 and "1" give true.
            // Anything else, including "true", gives false.
            case "bool":
                if ("1".equals(value.toString())) {
                    value = true;
                } else {
                    value = false;
                }
                break;
        }

        return value;
    }

    /**
     * Casts to Property, so it only works with properties that are Property instances.
     */
    private Object convertProperty(ThingProperty property, Object value) {
        Property mProperty = (Property) property;
        return convertValue(mProperty.getDataType(), value);
    }

    public void setThingModel(ThingModel thingModel) {
        this.thingModel = thingModel;
    }

    public void registerPidPass(ThingModel thingModel) {
       register("pid_pass", thingModel);
    }

    /**
     * A null model returns before authorization, so that id stays unauthorized and a later load
     * can try again.
     */
    public void register(String pid, ThingModel thingModel) {
        if (thingModel == null) {
            return;
        }
        if (caches.get(pid) == null) {
            ThingModelIndex cache = new ThingModelIndex(thingModel, this.thingModel);
            caches.put(pid, cache);
        }
        // Runs on every non-null call, including when the id already has an index.
        IotSessionManager.getInstance().setAuthorized(pid);
    }

    public ThingProperty findProperty(String pid, String identifier) {
        ThingModelIndex thingModelCache = caches.get(pid);
        if (thingModelCache == null) {
            thingModelCache = caches.get("pid_pass");
        }
        return thingModelCache.findByIdentifier(identifier);
    }

    public ThingProperty findPropertyByRef(String pid, Integer ref) {
        ThingModelIndex thingModelCache = caches.get(pid);
        if (thingModelCache == null) {
            thingModelCache = caches.get("pid_pass");
        }
        return thingModelCache.findByRef(ref);
    }

    public boolean hasRef(String pid, Integer ref) {
        ThingModelIndex thingModelCache = caches.get(pid);
        if (thingModelCache == null) {
            thingModelCache = caches.get("pid_pass");
        }
        return thingModelCache.containsRef(ref);
    }

    /**
     * Keys must be numeric ref strings. A key that fails to parse or resolve throws inside the
     * try, is logged at debug level, and is left out of the result.
     */
    public Map<String, Object> toIdentifierMap(String pid, Map<String, Object> params) {
        Map<String, Object> mapIdentifier = new HashMap<>();
        if (params == null) {
            return mapIdentifier;
        }

        ThingModelIndex index = caches.get(pid);
        if (index == null) {
            index = caches.get("pid_pass");
        }
        for (String key : params.keySet()) {
            try {
                Integer ref = Integer.parseInt(key);
                ThingProperty property = index.findByRef(ref);
                mapIdentifier.put(property.getIdentifier(), convertProperty(property, params.get(key)));
            } catch (Exception e) {
                IotLog.LOG.d("identifier 未找到 ref=" + key, e);
            }
        }
        return mapIdentifier;
    }

    /**
     * Turns a comma-separated ref list into identifiers, each followed by a comma. With refs 3 and
     * 5 mapped to "temp" and "mode", the input "3,5" gives "temp,mode,". A null input gives "".
     */
    public String refsToIdentifiers(String pid, String refs) {
        if (refs == null) {
            return "";
        }
        String[] split = refs.split(",");
        StringBuffer identifiers = new StringBuffer();
        ThingModelIndex index = caches.get(pid);
        if (index == null) {
            index = caches.get("pid_pass");
        }
        // A ref with no property, or one that is not a number, is skipped, so the output can be
        // shorter than the input.
        for (String ref : split) {
            try {
                ThingProperty property = index.findByRef(Integer.parseInt(ref));
                if (property != null) {
                    identifiers.append(property.getIdentifier());
                    identifiers.append(",");
                }

            } catch (Exception e) {
                IotLog.LOG.d("identifier 未找到 ref=" + ref, e);
            }
        }
        return identifiers.toString();
    }
}
