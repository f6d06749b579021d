/*
 * Base presenter that holds the PlayerContext it was built with; getView returns it until
 * onDestroy sets it to null, and onCreate does nothing.
 */
package com.mm.android.playmodule.liveplay;

import com.mm.android.playmodule.playback2.Lifecycle2;
import com.mm.android.playmodule.playback2.PlayerContext;

public abstract class BasePresenter2 implements Lifecycle2 {
    private PlayerContext view;

    BasePresenter2(PlayerContext context, String TAG) {
        this.view = context;
    }

    PlayerContext getView() {
        return view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        view = null;
    }

}
