/*
 * Callback pair marking the start and end of a pull gesture.
 */
package com.mm.android.inteligentscene.refreshlayout.library;

public interface PullStateListener {
    void onPullStart();
    void onPullEnd();
}
