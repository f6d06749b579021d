/*
 * View contract for an alarm record query. It shows empty or reset states, receives a
 * RecordResponse with five flags, toggles checked states per item or all at once, and removes an
 * item by index.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter;

import com.example.kotlinlib.base_presenter.BaseView;
import com.iot.message_play.bean.RecordResponse;


public interface AlarmQueryView extends BaseView {
    void showQueryEmpty();

    void resetQueryState();

    void onQuerySuccess(RecordResponse recordResponse, boolean b, boolean b1, boolean b2, boolean b3, boolean b4);

    void setItemChecked(int index, boolean checked);

    void setCheckedStates(boolean[] checkedStates);

    void removeItem(int index);

    final class AlarmQueryViewDefaults {
        /**
         * Each mask bit stands for one omitted flag: 0x8 sets b2 to true, 0x10 sets b3 to false,
         * 0x20 sets b4 to false. For example, mask 0x18 gives b2 true and b3 false, and b4 stays
         * as passed. A non-null o throws before anything is forwarded.
         */
        public static void onQuerySuccess(AlarmQueryView $this, RecordResponse recordResponse, boolean b, boolean b1, boolean b2, boolean b3, boolean b4, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onQuerySuccess");
            }
            if ((mask & 0x8) != 0) {
                b2 = true;
            }
            if ((mask & 0x10) != 0) {
                b3 = false;
            }
            if ((mask & 0x20) != 0) {
                b4 = false;
            }
            $this.onQuerySuccess(recordResponse, b, b1, b2, b3, b4);
        }
    }
}
