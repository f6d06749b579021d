/*
 * Callback for toolbar clicks, passing the toolbar view and a button code.
 */
package com.mm.android.iot_play_module.ui;

import android.view.View;

public interface ToolBarListener {
    void onToolBarClick(View v, int whichbtn);
    /**
     * 0-FOUR_SPLIT,1-DEFINITION,2-FULL_SCREEN,3-SOUND
     * 8-LIVE_PLAY,9-RECORD_PLAY,12-PROGRESS_BAR,13-SPEED
     */
}
