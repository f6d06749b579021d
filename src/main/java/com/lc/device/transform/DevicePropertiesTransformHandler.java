/*
 * Turns a device properties event into per-identifier callbacks. ThingManager maps the event's
 * properties to identifiers for its product, and EventTransformHelper supplies a transformer for
 * each identifier.
 */
package com.lc.device.transform;

import com.lc.device.event.PropertiesEvent;
import com.lc.device.helper.EventTransformHelper;
import com.lc.lib.iot.ThingManager;

import java.util.Map;
import java.util.Set;

/**
 * <p>
 * describe: 属性事件-》IOT事件
 */
public class DevicePropertiesTransformHandler {

    private static volatile DevicePropertiesTransformHandler handler;

    /**
     * Double-checked locking on the volatile field creates one shared instance lazily.
     */
    public static DevicePropertiesTransformHandler getInstance(){
        if (handler == null){
            synchronized (DevicePropertiesTransformHandler.class){
                if (handler == null){
                    handler = new DevicePropertiesTransformHandler();
                }
            }
        }
        return handler;
    }

    public void doHandler(PropertiesEvent event){
        // A null map from ThingManager ends handling with no callbacks.
        Map throughMap = ThingManager.getInstance().toIdentifierMap(event.pid,event.content.properties);
        if (throughMap == null){
            return;
        }
        Set<String> identifiers = throughMap.keySet();
        for (String identifier : identifiers){
            // Identifiers with no registered transform are skipped; the event itself is passed as
            // the device id.
            IEventTransform transform = EventTransformHelper.getInstance().getTransform(identifier);
            if (transform != null){
                transform.doTransform(event,identifier,throughMap.get(identifier));
            }
        }
    }
}
