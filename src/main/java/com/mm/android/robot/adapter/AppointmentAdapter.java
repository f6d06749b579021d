/*
 * Binds appointment rows into a swipeable list built on SwipeListAdapter, which gets the
 * item_appointment layout and the menu-click listener. For each row, convert fills in the time,
 * repeat days and clean mode, then greys the row out when the appointment is disabled. Taps on the
 * open toggle pass the row position to an optional OnItemOpenedListener.
 */
package com.mm.android.robot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.robot.R;
import com.mm.android.robot.model.AppointmentBean;
import com.mm.android.robot.sweeper.TimeUtils;

import java.util.List;

public class AppointmentAdapter extends SwipeListAdapter<AppointmentBean> {
    private final String className = AppointmentAdapter.class.getSimpleName();

    public AppointmentAdapter(List<AppointmentBean> data, Context context, SwipeListAdapter.OnMenuItemClickListener listener) {
        super(R.layout.item_appointment, data, context, listener);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.sl_appointment;
    }

    @Override
    public void convert(ViewHolder holder, final AppointmentBean data, final int position, ViewGroup parent) {
        if (data == null) {
            return;
        }

        TextView timeTv = (TextView) holder.getView(R.id.tv_appointment_time);
        TextView periodTv = (TextView) holder.getView(R.id.tv_appointment_repeat);
        TextView modeTv = (TextView) holder.getView(R.id.tv_appointment_mode);
        TextView openTv = (TextView) holder.getView(R.id.tv_appointment_open);
        timeTv.setText(data.getTime() != null ? data.getTime() : "");
        periodTv.setText(TimeUtils.formatRepeatDays(context, data.getPeriod()));

        // Any non-empty list of segment tag ids shows the room mode label; a null or empty list
        // shows the total mode label.
        if (data.getSegmentTagIds() != null && data.getSegmentTagIds().size() > 0) {
            // 分区清扫
            modeTv.setText(context.getString(R.string.sweeper_log_room_mode));
        } else {
            modeTv.setText(context.getString(R.string.sweeper_log_total_mode));
        }

        // Both branches set every enabled flag and the period colour because rows are recycled and
        // a disabled look would otherwise carry over. A disabled row also replaces the repeat-days
        // text set above with the not-used label.
        if (data.isDisable()) {
            timeTv.setEnabled(false);
            periodTv.setTextColor(ContextCompat.getColor(context, R.color.c10));
            periodTv.setText(R.string.sweeper_clean_appoint_is_not_used);
            modeTv.setEnabled(false);
            openTv.setEnabled(false);
        } else {
            timeTv.setEnabled(true);
            periodTv.setTextColor(ContextCompat.getColor(context, R.color.c41));
            modeTv.setEnabled(true);
            openTv.setEnabled(true);
        }

        // The selected state mirrors isUnlock, and the click only reports the position, so the
        // toggle changes only when the row is bound again with new data.
        openTv.setSelected(data.isUnlock());
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOpenedListener != null) {
                    itemOpenedListener.onItemOpened(position);
                }
            }
        });
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // Every row can be swiped, and getSwipeLayoutResourceId gives the same swipe layout id for
        // each position.
        return true;
    }

    public interface OnItemOpenedListener{
        public void onItemOpened(int position);
    }

    private OnItemOpenedListener itemOpenedListener;
    public void setOnItemOpenedListener(OnItemOpenedListener listener) {
        this.itemOpenedListener = listener;
    }
}
