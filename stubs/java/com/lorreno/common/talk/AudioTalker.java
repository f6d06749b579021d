/*
 * Stand-in for com.lorreno.common.talk.AudioTalker, the media SDK's two-way audio talker (native
 * audio). Only the statistics holder the app fills while finding the talk URL is here.
 */
package com.lorreno.common.talk;

import com.lorreno.lcsdk.Data.AnalysisData;

public class AudioTalker {

    private final AnalysisData analysisData = new AnalysisData();

    public AnalysisData getAnalysisData() {
        return analysisData;
    }
}
