/*
 * An event that passes an empty string to StringEvent and keeps the constructor argument in its
 * own conditionId field.
 */
package com.mm.android.inteligentscene.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class SceneConditionEvent extends StringEvent {
    private String conditionId="";
    public SceneConditionEvent(String value){
        super("");
        this.conditionId=value;
    }
}
