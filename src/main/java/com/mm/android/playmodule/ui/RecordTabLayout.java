/*
 * Hosts a cloud and a device record tab above a horizontal record list, all inflated from one
 * layout, with a loading bar and a tips line for empty or failed queries. Selecting either tab
 * shows the loading bar and hides the list and tips. It also styles and disables the chosen tab so
 * it cannot be clicked again until the other tab is chosen. Clicks are wrapped in a ViewHolder and
 * posted to the default EventBus. On detach the list drops its adapter and both references are
 * cleared, and the list is looked up again on reattach.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.holder.ViewHolder;
import com.mm.android.playmodule.liveplaybackmix.adapter.LiveRecordListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class RecordTabLayout extends LinearLayout implements android.view.View.OnClickListener {

    private TextView cloudTab;

    private TextView deviceTab;

    private RecyclerView recordList;

    private TextView noneTips;

    private LinearLayout noneTipsLayout;

    private LiveRecordListAdapter recordAdapter;

    private ProgressBar loadingBar;

    public RecordTabLayout(Context context) {
        super(context);
        initViews(context);
    }

    public RecordTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecordTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_module_record_tab_layout, this);
        cloudTab = (TextView) findViewById(R.id.tv_cloud_record_tab);
        deviceTab = (TextView) findViewById(R.id.tv_device_record_tab);
        recordList = (RecyclerView) findViewById(R.id.rv_record_item_list);
        loadingBar = (ProgressBar) findViewById(R.id.record_query_loading);
        noneTipsLayout = (LinearLayout) findViewById(R.id.ll_none_tips);
        noneTips = (TextView) findViewById(R.id.tv_none_tips);
        cloudTab.setOnClickListener(this);
        deviceTab.setOnClickListener(this);
        noneTips.setOnClickListener(this);
        noneTips.setVisibility(View.GONE);
        noneTipsLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(recordList.getContext().getApplicationContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recordList.setLayoutManager(layoutManager);

        ViewGroup.LayoutParams parent = ((ViewGroup) recordList .getParent()).getLayoutParams();
        // Sizes the list's parent to a 16:9 box two fifths of the screen width wide, evaluated
        // left to right in integers: a 1080-pixel width gives 1080*2/5=432, 432*9=3888, then
        // 3888/16=243 pixels.
        parent.height =recordList.getResources().getDisplayMetrics().widthPixels * 2 / 5 * 9 /16;
        ((ViewGroup) recordList.getParent()).setLayoutParams(parent);

         noneTipsText = new SpannableString(getResources()
                .getString(R.string.play_module_none_record) + getResources().getString(R.string.play_module_video_query_more_records));

         failedText = new SpannableString(getResources()
                .getString(R.string.play_module_query_failed) + getResources().getString(R.string.play_module_click_to_try_again));

        // Colors only the appended action text with c10, starting right after the first string's
        // length, so the leading message keeps the view's own color; failedText is built the same
        // way.
        noneTipsText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c10)), getResources().getString(R.string.play_module_none_record).length(), noneTipsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        failedText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c10)), getResources().getString(R.string.play_module_query_failed).length(), failedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * Both tabs start unselected, so this returns false until selectCloudTab runs.
     */
    public boolean isCloudSelected() {
        return cloudTab.isSelected();
    }

    public void selectCloudTab() {
        loadingBar.setVisibility(View.VISIBLE);
        noneTipsLayout.setVisibility(GONE);
        noneTips.setVisibility(GONE);
        recordList.setVisibility(View.GONE);
        cloudTab.setSelected(true);
        deviceTab.setSelected(false);
        cloudTab.setTextColor(getResources().getColor(R.color.c10));
        deviceTab.setTextColor(getResources().getColor(R.color.c40));
        cloudTab.setBackgroundResource(R.drawable.play_module_video_control_record_tab_selected);
        deviceTab.setBackgroundColor(getResources().getColor(R.color.c43));

        // The selected tab is disabled, so clicking it again fires nothing.
        cloudTab.setEnabled(false);
        deviceTab.setEnabled(true);
    }

    public void selectDeviceTab() {
        loadingBar.setVisibility(View.VISIBLE);
        noneTips.setVisibility(GONE);
        noneTipsLayout.setVisibility(GONE);
        recordList.setVisibility(View.GONE);
        deviceTab.setSelected(true);
        cloudTab.setSelected(false);
        cloudTab.setTextColor(getResources().getColor(R.color.c40));
        deviceTab.setTextColor(getResources().getColor(R.color.c10));
        deviceTab.setBackgroundResource(R.drawable.play_module_video_control_record_tab_selected);
        cloudTab.setBackgroundColor(getResources().getColor(R.color.c43));

        cloudTab.setEnabled(true);
        deviceTab.setEnabled(false);
    }

    public RecordInfo getFirstRecordInList() {
        // Index 1 is taken when the cloud tab is selected and 0 otherwise, and only when the
        // adapter holds at least two items; with fewer, the result is null.
        int selectIndex = isCloudSelected() ? 1 : 0;
        RecordInfo recordInfo = null;
        if ((recordAdapter.getItemCount() >= 2)){
            recordInfo = recordAdapter.getRecord(selectIndex);
        }
        return recordInfo;

    }


    SpannableString noneTipsText;
    SpannableString failedText;


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cloud_record_tab){
            selectCloudTab();
        }else if (v.getId() == R.id.tv_device_record_tab){
            selectDeviceTab();
        }else if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Posted after any tab change, so a receiver already sees the new selected state through
        // isCloudSelected.
        EventBus.getDefault().post(new ViewHolder(v));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the reference that onDetachedFromWindow set to null.
        if (recordList == null) {
            recordList = (RecyclerView) findViewById(R.id.rv_record_item_list);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The adapter is detached and emptied when the view leaves the window, and both fields are
        // set to null; recordList is looked up again when the view is reattached.
        if (recordList != null) {
            recordList.setAdapter(null);
            if (recordAdapter != null) {
                recordAdapter.clear();
                recordAdapter.notifyDataSetChanged();
                recordAdapter = null;
            }
            recordList = null;

        }
    }
}
