/*
 * Declares the callbacks a playback screen receives for record query results, query date updates
 * and empty-state changes, plus a static helper that can override two of the query flags.
 */
package com.mm.android.iot_play_module.plugin.view;

import com.mm.android.iot_play_module.entity.RecordResponse;
import com.mm.base.play_commponent.base.PlayerEvents;

public interface PlaybackView extends PlayerEvents {

    void onRecordQueried(long queryId, RecordResponse newRecords, boolean append
            , boolean playbackAnyway, boolean updateWindow, boolean force);
    void updateQueryDate();
    void onEmptyStateChanged(int type);


    final class PlaybackViewHelper {

        /**
         * Bit 16 of outer forces updateWindow to true and bit 32 forces force to false. For
         * example, outer 48 passes true and false whatever was given, while outer 0 passes both
         * through. A non-null inner throws instead.
         */
        public static void onQuerySuccess(PlaybackView playbackView, long queryId, RecordResponse newRecords, boolean append
                , boolean playbackAnyway, boolean updateWindow, boolean force, int outer, Object inner) {
            if (inner != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onQuerySuccess");
            } else {
                playbackView.onRecordQueried(queryId, newRecords, append, playbackAnyway
                        , (outer & 16) != 0 ? true : updateWindow
                        , (outer & 32) != 0 ? false : force);
            }
        }
    }
}
