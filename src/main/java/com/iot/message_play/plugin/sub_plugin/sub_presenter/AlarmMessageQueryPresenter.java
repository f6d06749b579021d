/*
 * Presenter contract for querying alarm messages, bound to an AlarmMessagePlayView, with a helper
 * that fills in an omitted second flag.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter;

import com.example.kotlinlib.base_presenter.Presenter;


public interface AlarmMessageQueryPresenter extends Presenter<AlarmMessagePlayView> {
    void queryAlarmMessage(boolean b, boolean b1);

    final class AlarmMessageQueryPresenterDefaults {
        /**
         * Bit 0x2 of mask marks b1 as omitted and sets it to false; other bits leave b and b1 as
         * passed. A non-null o always throws before any query runs.
         */
        public static void queryAlarmMessage(AlarmMessageQueryPresenter $this, boolean b, boolean b1, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryAlarmMessage");
            }
            if ((mask & 0x2) != 0) {
                b1 = false;
            }
            $this.queryAlarmMessage(b, b1);
        }
    }
}
