package com.iot.message_play.ui.load;

import com.iot.message_play.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Page shown over a list while it loads.
 */
public class MessageLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.lc_message_play_load_loading;
    }
}
