/*
 * Turns java.util.Observable notifications into separate callbacks: update checks the type of the
 * pushed argument and calls the one matching hook. Every hook is empty here, so any behavior must
 * come from a subclass that overrides the hooks it needs.
 */
package com.mm.android.iot_play_module.plugin.live.events;

import com.mm.android.iot_play_module.plugin.event.BackToPlaybackEvent;
import com.mm.android.iot_play_module.plugin.event.BackToTheLiveEvent;
import com.mm.android.iot_play_module.plugin.event.LiveCaptureEvent;
import com.mm.android.iot_play_module.plugin.event.LiveRecordEvent;
import com.mm.android.iot_play_module.plugin.event.StreamStateEvent;
import com.mm.android.iot_play_module.plugin.event.TerminalPresenter;

import java.util.Observable;
import java.util.Observer;

import kotlin.Metadata;

@Metadata
public class PlaybackEventObserver implements Observer {

    @Override
    public void update(Observable o, Object any) {
        // A null argument, or one whose type is not listed, is ignored and no callback runs.
        if (any != null) {
            // The checks run in order and stop at the first match, so at most one hook fires per
            // notification.
            if (any instanceof BackToTheLiveEvent) {
                onBackToLive();
            } else if (any instanceof BackToPlaybackEvent) {
                onBackToPlayback();
            } else if (any instanceof LiveRecordEvent) {
                onLiveRecord();
            } else if (any instanceof LiveCaptureEvent) {
                onLiveCapture();
            } else if (any instanceof TerminalPresenter) {
                onPlaybackStateChanged();
            } else if (any instanceof StreamStateEvent) {
                onStreamStateChanged();
            }
        }

    }

    public void onPlaybackStateChanged() {

    }

    public void onLiveCapture() {

    }

    public void onLiveRecord() {
    }

    public void onBackToLive() {

    }

    public void onBackToPlayback() {

    }

    public void onStreamStateChanged() {

    }
}
