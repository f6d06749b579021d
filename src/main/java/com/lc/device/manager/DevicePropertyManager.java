/*
 * Singleton that receives device property events, writes them to the basic-info cache and fans
 * them out to three kinds of subscribers. onPropertyChanged first calls updateDeviceProperties.
 * That stores the properties and runs the transform handler, or executes a refresh action when the
 * event has no properties. It then calls noticeSubscribe. Dispatch reaches whole-device listeners
 * keyed by device UUID, then, for each property, listeners keyed by UUID plus ref, and finally
 * listeners keyed by ref alone, which are the only ones that receive values converted by
 * transformDatatype.
 */
package com.lc.device.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.device.event.PropertiesEvent;
import com.lc.device.helper.BasicDeviceHelper;
import com.lc.device.listener.OnPropChangedListener;
import com.lc.device.listener.OnPropsChangedListener;
import com.lc.device.model.IDeviceId;
import com.lc.device.transform.DevicePropertiesTransformHandler;
import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.datatype.DataType2;
import com.lc.lib.iot.thing.Property;

import app.base.ObjectMaps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备数据事件统一管理，包括
 * 1.为设备数据进行注册监听
 * 2.为设备事件数据进行注册监听
 * 3.分发设备数据 {@link PropertiesEvent} 事件
 */
public class DevicePropertyManager {

    /**
     * Volatile, so threads that skip the lock in getInstance see a fully built manager.
     */
    private static volatile DevicePropertyManager manager;

    public static DevicePropertyManager getInstance() {
        if (manager == null) {
            synchronized (DevicePropertyManager.class) {
                if (manager == null) {
                    manager = new DevicePropertyManager();
                }
            }
        }
        return manager;
    }

    /**
     * 针对设备的监听. key为设备UUID
     */
    private final Map<String, Set<OnPropsChangedListener>> deviceListenerMap = new ConcurrentHashMap<>();

    /**
     * 针对 IOT 设备单个属性的监听. key为设备UUID+prop.ref
     */
    private final Map<String, Set<OnPropChangedListener>> iotPropListenerMap = new ConcurrentHashMap<>();

    /**
     * 针对单个属性的监听. key为prop.ref的字符串
     */
    private final Map<String, Set<OnPropChangedListener>> propListenerMap = new ConcurrentHashMap<>();

    private DevicePropertyManager() {
    }

    /**
     * Finds listeners by the ref's string form, the same key subscribe(ThingProperty, ...) uses;
     * the cast requires prop to be a Property.
     */
    private void noticeSingleProp(IDeviceId origin, ThingProperty prop, Object value) {
        String refStr = "" + prop.getRef();
        Set<OnPropChangedListener> changedListeners = propListenerMap.get(refStr);
        if (changedListeners != null) {
            // Takes the same lock as subscribe(ThingProperty, ...), so the set is not added to
            // while it is being iterated here.
            synchronized (propListenerMap) {
                for (OnPropChangedListener listener : changedListeners) {
                    if (listener != null) {
                        // A failure during conversion or inside one listener is printed and
                        // skipped, so the remaining listeners still run.
                        try {
                            Object val = value;
                            // Conversion is repeated for each listener; when the property has no
                            // data type, the raw value is passed unchanged.
                            if (((Property) prop).getDataType() != null) {
                                val = transformDatatype(((Property) prop).getDataType(), value);
                            }
                            listener.onPropChanged(origin, prop, val);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized on the manager, the same lock as the device and device-property subscribe
     * overloads. Returns at once when the event carries no properties, so refresh-only events
     * reach no listener.
     */
    private synchronized void noticeSubscribe(@NonNull PropertiesEvent event) {
        if (event.content == null || event.content.properties == null) {
            return;
        }
        // This UUID is built the same way subscribe builds one from an IDeviceId, which is why the
        // event itself is passed as the origin.
        String deviceId = BasicDeviceHelper.Companion.getUUID(event);
        Set<OnPropsChangedListener> changedListeners = deviceListenerMap.get(deviceId);
        if (changedListeners != null) {
            for (OnPropsChangedListener listener : changedListeners) {
                if (listener != null) {
                    // Whole-device listeners get the raw property map, with one call per event
                    // however many properties changed.
                    listener.onPropsChanged(event, event.content.properties);
                }
            }
        }
        // Keys are property refs as decimal strings; a key that does not parse as an int throws
        // inside the try, and only that entry is skipped.
        for (Map.Entry<String, Object> stringEntry : event.content.properties.entrySet()) {
            try {
                // The lookup uses the event's product id, which getProductId turns into an empty
                // string when pid is empty.
                ThingProperty prop = ThingManager.getInstance().findPropertyByRef(event.getProductId(),
                        Integer.parseInt(stringEntry.getKey()));
                // When no definition is found, a bare Property carrying only the ref stands in, so
                // listeners for that ref are still notified.
                if (prop == null) {
                    Property property = new Property();
                    prop = property;
                    try {
                        // 未找到已知属性时，仅以 key 作为 ref 构造属性
                        property.setRef(Integer.parseInt(stringEntry.getKey()));
                    } catch (Exception e) {

                    }
                }
                // toString gives the same text as deviceId + prop.getRef() in subscribe; for
                // example, UUID "abc" with ref 12 gives the key "abc12" in both places.
                String propRef = prop.getRef().toString();
                String identifier = deviceId + propRef;
                // 针对某个设备属性的监听
                Set<OnPropChangedListener> propListeners = iotPropListenerMap.get(identifier);
                if (propListeners != null) {
                    for (OnPropChangedListener listener : propListeners) {
                        if (listener != null) {
                            // Device-property listeners receive the raw value, unlike the ref-only
                            // listeners notified next.
                            listener.onPropChanged(event, prop, stringEntry.getValue());
                        }
                    }
                }
                // 针对属性无区分设备的监听
                noticeSingleProp(event, prop, stringEntry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 根据 DataType 进行数据类型的转换和校正
     *
     * @param dataType 某个属性或某个字段的数据结构类型
     * @param value    属性或某个字段的值
     */
    private Object transformDatatype(DataType2 dataType, Object value) {
        // A null value stays null, which also covers struct members that are absent from the
        // input.
        if (value == null) {
            return null;
        }
        // Types are matched by name; any unlisted type falls to default and is returned unchanged.
        String type = dataType.getType();
        switch (type) {
            case "int":
            case "text":
            case "date":
            case "enum":
                // 该类型无需处理
                return value;
            case "bool":
                // 通过与 "1" 字符串判断，完成 bool 类型的转换
                return "1".equals(value.toString());
            case "array":
                // 数组类型处理，针对内部的 Item 结构进行递归处理
                ArrayType arrayType = (ArrayType) dataType.getValue();
                List rawItems = (List) value;
                ArrayList<Object> items = new ArrayList<>();
                for (Object item : rawItems) {
                    Object tmpItem = transformDatatype(arrayType.getItem(), item);
                    items.add(tmpItem);
                }
                return items;
            case "struct":
                // 结构体类型处理，针对内部的 Property 结构进行递归处理
                List structProperties = (List) dataType.getValue();
                Map<String, Object> info = ObjectMaps.toMap(value);
                Map<String, Object> structResult = new HashMap<>();
                for (Object propertyObj : structProperties) {
                    Property property = (Property) propertyObj;
                    Object valObj = info.get("" + property.getRef());
                    valObj = transformDatatype(property.getDataType(), valObj);
                    structResult.put("" + property.getIdentifier(), valObj);
                }
                return structResult;
            default:
                return value;
        }
    }

    /**
     * 处理属性事件数据上报
     *
     * @param event 事件数据
     */
    public void onPropertyChanged(PropertiesEvent event) {
        // The cache is updated before any listener is notified; a null event is ignored.
        if (event != null) {
            updateDeviceProperties(event);
            noticeSubscribe(event);
        }
    }

    /**
     * 注册一个设备监听
     *
     * @param device   设备 ID
     * @param listener 设备属性变化的监听
     */
    public synchronized void subscribe(IDeviceId device, OnPropsChangedListener listener) {
        // A null device is ignored. A null listener is still stored but is skipped during
        // dispatch, and a listener added twice is kept once because the set is a HashSet.
        if (device == null) {
            return;
        }
        String deviceId = BasicDeviceHelper.Companion.getUUID(device);
        Set<OnPropsChangedListener> changedListeners = deviceListenerMap.get(deviceId);
        // The set is created on first use and stored under the UUID; because the method is
        // synchronized, this cannot overlap with noticeSubscribe.
        if (changedListeners == null) {
            changedListeners = new HashSet<>();
        }
        changedListeners.add(listener);
        deviceListenerMap.put(deviceId, changedListeners);
    }

    /**
     * 注册一个设备属性监听
     *
     * @param device   当前监听的设备
     * @param prop     监听的设备属性
     * @param listener 属性对应的监听器
     */
    public synchronized void subscribe(IDeviceId device, ThingProperty prop, OnPropChangedListener listener) {
        if (device == null || prop == null) {
            return;
        }
        String deviceId = BasicDeviceHelper.Companion.getUUID(device);
        // The key is the UUID followed directly by the ref, matching the key noticeSubscribe
        // builds.
        String identifier = deviceId + prop.getRef();
        Set<OnPropChangedListener> changedListeners = iotPropListenerMap.get(identifier);
        if (changedListeners == null) {
            changedListeners = new HashSet<>();
        }
        changedListeners.add(listener);
        iotPropListenerMap.put(identifier, changedListeners);
    }

    /**
     * 注册一个来自不同设备的属性监听，但属性代号相同
     *
     * @param prop     当前属性
     * @param listener 属性的监听
     */
    public void subscribe(ThingProperty prop, OnPropChangedListener listener) {
        if (prop == null) {
            return;
        }
        // A ref of 0 counts as unset, so the property is resolved by identifier with an empty
        // product id; if nothing is found, the subscription is silently dropped.
        int ref = prop.getRef();
        // ref 缺失时按 identifier 查找属性
        if (ref == 0) {
            prop = ThingManager.getInstance().findProperty("", prop.getIdentifier());
            if (prop == null) {
                return;
            }
            ref = prop.getRef();
        }
        // Stored under the ref string that noticeSingleProp reads, so this listener fires for that
        // ref on any device.
        String refStr = "" + ref;
        synchronized (propListenerMap) {
            Set<OnPropChangedListener> changedListeners = propListenerMap.get(refStr);
            if (changedListeners == null) {
                changedListeners = new HashSet<>();
            }
            changedListeners.add(listener);
            propListenerMap.put(refStr, changedListeners);
        }
    }

    /**
     * 针对某个设备的属性取消监听
     *
     * @param prop 监听的属性
     */
    public void unSubscribe(ThingProperty prop) {
        if (prop == null) {
            return;
        }
        // Resolves the ref the same way subscribe(ThingProperty, ...) does, so both produce the
        // same key.
        int ref = prop.getRef();
        if (ref == 0) {
            prop = ThingManager.getInstance().findProperty("", prop.getIdentifier());
            if (prop == null) {
                return;
            }
            ref = prop.getRef();
        }
        String propRef = "" + ref;
        // Removes the whole set, dropping every ref-only listener of that property, not just one
        // listener.
        propListenerMap.remove(propRef);
    }

    /**
     * 注册一组设备监听
     *
     * @param devices  一组设备ID
     * @param listener 设备属性变化的监听
     */
    public void subscribe(Collection<? extends IDeviceId> devices, OnPropsChangedListener listener) {
        // Each device is subscribed separately with the same listener; a null collection does
        // nothing.
        if (devices != null) {
            for (IDeviceId device : devices) {
                subscribe(device, listener);
            }
        }
    }

    /**
     * 移除某个设备某个属性的监听
     *
     * @param device 设备ID
     * @param prop   设备属性对象
     */
    public void unSubscribe(IDeviceId device, ThingProperty prop) {
        if (device == null || prop == null) {
            return;
        }
        String deviceId = BasicDeviceHelper.Companion.getUUID(device);
        String identifier = deviceId + prop.getRef();
        // Removes every listener registered for that device and ref at once.
        iotPropListenerMap.remove(identifier);
    }

    /**
     * 本地存储数据更新
     *
     * @param event 事件消息
     */
    public void updateDeviceProperties(PropertiesEvent event) {
        if (event == null) {
            return;
        }
        if (event.content != null && event.content.properties != null) {
            // A non-negative channel id stores the properties as channel data under pid, did and
            // the channel id as text; -1, the field default, means no channel.
            if (event.cid >= 0) {
                // 存储通道属性数据
                BasicInfoCacheManager.INSTANCE.updateChannelProperties(event.pid, event.did,
                        event.cid + "", event.content.properties);
            } else if (!TextUtils.isEmpty(event.apid)) {
                // 带 APID 的事件不写入本地缓存
            } else {
                // 存储到 DEVICE 设备数据
                BasicInfoCacheManager.INSTANCE.updateDeviceProperties(event.pid, event.getDeviceId()
                        , event.content.properties);
            }
            // 进行用户在不同设备类型下自定义的数据回调&转换事件处理
            DevicePropertiesTransformHandler handler = DevicePropertiesTransformHandler.getInstance();
            // The transform handler runs for every event that has properties, whichever cache
            // branch was taken, and the method then returns without executing the refresh below.
            handler.doHandler(event);
            return;
        }
        // Events without properties instead execute an action whose host is the configured scheme
        // followed by "device/refresh", with the device and product ids as parameters.
        new ActionHelper.Builder()
                .setHost(DispatchConfig.getInstance().getSchemeProvider().getScheme() + "device/refresh")
                .addParam("did", event.did)
                .addParam("pid", event.pid)
                .execute(null);
    }
}
