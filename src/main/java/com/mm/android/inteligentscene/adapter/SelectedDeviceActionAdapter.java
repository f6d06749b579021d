/*
 * Binds each action a device offers in a scene as a row of up to three mutually exclusive toggle
 * options, one per value in the action's enumeration, plus an optional viewing-angle entry. The
 * chosen value per action lives in selectionMap. convert reads it to check the matching toggle,
 * and each option click writes or removes that entry, calls the listener and rebinds every row so
 * the other toggles clear. Option texts and icons come from SmartSceneConfig.helper lookups keyed
 * on action code and value, with fixed defaults when a lookup returns 0. The third option is used
 * only for the push-remind action.
 */
package com.mm.android.inteligentscene.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class SelectedDeviceActionAdapter extends CommonRecyclerViewAdapter<GetDeviceActionInfo.DeviceActionInfo> {
    public DeviceActionListener listener;
    /**
     * Chosen value for each action, keyed by action code and holding one of that action's
     * enumeration entries; the key is absent when nothing is chosen. convert reads it and the
     * click handlers write it.
     */
    private HashMap<String, String> selectionMap = new HashMap<String, String>();
    public SceneDeviceInfo deviceInfo;
    /**
     * Together with a non-null deviceInfo, turns on the viewing-angle entry for record-video
     * actions.
     */
    public boolean viewingAngleEnabled = false;

    public SelectedDeviceActionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.selected_device_action_item_layout);
    }

    @Override
    public void convert(final CommonRecyclerViewHolder commonRecyclerViewHolder, final GetDeviceActionInfo.DeviceActionInfo deviceActionInfo, int position) {
        final LinearLayout openLayout = (LinearLayout)commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_open_layout);
        final LinearLayout layout = (LinearLayout)commonRecyclerViewHolder.findViewById(R.id.parent);
        TextView openName = (TextView) commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_open_name);
        ImageView openIcon = (ImageView) commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_open_icon);
        final LinearLayout thirdLayout = (LinearLayout)commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_third_layout);
        TextView thirdName = (TextView) commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_third_name);
        ImageView thirdIcon = (ImageView) commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_third_icon);
        final ImageView thirdIv = (ImageView) commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_third_iv);
        
        // 文字图标
        int openNameText = 0;
        int openIconIcon = 0;
        // Text and icon come from the first enumeration value; with an empty enumeration both stay
        // 0 and the defaults below are used.
        if (deviceActionInfo.getEnumeration().size()>0) {
            openNameText = SmartSceneConfig.helper.getSceneActionText(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(0));
            openIconIcon = SmartSceneConfig.helper.getDeviceSettingIcon(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(0));
        }

        // A zero lookup falls back to the do-not-disturb text. With an empty enumeration
        // openNameText is 0, so the ternary never evaluates get(0).
        openName.setText(openNameText==0 ? R.string.smart_scene_action_dnd_on : SmartSceneConfig.helper.getSceneActionText(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(0)));
        openIcon.setImageResource(openIconIcon==0 ? R.drawable.dsetting_icon_erji_motion : openIconIcon);

        final ImageView openIv = (ImageView)commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_open_iv);

        final LinearLayout closeLayout = (LinearLayout)commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_close_layout);
        TextView closeName = (TextView) commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_close_name);
        ImageView closeIcon = (ImageView) commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_close_icon);
        // The second option appears only when the action has at least two values.
        closeLayout.setVisibility(deviceActionInfo.getEnumeration().size()>1 ? View.VISIBLE : View.GONE );

        // The second name is set only when its lookup returns a positive resource id.
        if (deviceActionInfo.getEnumeration().size()>1&&SmartSceneConfig.helper.getSceneActionText(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(1))>0)
            closeName.setText(SmartSceneConfig.helper.getSceneActionText(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(1)));
        final ImageView closeIv = (ImageView)commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_close_iv);;

        // With a single value only the first toggle is in use; it is checked when the stored value
        // for this action equals that value.
        if (deviceActionInfo.getEnumeration().size()==1) {
            if (this.selectionMap.containsKey(deviceActionInfo.getAction()) && this.selectionMap.get(deviceActionInfo.getAction()).equals(deviceActionInfo.getEnumeration().get(0))) {
                openIv.setSelected(true);
            } else {
                openIv.setSelected(false);
            }
        }

        // Hidden first so that rows bound for other actions never show it; only the push-remind
        // branch may reveal it.
        thirdLayout.setVisibility(View.GONE);
        if (deviceActionInfo.getAction().equals(SmartSceneConfig.helper.getPushRemindCode())) {
            // Only a three-value push-remind action reveals the third option, overwriting the
            // looked-up text and icon with those of value 2.
            if (deviceActionInfo.getEnumeration().size()==3) {
                thirdLayout.setVisibility(View.VISIBLE);
                openNameText = SmartSceneConfig.helper.getSceneActionText(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(2));
                openIconIcon = SmartSceneConfig.helper.getDeviceSettingIcon(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(2));
            }
            // If the enumeration is not exactly 3, openNameText still holds the index-0 result,
            // and the third layout stays hidden.
            thirdName.setText(openNameText==0 ? R.string.smart_scene_action_dnd_on : openNameText);
            thirdIcon.setImageResource(openIconIcon==0 ? R.drawable.dsetting_icon_erji_motion : openIconIcon);
            thirdIcon.setVisibility(View.VISIBLE);
            if (deviceActionInfo.getEnumeration().size()>1)
                closeIcon.setImageResource(SmartSceneConfig.helper.getDeviceSettingIcon(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(1)));
            closeIcon.setVisibility(View.VISIBLE);

        }

        LinearLayout viewingAngleLayout = (LinearLayout)commonRecyclerViewHolder.findViewById(R.id.selected_device_action_item_viewing_angle_layout);;
        // Shown only when a device is set, viewing angle is enabled, and the action equals either
        // of the two record-video codes from the config helper.
        viewingAngleLayout.setVisibility((deviceInfo!=null && this.viewingAngleEnabled && (deviceActionInfo.getAction().equals(SmartSceneConfig.helper.getRecordVideoAction()) || deviceActionInfo.getAction().equals(SmartSceneConfig.helper.getRecordVideoCode()))) ? View.VISIBLE  : View.GONE);
        // For two or more values, the stored value decides which of the first two toggles is
        // checked. For example, a stored value equal to enumeration[1] checks close and clears
        // open, and no match clears both.
        if (deviceActionInfo.getEnumeration().size()>=2) {
            if (this.selectionMap!=null && this.selectionMap.containsKey(deviceActionInfo.getAction()) && this.selectionMap.get(deviceActionInfo.getAction()).equals(deviceActionInfo.getEnumeration().get(0))) {
                openIv.setSelected(true);
                closeIv.setSelected(false);
            } else if (this.selectionMap!=null && this.selectionMap.containsKey(deviceActionInfo.getAction()) && this.selectionMap.get(deviceActionInfo.getAction()).equals(deviceActionInfo.getEnumeration().get(1))) {
                closeIv.setSelected(true);
                openIv.setSelected(false);
            } else {
                openIv.setSelected(false);
                closeIv.setSelected(false);
            }
        }
        // Three-value actions repeat the check with the third toggle included, so it is cleared
        // when value 0 or 1 is stored and checked when value 2 is.
        if (deviceActionInfo.getEnumeration().size()==3) {
            if (this.selectionMap!=null && this.selectionMap.containsKey(deviceActionInfo.getAction()) && this.selectionMap.get(deviceActionInfo.getAction()).equals(deviceActionInfo.getEnumeration().get(0))) {
                openIv.setSelected(true);
                closeIv.setSelected(false);
                thirdIv.setSelected(false);
            } else if (this.selectionMap!=null && this.selectionMap.containsKey(deviceActionInfo.getAction()) && this.selectionMap.get(deviceActionInfo.getAction()).equals(deviceActionInfo.getEnumeration().get(1))) {
                closeIv.setSelected(true);
                openIv.setSelected(false);
                thirdIv.setSelected(false);
            } else if (this.selectionMap!=null && this.selectionMap.containsKey(deviceActionInfo.getAction()) && this.selectionMap.get(deviceActionInfo.getAction()).equals(deviceActionInfo.getEnumeration().get(2))) {
                thirdIv.setSelected(true);
                closeIv.setSelected(false);
                openIv.setSelected(false);
            } else {
                openIv.setSelected(false);
                closeIv.setSelected(false);
                thirdIv.setSelected(false);
            }
        }

        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // The toggle flips from the state set during binding, so clicking an already
                // checked option clears the choice for this action.
                openIv.setSelected(!openIv.isSelected());
                if (openIv.isSelected()) {
                    if (SelectedDeviceActionAdapter.this.selectionMap!=null && SelectedDeviceActionAdapter.this.selectionMap.containsKey(deviceActionInfo.getAction())) {
                        SelectedDeviceActionAdapter.this.selectionMap.remove(deviceActionInfo.getAction());
                    }
                    // The map keeps one value per action, so choosing this option replaces any
                    // other option's value. The rebind below then unchecks the row's other
                    // toggles.
                    SelectedDeviceActionAdapter.this.selectionMap.put(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(0));
                } else {
                    if (SelectedDeviceActionAdapter.this.selectionMap!=null && SelectedDeviceActionAdapter.this.selectionMap.containsKey(deviceActionInfo.getAction())) {
                        SelectedDeviceActionAdapter.this.selectionMap.remove(deviceActionInfo.getAction());
                    }
                }
                // The listener is called after the map is updated, so it can read the new choice
                // through getSelectionMap.
                if (SelectedDeviceActionAdapter.this.listener!=null) {
                    SelectedDeviceActionAdapter.this.listener.onActionSelected(view.getId(), deviceActionInfo);
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                closeIv.setSelected(!closeIv.isSelected());
                if (closeIv.isSelected()) {
                    if (SelectedDeviceActionAdapter.this.selectionMap.containsKey(deviceActionInfo.getAction())) {
                        SelectedDeviceActionAdapter.this.selectionMap.remove(deviceActionInfo.getAction());
                    }
                    // Stores value 1 for this action, in the same way the first toggle stores
                    // value 0.
                    SelectedDeviceActionAdapter.this.selectionMap.put(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(1));
                } else {
                    if (SelectedDeviceActionAdapter.this.selectionMap.containsKey(deviceActionInfo.getAction())) {
                        SelectedDeviceActionAdapter.this.selectionMap.remove(deviceActionInfo.getAction());
                    }
                }
                if (SelectedDeviceActionAdapter.this.listener!=null) {
                    SelectedDeviceActionAdapter.this.listener.onActionSelected(view.getId(), deviceActionInfo);
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                thirdIv.setSelected(!thirdIv.isSelected());
                if (thirdIv.isSelected()) {

                    SelectedDeviceActionAdapter.this.selectionMap.remove(deviceActionInfo.getAction());
                    // Stores value 2; removing first and then putting leaves exactly one entry for
                    // the action.
                    SelectedDeviceActionAdapter.this.selectionMap.put(deviceActionInfo.getAction(), deviceActionInfo.getEnumeration().get(2));
                } else {
                    SelectedDeviceActionAdapter.this.selectionMap.remove(deviceActionInfo.getAction());
                }
                if (SelectedDeviceActionAdapter.this.listener!=null) {
                    SelectedDeviceActionAdapter.this.listener.onActionSelected(view.getId(), deviceActionInfo);
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        // Only forwards the click; neither the selection map nor the rows change.
        viewingAngleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (SelectedDeviceActionAdapter.this.listener!=null) {
                    SelectedDeviceActionAdapter.this.listener.onViewingAngleClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Returns the adapter's own map rather than a copy, so changes the caller makes show on the
     * next bind.
     */
    public HashMap<String, String> getSelectionMap() {
        return this.selectionMap;
    }

    /**
     * Adopts the given map as is; later clicks write into it and convert reads from it.
     */
    public void setSelectionMap(HashMap<String, String> map) {
        this.selectionMap = map;
    }

    /**
     * Triggers no rebind; the new value takes effect the next time rows are bound.
     */
    public void setViewingAngleEnabled(boolean enabled) {
        this.viewingAngleEnabled = enabled;
    }

    public void setListener(DeviceActionListener listener) { this.listener = listener; }

    public void setDeviceInfo(SceneDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * onActionSelected receives the id of the clicked option layout together with that action's
     * data.
     */
    public interface DeviceActionListener {
        public abstract void onActionSelected(int resId, GetDeviceActionInfo.DeviceActionInfo info);
        public abstract void onViewingAngleClick();
    }
}
