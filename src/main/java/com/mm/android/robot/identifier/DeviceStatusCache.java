/*
 * Holds, as a process-wide singleton, the ref strings that a robot's thing model assigns to files,
 * services, properties and events, starting from built-in defaults. refresh fetches the product's
 * ThingModel registered in ThingModelParser and runs four updaters. Each updater asks the parser
 * for refs by identifier and overwrites a field only when the parser returns a non-empty string.
 * One instance serves every product, so fields missing from a later product's model keep the value
 * left by an earlier refresh or the default. getErrorInfoList reads the same model to list the
 * refs of events whose identifiers start with error_info.
 */
package com.mm.android.robot.identifier;

import android.text.TextUtils;

import com.lc.lib.iot.thing.ThingModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceStatusCache {

    /**
     * getInstance publishes this through double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile DeviceStatusCache mInstance;

    private DeviceStatusCache() {

    }

    /**
     * Refs of the map, area_info, trail_info and full_map file entries; these defaults stay until
     * updateMapInfo finds a matching file.
     */
    public String mapUrl = "50300";
    public String areaInfo = "50400";
    public String trailInfo = "50500";
    public String fullMap = "50600";
    /**
     * Refs of service entries and their parameters, filled by updateCleanState. In most groups the
     * first field holds the service's own ref and the rest hold its parameters, e.g. dust and its
     * errcode parameter; the clean_list group holds only parameters.
     */
    public String dust = "2300";
    public String dustErrCode = "2301";
    public String timerClean = "2400";
    public String timer = "2401";
    public String timerCode = "2402";
    public String cleanListTimerClean = "2500";
    public String cleanListTimer = "2501";
    public String cleanControl = "2700";
    public String cleanControlStatus = "2701";
    public String cleanControlMode = "2702";
    public String cleanControlPlan = "2703";
    public String cleanControlPartitionArea = "2704";
    public String cleanControlBlocksArea = "2705";
    public String cleanControlCode = "2706";
    public String cleanStatus = "2800";
    public String cleanStatusStatus = "2801";
    public String cleanStatusMode = "2802";
    public String cleanStatusPlan = "2803";
    public String cleanStatusPartitionArea = "2804";
    public String cleanStatusBlocksArea = "2805";
    public String autoPartition = "3000";
    public String autoAreaId = "3001";
    public String mapId = "3002";
    public String partitionOperate = "3003";
    public String partitionExtra = "3004";
    public String windWater = "3100";
    public String waterLevel = "3102";
    public String windLevel = "3103";
    public String windWaterCode = "3104";
    public String resetMap = "3200";
    public String resetMapCode = "3201";
    /**
     * 属性
     */
    public String workStatus = "12300";
    public String power = "11600";
    public String backCharging = "1019";
    public String cleanArea = "1020";
    public String cleanTime = "1021";
    public String cleanParams = "1022";
    public String areaInfoArray = "1023";
    public String trailPath = "1026";
    public String windPower = "1027";
    public String waterValue = "1028";
    public String mopEnable = "1029";

    /**
     * The map_switch property and its struct members map_name, map_url and area_url, filled from a
     * single getPropertyValues map.
     */
    public String mapSwitch = "40100";
    public String mapName = "40102";
    public String mapSwitchMapUrl = "40103";
    public String areaUrl = "40104";

    /**
     * 事件
     */
    public String cleanLog = "30400";
    public String cleanLogMode = "30401";
    public String cleanLogArea = "30402";
    public String cleanLogTime = "30403";
    public String cleanLogStatus = "30404";
    public String cleanLogStartTime = "30405";

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static DeviceStatusCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceStatusCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceStatusCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Copies the clean_log event's ref and its input parameter refs into the cleanLog fields; a
     * null model or an absent entry leaves the fields as they were.
     */
    private void updateCleanLog(String productId, ThingModel thingModel) {
        ThingModelParser thingModelParser = ThingModelParser.getInstance();
        if (thingModel == null) {
            return;
        }
        // The map keys the event's own ref under clean_log and each input parameter under its own
        // identifier, e.g. {clean_log=7, mode=8} updates only cleanLog and cleanLogMode.
        Map<String, String> params = thingModelParser.getEventInputValues(productId, "clean_log", thingModel);
        if (params == null) {
            return;
        }
        String value = params.get("clean_log");
        // Empty or missing entries are skipped, so a field never loses a value it already holds.
        if (!TextUtils.isEmpty(value)) {
            cleanLog = value;
        }
        value = params.get("mode");
        if (!TextUtils.isEmpty(value)) {
            cleanLogMode = value;
        }
        value = params.get("area");
        if (!TextUtils.isEmpty(value)) {
            cleanLogArea = value;
        }
        value = params.get("time");
        if (!TextUtils.isEmpty(value)) {
            cleanLogTime = value;
        }
        value = params.get("status");
        if (!TextUtils.isEmpty(value)) {
            cleanLogStatus = value;
        }
        value = params.get("start_time");
        if (!TextUtils.isEmpty(value)) {
            cleanLogStartTime = value;
        }
    }

    /**
     * getFileRef returns the ref of the first file with that identifier. It returns an empty
     * string when the profile id does not match productId or no file matches, which keeps the
     * current value.
     */
    private void updateMapInfo(String productId, ThingModel thingModel) {
        ThingModelParser thingModelParser = ThingModelParser.getInstance();
        if (thingModel == null) {
            return;
        }
        String value = thingModelParser.getFileRef(productId, "map", thingModel);
        if (!TextUtils.isEmpty(value)) {
            mapUrl = value;
        }

        value = thingModelParser.getFileRef(productId, "area_info", thingModel);
        if (!TextUtils.isEmpty(value)) {
            areaInfo = value;
        }

        value = thingModelParser.getFileRef(productId, "trail_info", thingModel);
        if (!TextUtils.isEmpty(value)) {
            trailInfo = value;
        }

        value = thingModelParser.getFileRef(productId, "full_map", thingModel);
        if (!TextUtils.isEmpty(value)) {
            fullMap = value;
        }
    }

    /**
     * Scalar properties are looked up one by one and the map_switch struct is read last, so the
     * early return below skips only its four fields.
     */
    private void updateWorkState(String productId, ThingModel thingModel) {
        ThingModelParser thingModelParser = ThingModelParser.getInstance();
        if (thingModel == null) {
            return;
        }
        // If the model's work_status property has ref 42, getPropertyRef returns "42" and
        // workStatus becomes "42".
        String value = thingModelParser.getPropertyRef(productId, "work_status", thingModel);
        if (!TextUtils.isEmpty(value)) {
            workStatus = value;
        }
        value = thingModelParser.getPropertyRef(productId, "power", thingModel);
        if (!TextUtils.isEmpty(value)) {
            power = value;
        }
        value = thingModelParser.getPropertyRef(productId, "back_charging", thingModel);
        if (!TextUtils.isEmpty(value)) {
            backCharging = value;
        }
        value = thingModelParser.getPropertyRef(productId, "clean_area", thingModel);
        if (!TextUtils.isEmpty(value)) {
            cleanArea = value;
        }
        value = thingModelParser.getPropertyRef(productId, "clean_time", thingModel);
        if (!TextUtils.isEmpty(value)) {
            cleanTime = value;
        }
        value = thingModelParser.getPropertyRef(productId, "clean_params", thingModel);
        if (!TextUtils.isEmpty(value)) {
            cleanParams = value;
        }
        value = thingModelParser.getPropertyRef(productId, "areainfoarray", thingModel);
        if (!TextUtils.isEmpty(value)) {
            areaInfoArray = value;
        }
        value = thingModelParser.getPropertyRef(productId, "trailpath", thingModel);
        if (!TextUtils.isEmpty(value)) {
            trailPath = value;
        }
        value = thingModelParser.getPropertyRef(productId, "WindPower", thingModel);
        if (!TextUtils.isEmpty(value)) {
            windPower = value;
        }
        value = thingModelParser.getPropertyRef(productId, "Water", thingModel);
        if (!TextUtils.isEmpty(value)) {
            waterValue = value;
        }
        value = thingModelParser.getPropertyRef(productId, "mopEnable", thingModel);
        if (!TextUtils.isEmpty(value)) {
            mopEnable = value;
        }
        // getPropertyValues puts map_switch's own ref under its identifier and, for a struct data
        // type, each member's ref under the member identifier; this is why map_name, map_url and
        // area_url come from the same map.
        Map<String, String> values = thingModelParser.getPropertyValues(productId, "map_switch", thingModel);
        if (values == null) {
            return;
        }
        value = values.get("map_switch");
        if (!TextUtils.isEmpty(value)) {
            mapSwitch = value;
        }
        value = values.get("map_name");
        if (!TextUtils.isEmpty(value)) {
            mapName = value;
        }
        value = values.get("map_url");
        if (!TextUtils.isEmpty(value)) {
            mapSwitchMapUrl = value;
        }
        value = values.get("area_url");
        if (!TextUtils.isEmpty(value)) {
            areaUrl = value;
        }
    }

    /**
     * Reads seven services in turn. When a service is absent or the profile id mismatches, the
     * parser returns an empty map and every field of that group is left untouched.
     */
    private void updateCleanState(String productId, ThingModel thingModel) {
        ThingModelParser thingModelParser = ThingModelParser.getInstance();
        if (thingModel == null) {
            return;
        }
        Map<String, String> params = thingModelParser.getServiceValues(productId, "dust", thingModel);
        if (params != null) {
            String value = params.get("dust");
            if (!TextUtils.isEmpty(value)) {
                dust = value;
            }
            // Input and output parameters share one map, so an output parameter named like an
            // input one supplies the value read here.
            value = params.get("errcode");
            if (!TextUtils.isEmpty(value)) {
                dustErrCode = value;
            }
        }

        params = thingModelParser.getServiceValues(productId, "timer_clean", thingModel);
        if (params != null) {
            String value = params.get("timer_clean");
            if (!TextUtils.isEmpty(value)) {
                timerClean = value;
            }
            value = params.get("timer");
            if (!TextUtils.isEmpty(value)) {
                timer = value;
            }
            value = params.get("code");
            if (!TextUtils.isEmpty(value)) {
                timerCode = value;
            }
        }

        // clean_list's own ref is not kept; only its timer_clean and timer parameters are read,
        // into fields separate from the timer_clean service group.
        params = thingModelParser.getServiceValues(productId, "clean_list", thingModel);
        if (params != null) {
            String value = params.get("timer_clean");
            if (!TextUtils.isEmpty(value)) {
                cleanListTimerClean = value;
            }
            value = params.get("timer");
            if (!TextUtils.isEmpty(value)) {
                cleanListTimer = value;
            }
        }

        params = thingModelParser.getServiceValues(productId, "clean_control", thingModel);
        if (params != null) {
            String value = params.get("clean_control");
            if (!TextUtils.isEmpty(value)) {
                cleanControl = value;
            }
            value = params.get("status");
            if (!TextUtils.isEmpty(value)) {
                cleanControlStatus = value;
            }
            value = params.get("mode");
            if (!TextUtils.isEmpty(value)) {
                cleanControlMode = value;
            }
            value = params.get("plan");
            if (!TextUtils.isEmpty(value)) {
                cleanControlPlan = value;
            }
            value = params.get("partition_area");
            if (!TextUtils.isEmpty(value)) {
                cleanControlPartitionArea = value;
            }
            value = params.get("blocks_area");
            if (!TextUtils.isEmpty(value)) {
                cleanControlBlocksArea = value;
            }
            value = params.get("code");
            if (!TextUtils.isEmpty(value)) {
                cleanControlCode = value;
            }
        }

        params = thingModelParser.getServiceValues(productId, "clean_status", thingModel);
        if (params != null) {
            String value = params.get("clean_status");
            if (!TextUtils.isEmpty(value)) {
                cleanStatus = value;
            }
            value = params.get("status");
            if (!TextUtils.isEmpty(value)) {
                cleanStatusStatus = value;
            }
            value = params.get("mode");
            if (!TextUtils.isEmpty(value)) {
                cleanStatusMode = value;
            }
            value = params.get("plan");
            if (!TextUtils.isEmpty(value)) {
                cleanStatusPlan = value;
            }
            value = params.get("partition_area");
            if (!TextUtils.isEmpty(value)) {
                cleanStatusPartitionArea = value;
            }
            value = params.get("blocks_area");
            if (!TextUtils.isEmpty(value)) {
                cleanStatusBlocksArea = value;
            }
        }

        // Identifiers here are matched exactly and case-sensitively, e.g. AutoPartition and MapId,
        // both by TextUtils.equals in the parser and by Map.get.
        params = thingModelParser.getServiceValues(productId, "AutoPartition", thingModel);
        if (params != null) {
            String value = params.get("AutoPartition");
            if (!TextUtils.isEmpty(value)) {
                autoPartition = value;
            }
            value = params.get("AutoAreaId");
            if (!TextUtils.isEmpty(value)) {
                autoAreaId = value;
            }
            value = params.get("MapId");
            if (!TextUtils.isEmpty(value)) {
                mapId = value;
            }
            value = params.get("Operate");
            if (!TextUtils.isEmpty(value)) {
                partitionOperate = value;
            }
            value = params.get("Extra");
            if (!TextUtils.isEmpty(value)) {
                partitionExtra = value;
            }
        }

        // This service's Water parameter goes to waterLevel, separate from waterValue, which comes
        // from the Water property.
        params = thingModelParser.getServiceValues(productId, "WindWater", thingModel);
        if (params != null) {
            String value = params.get("WindWater");
            if (!TextUtils.isEmpty(value)) {
                windWater = value;
            }
            value = params.get("Water");
            if (!TextUtils.isEmpty(value)) {
                waterLevel = value;
            }
            value = params.get("Wind");
            if (!TextUtils.isEmpty(value)) {
                windLevel = value;
            }
            value = params.get("code");
            if (!TextUtils.isEmpty(value)) {
                windWaterCode = value;
            }
        }
        // The service ref goes to resetMap and its code parameter to resetMapCode.
        params = thingModelParser.getServiceValues(productId, "reset_map", thingModel);
        if (params != null) {
            String value = params.get("reset_map");
            if (!TextUtils.isEmpty(value)) {
                resetMap = value;
            }
            value = params.get("code");
            if (!TextUtils.isEmpty(value)) {
                resetMapCode = value;
            }
        }
    }

    /**
     * Returns refs, not identifiers, of every event whose identifier starts with error_info;
     * events error_info1 and error_info2 give their two refs. Order follows HashMap key iteration
     * and is not fixed. An unregistered product gives an empty list.
     */
    public List<String> getErrorInfoList(String productId) {
        List<String> errorList = new ArrayList<>();
        ThingModelParser thingModelParser = ThingModelParser.getInstance();
        ThingModel thingModel = thingModelParser.getThingModel(productId);
        if (thingModel == null) {
            return errorList;
        }
        Map<String, String> eventString = thingModelParser.getEventValues(productId, thingModel);
        Set<String> set = eventString.keySet();
        for (String key : set) {
            if (key.startsWith("error_info")) {
                String error = eventString.get(key);
                errorList.add(error);
            }
        }
        return errorList;
    }

    /**
     * putThingModel must already have been called for the product; otherwise getThingModel returns
     * null, each updater returns at once and all fields keep their current values.
     */
    public void refresh(String productId) {
        ThingModelParser thingModelParser = ThingModelParser.getInstance();
        ThingModel thingModel = thingModelParser.getThingModel(productId);
        // The four updaters write disjoint fields, so their order does not change the result.
        updateMapInfo(productId, thingModel);
        updateCleanState(productId, thingModel);
        updateWorkState(productId, thingModel);
        updateCleanLog(productId, thingModel);
    }
}
