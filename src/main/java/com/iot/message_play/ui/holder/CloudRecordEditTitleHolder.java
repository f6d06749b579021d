/*
 * Binds a record's time-scope text into a title row of the cloud record list and sizes that row.
 * createHolder inflates a fixed layout, initViews caches the title view, onDataUpdated writes
 * data.getTimeScope() unchanged, and onViewCreated sets the row height from the screen height.
 */
package com.iot.message_play.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.message_play.R;
import com.iot.message_play.bean.ClouldRecordNewInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder;

public class CloudRecordEditTitleHolder extends
        BaseViewHolder<ClouldRecordNewInfo, String> {
    /**
     * 日志标签
     */
    static final String TAG = "LC_ui_MessagePlaymodule_" + CloudRecordEditTitleHolder.class.getSimpleName();

    /**
     * Inflates the fixed edit-title layout whatever layoutResId is; layoutResId is only handed on
     * to the base constructor.
     */
    public static CloudRecordEditTitleHolder createHolder(ViewGroup parent,
                                                          LayoutInflater inflater, int layoutResId, Context context) {
        View view = inflater.inflate(R.layout.iot_cloud_record_edit_title_item_layout,
                parent, false);
        return new CloudRecordEditTitleHolder(view, layoutResId, context);
    }

    public CloudRecordEditTitleHolder(View itemView, int layoutResId, Context context) {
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
        // Always false, so no two records are ever reported as holding the same data.
        return false;
    }

    @Override
    protected void onDataUpdated() {
        if(data!=null){
            titleView.setText(data.getTimeScope());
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
        // Integer division: a 2340 px tall screen gives a row of 86 px (86.67 truncated). The
        // params exist because createHolder inflated the view against its parent.
        params.height = screenHeight/27;
        view.setLayoutParams(params);
    }
}
