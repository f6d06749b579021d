package com.mm.android.messagemodule.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.util.List;

/**
 * Swipe list of the message center: one row per device channel (or accessory) with its latest alarm
 * message and unread count; swiping a row shows its delete button.
 */
public class AlarmChannelAdapter extends SwipeListAdapter<UniChannelLatestMessageInfo> {

    public AlarmChannelAdapter(int layoutId, List<UniChannelLatestMessageInfo> items, Context context,
                               OnMenuItemClickListener listener) {
        super(layoutId, items, context, listener);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, UniChannelLatestMessageInfo info, int position, ViewGroup parent) {
        ImageView cover = holder.getView(R.id.main_img);
        TextView nameTv = holder.getView(R.id.channel_name_tv);
        TextView titleTv = holder.getView(R.id.message_title_tv);
        TextView timeTv = holder.getView(R.id.message_time_tv);
        TextView unreadTv = holder.getView(R.id.unknow_message_num);

        cover.setImageResource(AlarmMessageUtils.getDeviceCoverResId(info.getAlarmMessageType(), info.getApType()));
        nameTv.setText(info.getName());
        titleTv.setText(AlarmMessageUtils.getLatestMessageText(context, info));
        // Same time format as the header rows: HH:mm for recent messages, yy/MM/dd for older ones.
        timeTv.setText(info.getTime() > 0
                ? DateUtils.formatRelativeDateWithPatterns(context, info.getTime(), "HH:mm", null, "yy/MM/dd") : "");
        int unread = info.getUnReadCount();
        unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }
}
