/*
 * Shows a two-level list of devices (view type 0) and their channels (type 1), with an operation
 * button on each row whose add or delete icon comes from mode. Two of these adapters are paired
 * through setParentAdapter. Tapping a row's button copies that device or channel into the other
 * adapter's data, merging it into any device there with the same deviceId, and then removes it
 * from this one. Both adapters' data lists are changed directly, so setParentAdapter must be
 * called before any button is tapped. The base adapter's child-click listener is told before the
 * move happens.
 */
package com.mm.android.devicehomemodule.p_group.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.p_group.entity.GroupChannelItem;
import com.mm.android.devicehomemodule.p_group.entity.GroupDeviceNode;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "ExpandableItemAdapter";

    private boolean expanded = false;

    /**
     * Holds -1 until the constructor sets it. With any value other than 0 or 1, convert leaves the
     * operation icon and the group name label untouched.
     */
    private int mode = -1; // 0 - delete, 1 - add
    /**
     * The adapter that receives rows moved out of this one. The click handlers read and edit its
     * mData directly.
     */
    private ExpandableItemAdapter parentAdapter;


    public ExpandableItemAdapter(List<MultiItemEntity> data, int mode) {
        super(data);
        this.mode = mode;
        // Type 0 is a device row and type 1 is a channel row, matching the two cases in convert.
        addItemType(0, R.layout.group_device_item);
        addItemType(1, R.layout.group_device_channel_item);
    }

    /**
     * Returns true only for an ARC-catalog device that is also a gateway. A null node gives false.
     */
    public static boolean isArc(GroupDeviceNode node) {
        return (node != null && DHDevice.DeviceCatalog.ARC.name().equals(node.getCatalog()) && node.isGateway());
    }

    /**
     * equals is called on the constant, so a null catalog gives false instead of throwing.
     */
    public static boolean isChime(String catalog) {
        return DHDevice.DeviceCatalog.Chime.name().equals(catalog);
    }

    /**
     * Groups the NVR, DVR and HCVR catalogs, which share one icon in convert.
     */
    public static boolean isNvrLike(GroupDeviceNode node) {
        return node != null && (DHDevice.DeviceCatalog.NVR.name().equals(node.getCatalog())
                || DHDevice.DeviceCatalog.DVR.name().equals(node.getCatalog())
                || DHDevice.DeviceCatalog.HCVR.name().equals(node.getCatalog()));
    }

    public static boolean isHy(String catalog) {
        return DHDevice.DeviceCatalog.HY.name().equals(catalog);
    }

    public void setParentAdapter(ExpandableItemAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {
        // Switches on the view type registered in the constructor. Any other type draws nothing.
        switch (helper.getItemViewType()) {
            case 0: { // Level 0: device
                final GroupDeviceNode devreqNode = (GroupDeviceNode) item;
                // The checks run in order. A device with a product id gets the IoT icon even if
                // its catalog would also match a later branch.
                if (!TextUtils.isEmpty(devreqNode.getProductId())) { // IOT
                    helper.setBackgroundRes(R.id.group_device_icon, R.drawable.common_devicedefaulticon_iot);
                } else if (isNvrLike(devreqNode) || isHy(devreqNode.getCatalog()) || isChime(devreqNode.getCatalog())) {
                    helper.setBackgroundRes(R.id.group_device_icon, R.drawable.common_devicedefaulticon_nvr);
                } else if (isArc(devreqNode)) {
                    helper.setBackgroundRes(R.id.group_device_icon, R.drawable.common_devicedefaulticon_wangguan);
                } else {
                    helper.setBackgroundRes(R.id.group_device_icon, R.drawable.common_devicedefaulticon_ipc);
                }
                helper.setText(R.id.group_device_name, devreqNode.deviceName);
                // Tapping the row itself only logs its position. Moving happens only through the
                // operation button.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Delete mode hides the group name label, and add mode shows the group the device
                // currently belongs to.
                if (mode == 0) {
                    helper.setBackgroundRes(R.id.group_device_op, R.drawable.group_manage_delete);
                    helper.setVisible(R.id.group_name, false);
                    helper.setText(R.id.group_name, devreqNode.getGroupName());
                } else if (mode == 1) {
                    helper.setBackgroundRes(R.id.group_device_op, R.drawable.group_manage_add);
                    helper.setVisible(R.id.group_name, true);
                    helper.setText(R.id.group_name, devreqNode.getGroupName());
                }

                helper.getView(R.id.group_device_op).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap judged too fast by ViewUtils2 is recorded for tracking and then
                        // dropped before anything moves.
                        if (ViewUtils2.isFastClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        // The position is read at click time rather than bind time, so it accounts
                        // for rows removed since binding.
                        int pos = helper.getAdapterPosition();
                        // The listener runs before the move, so it still sees this row at pos.
                        if (getOnItemChildClickListener() != null) {
                            getOnItemChildClickListener().onItemChildClick(ExpandableItemAdapter.this, v, pos);
                        }

                        boolean found = false;

                        int matchedPosition = 0;
                        // Looks in the other list for a device with the same id. If found, copies
                        // of all this device's channels are appended to it. matchedPosition keeps the index of
                        // the last match and stays 0 when there is none.
                        for (int i = 0; i < parentAdapter.mData.size(); i++) {
                            if (parentAdapter.mData.get(i) instanceof GroupDeviceNode) {
                                // Every device in the other list with a matching id receives the
                                // channels, not only the first. Each channel is copied field by
                                // field into a new object, so the two lists do not share channel
                                // objects.
                                if (((GroupDeviceNode) parentAdapter.mData.get(i)).deviceId.equals(devreqNode.deviceId)) { // already exists
                                    // A matching device is marked found even when this device has
                                    // no channel list, so no second entry is created.
                                    if (devreqNode.getSubItems() != null) {
                                        for (int j = 0; j < devreqNode.getSubItems().size(); j++) { // copy these channels
                                            GroupChannelItem newItem = new GroupChannelItem(devreqNode.getSubItem(j).getName(),
                                                    devreqNode.getSubItem(j).getChannelId());
                                            newItem.setDeviceId(devreqNode.getSubItem(j).getDeviceId());
                                            newItem.setGroupName(devreqNode.getSubItem(j).getGroupName());
                                            newItem.setChannelType(devreqNode.getSubItem(j).getChannelType());
                                            ((GroupDeviceNode) parentAdapter.mData.get(i)).addSubItem(newItem);
                                        }
                                    }
                                    found = true;
                                    matchedPosition = i;
                                }
                            }
                        }

                        if (!found) { // add new
                            GroupDeviceNode newDevNode = new GroupDeviceNode(devreqNode.deviceName, devreqNode.deviceId);
                            newDevNode.setGroupId(devreqNode.getGroupId());
                            newDevNode.setProductId(devreqNode.getProductId());
                            newDevNode.setGroupName(devreqNode.getGroupName());
                            newDevNode.setCatalog(devreqNode.getCatalog());
                            newDevNode.setDeviceModel(devreqNode.getDeviceModel());
                            newDevNode.setGateway(devreqNode.isGateway());
                            // hasSubItems is false for a null or empty channel list. In that case
                            // the device is copied alone.
                            if (hasSubItems(devreqNode)) { // add channels
                                for (int i = 0; i < devreqNode.getSubItems().size(); i++) {
                                    GroupChannelItem newItem = new GroupChannelItem(devreqNode.getSubItem(i).getName(),
                                            devreqNode.getSubItem(i).getChannelId());
                                    newItem.setDeviceId(devreqNode.getSubItem(i).getDeviceId());
                                    newItem.setGroupName(devreqNode.getSubItem(i).getGroupName());
                                    newItem.setChannelType(devreqNode.getSubItem(i).getChannelType());
                                    newDevNode.addSubItem(newItem);
                                }
                            }
                            // Inserted at index 0, which is where matchedPosition, still 0,
                            // points.
                            parentAdapter.mData.add(0, newDevNode);
                        }
                        // Collapsing the touched device and then expanding every device rebuilds
                        // the child rows in the other list, so the copied channels appear under
                        // their device. If the match sat at index 2, row 2 is collapsed and then
                        // every device is expanded again.
                        parentAdapter.collapse(matchedPosition);
                        parentAdapter.expandAll();
                        parentAdapter.notifyDataSetChanged();

                        // Removal comes last, after the other list is already updated.
                        remove(pos);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            }

            case 1: { // Level 1: device channel
                final GroupChannelItem channel = (GroupChannelItem) item;
                // Channel type 0 uses the channel icon. Every other type uses
                // common_devicedefaulticon_peijian.
                if (channel.getChannelType() == 0) {
                    helper.setBackgroundRes(R.id.group_channel_icon, R.drawable.common_devicedefaulticon_channel);
                } else {
                    helper.setBackgroundRes(R.id.group_channel_icon, R.drawable.common_devicedefaulticon_peijian);
                }
                helper.setText(R.id.group_channel_name, channel.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 1 item pos: " + pos);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Follows the same mode rule as device rows.
                if (mode == 0) {
                    helper.setBackgroundRes(R.id.group_channel_op, R.drawable.group_manage_delete);
                    helper.setVisible(R.id.group_name, false);
                    helper.setText(R.id.group_name, channel.getGroupName());
                } else if (mode == 1) {
                    helper.setBackgroundRes(R.id.group_channel_op, R.drawable.group_manage_add);
                    helper.setVisible(R.id.group_name, true);
                    helper.setText(R.id.group_name, channel.getGroupName());
                }

                helper.getView(R.id.group_channel_op).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (getOnItemChildClickListener() != null) {
                            getOnItemChildClickListener().onItemChildClick(ExpandableItemAdapter.this, v, pos);
                        }

                        // Finds the device row that owns this channel. If this returns -1, nothing
                        // is copied, but the collapse, expand and removal below still run.
                        int parentPosition = getParentPositionInAll(pos);
                        int matchedPosition = 0;
                        if (parentPosition != -1) {
                            final GroupDeviceNode parent = (GroupDeviceNode) getData().get(parentPosition);

                            boolean found = false;
                            // Each device in the other list with the owner's id receives its own
                            // copy of this one channel.
                            for (int i = 0; i < parentAdapter.mData.size(); i++) {
                                if (parentAdapter.mData.get(i) instanceof GroupDeviceNode) {
                                    if (((GroupDeviceNode) parentAdapter.mData.get(i)).deviceId.equals(parent.deviceId)) { // already exists
                                        GroupChannelItem newChannel = new GroupChannelItem(channel.getName(), channel.getChannelId());
                                        newChannel.setDeviceId(channel.getDeviceId());
                                        newChannel.setGroupName(channel.getGroupName());
                                        newChannel.setChannelType(channel.getChannelType());
                                        ((GroupDeviceNode) parentAdapter.mData.get(i)).addSubItem(newChannel);
                                        found = true;
                                        matchedPosition = i;
                                    }
                                }
                            }

                            if (!found) { // Add new parent

                                // Recreate a node for the parent adapter
                                final GroupDeviceNode newDevNode = new GroupDeviceNode(parent.deviceName, parent.deviceId);
                                newDevNode.setGroupId(parent.getGroupId());
                                newDevNode.setProductId(parent.getProductId());
                                newDevNode.setGroupName(parent.getGroupName());
                                newDevNode.setCatalog(parent.getCatalog());
                                newDevNode.setDeviceModel(parent.getDeviceModel());
                                newDevNode.setGateway(parent.isGateway());

                                // Add this channel
                                GroupChannelItem newChannel = new GroupChannelItem(channel.getName(), channel.getChannelId());
                                newChannel.setDeviceId(channel.getDeviceId());
                                newChannel.setGroupName(channel.getGroupName());
                                newChannel.setChannelType(channel.getChannelType());

                                newDevNode.addSubItem(newChannel);
                                // The new device holds only this channel and goes to the top, so
                                // matchedPosition 0 points at it.
                                parentAdapter.mData.add(0, newDevNode);
                            }
                        }

                        // matchedPosition holds the last matching device, or 0, as for device
                        // rows.
                        parentAdapter.collapse(matchedPosition);
                        parentAdapter.expandAll();
                        parentAdapter.notifyDataSetChanged();
                        remove(pos);
                        // Example: a device at row 3 has channels at rows 4 and 5. Tapping row 5
                        // removes it, and the device keeps channel 4, so it stays. Had row 4 held
                        // its only channel, row 3 would be removed as well.
                        if (parentPosition != -1) {
                            IExpandable parent = (IExpandable) getData().get(parentPosition);
                            // A device left with no channels is removed as well. Its position parentPosition
                            // comes before pos, so removing pos did not shift it.
                            if (!hasSubItems(parent)) {
                                remove(parentPosition);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            }

            default:
                break;
        }
    }
}
