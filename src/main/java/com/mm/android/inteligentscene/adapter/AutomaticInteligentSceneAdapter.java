/*
 * Binds SceneInfo entries to automatic-scene rows in a RecyclerView. For each row, convert fills a
 * detail line from the first condition's entity type and sets the name, the mode icon and up to
 * six action icons through SmartSceneConfig.helper. It also marks invalid scenes and wires the
 * enable switch and a long press to the SceneActionListener given to setListener. The
 * longPressDisabled flag both hides the switch and makes the long press a no-op. setEditable
 * rebinds every row, but setLongPressDisabled does not, so a change to that flag reaches only rows
 * bound afterwards.
 */
package com.mm.android.inteligentscene.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;

public class AutomaticInteligentSceneAdapter extends CommonRecyclerViewAdapter<SceneInfo> {
    public boolean editable = true;
    /**
     * Starts true, so by default the switch is hidden and long presses do nothing until
     * setLongPressDisabled(false) is called.
     */
    public boolean longPressDisabled = true;
    /**
     * Can stay null; both click paths check it before calling.
     */
    public SceneActionListener listener;

    public AutomaticInteligentSceneAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.inteligent_scene_automatic_item);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, SceneInfo bean, int position) {
        RelativeLayout parent = holder.findViewById(R.id.parent_layout);
        ImageView view = holder.findViewById(R.id.automatic_view);
        TextView expire = holder.findViewById(R.id.automatic_expire);
        ImageView modeIcon = holder.findViewById(R.id.automatic_mode_iv);
        TextView name = holder.findViewById(R.id.automatic_name);

        TextView switchView = holder.findViewById(R.id.automatic_switch_tv);
        TextView time = holder.findViewById(R.id.automatic_time);
        LinearLayout stateLayout = holder.findViewById(R.id.automatic_state_layout);
        ImageView one = holder.findViewById(R.id.one);
        ImageView two = holder.findViewById(R.id.two);
        ImageView three = holder.findViewById(R.id.three);
        ImageView four = holder.findViewById(R.id.four);
        ImageView five = holder.findViewById(R.id.five);
        ImageView six = holder.findViewById(R.id.six);
        ImageView seven = holder.findViewById(R.id.seven);
        ImageView eight = holder.findViewById(R.id.eight);

        SceneInfo sceneInfo = getData().get(position);
        // A null entry shows the switch as off.
        switchView.setSelected(sceneInfo == null ? false : sceneInfo.isEnable());
        // Only the first condition drives the detail line; a scene with no conditions hides it.
        if (sceneInfo != null && sceneInfo.getConditionList() != null && sceneInfo.getConditionList().size() >= 1) {
            ConditionInfo conditionInfo = sceneInfo.getConditionList().get(0);
            HashMap<String, String> property = conditionInfo != null ? conditionInfo.getProperties() : new HashMap<>();
            if (conditionInfo != null && conditionInfo.getEntityType() != null) {
                // Entity types are compared ignoring case here, whereas the name logic further
                // down compares TIMING with case-sensitive equals.
                if (conditionInfo.getEntityType().equalsIgnoreCase("TIMING")) {
                    if (property != null && property.containsKey("cron")) {
                        String cronString = property.get("cron");
                        // If the helper returns an empty result, the line is hidden. A TIMING
                        // condition with no cron key leaves the line untouched.
                        String configedCron = SmartSceneConfig.helper.getCronForCurrentTime(cronString);

                        if (!TextUtils.isEmpty(configedCron)) {
                            time.setVisibility(View.VISIBLE);
                            time.setText(SmartSceneConfig.helper.getWeekdayText(configedCron, context));
                        } else {
                            time.setText("");
                            time.setVisibility(View.GONE);
                        }
                    }
                } else if (conditionInfo.getEntityType().equalsIgnoreCase("GEOINTO") || conditionInfo.getEntityType().equalsIgnoreCase("GEOOUTOF")) {
                    if (property != null && property.containsKey("address")) {
                        String address = property.get("address");
                        if (!TextUtils.isEmpty(address)) {
                            time.setVisibility(View.VISIBLE);
                            time.setText(address);
                        } else {
                            time.setText("");
                            time.setVisibility(View.GONE);
                        }
                    }
                } else if (conditionInfo.getEntityType().equalsIgnoreCase("DEVICE")) {
                    if (property != null && !property.isEmpty()) {
                        // Uses the first key of the map; an empty property map leaves the line as
                        // it is.
                        String key = property.keySet().iterator().next();
                        // Only the part before the first bar is looked up, so a key x|y becomes x.
                        if (key.contains("|")) {
                            key = key.split("\\|")[0];
                        }
                        int resId = SmartSceneConfig.helper.getMessageText(key);
                        // A result of 0 means the helper has no text for this key, because 0 is
                        // never a valid Android resource id; the line is then hidden.
                        if (resId != 0) {
                            time.setVisibility(View.VISIBLE);
                            time.setText(resId);
                        } else {
                            time.setText("");
                            time.setVisibility(View.GONE);
                        }
                    }
                } else if (conditionInfo.getEntityType().equalsIgnoreCase("WEATHER")) {
                    // Weather conditions are always shown, using the condition's own display text.
                    time.setVisibility(View.VISIBLE);
                    time.setText(conditionInfo.getShowContent());
                }
            } else {
                time.setText("");
                time.setVisibility(View.GONE);
            }
        } else {
            time.setText("");
            time.setVisibility(View.GONE);
        }

        modeIcon.setImageResource(SmartSceneConfig.helper.getSceneModeIcon(sceneInfo.getPicture()));
        HashMap<String, String> map = new HashMap<>();
        // The state row appears only when the scene has at least one action; showActionIcons then
        // decides which of its icons are visible.
        if (sceneInfo.getActionList() != null && sceneInfo.getActionList().size() >= 1) {
            showActionIcons(sceneInfo, one, two, three, four, five, six, seven, eight);
            stateLayout.setVisibility(View.VISIBLE);
        } else {
            stateLayout.setVisibility(View.GONE);
        }

        // When the first condition is a TIMING one with a cron property, the name shows the time
        // text derived from that cron. Otherwise it shows the scene's own name.
        if (!sceneInfo.getConditionList().isEmpty()) {
            ConditionInfo condition = sceneInfo.getConditionList().get(0);
            if (condition != null && condition.getEntityType() != null && condition.getEntityType().equals("TIMING") && condition.getProperties() != null && !condition.getProperties().isEmpty() && condition.getProperties().containsKey("cron")) {
                name.setText(SmartSceneConfig.helper.getTimeText(SmartSceneConfig.helper.getCronForCurrentTime(condition.getProperties().get("cron"))));
            }

            if (condition != null && condition.getEntityType() != null && condition.getEntityType().equals("TIMING") && condition.getProperties() != null && !condition.getProperties().isEmpty() && condition.getProperties().containsKey("cron")) {
                name.setText(SmartSceneConfig.helper.getTimeText(SmartSceneConfig.helper.getCronForCurrentTime(condition.getProperties().get("cron"))));
            } else {
                name.setText(sceneInfo.getName());
            }
        } else {
            name.setText(sceneInfo.getName());
        }

        // Invalid scenes show both the expire text and the overlay view. Valid ones hide both,
        // which also resets a recycled row.
        expire.setVisibility(sceneInfo.isValidScene() ? View.GONE : View.VISIBLE);
        view.setVisibility(sceneInfo.isValidScene() ? View.GONE : View.VISIBLE);
        // The listener receives the requested state, which is the opposite of the switch's current
        // selection. The switch is not toggled here; it changes only when the row is bound again
        // from the scene's isEnable value. Clicks on an invalid scene are ignored.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if ((listener != null) && sceneInfo.isValidScene()) {
                    listener.onSwitchClick(R.id.automatic_switch_tv, sceneInfo, !switchView.isSelected());
                }
                // Tracking runs on every click, including clicks that were ignored.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The switch is hidden when long presses are disabled or when the scene is invalid.
        switchView.setVisibility((longPressDisabled || !sceneInfo.isValidScene()) ? View.GONE : View.VISIBLE);
        parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Every path returns false, so Android treats the long press as not consumed.
                if (longPressDisabled) {
                    return false;
                }
                if (listener != null) {
                    listener.onItemLongClick(R.id.parent_layout, sceneInfo);
                }
                return false;
            }
        });
    }

    public void setLongPressDisabled(boolean longPressDisabled) {
        this.longPressDisabled = longPressDisabled;
    }

    /**
     * Whether a row may be moved onto the home page. Automatic rows have no move handle, so the
     * flag is only kept for callers that read it back.
     */
    public boolean moveEnabled = true;

    public void setMoveEnabled(boolean isEnabled) {
        moveEnabled = isEnabled;
    }

    /**
     * Unlike setLongPressDisabled, this rebinds all rows after changing the flag.
     */
    public void setEditable(boolean isEdit) {
        editable = isEdit;
        notifyDataSetChanged();
    }

    public void setListener(SceneActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the icon slots in order from each action's property keys, taking keys in the order the
     * map yields them. Keys equal to the helper's view-angle or show action are skipped. Every
     * other key takes the next slot, with its icon chosen from the key and its value. For example,
     * two actions with keys {a, b} and {c} fill slots one to three and leave the rest hidden.
     * Slots seven and eight are passed in but never made visible.
     */
    public void showActionIcons(SceneInfo sceneInfo, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five, ImageView six, ImageView seven, ImageView eight) {
        ImageView[] imageViews = new ImageView[]{one, two, three, four, five, six, seven, eight};
        // All slots are hidden first, so a recycled row never keeps icons from a previous scene.
        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }
        if (sceneInfo == null || sceneInfo.getActionList() == null) {
            return;
        }
        int index = 0;
        Iterator<ActionInfo> it = sceneInfo.getActionList().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ActionInfo item = it.next();
            Iterator<String> item2 = item.getProperties().keySet().iterator();
            while (true) {
                if (item2.hasNext()) {
                    String key = item2.next();
                    if (!key.equals(SmartSceneConfig.helper.getViewAngleAction()) && !key.equals(SmartSceneConfig.helper.getShowAction())) {
                        // index counts keys that received a slot, not actions, so one action with
                        // several keys uses several slots.
                        int i = index;
                        if (i == 0) {
                            one.setVisibility(View.VISIBLE);
                            one.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, item.getProperties().get(key)));
                        } else if (i == 1) {
                            two.setVisibility(View.VISIBLE);
                            two.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, item.getProperties().get(key)));
                        } else if (i == 2) {
                            three.setVisibility(View.VISIBLE);
                            three.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, item.getProperties().get(key)));
                        } else if (i == 3) {
                            four.setVisibility(View.VISIBLE);
                            four.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, item.getProperties().get(key)));
                        } else if (i == 4) {
                            five.setVisibility(View.VISIBLE);
                            five.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, item.getProperties().get(key)));
                        } else if (i == 5) {
                            six.setVisibility(View.VISIBLE);
                            six.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, item.getProperties().get(key)));
                            // the sixth slot is the last one filled; both loops stop, so later
                            // actions cannot overwrite it
                            return;
                        }
                        index++;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Row callbacks. The id argument is the resource id of the view involved: automatic_switch_tv
     * for the switch and parent_layout for the long press.
     */
    public interface SceneActionListener {
        void onSwitchClick(int id, SceneInfo sceneInfo, boolean isSelect);

        void onItemLongClick(int id, SceneInfo sceneInfo);
    }
}
