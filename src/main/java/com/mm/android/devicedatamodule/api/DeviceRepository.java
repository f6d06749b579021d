/*
 * Keeps one shared object over six device DAOs, for full devices, lite devices, group-lite rows,
 * showed-device rows, device extras and per-group sort rows, all built from the application
 * context. Each data method runs ensureDaos before it touches a DAO. initDaos also makes
 * ChannelRepository and ApRepository build their DAOs, and reset clears the DAOs of all three, so
 * this repository drives the lifecycle of the other two. Group membership is stored as
 * comma-joined channel and AP id strings on group-lite and showed-device rows. The add, remove and
 * update methods read those lists, change them in memory and write the joined string back. Batch
 * methods run their per-item writes through SavepointBatch on the DAO they touch.
 */
package com.mm.android.devicedatamodule.api;

import app.base.common.context.AppContextHolder;
import com.lc.device.model.BaseDeviceLite;
import com.mm.android.devicedatamodule.dao.DeviceDao;
import com.mm.android.devicedatamodule.dao.DeviceExtraDao;
import com.mm.android.devicedatamodule.dao.DeviceLiteDao;
import com.mm.android.devicedatamodule.dao.DeviceSortDao;
import com.mm.android.devicedatamodule.dao.GroupDeviceLiteDao;
import com.mm.android.devicedatamodule.dao.ShowedDeviceDao;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.entity.device.DHDeviceSort;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHGroupDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.DHShowedDevice;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceRepository implements DeviceDataSource {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DeviceRepository instance;

    /**
     * Package-private, so code in this package can reach the DAOs directly; any of them may be
     * null after reset until ensureDaos runs.
     */
    DeviceLiteDao deviceLiteDao;
    GroupDeviceLiteDao groupDeviceLiteDao;
    ShowedDeviceDao showedDeviceDao;
    DeviceDao deviceDao;
    DeviceExtraDao deviceExtraDao;
    DeviceSortDao deviceSortDao;

    public static DeviceRepository getInstance() {
        if (instance == null) {
            synchronized (DeviceRepository.class) {
                if (instance == null) {
                    instance = new DeviceRepository();
                }
            }
        }
        return instance;
    }

    public DeviceRepository() {
       initDaos();
    }

    /**
     * A single null field is enough to call initDaos, which rebuilds only the null DAOs and also
     * initialises the channel and AP repositories.
     */
    private void ensureDaos() {
        if (deviceLiteDao == null || deviceDao == null || deviceExtraDao == null || groupDeviceLiteDao == null
                || deviceSortDao == null || showedDeviceDao == null) {
            initDaos();
        }
    }

    /**
     * 添加设备到该组 即更新GroupDeviceLite
     *
     * @param groupId       组id
     * @param deviceId      设备id
     * @param channelIdList 通道id列表
     * @param apIdList      ap_id列表
     */
    @Override
    public void addGroupDeviceLite(long groupId, String deviceId, List<String> channelIdList, List<String> apIdList) {
        ensureDaos();
        // The DAO lookup takes groupId first and then deviceId, the same order as this method's
        // parameters.
        DHGroupDeviceLite dhGroupDeviceLite = groupDeviceLiteDao.findByDeviceAndGroup
                (groupId, deviceId);
        if (dhGroupDeviceLite == null) {
            DHGroupDeviceLite newDhGroupDeviceLite = new DHGroupDeviceLite();
            newDhGroupDeviceLite.setGroupId(groupId);
            newDhGroupDeviceLite.setDeviceId(deviceId);
            newDhGroupDeviceLite.setChannelIds(DeviceDataModuleHelper.joinWithComma(channelIdList));
            newDhGroupDeviceLite.setApIds(DeviceDataModuleHelper.joinWithComma(apIdList));
            saveGroupDeviceLite(newDhGroupDeviceLite);
        } else {
            // Ids are merged without removing duplicates, and only the channel ids are sorted, as
            // strings: stored 1,2 plus [2,10] gives [1,10,2,2]. The AP ids keep their stored order
            // with the new ids appended.
            List<String> dhChannelIdList = dhGroupDeviceLite.getChannelIdList();
            // In this branch a null channelIdList or apIdList makes addAll throw
            // NullPointerException.
            dhChannelIdList.addAll(channelIdList);
            Collections.sort(dhChannelIdList);
            dhGroupDeviceLite.setChannelIds(DeviceDataModuleHelper.joinWithComma(dhChannelIdList));
            List<String> dhApIdList = dhGroupDeviceLite.getApIdList();
            dhApIdList.addAll(apIdList);
            dhGroupDeviceLite.setApIds(DeviceDataModuleHelper.joinWithComma(dhApIdList));
            updateGroupDeviceLite(dhGroupDeviceLite);
        }
    }

    @Override
    public void flush() {
        ensureDaos();
        // Delegates to clearEncryption on the extra table; no other table is touched.
        deviceExtraDao.clearEncryption();
    }

    /**
     * 保存设备信息
     *
     * @param groupId groupId
     * @param list    BaseDeviceLite详情
     */
    @Override
    public void saveBaseDevices(long groupId, List<BaseDeviceLite> list) {
        // INVALID_ID skips the whole call; beyond this check, groupId is not written to the items,
        // which are saved with their own fields.
        if (groupId == DeviceDataModuleHelper.INVALID_ID) {
            return;
        }
        ensureDaos();
        try {
            // Batches the saves under one savepoint. On a failure the savepoint is rolled back and
            // the thread connection is still ended; a SQLException is only printed.
            SavepointBatch.run(groupDeviceLiteDao.getDao(), () -> {
                for (BaseDeviceLite item : list) {
                    // Items of any other BaseDeviceLite subtype are skipped, and null entries fail
                    // instanceof and are skipped too.
                    if (item instanceof DHGroupDeviceLite) {
                        saveGroupDeviceLite((DHGroupDeviceLite) item);
                    }
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加密后更新设备扩展信息
     *
     * @param deviceId
     * @param preview
     */
    @Override
    public void saveTcmPassword(String deviceId, String preview) {
        ensureDaos();
        // The preview value is passed to encrypt together with the server IV and the raw deviceId,
        // and the same raw deviceId addresses the row.
        deviceExtraDao.updatePreviewEncryptPassword(deviceId, StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), preview,deviceId));
    }

    @Override
    public List<DHDevice> queryDevices(String name) {
        ensureDaos();
        return deviceDao.findByModelName(name);
    }

    @Override
    public void updateDeviceSignal(String s, DHNetworkSignal dhNetworkSignal) {
        ensureDaos();
        deviceDao.updateNetworkSignal(s,dhNetworkSignal);
    }

    @Override
    public void updateDeviceOnline(String s, boolean canBeUpgrade, String currentSoftwareVersion) {
        ensureDaos();
        deviceDao.updateVersion(s, canBeUpgrade, currentSoftwareVersion);
    }

    @Override
    public void deleteDevicesOfGroup(long groupId) {
        ensureDaos();
    }

    /**
     * 添加设备到该组 即更新ShowedDevice
     *
     * @param groupId     组id
     * @param deviceId    设备id
     * @param channelList 通道id列表
     * @param apList      ap_id列表
     */
    @Override
    public void addGroupDevice(long groupId, String deviceId, List<String> channelList, List<String> apList) {
        ensureDaos();
        // The showed-device lookup also takes groupId first and then deviceId.
        DHShowedDevice dhShowedDevice = showedDeviceDao.findByDeviceAndGroup
                (groupId, deviceId);
        if (dhShowedDevice == null) {
            DHShowedDevice newDhShowedDevice = new DHShowedDevice();
            newDhShowedDevice.setGroupId(groupId);
            newDhShowedDevice.setDeviceId(deviceId);
            newDhShowedDevice.setChannelIds(DeviceDataModuleHelper.joinWithComma(channelList));
            newDhShowedDevice.setApIds(DeviceDataModuleHelper.joinWithComma(apList));
            saveShowedDevice(newDhShowedDevice);
        } else {
            // This is the same merge as in addGroupDeviceLite: duplicates stay, channel ids are
            // sorted as strings, and AP ids keep their stored order.
            List<String> dhChannelIdList = dhShowedDevice.getChannelIdList();
            dhChannelIdList.addAll(channelList);
            Collections.sort(dhChannelIdList);
            dhShowedDevice.setChannelIds(DeviceDataModuleHelper.joinWithComma(dhChannelIdList));
            List<String> dhApIdList = dhShowedDevice.getApIdList();
            dhApIdList.addAll(apList);
            dhShowedDevice.setApIds(DeviceDataModuleHelper.joinWithComma(dhApIdList));
            updateShowedDevice(dhShowedDevice);

        }
    }


    /**
     * 删除这些组id下的GroupDeviceLite
     *
     * @param groupIds 组id
     */
    @Override
    public void deleteDeviceExtras(List<Long> groupIds) {
        if (groupIds == null) {
            return;
        }
        ensureDaos();
        try {
            SavepointBatch.run(groupDeviceLiteDao.getDao(), () -> {
                // Each Long is unboxed, so a null element throws NullPointerException inside the
                // batch. Each id deletes every group-lite row whose groupId column matches.
                for (long groupId : groupIds) {
                    groupDeviceLiteDao.deleteByField("groupId", groupId);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除这些组id下的ShowedDevice
     *
     * @param groupIds 组id
     */
    @Override
    public void deleteDevices(List<Long> groupIds) {
        if (groupIds == null) {
            return;
        }
        ensureDaos();
        try {
            SavepointBatch.run(showedDeviceDao.getDao(), () -> {
                // Unboxes each Long in the same way and deletes every showed-device row with that
                // groupId.
                for (long groupId : groupIds) {
                    showedDeviceDao.deleteByField("groupId", groupId);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeChannelFromGroups(String deviceId, String modelName) {
        ensureDaos();
        // The modelName argument is the channel id searched for in each of this device's
        // showed-device rows.
        List<DHShowedDevice> list = showedDeviceDao.findByDeviceId(deviceId);
        if (list == null) {
            return;
        }
        for (DHShowedDevice item : list) {
            if (item == null) {
                continue;
            }
            List<String> channelIdList = item.getChannelIdList();
            if (channelIdList == null) {
                continue;
            }
            // List.remove(Object) drops only the first equal id, and the return after the first
            // update means only the first row that holds the id is changed; any later rows keep
            // it.
            if (channelIdList.contains(modelName)) {
                channelIdList.remove(modelName);
                // 将修改后的列表写回数据库
                item.setChannelIds(DeviceDataModuleHelper.joinWithComma(channelIdList));
                updateShowedDevice(item);
                return;
            }
        }
    }

    @Override
    public void removeChannelFromGroupDevices(String deviceId, String channelId) {
        ensureDaos();
        List<DHGroupDeviceLite> list = groupDeviceLiteDao.findByDeviceId(deviceId);
        if (list == null) {
            return;
        }
        for (DHGroupDeviceLite item : list) {
            if (item == null) {
                continue;
            }
            List<String> channelIdList = item.getChannelIdList();
            if (channelIdList == null) {
                continue;
            }
            // The same first-match rule applies here, on the group-lite table, with the whole row
            // written back through update2.
            if (channelIdList.contains(channelId)) {
                channelIdList.remove(channelId);
                // 将修改后的列表写回数据库
                item.setChannelIds(DeviceDataModuleHelper.joinWithComma(channelIdList));
                updateGroupDeviceLite(item);
                return;
            }
        }
    }

    @Override
    public void removeApFromGroupDevices(String deviceId, String apId) {
        ensureDaos();
        List<DHGroupDeviceLite> list = groupDeviceLiteDao.findByDeviceId(deviceId);
        if (list == null) {
            return;
        }
        for (DHGroupDeviceLite item : list) {
            if (item == null) {
                continue;
            }
            List<String> apIdList = item.getApIdList();
            if (apIdList == null) {
                continue;
            }
            // The same first-match removal is done on the AP id list of group-lite rows.
            if (apIdList.contains(apId)) {
                apIdList.remove(apId);
                // 将修改后的列表写回数据库
                item.setApIds(DeviceDataModuleHelper.joinWithComma(apIdList));
                updateGroupDeviceLite(item);
                return;
            }
        }
    }

    @Override
    public void updateShareFunctions(String deviceId, String sharedFunctions) {
        ensureDaos();
        deviceDao.updateShareFunctions(deviceId, sharedFunctions);
    }

    @Override
    public void updateSceneMode(String deviceId, String generatedName) {
        ensureDaos();
        deviceDao.updateSceneMode(deviceId, generatedName);
    }

    @Override
    public void removeGroupDevice(long groupId, String dbDeviceId) {
        ensureDaos();
        // Deletes only the sort row for this group and device; the showed-device and group-lite
        // rows stay.
        deviceSortDao.deleteByDeviceAndGroup(groupId, dbDeviceId);
    }

    /**
     * 更新该设备保存的自定义排序
     *
     * @param sortId
     * @param groupId
     */
    @Override
    public void saveDeviceSort(DHDeviceSort sortId, long groupId) {
        ensureDaos();
        // Rebuilds the group's order: the new sort goes first, every stored row of the group is
        // deleted, and then the whole list is saved back. Example: stored [A,B] plus C is written
        // back as [C,A,B].
        List<DHDeviceSort> list = getDeviceSorts(groupId);
        // A null result from getDeviceSorts stops here and leaves the table unchanged.
        if (list == null) {
            return;
        }
        list.add(0, sortId);
        // The delete runs first so the saved rows replace the group's rows rather than add to
        // them; the delete itself is outside the savepoint batch.
        deviceSortDao.deleteByGroupId(groupId);
        // saveDeviceSorts calls the one-argument saveDeviceSort overload for each item, not this
        // method, so there is no recursion.
        saveDeviceSorts(list);
    }

    @Override
    public void updatePowerStatus(String deviceId, String status) {
        ensureDaos();
        deviceDao.updatePowerStatus(deviceId, status);
    }

    @Override
    public void markDeviceUpgraded(String deviceId) {
        ensureDaos();
        deviceDao.markOnline(deviceId);
    }

    /**
     * Like removeChannelFromGroups, this writes the shortened AP id list back. It passes the deviceId
     * parameter as the device argument.
     */
    @Override
    public void removeApFromGroups(String deviceId, String channelId) {
        ensureDaos();
        List<DHShowedDevice> list = showedDeviceDao.findByDeviceId(deviceId);
        if (list == null) {
            return;
        }
        for (DHShowedDevice item : list) {
            if (item == null) {
                continue;
            }
            List<String> apIdList = item.getApIdList();
            if (apIdList == null) {
                continue;
            }
            if (apIdList.contains(channelId)) {
                apIdList.remove(channelId);
                String apIds = DeviceDataModuleHelper.joinWithComma(apIdList);
                // Unlike removeChannelFromGroups, only the apIds column is updated, addressed by
                // the row's own groupId rather than by rewriting the whole row.
                showedDeviceDao.updateApIds(item.getGroupId(), deviceId, apIds);
                return;
            }
        }

    }

    @Override
    public void updateSdcardStatus(String deviceId, String currentVersion) {
        ensureDaos();
        deviceDao.updateSdcardStatus(deviceId, currentVersion);
    }

    @Override
    public void updateDeviceType(String deviceId, int upgradeStatus) {
        ensureDaos();
        deviceExtraDao.updateVcTalk(deviceId, upgradeStatus);
    }

    @Override
    public void updateDevicePassword(String deviceId, String currentSerialNo) {
        ensureDaos();
        deviceDao.updatePassword(deviceId, currentSerialNo);
    }

    @Override
    public void updateEncryptMode(String deviceId, String flag) {
        ensureDaos();
        deviceDao.updateEncryptMode(deviceId, flag);
    }

    @Override
    public void updateDeviceName(String deviceId, String powerState) {
        ensureDaos();
        deviceDao.updateName(deviceId, powerState);
    }

    @Override
    public void updateDeviceStatus(String deviceId, String customPassword) {
        ensureDaos();
        deviceDao.updateStatus(deviceId, customPassword);
    }

    @Override
    public void updateDeviceWifi(String deviceId, String workingStatus,String ownerPassword,String pid) {
        ensureDaos();
        deviceDao.updateWifiInfo(deviceId, workingStatus,ownerPassword,pid);
    }

    @Override
    public void updateDeviceElectric(String deviceId, String security, String cameraId, String roomId, String securityStatus, String deviceName) {
        ensureDaos();
        deviceDao.updateElectric(deviceId, security, cameraId, roomId, securityStatus, deviceName);
    }


    @Override
    public void updateGroupDevice(long dbDeviceId, String dbDeviceName, List<String> deviceCover, List<String> tipInformation) {
        ensureDaos();
        // A null list throws NullPointerException at isEmpty. A non-empty list replaces that
        // column's whole joined string, an empty one leaves the column as stored, and two empty
        // lists delete the row. Example: deviceCover [c1] with an empty tipInformation updates
        // only the channel id column.
        if (!tipInformation.isEmpty()) {
            String apIds = DeviceDataModuleHelper.joinWithComma(tipInformation);
            showedDeviceDao.updateApIds(dbDeviceId, dbDeviceName, apIds);
        }
        if (!deviceCover.isEmpty()) {
            String channelIds = DeviceDataModuleHelper.joinWithComma(deviceCover);
            showedDeviceDao.updateChannelIds(dbDeviceId, dbDeviceName, channelIds);
        }
        if (tipInformation.isEmpty() && deviceCover.isEmpty()) {
            showedDeviceDao.deleteByDeviceAndGroup(dbDeviceId, dbDeviceName);
        }

    }

    @Override
    public void updateGroupDeviceLite(long groupId, String deviceId, List<String> channelIdList, List<String> apIdList) {
        ensureDaos();
        // Follows the same rules on the group-lite table: apIdList goes to the AP id column,
        // channelIdList to the channel id column, and two empty lists delete the row.
        if (!apIdList.isEmpty()) {
            String channelIds = DeviceDataModuleHelper.joinWithComma(apIdList);
            groupDeviceLiteDao.updateApIds(groupId, deviceId, channelIds);
        }
        if (!channelIdList.isEmpty()) {
            String channelIds = DeviceDataModuleHelper.joinWithComma(channelIdList);
            groupDeviceLiteDao.updateChannelIds(groupId, deviceId, channelIds);
        }

        if (apIdList.isEmpty() && channelIdList.isEmpty()) {
            groupDeviceLiteDao.deleteByDeviceAndGroup(groupId, deviceId);
        }
    }

    @Override
    public void removeChannelsFromGroups(String deviceId) {
        ensureDaos();
    }

    @Override
    public void updateDeviceAttribute(String dbDeviceId, String name) {
        ensureDaos();
        deviceExtraDao.updatePanoUrl(dbDeviceId, name);
    }

    @Override
    public List<DHDeviceExtra> getDeviceExtras() {
        // Returns the rows as stored; unlike getDeviceExtra, the passwords are not decrypted here.
        ensureDaos();
        return deviceExtraDao.queryAll();
    }

    @Override
    public List<DHDevice> getDevicesByProduct(String productId) {
        ensureDaos();
        return deviceDao.findByCatalog(productId);
    }

    /**
     * 删除设备及其扩展信息、排序和显示数据
     *
     * @param dbDeviceId 设备id
     */
    @Override
    public void deleteDevice(String dbDeviceId) {
        ensureDaos();
        // Four tables are cleared for this device, and the group-lite and lite device tables are
        // not touched.
        this.deviceDao.deleteByField("deviceId", dbDeviceId);
        // 扩展信息表中的deviceId存的是MD5值
        String md5 = Md5Utils.md5LowerHex(dbDeviceId);
        deviceExtraDao.deleteByField("deviceId", md5);
        deviceSortDao.deleteByField("deviceId", dbDeviceId);
        showedDeviceDao.deleteByField("deviceId", dbDeviceId);
    }

    @Override
    public List<Long> getGroupIds() {
        ensureDaos();
        return deviceSortDao.findGroupIds();
    }

    @Override
    public DHDeviceSort getDeviceSort(long longId, String dbDeviceId) {
        ensureDaos();
        return deviceSortDao.findByDeviceAndGroup(longId, dbDeviceId);
    }



    /**
     * 获取本地数据库保存分组信息
     *
     * @param groupId
     * @return List<DHDeviceSort> 分组列表
     */
    @Override
    public List<DHDeviceSort> getDeviceSorts(long groupId) {
        ensureDaos();
        return deviceSortDao.findByGroupId(groupId);
    }


    @Override
    public void saveDeviceSorts(List<DHDeviceSort> deviceSorts) {
        // There is no null check, so a null list throws a NullPointerException.
        ensureDaos();
        try {
            // Each item goes through the one-argument saveDeviceSort, which runs ensureDaos again
            // for every item.
            SavepointBatch.run(deviceSortDao.getDao(), () -> {
                for (DHDeviceSort deviceSort : deviceSorts) {
                    saveDeviceSort(deviceSort);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDeviceSortsByIds(List<Long> removePids) {
        if (removePids == null) {
            return;
        }
        ensureDaos();
        try {
            SavepointBatch.run(deviceSortDao.getDao(), () -> {
                for (long removePid : removePids) {
                    // Each id is treated as a group id: clearDevicesOfGroup deletes every sort row
                    // with that groupId.
                    clearDevicesOfGroup(removePid);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空本组下的所有设备即排序表
     *
     * @param groupId 组id
     */
    @Override
    public void clearDevicesOfGroup(long groupId) {
        ensureDaos();
        deviceSortDao.deleteByField("groupId", groupId);
    }

    /**
     * 清空所有设备数据表
     */
    @Override
    public void clearDevices() {
        ensureDaos();
        // Clears five tables; the lite device table is not cleared here.
        deviceDao.clearTable(DHDevice.class);
        groupDeviceLiteDao.clearTable(DHGroupDeviceLite.class);
        showedDeviceDao.clearTable(DHShowedDevice.class);
        deviceExtraDao.clearTable(DHDeviceExtra.class);
        deviceSortDao.clearTable(DHDeviceSort.class);

    }

    @Override
    public void removeChannelsFromGroupDevices(String groupId) {
        ensureDaos();
    }

    @Override
    public void updateTlsEnable(String channelLink, boolean type) {
        ensureDaos();
        deviceDao.updateTlsEnable(channelLink, type);
    }

    @Override
    public void removeApsFromGroups(String deviceId) {
        ensureDaos();
    }

    @Override
    public DHDeviceExtra getDeviceExtra(String deviceId) {
        ensureDaos();
        DHDeviceExtra dbDeviceExtra = deviceExtraDao.findByDeviceId(deviceId);
        // Decrypts both stored passwords with the server IV and the raw device id. This must
        // mirror the encryption in saveTcmPassword.
        if (dbDeviceExtra != null){
        // 解密云存储密码和预览密码
        dbDeviceExtra.setCloudEncryptPassword(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(),dbDeviceExtra.getCloudEncryptPassword(),deviceId));
        dbDeviceExtra.setPreviewEncryptPassword(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(),dbDeviceExtra.getPreviewEncryptPassword(),deviceId));
        }
        // The returned entity carries the decrypted values, and this method does not write it back
        // to the table.
        return dbDeviceExtra;
    }

    @Override
    public DHDevice getDevice(String name) {
        ensureDaos();
        return deviceDao.findByDeviceId(name);
    }

    @Override
    public void saveDevice(DHDevice device) {
        ensureDaos();
        deviceDao.createOrUpdate2(device);
    }

    /**
     * 更新设备的门锁状态
     *
     * @param deviceId      设备id
     * @param doorLockState 门锁信息
     */
    @Override
    public void updateDoorLockState(String deviceId, DHDoorLockState doorLockState) {
        ensureDaos();
        deviceDao.updateLockState(deviceId,doorLockState);
    }

    /**
     * 重置数据源
     */
    @Override
    public void reset() {
        // Only drops references; the next ensureDaos rebuilds them, and the two calls below clear
        // the channel and AP DAOs, so one reset covers all three repositories.
        deviceSortDao = null;
        deviceLiteDao = null;
        groupDeviceLiteDao = null;
        deviceDao = null;
        deviceExtraDao = null;
        showedDeviceDao = null;
        ApRepository.getInstance().reset();
        ChannelRepository.getInstance().reset();
    }

    public void saveGroupDeviceLite(DHGroupDeviceLite dhGroupDeviceLite) {
        ensureDaos();
        groupDeviceLiteDao.createOrUpdate2(dhGroupDeviceLite);
    }

    public void saveDeviceSort(DHDeviceSort deviceSort) {
        ensureDaos();
        deviceSortDao.createOrUpdate2(deviceSort);
    }

    public void saveShowedDevice(DHShowedDevice dhShowedDevice) {
        ensureDaos();
        showedDeviceDao.createOrUpdate2(dhShowedDevice);
    }

    public void updateGroupDeviceLite(DHGroupDeviceLite dhGroupDeviceLite) {
        ensureDaos();
        groupDeviceLiteDao.update2(dhGroupDeviceLite);
    }

    public void updateShowedDevice(DHShowedDevice dhShowedDevice) {
        ensureDaos();
        showedDeviceDao.update2(dhShowedDevice);
    }

    public List<BaseDeviceLite> listGroupLiteDevices(long catalog) {
        ensureDaos();
        List<BaseDeviceLite> lists = new ArrayList<>();
        // An INVALID_ID catalog gives an empty list. The result is always a new ArrayList, so
        // callers can add or remove entries without changing the list the DAO returned.
        if (catalog != DeviceDataModuleHelper.INVALID_ID) {
            lists.addAll(groupDeviceLiteDao.findByGroupId(catalog));
        }
        return lists;
    }

    @Override
    public BaseDeviceLite getBaseDevice(long groupId, String deviceId) {
        ensureDaos();
        // Reads the group-lite table only, with groupId passed first.
        return groupDeviceLiteDao.findByDeviceAndGroup(groupId, deviceId);
    }

    @Override
    public void removeApsFromGroupDevices(String deviceId) {
        ensureDaos();
    }

    /**
     * Synchronized on this instance, and each DAO is created only while its field is null, so
     * repeated calls keep the existing DAOs.
     */
    public synchronized void initDaos(){
        if (deviceDao == null) {
            deviceDao = new DeviceDao(AppContextHolder.getContext());
        }
        if (deviceLiteDao == null) {
            deviceLiteDao = new DeviceLiteDao(AppContextHolder.getContext());
        }
        if (groupDeviceLiteDao == null) {
            groupDeviceLiteDao = new GroupDeviceLiteDao(AppContextHolder.getContext());
        }
        if (showedDeviceDao == null) {
            showedDeviceDao = new ShowedDeviceDao(AppContextHolder.getContext());
        }
        if (deviceExtraDao == null) {
            deviceExtraDao = new DeviceExtraDao(AppContextHolder.getContext());
        }
        if (deviceSortDao == null) {
            deviceSortDao = new DeviceSortDao(AppContextHolder.getContext());
        }
        // Runs on every initDaos, including the one in the constructor, so building the device
        // repository also builds the channel and AP repositories and their DAOs.
        ChannelRepository.getInstance().initDaos();
        ApRepository.getInstance().initDaos();
    }

}
