/*
 * Built the same way as the scene id event, but the constructor argument is kept as the scene name
 * and read through getSceneName.
 */
package com.mm.android.inteligentscene.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class SceneNameEvent extends StringEvent {
    private String sceneName="";
    public SceneNameEvent(String value){
        super("");
        this.sceneName=value;
    }

    public String getSceneName(){
        return sceneName;
    }
}
