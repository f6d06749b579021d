/*
 * LoadSir empty-state callback that inflates the callback_no_linkage_video layout; because
 * getSuccessVisible returns false, the wrapped content stays hidden while it shows.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.mm.android.messagemodule.R;

public class LinkageVideoEmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_no_linkage_video;
    }

    @Override
    public boolean getSuccessVisible() {
        return false;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
