/*
 * Lets the user pick chimes to relate, enabling the title's save button whenever the adapter
 * reports at least one selection. Save sends the selected chimes to the presenter, which answers
 * through showSelectedChimeNames. That method returns the names in the result under
 * "CHIME_ID_LIST" and closes the screen. The add-third-party button opens a ChimePopWindow preset
 * to the presenter's chime count, and a save in that window passes the chosen number to
 * presenter.setChimeVolume. Leaving with a non-empty selection makes shouldShowNotSavedDialog
 * return true.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.ChimeSelectAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChimeTimeView;
import com.mm.android.devicemodule.devicemanager.constract.ChimeListSelectView;
import com.mm.android.devicemodule.devicemanager.views.popwindow.PopWindowFactory;
import com.mm.android.devicemodule.devicemanager.views.popwindow.ChimePopWindow;
import com.mm.android.devicemodule.presenter2.ChimeSettingPresenter;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the presenter contract type, set in onPreInit by casting a ChimeSettingPresenter.
 */
public class RelateNewChimeActivity<T extends ChimeTimeView> extends BaseManagerFragmentActivity<T> implements ChimeListSelectView, CommonTitle.OnTitleClickListener, View.OnClickListener, ChimeSelectAdapter.OnChimeSelectionListener {

    CommonTitle titleBar;
    ListView chimeListView;
    TextView addThirdPartyButton;

    List<RelateChimeInfo> chimeList;
    /**
     * A copy of the latest selection from the adapter. It stays null until the first change and
     * decides both saving and the not-saved prompt.
     */
    List<RelateChimeInfo> selectedChimes;
    ChimeSelectAdapter chimeAdapter;
    /**
     * The factory is created lazily and kept, while popWindow is replaced by a new window on each
     * click.
     */
    private PopWindowFactory popWindowFactory4;
    private ChimePopWindow popWindow;

    private void showThirdPartyPopWindow(int chimeCount) {
        if (popWindowFactory4 == null) {
            popWindowFactory4 = new PopWindowFactory();
        }
        // If the factory returns null, nothing is preset and no save listener is attached.
        popWindow = (ChimePopWindow) popWindowFactory4.createPopWindow(this, PopWindowFactory.PopWindowType.ThirdPartyChime);
        if (popWindow != null) {
            // Presets the window with the count the presenter reported when the button was
            // clicked.
            popWindow.selectChime(chimeCount);
            popWindow.setSaveListener(new ChimePopWindow.ChimeSaveListener() {
                @Override
                public void onChimeSaved(int chimeNumber) {
                    presenter.setChimeVolume(chimeNumber);
                }
            });
        }
    }

    private void setSaveEnabled(boolean enabled) {
        titleBar.setEnableRight(enabled);
    }



    @Override
    protected View getContentView() {
        titleBar = findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.device_manager_newly_relate);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected boolean shouldShowNotSavedDialog() {
        // True only when at least one chime is selected. For example, selecting two chimes gives
        // true, and clearing them again gives false.
        return !(selectedChimes == null || selectedChimes.isEmpty());
    }


    @Override
    public void showSelectedChimeNames(ArrayList<String> chimeIdList) {
        // Reuses the launching intent as the result, carrying the chime ids under "CHIME_ID_LIST".
        setResult(RESULT_OK, getIntent().putExtra("CHIME_ID_LIST", chimeIdList));
        closeActivity();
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
        setContentView(R.layout.activity_relate_new_chime);
    }

    @Override
    protected void initView() {
        super.initView();
        chimeListView = findViewById(R.id.dahua_chime_lv);
        addThirdPartyButton = findViewById(R.id.add_third_party_chime);
        addThirdPartyButton.setOnClickListener(this);

        chimeList = new ArrayList<>();
        chimeAdapter = new ChimeSelectAdapter(R.layout.common_select_item, chimeList, this, this);
        chimeListView.setAdapter(chimeAdapter);
        // Save starts disabled and stays so until onSelectionChanged reports a non-empty
        // selection.
        setSaveEnabled(false);
        // Called directly during view setup, with no delay.
        presenter.hideChimeList();
    }

    @Override
    public void showSelectedChimes(List<RelateChimeInfo> list) {
        chimeAdapter.setItems(list);
        chimeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new ChimeSettingPresenter<>(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == addThirdPartyButton) {
            showThirdPartyPopWindow(presenter.getChimeCount());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int id) {
        // 0: back button, 2: save button
        if (id == 0) {
            // Back goes through onBackPressed, the same path as the system back key.
            onBackPressed();
        } else if (id == 2) {
            // A save with nothing selected is ignored.
            if (!(selectedChimes == null || selectedChimes.isEmpty())) {
                presenter.showChimeInfos(selectedChimes);
            }
        }
    }

    @Override
    public void onSelectionChanged(List<RelateChimeInfo> infoList) {
        // The enabled state follows the size of the reported list, and the entries are copied into
        // selectedChimes so the field never aliases infoList.
        setSaveEnabled(infoList.size() > 0);
        if (selectedChimes == null){
            selectedChimes = new ArrayList<>();
        }else {
            selectedChimes.clear();
        }
        selectedChimes.addAll(infoList);
    }

}
