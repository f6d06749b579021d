/*
 * Shows system messages in rows of a swipe-capable list, with swiping switched off for every row.
 * Each row shows the message title, or its content when the title is empty, plus its time.
 */
package com.mm.android.messagemodule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.message.bean.UniSystemMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.util.List;

public class SystemMessageAdapter extends SwipeListAdapter<UniSystemMessageInfo> {

    public SystemMessageAdapter(int layoutId, List<UniSystemMessageInfo> datas, Context context) {
        super(layoutId, datas, context);
    }

    @Override
    public int getSwipeLayoutResourceId(int pos) {
        return R.id.swipe;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // Returning false for every position keeps rows static even though the layout holds a
        // swipe container.
        return false;
    }

    @Override
    public void convert(ViewHolder holder, UniSystemMessageInfo data, int position, ViewGroup parent) {
        final UniSystemMessageInfo msg = getItem(position);
        final TextView title_tv = (TextView) holder.getView(R.id.system_msg_title_tv);
        final TextView time_tv = (TextView) holder.getView(R.id.system_msg_time_tv);
        final String msssageto_title = msg.getTitle();
        // A null or empty title falls back to the content, so a message with only content still
        // shows text.
        String transMessageTitle = TextUtils.isEmpty(msssageto_title) ? msg.getContent() : msssageto_title;
        title_tv.setText(transMessageTitle);

        // The HH pattern gives 24-hour times, and yy keeps only the last two digits of the year.
        time_tv.setText(DateUtils.formatMillis(data.getTime(), "yy/MM/dd HH:mm:ss"));
    }
}
