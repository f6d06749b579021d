/*
 * Drives the group screens: loading group-channel mappings, recommended names and the group list,
 * moving devices, deleting groups and saving sort order. Each method wraps one or two
 * GroupRemoteApi calls in a BusinessTask tied to the given handler, and on success posts message 1
 * carrying the result or the caller's own input. Creating a group also updates the local device
 * manager and broadcasts a refreshAllDeviceList event so other screens reload. Every server call
 * here throws BusinessException on failure, so a failed call sends no message 1.
 */
package com.mm.android.devicehomemodule.group;

import android.os.Handler;

import com.lc.device.model.BaseDeviceLite;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.contract.SortDataView;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.entity.GroupChannelInfo;
import com.mm.android.mobilecommon.entity.GroupChannelInfos;
import com.mm.android.mobilecommon.entity.SortGroupData;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.things.GroupListPageInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Group editing presenter; each BusinessTask runs its doBusiness body when constructed and posts what
 * 1 on success.
 */
public class GroupTaskPresenter implements SortDataView {
    private GroupRemoteApi groupApi = new GroupRemoteApi();

    /**获取通道和群组的关系*/
    public void loadGroupChannels(final Long groupId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                //取出所有带群组名称的通道信息
                List<GroupChannelInfo> channels = new ArrayList<>();

                // Same paging as in GroupSyncPresenter: start at -1, ask for DEFAULT_BUFFER_SIZE
                // rows, follow the last row's bindId and stop on the first page of a different
                // size.
                long bindId = -1;
                while (true) {
                    List<GroupChannelInfo> result = groupApi.getGroupChannelPage(
                            bindId, DeviceDataModuleHelper.DEFAULT_BUFFER_SIZE, 20000);
                    channels.addAll(result);
                    if (result.size() != DeviceDataModuleHelper.DEFAULT_BUFFER_SIZE) {
                        break;
                    }
                    bindId = result.get(result.size() - 1).getBindId();
                }

                //转换为通道->分组（设备）的映射关系
                GroupChannelInfos groupChannelInfos = new GroupChannelInfos();
                for (GroupChannelInfo channel : channels) {

                    DHGroup group = new DHGroup();
                    group.setGroupName(channel.getGroupName());
                    group.setGroupId(channel.getGroupId());

                    // Device and target ids must be non-null; type 0 rows key the channel map and
                    // type 1 rows the AP map as deviceId_targetId, and other types are skipped.
                    if (!channel.getDeviceId().equals("") && !channel.getTargetId().equals("")) {
                        if (channel.getType() == 0)
                            groupChannelInfos.getChannelInfo().put(channel.getDeviceId() + "_" + channel.getTargetId(), group);
                        else if (channel.getType() == 1) {
                            groupChannelInfos.getApInfo().put(channel.getDeviceId() + "_" + channel.getTargetId(), group);
                        }
                    }
                }

                if (getHandler() != null) {
                    getHandler().obtainMessage(1, groupChannelInfos).sendToTarget();
                }
            }
        };
    }

    @Override
    public void release() {
    }

    /**加载推荐的群组名称*/
    public void loadRecommendGroupNames(Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The app's current language code is sent as the request language.
                String language = ProviderRouter.getAppProvider().getLanguageCode();
                List<String> names = groupApi.getRecommendGroupNames(language, 5000);
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, names).sendToTarget();
                }
            }
        };

    }


    /**设备移动到新的群组*/
    public void createGroup(Long groupId, String name,
                            List<BaseDeviceLite> addedChannels, List<BaseDeviceLite> deletedChannels,
                            Map<String, Long> channelGroupMap,
                            List<BaseDeviceLite> addedIots, List<BaseDeviceLite> deletedIots,
                            List<BaseDeviceLite> addedBles, List<BaseDeviceLite> deletedBles,
                            Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The server move runs first; if it throws, no local update, event or message
                // happens.
                DHGroup group = groupApi.moveGroupDevices(groupId, name,
                        addedChannels, deletedChannels, addedIots, deletedIots,
                        addedBles, deletedBles, 5000);
                // The local device manager gets the group the server returned, not one built from
                // the arguments, together with the moved channels and channelGroupMap as passed.
                ProviderRouter.getDeviceManagerApi().updateGroupDevices(group, addedChannels, deletedChannels, channelGroupMap);

                ActionEvent event = new ActionEvent(ActionEvent.refreshAllDeviceList);
                // Posted on EventBus's default bus before the handler message, so subscribers are
                // told even when getHandler() returns null.
                EventBus.getDefault().post(event);
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, group).sendToTarget();
                }
            }
        };
    }

    /**删除群组*/
    @Override
    public void saveSortOrder(List<Long> groupIdList, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // saveSortOrder deletes the groups in groupIdList and posts that same list back.
                boolean success = groupApi.deleteGroups(groupIdList, 5000);
                if (getHandler() != null && success) {
                    getHandler().obtainMessage(1, groupIdList).sendToTarget();
                }
            }
        };
    }

    /**加载群组*/
    public void loadGroupList(Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Fetches one page of at most DEFAULT_BUFFER_SIZE groups; no further pages are
                // requested.
                GroupListPageInfo pageInfo = groupApi.getGroupListPage(
                        DeviceDataModuleHelper.DEFAULT_BUFFER_SIZE, 20000);
                List<DHGroup> list = new ArrayList<>();
                if (pageInfo != null && pageInfo.getGroupList() != null) {
                    list.addAll(pageInfo.getGroupList());
                    // The local device manager is updated only when a group list came back.
                    ProviderRouter.getDeviceManagerApi().updateGroups(list);
                }
                // Uses the handler argument directly rather than getHandler(), so handler must be
                // non-null here; pageInfo is posted whether or not a list was stored.
                handler.obtainMessage(1, pageInfo).sendToTarget();
            }
        };
    }

    /**保存群组排序*/
    @Override
    public void saveGroupSort(List<SortGroupData> sortDatas, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Posts back the caller's own sort list, since saveGroupSort returns true or
                // throws.
                boolean success = groupApi.saveGroupSort(sortDatas, 5000);
                if (getHandler() != null && success) {
                    getHandler().obtainMessage(1, sortDatas).sendToTarget();
                }
            }
        };
    }
}
