/*
 * Binds an expandable device list in which each group row is a home device and each child row is
 * one of its channels, access points or fittings. getChildList builds a group's children from its
 * device type. convertGroup sets the group's icon, name, online state, share badge and fold arrow,
 * and convertChild styles each child by its runtime type. isExpandable decides whether the fold
 * arrow appears, and taps on it go to the registered OnItemExpandClickListener with the group
 * position and the expanded state from binding.
 */
package com.mm.android.devicehomemodule.adpater.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeApInfo;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.filter.ApInfoFilterKt;
import com.lc.lib.filter.ChannelFilterKt;
import com.lc.lib.filter.DeviceFilterKt;
import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonExpandableListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.device.DHFitting;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups are HomeDeviceInfo items; children are typed Object because one group can mix channel and
 * access point entries.
 */
public class HomeDeviceAdapter extends CommonExpandableListAdapter<HomeDeviceInfo, Object> {

    /**
     * Receives arrow taps and, during binding, reports groups that cannot expand; it is null until
     * setItemExpandClickListener is called and is checked before every use.
     */
    private OnItemExpandClickListener expandListener;

    public HomeDeviceAdapter(Context context, int grop, int child) {
        // The two ints are passed unchanged to the base adapter.
        super(context, grop, child);
    }

    @Override
    protected void convertChild(ViewHolder viewHolder, Object item, int groupPosition, int childPosition, boolean isLastChild, ViewGroup parent) {
        ImageView type = viewHolder.getView(R.id.child_img);
        TextView name = viewHolder.getView(R.id.device_manager_child_tv);
        ImageView status = viewHolder.getView(R.id.child_status);
        View img_delete = viewHolder.getView(R.id.child_item_view);
        View vertical_line = viewHolder.getView(R.id.endline);
        ImageView onlineStateImg = viewHolder.getView(R.id.img_child_online_state);
        // The child is fetched again by position rather than taken from item, and its runtime type
        // picks the branch; a type matching none of the three leaves every view as it was.
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof HomeChannelInfo) {
            HomeChannelInfo entity = (HomeChannelInfo) child;
            // Looks up the channel's parent device in the cache by product and device id; it is
            // used only in the ownership test below.
            HomeDeviceInfo deviceInfo = HomeDeviceCacheManager.INSTANCE.findHomeDeviceInfo(-1L, entity.getProductId(), entity.getDeviceId(), "");
            name.setText(entity.getChannelName() != null ? entity.getChannelName() : "");
            type.setImageResource(R.drawable.devicemanage_icon_channel);
            // Offline channels show the offline dot and reveal child_item_view; online channels
            // hide it.
            if (ChannelFilterKt.isOffline(entity)) {//离线
                onlineStateImg.setImageResource(R.drawable.device_offline_state_background);
                img_delete.setVisibility(View.VISIBLE);

            } else {//在线
                onlineStateImg.setImageResource(R.drawable.device_online_state_background);
                img_delete.setVisibility(View.GONE);
            }
            // A channel gets the incoming-share badge when it or its parent device is flagged
            // not-owner; only when neither is can the outgoing-share badge appear.
            if (ChannelFilterKt.isNotOwner(entity) || DeviceFilterKt.isNotOwner(deviceInfo)) {
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.devicemanage_icon_share_in);
            } else {
                if (ChannelFilterKt.isSharedToOthers(entity)) {
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(R.drawable.devicemanage_icon_share);
                } else {
                    status.setVisibility(View.GONE);
                }
            }
        } else if (child instanceof HomeApInfo) {
            HomeApInfo apDeviceInfo = (HomeApInfo) child;
            if (apDeviceInfo == null) {
                return;
            }
            name.setText(apDeviceInfo.getApName() != null ? apDeviceInfo.getApName() : "");
            // This uses the same badge precedence as for channels, but only the access point's own
            // flags count.
            if (ApInfoFilterKt.isNotOwner(apDeviceInfo)) {
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.devicemanage_icon_share_in);
            } else {
                if (ApInfoFilterKt.isShareToOthers(apDeviceInfo)) {
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(R.drawable.devicemanage_icon_share);
                } else {
                    status.setVisibility(View.GONE);
                }
            }
            type.setImageResource(R.drawable.common_icon_generalparts);
        } else if (child instanceof DHFitting) {
            DHFitting dhFittingInfo = (DHFitting) child;
            if (dhFittingInfo == null) {
                return;
            }
            name.setText(dhFittingInfo.getName() != null ? dhFittingInfo.getName() : "");
            // Fittings get only a name and an icon; this branch leaves the status and online-state
            // views untouched.
            type.setImageResource(R.drawable.devicemanage_icon_gateway_waterdetector);
        }
    }

    @Override
    protected List getChildList(int groupPosition) {
        HomeDeviceInfo groupInfo = getGroup(groupPosition);
        if (null == groupInfo) {
            // A null group gives null, not an empty list.
            return null;
        }

        // Channels are added before access points, so a multi-channel gateway with 2 channels and
        // 3 access points yields 5 children in that order.
        List list = new ArrayList();
        // Channels count only for multi-channel devices and multi-channel gateways, so a device
        // that passes neither this test nor the next one yields an empty list.
        if (DeviceFilterKt.isMultiChannel(groupInfo) || DeviceFilterKt.isMultiChannelArc(groupInfo)) {
            List<HomeChannelInfo> channelInfoList = groupInfo.getChannelList();
            if (null != channelInfoList && !channelInfoList.isEmpty()) {
                list.addAll(channelInfoList);
            }
        }
        //只有网关与多通道网关类型的设备才展示子设备
        if (DeviceFilterKt.isArc(groupInfo) || DeviceFilterKt.isMultiChannelArc(groupInfo)) {
            List<HomeApInfo> apInfoList = groupInfo.getApList();
            if (null != apInfoList && !apInfoList.isEmpty()) {
                list.addAll(apInfoList);
            }
        }
        return list;
    }

    @Override
    protected void convertGroup(ViewHolder groupViewHolder, HomeDeviceInfo socketDeviceInfo, final int groupPosition, final boolean isExpanded, ViewGroup parent) {
        ImageView image = groupViewHolder.getView(R.id.device_manager_group_image);
        ImageView img_online_state = groupViewHolder.getView(R.id.img_online_state);
        TextView name = groupViewHolder.getView(R.id.device_manager_group_textview);
        View vertical_img = groupViewHolder.getView(R.id.group_vertical_line);
        View viewDelete = groupViewHolder.getView(R.id.item_view);
        ImageView status_share = groupViewHolder.getView(R.id.group_status);
        final ImageView subImg = groupViewHolder.getView(R.id.img_sub);
        ImageView iv = groupViewHolder.getView(R.id.img_group_state);
        // A null device returns before any view is changed.
        if (socketDeviceInfo == null) {
            return;
        }
        // The first matching test below picks the icon, so order matters: a device that passes
        // both the Bluetooth-lock and IoT tests gets the door-contact icon, and one that passes
        // none keeps the IPC default.
        int resId = R.drawable.common_devicedefaulticon_ipc;
        String nameStr = socketDeviceInfo.getName();
        if (DeviceFilterKt.isBluetoothLock(socketDeviceInfo)) {
            resId = R.drawable.common_devicedefaulticon_doorcontact;
        } else if (DeviceFilterKt.isIot(socketDeviceInfo)) {
            resId = R.drawable.devicemanage_icon_iot;
        } else if (DeviceFilterKt.isIhg(socketDeviceInfo)) {
            resId = R.drawable.devicemange_icon_box;
        } else if (HomeDeviceInfo.DeviceCatalog.Chime.name().equals(socketDeviceInfo.getCatalog())) {
            resId = R.drawable.common_devicedefaulticon_chime;
        } else if (DeviceFilterKt.isMultiChannel(socketDeviceInfo)) {
            resId = R.drawable.common_devicedefaulticon_nvr;
        } else if (DeviceFilterKt.isEmptyArc(socketDeviceInfo)) {
            resId = R.drawable.common_devicedefaulticon_wangguan;
        } else if (socketDeviceInfo.getChannelNum() == 0) {
            resId = R.drawable.common_devicedefaulticon_nvr;
        }
        image.setImageResource(resId);
        name.setText(nameStr);
        // The share badge is shown only for online devices; offline rows hide it.
        if (DeviceFilterKt.isOffline(socketDeviceInfo)) {//离线
            img_online_state.setImageResource(R.drawable.device_offline_state_background);
            viewDelete.setVisibility(View.VISIBLE);
            status_share.setVisibility(View.GONE);
        } else {//在线
            img_online_state.setImageResource(R.drawable.device_online_state_background);
            viewDelete.setVisibility(View.GONE);
            if (DeviceFilterKt.isNotOwner(socketDeviceInfo)) {
                status_share.setVisibility(View.VISIBLE);
                status_share.setImageResource(R.drawable.home_icon_shared_tint);
            } else {
                if (isShareToOthers(socketDeviceInfo)) {
                    status_share.setVisibility(View.VISIBLE);
                    status_share.setImageResource(R.drawable.home_icon_share_tint);
                } else {
                    status_share.setVisibility(View.GONE);
                }
            }
        }
        if (isExpandable(groupPosition, socketDeviceInfo)) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.common_list_fold_selector);
            iv.setSelected(isExpanded);
            // The listener captures groupPosition and isExpanded from this bind, so a tap reports
            // the state the row had when it was last bound; subImg mirrors that state only when a
            // listener is set.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (expandListener != null) {
                        subImg.setSelected(isExpanded);
                        expandListener.onItemExpandClick(groupPosition, isExpanded);
                    }
                    // Click tracking runs whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            iv.setVisibility(View.GONE);
            // Rows that cannot expand drop both click listeners and report their group to the
            // listener as expanded (true) on every bind.
            subImg.setOnClickListener(null);
            iv.setOnClickListener(null);
            if (expandListener != null)
                expandListener.onItemExpandClick(groupPosition, true);
        }
        // The next-arrow image is set on both paths.
        subImg.setImageResource(R.drawable.device_manager_icon_nextarrow);
    }

    /**
     * Decides whether a group shows the fold arrow; for example, a not-owned device with 0
     * children gives false, any device with 2 children gives true, and an arc device with 1 child
     * and a non-empty access point list gives true.
     */
    public boolean isExpandable(int groupPosition, HomeDeviceInfo socketDeviceInfo) {
        if (socketDeviceInfo == null) return false;
        if (DeviceFilterKt.isBluetoothLock(socketDeviceInfo)) return false;
        if (DeviceFilterKt.isNotOwner(socketDeviceInfo) && getChildrenCount(groupPosition) == 0)
            return false;
        // More than one child is enough on its own; with zero or one child, a multi-channel device
        // or an arc device with at least one access point still qualifies.
        if (getChildrenCount(groupPosition) > 1) {
            return true;

        } else {
            if (DeviceFilterKt.isMultiChannel(socketDeviceInfo) || (DeviceFilterKt.isArc(socketDeviceInfo) && socketDeviceInfo.getApList() != null && socketDeviceInfo.getApList().size() > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result drives the outgoing-share badge in convertGroup; a null device gives false.
     */
    public static boolean isShareToOthers(HomeDeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return false;
        }
        // A non-empty explicit state decides on its own and is compared case-insensitively with
        // the shareToOthers constant's name, so any other non-empty value gives false without
        // looking at the channels.
        if (!TextUtils.isEmpty(deviceInfo.getShareToOthers())) {
            return HomeDeviceInfo.ShareToOthersState.shareToOthers.name().equalsIgnoreCase(deviceInfo.getShareToOthers());
        } else if (!DeviceFilterKt.hasMultipleChannels(deviceInfo)) {
            // Without an explicit share state, the first channel's share state is used
            List<HomeChannelInfo> channelInfos = deviceInfo.getChannelList();
            if (null == channelInfos || channelInfos.isEmpty()) {
                return false;
            }
            if (null == channelInfos.get(0)) {
                return false;
            }
            return ChannelFilterKt.isSharedToOthers(channelInfos.get(0));
        }
        // A device with multiple channels and no explicit state gives false.
        return false;
    }

    /**
     * position is the group position; isExpand is the bind-time expanded state on a tap, or true
     * for a group that cannot expand.
     */
    public static interface OnItemExpandClickListener {
        void onItemExpandClick(int position, boolean isExpand);
    }

    public void setItemExpandClickListener(OnItemExpandClickListener listener) {
        // Replaces any earlier listener; passing null stops all callbacks.
        expandListener = listener;
    }
}
