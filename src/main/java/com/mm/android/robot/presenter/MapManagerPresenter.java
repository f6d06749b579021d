/*
 * Loads and edits the robot's saved maps through device properties. refreshMaps reads map_switch
 * and mapId in the background, parses the list into MapInfo objects stamped with the device and
 * product ids, and caches them with the current id. It then tells the view to show them or its
 * empty state. renameMap and deleteMap build a changed copy of the cached list and write it back
 * as JSON, and useMap writes the chosen id. Each write goes through save, which reads the maps
 * again on success, so the view changes only after the write succeeds. onCreate must run first so
 * the device and product ids are set.
 */
package com.mm.android.robot.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.http.ApiResult;
import com.mm.android.robot.R;
import com.mm.android.robot.api.GetPropertiesAPI;
import com.mm.android.robot.api.RobotService;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.MapListView;
import com.mm.android.robot.contract.MapManagerView;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.model.CollectMapModel;
import com.mm.android.robot.model.MapInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The robot's saved maps, read from its map_switch property: a list of maps, each keyed by the
 * property's member refs (map id, map_name, map_url, area_url). The map in use is the mapId
 * property. Rename and delete write the changed list back; using a map writes its id.
 */
public class MapManagerPresenter extends BasePresenter2<MapListView> implements MapManagerView {

    /**
     * Passed as the timeout of every property read and write.
     */
    private static final int TIMEOUT = 10 * 1000;

    /**
     * Holds the property and member keys; parseMaps and toJson both use them, so reading and
     * writing stay in step.
     */
    private final DeviceStatusCache keys = DeviceStatusCache.getInstance();
    private String productId;
    private String deviceId;
    /**
     * Last list read by refreshMaps; rename and delete derive their new list from it, so they act
     * on what the user was shown.
     */
    private List<MapInfo> maps = new ArrayList<>();
    /**
     * -1 when the mapId property is missing; map ids are compared to it to mark and guard the map
     * in use.
     */
    private long currentMapId = -1;

    public MapManagerPresenter(MapListView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Intent intent = getIntent();
        if (intent != null) {
            this.productId = intent.getStringExtra("product_id");
            this.deviceId = intent.getStringExtra("device_id");
        }
    }

    @Override
    public void refreshMaps() {
        enqueueTask("getRobotMaps", new ResponseCallback<Map<String, Object>>(getDialog()) {
            @Override
            public void onSuccess(ApiResult<Map<String, Object>> result) {
                super.onSuccess(result);
                Map<String, Object> properties = result.getData();
                // When map_switch is absent, parseMaps returns an empty list and the empty state
                // is shown.
                maps = parseMaps(properties.get(keys.mapSwitch));
                Object current = properties.get(keys.mapId);
                // Parsed through its text, so a number and a numeric string both work; any other
                // text makes parseLong throw a NumberFormatException.
                currentMapId = current != null ? Long.parseLong(String.valueOf(current)) : -1;
                if (maps.isEmpty()) {
                    getMvpView().showNoMaps();
                } else {
                    getMvpView().showMaps(maps, currentMapId);
                }
            }

            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                GetPropertiesAPI.ResponseData data = RobotService.getProperties(deviceId, productId,
                        Arrays.asList(keys.mapSwitch, keys.mapId), TIMEOUT);
                // A missing properties map becomes an empty one so onSuccess can call get without
                // a null check; both values then come out empty and currentMapId is -1.
                return LfResult.success(data.properties != null ? data.properties : new HashMap<String, Object>());
            }

            @Override
            public boolean onFailure(ApiResult lfResult) {
                getMvpView().showToast(getString(R.string.robot_map_load_failed));
                return true;
            }
        });
    }

    /**
     * Turns the map_switch value into MapInfo objects in the given order; null, or text that
     * parses to null, gives an empty list.
     */
    private List<MapInfo> parseMaps(Object value) {
        List<MapInfo> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        // A struct list may come as JSON text or as the parsed list.
        JSONArray array = JSON.parseArray(value instanceof String ? (String) value : JSON.toJSONString(value));
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            MapInfo map = new MapInfo();
            // fastjson's getLongValue gives 0 when the id member is missing, so such maps share id
            // 0; mapId is the same id as text, e.g. 3 becomes "3".
            map.setId(item.getLongValue(keys.mapId));
            map.setMapId(String.valueOf(map.getId()));
            map.setName(item.getString(keys.mapName));
            map.setMapUrl(item.getString(keys.mapSwitchMapUrl));
            map.setAreaUrl(item.getString(keys.areaUrl));
            // dir and tag are not in the property; every map gets the device and product this page
            // was opened for.
            map.setDir(deviceId);
            map.setTag(productId);
            list.add(map);
        }
        return list;
    }

    /**
     * Inverse of parseMaps: only the four members parseMaps reads are written, so dir, tag and
     * mapId are not sent.
     */
    private String toJson(List<MapInfo> list) {
        List<Map<String, Object>> array = new ArrayList<>();
        for (MapInfo map : list) {
            Map<String, Object> item = new HashMap<>();
            item.put(keys.mapId, map.getId());
            item.put(keys.mapName, map.getName());
            item.put(keys.mapSwitchMapUrl, map.getMapUrl());
            item.put(keys.areaUrl, map.getAreaUrl());
            array.add(item);
        }
        return JSON.toJSONString(array);
    }

    /** Writes the properties, then reads the maps again. */
    private void save(final HashMap<String, Object> properties) {
        // On success refreshMaps runs again, so the cached maps and currentMapId come from the
        // robot after a change, not from a local edit.
        enqueueTask("setRobotMaps", new ResponseCallback<Boolean>(getDialog()) {
            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                refreshMaps();
            }

            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                // Both the map-list write and the id write come through here as a single-entry
                // property map.
                return LfResult.success(RobotService.changeIotState(deviceId, productId, properties, TIMEOUT));
            }

            @Override
            public boolean onFailure(ApiResult lfResult) {
                getMvpView().showToast(getString(R.string.robot_map_save_failed));
                return true;
            }
        });
    }

    @Override
    public List<MapInfo> getMaps() {
        // Returns the cached list itself, not a copy.
        return maps;
    }

    @Override
    public long getCurrentMapId() {
        return currentMapId;
    }

    @Override
    public void renameMap(MapInfo map, String name) {
        // Builds a new list instead of editing in place, so the cached MapInfo keeps its old name
        // until refreshMaps replaces the list; a failed save leaves the shown names as they were.
        List<MapInfo> changed = new ArrayList<>();
        for (MapInfo item : maps) {
            MapInfo copy = item;
            // Matched by id, so every map sharing that id is renamed, e.g. all maps that were
            // parsed with id 0.
            if (item.getId() == map.getId()) {
                copy = new MapInfo();
                copy.setId(item.getId());
                copy.setMapId(item.getMapId());
                copy.setName(name);
                copy.setMapUrl(item.getMapUrl());
                copy.setAreaUrl(item.getAreaUrl());
            }
            changed.add(copy);
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(keys.mapSwitch, toJson(changed));
        save(properties);
    }

    @Override
    public void useMap(CollectMapModel model) {
        // Choosing the map already in use writes nothing.
        if (model.getCollectMapId() == model.getCurMapId()) {
            return;
        }
        HashMap<String, Object> properties = new HashMap<>();
        // Only the current id changes; the map list itself is not rewritten.
        properties.put(keys.mapId, model.getCollectMapId());
        save(properties);
    }

    @Override
    public void deleteMap(MapInfo map) {
        // Keeps every map whose id differs; the activity refuses the map in use before calling
        // this.
        List<MapInfo> changed = new ArrayList<>();
        for (MapInfo item : maps) {
            if (item.getId() != map.getId()) {
                changed.add(item);
            }
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(keys.mapSwitch, toJson(changed));
        save(properties);
    }
}
