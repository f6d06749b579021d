/*
 * Backs the group management screen. It loads the stored groups, asks the model for the group that
 * each channel and AP belongs to, and turns the lite device cache into per-device entries tagged
 * with those groups, published through the SelectedDevices singleton. The flow runs
 * showAddOptions, then loadChannelInfos, then the handler, then buildDeviceLites. onAddCancelled
 * rebuilds from the last mapping that was received. showAddStep deletes one group and reruns
 * showAddOptions. startAddActivity opens the group editor for a new group (index -1) or an
 * existing one.
 */
package com.mm.android.devicehomemodule.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.model.ApLite;
import com.lc.device.model.ChannelLite;
import com.lc.device.model.DeviceLite;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.AddDeviceView;
import com.mm.android.devicehomemodule.contract.GroupSelectView;
import com.mm.android.devicehomemodule.contract.GroupSortView;
import com.mm.android.devicehomemodule.group.GroupSyncPresenter;
import com.mm.android.devicehomemodule.p_group.GroupManagerActivity;
import com.mm.android.devicehomemodule.p_group.entity.GroupChannelLite;
import com.mm.android.devicehomemodule.p_group.entity.GroupDeviceLite;
import com.mm.android.devicehomemodule.p_group.cache.SelectedDevices;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.GroupChannelInfos;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class GroupManagePresenter<T extends GroupSelectView, F extends GroupSortView> extends BasePresenter2<T> implements AddDeviceView {
    /**
     * Cleared and refilled by each build. The same list instance is handed to SelectedDevices.
     */
    private ArrayList<GroupDeviceLite> deviceLites = new ArrayList<>();
    private List<DHGroup> groups = new ArrayList<>();
    /**
     * Last mapping received successfully, null until then. onAddCancelled rebuilds from it.
     */
    private GroupChannelInfos channelInfos;
    private BaseViewHandler groupDeleteCallback;
    private BaseViewHandler deleteCallback;
    protected F model = (F) new GroupSyncPresenter();

    public GroupManagePresenter(T view) {
        super(view);
    }

    @Override
    public void showAddOptions() {
        groups = ProviderRouter.getDeviceManagerApi().getGroupList();
        loadChannelInfos();
        viewRef.get().showSelectableGroups(groups);
    }

    /**
     * Looks up each channel in the mapping by the key deviceId + "_" + channelId. For example,
     * device D1 channel 3 gives "D1_3". Unmatched entries get group id -2 and an empty group name.
     * Channel entries are type 0 and AP entries are type 1.
     */
    private void buildDeviceLites(GroupChannelInfos channelInfos) {
        deviceLites.clear();
        List<DeviceLite> deviceLiteList = DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L);
        // If the lite cache is empty, deviceLites stays cleared and SelectedDevices is not
        // updated.
        if (deviceLiteList != null) {
            for (DeviceLite deviceLite : deviceLiteList) {
                GroupDeviceLite groupDeviceLite = new GroupDeviceLite();
                List<GroupChannelLite> channelLites = new ArrayList<>();
                List<GroupChannelLite> apLites = new ArrayList<>();
                groupDeviceLite.setDeviceId(deviceLite.getDeviceId());
                groupDeviceLite.setDeviceName(deviceLite.getDeviceName());
                groupDeviceLite.setCatalog(deviceLite.getCatalog());
                groupDeviceLite.setChannelNum(deviceLite.getChannelNum());
                groupDeviceLite.setProductId(deviceLite.getProductId());

                // Single-channel catalogs get one entry with channel id "-1", looked up as
                // "D1_-1". Their channel lites are not read, and their AP list stays empty.
                if (isSingleChannelCatalog(deviceLite.getCatalog())) {
                    if (channelInfos.getChannelInfo().containsKey(deviceLite.getDeviceId() + "_" + "-1")) {
                        GroupChannelLite channelLite = new GroupChannelLite();
                        channelLite.setChannelId("-1");
                        channelLite.setChannelName("");
                        channelLite.setGroupId(channelInfos.getChannelInfo().get(deviceLite.getDeviceId() + "_" + "-1").getGroupId());
                        channelLite.setGroupName(channelInfos.getChannelInfo().get(deviceLite.getDeviceId() + "_" + "-1").getGroupName());
                        channelLite.setType(0);
                        channelLites.add(channelLite);
                    } else {
                        GroupChannelLite channelLite = new GroupChannelLite();
                        channelLite.setChannelId("-1");
                        channelLite.setChannelName("");
                        channelLite.setGroupId(-2);
                        channelLite.setGroupName("");
                        channelLite.setType(0);
                        channelLites.add(channelLite);
                    }
                    groupDeviceLite.setChannelList(channelLites);
                    groupDeviceLite.setAplList(apLites);
                    deviceLites.add(groupDeviceLite);
                } else {
                    // Multi-channel devices get one entry per channel, with the channel's own id
                    // and name.
                    for (ChannelLite channelLite : deviceLite.getChannelLites()) {
                        if (channelInfos.getChannelInfo().containsKey(deviceLite.getDeviceId() + "_" + channelLite.getChannelId())) {
                            GroupChannelLite channelLite2 = new GroupChannelLite();
                            channelLite2.setChannelId(channelLite.getChannelId());
                            channelLite2.setChannelName(channelLite.getChannelName());
                            channelLite2.setGroupId(channelInfos.getChannelInfo().get(deviceLite.getDeviceId() + "_" + channelLite.getChannelId()).getGroupId());
                            channelLite2.setGroupName(channelInfos.getChannelInfo().get(deviceLite.getDeviceId() + "_" + channelLite.getChannelId()).getGroupName());
                            channelLite2.setType(0);
                            channelLites.add(channelLite2);
                        } else {
                            GroupChannelLite channelLite2 = new GroupChannelLite();
                            channelLite2.setChannelId(channelLite.getChannelId());
                            channelLite2.setChannelName(channelLite.getChannelName());
                            channelLite2.setGroupId(-2);
                            channelLite2.setGroupName("");
                            channelLite2.setType(0);
                            channelLites.add(channelLite2);
                        }
                    }

                    // APs are looked up in the separate AP map with the same key format, using the
                    // AP id.
                    for (ApLite apLite : deviceLite.getApLites()) {
                        if (channelInfos.getApInfo().containsKey(deviceLite.getDeviceId() + "_" + apLite.getApId())) {
                            GroupChannelLite channelLite = new GroupChannelLite();
                            channelLite.setChannelId(apLite.getApId());
                            channelLite.setChannelName(apLite.getApName());
                            channelLite.setGroupId(channelInfos.getApInfo().get(deviceLite.getDeviceId() + "_" + apLite.getApId()).getGroupId());
                            channelLite.setGroupName(channelInfos.getApInfo().get(deviceLite.getDeviceId() + "_" + apLite.getApId()).getGroupName());
                            channelLite.setType(1);
                            apLites.add(channelLite);
                        } else {
                            GroupChannelLite channelLite = new GroupChannelLite();
                            channelLite.setChannelId(apLite.getApId());
                            channelLite.setChannelName(apLite.getApName());
                            channelLite.setGroupId(-2);
                            channelLite.setGroupName("");
                            channelLite.setType(1);
                            apLites.add(channelLite);
                        }
                    }
                    groupDeviceLite.setChannelList(channelLites);
                    groupDeviceLite.setAplList(apLites);
                    deviceLites.add(groupDeviceLite);
                }

            }
            // Publishes the rebuilt list only when the cache returned devices.
            SelectedDevices.getInstance().setDevices(deviceLites);
        }
    }

    /**
     * True only for the Chime and HY catalog names. A null catalog gives false.
     */
    public static boolean isSingleChannelCatalog(String mCatalog) {
        if (DHDevice.DeviceCatalog.Chime.name().equals(mCatalog) || DHDevice.DeviceCatalog.HY.name().equals(mCatalog))
            return true;
        return false;
    }

    public void loadChannelInfos() {
        // Loading stays visible until onViewReady, or until a success while cloud storage is
        // inactive.
        viewRef.get().showLoading4();
        deleteCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // On success the mapping is always kept, but the list is built here only when
                // cloud storage is inactive. On failure the list is built from a fresh
                // GroupChannelInfos and channelInfos keeps its earlier value.
                if (msg.what == 1) {
                    channelInfos = (GroupChannelInfos) msg.obj;
                    if (!ProviderRouter.getCloudStorageApi().isCloudActive()) {
                        viewRef.get().hideLoading();
                        buildDeviceLites(channelInfos);
                    }
                } else {
                    buildDeviceLites(new GroupChannelInfos());
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }
        };
        model.moveGroup(-1L, deleteCallback);
    }

    @Override
    public void onAddCancelled() {
        // Rebuilds only when the view is active and a mapping has already arrived.
        viewRef.get().hideLoading();
        if (viewRef.get().isViewActive() && channelInfos != null) {
            buildDeviceLites(channelInfos);
        }
    }

    @Override
    public void showAddStep(int groupIndex) {
        // Deletes the single group at groupIndex, which must be a valid index into groups.
        viewRef.get().showLoading4();
        List<Long> deletedIds = new ArrayList<Long>();
        deletedIds.add(groups.get(groupIndex).getGroupId());
        groupDeleteCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    List<Long> list = (List<Long>) msg.obj;
                    // On success the id is removed locally and showAddOptions reloads the groups
                    // and fetches the mapping again.
                    ProviderRouter.getDeviceManagerApi().removeGroupIds(list);
                    viewRef.get().showMessage(R.string.common_delete_success);
                    showAddOptions();
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }
        };
        model.saveGroupOrder(deletedIds, groupDeleteCallback);
    }

    @Override
    public void showAddError() {
        // Reloads the stored groups and redraws them without fetching the channel mapping again.
        groups = ProviderRouter.getDeviceManagerApi().getGroupList();
        viewRef.get().showSelectableGroups(groups);
    }

    @Override
    public void startAddActivity(Activity activity, int groupIndex) {
        // An index of -1 opens the editor for a new group with id -1 and an empty name. Any other
        // index needs a non-empty list and a valid index. Both paths use request code 1.
        if (groupIndex == -1) {
            Intent intent = new Intent(activity, GroupManagerActivity.class);
            intent.putExtra("group_id", -1);
            intent.putExtra("group_name", "");
            activity.startActivityForResult(intent, 1);
        } else if (groups.size() > 0) {
            Intent intent = new Intent(activity, GroupManagerActivity.class);
            intent.putExtra("group_id", groups.get(groupIndex).getGroupId());
            intent.putExtra("group_name", groups.get(groupIndex).getGroupName());
            activity.startActivityForResult(intent, 1);
        }
    }
}
