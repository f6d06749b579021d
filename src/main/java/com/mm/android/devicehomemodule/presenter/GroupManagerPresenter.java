/*
 * Drives a device grouping screen. Given a group id from the launching intent, where -1 means a
 * new group, it loads which channels and access points belong to which group, splits the cached
 * devices into items inside the current group and items elsewhere, and hands both lists to the
 * view. onNewIntent reads the intent and calls loadGroupChannelInfos, whose callback rebuilds
 * groupDeviceList and stores it in SelectedDevices. cancelShare turns that list into the two item
 * lists and records the original membership in selectedChannels and selectedAps. showShareError
 * compares whatever currentGroupItems holds against that record to build add and remove requests,
 * sends them through GroupTaskPresenter.createGroup, and on success updates the local group cache
 * and reloads the group list before finishing the host activity.
 */
package com.mm.android.devicehomemodule.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.model.ApLite;
import com.lc.device.model.BaseDeviceLite;
import com.lc.device.model.ChannelLite;
import com.lc.device.model.DeviceLite;
import com.lc.message.model.param.AlarmMessageParams;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.SceneListView;
import com.mm.android.devicehomemodule.contract.ShareView;
import com.mm.android.devicehomemodule.group.GroupTaskPresenter;
import com.mm.android.devicehomemodule.p_group.GroupModifyNameActivity;
import com.mm.android.devicehomemodule.p_group.entity.GroupChannelItem;
import com.mm.android.devicehomemodule.p_group.entity.GroupChannelLite;
import com.mm.android.devicehomemodule.p_group.entity.GroupDeviceLite;
import com.mm.android.devicehomemodule.p_group.entity.GroupDeviceNode;
import com.mm.android.devicehomemodule.p_group.cache.SelectedDevices;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.entity.GroupChannelInfos;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.things.GroupListPageInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniIotParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ShareView callbacks are used for other work here: shareDevice opens name editing,
 * showShareSuccess fills the title and name, cancelShare builds the lists and showShareError
 * submits. Every method calls viewRef.get() without a null check, so each one expects the view to
 * be attached.
 */
public class GroupManagerPresenter<T extends SceneListView> extends BasePresenter2<T> implements ShareView {

    /**
     * Nodes for devices outside this group, with GroupChannelItem sub-items for channels and APs
     * that belong elsewhere or to no group. Product devices are added at the front. cancelShare
     * adds to this list and nothing here clears it, so each call adds to what is already there.
     */
    private ArrayList<MultiItemEntity> otherGroupItems = new ArrayList<>();
    /**
     * Nodes for devices in this group. showShareError treats the contents at submit time as the
     * wanted membership.
     */
    private ArrayList<MultiItemEntity> currentGroupItems = new ArrayList<>();

    /**
     * Maps each device id to the channel ids that were in this group when cancelShare ran.
     * showShareError removes the kept ids from these lists, so whatever is left afterwards is what
     * gets taken out of the group.
     */
    private Map<String, List<String>> selectedChannels = new HashMap<>();
    /**
     * Maps each device id to the AP ids in this group, with the same kept-or-removed handling. It
     * is only written for devices that have at least one AP in this group.
     */
    private Map<String, List<String>> selectedAps = new HashMap<>();

    /**
     * Names of all local groups, used to find a free default name. Each showShareSuccess call adds
     * to it and nothing clears it.
     */
    private Set<String> existingGroupNames = new HashSet<>();
    /**
     * Candidate numeric suffixes for the default name of a new group, tried in ascending order.
     */
    private List<Integer> groupNumbers = new ArrayList<>();
    /**
     * Snapshot taken from SelectedDevices in onNewIntent and refilled in place by buildDeviceList.
     * cancelShare reads it to build the two item lists.
     */
    private ArrayList<GroupDeviceLite> groupDeviceList;

    /**
     * Last channel-to-group mapping delivered by a successful loadGroupChannels result. It is
     * stored even when the device list is not rebuilt from it.
     */
    private GroupChannelInfos channelInfos;

    /**
     * Runs the load and submit requests, and reports each result back as a BaseViewHandler
     * message.
     */
    protected GroupTaskPresenter groupRepository;
    /**
     * Group being edited, read from the "group_id" extra, with -1 for a new group. buildDeviceList
     * gives unassigned items -2, so an unassigned item never equals either value.
     */
    private long groupId;
    private String groupName;

    /**
     * Handler for the createGroup result; a new one replaces it on each submit.
     */
    private BaseViewHandler submitCallback;
    /**
     * Handler for the loadGroupChannels result; a new one replaces it on each load.
     */
    private BaseViewHandler loadCallback;

    public GroupManagerPresenter(T scene) {
        super(scene);
        groupRepository = new GroupTaskPresenter();
        // The upper bound 120 is exclusive, so suffixes run from 1 to 119 and at most 119 default
        // names can be offered.
        for (int i = 1; i < 120; i++) {
            groupNumbers.add(i);
        }
    }

    /**
     * Rebuilds groupDeviceList from the in-memory device cache. Each channel (type 0) and each AP
     * (type 1) is tagged with the id and name of its owning group, looked up in groupChannelInfos
     * by the key deviceId + "_" + channelOrApId. Entries with no owner get group id -2 and an
     * empty group name. groupDeviceList must already be non-null, because it is cleared before
     * anything else.
     */
    private void buildDeviceList(GroupChannelInfos groupChannelInfos) {
        // Clearing first stops a reload from doubling entries. The same list object is reused, so
        // holders of the SelectedDevices reference see the refill.
        groupDeviceList.clear();
        List<DeviceLite> deviceLiteList = DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1);
        // If the cache returns null, the method stops here. groupDeviceList has already been
        // cleared at that point, and SelectedDevices is not updated.
        if (null!=deviceLiteList){
            for (DeviceLite deviceLite : deviceLiteList) {
                GroupDeviceLite groupDeviceLite = new GroupDeviceLite();
                List<GroupChannelLite> channelLiteList = new ArrayList<>();
                List<GroupChannelLite> apLiteList = new ArrayList<>();
                groupDeviceLite.setDeviceId(deviceLite.getDeviceId());
                groupDeviceLite.setDeviceName(deviceLite.getDeviceName());
                groupDeviceLite.setCatalog(deviceLite.getCatalog());
                groupDeviceLite.setChannelNum(deviceLite.getChannelNum());
                groupDeviceLite.setProductId(deviceLite.getProductId());
                // Chime and HY devices are modelled as one pseudo-channel with id "-1", and their
                // AP list stays empty. Example: a Chime device with id D is looked up under the
                // key "D_-1".
                if (isChimeOrHyCatalog(deviceLite.getCatalog())) {
                    if (groupChannelInfos.getChannelInfo()
                            .containsKey(deviceLite.getDeviceId() + "_-1")) {
                        GroupChannelLite groupChannelLite = new GroupChannelLite();
                        groupChannelLite.setChannelId("-1");
                        groupChannelLite.setChannelName("");
                        groupChannelLite.setGroupId(groupChannelInfos.getChannelInfo()
                                .get(deviceLite.getDeviceId() + "_-1").getGroupId());
                        groupChannelLite.setGroupName(groupChannelInfos.getChannelInfo()
                                .get(deviceLite.getDeviceId() + "_-1").getGroupName());
                        groupChannelLite.setType(0);
                        channelLiteList.add(groupChannelLite);
                    } else {
                        GroupChannelLite groupChannelLite = new GroupChannelLite();
                        groupChannelLite.setChannelId("-1");
                        groupChannelLite.setChannelName("");
                        groupChannelLite.setGroupId(-2);
                        groupChannelLite.setGroupName("");
                        groupChannelLite.setType(0);
                        channelLiteList.add(groupChannelLite);
                    }
                    groupDeviceLite.setChannelList(channelLiteList);
                    groupDeviceLite.setAplList(apLiteList);
                    groupDeviceList.add(groupDeviceLite);
                    // Skips the channel and AP loops for these catalogs, since the device has
                    // already been added.
                    continue;
                }
                // Every channel is kept whether or not it has a group. Ownership only decides
                // which group id and name are copied in.
                for (ChannelLite channelLite : deviceLite.getChannelLites()) {
                    if (groupChannelInfos.getChannelInfo()
                            .containsKey(deviceLite.getDeviceId() + "_" + channelLite.getChannelId())) {
                        GroupChannelLite groupChannelLite = new GroupChannelLite();
                        groupChannelLite.setChannelId(channelLite.getChannelId());
                        groupChannelLite.setChannelName(channelLite.getChannelName());
                        groupChannelLite.setGroupId(
                                groupChannelInfos.getChannelInfo()
                                        .get(deviceLite.getDeviceId() + "_" + channelLite.getChannelId())
                                        .getGroupId());
                        groupChannelLite.setGroupName(groupChannelInfos.getChannelInfo()
                                .get(deviceLite.getDeviceId() + "_" + channelLite
                                        .getChannelId()).getGroupName());
                        groupChannelLite.setType(0);
                        channelLiteList.add(groupChannelLite);
                    } else {
                        GroupChannelLite groupChannelLite = new GroupChannelLite();
                        groupChannelLite.setChannelId(channelLite.getChannelId());
                        groupChannelLite.setChannelName(channelLite.getChannelName());
                        // -2 marks an unassigned channel. Because it differs from -1, an
                        // unassigned channel is never placed in a new group's current list.
                        groupChannelLite.setGroupId(-2);
                        groupChannelLite.setGroupName("");
                        groupChannelLite.setType(0);
                        channelLiteList.add(groupChannelLite);
                    }
                }
                // APs are looked up in the separate getApInfo map using the same key shape, and
                // their id is stored in the channelId field. From here on, only the type value of
                // 1 tells an AP apart from a channel.
                for (ApLite apLite : deviceLite.getApLites()) {
                    if (groupChannelInfos.getApInfo()
                            .containsKey(deviceLite.getDeviceId() + "_" + apLite.getApId())) {
                        GroupChannelLite groupChannelLite = new GroupChannelLite();
                        groupChannelLite.setChannelId(apLite.getApId());
                        groupChannelLite.setChannelName(apLite.getApName());
                        groupChannelLite.setGroupId(
                                groupChannelInfos.getApInfo()
                                        .get(deviceLite.getDeviceId() + "_" + apLite.getApId())
                                        .getGroupId());
                        groupChannelLite.setGroupName(groupChannelInfos.getApInfo()
                                .get(deviceLite.getDeviceId() + "_" + apLite.getApId()).getGroupName());
                        groupChannelLite.setType(1);
                        apLiteList.add(groupChannelLite);
                    } else {
                        GroupChannelLite groupChannelLite = new GroupChannelLite();
                        groupChannelLite.setChannelId(apLite.getApId());
                        groupChannelLite.setChannelName(apLite.getApName());
                        groupChannelLite.setGroupId(-2);
                        groupChannelLite.setGroupName("");
                        groupChannelLite.setType(1);
                        apLiteList.add(groupChannelLite);
                    }
                }
                groupDeviceLite.setChannelList(channelLiteList);
                groupDeviceLite.setAplList(apLiteList);
                groupDeviceList.add(groupDeviceLite);
            }
            // Only runs when the cache returned a list.
            SelectedDevices.getInstance().setDevices(groupDeviceList);
        }
    }

    /**
     * Opens the rename screen with the current name in the "group_name" extra and request code 1.
     */
    @Override
    public void shareDevice(Activity activity, String groupName) {//编辑名称
        Intent intent = new Intent(activity, GroupModifyNameActivity.class);
        intent.putExtra("group_name", groupName);
        activity.startActivityForResult(intent,1);
    }

    @Override
    public void showShareSuccess() {//加载名称
        // A new group is offered the first default name whose suffix is not used by any local
        // group. Example: if the default prefix plus "1" and the prefix plus "2" both exist, the
        // prefix plus "3" is shown and the method returns.
        if (groupId == -1) {
            viewRef.get().showSceneCount(R.string.home_group_title_create_group);

            // Names from earlier calls stay in existingGroupNames, because the set only grows.
            List<DHGroup> localGroupList = ProviderRouter.getDeviceManagerApi().getGroupList();
            for (DHGroup localGroup : localGroupList) {
                existingGroupNames.add(localGroup.getGroupName());
            }
            String firstName =
                    viewRef.get().getHostContext().getResources().getString(R.string.home_add_group_default_name);
            for (int suffix : groupNumbers) {
                // Only an exact string match counts as taken.
                if (existingGroupNames.contains(firstName + suffix))
                    continue;
                viewRef.get().showSceneTitle(firstName + suffix);
                return;
            }
            // Reached only when all 119 suffixes are taken. In that case no title is shown and the
            // scene is enabled. When a free name is found, the method returns before this line.
            viewRef.get().setSceneEnabled(true);
        } else {
            // An existing group shows its current name, and the scene is disabled.
            viewRef.get().showSceneCount(R.string.home_group_title_manager_group);
            viewRef.get().showSceneTitle(groupName);
            viewRef.get().setSceneEnabled(false);
        }
    }

    /**
     * Requests the channel-to-group mapping and rebuilds the device list when it arrives. If the
     * result is a failure, the list is still rebuilt from a newly constructed GroupChannelInfos,
     * so the screen gets a device list either way.
     */
    public void loadGroupChannelInfos() {
        viewRef.get().showLoading4();
        loadCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                // what == 1 is the success message, and it carries GroupChannelInfos in obj.
                if (message.what == 1) {
                    channelInfos = (GroupChannelInfos) message.obj;
                    // When cloud storage is active, the result is only stored in channelInfos.
                    // Loading is not hidden here and buildDeviceList is not called.
                    if (!(ProviderRouter.getCloudStorageApi().isCloudActive())) {
                        GroupManagerPresenter.this.viewRef.get().hideLoading();
                        buildDeviceList(channelInfos);
                    }
                } else {
                    // This path does not call hideLoading; onViewReady does that.
                    buildDeviceList(new GroupChannelInfos());
                }
            }

            @Override
            protected void onViewReady() {

                GroupManagerPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }
        };
        groupRepository.loadGroupChannels(-1L, loadCallback);
    }

    /**
     * Compares against the enum constant names, so the catalog must match exactly. A null catalog
     * returns false.
     */
    public boolean isChimeOrHyCatalog(String catalog){
        return DHDevice.DeviceCatalog.Chime.name().equals(catalog)||DHDevice.DeviceCatalog.HY.name().equals(catalog);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Takes the shared device snapshot before loading starts, because buildDeviceList
            // clears and refills this same list.
            groupDeviceList = SelectedDevices.getInstance().getDevices();
            // If the extra is missing, the default of -1 treats the screen as creating a new
            // group.
            groupId = intent.getLongExtra("group_id", -1);
            groupName = intent.getStringExtra("group_name");

            // Loading starts only when an intent is delivered. A null intent leaves the previous
            // state unchanged.
            loadGroupChannelInfos();
        }
    }

    /**
     * Splits groupDeviceList into currentGroupItems and otherGroupItems, then adds product devices
     * from the cache and shows both lists. For each non-product device it builds two nodes with
     * the same id, one for each side, and fills them with sub-items according to whether each
     * channel's or AP's group id equals groupId. The ids found in the current group go into
     * selectedChannels and selectedAps as the record that showShareError compares against.
     */
    @Override
    public void cancelShare() {
        // Returns without showing anything if onNewIntent has not supplied a list.
        if (null == groupDeviceList) {
            return;
        }
        for (GroupDeviceLite groupDeviceLite : groupDeviceList) {
            // Product devices are handled by the cache loop further down. Devices with neither
            // channels nor APs get no node at all.
            if (!TextUtils.isEmpty(groupDeviceLite.getProductId())||(groupDeviceLite.getChannelList().size()==0&&groupDeviceLite.getAplList().size()==0)){
                continue;
            }

            GroupDeviceNode groupOtherDeviceNode = new GroupDeviceNode();//未在当前分组的
            groupOtherDeviceNode.setDeviceId(groupDeviceLite.getDeviceId());
            groupOtherDeviceNode.setName(groupDeviceLite.getDeviceName());
            groupOtherDeviceNode.setCatalog(groupDeviceLite.getCatalog());
            groupOtherDeviceNode.setChannelNum(groupDeviceLite.getChannelNum());
            groupOtherDeviceNode.setProductId(groupDeviceLite.getProductId());

            GroupDeviceNode groupCurrentDeviceNode = new GroupDeviceNode();//在当前分组的
            groupCurrentDeviceNode.setDeviceId(groupDeviceLite.getDeviceId());
            groupCurrentDeviceNode.setName(groupDeviceLite.getDeviceName());
            groupCurrentDeviceNode.setCatalog(groupDeviceLite.getCatalog());
            groupCurrentDeviceNode.setChannelNum(groupDeviceLite.getChannelNum());
            groupOtherDeviceNode.setProductId(groupDeviceLite.getProductId());

            List<String> channelIdList = new ArrayList<>();
            List<String> apIdList = new ArrayList<>();
            // Always true at this point, because product devices were skipped above.
            if (TextUtils.isEmpty(groupDeviceLite.getProductId())){
                // A single-channel device, including Chime and HY with their one "-1" entry, is
                // placed as a whole by the group of its first channel, unless it also has APs.
                if (groupDeviceLite.getChannelNum() <= 1) {
                    if (groupDeviceLite.getAplList().size() == 0) {//未创建ap
                        // Example: with groupId 5, a first channel in group 5 puts the device in
                        // the current list and records that channel id. A first channel in group
                        // 7, or unassigned at -2, puts the device in the other list with that
                        // group on its node.
                        if (groupDeviceLite.getChannelList().get(0).getGroupId() == groupId) {//当前分组的对象
                            channelIdList.add(groupDeviceLite.getChannelList().get(0).getChannelId());
                            currentGroupItems.add(groupCurrentDeviceNode);
                            selectedChannels.put(groupDeviceLite.getDeviceId(), channelIdList);
                        } else {
                            groupOtherDeviceNode.setGroupName(groupDeviceLite.getChannelList().get(0).getGroupName());
                            groupOtherDeviceNode.setGroupId(groupDeviceLite.getChannelList().get(0).getGroupId());
                            otherGroupItems.add(groupOtherDeviceNode);
                        }
                    } else {//创建ap
                        // With APs present the device is shown as expandable: channelNum is forced
                        // to 2 on both nodes, and the main channel becomes a sub-item.
                        groupOtherDeviceNode.setChannelNum(2);
                        groupCurrentDeviceNode.setChannelNum(2);
                        if (groupDeviceLite.getChannelList().size() > 0) {//ap和主通道同时存在时
                            if (groupDeviceLite.getChannelList().get(0).getGroupId() == groupId) {
                                channelIdList.add(groupDeviceLite.getChannelList().get(0).getChannelId());
                                GroupChannelItem channelItem = new GroupChannelItem();
                                channelItem.setChannelId(groupDeviceLite.getChannelList().get(0).getChannelId());
                                channelItem.setName(groupDeviceLite.getChannelList().get(0).getChannelName());
                                channelItem.setType(groupDeviceLite.getChannelList().get(0).getType());
                                groupCurrentDeviceNode.addSubItem(channelItem);
                                currentGroupItems.add(groupCurrentDeviceNode);
                            } else {
                                GroupChannelItem channelItem = new GroupChannelItem();
                                channelItem.setChannelId(groupDeviceLite.getChannelList().get(0).getChannelId());
                                channelItem.setName(groupDeviceLite.getChannelList().get(0).getChannelName());
                                channelItem.setType(groupDeviceLite.getChannelList().get(0).getType());
                                channelItem.setGroupName(groupDeviceLite.getChannelList().get(0).getGroupName());
                                channelItem.setGroupId(groupDeviceLite.getChannelList().get(0).getGroupId());
                                groupOtherDeviceNode.addSubItem(channelItem);
                                otherGroupItems.add(groupOtherDeviceNode);
                            }
                            // The device is recorded even when its main channel belongs elsewhere,
                            // with an empty list. showShareError therefore treats it as already
                            // known and compares its sub-items.
                            selectedChannels.put(groupDeviceLite.getDeviceId(), channelIdList);
                        }else{
                            // There is no main channel here, so only APs remain, and the AP loop
                            // below places them.
                            groupOtherDeviceNode.setNoChannel(true);
                            groupCurrentDeviceNode.setNoChannel(true);
                        }
                    }
                } else {
                    // A multi-channel device is split channel by channel, so one device can appear
                    // on both sides with different sub-items.
                    boolean currentDevice = false;
                    for (GroupChannelLite groupChannelLite : groupDeviceLite.getChannelList()) {
                        if (groupChannelLite.getGroupId() == groupId) {//当前分组下的对象
                            currentDevice = true;
                            GroupChannelItem channelItem = new GroupChannelItem();
                            channelItem.setChannelId(groupChannelLite.getChannelId());
                            channelItem.setName(groupChannelLite.getChannelName());
                            channelItem.setType(groupChannelLite.getType());
                            groupCurrentDeviceNode.addSubItem(channelItem);
                            channelIdList.add(groupChannelLite.getChannelId());
                        } else {//其他分组下的对象
                            GroupChannelItem channelItem = new GroupChannelItem();
                            channelItem.setChannelId(groupChannelLite.getChannelId());
                            channelItem.setName(groupChannelLite.getChannelName());
                            channelItem.setType(groupChannelLite.getType());
                            channelItem.setGroupName(groupChannelLite.getGroupName());
                            channelItem.setGroupId(groupChannelLite.getGroupId());
                            groupOtherDeviceNode.addSubItem(channelItem);
                        }
                    }
                    if (currentDevice) {
                        currentGroupItems.add(groupCurrentDeviceNode);
                        selectedChannels.put(groupDeviceLite.getDeviceId(), channelIdList);
                    }
                    // The other-side node is added only if at least one channel lies outside this
                    // group.
                    if (groupOtherDeviceNode.hasSubItem()) {
                        otherGroupItems.add(groupOtherDeviceNode);
                    }
                }
                // APs of every non-product device are then split one by one, adding to the same
                // two nodes that the channel pass used.
                boolean currentDevice = false;
                for (GroupChannelLite groupChannelLite : groupDeviceLite.getAplList()) {
                    if (groupChannelLite.getGroupId() == groupId) {//当前分组下的对象
                        currentDevice = true;
                        GroupChannelItem channelItem = new GroupChannelItem();
                        channelItem.setChannelId(groupChannelLite.getChannelId());
                        channelItem.setName(groupChannelLite.getChannelName());
                        channelItem.setType(groupChannelLite.getType());
                        groupCurrentDeviceNode.addSubItem(channelItem);
                        apIdList.add(groupChannelLite.getChannelId());
                    } else {//其他分组下的对象
                        GroupChannelItem channelItem = new GroupChannelItem();
                        channelItem.setChannelId(groupChannelLite.getChannelId());
                        channelItem.setName(groupChannelLite.getChannelName());
                        channelItem.setType(groupChannelLite.getType());
                        channelItem.setGroupName(groupChannelLite.getGroupName());
                        channelItem.setGroupId(groupChannelLite.getGroupId());
                        groupOtherDeviceNode.addSubItem(channelItem);
                    }
                }
                if (currentDevice) {
                    // Avoids adding the node twice when the channel pass has already placed it.
                    if (!currentGroupItems.contains(groupCurrentDeviceNode)) {
                        currentGroupItems.add(groupCurrentDeviceNode);
                    }
                    // Puts the same channelIdList again, so the device has entries in both record
                    // maps.
                    selectedChannels.put(groupDeviceLite.getDeviceId(), channelIdList);
                    selectedAps.put(groupDeviceLite.getDeviceId(), apIdList);
                }
                // Adds the other-side node only if it has sub-items and was not already added by
                // the channel pass.
                if (!otherGroupItems.contains(groupOtherDeviceNode) && groupOtherDeviceNode.hasSubItem()) {
                    otherGroupItems.add(groupOtherDeviceNode);
                }
            }

        }

        // Product devices come straight from the cache, without channels or APs, and are put at
        // the front of whichever list they belong to.
        if (null!=DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1)){
            for (DeviceLite deviceLite : DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1)) {//加入产品
                if (TextUtils.isEmpty(deviceLite.getProductId())){
                    continue;
                }
                // Devices whose group control flag is "1" are shown on neither side.
                if (deviceLite.getGroupControlFlg()!=null&&deviceLite.getGroupControlFlg().equals("1")){
                    continue;
                }

                // For a new group (-1), no product counts as a member, even one whose cached group
                // id is -1.
                if(deviceLite.getGroupId() == groupId&&groupId!=-1){
                    GroupDeviceNode productNode = new GroupDeviceNode();
                    productNode.setDeviceId(deviceLite.getDeviceId());
                    productNode.setName(deviceLite.getDeviceName());
                    productNode.setProductId(deviceLite.getProductId());
                    productNode.setGroupName(deviceLite.getGroupName());
                    currentGroupItems.add(0,productNode);
                }else{
                    GroupDeviceNode productNode = new GroupDeviceNode();
                    productNode.setDeviceId(deviceLite.getDeviceId());
                    productNode.setName(deviceLite.getDeviceName());
                    productNode.setProductId(deviceLite.getProductId());
                    productNode.setGroupName(deviceLite.getGroupName());
                    otherGroupItems.add(0,productNode);
                }
            }
        }

        // The view receives these same list objects.
        viewRef.get().showSceneItems(otherGroupItems, currentGroupItems);
    }

    /**
     * Fetches the group list, saves it into the local group cache and closes the host activity. It
     * is called after a successful submit.
     */
    public void reloadGroupList() {
        BaseViewHandler groupCallBack = new BaseViewHandler(viewRef) {
            @Override
            public void onViewMessage(Message msg) {
                // Success needs both what == 1 and arg1 == 0. On success the host context is cast
                // to Activity and finished, so it must be an Activity. Any other result shows the
                // error mapped from arg1 and leaves the screen open.
                if (msg.what == 1 && msg.arg1 == 0) {
                    GroupListPageInfo groupListPageInfo = (GroupListPageInfo) msg.obj;
                    List<DHGroup> cacheGroupList = new ArrayList<>();
                    cacheGroupList.addAll(groupListPageInfo.getGroupList());
                    // The fetched list is saved when it is marked as synced or is empty. Otherwise
                    // an empty list is saved in its place.
                    if (groupListPageInfo.isSyncFlag()||cacheGroupList.size() <= 0) {
                        ProviderRouter.getDeviceManagerApi().saveGroups(cacheGroupList);
                    } else {
                        cacheGroupList.clear();
                        ProviderRouter.getDeviceManagerApi().saveGroups(cacheGroupList);
                    }
                    ((Activity) GroupManagerPresenter.this.viewRef.get().getHostContext()).finish();
                } else {
                    GroupManagerPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                GroupManagerPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }
        };

        groupRepository.loadGroupList(groupCallBack);
    }

    /**
     * Submits the edited group, passing id through to createGroup together with groupId. It
     * compares currentGroupItems with the record in selectedChannels and selectedAps to build the
     * channels and APs to add and to remove. It also builds the product and lock devices to add or
     * remove, and a map of each moved item's previous group. It must run after cancelShare.
     * Because it mutates selectedChannels and selectedAps, they no longer hold the original record
     * afterwards.
     */
    @Override
    public void showShareError(String id) {
        viewRef.get().showLoading4();

        // Add requests: one AlarmMessageParams per device, listing the channel and AP ids that
        // join the group.
        List<BaseDeviceLite> lAlarmMessageParamsList = new ArrayList<>();
        //当前分组的设备中，产品和门锁设备加入组
        List<BaseDeviceLite> lGroupProductList = new ArrayList<>();
        List<BaseDeviceLite> lGroupLockDeviceList = new ArrayList<>();
        // Keyed by deviceId + "_" + channelId, with the group the item is leaving as the value.
        // Only non-negative group ids are stored, so unassigned items at -2 are left out.
        Map<String, Long> groupChannelMap = new HashMap<>();

        for (MultiItemEntity groupDeviceNode :currentGroupItems){
            // Only device nodes are submitted, and sub-items are read through their parent node.
            if (groupDeviceNode instanceof GroupDeviceNode) {//产品、门锁设备加入组
                AlarmMessageParams lGroupDeviceNode = new AlarmMessageParams();

                // Product devices are sent with only their device id and product id.
                if (!TextUtils.isEmpty(((GroupDeviceNode)groupDeviceNode).getProductId())){
                    UniIotParams lProductParam =new UniIotParams();
                    lProductParam.setDeviceId(((GroupDeviceNode)groupDeviceNode).getDeviceId());
                    lProductParam.setProductId(((GroupDeviceNode)groupDeviceNode).getProductId());
                    lGroupProductList.add(lProductParam);
                    continue;
                }

                // Bluetooth locks are sent by device id only. The anonymous BaseDeviceLite returns
                // null for channels, APs and product.
                if (TextUtils.equals(DHDevice.DeviceCatalog.BluetoothLock.name(), ((GroupDeviceNode)groupDeviceNode).getCatalog())) {//门锁设备
                    BaseDeviceLite lockLite = new BaseDeviceLite() {
                        @Override
                        public String getDeviceId() {
                            return ((GroupDeviceNode)groupDeviceNode).getDeviceId();
                        }

                        @Override
                        public List<String> getChannelIdList() {
                            return null;
                        }

                        @Override
                        public List<String> getApIdList() {
                            return null;
                        }

                        @Override
                        public String getProductId() {
                            return null;
                        }
                    };
                    lGroupLockDeviceList.add(lockLite);
                    continue;
                }

                List<String> channelIdList = new ArrayList<>();
                List<String> apIdList = new ArrayList<>();

                lGroupDeviceNode.setDeviceId(((GroupDeviceNode)groupDeviceNode).getDeviceId());
                // A device absent from both record maps was not in this group before, so every
                // channel or AP it now shows is an addition.
                if ((!selectedChannels.containsKey(((GroupDeviceNode)groupDeviceNode).getDeviceId())&&!selectedAps.containsKey(((GroupDeviceNode)groupDeviceNode).getDeviceId()))){
                    // A single-channel device is added through one implicit channel: "-1" for
                    // Chime and HY, "0" for others. Its previous group is read from the node
                    // itself.
                    if (((GroupDeviceNode)groupDeviceNode).getChannelNum() <= 1) {
                        if (isChimeOrHyCatalog(((GroupDeviceNode)groupDeviceNode).getCatalog())){
                            if (((GroupDeviceNode)groupDeviceNode).getGroupId()>=0){
                                groupChannelMap.put(((GroupDeviceNode)groupDeviceNode).getDeviceId() + "_-1", ((GroupDeviceNode)groupDeviceNode).getGroupId());
                            }
                            channelIdList.add("-1");
                        }else{
                            if (((GroupDeviceNode)groupDeviceNode).getGroupId()>=0){
                                groupChannelMap.put(((GroupDeviceNode)groupDeviceNode).getDeviceId() + "_0", ((GroupDeviceNode)groupDeviceNode).getGroupId());
                            }
                            channelIdList.add("0");
                        }
                    } else {
                        // An expandable node adds every sub-item, sorted by type into channels (0)
                        // and APs (1).
                        for (GroupChannelItem channelItem : ((GroupDeviceNode)groupDeviceNode).getSubItems()) {
                            if (channelItem.getType() == 0) {
                                channelIdList.add(channelItem.getChannelId());
                            } else if (channelItem.getType() == 1) {
                                apIdList.add(channelItem.getChannelId());
                            }

                            if (channelItem.getGroupId()>=0){
                                groupChannelMap.put(((GroupDeviceNode)groupDeviceNode).getDeviceId() + "_" + channelItem.getChannelId(), channelItem.getGroupId());
                            }
                        }
                    }
                } else if (null !=((GroupDeviceNode)groupDeviceNode).getSubItems()) {
                    // The device was already known. Each sub-item still in the record is removed
                    // from it as kept, and every other sub-item is an addition. Example: the
                    // record holds channels [0,1] and the node shows 1 and 2. Channel 1 is
                    // removed, leaving [0], and channel 2 is added, so 2 joins the group and 0 is
                    // later sent for removal.
                    for (GroupChannelItem channelItem : ((GroupDeviceNode)groupDeviceNode).getSubItems()) {
                        if (channelItem.getType() == 0) {
                            if (null != selectedChannels.get(((GroupDeviceNode)groupDeviceNode).getDeviceId()) && selectedChannels
                                    .get(((GroupDeviceNode)groupDeviceNode).getDeviceId()).contains(channelItem.getChannelId())) {
                                // remove here takes an object, so it drops the first equal string
                                // rather than an index.
                                selectedChannels.get(((GroupDeviceNode)groupDeviceNode).getDeviceId()).remove(channelItem.getChannelId());
                            } else {
                                channelIdList.add(channelItem.getChannelId());
                            }
                        } else if (channelItem.getType() == 1) {
                            if (null != selectedAps.get(((GroupDeviceNode)groupDeviceNode).getDeviceId()) && selectedAps
                                    .get(((GroupDeviceNode)groupDeviceNode).getDeviceId()).contains(channelItem.getChannelId())) {
                                selectedAps.get(((GroupDeviceNode)groupDeviceNode).getDeviceId()).remove(channelItem.getChannelId());
                            } else {
                                apIdList.add(channelItem.getChannelId());
                            }
                        }

                        // The previous group is recorded for kept items too, whenever it is
                        // non-negative.
                        if (channelItem.getGroupId()>=0){
                            groupChannelMap.put(((GroupDeviceNode)groupDeviceNode).getDeviceId() + "_" + channelItem.getChannelId(), channelItem.getGroupId());
                        }
                    }
                } else {
                    // A known device with no sub-items was placed as a whole, so it is dropped
                    // from the channel record and its channels are not sent for removal.
                    selectedChannels.remove(((GroupDeviceNode)groupDeviceNode).getDeviceId());
                }
                // A device is sent only if it has at least one addition.
                if (channelIdList.size() != 0||apIdList.size() != 0) {
                    lGroupDeviceNode.setChannelIds(channelIdList);
                    lGroupDeviceNode.setApIds(apIdList);
                    lAlarmMessageParamsList.add(lGroupDeviceNode);
                }
            }
        }

        //从分组删除产品、门锁设备
        List<BaseDeviceLite> lAlarmMessageRequestList = new ArrayList<>();
        // Product and lock devices that were in this group but are no longer in currentGroupItems
        // go into these removal lists.
        List<BaseDeviceLite> lRemoveGroupProductList = new ArrayList<>();
        List<BaseDeviceLite> lRemoveGroupLockDeviceList = new ArrayList<>();

        // A product is removed when its cached group id equals groupId and no current node has its
        // device id. Nothing is removed for a new group.
        if (DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1)!=null){
            for (DeviceLite deviceLite : DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1)) {
                if (TextUtils.isEmpty(deviceLite.getProductId())){
                    continue;
                }
                boolean currentDevice = false;
                // Membership is checked by matching device ids against every current node.
                for (MultiItemEntity groupDeviceNode :currentGroupItems) {//当前组不存在原组产品删除
                    if (groupDeviceNode instanceof GroupDeviceNode&&(((GroupDeviceNode)groupDeviceNode).getDeviceId()).equals(deviceLite.getDeviceId())){
                        currentDevice = true;
                        break;
                    }
                }
                if(deviceLite.getGroupId() == groupId){
                    if(currentDevice||groupId==-1){
                        continue;
                    }else{//删除原分组产品
                        UniIotParams lProductParam =new UniIotParams();
                        lProductParam.setDeviceId(deviceLite.getDeviceId());
                        lProductParam.setProductId(deviceLite.getProductId());
                        lRemoveGroupProductList.add(lProductParam);
                    }
                }
            }
        }

        // Locks follow the same rule, matched by comparing getDeviceSN with the node device ids.
        for (LockBean lockBean : ProviderRouter.getLockRepository().getAllLocks()){
            boolean currentDevice = false;
            for (MultiItemEntity groupDeviceNode :currentGroupItems) {//当前组不存在原组门锁删除
                if (groupDeviceNode instanceof GroupDeviceNode&&(((GroupDeviceNode)groupDeviceNode).getDeviceId()).equals(lockBean.getDeviceSN())){
                    currentDevice = true;
                    break;
                }
            }
            if(lockBean.getGroupId() == groupId){
                if(currentDevice||groupId==-1){
                    continue;
                }else{
                    BaseDeviceLite lockLite = new BaseDeviceLite() {
                        @Override
                        public String getDeviceId() {
                            return lockBean.getDeviceSN();
                        }

                        @Override
                        public List<String> getChannelIdList() {
                            return null;
                        }

                        @Override
                        public List<String> getApIdList() {
                            return null;
                        }

                        @Override
                        public String getProductId() {
                            return null;
                        }
                    };
                    lRemoveGroupLockDeviceList.add(lockLite);
                }
            }
        }

        // Record entries still left after the comparison are removals. If the channel record is
        // empty, only the AP record is walked. Otherwise only devices in the channel record are
        // walked, and any AP leftovers for those devices go with them.
        if (selectedChannels.size() == 0) {
            for (String lDeviceId : selectedAps.keySet()) {
                AlarmMessageParams groupDeviceLite = new AlarmMessageParams();
                List<String> lApIdList = new ArrayList<>();

                groupDeviceLite.setDeviceId(lDeviceId);
                if (selectedAps.containsKey(lDeviceId)) {
                    for (String apId : selectedAps.get(lDeviceId)) {
                        lApIdList.add(apId);
                    }
                }
                // A device whose record APs were all kept produces no removal request.
                if (lApIdList.size() == 0) {
                    continue;
                }
                groupDeviceLite.setApIds(lApIdList);
                lAlarmMessageRequestList.add(groupDeviceLite);
            }
        } else {
            for (String lDeviceId : selectedChannels.keySet()) {
                AlarmMessageParams groupDeviceLite = new AlarmMessageParams();
                List<String> lChannelList = new ArrayList<>();
                List<String> lApIdList = new ArrayList<>();

                groupDeviceLite.setDeviceId(lDeviceId);
                for (String channelId : selectedChannels.get(lDeviceId)) {
                    lChannelList.add(channelId);
                }
                if (selectedAps.containsKey(lDeviceId)) {
                    for (String apId : selectedAps.get(lDeviceId)) {
                        lApIdList.add(apId);
                    }
                }
                // A device with nothing left to remove is skipped.
                if (lChannelList.size() == 0 && lApIdList.size() == 0) {
                    continue;
                }
                groupDeviceLite.setChannelIds(lChannelList);
                groupDeviceLite.setApIds(lApIdList);
                lAlarmMessageRequestList.add(groupDeviceLite);
            }
        }

        // On success, the returned DHGroup updates the local group cache and reloadGroupList runs,
        // which finishes the activity. On failure, loading is hidden and the error mapped from
        // arg1 is shown.
        submitCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    DHGroup currentGroup = (DHGroup) msg.obj;
                    List<DHGroup> lLocalGroupList = new ArrayList<>();
                    lLocalGroupList.add(currentGroup);
                    ProviderRouter.getDeviceManagerApi().updateGroups(lLocalGroupList);
                    reloadGroupList();
                } else {
                    GroupManagerPresenter.this.viewRef.get().hideLoading();
                    GroupManagerPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        // All nine collections and the handler go out in a single request, and groupId -1 is
        // passed unchanged for a new group.
        groupRepository.createGroup(groupId, id, lAlarmMessageParamsList, lAlarmMessageRequestList, groupChannelMap,
                lGroupProductList, lRemoveGroupProductList, lGroupLockDeviceList, lRemoveGroupLockDeviceList,
                submitCallback);
    }


}
