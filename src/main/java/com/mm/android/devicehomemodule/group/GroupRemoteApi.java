/*
 * Wraps group, family and weather server calls as blocking methods that each fill a request
 * object, send it through the shared CivilClient2 singleton with the caller's timeout and turn the
 * reply into app entities. Most calls go through request2 and cast the reply to the request's own
 * Response type; the weather call instead builds a URI request and parses the raw body with
 * fastjson. A missing reply, and for some calls missing reply data, becomes BusinessException(9),
 * so callers get either a result or an exception. The class keeps no fields, so one instance can
 * serve any number of calls.
 */
package com.mm.android.devicehomemodule.group;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.client.config.GetRecommendGroupNames;
import com.telberen.client.api.device.group.DeviceGroupBatchDelete;
import com.telberen.client.api.device.group.GroupChannelListPageGet;
import com.telberen.client.api.device.group.GroupListPageGet;
import com.telberen.client.api.device.group.MoveGroupDevice;
import com.telberen.client.api.device.group.SaveGroupSort;
import com.telberen.client.api.family.manager.UserFamilyGet;
import com.telberen.client.api.family.manager.UserFamilyUpdate;
import com.lc.device.model.BaseDeviceLite;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicehomemodule.api.FamilyWeatherGetApI;
import com.mm.android.devicehomemodule.entity.FamilyWeatherInfo;
import com.mm.android.devicehomemodule.helper.FamilyInfoConverter;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.GroupChannelInfo;
import com.mm.android.mobilecommon.entity.SortGroupData;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.family.UseFamilityInfo;
import com.mm.android.mobilecommon.entity.things.GroupListPageInfo;
import com.mm.android.saasmodule.ResponseConverter;

import java.util.ArrayList;
import java.util.List;

public class GroupRemoteApi implements IProvider {

    /**
     * Nothing is set up here, so the methods can be called without calling init first.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Holds nothing to free; the method is empty.
     */
    @Override
    public void release() {
    }

    /**
     * 查询设备或AP的群组信息
     */
    public List<GroupChannelInfo> getGroupChannelPage(
            Long bindId, int limit, int timeout) throws BusinessException {

        // bindId and limit form a page request; the presenters start at -1 and then pass the
        // bindId of the last row of the previous page.
        GroupChannelListPageGet request = new GroupChannelListPageGet();
        request.data.bindId = bindId;
        request.data.limit = limit;

        // The reply is cast to this request's Response type; a null reply is the only failure
        // checked before converting.
        GroupChannelListPageGet.Response response = (GroupChannelListPageGet.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            // Error code 9 is the one this class throws for every failed or empty reply.
            throw new BusinessException(9);
        }

        // response.data is passed on without a null check, so a reply with no data is left to the
        // converter.
        return ResponseConverter.toGroupChannelInfoList(response.data);
    }

    /**
     * 删除分组列表
     */
    public boolean deleteGroups(List<Long> groupIdList, int timeout) throws BusinessException {

        DeviceGroupBatchDelete request = new DeviceGroupBatchDelete();
        request.data.groupId = groupIdList;

        // The whole id list goes out as given, in one batch request.
        DeviceGroupBatchDelete.Response response = (DeviceGroupBatchDelete.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        // Returns true whenever a reply arrives; failure only shows as an exception, so callers'
        // success checks always pass once this returns.
        return true;
    }

    /**
     * 天气
     */
    public FamilyWeatherInfo getFamilyWeather(String familyId, String timeOffset, int timeout) throws BusinessException {
        FamilyWeatherGetApI request = new FamilyWeatherGetApI();
        // Both fields are set before build(), and the built request is sent with requestUri rather
        // than request2, giving a raw response whose body is parsed here.
        request.getRequestData().setFamilyId(familyId);
        request.getRequestData().setTimezoneOffset(timeOffset);
        request.build();
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeout);
        if (response != null && response.getBody() != null) {
            // The anonymous TypeReference keeps the generic type, so fastjson fills TransforMode
            // with a FamilyWeatherInfo as its data.
            TransforMode<FamilyWeatherInfo> result = JSON.parseObject(response.getBody(), new TypeReference<TransforMode<FamilyWeatherInfo>>() {
            });
            if (result != null && result.getData() != null) {
                return result.getData();
            }
        }
        // Reached when the reply, its body, the parsed wrapper or its data is null, so a reply
        // without weather data fails the same way as no reply.
        throw new BusinessException(9);
    }

    /**
     * 查询推荐的分组名称
     */
    public List<String> getRecommendGroupNames(String language, int timeout) throws BusinessException {

        GetRecommendGroupNames request = new GetRecommendGroupNames();
        request.data.language = language;

        GetRecommendGroupNames.Response response = (GetRecommendGroupNames.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        List<String> groupNames = new ArrayList<>();
        // The response data and names list are used without null checks; an empty names list
        // gives an empty result.
        for (GetRecommendGroupNames.ResponseData.NamesElement name : response.data.names) {
            // Each element's name is copied in reply order, so duplicates or null names from the
            // server stay in the list.
            groupNames.add(name.name);
        }

        return groupNames;
    }

    /**
     * 分页查询群组列表
     */
    public GroupListPageInfo getGroupListPage(int size, int timeout) throws BusinessException{

        GroupListPageGet request = new GroupListPageGet();
        // groupId is always -1 here and only limit comes from the caller, so repeated calls with
        // the same size send identical requests.
        request.data.groupId = -1L;
        request.data.limit = size;

        GroupListPageGet.Response response = (GroupListPageGet.Response) CivilClient2.getInstance().request2(request, timeout);
        // All three levels are checked because groupList is converted below; a reply without them
        // fails with code 9.
        if (response == null || response.data == null || response.data.groupList == null) {
            throw new BusinessException(9);
        }

        GroupListPageInfo result = new GroupListPageInfo();
        // syncFlag must be non-null; it is lower-cased before the compare, so "TRUE" or "True"
        // give true and any other text gives false.
        result.setSyncFlag(response.data.syncFlag.toLowerCase().equals("true"));
        // The raw List cast lets the converted object, typed by a Gson TypeToken for
        // List<DHGroup>, be handed to setGroupList.
        result.setGroupList((List) ResponseConverter.convert(
                response.data.groupList, new TypeToken<List<DHGroup>>() {}.getType()));

        return result;
    }

    /**
     * 移动设备，并修改群组名称
     */
    public DHGroup moveGroupDevices(Long groupId, String name,
                                    List<BaseDeviceLite> addedChannels,
                                    List<BaseDeviceLite> deletedChannels,
                                    List<BaseDeviceLite> addedIots,
                                    List<BaseDeviceLite> deletedIOTS,
                                    List<BaseDeviceLite> addedBles,
                                    List<BaseDeviceLite> deletedBles,
                                    int timeout) throws BusinessException {

        // Builds one request that renames the group and moves channel, IoT and BLE devices in and
        // out of it at once.
        MoveGroupDevice request = new MoveGroupDevice();
        request.data.groupId = groupId;
        request.data.groupName = name;

        // Each of the six lists is created even when its input is empty, so the server always gets
        // all six; every input list must be non-null or its for-each throws NullPointerException.
        request.data.deviceListToAdd = new ArrayList<>();
        // Channel devices carry their device id plus channel and AP id lists, so one device with
        // channels 1 and 2 becomes one element holding both ids.
        for (BaseDeviceLite addedChannel : addedChannels) {
            MoveGroupDevice.RequestData.DeviceListToAddElement element =
                    new MoveGroupDevice.RequestData.DeviceListToAddElement();
            element.deviceId = addedChannel.getDeviceId();
            element.channelList = addedChannel.getChannelIdList();
            element.apList = addedChannel.getApIdList();
            request.data.deviceListToAdd.add(element);
        }

        request.data.deviceListToDelete = new ArrayList<>();
        for (BaseDeviceLite deletedChannel : deletedChannels) {
            MoveGroupDevice.RequestData.DeviceListToDeleteElement element =
                    new MoveGroupDevice.RequestData.DeviceListToDeleteElement();
            element.deviceId = deletedChannel.getDeviceId();
            element.channelList = deletedChannel.getChannelIdList();
            element.apList = deletedChannel.getApIdList();
            request.data.deviceListToDelete.add(element);
        }

        request.data.iotListToAdd = new ArrayList<>();
        // IoT entries carry the device id and product id only.
        for (BaseDeviceLite addedIot : addedIots) {
            MoveGroupDevice.RequestData.IotListToAddElement element =
                    new MoveGroupDevice.RequestData.IotListToAddElement();
            element.deviceId = addedIot.getDeviceId();
            element.productId = addedIot.getProductId();
            request.data.iotListToAdd.add(element);
        }

        request.data.iotListToDelete = new ArrayList<>();
        for (BaseDeviceLite deletedIot : deletedIOTS) {
            MoveGroupDevice.RequestData.IotListToDeleteElement element =
                    new MoveGroupDevice.RequestData.IotListToDeleteElement();
            element.deviceId = deletedIot.getDeviceId();
            element.productId = deletedIot.getProductId();
            request.data.iotListToDelete.add(element);
        }

        request.data.bleListToAdd = new ArrayList<>();
        // BLE entries carry only the device id.
        for (BaseDeviceLite addedBle : addedBles) {
            MoveGroupDevice.RequestData.BleListToAddElement element =
                    new MoveGroupDevice.RequestData.BleListToAddElement();
            element.deviceId = addedBle.getDeviceId();
            request.data.bleListToAdd.add(element);
        }

        request.data.bleListToDelete = new ArrayList<>();
        for (BaseDeviceLite deletedBle : deletedBles) {
            MoveGroupDevice.RequestData.BleListToDeleteElement element =
                    new MoveGroupDevice.RequestData.BleListToDeleteElement();
            element.deviceId = deletedBle.getDeviceId();
            request.data.bleListToDelete.add(element);
        }

        MoveGroupDevice.Response response = (MoveGroupDevice.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        // Only the id and name the server returns are copied into a new DHGroup; response.data is
        // read without a null check.
        DHGroup group = new DHGroup();
        group.setGroupId(response.data.groupId);
        group.setGroupName(response.data.groupName);
        return group;
    }

    /**
     * 保存群组排序
     */
    public boolean saveGroupSort(List<SortGroupData> sortGroupDataList, int timeout) throws BusinessException {

        SaveGroupSort request = new SaveGroupSort();
        request.data.groupList = new ArrayList<>();
        // One element per input item, in list order, each holding that group's id and sort value.
        for (SortGroupData sortGroupData : sortGroupDataList) {
            SaveGroupSort.RequestData.GroupListElement element
                    = new SaveGroupSort.RequestData.GroupListElement();
            element.groupId = sortGroupData.getGroupId();
            element.sort = sortGroupData.getSort();
            request.data.groupList.add(element);
        }

        SaveGroupSort.Response response = (SaveGroupSort.Response) CivilClient2.getInstance().request2(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        // Like deleteGroups, returns true on any reply and reports failure only by exception.
        return true;
    }

    /**
     * 查询用户的家庭列表
     */
    public UseFamilityInfo getUserFamilies(int timeout) throws BusinessException {

        UserFamilyGet request = new UserFamilyGet();

        UserFamilyGet.Response response = (UserFamilyGet.Response) CivilClient2.getInstance().request2(request, timeout);
        // families is checked because it is converted right after; a reply without it fails with
        // code 9.
        if (response == null || response.data == null || response.data.families == null) {
            throw new BusinessException(9);
        }

        UseFamilityInfo result = new UseFamilityInfo();
        result.setFamilies(FamilyInfoConverter.toFamilityInfos(response.data.families));
        return result;
    }

    //更新家庭信息
    public boolean updateUserFamily(String familyId, String familyName, String address, String latitude, String longitude,
                                    String latitudeDelta, String longitudeDelta, int timeout) throws BusinessException {

        UserFamilyUpdate request = new UserFamilyUpdate();
        request.data.familyId = familyId;
        request.data.name = familyName;

        // The location fields are written into request.data.location, which must already exist on
        // a new UserFamilyUpdate or this line throws.
        request.data.location.address = address;
        request.data.location.latitude = latitude;
        request.data.location.longitude = longitude;
        request.data.location.latitudeDelta = latitudeDelta;
        request.data.location.longitudeDelta = longitudeDelta;
        UserFamilyUpdate.Response response = (UserFamilyUpdate.Response) CivilClient2.getInstance().request2(request, timeout);

        if (response == null) {
            throw new BusinessException(9);
        }
        // Returns true on any reply; the reply's content is not read.
        return true;
    }

}
