/*
 * An event that pairs an action string, passed up to StringEvent, with a Bundle payload. The four
 * static strings are the action values for adding an action, updating an action, updating a
 * condition and closing the condition screen.
 */
package com.mm.android.inteligentscene.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class RnBundleEvent extends StringEvent {
    Bundle bundle;
    public static String ACTION_ADD="add_rn_intelligent_action";
    public static String ACTION_UPDATE="update_rn_intelligent_action";
    public static String CONDITION_UPDATE="update_rn_intelligent_condition";
    public static String CONDITION_ACTIVITY_CLOSE="close_rn_condition_activity";

    public RnBundleEvent(String value,Bundle bundle){
        super(value);
        this.bundle=bundle;
    }

    public Bundle getBundle(){
        return bundle;
    }

}
