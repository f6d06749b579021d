/*
 * Lists smart-lock temporary keys, each with its name, a local time derived from a UTC string, the
 * key text and a status image and colour. getStatusTime picks which timestamp to show from the
 * key's status, convert parses and shifts it for display, and a row tap passes the row position to
 * an optional listener set through setListener.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.SmartLockSnapKeyInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SnapKeyAdapter extends CommonListAdapter<SmartLockSnapKeyInfo> {

    /**
     * Uses a two-digit year and a 24-hour clock; one instance is reused for every row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
    private OnSnapKeyClickListener listener;

    public SnapKeyAdapter(List<SmartLockSnapKeyInfo> items, Context context) {
        super(R.layout.item_snap_key_list, items, context);
    }

    @Override
    public void convert(ViewHolder vh, SmartLockSnapKeyInfo item, final int position, ViewGroup parent) {

        RelativeLayout mRlItem = (RelativeLayout)vh.getView(R.id.item_rl);
        TextView mSnapKeyName = (TextView)vh.getView(R.id.snap_key_name);
        TextView mSnapKeyTime = (TextView)vh.getView(R.id.snap_key_time);
        TextView mSnapKeyNumber = (TextView)vh.getView(R.id.snap_key_number);
        ImageView mSnapKeyStatus = (ImageView)vh.getView(R.id.snap_key_status);

        // A null item returns before any text, image or click handler is set.
        if (item == null) {
            return;
        }
        mSnapKeyName.setText(item.getName());

        String timeStr = getStatusTime(item);
        // An empty string from getStatusTime skips setting the time text.
        if (!TextUtils.isEmpty(timeStr)) {
            // The string is read in the form yyyyMMdd'T'HHmmss'Z', then shifted by the local
            // offset from DateUtils, given in seconds; an offset of 3600 adds 3,600,000 ms, so
            // 10:00 becomes 11:00.
            long value = DateUtils.parseDate(timeStr, "yyyyMMdd'T'HHmmss'Z'").getTime();
            long newValue = value + DateUtils.getLocaleZoneOffsetSeconds() * 1000;
            Date data = new Date(newValue);
            mSnapKeyTime.setText(dateFormat.format(data));
        }

        // Each of the three statuses sets its own image and text colour; both ids start at 0.
        int resNormalId = 0, colorId = 0;
        if (item.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed) {
            resNormalId = R.drawable.pic_defaultpage_temporarykey_useing;
            colorId = R.color.c10;
        } else if (item.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.bUsed) {
            resNormalId = R.drawable.pic_defaultpage_temporarykey_used;
            colorId = R.color.c41;
        } else if (item.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed){
            resNormalId = R.drawable.pic_defaultpage_temporarykey_failure;
            colorId = R.color.c42;
        }

        mSnapKeyNumber.setText(item.getSnapKey());
        mSnapKeyNumber.setTextColor(context.getResources().getColor(colorId));
        mSnapKeyStatus.setImageResource(resNormalId);

        mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is optional and receives only the position captured when this
                    // row was bound.
                    listener.onSnapKeyClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public String getStatusTime(SmartLockSnapKeyInfo snapKeyInfo) {
        String timeStr = "";
        if (null == snapKeyInfo) {
            return timeStr;
        }
        // Unused keys show their creation time, used and failed keys show getUtcTime, and any
        // other status or a null key yields an empty string.
        if (snapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed) {
            timeStr = snapKeyInfo.getCreateUtcTime();
        } else if (snapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed){
            timeStr = snapKeyInfo.getUtcTime();
        } else if (snapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.bUsed) {
            timeStr = snapKeyInfo.getUtcTime();
        }
        return timeStr;
    }

    public void setListener(OnSnapKeyClickListener listener) {
        this.listener = listener;
    }

    public interface OnSnapKeyClickListener {
        void onSnapKeyClick(int position);
    }
}
