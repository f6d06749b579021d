package com.mm.android.playmodule.contract;

/**
 * What the live preview page asks of its presenter beyond playing windows: the all-records button
 * of the selected window and the live on/off switch.
 */
public interface LivePreviewPresenter {
    /** Opens the record manager of the selected window (all its records). */
    void onArClick();

    /** true plays the selected window live, false stops it. */
    void changeLiveState(boolean live);
}
