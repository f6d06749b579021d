/*
 * Acts as the app-wide device data provider: it keeps in-memory caches of devices, group
 * memberships, IoT records and IoT summaries in step with persistent stores for devices, channels,
 * APs, groups and IoT records. Most update methods follow the same path: write the store, change
 * the live cached object found through the find helpers, then post an EventBus ActionEvent so
 * screens refresh. Read methods return clones, so callers cannot change cached objects. Sync and
 * save methods clone their input into the cache at once and write the stores later on a
 * ThreadUtils background thread. Every field is null until init has run, so init must be called
 * before anything else.
 */
package com.mm.android.devicedatamodule.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.common.Constants;
import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;
import com.lc.device.model.BaseDeviceLite;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.business.p2plogin.P2PLoginManager;
import com.mm.android.devicedatamodule.cache.DeviceCache;
import com.mm.android.devicedatamodule.cache.GroupDeviceCache;
import com.mm.android.devicedatamodule.cache.IotCache;
import com.mm.android.devicedatamodule.cache.IotLiteCache;
import com.mm.android.devicedatamodule.convert.DeviceDataService;
import com.mm.android.devicedatamodule.convert.DeviceRepositoryImpl;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHApState;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.entity.device.DHDeviceSort;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.device.DHGroupDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.device.DHIotLite;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.GroupEvent;
import com.mm.android.mobilecommon.eventbus.event.LongListEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.FileUtils2;
import app.base.ThreadUtils;
import com.mm.easy4ip.dhcommonlib.p2plogin.DeviceLoginParams;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.mobilecommon.utils.SharedPrefsHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceManagerApi;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter registers this provider under this path and callers reach it through the route. No
 * constructor sets up state; the ten cache and store fields are assigned only in init.
 */
@Route(path = "/DeviceDataModule/provider/DeviceCacheManager")
public class DeviceDataManager implements DeviceManagerApi {

    /**
     * Scans the live cached device's AP list, comparing AP ids without regard to case. It returns
     * the cached object itself, not a copy, which is how the update methods change the cache in
     * place. It returns null when the device is not cached, has no AP list, or apId is null.
     */
    private DHAp findAp(String deviceId, String apId) {
        DHDevice device = findDevice(deviceId);
        if (device == null || device.getAps() == null) {
            return null;
        }

        for (DHAp ap : device.getAps()) {
            if (ap != null && apId != null && apId.equalsIgnoreCase(ap.getApId())) {
                return ap;
            }
        }
        return null;
    }

    /**
     * Returns the cached device's own AP list, not a copy. Callers that hand it out must clone it
     * first, as getApList does; updateApsStatus edits its elements in place.
     */
    private List<DHAp> findDeviceAps(String deviceId) {
        DHDevice device = findDevice(deviceId);
        if (device == null || device.getAps() == null) {
            return null;
        }
        return device.getAps();
    }

    /**
     * Same lookup as findAp but over channels; the channel id comparison ignores case, so "A1"
     * matches "a1". The returned channel is the live cached instance.
     */
    private DHChannel findChannel(String deviceId, String channelId) {
        DHDevice device = findDevice(deviceId);
        if (device == null || device.getChannels() == null) {
            return null;
        }

        for (DHChannel channel : device.getChannels()) {
            if (channel != null && channelId != null && channelId.equalsIgnoreCase(channel.getChannelId())) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Returns the live channel list of the cached device, or null when the device or its list is
     * missing; getChannels falls back to the channel store on null.
     */
    private List<DHChannel> findDeviceChannels(String deviceId) {
        DHDevice device = findDevice(deviceId);
        if (device == null || device.getChannels() == null) {
            return null;
        }
        return device.getChannels();
    }

    // Keys have the form "productId$deviceId".
    private DHIot findIotByKey(String key) {
        // Unless the key splits into exactly two parts, both ids stay empty and findIot returns
        // null. For example "p1$d1" gives product p1 and device d1, while "a$b$c" gives three
        // parts and "p1$" gives one, since split drops trailing empty strings.
        String[] split = key.split("\\$");
        String productId = "";
        String deviceId = "";
        if (split != null && split.length == 2) {
            productId = split[0];
            deviceId = split[1];
        }
        // getIot takes the device id first and the product id second, the reverse of the key
        // order, and returns a clone.
        return getIot(deviceId, productId);
    }

    /**
     * Either id being empty short-circuits to null before the cache is touched; the IoT cache is
     * queried with product id first.
     */
    private DHIot findIot(String deviceId, String productId) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return iotCache.getIot(productId, deviceId);
    }

    /**
     * Looks up an IoT summary by group, product and device; update methods pass
     * DeviceDataModuleHelper.INVALID_ID as the group.
     */
    private DHIotLite findIotLite(long groupId, String productId, String deviceId) {
        return iotLiteCache.findIotLite(groupId, productId, deviceId);
    }

    /**
     * Copies the cached group list into a new list, so the caller gets an empty list rather than
     * null when the group has nothing cached. It also gets a snapshot that later cache changes for
     * the group do not affect.
     */
    private List<DHIotLite> listIotLites(long groupId) {
        List<DHIotLite> iotLites = new ArrayList<>();
        List<DHIotLite> iotLitesRemote = iotLiteCache.getIotLiteList(groupId);
        if (iotLitesRemote != null) {
            iotLites.addAll(iotLitesRemote);
        }
        return iotLites;
    }

    /**
     * Resolves each non-empty key through findIotByKey and keeps only hits, so keys with no cached
     * IoT are silently dropped. The result holds clones made by getIot.
     */
    private List<DHIot> parseIots(List<String> keys) {
        List<DHIot> iots = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && !key.startsWith("\\$")) {
                    DHIot DHIot = findIotByKey(key);
                    if (DHIot != null) {
                        iots.add(DHIot);
                    }
                }
            }
        }
        return iots;
    }

    /**
     * Empty or null ids return null without querying the device cache; the returned device is the
     * live cached instance.
     */
    private DHDevice findDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return deviceCache.getDeviceById(deviceId);
    }

    /**
     * Returns the group-membership record the group cache holds for a device, or null;
     * updateGroupDevices edits the lists it exposes.
     */
    private BaseDeviceLite findGroupDevice(long groupId, String deviceId) {
        return groupDeviceCache.findGroupDevice(groupId, deviceId);
    }

    /**
     * Accepts plain device ids or keys with a '$', where the part after the first '$' is taken as
     * the device id. For example "p1$d1" becomes d1 and "$d1" splits into an empty string and
     * "d1", so d1. "d1$" splits into one part and is skipped. Only cached devices are returned, as
     * live instances.
     */
    private List<DHDevice> parseDevices(List<String> keys) {
        List<DHDevice> devices = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    if (key.contains("$")) {
                        String[] split = key.split("\\$");
                        if (split == null || split.length < 2) {
                            continue;
                        }
                        key = split[1];
                    }
                    DHDevice DHDevice = findDevice(key);
                    if (DHDevice != null) {
                        devices.add(DHDevice);
                    }
                }
            }
        }
        return devices;
    }

    /**
     * Gateway devices always resolve to 0. Otherwise the result is whatever the cloud storage
     * API's getCloudFileCount returns for the group and the current family id, with an empty
     * family id when no family info is set.
     */
    private long resolveGroupId(long groupId, boolean isGatewayDevice) {
        if (isGatewayDevice) {
            return 0L;
        }
        String familyId = ProviderRouter.getUserProvider().getFamilyInfo() == null ? "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
        return ProviderRouter.getCloudStorageApi().getCloudFileCount(groupId, familyId);
    }

    /**
     * Fetches a string list from the cloud storage API for the current family id and treats each
     * entry as an IoT key; with no family info the empty id is used. An empty or null list yields
     * an empty result.
     */
    private List<DHIot> loadFamilyIots() {
        List<DHIot> DHIots = new ArrayList<>();
        String familyId = ProviderRouter.getUserProvider().getFamilyInfo() == null ? "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
        List<String> devices = ProviderRouter.getCloudStorageApi().listCloudDates(familyId);
        if (devices != null && !devices.isEmpty()) {
            List<DHIot> parsedIots = parseIots(devices);
            DHIots.addAll(parsedIots);
        }
        return DHIots;
    }

    /**
     * Same source list as loadFamilyIots, but each entry is resolved as a device key through
     * parseDevices; getDeviceList clones the result.
     */
    private List<DHDevice> loadFamilyDevices() {
        List<DHDevice> devices = new ArrayList<>();
        String familyId = ProviderRouter.getUserProvider().getFamilyInfo() == null ? "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
        List<String> devices1 = ProviderRouter.getCloudStorageApi().listCloudDates(familyId);
        if (devices1 != null && !devices1.isEmpty()) {
            List<DHDevice> parsedDevices = parseDevices(devices1);
            devices.addAll(parsedDevices);
        }
        return devices;
    }

    /**
     * Renames the group in the group store; updateGroupDevices calls it after membership changes.
     */
    private void updateGroupName(long groupId, String groupName) {
        groupCache.updateGroupName(groupId, groupName);
    }

    /**
     * Posts an ActionEvent carrying only the "device_id" extra. Listeners needing a product id are
     * served by notifyDeviceAction or postDeviceChangedEvent instead.
     */
    private void postDeviceEvent(String action, String deviceId) {
        ActionEvent event = new ActionEvent(action);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        event.setExtras(bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * Merges both APs and channels of the stored device into the incoming one's lists, in that
     * order. A null on either side means no merge, and the store keeps whatever cacheDevice
     * already saved.
     */
    private void mergeDeviceNetworkInfo(DHDevice similarDevice, DHDevice networkDevice) {
        if (similarDevice == null || networkDevice == null) {
            return;
        }
        mergeAps(similarDevice, networkDevice);
        mergeChannels(similarDevice, networkDevice);
    }

    /**
     * Copies only product id, device id, name and product model; any other field already on the
     * summary is left as it was.
     */
    private void copyIotInfo(DHIotLite iot, DHIot dhIot) {
        iot.setProductId(dhIot.getProductId());
        iot.setDeviceId(dhIot.getDeviceId());
        iot.setName(dhIot.getName());
        iot.setProductModel(dhIot.getProductModel());
    }

    /**
     * Returns one clone per element in the same order, so edits to the result never reach the
     * cache; elements are cloned without a null check.
     */
    private List<DHIot> cloneIots(List<DHIot> iots) {
        List<DHIot> releaseIots = new ArrayList<>();
        for (DHIot DHIot : iots) {
            releaseIots.add(DHIot.clone());
        }
        return releaseIots;
    }

    /**
     * Clone per device in order; used both on the way into the cache and on the way out of it.
     */
    private List<DHDevice> cloneDevices(List<DHDevice> devices) {
        List<DHDevice> releaseDevices = new ArrayList<>();
        for (DHDevice DHDevice : devices) {
            releaseDevices.add(DHDevice.clone());
        }
        return releaseDevices;
    }

    /**
     * The clone is what gets cached, so later changes the caller makes to its own object are not
     * seen by the cache. The memory cache is updated before the method returns; the store write
     * and the channel/AP merge in cacheDevice run later on a background thread.
     */
    private void saveDevice(DHDevice device) {
        final DHDevice copy = device.clone();
        deviceCache.putDevice(copy);
        List<DHDevice> list = new ArrayList<>();
        list.add(copy);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                cacheDevice(copy);
            }
        });
    }

    /**
     * Drops only the in-memory summaries of one group; the IoT store is untouched.
     */
    private void clearIotCache(long groupId) {
        iotLiteCache.remove(groupId);
    }

    /**
     * Clears one group's memberships both in memory and in the device store.
     */
    private void clearGroupDevices(long groupId) {
        groupDeviceCache.remove(groupId);
        deviceStore.deleteDevicesOfGroup(groupId);
    }

    /**
     * Clones each AP and casts the result back to DHAp; getApList relies on this to hand out
     * copies.
     */
    private List<DHAp> cloneAps(List<DHAp> aps) {
        List<DHAp> newAps = new ArrayList<>();
        for (DHAp ap : aps) {
            newAps.add((DHAp) ap.clone());
        }
        return newAps;
    }

    /**
     * Per-channel clone, used by getChannels so callers can edit the list without touching cached
     * channels.
     */
    private List<DHChannel> cloneChannels(List<DHChannel> channels) {
        List<DHChannel> newChannels = new ArrayList<>();
        for (DHChannel channel : channels) {
            newChannels.add((DHChannel) channel.clone());
        }
        return newChannels;
    }

    /**
     * In-memory map from group id to the device membership records of that group.
     */
    private GroupDeviceCache groupDeviceCache;

    /**
     * In-memory map from device id to the full DHDevice; the find helpers read and mutate its
     * entries.
     */
    private DeviceCache deviceCache;

    /**
     * Persistent device store; also holds group memberships, sort records, device extras and
     * stored passwords.
     */
    private DeviceDataSource deviceStore;

    /**
     * Persistent channel store, written before the matching cached channel is changed in each
     * channel update.
     */
    private ChannelDataSource channelCache;

    /**
     * Persistent AP store, updated together with the cached AP by the AP update methods.
     */
    private ApDataSource apCache;

    /**
     * Persistent group list store.
     */
    private GroupDataSource groupCache;

    /**
     * Remote loader that fetches devices, data infos and IoT details; it is given this manager
     * when created.
     */
    private DeviceDataService remoteLoader;

    /**
     * Persistent store of full IoT records, written on background threads by saveIot and syncIots.
     */
    private IotDataSource iotDataStore;

    /**
     * In-memory IoT summaries per group, with DeviceDataModuleHelper.INVALID_ID used as the group
     * for the full list.
     */
    private IotLiteCache iotLiteCache;

    /**
     * In-memory full IoT records keyed by product id and device id.
     */
    private IotCache iotCache;

    /**
     * Binds every field to its singleton store or cache and creates the remote loader with a
     * reference to this manager. No other method checks for null fields, so this must run first.
     */
    @Override
    public void init(Context context) {
        groupDeviceCache = GroupDeviceCache.getInstance();
        deviceCache = DeviceCache.getInstance();
        deviceStore = DeviceRepository.getInstance();
        channelCache = ChannelRepository.getInstance();
        apCache = ApRepository.getInstance();
        groupCache = GroupDbRepository.getInstance();
        remoteLoader = new DeviceRepositoryImpl(this);
        iotLiteCache = IotLiteCache.getInstance();
        iotCache = IotCache.getInstance();
        iotDataStore = IotDbRepository.getInstance();
    }

    /**
     * The caches live for the whole process (reset() empties them), so there is nothing to free.
     */
    @Override
    public void release() {
    }

    /**
     * Reports whether the device cache has been filled by a load.
     */
    @Override
    public boolean isLoaded() {
        return deviceCache.isInitialized();
    }

    /**
     * Loads the whole device tree by using DeviceDataModuleHelper.INVALID_ID as the root group;
     * results come back through the handler.
     */
    @Override
    public void loadDevices(Handler handler) {
        loadGroupData(DeviceDataModuleHelper.INVALID_ID, handler);
    }

    /**
     * Delegates to the remote loader; the handler receives the loader's result messages.
     */
    public void loadGroupData(long rootGroupId, Handler handler) {
        remoteLoader.loadDevices(rootGroupId, handler);
    }

    /**
     * Passes both the caller's group id and the id resolved by resolveGroupId, so the loader gets
     * the raw and the looked-up value together with the gateway flag.
     */
    @Override
    public List<DataInfo> loadDataInfos(long groupId, boolean isGatewayDevice) throws BusinessException {
        long resolvedGroupId = resolveGroupId(groupId, isGatewayDevice);
        return remoteLoader.queryDataInfos(groupId, resolvedGroupId, isGatewayDevice);
    }

    /**
     * Blocking remote fetch; a BusinessException from the loader propagates to the caller.
     */
    @Override
    public DHDevice fetchDevice(String deviceId) throws BusinessException {
        return remoteLoader.getDevice(deviceId);
    }

    /**
     * Delivers the result on the main thread through a Handler built on the main Looper. Message
     * what 1 carries the HomeDeviceInfo as obj and maps to onSuccess; any other what value calls
     * onFail with arg1 as the code and an empty message.
     */
    @Override
    public void fetchDeviceInfo(final String productId, final String deviceId, final Callback<Object> callback) {
        Handler resultHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    callback.onSuccess(msg.obj);
                } else {
                    callback.onFail(String.valueOf(msg.arg1), "");
                }
            }
        };
        new BusinessTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Runs inside BusinessTask.doBusiness with group id -1 and the final flag true;
                // only a successful fetch posts the what-1 message from here.
                HomeDeviceInfo info = HomeDeviceCacheManager.INSTANCE.fetchDeviceInfo(-1L, productId, deviceId, true);
                resultHandler.obtainMessage(1, info).sendToTarget();
            }
        };
    }

    /**
     * Asynchronous detail load; the loader posts its outcome to the given handler.
     */
    @Override
    public void requestDeviceInfo(String deviceId, Handler callback) {
        remoteLoader.loadDeviceDetails(deviceId, callback);
    }

    /**
     * Unlike postDeviceEvent, the event carries both "device_id" and "product_id" extras.
     */
    @Override
    public void notifyDeviceAction(String action, String deviceId, String productId) {
        ActionEvent event = new ActionEvent(action);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("product_id", productId);
        event.setExtras(bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * Reads from the IoT store rather than memory and warms the cache with the hit. The store's
     * own instance is returned, not a clone.
     */
    @Override
    public DHIot queryIot(String deviceId, String productId) {
        DHIot DHIot = iotDataStore.getIot(productId, deviceId);
        if (DHIot != null) {
            iotCache.putIot(DHIot);
        }
        return DHIot;
    }

    /**
     * Returns a clone of the cached record so callers cannot change the cache; null when either id
     * is empty or nothing is cached.
     */
    @Override
    public DHIot getIot(String deviceId, String productId) {
        DHIot DHIot = findIot(deviceId, productId);
        if (DHIot != null) {
            return DHIot.clone();
        }
        return null;
    }

    /**
     * A null record is ignored. If the incoming record has no product icon, the icon of the cached
     * record with the same ids is copied onto the caller's object before saving, so a refresh
     * without icons keeps the known one.
     */
    private void saveIot(final DHIot DHIot) {
        if (DHIot == null) {
            return;
        }

        if (TextUtils.isEmpty(DHIot.getProductIcon())) {
            DHIot local = getIot(DHIot.getDeviceId(), DHIot.getProductId());
            if (local != null && !TextUtils.isEmpty(local.getProductIcon())) {
                DHIot.setProductIcon(local.getProductIcon());
            }
        }

        // The clone is cached immediately and also written to the store on a background thread, so
        // the caller's object and the stored one stay separate.
        final DHIot copy = DHIot.clone();
        iotCache.putIot(copy);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                iotDataStore.saveIot(copy);
            }
        });
    }

    /**
     * Clones the whole list into the IoT cache at once and persists the same clones later on a
     * background thread; the groupId argument is not used by this body.
     */
    public void syncIots(long groupId, List<DHIot> iots) {
        final List<DHIot> copies = new ArrayList<>();
        for (DHIot DHIot : iots) {
            copies.add(DHIot.clone());
        }
        iotCache.putIots(copies);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                iotDataStore.saveIots(copies);
            }
        });
    }

    /**
     * The loader takes product id before device id, the reverse of this method's parameters; a
     * BusinessException propagates.
     */
    @Override
    public DHIot getIotDevice(String deviceId, String productId, String uniqueId) throws BusinessException {
        return remoteLoader.getIotDevice(productId, deviceId, uniqueId);
    }

    /**
     * dhIotId is passed in the product id position of findIot, so it acts as the product id. The
     * cached record and the summary in the INVALID_ID group are renamed in place before the store
     * update; each is skipped when absent.
     */
    @Override
    public void updateIotDeviceName(String deviceId, String dhIotId, String name) {
        DHIot DHIot = findIot(deviceId, dhIotId);
        if (DHIot != null) {
            DHIot.setName(name);
        }
        DHIotLite dhIotLite = findIotLite(DeviceDataModuleHelper.INVALID_ID, dhIotId, deviceId);
        if (dhIotLite != null) {
            dhIotLite.setName(name);
        }
        iotDataStore.updateIotGroup(dhIotId, deviceId, name);
    }

    /**
     * Writes an empty string under the MD5 lower-hex of the device id in the shared preferences
     * file named "PASSWORD_DOCUMENT"; clearAll empties the whole file.
     */
    @Override
    public void clearDeviceData(String deviceId) {
        String key = Md5Utils.md5LowerHex(deviceId);
        SharedPrefsHelper.getInstance("PASSWORD_DOCUMENT").putString(key, "");
    }

    /**
     * Reloads rather than deletes: each listed device and each listed IoT key
     * ("productId$deviceId") is read from its store and put back into the memory cache when found.
     * Keys that do not split into two parts are looked up with empty ids.
     */
    @Override
    public void removeIots(List<String> deviceIds, List<String> iotKeys) {
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                DHDevice device = deviceStore.getDevice(deviceId);
                if (device != null) {
                    deviceCache.putDevice(device);
                }
            }
        }

        if (iotKeys != null) {
            for (String iotKey : iotKeys) {
                String[] split = iotKey.split("\\$");
                String productId = "";
                String deviceId = "";
                if (split != null && split.length == 2) {
                    productId = split[0];
                    deviceId = split[1];
                }

                DHIot dhIot = iotDataStore.getIot(productId, deviceId);
                if (dhIot != null) {
                    iotCache.putIot(dhIot);
                }
            }
        }
    }

    /**
     * Always empties both IoT memory caches; the IoT store table is cleared only when
     * shouldClearTable is true, as syncIotLites does for the full list.
     */
    public void clearIotCaches(boolean shouldClearTable) {
        iotCache.clear();
        iotLiteCache.clear();
        if (shouldClearTable) {
            iotDataStore.clearIots();
        }
    }

    /**
     * The cached device is changed only when present, but the store update and the
     * deviceInfoUpdated event happen either way.
     */
    @Override
    public void updateElectric(String deviceId, String electricType, String electric, String alkElec, String litElec, String reportTime) {
        DHDevice DHDevice = findDevice(deviceId);
        if (DHDevice != null) {
            DHDevice.setElectric(electric);
            DHDevice.setElectricType(electricType);
            DHDevice.setAlkElec(alkElec);
            DHDevice.setLitElec(litElec);
            DHDevice.setReportTime(reportTime);
        }
        deviceStore.updateDeviceElectric(deviceId, electricType, electric, alkElec, litElec, reportTime);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Each electric entry is matched to cached channels by comparing String.valueOf of its numeric
     * channel id with the channel id, ignoring case, so entry channel 0 matches channel "0". Null
     * entries and null channels are skipped; an unmatched entry changes nothing in memory.
     */
    @Override
    public void updateChannelsElectric(String deviceId, List<DeviceEletricInfo> electrics) {
        channelCache.updateChannelEletric(deviceId, electrics);
        List<DHChannel> channels = findDeviceChannels(deviceId);
        if (electrics != null && channels != null) {
            for (DeviceEletricInfo electricInfo : electrics) {
                if (electricInfo != null) {
                    for (DHChannel channel : channels) {
                        if (channel != null && channel.getChannelId().equalsIgnoreCase(String.valueOf(electricInfo.getChannelId()))) {
                            channel.setElectricType(electricInfo.getType());
                            channel.setElectric(electricInfo.getElectric());
                            channel.setAlkElec(electricInfo.getAlkElec());
                            channel.setLitElec(electricInfo.getLitElec());
                            channel.setReportTime(electricInfo.getReportTime());
                        }
                    }
                }
            }
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }


    /**
     * The boolean link flag is stored on the channel as "exist" or "noExist", and the intensity is
     * turned into a string, so a value of 3 becomes "3".
     */
    @Override
    public void updateChannelsWifiState(String deviceId, List<WifiStateInfo> wifiStateInfoList) {
        channelCache.updateChannelWifi(deviceId, wifiStateInfoList);
        List<DHChannel> channels = findDeviceChannels(deviceId);
        if (wifiStateInfoList != null && channels != null) {
            for (WifiStateInfo wifiStateInfo : wifiStateInfoList) {
                if (wifiStateInfo != null) {
                    for (DHChannel channel : channels) {
                        if (channel != null && channel.getChannelId().equalsIgnoreCase(String.valueOf(wifiStateInfo.getChannelId()))) {
                            channel.setWifiLinkEnable(wifiStateInfo.isLinkEnable() ? "exist" : "noExist");
                            channel.setWifiSsId(wifiStateInfo.getSSID());
                            channel.setWifiIntensity(String.valueOf(wifiStateInfo.getIntensity()));
                        }
                    }
                }
            }
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Strings are stored as given on the cached device and in the device store, then a
     * deviceInfoUpdated event is posted even if the device was not cached.
     */
    @Override
    public void updateWifiState(String deviceId, String wifiLinkEnable, String wifiSsId, String wifiIntensity) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setWifiLinkEnable(wifiLinkEnable);
            device.setWifiSsId(wifiSsId);
            device.setWifiIntensity(wifiIntensity);
        }
        deviceStore.updateDeviceWifi(deviceId, wifiLinkEnable, wifiSsId, wifiIntensity);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Memory first, then the channel store; the result is always a clone. For channels whose
     * picType matches CoverMode.auto by name, ignoring case, picUrl on the copy is replaced with
     * the app provider's cover key, and the cached channel is left unchanged.
     */
    @Override
    public DHChannel getChannel(String deviceId, String dhChannelId) {
        DHChannel channel = findChannel(deviceId, dhChannelId);
        if (channel == null) {
            channel = channelCache.getChannel(deviceId, dhChannelId);
        }
        if (channel != null) {
            channel = (DHChannel) channel.clone();
        }
        if (channel == null) {
            return null;
        }
        if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(channel.getPicType())) {
            channel.setPicUrl(ProviderRouter.getAppProvider().getCoverKey(channel.getDeviceId(), channel.getChannelId()));
        }
        return channel;
    }

    /**
     * Channel extras are read straight from the channel store with no memory layer.
     */
    @Override
    public DHChannelExtra getChannelExtra(String deviceId, String channelId) {
        return channelCache.getChannelExtra(deviceId, channelId);
    }

    /**
     * Cached channels are returned as clones; when the device or its channel list is not cached,
     * the channel store's list is returned as the store gives it.
     */
    @Override
    public List<DHChannel> getChannels(String deviceId) {
        List<DHChannel> channels = findDeviceChannels(deviceId);
        if (channels != null) {
            channels = cloneChannels(channels);
        }
        if (channels == null) {
            channels = channelCache.getChannels(deviceId);
        }
        return channels;
    }

    /**
     * Saves the channels under the given group in the channel store only.
     */
    @Override
    public void saveGroupChannels(List<DHChannel> channels, long groupId) {
        channelCache.saveGroupChannels(channels, groupId);
    }

    /**
     * Counts come from a clone taken before anything is removed. With no channels and at most one
     * AP the whole device goes as well: 0 channels and 1 AP removes the tag and then the device,
     * while 2 channels and 1 AP removes only the tag. The apDeletedCacheRefresh event is posted
     * with is_share true in both cases.
     */
    @Override
    public void removeDeviceChannel(String deviceId, String apId) {
        DHDevice device = getDevice(deviceId);
        int channelCount = 0;
        if (device != null && device.getChannels() != null) {
            channelCount = device.getChannels().size();
        }
        int apCount = 0;
        if (device != null && device.getAps() != null) {
            apCount = device.getAps().size();
        }
        if (channelCount < 1 && apCount <= 1) {
            removeDeviceTag(deviceId, apId);
            removeDeviceCompletely(deviceId);
        } else {
            removeDeviceTag(deviceId, apId);
        }
        postDeviceEventFor(ActionEvent.apDeletedCacheRefreshAction, deviceId, "", apId, true);
    }

    /**
     * Sets the same status on every channel of the device, in the store and on each non-null
     * cached channel; no event is posted.
     */
    @Override
    public void updateChannelsState(String deviceId, String status) {
        channelCache.updateChannelsStatus(deviceId, status);
        List<DHChannel> channels = findDeviceChannels(deviceId);
        if (channels != null) {
            for (DHChannel dhChannel : channels) {
                if (dhChannel != null) {
                    dhChannel.setStatus(status);
                }
            }
        }
    }

    /**
     * The channel count is read before removeChannelCaches runs, so a device that had one channel
     * gets channelClearCacheRefresh with no channel id. Otherwise channelDeletedCacheRefresh names
     * the channel, with is_share false.
     */
    @Override
    public void updateDeviceAlias(String deviceId, String channelId) {
        DHDevice device = getDevice(deviceId);
        int channelCount = 0;
        if (device != null && device.getChannels() != null) {
            channelCount = device.getChannels().size();
        }

        removeChannelCaches(deviceId, channelId);
        PlaybackRouter playerService = ProviderRouter.getLcIoTMediaProvider();
        if (playerService != null) {
            playerService.gotoTimelinePlay(playerService.getRecordFileName(deviceId, String.valueOf(channelId), ""));
        }

        if (channelCount == 1) {
            postDeviceEventFor(ActionEvent.channelClearCacheRefreshAction, deviceId, "", "", true);
        } else {
            postDeviceEventFor(ActionEvent.channelDeletedCacheRefreshAction, deviceId, String.valueOf(channelId), "", false);
        }
    }

    /**
     * Store-only update; the cached device keeps its current type until it is reloaded.
     */
    @Override
    public void setDeviceType(String deviceId, int deviceType) {
        deviceStore.updateDeviceType(deviceId, deviceType);
    }

    /**
     * Updates the AP name in the store and on the cached AP found by a case-insensitive id match.
     */
    @Override
    public void updateApName(String deviceId, String apId, String apName) {
        apCache.updateApName(deviceId, apId, apName);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            ap.setApName(apName);
        }
    }

    /**
     * An empty list clears all stored groups; a non-empty list is saved without clearing first,
     * unlike saveGroups, which replaces the whole set.
     */
    @Override
    public void updateGroups(List<DHGroup> groups) {
        if (groups.isEmpty()) {
            groupCache.clearGroups();
        } else {
            groupCache.saveGroups(groups);
        }
    }

    /**
     * The store and the cached channel get the same share value; no event is posted.
     */
    @Override
    public void setChannelShareState(String deviceId, String channelId, String shareToOthers) {
        channelCache.updateChannelShareToOthers(deviceId, channelId, shareToOthers);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setShareToOthers(shareToOthers);
        }
    }

    /**
     * Store first, then the cached channel, then a deviceInfoUpdated event that is posted even
     * when the channel is not cached.
     */
    @Override
    public void updateChannelStatus(String deviceId, String channelId, String status) {
        channelCache.updateChannelState(deviceId, channelId, status);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setStatus(status);
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Store and cache update only, with no event.
     */
    @Override
    public void setChannelRemindStatus(String deviceId, String channelId, String remindStatus) {
        channelCache.updateChannelRemindStatus(deviceId, channelId, remindStatus);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setRemindStatus(remindStatus);
        }
    }

    /**
     * picType and picUrl are written together so getChannel's auto-cover check sees a matching
     * pair.
     */
    @Override
    public void updateChannelCover(String deviceId, String channelId, String picType, String picUrl) {
        channelCache.updateChannelCover(deviceId, channelId, picType, picUrl);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setPicType(picType);
            channel.setPicUrl(picUrl);
        }
    }

    /**
     * Reads the groups from the group store.
     */
    @Override
    public List<DHGroup> getGroupList() {
        return groupCache.getGroups();
    }

    /**
     * Memory caches and the group list are cleared at once, so a caller that re-reads the groups
     * no longer sees them. The device stores' deletes and the LongListEvent run later on a
     * background thread.
     */
    @Override
    public void removeGroupIds(List<Long> groupIds) {
        groupDeviceCache.removeGroups(groupIds);
        iotLiteCache.removeIotLites(groupIds);
        groupCache.deleteGroups(groupIds);
        // A final local lets the background Runnable capture the id list.
        final List<Long> fGroupIds = groupIds;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Extras and sort records are deleted before the device rows, and the
                // LongListEvent is posted only after all three deletes have finished on the
                // background thread.
                deviceStore.deleteDeviceExtras(fGroupIds);
                deviceStore.deleteDeviceSortsByIds(fGroupIds);
                deviceStore.deleteDevices(fGroupIds);
                EventBus.getDefault().post(new LongListEvent(fGroupIds));
            }
        });
    }

    /**
     * The cached device is marked as not upgradable and "online"; the store is told separately
     * through markDeviceUpgraded.
     */
    @Override
    public void onUpgradeSuccess(String deviceId) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setCanBeUpgrade(false);
            device.setStatus("online");
        }
        deviceStore.markDeviceUpgraded(deviceId);
    }

    /**
     * Saves the value-added-service rights on the channel in the store and in memory, then posts
     * deviceInfoUpdated.
     */
    @Override
    public void setVasRight(String deviceId, String channelId, VasRight vasRight) {
        channelCache.updateChannelVas(deviceId, channelId, vasRight);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setVasRights(vasRight);
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * The upgrade flag and version go to the cached device when present and to the store through
     * updateDeviceOnline in every case.
     */
    @Override
    public void setDeviceUpgradeState(String deviceId, boolean canBeUpgrade, String version) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setCanBeUpgrade(canBeUpgrade);
            device.setVersion(version);
        }
        deviceStore.updateDeviceOnline(deviceId, canBeUpgrade, version);
    }

    /**
     * Extras come from the device store only.
     */
    @Override
    public DHDeviceExtra getDeviceExtra(String deviceId) {
        return deviceStore.getDeviceExtra(deviceId);
    }

    /**
     * Updates the AP enable flag in the store and on the cached AP.
     */
    @Override
    public void updateApEnable(String deviceId, String apId, String apEnable) {
        apCache.updateApEnable(deviceId, apId, apEnable);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            ap.setApEnable(apEnable);
        }
    }

    /**
     * Only a cached device updates the playback layer. Mode 2 is used when encryptMode equals
     * EncryptMode.custom by name, ignoring case, and 1 otherwise. Each channel's record file name
     * gets that mode through setPlaybackSpeed. The store is updated regardless.
     */
    @Override
    public void updateEncryptMode(String deviceId, String encryptMode) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setEncryptMode(encryptMode);
            PlaybackRouter playerService;
            int playbackMode = DHDevice.EncryptMode.custom.name().equalsIgnoreCase(encryptMode) ? 2 : 1;
            if (device.getChannels() != null) {
                for (DHChannel dhChannel : device.getChannels()) {
                    if (dhChannel != null) {
                        playerService = ProviderRouter.getLcIoTMediaProvider();
                        if (playerService != null) {
                            playerService.setPlaybackSpeed(playerService.getRecordFileName(deviceId, dhChannel.getChannelId(), ""), playbackMode);
                        }
                    }
                }
            }
        }
        deviceStore.updateEncryptMode(deviceId, encryptMode);
    }

    /**
     * Renames the channel in the store and in memory without posting an event.
     */
    @Override
    public void updateChannelName(String deviceId, String channelId, String channelName) {
        channelCache.updateChannelName(deviceId, channelId, channelName);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setChannelName(channelName);
        }
    }

    /**
     * The boolean is turned into the name of a ShareToOthersState value for the cached AP, while
     * the store method receives the boolean itself.
     */
    @Override
    public void setDeviceMark(String deviceId, String apId, boolean shareToOthers) {
        apCache.updateApShareToOthers(deviceId, apId, shareToOthers);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            ap.setShareToOthers(shareToOthers ? DHAp.ShareToOthersState.shareToOthers.name() : DHAp.ShareToOthersState.none.name());
        }
    }

    /**
     * Only the channel store gets the index; cached channels and events are untouched.
     */
    @Override
    public void setDeviceIndex(String deviceId, String channelId, int deviceIndex) {
        channelCache.updateChannelIndex(deviceId, channelId, deviceIndex);
    }

    /**
     * Device ids follow the order of the stored sort records for the group; null records are
     * skipped and a null result gives an empty list.
     */
    @Override
    public List<String> listIdsSince(long groupId) {
        List<DHDeviceSort> DHDeviceSorts = deviceStore.getDeviceSorts(groupId);
        List<String> deviceIds = new ArrayList<>();
        if (DHDeviceSorts != null) {
            for (DHDeviceSort DHDeviceSort : DHDeviceSorts) {
                if (DHDeviceSort != null) {
                    deviceIds.add(DHDeviceSort.getDeviceId());
                }
            }
        }
        return deviceIds;
    }

    /**
     * Lists the group ids known to the device store.
     */
    @Override
    public List<Long> listGroupIds() {
        return deviceStore.getGroupIds();
    }

    /**
     * Wi-Fi link flag, SSID and strength are stored as given, then a deviceInfoUpdated event is
     * posted.
     */
    @Override
    public void updateChannelWifiState(String deviceId, String channelId, String wifiLinkEnable, String name, String strength) {
        channelCache.updateChannelSetting(deviceId, channelId, wifiLinkEnable, name, strength);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setWifiLinkEnable(wifiLinkEnable);
            channel.setWifiSsId(name);
            channel.setWifiIntensity(strength);
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Clears then saves, so the stored groups become exactly the given list.
     */
    @Override
    public void saveGroups(List<DHGroup> groups) {
        groupCache.clearGroups();
        groupCache.saveGroups(groups);
    }

    /**
     * Store and cache update of the camera status, with no event.
     */
    @Override
    public void updateCameraStatus(String deviceId, String channelId, String cameraStatus) {
        channelCache.updateCameraStatus(deviceId, channelId, cameraStatus);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setCameraStatus(cameraStatus);
        }
    }

    /**
     * The IoT cache key is built with joinWithDollar from product and device id, matching the
     * "productId$deviceId" form used by findIotByKey. The summary is removed from every group,
     * then the cache entry and the store row, before the deviceDeletedCacheRefresh event carrying
     * the product id.
     */
    @Override
    public void removeIotDevice(String deviceId, String productId) {
        iotLiteCache.removeIotLiteFromAll(productId, deviceId);
        iotCache.remove(DeviceDataModuleHelper.joinWithDollar(productId, deviceId));
        iotDataStore.deleteIot(productId, deviceId);
        LogUtils.info("225650", "deleteDHIotById deviceId......" + deviceId + ".....productId" + productId);
        postDeviceChangedEvent(ActionEvent.deviceDeletedCacheRefreshAction, productId, deviceId, "", "", false);
    }

    /**
     * Returns a clone of the cached device; if clone() returns null, the live cached instance is
     * returned instead. Unknown ids give null.
     */
    @Override
    public DHDevice getDevice(String deviceId) {
        DHDevice DHDevice = findDevice(deviceId);
        LogUtils.debug("DeviceCacheManager", "getDeviceById(String deviceId).........".concat(DHDevice != null ? DHDevice.getDeviceId() : ""));
        if (DHDevice != null) {
            DHDevice c = DHDevice.clone();
            return c == null ? DHDevice : c;
        }
        return null;
    }

    /**
     * Builds the list from the cloud-sourced keys of loadFamilyDevices and returns clones, so only
     * devices also present in the device cache appear.
     */
    @Override
    public List<DHDevice> getDeviceList() {
        List<DHDevice> devices = new ArrayList<>();
        List<DHDevice> deviceLites = loadFamilyDevices();
        devices.addAll(deviceLites);
        return cloneDevices(devices);
    }

    /**
     * Queried from the device store by product, bypassing memory.
     */
    @Override
    public List<DHDevice> getDevicesByType(String deviceType) {
        return deviceStore.getDevicesByProduct(deviceType);
    }

    /**
     * Search done by the device store.
     */
    @Override
    public List<DHDevice> queryDevices(String key) {
        return deviceStore.queryDevices(key);
    }

    /**
     * Nothing happens unless the device is cached: the store update sits inside the same check.
     * Each non-null channel's record file name, built with an empty third argument, is passed with
     * the new password to gotoDevicePlayback.
     */
    @Override
    public void updateDevicePassword(String deviceId, String password) {
        DHDevice existingDevice = findDevice(deviceId);
        if (existingDevice != null) {
            existingDevice.setDevicePassword(password);
            PlaybackRouter playerService = ProviderRouter.getLcIoTMediaProvider();
            if (playerService != null) {
                List<DHChannel> channels = existingDevice.getChannels();
                if (channels != null) {
                    for (DHChannel dhChannel : channels) {
                        if (dhChannel != null) {
                            playerService.gotoDevicePlayback(playerService.getRecordFileName(deviceId, dhChannel.getChannelId(), ""), password);
                        }
                    }
                }
            }
            deviceStore.updateDevicePassword(deviceId, password);
        }
    }

    /**
     * Same as updateDevicePassword except that key is passed as the third argument of
     * getRecordFileName.
     */
    @Override
    public void updateDevice(String deviceId, String password, String key) {
        DHDevice existingDevice = findDevice(deviceId);
        if (existingDevice != null) {
            existingDevice.setDevicePassword(password);
            PlaybackRouter playerService = ProviderRouter.getLcIoTMediaProvider();
            if (playerService != null) {
                List<DHChannel> channels = existingDevice.getChannels();
                if (channels != null) {
                    for (DHChannel dhChannel : channels) {
                        if (dhChannel != null) {
                            playerService.gotoDevicePlayback(playerService.getRecordFileName(deviceId, dhChannel.getChannelId(), key), password);
                        }
                    }
                }
            }
            deviceStore.updateDevicePassword(deviceId, password);
        }
    }

    /**
     * Stores a clone in memory at once and persists it in the background through saveDevice.
     */
    @Override
    public void saveDeviceDetail(DHDevice device) {
        saveDevice(device);
    }

    /**
     * The cloned list is cached under the group before returning; the store write, including
     * channel/AP merging and any stored password, happens later per device in cacheDevice on a
     * background thread.
     */
    public void syncDevices(long groupId, List<DHDevice> devicesList) {
        final List<DHDevice> copy = cloneDevices(devicesList);
        LogUtils.debug("DeviceCacheManager", "devices" + copy.size());
        deviceCache.putDevices(groupId, copy);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                for (DHDevice $DHDevice : copy) {
                    cacheDevice($DHDevice);
                }
            }
        });
    }

    /**
     * Rebuilds in-memory AP data from the store after store-side AP removals. For every cached
     * group holding this device as a DHGroupDeviceLite, apIds is reset to the stored comma-joined
     * list; then the cached device's netAps are replaced with the stored device's APs.
     */
    private void syncDeviceAps(String deviceId) {
        Set<Map.Entry<Long, List<BaseDeviceLite>>> groupEntrySet = groupDeviceCache.getMap().entrySet();
        if (groupEntrySet != null) {
            for (Map.Entry<Long, List<BaseDeviceLite>> entry : groupEntrySet) {
                if (entry == null) {
                    continue;
                }
                long groupId = entry.getKey();
                BaseDeviceLite baseDeviceLite = groupDeviceCache.getGroupDevice(groupId, deviceId);
                if (baseDeviceLite != null && baseDeviceLite instanceof DHGroupDeviceLite) {
                    DHGroupDeviceLite curGroupDeviceLite = (DHGroupDeviceLite) baseDeviceLite;
                    BaseDeviceLite dataBaseDevice = deviceStore.getBaseDevice(groupId, deviceId);
                    if (dataBaseDevice != null) {
                        String aps = DeviceDataModuleHelper.joinWithComma(dataBaseDevice.getApIdList());
                        curGroupDeviceLite.setApIds(aps);
                    }
                }
            }
        }
        Set<Map.Entry<String, DHDevice>> deviceEntrySet = deviceCache.getMap().entrySet();
        if (groupEntrySet != null) {
            for (Map.Entry<String, DHDevice> entry : deviceEntrySet) {
                if (entry == null) {
                    continue;
                }
                DHDevice dhDevice = entry.getValue();
                if (dhDevice == null) {
                    continue;
                }
                String key = entry.getKey();
                if (deviceId.equals(key)) {
                    DHDevice dataIoTDevice = deviceStore.getDevice(deviceId);
                    if (dataIoTDevice != null) {
                        dhDevice.setNetAps(dataIoTDevice.getAps());
                    }
                }
            }

        }

        // Direct lookup that sets netAps from the stored device, whether or not the map walk above
        // already did.
        DHDevice dhDevice = findDevice(deviceId);
        DHDevice dataIoTDevice = deviceStore.getDevice(deviceId);
        if (dhDevice != null && dataIoTDevice != null) {
            dhDevice.setNetAps(dataIoTDevice.getAps());
        }

    }

    /**
     * Returns cloned APs, or null when the device or its AP list is not cached; unlike getAp there
     * is no store fallback.
     */
    @Override
    public List<DHAp> getApList(String deviceId) {
        List<DHAp> dhAps = findDeviceAps(deviceId);
        if (dhAps != null) {
            dhAps = cloneAps(dhAps);
        }
        return dhAps;
    }

    /**
     * Memory first, then the AP store; either way the caller gets a clone.
     */
    @Override
    public DHAp getAp(String deviceId, String apId) {
        DHAp DHAp = findAp(deviceId, apId);
        if (DHAp == null) {
            DHAp = apCache.getAp(deviceId, apId);
        }
        if (DHAp != null) {
            DHAp = (DHAp) DHAp.clone();
        }
        return DHAp;
    }

    /**
     * A null AP is ignored. The AP is saved to the store, then gets a clone of the cached device
     * attached. When the device is both cached and stored, the stored AP list plus this AP becomes
     * the cached device's netAps.
     */
    @Override
    public void addAp(DHAp ap) {
        if (ap == null) {
            return;
        }
        apCache.saveAp(ap);
        String deviceId = ap.getDeviceId();
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            ap.setDhDevice(device.clone());
        }
        DHDevice storedDevice = deviceStore.getDevice(deviceId);
        if (device != null && storedDevice != null) {
            List<DHAp> aps = storedDevice.getAps();
            aps.add(ap);
            device.setNetAps(aps);
        }
    }

    /**
     * The same status is applied to every AP of the device in the store and in memory, then
     * deviceInfoUpdated is posted.
     */
    @Override
    public void updateApsStatus(String deviceId, String apStatus) {
        apCache.updateApsStatus(deviceId, apStatus);
        List<DHAp> aps = findDeviceAps(deviceId);
        if (aps != null) {
            for (DHAp ap : aps) {
                if (ap != null) {
                    ap.setApStatus(apStatus);
                }
            }
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Updates one AP's status in the store and in memory, then posts deviceInfoUpdated.
     */
    @Override
    public void updateApStatus(String deviceId, String apId, String apStatus) {
        apCache.updateApStatus(deviceId, apId, apStatus);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            ap.setApStatus(apStatus);
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    @Override
    public void updateChannelOverturnStatus(String deviceId, String channelId, String value) {
        // The value is written through the channel store's updateChannelVersion only; no cached
        // channel changes.
        channelCache.updateChannelVersion(deviceId, channelId, value);
    }

    /**
     * Power status goes to the cached device and the store, followed by deviceInfoUpdated.
     */
    @Override
    public void updatePowerState(String deviceId, String powerStatus) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setPowerStatus(powerStatus);
        }
        deviceStore.updatePowerStatus(deviceId, powerStatus);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Updates the AP's upgrade flag in the store and on the cached AP.
     */
    @Override
    public void setApUpgradeState(String deviceId, String apId, boolean canBeUpgrade) {
        apCache.updateApUpgrade(deviceId, apId, canBeUpgrade);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            ap.setCanBeUpgrade(canBeUpgrade);
        }
    }

    /**
     * Each channel's record file name gets setPlaybackMuted with the TLS flag, only when both the
     * playback provider and the cached device exist. Two events follow: tlsEnableChange and then
     * deviceInfoUpdated.
     */
    @Override
    public void setDeviceTlsEnable(String deviceId, boolean tlsEnable) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setTlsEnable(tlsEnable);
        }
        PlaybackRouter playerService = ProviderRouter.getLcIoTMediaProvider();
        if (playerService != null && device != null) {
            List<DHChannel> channels = device.getChannels();
            if (channels != null) {
                for (DHChannel dhChannel : channels) {
                    if (dhChannel != null) {
                        playerService.setPlaybackMuted(playerService.getRecordFileName(deviceId, dhChannel.getChannelId(), ""), tlsEnable);
                    }
                }
            }
        }
        deviceStore.updateTlsEnable(deviceId, tlsEnable);
        postDeviceEvent(ActionEvent.tlsEnableChangeAction, deviceId);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * The settings screen (route /DHDeviceModule/activity/DeviceSettingActivity) opened on its
     * cloud storage part, the setting type DeviceNavigator2 also sends there.
     */
    @Override
    public void openCloudSettings(String deviceId, String deviceName, String channelName, String from) {
        Bundle params = new Bundle();
        params.putString("device_id", deviceId);
        params.putString("DEVICE_NAME", deviceName);
        params.putString("CHANNEL_NAME", channelName);
        params.putString("from", from);
        // The setting type travels as the enum's ordinal, so the receiving screen must decode the
        // int with the same DeviceSettingType ordering.
        params.putInt("DEVICE_SETTING_TYPE_PARAM", Constants.DeviceSettingType.DEV_CLOUD_STORAGE.ordinal());
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceSettingActivity").with(params).navigation();
    }

    /**
     * Opens the same settings route as openCloudSettings, with a product type and no setting type.
     */
    @Override
    public void openDeviceOption(String deviceId, String productType, String from) {
        Bundle params = new Bundle();
        params.putString("device_id", deviceId);
        params.putString("product_type", productType);
        params.putString("from", from);
        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceSettingActivity").with(params).navigation();
    }

    /**
     * Upgrade flag and AP version are stored together and copied onto the cached AP.
     */
    @Override
    public void setDeviceOption(String deviceId, String apId, boolean canBeUpgrade, String apVersion) {
        apCache.updateApVersion(deviceId, apId, canBeUpgrade, apVersion);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            ap.setCanBeUpgrade(canBeUpgrade);
            ap.setApVersion(apVersion);
        }
    }

    /**
     * The door lock value reaches the cached AP only when it already has a state object; none is
     * created here, though the store is still updated and the event posted.
     */
    @Override
    public void updateApDoorStatus(String deviceId, String apId, String doorlock) {
        apCache.updateApDoorlock(deviceId, apId, doorlock);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            DHApState apState = ap.getApState();
            if (apState != null) {
                apState.setDoorlock(doorlock);
                ap.setApState(apState);
            }
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Same pattern as updateApDoorStatus for signal intensity: only an existing AP state is
     * changed in memory.
     */
    @Override
    public void updateApSignal(String devId, String apId, String sigIntensity) {
        apCache.updateApSignal(devId, apId, sigIntensity);
        DHAp ap = findAp(devId, apId);
        if (ap != null) {
            DHApState apState = ap.getApState();
            if (apState != null) {
                apState.setSigIntensity(sigIntensity);
                ap.setApState(apState);
            }
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, devId);
    }

    /**
     * Electric level is set on an existing AP state only; the store update and event happen either
     * way.
     */
    @Override
    public void updateApElectric(String deviceId, String apId, String electric) {
        apCache.updateApElectric(deviceId, apId, electric);
        DHAp ap = findAp(deviceId, apId);
        if (ap != null) {
            DHApState apState = ap.getApState();
            if (apState != null) {
                apState.setElectric(electric);
                ap.setApState(apState);
            }
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * A new lock state object is built for every call, so the cached device and the store get the
     * same fresh object with just state and objectType set.
     */
    @Override
    public void updateDoorStatus(String deviceId, String objectType, String state) {
        DHDoorLockState doorLockVcodeState = new DHDoorLockState();
        doorLockVcodeState.state = state;
        doorLockVcodeState.objectType = objectType;
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setLockState(doorLockVcodeState);
        }
        deviceStore.updateDoorLockState(deviceId, doorLockVcodeState);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * SD card status goes to the cached device and the store, then deviceInfoUpdated.
     */
    @Override
    public void updateSdcardStatus(String deviceId, String sdcardStatus) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setSdcardStatus(sdcardStatus);
        }
        deviceStore.updateSdcardStatus(deviceId, sdcardStatus);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * Removes the device from every group in memory, then from the device cache and the device
     * store. It then calls the message service's bindDevice with an empty first argument and posts
     * event_message_device_deleted. Channels and APs are left to the caller.
     */
    private void removeDeviceCompletely(String deviceId) {
        groupDeviceCache.removeDeviceFromAllGroups(deviceId);
        deviceCache.remove(deviceId);
        deviceStore.deleteDevice(deviceId);
        ProviderRouter.getMessageService().bindDevice("", deviceId);
        EventBus.getDefault().post(new PayloadEvent("event_message_device_deleted"));
    }

    /**
     * The AP store and both group tables are edited first; syncDeviceAps then copies the stored
     * result back into memory, so the order matters.
     */
    private void removeApCaches(String deviceId, String apId) {
        apCache.removeAp(deviceId, apId);
        deviceStore.removeApFromGroups(deviceId, apId);
        deviceStore.removeApFromGroupDevices(deviceId, apId);
        syncDeviceAps(deviceId);
    }

    /**
     * An empty apId clears every AP of the device and posts apClearCacheRefresh. Otherwise only
     * that AP is removed, its message channel is updated, and apDeletedCacheRefresh names the AP.
     * Both paths end with event_message_device_deleted.
     */
    @Override
    public void removeDeviceTag(String deviceId, String apId) {
        if (TextUtils.isEmpty(apId)) {
            clearDeviceAps(deviceId);
            ProviderRouter.getMessageService().bindDevice("", deviceId);
            postDeviceChangedEvent(ActionEvent.apClearCacheRefreshAction, "", deviceId, "", "", false);
        } else {
            removeApCaches(deviceId, apId);
            ProviderRouter.getMessageService().updateChannel(UniChannelLatestMessageInfo.ChildType.Ap, "", deviceId, apId);
            postDeviceChangedEvent(ActionEvent.apDeletedCacheRefreshAction, "", deviceId, "", apId, false);
        }
        EventBus.getDefault().post(new PayloadEvent("event_message_device_deleted"));
    }

    /**
     * Renames the cached device when present and always in the store; no event.
     */
    @Override
    public void updateDeviceName(String deviceId, String deviceCustomName) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setName(deviceCustomName);
        }
        deviceStore.updateDeviceName(deviceId, deviceCustomName);
    }

    /**
     * Stores the value through updateDeviceAttribute only.
     */
    @Override
    public void savePanoPictureUrl(String deviceId, String value) {
        deviceStore.updateDeviceAttribute(deviceId, value);
    }

    /**
     * Scene mode goes to the cached device and the store, then deviceInfoUpdated.
     */
    @Override
    public void updateSceneMode(String deviceId, String sceneMode) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setSceneMode(sceneMode);
        }
        deviceStore.updateSceneMode(deviceId, sceneMode);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    /**
     * The store is updated only when the device is cached, and no event is posted.
     */
    @Override
    public void updateDeviceStatus(String deviceId, String status) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setStatus(status);
            deviceStore.updateDeviceStatus(deviceId, status);
        }
    }

    /**
     * When DeviceChecks says the device is not multi-channel, the share functions are also written
     * to channel "0" in the channel store and in memory.
     */
    @Override
    public void updateShareFunctions(String deviceId, String shareFunctions) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setShareFunctions(shareFunctions);
        }
        deviceStore.updateShareFunctions(deviceId, shareFunctions);
        if (!DeviceChecks.isMultiChannelDevice(device)) {
            channelCache.updateChannelShareFunctions(deviceId, "0", shareFunctions);
            DHChannel channel = findChannel(deviceId, "0");
            if (channel != null) {
                channel.setShareFunctions(shareFunctions);
            }
        }
    }

    /**
     * Writes electric type, level and the two battery readings to the channel store and the cached
     * channel, then posts deviceInfoUpdated.
     */
    @Override
    public void updateChannelElectric(String deviceId, String channelId, String electricType, String electric, String alkElec, String litElec, String reportTime) {
        channelCache.updateChannelElectric(deviceId, channelId, electricType, electric, alkElec, litElec);
        DHChannel channel = findChannel(deviceId, channelId);
        if (channel != null) {
            channel.setElectricType(electricType);
            channel.setElectric(electric);
            channel.setAlkElec(alkElec);
            channel.setLitElec(litElec);
        }
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    @Override
    public void checkDevice(String deviceId, String value) {
        findDevice(deviceId);
    }

    /**
     * Delegates to the device store's flush.
     */
    @Override
    public void flush() {
        deviceStore.flush();
    }

    /**
     * Empties every memory cache, resets every store, releases the remote loader and clears both
     * IoT caches and the IoT store; it is the counterpart of init for a fresh session.
     */
    @Override
    public void reset() {
        groupDeviceCache.clear();
        deviceCache.clear();
        deviceStore.reset();
        channelCache.reset();
        apCache.reset();
        groupCache.reset();
        remoteLoader.release();
        iotLiteCache.clear();
        iotCache.clear();
        iotDataStore.reset();
    }

    /**
     * Runs on background threads. A device with no stored copy is saved with its net channels and
     * APs. Otherwise the stored copy is cloned before saveDevice overwrites it, so the merge still
     * sees the old stored APs and channels. Devices with the "TCM" ability also get their password
     * encrypted with the server IV and device id and saved.
     */
    private void cacheDevice(DHDevice similarDevice) {
        DHDevice mirrorDevice = deviceStore.getDevice(similarDevice.getDeviceId());
        if (mirrorDevice == null) {
            deviceStore.saveDevice(similarDevice);
            channelCache.saveChannels(similarDevice.getNetChannels());
            apCache.saveAps(similarDevice.getNetAps());
        } else {
            mirrorDevice = mirrorDevice.clone();
            deviceStore.saveDevice(similarDevice);
            mergeDeviceNetworkInfo(similarDevice, mirrorDevice);
        }
        if (similarDevice.hasAbility("TCM")) {
            String devicePasswordEncrypt = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), similarDevice.getDevicePassword(), similarDevice.getDeviceId());
            setDeviceTcmPassword(similarDevice.getDeviceId(), devicePasswordEncrypt);
        }
    }

    /**
     * Saves the already-encrypted password for the device in the device store.
     */
    public void setDeviceTcmPassword(String deviceId, String encryptedPassword) {
        deviceStore.saveTcmPassword(deviceId, encryptedPassword);
    }

    /**
     * "device_id", "product_id" and "is_share" are always set, even when empty; "channel_id" and
     * "ap_id" are added only when non-empty, so listeners must treat them as optional.
     */
    private void postDeviceChangedEvent(String action, String productId, String deviceId, String channelId, String apId, boolean isShare) {
        ActionEvent event = new ActionEvent(action);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("product_id", productId);
        if (!TextUtils.isEmpty(channelId)) {
            bundle.putString("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(apId)) {
            bundle.putString("ap_id", apId);
        }
        bundle.putBoolean("is_share", isShare);
        event.setExtras(bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * Same event with an empty product id.
     */
    private void postDeviceEventFor(String action, String deviceId, String channelId, String apId, boolean isShare) {
        postDeviceChangedEvent(action, "", deviceId, channelId, apId, isShare);
    }

    /**
     * The stored APs are inserted first and the incoming device's net APs then replace entries
     * with the same id. A LinkedHashMap keeps each id at its first position. For example stored
     * [A1, B1] and incoming [B2, C2] give [A1, B2, C2]. The device's stored APs are then deleted
     * and the merged list saved.
     */
    private void mergeAps(DHDevice similarDevice, DHDevice networkDevice) {
        List<DHAp> newAps = networkDevice.getAps();
        List<DHAp> oldAps = similarDevice.getNetAps();

        LinkedHashMap<String, DHAp> preserveOldNetAps = new LinkedHashMap<>();
        for (DHAp oldNetAp : newAps) {
            if (oldNetAp != null) {
                preserveOldNetAps.put(oldNetAp.getApId(), oldNetAp);
            }
        }

        for (DHAp oldAp : oldAps) {
            if (oldAp != null) {
                preserveOldNetAps.put(oldAp.getApId(), oldAp);
            }
        }

        List<DHAp> mergedApList = new ArrayList<>();
        mergedApList.addAll(preserveOldNetAps.values());

        apCache.deleteApsOfDevice(similarDevice.getDeviceId());
        apCache.saveAps(mergedApList);
    }

    /**
     * Channel version of mergeAps: stored [0, 1] with incoming [1', 2'] becomes [0, 1', 2'],
     * replacing all stored channels of the device.
     */
    private void mergeChannels(DHDevice similarDevice, DHDevice networkDevice) {
        List<DHChannel> newChannels = networkDevice.getChannels();
        List<DHChannel> oldChannels = similarDevice.getNetChannels();

        LinkedHashMap<String, DHChannel> preserveOldNetChannels = new LinkedHashMap<>();
        for (DHChannel oldNetChannel : newChannels) {
            if (oldNetChannel != null) {
                preserveOldNetChannels.put(oldNetChannel.getChannelId(), oldNetChannel);
            }
        }

        for (DHChannel oldChannel : oldChannels) {
            if (oldChannel != null) {
                preserveOldNetChannels.put(oldChannel.getChannelId(), oldChannel);
            }
        }

        List<DHChannel> mergedChannelList = new ArrayList<>();
        mergedChannelList.addAll(preserveOldNetChannels.values());

        channelCache.deleteChannelsOfDevice(similarDevice.getDeviceId());
        channelCache.saveChannels(mergedChannelList);

    }

    /**
     * Summaries always live in the INVALID_ID group here. A missing one is added to the cache
     * before its fields are filled, which works because copyIotInfo writes to that same cached
     * object.
     */
    private void saveIotLite(DHIot DHIot) {
        DHIotLite dhIotLite = findIotLite(DeviceDataModuleHelper.INVALID_ID, DHIot.getProductId(), DHIot.getDeviceId());
        if (dhIotLite == null) {
            dhIotLite = new DHIotLite();
            iotLiteCache.addIotLite(DeviceDataModuleHelper.INVALID_ID, dhIotLite);
        }
        copyIotInfo(dhIotLite, DHIot);
    }

    /**
     * Updates the summary first and then the full record, which saveIot clones into the cache and
     * persists in the background.
     */
    public void saveIotAndLite(DHIot DHIot) {
        saveIotLite(DHIot);
        saveIot(DHIot);
    }

    /**
     * A null or empty list clears that group's summaries; for the INVALID_ID group it also clears
     * both IoT caches and the IoT store table.
     */
    public void syncIotLites(long groupId, final List<DHIotLite> iotLites) {
        if (iotLites == null || iotLites.isEmpty()) {
            clearIotCache(groupId);
            if (groupId == DeviceDataModuleHelper.INVALID_ID) {
                clearIotCaches(true);
            }
            return;
        }

        if (groupId == DeviceDataModuleHelper.INVALID_ID) {
            // Snapshot of the previous summaries, taken before clearIotCache below empties the
            // group.
            final List<DHIotLite> cached = listIotLites(groupId);
            // Drop stored iots that are no longer in the new list.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Stored records missing from the new list are deleted from the IoT store and
                    // from every group's summaries. Matching compares device and product ids
                    // ignoring case. For example old (p1,d1),(p2,d2) against new (P1,d1) deletes
                    // only (p2,d2).
                    for (DHIotLite cachedDbIotLite : cached) {
                        boolean found = false;
                        for (DHIotLite iotLite : iotLites) {
                            if (cachedDbIotLite.getDeviceId().equalsIgnoreCase(iotLite.getDeviceId())
                                    && cachedDbIotLite.getProductId().equalsIgnoreCase(iotLite.getProductId())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            iotDataStore.deleteIot(cachedDbIotLite.getProductId(), cachedDbIotLite.getDeviceId());
                            iotLiteCache.removeIotLiteFromAll(cachedDbIotLite.getProductId(), cachedDbIotLite.getDeviceId());
                        }
                    }
                }
            });
        }

        // Replaces the group's summaries with clones of the new list, so later changes to the
        // caller's objects do not reach the cache.
        clearIotCache(groupId);
        List<DHIotLite> iotLitesClone = new ArrayList<>();
        for (DHIotLite iotLite : iotLites) {
            DHIotLite iotLiteClone = iotLite.clone();
            iotLitesClone.add(iotLiteClone);
        }
        iotLiteCache.put(groupId, iotLitesClone);
    }

    /**
     * A null or empty list clears the group's memberships in memory and in the store; for the
     * INVALID_ID group every device cache and the device, channel and AP stores are cleared too.
     */
    public void syncGroupDevices(final long groupId, List<BaseDeviceLite> baseDeviceLiteList) {
        if (baseDeviceLiteList == null || baseDeviceLiteList.isEmpty()) {
            clearGroupDevices(groupId);
            if (groupId == DeviceDataModuleHelper.INVALID_ID) {
                clearDeviceCaches(true);
            }
            return;
        }

        List<BaseDeviceLite> list = new ArrayList<>();
        for (BaseDeviceLite baseDeviceLite : baseDeviceLiteList) {
            BaseDeviceLite baseDeviceLiteClone = (BaseDeviceLite) baseDeviceLite.clone();
            list.add(baseDeviceLiteClone);
        }

        final List<BaseDeviceLite> copy = list;
        // The cloned list is cached at once; the background store save receives that same list
        // instance.
        groupDeviceCache.put(groupId, list);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                deviceStore.saveBaseDevices(groupId, copy);
            }
        });
    }

    /**
     * Always clears both device memory caches; the device, channel and AP stores are wiped only
     * when isFull is true.
     */
    public void clearDeviceCaches(boolean isFull) {
        deviceCache.clear();
        groupDeviceCache.clear();
        if (isFull) {
            deviceStore.clearDevices();
            channelCache.clearAllChannels();
            apCache.clearAps();
        }
    }

    /**
     * Keeps IoT records whose group control flag is not "1", compared ignoring case, and returns
     * clones.
     */
    @Override
    public List<DHIot> listIots() {
        List<DHIot> devices = new ArrayList<>();
        List<DHIot> DHIots = loadFamilyIots();
        for (DHIot DHIot : DHIots) {
            if (DHIot != null && !"1".equalsIgnoreCase(DHIot.getGroupControlFlg())) {
                devices.add(DHIot);
            }
        }

        return cloneIots(devices);
    }

    @Override
    public void clearAll() {
        // Removes every entry in the "PASSWORD_DOCUMENT" preferences file, the file
        // clearDeviceData writes single entries into.
        SharedPrefsHelper.getInstance("PASSWORD_DOCUMENT").clear();
    }

    /**
     * Signal info goes to the cached device and the store, then deviceInfoUpdated.
     */
    @Override
    public void updateNetworkSignal(String deviceId, DHNetworkSignal networkSignal) {
        DHDevice device = findDevice(deviceId);
        if (device != null) {
            device.setNetworkSignal(networkSignal);
        }
        deviceStore.updateDeviceSignal(deviceId, networkSignal);
        postDeviceEvent(ActionEvent.deviceInfoUpdatedAction, deviceId);
    }

    @Override
    public void updateGroupDevices(DHGroup group, List<BaseDeviceLite> addedDevices, List<BaseDeviceLite> removedDevices, Map<String, Long> previousGroupIds) {
        // A null group changes nothing and posts no event.
        if (group != null) {
            long groupId = group.getGroupId();
            if (removedDevices != null) {
                for (BaseDeviceLite removed : removedDevices) {
                    if (removed != null) {
                        // For the cached membership, the removed channel and AP ids are taken off
                        // its lists, and the group cache gets the remaining lists through
                        // updateGroupDevice.
                        BaseDeviceLite cached = findGroupDevice(groupId, removed.getDeviceId());
                        if (cached != null) {
                            List<String> removedChannelIds = removed.getChannelIdList();
                            List<String> cachedChannelIds = cached.getChannelIdList();
                            cachedChannelIds.removeAll(removedChannelIds);
                            List<String> removedApIds = removed.getApIdList();
                            List<String> cachedApIds = cached.getApIdList();
                            cachedApIds.removeAll(removedApIds);
                            groupDeviceCache.updateGroupDevice(groupId, removed.getDeviceId(), cachedChannelIds, cachedApIds);
                        }
                        // The stored membership is edited the same way. It is removed when both
                        // lists end up empty, and the group-device and lite tables are still
                        // updated with the remaining lists afterwards.
                        BaseDeviceLite stored = deviceStore.getBaseDevice(groupId, removed.getDeviceId());
                        if (stored != null) {
                            List<String> removedChannelIds = removed.getChannelIdList();
                            List<String> storedChannelIds = stored.getChannelIdList();
                            if (removedChannelIds != null) {
                                storedChannelIds.removeAll(removedChannelIds);
                            }
                            List<String> removedApIds = removed.getApIdList();
                            List<String> storedApIds = stored.getApIdList();
                            if (removedApIds != null) {
                                storedApIds.removeAll(removedApIds);
                            }
                            if (storedApIds.isEmpty() && storedChannelIds.isEmpty()) {
                                deviceStore.removeGroupDevice(groupId, removed.getDeviceId());
                            }
                            deviceStore.updateGroupDevice(groupId, removed.getDeviceId(), storedChannelIds, storedApIds);
                            deviceStore.updateGroupDeviceLite(groupId, removed.getDeviceId(), storedChannelIds, storedApIds);
                        }
                    }
                }
            }
            // Additions go to the group cache, the group-device table and the lite table; a sort
            // record is created only when the group has none for the device, so existing order is
            // kept.
            if (addedDevices != null) {
                for (BaseDeviceLite added : addedDevices) {
                    if (added != null) {
                        groupDeviceCache.addGroupDevice(groupId, added.getDeviceId(), added.getChannelIdList(), added.getApIdList());
                        deviceStore.addGroupDevice(groupId, added.getDeviceId(), added.getChannelIdList(), added.getApIdList());
                        deviceStore.addGroupDeviceLite(groupId, added.getDeviceId(), added.getChannelIdList(), added.getApIdList());
                        if (deviceStore.getDeviceSort(groupId, added.getDeviceId()) == null) {
                            DHDeviceSort sort = new DHDeviceSort();
                            sort.setGroupId(groupId);
                            sort.setDeviceId(added.getDeviceId());
                            deviceStore.saveDeviceSort(sort, groupId);
                        }
                    }
                }
                // Keys of previousGroupIds are "deviceId_channelId" or "deviceId_apId"; moved items leave their old group.
                for (BaseDeviceLite added : addedDevices) {
                    // For each added channel found in previousGroupIds, the channel is taken out
                    // of the old group's cached membership. Example: device d1 with channel 0 and
                    // an entry for key d1_0 mapping to group 7 removes "0" from group 7's cached
                    // record.
                    List<String> channelIds = added.getChannelIdList();
                    for (String channelId : channelIds) {
                        String key = added.getDeviceId() + "_" + channelId;
                        if (previousGroupIds.containsKey(key)) {
                            long previousGroupId = previousGroupIds.get(key).longValue();
                            BaseDeviceLite cached = findGroupDevice(previousGroupId, added.getDeviceId());
                            if (cached != null) {
                                List<String> cachedChannelIds = cached.getChannelIdList();
                                cachedChannelIds.remove(channelId);
                                ((DHGroupDeviceLite) cached).setChannelIds(DeviceDataModuleHelper.joinWithComma(cachedChannelIds));
                                List<String> cachedApIds = cached.getApIdList();
                                groupDeviceCache.updateGroupDevice(previousGroupId, added.getDeviceId(), cachedChannelIds, cachedApIds);
                            }
                        }
                    }
                    // Same cache-side removal for APs that moved from another group.
                    List<String> apIds = added.getApIdList();
                    for (String apId : apIds) {
                        String key = added.getDeviceId() + "_" + apId;
                        if (previousGroupIds.containsKey(key)) {
                            long previousGroupId = previousGroupIds.get(key).longValue();
                            BaseDeviceLite cached = findGroupDevice(previousGroupId, added.getDeviceId());
                            if (cached != null) {
                                List<String> cachedApIds = cached.getApIdList();
                                cachedApIds.remove(apId);
                                ((DHGroupDeviceLite) cached).setApIds(DeviceDataModuleHelper.joinWithComma(cachedApIds));
                                List<String> cachedChannelIds = cached.getChannelIdList();
                                groupDeviceCache.updateGroupDevice(previousGroupId, added.getDeviceId(), cachedChannelIds, cachedApIds);
                            }
                        }
                    }
                    // Store side of the channel move: the old group's stored record loses the
                    // channel and is removed when no channels or APs remain, then both tables are
                    // updated.
                    for (String channelId : channelIds) {
                        String key = added.getDeviceId() + "_" + channelId;
                        if (previousGroupIds.containsKey(key)) {
                            long previousGroupId = previousGroupIds.get(key).longValue();
                            BaseDeviceLite stored = deviceStore.getBaseDevice(previousGroupId, added.getDeviceId());
                            if (stored != null) {
                                List<String> storedChannelIds = stored.getChannelIdList();
                                storedChannelIds.remove(channelId);
                                List<String> storedApIds = stored.getApIdList();
                                if (storedApIds.isEmpty() && storedChannelIds.isEmpty()) {
                                    deviceStore.removeGroupDevice(previousGroupId, added.getDeviceId());
                                }
                                deviceStore.updateGroupDevice(previousGroupId, added.getDeviceId(), storedChannelIds, storedApIds);
                                deviceStore.updateGroupDeviceLite(previousGroupId, added.getDeviceId(), storedChannelIds, storedApIds);
                            }
                        }
                    }
                    // Store side of the AP move, with the same empty check and table updates.
                    for (String apId : apIds) {
                        String key = added.getDeviceId() + "_" + apId;
                        if (previousGroupIds.containsKey(key)) {
                            long previousGroupId = previousGroupIds.get(key).longValue();
                            BaseDeviceLite stored = deviceStore.getBaseDevice(previousGroupId, added.getDeviceId());
                            if (stored != null) {
                                List<String> storedApIds = stored.getApIdList();
                                storedApIds.remove(apId);
                                List<String> storedChannelIds = stored.getChannelIdList();
                                if (storedApIds.isEmpty() && storedChannelIds.isEmpty()) {
                                    deviceStore.removeGroupDevice(previousGroupId, added.getDeviceId());
                                }
                                deviceStore.updateGroupDevice(previousGroupId, added.getDeviceId(), storedChannelIds, storedApIds);
                                deviceStore.updateGroupDeviceLite(previousGroupId, added.getDeviceId(), storedChannelIds, storedApIds);
                            }
                        }
                    }
                }
            }
            // Renames the group and then posts a GroupEvent, after every membership change above.
            updateGroupName(groupId, group.getGroupName());
            EventBus.getDefault().post(new GroupEvent(group));
        }
    }

    @Override
    public void removeDevice(String deviceId) {
        // Works on a clone taken before removal, so the channel list is still available for the
        // playback cleanup afterwards.
        final DHDevice device = getDevice(deviceId);
        // A device no longer in the cache (removed already) has nothing left to remove.
        if (device == null) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The P2P login entries of the device are deleted on a background thread, as JSON
                // built from its login params.
                List<DHDevice> deviceList = new ArrayList<DHDevice>();
                deviceList.add(device);
                List<DeviceLoginParams> deviceLoginParams = DeviceDataModuleHelper.buildLoginParams(deviceList);
                P2PLoginManager.deleteDevices(new Gson().toJson(deviceLoginParams));
            }
        });
        // For ARC-catalog devices, a single-channel device has its channels cleared before the
        // device is removed, and APs are cleared afterwards. Other devices are removed first and
        // then have their channels cleared.
        if (DHDevice.DeviceCatalog.ARC.name().equalsIgnoreCase(device.getCatalog())) {
            if (device.getChannelNum() == 1) {
                clearDeviceChannels(deviceId);
            }
            removeDeviceCompletely(deviceId);
            clearDeviceAps(deviceId);
        } else {
            removeDeviceCompletely(deviceId);
            clearDeviceChannels(deviceId);
        }
        // Each channel of the removed device's record file name is passed to gotoTimelinePlay.
        PlaybackRouter playerService = ProviderRouter.getLcIoTMediaProvider();
        if (playerService != null) {
            List<DHChannel> deletechannel = device.getChannels();
            if (deletechannel != null) {
                for (DHChannel channel : deletechannel) {
                    if (channel != null) {
                        playerService.gotoTimelinePlay(playerService.getRecordFileName(deviceId, channel.getChannelId(), ""));
                    }
                }
            }
        }
        postDeviceEventFor(ActionEvent.deviceDeletedCacheRefreshAction, deviceId, "", "", false);
    }

    /**
     * Clears the channel store and the stored group references, then syncDeviceChannels copies the
     * stored state back into memory; the store edits must come first.
     */
    public void clearDeviceChannels(String deviceId) {
        channelCache.clearChannels(deviceId);
        deviceStore.removeChannelsFromGroups(deviceId);
        deviceStore.removeChannelsFromGroupDevices(deviceId);
        syncDeviceChannels(deviceId);
    }

    /**
     * AP counterpart of clearDeviceChannels, ending with syncDeviceAps.
     */
    public void clearDeviceAps(String deviceId) {
        apCache.removeApsOfDevice(deviceId);
        deviceStore.removeApsFromGroups(deviceId);
        deviceStore.removeApsFromGroupDevices(deviceId);
        syncDeviceAps(deviceId);
    }

    @Override
    public void clearDeviceCache(String deviceId, String channelId) {
        // Device and channels are captured before any removal, because the removal below deletes
        // them from the caches.
        final DHDevice device = getDevice(deviceId);
        List<DHChannel> deletechannel = getChannels(deviceId);
        boolean isArcDevice = DeviceChecks.isMultiChannelDevice(device);
        int channelNum = 0;
        if (device != null && device.getChannels() != null) {
            channelNum = device.getChannels().size();
        }

        int aps = 0;
        if (device != null && device.getAps() != null) {
            aps = device.getAps().size();
        }
        // True when no channel id is given, or when the device is not multi-channel or has at most
        // one channel, and it also has no APs. Example: a multi-channel device with 4 channels and
        // channelId "2" gives false, while a single-channel device with no APs and channelId "0"
        // gives true.
        final boolean removesDevice = TextUtils.isEmpty(channelId) || ((!isArcDevice || channelNum <= 1) && aps <= 0);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The P2P login deletion runs only when the whole device is being removed.
                if (!removesDevice) {
                    return;
                }
                List<DHDevice> deviceList = new ArrayList<DHDevice>();
                deviceList.add(device);
                List<DeviceLoginParams> deviceLoginParams = DeviceDataModuleHelper.buildLoginParams(deviceList);
                P2PLoginManager.deleteDevices(new Gson().toJson(deviceLoginParams));
            }
        });

        // An empty channel id clears all channels and removes the device. Otherwise the channel is
        // removed, and the whole device also goes only when it is not multi-channel or has at most
        // one channel and it has no APs.
        if (TextUtils.isEmpty(channelId)) {
            clearDeviceChannels(deviceId);
            removeDeviceCompletely(deviceId);
        } else {
            if (!isArcDevice || channelNum <= 1) {
                if (aps <= 0) {
                    removeChannelCaches(deviceId, channelId);
                    removeDeviceCompletely(deviceId);
                } else {
                    removeChannelCaches(deviceId, channelId);
                }
            } else {
                removeChannelCaches(deviceId, channelId);
            }
        }
        PlaybackRouter playerService = ProviderRouter.getLcIoTMediaProvider();
        if (playerService != null && device != null) {
            List<DHChannel> channels = device.getChannels();
            if (channels != null) {
                for (DHChannel channel : channels) {
                    if (channel != null) {
                        playerService.gotoTimelinePlay(playerService.getRecordFileName(deviceId, channel.getChannelId(), ""));
                    }
                }
            }
        }
        // A multi-channel device with exactly one channel gets channelClearCacheRefresh without a
        // channel id; every other case names the channel. Both have is_share true.
        if (isArcDevice && channelNum == 1) {
            postDeviceEventFor(ActionEvent.channelClearCacheRefreshAction, deviceId, "", "", true);
        } else {
            postDeviceEventFor(ActionEvent.channelDeletedCacheRefreshAction, deviceId, channelId, "", true);
        }

        ProviderRouter.getPlaybackRouter().gotoThumbnailPlay(deviceId, channelId);
        // For each previously held channel with a numeric id, the channel picture file and the
        // cover image in both image-loader caches are deleted. A non-numeric id skips both steps
        // for that channel.
        if (deletechannel != null && !deletechannel.isEmpty()) {
            for (DHChannel channel : deletechannel) {
                int i = 0;
                try {
                    i = Integer.valueOf(channel.getChannelId());
                } catch (NumberFormatException numberFormatException) {
                    continue;
                }
                String path = ProviderRouter.getAppProvider().getChannelPicUrl(deviceId, i);
                if (!TextUtils.isEmpty(path)) {
                    FileUtils2.deletePath(path);
                }
                String coverKey = ProviderRouter.getAppProvider().getCoverKey(deviceId, channel.getChannelId());
                MemoryCacheUtils.removeFromCache(coverKey, ImageLoader.getInstance().getMemoryCache());
                DiskCacheUtils.removeFromCache(coverKey, ImageLoader.getInstance().getDiskCache());
            }
        }
        // Posted last, after all cleanup, with is_share false.
        postDeviceEventFor(ActionEvent.deviceDeletedCacheRefreshAction, deviceId, channelId, "", false);
    }

    /**
     * Removes the channel from the channel store and both group tables and then syncs memory from
     * the store. It also updates the message channel and posts event_message_device_deleted.
     */
    public void removeChannelCaches(String deviceId, String channelId) {
        channelCache.removeChannel(deviceId, channelId);
        deviceStore.removeChannelFromGroups(deviceId, channelId);
        deviceStore.removeChannelFromGroupDevices(deviceId, channelId);
        syncDeviceChannels(deviceId);
        ProviderRouter.getMessageService().updateChannel(UniChannelLatestMessageInfo.ChildType.Channel, "", deviceId, channelId);
        EventBus.getDefault().post(new PayloadEvent("event_message_device_deleted"));
    }

    /**
     * For every cached group holding the device as a DHGroupDeviceLite, channelIds is reset from
     * the stored comma-joined list; then the cached device's netChannels are replaced with the
     * stored device's channels.
     */
    private void syncDeviceChannels(String deviceId) {
        Set<Map.Entry<Long, List<BaseDeviceLite>>> groupEntrySet = groupDeviceCache.getMap().entrySet();
        if (groupEntrySet != null) {
            for (Map.Entry<Long, List<BaseDeviceLite>> entry : groupEntrySet) {
                if (entry == null) {
                    continue;
                }
                long groupId = entry.getKey();
                BaseDeviceLite baseDeviceLite = groupDeviceCache.getGroupDevice(groupId, deviceId);
                if (baseDeviceLite != null && baseDeviceLite instanceof DHGroupDeviceLite) {
                    DHGroupDeviceLite curGroupDeviceLite = (DHGroupDeviceLite) baseDeviceLite;
                    BaseDeviceLite dataBaseDevice = deviceStore.getBaseDevice(groupId, deviceId);
                    if (dataBaseDevice != null) {
                        String channels = DeviceDataModuleHelper.joinWithComma(dataBaseDevice.getChannelIdList());
                        curGroupDeviceLite.setChannelIds(channels);
                    }
                }
            }
        }
        DHDevice dhDevice = findDevice(deviceId);
        DHDevice dataIoTDevice = deviceStore.getDevice(deviceId);
        if (dhDevice != null && dataIoTDevice != null) {
            dhDevice.setNetChannels(dataIoTDevice.getChannels());
        }
    }

    /**
     * Reads every device extra from the device store.
     */
    @Override
    public List<DHDeviceExtra> listDeviceExtras() {
        return deviceStore.getDeviceExtras();
    }
}
