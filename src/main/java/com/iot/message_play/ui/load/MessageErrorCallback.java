package com.iot.message_play.ui.load;

import com.iot.message_play.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Page shown over a list that could not be loaded; tapping it loads again.
 */
public class MessageErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.lc_message_play_load_error;
    }
}
