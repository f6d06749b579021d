/*
 * Carries a source name and a second index alongside the index and state given to PlayerWinEvent.
 * getIndex reports that second index, not the one passed to the superclass.
 */
package com.lorreno.videoview;

public class SourceInfo extends PlayerWinEvent {
    String name;
    int index2;

    SourceInfo(int index, int state, String name, int index2) {
        super(index, state);
        this.name = name;
        this.index2 = index2;
    }

    @Override
    public String getSourceName() {
        return name;
    }

    @Override
    public int getIndex() {
        return index2;
    }
}
