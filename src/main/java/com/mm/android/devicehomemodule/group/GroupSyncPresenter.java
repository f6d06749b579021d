/*
 * Loads every group-channel row page by page from GroupRemoteApi, turns the rows into channel and
 * AP keys mapped to their group, and posts that result; it also deletes groups by id. Each method
 * starts a BusinessTask bound to the caller's handler and posts message 1 only when that handler
 * is present and the work succeeds.
 */
package com.mm.android.devicehomemodule.group;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.contract.GroupSortView;
import com.mm.android.mobilecommon.entity.GroupChannelInfo;
import com.mm.android.mobilecommon.entity.GroupChannelInfos;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.task.BusinessTask;

import java.util.ArrayList;
import java.util.List;

public class GroupSyncPresenter implements GroupSortView {
    private GroupRemoteApi groupApi = new GroupRemoteApi();

    /** The tasks hold nothing once they have run, so there is nothing to free. */
    @Override
    public void release() {
    }

    /**获取通道和群组的关系*/
    @Override
    public void moveGroup(final Long groupId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                //取出所有带群组名称的通道信息
                List<GroupChannelInfo> channels = new ArrayList<>();

                // bindId -1 starts paging and each full page moves the cursor to its last row;
                // with a page size of 100 and 250 rows, three calls return 100, 100 and 50, and
                // the short page ends the loop.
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

                    // Rows need non-null, non-empty device and target ids; type 0 goes to the
                    // channel map and type 1 to the AP map under a key like "dev_3", and any other
                    // type is dropped.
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

    /**删除群组*/
    @Override
    public void saveGroupOrder(List<Long> groupIdList, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // deleteGroups returns true or throws, so the id list is posted back whenever the
                // call completes.
                boolean success = groupApi.deleteGroups(groupIdList, 5000);
                if (getHandler() != null && success) {
                    getHandler().obtainMessage(1, groupIdList).sendToTarget();
                }
            }
        };
    }
}
