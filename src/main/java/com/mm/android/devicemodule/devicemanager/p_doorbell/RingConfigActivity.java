/*
 * Lets the user choose a ring from a list, comparing the ring checked at load time (savedIndex)
 * with the last one tapped (selectedIndex). The save button is enabled only while the two differ,
 * and that same difference drives the not-saved prompt. Each tap immediately passes the ring index
 * to presenter.setChimeMode. Save passes selectedIndex to presenter.setChimeVolume. The list is
 * requested about 100 ms after view setup and arrives through showRings.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.RingsAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChannelListView;
import com.mm.android.devicemodule.devicemanager.constract.RingsView;
import com.mm.android.devicemodule.presenter2.ChimeBindPresenter;
import com.mm.android.mobilecommon.entity.RingsInfo;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the presenter contract type, set in onPreInit by casting a ChimeBindPresenter.
 */
public class RingConfigActivity<T extends ChannelListView> extends BaseManagerFragmentActivity<T> implements RingsView, CommonSettingTitle.OnTitleClickListener,
        RingsAdapter.OnRingSelectListener, View.OnClickListener {

    CommonSettingTitle titleBar;
    TextView saveButton;
    ListView ringListView;

    List<RingsInfo> ringsList;
    RingsAdapter ringAdapter;

    /**
     * Both indices default to 0 until showRings finds a checked ring, so with no checked ring a
     * tap on index 0 does not enable save.
     */
    int selectedIndex;
    int savedIndex;


    /**
     * Uses the first checked ring, setting both indices equal and disabling save. If no ring is
     * checked, the indices keep their previous values.
     */
    private void restoreCheckedRing(List<RingsInfo> ringsInfoList) {
        for (RingsInfo info : ringsInfoList){
            if (info.isChecked()){
                selectedIndex = info.getIndex();
                savedIndex = selectedIndex;
                setSaveEnabled(false);
                break;
            }
        }
    }
    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void onRingSelected(RingsInfo ringsInfo) {
        selectedIndex = ringsInfo.getIndex();
        // For example, with savedIndex 2, tapping ring 4 enables save and tapping ring 2 again
        // disables it.
        setSaveEnabled(savedIndex != selectedIndex);
        presenter.setChimeMode(ringsInfo.getIndex());
    }

    @Override
    protected View getContentView() {
        titleBar = findViewById(R.id.title);
        titleBar.setTitleText(R.string.device_manager_ring_setting);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected boolean shouldShowNotSavedDialog() {
        return savedIndex != selectedIndex;
    }



    @Override
    public void showRings(List<RingsInfo> ringsInfoList) {
        // Indices are restored before the rows are replaced. The rows are copied into the same
        // list the adapter was built with, and notifyDataSetChanged then redraws it.
        restoreCheckedRing(ringsInfoList);
        if (ringsList == null){
            ringsList = new ArrayList<>();
        }else {
            ringsList.clear();
        }
        ringsList.addAll(ringsInfoList);
        ringAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    protected void initListeners() {
       setContentView(R.layout.activity_ring_config);
    }

    @Override
    protected void initView() {
        super.initView();
        saveButton = findViewById(R.id.save);
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        ringListView = findViewById(R.id.data_list_lv);
        ringsList = new ArrayList<>();
        ringAdapter = new RingsAdapter(R.layout.common_select_item3, ringsList, this,this);
        ringListView.setAdapter(ringAdapter);

        // Loading waits about 100 ms and is skipped if the activity was destroyed meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()){
                    presenter.loadChimeList();
                }
            }
        }, 100);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new ChimeBindPresenter<>(this);
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == saveButton){
            // Sends the last tapped index, which differs from savedIndex whenever this button is
            // enabled.
            presenter.setChimeVolume(selectedIndex);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int id) {
        // Title id 1 uses onBackPressed, the same path as the system back key.
        if (id == 1){
            onBackPressed();
        }
    }
}
