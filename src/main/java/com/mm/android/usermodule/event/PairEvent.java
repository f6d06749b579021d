/*
 * StringEvent whose action is the first string; both strings are also kept in private fields.
 */
package com.mm.android.usermodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class PairEvent extends StringEvent {

    private String first;
    private String second;

    public PairEvent(String first,String second){
        super(first);
        this.first=first;
        this.second=second;
    }
}
