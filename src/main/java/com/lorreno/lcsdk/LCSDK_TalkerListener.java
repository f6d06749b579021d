package com.lorreno.lcsdk;

import com.lorreno.common.talk.TalkerListener;

/**
 * Adds a state-data callback on top of TalkerListener.
 */
public interface LCSDK_TalkerListener extends TalkerListener {

    /**
     * state data callback
     *
     * @param id
     */
    public void onDataAnalysis(String id);

}
