/*
 * Shows chimes as checkable rows and collects the ones marked as related to the doorbell, then
 * returns them to the caller. The adapter reports each change of checks to onRelatedChimesChanged,
 * which keeps the related subset in relatedChimes. The save button hands that subset to the
 * presenter, which answers through showChimeNames with a list of strings. showChimeNames puts the
 * list into the result intent and closes the screen. The views looked up in getContentView and
 * initView come from the layout set in initListeners, so that call has to come first.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.ChimeRelateAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChimeRelateListView;
import com.mm.android.devicemodule.devicemanager.constract.ChimeSelectView;
import com.mm.android.devicemodule.presenter2.ChimeRelatePresenter;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the presenter contract type: onPreInit builds a ChimeRelatePresenter and casts it to T.
 */
public class DahuaChimeActivity<T extends ChimeRelateListView> extends BaseManagerFragmentActivity<T> implements ChimeSelectView, CommonSettingTitle.OnTitleClickListener,
        ChimeRelateAdapter.OnChimeRelateListener, View.OnClickListener {

    private ListView chimeListView;
    private TextView saveButton;
    private TextView emptyTipView;


    ChimeRelateAdapter chimeAdapter;
    List<RelateChimeInfo> chimeList;
    /**
     * Only the chimes whose related flag is set, rebuilt on every selection change; it stays null
     * until the adapter first reports a change.
     */
    List<RelateChimeInfo> relatedChimes;
    /**
     * Holds new RelateChimeInfo objects built in showRelateChimes, so the entries passed in are
     * not shared with this list.
     */
    List<RelateChimeInfo> chimeCopies;

    @Override
    protected View getContentView() {
        // Looks up the title view in the current layout, so the layout must already be set.
        CommonSettingTitle headerBar = findViewById(R.id.title);
        headerBar.setTitleText(R.string.device_manager_dahua_chime_config);
        headerBar.setOnTitleClickListener(this);
        return headerBar;
    }


    @Override
    public void showChimeNames(ArrayList<String> list) {
        // Reuses the launching intent as the result and adds the chime list under "CHIME_ID_LIST"
        // before finishing.
        setResult(RESULT_OK, getIntent().putExtra("CHIME_ID_LIST", list));
        closeActivity();
    }

    @Override
    public void showRelateChimes(List<RelateChimeInfo> list) {
        // Created once and cleared on each call, so a second call replaces the copies rather than
        // adding to them.
        if (chimeCopies == null) {
            chimeCopies = new ArrayList<>();
        }
        chimeCopies.clear();
        for (RelateChimeInfo entity : list
                ) {
            // Only four fields are copied: the related flag, bell name, bell SN and doorbell id.
            RelateChimeInfo info = new RelateChimeInfo();
            info.setRelatedDoorbell(entity.isRelatedDoorbell());
            info.setBellName(entity.getBellName());
            info.setBellSN(entity.getBellSN());
            info.setDoorbellId(entity.getDoorbellId());
            chimeCopies.add(info);
        }
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void initListeners() {
        setContentView(com.mm.android.devicemodule.R.layout.activity_relate_dahua_chime);
    }

    @Override
    protected void initView() {
        super.initView();
        chimeListView = findViewById(com.mm.android.devicemodule.R.id.dahua_chime_lv);

        chimeList = new ArrayList<>();
        chimeAdapter = new ChimeRelateAdapter(com.mm.android.devicemodule.R.layout.common_select_item2, chimeList, this,this);
        chimeListView.setAdapter(chimeAdapter);
        saveButton = findViewById(com.mm.android.devicemodule.R.id.save);
        saveButton.setOnClickListener(this);
        // Save starts disabled and hidden. showChimeDevices shows it only for a non-empty list,
        // and onRelatedChimesChanged enables it.
        saveButton.setEnabled(false);
        saveButton.setVisibility(View.GONE);
        emptyTipView = findViewById(com.mm.android.devicemodule.R.id.emptyTipTv);
        // Posts to a Handler on the thread that runs initView, so dismissChimeDialog runs about
        // 100 ms after the views are set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.dismissChimeDialog();
            }
        }, 100);
    }

    @Override
    public void showChimeDevices(List<RelateChimeInfo> items) {
        // setItems is called before the null check, so a null list also reaches the adapter.
        chimeAdapter.setItems(items);
        chimeAdapter.notifyDataSetChanged();
        // A null or empty list shows the empty tip and hides save. Any other list does the
        // reverse, so exactly one of the two is visible.
        if (items == null || items.isEmpty()){
            saveButton.setVisibility(View.GONE);
            emptyTipView.setVisibility(View.VISIBLE);
        }else {
            saveButton.setVisibility(View.VISIBLE);
            emptyTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new ChimeRelatePresenter<>(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Save can only be enabled by onRelatedChimesChanged, which also creates relatedChimes, so
        // the list passed here is not null. It may still be empty.
        if (v == saveButton) {
            presenter.showChimeSelection(relatedChimes);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int id) {
        // Title id 1 closes the screen without setting a result.
        if (id == 1){
            finish();
        }
    }

    @Override
    public void onRelatedChimesChanged(List<RelateChimeInfo> chimes) {
        // Enabling depends on the size of the full list the adapter reports, not on how many are
        // related. For example, 3 chimes with 1 related enables save and leaves 1 entry in
        // relatedChimes, while 2 chimes with none related also enable save and leave relatedChimes
        // empty.
        saveButton.setEnabled(chimes.size() > 0);
        if (relatedChimes == null){
            relatedChimes = new ArrayList<>();
        }else {
            relatedChimes.clear();
        }
        for (RelateChimeInfo chimeInfo : chimes) {
            if (chimeInfo.isRelatedDoorbell()){
                relatedChimes.add(chimeInfo);
            }
        }
    }
}
