/*
 * Lets the user pick a detection sensitivity level from a horizontal row of buttons and return it
 * to the calling screen. The launching intent goes to the presenter, which is built with this
 * activity as its view; the level strings and the stored level come back through showScheduleList
 * and setScheduleIndex. Each tap updates currentSensitivity. The save button is enabled only while
 * it differs from initialSensitivity. Save hands the level to presenter.selectIndex, and
 * selectSchedule finishes with the result. Leaving with an unsaved change asks for confirmation
 * first.
 */
package com.mm.android.devicemodule.devicemanager.p_crossLineDetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DetectionSensitivityPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChannelSelectView;
import com.mm.android.devicemodule.devicemanager.constract.ScheduleListView;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SensitivityActivity<T extends ChannelSelectView> extends BaseManagerFragmentActivity<T>
        implements ScheduleListView, CommonTitle.OnTitleClickListener ,View.OnClickListener , CommonRecyclerViewAdapter.OnItemClickListener, SensitivityAdapter.OnSensitivityItemSelectedListener {

    protected CommonTitle title;
    /**
     * The adapter is given this same list instance in initView, so showScheduleList refills it in
     * place and then rebinds the adapter.
     */
    protected List<String> sensitivityList = new ArrayList<>();
    /**
     * Level loaded through setScheduleIndex; compared with currentSensitivity to decide whether
     * save is enabled and whether leaving needs confirmation.
     */
    protected int initialSensitivity;
    protected int currentSensitivity;
    private RecyclerView recyclerView;
    private SensitivityAdapter adapter;

    @Override
    public void showScheduleList(List<String> list) {
        if (null != list && list.size() >= 0) {
            sensitivityList.clear();
            sensitivityList.addAll(list);

            // The adapter is null until initView has run; data that arrives earlier is still kept
            // in sensitivityList and shown once the adapter is created.
            if (null != adapter) {
                adapter.setData(sensitivityList);
            }
        }
    }

    @Override
    protected View getContentView() {
        title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.common_image_nav_back,
                R.drawable.selector_common_title_save,
                R.string.device_detail_detection_motion_sensitivity);
        title.setOnTitleClickListener(this);
        // the save button stays disabled until the sensitivity changes
        title.setEnableRight(false);
        return title;
    }


    /**
     * Ends the screen with RESULT_OK and the received int under DETECTION_SENSITIVITY_LEVEL for
     * the caller's onActivityResult.
     */
    @Override
    public void selectSchedule(int position) {
        Intent intent = new Intent();
        intent.putExtra("DETECTION_SENSITIVITY_LEVEL",position);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSensitivitySelected(String value) {
        if (TextUtils.isEmpty(value)){
            return;
        }
        // Level strings must be decimal integers, because Integer.parseInt throws
        // NumberFormatException on anything else.
        currentSensitivity = Integer.parseInt(value);
        adapter.setSelectedValue(value);
        // Example: loaded level 2, tap "4" enables save; tapping "2" again disables it.
        title.setEnableRight(isSensitivityChanged());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        presenter.onNewIntent(intent);
    }

    @Override
    protected void initListeners() {
        // Inflates the layout that getContentView and initView look up the title, recycler_view,
        // parent_layout and get_failed_view from.
        setContentView(R.layout.activity_sensitivity);
    }

    @Override
    protected void initView() {
        super.initView();
        // The level row stays hidden until setScheduleEnabled(true) reveals it.
        findViewById(R.id.parent_layout).setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManage);
        recyclerView.setHasFixedSize(true);
        adapter = new SensitivityAdapter(recyclerView);
        adapter.setData(sensitivityList);
        recyclerView.setAdapter(adapter);
        adapter.setItemSelectedListener(this);
        // The adapter matches selection by text, so the int becomes a string, for example 3
        // becomes "3".
        adapter.setSelectedValue(initialSensitivity+"");
        // Asks the presenter to confirm the selection after 100 ms; the check skips the call if
        // the activity was destroyed during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()){
                    presenter.confirmSelection();
                }
            }
        },100);
    }

    @Override
    public void setScheduleEnabled(boolean enable) {
        // The failure view and the level row are shown exclusively: enabled shows the row,
        // otherwise the failure view.
        findViewById(R.id.get_failed_view).setVisibility(enable?View.GONE:View.VISIBLE);
        findViewById(R.id.parent_layout).setVisibility(enable?View.VISIBLE:View.GONE);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {

    }

    @Override
    public void setScheduleType(int type) {

    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T)new DetectionSensitivityPresenter<>(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
        // Re-evaluates the save button on any click routed here.
        title.setEnableRight(isSensitivityChanged());

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same discard check as the title's back action; returning
        // true keeps the default finish from running.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            onBackPressedAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleClick(int action) {
        // Action 0 is treated as back and 2 as save; save passes currentSensitivity, not a list
        // position, to the presenter.
        if (action == 0) {
            onBackPressedAction();
        } else if (action == 2) {
            presenter.selectIndex(currentSensitivity);
        }
    }

    private boolean isSensitivityChanged() {
        return initialSensitivity != currentSensitivity;
    }

    private void onBackPressedAction() {
        // With no pending change the screen closes at once; otherwise the user must confirm
        // discarding it.
        if (!isSensitivityChanged()){
            finish();
            return;
        }
        showDiscardDialog();
    }

    private void showDiscardDialog() {
        // Only the confirm button finishes the activity; the cancel button has no listener.
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.common_is_abandon_change)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        finish();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void setScheduleIndex(int index){
        // Both fields get the same value, so a freshly loaded level counts as unchanged and save
        // stays disabled.
        initialSensitivity = index;
        currentSensitivity = index;
        adapter.setSelectedValue(index+"");
    }
}
