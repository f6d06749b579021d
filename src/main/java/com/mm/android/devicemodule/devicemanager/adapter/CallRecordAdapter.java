/*
 * Shows door call records in a simple list, binding each record's status text and its local time
 * into one row layout. The status decides both the label, through getStatusStringRes, and the text
 * colors. Rows are filled one at a time by convert, which the shared list base class invokes.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class CallRecordAdapter extends CommonListAdapter<CallRecordInfo> {

    public CallRecordAdapter(List<CallRecordInfo> list, Context context) {
        super(R.layout.item_call_record_list, list, context);
    }

    @Override
    public void convert(ViewHolder helper, CallRecordInfo item, int position, ViewGroup parent) {
        TextView nameView = (TextView) helper.getView(R.id.call_record_name);
        TextView timeView = (TextView) helper.getView(R.id.call_record_time);

        // The views are looked up before this check, but a null record leaves the row as it was.
        if (item == null) {
            return;
        }
        // The divider is hidden only on the last row. For example, with 5 records, position 4
        // hides it and positions 0 to 3 show it.
        if (position == getCount() - 1) {
            helper.getView(R.id.divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.divider).setVisibility(View.VISIBLE);
        }

        nameView.setText(getStatusStringRes(item.getStatus()));

        // The stored local time is a compact timestamp matching the pattern. It is re-shown with a
        // two-digit year and slashes, using the US-locale formatter from DateUtils.
        Date date = DateUtils.parseDate(item.getLocalTime(), "yyyyMMdd'T'HHmmss");
        date = new Date(date.getTime());
        timeView.setText(DateUtils.createUsFormat("yy/MM/dd HH:mm:ss").format(date));

        // Records with the answer status get colors c40 and c51, and every other status uses c30
        // for both texts.
        boolean isIncomingCallFail = item.getStatus() == CallRecordInfo.CallStatus.answer;
        if (isIncomingCallFail) {
            nameView.setTextColor(context.getResources().getColor(R.color.c40));
            timeView.setTextColor(context.getResources().getColor(R.color.c51));
        } else {
            nameView.setTextColor(context.getResources().getColor(R.color.c30));
            timeView.setTextColor(context.getResources().getColor(R.color.c30));
        }
    }

    /**
     * Returns a string resource id. The call status and any status not listed in the switch both
     * fall back to the refuse text.
     */
    public int getStatusStringRes(CallRecordInfo.CallStatus status) {
        int typeStringRes = R.string.device_manager_call_status_refuse;
        switch (status) {
            case call:
                typeStringRes = R.string.device_manager_call_status_refuse;
                break;
            case answer:
                typeStringRes = R.string.device_manager_call_status_answer;
                break;
            default:
                break;
        }
        return typeStringRes;
    }
}
