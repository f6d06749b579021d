/*
 * Turns alarm-record entries into list rows through the shared list adapter's convert callback,
 * each with an event text and a formatted time.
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

public class AlarmRecordAdapter extends CommonListAdapter<AlarmDetailInfo> {


	public AlarmRecordAdapter(List<AlarmDetailInfo> datas, Context context) {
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

		// Rows are recycled, so the divider is set in both branches. Only the final row (position
		// equal to getCount() - 1) hides it.
		if (position == getCount() - 1) {
			holder.getView(R.id.divider).setVisibility(View.GONE);
		}else{
			holder.getView(R.id.divider).setVisibility(View.VISIBLE);
		}

		// The object pair 0/5 looks up a string used as a format pattern and fills it with the
		// item's name. Every other pair shows its looked-up resource as plain text.
		if (info.getObjectH() == 0 && info.getObjectL() == 5) {
			mTextView.setText(String.format(context.getString(BleLockDataUtils.getAlarmEventStringRes(info.getObjectH(), info.getObjectL())), info.getName()));
		} else {
			mTextView.setText(BleLockDataUtils.getAlarmEventStringRes(info.getObjectH(), info.getObjectL()));
		}
		// The long literal 1000l makes the multiplication run in long arithmetic, so a large int
		// time cannot overflow before formatting.
		mTimeView.setText(BleUtils.formatTimestamp(info.getTime() * 1000l));
	}

}
