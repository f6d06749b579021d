/*
 * Binds an expandable list of child entries (camera channels or access points) that belong to one
 * parent device. Each group is a ChildDeviceList header showing a count, an expand arrow and add,
 * edit and done controls. Each child is a ChildDeviceInfo row with an icon, a name, a status and
 * optional alarm, door, battery and signal indicators. The header's edit and done controls set or
 * clear every child's ready flag and then rebind the list, which switches rows between detail mode
 * and delete mode; deselectAll clears the flags the same way. Clicks go to the one registered
 * OnChildItemClickListener, tagged with a ChildClickType, and setDevice must be called before rows
 * bind because both convert methods read the parent device.
 */
package com.mm.android.devicemodule.devicemainpage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceInfo;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceList;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.base.adapter.CommonExpandableListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DeviceMidExpandChildAdapter extends CommonExpandableListAdapter<ChildDeviceList, ChildDeviceInfo> {

    /**
     * Parent device whose children are listed; set through setDevice and read while binding both
     * group and child rows.
     */
    private DHDevice device;
    /**
     * Options for network access-point images: cached in memory and on disk, decoded as ARGB_8888,
     * not scaled, with EXIF orientation applied.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).imageScaleType(ImageScaleType.NONE)
            .build();


    /**
     * The group header uses the child_title_item layout and each child row uses
     * dev_mid_child_item.
     */
    public DeviceMidExpandChildAdapter(Context context) {
        super(context, R.layout.child_title_item, R.layout.dev_mid_child_item);
    }

    @Override
    protected List getChildList(int groupPosition) {
        // An out-of-range group position yields null rather than throwing, and getChildrenCount
        // and getChild both rely on that null.
        return groupPosition < 0 || groupPosition >= groups.size() ? null : groups.get(groupPosition).getDevices();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List childList = getChildList(groupPosition);
        if (null == childList) {
            // A group with no list still reports one child, so one row binds with a null child and
            // shows the empty-state tip. For example, with no groups, group 0 is out of range, the
            // list is null, the count is 1 and the placeholder row appears.
            return 1;
        }
        return childList.size();
    }

    @Override
    public int getGroupCount() {
        // Reports at least one group even when there is no data, so the empty placeholder row has
        // a group to sit under.
        return groups == null || groups.size() == 0 ? 1 : groups.size();
    }

    @Override
    protected void convertChild(ViewHolder holder, final ChildDeviceInfo childInfo, final int groupPosition,
                                 final int childPosition, boolean isLastChild, ViewGroup viewGroup) {

        // Resource id of the status string. It keeps 0 only on the null-child path, which returns
        // before the id is used; both other branches assign it.
        int statusText = 0;

        View item = holder.getItemView();
        LinearLayout stateContainer = (LinearLayout) holder.getView(R.id.child_state_container);
        LinearLayout emptyContainer = (LinearLayout) holder.getView(R.id.empty_container);
        TextView emptyTipText = (TextView) holder.getView(R.id.empty_tv);
        LinearLayout itemContent = (LinearLayout) holder.getView(R.id.item_content);
        TextView nameText = (TextView) holder.getView(R.id.child_name);
        ImageView icon = (ImageView) holder.getView(R.id.child_img);
        TextView statusTip = (TextView) holder.getView(R.id.child_offline_txt);
        TextView status = (TextView) holder.getView(R.id.child_state);
        ImageView alarmIcon = (ImageView) holder.getView(R.id.alarm_img);
        ImageView wifiIcon = (ImageView) holder.getView(R.id.wifi_img);
        ImageView doorIcon = (ImageView) holder.getView(R.id.door_img);
        ImageView powerIcon = (ImageView) holder.getView(R.id.power_img);
        ImageView detailIcon = (ImageView) holder.getView(R.id.child_detail_img);
        ImageView deleteIcon = (ImageView) holder.getView(R.id.child_delete_img);
        // A null child is the placeholder produced for a group with no list. The tip names access
        // points for gateway parents and cameras otherwise, and the normal row content is hidden.
        if (childInfo == null) {
            if (DeviceCapabilityHelper.isGatewayDevice(device)) {
                emptyTipText.setText(R.string.device_manager_no_ap);
            }else {
                emptyTipText.setText(R.string.device_list_no_camera_tip);
            }
            emptyContainer.setVisibility(View.VISIBLE);
            itemContent.setVisibility(View.GONE);
            return;
        } else {
            emptyContainer.setVisibility(View.GONE);
            itemContent.setVisibility(View.VISIBLE);
            // The ready flag marks edit mode: the delete icon shows, while the status container
            // and detail arrow hide. Outside edit mode it is the reverse.
            stateContainer.setVisibility(childInfo.isReady() ? View.GONE : View.VISIBLE);
            deleteIcon.setVisibility(childInfo.isReady() ? View.VISIBLE : View.GONE);
            detailIcon.setVisibility(childInfo.isReady() ? View.GONE : View.VISIBLE);
            // Disabled children are hidden entirely. The click listeners are still attached, but a
            // GONE view receives no clicks.
            item.setVisibility(childInfo.isEnabled() ? View.VISIBLE : View.GONE);
            nameText.setText(childInfo.getDeviceModel());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read when the click happens, not when the row binds,
                    // so a listener registered after binding still receives clicks.
                    if (childClickListener == null) {
                        return;
                    }
                    childClickListener.onChildClick(childPosition, childInfo, childInfo.getChildType(),
                            ChildClickType.ITEM_CLICK);
                }
            });
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childClickListener == null) {
                        return;
                    }
                    childClickListener.onChildClick(childPosition, childInfo, childInfo.getChildType(),
                            ChildClickType.DELETE);
                }
            });
            // Channel rows: fixed camera icon, no door indicator, and online or offline status
            // taken from the child's description text.
            if (childInfo.getChildType() == DeviceMainPageHelper.ChildType.CHANNEL) {
                icon.setImageResource(R.drawable.nvr_icon_camera);
                doorIcon.setVisibility(View.GONE);
                statusText = "offline".equalsIgnoreCase(childInfo.getDescription()) ? R.string.common_offline :
                        R.string.mobile_common_online;
                // Looks up the channel's own device by the child's name. A null result still
                // allows the alarm icon to show.
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(childInfo.getName());
                // The alarm icon may show only when no device was found or the device's access
                // type is PaaS.
                boolean showAlarm = null == dhDevice || DHDevice.AccessType.PaaS.name().equalsIgnoreCase(dhDevice
                        .getAccessType());
                // With senior configure enabled, the alarm is hidden when the channel's device
                // lacks the configure function. Otherwise, it is hidden when isAlarmEnabled is
                // true. The icon appears only if it is allowed by the previous check and not
                // hidden here.
                boolean hideAlarm = DeviceCapabilityHelper.isSeniorConfigureEnabled()
                        ? !DeviceChecks.deviceHasFunction(dhDevice, DHDevice.Function.configure.name())
                        : childInfo.isAlarmEnabled();
                alarmIcon.setVisibility(!hideAlarm && showAlarm ? View.VISIBLE : View.GONE);
                // An offline channel keeps its alarm icon visible but disabled, drawn with the
                // offline image. Online channels show the receive or mute image depending on
                // whether getGroupName matches the "on" remind status.
                alarmIcon.setEnabled(!"offline".equalsIgnoreCase(childInfo.getDescription()));
                if ("offline".equalsIgnoreCase(childInfo.getDescription())){
                    alarmIcon.setImageResource(R.drawable.middlepage_iconb_receive_offline);
                }else {
                    alarmIcon.setImageResource(DHChannel.RemindStatus.on.name().equalsIgnoreCase(childInfo.getGroupName())
                            ? R.drawable.middlepage_iconb_receive : R.drawable.middlepage_iconb_mute);
                }
                alarmIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (childClickListener == null) {
                            return;
                        }
                        childClickListener.onChildClick(childPosition, childInfo, childInfo.getChildType(),
                                ChildClickType.ALARM_STATE);
                    }
                });
                // The battery icon and its POWER_STATE click are decided by the helper from both
                // the parent device and this child.
                final boolean showPower = DeviceMainPageHelper.shouldShowElecInfo(device, childInfo);
                if (showPower) {
                    DeviceMainPageHelper.updateBatteryIcon(powerIcon, childInfo.getSceneName(), childInfo.getCount(),
                            childInfo.getDescription(), 1);
                    powerIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (childClickListener == null) {
                                return;
                            }
                            childClickListener.onChildClick(childPosition, childInfo, childInfo.getChildType(),
                                    ChildClickType.POWER_STATE);
                        }
                    });
                } else {
                    powerIcon.setVisibility(View.GONE);
                }

                // The signal icon is drawn from the child's server address and session token
                // fields, passed to the helper as stored.
                if (DeviceMainPageHelper.shouldShowNetwork(device, childInfo)) {
                    DeviceMainPageHelper.updateWifiIcon(wifiIcon, childInfo.getServerAddress(), childInfo
                            .getSessionToken(), childInfo.getDescription(), 1);
                    wifiIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (childClickListener == null) {
                                return;
                            }
                            childClickListener.onChildClick(childPosition, childInfo, childInfo.getChildType(),
                                    ChildClickType.WIFI_STATE);
                        }
                    });
                } else {
                    wifiIcon.setVisibility(View.GONE);
                }


            } else {
            	// Access-point rows. From here on the code assumes getAccessPoint() is non-null.
            	// An empty image URI uses the bundled default icon; otherwise the image is loaded
            	// asynchronously with imageOptions.
            	if( TextUtils.isEmpty(childInfo.getAccessPoint().getApImageURI()))
                {
                    LogUtils.debug("225650","当前的图片地址为空，从本地加载" + childInfo.getAccessPoint().getApName());
                    icon.setImageResource(R.drawable.middlepage_icon_default);
                } else {
                    LogUtils.debug("225650","当前的图片地址为从网络加载" + childInfo.getAccessPoint().getApName() + childInfo.getAccessPoint().getApImageURI());
                    ImageLoader.getInstance().displayImage(childInfo.getAccessPoint().getApImageURI(), icon, imageOptions);
                }
                // Status text for access points comes from the helper. If it is the disalarm
                // string, the text is drawn in red below.
                statusText = DeviceMainPageHelper.getApStatusText(childInfo.getAccessPoint());
                alarmIcon.setVisibility(View.GONE);
                // Door indicator appears only for points with the MGOCS ability. Offline shows
                // door3, an empty doorlock value shows door4, and otherwise door2 means open and
                // door1 means closed. With no state object, the icon is left as it was.
                if (childInfo.getAccessPoint().hasAbility("MGOCS")) {
                    doorIcon.setVisibility(View.VISIBLE);
                    if (childInfo.getAccessPoint().getApState() != null) {
                        if ("offline".equalsIgnoreCase(childInfo.getDescription())) {
                            doorIcon.setImageResource(R.drawable.middlepage_iconb_door3);
                        } else if (TextUtils.isEmpty(childInfo.getAccessPoint().getApState().getDoorlock())) {
                            doorIcon.setImageResource(R.drawable.middlepage_iconb_door4);
                        } else {
                            int resId = childInfo.getAccessPoint().isDoorOpen() ? R.drawable
                                    .middlepage_iconb_door2 : R.drawable.middlepage_iconb_door1;
                            doorIcon.setImageResource(resId);
                        }
                    }
                } else {
                    doorIcon.setVisibility(View.GONE);
                }
                if (childInfo.getAccessPoint().hasAbility("ElecInfo")) {
                    powerIcon.setVisibility(View.VISIBLE);
                    if (childInfo.getAccessPoint().getApState() != null) {
                        String electric = childInfo.getAccessPoint().getApState().getElectric();
                        // An empty electric value becomes -1, and a value like "80" becomes 80. A
                        // non-empty value must be decimal digits or parseInt throws
                        // NumberFormatException.
                        int battery = TextUtils.isEmpty(electric) ? -1 : Integer.parseInt(electric);
                        DeviceMainPageHelper.updateBatteryIcon(powerIcon, childInfo.getSceneName(), battery,
                                childInfo.getDescription(), 1);
                        powerIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (childClickListener == null) {
                                    return;
                                }
                                childClickListener.onChildClick(childPosition, childInfo, childInfo.getChildType(),
                                        ChildClickType.POWER_STATE);
                            }
                        });
                    }
                } else {
                    powerIcon.setVisibility(View.GONE);
                }

                if (childInfo.getAccessPoint().hasAbility("SigInfo")) {
                    if (childInfo.getAccessPoint().getApState() != null) {
                        String sigIntensity = childInfo.getAccessPoint().getApState().getSigIntensity();
                        // For access points, the signal helper gets the "exist" link value in
                        // place of a server address, plus the reported signal intensity.
                        DeviceMainPageHelper.updateWifiIcon(wifiIcon, DHDevice.LinkEnable.exist.name(), sigIntensity,
                                childInfo.getDescription(), 1);
                        wifiIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (childClickListener == null) {
                                    return;
                                }
                                childClickListener.onChildClick(childPosition, childInfo, childInfo.getChildType(),
                                        ChildClickType.WIFI_STATE);
                            }
                        });
                    }
                } else {
                    wifiIcon.setVisibility(View.GONE);
                }
            }
        }

        // Only the disalarm status is colored c41; every other status uses c10.
        if (statusText == R.string.mobile_common_disalarm) {
            int red = context.getResources().getColor(R.color.c41);
            status.setTextColor(red);
        } else {
            int black = context.getResources().getColor(R.color.c10);
            status.setTextColor(black);
        }
        status.setText(statusText);
        // For a P2P parent that is multi-channel (excluding the base case), both status views are
        // hidden regardless of online state.
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType()) && DeviceChecks.isMultiChannelExcludingBase(device)){
            statusTip.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }else {
            // A row counts as offline if either the child or the parent device is offline. In that
            // case the name turns gray and the offline tip replaces the status text.
            if ("offline".equalsIgnoreCase(childInfo.getDescription()) || "offline".equalsIgnoreCase(device.getStatus())) {
                int gray = context.getResources().getColor(R.color.c42);
                nameText.setTextColor(gray);
                statusTip.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
            } else {
                int bakcgound = context.getResources().getColor(R.color.c40);
                nameText.setTextColor(bakcgound);
                statusTip.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void convertGroup(ViewHolder holder, final ChildDeviceList childDeviceList, final int groupPosition,
                                 final boolean isExpanded, ViewGroup viewGroup) {
        // With a null group nothing is bound, so the header views keep whatever a recycled view
        // last showed.
        if (childDeviceList == null) {
            return;
        }
        TextView tv = (TextView) holder.getView(R.id.title);
        ImageView addAp = (ImageView) holder.getView(R.id.add_ap_img);
        ImageView edit = (ImageView) holder.getView(R.id.edit_img);
        final LinearLayout commonTitleContainer = (LinearLayout) holder.getView(R.id.action_container);
        final LinearLayout doneTitleContainer = (LinearLayout) holder.getView(R.id.edit_container);
        TextView clear = (TextView) holder.getView(R.id.clear_txt);
        TextView done = (TextView) holder.getView(R.id.done_txt);
        final ChildDeviceInfo child;
        final List<ChildDeviceInfo> childList = getChildList(groupPosition);
        // Only the first child is kept. It feeds the edit-button state, the alarm check and the
        // ADD callback, and it stays null when the count is 0 or the list is null or empty.
        if (childDeviceList.getCount() > 0 && childList != null && childList.isEmpty() == false) {
            child = childList.get(0);
        } else {
            child = null;
        }
        // Edit is active only when there is at least one child and the parent is not offline;
        // otherwise it is dimmed to half alpha.
        if (null != child && !"offline".equalsIgnoreCase(device.getStatus())) {
            edit.setEnabled(true);
            edit.setAlpha(1f);
        } else {
            edit.setEnabled(false);
            edit.setAlpha(0.5f);
            // With no children, edit mode is meaningless, so the header is forced back to the
            // normal action row.
            if (null == child) {
                commonTitleContainer.setVisibility(View.VISIBLE);
                doneTitleContainer.setVisibility(View.GONE);
            }
        }
        // With senior configure enabled, a shared parent hides the action row. Otherwise, the
        // first child's alarm-enabled flag does.
        boolean childAlarm = DeviceCapabilityHelper.isSeniorConfigureEnabled() ? device.isShare() : (null != child && child.isAlarmEnabled());
        if (DeviceChecks.isMultiChannelExcludingBase(device) || childAlarm) {
            commonTitleContainer.setVisibility(View.GONE);
        } else {
            // The action row is only restored here when the first child is out of edit mode, so an
            // open edit header survives rebinds triggered by notifyDataSetChanged.
            if (null != child && !child.isReady()) {
                commonTitleContainer.setVisibility(View.VISIBLE);
                doneTitleContainer.setVisibility(View.GONE);
            }
        }
        Drawable drawable = context.getResources().getDrawable(R.drawable.home_btn_hide);
        if (!isExpanded) {
            drawable = context.getResources().getDrawable(R.drawable.home_btn_open);
        }
        // setCompoundDrawables does not size the drawable itself, so bounds must be set first or
        // the arrow would not show. Expanded groups show the hide arrow and collapsed groups the
        // open arrow.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tv.setCompoundDrawables(null, null, drawable, null);
        String content = context.getResources().getString(R.string.device_mid_page_aps_count);
        if (childDeviceList.getChildType() == DeviceMainPageHelper.ChildType.CHANNEL) {
            content = context.getResources().getString(R.string.device_mid_page_channels_count);
        }
        // The header string is a format pattern filled with the group's count, using the channel
        // wording for channel groups and the access-point wording otherwise.
        tv.setText(String.format(content, childDeviceList.getCount()));
        final ChildDeviceInfo finalChild = child;

        addAp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childClickListener == null) {
                    return;
                }
                if (null == finalChild) {
                    ChildDeviceInfo defChild = new ChildDeviceInfo();
                    defChild.setName(device.getDeviceId());
                    defChild.setApName(device.getDeviceModelName());
                    childClickListener.onChildClick(groupPosition, defChild, childDeviceList.getChildType(),
                            ChildClickType.ADD);
                } else {
                    childClickListener.onChildClick(groupPosition, finalChild, childDeviceList.getChildType(),
                            ChildClickType.ADD);
                }
            }
        });

        // Adding is allowed only when the helper permits children for this parent and the parent
        // is not offline.
        if (DeviceMainPageHelper.canAddChild(device) && !"offline".equalsIgnoreCase(device.getStatus())) {
            addAp.setEnabled(true);
            addAp.setAlpha(1f);
        } else {
            addAp.setEnabled(false);
            addAp.setAlpha(0.5f);
        }

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonTitleContainer.setVisibility(View.GONE);
                doneTitleContainer.setVisibility(View.VISIBLE);
                // Marks each child ready and then rebinds so every row switches to delete mode.
                // The loop is bounded by getCount(), so it relies on the count not exceeding the
                // list size.
                for (int i = 0; i < childDeviceList.getCount(); i++) {
                    childList.get(i).setReady(true);
                }
                notifyDataSetChanged();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonTitleContainer.setVisibility(View.VISIBLE);
                doneTitleContainer.setVisibility(View.GONE);
                // Clears the ready flag on each child and rebinds, returning rows to detail mode.
                for (int i = 0; i < childDeviceList.getCount(); i++) {
                    childList.get(i).setReady(false);
                }
                notifyDataSetChanged();

            }
        });
    }

    /**
     * Clears the ready flag on every child of every group and rebinds. Groups without a list are
     * skipped, and after the rebind headers return to their action row through convertGroup.
     */
    public void deselectAll(){
        for (int i = 0; i < getGroupCount(); i++) {
            List<ChildDeviceInfo> childList = getChildList(i);
            if (childList!=null && childList.size()>0){

                for (int j = 0; j < childList.size(); j++) {
                    ChildDeviceInfo childDeviceInfo = childList.get(j);
                    childDeviceInfo.setReady(false);
                }
            }


        }
        notifyDataSetChanged();
    }

    /**
     * Single click receiver shared by all rows and headers. While it is null, every click is
     * ignored.
     */
    private OnChildItemClickListener childClickListener;

    /**
     * 子列表点击事件监听
     *
     * @param childClickListener
     */
    public void setOnChildItemClickListener(OnChildItemClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * The first argument is the child position for row clicks and the group position for ADD
     * clicks.
     */
    public interface OnChildItemClickListener {//子设备点击回调，clickType为点击类型（删除、添加、普通点击等）
        void onChildClick(int groupPosition, ChildDeviceInfo child, DeviceMainPageHelper.ChildType type,
                          ChildClickType clickType);
    }

    /**
     * Kinds of click reported to the listener. Rows report item, delete, alarm, power and signal
     * clicks, and headers report ADD.
     */
    public enum ChildClickType {
        DELETE, CLEAR, ITEM_CLICK, ADD, POWER_STATE, WIFI_STATE, ALARM_STATE

    }

    @Override
    public ChildDeviceInfo getChild(int groupPosition, int childPosition) {
        List childList = getChildList(groupPosition);
        if (null == childList) {
            return null;
        }
        // Returns null when the group has no list. Otherwise childPosition must be within the
        // list, and each element must be a ChildDeviceInfo for the cast to succeed.
        return (ChildDeviceInfo) childList.get(childPosition);
    }

    /**
     * Must be called before the list binds, since both convert methods dereference the device.
     */
    public void setDevice(DHDevice device) {
        this.device = device;
    }

}
