/*
 * Turns call-related records, which use the same AlarmDetailInfo entity and alarm-record row
 * layout, into rows with an event text and a formatted time.
 */
package com.mm.android.blelockmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.entity.bleEntity.AlarmDetailInfo;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class CallRecordAdapter extends CommonListAdapter<AlarmDetailInfo> {


    public CallRecordAdapter(List<AlarmDetailInfo> datas, Context context) {
        super(R.layout.item_alarm_recond_list, datas, context);
    }


    @Override
    public void convert(ViewHolder holder, AlarmDetailInfo info, int position, ViewGroup parent) {
        TextView mTextView;
        TextView mTimeView;

        mTextView = (TextView) holder.getView(R.id.alarm_record_name);
        mTimeView = (TextView) holder.getView(R.id.alarm_record_time);
        if (info == null) {
            return;
        }

        // Holders are reused, so both divider states are set; only the last position hides it.
        if (position == getCount() - 1) {
            holder.getView(R.id.divider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.divider).setVisibility(View.VISIBLE);
        }

        // The checks run in order. Object pair 0/1 gets a fixed doorbell string instead of the
        // lookup, and pair 0/5 fills the looked-up format string with the item's name. Any other
        // pair shows the looked-up resource as is.
        if (info.getObjectH() == 0 && info.getObjectL() == 1) {
            mTextView.setText(R.string.smart_scene_doorbell_called);
        } else if (info.getObjectH() == 0 && info.getObjectL() == 5) {
            mTextView.setText(String.format(context.getString(BleLockDataUtils.getAlarmEventStringRes(info.getObjectH(), info.getObjectL())), info.getName()));
        } else {
            mTextView.setText(BleLockDataUtils.getAlarmEventStringRes(info.getObjectH(), info.getObjectL()));
        }
        // The long literal 1000l keeps the multiplication in long arithmetic, so an int time
        // cannot overflow.
        mTimeView.setText(BleUtils.formatTimestamp(info.getTime() * 1000l));
    }

}
