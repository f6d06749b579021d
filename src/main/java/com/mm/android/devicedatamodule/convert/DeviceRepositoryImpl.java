/*
 * Fetches device data from the remote DeviceQueryApi, writes it into the local DeviceDataManager,
 * and refreshes the device-group cache through ProviderRouter. Paged fetches carry a continuation
 * string remembered per group id. Asynchronous loads run as HandlerTask jobs on a lazily created
 * TaskExecutor and post their result to the caller's Handler as message 1. getDevice, getIotDevice
 * and queryDataInfos do the same work on the calling thread and return the result. release shuts
 * the executor down, and a later load creates a new one.
 */
package com.mm.android.devicedatamodule.convert;

import android.os.Handler;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.device.model.BaseDeviceLite;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicedatamodule.api.DeviceDataManager;
import com.mm.android.devicedatamodule.entity.api.BasicListResponse;
import com.mm.android.devicedatamodule.entity.api.DetailInfoQueryResponse;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.device.DHIotLite;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceRepositoryImpl implements DeviceDataService {

    private DeviceDataManager localStore;
    private DeviceQueryApi remoteApi;
    /**
     * Continuation string per group id for queryDataInfos. It is stored whenever a response
     * carries one, read back on non-first pages, and never cleared.
     */
    private HashMap<Long, String> transferStrings = new HashMap<>();

    private volatile TaskExecutor executor;

    public DeviceRepositoryImpl(DeviceDataManager deviceManager) {
        localStore = deviceManager;
        remoteApi = new DeviceQueryApi();
    }

    /**
     * Lazy double-checked creation; the lock is on the class object and so is shared by all
     * instances, while each instance keeps its own executor.
     */
    private TaskExecutor getExecutor() {
        if (executor == null) {
            synchronized (DeviceRepositoryImpl.class) {
                if (executor == null) {
                    executor = new TaskExecutor();
                }
            }
        }
        return executor;
    }

    @Override
    public DHIot getIotDevice(String productId, String deviceId, String groupControlFlg) throws BusinessException {
        DHIot iot =  remoteApi.getIotDevice(productId,deviceId, 20000);
        // The ids and the flag are written onto the response object before saving, so the stored
        // record carries the values the caller passed; 20000 is the same value given to every
        // remote call in this class.
        iot.setDeviceId(deviceId);
        iot.setProductId(productId);
        iot.setGroupControlFlg(groupControlFlg);
        localStore.saveIotAndLite(iot);
        return iot;
    }

    @Override
    public void loadDevices(final long groupId, final Handler handler) {
        HandlerTask listener = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<DataInfo> allDataInfos = new ArrayList<>();
                // This local map shadows the transferStrings field, so continuation strings from
                // this paging loop never reach queryDataInfos and start empty on every load.
                HashMap<Long, String> transferStrings = new HashMap<>();
                boolean isFirst = true;
                long offSet = 0;
                // keep paging while the server returns full pages
                while (true) {
                    String transferStr = "";
                    if (!isFirst) {
                        // Pages after the first send the string saved from the previous response;
                        // if a later response omits one, the older string stays in the map and is
                        // sent again.
                        transferStr = transferStrings.get(groupId);
                    }
                    LogUtils.debug("baseDeviceList--Tag","获取轻量列表单次开始 : " + System.currentTimeMillis()+" "+ DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
                    BasicListResponse basicListResponse = remoteApi.queryBasicList(groupId, offSet,transferStr, DeviceDataModuleHelper.DEFAULT_BUFFER_SIZE , 20000);
                    if (basicListResponse.getTransferStr() != null) {
                        transferStrings.put(groupId, basicListResponse.getTransferStr());
                    }
                    List<DataInfo> deviceList = basicListResponse.getDeviceList();
                    LogUtils.debug("baseDeviceList--Tag","获取轻量列表单次结束 : " + System.currentTimeMillis()+" "+ DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
                    // A page counts as full only when it holds exactly DEFAULT_BUFFER_SIZE
                    // entries, and offSet then becomes the running total. With buffer size B and
                    // pages of B, B and 3 entries, the offsets are 0, B and 2B and the loop ends
                    // with 2B+3 entries. A null list or a shorter page stops it.
                    boolean nextPageExist = false;
                    if (deviceList!=null) {
                        allDataInfos.addAll(deviceList);
                        if (deviceList.size()==DeviceDataModuleHelper.DEFAULT_BUFFER_SIZE) {
                            nextPageExist = true;
                        }
                    }
                    if (nextPageExist) {
                        offSet = allDataInfos.size();
                        isFirst = false;
                    } else {
                        break;
                    }
                }
                LogUtils.debug("baseDeviceList--Tag","获取轻量列表全部结束: "
                        + System.currentTimeMillis()+" "+ DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
                LogUtils.debug("DeviceHomeFragment", "获取轻量列表全部结束 deviceBasicListAsync" + allDataInfos.size());

                Map<String, BaseDeviceLite> baseDeviceMap = new LinkedHashMap<>();
                Map<String, DHIotLite> iots = new LinkedHashMap<>();
                Map<String, String> deviceIds = new LinkedHashMap<>();
                // DHIotLite entries are keyed by joinWithDollar(productId, deviceId); every other
                // entry must be a BaseDeviceLite and is keyed by deviceId. LinkedHashMap keeps
                // first-seen order, so a duplicate key replaces the value but keeps its position.
                for (DataInfo dataInfo : allDataInfos) {
                    if (dataInfo instanceof DHIotLite) {
                        DHIotLite iot = (DHIotLite) dataInfo;
                        String productId = iot.getProductId();
                        String id = iot.getDeviceId();
                        String uniqueId = DeviceDataModuleHelper.joinWithDollar(productId,id);
                        iots.put(uniqueId,iot);
                    } else {
                        BaseDeviceLite deviceLite = (BaseDeviceLite) dataInfo;
                        baseDeviceMap.put(deviceLite.getDeviceId(), deviceLite);
                        // Device keys use the same joinWithDollar form with an empty product id,
                        // so they can be compared with IoT keys and with the saved order list
                        // below.
                        String id = DeviceDataModuleHelper.joinWithDollar("", deviceLite.getDeviceId());
                        deviceIds.put(id,id);
                    }
                }
                List<BaseDeviceLite> baseDeviceList = new ArrayList<>();
                baseDeviceList.addAll(baseDeviceMap.values());
                List<DHIotLite> iotList = new ArrayList<>();
                iotList.addAll(iots.values());


                // The saved ordering is rebuilt only when cloud storage is active and the combined
                // device and IoT count is at most DEFAULT_PAGE_SIZE; otherwise it is left
                // untouched.
                if (ProviderRouter.getCloudStorageApi().isCloudActive() && (baseDeviceList.size() + iotList.size() <= DeviceDataModuleHelper.DEFAULT_PAGE_SIZE)) {
                    List<String> panoramaIds = ProviderRouter.getCloudStorageApi().listCloudFiles(groupId, "");
                    List<String> allIds = new ArrayList<>();
                    for (DHIotLite iot : iotList) {
                        if (iot !=null) {
                            String id = DeviceDataModuleHelper.joinWithDollar(iot.getProductId(), iot.getDeviceId());
                            if (!allIds.contains(id) && (panoramaIds == null || !panoramaIds.contains(id))) {
                                allIds.add(id);
                            }
                        }
                    }
                    // Device keys found in the saved list are removed here, so they reach allIds
                    // only through that list.
                    if (panoramaIds != null) {
                        for (String id : panoramaIds) {
                            if (deviceIds.containsKey(id)) {
                                deviceIds.remove(id);
                            }
                        }
                    }
                    // The resulting order is IoT keys not yet ordered, then devices not yet
                    // ordered, then the saved order. Ids already saved appear only once, in their
                    // saved position.
                    allIds.addAll(deviceIds.values());
                    // Example: IoT keys A and B, device keys D1 and D2, and saved list [B, D2]
                    // give [A, D1, B, D2]. Saved ids are appended as stored even if this load no
                    // longer returned them.
                    if (panoramaIds != null) {
                        allIds.addAll(panoramaIds);
                    }
                    // familyId stays an empty string when no family info is set.
                    String familyId = "";
                    if (ProviderRouter.getUserProvider().getFamilyInfo() != null) {
                        familyId = ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
                    }
                    ProviderRouter.getCloudStorageApi().saveCloudFiles(groupId, allIds, familyId);
                }

                // Base devices and IoT lites go to separate local syncs for this group, and the
                // message posted afterwards carries only the base device list.
                localStore.syncGroupDevices(groupId, baseDeviceList);
                localStore.syncIotLites(groupId, iotList);

                LogUtils.debug("DeviceHomeFragment", "合并后的列表数据为deviceBasicListAsync" + baseDeviceList.size());
                LogUtils.debug("baseDeviceList--Tag","轻量列表保存结束: " + System.currentTimeMillis()+" "+ DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
                handler.obtainMessage(1, baseDeviceList).sendToTarget();
            }
        };
        getExecutor().execute(listener);
    }


    @Override
    public void loadDeviceDetails(final String deviceId, Handler handler) {
        HandlerTask listener = new HandlerTask(handler){
            @Override
            public void doBusiness() throws BusinessException {
                // Same remote fetch, local save and cache refresh as getDevice, but run on the
                // executor, with the device posted to the handler as message 1.
                DHDevice device = remoteApi.getDeviceById(deviceId, 20000);
                localStore.saveDeviceDetail(device);
                ProviderRouter.getDeviceGroupApi().updateDeviceCache(device);
                handler.obtainMessage(1, device).sendToTarget();
            }
        };
        getExecutor().submit(listener);
    }

    @Override
    public void release() {
        // The field is nulled after shutdown, so the next getExecutor call creates a fresh
        // executor rather than reusing the stopped one.
        if (executor!=null) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public DHDevice getDevice(String deviceId) throws BusinessException {
        DHDevice device = remoteApi.getDeviceById(deviceId, 20000);
        localStore.saveDeviceDetail(device);
        ProviderRouter.getDeviceGroupApi().updateDeviceCache(device);
        return device;
    }

    @Override
    public List<DataInfo> queryDataInfos(long groupId, long offSet, boolean isFirst) throws BusinessException {
        LogUtils.debug("DeviceHomeFragment", "deviceDetailListSync 开始获取分页详细设备列表groupId" + groupId + ".....offSet" + offSet + "...isFirstPull" + isFirst);
        LogUtils.debug("deviceListTag", "开始获取分页详细设备列表-1: "+ System.currentTimeMillis()+" "+ DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
        // The first page (offSet 0) asks for one extra entry: with DEFAULT_PAGE_SIZE P it requests
        // P+1 entries, and later pages request P.
        int bufferSize = DeviceDataModuleHelper.DEFAULT_PAGE_SIZE;
        if (offSet == 0) {
            bufferSize = bufferSize + 1;
        }
        String transString = "";
        // Non-first pages reuse the string stored for this group by an earlier call; if none was
        // stored, get returns null and null is sent.
        if (!isFirst) {
            transString = transferStrings.get(groupId);
        }
        DetailInfoQueryResponse detailInfoQueryResponse = remoteApi.queryDetailInfo(groupId, offSet,transString, bufferSize, 20000);
        if (detailInfoQueryResponse.getTransferStr() != null) {
            transferStrings.put(groupId, detailInfoQueryResponse.getTransferStr());
        }
        List<DataInfo> dataInfos = detailInfoQueryResponse.getDeviceList();
        LogUtils.debug("DeviceHomeFragment", "deviceDetailListSync 获取详细设备分页列表结束" + groupId + ".....offSet" + offSet + "...isFirstPull" + isFirst);
        LogUtils.debug("deviceListTag", "获取详细设备分页列表结束: "+ System.currentTimeMillis()+" "+ DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS") + (dataInfos != null ? String.valueOf(dataInfos.size()) : "0"));

        List<DHDevice> devices = new ArrayList<>();
        List<DHIot> iots = new ArrayList<>();
        // A null device list leaves both lists empty, so both syncs still run with empty lists and
        // null is returned; entries that are not DHIot must be DHDevice.
        if (dataInfos!=null) {
            for (int i=0;i<dataInfos.size();i++) {
                DataInfo dataInfo = dataInfos.get(i);
                if (dataInfo instanceof DHIot) {
                    iots.add((DHIot) dataInfo);
                } else {
                    devices.add((DHDevice) dataInfo);
                }
            }
        }
        localStore.syncDevices(groupId, devices);
        LogUtils.debug("DeviceHomeFragment", "deviceDetailListSync 保存详细设备分页列表结束" + groupId + ".....offSet" + offSet + "...isFirstPull" + isFirst);
        LogUtils.debug("deviceListTag", "保存详细设备分页列表结束: "+ System.currentTimeMillis()+" "+ DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
        localStore.syncIots(groupId, iots);

        // Only full devices refresh the group cache; the returned list is the raw response list,
        // with IoT and device entries in server order.
        for (DHDevice device : devices) {
            ProviderRouter.getDeviceGroupApi().updateDeviceCache(device);
        }
        return dataInfos;
    }
}
