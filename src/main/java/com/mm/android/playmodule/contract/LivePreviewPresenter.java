package com.mm.android.playmodule.contract;

/**
 * What the live preview page asks of its presenter beyond playing windows: the AR switch of the
 * selected window and the live on/off switch.
 */
public interface LivePreviewPresenter {
    /** Turns the AR overlay of the selected window on or off. */
    void onArClick();

    /** true plays the selected window live, false stops it. */
    void changeLiveState(boolean live);
}
