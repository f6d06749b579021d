/*
 * Lists the chimes related to a doorbell and offers four entry points: ring setting, new relation,
 * chime configuration and third-party configuration. Each click is routed to a single presenter
 * call. The presenter pushes data back through showChimeList, which refills the adapter's list in
 * place. It pushes counts through showChimeCount and showFilteredChimes, both of which write into
 * the name slot of the chime configuration item. Cancelling a relation first asks for confirmation
 * in a dialog. A successful result for request code 205 is forwarded to the presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.ChimeAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChimeRelateView;
import com.mm.android.devicemodule.devicemanager.constract.ChimeListView;
import com.mm.android.devicemodule.presenter2.RelateChimePresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the presenter contract type, set in onPreInit by casting a RelateChimePresenter.
 */
public class RelateChimeActivity<T extends ChimeRelateView> extends BaseManagerFragmentActivity<T> implements ChimeListView, CommonSettingTitle.OnTitleClickListener,
        View.OnClickListener, ChimeAdapter.OnChimeCancelListener {

    CommonSettingTitle titleBar;
    CommonItem ringConfigItem;
    ImageView newlyRelateButton;
    ListView chimeListView;
    CommonItem dahuaChimeConfigItem;
    CommonItem thirdPartConfigItem;

    /**
     * The adapter is built over this exact list instance, so showChimeList changes its contents
     * rather than replacing the reference.
     */
    List<RelateChimeInfo> chimeList;
    ChimeAdapter chimeAdapter;

    @Override
    public void showChimeList(List<RelateChimeInfo> list) {
        // A null or empty list just clears the shown rows. Otherwise the entries are copied into
        // the existing list, and notifyDataSetChanged then redraws from it.
        if (list == null || list.isEmpty()){
            chimeList.clear();
        }else {
            if (chimeList == null){
                chimeList = new ArrayList<>();
            }else {
                chimeList.clear();
            }
            chimeList.addAll(list);
        }
        chimeAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonSettingTitle) findViewById(R.id.title);
        titleBar.setTitleText(R.string.device_manager_relate_chime);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    public void showFilteredChimes(List<RelateChimeInfo> list) {
        // Turns the list size into the item's name text: null or empty gives an empty string, and
        // a list of 3 gives "3".
        String chimesCount = (list == null || list.size() == 0) ? "" : String.valueOf(list.size());
        dahuaChimeConfigItem.setName(chimesCount);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        // The layout set here supplies every view looked up in getContentView and initView.
        setContentView(R.layout.activity_relate_chime);
    }

    @Override
    protected void initView() {
        super.initView();
        ringConfigItem = (CommonItem) findViewById(R.id.doorbell_ring_config);
        newlyRelateButton = (ImageView) findViewById(R.id.doorbell_newly_relate);
        chimeListView = (ListView) findViewById(R.id.doorbell_chime_list);
        ringConfigItem.setTitle(R.string.device_manager_ring_setting);
        ringConfigItem.setOnClickListener(this);
        newlyRelateButton.setOnClickListener(this);

        dahuaChimeConfigItem = (CommonItem) findViewById(R.id.dahua_chime_config);
        dahuaChimeConfigItem.setTitle(R.string.device_manager_dahua_chime_config);
        thirdPartConfigItem = (CommonItem) findViewById(R.id.third_part_config);
        thirdPartConfigItem.setTitle(R.string.device_manager_third_part_chime_config);

        dahuaChimeConfigItem.setOnClickListener(this);
        thirdPartConfigItem.setOnClickListener(this);

        chimeList = new ArrayList<>();
        // The adapter receives this activity twice: once as context and once as the cancel
        // listener that onChimeCancel serves.
        chimeAdapter = new ChimeAdapter(R.layout.item_relate_chime, chimeList, this, this);
        chimeListView.setAdapter(chimeAdapter);
        // Calls presenter.finishPage about 100 ms after setup, posted to the Handler of the thread
        // running initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.finishPage();
            }
        }, 100);

    }

    @Override
    public void showChimeCount(int count) {
        LogUtils.log("setChimeNumbers - number: " + count);
        // Only a positive count is shown. For example, 0 or less leaves the name blank and 2 shows
        // "2".
        String numberText = (count > 0) ? String.valueOf(count) : "";
        dahuaChimeConfigItem.setName(numberText);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new RelateChimePresenter<>(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 205 reach the presenter, and their intent is
        // passed on unchanged.
        if (resultCode == RESULT_OK && requestCode == 205) {
            presenter.launchChimeActivity(data);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each clickable view maps to one presenter call, compared by identity. Clicks on other
        // views only reach the analytics tracking below.
        if (v == ringConfigItem) {
            presenter.refreshRelateChime();
        } else if (v == newlyRelateButton) {
            presenter.clearChimeList();
        } else if (v == dahuaChimeConfigItem){
            presenter.openChimeSelector();
        } else if (v == thirdPartConfigItem){
            presenter.showChimeLoading();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int id) {
        // Title id 1 closes the screen.
        if (id == 1){
            finish();
        }
    }

    @Override
    public void onChimeCancel(final RelateChimeInfo info) {
        // The left button has no listener, so only the right button acts. It passes the captured
        // info to presenter.showRelateChime, which is why info is final.
        BaseDialogFragment dialogFragment = new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_is_cancel_relate)
                .setLeftButton(R.string.device_manager_continue_relate, null)
                .setRightButton(R.string.device_manager_cancel_relate, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int btn, boolean checkboxChecked) {
                        presenter.showRelateChime(info);
                    }
                }).build();
        // The dialog is shown with its class name as the fragment tag.
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }
}
