/*
 * An event whose base StringEvent value is empty; the scene id passed in is stored separately and
 * read through getSceneId.
 */
package com.mm.android.inteligentscene.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class SceneIdEvent extends StringEvent {
    private String sceneId="";
    public SceneIdEvent(String value){
        super("");
        this.sceneId=value;
    }

    public String getSceneId(){
        return sceneId;
    }
}
