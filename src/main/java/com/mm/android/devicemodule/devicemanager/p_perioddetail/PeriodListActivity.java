/*
 * Shows a device's time slices grouped by period and opens a settings screen for one of them. A
 * subclass supplies the presenter, the description and sample text, and the settings activity
 * class. The presenter pushes data back through setPeriodMap and refreshPeriodMap. The list and
 * the title's setting button start disabled in initView and are enabled in this code only by
 * refreshPeriodMap. Edits made on the settings screen come back through onActivityResult, which
 * goes to the presenter. Leaving by back or by title type 1 returns the presenter's current slices
 * as an OK result.
 */
package com.mm.android.devicemodule.devicemanager.p_perioddetail;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.PeriodAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.PeriodMapView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public abstract class PeriodListActivity<T extends TimeSliceEditView> extends BaseManagerFragmentActivity<T> implements PeriodMapView, CommonSettingTitle.OnTitleClickListener {

    protected CommonSettingTitle settingTitle;
    protected TextView sampleView, descriptionView;
    protected ListView periodList;
    protected PeriodAdapter periodAdapter;

    @Override
    protected View getContentView(){
        settingTitle = findViewById(R.id.period_list_title);
        settingTitle.setTitleInfo(R.string.device_manager_period_setting, R.drawable.selector_common_title_setting);
        settingTitle.setOnTitleClickListener(this);
        return settingTitle;
    }

    @Override
    public void refreshPeriodMap() {
        // Type 2 is the setting button, which onTitleClick maps to opening the settings screen at
        // position 0.
        settingTitle.setSettingEnabled(true, 2);
        periodList.setEnabled(true);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    protected void initListeners() {
        // The view lookups in getContentView and initView depend on this layout.
        setContentView(R.layout.activity_period_list);
    }

    protected abstract String getDescription();

    protected abstract String getSample();

    protected abstract TimeSliceEditView createPresenter();

    protected abstract Class<? extends PeriodSettingActivity> getSettingActivityClass(Bundle bundle);

    /**
     * Reuses the launching intent, so the settings screen receives the original extras plus the
     * slice list, the sensitivity text and the tapped position.
     */
    public void openPeriodSetting(int position) {
        Intent in = getIntent();
        Bundle extras;
        if (in.getExtras() == null) {
            extras = new Bundle();
        } else {
            // getExtras returns a copy, so these additions reach the intent only through putExtras
            // below.
            extras = getIntent().getExtras();
        }
        extras.putSerializable("TIME_SLICES_LIST", presenter.getTimeSlices()); // 传递时间段表
        extras.putSerializable("DETECTION_SENSITIVITY_MODE", presenter.getSliceText());
        extras.putInt("PERIOD_POS", position);
        // The subclass picks the target class after the extras are filled, so it can choose by
        // their contents.
        in.setClass(this, getSettingActivityClass(extras));
        in.putExtras(extras);
        // The result for request 204 arrives in onActivityResult and is handed to the presenter.
        startActivityForResult(in, 204);
    }

    @Override
    protected void initView() {
        super.initView();
        descriptionView = (TextView) findViewById(R.id.text_period_description);
        sampleView = (TextView) findViewById(R.id.text_period_sample);
        descriptionView.setText(getDescription());
        sampleView.setText(getSample());
        periodList = (ListView) findViewById(R.id.period_list);
        periodAdapter = new PeriodAdapter(this);
        periodList.setAdapter(periodAdapter);
        // saveTimeSlices is posted to run 100 ms after initView returns, not inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.saveTimeSlices();
            }
        }, 100);
        // The list stays disabled, and taps are ignored, until refreshPeriodMap enables it.
        periodList.setEnabled(false);
        periodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPeriodSetting(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        settingTitle.setSettingEnabled(false, 2);
    }

    @Override
    public void setPeriodMap(Map<InterfaceConstant$Period, List<TimeSlice>> periodMap) {
        periodAdapter.updateSlices(periodMap);
        periodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreInit() {
        // onPreInit must run before initView and initData, because both call presenter.
        presenter = (T) createPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back returns the presenter's current slices as RESULT_OK before the default back
        // handling finishes the screen.
        Intent in = new Intent();
        in.putExtra("TIME_SLICES_LIST", presenter.getTimeSlices());
        setResult(Activity.RESULT_OK, in);
        super.onBackPressed();
    }

    @Override
    public void onTitleClick(int type) {
        // Type 2 opens settings for the first period. Type 1 returns the slices the same way as
        // back. Other types are ignored.
        switch (type) {
            case 2:
                openPeriodSetting(0);
                break;
            case 1:
                Intent in = new Intent();
                in.putExtra("TIME_SLICES_LIST", presenter.getTimeSlices());
                setResult(Activity.RESULT_OK, in);
                finish();
                break;
        }
    }
}
