/*
 * Maps scene model strings to string and drawable resource IDs for trigger and action rows. Each
 * method compares against fixed keys with case-sensitive equals. Null, empty and unknown input
 * falls back to a default. The trigger methods handle DEVICE, GEOINTO, GEOOUTOF, TIMING, MANUAL
 * and WEATHER, and default to the manual resources. The action methods handle USER and DEVICE, and
 * default to the device resources. Only the action description also reads the current user's
 * label.
 */
package com.mm.android.inteligentscene.utils;

import android.text.TextUtils;

import com.mm.android.inteligentscene.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class TriggerModeMapper {
    public static int getActionDescriptionRes(String model) {
        // Missing user info counts as label 0. Only label 1 switches the USER description to the
        // home DND tips string.
        long vis = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        // The label is read before this check, so the user provider is queried even for empty
        // input.
        if (TextUtils.isEmpty(model)) {
            return R.string.smart_scene_device_action_discribe;
        }
        if (model.equals("USER")) {
            if (vis == 1) {
                return R.string.smart_scene_home_dnd_enable_tips;
            }
            return R.string.smart_scene_dnd_action_discribe;
        } else if (model.equals("DEVICE")) {
            return R.string.smart_scene_device_action_discribe;
        } else {
            return R.string.smart_scene_device_action_discribe;
        }
    }

    public static int getTriggerIconRes(String model) {
        if (TextUtils.isEmpty(model)) {
            return R.drawable.smart_mode_click;
        }
        if (model.equals("DEVICE")) {
            return R.drawable.smart_mode_device;
        }
        // Arriving and leaving share the location icon; only the title and subtitle tell them
        // apart.
        if (model.equals("GEOINTO")) {
            return R.drawable.smart_mode_location;
        }
        if (model.equals("GEOOUTOF")) {
            return R.drawable.smart_mode_location;
        }
        if (model.equals("TIMING")) {
            return R.drawable.smart_mode_time;
        }
        if (model.equals("MANUAL")) {
            return R.drawable.smart_mode_click;
        }
        if (model.equals("WEATHER")) {
            return R.drawable.smart_mode_weatherchanges;
        }
        // Any other model gets the manual icon, the same as empty input.
        return R.drawable.smart_mode_click;
    }

    public static int getActionIconRes(String model) {
        if (TextUtils.isEmpty(model)) {
            return R.drawable.smart_mode_device;
        }
        if (model.equals("USER")) {
            return R.drawable.smart_mode_mute;
        }
        if (model.equals("DEVICE")) {
            return R.drawable.smart_mode_device;
        }
        return R.drawable.smart_mode_device;
    }

    public static int getTriggerTitleRes(String model) {
        if (TextUtils.isEmpty(model)) {
            return R.string.smart_scene_main_trig_by_manual;
        }
        if (model.equals("DEVICE")) {
            return R.string.smart_scene_main_trig_by_device_detected;
        }
        if (model.equals("TIMING")) {
            return R.string.smart_scene_main_trig_by_schedule;
        }
        if (model.equals("GEOINTO")) {
            return R.string.smart_scene_main_trig_by_arrive_somewhere;
        }
        if (model.equals("GEOOUTOF")) {
            return R.string.smart_scene_main_trig_by_leave_somewhere;
        }
        if (model.equals("MANUAL")) {
            return R.string.smart_scene_main_trig_by_manual;
        }
        // WEATHER takes its title from the add-conditions strings, not from the trig_by family
        // used by the other triggers.
        if (model.equals("WEATHER")) {
            return R.string.smart_scene_add_conditions_weather_change;
        }
        return R.string.smart_scene_main_trig_by_manual;
    }

    public static int getTriggerSubscribeRes(String model) {
        if (TextUtils.isEmpty(model)) {
            return R.string.smart_scene_main_trig_by_manual_subscribe;
        }
        if (model.equals("DEVICE")) {
            return R.string.smart_scene_main_trig_by_device_detected_subscribe;
        }
        if (model.equals("GEOINTO")) {
            return R.string.smart_scene_main_trig_by_arrive_somewhere_subscribe;
        }
        if (model.equals("GEOOUTOF")) {
            return R.string.smart_scene_main_trig_by_leave_somewhere_subscribe;
        }
        if (model.equals("TIMING")) {
            return R.string.smart_scene_main_trig_by_schedule_subscribe;
        }
        if (model.equals("MANUAL")) {
            return R.string.smart_scene_main_trig_by_manual_subscribe;
        }
        // WEATHER uses the example string from the add-conditions family as its subtitle.
        if (model.equals("WEATHER")) {
            return R.string.smart_scene_add_conditions_weather_change_eg;
        }
        return R.string.smart_scene_main_trig_by_manual_subscribe;
    }

    public static int getActionTitleRes(String model) {
        if (TextUtils.isEmpty(model)) {
            return R.string.smart_scene_device_action;
        }
        // USER maps to the DND action title; every other model gets the device action title.
        if (model.equals("USER")) {
            return R.string.smart_scene_dnd_action;
        }
        if (model.equals("DEVICE")) {
            return R.string.smart_scene_device_action;
        }
        return R.string.smart_scene_device_action;
    }
}
