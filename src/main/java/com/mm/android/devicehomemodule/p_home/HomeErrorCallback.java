package com.mm.android.devicehomemodule.p_home;

import com.kingja.loadsir.callback.Callback;
import com.mm.android.devicehomemodule.R;

/**
 * Page the device home shows over its group pages when the home could not be loaded or there is
 * no family yet; tapping it goes to the home's reload listener.
 */
public class HomeErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.home_error_callback_layout;
    }
}
