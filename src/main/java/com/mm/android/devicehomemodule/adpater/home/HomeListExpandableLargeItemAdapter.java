/*
 * Binds the rows of the home device list in its large layout, choosing a layout and binding code
 * from each item's view type. Device titles and channels are handed to their own row views
 * together with the shared click listener. AP, NB, empty and Bluetooth lock rows are bound inline
 * here. Every row click reports a data index (adapter position minus headers) and a ClickType to
 * the listener inherited from the base adapter. Alarm message previews appear only when the stored
 * display preference allows; a preview that is opened is removed and its row is rebound.
 */
package com.mm.android.devicehomemodule.adpater.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.constract.DeviceMode;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper.AdapterItemType;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper.ClickType;
import com.mm.android.devicehomemodule.p_home.entity.ApItem;
import com.mm.android.devicehomemodule.p_home.entity.ChannelItem2;
import com.mm.android.devicehomemodule.p_home.entity.DeviceMessageGroup;
import com.mm.android.devicehomemodule.p_home.entity.EmptyItemEntity;
import com.mm.android.devicehomemodule.p_home.entity.NbDeviceItemEntity;
import com.mm.android.devicehomemodule.views.ChannelItem;
import com.mm.android.devicehomemodule.views.DeviceItemTitle;
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

import java.util.List;

public class HomeListExpandableLargeItemAdapter extends BaseHomeListExpandableItemAdapter {

    private static final String TAG = HomeListExpandableLargeItemAdapter.class.getSimpleName();

    /**
     * Each addItemType pairs a view type ordinal with a layout, so entities in the list must
     * report the same ordinal from getItemType. Footer rows are registered but have no branch in
     * bindItem, so their layout is shown exactly as inflated.
     */
    public HomeListExpandableLargeItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(AdapterItemType.TYPE_LEVEL_DEVICE_TITLE.ordinal(), R.layout.home_device_list_device_item);
        addItemType(AdapterItemType.TYPE_LEVEL_CHANNEL.ordinal(), R.layout.home_device_list_channel_large_item);
        addItemType(AdapterItemType.TYPE_LEVEL_AP.ordinal(), R.layout.home_device_list_ap_large_item);
        addItemType(AdapterItemType.TYPE_LEVEL_NB_DS11.ordinal(), R.layout.home_device_list_nb_ds11_large_item);
        addItemType(AdapterItemType.TYPE_LEVEL_EMPTY.ordinal(), R.layout.home_device_list_empty_item);
        addItemType(AdapterItemType.TYPE_LEVEL_FOOTER.ordinal(), R.layout.home_device_footer_item);
        addItemType(AdapterItemType.TYPE_LEVEL_BLUTTOOTH_LOCK.ordinal(), R.layout.footer_ble_lock_large_mode);
    }

    /**
     * Called by the base adapter for each row bind and hands all the work to bindItem, which is
     * protected and can be overridden.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    /**
     * Branches on the holder's view type and casts item to the entity class paired with that type,
     * so a type and entity that do not match throw ClassCastException. Listeners are set again on
     * every bind because holders are recycled across rows.
     */
    protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
        // Subtracting the header count turns the adapter position into a data list index; with one
        // header, adapter position 3 becomes index 2.
        final int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_DEVICE_TITLE.ordinal()) {
            DeviceItemTitle deviceTitle = (DeviceItemTitle) holder.getView(R.id.device_title);
            DeviceMessageGroup entity = (DeviceMessageGroup) item;
            DHDevice device = entity.getDevice();
            // Title rows get the large device mode and the item's whole message map rather than a
            // single list.
            deviceTitle.bind(DeviceMode.LARGE_DEVICE, device, position, entity.getMessageMap(), clickListener);
        } else if (holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_CHANNEL.ordinal()) {
            ChannelItem channelItem = (ChannelItem) holder.getView(R.id.item);
            ChannelItem2 entityChannel = (ChannelItem2) item;
            // The channel row gets this adapter and the raw adapter position in addition to the
            // header-adjusted position.
            channelItem.bind(entityChannel.getChannel(), position, entityChannel.getMessages(), this, clickListener, holder.getAdapterPosition());
        } else if (holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_AP.ordinal()) {
            holder.getView(R.id.ap_container).setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    // The position is read again when the click happens, not taken from position,
                    // because the holder may have moved since it was bound.
                    clickListener.onItemClick(holder.getAdapterPosition() - getHeaderLayoutCount(), ClickType.AP_SETTINGS);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView ap_txt = (TextView) holder.getView(R.id.ap_txt);
            TextView ap_offline_txt = (TextView) holder.getView(R.id.ap_offline_txt);
            TextView ap_defend_txt = (TextView) holder.getView(R.id.ap_defend_txt);
            ImageView ap_share_img = (ImageView) holder.getView(R.id.ap_share_img);
            ImageView ap_img = (ImageView) holder.getView(R.id.ap_img);
            final View msg_container = holder.getView(R.id.msg_container);
            ImageView img_msg = (ImageView) holder.getView(R.id.img_msg);
            TextView tv_msg_time = (TextView) holder.getView(R.id.tv_msg_time);
            ApItem apItem = (ApItem) item;
            DHAp ap = apItem.getAp();

            DeviceHomeHelper.bindApView(mContext, ap, ap_txt, ap_offline_txt, ap_defend_txt, ap_share_img);
            // The AP counts as offline if its parent device status is "offline" in any letter
            // case, or if its own status equals the offline enum's name; either one alone selects
            // the offline icon.
            boolean isOffline = "offline".equalsIgnoreCase(ap.getDhDevice().getStatus()) || DHAp.ApStatus.offline.name().equals(ap.getApStatus());
            ap_img.setImageResource(DeviceHomeHelper.getApIconResId(ap.getApType(), isOffline));
            // Hidden first so a recycled holder never keeps the preview of the row it showed
            // before; the early returns below leave it hidden.
            msg_container.setVisibility(View.GONE);
            // The preference is read on every bind with a default of true, so previews show unless
            // false has been stored under this key.
            if (!DataStore.getInstance(mContext).getBoolean("HOME_DEVICE_LIST_MESSAGE_DISPLAY", true)) {
                return;
            }
            final List<UniAlarmMessageInfo> messages = apItem.getMessages();
            // bindAlarmMessage runs even for a null or empty list; the check below then decides
            // whether the container stays visible.
            DeviceHomeHelper.bindAlarmMessage(msg_container,img_msg,tv_msg_time,messages);
            if (messages == null || messages.size() < 1) {
                msg_container.setVisibility(View.GONE);
                return;
            }
            msg_container.setVisibility(View.VISIBLE);
            // Only the first message in the list backs both the preview and its click.
            final UniAlarmMessageInfo message = messages.get(0);
            msg_container.setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    // When the helper reports the message as opened, it is removed from the item's
                    // list and the row is rebound. That shows the next message, or hides the
                    // preview once the list is empty.
                    if (DeviceHomeHelper.openApAlarmMessage(message)) {
                        messages.remove(message);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else if(holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_NB_DS11.ordinal()){
            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the row body requests device settings; the help text and alarm-sound
                    // icon below report HELP and CANCEL_ALARM in the same way.
                    clickListener.onItemClick(holder.getAdapterPosition()-getHeaderLayoutCount(),ClickType.DEV_SETTINGS);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            final ImageView iv_device_img = (ImageView) holder.getView(R.id.device_img);
            ImageView iv_ingore_alarm_sound = (ImageView) holder.getView(R.id.iv_ingore_alarm_sound);
            final View layout_offline = holder.getView(R.id.layout_offline);
            TextView tv_offline_help = (TextView) holder.getView(R.id.tv_offline_help);
            tv_offline_help.setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    clickListener.onItemClick(holder.getAdapterPosition()-getHeaderLayoutCount(),ClickType.HELP);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            final View msg_container = holder.getView(R.id.msg_container);
            ImageView img_msg = (ImageView) holder.getView(R.id.img_msg);
            TextView tv_msg_time = (TextView) holder.getView(R.id.tv_msg_time);
            NbDeviceItemEntity entity = (NbDeviceItemEntity) item;
            DHDevice device = entity.getDevice();
            boolean isOffline = device.isOffline();
            // Offline devices show the offline overlay and draw the device image at half opacity;
            // both are reset for online devices because the holder may be reused.
            layout_offline.setVisibility(isOffline ? View.VISIBLE : View.GONE);
            iv_device_img.setAlpha(isOffline ? 0.5f : 1f);
            int imageId ;
            // Bell devices get a fixed bell icon and never show the ignore-alarm icon. Other
            // devices take their icon from getMethaneIconResId and show that icon only while
            // online, enabled and at full opacity.
            if(DeviceTypeHelper.isBellDevice(device)) {
                imageId = R.drawable.home_smallmode_icon_bell_n;
                iv_ingore_alarm_sound.setVisibility(View.GONE);
            } else {
                imageId = DeviceHomeHelper.getMethaneIconResId(device);
                iv_ingore_alarm_sound.setVisibility(isOffline ? View.GONE : View.VISIBLE);
                iv_ingore_alarm_sound.setAlpha(isOffline ? 0.5f : 1f);
                iv_ingore_alarm_sound.setEnabled(!isOffline);
            }
            iv_device_img.setImageResource(imageId);
            iv_ingore_alarm_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    clickListener.onItemClick(holder.getAdapterPosition()-getHeaderLayoutCount(),ClickType.CANCEL_ALARM);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // As in the AP branch, the preview starts hidden and the stored display preference can
            // end binding here.
            msg_container.setVisibility(View.GONE);
            if(!DataStore.getInstance(mContext).getBoolean("HOME_DEVICE_LIST_MESSAGE_DISPLAY", true)) {
                return;
            }
            // NB messages are looked up in the item's message map under the device id followed by
            // "_-1"; a missing or empty list stops binding once bindAlarmMessage has run.
            final List<UniAlarmMessageInfo> messages = entity.getMessageMap().get(device.getDeviceId() + "_-1");
            DeviceHomeHelper.bindAlarmMessage(msg_container,img_msg,tv_msg_time,messages);
            if(messages==null||messages.size()<1){
                return;
            }
            final UniAlarmMessageInfo message = messages.get(0);
            msg_container.setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    // Uses openAlarmMessage instead of the AP variant; on success the message is
                    // removed and the row rebound, as for APs.
                    if(DeviceHomeHelper.openAlarmMessage(message)){
                        messages.remove(message);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }else if(holder.getItemViewType()==AdapterItemType.TYPE_LEVEL_EMPTY.ordinal()){
            TextView tv = (TextView) holder.getView(R.id.empty_tip);
            EmptyItemEntity entity = (EmptyItemEntity) item;
            DHDevice device = entity.getDevice();
            List<DHChannel> channels = device.getChannels();
            List<DHAp> aps = device.getAps();
            // Starts from the no-camera text, and the first matching case wins. A device that
            // takes both APs and channels but has neither gets the combined text. The same device
            // with channels but no APs falls through to the no-AP text.
            int result = R.string.device_list_no_camera_tip;
            if (DeviceDataModuleHelper.isApAndChannelDevice(device) && channels.isEmpty() && aps.isEmpty()) {
                result = R.string.home_list_no_channels_and_aps;
            } else if(DeviceTypeHelper.supportsChannels(device) && channels.isEmpty()){
                // Sets the same string as the default, so its effect is to stop the AP check below
                // from running for a channel-capable device with no channels.
                result = R.string.device_list_no_camera_tip;
            }else if((DeviceDataModuleHelper.isApAndChannelDevice(device)||DeviceDataModuleHelper.isApDevice(device)) && aps.isEmpty()){
                result = R.string.device_manager_no_ap;
            }
            tv.setText(result);
            // The text colour follows online state: c42 when offline and c40 otherwise.
            int colorId = device.isOffline()?R.color.c42:R.color.c40;
            tv.setTextColor(mContext.getResources().getColor(colorId));
            tv.setVisibility(View.VISIBLE);
        } else if(holder.getItemViewType()==AdapterItemType.TYPE_LEVEL_BLUTTOOTH_LOCK.ordinal()){
            // 蓝牙锁
            holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    // The whole row reports BLUETOOTH_LOCK with the position read at click time;
                    // nothing else in this row is bound here.
                    clickListener.onItemClick(holder.getAdapterPosition()-getHeaderLayoutCount(),ClickType.BLUETOOTH_LOCK);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
