/*
 * Shows a record's time scope as an hours-and-minutes title row in the cloud record grid and sizes
 * that row. createHolder picks the older or the standard title layout from isOlder, initViews
 * caches the title view, onDataUpdated reformats data.getTimeScope() from HH:mm:ss to HH:mm, and
 * onViewCreated sets the row height to a fraction of the screen height.
 */
package com.iot.message_play.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.message_play.R;
import com.iot.message_play.bean.ClouldRecordNewInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder;

public class CloudRecordGridTitleHolder extends
        BaseViewHolder<ClouldRecordNewInfo, String> {
    /**
     * 日志标签
     */
    static final String TAG = "LC_ui_MessagePlaymodule_" + CloudRecordGridTitleHolder.class.getSimpleName();

    public static CloudRecordGridTitleHolder createHolder(ViewGroup parent,
                                                              LayoutInflater inflater, int layoutResId, Context context,boolean isOlder) {
        // isOlder only selects which layout is inflated; it is not stored on the holder.
        View view = inflater.inflate(isOlder?R.layout.iot_cloud_record_older_edit_title_item_layout:R.layout.iot_cloud_record_edit_title_item_layout,
                parent, false);
        return new CloudRecordGridTitleHolder(view, layoutResId, context);
    }

    public CloudRecordGridTitleHolder(View itemView, int layoutResId, Context context) {
        super(itemView, layoutResId, context);
    }

    TextView titleView;
    protected boolean enableItemClick() {
        return true;
    }

    @Override
    protected void onBindData(ClouldRecordNewInfo data) {

    }

    @Override
    protected boolean isSameData(ClouldRecordNewInfo newObj,
                                              ClouldRecordNewInfo oldObj) {
        // Always false, so no two records are ever treated as the same data.
        return false;
    }

    @Override
    protected void onDataUpdated() {
            if(data!=null){
                String currDateStr = data.getTimeScope();
                // For example "14:05:30" becomes "14:05".
                String locationTime = DateUtils.convertDateFormat(currDateStr, "HH:mm:ss", "HH:mm");
                titleView.setText(locationTime);
            }
    }

    @Override
    protected void initViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_title);
    }
    @Override
    public void onViewCreated(View view) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        LogUtils.log(TAG,"initLayoutParams,screenWidth == "+screenWidth+" ,screenHeight == "+screenHeight);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer division: on a 2400 px tall screen the row is 88 px (2400/27 = 88.9, truncated).
        params.height = screenHeight/27;
        view.setLayoutParams(params);
    }
}
