/*
 * A no-op ToolBarListener that ignores every toolbar click it receives.
 */
package com.mm.android.iot_play_module.ui;

import android.view.View;

public class DefaultToolBarListener implements ToolBarListener {
    @Override
    public void onToolBarClick(View v, int whichbtn) {
    }
}
