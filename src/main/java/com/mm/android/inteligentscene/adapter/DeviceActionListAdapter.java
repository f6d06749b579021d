/*
 * Drives a swipeable list of scene actions with two kinds of row: device actions, whose entity
 * type is set and not USER, and all other actions, which use a do-not-disturb layout. Device rows
 * load their icon from a URL and show each property in a FlowLayout. Removals in that layout call
 * back into onItemRemoved, which edits the shared ActionInfo list, drops actions left with no
 * properties, tells the listener and refreshes. Both kinds show a delay line and send clicks,
 * delay taps and long presses to one OnActionItemListener. The list given to the constructor or to
 * setData is stored by reference, so edits here change the caller's list.
 */
package com.mm.android.inteligentscene.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.common.ActionItemAdapter;
import com.mm.android.inteligentscene.common.FlowLayout;
import com.mm.android.inteligentscene.common.RecyclerSwipeAdapter;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceActionListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements ActionItemAdapter.OnItemRemovedListener {
    /**
     * Holds the layout most recently inflated by onCreateViewHolder; each call overwrites it.
     */
    protected int layoutRes;
    private Context context;
    /**
     * Replaced by the constructor and by setData; getItemCount and every bind read it directly.
     */
    private List<ActionInfo> actionList = new ArrayList<>();
    private OnActionItemListener listener = null;
    /**
     * Options for device icons: the default device drawable while loading, for an empty URL and on
     * failure, with memory and disk caching, EXIF orientation applied and no scaling.
     */
    private DisplayImageOptions deviceIconOptions;
    private DisplayImageOptions iotIconOptions;
    private DisplayImageOptions accessoryIconOptions;

    /**
     * Builds the three image option sets, then stores the context and the action list as given.
     */
    public DeviceActionListAdapter(Context context, List<ActionInfo> actions) {
        deviceIconOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice)
                .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice)
                .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();

        iotIconOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(R.drawable.iot_icon_default)
                .showImageForEmptyUri(R.drawable.iot_icon_default)
                .showImageOnFail(R.drawable.iot_icon_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();

        accessoryIconOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice_accessories)
                .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice_accessories)
                .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice_accessories)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();
        this.context = context;
        this.actionList = actions;
    }

    /**
     * Gives a device row a new ActionItemAdapter over the action's properties, listing every key
     * except the view-angle and show keys, and registers this adapter for its removal callbacks. A
     * null map is replaced by an empty one, so the flow shows no items. Example: keys A, show, B
     * list A and B, in the map's key-set order.
     */
    private void bindProperties(FlowLayout actionFlow, HashMap<String, String> properties) {
        if (properties == null) { properties = new HashMap<>(); }
        List<String> sortedKeys = new ArrayList<>();
        for (String key : properties.keySet()) {
            if (key.equals(SmartSceneConfig.helper.getViewAngleAction()) ||
                    key.equals(SmartSceneConfig.helper.getShowAction())) {
                continue;
            }
            sortedKeys.add(key);
        }
        ActionItemAdapter adapter = new ActionItemAdapter(context, properties, sortedKeys, actionFlow);
        actionFlow.setAdapter(adapter);
        adapter.setOnItemRemovedListener(this);
        actionFlow.invalidate();
    }

    /**
     * Every row uses the same swipe layout id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }


    /**
     * Called by a row's ActionItemAdapter, with index used as a position in actionList and pair as
     * a property key. Removing the command key also removes the show key; any other key is removed
     * alone. Example: an action with only the command and show keys loses both, its map becomes
     * empty, and the action leaves the list. The listener is notified and the list refreshed even
     * when the index is out of range or the key is absent.
     */
    @Override
    public void onItemRemoved(int index, String pair) {
        if ((actionList != null) && (actionList.size() > index)) {
            ActionInfo info = actionList.get(index);
            HashMap<String, String> properties = info.getProperties();
            if (properties != null) {
                if (properties.containsKey(pair)) {
                    if (pair.equals(SmartSceneConfig.helper.getCommandAction())) {
                        info.getProperties().remove(pair);
                        info.getProperties().remove(SmartSceneConfig.helper.getShowAction());
                    } else {
                        info.getProperties().remove(pair);
                    }
                    if (info.getProperties() == null || info.getProperties().isEmpty()) {
                        // Removal is by object, so List.remove takes out the first entry equal to
                        // this action.
                        actionList.remove(info);
                    }
                }
            }
        }
        if (listener != null) {
            listener.onPropertiesChanged();
        }
        notifyDataSetChanged();
    }

    public List<ActionInfo> getData() {
        return actionList;
    }

    @Override
    public int getItemCount() {
        return actionList.size();
    }

    /**
     * Returns 2 when the entity type is set and not USER, and 1 otherwise; onCreateViewHolder maps
     * 2 to the device layout. Example: a null entity type gives 1.
     */
    @Override
    public int getItemViewType(final int position) {
        ActionInfo info = actionList.get(position);
        if (info.getEntityType() != null && !info.getEntityType().equals("USER")) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ActionInfo info = actionList.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The property flow is rebuilt on each bind, so a removal shows once
            // notifyDataSetChanged runs.
            bindProperties(itemHolder.actionFlow, info.getProperties());
            itemHolder.nameText.setText(info.getEntityName() == null ? "" : info.getEntityName());
            // A null icon URL becomes an empty string, which the image loader shows as the default
            // device drawable through showImageForEmptyUri.
            String iconUrl = info.getIcon() == null ? "" : info.getIcon();
            ImageLoader.getInstance().displayImage(iconUrl, itemHolder.icon, deviceIconOptions);
            itemHolder.swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(R.id.swipe_layout, info);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Long presses on every view of both row kinds report swipe_layout's id, not the id of
            // the view that was pressed.
            itemHolder.swipeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(R.id.swipe_layout, info);
                    return false;
                }
            });
            itemHolder.delayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDelayClick(R.id.delayed_ly, info);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            itemHolder.delayLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(R.id.swipe_layout, info);
                    return false;
                }
            });
            // A nonzero minute or second fills the "start after" string with the parts that are
            // nonzero. Otherwise the first row reads "start immediately" and later rows use the
            // plain start string. Example: minute 2, second 0 gives "2" plus the minute unit, with
            // no seconds part.
            if ((info.getDelay() != null) && (info.getDelay().minute != 0 || info.getDelay().second != 0)) {
                String delayTime = (info.getDelay().minute == 0 ?
                        "" : (info.getDelay().minute + context.getString(R.string.smart_scene_settings_minute_common)))
                        + (info.getDelay().second == 0 ?
                        "" : (info.getDelay().second + context.getString(R.string.smart_scene_settings_second_common)));
                itemHolder.delayText.setText(String.format(context.getString(R.string.smart_scene_settings_action_start_after), delayTime));
            } else if (position != 0) {
                itemHolder.delayText.setText(R.string.smart_scene_settings_action_start);
            } else {
                itemHolder.delayText.setText(R.string.smart_scene_settings_action_start_immediately);
            }
        } else {
            // Restores the defaults that ItemViewHolder2 captured from the layout first, so a
            // recycled row with no matching mapping does not keep another action's text or icon.
            ItemViewHolder2 itemHolder = (ItemViewHolder2) holder;
            itemHolder.nameText.setText(itemHolder.defaultName);
            itemHolder.contentText.setText(itemHolder.defaultContent);
            itemHolder.icon.setImageDrawable(itemHolder.defaultIcon);
            // Only the first key of the properties map, in key-set order, and its value decide
            // this row's text and icon.
            if (info != null && info.getProperties() != null
                    && info.getProperties().keySet().iterator().hasNext()) {
                // A text resource id of 0 means there is no mapping, and the name then keeps the
                // layout's default.
                if (SmartSceneConfig.helper.getSceneActionText(info.getProperties().keySet().iterator().next(),
                                info.getProperties().get(info.getProperties().keySet().iterator().next())) != 0) {
                    itemHolder.nameText.setText(SmartSceneConfig.helper.getSceneActionText(info.getProperties().keySet().iterator().next(),
                            info.getProperties().get(info.getProperties().keySet().iterator().next())));
                }
                // True only when user info exists and its label is 1; it picks which of two
                // message texts is shown.
                boolean isAlarmSystem = false;
                if (ProviderRouter.getUserProvider().getUserInfo() == null) {
                    isAlarmSystem = false;
                } else {
                    isAlarmSystem = ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1;
                }
                // The first key's value is compared with the helper's on and off values, ignoring
                // case. On shows the mute-off icon and off shows the mute icon; any other value
                // keeps the defaults.
                if (info.getProperties().get(info.getProperties().keySet().iterator().next()).equalsIgnoreCase(
                        SmartSceneConfig.helper.getOnValue())) {
                    itemHolder.contentText.setText(context.getResources().getString(isAlarmSystem ?
                            R.string.smart_scene_settings_dnd_disable :
                            R.string.turning_off_no_longer_receive_alarm_notification));
                    itemHolder.icon.setImageResource(R.drawable.smart_mode_mute_off);
                } else if (info.getProperties().get(info.getProperties().keySet().iterator().next()).equalsIgnoreCase(
                        SmartSceneConfig.helper.getOffValue())) {
                    itemHolder.contentText.setText(context.getResources().getString(isAlarmSystem ?
                            R.string.smart_scene_settings_dnd_enable :
                            R.string.smart_scene_tips_reveive_push_noti));
                    itemHolder.icon.setImageResource(R.drawable.smart_mode_mute);
                }
            }

            itemHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(R.id.parent_layout, info);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            itemHolder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(R.id.swipe_layout, info);
                    return false;
                }
            });
            itemHolder.delayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDelayClick(R.id.delayed_ly, info);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            itemHolder.delayLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(R.id.swipe_layout, info);
                    return false;
                }
            });
            // Same delay rule as for device rows, with an added null check on the entry.
            if ((info != null && info.getDelay() != null) && (info.getDelay().minute != 0 || info.getDelay().second != 0)) {
                String delayTime = (info.getDelay().minute == 0 ?
                        "" : (info.getDelay().minute + context.getString(R.string.smart_scene_settings_minute_common)))
                        + (info.getDelay().second == 0 ?
                        "" : (info.getDelay().second + context.getString(R.string.smart_scene_settings_second_common)));
                itemHolder.delayText.setText(String.format(context.getString(R.string.smart_scene_settings_action_start_after), delayTime));
            } else if (position != 0) {
                itemHolder.delayText.setText(R.string.smart_scene_settings_action_start);
            } else {
                itemHolder.delayText.setText(R.string.smart_scene_settings_action_start_immediately);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any view type other than 2 inflates the do-not-disturb layout with ItemViewHolder2, and
        // type 2 inflates the device layout with ItemViewHolder. onBindViewHolder tells the two
        // apart by holder class.
        if (viewType != 2) {
            layoutRes = R.layout.action_not_disturb_item;
            View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            return new ItemViewHolder2(itemView);
        }
        layoutRes = R.layout.device_action_item;
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void setClickListener(OnActionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setData(List<ActionInfo> actions) {
        this.actionList = actions;
        notifyDataSetChanged();
    }

    /**
     * Looks up the device row's views once for each inflated layout, so binds do not search the
     * view tree.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout swipeLayout;
        public ImageView icon;
        public TextView nameText;
        public TextView groupText;
        public FlowLayout actionFlow;
        public ConstraintLayout delayLayout;
        public TextView delayText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (LinearLayout) itemView.findViewById(R.id.swipe_layout);
            icon = (ImageView) itemView.findViewById(R.id.iv_device_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_device_name);
            groupText = (TextView) itemView.findViewById(R.id.tv_device_group);
            actionFlow = (FlowLayout) itemView.findViewById(R.id.fl_action_list);
            delayLayout = (ConstraintLayout) itemView.findViewById(R.id.delayed_ly);
            delayText = (TextView) itemView.findViewById(R.id.tv_delayed_group_name);
        }
    }

    /**
     * Looks up the do-not-disturb row's views and saves the name, content and icon the layout
     * starts with. onBindViewHolder restores these before each bind.
     */
    public class ItemViewHolder2 extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView contentText;
        public ConstraintLayout delayLayout;
        public TextView delayText;
        public RelativeLayout parentLayout;
        private final CharSequence defaultName;
        private final CharSequence defaultContent;
        private final Drawable defaultIcon;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            icon = (ImageView) itemView.findViewById(R.id.action_not_disturb_iv);
            nameText = (TextView) itemView.findViewById(R.id.action_not_disturb_name);
            contentText = (TextView) itemView.findViewById(R.id.action_not_disturb_content);
            defaultName = nameText.getText();
            defaultContent = contentText.getText();
            defaultIcon = icon.getDrawable();
            delayLayout = (ConstraintLayout) itemView.findViewById(R.id.delayed_ly);
            delayText = (TextView) itemView.findViewById(R.id.tv_delayed_group_name);
        }
    }

    /**
     * onPropertiesChanged runs after every onItemRemoved call. The click callbacks receive the
     * tapped view's id (swipe_layout, parent_layout or delayed_ly) and the row's action. Long
     * presses always pass swipe_layout's id.
     */
    public interface OnActionItemListener {
        void onPropertiesChanged();
        void onItemClick(int id, ActionInfo info);
        void onDelayClick(int id, ActionInfo info);
        void onItemLongClick(int id, ActionInfo info);
    }
}
