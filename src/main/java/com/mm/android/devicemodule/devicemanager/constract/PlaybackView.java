/*
 * Presenter contract that starts playback and reports whether it is playing.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface PlaybackView extends MvpPresenter{

    void startPlayback();

    boolean isPlaying();

}
