package com.mm.android.devicehomemodule.p_home;

import android.view.MotionEvent;

/**
 * An adapter of MyRecyclerView that watches the list's touches: it hears each press and may take
 * the release for itself.
 */
public interface TouchInterceptor {
    void onTouchDown(MotionEvent event);

    boolean shouldInterceptTouchUp(MotionEvent event);
}
